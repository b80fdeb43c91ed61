/*
 * Creates and maintains the app's local SQLite database through one shared SQLiteOpenHelper, with
 * every table and column name held as a constant and the CREATE, DROP and ALTER statements built
 * from those constants. When the file is new, onCreate builds all fifteen tables and seeds them:
 * the single APP row, sixteen OOPP endpoint rows, the option catalogue in
 * GST_RAPP_OPC_EXP_CTS_DEFAULT, eight UPDATE_CONTROL counters, and the two MOTIVOFOTO catalogues
 * read from bundled JSON assets. When the stored schema version is lower than DATABASE_VERSION,
 * onUpgrade walks each later step and calls updateVersionNN for steps 26 to 61. Those steps reuse
 * the same seeding helpers and each one ends by rewriting APP.VERSION. reCreate drops every table
 * and then runs onCreate again.
 */
package es.obdaren.sga.sgaapp.db.sqlite;

import android.database.sqlite.SQLiteOpenHelper;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.Arrays;
import java.util.List;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoCtsBean;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

/**
 * The constructor is private, so the only way to get an instance is getInstance. The SQL strings
 * further down are instance fields, but each one is built only from the static name constants.
 * Much of the seeding and upgrade code writes table and column names as string literals rather
 * than using these constants. Renaming a constant therefore changes the CREATE statements but
 * leaves those literals untouched.
 */
public class MySqliteHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String TAG = "MYSQLITEHELPER";

    //VERSION BASE DE DATOS
	public static final int DATABASE_VERSION = 61;
    /**
     * Version text that belongs with createVersionPruebas. That method writes the same value into
     * APP.VERSION as its own literal and does not read this constant. It stands apart from the
     * APP_VERSION_NN series that the upgrade steps follow.
     */
    public static final String APP_VERSION_PRU = "0.6.5.0";
    //VERSIÓN APP

	public static final String APP_VERSION_26 = "3.10.0";
	/**
	 * Each APP_VERSION_NN pairs with upgrade step NN: updateVersionNN writes the same text into
	 * APP.VERSION as a literal. For example, step 27 writes "4.1.0". No constant exists here for
	 * steps below 26, and onUpgrade has no case for them either.
	 */
	public static final String APP_VERSION_27 = "4.1.0";
	/**
	 * Step 28 stores this text after adding the AOE 130 rows for TSO 1 in campaigns 2015 to 2022.
	 */
	public static final String APP_VERSION_28 = "4.4.0";
	/**
	 * Steps 29, 30 and 31 store this and the next two texts without any other change to schema or
	 * data.
	 */
	public static final String APP_VERSION_29 = "4.5.0";
	public static final String APP_VERSION_30 = "4.5.1";
	public static final String APP_VERSION_31 = "4.6.0";
	/**
	 * Step 32 stores this text at the end of the widest upgrade in the class. It adds the cloud
	 * URL columns to APP, adds AUTOLOGIN to OOPP, creates nine tables and seeds the campaign 2023
	 * options.
	 */
	public static final String APP_VERSION_32 = "5.1.0";
	/**
	 * Steps 33 to 35 store this and the next two texts and change nothing else.
	 */
	public static final String APP_VERSION_33 = "5.3.0";
	public static final String APP_VERSION_34 = "5.4.0";
	public static final String APP_VERSION_35 = "5.4.1";
	/**
	 * Step 36 stores this text after creating PUSHMESSAGE and seeding the TSO 15 rows and the AOE
	 * 140 rows.
	 */
	public static final String APP_VERSION_36 = "5.5.0";
	public static final String APP_VERSION_37 = "5.6.0";
	public static final String APP_VERSION_38 = "5.6.1";
	public static final String APP_VERSION_39 = "5.7.0";
	public static final String APP_VERSION_40 = "5.8.0";
	public static final String APP_VERSION_41 = "5.8.1";
	public static final String APP_VERSION_42 = "5.9.0";
	public static final String APP_VERSION_43 = "5.9.1";
	/**
	 * Step 44 stores this text after adding GRUPOAMBITO to USER.
	 */
	public static final String APP_VERSION_44 = "5.9.2";
	/**
	 * Step 45 stores this text after creating UPDATE_CONTROL and inserting its eight counter rows.
	 */
	public static final String APP_VERSION_45 = "5.10.0";
	/**
	 * Step 46 stores this text after setting CAO_OCULTAR to 1 on the campaign 2023, TSO 1, AOE 100
	 * option.
	 */
	public static final String APP_VERSION_46 = "5.11.0";
	public static final String APP_VERSION_47 = "5.12.0";
	public static final String APP_VERSION_48 = "5.12.1";
	/**
	 * Step 49 stores this text after adding the campaign 2023 AOE 150 row and the full campaign
	 * 2024 catalogue.
	 */
	public static final String APP_VERSION_49 = "6.1.0";
	/**
	 * Step 50 stores this text after adding six columns to PUSHMESSAGE and one to USER.
	 */
	public static final String APP_VERSION_50 = "6.2.0";
	public static final String APP_VERSION_51 = "6.3.0";
	public static final String APP_VERSION_52 = "6.3.1";
	/**
	 * Step 53 stores this text after adding AOE 160 for TSO 8 to campaigns 2015 to 2024.
	 */
	public static final String APP_VERSION_53 = "6.4.0";
	/**
	 * Step 54 stores this text after loading the JSON catalogues and the seven TSO 15 rows for
	 * campaign 2024.
	 */
	public static final String APP_VERSION_54 = "6.5.0";
	public static final String APP_VERSION_55 = "6.5.1";
	/**
	 * Step 56 stores this text after running the JSON catalogue loader a second time.
	 */
	public static final String APP_VERSION_56 = "6.5.2";
	/**
	 * Step 57 stores this text after moving OOPP row 51 to new endpoint URLs. The jump in the
	 * middle number does not matter, because this class only stores version strings and never
	 * compares them.
	 */
	public static final String APP_VERSION_57 = "6.12.0";
	/**
	 * Step 58 stores this text after seeding campaign 2025 and running the JSON loader again.
	 */
	public static final String APP_VERSION_58 = "7.1.0";
	public static final String APP_VERSION_59 = "7.1.1";
	/**
	 * Step 60 stores this text after adding three flag columns to USER and three columns to
	 * PUSHMESSAGE.
	 */
	public static final String APP_VERSION_60 = "7.3.0";
	/**
	 * Step 61 stores this text after inserting OOPP row 15 where it is missing. It is also the
	 * literal that createVersion seeds on fresh installs.
	 */
	public static final String APP_VERSION_61 = "7.5.0";

    /**
     * Points at the newest entry, "7.5.0". That is the same text createVersion seeds and
     * updateVersion61 writes, so fresh and upgraded databases hold matching APP.VERSION values.
     */
    public static final String APP_VERSION = APP_VERSION_61;

    public static final String APP_TIPO_VERSION = "PRODUCCION";


	//URLS PARA NUBE
	public static final String APP_URLCLOUD_OP = "https://app.vendor.example/";
	/**
	 * Second of the two public cloud base URL constants. The seeding and upgrade code in this
	 * class writes URL literals of its own into URLCLOUDOP and URLCLOUDTTEC instead of reading
	 * these constants.
	 */
	public static final String APP_URLCLOUD_TTEC = "https://app-test.vendor.example/";

	//INSTANCIA DEL SINGLETON
	private static MySqliteHelper mInstance = null;
	//NOMBRE DE LA BASE DE DATOS
	public static final String DATABASE_NAME = "sgaapp.db";

    // tablas y campos
    public static final String APP_TABLENAME = "APP";
    /**
     * APP is a single-row table keyed by the VERSION text. Every upgrade step rewrites that key
     * with an update that has no WHERE clause, so it changes whatever row exists rather than
     * inserting a second one.
     */
    public static final String CAMPO_APP_VERSION = "VERSION";
    /**
     * Declared as a foreign key to USER.ID. createVersion inserts it as NULL.
     */
    public static final String CAMPO_APP_ULTUSER = "ULTUSER";
    /**
     * Seeded as NULL by createVersion.
     */
    public static final String CAMPO_APP_ULTCRED = "ULTCRED";
    /**
     * Integer column that createVersion seeds as 0.
     */
    public static final String CAMPO_APP_ACEPTAUSO = "ACEPTAUSO";
    /**
     * On existing databases, step 26 adds this column and fills it with "es" on every APP row. A
     * fresh install gets the column from APP_CREATE, and createVersion sets it to NULL.
     */
    public static final String CAMPO_APP_ULTIDIOMA = "ULTIDIOMA";
	/**
	 * On existing databases, step 32 adds this column together with URLCLOUDTTEC and fills both
	 * with URL literals. createVersion also fills both columns on a fresh install.
	 */
	public static final String CAMPO_APP_URLCLOUDOP = "URLCLOUDOP";
	/**
	 * createVersionPruebas puts the same URL into this column and into URLCLOUDOP.
	 */
	public static final String CAMPO_APP_URLCLOUDTTEC = "URLCLOUDTTEC";

	/**
	 * Endpoint entries, one row per ID. createOp and createOpPruebas each insert the same sixteen
	 * IDs: 51, 30 and fourteen numbers between 1 and 17.
	 */
	public static final String OOPP_TABLENAME = "OOPP";
	/**
	 * Declared integer primary key, so the value is the table's rowid. The seeders always pass
	 * explicit IDs, so a repeated ID makes insert return -1 and makes insertOrThrow throw.
	 */
	public static final String CAMPO_OOPP_ID = "ID";
	/**
	 * Label text for the entry, declared not null.
	 */
	public static final String CAMPO_OOPP_CA = "CA";
	/**
	 * In every seeded row and in both URL-changing upgrade steps, the URLAUT value ends in SgaCac/
	 * and the URLWS value ends in SgaGpi/ on the same host.
	 */
	public static final String CAMPO_OOPP_URL_AUT = "URLAUT";
	public static final String CAMPO_OOPP_URL_WS = "URLWS";
	/**
	 * Declared not null. Seeded values are the single letters "A", "U" and "N".
	 */
	public static final String CAMPO_OOPP_TIPOAUT = "TIPOAUT";
	/**
	 * Nullable column. createOpPruebas leaves it out for IDs 10 and 14, so those rows hold NULL.
	 */
	public static final String CAMPO_OOPP_MSG_SOPORTE = "MSGSOPORTE";
	/**
	 * On existing databases, step 32 adds this column and then sets it to 1 on every OOPP row.
	 * Every seeder also writes 1.
	 */
	public static final String CAMPO_OOPP_AUTOLOGIN = "AUTOLOGIN";

    /**
     * Local accounts. EXPEDIENTE, EXP_RECINTO and EXP_RECINTO_ALEG reuse the USERNAME column name
     * from this table as the first part of their primary keys.
     */
    public static final String USER_TABLENAME = "USER";
    /**
     * Declared integer primary key autoincrement, so SQLite assigns the value and never reuses an
     * ID after a row is deleted.
     */
    public static final String CAMPO_USER_ID = "ID";
    public static final String CAMPO_USER_NAME  = "USERNAME";
    /**
     * Declared text not null, so inserting a USER row without this value fails.
     */
    public static final String CAMPO_USER_KEY  = "PRIVATEKEY";
    /**
     * Declared as a foreign key to OOPP.ID.
     */
    public static final String CAMPO_USER_ULTOP = "ULTOP";
    /**
     * Added to existing databases by step 44. Rows already present read NULL in it.
     */
    public static final String CAMPO_USER_GRUPOAMBITO = "GRUPOAMBITO";
	/**
	 * Added to existing databases by step 50. It runs in a separate try from the PUSHMESSAGE
	 * changes, so a failure there does not block it.
	 */
	public static final String CAMPO_USER_AMBITOORGSTRING = "AMBITOORGSTRING";
	/**
	 * This flag and the next two are declared with default 0. Step 60 adds all three to existing
	 * databases and then writes 0 into each of them on every USER row.
	 */
	public static final String CAMPO_USER_BIOMETRIAACTIVA = "BIOMETRIAACTIVA";
	public static final String CAMPO_USER_OCULTABIOMSGACT = "OCULTABIOMSGACT";
	public static final String CAMPO_USER_OCULTABIOMSGDIS = "OCULTABIOMSGDIS";

	/**
	 * Option catalogue keyed by campaign (CAM_CODIGO), TSO_CODIGO and AOE_CODIGO. Together the
	 * three form the primary key, so each triple is stored once and a second insert of the same
	 * triple returns -1.
	 */
	public static final String OPCEXP_TABLENAME = "GST_RAPP_OPC_EXP_CTS_DEFAULT";
	public static final String CAMPO_OPCEXP_CAM = "CAM_CODIGO";
	public static final String CAMPO_OPCEXP_TSO = "TSO_CODIGO";
	public static final String CAMPO_OPCEXP_AOE = "AOE_CODIGO";
	/**
	 * Title text of the option row, declared not null. Different TSO codes can give the same AOE
	 * code different titles; for example, AOE 30 reads "Recintos" under TSO 1 and a longer title
	 * under TSO 11.
	 */
	public static final String CAMPO_OPCEXP_TIT = "CAO_TITULO";
	/**
	 * Integer flag, 0 or 1 in every seed. It is 1 only on the TSO 1, AOE 100 rows of campaigns
	 * 2024 and 2025, and on the 2023 row after updateOpcExp2023PagoVerde runs.
	 */
	public static final String CAMPO_OPCEXP_OCULTA = "CAO_OCULTAR";
	/**
	 * Nullable date column. No seeder in this class sets it, so every seeded row holds NULL.
	 */
	public static final String CAMPO_OPCEXP_FBAJA = "CAO_FECBAJ";

	/**
	 * One row per USERNAME and IDEXP, with the main content in the DATA blob. Step 32 creates this
	 * table on upgraded databases.
	 */
	public static final String EXPEDIENTE_TABLENAME = "EXPEDIENTE";
	public static final String CAMPO_EXPEDIENTE_IDEXP = "IDEXP";
	public static final String CAMPO_EXPEDIENTE_TIPO = "TIPO";
	public static final String CAMPO_EXPEDIENTE_OOPCODOOP = "OOPCODOOP";
	public static final String CAMPO_EXPEDIENTE_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_EXPEDIENTE_TSOCODIGO = "TSOCODIGO";
	/**
	 * SOLNUMEXP and SOLCODIGO are nullable. Every other identifying column of this table is NOT
	 * NULL.
	 */
	public static final String CAMPO_EXPEDIENTE_SOLNUMEXP = "SOLNUMEXP";
	public static final String CAMPO_EXPEDIENTE_SOLCODIGO = "SOLCODIGO";
	public static final String CAMPO_EXPEDIENTE_DPEDOCIDENT = "DPEDOCIDENT";
	/**
	 * Declared BLOB NOT NULL, so a row cannot be written without its payload.
	 */
	public static final String CAMPO_EXPEDIENTE_DATA = "DATA";
	/**
	 * FECINIGRAB and FECFINGRAB are nullable TEXT columns, and SQLite imposes no date format on
	 * them.
	 */
	public static final String CAMPO_EXPEDIENTE_FECINIGRAB = "FECINIGRAB";
	public static final String CAMPO_EXPEDIENTE_FECFINGRAB = "FECFINGRAB";

	/**
	 * Keyed by USERNAME, IDEXP and RECCODIGO. The first two key columns match the EXPEDIENTE key,
	 * but no foreign key is declared between the tables.
	 */
	public static final String EXP_RECINTO_TABLENAME = "EXP_RECINTO";
	public static final String CAMPO_EXP_RECINTO_IDEXP = "IDEXP";
	/**
	 * RECCODIGO has NUMERIC affinity here and in EXP_RECINTO_ALEG, while most other codes are
	 * INTEGER. Under NUMERIC affinity, SQLite still stores an integer-looking value as an integer.
	 */
	public static final String CAMPO_EXP_RECINTO_RECCODIGO = "RECCODIGO";
	/**
	 * RECIDPARCELA, RECRECINTO and PRDCODIGO are nullable. The other columns of this table are NOT
	 * NULL.
	 */
	public static final String CAMPO_EXP_RECINTO_RECIDPARCELA = "RECIDPARCELA";
	public static final String CAMPO_EXP_RECINTO_PROCODIGO = "PROCODIGO";
	public static final String CAMPO_EXP_RECINTO_MSPCODIGO = "MSPCODIGO";
	public static final String CAMPO_EXP_RECINTO_RECAGREGADO = "RECAGREGADO";
	public static final String CAMPO_EXP_RECINTO_RECZONA = "RECZONA";
	public static final String CAMPO_EXP_RECINTO_RECPOLIGONO = "RECPOLIGONO";
	public static final String CAMPO_EXP_RECINTO_RECPARCELA = "RECPARCELA";
	public static final String CAMPO_EXP_RECINTO_RECRECINTO = "RECRECINTO";
	public static final String CAMPO_EXP_RECINTO_PRDCODIGO = "PRDCODIGO";
	/**
	 * Per-row payload, declared BLOB NOT NULL like EXPEDIENTE.DATA.
	 */
	public static final String CAMPO_EXP_RECINTO_DATA = "DATA";

	/**
	 * The primary key covers all four columns, so each ASPCODIGO can appear at most once for a
	 * given USERNAME, IDEXP and RECCODIGO.
	 */
	public static final String EXP_RECINTO_ALEG_TABLENAME = "EXP_RECINTO_ALEG";
	public static final String CAMPO_EXP_RECINTO_ALEG_IDEXP = "IDEXP";
	public static final String CAMPO_EXP_RECINTO_ALEG_RECCODIGO = "RECCODIGO";
	public static final String CAMPO_EXP_RECINTO_ALEG_ASPCODIGO = "ASPCODIGO";

	/**
	 * Keyed by campaign and TCFCODIGO, so the same code can repeat across campaigns.
	 * UPDATE_CONTROL keeps a "catalogo_tipocultivo" counter for this table.
	 */
	public static final String TIPOCULTIVO_TABLENAME = "GST_PTIPOCULTIVO_PVF";
	public static final String CAMPO_TIPOCULTIVO_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_TIPOCULTIVO_TCFCODIGO = "TCFCODIGO";
	public static final String CAMPO_TIPOCULTIVO_TCFDESCRIPCION = "TCFDESCRIPCION";
	/**
	 * In each catalogue table, the SISTEMA and FECBAJ columns are nullable, while the codes and
	 * descriptions are NOT NULL.
	 */
	public static final String CAMPO_TIPOCULTIVO_SISTEMA = "TCFSISTEMA";
	public static final String CAMPO_TIPOCULTIVO_TCFFECBAJ = "TCFFECBAJ";

	/**
	 * Keyed by campaign and EDCCODIGO, which is TEXT here, unlike the INTEGER TCFCODIGO of
	 * GST_PTIPOCULTIVO_PVF.
	 */
	public static final String ESTDESACULT_TABLENAME = "GST_PESTDESACULT_PVF";
	public static final String CAMPO_ESTDESACULT_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_ESTDESACULT_EDCCODIGO = "EDCCODIGO";
	public static final String CAMPO_ESTDESACULT_EDCDESCRIPCION = "EDCDESCRIPCION";
	public static final String CAMPO_ESTDESACULT_SISTEMA = "EDCSISTEMA";
	public static final String CAMPO_ESTDESACULT_EDCFECBAJ = "EDCFECBAJ";

	/**
	 * Keyed by campaign and PAGCODIGO, a TEXT code.
	 */
	public static final String PRACTIAGRO_TABLENAME = "GST_PPRACTI_AGRO_PVF";
	public static final String CAMPO_PRACTIAGRO_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_PRACTIAGRO_PAGCODIGO = "PAGCODIGO";
	public static final String CAMPO_PRACTIAGRO_PAGDESCRIPCION = "PAGDESCRIPCION";
	public static final String CAMPO_PRACTIAGRO_SISTEMA = "PAGSISTEMA";
	public static final String CAMPO_PRACTIAGRO_PAGFECBAJ = "PAGFECBAJ";

	/**
	 * The only catalogue without a campaign column: MFOCODIGO alone is the key. That is why the
	 * JSON loader's fallback update filters on MFOCODIGO only.
	 */
	public static final String MOTIVOFOTO_TABLENAME = "GST_PMOTIVOFOTO_PVF";
	public static final String CAMPO_MOTIVOFOTO_MFOCODIGO = "MFOCODIGO";
	public static final String CAMPO_MOTIVOFOTO_MFODESCRIPCION = "MFODESCRIPCION";
	public static final String CAMPO_MOTIVOFOTO_SISTEMA = "MFOSISTEMA";
	public static final String CAMPO_MOTIVOFOTO_MFOFECBAJ = "MFOFECBAJ";

	/**
	 * Keyed by campaign, TSO code and MFOCODIGO. The create statement takes the MFOCODIGO column
	 * name from the MOTIVOFOTO constants.
	 */
	public static final String MOTIVOFOTOCTS_TABLENAME = "GST_RCTS_MOTIVO_PVF";
	public static final String CAMPO_MOTIVOFOTOCTS_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_MOTIVOFOTOCTS_TSOCODIGO = "TSOCODIGO";
	public static final String CAMPO_MOTIVOFOTOCTS_SISTEMA = "CMTSISTEMA";
	public static final String CAMPO_MOTIVOFOTOCTS_CMTFECBAJ = "CMTFECBAJ";

	/**
	 * Key-value table with CLAVE as the primary key. Both columns are NOT NULL.
	 */
	public static final String CAMPREF_TABLENAME = "CAMERA_PREFERENCES";
	public static final String CAMPO_CAMPREF_CLAVE = "CLAVE";
	public static final String CAMPO_CAMPREF_VALOR = "VALOR";

	/**
	 * Only ID is NOT NULL, and it is also the primary key. Every other column accepts NULL.
	 */
	public static final String PUSHMESSAGE_TABLENAME = "PUSHMESSAGE";
	public static final String CAMPO_PUSHMESSAGE_ID = "ID";
	public static final String CAMPO_PUSHMESSAGE_USERNAME = "USERNAME";
	/**
	 * TITULO is declared with BLOB affinity while CONTENIDO is TEXT. BLOB affinity stores each
	 * value exactly as it is given.
	 */
	public static final String CAMPO_PUSHMESSAGE_TITULO = "TITULO";
	public static final String CAMPO_PUSHMESSAGE_CONTENIDO = "CONTENIDO";
	/**
	 * FEC_SENT and FEC_LEIDO are declared DATE, which SQLite maps to NUMERIC affinity.
	 */
	public static final String CAMPO_PUSHMESSAGE_FEC_SENT = "FEC_SENT";
	public static final String CAMPO_PUSHMESSAGE_FEC_LEIDO = "FEC_LEIDO";
	public static final String CAMPO_PUSHMESSAGE_ESTADO = "ESTADO";
	public static final String CAMPO_PUSHMESSAGE_MESSAGEID = "MESSAGEID";
	public static final String CAMPO_PUSHMESSAGE_MENCODIGO = "MENCODIGO";
	public static final String CAMPO_PUSHMESSAGE_TPMCODIGO = "TPMCODIGO";
	public static final String CAMPO_PUSHMESSAGE_TPMDESC = "TPMDESC";
	public static final String CAMPO_PUSHMESSAGE_DSTCODIGO = "DSTCODIGO";
	public static final String CAMPO_PUSHMESSAGE_DSTDESC = "DSTDESC";
	public static final String CAMPO_PUSHMESSAGE_DOCIDENT = "DOCIDENT";
	public static final String CAMPO_PUSHMESSAGE_AOGCODIGO = "AOGCODIGO";
	/**
	 * Step 50 adds the columns from OOPCODOOP through RECCODIGO to existing databases.
	 * PUSHMESSAGE_CREATE already contains them.
	 */
	public static final String CAMPO_PUSHMESSAGE_OOPCODOOP = "OOPCODOOP";
	public static final String CAMPO_PUSHMESSAGE_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_PUSHMESSAGE_TSOCODIGO = "TSOCODIGO";
	public static final String CAMPO_PUSHMESSAGE_SOLNUMEXP = "SOLNUMEXP";
	public static final String CAMPO_PUSHMESSAGE_SOLCODIGO = "SOLCODIGO";
	public static final String CAMPO_PUSHMESSAGE_RECCODIGO = "RECCODIGO";
	/**
	 * Step 60 adds MFOCODIGO, MFODESCRIPCION and AFOCODIGO to existing databases.
	 */
	public static final String CAMPO_PUSHMESSAGE_MFOCODIGO = "MFOCODIGO";
	public static final String CAMPO_PUSHMESSAGE_MFODESCRIPCION = "MFODESCRIPCION";
	public static final String CAMPO_PUSHMESSAGE_AFOCODIGO = "AFOCODIGO";

	/**
	 * One counter row per named data set, keyed by DATO. createUpdateControl inserts eight names
	 * with VERSION 0.
	 */
	public static final String UPDATECTRL_TABLENAME = "UPDATE_CONTROL";
	public static final String CAMPO_UPDATECTRL_DATO = "DATO";
	/**
	 * Declared INTEGER NOT NULL DEFAULT 0, so an insert that leaves this column out still stores
	 * 0.
	 */
	public static final String CAMPO_UPDATECTRL_VERSION = "VERSION";

	// Sentencia SQL para crear la tabla de APP
	private String APP_CREATE = "CREATE TABLE " + APP_TABLENAME + " ("
				+ CAMPO_APP_VERSION + " text primary key, "
				+ CAMPO_APP_ULTUSER + " integer, "
				+ CAMPO_APP_ULTCRED + " text, "
				+ CAMPO_APP_ACEPTAUSO + " integer, "
				+ CAMPO_APP_ULTIDIOMA + " text, "
				+ CAMPO_APP_URLCLOUDOP + " text, "
				+ CAMPO_APP_URLCLOUDTTEC + " text, "
				+ "FOREIGN KEY(" + CAMPO_APP_ULTUSER + ") REFERENCES " + USER_TABLENAME + " (" + CAMPO_USER_ID + ")"
				+");";

	// Sentencia SQL para crear la tabla de OOPP
	private String OOPP_CREATE = "CREATE TABLE " + OOPP_TABLENAME + " ("
            + CAMPO_OOPP_ID + " integer primary key, "
	        + CAMPO_OOPP_CA + " text not null, "
			+ CAMPO_OOPP_URL_AUT + " text not null, "
	        + CAMPO_OOPP_URL_WS + " text not null, "
	        + CAMPO_OOPP_TIPOAUT + " text not null, "
	        + CAMPO_OOPP_MSG_SOPORTE + " text, "
			+ CAMPO_OOPP_AUTOLOGIN + " integer "
			+ ");";

	// Sentencia SQL para crear la tabla de USER
	private String USER_CREATE = "CREATE TABLE " + USER_TABLENAME + " ("
            + CAMPO_USER_ID + " integer primary key autoincrement, "
			+ CAMPO_USER_NAME + " text not null, "
			+ CAMPO_USER_KEY + " text not null, "
			+ CAMPO_USER_ULTOP + " integer, "
			+ CAMPO_USER_GRUPOAMBITO + " text, "
			+ CAMPO_USER_AMBITOORGSTRING + " text, "
            + CAMPO_USER_BIOMETRIAACTIVA + " integer default 0"
            + ", "
            + CAMPO_USER_OCULTABIOMSGACT + " integer default 0"
            + ", "
            + CAMPO_USER_OCULTABIOMSGDIS + " integer default 0"
			+ ", "
			+ "FOREIGN KEY(" + CAMPO_USER_ULTOP + ") REFERENCES " + OOPP_TABLENAME + " (" + CAMPO_OOPP_ID + ")"
			+ ");";

	/**
	 * Composite primary key over the three codes. There is no WITHOUT ROWID clause, so SQLite also
	 * keeps a hidden rowid for each row.
	 */
	private String OPCEXP_CREATE = "CREATE TABLE " + OPCEXP_TABLENAME + " ("
			+ CAMPO_OPCEXP_CAM + " integer not null, "
			+ CAMPO_OPCEXP_TSO + " integer not null, "
			+ CAMPO_OPCEXP_AOE + " integer not null, "
			+ CAMPO_OPCEXP_TIT + " text not null, "
			+ CAMPO_OPCEXP_OCULTA + " integer not null, "
			+ CAMPO_OPCEXP_FBAJA + " date, "
			+ "PRIMARY KEY(" + CAMPO_OPCEXP_CAM + "," + CAMPO_OPCEXP_TSO + "," + CAMPO_OPCEXP_AOE + ")"
			+");";

	/**
	 * USERNAME is listed first because the key is (USERNAME, IDEXP). Step 32 runs this same
	 * string, and with no IF NOT EXISTS clause an existing table makes execSQL throw there.
	 */
	private String EXPEDIENTE_CREATE = "CREATE TABLE " + EXPEDIENTE_TABLENAME + " ("
			+ CAMPO_USER_NAME + " text not null, "
			+ CAMPO_EXPEDIENTE_IDEXP + " TEXT NOT NULL, "
			+ CAMPO_EXPEDIENTE_TIPO + " TEXT NOT NULL, "
			+ CAMPO_EXPEDIENTE_OOPCODOOP + " TEXT NOT NULL, "
			+ CAMPO_EXPEDIENTE_CAMCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_EXPEDIENTE_TSOCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_EXPEDIENTE_SOLNUMEXP + " TEXT, "
			+ CAMPO_EXPEDIENTE_SOLCODIGO + " INTEGER, "
			+ CAMPO_EXPEDIENTE_DPEDOCIDENT + " TEXT NOT NULL, "
			+ CAMPO_EXPEDIENTE_DATA + " BLOB NOT NULL, "
			+ CAMPO_EXPEDIENTE_FECINIGRAB + " TEXT, "
			+ CAMPO_EXPEDIENTE_FECFINGRAB + " TEXT, "
			+ "PRIMARY KEY(" + CAMPO_USER_NAME + "," + CAMPO_EXPEDIENTE_IDEXP + ")"
			+ ")";

	/**
	 * SQLite treats the tab characters inside the column definitions as ordinary whitespace. Step
	 * 32 runs this statement right after EXPEDIENTE_CREATE.
	 */
	private String EXP_RECINTO_CREATE = "CREATE TABLE " + EXP_RECINTO_TABLENAME + " ("
			+ CAMPO_USER_NAME + " text not null, "
			+ CAMPO_EXP_RECINTO_IDEXP + "\tTEXT NOT NULL, "
			+ CAMPO_EXP_RECINTO_RECCODIGO + "\tNUMERIC NOT NULL, "
			+ CAMPO_EXP_RECINTO_RECIDPARCELA + " INTEGER, "
			+ CAMPO_EXP_RECINTO_PROCODIGO + " TEXT NOT NULL, "
			+ CAMPO_EXP_RECINTO_MSPCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_EXP_RECINTO_RECAGREGADO + " INTEGER NOT NULL, "
			+ CAMPO_EXP_RECINTO_RECZONA + " INTEGER NOT NULL, "
			+ CAMPO_EXP_RECINTO_RECPOLIGONO + " INTEGER NOT NULL, "
			+ CAMPO_EXP_RECINTO_RECPARCELA + " INTEGER NOT NULL, "
			+ CAMPO_EXP_RECINTO_RECRECINTO + " INTEGER, "
			+ CAMPO_EXP_RECINTO_PRDCODIGO + " INTEGER, "
			+ CAMPO_EXP_RECINTO_DATA + " BLOB NOT NULL, "
			+ "PRIMARY KEY(" + CAMPO_USER_NAME + "," + CAMPO_EXP_RECINTO_IDEXP + "," + CAMPO_EXP_RECINTO_RECCODIGO + ")"
			+ ")";

	/**
	 * Every column is part of the primary key, so the table holds only distinct four-value tuples.
	 */
	private String EXP_RECINTO_ALEG_CREATE = "CREATE TABLE " + EXP_RECINTO_ALEG_TABLENAME + " ("
			+ CAMPO_USER_NAME + " text not null, "
			+ CAMPO_EXP_RECINTO_ALEG_IDEXP + "\tTEXT NOT NULL, "
			+ CAMPO_EXP_RECINTO_ALEG_RECCODIGO + " NUMERIC NOT NULL, "
			+ CAMPO_EXP_RECINTO_ALEG_ASPCODIGO + " INTEGER NOT NULL, "
			+ "PRIMARY KEY(" + CAMPO_USER_NAME + "," + CAMPO_EXP_RECINTO_ALEG_IDEXP + "," + CAMPO_EXP_RECINTO_ALEG_RECCODIGO + "," + CAMPO_EXP_RECINTO_ALEG_ASPCODIGO + ")"
			+ ")";

	/**
	 * Run by onCreate and by step 32. Without IF NOT EXISTS, running it against an existing table
	 * raises SQLiteException.
	 */
	private String TIPOCULTIVO_CREATE = "CREATE TABLE " + TIPOCULTIVO_TABLENAME + " ("
			+ CAMPO_TIPOCULTIVO_CAMCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_TIPOCULTIVO_TCFCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_TIPOCULTIVO_TCFDESCRIPCION + " TEXT NOT NULL, "
			+ CAMPO_TIPOCULTIVO_SISTEMA + " INTEGER, "
			+ CAMPO_TIPOCULTIVO_TCFFECBAJ + " DATE, "
			+ "PRIMARY KEY(" + CAMPO_TIPOCULTIVO_CAMCODIGO + "," + CAMPO_TIPOCULTIVO_TCFCODIGO + ")"
			+ ")";

	/**
	 * Reuses CAMPO_TIPOCULTIVO_TCFCODIGO as an extra NOT NULL column, so every row here must carry
	 * a TCFCODIGO value as well as its own codes.
	 */
	private String ESTDESACULT_CREATE = "CREATE TABLE " + ESTDESACULT_TABLENAME + " ("
			+ CAMPO_ESTDESACULT_CAMCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_ESTDESACULT_EDCCODIGO + " TEXT NOT NULL, "
			+ CAMPO_ESTDESACULT_EDCDESCRIPCION + " TEXT NOT NULL, "
			+ CAMPO_TIPOCULTIVO_TCFCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_ESTDESACULT_SISTEMA + " INTEGER, "
			+ CAMPO_ESTDESACULT_EDCFECBAJ + " DATE, "
			+ "PRIMARY KEY(" + CAMPO_ESTDESACULT_CAMCODIGO + "," + CAMPO_ESTDESACULT_EDCCODIGO + ")"
			+ ")";

	/**
	 * Same shape as the other campaign catalogues: campaign, code, description, a nullable SISTEMA
	 * and a nullable FECBAJ date.
	 */
	private String PRACTIAGRO_CREATE = "CREATE TABLE " + PRACTIAGRO_TABLENAME + " ("
			+ CAMPO_PRACTIAGRO_CAMCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_PRACTIAGRO_PAGCODIGO + " TEXT NOT NULL, "
			+ CAMPO_PRACTIAGRO_PAGDESCRIPCION + " TEXT NOT NULL, "
			+ CAMPO_PRACTIAGRO_SISTEMA + " INTEGER, "
			+ CAMPO_PRACTIAGRO_PAGFECBAJ + " DATE, "
			+ "PRIMARY KEY(" + CAMPO_PRACTIAGRO_CAMCODIGO + "," + CAMPO_PRACTIAGRO_PAGCODIGO + ")"
			+ ")";

	/**
	 * Single-column key on MFOCODIGO. The JSON loader relies on this: a repeated code makes
	 * insertOrThrow fail and sends the row to the update path.
	 */
	private String MOTIVOFOTO_CREATE = "CREATE TABLE " + MOTIVOFOTO_TABLENAME + " ("
			+ CAMPO_MOTIVOFOTO_MFOCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_MOTIVOFOTO_MFODESCRIPCION + " TEXT NOT NULL, "
			+ CAMPO_MOTIVOFOTO_SISTEMA + " INTEGER, "
			+ CAMPO_MOTIVOFOTO_MFOFECBAJ + " DATE, "
			+ "PRIMARY KEY(" + CAMPO_MOTIVOFOTO_MFOCODIGO + ")"
			+ ")";

	/**
	 * The three-column key matches the three conditions in the UPDATE that the JSON loader falls
	 * back to for this table.
	 */
	private String MOTIVOFOTOCTS_CREATE = "CREATE TABLE " + MOTIVOFOTOCTS_TABLENAME + " ("
			+ CAMPO_MOTIVOFOTOCTS_CAMCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_MOTIVOFOTOCTS_TSOCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_MOTIVOFOTO_MFOCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_MOTIVOFOTOCTS_SISTEMA + " INTEGER, "
			+ CAMPO_MOTIVOFOTOCTS_CMTFECBAJ + " DATE, "
			+ "PRIMARY KEY(" + CAMPO_MOTIVOFOTOCTS_CAMCODIGO + ", " + CAMPO_MOTIVOFOTOCTS_TSOCODIGO + ", " + CAMPO_MOTIVOFOTO_MFOCODIGO + ")"
			+ ")";

	/**
	 * Created by onCreate and by step 32. UPDATE_CONTROL keeps a "campref" counter alongside it.
	 */
	private String CAMPREF_CREATE = "CREATE TABLE " + CAMPREF_TABLENAME + " ("
			+ CAMPO_CAMPREF_CLAVE + " TEXT NOT NULL, "
			+ CAMPO_CAMPREF_VALOR + " TEXT NOT NULL, "
			+ "PRIMARY KEY(" + CAMPO_CAMPREF_CLAVE + ")"
			+ ")";

	/**
	 * Already includes every column that steps 50 and 60 add later, so a fresh install needs none
	 * of those ALTER statements.
	 */
	private String PUSHMESSAGE_CREATE = "CREATE TABLE " + PUSHMESSAGE_TABLENAME + " ("
			+ CAMPO_PUSHMESSAGE_ID + " INTEGER NOT NULL, "
			+ CAMPO_PUSHMESSAGE_USERNAME + " TEXT, "
			+ CAMPO_PUSHMESSAGE_TITULO + " BLOB, "
			+ CAMPO_PUSHMESSAGE_CONTENIDO + " TEXT, "
			+ CAMPO_PUSHMESSAGE_FEC_SENT + " DATE, "
			+ CAMPO_PUSHMESSAGE_FEC_LEIDO + " DATE, "
			+ CAMPO_PUSHMESSAGE_ESTADO + " INTEGER, "
			+ CAMPO_PUSHMESSAGE_MESSAGEID + " TEXT, "
			+ CAMPO_PUSHMESSAGE_MENCODIGO + " TEXT, "
			+ CAMPO_PUSHMESSAGE_TPMCODIGO + " TEXT, "
			+ CAMPO_PUSHMESSAGE_TPMDESC + " TEXT, "
			+ CAMPO_PUSHMESSAGE_DSTCODIGO + " TEXT, "
			+ CAMPO_PUSHMESSAGE_DSTDESC + " TEXT, "
			+ CAMPO_PUSHMESSAGE_DOCIDENT + " TEXT, "
			+ CAMPO_PUSHMESSAGE_AOGCODIGO + " TEXT, "
			+ CAMPO_PUSHMESSAGE_OOPCODOOP + " TEXT, "
			+ CAMPO_PUSHMESSAGE_CAMCODIGO + " INTEGER, "
			+ CAMPO_PUSHMESSAGE_TSOCODIGO + " INTEGER, "
			+ CAMPO_PUSHMESSAGE_SOLNUMEXP + " TEXT, "
			+ CAMPO_PUSHMESSAGE_SOLCODIGO + " INTEGER, "
			+ CAMPO_PUSHMESSAGE_RECCODIGO + " INTEGER, "
			+ CAMPO_PUSHMESSAGE_MFOCODIGO + " TEXT, "
			+ CAMPO_PUSHMESSAGE_MFODESCRIPCION + " TEXT, "
			+ CAMPO_PUSHMESSAGE_AFOCODIGO + " TEXT, "
			+ "PRIMARY KEY(" + CAMPO_PUSHMESSAGE_ID + ")"
			+ ")";

	/**
	 * Run by onCreate on fresh installs and by step 45 on upgrades. Both callers follow it with
	 * createUpdateControl.
	 */
	private String UPDATECTRL_CREATE = "CREATE TABLE " + UPDATECTRL_TABLENAME + " ("
			+ CAMPO_UPDATECTRL_DATO + " TEXT NOT NULL, "
			+ CAMPO_UPDATECTRL_VERSION + " INTEGER NOT NULL DEFAULT 0, "
			+ "PRIMARY KEY(" + CAMPO_UPDATECTRL_DATO + ")"
			+ ")";

	// Sentencia SQL para borrar USER si fuese necesario
	private String USER_DROP = "DROP TABLE  IF EXISTS "
			+ USER_TABLENAME;

	// Sentencia SQL para borrar OOPP si fuese necesario
	private String OOPP_DROP = "DROP TABLE IF EXISTS "
			+ OOPP_TABLENAME;

	// Sentencia SQL para borrar APP si fuese necesario
	private String APP_DROP= "DROP TABLE IF EXISTS "
			+ APP_TABLENAME;

	/**
	 * Every DROP in this class uses IF EXISTS, so reCreate can run against a database that never
	 * had the table.
	 */
	private String OPCEXP_DROP= "DROP TABLE IF EXISTS "
			+ OPCEXP_TABLENAME;

	/**
	 * Like every DROP string here, this one is executed only by reCreate.
	 */
	private String EXP_DROP= "DROP TABLE IF EXISTS "
			+ EXPEDIENTE_TABLENAME;

	/**
	 * Dropped right after EXPEDIENTE and before EXP_RECINTO_ALEG. Since no foreign keys link these
	 * tables, the order is not forced.
	 */
	private String EXPREC_DROP= "DROP TABLE IF EXISTS "
			+ EXP_RECINTO_TABLENAME;

	private String EXPRECALEG_DROP= "DROP TABLE IF EXISTS "
			+ EXP_RECINTO_ALEG_TABLENAME;

	private String TIPOCULTIVO_DROP= "DROP TABLE IF EXISTS "
			+ TIPOCULTIVO_TABLENAME;

	private String ESTDESACULT_DROP= "DROP TABLE IF EXISTS "
			+ ESTDESACULT_TABLENAME;

	private String PRACTIAGRO_DROP= "DROP TABLE IF EXISTS "
			+ PRACTIAGRO_TABLENAME;

	/**
	 * The two MOTIVOFOTO tables are dropped here and are refilled from the JSON assets when
	 * onCreate runs afterwards.
	 */
	private String MOTIVOFOTO_DROP= "DROP TABLE IF EXISTS "
			+ MOTIVOFOTO_TABLENAME;

	private String MOTIVOFOTOCTS_DROP= "DROP TABLE IF EXISTS "
			+ MOTIVOFOTOCTS_TABLENAME;

	/**
	 * CAMPREF is dropped just before the two tables whose statements follow.
	 */
	private String CAMPREF_DROP= "DROP TABLE IF EXISTS "
			+ CAMPREF_TABLENAME;

    //save the context for a later use
    private final Context context;
    /**
     * Built from a literal table name rather than PUSHMESSAGE_TABLENAME, so renaming that constant
     * would not change this text.
     */
    private String PUSHMESSAGE_DROP = "DROP TABLE IF EXISTS PUSHMESSAGE";
    /**
     * Uses the same literal style for UPDATE_CONTROL. reCreate runs it last, immediately before
     * onCreate.
     */
    private String UPDATECTRL_DROP = "DROP TABLE IF EXISTS UPDATE_CONTROL";

    /////////////////// END DROPS /////////////////////

    //Strings constantes APP
    //ALTER
    private String APP_ALTER_ADD_ULTIDIOMA = "ALTER TABLE APP ADD COLUMN ULTIDIOMA text;";
    /**
     * Step 32 runs this and the next two ALTERs in order inside one try. ADD COLUMN leaves
     * existing rows NULL until the step's update writes both URL columns.
     */
    private String APP_ALTER_ADD_URLCLOUDOP = "ALTER TABLE APP ADD COLUMN URLCLOUDOP text;";
    private String APP_ALTER_ADD_URLCLOUDTTEC = "ALTER TABLE APP ADD COLUMN URLCLOUDTTEC text;";

    /**
     * Existing OOPP rows read NULL right after the ALTER. Step 32 then sets AUTOLOGIN to 1 on all
     * of them with an unfiltered update.
     */
    private String OOPP_ALTER_ADD_AUTOLOGIN = "ALTER TABLE OOPP ADD COLUMN AUTOLOGIN integer;";

    /**
     * Run on its own by step 44. If it fails, the failure is logged and the step still writes its
     * version text.
     */
    private String USER_ALTER_ADD_GRUPOAMBITO = "ALTER TABLE USER ADD COLUMN GRUPOAMBITO text;";

    /**
     * Step 50 runs these six in order inside one try. If one fails, for example because its column
     * already exists, the ones after it are skipped.
     */
    private String PUSHMESSAGE_ALTER_ADD_OOPP = "ALTER TABLE PUSHMESSAGE ADD COLUMN OOPCODOOP text;";
    private String PUSHMESSAGE_ALTER_ADD_CAMCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN CAMCODIGO integer;";
    private String PUSHMESSAGE_ALTER_ADD_TSOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN TSOCODIGO integer;";
    private String PUSHMESSAGE_ALTER_ADD_SOLNUMEXP = "ALTER TABLE PUSHMESSAGE ADD COLUMN SOLNUMEXP text;";
    private String PUSHMESSAGE_ALTER_ADD_SOLCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN SOLCODIGO integer;";
    private String PUSHMESSAGE_ALTER_ADD_RECCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN RECCODIGO integer;";

    /**
     * Step 50 runs this in its own try, so it is attempted even when the PUSHMESSAGE block fails.
     */
    private String USER_ALTER_ADD_AMBITOORGSTRING = "ALTER TABLE USER ADD COLUMN AMBITOORGSTRING TEXT;";

    /**
     * With the DEFAULT 0 clause, SQLite reports 0 for existing rows as soon as the column is
     * added.
     */
    private String USER_ALTER_ADD_BIOMETRIAACTIVA = "ALTER TABLE USER ADD COLUMN BIOMETRIAACTIVA integer default 0;";
    private String USER_ALTER_ADD_OCULTABIOMSGACT = "ALTER TABLE USER ADD COLUMN OCULTABIOMSGACT integer default 0;";
    private String USER_ALTER_ADD_OCULTABIOMSGDIS = "ALTER TABLE USER ADD COLUMN OCULTABIOMSGDIS integer default 0;";

    /**
     * Step 60 runs these three in a try nested inside its USER block, so they are attempted only
     * when all three USER ALTERs succeed.
     */
    private String PUSHMESSAGE_ALTER_ADD_MFOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN MFOCODIGO text;";
    private String PUSHMESSAGE_ALTER_ADD_MFODESCRIPCION = "ALTER TABLE PUSHMESSAGE ADD COLUMN MFODESCRIPCION text;";
    private String PUSHMESSAGE_ALTER_ADD_AFOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN AFOCODIGO text;";

    /**
     * Returns the single process-wide helper and creates it on the first call. It is built from
     * the application context, so the static field never keeps the caller's Activity or Service
     * alive. A ctx passed on later calls is ignored. Creating the helper does not open the file;
     * that happens on the first getWritableDatabase or getReadableDatabase call.
     */
    public static MySqliteHelper getInstance(Context ctx) {
        if (mInstance == null) {
            // getApplicationContext returns a context that lives as long as the process, which is
            // why it is safe to keep in the static field.
            mInstance = new MySqliteHelper(ctx.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Passing DATABASE_VERSION makes SQLiteOpenHelper compare it with the version stored in the
     * file when the file is first opened. That comparison decides between onCreate and onUpgrade.
     * The null argument selects the default cursor factory.
     */
    private MySqliteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Kept so that loadJsonMotivoFotoUpdateBd can open the bundled JSON assets during onCreate
        // and during upgrade steps 54, 56 and 58.
        this.context = context;
    }

    /**
     * SQLiteOpenHelper calls this once, on the first open of a file that has no schema, and runs
     * it inside its own transaction together with storing version 61. If an exception escapes, the
     * transaction is not marked successful, so the tables and the version are rolled back together
     * and the next open runs this again.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        // All tables are created before any seeding, because the seeders write into them. APP and
        // USER name parent tables that are created later, which SQLite allows because a REFERENCES
        // clause is not checked at CREATE time.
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
        // Creates the full column set, so the PUSHMESSAGE ALTER strings are never needed on a
        // fresh install.
        database.execSQL(PUSHMESSAGE_CREATE);
        database.execSQL(UPDATECTRL_CREATE);

        // Writes the single APP row with VERSION "7.5.0", the same text an upgraded database
        // reaches at step 61.
        createVersion(database);
        // Inserts the sixteen OOPP rows with IDs 51, 30, 1 to 4, 6, 7 and 10 to 17.
        createOp(database);
        // Seeds the whole option catalogue for campaigns 2015 to 2025 and ends by loading both
        // MOTIVOFOTO catalogues from the assets. The two MOTIVOFOTO tables must already exist by
        // this point.
        createOpcExp(database);
        // Inserts eight UPDATE_CONTROL counters, each with VERSION 0.
        createUpdateControl(database);
    }

    /**
     * Wipes the database and rebuilds it the way a first install would: fifteen DROP statements,
     * then onCreate with every seeder. SQLiteOpenHelper never calls it; the caller passes in an
     * open, writable handle. All local USER, EXPEDIENTE, PUSHMESSAGE and CAMERA_PREFERENCES rows
     * are lost.
     */
    public void reCreate(SQLiteDatabase database) {
        // OPCEXP is dropped first. Because every DROP uses IF EXISTS, a table missing from an
        // older schema does not stop the sequence.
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

        // Rebuilds the tables and seeds them exactly as onCreate does on a first install. It uses
        // the same handle, so it runs inside whatever transaction the caller holds.
        onCreate(database);
    }

    /**
     * SQLiteOpenHelper calls this inside its transaction when the stored version is below 61. Each
     * step catches SQLiteException itself and logs it, so a failing statement does not stop the
     * loop. The stored version then becomes newVersion even when a step applied only part of its
     * work.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // apply every intermediate version's update in order, up to newVersion
        Log.i("MYSQLITEHELPER", "HA ENTRADO EN LA ACTUALIZACION DE BASE DE DATOS CON " + oldVersion + " Y " + newVersion);
        // Because of the pre-increment, the step matching the stored version is not run again.
        // From 59 to 61: oldVersion becomes 60 and runs updateVersion60, then 61 runs
        // updateVersion61, then 62 fails the test and the loop ends.
        while (++oldVersion <= newVersion) {
            // Only step numbers 26 through 61 have a case. Any other value matches nothing, and
            // the loop moves on to the next step.
            switch (oldVersion) {
                // Step 26 adds ULTIDIOMA to APP and fills it with "es" before writing "3.10.0".
                case 26:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 26");
                    updateVersion26(database);
                    break;
                // Step 27 seeds the 35 campaign 2022 option rows.
                case 27:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 27");
                    updateVersion27(database);
                    break;
                // Step 28 adds one AOE 130 row for TSO 1 to each campaign from 2015 to 2022.
                case 28:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 28");
                    updateVersion28(database);
                    break;
                // Steps 29 to 31 only rewrite APP.VERSION.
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
                // Step 32 seeds the campaign 2023 options, adds the APP and OOPP columns, and
                // creates nine tables.
                case 32:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 32");
                    updateVersion32(database);
                    break;
                // Steps 33 to 35 only rewrite APP.VERSION.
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
                // Step 36 creates PUSHMESSAGE and adds the TSO 15 rows for campaigns 2021 to 2023
                // plus the AOE 140 rows.
                case 36:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 36");
                    updateVersion36(database);
                    break;
                // Steps 37 to 43 only rewrite APP.VERSION.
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
                // Step 44 adds GRUPOAMBITO to USER.
                case 44:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 44");
                    updateVersion44(database);
                    break;
                // Step 45 creates UPDATE_CONTROL and inserts its eight counters.
                case 45:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 45");
                    updateVersion45(database);
                    break;
                // Step 46 hides the campaign 2023, TSO 1, AOE 100 option.
                case 46:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 46");
                    updateVersion46(database);
                    break;
                // Steps 47 and 48 only rewrite APP.VERSION.
                case 47:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 47");
                    updateVersion47(database);
                    break;
                case 48:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 48");
                    updateVersion48(database);
                    break;
                // Step 49 adds the campaign 2023 AOE 150 row and all 38 campaign 2024 rows.
                case 49:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 49");
                    updateVersion49(database);
                    break;
                // Step 50 adds six PUSHMESSAGE columns and AMBITOORGSTRING on USER.
                case 50:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 50");
                    updateVersion50(database);
                    break;
                // Steps 51 and 52 only rewrite APP.VERSION.
                case 51:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 51");
                    updateVersion51(database);
                    break;
                case 52:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 52");
                    updateVersion52(database);
                    break;
                // Step 53 adds AOE 160 for TSO 8 to campaigns 2015 to 2024.
                case 53:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 53");
                    updateVersion53(database);
                    break;
                // Step 54 loads the JSON catalogues and the seven campaign 2024 TSO 15 rows.
                case 54:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 54");
                    updateVersion54(database);
                    break;
                // Step 55 only rewrites APP.VERSION.
                case 55:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 55");
                    updateVersion55(database);
                    break;
                // Step 56 runs the JSON loader again; rows that already exist take its update
                // path.
                case 56:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 56");
                    updateVersion56(database);
                    break;
                // Step 57 replaces the two endpoint URLs of OOPP row 51.
                case 57:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 57");
                    updateVersion57(database);
                    break;
                // Step 58 seeds campaign 2025 and runs the JSON loader a third time.
                case 58:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 58");
                    updateVersion58(database);
                    break;
                // Step 59 only rewrites APP.VERSION.
                case 59:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 59");
                    updateVersion59(database);
                    break;
                // Step 60 adds three USER flag columns and three PUSHMESSAGE columns, then resets
                // the flags to 0.
                case 60:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 60");
                    updateVersion60(database);
                    break;
                // Step 61 is the final case, matching DATABASE_VERSION. It inserts OOPP row 15
                // where that row is absent.
                case 61:
                    Log.i("MYSQLITEHELPER", ".....APLICANDO ATUALIZACION VERSION 61");
                    updateVersion61(database);
                    break;
            }
        }
    }

    /**
     * Builds the one APP row a fresh database starts with. onCreate calls it before any user
     * exists, which is why ULTUSER can only be NULL here.
     */
    private void createVersion(SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        // The same text as APP_VERSION_61, which updateVersion61 writes on upgraded databases.
        values.put("VERSION", "7.5.0");
        // ULTUSER, ULTCRED and ULTIDIOMA start as NULL, and ACEPTAUSO starts as 0.
        values.putNull("ULTUSER");
        values.putNull("ULTCRED");
        values.put("ACEPTAUSO", 0);
        values.putNull("ULTIDIOMA");
        // The two cloud URL columns receive literal values here rather than the APP_URLCLOUD
        // constants.
        values.put("URLCLOUDOP", "https://portal.agro.example/");
        values.put("URLCLOUDTTEC", "https://portal-test.agro.example/");
        // If a row with this VERSION already exists, insert returns -1 instead of throwing.
        database.insert("APP", null, values);
    }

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

	// Seeds UPDATE_CONTROL with every synchronised data set at version 0
	private void createUpdateControl(SQLiteDatabase database) {

		// Each block starts from a fresh ContentValues. DATO is the primary key, so if this runs
		// against rows that already exist, each insert returns -1 and the stored counters are left
		// as they were.
		ContentValues values = new ContentValues();
		
		// Two names, "campref" and "oopp", come before the five names that start with "catalogo_"
		// followed by the suffix of a catalogue table constant.
		values.put("DATO", "campref");
		// Every counter starts at 0, the same value the column default would supply.
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "oopp");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		// The "urlcloud" counter sits beside the APP URL columns, which step 32 and createVersion
		// fill.
		values.put("DATO", "urlcloud");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_estdesacult");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_motivofoto");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_motivofotocts");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_practiagro");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
		
		values = new ContentValues();
		values.put("DATO", "catalogo_tipocultivo");
		values.put("VERSION", 0);
		database.insert ("UPDATE_CONTROL", null, values) ;
	}

	// Seeds OOPP with the production endpoints of each region
	private void createOp(SQLiteDatabase database) {
		
		// Each row gets a fresh ContentValues with the same seven keys. Every insert uses plain
		// insert, so an ID that already exists is skipped with a -1 return and the remaining rows
		// are still written.
		ContentValues values = new ContentValues();
		
		// IDs 51 and 30 come first and point at hosts on port 8443. The rows after them use IDs 1
		// to 17, with 5, 8 and 9 left out.
		values.put("ID", 51);
		values.put("CA", "Pruebas Internas EXSO");
		values.put("URLAUT", "https://sga-pru.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://sga-pru.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@pru.examplesoft.example, llamar al teléfono +34910000001, o acceder al sitio web https://www.google.es");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 30);
		values.put("CA", "FEGA-Examplesoft (Test)");
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@test.examplesoft.example, llamar al teléfono +34910000002, o acceder al sitio web https://www.google.es");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		// From here on, each row follows the same pattern: a label, two URLs on one host, TIPOAUT,
		// a support text and AUTOLOGIN 1.
		values.put("ID", 1) ;
		values.put("CA", "Andalucía") ;
		values.put("URLAUT","https://ws108.juntadeandalucia.es/SgaCac/") ;
		values.put("URLWS", "https://ws108.juntadeandalucia.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34900841011 de lunes a viernes en horario de 9:30h a 14h y el correo electrónico: sga.apps.cagpds@juntadeandalucia.es") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 2) ;
		values.put("CA", "Aragón") ;
		values.put("URLAUT","https://sgapac.aragon.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac.aragon.es/SgaGpi/");
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para soporte diríjase a https://aplicaciones.aragon.es/sitck") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 3) ;
		values.put("CA", "Asturias") ;
		values.put("URLAUT","https://sga.asturias.es/SgaCac/");
		values.put("URLWS", "https://sga.asturias.es/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Sólo soporte telefónico en el teléfono +34985966590 de 9:00 a 14:00 horas, de lunes a viernes ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 4) ;
		values.put("CA", "Baleares") ;
		values.put("URLAUT","https://intranet.caib.es/SgaCac/");
		values.put("URLWS", "https://intranet.caib.es/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Posi's en contacte amb la seva oficina comarcal o Entitat Col·laboradora");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 6) ;
		values.put("CA", "Cantabria") ;
		values.put("URLAUT","https://sgapac.cantabria.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac.cantabria.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o consulta contacte con el Servicio de Oficinas Comarcales.") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 7) ;
		values.put("CA", "Castilla-La Mancha") ;
		values.put("URLAUT","https://sga.castillalamancha.es/SgaCac/");
		values.put("URLWS", "https://sga.castillalamancha.es/SgaGpi/");
		// TIPOAUT is "U" here, while most rows in this seeder use "A".
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "Atención al usuario https://agricultura.jccm.es/consultasadmin/nuevaConsulta.action?grupo=5") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 10) ;
		values.put("CA", "Extremadura") ;
		values.put("URLAUT","https://sga.juntaex.es/SgaCac/") ;
		values.put("URLWS", "https://sga.juntaex.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Las incidencias han de comunicarse al correo electrónico solicitudunica2021@juntaex.es") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 11) ;
		values.put("CA", "Galicia") ;
		values.put("URLAUT","https://sgapac.xunta.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac.xunta.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Buzón de asistencia: causga.medio-rural@xunta.gal") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 12);
		values.put("CA", "Madrid") ;
		values.put("URLAUT","https://gestiona3.madrid.org/SgaCac/") ;
		values.put("URLWS", "https://gestiona3.madrid.org/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "ayudasdirectas_pac@madrid.org");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values) ;

		values = new ContentValues();
		values.put("ID", 13);
		values.put("CA", "Murcia") ;
		values.put("URLAUT","https://sede.carm.es/SgaCac/") ;
		values.put("URLWS", "https://sede.carm.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sga-carm@listas.carm.es o llamar al teléfono 012");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 14);
		values.put("CA", "Navarra") ;
		values.put("URLAUT","https://pac.navarra.es/SgaCac/") ;
		values.put("URLWS", "https://pac.navarra.es/SgaGpi/") ;
		// The only row in this seeder with TIPOAUT "N".
		values.put("TIPOAUT", "N") ;
		values.put("MSGSOPORTE", "Soporte a usuarios en el correo sarentas@navarra.es, Asunto: Contraseña para aplicaciones móviles");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		// Step 61 also inserts row 15, so fresh installs and databases that have passed step 61
		// both contain this ID.
		values.put("ID", 15);
		values.put("CA", "País Vasco");
		values.put("URLAUT","https://npb-pac.apps.euskadi.eus/SgaCac/") ;
		values.put("URLWS", "https://npb-pac.apps.euskadi.eus/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "En caso de dudas al realizar las fotografías, pueden ponerse en contacto con su OCA");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 16);
		values.put("CA", "La Rioja") ;
		values.put("URLAUT",	"https://pac.larioja.org/SgaCac/") ;
		values.put("URLWS", 	"https://pac.larioja.org/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34941294020 y +34941291043 de lunes a viernes en horario de 9:00h a 14:00h y el correo electrónico ayudasdirectas@larioja.org ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 17);
		values.put("CA", "C. Valenciana") ;
		values.put("URLAUT","https://sinapa.gva.es/SgaCac/") ;
		values.put("URLWS", "https://sinapa.gva.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "sinapa-cau@gva.es");
		values.put("AUTOLOGIN", 1);
		// Sixteen inserts in total. The IDs match createOpPruebas, but the URLs, labels and some
		// TIPOAUT values differ.
		database.insert("OOPP", null, values);
	}

	// Seeds OOPP with the test endpoints of each region
	private void createOpPruebas(SQLiteDatabase database) {

		// Same sixteen IDs as createOp. The numbered entries carry labels ending in " - Pruebas",
		// and most have different URLs.
		ContentValues values = new ContentValues();
		values.put("ID", 51) ;
		values.put("CA", "Pruebas Internas EXSO") ;
		values.put("URLAUT", "https://sga-pru.examplesoft.example:8443/SgaCac/") ;
		values.put("URLWS", "https://sga-pru.examplesoft.example:8443/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@pru.examplesoft.example, llamar al teléfono +34910000001, o acceder al sitio web https://www.google.es");
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 30) ;
		values.put("CA", "FEGA-Examplesoft (Test)") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/") ;
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sgaapp@test.examplesoft.example, llamar al teléfono +34910000002, o acceder al sitio web https://www.google.es");
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 1) ;
		values.put("CA", "Andalucía - Pruebas") ;
		values.put("URLAUT","https://pacfega.integracion.cap.junta-andalucia.es/SgaCac/") ;
		values.put("URLWS", "https://pacfega.integracion.cap.junta-andalucia.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34900841011 de lunes a viernes en horario de 9:30h a 14h y el correo electrónico: sga.apps.cagpds@juntadeandalucia.es") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 2) ;
		values.put("CA", "Aragón - Pruebas") ;
		values.put("URLAUT","https://presgapac.aragon.es/SgaCac/") ;
		values.put("URLWS", "https://presgapac.aragon.es/SgaGpi/");
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para soporte diríjase a https://aplicaciones.aragon.es/sitck") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 3) ;
		values.put("CA", "Asturias - Pruebas") ;
		// IDs 3, 4, 12 and 15 in this seeder reuse the host of ID 30 instead of having a host of
		// their own.
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		// Some TIPOAUT values differ from createOp: IDs 3, 6 and 12 use "U" here.
		values.put("TIPOAUT", "U");
		values.put("MSGSOPORTE", "Sólo soporte telefónico en el teléfono +34985966590 de 9:00 a 14:00 horas, de lunes a viernes ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 4) ;
		values.put("CA", "Baleares - Pruebas") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "Posi's en contacte amb la seva oficina comarcal o Entitat Col·laboradora");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 6) ;
		values.put("CA", "Cantabria - Pruebas") ;
		values.put("URLAUT","https://sjbosspre19.intranet.gobcantabria.es/SgaCac/") ;
		values.put("URLWS", "https://sjbosspre19.intranet.gobcantabria.es/SgaGpi/") ;
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "Cualquier consulta relacionada con la aplicación dirigirse al Servicio de Ayudas del Sector Agrario.") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 7) ;
		values.put("CA", "Castilla-La Mancha - Pruebas") ;
		values.put("URLAUT","https://sga-pre.castillalamancha.es/SgaCac/");
		values.put("URLWS", "https://sga-pre.castillalamancha.es/SgaGpi/");
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "Atención al usuario https://agricultura.jccm.es/consultasadmin/nuevaConsulta.action?grupo=5") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 10) ;
		values.put("CA", "Extremadura - Pruebas") ;
		values.put("URLAUT","https://prusgadmz.juntaex.es/SgaCac/") ;
		values.put("URLWS", "https://prusgadmz.juntaex.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		// There is no MSGSOPORTE key for ID 10, so its column is NULL. ID 14 below is the same.
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 11) ;
		values.put("CA", "Galicia - Pruebas") ;
		values.put("URLAUT","https://sgapac-formacion.xunta.es/SgaCac/") ;
		values.put("URLWS", "https://sgapac-formacion.xunta.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Buzón de asistencia: causga.medio-rural@xunta.gal") ;
		values.put("AUTOLOGIN", 1) ;
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 12);
		values.put("CA", "Madrid - Pruebas") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "U") ;
		values.put("MSGSOPORTE", "ayudasdirectas_pac@madrid.org");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values) ;

		values = new ContentValues();
		values.put("ID", 13);
		values.put("CA", "Murcia - Pruebas") ;
		values.put("URLAUT","https://sede-pru.carm.es/SgaCac/") ;
		values.put("URLWS", "https://sede-pru.carm.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para incidencias relacionadas con esta aplicación puede enviar un email a sga-carm@listas.carm.es o llamar al teléfono 012");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 14);
		values.put("CA", "Navarra - Pruebas") ;
		values.put("URLAUT","https://prepac.navarra.es/SgaCac/") ;
		values.put("URLWS", "https://prepac.navarra.es/SgaGpi/") ;
		values.put("TIPOAUT", "N") ;
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 15);
		values.put("CA", "País Vasco - Pruebas") ;
		values.put("URLAUT", "https://pac15-test.examplesoft.example:8443/SgaCac/");
		values.put("URLWS", "https://pac15-test.examplesoft.example:8443/SgaGpi/");
		values.put("TIPOAUT", "A");
		values.put("MSGSOPORTE", "En caso de dudas al realizar las fotografías, pueden ponerse en contacto con su OCA");
		values.put("AUTOLOGIN", 1);
		// Uses insertOrThrow, unlike the plain insert used for the other rows. A failing ID 15 row
		// throws out of the method before rows 16 and 17 are written.
		database.insertOrThrow("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 16);
		values.put("CA", "La Rioja - Pruebas") ;
		values.put("URLAUT",	" https://agro2-pruebas.larioja.org/SgaCac/") ;
		values.put("URLWS", 	"https://agro2-pruebas.larioja.org/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "Para cualquier duda o sugerencia acerca de las aplicaciones tiene disponible la línea +34941294020 y +34941291043 de lunes a viernes en horario de 9:00h a 14:00h y el correo electrónico ayudasdirectas@larioja.org ");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

		values = new ContentValues();
		values.put("ID", 17);
		values.put("CA", "C. Valenciana - Pruebas") ;

		values.put("URLAUT","https://sinapa-pre.gva.es/SgaCac/") ;
		values.put("URLWS", "https://sinapa-pre.gva.es/SgaGpi/") ;
		values.put("TIPOAUT", "A") ;
		values.put("MSGSOPORTE", "sinapa-cau@gva.es");
		values.put("AUTOLOGIN", 1);
		database.insert("OOPP", null, values);

	}


    /**
     * Fills the default dossier-option table for each campaign from 2015 to 2021,
     * then calls the helpers that load the later campaigns and the remaining data.
     */
    private void createOpcExp(SQLiteDatabase database){
        // Every row gets a fresh ContentValues with the same five keys. CAO_FECBAJ is never set,
        // so it stays NULL. Rows are grouped by campaign, then TSO_CODIGO, then AOE_CODIGO, and
        // SQLite gives that order no meaning.
        ContentValues valuesOptExp = new ContentValues();
        // Campaign 2015, TSO 1: seven rows, AOE 10 to 70 in steps of 10.
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 60);
        valuesOptExp.put("CAO_TITULO", "Cálculo Ayuda");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        // Campaign 2015, TSO 8: six rows. Compared with TSO 1, only AOE 60 is missing.
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2015);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        // Campaign 2016, TSO 1 adds AOE 90, 100 and 110 to the 2015 set, making ten rows.
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 60);
        valuesOptExp.put("CAO_TITULO", "Cálculo Ayuda");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 90);
        valuesOptExp.put("CAO_TITULO", "Derechos Pago Básico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 100);
        valuesOptExp.put("CAO_TITULO", "Caracterización Pago Verde");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 110);
        valuesOptExp.put("CAO_TITULO", "Agricultor Activo");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        // TSO 8 keeps the same six codes (10, 20, 30, 40, 50, 70) in every campaign this class
        // seeds, apart from the AOE 160 row added elsewhere.
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2016);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        // Campaign 2017 repeats the 2016 layout: ten rows for TSO 1 and six for TSO 8.
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 60);
        valuesOptExp.put("CAO_TITULO", "Cálculo Ayuda");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 90);
        valuesOptExp.put("CAO_TITULO", "Derechos Pago Básico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 100);
        valuesOptExp.put("CAO_TITULO", "Caracterización Pago Verde");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 110);
        valuesOptExp.put("CAO_TITULO", "Agricultor Activo");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2017);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        // Campaign 2018 keeps ten TSO 1 rows and six TSO 8 rows, and adds TSO 11 and TSO 12 for
        // the first time.
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 60);
        valuesOptExp.put("CAO_TITULO", "Cálculo Ayuda");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 90);
        valuesOptExp.put("CAO_TITULO", "Derechos Pago Básico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 100);
        valuesOptExp.put("CAO_TITULO", "Caracterización Pago Verde");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 110);
        valuesOptExp.put("CAO_TITULO", "Agricultor Activo");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        // TSO 11 uses seven codes: 10, 20, 40, 50 and 70, AOE 30 with its own title, and AOE 120,
        // which only TSO 11 and TSO 15 ever receive.
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 11);
        // AOE 120 is inserted between 30 and 40; the composite key does not care about insertion
        // order.
        valuesOptExp.put("AOE_CODIGO", 120);
        valuesOptExp.put("CAO_TITULO", "Beneficiarios de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        // TSO 12 has five codes and never an AOE 20.
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2018);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        // Campaign 2019: TSO 1 gains AOE 80, for eleven rows, and the campaign gains TSO 10.
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 60);
        valuesOptExp.put("CAO_TITULO", "Cálculo Ayuda");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 80);
        valuesOptExp.put("CAO_TITULO", "Monitorización");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 90);
        valuesOptExp.put("CAO_TITULO", "Derechos Pago Básico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 100);
        valuesOptExp.put("CAO_TITULO", "Caracterización Pago Verde");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 110);
        valuesOptExp.put("CAO_TITULO", "Agricultor Activo");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        // TSO 10 uses the same six codes as TSO 8.
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 120);
        valuesOptExp.put("CAO_TITULO", "Beneficiarios de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2019);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        // Campaign 2020 repeats the 2019 layout: 11 + 6 + 6 + 7 + 5 = 35 rows.
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 60);
        valuesOptExp.put("CAO_TITULO", "Cálculo Ayuda");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 80);
        valuesOptExp.put("CAO_TITULO", "Monitorización");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 90);
        valuesOptExp.put("CAO_TITULO", "Derechos Pago Básico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 100);
        valuesOptExp.put("CAO_TITULO", "Caracterización Pago Verde");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 110);
        valuesOptExp.put("CAO_TITULO", "Agricultor Activo");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 120);
        valuesOptExp.put("CAO_TITULO", "Beneficiarios de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2020);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        // Campaign 2021 has the same 35-row layout as 2019 and 2020. It is the last campaign
        // written inline before the helper calls.
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 60);
        valuesOptExp.put("CAO_TITULO", "Cálculo Ayuda");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 80);
        valuesOptExp.put("CAO_TITULO", "Monitorización");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 90);
        valuesOptExp.put("CAO_TITULO", "Derechos Pago Básico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 100);
        valuesOptExp.put("CAO_TITULO", "Caracterización Pago Verde");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 1);
        valuesOptExp.put("AOE_CODIGO", 110);
        valuesOptExp.put("CAO_TITULO", "Agricultor Activo");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 8);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 10);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 20);
        valuesOptExp.put("CAO_TITULO", "Resumen Solicitud");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 120);
        valuesOptExp.put("CAO_TITULO", "Beneficiarios de pastos comunales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 11);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 10);
        valuesOptExp.put("CAO_TITULO", "Datos Generales");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 30);
        valuesOptExp.put("CAO_TITULO", "Recintos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 40);
        valuesOptExp.put("CAO_TITULO", "Fotografías Georreferenciadas");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 50);
        valuesOptExp.put("CAO_TITULO", "Controles Administrativos");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);
        valuesOptExp = new ContentValues();
        valuesOptExp.put("CAM_CODIGO", 2021);
        valuesOptExp.put("TSO_CODIGO", 12);
        valuesOptExp.put("AOE_CODIGO", 70);
        valuesOptExp.put("CAO_TITULO", "Expediente Electrónico");
        valuesOptExp.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, valuesOptExp);


        //OPCIONES EXPEDIENTE AÑO 2022
        createOpcExp2022(database);

        //DATOS OPCIONES EXPEDIENTE ACTUALIZACIÓN DE CARGA GANADERA
        createOpcExp_CargaGan(database);

        //DATOS OPCIONES EXPEDIENTE (2023)
        createOpcExp2023(database);
        // Adds the TSO 15 rows for campaigns 2021, 2022 and 2023. None of these keys overlap with
        // rows written earlier.
        createOpcExpDehesas(database);

        // Adds AOE 140 for campaigns 2015 to 2023. The update on the next call needs the 2023 AOE
        // 100 row that createOpcExp2023 inserted just above; run any earlier, its WHERE clause
        // would match nothing.
        createOpcExp_DatosAdicionales(database);
        // Update para el 2023 de Pago Verde
        updateOpcExp2023PagoVerde(database);

        // Adds AOE 150 for campaign 2023 only. The 2024 and 2025 seeders include their own AOE 150
        // row.
        createOpcExp_BCAMsEcorreg_2023(database);

        //DATOS OPCIONES EXPEDIENTE ( 2024 )
        createOpcExp2024(database);

        // Adds AOE 160 for TSO 8 in campaigns 2015 to 2024. createOpcExp2025 inserts the 2025 row
        // itself, so the two sets never collide.
        createOpcExp_EstadoAlegSigpac(database);

        // Opciones de expediente dehesas (2024)
        createOpcExpDehesas2024(database);

        // Nuevas opciones expediente (2025)
        createOpcExp2025(database);

        //Actualiza bd desde json motivos de solicitud de foto
        loadJsonMotivoFotoUpdateBd(database);
    }

    /**
     * Inserts the 35 campaign 2022 rows (TSO 1: 11, TSO 8: 6, TSO 10: 6, TSO 11: 7, TSO 12: 5),
     * using a separately named ContentValues for each row. It is called from createOpcExp on fresh
     * installs and from step 27 on upgrades. An existing key makes that one insert return -1, and
     * the method carries on.
     */
    private void createOpcExp2022(SQLiteDatabase db) {
        //OPC2022
        int cam2022=2022;
        // Only the TSO 1 and TSO 8 rows go through these two locals. The TSO 10, 11 and 12 rows
        // pass their codes as literals.
        int tipoExpediente1=1;
        int tipoExpediente8=8;
        //10
        ContentValues contentValues = new ContentValues();
        contentValues.put("CAM_CODIGO",cam2022);
        contentValues.put("TSO_CODIGO",tipoExpediente1);
        contentValues.put("AOE_CODIGO",10);
        contentValues.put("CAO_TITULO","Datos Generales");
        contentValues.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues);
        //20
        ContentValues contentValues20 = new ContentValues();
        contentValues20.put("CAM_CODIGO",cam2022);
        contentValues20.put("TSO_CODIGO",tipoExpediente1);
        contentValues20.put("AOE_CODIGO",20);
        contentValues20.put("CAO_TITULO","Resumen Solicitud");
        contentValues20.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues20);
        //30
        ContentValues contentValues30 = new ContentValues();
        contentValues30.put("CAM_CODIGO",cam2022);
        contentValues30.put("TSO_CODIGO",tipoExpediente1);
        contentValues30.put("AOE_CODIGO",30);
        contentValues30.put("CAO_TITULO","Recintos");
        contentValues30.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues30);
        //40
        ContentValues contentValues40 = new ContentValues();
        contentValues40.put("CAM_CODIGO",cam2022);
        contentValues40.put("TSO_CODIGO",tipoExpediente1);
        contentValues40.put("AOE_CODIGO",40);
        contentValues40.put("CAO_TITULO","Fotografías Georreferenciadas");
        contentValues40.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues40);
        //50
        ContentValues contentValues50 = new ContentValues();
        contentValues50.put("CAM_CODIGO",cam2022);
        contentValues50.put("TSO_CODIGO",tipoExpediente1);
        contentValues50.put("AOE_CODIGO",50);
        contentValues50.put("CAO_TITULO","Controles Administrativos");
        contentValues50.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues50);
        //60
        ContentValues contentValues60 = new ContentValues();
        contentValues60.put("CAM_CODIGO",cam2022);
        contentValues60.put("TSO_CODIGO",tipoExpediente1);
        contentValues60.put("AOE_CODIGO",60);
        contentValues60.put("CAO_TITULO","Cálculo Ayuda");
        contentValues60.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues60);
        //70
        ContentValues contentValues70 = new ContentValues();
        contentValues70.put("CAM_CODIGO",cam2022);
        contentValues70.put("TSO_CODIGO",tipoExpediente1);
        contentValues70.put("AOE_CODIGO",70);
        contentValues70.put("CAO_TITULO","Expediente Electrónico");
        contentValues70.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues70);
        //80
        ContentValues contentValues80 = new ContentValues();
        contentValues80.put("CAM_CODIGO",cam2022);
        contentValues80.put("TSO_CODIGO",tipoExpediente1);
        // AOE 80 is present for TSO 1 in every campaign from 2019 on.
        contentValues80.put("AOE_CODIGO",80);
        contentValues80.put("CAO_TITULO","Monitorización");
        contentValues80.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues80);
        //90
        ContentValues contentValues90 = new ContentValues();
        contentValues90.put("CAM_CODIGO",cam2022);
        contentValues90.put("TSO_CODIGO",tipoExpediente1);
        contentValues90.put("AOE_CODIGO",90);
        contentValues90.put("CAO_TITULO","Derechos Pago Básico");
        contentValues90.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues90);
        //100
        ContentValues contentValues100 = new ContentValues();
        contentValues100.put("CAM_CODIGO",cam2022);
        contentValues100.put("TSO_CODIGO",tipoExpediente1);
        contentValues100.put("AOE_CODIGO",100);
        contentValues100.put("CAO_TITULO","Caracterización Pago Verde");
        contentValues100.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues100);
        //110
        ContentValues contentValues110 = new ContentValues();
        contentValues110.put("CAM_CODIGO",cam2022);
        contentValues110.put("TSO_CODIGO",tipoExpediente1);
        contentValues110.put("AOE_CODIGO",110);
        contentValues110.put("CAO_TITULO","Agricultor Activo");
        contentValues110.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues110);

        //*************** tso_codigo = 8 -**********//
        //10
        ContentValues contentValuesG10 = new ContentValues();
        // TSO 8 block: six rows, without AOE 60.
        contentValuesG10.put("CAM_CODIGO",cam2022);
        contentValuesG10.put("TSO_CODIGO",tipoExpediente8);
        contentValuesG10.put("AOE_CODIGO",10);
        contentValuesG10.put("CAO_TITULO","Datos Generales");
        contentValuesG10.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesG10);
        //20
        ContentValues contentValuesG20 = new ContentValues();
        contentValuesG20.put("CAM_CODIGO",cam2022);
        contentValuesG20.put("TSO_CODIGO",tipoExpediente8);
        contentValuesG20.put("AOE_CODIGO",20);
        contentValuesG20.put("CAO_TITULO","Resumen Solicitud");
        contentValuesG20.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesG20);
        //30
        ContentValues contentValuesG30 = new ContentValues();
        contentValuesG30.put("CAM_CODIGO",cam2022);
        contentValuesG30.put("TSO_CODIGO",tipoExpediente8);
        contentValuesG30.put("AOE_CODIGO",30);
        contentValuesG30.put("CAO_TITULO","Recintos");
        contentValuesG30.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesG30);
        //40
        ContentValues contentValuesG40 = new ContentValues();
        contentValuesG40.put("CAM_CODIGO",cam2022);
        contentValuesG40.put("TSO_CODIGO",tipoExpediente8);
        contentValuesG40.put("AOE_CODIGO",40);
        contentValuesG40.put("CAO_TITULO","Fotografías Georreferenciadas");
        contentValuesG40.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesG40);
        //50
        ContentValues contentValuesG50 = new ContentValues();
        contentValuesG50.put("CAM_CODIGO",cam2022);
        contentValuesG50.put("TSO_CODIGO",tipoExpediente8);
        contentValuesG50.put("AOE_CODIGO",50);
        contentValuesG50.put("CAO_TITULO","Controles Administrativos");
        contentValuesG50.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesG50);
        //70
        ContentValues contentValuesG70 = new ContentValues();
        contentValuesG70.put("CAM_CODIGO",cam2022);
        contentValuesG70.put("TSO_CODIGO",tipoExpediente8);
        contentValuesG70.put("AOE_CODIGO",70);
        contentValuesG70.put("CAO_TITULO","Expediente Electrónico");
        contentValuesG70.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesG70);

        //*************** tso_codigo = 10 -**********//
        //10
        ContentValues contentValuesGARV10 = new ContentValues();
        // TSO 10 repeats the TSO 8 codes.
        contentValuesGARV10.put("CAM_CODIGO",cam2022);
        contentValuesGARV10.put("TSO_CODIGO",10);
        contentValuesGARV10.put("AOE_CODIGO",10);
        contentValuesGARV10.put("CAO_TITULO","Datos Generales");
        contentValuesGARV10.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesGARV10);
        //20
        ContentValues contentValuesGARV20 = new ContentValues();
        contentValuesGARV20.put("CAM_CODIGO",cam2022);
        contentValuesGARV20.put("TSO_CODIGO",10);
        contentValuesGARV20.put("AOE_CODIGO",20);
        contentValuesGARV20.put("CAO_TITULO","Resumen Solicitud");
        contentValuesGARV20.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesGARV20);
        //30
        ContentValues contentValuesGARV30 = new ContentValues();
        contentValuesGARV30.put("CAM_CODIGO",cam2022);
        contentValuesGARV30.put("TSO_CODIGO",10);
        contentValuesGARV30.put("AOE_CODIGO",30);
        contentValuesGARV30.put("CAO_TITULO","Recintos");
        contentValuesGARV30.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesGARV30);
        //40
        ContentValues contentValuesGARV40 = new ContentValues();
        contentValuesGARV40.put("CAM_CODIGO",cam2022);
        contentValuesGARV40.put("TSO_CODIGO",10);
        contentValuesGARV40.put("AOE_CODIGO",40);
        contentValuesGARV40.put("CAO_TITULO","Fotografías Georreferenciadas");
        contentValuesGARV40.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesGARV40);
        //50
        ContentValues contentValuesGARV50 = new ContentValues();
        contentValuesGARV50.put("CAM_CODIGO",cam2022);
        contentValuesGARV50.put("TSO_CODIGO",10);
        contentValuesGARV50.put("AOE_CODIGO",50);
        contentValuesGARV50.put("CAO_TITULO","Controles Administrativos");
        contentValuesGARV50.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesGARV50);
        //70
        ContentValues contentValuesGARV70 = new ContentValues();
        contentValuesGARV70.put("CAM_CODIGO",cam2022);
        contentValuesGARV70.put("TSO_CODIGO",10);
        contentValuesGARV70.put("AOE_CODIGO",70);
        contentValuesGARV70.put("CAO_TITULO","Expediente Electrónico");
        contentValuesGARV70.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesGARV70);

        //*************** Pastos Comunales -**********//
        //10
        ContentValues contentValuesPC10 = new ContentValues();
        // TSO 11 block: seven rows, including AOE 120.
        contentValuesPC10.put("CAM_CODIGO",cam2022);
        contentValuesPC10.put("TSO_CODIGO",11);
        contentValuesPC10.put("AOE_CODIGO",10);
        contentValuesPC10.put("CAO_TITULO","Datos Generales");
        contentValuesPC10.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC10);
        //20
        ContentValues contentValuesPC20 = new ContentValues();
        contentValuesPC20.put("CAM_CODIGO",cam2022);
        contentValuesPC20.put("TSO_CODIGO",11);
        contentValuesPC20.put("AOE_CODIGO",20);
        contentValuesPC20.put("CAO_TITULO","Resumen Solicitud");
        contentValuesPC20.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC20);
        //30
        ContentValues contentValuesPC30 = new ContentValues();
        contentValuesPC30.put("CAM_CODIGO",cam2022);
        contentValuesPC30.put("TSO_CODIGO",11);
        contentValuesPC30.put("AOE_CODIGO",30);
        contentValuesPC30.put("CAO_TITULO","Recintos de pastos comunales");
        contentValuesPC30.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC30);
        //120
        ContentValues contentValuesPC120 = new ContentValues();
        contentValuesPC120.put("CAM_CODIGO",cam2022);
        contentValuesPC120.put("TSO_CODIGO",11);
        contentValuesPC120.put("AOE_CODIGO",120);
        contentValuesPC120.put("CAO_TITULO","Beneficiarios de pastos comunales");
        contentValuesPC120.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC120);
        //40
        ContentValues contentValuesPC40 = new ContentValues();
        contentValuesPC40.put("CAM_CODIGO",cam2022);
        contentValuesPC40.put("TSO_CODIGO",11);
        contentValuesPC40.put("AOE_CODIGO",40);
        contentValuesPC40.put("CAO_TITULO","Fotografías Georreferenciadas");
        contentValuesPC40.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC40);
        //50
        ContentValues contentValuesPC50 = new ContentValues();
        contentValuesPC50.put("CAM_CODIGO",cam2022);
        contentValuesPC50.put("TSO_CODIGO",11);
        contentValuesPC50.put("AOE_CODIGO",50);
        contentValuesPC50.put("CAO_TITULO","Controles Administrativos");
        contentValuesPC50.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC50);
        //70
        ContentValues contentValuesPC70 = new ContentValues();
        contentValuesPC70.put("CAM_CODIGO",cam2022);
        contentValuesPC70.put("TSO_CODIGO",11);
        contentValuesPC70.put("AOE_CODIGO",70);
        contentValuesPC70.put("CAO_TITULO","Expediente Electrónico");
        contentValuesPC70.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC70);

        //*************** tso_codigo = 12 -**********//
        //10
        ContentValues contentValuesT12_10 = new ContentValues();
        // TSO 12 block: five rows, with no AOE 20.
        contentValuesT12_10.put("CAM_CODIGO",cam2022);
        contentValuesT12_10.put("TSO_CODIGO",12);
        contentValuesT12_10.put("AOE_CODIGO",10);
        contentValuesT12_10.put("CAO_TITULO","Datos Generales");
        contentValuesT12_10.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesT12_10);
        //30
        ContentValues contentValuesT12_30 = new ContentValues();
        contentValuesT12_30.put("CAM_CODIGO",cam2022);
        contentValuesT12_30.put("TSO_CODIGO",12);
        contentValuesT12_30.put("AOE_CODIGO",30);
        contentValuesT12_30.put("CAO_TITULO","Recintos");
        contentValuesT12_30.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesT12_30);
        //40
        ContentValues contentValuesT12_40 = new ContentValues();
        contentValuesT12_40.put("CAM_CODIGO",cam2022);
        contentValuesT12_40.put("TSO_CODIGO",12);
        contentValuesT12_40.put("AOE_CODIGO",40);
        contentValuesT12_40.put("CAO_TITULO","Fotografías Georreferenciadas");
        contentValuesT12_40.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesT12_40);
        //50
        ContentValues contentValuesT12_50 = new ContentValues();
        contentValuesT12_50.put("CAM_CODIGO",cam2022);
        contentValuesT12_50.put("TSO_CODIGO",12);
        contentValuesT12_50.put("AOE_CODIGO",50);
        contentValuesT12_50.put("CAO_TITULO","Controles Administrativos");
        contentValuesT12_50.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesT12_50);
        //70
        ContentValues contentValuesT12_70 = new ContentValues();
        contentValuesT12_70.put("CAM_CODIGO",cam2022);
        contentValuesT12_70.put("TSO_CODIGO",12);
        contentValuesT12_70.put("AOE_CODIGO",70);
        contentValuesT12_70.put("CAO_TITULO","Expediente Electrónico");
        contentValuesT12_70.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesT12_70);
     }

    /**
     * Adds one AOE 130 row for TSO 1 to each campaign from 2015 to 2022, eight rows in all.
     * createOpcExp2023, createOpcExp2024 and createOpcExp2025 insert their own AOE 130 row, which
     * is why this list stops at 2022.
     */
    private void createOpcExp_CargaGan(SQLiteDatabase db) {

        // Arrays.asList over int literals yields a List<Integer>. Each element is unboxed into
        // anhio on the next statement.
        for (Integer itAnhio: Arrays.asList(2015, 2016, 2017, 2018, 2019, 2020, 2021,2022)) {
            int anhio=itAnhio;

            ContentValues contentValues = new ContentValues();
            contentValues.put("CAM_CODIGO",anhio);
            contentValues.put("TSO_CODIGO",1);
            contentValues.put("AOE_CODIGO",130);
            contentValues.put("CAO_TITULO","Carga Ganadera");
            contentValues.put("CAO_OCULTAR",0);
            // For 2015, this writes (2015, 1, 130, "Carga Ganadera", 0). A key that already exists
            // returns -1, and the loop moves on to the next year.
            db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues);
        }
    }

    // Inserts the default export options of campaign 2023, grouped by TSO_CODIGO
    private void createOpcExp2023(SQLiteDatabase database)
    {
        // TSO_CODIGO 1
        ContentValues values = new ContentValues();

        // Campaign 2023, TSO 1: twelve rows, AOE 10 to 110 plus 130. AOE 140 and 150 for this
        // campaign come from createOpcExp_DatosAdicionales and createOpcExp_BCAMsEcorreg_2023.
        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 10);
        values.put("CAO_TITULO", "Datos Generales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 20);
        values.put("CAO_TITULO", "Resumen Solicitud");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 30);
        values.put("CAO_TITULO", "Recintos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 40);
        values.put("CAO_TITULO", "Fotografías Georreferenciadas");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 50);
        values.put("CAO_TITULO", "Controles Administrativos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 60);
        values.put("CAO_TITULO", "Cálculo Ayuda");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 70);
        values.put("CAO_TITULO", "Expediente Electrónico");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 80);
        values.put("CAO_TITULO", "Monitorización");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 90);
        values.put("CAO_TITULO", "Derechos Pago Básico");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        // Inserted with CAO_OCULTAR 0; updateOpcExp2023PagoVerde later sets it to 1.
        values.put("AOE_CODIGO", 100);
        values.put("CAO_TITULO", "Caracterización Pago Verde");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 110);
        values.put("CAO_TITULO", "Agricultor Activo");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 130);
        values.put("CAO_TITULO", "Carga Ganadera");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        // TSO_CODIGO 8
        values = new ContentValues();

        // TSO 8: the usual six codes.
        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 8);
        values.put("AOE_CODIGO", 10);
        values.put("CAO_TITULO", "Datos Generales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 8);
        values.put("AOE_CODIGO", 20);
        values.put("CAO_TITULO", "Resumen Solicitud");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 8);
        values.put("AOE_CODIGO", 30);
        values.put("CAO_TITULO", "Recintos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 8);
        values.put("AOE_CODIGO", 40);
        values.put("CAO_TITULO", "Fotografías Georreferenciadas");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 8);
        values.put("AOE_CODIGO", 50);
        values.put("CAO_TITULO", "Controles Administrativos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 8);
        values.put("AOE_CODIGO", 70);
        values.put("CAO_TITULO", "Expediente Electrónico");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        // TSO_CODIGO 10
        values = new ContentValues();

        // TSO 10: the same six codes as TSO 8.
        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 10);
        values.put("AOE_CODIGO", 10);
        values.put("CAO_TITULO", "Datos Generales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 10);
        values.put("AOE_CODIGO", 20);
        values.put("CAO_TITULO", "Resumen Solicitud");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 10);
        values.put("AOE_CODIGO", 30);
        values.put("CAO_TITULO", "Recintos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 10);
        values.put("AOE_CODIGO", 40);
        values.put("CAO_TITULO", "Fotografías Georreferenciadas");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 10);
        values.put("AOE_CODIGO", 50);
        values.put("CAO_TITULO", "Controles Administrativos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 10);
        values.put("AOE_CODIGO", 70);
        values.put("CAO_TITULO", "Expediente Electrónico");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        // TSO_CODIGO 11
        values = new ContentValues();

        // TSO 11: seven rows, including AOE 120.
        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 11);
        values.put("AOE_CODIGO", 10);
        values.put("CAO_TITULO", "Datos Generales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 11);
        values.put("AOE_CODIGO", 20);
        values.put("CAO_TITULO", "Resumen Solicitud");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 11);
        values.put("AOE_CODIGO", 30);
        values.put("CAO_TITULO", "Recintos de pastos comunales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 11);
        values.put("AOE_CODIGO", 120);
        values.put("CAO_TITULO", "Beneficiarios de pastos comunales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 11);
        values.put("AOE_CODIGO", 40);
        values.put("CAO_TITULO", "Fotografías Georreferenciadas");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 11);
        values.put("AOE_CODIGO", 50);
        values.put("CAO_TITULO", "Controles Administrativos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 11);
        values.put("AOE_CODIGO", 70);
        values.put("CAO_TITULO", "Expediente Electrónico");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        // TSO_CODIGO 12
        values = new ContentValues();

        // TSO 12: five rows, bringing the method's total to 36.
        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 12);
        values.put("AOE_CODIGO", 10);
        values.put("CAO_TITULO", "Datos Generales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 12);
        values.put("AOE_CODIGO", 30);
        values.put("CAO_TITULO", "Recintos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 12);
        values.put("AOE_CODIGO", 40);
        values.put("CAO_TITULO", "Fotografías Georreferenciadas");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 12);
        values.put("AOE_CODIGO", 50);
        values.put("CAO_TITULO", "Controles Administrativos");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 12);
        values.put("AOE_CODIGO", 70);
        values.put("CAO_TITULO", "Expediente Electrónico");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);
    }

    /**
     * ---------------------------------------------------------------------------------------------------------------
     * metodos sobre GST_RAPP_OPC_EXP_CTS_DEFAULT para dehesas comunales
     * ---------------------------------------------------------------------------------------------------------------
     */

    /* Crea las opciones de exportación por defecto de dehesas comunales para las campañas 2023, 2022 y 2021 */
    private void createOpcExpDehesas(SQLiteDatabase database) {

        // Local aliases for the five column names. Their values equal the literals the other
        // seeders use.
        String CAMPANIA = "CAM_CODIGO";
        String TIPO_SOLI = "TSO_CODIGO";
        String AGRUPA_EXPE = "AOE_CODIGO";
        String CAPTURA = "CAO_TITULO";
        String CA_OCULTAR = "CAO_OCULTAR";

        // Datos Generales - CAMPAÑA 2023 ---------------------------------------------
        ContentValues contentValuesAux = new ContentValues();
        // camCodigo holds 2023 only for the first block. The 2022 and 2021 blocks pass the year as
        // a literal but keep using tsoCodigo.
        int camCodigo = 2023;
        int tsoCodigo = 15; // 15 -> Dehesas comunales
        // aoeCodigo is used only for the first row; the later rows pass their AOE codes as
        // literals.
        int aoeCodigo = 10;
        contentValuesAux.put(CAMPANIA, camCodigo);
        contentValuesAux.put(TIPO_SOLI, tsoCodigo);
        contentValuesAux.put(AGRUPA_EXPE, aoeCodigo);
        contentValuesAux.put(CAPTURA, "Datos Generales");
        contentValuesAux.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesAux);


        // Resumen
        ContentValues contentValues20 = new ContentValues();
        contentValues20.put(CAMPANIA, camCodigo);
        contentValues20.put(TIPO_SOLI, tsoCodigo);
        contentValues20.put(AGRUPA_EXPE, 20);
        contentValues20.put(CAPTURA, "Resumen Solicitud");
        contentValues20.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues20);

        // Recintos
        ContentValues contentValues30 = new ContentValues();
        contentValues30.put(CAMPANIA, camCodigo);
        contentValues30.put(TIPO_SOLI, tsoCodigo);
        contentValues30.put(AGRUPA_EXPE, 30);
        // TSO 15 has its own titles for AOE 30 and 120, in parallel with the TSO 11 titles for the
        // same codes.
        contentValues30.put(CAPTURA, "Recintos de dehesas comunales");
        contentValues30.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues30);

        // Beneficiarios
        ContentValues contentValues120 = new ContentValues();
        contentValues120.put(CAMPANIA, camCodigo);
        contentValues120.put(TIPO_SOLI, tsoCodigo);
        contentValues120.put(AGRUPA_EXPE, 120);
        contentValues120.put(CAPTURA, "Beneficiarios de dehesas comunales");
        contentValues120.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues120);

        // Fotografías
        ContentValues contentValues40 = new ContentValues();
        contentValues40.put(CAMPANIA, camCodigo);
        contentValues40.put(TIPO_SOLI, tsoCodigo);
        contentValues40.put(AGRUPA_EXPE, 40);
        contentValues40.put(CAPTURA, "Fotografías Georreferenciadas");
        contentValues40.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues40);

        // Controles
        ContentValues contentValues50 = new ContentValues();
        contentValues50.put(CAMPANIA, camCodigo);
        contentValues50.put(TIPO_SOLI, tsoCodigo);
        contentValues50.put(AGRUPA_EXPE, 50);
        contentValues50.put(CAPTURA, "Controles Administrativos");
        contentValues50.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues50);

        // Expediente Electronico
        ContentValues contentValues70 = new ContentValues();
        contentValues70.put(CAMPANIA, camCodigo);
        contentValues70.put(TIPO_SOLI, tsoCodigo);
        contentValues70.put(AGRUPA_EXPE, 70);
        contentValues70.put(CAPTURA, "Expediente Electrónico");
        contentValues70.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues70);

        // Datos Generales - CAMPAÑA 2022 ---------------------------------------------
        ContentValues contentValues10 = new ContentValues();
        // Campaign 2022 block: the same seven codes as 2023.
        contentValues10.put(CAMPANIA, 2022);
        contentValues10.put(TIPO_SOLI, tsoCodigo);
        contentValues10.put(AGRUPA_EXPE, 10);
        contentValues10.put(CAPTURA, "Datos Generales");
        contentValues10.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues10);

        // Resumen
        contentValues20 = new ContentValues();
        contentValues20.put(CAMPANIA, 2022);
        contentValues20.put(TIPO_SOLI, tsoCodigo);
        contentValues20.put(AGRUPA_EXPE, 20);
        contentValues20.put(CAPTURA, "Resumen Solicitud");
        contentValues20.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues20);


        // Recintos
        contentValues30 = new ContentValues();
        contentValues30.put(CAMPANIA, 2022);
        contentValues30.put(TIPO_SOLI, tsoCodigo);
        contentValues30.put(AGRUPA_EXPE, 30);
        contentValues30.put(CAPTURA, "Recintos de dehesas comunales");
        contentValues30.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues30);

        // Beneficiarios
        ContentValues contentValues0 = new ContentValues();
        contentValues0.put(CAMPANIA, 2022);
        contentValues0.put(TIPO_SOLI, tsoCodigo);
        contentValues0.put(AGRUPA_EXPE, 120);
        contentValues0.put(CAPTURA, "Beneficiarios de dehesas comunales");
        contentValues0.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues0);

        // Fotografías
        contentValues40 = new ContentValues();
        contentValues40.put(CAMPANIA, 2022);
        contentValues40.put(TIPO_SOLI, tsoCodigo);
        contentValues40.put(AGRUPA_EXPE, 40);
        contentValues40.put(CAPTURA, "Fotografías Georreferenciadas");
        contentValues40.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues40);


        // Controles
        contentValues50 = new ContentValues();
        contentValues50.put(CAMPANIA, 2022);
        contentValues50.put(TIPO_SOLI, tsoCodigo);
        contentValues50.put(AGRUPA_EXPE, 50);
        contentValues50.put(CAPTURA, "Controles Administrativos");
        contentValues50.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues50);

        // Expediente Electronico
        contentValues70 = new ContentValues();
        contentValues70.put(CAMPANIA, 2022);
        contentValues70.put(TIPO_SOLI, tsoCodigo);
        contentValues70.put(AGRUPA_EXPE, 70);
        contentValues70.put(CAPTURA, "Expediente Electrónico");
        contentValues70.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues70);

        // Datos Generales - CAMPAÑA 2021 ---------------------------------------------
        contentValues0 = new ContentValues();
        // Campaign 2021 block: seven more rows, for 21 rows in this method.
        contentValues0.put(CAMPANIA, 2021);
        contentValues0.put(TIPO_SOLI, tsoCodigo);
        contentValues0.put(AGRUPA_EXPE, 10);
        contentValues0.put(CAPTURA, "Datos Generales");
        contentValues0.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues0);

        // Resumen
        ContentValues contentValues1 = new ContentValues();
        contentValues1.put(CAMPANIA, 2021);
        contentValues1.put(TIPO_SOLI, tsoCodigo);
        contentValues1.put(AGRUPA_EXPE, 20);
        contentValues1.put(CAPTURA, "Resumen Solicitud");
        contentValues1.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues1);


        // Recintos
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put(CAMPANIA, 2021);
        contentValues2.put(TIPO_SOLI, tsoCodigo);
        contentValues2.put(AGRUPA_EXPE, 30);
        contentValues2.put(CAPTURA, "Recintos de dehesas comunales");
        contentValues2.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues2);

        // Beneficiarios
        ContentValues contentValues3 = new ContentValues();
        contentValues3.put(CAMPANIA, 2021);
        contentValues3.put(TIPO_SOLI, tsoCodigo);
        contentValues3.put(AGRUPA_EXPE, 120);
        contentValues3.put(CAPTURA, "Beneficiarios de dehesas comunales");
        contentValues3.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues3);

        // Fotografías
        ContentValues contentValues4 = new ContentValues();
        contentValues4.put(CAMPANIA, 2021);
        contentValues4.put(TIPO_SOLI, tsoCodigo);
        contentValues4.put(AGRUPA_EXPE, 40);
        contentValues4.put(CAPTURA, "Fotografías Georreferenciadas");
        contentValues4.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues4);


        // Controles
        ContentValues contentValues5 = new ContentValues();
        contentValues5.put(CAMPANIA, 2021);
        contentValues5.put(TIPO_SOLI, tsoCodigo);
        contentValues5.put(AGRUPA_EXPE, 50);
        contentValues5.put(CAPTURA, "Controles Administrativos");
        contentValues5.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues5);

        // Expediente Electronico
        ContentValues contentValues6 = new ContentValues();
        contentValues6.put(CAMPANIA, 2021);
        contentValues6.put(TIPO_SOLI, tsoCodigo);
        contentValues6.put(AGRUPA_EXPE, 70);
        contentValues6.put(CAPTURA, "Expediente Electrónico");
        contentValues6.put(CA_OCULTAR, 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues6);

    }


    /**
     * ---------------------------------------------------------------------------------------------------------------
     * metodos sobre GST_RAPP_OPC_EXP_CTS_DEFAULT
     * ---------------------------------------------------------------------------------------------------------------
     */

    /* Crear opción de captura Datos Adicionales para todas las campañas de 2015 a 2023 */
    private void createOpcExp_DatosAdicionales(SQLiteDatabase database) {
        // Nine campaigns, one AOE 140 row each, all for TSO 1. Campaigns 2024 and 2025 include AOE
        // 140 in their own seeders.
        List<Integer> campaniasAux = Arrays.asList(2015, 2016, 2017, 2018, 2019, 2020, 2021, 2022, 2023);

        // Each Integer in the list is unboxed into the int loop variable.
        for (int campania : campaniasAux) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("CAM_CODIGO", campania);
            contentValues.put("TSO_CODIGO", 1);
            contentValues.put("AOE_CODIGO", 140);
            contentValues.put("CAO_TITULO", "Datos Adicionales");
            contentValues.put("CAO_OCULTAR", 0);
            database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues);
        }
    }

    /**
     * ---------------------------------------------------------------------------------------------------------------
     * metodos sobre GST_RAPP_OPC_EXP_CTS_DEFAULT para BCAMs y Ecorregímenes
     * ---------------------------------------------------------------------------------------------------------------
     */
    // Ocultar la opción de Pago Verde para la campaña 2023
    private void updateOpcExp2023PagoVerde(SQLiteDatabase database) {
        // Only CAO_OCULTAR is set, so the title and the key columns keep the values they were
        // inserted with.
        ContentValues cvHelper = new ContentValues();
        cvHelper.put("CAO_OCULTAR", 1);
        // A literal WHERE clause with no bound arguments. Because the three columns form the
        // primary key, it matches at most one row, and a missing row simply updates nothing.
        database.update("GST_RAPP_OPC_EXP_CTS_DEFAULT", cvHelper, "CAM_CODIGO = 2023 and TSO_CODIGO = 1 and AOE_CODIGO = 100", null);

    }

    /* Crear opción de captura BCAMs 7, 8.1 y 9 y Ecorregímenes para la campaña 2023 */
    private void createOpcExp_BCAMsEcorreg_2023(SQLiteDatabase database)
    {
        // A single AOE 150 row for campaign 2023. It is reached from createOpcExp on fresh
        // installs and from step 49 on upgrades.
        ContentValues contentValues = new ContentValues();
        contentValues.put("CAM_CODIGO", 2023);
        contentValues.put("TSO_CODIGO", 1);
        contentValues.put("AOE_CODIGO", 150);
        contentValues.put("CAO_TITULO", "BCAMs 7, 8.1 y 9 y Ecorregímenes");
        contentValues.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues);
    }
    /**
     * Inserts the 38 campaign 2024 rows: 14 for TSO 1 (AOE 10 to 110, 130, 140, 150), 6 each for
     * TSO 8 and 10, 7 for TSO 11 and 5 for TSO 12. It includes AOE 130, 140 and 150 itself,
     * because the cross-campaign helpers stop at 2023 or earlier.
     */
    private void createOpcExp2024(SQLiteDatabase db){
        ContentValues cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 10);
        cv.put("CAO_TITULO", "Datos Generales");

        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 20);
        cv.put("CAO_TITULO", "Resumen Solicitud");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 30);
        cv.put("CAO_TITULO", "Recintos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 40);
        cv.put("CAO_TITULO", "Fotografías Georreferenciadas");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 50);
        cv.put("CAO_TITULO", "Controles Administrativos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 60);
        cv.put("CAO_TITULO", "Cálculo Ayuda");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 70);
        cv.put("CAO_TITULO", "Expediente Electrónico");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 80);
        cv.put("CAO_TITULO", "Monitorización");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 90);
        cv.put("CAO_TITULO", "Derechos Pago Básico");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 100);
        cv.put("CAO_TITULO", "Caracterización Pago Verde");
        // Inserted already hidden, so campaign 2024 needs no follow-up update like the one applied
        // to 2023.
        cv.put("CAO_OCULTAR", 1);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 110);
        cv.put("CAO_TITULO", "Agricultor Activo");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 130);
        cv.put("CAO_TITULO", "Carga Ganadera");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 140);
        cv.put("CAO_TITULO", "Datos Adicionales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 150);
        cv.put("CAO_TITULO", "BCAMs 7, 8.1 y 9 y Ecorregímenes");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        // No AOE 160 is inserted for TSO 8 here; createOpcExp_EstadoAlegSigpac adds it for 2024.
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 8);
        cv.put("AOE_CODIGO", 10);
        cv.put("CAO_TITULO", "Datos Generales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 8);
        cv.put("AOE_CODIGO", 20);
        cv.put("CAO_TITULO", "Resumen Solicitud");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 8);
        cv.put("AOE_CODIGO", 30);
        cv.put("CAO_TITULO", "Recintos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 8);
        cv.put("AOE_CODIGO", 40);
        cv.put("CAO_TITULO", "Fotografías Georreferenciadas");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 8);
        cv.put("AOE_CODIGO", 50);
        cv.put("CAO_TITULO", "Controles Administrativos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 8);
        cv.put("AOE_CODIGO", 70);
        cv.put("CAO_TITULO", "Expediente Electrónico");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 10);
        cv.put("AOE_CODIGO", 10);
        cv.put("CAO_TITULO", "Datos Generales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 10);
        cv.put("AOE_CODIGO", 20);
        cv.put("CAO_TITULO", "Resumen Solicitud");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 10);
        cv.put("AOE_CODIGO", 30);
        cv.put("CAO_TITULO", "Recintos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 10);
        cv.put("AOE_CODIGO", 40);
        cv.put("CAO_TITULO", "Fotografías Georreferenciadas");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 10);
        cv.put("AOE_CODIGO", 50);
        cv.put("CAO_TITULO", "Controles Administrativos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 10);
        cv.put("AOE_CODIGO", 70);
        cv.put("CAO_TITULO", "Expediente Electrónico");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        cv.put("AOE_CODIGO", 10);
        cv.put("CAO_TITULO", "Datos Generales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        cv.put("AOE_CODIGO", 20);
        cv.put("CAO_TITULO", "Resumen Solicitud");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        cv.put("AOE_CODIGO", 30);
        cv.put("CAO_TITULO", "Recintos de pastos comunales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        cv.put("AOE_CODIGO", 120);
        cv.put("CAO_TITULO", "Beneficiarios de pastos comunales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        cv.put("AOE_CODIGO", 40);
        cv.put("CAO_TITULO", "Fotografías Georreferenciadas");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        cv.put("AOE_CODIGO", 50);
        cv.put("CAO_TITULO", "Controles Administrativos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        cv.put("AOE_CODIGO", 70);
        cv.put("CAO_TITULO", "Expediente Electrónico");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);


        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 12);
        cv.put("AOE_CODIGO", 10);
        cv.put("CAO_TITULO", "Datos Generales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 12);
        cv.put("AOE_CODIGO", 30);
        cv.put("CAO_TITULO", "Recintos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 12);
        cv.put("AOE_CODIGO", 40);
        cv.put("CAO_TITULO", "Fotografías Georreferenciadas");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 12);
        cv.put("AOE_CODIGO", 50);
        cv.put("CAO_TITULO", "Controles Administrativos");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 12);
        cv.put("AOE_CODIGO", 70);
        cv.put("CAO_TITULO", "Expediente Electrónico");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

    }

    // Default expediente option rows for campaign 2025, grouped by TSO_CODIGO
    private void createOpcExp2025(SQLiteDatabase db) {


        // Campaign 2025, TSO 1: the same fourteen codes as 2024, each in a freshly created
        // ContentValues.
        ContentValues dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",10);
        dataOpcExpCts.put("CAO_TITULO","Datos Generales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",20);
        dataOpcExpCts.put("CAO_TITULO","Resumen Solicitud");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",30);
        dataOpcExpCts.put("CAO_TITULO","Recintos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",40);
        dataOpcExpCts.put("CAO_TITULO","Fotografías Georreferenciadas");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",50);
        dataOpcExpCts.put("CAO_TITULO","Controles Administrativos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",60);
        dataOpcExpCts.put("CAO_TITULO","Cálculo Ayuda");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",70);
        dataOpcExpCts.put("CAO_TITULO","Expediente Electrónico");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",80);
        dataOpcExpCts.put("CAO_TITULO","Monitorización");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",90);
        dataOpcExpCts.put("CAO_TITULO","Derechos Pago Básico");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",100);
        dataOpcExpCts.put("CAO_TITULO","Caracterización Pago Verde");
        // Hidden at insert time, as in 2024.
        dataOpcExpCts.put("CAO_OCULTAR",1);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",110);
        dataOpcExpCts.put("CAO_TITULO","Agricultor Activo");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",130);
        dataOpcExpCts.put("CAO_TITULO","Carga Ganadera");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",140);
        dataOpcExpCts.put("CAO_TITULO","Datos Adicionales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",150);
        dataOpcExpCts.put("CAO_TITULO","BCAMs 7, 8.1 y 9 y Ecorregímenes");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        // TSO 8 gets seven rows this time, including AOE 160.
        dataOpcExpCts.put("TSO_CODIGO",8);
        dataOpcExpCts.put("AOE_CODIGO",10);
        dataOpcExpCts.put("CAO_TITULO","Datos Generales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",8);
        dataOpcExpCts.put("AOE_CODIGO",20);
        dataOpcExpCts.put("CAO_TITULO","Resumen Solicitud");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",8);
        dataOpcExpCts.put("AOE_CODIGO",30);
        dataOpcExpCts.put("CAO_TITULO","Recintos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",8);
        dataOpcExpCts.put("AOE_CODIGO",40);
        dataOpcExpCts.put("CAO_TITULO","Fotografías Georreferenciadas");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",8);
        dataOpcExpCts.put("AOE_CODIGO",50);
        dataOpcExpCts.put("CAO_TITULO","Controles Administrativos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",8);
        dataOpcExpCts.put("AOE_CODIGO",70);
        dataOpcExpCts.put("CAO_TITULO","Expediente Electrónico");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",8);
        // AOE 160 is inserted directly here, since createOpcExp_EstadoAlegSigpac stops at 2024.
        dataOpcExpCts.put("AOE_CODIGO",160);
        dataOpcExpCts.put("CAO_TITULO","Estado Alegaciones SIGPAC");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",10);
        dataOpcExpCts.put("AOE_CODIGO",10);
        dataOpcExpCts.put("CAO_TITULO","Datos Generales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",10);
        dataOpcExpCts.put("AOE_CODIGO",20);
        dataOpcExpCts.put("CAO_TITULO","Resumen Solicitud");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",10);
        dataOpcExpCts.put("AOE_CODIGO",30);
        dataOpcExpCts.put("CAO_TITULO","Recintos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",10);
        dataOpcExpCts.put("AOE_CODIGO",40);
        dataOpcExpCts.put("CAO_TITULO","Fotografías Georreferenciadas");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",10);
        dataOpcExpCts.put("AOE_CODIGO",50);
        dataOpcExpCts.put("CAO_TITULO","Controles Administrativos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",10);
        dataOpcExpCts.put("AOE_CODIGO",70);
        dataOpcExpCts.put("CAO_TITULO","Expediente Electrónico");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",11);
        dataOpcExpCts.put("AOE_CODIGO",10);
        dataOpcExpCts.put("CAO_TITULO","Datos Generales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",11);
        dataOpcExpCts.put("AOE_CODIGO",20);
        dataOpcExpCts.put("CAO_TITULO","Resumen Solicitud");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",11);
        dataOpcExpCts.put("AOE_CODIGO",30);
        dataOpcExpCts.put("CAO_TITULO","Recintos de pastos comunales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",11);
        dataOpcExpCts.put("AOE_CODIGO",120);
        dataOpcExpCts.put("CAO_TITULO","Beneficiarios de pastos comunales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",11);
        dataOpcExpCts.put("AOE_CODIGO",40);
        dataOpcExpCts.put("CAO_TITULO","Fotografías Georreferenciadas");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",11);
        dataOpcExpCts.put("AOE_CODIGO",50);
        dataOpcExpCts.put("CAO_TITULO","Controles Administrativos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",11);
        dataOpcExpCts.put("AOE_CODIGO",70);
        dataOpcExpCts.put("CAO_TITULO","Expediente Electrónico");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",12);
        dataOpcExpCts.put("AOE_CODIGO",10);
        dataOpcExpCts.put("CAO_TITULO","Datos Generales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",12);
        dataOpcExpCts.put("AOE_CODIGO",30);
        dataOpcExpCts.put("CAO_TITULO","Recintos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",12);
        dataOpcExpCts.put("AOE_CODIGO",40);
        dataOpcExpCts.put("CAO_TITULO","Fotografías Georreferenciadas");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",12);
        dataOpcExpCts.put("AOE_CODIGO",50);
        dataOpcExpCts.put("CAO_TITULO","Controles Administrativos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",12);
        dataOpcExpCts.put("AOE_CODIGO",70);
        dataOpcExpCts.put("CAO_TITULO","Expediente Electrónico");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);




        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        // The 2025 TSO 15 rows belong to this method. Earlier campaigns get theirs from
        // createOpcExpDehesas and createOpcExpDehesas2024.
        dataOpcExpCts.put("TSO_CODIGO",15);
        dataOpcExpCts.put("AOE_CODIGO",10);
        dataOpcExpCts.put("CAO_TITULO","Datos Generales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",15);
        dataOpcExpCts.put("AOE_CODIGO",20);
        dataOpcExpCts.put("CAO_TITULO","Resumen Solicitud");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",15);
        dataOpcExpCts.put("AOE_CODIGO",30);
        dataOpcExpCts.put("CAO_TITULO","Recintos de dehesas comunales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",15);
        dataOpcExpCts.put("AOE_CODIGO",120);
        dataOpcExpCts.put("CAO_TITULO","Beneficiarios de dehesas comunales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",15);
        dataOpcExpCts.put("AOE_CODIGO",40);
        dataOpcExpCts.put("CAO_TITULO","Fotografías Georreferenciadas");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",15);
        dataOpcExpCts.put("AOE_CODIGO",50);
        dataOpcExpCts.put("CAO_TITULO","Controles Administrativos");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",15);
        dataOpcExpCts.put("AOE_CODIGO",70);
        dataOpcExpCts.put("CAO_TITULO","Expediente Electrónico");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

    }

    // Adds the "Estado Alegaciones SIGPAC" option (TSO 8) to campaigns 2015-2024
    private void createOpcExp_EstadoAlegSigpac(SQLiteDatabase db) {
        // Ten campaigns, one row each with TSO 8 and AOE 160. 2025 is left out because
        // createOpcExp2025 inserts its own row.
        Integer[] años = new Integer[] {2015,2016,2017,2018,2019,2020,2021,2022,2023,2024};
        // Arrays.asList wraps the array in a fixed-size list. Nothing is added to or removed from
        // it here.
        List<Integer> añoCampañaList = Arrays.asList(años);

        // Each pass inserts one independent row. A key that already exists returns -1, and the
        // loop continues.
        for (Integer añoCampaña : añoCampañaList) {
            ContentValues dataOpcExpCts = new ContentValues();
            dataOpcExpCts.put("CAM_CODIGO", añoCampaña);
            dataOpcExpCts.put("TSO_CODIGO", 8);
            dataOpcExpCts.put("AOE_CODIGO", 160);
            dataOpcExpCts.put("CAO_TITULO", "Estado Alegaciones SIGPAC");
            dataOpcExpCts.put("CAO_OCULTAR", 0);
            db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, dataOpcExpCts);

        }
    }


    /**
     * Inserts the seven TSO 15 rows of campaign 2024 (AOE 10, 20, 30, 120, 40, 50, 70), the same
     * codes createOpcExpDehesas uses for 2021 to 2023. It is reached from createOpcExp on fresh
     * installs and from step 54 on upgrades.
     */
    private void createOpcExpDehesas2024(SQLiteDatabase db) {
        //GST_RAPP_OPC_EXP_CTS_DEFAULT
        ContentValues values = new ContentValues();
        values.put("CAM_CODIGO", 2024);
        values.put("TSO_CODIGO", 15);
        values.put("AOE_CODIGO", 10);
        values.put("CAO_TITULO", "Datos Generales");
        values.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();
        values.put("CAM_CODIGO", 2024);
        values.put("TSO_CODIGO", 15);
        values.put("AOE_CODIGO", 20);
        values.put("CAO_TITULO", "Resumen Solicitud");
        values.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();
        values.put("CAM_CODIGO", 2024);
        values.put("TSO_CODIGO", 15);
        values.put("AOE_CODIGO", 30);
        values.put("CAO_TITULO", "Recintos de dehesas comunales");
        values.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();
        values.put("CAM_CODIGO", 2024);
        values.put("TSO_CODIGO", 15);
        values.put("AOE_CODIGO", 120);
        values.put("CAO_TITULO", "Beneficiarios de dehesas comunales");
        values.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();
        values.put("CAM_CODIGO", 2024);
        values.put("TSO_CODIGO", 15);
        values.put("AOE_CODIGO", 40);
        values.put("CAO_TITULO", "Fotografías Georreferenciadas");
        values.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();
        values.put("CAM_CODIGO", 2024);
        values.put("TSO_CODIGO", 15);
        values.put("AOE_CODIGO", 50);
        values.put("CAO_TITULO", "Controles Administrativos");
        values.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();
        values.put("CAM_CODIGO", 2024);
        values.put("TSO_CODIGO", 15);
        values.put("AOE_CODIGO", 70);
        values.put("CAO_TITULO", "Expediente Electrónico");
        values.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);
    }

    /**
     * Upserts two catalogues from JSON assets bundled with the app: each array element becomes one
     * row of GST_PMOTIVOFOTO_PVF, then of GST_RCTS_MOTIVO_PVF. Each row is first tried with
     * insertOrThrow; if SQLite rejects it, the catch updates the existing row by key, so rerunning
     * the method refreshes data instead of duplicating it. An IOException on either asset ends the
     * method with a log line, and rows already written stay.
     */
    private void loadJsonMotivoFotoUpdateBd(SQLiteDatabase db) {
        // One try covers both assets, so a failure on the first asset also skips the second.
        try {
            InputStream fileIn;
            int size;
            byte[] buffer;
            String json;
            Gson gson;
            MotivoFotoBean motivo;
            Object[] items;
            MotivoFotoCtsBean motivoCts;
            Map<String, Object> values;
            ContentValues content;
            // Open input stream
            fileIn = context.getAssets().open("es-pac-sga-sgaapp-MOTIVOFOTO-export.json");
            // Read all data
            size = fileIn.available();
            // The buffer size is taken from available() right after the asset is opened, and a
            // single read call fills it.
            buffer = new byte[size];
            fileIn.read(buffer);
            // The stream is closed before parsing, since the whole content is already in buffer.
            fileIn.close();
            // Finalize json content
            json = new String(buffer);

            // One Gson instance handles both assets.
            gson = new GsonBuilder().serializeNulls().create();

            // Parsing into Object[] makes Gson produce a map for each JSON object and a Double for
            // each JSON number. That is why the code below casts values to Double and calls
            // intValue(): a JSON 12 arrives as 12.0 and becomes 12.
            items = gson.fromJson(json, Object[].class);
            // An empty JSON array yields a zero-length array, and the loop writes nothing.
            for(Object o : items) {
                // JSON null elements are skipped.
                if(o != null) {
                    // Unchecked cast. An element that is not a JSON object throws
                    // ClassCastException here, and the IOException handler does not catch it.
                    values = (Map<String, Object>) o;
                    // Elements missing any of the three keys are skipped silently, with no log
                    // line.
                    if(values.containsKey("mfoCodigo") && values.containsKey("mfoDescripcion") && values.containsKey("mfoSistema")) {
                        // The fourth argument, which corresponds to the MFOFECBAJ column, is
                        // always null here.
                        motivo = new MotivoFotoBean(
                                ((Double) values.get("mfoCodigo")).intValue(),
                                (String) values.get("mfoDescripcion"),
                                ((Double) values.get("mfoSistema")).intValue(),
                                null);

                        // A fresh ContentValues for each element. The catch replaces it with one
                        // that leaves out the key column.
                        content = new ContentValues();
                        try {
                            content.put("MFOCODIGO", motivo.getMfoCodigo());
                            content.put("MFODESCRIPCION", motivo.getMfoDescripcion());
                            content.put("MFOSISTEMA", motivo.getMfoSistema());
                            // Null or empty text is stored as SQL NULL rather than as an empty
                            // string.
                            if(motivo.getMfoFecbaj() == null || motivo.getMfoFecbaj().isEmpty()) {
                                content.putNull("MFOFECBAJ");
                            } else {
                                content.put("MFOFECBAJ", motivo.getMfoFecbaj());
                            }
                            // insertOrThrow raises an SQLException when the MFOCODIGO key already
                            // exists, which hands control to the update below. Plain insert would
                            // only return -1 and leave the old row unchanged.
                            db.insertOrThrow("GST_PMOTIVOFOTO_PVF" , null, content);
                        } catch(SQLException sqle) {
                            // Row already exists: update it instead
                            content = new ContentValues();
                            content.put("MFODESCRIPCION", motivo.getMfoDescripcion());
                            content.put("MFOSISTEMA", motivo.getMfoSistema());
                            if(motivo.getMfoFecbaj() == null || motivo.getMfoFecbaj().isEmpty()) {
                                content.putNull("MFOFECBAJ");
                            } else {
                                content.put("MFOFECBAJ", motivo.getMfoFecbaj());
                            }
                            // The WHERE clause is built by concatenating the integer code, for
                            // example "MFOCODIGO = 7". Only the three non-key columns are
                            // rewritten.
                            db.update("GST_PMOTIVOFOTO_PVF", content, "MFOCODIGO = " + motivo.getMfoCodigo(), null);
                        }
                    }
                }
            }


            // Open input stream
            fileIn = context.getAssets().open("es-pac-sga-sgaapp-MOTIVOFOTOCTS-export.json");
            // Read all data
            size = fileIn.available();
            // The second asset goes through the same read sequence and reuses the same variables.
            buffer = new byte[size];
            fileIn.read(buffer);
            fileIn.close();
            // Finalize json content
            json = new String(buffer);

            // Parsed the same way as the first asset, so numbers again arrive as Double.
            items = gson.fromJson(json, Object[].class);
            for(Object o : items) {
                if (o != null) {
                    values = (Map<String, Object>) o;
                    // Four keys are required. cmtFecbaj is optional and is handled after the
                    // object is built.
                    if(values.containsKey("tsoCodigo") && values.containsKey("mfoCodigo") && values.containsKey("camCodigo") && values.containsKey("cmtSistema")) {
                        // Argument order: campaign, TSO, MFOCODIGO, CMTSISTEMA, then null in the
                        // position that corresponds to CMTFECBAJ.
                        motivoCts = new MotivoFotoCtsBean(
                                ((Double) values.get("camCodigo")).intValue(),
                                ((Double) values.get("tsoCodigo")).intValue(),
                                ((Double) values.get("mfoCodigo")).intValue(),
                                ((Double) values.get("cmtSistema")).intValue(),
                                null);
                        // Objects.toString turns a JSON null into "", which the check below stores
                        // as SQL NULL; text is kept as it is. Elements without the key skip this
                        // call.
                        if(values.containsKey("cmtFecbaj")) {
                            motivoCts.setCmtFecbaj(Objects.toString(values.get("cmtFecbaj"), ""));
                        }

                        content = new ContentValues();
                        try {
                            content.put("CAMCODIGO", motivoCts.getCamCodigo());
                            content.put("TSOCODIGO", motivoCts.getTsoCodigo());
                            content.put("MFOCODIGO", motivoCts.getMfoCodigo());
                            content.put("CMTSISTEMA", motivoCts.getCmtSistema());
                            // Same rule as the first table: null or empty text becomes SQL NULL.
                            if(motivoCts.getCmtFecbaj() == null || motivoCts.getCmtFecbaj().isEmpty()) {
                                content.putNull("CMTFECBAJ");
                            } else {
                                content.put("CMTFECBAJ", motivoCts.getCmtFecbaj());
                            }
                            // The key here is all three codes, so a repeated triple makes
                            // insertOrThrow throw and sends control to the update for that triple.
                            db.insertOrThrow("GST_RCTS_MOTIVO_PVF" , null, content);
                        } catch(SQLException sqle) {
                            // Row already exists: update it instead
                            content = new ContentValues();
                            content.put("CMTSISTEMA", motivoCts.getCmtSistema());
                            if(motivoCts.getCmtFecbaj() == null || motivoCts.getCmtFecbaj().isEmpty()) {
                                content.putNull("CMTFECBAJ");
                            } else {
                                content.put("CMTFECBAJ", motivoCts.getCmtFecbaj());
                            }
                            // For campaign 2025, TSO 1 and code 7, the WHERE clause reads
                            // "CAMCODIGO = 2025 and TSOCODIGO = 1 and MFOCODIGO = 7". Only
                            // CMTSISTEMA and CMTFECBAJ change.
                            db.update("GST_RCTS_MOTIVO_PVF", content, "CAMCODIGO = " + motivoCts.getCamCodigo() + " and TSOCODIGO = " + motivoCts.getTsoCodigo() + " and MFOCODIGO = " + motivoCts.getMfoCodigo(), null);
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is handled here. Exceptions from the update calls in the fallback
            // path, and runtime exceptions from unexpected JSON shapes, leave the method.
            Log.i("LOADJSON-MFO", "IOException: " + e.getMessage());
        }
    }

    /**
     * Adds ULTIDIOMA to APP and fills it with "es", then stores "3.10.0". Each part has its own
     * try, so a failing ALTER is logged and the version text is still written.
     */
    private void updateVersion26(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 26");
        try {
            // The ALTER and the fill share one try. If the ALTER fails, for example because the
            // column is already there, the "es" update is skipped as well.
            db.execSQL(APP_ALTER_ADD_ULTIDIOMA);
            ContentValues content = new ContentValues();
            content.put("ULTIDIOMA", "es");
            // No WHERE clause, so every APP row receives "es".
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR añadir columna idioma " + e.getMessage());
        }
        try {
            ContentValues content = new ContentValues();
            // The same text as APP_VERSION_26, written here as a literal, as in every later step.
            content.put("VERSION", "3.10.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 26");
    }

    /**
     * Seeds the 35 campaign 2022 rows, then stores "4.1.0". Rows that already exist are skipped
     * because insert returns -1 rather than throwing, so this catch only sees other SQLite errors.
     */
    private void updateVersion27(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 27");
        try {
            createOpcExp2022(db);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR opciones expediente 2022 " + e.getMessage());
        }
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "4.1.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 27");
    }

    /**
     * Adds AOE 130 to campaigns 2015 to 2022 through createOpcExp_CargaGan, then stores "4.4.0".
     */
    private void updateVersion28(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 28");
        try {
            createOpcExp_CargaGan(db);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR opciones expediente Carga Ganadera 2015-2022 " + e.getMessage());
        }
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "4.4.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 28");
    }

    /**
     * Only stores "4.5.0". The step makes no change to schema or data.
     */
    private void updateVersion29(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 29");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "4.5.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 29");
    }

    /**
     * Only stores "4.5.1".
     */
    private void updateVersion30(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 30");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "4.5.1");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 30");
    }

    /**
     * Only stores "4.6.0".
     */
    private void updateVersion31(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 31");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "4.6.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 31");
    }

    /**
     * Three independent try blocks: the campaign 2023 options, the schema additions, then the
     * version text "5.1.0". The middle block runs its statements strictly in order, so a failure
     * in any ALTER or CREATE skips everything after it in that block, including the tables not yet
     * created.
     */
    private void updateVersion32(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 32");
        try {
            // Inserts 36 rows. It only touches GST_RAPP_OPC_EXP_CTS_DEFAULT, which step 27 already
            // writes to, so it does not depend on the tables created later in this step.
            createOpcExp2023(db);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR opciones expediente 2023 " + e.getMessage());
        }

        try {
            // The three columns are added before the updates that follow, which write to them.
            db.execSQL(APP_ALTER_ADD_URLCLOUDOP);
            db.execSQL(APP_ALTER_ADD_URLCLOUDTTEC);
            db.execSQL(OOPP_ALTER_ADD_AUTOLOGIN);
            ContentValues app = new ContentValues();
            app.put("URLCLOUDOP", "https://app.service.example/");
            app.put("URLCLOUDTTEC", "https://app-pre.service.example/");
            // An unfiltered update, so every APP row receives both URLs.
            db.update("APP", app, null, null);
            ContentValues ooppValues = new ContentValues();
            ooppValues.put("AUTOLOGIN", 1);
            // Every existing OOPP row is set to AUTOLOGIN 1, the same value the seeders use.
            db.update("OOPP", ooppValues, null, null);


            // The same CREATE strings onCreate uses, so upgraded and fresh schemas match. With no
            // IF NOT EXISTS, a table that is already present throws and ends the block at that
            // statement.
            db.execSQL(EXPEDIENTE_CREATE);
            db.execSQL(EXP_RECINTO_CREATE);
            db.execSQL(EXP_RECINTO_ALEG_CREATE);
            db.execSQL(TIPOCULTIVO_CREATE);
            db.execSQL(ESTDESACULT_CREATE);
            db.execSQL(PRACTIAGRO_CREATE);

            // The two MOTIVOFOTO tables are created here but filled later, by step 54.
            db.execSQL(MOTIVOFOTO_CREATE);
            db.execSQL(MOTIVOFOTOCTS_CREATE);
            db.execSQL(CAMPREF_CREATE);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR creando tablas de guardar localmente expedientes/solicitudes " + e.getMessage());
        }

        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.1.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 32");
    }

    /**
     * Only stores "5.3.0".
     */
    private void updateVersion33(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 33");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.3.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 33");
    }

    /**
     * Only stores "5.4.0".
     */
    private void updateVersion34(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 34");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.4.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 34");
    }

    /**
     * Only stores "5.4.1".
     */
    private void updateVersion35(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 35");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.4.1");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 35");
    }

    /**
     * Creates PUSHMESSAGE, seeds the TSO 15 rows for campaigns 2021 to 2023 and AOE 140 for 2015
     * to 2023, then stores "5.5.0". The first three calls share one try, so if the CREATE fails
     * neither seeder runs.
     */
    private void updateVersion36(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 36");

        try {
            // This CREATE already includes the columns that steps 50 and 60 add. On a database
            // that passes through this step, those later ALTERs meet existing columns, fail, and
            // are logged by their own catch blocks.
            db.execSQL(PUSHMESSAGE_CREATE);

            createOpcExpDehesas(db);

            createOpcExp_DatosAdicionales(db);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR al crear la tabla de mensajes " + e.getMessage());
        }
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.5.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 36");
    }

    /**
     * Only stores "5.6.0".
     */
    private void updateVersion37(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 37");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.6.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 37");
    }

    /**
     * Only stores "5.6.1".
     */
    private void updateVersion38(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 38");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.6.1");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 38");
    }

    /**
     * Only stores "5.7.0".
     */
    private void updateVersion39(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 39");
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "5.7.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 39");
    }

	
	

    //Metodos actualización de versiones de la BD -------------------------------------------
    private void updateVersion40(SQLiteDatabase db ){
    	// Steps 40 to 43 only store their version text. The step number is concatenated into the
    	// log message.
    	Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (40));
    	try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.8.0");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}
    	Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (40));
    }
    
    /**
     * Only stores "5.8.1".
     */
    private void updateVersion41(SQLiteDatabase db ){
    	Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (41));
    	try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.8.1");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}
    	Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (41));
    }
    
    /**
     * Only stores "5.9.0".
     */
    private void updateVersion42(SQLiteDatabase db ){
    	Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (42));
    	try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.9.0");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}
    	Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (42));
    }
    
    /**
     * Only stores "5.9.1".
     */
    private void updateVersion43(SQLiteDatabase db ){
    	Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (43));
    	try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.9.1");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}
    	Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (43));
    }

    /**
     * Adds GRUPOAMBITO to USER, then stores "5.9.2". The two parts are in separate try blocks.
     */
    private void updateVersion44(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (44));
        
        //añadimos campo grupo Ambito a la tabla User
      	try{
    		// The ALTER has no default, so existing USER rows read NULL in the new column.
    		db.execSQL(USER_ALTER_ADD_GRUPOAMBITO);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR a\u00f1adiendo campo Grupo Ambito en tabla User " + ex.getMessage());
    	}
    
      	try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.9.2");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}
      	
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (44));

    } 
    
    /**
     * Creates UPDATE_CONTROL and seeds its eight rows, then stores "5.10.0".
     */
    private void updateVersion45(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (45));
     //CREAR TABLA DE CONTROL DE UPDATE -----	
      try{
    	  // The seeding sits in the same try, so it is skipped when the CREATE fails. If the table
    	  // is already present, its existing counters are left untouched.
    	  db.execSQL(UPDATECTRL_CREATE);	
    	  createUpdateControl(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al crear e inicializar la tabla de control update " + ex.getMessage());
    	}
   
      
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.10.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

      Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (45));
    }  
    
    /**
     * Hides the campaign 2023, TSO 1, AOE 100 option, then stores "5.11.0". The row it targets was
     * inserted by step 32.
     */
    private void updateVersion46(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (46));

    	//ACTUALIZAR OPCION PAGO VERDE PARA CAMPAÑA 2023
        try{
    		// If the row is missing, the update matches nothing and raises no error.
    		updateOpcExp2023PagoVerde(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al actualizar opcion pago verde campa\u00f1a 2023 " + ex.getMessage());
    	}
        
        try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.11.0");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}

        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (46));

    }      
    
    /**
     * Only stores "5.12.0".
     */
    private void updateVersion47(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (47));
        
        try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.12.0");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}

        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (47));

    }  
    
    /**
     * Only stores "5.12.1".
     */
    private void updateVersion48(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (48));

        try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.12.1");
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}

        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (48));

    }

    /**
     * Adds the campaign 2023 AOE 150 row and the 38 campaign 2024 rows in separate try blocks,
     * then stores "6.1.0".
     */
    private void updateVersion49(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (49));

    	//CREAR DECLARACION BCAMS y Ecorregimenes PARA LA CAMPAÑA 2023
        try{
    		createOpcExp_BCAMsEcorreg_2023(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al crear opci\u00f3n BCAMs y Ecorreg.  para la campa\u00f1a 2023 " + ex.getMessage());
    	}
        
    	//CREAR OPCIONES PARA LA CAMPAÑA 2024
        try{
    		// The 2024 rows already include AOE 100 with CAO_OCULTAR 1, so this campaign gets no
    		// separate hide step.
    		createOpcExp2024(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al crear opciones campa\u00f1a 2024 " + ex.getMessage());
    	}
        
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.1.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (49));


    } 
    
    /**
     * Adds six columns to PUSHMESSAGE and one to USER, then stores "6.2.0".
     */
    private void updateVersion50(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (50));
        
        //ALTER TABLES PARA AÑADIR CAMPOS DE LA VERSION 6.2.0
        try{
        	// Runs in the order of the constants. The first failure skips the rest of this block.
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_OOPP);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_CAMCODIGO);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_TSOCODIGO);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_SOLNUMEXP);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_SOLCODIGO);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_RECCODIGO);	            
        }catch(SQLiteException ex){
        	Log.i("MYSQLITEHELPER", "ERROR a\u00f1adiendo cAmpos a tabla PUSHMESSAGE " + ex.getMessage());
        }
        try{
        	// A separate try, so this USER change is attempted even when the PUSHMESSAGE block
        	// fails.
        	db.execSQL(USER_ALTER_ADD_AMBITOORGSTRING);	            		
         }catch(SQLiteException ex){
         	Log.i("MYSQLITEHELPER", "ERROR a\u00f1adiendo cAmpos a tabla USER " + ex.getMessage());
         }

	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.2.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (50));

	}	
    
    
    /**
     * Only stores "6.3.0".
     */
    private void updateVersion51(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (51));

	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.3.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (51));

	}
    
    /**
     * Only stores "6.3.1".
     */
    private void updateVersion52(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (52));

	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.3.1");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (52));

	}

    /**
     * Adds AOE 160 for TSO 8 to campaigns 2015 to 2024, then stores "6.4.0".
     */
    private void updateVersion53(SQLiteDatabase db){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (53));
       	
    	//CREAR OPCION ESTADO ALEG. SIGPAC PARA TODAS LAS CAMPAÑAS
        try{
    		// Runs here for version 53. Any change to
    		// createOpcExp_EstadoAlegSigpac affects this upgrade step.
    		createOpcExp_EstadoAlegSigpac(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al crear opci\u00f3n Estado Aleg. SIGPAC todas las campa\u00f1a " + ex.getMessage());
    	}
       	
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.4.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (53));
    	
    }
    
    /**
     * Loads the two JSON catalogues, then the seven campaign 2024 TSO 15 rows, each in its own
     * try, then stores "6.5.0".
     */
    private void updateVersion54(SQLiteDatabase db){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (54));
        
      //ACTUALIZA LOS MOTIVOS DE FOTOS PARA LAS CAMPAÑA 2024 ----
        try{
    		// The loader handles IOException itself and turns key conflicts into updates. This
    		// catch only sees an SQLiteException that escapes from it.
    		loadJsonMotivoFotoUpdateBd(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al los motivos de fotos 2024 " + ex.getMessage());
    	}
        
    	//CREAR OPCIONES DEHESAS 2024
        try{
    		// Adds the 2024 dehesas comunales options.
    		createOpcExpDehesas2024(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al crear opci\u00f3nes Dehesas 2024 " + ex.getMessage());
    	}
        
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.5.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (54));
    	
    }
    /**
     * Only stores "6.5.1".
     */
    private void updateVersion55(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (55));

	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.5.1");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (55));

	}
    
    
    /**
     * Runs the JSON loader again, then stores "6.5.2". Rows loaded by step 54 take the update path
     * inside the loader, so their non-key columns are refreshed.
     */
    private void updateVersion56(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (56));
        
        //ACTUALIZA LOS MOTIVOS DE FOTOS PARA LAS CAMPAÑA 2024 ----
        try{
    		loadJsonMotivoFotoUpdateBd(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al los motivos de fotos 2024 " + ex.getMessage());
    	}
        
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.5.2");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (56));

	}
   
    /**
     * Replaces both endpoint URLs of OOPP row 51, then stores "6.12.0".
     */
    private void updateVersion57(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (57));
      
        //cambio de urls del entorno PRU
        try{
	      	  ContentValues value =new ContentValues();
	      	  value.put("URLAUT","https://pre-env.example:8443/SgaCac/");
	      	  value.put("URLWS","https://pre-env.example:8443/SgaGpi/");
			  // The WHERE clause is built as "ID = 51". If that row does not exist, nothing
			  // changes and no error is raised.
			  db.update("OOPP", value, "ID = " + 51, null);
      	}catch(SQLiteException ex){
      		Log.i("MYSQLITEHELPER", "ERROR cactualizando url's entorno PRU " + ex.getMessage());
      	}
        
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "6.12.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (57));

	}
    
    /**
     * Seeds the 46 campaign 2025 rows and runs the JSON loader again, each in its own try, then
     * stores "7.1.0".
     */
    private void updateVersion58(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (58));

        //new para Campaña 2025 -----
        try{
    		// The 2025 rows include AOE 160 for TSO 8 directly, because step 53 only covered
    		// campaigns up to 2024.
    		createOpcExp2025(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al crear opciones campa\u00f1a 2025 " + ex.getMessage());
    	}
        
        //ACTUALIZA LOS MOTIVOS DE FOTOS PARA LAS CAMPAÑA 2025 ----
        try{
    		loadJsonMotivoFotoUpdateBd(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al los motivos de fotos 2025 " + ex.getMessage());
    	}
        
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "7.1.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (58));

	}
    
    /**
     * Only stores "7.1.1".
     */
    private void updateVersion59(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (59));

	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "7.1.1");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (59));

	}
    
    /**
     * Adds three flag columns to USER and three columns to PUSHMESSAGE, resets the flags to 0,
     * then stores "7.3.0". The PUSHMESSAGE ALTERs and the flag update are nested inside the USER
     * try, so a failing USER ALTER skips them both. A failure inside either nested block is
     * logged, and the outer block carries on.
     */
    private void updateVersion60(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (60));

    //1. ALTER TABLES USER PARA BIOMETRIA
      try{
    	  // Each of the three ALTERs carries DEFAULT 0.
    	  db.execSQL(USER_ALTER_ADD_BIOMETRIAACTIVA);
    	  db.execSQL(USER_ALTER_ADD_OCULTABIOMSGACT);
    	  db.execSQL(USER_ALTER_ADD_OCULTABIOMSGDIS);
  		try{	
  			db.execSQL(PUSHMESSAGE_ALTER_ADD_MFOCODIGO);	            		
  			db.execSQL(PUSHMESSAGE_ALTER_ADD_MFODESCRIPCION);	            		
  			db.execSQL(PUSHMESSAGE_ALTER_ADD_AFOCODIGO);
  		}catch(SQLiteException ex){
  			Log.i("MYSQLITEHELPER", "ERROR al a\u00f1adir campos a tabla  PUSHMESSAGE" + ex.getMessage());
  		}
    	  
    	  
    	  //Actualizamos valores de la BD
		  try{
              ContentValues value =new ContentValues();
              // The same ContentValues grows between calls: the first update writes
              // BIOMETRIAACTIVA, the second adds OCULTABIOMSGACT, and the third writes all three.
              // Every USER row ends with the three flags at 0.
              value.put("BIOMETRIAACTIVA",0);
			  db.update("USER", value, null, null);
			  value.put("OCULTABIOMSGACT",0);
			  db.update("USER", value, null, null);
			  value.put("OCULTABIOMSGDIS",0);
			  db.update("USER", value, null, null);
		  }catch(SQLiteException ex){
			  Log.i("MYSQLITEHELPER", "ERROR Actualizando campos biometricos de USER " + ex.getMessage());
		  }
      }catch(SQLiteException ex){
      	Log.i("MYSQLITEHELPER", "ERROR al a\u00f1adir campos biometria a USER " + ex.getMessage());
      }
	    
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "7.3.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (60));

	
	}
    
    /**
     * Inserts OOPP row 15 with insertOrThrow, then stores "7.5.0", the same text createVersion
     * seeds on fresh installs. If ID 15 already exists, the constraint error is an SQLiteException
     * that is caught and logged, and the step still writes the version.
     */
    private void updateVersion61(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (61));

        //alta de la OP País Vasco -----
        try{
        	ContentValues value = new ContentValues();
        	value.put("ID",15);
        	value.put("CA","Pa\u00eds Vasco");
        	value.put("URLAUT","https://region-op.example/SgaCac/");
        	value.put("URLWS","https://region-op.example/SgaGpi/");
        	value.put("TIPOAUT","A");
        	value.put("MSGSOPORTE","En caso de dudas al realizar las fotograf\u00edas, pueden ponerse en contacto con su OCA");
        	value.put("AUTOLOGIN",1);
        	// Uses insertOrThrow rather than insert, so an existing ID 15 shows up as a logged
        	// exception instead of a silent -1.
        	db.insertOrThrow("OOPP", null, value);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR A\u00f1adiendo OP Pa\u00eds Vasc, ya existeo " + ex.getMessage());
    	}
        
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "7.5.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (61));

	}
}
