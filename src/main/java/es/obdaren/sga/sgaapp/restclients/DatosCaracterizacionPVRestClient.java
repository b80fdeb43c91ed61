package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DatosCaracterizacionPVBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DatosCaracterizacionPVRestClient {
    /**
     * Not paged; one call returns the whole set.
     */
    @GET("todoscaracterizacionpv/{campana}/{tsocod}/{numExp}")
    Call<DatosCaracterizacionPVBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("tsocod") String tsocod,@Path("numExp")String numExp);
}
