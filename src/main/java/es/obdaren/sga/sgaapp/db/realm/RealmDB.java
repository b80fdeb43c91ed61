/*
 * Keeps one shared, encrypted Realm in a static field and stores FotoRealm photos, each with its
 * list of MetadatoFotoRealm entries. A photo's sync state is the "sincronizada" flag ("N" pending,
 * "S" done), and a photo counts as deleted when fecBaja holds a date. insertaFotoBean creates
 * photos as pending, and fotosSinSincronizar turns pending rows into upload (tipoSinc 1) or
 * deletion (tipoSinc 2) tasks. sincronizaInsertaFotoBean and sincronizaBajaInsertaFotoBean then
 * flip those rows to "S". Every instance method uses the static realmDB, so the constructor or
 * getRealmDB must have run on the calling thread first. Photos are found by nombreIdLocal or by
 * idCloud, and their image files on disk are named after nombreIdLocal, with "_th" added for the
 * thumbnail.
 */
package es.obdaren.sga.sgaapp.db.realm;

import android.content.Context;
import android.util.Log;

import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.beans.InsertFotMetadatoBean;
import es.obdaren.sga.sgaapp.restclients.response.ObjectIdBean;
import es.obdaren.sga.sgaapp.task.SincronizaFotosTaskBean;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class RealmDB {

    /**
     * Needed by open() to get the Realm and by ajustaFileSizeFoto for the file utilities.
     */
    private Context ctx;
    /**
     * Shared by every RealmDB and by the static helpers; it always holds the instance from the
     * most recent getRealmDB call.
     */
    private static Realm realmDB;
    /**
     * Built once and reused both for the default configuration and by compact().
     */
    private static RealmConfiguration realmConfiguration;

    public RealmDB(Context context) {
        ctx = context;
        open();
    }

    /**
     * Realm.init and the configuration only run while realmDB is still null, but every call still
     * fetches Realm.getDefaultInstance() and overwrites the static field with it.
     */
    public static Realm getRealmDB(Context context) {

        if (realmDB == null) {
            Realm.init(context);
            if (realmConfiguration == null) {
                // The schema version and migration come from RealmHelper and the key from
                // RealmKey. UI-thread reads and writes are allowed, so the synchronous queries and
                // transactions below may run on the main thread.
                realmConfiguration = new RealmConfiguration.Builder()
                        .name(RealmHelper.DATABASE_NAME)
                        .schemaVersion(RealmHelper.DATABASE_VERSION)
                        .migration(new RealmHelper())
                        .allowWritesOnUiThread(true)
                        .allowQueriesOnUiThread(true)
                        .encryptionKey(RealmKey.getKey(context))
                        .build();

                // getDefaultInstance() below relies on this default configuration being set.
                Realm.setDefaultConfiguration(realmConfiguration);
            }
        }

        realmDB = Realm.getDefaultInstance();
        return realmDB;
    }

    /**
     * True when the Realm holds no objects of any class; it needs open() to have run first.
     */
    public boolean isEmpty(){
        return realmDB.isEmpty();
    }

    public void open() {
        getRealmDB(ctx);
    }

    public void close() {
        realmDB.close();
    }

    /**
     * Rebuilds the same configuration when it is missing and asks Realm.compactRealm to shrink the
     * file. Both a false result and an exception are only printed or logged, so the caller never
     * learns whether compaction worked.
     */
    public void compact(Context contexto) {
        System.out.println("Entrando en COMPACT");
        try {
            if (realmConfiguration==null) {
                System.out.println("COMPACT CONF NULA, se configura");
                realmConfiguration = new RealmConfiguration.Builder()
                        .name(RealmHelper.DATABASE_NAME)
                        .schemaVersion(RealmHelper.DATABASE_VERSION)
                        .migration(new RealmHelper())
                        .allowWritesOnUiThread(true)
                        .allowQueriesOnUiThread(true)
                        .encryptionKey(RealmKey.getKey(contexto))
                        .build();
            }
            System.out.println("Antes COMPACT");
            Log.e("REALMDB_CLOSE", "Antes de compactar :"+realmConfiguration.getAssetFilePath());
            boolean resultado = Realm.compactRealm(realmConfiguration);
            if (resultado) {
                System.out.println("COMPACT OK");
                Log.e("REALMDB_CLOSE", "Compactado correcto :"+realmConfiguration.getAssetFilePath());
            } else {
              System.out.println("COMPACT ERROR");
                Log.e("REALMDB_CLOSE", "Error al compactar :"+realmConfiguration.getAssetFilePath());
            }
        } catch (Exception e) {
            System.out.println("COMPACT EXCEPTION");
            e.printStackTrace();
        }
        System.out.println("Saliendo COMPACT ");
    }


    /**
     * Deletes each photo's image and thumbnail files, then wipes the whole Realm inside the same
     * transaction. If the transaction fails, the files are already gone.
     */
    public static void deleteAllPhoto(Context ctx) {
        final RealmResults<FotoRealm> fotos = getRealmDB(ctx).where(FotoRealm.class).findAll();

        getRealmDB(ctx).executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (FotoRealm photo : fotos) {
                    String nombreLocal = photo.getNombreIdLocal();
                    // Each photo has two files, the image named nombreIdLocal and its thumbnail
                    // named nombreIdLocal plus "_th".
                    FicheroUtils.borraFicheroFile(nombreLocal+ "_th");
                    FicheroUtils.borraFicheroFile(nombreLocal);
                }

                final RealmResults<MetadatoFotoRealm> metadatos = getRealmDB(ctx).where(MetadatoFotoRealm.class).findAll();

                // deleteAll removes the objects of every class, not only FotoRealm, so the
                // metadata rows go as well.
                getRealmDB(ctx).deleteAll();
            }
        });
    }

    /**
     * Creates a new FotoRealm in one transaction, copies every field from the bean, attaches both
     * metadata lists and marks the photo pending.
     */
    public void insertaFotoBean(final InsertFotBean ifb) {
        realmDB.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // nombreIdLocal is passed as the primary-key value. A second insert with the same
                // name makes createObject throw, and executeTransaction then cancels the whole
                // write.
                FotoRealm foto = realmDB.createObject(FotoRealm.class, ifb.getNombreIdLocal());
                foto.setOopCodoop(ifb.getOopCodoop());
                foto.setCamCodigo(ifb.getCamCodigo());
                foto.setIdExp(ifb.getIdExp());
                foto.setTipo(ifb.getTipoExp());
                foto.setSolNumexp(ifb.getSolNumexp());
                foto.setSolCodigo(ifb.getSolCodigo());
                foto.setDexNexplo(ifb.getDexNexplo());
                foto.setRecCodigo(ifb.getRecCodigo());
                foto.setTsoCod(ifb.getTsoCod());
                foto.setNombre(ifb.getNombre());
                foto.setMotivo(ifb.getMotivo());
                foto.setObservaciones(ifb.getObservaciones());
                foto.setTipoDocum(ifb.getTipoDocum());
                foto.setFecDocum(ifb.getFecDocum());
                foto.setHoraDocum(ifb.getHoraDocum());
                foto.setUsuario(ifb.getUsuario());
                foto.setFormato(ifb.getFormato());
                foto.setDateTimeDigitilized(ifb.getDateTimeDigitilized());
                foto.setDateTimeOriginal(ifb.getDateTimeOriginal());
                foto.setGpsAltitude(ifb.getGpsAltitude());
                foto.setGpsAltitudeRef(ifb.getGpsAltitudeRef());
                foto.setGpsLatitude(ifb.getGpsLatitude());
                foto.setGpsLatitudeRef(ifb.getGpsLatitudeRef());
                foto.setGpsLongitude(ifb.getGpsLongitude());
                foto.setGpsLongitudeRef(ifb.getGpsLongitudeRef());
                foto.setGpsImgDirection(ifb.getGpsImgDirection());
                foto.setGpsDateStamp(ifb.getGpsDateStamp());
                foto.setGpsTimeStamp(ifb.getGpsTimeStamp());
                foto.setMake(ifb.getMake());
                foto.setModel(ifb.getModel());
                foto.setOrientation(ifb.getOrientation());
                // No image bytes are kept in the database. Uploads later read the photo from its
                // file, which ajustaFileSizeFoto resizes.
                foto.setImageContent(null);
                foto.setDistancia(ifb.getDistancia());
                foto.setFotoRequerida(ifb.getFotoRequerida());
                foto.setDistanciaFotoRequerida(ifb.getDistanciaFotoRequerida());
                foto.setDiferenciaOrientacionRequerida(ifb.getDiferenciaOrientacionRequerida());
                foto.setIdZonaRequerida(ifb.getIdZonaRequerida());
                foto.setMinPrecisionGPS(ifb.getMinPrecisionGPS());
                foto.setEstadoSensores(ifb.getEstadoSensores());
                foto.setCodPracticaAgronomica(ifb.getCodPracticaAgronomica());
                foto.setCodEstadoDesarrollo(ifb.getCodEstadoDesarrollo());
                foto.setfNumber(ifb.getfNumber());
                foto.setFocalLength(ifb.getFocalLength());
                foto.setFocalLength35(ifb.getFocalLength35());
                foto.setExposureTime(ifb.getExposureTime());
                foto.setPixelXDimension(ifb.getPixelXDimension());
                foto.setPixelYDimension(ifb.getPixelYDimension());
                foto.setDigitalZoomRatio(ifb.getDigitalZoomRatio());
                foto.setFlash(ifb.getFlash());
                foto.setTipoFoto(ifb.getTipoFoto());
                foto.setGrupoDistanciaFoto(ifb.getGrupoDistanciaFoto());
                foto.setObjetoLatitude(ifb.getObjetoLatitude());
                foto.setObjetoLongitude(ifb.getObjetoLongitude());
                foto.setApp(ifb.getApp());
                foto.setPlatform(ifb.getPlatform());
                foto.setAppVersion(ifb.getAppVersion());
                // "N" is what fotosSinSincronizar and existenFotosNoSincronizadas look for.
                foto.setSincronizada("N");
                // Each table metadata entry becomes an unmanaged MetadatoFotoRealm tagged with the
                // photo's name. Adding it to the managed metadatos list copies it into the Realm.
                for (InsertFotMetadatoBean meta : ifb.getMetadatosTabla()) {
                    System.out.println("getMetadatosTabla setIdFoto: "+ifb.getNombreIdLocal());
                    System.out.println("getMetadatosTabla  setExif: "+meta.getExif());
                    System.out.println("getMetadatosTabla setMetadato: "+meta.getNombre());
                    System.out.println("getMetadatosTabla setMetadatoValor: "+meta.getValor());
                    System.out.println("-----------------------------------------------: ");
                    MetadatoFotoRealm metadatoFoto = new MetadatoFotoRealm();
                    metadatoFoto.setExif(meta.getExif());
                    metadatoFoto.setIdFoto(ifb.getNombreIdLocal());
                    metadatoFoto.setMetadato(meta.getNombre());
                    metadatoFoto.setMetadatoValor(meta.getValor());
                    foto.getMetadatos().add(metadatoFoto);
                }
                System.out.println("-----------------------------------------------: ");
                System.out.println("-----------------------------------------------: ");
                System.out.println("-----------------------------------------------: ");
                // EXIF entries are appended after the table entries in the same list. Both lists
                // are iterated without a null check, so a null list throws and cancels the insert.
                for (InsertFotMetadatoBean meta : ifb.getMetadatosEXIF()) {
                    System.out.println("getMetadatosEXIF setIdFoto: "+ Objects.toString(ifb.getNombreIdLocal(),"getNombreIdLocal nulo"));
                    System.out.println("getMetadatosEXIF  setExif: "+Objects.toString(meta.getExif(),"getExif nulo"));
                    System.out.println("getMetadatosEXIF setMetadato: "+Objects.toString(meta.getNombre(),"getNombre nulo"));
                    System.out.println("getMetadatosEXIF setMetadatoValor: "+Objects.toString(meta.getValor(),"getValor nulo"));
                    System.out.println("-----------------------------------------------: ");
                    MetadatoFotoRealm metadatoFoto = new MetadatoFotoRealm();
                    metadatoFoto.setExif(meta.getExif());
                    metadatoFoto.setIdFoto(ifb.getNombreIdLocal());
                    metadatoFoto.setMetadato(meta.getNombre());
                    metadatoFoto.setMetadatoValor(meta.getValor());
                    foto.getMetadatos().add(metadatoFoto);
                }
                // The message id, proposed photo and request id are optional and are only written
                // when the bean carries them.
                if (ifb.getMessagePushBean()!=null) {
                    foto.setMessageId(ifb.getMessagePushBean().getMensajeId());
                }

                if (ifb.getFotoPropuesta()!=null) {
                    foto.setFotoPropuesta(ifb.getFotoPropuesta());
                }

                if (ifb.getIdPeticionFoto()!=null) {
                    foto.setIdPeticionFoto(ifb.getIdPeticionFoto());
                }
            }
        });
    }

    /**
     * Called after an upload succeeds. Every row with this nombreIdLocal becomes "S" and gets the
     * cloud id that isFotoLocal, getFotoLocal and later deletion tasks use. An unknown name
     * matches nothing and changes nothing.
     */
    public void sincronizaInsertaFotoBean(final String nombre, final String idCloud) {
        realmDB.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("nombreIdLocal", nombre).findAll();
                for (int conta = 0; conta < fotos.size(); conta++) {
                    FotoRealm foto =  fotos.get(conta);
                    foto.setSincronizada("S");
                    foto.setIdCloud(idCloud);
                    // borrar el blob de la base de datos
                    foto.setImageContent(null);
                }
            }
        });
    }

    /**
     * Called after a deletion has been sent. Only the flag changes, so the row stays in place with
     * its fecBaja date as a record of the deleted photo.
     */
    public void sincronizaBajaInsertaFotoBean(final String nombre, final String idCloud) {
        realmDB.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("nombreIdLocal", nombre).findAll();
                for (int conta = 0; conta < fotos.size(); conta++) {
                    FotoRealm foto =  fotos.get(conta);
                    foto.setSincronizada("S");
                }
            }
        });
    }

    /**
     * Filters by expediente, then by recinto, and keeps only photos whose fecBaja is null or
     * empty. The returned objects are managed rows, valid only while this Realm is open and on
     * this thread.
     */
    public ArrayList<FotoRealm> getFotosLocales(String idExp, Long recCodigo) {
        ArrayList<FotoRealm> fotosLocales = new ArrayList<>();
        RealmResults<FotoRealm> expedientes = realmDB.where(FotoRealm.class).equalTo("idExp", idExp).findAll();
        RealmResults<FotoRealm> recintos =  expedientes.where().equalTo("recCodigo", recCodigo).findAll();

        for (int conta = 0; conta < recintos.size(); conta++) {
            if (recintos.get(conta).getFecBaja()==null||recintos.get(conta).getFecBaja().isEmpty()) {
                fotosLocales.add(recintos.get(conta));
            }
        }
        return fotosLocales;
    }

    /**
     * Builds the whole filtered list just to count it.
     */
    public int getNumFotosLocales(String idExp, Long recCodigo) {
        return getFotosLocales(idExp,recCodigo).size();
    }

    public boolean existenFotosNoSincronizadas() {
        boolean existen = false;

        RealmResults<FotoRealm> fotosN = realmDB.where(FotoRealm.class).equalTo("sincronizada", "N").findAll();
        for (int conta = 0; conta < fotosN.size(); conta++) {
            if (fotosN.get(conta).getFecBaja()!=null) {
                fotosN.get(conta).getFecBaja().isEmpty();
            }
        }

        RealmResults<FotoRealm> fotosS = realmDB.where(FotoRealm.class).equalTo("sincronizada", "S").findAll();
        for (int conta = 0; conta < fotosS.size(); conta++) {
            if (fotosS.get(conta).getFecBaja()!=null) {
                fotosS.get(conta).getFecBaja().isEmpty();
            }
        }

        // The answer rests only on this query. Any row still "N" makes it true, including
        // deletions queued by bajaInsertaFotoBeanNoSync.
        final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("sincronizada", "N").findAll();

        int numFotos = fotos.size();

        if (numFotos>0) {
            existen = true;
        }

        return existen;
    }

    /**
     * Maps each pending row to a sync task. A row with a non-empty fecBaja becomes a deletion
     * carrying its idCloud; any other row becomes an upload carrying an InsertFotBean copy of
     * itself.
     */
    public ArrayList<SincronizaFotosTaskBean> fotosSinSincronizar() {
        final ArrayList<SincronizaFotosTaskBean> fotosSincronizar = new ArrayList<>();

        final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("sincronizada", "N").findAll();

        for (int conta = 0; conta < fotos.size(); conta++) {
            final SincronizaFotosTaskBean foto = new SincronizaFotosTaskBean();
            foto.setTipo(fotos.get(conta).getTipo());
            foto.setNombreIdLocal(fotos.get(conta).getNombreIdLocal());
            // For example, a photo deleted offline has fecBaja "dd/MM/yyyy" and sincronizada "N",
            // so it lands here with tipoSinc 2.
            if (fotos.get(conta).getFecBaja()!=null&&!fotos.get(conta).getFecBaja().isEmpty()) {
                // es para eliminar la foto
                foto.setTipoSinc(2);
                ObjectIdBean oid = new ObjectIdBean(fotos.get(conta).getIdCloud());
                foto.setData(oid);
            } else {
                foto.setTipoSinc(1);
                foto.setFoto(new InsertFotBean(fotos.get(conta)));
            }
            fotosSincronizar.add(foto);
        }
        return fotosSincronizar;
    }

    /**
     * Only upload tasks (tipoSinc 1) get their file resized, because deletion tasks have no file
     * left on disk.
     */
    public void ajustaFileSizeFoto(ArrayList<SincronizaFotosTaskBean> fotosSincronizar) {
        for (SincronizaFotosTaskBean foto : fotosSincronizar) {
            if (foto.getTipoSinc()==1) {
                FicheroUtils.ajustaFileSizeB64StringPhoto(foto.getNombreIdLocal(),ctx);
            }
        }
    }



    /**
     * Unlike fotosSinSincronizar, pending deletions are included here as well, all of them as
     * InsertFotBean copies.
     */
    public ArrayList<InsertFotBean> listaFotosSinSincronizar() {
        final ArrayList<InsertFotBean> fotosSincronizar = new ArrayList<>();

        final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("sincronizada", "N").findAll();

        for (int conta = 0; conta < fotos.size(); conta++) {
            fotosSincronizar.add(new InsertFotBean(fotos.get(conta)));
        }
        return fotosSincronizar;
    }

    /* Leer la fecha de descarga de la fotografía */
    public String fechaDescargaFotoRealm(String nombreIdLocal) {

        // Returns the fecDescarga of the first matching row, as written by
        // actualizarFechaFotoRealm in "dd/MM/yyyy HH:mm:ss". It returns "" when the name is
        // unknown or the date was never set.
        final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("nombreIdLocal", nombreIdLocal).findAll();
        if (fotos!=null && !fotos.isEmpty()) {
            FotoRealm fotoRealm = fotos.first();
            String fecDesc = fotoRealm.getFecDescarga();
            if (fecDesc!=null) {
                return fecDesc;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Checks for an active photo with fotoRequerida 1 in this expediente and recinto. Here only a
     * null fecBaja counts as active, whereas getFotosLocales also accepts an empty string.
     */
    public boolean existeFotoPtoRequerido(String idExp, long recCodigo) {
        boolean existe = false;
        RealmResults<FotoRealm> fotosRealm = realmDB.where(FotoRealm.class).equalTo("idExp", idExp).findAll();
        fotosRealm = fotosRealm.where().equalTo("recCodigo", recCodigo)
                .equalTo("fotoRequerida",1)
                .isNull("fecBaja")
                .findAll();

        if (fotosRealm.size()>0) {
            existe=true;
        }
        return existe;
    }

    /**
     * A synced item that has a document id is matched on idCloud; any other item is matched on
     * nombreIdLocal.
     */
    public boolean isFotoLocal(FotografiaGeoBean item) {
        boolean esLocal = false;
        RealmResults<FotoRealm> fotosRealm ;
        if (item.getFotoSincronizada().equals("S")
            && item.getIdDocumento()!=null&&!item.getIdDocumento().isEmpty()) {
            String cloudId = item.getIdDocumento();
            // For example, "SGAAPP-abc123" becomes "abc123". An id that is exactly "SGAAPP-" is
            // left unchanged by the length check.
            if (cloudId.length()>7&&cloudId.startsWith("SGAAPP-")) {
                // tenemos el "SGAAPP-" al principio
                cloudId = cloudId.substring(7);
            }
            fotosRealm = realmDB.where(FotoRealm.class)
                    .equalTo("idCloud", cloudId)
                    .findAll();
            if (fotosRealm.size()!=0) {
                esLocal = true;
            }
        } else {
            String nombreLocal = item.getNombreIdLocal();
            fotosRealm = realmDB.where(FotoRealm.class)
                    .equalTo("nombreIdLocal", nombreLocal)
                    .findAll();
            if (fotosRealm.size()!=0) {
                esLocal = true;
            }
        }
        return esLocal;
    }

    /**
     * Uses the same lookup as isFotoLocal but returns the first matching row. When nothing matches
     * it returns a new, empty, unmanaged FotoRealm, never null.
     */
    public FotoRealm getFotoLocal(FotografiaGeoBean item) {

        FotoRealm foto = new FotoRealm();
        RealmResults<FotoRealm> fotosRealm ;

        if (item.getFotoSincronizada().equals("S")
                && item.getIdDocumento()!=null&&!item.getIdDocumento().isEmpty()) {
            String cloudId = item.getIdDocumento();
            if (cloudId.length()>7&&cloudId.startsWith("SGAAPP-")) {
                // tenemos el "SGAAPP-" al principio
                cloudId = cloudId.substring(7);
            }
            fotosRealm = realmDB.where(FotoRealm.class)
                    .equalTo("idCloud", cloudId)
                    .findAll();
            if (fotosRealm.size()!=0) {
                foto = fotosRealm.get(0);
            }
        } else {
            String nombreLocal = item.getNombreIdLocal();
            fotosRealm = realmDB.where(FotoRealm.class)
                    .equalTo("nombreIdLocal", nombreLocal)
                    .findAll();
            if (fotosRealm.size()!=0) {
                foto = fotosRealm.get(0);
            }
        }
        return foto;
    }

    /**
     * Deletion whose server side needs no further sync. It stamps fecBaja with today's date, marks
     * the row "S" so fotosSinSincronizar skips it, and removes both files. A failed file delete is
     * only printed, so the database change still commits.
     */
    public void bajaInsertaFotoBean(String nombre) {
        realmDB.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("nombreIdLocal", nombre).findAll();
                for (int conta = 0; conta < fotos.size(); conta++) {
                    FotoRealm foto =  fotos.get(conta);
                    foto.setFecBaja(new SimpleDateFormat("dd/MM/yyyy").format(new Date().getTime()));
                    foto.setSincronizada("S");
                    try {
                        FicheroUtils.borraFicheroFile(foto.getNombreIdLocal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FicheroUtils.borraFicheroFile(foto.getNombreIdLocal()+ "_th");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same as bajaInsertaFotoBean except the row is set to "N". fotosSinSincronizar will then send
     * it as a deletion task (tipoSinc 2).
     */
    public void bajaInsertaFotoBeanNoSync(String nombre) {
        realmDB.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                final RealmResults<FotoRealm> fotos = realmDB.where(FotoRealm.class).equalTo("nombreIdLocal", nombre).findAll();
                for (int conta = 0; conta < fotos.size(); conta++) {
                    FotoRealm foto =  fotos.get(conta);
                    foto.setFecBaja(new SimpleDateFormat("dd/MM/yyyy").format(new Date().getTime()));
                    foto.setSincronizada("N");
                    try {
                        FicheroUtils.borraFicheroFile(foto.getNombreIdLocal());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        FicheroUtils.borraFicheroFile(foto.getNombreIdLocal()+ "_th");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Counts photos of one distance group in this expediente and recinto whose fecBaja is null.
     */
    public int getNumFotosLocalesGrupoRealizadas(String grupoDistancia, String idExp, long recCodigo) {
        RealmResults<FotoRealm> fotosRealm = realmDB.where(FotoRealm.class).equalTo("idExp", idExp).findAll();
        fotosRealm = fotosRealm.where().equalTo("recCodigo", recCodigo)
                .equalTo("grupoDistanciaFoto",grupoDistancia)
                .isNull("fecBaja")
                .findAll();
        return fotosRealm.size();
    }

    /**
     * For pending, undeleted photos of type "3" whose group is not already "0", "1" or "2", the
     * group number is folded into that range by taking it modulo 3.
     */
    public void arreglaGrupoDistancia(final String idExp, final long recCodigo) {
        realmDB.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<FotoRealm> fotosSinSync = realmDB.where(FotoRealm.class).equalTo("sincronizada", "N").equalTo("idExp",idExp).findAll();
                fotosSinSync =  fotosSinSync.where().equalTo("recCodigo", recCodigo).isNull("fecBaja").findAll();
                for (int conta = 0; conta < fotosSinSync.size(); conta++) {
                    FotoRealm foto =  fotosSinSync.get(conta);
                    if (foto.getTipoFoto().equals("3")
                        &&
                        !(foto.getGrupoDistanciaFoto().equals("0")
                            || foto.getGrupoDistanciaFoto().equals("1")
                            || foto.getGrupoDistanciaFoto().equals("2"))
                    ) {
                        // For example, "4" becomes "1", "5" becomes "2" and "6" becomes "0". A
                        // negative value such as "-1" gives -1, matches no branch and is left
                        // unchanged. A non-numeric value throws and cancels the whole transaction.
                        int grupo = Integer.parseInt(foto.getGrupoDistanciaFoto()) % 3;
                        if (grupo==0) {
                            foto.setGrupoDistanciaFoto("0");
                        };
                        if (grupo==1) {
                            foto.setGrupoDistanciaFoto("1");
                        };
                        if (grupo==2) {
                            foto.setGrupoDistanciaFoto("2");
                        };
                    }
                }
            }
        });
    }

    /**
     * The query runs outside the transaction. Only the first matching row gets the current time as
     * its download date, and an unknown name writes nothing.
     */
    public void actualizarFechaFotoRealm(String idNombre) {

        final RealmResults<FotoRealm> fotosRealm =  realmDB.where(FotoRealm.class).equalTo("nombreIdLocal", idNombre).findAll();
        if (fotosRealm != null && !fotosRealm.isEmpty()) {
            final Date fecha = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
            realmDB.executeTransaction(realm -> {
                FotoRealm foto = fotosRealm.first();
                foto.setFecDescarga(sdf.format(fecha));
            });
        }
    }

    /**
     * Only the first matching row is marked "S". Unlike sincronizaInsertaFotoBean, neither idCloud
     * nor the image content is touched.
     */
    public void sincronizaFotoDescarga(String idNombre) {
        final RealmResults<FotoRealm> fotosRealm =  realmDB.where(FotoRealm.class).equalTo("nombreIdLocal", idNombre).findAll();

        if (fotosRealm != null && !fotosRealm.isEmpty()) {
            realmDB.executeTransaction(realm -> {
                FotoRealm foto = fotosRealm.first();
                foto.setSincronizada("S");

            });
        }
    }
}
