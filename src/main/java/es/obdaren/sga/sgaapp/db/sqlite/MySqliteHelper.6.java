package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper subclass for the app's local SQLite database. Only a seeding helper for
 * campaign 2023 is shown here, and it is private to this class.
 */
public class MySqliteHelper extends SQLiteOpenHelper {

    // Inserts the default export options of campaign 2023, grouped by TSO_CODIGO
    private void createOpcExp2023(SQLiteDatabase database)
    {
        // TSO_CODIGO 1
        ContentValues values = new ContentValues();

        // CAM_CODIGO is fixed at 2023 in every row. The whole set belongs to that campaign, and
        // the rows are not picked up for any other CAM_CODIGO value.
        values.put("CAM_CODIGO", 2023);
        values.put("TSO_CODIGO", 1);
        values.put("AOE_CODIGO", 10);
        values.put("CAO_TITULO", "Datos Generales");
        // CAO_OCULTAR is 0 in every row this method writes, so all of these default options start
        // visible.
        values.put("CAO_OCULTAR", 0);

        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that return value
        // is ignored throughout this method. A rejected row, such as a constraint violation on a
        // repeated call, is skipped silently while the inserts after it still run.
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        // A fresh ContentValues is made before each row so that no column from the previous row
        // carries into the next insert. If you reuse one instance, clear it first, or a key left
        // out of a later row would keep the old value.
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
        // AOE_CODIGO jumps from 110 to 130 here. Within this method, 120 is used only by
        // TSO_CODIGO 11.
        values.put("AOE_CODIGO", 130);
        values.put("CAO_TITULO", "Carga Ganadera");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        // TSO_CODIGO 8
        values = new ContentValues();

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
        // For 8, 10, 11 and 12, AOE_CODIGO 70 comes right after 50 with no 60. That is why the
        // AOE_CODIGO values in these groups are not contiguous.
        values.put("AOE_CODIGO", 70);
        values.put("CAO_TITULO", "Expediente Electrónico");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        // TSO_CODIGO 10
        values = new ContentValues();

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
        // Under TSO_CODIGO 11, option 30 has its own title instead of the "Recintos" title used by
        // the other groups. Keep this difference if you merge the groups into shared data.
        values.put("CAO_TITULO", "Recintos de pastos comunales");
        values.put("CAO_OCULTAR", 0);

        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, values);

        values = new ContentValues();

        // Option 120 is inserted between 30 and 40. If rows are read back in insertion order
        // rather than sorted by AOE_CODIGO, it appears in that position.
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
}
