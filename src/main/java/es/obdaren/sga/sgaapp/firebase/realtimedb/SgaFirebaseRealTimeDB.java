/*
 * Mirrors parts of a Firebase Realtime Database tree into a local SQLite store and into app
 * preferences. Each crea method builds an anonymous listener, stores it in the shared
 * SgaFirebaseDbEvents holder so it can later be detached, and registers it on its path. Child
 * listeners insert added children, falling back to an update when the insert hits a constraint,
 * update changed children and delete removed ones; value listeners rewrite a whole node. Every
 * write opens the static OperacionesBD, performs one operation and closes it again, so setLocalBd
 * must run before any listener that writes locally receives an event.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.CamPrefBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.EstDesaCultBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoCtsBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.PractiAgroBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.TipoCultivoBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.UrlCloudBean;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;

public class SgaFirebaseRealTimeDB {

    /**
     * Holder passed in by the caller; its mDatabase reference must already be set when any crea
     * method runs, since each one registers on mDatabase.mDatabase.
     */
    private SgaFirebaseDbEvents mDatabase;

    /**
     * Static, so it is shared by every instance of this class and created at most once by
     * setLocalBd; later calls with another context keep the first instance.
     */
    private static OperacionesBD localDb  = null;

    public SgaFirebaseRealTimeDB(SgaFirebaseDbEvents db) {
        mDatabase = db;
    }

    /**
     * Must run before the first event reaches any listener here except velUrlCloud2, because those
     * handlers call localDb without a null check.
     */
    public void setLocalBd(Context context) {
        if (localDb == null)
            localDb = new OperacionesBD(context);
    }

    /**
     * Creates velUrlCloud1, which copies the whole urlcloud node into the local store on the first
     * read and on every later change. Calling it again replaces the field, so removeEvents would
     * then detach only the newest listener.
     */
    public void creaEventListenerUrlCloud() {

        mDatabase.velUrlCloud1 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Fields of the node are mapped onto UrlCloudBean by name; a missing node yields
                // null, which is handed to actualizaUrlCloud as is.
                UrlCloudBean urlCloudBean = snapshot.getValue(UrlCloudBean.class);
                localDb.open();
                localDb.actualizaUrlCloud(urlCloudBean);
                localDb.close();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.mDatabase.child("urlcloud").addValueEventListener(mDatabase.velUrlCloud1);
    }

    /**
     * Overload that does not use the local database: velUrlCloud2 reads the same urlcloud node but
     * only stores photos_option_available in preferences, through the context captured here for as
     * long as the listener stays attached.
     */
    public void creaEventListenerUrlCloud(final Context context) {

        mDatabase.velUrlCloud2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                UrlCloudBean urlCloudBean = snapshot.getValue(UrlCloudBean.class);
                // A missing "urlcloud" node makes getValue return null, in which case nothing is
                // stored.
                if (urlCloudBean != null)
                    PreferencesUtils.updateKeyValue(context, "photos_option_available", urlCloudBean.getPhotos_option_available());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.mDatabase.child("urlcloud").addValueEventListener(mDatabase.velUrlCloud2);
    }

    /**
     * Keeps local oopp rows in step with the children of the oopp node. On attach, Firebase
     * delivers each existing child through onChildAdded, so the first sync also goes through the
     * insert path.
     */
    public void creaEventListenerOopp() {
        mDatabase.celOopp = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                OoppBean oopp = snapshot.getValue(OoppBean.class);
                localDb.open();
                // For a child that is already stored, for example when addEvents reattaches the
                // listener and every existing child is delivered again, the insert raises the
                // constraint exception and the catch below takes over.
                try {
                    localDb.insertaOopp(oopp);
                }
                catch (SQLiteConstraintException e) {
                    // Already stored locally: update it instead
                    localDb.actualizaOopp(oopp);
                }
                localDb.close();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                // A change is reported only for a child first delivered through onChildAdded, so
                // the row was already inserted or updated there and a plain update is used.
                OoppBean oopp = snapshot.getValue(OoppBean.class);
                localDb.open();
                localDb.actualizaOopp(oopp);
                localDb.close();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                // The removed child's snapshot still carries its last data, and that bean is what
                // eliminaOopp receives.
                OoppBean oopp = snapshot.getValue(OoppBean.class);
                localDb.open();
                localDb.eliminaOopp(oopp);
                localDb.close();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.mDatabase.child("oopp").addChildEventListener(mDatabase.celOopp);
    }

    /**
     * Registers two listeners on campref: a value listener that passes every child through
     * actualizaCamPref, and a child listener that inserts, updates or deletes single entries. When
     * both are attached, each existing entry is written by both of them, once per listener.
     */
    public void creaEventListenerCamPref() {

        mDatabase.velCampref = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Walks the direct children of campref; an empty or missing node has no children,
                // so nothing is written.
                for (DataSnapshot campref: snapshot.getChildren()) {
                    CamPrefBean camPref = campref.getValue(CamPrefBean.class);
                    if (snapshot.getValue() != null) {
                        // The store is opened and closed once per child, so a node with 20
                        // children costs 20 open and close pairs on every change.
                        localDb.open();
                        localDb.actualizaCamPref(camPref);
                        localDb.close();
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // The value listener is registered before the child listener, and both are kept in the
        // holder so removeEvents can detach each one.
        mDatabase.mDatabase.child("campref").addValueEventListener(mDatabase.velCampref);

        mDatabase.celCampref = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                // Same insert-then-update fallback as for oopp, triggered by the constraint
                // exception from insertaCamPref.
                CamPrefBean campref = snapshot.getValue(CamPrefBean.class);
                localDb.open();
                try {
                    localDb.insertaCamPref(campref);
                }
                catch (SQLiteConstraintException e) {
                    localDb.actualizaCamPref(campref);
                }
                localDb.close();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                CamPrefBean campref = snapshot.getValue(CamPrefBean.class);
                localDb.open();
                localDb.actualizaCamPref(campref);
                localDb.close();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                // The last data of the removed entry is what eliminaCamPref receives; the value
                // listener above also fires on this removal but only rewrites the entries that
                // remain.
                CamPrefBean campref = snapshot.getValue(CamPrefBean.class);
                localDb.open();
                localDb.eliminaCamPref(campref);
                localDb.close();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.mDatabase.child("campref").addChildEventListener(mDatabase.celCampref);
    }

    /**
     * Registers the five catalogue listeners one after another; each is independent and stored in
     * its own holder field, so removeEvents and addEvents handle them individually.
     */
    public void creaEventListenerCatalogos() {
        creaEventListenerCatalogoMotivoFoto();
        creaEventListenerCatalogoMotivoCtsFoto();
        creaEventListenerCatalogoTipoCultivo();
        creaEventListenerCatalogoPractiAgro();
        creaEventListenerCatalogoEstDesaCult();
    }

    /**
     * Each catalogue method follows the same scheme for one node under catalogo: an added child is
     * inserted, or updated when the insert raises SQLiteConstraintException; a changed child is
     * updated; a removed child is deleted.
     */
    public void creaEventListenerCatalogoMotivoFoto() {

        mDatabase.celMotivoFoto = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                MotivoFotoBean bean = snapshot.getValue(MotivoFotoBean.class);
                localDb.open();
                try {
                    // If this row already exists locally, for instance after the listener is
                    // reattached, the constraint exception sends the bean to actualizaMotivoFoto
                    // instead.
                    localDb.insertaMotivoFoto(bean);
                }
                catch (SQLiteConstraintException e) {
                    localDb.actualizaMotivoFoto(bean);
                }
                localDb.close();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                MotivoFotoBean bean = snapshot.getValue(MotivoFotoBean.class);
                localDb.open();
                localDb.actualizaMotivoFoto(bean);
                localDb.close();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                MotivoFotoBean bean = snapshot.getValue(MotivoFotoBean.class);
                localDb.open();
                localDb.eliminaMotivoFoto(bean);
                localDb.close();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // This path must match the one removeEvents and addEvents use for celMotivoFoto, otherwise
        // the listener could not be detached from it.
        mDatabase.mDatabase.child("catalogo").child("MOTIVOFOTO").addChildEventListener(mDatabase.celMotivoFoto);
    }

    /**
     * Same scheme for catalogo/MOTIVOFOTOCTS, kept in celMotivoFotoCts and written through the
     * MotivoFotoCts operations of the local store.
     */
    public void creaEventListenerCatalogoMotivoCtsFoto() {

        mDatabase.celMotivoFotoCts = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                MotivoFotoCtsBean bean = snapshot.getValue(MotivoFotoCtsBean.class);
                localDb.open();
                try {
                    localDb.insertaMotivoFotoCts(bean);
                }
                catch (SQLiteConstraintException e) {
                    localDb.actualizaMotivoFotoCts(bean);
                }
                localDb.close();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                MotivoFotoCtsBean bean = snapshot.getValue(MotivoFotoCtsBean.class);
                localDb.open();
                localDb.actualizaMotivoFotoCts(bean);
                localDb.close();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                MotivoFotoCtsBean bean = snapshot.getValue(MotivoFotoCtsBean.class);
                localDb.open();
                localDb.eliminaMotivoFotoCts(bean);
                localDb.close();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // The path again has to agree with the one SgaFirebaseDbEvents uses for celMotivoFotoCts.
        mDatabase.mDatabase.child("catalogo").child("MOTIVOFOTOCTS").addChildEventListener(mDatabase.celMotivoFotoCts);
    }

    /**
     * Same scheme for catalogo/TIPOCULTIVO, kept in celTipoCultivo.
     */
    public void creaEventListenerCatalogoTipoCultivo() {

        mDatabase.celTipoCultivo = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                TipoCultivoBean bean = snapshot.getValue(TipoCultivoBean.class);
                localDb.open();
                try {
                    // An existing row makes this insert fail with a constraint error, and the
                    // catch below updates it with the same bean.
                    localDb.insertaTipoCultivo(bean);
                }
                catch (SQLiteConstraintException e) {
                    localDb.actualizaTipoCultivo(bean);
                }
                localDb.close();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                TipoCultivoBean bean = snapshot.getValue(TipoCultivoBean.class);
                localDb.open();
                localDb.actualizaTipoCultivo(bean);
                localDb.close();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                TipoCultivoBean bean = snapshot.getValue(TipoCultivoBean.class);
                localDb.open();
                localDb.eliminaTipoCultivo(bean);
                localDb.close();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.mDatabase.child("catalogo").child("TIPOCULTIVO").addChildEventListener(mDatabase.celTipoCultivo);
    }

    /**
     * Same scheme for catalogo/PRACTIAGRO, kept in celPractiAgro.
     */
    public void creaEventListenerCatalogoPractiAgro() {

        mDatabase.celPractiAgro = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                PractiAgroBean bean = snapshot.getValue(PractiAgroBean.class);
                localDb.open();
                try {
                    localDb.insertaPractiAgro(bean);
                }
                catch (SQLiteConstraintException e) {
                    localDb.actualizaPractiAgro(bean);
                }
                localDb.close();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                PractiAgroBean bean = snapshot.getValue(PractiAgroBean.class);
                localDb.open();
                localDb.actualizaPractiAgro(bean);
                localDb.close();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                PractiAgroBean bean = snapshot.getValue(PractiAgroBean.class);
                localDb.open();
                // The snapshot of a removed child still holds its last data, which is mapped to
                // the bean passed here.
                localDb.eliminaPractiAgro(bean);
                localDb.close();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        mDatabase.mDatabase.child("catalogo").child("PRACTIAGRO").addChildEventListener(mDatabase.celPractiAgro);
    }

    /**
     * Same scheme for catalogo/ESTDESACULT, the last of the five listeners registered by
     * creaEventListenerCatalogos.
     */
    public void creaEventListenerCatalogoEstDesaCult() {

        mDatabase.celEstDesaCult = new ChildEventListener() {

            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                EstDesaCultBean bean = snapshot.getValue(EstDesaCultBean.class);
                localDb.open();
                try {
                    localDb.insertaEstDesaCult(bean);
                }
                catch (SQLiteConstraintException e) {
                    localDb.actualizaEstDesaCult(bean);
                }
                localDb.close();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                EstDesaCultBean bean = snapshot.getValue(EstDesaCultBean.class);
                localDb.open();
                localDb.actualizaEstDesaCult(bean);
                localDb.close();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                EstDesaCultBean bean = snapshot.getValue(EstDesaCultBean.class);
                localDb.open();
                localDb.eliminaEstDesaCult(bean);
                localDb.close();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        // Registering stores nothing locally by itself; rows appear only once Firebase delivers
        // the existing children to onChildAdded.
        mDatabase.mDatabase.child("catalogo").child("ESTDESACULT").addChildEventListener(mDatabase.celEstDesaCult);
    }

}
