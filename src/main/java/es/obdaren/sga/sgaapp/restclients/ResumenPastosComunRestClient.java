/*
 * Retrofit GET on resumenpastos with the same segments as ResumenDehesasComunRestClient, but the
 * reply is parsed into ResumenPastosBean and the Cookie header carries the session.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.ResumenPastosBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ResumenPastosComunRestClient {
    @GET("resumenpastos/{campana}/{tsocod}/{numExp}")
    Call<ResumenPastosBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp);
}
