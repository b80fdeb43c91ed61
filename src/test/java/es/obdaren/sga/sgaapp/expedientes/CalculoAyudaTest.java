/*
 * Robolectric tests that drive the aid calculation screens against the ServidorPruebas rule. They
 * open an expediente's menu, move to its list of aid lines and then to each line's detail tabs.
 * They also check that cancelling the filter and sort dialogs keeps the earlier choice. One test
 * only checks the Parcel round trip of a crotal bean. The abre and dialogo helpers find dialogs by
 * fragment tag, so a test can tell a newly opened dialog from the one it just closed.
 */
package es.obdaren.sga.sgaapp.expedientes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Parcel;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.AyuPtpprimaEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.AyuPtpprimaEntityIdBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CrotalesGaVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CrotalesGaVEntityIdBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.TipAnimalEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.TipAnimalEntityIdBean;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Cálculo de la ayuda, lista de líneas y detalle con sus pestañas (agrícola, acoplada, ganadera). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CalculoAyudaTest {

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own
     * ServidorPruebas rule.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void lineasYDetalleConPestanas() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        Activity calculos = Recorrido.boton(menu, menu.getString(R.string.calculo_ayuda));
        RecyclerView lineas = Recorrido.contenido(calculos);
        // The third line is the nut line; the filter test below expects this same description
        // after choosing code 205.
        assertEquals("Ayuda asociada a los frutos de cáscara y las algarrobas", Recorrido.fila(lineas, 2, R.id.tvCALinea));

        // Línea agrícola (1): recintos, grupos de pago y retenciones; la primera pestaña con sus recintos.
        Activity basica = Recorrido.pulsar(calculos, lineas.findViewHolderForAdapterPosition(0).itemView);
        // Tab titles are compared in display order, as pestanas collects them.
        assertEquals(Arrays.asList("Recintos", "Grupos de pago", "Retenciones"), pestanas(basica));
        // Page 0 of the detail ViewPager belongs to the Recintos tab; its first row shows the
        // SIGPAC reference of the first recinto.
        assertEquals("23-50-0-0-12-45-1", Recorrido.fila(Recorrido.pagina(basica.findViewById(R.id.vpContainerCalculoAyudaDetalle), 0), 0, R.id.tvRecSigpacAyuPbRec));

        // Línea acoplada (205): la pestaña de grupos de pago.
        Activity acoplada = Recorrido.pulsar(calculos, lineas.findViewHolderForAdapterPosition(2).itemView);
        ((TabLayout) acoplada.findViewById(R.id.tabLayoutCalculoAyudaDetalle)).getTabAt(1).select();
        // Tab 1 is selected before page 1 is read, so Grupos de pago is the current page.
        assertEquals("1", Recorrido.fila(Recorrido.pagina(acoplada.findViewById(R.id.vpContainerCalculoAyudaDetalle), 1), 0, R.id.tvGrupoPagoAyuAcpPag));

        // Línea ganadera (301) de otro titular: crotales en lugar de recintos.
        Activity menu2 = Recorrido.menu(Recorrido.lista(servidor, "87654321X", "R4T8W2N6"), "1000250045678");
        // This list was opened with different login values, so its lines belong to another holder.
        RecyclerView lineas2 = Recorrido.contenido(Recorrido.boton(menu2, menu2.getString(R.string.calculo_ayuda)));
        Recorrido.fila(lineas2, 1, R.id.tvCALinea);
        // The view's context is cast to Activity because the calculation screen on this second
        // path is not kept in a variable.
        Activity ganadera = Recorrido.pulsar((Activity) lineas2.getContext(), lineas2.findViewHolderForAdapterPosition(1).itemView);
        // The livestock line's first page lists crotales, read through the crotal code view rather
        // than the SIGPAC view.
        assertEquals("ES041041203317", Recorrido.fila(Recorrido.pagina(ganadera.findViewById(R.id.vpContainerCalculoAyudaDetalle), 0), 0, R.id.tvCodCrotalAyuAcpGanCro301));
    }

    @Test
    public void cancelarElFiltroDeLineaLoConserva() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        Activity calculos = Recorrido.boton(menu, menu.getString(R.string.calculo_ayuda));
        Recorrido.fila(Recorrido.contenido(calculos), 2, R.id.tvCALinea);

        // Se filtra por la línea de los frutos de cáscara (código 205, cuarta del combo).
        Dialog filtro = abre(calculos, R.id.action_filtrar, "FILTROCALAYUDA", null);
        ((Spinner) filtro.getWindow().getDecorView().findViewWithTag("lnaCodigo")).setSelection(3);
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();

        // Abrir el filtro y cancelarlo no lo cambia: al volver a abrirlo sigue la misma línea.
        filtro = abre(calculos, R.id.action_filtrar, "FILTROCALAYUDA", filtro);
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Reopened after the cancel; the selection is read from the new dialog's spinner.
        filtro = abre(calculos, R.id.action_filtrar, "FILTROCALAYUDA", filtro);
        // getSelectedItem is compared with a String, so the test passes only if the spinner items
        // are the line descriptions themselves.
        assertEquals("Ayuda asociada a los frutos de cáscara y las algarrobas",
                ((Spinner) filtro.getWindow().getDecorView().findViewWithTag("lnaCodigo")).getSelectedItem());
    }

    @Test
    public void cancelarLaOrdenacionLaConserva() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        Activity calculos = Recorrido.boton(menu, menu.getString(R.string.calculo_ayuda));
        Recorrido.fila(Recorrido.contenido(calculos), 2, R.id.tvCALinea);

        // Se ordena por número de proceso, descendente.
        Dialog orden = abre(calculos, R.id.action_ordenar, "ORDENCALAYUDA", null);
        ((Spinner) orden.getWindow().getDecorView().findViewWithTag("ordencampo")).setSelection(1);
        ((Spinner) orden.getWindow().getDecorView().findViewWithTag("ordencriterio")).setSelection(2);
        ((AlertDialog) orden).getButton(Dialog.BUTTON_POSITIVE).performClick();

        // Abrir la ordenación y cancelarla no la cambia.
        orden = abre(calculos, R.id.action_ordenar, "ORDENCALAYUDA", orden);
        ((AlertDialog) orden).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Both spinners are checked on the reopened dialog, so the field and the direction must
        // each keep the value chosen before the cancel.
        orden = abre(calculos, R.id.action_ordenar, "ORDENCALAYUDA", orden);
        assertEquals("Nº Proceso", ((Spinner) orden.getWindow().getDecorView().findViewWithTag("ordencampo")).getSelectedItem());
        assertEquals("Descendente", ((Spinner) orden.getWindow().getDecorView().findViewWithTag("ordencriterio")).getSelectedItem());
    }

    /**
     * Clicks the toolbar menu item through the Robolectric shadow, then waits until the
     * DialogFragment tagged etiqueta holds a Dialog other than anterior. The dialog is looked up
     * again after the wait and returned.
     */
    private static Dialog abre(Activity a, int boton, String etiqueta, Dialog anterior) {
        shadowOf(a).clickMenuItem(boton);
        ServidorPruebas.esperarHasta(() -> dialogo(a, etiqueta) != null && dialogo(a, etiqueta) != anterior);
        return dialogo(a, etiqueta);
    }

    /**
     * Returns null both when no fragment carries the tag and when the fragment has no Dialog yet,
     * so callers treat both cases as not opened.
     */
    private static Dialog dialogo(Activity a, String etiqueta) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(etiqueta);
        return f == null ? null : f.getDialog();
    }

    /** Un crotal cuyas claves (la suya, la del tipo de animal y la de la prima) no traen sus códigos se parcela y vuelve con ellos vacíos. */
    @Test
    public void crotalConClaveIncompletaSeParcela() {
        // Only the crotal string is set on the key. The key's getCamCodigo value, the tipo de
        // animal id and the prima id all stay empty.
        CrotalesGaVEntityIdBean clave = new CrotalesGaVEntityIdBean();
        clave.setApsCrotal("ES041041203317");
        CrotalesGaVEntityBean crotal = new CrotalesGaVEntityBean();
        crotal.setId(clave);
        crotal.setTipAnimalBean(new TipAnimalEntityBean());
        crotal.getTipAnimalBean().setId(new TipAnimalEntityIdBean());
        crotal.setAyuPtpprimaEntity(new AyuPtpprimaEntityBean());
        crotal.getAyuPtpprimaEntity().setId(new AyuPtpprimaEntityIdBean());
        // writeParcelable stores the class name before the fields, so readParcelable can find that
        // class's CREATOR.
        Parcel p = Parcel.obtain();
        p.writeParcelable(crotal, 0);
        // Rewinding to position 0 is needed because, right after writing, the position sits past
        // the data.
        p.setDataPosition(0);
        // The class loader lets readParcelable resolve the app class named in the parcel.
        CrotalesGaVEntityBean leido = p.readParcelable(CrotalesGaVEntityBean.class.getClassLoader());
        assertEquals("ES041041203317", leido.getId().getApsCrotal());
        assertNull(leido.getId().getCamCodigo());
        assertNull(leido.getTipAnimalBean().getId().getAniCodigo());
        assertNull(leido.getAyuPtpprimaEntity().getId().getPmaCodigo());
    }

    /**
     * Collects the tab titles in tab order, so the test checks both the names and their positions.
     */
    private static List<String> pestanas(Activity a) {
        TabLayout t = a.findViewById(R.id.tabLayoutCalculoAyudaDetalle);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) l.add(t.getTabAt(i).getText().toString());
        return l;
    }
}
