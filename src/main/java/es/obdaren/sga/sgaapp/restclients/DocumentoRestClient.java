/*
 * A Retrofit GET of documentacionexpjson/{iddoc}, sent with the Cookie header, which returns the
 * document as DocumentoBase64Bean.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface DocumentoRestClient {
    @GET("documentacionexpjson/{iddoc}")
    @Streaming
    Call<DocumentoBase64Bean> getData(@Header("Cookie") String cookie,@Path("iddoc") String iddoc);
}
