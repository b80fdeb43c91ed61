/*
 * Launches the app the way the home screen does and checks that the first screen is not blank. The
 * ServidorPruebas rule runs a stub server. The test reads the first operator id from the operators
 * cursor and points that operator at the server. It then starts whichever activity the manifest's
 * launcher intent names, draws its decor view into a bitmap, writes the bitmap as a PNG and
 * samples pixel colours down the middle column.
 */
package es.obdaren.sga.sgaapp.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/**
 * Starts the app as a person does: the stub server on loopback with the first operator of the list pointed at it,
 * MainActivity from the manifest's launcher intent; the screen is saved as a PNG (-Darranque.png=path).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ArranqueAppTest {

    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void arrancaDesdeElLanzador() throws Exception {
        // The operator must point at the stub before the activity starts, so the database is
        // opened and closed here first. Column 0 of the first row is taken as the operator id.
        OperacionesBD bd = new OperacionesBD(RuntimeEnvironment.getApplication());
        bd.open();
        Cursor ops = bd.getOpCursor();
        ops.moveToFirst();
        int primero = ops.getInt(0);
        bd.close();
        servidor.apuntarOperador(primero);

        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is resolved by name from the launcher component, so the test follows whatever
        // the manifest marks as the launcher. visible() attaches the window so the decor view gets
        // a real size.
        Activity a = Robolectric.buildActivity(
                Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class), lanzador)
                .setup().visible().get();
        // Runs pending main-looper work, such as posted UI updates, before the view is drawn.
        ShadowLooper.idleMainLooper();
        View raiz = a.getWindow().getDecorView();
        // The bitmap takes the decor view's size. The qualifiers 411x731dp at xhdpi (2x) give a
        // screen of 822x1462 pixels.
        Bitmap bmp = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bmp));
        // The system property arranque.png chooses the output path and defaults to
        // target/arranque.png. mkdirs creates any missing parent folders.
        File png = new File(System.getProperty("arranque.png", "target/arranque.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Pantalla de inicio guardada en " + png);
        // Counts colour changes while stepping 8 pixels down the centre column. anterior starts at
        // 0 (transparent black), so a first opaque pixel already counts as one change. A uniform
        // screen gives at most 1 change, so the check requires more than 3.
        int colores = 0;
        for (int y = 0, anterior = 0; y < bmp.getHeight(); y += 8) {
            if (bmp.getPixel(bmp.getWidth() / 2, y) != anterior) colores++;
            anterior = bmp.getPixel(bmp.getWidth() / 2, y);
        }
        assertTrue("pantalla en blanco", colores > 3);
    }
}
