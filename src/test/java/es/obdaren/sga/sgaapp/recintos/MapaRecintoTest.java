package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.MapRecintosFragment;
import es.obdaren.sga.sgaapp.support.Dispositivo;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** El mapa del recinto: su polígono desde el WKT, la cámara encuadrándolo, sus fotos como marcadores. */
public class MapaRecintoTest extends Navegacion {

    @Test
    public void poligonoCamaraYFotoDelRecinto() throws Exception {
        // Un teléfono con almacenamiento y su selector de documentos, y el permiso de leer imágenes ya dado.
        Dispositivo.almacenamiento();
        Activity recintos = pulsaMapaDelRecinto();
        Activity pantalla = Navegacion.abre(recintos, MapRecintoActivity.class);

        GoogleMap mapa = mapa(pantalla, R.id.map);
        ServidorPruebas.esperarHasta(() -> !mapa.getPoligonos().isEmpty());

        // WKT del recinto: POLYGON((-3.787402 37.777591, -3.784798 37.777652, ...)) -> LatLng(latitud, longitud).
        List<LatLng> puntos = mapa.getPoligonos().get(0).getPoints();
        assertEquals(5, puntos.size());
        assertEquals(new LatLng(37.777591, -3.787402), puntos.get(0));
        assertEquals(new LatLng(37.777652, -3.784798), puntos.get(1));
        LatLngBounds visible = mapa.getProjection().getVisibleRegion().latLngBounds;
        for (LatLng p : puntos) {
            assertTrue(p + " fuera de " + visible, visible.contains(p));
        }
        assertTrue(mapa.getCameraPosition().zoom > 15);

        // Capa de fotografías: la foto del servidor aparece como marcador.
        aceptaCapaDeFotos(pantalla);
        View vistaMapa = fragmentoMapa(pantalla, R.id.map).getView();
        String titulo = "20250915101500_230500004.jpg SGAAPP-FOTO-0003";
        ServidorPruebas.esperarHasta(() -> Navegacion.busca(vistaMapa, v -> titulo.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) != null);

        // Pulsar el marcador abre su ventana; pulsar la ventana descarga la foto y la ofrece para guardarla.
        Navegacion.busca(vistaMapa, v -> titulo.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        View ventana = Navegacion.busca(vistaMapa, v -> v instanceof TextView && titulo.contentEquals(((TextView) v).getText()));
        ventana.performClick();
        Intent[] elegir = new Intent[1];
        ServidorPruebas.esperarHasta(() -> {
            ShadowActivity.IntentForResult i = shadowOf(pantalla).getNextStartedActivityForResult();
            if (i != null && Intent.ACTION_CHOOSER.equals(i.intent.getAction())) elegir[0] = i.intent;
            return elegir[0] != null;
        });
        Intent guardar = elegir[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, guardar.getAction());
        assertEquals("SGAAPP-FOTO-0003.jpg", guardar.getStringExtra(Intent.EXTRA_TITLE));
    }

    @Test
    public void laFotoDelMapaSigueAlVolverAlMapaYAceptarOtraVezSusCapas() throws Exception {
        Activity recintos = pulsaMapaDelRecinto();
        ActivityController<MapRecintoActivity> pantalla =
                Robolectric.buildActivity(MapRecintoActivity.class, shadowOf(recintos).getNextStartedActivity()).setup();
        GoogleMap mapa = mapa(pantalla.get(), R.id.map);
        ServidorPruebas.esperarHasta(() -> !mapa.getPoligonos().isEmpty());
        View vistaMapa = fragmentoMapa(pantalla.get(), R.id.map).getView();
        String titulo = "20250915101500_230500004.jpg SGAAPP-FOTO-0003";
        aceptaCapaDeFotos(pantalla.get());
        ServidorPruebas.esperarHasta(() -> Navegacion.busca(vistaMapa, v -> titulo.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) != null);

        // El usuario sale del mapa y vuelve, y acepta otra vez las capas: la primera página de fotos se pide de nuevo
        // y el mapa se redibuja con ella.
        pantalla.pause().stop().restart().start().resume();
        aceptaCapaDeFotos(pantalla.get());
        MapRecintosFragment fragmento =
                (MapRecintosFragment) pantalla.get().getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        ServidorPruebas.esperarHasta(() -> fragmento.fotos.size() == 1);
        ServidorPruebas.esperarHasta(() -> Navegacion.busca(vistaMapa, v -> titulo.contentEquals(v.getContentDescription() == null ? "" : v.getContentDescription())) != null);
    }

    /** Lista los recintos del expediente, espera a que la fila del 230500004 cuente su foto y pulsa su mapa. */
    private Activity pulsaMapaDelRecinto() throws Exception {
        Activity recintos = Navegacion.recintos(usuario, "2300250012345");
        View fila = Navegacion.muestra(recintos.findViewById(R.id.includeRvRecintos), R.id.tvIdLdg, "230500004");
        ServidorPruebas.esperarHasta(() -> "1".equals(Navegacion.texto(fila, R.id.tvLdgNumFotos)));
        fila.findViewById(R.id.ivLdgMapa).performClick();
        return recintos;
    }

    /** Capas del mapa: marca la de fotografías y acepta. */
    private static void aceptaCapaDeFotos(Activity pantalla) {
        pantalla.findViewById(R.id.fabMapaCapa).performClick();
        Dialog capas = ShadowDialog.getLatestDialog();
        ((CheckBox) capas.findViewById(R.id.cbCapaFotoGeo)).setChecked(true);
        ((AlertDialog) capas).getButton(Dialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void elRecintoCompartidoEnMemoriaConservaSuGeometria() throws Exception {
        // Quien abre el mapa con el recinto en el Intent y también en memoria ("uuidRecinto") deja en memoria
        // el recinto con su WKT y no escribe el fichero .wkt.
        Activity recintos = pulsaMapaDelRecinto();
        Intent i = shadowOf(recintos).getNextStartedActivity();
        RecintoBean recinto = i.getParcelableExtra("idRecinto");
        String fichero = ((ExpedienteBean) i.getParcelableExtra("idExp")).getIdExp() + recinto.getRecCodigo() + ".wkt";
        recinto.setWkt(FicheroUtils.leeFichero(fichero));
        FicheroUtils.borraFicheroFile(fichero);
        EnvironmentObjects.getInstance().add("recinto-230500004", recinto);
        Activity pantalla = Robolectric.buildActivity(MapRecintoActivity.class, i.putExtra("uuidRecinto", "recinto-230500004")).setup().get();

        GoogleMap mapa = mapa(pantalla, R.id.map);
        ServidorPruebas.esperarHasta(() -> !mapa.getPoligonos().isEmpty());
        assertEquals(new LatLng(37.777591, -3.787402), mapa.getPoligonos().get(0).getPoints().get(0));
    }
}
