package es.obdaren.sga.sgaapp.expedientes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Recorrido de las pantallas de expedientes como lo hace el usuario: inicio -> lista -> menú -> botón. */
final class Recorrido {

    static final String NIF = "12345678Z";
    static final String CIP = "K7M2P9Q4";

    private Recorrido() {
    }

    /** Inicia sesión con el usuario 12345678Z y abre la lista de expedientes desde la pantalla de inicio. */
    static Activity lista(ServidorPruebas servidor) throws Exception {
        return lista(servidor, NIF, CIP);
    }

    static Activity lista(ServidorPruebas servidor, String nif, String cip) throws Exception {
        Activity inicio = servidor.abrirInicioUsuario(1, nif, cip);
        RecyclerView rv = pulsar(inicio, inicio.findViewById(R.id.verexpedientes)).findViewById(R.id.expediente_list);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return (Activity) rv.getContext();
    }

    /** Pulsa en la lista la fila del expediente (pidiendo páginas si no está cargado) y espera sus botones. */
    static Activity menu(Activity lista, String numExp) throws Exception {
        RecyclerView rv = lista.findViewById(R.id.expediente_list);
        while (true) {
            for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                ServidorPruebas.esperarHasta(() -> true);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (numExp.equals(texto(h.itemView, R.id.tvNumExp))) {
                    Activity menu = pulsar(lista, h.itemView);
                    ServidorPruebas.esperarHasta(() -> ((ViewGroup) menu.findViewById(R.id.lyMenuExp)).getChildCount() > 0);
                    return menu;
                }
            }
            int antes = rv.getAdapter().getItemCount();
            ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() > antes);
        }
    }

    /** Pulsa la vista y abre la actividad que arranca (null si no arranca ninguna). */
    static Activity pulsar(Activity desde, View v) throws Exception {
        v.performClick();
        Intent i = shadowOf(desde).getNextStartedActivity();
        return i == null ? null : abrir(i);
    }

    /** Pulsa en el menú del expediente el botón con ese texto y abre su pantalla. */
    static Activity boton(Activity menu, String texto) throws Exception {
        for (Button b : botones(menu)) {
            if (!b.getText().toString().equals(texto)) continue;
            // Las opciones secundarias se ven tras pulsar "Otra información del expediente".
            if (!b.isShown()) boton(menu, menu.getString(R.string.otra_inf_exp));
            return pulsar(menu, b);
        }
        throw new AssertionError("No hay botón " + texto + " en el menú: " + textos(botones(menu)));
    }

    /** Botones del menú del expediente, principales y secundarios, en su orden. */
    static List<Button> botones(Activity menu) {
        List<Button> l = new ArrayList<>();
        recoger(menu.findViewById(R.id.lyMenuExp), l);
        return l;
    }

    private static void recoger(View v, List<Button> l) {
        if (v instanceof Button) l.add((Button) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) recoger(((ViewGroup) v).getChildAt(i), l);
        }
    }

    static List<String> textos(List<? extends TextView> vistas) {
        List<String> l = new ArrayList<>();
        for (TextView t : vistas) l.add(t.getText().toString());
        return l;
    }

    static Activity abrir(Intent i) throws Exception {
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    /** Espera a que la vista id de la pantalla exista y muestre texto, y lo devuelve. */
    static String textoCargado(Activity a, int id) {
        ServidorPruebas.esperarHasta(() -> a.findViewById(id) != null && texto(a, id).length() > 0);
        return texto(a, id);
    }

    static String texto(Activity a, int id) {
        return texto(a.getWindow().getDecorView(), id);
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Lista que ocupa la pantalla (la vista del fragmento es la propia lista), cuando está puesta. */
    static RecyclerView contenido(Activity a) {
        ViewGroup c = a.findViewById(R.id.expediente_detail_container);
        ServidorPruebas.esperarHasta(() -> c.getChildCount() > 0);
        return (RecyclerView) c.getChildAt(0);
    }

    /** Lista de la página pos de un paginador, cuando está puesta y tiene filas. */
    static RecyclerView pagina(ViewPager vp, int pos) {
        ServidorPruebas.esperarHasta(() -> {
            View v = vistaPagina(vp, pos);
            return v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null
                    && ((RecyclerView) v).getAdapter().getItemCount() > 0;
        });
        return (RecyclerView) vistaPagina(vp, pos);
    }

    private static View vistaPagina(ViewPager vp, int pos) {
        for (int i = 0; i < vp.getChildCount(); i++) {
            if (vp.getChildAt(i).getLeft() == pos * vp.getWidth()) return vp.getChildAt(i);
        }
        return null;
    }

    /** Texto de la vista id de la fila pos de la lista, cuando la fila esté pintada. */
    static String fila(RecyclerView rv, int pos, int id) {
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > pos);
        rv.scrollToPosition(pos);
        ServidorPruebas.esperarHasta(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return texto(rv.findViewHolderForAdapterPosition(pos).itemView, id);
    }
}
