/*
 * Retrofit endpoints POSTing an InsertFotBean as JSON to insertaFotografia; the two overloads
 * differ only in whether a Cookie header with the session is added, matching the first two methods
 * of FotografiasCloudRestClient.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.restclients.response.ResponseCargaImagenBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface InsertaFotografiaRestClient {
    @POST("insertaFotografia")
    Call<ResponseCargaImagenBean> altaFotografia(@Header("Cookie")String cookie, @Body InsertFotBean insertFotBean);

    @POST("insertaFotografia")
    Call<ResponseCargaImagenBean> altaFotografia(@Body InsertFotBean insertFotBean);
}
