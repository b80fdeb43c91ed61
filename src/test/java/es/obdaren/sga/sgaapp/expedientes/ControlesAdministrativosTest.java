package es.obdaren.sga.sgaapp.expedientes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.obdaren.sga.sgaapp.R;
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
        assertEquals("Retiene el pago", Recorrido.fila(rv, 2, R.id.tvCrtlAdmEfePago));

        // Filtro por efecto en el pago: el combo trae los efectos del expediente y deja sólo el control que retiene.
        shadowOf(controles).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> true);
        Dialog filtro = ((DialogFragment) ((FragmentActivity) controles).getSupportFragmentManager()
                .findFragmentByTag("FILTROCONTROLES")).getDialog();
        Spinner efecto = filtro.getWindow().getDecorView().findViewWithTag("efeEfecto");
        assertEquals("Retiene el pago", efecto.getAdapter().getItem(1));
        efecto.setSelection(1);
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("340", Recorrido.fila(rv, 0, R.id.tvCrtlAdmCodControl));

        // Claves del control elegido
        Activity claves = Recorrido.pulsar(controles, rv.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("2300250013001", Recorrido.fila(claves.findViewById(R.id.includeRvCtrlAdmClaves), 0, R.id.tvCtrlAdmClavesValor));
    }
}
