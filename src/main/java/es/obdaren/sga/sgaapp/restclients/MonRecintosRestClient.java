/*
 * Retrofit GET for one page of MonRecintosBean, selected by campana, numExp, lnaCod and the start
 * position posInicial; marked @Deprecated.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.MonRecintosBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

@Deprecated()
public interface MonRecintosRestClient {

    @GET("monRecintos/{campana}/{numExp}/{lnaCod}/{posInicial}")
    Call<MonRecintosBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("numExp") String numExp, @Path("lnaCod") String lnaCod, @Path("posInicial") String posInicial);
}
