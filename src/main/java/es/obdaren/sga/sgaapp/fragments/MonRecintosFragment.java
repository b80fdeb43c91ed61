/*
 * Shows the monitoring recintos of one expediente in a RecyclerView. With a user in the arguments,
 * it loads them page by page from a REST service through Retrofit; without one, it shows generated
 * dummy content. onCreate reads the user, expediente, title flag and an optional preset list from
 * the arguments, and onCreateView picks the layout, wires a scroll listener and starts the first
 * load at position 0. cargaMonRecintos is the only path to the service: the peticionEnCurso flag
 * lets only one request run at a time, and each response is kept in respRecintos, which the scroll
 * listener reads to work out the next start position. The host activity must implement the
 * interaction listener, which onAttach checks.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.beans.MonRecintosBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentMonRecintos;
import es.obdaren.sga.sgaapp.restclients.MonRecintosRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MonRecintosFragment extends Fragment {

    /**
     * User from the arguments. It is set only when the "idExp" key is present, and null selects
     * the dummy-content path in onCreateView.
     */
    private SgaUserDetails sgaUser = null;
    private MonExpedienteBean mExpediente = null;
    private MonRecintosBean mItem = null;
    /**
     * Optional list passed under "lista". When it is non-empty, the first adapter uses it in place
     * of the service result. It starts empty so the size() check in trataRespuesta works when no
     * list is passed.
     */
    private List<MonRecintoBean> listaRecintosMonitorizacion = new ArrayList<>();
    /**
     * Title flag. "S" (the default) selects the container layout with a RecyclerView inside it,
     * and any other value selects the bare list layout.
     */
    private String incluyeTitulo = "S";
    private OnListFragmentMonRecintosInteractionListener mListener;
    private View mProgressView;
    /**
     * Last page returned by the service. Its getPosicionFinal and getTotalRegistros drive the
     * scroll listener's next-page check.
     */
    private MonRecintosBean respRecintos;
    /**
     * Keeps repeated scroll events from starting overlapping requests. It is cleared in both the
     * success and the failure callback.
     */
    private boolean peticionEnCurso = false;
    /**
     * Counts destroyed views. A response whose request started under an earlier count belongs to
     * a view that no longer exists and is ignored.
     */
    private int generacionVista = 0;

    public interface OnListFragmentMonRecintosInteractionListener {
        void onListFragmentInteraction(MonRecintoBean item);
    }

    /**
     * Al Crear el fragment obtiene parámetros y datos de usuario y expediente del bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // User and expediente are read together, both keyed on "idExp"; without that key sgaUser
        // stays null and onCreateView takes the dummy path.
        if (getArguments().containsKey("idExp")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExpediente = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
        if (getArguments().containsKey("lista")) {
            listaRecintosMonitorizacion = getArguments().getParcelableArrayList("lista");
        }
    }

    /**
     *
     * @param inflater del layout
     * @param container del layout
     * @param savedInstanceState para el estado
     * @return vista del fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
        // Set the adapter
        View view;
        // Layout dependerá de si lleva toolbar para mostrar título la portada
        if (!incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_mon_recinto_list, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_mon_recinto_container, container, false);
        }

        // Muestra el progreso de carga al usuario
        this.mProgressView = getActivity().findViewById(R.id.recintos_progress);

        RecyclerView rvRecintos;
        // Usa el RecyclerView incluido o la propia vista en función del layout
        if (view instanceof ConstraintLayout) {
            rvRecintos = view.findViewById(R.id.includeRvRecintos);
        } else {
            rvRecintos = (RecyclerView) view;
        }
        // Sin usuario
        if (sgaUser == null) {
            // No user means no service call: data generated from the expediente is shown at once
            // and no paging listener is added.
            mItem = DummyContentMonRecintos.generaMonRecintos(mExpediente);
            rvRecintos.setAdapter(new MonRecintosRecyclerViewAdapter((AppCompatActivity) getActivity(), mItem, mListener));
        // Con datos reales
        } else {
            // Controla si al hacer scroll llegó al final del recyclerView
            // Se debe de hacer una nueva petición al servicio para ver si hay más resultados
            rvRecintos.addOnScrollListener( new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Loads the next page when the last fully visible row is within two of the end
                    // and the last page did not reach the final record. Example: with 20 rows, row
                    // 18 is fully visible (18 >= 20 - 2); posicionFinal 19 and totalRegistros 50
                    // give 19 < 49, so the next request starts at 20.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount()-2
                            && respRecintos.getPosicionFinal() < respRecintos.getTotalRegistros() - 1) {
                        //Carga próximos
                        cargaMonRecintos(mExpediente, recyclerView, respRecintos.getPosicionFinal()+1);
                    }
                }
            });
            // The first page always starts at 0, which trataRespuesta treats as "create the
            // adapter" rather than "append".
            cargaMonRecintos(mExpediente, rvRecintos, 0);
        }
        return view;
    }

    /**
     * Creación del menu de la pantalla
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    /**
     * Recibe la selección del menú de opciones
     * @param item
     * @return true
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                final Context context = getContext();
                final Intent intent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP returns to an existing UserInfoActivity in the back stack and removes
                // the screens above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(),
                        getResources().getString(R.string.monitorizacion_recintos),
                        getResources().getString(R.string.ayuda_mon_recintos));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Pide al servicio los recintos de monitorización del expediente desde posicionInicial
     * @param mExpediente
     * @param rvRecintos
     * @param posicionInicial
     */
    private void cargaMonRecintos(MonExpedienteBean mExpediente, final RecyclerView rvRecintos, final int posicionInicial) {
        // A call made while a request is pending is dropped, not queued; a later scroll event
        // triggers the check again.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            final int generacion = generacionVista;
            showProgress(true);
            // A new Retrofit client is built for each request against the user's target URL. The
            // user's cookie header goes in as the first argument of the call.
            RetrofitUtil<MonRecintosRestTodosClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), MonRecintosRestTodosClient.class);
            MonRecintosRestTodosClient service = retrofitUtil.getClient();
            // Every parameter is sent as a string: the expediente's codes and numexp, followed by
            // the start position.
            Call<MonRecintosBean> call = service.getData(sgaUser.getCookieHeader(), mExpediente.getCamCodigo().toString(), mExpediente.getTsoCodigo() + "",
                    mExpediente.getSolNumexp(), mExpediente.getLnaCodigo().toString(), Integer.toString(posicionInicial));
            call.enqueue(new SgaAppCallback<MonRecintosBean>() {
                @Override
                protected void trataRespuesta(MonRecintosBean result) {
                    if (generacion != generacionVista) {
                        return;
                    }
                    // Stored for the current view, so the scroll listener always sees the latest
                    // page bounds.
                    respRecintos = result;
                    // getActivity() is null once the fragment is detached. In that case the views
                    // are left untouched.
                    if (getActivity() != null) {
                        // Sin paginación (primera vez que se pide, no al llegar al final del RV)
                        if (posicionInicial == 0) {
                            // A preset list from the arguments takes priority over the first
                            // service page. The service is still called, and its totals still
                            // drive paging.
                            if (listaRecintosMonitorizacion.size() > 0) {
                                // Se pasa la lista recibida en los argumentos del fragment
                                rvRecintos.setAdapter(new MonRecintosRecyclerViewAdapter((AppCompatActivity) getActivity(), listaRecintosMonitorizacion, mListener));
                            } else {
                                // Se pasa el listado completo result
                                rvRecintos.setAdapter(new MonRecintosRecyclerViewAdapter((AppCompatActivity) getActivity(), respRecintos, mListener));
                            }
                            // Zero total records is reported through doOnEmpty; the adapter has
                            // already been set, with an empty list in that case.
                            if (respRecintos.getTotalRegistros() == 0) {
                                doOnEmpty(getActivity(), true);
                            }
                            // Datos con paginación (más peticiones al llegar al final del RV)
                        } else {
                            ((MonRecintosRecyclerViewAdapter) rvRecintos.getAdapter()).addRecintos(respRecintos.getRecintos());
                        }
                    }
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<MonRecintosBean> call, Throwable t, int codError) {
                    // Failures are only logged under this tag, then reported to the user through
                    // doOnError with the code passed to the callback.
                    Log.e("CARGA_MON_RECINTOS", t.toString());
                    if (generacion != generacionVista) {
                        return;
                    }
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, codError);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A pending request belongs to the destroyed view; the next view starts its own load.
        generacionVista++;
        if (peticionEnCurso) {
            peticionEnCurso = false;
            showProgress(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentMonRecintosInteractionListener) {
            mListener = (OnListFragmentMonRecintosInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity. Adapters created earlier keep the listener
        // they were given.
        mListener = null;
    }

    /**
     * Muestra mensaje de carga de datos
     * @param show
     */
    private void showProgress(final boolean show) {
        // Muestra u oculta el indicador de progreso con un fundido
        if (this.mProgressView == null || getContext() == null)
            return;
        // Returns quietly when no progress view was found or the fragment has no context, since
        // getResources needs an attached fragment.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        this.mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Sets visibility again when the alpha animation ends, so the view's final state
                // matches show.
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

}
