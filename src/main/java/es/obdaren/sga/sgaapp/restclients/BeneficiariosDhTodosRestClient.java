package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.BeneficiariosDehesasComunalesBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface BeneficiariosDhTodosRestClient {
    /**
     * posInicial is a String path segment, so the caller formats the number and Retrofit
     * URL-encodes it.
     */
    @GET("todosbeneficiariosdehesaspag/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<BeneficiariosDehesasComunalesBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("tsocod") String tsocod,@Path("numExp") String numExp, @Path("posInicial") String posInicial);

}
