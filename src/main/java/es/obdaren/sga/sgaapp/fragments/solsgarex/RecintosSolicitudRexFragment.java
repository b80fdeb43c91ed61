/*
 * Lists the recintos of a REX application in a RecyclerView and loads them in pages, either from a
 * REST service or, in offline mode, through a background task. onCreate reads the user, the
 * application bean and an optional recCodigo from the arguments; onCreateView builds the filter
 * fields, adds a scroll listener that asks for the next page near the end of the list, and
 * requests the first page at position 0. The flag peticionEnCurso lets only one request run at a
 * time, and respRecintos holds the last page, whose posicionFinal gives the next start position.
 * Filter values go to a dialog and come back through onActivityResult, which reloads from position
 * 0. The static visibilidadBloquesRecintosTSO collapses row layout blocks according to the
 * application type code.
 */
package es.obdaren.sga.sgaapp.fragments.solsgarex;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintosSolicitudRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.declaracionesrex.RecintosRexDeclaracionesRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/*
 * Muestra una lista con los recintos de una explotacion.
 */
public class RecintosSolicitudRexFragment extends Fragment implements FragmentDialogFiltro.FiltroDialogListener{

    /**
     * Set in onAttach and cleared in onDetach; it is handed to every adapter this fragment
     * creates.
     */
    private OnListFragmentRecintosInteractionListener mListener;
    private RecyclerView recyclerView;
    private Menu menu;
    Activity myActivity;
    /**
     * Last page received; the scroll listener compares its getPosicionFinal with getTotalRegistros
     * to decide whether another page exists.
     */
    private RecintosSolicitudRexBean respRecintos;
    private SgaUserDetails sgaUser = null;
    /**
     * Read from the "idExp" argument; creaFiltro and the menu handlers call getTsoCodigo on it, so
     * they rely on that argument being present.
     */
    private SolicitudRexBean msolicitudRexBean = null;
    private RecintosSolicitudRexBean mItem = null;
    /**
     * Filter fields in display order; every field with a non-empty value becomes a request
     * parameter keyed by the field id.
     */
    private ArrayList<CampoFiltroBean>  camposFiltro;
    private View mProgressView;
    private String incluyeTitulo = "S";
    /**
     * Parallel lists: an index into listaDescAlegSigpac (the combo entries) matches the same index
     * in listaCodAlegSigpac, which is how a combo position is turned into a code and back.
     */
    ArrayList<String> listaCodAlegSigpac = new ArrayList<>();
    ArrayList<String> listaDescAlegSigpac = new ArrayList<>();

    /**
     * Guards cargaDatosAlfanumericos; it is set before a request starts and cleared on response,
     * on failure, or at the end of the offline background work.
     */
    private boolean peticionEnCurso = false;

    /**
     * Recomputed by every cargaFiltros call; it drives the filter button state and the flag passed
     * to doOnEmpty.
     */
    boolean hayFiltro = false;

    /**
     * When non-empty, it is added as an extra "recCodigo" parameter to every page request.
     */
    private String recCodigo = "";

    public RecintosSolicitudRexFragment() {
    }

    /**
     * Collapses the detail blocks that do not apply to an application type, mostly by setting the
     * LinearLayout height to 0, so the views stay in the hierarchy but take no space. Every id
     * used must exist in v with LinearLayout.LayoutParams, or the cast or lookup fails. For
     * example, tsoCodigo 4 is mapped to 1 and hides the pasto comunal, PC, aparceria, alegacion
     * and dehesa blocks. Any code without a case leaves the view unchanged.
     */
    public static void visibilidadBloquesRecintosTSO(int tsoCodigo, View v) {
        // Types 2 and 4 share the layout of type 1.
        if(tsoCodigo == 2 || tsoCodigo == 4) tsoCodigo = 1;
        switch (tsoCodigo){
            // Keeps the parcel id, SIGPAC type and aparceria blocks. Only this case also removes
            // layoutSupSp.
            case 12:
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
                // Unlike the other blocks, this one is hidden through GONE rather than a zero
                // height.
                v.findViewById(R.id.layoutSupSp).setVisibility(View.GONE);

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;

            // Keeps the parcel id, product, variety and SIE blocks; hides pasto comunal, PC,
            // aparceria, alegacion and dehesa.
            case 10:
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;
            // Keeps the pasto comunal and PC blocks; hides the parcel id, product, variety, SIE,
            // aparceria, alegacion and dehesa blocks.
            case 11:
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;

            // Also reached by types 2 and 4; it hides exactly the same blocks as case 10.
            case 1:
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;
            // Keeps the alegacion blocks and is the only case that hides layoutRecTipo and
            // layoutSupSpDec.
            case 8:
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutRecTipo).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupSpDec).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;

                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams)v.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;
            default: break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = getActivity();
        if (getArguments().containsKey("idExp")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            msolicitudRexBean = getArguments().getParcelable("idExp");
        }
        if(getArguments().containsKey("Titulo")) {
            // Falls back to "S" when the key is present but holds no string.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
        if(getArguments().containsKey("recCodigo")) {
            recCodigo = getArguments().getString("recCodigo", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Makes the fragment receive onCreateOptionsMenu and onOptionsItemSelected.
        setHasOptionsMenu(true);
        creaFiltro();
        View view = inflater.inflate(R.layout.fragment_recintos_explotacion, container, false);

        mProgressView = view.findViewById(R.id.progress_bar_recintos_explotacion);

        final TextView mHeader = view.findViewById(R.id.tv_recintos_explotacion_titulo);
        // The shared layout has a title, but this screen always hides it.
        mHeader.setVisibility(View.GONE);

        // Set the adapter
        recyclerView = view.findViewById(R.id.recycler_view_recintos_explotacion);
        // The spinner shows from the start and is hidden by showProgress(false) once the first
        // request ends.
        mProgressView.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Without a user there is no source to query, so the adapter is built at once. With a
        // user, the list loads in pages.
        if(sgaUser == null)
            recyclerView.setAdapter(new RecintosSolicitudRexFragmentAdapter((AppCompatActivity) myActivity, mItem, mListener));
        else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Fires when the last fully visible row is among the final two. With 20 rows
                    // loaded, a last visible index of 18 gives 18 >= 18 and asks for more.
                    // onScrolled fires repeatedly, and peticionEnCurso drops the calls that
                    // overlap.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.getItemCount() - 2 ) {
                        try{
                            // posicionFinal is the index of the last loaded record. With
                            // posicionFinal 19 and 50 records in total, 19 < 49, so the next page
                            // starts at 20; once posicionFinal reaches 49, no more requests are
                            // made.
                            if(respRecintos.getPosicionFinal() <  respRecintos.getTotalRegistros() - 1){
                                cargaDatosAlfanumericos(msolicitudRexBean, recyclerView, (respRecintos.getPosicionFinal() + 1));
                            }
                        }catch(Exception e){
                            DialogUtils.showDialog(getContext(),"No se pudieron cargar recintos");
                        }
                    }
                }
            });
            // The first page always starts at 0, which makes the response handler create a new
            // adapter instead of appending.
            cargaDatosAlfanumericos(msolicitudRexBean, recyclerView, 0);
        }
        return view;
    }

    private void showDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getContext().getResources().getString(R.string.no_existe_info))
                .setCancelable(false)
                .setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is still null if the first page has not arrived yet.
        if(recyclerView.getAdapter() != null){
            int recintoSeleccionado = RecintosSolicitudRexFragmentAdapter.getRecintoSeleccionado();
            if (recintoSeleccionado > -1 ) {
                ((RecintosSolicitudRexFragmentAdapter) recyclerView.getAdapter()).updateRecyclerFotosRecintos(recintoSeleccionado);
                recyclerView.getAdapter().notifyItemChanged(recintoSeleccionado);
            }
        }
    }

    /**
     * Builds the filter fields in a fixed order, each with an empty starting value. The last field
     * depends on the type: type 8 gets an aspCodigo combo backed by listaDescAlegSigpac, and every
     * other type gets a prdCodigo field.
     */
    private void creaFiltro(){
        camposFiltro = new ArrayList<CampoFiltroBean>();
            CampoFiltroBean campo = new CampoFiltroBean("proCodigo",
                    getResources().getString(R.string.codigo_provincia), 0, 2, "");
            camposFiltro.add(campo);
            campo = new CampoFiltroBean("mspCodigo",
                    getResources().getString(R.string.codigo_municipio), 0, 2, "");
            camposFiltro.add(campo);
            campo = new CampoFiltroBean("recAgregado",
                    getResources().getString(R.string.agregado) , 0, 2, "");
            camposFiltro.add(campo);
            campo = new CampoFiltroBean("recZona",
                    getResources().getString(R.string.zona) , 0, 2, "");
            camposFiltro.add(campo);
            campo = new CampoFiltroBean("recPoligono",
                    getResources().getString(R.string.poligono), 0, 2, "");
            camposFiltro.add(campo);
            campo = new CampoFiltroBean("recParcela",
                    getResources().getString(R.string.parcela), 0, 2, "");
            camposFiltro.add(campo);
            campo = new CampoFiltroBean("recRecinto",
                    getResources().getString(R.string.recinto), 0, 2, "");
            camposFiltro.add(campo);

            if (msolicitudRexBean.getTsoCodigo() != 8) {
                campo = new CampoFiltroBean("prdCodigo",
                        getResources().getString(R.string.codigo_producto), 0, 2, "");
                camposFiltro.add(campo);
            }
            else{
                campo = new CampoFiltroBean("aspCodigo",
                        getResources().getString(R.string.alegacion_sigpac), 0, 10000, "",listaDescAlegSigpac);
                camposFiltro.add(campo);
            }
    }

    /**
     * Collects the non-null, non-empty filter values into a new map keyed by field id and
     * recomputes hayFiltro. For example, if only recPoligono holds "5", the result is
     * {recPoligono=5} and hayFiltro is true. The filter button is then refreshed to match.
     */
    private Map<String, String> cargaFiltros(){
        hayFiltro = false;
        Map<String, String> params = new HashMap<String, String>();
        for(CampoFiltroBean cf : camposFiltro){
            if(cf.getValor()!=null && !cf.getValor().isEmpty()){
                params.put(cf.getId(), cf.getValor());
                hayFiltro = true;
            }
        }
        BotoneraPantallas.setVisibilidadBotonFiltro(true, menu, null, hayFiltro);
        return params;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
        this.menu = menu;
        BotoneraPantallas.setVisibilidadBotonFiltro(true, menu, menu, hayFiltro);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = this.getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // With CLEAR_TOP, if UserInfoActivity is already in the task, the activities above
                // it are finished instead of a new copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                // Type 8 gets the alegaciones help text; every other type, including 1, gets the
                // general recintos help.
                switch (msolicitudRexBean.getTsoCodigo()){
                    case 8:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos_alegaciones), getResources().getString(R.string.ayuda_recintos_alegsp_solicitud));
                        break;
                    case 1:
                    default:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos), getResources().getString(R.string.ayuda_recintos_solicitud));
                        break;

                }
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            case R.id.action_filtrar:
                DialogFragment dialogFiltro = new FragmentDialogFiltro();
                // The target fragment lets the dialog reply to this fragment; onActivityResult
                // expects the reply Intent to carry a "campos" list.
                dialogFiltro.setTargetFragment(this,0);
                Bundle bundle = new Bundle();
                if(msolicitudRexBean.getTsoCodigo() == 8)
                    bundle.putSerializable("titulo",getResources().getString(R.string.recintos_alegaciones));
                else
                    bundle.putSerializable("titulo",getResources().getString(R.string.recintos));
                // The combo dialog works with positions, so the stored aspCodigo code is first
                // turned into its list index.
                setValorPosicionCombosFiltro();
                bundle.putParcelableArrayList("campos",camposFiltro);
                dialogFiltro.setArguments(bundle);
                dialogFiltro.show(getFragmentManager(),"FILTRORECINTOS");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The filter result is handled in onActivityResult; cancelling turns the aspCodigo combo
     * position back into its code, so the current filters stay as they were.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> campos) {
    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        for(CampoFiltroBean cmpFiltro: camposFiltro){
            if(cmpFiltro.getId().compareTo("aspCodigo")==0){
                if("-1".equals(cmpFiltro.getValor()) || "".equals(cmpFiltro.getValor()))
                    cmpFiltro.setValor("");
                else
                    cmpFiltro.setValor(listaCodAlegSigpac.get(Integer.parseInt(cmpFiltro.getValor())));
            }
        }
    }

    /**
     * Replaces the aspCodigo value in place with its index in listaCodAlegSigpac, written as text.
     * For example, a code at index 3 becomes "3", and an empty or unknown code becomes "-1".
     * onActivityResult converts it back.
     */
    public void setValorPosicionCombosFiltro(){
        for(CampoFiltroBean cmpFiltro: camposFiltro){
            if(cmpFiltro.getId().compareTo("aspCodigo")==0){
                int pos = -1;
                pos = listaCodAlegSigpac.indexOf(cmpFiltro.getValor());

                camposFiltro.get(camposFiltro.indexOf(cmpFiltro)).setValor(Integer.toString(pos));
            }
        }
    }

    /**
     * Silently ignored while another request is running. Page 0 replaces the adapter, and later
     * positions append to it. In offline mode the work goes to GetRecintosSolLocalTask; otherwise
     * a Retrofit call is queued with the session cookie, the campaign, type and application codes,
     * the start position and the filter map.
     */
    private void cargaDatosAlfanumericos(final SolicitudRexBean sol, final RecyclerView recyclerView, final int posInicial) {
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);

            // Must run before the request so that hayFiltro matches the parameters actually sent;
            // doOnEmpty later depends on it.
            final Map<String, String> params = cargaFiltros();

            if(!recCodigo.isEmpty()){
                params.put("recCodigo", recCodigo);
            }

            if (sgaUser.ismModoAceesoOffline()) {
                new GetRecintosSolLocalTask(params,sol, posInicial).execute(new Void[0]);
            } else {
                RetrofitUtil<RecintosRexDeclaracionesRestClient> rcc =
                        new RetrofitUtil<>(sgaUser.getUrlDestino(), RecintosRexDeclaracionesRestClient.class);
                RecintosRexDeclaracionesRestClient client = rcc.getClient();
                // The numeric codes and the start position are sent as strings.
                Call<RecintosSolicitudRexBean> call = client.getData(sgaUser.getCookieHeader(), "" + sol.getCamCodigo(), "" + sol.getTsoCodigo(), sol.getSolCodigo(), Integer.toString(posInicial),
                        params);
                call.enqueue(new SgaAppCallback<RecintosSolicitudRexBean>() {

                    protected void trataRespuesta(RecintosSolicitudRexBean resp) {
                        respRecintos = resp;
                        // The fragment may have been detached while the call was in progress;
                        // without an activity the views are left alone, but the flag and spinner
                        // are still reset below.
                        if (getActivity() != null) {
                            if (posInicial == 0) {
                                recyclerView.setAdapter(new RecintosSolicitudRexFragmentAdapter((AppCompatActivity) getActivity(), respRecintos, mListener));
                                if (respRecintos.getTotalRegistros() == 0) {
                                    // The second argument is true only when no filter field had a
                                    // value.
                                    doOnEmpty(getActivity(), !hayFiltro);
                                }
                            } else {
                                ((RecintosSolicitudRexFragmentAdapter) recyclerView.getAdapter()).addRecintos(respRecintos.getRecintosRex());
                            }
                        }
                        // Cleared only after the adapter is updated, so a scroll during the update
                        // cannot start an overlapping request.
                        peticionEnCurso = false;
                        showProgress(false);
                    }

                    protected void trataFallo(Call<RecintosSolicitudRexBean> call, Throwable t, int status) {
                        // The HTTP status is passed on to doOnError together with the logged
                        // cause.
                        Log.e("CARGADATALFANUM", t.toString());
                        peticionEnCurso = false;
                        showProgress(false);
                        if (getActivity() != null) {
                            doOnError(getActivity(), true, status);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<CampoFiltroBean> campos = data.getParcelableArrayListExtra("campos");
        camposFiltro = new ArrayList<CampoFiltroBean>();
        for(CampoFiltroBean cmpFiltro: campos){
            //PASAMOS ALEGACION DE POSICION A CODIGO
            if(cmpFiltro.getId().compareTo("aspCodigo")==0){
                if("-1".equals(cmpFiltro.getValor()) || "".equals(cmpFiltro.getValor()))
                    cmpFiltro.setValor("");
                else
                    cmpFiltro.setValor(listaCodAlegSigpac.get(Integer.parseInt(cmpFiltro.getValor())));
            }
            camposFiltro.add(cmpFiltro);
            if(cmpFiltro.getValor()!=null && cmpFiltro.getValor() != ""){
            }
        }
        // Reloading from 0 replaces the adapter, so earlier pages are dropped and the new filters
        // apply from the first record.
        cargaDatosAlfanumericos(msolicitudRexBean, recyclerView, 0);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentRecintosInteractionListener {
        void onListFragmentInteraction(RecintoRexBean item);
    }


    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // Skipped when the view has not been created or the fragment has no context.
        if(mProgressView == null || getContext() == null)
            return;
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // Visibility is set before the fade and again when it ends, so the final state holds even
        // if the animation is cut short.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mProgressView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Offline loading path. As an inner class it reads and writes the fragment's fields (sgaUser,
     * peticionEnCurso, respRecintos, recyclerView) directly. doInBackground works off the main
     * thread, and onPostExecute updates the list on it.
     */
    public class GetRecintosSolLocalTask extends AsyncTask<Void, Void,Boolean> {
        Map<String, String> params;
        SolicitudRexBean solicitudRexBean;
        int posInicial;

        public GetRecintosSolLocalTask(Map<String, String> filt, SolicitudRexBean sol, int posInicial) {
            params = filt;
            solicitudRexBean = sol;
            this.posInicial = posInicial;
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            Boolean resultado = false;
            // params is the same map built in cargaDatosAlfanumericos, so these keys are added to
            // that map itself.
            params.put("USERNAME", sgaUser.getUid());
            params.put("IDEXP", solicitudRexBean.getIdExp());

            try {
                OperacionesBD obd = new OperacionesBD(getActivity());
                // The result is true only when opening and closing the local database throws no
                // exception.
                obd.open();
                obd.close();
                resultado = true;

            } catch(Exception ex){
                resultado = false;
            }finally {
                // The flag is cleared on the main thread, once the page has been applied.
            }

            return resultado;
        }

        /**
         * Same handling as the online response: page 0 creates a new adapter and reports an empty
         * result when the total is 0, while later pages are appended.
         */
        private void actualizaRecyclerRec(){
            if (posInicial == 0) {
                recyclerView.setAdapter(new RecintosSolicitudRexFragmentAdapter((AppCompatActivity) getActivity(), respRecintos, mListener));
                if (respRecintos.getTotalRegistros() == 0) {
                    SgaAppCallback.DOONEMPTY(getActivity());
                }
            } else {
                ((RecintosSolicitudRexFragmentAdapter) recyclerView.getAdapter()).addRecintos(respRecintos.getRecintosRex());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Boolean resultado) {
            super.onPostExecute(resultado);
            if(getActivity() == null){
                peticionEnCurso = false;
                showProgress(false);
                return;
            }
            if(resultado){
                this.actualizaRecyclerRec();
            }else{
                // No error dialog is shown if the activity is already closing.
                if(!getActivity().isFinishing()) {
                    CodigoValorBean cf = new CodigoValorBean("0", "Error al acceder a recintos guardados.");
                    SgaAppCallback.DOONERROR(getActivity(), true, 0, cf);
                }
            }
            peticionEnCurso = false;
            // The spinner is hidden whichever outcome occurred.
            showProgress(false);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            peticionEnCurso = false;
            showProgress(false);
        }
    }
}
