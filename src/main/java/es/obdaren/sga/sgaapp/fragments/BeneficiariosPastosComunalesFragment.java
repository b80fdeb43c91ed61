/*
 * Lists the common-pasture beneficiaries of one case file, either from a static in-memory list or
 * page by page from a REST service. onCreate reads the arguments that choose the user, the case
 * file and whether the titled layout is used. onCreateView builds the RecyclerView and, when a
 * user is present, loads the first page and adds a scroll listener that asks for the next page
 * near the bottom. cargaBeneficiariosPC allows only one request at a time through peticionEnCurso.
 * It stores each response in mBeneficiarioPasto for the scroll check, then either installs a new
 * adapter for the first page or appends to the current adapter. The host activity must implement
 * the listener interface and receives taps on rows.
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
import es.obdaren.sga.sgaapp.activities.BeneficiariosPcActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.BeneficiarioPcBean;
import es.obdaren.sga.sgaapp.beans.BeneficiariosPastosComunalesBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.restclients.BeneficiariosPcTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BeneficiariosPastosComunalesFragment extends Fragment {

    /**
     * Static, so a single list is shared by every instance of this fragment; it is the list shown
     * when no user was passed in the arguments.
     */
    public static final List<BeneficiarioPcBean> beneficiarios = new ArrayList<>();

    private int mColumnCount = 4;
    private OnListFragmentBeneficiariosPastosComunalesListener mListener;


    /**
     * Last page received from the service; its final position and total count drive the paging
     * check in the scroll listener.
     */
    private BeneficiariosPastosComunalesBean mBeneficiarioPasto;
    private ExpedienteBean mExpediente;
    private SgaUserDetails sgaUser;
    private View mProgressView;
    /**
     * "S" selects the layout with a title container; any other value, including this default "N",
     * selects the bare list layout.
     */
    private String incluyeTitulo = "N";
    /**
     * True while a page request is outstanding; it is set in cargaBeneficiariosPC and cleared in
     * both of its callbacks.
     */
    private boolean peticionEnCurso = false;

    public BeneficiariosPastosComunalesFragment() {
    }

    /**
     * Stores only the array under "idExp"; no "user" or "Titulo" key is added here, so onCreate
     * leaves sgaUser null and the static list is what gets shown.
     */
    public static BeneficiariosPastosComunalesFragment newInstance(BeneficiariosPastosComunalesBean[] beneficiarios) {
        BeneficiariosPastosComunalesFragment fragment = new BeneficiariosPastosComunalesFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idExp", beneficiarios);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user and case file are read only when "idExp" is present; without it sgaUser stays
        // null and onCreateView takes the static-list path.
        if (getArguments().containsKey("idExp")) {
            //Supuestamente se manda un ExpedienteBean, aunque newInstance guarda un Array de BeneficiariosPastosComunalesBean
            mExpediente = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            // The "S" default applies only when the key exists with a null value, because the
            // containsKey check already skips this line when the key is absent.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);

        View vistaBeneficiariosPastos = null;
        if (!incluyeTitulo.equals("S")) {
            vistaBeneficiariosPastos = inflater.inflate(R.layout.fragment_beneficiarios_pastos_list, container, false);
        } else {
            vistaBeneficiariosPastos = inflater.inflate(R.layout.fragment_beneficiarios_pastos_container, container, false);
        }

        // The progress view is looked up in the activity's layout, not this fragment's, and may be
        // null; showProgress checks for that before using it.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        RecyclerView recyclerView;

        // The titled layout has a ConstraintLayout root that contains the list, while the bare
        // layout's root is the RecyclerView itself.
        if (vistaBeneficiariosPastos instanceof ConstraintLayout) {
            recyclerView =  vistaBeneficiariosPastos.findViewById(R.id.includeRvBeneficiariosPastos);
        } else {
            recyclerView = (RecyclerView) vistaBeneficiariosPastos;
        }

        if (sgaUser == null) {
            // sin usuario se muestra la lista estática de beneficiarios.
            recyclerView.setAdapter(new BeneficiariosPastosComunalesRecyclerViewAdapter((BeneficiariosPcActivity) getActivity(), beneficiarios, mListener));
        } else {
            // Listener rv
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Loads more once the last fully visible row is within two rows of the end and
                    // the server still has rows beyond the last one received. For example, with 20
                    // rows loaded, posicionFinal 19 and totalRegistros 50, fully showing row 18
                    // requests index 20. Once posicionFinal reaches 49, no further requests are
                    // made.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2 && mBeneficiarioPasto.getPosicionFinal() < mBeneficiarioPasto.getTotalRegistros() - 1) {
                        cargaBeneficiariosPC(mExpediente, recyclerView, mBeneficiarioPasto.getPosicionFinal() + 1);
                    }
                }
            };

            // The listener is registered before the first load starts, so scrolling after the
            // first page arrives can trigger the next one.
            recyclerView.addOnScrollListener(listener);
            //cargamos los beneficiarios desde el servicio.
            cargaBeneficiariosPC(mExpediente, recyclerView, 0);
        }
        return vistaBeneficiariosPastos;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns to UserInfoActivity, clearing the activities above it and passing the user
        // back. Info shows the beneficiaries help text, and manual opens the manuals for the
        // current user.
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intentListado = new Intent(context, UserInfoActivity.class);
                intentListado.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentListado.putExtra("user", sgaUser);

                context.startActivity(intentListado);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.benef_pastos),
                        getResources().getString(R.string.ayuda_beneficiarios));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void cargaBeneficiariosPC(ExpedienteBean exp, RecyclerView view, int index) {
        // onScrolled fires many times during one gesture, so this flag drops calls while a page is
        // pending and keeps the same index from being requested twice.
        if (!this.peticionEnCurso) {
            this.peticionEnCurso = true;
            showProgress(true);
            // Requests the page starting at index for the case file identified by its campaign
            // code, type code and file number, sending the user's session cookie header; the call
            // runs asynchronously.
            Call<BeneficiariosPastosComunalesBean> call = new RetrofitUtil<BeneficiariosPcTodosRestClient>(sgaUser.getUrlDestino(), BeneficiariosPcTodosRestClient.class).getClient()
                    .getData(sgaUser.getCookieHeader(), exp.getCamCodigo() + "", exp.getTsoCodigo() + "", exp.getSolNumexp(), Integer.toString(index));
            call.enqueue(new SgaAppCallback<BeneficiariosPastosComunalesBean>() {
                @Override
                protected void trataRespuesta(BeneficiariosPastosComunalesBean respuesta) {
                    mBeneficiarioPasto = respuesta;
                    //si el activity está en null no se actualiza la vista.
                    if (getActivity() != null) {
                        // Index 0 means the first page, so a new adapter is built over the
                        // response's own list, and later pages are appended into that list.
                        if (index == 0) {
                            // Seteamos el adaptador por primera vez.
                            view.setAdapter(new BeneficiariosPastosComunalesRecyclerViewAdapter((BeneficiariosPcActivity) getActivity(), respuesta.getBeneficiarios(), mListener));
                            if (respuesta.getTotalRegistros() == 0) {
                                doOnEmpty(getActivity(), true);
                            }
                        } else {
                            //Acumulamos los beneficiarios
                            ((BeneficiariosPastosComunalesRecyclerViewAdapter) view.getAdapter()).addBeneficiarios(respuesta.getBeneficiarios());
                        }
                    }
                    // Cleared whether or not the view was updated, so a response that arrives
                    // after detachment does not block later requests.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<BeneficiariosPastosComunalesBean> call, Throwable t, int code) {
                    Log.e("CARGABENEFICIARIOSPC", t.toString());
                    // Also reset on failure, so a later scroll can retry the same index.
                    peticionEnCurso = false;
                    showProgress(false);
                    //hacemos esto por si cerramos el fragment
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, code);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement the listener, since rows report
        // taps through it.
        if (context instanceof OnListFragmentBeneficiariosPastosComunalesListener) {
            mListener = (OnListFragmentBeneficiariosPastosComunalesListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Adapters already built keep the listener reference they were given; only adapters
        // created after this point receive null.
        mListener = null;
    }

    private void showProgress(final boolean show) {
        // Skipped when the activity layout has no progress view or the fragment has no context,
        // because getResources needs the fragment to be attached.
        if (this.mProgressView != null && this.getContext() != null) {
            int mShortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            this.mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            this.mProgressView.animate().setDuration(mShortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Visibility is set again when the fade finishes, so a hide leaves the view
                    // GONE and a show leaves it VISIBLE.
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
    public interface OnListFragmentBeneficiariosPastosComunalesListener {
        void onListFragmentInteraction(BeneficiarioPcBean item);
    }
}
