/*
 * Retrofit endpoint that fetches one page of the photos of a REX file and decodes it into
 * FotografiasGeoBean.
 */
package es.obdaren.sga.sgaapp.restclients.sgarex;

import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RexFotografiasGeoRestTodosClient {

    /**
     * posInicial selects the page. tipo is a separate path segment from tsocod, and keepConditions
     * entries become query parameters appended to the URL.
     */
    @GET("todosfotosexpedienterex/{campana}/{tipo}/{tsocod}/{numExp}/{posInicial}")
    Call<FotografiasGeoBean> getData(@Header("Cookie") String cookie,
                                     @Path("campana") String pCampana,
                                     @Path("tipo") String pTipo,
                                     @Path("tsocod") String pTsocod,
                                     @Path("numExp") String pNumExp,
                                     @Path("posInicial") String pPosInicial,
                                     @QueryMap Map<String,String> keepConditions);


}
