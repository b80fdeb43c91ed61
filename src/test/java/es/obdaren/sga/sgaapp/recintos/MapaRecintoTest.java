package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.support.AndroidHost;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Trabajo 5: el mapa del recinto: su polígono desde el WKT, la cámara encuadrándolo, sus fotos como marcadores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MapaRecintoTest {

    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();
    private SgaUserDetails usuario;

    @Before
    public void entra() throws Exception {
        AndroidHost.arranca();
        servidor.apuntarOperador(14);
        usuario = (SgaUserDetails) servidor.iniciarSesion("12345678Z", "K7M2P9Q4").getSerializableExtra("user");
    }

    @Test
    public void poligonoCamaraYFotoDelRecinto() {
        // Un teléfono con almacenamiento y su selector de documentos, y el permiso de leer imágenes ya dado.
        ShadowEnvironment.addExternalDir("emulado");
        ResolveInfo selector = new ResolveInfo();
        selector.activityInfo = new ActivityInfo();
        selector.activityInfo.packageName = "com.android.documentsui";
        selector.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/jpeg"), selector);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity recintos = Navegacion.recintos(usuario, "2300250012345");
        View fila = Navegacion.muestra(recintos.findViewById(R.id.includeRvRecintos), R.id.tvIdLdg, "230500004");
        ServidorPruebas.esperarHasta(() -> "1".equals(Navegacion.texto(fila, R.id.tvLdgNumFotos)));
        fila.findViewById(R.id.ivLdgMapa).performClick();
        Activity pantalla = Navegacion.abre(recintos, MapRecintoActivity.class);

        Fragment mapaRecinto = ((FragmentActivity) pantalla).getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        SupportMapFragment fragmentoMapa = (SupportMapFragment) mapaRecinto.getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] mapa = new GoogleMap[1];
        fragmentoMapa.getMapAsync(m -> mapa[0] = m);
        ServidorPruebas.esperarHasta(() -> mapa[0] != null && !mapa[0].getPoligonos().isEmpty());

        // WKT del recinto: POLYGON((-3.787402 37.777591, -3.784798 37.777652, ...)) -> LatLng(latitud, longitud).
        List<LatLng> puntos = mapa[0].getPoligonos().get(0).getPoints();
        assertEquals(5, puntos.size());
        assertEquals(new LatLng(37.777591, -3.787402), puntos.get(0));
        assertEquals(new LatLng(37.777652, -3.784798), puntos.get(1));
        LatLngBounds visible = mapa[0].getProjection().getVisibleRegion().latLngBounds;
        for (LatLng p : puntos) {
            assertTrue(p + " fuera de " + visible, visible.contains(p));
        }
        assertTrue(mapa[0].getCameraPosition().zoom > 15);

        // Capa de fotografías: la foto del servidor aparece como marcador.
        pantalla.findViewById(R.id.fabMapaCapa).performClick();
        Dialog capas = ShadowDialog.getLatestDialog();
        ((CheckBox) capas.findViewById(R.id.cbCapaFotoGeo)).setChecked(true);
        ((AlertDialog) capas).getButton(Dialog.BUTTON_POSITIVE).performClick();
        View vistaMapa = fragmentoMapa.getView();
        String titulo = "20250915101500_230500004.jpg FOTO-0003";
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
        assertEquals("FOTO-0003.jpg", guardar.getStringExtra(Intent.EXTRA_TITLE));
    }
}
