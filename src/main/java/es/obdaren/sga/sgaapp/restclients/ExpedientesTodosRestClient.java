/*
 * A deprecated paged Retrofit GET of gtodosexpedientes. Its shape matches ExpedientesRestClient,
 * with posInicial in the path and the options entries sent as query parameters.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RespuestaExpedienteBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@Deprecated
public interface ExpedientesTodosRestClient {
    @GET("gtodosexpedientes/{posInicial}")
    Call<RespuestaExpedienteBean> getData(@Header("Cookie") String cookie,@Path("posInicial") String posInicial, @QueryMap Map<String, String> options);
}
