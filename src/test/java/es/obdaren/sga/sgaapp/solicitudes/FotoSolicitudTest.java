/*
 * Drives one photo of a request parcel end to end: from the parcel list to its map, the photo
 * form, the camera and the acceptance screen. It then checks the photo stored in the local Realm
 * queue, the offer of another photo and the parcel's map afterwards. Each screen is opened from
 * the Intent the previous one started, and the Dispositivo helpers supply the position fix and the
 * camera shot.
 */
package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FormularioFotosSolicitudActivity;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.support.Dispositivo;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.List;

/** Foto de un recinto de la solicitud (formulario, cámara, aceptar), en la cola y subida. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Pantallas.MOVIL)
public class FotoSolicitudTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void fotoDelRecintoConLosDatosDeLaSolicitud() throws Exception {
        // Device preparation comes before any screen is opened.
        Dispositivo.prepara();
        Activity lista = Pantallas.listaSolicitudes(servidor);
        Activity recintos = Pantallas.opcion(Pantallas.menuSolicitud(lista, "912345"), "Recintos");
        RecyclerView rv = recintos.findViewById(R.id.includeRvRecintos);
        // The parcel list fills asynchronously, and fila needs the adapter to exist.
        ServidorPruebas.esperarHasta(() -> rv.getAdapter() != null);
        Pantallas.fila(rv, R.id.tvIdLdg, "230500004").findViewById(R.id.ivLdgMapa).performClick();
        Activity mapa = Pantallas.siguiente(recintos);

        // Formulario: la cámara de solicitudes es la versión 5.1.0, que se elige en él.
        mapa.findViewById(R.id.ivNuevaFoto).performClick();
        Activity formulario = Pantallas.siguiente(mapa);
        formulario.findViewById(R.id.tvVersionCamara).performClick();
        // Waits with an always-true condition before reading the newest dialog, which the click
        // just opened.
        ServidorPruebas.esperarHasta(() -> true);
        AlertDialog version = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) version.getWindow().getDecorView().findViewWithTag("verion_camara")).setSelection(1);
        // Confirming the version dialog applies the spinner choice made just above.
        version.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Spinner) formulario.findViewById(R.id.spinnerMotivo)).setSelection(1);
        ((EditText) formulario.findViewById(R.id.observaciones)).setText("Almendro en floración");
        ServidorPruebas.esperarHasta(() -> true);
        formulario.findViewById(R.id.continuar).performClick();

        // Cámara, desde dentro del recinto, y pantalla de aceptación con la posición de la foto.
        Activity camara = Pantallas.siguiente(formulario);
        // The position is set before the shot, so 37.7781 is the latitude the acceptance screen
        // must show.
        Dispositivo.posicion(37.7781, -3.7861, false);
        ServidorPruebas.esperarHasta(() -> true);
        camara.findViewById(R.id.btnCameraHacerFoto).performClick();
        // disparaCamara completes the shot on the camera screen after the button press.
        Dispositivo.disparaCamara(camara);
        Activity aceptar = Pantallas.siguiente(camara);
        // The preview is ready only after the screen opens, so the latitude is read once it is.
        Dispositivo.esperaVistaPrevia(aceptar);
        assertEquals("37.7781", ((TextView) aceptar.findViewById(R.id.latitud)).getText().toString());
        aceptar.findViewById(R.id.ivHacerFoto).performClick();
        // The version dialog stays the latest until a new one shows; waiting for a different
        // dialog that is showing catches the saved-image message.
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != version && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(aceptar.getString(R.string.texto_imagen_guardada),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // En la cola, con los datos de la solicitud, y ya subida al servidor.
        List<FotoRealm> cola = new RealmDB(aceptar).getFotosLocales("0120252300250012345", 230500004L);
        // The local photos are queried by the request's key and parcel 230500004, and exactly one
        // must be there.
        assertEquals(1, cola.size());
        FotoRealm foto = cola.get(0);
        assertEquals("S", foto.getTipo());
        assertEquals(Integer.valueOf(912345), foto.getSolCodigo());
        assertEquals("Almendro en floración", foto.getObservaciones());
        // The synchronised flag and a cloud id starting with FOTO- show that the upload to the
        // server has already happened.
        assertEquals("S", foto.getSincronizada());
        assertTrue(foto.getIdCloud().startsWith("FOTO-"));

        // "Sí" a otra foto, con otras características: vuelve al formulario de fotos de la solicitud, para este recinto.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        // The second button of the next dialog leads back to the photo form, checked by its class
        // and by the parcel id.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        Activity otraFoto = Pantallas.siguiente(aceptar);
        assertEquals(FormularioFotosSolicitudActivity.class, otraFoto.getClass());
        assertEquals("230500004", ((TextView) otraFoto.findViewById(R.id.tvIdLdg)).getText().toString());

        // El mapa del recinto cuenta y lista la foto, y su capa de fotografías la muestra como marcador.
        Pantallas.fila(rv, R.id.tvIdLdg, "230500004").findViewById(R.id.ivLdgMapa).performClick();
        Activity mapaDespues = Pantallas.siguiente(recintos);
        // The local photo count on the map screen must be 1 after the single shot.
        assertEquals("1", ((TextView) mapaDespues.findViewById(R.id.tvLdgNumFotosLocal)).getText().toString());
        RecyclerView fotos = mapaDespues.findViewById(R.id.recView);
        assertEquals("Almendro en floración", Pantallas.columna(fotos, R.id.tvFotoObservaciones).get(0));
        mapaDespues.findViewById(R.id.fabMapaCapa).performClick();
        AlertDialog capas = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) capas.findViewById(R.id.cbCapaFotoGeo)).setChecked(true);
        // Turning on the geo-photo layer makes the map add markers for the photos; the wait below
        // finds one by its description.
        capas.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // (el título del marcador empieza por el nombre de la foto)
        ServidorPruebas.esperarHasta(() -> Pantallas.descrita(mapaDespues.getWindow().getDecorView(), foto.getNombre()) != null);
    }
}
