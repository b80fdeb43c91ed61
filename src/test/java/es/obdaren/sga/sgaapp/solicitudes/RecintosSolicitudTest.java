/*
 * Follows request 912345 into its parcel list, a parcel's data sheet and the usage list of another
 * parcel, and request 912399 into the allegations of one of its parcels. Every screen is opened
 * from the Intent the previous click started, while the parcel list stays open so that later rows
 * can be clicked on it.
 */
package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.Arrays;

/** Los recintos de una solicitud, la ficha de uno, sus alegaciones y sus aprovechamientos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Pantallas.MOVIL)
public class RecintosSolicitudTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void recintosFichaYAprovechamientos() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        Activity recintos = Pantallas.opcion(Pantallas.menuSolicitud(lista, "912345"), "Recintos");
        RecyclerView rv = recintos.findViewById(R.id.includeRvRecintos);
        // The adapter is set asynchronously, and columna and fila need it.
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null);
        // columna scrolls to every position, so all five ids are read in order.
        assertEquals(Arrays.asList("230500001", "230500002", "230500003", "230500004", "230500005"), Pantallas.columna(rv, R.id.tvIdLdg));
        // Index 3 is the fourth row, parcel 230500004, which is opened below.
        assertEquals("23-50-0-0-12-46-2", Pantallas.columna(rv, R.id.tvRecSigpac).get(3));

        Pantallas.fila(rv, R.id.tvIdLdg, "230500004").findViewById(R.id.ivLdgDetalle).performClick();
        Activity ficha = Pantallas.siguiente(recintos);
        assertEquals("230500004", texto(ficha, R.id.tvIdLdg));
        assertEquals("(85) Almendro", texto(ficha, R.id.tvLdgPrd1Desc));
        // The area is compared as the text shown on screen.
        assertEquals("3.11", texto(ficha, R.id.tvLdgSupSigpac));

        // El primer recinto es de aprovechamiento: su enlace abre la lista de aprovechamientos.
        Pantallas.fila(rv, R.id.tvIdLdg, "230500001").findViewById(R.id.tvAprovechamientoDetalle).performClick();
        // Opened from the same list screen rv belongs to, even though the data sheet was opened in
        // between.
        Activity usos = Pantallas.siguiente(recintos);
        RecyclerView rvUsos = usos.findViewById(R.id.includeRvLineasRecinto);
        assertEquals(Arrays.asList("Recolección de aceituna"), Pantallas.columna(rvUsos, R.id.tvTipoAprovechamiento));
        assertEquals(Arrays.asList("01/11/2025"), Pantallas.columna(rvUsos, R.id.tvFechaAprovechamientoInicio));
    }

    @Test
    public void alegacionesDeUnRecintoDeAlegacionSigpac() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        // This request's menu names the option with the recintos_alegaciones string, so the label
        // is read from resources instead of written out.
        Activity recintos = Pantallas.opcion(Pantallas.menuSolicitud(lista, "912399"),
                lista.getString(R.string.recintos_alegaciones));
        RecyclerView rv = recintos.findViewById(R.id.includeRvRecintos);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null);
        // Here the detail button of the first parcel leads to its allegations rather than to a
        // data sheet.
        Pantallas.fila(rv, R.id.tvIdLdg, "230500001").findViewById(R.id.ivLdgDetalle).performClick();
        Activity alegaciones = Pantallas.siguiente(recintos);
        RecyclerView rvAleg = alegaciones.findViewById(R.id.includeRvRecintosAlegSP);
        assertEquals(Arrays.asList("Cambio de uso"), Pantallas.columna(rvAleg, R.id.tvAlegSPDesc));
        // El detalle de una alegación aún no existe para solicitudes: la app lo dice en vez de abrirlo.
        Pantallas.fila(rvAleg, R.id.tvAlegSPDesc, "Cambio de uso").performClick();
        // Clicking the row opens a dialog instead of a new screen, and its message text is
        // checked.
        assertEquals("Información no disponible de momento para solicitudes.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
