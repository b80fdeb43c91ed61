package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DocumentosBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ExpElectronicoRestTodosClient {
    /**
     * Same as the older call but adds tsocod before nifCif.
     */
    @GET("todosexpelectronico/{campana}/{tsocod}/{nifCif}/{posInicial}")
    Call<DocumentosBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("tsocod") String tsocod,@Path("nifCif") String nifCif, @Path("posInicial") String posInicial);
}
