/*
 * Sends each queued photo to the cloud photo service, either deleting it (tipoSinc 2) or uploading
 * it from a local file, and records the id the server returns in Realm. doInBackground only builds
 * and enqueues the Retrofit calls. The results arrive later in callbacks that share a three-slot
 * counter array and a log list. When the processed count reaches the size of the first input list,
 * notificaResultSync hides the progress, passes whether any photo failed to the sync button
 * helper, and shows one of two dialogs. onPreExecute sets the status text and shows the progress;
 * onPostExecute and onCancelled hide it through showProgress.
 */
package es.obdaren.sga.sgaapp.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.FotografiasCloudRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.response.ObjectIdBean;
import es.obdaren.sga.sgaapp.restclients.response.ResponseCargaImagenBean;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * Task de sincronizacion de fotos.
 */
public class SincronizaFotosTask extends AsyncTask<ArrayList<SincronizaFotosTaskBean>, Void, ArrayList<CodigoValorBean>> {

    /**
     * Held weakly so a pending task does not keep the activity alive; UI steps dereference it
     * again through get() each time.
     */
    private final WeakReference<AppCompatActivity> wrContext;

    /**
     * Supplies the cloud base URL used to build the Retrofit client in doInBackground.
     */
    private final SgaUserDetails sgaUser;

    /**
     * Created once from the activity and shared by all callbacks, which use it to store each
     * server id against the photo's local key.
     */
    private final RealmDB realmDB;
    /**
     * Passed to BotoneraPantallas.setVisibilidadBotonSincro together with whether any photo
     * failed.
     */
    private final Menu mMenu;

    public SincronizaFotosTask(AppCompatActivity context, SgaUserDetails sgaUser, Menu mMenu) {
        this.wrContext = new WeakReference<AppCompatActivity>(context);
        this.sgaUser = sgaUser;
        this.realmDB = new RealmDB(context);
        this.mMenu = mMenu;
    }

    /**
     * Da de alta o borra en el servidor cada una de las imagenes recibidas
     */
    @Override
    protected ArrayList<CodigoValorBean> doInBackground(ArrayList<SincronizaFotosTaskBean>... params) {

        String baseUrl = sgaUser.getmUrlCloud();
        RetrofitUtil<FotografiasCloudRestClient> retrofitUtil = new RetrofitUtil<>(baseUrl, FotografiasCloudRestClient.class,"");
        final FotografiasCloudRestClient servicioFotografias = retrofitUtil.getClient();

        // This is the completion target that callbacks compare against, and only the first list's
        // size is counted. With an empty list no callback runs, so notificaResultSync never fires
        // and only onPostExecute hides the progress.
        final int numFotos = params[0].size();
        // An array rather than plain ints, because the anonymous callbacks can only capture
        // effectively final locals yet must increment these counts. Example: three photos, two
        // accepted and one failed, end at {3, 2, 1}; the third update triggers notificaResultSync
        // and the not-all-synced dialog.
        final int[] fotoProcesadas = {0,0,0}; // 0: imagenes procesadas, 1: sincronizadas, 2: no sincronizadas

        // Gets an entry only on the trataFallo paths; responses with an unusable id and
        // out-of-memory reads are counted as failed but not logged.
        final ArrayList<CodigoValorBean> logFotos = new ArrayList<>();

        for (ArrayList<SincronizaFotosTaskBean> lista:params)
            for (final SincronizaFotosTaskBean fotoSinc:lista) {
                // Captured by the callbacks; it names the local file to upload and is passed with
                // the server id to Realm on success.
                final String nombreClaveFoto = fotoSinc.getNombreIdLocal();

                if (fotoSinc.getTipoSinc()==2) { // borrado en realm y en cloud

                    ObjectIdBean data = fotoSinc.getData();

                    Call<ResponseCargaImagenBean> call;

                    // Tipo "R" selects the Rex endpoints; any other value, including "r", uses the
                    // general ones, since equals is case sensitive.
                    if (fotoSinc.getTipo().equals("R"))
                        call = servicioFotografias.borrarFotografiaRex(data);
                    else
                        call = servicioFotografias.borrarFotografia(data);

                    // enqueue returns at once, so the loop fires every call without waiting and
                    // all counting happens in these callbacks.
                    call.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                        @Override
                        protected void trataRespuesta(ResponseCargaImagenBean data) {
                            // A photo counts as synced only when the returned id is non-null,
                            // non-empty and not "-1"; otherwise it is counted as failed without a
                            // log entry.
                            if ((data.getData().getId() != null) && (!data.getData().getId().isEmpty()) && (!data.getData().getId().equals("-1"))) {
                                realmDB.sincronizaBajaInsertaFotoBean(nombreClaveFoto, data.getData().getId());
                                fotoProcesadas[1]++; // contador de imagenes sincronizadas
                            } else {
                                fotoProcesadas[2]++; // contador de imagenes NO sincronizadas
                            }

                            fotoProcesadas[0]++; // contador de imagenes procesadas
                            // Each path increments the processed count exactly once, so this test
                            // becomes true for whichever photo finishes last, by any path.
                            if (numFotos==fotoProcesadas[0]) {
                                // ... finaliza, procesadas todas las imagenes
                                notificaResultSync(fotoProcesadas);
                            }
                        }

                        @Override
                        protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int tipo) {
                            // The call is cancelled, and the photo is logged under its key and
                            // counted as processed and not synced.
                            call.cancel();
                            CodigoValorBean codigoValor = new CodigoValorBean("Foto " + nombreClaveFoto, "  NO Sincronizada");
                            logFotos.add(codigoValor);

                            fotoProcesadas[0]++; // contador de imagenes procesadas
                            fotoProcesadas[2]++; // contador de imagenes NO sincronizadas

                            if (numFotos==fotoProcesadas[0]) {
                                // ... finaliza, procesadas todas las imagenes
                                notificaResultSync(fotoProcesadas);
                            }
                        }

                        @Override
                        protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int tipo, CodigoValorBean codigoValorBean) {
                            call.cancel();
                            CodigoValorBean codigoValor = new CodigoValorBean("Foto " + nombreClaveFoto + " - ", "  NO Sincronizada");
                            logFotos.add(codigoValor);

                            fotoProcesadas[0]++; // contador de imagenes procesadas
                            fotoProcesadas[2]++; // contador de imagenes NO sincronizadas

                            if (numFotos==fotoProcesadas[0]) {
                                // ... finaliza, procesadas todas las imagenes
                                notificaResultSync(fotoProcesadas);
                            }
                        }
                    });
                }
                else { // alta de nueva imagen

                    // The bean's InsertFotBean is filled in place with the image content before it
                    // is sent.
                    InsertFotBean insertFotBean = fotoSinc.getFoto();

                    try {
                        // The file content becomes one String sent as a JPEG data URI, so a large
                        // file can raise the OutOfMemoryError handled below.
                        insertFotBean.setImageContent("data:image/jpeg;base64," + FicheroUtils.leeFichero(fotoSinc.getNombreIdLocal()));

                        Call<ResponseCargaImagenBean> call;
                        if (fotoSinc.getTipo().equals("R"))
                            call = servicioFotografias.altaFotografiaRex(insertFotBean);
                        else
                            call = servicioFotografias.altaFotografia(insertFotBean);

                        call.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                            @Override
                            protected void trataRespuesta(ResponseCargaImagenBean data) {

                                if ((data.getData().getId() != null) && (!data.getData().getId().isEmpty()) && (!data.getData().getId().equals("-1"))) {
                                    // An upload success records the id through
                                    // sincronizaInsertaFotoBean, while a delete success uses
                                    // sincronizaBajaInsertaFotoBean.
                                    realmDB.sincronizaInsertaFotoBean(nombreClaveFoto, data.getData().getId());
                                    fotoProcesadas[1]++; // contador de imagenes sincronizadas
                                } else {
                                    fotoProcesadas[2]++; // contador de imagenes NO sincronizadas
                                }

                                fotoProcesadas[0]++; // contador de imagenes procesadas
                                if (numFotos==fotoProcesadas[0]) {
                                    // ... finaliza, procesadas todas las imagenes
                                    notificaResultSync(fotoProcesadas);
                                }
                            }

                            @Override
                            protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int tipo) {
                                call.cancel();
                                CodigoValorBean codigoValor = new CodigoValorBean("Foto " + nombreClaveFoto, "  NO Sincronizada");
                                logFotos.add(codigoValor);

                                fotoProcesadas[0]++; // contador de imagenes procesadas
                                fotoProcesadas[2]++; // contador de imagenes NO sincronizadas

                                if (numFotos==fotoProcesadas[0]) {
                                    // ... finaliza, procesadas todas las imagenes
                                    notificaResultSync(fotoProcesadas);
                                }
                            }

                            @Override
                            protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int tipo, CodigoValorBean codigoValorBean) {
                                call.cancel();
                                CodigoValorBean codigoValor = new CodigoValorBean("Foto " + nombreClaveFoto + " - ", "  NO Sincronizada");
                                logFotos.add(codigoValor);

                                fotoProcesadas[0]++; // contador de imagenes procesadas
                                fotoProcesadas[2]++; // contador de imagenes NO sincronizadas

                                if (numFotos==fotoProcesadas[0]) {
                                    // ... finaliza, procesadas todas las imagenes
                                    notificaResultSync(fotoProcesadas);
                                }
                            }
                        });
                    } catch (OutOfMemoryError e) {
                        // Counted and reported on the main thread, like the callbacks above.
                        wrContext.get().runOnUiThread(() -> {
                            // No request is sent for this photo, but it still has to be counted,
                            // or numFotos would never be reached and no result dialog would
                            // appear.
                            fotoProcesadas[0]++; // contador de imagenes procesadas
                            fotoProcesadas[2]++; // contador de imagenes NO sincronizadas

                            if (numFotos==fotoProcesadas[0]) {
                                // ... finaliza, procesadas todas las imagenes
                                notificaResultSync(fotoProcesadas);
                            }
                        });
                    }
                }
            }
        // Returned as soon as every call is enqueued, so onPostExecute usually gets this list
        // before the callbacks have filled it.
        return logFotos;
    }


    /*
    * Utilizado para conocer si todas las imagenes han sido sincronizadas
    */
    protected void notificaResultSync(int[] fotoProcesadas) {
        // Runs once, from whichever callback completes the count, and may hide a progress view
        // that onPostExecute has already hidden.
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        final View tvStatus = wrContext.get().findViewById(R.id.tvSincroLabel);
        showProgress(false, tvStatus, progressView);
        // showProgress(false) makes the label visible, so it is hidden again here.
        tvStatus.setVisibility(View.GONE);

        BotoneraPantallas.setVisibilidadBotonSincro(fotoProcesadas[2] > 0 , null, mMenu);

        // The failure counter only increments from zero, so this test means no photo failed.
        if (fotoProcesadas[2] <= 0 ) {
            // ... todas las imagenes sincronizadas
            showAllImagesSyncDialog();
        }
        else {
            showNotAllImagesSynDialog();
        }
    }

    /**
     * Permite informar al usuario mediante un dialog que todas las imagenes fueron sincronizadas
     */
    private void showAllImagesSyncDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(wrContext.get());
        alertDialogBuilder.setMessage(R.string.dialog_todas_imagenes_sincronizadas);
        // Not cancelable, so only the OK button closes the dialog.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(R.string.dialog_ok_button,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // Runs before dismiss, so an override in a subclass acts while the dialog is still
                // open.
                okButtonDialogAllImagesSync();
                dialog.dismiss();
            }
        });
        // show() throws BadTokenException when the activity window is no longer valid; the same
        // message then appears as a Toast.
        try {
            alertDialogBuilder.show();
        } catch (WindowManager.BadTokenException e){
            Toast.makeText(wrContext.get(), R.string.dialog_todas_imagenes_sincronizadas, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Informar mediante un dialog que algunas imagenes no pudieron ser sincronizadas con el servidor
     */
    private void showNotAllImagesSynDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(wrContext.get());
        alertDialogBuilder.setMessage(R.string.dialog_no_todas_imagenes_sincronizadas);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(R.string.dialog_ok_button,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Muestra el progress mientras se este ejecutando.
     */
    @Override
    protected void onPreExecute() {
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        // showProgress(true) hides this label while the progress view is shown, so the new text
        // stays out of sight until the label is made visible again.
        final View tvStatus = wrContext.get().findViewById(R.id.tvSincroLabel);
        ((TextView) tvStatus).setText(wrContext.get().getResources().getString(R.string.fotos_sincronizando_label));
        showProgress(true, tvStatus, progressView);
    }

    /**
     * Retorna cuando la tarea finaliza y oculta el item de progreso.
     * @param logFotos
     */
    @Override
    protected void onPostExecute(ArrayList<CodigoValorBean> logFotos) {
        // Runs after doInBackground returns, usually while uploads are still pending, so the
        // progress can disappear before the result dialog appears.
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        final View tvStatus = wrContext.get().findViewById(R.id.tvSincroLabel);
        showProgress(false, tvStatus, progressView);

        for (CodigoValorBean fotoNosincronizada : logFotos) {
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }


    @Override
    protected void onCancelled() {

        // Cancelling the task does not cancel calls already enqueued; their callbacks can still
        // update Realm and show a dialog.
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        final View tvStatus = wrContext.get().findViewById(R.id.tvSincroLabel);
        showProgress(false, tvStatus, progressView);
    }

    /**
     * Visibility is set at once and set again when the alpha animation ends; the label gets the
     * opposite visibility to the progress view.
     */
    private void showProgress(final boolean show, final View textView, final View progressView) {
        //Obtenemos el valor e inicializamos el tiempo del sistema para el uso de la GUI del progress
        int shortAnimeTime = wrContext.get().getResources().getInteger(android.R.integer.config_shortAnimTime);
        textView.setVisibility(show ? View.GONE : View.VISIBLE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(shortAnimeTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    //Metodo para poder implementar la funcionalidad del boton ok del dialog.
    public void okButtonDialogAllImagesSync(){
    }

}
