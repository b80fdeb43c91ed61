package es.obdaren.sga.sgaapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.util.TouchImageView;

/**
 * Nos permite mostrar la imagen a pantalla completa y con la opción de hacer zoom.
 * No utilizamos Fragments ya que vamos a crear un TouchImageView y trabajar directamente sobre el.
 */
public class ImagenFullScreenActivity extends AppCompatActivity {

    private TouchImageView touchImageView = null;
    private DocumentoBase64Bean beanImagen = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Obtengo los parametros de la llamada.
        getParametros(getIntent().getExtras());

        // Si no hay imagen o la imagen en base 64 es vacía o nula muestro un
        // Mensaje de Error.
        if(beanImagen == null || beanImagen.getDocumentoBase64() == null || beanImagen.getDocumentoBase64().isEmpty()) {
            // When there is no image to decode, the screen shows a dialog and never sets a content
            // view.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No se puede mostrar la imagen");
            // The dialog is not cancelable, so the only way out is the button, which also leaves
            // the screen.
            builder.setCancelable(false);
            final ImagenFullScreenActivity miActivity = this;
            builder.setPositiveButton(
                    getResources().getString(R.string.aceptar),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            // The dialog is closed first and then the screen goes back, so the
                            // user is not left on an empty activity.
                            miActivity.onBackPressed();
                        }
                    });
            builder.show();
        }
        else {
            touchImageView = new TouchImageView(this);
            // The bitmap must be loaded before setContentView, so the view is shown with its image
            // already set.
            CargarImagenGeometria();
            // Zoom is limited to 4 times the fitted size.
            touchImageView.setMaxZoom(4f);
            // The content description is set only when the bean provides one, so a null value is
            // never assigned.
            if (beanImagen.getContentDescription() != null) {
                touchImageView.setContentDescription(beanImagen.getContentDescription());
            }
            setContentView(touchImageView);
        }


    }

    private void getParametros(Bundle bundle) {
        if (bundle != null) {
            // The image is read from the "docBase64" extra. With no extras, beanImagen stays null
            // and the error dialog is shown.
            beanImagen = bundle.getParcelable("docBase64");
        }
    }

    /**
     * Decodifica la imagen en base 64
     * y la carga en el touchImageView.
     */
    private void CargarImagenGeometria() {
        // Base64.DEFAULT accepts line breaks in the encoded text. If the bytes are not a valid
        // image, decodeByteArray returns null and no image is shown.
        byte[] data = Base64.decode(beanImagen.getDocumentoBase64(), Base64.DEFAULT);
        Bitmap bitmapOriginal = BitmapFactory.decodeByteArray(data, 0, data.length);
        touchImageView.setImageBitmap(bitmapOriginal);
    }
}
