/*
 * Declares a GET that pages through the recintos of one solicitud. numSol is an int that Retrofit
 * turns into text for its path segment, and each map entry becomes a query parameter.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface WktTodosSolicitudesRestClient {

	@GET("soltodoswkt/{campana}/{tsocod}/{numSol}/{posInicial}")
	Call<RecintosExpedienteBean> getData(
			@Header("Cookie") String cookie,
			@Path("campana") String campana,
			@Path("tsocod") String tsocod,
			@Path("numSol") int numSol,
			@Path("posInicial") String posInicial,
			@QueryMap Map<String, String> param);
}
