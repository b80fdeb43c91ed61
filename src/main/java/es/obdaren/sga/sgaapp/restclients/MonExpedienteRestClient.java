/*
 * Retrofit GET returning a list of MonExpedienteBean for a campana and numExp; marked @Deprecated,
 * while MonExpedienteRestTodosClient takes an extra tsocod segment.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

@Deprecated()
public interface MonExpedienteRestClient {

    @GET("monExpediente/{campana}/{numExp}")
    Call<List<MonExpedienteBean>> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("numExp") String numExp);

}
