/*
 * Downloads the remaining pages of recintos for one expediente and stores them in the local SQLite
 * database, making one Retrofit call per starting position in posInicialLlamadas. Each answer is
 * inserted inside its own transaction and appends one success or failure flag to a shared list.
 * When there is one flag per call, notificaResultSave updates the screen. If every flag is true,
 * the expediente row's save icon switches to the saved state; if any flag is false, the local copy
 * of the expediente is deleted and an error snackbar is shown. onPreExecute shows the progress
 * indicator, and either the final notification or onCancelled hides it again.
 */
package es.obdaren.sga.sgaapp.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Clase AsyncTask que importa los datos pendientes del expediente.
 *
 */
public class SaveNextPagesExpRecintosInLocalTask extends AsyncTask<Void,Void,ArrayList<Boolean>> {


    /**
     * Views are looked up through the weak reference, while mContext is used for the database and
     * string resources.
     */
    private final WeakReference<AppCompatActivity> wrContext;
    private final Context mContext;
    private final ExpedienteBean mExpedienteBean;
    private final String mtipo;
    /**
     * Row of the expediente list whose save icon and tag change once every page is stored.
     */
    private final ExpedienteListActivity.SimpleItemRecyclerViewAdapter.ViewHolder mHolder;
    private final SgaUserDetails sgaUser;
    /**
     * Its size is the number of calls made and the number of flags needed before anything is
     * shown.
     */
    private final ArrayList<Integer> posInicialLlamadas;



    public SaveNextPagesExpRecintosInLocalTask(AppCompatActivity context, SgaUserDetails usuario, ExpedienteBean expedienteBean,
                                               String tipo, ExpedienteListActivity.SimpleItemRecyclerViewAdapter.ViewHolder holder,
                                               ArrayList<Integer> posicionesLlam) {
        wrContext = new WeakReference<>(context);
        mContext = context;
        sgaUser=usuario;
        mExpedienteBean = expedienteBean;
        mtipo=tipo;
        mHolder=holder;
        posInicialLlamadas = posicionesLlam;
    }

    @Override
    protected ArrayList<Boolean> doInBackground(Void... params) {

        ArrayList<Boolean> respuesta = new ArrayList<>();
        // A one-element array, so the anonymous callback can assign the answer it receives.
        final RecintosExpedienteBean[] respRecintos = {new RecintosExpedienteBean()};
        Call<RecintosExpedienteBean> call;
        // The query map is passed empty; the expediente is identified by the other arguments of
        // getData.
        HashMap<String,String> query = new HashMap<>();
        final DatosAlfanumericosTodosRestClient servicioRecintos;

        RetrofitUtil<DatosAlfanumericosTodosRestClient> retrofClient
                = new RetrofitUtil<>(sgaUser.getUrlDestino(), DatosAlfanumericosTodosRestClient.class);
        servicioRecintos = retrofClient.getClient();


        // Positions [100, 200] give two calls, with "100" and "200" as the position argument.
        for (int i = 1; i<= posInicialLlamadas.size(); i++){
            call = servicioRecintos.getData(sgaUser.getCookieHeader(), ""+mExpedienteBean.getCamCodigo(),
                    ""+mExpedienteBean.getTsoCodigo(),mExpedienteBean.getSolNumexp(),
                    posInicialLlamadas.get(i-1).toString(),query);
            call.enqueue(new SgaAppCallback<RecintosExpedienteBean>(){
                @Override
                protected void trataRespuesta(RecintosExpedienteBean bean) {
                    respRecintos[0] = bean;
                    // Each answer opens its own connection and transaction, so the pages are
                    // stored independently of one another.
                    OperacionesBD bd = new OperacionesBD(mContext);
                    bd.open();
                    bd.iniciaTransaccion();
                    try{
                        for(RecintoBean recinto : respRecintos[0].getRecintos()){
                            bd.insertaRecintoExpedienteLocal(mExpedienteBean,recinto,sgaUser.getUid());
                        }
                        // The commit is reached only if every insert of this page succeeded; any
                        // exception skips it and records false instead.
                        bd.confirmarTransaccion();
                        respuesta.add(true);

                    }catch (Exception e){
                        respuesta.add(false);
                        Log.e("TASKSAVEEXPREC","Error al guardar expediente: "+e.toString());
                        e.printStackTrace();
                    } finally {
                        // finally ends the transaction and closes the database on both paths
                        // before the result is notified.
                        bd.cierraTransaccion();//cierra la transacción
                        bd.close();//cierra el acceso a la BBDD
                    }
                    // Called after each answer, but it acts only when the last expected flag has
                    // arrived.
                    notificaResultSave(respuesta);
                }

                @Override
                protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int httpCode) {
                    Log.e("TASKSAVEEXPREC",t.toString());
                    respuesta.add(false);
                    notificaResultSave(respuesta);
                }
            });
        }
        return respuesta;
    }


    /** Notifica en la UI el resultado de la operacion  */
    private void notificaResultSave(ArrayList<Boolean> respuesta) {
        // With three calls and only two flags received, neither branch runs, the message stays
        // empty and nothing changes on screen.
        int numLlamadas = posInicialLlamadas.size();
        int numRespuestas = respuesta.size();
        String msgNotificacion = "";
        boolean errorEncontrado = false;

        if(numLlamadas == numRespuestas){
            if(!respuesta.contains(false)){
                //Ya se han recibido las respuestas pedidas, y son todas verdaderas.
                final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
                final View tvLabel = wrContext.get().findViewById(R.id.tvSincroLabel);

                showProgress(false,tvLabel,progressView);
                tvLabel.setVisibility(View.GONE);
                mHolder.imvSaveExp.setImageResource(R.drawable.outline_save_black_sepia_48dp);
                // The tag 1 is set together with the saved-state icon.
                mHolder.imvSaveExp.setTag(Integer.valueOf(1));
                msgNotificacion = "Se han guardado los datos de forma correcta";
            }else{
                //Se recibio alguna respuesta como falso --> ha habido algun error.
                errorEncontrado=true;
            }
        }

        // Only once all answers are in and one failed is the local expediente deleted and the error
        // snackbar shown.
        if(errorEncontrado){
            //Eliminar el expediente que estuviera guardado por error en la BD local, al no haberse recibido toda la información, no tendría sentido dejarlo.
            OperacionesBD bd = new OperacionesBD(mContext);
            bd.open();
            // Deletion is keyed by the expediente id and the user's uid, the same uid used when
            // the recintos were inserted.
            bd.eliminaExpedienteLocal(mExpedienteBean.getIdExp(),sgaUser.getUid());
            bd.close();
            final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
            final View tvLabel = wrContext.get().findViewById(R.id.tvSincroLabel);
            showProgress(false,tvLabel,progressView);
            msgNotificacion = "Se ha producido un error al guardar los datos";
        }

        // The message is empty while answers are still pending, so intermediate answers show no
        // snackbar.
        if(!msgNotificacion.equals("")){
            final Snackbar snackBar =
                    Snackbar.make(wrContext.get().findViewById(R.id.mainlayout), msgNotificacion,Snackbar.LENGTH_INDEFINITE);
            snackBar.getView().setMinimumHeight(100);
            snackBar.setAction("Cerrar", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackBar.dismiss();
                }
            }).show();
        }
    }

    @Override
    protected void onPreExecute(){//tareas a tener en cuenta antes de realizar lanzar la tarea asincrona
        // AsyncTask runs this on the UI thread before doInBackground, so the label text is set and
        // the progress indicator shown before any call is made.
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        final View tvLabel = wrContext.get().findViewById(R.id.tvSincroLabel);
        ((TextView)tvLabel).setText(mContext.getResources().getString(R.string.notificacion_guardar_datos));
        showProgress(true,tvLabel,progressView);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onCancelled() {
        // On cancellation the progress indicator is hidden and the label shown again; no database
        // clean-up happens here.
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        final View tvLabel = wrContext.get().findViewById(R.id.tvSincroLabel);

        showProgress(false,tvLabel,progressView);
    }

    /**
     * Función que se encarga de definir la animación del ProgressBar (barra circular)
     * @param show Si se ha de mostrar (si o no)
     * @param tvLabel Etiqueta que se oculta mientras se muestra el progreso
     * @param progressView Vista del progreso
     */
    private void showProgress(final boolean show, final View tvLabel, final View progressView) {
        // Recuperar el valor de system short animation
        int shortAnimTime = wrContext.get().getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The label and the progress view are shown alternately, never together.
        tvLabel.setVisibility(show ? View.GONE : View.VISIBLE);
        progressView.setVisibility(show? View.VISIBLE:View.GONE);

        // The progress view fades to alpha 1 or 0 over the system short animation time.
        progressView.animate().setDuration(shortAnimTime).alpha(
                show? 1:0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility is set again when the fade ends, so the final state matches show even
                // after the animation.
                progressView.setVisibility(show? View.VISIBLE:View.GONE);
            }
        });
    }
}
