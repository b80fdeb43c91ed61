/*
 * Retrofit endpoint for calculoAyudaAdDaRpaDatPag; its response shape is shared with the Pv
 * variant, so it decodes into the same CalculoAyudaAdDaPbDatPagBean class.
 */
package es.obdaren.sga.sgaapp.restclients.calayu.rpa;

import es.obdaren.sga.sgaapp.beans.calayu.pbpv.CalculoAyudaAdDaPbDatPagBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CalculoAyudaAdDaRpaDatPagRestClient {

    /**
     * The six values fill the path in the order shown and are URL-encoded. The session cookie goes
     * in the Cookie header.
     */
    @GET("calculoAyudaAdDaRpaDatPag/{campana}/{tsocod}/{numExp}/{tprTprocpago}/{proProceso}/{lnaCodigo}")
    Call<CalculoAyudaAdDaPbDatPagBean> getData(@Header("Cookie") String cookie,
                                     @Path("campana") String pCampana,
                                     @Path("tsocod") String pTsocod,
                                     @Path("numExp") String pNumExp,
                                     @Path("tprTprocpago") String pTprTprocpago,
                                     @Path("proProceso") String pProProceso,
                                     @Path("lnaCodigo") String pLnaCodigo
    );

}
