/*
 * Checks the SQLite database built by MySqliteHelper. A new database must carry the current
 * version and its seeded operators, options and photo reasons, and databases stamped back to
 * version 60 or 53 must be upgraded when the app starts again. The downgrade tests edit rows and
 * the version through the shared helper instance and close it. They then call
 * AndroidHost.arranca() again, so the next open compares the stored version and runs the upgrade.
 */
package es.obdaren.sga.sgaapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.obdaren.sga.sgaapp.db.sqlite.MySqliteHelper;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.support.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class MySqliteHelperTest {

    /**
     * Runs a single-value query such as SELECT COUNT(*) and returns column 0 of its first row.
     * Try-with-resources closes the cursor.
     */
    private static int cuenta(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void freshDatabaseHoldsSeededOperatorsAndOptions() throws Exception {
        AndroidHost.arranca();
        SQLiteDatabase db = MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertEquals(MySqliteHelper.DATABASE_VERSION, db.getVersion());
        // Operator 15 must exist exactly once, and more than 10 operators must have ids up to 30.
        // This covers both one specific seed and the bulk of the list.
        assertEquals(1, cuenta(db, "SELECT COUNT(*) FROM OOPP WHERE ID = 15"));
        assertTrue(cuenta(db, "SELECT COUNT(*) FROM OOPP WHERE ID <= 30") > 10);
        assertTrue(cuenta(db, "SELECT COUNT(*) FROM GST_RAPP_OPC_EXP_CTS_DEFAULT WHERE CAM_CODIGO = 2025") > 0);
        assertTrue(cuenta(db, "SELECT COUNT(*) FROM GST_PMOTIVOFOTO_PVF") > 0);
    }

    @Test
    public void oldDatabaseIsUpgradedToCurrentVersion() throws Exception {
        AndroidHost.arranca();
        SQLiteDatabase db = MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // the state of a version-60 database: no Basque operator yet, older version stamp
        db.delete("OOPP", "ID = ?", new String[]{"15"});
        // The version string 7.3.0 and setVersion(60) together make the next open call the upgrade
        // path from 60 up to DATABASE_VERSION.
        db.execSQL("UPDATE APP SET VERSION = ?", new Object[]{"7.3.0"});
        db.setVersion(60);
        // Closing the singleton's database makes the following getReadableDatabase reopen the file
        // and compare versions. An already open connection would simply be returned, and no
        // upgrade would run.
        MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        AndroidHost.arranca();

        OperacionesBD bd = new OperacionesBD(RuntimeEnvironment.getApplication());
        bd.open();
        // After the upgrade, the APP row must read 7.5.0 and operator 15 must be back with its
        // region text, so both the version stamp and the deleted row were rewritten.
        assertEquals("7.5.0", bd.getVersion().getVersion());
        assertEquals("Pa\u00eds Vasco", bd.getOp(15).getCa());
        bd.close();
        assertEquals(MySqliteHelper.DATABASE_VERSION, MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().getVersion());
    }

    @Test
    public void upgradeFromVersion53AddsThe2024DehesasOptions() throws Exception {
        AndroidHost.arranca();
        SQLiteDatabase db = MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // the state of a version-53 database: no 2024 options for dehesas comunales (TSO 15) yet
        db.delete("GST_RAPP_OPC_EXP_CTS_DEFAULT", "CAM_CODIGO = 2024 AND TSO_CODIGO = 15", null);
        db.setVersion(53);
        MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).close();
        AndroidHost.arranca();

        db = MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        assertEquals(MySqliteHelper.DATABASE_VERSION, db.getVersion());
        assertTrue(cuenta(db, "SELECT COUNT(*) FROM GST_RAPP_OPC_EXP_CTS_DEFAULT WHERE CAM_CODIGO = 2024 AND TSO_CODIGO = 15 AND CAO_TITULO = 'Recintos de dehesas comunales'") > 0);
    }
}
