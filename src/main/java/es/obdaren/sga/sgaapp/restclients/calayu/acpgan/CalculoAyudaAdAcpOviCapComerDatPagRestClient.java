/*
 * Retrofit implements this interface as a client for one GET endpoint and converts the reply into
 * CalculoAyudaAdAcpGanDatPagBean through the Call it returns.
 */
package es.obdaren.sga.sgaapp.restclients.calayu.acpgan;

import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CalculoAyudaAdAcpGanDatPagBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CalculoAyudaAdAcpOviCapComerDatPagRestClient {

    /**
     * Parameters are bound to placeholders by their annotation names and are URL-encoded; the
     * endpoint path is relative, so the Retrofit base URL supplies the host.
     */
    @GET("calculoAyudaAdAcpOviCapComerDatPag/{campana}/{tsocod}/{numExp}/{tprTprocpago}/{proProceso}/{lnaCodigo}")
    Call<CalculoAyudaAdAcpGanDatPagBean> getData(@Header("Cookie") String cookie,
                                     @Path("campana") String pCampana,
                                     @Path("tsocod") String pTsocod,
                                     @Path("numExp") String pNumExp,
                                     @Path("tprTprocpago") String pTprTprocpago,
                                     @Path("proProceso") String pProProceso,
                                     @Path("lnaCodigo") String pLnaCodigo
    );

}
