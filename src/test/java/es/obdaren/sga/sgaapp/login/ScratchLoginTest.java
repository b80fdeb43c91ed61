package es.obdaren.sga.sgaapp.login;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.db.sqlite.MySqliteHelper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchLoginTest {
    @Test
    public void explora() throws Exception {
        SQLiteDatabase db = MySqliteHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM OOPP", null);
        while (c.moveToNext()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(' ');
            System.out.println("OOPP " + sb);
        }
        c.close();
        ContentValues v = new ContentValues();
        v.put("URLAUT", "https://127.0.0.1:9/cas/");
        v.put("URLWS", "https://127.0.0.1:9/ws/");
        db.update("OOPP", v, null, null);
        c = db.rawQuery("SELECT * FROM APP", null);
        while (c.moveToNext()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(c.getColumnName(i)).append('=').append(c.getString(i)).append(' ');
            System.out.println("APP " + sb);
        }
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "es.obdaren.sga.sgaapp.firebaseinitprovider");
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Spinner tipo = a.findViewById(R.id.tipoAutSpinner);
        Spinner ops = a.findViewById(R.id.opSpinner);
        System.out.println("ops=" + ops.getAdapter().getCount() + " sel=" + ops.getSelectedItemId() + " tipo=" + tipo.getAdapter().getCount() + " " + tipo.getAdapter().getClass());
        a.findViewById(R.id.ivEntrar).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
    }
}
