/*
 * Checks the photo-by-location flow from the home screen in one test. After logging in, it saves
 * file 2300250012345 to the device from the file list and confirms the dialog. It then opens the
 * location map from the home button, sets a position inside plot 230500001, and asserts that the
 * map starts the photo form for that plot. The private fila helper finds the list row that shows a
 * given file number.
 */
package es.obdaren.sga.sgaapp.fotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.activities.MapMakePhotoLocationActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.support.Dispositivo;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FotoPorUbicacionTest {
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void desdeElMapaDeInicioAbreElFormularioDelRecintoDondeSeEsta() throws Exception {
        Dispositivo.prepara();
        servidor.apuntarOperador(14);
        Intent home = servidor.iniciarSesion("12345678Z", "K7M2P9Q4");

        // El expediente se guarda en el dispositivo desde el listado (con sus recintos)
        Intent aLista = new Intent(RuntimeEnvironment.getApplication(), ExpedienteListActivity.class);
        aLista.putExtra("user", home.getSerializableExtra("user"));
        Activity lista = Robolectric.buildActivity(ExpedienteListActivity.class, aLista).setup().get();
        // Rows appear only once the list has loaded, and fila returns null until then, so the wait
        // polls for the row.
        ServidorPruebas.esperarHasta(() -> fila(lista, "2300250012345") != null);
        View guardar = fila(lista, "2300250012345").findViewById(R.id.imvSaveExp);
        guardar.performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test treats the tag "1" on the save icon as the file being stored; String.valueOf
        // turns a null tag into "null" instead of throwing.
        ServidorPruebas.esperarHasta(() -> "1".equals(String.valueOf(guardar.getTag())));

        // Inicio -> foto por ubicación, de pie en el recinto 230500001
        Activity inicio = Robolectric.buildActivity(UserInfoActivity.class, home).setup().get();
        inicio.findViewById(R.id.fotodirecta).performClick();
        Intent aMapa = shadowOf(inicio).getNextStartedActivity();
        Activity mapa = Robolectric.buildActivity(MapMakePhotoLocationActivity.class, aMapa).setup().get();
        Dispositivo.posicion(37.7812, -3.7930, false);
        String esperando = mapa.getString(R.string.camara_esperando_ubicacion);
        // The label shows the waiting text until a position arrives, so the button is pressed only
        // after the map has one.
        ServidorPruebas.esperarHasta(() -> !esperando.contentEquals(((TextView) mapa.findViewById(R.id.tvMapFotoUbicacion)).getText()));
        // Pressing the new-photo button with the position known makes the map start the form for
        // the plot under it.
        mapa.findViewById(R.id.fabMapNuevaFoto).performClick();

        Intent aFormulario = shadowOf(mapa).getNextStartedActivity();
        assertEquals(FormularioNewActivity.class.getName(), aFormulario.getComponent().getClassName());
        // The form receives the plot found at the set position, 230500001.
        assertEquals(230500001L, ((RecintoBean) aFormulario.getParcelableExtra("idRecinto")).getRecCodigo());
    }

    /**
     * Scans only the rows currently attached to the RecyclerView, so a file scrolled out of view
     * gives null, as does a missing list; the first row whose number matches is returned.
     */
    private static View fila(Activity lista, String numExp) {
        RecyclerView rv = lista.findViewById(R.id.expediente_list);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            if (numExp.contentEquals(((TextView) c.findViewById(R.id.tvNumExp)).getText())) return c;
        }
        return null;
    }
}
