package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.servidorstub.ServidorStub;
import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.NotSynchronizedPhotosActivity;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SincronizarFotosTest {
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void laFotoHechaSinServidorSeSincronizaCuandoVuelve() throws Exception {
        Campo campo = new Campo(servidor);
        int puerto = servidor.getServidor().getPuerto();
        servidor.getServidor().parar();
        campo.fotografia("Sin cobertura");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.texto_error_imagen), Campo.mensajeDialogo());

        // Fotos no sincronizadas, como las abre el listado de expedientes
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NotSynchronizedPhotosActivity.class);
        i.putExtra("user", campo.user);
        Activity pendientes = Robolectric.buildActivity(NotSynchronizedPhotosActivity.class, i).setup().get();
        RecyclerView lista = pendientes.findViewById(R.id.archivos_no_sincronizados_lista);
        ServidorPruebas.esperarHasta(() -> lista.getChildCount() == 1);

        // Con el servidor caído la foto sigue en la cola
        sincroniza(pendientes, lista);
        assertEquals(pendientes.getString(R.string.dialog_no_todas_imagenes_sincronizadas), Campo.mensajeDialogo());
        assertEquals("N", foto(pendientes).getSincronizada());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        ServidorStub vuelto = ServidorStub.arrancar(puerto);
        try {
            sincroniza(pendientes, lista);
            assertEquals(pendientes.getString(R.string.dialog_todas_imagenes_sincronizadas), Campo.mensajeDialogo());
            FotoRealm foto = foto(pendientes);
            assertEquals("S", foto.getSincronizada());
            assertTrue(foto.getIdCloud().startsWith("FOTO-"));
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ServidorPruebas.esperarHasta(() -> lista.getAdapter().getItemCount() == 0);
            assertEquals(pendientes.getString(R.string.no_existe_info), Campo.mensajeDialogo());
        } finally {
            vuelto.parar();
        }
    }

    /** Marca la (única) foto de la lista y pulsa sincronizar; espera el aviso del resultado. */
    private static void sincroniza(Activity pendientes, RecyclerView lista) {
        ServidorPruebas.esperarHasta(() -> lista.getChildCount() == 1);
        lista.getChildAt(0).findViewById(R.id.checkBox).performClick();
        Object antes = ShadowDialog.getLatestDialog();
        shadowOf(pendientes).clickMenuItem(R.id.action_sincronizar);
        ServidorPruebas.esperarHasta(() -> ShadowDialog.getLatestDialog() != antes && ShadowDialog.getLatestDialog().isShowing());
    }

    private static FotoRealm foto(Activity a) {
        return new RealmDB(a).getFotosLocales("0120252300250012345", 230500001L).get(0);
    }
}
