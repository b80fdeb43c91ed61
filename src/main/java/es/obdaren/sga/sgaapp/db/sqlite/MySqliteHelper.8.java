package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqliteHelper extends SQLiteOpenHelper {
    /**
     * Seeds the default expedient options for campaign 2024, one row per (TSO_CODIGO, AOE_CODIGO)
     * pair, into GST_RAPP_OPC_EXP_CTS_DEFAULT. Nothing here checks for existing rows, so calling
     * it twice on the same database adds every row again unless the table's own constraints reject
     * them.
     */
    private void createOpcExp2024(SQLiteDatabase db){
        ContentValues campana;

        campana = new ContentValues();
        // Each row gets a fresh ContentValues, so no column from one row carries into the next.
        // Every row sets all five columns explicitly.
        ContentValues cv = new ContentValues();
        // CAM_CODIGO is fixed at 2024 on every row, so a new campaign needs its own seeding rather
        // than a change to this value.
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 1);
        cv.put("AOE_CODIGO", 10);
        cv.put("CAO_TITULO", "Datos Generales");

        cv.put("CAO_OCULTAR", 0);
        // SQLiteDatabase.insert returns -1 on a failed insert instead of throwing, and the result
        // is ignored here. A rejected row is skipped silently and the following inserts still run.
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
        // This is the only row seeded with CAO_OCULTAR set to 1. Every other option starts with
        // the flag at 0.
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
        // AOE_CODIGO goes from 110 to 130 for TSO_CODIGO 1. Code 120 is seeded only for TSO_CODIGO
        // 11.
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
        // The title text is stored exactly as written, including accents and punctuation. Any
        // lookup that compares titles must use the same string.
        cv.put("CAO_TITULO", "BCAMs 7, 8.1 y 9 y Ecorregímenes");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        // TSO_CODIGO 8 receives a subset of the type 1 options: 10, 20, 30, 40, 50 and 70. It has
        // no 60 and nothing from 80 upward.
        cv = new ContentValues();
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

        // TSO_CODIGO 10 gets the same six AOE_CODIGO values as type 8, with the same titles.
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

        // TSO_CODIGO 11 uses 10, 20, 30, 120, 40, 50 and 70, seven rows in all.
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
        // The same AOE_CODIGO 30 carries a different title for TSO_CODIGO 11 than for the other
        // types. Titles are stored per row, not shared per AOE_CODIGO.
        cv.put("CAO_TITULO", "Recintos de pastos comunales");
        cv.put("CAO_OCULTAR", 0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, cv);

        cv = new ContentValues();
        cv.put("CAM_CODIGO", 2024);
        cv.put("TSO_CODIGO", 11);
        // For TSO_CODIGO 11, AOE_CODIGO 120 is inserted before 40. Insertion order therefore does
        // not follow the code order, so any reader that needs the options in sequence has to sort
        // by AOE_CODIGO itself.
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


        // TSO_CODIGO 12 has no AOE_CODIGO 20. It seeds only 10, 30, 40, 50 and 70, five rows.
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

}
