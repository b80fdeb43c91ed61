/*
 * Builds and shows a modal alert dialog whose body is a TextView holding the message, with one
 * accept button that closes it. The first overload always sets the info icon and the title; the
 * second takes an icon resource and skips the icon when given 0 and the title when given null.
 */
package es.obdaren.sga.sgaapp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;

public class MensajeAyuda {

    /**
     * The context must be able to host a window, such as an Activity, because the dialog is shown
     * before returning.
     */
    public static void mostrar(Context context, String titulo, String mensaje) {
        TextView mensajeText = new TextView(context);

        mensajeText.setText(mensaje);
        // Padding is in pixels and has no bottom part; the text size of 16 is in sp, the default
        // unit of setTextSize.
        mensajeText.setPadding(32, 32, 32, 0);
        mensajeText.setTextColor(ContextCompat.getColor(context, R.color.colorNegro));
        mensajeText.setTextSize(16);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setIcon(context.getDrawable(R.drawable.ic_info_24));
        alertDialog.setTitle(titulo);
        alertDialog.setView(mensajeText);
        // Not cancelable, so the back key and touches outside do nothing and the accept button is
        // the only way to close it.
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(context.getResources().getString(R.string.aceptar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }
        );
        alertDialog.show();
    }

    public static void mostrar(Context context, String titulo, String mensaje, int icono) {
        TextView mensajeText = new TextView(context);

        mensajeText.setText(mensaje);
        mensajeText.setPadding(32, 32, 32, 0);
        mensajeText.setTextColor(ContextCompat.getColor(context, R.color.colorNegro));
        mensajeText.setTextSize(16);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        // An icono of 0 means no icon; any other value must be a drawable resource id.
        if (icono != 0) alertDialog.setIcon(context.getDrawable(icono));
        if (titulo != null) alertDialog.setTitle(titulo);
        alertDialog.setView(mensajeText);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(context.getResources().getString(R.string.aceptar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                }
        );
        alertDialog.show();
    }
}
