/*
 * A Retrofit GET of cargaGanadera for one campana, tsocod and numExp, sent with the Cookie header.
 * The method is getDatos, not getData.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.CargaGanaderaBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface CargaGanaderaRestClient {
    @GET("cargaGanadera/{campana}/{tsocod}/{numExp}")
    Call<CargaGanaderaBean> getDatos(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp);
}
