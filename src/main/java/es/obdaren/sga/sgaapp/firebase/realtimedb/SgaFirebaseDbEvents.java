/*
 * Keeps one Firebase Realtime Database reference together with the listener objects that
 * SgaFirebaseRealTimeDB creates, so they can be detached from and reattached to their paths as a
 * group. Each listener field belongs to one fixed path: urlcloud, oopp, campref, or one of five
 * nodes under catalogo. removeEvents and addEvents walk the same fields in the same order with the
 * same paths. The reference must be assigned before either method runs while any listener field is
 * non-null.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Holds the shared database reference and every listener registered by SgaFirebaseRealTimeDB, so
 * the same instances can later be detached and attached again.
 */
public class SgaFirebaseDbEvents {

    /**
     * Root reference that every path here is built from with child(); SgaFirebaseRealTimeDB also
     * registers on it directly.
     */
    public DatabaseReference mDatabase = null;

    /**
     * Stays null until creaEventListenerUrlCloud() sets it, and a null field is treated as nothing
     * to detach or attach.
     */
    public ValueEventListener velUrlCloud1 = null;

    /**
     * Both urlcloud value listeners sit on the same node; package access is enough because
     * SgaFirebaseRealTimeDB is in this package.
     */
    ValueEventListener velUrlCloud2 = null;

    public ChildEventListener celOopp = null;
    public ChildEventListener celCampref = null;
    /**
     * campref carries two listeners, the child listener above and this value listener, and each is
     * detached and attached separately.
     */
    public ValueEventListener velCampref = null;
    public ChildEventListener celMotivoFoto = null;
    public ChildEventListener celMotivoFotoCts = null;
    public ChildEventListener celTipoCultivo = null;
    public ChildEventListener celPractiAgro = null;
    public ChildEventListener celEstDesaCult = null;


    /**
     * Detaches every non-null listener from its path but leaves the fields set, so a later
     * addEvents can attach the very same instances again.
     */
    public void removeEvents() {
        if (velUrlCloud1 != null)
            mDatabase.child("urlcloud").removeEventListener(velUrlCloud1);

        if (velUrlCloud2 != null)
            mDatabase.child("urlcloud").removeEventListener(velUrlCloud2);

        if (celOopp != null)
            mDatabase.child("oopp").removeEventListener(celOopp);

        if (celCampref != null)
            mDatabase.child("campref").removeEventListener(celCampref);

        if (velCampref != null)
            mDatabase.child("campref").removeEventListener(velCampref);

        // Catalogue listeners sit one level deeper, under catalogo, and these child names must
        // match the ones used when SgaFirebaseRealTimeDB registers them.
        if (celMotivoFoto != null)
            mDatabase.child("catalogo").child("MOTIVOFOTO").removeEventListener(celMotivoFoto);

        if (celMotivoFotoCts != null)
            mDatabase.child("catalogo").child("MOTIVOFOTOCTS").removeEventListener(celMotivoFotoCts);

        if (celTipoCultivo != null)
            mDatabase.child("catalogo").child("TIPOCULTIVO").removeEventListener(celTipoCultivo);

        if (celPractiAgro != null)
            mDatabase.child("catalogo").child("PRACTIAGRO").removeEventListener(celPractiAgro);

        if (celEstDesaCult != null)
            mDatabase.child("catalogo").child("ESTDESACULT").removeEventListener(celEstDesaCult);
    }

    /**
     * Attaches again, each to the path removeEvents detaches it from, the listeners that were
     * registered; a null field is skipped.
     */
    public void addEvents() {
        if (velUrlCloud1 != null)
            mDatabase.child("urlcloud").addValueEventListener(velUrlCloud1);

        if (velUrlCloud2 != null)
            mDatabase.child("urlcloud").addValueEventListener(velUrlCloud2);

        if (celOopp != null)
            mDatabase.child("oopp").addChildEventListener(celOopp);

        if (celCampref != null)
            mDatabase.child("campref").addChildEventListener(celCampref);

        if (velCampref != null)
            mDatabase.child("campref").addValueEventListener(velCampref);

        if (celMotivoFoto != null)
            mDatabase.child("catalogo").child("MOTIVOFOTO").addChildEventListener(celMotivoFoto);

        if (celMotivoFotoCts != null)
            mDatabase.child("catalogo").child("MOTIVOFOTOCTS").addChildEventListener(celMotivoFotoCts);

        if (celTipoCultivo != null)
            mDatabase.child("catalogo").child("TIPOCULTIVO").addChildEventListener(celTipoCultivo);

        if (celPractiAgro != null)
            mDatabase.child("catalogo").child("PRACTIAGRO").addChildEventListener(celPractiAgro);

        if (celEstDesaCult != null)
            mDatabase.child("catalogo").child("ESTDESACULT").addChildEventListener(celEstDesaCult);
    }

}
