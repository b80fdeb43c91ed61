// Stand-in for Realm's io.realm.Realm: an in-memory object store, because Realm's native library
// loads only on Android devices. Rows are the app's own instances, kept per configuration name for
// the life of the process, so setters act on the stored rows. Thread confinement is not enforced.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static boolean iniciado;
    private static RealmConfiguration porDefecto;
    private static final Map<String, List<RealmObject>> ALMACENES = new HashMap<>();
    private static final Map<String, Realm> ABIERTAS = new HashMap<>();

    private final String nombre;
    private final List<RealmObject> filas;
    private int referencias = 1;
    private boolean enTransaccion;

    private Realm(String nombre) {
        this.nombre = nombre;
        filas = ALMACENES.computeIfAbsent(nombre, k -> new ArrayList<>());
    }

    static synchronized boolean isIniciado() {
        return iniciado;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        // Only marks the store as started. The context is checked for null and otherwise ignored,
        // whereas Realm uses it to load its native library and locate its files.
        iniciado = true;
        if (porDefecto == null) porDefecto = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuracion) {
        if (configuracion == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        porDefecto = configuracion;
    }

    /** One instance per configuration, counted: each call adds a reference that close() releases. */
    public static synchronized Realm getDefaultInstance() {
        if (porDefecto == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        // One instance per configuration name is shared by every thread, whereas Realm keeps a
        // separate counted instance for each thread. So a close() on any thread releases a
        // reference from the same count.
        Realm r = ABIERTAS.get(porDefecto.nombre);
        if (r == null) ABIERTAS.put(porDefecto.nombre, r = new Realm(porDefecto.nombre));
        else r.referencias++;
        return r;
    }

    /** Nothing to compact in memory; like a file, it cannot be compacted while an instance is open. */
    public static synchronized boolean compactRealm(RealmConfiguration configuracion) {
        return !ABIERTAS.containsKey(configuracion.nombre);
    }

    public void close() {
        synchronized (Realm.class) {
            if (referencias > 0 && --referencias == 0) ABIERTAS.remove(nombre, this);
        }
    }

    public boolean isEmpty() {
        comprobarAbierta();
        synchronized (filas) {
            return filas.isEmpty();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clase) {
        comprobarAbierta();
        return new RealmQuery<>(this, clase, null);
    }

    /** A throwing transaction restores every stored row and field as they were, then rethrows. */
    public void executeTransaction(Transaction transaccion) {
        if (transaccion == null) throw new IllegalArgumentException("Transaction should not be null");
        comprobarAbierta();
        synchronized (filas) {
            if (enTransaccion) throw new IllegalStateException("The Realm is already in a write transaction");
            List<Runnable> deshacer = instantanea();
            enTransaccion = true;
            try {
                transaccion.execute(this);
            } catch (Throwable e) {
                // Objects created during the failed transaction drop out of the rows but stay
                // readable and writable, whereas Realm invalidates them when the transaction is
                // cancelled.
                for (Runnable paso : deshacer) paso.run();
                throw e;
            } finally {
                enTransaccion = false;
            }
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clase, Object clavePrimaria) {
        comprobarTransaccion();
        Field clave = null;
        for (Field f : campos(clase)) if (f.isAnnotationPresent(PrimaryKey.class)) clave = f;
        if (clave == null) throw new IllegalStateException(clase.getSimpleName() + " has no primary key defined.");
        for (E e : alcanzables(clase)) {
            if (Objects.equals(leer(clave, e), clavePrimaria)) {
                // A repeated key throws IllegalArgumentException here, whereas Realm throws its
                // RealmPrimaryKeyConstraintException.
                throw new IllegalArgumentException("Primary key value already exists: " + clavePrimaria);
            }
        }
        try {
            E objeto = clase.getDeclaredConstructor().newInstance();
            clave.set(objeto, clavePrimaria);
            filas.add(objeto);
            return objeto;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteAll() {
        comprobarTransaccion();
        // Only empties the row list. Objects already handed out stay readable and writable,
        // whereas Realm invalidates deleted objects so that later access to them throws.
        filas.clear();
    }

    /** Stored rows of the class, plus objects of the class held in RealmList fields of stored rows. */
    <E> List<E> alcanzables(Class<E> clase) {
        List<E> encontrados = new ArrayList<>();
        synchronized (filas) {
            for (RealmObject fila : filas) recoger(fila, clase, encontrados);
        }
        return encontrados;
    }

    private static <E> void recoger(Object objeto, Class<E> clase, List<E> encontrados) {
        for (E e : encontrados) if (e == objeto) return;
        if (clase.isInstance(objeto)) encontrados.add(clase.cast(objeto));
        for (Field f : campos(objeto.getClass())) {
            if (leer(f, objeto) instanceof RealmList) {
                for (Object hijo : (RealmList<?>) leer(f, objeto)) recoger(hijo, clase, encontrados);
            }
        }
    }

    private List<Runnable> instantanea() {
        List<Runnable> deshacer = new ArrayList<>();
        List<RealmObject> copiaFilas = new ArrayList<>(filas);
        deshacer.add(() -> { filas.clear(); filas.addAll(copiaFilas); });
        for (RealmObject objeto : alcanzables(RealmObject.class)) {
            for (Field f : campos(objeto.getClass())) {
                Object valor = leer(f, objeto);
                if (valor instanceof RealmList) {
                    RealmList<Object> lista = (RealmList<Object>) valor;
                    List<Object> copia = new ArrayList<>(lista);
                    deshacer.add(() -> { lista.clear(); lista.addAll(copia); });
                }
                deshacer.add(() -> {
                    try {
                        f.set(objeto, valor);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
        }
        return deshacer;
    }

    private void comprobarAbierta() {
        synchronized (Realm.class) {
            if (referencias == 0) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void comprobarTransaccion() {
        comprobarAbierta();
        if (!enTransaccion) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    /** Instance fields of the class and its superclasses up to RealmObject. */
    static List<Field> campos(Class<?> clase) {
        List<Field> campos = new ArrayList<>();
        for (Class<?> c = clase; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                f.setAccessible(true);
                campos.add(f);
            }
        }
        return campos;
    }

    static Field campo(Class<?> clase, String nombre) {
        for (Field f : campos(clase)) if (f.getName().equals(nombre)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + nombre + "' not found in class '" + clase.getSimpleName() + "'.");
    }

    static Object leer(Field f, Object objeto) {
        try {
            return f.get(objeto);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
