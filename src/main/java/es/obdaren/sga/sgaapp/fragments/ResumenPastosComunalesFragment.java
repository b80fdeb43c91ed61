/*
 * Shows the communal pasture summary of one file as a list. onCreate takes the file and the user
 * from the fragment arguments. onCreateView inflates a RecyclerView and either binds it at once to
 * the static pastos list, when there is no user, or calls cargaResumenPC, which asks the server
 * through Retrofit and binds the answer when it arrives. The peticionEnCurso flag stops a second
 * request from being queued while one is pending, and showProgress fades the activity's progress
 * view in and out around the call. The host activity must implement the nested listener, which
 * onAttach checks and onDetach clears, and the adapter sends row taps to it.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.PastoComunalBean;
import es.obdaren.sga.sgaapp.beans.ResumenPastosBean;
import es.obdaren.sga.sgaapp.restclients.ResumenPastosComunRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class ResumenPastosComunalesFragment extends Fragment {
    /**
     * Static, so every instance of the fragment shares this one list; it supplies the rows
     * whenever no user was found in the arguments.
     */
    public static final List<PastoComunalBean> pastos = new ArrayList<>();
    private SgaUserDetails sgaUser;
    private ExpedienteBean mExpediente;
    private ResumenPastosBean mResumenPasto;
    private int mColumnCount = 4;
    private String incluyeTitulo = "N";
    /**
     * Set to true just before the request is queued and back to false in both the success and the
     * failure callback, so at most one load runs at a time.
     */
    private boolean peticionEnCurso = Boolean.FALSE;
    private View mProgressView;
    private OnListFragmentResumenPastosComunalesListener mListener;

    // Patrón factoria
    public static ResumenPastosComunalesFragment newInstance(ResumenPastosBean[] idResumenPastos) {
        ResumenPastosComunalesFragment fragment = new ResumenPastosComunalesFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idExp", idResumenPastos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtengo el objeto Expediente pasado por argumentos
        if (getArguments().containsKey("idExp")) {
            // getArguments() must not be null here. When "idExp" is absent, mExpediente and
            // sgaUser both stay null, so onCreateView takes the static-list branch.
            mExpediente = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            // The default "S" applies only when the key is present but mapped to null, because
            // containsKey has already been checked.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Habilito el uso de menu desplegable
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_resumen_pastos_list, container, false);
        // Obtengo el elemento RecyclerView
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        // The root of the inflated layout is itself the RecyclerView; the cast throws if the
        // layout's root is any other view.
        RecyclerView rvPastos = (RecyclerView) view;

        // Sin usuario uso la lista estatica de pastos; con usuario los cargo del servidor
        if (sgaUser == null) {
            // The host activity must be a ResumenActivity, or this cast throws.
            rvPastos.setAdapter(new ResumenPastosComunalesRecyclerViewAdapter((ResumenActivity) getActivity(), pastos, mListener));
        } else {
            // The adapter is attached only later, in the response callback, so the list stays
            // without an adapter until the server answers.
            cargaResumenPC(mExpediente, rvPastos);
        }
        return view;
    }

    // onCreateOptionsMenu(): Metodo necesario para mostrar el menu desplegable
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Context context;
        Intent startIntent;
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                context = getContext();
                startIntent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP closes the activities above an existing UserInfoActivity instead of
                // stacking a new one, and the user extra keeps the session details on that screen.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startIntent.putExtra("user", sgaUser);
                context.startActivity(startIntent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(),getResources().getString(R.string.resumen_pastos_comunales), getResources().getString(R.string.ayuda_pastos_comunales));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void cargaResumenPC(final ExpedienteBean expedienteBean, final RecyclerView recyclerView) {
        // A call made while a request is still pending is ignored without notice, so creating the
        // view again does not send a duplicate request.
        if (!peticionEnCurso) {
            peticionEnCurso = Boolean.TRUE;
            showProgress(true);
            // Creo el cliente
            ResumenPastosComunRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), ResumenPastosComunRestClient.class).getClient();
            // Preparo la llamada con los datos del expediente
            Call<ResumenPastosBean> respuestaResumenPastos = client.getData(sgaUser.getCookieHeader(), "" + expedienteBean.getCamCodigo(), "" + expedienteBean.getTsoCodigo(), expedienteBean.getSolNumexp());
            // Ahora hay que hacer la llamada asincrona
            respuestaResumenPastos.enqueue(new SgaAppCallback<ResumenPastosBean>() {
                @Override
                protected void trataRespuesta(ResumenPastosBean listaPastosComunales) {
                    mResumenPasto = listaPastosComunales;
                    // Asigno a la lista un adaptador con los pastos recibidos
                    // Bind to the view currently shown, which may have been recreated meanwhile
                    if(getActivity() != null && getView() != null) {
                        ((RecyclerView) getView()).setAdapter(new ResumenPastosComunalesRecyclerViewAdapter(
                                (ResumenActivity) getActivity(),
                                listaPastosComunales.getPastos(),
                                mListener
                        ));
                        // A null or empty list still gets an adapter, which then reports zero
                        // rows, and doOnEmpty is called afterwards to signal the empty result.
                        if (listaPastosComunales.getPastos() == null || listaPastosComunales.getPastos().isEmpty()) {
                            doOnEmpty(getActivity(), true);
                        }
                    }
                    // Libero la peticion
                    peticionEnCurso = Boolean.FALSE;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(final Call<ResumenPastosBean> call, Throwable t, int codError) {
                    Log.e("CARGARESUMENPC", t.toString());
                    // Libero la peticion
                    peticionEnCurso = Boolean.FALSE;
                    showProgress(false);
                    if (getActivity() != null) {
                        doOnError(getActivity(), Boolean.TRUE, codError);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checks the host contract as soon as the fragment attaches, so a host that does not
        // implement the listener fails at once rather than on the first tap.
        if (context instanceof OnListFragmentResumenPastosComunalesListener) {
            mListener = (OnListFragmentResumenPastosComunalesListener) context;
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

    private void showProgress(final boolean show) {
        // getResources() needs an attached context, so nothing is done when the fragment is
        // detached or no progress view exists.
        if (mProgressView == null || getContext() == null) {
            return;
        }
        // Muestro u oculto el indicador de progreso con una animacion de fundido
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // The visibility is set at once and set again when the fade ends. The alpha animates from
        // its current value to 1 or to 0 over the platform's short animation time.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
    }

    public interface OnListFragmentResumenPastosComunalesListener {
        void onListFragmentInteraction(PastoComunalBean item);
    }
}
