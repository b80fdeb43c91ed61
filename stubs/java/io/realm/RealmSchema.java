// Stand-in for Realm's io.realm.RealmSchema (classes by name), because Realm's native library loads
// only on Android devices.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> clases = new HashMap<>();

    public RealmObjectSchema get(String nombreClase) {
        return clases.computeIfAbsent(nombreClase, n -> new RealmObjectSchema());
    }
}
