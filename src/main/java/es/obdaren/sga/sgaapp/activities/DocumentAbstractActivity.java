package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Clase que implementa el guardado y la visualización de ficheros recibidos en Base64
 */
public abstract class DocumentAbstractActivity extends AppCompatActivity {

	// Documento en base64 a partir del cual se genera el documento local
	private DocumentoBase64Bean myDocBean;

	/**
	 * This must be called before the document picker returns, because onActivityResult writes
	 * nothing when this bean is not set.
	 */
	public void setDocumentoBean(DocumentoBase64Bean docBean)
	{
		myDocBean = docBean;
	}


	// Metodo que es llamado cuando la llamada a la función startActivityForResult se completa
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);

		// Only request code 1 is handled. The subclass that starts the save request must use the
		// same code, or the result is ignored.
		if (requestCode == 1 && resultCode == RESULT_OK && myDocBean != null)
		{
			// Para poder utilizarlo nos crearemos un array de bytes a partir del documento Base64
			byte[] file_data = Base64.decode(myDocBean.getDocumentoBase64(), Base64.DEFAULT);

			// If the picker returns no data, nothing is written, even though the bytes have
			// already been decoded.
			if (resultData != null)
			{
				Uri uri = resultData.getData(); // Recupero el Uri del documento en el que se van a escribir los datos
				try
				{
					// The target is the document the user chose, so it is written through the
					// content resolver rather than as a file path.
					OutputStream os = getContentResolver().openOutputStream(uri); // Abro el documento que le he pasado
					try
					{
						os.write(file_data); // Escribo los datos en el documento
						os.flush(); // Vuelco los datos pendientes
					}
					finally
					{
						os.close(); // Cierro el archivo
					}
					// Abro el cuadro de diálogo para que se pueda visualizar el documento
					Intent intent = getFileIntent(uri, myDocBean.getMimetype());
					// The chooser opens only after the write succeeds. On an I/O failure the error
					// is only printed and no viewer is offered.
					startActivity(Intent.createChooser(intent, "Abrir fichero"));
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Método para crear un Intent para abrir un fichero a partir de su Uri.
	 */
	private Intent getFileIntent(Uri uri, String mimetype)
	{
		// The read grant lets the chosen viewer app open a content Uri that belongs to another
		// provider.
		return new Intent(Intent.ACTION_VIEW)
				.setDataAndType(uri, mimetype)
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Le indicamos el tipo MIME que se pueda gestionar y que se puede abrir marcando como lectura el Uri
	}
}
