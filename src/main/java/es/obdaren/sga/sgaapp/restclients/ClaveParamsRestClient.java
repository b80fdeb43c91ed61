/*
 * A Retrofit GET of claveInit that takes no arguments and returns ClaveParamsBean.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.autenticacion.ClaveParamsBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ClaveParamsRestClient {

    /**
     * This is the only endpoint shown here that sends no Cookie header.
     */
    @GET("claveInit")
    Call<ClaveParamsBean> getData();
}
