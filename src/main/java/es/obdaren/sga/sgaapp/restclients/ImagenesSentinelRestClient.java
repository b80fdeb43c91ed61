/*
 * Retrofit endpoint returning MonImagenBean entries for one recinto, which Gson builds into a List
 * from the JSON array in the reply.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.MonImagenBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ImagenesSentinelRestClient {
    /**
     * The path matches ImagenRecintoRestClient segment for segment and differs only in its first
     * component, so callers can pass the same eleven values to both.
     */
    @GET("imagenessentinel/{campana}/{tipoSolicitud}/{id}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}/{recinto}/{recCodigo}")
    Call<List<MonImagenBean>> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tipoSolicitud") String tipoSolicitud, @Path("id") String id,
                                      @Path("provincia") String provincia, @Path("municipio") String municipio, @Path("agregado") String agregado, @Path("zona") String zona,
                                      @Path("poligono") String poligono, @Path("parcela") String parcela, @Path("recinto") String recinto, @Path("recCodigo") String recCodigo);
}
