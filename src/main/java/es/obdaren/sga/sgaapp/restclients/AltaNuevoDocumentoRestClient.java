/*
 * A Retrofit POST to api/docugest/documento. The converter serialises the AltaDocumentoGestBean as
 * the request body and parses the reply into the same bean type.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.AltaDocumentoGestBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AltaNuevoDocumentoRestClient {
    @POST("api/docugest/documento")
    Call<AltaDocumentoGestBean> subirDocumento(@Header("Cookie") String cookie, @Body AltaDocumentoGestBean documento);
}
