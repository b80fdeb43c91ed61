/*
 * Shows the photographs of one holding in a RecyclerView, loading them page by page from a REST
 * service. onCreate reads the user and the holding from the arguments. onCreateView picks a layout
 * and finds the list; when a user is present, it attaches a scroll listener and starts the first
 * load. cargaFotografias is the only path for requests: the peticionEnCurso flag lets just one run
 * at a time, and each response either creates the adapter (page 0) or appends to it. mFotosGeo
 * keeps the last page's paging counters, which the scroll listener reads to choose the next start
 * position.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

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
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.sgarex.RexFotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentFotografiasInteractionListener}
 * interface.
 */

public class FotografiasExplotacionFragment extends Fragment implements Serializable {

    /**
     * Last page returned by the service; its final position and total count drive the paging in
     * the scroll listener. It is null until the first response arrives, so a scroll before then
     * throws inside the listener's try and is only printed.
     */
    private FotografiasGeoBean mFotosGeo;

    /**
     * Set in onAttach and cleared in onDetach; it is handed to each new adapter when page 0 loads.
     */
    private OnListFragmentFotografiasInteractionListener mListener;
    /**
     * Stays null unless the arguments carry "idExp"; while it is null, no scroll listener is
     * attached and nothing is loaded.
     */
    private SgaUserDetails sgaUser = null;
    private ExplotacionRexBean mExplotacion = null;
    /**
     * "S" by default; any other value selects the layout with a button after the list.
     */
    private String incluyeTitulo = "S";
    boolean hayFiltro = false;
    private RecintosExpedienteBean respRecintos;
    ArrayList<String> listaDescAlegSigpac = new ArrayList<>();
    ArrayList<String> listaCodAlegSigpac = new ArrayList<>();
    private View mProgressView;
    private RealmDB realmDB;
    /**
     * True from the moment a request is sent until its success or failure callback runs;
     * cargaFotografias does nothing while it is set, so repeated scroll events do not send
     * duplicate requests.
     */
    private boolean peticionEnCurso = false;
    /**
     * Start index of the most recently requested page; 0 for the first page.
     */
    private int posicionActual = 0;
    /**
     * Marks that the initial load has been started, so onResume does not request it again.
     */
    boolean firstCharge = false;
    public ArrayList<String> recCodigos = new ArrayList<>();
    private ArrayList<CampoFiltroBean> camposFiltro;
    public static List<FotografiaGeoBean> fotos = new ArrayList<>();
    RecyclerView recyclerView;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realmDB = new RealmDB(getContext());
        // getArguments must be non-null here; the user and the holding are read together, and only
        // when "idExp" is present.
        if (getArguments().containsKey("idExp")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExplotacion = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        //Si se incluye un titulo expedientes, se usa una vista que posibilita el uso de un boton al final de la lista
        if (!incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_fotografias_list_boton, container, false);
        }
        else { //En otro caso se escoge la vista sin boton para ahorrar espacio
            view = inflater.inflate(R.layout.fragment_fotografias_container, container, false);
        }
        // The progress indicator belongs to the host activity's layout, not to this fragment's
        // view, and may be null; showProgress checks for that.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        // The container layout wraps the list, so the RecyclerView is looked up inside it and
        // given the layout manager that catches layout errors; otherwise the inflated root must
        // itself be the RecyclerView or the cast fails.
        if(view instanceof ConstraintLayout){
            recyclerView = view.findViewById(R.id.includeRvFotosGeo);
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        }
        else{
            recyclerView = (RecyclerView) view;
        }

        if(sgaUser != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    try {
                        // Loads more when the last fully visible row is one of the last two rows
                        // and the server still has records past the last page. Example: 40 records
                        // in total and a last page ending at 15, with 16 rows shown; once row 14
                        // is fully visible, the next request starts at 16.
                        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        int adapterCount = recyclerView.getLayoutManager().getItemCount();
                        if (lastCompletelyVisibleItemPosition >= (adapterCount - 2) && mFotosGeo.getPosicionFinal() < (mFotosGeo.getTotalRegistros() - 1)) {
                            // The next start comes from the server's counters, not from the
                            // adapter size, because rows filtered out in cargaFotografias can make
                            // the adapter shorter than the server range.
                            posicionActual = mFotosGeo.getPosicionFinal() + 1;
                            cargaFotografias(mExplotacion, recyclerView, posicionActual);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
            // The first page always starts at 0, which makes cargaFotografias create a fresh
            // adapter.
            posicionActual = 0;
            cargaFotografias(mExplotacion, recyclerView, posicionActual);
            firstCharge = true;
        }


        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu; its items are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Intent intent = new Intent(getContext(), UserInfoActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing UserInfoActivity and closes the
                // activities above it; the user is passed on so that screen has the session
                // details.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                startActivity(intent);
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.hacer_fotos), getResources().getString(R.string.rex_ayuda_fotos));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests one page of photos starting at posicion and shows it in recyclerView. Calls made
     * while a request is pending are dropped, not queued. The request sends the user's cookie
     * header, the current system year, two fixed values, the holding's code and the start
     * position.
     */
    private void cargaFotografias(ExplotacionRexBean mExplotacion, RecyclerView recyclerView, int posicion) {
        // Muestra el progreso y pide nuevos registros.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);

            //Cargamos con retrofit las fotografias de la explotacion
            HashMap<String, String> queryMap = new HashMap<>();
            ///Obtenemos el año actual de sistema
            String currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            RetrofitUtil<RexFotografiasGeoRestTodosClient> retrofit =
                    new RetrofitUtil<>(sgaUser.getUrlDestino(),
                            RexFotografiasGeoRestTodosClient.class);
            RexFotografiasGeoRestTodosClient service = retrofit.getClient();
            Call<FotografiasGeoBean> call = service.getData(sgaUser.getCookieHeader(), currentYear, "R", "16", mExplotacion.getCodigoRea(), Integer.toString(posicion), queryMap);
            call.enqueue(new SgaAppCallback<FotografiasGeoBean>() {
                @Override
                protected void trataRespuesta(FotografiasGeoBean respuesta) {
                    mFotosGeo = respuesta;
                    //Si hay valores, mostramos el listado de los mismos
                    List<FotografiaGeoBean> listadoFotos = mFotosGeo.getFotos();

                    // Only photos that pass the filter below reach the adapter.
                    List<FotografiaGeoBean> listadoPermitido = new ArrayList<FotografiaGeoBean>();

                    for (FotografiaGeoBean fotoGeo : listadoFotos) {

                        try {

                            // Users whose grupoAmbito is "01" see every photo. Others do not see
                            // photos whose trimmed description equals either of the two
                            // field-inspection texts. If a photo throws here, for instance on a
                            // null description, the message is printed and that photo is left out.
                            if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                                listadoPermitido.add(fotoGeo);
                            } else {
                                if (!fotoGeo.getDescripcion().trim().equals("Inspección de campo") && !fotoGeo.getDescripcion().trim().equals("Inspeción de campo")) {
                                    listadoPermitido.add(fotoGeo);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }

                    }
                    // The response can arrive after the fragment has left its activity; the list
                    // is then not touched, but the flag and progress are still reset below.
                    if (getActivity() != null){
                        //Si estamos en la 1ª posicion, usamos setAdapter para crear un nuevo adapter
                        if (posicion == 0) {
                            // A new adapter replaces any existing one, so page 0 also serves as a
                            // full reload. doOnEmpty runs only when the server's total count is
                            // zero, not when filtering empties the page.
                            recyclerView.setAdapter(new FotografiasRecyclerExplotacionViewAdapter((DocumentAbstractActivity) getActivity(), listadoPermitido, mListener, mExplotacion, sgaUser));
                            if (respuesta.getTotalRegistros() == 0) {
                                doOnEmpty(getActivity(), true);
                            }
                        }
                        else { //Si ya se tiene la posicion 0 se cargan registros en el adapter existente
                            ((FotografiasRecyclerExplotacionViewAdapter) recyclerView.getAdapter()).addFotos(listadoPermitido);
                        }
                    }
                    // Reset on success as on failure; otherwise no further page could be
                    // requested.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<FotografiasGeoBean> call, Throwable t, int statusCode) {
                    Log.e("CARGA_FOTOS", t.toString());
                    // The flag is reset before the error is reported, so a later scroll or resume
                    // can retry.
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, statusCode);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Host activities must implement the listener; attaching to any other context fails at
        // once with a RuntimeException.
        if (context instanceof OnListFragmentFotografiasInteractionListener) {
            mListener = (OnListFragmentFotografiasInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only this fragment's reference is cleared; adapters created earlier keep their own.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentFotografiasInteractionListener {
        void onListFragmentInteraction(FotografiaGeoBean item);
    }

    /**
     * Shows or hides the activity's progress view with a fade. Visibility is set at once and again
     * when the animation ends, so the final state matches show. Any exception is printed and
     * ignored.
     */
    private void showProgress(final boolean show) {
        try {
            // Muestra u oculta el indicador de progreso con una animacion de fundido
            if (mProgressView != null && getContext() != null) {
                int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                mProgressView.animate().setDuration(shortAnimTime).alpha(
                        show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Loads the page at posicionActual only when onCreateView has not already started a
            // load. onCreateView always starts one when a user is present, so this branch is a
            // fallback.
            if (sgaUser != null && firstCharge == false) {
                cargaFotografias(mExplotacion, recyclerView, posicionActual);
                firstCharge = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Layout manager that catches an IndexOutOfBoundsException thrown by the normal layout pass
     * instead of letting it propagate, and scrolls the list to its last item. With no user, the
     * exception is simply swallowed.
     */
    class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                if(sgaUser != null) {
                    recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            }
        }
    }
}
