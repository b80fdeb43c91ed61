/*
 * Walks from the logged-in request list to the general-data screen of two requests and checks what
 * the server's data shows there. The first test also follows the detail link to the aid-lines
 * screen and reads every line description. The second checks how a request without lines hides the
 * link and the legal-form field.
 */
package es.obdaren.sga.sgaapp.solicitudes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;

import java.util.Arrays;

/** Datos generales y líneas de ayuda solicitadas de una solicitud, con los datos del servidor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Pantallas.MOVIL)
public class DatosSolicitudTest {

    /**
     * A new rule for each test, so each test logs in again through Pantallas.listaSolicitudes and
     * starts from the list.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    @Test
    public void datosGeneralesYLineasSolicitadas() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        Activity datos = Pantallas.opcion(Pantallas.menuSolicitud(lista, "912345"), "Datos generales");
        assertEquals("12345678Z", texto(datos, R.id.tvCifNifDG));
        assertEquals("María Jesús", texto(datos, R.id.tvSolicitante));
        assertEquals("Sánchez", texto(datos, R.id.tvPrimerApe));
        assertEquals("mjsanchez@correo.example", texto(datos, R.id.tvEmail));
        assertEquals("28/04/2025", texto(datos, R.id.tvFecReg));
        assertEquals("Persona física", texto(datos, R.id.tvFjuridica));
        // One box set and one clear, so a screen that ticks every box, or none, fails.
        assertTrue(((CheckBox) datos.findViewById(R.id.cbAD)).isChecked());
        assertFalse(((CheckBox) datos.findViewById(R.id.cbPDR)).isChecked());

        // The detail link starts the lines screen as an Intent, and siguiente opens it.
        datos.findViewById(R.id.tvDetalleLineas).performClick();
        Activity lineas = Pantallas.siguiente(datos);
        // The lines list sits somewhere inside the pager container, so the first RecyclerView
        // found under it is taken.
        RecyclerView ad = Pantallas.lista(lineas.findViewById(R.id.vpContainerAyudasLineas));
        // columna scrolls to each row in turn, so all four descriptions are read even if they
        // don't fit on screen.
        assertEquals(Arrays.asList("- Ayuda básica a la renta para la sostenibilidad",
                "- Pago para prácticas beneficiosas (ecorregímenes)",
                "- Ayuda asociada a los frutos de cáscara y las algarrobas",
                "- Ayuda asociada al olivar con dificultades específicas"), Pantallas.columna(ad, R.id.tvLnaDesc));
    }

    @Test
    public void alegacionSinLineasNoOfreceElDetalle() throws Exception {
        Activity lista = Pantallas.listaSolicitudes(servidor);
        Activity datos = Pantallas.opcion(Pantallas.menuSolicitud(lista, "912399"), "Datos generales");
        assertTrue(((CheckBox) datos.findViewById(R.id.cbAlegSP)).isChecked());
        assertFalse(((CheckBox) datos.findViewById(R.id.cbAD)).isChecked());
        // INVISIBLE, not GONE: the link keeps its space in the layout but is not shown.
        assertEquals(View.INVISIBLE, datos.findViewById(R.id.tvDetalleLineas).getVisibility());
        // Tipo 8: sin forma jurídica ni tamaño de explotación.
        assertEquals(View.GONE, datos.findViewById(R.id.tvFjuridica).getVisibility());
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
