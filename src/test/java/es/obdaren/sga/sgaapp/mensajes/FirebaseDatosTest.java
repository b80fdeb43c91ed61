package es.obdaren.sga.sgaapp.mensajes;

import static es.obdaren.sga.sgaapp.support.ServidorPruebas.esperarHasta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.support.AndroidHost;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;

/** Base de datos en tiempo real (sustituto de stubs/) y Remote Config sin servidor. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseDatosTest {

    private static final String DATOS = "stubs/firebase/realtimedb.json";
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void sinServidorRemoteConfigLeeLosValoresPorDefecto() throws Exception {
        ActivityController<MainActivity> main = arrancaMain();
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        esperarHasta(() -> rc.getString("update_control").equals("[]"));
        main.pause().stop().destroy();
    }

    @Test
    public void laBaseEnTiempoRealActualizaLasTablasLocales() throws Exception {
        // Remote Config guardó en el dispositivo (dentro de su intervalo de 8 horas) una descarga anterior que publica
        // la versión 1 de cada rama; los datos de la base en tiempo real son los del fichero de stubs/.
        StringBuilder uc = new StringBuilder("[");
        for (String d : new String[]{"campref", "oopp", "urlcloud", "catalogo_estdesacult", "catalogo_motivofoto",
                "catalogo_motivofotocts", "catalogo_practiagro", "catalogo_tipocultivo"}) {
            uc.append(uc.length() > 1 ? "," : "").append("{\"dato\":\"").append(d).append("\",\"actualizacion\":\"1\"}");
        }
        configRemotaDescargada(uc.append("]").toString());
        FirebaseDatabase.cargaJson(new FileInputStream(DATOS));

        ActivityController<MainActivity> main = arrancaMain();
        OperacionesBD bd = new OperacionesBD(ctx);
        bd.open();
        esperarHasta(() -> bd.getOp(9) != null);
        assertEquals("Región Nueva", bd.getOp(9).getCa());
        assertEquals("Pruebas (actualizado)", bd.getOp(30).getCa());
        assertEquals("7", CameraPrefs.getMaxNumFotLdg(ctx));
        assertEquals("Siembra directa", bd.getPractiAgroDesc(2024, "SD"));
        assertEquals("Germinación", bd.getEstDesaDesc(2024, "GE"));
        assertEquals(3, bd.getOpCursorTipoCultivo(2024).getCount()); // dos cultivos y "Seleccione un cultivo"
        assertEquals("Alegación de recinto", bd.getOpCursorMotivo(2024, 1, "14", null));
        assertEquals("https://portal.ejemplo.invalid/", bd.getVersion().getUrlCloudOp());
        assertEquals("1", PreferencesUtils.getKeyValue(ctx, "photos_option_available"));
        bd.close();

        // Al salir de la pantalla de inicio se quitan los oyentes: un cambio posterior ya no llega a la tabla.
        main.pause();
        String cambiado = new String(Files.readAllBytes(Paths.get(DATOS)), StandardCharsets.UTF_8).replace("Región Nueva", "Región Cambiada");
        FirebaseDatabase.cargaJson(new ByteArrayInputStream(cambiado.getBytes(StandardCharsets.UTF_8)));
        FirebaseDatabase.getInstance().goOnline();
        assertEquals("Región Nueva", bd.getOp(9).getCa());
        // De vuelta en la pantalla de inicio, los oyentes reciben otra vez los datos.
        main.resume();
        assertEquals("Región Cambiada", bd.getOp(9).getCa());

        // La pantalla de inicio, abierta de nuevo, lista el operador cambiado.
        main.pause().stop().destroy();
        ActivityController<MainActivity> otra = arrancaMain();
        Spinner ops = otra.get().findViewById(R.id.opSpinner);
        boolean hay = false;
        for (int i = 0; i < ops.getCount(); i++) hay |= "Región Cambiada".equals(((Cursor) ops.getItemAtPosition(i)).getString(1));
        assertTrue(hay);
        otra.pause().stop().destroy();
    }

    private ActivityController<MainActivity> arrancaMain() throws Exception {
        AndroidHost.arranca();
        Intent lanzar = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, lanzar).setup();
        ShadowLooper.idleMainLooper();
        return c;
    }

    /** Lo que deja en el almacenamiento de la app una descarga de Remote Config hecha antes (ficheros del cliente). */
    private void configRemotaDescargada(String updateControl) throws Exception {
        String app = ctx.getString(R.string.google_app_id);
        long ahora = System.currentTimeMillis();
        JSONObject cfg = new JSONObject().put("configs_key", new JSONObject().put("update_control", updateControl))
                .put("fetch_time_key", ahora).put("abt_experiments_key", new JSONArray());
        try (OutputStream o = ctx.openFileOutput("frc_" + app + "_firebase_fetch.json", Context.MODE_PRIVATE)) {
            o.write(cfg.toString().getBytes(StandardCharsets.UTF_8));
        }
        ctx.getSharedPreferences("frc_" + app + "_firebase_settings", Context.MODE_PRIVATE).edit()
                .putLong("last_fetch_time_in_millis", ahora).commit();
    }
}
