package es.obdaren.sga.sgaapp.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.servidorstub.ServidorStub;
import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.LoginCipActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.CasClient;
import es.obdaren.sga.sgaapp.autenticacion.UserLoginTask;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.UrlCloudBean;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URLEncoder;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Apoyo común de las pruebas: el servidor de stubs/server para cada prueba y la sesión de un usuario suyo.
 * <pre>
 *   {@literal @}Rule public final ServidorPruebas servidor = new ServidorPruebas();   // arranca y para el servidor
 *   OoppBean op = servidor.apuntarOperador(14);      // URLAUT/URLWS de la OOPP 14 y la URL cloud -> el servidor
 *   Intent home = servidor.iniciarSesion("12345678Z", "K7M2P9Q4");  // como LoginCipActivity: Intent a UserInfoActivity
 *   UserInfoActivity inicio = servidor.abrirInicioUsuario(1, "12345678Z", "K7M2P9Q4");  // las dos cosas, y la abre
 *   ServidorPruebas.esperarHasta(() -> lista.getAdapter() != null);  // deja correr el hilo principal hasta que se cumpla
 * </pre>
 * La regla hace además AndroidHost.arranca() antes de arrancar el servidor. Las respuestas de Retrofit y las AsyncTask
 * acaban en el hilo principal: tras cada acción que llama al servidor, esperarHasta(condición sobre lo que la pantalla
 * muestra). Usuarios y datos: stubs/server/data (ver el README).
 */
public final class ServidorPruebas extends ExternalResource {

    private ServidorStub servidor;
    private OoppBean operador;

    @Override
    protected void before() throws Exception {
        // Como en un dispositivo: Retrofit entrega sus respuestas en el hilo principal (ver JvmComoDalvik).
        JvmComoDalvik.comoAndroid();
        AndroidHost.arranca();
        servidor = ServidorStub.arrancar(0);
        servidor.usarTunelHostsFijos();
    }

    @Override
    protected void after() {
        servidor.parar();
    }

    public ServidorStub getServidor() {
        return servidor;
    }

    /** Apunta la OOPP {id} (URLAUT, URLWS) y las URL cloud de la tabla APP al servidor, por OperacionesBD. */
    public OoppBean apuntarOperador(int id) {
        Context ctx = RuntimeEnvironment.getApplication();
        OperacionesBD bd = new OperacionesBD(ctx);
        bd.open();
        OoppBean op = bd.getOp(id);
        op.setUrlAut(servidor.getUrlAut());
        op.setUrlWs(servidor.getUrlWs());
        bd.actualizaOopp(op);
        UrlCloudBean nube = new UrlCloudBean();
        nube.setUrlCloudOp(servidor.getUrlNube());
        nube.setUrlCloudTtec(servidor.getUrlNube());
        bd.actualizaUrlCloud(nube);
        bd.close();
        operador = op;
        return op;
    }

    /**
     * Inicia sesión con NIF y CIP en el operador apuntado, con CasClient y UserLoginTask como LoginCipActivity, y
     * devuelve el Intent que UserLoginTask abre para UserInfoActivity (con el extra "user" de la sesión). Deja vacía
     * la lista de actividades abiertas que Robolectric guarda (getNextStartedActivity).
     */
    public Intent iniciarSesion(String nif, String cip) throws Exception {
        if (operador == null) throw new IllegalStateException("Antes, apuntarOperador(id)");
        // MainActivity instala el gestor de cookies donde queda la sesión (cookie SINAPA) que envían los servicios.
        CookieHandler.setDefault(new CookieManager());
        String servicio = URLEncoder.encode(operador.getUrlWs() + "services/j_acegi_cas_security_check", "UTF-8");
        CasClient cas = new CasClient(operador.getUrlAut(), servicio, "N", "", false);
        AppCompatActivity anfitrion = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ShadowActivity sombra = shadowOf(anfitrion);
        // Robolectric lleva una sola lista de actividades abiertas para toda la app: se vacía antes.
        while (sombra.getNextStartedActivity() != null) ;
        new UserLoginTask(nif, cip, operador, anfitrion, "N", null, false, servidor.getUrlNube()).execute(cas);
        esperarHasta(() -> sombra.peekNextStartedActivity() != null);
        return sombra.getNextStartedActivity();
    }

    /** Apunta la OOPP {operador} al servidor, inicia sesión (iniciarSesion) y abre la pantalla de inicio del usuario. */
    public UserInfoActivity abrirInicioUsuario(int operador, String nif, String cip) throws Exception {
        apuntarOperador(operador);
        return Robolectric.buildActivity(UserInfoActivity.class, iniciarSesion(nif, cip)).setup().get();
    }

    /**
     * Entra sin conexión con NIF y CIP en la OOPP {operador}, como LoginCipActivity abierta desde la pantalla
     * principal en modo offline, y abre la pantalla de inicio con lo guardado en el teléfono.
     */
    public static UserInfoActivity abrirInicioSinConexion(Context desde, long operador, String nif, String cip) {
        Intent entrada = new Intent(desde, LoginCipActivity.class).putExtra("op", operador).putExtra("modoAceesoOffline", true);
        LoginCipActivity login = Robolectric.buildActivity(LoginCipActivity.class, entrada).setup().get();
        esperarHasta(() -> true);
        ((TextView) login.findViewById(R.id.email_loginCip)).setText(nif);
        ((TextView) login.findViewById(R.id.password)).setText(cip);
        login.findViewById(R.id.ivContinuar_loginCip).performClick();
        esperarHasta(() -> shadowOf(login).peekNextStartedActivity() != null);
        UserInfoActivity inicio = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        esperarHasta(() -> true);
        return inicio;
    }

    /** Deja correr el hilo principal hasta que se cumpla la condición (como mucho 20 s). */
    public static void esperarHasta(BooleanSupplier condicion) {
        long limite = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.getAsBoolean()) return;
            if (System.currentTimeMillis() > limite) throw new AssertionError("La condición no se cumplió en 20 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
