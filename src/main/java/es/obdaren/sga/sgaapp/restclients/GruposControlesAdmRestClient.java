/*
 * Retrofit GET returning GruposControlesAdmBean for a campana and tsocod; both values are
 * URL-encoded into the path and the session goes in the Cookie header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.GruposControlesAdmBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface GruposControlesAdmRestClient {
    @GET("gruposcontrolesadm/{campana}/{tsocod}")
    Call<GruposControlesAdmBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod);
}
