/*
 * The tests walk from a file's menu to its map screens, using the Navegacion base class for login
 * (usuario), navigation and lookup of maps and map fragments. Each one waits with esperarHasta
 * until the map's polygons or counters reach the expected state, because they are filled
 * asynchronously. They then check points from the WKT, the visible bounds, or the map type. The
 * last test shows that a map type chosen on one map screen carries over to the file's full map.
 */
package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ControlAdministrativoMapSolapeActivity;
import es.obdaren.sga.sgaapp.activities.ControlesAdministrativosActivity;
import es.obdaren.sga.sgaapp.activities.ControlesAdministrativosClavesActivity;
import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** El mapa completo del expediente (recintos del recuadro visible) y el mapa de solape de un control. */
public class MapasExpedienteTest extends Navegacion {

    @Test
    public void mapaDeSolapeDeUnControlAdministrativo() {
        String opcion = "Controles administrativos";
        // It opens file 2300250012345 for the logged-in user with the option named in the menu;
        // the next line presses that option's button.
        Activity menu = Navegacion.menuExpediente(usuario, "2300250012345", opcion);
        Navegacion.boton(menu.getWindow().getDecorView(), opcion).performClick();
        Activity controles = Navegacion.abre(menu, ControlesAdministrativosActivity.class);
        ViewGroup contenedor = controles.findViewById(R.id.expediente_detail_container);
        // Wait until the container holds a RecyclerView and that list has laid out rows, since it
        // loads asynchronously.
        ServidorPruebas.esperarHasta(() -> contenedor.getChildCount() > 0 && ((RecyclerView) contenedor.getChildAt(0)).getChildCount() > 0);
        // Clicks the row whose control code is 4011.
        Navegacion.muestra((RecyclerView) contenedor.getChildAt(0), R.id.tvCrtlAdmCodControl, "4011").performClick();
        Activity claves = Navegacion.abre(controles, ControlesAdministrativosClavesActivity.class);
        // The overlap icon appears only after the claves screen has loaded, so it is waited for
        // before the click.
        ServidorPruebas.esperarHasta(() -> claves.findViewById(R.id.ivCtrlAdmSolape) != null);
        claves.findViewById(R.id.ivCtrlAdmSolape).performClick();

        Activity pantalla = Navegacion.abre(claves, ControlAdministrativoMapSolapeActivity.class);
        // The heading names the parcel that overlaps.
        assertEquals("Solape con el recinto 23-50-0-0-12-46-2", Navegacion.texto(pantalla.getWindow().getDecorView(), R.id.tvCrtlAdmClave));
        GoogleMap mapa = mapa(pantalla, R.id.mapGeo);
        // Recinto, recinto que solapa y zona de solape, con las coordenadas de sus WKT.
        ServidorPruebas.esperarHasta(() -> mapa.getPoligonos().size() == 3);
        // Only the first point of each polygon is collected, and checked with contains, so the
        // order in which the three polygons are added does not matter.
        List<LatLng> primeros = new ArrayList<>();
        for (Polygon p : mapa.getPoligonos()) {
            primeros.add(p.getPoints().get(0));
        }
        // As in the WKT, each pair is written longitude first; LatLng takes latitude first, so
        // -3.789901 37.778398 becomes LatLng(37.778398, -3.789901).
        assertTrue(primeros.contains(new LatLng(37.778398, -3.789901)));
        assertTrue(primeros.contains(new LatLng(37.777591, -3.787402)));
        assertTrue(primeros.contains(new LatLng(37.778538, -3.787477)));
        // The camera framed the overlap: the first point of the overlapping parcel is inside the
        // visible region.
        assertTrue(mapa.getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(37.778398, -3.789901)));
    }

    @Test
    public void mapaCompletoConLosRecintosDelRecuadroVisible() {
        String opcion = "Hacer fotografías";
        Activity menu = Navegacion.menuExpediente(usuario, "2300250012345", opcion);
        Navegacion.boton(menu.getWindow().getDecorView(), opcion).performClick();
        Activity fotos = Navegacion.abre(menu, FotografiasActivity.class);
        RecyclerView listado = fotos.findViewById(R.id.includeRvFotosGeo);
        // The photo listing must hold its 3 photos before the map tab is opened.
        ServidorPruebas.esperarHasta(() -> listado.getAdapter() != null && listado.getAdapter().getItemCount() == 3);

        // Pestaña del mapa: primero con las fotos del listado, cada una en su recinto.
        fotos.findViewById(R.id.tvOpcMapa).performClick();
        GoogleMap mapa = mapa(fotos, R.id.mapCompleto);
        // These 3 photos fall in 2 parcels.
        ServidorPruebas.esperarHasta(() -> mapa.getPoligonos().size() == 2);

        // Origen "mapa": al mover el mapa se cargan los recintos del recuadro visible que tienen fotos.
        View raiz = fotos.getWindow().getDecorView();
        // Switching the load source to the map asks for confirmation. Accepting clears the
        // polygons until a map search runs.
        raiz.findViewById(R.id.cbMapa).performClick();
        Navegacion.aceptaDialogo();
        ServidorPruebas.esperarHasta(() -> mapa.getPoligonos().isEmpty());
        // This switch turns on search as the map moves, so the drag that follows triggers a load
        // of the visible box.
        raiz.findViewById(R.id.swBusquedaMapa).performClick();
        arrastra(fragmentoMapa(fotos, R.id.mapCompleto).getView());
        // Both conditions are awaited together: 2 polygons drawn and the parcel counter showing
        // "2".
        ServidorPruebas.esperarHasta(() -> mapa.getPoligonos().size() == 2 && "2".equals(Navegacion.texto(raiz, R.id.tvNumLdg)));
        assertEquals("MAPA", Navegacion.texto(raiz, R.id.tvOrigenCarga));
        LatLngBounds visible = mapa.getProjection().getVisibleRegion().latLngBounds;
        // Each loaded parcel's first point lies in the visible box the search used.
        for (Polygon p : mapa.getPoligonos()) {
            assertTrue(visible.contains(p.getPoints().get(0)));
        }
    }

    @Test
    public void elMapaCompletoUsaLaCapaElegidaEnOtroMapa() {
        // En el mapa de un recinto el usuario elige la capa "Satélite"...
        Activity menu = Navegacion.menuExpediente(usuario, "2300250012345", "Hacer fotografías");
        // The parcel list is reached from the same menu, under the R.string.recintos entry.
        Activity recintos = Navegacion.recintos(menu, R.string.recintos);
        // Opens the map of parcel 230500001 from its row.
        Navegacion.fila(recintos.findViewById(R.id.includeRvRecintos), R.id.tvIdLdg, "230500001").findViewById(R.id.ivLdgMapa).performClick();
        Activity mapaRecinto = Navegacion.abre(recintos, MapRecintoActivity.class);
        GoogleMap primero = mapa(mapaRecinto, R.id.map);
        ServidorPruebas.esperarHasta(() -> !primero.getPoligonos().isEmpty());
        mapaRecinto.findViewById(R.id.fabMapaCapa).performClick();
        Dialog capas = ShadowDialog.getLatestDialog();
        ((RadioButton) capas.findViewById(R.id.rbCapaSatelite)).setChecked(true);
        ((AlertDialog) capas).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Wait for the layer dialog to close, so that its choice has been applied.
        ServidorPruebas.esperarHasta(() -> !capas.isShowing());
        // 2 is GoogleMap.MAP_TYPE_SATELLITE.
        assertEquals(2, primero.getMapType());

        // ...y el mapa completo del expediente se abre con esa capa.
        Navegacion.boton(menu.getWindow().getDecorView(), "Hacer fotografías").performClick();
        Activity fotos = Navegacion.abre(menu, FotografiasActivity.class);
        fotos.findViewById(R.id.tvOpcMapa).performClick();
        // The full map, opened afterwards from the photos screen, starts as satellite (2) too, so
        // the choice carried over between screens.
        assertEquals(2, mapa(fotos, R.id.mapCompleto).getMapType());
    }

    /** El dedo del usuario arrastra el mapa unos píxeles. */
    private static void arrastra(View vistaMapa) {
        // Every event shares t as its down time; the event times advance in 50 ms steps.
        long t = SystemClock.uptimeMillis();
        // The gesture starts at the center of the map view, so it lands on the map whatever its
        // size.
        float x = vistaMapa.getWidth() / 2f;
        float y = vistaMapa.getHeight() / 2f;
        // Down at the center, then two moves to +30,+20 and +60,+40 pixels, then up at the last
        // point; meta state 0 means no modifier keys.
        vistaMapa.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        vistaMapa.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 30, y + 20, 0));
        vistaMapa.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + 60, y + 40, 0));
        // Up at the point of the last move ends the drag with no jump, leaving the map panned by
        // 60 x 40 pixels.
        vistaMapa.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + 60, y + 40, 0));
    }
}
