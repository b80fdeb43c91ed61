/*
 * Retrofit GET returning a DocumentoBase64Bean for the pair id/recCodigo and
 * idSolape/recCodigoSolape within a campana and tipoSolicitud; the six values fill the path in
 * declaration order.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ImagenRecintoSolapeRestClient {
    @GET("imagenrecintosolape/{campana}/{tipoSolicitud}/{id}/{recCodigo}/{idSolape}/{recCodigoSolape}")
    Call<DocumentoBase64Bean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tipoSolicitud") String tipoSolicitud,
                                      @Path("id") String id, @Path("recCodigo") String recCodigo, @Path("idSolape") String idSolape,
                                      @Path("recCodigoSolape") String recCodigoSolape);
}
