/*
 * Loads the SIGPAC geometry (WKT) of one recinto and stores it on that recinto. The recinto comes
 * from the task bean: it is taken from a card view holder or, when no holder is set, from a map
 * item. doInBackground only queues a Retrofit request built from the expediente and the recinto's
 * SIGPAC keys. The callback then picks the returned entry whose keys all match, copies its WKT,
 * sets the card icon blue or red, and records the outcome in a shared list that notificaResultSave
 * turns into a toast.
 */
package es.obdaren.sga.sgaapp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.fragments.RecintosRecyclerViewAdapter;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CargaWktRecintoFromSigpacTask extends AsyncTask<Void, Void, ArrayList<Boolean>> {
    private final SgaUserDetails sgaUser;
    private final ExpedienteBean mExpedienteBean;
    private final String mtipo;
    /**
     * Screen codes: R when the task starts from a recinto card holder, M when it starts from a map
     * item.
     */
    private static String PANTALLA_CARD_RECINTO = "R";
    private static String PANTALLA_MAPA_RECINTO = "M";
    /**
     * These are one-element arrays so the anonymous callback can read values that doInBackground
     * reassigns before sending the request.
     */
    final Long[] recCodigo = {Long.getLong("0")};
    private final RecintosRecyclerViewAdapter.ViewHolder mHolder;
    private final UpdateNumFotoGeoTaskBean taskBean;
    /**
     * This is an empty placeholder, and it is used as is only if the task bean has neither a
     * holder nor an item.
     */
    final RecintoBean[] recintoBean = {new RecintoBean()};

    private final WeakReference<AppCompatActivity> wrContext;
    private final Context mContext;

    /**
     * taskBean supplies both the recinto and the holder whose icon the callback updates.
     */
    public CargaWktRecintoFromSigpacTask(AppCompatActivity context, SgaUserDetails sgaUser, ExpedienteBean mExpedienteBean, String tipo, RecintosRecyclerViewAdapter.ViewHolder holder, UpdateNumFotoGeoTaskBean taskBean)  {
        this.wrContext = new WeakReference<>(context);
        this.mContext = context;
        this.sgaUser = sgaUser;
        this.mExpedienteBean = mExpedienteBean;
        this.mtipo = tipo;
        this.mHolder = holder;
        this.taskBean = taskBean;
    }

    @Override
    protected ArrayList<Boolean> doInBackground(Void... voids) {
        ArrayList<Boolean> respuesta = new ArrayList<Boolean>();

        final FotografiasGeoBean[] respFotosLdg = {new FotografiasGeoBean()};
        String cabecera;


        Map<String, String> query = new HashMap<String, String>();

        // A card holder takes precedence. Its mItemRecinto becomes the recinto, so the WKT written
        // later lands on the object that card shows.
        if (taskBean.getmHolder() != null) {
            recCodigo[0] =  taskBean.getmHolder().mItemRecinto.getRecCodigo();
            recintoBean[0] = taskBean.getmHolder().mItemRecinto;
            cabecera = PANTALLA_CARD_RECINTO;
        } else {
            // Map path: it applies only when no holder is set. The same kind of recinto object is
            // updated, but no icon changes.
            if (taskBean.getmItemRecinto() != null) {
                recCodigo[0] = taskBean.getmItemRecinto().getRecCodigo();
                recintoBean[0] = taskBean.getmItemRecinto();
                cabecera = PANTALLA_MAPA_RECINTO;
            }
        }

        query.put("recCodigo",String.valueOf(recCodigo[0]));

        String tipoCambiado = "" + mExpedienteBean.getTsoCodigo();

        // Solicitud type 15 is queried as type 1 in SIGPAC
        if (tipoCambiado.equals("15")) {
            tipoCambiado = "1";
        }

        WktRecintosSigpacParcelaRestClient ldgRecintosClient = new RetrofitUtil<WktRecintosSigpacParcelaRestClient>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class).getClient();
        // The path carries campaign, the mapped type, province and the msp, agregado, zona,
        // poligono and parcela numbers. The recinto number is not sent; the callback compares it
        // against each returned entry.
        ldgRecintosClient.getData(sgaUser.getCookieHeader(), "" + mExpedienteBean.getCamCodigo(), tipoCambiado, recintoBean[0].getProCodigo(), "" + recintoBean[0].getMspCodigo(),
                        "" + recintoBean[0].getRecAgregado(), "" + recintoBean[0].getRecZona(), "" + recintoBean[0].getRecPoligono(), "" + recintoBean[0].getRecParcela())
                        .enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>(){

                            @Override
                            protected void trataRespuesta(ArrayList<RecintoSigpacBean> wktSigpacBean) {
                                // Records whether any entry matched with a usable geometry, which
                                // decides between the blue and the red icon.
                                boolean insertadoWKT = false;
                                for (RecintoSigpacBean wktBean : wktSigpacBean) {
                                    // An entry matches only when all seven keys agree. The
                                    // server's province code is left-padded to two characters: "7"
                                    // becomes "00".substring(1) + "7" = "07", and "48" stays "48".
                                    // A code longer than two characters makes substring throw.
                                    // Boxed numbers are compared by intValue, so distinct objects
                                    // with equal values match.
                                    if (recintoBean[0].getProCodigo().equals("00".substring(wktBean.getProCodigo().length()) + wktBean.getProCodigo())  &&
                                            recintoBean[0].getMspCodigo().intValue() == wktBean.getMspCodigo().intValue() &&
                                            recintoBean[0].getRecAgregado().intValue() == wktBean.getRecAgregado().intValue() &&
                                            recintoBean[0].getRecZona().intValue() == wktBean.getRecZona().intValue() &&
                                            recintoBean[0].getRecPoligono().intValue() == wktBean.getRecPoligono().intValue() &&
                                            recintoBean[0].getRecParcela().intValue() == wktBean.getRecParcela().intValue() &&
                                            recintoBean[0].getRecRecinto().intValue() == wktBean.getRecRecinto().intValue() ) {
                                        // A null, empty or "POLYGON EMPTY" WKT counts as no
                                        // geometry: the recinto is left untouched and insertadoWKT
                                        // stays false.
                                        if ((wktBean.getWkt() == null) || (wktBean.getWkt().length() <= 0) || (wktBean.getWkt().equals("POLYGON EMPTY"))) {

                                        } else {
                                            // Writes into the caller's recinto object. Tag 1 on
                                            // the icon marks that a geometry was loaded.
                                            recintoBean[0].setWkt(wktBean.getWkt());
                                            insertadoWKT = true;
                                            // The icon is updated through taskBean.getmHolder(), not
                                            // mHolder. In the map path that holder can be null.
                                            if (taskBean.getmHolder() != null) {
                                            taskBean.getmHolder().ivLdgImagen.setVisibility(View.VISIBLE);
                                            taskBean.getmHolder().ivLdgImagen.setImageResource(R.drawable.outline_add_blue_white_border_36dp);
                                            taskBean.getmHolder().ivLdgImagen.setTag(1);
                                            }
                                        }
                                    }
                                }
                                // If no entry matched with a geometry, the card gets the red icon
                                // with tag 0, the same state the failure path sets.
                                if (!insertadoWKT && taskBean.getmHolder() != null) {
                                    taskBean.getmHolder().ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                                    taskBean.getmHolder().ivLdgImagen.setVisibility(View.VISIBLE);
                                    taskBean.getmHolder().ivLdgImagen.setTag(0);
                                }
                                // The selection checkbox is hidden whether or not a geometry was
                                // found.
                                if (taskBean.getmHolder() != null) {
                                    taskBean.getmHolder().cbSelectRecinto.setVisibility(View.GONE);
                                }
                                // A handled response always counts as success, even with no match,
                                // so the toast still appears.
                                respuesta.add(true);
                                notificaResultSave(respuesta);
                            }

                            @Override
                            protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable fallo, int mensajeRestId) {
                                Log.e("TASKFOTREC", fallo.toString());
                                if (mContext.getApplicationContext() != null && taskBean.getmHolder() != null) {
                                    taskBean.getmHolder().ivLdgImagen.setImageResource(R.drawable.outline_add_red_white_border_36dp);
                                    taskBean.getmHolder().ivLdgImagen.setVisibility(View.VISIBLE);
                                    taskBean.getmHolder().ivLdgImagen.setTag(0);
                                    taskBean.getmHolder().cbSelectRecinto.setVisibility(View.GONE);
                                }
                                respuesta.add(false);
                                notificaResultSave(respuesta);
                            }
                        });

                    return respuesta;
    }

    /**
     * Shows the toast only when no entry is false and returns whether it did. An empty list also
     * counts as success.
     */
    public boolean notificaResultSave(ArrayList<Boolean> result) {
        if(!result.contains(false)){
            Toast.makeText(mContext, "Geometria sigpac cargada ",
                    Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }
}
