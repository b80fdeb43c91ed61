/*
 * Loads the monitoring summary of one case file and lists it in a RecyclerView, one card per
 * monitoring line. The case file, user details and title flag come from the fragment arguments in
 * onCreate. onCreateView picks the layout and finds the list, then either fills it with
 * placeholder items when no user is present or starts an asynchronous Retrofit request through
 * cargaExpedientes. The response callback filters the lines, installs a
 * MonExpedienteRecyclerViewAdapter and hides the host activity's progress view. The host must
 * implement the interaction listener, which is captured in onAttach, cleared in onDetach and
 * handed to each adapter.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentMonExpediente;
import es.obdaren.sga.sgaapp.restclients.MonExpedienteRestTodosClient;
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
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentMonExpedienteInteractionListener} interface.
 */
public class MonExpedienteFragment extends Fragment {
    /**
     * Lines shown after the last successful load, possibly filtered from the server response.
     */
    private List<MonExpedienteBean> monExpediente;
    private int mColumnCount = 4;
    private ExpedienteBean mExpediente;
    private OnListFragmentMonExpedienteInteractionListener mListener;
    private View mProgressView;
    /**
     * "S" selects the layout with a title; any other value from the "Titulo" argument selects the
     * bare list layout.
     */
    private String incluyeTitulo = "S";
    /**
     * Set while a request is in flight so a second call to cargaExpedientes does nothing until the
     * callback clears it.
     */
    private boolean peticionEnCurso = false;
    private SgaUserDetails sgaUser;
    /**
     * List of the latest view; a view made while a request is pending gets that request's answer.
     */
    private RecyclerView recyclerView;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MonExpedienteFragment() {
    }

    public static MonExpedienteFragment newInstance( MonExpedienteBean[] lstMonExp) {
        MonExpedienteFragment fragment = new MonExpedienteFragment();
        Bundle args = new Bundle();

        args.putParcelableArray("lstMonExp",lstMonExp);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The case file and the user are read only when the "idExp" key exists; without it sgaUser
        // stays null and onCreateView falls back to placeholder items.
        if (getArguments().containsKey("idExp")) {
            mExpediente = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
        Parcelable[] lstMonExp = getArguments().getParcelableArray("lstMonExp");
        if (lstMonExp != null) {
            monExpediente = new ArrayList<>();
            for (Parcelable p : lstMonExp) {
                monExpediente.add((MonExpedienteBean) p);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view;

        setHasOptionsMenu(true);

        if (!incluyeTitulo.equals("S"))
            view = inflater.inflate(R.layout.fragment_resumen_mon_list, container, false);
        else
            view = inflater.inflate(R.layout.fragment_resumen_mon_container, container, false);

        // The progress view belongs to the host activity's layout, so it may be null, in which
        // case showProgress does nothing.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        RecyclerView recyclerView;

        // Set the adapter
        if (view instanceof ConstraintLayout) {
            recyclerView = view.findViewById((R.id.includeRvResumenMon));
        } else {
            recyclerView = (RecyclerView) view;
        }

        // Without a user there are no session details for a request, so the lines given to
        // newInstance, or else static placeholder items, are shown and a null user is passed to
        // the adapter.
        if (sgaUser == null && monExpediente != null) {
            recyclerView.setAdapter(new MonExpedienteRecyclerViewAdapter((AppCompatActivity) getActivity(), monExpediente, mListener, null));
        } else if (sgaUser == null) {
            recyclerView.setAdapter(new MonExpedienteRecyclerViewAdapter((AppCompatActivity) getActivity(), DummyContentMonExpediente.ITEMS, mListener, null));
        } else {
            cargaExpedientes(mExpediente, recyclerView);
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
        int id = item.getItemId();

        switch (id) {
            case R.id.action_home_expedientes: {
                //Ir a home de lista de expedientes
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);

                // CLEAR_TOP brings an existing UserInfoActivity forward and finishes the
                // activities above it; the user is passed again so that screen has its session
                // details.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);

                context.startActivity(intent);
                return true;
            }
            case R.id.action_info: {
                //Ayuda de la actividad
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.resumen_monitorizacion), getResources().getString(R.string.ayuda_mon));
                return true;
            }
            case R.id.action_manual: {
                //Muestra manuales de uso de la app
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void cargaExpedientes(final ExpedienteBean currentExpediente, final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            this.showProgress(true);

            // A new client is built for each request against the user's target URL.
            RetrofitUtil<MonExpedienteRestTodosClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), MonExpedienteRestTodosClient.class);
            MonExpedienteRestTodosClient client = retrofitUtil.getClient();

            // The session cookie header goes with the call; the campaign and type codes are turned
            // into strings by concatenation.
            Call<List<MonExpedienteBean>> call = client.getData(sgaUser.getCookieHeader(), currentExpediente.getCamCodigo() + "", currentExpediente.getTsoCodigo() + "", currentExpediente.getSolNumexp());

            call.enqueue(new SgaAppCallback<List<MonExpedienteBean>>() {
                @Override
                protected void trataRespuesta(List<MonExpedienteBean> response) {
                    monExpediente = new ArrayList<>();
                    //Si solo tiene un recinto o si el que tiene es el solicitado lo tratamos normal, en otro caso modificamos para que no tenga en cuenta la monitorización de recintos solicitados
                    if (mExpediente.getEsPequeno().equals("Si")) {
                        for (MonExpedienteBean mon : response) {

                            //Nos saltamos el campo de solicitados (solo en el caso de expediente de un recinto)
                            if (mon.getLnaCodigo() != 1) {
                                monExpediente.add(mon);
                            }

                        }
                    } else {
                        monExpediente = response;
                    }

                    // The callback can arrive after the fragment has left its activity; then no
                    // adapter is set, but the flag and spinner are still reset below.
                    if (getActivity() != null) {
                        MonExpedienteFragment.this.recyclerView.setAdapter(new MonExpedienteRecyclerViewAdapter((AppCompatActivity) getActivity(), monExpediente, mListener, sgaUser));

                        // Emptiness is tested on the unfiltered response, before the filtering
                        // above.
                        if (response.size() == 0) {
                            doOnEmpty(getActivity(), true);
                        }
                    }

                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<List<MonExpedienteBean>> call, Throwable t, int responseCode) {
                    Log.e("CARGA_MON_EXPEDIENTE", t.toString());
                    // The flag is cleared on failure too, so a later call can send the request
                    // again.
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, responseCode);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener throws at attach time rather than on first
        // use.
        if (context instanceof OnListFragmentMonExpedienteInteractionListener) {
            mListener = (OnListFragmentMonExpedienteInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity; adapters already
        // built keep the listener they were given.
        mListener = null;
    }

    private void showProgress(final boolean show) {
        // Fade the progress spinner in or out
        if (mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once, so hiding is immediate and the alpha fade is seen only
            // when showing; the end listener applies the same visibility again.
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
    public interface OnListFragmentMonExpedienteInteractionListener {
        void onListFragmentInteraction(DocumentoBean item);
    }
}
