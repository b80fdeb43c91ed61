/*
 * Walks one expediente from the list to its monitoring screen, then into the parcels of its first
 * line, and from the first parcel into its detail and image screens. Each step passes the activity
 * it opened to the next Recorrido call, so a screen that fails to start stops the walk there.
 */
package es.obdaren.sga.sgaapp.expedientes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Monitorización del expediente, sus recintos, el detalle de un recinto y sus imágenes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MonitorizacionTest {

    /**
     * The rule provides the server that every screen in the walk loads from; Recorrido.lista logs
     * in against it.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void lineasRecintosDetalleEImagenes() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        Activity mon = Recorrido.boton(menu, menu.getString(R.string.monitorizacion));
        RecyclerView lineas = Recorrido.contenido(mon);
        assertEquals("4", Recorrido.fila(lineas, 0, R.id.tvResMonTotLdgVerde));

        Activity recintos = Recorrido.pulsar(mon, lineas.findViewHolderForAdapterPosition(0).itemView);
        RecyclerView rv = Recorrido.contenido(recintos);
        assertEquals("23-50-0-0-12-45-1", Recorrido.fila(rv, 0, R.id.tvRecSigpac));

        // The detail and image icons are both clicked on the same parcels activity, and each
        // pulsar takes that activity's next started intent on its own.
        Activity detalle = Recorrido.pulsar(recintos, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLdgDetalleMon));
        assertEquals("Compatible con lo declarado", Recorrido.textoCargado(detalle, R.id.tvMonUltAnalisisGestorSit));

        Activity imagenes = Recorrido.pulsar(recintos, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLdgImagenMon));
        // The image list sits in an included view rather than a fragment container, so it is found
        // by id; row 1 is its second layer.
        assertEquals("Índice de vegetación NDVI", Recorrido.fila(imagenes.findViewById(R.id.includeRvMonImagenes), 1, R.id.tvNombreCapa));
    }

}
