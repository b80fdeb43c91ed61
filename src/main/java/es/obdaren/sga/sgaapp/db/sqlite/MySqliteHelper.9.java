package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Arrays;
import java.util.List;

public class MySqliteHelper extends SQLiteOpenHelper{

    // Default expediente option rows for campaign 2025, grouped by TSO_CODIGO
    private void createOpcExp2025(SQLiteDatabase db) {


        ContentValues dataOpcExpCts = new ContentValues();
        // Every row in this method is built in a fresh ContentValues, so no column from an earlier
        // row can carry over into the next insert.
        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",10);
        dataOpcExpCts.put("CAO_TITULO","Datos Generales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and the result is not
        // checked here, so a rejected row (for example a key clash) is skipped silently and
        // seeding carries on with the next one.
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
        // This is the only row in the whole method with CAO_OCULTAR set to 1; every other option
        // is inserted with 0.
        dataOpcExpCts.put("CAO_OCULTAR",1);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
        dataOpcExpCts.put("TSO_CODIGO",1);
        dataOpcExpCts.put("AOE_CODIGO",110);
        dataOpcExpCts.put("CAO_TITULO","Agricultor Activo");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        // AOE_CODIGO jumps from 110 to 130 in this group; 120 appears only under TSO_CODIGO 11 and
        // 15, for the beneficiaries options.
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


        // TSO_CODIGO 8 uses a subset of the type 1 options (10 to 50 and 70) and adds AOE_CODIGO
        // 160, which appears under no other type in this method.
        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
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
        // This is the 2025 row of the same option that createOpcExp_EstadoAlegSigpac inserts for
        // campaigns 2015 to 2024. Together the two methods cover 2015 to 2025 for TSO_CODIGO 8 and
        // AOE_CODIGO 160.
        dataOpcExpCts.put("AOE_CODIGO",160);
        dataOpcExpCts.put("CAO_TITULO","Estado Alegaciones SIGPAC");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);


        // TSO_CODIGO 10 gets the same six options as TSO_CODIGO 8 apart from 160: AOE_CODIGO 10,
        // 20, 30, 40, 50 and 70.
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
        // The AOE_CODIGO 30 title is specific to this type, "Recintos de pastos comunales", where
        // types 1, 8, 10 and 12 use the plain "Recintos".
        dataOpcExpCts.put("CAO_TITULO","Recintos de pastos comunales");
        dataOpcExpCts.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT",null,dataOpcExpCts);

        // AOE_CODIGO 120 is inserted before 40 here, so insertion order does not follow code
        // order. Any consumer that needs the options sorted has to sort them itself rather than
        // rely on row order.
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


        // TSO_CODIGO 12 gets five options, with no AOE_CODIGO 20 ("Resumen Solicitud"), unlike
        // types 8, 10, 11 and 15.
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




        // TSO_CODIGO 15 has the same shape as type 11, AOE_CODIGO 10, 20, 30, 120, 40, 50 and 70
        // in that insertion order, with titles that say "dehesas comunales" instead of "pastos
        // comunales".
        dataOpcExpCts = new ContentValues();
        dataOpcExpCts.put("CAM_CODIGO",2025);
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
        // The years are listed one by one rather than as a range. Ten entries, 2015 through 2024,
        // give ten inserts, and 2025 is covered by createOpcExp2025 instead.
        Integer[] años = new Integer[] {2015,2016,2017,2018,2019,2020,2021,2022,2023,2024};
        // Arrays.asList gives a fixed-size list backed by the array; it is only iterated here,
        // never resized.
        List<Integer> añoCampañaList = Arrays.asList(años);

        for (Integer añoCampaña : añoCampañaList) {
            // A new ContentValues per year keeps each insert to exactly these five columns.
            ContentValues dataOpcExpCts = new ContentValues();
            dataOpcExpCts.put("CAM_CODIGO", añoCampaña);
            dataOpcExpCts.put("TSO_CODIGO", 8);
            dataOpcExpCts.put("AOE_CODIGO", 160);
            dataOpcExpCts.put("CAO_TITULO", "Estado Alegaciones SIGPAC");
            dataOpcExpCts.put("CAO_OCULTAR", 0);
            // As above, a failed insert returns -1 and is ignored, so the loop goes on with the
            // remaining years.
            db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, dataOpcExpCts);

        }
    }
}
