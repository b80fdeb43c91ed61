/*
 * Retrofit GET returning RecintoAlegacionesSigpacBean for one recCod, with four path segments and
 * a query map whose entries are URL-encoded and appended as query parameters; a null map or null
 * value makes Retrofit throw.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RecintoAlegacionesSigpacBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RecintoAlegacionesSigpacRestClient {
    @GET("alegacionesSigpac/{campana}/{tsoCod}/{numExp}/{recCod}")
    Call<RecintoAlegacionesSigpacBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("tsoCod") String tsoCod, @Path("numExp") String numExp,
                                               @Path("recCod")String recCod, @QueryMap Map<String,String> params);
}
