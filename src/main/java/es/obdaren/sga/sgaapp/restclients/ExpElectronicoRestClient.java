/*
 * A deprecated paged Retrofit GET of expelectronico, keyed by campana and nifCif instead of
 * numExp, with no tsocod segment.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.DocumentosBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

@Deprecated
public interface ExpElectronicoRestClient {
    @GET("expelectronico/{campana}/{nifCif}/{posInicial}")
    Call<DocumentosBean> getData(@Header("Cookie") String cookie,@Path("campana") String campana,@Path("nifCif") String nifCif, @Path("posInicial") String posInicial);
}
