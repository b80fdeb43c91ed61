/*
 * Reads and writes string values in one private SharedPreferences file named sgaapp, and returns
 * NO_VALUE for keys that were never written.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;

public class PreferencesUtils {

    public static final String NAME_FILE_PREFERENCCES = "sgaapp";

    public static final String KEY_PREF_CAPA_MAPA = "capa_mapa";

    // Variable para el control de la versión de la cámara
    public static final String KEY_PREF_CAMERA_VERSION = "camera_version";

    public static final String NO_VALUE = "NO_VALUE";

    public static void updateKeyValue(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        context.getSharedPreferences(NAME_FILE_PREFERENCCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getKeyValue(Context context, String key) {
        return context.getSharedPreferences(NAME_FILE_PREFERENCCES, Context.MODE_PRIVATE).getString(key, NO_VALUE);
    }
}
