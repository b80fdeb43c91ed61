/*
 * A deprecated paged Retrofit GET of recintospag without a tsocod segment. The options map is
 * still appended as query parameters.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@Deprecated
public interface DatosAlfanumericosRestClient {
    /**
     * Each options entry becomes a query parameter, and Retrofit URL-encodes its key and value.
     */
    @GET("recintospag/{campana}/{numExp}/{posInicial}")
    Call<RecintosExpedienteBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("numExp") String numExp, @Path("posInicial") String posInicial, @QueryMap Map<String, String> options);
}
