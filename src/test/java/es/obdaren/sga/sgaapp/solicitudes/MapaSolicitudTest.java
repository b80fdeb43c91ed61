/*
 * Opens the map of parcel 230500004 of request 912345 and checks that its polygon is drawn from
 * the WKT, reaching the map screen in two ways. The first follows the Intent the parcel list
 * starts. The second takes that Intent, moves the geometry from the .wkt file into the bean,
 * deletes the file and hands the bean over in memory under a uuidRecinto key.
 */
package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.util.List;

/** El mapa de un recinto de la solicitud, con su polígono del WKT (sus fotos: FotoSolicitudTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Pantallas.MOVIL)
public class MapaSolicitudTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void poligonoDelRecinto() throws Exception {
        Activity recintos = pulsaMapaDelRecinto();
        Activity mapa = Pantallas.siguiente(recintos);
        GoogleMap m = Pantallas.mapa(mapa);
        // The polygon is added asynchronously, so the first vertex is read only once a polygon
        // exists.
        ServidorPruebas.esperarHasta(() -> !m.getPoligonos().isEmpty());
        List<LatLng> puntos = m.getPoligonos().get(0).getPoints();
        assertEquals(new LatLng(37.777591, -3.787402), puntos.get(0));
    }

    @Test
    public void elRecintoCompartidoEnMemoriaConservaSuGeometria() throws Exception {
        // El recinto llega en el Intent y también en memoria ("uuidRecinto"), con su WKT y sin fichero .wkt.
        pulsaMapaDelRecinto();
        ServidorPruebas.esperarHasta(() -> true);
        // pulsaMapaDelRecinto leaves the started Intent unread, so it can be taken here and
        // changed before the map screen is opened.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecintoBean recinto = i.getParcelableExtra("idRecinto");
        String fichero = ((ExpedienteBean) i.getParcelableExtra("idExp")).getIdExp() + recinto.getRecCodigo() + ".wkt";
        // The file's WKT is copied into the bean first and the file is then deleted, so the only
        // geometry left is the in-memory one.
        recinto.setWkt(FicheroUtils.leeFichero(fichero));
        FicheroUtils.borraFicheroFile(fichero);
        // The key must match the uuidRecinto extra added on the next line.
        EnvironmentObjects.getInstance().add("recinto-230500004", recinto);
        GoogleMap m = Pantallas.mapa(Pantallas.abrir(i.putExtra("uuidRecinto", "recinto-230500004")));
        ServidorPruebas.esperarHasta(() -> !m.getPoligonos().isEmpty());
        // This is the same first vertex as in the first test, showing that the in-memory bean
        // keeps the geometry.
        assertEquals(new LatLng(37.777591, -3.787402), m.getPoligonos().get(0).getPoints().get(0));
    }

    /** Abre los recintos de la solicitud 912345 y pulsa el mapa del recinto 230500004; devuelve la pantalla de recintos. */
    private Activity pulsaMapaDelRecinto() throws Exception {
        // Does not open the map screen; callers take the started Intent themselves.
        Activity recintos = Pantallas.opcion(Pantallas.menuSolicitud(Pantallas.listaSolicitudes(servidor), "912345"), "Recintos");
        RecyclerView rv = recintos.findViewById(R.id.includeRvRecintos);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null);
        Pantallas.fila(rv, R.id.tvIdLdg, "230500004").findViewById(R.id.ivLdgMapa).performClick();
        return recintos;
    }
}
