package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.ExpedientesTodosRestClient750;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.camera.CameraNewActivity;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import android.content.DialogInterface;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.fragments.CameraFragment;
import es.obdaren.sga.sgaapp.db.realm.MetadatoFotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.util.location.GpsUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TomarFotoRecintoTest {
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    private SgaUserDetails user;
    private ExpedienteBean exp;
    private RecintoBean rec;

    /** Mapa del recinto 230500001 del expediente 2300250012345, abierto como lo abre el listado de recintos. */
    private Activity abreMapaRecinto() throws Exception {
        Dispositivo.prepara();
        servidor.apuntarOperador(14);
        user = (SgaUserDetails) servidor.iniciarSesion("12345678Z", "K7M2P9Q4").getSerializableExtra("user");
        exp = null;
        for (ExpedienteBean e : new RetrofitUtil<ExpedientesTodosRestClient750>(user.getUrlDestino(), ExpedientesTodosRestClient750.class)
                .getClient().getData(user.getCookieHeader(), "0", new HashMap<>()).execute().body().getListaExpedientes()) {
            if ("2300250012345".equals(e.getSolNumexp())) exp = e;
        }
        rec = new RetrofitUtil<DatosAlfanumericosTodosRestClient>(user.getUrlDestino(), DatosAlfanumericosTodosRestClient.class)
                .getClient().getData(user.getCookieHeader(), "2025", "1", "2300250012345", "0", new HashMap<>()).execute().body().getRecintos().get(0);
        FicheroUtils.escribeFichero(exp.getIdExp() + rec.getRecCodigo() + ".wkt", rec.getWkt());
        rec.setWkt("");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FormularioNewActivity.class);
        i.putExtra("idExp", exp);
        i.putExtra("user", user);
        i.putExtra("idRecinto", rec);
        org.robolectric.android.controller.ActivityController<FormularioNewActivity> c = Robolectric.buildActivity(FormularioNewActivity.class, i);
        c.get().setTheme(R.style.AppTheme_NoActionBar);
        return c.setup().get();
    }

    private static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent i = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(clase, i).setup().get();
    }

    @Test
    public void fotoDelRecintoQuedaEnLaColaSubidaYCuentaEnElMapa() throws Exception {
        Activity formulario = abreMapaRecinto();
        ((Spinner) formulario.findViewById(R.id.spinnerMotivo)).setSelection(1);
        ((EditText) formulario.findViewById(R.id.observaciones)).setText("Olivar en envero");
        ServidorPruebas.esperarHasta(() -> true);
        formulario.findViewById(R.id.continuar).performClick();

        CameraNewActivity camara = siguiente(formulario, CameraNewActivity.class);
        Dispositivo.posicion(37.7812, -3.7930, false);
        ServidorPruebas.esperarHasta(() -> true);
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        Dispositivo.disparaCamara(camara);
        ServidorPruebas.esperarHasta(() -> true);

        CameraNewActivity aceptar = siguiente(camara, CameraNewActivity.class);
        ServidorPruebas.esperarHasta(() -> ((TextView) aceptar.findViewById(R.id.latitud)).length() > 0);
        assertEquals("37.7812", ((TextView) aceptar.findViewById(R.id.latitud)).getText().toString());
        aceptar.findViewById(R.id.ivHacerFoto).performClick();
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // La foto se ha subido: el diálogo lo dice y la cola la guarda sincronizada, con su id del servidor
        assertEquals(aceptar.getString(R.string.texto_imagen_guardada), mensajeDialogo());
        ArrayList<FotoRealm> cola = new RealmDB(aceptar).getFotosLocales(exp.getIdExp(), rec.getRecCodigo());
        assertEquals(1, cola.size());
        FotoRealm foto = cola.get(0);
        assertEquals("S", foto.getSincronizada());
        assertTrue(foto.getIdCloud().startsWith("FOTO-"));
        assertEquals("Olivar en envero", foto.getObservaciones());
        assertEquals(GpsUtil.convert(37.7812), metadato(foto, "GPSLatitude"));
        assertEquals("W", metadato(foto, "GPSLongitudeRef"));
        // La imagen guardada lleva las etiquetas GPS en su EXIF
        byte[] jpeg = Base64.decode(FicheroUtils.leeFichero(foto.getNombreIdLocal()), Base64.DEFAULT);
        double[] latLon = new ExifInterface(new ByteArrayInputStream(jpeg)).getLatLong();
        assertEquals(37.7812, latLon[0], 1e-5);
        assertEquals(-3.7930, latLon[1], 1e-5);

        // "No" a otra foto: vuelve al mapa del recinto, que cuenta ya una foto en el dispositivo
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        Intent aMapa = shadowOf(aceptar).getNextStartedActivity();
        assertEquals(MapRecintoActivity.class.getName(), aMapa.getComponent().getClassName());
    }

    @Test
    public void ubicacionSimuladaNoDejaHacerLaFoto() throws Exception {
        Activity formulario = abreMapaRecinto();
        ((Spinner) formulario.findViewById(R.id.spinnerMotivo)).setSelection(1);
        ServidorPruebas.esperarHasta(() -> true);
        formulario.findViewById(R.id.continuar).performClick();
        CameraNewActivity camara = siguiente(formulario, CameraNewActivity.class);

        Dispositivo.posicion(37.7812, -3.7930, true);
        ServidorPruebas.esperarHasta(() -> true);
        assertEquals(camara.getString(R.string.ubicacion_falsa), ((TextView) camara.findViewById(R.id.tvCameraUbicacion)).getText().toString());
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        assertEquals(camara.getString(R.string.ubicacion_falsa), mensajeDialogo());
        assertNull(shadowOf(camara).peekNextStartedActivity());
        // El aviso queda para las pantallas que abren la cámara (mapa del recinto) hasta que llega una posición real
        assertTrue(CameraFragment.ubicacionFalsa);
        Dispositivo.posicion(37.7812, -3.7930, false);
        ServidorPruebas.esperarHasta(() -> true);
        assertFalse(CameraFragment.ubicacionFalsa);
    }

    private static String metadato(FotoRealm foto, String nombre) {
        for (MetadatoFotoRealm m : foto.getMetadatos()) {
            if (nombre.equals(m.getMetadato())) return m.getMetadatoValor();
        }
        return null;
    }

    private static String mensajeDialogo() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
