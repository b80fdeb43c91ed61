/*
 * Retrofit endpoint that lists REX solicitudes and returns a RespuestaSolicitudesRexBean.
 */
package es.obdaren.sga.sgaapp.restclients.declaracionesrex;

import es.obdaren.sga.sgaapp.beans.declaracionesrex.RespuestaSolicitudesRexBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface RexDeclaracionesRestClient {

	/**
	 * Every filter goes in the query map, and an empty map sends the bare path.
	 */
	@GET("gtodossolicitudesrex/")
	Call<RespuestaSolicitudesRexBean> getData(@Header("Cookie") String cookie,
											  @QueryMap Map<String, String> query);
	
}
