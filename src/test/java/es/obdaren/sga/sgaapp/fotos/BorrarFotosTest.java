/*
 * Deletes photos through the field-work flow driven by Campo. One photo is taken while the server
 * is stopped, so it stays in the local queue. Another is uploaded after the server is back, and a
 * third comes from the expediente's existing server data. After each deletion the test reads the
 * confirmation message and, where they apply, the map's local-photo counter, the unsynchronised
 * list in RealmDB, and the server's total, which it fetches with the REST client of the photo
 * listing.
 */
package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.servidorstub.ServidorStub;
import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FotoDetalleMetadatoActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.FotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BorrarFotosTest {
    /**
     * Each test gets a fresh server from the rule. The first test replaces it partway through with
     * a server of its own on the same port.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void bajaDeUnaFotoSubidaYDeOtraEnCola() throws Exception {
        Campo campo = new Campo(servidor);
        // Una foto hecha sin servidor, que queda en la cola, y otra subida cuando el servidor vuelve
        int puerto = servidor.getServidor().getPuerto();
        servidor.getServidor().parar();
        campo.fotografia("En cola");
        ServidorStub vuelto = ServidorStub.arrancar(puerto);
        try {
            // A session is opened again against the restarted server before the second photo is
            // taken.
            servidor.iniciarSesion("12345678Z", "K7M2P9Q4");
            Activity subida = campo.fotografia("Subida");
            // One unsynchronised photo means the queued one stayed local while the new one was
            // uploaded. The server total of 4 includes that upload.
            assertEquals(1, new RealmDB(subida).listaFotosSinSincronizar().size());
            assertEquals(4, fotosEnServidor(campo));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ServidorPruebas.esperarHasta(() -> true);
            Activity mapa = Campo.siguiente(subida, MapRecintoActivity.class);
            TextView locales = mapa.findViewById(R.id.tvLdgNumFotosLocal);
            // "2" means both photos, the queued one and the uploaded one, are listed locally.
            ServidorPruebas.esperarHasta(() -> "2".contentEquals(locales.getText()));
            RecyclerView lista = mapa.findViewById(R.id.recView);

            // La subida se da de baja en el servidor
            baja(lista, "Subida");
            assertEquals("La foto se ha dado de baja y se ha sincronizado correctamente", Campo.mensajeDialogo());
            ServidorPruebas.esperarHasta(() -> "1".contentEquals(locales.getText()));
            // Deleting the uploaded photo lowers the server total from 4 to 3.
            assertEquals(3, fotosEnServidor(campo));

            // La de la cola sale de ella sin ir al servidor
            baja(lista, "En cola");
            assertEquals("La foto se ha dado de baja correctamente", Campo.mensajeDialogo());
            ServidorPruebas.esperarHasta(() -> "0".contentEquals(locales.getText()));
            // Deleting the queued photo touches only local data; the queue is now empty.
            assertTrue(new RealmDB(mapa).listaFotosSinSincronizar().isEmpty());
        } finally {
            vuelto.parar();
        }
    }

    @Test
    public void bajaDeUnaFotoDelServidorDesdeElListadoDelExpediente() throws Exception {
        Campo campo = new Campo(servidor);
        // Listado de fotografías del expediente -> detalle de la primera, del fichero de datos -> papelera
        Activity fotos = campo.listadoDeFotos();
        ((RecyclerView) fotos.findViewById(R.id.includeRvFotosGeo)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detalle = Campo.siguiente(fotos, FotoDetalleMetadatoActivity.class);
        detalle.findViewById(R.id.ivDelete).performClick();
        // The detail screen finishing is taken as the sign that the deletion has completed.
        ServidorPruebas.esperarHasta(() -> detalle.isFinishing());
        assertEquals("La foto se ha dado de baja y se ha sincronizado correctamente", Campo.mensajeDialogo());
        // One deletion from the data brings the total down to 2.
        assertEquals(2, fotosEnServidor(campo));
    }

    /** Papelera de la foto local con esas observaciones (desplazando la lista hasta ella) y aceptar. */
    private static void baja(RecyclerView lista, String observaciones) {
        View fila = null;
        // The loop stops at the first row whose observations match. If none matches, fila stays
        // null and the click below throws, which fails the test.
        for (int i = 0; fila == null && i < lista.getAdapter().getItemCount(); i++) {
            lista.scrollToPosition(i);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);   // deja pintar la lista
            View f = lista.findViewHolderForAdapterPosition(i).itemView;
            if (observaciones.contentEquals(((TextView) f.findViewById(R.id.tvFotoObservaciones)).getText())) fila = f;
        }
        fila.findViewById(R.id.ivDeleteFoto).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Object confirmacion = ShadowDialog.getLatestDialog();
        // The wait ends when a new dialog replaces the confirmation. That new dialog is the result
        // message the callers read through Campo.mensajeDialogo.
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != confirmacion);
    }

    /** Fotos del expediente en el servidor, como las pide su listado de fotografías. */
    private static int fotosEnServidor(Campo c) throws Exception {
        // The empty map sends no filter, so the request counts every photo of the expediente.
        Map<String, String> sinFiltro = new HashMap<>();
        return new RetrofitUtil<>(c.user.getUrlDestino(), FotografiasGeoRestTodosClient.class).getClient()
                .getData(c.user.getCookieHeader(), "2025", "E", "1", "2300250012345", "0", sinFiltro).execute().body().getTotalRegistros();
    }
}
