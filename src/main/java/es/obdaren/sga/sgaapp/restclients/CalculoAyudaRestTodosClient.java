package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.CalculosAyudasBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CalculoAyudaRestTodosClient {
    /**
     * Retrofit rejects a null options map and null keys or values in it with an exception.
     */
    @GET("todoscalculoayuda/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<CalculosAyudasBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp, @Path("posInicial") String posInicial, @QueryMap Map<String, String> options);

}
