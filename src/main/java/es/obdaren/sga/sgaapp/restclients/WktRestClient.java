/*
 * Marked deprecated; declares a GET that pages through one expediente's recintos by campaign,
 * expediente number and starting position, with the cookie sent as a header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

@Deprecated
public interface WktRestClient {

	@GET("wkt/{campana}/{numExp}/{posInicial}")
	Call<RecintosExpedienteBean> getData(
			@Header("Cookie") String cookie,
			@Path("campana") String campana,
			@Path("numExp") String numExp,
			@Path("posInicial") String posInicial);
}
