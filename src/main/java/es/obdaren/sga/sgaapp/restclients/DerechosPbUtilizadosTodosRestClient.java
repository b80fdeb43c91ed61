package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DerechosPBUtilizadosBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DerechosPbUtilizadosTodosRestClient {
    /**
     * Paged by posInicial.
     */
    @GET("todosderechospbutilizados/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<DerechosPBUtilizadosBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana,@Path("tsocod") String tsocod, @Path("numExp") String numExp, @Path("posInicial") String posInicial);
}
