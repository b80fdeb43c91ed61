/*
 * Declares a GET that fetches all solicitudes starting at posInicial. Every entry of the map
 * becomes a query parameter, and the cookie string goes out as the Cookie header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RespuestaExpedienteBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface SolicitudesTodosRestClient750 {

	@GET("gtodossolicitudes/{posInicial}")
	Call<RespuestaExpedienteBean> getData(
			@Header("Cookie") String cookie,
			@Path("posInicial") String posInicial,
			@QueryMap Map<String, String> param);

}
