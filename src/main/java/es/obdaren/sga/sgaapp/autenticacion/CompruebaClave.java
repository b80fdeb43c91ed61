package es.obdaren.sga.sgaapp.autenticacion;

import android.util.Log;
import android.view.View;

import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.restclients.ClaveParamsRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;

import retrofit2.Call;

/**
 * Clase para comprobar si en una OOPP existe acceso por Clave PIN
 */

public class CompruebaClave {

    private static final String TAG = "COMPRUEBACL@VE";
    private OoppBean mOp;

    public CompruebaClave(OoppBean op){
        mOp = op;
    }

    /**
     * Método para verificar si el ClavePin esta activo para la URL_AUTENTICACION
     */
    public void isActivo(View v, final Boolean[] accesoClavePin, final MainActivity mActivity){
        //Formar el cliente Retrofit
        ClaveParamsRestClient clienteRest = new RetrofitUtil<>(mOp.getUrlAut(), ClaveParamsRestClient.class, "v1/").getClient();
        // Obtener los datos usando el cliente
        Call<ClaveParamsBean> llamada = clienteRest.getData();
        // Mostrar la pantalla de progreso
        mActivity.showProgress(true);
        // The callback runs later, so accesoClavePin is a one-element array the caller reads after
        // the response; isActivo itself returns before the flag is set.
        llamada.enqueue(new SgaAppCallback<ClaveParamsBean>() {
            @Override
            protected void trataRespuesta(ClaveParamsBean resp) {
                // Clave PIN counts as available only when pepsUrl is non-empty. Otherwise the flag
                // keeps its earlier value and the combo is not refreshed, but the progress screen
                // is still hidden.
                if (resp.getPepsUrl()!=null && resp.getPepsUrl().length()>0) {
                    accesoClavePin[0] = true;
                    mActivity.actualizaComboTipoAutenticacion();
                }
                mActivity.showProgress(false);
            }

            @Override
            protected void trataFallo(Call<ClaveParamsBean> call, Throwable t, int retrofitOnly) {
                Log.e(TAG, t.toString());
                // On failure the flag is forced to false and the combo refreshed, so the screen
                // never stays with a stale true.
                accesoClavePin[0] = false;
                mActivity.actualizaComboTipoAutenticacion();
                mActivity.showProgress(false);
            }
        });

    }
}
