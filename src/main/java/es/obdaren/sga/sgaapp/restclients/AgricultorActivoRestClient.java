package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.AgricultorActivoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * All calls pass the session as a raw Cookie header; campaign, tsocod and expedient number form
 * the path.
 */
public interface AgricultorActivoRestClient {
    @GET("todosagricultoractivo/{campana}/{tsocod}/{numExp}")
    Call<AgricultorActivoBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("tsocod") String tsocod,@Path("numExp") String numExp);
}
