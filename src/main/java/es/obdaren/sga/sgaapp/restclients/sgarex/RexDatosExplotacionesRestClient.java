/*
 * Retrofit endpoint that returns a page of REX explotaciones as a RespuestaExplotacionesRexBean.
 */
package es.obdaren.sga.sgaapp.restclients.sgarex;

import es.obdaren.sga.sgaapp.beans.sgarex.RespuestaExplotacionesRexBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RexDatosExplotacionesRestClient {

    /**
     * The page value fills the param_paginacion segment, while every other filter is sent through
     * the query map.
     */
    @GET("rex/datosExplotaciones/{param_paginacion}")
    Call<RespuestaExplotacionesRexBean> getData(@Header("Cookie") String cookie,
                                                @Path("param_paginacion") String pParamPaginacion,
                                                @QueryMap Map<String, String> query);

}
