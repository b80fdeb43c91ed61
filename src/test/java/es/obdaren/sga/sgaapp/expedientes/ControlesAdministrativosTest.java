/*
 * Robolectric tests of the administrative controls screen. They filter the control list by payment
 * effect and open a control's keys. They leave the overlap map while its SIGPAC layer request is
 * pending. They also round-trip a DatoSalidaBean through a Parcel. The map test passes if no
 * exception is raised in the two seconds after the map screen is destroyed.
 */
package es.obdaren.sga.sgaapp.expedientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Polygon;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ControlAdministrativoMapSolapeActivity;
import es.obdaren.sga.sgaapp.beans.DatoSalidaBean;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Los controles administrativos del expediente, sus claves y los efectos en el pago. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ControlesAdministrativosTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void controlesClavesYEfectosEnElPago() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        Activity controles = Recorrido.boton(menu, menu.getString(R.string.ctrl_adm));
        RecyclerView rv = Recorrido.contenido(controles);
        // Row 2 shows the effect that is chosen later in the filter.
        assertEquals("Retiene el pago", Recorrido.fila(rv, 2, R.id.tvCrtlAdmEfePago));

        // Filtro por efecto en el pago: el combo trae los efectos del expediente y deja sólo el control que retiene.
        shadowOf(controles).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> true);
        Dialog filtro = ((DialogFragment) ((FragmentActivity) controles).getSupportFragmentManager()
                .findFragmentByTag("FILTROCONTROLES")).getDialog();
        Spinner efecto = filtro.getWindow().getDecorView().findViewWithTag("efeEfecto");
        // Item 1 of the effect combo must be this text, so selecting index 1 below picks the
        // effect that retains payment.
        assertEquals("Retiene el pago", efecto.getAdapter().getItem(1));
        efecto.setSelection(1);
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Waits for the filtered list to shrink to one row before that row is read.
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("340", Recorrido.fila(rv, 0, R.id.tvCrtlAdmCodControl));

        // Claves del control elegido
        Activity claves = Recorrido.pulsar(controles, rv.findViewHolderForAdapterPosition(0).itemView);
        // Reads row 0 of the keys list from the included RecyclerView container.
        assertEquals("2300250013001", Recorrido.fila(claves.findViewById(R.id.includeRvCtrlAdmClaves), 0, R.id.tvCtrlAdmClavesValor));
    }

    /** En el mapa del solape se pide la capa de recintos SIGPAC y se sale antes de que conteste: la app no se cierra. */
    @Test
    public void salirDelMapaDeSolapeAntesDeLaRespuesta() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        Activity controles = Recorrido.boton(menu, menu.getString(R.string.ctrl_adm));
        RecyclerView rv = Recorrido.contenido(controles);
        // Row 3 is control 4011; on its keys screen the overlap icon is clicked next.
        assertEquals("4011", Recorrido.fila(rv, 3, R.id.tvCrtlAdmCodControl));
        Activity claves = Recorrido.pulsar(controles, rv.findViewHolderForAdapterPosition(3).itemView);
        claves.findViewById(R.id.ivCtrlAdmSolape).performClick();
        // The click only records the started Intent in the shadow. The map activity is built from
        // that Intent, and setup takes it through create, start, postCreate, resume and visible.
        ActivityController<ControlAdministrativoMapSolapeActivity> mapa =
                Robolectric.buildActivity(ControlAdministrativoMapSolapeActivity.class, shadowOf(claves).getNextStartedActivity()).setup();
        // Waits until the map has drawn polygons, so the layer dialog is opened on a loaded map.
        ServidorPruebas.esperarHasta(() -> !poligonos(mapa.get()).isEmpty());

        mapa.get().findViewById(R.id.fabMapaCapaGeo).performClick();
        // getLatestDialog returns the last dialog shown, which here is the layer chooser opened by
        // the button.
        AlertDialog capas = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) capas.findViewById(R.id.cbCapaSigpacRecintosParcela)).setChecked(true);
        capas.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the positive button before the activity
        // is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying right after the request means its reply arrives when no screen is live.
        mapa.pause().stop().destroy();
        // Deja que llegue la respuesta con la pantalla ya cerrada
        long fin = System.currentTimeMillis() + 2000;
        // The condition becomes true only once the clock passes fin, so the test waits about 2000
        // ms.
        ServidorPruebas.esperarHasta(() -> System.currentTimeMillis() > fin);
    }

    /** Un dato de salida sin código, como el que trae un control sin datos, se parcela y vuelve sin código. */
    @Test
    public void datoSalidaSinCodigoSeParcela() {
        Parcel p = Parcel.obtain();
        // Only the description is set; the other three constructor arguments are null.
        p.writeParcelable(new DatoSalidaBean(null, "Sin datos", null, null), 0);
        p.setDataPosition(0);
        DatoSalidaBean leido = p.readParcelable(DatoSalidaBean.class.getClassLoader());
        assertNull(leido.getDtsDatosalida());
        assertEquals("Sin datos", leido.getDtsDescripcion());
    }

    /**
     * Finds the map fragment inside the container fragment and copies polygons into r from the
     * getMapAsync callback. If the callback has not run yet, the list comes back empty, and the
     * caller retries through esperarHasta.
     */
    private static List<Polygon> poligonos(Activity mapa) {
        Fragment f = ((FragmentActivity) mapa).getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        List<Polygon> r = new ArrayList<>();
        ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.mapGeo)).getMapAsync(m -> r.addAll(m.getPoligonos()));
        ServidorPruebas.esperarHasta(() -> true);
        return r;
    }
}
