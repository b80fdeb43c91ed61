/*
 * Fetches a document by id. It makes sure storage permissions are requested, calls the photo or
 * document REST client with the user's cookie, and on a 200 reply dispatches the body to
 * DocDownloader on Android 10 and later or to DocDownloaderAPI28 on older versions. An optional
 * progress view is shown while the request runs and hidden once the reply has been handled or the
 * request fails. Callers use obtenerDocumento; the other methods support it.
 */
package es.obdaren.sga.sgaapp.util;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.restclients.DocumentoRestClient;
import es.obdaren.sga.sgaapp.restclients.FotoGeoRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Clase DocumentosUtil.
 */

public class DocumentosUtil {

    private DocumentAbstractActivity mContexto;
    /**
     * Optional; when null, showProgress does nothing.
     */
    private View mProgressView;

    /**
     * Request code sent with every permission request; the activity's permission-result callback
     * receives it.
     */
    private static final int STORAGE_PERMISSION_CODE = 23;

    /**
     * Callback fired after a document is saved. Only the DocDownloaderAPI28 path invokes it.
     */
    public interface OnDocumentoDescargadoEventListener {
        void onDocumentoDescargadoEvent(DocumentoBase64Bean pDocumentoBase64Bean);
    }

    /**
     *
     * @param activity contexto de la actividad llamante
     */
    public DocumentosUtil(DocumentAbstractActivity activity) {
        mContexto = activity;
    }

    public DocumentosUtil(DocumentAbstractActivity activity, View mostrarProgreso) {
        this(activity);
        mProgressView = mostrarProgreso;
    }

    public void obtenerDocumento(String idDoc, SgaUserDetails sgaUserDetails, OnDocumentoDescargadoEventListener pListener, boolean isFotoGeo) {

        // Permission requests are asynchronous, so the check below sees the state before the user
        // answers. On a first call without permission the toast appears and the download has to be
        // started again.
        askPermissions();

        // Below Android 13 the write-storage permission gates the download; from Android 13 on,
        // READ_MEDIA_IMAGES does.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(mContexto, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                descargaDocumento(idDoc, sgaUserDetails, pListener, isFotoGeo);
            } else {
                Toast.makeText(mContexto, R.string.permisos_escritura, Toast.LENGTH_LONG).show();
            }
        } else {
            if (ContextCompat.checkSelfPermission(mContexto, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                descargaDocumento(idDoc, sgaUserDetails, pListener, isFotoGeo);
            } else {
                Toast.makeText(mContexto, R.string.permisos_escritura, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Pide el documento al servidor y, si la respuesta es correcta, lo descarga.
     *
     * @param idDoc identificador del documento
     */
    private void descargaDocumento(String idDoc, SgaUserDetails sgaUserDetails, OnDocumentoDescargadoEventListener pListener, boolean isFotoGeo) {
        // Without user details no request is sent and no message is shown. The details supply the
        // base URL and the cookie header.
        if (sgaUserDetails != null) {
            showProgress(true);
            Call<DocumentoBase64Bean> call;
            // Both clients expose getData(cookie, id) returning the same bean type, so only the
            // service interface differs.
            if(isFotoGeo) {
                FotoGeoRestClient service = new RetrofitUtil<>(sgaUserDetails.getUrlDestino(), FotoGeoRestClient.class).getClient();
                call = service.getData(sgaUserDetails.getCookieHeader(), idDoc);
            } else {
                DocumentoRestClient service = new RetrofitUtil<>(sgaUserDetails.getUrlDestino(), DocumentoRestClient.class).getClient();
                call = service.getData(sgaUserDetails.getCookieHeader(), idDoc);
            }
            call.enqueue(new Callback<DocumentoBase64Bean>() {
                @Override
                public void onResponse(Call<DocumentoBase64Bean> call, Response<DocumentoBase64Bean> resp) {

                    int statusCode = resp.code();
                    // Only HTTP 200 is downloaded; any other status hides the progress and shows an error.
                    if (statusCode == 200) {
                        // SDK levels above 28 use the picker-based DocDownloader, which takes no
                        // listener; 28 and below write the file directly. idDoc becomes the file
                        // name in both cases.
                        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                            DocDownloader dd = new DocDownloader(mContexto);
                            dd.descargar(resp, idDoc);
                        } else {
                            DocDownloaderAPI28 dd = new DocDownloaderAPI28(mContexto);
                            dd.descargar(resp, idDoc, pListener);
                        }

                        showProgress(false);
                    } else {
                        showProgress(false);
                        Toast.makeText(mContexto, R.string.documento_no_descargado, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<DocumentoBase64Bean> call, Throwable t) {
                    // Network failures are logged, the progress is hidden and the user is told.
                    Log.e("error", t.toString());
                    showProgress(false);
                    Toast.makeText(mContexto, R.string.documento_no_descargado, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * From Android 13 this checks all-files access through isExternalStorageManager rather than a
     * runtime permission. Earlier versions need both the read and write storage permissions
     * granted.
     */
    public boolean checkStoragePermissions() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
            return Environment.isExternalStorageManager();
        } else {
            final boolean writePermission = ContextCompat.checkSelfPermission(mContexto, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            final boolean readPermission = ContextCompat.checkSelfPermission(mContexto, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            return readPermission && writePermission;
        }
    }

    /**
     * Solicita los permisos para trabajar con ficheros si no se tienen.
     */
    public void askPermissions() {
        // On Android 13 and later the request is for READ_MEDIA_IMAGES, the permission
        // obtenerDocumento then checks; older versions request both storage permissions together.
        if (!checkStoragePermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(mContexto,new String[]{ Manifest.permission.READ_MEDIA_IMAGES}, STORAGE_PERMISSION_CODE);

            } else {
                String [] permisos_descarga = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                };
                ActivityCompat.requestPermissions(mContexto,permisos_descarga, STORAGE_PERMISSION_CODE);
            }
        }
    }

    /**
     * Muestra el progreso de una tarea.
     *
     * @param show si se debe mostrar el progreso o no.
     */
    private void showProgress(final boolean show) {
        // Does nothing without a progress view or an activity.
        if(mProgressView != null && mContexto != null) {
            int shortAnimTime = mContexto.getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set immediately and again when the fade to alpha 1 or 0 ends, over
            // config_shortAnimTime, so the view ends in the matching state.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

}
