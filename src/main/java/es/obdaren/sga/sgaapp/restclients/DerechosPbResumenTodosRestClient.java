package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DerechosPBResumenBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DerechosPbResumenTodosRestClient {
    /**
     * Summary call with no paging offset.
     */
    @GET("todosderechospbresumen/{campana}/{tsocod}/{numExp}")
    Call<DerechosPBResumenBean> getData(@Header("Cookie") String cookie, @Path("campana") String campana,@Path("tsocod") String tsocod,@Path("numExp") String numExp);}
