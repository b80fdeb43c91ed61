/*
 * Shows the parcels (recintos) of one expediente as a paged list in a RecyclerView. Rows come from
 * a REST service, from the local SQLite database when the user is in offline mode, or from dummy
 * content when no user was passed. Every load rebuilds a query map from the filter fields made in
 * creaFiltro. The filter dialog sends edited fields back through onActivityResult, which reloads
 * from position 0, and scrolling near the end asks for the next page. The peticionEnCurso flag
 * drops a load request while another one is still running. The aspCodigo combo holds a list
 * position while the dialog is open and an allegation code the rest of the time.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.dummy.DummyContentRecintosAlfaSolicitud;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktTodosSolicitudesRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentRecintosInteractionListener} interface.
 */
public class RecintosSolicitudFragment extends Fragment implements FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Host activity captured in onCreate; only the dummy-content adapter uses it, while the
     * network and local paths call getActivity() again when they finish.
     */
    Activity myActivity;
    /**
     * Set only on the dummy path, when no user was passed in the arguments.
     */
    private RecintosExpedienteBean mItem= null;
    /**
     * Latest page response, replaced by every load. Its getPosicionFinal and getTotalRegistros
     * values drive the scroll paging, so it describes only the last page fetched, not everything
     * shown.
     */
    private RecintosExpedienteBean respRecintos;
    /**
     * Stays null unless the arguments contain "idExp". Null selects dummy content in onCreateView.
     */
    private SgaUserDetails sgaUser= null;
    private ExpedienteBean mExpediente= null;
    /**
     * "S" inflates the container layout that wraps the list; any other value inflates the bare
     * list layout.
     */
    private String incluyeTitulo= "S";
    private Menu menu;
    ArrayList<String> listaCodAlegSigpac = new ArrayList<>();
    ArrayList<String> listaDescAlegSigpac = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Set when a load starts and cleared on every completion path (response, failure, local
     * result, cancel). While it is true, cargaDatosAlfanumericos does nothing.
     */
    private boolean peticionEnCurso=false;
    /**
     * Looked up in the activity layout, not in the fragment view, so it can be null; showProgress
     * checks for that.
     */
    private View mProgressView;


    /**
     * Filter fields whose ids are the query keys sent with each load. onActivityResult replaces
     * this list with the fields the dialog returns.
     */
    private ArrayList <CampoFiltroBean> camposFiltro;


    /**
     * Assigned in onAttach and cleared in onDetach. It is passed to every adapter this fragment
     * builds.
     */
    private OnListFragmentRecintosInteractionListener mListener;

    /**
     * Nothing happens here; filter values are applied in onActivityResult, which reads the edited
     * fields from the "campos" extra.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> items) {

    }

    /**
     * Reverses setValorPosicionCombosFiltro when the dialog is dismissed, so the combo value goes
     * back to being a code. For example, a value of "2" becomes listaCodAlegSigpac.get(2), the
     * code of the second allegation, while "-1" or "" becomes "", meaning no filter. Any other
     * value must be a numeric position, or parseInt throws.
     */
    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        for (CampoFiltroBean elem : camposFiltro) {
            if ((elem.getId().compareTo("aspCodigo") == 0)) {
                if (!"-1".equals(elem.getValor()) && !"".equals(elem.getValor())) {
                    elem.setValor(listaCodAlegSigpac.get(Integer.parseInt(elem.getValor())));
                } else {
                    elem.setValor("");
                }
            }
        }
    }


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public RecintosSolicitudFragment() {
    }


    /**
     * Hides detail blocks that do not apply to an expediente type by setting their LinearLayout
     * height to 0. Each of those views must therefore have LinearLayout.LayoutParams, or the cast
     * throws. A tso value not listed in any branch leaves every block as it is.
     */
    public static void visibilidadBloquesRecintosTSO (int tso, View view) {
        // Types 2 and 4 share type 1's block set.
        if((tso == 2) || (tso ==4)){
            tso=1;
        }
        if (tso ==1){
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
        }else if(tso == 8){
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDParc).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutRecTipo).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupSpDec).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
        }else if(tso == 10){
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
        }else if(tso == 11){
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDParc).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
        }else if (tso == 12){
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
            // The one block hidden with GONE rather than a zero height, so its layout params need
            // not be LinearLayout ones.
            view.findViewById(R.id.layoutSupSp).setVisibility(View.GONE);
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams)view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
        }
    }

    /**
     * Requires non-null arguments, because every containsKey call is made directly on
     * getArguments().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity= this.getActivity();
        // The user and the expediente are read only together, under "idExp"; without that key
        // sgaUser stays null.
        if (getArguments().containsKey("idExp")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExpediente= getArguments().getParcelable("idExp");

        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo= getArguments().getString("Titulo", "S");
        }
        if (getArguments().containsKey("recCodigo")) {
            // An optional single parcel code. cargaDatosAlfanumericos adds it to every query on
            // top of the user's filters.
            recCodigo= getArguments().getString("recCodigo", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Must run before any load, because cargaFiltros iterates over camposFiltro.
        creaFiltro();

        View view = null;
        if (!incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_recinto_list, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_recinto_container, container, false);
        }
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        // The container layout is a ConstraintLayout holding the list; otherwise the inflated root
        // is itself the RecyclerView and is cast directly.
        if (view instanceof ConstraintLayout) {
            // RecyclerView de los datos
            recyclerView = view.findViewById(R.id.includeRvRecintos);
        } else {
            recyclerView = (RecyclerView) view;
        }




        if (sgaUser == null) {
            mItem = DummyContentRecintosAlfaSolicitud.generaRecintosAlfa(mExpediente);
            recyclerView.setAdapter(new RecintosSolicitudRecyclerViewAdapter((AppCompatActivity)myActivity , mItem, mListener));
        } else {

            // Infinite scroll: requests are only issued through cargaDatosAlfanumericos, so its
            // in-flight guard stops repeated scroll events from stacking loads. The cast requires
            // the list to use a LinearLayoutManager.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Fires when the last fully visible item is among the final two. For example,
                    // with 20 rows loaded, a last visible index of 18 or more (18 >= 20 - 2)
                    // triggers the check.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                        try {
                            // getPosicionFinal is the index of the last record received. With 50
                            // records in total and posicionFinal 19, 19 < 49 holds, so loading
                            // resumes at 20. Any exception here, including respRecintos still
                            // being null before the first response, is shown as a dialog.
                            if ((respRecintos.getPosicionFinal() < respRecintos.getTotalRegistros() - 1)) {
                                cargaDatosAlfanumericos(mExpediente, recyclerView, (respRecintos.getPosicionFinal()+1));
                            }
                        } catch (Exception e) {
                            DialogUtils.showDialog(getContext(),"No se pudieron cargar recintos");
                        }
                    }
                }
            });

            // The first page starts at position 0. The allegation lists are filled right after the
            // request is queued; they are only read when the filter dialog is used.
            cargaDatosAlfanumericos(mExpediente, recyclerView, 0);
            cargaFiltroListaAlegacionesSigpac();

        }

        return view;
    }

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
     * Refreshes the row the adapter reports as selected, through a static getter, when the user
     * comes back to this screen. A position of -1 means no row is selected, and nothing is
     * redrawn.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(recyclerView.getAdapter()!=null) {
            int pos= RecintosSolicitudRecyclerViewAdapter.getRecintoSeleccionado();
            if (pos> -1) {
                ((RecintosSolicitudRecyclerViewAdapter) recyclerView.getAdapter()).updateRecyclerFotosRecintos(pos);
                recyclerView.getAdapter().notifyItemChanged(pos);
            }
        }
    }



    /**
     * Every field starts with an empty value, so the first load sends no filters. The order of
     * this list is the order handed to the dialog.
     */
    private void creaFiltro(){
        camposFiltro= new ArrayList<>();
        CampoFiltroBean filtroPro= new CampoFiltroBean("proCodigo",getResources().getString(R.string.codigo_provincia), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(filtroPro);
        CampoFiltroBean filtroMunicipio= new CampoFiltroBean("mspCodigo",getResources().getString(R.string.codigo_municipio), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(filtroMunicipio);
        CampoFiltroBean agregado= new CampoFiltroBean("recAgregado",getResources().getString(R.string.agregado), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(agregado);
        CampoFiltroBean zona= new CampoFiltroBean("recZona",getResources().getString(R.string.zona), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(zona);
        CampoFiltroBean poligono= new CampoFiltroBean("recPoligono",getResources().getString(R.string.poligono), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(poligono);
        CampoFiltroBean parcela= new CampoFiltroBean("recParcela",getResources().getString(R.string.parcela), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(parcela);
        CampoFiltroBean recinto= new CampoFiltroBean("recRecinto",getResources().getString(R.string.recinto), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(recinto);

        // Expedientes de alegaciones (tso 8) filtran por alegacion SIGPAC en lugar de producto
        if (mExpediente.getTsoCodigo() != 8) {
            CampoFiltroBean producto = new CampoFiltroBean("prdCodigo",getResources().getString(R.string.codigo_producto), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
            camposFiltro.add(producto);
        } else {
            // A combo field that shows listaDescAlegSigpac. Its value is an allegation code
            // outside the dialog and a list position inside it.
            CampoFiltroBean aspCodigo = new CampoFiltroBean("aspCodigo",getResources().getString(R.string.alegacion_sigpac), 0, FragmentDialogFiltro.TYPE_COMBO, "", listaDescAlegSigpac );
            camposFiltro.add(aspCodigo);
        }

    }
    /**
     * Rebuilds both allegation lists from the expediente. A null or empty abbreviation is stored
     * as " ", so the two lists keep the same length and stay aligned. getAlegacionesSigpac must
     * not return null.
     */
    private void cargaFiltroListaAlegacionesSigpac(){

        List<AlegacionSigpacBean> listaAlegSigpac = mExpediente.getAlegacionesSigpac();
        listaCodAlegSigpac.clear();
        listaDescAlegSigpac.clear();
        listaCodAlegSigpac.add("0");
        listaDescAlegSigpac.add("Todos");
        for (AlegacionSigpacBean alegacion: listaAlegSigpac) {
            listaCodAlegSigpac.add(String.valueOf(alegacion.getAspCodigo()));
            if (alegacion.getAspDescAbrev() != null) {
                if (alegacion.getAspDescAbrev().length() != 0) {
                    listaDescAlegSigpac.add(alegacion.getAspDescAbrev());
                } else {
                    listaDescAlegSigpac.add(" ");
                }
            } else {
                listaDescAlegSigpac.add(" ");
            }
        }

    }
    /**
     * Written by cargaFiltros and read by onCreateOptionsMenu and by the empty-result handling.
     */
    boolean hayFiltro= false;
    /**
     * Only non-null, non-empty values go into the map. For example, recPoligono "12" with every
     * other field empty gives {recPoligono=12} and hayFiltro is true. The filter button state is
     * refreshed on each call.
     */
    private Map <String, String> cargaFiltros(){
        hayFiltro= false;
        Map <String, String> filtros= new HashMap<>();

        for (CampoFiltroBean elem : camposFiltro){
            if ((elem.getValor()!=null) && (!elem.getValor().isEmpty())) {
                filtros.put(elem.getId(), elem.getValor());
                hayFiltro = true;
            }
        }
        BotoneraPantallas.setVisibilidadBotonFiltro(true, menu, null, hayFiltro);
        return filtros;
    }

    @Override
    public void onCreateOptionsMenu (Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
        // Kept so that cargaFiltros can update the filter button on later loads.
        this.menu= menu;
        BotoneraPantallas.setVisibilidadBotonFiltro(true, menu, menu, hayFiltro);
    }



    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            case R.id.action_info:
                // Type 8 gets the allegation help text; every other type gets the general parcel
                // help.
                switch (mExpediente.getTsoCodigo()) {
                    case 8:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos_alegaciones),getResources().getString(R.string.ayuda_recintos_alegsp_solicitud));
                        break;

                    default:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos),getResources().getString(R.string.ayuda_recintos_solicitud));
                        break;
                }
                return true;

            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP brings back an existing UserInfoActivity and finishes the activities
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_filtrar:

                DialogFragment newFragment = new FragmentDialogFiltro();
                newFragment.setTargetFragment(this,0);
                Bundle args = new Bundle();

                switch (mExpediente.getTsoCodigo()) {
                    default:
                        args.putSerializable("titulo", getResources().getString(R.string.recintos));
                        break;
                    case 8:
                        args.putSerializable("titulo", getResources().getString(R.string.recintos_alegaciones));
                        break;
                }

                // Must run before the fields are bundled, so the combo opens on the position of
                // the current code.
                setValorPosicionCombosFiltro();
                args.putParcelableArrayList("campos", camposFiltro);
                newFragment.setArguments(args);
                newFragment.show(getFragmentManager(),"FILTRORECINTOS");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Replaces the aspCodigo value, a code, with its index in listaCodAlegSigpac. A value that is
     * not in the list becomes "-1", which the negative-click handler and onActivityResult turn
     * back into no filter.
     */
    public void setValorPosicionCombosFiltro(){

        // El combo de alegaciones guarda la posicion en la lista, no el codigo
        for (CampoFiltroBean elem : camposFiltro){
            if (elem.getId().compareTo("aspCodigo") == 0){
                String valorFiltro = elem.getValor();
                int num = listaCodAlegSigpac.indexOf(valorFiltro);
                // Looks the element up again by indexOf, but this is the same object as elem, so
                // the change is made in place.
                camposFiltro.get(camposFiltro.indexOf(elem)).setValor(Integer.toString(num));
            }
        }
    }

    /**
     * Empty unless the "recCodigo" argument is passed; read on every load.
     */
    private String recCodigo= "";

    /**
     * posInicial 0 replaces the adapter with a fresh one; a larger value appends the returned rows
     * to the current adapter. The call returns at once, and results arrive through callbacks.
     */
    private void cargaDatosAlfanumericos(ExpedienteBean expBean, RecyclerView recyclerView, int posInicial) {
        if (!peticionEnCurso) {
            peticionEnCurso= true;
            showProgress(true);
            Map<String, String> filtros= cargaFiltros();
            // Added after cargaFiltros, so it does not set hayFiltro. An empty result filtered
            // only by recCodigo is therefore reported as unfiltered.
            if (!recCodigo.isEmpty()) {
                filtros.put("recCodigo", recCodigo);
            }
            // In offline mode the same map is handed to the local task, which also adds USERNAME
            // and IDEXP to it.
            if (sgaUser.ismModoAceesoOffline()) {
                new GetRecintosSolLocalTask(filtros, expBean, posInicial).execute((Void)null);
            } else {
                WktTodosSolicitudesRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktTodosSolicitudesRestClient.class).getClient();

                Call<RecintosExpedienteBean> call;
                // Campaign and type codes are turned into strings by concatenation, and the start
                // position by Integer.toString.
                call = client.getData(sgaUser.getCookieHeader(), expBean.getCamCodigo() + "", expBean.getTsoCodigo() + "", expBean.getSolCodigo(), Integer.toString(posInicial), filtros);

                call.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                    @Override
                    protected void trataRespuesta(RecintosExpedienteBean resultado) {
                        respRecintos = resultado;
                        // If the fragment has been detached by the time the response arrives, the
                        // list is left alone, but the flag and the progress view are still reset.
                        if (getActivity() != null) {
                            if (posInicial == 0) {
                                //CARGAMOS LOS DATOS POR PRIMERA VEZ
                                recyclerView.setAdapter(new RecintosSolicitudRecyclerViewAdapter((AppCompatActivity) getActivity(), respRecintos, mListener));
                                if (respRecintos.getTotalRegistros() == 0) {
                                    // Passes true when no user filter was applied, so the
                                    // empty-list handling can tell "nothing exists" apart from
                                    // "nothing matches".
                                    doOnEmpty(getActivity(), !hayFiltro);
                                }
                            } else {
                                //ACTUALIZAMOS LOS DATOS EN EL RECYCLER VIEW
                                ((RecintosSolicitudRecyclerViewAdapter) recyclerView.getAdapter()).addRecintos(respRecintos.getRecintos());
                            }
                        }
                        // Cleared only after the adapter is updated, so a scroll during the update
                        // cannot start an overlapping page request.
                        peticionEnCurso = false;
                        showProgress(false);
                    }

                    @Override
                    protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codError) {
                        // Failures are logged and the flag is released, so a later scroll or
                        // filter can retry; the error dialog needs a live activity.
                        Log.e("CARGADATALFANUM", t.toString());
                        peticionEnCurso = false;
                        showProgress(false);
                        if (getActivity() != null) {
                            doOnError(getActivity(), true, codError);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching throws at once rather
        // than failing later in the adapter.
        if (context instanceof OnListFragmentRecintosInteractionListener) {
            mListener = (OnListFragmentRecintosInteractionListener) context;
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
     * Requires a non-null intent carrying "campos". The returned fields replace camposFiltro, and
     * the aspCodigo position is turned back into a code. For example, position 1 becomes
     * listaCodAlegSigpac.get(1), the code of the first allegation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        List<CampoFiltroBean> camposFiltroResult= data.getParcelableArrayListExtra("campos");
        camposFiltro= new ArrayList<>();
        for (CampoFiltroBean elem : camposFiltroResult) {

            if ((elem.getId().compareTo("aspCodigo") == 0)) {
                if (!"-1".equals(elem.getValor()) && !"".equals(elem.getValor())) {
                    int iElemento = Integer.parseInt(elem.getValor());
                    String idAlegacion = listaCodAlegSigpac.get(iElemento);
                    elem.setValor(idAlegacion);
                } else {
                    elem.setValor("");
                }
            }

            camposFiltro.add(elem);
            if (elem.getValor() != null) {
                String filtro = elem.getValor();
            }
        }
        // Reloads from position 0 with the new filters. If a load is still running, the guard
        // drops this call and the new filters take effect on the next load.
        cargaDatosAlfanumericos(mExpediente, recyclerView, 0);

    }

    /**
     * Does nothing without a progress view or context. Visibility is set at once, then alpha is
     * animated, and the end listener sets visibility again once the fade is over.
     */
    private void showProgress(final boolean show){
        if ( (mProgressView!=null) && (getContext()!=null)) {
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
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentRecintosInteractionListener {
        void onListFragmentInteraction(RecintoBean item);
    }

    /**
     * An inner class, so it reads and writes the fragment's sgaUser, respRecintos, recyclerView
     * and peticionEnCurso.
     */
    public class GetRecintosSolLocalTask extends AsyncTask<Void, Void, Boolean>{
        Map<String, String> params;
        ExpedienteBean expedienteBean;
        int posInicial;
        RecintosExpedienteBean resultadoLocal;

        public GetRecintosSolLocalTask(Map<String, String> params, ExpedienteBean exp, int posInicial){
            this.params= params;
            expedienteBean= exp;
            this.posInicial= posInicial;
        }
        @Override
        protected Boolean doInBackground(Void... voids){
            Boolean res= false;
            params.put("USERNAME", sgaUser.getUid());
            params.put("IDEXP", expedienteBean.getIdExp());

            OperacionesBD dB= null;
            try{
                dB= new OperacionesBD(getActivity());
                dB.open();
                resultadoLocal = dB.getRecintosLocalPag(params, posInicial);
                res= true;
            } catch (Exception e){
                res= false;
            } finally {
                if (dB != null) dB.close();
            }
            return res;
        }
        /**
         * Same replace-or-append rule as the network path, but an empty first page goes to
         * SgaAppCallback.DOONEMPTY with no filter flag.
         */
        private void actualizaRecyclerRec() {
            if (posInicial == 0) {
                //CARGAMOS LOS DATOS POR PRIMERA VEZ
                recyclerView.setAdapter(new RecintosSolicitudRecyclerViewAdapter((AppCompatActivity) getActivity(), respRecintos, mListener));
                if (respRecintos.getTotalRegistros() == 0) {
                    SgaAppCallback.DOONEMPTY(getActivity());
                }
            } else {
                //ACTUALIZAMOS LOS DATOS EN EL RECYCLER VIEW
                ((RecintosSolicitudRecyclerViewAdapter) recyclerView.getAdapter()).addRecintos(respRecintos.getRecintos());
            }
        }
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }
        /**
         * Runs on the UI thread. It releases the flag before anything else and copies the page
         * into respRecintos only on success. The error dialog is shown only while the activity is
         * alive and not finishing.
         */
        @Override
        protected void onPostExecute(Boolean loadState) {

            super.onPostExecute(loadState);
            peticionEnCurso= false;
            if (loadState) {
                respRecintos= resultadoLocal;
                actualizaRecyclerRec();

            } else if (getActivity() != null && !getActivity().isFinishing()) {
                CodigoValorBean resultado= new CodigoValorBean("0", ("Error al acceder a recintos guardados."));
                SgaAppCallback.DOONERROR (getActivity(), true, 0, resultado);
            }

            showProgress(false);
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
            peticionEnCurso= false;
            showProgress(false);
        }
    }
}
