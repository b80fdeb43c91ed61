package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Arrays;
import java.util.List;

/**
 * SQLiteOpenHelper subclass that seeds and adjusts the default export options in
 * GST_RAPP_OPC_EXP_CTS_DEFAULT. Rows are keyed by CAM_CODIGO, TSO_CODIGO and AOE_CODIGO.
 */
public class MySqliteHelper extends SQLiteOpenHelper {

    /**
     * ---------------------------------------------------------------------------------------------------------------
     * metodos sobre GST_RAPP_OPC_EXP_CTS_DEFAULT para dehesas comunales
     * ---------------------------------------------------------------------------------------------------------------
     */

    /* Crea las opciones de exportación por defecto de dehesas comunales para las campañas 2023, 2022 y 2021 */
    private void createOpcExpDehesas(SQLiteDatabase database) {

        // These local names map to the table's column names. Any rename in the schema must be
        // mirrored here and in the literal column names used by the other methods.
        String CAMPANIA = "CAM_CODIGO";
        String TIPO_SOLI = "TSO_CODIGO";
        String AGRUPA_EXPE = "AOE_CODIGO";
        String CAPTURA = "CAO_TITULO";
        String CA_OCULTAR = "CAO_OCULTAR";

        // Datos Generales - CAMPAÑA 2023 ---------------------------------------------
        ContentValues contentValuesAux = new ContentValues();
        // camCodigo only drives the 2023 block. The 2022 and 2021 blocks pass their year as a
        // literal, so changing this value does not move them.
        int camCodigo = 2023;
        // tsoCodigo is the same for all three campaigns. Every row this method writes belongs to
        // the dehesas comunales request type.
        int tsoCodigo = 15; // 15 -> Dehesas comunales
        // aoeCodigo is only used for the first 2023 row. The other rows pass their grouping code
        // as a literal.
        int aoeCodigo = 10;
        contentValuesAux.put(CAMPANIA, camCodigo);
        contentValuesAux.put(TIPO_SOLI, tsoCodigo);
        contentValuesAux.put(AGRUPA_EXPE, aoeCodigo);
        contentValuesAux.put(CAPTURA, "Datos Generales");
        contentValuesAux.put(CA_OCULTAR, 0);
        // SQLiteDatabase.insert does not throw on a constraint failure. It returns -1 and writes
        // nothing, and that result is ignored here. Duplicate or rejected rows therefore leave no
        // trace.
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
        // The 2022 block repeats the 2023 set of six AOE codes: 10, 20, 30, 120, 40 and 70. Keep
        // the blocks aligned when adding or removing an option.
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
        // The 2021 block writes the same six AOE codes as 2022 and 2023. In total the method
        // inserts 3 campaigns × 6 options = 18 rows.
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
        // The list of campaigns is fixed, from 2015 to 2023 inclusive. A new campaign will not
        // receive the Datos Adicionales option unless its year is added here.
        List<Integer> campaniasAux = Arrays.asList(2015, 2016, 2017, 2018, 2019, 2020, 2021, 2022, 2023);

        // This inserts one row per year, so 9 rows, all with TSO_CODIGO 1 and AOE_CODIGO 140.
        // Running the method twice attempts 9 more inserts with the same keys.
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
        // Only CAO_OCULTAR is written. The row's other columns keep their stored values.
        ContentValues cvHelper = new ContentValues();
        cvHelper.put("CAO_OCULTAR", 1);
        // The WHERE clause is a literal and takes no bind arguments. It matches only campaign
        // 2023, request type 1 and grouping 100. If no such row exists, nothing changes and no
        // error is raised.
        database.update("GST_RAPP_OPC_EXP_CTS_DEFAULT", cvHelper, "CAM_CODIGO = 2023 and TSO_CODIGO = 1 and AOE_CODIGO = 100", null);

    }

    /* Crear opción de captura BCAMs 7, 8.1 y 9 y Ecorregímenes para la campaña 2023 */
    private void createOpcExp_BCAMsEcorreg_2023(SQLiteDatabase database)
    {
        // This inserts a single row for grouping code 150 in campaign 2023, request type 1. It is
        // visible by default, because CAO_OCULTAR is 0.
        ContentValues contentValues = new ContentValues();
        contentValues.put("CAM_CODIGO", 2023);
        contentValues.put("TSO_CODIGO", 1);
        contentValues.put("AOE_CODIGO", 150);
        contentValues.put("CAO_TITULO", "BCAMs 7, 8.1 y 9 y Ecorregímenes");
        contentValues.put("CAO_OCULTAR", 0);
        database.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues);
    }


}
