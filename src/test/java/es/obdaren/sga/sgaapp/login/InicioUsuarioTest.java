/*
 * Opens a test user's home screen directly and clicks each section button in turn. For each one,
 * pulsa checks that the started intent targets the expected screen and carries the same session
 * user, then opens that screen so it can be the next starting point. The explotaciones section is
 * a sub-menu whose own buttons are checked the same way. The test ends by logging out from the
 * expedientes list and checking that the task is cleared back to the start screen.
 */
package es.obdaren.sga.sgaapp.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.activities.MapMakePhotoLocationActivity;
import es.obdaren.sga.sgaapp.activities.ShowMessagesActivity;
import es.obdaren.sga.sgaapp.activities.SolicitudListActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoRegExpActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.ExplotacionesListActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.SolicitudRexListActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** El inicio del usuario abre cada apartado, y cerrar la sesión vuelve a la pantalla de inicio. */
@RunWith(RobolectricTestRunner.class)
public class InicioUsuarioTest {

    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void cadaBotonAbreSuPantallaYCerrarSesionVuelveAlInicio() throws Exception {
        // Operator 1, then the user's NIF and CIP.
        UserInfoActivity home = servidor.abrirInicioUsuario(1, "87654321X", "R4T8W2N6");

        pulsa(home, R.id.fotodirecta, MapMakePhotoLocationActivity.class);
        pulsa(home, R.id.versolicitudes, SolicitudListActivity.class);
        pulsa(home, R.id.vermensajes, ShowMessagesActivity.class);
        // The sub-menu shows the session user's identifier and name.
        UserInfoRegExpActivity rex = pulsa(home, R.id.verexplotaciones, UserInfoRegExpActivity.class);
        assertEquals("87654321X", Inicio.texto(rex, R.id.idRex));
        assertEquals("José Antonio", Inicio.texto(rex, R.id.nombreRex));
        pulsa(rex, R.id.verRegExp, ExplotacionesListActivity.class);
        pulsa(rex, R.id.verSolExplot, SolicitudRexListActivity.class);

        ExpedienteListActivity expedientes = pulsa(home, R.id.verexpedientes, ExpedienteListActivity.class);
        while (shadowOf(expedientes).getNextStartedActivity() != null) ; // la lista pide permisos al abrirse
        shadowOf(expedientes).clickMenuItem(R.id.action_cerrar_sesion);
        // Logout finishes asynchronously, so the test polls for the intent.
        ServidorPruebas.esperarHasta(() -> shadowOf(expedientes).peekNextStartedActivity() != null);
        Intent inicio = shadowOf(expedientes).peekNextStartedActivity();
        // The mask keeps only the CLEAR_TASK bit, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, inicio.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity main = Inicio.siguiente(expedientes, MainActivity.class);
        // The reopened start screen has the previously used operator selected.
        assertEquals("Andalucía", Inicio.texto(((Spinner) main.findViewById(R.id.opSpinner)).getSelectedView(), android.R.id.text1));
    }

    /** Pulsa un botón y abre la pantalla que lanza, que debe ser la esperada y recibir al usuario de la sesión. */
    private static <T extends Activity> T pulsa(Activity desde, int boton, Class<T> pantalla) {
        desde.findViewById(boton).performClick();
        // peek leaves the intent queued for Inicio.siguiente, which takes it off the queue.
        Intent i = shadowOf(desde).peekNextStartedActivity();
        assertEquals(pantalla.getName(), i.getComponent().getClassName());
        // Compares the uid of the "user" extra on both intents; if either extra is absent, the
        // cast yields null and getUid throws NullPointerException.
        assertEquals(((SgaUserDetails) desde.getIntent().getSerializableExtra("user")).getUid(),
                ((SgaUserDetails) i.getSerializableExtra("user")).getUid());
        return Inicio.siguiente(desde, pantalla);
    }
}
