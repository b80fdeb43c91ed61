/*
 * Turns a failed Retrofit response's error body into a CodigoValorBean by reading the JSON fields
 * codigo and valor. An empty body yields "Empty"/"Empty", and any exception yields "?"/"?".
 */
package es.obdaren.sga.sgaapp.restclients;

import es.obdaren.sga.sgaapp.beans.CodigoValorBean;

import org.json.JSONObject;

import retrofit2.Response;

public class ErrorUtils {
    public static CodigoValorBean parseError(Response<?> response) {

        JSONObject errorJson;

        String codigo="?";
        String valor="?";
        try {
            // string() consumes the error body, so a second call on the same response cannot read
            // it again. A null errorBody throws here and ends in the "?" fallback.
            String errorText=response.errorBody().string();
            if (errorText==null || errorText.isEmpty()) {
                codigo="Empty";
                valor="Empty";
            } else {
                errorJson = new JSONObject(errorText);
                // If valor is missing, getString throws after codigo is already set, and the catch
                // resets both. For example, {"codigo":"E1"} yields "?"/"?".
                codigo = errorJson.getString("codigo");
                valor = errorJson.getString("valor");
            }
        }catch (Exception e){
            codigo="?";
            valor="?";
        }

        return new CodigoValorBean(codigo, valor);
    }
}
