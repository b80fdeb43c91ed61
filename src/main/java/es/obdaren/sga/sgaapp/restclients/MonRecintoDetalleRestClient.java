/*
 * Retrofit GET returning MonRecintoDetalleBean for one recCod and lnaCod in a case file; marked
 * @Deprecated, so every reference raises a compiler warning.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.MonRecintoDetalleBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

@Deprecated()
public interface MonRecintoDetalleRestClient {
    @GET("monRecintoDetalle/{campana}/{numExp}/{recCod}/{lnaCod}")
    Call<MonRecintoDetalleBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("numExp") String numExp, @Path("recCod") String recCod,@Path("lnaCod") String lnaCod);
}
