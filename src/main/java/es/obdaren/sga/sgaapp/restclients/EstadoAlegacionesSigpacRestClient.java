/*
 * A paged Retrofit GET of estadoAlegacionesSigpac. campana, tsocod, numExp and posInicial fill the
 * path, every options entry is appended as a query parameter, and the reply parses into
 * RespuestaEstadoAlegacionesSigpacBean.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RespuestaEstadoAlegacionesSigpacBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface EstadoAlegacionesSigpacRestClient {
    @GET("estadoAlegacionesSigpac/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<RespuestaEstadoAlegacionesSigpacBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana,@Path("tsocod") String tsocod, @Path("numExp") String numExp,@Path("posInicial") String posInicial ,  @QueryMap Map<String, String> options);
}
