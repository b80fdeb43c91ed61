// Stand-in for Realm's io.realm.RealmQuery: filters the in-memory rows of the Realm stand-in by
// Java field name (reflection), because Realm's native library loads only on Android devices.
// Numbers are compared by value.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clase;
    private final List<E> base;
    private final List<Predicate<Object>> condiciones = new ArrayList<>();

    /** base null: the query runs over the realm's rows when findAll is called. */
    RealmQuery(Realm realm, Class<E> clase, List<E> base) {
        this.realm = realm;
        this.clase = clase;
        this.base = base;
    }

    public RealmQuery<E> equalTo(String campo, String valor) {
        return condicion(campo, v -> Objects.equals(v, valor));
    }

    public RealmQuery<E> equalTo(String campo, Integer valor) {
        return condicion(campo, v -> mismoNumero(v, valor));
    }

    public RealmQuery<E> equalTo(String campo, Long valor) {
        return condicion(campo, v -> mismoNumero(v, valor));
    }

    public RealmQuery<E> isNull(String campo) {
        return condicion(campo, Objects::isNull);
    }

    public RealmResults<E> findAll() {
        List<E> encontrados = new ArrayList<>();
        for (E e : base != null ? base : realm.alcanzables(clase)) {
            boolean cumple = true;
            for (Predicate<Object> c : condiciones) cumple &= c.test(e);
            if (cumple) encontrados.add(e);
        }
        return new RealmResults<>(realm, clase, encontrados);
    }

    private RealmQuery<E> condicion(String nombre, Predicate<Object> prueba) {
        Field f = Realm.campo(clase, nombre);
        condiciones.add(o -> prueba.test(Realm.leer(f, o)));
        return this;
    }

    private static boolean mismoNumero(Object valor, Number numero) {
        if (valor == null || numero == null) return valor == numero;
        if (!(valor instanceof Number)) return false;
        if (valor instanceof Double || valor instanceof Float) return ((Number) valor).doubleValue() == numero.doubleValue();
        return ((Number) valor).longValue() == numero.longValue();
    }
}
