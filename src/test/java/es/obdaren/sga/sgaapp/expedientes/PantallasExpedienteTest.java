/*
 * Opens each data screen of several kinds of expediente through the same path a user takes in
 * Recorrido (login, list, menu, button) and checks one value per screen against the server data.
 * Tabbed screens are read through the first child of their ViewPager once it has an adapter and
 * pages. Single-list screens are read through Recorrido.contenido. Other tests build tab fragments
 * with newInstance, place them over an already open screen with enPantalla, and check that they
 * show only the beans they were given. One test checks that the home menu item of the
 * unavailable-option screen starts the user's home screen.
 */
package es.obdaren.sga.sgaapp.expedientes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.OpcionNoDisponibleActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.beans.AyuVdereutilPbIntBean;
import es.obdaren.sga.sgaapp.beans.CumplimientoBceBean;
import es.obdaren.sga.sgaapp.beans.DerechosPBDeclaradosBean;
import es.obdaren.sga.sgaapp.beans.DerechosPBResumenBean;
import es.obdaren.sga.sgaapp.beans.DerechosPBUtilizadosBean;
import es.obdaren.sga.sgaapp.beans.GstDderechospbBean;
import es.obdaren.sga.sgaapp.beans.RegionPorNifDTOBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;
import es.obdaren.sga.sgaapp.fragments.CumplimientoBcamFragment;
import es.obdaren.sga.sgaapp.fragments.CumplimientoEcoRregFragment;
import es.obdaren.sga.sgaapp.fragments.DerechosPbDeclaradosFragment;
import es.obdaren.sga.sgaapp.fragments.DerechosPbResumenFragment;
import es.obdaren.sga.sgaapp.fragments.DerechosPbUtilizadosFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenSuperficieFragment;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/**
 * Cada pantalla de datos de un expediente, abierta desde su botón del menú, muestra los datos del
 * servidor (stubs/server/data) para ese expediente. Una comprobación por pantalla.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PantallasExpedienteTest {

    /**
     * The rule gives each test its own server. Recorrido.lista logs in against it before any
     * screen is opened.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void pantallasDeDatosDeCadaTipoDeExpediente() throws Exception {
        // One login and one list activity serve every expediente below. Recorrido.menu searches
        // that same list again for each number and waits for more rows when the number is not
        // loaded yet.
        Activity lista = Recorrido.lista(servidor);

        // Solicitud única 2025
        Activity menu = Recorrido.menu(lista, "2300250012345");
        Activity dg = Recorrido.boton(menu, menu.getString(R.string.datos_generales));
        assertEquals("María Jesús", Recorrido.texto(dg, R.id.tvSolicitante));
        // Line detail is reached from a link on the general-data screen, not from the menu. Row 3
        // of the first tab is the fourth line.
        Activity lineas = Recorrido.pulsar(dg, dg.findViewById(R.id.tvDetalleLineas));
        assertEquals("- Ayuda asociada al olivar con dificultades específicas", Recorrido.fila(lista(lineas, R.id.vpContainerAyudasLineas), 3, R.id.tvLnaDesc));
        // Every later boton call clicks on the same menu activity. pulsar takes that activity's
        // next started intent, so each screen opens in turn while the earlier ones stay open.
        Activity resumen = Recorrido.boton(menu, menu.getString(R.string.resumen));
        assertEquals("Almendro", Recorrido.fila(lista(resumen, R.id.vpContainerResumen), 1, R.id.tvSupPrdDesc));
        Activity derechos = Recorrido.boton(menu, menu.getString(R.string.derechos));
        assertEquals("ES-23-2015-481200", Recorrido.fila(lista(derechos, R.id.vpContainerDerechosPv), 0, R.id.tvDpbSolCodDrch));
        Activity activo = Recorrido.boton(menu, menu.getString(R.string.agriactivo));
        // textoCargado waits until the view exists and shows some text. It serves screens whose
        // fields fill in only after their response arrives.
        assertEquals("Cumple la condición de agricultor activo", Recorrido.textoCargado(activo, R.id.tvValorObservacionesDatosAdicionalesAA));
        Activity carga = Recorrido.boton(menu, menu.getString(R.string.carga_ganadera_label));
        // The value is compared as text, so "0.35" also checks the number's formatting.
        assertEquals("0.35", Recorrido.textoCargado(carga, R.id.tvCargaGanaderaAyudas));
        Activity adicionales = Recorrido.boton(menu, menu.getString(R.string.datos_adicionales_label));
        // The section's list is read only after its expand/collapse icon has been clicked.
        adicionales.findViewById(R.id.ivDatAdicExpExponesExpanCollapse).performClick();
        assertEquals("Autoriza la consulta de datos a otras Administraciones",
                Recorrido.fila(adicionales.findViewById(R.id.includeDatAdicExpExpones), 0, R.id.tvDatoAdicionalExpDesc));
        Activity bcam = Recorrido.boton(menu, menu.getString(R.string.BCAMs_Ecorregimenes));
        assertEquals("Mantenimiento de pastos permanentes", Recorrido.fila(lista(bcam, R.id.vpContainerBCAMs), 0, R.id.tvBCAMsCalculo));

        // Solicitud única 2022: la caracterización de pagos verdes sólo se ofrece en esa campaña
        Activity menu2022 = Recorrido.menu(lista, "2300220008765");
        Activity cpv = Recorrido.boton(menu2022, menu2022.getString(R.string.caracterizapv));
        assertEquals("Cubierta vegetal en cultivos leñosos", Recorrido.textoCargado(cpv, R.id.tvPraDescripcionPractica1));

        // Alegación SIGPAC
        Activity menuAleg = Recorrido.menu(lista, "2300250012499");
        Activity resAleg = Recorrido.boton(menuAleg, menuAleg.getString(R.string.resumen_alegaciones));
        // The allegation screens have no pager. Their lists are included views found by id, and
        // row 1 is the second allegation.
        assertEquals("Cambio de límites", Recorrido.fila(resAleg.findViewById(R.id.includeRvResumenAlegSP), 1, R.id.tvAlegSPDesc));
        Activity estado = Recorrido.boton(menuAleg, menuAleg.getString(R.string.estado_alegaciones_sigpac));
        assertEquals("En estudio", Recorrido.fila(estado.findViewById(R.id.includeRvEstadoAlegSP), 0, R.id.tv_estado_actual));

        // Pastos comunales
        Activity menuPastos = Recorrido.menu(lista, "2300250012510");
        Activity resPastos = Recorrido.boton(menuPastos, menuPastos.getString(R.string.resumen_pastos_comunales));
        // contenido waits for the detail container to hold its fragment and casts that fragment's
        // view to a list.
        assertEquals("ES101950000900", Recorrido.fila(Recorrido.contenido(resPastos), 0, R.id.tvCodREGA));
        Activity benefPastos = Recorrido.boton(menuPastos, menuPastos.getString(R.string.benef_pastos));
        assertEquals("87654321X", Recorrido.fila(Recorrido.contenido(benefPastos), 0, R.id.tvBenefPcCifNif));

        // Dehesas comunales
        Activity menuDehesas = Recorrido.menu(lista, "2300250012521");
        Activity resDehesas = Recorrido.boton(menuDehesas, menuDehesas.getString(R.string.resumen_dehesas_comunales));
        assertEquals("Dehesa Boyal de Trujillo", Recorrido.fila(Recorrido.contenido(resDehesas), 0, R.id.tvDehesaComunalRef));
        Activity benefDehesas = Recorrido.boton(menuDehesas, menuDehesas.getString(R.string.benef_dehesas));
        // Row 1 is the second beneficiary of the dehesa.
        assertEquals("44556677H", Recorrido.fila(Recorrido.contenido(benefDehesas), 1, R.id.tvBenefDhCifNif));
    }

    /** Sin derechos utilizados, al elegir su pestaña se recargan y la pantalla sigue en esa pestaña cuando llega la respuesta. */
    @Test
    public void derechosSiguenEnLaPestanaElegidaTrasRecargarla() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300240010987");
        Activity derechos = Recorrido.boton(menu, menu.getString(R.string.derechos));
        ViewPager vp = derechos.findViewById(R.id.vpContainerDerechosPv);
        // Waiting for the adapter makes sure the pager holds its pages before tab 1 (the second
        // tab) is selected.
        ServidorPruebas.esperarHasta(() -> vp.getAdapter() != null);
        ((TabLayout) derechos.findViewById(R.id.tabLayoutDerechosPb)).getTabAt(1).select();
        // The progress indicator going to GONE marks that the reload's response has been handled.
        // Only then does the check show that the pager is still on index 1.
        ServidorPruebas.esperarHasta(() -> derechos.findViewById(R.id.recintos_progress).getVisibility() == View.GONE);
        assertEquals(1, vp.getCurrentItem());
    }

    /** Lista de la primera pestaña de una pantalla con pestañas, cuando ya está puesta. */
    private static RecyclerView lista(Activity a, int idPaginador) {
        ViewPager vp = a.findViewById(idPaginador);
        // Both conditions are needed because the pager adds its page views after the adapter is
        // set. Until then, getChildAt(0) has no view to return.
        ServidorPruebas.esperarHasta(() -> vp.getAdapter() != null && vp.getChildCount() > 0);
        // The cast requires the first attached page view to be the list itself.
        return (RecyclerView) vp.getChildAt(0);
    }

    /** La pantalla de opción no disponible atiende su menú: "inicio" vuelve a la pantalla de inicio del usuario. */
    @Test
    public void opcionNoDisponibleTieneMenu() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        // The screen is built straight from an intent that carries the menu's extras, so it gets
        // the same expediente data without going through a menu button.
        Activity opcion = Recorrido.abrir(new Intent(menu, OpcionNoDisponibleActivity.class).putExtras(menu.getIntent()));
        shadowOf(opcion).clickMenuItem(R.id.action_home_expedientes);
        Intent inicio = shadowOf(opcion).getNextStartedActivity();
        // If the menu item starts nothing, the comparison is made against null. The test then
        // fails with the expected class name in its message.
        assertEquals(UserInfoActivity.class.getName(), inicio == null ? null : inicio.getComponent().getClassName());
    }

    /** Una pestaña de superficies creada con newInstance muestra las superficies que recibe. */
    @Test
    public void superficiesDadasANewInstance() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        // The resumen screen is opened only to host the fragment. The cast gives access to its
        // support fragment manager.
        FragmentActivity resumen = (FragmentActivity) Recorrido.boton(menu, menu.getString(R.string.resumen));
        Fragment f = ResumenSuperficieFragment.newInstance(new SuperficieBean[]{new SuperficieBean("Pago básico", "Almendro", "1,20", "1,10", "1,00")});
        // With a one-element array, row 0 must show that bean's "Almendro" and not the server's
        // data behind it.
        assertEquals("Almendro", Recorrido.fila(enPantalla(resumen, f), 0, R.id.tvSupPrdDesc));
    }

    /** Las pestañas de BCAM y de ecorregímenes creadas con newInstance muestran los cumplimientos que reciben. */
    @Test
    public void cumplimientosDadosANewInstance() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        FragmentActivity bcam = (FragmentActivity) Recorrido.boton(menu, menu.getString(R.string.BCAMs_Ecorregimenes));
        CumplimientoBceBean cumplimiento = new CumplimientoBceBean();
        cumplimiento.setCbeDescripcion("Rotación de cultivos");
        cumplimiento.setBceObligado("true");
        CumplimientoBceBean[] cumplimientos = {cumplimiento};
        // The same one-element array feeds both fragments. Row 0 of each list must show the same
        // description, each under its own view id.
        assertEquals("Rotación de cultivos", Recorrido.fila(enPantalla(bcam, CumplimientoBcamFragment.newInstance(cumplimientos)), 0, R.id.tvBCAMsCalculo));
        assertEquals("Rotación de cultivos", Recorrido.fila(enPantalla(bcam, CumplimientoEcoRregFragment.newInstance(cumplimientos)), 0, R.id.tvEcorregimenesCalculo));
    }

    /** Las pestañas de derechos (declarados, utilizados, resumen) creadas con newInstance muestran lo que reciben. */
    @Test
    public void derechosDadosANewInstance() throws Exception {
        Activity menu = Recorrido.menu(Recorrido.lista(servidor), "2300250012345");
        FragmentActivity derechos = (FragmentActivity) Recorrido.boton(menu, menu.getString(R.string.derechos));
        GstDderechospbBean declarado = new GstDderechospbBean();
        declarado.setDpbIdderecho("ES-23-2015-000001");
        declarado.setDpbSolicita(true);
        declarado.setDpbSolicitaAdm(1);
        DerechosPBDeclaradosBean declarados = new DerechosPBDeclaradosBean();
        declarados.setDerechos(Arrays.asList(declarado));
        // Each of the three fragments gets a one-item bean, and row 0 must show that item's code
        // under the fragment's own view id.
        assertEquals("ES-23-2015-000001", Recorrido.fila(enPantalla(derechos, DerechosPbDeclaradosFragment.newInstance(declarados)), 0, R.id.tvDpbSolCodDrch));
        AyuVdereutilPbIntBean utilizado = new AyuVdereutilPbIntBean();
        utilizado.setDpbCodigo("ES-23-2015-000002");
        DerechosPBUtilizadosBean utilizados = new DerechosPBUtilizadosBean();
        utilizados.setDerechos(Arrays.asList(utilizado));
        assertEquals("ES-23-2015-000002", Recorrido.fila(enPantalla(derechos, DerechosPbUtilizadosFragment.newInstance(utilizados)), 0, R.id.tvDpbUtiCodDrch));
        RegionPorNifDTOBean region = new RegionPorNifDTOBean();
        region.setRegCodigo("0203");
        DerechosPBResumenBean resumen = new DerechosPBResumenBean();
        resumen.setResumen(Arrays.asList(region));
        assertEquals("0203", Recorrido.fila(enPantalla(derechos, DerechosPbResumenFragment.newInstance(resumen)), 0, R.id.tvDpbResRegion));
    }

    /** Pone el fragmento sobre la pantalla y devuelve su vista, que es una lista. */
    private static RecyclerView enPantalla(FragmentActivity pantalla, Fragment f) {
        // commitNow runs the add synchronously, so the fragment's view exists on the next line.
        // The fragment goes into the activity's content root next to the screen that is already
        // shown.
        pantalla.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The cast requires the fragment's root view to be the list itself.
        return (RecyclerView) f.getView();
    }
}
