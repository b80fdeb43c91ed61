/*
 * Declares a POST that pages through an expediente's recintos by campaign, tsocod and starting
 * position. The BoxMapBean is serialized as the request body by the configured converter.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.BoxMapBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface WktTodosGrafRestClient {

	@POST("todoswktgraf/{campana}/{tsocod}/{numExp}/{posInicial}")
	Call<RecintosExpedienteBean> getData(
			@Header("Cookie") String cookie,
			@Path("campana") String campana,
			@Path("tsocod") String tsocod,
			@Path("numExp") String numExp,
			@Path("posInicial") String posInicial,
			@Body BoxMapBean boxMap);
}
