package es.obdaren.sga.sgaapp.db.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Arrays;

public class MySqliteHelper extends SQLiteOpenHelper {

    /**
     * Seeds the default option rows of GST_RAPP_OPC_EXP_CTS_DEFAULT for campaign 2022, one row per
     * (TSO_CODIGO, AOE_CODIGO) pair. Each row is a separate insert with no transaction of its own,
     * so a failing insert leaves the rows already added in place and the rest still run.
     */
    private void createOpcExp2022(SQLiteDatabase db) {
        //OPC2022
        int cam2022=2022;
        // Type 1 gets the full list of eleven options, 10 through 110.
        int tipoExpediente1=1;
        // Type 8 gets only 10, 20, 30, 40, 50 and 70; there is no 60, 80, 90, 100 or 110 row for
        // it.
        int tipoExpediente8=8;
        //10
        ContentValues contentValues = new ContentValues();
        // Every row in this method uses the same campaign code, so changing cam2022 moves the
        // whole set to another campaign.
        contentValues.put("CAM_CODIGO",cam2022);
        contentValues.put("TSO_CODIGO",tipoExpediente1);
        // AOE_CODIGO values step by 10, leaving gaps for options added later without renumbering.
        contentValues.put("AOE_CODIGO",10);
        contentValues.put("CAO_TITULO","Datos Generales");
        // All seeded options start visible (CAO_OCULTAR 0).
        contentValues.put("CAO_OCULTAR",0);
        // SQLiteDatabase.insert returns -1 on a failed row instead of throwing, and the result is
        // ignored here, so a constraint clash on one option silently drops only that option.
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
        contentValuesGARV10.put("CAM_CODIGO",cam2022);
        // Type 10 has no named local like tipoExpediente1/8; the literal 10 is the type code, not
        // the option code that follows.
        contentValuesGARV10.put("TSO_CODIGO",10);
        // Types 10, 11 and 12 reuse AOE_CODIGO 10 with the same title as types 1 and 8; the key
        // for each row is the full triple of campaign, type and option.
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
        contentValuesPC10.put("CAM_CODIGO",cam2022);
        // Type 11 is the "Pastos Comunales" group; its option set differs from the others in title
        // and in content.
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
        // Same option code 30 as "Recintos" elsewhere, but with a title specific to this type.
        contentValuesPC30.put("CAO_TITULO","Recintos de pastos comunales");
        contentValuesPC30.put("CAO_OCULTAR",0);
        db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValuesPC30);
        //120
        ContentValues contentValuesPC120 = new ContentValues();
        contentValuesPC120.put("CAM_CODIGO",cam2022);
        contentValuesPC120.put("TSO_CODIGO",11);
        contentValuesPC120.put("AOE_CODIGO",120);
        // 120 exists only for type 11 in this campaign.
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
        // Type 12 has no option 20 ("Resumen Solicitud"), unlike types 1, 8, 10 and 11; its set is
        // 10, 30, 40, 50 and 70.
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
     * Adds the "Carga Ganadera" option (AOE_CODIGO 130) for TSO_CODIGO 1 in every campaign from
     * 2015 to 2022, eight rows in all. For 2022 this complements the TSO_CODIGO 1 rows of
     * createOpcExp2022, which stop at 110.
     */
    private void createOpcExp_CargaGan(SQLiteDatabase db) {

        // The campaign list is fixed; a new campaign gets no 130 row unless its year is appended
        // here.
        for (Integer itAnhio: Arrays.asList(2015, 2016, 2017, 2018, 2019, 2020, 2021,2022)) {
            // Unboxed once so the same int goes into CAM_CODIGO for this iteration.
            int anhio=itAnhio;

            ContentValues contentValues = new ContentValues();
            // CAM_CODIGO takes the loop year, so the same option is repeated across campaigns; for
            // example, the 2015 and 2022 rows differ only in this column.
            contentValues.put("CAM_CODIGO",anhio);
            // Only type 1 gets the 130 option; types 8, 10, 11 and 12 do not.
            contentValues.put("TSO_CODIGO",1);
            contentValues.put("AOE_CODIGO",130);
            contentValues.put("CAO_TITULO","Carga Ganadera");
            contentValues.put("CAO_OCULTAR",0);
            db.insert("GST_RAPP_OPC_EXP_CTS_DEFAULT", null, contentValues);
        }
    }

}
