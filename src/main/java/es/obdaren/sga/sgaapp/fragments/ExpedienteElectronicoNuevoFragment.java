/*
 * Builds a form for adding a PDF document to the ExpedienteBean passed in the arguments and sends
 * it to the server as a Base64 string inside an AltaDocumentoGestBean. On view creation it fills
 * both date fields with defaults and asks the server for the document types allowed for the
 * expediente, which feed the spinner. A file comes either from the system document picker, handled
 * in onActivityResult, or from CameraScanActivity, which leaves a PDF at a fixed path that
 * onResume picks up. Both paths store the same state: nombreFichero, the raw bytes, their Base64
 * form and a temp copy. The upload button then sends that state, and the fixed-path scan is
 * deleted after the request ends.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ExpedienteElectronicoNuevoActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AltaDocumentoGestBean;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.TipoDocumentoBean;
import es.obdaren.sga.sgaapp.restclients.AltaNuevoDocumentoRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.TipoDocumentoRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.SgaAppConstantes;
import es.obdaren.sga.sgaapp.util.scan.CameraScanActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The arguments must carry "idDocumento", "user" and "idExp", because sgaUser and mExpediente are
 * read only when "idDocumento" is present and are needed by every server call.
 */
public class ExpedienteElectronicoNuevoFragment extends Fragment {

    private DocumentoBean mDocumento;
    private ImageView ivCalendarioFechaDoc, ivCalendarioFechaValidezDoc;
    private TextView tvEEFechaValidezDocNuevo, tvEEFechaDocNuevo, tvEEArchivoDocNuevo, tvEETipoDocNuevo;
    private Button bEESubirDoc, bEEArchivoDocNuevo, bEEArchivoDocNuevoScan;
    private EditText tvEEDescDocNuevo, tvEEObservDocNuevo;
    private View mProgressView;
    /**
     * Tags the picker request so that onActivityResult handles only its own result.
     */
    private static final int READ_REQUEST_CODE = 1337;
    /**
     * Name of the chosen file, as reported by DocumentFile; it is sent as the document name.
     */
    private String nombreFichero = "";
    /**
     * Server code of the chosen type; it keeps its last value when the spinner goes back to the
     * placeholder.
     */
    private String tipoDoc = "";
    /**
     * Dates are kept as yyyy-MM-dd strings; only archivoBase64 starts as an empty string, the
     * dates are set in onCreateView.
     */
    private String fechaDoc, fechaDocValidez, archivoBase64 = "";
    /**
     * Stops a second upload from starting while one is still pending; both callbacks clear it.
     */
    private boolean peticionEnCurso = false;
    private boolean peticionEnCursoTipoDocumento = false;
    private byte[] bytesArchivoSeleccionado;
    private File archivoSeleccionado;
    private Spinner spinnerEETipoDocNuev;
    private ExpedienteBean mExpediente = null;
    private SgaUserDetails sgaUser = null;
    /**
     * Placeholder shown at spinner position 0; the upload check compares the selected text against
     * it.
     */
    private String defaultSpinnerValue = "Seleccione tipo documento";
    private String incluyeTitulo = "S";
    /**
     * The code list and the value list hold the same types in the same order, except that the
     * value list has the placeholder in front, so value position i matches code position i - 1.
     */
    private ArrayList<String> listaCodigoDocumentoSpinner = new ArrayList<>();
    private ArrayList<String> listaValorDocumentoSpinner = new ArrayList<>();
    /**
     * Copy of the value list without the placeholder, so its indexes match the code list directly.
     */
    private ArrayList<String> listaPosicionesCodigo = new ArrayList<>();
    private List<TipoDocumentoBean> tipoDocumento;
    private int elementoSeleccionado;
    private File scannedDocument;
    /**
     * Modification time of the scan that a file picked afterwards replaced; that scan is not
     * loaded again on resume.
     */
    private long escaneoDescartado = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("idDocumento")) {
            this.sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExpediente = getArguments().getParcelable("idExp");
            mDocumento = getArguments().getParcelable("idDocumento");
        }
        if (getArguments().containsKey("incluyeTitulo")) {
            this.incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
        // Adds the placeholder before any server types, which keeps it at index 0 and shifts every
        // real type down by one.
        listaValorDocumentoSpinner.add(defaultSpinnerValue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // CameraScanActivity is started without a result callback, so returning to this fragment
        // is the signal to look for its output file; a file left from an earlier run is also
        // loaded here, unless a file picked afterwards replaced it.
        if (checkIfAScannedDocumentExists() && new File(SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS, SgaAppConstantes.SCANNED_NEW_DOCUMENT_PDF_NAME).lastModified() != escaneoDescartado) {
            uploadScannedDocument();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View plantilla = inflater.inflate(R.layout.fragment_expe_electronico_nuevo, container, false);

        bEEArchivoDocNuevo = plantilla.findViewById(R.id.bEEArchivoDocNuevo);
        bEEArchivoDocNuevoScan = plantilla.findViewById(R.id.bEEArchivoDocNuevoScan);

        tvEEArchivoDocNuevo = plantilla.findViewById(R.id.tvEEArchivoDocNuevo);
        tvEEFechaDocNuevo = plantilla.findViewById(R.id.tvEEFechaDocNuevo);
        tvEEFechaValidezDocNuevo = plantilla.findViewById(R.id.tvEEFechaValidezDocNuevo);
        spinnerEETipoDocNuev = plantilla.findViewById(R.id.spinnerEETipoDocNuev);
        tvEETipoDocNuevo = plantilla.findViewById(R.id.tvEETipoDocNuevo);
        bEESubirDoc = plantilla.findViewById(R.id.bEESubirDoc);
        tvEEDescDocNuevo = plantilla.findViewById(R.id.tvEEDescDocNuevo);
        tvEEObservDocNuevo = plantilla.findViewById(R.id.tvEEObservDocNuevo);
        ivCalendarioFechaDoc = plantilla.findViewById(R.id.ivCalendarioFechaDoc);
        ivCalendarioFechaValidezDoc = plantilla.findViewById(R.id.ivCalendarioFechaValidezDoc);

        // Default document date is today and default validity is one year later, both formatted as
        // yyyy-MM-dd; resetForm repeats this.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        fechaDoc = df.format(cal.getTime());
        tvEEFechaDocNuevo.setText(fechaDoc);
        cal.add(Calendar.YEAR, 1);
        fechaDocValidez = df.format(cal.getTime());
        tvEEFechaValidezDocNuevo.setText(fechaDocValidez);

        // The progress view belongs to the hosting activity and may be missing, so showProgress
        // checks it for null.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        ivCalendarioFechaDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                int day = c.get(Calendar.DAY_OF_MONTH);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dayFinal, monthFinal;
                        String dayString = "" + dayOfMonth;
                        month = month + 1;
                        String monthString = "" + month;
                        int dayInt = Integer.parseInt(dayString);
                        int monthInt = Integer.parseInt(monthString);
                        if (dayInt < 10 && dayInt > 0) {
                            dayFinal = "0" + dayString;
                        } else {
                            dayFinal = dayString;
                        }
                        if (monthInt < 10 && monthInt > 0) {
                            monthFinal = "0" + monthString;
                        } else {
                            monthFinal = monthString;
                        }
                        fechaDoc = year + "-" + monthFinal + "-" + dayFinal;
                        tvEEFechaDocNuevo.setText(fechaDoc);
                    }
                }, year, month, day);
                dpd.show();
            }
        });

        ivCalendarioFechaValidezDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The validity picker opens one year ahead, matching the default shown in the
                // field.
                c.add(Calendar.YEAR, 1);
                int day = c.get(Calendar.DAY_OF_MONTH);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                DatePickerDialog dpd = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        String dayFinal, monthFinal;
                        String dayString = "" + dayOfMonth;
                        month = month + 1;
                        String monthString = "" + month;
                        int dayInt = Integer.parseInt(dayString);
                        int monthInt = Integer.parseInt(monthString);
                        if (dayInt < 10 && dayInt > 0) {
                            dayFinal = "0" + dayString;
                        } else {
                            dayFinal = dayString;
                        }
                        if (monthInt < 10 && monthInt > 0) {
                            monthFinal = "0" + monthString;
                        } else {
                            monthFinal = monthString;
                        }
                        fechaDocValidez = year + "-" + monthFinal + "-" + dayFinal;
                        tvEEFechaValidezDocNuevo.setText(fechaDocValidez);
                    }
                }, year, month, day);
                dpd.show();
            }
        });

        // Loads the type list once the spinner exists, since the success callback attaches an
        // adapter to it.
        cargaTipoDocumento(mExpediente);

        bEEArchivoDocNuevoScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanDocument();
            }
        });

        bEESubirDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload needs a real type and a chosen file; otherwise a toast asks for the type.
                if (checkIfDocumentCanBeUpload()) {
                    subirDocumento();
                } else {
                    Toast.makeText(getContext(), R.string.toast_add_new_document_select_document_type, Toast.LENGTH_SHORT).show();
                }
            }
        });

        bEEArchivoDocNuevo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performFileSearch();
            }
        });
        return plantilla;
    }

    private boolean checkIfDocumentCanBeUpload() {
        // Both checks compare displayed text: the spinner must not show the placeholder and the
        // file label must differ from R.string.sin_doc, the text resetForm puts back after a
        // successful upload.
        return spinnerEETipoDocNuev.getSelectedItem() != null && !spinnerEETipoDocNuev.getSelectedItem().toString().equals(defaultSpinnerValue) && !tvEEArchivoDocNuevo.getText().equals(getContext().getResources().getString(R.string.sin_doc));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
        // Hides the filter and sort buttons from the shared menu, which make no sense on this
        // form.
        BotoneraPantallas.setVisibilidadBotonFiltro(false, null, menu, false);
        BotoneraPantallas.setVisibilidadBotonOrdenacion(false, null, menu, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // Going home clears the activities above UserInfoActivity and passes the user
                // along, since that screen needs it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", this.sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.exp_electr), getResources().getString(R.string.ayuda_doc_exp_elec_nuevo));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void scanDocument() {
        Intent intent = new Intent(requireActivity().getApplicationContext(), CameraScanActivity.class);
        // The scan result is read later in onResume from a fixed file, not through
        // onActivityResult.
        startActivity(intent);
    }

    private Boolean checkIfAScannedDocumentExists() {
        // Existence of this fixed file is what marks a pending scanned document.
        File file = new File(SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS, SgaAppConstantes.SCANNED_NEW_DOCUMENT_PDF_NAME);
        return file.exists();
    }

    public void performFileSearch() {
        // Asks only for openable PDF documents; the returned type is checked again in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        Intent chooserIntent = Intent.createChooser(intent, getResources().getString(R.string.seleccionar_doc));
        // Resolves the plain intent rather than the chooser; if no app can handle it, nothing
        // happens and no message appears.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                startActivityForResult(chooserIntent, READ_REQUEST_CODE);
            } catch (ActivityNotFoundException ex) {
                MensajeAyuda.mostrar(getActivity(), getResources().getString(R.string.seleccionar_doc), getResources().getString(R.string.error_app_choose_file));
            }
        }
    }

    private void uploadScannedDocument() {
        scannedDocument = new File(SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS, SgaAppConstantes.SCANNED_NEW_DOCUMENT_PDF_NAME);
        // Turns the scanned file into a content URI through FileProvider, so the authority must
        // match the app's FileProvider declaration.
        Uri contentUriFile = FileProvider.getUriForFile(requireContext().getApplicationContext(), getActivity().getPackageName() + ".provider", scannedDocument);
        Intent intent = null;
        try {
            // Parses the content URI string into an Intent, whose data is read back below as the
            // URI to open.
            intent = Intent.getIntentOld(String.valueOf(contentUriFile));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        if (intent != null) {
            Uri uri = intent.getData();
            DocumentFile file = DocumentFile.fromSingleUri(ExpedienteElectronicoNuevoActivity.actividad, uri);
            nombreFichero = file.getName();
            tvEEArchivoDocNuevo.setText(nombreFichero);
            try (FileInputStream fileInputStream = (FileInputStream) ExpedienteElectronicoNuevoActivity.actividad.getContentResolver().openInputStream(uri)) {
                // Reads the whole file into memory in 1 KB chunks, so the full document is held
                // twice, as bytes and as Base64.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int len; (len = fileInputStream.read(buffer)) != -1; ) {
                    bos.write(buffer, 0, len);
                }
                bytesArchivoSeleccionado = bos.toByteArray();
                // Base64.DEFAULT wraps lines, so the encoded string contains line breaks.
                archivoBase64 = Base64.encodeToString(bytesArchivoSeleccionado, Base64.DEFAULT);
                // createTempFile needs a prefix of at least three characters after ".pdf" is
                // removed from the name.
                archivoSeleccionado = File.createTempFile(nombreFichero.replace(".pdf", ""), ".pdf");
                try (OutputStream os = new FileOutputStream(archivoSeleccionado)) {
                    os.write(bytesArchivoSeleccionado);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                tvEEArchivoDocNuevo.setText(getResources().getString(R.string.sin_doc));
            } catch (IOException e) {
                e.printStackTrace();
                tvEEArchivoDocNuevo.setText(getResources().getString(R.string.sin_doc));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Runs only for the picker request, when the user confirmed and data came back.
        if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK && resultData != null) {
            Uri uri = resultData.getData();
            DocumentFile file = DocumentFile.fromSingleUri(ExpedienteElectronicoNuevoActivity.actividad, uri);
            nombreFichero = file.getName();
            String tipo = file.getType();
            // Only a PDF MIME type is accepted; any other type shows a warning and leaves the
            // previous file state as it was.
            if (tipo.endsWith("application/pdf")) {
                // The label is set before reading and put back to sin_doc if the read then fails.
                tvEEArchivoDocNuevo.setText(nombreFichero);
                escaneoDescartado = new File(SgaAppConstantes.SCANNED_NEW_DOCUMENT_DIRECTORY_DOWNLOADS, SgaAppConstantes.SCANNED_NEW_DOCUMENT_PDF_NAME).lastModified();
                try (FileInputStream fileInputStream = (FileInputStream) ExpedienteElectronicoNuevoActivity.actividad.getContentResolver().openInputStream(uri)) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    for (int len; (len = fileInputStream.read(buffer)) != -1; ) {
                        bos.write(buffer, 0, len);
                    }
                    // Same read, encode and temp-copy steps as uploadScannedDocument, keeping both
                    // sources in one shared state.
                    bytesArchivoSeleccionado = bos.toByteArray();
                    archivoBase64 = Base64.encodeToString(bytesArchivoSeleccionado, Base64.DEFAULT);
                    archivoSeleccionado = File.createTempFile("doc" + nombreFichero.replace(".pdf", ""), ".pdf");
                    try (OutputStream os = new FileOutputStream(archivoSeleccionado)) {
                        os.write(bytesArchivoSeleccionado);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    tvEEArchivoDocNuevo.setText(getResources().getString(R.string.sin_doc));
                } catch (IOException e) {
                    e.printStackTrace();
                    tvEEArchivoDocNuevo.setText(getResources().getString(R.string.sin_doc));
                }
            } else {
                MensajeAyuda.mostrar(getActivity(), getResources().getString(R.string.seleccionar_doc), getResources().getString(R.string.error_file_type_pdf),
                        R.drawable.ic_problem_48);
            }
        }
    }

    private void subirDocumento() {
        // A tap during a pending request is ignored, so one form cannot be sent twice at the same
        // time.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // Builds the request from the form fields, the expediente's identifiers and the file
            // state, with two fixed strings in the last two positions.
            AltaDocumentoGestBean altaDocumento = new AltaDocumentoGestBean(
                    tvEEDescDocNuevo.getText().toString(), tvEEObservDocNuevo.getText().toString(), mExpediente.getDpeDocIdent(), tipoDoc,
                    mExpediente.getCamCodigo(), nombreFichero, archivoBase64, fechaDocValidez, fechaDoc, mExpediente.getTsoCodigo(), "ExpedienteElectronico", "SgaApp");
            // The client is built for the user's target URL and each call carries the user's
            // session cookie header.
            AltaNuevoDocumentoRestClient mSubeDocumentoRestClient = new RetrofitUtil<>(this.sgaUser.getUrlDestino(), AltaNuevoDocumentoRestClient.class).getClient();
            mSubeDocumentoRestClient.subirDocumento(this.sgaUser.getCookieHeader(), altaDocumento).enqueue(new SgaAppCallback<AltaDocumentoGestBean>() {
                @Override
                protected void trataRespuesta(AltaDocumentoGestBean resultado) {
                    peticionEnCurso = false;
                    showProgress(false);
                    // Callbacks can arrive after the fragment has left its activity, so UI work
                    // runs only while it is still attached.
                    if (getActivity() != null) {
                        ((ExpedienteElectronicoNuevoActivity) ExpedienteElectronicoNuevoActivity.actividad).setbActualizaListaEE(true);
                        dialogoCorrecto();
                        // Removing the scan here keeps onResume from loading the same file again
                        // after this upload.
                        deleteScannedDocument();
                    }
                }

                @Override
                protected void trataFallo(Call<AltaDocumentoGestBean> call, Throwable error, int statusCode, CodigoValorBean codigoValorBean) {
                    call.cancel();
                    peticionEnCurso = false;
                    showProgress(false);
                    // The scan is removed on failure too, so a failed scan has to be captured
                    // again.
                    deleteScannedDocument();
                    // Replaces the received bean with one holding the status code and the error
                    // message before passing it to doOnError.
                    codigoValorBean = new CodigoValorBean(String.valueOf(statusCode), error.getMessage());
                    if (getActivity() != null) {
                        doOnError(getActivity(), false, statusCode, codigoValorBean);
                    }
                }
            });
        }
    }

    private void deleteScannedDocument() {
        // Deletes only when the fixed file exists and this fragment loaded it in
        // uploadScannedDocument, which sets scannedDocument.
        if (checkIfAScannedDocumentExists() && (scannedDocument != null)) {
            scannedDocument.delete();
        }
    }

    private void cargaTipoDocumento(ExpedienteBean mExpediente) {
        // A separate flag guards this request, independent of the upload flag, and both callbacks
        // clear it.
        if (!peticionEnCursoTipoDocumento) {
            peticionEnCursoTipoDocumento = true;
            Map<String, String> params = new HashMap<>();
            // The type list is filtered by the expediente's tsoCodigo as a query parameter and its
            // camCodigo as a path argument.
            params.put("tsoCodigo", "" + mExpediente.getTsoCodigo());
            TipoDocumentoRestClient mTipoDocumentoRestClient = new RetrofitUtil<>(this.sgaUser.getUrlDestino(), TipoDocumentoRestClient.class).getClient();
            mTipoDocumentoRestClient.getData(this.sgaUser.getCookieHeader(), "" + mExpediente.getCamCodigo(), params).enqueue(new SgaAppCallback<List<TipoDocumentoBean>>() {
                @Override
                protected void trataRespuesta(List<TipoDocumentoBean> tipoDocumentoBeans) {
                    tipoDocumento = tipoDocumentoBeans;
                    // With an empty or null list the spinner keeps no adapter, so only the
                    // placeholder value exists and no type can be picked.
                    if ((getActivity() != null) && (tipoDocumento != null) && (tipoDocumento.size() != 0)) {
                        for (int i = 0; i < tipoDocumento.size(); i++) {
                            listaCodigoDocumentoSpinner.add(tipoDocumento.get(i).getCodigo());
                            listaValorDocumentoSpinner.add(tipoDocumento.get(i).getValor());
                        }
                        ArrayAdapter adaptadorTipoDoc = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, listaValorDocumentoSpinner);
                        spinnerEETipoDocNuev.setAdapter(adaptadorTipoDoc);
                        spinnerEETipoDocNuev.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                // Rebuilds the placeholder-free list on every selection by
                                // appending the values from index 1. Because indexOf returns the
                                // first match, its positions still line up with the code list.
                                for (int i = 1; i < listaValorDocumentoSpinner.size(); i++) {
                                    listaPosicionesCodigo.add(listaValorDocumentoSpinner.get(i));
                                }
                                String itemSelected = (String) parent.getSelectedItem();
                                int elemento = 0;
                                // A real type maps to its code through that index. With values
                                // [placeholder, A, B] and codes [a, b], choosing B gives index 1
                                // and tipoDoc "b". The placeholder is not found, so elemento stays
                                // 0 and tipoDoc is left unchanged.
                                if (listaPosicionesCodigo.contains(itemSelected)) {
                                    elemento = listaPosicionesCodigo.indexOf(itemSelected);
                                    tipoDoc = listaCodigoDocumentoSpinner.get(elemento);
                                }
                                // The label shows the chosen type's value, or the first type's
                                // value while the placeholder is selected.
                                tvEETipoDocNuevo.setText(listaPosicionesCodigo.get(elemento));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                    // Cleared only after the adapter is in place, so another load cannot start
                    // while the lists are being filled.
                    peticionEnCursoTipoDocumento = false;
                }

                @Override
                protected void trataFallo(Call<List<TipoDocumentoBean>> call, Throwable error, int statusCode) {
                    call.cancel();
                    peticionEnCursoTipoDocumento = false;
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, statusCode);
                    }
                }
            });
        }
    }

    private void dialogoCorrecto() {
        final Activity pContext = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
        // The dialog is built on the attached activity, so it is shown only from the attached
        // branch of the upload callback.
        builder.setIcon(pContext.getDrawable(R.drawable.ic_add_doc_48));
        builder.setTitle(pContext.getResources().getString(R.string.anadir_doc));
        TextView myMsg = new TextView(pContext);
        myMsg.setText(getResources().getString(R.string.repetir_anadir_doc));
        myMsg.setPadding(32, 32, 32, 0);
        myMsg.setTextColor(ContextCompat.getColor(pContext, R.color.colorNegro));
        myMsg.setTextSize(16);
        builder.setView(myMsg);
        builder.setPositiveButton(pContext.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Accept clears the form for another document on the same expediente; cancel
                // leaves the screen through the activity's back handling.
                resetForm();
                dialog.cancel();
            }
        });

        builder.setNegativeButton(pContext.getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                pContext.onBackPressed();
            }
        });
        builder.show();
    }

    private void resetForm() {
        tvEEDescDocNuevo.setText("");
        tvEEObservDocNuevo.setText("");
        // Restoring the sin_doc label makes the upload check fail until a new file is chosen, even
        // though the old bytes and name stay in the fields.
        tvEEArchivoDocNuevo.setText(getResources().getString(R.string.sin_doc));
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        fechaDoc = df.format(cal.getTime());
        tvEEFechaDocNuevo.setText(fechaDoc);
        cal.add(Calendar.YEAR, 1);
        fechaDocValidez = df.format(cal.getTime());
        tvEEFechaValidezDocNuevo.setText(fechaDocValidez);
        // Moving back to the placeholder also blocks upload until a type is chosen again; tipoDoc
        // keeps its old code.
        spinnerEETipoDocNuev.setSelection(0);
        tvEEDescDocNuevo.requestFocus();
    }

    private void showProgress(final boolean show) {
        if (mProgressView != null && getContext() != null) {
            // Visibility is set at once so the view shows or hides without delay. The alpha fade
            // then runs, and the end listener sets visibility again so the final state matches
            // show once the animation ends.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
