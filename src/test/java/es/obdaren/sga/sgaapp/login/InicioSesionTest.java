/*
 * Drives the three online login paths from the start screen against the test server: NIF with CIP
 * at combo index 0, user and password at index 1, and PIN at index 2. Each test opens the screen
 * with Inicio.abre, which points operator 1 at the server and waits until the combo has three
 * entries, then fills in fields and clicks. The requests run off the main thread, so the tests
 * poll with ServidorPruebas.esperarHasta until an activity has started or a field shows an error.
 * Failure cases send a URL or the HTTPS proxy to a loopback port where nothing listens.
 */
package es.obdaren.sga.sgaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.LoginActivity;
import es.obdaren.sga.sgaapp.activities.LoginCipActivity;
import es.obdaren.sga.sgaapp.activities.LoginClaveActivity;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Acceso con NIF y CIP, con Cl@ve PIN y con usuario y contraseña, desde la pantalla de inicio. */
@RunWith(RobolectricTestRunner.class)
public class InicioSesionTest {

    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void nifYCipLlevanAlInicioConLosDatosDelUsuario() throws Exception {
        LoginCipActivity cip = Inicio.entra(Inicio.abre(servidor), 0, LoginCipActivity.class);
        assertEquals("C.A.: Andalucía", Inicio.texto(cip, R.id.txtCA_loginCip));
        Inicio.escribe(cip, R.id.email_loginCip, "12345678Z");
        Inicio.escribe(cip, R.id.password, "K7M2P9Q4");
        cip.findViewById(R.id.ivContinuar_loginCip).performClick();
        ServidorPruebas.esperarHasta(() -> shadowOf(cip).peekNextStartedActivity() != null);

        // siguiente fails the test if the intent names any other screen.
        UserInfoActivity home = Inicio.siguiente(cip, UserInfoActivity.class);
        assertEquals("12345678Z", Inicio.texto(home, R.id.id));
        assertEquals("María Jesús", Inicio.texto(home, R.id.nombre));
        assertEquals("Sánchez Ortega", Inicio.texto(home, R.id.apellidos));
    }

    @Test
    public void nifVacioNoEnviaNadaYCipErroneoMuestraElRechazo() throws Exception {
        LoginCipActivity cip = Inicio.entra(Inicio.abre(servidor), 0, LoginCipActivity.class);
        // Only the start of the support text in the help dialog is checked.
        cip.findViewById(R.id.ivHelpLoginCip).performClick(); // el soporte del operador
        assertTrue(((TextView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).getText().toString()
                .startsWith("Para cualquier duda o sugerencia"));
        // Only the password is filled in, so the empty NIF triggers the local validation.
        Inicio.escribe(cip, R.id.password, "K7M2P9Q4");
        cip.findViewById(R.id.ivContinuar_loginCip).performClick();
        // Validation is synchronous, so one idle is enough; the hidden progress bar shows that no
        // request was sent.
        ShadowLooper.idleMainLooper();
        assertEquals(cip.getString(R.string.error_field_required), ((TextView) cip.findViewById(R.id.email_loginCip)).getError().toString());
        assertEquals(View.GONE, cip.findViewById(R.id.login_progress).getVisibility());

        Inicio.escribe(cip, R.id.email_loginCip, "12345678Z");
        // A CIP the server rejects; the error appears on the password field after the round trip.
        Inicio.escribe(cip, R.id.password, "ZZZZZZZZ");
        cip.findViewById(R.id.ivContinuar_loginCip).performClick();
        TextView password = cip.findViewById(R.id.password);
        ServidorPruebas.esperarHasta(() -> password.getError() != null);
        assertEquals(cip.getString(R.string.error_incorrect_password), password.getError().toString());
        // getNextStartedActivity also removes the intent, and null here means no screen was
        // opened.
        assertNull(shadowOf(cip).getNextStartedActivity());
    }

    @Test
    public void nifYCipSinSesionEnElServidorDeServiciosMuestraElErrorYNoEntra() throws Exception {
        // URLAUT sigue en el servidor; URLWS, donde se abre la sesión con el ticket, en un puerto cerrado.
        OoppBean op = servidor.apuntarOperador(1);
        // Only the services URL is redirected, so authentication still reaches the server and the
        // failure comes when the session is opened with the ticket.
        op.setUrlWs("https://127.0.0.1:" + puertoCerrado() + "/ws/");
        // The change has to be saved to the database, because the reopened start screen reloads
        // operators from there.
        OperacionesBD bd = new OperacionesBD(RuntimeEnvironment.getApplication());
        bd.open();
        bd.actualizaOopp(op);
        bd.close();
        MainActivity main = Inicio.otraVez();
        // Three entries mean the PIN check has finished against the changed operator.
        ServidorPruebas.esperarHasta(() -> ((Spinner) main.findViewById(R.id.tipoAutSpinner)).getAdapter().getCount() == 3);
        LoginCipActivity cip = Inicio.entra(main, 0, LoginCipActivity.class);
        Inicio.escribe(cip, R.id.email_loginCip, "12345678Z");
        Inicio.escribe(cip, R.id.password, "K7M2P9Q4");
        cip.findViewById(R.id.ivContinuar_loginCip).performClick();
        TextView password = cip.findViewById(R.id.password);
        // Waits for either outcome, so a wrong transition fails the assertions below instead of
        // timing out.
        ServidorPruebas.esperarHasta(() -> password.getError() != null || shadowOf(cip).peekNextStartedActivity() != null);
        assertNull(shadowOf(cip).getNextStartedActivity());
        assertEquals(cip.getString(R.string.error_recupera_usuario), password.getError().toString());
    }

    @Test
    public void clavePinPideElPinYLlevaAlInicio() throws Exception {
        LoginClaveActivity clave = Inicio.entra(Inicio.abre(servidor), 2, LoginClaveActivity.class);
        Inicio.escribe(clave, R.id.nifnie, "12345678Z");
        // The test server accepts day 15 as the expiry date for this NIF; the next test uses day
        // 16 to get a rejection.
        eligeFecha(clave, 15);
        assertEquals("15/03/2031", Inicio.texto(clave, R.id.fechaValidez));

        // Sin PIN se pide: la pantalla muestra el campo del PIN.
        clave.findViewById(R.id.ivContinuar).performClick();
        // The first click, without a PIN, asks the service for one, and the screen shows the PIN
        // field once that request succeeds.
        ServidorPruebas.esperarHasta(() -> clave.findViewById(R.id.pin).getVisibility() == View.VISIBLE);
        Inicio.escribe(clave, R.id.pin, "XK7");
        // The second click sends the PIN and completes the login.
        clave.findViewById(R.id.ivContinuar).performClick();
        ServidorPruebas.esperarHasta(() -> shadowOf(clave).peekNextStartedActivity() != null);

        UserInfoActivity home = Inicio.siguiente(clave, UserInfoActivity.class);
        assertEquals("12345678Z", Inicio.texto(home, R.id.id));
        assertEquals("María Jesús", Inicio.texto(home, R.id.nombre));
    }

    @Test
    public void clavePinConFechaErroneaMuestraElError() throws Exception {
        LoginClaveActivity clave = Inicio.entra(Inicio.abre(servidor), 2, LoginClaveActivity.class);
        Inicio.escribe(clave, R.id.nifnie, "12345678Z");
        eligeFecha(clave, 16);
        clave.findViewById(R.id.ivContinuar).performClick();
        TextView fechaValidez = clave.findViewById(R.id.fechaValidez);
        ServidorPruebas.esperarHasta(() -> fechaValidez.getError() != null);
        // The extra idle flushes UI updates posted after the error, so the PIN field's visibility
        // checked below is final.
        ShadowLooper.idleMainLooper();
        assertEquals(clave.getString(R.string.error_invalid_dni_fechavalidez), fechaValidez.getError().toString());
        // The PIN field stays hidden because the flow stopped before a PIN was requested.
        assertEquals(View.GONE, clave.findViewById(R.id.pin).getVisibility());
    }

    @Test
    public void clavePinSinConexionConElServicioPinMuestraElErrorDeConexion() throws Exception {
        LoginClaveActivity clave = Inicio.entra(Inicio.abre(servidor), 2, LoginClaveActivity.class);
        Inicio.escribe(clave, R.id.nifnie, "12345678Z");
        eligeFecha(clave, 15);
        // El servicio PIN (hosts fijos, por el túnel) no contesta: el túnel apunta a un puerto cerrado.
        System.setProperty("https.proxyPort", String.valueOf(puertoCerrado()));
        clave.findViewById(R.id.ivContinuar).performClick();
        TextView fechaValidez = clave.findViewById(R.id.fechaValidez);
        ServidorPruebas.esperarHasta(() -> fechaValidez.getError() != null);
        // A connection error, not the date-validation error from the previous test.
        assertEquals(clave.getString(R.string.error_connection), fechaValidez.getError().toString());
    }

    @Test
    public void usuarioYContrasenaLlevanAlInicio() throws Exception {
        LoginActivity login = entraConUsuarioYContrasena();

        UserInfoActivity home = Inicio.siguiente(login, UserInfoActivity.class);
        // The user-and-password login yields a different test user from the CIP path.
        assertEquals("87654321X", Inicio.texto(home, R.id.id));
        assertEquals("José Antonio", Inicio.texto(home, R.id.nombre));
        assertEquals("Pérez Gil", Inicio.texto(home, R.id.apellidos));
    }

    @Test
    public void laPantallaDeInicioVuelveConElUltimoTipoDeAcceso() throws Exception {
        // The first login saves the access type that was used.
        entraConUsuarioYContrasena();

        // De nuevo en la pantalla de inicio, una vez hechas sus comprobaciones de Cl@ve PIN (rehacen el combo).
        MainActivity main = Inicio.otraVez();
        // The 300 ms sleep and the idle let the rebuilt combo from the checks land before the
        // selection is read.
        ServidorPruebas.esperarHasta(() -> main.findViewById(R.id.login_progress).getVisibility() == View.GONE);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        Spinner tipo = main.findViewById(R.id.tipoAutSpinner);
        assertEquals(3, tipo.getAdapter().getCount());
        // The label comes from the selected item's view, which shows the type remembered from the
        // earlier login.
        assertEquals("Usuario y contraseña", Inicio.texto(tipo.getSelectedView(), R.id.tvSpinner));
    }

    /** Desde la pantalla de inicio, entra con usuario y contraseña y espera a que se abra la siguiente pantalla. */
    private LoginActivity entraConUsuarioYContrasena() throws Exception {
        LoginActivity login = Inicio.entra(Inicio.abre(servidor), 1, LoginActivity.class);
        Inicio.escribe(login, R.id.email, "87654321X");
        Inicio.escribe(login, R.id.password, "Dehesa2025");
        // Returns without opening the next screen, so each caller decides whether to follow it.
        login.findViewById(R.id.ivContinuar).performClick();
        ServidorPruebas.esperarHasta(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** Un puerto de loopback en el que nadie escucha. */
    private static int puertoCerrado() throws Exception {
        // Port 0 makes the system choose a free port; try-with-resources closes the socket, which
        // leaves that port unbound so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    /** Elige en el calendario de la pantalla la fecha de validez del DNI: el día dado de marzo de 2031. */
    private static void eligeFecha(LoginClaveActivity clave, int dia) {
        clave.findViewById(R.id.fechaValidez).performClick();
        DatePickerDialog fecha = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The screen's date listener reads the picker when the positive button is clicked, so
        // updateDate has to come first.
        fecha.updateDate(2031, Calendar.MARCH, dia);
        fecha.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Lets the listener's update to the date field take effect.
        ShadowLooper.idleMainLooper();
    }
}
