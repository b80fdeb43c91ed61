/*
 * Shows one received push message and, for message types 27, 34 and 37, offers a button that opens
 * FormularioNewActivity for the recinto the message names. A tap rebuilds an ExpedienteBean from
 * the message and loads the recinto data. Offline users get it from the local SQLite store through
 * GetRecintosExpLocalTask, online users from one of two REST services, and the result goes to
 * cargaMensajesFormulario. That method may first fetch the recinto's SIGPAC WKT and re-enter
 * itself from the answer. It then counts local photos in Realm and decides, by type and recinto
 * flags, whether to open the form directly, ask first or refuse. respRecintos, recintoBean and
 * expedienteBean are shared between these steps, and two request flags keep a second tap or call
 * from starting a duplicate request while one is pending.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.restclients.WktTodosSolicitudesRestClient;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class PushMessageFragment extends Fragment {

    /**
     * Progress indicator taken from the host activity's layout, not from this fragment's view; it
     * may be null, which showProgress tolerates.
     */
    private View mProgressView;

    /**
     * Starts as the argument value but is replaced with a bean rebuilt from the push message on
     * every button tap; the load and form steps read this field.
     */
    private ExpedienteBean expedienteBean;
    private SgaUserDetails sgaUser;
    /**
     * Must be set before onCreateView runs, since every text field and the button decision read it
     * without a null check; onCreate sets it only when the arguments contain idPushMsg.
     */
    private MessagePushBean remoteMessage;

    /**
     * First recinto of respRecintos, chosen by cargaMensajesFormulario and read again by the
     * SIGPAC request and its callback.
     */
    private RecintoBean recintoBean;
    /**
     * Limit of local photos per recinto, parsed in onCreateView; cargaMensajesFormulario opens the
     * form only while the local count is strictly below it.
     */
    private double max_num_fot_ldg;

    /**
     * Last recinto page received, written by the REST callbacks or, offline, on the background
     * thread of GetRecintosExpLocalTask before onPostExecute reads it.
     */
    private RecintosExpedienteBean respRecintos;

    /**
     * Raised while a recinto load is pending so repeated taps start no second request; the
     * success, failure and cancel paths all reset it.
     */
    private boolean peticionEnCurso = false;
    /**
     * Separate guard for the SIGPAC geometry request, needed because cargaMensajesFormulario
     * starts that request from inside the recinto callback, before peticionEnCurso has been
     * cleared.
     */
    private boolean peticionEnCursoSigPac = false;

    private RealmDB realmDB;

    /**
     * The title is shown unless the Titulo argument holds a value other than "S".
     */
    private String incluyeTitulo = "S";

    public PushMessageFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. The expediente, user and message are read
        // together, keyed only on idPushMsg; without that key all three stay null.
        if (getArguments().containsKey("idPushMsg")) {
            expedienteBean = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            remoteMessage = getArguments().getParcelable("idPushMsg");
        }
        if(getArguments().containsKey("Titulo")){
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
        // Realm access used for the local photo count and the required-point photo check.
        realmDB = new RealmDB(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        setHasOptionsMenu(true);
        // Obtenemos la referencia de la vista inflada
        View v = inflater.inflate(R.layout.fragment_push_message, container, false);

        // The title view is zeroed, hidden and then removed from the root so it leaves no gap; the
        // cast assumes the inflated root is a ViewGroup.
        if(!incluyeTitulo.equals("S")){
            TextView tvTit = v.findViewById(R.id.tvApartadoPushMsg);
            tvTit.setHeight(0);
            tvTit.setVisibility(View.INVISIBLE);
            ((ViewGroup) v).removeView(tvTit);
        }

        // The message id label and its card are never shown on this screen.
        TextView tvPmId = v.findViewById(R.id.tvPushMsgIdLabel);
        tvPmId.setVisibility(View.GONE);
        CardView cvPushMsgId = v.findViewById(R.id.cvPushMsgId);
        cvPushMsgId.setVisibility(View.GONE);

        TextView t = v.findViewById(R.id.tvPushMsgTit);
        t.setText(remoteMessage.getTituloMensaje());
        t = v.findViewById(R.id.tvPushMsgDest);
        t.setText(remoteMessage.getUsuarioMensaje());
        t = v.findViewById(R.id.tvPushMsgTipo);
        t.setText(remoteMessage.getMensajeTpmdesc());
        t = v.findViewById(R.id.tvPushMsgFec);
        t.setText(remoteMessage.getFechaEnviado());
        t = v.findViewById(R.id.tvPushMsgEst);
        // Any estado other than "0" shows as read; a null estado throws a NullPointerException on
        // this comparison.
        String estado = "Leído";
        if(remoteMessage.getEstado().equals("0")){
            estado = "No leído";
        }
        t.setText(estado);
        t = v.findViewById(R.id.tvPushMsgTexto);
        t.setText(remoteMessage.getContenidoMensaje());

        // Looked up in the activity rather than in v, so it is null when the activity layout has
        // no recintos_progress.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        FloatingActionButton formularioBtn = v.findViewById(R.id.btnMgFormulario);
        // The preference is stored as text, and a value that does not parse throws
        // NumberFormatException here. For example "10" becomes 10.0, and the form then opens for
        // zero to nine local photos.
        max_num_fot_ldg = Double.parseDouble(CameraPrefs.getMaxNumFotLdg(getContext()));
        // The button is offered only for types 27, 34 and 37, and only when getOopCodoop,
        // getCamCodigo, getTsoCodigo, getRecCodigo and either getSolNumexp or getSolCodigo are
        // non-null, the values the tap handler needs.
        if(remoteMessage.getMensajeTpmcodigo().equals("27") || remoteMessage.getMensajeTpmcodigo().equals("34")|| remoteMessage.getMensajeTpmcodigo().equals("37")){
            if(remoteMessage.getOopCodoop()!= null && remoteMessage.getCamCodigo() != null && remoteMessage.getTsoCodigo() != null && (remoteMessage.getSolNumexp() != null || remoteMessage.getSolCodigo() != null) && remoteMessage.getRecCodigo() != null){
                formularioBtn.setVisibility(View.VISIBLE);
            }
            else {
                formularioBtn.setVisibility(View.GONE);
            }
        }
        else{
            formularioBtn.setVisibility(View.GONE);
        }
        // The listener is attached in every case, but it can only fire while the button is
        // visible.
        formularioBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                String idExp;
                // With an expediente number the id comes from recalculaIdForExp; with only a
                // solicitud code the number is left empty and recalculaIdForSol builds the id
                // instead.
                if(remoteMessage.getSolNumexp()!=null) {
                    ExpedienteBean expedienteBean = new ExpedienteBean(remoteMessage.getOopCodoop(), remoteMessage.getCamCodigo(), remoteMessage.getSolNumexp());
                    expedienteBean.setTsoCodigo(remoteMessage.getTsoCodigo());
                    // Type "37" looks its recintos up by the solicitud code, which may come too.
                    if (remoteMessage.getMensajeTpmcodigo().equals("37") && remoteMessage.getSolCodigo() != null) {
                        expedienteBean.setSolCodigo(remoteMessage.getSolCodigo());
                    }

                    // The field is replaced before the id is computed, so the load and form steps
                    // see this rebuilt bean.
                    PushMessageFragment.this.expedienteBean = expedienteBean;
                    idExp = PushMessageFragment.this.expedienteBean.recalculaIdForExp();
                }
                else{
                    ExpedienteBean expedienteBean = new ExpedienteBean(remoteMessage.getOopCodoop(), remoteMessage.getCamCodigo(), "");
                    expedienteBean.setTsoCodigo(remoteMessage.getTsoCodigo());
                    expedienteBean.setSolCodigo(remoteMessage.getSolCodigo());

                    PushMessageFragment.this.expedienteBean = expedienteBean;
                    idExp = PushMessageFragment.this.expedienteBean.recalculaIdForSol();
                }
                // A null id shows the error dialog and leaves the screen on acceptance instead of
                // loading data; a request already running ignores the tap.
                if (idExp == null) {
                    Activity activity = getActivity();
                    if(activity !=null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getResources().getString(R.string.mensaje_fallo_expediente));
                        builder.setCancelable(false);
                        builder.setPositiveButton(activity.getResources().getString(R.string.aceptar), (dialog, which) -> {
                            activity.onBackPressed();
                        });
                        builder.show();
                    }
                    return;
                }
                // The id must be stored on the bean before loading, because the local query, the
                // photo lookups and the WKT file name read getIdExp. Loading starts at position 0,
                // the only position whose online answer goes on to the form.
                PushMessageFragment.this.expedienteBean.setIdExp(idExp);
                cargaDatosAlfanumericos(PushMessageFragment.this.expedienteBean, String.valueOf(remoteMessage.getRecCodigo()), 0);
            }
        });

        return v;
    }

    /**
     * Continues once recintos have loaded. Takes the first recinto, makes sure online users have
     * its geometry, counts local photos and then chooses by message type whether to open the form,
     * ask first or refuse. Callers reach it only when getTotalRegistros() is non-zero, and it
     * reads element 0 of getRecintos().
     */
    private void cargaMensajesFormulario(){
        //cogemos el unico bean
        recintoBean = respRecintos.getRecintos().get(0);

        //cargamos el Wkt del recinto si no lo tenemos
        if (!sgaUser.ismModoAceesoOffline()) {
            // The SIGPAC geometry request is asynchronous; the form starts again from its answer,
            // once the WKT has been loaded, or without geometry when the request fails.
            if (recintoBean.getWkt() == null) {
                // Re-entry cannot loop, because each callback path that calls back here first sets
                // the WKT to a non-null value, at least "". Offline users skip the request, so
                // their WKT may stay null and no file is written.
                cargaDatosWktRecintoParcelaSigpac();
                return;
            }
        }

        //cargamos el num fotos locales
        Integer numFotos = 0;
        // A failing query leaves the count at zero, and finally stores whatever count was reached
        // on the recinto.
        try {
            numFotos = realmDB.getNumFotosLocales(expedienteBean.getIdExp(), recintoBean.getRecCodigo());
        }
        catch (Exception e){
            // si falla la consulta se queda en cero
        }
        finally {
            recintoBean.setFotosLocales(numFotos);
        }
        // Lanzamos prefoto
        if (recintoBean.getFotosLocales() < max_num_fot_ldg) {
            // Type 27 with a photo request opens the form directly, unless Realm already holds a
            // required-point photo, in which case the user confirms first. Without a photo request
            // the user is asked whether to open it anyway.
            if (remoteMessage.getMensajeTpmcodigo().equals("27")) {
                if (recintoBean.getPeticionFoto().equals("S")) {
                    if (realmDB.existeFotoPtoRequerido(expedienteBean.getIdExp(), recintoBean.getRecCodigo())){
                        //Mensaje diciendo que existe foto si desea continuar o no
                        Activity activity = getActivity();
                        if(activity !=null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setMessage(activity.getResources().getString(R.string.mensaje_existe_foto));
                            builder.setCancelable(false);
                            // The dialog cannot be cancelled, so the user must choose: Yes opens
                            // the form and No leaves the screen.
                            builder.setPositiveButton(activity.getResources().getString(R.string.si), (dialog, which) -> {
                                Intent ifor = new Intent(getContext(), FormularioNewActivity.class);
                                ifor.putExtra("idExp", expedienteBean);
                                ifor.putExtra("user", sgaUser);
                                // The name is the expediente id followed by the recinto code, so
                                // id "A1" and recinto 5 give "A15.wkt". An existing file is kept,
                                // and a null, empty or "POLYGON EMPTY" WKT writes nothing.
                                String filename = expedienteBean.getIdExp() + remoteMessage.getRecCodigo() + ".wkt";
                                if (!FicheroUtils.existeFichero(filename) && recintoBean.getWkt() != null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY")) {
                                    FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                                }
                                //guarto a cero bean para no guardar un wkt en bd local
                                RecintoBean recintoBeanAux = recintoBean;
                                // recintoBeanAux refers to the same object as recintoBean, so
                                // clearing the WKT also clears it on the fragment's recinto; the
                                // file must be written before this, as done just above.
                                recintoBeanAux.setBean(recintoBean);
                                recintoBeanAux.setWkt("");
                                ifor.putExtra("idRecinto", recintoBeanAux);
                                ifor.putExtra("numFotografias", 0);
                                ifor.putExtra("mensajePushBean", remoteMessage);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context
                                // that is not an Activity.
                                ifor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(ifor);
                            });
                            builder.setNegativeButton(activity.getResources().getString(R.string.no), (dialog, which) -> {
                                activity.onBackPressed();
                            });
                            builder.show();
                        }
                    }
                    else {
                        // No earlier photo at the required point, so the same launch runs without
                        // asking.
                        Intent ifor = new Intent(getContext(), FormularioNewActivity.class);
                        ifor.putExtra("idExp", expedienteBean);
                        ifor.putExtra("user", sgaUser);
                        String filename = expedienteBean.getIdExp() + remoteMessage.getRecCodigo() + ".wkt";
                        if (!FicheroUtils.existeFichero(filename) && recintoBean.getWkt() != null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY")) {
                            FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                        }
                        //guarto a cero bean para no guardar un wkt en bd local
                        RecintoBean recintoBeanAux = recintoBean;
                        recintoBeanAux.setBean(recintoBean);
                        recintoBeanAux.setWkt("");
                        ifor.putExtra("idRecinto", recintoBeanAux);
                        ifor.putExtra("numFotografias", 0);
                        ifor.putExtra("mensajePushBean", remoteMessage);
                        ifor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(ifor);
                    }
                } else {
                    // The recinto has no photo request, so the user confirms first; the launch on
                    // Yes adds no mensajePushBean extra, unlike the direct paths.
                    Activity activity = getActivity();
                    if(activity !=null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getResources().getString(R.string.mensaje_no_foto));
                        builder.setCancelable(false);
                        builder.setPositiveButton(activity.getResources().getString(R.string.si), (dialog, which) -> {
                            Intent ifor = new Intent(getContext(), FormularioNewActivity.class);
                            ifor.putExtra("idExp", expedienteBean);
                            ifor.putExtra("user", sgaUser);
                            String filename = expedienteBean.getIdExp() + remoteMessage.getRecCodigo() + ".wkt";
                            if (!FicheroUtils.existeFichero(filename) && recintoBean.getWkt() != null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY")) {
                                FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                            }
                            //guarto a cero bean para no guardar un wkt en bd local
                            RecintoBean recintoBeanAux = recintoBean;
                            recintoBeanAux.setBean(recintoBean);
                            recintoBeanAux.setWkt("");
                            ifor.putExtra("idRecinto", recintoBeanAux);
                            ifor.putExtra("numFotografias", 0);
                            ifor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(ifor);
                        });
                        builder.setNegativeButton(activity.getResources().getString(R.string.no), (dialog, which) -> {
                            activity.onBackPressed();
                        });
                        builder.show();
                    }
                }
            }
            // Type 34 opens the form directly when getEnArea2 or getEnArea3 is "S". Otherwise it
            // opens only after confirmation, again without the mensajePushBean extra.
            if (remoteMessage.getMensajeTpmcodigo().equals("34")) {
                if (recintoBean.getEnArea2().equals("S") || recintoBean.getEnArea3().equals("S")) {
                    //lanzo foto
                    Intent ifor = new Intent(getContext(), FormularioNewActivity.class);
                    ifor.putExtra("idExp", expedienteBean);
                    ifor.putExtra("user", sgaUser);
                    String filename = expedienteBean.getIdExp() + remoteMessage.getRecCodigo() + ".wkt";
                    if (!FicheroUtils.existeFichero(filename) && recintoBean.getWkt() != null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY")) {
                        FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                    }
                    //guarto a cero bean para no guardar un wkt en bd local
                    RecintoBean recintoBeanAux = recintoBean;
                    recintoBeanAux.setBean(recintoBean);
                    recintoBeanAux.setWkt("");
                    ifor.putExtra("idRecinto", recintoBeanAux);
                    ifor.putExtra("numFotografias", 0);
                    ifor.putExtra("mensajePushBean", remoteMessage);
                    ifor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(ifor);
                } else {
                    Activity activity = getActivity();
                    if(activity !=null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getResources().getString(R.string.mensaje_no_area));
                        builder.setCancelable(false);
                        builder.setPositiveButton(activity.getResources().getString(R.string.si), (dialog, which) -> {
                            Intent ifor = new Intent(getContext(), FormularioNewActivity.class);
                            ifor.putExtra("idExp", expedienteBean);
                            ifor.putExtra("user", sgaUser);
                            String filename = expedienteBean.getIdExp() + remoteMessage.getRecCodigo() + ".wkt";
                            if (!FicheroUtils.existeFichero(filename) && recintoBean.getWkt() != null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY")) {
                                FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                            }
                            //guarto a cero bean para no guardar un wkt en bd local
                            RecintoBean recintoBeanAux = recintoBean;
                            recintoBeanAux.setBean(recintoBean);
                            recintoBeanAux.setWkt("");
                            ifor.putExtra("idRecinto", recintoBeanAux);
                            ifor.putExtra("numFotografias", 0);
                            ifor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(ifor);
                        });
                        builder.setNegativeButton(activity.getResources().getString(R.string.no), (dialog, which) -> {
                            activity.onBackPressed();
                        });
                        builder.show();
                    }
                }
            }
            // Type 37 always opens the form while under the photo limit; no recinto flag is
            // checked.
            if (remoteMessage.getMensajeTpmcodigo().equals("37")) {
                Intent ifor = new Intent(getContext(), FormularioNewActivity.class);
                ifor.putExtra("idExp", expedienteBean);
                ifor.putExtra("user", sgaUser);
                String filename = expedienteBean.getIdExp() + remoteMessage.getRecCodigo() + ".wkt";
                if (!FicheroUtils.existeFichero(filename) && recintoBean.getWkt() != null && recintoBean.getWkt().length()>0 && !recintoBean.getWkt().equals("POLYGON EMPTY")) {
                    FicheroUtils.escribeFichero(filename, recintoBean.getWkt());
                }
                //guarto a cero bean para no guardar un wkt en bd local
                RecintoBean recintoBeanAux = recintoBean;
                recintoBeanAux.setBean(recintoBean);
                recintoBeanAux.setWkt("");
                ifor.putExtra("idRecinto", recintoBeanAux);
                ifor.putExtra("numFotografias", 0);
                ifor.putExtra("mensajePushBean", remoteMessage);
                ifor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(ifor);
            }
        }
        else {
            // Limit reached: only a message with the current local count is shown and nothing is
            // launched.
            Context context = getContext();
            DialogUtils.showDialog(context, getResources().getString(R.string.diez_fotos_realizadas, recintoBean.getFotosLocales()));
        }
    }

    boolean hayFiltro = false;

    /**
     *  retrofit 2
     */
    private void cargaDatosAlfanumericos(final ExpedienteBean expedienteBean, final String idConsulta, final int posInicial) {
        // A tap while a load is pending does nothing. The flag and progress are set before the
        // request so that every completion path below can reset both.
        if(!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);

            Map<String, String> params;
            // construimos parametros generales
            params = new HashMap<>();
            // The recinto filter key differs by source: RECCODIGO for the local query, recCodigo
            // for the web services. An empty idConsulta adds no filter.
            if (!idConsulta.isEmpty()) {
                if (sgaUser.ismModoAceesoOffline()) {
                    params.put("RECCODIGO", idConsulta);
                } else {
                    params.put("recCodigo", idConsulta);
                }
            }

            if (sgaUser.ismModoAceesoOffline()) {
                // Offline users read the locally stored recintos on a background task, which adds
                // the user and expediente id to this same map.
                GetRecintosExpLocalTask tarea = new GetRecintosExpLocalTask(params, expedienteBean, posInicial);
                tarea.execute();

            }
            else {
                // Type 37 messages query recintos by getSolCodigo; the other types use
                // getSolNumexp through a different service.
                if (remoteMessage.getMensajeTpmcodigo().equals("37")) {

                        WktTodosSolicitudesRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktTodosSolicitudesRestClient.class).getClient();
                        Call<RecintosExpedienteBean> call = client.getData(
                                sgaUser.getCookieHeader(),
                                "" + expedienteBean.getCamCodigo(),
                                "" + expedienteBean.getTsoCodigo(),
                                expedienteBean.getSolCodigo(),
                                Integer.toString(posInicial),
                                params);
                        call.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                            @Override
                            protected void trataRespuesta(RecintosExpedienteBean resp) {
                                // The answer is stored first, but it goes on to the form only for
                                // the first page, posInicial 0, and only while the fragment is
                                // still attached.
                                respRecintos = resp;
                                if (getActivity() != null && posInicial == 0) {
                                    // An answer with no recintos is handled like a failure: the
                                    // dialog cannot be cancelled and leaves the screen on
                                    // acceptance.
                                    if (respRecintos.getTotalRegistros() == 0) {
                                        Activity activity = getActivity();
                                        if(activity !=null) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setMessage(activity.getResources().getString(R.string.mensaje_fallo_ws));
                                            builder.setCancelable(false);
                                            builder.setPositiveButton(activity.getResources().getString(R.string.aceptar), (dialog, which) -> {
                                                activity.onBackPressed();
                                            });
                                            builder.show();
                                        }
                                    } else {
                                        cargaMensajesFormulario();
                                    }
                                }

                                // Reset whatever happened above, including when the fragment was
                                // detached and nothing was shown.
                                peticionEnCurso = false;
                                showProgress(false);
                            }

                            @Override
                            protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codError) {
                                // The flag and progress are reset before the dialog, so the guard
                                // is free again even if the fragment is detached and no dialog
                                // appears.
                                peticionEnCurso = false;
                                showProgress(false);
                                Activity activity = getActivity();
                                if(activity !=null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage(activity.getResources().getString(R.string.mensaje_fallo_ws));
                                    builder.setCancelable(false);
                                    builder.setPositiveButton(activity.getResources().getString(R.string.aceptar), (dialog, which) -> {
                                        activity.onBackPressed();
                                    });
                                    builder.show();
                                }
                            }
                        });
                    }
                else {
                    // Same handling as the type 37 branch, but this service is queried with
                    // getSolNumexp.
                    DatosAlfanumericosTodosRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), DatosAlfanumericosTodosRestClient.class).getClient();
                    Call<RecintosExpedienteBean> call = client.getData(
                            sgaUser.getCookieHeader(),
                            "" + expedienteBean.getCamCodigo(),
                            "" + expedienteBean.getTsoCodigo(),
                            expedienteBean.getSolNumexp(),
                            Integer.toString(posInicial),
                            params);
                    call.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                        @Override
                        protected void trataRespuesta(RecintosExpedienteBean resp) {
                            respRecintos = resp;
                            if (getActivity() != null && posInicial == 0) {
                                if (respRecintos.getTotalRegistros() == 0) {
                                    Activity activity = getActivity();
                                    if(activity !=null) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage(activity.getResources().getString(R.string.mensaje_fallo_ws));
                                        builder.setCancelable(false);
                                        builder.setPositiveButton(activity.getResources().getString(R.string.aceptar), (dialog, which) -> {
                                            activity.onBackPressed();
                                        });
                                        builder.show();
                                    }
                                } else {
                                    cargaMensajesFormulario();
                                }
                            }

                            peticionEnCurso = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codError) {
                            peticionEnCurso = false;
                            showProgress(false);
                            Activity activity = getActivity();
                            if(activity !=null) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setMessage(activity.getResources().getString(R.string.mensaje_fallo_ws));
                                builder.setCancelable(false);
                                builder.setPositiveButton(activity.getResources().getString(R.string.aceptar), (dialog, which) -> {
                                    activity.onBackPressed();
                                });
                                builder.show();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Fetches the SIGPAC geometry for recintoBean's parcel, queried with the expediente's
     * getCamCodigo and getTsoCodigo and the recinto's getProCodigo through getRecParcela values,
     * and feeds the result back into cargaMensajesFormulario. A call while one is pending is
     * ignored, and no form step follows for it.
     */
    private void cargaDatosWktRecintoParcelaSigpac() {
        if(!peticionEnCursoSigPac) {
            peticionEnCursoSigPac = true;
            showProgress(true);
            WktRecintosSigpacParcelaRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class).getClient();
            Call<ArrayList<RecintoSigpacBean>> call = client.getData(
                    sgaUser.getCookieHeader(),
                    "" + expedienteBean.getCamCodigo(),
                    "" + expedienteBean.getTsoCodigo(),
                    recintoBean.getProCodigo(),
                    "" + recintoBean.getMspCodigo(),
                    "" + recintoBean.getRecAgregado(),
                    "" + recintoBean.getRecZona(),
                    "" + recintoBean.getRecPoligono(),
                    "" + recintoBean.getRecParcela());
            call.enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {
                @Override
                protected void trataRespuesta(ArrayList<RecintoSigpacBean> resp) {
                    ArrayList<RecintoSigpacBean> listadoRecintos = new ArrayList<>();
                    // Each element overwrites the previous WKT, so when the parcel returns several
                    // recintos the last one in the list wins; an empty list leaves the WKT
                    // empty.
                    for (RecintoSigpacBean rec: resp) {
                        recintoBean.setWkt(rec.getWkt());
                    }
                    // An empty answer, or a last element without WKT, becomes "". That non-null
                    // value is what keeps cargaMensajesFormulario from requesting again.
                    if (recintoBean.getWkt() == null) {
                        recintoBean.setWkt("");
                    }
                    // Reset before the form step, and also when the fragment is detached and
                    // nothing else runs.
                    peticionEnCursoSigPac = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        cargaMensajesFormulario();
                    }
                }

                @Override
                protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable t, int codError) {
                    // The failure is logged under a fixed tag whether or not the fragment is still
                    // attached.
                    Log.e("MRF-CARGAWKTRECSP", t.toString());
                    peticionEnCursoSigPac = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        // The form still opens, without geometry.
                        recintoBean.setWkt("");
                        cargaMensajesFormulario();
                        // The error is reported only after the form step has run, with codError as
                        // handed to trataFallo.
                        doOnError(getActivity(), true, codError);
                    }
                }
            });
        }
    }

    /**
     * Representa una tarea asíncrona para obtener los recintos del expediente desde la BD local.
     */
    public class GetRecintosExpLocalTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Filter map from cargaDatosAlfanumericos, extended in doInBackground with USERNAME and
         * IDEXP.
         */
        Map<String, String> params;
        ExpedienteBean expedienteBean;
        /**
         * Page start passed to getRecintosLocalPag; unlike the online answers, a non-empty result
         * goes to the form whatever this value is.
         */
        int posInicial;

        public GetRecintosExpLocalTask(Map<String, String> params, ExpedienteBean expedienteBean, int posInicial) {
            this.params = params;
            this.expedienteBean = expedienteBean;
            this.posInicial = posInicial;
        }

        /**
         * Búsqueda en BD.
         *
         * @param voids Lista de argumentos.
         * @return true o false.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs off the UI thread. It opens the SQLite helper, stores the page in respRecintos
            // and closes the helper in finally even when the query throws. Any exception inside
            // the try makes the result false.
            boolean resp = false;
            params.put("USERNAME", sgaUser.getUid());
            params.put("IDEXP", expedienteBean.getIdExp());
            try {
                OperacionesBD operacionesBD = new OperacionesBD(getActivity());
                operacionesBD.open();
                try {
                    respRecintos = operacionesBD.getRecintosLocalPag(params, posInicial);
                } finally {
                    operacionesBD.close();
                }
                resp = true;
            } catch (Exception e) {
                resp = false;
            }
            return resp;
        }

        private void actualizaRecyclerRec() {
            // An empty local result shows the same dialog as an empty web answer; otherwise the
            // form step runs.
            if(respRecintos.getTotalRegistros() == 0){
                Activity activity = getActivity();
                if(activity !=null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getResources().getString(R.string.mensaje_fallo_ws));
                    builder.setCancelable(false);
                    builder.setPositiveButton(activity.getResources().getString(R.string.aceptar), (dialog, which) -> {
                        activity.onBackPressed();
                    });
                    builder.show();
                }
            }
            else {
                cargaMensajesFormulario();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            super.onPostExecute(success);
            // The flag is reset on the UI thread whether the query succeeded or not.
            peticionEnCurso = false;
            if (success) {
                actualizaRecyclerRec();
            } else {
                // Nothing is shown once the fragment is detached and getActivity() returns null.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Code "0" and a fixed text describe the local read failure to the shared
                    // error handler.
                    CodigoValorBean errorWS = new CodigoValorBean("0", "Error al acceder a recintos guardados.");
                    SgaAppCallback.DOONERROR(getActivity(), true, 0, errorWS);
                }
            }
            // The progress view is hidden last, after any dialog has been shown or the form
            // started.
            showProgress(false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // A cancelled task never reaches onPostExecute, so the guard and progress are reset
            // here as well.
            peticionEnCurso = false;
            showProgress(false);
        }
    }

    /**
     * Shows or hides the activity's progress view with a 200 ms alpha fade. It does nothing when
     * the view was not found or the fragment has no context.
     */
    private void showProgress(final boolean show) {

        // mProgressView se obtiene en onCreateView desde la actividad (R.id.recintos_progress)
        if (mProgressView == null) {
            return;
        }

        final Context context = getContext();
        // Sin contexto no se actualiza la vista de progreso
        if (context == null) {
            return;
        }

        // Visibility is applied at once, and the end listener applies the same value again when
        // the fade finishes.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(200).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }
}
