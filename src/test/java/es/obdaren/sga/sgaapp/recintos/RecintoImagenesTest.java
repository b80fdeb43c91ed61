/*
 * Tests the two image paths from one parcel row: the parcel's own image screen and the Sentinel
 * monitoring images. The @Before opens the parcel list of one file and scrolls to that parcel. It
 * also waits for the row's photo count, so each test starts from a loaded row kept in the recintos
 * and fila fields.
 */
package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FichaRecintoActivity;
import es.obdaren.sga.sgaapp.activities.ImagenRecintoActivity;
import es.obdaren.sga.sgaapp.activities.MonImagenesActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Las imágenes de un recinto, la del recinto y las de Sentinel, con los datos del servidor. */
public class RecintoImagenesTest extends Navegacion {

    private Activity recintos;
    private View fila;

    @Before
    public void abreLaFilaDelRecinto() {
        recintos = Navegacion.recintos(usuario, "2300250012345");
        fila = Navegacion.muestra(recintos.findViewById(R.id.includeRvRecintos), R.id.tvIdLdg, "230500001");
        ServidorPruebas.esperarHasta(() -> !Navegacion.texto(fila, R.id.tvLdgNumFotos).isEmpty());
    }

    @Test
    public void imagenDelRecinto() {
        // Ninguna pantalla abre ImagenRecintoActivity: se abre con los extras que la lista da a la ficha del recinto.
        fila.findViewById(R.id.ivLdgDetalle).performClick();
        Intent aFicha = shadowOf(recintos).getNextStartedActivity();
        assertEquals(FichaRecintoActivity.class.getName(), aFicha.getComponent().getClassName());
        // The ficha Intent is copied and only its target class replaced, so the image activity
        // receives exactly the extras the list gave the ficha.
        Activity imagen = Robolectric.buildActivity(ImagenRecintoActivity.class,
                new Intent(aFicha).setClass(recintos, ImagenRecintoActivity.class)).setup().get();

        View raiz = imagen.getWindow().getDecorView();
        // The status text is awaited before the drawable is read, so the image is checked only
        // after the screen reports it loaded.
        ServidorPruebas.esperarHasta(() -> "Imagen cargada".equals(Navegacion.texto(raiz, R.id.tvEstadoCargaGrafica)));
        assertEquals("23-50-0-0-12-45-1", Navegacion.texto(raiz, R.id.tvRecSigpac));
        // La ortofoto del servidor (PNG de 256 x 256) se muestra decodificada.
        BitmapDrawable dibujo = (BitmapDrawable) ((ImageView) raiz.findViewById(R.id.ivGraficaRecinto)).getDrawable();
        // Only the width is checked, enough to show the PNG was decoded into a bitmap.
        assertEquals(256, dibujo.getBitmap().getWidth());
    }

    @Test
    public void imagenesSentinelDelRecinto() {
        // El resultado de la monitorización del recinto abre su diálogo, y de ahí sus imágenes Sentinel.
        assertEquals("Verde", Navegacion.texto(fila, R.id.tvCAResultado));
        // The monitoring result text is clickable; the dialog it shows is then taken as the latest
        // dialog.
        fila.findViewById(R.id.tvCAResultado).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertNotNull(dialogo);
        ServidorPruebas.esperarHasta(() -> true);
        dialogo.findViewById(R.id.botSentinel).performClick();

        // The Sentinel button's launch is recorded on the list activity, not on the dialog, so
        // abre reads it from recintos.
        Activity sentinel = Navegacion.abre(recintos, MonImagenesActivity.class);
        RecyclerView lista = sentinel.findViewById(R.id.includeRvMonImagenes);
        // Waits for the adapter to hold three layers and at least one visible row; only the first
        // row is checked.
        ServidorPruebas.esperarHasta(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 3 && lista.getChildCount() > 0);
        assertEquals("Color natural (B4-B3-B2)", Navegacion.texto(lista.getChildAt(0), R.id.tvNombreCapa));
        assertEquals("14/06/2025", Navegacion.texto(lista.getChildAt(0), R.id.tvFechaCapa));
    }
}
