/*
 * Retrofit endpoint that pages through the recintos of a REX solicitud and returns a
 * RecintosSolicitudRexBean for campana, tsocod, numSol and a starting position.
 */
package es.obdaren.sga.sgaapp.restclients.declaracionesrex;

import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintosSolicitudRexBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RecintosRexDeclaracionesRestClient {

    /**
     * numSol is an int and is written in decimal into the path. Each keepConditions entry is
     * appended as a query parameter, so extra conditions are sent without changing the path.
     */
    @GET("solrextodoswkt/{campana}/{tsocod}/{numSol}/{posInicial}")
    Call<RecintosSolicitudRexBean> getData(@Header("Cookie") String cookie,
                                        @Path("campana") String pCampana,
                                        @Path("tsocod") String pTsocod,
                                        @Path("numSol") int pNumSol,
                                        @Path("posInicial") String pPosInicial,
                                        @QueryMap Map<String,String> keepConditions);

}
