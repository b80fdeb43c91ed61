package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteMenuActivity;
import es.obdaren.sga.sgaapp.activities.RecintosActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Lo común a las pruebas de recintos (que la extienden): la sesión de un usuario del servidor en la OOPP 14, en un
 * móvil corriente, y los pasos de usuario de la lista de expedientes a sus recintos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class Navegacion {

    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();
    OoppBean operador;
    SgaUserDetails usuario;
    private final String nif;
    private final String cip;

    Navegacion() {
        this("12345678Z", "K7M2P9Q4");
    }

    Navegacion(String nif, String cip) {
        this.nif = nif;
        this.cip = cip;
    }

    @Before
    public void entra() throws Exception {
        operador = servidor.apuntarOperador(14);
        usuario = (SgaUserDetails) servidor.iniciarSesion(nif, cip).getSerializableExtra("user");
    }

    /** Lista de expedientes del usuario (como la abre UserInfoActivity), esperando a que muestre filas. */
    static Activity listaExpedientes(SgaUserDetails usuario) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExpedienteListActivity.class).putExtra("user", usuario);
        Activity lista = Robolectric.buildActivity(ExpedienteListActivity.class, i).setup().get();
        RecyclerView rv = lista.findViewById(R.id.expediente_list);
        ServidorPruebas.esperarHasta(() -> rv.getChildCount() > 0);
        return lista;
    }

    /** Pulsa la fila del expediente y abre el menú del expediente con el Intent que la lista lanza. */
    static Activity menuExpediente(SgaUserDetails usuario, String numExp, String opcion) {
        Activity lista = listaExpedientes(usuario);
        muestra(lista.findViewById(R.id.expediente_list), R.id.tvNumExp, numExp).performClick();
        Activity menu = abre(lista, ExpedienteMenuActivity.class);
        ServidorPruebas.esperarHasta(() -> boton(menu.getWindow().getDecorView(), opcion) != null);
        return menu;
    }

    static Activity recintos(SgaUserDetails usuario, String numExp) {
        return recintos(usuario, numExp, R.string.recintos);
    }

    /** Del menú del expediente, la opción de sus recintos (su texto depende del tipo), ya con la primera página. */
    static Activity recintos(SgaUserDetails usuario, String numExp, int textoOpcion) {
        return recintos(menuExpediente(usuario, numExp, RuntimeEnvironment.getApplication().getString(textoOpcion)), textoOpcion);
    }

    static Activity recintos(Activity menu, int textoOpcion) {
        boton(menu.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(textoOpcion)).performClick();
        Activity recintos = abre(menu, RecintosActivity.class);
        RecyclerView rv = recintos.findViewById(R.id.includeRvRecintos);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
        return recintos;
    }

    /** Abre la actividad que la anterior acaba de lanzar, con su Intent. */
    static <T extends Activity> T abre(Activity desde, Class<T> clase) {
        Intent i = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no se abrió " + clase.getSimpleName(), i);
        assertEquals(clase.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(clase, i).setup().get();
    }

    /** Fila visible de la lista cuyo TextView {id} muestra el texto. */
    static View fila(RecyclerView rv, int id, String texto) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null && texto.contentEquals(tv.getText())) return rv.getChildAt(i);
        }
        return null;
    }

    /** Desplaza la lista hasta que se ve la fila cuyo TextView {id} muestra el texto, y la devuelve. */
    static View muestra(RecyclerView rv, int id, String texto) {
        for (int p = 0; p < rv.getAdapter().getItemCount() && fila(rv, id, texto) == null; p++) {
            rv.scrollToPosition(p);
            ServidorPruebas.esperarHasta(() -> true);
        }
        assertNotNull("no se ve la fila " + texto, fila(rv, id, texto));
        return fila(rv, id, texto);
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    static Button boton(View v, String texto) {
        return (Button) busca(v, x -> x instanceof Button && texto.contentEquals(((Button) x).getText()));
    }

    static View busca(View v, Function<View, Boolean> cumple) {
        if (v.getVisibility() == View.VISIBLE && cumple.apply(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = busca(((ViewGroup) v).getChildAt(i), cumple);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** El mapa del fragmento de mapa {id} de la pantalla, como lo da el servicio de mapas. */
    static GoogleMap mapa(Activity pantalla, int id) {
        ServidorPruebas.esperarHasta(() -> fragmentoMapa(pantalla, id) != null);
        SupportMapFragment fragmento = fragmentoMapa(pantalla, id);
        GoogleMap[] mapa = new GoogleMap[1];
        fragmento.getMapAsync(m -> mapa[0] = m);
        ServidorPruebas.esperarHasta(() -> mapa[0] != null);
        return mapa[0];
    }

    static SupportMapFragment fragmentoMapa(Activity pantalla, int id) {
        Fragment contenido = ((FragmentActivity) pantalla).getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        return contenido == null || !contenido.isAdded() ? null : (SupportMapFragment) contenido.getChildFragmentManager().findFragmentById(id);
    }

    /** Acepta el último diálogo de la app (AlertDialog de android o de androidx). */
    static void aceptaDialogo() {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE);
        b.performClick();
    }
}
