package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.Arrays;

/** Issue 8, trabajo 1: la lista de solicitudes del usuario, página a página, filtrada y sin conexión. */
@RunWith(RobolectricTestRunner.class)
public class SolicitudListTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void listaPaginaAPaginaYFiltrada() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        RecyclerView rv = lista.findViewById(R.id.solicitud_list);
        // El servidor da 3 por página: la segunda página llega al llegar al final de la primera.
        rv.scrollBy(0, 5000);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("912345", "912399", "950021", "887654"), Pantallas.columna(rv, R.id.tvNumSol));
        assertEquals(Arrays.asList("2025", "2025", "2026", "2024"), Pantallas.columna(rv, R.id.tvCampana));

        shadowOf(lista).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> true);
        AlertDialog filtro = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) filtro.getWindow().getDecorView().findViewWithTag("camCodigo")).setText("2024");
        filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("887654"), Pantallas.columna(rv, R.id.tvNumSol));
        assertEquals(Arrays.asList("Resuelta"), Pantallas.columna(rv, R.id.tvEstado));
    }
}
