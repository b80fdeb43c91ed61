// Stand-in for Firebase Realtime Database's DataSnapshot: a key and a value of the in-memory tree
// of the FirebaseDatabase stand-in, because the realtime database client is not served on Maven.
// getValue(Class) maps the value onto the bean's fields with Gson.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private static final Gson GSON = new Gson();

    private final String clave;
    private final Object valor;

    DataSnapshot(String clave, Object valor) {
        this.clave = clave;
        this.valor = valor;
    }

    public String getKey() {
        return clave;
    }

    /** A Map for a node with children, a String/Long/Double/Boolean for a leaf, null for no data. */
    public Object getValue() {
        return valor;
    }

    public <T> T getValue(Class<T> clase) {
        return valor == null ? null : GSON.fromJson(GSON.toJsonTree(valor), clase);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> hijos = new ArrayList<>();
        for (Map.Entry<String, Object> h : FirebaseDatabase.hijos(valor).entrySet()) {
            hijos.add(new DataSnapshot(h.getKey(), h.getValue()));
        }
        return hijos;
    }
}
