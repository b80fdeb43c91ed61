/*
 * Shows a paged list of an expediente's geo-referenced photographs, fetched from a REST service
 * into a RecyclerView. onCreate reads the user and expediente from the arguments. onCreateView
 * inflates the layout once, installs a scroll listener and asks cargaFotografias for the first
 * page, and onResume may repeat that request once. Both request methods share the peticionEnCurso
 * flag, so only one request is outstanding at a time. Each photo response is stored in mFotosGeo,
 * whose paging data the scroll listener reads to compute the next start position, and kept photos
 * can also be registered per recinto in the host activity's map fragment.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.geometry.SgaGeometriaConstantes;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.FotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * A fragment representing a list of fotografias.
 */
public class FotografiasFragment extends Fragment implements Serializable {

    /**
     * Latest response of cargaDatosAlfanumericos, replaced on every successful call.
     */
    private RecintosExpedienteBean respRecintos;
    /**
     * Built by creaFiltro; cargaFiltros turns the fields that hold a value into request
     * parameters.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;
    private ExpedienteBean mExpediente = null;
    public RecyclerView recyclerView;
    /**
     * Last page of photos received; it stays null until the first response arrives, and its
     * posicionFinal and totalRegistros drive paging in the scroll listener.
     */
    private FotografiasGeoBean mFotosGeo;
    private OnListFragmentFotografiasInteractionListener mListener;
    private SgaUserDetails sgaUser = null;
    /**
     * "S" selects the container layout; any other value of the "Titulo" argument selects the
     * layout with a button.
     */
    private String incluyeTitulo = "S";
    /**
     * Looked up in the host activity's layout, not the fragment's; showProgress does nothing while
     * it is null.
     */
    private View mProgressView;
    boolean hayFiltro = false;
    ArrayList<String> listaDescAlegSigpac = new ArrayList<>();
    ArrayList<String> listaCodAlegSigpac = new ArrayList<>();

    private RealmDB realmDB;

    /**
     * Set before a request is enqueued and cleared in both callbacks; a load asked for while it is
     * true is dropped, not queued.
     */
    private boolean peticionEnCurso = false;
    /**
     * Start index of the last requested page; onResume requests again from this value.
     */
    private int posicionActual = 0;
    /**
     * Makes onCreate and onCreateView do their set-up only once per instance; once true,
     * onCreateView just returns the saved view.
     */
    public Boolean fragmentCreado = false;
    public FotografiasActivity miActividad = null;

    public static List<FotografiaGeoBean> fotos = new ArrayList<>();

    /**
     * Kept so that later onCreateView calls return the same inflated view instead of inflating
     * again.
     */
    View view;
    /**
     * False after the initial load in onCreateView and true after onResume's load, so onResume
     * requests at most once after the view is built.
     */
    boolean firstCharge = false;

    public ArrayList<String> recCodigos = new ArrayList<String>();

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FotografiasFragment() {
    }

    private void cargaFiltroListaAlegacionesSigpac() {

    List<AlegacionSigpacBean> listaAlegacionesSigpac = mExpediente.getAlegacionesSigpac();
    listaCodAlegSigpac.add("0");
    listaDescAlegSigpac.add("Todos");
    for (AlegacionSigpacBean element : listaAlegacionesSigpac) {
        listaCodAlegSigpac.add(String.valueOf(element.getAspCodigo()));
        if (element.getAspDescAbrev()==null || element.getAspDescAbrev().length()==0) {
            listaDescAlegSigpac.add(" ");
        } else {
            listaDescAlegSigpac.add(element.getAspDescAbrev());
        }
    }
}

    /**
     * Rebuilds camposFiltro from scratch with the seven location fields, then adds one more field
     * chosen by the expediente's tsoCodigo. The alegación field takes listaDescAlegSigpac as its
     * options, so that list should be filled by cargaFiltroListaAlegacionesSigpac before this
     * runs.
     */
    private void creaFiltro() {
        camposFiltro = new ArrayList<CampoFiltroBean>();
        CampoFiltroBean campoProvincia = new CampoFiltroBean("proCodigo", getResources().getString(R.string.codigo_provincia), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(campoProvincia);

        CampoFiltroBean campoMunicipio = new CampoFiltroBean("mspCodigo", getResources().getString(R.string.codigo_municipio), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(campoMunicipio);

        CampoFiltroBean campoAgregado = new CampoFiltroBean("recAgregado", getResources().getString(R.string.agregado), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(campoAgregado);
        CampoFiltroBean campoZona = new CampoFiltroBean("recZona", getResources().getString(R.string.zona), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(campoZona);
        CampoFiltroBean campoPoligono = new CampoFiltroBean("recPoligono", getResources().getString(R.string.poligono), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(campoPoligono);
        CampoFiltroBean campoParcela = new CampoFiltroBean("recParcela", getResources().getString(R.string.parcela), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(campoParcela);
        CampoFiltroBean campoRecinto = new CampoFiltroBean("recRecinto", getResources().getString(R.string.recinto), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(campoRecinto);

        // Any tsoCodigo other than 8 gets the product code field; 8 gets the alegación field
        // instead.
        if (!(mExpediente.getTsoCodigo() == 8)){
            CampoFiltroBean campoCultivo = new CampoFiltroBean("prdCodigo", getResources().getString(R.string.codigo_producto), 0, FragmentDialogFiltro.TYPE_NUMBER,"");
            camposFiltro.add(campoCultivo);
        } else {
            CampoFiltroBean  campoAlegacionSigpac = new CampoFiltroBean("aspCodigo", getResources().getString(R.string.alegacion_sigpac), 0, FragmentDialogFiltro.TYPE_COMBO, "", listaDescAlegSigpac);
            camposFiltro.add(campoAlegacionSigpac);

        }
    }

    /**
     * Maps each filter field's id to its value and skips fields whose value is null; with no
     * values set, the map is empty and no filter parameters are sent.
     */
    private Map<String, String> cargaFiltros() {
        Map<String, String> filtros = new HashMap<String, String>();
        for (CampoFiltroBean element : camposFiltro) {
            if ((element.getValor() != null) && (element.getValor() != "") ) {
                String valor = element.getValor();
                String id = element.getId();
                filtros.put(id, valor);
            }
        }
        return filtros;
    }

    /**
     * Requests one page of recinto data starting at posInicial with the current filters. It uses
     * the same peticionEnCurso guard as cargaFotografias, so it is skipped while a photo request
     * is pending, and the reverse also holds. The parameter mExpediente hides the field of the
     * same name.
     */
    private void cargaDatosAlfanumericos(final ExpedienteBean mExpediente, final int posInicial) {

        if (!peticionEnCurso)
        {
            peticionEnCurso = true;
            showProgress(true);

            Map<String, String>filtros = cargaFiltros() ;
            // A new Retrofit client is built on every call from the user's destination URL.
            RetrofitUtil<DatosAlfanumericosTodosRestClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), DatosAlfanumericosTodosRestClient.class);
            Call<RecintosExpedienteBean> respuesta = retrofitUtil.getClient()
                    .getData(sgaUser.getCookieHeader(),
                            ""+mExpediente.getCamCodigo(),
                            ""+mExpediente.getTsoCodigo(),
                            mExpediente.getSolNumexp(),
                            Integer.toString(posInicial),
                            filtros);
            //Call: los datos se cargan asíncronamente en un thread, y cuando está preparado se ejecuta
            //  lo que se haya declarado en enqueue
            respuesta.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                @Override
                protected void trataRespuesta(RecintosExpedienteBean respRecintos) {
                    // The outer class is named explicitly because the callback parameter has the
                    // same name as the field.
                    FotografiasFragment.this.respRecintos = respRecintos;
                    // Emptiness is only checked on the first page (posInicial 0); later empty
                    // pages pass silently.
                    if (posInicial == 0)  {
                        if (FotografiasFragment.this.respRecintos.getTotalRegistros() == 0)
                        {    // se devuelve una lista vacía
                            doOnEmpty (getActivity(), !hayFiltro);
                        }
                    }

                    // The flag and the spinner are reset on both success and failure; if either
                    // path skipped the flag, every later load would be dropped.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo( Call<RecintosExpedienteBean> call, Throwable t, int code) {
                    Log.e("CARGADATALFANUM", t.toString());
                    peticionEnCurso = false;
                    showProgress(false);
                    doOnError(getActivity(), true, code);
                }
            });

        }
    }

    /**
     * Arguments must be set, because getArguments() returns null otherwise and containsKey would
     * throw. "user" is read only when "idExp" is present; without it sgaUser stays null, and
     * onCreateView then installs no scroll listener and makes no request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!fragmentCreado){

            realmDB = new RealmDB(getContext());
            if (getArguments().containsKey("idExp")) {
                sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
                mExpediente = getArguments().getParcelable("idExp");
            }

            if (getArguments().containsKey("Titulo")) {
                incluyeTitulo = getArguments().getString("Titulo","S");
            }

            // The cast throws ClassCastException if the fragment is hosted by any other activity.
            miActividad = (FotografiasActivity) getActivity();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("FOTO - onCreateView");
       if (!fragmentCreado) {

            fragmentCreado = true;

           setHasOptionsMenu(true);

           // Inflate the layout
           if (!incluyeTitulo.equals("S"))  {
               view = inflater.inflate(R.layout.fragment_fotografias_list_boton, container, false);
           } else  {
               view = inflater.inflate(R.layout.fragment_fotografias_container, container, false);
           }

           // The progress view is found through the activity, so it belongs to the host's layout.
           mProgressView = getActivity().findViewById(R.id.recintos_progress);

           // In the container layout the RecyclerView is a child and gets
           // CustomLinearLayoutManager; otherwise the inflated root is the RecyclerView itself,
           // and no layout manager is set here.
           if (view instanceof ConstraintLayout) {
               recyclerView = view.findViewById(R.id.includeRvFotosGeo);
               recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
           } else {
               recyclerView = (RecyclerView) view;
           }

           if (sgaUser != null) {

               // Prefetches the next page when the last completely visible item is within the last
               // two. With 20 items loaded, reaching position 18 triggers it. A request is made
               // only while posicionFinal is below totalRegistros - 1: posicionFinal 19 of 50
               // gives start 20, while posicionFinal 49 stops paging. Before the first response
               // mFotosGeo is null, and the resulting exception is caught and printed.
               recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                   @Override
                   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                       try {
                           LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                           if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                               if (mFotosGeo.getPosicionFinal() < mFotosGeo.getTotalRegistros() - 1) {
                                   posicionActual = mFotosGeo.getPosicionFinal() + 1;
                                   cargaFotografias(mExpediente, recyclerView, posicionActual);
                               }
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                   }
               });

               posicionActual = 0;
               cargaFotografias(mExpediente, recyclerView, posicionActual);
               // onResume runs right after this with firstCharge false, so it calls
               // cargaFotografias again at position 0. If the first request is still pending, the
               // guard drops that call, and firstCharge becomes true either way.
               this.firstCharge = false;
           }
       }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu,inflater);

        // Reached only because setHasOptionsMenu(true) is called in onCreateView.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    /**
     * Home opens UserInfoActivity with the user as an extra, info shows the photo help text, and
     * manual opens the manuals through BotoneraPantallas; any other item goes to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intentExps = new Intent(context, UserInfoActivity.class);
                // setFlags replaces all flags, so the intent carries only CLEAR_TOP, which
                // finishes activities above an existing UserInfoActivity in the task.
                intentExps.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentExps.putExtra("user", sgaUser);
                context.startActivity(intentExps);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(this.getContext(), getResources().getString(R.string.hacer_fotos), getResources().getString(R.string.ayuda_fotos));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this.getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Linear scan using equals; it returns true at the first match and false for an empty list. A
     * null recCodigo never matches, but a null element in the list throws.
     */
    private boolean alreadyinCodigos(ArrayList<String> listOfRecinto, String recCodigo) {
        for (int i=0; i< listOfRecinto.size(); i++){
            if(listOfRecinto.get(i).equals(recCodigo)){
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a non-cancelable dialog with the "no information" message that closes only through its
     * accept button; getContext() must be non-null, so the fragment has to be attached.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getResources().getString(R.string.no_existe_info));
        builder.setCancelable(false);
        builder.setPositiveButton(
                getContext().getResources().getString(R.string.aceptar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();

    }

    /**
     * Requests the page of photographs starting at posInicial, always with an empty filter map and
     * the fixed "E" argument. The response is filtered by the user's group, and then either
     * installs a new adapter (page 0) or is appended to the existing one.
     */
    private void cargaFotografias(final ExpedienteBean mExpediente, final RecyclerView recyclerView, final int posInicial) {
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress (true);

            Map<String, String> filtros = new HashMap<String, String>();
            RetrofitUtil<FotografiasGeoRestTodosClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), FotografiasGeoRestTodosClient.class);
            Call<FotografiasGeoBean> respuesta = retrofitUtil.getClient()
                    .getData(sgaUser.getCookieHeader(),
                            "" + mExpediente.getCamCodigo(),
                            "E",
                            "" + mExpediente.getTsoCodigo(),
                            mExpediente.getSolNumexp(),
                            Integer.toString(posInicial),
                            filtros);

            // A one-element array because the value is assigned after declaration yet read inside
            // the anonymous callback, which can only capture final locals. It stays true without a
            // host activity, but the registration below also checks miActividad.
            final boolean[] cargaFromList = {true};
            /*
             * Si la carga de fotos se realiza desde la geometria (pulsacion en el icono Foto del mapa de detalle del recinto,
             * es necesario cargar la estructura de fotosRecinto del mapa de detalle.
             */
            if (miActividad != null) {
                // True only when the map fragment's origenCarga equals
                // ORIGEN_CARGA_FOTOS_IN_MAP_LISTA; only then are photos registered in that
                // fragment.
                cargaFromList[0] = miActividad.getFragmentDetalleMapa().origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA);
            }

            //Call: los datos se cargan asíncronamente en un thread, y cuando está preparado se ejecuta
            //  lo que se haya declarado en enqueue
            respuesta.enqueue(new SgaAppCallback<FotografiasGeoBean>() {
                @Override
                protected void trataRespuesta(FotografiasGeoBean respuestaFotos) {
                    mFotosGeo = respuestaFotos;
                    if (miActividad != null) {
                        // Taken from the server total before filtering, so it also counts photos
                        // hidden by the rule below.
                        miActividad.getFragmentDetalleMapa().numFotosTotal = mFotosGeo.getTotalRegistros();
                    }
                    List<FotografiaGeoBean> todasFotos = mFotosGeo.getFotos();
                    List<FotografiaGeoBean> misFotos = new ArrayList<FotografiaGeoBean>();
                    for (FotografiaGeoBean unaFoto : todasFotos) {
                        try {
                            // Users whose ambit group is "01" keep every photo; all others drop
                            // photos whose trimmed description is the field-inspection text, in
                            // either of the two spellings tested. The try sits inside the loop, so
                            // an exception cuts short only that photo's handling.
                            if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) { // Se cargan todas las fotos
                                misFotos.add(unaFoto);
                                if ((cargaFromList[0]) && (miActividad != null)) { // En la carga desde el icono foto del mapa de detalle del recinto.
                                    miActividad.getFragmentDetalleMapa().altaRecintoFotos(unaFoto.getRecCodigo(), unaFoto);
                                }

                            } else { // Se excluyen las fotos de inspecciones de campo
                                if (!(unaFoto.getDescripcion().trim().equals("Inspección de campo")) && !(unaFoto.getDescripcion().trim().equals("Inspeción de campo"))) {

                                    misFotos.add(unaFoto);
                                    if ((cargaFromList[0]) && (miActividad != null)) { // En la carga desde el icono foto del mapa de detalle del recinto.
                                        miActividad.getFragmentDetalleMapa().altaRecintoFotos(unaFoto.getRecCodigo(), unaFoto);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                    }

                    // When the fragment is detached, no adapter is touched, but the flag and
                    // spinner below are still reset.
                    if (getActivity() != null) {
                        // Page 0 replaces the adapter and discards photos already shown. Later
                        // pages append to the existing adapter, which must be the
                        // FotografiasRecyclerViewAdapter set by an earlier page-0 response.
                        if (posInicial == 0) { // Primera página de resultados
                            recyclerView.setAdapter(new FotografiasRecyclerViewAdapter((DocumentAbstractActivity) getActivity(), misFotos, mListener, mExpediente, sgaUser));
                            // Judged on the server total, not on misFotos, so a first page whose
                            // photos were all filtered out does not call doOnEmpty.
                            if (respuestaFotos.getTotalRegistros() == 0) {  // se devuelve una lista vacía
                                doOnEmpty(getActivity(), true);
                            }
                        } else {
                          ((FotografiasRecyclerViewAdapter) recyclerView.getAdapter()).addFotos(misFotos);
                        }
                    }

                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<FotografiasGeoBean> call, Throwable t, int code) {
                    Log.e("CARGA_FOTOS", t.toString());
                    peticionEnCurso = false;
                    showProgress(false);
                    // doOnError is called only while attached, since it needs the activity.
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, code);
                    }
                }
            });

        }

    }


    @Override
    public void onAttach(Context context) {
        System.out.println("FOTO - onAttach");
        super.onAttach(context);
        // The host must implement the listener, which later goes to each new adapter; otherwise
        // attaching fails with a RuntimeException naming the host.
        if (context instanceof OnListFragmentFotografiasInteractionListener) {
            mListener = (OnListFragmentFotografiasInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        System.out.println("FOTO - onDetach");
        super.onDetach();
        mListener = null;
    }

    /**
     * Shows or hides the progress UI.
     */

    private void showProgress(final boolean show) {

        // Returns without effect when there is no progress view or the fragment is detached.
        // Visibility is set immediately and again when the fade of the system's short duration
        // ends, so the final state matches show; any exception is only printed.
        try {
            if ((mProgressView == null) || (getContext() == null)) return;

            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        System.out.println("FOTO - onResume");
        super.onResume();
        try {
            // Needs sgaUser from the arguments; once firstCharge is true, later resumes make no
            // request.
            if ((sgaUser != null) && !firstCharge) {
                System.out.println("FOTO - onResume - llamada a cargaFotografias con posicion actual: "+posicionActual);
                cargaFotografias(mExpediente, recyclerView, posicionActual);
                firstCharge = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentFotografiasInteractionListener {
        /**
         * Receives one photograph from the list; onAttach enforces that the host implements it.
         */
        void onListFragmentInteraction(FotografiaGeoBean fotoGeo);
    }

    /**
     * A LinearLayoutManager for the fragment's RecyclerView that absorbs IndexOutOfBoundsException
     * raised during layout.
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
                // Recovery needs sgaUser to be set; it scrolls the outer recyclerView to the last
                // adapter item, and without a user the exception is simply swallowed.
                if (sgaUser != null) {
                    // Recover from an inconsistent layout by scrolling to the last item
                    recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            }
        }
    }
}
