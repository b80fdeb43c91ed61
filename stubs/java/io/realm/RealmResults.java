// Stand-in for Realm's io.realm.RealmResults: a read-only list of the rows a query of the Realm
// stand-in found (taken when findAll ran), because Realm's native library loads only on Android
// devices.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clase;
    private final List<E> filas;

    RealmResults(Realm realm, Class<E> clase, List<E> filas) {
        this.realm = realm;
        this.clase = clase;
        this.filas = filas;
    }

    @Override
    public E get(int indice) {
        return filas.get(indice);
    }

    @Override
    public int size() {
        return filas.size();
    }

    public E first() {
        if (filas.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return filas.get(0);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, clase, filas);
    }
}
