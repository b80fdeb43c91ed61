/*
 * Shows the monitoring details of one recinto and a list of its images, fetched asynchronously
 * from a REST service. onCreate reads the user, the expediente and the recinto from the fragment
 * arguments. onCreateView fills the header views from the recinto and then loads the list: it
 * binds DummyContentMonImagenes items when there is no user, and otherwise calls
 * cargaImagenesSentinel, whose callback installs the adapter. The peticionEnCurso flag and
 * showProgress surround that request, and both are reset on success and on failure. The host
 * activity must implement OnListFragmentMonImagenesInteractionListener, which onAttach enforces
 * before any view is built.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonImagenBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentMonImagenes;
import es.obdaren.sga.sgaapp.restclients.ImagenesSentinelRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentMonImagenesInteractionListener}
 * interface.
 */
public class MonImagenesRecintoFragment extends Fragment {

    /**
     * Log tag used when the image request fails.
     */
    private static final String TAG = "CARGAIMAGENESSENTINEL";

    /**
     * Host activity, set in onAttach and cleared in onDetach; it is handed to every adapter this
     * fragment creates.
     */
    private OnListFragmentMonImagenesInteractionListener mListener;

    /**
     * Usuario y credenciales necesarios para hacer las llamadas al API
     */
    private SgaUserDetails sgaUser;
    /**
     * Recinto shown on screen; while it is null, onCreateView leaves the header empty and requests
     * no images.
     */
    private MonRecintoBean mItemMonRecinto;
    /**
     * "S" keeps the two title views; any other value removes them from the layout in onCreateView.
     */
    private String incluyeTitulo = "S";
    /**
     * Supplies getCamCodigo, getTsoCodigo and getSolNumexp to the image request.
     */
    private ExpedienteBean expedienteBean = null;

    private DocumentoBase64Bean beanImagen = null;

    /**
     * Progress view from the activity layout, found in onCreateView; while it is null,
     * showProgress does nothing.
     */
    private View mProgressView;
    /**
     * Stops cargaImagenesSentinel from sending a second request before the first one has answered.
     */
    private boolean peticionEnCurso = false;


    /**
     * Constructor por defecto
     */
    public MonImagenesRecintoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every key is read through getArguments(), so the fragment must be created with an
        // arguments Bundle.
        if (getArguments().containsKey("user")) {
            this.sgaUser = (SgaUserDetails) (getArguments().getSerializable("user"));
        }

        if (getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
        }

        // The recinto can come from the shared EnvironmentObjects store under a uuid key.
        if (getArguments().containsKey("uuidRecinto")) {
            String uuidRecinto = getArguments().getString("uuidRecinto");
            if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                mItemMonRecinto = (MonRecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                // The entry is removed after it is read, so the same uuid cannot supply the
                // recinto a second time.
                EnvironmentObjects.getInstance().remove(uuidRecinto, mItemMonRecinto);
            }
        }

        // Read after the uuid lookup, so a Parcelable recinto replaces one taken from the store
        // when both keys are present.
        if (getArguments().containsKey("idRecinto")) {
            mItemMonRecinto = getArguments().getParcelable("idRecinto");
        }

        if (getArguments().containsKey("Titulo")) {
            // The default "S" also applies when the stored value is null.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Lets onCreateOptionsMenu add menu_pantallas to the activity menu.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_mon_imagen_container, container, false);

        // Each title view is hidden and then removed from the root, which assumes the inflated
        // root is a ViewGroup.
        if (!incluyeTitulo.equals("S")) {
            TextView tv = view.findViewById(R.id.tvApartadoMonImagenes);
            tv.setHeight(0);
            tv.setVisibility(View.INVISIBLE);

            ViewGroup vg = (ViewGroup) view;
            vg.removeView(tv);

            tv = view.findViewById(R.id.tvTituloPantallaMonImagenes);
            tv.setHeight(0);
            tv.setVisibility(View.INVISIBLE);
            vg.removeView(tv);
        }

        if (mItemMonRecinto != null) {
            TextView tvIdParcelaAgregada = view.findViewById(R.id.tvIdParAgr);
            TextView tvRecSIGPAC = view.findViewById(R.id.tvRecSigpac);
            TextView tvIdLdg = view.findViewById(R.id.tvIdLdg);
            TextView tvResultadoLdgPrd1 = view.findViewById(R.id.tvLdgPrd1Desc);
            TextView tvResultadoLdgVrd1 = view.findViewById(R.id.tvLdgVrd1Desc);
            TextView tvResultadoMonLna = view.findViewById(R.id.tvResMonLnaDesc);
            TextView tvCAResultado = view.findViewById(R.id.tvCAResultado);

            tvIdParcelaAgregada.setText(mItemMonRecinto.getRecIdparcela() != null ? String.valueOf(mItemMonRecinto.getRecIdparcela()) : "");

            // Joins the seven codes with dashes; for example 28, 79, 0, 0, 5, 12 and 3 give
            // "28-79-0-0-5-12-3", and a null part is printed as "null".
            tvRecSIGPAC.setText(mItemMonRecinto.getProCodigo() + "-" + mItemMonRecinto.getMspCodigo() + "-" + mItemMonRecinto.getRecAgregado() + "-" +
                    mItemMonRecinto.getRecZona() + "-" + mItemMonRecinto.getRecPoligono() + "-" + mItemMonRecinto.getRecParcela() + "-" +
                    mItemMonRecinto.getRecRecinto());

            tvIdLdg.setText(String.valueOf(mItemMonRecinto.getRecCodigo()));

            // Objects.toString turns a null description into an empty string.
            tvResultadoLdgPrd1.setText(Objects.toString(mItemMonRecinto.getPrdDesc(), ""));
            tvResultadoLdgVrd1.setText(Objects.toString(mItemMonRecinto.getVrdDesc(), ""));
            tvResultadoMonLna.setText(Objects.toString(mItemMonRecinto.getLnaDesc(), ""));

            // "V", "A" and "R" select the label and its background colour; any other value,
            // including null, clears the text and leaves the background as the layout set it.
            if ("V".equals(mItemMonRecinto.getRseColor())) {
                tvCAResultado.setText("VERDE");
                tvCAResultado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
            } else if ("A".equals(mItemMonRecinto.getRseColor())) {
                tvCAResultado.setText("AMARILLO");
                tvCAResultado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorAmarilloMon));
            } else if ("R".equals(mItemMonRecinto.getRseColor())) {
                tvCAResultado.setText("ROJO");
                tvCAResultado.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
            } else {
                tvCAResultado.setText("");
            }

            // Looked up in the activity, not in this fragment's view, because the progress view
            // belongs to the host layout.
            mProgressView = getActivity().findViewById(R.id.recintos_progress);

            RecyclerView recyclerView = view.findViewById(R.id.includeRvMonImagenes);

            // Without a user no request can be authenticated, so demo items are bound and the
            // adapter receives a null user.
            if (sgaUser == null) {
                recyclerView.setAdapter(new MonImagenesRecintoRecyclerViewAdapter((AppCompatActivity) getActivity(),
                        DummyContentMonImagenes.ITEMS, mListener, null, mItemMonRecinto));
            } else {
                cargaImagenesSentinel(expedienteBean, recyclerView);
            }
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Context context = this.getContext();
        switch (menuItem.getItemId()) {
            case R.id.action_home_expedientes:
                // CLEAR_TOP returns to an existing UserInfoActivity and closes the screens above
                // it; the user is passed again.
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", this.sgaUser);
                context.startActivity(intent);

                return true;

            case R.id.action_info:
                //Muestro la ayuda acerca de la pantalla activa
                MensajeAyuda.mostrar(this.getContext(),
                        getResources().getString(R.string.imagenes_sentinel),
                        getResources().getString(R.string.ayuda_mon_ldg));

                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(context, sgaUser);
                return true;

            default:
                // Items not handled here go to the default handling.
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Builds a Retrofit client for the user's server URL, sends the cookie header and the codes
     * that identify the recinto, and handles the answer in the callback.
     */
    private void cargaImagenesSentinel(ExpedienteBean expediente, final RecyclerView recyclerView) {

        // A call that arrives while a request is pending is ignored, and no second progress
        // animation starts.
        if (peticionEnCurso) {
            return;
        }

        peticionEnCurso = true;
        showProgress(true);

        ImagenesSentinelRestClient imgSentRestClient = new RetrofitUtil<>(
                sgaUser.getUrlDestino(),
                ImagenesSentinelRestClient.class
        ).getClient();

        // The numeric codes become strings through "" +, so 5 is sent as "5" and null as "null".
        Call<List<MonImagenBean>> caller = imgSentRestClient.getData(
                sgaUser.getCookieHeader(),
                "" + expediente.getCamCodigo(),
                "" + expediente.getTsoCodigo(),
                expediente.getSolNumexp(),
                mItemMonRecinto.getProCodigo(),
                "" + mItemMonRecinto.getMspCodigo(),
                "" + mItemMonRecinto.getRecAgregado(),
                "" + mItemMonRecinto.getRecZona(),
                "" + mItemMonRecinto.getRecPoligono(),
                "" + mItemMonRecinto.getRecParcela(),
                "" + mItemMonRecinto.getRecRecinto(),
                "" + mItemMonRecinto.getRecCodigo()
        );
        // The callbacks may run after the fragment has been detached, so both check getActivity()
        // before they touch the screen.
        caller.enqueue(new SgaAppCallback<List<MonImagenBean>>() {
            @Override
            protected void trataRespuesta(List<MonImagenBean> monImagenes) {
                ArrayList<MonImagenBean> listado = (ArrayList<MonImagenBean>) monImagenes;

                // A detached fragment, or one whose view is gone, drops the result, but the flag
                // and the progress view are still reset below. The list is looked up in the
                // current view, which may have been recreated since the request was sent.
                View vistaActual = MonImagenesRecintoFragment.this.getView();
                if (MonImagenesRecintoFragment.this.getActivity() != null && vistaActual != null) {
                    RecyclerView rvActual = vistaActual.findViewById(R.id.includeRvMonImagenes);
                    //Le pasamos al adaptador el listado de imágenes, la actividad que lo contiene, el listener y el usuario
                    rvActual.setAdapter(new MonImagenesRecintoRecyclerViewAdapter((AppCompatActivity) MonImagenesRecintoFragment.this.getActivity(),
                            listado, mListener, sgaUser, mItemMonRecinto));
                    // An empty result still installs an adapter with zero rows before doOnEmpty is
                    // called.
                    if (listado.isEmpty()) {
                        doOnEmpty(MonImagenesRecintoFragment.this.getActivity(), true);
                    }
                }

                // The flag is cleared so that a later call to cargaImagenesSentinel can send a new
                // request.
                peticionEnCurso = false;
                showProgress(false);
            }

            @Override
            protected void trataFallo(Call<List<MonImagenBean>> call, Throwable t, int codError) {
                Log.e(TAG, t.toString());

                // Reset before reporting, so that a failure does not leave the request blocked or
                // the progress view showing.
                peticionEnCurso = false;
                showProgress(false);

                if (getActivity() != null) {
                    doOnError(getActivity(), true, codError);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface fails at once with a RuntimeException.
        if (context instanceof OnListFragmentMonImagenesInteractionListener) {
            mListener = (OnListFragmentMonImagenesInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity so that it is not kept after detaching.
        mListener = null;
    }

    /**
     * Sets the visibility at once and then fades alpha to 1 or 0 over the system short animation
     * time.
     */
    private void showProgress(final boolean show) {

        if (mProgressView != null && getContext() != null) {
            // Animation para mostrar u ocultar según proceda.
            int mShortAnimationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(mShortAnimationDuration).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Sets the final visibility again when the fade ends.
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
     * <p/>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnListFragmentMonImagenesInteractionListener {
        /**
         * Receives a DocumentoBean chosen in the list.
         */
        void onListFragmentInteraction(DocumentoBean item);
    }
}
