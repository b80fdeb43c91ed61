/*
 * Shows an expediente's additional data as up to four collapsible sections, each backed by its own
 * RecyclerView that is filled from a REST service the first time the section is expanded. onCreate
 * reads the expediente, the user and the title flag from the arguments, and onCreateView inflates
 * one of two layouts and wires each section's toggle icon to onClick. onClick flips a section's
 * visibility and, if its list has no adapter yet, calls cargaDatosAdicionalesExp with that
 * section's code; the load enqueues the request and installs an adapter on success. The
 * peticionEnCurso flag and the activity's progress view are shared by all sections, so only one
 * load runs at a time.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DatosAdicExponesBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ListaDatosAdicionalesExoBean;
import es.obdaren.sga.sgaapp.restclients.DatosAdicionalesExpRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.List;

import retrofit2.Call;

/**
 * The hosting activity must implement OnListFragmentDatosAdicionalesExpListener, which onAttach
 * checks; taps on parent rows in any section are forwarded to it.
 */
public class DatosAdicionalesExpFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerDeclarasView;
    private RecyclerView recyclerExponesView;
    private RecyclerView recyclerComprometeView;
    private RecyclerView recyclerDeclarasPdrView;

    /**
     * Set in onAttach and cleared in onDetach. It is handed to each adapter when that adapter is
     * built, and the adapter keeps that reference in its own final field even after this one is
     * cleared.
     */
    private OnListFragmentDatosAdicionalesExpListener mListener;

    LinearLayout layoutIncludeDatAdicExpDeclaras;
    LinearLayout layoutIncludeDatAdicExpExpones;
    LinearLayout layoutIncludeDatAdicExpCompromete;
    LinearLayout layoutIncludeDatAdicExpDeclarasPdr;

    private ImageView ivDatAdicExpDeclarasExpanCollapse;
    private ImageView ivDatAdicExpExponesExpanCollapse;
    private ImageView ivDatAdicExpComprometeExpanCollapse;
    private ImageView ivDatAdicExpDeclarasPdrExpanCollapse;

    /**
     * Holds the list from the latest successful response of any section; each load overwrites it,
     * so it does not belong to a single section.
     */
    private List<DatosAdicExponesBean> respDatAdicExp;

    /**
     * "S" selects the container layout with the four sections; any other value from the "Titulo"
     * argument selects the bare list layout.
     */
    private String incluyeTitulo = "S";
    /**
     * Supplies the campaign code, type code and expediente number for every request; stays null
     * when the arguments lack "idExp".
     */
    private ExpedienteBean mExpediente = null;

    private SgaUserDetails sgaUser;

    Activity myActivity;

    /**
     * Blocks concurrent loads across all sections. While it is true, cargaDatosAdicionalesExp does
     * nothing, so a section expanded during another section's load keeps a null adapter and loads
     * only when it is collapsed and expanded again.
     */
    private boolean peticionEnCurso = false;

    public DatosAdicionalesExpFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = getActivity();
        // getArguments() is used without a null check, so the fragment must be created with an
        // arguments bundle; the user is read only when "idExp" is present too.
        if (getArguments().containsKey("idExp")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExpediente = getArguments().getParcelable("idExp");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);
        View view;
        if (incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_dato_adicional_exp_container, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_dato_adicional_exp_list, container, false);
        }
        // The progress bar belongs to the hosting activity, not to this fragment's layout, so it
        // may be null; showProgress checks for that.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);


        layoutIncludeDatAdicExpDeclaras = view.findViewById(R.id.layoutIncludeDatAdicExpDeclaras);
        ivDatAdicExpDeclarasExpanCollapse = view.findViewById(R.id.ivDatAdicExpDeclarasExpanCollapse);
        // Tag 1 means collapsed and 0 means expanded. onClick parses the tag to decide which way
        // to toggle, so every icon must get its starting tag here.
        if (ivDatAdicExpDeclarasExpanCollapse != null) {
            ivDatAdicExpDeclarasExpanCollapse.setTag(1);
            ivDatAdicExpDeclarasExpanCollapse.setOnClickListener(this);
        }
        // Obtenemos el objeto includeLayout y validamos si utilizaremos
        // el objeto View view o ConstraintLayout.
        if (view instanceof ConstraintLayout) {

            recyclerDeclarasView = view.findViewById(R.id.includeDatAdicExpDeclaras);

        } else {
            // With the list layout, the root is cast to RecyclerView, and the matching else
            // branches below make this same root view the list for every section.
            recyclerDeclarasView = (RecyclerView) view;
        }

        // Acciones que se ejecutaran en caso de pulsar sobre la seccion de expones.
        layoutIncludeDatAdicExpExpones = view.findViewById(R.id.layoutIncludeDatAdicExpExpones);
        ivDatAdicExpExponesExpanCollapse = view.findViewById(R.id.ivDatAdicExpExponesExpanCollapse);
        if (ivDatAdicExpExponesExpanCollapse != null) {
            ivDatAdicExpExponesExpanCollapse.setTag(1);
            ivDatAdicExpExponesExpanCollapse.setOnClickListener(this);
        }
        if (view instanceof ConstraintLayout) {
            recyclerExponesView = view.findViewById(R.id.includeDatAdicExpExpones);
        } else {
            recyclerExponesView = (RecyclerView) view;
        }

        // Acciones que se ejecutaran en caso de pulsar sobre la seccion de compromete.
        layoutIncludeDatAdicExpCompromete = view.findViewById(R.id.layoutIncludeDatAdicExpCompromete);
        ivDatAdicExpComprometeExpanCollapse = view.findViewById(R.id.ivDatAdicExpComprometeExpanCollapse);
        if (ivDatAdicExpComprometeExpanCollapse != null) {
            ivDatAdicExpComprometeExpanCollapse.setTag(1);
            ivDatAdicExpComprometeExpanCollapse.setOnClickListener(this);
        }
        if (view instanceof ConstraintLayout) {
            recyclerComprometeView = view.findViewById(R.id.includeDatAdicExpCompromete);
        } else {
            recyclerComprometeView = (RecyclerView) view;
        }

        // Acciones que se ejecutaran en caso de pulsar sobre la seccion de declaras pdr.
        layoutIncludeDatAdicExpDeclarasPdr = view.findViewById(R.id.layoutIncludeDatAdicExpDeclarasPdr);
        ivDatAdicExpDeclarasPdrExpanCollapse = view.findViewById(R.id.ivDatAdicExpDeclarasPdrExpanCollapse);
        if (ivDatAdicExpDeclarasPdrExpanCollapse != null) {
            ivDatAdicExpDeclarasPdrExpanCollapse.setTag(1);
            ivDatAdicExpDeclarasPdrExpanCollapse.setOnClickListener(this);
        }
        if (view instanceof ConstraintLayout) {
            recyclerDeclarasPdrView = view.findViewById(R.id.includeDatAdicExpDeclarasPdr);
        } else {
            recyclerDeclarasPdrView = (RecyclerView) view;
        }


        return view;
    }

    @Override
    public void onClick(View v) {

        int numSeccion;
        // Each case maps its icon to a section code (3, 1, 2 or 22) and toggles that section the
        // same way, so a change to one case usually belongs in all four.
        switch (v.getId()) {
            case R.id.ivDatAdicExpDeclarasExpanCollapse:

                // Section code sent to the service; the meaning of each code is given in the
                // cargaDatosAdicionalesExp doc.
                numSeccion = 3;

                // Tag 0 collapses the section and any other tag expands it. Example: the first tap
                // reads tag 1 from onCreateView, shows the section, sets tag 0 and may start a
                // load; the second tap reads 0 and hides it again.
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeDatAdicExpDeclaras.setVisibility(View.GONE);
                    v.setTag(1);
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));
                } else {
                    layoutIncludeDatAdicExpDeclaras.setVisibility(View.VISIBLE);
                    v.setTag(0);
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));
                    // A non-null adapter means this section already loaded, so expanding it again
                    // reuses the data without calling the service; after a failed or skipped load
                    // it stays null and the next expand retries.
                    if (recyclerDeclarasView.getAdapter() == null) {
                        cargaDatosAdicionalesExp(mExpediente, recyclerDeclarasView, numSeccion);
                    }

                }

                break;

            case R.id.ivDatAdicExpExponesExpanCollapse:

                numSeccion = 1;

                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeDatAdicExpExpones.setVisibility(View.GONE);
                    v.setTag(1);
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));
                } else {
                    layoutIncludeDatAdicExpExpones.setVisibility(View.VISIBLE);
                    v.setTag(0);
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));
                    if (recyclerExponesView.getAdapter() == null) {
                        cargaDatosAdicionalesExp(mExpediente, recyclerExponesView, numSeccion);
                    }

                }

                break;

            case R.id.ivDatAdicExpComprometeExpanCollapse:

                numSeccion = 2;

                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeDatAdicExpCompromete.setVisibility(View.GONE);
                    v.setTag(1);
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));
                } else {
                    layoutIncludeDatAdicExpCompromete.setVisibility(View.VISIBLE);
                    v.setTag(0);
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));
                    if (recyclerComprometeView.getAdapter() == null) {
                        cargaDatosAdicionalesExp(mExpediente, recyclerComprometeView, numSeccion);
                    }

                }

                break;

            case R.id.ivDatAdicExpDeclarasPdrExpanCollapse:

                numSeccion = 22;

                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    layoutIncludeDatAdicExpDeclarasPdr.setVisibility(View.GONE);
                    v.setTag(1);
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));
                } else {
                    layoutIncludeDatAdicExpDeclarasPdr.setVisibility(View.VISIBLE);
                    v.setTag(0);
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));
                    if (recyclerDeclarasPdrView.getAdapter() == null) {
                        cargaDatosAdicionalesExp(mExpediente, recyclerDeclarasPdrView, numSeccion);
                    }

                }

                break;
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu whose items are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(),
                        getResources().getString(R.string.sub_datos_adicionales), getResources().getString(R.string.ayuda_datos_adicionales_su));
                return true;
            case R.id.action_home_expedientes: {
                // Vuelve a la pantalla de usuario limpiando la pila de actividades.
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes the same SgaUserDetails on to the user screen.
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            }
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                // Items not handled here go to the default handling, and its result is returned.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Carga las diferentes datos adicionales de la seccion deseada a travez de @param que se le pasa siendo :
     * 1: Sección "Expones".
     * 2: Sección "Compromete".
     * 3: Sección "Declaras".
     * 22: Sección "Declaras PdR".
     * Se basa en el ExpedienteBean que se le pasa para montar la petición al servicio.
     * Asignandolo todo a un recyclerView.
     *
     * @param expediente        Datos del expediente en cuestión.
     * @param recyclerView      Sección en la cual se cargan los datos.
     * @param numSeccion        Sección que se esta cargando nombrada anteriormente.
     *
     */
    private void cargaDatosAdicionalesExp(ExpedienteBean expediente, final RecyclerView recyclerView, final int numSeccion) {

        // A call made while another request is running is dropped, not queued; the caller sees no
        // error.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // A new client is built for every load from the user's destination URL.
            DatosAdicionalesExpRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), DatosAdicionalesExpRestClient.class).getClient();

            // The cookie header from sgaUser goes with each request. The numeric codes are
            // converted to strings, e.g. section 22 is sent as "22".
            client.getData(sgaUser.getCookieHeader(), "" + expediente.getCamCodigo(),
                            "" + expediente.getTsoCodigo(),
                            expediente.getSolNumexp(), Integer.toString(numSeccion))
                    .enqueue(new SgaAppCallback<ListaDatosAdicionalesExoBean>() {
                        // Runs when the service answers successfully. The fragment may already be
                        // detached by then, so the activity is checked before touching the UI.
                        @Override
                        protected void trataRespuesta(ListaDatosAdicionalesExoBean respuesta) {

                            respDatAdicExp = respuesta.getLista();

                            // The adapter needs the activity for its colors. If the fragment is
                            // detached, no adapter is set, and that section loads again on its
                            // next expand.
                            if (getActivity() != null) {
                                recyclerView.setAdapter(new DatosAdicionalesExpFragmentRecyclerViewAdapter((AppCompatActivity) getActivity(), respDatAdicExp, mListener));
                                // A null list still gets an adapter, which reports zero rows;
                                // doOnEmpty is then called to tell the user.
                                if (respuesta.getLista() == null) {
                                    doOnEmpty(getActivity(), true);
                                }
                            }
                            // The flag and the progress bar are reset even when the fragment is
                            // detached, so later loads are not blocked.
                            peticionEnCurso = false;
                            showProgress(false);

                        }

                        // Failure path; the error code goes to doOnError. The flag is cleared
                        // first, and because no adapter is set, re-expanding the section retries
                        // the load.
                        @Override
                        protected void trataFallo(Call<ListaDatosAdicionalesExoBean> call, Throwable error, int codigo) {
                            Log.e("CARGADATADICIO", error.toString());
                            peticionEnCurso = false;
                            showProgress(false);
                            if (getActivity() != null) {
                                doOnError(getActivity(), true,codigo);
                            }
                        }
                    });
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the listener, rather than later when
        // a row is tapped.
        if (context instanceof OnListFragmentDatosAdicionalesExpListener) {
            mListener = (OnListFragmentDatosAdicionalesExpListener) context;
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
     * Presenta el ProgressBar definido en la actividad padre que lo alberga.
     *
     * @param show Boolean que indica si se muestra o oculta el ProgressBar.
     *
     */
    private void showProgress(final boolean show) {
        // Does nothing when the activity has no progress view or the fragment has no context,
        // because getResources needs one.
        if (mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set both before the alpha animation and when it ends, so the view
            // either stays shown at alpha 1 or is gone after fading to 0.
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
     * Assigned in onCreateView and read only by showProgress.
     */
    private View mProgressView;


    /**
     * Receives the DatosAdicExponesBean of a tapped parent row; child rows send no taps.
     */
    public interface OnListFragmentDatosAdicionalesExpListener {
        void onListFragmentInteraction(DatosAdicExponesBean item);
    }
}
