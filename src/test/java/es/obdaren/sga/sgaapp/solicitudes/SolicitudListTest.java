package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.Arrays;

/** La lista de solicitudes del usuario, página a página, filtrada, sin conexión; cerrar sesión. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Pantallas.MOVIL)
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

        // Cerrar sesión vuelve a la pantalla de inicio de la app.
        shadowOf(lista).clickMenuItem(R.id.action_cerrar_sesion);
        ServidorPruebas.esperarHasta(() -> shadowOf(lista).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(lista).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sinConexionMuestraLoGuardado() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        RecyclerView rv = lista.findViewById(R.id.solicitud_list);
        rv.scrollBy(0, 5000);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 4);
        // Guarda la solicitud de 22 recintos: la primera página (20) y, en segundo plano, la siguiente.
        pulsaGuardar(Pantallas.fila(rv, R.id.tvNumSol, "887654"), "1");

        Activity listaLocal = listaSinConexion(lista);
        RecyclerView rvLocal = listaLocal.findViewById(R.id.solicitud_list);
        assertEquals(Arrays.asList("887654"), Pantallas.columna(rvLocal, R.id.tvNumSol));

        Activity recintos = Pantallas.opcion(Pantallas.menuSolicitud(listaLocal, "887654"), "Recintos");
        RecyclerView rvRec = recintos.findViewById(R.id.includeRvRecintos);
        ServidorPruebas.esperarHasta(() -> rvRec.getAdapter() != null && rvRec.getAdapter().getItemCount() == 20);
        rvRec.scrollBy(0, 100000);
        ServidorPruebas.esperarHasta(() -> rvRec.getAdapter().getItemCount() == 22);
    }

    /** Sin conexión, tras borrar de lo guardado la primera fila, la que sube a su sitio también se borra. */
    @Test
    public void sinConexionSeBorranDosGuardadasSeguidas() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        RecyclerView rv = lista.findViewById(R.id.solicitud_list);
        for (String numSol : new String[]{"912345", "912399"}) pulsaGuardar(Pantallas.fila(rv, R.id.tvNumSol, numSol), "1");

        RecyclerView rvLocal = listaSinConexion(lista).findViewById(R.id.solicitud_list);
        assertEquals(2, Pantallas.columna(rvLocal, R.id.tvNumSol).size());
        pulsaGuardar(rvLocal.findViewHolderForAdapterPosition(0).itemView, "0");
        pulsaGuardar(rvLocal.findViewHolderForAdapterPosition(0).itemView, "0");
        assertEquals(0, rvLocal.getAdapter().getItemCount());
    }

    /** Sin conexión, un filtro que no casa con nada de lo guardado deja la lista vacía. */
    @Test
    public void sinConexionUnFiltroSinResultadosVaciaLaLista() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        pulsaGuardar(Pantallas.fila(lista.findViewById(R.id.solicitud_list), R.id.tvNumSol, "912345"), "1");

        Activity listaLocal = listaSinConexion(lista);
        RecyclerView rvLocal = listaLocal.findViewById(R.id.solicitud_list);
        assertEquals(Arrays.asList("912345"), Pantallas.columna(rvLocal, R.id.tvNumSol));
        shadowOf(listaLocal).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> true);
        AlertDialog filtro = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) filtro.getWindow().getDecorView().findViewWithTag("camCodigo")).setText("2024");
        filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        assertEquals(0, rvLocal.getAdapter().getItemCount());
    }

    /** Entra sin conexión con el mismo NIF y CIP, como desde la pantalla principal con el modo offline, y abre la lista de lo guardado. */
    private static Activity listaSinConexion(Activity desde) throws Exception {
        Activity inicio = ServidorPruebas.abrirInicioSinConexion(desde, 1L, Pantallas.NIF, Pantallas.CIP);
        inicio.findViewById(R.id.versolicitudes).performClick();
        return Pantallas.siguiente(inicio);
    }

    /** Pulsa el botón de guardar (o borrar) de la fila, acepta y espera a que quede con la marca dada. */
    private static void pulsaGuardar(View fila, String marca) {
        ImageView boton = fila.findViewById(R.id.imvSaveSol);
        boton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> marca.equals(String.valueOf(boton.getTag())));
    }
}
