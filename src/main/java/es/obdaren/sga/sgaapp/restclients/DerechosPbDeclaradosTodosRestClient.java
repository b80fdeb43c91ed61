package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DerechosPBDeclaradosBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DerechosPbDeclaradosTodosRestClient {
    /**
     * Paged by posInicial.
     */
    @GET("todosderechospbdeclarados/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<DerechosPBDeclaradosBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana,@Path("tsocod") String tsocod, @Path("numExp") String numExp, @Path("posInicial") String posInicial);

}
