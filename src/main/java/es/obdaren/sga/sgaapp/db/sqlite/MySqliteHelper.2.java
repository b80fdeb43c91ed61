package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySqliteHelper extends SQLiteOpenHelper {

    //save the context for a later use
    private final Context context;

    //// database configuration
    private static final String DATABASE_NAME = "sgaapp.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs. Each new
     * value needs a matching case in onUpgrade and a matching change in the CREATE statements, so
     * fresh installs and upgraded ones end up with the same schema.
     */
    private static final int DATABASE_VERSION = 61;

    // SQL sentences to create a table
    private String APP_CREATE = "CREATE TABLE APP (VERSION text primary key, ULTUSER integer, ULTCRED text, ACEPTAUSO integer, ULTIDIOMA text, URLCLOUDOP text, URLCLOUDTTEC text, FOREIGN KEY(ULTUSER) REFERENCES USER (ID));";
    /**
     * AUTOLOGIN is also added by OOPP_ALTER_ADD_AUTOLOGIN for older databases; keep the two
     * definitions matching.
     */
    private String OOPP_CREATE = "CREATE TABLE OOPP (ID integer primary key, CA text not null, URLAUT text not null, URLWS text not null, TIPOAUT text not null, MSGSOPORTE text, AUTOLOGIN integer );";

    private String MOTIVOFOTO_CREATE = "CREATE TABLE GST_PMOTIVOFOTO_PVF (MFOCODIGO INTEGER NOT NULL, MFODESCRIPCION TEXT NOT NULL, " +
            "MFOSISTEMA INTEGER, MFOFECBAJ DATE, PRIMARY KEY(MFOCODIGO))";

    private String CAMPREF_CREATE = "CREATE TABLE CAMERA_PREFERENCES (CLAVE TEXT NOT NULL, VALOR TEXT NOT NULL, PRIMARY KEY(CLAVE))";

    /**
     * One row per DATO; VERSION starts at 0 when no value is given.
     */
    private String UPDATECTRL_CREATE = "CREATE TABLE UPDATE_CONTROL (DATO TEXT NOT NULL, VERSION INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(DATO))";
    /////////////////// END TABLES /////////////////////

    private String USER_DROP = "DROP TABLE  IF EXISTS USER";
    private String OOPP_DROP = "DROP TABLE IF EXISTS OOPP";
    private String APP_DROP = "DROP TABLE IF EXISTS APP";

    /**
     * Dropped first in reCreate, before APP, USER and OOPP.
     */
    private String OPCEXP_DROP = "DROP TABLE IF EXISTS GST_RAPP_OPC_EXP_CTS_DEFAULT";
    private String EXP_DROP = "DROP TABLE IF EXISTS EXPEDIENTE";
    private String EXPREC_DROP = "DROP TABLE IF EXISTS EXP_RECINTO";
    private String EXPRECALEG_DROP = "DROP TABLE IF EXISTS EXP_RECINTO_ALEG";
    private String TIPOCULTIVO_DROP = "DROP TABLE IF EXISTS GST_PTIPOCULTIVO_PVF";
    private String ESTDESACULT_DROP = "DROP TABLE IF EXISTS GST_PESTDESACULT_PVF";
    private String PRACTIAGRO_DROP = "DROP TABLE IF EXISTS GST_PPRACTI_AGRO_PVF";
    private String MOTIVOFOTO_DROP = "DROP TABLE IF EXISTS GST_PMOTIVOFOTO_PVF";
    private String MOTIVOFOTOCTS_DROP = "DROP TABLE IF EXISTS GST_RCTS_MOTIVO_PVF";
    private String CAMPREF_DROP = "DROP TABLE IF EXISTS CAMERA_PREFERENCES";
    private String PUSHMESSAGE_DROP = "DROP TABLE IF EXISTS PUSHMESSAGE";
    private String UPDATECTRL_DROP = "DROP TABLE IF EXISTS UPDATE_CONTROL";

    /////////////////// END DROPS /////////////////////

    //Strings constantes APP
    //ALTER
    private String APP_ALTER_ADD_ULTIDIOMA = "ALTER TABLE APP ADD COLUMN ULTIDIOMA text;";
    private String APP_ALTER_ADD_URLCLOUDOP = "ALTER TABLE APP ADD COLUMN URLCLOUDOP text;";
    private String APP_ALTER_ADD_URLCLOUDTTEC = "ALTER TABLE APP ADD COLUMN URLCLOUDTTEC text;";

    private String OOPP_ALTER_ADD_AUTOLOGIN = "ALTER TABLE OOPP ADD COLUMN AUTOLOGIN integer;";

    private String USER_ALTER_ADD_GRUPOAMBITO = "ALTER TABLE USER ADD COLUMN GRUPOAMBITO text;";

    private String PUSHMESSAGE_ALTER_ADD_OOPP = "ALTER TABLE PUSHMESSAGE ADD COLUMN OOPCODOOP text;";
    private String PUSHMESSAGE_ALTER_ADD_CAMCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN CAMCODIGO integer;";
    private String PUSHMESSAGE_ALTER_ADD_TSOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN TSOCODIGO integer;";
    private String PUSHMESSAGE_ALTER_ADD_SOLNUMEXP = "ALTER TABLE PUSHMESSAGE ADD COLUMN SOLNUMEXP text;";
    private String PUSHMESSAGE_ALTER_ADD_SOLCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN SOLCODIGO integer;";
    private String PUSHMESSAGE_ALTER_ADD_RECCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN RECCODIGO integer;";

    private String USER_ALTER_ADD_AMBITOORGSTRING = "ALTER TABLE USER ADD COLUMN AMBITOORGSTRING TEXT;";

    /**
     * The default 0 fills this column in on rows that already exist, so they read as off rather
     * than NULL.
     */
    private String USER_ALTER_ADD_BIOMETRIAACTIVA = "ALTER TABLE USER ADD COLUMN BIOMETRIAACTIVA integer default 0;";
    private String USER_ALTER_ADD_OCULTABIOMSGACT = "ALTER TABLE USER ADD COLUMN OCULTABIOMSGACT integer default 0;";
    private String USER_ALTER_ADD_OCULTABIOMSGDIS = "ALTER TABLE USER ADD COLUMN OCULTABIOMSGDIS integer default 0;";

    private String PUSHMESSAGE_ALTER_ADD_MFOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN MFOCODIGO text;";
    private String PUSHMESSAGE_ALTER_ADD_MFODESCRIPCION = "ALTER TABLE PUSHMESSAGE ADD COLUMN MFODESCRIPCION text;";
    private String PUSHMESSAGE_ALTER_ADD_AFOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN AFOCODIGO text;";


    //singleton

    private static MySqliteHelper mInstance = null;

    /**
     * Not synchronized, so two threads calling this at once can each build a helper. The
     * application context is kept so that no Activity is held for the life of the process.
     */
    public static MySqliteHelper getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new MySqliteHelper(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Private so that instances are only made through getInstance; DATABASE_VERSION decides
     * whether onCreate or onUpgrade runs when the database is opened.
     */
    private MySqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * SQLiteOpenHelper runs this only when the database file does not exist yet. Tables are
     * created before the seed inserts that need them.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(APP_CREATE);
        database.execSQL(OOPP_CREATE);
        database.execSQL(USER_CREATE);
        database.execSQL(OPCEXP_CREATE);
        database.execSQL(EXPEDIENTE_CREATE);
        database.execSQL(EXP_RECINTO_CREATE);
        database.execSQL(EXP_RECINTO_ALEG_CREATE);
        database.execSQL(TIPOCULTIVO_CREATE);
        database.execSQL(ESTDESACULT_CREATE);
        database.execSQL(PRACTIAGRO_CREATE);
        database.execSQL(MOTIVOFOTO_CREATE);
        database.execSQL(MOTIVOFOTOCTS_CREATE);
        database.execSQL(CAMPREF_CREATE);
        database.execSQL(PUSHMESSAGE_CREATE);
        database.execSQL(UPDATECTRL_CREATE);

        // Seed rows go in after all tables exist. createVersion writes the single APP row that
        // later code is expected to read and update.
        createVersion(database);
        createOp(database);
        createOpcExp(database);
        createUpdateControl(database);
    }

    /**
     * Drops every table and builds the schema again from scratch, so all local data is lost. APP,
     * OOPP and UPDATE_CONTROL are then seeded again by onCreate. Since every drop uses IF EXISTS,
     * this also works on a partial schema.
     */
    public void reCreate(SQLiteDatabase database) {
        database.execSQL(OPCEXP_DROP);
        database.execSQL(APP_DROP);
        database.execSQL(USER_DROP);
        database.execSQL(OOPP_DROP);
        database.execSQL(EXP_DROP);
        database.execSQL(EXPREC_DROP);
        database.execSQL(EXPRECALEG_DROP);
        database.execSQL(MOTIVOFOTO_DROP);
        database.execSQL(PRACTIAGRO_DROP);
        database.execSQL(ESTDESACULT_DROP);
        database.execSQL(TIPOCULTIVO_DROP);
        database.execSQL(MOTIVOFOTOCTS_DROP);
        database.execSQL(CAMPREF_DROP);
        database.execSQL(PUSHMESSAGE_DROP);
        database.execSQL(UPDATECTRL_DROP);

        // Reuses onCreate so the rebuilt schema and its seed rows always match a fresh install.
        onCreate(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // apply every intermediate version's update in order, up to newVersion
        Log.i("MYSQLITEHELPER", "HA ENTRADO EN LA ACTUALIZACION DE BASE DE DATOS CON " + oldVersion + " Y " + newVersion);
        // Pre-increment means the step for oldVersion itself is never re-run; only oldVersion+1
        // through newVersion are applied, each once and in ascending order. Example: upgrading
        // from 58 to 61 runs steps 59, 60 and 61. Versions below 26 hit no case and only advance
        // the counter, so a database older than 25 gets none of its missing changes.
        while (++oldVersion <= newVersion) {
            // Each case must match the version it upgrades to, and every value from 26 up to
            // DATABASE_VERSION needs its own case; a missing case is skipped silently with no
            // error.
            switch (oldVersion) {
                case 26:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 26");
                    updateVersion26(database);
                    break;
                case 27:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 27");
                    updateVersion27(database);
                    break;
                case 28:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 28");
                    updateVersion28(database);
                    break;
                case 29:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 29");
                    updateVersion29(database);
                    break;
                case 30:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 30");
                    updateVersion30(database);
                    break;
                case 31:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 31");
                    updateVersion31(database);
                    break;
                case 32:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 32");
                    updateVersion32(database);
                    break;
                case 33:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 33");
                    updateVersion33(database);
                    break;
                case 34:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 34");
                    updateVersion34(database);
                    break;
                case 35:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 35");
                    updateVersion35(database);
                    break;
                case 36:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 36");
                    updateVersion36(database);
                    break;
                case 37:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 37");
                    updateVersion37(database);
                    break;
                case 38:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 38");
                    updateVersion38(database);
                    break;
                case 39:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 39");
                    updateVersion39(database);
                    break;
                case 40:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 40");
                    updateVersion40(database);
                    break;
                case 41:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 41");
                    updateVersion41(database);
                    break;
                case 42:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 42");
                    updateVersion42(database);
                    break;
                case 43:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 43");
                    updateVersion43(database);
                    break;
                case 44:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 44");
                    updateVersion44(database);
                    break;
                case 45:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 45");
                    updateVersion45(database);
                    break;
                case 46:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 46");
                    updateVersion46(database);
                    break;
                case 47:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 47");
                    updateVersion47(database);
                    break;
                case 48:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 48");
                    updateVersion48(database);
                    break;
                case 49:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 49");
                    updateVersion49(database);
                    break;
                case 50:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 50");
                    updateVersion50(database);
                    break;
                case 51:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 51");
                    updateVersion51(database);
                    break;
                case 52:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 52");
                    updateVersion52(database);
                    break;
                case 53:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 53");
                    updateVersion53(database);
                    break;
                case 54:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 54");
                    updateVersion54(database);
                    break;
                case 55:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 55");
                    updateVersion55(database);
                    break;
                case 56:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 56");
                    updateVersion56(database);
                    break;
                case 57:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 57");
                    updateVersion57(database);
                    break;
                case 58:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 58");
                    updateVersion58(database);
                    break;
                case 59:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 59");
                    updateVersion59(database);
                    break;
                case 60:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 60");
                    updateVersion60(database);
                    break;
                case 61:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 61");
                    updateVersion61(database);
                    break;
            }
        }
    }

    /**
     * Seeds the APP row with no last user, no credential, no language, and terms of use not yet
     * accepted (0). The version string stored here is separate from DATABASE_VERSION.
     */
    private void createVersion(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("VERSION", "7.5.0");
        values.putNull("ULTUSER");
        values.putNull("ULTCRED");
        values.put("ACEPTAUSO", 0);
        values.putNull("ULTIDIOMA");
        values.put("URLCLOUDOP", "https://portal.agro.example/");
        values.put("URLCLOUDTTEC", "https://portal-test.agro.example/");
        database.insert("APP", null, values);
    }

    /**
     * Same as createVersion, but both cloud URLs point to the test portal.
     */
    private void createVersionPruebas(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        values.put("VERSION", "0.6.5.0");
        values.putNull("ULTUSER");
        values.putNull("ULTCRED");
        values.put("ACEPTAUSO", 0);
        values.putNull("ULTIDIOMA");
        values.put("URLCLOUDOP", "https://portal-test.agro.example/");
        values.put("URLCLOUDTTEC", "https://portal-test.agro.example/");
        database.insert("APP", null, values);
    }
}
