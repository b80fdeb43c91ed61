package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

/** El menú de una solicitud muestra los botones que permite la tabla de opciones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Pantallas.MOVIL)
public class SolicitudMenuTest {

    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void botonesSegunLaTablaDeOpciones() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        // 2025, solicitud única: la tabla local y la del servidor permiten datos generales, recintos y expediente electrónico.
        Activity menu = Pantallas.menuSolicitud(lista, "912345");
        View raiz = menu.getWindow().getDecorView();
        ServidorPruebas.esperarHasta(() -> Pantallas.vista(raiz, "Expediente electrónico") != null);
        assertNotNull(Pantallas.vista(raiz, "Datos generales"));
        assertNotNull(Pantallas.vista(raiz, "Recintos"));
        // Su tabla local oculta la opción 100 (pago verde): el icono de información explica que es la app quien la oculta.
        menu.findViewById(R.id.ivInfoMenuExp).performClick();
        assertEquals(menu.getString(R.string.opciones_disponibles_APP), mensaje());

        // 2025, alegación SIGPAC: el servidor oculta además el expediente electrónico, y el aviso nombra a los dos.
        Activity menuAleg = Pantallas.menuSolicitud(lista, "912399");
        View raizAleg = menuAleg.getWindow().getDecorView();
        assertNotNull(Pantallas.vista(raizAleg, menuAleg.getString(R.string.recintos_alegaciones)));
        assertNull(Pantallas.vista(raizAleg, "Expediente electrónico"));
        menuAleg.findViewById(R.id.ivInfoMenuExp).performClick();
        assertEquals(menuAleg.getString(R.string.opciones_disponibles_CA_APP), mensaje());
    }

    /** Las opciones secundarias que permite la tabla (derechos, agricultor activo...) se ven tras "Otra información del expediente". */
    @Test
    public void opcionesSecundariasTrasOtraInformacion() throws Exception {
        Activity menu = Pantallas.menuSolicitud(Pantallas.listaSolicitudes(servidor), "912345");
        View raiz = menu.getWindow().getDecorView();
        ServidorPruebas.esperarHasta(() -> Pantallas.vista(raiz, "Expediente electrónico") != null);
        assertNull(Pantallas.vista(raiz, menu.getString(R.string.agriactivo)));
        Pantallas.vista(raiz, menu.getString(R.string.otra_inf_exp)).performClick();
        assertNull(Pantallas.vista(raiz, "Datos generales"));
        assertNotNull(Pantallas.vista(raiz, menu.getString(R.string.agriactivo)));
        // Atrás vuelve a las opciones principales
        menu.onBackPressed();
        assertNotNull(Pantallas.vista(raiz, "Datos generales"));
    }

    /** Texto del último mensaje de ayuda (MensajeAyuda lo muestra en un TextView dentro del diálogo). */
    private static String mensaje() {
        return ((TextView) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView()).getText().toString();
    }
}
