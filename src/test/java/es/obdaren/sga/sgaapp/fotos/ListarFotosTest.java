/*
 * Two Robolectric tests over photo screens fed by the test server. The first opens the file's
 * photo list through Campo, lets the list load a third photo, and opens the first photo's detail
 * with its metadata. It then follows the full-size image to the save-document prompt. The second
 * opens the plot map and keeps pressing its image button until a full-screen image activity
 * starts, then checks that the image has a width.
 */
package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FotoDetalleMetadatoActivity;
import es.obdaren.sga.sgaapp.activities.ImagenFullScreenActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.util.TouchImageView;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ListarFotosTest {
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void listaLasFotosDelExpedientePorPaginasYAbreSuDetalle() throws Exception {
        Campo campo = new Campo(servidor);
        Activity fotos = campo.listadoDeFotos();
        RecyclerView lista = fotos.findViewById(R.id.includeRvFotosGeo);

        // La lista se pinta y, al verse su final, pide la página siguiente
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ServidorPruebas.esperarHasta(() -> lista.getAdapter().getItemCount() == 3);
        // A second idle binds the view holders, without which findViewHolderForAdapterPosition
        // returns null.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Estado del cultivo", texto(lista.findViewHolderForAdapterPosition(0).itemView, R.id.tvDescripcionFotoGeo));
        assertEquals("N", texto(lista.findViewHolderForAdapterPosition(0).itemView, R.id.tvFotoGeoRequerida));

        // Detalle de la primera foto con sus metadatos
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a row starts the detail; the Intent is taken from the shadow and the activity
        // is built by hand, as Robolectric does not launch it.
        Intent aDetalle = shadowOf(fotos).getNextStartedActivity();
        assertEquals(FotoDetalleMetadatoActivity.class.getName(), aDetalle.getComponent().getClassName());
        Activity detalle = Robolectric.buildActivity(FotoDetalleMetadatoActivity.class, aDetalle).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("Olivar en envero", texto(detalle.getWindow().getDecorView(), R.id.tvFotoGeoObservaciones));
        RecyclerView metadatos = detalle.findViewById(R.id.includeRvMetadatos);
        // Four metadata entries for this photo as the server gives it.
        assertEquals(4, metadatos.getAdapter().getItemCount());
        // Values are written with a decimal comma, so the first row reads 37,78118 rather than
        // 37.78118.
        assertEquals("37,78118", texto(metadatos.findViewHolderForAdapterPosition(0).itemView, R.id.tvMetadatoValor));

        // La foto entera se pide al servidor y se ofrece guardarla para abrirla
        detalle.findViewById(R.id.ivVerFotoGeo).performClick();
        // The full image is fetched from the server before anything starts, so the test waits for
        // a started activity.
        ServidorPruebas.esperarHasta(() -> shadowOf(detalle).peekNextStartedActivity() != null);
        // The started activity wraps a create-document Intent in EXTRA_INTENT, as a chooser does;
        // the inner Intent carries the suggested file name.
        Intent guardar = shadowOf(detalle).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, guardar.getAction());
        assertEquals("SGAAPP-FOTO-0001.jpg", guardar.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void laImagenDelRecintoSeAmpliaAPantallaCompleta() throws Exception {
        Campo campo = new Campo(servidor);
        // Mapa del recinto, como lo abre su listado; el botón de la imagen la amplía cuando ha llegado del servidor
        Intent i = campo.intentDelRecinto(MapRecintoActivity.class);
        Activity mapa = Robolectric.buildActivity(MapRecintoActivity.class, i).setup().get();
        // The click sits inside the wait so the press is repeated on each check, because the
        // button starts nothing until the image has come from the server.
        ServidorPruebas.esperarHasta(() -> {
            mapa.findViewById(R.id.fabMapFotoMdg).performClick();
            return shadowOf(mapa).peekNextStartedActivity() != null;
        });
        Activity imagen = Campo.siguiente(mapa, ImagenFullScreenActivity.class);
        // The first child of the content view is the TouchImageView; a positive intrinsic width
        // shows that a decoded image was set on it.
        TouchImageView vista = (TouchImageView) ((ViewGroup) imagen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(vista.getDrawable().getIntrinsicWidth() > 0);
    }

    /**
     * Reads the text of the TextView with this id below v; it throws if the view is missing or is
     * not a TextView.
     */
    private static String texto(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
