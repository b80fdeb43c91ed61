/*
 * Wraps one SQLite connection from the shared MySqliteHelper and offers typed reads and writes for
 * the local tables: the APP settings row, USER accounts, OOPP entries, stored case files with
 * their plots and allegations, push messages, camera preferences, photo-reason and crop catalogs,
 * and UPDATE_CONTROL version markers. A caller builds an instance, calls open() or openRead() so
 * the database field is set, then runs operations, optionally between iniciaTransaccion,
 * confirmarTransaccion and cierraTransaccion in that order. Read methods reopen the connection
 * when it reports closed, while insert, update and delete methods use it as it is. Whole beans are
 * kept as Gson JSON in DATA columns beside a few plain columns used for filtering, and the catalog
 * list methods refill an empty catalog table from bundled JSON assets before querying again.
 */
package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.CredencialesBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.beans.OpcionExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RespuestaExpedienteBean;
import es.obdaren.sga.sgaapp.beans.UserBean;
import es.obdaren.sga.sgaapp.beans.VersionBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.RespuestaMessagePushBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.CamPrefBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.EstDesaCultBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoCtsBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.PractiAgroBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.TipoCultivoBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.UpgradeControlBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.UrlCloudBean;
import es.obdaren.sga.sgaapp.geometry.SgaGeometria;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class OperacionesBD {

    /**
     * Static, so the flag is shared by every instance in the process: the first checkEntornoBdApp
     * call clears it and every later call on any instance skips the version check.
     */
    private static Boolean checkEntorno = true; // Para evitar comprobaciones recurrentes

    private final String TAG = "OPERACIONESDB";

    /**
     * Used to open the bundled JSON assets in the load methods, to reach the photo store and show
     * a dialog during a reset; the preference getters near the end take their own Context argument
     * for resource fallbacks instead of this field.
     */
    private Context context;

    /**
     * Obtained through MySqliteHelper.getInstance rather than built here; both open methods and
     * close() act through this helper, and checkEntornoBdApp asks it to recreate the schema.
     */
    private MySqliteHelper dbHelper;
    /**
     * Null until open() or openRead() runs, and every operation goes through it. Read methods call
     * openRead() (the catalog list methods call open()) when isOpen() is false, but insert, update
     * and delete methods and the transaction methods do not, so a caller must open before writing.
     */
    private SQLiteDatabase database;

    public OperacionesBD(Context context) {
        this.context = context;
        this.dbHelper = MySqliteHelper.getInstance(context);
    }

    /**
     * Método para obtener una instancia de la base de datos
     */
    public void openRead(){
        // Replaces the field on every call; both open methods go through the same helper, so
        // calling open() later swaps in the writable connection for all following operations.
        this.database = dbHelper.getReadableDatabase();
    }
    public void open(){
        // Needed before any insert, update, delete or transaction in this class, because those
        // methods never reopen the connection themselves.
        this.database = dbHelper.getWritableDatabase();
    }

    /**
     * Método para cerrar la base de datos
     */
    public void close(){
        // Closes through the helper, not the field, so database keeps pointing at a closed
        // connection; the read methods notice this through isOpen() and reopen before querying.
        dbHelper.close();
    }

    public void checkEntornoBdApp() {
        // The flag is cleared before anything else, so even if the work below throws, the check is
        // not attempted again in this process.
        if (checkEntorno != null && checkEntorno){
            checkEntorno = false;
            VersionBean versionActual = getVersion();
            // Only a stored version whose text starts with "0." resets the data; for example
            // "0.9.1" resets while "7.5.0", the fallback getVersion returns when the APP query
            // throws, does not. The reset recreates the tables through the helper, then removes
            // stored photos through RealmDB, then shows the dialog, in that order.
            if (versionActual.getVersion().startsWith("0.")) {
                // Entorno de pruebas: Se regenera la base de datos (preferencias y expedientes)
                dbHelper.reCreate(database);
                RealmDB.deleteAllPhoto(context);
                MensajeAyuda.mostrar(context,"Actualización Base de Datos","Se ha reiniciado la base de datos de un entorno de pruebas a un entorno de producción.");
            } // Fin Condicion Entorno de pruebas
        }
    }

    public void iniciaTransaccion(){
        // Requires an open writable connection. Pair each call with confirmarTransaccion and then
        // cierraTransaccion; ending a transaction that was never confirmed rolls back every change
        // made inside it.
        this.database.beginTransactionNonExclusive();
    }
    public void cierraTransaccion(){
        // Must run once for each iniciaTransaccion, normally in a finally block; changes are
        // committed only if confirmarTransaccion ran first, otherwise they are rolled back.
        this.database.endTransaction();
    }
    /**
     * Marks the open transaction for commit when cierraTransaccion ends it; no further database
     * work should happen between the two calls.
     */
    public void confirmarTransaccion(){this.database.setTransactionSuccessful();}

    /****************************************************************************************************
     * Funciones de la tabla "USER"
     ***************************************************************************************************/
    public UserBean createUser(SgaUserDetails userDetails) {
        // Inserción en la tabla USER
        ContentValues valor = new ContentValues();
        // Row values come from the authenticated details: the uid becomes USERNAME, the id of the
        // selected OOPP entry becomes ULTOP, and the scope group and scope string are copied as
        // they are.
        valor.put("USERNAME", userDetails.getUid());
        valor.put("ULTOP", userDetails.getOp().getId());
        valor.put("GRUPOAMBITO", userDetails.getAmbitoOrg().getGrupoAmbito());
        valor.put("AMBITOORGSTRING", userDetails.getAmbitoOrgString());
        // Generación de claves para el usuario
        KeyPairGenerator generator = null;
        KeyPair pair = null;
        try {
            generator = KeyPairGenerator.getInstance("RSA");
            // A 2064-bit RSA pair is generated for this user. setLastUserLogin later encrypts with
            // OAEP and SHA-512 under this key, which caps the plaintext at 258 - 2*64 - 2 = 128
            // bytes, since 2064 bits are 258 bytes and the SHA-512 digest is 64 bytes.
            generator.initialize(2064);
            pair = generator.generateKeyPair();

        } catch (NoSuchAlgorithmException e) {
            // Nada
        }
        // Se almacena clave privada
        try {
            // Create an object data stream.
            ByteArrayOutputStream objStream = new ByteArrayOutputStream();
            // The whole KeyPair, both halves, is Java-serialized and stored Base64 encoded in
            // PRIVATEKEY; the UserBean built from this row by the getUser methods is what
            // setLastUserLogin and getUltimasCredenciales ask for getPublic and getPrivate.
            ObjectOutputStream objOut = new ObjectOutputStream(objStream);
            // Write the object out to the object output stream.
            objOut.writeObject(pair);
            // Flush the object output stream and close data streams.
            objOut.close();
            // toByteArray is read after both closes: closing objOut first flushes its buffered
            // object data into objStream, and closing a ByteArrayOutputStream leaves its buffer
            // readable.
            objStream.close();
            // Get an array of bytes from the ObjectOutputStream.
            valor.put("PRIVATEKEY", Base64.encodeToString(objStream.toByteArray(), Base64.DEFAULT));
        } catch (IOException ioe){
            // Nada
        }
        // Inserts and then reads the row back by uid, so the returned bean carries the ID the
        // database assigned; if several rows share the uid, getUser returns the first one the
        // cursor yields.
        database.insert("USER", null, valor);
        return getUser(userDetails.getUid());
    }
    /**
     * Stores the chosen OOPP id and rewrites GRUPOAMBITO with the value already held in the bean.
     * Like the other USER updates, the bean's ID is placed in the WHERE text inside quotes and
     * compared against the ID column.
     */
    public void actualizaLastOp(UserBean userBean, OoppBean last) {
        ContentValues valor = new ContentValues();
        valor.put("ULTOP", last.getId());
        valor.put("GRUPOAMBITO", userBean.getGrupoAmbito());
        database.update("USER", valor, "ID = '" + userBean.getId() + "'", null);
    }

    /**
     * Stores the flag as given; getUserBiometriaActiva matches only the value 1, so any other
     * value leaves this user out of that lookup.
     */
    public void actualizaBiometriaActiva(UserBean userBean, int biometriaActiva) {
        ContentValues valor = new ContentValues();
        valor.put("BIOMETRIAACTIVA", biometriaActiva);
        database.update("USER", valor, "ID = '" + userBean.getId() + "'", null);
    }

    /**
     * Returns the first USER row whose BIOMETRIAACTIVA is 1, or null when none is; the while loop
     * ends with break, so it reads at most one row. Nothing here clears the flag on other users,
     * so with several flagged rows the one returned depends on the order SQLite yields.
     */
    public UserBean getUserBiometriaActiva(){
        String [] columnas = new String[]{"ID","USERNAME","PRIVATEKEY","ULTOP",
               "GRUPOAMBITO","AMBITOORGSTRING", "BIOMETRIAACTIVA", "OCULTABIOMSGACT", "OCULTABIOMSGDIS"};

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("USER", columnas, "BIOMETRIAACTIVA = 1;",null,null,null,null);

        UserBean retorno = null;

        c.moveToFirst();
        while(!c.isAfterLast()){
            // Column positions follow the projection above: ID, USERNAME, PRIVATEKEY, ULTOP,
            // GRUPOAMBITO, AMBITOORGSTRING and the three integer flags, the same order used by
            // both getUser methods.
            retorno = new UserBean(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3),c.getString(4),c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8));
            break;
        }
        c.close();
        return retorno;
    }

    /**
     * Stores the hide flag for the activation message; it is read back as the eighth column by the
     * getUser methods and getUserBiometriaActiva.
     */
    public void actualizaOcultaBioMsgAct(UserBean userBean, int oculta) {
        ContentValues valor = new ContentValues();
        valor.put("OCULTABIOMSGACT", oculta);
        database.update("USER", valor, "ID = '" + userBean.getId() + "'", null);
    }
    /**
     * Stores the companion hide flag, read back as the ninth column by the same lookups.
     */
    public void actualizaOcultaBioMsgDis(UserBean userBean, int oculta) {
        ContentValues valor = new ContentValues();
        valor.put("OCULTABIOMSGDIS", oculta);
        database.update("USER", valor, "ID = '" + userBean.getId() + "'", null);
    }

    /**
     * Writes only when the selected OOPP differs from the stored ULTOP; for example stored 3 and
     * details op 3 leaves the row untouched, scope group included, while details op 4 rewrites
     * both columns.
     */
    public void actualizaLastOp(UserBean userBean, SgaUserDetails userDetails) {
        if (userBean.getUltOp() != userDetails.getOp().getId()){
            ContentValues valor = new ContentValues();
            valor.put("ULTOP", userDetails.getOp().getId());
            valor.put("GRUPOAMBITO", userDetails.getAmbitoOrg().getGrupoAmbito());
            database.update("USER", valor, "ID = '" + userBean.getId() + "'", null);
        }
    }

    /**
     * Returns the first USER row with this USERNAME, or null when none matches; the read
     * connection is reopened first if it was closed.
     */
    public UserBean getUser(String uid) {
        String [] columnas = new String[]{"ID","USERNAME","PRIVATEKEY","ULTOP",
                "GRUPOAMBITO","AMBITOORGSTRING", "BIOMETRIAACTIVA", "OCULTABIOMSGACT", "OCULTABIOMSGDIS"};

        if (!database.isOpen()){
            openRead();
        }
        // The uid is bound as an argument; String.valueOf turns a null uid into the text "null",
        // so the binding never receives a Java null.
        Cursor c = database.query("USER", columnas, "USERNAME = ?", new String[]{String.valueOf(uid)},null,null,null);

        UserBean retorno = null;

        c.moveToFirst();
        while(!c.isAfterLast()){
            retorno = new UserBean(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3),c.getString(4),c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8));
            break;
        }
        c.close();
        return retorno;
    }
    /**
     * Called by getVersion with the ULTUSER column; when that column is NULL, getInt yields 0, and
     * this returns null unless a row has ID 0.
     */
    public UserBean getUser(int id) {
        String [] columnas = new String[]{"ID","USERNAME","PRIVATEKEY","ULTOP",
                "GRUPOAMBITO","AMBITOORGSTRING", "BIOMETRIAACTIVA", "OCULTABIOMSGACT", "OCULTABIOMSGDIS"};

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("USER", columnas, "ID = "+id,null,null,null,null);

        UserBean retorno = null;

        c.moveToFirst();
        while(!c.isAfterLast()){
            retorno = new UserBean(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3),c.getString(4),c.getString(5), c.getInt(6), c.getInt(7), c.getInt(8));
            break;
        }
        c.close();
        return retorno;
    }

    /**
     * Updates every APP row, which getVersion reads as a single settings row. ULTUSER is written
     * first; if encryption then fails, only the exception message is logged and ULTCRED keeps
     * whatever it held before, so the two columns can refer to different users.
     */
    public void setLastUserLogin(UserBean lastuser, String clave, String usuario) {
        ContentValues valor = new ContentValues();
        valor.put("ULTUSER", lastuser.getId());
        database.update("APP", valor, null, null);

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-512ANDMGF1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, lastuser.getPublic());
            // The plaintext is "usuario|PASS|clave" in the platform default charset, matched by
            // new String in getUltimasCredenciales. It must fit the 128-byte limit for keys made
            // by createUser: a 40-byte user and an 80-byte password give 40 + 6 + 80 = 126 bytes
            // and fit, while 130 bytes would be rejected by doFinal.
            String ultCred = Base64.encodeToString(cipher.doFinal((usuario+"|PASS|"+clave).getBytes()), Base64.DEFAULT);

            ContentValues resplogin = new ContentValues();
            resplogin.put("ULTCRED", ultCred);
            database.update("APP", resplogin, null, null);
        } catch (BadPaddingException | IllegalBlockSizeException | NoSuchPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Like every APP setter in this class, the update has no WHERE clause and writes all rows of
     * the table; the stored value is returned by getVersion as aceptaUso.
     */
    public void setAceptaUso(int value) {
        ContentValues valor = new ContentValues();
        valor.put("ACEPTAUSO", value);
        database.update("APP", valor, null, null);
    }

    /**
     * Writes the language code to all APP rows; getVersion returns it as the fifth VersionBean
     * value.
     */
    public void setIdioma(String value) {
        ContentValues valor = new ContentValues();
        valor.put("ULTIDIOMA", value);
        database.update("APP", valor, null, null);
    }

    /**
     * Reads the first APP row and resolves ULTUSER through getUser(int), which runs a second query
     * while this cursor is still open. Returns null when APP has no rows, and a default bean with
     * version "7.5.0" and no user, credentials or URLs when the query throws SQLiteException, as
     * it does when the table or one of the columns is missing.
     */
    public VersionBean getVersion(){
        VersionBean valor;

        String [] columnas = new String[]{ "VERSION","ULTUSER","ULTCRED","ACEPTAUSO","ULTIDIOMA", "URLCLOUDOP", "URLCLOUDTTEC" };
        try {
            if (!database.isOpen()) {
                openRead();
            }
            Cursor c = database.query("APP", columnas, null, null, null, null, null);
            valor = null;
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String version = c.getString(0);
                // A NULL ULTUSER reads as 0 here, so the bean's last user is null until
                // setLastUserLogin stores one.
                UserBean lastUser = getUser(c.getInt(1));
                String lastCred = c.getString(2);
                int aceptaUso = c.getInt(3);
                String idioma = c.getString(4);
                String urlCloudOP = c.getString(5);
                String urlCloudTTEC = c.getString(6);

                valor = new VersionBean(version, lastUser, lastCred, aceptaUso, idioma, urlCloudOP, urlCloudTTEC);
                break;
            }
            c.close();
        } catch (SQLiteException sqlExc){
            // This default does not start with "0.", so checkEntornoBdApp never resets the data
            // because of a failed APP query.
            String version = "7.5.0";  // VERSION INICIAL POR DEFECTO
            UserBean lastUser = null;
            String lastCred = null;
            int aceptaUso = 0;
            String idioma = null;
            String urlCloudOP = null;
            String urlCloudTTEC = null;

            valor = new VersionBean(version, lastUser, lastCred, aceptaUso, idioma, urlCloudOP, urlCloudTTEC);

        }
        return valor;
    }

    /****************************************************************************************************
     * Funciones de la tabla "OOPP"
     ***************************************************************************************************/
    /**
     * Método para obtener una oopp por su id
     * @return datos de la oopp
     */

    public OoppBean getOp(int id) {
        // Reads one OOPP row by id, or null when none matches; the projection order fixes the
        // OoppBean constructor order, with AUTOLOGIN read as an int.
        String colId = "ID";
        String colCa = "CA";
        String colUrlAut = "URLAUT";
        String colUrlWs = "URLWS";
        String colTipoAut = "TIPOAUT";
        String colMsgSoporte = "MSGSOPORTE";
        String colAutoLogin = "AUTOLOGIN";


        String [] columnas = new String[]{ colId, colCa, colUrlAut, colUrlWs, colTipoAut, colMsgSoporte, colAutoLogin };

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("OOPP", columnas, colId + " = " + id,null,null,null,null);

        OoppBean retorno = null;

        c.moveToFirst();
        while(!c.isAfterLast()){
            retorno = new OoppBean(c.getInt(0), c.getString(1), c.getString(2), c.getString(3),c.getString(4),c.getString(5), c.getInt(6));
            break;
        }
        c.close();
        return retorno;
    }

    public Cursor getOpCursor() {
        String colId = "ID";
        String colCa = "CA";

        // ID is aliased to _id because Android's CursorAdapter requires a column with that name.
        String [] columnas = new String[]{ colId + " as _id", colCa };

        if (!database.isOpen()){
            openRead();
        }
        // Lists only rows with ID up to 30; the caller owns the returned cursor and must close it.
        return database.query("OOPP", columnas, colId + " <= " + 30,null,null,null,null);
    }

    public Cursor getOpCursorPruebasInternas() {
        String colId = "ID";
        String colCa = "CA";

        String [] columnas = new String[]{ colId + " as _id", colCa };

        if (!database.isOpen()){
            openRead();
        }
        // Same projection but only the row with ID 51; SQLite accepts == as an equality operator.
        return database.query("OOPP", columnas, colId + " == " + 51,null,null,null,null);
    }

    public Cursor getOpCursorWithTest() {
        String colId = "ID";
        String colCa = "CA";

        String [] columnas = new String[]{ colId + " as _id", colCa };

        if (!database.isOpen()){
            openRead();
        }
        // No WHERE clause, so every OOPP row is listed, including those the two methods above
        // leave out.
        return database.query("OOPP", columnas, null ,null,null,null,null);
    }

    public int getNumOps() {
        String colId = "ID";
        String colCa = "CA";

        String [] columnas = new String[]{ colId + " as _id", colCa };

        if (!database.isOpen()){
            openRead();
        }
        // Counts rows with ID up to 20, a lower bound than the 30 used by getOpCursor; only the
        // row count is used, so the projection does not matter.
        Cursor cursor = database.query("OOPP", columnas, colId + " <= " + 20,null,null,null,null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /****************************************************************************************************
     * Funciones de la tabla GST_RAPP_OPC_EXP_CTS_DEFAULT
     ***************************************************************************************************/
    public OpcionExpedienteBean getOpcionExpedienteDefault(int camCodigo, int tsoCodigo, int aoeCodigo){

        // Starts from a bean whose second value is 0; that bean is returned unchanged when no row
        // matches all three codes.
        OpcionExpedienteBean defecto = new OpcionExpedienteBean(aoeCodigo, 0);

        String colCam = "CAM_CODIGO";
        String colTso = "TSO_CODIGO";
        String colAoe = "AOE_CODIGO";
        String colTitulo = "CAO_TITULO";
        String colOcultar = "CAO_OCULTAR";
        String colFecBaja = "CAO_FECBAJ";

        String [] columnas = new String[]{ colCam, colTso, colAoe, colTitulo, colOcultar, colFecBaja };

        if (!database.isOpen()){
            openRead();
        }
        // The three codes are ints, so the text is a plain numeric filter such as CAM_CODIGO = 5
        // and TSO_CODIGO = 3 and AOE_CODIGO = 12.
        String where = colCam + " = " + camCodigo + " and " + colTso + " = " + tsoCodigo + " and " + colAoe + " = " + aoeCodigo;
        Cursor c = database.query("GST_RAPP_OPC_EXP_CTS_DEFAULT", columnas, where,null,null,null,null);

        OpcionExpedienteBean retorno = defecto;

        c.moveToFirst();
        while(!c.isAfterLast()){
            // A matching row gives 1 when CAO_OCULTAR is 0 and 2 for any other value, so
            // CAO_OCULTAR 1 gives 2; the first value is the row's AOE_CODIGO, equal to the
            // requested code. CAO_TITULO and CAO_FECBAJ are read into the cursor but not used.
            retorno = new OpcionExpedienteBean( c.getInt(2), ( c.getInt(4) == 0 ? 1 : 2) );
            break;
        }
        c.close();
        return retorno;
    }

    public CredencialesBean getUltimasCredenciales(){

        // Stays null unless APP holds both a resolvable last user and stored credentials, or when
        // decryption fails.
        CredencialesBean retorno = null;
        VersionBean version = getVersion();

        // getVersion resolves the user through getUser(int), so a ULTUSER pointing at a deleted
        // USER row also yields null here.
        if (version.getUltUsu() != null && version.getUltCredenciales() != null){
            String clave, descifrado;
            byte[]decoded = Base64.decode(version.getUltCredenciales(), Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-512ANDMGF1PADDING");
                // Decrypts with the private half of the same stored pair whose public half
                // encrypted the text in setLastUserLogin, with the same cipher transformation.
                cipher.init(Cipher.DECRYPT_MODE, version.getUltUsu().getPrivate());

                byte[] decrypted = cipher.doFinal(decoded);
                descifrado = new String(decrypted);

                // Splits at the first "|PASS|"; 6 is that marker's length. For "u1|PASS|x1" the
                // marker is found at 2, so the user is "u1" and the password starts at 2 + 6 = 8,
                // giving "x1"; a password containing the marker is kept whole because only the
                // first occurrence is used.
                int posSeparador = descifrado.indexOf("|PASS|");
                String usuario = descifrado.substring(0, posSeparador);
                clave = descifrado.substring(posSeparador + 6);

                retorno = new CredencialesBean(version.getUltUsu(), clave, usuario);
            } catch (NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
                // Any listed crypto failure, for instance data encrypted under a different key, is
                // logged by message and null is returned.
                Log.e(TAG, e.getMessage());
            }
        }
        return retorno;
    }

    /****************************************************************************************************
     * Funciones de la tabla EXPEDIENTE
     ***************************************************************************************************/

    public boolean guardaExpedienteLocal(String tipo, ExpedienteBean exp, String loggedUser) throws Exception {
        Calendar cl = Calendar.getInstance();

        // serializeNulls keeps null fields in the JSON, so DATA holds every ExpedienteBean field
        // and the read methods restore the full bean from it.
        Gson gson = new GsonBuilder().serializeNulls().create();

        try {
            ContentValues valor = new ContentValues();
            valor.put("USERNAME", loggedUser);
            valor.put("IDEXP", exp.getIdExp());
            valor.put("TIPO", tipo);
            valor.put("OOPCODOOP",exp.getOopCodoop() );
            valor.put("CAMCODIGO", exp.getCamCodigo());
            valor.put("TSOCODIGO", exp.getTsoCodigo());
            valor.put("SOLNUMEXP", exp.getSolNumexp());
            valor.put("SOLCODIGO", exp.getSolCodigo());
            valor.put("DPEDOCIDENT", exp.getDpeDocIdent());
            // The save time is written as dd/MM/yyyy HH:mm:ss text in the default time zone;
            // because it is day first, ordering this column as text does not follow the calendar.
            valor.put("FECINIGRAB", (new SimpleDateFormat("dd/MM/yyyy HH:mm:ss")).format(cl.getTime()) );
            valor.put("DATA", gson.toJson(exp));
            // No existence check is made, so saving the same case twice adds a second row;
            // existeExpedienteLocal then reports a count of 2 and getExpedientesLocal returns the
            // case twice.
            database.insert("EXPEDIENTE", null, valor);

            return true;
        }catch (Exception e){
            e.printStackTrace();
            // Any failure is reported to the caller as a plain Exception whose message carries the
            // original message.
            throw new Exception("Error al guardar expediente en local: " + e.getMessage(), e.getCause());
        }

    }

    /**
     * Writes one EXP_RECINTO row for the plot and one EXP_RECINTO_ALEG row per allegation, all
     * tagged with the user and the case id so that eliminaExpedienteLocal can remove them
     * together.
     */
    public boolean insertaRecintoExpedienteLocal(ExpedienteBean exp, RecintoBean recExpedienteActual, String loggedUser) throws Exception {
        Gson gson = new GsonBuilder().serializeNulls().create();

        try {
            ContentValues valor = new ContentValues();
            valor.put("USERNAME", loggedUser);
            valor.put("IDEXP", exp.getIdExp());
            // Long.valueOf converts the plot code so the column receives a number; the same
            // conversion is used for each allegation row below.
            valor.put("RECCODIGO", Long.valueOf(recExpedienteActual.getRecCodigo()));
            valor.put("RECIDPARCELA", recExpedienteActual.getRecIdparcela());
            valor.put("PROCODIGO", recExpedienteActual.getProCodigo());
            valor.put("MSPCODIGO", recExpedienteActual.getMspCodigo());
            valor.put("RECAGREGADO", recExpedienteActual.getRecAgregado());
            valor.put("RECZONA", recExpedienteActual.getRecZona());
            valor.put("RECPOLIGONO", recExpedienteActual.getRecPoligono());
            valor.put("RECPARCELA", recExpedienteActual.getRecParcela());
            valor.put("RECRECINTO", recExpedienteActual.getRecRecinto());
            valor.put("PRDCODIGO", recExpedienteActual.getPrdCodigo());

            // Si el recinto no trae gráfica se obtiene la de SIGPAC
            if (recExpedienteActual.getWkt() == null || recExpedienteActual.getWkt().length() < 1 || recExpedienteActual.getWkt().equals("POLYGON EMPTY")){
                // The geometry is filled in on the bean itself before it is serialized, so DATA
                // stores the SIGPAC polygon and the caller's RecintoBean is changed as well.
                recExpedienteActual.setWkt(SgaGeometria.getWktSigPac(exp, recExpedienteActual, loggedUser));
            }

            valor.put("DATA", gson.toJson(recExpedienteActual));
            database.insert("EXP_RECINTO", null, valor);

            // Each allegation contributes only its ASPCODIGO; the row key repeats the user, the
            // case id and the plot code written above.
            for (AlegacionSigpacBean alegacion : recExpedienteActual.getAlegacionesSigpac()) {
                ContentValues valorAle = new ContentValues();
                valorAle.put("USERNAME", loggedUser);
                valorAle.put("IDEXP", exp.getIdExp());
                valorAle.put("RECCODIGO", Long.valueOf(recExpedienteActual.getRecCodigo()));
                valorAle.put("ASPCODIGO", alegacion.getAspCodigo());

                database.insert("EXP_RECINTO_ALEG", null, valorAle);
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            throw new Exception("Error al guardar recintos de expediente en local: " + e.getMessage(), e.getCause());
        }
    }

    /**
     * Builds an AND-ed WHERE from the recognised filter keys and ignores any other key; keys mix
     * upper case (USERNAME, TIPO) and camel case (camCodigo and the rest) and must match exactly.
     */
    public RespuestaExpedienteBean getExpedientesLocal (Map<String,String> filtros) {
        RespuestaExpedienteBean retorno = new RespuestaExpedienteBean();
        retorno.setListaExpedientes(new ArrayList<>());

        String[] columnas = new String[]{"DATA"};
        // Starts with four spaces so that removing the last four characters strips either the
        // trailing "AND " or, with no recognised filter, the padding. For USERNAME u and TIPO t
        // the text becomes "    USERNAME = ? AND TIPO = ? " with arguments u and t; with no filter
        // it becomes empty.
        String where = "    ";
        List<String> selectionArgs = new ArrayList<>();

        if (filtros != null && !filtros.isEmpty()){

            // Each clause and its argument are appended in the same branch, so placeholders and
            // arguments stay aligned whatever order the map iterates in.
            for (Map.Entry<String, String> entry : filtros.entrySet()) {
                if (entry.getKey().equals("USERNAME")){
                    where += "USERNAME = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("TIPO")){
                    where += "TIPO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("camCodigo")){
                    where += "CAMCODIGO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("tsoCodigo")){
                    where += "TSOCODIGO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("solNumexp")){
                    where += "SOLNUMEXP = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("dpeDocident")){
                    where += "DPEDOCIDENT = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
            }
        }

        Log.e("WHERE",where);
        where = where.substring(0, where.length() - 4);
        Log.e("SELECTION",where);

        if (!database.isOpen()){
            openRead();
        }
        // An empty selection string means no WHERE clause, so an empty or unrecognised filter map
        // lists every stored case of every user and type.
        Cursor c = database.query("EXPEDIENTE", columnas, where,selectionArgs.toArray(new String[0]),null,null,null);

        c.moveToFirst();

        // The count check guards the do-while, which reads a row before it tests moveToNext.
        if(c.getCount() > 0){
            do {
                Gson gson = new GsonBuilder().serializeNulls().create();

                // gson.toJson turns the column text into a quoted JSON string, the brackets make a
                // one-element array, and element 0 gives the original text back, which is then
                // parsed as an ExpedienteBean. For DATA {"idExp":"7"} the array is
                // ["{\"idExp\":\"7\"}"] and element 0 is {"idExp":"7"} again.
                ExpedienteBean expediente = gson.fromJson((String) gson.fromJson("[" + gson.toJson(c.getString(0)) + "]", Object[].class)[0],ExpedienteBean.class);
                retorno.getListaExpedientes().add(expediente);

            } while(c.moveToNext());
        }

        /* Datos Paginación */
        retorno.setNumeroRegistros(c.getCount());
        // Every match comes back in one page starting at 0; the end is count - 1, except that an
        // empty result reports 0 instead of -1.
        retorno.setPosicionInicial(0);
        retorno.setPosicionFinal( c.getCount() > 0 ? c.getCount() - 1 : c.getCount());
        retorno.setTotalRegistros(c.getCount());

        c.close();
        return retorno;
    }

    /**
     * pagina is used directly as the SQL OFFSET, so it counts rows, not pages: pagina 40 with the
     * fixed LIMIT 20 returns rows 40 to 59 of the ordered set. Recognises the same keys as
     * getRecintosLocal plus RECCODIGO.
     */
    public RecintosExpedienteBean getRecintosLocalPag(Map<String,String> filtros, int pagina) {
        RecintosExpedienteBean retorno = new RecintosExpedienteBean();
        retorno.setRecintos(new ArrayList<>());

        String[] offset = new String[]{Integer.toString(pagina)};
        String where = "    ";
        List<String> selectionArgs = new ArrayList<>();

        if (filtros != null && !filtros.isEmpty()){
            for (Map.Entry<String, String> entry : filtros.entrySet()) {
                if (entry.getKey().equals("USERNAME")){
                    where += "USERNAME = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("IDEXP")){
                    where += "IDEXP = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("RECCODIGO")){
                    where += "RECCODIGO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("proCodigo")){
                    where += "PROCODIGO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("mspCodigo")){
                    where += "MSPCODIGO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recAgregado")){
                    where += "RECAGREGADO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recZona")){
                    where += "RECZONA = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recPoligono")){
                    where += "RECPOLIGONO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recParcela")){
                    where += "RECPARCELA = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recRecinto")){
                    where += "RECRECINTO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
            }
        }
        // The page query has one extra placeholder for OFFSET, so it gets a copy of the filter
        // arguments with the offset appended, while the count query reuses the original list;
        // sharing one list would give the count query one argument too many.
        List<String> paginaArgs = new ArrayList<>(selectionArgs);
        paginaArgs.add(offset[0]);

        Log.e("WHERE",where);
        where = where.substring(0, where.length() - 4);
        Log.e("SELECTION",where);

        // Ordering by user, case and RECIDPARCELA gives pages a stable sequence as long as those
        // columns identify a plot, so consecutive offsets neither skip nor repeat rows.
        String msql = "SELECT DATA FROM EXP_RECINTO WHERE " + where + " ORDER BY USERNAME, IDEXP, RECIDPARCELA LIMIT 20 OFFSET ?";
        String msqlCount = "SELECT COUNT(*) FROM EXP_RECINTO WHERE " + where;

        Cursor c=null;
        if (!database.isOpen()){
            openRead();
        }
        c = database.rawQuery(msql, paginaArgs.toArray(new String[0]));
        // The do-while body runs only when moveToFirst found a row, so an empty page leaves the
        // list empty.
        if (c.moveToFirst()) do {
            Gson gson = new GsonBuilder().serializeNulls().create();

            RecintoBean recinto = gson.fromJson((String) gson.fromJson("[" + gson.toJson(c.getString(0)) + "]", Object[].class)[0],RecintoBean.class);

            // tieneGrafica is not stored; it is derived on every read from the stored WKT, false
            // for null, empty or "POLYGON EMPTY" and true otherwise.
            if (recinto.getWkt() == null || recinto.getWkt().length() <= 0 || recinto.getWkt().equals("POLYGON EMPTY")) {
                recinto.setTieneGrafica(false);
            } else {
                recinto.setTieneGrafica(true);
            }
            System.out.println(recinto);
            retorno.getRecintos().add(recinto);
        } while(c.moveToNext());

        // The count uses the same WHERE without LIMIT and OFFSET, so it gives the total number of
        // matching plots across all pages.
        Cursor cCount = database.rawQuery(msqlCount, selectionArgs.toArray(new String[0]));
        // Reads 0 when the count query yields no row.
        int totalRegistros = cCount.moveToFirst() ? cCount.getInt(0) : 0;
        cCount.close();

        /* Datos Paginación */
        retorno.setNumeroRegistros(c.getCount());
        retorno.setPosicionInicial(pagina);
        // For pagina 40 and 20 rows the range is 40 to 59; for an empty page it is 40 to 39, and
        // the total still comes from the count query.
        retorno.setPosicionFinal( pagina + c.getCount() -1);
        retorno.setTotalRegistros(totalRegistros);
        c.close();

        return retorno;
    }

    /**
     * Same filter building and JSON decoding as the paged version, without the RECCODIGO key,
     * returning all matches at once; because it uses query(), an empty filter map produces no
     * WHERE clause and lists every stored plot.
     */
    public RecintosExpedienteBean getRecintosLocal (Map<String,String> filtros) {
        RecintosExpedienteBean retorno = new RecintosExpedienteBean();
        retorno.setRecintos(new ArrayList<>());

        String[] columnas = new String[]{"DATA"};
        String where = "    " ;
        List<String> selectionArgs = new ArrayList<>();

        if (filtros != null && !filtros.isEmpty()){
            for (Map.Entry<String, String> entry : filtros.entrySet()) {
                if (entry.getKey().equals("USERNAME")){
                    where += "USERNAME = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("IDEXP")){
                    where += "IDEXP = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("proCodigo")){
                    where += "PROCODIGO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("mspCodigo")){
                    where += "MSPCODIGO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recAgregado")){
                    where += "RECAGREGADO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recZona")){
                    where += "RECZONA = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recPoligono")){
                    where += "RECPOLIGONO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recParcela")){
                    where += "RECPARCELA = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
                if (entry.getKey().equals("recRecinto")){
                    where += "RECRECINTO = ? AND ";
                    selectionArgs.add(String.valueOf(entry.getValue()));
                }
            }
        }
        Log.e("WHERE",where);
        where = where.substring(0, where.length() - 4);
        Log.e("SELECTION",where);

        if (!database.isOpen()){
            openRead();
        }
        // The single DATA column is all that is needed, because the bean, geometry included, is
        // rebuilt from its JSON.
        Cursor c = database.query("EXP_RECINTO", columnas, where,selectionArgs.toArray(new String[0]),null,null,null);
        if (c.moveToFirst()) do {
            Gson gson = new GsonBuilder().serializeNulls().create();

            RecintoBean recinto = gson.fromJson((String) gson.fromJson("[" + gson.toJson(c.getString(0)) + "]", Object[].class)[0],RecintoBean.class);

            if(recinto.getWkt() == null || recinto.getWkt().length() <= 0 || recinto.getWkt().equals("POLYGON EMPTY")) {
                recinto.setTieneGrafica(false);
            } else {
                recinto.setTieneGrafica(true);
            }
            System.out.println(recinto);
            retorno.getRecintos().add(recinto);
        } while(c.moveToNext());

        /* Datos Paginación */
        retorno.setNumeroRegistros(c.getCount());
        retorno.setPosicionInicial(0);
        // The end position is count - 1, so an empty result reports -1, unlike getExpedientesLocal
        // which reports 0.
        retorno.setPosicionFinal(c.getCount()-1);
        retorno.setTotalRegistros(c.getCount());

        c.close();
        return retorno;
    }

    /**
     * Returns the number of matching rows rather than a boolean, so callers test for a value above
     * 0; repeated saves through guardaExpedienteLocal can make it exceed 1.
     */
    public int existeExpedienteLocal(String loggedUser, String tipo, String idExp) {

        String[] columnas = new String[]{"IDEXP"};
        String where = "USERNAME = ? AND TIPO = ? AND IDEXP = ?";

        Log.e("WHERE",where);
        Log.e("SELECTION",where);

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("EXPEDIENTE", columnas, where,
                new String[]{String.valueOf(loggedUser), String.valueOf(tipo), String.valueOf(idExp)},null,null,null);

        c.moveToFirst();

        int retorno = c.getCount();
        c.close();

        return retorno;
    }

    /**
     * Private step of the delete chain, called only from eliminaRecintosExpedienteLocal; RECCODIGO
     * is not in the filter, so allegations of every plot of the case are removed.
     */
    private int eliminaAlegacionesRecintosExpedienteLocal(String idExp, String loggedUser) {
        String where = "USERNAME = ? AND IDEXP = ?";

        Log.e("WHERE",where);
        Log.e("SELECTION",where);

        return database.delete("EXP_RECINTO_ALEG", where, new String[]{String.valueOf(loggedUser), String.valueOf(idExp)});
    }

    /**
     * Removes the allegations before the plots, then returns the number of plot rows deleted; the
     * allegation count is discarded.
     */
    private int eliminaRecintosExpedienteLocal(String idExp, String loggedUser) {
        eliminaAlegacionesRecintosExpedienteLocal(idExp, loggedUser);

        String where = "USERNAME = ? AND IDEXP = ?";

        Log.e("WHERE",where);
        Log.e("SELECTION",where);

        return database.delete("EXP_RECINTO", where, new String[]{String.valueOf(loggedUser), String.valueOf(idExp)});
    }

    /**
     * Deletes children before the case row: allegations, then plots, then the EXPEDIENTE row. Only
     * the last count is returned, so 0 means no case row matched even if plot rows were removed.
     * Without a surrounding transaction, a failure partway leaves the earlier deletes in place.
     */
    public int eliminaExpedienteLocal(String idExp, String loggedUser) {
        eliminaRecintosExpedienteLocal(idExp, loggedUser);

        String where = "USERNAME = ? AND IDEXP = ?";

        Log.e("WHERE",where);
        Log.e("SELECTION",where);

        return database.delete("EXPEDIENTE", where, new String[]{String.valueOf(loggedUser), String.valueOf(idExp)});
    }

    /***************************************************************************************************
     * Funciones de la tabla PUSHMESSAGE
     ***************************************************************************************************/
    public MessagePushBean getMensajePush(String messageId) {
        // Returns an empty bean, not null, when no row matches; if several rows share the id, the
        // loop keeps going and the last row's values remain.
        MessagePushBean retorno = new MessagePushBean();

        String[] columnas = new String[]{"ID", "USERNAME", "TITULO", "CONTENIDO", "FEC_SENT", "FEC_LEIDO", "ESTADO",
                "MESSAGEID", "MENCODIGO", "TPMCODIGO", "TPMDESC", "DSTCODIGO", "DSTDESC", "DOCIDENT", "AOGCODIGO",
                "OOPCODOOP", "CAMCODIGO", "TSOCODIGO", "SOLNUMEXP", "SOLCODIGO", "RECCODIGO", "MFOCODIGO", "MFODESCRIPCION", "AFOCODIGO"};

        // El MESSAGEID se guarda sin ':'
        String where = "MESSAGEID = ?";

        if (!database.isOpen()){
            openRead();
        }
        // messageId must not be null; its colons are stripped to match how
        // insertarMensajesPush(RemoteMessage, SgaUserDetails) stores the id, so a lookup with or
        // without colons finds that row.
        Cursor c = database.query("PUSHMESSAGE", columnas, where, new String[]{messageId.replaceAll(":","")},null,null,null);

        c.moveToFirst();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            // The first fifteen fields pass through Gson.toJson, so each text arrives wrapped in
            // double quotes, for example abc becomes "abc" and a NULL column becomes the text
            // null; deleteMensajePush strips those quotes from the id before deleting.
            retorno.setIdMensaje(new Gson().toJson(c.getString(0)));
            retorno.setUsuarioMensaje(new Gson().toJson(c.getString(1)));
            retorno.setTituloMensaje(new Gson().toJson(c.getString(2)));
            retorno.setContenidoMensaje(new Gson().toJson(c.getString(3)));
            retorno.setFechaEnviado(new Gson().toJson(c.getString(4)));
            retorno.setFechaLeido(new Gson().toJson(c.getString(5)));
            retorno.setEstado(new Gson().toJson(c.getString(6)));
            retorno.setMensajeId(new Gson().toJson(c.getString(7)));
            retorno.setMensajeCodigo(new Gson().toJson(c.getString(8)));
            retorno.setMensajeTpmcodigo(new Gson().toJson(c.getString(9)));
            retorno.setMensajeTpmdesc(new Gson().toJson(c.getString(10)));
            retorno.setMensajeDstcodigo(new Gson().toJson(c.getString(11)));
            retorno.setMensajeDstdesc(new Gson().toJson(c.getString(12)));
            retorno.setMensajeDocident(new Gson().toJson(c.getString(13)));
            retorno.setMensajeAogcodigo(new Gson().toJson(c.getString(14)));

            retorno.setOopCodoop(c.getString(15));
            // From OOPCODOOP on the values are set raw; getInt and getLong return 0 for NULL
            // columns, so a message without these keys reports 0 codes.
            retorno.setCamCodigo(c.getInt(16));
            retorno.setTsoCodigo(c.getInt(17));
            retorno.setSolNumexp(c.getString(18));
            retorno.setSolCodigo(c.getInt(19));
            retorno.setRecCodigo(c.getLong(20));
            retorno.setMfoCodigo(c.getString(21));
            retorno.setMfoDescripcion(c.getString(22));
            retorno.setAfoCodigo(c.getString(23));
            c.moveToNext();
        }
        c.close();
        return retorno;
    }

    /**
     * Lists every stored message of every user with only the first fifteen columns, each quoted as
     * in getMensajePush; an empty table gives an empty list with end position -1.
     */
    public RespuestaMessagePushBean getMensajesPush() {
        RespuestaMessagePushBean retorno = new RespuestaMessagePushBean();
        retorno.setListaMensajes(new ArrayList<>());
        String[] columnas = new String[]{"ID", "USERNAME", "TITULO", "CONTENIDO", "FEC_SENT", "FEC_LEIDO", "ESTADO",
                "MESSAGEID", "MENCODIGO", "TPMCODIGO", "TPMDESC", "DSTCODIGO", "DSTDESC", "DOCIDENT", "AOGCODIGO"};

        String where = null;

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("PUSHMESSAGE", columnas, where,null,null,null,null);

        c.moveToFirst();

        c.moveToFirst();
        while (!c.isAfterLast()) {
            MessagePushBean mens = new MessagePushBean();
            mens.setIdMensaje(new Gson().toJson(c.getString(0)));
            mens.setUsuarioMensaje(new Gson().toJson(c.getString(1)));
            mens.setTituloMensaje(new Gson().toJson(c.getString(2)));
            mens.setContenidoMensaje(new Gson().toJson(c.getString(3)));
            mens.setFechaEnviado(new Gson().toJson(c.getString(4)));
            mens.setFechaLeido(new Gson().toJson(c.getString(5)));
            mens.setEstado(new Gson().toJson(c.getString(6)));
            mens.setMensajeId(new Gson().toJson(c.getString(7)));
            mens.setMensajeCodigo(new Gson().toJson(c.getString(8)));
            mens.setMensajeTpmcodigo(new Gson().toJson(c.getString(9)));
            mens.setMensajeTpmdesc(new Gson().toJson(c.getString(10)));
            mens.setMensajeDstcodigo(new Gson().toJson(c.getString(11)));
            mens.setMensajeDstdesc(new Gson().toJson(c.getString(12)));
            mens.setMensajeDocident(new Gson().toJson(c.getString(13)));
            mens.setMensajeAogcodigo(new Gson().toJson(c.getString(14)));

            retorno.getListaMensajes().add(mens);

            c.moveToNext();
        }

        /* Datos Paginación */
        retorno.setNumeroRegistros(c.getCount());
        retorno.setPosicionInicial(0);
        retorno.setPosicionFinal(c.getCount()-1);
        retorno.setTotalRegistros(c.getCount());

        c.close();
        return retorno;
    }

    /**
     * Returns each row's ESTADO quoted by Gson, for example 0 becomes "0". The do-while reads a
     * row before checking moveToNext, so the table must hold at least one message when this is
     * called.
     */
    public ArrayList<String> getEstadoMensajes() {
        ArrayList<String> retorno = new ArrayList<String>();
        String[] columnas = new String[]{"ESTADO"};

        String where = null;

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("PUSHMESSAGE", columnas, where,null,null,null,null);

        c.moveToFirst();

        do {
            retorno.add(new Gson().toJson(c.getString(0)));
        } while (c.moveToNext());
        c.close();

        return retorno;
    }

    /**
     * Returns the quoted FEC_LEIDO of the last row with this ID; like getEstadoMensajes it reads
     * before checking, so a matching row must exist.
     */
    public String getFechaLeidoMensajePush(String idMensaje) {
        String retorno = "";
        String[] columnas = new String[]{"FEC_LEIDO"};

        String where = "ID = ?";

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("PUSHMESSAGE", columnas, where,new String[]{String.valueOf(idMensaje)},null,null,null);

        c.moveToFirst();

        do {
            retorno = new Gson().toJson(c.getString(0));
        } while (c.moveToNext());
        c.close();

        return retorno;
    }

    public boolean setFechaLeidoMensajePush(String idMensaje, String fechaLeido)  {
        try {
            ContentValues valores = new ContentValues();
            valores.put("FEC_LEIDO", fechaLeido);
            // idMensaje is placed into the WHERE text as it stands, so it must be a bare SQL value
            // such as 5; true is returned even when no row had that ID.
            database.update("PUSHMESSAGE", valores, "ID = "+idMensaje, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Any value other than "0" takes the message out of getNumMensajesPushNoleidos, which counts
     * only ESTADO = 0.
     */
    public boolean setEstadoMensaje(String idMensaje, String estado_del_mensaje)  {
        try {
            ContentValues valores = new ContentValues();
            valores.put("ESTADO", estado_del_mensaje);
            database.update("PUSHMESSAGE", valores, "ID = "+idMensaje, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Selects the messages the user may see: any row with DSTCODIGO 3, rows with DSTCODIGO 2 whose
     * AOGCODIGO equals the user's scope string, and rows with DSTCODIGO 1 whose DOCIDENT equals
     * the uid or, when the user has a NIF/CIF, that value. Optional state and sent-date bounds are
     * AND-ed on.
     */
    public RespuestaMessagePushBean getFilteredMensajesPush(SgaUserDetails sgaUserDetails, Integer estado, String fecha_from, String fecha_to) {

        RespuestaMessagePushBean retorno = new RespuestaMessagePushBean();
        retorno.setListaMensajes(new ArrayList<>());

        StringBuilder where = new StringBuilder();
        List<String> selectionArgs = new ArrayList<>();

        where.append("((DSTCODIGO = 3) ");
        where.append(" OR (DSTCODIGO = 2 AND AOGCODIGO = ?) ");
        selectionArgs.add(String.valueOf(sgaUserDetails.getAmbitoOrgString()));
        where.append(" OR (DSTCODIGO = 1 AND ( DOCIDENT = ?  OR ( 1 = "+(sgaUserDetails.getNifCif() != null ? 1 : 0)+" AND DOCIDENT = ? ) )))");
        // The literal 1 = 1 or 1 = 0 switches the NIF/CIF branch on or off, while its argument is
        // still bound so the clause always has three placeholders; with a null NIF/CIF the text
        // "null" is bound inside a branch that cannot match.
        selectionArgs.add(String.valueOf(sgaUserDetails.getUid()));
        selectionArgs.add(String.valueOf(sgaUserDetails.getNifCif()));

        System.out.println(where.toString());

        // where already holds the audience clause at this point, so each of these length checks
        // adds AND.
        if (estado != null) {
            if (where.length() != 0) {
                where.append(" AND ");
            }
            where.append("ESTADO = ?");
            selectionArgs.add(String.valueOf(estado));
        }
        // FEC_SENT is stored as yyyy-MM-dd text, which sorts in calendar order, so these string
        // comparisons form an inclusive date range when the bounds use the same format.
        if (fecha_from != null) {
            if (where.length() != 0) {
                where.append(" AND ");
            }
            where.append("FEC_SENT >= ?");
            selectionArgs.add(fecha_from);
        }
        if (fecha_to != null) {
            if (where.length() != 0) {
                where.append(" AND ");
            }
            where.append("FEC_SENT <= ?");
            selectionArgs.add(fecha_to);
        }

        if (!database.isOpen()){
            openRead();
        }
        // A null projection returns all columns in table order, and the reads below use positions
        // 0 to 23, the same order getMensajePush lists by name; adding or reordering table columns
        // would shift them. Values here are raw, not quoted.
        Cursor c = database.query("PUSHMESSAGE", null, where.toString(),selectionArgs.toArray(new String [0]),null,null,null);

        if (c.moveToFirst()) {
            do {
                MessagePushBean mens = new MessagePushBean();
                mens.setIdMensaje(c.getString(0));
                mens.setUsuarioMensaje(c.getString(1));
                mens.setTituloMensaje(c.getString(2));
                mens.setContenidoMensaje(c.getString(3));
                mens.setFechaEnviado(c.getString(4));
                mens.setFechaLeido(c.getString(5));
                mens.setEstado(c.getString(6));
                mens.setMensajeId(c.getString(7));
                mens.setMensajeCodigo(c.getString(8));
                mens.setMensajeTpmcodigo(c.getString(9));
                mens.setMensajeTpmdesc(c.getString(10));
                mens.setMensajeDstcodigo(c.getString(11));
                mens.setMensajeDstdesc(c.getString(12));
                mens.setMensajeDocident(c.getString(13));
                mens.setMensajeAogcodigo(c.getString(14));

                mens.setOopCodoop(c.getString(15));
                mens.setCamCodigo(c.getInt(16));
                mens.setTsoCodigo(c.getInt(17));
                mens.setSolNumexp(c.getString(18));
                mens.setSolCodigo(c.getInt(19));
                mens.setRecCodigo(c.getLong(20));
                mens.setMfoCodigo(c.getString(21));
                mens.setMfoDescripcion(c.getString(22));
                mens.setAfoCodigo(c.getString(23));

                Log.e("OPERACIONESDB", mens.getIdMensaje());

                retorno.getListaMensajes().add(mens);
            } while (c.moveToNext());
        }
        /* Datos Paginación */
        retorno.setNumeroRegistros(c.getCount());
        retorno.setPosicionInicial(0);
        retorno.setPosicionFinal(c.getCount()-1);
        retorno.setTotalRegistros(c.getCount());

        c.close();
        return retorno;
    }

    /**
     * Uses the same audience clause as getFilteredMensajesPush, with the NIF/CIF switch and three
     * bound arguments, then requires ESTADO = 0.
     */
    public int getNumMensajesPushNoleidos( SgaUserDetails sgaUserDetails) {

        StringBuilder where = new StringBuilder("((DSTCODIGO = 3) ");
        List<String> selectionArgs = new ArrayList<>();

        where.append(" OR (DSTCODIGO = 2 AND AOGCODIGO = ?) ");
        selectionArgs.add(String.valueOf(sgaUserDetails.getAmbitoOrgString()));
        where.append(" OR (DSTCODIGO = 1 AND ( DOCIDENT = ?  OR ( 1 = "+(sgaUserDetails.getNifCif() != null ? 1 : 0)+" AND DOCIDENT = ? ) )))");
        selectionArgs.add(String.valueOf(sgaUserDetails.getUid()));
        selectionArgs.add(String.valueOf(sgaUserDetails.getNifCif()));
        System.out.println(where.toString());

        where.append(" AND ESTADO = ?");
        // "0" is the state every insert method writes, so a new message is counted until
        // setEstadoMensaje stores another value.
        selectionArgs.add(String.valueOf(0));

        if (!database.isOpen()){
            openRead();
        }
        Cursor c = database.query("PUSHMESSAGE", null, where.toString(),selectionArgs.toArray(new String [0]),null,null,null);

        int retorno = c.getCount();

        c.close();
        return retorno;
    }

    public void deleteMensajePush(MessagePushBean mensaje) {
        try {
            Log.e("OPERACIONESDB", "1");

            String idMensaje = mensaje.getIdMensaje();
            Log.e("OPERACIONESDB", idMensaje);
            // Double quotes are stripped because getMensajePush and getMensajesPush return ids
            // quoted by Gson; a raw id from getFilteredMensajesPush passes through unchanged.
            // Failures are logged and not rethrown.
            database.delete("PUSHMESSAGE", "ID = ?", new String[]{idMensaje.replace("\"","")});
        } catch (Exception e) {
            Log.e("OPERACIONESDB", "Error al eliminar el mensaje push");
            e.printStackTrace();
        }
    }

    /**
     * Maps known keys of the data payload to PUSHMESSAGE columns and ignores others; USERNAME is
     * written only when a user with a uid is given, so messages received without one have no user.
     */
    public boolean insertarMensajesPush(RemoteMessage remoteMessage, SgaUserDetails userDetails) {
        try {
            ContentValues valores = new ContentValues();
            if (userDetails != null && userDetails.getUid() != null) {
                valores.put("USERNAME", userDetails.getUid());
            }
            valores.put("ESTADO", "0");
            // Colons are stripped so that getMensajePush, which strips them from its argument too,
            // can find this row.
            valores.put("MESSAGEID", remoteMessage.getMessageId().replaceAll(":",""));

            // Valores que se completan tras recorrer los datos del mensaje
            String DOCIDENT = "", DSTCODIGO = "", TPMCODIGO = "", TITULO="", TPMDESC="";

            // Every entry is checked against every key, so the order of the payload map does not
            // change the result.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                System.out.println("remoteMessage.getData()   ->  Key = " + entry.getKey() + ", Value = " + entry.getValue());

                if (entry.getKey().equals("tpmCodigo")){
                    TPMCODIGO = entry.getValue();
                }

                if (entry.getKey().equals("tpmDescripcion")){
                    TPMDESC = entry.getValue();
                }

                if (entry.getKey().equals("dpeDocident")){
                    valores.put("DOCIDENT", entry.getValue());
                    DOCIDENT = entry.getValue();
                }
                if (entry.getKey().equals("dstCodigo")){
                    DSTCODIGO = entry.getValue();
                }
                if (entry.getKey().equals("dstDescripcion")){
                    valores.put("DSTDESC", entry.getValue());
                }
                if (entry.getKey().equals("menAsunto")){
                    valores.put("TITULO", entry.getValue());

                    TITULO = entry.getValue();
                }
                if (entry.getKey().equals("menCodigo")){
                    valores.put("MENCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("menMensaje")){
                    valores.put("CONTENIDO", entry.getValue());
                }
                if (entry.getKey().equals("aogCodigo")){
                    valores.put("AOGCODIGO", entry.getValue());
                }

                if (entry.getKey().equals("timestamp")){
                    try {
                        // The payload timestamp is only parsed to check it is numeric; the stored
                        // date comes from getSentTime. A non-numeric value throws, is caught here,
                        // and leaves FEC_SENT unset without stopping the insert.
                        Long.parseLong(entry.getValue());
                        long fecha = remoteMessage.getSentTime();

                        Date date = new Date(fecha);
                        // Formato de fecha de SQLite (yyyy-MM-dd), el que compara el filtro de fechas de la lista.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        // Formatting uses the device's default time zone, so the stored day is the
                        // sending instant as seen on this device.
                        String fechaString = sdf.format(date);
                        valores.put("FEC_SENT", fechaString);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if (entry.getKey().equals("oopCodoop")){
                    valores.put("OOPCODOOP", entry.getValue());
                }
                if (entry.getKey().equals("camCodigo")){
                    valores.put("CAMCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("tsoCodigo")){
                    valores.put("TSOCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("solNumexp")){
                    valores.put("SOLNUMEXP", entry.getValue());
                }
                if (entry.getKey().equals("solCodigo")){
                    valores.put("SOLCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("recCodigo")){
                    valores.put("RECCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("mfoDescripcion")){
                    valores.put("MFODESCRIPCION", entry.getValue());
                }
                if (entry.getKey().equals("mfoCodigo")){
                    valores.put("MFOCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("afoCodigo")){
                    valores.put("AFOCODIGO", entry.getValue());
                }
            }
            // DSTCODIGO
             valores.put("DSTCODIGO", DSTCODIGO.equals("") && !DOCIDENT.equals("") ? "1" : DSTCODIGO);

            // FOTOS
            if (TPMCODIGO.equals("") && TITULO.equals("Aviso Foto Requerida")) {
                // When no tpmCodigo arrived, the two photo-notice titles get fixed codes and
                // descriptions: a message titled "Aviso Foto Requerida" is stored with TPMCODIGO
                // 27 and one titled "Aviso Foto Área de trabajo" with 34. Any other title without
                // a code keeps empty strings.
                TPMCODIGO = "27";
                TPMDESC = "Push de aviso de foto requerida en punto";
            }
            if (TPMCODIGO.equals("") && TITULO.equals("Aviso Foto Área de trabajo")) {
                TPMCODIGO = "34";
                TPMDESC = "Push de aviso de foto en área de trabajo";
            }
            valores.put("TPMCODIGO", TPMCODIGO);
            valores.put("TPMDESC", TPMDESC);

            // Returns true whenever no exception is thrown; any thrown failure, such as a message
            // without an id, is printed and reported as false.
            database.insert("PUSHMESSAGE", null, valores);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Stores a notification message: USERNAME takes the sender from getFrom, and title and body
     * come from the notification payload. For a data-only message getNotification returns null,
     * the call ends in the catch and false is returned.
     */
    public boolean insertarMensajesPush(RemoteMessage remoteMessage) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("USERNAME", remoteMessage.getFrom());
            valores.put("ESTADO", "0");
            // The id is stored with any colons kept, so getMensajePush, which strips colons from
            // its argument, matches this row only when the id had none.
            valores.put("MESSAGEID", remoteMessage.getMessageId());
            valores.put("TITULO", remoteMessage.getNotification().getTitle());
            valores.put("CONTENIDO", remoteMessage.getNotification().getBody());

            database.insert("PUSHMESSAGE", null, valores);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Like the user-aware insert but copies each recognised data key straight to its column,
     * without the DSTCODIGO or TPMCODIGO fallbacks, the sent date, the photo-related columns or
     * colon stripping of MESSAGEID.
     */
    public boolean insertarMensajesPushMainActivity(RemoteMessage remoteMessage) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("USERNAME", remoteMessage.getFrom());
            valores.put("ESTADO", "0");
            valores.put("MESSAGEID", remoteMessage.getMessageId());

            // A key missing from the payload leaves its column out of the insert, so the column
            // takes its table default.
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                System.out.println("remoteMessage.getData()   ->  Key = " + entry.getKey() + ", Value = " + entry.getValue());

                if (entry.getKey().equals("tpmCodigo")){
                    valores.put("TPMCODIGO", entry.getValue());
                }

                if (entry.getKey().equals("tpmDescripcion")){
                    valores.put("TPMDESC", entry.getValue());
                }

                if (entry.getKey().equals("dpeDocident")){
                    valores.put("DOCIDENT", entry.getValue());
                }
                if (entry.getKey().equals("dstCodigo")){
                    valores.put("DSTCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("dstDescripcion")){
                    valores.put("DSTDESC", entry.getValue());
                }
                if (entry.getKey().equals("menAsunto")){
                    valores.put("TITULO", entry.getValue());
                }
                if (entry.getKey().equals("menCodigo")){
                    valores.put("MENCODIGO", entry.getValue());
                }
                if (entry.getKey().equals("menMensaje")){
                    valores.put("CONTENIDO", entry.getValue());
                }
                if (entry.getKey().equals("aogCodigo")){
                    valores.put("AOGCODIGO", entry.getValue());
                }
            }

            database.insert("PUSHMESSAGE", null, valores);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /***************************************************************************************************
     * Funciones de las URLs cloud (tabla APP)
     ***************************************************************************************************/

    public boolean actualizaUrlCloud(UrlCloudBean value) {
        // Writes both URLs to every APP row; getVersion returns them as the last two VersionBean
        // values.
        try {
            ContentValues valores = new ContentValues();
            valores.put("URLCLOUDOP", value.getUrlCloudOp());
            valores.put("URLCLOUDTTEC", value.getUrlCloudTtec());

            database.update("APP", valores, null, null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /****************************************************************************************************
     * Funciones de la tabla "OOPP",
     ***************************************************************************************************/

    public boolean insertaOopp(OoppBean value) {
        // Upsert by ID: inserts when no row has that ID, otherwise hands off to actualizaOopp,
        // which rewrites every column except ID. The lookup runs on the current connection without
        // an isOpen check, so open() must have been called; the cursor is closed after either
        // branch.
        try {
            String[] columnas = new String[]{"ID"};

            String where = "ID = " + value.getId();

            Cursor c = database.query("OOPP", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (c.isAfterLast()) {
                ContentValues valores = new ContentValues();
                valores.put("ID", value.getId());
                valores.put("CA" , value.getCa() );
                valores.put("URLAUT" , value.getUrlAut() );
                valores.put("URLWS" , value.getUrlWs() );
                valores.put("TIPOAUT" , value.getTipoAut() );
                valores.put("MSGSOPORTE" , value.getMsgSoporte() );
                valores.put("AUTOLOGIN" , value.getAutoLogin() );

                database.insert("OOPP", null, valores);
            } else {
               actualizaOopp(value);
            }
            c.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Returns true even when no row had that ID, since update reports a count rather than
     * throwing.
     */
    public boolean actualizaOopp(OoppBean value) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("CA" , value.getCa() );
            valores.put("URLAUT" , value.getUrlAut() );
            valores.put("URLWS" , value.getUrlWs() );
            valores.put("TIPOAUT" , value.getTipoAut() );
            valores.put("MSGSOPORTE" , value.getMsgSoporte() );
            valores.put("AUTOLOGIN" , value.getAutoLogin() );

            database.update("OOPP", valores, "ID = " + value.getId(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Returns true whether or not a row was removed; only a thrown exception gives false.
     */
    public boolean eliminaOopp(OoppBean value) {
        try {
            database.delete("OOPP", "ID = " + value.getId(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /****************************************************************************************************
     * Funciones de la tabla "CAMERA_PREFERENCES",
     ***************************************************************************************************/

    public boolean insertaCamPref(CamPrefBean value) {
        // Upsert keyed by CLAVE text, which is placed inside single quotes in the WHERE, so a key
        // must not contain a single quote. The preference getters near the end read these rows by
        // fixed keys such as PRECISION_GPS.
        try {
            String[] columnas = new String[]{"CLAVE"};

            String where = "CLAVE = '" + value.getClave() + "'";

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (c.isAfterLast()) {
                ContentValues valores = new ContentValues();
                valores.put("CLAVE", value.getClave());
                valores.put("VALOR" , value.getValor() );
                database.insert("CAMERA_PREFERENCES", null, valores);
            } else {
                actualizaCamPref(value);
            }
            c.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Only VALOR changes; CLAVE stays the row key.
     */
    public boolean actualizaCamPref(CamPrefBean value) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("VALOR" , value.getValor() );

            database.update("CAMERA_PREFERENCES", valores, "CLAVE = '" + value.getClave() + "'", null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Once a key is deleted, its getter falls back to the string resource of the same name.
     */
    public boolean eliminaCamPref(CamPrefBean value) {
        try {
            database.delete("CAMERA_PREFERENCES", "CLAVE = '" + value.getClave() + "'", null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /****************************************************************************************************
     * Funciones para obtener los campos de las tablas de catálogo
     GST_PMOTIVOFOTO_PVF
     GST_RCTS_MOTIVO_PVF
     GST_PPRACTI_AGRO_PVF
     GST_PTIPOCULTIVO_PVF
     GST_PESTDESACULT_PVF
     ***************************************************************************************************/
    public Cursor getOpCursorMotivo(int camCodigo, int tsoCodigo, SgaUserDetails sgaUserDetails){
        // Shortcut with tipo "E"; that value matches none of the "S" or "R" branches, so every
        // active motive linked to the campaign and request type is listed.
        return getOpCursorMotivo("E", camCodigo, tsoCodigo, sgaUserDetails);
    }

    public String getOpCursorMotivo(int camCodigo, int tsoCodigo, String mfoCodigo, SgaUserDetails sgaUserDetails) {
        // Shortcut with tipo "E" for looking up one motive description.
        return getOpCursorMotivo("E", camCodigo, tsoCodigo, mfoCodigo, sgaUserDetails);
    }

    public Cursor getOpCursorMotivo( String tipo, int camCodigo, int tsoCodigo, SgaUserDetails sgaUserDetails){

        // For tipo "S", request types 16 and 17 are looked up as type 1. Because tsoCodigo is
        // rewritten here, the later checks see 1: an "S" request of type 16 is limited to motives
        // 11 and 14, and the branch testing for 16 or 17 below does not fire for "S".
        if (tipo.equals("S") && (tsoCodigo == 16 || tsoCodigo == 17)){
            tsoCodigo = 1;
        }

        // Joins the motive catalog to its campaign and request-type links and keeps links whose
        // CMTFECBAJ is NULL or not before date(), which SQLite gives as today's yyyy-MM-dd; a
        // CMTFECBAJ equal to today still counts as active. Only the link's withdrawal date is
        // checked, not MFOFECBAJ.
        String msql = "SELECT a.MFOCODIGO as _id, a.MFODESCRIPCION as MFODESCRIPCION FROM GST_PMOTIVOFOTO_PVF a INNER JOIN GST_RCTS_MOTIVO_PVF b on (b.CAMCODIGO = "+ Integer.toString(camCodigo)+" AND b.TSOCODIGO = " + Integer.toString(tsoCodigo) + " AND a.MFOCODIGO = b.MFOCODIGO) WHERE (b.CMTFECBAJ  IS NULL OR b.CMTFECBAJ >= date())";

        // Motivos permitidos según el tipo y el tipo de solicitud
        if (tipo.equals("S")){
            if (tsoCodigo == 1){
                msql += " AND a.MFOCODIGO IN (11,14)";
            }
            if (tsoCodigo == 8){
                msql += " AND a.MFOCODIGO IN (16)";
            }
        }
        // Tipo "R" limits the list to motive 11.
        if (tipo.equals("R") || (tipo.equals("S") && (tsoCodigo == 16 || tsoCodigo == 17))) {
            msql += " AND a.MFOCODIGO IN (11)";
        }

        // Adds a row with _id -1 so the list has a prompt entry; UNION also removes duplicate rows
        // from the combined result.
        msql += " UNION SELECT -1 as _id, 'Seleccione un motivo' as MFODESCRIPCION";

        if (sgaUserDetails != null) {
            if (!sgaUserDetails.getAmbitoOrg().getGrupoAmbito().equals("01")) { // El motivo 5 solo está disponible para el grupo de ámbito "01"
                // EXCEPT applies to the whole compound built so far, so motive 5 disappears
                // whatever filters matched; rows are compared on both _id and description.
                msql += " EXCEPT SELECT MFOCODIGO as _id, MFODESCRIPCION as MFODESCRIPCION FROM GST_PMOTIVOFOTO_PVF WHERE MFOCODIGO = 5";
            }
        }

        if (!database.isOpen()){
            // Opens writable here because an empty result triggers loadJsonMotivoFoto, which
            // inserts rows.
            open();
        }
        Cursor c = database.rawQuery(msql, null);
        c.moveToFirst();

        // A count of 1 means only the prompt row came back: both motive tables are loaded from
        // assets and the query runs again. This also happens when the catalog holds data but none
        // for this campaign, in which case the load only upserts existing rows and the second
        // cursor still holds just the prompt. The cursor is returned on its first row and the
        // caller must close it.
        if (c.getCount() == 1){
            c.close();
            loadJsonMotivoFoto();
            c = database.rawQuery(msql, null);
            c.moveToFirst();
        }

        return c;
    }

    /**
     * Returns the description of one motive under the same rules as the cursor version, or an
     * empty string unless exactly one row matches. mfoCodigo is placed into the SQL as text, so it
     * must be a plain number such as 11. An empty result does not trigger a catalog load here.
     */
    public String getOpCursorMotivo( String tipo, int camCodigo, int tsoCodigo, String mfoCodigo, SgaUserDetails sgaUserDetails){
        if (tipo.equals("S") && (tsoCodigo == 16 || tsoCodigo == 17)){
            tsoCodigo = 1;
        }

        String msql = "SELECT a.MFODESCRIPCION FROM GST_PMOTIVOFOTO_PVF a INNER JOIN GST_RCTS_MOTIVO_PVF b on (b.CAMCODIGO = "+ Integer.toString(camCodigo)+" AND b.TSOCODIGO = " + Integer.toString(tsoCodigo) + " AND a.MFOCODIGO = b.MFOCODIGO) WHERE (b.CMTFECBAJ  IS NULL OR b.CMTFECBAJ >= date())";
        msql += "  AND a.MFOCODIGO =  " + mfoCodigo + " ";

        // Motivos permitidos según el tipo y el tipo de solicitud
        if (tipo.equals("S")){
            if (tsoCodigo == 1){
                msql += " AND a.MFOCODIGO IN (11,14)";
            }
            if (tsoCodigo == 8){
                msql += " AND a.MFOCODIGO IN (16)";
            }
        }

        if (tipo.equals("R") || (tipo.equals("S") && (tsoCodigo == 16 || tsoCodigo == 17))) {
            msql += " AND a.MFOCODIGO IN (11)";
        }

        if (sgaUserDetails != null) {
            if (!sgaUserDetails.getAmbitoOrg().getGrupoAmbito().equals("01")) { // El motivo 5 solo está disponible para el grupo de ámbito "01"
                msql += " EXCEPT SELECT MFODESCRIPCION as MFODESCRIPCION FROM GST_PMOTIVOFOTO_PVF WHERE MFOCODIGO = 5";
            }
        }

        if (!database.isOpen()){
            open();
        }
        Cursor c = database.rawQuery(msql, null);
        c.moveToFirst();

        String retorno = c.getCount() == 1 ? c.getString(0) : "";
        c.close();
        return retorno;
    }

    /****************************************************************************************************
     * Funciones para obtener los campos de La tabla GST_PMOTIVOFOTO_PVF
     ***************************************************************************************************/
    public boolean insertaMotivoFoto(MotivoFotoBean value) {
        // Upsert by MFOCODIGO; an empty or null MFOFECBAJ is stored as SQL NULL rather than an
        // empty string.
        try {
            String[] columnas = new String[]{"MFOCODIGO"};

            String where = "MFOCODIGO = " + value.getMfoCodigo();

            Cursor c = database.query("GST_PMOTIVOFOTO_PVF", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (c.isAfterLast()) {
                ContentValues valores = new ContentValues();
                valores.put("MFOCODIGO", value.getMfoCodigo());
                valores.put("MFODESCRIPCION", value.getMfoDescripcion());
                valores.put("MFOSISTEMA", value.getMfoSistema());

                if (value.getMfoFecbaj() != null && !value.getMfoFecbaj().isEmpty()) {
                    valores.put("MFOFECBAJ", value.getMfoFecbaj());
                } else {
                    valores.putNull("MFOFECBAJ");
                }

                database.insert("GST_PMOTIVOFOTO_PVF", null, valores);
            } else {
                actualizaMotivoFoto(value);
            }
            c.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Rewrites the description, system flag and withdrawal date; MFOCODIGO stays the key.
     */
    public boolean actualizaMotivoFoto(MotivoFotoBean value) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("MFODESCRIPCION", value.getMfoDescripcion());
            valores.put("MFOSISTEMA", value.getMfoSistema());
            if (value.getMfoFecbaj() != null && !value.getMfoFecbaj().isEmpty()) {
                valores.put("MFOFECBAJ", value.getMfoFecbaj());
            } else {
                valores.putNull("MFOFECBAJ");
            }


            database.update("GST_PMOTIVOFOTO_PVF", valores, "MFOCODIGO = " + value.getMfoCodigo(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Links in GST_RCTS_MOTIVO_PVF for the same motive are left in place; the join in
     * getOpCursorMotivo simply stops matching them.
     */
    public boolean eliminaMotivoFoto(MotivoFotoBean value) {
        try {
            database.delete("GST_PMOTIVOFOTO_PVF", "MFOCODIGO = " + value.getMfoCodigo(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Loads two bundled asset files in order, the motive catalog first and then its campaign and
     * request-type links, upserting each entry, so running it again only refreshes existing rows.
     * Entries missing any required key are skipped.
     */
    public void loadJsonMotivoFoto (){

        String filecontentMfo = null;
        String filecontentMfoCts = null;

        try {
            InputStream is = context.getAssets().open("es-pac-sga-sgaapp-MOTIVOFOTO-export.json");

            // The buffer is sized by available() and filled with a single read, and the bytes are
            // decoded with the platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            filecontentMfo = new String(buffer);


            Gson gson = new GsonBuilder().serializeNulls().create();

            // Parsing into Object[] makes Gson return each JSON object as a Map and each number as
            // a Double, hence the Double casts and intValue(): a JSON 7 arrives as 7.0 and becomes
            // 7.
            for (Object obj : gson.fromJson(filecontentMfo, Object[].class)) {

                if (obj != null) {
                    Map<String, Object> map = (Map<String, Object>) obj;

                    if (!(!map.containsKey("mfoCodigo") || !map.containsKey("mfoDescripcion") || !map.containsKey("mfoSistema"))) {
                        // The withdrawal date is passed as null for every motive, so MFOFECBAJ is
                        // always stored as NULL from this path.
                        insertaMotivoFoto(new MotivoFotoBean(
                                ((Double) map.get("mfoCodigo")).intValue(),
                                (String) map.get("mfoDescripcion"),
                                ((Double) map.get("mfoSistema")).intValue(),
                                null
                        ));
                    }
                }
            }


            // Ahora insertamos los datos de la siguiente tabla
            is = context.getAssets().open("es-pac-sga-sgaapp-MOTIVOFOTOCTS-export.json");

            size = is.available();

            buffer = new byte[size];

            is.read(buffer);

            is.close();

            filecontentMfoCts = new String(buffer);

            for (Object obj : gson.fromJson(filecontentMfoCts, Object[].class)) {

                if (obj != null) {
                    Map<String, Object> map = (Map<String, Object>) obj;

                    if (!(!map.containsKey("tsoCodigo") || !map.containsKey("mfoCodigo") || !map.containsKey("camCodigo") || !map.containsKey("cmtSistema"))) {
                        MotivoFotoCtsBean motivoFotoCtsBean = new MotivoFotoCtsBean(
                                ((Double) map.get("camCodigo")).intValue(),
                                ((Double) map.get("tsoCodigo")).intValue(),
                                ((Double) map.get("mfoCodigo")).intValue(),
                                ((Double) map.get("cmtSistema")).intValue(),
                                null
                        );

                        // Objects.toString turns a JSON null into "", which insertaMotivoFotoCts
                        // stores as SQL NULL; any other value is stored as its string form and
                        // must be yyyy-MM-dd to compare properly with date() in the list query.
                        if (map.containsKey("cmtFecbaj")) {
                            motivoFotoCtsBean.setCmtFecbaj(Objects.toString(map.get("cmtFecbaj"), ""));
                        }


                        insertaMotivoFotoCts(motivoFotoCtsBean);
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is caught, so a parse or cast error reaches the caller after any
            // earlier rows were already written.
            Log.i("LOADJSON-MFO", "IOException: " + e.getMessage());
        }

    }

    /****************************************************************************************************
     * Funciones para obtener los campos de La tabla GST_RCTS_MOTIVO_PVF
     ***************************************************************************************************/
    public boolean insertaMotivoFotoCts(MotivoFotoCtsBean value) {
        // Upsert keyed by campaign, request-type and motive codes together. The CMTFECBAJ written
        // here decides whether getOpCursorMotivo lists the link: NULL or a date not before today
        // keeps it.
        try {
            String[] columnas = new String[]{"MFOCODIGO"};

            String where = "CAMCODIGO = " + value.getCamCodigo() + " and TSOCODIGO = " + value.getTsoCodigo() + " and MFOCODIGO = " + value.getMfoCodigo() ;

            Cursor c = database.query("GST_RCTS_MOTIVO_PVF", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (c.isAfterLast()) {
                ContentValues valores = new ContentValues();
                valores.put("CAMCODIGO", value.getCamCodigo());
                valores.put("TSOCODIGO", value.getTsoCodigo());
                valores.put("MFOCODIGO", value.getMfoCodigo());
                valores.put("CMTSISTEMA", value.getCmtSistema());
                if (value.getCmtFecbaj() != null && !value.getCmtFecbaj().isEmpty()) {
                    valores.put("CMTFECBAJ", value.getCmtFecbaj());
                } else {
                    valores.putNull("CMTFECBAJ");
                }

                database.insert("GST_RCTS_MOTIVO_PVF", null, valores);
            } else {
                actualizaMotivoFotoCts(value);
            }
            c.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Updates only CMTSISTEMA and CMTFECBAJ; the three key columns stay as they are.
     */
    public boolean actualizaMotivoFotoCts(MotivoFotoCtsBean value) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("CMTSISTEMA", value.getCmtSistema());

            if (value.getCmtFecbaj() != null && !value.getCmtFecbaj().isEmpty()) {
                System.out.println("Fecha :" + Objects.toString(value.getCmtFecbaj() + " -", "NULO"));
                valores.put("CMTFECBAJ", value.getCmtFecbaj());
            } else {
                valores.putNull("CMTFECBAJ");
            }

            database.update("GST_RCTS_MOTIVO_PVF", valores, "CAMCODIGO = " + value.getCamCodigo() + " and TSOCODIGO = " + value.getTsoCodigo() + " and MFOCODIGO = " + value.getMfoCodigo(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Removes one link; the motive row in GST_PMOTIVOFOTO_PVF stays.
     */
    public boolean eliminaMotivoFotoCts(MotivoFotoCtsBean value) {
        try {
            database.delete("GST_RCTS_MOTIVO_PVF", "CAMCODIGO = " + value.getCamCodigo() + " and TSOCODIGO = " + value.getTsoCodigo() + " and MFOCODIGO = " + value.getMfoCodigo(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }



    /****************************************************************************************************
     * Funciones para obtener los campos de La tabla 	GST_PTIPOCULTIVO_PVF
     ***************************************************************************************************/
    public Cursor getOpCursorTipoCultivo(int camCodigo){

        // Lists the campaign's crop types whose TCFFECBAJ is NULL or not before today, plus a -1
        // prompt row. A count of 1 means only the prompt came back, so crop types are loaded from
        // assets and the query runs again; the caller must close the returned cursor.
        String msql = "SELECT TCFCODIGO as _id, TCFDESCRIPCION FROM GST_PTIPOCULTIVO_PVF WHERE CAMCODIGO = "+ Integer.toString(camCodigo) + " AND (TCFFECBAJ  IS NULL OR TCFFECBAJ >= date() )UNION SELECT -1 as _id, 'Seleccione un cultivo' as TCFDESCRIPCION";

        if (!database.isOpen()){
            open();
        }
        Cursor c = database.rawQuery(msql, null);
        c.moveToFirst();

        if (c.getCount() == 1){
            c.close();
            loadJsonTipoCultivo();
            c = database.rawQuery(msql, null);
            c.moveToFirst();
        }

        return c;
    }
    /**
     * Upsert keyed by campaign and crop code together, so the same crop code can exist for several
     * campaigns.
     */
    public boolean insertaTipoCultivo(TipoCultivoBean value) {
        try {
            String[] columnas = new String[]{"CAMCODIGO", "TCFCODIGO"};

            String where = "CAMCODIGO = " + value.getCamCodigo() + " and TCFCODIGO = " + value.getTcfCodigo();

            Cursor c = database.query("GST_PTIPOCULTIVO_PVF", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (c.isAfterLast()) {
                ContentValues valores = new ContentValues();
                valores.put("CAMCODIGO", value.getCamCodigo());
                valores.put("TCFCODIGO", value.getTcfCodigo());
                valores.put("TCFDESCRIPCION", value.getTcfDescripcion());

                valores.put("TCFSISTEMA", value.getTcfSistema());

                if (value.getTcfFecbaj() != null && !value.getTcfFecbaj().isEmpty()) {
                    valores.put("TCFFECBAJ", value.getTcfFecbaj());
                } else {
                    valores.putNull("TCFFECBAJ");
                }

                database.insert("GST_PTIPOCULTIVO_PVF", null, valores);
            } else {
                actualizaTipoCultivo(value);
            }
            c.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Rewrites description, system flag and withdrawal date; an empty date clears the column to
     * NULL, which makes the crop type listed again.
     */
    public boolean actualizaTipoCultivo(TipoCultivoBean value) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("TCFDESCRIPCION", value.getTcfDescripcion());
            valores.put("TCFSISTEMA", value.getTcfSistema());

            if (value.getTcfFecbaj() != null && !value.getTcfFecbaj().isEmpty()) {
                valores.put("TCFFECBAJ", value.getTcfFecbaj());
            } else {
                valores.putNull("TCFFECBAJ");
            }

            database.update("GST_PTIPOCULTIVO_PVF", valores, "CAMCODIGO = " + value.getCamCodigo() + " and TCFCODIGO = " + value.getTcfCodigo(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Development stages in GST_PESTDESACULT_PVF that refer to this crop code stay in place.
     */
    public boolean eliminaTipoCultivo(TipoCultivoBean value) {
        try {
            database.delete("GST_PTIPOCULTIVO_PVF", "CAMCODIGO = " + value.getCamCodigo() + " and TCFCODIGO = " + value.getTcfCodigo(), null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Same read, parse and upsert flow as loadJsonMotivoFoto for the crop-type asset; each entry
     * needs camCodigo, tcfCodigo, tcfDescripcion and tcfSistema, while tcfFecbaj is optional.
     */
    public void loadJsonTipoCultivo (){
        try {
            InputStream is = context.getAssets().open("es-pac-sga-sgaapp-TIPOCULTIVO-export.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String filecontentTcf = new String(buffer);

            Gson gson = new GsonBuilder().serializeNulls().create();

            for (Object obj : gson.fromJson(filecontentTcf, Object[].class)) {

                if (obj != null) {
                    Map<String, Object> map = (Map<String, Object>) obj;

                    if (map.containsKey("tcfCodigo") && map.containsKey("tcfDescripcion") && map.containsKey("tcfSistema") && map.containsKey("camCodigo")) {

                        TipoCultivoBean tipoCultivoBean = new TipoCultivoBean(
                                ((Double) map.get("camCodigo")).intValue(),
                                ((Double) map.get("tcfCodigo")).intValue(),
                                (String) map.get("tcfDescripcion"),
                                ((Double) map.get("tcfSistema")).intValue(),
                                null
                        );

                        if (map.containsKey("tcfFecbaj")) {
                            // A JSON null becomes "", which insertaTipoCultivo stores as NULL,
                            // keeping the crop type listed.
                            tipoCultivoBean.setTcfFecbaj(Objects.toString(map.get("tcfFecbaj"), ""));
                        }

                        insertaTipoCultivo(tipoCultivoBean);
                    }
                }
            }
        } catch (IOException e) {
            Log.i("LOADJSON-TCF", "IOException: " + e.getMessage());
        }
    }


    /****************************************************************************************************
     * Funciones para obtener los campos de La tabla 	GST_PPRACTI_AGRO_PVF
     ***************************************************************************************************/
    public Cursor getOpCursorPractiAgroCodigo(int camCodigo){

        // Lists the campaign's farming practices whose PAGFECBAJ is NULL or not before today, plus
        // a -1 prompt row; a lone prompt row triggers loading the practices asset and a second
        // query. The caller must close the returned cursor.
        String msql = "SELECT PAGCODIGO as _id, PAGDESCRIPCION FROM GST_PPRACTI_AGRO_PVF WHERE CAMCODIGO = "+ Integer.toString(camCodigo) + " AND ( PAGFECBAJ  IS NULL OR PAGFECBAJ >= date() ) UNION SELECT -1 as _id, 'Seleccione una practica agronomica' as PAGDESCRIPCION";

        if (!database.isOpen()){
            open();
        }
        Cursor c = database.rawQuery(msql, null);
        c.moveToFirst();

        if (c.getCount() == 1){
            c.close();
            loadJsonPractiAgro();
            c = database.rawQuery(msql, null);
            c.moveToFirst();

        }

        return c;
    }

    /**
     * PAGCODIGO is text, so it is quoted in the WHERE, unlike the numeric keys of the other
     * catalogs; a code must not contain a single quote. The key is campaign plus practice code.
     */
    public boolean insertaPractiAgro(PractiAgroBean value) {
        try {
            String[] columnas = new String[]{"CAMCODIGO", "PAGCODIGO"};

            String where = "CAMCODIGO = " + value.getCamCodigo() + " and PAGCODIGO = '" + value.getPagCodigo() + "'";

            Cursor c = database.query("GST_PPRACTI_AGRO_PVF", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (c.isAfterLast()) {
                ContentValues valores = new ContentValues();
                valores.put("CAMCODIGO", value.getCamCodigo());
                valores.put("PAGCODIGO", value.getPagCodigo());
                valores.put("PAGDESCRIPCION", value.getPagDescripcion());

                valores.put("PAGSISTEMA", value.getPagSistema());

                if (value.getPagFecbaj() != null && !value.getPagFecbaj().isEmpty()) {
                    valores.put("PAGFECBAJ", value.getPagFecbaj());
                } else {
                    valores.putNull("PAGFECBAJ");
                }

                database.insert("GST_PPRACTI_AGRO_PVF", null, valores);
            } else {
                actualizaPractiAgro(value);
            }
            c.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Rewrites description, system flag and withdrawal date for the campaign and code pair.
     */
    public boolean actualizaPractiAgro(PractiAgroBean value) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("PAGDESCRIPCION", value.getPagDescripcion());
            valores.put("PAGSISTEMA", value.getPagSistema());

            if (value.getPagFecbaj() != null && !value.getPagFecbaj().isEmpty()) {
                valores.put("PAGFECBAJ", value.getPagFecbaj());
            } else {
                valores.putNull("PAGFECBAJ");
            }

            database.update("GST_PPRACTI_AGRO_PVF", valores, "CAMCODIGO = " + value.getCamCodigo() + " and PAGCODIGO = '" + value.getPagCodigo() + "'", null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Returns true whether or not a row matched.
     */
    public boolean eliminaPractiAgro(PractiAgroBean value) {
        try {
            database.delete("GST_PPRACTI_AGRO_PVF", "CAMCODIGO = " + value.getCamCodigo() + " and PAGCODIGO = '" + value.getPagCodigo() + "'", null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Same flow as the other loaders; pagCodigo is cast to String, so the asset must hold it as a
     * JSON string, since a numeric value would arrive as a Double and fail the cast.
     */
    public void loadJsonPractiAgro (){
        try {
            InputStream is = context.getAssets().open("es-pac-sga-sgaapp-PRACTIAGRO-export.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String filecontentPag = new String(buffer);

            Gson gson = new GsonBuilder().serializeNulls().create();

            for (Object obj : gson.fromJson(filecontentPag, Object[].class)) {

                if (obj != null) {
                    Map<String, Object> map = (Map<String, Object>) obj;

                    if (map.containsKey("pagCodigo") && map.containsKey("pagDescripcion") && map.containsKey("pagSistema") && map.containsKey("camCodigo")) {

                        PractiAgroBean practiAgroBean = new PractiAgroBean(
                                ((Double) map.get("camCodigo")).intValue(),
                                (String) map.get("pagCodigo"),
                                (String) map.get("pagDescripcion"),
                                ((Double) map.get("pagSistema")).intValue(),
                                null
                        );

                        if (map.containsKey("pagFecbaj")) {
                            // A JSON null becomes "", stored as NULL by insertaPractiAgro.
                            practiAgroBean.setPagFecbaj(Objects.toString(map.get("pagFecbaj"), ""));
                        }

                        insertaPractiAgro(practiAgroBean);
                    }
                }
            }
        } catch (IOException e) {
            Log.i("LOADJSON-PAG", "IOException: " + e.getMessage());
        }
    }

    /**
     * @return Descripción de la práctica agronómica
     */
    public String getPractiAgroDesc (int camCodigo, String pagCodigo) {
        // Returns the description of the first matching row, or an empty string when none matches;
        // PAGFECBAJ is not checked, so withdrawn practices still resolve to their text.
        String retorno = "";
        String[] columnas = new String[]{"PAGDESCRIPCION"};

        String where = "CAMCODIGO = " + camCodigo + " AND PAGCODIGO = '" + pagCodigo + "'";

        Log.e("WHERE",where);
        Log.e("SELECTION",where);

        if (!database.isOpen()){
            open();
        }
        Cursor c = database.query("GST_PPRACTI_AGRO_PVF", columnas, where,null,null,null,null);

        c.moveToFirst();

        if (!c.isAfterLast()) {
            retorno = c.getString(0);
        }

        c.close();
        return retorno;
    }


    /**
     * Funcion que viene GST_PESTDESACULT_PVF
     */
    public Cursor getOpCursorEstDesaCult(int camCodigo, int tcfCodigo){

        // Lists the development stages for one campaign and crop type that are not withdrawn, plus
        // the -1 prompt row; a lone prompt row triggers loading the stages asset and a second
        // query. The caller must close the returned cursor.
        String msql = "SELECT EDCCODIGO as _id, EDCDESCRIPCION FROM GST_PESTDESACULT_PVF WHERE CAMCODIGO = "+ Integer.toString(camCodigo) + " AND TCFCODIGO = "+ Integer.toString(tcfCodigo) + " AND (EDCFECBAJ  IS NULL OR EDCFECBAJ >= date() ) UNION SELECT -1 as _id, 'Seleccione un estado desarrollo' as EDCDESCRIPCION";

        if (!database.isOpen()){
            open();
        }
        Cursor c = database.rawQuery(msql, null);
        c.moveToFirst();

        if (c.getCount() == 1){
            loadJsonEstDesaCult();
            c = database.rawQuery(msql, null);
            c.moveToFirst();
        }

        return c;
    }

    /**
     * Upsert keyed by campaign and stage code only; TCFCODIGO is a data column, so if the same
     * stage code arrives for a second crop type of one campaign, the existing row is updated to
     * that crop type instead of a new row being added.
     */
    public boolean insertaEstDesaCult(EstDesaCultBean value) {
        try {
            String[] columnas = new String[]{"CAMCODIGO", "EDCCODIGO"};

            String where = "CAMCODIGO = " + value.getCamCodigo() + " and EDCCODIGO = '" + value.getEdcCodigo() + "'";

            Cursor c = database.query("GST_PESTDESACULT_PVF", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (c.isAfterLast()) {
                ContentValues valores = new ContentValues();
                valores.put("CAMCODIGO", value.getCamCodigo());
                 valores.put("EDCCODIGO", value.getEdcCodigo());
                valores.put("EDCDESCRIPCION", value.getEdcDescripcion());
                valores.put("TCFCODIGO", value.getTcfCodigo());
                valores.put("EDCSISTEMA", value.getEdcSistema());

                if (value.getEdcFecbaj() != null && !value.getEdcFecbaj().isEmpty()) {
                    valores.put("EDCFECBAJ", value.getEdcFecbaj());
                } else {
                    valores.putNull("EDCFECBAJ");
                }

                database.insert("GST_PESTDESACULT_PVF", null, valores);
            } else {
                actualizaEstDesaCult(value);
            }
            c.close();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }
    /**
     * Rewrites description, crop type, system flag and withdrawal date for the campaign and stage
     * pair.
     */
    public boolean actualizaEstDesaCult(EstDesaCultBean value) {
        try {
            ContentValues valores = new ContentValues();
            valores.put("EDCDESCRIPCION", value.getEdcDescripcion());
            valores.put("TCFCODIGO", value.getTcfCodigo());
            valores.put("EDCSISTEMA", value.getEdcSistema());

            if (value.getEdcFecbaj() != null && !value.getEdcFecbaj().isEmpty()) {
                valores.put("EDCFECBAJ", value.getEdcFecbaj());
            } else {
                valores.putNull("EDCFECBAJ");
            }

            database.update("GST_PESTDESACULT_PVF", valores, "CAMCODIGO = " + value.getCamCodigo() + " and EDCCODIGO = '" + value.getEdcCodigo() + "'", null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Stage codes are text, so the code is quoted in the WHERE and must not contain a single
     * quote.
     */
    public boolean eliminaEstDesaCult(EstDesaCultBean value) {
        try {
            database.delete("GST_PESTDESACULT_PVF", "CAMCODIGO = " + value.getCamCodigo() + " and EDCCODIGO = '" + value.getEdcCodigo() + "'", null);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each entry needs tcfCodigo, edcCodigo, edcDescripcion, edcSistema and camCodigo; edcCodigo
     * is read as a JSON string and the numeric fields as Double, while edcFecbaj is optional.
     */
    public void loadJsonEstDesaCult (){
        try {
            InputStream is = context.getAssets().open("es-pac-sga-sgaapp-ESTDESACULT-export.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String filecontentEdc = new String(buffer);

            Gson gson = new GsonBuilder().serializeNulls().create();

            for (Object obj : gson.fromJson(filecontentEdc, Object[].class)) {

                if (obj != null) {
                    Map<String, Object> map = (Map<String, Object>) obj;

                    if (map.containsKey("tcfCodigo") && map.containsKey("edcCodigo") && map.containsKey("edcDescripcion") && map.containsKey("edcSistema") && map.containsKey("camCodigo")) {

                        EstDesaCultBean estDesaCultBean = new EstDesaCultBean(
                                ((Double) map.get("camCodigo")).intValue(),
                                (String) map.get("edcCodigo"),
                                (String) map.get("edcDescripcion"),
                                ((Double) map.get("tcfCodigo")).intValue(),
                                ((Double) map.get("edcSistema")).intValue(),
                                null
                        );

                        if (map.containsKey("edcFecbaj")) {
                            estDesaCultBean.setEdcFecbaj(Objects.toString(map.get("edcFecbaj"), ""));
                        }

                        insertaEstDesaCult(estDesaCultBean);
                    }
                }
            }
        } catch (IOException e) {
            Log.i("LOADJSON-EST", "IOException: " + e.getMessage());
        }
    }

    /**
     * @return Descripción del estado de desarrollo
     */
    public String getEstDesaDesc (int camCodigo, String edcCodigo) {
        // Returns the first matching description or an empty string; the crop type and EDCFECBAJ
        // are not checked, so any stage with this campaign and code resolves.
        String retorno = "";
        String[] columnas = new String[]{"EDCDESCRIPCION"};

        String where = "CAMCODIGO = " + camCodigo + " AND EDCCODIGO = '" + edcCodigo + "'";

        Log.e("WHERE",where);
        Log.e("SELECTION",where);

        if (!database.isOpen()){
            open();
        }
        Cursor c = database.query("GST_PESTDESACULT_PVF", columnas, where,null,null,null,null);

        c.moveToFirst();

        if (!c.isAfterLast()) {
            retorno = c.getString(0);
        }

        c.close();
        return retorno;
    }


    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para precisión GPS
     ***************************************************************************************************/
    public String getPrecisionGps (Context context) {
        // Returns the CAMERA_PREFERENCES value for PRECISION_GPS, falling back to the string
        // resource of the same name when the row is missing, the query throws, or the stored value
        // is empty. The value stays text and the caller converts it; the context argument, not the
        // field, supplies the resource.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'PRECISION_GPS'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.PRECISION_GPS);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.PRECISION_GPS);
        }

        // An empty stored value counts as unset and is replaced by the resource value.
        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.PRECISION_GPS);
        }

        return retorno;
    }


    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para acotación de Distancia LDG
     ***************************************************************************************************/
    public String getDistanciaLdg (Context context) {
        // Same lookup and three fallbacks as getPrecisionGps, for the DISTANCIA_LDG key and its
        // resource.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'DISTANCIA_LDG'";


            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.DISTANCIA_LDG);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.DISTANCIA_LDG);
        }

        // An empty stored value is treated as no value and replaced by the resource.
        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.DISTANCIA_LDG);
        }

        return retorno;
    }


    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para acotación de Distancia LDG_MAX
     ***************************************************************************************************/
    public String getDistanciaLdgMax (Context context) {
        // Same lookup and fallbacks for DISTANCIA_LDG_MAX; the value is independent of
        // DISTANCIA_LDG, and nothing here checks the two against each other.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'DISTANCIA_LDG_MAX'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.DISTANCIA_LDG_MAX);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.DISTANCIA_LDG_MAX);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.DISTANCIA_LDG_MAX);
        }

        return retorno;
    }


    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para acotación de Distancia Punto Requerido
     ***************************************************************************************************/
    public String getDistanciaPtoReq (Context context) {
        // Same lookup and fallbacks for DISTANCIA_PTO_REQ.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'DISTANCIA_PTO_REQ'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.DISTANCIA_PTO_REQ);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.DISTANCIA_PTO_REQ);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.DISTANCIA_PTO_REQ);
        }

        return retorno;
    }

    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para comprobación de Desviación de Orientación máxima.
     ***************************************************************************************************/
    public String getDesviacionOrientacionMax (Context context) {
        // Same lookup and fallbacks for DESVIACION_ORIENTACION_MAX; the text is returned unparsed.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'DESVIACION_ORIENTACION_MAX'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.DESVIACION_ORIENTACION_MAX);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.DESVIACION_ORIENTACION_MAX);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.DESVIACION_ORIENTACION_MAX);
        }

        return retorno;
    }

    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para comprobación de Desviación de Orientación mínima.
     ***************************************************************************************************/
    public String getDesviacionOrientacionMin (Context context) {
        // Same lookup and fallbacks for DESVIACION_ORIENTACION_MIN, stored and returned
        // independently of the maximum.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'DESVIACION_ORIENTACION_MIN'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.DESVIACION_ORIENTACION_MIN);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.DESVIACION_ORIENTACION_MIN);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.DESVIACION_ORIENTACION_MIN);
        }

        return retorno;
    }

    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para comprobación de Megapixel Minimos de Camara
     ***************************************************************************************************/
    public String getMinMegapixel (Context context) {
        // Same lookup and fallbacks for MIN_MEGAPIXEL.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'MIN_MEGAPIXEL'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.MIN_MEGAPIXEL);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.MIN_MEGAPIXEL);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.MIN_MEGAPIXEL);
        }

        return retorno;
    }

    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para el número maximo de Fotos por LDG
     ***************************************************************************************************/
    public String getMaxNumFotLdg (Context context) {
        // Same lookup and fallbacks for MAX_NUM_FOT_LDG.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'MAX_NUM_FOT_LDG'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.MAX_NUM_FOT_LDG);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.MAX_NUM_FOT_LDG);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.MAX_NUM_FOT_LDG);
        }

        return retorno;
    }

        /****************************************************************************************************
         * Funciones de la tabla CAMERA_PREFERENCES con valores para acotación de Distancia Zona Requerida
         ***************************************************************************************************/
        public String getDistanciaZonaReq (Context context) {
            // Same lookup and fallbacks for DISTANCIA_ZONA_REQ.
            String retorno = "";
            String[] columnas = new String[]{"VALOR"};

            try {
                String where = "CLAVE = 'DISTANCIA_ZONA_REQ'";

                if (!database.isOpen()){
                    openRead();
                }

                Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

                c.moveToFirst();
                if (!c.isAfterLast()) {
                    retorno = c.getString(0);
                } else {
                    retorno = context.getResources().getString(R.string.DISTANCIA_ZONA_REQ);
                }

                c.close();
            } catch (Exception ex){
                retorno = context.getResources().getString(R.string.DISTANCIA_ZONA_REQ);
            }

            if (retorno.equals("")){
                retorno = context.getResources().getString(R.string.DISTANCIA_ZONA_REQ);
            }

            return retorno;
        }

    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para acotación de Distancia Zona MAX Requerida
     ***************************************************************************************************/
        public String getDistanciaZonaReqMax (Context context) {
            // Same lookup and fallbacks for DISTANCIA_ZONA_REQ_MAX.
            String retorno = "";
            String[] columnas = new String[]{"VALOR"};

            try {
                String where = "CLAVE = 'DISTANCIA_ZONA_REQ_MAX'";



                if (!database.isOpen()){
                    openRead();
                }

                Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

                c.moveToFirst();
                if (!c.isAfterLast()) {
                    retorno = c.getString(0);
                } else {
                    retorno = context.getResources().getString(R.string.DISTANCIA_ZONA_REQ_MAX);
                }

                c.close();
            } catch (Exception ex){
                retorno = context.getResources().getString(R.string.DISTANCIA_ZONA_REQ_MAX);
            }

            if (retorno.equals("")){
                retorno = context.getResources().getString(R.string.DISTANCIA_ZONA_REQ_MAX);
            }

            return retorno;
        }

    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para la activación del GPS.
     ***************************************************************************************************/
    public String getGpsActivo (Context context) {
        // Same lookup and fallbacks for GPS_ACTIVO; the flag is returned as text, so callers
        // compare or parse it themselves.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'GPS_ACTIVO'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.GPS_ACTIVO);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.GPS_ACTIVO);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.GPS_ACTIVO);
        }

        return retorno;
    }

    /****************************************************************************************************
     * Funciones de la tabla CAMERA_PREFERENCES con valores para el tamaño de fichero.
     ***************************************************************************************************/
    public String getFileSize (Context context) {
        // Same lookup and fallbacks for FILE_SIZE.
        String retorno = "";
        String[] columnas = new String[]{"VALOR"};

        try {
            String where = "CLAVE = 'FILE_SIZE'";

            if (!database.isOpen()){
                openRead();
            }

            Cursor c = database.query("CAMERA_PREFERENCES", columnas, where,null,null,null,null);

            c.moveToFirst();
            if (!c.isAfterLast()) {
                retorno = c.getString(0);
            } else {
                retorno = context.getResources().getString(R.string.FILE_SIZE);
            }

            c.close();
        } catch (Exception ex){
            retorno = context.getResources().getString(R.string.FILE_SIZE);
        }

        if (retorno.equals("")){
            retorno = context.getResources().getString(R.string.FILE_SIZE);
        }

        return retorno;
    }

    /****************************************************************************************************
     * Funciones de la tabla UPDATE_CONTROL
     ***************************************************************************************************/
    public boolean requiereUpdateFromRealTimeDB (UpgradeControlBean updateControlBean) {
        // True when any of the eight data sets has a newer remote version; the || chain stops at
        // the first key that does, so later keys are not queried.
        return requiereUpdateFromRealTimeDB(updateControlBean, "campref")
                || requiereUpdateFromRealTimeDB(updateControlBean, "oopp")
                || requiereUpdateFromRealTimeDB(updateControlBean, "urlcloud")
                || requiereUpdateFromRealTimeDB(updateControlBean, "catalogo_estdesacult")
                || requiereUpdateFromRealTimeDB(updateControlBean, "catalogo_motivofoto")
                || requiereUpdateFromRealTimeDB(updateControlBean, "catalogo_motivofotocts")
                || requiereUpdateFromRealTimeDB(updateControlBean, "catalogo_practiagro")
                || requiereUpdateFromRealTimeDB(updateControlBean, "catalogo_tipocultivo");
    }

    /**
     * Compares the remote version for one key with the VERSION stored in UPDATE_CONTROL under DATO
     * equal to that key: remote oopp 5 against stored 3 gives true, 3 against 3 gives false. A key
     * with no UPDATE_CONTROL row, or a key not in the list below, always gives false.
     */
    public boolean requiereUpdateFromRealTimeDB (UpgradeControlBean updateControlBean, String clavePreferencia) {

        String[] columnas = new String[]{"VERSION"};
        String where = "DATO = '" + clavePreferencia + "'";

        if (!database.isOpen()) {
            open();
        }
        Cursor c = database.query("UPDATE_CONTROL", columnas, where, null, null, null, null);

        boolean requiereUpdate = false;

        c.moveToFirst();
        if (!c.isAfterLast()) {
            // Only the clause whose name equals clavePreferencia can be true, so each call
            // compares one getter of the bean with the stored value.
            requiereUpdate = clavePreferencia.equals("campref") && updateControlBean.getCampref() > c.getInt(0)
                    || clavePreferencia.equals("oopp") && updateControlBean.getOopp() > c.getInt(0)
                    || clavePreferencia.equals("urlcloud") && updateControlBean.getUrlcloud() > c.getInt(0)
                    || clavePreferencia.equals("catalogo_estdesacult") && updateControlBean.getCatalogo_estdesacult() > c.getInt(0)
                    || clavePreferencia.equals("catalogo_motivofoto") && updateControlBean.getCatalogo_motivofoto() > c.getInt(0)
                    || clavePreferencia.equals("catalogo_motivofotocts") && updateControlBean.getCatalogo_motivofotocts() > c.getInt(0)
                    || clavePreferencia.equals("catalogo_practiagro") && updateControlBean.getCatalogo_practiagro() > c.getInt(0)
                    || clavePreferencia.equals("catalogo_tipocultivo") && updateControlBean.getCatalogo_tipocultivo() > c.getInt(0);
        }
        c.close();

        return requiereUpdate;
    }

    /**
     * Rewrites the stored version only for keys whose remote version is higher, so stored versions
     * never go down. Once a key is written, requiereUpdateFromRealTimeDB reports false for it, so
     * calling this before the matching data is refreshed would mark that data current without new
     * content. Rows are updated, never inserted, so keys absent from UPDATE_CONTROL stay absent.
     */
    public void actualizaUpdateControl ( UpgradeControlBean updateControlBean){
        // This first ContentValues is never filled; each branch builds its own before writing.
        ContentValues valores = new ContentValues();

        // Each key is checked again on its own, so a single run updates every key that is behind,
        // not only the first one found.
        if (requiereUpdateFromRealTimeDB (updateControlBean, "campref")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getCampref());
            database.update("UPDATE_CONTROL", valores, "DATO = 'campref'", null);
        }

        if (requiereUpdateFromRealTimeDB (updateControlBean, "oopp")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getOopp());

            database.update("UPDATE_CONTROL", valores, "DATO = 'oopp'", null);
        }

        if (requiereUpdateFromRealTimeDB (updateControlBean, "urlcloud")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getUrlcloud());

            database.update("UPDATE_CONTROL", valores, "DATO = 'urlcloud'", null);
        }

        if (requiereUpdateFromRealTimeDB (updateControlBean, "catalogo_estdesacult")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getCatalogo_estdesacult());

            database.update("UPDATE_CONTROL", valores, "DATO = 'catalogo_estdesacult'", null);
        }

        if (requiereUpdateFromRealTimeDB (updateControlBean, "catalogo_motivofoto")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getCatalogo_motivofoto());

            database.update("UPDATE_CONTROL", valores, "DATO = 'catalogo_motivofoto'", null);
        }

        if (requiereUpdateFromRealTimeDB (updateControlBean, "catalogo_motivofotocts")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getCatalogo_motivofotocts());

            database.update("UPDATE_CONTROL", valores, "DATO = 'catalogo_motivofotocts'", null);
        }

        if (requiereUpdateFromRealTimeDB (updateControlBean, "catalogo_practiagro")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getCatalogo_practiagro());

            database.update("UPDATE_CONTROL", valores, "DATO = 'catalogo_practiagro'", null);
        }

        if (requiereUpdateFromRealTimeDB (updateControlBean, "catalogo_tipocultivo")) {
            valores = new ContentValues();

            valores.put("VERSION", updateControlBean.getCatalogo_tipocultivo());

            database.update("UPDATE_CONTROL", valores, "DATO = 'catalogo_tipocultivo'", null);
        }
    }
}
