/*
 * Tests the queue of photos not yet uploaded. The first test stops the stub server and takes a
 * photo that fails to upload, then tries to sync it from NotSynchronizedPhotosActivity while the
 * server is still down. It then starts a new stub on the same port and syncs again. After that it
 * follows the uploaded photo into the file's photo list, its metadata and its download, comparing
 * bytes with the local file. The second test checks that opening the queue with nothing pending
 * shows the empty notice once. The helper sincroniza ticks the single queued photo and runs the
 * menu action; foto reads its Realm record.
 */
package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.servidorstub.ServidorStub;
import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FotoDetalleMetadatoActivity;
import es.obdaren.sga.sgaapp.activities.NotSynchronizedPhotosActivity;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SincronizarFotosTest {
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void laFotoHechaSinServidorSeSincronizaCuandoVuelve() throws Exception {
        Campo campo = new Campo(servidor);
        // The port is read before stopping so the new server can later listen where the app's
        // session already points.
        int puerto = servidor.getServidor().getPuerto();
        servidor.getServidor().parar();
        campo.fotografia("Sin cobertura");
        // With no server the save ends in the image error, and the photo stays only in the local
        // queue.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.texto_error_imagen), Campo.mensajeDialogo());

        // Fotos no sincronizadas, como las abre el listado de expedientes
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotSynchronizedPhotosActivity.class);
        i.putExtra("user", campo.user);
        Activity pendientes = Robolectric.buildActivity(NotSynchronizedPhotosActivity.class, i).setup().get();
        RecyclerView lista = pendientes.findViewById(R.id.archivos_no_sincronizados_lista);
        // One row: the photo just taken is the only one pending.
        ServidorPruebas.esperarHasta(() -> lista.getChildCount() == 1);

        // Con el servidor caído la foto sigue en la cola
        sincroniza(pendientes, lista);
        assertEquals(pendientes.getString(R.string.dialog_no_todas_imagenes_sincronizadas), Campo.mensajeDialogo());
        // After the failed sync the record keeps "N", so it remains in the queue.
        assertEquals("N", foto(pendientes).getSincronizada());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Starts a stub on the saved port; the finally block stops it even when an assertion
        // fails.
        ServidorStub vuelto = ServidorStub.arrancar(puerto);
        try {
            sincroniza(pendientes, lista);
            assertEquals(pendientes.getString(R.string.dialog_todas_imagenes_sincronizadas), Campo.mensajeDialogo());
            FotoRealm foto = foto(pendientes);
            assertEquals("S", foto.getSincronizada());
            assertTrue(foto.getIdCloud().startsWith("FOTO-"));
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // After the dialog closes, the synced photo leaves the list; with none left, the
            // empty-queue notice is shown.
            ServidorPruebas.esperarHasta(() -> lista.getAdapter().getItemCount() == 0);
            assertEquals(pendientes.getString(R.string.no_existe_info), Campo.mensajeDialogo());

            // En el listado de fotografías del expediente, la subida (la cuarta) muestra la longitud donde se hizo y
            // su descarga da el JPEG hecho
            servidor.iniciarSesion("12345678Z", "K7M2P9Q4");
            Activity fotos = campo.listadoDeFotos();
            RecyclerView rv = fotos.findViewById(R.id.includeRvFotosGeo);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Four items are expected: the two of the first page, the one paging adds, and the
            // photo just uploaded.
            ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 4);
            // Position 3 is scrolled into view and bound before the click, since an unbound
            // position has no view holder.
            rv.scrollToPosition(3);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            rv.findViewHolderForAdapterPosition(3).itemView.performClick();
            Activity detalle = Campo.siguiente(fotos, FotoDetalleMetadatoActivity.class);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            View longitud = ((RecyclerView) detalle.findViewById(R.id.includeRvMetadatos)).findViewHolderForAdapterPosition(2).itemView;
            assertEquals("GPS Longitude Decimal", ((TextView) longitud.findViewById(R.id.tvMetadatoDesc)).getText().toString());
            // Decimal comma, and the longitude -3.7930 shown without its trailing zero as -3,793.
            assertEquals("-3,793", ((TextView) longitud.findViewById(R.id.tvMetadatoValor)).getText().toString());
            detalle.findViewById(R.id.ivVerFotoGeo).performClick();
            Intent[] guardar = new Intent[1];
            // Drains started activities until the chooser turns up; the one-element array holds it
            // because a lambda cannot assign a local variable.
            ServidorPruebas.esperarHasta(() -> {
                ShadowActivity.IntentForResult r = shadowOf(detalle).getNextStartedActivityForResult();
                if (r != null && Intent.ACTION_CHOOSER.equals(r.intent.getAction())) guardar[0] = r.intent;
                return guardar[0] != null;
            });
            Uri destino = Uri.parse("content://documentos/foto.jpg");
            ByteArrayOutputStream descargada = new ByteArrayOutputStream();
            // The shadow content resolver hands this in-memory stream to whatever the app writes
            // to destino.
            shadowOf(detalle.getContentResolver()).registerOutputStreamSupplier(destino, () -> descargada);
            // Returning RESULT_OK with destino as data plays the user picking where to save, which
            // makes the app write the photo.
            shadowOf(detalle).receiveResult(guardar[0], Activity.RESULT_OK, new Intent().setData(destino));
            // The download must equal the decoded local file byte for byte.
            assertArrayEquals(Base64.decode(FicheroUtils.leeFichero(foto.getNombreIdLocal()), Base64.DEFAULT), descargada.toByteArray());
        } finally {
            vuelto.parar();
        }
    }

    /** Con el acceso a los archivos concedido y sin fotos pendientes, el aviso de que no hay ninguna sale una sola vez. */
    @Test
    public void sinFotosPendientesElAvisoSaleUnaVez() throws Exception {
        Campo campo = new Campo(servidor);
        // Grants file access up front, the condition named in this test's description.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotSynchronizedPhotosActivity.class);
        i.putExtra("user", campo.user);
        Activity pendientes = Robolectric.buildActivity(NotSynchronizedPhotosActivity.class, i).setup().get();
        ServidorPruebas.esperarHasta(() -> true);
        int avisos = 0;
        // Counts every dialog shown during the test whose message is the empty-queue text; exactly
        // one must match.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            if (m != null && pendientes.getString(R.string.no_existe_info).equals(m.getText().toString())) avisos++;
        }
        assertEquals(1, avisos);
    }

    /** Marca la (única) foto de la lista y pulsa sincronizar; espera el aviso del resultado. */
    private static void sincroniza(Activity pendientes, RecyclerView lista) {
        // The row must be present before its checkbox can be clicked.
        ServidorPruebas.esperarHasta(() -> lista.getChildCount() == 1);
        lista.getChildAt(0).findViewById(R.id.checkBox).performClick();
        // The dialog that was latest before the click is kept, so the wait below ends only on a
        // new dialog and not on one from an earlier round.
        Object antes = ShadowDialog.getLatestDialog();
        shadowOf(pendientes).clickMenuItem(R.id.action_sincronizar);
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != antes && ShadowDialog.getLatestDialog().isShowing());
    }

    private static FotoRealm foto(Activity a) {
        // Reads by fixed literals for the file id and plot code rather than the fixture's beans;
        // get(0) throws if nothing is stored.
        return new RealmDB(a).getFotosLocales("0120252300250012345", 230500001L).get(0);
    }
}
