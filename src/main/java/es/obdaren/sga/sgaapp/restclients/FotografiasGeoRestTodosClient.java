/*
 * Retrofit endpoint listing a case file's photos page by page: campana, tipo, tsocod, numExp and
 * posInicial fill the path in this order, and params become query parameters.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FotografiasGeoRestTodosClient {
    @GET("todosfotosexpediente/{campana}/{tipo}/{tsocod}/{numExp}/{posInicial}")
    Call<FotografiasGeoBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("tipo") String tipo, @Path("tsocod") String tsocod, @Path("numExp") String numExp, @Path("posInicial") String posInicial, @QueryMap Map<String,String> params);
}
