/*
 * Lists the documents of one electronic file and loads them page by page from a REST service.
 * onCreate reads the file and the user. onCreateView picks a layout from the title flag and, when
 * there is no user, shows fixed dummy items. Otherwise it requests the first page and adds a
 * scroll listener that requests the next page near the end of the list. cargaDocumentos is
 * guarded by peticionEnCurso so that only one request runs at a time. It stores each response in
 * mDocumentos, which the scroll listener reads to compute the next start position. The first page
 * replaces the adapter and later pages are appended to it.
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
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteElectronicoNuevoActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.DocumentosBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentExpedienteElectronico;
import es.obdaren.sga.sgaapp.restclients.ExpElectronicoRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import retrofit2.Call;

/**
 * A fragment representing a list of Items.
 * <p>
 * Activities containing this fragment MUST implement the {@link OnListFragmentExpedienteElectronicoInteractionListener}
 * interface.
 */
public class ExpedienteElectronicoFragment extends Fragment {

    /**
     * Supplies the campaign, type and identity codes sent in each page request, and is passed to
     * the new-document screen.
     */
    private ExpedienteBean mExpediente;
    /**
     * Looked up in the activity's view hierarchy, not the fragment's, so it may be null;
     * showProgress checks for that.
     */
    private View mProgressView;

    /**
     * Kept so that the first response can hide the add-document button; it stays null until
     * onCreateOptionsMenu runs.
     */
    private Menu menu;

    private int mColumnCount = 4;

    /**
     * Read from the "Titulo" argument. "S" selects the layout with a title; anything else selects
     * the bare list layout.
     */
    private String incluyeTitulo = "S";

    private SgaUserDetails sgaUser;

    private OnListFragmentExpedienteElectronicoInteractionListener mListener;
    /**
     * The most recent page response; its final position and total count drive the paging in the
     * scroll listener.
     */
    private DocumentosBean mDocumentos;

    /**
     * True from the start of a request until its response or failure. Scroll events that arrive in
     * between are dropped instead of starting duplicate loads.
     */
    private boolean peticionEnCurso = false;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ExpedienteElectronicoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("idExp")) {
            mExpediente = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RecyclerView recyclerView;
        View view;
        // Set the adapter
        setHasOptionsMenu(true);
        if (!incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_expe_electronico_list, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_expe_electronico_container, container, false);
        }
        // Uses the activity's progress view, so that one indicator is shared with whatever else
        // the activity shows.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        if (view instanceof ConstraintLayout) {
            recyclerView = view.findViewById(R.id.includeRvExpeElectronico);
        } else {
            recyclerView = (RecyclerView) view;
        }
        // With no user there is no network call and no paging, only the fixed dummy list.
        if (sgaUser == null) {
            //Desarrollo con fetchcholders
            ExpedienteElectronicoRecyclerViewAdapter adapter = new ExpedienteElectronicoRecyclerViewAdapter(
                    (DocumentAbstractActivity) getActivity(),
                    DummyContentExpedienteElectronico.ITEMS,
                    mListener,
                    null
            );

            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The layout manager is cast to LinearLayoutManager. Example: 20 items loaded
                    // and the last fully visible item is at 18 (18 >= 20 - 2), with posicionFinal
                    // 19 and a total of 45 (19 < 44), so the next page is requested from position
                    // 20.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2 &&
                            mDocumentos.getPosicionFinal() < mDocumentos.getTotalRegistros() - 1) {
                        cargaDocumentos(mExpediente, recyclerView, mDocumentos.getPosicionFinal() + 1);
                    }
                }
            });
            // Position 0 marks the first page, which cargaDocumentos treats as building a new
            // adapter.
            cargaDocumentos(mExpediente, recyclerView, 0);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
        this.menu = menu;
        // The add-document button is visible unless a response has already hidden it.
        BotoneraPantallas.setVisibilidadBotonAddDocu(mDocumentos == null || mDocumentos.getUploaddoc() != 0, null, this.menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        Context context;
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                context = getContext();
                intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_add_doc:
                context = getContext();
                intent = new Intent(context, ExpedienteElectronicoNuevoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                // The new-document screen receives both the user and the file the document will
                // belong to.
                intent.putExtra("idExp", mExpediente);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.exp_electr), getResources().getString(R.string.ayuda_expdte_electronico) );
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The numeric codes are turned into strings by concatenation, and the start position is sent
     * as a decimal string.
     */
    private void cargaDocumentos(ExpedienteBean expe, RecyclerView recyclerView, int posInicial) {
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);

            // A client is built per request from the user's destination URL, and the user's cookie
            // header is sent with the call.
            ExpElectronicoRestTodosClient expElectronicoRestClient = new RetrofitUtil<>(sgaUser.getUrlDestino(), ExpElectronicoRestTodosClient.class).getClient();
            expElectronicoRestClient
                    .getData(sgaUser.getCookieHeader(),
                            "" + expe.getCamCodigo(),
                            "" + expe.getTsoCodigo(),
                            expe.getDpeDocIdent(),
                            Integer.toString(posInicial))
                    .enqueue(new SgaAppCallback<DocumentosBean>() {
                        @Override
                        protected void trataRespuesta(DocumentosBean documentos) {
                            // The paging state is updated before the attachment check, so it
                            // advances even if the fragment has left its activity.
                            mDocumentos = documentos;
                            // getActivity() is null once the fragment is detached, and the list
                            // and menu are then left untouched.
                            if (getActivity() != null) {
                                if (posInicial == 0) {
                                    // The first page always gets a fresh adapter, replacing any
                                    // earlier list.
                                    recyclerView.setAdapter(new ExpedienteElectronicoRecyclerViewAdapter(
                                            (DocumentAbstractActivity) getActivity(),
                                            documentos.getDocumentos(),
                                            mListener,
                                            sgaUser
                                    ));

                                    // An uploaddoc value of 0 in the first response hides the
                                    // add-document action.
                                    if(documentos.getUploaddoc()==0){
                                        BotoneraPantallas.setVisibilidadBotonAddDocu(false, null, menu);
                                    }

                                    // A total of zero records triggers doOnEmpty, called with the
                                    // activity and false.
                                    if (documentos.getTotalRegistros() == 0) {
                                        doOnEmpty(getActivity(), false);
                                    }
                                } else {
                                    ((ExpedienteElectronicoRecyclerViewAdapter) recyclerView.getAdapter()).addDocumentos(documentos.getDocumentos());
                                }
                            }
                            // Cleared on both success and failure so that the next scroll can
                            // trigger another load.
                            peticionEnCurso = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<DocumentosBean> call, Throwable t, int retrofitCode) {
                            // On failure the flag is also cleared, so scrolling can retry; the
                            // Retrofit code goes to doOnError only while attached.
                            Log.e("CARGAEXPELECTRONICO", t.toString());
                            peticionEnCurso = false;
                            showProgress(false);
                            if (getActivity() != null) {
                                doOnError(getActivity(), true, retrofitCode);
                            }
                        }
                    });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentExpedienteElectronicoInteractionListener) {
            mListener = (OnListFragmentExpedienteElectronicoInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Does nothing when there is no progress view or the fragment has no context, such as after a
     * response arrives post-detach.
     */
    private void showProgress(final boolean show) {
        // Fades the progress indicator in or out.
        if (mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set at once so the fade is seen, then alpha animates to 1 or 0 over
            // the short animation time.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Reapplies the final visibility when the fade ends.
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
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
    public interface OnListFragmentExpedienteElectronicoInteractionListener {
        void onListFragmentInteraction(DocumentoBean item);
    }
}
