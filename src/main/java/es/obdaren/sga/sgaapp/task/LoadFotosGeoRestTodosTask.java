/*
 * Loads the geolocated photos of an expediente page by page and hands those of one recinto to the
 * map fragment of FotografiasActivity. One request is queued per entry of posInicialLlamadas. Each
 * response updates the paging counters on the task bean's FotosInMapBean and passes matching
 * photos to altaRecintoFotos. Every response or failure appends to one shared list, and
 * notificaResultSave shows a toast once all requests have succeeded.
 */
package es.obdaren.sga.sgaapp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.restclients.FotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class LoadFotosGeoRestTodosTask extends AsyncTask<Void, Void, ArrayList<Boolean>> {
    private final SgaUserDetails sgaUser;
    private final ExpedienteBean mExpedienteBean;
    private final String mtipo;
    private static String PANTALLA_CARD_RECINTO = "R";
    private static String PANTALLA_MAPA_RECINTO = "M";
    /**
     * Defaults to "0" when the task bean carries no recinto code; only photos with this code are
     * kept.
     */
    final String[] recCodigo = {"0"};
    private final LoadFotosGeoRestTodosTaskBean taskBean;
    /**
     * Holds the starting positions, one request per element. Its size is also the number of
     * results notificaResultSave waits for.
     */
    private final ArrayList<Integer> posInicialLlamadas;

    private final FotografiasActivity wrContext;
    private final Context mContext;

    public LoadFotosGeoRestTodosTask(FotografiasActivity context, SgaUserDetails sgaUser, ExpedienteBean mExpedienteBean, String tipo, LoadFotosGeoRestTodosTaskBean taskBean,  ArrayList<Integer> posInicialLlamadas)  {
        this.wrContext = context;
        this.mContext = context;
        this.sgaUser = sgaUser;
        this.mExpedienteBean = mExpedienteBean;
        this.mtipo = tipo;

        this.taskBean = taskBean;
        this.posInicialLlamadas = posInicialLlamadas;
    }

    @Override
    protected ArrayList<Boolean> doInBackground(Void... voids) {
        ArrayList<Boolean> respuesta = new ArrayList<Boolean>();

        final FotografiasGeoBean[] respFotosLdg = {new FotografiasGeoBean()};
        String cabecera;


        Map<String, String> query = new HashMap<String, String>();

        if (taskBean.getRecCodigo()!= null) {
            recCodigo[0] =  taskBean.getRecCodigo();
            cabecera = PANTALLA_CARD_RECINTO;
        }

        query.put("recCodigo",recCodigo[0]);

        FotografiasGeoRestTodosClient ldgFotoGeoClient = new RetrofitUtil<FotografiasGeoRestTodosClient>(sgaUser.getUrlDestino(), FotografiasGeoRestTodosClient.class).getClient();
        // One paged request per initial position
        for (int i = 1; i <= posInicialLlamadas.size(); i++) {
            // i runs from 1 to size and reads element i - 1, so each position is requested once.
            // All requests share the same query map and the same result list.
            ldgFotoGeoClient.getData(sgaUser.getCookieHeader(), "" + mExpedienteBean.getCamCodigo(), mtipo, "" + mExpedienteBean.getTsoCodigo(), mExpedienteBean.getSolNumexp(), posInicialLlamadas.get(i - 1).toString(), query)
                .enqueue(new SgaAppCallback<FotografiasGeoBean>() {
                    @Override
                    protected void trataRespuesta(FotografiasGeoBean respFotosRec) {

                        respFotosLdg[0] = respFotosRec;

                        List<FotografiaGeoBean> fotos = respFotosLdg[0].getFotos();

                        // Every response overwrites these counters, so they end up holding the
                        // values of the last response handled, not a total.
                        taskBean.getFim().getFotografiasGeoBean().setTotalRegistros(respFotosLdg[0].getTotalRegistros());
                        taskBean.getFim().getFotografiasGeoBean().setPosicionInicial(respFotosLdg[0].getPosicionInicial());
                        taskBean.getFim().getFotografiasGeoBean().setNumeroRegistros(respFotosLdg[0].getNumeroRegistros());
                        taskBean.getFim().getFotografiasGeoBean().setPosicionFinal(respFotosLdg[0].getPosicionFinal());
                        for (FotografiaGeoBean foto : fotos) {
                            // Photos without a recCodigo are skipped; the rest must equal the
                            // task's code exactly as a string.
                            if ((foto.getRecCodigo() != null) && (foto.getRecCodigo().equals(String.valueOf(recCodigo[0])))) {
                                wrContext.getFragmentDetalleMapa().altaRecintoFotos(foto.getRecCodigo(), foto);
                             }
                        }

                        // Each response adds one entry, and the toast fires on the call that
                        // brings the count up to the number of positions.
                        respuesta.add(true);
                        notificaResultSave(respuesta);
                    }

                    @Override
                    protected void trataFallo(Call<FotografiasGeoBean> call, Throwable fallo, int mensajeRestId) {
                        Log.e("TASKFOTREC", fallo.toString());
                        // A false entry means notificaResultSave never returns true for this run,
                        // so no toast is shown.
                        respuesta.add(false);
                        notificaResultSave(respuesta);
                    }
                });
    }
    return respuesta;
    }

    public boolean notificaResultSave(ArrayList<Boolean> result) {
        // Example: with three positions, the toast appears only when the third entry arrives and
        // none is false. Two true and one false give no toast.
        if((posInicialLlamadas.size()==result.size()) && (!result.contains(false))){
            Toast.makeText(mContext, "Fotos cargadas ",
                    Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }
}
