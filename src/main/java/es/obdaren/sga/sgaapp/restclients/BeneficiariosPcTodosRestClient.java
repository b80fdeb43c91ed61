package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.BeneficiariosPastosComunalesBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface BeneficiariosPcTodosRestClient {
    /**
     * Paged like the dehesas endpoint, with posInicial as the start offset.
     */
    @GET("todosbeneficiariospastospag/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<BeneficiariosPastosComunalesBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana,@Path("tsocod") String tsocod,  @Path("numExp") String numExp, @Path("posInicial") String posInicial);

}
