/*
 * Lists beneficiaries for an expediente in a RecyclerView, fetched page by page from a REST
 * service through Retrofit. onCreate reads the expediente and user. onCreateView picks a layout,
 * finds the list, and then either shows the static beneficiarios list when there is no user or
 * requests the first page and adds a scroll listener that requests the next page near the end.
 * Each response is kept in mBeneficiarioDehesa, whose final position and total count drive the next
 * request. peticionEnCurso keeps at most one request in flight, and the host's listener is handed
 * to every adapter created.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.BeneficiariosDhActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.BeneficiarioDhBean;
import es.obdaren.sga.sgaapp.beans.BeneficiariosDehesasComunalesBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.restclients.BeneficiariosDhTodosRestClient;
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
 * Activities containing this fragment MUST implement the {@link OnListFragmentBeneficiariosDehesasComunalesListener}
 * interface.
 */
public class BeneficiariosDehesasComunalesFragment extends Fragment {
    /**
     * Static, so this one list is shared by all instances. It is used as adapter data only when no
     * user was passed.
     */
    public static final List<BeneficiarioDhBean> beneficiarios = new ArrayList<BeneficiarioDhBean>();
    private int mColumnCount = 4;
    private ExpedienteBean mExpediente;

    private OnListFragmentBeneficiariosDehesasComunalesListener mListener;

    /**
     * The last page received; its getPosicionFinal and getTotalRegistros decide whether scrolling
     * loads more.
     */
    private BeneficiariosDehesasComunalesBean mBeneficiarioDehesa;

    /**
     * This view is looked up in the activity's layout, not this fragment's, so it can be null;
     * showProgress checks for that.
     */
    private View mProgressView;

    private SgaUserDetails sgaUser;

    /**
     * Only exactly "S" selects the container layout; any other value inflates the bare list
     * layout.
     */
    private String incluyeTitulo="N"; //Por defecto no incluye texto introductorio

    /**
     * Set when a request is sent and cleared on success or failure, so repeated onScrolled calls
     * near the end start at most one request.
     */
    private boolean peticionEnCurso = false;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public BeneficiariosDehesasComunalesFragment() {
    }

    @SuppressWarnings("unused")
    public static BeneficiariosDehesasComunalesFragment newInstance(BeneficiariosDehesasComunalesBean[] beneficiarios) {
        BeneficiariosDehesasComunalesFragment fragment = new BeneficiariosDehesasComunalesFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idExp", beneficiarios);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user is read only together with "idExp"; a null user later means nothing is loaded
        // from the network.
        if (getArguments().containsKey("idExp")) {
            mExpediente = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
        }

        if(getArguments().containsKey("Titulo")){
            incluyeTitulo=getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view;

        if(!incluyeTitulo.equals("S")){
            view = inflater.inflate(R.layout.fragment_beneficiarios_dehesas_list, container, false);
        }else{
            view = inflater.inflate(R.layout.fragment_beneficiarios_dehesas_container, container, false);
        }

        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // Set the adapter
        RecyclerView recyclerView;

        // The container layout's root is a ConstraintLayout that holds the list under
        // includeRvBeneficiariosPastos; otherwise the inflated root is the RecyclerView itself.
        if (view instanceof ConstraintLayout) {
            recyclerView = view.findViewById(R.id.includeRvBeneficiariosPastos);
        } else {
            recyclerView = (RecyclerView) view;
        }

        // Without a user there is no destination URL or cookie for the service, so the static list
        // is shown as is and no paging listener is added.
        if(sgaUser==null){
            recyclerView.setAdapter(new BeneficiariosDehesasComunalesRecyclerViewAdapter((BeneficiariosDhActivity)getActivity(), beneficiarios,
                    mListener));
        }else{
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    // The cast requires the list to use a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager
                            ) recyclerView.getLayoutManager();

                    // Pide la siguiente página al acercarse al final de la lista
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount()-2 && mBeneficiarioDehesa.getPosicionFinal() < mBeneficiarioDehesa.getTotalRegistros() - 1) {
                        // Example: after a page ending at position 19 of 50 records, 19 < 49, so
                        // the next request starts at 20. Once posicionFinal reaches 49, the test
                        // fails and paging stops.
                        cargaBeneficiariosDh(mExpediente, recyclerView, mBeneficiarioDehesa.getPosicionFinal() + 1);
                    }
                }
            });

            // The first request always starts at 0, which makes the callback build a new adapter
            // rather than append.
            cargaBeneficiariosDh(mExpediente, recyclerView, 0);
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.benef_pastos) , getResources().getString(R.string.ayuda_beneficiarios));

                return true;

            case R.id.action_home_expedientes:
                Context contextHome = getContext();
                Intent gotoHome = new Intent(contextHome, UserInfoActivity.class);
                // CLEAR_TOP finishes activities above an existing UserInfoActivity in the task,
                // and the user is passed on.
                gotoHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gotoHome.putExtra("user", sgaUser);
                contextHome.startActivity(gotoHome);
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    private void cargaBeneficiariosDh(ExpedienteBean expediente, final RecyclerView recyclerView, final int posInicial) {
        // Calls that arrive while a request is pending are dropped, not queued.
        if(!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // A client is built on every call from the user's destination URL.
            BeneficiariosDhTodosRestClient restClient = new RetrofitUtil<BeneficiariosDhTodosRestClient>(
                    sgaUser.getUrlDestino(), BeneficiariosDhTodosRestClient.class).getClient();
            // The numeric codes become strings by concatenation with "", the session cookie header
            // goes with each request, and posInicial selects the first record of the page.
            Call<BeneficiariosDehesasComunalesBean> call = restClient.getData(sgaUser.getCookieHeader(), expediente.getCamCodigo() + "", "" + expediente.getTsoCodigo(),
                    expediente.getSolNumexp(), Integer.toString(posInicial));
            call.enqueue(new SgaAppCallback<BeneficiariosDehesasComunalesBean>() {
                @Override
                protected void trataRespuesta(BeneficiariosDehesasComunalesBean beneficiarios) {

                    // Stored even if the fragment has lost its activity, so the scroll test always
                    // compares against the latest page received.
                    mBeneficiarioDehesa = beneficiarios;

                    // The response may arrive after the fragment has left its activity, in which
                    // case the list is not touched.
                    if (getActivity() != null) {

                        // Position 0 replaces the adapter with one holding this page. Later pages
                        // are appended to the existing adapter, which must be a
                        // BeneficiariosDehesasComunalesRecyclerViewAdapter.
                        if (posInicial == 0) {
                            recyclerView.setAdapter(new BeneficiariosDehesasComunalesRecyclerViewAdapter((BeneficiariosDhActivity) getActivity(),
                                    beneficiarios.getBeneficiarios(), mListener));

                            // doOnEmpty and doOnError are inherited from SgaAppCallback; a total
                            // of 0 on the first page reports the empty case.
                            if (beneficiarios.getTotalRegistros() == 0) {
                                doOnEmpty(getActivity(), true);
                            }
                        } else {
                            (((BeneficiariosDehesasComunalesRecyclerViewAdapter) recyclerView.getAdapter())).addBeneficiarios(beneficiarios.getBeneficiarios());

                        }
                    }

                    // Cleared whether or not the list was updated, so later scrolls can load
                    // again.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<BeneficiariosDehesasComunalesBean> call, Throwable t,
                        int codHttpError) {
                    // The failure path also clears the flag and hides progress, so a failed page
                    // can be requested again by scrolling.
                    Log.e("CARGABENEFICIARIOSPC", t.toString());
                    peticionEnCurso = false;
                    showProgress(false);

                    if (getActivity() != null){
                        doOnError(getActivity(), true, codHttpError);
                    }

                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so mListener is
        // non-null from attach until onDetach clears it.
        if (context instanceof OnListFragmentBeneficiariosDehesasComunalesListener) {
            mListener = (OnListFragmentBeneficiariosDehesasComunalesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    private void showProgress(final boolean show){

        // getResources needs an attached fragment, and network callbacks can run after detach, so
        // both null checks come first.
        if(null != mProgressView && null != getContext()){
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade so the view can be seen fading in, and set again
            // at the end so a hidden view ends as GONE after reaching alpha 0.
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

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentBeneficiariosDehesasComunalesListener {
        /**
         * Implemented by the host activity, which onAttach enforces, and passed to every adapter
         * this fragment creates.
         */
        void onListFragmentInteraction(BeneficiarioDhBean item);
    }
}
