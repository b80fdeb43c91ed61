/*
 * A deprecated paged Retrofit GET of controlesadm. Its path has only campana, numExp and
 * posInicial, with no tsocod segment.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.ControlesAdmBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

@Deprecated
public interface ControlesAdmRestClient {
    @GET("controlesadm/{campana}/{numExp}/{posInicial}")
    Call<ControlesAdmBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("numExp") String numExp, @Path("posInicial") String posInicial);
}
