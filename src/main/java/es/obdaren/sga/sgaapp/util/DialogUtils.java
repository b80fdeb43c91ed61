package es.obdaren.sga.sgaapp.util;

import android.app.AlertDialog;
import android.content.Context;

import es.obdaren.sga.sgaapp.R;

/**
 * Diálogos informativos sencillos.
 */
public class DialogUtils {

    /**
     * Muestra un mensaje con un único botón "Aceptar" que cierra el diálogo.
     */
    public static void showDialog(Context context, String mensaje) {
        new AlertDialog.Builder(context)
                .setMessage(mensaje)
                .setCancelable(false)
                .setPositiveButton(context.getResources().getString(R.string.aceptar), null)
                .show();
    }
}
