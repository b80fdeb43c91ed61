/*
 * Tests offline fingerprint login from start to finish under Robolectric. Before each test the
 * device key store is replaced by an in-memory one, and the shadow biometric manager is told that
 * authentication is possible. Each test then logs in online, accepts the offer on the home screen
 * to enable the fingerprint, stops the test server and reopens the start screen in offline mode.
 * The helpers registraHuella and sinConexion rely on idling the main looper at the right points,
 * because the offer dialog, the biometric prompt and the rebuilt combo all arrive as posted
 * main-thread work.
 */
package es.obdaren.sga.sgaapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.LoginBiometricOffLineActivity;
import es.obdaren.sga.sgaapp.activities.LoginCipActivity;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/**
 * Acceso sin conexión con la huella. El lector de huellas es el de Robolectric
 * (ShadowBiometricManager/ShadowBiometricPrompt) y el almacén de claves del dispositivo, AlmacenClavesPrueba.
 */
@RunWith(RobolectricTestRunner.class)
public class AccesoHuellaTest {

    /**
     * The rule provides the test server and its login helpers; a test stops it explicitly when it
     * wants the offline path.
     */
    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();

    @Before
    public void dispositivoConHuella() {
        // Has to run before any activity asks for the "AndroidKeyStore" provider, or the key that
        // guards the fingerprint could not be created; it also empties keys left over from the
        // previous test.
        AlmacenClavesPrueba.instala();
        // Without setCanAuthenticate(true) the shadow reports no usable reader, so the home screen
        // would have nothing to enrol.
        ShadowBiometricManager lector = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        lector.setCanAuthenticate(true);
    }

    @Test
    public void trasRegistrarLaHuellaElModoSinConexionEntraConElUsuarioGuardado() throws Exception {
        // Index 0 of the authentication combo leads to the NIF and CIP screen.
        LoginCipActivity cip = Inicio.entra(Inicio.abre(servidor), 0, LoginCipActivity.class);
        Inicio.escribe(cip, R.id.email_loginCip, "12345678Z");
        Inicio.escribe(cip, R.id.password, "K7M2P9Q4");
        cip.findViewById(R.id.ivContinuar_loginCip).performClick();
        // The login request runs off the main thread, so the test polls until an activity intent
        // appears rather than idling once.
        ServidorPruebas.esperarHasta(() -> shadowOf(cip).peekNextStartedActivity() != null);
        registraHuella(Inicio.siguiente(cip, UserInfoActivity.class));

        // Sin servidor: el acceso por huella no lo necesita.
        servidor.getServidor().parar();
        // After enrolment the offline combo offers three types, and the fingerprint is at index 2.
        LoginBiometricOffLineActivity huella = Inicio.entra(sinConexion(3), 2, LoginBiometricOffLineActivity.class);
        assertEquals("12345678Z", Inicio.texto(huella, R.id.tvUsuario));
        // Resolves the pending prompt as a match, which lets the screen use the stored key and
        // start the home screen.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ServidorPruebas.esperarHasta(() -> shadowOf(huella).peekNextStartedActivity() != null);

        UserInfoActivity home = Inicio.siguiente(huella, UserInfoActivity.class);
        assertEquals("12345678Z", Inicio.texto(home, R.id.id));
        // The offline home screen shows a fixed label where an online login shows the organisation
        // scope.
        assertEquals("Acceso off-line", Inicio.texto(home, R.id.ambitoOrg));
    }

    @Test
    public void sinHuellaRegistradaNoSeOfreceYUnaHuellaRechazadaNoEntra() throws Exception {
        Inicio.abre(servidor);
        // Before any enrolment offline mode offers only two types, so the fingerprint entry is
        // absent.
        sinConexion(2);

        // Skips the start screen: the server helper returns the intent a completed login would
        // send to the home screen.
        UserInfoActivity home = Robolectric.buildActivity(UserInfoActivity.class, servidor.iniciarSesion("12345678Z", "K7M2P9Q4")).setup().get();
        registraHuella(home);
        servidor.getServidor().parar();
        LoginBiometricOffLineActivity huella = Inicio.entra(sinConexion(3), 2, LoginBiometricOffLineActivity.class);
        // A single failed match leaves the prompt open without starting anything.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        // Delivers the failure callback that shows the toast.
        ShadowLooper.idleMainLooper();
        assertEquals(huella.getString(R.string.autenticacion_fallo), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(huella).getNextStartedActivity());
    }

    /** En el inicio tras un acceso con conexión: acepta activar la huella y la pone en el lector. */
    private static void registraHuella(UserInfoActivity home) {
        // Lets the home screen post its enable-fingerprint dialog before it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog oferta = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting opens a biometric prompt, which stays pending until the shadow resolves it.
        oferta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // The final idle lets the label switch to the disable text, which is the check that
        // enrolment took effect.
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.autenticacion_desactivar_biometria), Inicio.texto(home, R.id.tvAccesoBiometrico));
    }

    /**
     * Abre la pantalla de inicio, activa el modo sin conexión y comprueba cuántos tipos de acceso ofrece. Antes deja
     * terminar las comprobaciones de Cl@ve PIN que la pantalla lanza al abrirse (rehacen el combo al acabar).
     */
    private static MainActivity sinConexion(int tipos) throws InterruptedException {
        MainActivity main = Inicio.otraVez();
        // The progress bar hides when the background checks finish; the 300 ms sleep and the idle
        // let their posted combo rebuild land first, so it cannot overwrite the offline combo
        // after the switch.
        ServidorPruebas.esperarHasta(() -> main.findViewById(R.id.login_progress).getVisibility() == View.GONE);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Toggling the mode switch rebuilds the combo with the offline types.
        main.findViewById(R.id.switchModoAcceso).performClick();
        ShadowLooper.idleMainLooper();
        // For example 2 before enrolment and 3 after it.
        assertEquals(tipos, ((Spinner) main.findViewById(R.id.tipoAutSpinner)).getAdapter().getCount());
        return main;
    }
}
