/*
 * Walks from the parcel list of one file to the ficha of a parcel and on to the lines requested
 * for it, asserting the values the test server returns. Login and opening each launched activity
 * come from Navegacion. The row's photo count being filled in is the signal that the detail icon
 * may be clicked.
 */
package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FichaRecintoActivity;
import es.obdaren.sga.sgaapp.activities.LineasSolicitadasRecintoActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import org.junit.Test;

/** La ficha de un recinto, como la guarda el servidor, y sus líneas solicitadas. */
public class RecintoFichaTest extends Navegacion {

    @Test
    public void abreLaFichaDelRecintoYSusLineasSolicitadas() {
        // No option text is passed, so the menu's default parcels entry is used.
        Activity recintos = Navegacion.recintos(usuario, "2300250012345");
        RecyclerView lista = recintos.findViewById(R.id.includeRvRecintos);
        View fila = Navegacion.muestra(lista, R.id.tvIdLdg, "230500004");
        // El detalle se abre cuando la fila ya tiene sus cuentas de fotos (las pide al servidor).
        ServidorPruebas.esperarHasta(() -> !Navegacion.texto(fila, R.id.tvLdgNumFotos).isEmpty());
        fila.findViewById(R.id.ivLdgDetalle).performClick();

        Activity ficha = Navegacion.abre(recintos, FichaRecintoActivity.class);
        View raiz = ficha.getWindow().getDecorView();
        // SIGPAC code, areas and tree count are compared as display strings, so any formatting
        // change in the ficha breaks them.
        assertEquals("23-50-0-0-12-46-2", Navegacion.texto(raiz, R.id.tvRecSigpac));
        assertEquals("3.11", Navegacion.texto(raiz, R.id.tvLdgSupSigpac));
        assertEquals("3.11", Navegacion.texto(raiz, R.id.tvLdgSupDec));
        assertEquals("FS", Navegacion.texto(raiz, R.id.tvFichaLdgUso));
        assertEquals("(85) Almendro", Navegacion.texto(raiz, R.id.tvLdgPrd1Desc));
        assertEquals("620", Navegacion.texto(raiz, R.id.tvFichaLdgAlmendros));

        // Clicking the aid field of the first product launches the requested-lines screen for the
        // same parcel; its header repeats the SIGPAC code and three lines are expected.
        raiz.findViewById(R.id.tvFichaLdgPrd1Ayu).performClick();
        Activity lineas = Navegacion.abre(ficha, LineasSolicitadasRecintoActivity.class);
        RecyclerView rv = lineas.findViewById(R.id.includeRvLineasRecinto);
        ServidorPruebas.esperarHasta(() -> rv.getChildCount() == 3);
        assertEquals("23-50-0-0-12-46-2", Navegacion.texto(lineas.getWindow().getDecorView(), R.id.tvRecSigpac));
        assertEquals("- Ayuda básica a la renta para la sostenibilidad", Navegacion.texto(rv.getChildAt(0), R.id.tvLnaDesc));
    }
}
