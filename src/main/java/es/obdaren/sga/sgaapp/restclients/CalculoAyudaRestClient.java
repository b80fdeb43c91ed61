/*
 * A deprecated paged Retrofit GET of calculoayuda. Unlike CalculoAyudaRestTodosClient, its path
 * has no tsocod segment and it sends no query map.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.CalculosAyudasBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

@Deprecated
public interface CalculoAyudaRestClient {
    @GET("calculoayuda/{campana}/{numExp}/{posInicial}")
    Call<CalculosAyudasBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("numExp") String numExp, @Path("posInicial") String posInicial);
}
