package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.List;

/** El mapa de un recinto de la solicitud, con su polígono del WKT (sus fotos: FotoSolicitudTest). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Pantallas.MOVIL)
public class MapaSolicitudTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void poligonoDelRecinto() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        Activity recintos = Pantallas.opcion(Pantallas.menuSolicitud(lista, "912345"), "Recintos");
        RecyclerView rv = recintos.findViewById(R.id.includeRvRecintos);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null);
        Pantallas.fila(rv, R.id.tvIdLdg, "230500004").findViewById(R.id.ivLdgMapa).performClick();
        Activity mapa = Pantallas.siguiente(recintos);
        GoogleMap m = Pantallas.mapa(mapa);
        ServidorPruebas.esperarHasta(() -> !m.getPoligonos().isEmpty());
        List<LatLng> puntos = m.getPoligonos().get(0).getPoints();
        assertEquals(new LatLng(37.777591, -3.787402), puntos.get(0));
    }
}
