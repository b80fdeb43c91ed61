package es.obdaren.sga.sgaapp.solicitudes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.ArrayList;
import java.util.List;

/** Recorridos comunes de las pruebas de solicitudes: de la pantalla de inicio a la lista y al menú de una solicitud. */
final class Pantallas {

    static final String NIF = "12345678Z";
    static final String CIP = "K7M2P9Q4";
    /** Pantalla de un móvil corriente: en la de Robolectric por defecto (320x470 dp) no cabe entera ni una ficha de recinto. */
    static final String MOVIL = "w411dp-h891dp";

    private Pantallas() {
    }

    /** Abre la actividad del Intent, como la lanzaría Android. */
    static Activity abrir(Intent i) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
        ServidorPruebas.esperarHasta(() -> true);
        return a;
    }

    /** Abre la siguiente pantalla de la app que se lanzó desde la dada (o desde el contexto de la aplicación). */
    static Activity siguiente(Activity desde) throws Exception {
        ServidorPruebas.esperarHasta(() -> true);
        Intent i = shadowOf(desde).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Las peticiones a apps del sistema (la cámara) ya atendidas no son pantallas de la app.
        while (i != null && i.getComponent() == null) i = shadowOf(desde).getNextStartedActivity();
        return abrir(i);
    }

    /** Inicia sesión con el usuario del servidor y abre la lista de solicitudes desde la pantalla de inicio. */
    static Activity listaSolicitudes(ServidorPruebas servidor) throws Exception {
        Activity inicio = servidor.abrirInicioUsuario(1, NIF, CIP);
        inicio.findViewById(R.id.versolicitudes).performClick();
        Activity lista = siguiente(inicio);
        RecyclerView rv = lista.findViewById(R.id.solicitud_list);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return lista;
    }

    /** Abre el menú de la solicitud de la lista cuyo número se muestra. */
    static Activity menuSolicitud(Activity lista, String numSol) throws Exception {
        RecyclerView rv = lista.findViewById(R.id.solicitud_list);
        fila(rv, R.id.tvNumSol, numSol).performClick();
        Activity menu = siguiente(lista);
        ServidorPruebas.esperarHasta(() -> vista(menu.getWindow().getDecorView(), "Recintos") != null
                || vista(menu.getWindow().getDecorView(), "Datos generales") != null);
        return menu;
    }

    /** Fila de la lista cuyo campo muestra el texto (la lista se desplaza hasta ella). */
    static View fila(RecyclerView rv, int campo, String texto) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            ServidorPruebas.esperarHasta(() -> true);
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && texto.equals(((TextView) h.itemView.findViewById(campo)).getText().toString())) return h.itemView;
        }
        throw new AssertionError("Ninguna fila muestra " + texto);
    }

    /** Textos de un campo en todas las filas de la lista. */
    static List<String> columna(RecyclerView rv, int campo) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            ServidorPruebas.esperarHasta(() -> true);
            r.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(campo)).getText().toString());
        }
        return r;
    }

    /** Primera vista visible que muestra exactamente el texto, o null. */
    static View vista(View v, String texto) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(texto)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = vista(((ViewGroup) v).getChildAt(i), texto);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Primera vista cuya descripción (accesibilidad) empieza por el texto, o null: así muestra el mapa sus marcadores. */
    static View descrita(View v, String descripcion) {
        if (v.getContentDescription() != null && v.getContentDescription().toString().startsWith(descripcion)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = descrita(((ViewGroup) v).getChildAt(i), descripcion);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Primera lista (RecyclerView) que contiene la vista, en el orden de la pantalla, o null. */
    static RecyclerView lista(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = lista(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** El mapa (servicio de mapas sustituto) del fragmento de mapa de la pantalla. */
    static GoogleMap mapa(Activity pantalla) {
        Fragment f = ((FragmentActivity) pantalla).getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        SupportMapFragment fragmento = (SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] mapa = new GoogleMap[1];
        fragmento.getMapAsync(m -> mapa[0] = m);
        ServidorPruebas.esperarHasta(() -> mapa[0] != null);
        return mapa[0];
    }

    /** Pulsa la opción del menú de la solicitud y abre su pantalla. */
    static Activity opcion(Activity menu, String texto) throws Exception {
        vista(menu.getWindow().getDecorView(), texto).performClick();
        return siguiente(menu);
    }
}
