/*
 * Shows the detail of one monitored enclosure. onCreate reads the user, the file and the enclosure
 * from the arguments bundle. onCreateView fills the header fields from that enclosure and then
 * starts a single asynchronous Retrofit request for its latest analyses. The callback fills the
 * analysis rows of the layout kept in the view field, and hides rows according to the campaign
 * year. The peticionEnCurso flag and showProgress, which drives a progress view owned by the host
 * activity, bracket each request and are reset on both success and failure.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoDetalleBean;
import es.obdaren.sga.sgaapp.restclients.MonRecintoDetalleResultRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.text.SimpleDateFormat;
import java.util.Objects;

import retrofit2.Call;

/**
 * Fragment que muestra el detalle del recinto monitorizado
 */
public class MonRecintoDetalleFragment extends Fragment {

    /**
     * Root of this fragment's layout. It is stored on every load so the asynchronous callback can
     * look up the analysis views of the latest view after onCreateView has returned.
     */
    private View view;
    /**
     * Campaign threshold. Campaigns of this year or later show the gestor rows and hide the IEM
     * ones, and earlier campaigns do the opposite.
     */
    private int year2023orLater = 2023;

    /**
     * Supplies the destination URL and cookie header for the request and is passed along when
     * navigating, so it must be set before the request starts.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Its tso code is sent with the request, so the idExp argument is needed whenever the request
     * runs.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * Enclosure being shown. It is filled either from the EnvironmentObjects registry or directly
     * from the arguments.
     */
    private MonRecintoBean mItemMonRecinto = null;
    /**
     * Any value other than S collapses and removes the section and screen titles in onCreateView.
     */
    private String incluyeTitulo = "S";
    /**
     * Progress indicator found in the host activity rather than in this layout. It may be null,
     * which showProgress tolerates.
     */
    private View mProgressView;
    /**
     * True from the moment a request is enqueued until its success or failure callback runs, which
     * stops a second request from starting meanwhile.
     */
    private boolean peticionEnCurso = false;

    // Formato de fecha para mostrar
    private final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle must be set. Every key is optional, and an absent key leaves its
        // field at the default declared above.
        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
        }
        // El recinto puede llegar a través de EnvironmentObjects, identificado por su uuid
        if (getArguments().containsKey("uuidRecinto")) {
            String uuidRecinto = getArguments().getString("uuidRecinto");
            // When the uuid has no registry entry the enclosure stays null unless idRecinto
            // supplies one below.
            if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                mItemMonRecinto = (MonRecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                // Asks the registry to drop the entry it has just read, so the object is handed
                // over through this uuid only once.
                EnvironmentObjects.getInstance().remove(uuidRecinto, mItemMonRecinto);
            }
        }
        // Checked after uuidRecinto, so an enclosure passed directly in the arguments replaces one
        // taken from the registry.
        if (getArguments().containsKey("idRecinto")) {
            mItemMonRecinto = getArguments().getParcelable("idRecinto");
        }
        if(getArguments().containsKey("Titulo")) {
            // The S default here only covers a key mapped to null; an absent key keeps the field's
            // initial S.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Permite incluir items en el ActionBar
        setHasOptionsMenu(true);

        View rootView = inflater.inflate(R.layout.fragment_mon_recinto_detalle_container,
                container, false);
        // Looked up on the activity because the indicator lives outside this fragment's layout.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        TextView textPantalla;
        // Si no se incluye el título, se ocultan y eliminan el apartado y el título de la pantalla
        if (!incluyeTitulo.equals("S")) {
            // Each title is shrunk, hidden and then removed from the root, which the cast requires
            // to be a ViewGroup.
            textPantalla = rootView.findViewById(R.id.tvApartadoMonRecintoDetalle);
            textPantalla.setHeight(0);
            textPantalla.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(textPantalla);
            textPantalla = rootView.findViewById(R.id.tvTituloPantallaMonRecintoDetalle);
            textPantalla.setHeight(0);
            textPantalla.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(textPantalla);
        }

        // Header fields come straight from the enclosure already in memory, while the analysis
        // rows are filled only after the request answers.
        if (mItemMonRecinto != null) {
            TextView ptvIdParAgr = rootView.findViewById(R.id.tvIdParAgr);
            TextView ptvRecSigpac = rootView.findViewById(R.id.tvRecSigpac);
            TextView ptvIdLdg = rootView.findViewById(R.id.tvIdLdg);
            TextView ptvLdgPrd1Desc = rootView.findViewById(R.id.tvLdgPrd1Desc);
            TextView ptvLdgVrd1Desc = rootView.findViewById(R.id.tvLdgVrd1Desc);
            TextView ptvResMonLnaDesc = rootView.findViewById(R.id.tvResMonLnaDesc);
            TextView ptvCAResultado = rootView.findViewById(R.id.tvCAResultado);

            // The parcel id is optional, and a null value shows an empty field.
            ptvIdParAgr.setText(mItemMonRecinto.getRecIdparcela() != null ? String.valueOf(mItemMonRecinto.getRecIdparcela()) : "");
            // Joins the seven codes with hyphens in getter order, so values 28, 79, 0, 0, 5, 12
            // and 3 give 28-79-0-0-5-12-3.
            ptvRecSigpac.setText(mItemMonRecinto.getProCodigo() + "-" + mItemMonRecinto.getMspCodigo() + "-" +
                    mItemMonRecinto.getRecAgregado() + "-" + mItemMonRecinto.getRecZona() + "-" +
                    mItemMonRecinto.getRecPoligono() + "-" + mItemMonRecinto.getRecParcela() + "-" +
                    mItemMonRecinto.getRecRecinto());
            ptvIdLdg.setText(String.valueOf(mItemMonRecinto.getRecCodigo()));
            // Objects.toString with a default turns a null description into empty text.
            ptvLdgPrd1Desc.setText(Objects.toString(mItemMonRecinto.getPrdDesc(), ""));
            ptvLdgVrd1Desc.setText(Objects.toString(mItemMonRecinto.getVrdDesc(), ""));
            ptvResMonLnaDesc.setText(Objects.toString(mItemMonRecinto.getLnaDesc(), ""));
            // Maps the one-letter colour V, A or R to a fixed word and a background colour. Any
            // other value, including null, sets empty text and leaves the layout's background.
            if ("V".equals(mItemMonRecinto.getRseColor())) {
                ptvCAResultado.setText("VERDE");
                ptvCAResultado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
            } else if ("A".equals(mItemMonRecinto.getRseColor())) {
                ptvCAResultado.setText("AMARILLO");
                ptvCAResultado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloMon));
            } else if ("R".equals(mItemMonRecinto.getRseColor())) {
                ptvCAResultado.setText("ROJO");
                ptvCAResultado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
            } else {
                ptvCAResultado.setText("");
            }
        }

        // Runs only when an enclosure was found, and the request then needs the user and the file
        // to be non-null.
        if (mItemMonRecinto != null) {
            cargaMonRecintoDetalle(mItemMonRecinto, rootView);
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Only called because onCreateView enabled the options menu; adds this screen's items to
        // the action bar.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Gestión de los items de menú
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                // Vuelve a la pantalla de expedientes limpiando la pila de actividades
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP returns to an existing UserInfoActivity and closes the
                // activities above it. The user goes back in the user extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:
                // Shows help with this screen's title and its help text, both taken from string
                // resources.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.mon_recinto_detalle), getResources().getString(R.string.ayuda_mon_ficha));
                return true;
            case R.id.action_manual:
                // Opens the manuals for the current user.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }

        // Items not handled above fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the detail request for the enclosure and fills the analysis rows when it answers.
     * Calls made while a request is pending are ignored, not queued.
     */
    private void cargaMonRecintoDetalle(MonRecintoBean item, View view) {
        // Kept on the fragment because the callback runs later, outside this call; a view made
        // while a request is pending gets that request's answer.
        this.view = view;
        // Evita lanzar una nueva petición mientras haya otra en curso
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // Obtiene el detalle del recinto monitorizado
            MonRecintoDetalleResultRestTodosClient mrrc = new RetrofitUtil<>(sgaUser.getUrlDestino(), MonRecintoDetalleResultRestTodosClient.class).getClient("yyyy-MM-dd");
            // Sends the cookie header, campaign code, tso code (made text by concatenation), file
            // number, enclosure code and lna code. The boxed codes are converted with toString, so
            // each must be non-null.
            Call<MonRecintoDetalleBean> call = mrrc.getData(sgaUser.getCookieHeader(), item.getCamCodigo().toString(), expedienteBean.getTsoCodigo() + "", item.getSolNumexp(), item.getRecCodigo().toString(), item.getLnaCodigo().toString());
            // enqueue returns at once, and one of the two callback methods runs later when the
            // server answers or the call fails.
            call.enqueue(new SgaAppCallback<MonRecintoDetalleBean>() {
                @Override
                protected void trataRespuesta(MonRecintoDetalleBean data) {
                    // The fragment may be detached when the answer arrives. The views are then
                    // left untouched, but the flag and the progress are still reset below.
                    if (getActivity() != null) {
                        View rootView = MonRecintoDetalleFragment.this.view;
                        TextView ptvMonUltAnalisisFec = rootView.findViewById(R.id.tvMonUltAnalisisFec);
                        TextView ptvMonUltAnalisisRes = rootView.findViewById(R.id.tvMonUltAnalisisRes);
                        TextView ptvMonUltAnalisisSit = rootView.findViewById(R.id.tvMonUltAnalisisSit);
                        TextView ptvMonUltAnalisisRevDocFec = rootView.findViewById(R.id.tvMonUltAnalisisRevDocFec);
                        TextView ptvMonUltAnalisisRevDocRes = rootView.findViewById(R.id.tvMonUltAnalisisRevDocRes);
                        TextView ptvMonUltAnalisisRevDocSit = rootView.findViewById(R.id.tvMonUltAnalisisRevDocSit);
                        TextView ptvMonUltAnalisisIemFec = rootView.findViewById(R.id.tvMonUltAnalisisIemFec);
                        TextView ptvMonUltAnalisisIemRes = rootView.findViewById(R.id.tvMonUltAnalisisIemRes);
                        TextView ptvMonUltAnalisisJeFec = rootView.findViewById(R.id.tvMonUltAnalisisJeFec);
                        TextView ptvMonUltAnalisisJeRes = rootView.findViewById(R.id.tvMonUltAnalisisJeRes);
                        TextView ptvMonUltAnalisisJeSit = rootView.findViewById(R.id.tvMonUltAnalisisJeSit);
                        TextView ptvMonUltAnalisisGestorFec = rootView.findViewById(R.id.tvMonUltAnalisisGestorFec);
                        TextView ptvMonUltAnalisisGestorRes = rootView.findViewById(R.id.tvMonUltAnalisisGestorRes);
                        TextView ptvMonUltAnalisisGestorSit = rootView.findViewById(R.id.tvMonUltAnalisisGestorSit);
                        // Si el expediente es de una campaña de 2023 o posterior, no se muestra lo relativo a IEM
                        if (mItemMonRecinto.getCamCodigo() >= year2023orLater) {
                            // With the threshold at 2023, campaign 2023 hides the IEM labels and
                            // values and fills the gestor rows. Campaign 2022 hides every gestor
                            // row and keeps the IEM ones.
                            TextView ptvMonUltAnalisisIemLabel = rootView.findViewById(R.id.tvMonUltAnalisisIemLabel);
                            TextView ptvMonUltAnalisisIemFecLabel = rootView.findViewById(R.id.tvMonUltAnalisisIemFecLabel);
                            TextView ptvMonUltAnalisisIemResLabel = rootView.findViewById(R.id.tvMonUltAnalisisIemResLabel);
                            ptvMonUltAnalisisIemLabel.setVisibility(View.GONE);
                            ptvMonUltAnalisisIemFecLabel.setVisibility(View.GONE);
                            ptvMonUltAnalisisIemResLabel.setVisibility(View.GONE);
                            ptvMonUltAnalisisIemFec.setVisibility(View.GONE);
                            ptvMonUltAnalisisIemRes.setVisibility(View.GONE);
                            // Último análisis del gestor
                            if (data.getRsgFecGrabGestor() != null) {
                                // The gestor date is shown with its own toString, not with the
                                // dd/MM/yyyy pattern used for the other dates.
                                ptvMonUltAnalisisGestorFec.setText(data.getRsgFecGrabGestor().toString());
                            } else {
                                ptvMonUltAnalisisGestorFec.setText("");
                            }
                            // Same V/A/R mapping as the header result, but with texts taken from
                            // string resources.
                            if ("V".equals(data.getRseColorGestor())) {
                                ptvMonUltAnalisisGestorRes.setText(getResources().getString(R.string.verde));
                                ptvMonUltAnalisisGestorRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
                            } else if ("A".equals(data.getRseColorGestor())) {
                                ptvMonUltAnalisisGestorRes.setText(getResources().getString(R.string.amarillo));
                                ptvMonUltAnalisisGestorRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloMon));
                            } else if ("R".equals(data.getRseColorGestor())) {
                                ptvMonUltAnalisisGestorRes.setText(getResources().getString(R.string.rojo));
                                ptvMonUltAnalisisGestorRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
                            } else {
                                ptvMonUltAnalisisGestorRes.setText("");
                            }
                            ptvMonUltAnalisisGestorSit.setText(Objects.toString(data.getSitDescGestor(), ""));
                        } else {
                            // Se ocultan las filas del último análisis del gestor
                            TextView ptvMonUltAnalisisGestorLabel = rootView.findViewById(R.id.tvMonUltAnalisisGestorLabel);
                            TextView ptvMonUltAnalisisGestorFecLabel = rootView.findViewById(R.id.tvMonUltAnalisisGestorFecLabel);
                            TextView ptvMonUltAnalisisGestorResLabel = rootView.findViewById(R.id.tvMonUltAnalisisGestorResLabel);
                            TextView ptvMonUltAnalisisGestorSitLabel = rootView.findViewById(R.id.tvMonUltAnalisisGestorSitLabel);
                            ptvMonUltAnalisisGestorLabel.setVisibility(View.GONE);
                            ptvMonUltAnalisisGestorFecLabel.setVisibility(View.GONE);
                            ptvMonUltAnalisisGestorResLabel.setVisibility(View.GONE);
                            ptvMonUltAnalisisGestorSitLabel.setVisibility(View.GONE);
                            // Labels and values are both hidden, so no empty gestor row remains
                            // for earlier campaigns.
                            ptvMonUltAnalisisGestorFec.setVisibility(View.GONE);
                            ptvMonUltAnalisisGestorRes.setVisibility(View.GONE);
                            ptvMonUltAnalisisGestorSit.setVisibility(View.GONE);
                        }
                        // Último análisis de monitorización
                        if (data.getRlnFecanalisSmoni() != null) {
                            // Formatted with sdf, so a date of 5 March 2024 shows as 05/03/2024.
                            ptvMonUltAnalisisFec.setText(sdf.format(data.getRlnFecanalisSmoni()));
                        } else {
                            ptvMonUltAnalisisFec.setText("");
                        }
                        // A colour other than V, A or R sets empty text but keeps whatever
                        // background the view already had.
                        if ("V".equals(data.getRmoColor())) {
                            ptvMonUltAnalisisRes.setText(getResources().getString(R.string.verde));
                            ptvMonUltAnalisisRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
                        } else if ("A".equals(data.getRmoColor())) {
                            ptvMonUltAnalisisRes.setText(getResources().getString(R.string.amarillo));
                            ptvMonUltAnalisisRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloMon));
                        } else if ("R".equals(data.getRmoColor())) {
                            ptvMonUltAnalisisRes.setText(getResources().getString(R.string.rojo));
                            ptvMonUltAnalisisRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
                        } else {
                            ptvMonUltAnalisisRes.setText("");
                        }
                        ptvMonUltAnalisisSit.setText(Objects.toString(data.getSitDescripcionSmoni(), ""));

                        // Último análisis de revisión documental
                        if (data.getRlnFecanalisRevdoc() != null) {
                            ptvMonUltAnalisisRevDocFec.setText(sdf.format(data.getRlnFecanalisRevdoc()));
                        } else {
                            ptvMonUltAnalisisRevDocFec.setText("");
                        }
                        if ("V".equals(data.getDcmColorTrasrevdoc())) {
                            ptvMonUltAnalisisRevDocRes.setText(getResources().getString(R.string.verde));
                            ptvMonUltAnalisisRevDocRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
                        } else if ("A".equals(data.getDcmColorTrasrevdoc())) {
                            ptvMonUltAnalisisRevDocRes.setText(getResources().getString(R.string.amarillo));
                            ptvMonUltAnalisisRevDocRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloMon));
                        } else if ("R".equals(data.getDcmColorTrasrevdoc())) {
                            ptvMonUltAnalisisRevDocRes.setText(getResources().getString(R.string.rojo));
                            ptvMonUltAnalisisRevDocRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
                        } else {
                            ptvMonUltAnalisisRevDocRes.setText("");
                        }
                        ptvMonUltAnalisisRevDocSit.setText(Objects.toString(data.getSitDescripcionRevdoc(), ""));
                        // Último análisis IEM
                        if (data.getRlnFecanalisIem() != null) {
                            ptvMonUltAnalisisIemFec.setText(sdf.format(data.getRlnFecanalisIem()));
                        } else {
                            ptvMonUltAnalisisIemFec.setText("");
                        }
                        // IEM values are written for every campaign, even when the year check
                        // above has already hidden these views.
                        if ("V".equals(data.getIemColorTrasimpeco())) {
                            ptvMonUltAnalisisIemRes.setText(getResources().getString(R.string.verde));
                            ptvMonUltAnalisisIemRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
                        } else if ("A".equals(data.getIemColorTrasimpeco())) {
                            ptvMonUltAnalisisIemRes.setText(getResources().getString(R.string.amarillo));
                            ptvMonUltAnalisisIemRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloMon));
                        } else if ("R".equals(data.getIemColorTrasimpeco())) {
                            ptvMonUltAnalisisIemRes.setText(getResources().getString(R.string.rojo));
                            ptvMonUltAnalisisIemRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
                        } else {
                            ptvMonUltAnalisisIemRes.setText("");
                        }
                        // Último análisis JE
                        if (data.getRlnFecanalisJe() != null) {
                            ptvMonUltAnalisisJeFec.setText(sdf.format(data.getRlnFecanalisJe()));
                        } else {
                            ptvMonUltAnalisisJeFec.setText("");
                        }
                        if ("V".equals(data.getRjeColorTrasje())) {
                            ptvMonUltAnalisisJeRes.setText(getResources().getString(R.string.verde));
                            ptvMonUltAnalisisJeRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
                        } else if ("A".equals(data.getRjeColorTrasje())) {
                            ptvMonUltAnalisisJeRes.setText(getResources().getString(R.string.amarillo));
                            ptvMonUltAnalisisJeRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloMon));
                        } else if ("R".equals(data.getRjeColorTrasje())) {
                            ptvMonUltAnalisisJeRes.setText(getResources().getString(R.string.rojo));
                            ptvMonUltAnalisisJeRes.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
                        } else {
                            ptvMonUltAnalisisJeRes.setText("");
                        }
                        ptvMonUltAnalisisJeSit.setText(Objects.toString(data.getSitDescripcionJe(), ""));
                    }

                    // Reset after the view work and outside the attachment check, so a later call
                    // to cargaMonRecintoDetalle can start a new request.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<MonRecintoDetalleBean> call, Throwable t, int codError) {
                    // Logs only the exception text, under the CARGA_MON_RECINTO_DET tag.
                    Log.e("CARGA_MON_RECINTO_DET", t.toString());

                    // Cleared before error handling, so the screen leaves the loading state
                    // whatever happens next.
                    peticionEnCurso = false;
                    showProgress(false);

                    if (getActivity() != null) {
                        // Called only while attached, and passes on the error code this
                        // callback received.
                        doOnError(getActivity(), true, codError);
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the activity's progress indicator with a fade that lasts the platform's short
     * animation time.
     */
    private void showProgress(final boolean show) {
        // Does nothing when the indicator was not found or the fragment is detached, because
        // getResources needs an attached fragment.
        if ((mProgressView != null) && (getContext() != null)) {
            int duracion = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set before the fade starts so that a fade-in is visible from its first
            // frame.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(duracion).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set again when the fade ends so that a fade-out finishes as GONE. Because
                    // show is final, the listener sees the value given to this call.
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
