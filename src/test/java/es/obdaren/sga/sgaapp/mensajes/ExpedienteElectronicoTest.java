/*
 * Drives the electronic file screens against the stub server. The tests cover paging through a
 * file's documents, opening a document's metadata, downloading it, and adding a document from a
 * picked file or from a two-page camera scan. They also cover a missing document type, a screen
 * rotated while the picker is open, and a picked file replacing a pending scan. The @Before method
 * prepares device storage, the FileProvider paths, the DocumentosDelDispositivo provider, picker
 * activities and permissions. abreLista logs in and opens the list, while siguiente and peticion
 * take started intents in order so each test can answer them as the system would.
 */
package es.obdaren.sga.sgaapp.mensajes;

import static es.obdaren.sga.sgaapp.support.ServidorPruebas.esperarHasta;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ExpedienteElectronicoActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteElectronicoDetalleMetadatoActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteElectronicoNuevoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.restclients.ExpedientesTodosRestClient750;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.SgaAppConstantes;
import es.obdaren.sga.sgaapp.util.scan.CameraScanActivity;

/** El expediente electrónico (lista, metadatos, descarga, alta de fichero y de escaneo). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SombraPdfDocument.class, qualifiers = "w411dp-h891dp")
public class ExpedienteElectronicoTest {

    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds the list intent built by the first abreLista call in a test. Later calls reuse it, so
     * the login and the file lookup happen only once.
     */
    private Intent aLaLista;

    @Before
    public void telefono() throws Exception {
        // Las carpetas del teléfono se fijan abajo, después de arrancar la app: FileProvider ha de leerlas de nuevo.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // El almacenamiento del teléfono: su carpeta de descargas es la que la app fija en SgaAppConstantes, y el
        // selector de documentos del sistema atiende ACTION_OPEN_DOCUMENT / ACTION_CREATE_DOCUMENT.
        File descargas = new File(SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS).getParentFile();
        // The storage root is the grandparent of the scan folder, so
        // SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS sits two levels below the root, inside the
        // downloads folder.
        ShadowEnvironment.setExternalStorageDirectory(descargas.getParentFile().toPath());
        ShadowEnvironment.addExternalDir("emulado");
        // El FileProvider ya arrancado guardó las carpetas de antes: que abra las direcciones con las de ahora.
        Field estrategia = FileProvider.class.getDeclaredField("mStrategy");
        estrategia.setAccessible(true);
        Method carpetas = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
        carpetas.setAccessible(true);
        // The provider registered under the package's ".provider" authority gets a path strategy
        // built from the current folders, in place of the one it kept from before.
        estrategia.set(ctx.getContentResolver().acquireContentProviderClient(ctx.getPackageName() + ".provider").getLocalContentProvider(),
                carpetas.invoke(null, ctx, ctx.getPackageName() + ".provider"));
        // Each test gets an empty temporary folder as the phone's documents. The provider is
        // created under its authority, so resolver calls on its URIs reach it.
        DocumentosDelDispositivo.carpeta = Files.createTempDirectory("documentos").toFile();
        Robolectric.buildContentProvider(DocumentosDelDispositivo.class).create(DocumentosDelDispositivo.AUTORIDAD);
        // Registers a picker activity for open and create intents with category OPENABLE and type
        // application/pdf. Intents of exactly that shape then resolve to an activity.
        for (String accion : new String[]{Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_CREATE_DOCUMENT}) {
            ResolveInfo selector = new ResolveInfo();
            selector.activityInfo = new ActivityInfo();
            selector.activityInfo.packageName = "com.android.documentsui";
            selector.activityInfo.name = "com.android.documentsui.picker.PickActivity";
            shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(
                    new Intent(accion).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf"), selector);
        }
        // Grants the media, camera and storage permissions up front, so permission checks in the
        // screens pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Como el botón del menú del expediente 2300250012345: Intent con el expediente y el usuario. */
    private ExpedienteElectronicoActivity abreLista() throws Exception {
        if (aLaLista != null) return abre(ExpedienteElectronicoActivity.class, aLaLista).get();
        // Operator 14 is pointed at the stub before logging in. The user comes back as the
        // serialized "user" extra of the login result.
        servidor.apuntarOperador(14);
        SgaUserDetails user = (SgaUserDetails) servidor.iniciarSesion("12345678Z", "K7M2P9Q4").getSerializableExtra("user");
        ExpedienteBean exp = null;
        // Fetches the file list with page "0" and no filters through the REST client class the app
        // uses. It keeps the entry numbered 2300250012345; if that number appears more than once,
        // the last one wins.
        for (ExpedienteBean e : new RetrofitUtil<>(user.getUrlDestino(), ExpedientesTodosRestClient750.class).getClient()
                .getData(user.getCookieHeader(), "0", new HashMap<>()).execute().body().getListaExpedientes()) {
            if ("2300250012345".equals(e.getSolNumexp())) exp = e;
        }
        aLaLista = new Intent(ctx, ExpedienteElectronicoActivity.class).putExtra("idExp", exp).putExtra("user", user);
        return abre(ExpedienteElectronicoActivity.class, aLaLista).get();
    }

    private static <T extends Activity> ActivityController<T> abre(Class<T> clase, Intent i) {
        // setup runs create, start, post-create, resume and visible on the new activity.
        return Robolectric.buildActivity(clase, i).setup();
    }

    private static RecyclerView documentos(Activity lista, int cuantos) {
        // A one-slot array lets the recursive buscar hand back the RecyclerView it finds. If there
        // are several, the last one met in depth-first order wins.
        RecyclerView[] r = {null};
        buscar(lista.findViewById(R.id.expediente_detail_container), r);
        // Each poll advances the main looper by 20 ms until the adapter holds exactly cuantos
        // items. With pages of two, a count of 3 means the second page has arrived.
        esperarHasta(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // pasa el tiempo: la lista se dibuja y pide páginas
            return r[0].getAdapter() != null && r[0].getAdapter().getItemCount() == cuantos;
        });
        return r[0];
    }

    /** La fila pos de la lista, tras desplazarla hasta ella. */
    private static View fila(RecyclerView rv, int pos) {
        // Scrolls first and then polls until a holder is bound at pos, because rows off screen
        // have no view holder.
        rv.scrollToPosition(pos);
        esperarHasta(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void buscar(View v, RecyclerView[] r) {
        if (v instanceof RecyclerView) r[0] = (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) buscar(((ViewGroup) v).getChildAt(i), r);
    }

    private static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    private static String texto(Activity a, int id) {
        return texto(a.getWindow().getDecorView(), id);
    }

    @Test
    public void listaPorPaginasAbreLosMetadatosYDescarga() throws Exception {
        // Tres documentos en páginas de dos: la lista pide la segunda página al llegar al final.
        ExpedienteElectronicoActivity lista = abreLista();
        RecyclerView rv = documentos(lista, 3);
        View primera = fila(rv, 0);
        assertEquals("Justificante_registro_SU_2025.pdf", texto(primera, R.id.tvExpeElectNombredoc));

        primera.performClick();
        // Robolectric does not launch started activities itself, so the metadata intent is taken
        // from the queue and the activity is built by hand.
        Intent metadatos = siguiente(lista, ExpedienteElectronicoDetalleMetadatoActivity.class.getName());
        ExpedienteElectronicoDetalleMetadatoActivity detalle = abre(ExpedienteElectronicoDetalleMetadatoActivity.class, metadatos).get();
        esperarHasta(() -> true);
        assertEquals("Justificante de registro de la solicitud única 2025", texto(detalle, R.id.tvExpeElectDescripciondoc));
        RecyclerView meta = detalle.findViewById(R.id.includeRvMetadatos);
        // Gives the metadata RecyclerView a 480x800 layout, so row 0 is bound before its holder is
        // read.
        meta.measure(0, 0);
        meta.layout(0, 0, 480, 800);
        assertEquals("JUSTIF", texto(meta.findViewHolderForAdapterPosition(0).itemView, R.id.tvMetadatoValor));

        // Descarga: el selector del sistema propone el nombre con la extensión del tipo MIME y la app escribe allí.
        detalle.findViewById(R.id.ivDescarga).performClick();
        ShadowActivity.IntentForResult guardar = peticion(detalle, Intent.ACTION_CREATE_DOCUMENT);
        // The create-document request wraps the real intent in EXTRA_INTENT, and that inner intent
        // carries the suggested file name. Here the .pdf extension comes from the document's MIME
        // type.
        Intent crear = guardar.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        String nombre = crear.getStringExtra(Intent.EXTRA_TITLE);
        assertEquals("DOC-0001.pdf", nombre);
        File destino = new File(DocumentosDelDispositivo.carpeta, nombre);
        // Writes to the chosen URI go to a real file in the documents folder, so the saved bytes
        // can be read back. The IOException is rethrown unchecked because the supplier cannot
        // throw checked exceptions.
        shadowOf(ctx.getContentResolver()).registerOutputStreamSupplier(DocumentosDelDispositivo.uri(nombre), () -> {
            try {
                return new FileOutputStream(destino);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // Answers the picker request with RESULT_OK and the chosen URI, as the system picker does.
        shadowOf(detalle).receiveResult(guardar.intent, Activity.RESULT_OK, new Intent().setData(DocumentosDelDispositivo.uri(nombre)));

        byte[] escrito = Files.readAllBytes(destino.toPath());
        // The saved bytes must begin with the PDF header. The app must then offer a viewer for
        // that same URI with type application/pdf.
        assertTrue(new String(escrito, StandardCharsets.US_ASCII).startsWith("%PDF"));
        Intent ver = siguiente(detalle, Intent.ACTION_VIEW).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", ver.getType());
        assertEquals(DocumentosDelDispositivo.uri(nombre), ver.getData());
    }

    /** Si la pantalla se recrea (giro) con el selector del sistema abierto, elegir dónde guardar no la cierra. */
    @Test
    public void laDescargaTrasGirarConElSelectorAbiertoNoCierraLaPantalla() throws Exception {
        ExpedienteElectronicoActivity lista = abreLista();
        fila(documentos(lista, 3), 0).performClick();
        ActivityController<ExpedienteElectronicoDetalleMetadatoActivity> detalle = abre(ExpedienteElectronicoDetalleMetadatoActivity.class,
                siguiente(lista, ExpedienteElectronicoDetalleMetadatoActivity.class.getName()));
        esperarHasta(() -> true);
        detalle.get().findViewById(R.id.ivDescarga).performClick();
        // The picker request is captured before the screen is recreated. Its result is then
        // delivered by request code to the new instance, as happens after a rotation.
        ShadowActivity.IntentForResult guardar = peticion(detalle.get(), Intent.ACTION_CREATE_DOCUMENT);
        detalle.recreate();
        esperarHasta(() -> true);
        shadowOf(detalle.get()).callOnActivityResult(guardar.requestCode, Activity.RESULT_OK,
                new Intent().setData(DocumentosDelDispositivo.uri("DOC-0001.pdf")));
        esperarHasta(() -> true);
        assertFalse(detalle.get().isFinishing());
        assertEquals("Justificante de registro de la solicitud única 2025", texto(detalle.get(), R.id.tvExpeElectDescripciondoc));
    }

    /** Desde la lista, "Añadir documento" abre el alta; espera a que lleguen los tipos de documento. */
    private ActivityController<ExpedienteElectronicoNuevoActivity> abreAlta(ExpedienteElectronicoActivity lista) {
        // Clicks the add-document menu item and builds the add activity it starts. It waits until
        // the type spinner has an adapter, which means the document types have arrived.
        shadowOf(lista).clickMenuItem(R.id.action_add_doc);
        ActivityController<ExpedienteElectronicoNuevoActivity> alta = abre(ExpedienteElectronicoNuevoActivity.class,
                siguiente(lista, ExpedienteElectronicoNuevoActivity.class.getName()));
        Spinner tipos = alta.get().findViewById(R.id.spinnerEETipoDocNuev);
        esperarHasta(() -> tipos.getAdapter() != null);
        return alta;
    }

    /** La persona elige en el selector del sistema un PDF de su teléfono. */
    private void eligeFichero(Activity alta, String nombre) throws Exception {
        // Writes a minimal PDF into the documents folder first, so the app can read the picked
        // URI. The helper returns once the chosen name shows on screen.
        Files.write(new File(DocumentosDelDispositivo.carpeta, nombre).toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        alta.findViewById(R.id.bEEArchivoDocNuevo).performClick();
        ShadowActivity.IntentForResult abrir = peticion(alta, Intent.ACTION_OPEN_DOCUMENT);
        shadowOf(alta).receiveResult(abrir.intent, Activity.RESULT_OK, new Intent().setData(DocumentosDelDispositivo.uri(nombre)));
        esperarHasta(() -> texto(alta, R.id.tvEEArchivoDocNuevo).equals(nombre));
    }

    /** Sube el documento con el tipo de la posición dada y, al cerrar el aviso, vuelve a la lista. */
    private Activity subeYVuelve(Activity alta, int tipo) {
        ((Spinner) alta.findViewById(R.id.spinnerEETipoDocNuev)).setSelection(tipo);
        ((EditText) alta.findViewById(R.id.tvEEDescDocNuevo)).setText("Factura del gasóleo");
        esperarHasta(() -> true);
        // The upload ends in a framework AlertDialog. Its negative button is clicked, and the list
        // activity that this starts is built and returned.
        alta.findViewById(R.id.bEESubirDoc).performClick();
        esperarHasta(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        esperarHasta(() -> true);
        return abre(ExpedienteElectronicoActivity.class, siguiente(alta, ExpedienteElectronicoActivity.class.getName())).get();
    }

    @Test
    public void subeUnDocumentoDeFichero() throws Exception {
        ExpedienteElectronicoActivity lista = abreLista();
        documentos(lista, 3);
        Activity alta = abreAlta(lista).get();
        eligeFichero(alta, "factura_gasoleo.pdf");
        // After the upload the list holds 4 documents. The new one is at position 3 and shows
        // FACTURA, the type at spinner position 2.
        View nueva = fila(documentos(subeYVuelve(alta, 2), 4), 3);
        assertEquals("factura_gasoleo.pdf", texto(nueva, R.id.tvExpeElectNombredoc));
        assertEquals("FACTURA", texto(nueva, R.id.tvExpeElectTipodoc));
    }

    @Test
    public void sinTipoDeDocumentoAvisaYNoSube() throws Exception {
        ExpedienteElectronicoActivity lista = abreLista();
        documentos(lista, 3);
        Activity alta = abreAlta(lista).get();
        eligeFichero(alta, "sin_tipo.pdf");
        // Uploading with no type chosen must show the select-type toast. Reopening the list still
        // finds 3 documents, so nothing was sent.
        alta.findViewById(R.id.bEESubirDoc).performClick();
        esperarHasta(() -> true);
        assertEquals(ctx.getString(R.string.toast_add_new_document_select_document_type), ShadowToast.getTextOfLatestToast());
        documentos(abreLista(), 3);
    }

    /** Con un escaneo sin subir de otra vez, la persona elige otro fichero: al volver del selector se queda y se sube ese. */
    @Test
    public void elFicheroElegidoSustituyeAlEscaneoPendiente() throws Exception {
        // A scanned PDF left in the scan folder makes the add screen preselect it, as the wait
        // below checks. The finally block deletes the file so other tests do not see it.
        File escaneo = new File(SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS, SgaAppConstantes.SCANNED_NEW_DOCUMENT_PDF_NAME);
        escaneo.getParentFile().mkdirs();
        Files.write(escaneo.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        try {
            ExpedienteElectronicoActivity lista = abreLista();
            documentos(lista, 3);
            ActivityController<ExpedienteElectronicoNuevoActivity> alta = abreAlta(lista);
            esperarHasta(() -> texto(alta.get(), R.id.tvEEArchivoDocNuevo).equals(escaneo.getName()));

            Files.write(new File(DocumentosDelDispositivo.carpeta, "acta_notarial.pdf").toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
            alta.get().findViewById(R.id.bEEArchivoDocNuevo).performClick();
            ShadowActivity.IntentForResult abrir = peticion(alta.get(), Intent.ACTION_OPEN_DOCUMENT);
            alta.pause().stop(); // el selector del sistema tapa el alta; su resultado llega antes de volver a ella
            shadowOf(alta.get()).receiveResult(abrir.intent, Activity.RESULT_OK, new Intent().setData(DocumentosDelDispositivo.uri("acta_notarial.pdf")));
            // The result arrived while the screen was stopped. After it resumes, the picked name
            // must replace the scan's, and that picked file must be the one uploaded.
            alta.restart().start().resume();
            esperarHasta(() -> true);
            assertEquals("acta_notarial.pdf", texto(alta.get(), R.id.tvEEArchivoDocNuevo));
            assertEquals("acta_notarial.pdf", texto(fila(documentos(subeYVuelve(alta.get(), 2), 4), 3), R.id.tvExpeElectNombredoc));
        } finally {
            escaneo.delete();
        }
    }

    @Test
    public void escaneaDosPaginasEnUnPdfYLoSube() throws Exception {
        ExpedienteElectronicoActivity lista = abreLista();
        documentos(lista, 3);
        ActivityController<ExpedienteElectronicoNuevoActivity> alta = abreAlta(lista);
        alta.get().findViewById(R.id.bEEArchivoDocNuevoScan).performClick();
        // Stops the add screen because the scanner covers it. It is resumed after the scanner
        // finishes.
        alta.pause().stop();
        ActivityController<CameraScanActivity> escaner = abre(CameraScanActivity.class, siguiente(alta.get(), CameraScanActivity.class.getName()));

        // The scanner first asks for a name in a dialog. The text "escaneo factura" yields the
        // file escaneofactura.pdf, without the space.
        Dialog nombre = ShadowDialog.getLatestDialog();
        EditText campo = campoDe(nombre.getWindow().getDecorView());
        campo.setText("escaneo factura");
        boton(nombre, DialogInterface.BUTTON_POSITIVE);
        // Each call to fotografia answers one camera request. After each page, the positive button
        // asks for another page and the negative button builds the PDF.
        fotografia(escaner.get());
        boton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE); // otra página
        fotografia(escaner.get());
        boton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE); // no: crear el PDF
        File pdf = new File(SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS, "escaneofactura.pdf");
        // Waits for the PDF to have content and for a result dialog that is not the progress
        // dialog.
        esperarHasta(() -> pdf.length() > 0 && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        String contenido = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII);
        // Counts page objects. Splitting on "/Type /Page " gives one more piece than there are
        // matches, so 2 pages give 3 pieces. The trailing space keeps "/Type /Pages" from
        // matching.
        assertEquals(2, contenido.split("/Type /Page ").length - 1);
        boton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE); // revisar el PDF
        assertEquals("application/pdf", siguiente(escaner.get(), Intent.ACTION_VIEW).getType());
        boton(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE); // añadirlo
        assertTrue(escaner.get().isFinishing());

        // The add screen resumes with the scan selected and uploads it with spinner position 3.
        // Afterwards the scan file must no longer exist.
        alta.restart().start().resume();
        esperarHasta(() -> texto(alta.get(), R.id.tvEEArchivoDocNuevo).equals("escaneofactura.pdf"));
        assertEquals("escaneofactura.pdf", texto(fila(documentos(subeYVuelve(alta.get(), 3), 4), 3), R.id.tvExpeElectNombredoc));
        assertFalse(pdf.exists());
    }

    /** La cámara del sistema atiende la petición pendiente: escribe el JPEG de la página en EXTRA_OUTPUT y devuelve RESULT_OK. */
    private static void fotografia(Activity escaner) throws IOException {
        // Uses a blank 120x160 bitmap as the page photo and writes it as JPEG at quality 90 to the
        // URI given in EXTRA_OUTPUT.
        ShadowActivity.IntentForResult peticion = peticion(escaner, MediaStore.ACTION_IMAGE_CAPTURE);
        Bitmap pagina = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        // Cierra el fichero, no el ParcelFileDescriptor: cerrarlo pide a Robolectric abrir java.io, que el JDK 17 no le abre.
        ParcelFileDescriptor fichero = escaner.getContentResolver().openFileDescriptor(peticion.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), "w");
        try (OutputStream salida = new FileOutputStream(fichero.getFileDescriptor())) {
            pagina.compress(Bitmap.CompressFormat.JPEG, 90, salida);
        }
        // Returns no data intent, because the photo is already written at EXTRA_OUTPUT.
        shadowOf(escaner).receiveResult(peticion.intent, Activity.RESULT_OK, null);
        esperarHasta(() -> true);
    }

    /** Acción del Intent, o la del que lleva dentro si es un selector (ACTION_CHOOSER). */
    private static String accion(Intent i) {
        Intent dentro = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return dentro != null ? dentro.getAction() : i.getAction();
    }

    /** La siguiente actividad arrancada con esa acción o esa clase (se saltan las anteriores, p. ej. permisos). */
    private static Intent siguiente(Activity a, String accionOClase) {
        // Takes intents off the started-activity queue and discards each one that does not match.
        // Later lookups therefore see only what came after the match, and the test fails if
        // nothing matches.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (accionOClase.equals(accion(i)) || (i.getComponent() != null && accionOClase.equals(i.getComponent().getClassName()))) return i;
        }
        throw new AssertionError("No se arrancó " + accionOClase);
    }

    /** La siguiente petición con resultado de esa acción, cuando llegue. */
    private static ShadowActivity.IntentForResult peticion(Activity a, String accion) {
        ShadowActivity.IntentForResult[] hallada = {null};
        esperarHasta(() -> {
            // Each poll takes queued for-result requests until one matches and drops the
            // non-matching ones. The loop stops at the match, so later requests stay queued.
            for (ShadowActivity.IntentForResult r; hallada[0] == null && (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                if (accion.equals(accion(r.intent))) hallada[0] = r;
            }
            return hallada[0] != null;
        });
        return hallada[0];
    }

    private static void boton(Dialog d, int cual) {
        ((androidx.appcompat.app.AlertDialog) d).getButton(cual).performClick();
        esperarHasta(() -> true);
    }

    /**
     * Searches depth-first and returns the first EditText found, or null if the tree has none.
     */
    private static EditText campoDe(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = campoDe(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
