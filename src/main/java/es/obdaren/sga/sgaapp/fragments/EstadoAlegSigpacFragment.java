/*
 * Shows a paged list of SIGPAC claim states for one expediente and lets the user filter it.
 * onCreate reads the expediente and user from the arguments. onCreateView builds the filter
 * fields, attaches the adapter and a scroll listener, and starts the first load. Each load sends
 * the current filter values and a start position to the REST client, then appends the returned
 * rows to the adapter. The last response is kept in respEstadoAlegSigpac so the scroll listener
 * knows where the next page starts, and peticionEnCurso keeps only one request in flight at a
 * time.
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
import es.obdaren.sga.sgaapp.activities.EstadoAlegSigpacActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.EstadoAlegacionesSigpacBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RespuestaEstadoAlegacionesSigpacBean;
import es.obdaren.sga.sgaapp.restclients.EstadoAlegacionesSigpacRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class EstadoAlegSigpacFragment extends Fragment {

    /**
     * Variable a través de la cual se evita que haya más de una petición en curso al servicio
     * de estado de alegaciones de sigpac
     * */
    private boolean peticionEnCurso = false;
    /**
     * Receives every page appended by the load callback; it is created in onCreateView only when
     * the inflated root is a ConstraintLayout.
     */
    private EstadoAlegSigpacRecyclerViewAdapter adapter;
    private SgaUserDetails sgaUser;
    private ExpedienteBean expedienteBean = null;
    private String incluyeTitulo = "N";
    private OnListFragmentRecintosInteractionListener mListener;
    public static List<EstadoAlegacionesSigpacBean> listEstadoAlegacionesSigpacBean;
    private EstadoAlegacionesSigpacBean mItem;
    /**
     * Latest page response, read by the scroll listener to work out the next start position; it is
     * null until the first response arrives.
     */
    private RespuestaEstadoAlegacionesSigpacBean respEstadoAlegSigpac;

    //Para el filtro
    private Menu menu;
    /**
     * Set by cargaFiltros when at least one filter field has a non-empty value, and passed on to
     * set the filter button state.
     */
    boolean hayFiltro = false;
    /**
     * Built in creaFiltro; each field id becomes a query parameter name sent with every load.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;
    private ArrayList<String> listaCodAlegSigpac = new ArrayList<String>();
    private ArrayList<String> listaDescAlegSigpac = new ArrayList<String>();
    private RecyclerView recyclerView;
    /**
     * Sent as the recCodigo filter only when it is non-empty.
     */
    private String recCodigo = "";
    private String filtro = "";

    /**
     * Progress spinner taken from the host activity's layout, not from this fragment's own view.
     */
    private View mProgressView;

    /**
     * Obtener una instancia de un fragmento
     * */
    public static EstadoAlegSigpacFragment newInstance() {
        // The bundle is empty here, so onCreate keeps its defaults until the caller adds "idExp",
        // "user" or "Titulo"; setting it also keeps getArguments() non-null in onCreate.
        EstadoAlegSigpacFragment fragment = new EstadoAlegSigpacFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Obligatorio
     * */
    public EstadoAlegSigpacFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user is read only when "idExp" is present; creaFiltro and every load dereference
        // expedienteBean and sgaUser, so callers are expected to supply both.
        if (getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "N");
        }

        // Reset every time a fragment instance is created.
        listEstadoAlegacionesSigpacBean = new ArrayList<>();
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the options menu so onCreateOptionsMenu can add the home, info and manual
        // actions.
        setHasOptionsMenu(true);
        // Filter fields must exist before any load, because cargaFiltros iterates camposFiltro.
        creaFiltro();
        View view = inflater.inflate(R.layout.fragment_estado_aleg_sigpac_container, container, false);
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        // Set the adapter
        if (view instanceof ConstraintLayout) {
            recyclerView = view.findViewById(R.id.includeRvEstadoAlegSP);
            cargaEstadoAlegacionesSigpac(expedienteBean, 0);
            adapter = new EstadoAlegSigpacRecyclerViewAdapter((EstadoAlegSigpacActivity) getActivity(),
                    filtro, mListener, sgaUser, expedienteBean);
            recyclerView.setAdapter(adapter);
        }
        if (sgaUser == null) {
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    //Se comprueba si hemos llegado al final del recyclerView, en cuyo caso se carga más
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Fires when the last fully visible row is within the final two rows; for
                    // example, with 20 items loaded it fires once position 18 is fully visible.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                        int listaDesde;
                        try {
                            //Si posicionFinal=totalRegistros-1 quiere decir que se han cargado todos los registros
                            if (respEstadoAlegSigpac != null && respEstadoAlegSigpac.getPosicionFinal() < respEstadoAlegSigpac.getTotalRegistros() - 1) {
                                // With totalRegistros 50 and posicionFinal 19 the next page starts
                                // at 20; once posicionFinal reaches 49 no further load is made.
                                listaDesde = respEstadoAlegSigpac.getPosicionFinal() + 1;
                                cargaEstadoAlegacionesSigpac(expedienteBean, listaDesde);
                            }
                        } catch (Exception e) {
                            // Reached when the next page cannot be requested from the last
                            // response.
                            DialogUtils.showDialog(getContext(), "No se pudieron cargar estados de alegaciones.");
                        }
                    }
                }
            });
            // Skipped if the earlier call in this method is still pending, since peticionEnCurso
            // stays true until that request's callback runs.
            cargaEstadoAlegacionesSigpac(expedienteBean, 0);
            cargaFiltroListaAlegacionesSigpac();
        }
        return view;
    }

    /**
     * Cargar un listado de estados de alegaciones de sigpac del expediente a partir de la
     * posición indicada
     * */
    private void cargaEstadoAlegacionesSigpac(ExpedienteBean expedienteBean, int listaDesde) {
        // Calls made while a request is pending are dropped, not queued.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // The map is rebuilt from the current filter fields on every call, so each page uses
            // the filters in force at that moment.
            Map<String, String> filtros = cargaFiltros();
            if (!recCodigo.isEmpty()) {
                filtros.put("recCodigo", recCodigo);
            }
            EstadoAlegacionesSigpacRestClient restClient = new RetrofitUtil<EstadoAlegacionesSigpacRestClient>(sgaUser.getUrlDestino(), EstadoAlegacionesSigpacRestClient.class).getClient();
            // Campaign and request-type codes are turned into strings with + ""; listaDesde is the
            // index of the first row wanted, 0 for the first page.
            Call<RespuestaEstadoAlegacionesSigpacBean> call = restClient.getData(sgaUser.getCookieHeader(), expedienteBean.getCamCodigo() + "", expedienteBean.getTsoCodigo() + "", expedienteBean.getSolNumexp(), Integer.toString(listaDesde), filtros);
            call.enqueue(new SgaAppCallback<RespuestaEstadoAlegacionesSigpacBean>() {
                @Override
                protected void trataRespuesta(RespuestaEstadoAlegacionesSigpacBean respuesta) {
                    //Ir añadiendo nuevos elementos y avisamos
                    respEstadoAlegSigpac = respuesta;
                    // Rows are added only while the fragment is attached. The flag and spinner are
                    // reset either way, so later loads are not blocked.
                    if (getActivity() != null) {
                        // Copies getNumeroRegistros entries from the page list, so that count must
                        // not exceed the list's size.
                        for (int i = 0; i < respEstadoAlegSigpac.getNumeroRegistros(); i++) {
                            adapter.addNewElement(respEstadoAlegSigpac.getEstadoAlegacionesSigpac().get(i));
                        }

                        //Se muestra mensaje si no se han encontrado estados de alegaciones
                        if (respEstadoAlegSigpac.getNumeroRegistros() == 0) {
                            doOnEmpty(getActivity(), true);
                        }
                    }
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<RespuestaEstadoAlegacionesSigpacBean> call, Throwable t, int response) {
                    Log.e("TAG", t.toString());
                    // Resetting the flag on failure lets the next scroll retry the same start
                    // position, because respEstadoAlegSigpac still holds the last successful page.
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        doOnError(getActivity(), true, response);
                    }
                }
            });
        }
    }

    /**
     * Muestra u oculta el spinner de progreso mientras se cargan
     * los estados de alegaciones
     *
     * @param show
     */
    private void showProgress(final boolean show) {
        // Skipped when the spinner was not found or the fragment is detached, since getResources
        // needs a context.
        if (mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set at once and again when the fade ends, so the view is shown while
            // fading in and gone after fading out.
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

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                //En caso de ir a expedientes se iniciará la actividad correspondiente
                Context context = getContext();
                Intent intent = new Intent(context, ExpedienteListActivity.class);
                // CLEAR_TOP brings an ExpedienteListActivity already in the back stack to the
                // front and removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.title_aleg_sigpac_info), getResources().getString(R.string.aleg_sigpac_info_dialog));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Carga los filtros si ha estado cargado el fragment de filtro
    private Map<String, String> cargaFiltros(){
        // Reset first so the flag reflects only the current field values.
        hayFiltro = false;
        Map<String, String> filtros = new HashMap<>();
        for(CampoFiltroBean cf: camposFiltro){
            if(cf.getValor() != null && !cf.getValor().isEmpty()){
                // For the colour field, selection "1" becomes "V", "2" becomes "A" and "3" becomes
                // "R"; any other non-empty value adds no entry but still counts as a filter.
                if(cf.getId().equals("rseColor")){
                    //Los getValor de estos elementos devuelven el número de la selección,
                    //que se traduce aquí al código de color
                    switch (cf.getValor()){
                        case "1":
                            filtros.put(cf.getId(),"V");
                            break;
                        case "2":
                            filtros.put(cf.getId(),"A");
                            break;
                        case "3":
                            filtros.put(cf.getId(),"R");
                            break;
                    }
                } else if(cf.getId().equals("aspCodigo")){
                    //El getValor devuelve la posición de la selección, que se traduce al código
                    filtros.put(cf.getId(),listaCodAlegSigpac.get(Integer.parseInt(cf.getValor())));
                } else {
                    filtros.put(cf.getId(),cf.getValor());
                }
                hayFiltro = true;
            }
        }
        // Runs on every load, so the filter button state follows whether the latest request was
        // filtered.
        BotoneraPantallas.setVisibilidadBotonFiltro(true,menu,null, hayFiltro);
        return filtros;
    }

    private void creaFiltro(){
        // Recreated on each onCreateView, so values typed into fields of an earlier view are not
        // kept.
        camposFiltro = new ArrayList<>();
        CampoFiltroBean codProv = new CampoFiltroBean("proCodigo",getResources().getString(R.string.codigo_provincia),0,FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(codProv);

        CampoFiltroBean codMun = new CampoFiltroBean("mspCodigo",getResources().getString(R.string.codigo_municipio),0,FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(codMun);

        CampoFiltroBean agregado = new CampoFiltroBean("recAgregado",getResources().getString(R.string.agregado),0,FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(agregado);

        CampoFiltroBean zona = new CampoFiltroBean("recZona",getResources().getString(R.string.zona),0,FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(zona);

        CampoFiltroBean pol = new CampoFiltroBean("recPoligono",getResources().getString(R.string.poligono),0,FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(pol);

        CampoFiltroBean par = new CampoFiltroBean("recParcela",getResources().getString(R.string.parcela),0,FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(par);

        CampoFiltroBean rec = new CampoFiltroBean("recRecinto",getResources().getString(R.string.recinto),0,FragmentDialogFiltro.TYPE_NUMBER,"");
        camposFiltro.add(rec);

        // Request type 8 filters by SIGPAC claim through a spinner over listaDescAlegSigpac, which
        // cargaFiltroListaAlegacionesSigpac fills after this runs; every other type filters by
        // product code instead.
        if (expedienteBean.getTsoCodigo() != 8){
            CampoFiltroBean codProd = new CampoFiltroBean("prdCodigo",getResources().getString(R.string.codigo_producto),0,FragmentDialogFiltro.TYPE_NUMBER,"");
            camposFiltro.add(codProd);
        } else {
            CampoFiltroBean codAlegSigpac = new CampoFiltroBean("aspCodigo",getResources().getString(R.string.alegacion_sigpac),0,FragmentDialogFiltro.TYPE_COMBO,"",listaDescAlegSigpac);
            camposFiltro.add(codAlegSigpac);
        }

        //Campos que solo se cargan si el tipo de solicitud del expediente es 1
        if (expedienteBean.getTsoCodigo() == 1){
            // Verde, Amarillo and Rojo sit at positions 1 to 3, which match the "1" to "3" values
            // that cargaFiltros translates.
            ArrayList<String> item = new ArrayList<>();
            item.add("Todos");
            item.add("Verde");
            item.add("Amarillo");
            item.add("Rojo");

            CampoFiltroBean color = new CampoFiltroBean("rseColor",getResources().getString(R.string.monitorizacion),0,FragmentDialogFiltro.TYPE_COMBO,"", item);
            camposFiltro.add(color);
        }
    }

    /**
     * Carga las descripciones de las alegaciones sigpac relacionadas con el expediente desde el expedienteBean
     * en un array de strings que posteriormente se introducirá como spinner para el fragment de filtro
     */
    private void cargaFiltroListaAlegacionesSigpac() {
        // Descriptions go to the list shown by the aspCodigo filter spinner, and codes go to a
        // parallel list at the same index.
        List<AlegacionSigpacBean> alegacionesSigpac = expedienteBean.getAlegacionesSigpac();
        listaCodAlegSigpac.clear();
        listaDescAlegSigpac.clear();
        //El filtro muestra por defecto en la posicion 0 del array el valor Todos
        listaCodAlegSigpac.add("0");
        listaDescAlegSigpac.add("Todos");
        for (AlegacionSigpacBean alegacionSigpac : alegacionesSigpac) {
            listaCodAlegSigpac.add(String.valueOf(alegacionSigpac.getAspCodigo()));
            if (alegacionSigpac.getAspDescAbrev() != null && alegacionSigpac.getAspDescAbrev().length() != 0) {
                listaDescAlegSigpac.add(alegacionSigpac.getAspDescAbrev());
            } else {
                // A blank description becomes a single space so both lists keep equal length and
                // matching indexes.
                listaDescAlegSigpac.add(" ");
            }
        }
    }

    /**
     * Callback type handed to the adapter for row interaction.
     */
    public interface OnListFragmentRecintosInteractionListener {
        void onListFragmentInteraction(EstadoAlegacionesSigpacBean item);
    }
}
