package es.obdaren.sga.sgaapp.support;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What Android does when the app's process starts and Robolectric leaves out: a new process holds none of the
 * static state of an earlier one (the app's singletons, Firebase's and FileProvider's caches, which keep that
 * process's context), and the system creates the content providers the manifest declares (FirebaseInitProvider
 * among them, which sets up Firebase). Each Robolectric test is a new install: then the device's photo queue (the
 * Realm stand-in, in memory) starts empty too, and the app's files folder is that install's one: on a device
 * getFilesDir() and /data/data/<package>/files, where the app's code also reads and writes, name one folder.
 */
public final class AndroidHost {

    /** Classes whose static state lives as long as the process. */
    private static final String[] CON_ESTADO = {
            "es.obdaren.sga.sgaapp.db.sqlite.MySqliteHelper", "es.obdaren.sga.sgaapp.util.EnvironmentObjects",
            "es.obdaren.sga.sgaapp.firebase.realtimedb.SgaFirebaseRealTimeDB", "es.obdaren.sga.sgaapp.util.CameraPrefs",
            "es.obdaren.sga.sgaapp.util.RecintosUtils", "es.obdaren.sga.sgaapp.util.biometric.BiometricUtils",
            "es.obdaren.sga.sgaapp.geometry.SgaGeometria", "es.obdaren.sga.sgaapp.activities.MainActivity",
            "es.obdaren.sga.sgaapp.db.realm.RealmDB", "io.realm.Realm"};

    /** The app's data folder of the last start: another one is a new install. */
    private static String instalacion;

    private AndroidHost() {
    }

    /** The static state of those classes as a new process has it, taken the first time. */
    private static Map<Field, Object> inicial;

    /** Starts the app's process: puts back the static state a new process has and creates the manifest's content providers. */
    @SuppressWarnings("unchecked")
    public static void arranca() throws Exception {
        if (inicial == null) {
            inicial = new HashMap<>();
            for (String clase : CON_ESTADO) {
                for (Field f : Class.forName(clase).getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object valor = f.get(null);
                    if (valor instanceof Collection) inicial.put(f, new ArrayList<>((Collection<?>) valor));
                    else if (valor instanceof Map) inicial.put(f, new HashMap<>((Map<?, ?>) valor));
                    else if (!Modifier.isFinal(f.getModifiers())) inicial.put(f, valor);
                }
            }
        }
        String datos = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        boolean nueva = !datos.equals(instalacion);
        instalacion = datos;
        if (nueva) {
            Path enDispositivo = Paths.get("/data/data", RuntimeEnvironment.getApplication().getPackageName(), "files");
            if (Files.exists(enDispositivo, LinkOption.NOFOLLOW_LINKS)) FileUtils.forceDelete(enDispositivo.toFile());
            Files.createDirectories(enDispositivo.getParent());
            Files.createSymbolicLink(enDispositivo, Paths.get(datos));
        }
        for (Map.Entry<Field, Object> e : inicial.entrySet()) {
            Object valor = e.getKey().get(null);
            if (e.getKey().getName().equals("ALMACENES") && !nueva) continue; // the queue stored on the device
            if (valor instanceof Collection) {
                ((Collection<Object>) valor).clear();
                ((Collection<Object>) valor).addAll((Collection<?>) e.getValue());
            } else if (valor instanceof Map) {
                ((Map<Object, Object>) valor).clear();
                ((Map<Object, Object>) valor).putAll((Map<?, ?>) e.getValue());
            } else {
                e.getKey().set(null, e.getValue());
            }
        }
        FirebaseApp.clearInstancesForTest();
        ConfigCacheClient.clearInstancesForTest();
        ConfigStorageClient.clearInstancesForTest();
        Field rutas = FileProvider.class.getDeclaredField("sCache");
        rutas.setAccessible(true);
        ((Map<?, ?>) rutas.get(null)).clear();
        ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
        }
    }
}
