/*
 * Exercises the farm register flow against the test server: the paged farm list, one farm's menu
 * and each screen it opens, the farm's parcels with detail and map, the photo layer on the map,
 * and a geolocated photo from capture to removal. NavegacionRex provides the steps:
 * listaDelRegistro opens a list, fila gets a row holder and siguiente gives the screen that
 * follows a click. abreDesde chains a menu button click into siguiente. bajaYListaDeNuevo and
 * mensajeDialogo read the outcome of a photo removal. One test installs SombraActividad to capture
 * the up-navigation Intent instead of following it.
 */
package es.obdaren.sga.sgaapp.rex;

import static es.obdaren.sga.sgaapp.rex.NavegacionRex.assertTexto;
import static es.obdaren.sga.sgaapp.rex.NavegacionRex.fila;
import static es.obdaren.sga.sgaapp.rex.NavegacionRex.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.sgarex.MapRecintoExplotacionActivity;
import es.obdaren.sga.sgaapp.fragments.sgarex.MapRecintosExplotacionFragment;
import es.obdaren.sga.sgaapp.support.Dispositivo;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** Explotaciones: inicio -> registro de explotaciones -> lista -> menú de una explotación -> sus pantallas. */
@RunWith(RobolectricTestRunner.class)
public class ExplotacionesRexTest {

    /**
     * JUnit applies this rule around each test, and a new test instance is made per test, so each
     * test gets its own ServidorPruebas.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    /**
     * Holds the list activity; siguiente(lista) reads it after a row click, so it must be set
     * first.
     */
    private Activity lista;

    /**
     * Opens the register list from the R.id.verRegExp entry, stores the activity in lista and
     * returns its recycler view.
     */
    private RecyclerView listaExplotaciones() throws Exception {
        lista = NavegacionRex.listaDelRegistro(servidor, R.id.verRegExp, R.id.recycler_view_explotaciones);
        return lista.findViewById(R.id.recycler_view_explotaciones);
    }

    /** Menú de la explotación ES101950000123, la primera de la lista. */
    private Activity menuExplotacion() throws Exception {
        // The argument listaExplotaciones() runs first and sets lista, so lista is ready when
        // siguiente reads it on the next line; the click goes to the card view inside the row.
        fila(listaExplotaciones(), 0).itemView.findViewById(R.id.cv_explotacion).performClick();
        return siguiente(lista);
    }

    /**
     * Unlike listaExplotaciones, this test enters the register from the app's start screen and
     * assigns lista itself, because siguiente(lista) below needs it.
     */
    @Test
    public void listaLasExplotacionesPorPaginasYAbreElMenuDeUna() throws Exception {
        // sesión abierta desde la pantalla de inicio, con Andalucía
        lista = NavegacionRex.listaDelRegistro(NavegacionRex.inicioDesdeLaApp(servidor), R.id.verRegExp, R.id.recycler_view_explotaciones);
        RecyclerView rv = lista.findViewById(R.id.recycler_view_explotaciones);
        // el servidor da 2 explotaciones por página (config de rex.json); el titular tiene 3
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTexto("ES101950000123", fila(rv, 0).itemView, R.id.tv_codigo_rea_content);
        // al llegar al final de la lista (desplazándola como el dedo: scrollToPosition no avisa a onScrolled si no
        // cambian las filas visibles) pide la página siguiente
        rv.scrollBy(0, 10000);
        // Waits for the scroll's page request to append the third farm to the adapter.
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 3);
        assertTexto("ES101950000124", fila(rv, 1).itemView, R.id.tv_codigo_rea_content);
        // The third row comes from the second page; its code, holder and state are checked as the
        // server returns them.
        View tercera = fila(rv, 2).itemView;
        assertTexto("ES101950000125", tercera, R.id.tv_codigo_rea_content);
        assertTexto("José Antonio Pérez Gil", tercera, R.id.tv_titular_content);
        assertTexto("Baja", tercera, R.id.tv_estado_content);

        // The first farm's card opens its menu, whose header shows the farm code and the holder's
        // NIF.
        fila(rv, 0).itemView.findViewById(R.id.cv_explotacion).performClick();
        Activity menu = siguiente(lista);
        assertTexto("ES101950000123", menu.getWindow().getDecorView(), R.id.tv_cabecera_explotacion);
        assertTexto("87654321X", menu.getWindow().getDecorView(), R.id.tv_cabecera_titular);
        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window.
        assertTrue(menu.findViewById(R.id.btn_edificios_instalaciones).isShown());
    }

    @Test
    public void cadaPantallaDelMenuMuestraLosDatosDeLaExplotacion() throws Exception {
        // All screens below are opened from this one menu activity; abreDesde clicks a button on
        // it each time, so the menu is never rebuilt.
        Activity menu = menuExplotacion();

        Activity titular = abreDesde(menu, R.id.btn_explotaciones_titular);
        assertTexto("José Antonio", titular.getWindow().getDecorView(), R.id.tv_titular_explotacion_nombre);
        assertTexto("japerez@correo.example", titular.getWindow().getDecorView(), R.id.tv_titular_explotacion_mail);
        assertTexto("10200", titular.getWindow().getDecorView(), R.id.tv_titular_explotacion_cod_postal);

        Activity generales = abreDesde(menu, R.id.btn_explotaciones_datos_generales);
        assertTexto("Alta", generales.getWindow().getDecorView(), R.id.tv_datos_generales_explotacion_estado);
        assertTexto("15/06/2008", generales.getWindow().getDecorView(), R.id.tv_datos_generales_explotacion_fec_inscrip);
        // The self-control flag is read from the CheckBox state rather than from text.
        assertTrue(((CheckBox) generales.findViewById(R.id.cb_datos_generales_explotacion_autocontrol)).isChecked());
        assertTexto("Explotación ganadera extensiva",
                fila(generales.findViewById(R.id.recycler_view_datos_generales_explotacion), 0).itemView,
                R.id.item_clasificacion_explotacion_clasificacion);

        Activity actividades = abreDesde(menu, R.id.btn_actividades_secundarias);
        // The agrotourism rows are read only after its expand icon is clicked.
        actividades.findViewById(R.id.ivASAgroturismoExpanCollapse).performClick();
        View agroturismo = fila(actividades.findViewById(R.id.includeASAgroturismo), 0).itemView;
        assertTexto("Alojamiento", agroturismo, R.id.tvValorActividad);
        assertTexto("Casa rural en la explotación", agroturismo, R.id.tvValorServicios);

        Activity asociaciones = abreDesde(menu, R.id.btn_asociaciones_relacionadas);
        assertTexto("Cooperativa Ganadera del Campo de Trujillo",
                fila(asociaciones.findViewById(R.id.asociaciones_explotacion_list), 0).itemView, R.id.tvValorRazonSocial);

        Activity edificios = abreDesde(menu, R.id.btn_edificios_instalaciones);
        RecyclerView rvEdificios = edificios.findViewById(R.id.edificios_explotacion_list);
        // Two buildings are expected; only the first is checked for class and construction year.
        assertEquals(2, rvEdificios.getAdapter().getItemCount());
        assertTexto("Nave ganadera", fila(rvEdificios, 0).itemView, R.id.EdifClase);
        assertTexto("2009", fila(rvEdificios, 0).itemView, R.id.EdifCon);

        Activity maquinas = abreDesde(menu, R.id.btn_maquinaria_equipos);
        RecyclerView rvMaquinas = maquinas.findViewById(R.id.maquinas_explotacion_list);
        // Two machines are expected; only the first is checked for registration and description.
        assertEquals(2, rvMaquinas.getAdapter().getItemCount());
        assertTexto("CC-04512", fila(rvMaquinas, 0).itemView, R.id.MaqInscripcion);
        assertTexto("Tractor", fila(rvMaquinas, 0).itemView, R.id.MaqDescripcion);

        Activity calidad = abreDesde(menu, R.id.btn_regimen_calidad);
        assertTexto("Ternera de Extremadura",
                fila(calidad.findViewById(R.id.calidad_explotacion_list), 0).itemView, R.id.RegimenCalidad);
    }

    @Test
    public void recintosDeLaExplotacionSuDetalleYSuMapa() throws Exception {
        Activity menu = menuExplotacion();
        Activity recintos = abreDesde(menu, R.id.btn_explotaciones_recintos);
        RecyclerView rv = recintos.findViewById(R.id.recycler_view_recintos_explotacion);
        // Waits for any rows in the parcel adapter, then expects exactly three.
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(3, rv.getAdapter().getItemCount());
        View recinto = fila(rv, 0).itemView;
        assertTexto("10-195-0-0-18-12-1", recinto, R.id.tv_explotacion_recinto_sigpac);
        assertTexto("101950001", recinto, R.id.tv_explotacion_id_dgc);

        // The first parcel's detail icon opens its detail screen, checked for area, tenure and the
        // first crop row.
        recinto.findViewById(R.id.iv_ldg_detalle).performClick();
        Activity detalle = siguiente(recintos);
        assertTexto("58.34", detalle.getWindow().getDecorView(), R.id.tv_explotacion_superficie);
        assertTexto("Arrendamiento", detalle.getWindow().getDecorView(), R.id.tv_explotacion_reg_tenencia);
        assertTexto("Pastos permanentes", fila(detalle.findViewById(R.id.recycler_view_recinto_detalle_explotacion), 0).itemView,
                R.id.tv_explotacion_recinto_cultivo_producto);

        // The same row view is clicked again after the detail launch; its image icon opens the
        // map, where poligonos must find exactly one polygon.
        recinto.findViewById(R.id.iv_ldg_imagen).performClick();
        Activity mapa = siguiente(recintos);
        assertTexto("10-195-0-0-18-12-1", mapa.getWindow().getDecorView(), R.id.tv_explotacion_recinto_sigpac);
        assertEquals(1, NavegacionRex.poligonos(mapa).size());
    }

    @Test
    public void laFotoDelServidorDeUnRecintoSinFotosLocalesSeVeEnSuMapa() throws Exception {
        Activity menu = menuExplotacion();
        Activity recintos = abreDesde(menu, R.id.btn_explotaciones_recintos);
        fila(recintos.findViewById(R.id.recycler_view_recintos_explotacion), 0).itemView.findViewById(R.id.iv_ldg_imagen).performClick();
        Activity mapa = siguiente(recintos);
        assertEquals(1, NavegacionRex.poligonos(mapa).size());

        // capa de fotografías: el recinto 101950001 tiene una foto en el servidor y ninguna en el teléfono
        mapa.findViewById(R.id.fabMapaCapa).performClick();
        // The layers dialog is the latest dialog after the FAB click; the photos checkbox has to
        // be visible before it is ticked and accepted.
        android.app.Dialog capas = ShadowDialog.getLatestDialog();
        CheckBox fotos = capas.findViewById(R.id.cbCapaFotoGeo);
        assertTrue(fotos.isShown());
        fotos.setChecked(true);
        ((android.app.AlertDialog) capas).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The map view sits inside the container fragment, found through its child fragment
        // manager under the id map.
        View vistaMapa = ((AppCompatActivity) mapa).getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container)
                .getChildFragmentManager().findFragmentById(R.id.map).getView();
        // The expected text joins the photo file name and the photo code with one space;
        // conDescripcion searches the map view for a visible view whose content description equals
        // it.
        String titulo = "20250512101500_101950001.jpg SGAAPP-FOTO-0006";
        ServidorPruebas.esperarHasta(() -> conDescripcion(vistaMapa, titulo));
    }

    @Test
    public void laFotoDelMapaSigueAlVolverAlMapaYAceptarOtraVezSusCapas() throws Exception {
        Activity menu = menuExplotacion();
        Activity recintos = abreDesde(menu, R.id.btn_explotaciones_recintos);
        fila(recintos.findViewById(R.id.recycler_view_recintos_explotacion), 0).itemView.findViewById(R.id.iv_ldg_imagen).performClick();
        // The activity is built through a controller kept in pantalla so its lifecycle can be
        // driven later; the Intent is the one the image icon launched.
        ActivityController<MapRecintoExplotacionActivity> pantalla =
                Robolectric.buildActivity(MapRecintoExplotacionActivity.class, shadowOf(recintos).getNextStartedActivity()).setup();
        MapRecintoExplotacionActivity mapa = pantalla.get();
        // The fragment is kept so its fotos list can be read after the lifecycle round trip.
        MapRecintosExplotacionFragment fragmento =
                (MapRecintosExplotacionFragment) mapa.getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        View vistaMapa = fragmento.getChildFragmentManager().findFragmentById(R.id.map).getView();
        String titulo = "20250512101500_101950001.jpg SGAAPP-FOTO-0006";
        aceptaCapaDeFotos(mapa);
        ServidorPruebas.esperarHasta(() -> conDescripcion(vistaMapa, titulo));

        // el usuario sale del mapa y vuelve (p. ej. al formulario de la foto), y acepta otra vez las capas: la primera
        // página de fotos se pide de nuevo y el mapa se redibuja con ella
        pantalla.pause().stop().restart().start().resume();
        // After pause, stop, restart, start and resume the layers are accepted again; fotos must
        // then hold exactly one photo, so a second load that appended to the first would fail
        // here.
        aceptaCapaDeFotos(mapa);
        ServidorPruebas.esperarHasta(() -> fragmento.fotos.size() == 1);
        ServidorPruebas.esperarHasta(() -> conDescripcion(vistaMapa, titulo));
    }

    /** Capas del mapa: marca la de fotografías y acepta. */
    private static void aceptaCapaDeFotos(Activity mapa) {
        mapa.findViewById(R.id.fabMapaCapa).performClick();
        android.app.Dialog capas = ShadowDialog.getLatestDialog();
        ((CheckBox) capas.findViewById(R.id.cbCapaFotoGeo)).setChecked(true);
        ((android.app.AlertDialog) capas).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search of the view tree that returns true at the first match. A null content
     * description is compared as an empty string. Visibility is checked only on the candidate
     * view, so children of a hidden group are still searched.
     */
    private static boolean conDescripcion(View v, String descripcion) {
        if (v.getVisibility() == View.VISIBLE && descripcion.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (conDescripcion(((ViewGroup) v).getChildAt(i), descripcion)) return true;
            }
        }
        return false;
    }

    @Test
    public void fotografiasDeLaExplotacionYElDetalleDeUna() throws Exception {
        Activity menu = menuExplotacion();
        Activity fotos = abreDesde(menu, R.id.btn_explotaciones_fotografias_geo);
        RecyclerView rv = fotos.findViewById(R.id.includeRvFotosGeo);
        // Waits only for an adapter to exist, then expects one photo whose parcel code is shown in
        // parentheses.
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        View foto = fila(rv, 0).itemView;
        assertTexto("Instalaciones", foto, R.id.tvDescripcionFotoGeo);
        assertTexto("(101950001)", foto, R.id.tvFotoGeoAsociadaRecCodigo);

        // A second is let pass before clicking the photo row; the same step precedes every
        // photo-row click in this class.
        NavegacionRex.pasaUnSegundo();
        foto.performClick();
        Activity detalle = siguiente(fotos);
        assertTexto("Nave de manejo del ganado", detalle.getWindow().getDecorView(), R.id.tvFotoGeoObservaciones);
        RecyclerView metadatos = detalle.findViewById(R.id.includeRvMetadatos);
        // The photo detail is expected to list four metadata rows.
        assertEquals(4, metadatos.getAdapter().getItemCount());
    }

    @Test
    public void fotoDelServidorSeDaDeBajaDesdeSuDetalle() throws Exception {
        // la única foto de la explotación es del fichero de datos (Instalaciones), no hecha en este teléfono
        Activity menu = menuExplotacion();
        Activity detalle = detalleDeLaPrimeraFoto(menu);
        // The server photo was the only one, so the reopened list must be empty.
        RecyclerView despues = bajaYListaDeNuevo(menu, detalle);
        assertEquals(0, despues.getAdapter().getItemCount());
    }

    @Test
    public void fotoHechaEnUnRecintoSeSubeYSeDaDeBajaDesdeSuDetalle() throws Exception {
        // Dispositivo.prepara is called before the first screen opens, ahead of the camera and
        // position steps below.
        Dispositivo.prepara();
        Activity menu = menuExplotacion();
        Activity recintos = abreDesde(menu, R.id.btn_explotaciones_recintos);
        RecyclerView rv = recintos.findViewById(R.id.recycler_view_recintos_explotacion);
        fila(rv, 0).itemView.findViewById(R.id.iv_ldg_imagen).performClick();
        Activity mapa = siguiente(recintos);

        // The new-photo button on the parcel map opens the photo form; the reason at index 1 is
        // chosen and observations typed before continuing.
        mapa.findViewById(R.id.fabMapNuevaFoto).performClick();
        Activity formulario = siguiente(mapa);
        ((Spinner) formulario.findViewById(R.id.spinnerMotivo)).setSelection(1);
        ((EditText) formulario.findViewById(R.id.observaciones)).setText("Cerca nueva junto al abrevadero");
        ServidorPruebas.esperarHasta(() -> true);
        formulario.findViewById(R.id.continuar).performClick();
        Activity camara = siguiente(formulario);
        // The device position is set after the camera screen opens and before the shot is taken.
        Dispositivo.posicion(39.4612, -5.8795, false);
        ServidorPruebas.esperarHasta(() -> true);
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        Dispositivo.disparaCamara(camara);
        ServidorPruebas.esperarHasta(() -> true);
        Activity aceptar = siguiente(camara);
        Dispositivo.esperaVistaPrevia(aceptar);
        // The latest dialog is kept before the click so the wait below can tell the new
        // confirmation dialog from any older one.
        android.app.Dialog antes = ShadowDialog.getLatestDialog();
        aceptar.findViewById(R.id.ivHacerFoto).performClick();
        // Waits for a different dialog that is showing, then checks its message is the saved-image
        // text.
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != antes && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(aceptar.getString(R.string.texto_imagen_guardada), mensajeDialogo());

        // "No" a otra foto: vuelve al mapa del recinto, con su contorno y la foto contada
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        // Answering No leads back to the parcel map as a new launch, where the local photo count
        // reads 1 and the outline is still drawn.
        Activity mapaOtraVez = siguiente(aceptar);
        assertTexto("1", mapaOtraVez.getWindow().getDecorView(), R.id.tvLdgNumFotosLocalExplotacion);
        assertEquals(1, NavegacionRex.poligonos(mapaOtraVez).size());

        // subida con insertaFotografiaRex: la lista de fotos de la explotación la trae del servidor
        Activity fotos = abreDesde(menu, R.id.btn_explotaciones_fotografias_geo);
        RecyclerView lista = fotos.findViewById(R.id.includeRvFotosGeo);
        // Two photos are expected now, the server one and the uploaded one; the new one is at
        // position 1.
        ServidorPruebas.esperarHasta(() -> lista.getAdapter() != null && lista.getAdapter().getItemCount() == 2);
        NavegacionRex.pasaUnSegundo();
        fila(lista, 1).itemView.performClick();
        Activity detalle = siguiente(fotos);
        assertTexto("Cerca nueva junto al abrevadero", detalle.getWindow().getDecorView(), R.id.tvFotoGeoObservaciones);
        // After the new photo is removed, one photo remains and it is the server one.
        RecyclerView despues = bajaYListaDeNuevo(menu, detalle);
        assertEquals(1, despues.getAdapter().getItemCount());
        assertTexto("Instalaciones", fila(despues, 0).itemView, R.id.tvDescripcionFotoGeo);
    }

    /** Papelera del detalle de una foto: la baja se sincroniza; devuelve la lista de fotos de la explotación abierta de nuevo. */
    private static RecyclerView bajaYListaDeNuevo(Activity menu, Activity detalle) throws Exception {
        // The trash icon removes the photo; the wait is on the detail activity finishing, and only
        // then is the latest dialog's message checked.
        detalle.findViewById(R.id.ivDelete).performClick();
        ServidorPruebas.esperarHasta(() -> detalle.isFinishing());
        assertEquals("La foto se ha dado de baja y se ha sincronizado correctamente", mensajeDialogo());
        // The photo list is opened again from the menu, so its content comes from a fresh load.
        RecyclerView despues = abreDesde(menu, R.id.btn_explotaciones_fotografias_geo).findViewById(R.id.includeRvFotosGeo);
        ServidorPruebas.esperarHasta(() -> despues.getAdapter() != null);
        return despues;
    }

    private static String mensajeDialogo() {
        // Reads the message TextView of the latest dialog through android.R.id.message; with no
        // dialog shown this throws a NullPointerException.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static Activity abreDesde(Activity menu, int boton) throws Exception {
        // Clicks the button on the menu and returns whatever siguiente gives for the screen it
        // opened.
        menu.findViewById(boton).performClick();
        return siguiente(menu);
    }

    @Test
    @Config(shadows = ExplotacionesRexTest.SombraActividad.class)
    public void elBotonArribaDelDetalleDeUnaFotoVuelveALasFotosDeLaExplotacion() throws Exception {
        Activity menu = menuExplotacion();
        Activity detalle = detalleDeLaPrimeraFoto(menu);

        // The home item triggers up navigation; the shadow's navigateUpTo stores the Intent
        // instead of switching screens, and NavegacionRex.abrir opens the parent from it.
        shadowOf(detalle).clickMenuItem(android.R.id.home);
        Activity padre = NavegacionRex.abrir(SombraActividad.arriba);
        // The parent shows the same farm header and its photo list, which means the up Intent
        // carries the farm.
        assertTexto("ES101950000123", padre.getWindow().getDecorView(), R.id.tv_cabecera_explotacion);
        assertTexto("Instalaciones", fila(padre.findViewById(R.id.includeRvFotosGeo), 0).itemView, R.id.tvDescripcionFotoGeo);
    }

    /** Abre las fotos de la explotación desde su menú y el detalle de la primera. */
    private static Activity detalleDeLaPrimeraFoto(Activity menu) throws Exception {
        Activity fotos = abreDesde(menu, R.id.btn_explotaciones_fotografias_geo);
        RecyclerView rv = fotos.findViewById(R.id.includeRvFotosGeo);
        NavegacionRex.pasaUnSegundo();
        // The first row is clicked after the pause so its detail is the launch siguiente reads.
        fila(rv, 0).itemView.performClick();
        return siguiente(fotos);
    }

    /** Como el sistema de un teléfono, recibe el Intent con el que una pantalla vuelve a la de arriba. */
    @Implements(Activity.class)
    public static class SombraActividad extends ShadowActivity {
        /**
         * Static, so it keeps the last up Intent across tests; it is read only right after the
         * navigation that sets it.
         */
        static Intent arriba;

        @Implementation
        protected boolean navigateUpTo(Intent destino) {
            // Records the Intent and returns true, reporting success without starting any
            // activity.
            arriba = destino;
            return true;
        }
    }
}
