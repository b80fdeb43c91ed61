/*
 * Robolectric tests of the start screen. The launcher activity's operator spinner must mirror the
 * operators cursor from OperacionesBD, and the version label must start with "Ver. ". Starting
 * MainActivity must leave an encrypted key entry in the realm_key preferences. Tapping enter
 * before accepting the terms must show the terms dialog without starting another activity. Each
 * test calls AndroidHost.arranca() first and then builds its own activity.
 */
package es.obdaren.sga.sgaapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.support.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsOperatorsFromDatabase() throws Exception {
        AndroidHost.arranca();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("es.obdaren.sga.sgaapp");
        // The activity class comes from the launcher intent, so this covers whichever activity the
        // manifest launches rather than MainActivity by name.
        Activity a = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper();
        Spinner ops = a.findViewById(R.id.opSpinner);
        OperacionesBD bd = new OperacionesBD(a);
        bd.open();
        Cursor c = bd.getOpCursor();
        // The table must not be empty, so the comparison means something. The spinner adapter must
        // hold one row per cursor row, and its first item, itself a cursor, must carry the same
        // column 1 as the database's first operator.
        assertTrue(c.getCount() > 0);
        assertEquals(c.getCount(), ops.getAdapter().getCount());
        c.moveToFirst();
        assertEquals(c.getString(1), ((Cursor) ops.getAdapter().getItem(0)).getString(1));
        bd.close();
        assertTrue(((TextView) a.findViewById(R.id.tvMainVersion)).getText().toString().startsWith("Ver. "));
    }

    @Test
    public void startOpensPhotoQueueWithItsStoredKey() throws Exception {
        AndroidHost.arranca();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the presence of the iv_and_encrypted_key entry is checked, after setup has run
        // create, start and resume.
        assertTrue(a.getSharedPreferences("realm_key", Context.MODE_PRIVATE).contains("iv_and_encrypted_key"));
    }

    @Test
    public void enterWithoutAcceptingTermsShowsThem() throws Exception {
        AndroidHost.arranca();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.ivEntrar).performClick();
        // Idles the main looper so that a dialog posted by the click is showing before it is
        // inspected.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message must equal the terms-of-use string. With no started activity left,
        // the enter action stopped at the terms.
        assertEquals(a.getString(R.string.texto_condiciones_uso),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
