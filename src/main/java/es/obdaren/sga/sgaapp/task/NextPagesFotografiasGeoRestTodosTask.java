/*
 * Requests several pages of geolocated photos for one expediente from the web service. It makes
 * one Retrofit call per starting position in posInicialLlamadas, and every call is filtered by the
 * recinto taken from the UpdateNumFotoGeoTaskBean. When the task was started from the map, each
 * returned photo of that recinto raises the recinto's count of associated photos and is added once
 * to the bean's photo list. Each finished call, successful or failed, appends one flag to a shared
 * list. notificaResultSave shows a toast once there is one flag per call and none of them is
 * false.
 */
package es.obdaren.sga.sgaapp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.restclients.FotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Tarea asincrona que recoge las fotos del Recinto, invocando al ws.
 * Actualiza la lista de fotos, con las recuperadas del recinto que se esté visualizando.
 *
 */
public class NextPagesFotografiasGeoRestTodosTask extends AsyncTask<Void,Void, ArrayList<Boolean>> {

    private final WeakReference<AppCompatActivity> wrContext;
    private final Context mContext;
    private final ExpedienteBean mExpedienteBean;
    /**
     * The two codes stored in origen_llamada: R when the task comes from the recinto card (a
     * holder is present), M when it comes from the map (only the item recinto is present).
     */
    private static String PANTALLA_CARD_RECINTO ="R";
    private static String PANTALLA_MAPA_RECINTO ="M";
    private final String mtipo;
    private final SgaUserDetails sgaUser;
    /**
     * A one-element array, so the anonymous callbacks can read the value; doInBackground fills it
     * from the holder or from the item recinto.
     */
    final Long[] recCodigo = {Long.getLong("0")};//El recinto concreto al que habra que guardar las fotos
    private final UpdateNumFotoGeoTaskBean taskBean;
    /**
     * Starting positions of the pages to request; its size is both the number of calls made and
     * the number of flags notificaResultSave waits for.
     */
    private final ArrayList<Integer> posInicialLlamadas;



    public NextPagesFotografiasGeoRestTodosTask(AppCompatActivity context, SgaUserDetails usuario,
                                                ExpedienteBean expedienteBean, String tipo,
                                                UpdateNumFotoGeoTaskBean upTask, ArrayList<Integer> posicionesLlam) {

        wrContext = new WeakReference<>(context);
        mContext = context;
        sgaUser = usuario;
        mExpedienteBean = expedienteBean;
        mtipo = tipo;
        taskBean = upTask;
        posInicialLlamadas = posicionesLlam;
    }

    @Override
    protected ArrayList<Boolean> doInBackground(Void... params) {

        ArrayList<Boolean> respuesta = new ArrayList<>();
        // One-element arrays let the anonymous callback assign the last answer and read the
        // origin.
        final FotografiasGeoBean[] respFotosLdg = {new FotografiasGeoBean()};
        final String[] origen_llamada = {""};//Identificara si la llamada proviene del mapa o de la card del recinto.
        HashMap<String,String> query = new HashMap<>();
        final FotografiasGeoRestTodosClient servicioFotosRec;
        // The holder takes precedence over the item recinto; if neither is set, origen_llamada
        // stays empty and no photo enters either branch of the callback.
        if(taskBean.getmHolder()!=null){
            recCodigo[0] = taskBean.getmHolder().mItemRecinto.getRecCodigo();
            origen_llamada[0]=PANTALLA_CARD_RECINTO;
        }else if(taskBean.getmItemRecinto()!=null){
            recCodigo[0] = taskBean.getmItemRecinto().getRecCodigo();
            origen_llamada[0] = PANTALLA_MAPA_RECINTO;
        }

        // The recinto is sent as a query parameter so every page request is filtered on the same recinto.
        query.put("recCodigo",String.valueOf(recCodigo[0]));
        RetrofitUtil<FotografiasGeoRestTodosClient> retrofClient
                = new RetrofitUtil<>(sgaUser.getUrlDestino(), FotografiasGeoRestTodosClient.class);
        servicioFotosRec = retrofClient.getClient();


        // The loop runs from 1 and reads index i-1, so positions [0, 50, 100] give three calls
        // with "0", "50" and "100" as the position argument.
        for (int i = 1; i <= posInicialLlamadas.size(); i++){
            Call<FotografiasGeoBean> call = servicioFotosRec.getData(sgaUser.getCookieHeader(), ""+mExpedienteBean.getCamCodigo(),
                    mtipo,""+mExpedienteBean.getTsoCodigo(),mExpedienteBean.getSolNumexp(),
                    posInicialLlamadas.get(i-1).toString(),query);
            // enqueue returns at once, and each callback appends exactly one flag to respuesta.
            call.enqueue(new SgaAppCallback<FotografiasGeoBean>(){
                @Override
                protected void trataRespuesta(final FotografiasGeoBean bean) {
                    respFotosLdg[0] = bean;
                    for(FotografiaGeoBean fotoBean : bean.getFotos()){
                        // The photo's recCodigo is a String, so it is compared with the string
                        // form of the Long recinto code.
                        if(fotoBean.getRecCodigo()!=null && fotoBean.getRecCodigo().equals(String.valueOf(recCodigo[0]))){
                            if(origen_llamada[0].equals(PANTALLA_CARD_RECINTO)){
                            }else if(origen_llamada[0].equals(PANTALLA_MAPA_RECINTO)){
                                // The counter rises for every matching photo of every page, before
                                // the duplicate check below, so photos already in the list are
                                // also counted.
                                int numFotosAsociadas = taskBean.getmItemRecinto().getFotosAsociadas();
                                taskBean.getmItemRecinto().setFotosAsociadas(numFotosAsociadas+1);
                                //Si ya se había incluido esa foto porque se hubiera capturado la foto desde la card del recinto, no la vuelvo a incluir en la lista de fotos.
                                if(!taskBean.getFotos().contains(fotoBean))
                                    taskBean.getFotos().add(fotoBean);
                            }
                        }
                    }

                    if(origen_llamada[0].equals(PANTALLA_CARD_RECINTO)){
                    }else if(origen_llamada[0].equals(PANTALLA_MAPA_RECINTO)){
                    }

                    // The flag is added before the check, so the answer that completes the set
                    // triggers the toast; with three positions, the third successful answer makes
                    // the sizes 3 == 3.
                    respuesta.add(true);
                    boolean notificado = notificaResultSave(respuesta);
                    if(!notificado && (respFotosLdg[0].getPosicionFinal()+1)==respFotosLdg[0].getTotalRegistros()){
                        notificaResultSave(respuesta);
                    }

                }

                @Override
                protected void trataFallo(Call<FotografiasGeoBean> call, Throwable t, int httpCode) {
                    Log.e("TASKFOTREC",t.toString());
                    // One false flag means notificaResultSave can no longer return true for this
                    // run, so no toast is shown.
                    respuesta.add(false);
                    notificaResultSave(respuesta);
                }
            });
        }
        // Returned as soon as all calls are enqueued; the callbacks fill the list later, and the
        // outcome is reported through notificaResultSave.
        return respuesta;
    }

    /**
     * Returns true and shows the toast only when the number of flags equals the number of calls
     * and none is false; with three calls and flags [true, false, true] it returns false and shows
     * nothing.
     */
    public boolean notificaResultSave(ArrayList<Boolean> respuesta) {
        int numLlamadas = posInicialLlamadas.size();
        int numRespuestas = respuesta.size();

        if(numLlamadas == numRespuestas){
            if(!respuesta.contains(false)){
                Toast.makeText(mContext,"Fotos cargadas ", Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }
}
