/*
 * Retrofit endpoint that returns a RespuestaDGCsRexBean for one paramExplotacion, one page at a
 * time.
 */
package es.obdaren.sga.sgaapp.restclients.sgarex;

import es.obdaren.sga.sgaapp.beans.sgarex.RespuestaDGCsRexBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RexDatosDGCRestClient {

    @GET("rex/datosDgc/{paramExplotacion}/{paramPaginacion}")
    Call<RespuestaDGCsRexBean> getData(@Header("Cookie") String cookie,
                                       @Path("paramExplotacion") String pParamExplotacion,
                                       @Path("paramPaginacion") String pParamPaginacion
    );

}
