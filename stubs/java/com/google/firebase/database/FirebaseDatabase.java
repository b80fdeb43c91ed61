// Stand-in for Firebase Realtime Database's FirebaseDatabase: an in-memory JSON tree with value and
// child listeners, because the realtime database client is not served on Maven and no Firebase
// backend can be had here. The tree is fed from a data file through cargaJson, which stands for the
// server sending its data; listeners fire at once (on the calling thread) when data changes.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instancia;

    /** Map tree (Map, String, Long, Double, Boolean); null where there is no data. */
    private Object raiz;
    private boolean enLinea = true;
    private boolean hayPendiente;
    private Object pendiente;
    private final List<Escucha> escuchas = new ArrayList<>();

    private static final class Escucha {
        final List<String> ruta;
        final Object oyente;
        final boolean deHijos;

        Escucha(List<String> ruta, Object oyente, boolean deHijos) {
            this.ruta = ruta;
            this.oyente = oyente;
            this.deHijos = deHijos;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instancia == null) instancia = new FirebaseDatabase();
        return instancia;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    /** Data received while offline is applied when the connection comes back. */
    public synchronized void goOnline() {
        enLinea = true;
        if (hayPendiente) {
            hayPendiente = false;
            aplicar(pendiente);
            pendiente = null;
        }
    }

    public synchronized void goOffline() {
        enLinea = false;
    }

    /**
     * Replaces the whole tree with the JSON read from the stream (as the server would send it) and
     * fires the listeners whose data changed. JSON arrays become children keyed "0", "1"...; nulls
     * and empty objects hold no data, as in the realtime database.
     */
    public static void cargaJson(InputStream json) {
        Object arbol = convertir(new JsonParser().parse(new InputStreamReader(json, StandardCharsets.UTF_8)));
        FirebaseDatabase db = getInstance();
        synchronized (db) {
            if (db.enLinea) {
                db.aplicar(arbol);
            } else {
                db.hayPendiente = true;
                db.pendiente = arbol;
            }
        }
    }

    /** A value listener gets the current value at once; a child listener gets each existing child as added. */
    synchronized void anadir(List<String> ruta, Object oyente, boolean deHijos) {
        Escucha e = new Escucha(ruta, oyente, deHijos);
        escuchas.add(e);
        avisar(e, null, valorEn(raiz, ruta), true);
    }

    synchronized void quitar(List<String> ruta, Object oyente, boolean deHijos) {
        escuchas.removeIf(e -> e.oyente == oyente && e.deHijos == deHijos && e.ruta.equals(ruta));
    }

    private void aplicar(Object nuevo) {
        Object viejo = raiz;
        raiz = nuevo;
        for (Escucha e : new ArrayList<>(escuchas)) {
            if (escuchas.contains(e)) avisar(e, valorEn(viejo, e.ruta), valorEn(nuevo, e.ruta), false);
        }
    }

    private static void avisar(Escucha e, Object antes, Object despues, boolean alAnadir) {
        if (!e.deHijos) {
            if (alAnadir || !Objects.equals(antes, despues)) {
                String clave = e.ruta.isEmpty() ? null : e.ruta.get(e.ruta.size() - 1);
                ((ValueEventListener) e.oyente).onDataChange(new DataSnapshot(clave, despues));
            }
            return;
        }
        ChildEventListener oyente = (ChildEventListener) e.oyente;
        Map<String, Object> viejos = hijos(antes);
        Map<String, Object> nuevos = hijos(despues);
        for (Map.Entry<String, Object> h : viejos.entrySet()) {
            if (!nuevos.containsKey(h.getKey())) oyente.onChildRemoved(new DataSnapshot(h.getKey(), h.getValue()));
        }
        String previo = null;
        for (Map.Entry<String, Object> h : nuevos.entrySet()) {
            if (!viejos.containsKey(h.getKey())) {
                oyente.onChildAdded(new DataSnapshot(h.getKey(), h.getValue()), previo);
            } else if (!Objects.equals(viejos.get(h.getKey()), h.getValue())) {
                oyente.onChildChanged(new DataSnapshot(h.getKey(), h.getValue()), previo);
            }
            previo = h.getKey();
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> hijos(Object valor) {
        return valor instanceof Map ? (Map<String, Object>) valor : Collections.emptyMap();
    }

    private static Object valorEn(Object nodo, List<String> ruta) {
        for (String paso : ruta) nodo = hijos(nodo).get(paso);
        return nodo;
    }

    private static Object convertir(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isString()) return p.getAsString();
            try {
                return Long.parseLong(p.getAsString());
            } catch (NumberFormatException e) {
                return p.getAsDouble();
            }
        }
        Map<String, Object> nodo = new TreeMap<>();
        if (json.isJsonArray()) {
            int i = 0;
            for (JsonElement h : json.getAsJsonArray()) {
                Object v = convertir(h);
                if (v != null) nodo.put(String.valueOf(i), v);
                i++;
            }
        } else {
            for (Map.Entry<String, JsonElement> h : json.getAsJsonObject().entrySet()) {
                Object v = convertir(h.getValue());
                if (v != null) nodo.put(h.getKey(), v);
            }
        }
        return nodo.isEmpty() ? null : Collections.unmodifiableMap(nodo);
    }
}
