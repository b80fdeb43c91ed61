/*
 * Uses the same imagenrecinto path as ImagenRecintoRestClient, so both reach the same server
 * endpoint; here the third segment comes from an int.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ImagenRecintoSolicitudRestClient {
    /**
     * The int parameter is named id but binds to {numSol}; Retrofit writes it with toString, so 57
     * yields "/57/" in the URL.
     */
    @GET("imagenrecinto/{campana}/{tipoSolicitud}/{numSol}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}/{recinto}/{recCodigo}")
    Call<DocumentoBase64Bean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tipoSolicitud") String tipoSolicitud, @Path("numSol") int id,
                                      @Path("provincia") String provincia, @Path("municipio") String municipio, @Path("agregado") String agregado, @Path("zona") String zona,
                                      @Path("poligono") String poligono, @Path("parcela") String parcela, @Path("recinto") String recinto, @Path("recCodigo") String recCodigo);
}
