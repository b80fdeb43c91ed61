/*
 * Describes a GET that fetches overlap data between two recintos. Fourteen path segments carry the
 * campaign, type and request type, both ids and both recinto codes, and the location from
 * provincia down to recinto. Each value fills its segment in template order, and the cookie
 * travels as a header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.SolapeBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface WktRecintosSolapeRestClient {

	@GET("wktrecintossolape/{campana}/{tipo}/{tipoSolicitud}/{id}/{recCodigo}/{idSolape}/{recCodigoSolape}/{provincia}/{municipio}/{agregado}/{zona}/{poligono}/{parcela}/{recinto}")
	Call<SolapeBean> getData(
			@Header("Cookie") String cookie,
			@Path("campana") String campana,
			@Path("tipo") String tipo,
			@Path("tipoSolicitud") String tipoSolicitud,
			@Path("id") String id,
			@Path("recCodigo") String recCodigo,
			@Path("idSolape") String idSolape,
			@Path("recCodigoSolape") String recCodigoSolape,
			@Path("provincia") String provincia,
			@Path("municipio") String municipio,
			@Path("agregado") String agregado,
			@Path("zona") String zona,
			@Path("poligono") String poligono,
			@Path("parcela") String parcela,
			@Path("recinto") String recinto);
}
