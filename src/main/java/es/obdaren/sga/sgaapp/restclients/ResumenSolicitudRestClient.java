/*
 * Uses the same resumen path as ResumenRestClient, with an int solCod in the numExp slot written
 * via toString, and parses the reply as ResumenSolicitudBean instead.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.ResumenSolicitudBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ResumenSolicitudRestClient {
    @GET("resumen/{campana}/{solCod}/{tsoCodigo}")
    Call<ResumenSolicitudBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("solCod") int solCod, @Path("tsoCodigo") String tsoCodigo);
}
