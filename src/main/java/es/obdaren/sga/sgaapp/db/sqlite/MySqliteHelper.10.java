package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.beans.MotivoFotoCtsBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

public class MySqliteHelper extends SQLiteOpenHelper {

    private final Context context;

    /**
     * MFOCODIGO is the primary key, and loadJsonMotivoFotoUpdateBd relies on it to detect a
     * duplicate insert and switch to an update.
     */
    private String MOTIVOFOTO_CREATE =
            "CREATE TABLE GST_PMOTIVOFOTO_PVF (" +
            "MFOCODIGO INTEGER NOT NULL, " +
            "MFODESCRIPCION TEXT NOT NULL, " +
            "MFOSISTEMA INTEGER, " +
            "MFOFECBAJ DATE, " +
            "PRIMARY KEY(MFOCODIGO)" +
            ")";

    /**
     * CLAVE is the primary key, so each preference key is stored at most once.
     */
    private String CAMPREF_CREATE =
            "CREATE TABLE CAMERA_PREFERENCES (" +
            "CLAVE TEXT NOT NULL, " +
            "VALOR TEXT NOT NULL, " +
            "PRIMARY KEY(CLAVE)" +
            ")";

    private String APP_ALTER_ADD_ULTIDIOMA =
            "ALTER TABLE APP ADD COLUMN ULTIDIOMA text;";


    private String APP_ALTER_ADD_URLCLOUDOP =
            "ALTER TABLE APP ADD COLUMN URLCLOUDOP text;";
    private String APP_ALTER_ADD_URLCLOUDTTEC =
            "ALTER TABLE APP ADD COLUMN URLCLOUDTTEC text;";
    private String OOPP_ALTER_ADD_AUTOLOGIN =
            "ALTER TABLE OOPP ADD COLUMN AUTOLOGIN integer;";


    /**
     * Seeds the default option rows for CAM_CODIGO 2024 and TSO_CODIGO 15 with plain insert. A row
     * that clashes with an existing key is dropped without an exception, so running this twice
     * does not throw.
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

        // The rows are not inserted in AOE_CODIGO order: 120 comes before 40. Only AOE_CODIGO
        // values tell the rows apart, so order of insertion carries no meaning here.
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

    private void loadJsonMotivoFotoUpdateBd(SQLiteDatabase db) {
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
            buffer = new byte[size];
            fileIn.read(buffer);
            fileIn.close();
            // Finalize json content
            json = new String(buffer);

            gson = new GsonBuilder().serializeNulls().create();

            items = gson.fromJson(json, Object[].class);
            for(Object o : items) {
                if(o != null) {
                    // Gson maps each untyped JSON object to a Map and every JSON number to a
                    // Double, so the numeric fields are cast to Double and narrowed with
                    // intValue().
                    values = (Map<String, Object>) o;
                    // An entry that lacks any of the three keys is skipped without being logged.
                    // If a key is present with a null value, the Double cast unboxes null and the
                    // resulting exception is not caught here.
                    if(values.containsKey("mfoCodigo") && values.containsKey("mfoDescripcion") && values.containsKey("mfoSistema")) {
                        motivo = new MotivoFotoBean(
                                ((Double) values.get("mfoCodigo")).intValue(),
                                (String) values.get("mfoDescripcion"),
                                ((Double) values.get("mfoSistema")).intValue(),
                                null);

                        content = new ContentValues();
                        try {
                            content.put("MFOCODIGO", motivo.getMfoCodigo());
                            content.put("MFODESCRIPCION", motivo.getMfoDescripcion());
                            content.put("MFOSISTEMA", motivo.getMfoSistema());
                            // The bean is always built with a null MFOFECBAJ, so this branch
                            // always stores NULL and clears any value already in the row.
                            if(motivo.getMfoFecbaj() == null || motivo.getMfoFecbaj().isEmpty()) {
                                content.putNull("MFOFECBAJ");
                            } else {
                                content.put("MFOFECBAJ", motivo.getMfoFecbaj());
                            }
                            // insertOrThrow is used so that a primary key clash on MFOCODIGO
                            // raises SQLException. The plain insert used elsewhere would return -1
                            // and the catch branch would never run.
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
                            db.update("GST_PMOTIVOFOTO_PVF", content, "MFOCODIGO = " + motivo.getMfoCodigo(), null);
                        }
                    }
                }
            }


            // Open input stream
            fileIn = context.getAssets().open("es-pac-sga-sgaapp-MOTIVOFOTOCTS-export.json");
            // Read all data
            size = fileIn.available();
            buffer = new byte[size];
            fileIn.read(buffer);
            fileIn.close();
            // Finalize json content
            json = new String(buffer);

            items = gson.fromJson(json, Object[].class);
            for(Object o : items) {
                if (o != null) {
                    values = (Map<String, Object>) o;
                    if(values.containsKey("tsoCodigo") && values.containsKey("mfoCodigo") && values.containsKey("camCodigo") && values.containsKey("cmtSistema")) {
                        motivoCts = new MotivoFotoCtsBean(
                                ((Double) values.get("camCodigo")).intValue(),
                                ((Double) values.get("tsoCodigo")).intValue(),
                                ((Double) values.get("mfoCodigo")).intValue(),
                                ((Double) values.get("cmtSistema")).intValue(),
                                null);
                        // A JSON null still counts as a present key, because the Gson instance
                        // serializes nulls. Objects.toString turns that null into "", and the
                        // check below then stores it as SQL NULL.
                        if(values.containsKey("cmtFecbaj")) {
                            motivoCts.setCmtFecbaj(Objects.toString(values.get("cmtFecbaj"), ""));
                        }

                        content = new ContentValues();
                        try {
                            content.put("CAMCODIGO", motivoCts.getCamCodigo());
                            content.put("TSOCODIGO", motivoCts.getTsoCodigo());
                            content.put("MFOCODIGO", motivoCts.getMfoCodigo());
                            content.put("CMTSISTEMA", motivoCts.getCmtSistema());
                            if(motivoCts.getCmtFecbaj() == null || motivoCts.getCmtFecbaj().isEmpty()) {
                                content.putNull("CMTFECBAJ");
                            } else {
                                content.put("CMTFECBAJ", motivoCts.getCmtFecbaj());
                            }
                            // The update in the catch matches on CAMCODIGO, TSOCODIGO and
                            // MFOCODIGO. That only works as an upsert if those three columns form
                            // the unique key that makes this insert fail.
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
                            // The key values are ints taken from the bean, so concatenating them
                            // into the WHERE clause yields plain numeric literals, for example
                            // "CAMCODIGO = 2024 and TSOCODIGO = 15 and MFOCODIGO = 3".
                            db.update("GST_RCTS_MOTIVO_PVF", content, "CAMCODIGO = " + motivoCts.getCamCodigo() + " and TSOCODIGO = " + motivoCts.getTsoCodigo() + " and MFOCODIGO = " + motivoCts.getMfoCodigo(), null);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.i("LOADJSON-MFO", "IOException: " + e.getMessage());
        }
    }

    /**
     * Every updateVersionN step wraps each group in its own try block. A failing schema change is
     * logged and skipped, and the step still writes its VERSION string to APP.
     */
    private void updateVersion26(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 26");
        try {
            // If ULTIDIOMA already exists, the ALTER throws and the "es" default is not written.
            // Existing rows are left as they were.
            db.execSQL(APP_ALTER_ADD_ULTIDIOMA);
            ContentValues content = new ContentValues();
            content.put("ULTIDIOMA", "es");
            // A null WHERE clause updates every row in APP, and the same applies to each VERSION
            // update below.
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR añadir columna idioma " + e.getMessage());
        }
        try {
            ContentValues content = new ContentValues();
            content.put("VERSION", "3.10.0");
            db.update("APP", content, null, null);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR version " + e.getMessage());
        }
        Log.i("MYSQLITEHELPER", "FIN ACTUALIZACION DE BASE DE DATOS 26");
    }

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

    private void updateVersion32(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 32");
        try {
            createOpcExp2023(db);
        } catch (SQLiteException e) {
            Log.i("MYSQLITEHELPER", "ERROR opciones expediente 2023 " + e.getMessage());
        }

        // All these statements share one try block. The first failure, for example a column that
        // already exists, skips every later ALTER, default value and CREATE TABLE in the group.
        try {
            db.execSQL(APP_ALTER_ADD_URLCLOUDOP);
            db.execSQL(APP_ALTER_ADD_URLCLOUDTTEC);
            db.execSQL(OOPP_ALTER_ADD_AUTOLOGIN);
            ContentValues app = new ContentValues();
            app.put("URLCLOUDOP", "https://app.service.example/");
            app.put("URLCLOUDTTEC", "https://app-pre.service.example/");
            db.update("APP", app, null, null);
            ContentValues ooppValues = new ContentValues();
            ooppValues.put("AUTOLOGIN", 1);
            // Turns AUTOLOGIN on for every existing OOPP row, because the new column would
            // otherwise start as NULL.
            db.update("OOPP", ooppValues, null, null);


            // The CREATE statements have no IF NOT EXISTS, so a table that is already present
            // throws. That also stops the motive and camera preference tables listed after it.
            db.execSQL(EXPEDIENTE_CREATE);
            db.execSQL(EXP_RECINTO_CREATE);
            db.execSQL(EXP_RECINTO_ALEG_CREATE);
            db.execSQL(TIPOCULTIVO_CREATE);
            db.execSQL(ESTDESACULT_CREATE);
            db.execSQL(PRACTIAGRO_CREATE);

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

    private void updateVersion36(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "INICIO ACTUALIZACION DE BASE DE DATOS 36");

        // The message table and both option seeds share one try block. If PUSHMESSAGE_CREATE
        // fails, for example because the table exists, neither seed runs, even though the log
        // names only the message table.
        try {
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
}
