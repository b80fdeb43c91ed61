/*
 * Saves a server-returned Base64 document directly into a sgaapp folder under the public Downloads
 * directory, then offers to open it through a FileProvider URI. DocumentosUtil uses it on Android
 * 9 and older. Unlike DocDownloader it writes the file itself and reports success to an optional
 * listener.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Response;

public class DocDownloaderAPI28 {

    /**
     * A plain Context is enough here because no activity result is awaited.
     */
    private Context mContexto;

    /**
     * @param context contexto de la actividad llamante
     */
    public DocDownloaderAPI28(Context context) {

        this.mContexto = context;
    }

    public void descargar(Response<DocumentoBase64Bean> response, String nombreDoc, DocumentosUtil.OnDocumentoDescargadoEventListener pListener) {
        DocumentoBase64Bean documento = response.body();

        if (documento.getDocumentoBase64() != null && !documento.getDocumentoBase64().isEmpty() && !documento.getDocumentoBase64().equals("")) {
            File rutaSistemaDescargas = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // mkdir creates only this last folder. isRutaSGACreada stays true when the folder
            // already exists and becomes false only when creating it fails.
            File rutaSGA = new File(rutaSistemaDescargas.getAbsolutePath() + "/sgaapp/");
            boolean isRutaSGACreada = true;
            if (!rutaSGA.exists()) {
                isRutaSGACreada = rutaSGA.mkdir();
            }

            byte[] fileAsBytes;

            try {
                if (isRutaSGACreada) {
                    fileAsBytes = Base64.decode(documento.getDocumentoBase64(), Base64.DEFAULT);
                    // An existing file with the same name and extension is overwritten, since
                    // FileOutputStream truncates by default.
                    File file = new File(rutaSGA.getAbsolutePath(), nombreDoc + SgaAppConstantes.EXTENSION_MIME_TYPE.get(documento.getMimetype()));
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(fileAsBytes);
                        fos.flush();
                    }

                    // The existence check confirms the write before the file is offered for
                    // opening.
                    if (file.exists()) {
                        // Se ofrece abrir el fichero descargado con la aplicacion que elija el usuario
                        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(FileProvider.getUriForFile(mContexto, "es.obdaren.sga.sgaapp.provider", file), documento.getMimetype())
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "Abrir fichero");
                        // The FileProvider authority must match a provider declared in the
                        // manifest, and the read-URI grant lets the chosen viewer open the file.
                        // The listener fires right after the chooser starts, and only on this
                        // success path.
                        mContexto.startActivity(intent);
                        if (pListener != null) {
                            pListener.onDocumentoDescargadoEvent(documento);
                        }

                    } else {
                        Toast.makeText(mContexto, R.string.documento_no_descargado, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContexto, R.string.documento_no_descargado, Toast.LENGTH_LONG).show();
                }
            } catch (FileNotFoundException e) {
                // Decode or write errors are logged and reported to the user; the listener is
                // not called.
                e.printStackTrace();
                Toast.makeText(mContexto, R.string.documento_no_descargado, Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContexto, R.string.documento_no_descargado, Toast.LENGTH_LONG).show();
            }


        } else {
            // Null or empty Base64 content: no file is created and a dialog reports that nothing
            // was downloaded.
            MensajeAyuda
                    .mostrar(mContexto,
                            mContexto.getResources().getString(R.string.cd_ivDescarga),
                            mContexto.getResources().getString(R.string.documento_no_descargado));

        }

    }
}
