/*
 * Hands a server-returned Base64 document to the Storage Access Framework. It parks the bean in
 * the calling DocumentAbstractActivity and launches a create-document chooser, leaving the actual
 * write to the activity's result handling. A missing document or a missing handler app ends in a
 * MensajeAyuda dialog instead.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;

import retrofit2.Response;

public class DocDownloader {

    /**
     * Activity used both as the context and as the holder of the pending document until the picker
     * returns.
     */
    private DocumentAbstractActivity mContexto;

    /**
     * @param context contexto de la actividad llamante
     */
    public DocDownloader(DocumentAbstractActivity context) {

        this.mContexto = context;
    }

    /**
     * nombreDoc is the suggested file name, and the extension is appended from
     * SgaAppConstantes.EXTENSION_MIME_TYPE keyed by the document's MIME type. A non-null body is
     * expected; DocumentosUtil only passes 200 responses here.
     */
    public void descargar(Response<DocumentoBase64Bean> response, String nombreDoc) {
        DocumentoBase64Bean documento = response.body();

        if (documento.getDocumentoBase64() != null && !documento.getDocumentoBase64().isEmpty() && !documento.getDocumentoBase64().equals("")) {
            // Se guarda el documento en la actividad para tratarlo despues en onActivityResult
            mContexto.setDocumentoBean(documento);
            // ACTION_CREATE_DOCUMENT with CATEGORY_OPENABLE asks the user where to save, and the
            // returned location can be opened as a stream.
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(documento.getMimetype());
            intent.putExtra(Intent.EXTRA_TITLE, nombreDoc + SgaAppConstantes.EXTENSION_MIME_TYPE.get(documento.getMimetype()));
            Intent chooserDescargaIntent = Intent.createChooser(intent, mContexto.getResources().getString(R.string.cd_ivDescarga));

            // Resolution is checked on the inner intent, not on the chooser. When no app handles
            // document creation, the same error dialog as the exception path is shown.
            if (intent.resolveActivity(mContexto.getPackageManager()) != null) {
                try {
                    // Request code 1 is what the activity's onActivityResult receives for this
                    // save.
                    mContexto.startActivityForResult(chooserDescargaIntent, 1);
                }
                catch (ActivityNotFoundException ex) {
                    MensajeAyuda
                            .mostrar(mContexto,
                                    mContexto.getResources().getString(R.string.seleccionar_doc),
                                    mContexto.getResources().getString(R.string.error_app_choose_file));

                }
            } else {
                MensajeAyuda
                        .mostrar(mContexto,
                                mContexto.getResources().getString(R.string.seleccionar_doc),
                                mContexto.getResources().getString(R.string.error_app_choose_file));

            }

        } else {
            // Null or empty Base64 content: nothing is stored in the activity and the user is told
            // the document was not downloaded.
            MensajeAyuda
                    .mostrar(mContexto,
                            mContexto.getResources().getString(R.string.cd_ivDescarga),
                            mContexto.getResources().getString(R.string.documento_no_descargado));

        }

    }
}
