/*
 * Declares a Retrofit GET endpoint that returns a FotosGeoExpedienteBean for one expediente, keyed
 * by campana, tsocod, numExp and a starting position, with the session cookie attached.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.FotosGeoExpedienteBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Marked deprecated, so the compiler warns at every caller.
 */
@Deprecated
public interface FotografiasRestTodosClient {
    @GET("todosfotosgeonube/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<FotosGeoExpedienteBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp, @Path("posInicial") String posInicial);
}
