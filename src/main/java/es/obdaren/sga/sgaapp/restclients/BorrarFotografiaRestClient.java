/*
 * A Retrofit POST to borrarFotografia that sends a BorrarFotBean as the JSON body with the Cookie
 * header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.BorrarFotBean;
import es.obdaren.sga.sgaapp.restclients.response.ResponseCargaImagenBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BorrarFotografiaRestClient {
    /**
     * The reply parses into ResponseCargaImagenBean, the same type the image upload uses.
     */
    @POST("borrarFotografia")
    Call<ResponseCargaImagenBean> bajaFotografia(@Header("Cookie") String cookie, @Body BorrarFotBean datosBorradoFot);
}
