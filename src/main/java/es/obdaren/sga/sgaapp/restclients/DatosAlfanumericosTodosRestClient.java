package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DatosAlfanumericosTodosRestClient {
    /**
     * Paged with tsocod; filters are passed through the QueryMap.
     */
    @GET("todosrecintospag/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<RecintosExpedienteBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("tsocod") String tsocod,@Path("numExp") String numExp, @Path("posInicial") String posInicial, @QueryMap Map<String, String> options);
}
