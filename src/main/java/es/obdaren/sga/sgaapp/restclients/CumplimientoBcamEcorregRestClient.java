/*
 * A Retrofit GET of cumplimientoBce for one campana, tsocod and numExp. Its reply parses into
 * CumplimientosBceExpBean through getDatos.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.CumplimientosBceExpBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CumplimientoBcamEcorregRestClient {
    @GET("cumplimientoBce/{campana}/{tsocod}/{numExp}")
    Call<CumplimientosBceExpBean>  getDatos(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp);
}
