/*
 * A Retrofit GET of datosAdicionalesExpRest. The fourth path segment is grupoExpone instead of a
 * paging position, and tsoCod keeps its capital C as the placeholder name.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.ListaDatosAdicionalesExoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DatosAdicionalesExpRestClient {
    @GET("datosAdicionalesExpRest/{campana}/{tsoCod}/{numExp}/{grupoExpone}")
    Call<ListaDatosAdicionalesExoBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsoCod") String tsoCod, @Path("numExp") String numExp, @Path("grupoExpone")String grupoExpone);
}
