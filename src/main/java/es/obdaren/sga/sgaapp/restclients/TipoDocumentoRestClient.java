/*
 * Describes a GET returning the document types for one campaign code. The campaign fills the path,
 * extra filters become query parameters, and the cookie is sent as a header.
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.TipoDocumentoBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TipoDocumentoRestClient {

	@GET("api/docugest/tipo-documento/findByFilters/{camCodigo}")
	Call<List<TipoDocumentoBean>> getData(
			@Header("Cookie") String cookie,
			@Path("camCodigo") String campana,
			@QueryMap Map<String, String> params);
}
