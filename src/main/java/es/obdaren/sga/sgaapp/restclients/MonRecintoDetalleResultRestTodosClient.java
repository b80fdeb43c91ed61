/*
 * Declares a Retrofit GET endpoint that returns a MonRecintoDetalleBean for one recinto, with
 * tsocod placed between campana and numExp, ahead of recCod and lnaCod.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.MonRecintoDetalleBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface MonRecintoDetalleResultRestTodosClient {
    /**
     * By default Retrofit URL-encodes each path value, so a slash inside an argument does not add
     * an extra segment.
     */
    @GET("todosmonRecintoDetalleResult/{campana}/{tsocod}/{numExp}/{recCod}/{lnaCod}")
    Call<MonRecintoDetalleBean> getData(@Header("Cookie")String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp, @Path("recCod") String recCod,@Path("lnaCod") String lnaCod);
}
