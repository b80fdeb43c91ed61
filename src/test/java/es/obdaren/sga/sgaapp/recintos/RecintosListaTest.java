package es.obdaren.sga.sgaapp.recintos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.FichaRecintoActivity;
import es.obdaren.sga.sgaapp.autenticacion.CasClient;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.autenticacion.UserLoginTask;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Los recintos de un expediente, página a página, filtrados, y sin conexión desde lo guardado. */
public class RecintosListaTest extends Navegacion {

    @Test
    public void listaLosRecintosPaginaAPaginaYLosFiltra() {
        Activity recintos = Navegacion.recintos(usuario, "2300240010987");
        RecyclerView lista = recintos.findViewById(R.id.includeRvRecintos);
        assertEquals(20, lista.getAdapter().getItemCount());
        assertEquals("23-50-0-0-12-45-1", Navegacion.texto(lista.getChildAt(0), R.id.tvRecSigpac));

        // Al llegar al final de la primera página se pide la siguiente (25 recintos en total).
        lista.scrollToPosition(19);
        ServidorPruebas.esperarHasta(() -> lista.getAdapter().getItemCount() == 25);
        lista.scrollToPosition(24);
        ServidorPruebas.esperarHasta(() -> Navegacion.fila(lista, R.id.tvIdLdg, "230500025") != null);

        // Filtro por parcela: la lista se recarga desde el principio con lo que el servidor devuelve.
        shadowOf(recintos).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> dialogoFiltro(recintos) != null);
        Dialog filtro = dialogoFiltro(recintos);
        ((EditText) filtro.getWindow().getDecorView().findViewWithTag("recParcela")).setText("61");
        ((AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> lista.getAdapter().getItemCount() == 1 && lista.getChildCount() == 1);
        assertEquals("23-50-0-0-12-61-1", Navegacion.texto(lista.getChildAt(0), R.id.tvRecSigpac));
    }

    @Test
    public void sinConexionLaListaSaleDeLoGuardado() throws Exception {
        // Guardar el expediente desde la lista de expedientes: expediente y sus dos páginas de recintos.
        Activity lista = Navegacion.listaExpedientes(usuario);
        ImageView guardar = Navegacion.fila(lista.findViewById(R.id.expediente_list), R.id.tvNumExp, "2300240010987")
                .findViewById(R.id.imvSaveExp);
        guardar.performClick();
        Navegacion.aceptaDialogo();
        ServidorPruebas.esperarHasta(() -> Integer.valueOf(1).equals(guardar.getTag()));

        // Sin servidor: acceso sin conexión (como LoginCipActivity en ese modo) y los recintos guardados.
        servidor.getServidor().parar();
        AppCompatActivity anfitrion = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new UserLoginTask("12345678Z", "K7M2P9Q4", operador, anfitrion, "N", null, true, null)
                .execute(new CasClient(operador.getUrlAut(), "", "N", "", true));
        ServidorPruebas.esperarHasta(() -> shadowOf(anfitrion).peekNextStartedActivity() != null);
        SgaUserDetails sinConexion = (SgaUserDetails) shadowOf(anfitrion).getNextStartedActivity().getSerializableExtra("user");

        Activity recintos = Navegacion.recintos(sinConexion, "2300240010987");
        RecyclerView rv = recintos.findViewById(R.id.includeRvRecintos);
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("23-50-0-0-12-45-1", Navegacion.texto(rv.getChildAt(0), R.id.tvRecSigpac));
        rv.scrollToPosition(19);
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 25);
    }

    @Test
    public void trasLaFichaLaImagenDelRecintoLlevaSuGeometria() {
        Activity recintos = Navegacion.recintos(usuario, "2300240010987");
        View fila = ((RecyclerView) recintos.findViewById(R.id.includeRvRecintos)).getChildAt(0);
        fila.findViewById(R.id.ivLdgDetalle).performClick();
        // La ficha se abre (en el teléfono, con su copia del recinto) y se vuelve a la lista.
        assertEquals(FichaRecintoActivity.class.getName(), shadowOf(recintos).getNextStartedActivity().getComponent().getClassName());

        // La imagen del mismo recinto: su geometría sigue en el fichero que lee el mapa.
        fila.findViewById(R.id.ivLdgImagen).performClick();
        Intent aMapa = shadowOf(recintos).getNextStartedActivity();
        String fichero = ((ExpedienteBean) aMapa.getParcelableExtra("idExp")).getIdExp()
                + ((RecintoBean) aMapa.getParcelableExtra("idRecinto")).getRecCodigo() + ".wkt";
        assertTrue(FicheroUtils.existeFichero(fichero) && FicheroUtils.leeFichero(fichero).startsWith("POLYGON(("));
    }

    private static Dialog dialogoFiltro(Activity a) {
        DialogFragment f = (DialogFragment) ((AppCompatActivity) a).getSupportFragmentManager().findFragmentByTag("FILTRORECINTOS");
        return f == null ? null : f.getDialog();
    }
}
