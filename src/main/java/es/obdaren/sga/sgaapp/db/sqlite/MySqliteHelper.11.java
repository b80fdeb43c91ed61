package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Schema upgrade steps for the local database. Each updateVersionN logs a start marker, runs its
 * steps, writes an app version string into APP.VERSION and logs an end marker. Every step has its
 * own try block, so a failing step is logged at info level and the later steps still run. The
 * whole upgrade never throws an SQLiteException out of these methods.
 */
public class MySqliteHelper extends SQLiteOpenHelper {
	/**
	 * DATO is the primary key, so UPDATE_CONTROL holds at most one row per DATO. VERSION starts at
	 * 0 when not given.
	 */
	private String UPDATECTRL_CREATE= "CREATE TABLE UPDATE_CONTROL " + "(DATO TEXT NOT NULL, " + "VERSION INTEGER NOT NULL DEFAULT 0, " + "PRIMARY KEY(DATO))";

	/*ALTER TABLES  NUEVOS CAMPOS ------------------------------------------------------------ */
	private String USER_ALTER_ADD_GRUPOAMBITO = "ALTER TABLE USER ADD COLUMN GRUPOAMBITO text;";
	private String PUSHMESSAGE_ALTER_ADD_OOPP = "ALTER TABLE PUSHMESSAGE ADD COLUMN OOPCODOOP text;";
	private String PUSHMESSAGE_ALTER_ADD_CAMCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN CAMCODIGO integer;";
	private String PUSHMESSAGE_ALTER_ADD_TSOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN TSOCODIGO integer;";
	private String PUSHMESSAGE_ALTER_ADD_SOLNUMEXP = "ALTER TABLE PUSHMESSAGE ADD COLUMN SOLNUMEXP text;";
	private String PUSHMESSAGE_ALTER_ADD_SOLCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN SOLCODIGO integer;";
	private String PUSHMESSAGE_ALTER_ADD_RECCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN RECCODIGO integer;";
	private String USER_ALTER_ADD_AMBITOORGSTRING = "ALTER TABLE USER ADD COLUMN AMBITOORGSTRING TEXT;";
	/**
	 * With default 0, USER rows that existed before the ALTER read 0 in this column without
	 * needing an explicit update.
	 */
	private String USER_ALTER_ADD_BIOMETRIAACTIVA = "ALTER TABLE USER ADD COLUMN BIOMETRIAACTIVA integer default 0;";
	private String USER_ALTER_ADD_OCULTABIOMSGACT = "ALTER TABLE USER ADD COLUMN OCULTABIOMSGACT integer default 0;";
	private String USER_ALTER_ADD_OCULTABIOMSGDIS = "ALTER TABLE USER ADD COLUMN OCULTABIOMSGDIS integer default 0;";
	private String PUSHMESSAGE_ALTER_ADD_MFOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN MFOCODIGO text;";
	private String PUSHMESSAGE_ALTER_ADD_MFODESCRIPCION = "ALTER TABLE PUSHMESSAGE ADD COLUMN MFODESCRIPCION text;";
	private String PUSHMESSAGE_ALTER_ADD_AFOCODIGO = "ALTER TABLE PUSHMESSAGE ADD COLUMN AFOCODIGO text;";

	
	

    //Metodos actualización de versiones de la BD -------------------------------------------
    private void updateVersion40(SQLiteDatabase db ){
    	Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (40));
    	try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "5.8.0");
			// A null where clause updates every row in APP. If APP has no rows, nothing is written
			// and no error is raised. The string is stored as given in the VERSION column.
			db.update("APP", value, null, null);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage()); 
    	}
    	Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (40));
    }
    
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

    private void updateVersion44(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (44));
        
        //añadimos campo grupo Ambito a la tabla User
      	try{
    		// If the column already exists, the error is only logged and the version stamp below
    		// still runs.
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
    
    private void updateVersion45(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (45));
     //CREAR TABLA DE CONTROL DE UPDATE -----	
      try{
    	  // If CREATE TABLE fails, for example because UPDATE_CONTROL already exists,
    	  // createUpdateControl is skipped because it is in the same try. The version is still
    	  // stamped below.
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
    
    private void updateVersion46(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (46));

    	//ACTUALIZAR OPCION PAGO VERDE PARA CAMPAÑA 2023
        try{
    		// Only SQLiteException is caught here. Any other exception type raised inside this
    		// call would leave this method.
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

    private void updateVersion49(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (49));

    	//CREAR DECLARACION BCAMS y Ecorregimenes PARA LA CAMPAÑA 2023
        try{
    		// The 2023 and 2024 option steps are independent. A failure in the first does not
    		// prevent the second.
    		createOpcExp_BCAMsEcorreg_2023(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al crear opci\u00f3n BCAMs y Ecorreg.  para la campa\u00f1a 2023 " + ex.getMessage());
    	}
        
    	//CREAR OPCIONES PARA LA CAMPAÑA 2024
        try{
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
    
    private void updateVersion50(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (50));
        
        //ALTER TABLES PARA AÑADIR CAMPOS DE LA VERSION 6.2.0
        try{
        	// All six ALTERs share one try. If one throws, for example because that column already
        	// exists, the ALTERs after it in this list are not run. Columns before it stay added.
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_OOPP);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_CAMCODIGO);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_TSOCODIGO);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_SOLNUMEXP);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_SOLCODIGO);	            		
        	db.execSQL(PUSHMESSAGE_ALTER_ADD_RECCODIGO);	            
        }catch(SQLiteException ex){
        	Log.i("MYSQLITEHELPER", "ERROR a\u00f1adiendo cAmpos a tabla PUSHMESSAGE " + ex.getMessage());
        }
        // The USER column has its own try, so a PUSHMESSAGE failure above does not stop it.
        try{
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

    private void updateVersion53(SQLiteDatabase db){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (53));
       	
    	//CREAR OPCION ESTADO ALEG. SIGPAC PARA TODAS LAS CAMPAÑAS
        try{
    		// Runs here for version 53 and again in updateVersion54. Any change to
    		// createOpcExp_EstadoAlegSigpac affects both upgrade steps.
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
    
    private void updateVersion54(SQLiteDatabase db){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (54));
        
      //ACTUALIZA LOS MOTIVOS DE FOTOS PARA LAS CAMPAÑA 2024 ----
        try{
    		// The same loader also runs in versions 56 and 58. Each run reads whatever motivo data
    		// the loader supplies at that time.
    		loadJsonMotivoFotoUpdateBd(db);
    	}catch(SQLiteException ex){
    		Log.i("MYSQLITEHELPER", "ERROR al los motivos de fotos 2024 " + ex.getMessage());
    	}
        
    	//CREAR OPCION ESTADO ALEG. SIGPAC
        try{
    		// Second call of the same option creation that version 53 already ran.
    		createOpcExp_EstadoAlegSigpac(db);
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
    
    
    private void updateVersion56(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (56));
        
        //ACTUALIZA LOS MOTIVOS DE FOTOS PARA LAS CAMPAÑA 2024 ----
        try{
    		// Called again with the same loader used in version 54.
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
   
    private void updateVersion57(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (57));
      
        //cambio de urls del entorno PRU
        try{
	      	  ContentValues value =new ContentValues();
	      	  value.put("URLAUT","https://pre-env.example:8443/SgaCac/");
	      	  value.put("URLWS","https://pre-env.example:8443/SgaGpi/");
			  // The update only touches the OOPP row with ID 51. If no such row exists, zero rows
			  // change and no exception is raised.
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
    
    private void updateVersion58(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (58));

        //new para Campaña 2025 -----
        try{
    		// Options for 2025 are created before the photo motivos are reloaded. Each step is
    		// caught separately, so either can fail alone.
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
    
    private void updateVersion60(SQLiteDatabase db ){
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS " + (60));

    //1. ALTER TABLES USER PARA BIOMETRIA
      try{
    	  // These three ALTERs run in order. A failure on any one of them skips the remaining ones
    	  // and everything else in this outer try.
    	  db.execSQL(USER_ALTER_ADD_BIOMETRIAACTIVA);
    	  db.execSQL(USER_ALTER_ADD_OCULTABIOMSGACT);
    	  db.execSQL(USER_ALTER_ADD_OCULTABIOMSGDIS);
  		// This inner try keeps PUSHMESSAGE failures away from the USER value updates below.
  		// Because it sits inside the outer try, it only runs if all three USER ALTERs succeeded.
  		// If any USER ALTER throws, the PUSHMESSAGE columns and the reset below are all skipped.
  		try{	
  			db.execSQL(PUSHMESSAGE_ALTER_ADD_MFOCODIGO);	            		
  			db.execSQL(PUSHMESSAGE_ALTER_ADD_MFODESCRIPCION);	            		
  			db.execSQL(PUSHMESSAGE_ALTER_ADD_AFOCODIGO);
  		}catch(SQLiteException ex){
  			Log.i("MYSQLITEHELPER", "ERROR al a\u00f1adir campos a tabla  PUSHMESSAGE" + ex.getMessage());
  		}
    	  
    	  
    	  //Actualizamos valores de la BD
		  try{
              // The same ContentValues is reused and keeps growing. The first update writes
              // BIOMETRIAACTIVA, the second writes it again plus OCULTABIOMSGACT, and the third
              // writes all three columns. With a null where clause, every USER row ends with all
              // three flags set to 0.
              ContentValues value =new ContentValues();
              value.put("BIOMETRIAACTIVA",0);
			  db.update("USER", value, null, null);
			  // OCULTABIOMSGACT is added to the values already holding BIOMETRIAACTIVA, so this
			  // update writes both.
			  value.put("OCULTABIOMSGACT",0);
			  db.update("USER", value, null, null);
			  // At this point the values hold all three columns.
			  value.put("OCULTABIOMSGDIS",0);
			  db.update("USER", value, null, null);
		  }catch(SQLiteException ex){
			  Log.i("MYSQLITEHELPER", "ERROR Actualizando campos biometricos de USER " + ex.getMessage());
		  }
      }catch(SQLiteException ex){
      	Log.i("MYSQLITEHELPER", "ERROR al a\u00f1adir campos biometria a USER " + ex.getMessage());
      }
	    
	    // The version stamp runs even if every biometric step above failed.
	    try{
	    	ContentValues value =new ContentValues();
	    	value.put("VERSION", "7.3.0");
			db.update("APP", value, null, null);
	    }catch(SQLiteException ex){
	    	Log.i("MYSQLITEHELPER", "ERROR version " + ex.getMessage());
	    }

	    Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS " + (60));

	
	}
    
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
        	// AUTOLOGIN is stored as the integer 1.
        	value.put("AUTOLOGIN",1);
        	// insertOrThrow raises SQLiteException on a constraint violation, such as an existing
        	// row with ID 15. The catch keeps a repeated run from aborting the upgrade. The OOPP
        	// row is then left as it was, not overwritten.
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
