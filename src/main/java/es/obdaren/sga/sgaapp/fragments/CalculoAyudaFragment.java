/*
 * Shows the paginated list of aid calculations for one file (expediente) and lets the user filter
 * and sort that list through a shared filter dialog. Each load reads the current filter and sort
 * fields into one query map and asks the server for a page from a start position. Position 0
 * replaces the adapter, and later positions, requested as the user scrolls near the end, are
 * appended to it. The aid-line combo is filled by a second request. The dialog works with combo
 * positions, so stored codes are turned into positions before it opens and turned back into codes
 * when its result arrives or it is cancelled.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CalculoAyudaBean;
import es.obdaren.sga.sgaapp.beans.CalculosAyudasBean;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;
import es.obdaren.sga.sgaapp.beans.LineasCalculoAyudaBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentCalculoAyuda;
import es.obdaren.sga.sgaapp.restclients.CalculoAyudaRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.LineasCalculoAyudaRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * A fragment representing a list of aid calculations.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentCalculoAyudaInteractionListener} interface.
 */
public class CalculoAyudaFragment extends Fragment  implements FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Argument key whose value chooses the layout: "S" (the default) inflates the container
     * layout, and any other value inflates the bare list.
     */
    private static final String ARG_INCLUYETITULO = "Titulo";
    private String incluyeTitulo = "S";
    /**
     * Filter fields sent to the dialog and read back by cargaFiltros; rebuilt from the dialog
     * result in onActivityResult.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;
    private ArrayList<CampoFiltroBean> camposOrden;

    /**
     * Host activity listener, set in onAttach and passed to every adapter this fragment creates;
     * null after onDetach.
     */
    private OnListFragmentCalculoAyudaInteractionListener mListener;
    private ExpedienteBean mExpediente;
    private SgaUserDetails sgaUser;
    private LineasCalculoAyudaBean respLineasCalculoAyuda;
    /**
     * Latest page response; its final position and total count decide in the scroll listener
     * whether another page is requested.
     */
    private CalculosAyudasBean respCalculos;
    private RecyclerView recyclerView;
    private View mProgressView;

    private CalculosAyudasBean mItem = null;
    /**
     * Set while a calculations request is pending. Further load calls are dropped rather than
     * queued, so repeated scroll events don't fire duplicate page requests.
     */
    private boolean peticionEnCurso = false;

    /**
     * Kept from onCreateOptionsMenu so that each load can update the filter and sort buttons.
     */
    private Menu menu;
    boolean hayFiltro = false;

    /**
     * Aid-line codes and descriptions, kept index-aligned: position i in the combo maps to
     * listaCodLineasAyu.get(i). Both start empty and are filled once the aid-line request answers.
     */
    ArrayList<String> listaCodLineasAyu = new ArrayList<String>();
    ArrayList<String> listaDescLineasAyu = new ArrayList<String>();

    private boolean  peticionEnCursoFiltro= false;

    boolean hayOrdenacion = false;

    /**
     * Sort field codes aligned by index with the descriptions below, so that position 1 ("Nº
     * Proceso") maps to "proProceso".
     */
    ArrayList<String> listaCodCamposOrden = new ArrayList<String>(Arrays.asList("0", "proProceso", "lnaCodigo"));
    ArrayList<String> listaDescCamposOrden = new ArrayList<String>(Arrays.asList("Por defecto", "Nº Proceso", "Línea Ayuda"));

    /**
     * Sort direction codes aligned with their descriptions; position 2 ("Descendente") maps to
     * "DESC".
     */
    ArrayList<String> listaCodCriterioOrden = new ArrayList<String>(Arrays.asList("0", "ASC", "DESC"));
    ArrayList<String> listaDescCriterioOrden = new ArrayList<String>(Arrays.asList("-----", "Ascendente", "Descendente"));

    private boolean  peticionEnCursoOrden= false;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects an arguments bundle. The file and the user are read together under the "idExp"
        // key check.
        if (getArguments().containsKey(("idExp"))) {
            mExpediente = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        if (getArguments().containsKey(ARG_INCLUYETITULO)) {
            incluyeTitulo = getArguments().getString(ARG_INCLUYETITULO, "S");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);
        // Filter and sort fields are built before the first load, because cargaCalculosAyuda
        // iterates over both lists.
        creaFiltro();
        creaOrdenacion();

        View view;

        if (!incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_list, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_container, container, false);
        }

        // The progress view belongs to the host activity, not this layout; showProgress skips all
        // work when it is missing.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // The container layout wraps the list, so the RecyclerView is looked up inside it; the
        // bare layout is itself the RecyclerView.
        if (view instanceof ConstraintLayout) {
            recyclerView = view.findViewById(R.id.includeRvCalculoAyuda);
        } else {
            recyclerView = (RecyclerView) view;
        }

        // With no user, items come from DummyContentCalculoAyuda and no server request, paging or
        // aid-line loading takes place.
        if (sgaUser == null) {
            mItem = DummyContentCalculoAyuda.generaCalculosAyuda(mExpediente);
            recyclerView.setAdapter(new CalculoAyudaRecyclerViewAdapter((AppCompatActivity) getActivity(), mItem, mListener));
        } else {

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    // Carga la siguiente página al acercarse al final de la lista
                    boolean isLastView = (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2);
                    if (isLastView) {
                        // Only asks for more while records remain. With 50 records and a final
                        // position of 19, the next page starts at 20; at a final position of 49,
                        // the test 49 < 49 fails and loading stops.
                        if (respCalculos.getPosicionFinal() < respCalculos.getTotalRegistros() - 1) {
                            cargaCalculosAyuda(mExpediente, recyclerView, respCalculos.getPosicionFinal() + 1);
                        }
                    }
                }
            });

            // The first page starts at 0, which makes the callback install a new adapter.
            cargaCalculosAyuda(mExpediente, recyclerView, 0);
            cargaFiltroListaLineasAyuda(mExpediente);
        }
        return view;
    }

    private void creaFiltro() {
        camposFiltro = new ArrayList<CampoFiltroBean>();
        // Filter on the process number, a number field with an initially empty value.
        CampoFiltroBean campoFiltro = new CampoFiltroBean("proProceso",getResources().getString(R.string.abrev_numero), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(campoFiltro);
        // TYPE_COMBO marks a combo field. Its options are the aid-line descriptions, which the
        // aid-line request fills later.
        campoFiltro = new CampoFiltroBean("lnaCodigo",getResources().getString(R.string.linea_ayuda), 0, FragmentDialogFiltro.TYPE_COMBO, "",listaDescLineasAyu);
        camposFiltro.add(campoFiltro);
    }

    private void creaOrdenacion() {
        camposOrden = new ArrayList<CampoFiltroBean>();
        // Both sort fields are combos (tipo 10000). Their order, field first and criterion second,
        // is what onActivityResult relies on when it resets the criterion after an invalid field.
        CampoFiltroBean campoFiltroOrden = new CampoFiltroBean("ordencampo",getResources().getString(R.string.campo_orden), 0, FragmentDialogFiltro.TYPE_COMBO, "", listaDescCamposOrden);
        camposOrden.add(campoFiltroOrden);

        campoFiltroOrden = new CampoFiltroBean("ordencriterio",getResources().getString(R.string.criterio_orden), 0, FragmentDialogFiltro.TYPE_COMBO, "", listaDescCriterioOrden);
        camposOrden.add(campoFiltroOrden);


    }

    /**
     * Builds the query parameters from every filter field that has a value, keyed by field id,
     * e.g. {"proProceso": "12"}. It also records in hayFiltro whether any filter is active and
     * updates the filter button to match.
     */
    private Map<String, String> cargaFiltros() {
        hayFiltro=false;
        Map<String, String> campos = new HashMap();

        // recorremos la lista
        for (CampoFiltroBean campoFiltro: camposFiltro) {
            if (campoFiltro.getValor()!=null && !campoFiltro.getValor().isEmpty()) {
                campos.put(campoFiltro.getId(),campoFiltro.getValor());
                hayFiltro=true;
            }
        }

        BotoneraPantallas.setVisibilidadBotonFiltro(true,menu, null, hayFiltro);
        return campos;

    }

    /**
     * Same as cargaFiltros but for the sort fields, e.g. {"ordencampo": "lnaCodigo",
     * "ordencriterio": "DESC"}, with hayOrdenacion and the sort button updated.
     */
    private Map<String, String> cargaOrdenacion() {
        hayOrdenacion=false;
        Map<String, String> campos = new HashMap();

        // recorremos la lista
        for (CampoFiltroBean campoFiltro: camposOrden) {
            if (campoFiltro.getValor()!=null && !campoFiltro.getValor().isEmpty()) {
                campos.put(campoFiltro.getId(),campoFiltro.getValor());
                hayOrdenacion=true;
            }
        }

        BotoneraPantallas.setVisibilidadBotonOrdenacion(true,menu, null, hayOrdenacion);
        return campos;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_pantallas, menu);
        // Stored here because the buttons can only be updated once the menu exists; loads that run
        // earlier pass a null menu.
        this.menu=menu;
        BotoneraPantallas.setVisibilidadBotonFiltro(true,this.menu, menu, hayFiltro);
        BotoneraPantallas.setVisibilidadBotonOrdenacion(true,this.menu, menu, hayOrdenacion);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                // Returns to the user info screen, clearing the activities above it. The user must
                // travel in the extra because that screen needs it.
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Necesario pasar el sgaUser
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;

            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.calculo_ayuda),getResources().getString(R.string.ayuda_calcula_ayuda));
                return true;

            case R.id.action_filtrar:
                DialogFragment dialogoFiltro = new FragmentDialogFiltro();
                // Define the target fragment here, that is the fragment that would receive the results from the FragmentDialogFilter.
                dialogoFiltro.setTargetFragment(this, 0);

                Bundle arguments = new Bundle();
                arguments.putSerializable("titulo", getResources().getString(R.string.calculo_ayuda));
                // Converts the stored aid-line code into its combo position before the fields are
                // handed to the dialog.
                setValorPosicionCombosFiltro();
                arguments.putString("tipo", "F");
                arguments.putParcelableArrayList("campos", camposFiltro);
                dialogoFiltro.setArguments(arguments);
                dialogoFiltro.show(getFragmentManager(), "FILTROCALAYUDA");
                return true;
            case R.id.action_ordenar:
                DialogFragment dialogoOrden = new FragmentDialogFiltro();
                // Define the target fragment here, that is the fragment that would receive the results from the FragmentDialogFilter.
                dialogoOrden.setTargetFragment(this, 0);

                Bundle argumentsOrder = new Bundle();
                argumentsOrder.putSerializable("titulo", getResources().getString(R.string.calculo_ayuda));
                // Converts the stored sort codes into combo positions so the dialog preselects the
                // current choice.
                setValorPosicionCombosOrden();
                argumentsOrder.putString("tipo", "O");
                argumentsOrder.putParcelableArrayList("campos", camposOrden);
                dialogoOrden.setArguments(argumentsOrder);
                dialogoOrden.show(getFragmentManager(), "ORDENCALAYUDA");
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Replaces the aid-line filter value, a code, with its index in listaCodLineasAyu, stored as
     * text. With codes ["0","5","7"], value "7" becomes "2", and a value that isn't in the list
     * becomes "-1". The change is made in place on camposFiltro.
     */
    public void setValorPosicionCombosFiltro() {
        int posicion;

        for (CampoFiltroBean campoFiltro: camposFiltro) {
            if (campoFiltro.getTipo()==FragmentDialogFiltro.TYPE_COMBO) {
                if (campoFiltro.getId().compareTo("lnaCodigo")==0) {
                    posicion = listaCodLineasAyu.indexOf(campoFiltro.getValor());
                    camposFiltro.get(camposFiltro.indexOf(campoFiltro)).setValor(Integer.toString(posicion));;
                }

            }
        }
    }

    /**
     * Same code-to-position conversion for both sort combos. For example, "proProceso" becomes "1"
     * and "DESC" becomes "2", and codes not found become "-1".
     */
    public void setValorPosicionCombosOrden() {
        int posicion;

        for (CampoFiltroBean campoFiltro: camposOrden) {
            if (campoFiltro.getTipo()==FragmentDialogFiltro.TYPE_COMBO) {
                if (campoFiltro.getId().compareTo("ordencampo")==0) {
                    posicion = listaCodCamposOrden.indexOf(campoFiltro.getValor());
                    camposOrden.get(camposOrden.indexOf(campoFiltro)).setValor(Integer.toString(posicion));;
                }
                if (campoFiltro.getId().compareTo("ordencriterio")==0) {
                    posicion = listaCodCriterioOrden.indexOf(campoFiltro.getValor());
                    camposOrden.get(camposOrden.indexOf(campoFiltro)).setValor(Integer.toString(posicion));;
                }
            }
        }
    }

    private void cargaCalculosAyuda(ExpedienteBean expedienteBean, final RecyclerView recyclerView, final int posInicial) {

        if (!peticionEnCurso) {

            peticionEnCurso = true;

            showProgress(true);

            // Filter and sort parameters are merged into one map, so both travel in the same
            // request.
            Map<String, String> filtroCampos = cargaFiltros();
            Map<String, String> ordenCampos = cargaOrdenacion();

            if (!ordenCampos.isEmpty() && ordenCampos.size()>0) {
                filtroCampos.putAll(ordenCampos);
            }

            //Utilizamos el Interface para pasarle los parámetros de entrada
            Call<CalculosAyudasBean> callCalculoAyudas = new RetrofitUtil<CalculoAyudaRestTodosClient>(sgaUser.getUrlDestino(), CalculoAyudaRestTodosClient.class).getClient().getData(
                    sgaUser.getCookieHeader(),
                    expedienteBean.getCamCodigo() + "",
                    expedienteBean.getTsoCodigo() + "",
                    expedienteBean.getSolNumexp(),
                    Integer.toString(posInicial),filtroCampos);

            callCalculoAyudas.enqueue(new SgaAppCallback<CalculosAyudasBean>() {
                @Override
                protected void trataRespuesta(CalculosAyudasBean respuesta) {
                    // Kept even if the fragment is detached, so the scroll listener always sees
                    // the latest final position.
                    respCalculos = respuesta;
                    // The view may be gone by the time the response arrives; without an activity,
                    // no adapter is touched.
                    if (getActivity() != null) {
                        // Position 0 means a first load or a new filter or sort, so the whole list
                        // is replaced. Any other position appends the page to the existing
                        // adapter.
                        if (posInicial == 0) {
                            recyclerView.setAdapter(new CalculoAyudaRecyclerViewAdapter((AppCompatActivity) getActivity(), respCalculos, mListener));
                            if (respCalculos.getTotalRegistros() == 0) {
                                doOnEmpty(getActivity(), true);
                            }
                        } else {
                            ((CalculoAyudaRecyclerViewAdapter) recyclerView.getAdapter()).addCalculos(respCalculos.getCalculoAyuda());
                        }
                    }
                    // The flag is cleared on both success and failure; otherwise no later page or
                    // filter reload could start.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<CalculosAyudasBean> call, Throwable t, int codigoError) {
                    Log.e("CARGACALCULOSAYUDA", t.toString());
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, codigoError);
                    }
                }
            }); //.enqueue
        } // if

    }

    /**
     * Loads the aid lines of this file to fill the aid-line filter combo. It uses its own
     * in-progress flag so it can run alongside the calculations request.
     */
    private void cargaFiltroListaLineasAyuda(ExpedienteBean expedienteBean) {

        if (!peticionEnCursoFiltro) {
            peticionEnCursoFiltro = true;

            showProgress(true);

        //Utilizamos el Interface para pasarle los parámetros de entrada
        Call<LineasCalculoAyudaBean> callLineasAyu = new RetrofitUtil<LineasCalculoAyudaRestClient>(sgaUser.getUrlDestino(), LineasCalculoAyudaRestClient.class).getClient().getData(
                sgaUser.getCookieHeader(),
                expedienteBean.getCamCodigo() + "",
                expedienteBean.getTsoCodigo() + "",
                expedienteBean.getSolNumexp());


        callLineasAyu.enqueue(new SgaAppCallback<LineasCalculoAyudaBean>() {
            @Override
            protected void trataRespuesta(LineasCalculoAyudaBean respuesta) {
                respLineasCalculoAyuda = respuesta;
                // An empty or missing answer leaves the combo lists untouched.
                if (respLineasCalculoAyuda!=null && respLineasCalculoAyuda.getLineas().size()!=0) {
                    cargaListaFiltrosLineasAyuda();
                }
                peticionEnCursoFiltro=false;
                showProgress(false);
            }

            @Override
            protected void trataFallo(Call<LineasCalculoAyudaBean> call, Throwable t, int codigoError) {
                // A failure is only logged, so the aid-line combo is left without options.
                Log.e("CARGALINEASAYU", t.toString());

                peticionEnCursoFiltro=false;
                showProgress(false);
            }
        });
        } // If peticion en curso

    }

    private void cargaListaFiltrosLineasAyuda() {

        if (respLineasCalculoAyuda.getLineas().size()!=0) {

            listaCodLineasAyu.clear();
            listaDescLineasAyu.clear();
            listaCodLineasAyu.add("0");
            listaDescLineasAyu.add("Todos");

            for (LineaSolicitadaBean linea : respLineasCalculoAyuda.getLineas()) {
                listaCodLineasAyu.add(String.valueOf(linea.getLnaCodigo()));
                listaDescLineasAyu.add(linea.getLnaDesc());
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentCalculoAyudaInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaInteractionListener) context;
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

    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog,
                                            List<CampoFiltroBean> campos) {
    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        // Opening the dialog turned the stored codes into combo positions; they are turned back,
        // "-1" into none, so later loads send codes.
        if (dialog.getArguments().getString("tipo").equals("F")) {
            for (CampoFiltroBean campoFiltro: camposFiltro) {
                if (campoFiltro.getId().compareTo("lnaCodigo")==0) {
                    campoFiltro.setValor(campoFiltro.getValor().equals("-1") ? "" : listaCodLineasAyu.get(Integer.parseInt(campoFiltro.getValor())));
                }
            }
        } else {
            for (CampoFiltroBean campoOrden: camposOrden) {
                if (campoOrden.getId().compareTo("ordencampo")==0) {
                    campoOrden.setValor(campoOrden.getValor().equals("-1") ? "" : listaCodCamposOrden.get(Integer.parseInt(campoOrden.getValor())));
                }
                if (campoOrden.getId().compareTo("ordencriterio")==0) {
                    campoOrden.setValor(campoOrden.getValor().equals("-1") ? "" : listaCodCriterioOrden.get(Integer.parseInt(campoOrden.getValor())));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads which dialog answered ("F" for filter, "O" for sort) and the edited fields, which
        // hold combo positions rather than codes.
        String tipoDialogo = data.getStringExtra("tipo");
        List<CampoFiltroBean> campos = data.getParcelableArrayListExtra("campos");

        if (tipoDialogo.equals("F")) {
            // The returned fields replace the filter list completely, so the next load sends
            // exactly what the dialog returned.
            camposFiltro = new ArrayList<CampoFiltroBean>();
            for (CampoFiltroBean campoFiltro: campos) {
                if (campoFiltro.getTipo()==FragmentDialogFiltro.TYPE_COMBO) {            // es una lista de ComboBox
                    if (campoFiltro.getId().compareTo("lnaCodigo")==0) {             // es la lista de líneas de ayuda
                        if (campoFiltro.getValor()!="-1" && campoFiltro.getValor()!="" ) {
                            try {
                                campoFiltro.setValor(listaCodLineasAyu.get(Integer.parseInt(campoFiltro.getValor())));
                            }
                            catch (IndexOutOfBoundsException exeption) {
                                campoFiltro.setValor("");
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), getResources().getString(R.string.sin_filtro), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else {
                            // No selection ("-1" or empty) clears the value, so the aid line is
                            // left out of the query.
                            campoFiltro.setValor("");
                        }

                    }
                }
                camposFiltro.add(campoFiltro);
            }

        }

        if (tipoDialogo.equals("O")) {
            camposOrden = new ArrayList<CampoFiltroBean>();
            // Set when the sort field is unset or invalid; the criterion is then cleared too,
            // because sorting needs both.
            Boolean error= false;
            for (CampoFiltroBean campoOrden: campos) {
                if (campoOrden.getTipo()==FragmentDialogFiltro.TYPE_COMBO) {            // es una lista de ComboBox
                    if (campoOrden.getId().compareTo("ordencampo")==0) {             // es la lista de campos de orden
                        if (campoOrden.getValor()!="-1" && campoOrden.getValor()!="" ) {
                            try {
                                // Position to code. "1" becomes "proProceso", "2" becomes
                                // "lnaCodigo", and "0" becomes "0", the default choice, which
                                // doesn't set the error flag.
                                campoOrden.setValor(listaCodCamposOrden.get(Integer.parseInt(campoOrden.getValor())));
                            }
                            catch (IndexOutOfBoundsException exeption) {
                                campoOrden.setValor("");
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), getResources().getString(R.string.sin_filtro), Toast.LENGTH_SHORT).show();
                                }
                                error = true;
                            }
                        }
                        else {
                            campoOrden.setValor("");
                            error=true;
                        }

                    }
                    if (campoOrden.getId().compareTo("ordencriterio")==0) {             // es la lista de criterios de orden
                        // Only converted when the field above was valid. For example, "2" becomes
                        // "DESC", and otherwise the value is cleared.
                        if (campoOrden.getValor()!="-1" && campoOrden.getValor()!="" && error==false) {
                            try {
                                campoOrden.setValor(listaCodCriterioOrden.get(Integer.parseInt(campoOrden.getValor())));
                            }
                            catch (IndexOutOfBoundsException exeption) {
                                campoOrden.setValor("");
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), getResources().getString(R.string.sin_filtro), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        else {
                            campoOrden.setValor("");
                        }

                    }

                }
                camposOrden.add(campoOrden);
            }
        }

        //Vuelve a invocar al servicio para que cargue el recyclerView con la lista de datos filtrada.
        cargaCalculosAyuda(mExpediente, recyclerView, 0);


    }

    private void showProgress(final boolean show) {
        // Does nothing without a progress view or a context, since the animation duration comes
        // from resources. It stays visible while the other request is still pending.
        if (!show && (peticionEnCurso || peticionEnCursoFiltro)) {
            return;
        }
        if ((mProgressView != null) && (getContext() != null)) {
            int shortAnimTime = getResources().getInteger(
                    android.R.integer.config_shortAnimTime);

            // Visibility is set right away and again when the fade ends, so the view ends up in
            // its final state whichever way the animation finishes.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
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
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCalculoAyudaInteractionListener {
        /**
         * The host receives a CalculoAyudaBean through this listener, which the fragment passes to
         * each adapter it creates.
         */
        void onListFragmentInteraction(CalculoAyudaBean item);
    }
}
