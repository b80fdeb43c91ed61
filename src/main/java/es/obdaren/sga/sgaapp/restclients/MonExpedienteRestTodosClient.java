/*
 * Declares a Retrofit GET endpoint that returns the list of MonExpedienteBean entries for one
 * expediente, identified by campana, tsocod and numExp and authenticated through the Cookie
 * header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface MonExpedienteRestTodosClient {

    @GET("todosmonExpediente/{campana}/{tsocod}/{numExp}")
    Call<List<MonExpedienteBean>> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp);

}
