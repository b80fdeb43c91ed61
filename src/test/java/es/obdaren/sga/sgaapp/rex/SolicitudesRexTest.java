/*
 * Robolectric tests walk the REX declarations area against the ServidorPruebas stub server: each
 * test logs in with NavegacionRex, opens the request list from the holding-registration screen and
 * goes on into a request's menu, its general data, its parcels and the map and detail screens,
 * which are launched from the application context. The lista field is shared state:
 * listaSolicitudes sets it and abreFiltro reads it, so each test has to load the list first. Menu
 * buttons are built in code, so tests find them by their text. The photo test reads the map Intent
 * before opening it, so it can seed local photos in Realm and on disk first.
 */
package es.obdaren.sga.sgaapp.rex;

import static es.obdaren.sga.sgaapp.rex.NavegacionRex.assertTexto;
import static es.obdaren.sga.sgaapp.rex.NavegacionRex.fila;
import static es.obdaren.sga.sgaapp.rex.NavegacionRex.siguiente;
import static es.obdaren.sga.sgaapp.rex.NavegacionRex.siguienteDesdeAplicacion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

/** Declaraciones REX: inicio -> registro de explotaciones -> lista de solicitudes REX -> menú de una. */
@RunWith(RobolectricTestRunner.class)
public class SolicitudesRexTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own server
     * rule, and that rule is passed to NavegacionRex.
     */
    @Rule public final ServidorPruebas servidor = new ServidorPruebas();

    /**
     * Stays null until listaSolicitudes runs; abreFiltro reaches the options menu and the filter
     * fragment through it.
     */
    private Activity lista;

    private RecyclerView listaSolicitudes() throws Exception {
        // Returns only after the adapter of solicitud_list reports at least one row.
        lista = NavegacionRex.listaDelRegistro(servidor, R.id.verSolExplot, R.id.solicitud_list);
        return lista.findViewById(R.id.solicitud_list);
    }

    @Test
    public void solicitudConSusDatosGeneralesYSusRecintos() throws Exception {
        RecyclerView rv = listaSolicitudes();
        // The stub data holds two REX requests for the NIF and CIP that NavegacionRex uses.
        assertEquals(2, rv.getAdapter().getItemCount());
        View primera = fila(rv, 0).itemView;
        assertTexto("950412", primera, R.id.tvNumSol);
        assertTexto("(17) Actualización de explotación", primera, R.id.tvTsoDesc);
        assertTexto("ES101950000123", primera, R.id.tvCodigoRea);

        primera.performClick();
        Activity menu = siguiente(lista);
        // The menu buttons are added in code after the screen opens, so a search before any
        // children exist would find nothing.
        ServidorPruebas.esperarHasta(() -> ((ViewGroup) menu.findViewById(R.id.lyMenuExp)).getChildCount() > 0);
        assertTexto("950412", menu.getWindow().getDecorView(), R.id.tvCabExpNumExp);

        // If no button has this text, boton returns null and the click throws a
        // NullPointerException.
        boton(menu, R.string.datos_generales).performClick();
        View generales = siguiente(menu).getWindow().getDecorView();
        assertTexto("José Antonio", generales, R.id.tvSolicitante);
        assertTexto("Actualización de explotación", generales, R.id.tvFecReg);
        assertTexto("ES101950000123", generales, R.id.tvPequeno);

        // The menu activity is still the one that launches, so siguiente(menu) returns the parcel
        // list it just started.
        boton(menu, R.string.recintos).performClick();
        RecyclerView recintos = siguiente(menu).findViewById(R.id.recycler_view_recintos_explotacion);
        ServidorPruebas.esperarHasta(() -> recintos.getAdapter() != null);
        assertEquals(3, recintos.getAdapter().getItemCount());
        View recinto = fila(recintos, 0).itemView;
        assertTexto("10-195-0-0-18-12-1", recinto, R.id.tv_explotacion_recinto_sigpac);

        // The parcel adapter starts the map from the application context, so siguiente(lista) or
        // siguiente(menu) would not see that launch.
        recinto.findViewById(R.id.iv_ldg_imagen).performClick();
        Activity mapa = siguienteDesdeAplicacion();
        assertTexto("10-195-0-0-18-12-1", mapa.getWindow().getDecorView(), R.id.tv_explotacion_recinto_sigpac);
        assertEquals(1, NavegacionRex.poligonos(mapa).size());

        recinto.findViewById(R.id.iv_ldg_detalle).performClick();
        Activity detalle = siguienteDesdeAplicacion();
        assertTexto("58.34", detalle.getWindow().getDecorView(), R.id.tv_explotacion_superficie);
        assertTexto("Pastoreo", fila(detalle.findViewById(R.id.recycler_view_recinto_detalle_explotacion), 0).itemView,
                R.id.tv_explotacion_recinto_aprovechamiento_descripcion);
    }

    /**
     * El tipo de declaración elegido en el filtro vuelve al diálogo como posición de tso_cod_array_rex (antes se
     * buscaba en tso_cod_array, el de expedientes, y el tipo se perdía al volver a abrir el filtro).
     */
    @Test
    public void elTipoFiltradoSeMantieneAlVolverAlFiltroYCancelar() throws Exception {
        RecyclerView rv = listaSolicitudes();
        // Position 1 of the declaration-type spinner, found by its tag, narrows the two requests
        // to 940188 alone.
        Dialog filtro = abreFiltro();
        ((Spinner) filtro.getWindow().getDecorView().findViewWithTag("tsoCodigo")).setSelection(1);
        ((android.app.AlertDialog) filtro).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> rv.getAdapter().getItemCount() == 1);
        assertTexto("940188", fila(rv, 0).itemView, R.id.tvNumSol);

        Dialog otraVez = abreFiltro();
        // The chosen type must be selected again when the dialog is built a second time.
        assertEquals(1, ((Spinner) otraVez.getWindow().getDecorView().findViewWithTag("tsoCodigo")).getSelectedItemPosition());
        ((android.app.AlertDialog) otraVez).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Cancelling must leave the filter as it is. The extra idle pass lets any pending reload
        // finish before the count is checked.
        ServidorPruebas.esperarHasta(() -> !otraVez.isShowing());
        ServidorPruebas.esperarHasta(() -> true);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTexto("(16) Inscripción de explotación", fila(rv, 0).itemView, R.id.tvTsoDesc);
    }

    /**
     * Con la baja de una foto subida aún en camino, la papelera de otra foto de la tira del recinto no da de baja la
     * que la sigue: la tira se ha vuelto a cargar sin la primera y la posición de la fila ya no es la de su foto.
     */
    @Test
    public void laBajaDeUnaFotoMientrasOtraSeDaDeBajaNoBorraLaSiguiente() throws Exception {
        RecyclerView rv = listaSolicitudes();
        fila(rv, 0).itemView.performClick();
        Activity menu = siguiente(lista);
        ServidorPruebas.esperarHasta(() -> ((ViewGroup) menu.findViewById(R.id.lyMenuExp)).getChildCount() > 0);
        boton(menu, R.string.recintos).performClick();
        RecyclerView recintos = siguiente(menu).findViewById(R.id.recycler_view_recintos_explotacion);
        fila(recintos, 0).itemView.findViewById(R.id.iv_ldg_imagen).performClick();
        // The Intent is taken without opening the map, so the photos can be stored before the map
        // loads its strip.
        Intent aMapa = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RealmDB bd = new RealmDB(RuntimeEnvironment.getApplication());
        // The request id and parcel code from the extras link the seeded photos to the same
        // request and parcel that the map queries.
        String idExp = ((SolicitudRexBean) aMapa.getParcelableExtra("idExp")).getIdExp();
        long recCodigo = ((RecintoRexBean) aMapa.getParcelableExtra("idRecinto")).getRecCodigo();
        // Four local photos, each with a file whose content is "AAAA"; the strip lists them in
        // this order.
        for (String n : new String[]{"20250601100001", "20250601100002", "20250601100003", "20250601100004"}) {
            InsertFotBean f = new InsertFotBean(n);
            f.setNombreIdLocal(n);
            f.setIdExp(idExp);
            f.setRecCodigo(recCodigo);
            bd.insertaFotoBean(f);
            FicheroUtils.escribeFichero(n, "AAAA");
        }
        // Turns the first photo into an uploaded one with the value "77", so that deleting it is
        // the deletion still under way in this test.
        bd.sincronizaInsertaFotoBean("20250601100001", "77");
        Activity mapa = NavegacionRex.abrir(aMapa);
        RecyclerView tira = mapa.findViewById(R.id.recView);
        ServidorPruebas.esperarHasta(() -> tira.getAdapter() != null && tira.getAdapter().getItemCount() == 4);

        // The strip holds 1, 2, 3 and 4 at positions 0 to 3 (last digits of the names), and this
        // confirms the deletion of photo 1.
        papelera(fila(tira, 0).itemView).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Antes de que llegue la respuesta, pasa la tira a la segunda foto y pulsa su papelera
        tira.scrollBy(tira.getWidth(), 0);
        // Scrolling by one strip width binds position 1 (photo 2), and its delete dialog opens
        // before the strip reloads.
        android.app.AlertDialog segunda = papelera(tira.findViewHolderForAdapterPosition(1).itemView);
        // After the reload the strip holds 2, 3 and 4, so position 1 now belongs to photo 3.
        ServidorPruebas.esperarHasta(() -> tira.getAdapter().getItemCount() == 3);
        // Confirming must delete photo 2, for which the dialog was opened; deleting by the current
        // position would remove photo 3.
        segunda.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ServidorPruebas.esperarHasta(() -> true);
        List<String> quedan = new ArrayList<>();
        for (FotoRealm f : bd.getFotosLocales(idExp, recCodigo)) quedan.add(f.getNombreIdLocal());
        // The failure message lists the names that are left.
        assertTrue(quedan.toString(), quedan.contains("20250601100003"));
    }

    private static android.app.AlertDialog papelera(View filaFoto) {
        filaFoto.findViewById(R.id.ivDeleteFoto).performClick();
        // The delete icon is expected to open a confirmation AlertDialog, which is the dialog
        // shown last.
        return (android.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Dialog abreFiltro() {
        // The filter DialogFragment is shown through the fragment manager, so one idle pass runs
        // that transaction before the tag lookup.
        shadowOf(lista).clickMenuItem(R.id.action_filtrar);
        ServidorPruebas.esperarHasta(() -> true);
        DialogFragment d = (DialogFragment) ((AppCompatActivity) lista).getSupportFragmentManager()
                .findFragmentByTag("FILTROSOLICITUDESREX");
        // The fragment can exist before its dialog is created and shown.
        ServidorPruebas.esperarHasta(() -> d.getDialog() != null && d.getDialog().isShowing());
        return d.getDialog();
    }

    /** Botón del menú de la solicitud (se crean en código) por su texto. */
    private static Button boton(Activity menu, int texto) {
        // The button text is resolved from the string resource, so the test follows the labels
        // that the app shows.
        return buscaBoton(menu.findViewById(R.id.lyMenuExp), menu.getString(texto));
    }

    /**
     * Depth-first search in child order that returns the first Button whose text equals texto, or
     * null if none does; contentEquals also compares styled CharSequence text.
     */
    private static Button buscaBoton(View v, String texto) {
        if (v instanceof Button && texto.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = buscaBoton(((ViewGroup) v).getChildAt(i), texto);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * The parcel comes in the Intent and also in memory under a key. Its WKT file is deleted, so
     * the map can draw it only from the in-memory geometry.
     */
    @Test
    public void elRecintoCompartidoEnMemoriaConservaSuGeometria() throws Exception {
        // El recinto llega en el Intent y también en memoria ("uuidRecinto"), con su WKT y sin fichero .wkt.
        fila(listaSolicitudes(), 0).itemView.performClick();
        Activity menu = siguiente(lista);
        ServidorPruebas.esperarHasta(() -> ((ViewGroup) menu.findViewById(R.id.lyMenuExp)).getChildCount() > 0);
        boton(menu, R.string.recintos).performClick();
        fila(siguiente(menu).findViewById(R.id.recycler_view_recintos_explotacion), 0).itemView.findViewById(R.id.iv_ldg_imagen).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RecintoRexBean recinto = i.getParcelableExtra("idRecinto");
        // The geometry file name is the request id followed by the parcel code and ".wkt".
        String fichero = ((SolicitudRexBean) i.getParcelableExtra("idExp")).getIdExp() + recinto.getRecCodigo() + ".wkt";
        // The WKT is copied into the bean before the file is deleted, so the shared object keeps
        // its geometry.
        recinto.setWkt(FicheroUtils.leeFichero(fichero));
        FicheroUtils.borraFicheroFile(fichero);
        // The key "recinto-rex" has to match the uuidRecinto extra added to the Intent below.
        EnvironmentObjects.getInstance().add("recinto-rex", recinto);
        assertEquals(1, NavegacionRex.poligonos(NavegacionRex.abrir(i.putExtra("uuidRecinto", "recinto-rex"))).size());
    }
}
