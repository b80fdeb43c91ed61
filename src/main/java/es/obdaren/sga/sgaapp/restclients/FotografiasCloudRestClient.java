/*
 * Retrofit endpoints that upload or delete a photo by POSTing a JSON body; each call returns a
 * ResponseCargaImagenBean, and the Rex variants go to separate paths.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.restclients.response.ObjectIdBean;
import es.obdaren.sga.sgaapp.restclients.response.ResponseCargaImagenBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FotografiasCloudRestClient {
    @POST("insertaFotografia")
    Call<ResponseCargaImagenBean> altaFotografia(@Header("Cookie")String cookie, @Body InsertFotBean insertFotBean);

    /**
     * Same endpoint as the overload above, but no Cookie header is added to the request.
     */
    @POST("insertaFotografia")
    Call<ResponseCargaImagenBean> altaFotografia(@Body InsertFotBean insertFotBean);

    @POST("insertaFotografiaRex")
    Call<ResponseCargaImagenBean> altaFotografiaRex(@Body InsertFotBean insertFotBean);

    /**
     * Deletion takes only an ObjectIdBean body, serialized by Gson.
     */
    @POST("borrarFotografia")
    Call<ResponseCargaImagenBean> borrarFotografia(@Body ObjectIdBean objectId);

    @POST("borrarFotografiaRex")
    Call<ResponseCargaImagenBean> borrarFotografiaRex(@Body ObjectIdBean objectId);
}
