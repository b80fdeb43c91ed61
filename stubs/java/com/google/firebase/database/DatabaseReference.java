// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree of
// the FirebaseDatabase stand-in, because the realtime database client is not served on Maven.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase db;
    private final List<String> ruta;

    DatabaseReference(FirebaseDatabase db, List<String> ruta) {
        this.db = db;
        this.ruta = ruta;
    }

    public DatabaseReference child(String camino) {
        List<String> nueva = new ArrayList<>(ruta);
        for (String paso : camino.split("/")) if (!paso.isEmpty()) nueva.add(paso);
        return new DatabaseReference(db, Collections.unmodifiableList(nueva));
    }

    public FirebaseDatabase getDatabase() {
        return db;
    }

    public ValueEventListener addValueEventListener(ValueEventListener oyente) {
        db.anadir(ruta, oyente, false);
        return oyente;
    }

    public ChildEventListener addChildEventListener(ChildEventListener oyente) {
        db.anadir(ruta, oyente, true);
        return oyente;
    }

    public void removeEventListener(ValueEventListener oyente) {
        db.quitar(ruta, oyente, false);
    }

    public void removeEventListener(ChildEventListener oyente) {
        db.quitar(ruta, oyente, true);
    }
}
