/*
 * Shows the recintos of one expediente as a paged RecyclerView, loading each page from the REST
 * client when online or from the local database through a background task when offline. onCreate
 * reads the user, expediente and display options from the arguments. onCreateView builds the
 * filter fields, inflates the layout, loads page 0 and adds a scroll listener that asks for the
 * next page as the end of the list nears. The filter dialog hands its fields back through
 * onActivityResult, which rewrites camposFiltro and reloads from position 0; cargaFiltros turns
 * those fields into query parameters for every request. The peticionEnCurso flag and respRecintos,
 * the last page received, are shared by the scroll listener, the network callbacks and the local
 * task, and static helpers fetch one recinto into a caller's bean or collapse layout blocks by
 * solicitation type.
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
import es.obdaren.sga.sgaapp.beans.MonRecintosBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.dummy.DummyContentRecintosAlfa;
import es.obdaren.sga.sgaapp.geometry.GeometriasMapaBean;
import es.obdaren.sga.sgaapp.geometry.SgaGeometria;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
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

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentRecintosInteractionListener}
 * interface.
 */
public class RecintosFragment extends Fragment implements FragmentDialogFiltro.FiltroDialogListener
{

    private int mColumnCount = 4;

    /**
     * Set in onAttach from the host activity and cleared in onDetach; it is passed to every
     * adapter built here so that taps on a row reach the activity.
     */
    private OnListFragmentRecintosInteractionListener mListener;
    /**
     * Looked up in the activity's view hierarchy rather than in the fragment's own layout, so it
     * can be null; showProgress then does nothing.
     */
    private View mProgressView;
    private RecyclerView recyclerView;

    /**
     * Filter field definitions. creaFiltro builds them, onActivityResult replaces them with the
     * fields the dialog returns, and cargaFiltros reads their values on every load.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;

    /**
     * Empty means no colour filter. onActivityResult sets it to "Verde", "Amarillo" or "Rojo" from
     * the rseColor combo position, and it is handed to each new adapter.
     */
    private String filtroMonitorizacion = "";
    /**
     * Holds the last page received and is overwritten by every response. The scroll listener reads
     * its getPosicionFinal and getTotalRegistros to pick where the next page starts. It is null
     * until the first page arrives.
     */
    private RecintosExpedienteBean respRecintos;
    /**
     * Null when the arguments lack "idExp"; onCreateView then shows dummy data instead of loading
     * anything.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Read together with sgaUser from the arguments. Its tsoCodigo chooses the filter fields, the
     * dialog title and the help text.
     */
    private ExpedienteBean mExpediente = null;
    private RecintosExpedienteBean mItem = null;
    /**
     * "S", the default, inflates the container layout that wraps the list; any other value
     * inflates the bare list.
     */
    private String incluyeTitulo = "S";
    ArrayList<String> listaCodAlegSigpac = new ArrayList<String>();
    ArrayList<String> listaDescAlegSigpac = new ArrayList<String>();
    /**
     * Set while a page load is running so that repeated scroll events near the end do not start
     * overlapping loads. The network callbacks or the local task clear it.
     */
    private boolean peticionEnCurso = false;
    /**
     * Recomputed by cargaFiltros: true when any filter field has a value. It drives the filter
     * button state and, negated, is passed to doOnEmpty.
     */
    boolean hayFiltro = false;

    private Menu menu;
    /**
     * When the arguments supply a non-empty value, it is added as the recCodigo parameter to every
     * request, which narrows the results.
     */
    private String recCodigo = "";
    /**
     * True only when the "modoSeleccion" argument is exactly "1". It switches the menu between the
     * select and home buttons and is passed to the adapter.
     */
    private boolean modoSeleccion = false;

    private MonRecintosBean recintoMonitorizacion;

    public RecintosFragment() {
    }

    /**
     * Captured in onCreate; only the dummy-data adapter uses it.
     */
    Activity myActivity;

    /**
     * Oculta los bloques de la ficha de recinto que no aplican al tipo de solicitud.
     */
    public static void visibilidadBloquesRecintosTSO(int tsoCodigo, View view)
    {
        // Collapses blocks by setting their LinearLayout height to 0, so each of these views must
        // carry LinearLayout.LayoutParams or the cast throws. Codes that are not listed leave the
        // view untouched.
        switch (tsoCodigo)
        {
            // Codes 1 and 10 share one set. Unlike code 8, they keep the parcel, type, product and
            // variety rows, and they collapse both alegación SIGPAC blocks.
            case 1:
            case 10:
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;
            // Code 8 collapses the parcel, type, product, variety and declared-area rows. It is
            // the only case that keeps both layoutAlegSP_ blocks visible.
            case 8:
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutRecTipo).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupSpDec).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;
            // Code 11 keeps the pasto comunal and PC blocks visible and collapses the alegación
            // and dehesa blocks.
            case 11:
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutRecTipo).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutTitularAparceria).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;
            // Code 12 keeps layoutIDParc and layoutTitularAparceria visible and collapses nearly
            // everything else.
            case 12:
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDPastoComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutRecTipo).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutProducto).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutVariedad).getLayoutParams()).height = 0;
                // The only block hidden with GONE instead of zero height. Because it is not cast,
                // its layout params need not be LinearLayout ones.
                view.findViewById(R.id.layoutSupSp).setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSieComParc).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutPcSup).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutPcFactores).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutAlegSP_datosAleg).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutAlegSP_datosSP).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutIDDehesaComunal).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupBrutaDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutSupSigpacDehesa).getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) view.findViewById(R.id.layoutUsoSigpacDehesa).getLayoutParams()).height = 0;
                break;
            // Any other code shows every block.
            default:
                break;
        }
    }

    /**
     * Fetches the first recinto matching recCod and draws its geometry. Offline, it reads the
     * local database synchronously and copies the whole bean with setBean, but leaves gBean and
     * the map alone. Online, it works asynchronously and only sets the WKT and reloads the map;
     * the rest of recintoBean stays as passed. The online call returns before the answer arrives,
     * so recintoBean cannot be read right after the call.
     */
    public static void getRecintoBeanWkt(final Context context, final ExpedienteBean exp, String recCod, final RecintoBean recintoBean, final GeometriasMapaBean gBean, final SgaGeometria sgaMapa, final SgaUserDetails sgaUserDetails) {


        // One-element arrays let the anonymous callback below replace the value even though the
        // captured variable itself must be final.
        final RecintosExpedienteBean[] respRecintos = {new RecintosExpedienteBean()};

        final RecintoBean[] recinto = {new RecintoBean()};
        respRecintos[0].setRecintos(new ArrayList<RecintoBean>());

        Map<String, String> param = new HashMap<String, String>();
        // With an empty recCod no recCodigo filter is sent, so the first recinto of page 0 of the
        // whole expediente is taken.
        if (!recCod.isEmpty()) {
            param.put("recCodigo", recCod);
        }

        // Offline queries add USERNAME and IDEXP so that the local lookup is scoped to this user's
        // copy of the expediente.
        if (sgaUserDetails.ismModoAceesoOffline()) {

            param.put("USERNAME",sgaUserDetails.getUid());
            param.put("IDEXP",exp.getIdExp());

            // Any exception here is swallowed, which leaves recintoBean as the caller passed it.
            try {
                OperacionesBD operacionesBD = new OperacionesBD(context);
                operacionesBD.open();
                try {
                    respRecintos[0] = operacionesBD.getRecintosLocalPag(param, 0);
                } finally {
                    operacionesBD.close();
                }
                // An empty result leaves the caller's bean unchanged.
                if (respRecintos[0].getTotalRegistros() > 0) {
                    recinto[0] = respRecintos[0].getRecintos().get(0);
                    recintoBean.setBean(respRecintos[0].getRecintos().get(0));
                }
            } catch (Exception e) {
            }
        } else {
            DatosAlfanumericosTodosRestClient datosAlfanumericosBeanRestClient =
                    new RetrofitUtil<DatosAlfanumericosTodosRestClient>(sgaUserDetails.getUrlDestino(),
                            DatosAlfanumericosTodosRestClient.class).getClient();

            // The start position "0" asks for the first page. The campaign and tso codes are
            // turned into strings by concatenating them with "".
            Call<RecintosExpedienteBean> respuesta = datosAlfanumericosBeanRestClient.getData(sgaUserDetails.getCookieHeader(), exp.getCamCodigo() + "", exp.getTsoCodigo() + "", exp.getSolNumexp(), Integer.toString(0), param);

            respuesta.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                @Override
                protected void trataRespuesta(RecintosExpedienteBean respuesta) {
                    respRecintos[0] = respuesta;
                    if (respRecintos[0].getTotalRegistros() > 0) {
                        recinto[0] = respRecintos[0].getRecintos().get(0);

                        // The WKT is applied only when it is non-null, non-empty and not "POLYGON
                        // EMPTY", so a recinto without geometry never replaces what gBean already
                        // holds.
                        if (respRecintos[0].getRecintos().get(0).getWkt() != null && respRecintos[0].getRecintos().get(0).getWkt().length() > 0 && !respRecintos[0].getRecintos().get(0).getWkt().equals("POLYGON EMPTY")) {
                            recintoBean.setWkt(respRecintos[0].getRecintos().get(0).getWkt());
                            gBean.setWktLdg(recintoBean.getWkt());
                            sgaMapa.setGeometriasMapaBean(gBean);
                            sgaMapa.cargaGeometriasInMap();
                        }
                    }
                }

                @Override
                protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codigorespuesta) {
                    // A failure is only logged; the map and the bean keep their previous state.
                    Log.e("GETRECINTOBEAN", t.toString());
                }
            });

        }
    }

    /**
     * Same lookup as getRecintoBeanWkt, but it copies the whole bean in both modes. Online, the
     * copy happens later when the callback runs, so the bean is not yet filled when this method
     * returns.
     */
    public static void getRecintoBean(final Context context, final ExpedienteBean exp, String recCod, final RecintoBean recintoBean, final SgaUserDetails sgaUserDetails) {


        final RecintosExpedienteBean[] respRecintos = {new RecintosExpedienteBean()};
        final RecintoBean[] recinto = {new RecintoBean()};
        respRecintos[0].setRecintos(new ArrayList<RecintoBean>());

        Map<String, String> param = new HashMap<String, String>();
        if (!recCod.isEmpty()) {
            param.put("recCodigo", recCod);
        }

        if (sgaUserDetails.ismModoAceesoOffline()) {

            param.put("USERNAME",sgaUserDetails.getUid());
            param.put("IDEXP",exp.getIdExp());

            try {
                OperacionesBD operacionesBD = new OperacionesBD(context);
                operacionesBD.open();
                try {
                    respRecintos[0] = operacionesBD.getRecintosLocalPag(param, 0);
                } finally {
                    operacionesBD.close();
                }
                if (respRecintos[0].getTotalRegistros() > 0) {
                    recinto[0] = respRecintos[0].getRecintos().get(0);
                    recintoBean.setBean(respRecintos[0].getRecintos().get(0));
                }
            } catch (Exception e) {
            }
        } else {
            DatosAlfanumericosTodosRestClient datosAlfanumericosBeanRestClient =
                    new RetrofitUtil<DatosAlfanumericosTodosRestClient>(sgaUserDetails.getUrlDestino(),
                            DatosAlfanumericosTodosRestClient.class).getClient();

            Call<RecintosExpedienteBean> respuesta = datosAlfanumericosBeanRestClient.getData(sgaUserDetails.getCookieHeader(), exp.getCamCodigo() + "", exp.getTsoCodigo() + "", exp.getSolNumexp(), Integer.toString(0), param);

            respuesta.enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                @Override
                protected void trataRespuesta(RecintosExpedienteBean respuesta) {
                    respRecintos[0] = respuesta;
                    if (respRecintos[0].getTotalRegistros() > 0) {
                        recinto[0] = respRecintos[0].getRecintos().get(0);
                        recintoBean.setBean(respRecintos[0].getRecintos().get(0));
                    }
                }

                @Override
                protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codigorespuesta) {
                    Log.e("GETRECINTOBEAN", t.toString());
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        myActivity = getActivity();

        // getArguments() must be non-null. The user and the expediente are read only when "idExp"
        // is present.
        if (getArguments().containsKey("idExp"))
        {
            this.sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            this.mExpediente = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo"))
        {
            this.incluyeTitulo = getArguments().getString("Titulo", "S");
        }
        if (getArguments().containsKey("recCodigo"))
        {
            this.recCodigo = getArguments().getString("recCodigo", "");
        }
        if (getArguments().containsKey("modoSeleccion"))
        {
            String ms = getArguments().getString("modoSeleccion", "0");
            // Any value other than "1", including the default "0", leaves selection mode off.
            if (ms.equals("1")) this.modoSeleccion = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Set the adapter

        setHasOptionsMenu(true);

        // Runs before inflating and on every view creation, so camposFiltro is rebuilt and earlier
        // filter values are lost. It needs mExpediente to choose the type-dependent fields.
        creaFiltro();

        View view = null;

        // Only the exact value "S" selects the container layout with its title; everything else
        // gets the plain list.
        if (!incluyeTitulo.equals("S"))
        {
            view = inflater.inflate(R.layout.fragment_recinto_list, container, false);
        }
        else
        {
            view = inflater.inflate(R.layout.fragment_recinto_container, container, false);

        }

        // The progress view lives in the host activity's layout, not in the one just inflated.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // The container layout is a ConstraintLayout that includes the list under
        // includeRvRecintos; otherwise the inflated root is itself the RecyclerView.
        if (view instanceof ConstraintLayout)
        {
            recyclerView = view.findViewById(R.id.includeRvRecintos);
        }
        else
        {
            recyclerView = (RecyclerView) view;
        }

        // Without a user, dummy recintos built from the expediente are shown. No scroll paging is
        // attached and the alegación lists stay empty.
        if (sgaUser == null)
        {
            mItem = DummyContentRecintosAlfa.generaRecintosAlfa(mExpediente);
            recyclerView.setAdapter(new RecintosRecyclerViewAdapter((AppCompatActivity) myActivity, mItem, mListener, filtroMonitorizacion, modoSeleccion));
        }
        else
        {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                {
                    // The cast requires the list to use a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Loading starts when the last fully visible position reaches the item count
                    // minus 2. For example, with 20 rows loaded lastItem is 18, so seeing row 18
                    // or 19 fully triggers the check.
                    int lastItem = layoutManager.getItemCount() - 2;
                    if (lastVisibleItemPosition >= lastItem)
                    {
                        try
                        {

                            // Another page is requested only while records remain. For example,
                            // with posicionFinal 19 and 45 records in total, 19 < 44, so loading
                            // resumes at 20; once posicionFinal reaches 44 it stops.
                            if (respRecintos.getPosicionFinal() < respRecintos.getTotalRegistros() - 1)
                            {
                                cargaDatosAlfanumericos(mExpediente, recyclerView, respRecintos.getPosicionFinal() + 1);
                            }
                        }
                        catch (Exception ex)
                        {
                            DialogUtils.showDialog(RecintosFragment.this.getContext(), "No se pudieron cargar recintos");
                        }
                    }
                }
            });
            // First page, loaded with the current filters; later pages come from the scroll
            // listener.
            cargaDatosAlfanumericos(mExpediente, recyclerView, 0);
            // Refills the code and description entries that translate the aspCodigo combo position
            // to and from an alegación code.
            cargaFiltroListaAlegacionesSigpac();
        }

        return view;
    }

    /**
     * Alerta para notificar que no existe información
     */
    private void showDialog()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setMessage(this.getContext().getResources().getString(R.string.no_existe_info));
        builder.setCancelable(false);
        builder.setPositiveButton(this.getContext().getResources().getString(R.string.aceptar),
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {

                        dialog.cancel();

                    }
                });

        builder.show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Redraws the row of the recinto the adapter reports as selected, so that changes made on
        // another screen show on return; -1 means none is selected.
        if (recyclerView.getAdapter() != null)
        {
            int posRec = RecintosRecyclerViewAdapter.getRecintoSeleccionado();
            if (posRec > -1) recyclerView.getAdapter().notifyItemChanged(posRec);
        }
    }

    private void creaFiltro()
    {
        // The seven location keys are always present, and the tso-dependent fields follow in a
        // fixed order. Fields built with 10000 carry a value list; those built with 10005 start at
        // "0".
        camposFiltro = new ArrayList<CampoFiltroBean>();

        CampoFiltroBean campo = new CampoFiltroBean("proCodigo", getResources().getString(R.string.codigo_provincia), 0, FragmentDialogFiltro.TYPE_NUMBER, "");

        camposFiltro.add(campo);

        campo = new CampoFiltroBean("mspCodigo", getResources().getString(R.string.codigo_municipio), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(campo);

        campo = new CampoFiltroBean("recAgregado", getResources().getString(R.string.agregado), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(campo);

        campo = new CampoFiltroBean("recZona", getResources().getString(R.string.zona), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(campo);

        campo = new CampoFiltroBean("recPoligono", getResources().getString(R.string.poligono), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(campo);

        campo = new CampoFiltroBean("recParcela", getResources().getString(R.string.parcela), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(campo);

        campo = new CampoFiltroBean("recRecinto", getResources().getString(R.string.recinto), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
        camposFiltro.add(campo);

        // Type 8 gets the alegación SIGPAC combo in place of the product code field. The combo is
        // backed by listaDescAlegSigpac, which is filled after this method runs.
        if (this.mExpediente.getTsoCodigo() != 8)
        {
            campo = new CampoFiltroBean("prdCodigo", getResources().getString(R.string.codigo_producto), 0, FragmentDialogFiltro.TYPE_NUMBER, "");
            camposFiltro.add(campo);
        }
        else
        { //Campo de AlegacionesSigpac
            // The dialog returns a combo position for this field, not a code.
            // setValorPosicionCombosFiltro and onActivityResult translate between the two.
            campo = new CampoFiltroBean("aspCodigo", getResources().getString(R.string.alegacion_sigpac), 0, FragmentDialogFiltro.TYPE_COMBO, "", listaDescAlegSigpac);
            camposFiltro.add(campo);
        }
        if (this.mExpediente.getTsoCodigo() == 1)
        {
            // List positions 0 to 3 become the values "0" to "3". cargaFiltros maps 1, 2 and 3 to
            // V, A and R and sends nothing for 0.
            ArrayList<String> valores = new ArrayList<String>();
            valores.add("Todos");
            valores.add("Verde");
            valores.add("Amarillo");
            valores.add("Rojo");
            campo = new CampoFiltroBean("rseColor", getResources().getString(R.string.monitorizacion), 0, FragmentDialogFiltro.TYPE_COMBO, "", valores);
            camposFiltro.add(campo);
        }
        // The photo request field applies to types 1 and 8. Fields of type 10005 are sent only
        // when their value is "1".
        if(this.mExpediente.getTsoCodigo() == 1 || this.mExpediente.getTsoCodigo() == 8){
            campo = new CampoFiltroBean("afoPetfoto", getResources().getString(R.string.peticion_foto_punto), 0, FragmentDialogFiltro.TYPE_CHECKBOX, "0");
            camposFiltro.add(campo);
        }
        // The two area fields exist only for type 1.
        if(this.mExpediente.getTsoCodigo() == 1){
            campo = new CampoFiltroBean("afoEnarea2", getResources().getString(R.string.in_peticion_area_2), 0, FragmentDialogFiltro.TYPE_CHECKBOX, "0");
            camposFiltro.add(campo);
            campo = new CampoFiltroBean("afoEnarea3", getResources().getString(R.string.in_peticion_area_3), 0, FragmentDialogFiltro.TYPE_CHECKBOX, "0");
            camposFiltro.add(campo);
        }

    }

    private void cargaFiltroListaAlegacionesSigpac()
    {
        List<AlegacionSigpacBean> listaAlegaciones = mExpediente.getAlegacionesSigpac();
        listaCodAlegSigpac.clear();
        listaDescAlegSigpac.clear();
        String todosCodigo = "0";
        listaCodAlegSigpac.add(todosCodigo);

        String todosDesc = "Todos";
        listaDescAlegSigpac.add(todosDesc);

        for (AlegacionSigpacBean aleg : listaAlegaciones)
        {
            listaCodAlegSigpac.add(String.valueOf(aleg.getAspCodigo()));

            //Comprobar si tiene valor la descripcion
            if (aleg.getAspDescAbrev() == null || aleg.getAspDescAbrev().length() == 0)
            {
                // A single space keeps a slot for a blank description, so both lists stay the same
                // length and positions stay aligned.
                listaDescAlegSigpac.add(" ");
            }
            else
            {
                listaDescAlegSigpac.add(aleg.getAspDescAbrev());
            }
        }
    }

    /**
     * Builds the query parameter map from the filter values and recomputes hayFiltro. For example,
     * rseColor "2" becomes rseColor=A, and a 10005 field is sent only with the value "1".
     * hayFiltro becomes true only when some field produces a parameter, so rseColor "0" does not
     * count.
     */
    private Map<String, String> cargaFiltros()
    {
        hayFiltro = false;
        Map<String, String> param = new HashMap<String, String>();
        for (CampoFiltroBean f : camposFiltro)
        {
            if (f.getValor() != null && !f.getValor().isEmpty())
            {
                if(f.getId().equals("rseColor")){
                    switch (f.getValor()){
                        case "1":
                            param.put(f.getId(), "V");
                            break;
                        case "2":
                            param.put(f.getId(), "A");
                            break;
                        case "3":
                            param.put(f.getId(), "R");
                            break;
                    }
                }else{
                    if(f.getTipo() == FragmentDialogFiltro.TYPE_CHECKBOX){
                        if("1".equals(f.getValor())) {
                            param.put(f.getId(), f.getValor());
                        }
                    }else {
                        param.put(f.getId(), f.getValor());
                    }
                }
                hayFiltro = !param.isEmpty();
            }
        }
        // Refreshes the filter button so it shows whether a filter is active.
        BotoneraPantallas.setVisibilidadBotonFiltro(true,menu,null,hayFiltro);
        return param;
    }

    @Override
    public void onCreateOptionsMenu(Menu menuLocal, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menuLocal, inflater);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_pantallas, menuLocal);
        // Kept so that cargaFiltros can update the filter button on later loads.
        menu = menuLocal;
        BotoneraPantallas.setVisibilidadBotonFiltro(true,menu,menuLocal,hayFiltro);
        // Selection mode shows the select button and hides home; normal mode does the reverse.
        if(modoSeleccion){
            BotoneraPantallas.setVisibilidadBotonSeleccionar(true, menu, menuLocal, hayFiltro);
            BotoneraPantallas.setVisibilidadBotonHome(false, menu, menuLocal, hayFiltro);
        }else{
            BotoneraPantallas.setVisibilidadBotonSeleccionar(false, menu, menuLocal, hayFiltro);
            BotoneraPantallas.setVisibilidadBotonHome(true, menu, menuLocal, hayFiltro);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {

            case R.id.action_filtrar:
                // setTargetFragment lets the dialog report back to this fragment; onActivityResult
                // reads the edited fields from the "campos" extra.
                DialogFragment dialog = new FragmentDialogFiltro();
                // Set Fragment.
                dialog.setTargetFragment(this, 0);
                // Pass String as arguments
                Bundle args = new Bundle();
                // Alegación recintos (type 8) get their own dialog title; every other type uses
                // the general one.
                if (this.mExpediente.getTsoCodigo() == 8) args.putSerializable("titulo", this.getResources().getString(R.string.recintos_alegaciones));
                else args.putSerializable("titulo",this.getResources().getString(R.string.recintos));
                // Turns the stored aspCodigo code into a combo position before the fields go to
                // the dialog. This is the inverse of the conversion in onActivityResult.
                setValorPosicionCombosFiltro();
                args.putParcelableArrayList("campos", camposFiltro);

                dialog.setArguments(args);
                dialog.show(getFragmentManager(), "FILTRORECINTOS");

                return true;

            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // CLEAR_TOP goes back to an existing UserInfoActivity and finishes the activities
                // above it. The user is passed along so that the screen can rebuild its session.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;

            case R.id.action_info:
                // Type 8 gets the alegación help text; types 1 and all others share the general
                // recintos help.
                switch(this.mExpediente.getTsoCodigo()) {
                    case 1:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos),
                                getResources().getString(R.string.ayuda_recintos));
                        break;
                    case 8:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos_alegaciones),
                                getResources().getString(R.string.ayuda_recintos_alegsp));
                        break;
                    default:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.recintos),
                                getResources().getString(R.string.ayuda_recintos));
                        break;
                }
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the aspCodigo value with its index in listaCodAlegSigpac. For example, code "7" at
     * index 2 becomes "2", and an empty or unknown code becomes "-1", which onActivityResult
     * treats as no filter.
     */
    public void setValorPosicionCombosFiltro()
    {

        for (CampoFiltroBean c : camposFiltro)
        {
            if (c.getId().compareTo("aspCodigo") == 0)
            {
                int posAspCodigo = listaCodAlegSigpac.indexOf(c.getValor());
                camposFiltro.get(camposFiltro.indexOf(c)).setValor(Integer.toString(posAspCodigo));
            }
        }
    }

    /**
     * posInicial 0 replaces the adapter; any other value appends the new page to the existing
     * adapter. A call made while another is running is dropped, not queued.
     */
    private void cargaDatosAlfanumericos(final ExpedienteBean exp, final RecyclerView recyclerView, final int posInicial)
    {
        if(!peticionEnCurso){//Control para ver si ya hay una petición en curso

            peticionEnCurso = true;

            showProgress(true);
            // The filter parameters are rebuilt for every page, so later pages use the same
            // filters as the first.
            Map<String, String> param = cargaFiltros();

            if (!recCodigo.isEmpty())
            {
                param.put("recCodigo", recCodigo);
            }

            // Offline loads run on a background task; the online branch uses an asynchronous
            // Retrofit call. Both finish by clearing peticionEnCurso and hiding the progress view.
            if(sgaUser.ismModoAceesoOffline()){
                new GetRecintosExpLocalTask(param,exp, posInicial).execute();
            }else{
                DatosAlfanumericosTodosRestClient datosAlfanumericosBeanRestClient =
                        new RetrofitUtil<DatosAlfanumericosTodosRestClient>(sgaUser.getUrlDestino(),
                                DatosAlfanumericosTodosRestClient.class).getClient();

                Call<RecintosExpedienteBean> respuesta =
                        datosAlfanumericosBeanRestClient.getData(sgaUser.getCookieHeader(), exp.getCamCodigo() + "", exp.getTsoCodigo() + "", exp.getSolNumexp(), Integer.toString(posInicial), param);

                // Prints the full request URL, including the filter parameters, to standard
                // output.
                System.out.println(respuesta.request().url().toString());

                respuesta.enqueue(new SgaAppCallback<RecintosExpedienteBean>()
                {

                    @Override
                    protected void trataRespuesta(RecintosExpedienteBean respuesta)
                    {
                        // Stored before the activity check so that the scroll listener always sees
                        // the latest page bounds.
                        respRecintos = respuesta;
                        // The response may arrive after the fragment has left its activity. The
                        // list is then left alone, but the flag is still cleared below.
                        if (RecintosFragment.this.getActivity() != null)
                        {
                            if (posInicial == 0)
                            {

                                recyclerView.setAdapter(new RecintosRecyclerViewAdapter((AppCompatActivity) RecintosFragment.this.getActivity(), respRecintos, mListener, filtroMonitorizacion, modoSeleccion));
                                if (respRecintos.getTotalRegistros() == 0)
                                {
                                    // doOnEmpty receives whether no filter is active, so it can
                                    // distinguish an empty expediente from an empty filter result.
                                    doOnEmpty(RecintosFragment.this.getActivity(), !hayFiltro);
                                }

                            }
                            else
                            {
                                ((RecintosRecyclerViewAdapter) recyclerView.getAdapter()).addRecintos(respRecintos.getRecintos());
                            }
                        }
                        peticionEnCurso = false;
                        showProgress(false);
                    }

                    @Override
                    protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codigorespuesta)
                    {
                        Log.e("CARGADATALFANUM", t.toString());
                        // The flag is cleared before the error is shown so that a later scroll or
                        // filter can retry.
                        peticionEnCurso = false;
                        showProgress(false);

                        if (RecintosFragment.this.getActivity() != null)
                        {
                            doOnError(RecintosFragment.this.getActivity(), true, codigorespuesta);
                        }
                    }
                });
            }
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's respRecintos, peticionEnCurso and
     * recyclerView. doInBackground queries the database off the main thread, and onPostExecute
     * updates the list on it.
     */
    public class GetRecintosExpLocalTask extends AsyncTask<Void,Void,Boolean>
    {

        Map<String, String> params;
        ExpedienteBean expedienteBean;
        int posInicial;
        RecintosExpedienteBean resultadoLocal;

        public GetRecintosExpLocalTask (Map <String, String> params, ExpedienteBean expedienteBean, int posInicial){
            this.params=params;
            this.expedienteBean = expedienteBean;
            this.posInicial = posInicial;
        }

        @Override
        protected Boolean doInBackground(Void... x)
        {

            boolean resultado = false;
            // Added to the same map cargaFiltros built, so the local query combines the filters
            // with the user and expediente scope.
            params.put("USERNAME",sgaUser.getUid());
            params.put("IDEXP",expedienteBean.getIdExp());

            try{
                OperacionesBD operacionesBD = new OperacionesBD(getActivity());
                operacionesBD.open();

                // Kept in the task; onPostExecute copies it to respRecintos on the main thread.
                try {
                    resultadoLocal = operacionesBD.getRecintosLocalPag(params, posInicial);
                } finally {
                    operacionesBD.close();
                }
                resultado = true;
            }
            catch (Exception e) {
                resultado = false;
            }

            return resultado;
        }

        @Override
        protected void onPreExecute()
        {

            super.onPreExecute();
        }

        /**
         * Mirrors the online callback, but uses the static DOONEMPTY, which takes no filter flag.
         */
        private void actualizaRecyclerRec(){
            if (posInicial == 0)
            {


                recyclerView.setAdapter(new RecintosRecyclerViewAdapter((AppCompatActivity) getActivity(), respRecintos, mListener, filtroMonitorizacion, modoSeleccion));
                if (respRecintos.getTotalRegistros() == 0)
                {
                    SgaAppCallback.DOONEMPTY(getActivity());
                }

            }
            else
            {
                ((RecintosRecyclerViewAdapter) recyclerView.getAdapter()).addRecintos(respRecintos.getRecintos());
            }
        }

        @Override
        protected void onPostExecute(Boolean resultado)
        {
            super.onPostExecute(resultado);

            if (resultado) respRecintos = resultadoLocal;
            // Cleared on the main thread whether or not the query failed, so that a failed query
            // does not block later loads.
            peticionEnCurso=false;
            // The task may end after the fragment has left its activity; the list is then left alone.
            if (getActivity() == null) return;

            if (resultado)
            {
                //Actualizar Recintos
                actualizaRecyclerRec();
            }
            else {
                // The error dialog appears only while the activity is not finishing.
                if(!getActivity().isFinishing()){
                    String error = "Error al acceder a recintos guardados.";
                    CodigoValorBean beanE = new CodigoValorBean("0",error);

                    SgaAppCallback.DOONERROR(getActivity(), true, 0, beanE);
                }
            }
            // Runs for both success and failure, so the progress view is always hidden when the
            // task ends normally.
            showProgress(false);
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();

            // Hides the progress view and clears the flag on cancellation.
            peticionEnCurso=false;
            showProgress(false);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentRecintosInteractionListener)
        {
            mListener = (OnListFragmentRecintosInteractionListener) context;
        }
        else
        {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mListener = null;
    }

    /**
     * Left empty; the filter result is handled in onActivityResult.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> lc)
    {
    }

    /**
     * Turns the aspCodigo combo position back into its code, so cancelling the dialog keeps the
     * current filters and data.
     */
    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog)
    {
        for (CampoFiltroBean c : camposFiltro)
        {
            if (c.getId().compareTo("aspCodigo") == 0)
            {
                if (c.getValor() != null && !c.getValor().equals("-1") && !c.getValor().isEmpty())
                {
                    c.setValor(listaCodAlegSigpac.get(Integer.parseInt(c.getValor())));
                }
                else
                {
                    c.setValor("");
                }
            }
        }
    }

    /**
     * Expects data to be non-null and to carry the "campos" list. It converts the alegación combo
     * position back to a code, derives the local colour filter, and reloads from position 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        //Tenemos que convertir la posicion del combo a su codigo para buscar. Utilizamos el array de lista de Alegaciones, que las tiene en el mismo orden
        List<CampoFiltroBean> camposDialogo = data.getParcelableArrayListExtra("campos");
        // The returned fields replace the old list entirely, in the dialog's order.
        camposFiltro = new ArrayList<CampoFiltroBean>();
        String colorMonitorizacion="";
        for (CampoFiltroBean c : camposDialogo)
        {
            if (c.getId().compareTo("aspCodigo") == 0)
            {
                // For example, position "2" becomes listaCodAlegSigpac.get(2), such as "7", while
                // "-1" or "" clears the field.
                if (c.getValor() != null && !c.getValor().equals("-1") && !c.getValor().isEmpty())
                {
                    int pos = Integer.parseInt(c.getValor());
                    String aspCodigo = listaCodAlegSigpac.get(pos);

                    c.setValor(aspCodigo);
                }
                else
                {
                    c.setValor("");
                }
            }
            camposFiltro.add(c);

            //Filtro local Monitorizacion
            if (c.getValor() != null && c.getValor() != "" && c.getEtiqueta().equals("Monitorización")) {
                if (c.getId().equals("rseColor")) {
                    colorMonitorizacion = c.getValor();
                }
            }
        }

        switch (colorMonitorizacion){
            case "1":
                filtroMonitorizacion = "Verde";
                break;
            case "2":
                filtroMonitorizacion= "Amarillo";
                break;
            case "3":
                filtroMonitorizacion = "Rojo";
                break;
            default:
                filtroMonitorizacion= "";
                break;
        }

        // Reloads from position 0, which replaces the adapter so the new filters apply to the
        // whole list.
        cargaDatosAlfanumericos(mExpediente, this.recyclerView, 0);
    }

    private void showProgress(final boolean show)
    {
        // Nothing happens before the fragment has a context or when the activity has no progress
        // view.
        if (mProgressView != null && getContext() != null)
        {
            // Averiguaremos el tiempo de animación a partir del atributo de configuración
            // system property "config_shortAnimTime".
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once and again when the animation ends, so the final state
            // holds even if the fade is interrupted. The fade duration comes from the platform's
            // config_shortAnimTime.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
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
    public interface OnListFragmentRecintosInteractionListener
    {
        /**
         * Receives the RecintoBean chosen in the list. The listener reaches the list through the
         * adapter built in this fragment.
         */
        void onListFragmentInteraction(RecintoBean item);
    }

}
