package es.obdaren.sga.sgaapp.support;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What Android does when the app's process starts and Robolectric leaves out: a new process holds none of the
 * singletons of an earlier one (the app's, Firebase's, FileProvider's: they keep that process's context), and the
 * system creates the content providers the manifest declares (FirebaseInitProvider among them, which sets up Firebase).
 */
public final class AndroidHost {

    private AndroidHost() {
    }

    /** Starts the app's process: clears the singletons of an earlier one and creates the manifest's content providers. */
    @SuppressWarnings("unchecked")
    public static void arranca() throws Exception {
        for (String[] singleton : new String[][]{{"db.sqlite.MySqliteHelper", "mInstance"}, {"util.EnvironmentObjects", "oneInstance"}}) {
            Field f = Class.forName("es.obdaren.sga.sgaapp." + singleton[0]).getDeclaredField(singleton[1]);
            f.setAccessible(true);
            f.set(null, null);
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
