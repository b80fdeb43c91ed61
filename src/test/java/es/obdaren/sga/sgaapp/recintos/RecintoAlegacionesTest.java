/*
 * Exercises the parcel screens reached from two of this user's files: the SIGPAC allegations of a
 * parcel and the detail of one, the geometry file left for the map, the allegation filter kept
 * across a cancel, the rebinding of a reused row, and the uses (aprovechamientos) list. Each test
 * opens the parcel list through Navegacion.recintos and finds a row by its identifier text. It
 * then clicks an icon in that row and builds the launched activity with Navegacion.abre, which
 * fails if the Intent names another class. The two filter helpers at the end look the filter
 * dialog up by fragment tag.
 */
package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.RecintoAlegacionInfoActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAlegacionesActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosActivity;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.RecintosRecyclerViewAdapter;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import org.junit.Test;

/** Las alegaciones SIGPAC de un recinto, el detalle de una, y sus aprovechamientos. */
public class RecintoAlegacionesTest extends Navegacion {

    public RecintoAlegacionesTest() {
        super("87654321X", "R4T8W2N6");
    }

    @Test
    public void alegacionesDeUnRecintoYDetalleDeUna() {
        // Expediente de alegaciones SIGPAC (tipo 8): el detalle de un recinto lleva a sus alegaciones.
        Activity recintos = Navegacion.recintos(usuario, "1000250045901", R.string.recintos_alegaciones);
        // muestra scrolls the list until a row shows this identifier and fails the test if none
        // ever does.
        View fila = Navegacion.muestra(recintos.findViewById(R.id.includeRvRecintos), R.id.tvIdLdg, "101950002");
        // Waits for the row's photo count text to be non-empty before clicking its detail icon,
        // the same precondition the ficha test keeps.
        ServidorPruebas.esperarHasta(() -> !Navegacion.texto(fila, R.id.tvLdgNumFotos).isEmpty());
        fila.findViewById(R.id.ivLdgDetalle).performClick();

        // abre pops the next Intent recorded on the list activity, so it has to follow the click
        // with no other launch in between.
        Activity alegaciones = Navegacion.abre(recintos, RecintoAlegacionesActivity.class);
        RecyclerView lista = alegaciones.findViewById(R.id.includeRvRecintosAlegSP);
        // Exactly two allegations are expected; the header count and both descriptions are then
        // checked in adapter order.
        ServidorPruebas.esperarHasta(() -> lista.getChildCount() == 2);
        assertEquals("2", Navegacion.texto(alegaciones.getWindow().getDecorView(), R.id.tvLdgNumAleg));
        assertEquals("Cambio de uso", Navegacion.texto(lista.getChildAt(0), R.id.tvAlegSPDesc));
        assertEquals("Cambio de límites", Navegacion.texto(lista.getChildAt(1), R.id.tvAlegSPDesc));

        // Detalle de la segunda: los valores que el servidor guarda para esa alegación.
        lista.getChildAt(1).performClick();
        // Clicking the second allegation row launches the info activity; its value list is awaited
        // until it holds exactly two rows.
        Activity detalle = Navegacion.abre(alegaciones, RecintoAlegacionInfoActivity.class);
        RecyclerView valores = detalle.findViewById(R.id.includeRvRecintoAlegacionInfo);
        ServidorPruebas.esperarHasta(() -> valores.getChildCount() == 2);
        assertEquals("Cambio de límites", Navegacion.texto(detalle.getWindow().getDecorView(), R.id.tvRecintoAlegacionDesc));
        assertEquals("Superficie alegada (ha)", Navegacion.texto(valores.getChildAt(0), R.id.tvRecintoAlegacionInfoDesc));
        // The value is compared as the display text "6.20", so any change in decimal formatting
        // breaks this assertion.
        assertEquals("6.20", Navegacion.texto(valores.getChildAt(0), R.id.tvRecintoAlegacionInfoValor));
    }

    @Test
    public void trasSusAlegacionesLaImagenDelRecintoLlevaSuGeometria() {
        Activity recintos = Navegacion.recintos(usuario, "1000250045901", R.string.recintos_alegaciones);
        View fila = Navegacion.muestra(recintos.findViewById(R.id.includeRvRecintos), R.id.tvIdLdg, "101950002");
        // The detail click only records a launch on the list activity; the next line pops that
        // Intent, so the later getNextStartedActivity returns the map Intent and not this one.
        fila.findViewById(R.id.ivLdgDetalle).performClick();
        // Sus alegaciones se abren (en el teléfono, con su copia del recinto) y se vuelve a la lista.
        assertEquals(RecintoAlegacionesActivity.class.getName(), shadowOf(recintos).getNextStartedActivity().getComponent().getClassName());

        // La imagen del mismo recinto: su geometría está en el fichero que lee el mapa.
        fila.findViewById(R.id.ivLdgImagen).performClick();
        // The map Intent carries the file and the parcel as the parcelable extras "idExp" and
        // "idRecinto".
        Intent aMapa = shadowOf(recintos).getNextStartedActivity();
        // The geometry file name is the file id followed by the parcel code and ".wkt"; the
        // assertion needs the file to exist and its text to begin with POLYGON((.
        String fichero = ((ExpedienteBean) aMapa.getParcelableExtra("idExp")).getIdExp()
                + ((RecintoBean) aMapa.getParcelableExtra("idRecinto")).getRecCodigo() + ".wkt";
        assertTrue(FicheroUtils.existeFichero(fichero) && FicheroUtils.leeFichero(fichero).startsWith("POLYGON(("));
    }

    @Test
    public void cancelarElFiltroDeAlegacionesLoConserva() {
        // Los recintos se filtran por la segunda alegación del expediente, "Cambio de límites".
        Activity recintos = Navegacion.recintos(usuario, "1000250045901", R.string.recintos_alegaciones);
        // With null as the previous dialog, abreFiltro accepts the first filter dialog that
        // appears.
        Dialog filtro = abreFiltro(recintos, null);
        ((Spinner) filtro.getWindow().getDecorView().findViewWithTag("aspCodigo")).setSelection(2);
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();

        // Abrir el filtro y cancelarlo no lo cambia: al volver a abrirlo sigue la misma alegación.
        filtro = abreFiltro(recintos, filtro);
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Passing the dialog just cancelled makes abreFiltro wait for a new dialog instance, so
        // the spinner read next belongs to the reopened filter.
        filtro = abreFiltro(recintos, filtro);
        // assertEquals passes only if the spinner's selected item equals that String.
        assertEquals("Cambio de límites", ((Spinner) filtro.getWindow().getDecorView().findViewWithTag("aspCodigo")).getSelectedItem());
    }

    @Test
    public void laFilaDeUnAprovechamientoReusadaParaUnCultivoMuestraSuProducto() {
        // This file has no type-specific option, so the default R.string.recintos entry of its
        // menu is used.
        Activity recintos = Navegacion.recintos(usuario, "1000250045678");
        RecyclerView lista = recintos.findViewById(R.id.includeRvRecintos);
        // findViewHolderForAdapterPosition gives the holder currently bound to position 0; its
        // product layout starts GONE.
        RecyclerView.ViewHolder fila = lista.findViewHolderForAdapterPosition(0);   // 101950001, de aprovechamiento
        assertEquals(View.GONE, fila.itemView.findViewById(R.id.layoutProducto).getVisibility());

        // La misma fila, al desplazarse la lista, muestra el recinto cultivado 101950002.
        ((RecintosRecyclerViewAdapter) lista.getAdapter()).bindViewHolder((RecintosRecyclerViewAdapter.ViewHolder) fila, 1);
        // bindViewHolder was called directly on that same holder with position 1, imitating reuse
        // without scrolling; the asserts check that the product and variety layouts become VISIBLE
        // again rather than keeping the GONE from the first bind.
        assertEquals("101950002", Navegacion.texto(fila.itemView, R.id.tvIdLdg));
        assertEquals(View.VISIBLE, fila.itemView.findViewById(R.id.layoutProducto).getVisibility());
        assertEquals(View.VISIBLE, fila.itemView.findViewById(R.id.layoutVariedad).getVisibility());
    }

    /**
     * Clicks the filter menu item of the parcel list and returns the dialog of the
     * "FILTRORECINTOS" fragment once it is non-null and differs from anterior.
     */
    private static Dialog abreFiltro(Activity recintos, Dialog anterior) {
        shadowOf(recintos).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> dialogoFiltro(recintos) != null && dialogoFiltro(recintos) != anterior);
        return dialogoFiltro(recintos);
    }

    private static Dialog dialogoFiltro(Activity a) {
        // Null while no fragment with that tag exists; otherwise its dialog, which may itself
        // still be null until it is created.
        DialogFragment f = (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("FILTRORECINTOS");
        return f == null ? null : f.getDialog();
    }

    @Test
    public void aprovechamientosDeUnRecinto() {
        Activity recintos = Navegacion.recintos(usuario, "1000250045678");
        // In this file 101950001 is the use-type parcel, whose uses link opens the
        // aprovechamientos screen.
        View fila = Navegacion.muestra(recintos.findViewById(R.id.includeRvRecintos), R.id.tvIdLdg, "101950001");
        fila.findViewById(R.id.tvAprovechamientoDetalle).performClick();

        Activity usos = Navegacion.abre(recintos, RecintoAprovechamientosActivity.class);
        RecyclerView lista = usos.findViewById(R.id.includeRvLineasRecinto);
        // Two use lines are expected; the first is checked for type and both dates, the second
        // only for type.
        ServidorPruebas.esperarHasta(() -> lista.getChildCount() == 2);
        assertEquals("Pastoreo con ganado ovino", Navegacion.texto(lista.getChildAt(0), R.id.tvTipoAprovechamiento));
        assertEquals("01/03/2025", Navegacion.texto(lista.getChildAt(0), R.id.tvFechaAprovechamientoInicio));
        assertEquals("30/06/2025", Navegacion.texto(lista.getChildAt(0), R.id.tvFechaAprovechamientoFin));
        assertEquals("Siega para heno", Navegacion.texto(lista.getChildAt(1), R.id.tvTipoAprovechamiento));
    }
}
