// Stand-in for Realm's io.realm.RealmObjectSchema (fields of one class by name), because Realm's
// native library loads only on Android devices.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final Map<String, Class<?>> campos = new HashMap<>();

    public RealmObjectSchema addField(String nombre, Class<?> tipo, FieldAttribute... atributos) {
        if (campos.containsKey(nombre)) throw new IllegalStateException("Field already exists: " + nombre);
        campos.put(nombre, tipo);
        return this;
    }
}
