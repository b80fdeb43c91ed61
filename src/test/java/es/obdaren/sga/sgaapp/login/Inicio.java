package es.obdaren.sga.sgaapp.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Pasos de usuario comunes a las pruebas de acceso: la pantalla de inicio con Andalucía (tipo mixto) en el servidor. */
final class Inicio {

    private Inicio() {
    }

    /**
     * Arranca la app con la OOPP 1 (la que la pantalla de inicio elige primero) apuntada al servidor, y espera a que
     * la pantalla compruebe en él la Cl@ve PIN (tercera opción del combo de autenticación).
     */
    static MainActivity abre(ServidorPruebas servidor) throws Exception {
        servidor.apuntarOperador(1);
        MainActivity a = otraVez();
        Spinner tipo = a.findViewById(R.id.tipoAutSpinner);
        ServidorPruebas.esperarHasta(() -> tipo.getAdapter().getCount() == 3);
        return a;
    }

    /** Vuelve a abrir la pantalla de inicio (mismo proceso, misma base de datos). */
    static MainActivity otraVez() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Elige el tipo de autenticación, pulsa Entrar (aceptando las condiciones de uso) y abre la pantalla siguiente. */
    static <T extends Activity> T entra(MainActivity a, int tipo, Class<T> pantalla) {
        ((Spinner) a.findViewById(R.id.tipoAutSpinner)).setSelection(tipo);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.ivEntrar).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        return siguiente(a, pantalla);
    }

    /** Abre la pantalla que la actividad ha lanzado, comprobando que es la esperada. */
    static <T extends Activity> T siguiente(Activity a, Class<T> pantalla) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i == null || !i.getComponent().getClassName().equals(pantalla.getName())) {
            throw new AssertionError("Se esperaba " + pantalla.getSimpleName() + " y se abrió " + i);
        }
        T t = Robolectric.buildActivity(pantalla, i).setup().get();
        ShadowLooper.idleMainLooper();
        return t;
    }

    static String texto(Activity a, int id) {
        return texto(a.getWindow().getDecorView(), id);
    }

    static String texto(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void escribe(Activity a, int id, String valor) {
        ((TextView) a.findViewById(id)).setText(valor);
    }
}
