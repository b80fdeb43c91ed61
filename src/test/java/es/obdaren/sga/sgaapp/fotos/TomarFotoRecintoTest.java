/*
 * Exercises the newer camera flow for plot 230500001, using the Campo fixture. One test takes a
 * photo inside the plot and checks the upload and the Realm record with its server id, notes and
 * GPS metadata. It also checks the EXIF position in the stored JPEG, and the map's local photo
 * count after declining another photo. One test checks that a mocked position blocks the shot and
 * sets the static CameraFragment.ubicacionFalsa flag until a real position arrives. The last
 * destroys the camera screen while the system camera is in front and shows that the result still
 * reaches the recreated screen.
 */
package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.MetadatoFotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.fragments.CameraFragment;
import es.obdaren.sga.sgaapp.support.Dispositivo;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.camera.CameraNewActivity;
import es.obdaren.sga.sgaapp.util.location.GpsUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TomarFotoRecintoTest {
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void fotoDelRecintoQuedaEnLaColaSubidaYCuentaEnElMapa() throws Exception {
        Campo campo = new Campo(servidor);
        // fotografia returns the accept screen with the result dialog already showing.
        CameraNewActivity aceptar = campo.fotografia("Olivar en envero");

        // Subida: el aviso lo dice y la cola la guarda sincronizada, con su id del servidor, sus datos y sus EXIF GPS
        assertEquals(aceptar.getString(R.string.texto_imagen_guardada), Campo.mensajeDialogo());
        ArrayList<FotoRealm> cola = new RealmDB(aceptar).getFotosLocales(campo.exp.getIdExp(), campo.rec.getRecCodigo());
        // One record for this file and plot: the photo just taken.
        assertEquals(1, cola.size());
        FotoRealm foto = cola.get(0);
        assertEquals("S", foto.getSincronizada());
        assertTrue(foto.getIdCloud().startsWith("FOTO-"));
        assertEquals("Olivar en envero", foto.getObservaciones());
        // Compared against GpsUtil.convert applied to the same latitude rather than a literal, so
        // the test follows whatever format that method gives.
        assertEquals(GpsUtil.convert(37.7812), metadato(foto, "GPSLatitude"));
        // The negative longitude gives the West reference.
        assertEquals("W", metadato(foto, "GPSLongitudeRef"));
        byte[] jpeg = Base64.decode(FicheroUtils.leeFichero(foto.getNombreIdLocal()), Base64.DEFAULT);
        double[] latLon = new ExifInterface(new ByteArrayInputStream(jpeg)).getLatLong();
        // A tolerance of 1e-5 degrees absorbs rounding in the degrees, minutes and seconds
        // rationals that EXIF stores.
        assertEquals(37.7812, latLon[0], 1e-5);
        assertEquals(-3.7930, latLon[1], 1e-5);

        // "No" a otra foto: vuelve al mapa del recinto, que cuenta la foto hecha en el dispositivo
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        Activity mapa = Campo.siguiente(aceptar, MapRecintoActivity.class);
        // The count appears only after the map loads it, so the test waits for the text "1".
        ServidorPruebas.esperarHasta(() -> "1".contentEquals(((TextView) mapa.findViewById(R.id.tvLdgNumFotosLocal)).getText()));
    }

    @Test
    public void ubicacionSimuladaNoDejaHacerLaFoto() throws Exception {
        Campo campo = new Campo(servidor);
        CameraNewActivity camara = campo.aLaCamara(campo.abreFormulario(), "");

        // Same coordinates as the other tests, but true marks the position as mocked.
        Dispositivo.posicion(37.7812, -3.7930, true);
        ServidorPruebas.esperarHasta(() -> true);
        // The location label shows the mocked-position text before any shot is tried.
        assertEquals(camara.getString(R.string.ubicacion_falsa), ((TextView) camara.findViewById(R.id.tvCameraUbicacion)).getText().toString());
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        assertEquals(camara.getString(R.string.ubicacion_falsa), Campo.mensajeDialogo());
        // No activity was started, so the shot was refused.
        assertNull(shadowOf(camara).peekNextStartedActivity());
        // El aviso queda para las pantallas que abren la cámara (mapa del recinto) hasta que llega una posición real
        assertTrue(CameraFragment.ubicacionFalsa);
        // A real position at the same coordinates clears the flag; being static, it is shared by
        // every screen until then.
        Dispositivo.posicion(37.7812, -3.7930, false);
        ServidorPruebas.esperarHasta(() -> true);
        assertFalse(CameraFragment.ubicacionFalsa);
    }

    @Test
    public void laFotoLlegaAunqueLaPantallaSeRehagaConLaCamaraDelante() throws Exception {
        Campo campo = new Campo(servidor);
        Activity formulario = campo.abreFormulario();
        ((Spinner) formulario.findViewById(R.id.spinnerMotivo)).setSelection(1);
        ServidorPruebas.esperarHasta(() -> true);
        // Notes are left empty here; only the reason spinner is set before continuing.
        formulario.findViewById(R.id.continuar).performClick();
        ActivityController<CameraNewActivity> camara =
                Robolectric.buildActivity(CameraNewActivity.class, shadowOf(formulario).getNextStartedActivity()).setup();
        Dispositivo.posicion(37.7812, -3.7930, false);
        ServidorPruebas.esperarHasta(() -> true);
        camara.get().findViewById(R.id.btnCameraHacerFoto).performClick();
        // The request code of the camera Intent is kept so the result can be handed by hand to the
        // recreated screen.
        int peticion = shadowOf(camara.get()).peekNextStartedActivityForResult().requestCode;

        // Con la cámara del sistema delante, Android rehace la pantalla (un giro, o la falta de memoria): guarda su
        // estado y la destruye; la cámara escribe la foto, que llega a la pantalla nueva antes de que vuelva al frente
        Bundle estado = new Bundle();
        // The order of a real recreation: the state is saved before destroy, so the new instance
        // can restore what it needs for the pending photo.
        camara.pause().stop().saveInstanceState(estado).destroy();
        // The capture is written while no camera screen is alive, as when the system camera writes
        // its file.
        Dispositivo.disparaCamara(camara.get());
        // Same Intent and saved Bundle; create, restore and postCreate follow the steps Android
        // takes when it rebuilds a screen.
        ActivityController<CameraNewActivity> rehecha = Robolectric.buildActivity(CameraNewActivity.class, camara.getIntent())
                .create(estado).start().restoreInstanceState(estado).postCreate(estado);
        // The result arrives before resume, the order described above.
        shadowOf(rehecha.get()).callOnActivityResult(peticion, Activity.RESULT_OK, null);
        rehecha.resume();

        CameraNewActivity aceptar = Campo.siguiente(rehecha.get(), CameraNewActivity.class);
        Dispositivo.esperaVistaPrevia(aceptar);
        // The accept screen shows the latitude set before the recreation, so the position was
        // carried over.
        assertEquals("37.7812", ((TextView) aceptar.findViewById(R.id.latitud)).getText().toString());
    }

    /**
     * Returns the value of the first metadata entry with this name, or null when none matches.
     */
    private static String metadato(FotoRealm foto, String nombre) {
        for (MetadatoFotoRealm m : foto.getMetadatos()) {
            if (nombre.equals(m.getMetadato())) return m.getMetadatoValor();
        }
        return null;
    }
}
