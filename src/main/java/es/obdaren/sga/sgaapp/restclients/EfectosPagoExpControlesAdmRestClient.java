/*
 * A Retrofit GET of efectospagoexpcontrolesadm for one campana, tsocod and numExp.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.EfectoPagoExpControlesAdmBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface EfectosPagoExpControlesAdmRestClient {
    /**
     * The reply is parsed as a list of EfectoPagoExpControlesAdmBean, so the body is expected to
     * be a JSON array rather than a wrapper object.
     */
    @GET("efectospagoexpcontrolesadm/{campana}/{tsocod}/{numExp}")
    Call<List<EfectoPagoExpControlesAdmBean>> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp);
}
