/*
 * Drives the older CameraActivity through Robolectric against the test server rule. Each test
 * builds the shared Campo fixture and gives the camera an Intent for the plot plus the form's
 * extras. It takes a photo through haceFoto, then works the AcceptPhotoActivity that the camera
 * starts. One test checks the saved message and that the local Realm record is marked
 * synchronized. The other rebuilds the accept screen in landscape before saving, then checks that
 * the stored file still decodes to some bytes.
 */
package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Base64;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.AcceptPhotoActivity;
import es.obdaren.sga.sgaapp.activities.CameraActivity;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.support.Dispositivo;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** La cámara de la versión 5.1.0 (CameraActivity), con el Intent que le prepara el formulario de la foto. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CamaraAnteriorTest {
    /**
     * A new ServidorPruebas for each test, as a JUnit rule; Campo receives it to log in and to
     * fetch the file and the plot.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void fotoConLaCamara510SeAceptaYSube() throws Exception {
        Campo campo = new Campo(servidor);
        Intent i = campo.intentDelRecinto(CameraActivity.class);
        i.putExtra("motivo", "Declaración de cultivo");
        i.putExtra("observaciones", "Con la 5.1.0");
        // numFotografias and codTipoFoto are set to 0 only in this test; the rotation test leaves
        // them out and still reaches a saved photo.
        i.putExtra("numFotografias", 0);
        i.putExtra("codTipoFoto", 0);
        CameraActivity camara = haceFoto(i);

        Activity aceptar = Campo.siguiente(camara, AcceptPhotoActivity.class);
        Dispositivo.esperaVistaPrevia(aceptar);
        aceptar.findViewById(R.id.ivHacerFoto).performClick();
        // Saving and uploading finish after the click, so the test waits until a dialog is showing
        // before it reads its message.
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(aceptar.getString(R.string.texto_imagen_guardada), Campo.mensajeDialogo());
        // get(0) takes the first local photo for this file and plot, the one just taken; "S" is
        // the synchronized mark the upload leaves.
        assertEquals("S", new RealmDB(aceptar).getFotosLocales(campo.exp.getIdExp(), campo.rec.getRecCodigo()).get(0).getSincronizada());
    }

    @Test
    public void laFotoSigueAlGirarLaPantallaDeAceptacion() throws Exception {
        Campo campo = new Campo(servidor);
        Intent i = campo.intentDelRecinto(CameraActivity.class);
        i.putExtra("motivo", "Declaración de cultivo");
        i.putExtra("observaciones", "Girando el móvil");
        CameraActivity camara = haceFoto(i);
        // Kept as a controller rather than a plain activity so the configuration change below can
        // be applied to it.
        ActivityController<AcceptPhotoActivity> aceptar =
                Robolectric.buildActivity(AcceptPhotoActivity.class, shadowOf(camara).getNextStartedActivity()).setup();
        Dispositivo.esperaVistaPrevia(aceptar.get());

        // El usuario gira el móvil: la pantalla se rehace y sigue mostrando la foto, que se guarda y sube
        Configuration horizontal = new Configuration(aceptar.get().getResources().getConfiguration());
        horizontal.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity for the new orientation unless it declares that it
        // handles the change, so aceptar.get() is read again after this instead of a stored
        // reference.
        aceptar.configurationChange(horizontal).visible();
        Dispositivo.esperaVistaPrevia(aceptar.get());
        aceptar.get().findViewById(R.id.ivHacerFoto).performClick();
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(aceptar.get().getString(R.string.texto_imagen_guardada), Campo.mensajeDialogo());
        String guardada = new RealmDB(aceptar.get()).getFotosLocales(campo.exp.getIdExp(), campo.rec.getRecCodigo()).get(0).getNombreIdLocal();
        // The stored file holds Base64 text; decoding it to at least one byte shows the photo
        // outlived the rotation.
        assertTrue(Base64.decode(FicheroUtils.leeFichero(guardada), Base64.DEFAULT).length > 0);
    }

    /** Abre la cámara 5.1.0 con el Intent dado, con el GPS en el recinto, y hace una foto. */
    private static CameraActivity haceFoto(Intent i) throws Exception {
        CameraActivity camara = Robolectric.buildActivity(CameraActivity.class, i).setup().get();
        // The position used inside the plot; the final false marks it as not mocked, the case the
        // camera accepts.
        Dispositivo.posicion(37.7812, -3.7930, false);
        // The condition is true from the start, so this call only serves whatever esperarHasta
        // does before its first check.
        ServidorPruebas.esperarHasta(() -> true);
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        // Delivers the captured image to the camera; the wait after it lets the camera start the
        // accept screen, which callers pick up from the shadow's started activities.
        Dispositivo.disparaCamara(camara);
        ServidorPruebas.esperarHasta(() -> true);
        return camara;
    }
}
