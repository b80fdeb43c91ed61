/*
 * Retrofit GET returning ResumenBean; here numExp comes before tsoCodigo in the path, the reverse
 * of the tsocod-then-numExp order used by other clients here.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.ResumenBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ResumenRestClient {
    @GET("resumen/{campana}/{numExp}/{tsoCodigo}")
    Call<ResumenBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("numExp") String numExp, @Path("tsoCodigo") String tsoCodigo);
}
