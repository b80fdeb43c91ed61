package es.obdaren.sga.sgaapp.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.SolicitudListActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktTodosSolicitudesRestClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * FUNCION : Clase AsyncTask que realiza las llamadas al servicio REST de WKT para recuperar las
 *           siguientes paginas de Parcelas de una solicitud y las almacena en la BD local del dispositivo
 * @see AsyncTask
 */
public class SaveNextPagesSolRecintosInLocalTask extends AsyncTask<Void, Void, ArrayList<Boolean>> {

    /**
     * A weak reference to the activity is used for view lookups, but mContext keeps a strong
     * reference to the same activity.
     */
    private final WeakReference<AppCompatActivity> wrContext;
    private final Context mContext;                                                                 //Para crear clases que requieran un contexto
    private final ArrayList<Integer> posInicialLlamadas;                                            //Lista donde se almacenaran las paginas a recuperar
    private final ExpedienteBean mExpedienteBean;                                                   //Solicitud de la que se quieren obtener las parcelas
    private final String mtipo;
    private final SgaUserDetails sgaUser;                                                           //Info del usuario
    private final SolicitudListActivity.SimpleItemRecyclerViewAdapter.ViewHolder mHolder;           //Holder del item de Solicitud en la lista

    public SaveNextPagesSolRecintosInLocalTask(AppCompatActivity context, SgaUserDetails sgaUser, ExpedienteBean expedienteBean,
                                               String tipo, SolicitudListActivity.SimpleItemRecyclerViewAdapter.ViewHolder holder, ArrayList<Integer> posInicialLlamadas){
                                                wrContext = new WeakReference<AppCompatActivity>(context);
                                                this.mContext = context;
                                                this.sgaUser = sgaUser;
                                                this.mExpedienteBean = expedienteBean;
                                                this.mtipo = tipo;
                                                this.mHolder = holder;
                                                this.posInicialLlamadas = posInicialLlamadas;
    }

    /**
     * Realizamos una llamada al webservice por cada pagina a recuperar,
     * almacenando los recintos que nos retorne la llamada en la BD local del dispositivo
     */
    @Override
    protected ArrayList<Boolean> doInBackground(Void... params) {
        ArrayList<Boolean> respuesta = new ArrayList<>();
        // This is a one-element array so the anonymous callback can assign the response body into
        // it. A local variable captured by the callback would have to be effectively final.
        final RecintosExpedienteBean[] respRecintos = {new RecintosExpedienteBean()};
        // An empty map is passed as the last argument of every page request.
        HashMap<String, String> query = new HashMap<>();

        RetrofitUtil<WktTodosSolicitudesRestClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktTodosSolicitudesRestClient.class);
        WktTodosSolicitudesRestClient wktTodosRecintosSolicitudClient = retrofitUtil.getClient();

        // One request is made per entry of posInicialLlamadas, and each request sends that entry
        // as its starting position. Every request is enqueued asynchronously, so the loop finishes
        // before any response has arrived.
        for (int llamada = 1; llamada <= posInicialLlamadas.size(); llamada++) {
            Call<RecintosExpedienteBean> call =
                    wktTodosRecintosSolicitudClient.getData(sgaUser.getCookieHeader(), mExpedienteBean.getCamCodigo()+"",
                            mExpedienteBean.getTsoCodigo()+"", mExpedienteBean.getSolCodigo(), posInicialLlamadas.get(llamada-1).toString(), query);

            call.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                @Override
                protected void trataRespuesta(RecintosExpedienteBean body) {
                    respRecintos[0] = body;

                    //Abrimos la conexion a la bd del terminal
                    OperacionesBD db = new OperacionesBD(mContext);
                    db.open();
                    // All recintos of one page are inserted inside a single transaction. If any
                    // insert throws, the page is not confirmed, and the false added in the catch
                    // block triggers deletion of the whole expediente.
                    db.iniciaTransaccion(); //Necesario porque se hacen varios insert/updates en la tabla

                    try {
                        for (RecintoBean recinto : respRecintos[0].getRecintos()) {
                            db.insertaRecintoExpedienteLocal(mExpedienteBean, recinto, sgaUser.getUid());
                        }
                        db.confirmarTransaccion();

                        //Si se han guardado los datos de forma correcta, enviamos una respuesta de tipo Boolean a traves del ArrayList de respuestas
                        respuesta.add(true);
                    } catch (Exception e) {
                        //Si se produce algún error al guardar se añade un false en el ArrayList de respuestas
                        respuesta.add(false);

                        Log.e("TASKSAVEEXPREC", "Error al guardar expediente: " + e.toString());
                        e.printStackTrace();
                    } finally {
                        // The finally block ends the transaction and closes the database on both
                        // the success path and the error path. It therefore runs before
                        // notificaResultSave reacts to the result.
                        db.cierraTransaccion();
                        db.close();
                    }
                    notificaResultSave(respuesta);
                }

                @Override
                protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int tipoFallo) {
                    Log.e("TASKSAVEEXPREC", t.toString());
                    respuesta.add(false);
                    notificaResultSave(respuesta);
                }
            });
        }

        // This list is returned while the enqueued calls may still be pending, so it is usually
        // empty or incomplete here. The final result is decided, and the progress hidden, in
        // notificaResultSave as each callback adds its entry.
        return respuesta;
    }

    /**
     * Recoge las respuestas de la AsyncTask y gestiona si la operacion ha sido correcta o no y
     * realiza una notificacion acorde al resultado obtenido
     * @param respuesta
     */
    private void notificaResultSave(ArrayList<Boolean> respuesta){

        /**Cuando han llegado todas las respuestas se comprueba si alguna ha fallado*/
        int salidaError = 0; //Indica que, recibidas todas las respuestas, alguna ha fallado
        String mtxtNotificacion = "";

        // The outcome is judged only when the number of answers equals the number of requested
        // pages. For example, with 3 pages the success path runs only after the third answer
        // arrives.
        if( posInicialLlamadas.size() == respuesta.size() ) {
            // wrContext.get() is dereferenced without a check, so this code expects the
            // activity to still be alive when the answer arrives.
            View progressView = wrContext.get().findViewById(R.id.progressExpBar);
            View tvStatus = wrContext.get().findViewById(R.id.tvSincroLabel);
            showProgress(false, tvStatus, progressView);
            if( !respuesta.contains(false) ){
                tvStatus.setVisibility(View.GONE);
                mHolder.imvSaveSol.setImageResource(R.drawable.outline_save_black_sepia_48dp);
                // The tag value 1 is set together with the saved icon once every page has been
                // stored.
                mHolder.imvSaveSol.setTag(1);
                mtxtNotificacion = "Se han guardado los datos de forma correcta";
            } else {
                salidaError = 1;
            }
        }

        //En el caso de que se produzca algún error eliminaremos los registros guardados previamente para la solicitud, para evitar problemas posteriores
        if (salidaError != 0){
            OperacionesBD db = new OperacionesBD(mContext);
            db.open();
            db.eliminaExpedienteLocal(mExpedienteBean.getIdExp(), sgaUser.getUid());
            db.close();
            mtxtNotificacion = "Se ha producido un error al guardar los datos";
        }

        //Solo se notifica si hay un mensaje que mostrar
        if( !mtxtNotificacion.equals("") ){
            //Sistema de notificaciones a traves de Snackbar, notificacion por pantalla no dependiente de la ActionBar
            CoordinatorLayout coordinatorNotificaciones = wrContext.get().findViewById(R.id.mainlayout);
            // LENGTH_INDEFINITE keeps the message on screen until the user presses Cerrar.
            final Snackbar snackbarNotify = Snackbar.make(coordinatorNotificaciones, mtxtNotificacion, Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarNotify.getView();
            snackbarLayout.setMinimumHeight(100);
            snackbarNotify.setAction("Cerrar", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                snackbarNotify.dismiss();
                                                }
                                                })
                          .show();
        }
    }


    /**
     * Muestra un circulo de espera mientras se este ejecutando la tarea para almacenar en local las siguientes paginas
     */
    @Override
    protected void onPreExecute() {
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        final View tvStatus = wrContext.get().findViewById(R.id.tvSincroLabel);
        ((TextView) tvStatus).setText(mContext.getResources().getString(R.string.notificacion_guardar_datos));
        showProgress(true, tvStatus, progressView);
    }


    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);

    }


    @Override
    protected void onCancelled() {
        final View progressView = wrContext.get().findViewById(R.id.progressExpBar);
        final View tvStatus = wrContext.get().findViewById(R.id.tvSincroLabel);
        showProgress(false, tvStatus, progressView);
    }

    /**
     * Muestra el progress y oculta el resto del contenido de la vista.
     */
    private void showProgress(final boolean show, final View textView , final View progressView) {
        //Obtenemos el valor e inicializamos el tiempo del sistema para el uso de la GUI del progress
        int shortAnimeTime = wrContext.get().getResources().getInteger(android.R.integer.config_shortAnimTime);
        // The text and the progress view toggle in opposite directions. The end listener sets the
        // final visibility again once the alpha fade has finished.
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
}
