/*
 * Shows a summary list of communal pastures for one expediente, taken either from a shared static
 * list or from a web service. onAttach takes the host as the listener, and onCreate reads the
 * expediente, the user and the title flag from the arguments. onCreateView then picks the source:
 * with no user it binds the static dehesas list at once; with a user, cargaResumenDHC queues a
 * Retrofit call and the callback binds the adapter when the response arrives. The request and its
 * callbacks share the peticionEnCurso flag and the progress view. The options menu offers home,
 * help and manual actions.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ResumenActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DehesaComunalBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ResumenDehesasBean;
import es.obdaren.sga.sgaapp.restclients.ResumenDehesasComunRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentResumenDehesasComunalesListener}
 * interface.
 */
public class ResumenDehesasComunalesFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_IDEXPEDIENTE = "idExp";
    private static final String ARG_USER = "user";
    private static final String ARG_TITULO = "Titulo";

    /**
     * Public, static and mutable, so its contents are shared by every instance and by any code
     * that fills it. It is read only when no user is present.
     */
    public static final List<DehesaComunalBean> dehesas = new ArrayList<DehesaComunalBean>();



    private int mColumnCount = 4;
    /**
     * Set in onAttach and cleared in onDetach. Each adapter receives the value that is current
     * when it is created.
     */
    private OnListFragmentResumenDehesasComunalesListener mListener;


    private SgaUserDetails sgaUser;
    private ExpedienteBean mExpediente;

    private ResumenDehesasBean mResumenDehesa;

    private String incluyeTitulo = "N";

    /**
     * True from the moment a request is sent until its success or failure callback runs. Calls to
     * cargaResumenDHC in that window do nothing.
     */
    private boolean peticionEnCurso = false;

    // Referencia al control de progreso
    private View mProgressView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ResumenDehesasComunalesFragment() {
    }

    /**
     * Only ARG_IDEXPEDIENTE is stored here. An instance built this way has no ARG_USER or
     * ARG_TITULO argument unless the caller adds them.
     */
    public static ResumenDehesasComunalesFragment newInstance(ResumenDehesasBean[] idExp) {
        ResumenDehesasComunalesFragment fragment = new ResumenDehesasComunalesFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(ARG_IDEXPEDIENTE, idExp);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must already be set, as newInstance does. The expediente and the user are
        // read only when the ARG_IDEXPEDIENTE key exists; otherwise sgaUser stays null.
        if (getArguments().containsKey(ARG_IDEXPEDIENTE)) {
            mExpediente = getArguments().getParcelable(ARG_IDEXPEDIENTE);
            sgaUser = (SgaUserDetails) getArguments().getSerializable(ARG_USER);
        }

        if (getArguments().containsKey(ARG_TITULO)) {
            // The key exists at this point, so the default "S" applies only when the key is mapped
            // to null.
            incluyeTitulo = getArguments().getString(ARG_TITULO, "S");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_resumen_dehesas_list, container, false);

        // Looked up in the host activity's layout, not in this fragment's view. If it is not
        // found, showProgress does nothing.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // Set the adapter
        RecyclerView recyclerView = (RecyclerView) view;

        // With no user there is no URL or cookie for the service, so the static list is shown
        // directly. With a user, no adapter is set here, and the list stays empty until the
        // request callback sets one.
        if (sgaUser==null) {
            // The cast requires the host activity to be a ResumenActivity.
            recyclerView.setAdapter(new ResumenDehesasComunalesRecyclerViewAdapter((ResumenActivity) getActivity(), dehesas, mListener));
        } else {
            cargaResumenDHC(mExpediente,recyclerView);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aItem) {

        switch (aItem.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent homeintent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP finishes the activities above an existing UserInfoActivity and brings
                // it to the front. The user is passed along so that screen keeps the same session.
                homeintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeintent.putExtra("user", sgaUser);
                context.startActivity(homeintent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.resumen_pastos_comunales), getResources().getString(R.string.ayuda_pastos_comunales));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(aItem);
        }

    }


    /**
     * Does nothing while a request is already running. Otherwise it builds a client for the user's
     * destination URL and sends the cookie header together with the expediente's campaign code,
     * type code and file number. The response is handled asynchronously, off the call stack of
     * onCreateView.
     */
    private void cargaResumenDHC(final ExpedienteBean expediente, final RecyclerView recyclerView) {

        if (!peticionEnCurso) {

            peticionEnCurso = true;

            showProgress(true);

            //Consumimos el servicio web de resumen de dehesas
            RetrofitUtil<ResumenDehesasComunRestClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), ResumenDehesasComunRestClient.class);
            ResumenDehesasComunRestClient client = retrofitUtil.getClient();

            // Numeric codes become strings by concatenation with an empty string; for example, a
            // code of 5 is sent as "5".
            Call<ResumenDehesasBean> resumenDHC = client.getData(sgaUser.getCookieHeader(),expediente.getCamCodigo()+"", expediente.getTsoCodigo()+"", expediente.getSolNumexp());
            resumenDHC.enqueue(new SgaAppCallback<ResumenDehesasBean>() {
                @Override
                protected void trataRespuesta(ResumenDehesasBean respuesta) {
                    mResumenDehesa = respuesta;
                    // The response can arrive after the fragment has left its activity. In that
                    // case getActivity() is null and the list is left alone, but the flag and the
                    // progress view are still reset below.
                    if (getActivity()!=null && getView()!=null) {

                        // An adapter is set even when the list is null or empty, because
                        // getItemCount treats null as zero rows. It goes on the view currently
                        // shown, which may have been recreated meanwhile.
                        ((RecyclerView) getView()).setAdapter(new ResumenDehesasComunalesRecyclerViewAdapter((ResumenActivity) getActivity(), respuesta.getDehesas(), ResumenDehesasComunalesFragment.this.mListener));
                        if (respuesta.getDehesas() == null || respuesta.getDehesas().isEmpty()) {
                            //En caso de que no haya datos se avisa al usuario
                            doOnEmpty(getActivity(),true);
                        }
                    }

                    // Cleared on success so that a later call can start a new request.
                    peticionEnCurso = false;

                    showProgress(false);

                }

                @Override
                protected void trataFallo(Call<ResumenDehesasBean> respuesta, Throwable t, int codigo) {
                    // The failure path mirrors the success path: it logs, clears the flag and
                    // hides the progress view, so the screen never stays blocked.
                    Log.e("CARGARESUMENPC", t.toString());

                    peticionEnCurso = false;

                    showProgress(false);

                    if (getActivity()!=null) {
                        //En caso de error se avisa al usuario
                        doOnError(getActivity(),true, codigo);
                    }
                }

            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time with a
        // RuntimeException.
        if (context instanceof OnListFragmentResumenDehesasComunalesListener) {
            mListener = (OnListFragmentResumenDehesasComunalesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold on to an activity it has left. Adapters created
        // earlier keep their own reference.
        mListener = null;
    }

    /**
     * Muestra el control de progreso
     * @param mostrar true para mostrarlo, false para ocultarlo
     */
    private void showProgress(final boolean mostrar) {

        // Skipped when no progress view was found or the fragment has no context, because
        // getResources needs one.
        if (mProgressView!=null && getContext()!=null) {

            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set both before and after the fade. Before, so a fade-in is visible at
            // all; after, so a fade-out ends with the view GONE.
            mProgressView.setVisibility(mostrar ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    mostrar ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(mostrar ? View.VISIBLE : View.GONE);
                }
            });
        }
    }




    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentResumenDehesasComunalesListener {
        /**
         * Receives the bean of the row that was tapped.
         */
        void onListFragmentInteraction(DehesaComunalBean item);
    }
}
