/*
 * Retrofit GET returning OpcionesExpedienteBean for a campana and tsocod, with the session passed
 * as the Cookie header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.OpcionesExpedienteBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface OpcionesExpedienteRestClient {
    @GET("opcionesexpediente/{campana}/{tsocod}")
    Call<OpcionesExpedienteBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod);
}
