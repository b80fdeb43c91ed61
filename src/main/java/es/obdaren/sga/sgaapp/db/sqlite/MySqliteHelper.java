package es.obdaren.sga.sgaapp.db.sqlite;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * Central definition of the local database. It holds the file name, the schema version, every
 * table and column name, and the CREATE/DROP statements. SQLiteOpenHelper compares
 * DATABASE_VERSION (61) with the version stored in the file and calls its upgrade path when they
 * differ, so any schema change here needs that number raised.
 */
public class MySqliteHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String TAG = "MYSQLITEHELPER";

    //VERSION BASE DE DATOS
	public static final int DATABASE_VERSION = 61;
    /**
     * This string is independent of APP_VERSION and of the numbered list. Changing it does not
     * change what APP_VERSION reports.
     */
    public static final String APP_VERSION_PRU = "0.6.5.0";
    //VERSIÓN APP

	public static final String APP_VERSION_26 = "3.10.0";
	/**
	 * Suffixes keep counting up, but the version strings cannot be ordered as plain text. "5.10.0"
	 * sorts before "5.9.0" as a string even though it comes later here. Compare releases by
	 * constant, or by numeric parts, never with String.compareTo.
	 */
	public static final String APP_VERSION_27 = "4.1.0";
	public static final String APP_VERSION_28 = "4.4.0";
	public static final String APP_VERSION_29 = "4.5.0";
	public static final String APP_VERSION_30 = "4.5.1";
	public static final String APP_VERSION_31 = "4.6.0";
	public static final String APP_VERSION_32 = "5.1.0";
	public static final String APP_VERSION_33 = "5.3.0";
	public static final String APP_VERSION_34 = "5.4.0";
	public static final String APP_VERSION_35 = "5.4.1";
	public static final String APP_VERSION_36 = "5.5.0";
	public static final String APP_VERSION_37 = "5.6.0";
	public static final String APP_VERSION_38 = "5.6.1";
	public static final String APP_VERSION_39 = "5.7.0";
	public static final String APP_VERSION_40 = "5.8.0";
	public static final String APP_VERSION_41 = "5.8.1";
	public static final String APP_VERSION_42 = "5.9.0";
	public static final String APP_VERSION_43 = "5.9.1";
	public static final String APP_VERSION_44 = "5.9.2";
	public static final String APP_VERSION_45 = "5.10.0";
	public static final String APP_VERSION_46 = "5.11.0";
	public static final String APP_VERSION_47 = "5.12.0";
	public static final String APP_VERSION_48 = "5.12.1";
	public static final String APP_VERSION_49 = "6.1.0";
	public static final String APP_VERSION_50 = "6.2.0";
	public static final String APP_VERSION_51 = "6.3.0";
	public static final String APP_VERSION_52 = "6.3.1";
	public static final String APP_VERSION_53 = "6.4.0";
	public static final String APP_VERSION_54 = "6.5.0";
	public static final String APP_VERSION_55 = "6.5.1";
	public static final String APP_VERSION_56 = "6.5.2";
	/**
	 * The jump from 6.5.2 to 6.12.0 is real data and not a typo to "fix": stored VERSION values in
	 * the APP table may already hold it.
	 */
	public static final String APP_VERSION_57 = "6.12.0";
	public static final String APP_VERSION_58 = "7.1.0";
	public static final String APP_VERSION_59 = "7.1.1";
	public static final String APP_VERSION_60 = "7.3.0";
	public static final String APP_VERSION_61 = "7.5.0";

    /**
     * APP_VERSION always points at the newest entry of the list above. Its suffix, 61, matches
     * DATABASE_VERSION, so a new release adds APP_VERSION_62 and repoints this line.
     */
    public static final String APP_VERSION = APP_VERSION_61;

    /**
     * Release-type label, kept as a separate constant from the version number.
     */
    public static final String APP_TIPO_VERSION = "PRODUCCION";


	//URLS PARA NUBE
	public static final String APP_URLCLOUD_OP = "https://app.vendor.example/";
	/**
	 * The APP table has matching URLCLOUDOP/URLCLOUDTTEC columns, so these constants and stored
	 * rows can both supply the cloud addresses.
	 */
	public static final String APP_URLCLOUD_TTEC = "https://app-test.vendor.example/";

	//INSTANCIA DEL SINGLETON
	private static MySqliteHelper mInstance = null;
	//NOMBRE DE LA BASE DE DATOS
	public static final String DATABASE_NAME = "sgaapp.db";

    // tablas y campos
    public static final String APP_TABLENAME = "APP";
    /**
     * VERSION is the primary key of APP, so there is at most one row per version string. Writing
     * the same version twice conflicts instead of adding a row.
     */
    public static final String CAMPO_APP_VERSION = "VERSION";
    /**
     * ULTUSER references USER(ID). SQLite only enforces this when foreign keys are switched on for
     * the connection; otherwise a dangling id is stored silently.
     */
    public static final String CAMPO_APP_ULTUSER = "ULTUSER";
    public static final String CAMPO_APP_ULTCRED = "ULTCRED";
    public static final String CAMPO_APP_ACEPTAUSO = "ACEPTAUSO";
    public static final String CAMPO_APP_ULTIDIOMA = "ULTIDIOMA";
	public static final String CAMPO_APP_URLCLOUDOP = "URLCLOUDOP";
	public static final String CAMPO_APP_URLCLOUDTTEC = "URLCLOUDTTEC";

	/**
	 * ID declared "integer primary key" becomes SQLite's rowid alias. Values must be integers, and
	 * a null on insert gets the next rowid.
	 */
	public static final String OOPP_TABLENAME = "OOPP";
	public static final String CAMPO_OOPP_ID = "ID";
	public static final String CAMPO_OOPP_CA = "CA";
	public static final String CAMPO_OOPP_URL_AUT = "URLAUT";
	public static final String CAMPO_OOPP_URL_WS = "URLWS";
	public static final String CAMPO_OOPP_TIPOAUT = "TIPOAUT";
	public static final String CAMPO_OOPP_MSG_SOPORTE = "MSGSOPORTE";
	public static final String CAMPO_OOPP_AUTOLOGIN = "AUTOLOGIN";

    /**
     * With AUTOINCREMENT, ids of deleted users are never handed out again. Each new ID is larger
     * than any ever used in this table.
     */
    public static final String USER_TABLENAME = "USER";
    public static final String CAMPO_USER_ID = "ID";
    public static final String CAMPO_USER_NAME  = "USERNAME";
    public static final String CAMPO_USER_KEY  = "PRIVATEKEY";
    /**
     * ULTOP references OOPP(ID). The same enforcement rule as ULTUSER applies.
     */
    public static final String CAMPO_USER_ULTOP = "ULTOP";
    public static final String CAMPO_USER_GRUPOAMBITO = "GRUPOAMBITO";
	public static final String CAMPO_USER_AMBITOORGSTRING = "AMBITOORGSTRING";
	/**
	 * BIOMETRIAACTIVA and both OCULTABIOMSG flags default to 0, so rows inserted without them read
	 * as 0, not null.
	 */
	public static final String CAMPO_USER_BIOMETRIAACTIVA = "BIOMETRIAACTIVA";
	public static final String CAMPO_USER_OCULTABIOMSGACT = "OCULTABIOMSGACT";
	public static final String CAMPO_USER_OCULTABIOMSGDIS = "OCULTABIOMSGDIS";

	/**
	 * The physical table name differs from the constant's prefix. Always refer to the table
	 * through this constant.
	 */
	public static final String OPCEXP_TABLENAME = "GST_RAPP_OPC_EXP_CTS_DEFAULT";
	public static final String CAMPO_OPCEXP_CAM = "CAM_CODIGO";
	public static final String CAMPO_OPCEXP_TSO = "TSO_CODIGO";
	public static final String CAMPO_OPCEXP_AOE = "AOE_CODIGO";
	public static final String CAMPO_OPCEXP_TIT = "CAO_TITULO";
	public static final String CAMPO_OPCEXP_OCULTA = "CAO_OCULTAR";
	public static final String CAMPO_OPCEXP_FBAJA = "CAO_FECBAJ";

	public static final String EXPEDIENTE_TABLENAME = "EXPEDIENTE";
	public static final String CAMPO_EXPEDIENTE_IDEXP = "IDEXP";
	public static final String CAMPO_EXPEDIENTE_TIPO = "TIPO";
	public static final String CAMPO_EXPEDIENTE_OOPCODOOP = "OOPCODOOP";
	public static final String CAMPO_EXPEDIENTE_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_EXPEDIENTE_TSOCODIGO = "TSOCODIGO";
	public static final String CAMPO_EXPEDIENTE_SOLNUMEXP = "SOLNUMEXP";
	public static final String CAMPO_EXPEDIENTE_SOLCODIGO = "SOLCODIGO";
	public static final String CAMPO_EXPEDIENTE_DPEDOCIDENT = "DPEDOCIDENT";
	public static final String CAMPO_EXPEDIENTE_DATA = "DATA";
	public static final String CAMPO_EXPEDIENTE_FECINIGRAB = "FECINIGRAB";
	public static final String CAMPO_EXPEDIENTE_FECFINGRAB = "FECFINGRAB";

	public static final String EXP_RECINTO_TABLENAME = "EXP_RECINTO";
	public static final String CAMPO_EXP_RECINTO_IDEXP = "IDEXP";
	public static final String CAMPO_EXP_RECINTO_RECCODIGO = "RECCODIGO";
	public static final String CAMPO_EXP_RECINTO_RECIDPARCELA = "RECIDPARCELA";
	public static final String CAMPO_EXP_RECINTO_PROCODIGO = "PROCODIGO";
	public static final String CAMPO_EXP_RECINTO_MSPCODIGO = "MSPCODIGO";
	public static final String CAMPO_EXP_RECINTO_RECAGREGADO = "RECAGREGADO";
	public static final String CAMPO_EXP_RECINTO_RECZONA = "RECZONA";
	public static final String CAMPO_EXP_RECINTO_RECPOLIGONO = "RECPOLIGONO";
	public static final String CAMPO_EXP_RECINTO_RECPARCELA = "RECPARCELA";
	public static final String CAMPO_EXP_RECINTO_RECRECINTO = "RECRECINTO";
	public static final String CAMPO_EXP_RECINTO_PRDCODIGO = "PRDCODIGO";
	public static final String CAMPO_EXP_RECINTO_DATA = "DATA";

	public static final String EXP_RECINTO_ALEG_TABLENAME = "EXP_RECINTO_ALEG";
	public static final String CAMPO_EXP_RECINTO_ALEG_IDEXP = "IDEXP";
	public static final String CAMPO_EXP_RECINTO_ALEG_RECCODIGO = "RECCODIGO";
	public static final String CAMPO_EXP_RECINTO_ALEG_ASPCODIGO = "ASPCODIGO";

	public static final String TIPOCULTIVO_TABLENAME = "GST_PTIPOCULTIVO_PVF";
	public static final String CAMPO_TIPOCULTIVO_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_TIPOCULTIVO_TCFCODIGO = "TCFCODIGO";
	public static final String CAMPO_TIPOCULTIVO_TCFDESCRIPCION = "TCFDESCRIPCION";
	public static final String CAMPO_TIPOCULTIVO_SISTEMA = "TCFSISTEMA";
	public static final String CAMPO_TIPOCULTIVO_TCFFECBAJ = "TCFFECBAJ";

	public static final String ESTDESACULT_TABLENAME = "GST_PESTDESACULT_PVF";
	public static final String CAMPO_ESTDESACULT_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_ESTDESACULT_EDCCODIGO = "EDCCODIGO";
	public static final String CAMPO_ESTDESACULT_EDCDESCRIPCION = "EDCDESCRIPCION";
	public static final String CAMPO_ESTDESACULT_SISTEMA = "EDCSISTEMA";
	public static final String CAMPO_ESTDESACULT_EDCFECBAJ = "EDCFECBAJ";

	public static final String PRACTIAGRO_TABLENAME = "GST_PPRACTI_AGRO_PVF";
	public static final String CAMPO_PRACTIAGRO_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_PRACTIAGRO_PAGCODIGO = "PAGCODIGO";
	public static final String CAMPO_PRACTIAGRO_PAGDESCRIPCION = "PAGDESCRIPCION";
	public static final String CAMPO_PRACTIAGRO_SISTEMA = "PAGSISTEMA";
	public static final String CAMPO_PRACTIAGRO_PAGFECBAJ = "PAGFECBAJ";

	public static final String MOTIVOFOTO_TABLENAME = "GST_PMOTIVOFOTO_PVF";
	public static final String CAMPO_MOTIVOFOTO_MFOCODIGO = "MFOCODIGO";
	public static final String CAMPO_MOTIVOFOTO_MFODESCRIPCION = "MFODESCRIPCION";
	public static final String CAMPO_MOTIVOFOTO_SISTEMA = "MFOSISTEMA";
	public static final String CAMPO_MOTIVOFOTO_MFOFECBAJ = "MFOFECBAJ";

	public static final String MOTIVOFOTOCTS_TABLENAME = "GST_RCTS_MOTIVO_PVF";
	public static final String CAMPO_MOTIVOFOTOCTS_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_MOTIVOFOTOCTS_TSOCODIGO = "TSOCODIGO";
	public static final String CAMPO_MOTIVOFOTOCTS_SISTEMA = "CMTSISTEMA";
	public static final String CAMPO_MOTIVOFOTOCTS_CMTFECBAJ = "CMTFECBAJ";

	public static final String CAMPREF_TABLENAME = "CAMERA_PREFERENCES";
	public static final String CAMPO_CAMPREF_CLAVE = "CLAVE";
	public static final String CAMPO_CAMPREF_VALOR = "VALOR";

	public static final String PUSHMESSAGE_TABLENAME = "PUSHMESSAGE";
	public static final String CAMPO_PUSHMESSAGE_ID = "ID";
	public static final String CAMPO_PUSHMESSAGE_USERNAME = "USERNAME";
	public static final String CAMPO_PUSHMESSAGE_TITULO = "TITULO";
	public static final String CAMPO_PUSHMESSAGE_CONTENIDO = "CONTENIDO";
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
	public static final String CAMPO_PUSHMESSAGE_OOPCODOOP = "OOPCODOOP";
	public static final String CAMPO_PUSHMESSAGE_CAMCODIGO = "CAMCODIGO";
	public static final String CAMPO_PUSHMESSAGE_TSOCODIGO = "TSOCODIGO";
	public static final String CAMPO_PUSHMESSAGE_SOLNUMEXP = "SOLNUMEXP";
	public static final String CAMPO_PUSHMESSAGE_SOLCODIGO = "SOLCODIGO";
	public static final String CAMPO_PUSHMESSAGE_RECCODIGO = "RECCODIGO";
	public static final String CAMPO_PUSHMESSAGE_MFOCODIGO = "MFOCODIGO";
	public static final String CAMPO_PUSHMESSAGE_MFODESCRIPCION = "MFODESCRIPCION";
	public static final String CAMPO_PUSHMESSAGE_AFOCODIGO = "AFOCODIGO";

	public static final String UPDATECTRL_TABLENAME = "UPDATE_CONTROL";
	public static final String CAMPO_UPDATECTRL_DATO = "DATO";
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
	 * Rows are unique per (CAM, TSO, AOE). Inserting the same triple a second time violates the
	 * primary key. CAO_FECBAJ is the only nullable column.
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
	 * The key is (USERNAME, IDEXP). USERNAME reuses the USER table's column-name constant. The
	 * same IDEXP can therefore be stored once for each user, and a second insert for the same pair
	 * conflicts. DATA is a mandatory BLOB, so an empty record still needs a non-null value.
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
	 * The key extends the EXPEDIENTE key with RECCODIGO: (USERNAME, IDEXP, RECCODIGO). RECCODIGO
	 * has NUMERIC affinity, so text that looks numeric is stored as a number; "12" and 12 collide
	 * on the key. The tab characters are only whitespace to SQLite.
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
	 * Each row links one ASPCODIGO to a recinto of a user's expediente. The whole four-column
	 * tuple is the key, so a repeated code for the same recinto conflicts. RECCODIGO uses NUMERIC
	 * affinity as in EXP_RECINTO.
	 */
	private String EXP_RECINTO_ALEG_CREATE = "CREATE TABLE " + EXP_RECINTO_ALEG_TABLENAME + " ("
			+ CAMPO_USER_NAME + " text not null, "
			+ CAMPO_EXP_RECINTO_ALEG_IDEXP + "\tTEXT NOT NULL, "
			+ CAMPO_EXP_RECINTO_ALEG_RECCODIGO + " NUMERIC NOT NULL, "
			+ CAMPO_EXP_RECINTO_ALEG_ASPCODIGO + " INTEGER NOT NULL, "
			+ "PRIMARY KEY(" + CAMPO_USER_NAME + "," + CAMPO_EXP_RECINTO_ALEG_IDEXP + "," + CAMPO_EXP_RECINTO_ALEG_RECCODIGO + "," + CAMPO_EXP_RECINTO_ALEG_ASPCODIGO + ")"
			+ ")";

	/**
	 * Catalog rows are unique per (CAMCODIGO, TCFCODIGO). A null TCFFECBAJ leaves the date column
	 * empty.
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
	 * TCFCODIGO is added using the TIPOCULTIVO column constant and is required, but it is not part
	 * of the key. Two rows with the same (CAMCODIGO, EDCCODIGO) conflict even if their TCFCODIGO
	 * differs. EDCCODIGO is TEXT here, unlike the INTEGER codes of the other catalogs.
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
	 * Unique per (CAMCODIGO, PAGCODIGO). PAGCODIGO is TEXT, so "01" and "1" are distinct keys.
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
	 * Keyed on MFOCODIGO alone. As a single INTEGER column named in a PRIMARY KEY constraint, it
	 * also acts as the rowid alias.
	 */
	private String MOTIVOFOTO_CREATE = "CREATE TABLE " + MOTIVOFOTO_TABLENAME + " ("
			+ CAMPO_MOTIVOFOTO_MFOCODIGO + " INTEGER NOT NULL, "
			+ CAMPO_MOTIVOFOTO_MFODESCRIPCION + " TEXT NOT NULL, "
			+ CAMPO_MOTIVOFOTO_SISTEMA + " INTEGER, "
			+ CAMPO_MOTIVOFOTO_MFOFECBAJ + " DATE, "
			+ "PRIMARY KEY(" + CAMPO_MOTIVOFOTO_MFOCODIGO + ")"
			+ ")";

	/**
	 * The third key column reuses the MOTIVOFOTO code constant, so the column is named MFOCODIGO
	 * in both tables and joins on that name directly. Rows are unique per (CAMCODIGO, TSOCODIGO,
	 * MFOCODIGO).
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
	 * Key/value store with one VALOR per CLAVE. Neither side may be null, so "no value" must be
	 * represented by deleting the row.
	 */
	private String CAMPREF_CREATE = "CREATE TABLE " + CAMPREF_TABLENAME + " ("
			+ CAMPO_CAMPREF_CLAVE + " TEXT NOT NULL, "
			+ CAMPO_CAMPREF_VALOR + " TEXT NOT NULL, "
			+ "PRIMARY KEY(" + CAMPO_CAMPREF_CLAVE + ")"
			+ ")";

	/**
	 * ID is the sole INTEGER key and therefore the rowid alias. Non-integer ids cannot be stored.
	 * TITULO is declared BLOB while CONTENIDO is TEXT. The code fields mix TEXT and INTEGER
	 * affinity, so the same value can compare differently across columns: MFOCODIGO is TEXT here
	 * but INTEGER in the photo tables.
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
	 * One row per DATO. VERSION defaults to 0, so a row inserted with only DATO reads version 0,
	 * and any real version greater than 0 compares as newer.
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
	 * IF EXISTS makes each drop a no-op when the table is absent, so the statements can run in any
	 * order, or repeatedly, without failing.
	 */
	private String OPCEXP_DROP= "DROP TABLE IF EXISTS "
			+ OPCEXP_TABLENAME;

	private String EXP_DROP= "DROP TABLE IF EXISTS "
			+ EXPEDIENTE_TABLENAME;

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

	private String MOTIVOFOTO_DROP= "DROP TABLE IF EXISTS "
			+ MOTIVOFOTO_TABLENAME;

	private String MOTIVOFOTOCTS_DROP= "DROP TABLE IF EXISTS "
			+ MOTIVOFOTOCTS_TABLENAME;

	/**
	 * The DROP statements listed here do not cover UPDATE_CONTROL or PUSHMESSAGE. Anything that
	 * rebuilds the schema using only these statements leaves those two tables in place.
	 */
	private String CAMPREF_DROP= "DROP TABLE IF EXISTS "
			+ CAMPREF_TABLENAME;
}
