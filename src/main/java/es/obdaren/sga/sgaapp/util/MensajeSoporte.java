/*
 * mostrar builds a TextView from the message, adds Linkify spans, styles it and sets it as the
 * custom view of an alert dialog titled with the help string.
 */
package es.obdaren.sga.sgaapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;

/**
 * Muestra el mensaje de soporte del organismo pagador (columna MSGSOPORTE de OOPP). Los correos,
 * teléfonos y direcciones web del texto se pueden pulsar.
 */
public class MensajeSoporte {

    public static void mostrar(Activity activity, String mensaje) {
        TextView mensajeText = new TextView(activity);

        mensajeText.setText(mensaje);
        Linkify.addLinks(mensajeText, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // Without this movement method the Linkify spans would be drawn, but taps on them would
        // not be handled.
        mensajeText.setMovementMethod(LinkMovementMethod.getInstance());
        // setPadding takes raw pixels, not dp; the bottom is 0 where the dialog's button bar
        // follows.
        mensajeText.setPadding(32, 32, 32, 0);
        mensajeText.setTextColor(ContextCompat.getColor(activity, R.color.colorNegro));
        mensajeText.setTextSize(16);

        // A null listener on the positive button just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setIcon(activity.getDrawable(R.drawable.ic_info_24))
                .setTitle(activity.getResources().getString(R.string.ayuda))
                .setView(mensajeText)
                .setPositiveButton(activity.getResources().getString(R.string.aceptar), null)
                .show();
    }
}
