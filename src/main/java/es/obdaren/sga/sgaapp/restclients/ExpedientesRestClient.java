/*
 * A deprecated paged Retrofit GET of gexpedientes. posInicial is the only path segment, and any
 * filtering goes through the options query map.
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
public interface ExpedientesRestClient {
    @GET("gexpedientes/{posInicial}")
    Call<RespuestaExpedienteBean> getData(@Header("Cookie") String cookie,@Path("posInicial") String posInicial, @QueryMap Map<String, String> options);
}
