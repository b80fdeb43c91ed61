/*
 * Covers start-screen features that need no login: the language radio buttons, the hidden gestures
 * on the logo and the info icon, the help dialog and the external links. Each test opens the
 * screen with Inicio.abre against the test server. Choosing a language restarts the screen from
 * the application context, so reinicio follows that intent, and the JVM default Locale changed
 * along the way is restored after every test.
 */
package es.obdaren.sga.sgaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.LoginCipActivity;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** La pantalla de inicio: idioma, operadores de prueba y modo test, ayuda y enlaces. */
@RunWith(RobolectricTestRunner.class)
public class PantallaInicioTest {

    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();

    /**
     * Captured when the test instance is built; JUnit creates a new instance for each test method.
     */
    private final Locale localeInicial = Locale.getDefault();

    /** cambiaIdioma cambia el Locale por defecto de la JVM: se deja como estaba para las demás pruebas. */
    @After
    public void restauraLocale() {
        Locale.setDefault(localeInicial);
    }

    @Test
    public void elIdiomaElegidoSeGuardaYLaPantallaVuelveEnEseIdioma() throws Exception {
        MainActivity main = Inicio.abre(servidor);
        // Choosing a language saves it and relaunches the screen.
        main.findViewById(R.id.rbValenciano).performClick();
        MainActivity valenciano = reinicio();
        assertTrue(((RadioButton) valenciano.findViewById(R.id.rbValenciano)).isChecked());
        assertEquals("Tipus d'autenticació", Inicio.texto(valenciano, R.id.textTipoAut));
        // Checking a content description as well shows that all resources were reloaded, not just
        // visible text.
        assertEquals("Política de privacitat", valenciano.findViewById(R.id.ivPoliticaPrivacidad).getContentDescription());

        valenciano.findViewById(R.id.rbEuskera).performClick();
        MainActivity euskera = reinicio();
        assertTrue(((RadioButton) euskera.findViewById(R.id.rbEuskera)).isChecked());
        assertEquals("Autentifikazio mota", Inicio.texto(euskera, R.id.textTipoAut));
    }

    @Test
    public void cincoToquesDelLogoAnadenLosOperadoresDePruebaYDosDeAyudaElModoTest() throws Exception {
        MainActivity main = Inicio.abre(servidor);
        Spinner ops = main.findViewById(R.id.opSpinner);
        // The default operator list has 15 entries.
        assertEquals(15, ops.getAdapter().getCount());
        // Five touches on the logo within three seconds add one test operator, giving 16.
        for (int i = 0; i < 5; i++) toca(main.findViewById(R.id.ivLogoMainActivity));
        assertEquals(16, ops.getAdapter().getCount());
        assertEquals("Se habilitan CAs de prueba.", ShadowToast.getTextOfLatestToast());

        // Two clicks on the info icon after the logo gesture turn on test mode, which reaches the
        // next screen as the "S" extra.
        main.findViewById(R.id.ivMainInfo).performClick();
        main.findViewById(R.id.ivMainInfo).performClick();
        assertEquals("Modo Test Novedades habilitado.", ShadowToast.getTextOfLatestToast());
        assertEquals("S", Inicio.entra(main, 0, LoginCipActivity.class).getIntent().getStringExtra("modoTestNovedades"));
    }

    @Test
    public void toquesDelLogoQueSuperanTresSegundosNoAnadenOperadoresNiModoTest() throws Exception {
        MainActivity main = Inicio.abre(servidor);
        // La pantalla mide los 3 s con el reloj del sistema: el quinto toque llega a los 3,2 s del primero.
        for (int i = 0; i < 5; i++) {
            // Four gaps of 810 ms. Thread.sleep uses real time, which matters because the screen
            // reads the system clock and not Robolectric's.
            if (i > 0) Thread.sleep(810);
            toca(main.findViewById(R.id.ivLogoMainActivity));
        }
        assertEquals(15, ((Spinner) main.findViewById(R.id.opSpinner)).getAdapter().getCount());
        main.findViewById(R.id.ivMainInfo).performClick();
        main.findViewById(R.id.ivMainInfo).performClick();
        // Without a completed logo gesture the two info clicks do not turn on test mode, so the
        // extra is "N".
        assertEquals("N", Inicio.entra(main, 0, LoginCipActivity.class).getIntent().getStringExtra("modoTestNovedades"));
    }

    @Test
    public void ayudaManualesYPrivacidad() throws Exception {
        MainActivity main = Inicio.abre(servidor);
        main.findViewById(R.id.ivMainInfo).performClick();
        AlertDialog ayuda = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title and body are compared with string resources, so the check holds in any
        // language.
        assertEquals(main.getString(R.string.ca_y_autenticacon), shadowOf(ayuda).getTitle().toString());
        assertEquals(main.getString(R.string.ayuda_main), ((TextView) shadowOf(ayuda).getView()).getText().toString());

        main.findViewById(R.id.ivMainManuales).performClick();
        // getNextStartedActivity removes the intent, so the next click's intent is read on its
        // own.
        Intent manuales = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manuales.getAction());
        assertEquals("https://help.manuals.example", manuales.getDataString());
        main.findViewById(R.id.ivPoliticaPrivacidad).performClick();
        Intent privacidad = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacidad.getAction());
        assertEquals("https://help.app-portal.example/privacidad/", privacidad.getDataString());
    }

    /** La pantalla de inicio se relanza a sí misma (desde el contexto de la aplicación) para aplicar el idioma. */
    private static MainActivity reinicio() {
        // The relaunch is started from the application context, so its intent is queued on the
        // application's shadow, not the activity's.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    private static void toca(View v) {
        // Sends a bare ACTION_DOWN with zero times and coordinates, which counts as one logo
        // touch; no ACTION_UP follows, so no click fires.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
