/*
 * Shows the administrative controls of one expediente as a paged RecyclerView, with a filter
 * dialog by group, control code and payment effect. When a user is present, onCreateView starts
 * three independent Retrofit requests: the first page of controls, plus the group and
 * payment-effect lists that fill the filter combos. A scroll listener asks for the next page near
 * the end of the list. Filter values travel as list positions while the dialog is open and as
 * codes otherwise, so setValorPosicionCombosFiltro is undone by onActivityResult, or by
 * onFiltroDialogNegativeClick when the dialog is cancelled.
 * Without a user, dummy content is shown and no request is made.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ControlAdmBean;
import es.obdaren.sga.sgaapp.beans.ControlesAdmBean;
import es.obdaren.sga.sgaapp.beans.EfectoPagoExpControlesAdmBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.GrupoControlesAdmBean;
import es.obdaren.sga.sgaapp.beans.GruposControlesAdmBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentCrtlAdministrativos;
import es.obdaren.sga.sgaapp.restclients.ControlesAdmRestTodosClient620;
import es.obdaren.sga.sgaapp.restclients.EfectosPagoExpControlesAdmRestClient;
import es.obdaren.sga.sgaapp.restclients.GruposControlesAdmRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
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
 * Activities containing this fragment MUST implement the interface
 * {@link ControlesAdministrativosFragment.OnListFragmentControlesAdministrativosInteractionListener}.
 */
public class ControlesAdministrativosFragment extends Fragment implements FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; passed to every adapter so item
     * interactions reach the activity.
     */
    private OnListFragmentControlesAdministrativosInteractionListener mListener;

    private ExpedienteBean mExpediente;
    /**
     * Only used for the dummy content shown when there is no user.
     */
    private ControlesAdmBean mItem = null;
    private SgaUserDetails sgaUser;
    private RecyclerView recyclerView;

    /**
     * "S" selects the layout with a title container; any other value inflates the bare list.
     */
    private String incluyeTitulo = "S";

    /**
     * Last page received; the scroll listener reads its final position and total count to decide
     * whether another page exists.
     */
    private ControlesAdmBean respControles;
    private View mProgressView;

    /**
     * Filter definitions; each value holds a code, except while the dialog is open, when group and
     * effect hold combo positions.
     */
    private ArrayList<CampoFiltroBean> camposFiltro;

    private Menu menu;
    // Para los grupos de controles administrativos
    private GruposControlesAdmBean respGrupoControles;
    ArrayList<String> listaCodGruposControles = new ArrayList<>();
    ArrayList<String> listaDescGruposControles = new ArrayList<>();

    // Para los efectos de pago del expediente de controles administrativos
    private List<EfectoPagoExpControlesAdmBean> respEfectosPagoExpControlesAdm;
    /**
     * Parallel code and description lists for payment effects, built the same way as the group
     * lists.
     */
    ArrayList<String> listaCodEfectosPagoExpControlesAdm = new ArrayList<>();
    ArrayList<String> listaDescEfectosPagoExpControlesAdm = new ArrayList<>();

    /**
     * One flag per request kind, so each kind has at most one call in flight; each is reset on
     * both success and failure.
     */
    private boolean peticionEnCurso = false;
    private boolean peticionEnCursoFiltroGrupo = false;
    private boolean peticionEnCursoFiltroEfecto = false;
    /**
     * True when the last request was sent with at least one non-empty filter value; drives the
     * filter button state and the empty-result handling.
     */
    boolean hayFiltro = false;

    public ControlesAdministrativosFragment() {
    }

    /**
     * Builds the fragment with the given controls stored in its arguments under "idExp".
     */
    @SuppressWarnings("unused")
    public static ControlesAdministrativosFragment newInstance(ControlAdmBean[] datos) {
        ControlesAdministrativosFragment fragment = new ControlesAdministrativosFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idExp", datos);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; the user is read only when "idExp" is present, and
        // a null user switches the view to dummy content.
        if (getArguments().containsKey("idExp")) {
            mExpediente = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo","S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The filter list is rebuilt on every view creation, so previously chosen filter values
        // are reset.
        this.setHasOptionsMenu(true);
        creaFiltro();
        View view;
        // Analizamos si viene con título para poner una u otra vista
        if (incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_ctrl_administrativos_container, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_ctrl_administrativos_list, container, false);
        }

        // The progress view belongs to the activity layout and may be null; showProgress checks
        // for that.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        // With the title container the list is a child view; otherwise the inflated root itself is
        // the RecyclerView.
        if (view instanceof ConstraintLayout ) {
           recyclerView = view.findViewById(R.id.includeRvCtrlAdministrativos);
        } else {
            recyclerView = (RecyclerView) view;
        }

        if (sgaUser == null) {
            mItem = DummyContentCrtlAdministrativos.generaControles(mExpediente);
            recyclerView.setAdapter(new ControlesAdministrativosRecyclerViewAdapter((AppCompatActivity) getActivity(), mItem, mListener));
        } else {
            // Carga más datos paginando
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    // Triggers when the last fully visible row is within two of the end; e.g. 20
                    // rows and row 18 visible, with final position 19 of 45 records, requests the
                    // page starting at 20.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
                        // respControles must already hold the first page here; the check stops
                        // paging once the final position reaches the last record index.
                        if (respControles.getPosicionFinal() < respControles.getTotalRegistros() - 1) {
                            cargaControles(mExpediente, recyclerView, respControles.getPosicionFinal() + 1);
                        }
                    }
                }
            });

            // Position 0 means a fresh load that replaces the adapter; the filter list requests
            // run in parallel and fill the combos when they answer.
            cargaControles(mExpediente, recyclerView, 0);
            cargaGruposControles(mExpediente);
            cargaEfectosPago(mExpediente);
        }

        return view;
    }

    /**
     * Defines the three filter fields; the description lists are passed while still empty and are
     * filled later by the group and effect requests.
     */
    private void creaFiltro () {
        camposFiltro = new ArrayList<>();

        CampoFiltroBean campoFiltro = new CampoFiltroBean("grpGrupo", getResources().getString(R.string.codigo_grpctrladm), 0, FragmentDialogFiltro.TYPE_COMBO
                , "", listaDescGruposControles);
        camposFiltro.add(campoFiltro);

        // Number field for the control code, built without an option list.
        campoFiltro = new CampoFiltroBean("ctrControl", getResources().getString(R.string.codigo_control), 0, FragmentDialogFiltro.TYPE_NUMBER
                , "");
        camposFiltro.add(campoFiltro);

        campoFiltro = new CampoFiltroBean("efeEfecto", getResources().getString(R.string.efecto_pago), 0, FragmentDialogFiltro.TYPE_COMBO
                , "", listaDescEfectosPagoExpControlesAdm);

        camposFiltro.add(campoFiltro);
    }

    /**
     * Collects only non-empty values into the request map and recomputes hayFiltro; e.g. group
     * "3", empty control, null effect gives {grpGrupo=3} and hayFiltro true.
     */
    private Map<String, String> cargaFiltros() {
        hayFiltro = false;
        Map<String, String> filtro = new HashMap<>();
        for (CampoFiltroBean c: camposFiltro) {
            if (c.getValor() != null && !c.getValor().isEmpty()) {
                filtro.put(c.getId(), c.getValor());
                hayFiltro = true;
            }
        }
        // Refreshes the filter button state; menu is null until onCreateOptionsMenu has run.
        BotoneraPantallas.setVisibilidadBotonFiltro(true, menu, null, hayFiltro);

        return filtro;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
        this.menu = menu;
        // Keeps the menu so later filter changes can update the filter button.
        BotoneraPantallas.setVisibilidadBotonFiltro(true, menu, menu, hayFiltro);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_filtrar:
                FragmentDialogFiltro dialogFiltro = new FragmentDialogFiltro();
                dialogFiltro.setTargetFragment(this, 0);
                Bundle arguments = new Bundle();

                arguments.putSerializable("titulo", getResources().getString(R.string.ctrl_adm));
                // Converts group and effect codes to combo positions before the fields are handed
                // to the dialog.
                setValorPosicionCombosFiltro();
                arguments.putParcelableArrayList("campos", camposFiltro);

                dialogFiltro.setArguments(arguments);
                // The dialog is given this fragment as target; its edited fields come back in
                // onActivityResult.
                dialogFiltro.show(getFragmentManager(), "FILTROCONTROLES");
                return true;
            case R.id.action_home_expedientes:
                intent = new Intent(getContext(), UserInfoActivity.class);
                // Clears the activities above the user info screen and passes the user along.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                getContext().startActivity(intent);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.ctrl_adm),
                             getResources().getString(R.string.ayuda_ctrl_adm));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Replaces each group or effect code with its index in the matching code list; an empty or
     * unknown code becomes "-1", e.g. "" gives "-1", and "12" at index 2 gives "2".
     */
    public void setValorPosicionCombosFiltro(){
        for (CampoFiltroBean campo : camposFiltro) {

            if(campo.getId().compareTo("grpGrupo") == 0) {
                int posicion = listaCodGruposControles.indexOf(campo.getValor());
                camposFiltro.get(camposFiltro.indexOf(campo)).setValor(Integer.toString(posicion));
            }

            if(campo.getId().compareTo("efeEfecto") == 0) {
                int posicion = listaCodEfectosPagoExpControlesAdm.indexOf(campo.getValor());
                camposFiltro.get(camposFiltro.indexOf(campo)).setValor(Integer.toString(posicion));
            }
        }

    }

    /**
     * Sends the filtered page request starting at posInicial; calls made while another is pending
     * are dropped, not queued.
     */
    private void cargaControles(ExpedienteBean expediente, RecyclerView mRecyclerView, int posInicial) {
        // Sólo se lanza una petición cada vez. Hay que esperar a la respuesta para lanzar otra
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // The current filter is applied to every page, so paging stays within the filtered
            // result set.
            Map<String, String> filtro = cargaFiltros();
            ControlesAdmRestTodosClient620 client = new RetrofitUtil<ControlesAdmRestTodosClient620>(sgaUser.getUrlDestino(), ControlesAdmRestTodosClient620.class).getClient();
            // Numeric campaign and type codes are sent as strings by concatenating with "".
            Call<ControlesAdmBean> call = client.getData(sgaUser.getCookieHeader(), expediente.getCamCodigo() + "", expediente.getTsoCodigo() + ""
                    , expediente.getSolNumexp(), Integer.toString(posInicial), filtro);

            call.enqueue(new SgaAppCallback<ControlesAdmBean>() {

                @Override
                protected void trataRespuesta(ControlesAdmBean datos) {
                    respControles = datos;
                    // The response can arrive after the fragment has left its activity, so UI work
                    // is skipped then, while the flag and progress are still reset below.
                    if (getActivity() != null) {
                        if (posInicial == 0) {
                            // A first page replaces the adapter, discarding rows from any earlier
                            // filter; later pages are appended to the existing adapter.
                            mRecyclerView.setAdapter(new ControlesAdministrativosRecyclerViewAdapter((AppCompatActivity) getActivity(), respControles, mListener));
                            if (respControles.getTotalRegistros() == 0) {
                                // Reports the empty result, telling it whether the list is empty
                                // without any filter applied.
                                doOnEmpty(getActivity(), !hayFiltro);
                            }
                        } else {
                            ((ControlesAdministrativosRecyclerViewAdapter) mRecyclerView.getAdapter()).addControles(respControles.getControles());
                        }
                        // When the server flags hidden controls, the screen's info button is shown
                        // and explains which controls are available.
                        if (respControles.getControlesOcultos().compareTo("S") == 0) {
                            FloatingActionButton fabInfo = getActivity().findViewById((R.id.fabInfoCabPantalla));
                            if (fabInfo != null) {
                                fabInfo.show();
                                fabInfo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.controles_disponibles)
                                                , getResources().getString(R.string.controles_disponibles_CA));
                                    }
                                });
                            }
                        }
                    }
                    // Released only after the response is handled, so the scroll listener cannot
                    // request the next page before this one is added.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<ControlesAdmBean> call, Throwable t, int errorType) {
                    Log.e("CARGACONTROLESADMIN", t.toString());
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        // The failure is reported on screen only while attached; the flag reset
                        // above lets a later scroll or filter retry.
                        doOnError(getActivity(), true, errorType);
                    }
                }
            });

        }
    }

    /**
     * Fetches the control groups for the campaign and type; a failure is only logged, leaving the
     * group combo empty.
     */
    private void cargaGruposControles(ExpedienteBean expediente) {
        if (!peticionEnCursoFiltroGrupo) {
            peticionEnCursoFiltroGrupo = true;
            showProgress(true);
            GruposControlesAdmRestClient client = new RetrofitUtil<GruposControlesAdmRestClient>(sgaUser.getUrlDestino(), GruposControlesAdmRestClient.class).getClient();
            Call<GruposControlesAdmBean> call = client.getData(sgaUser.getCookieHeader(), expediente.getCamCodigo() + "", expediente.getTsoCodigo() + "");

            call.enqueue(new SgaAppCallback<GruposControlesAdmBean>() {

                @Override
                protected void trataRespuesta(GruposControlesAdmBean datos) {
                    respGrupoControles = datos;
                    // An empty or null answer leaves the code and description lists untouched.
                    if (respGrupoControles != null && respGrupoControles.getGrupos().size() != 0) {
                        cargaListasFiltrosGrupoControles();
                    }
                    peticionEnCursoFiltroGrupo = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<GruposControlesAdmBean> call, Throwable t, int errorType) {
                    Log.e("CARGAGRPCTRLSADM", t.toString());
                    peticionEnCursoFiltroGrupo = false;
                    showProgress(false);
                }
            });
        }
    }

    private void cargaListasFiltrosGrupoControles() {
        if (respGrupoControles.getGrupos().size() != 0) {
            listaCodGruposControles.clear();
            listaDescGruposControles.clear();
            listaCodGruposControles.add("0");
            listaDescGruposControles.add("Todos");

            for (GrupoControlesAdmBean grupoControletAdm : respGrupoControles.getGrupos()) {
                listaCodGruposControles.add(grupoControletAdm.getGrpGrupo() + "");
                listaDescGruposControles.add(grupoControletAdm.getGrpDescripcion());
            }
        }
    }

    /**
     * Fetches the payment effects of this expediente; a failure is only logged, leaving the effect
     * combo empty.
     */
    private void cargaEfectosPago(ExpedienteBean expediente) {
        if (!peticionEnCursoFiltroEfecto) {
            peticionEnCursoFiltroEfecto = true;
            showProgress(true);
            EfectosPagoExpControlesAdmRestClient client = new RetrofitUtil<EfectosPagoExpControlesAdmRestClient>(sgaUser.getUrlDestino(), EfectosPagoExpControlesAdmRestClient.class).getClient();
            Call<List<EfectoPagoExpControlesAdmBean>> call = client.getData(sgaUser.getCookieHeader(), expediente.getCamCodigo() + "", expediente.getTsoCodigo() + ""
                    , expediente.getSolNumexp());

            call.enqueue(new SgaAppCallback<List<EfectoPagoExpControlesAdmBean>>() {

                @Override
                protected void trataRespuesta(List<EfectoPagoExpControlesAdmBean> datos) {
                    respEfectosPagoExpControlesAdm = datos;
                    if (respEfectosPagoExpControlesAdm != null && respEfectosPagoExpControlesAdm.size() != 0) {
                        cargaListasFiltrosEfectosPago();
                    }
                    peticionEnCursoFiltroEfecto = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<List<EfectoPagoExpControlesAdmBean>> call, Throwable t, int errorType) {
                    Log.e("CARGAEFECTRLSADM", t.toString());
                    peticionEnCursoFiltroEfecto = false;
                    showProgress(false);
                }
            });
        }
    }

    private void cargaListasFiltrosEfectosPago() {
        if (respEfectosPagoExpControlesAdm.size() != 0) {
            listaCodEfectosPagoExpControlesAdm.clear();
            listaDescEfectosPagoExpControlesAdm.clear();
            listaCodEfectosPagoExpControlesAdm.add("0");
            listaDescEfectosPagoExpControlesAdm.add("Todos");

            for (EfectoPagoExpControlesAdmBean efectoPagoExpField : respEfectosPagoExpControlesAdm) {
                listaCodEfectosPagoExpControlesAdm.add(efectoPagoExpField.getEfeEfecto() + "");
                listaDescEfectosPagoExpControlesAdm.add(efectoPagoExpField.getEfeDescripcion());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface; any other context fails at attach time.
        if (context instanceof OnListFragmentControlesAdministrativosInteractionListener) {
            mListener = (OnListFragmentControlesAdministrativosInteractionListener) context;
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
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> campos) {

    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {
        // Opening the dialog turned the group and effect codes into combo positions; they are
        // turned back, "-1" into none, so later loads send codes.
        for (CampoFiltroBean campo : camposFiltro) {
            if(campo.getId().compareTo("grpGrupo") == 0) {
                campo.setValor("-1".equals(campo.getValor()) ? "" : listaCodGruposControles.get(Integer.parseInt(campo.getValor())));
            }
            if(campo.getId().compareTo("efeEfecto") == 0) {
                campo.setValor("-1".equals(campo.getValor()) ? "" : listaCodEfectosPagoExpControlesAdm.get(Integer.parseInt(campo.getValor())));
            }
        }
    }

    /**
     * Reads the edited fields under "campos", maps combo positions back to codes, rebuilds the
     * filter list and reloads from the first page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must carry a "campos" list; a null intent or extra fails in the loop below.
        List<CampoFiltroBean> camposParametros = data.getParcelableArrayListExtra("campos");
        camposFiltro = new ArrayList<>();
        for (CampoFiltroBean campo: camposParametros) {
            if(campo.getId().compareTo("grpGrupo") == 0) {
                if (!"-1".equals(campo.getValor()) && !"".equals(campo.getValor())) {
                    try {
                        // A position outside the code list, such as when the groups never loaded,
                        // clears the filter and shows a notice.
                        campo.setValor(listaCodGruposControles.get(Integer.parseInt(campo.getValor())));
                    } catch (IndexOutOfBoundsException ex) {
                        campo.setValor("");
                        if (getContext() != null) {
                            Toast.makeText(getContext(), getResources().getString(R.string.sin_filtro), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    campo.setValor("");
                }

            }
            if(campo.getId().compareTo("efeEfecto") == 0) {
                if (!"-1".equals(campo.getValor()) && !"".equals(campo.getValor())) {
                    try {
                        // Same position-to-code mapping for the payment effect combo, against the
                        // effect code list.
                        campo.setValor(listaCodEfectosPagoExpControlesAdm.get(Integer.parseInt(campo.getValor())));
                    } catch (IndexOutOfBoundsException ex) {
                        campo.setValor("");
                        if (getContext() != null) {
                            Toast.makeText(getContext(), getResources().getString(R.string.sin_filtro), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    campo.setValor("");
                }
            }
            // The returned fields replace the previous definitions in their returned order.
            camposFiltro.add(campo);
        }

        // Reloading at 0 replaces the adapter, so the list shows only the new filtered result.
        cargaControles(mExpediente, recyclerView, 0);
    }

    /**
     * Shared by all three requests: each shows it on start, and it is hidden once none of the
     * three is pending.
     */
    private void showProgress(final boolean show) {
        if (!show && (peticionEnCurso || peticionEnCursoFiltroGrupo || peticionEnCursoFiltroEfecto)) {
            return;
        }
        if (mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set before the fade so the view is shown at once, and set again when
            // the animation ends so the final state holds.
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
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentControlesAdministrativosInteractionListener {
        /**
         * Called by the list adapter with the control the user interacted with.
         */
        void onListFragmentInteraction(ControlAdmBean item);
    }
}
