package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.ControlesAdmBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ControlesAdmRestTodosClient620 {
    /**
     * The v620/ prefix is part of the relative path, so it resolves under the base URL.
     */
    @GET("v620/todoscontrolesadm/{campana}/{tsocod}/{numExp}/{posInicial}")
    Call<ControlesAdmBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana, @Path("tsocod") String tsocod, @Path("numExp") String numExp, @Path("posInicial") String posInicial, @QueryMap Map<String, String> options);
}
