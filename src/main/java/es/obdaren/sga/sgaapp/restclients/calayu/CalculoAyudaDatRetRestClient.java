/*
 * Retrofit turns this interface into a client; getData returns an unsent Call that, once executed
 * or enqueued, GETs the endpoint and converts the body into a CalculoAyudaDatRetBean.
 */
package es.obdaren.sga.sgaapp.restclients.calayu;

import es.obdaren.sga.sgaapp.beans.calayu.CalculoAyudaDatRetBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CalculoAyudaDatRetRestClient {

    @GET("calculoAyudaDatRet/{campana}/{tsocod}/{numExp}/{tprTprocpago}/{proProceso}/{lnaCodigo}")
    Call<CalculoAyudaDatRetBean> getData(@Header("Cookie") String cookie,
                                     @Path("campana") String pCampana,
                                     @Path("tsocod") String pTsocod,
                                     @Path("numExp") String pNumExp,
                                     @Path("tprTprocpago") String pTprTprocpago,
                                     @Path("proProceso") String pProProceso,
                                     @Path("lnaCodigo") String pLnaCodigo
    );

}
