package es.obdaren.sga.sgaapp.rex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Polygon;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Camino del usuario hasta el área REX (inicio -> registro de explotaciones) y paso de una pantalla a la siguiente. */
final class NavegacionRex {

    /** Titular de las explotaciones y declaraciones REX de stubs/server/data/rex.json (grupo de ámbito "00"). */
    static final String NIF = "87654321X";
    static final String CIP = "R4T8W2N6";

    private NavegacionRex() {
    }

    /**
     * Inicia sesión, abre desde la pantalla de inicio la de registro de explotaciones (UserInfoRegExpActivity) y, desde
     * ella, la lista que abre el botón, cuando la lista {idLista} muestra filas.
     */
    static Activity listaDelRegistro(ServidorPruebas servidor, int boton, int idLista) throws Exception {
        return listaDelRegistro(servidor.abrirInicioUsuario(10, NIF, CIP), boton, idLista);
    }

    /** Lo mismo desde la pantalla de inicio {inicio} ya abierta. */
    static Activity listaDelRegistro(Activity inicio, int boton, int idLista) throws Exception {
        inicio.findViewById(R.id.verexplotaciones).performClick();
        Activity registro = siguiente(inicio);
        registro.findViewById(boton).performClick();
        Activity lista = siguiente(registro);
        RecyclerView rv = lista.findViewById(idLista);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return lista;
    }

    /** Como un usuario: MainActivity, Andalucía (OOPP 1, la primera de la lista), NIF y CIP, y su pantalla de inicio. */
    static Activity inicioDesdeLaApp(ServidorPruebas servidor) throws Exception {
        servidor.apuntarOperador(1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Spinner tipo = main.findViewById(R.id.tipoAutSpinner);
        ServidorPruebas.esperarHasta(() -> tipo.getAdapter().getCount() == 3);
        assertEquals("Andalucía", texto(((Spinner) main.findViewById(R.id.opSpinner)).getSelectedView(), android.R.id.text1));
        tipo.setSelection(0);
        ServidorPruebas.esperarHasta(() -> true);
        main.findViewById(R.id.ivEntrar).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // condiciones de uso
        ServidorPruebas.esperarHasta(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity cip = siguiente(main);
        ((TextView) cip.findViewById(R.id.email_loginCip)).setText(NIF);
        ((TextView) cip.findViewById(R.id.password)).setText(CIP);
        cip.findViewById(R.id.ivContinuar_loginCip).performClick();
        ServidorPruebas.esperarHasta(() -> shadowOf(cip).peekNextStartedActivity() != null);
        return siguiente(cip);
    }

    static Activity abrir(Intent i) throws Exception {
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                .setup().get();
    }

    /** La actividad que la dada ha lanzado. */
    static Activity siguiente(Activity desde) throws Exception {
        return abrir(shadowOf(desde).getNextStartedActivity());
    }

    /** La actividad lanzada desde el contexto de la aplicación (los adaptadores de recintos REX lo hacen así). */
    static Activity siguienteDesdeAplicacion() throws Exception {
        return abrir(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Como el reloj de un teléfono encendido: los listados de fotos ignoran las pulsaciones del primer segundo. */
    static void pasaUnSegundo() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    static RecyclerView.ViewHolder fila(RecyclerView rv, int posicion) {
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > posicion);
        rv.scrollToPosition(posicion);
        ServidorPruebas.esperarHasta(() -> rv.findViewHolderForAdapterPosition(posicion) != null);
        return rv.findViewHolderForAdapterPosition(posicion);
    }

    /** Los polígonos que hay en el mapa (sustituto de stubs/java/com/google/android/gms/maps) de una pantalla de mapa. */
    static List<Polygon> poligonos(Activity mapa) {
        Fragment f = ((AppCompatActivity) mapa).getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        SupportMapFragment fragmento = (SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map);
        List<Polygon> r = new ArrayList<>();
        fragmento.getMapAsync(m -> r.addAll(m.getPoligonos()));
        ServidorPruebas.esperarHasta(() -> true);
        return r;
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    static void assertTexto(String esperado, View raiz, int id) {
        assertEquals(esperado, texto(raiz, id));
    }
}
