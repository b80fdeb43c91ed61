package es.obdaren.sga.sgaapp.expedientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;

/** La lista de expedientes del usuario y el menú de cada expediente. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ExpedienteListTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void listaPaginadaYFiltradaDelUsuario() throws Exception {
        Activity lista = Recorrido.lista(servidor);
        RecyclerView rv = lista.findViewById(R.id.expediente_list);
        // Primera página (3 por página en el servidor) y, al llegar al final, las siguientes: 8 expedientes del usuario.
        assertEquals("2300250012345", Recorrido.fila(rv, 0, R.id.tvNumExp));
        for (int total : new int[]{6, 8}) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == total);
        }
        assertEquals("2300250012521", Recorrido.fila(rv, 7, R.id.tvNumExp));
        assertEquals("(3) ??", Recorrido.fila(rv, 3, R.id.tvTsoDesc));  // tipo que la app no conoce

        // El filtro por campaña deja sólo el expediente de 2024.
        shadowOf(lista).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> true);
        Dialog filtro = ((DialogFragment) ((FragmentActivity) lista).getSupportFragmentManager()
                .findFragmentByTag("FILTROEXPEDIENTES")).getDialog();
        ((EditText) filtro.getWindow().getDecorView().findViewWithTag("camCodigo")).setText("2024");
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("2300240010987", Recorrido.fila(rv, 0, R.id.tvNumExp));
    }

    @Test
    public void menuSegunCampanaYTipo() throws Exception {
        Activity lista = Recorrido.lista(servidor);
        Activity menu2025 = Recorrido.menu(lista, "2300250012345");
        assertEquals(etiquetas(menu2025, R.string.datos_generales, R.string.resumen, R.string.recintos, R.string.hacer_fotos,
                R.string.ctrl_adm, R.string.calculo_ayuda, R.string.exp_electr, R.string.monitorizacion, R.string.otra_inf_exp,
                R.string.derechos, R.string.agriactivo, R.string.carga_ganadera_label, R.string.datos_adicionales_label,
                R.string.BCAMs_Ecorregimenes), Recorrido.textos(Recorrido.botones(menu2025)));
        Activity menu2022 = Recorrido.menu(lista, "2300220008765");
        assertEquals(etiquetas(menu2022, R.string.datos_generales, R.string.resumen, R.string.recintos, R.string.hacer_fotos,
                R.string.ctrl_adm, R.string.calculo_ayuda, R.string.exp_electr, R.string.monitorizacion, R.string.otra_inf_exp,
                R.string.derechospb, R.string.caracterizapv, R.string.agriactivo, R.string.carga_ganadera_label,
                R.string.datos_adicionales_label), Recorrido.textos(Recorrido.botones(menu2022)));
    }

    /**
     * Las opciones que la tabla local oculta (caracterización PV en 2025) o que el servicio marca como no
     * visibles (expediente electrónico de la alegación) no se pintan, y el icono de información del menú lo explica.
     */
    @Test
    public void menuMarcaLasOpcionesNoDisponibles() throws Exception {
        Activity lista = Recorrido.lista(servidor);
        Activity menu = Recorrido.menu(lista, "2300250012345");
        assertFalse(Recorrido.textos(Recorrido.botones(menu)).contains(menu.getString(R.string.caracterizapv)));
        assertEquals(menu.getString(R.string.opciones_disponibles_APP), mensajeInfo(menu));
        Activity menuAleg = Recorrido.menu(lista, "2300250012499");
        assertFalse(Recorrido.textos(Recorrido.botones(menuAleg)).contains(menuAleg.getString(R.string.exp_electr)));
        assertEquals(menuAleg.getString(R.string.opciones_disponibles_CA), mensajeInfo(menuAleg));
    }

    private static String mensajeInfo(Activity menu) {
        View info = menu.findViewById(R.id.ivInfoMenuExp);
        assertTrue(info.isShown());
        info.performClick();
        ServidorPruebas.esperarHasta(() -> true);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) shadowOf(d).getView()).getText().toString();
    }

    private static List<String> etiquetas(Activity a, int... ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(a.getString(id));
        return l;
    }

    /** Pedir que el botón de mensajes de la lista se oculte lo oculta. */
    @Test
    public void ocultarBotonMensajes() throws Exception {
        Menu menu = ((Toolbar) Recorrido.lista(servidor).findViewById(R.id.toolbar)).getMenu();
        BotoneraPantallas.setIconoBotonMensajes(false, null, menu, 0);
        assertFalse(menu.findItem(R.id.action_mensajes).isVisible());
    }

    /** Sin conexión, tras borrar de lo guardado la primera fila, la que sube a su sitio también se borra. */
    @Test
    public void sinConexionSeBorranDosGuardadosSeguidos() throws Exception {
        Activity lista = Recorrido.lista(servidor);
        RecyclerView rv = lista.findViewById(R.id.expediente_list);
        for (int pos = 0; pos < 2; pos++) pulsaGuardar(rv, pos, "1");

        RecyclerView rvLocal = listaSinConexion(lista).findViewById(R.id.expediente_list);
        ServidorPruebas.esperarHasta(() -> rvLocal.getAdapter() != null && rvLocal.getAdapter().getItemCount() == 2);
        pulsaGuardar(rvLocal, 0, "0");
        pulsaGuardar(rvLocal, 0, "0");
        assertEquals(0, rvLocal.getAdapter().getItemCount());
    }

    /** Sin conexión, un filtro que no casa con nada de lo guardado deja la lista vacía. */
    @Test
    public void sinConexionUnFiltroSinResultadosVaciaLaLista() throws Exception {
        Activity lista = Recorrido.lista(servidor);
        pulsaGuardar(lista.findViewById(R.id.expediente_list), 0, "1");

        Activity listaLocal = listaSinConexion(lista);
        RecyclerView rvLocal = listaLocal.findViewById(R.id.expediente_list);
        ServidorPruebas.esperarHasta(() -> rvLocal.getAdapter() != null && rvLocal.getAdapter().getItemCount() == 1);
        shadowOf(listaLocal).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> true);
        Dialog filtro = ((DialogFragment) ((FragmentActivity) listaLocal).getSupportFragmentManager()
                .findFragmentByTag("FILTROEXPEDIENTES")).getDialog();
        ((EditText) filtro.getWindow().getDecorView().findViewWithTag("camCodigo")).setText("2024");
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        assertEquals(0, rvLocal.getAdapter().getItemCount());
    }

    /** Entra sin conexión con el mismo NIF y CIP, como desde la pantalla principal con el modo offline, y abre la lista de lo guardado. */
    private static Activity listaSinConexion(Activity desde) throws Exception {
        Activity inicio = ServidorPruebas.abrirInicioSinConexion(desde, 1L, Recorrido.NIF, Recorrido.CIP);
        return Recorrido.pulsar(inicio, inicio.findViewById(R.id.verexpedientes));
    }

    /** Pulsa el botón de guardar (o borrar) de la fila, acepta y espera a que quede con la marca dada. */
    private static void pulsaGuardar(RecyclerView rv, int pos, String marca) {
        Recorrido.fila(rv, pos, R.id.tvNumExp);
        ImageView boton = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.imvSaveExp);
        boton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> marca.equals(String.valueOf(boton.getTag())));
    }
}
