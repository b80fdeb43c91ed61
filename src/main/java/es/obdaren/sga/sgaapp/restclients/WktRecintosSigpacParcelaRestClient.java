/*
 * Declares a GET that returns the recintos of one SIGPAC parcel as a list. The eight locating
 * values, from campaign down to parcel, fill the path segments in template order. The cookie is
 * sent as a header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface WktRecintosSigpacParcelaRestClient {

	@GET("wktrecintossigpacparcela/{campana}/{tipoSolicitud}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}")
	Call<ArrayList<RecintoSigpacBean>> getData(
			@Header("Cookie") String cookie,
			@Path("campana") String campana,
			@Path("tipoSolicitud") String tipoSolicitud,
			@Path("provincia") String provincia,
			@Path("municipio") String municipio,
			@Path("agregado") String agregado,
			@Path("zona") String zona,
			@Path("poligono") String poligono,
			@Path("parcela") String parcela);
}
