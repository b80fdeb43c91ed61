/*
 * Describes a GET that pages through all recintos of an expediente by campaign, tsocod and
 * starting position. Each map entry becomes a query parameter, and the cookie is sent as a header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface WktTodosRestClient {

	@GET("todoswkt/{campana}/{tsocod}/{numExp}/{posInicial}")
	Call<RecintosExpedienteBean> getData(
			@Header("Cookie") String cookie,
			@Path("campana") String campana,
			@Path("tsocod") String tsocod,
			@Path("numExp") String numExp,
			@Path("posInicial") String posInicial,
			@QueryMap Map<String, String> param);
}
