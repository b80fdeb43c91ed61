/*
 * Hosts two tabs of characterisation data for the ExpedienteBean passed in the arguments: a
 * principal tab and a secundario tab, each shown by a CaracterizacionPVDetalleFragment. onCreate
 * reads the file bean and the user from the arguments, and onCreateView builds the tabs and calls
 * setupViewPager. With a user, setupViewPager starts cargaDatosCaracterizacionPV; without one, it
 * builds a pager with no data. The load fetches the data through Retrofit, stores four lists in
 * fields, drops the second tab when there is no secondary data and installs a new PagerAdapter
 * that turns the lists into arrays for each page. Tab taps and page swipes are kept in step by a
 * pair of listeners, and the host activity's progress bar is shown while a request runs.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DatosCPVPracticasBean;
import es.obdaren.sga.sgaapp.beans.DatosCaracterizacionPVBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.GstDcalculoCpvBean;
import es.obdaren.sga.sgaapp.restclients.DatosCaracterizacionPVRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.List;

import retrofit2.Call;

/**
 * Fragmento con las pestañas de la caracterización P.V
 *
 */
public class CaracterizacionPVFragment extends Fragment {

    /**
     * Identifies what is requested: its camCodigo, tsoCodigo and solNumexp are sent to the
     * service.
     */
    private ExpedienteBean expBean;
    /**
     * Supplies the service URL and cookie header. When it is null, setupViewPager starts no
     * request and the pager is built with no data.
     */
    private SgaUserDetails sgaUser;

    //Bandera para indicar si se incluye el titulo
    private String incluyeTitulo = "S";
    //Vista del progressbar
    private View mProgressView;

    /**
     * These four lists are filled only by a successful response, and only for lists the response
     * contains. A missing list leaves the field as it was, so each one starts null and may stay
     * null.
     */
    private List<DatosCPVPracticasBean> mItemDatosPracticasPrincipal;
    private List<DatosCPVPracticasBean> mItemDatosPracticasSecundario;
    private List<GstDcalculoCpvBean> mItemDatosCalculoPrincipal;
    private List<GstDcalculoCpvBean> mItemDatosCalculoSecundario;

    /**
     * Kept as a field so the tab listener can pass it on when a tab selection triggers a load.
     */
    private TabLayout tabLayoutCaracterizacionPv;

    //Control de doble click
    private boolean peticionEnCurso = false;

    public CaracterizacionPVFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null here, so a fragment created without arguments fails on
        // this line. The user is read only when idExp is present.
        if (getArguments().containsKey("idExp")) {
            expBean = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        // Any value other than S hides the title in onCreateView; a null stored value falls back
        // to S.
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_caracterizacionpv, container, false);

        //Inicializamos el progressBar
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // The title is removed from the root layout, not just hidden, so it takes no space. The
        // cast assumes the inflated root is a ViewGroup that holds the title directly.
        if (!incluyeTitulo.equals("S")) {
            TextView tvCaracterizacionPv = view.findViewById(R.id.tvCaracterizacionPv);
            tvCaracterizacionPv.setHeight(0);
            tvCaracterizacionPv.setVisibility(View.INVISIBLE);
            ((ViewGroup) view).removeView(tvCaracterizacionPv);
        }

        // Get TabLayout
        tabLayoutCaracterizacionPv = view.findViewById(R.id.tabLayoutCaracterizacionPv);

        // Pestaña principal
        tabLayoutCaracterizacionPv.addTab(tabLayoutCaracterizacionPv.newTab().setText(R.string.principal));

        // Pestaña secundario
        tabLayoutCaracterizacionPv.addTab(tabLayoutCaracterizacionPv.newTab().setText(R.string.secundario));
        // GRAVITY_FILL spreads the tabs over the full width of the layout.
        tabLayoutCaracterizacionPv.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager viewPager = view.findViewById(R.id.vpContainerCaracterizacionPv);

        //Llamada al refrescado de datos de Caracterizacion PV
        setupViewPager(viewPager, tabLayoutCaracterizacionPv);

        // The pager is filled later, when the request answers, so the view is returned while data
        // may still be loading.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view needs a new load to fill its pager.
        peticionEnCurso = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu whose items are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    /**
     * Gestión de botones
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returns to UserInfoActivity. FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked
            // above an existing instance of it in the task, and the user is passed along in the
            // intent.
            case R.id.action_home_expedientes:
                Context context = getContext();
                //Volver a sesion
                Intent sessionIntent = new Intent(context, UserInfoActivity.class);
                sessionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sessionIntent.putExtra("user", sgaUser);
                context.startActivity(sessionIntent);
                return true;
            // Shows the help text for this screen, using the characterisation title and its help
            // string.
            case R.id.action_info: // Manual de ayuda
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.caracterizapv),getResources().getString(R.string.ayuda_cpv));
                return true;
            // Opens the manuals for the current user.
            case R.id.action_manual: // Manual de usuario
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }

        // Ids not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Carga del contenedor de datos con los datos de Caracterizacion PV
     *
     * @param vPager contenedor de las pestañas
     */
    private void setupViewPager(ViewPager vPager, TabLayout tabLayoutCaracterizacionPv) {
        // A request needs the user for its URL and cookie, so data is loaded only when a user
        // arrived in the arguments.
        if (sgaUser != null) {
            tabLayoutCaracterizacionPv.addOnTabSelectedListener(getOnTabSelectedListener(vPager));
            cargaDatosCaracterizacionPV(vPager, tabLayoutCaracterizacionPv);
        } else {
            // With no user, the list fields are still null, so both pages get null arrays. This
            // branch registers the same page listener that trataRespuesta registers after a
            // response, and the tab listener.
            PagerAdapter adapter = new PagerAdapter
                    (getChildFragmentManager(), tabLayoutCaracterizacionPv.getTabCount(),
                            mItemDatosPracticasPrincipal, mItemDatosPracticasSecundario,
                            mItemDatosCalculoPrincipal, mItemDatosCalculoSecundario);
            vPager.setAdapter(adapter);
            // Swipes update the selected tab, and the listener from getOnTabSelectedListener moves
            // the pager when a tab is tapped, keeping both in step.
            vPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutCaracterizacionPv));
            tabLayoutCaracterizacionPv.addOnTabSelectedListener(getOnTabSelectedListener(vPager));
        }
    }

    /**
     * With a user, positions 0 and 1 both start a load, which covers every tab, and then the pager
     * moves to the chosen page. Because peticionEnCurso is cleared only on failure or when the view
     * is destroyed, a tab selection after a successful load starts no new request and only
     * switches the page.
     */
    private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (sgaUser != null && (tab.getPosition() == 0 || tab.getPosition() == 1)) {
                    cargaDatosCaracterizacionPV(viewPager, tabLayoutCaracterizacionPv);
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
    }

    /**
     * Cargar los datos de Caracterizacion PV
     *
     * @param vPager Pager adapter a actualizar con los datos recibidos
     */
    private void cargaDatosCaracterizacionPV(final ViewPager vPager, final TabLayout tabLayoutCaracterizacion) {
        // peticionEnCurso stops a second request while one is pending, for example after rapid tab
        // taps. It is set here and reset in trataFallo and onDestroyView, so once a response has
        // been handled every later call for the same view returns at once.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            // A new Retrofit client is built on each call for the user's URL. camCodigo and
            // tsoCodigo are sent as text through string concatenation, so a code of 7 is sent as
            // 7.
            DatosCaracterizacionPVRestClient client = new RetrofitUtil<>(sgaUser.getUrlDestino(), DatosCaracterizacionPVRestClient.class).getClient();
            Call<DatosCaracterizacionPVBean> datosCaracterizaP = client.getData(sgaUser.getCookieHeader(), "" + expBean.getCamCodigo(), "" + expBean.getTsoCodigo(), expBean.getSolNumexp());
            // The request runs asynchronously; the two overrides below handle its response and its
            // failure.
            datosCaracterizaP.enqueue(new SgaAppCallback<DatosCaracterizacionPVBean>() {
                                          /**
                                           * {@inheritDoc}
                                           *
                                           * @param datosCaracterizacionPVBean
                                           */
                                          @Override
                                          protected void trataRespuesta(final DatosCaracterizacionPVBean datosCaracterizacionPVBean) {
                                              //Si tenemos activity activo seguimos cargando los datos de Caracterizacion PV
                                              if (getActivity() != null) {
                                                  //Guardo los datos de caracterizacion PV (Practicas)
                                                  if (datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoPrincipal() != null
                                                          && datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoPrincipal().getDatosCPVPracticasBeanList() != null) {
                                                      // Each list is copied into its field only when both
                                                      // the container and the list are non-null.
                                                      mItemDatosPracticasPrincipal = datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoPrincipal().getDatosCPVPracticasBeanList();
                                                  }
                                                  if (datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoPrincipal() != null
                                                          && datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoPrincipal().getGstDcalculoCpvBeanList() != null) {
                                                      //Guardo los datos de caracterizacion PV (Datos de calculo)
                                                      mItemDatosCalculoPrincipal = datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoPrincipal().getGstDcalculoCpvBeanList();
                                                  }

                                                  if (datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoSecundario() != null
                                                          && datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoSecundario().getDatosCPVPracticasBeanList() != null) {
                                                      mItemDatosPracticasSecundario = datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoSecundario().getDatosCPVPracticasBeanList();
                                                  }
                                                  if (datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoSecundario() != null
                                                          && datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoSecundario().getGstDcalculoCpvBeanList() != null) {
                                                      mItemDatosCalculoSecundario = datosCaracterizacionPVBean.getDatosCaracterizacionPVCultivoSecundario().getGstDcalculoCpvBeanList();
                                                  }

                                                  // Tab 1 is removed only when both secondary lists
                                                  // are null; present but empty lists keep it. The tab
                                                  // count then drops to 1, which the adapter uses as
                                                  // its page count, so only the principal page exists.
                                                  if (mItemDatosPracticasSecundario == null && mItemDatosCalculoSecundario == null) {
                                                      tabLayoutCaracterizacion.removeTabAt(1);
                                                  }

                                                  // A new adapter replaces any earlier one, so the
                                                  // pages are rebuilt from the current fields.
                                                  PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabLayoutCaracterizacion.getTabCount(),
                                                          mItemDatosPracticasPrincipal, mItemDatosPracticasSecundario, mItemDatosCalculoPrincipal, mItemDatosCalculoSecundario);
                                                  vPager.setAdapter(adapter);
                                                  vPager.setCurrentItem(tabLayoutCaracterizacion.getSelectedTabPosition());
                                                  vPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutCaracterizacion));
                                                  // doOnEmpty runs only when all four lists are null
                                                  // or empty. For example, one non-empty secondary
                                                  // calculation list is enough to skip it.
                                                  if (((mItemDatosPracticasPrincipal == null) || (mItemDatosPracticasPrincipal.size() == 0))
                                                          && ((mItemDatosCalculoPrincipal == null) || (mItemDatosCalculoPrincipal.size() == 0))
                                                          && ((mItemDatosPracticasSecundario == null) || (mItemDatosPracticasSecundario.size() == 0))
                                                          && ((mItemDatosCalculoSecundario == null) || (mItemDatosCalculoSecundario.size() == 0))) {
                                                      doOnEmpty(getActivity(), true);
                                                  }
                                              }
                                              // Runs even when the fragment is detached;
                                              // showProgress itself does nothing without a
                                              // context.
                                              showProgress(false);
                                          }

                                          /**
                                           * {@inheritDoc}
                                           *
                                           * @param call
                                           * @param t
                                           * @param codigoError
                                           */
                                          @Override
                                          protected void trataFallo(Call<DatosCaracterizacionPVBean> call, Throwable t, int codigoError) {
                                              // Clearing the flag here lets a later tab selection
                                              // retry the request after a failure.
                                              Log.e("CARGADATOSCARACTERIZAPV", t.toString());
                                              peticionEnCurso = false;
                                              showProgress(false);
                                              // The error is reported only while the fragment is
                                              // still attached to an activity.
                                              if (getActivity() != null) {
                                                  doOnError(getActivity(), true, codigoError);
                                              }
                                          }
                                      }
            );
        }
    }

    /**
     * Muestra u oculta el progressbar
     *
     * @param show true muestra false esconde
     */
    private void showProgress(final boolean show) {
        // mProgressView is looked up in the host activity and may be absent. getContext() is null
        // once the fragment is detached, and getResources would then throw.
        if (mProgressView != null && getContext() != null) {
            // Recurso de la plataforma para varias animaciones
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set before the alpha animation and again in onAnimationEnd, so the
            // view is left in the requested state once the fade ends.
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
     * Builds one CaracterizacionPVDetalleFragment per page from four arrays. The page count is the
     * tab count passed in, which is 1 or 2 depending on whether tab 1 was removed.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int numberOfTabs;
        /**
         * Each of these arrays is null when its source list was null, and the detail fragment
         * receives that null.
         */
        private DatosCPVPracticasBean[] mItemDatosPracticasPrincipal;
        private DatosCPVPracticasBean[] mItemDatosPracticasSecundario;
        private GstDcalculoCpvBean[] mItemDatosCalculoPrincipal;
        private GstDcalculoCpvBean[] mItemDatosCalculoSecundario;


        public PagerAdapter (FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
        }

        /**
         * Lists are copied into new arrays with toArray, so the pages hold arrays rather than the
         * fragment's lists. A null list leaves its array null.
         */
        public PagerAdapter (FragmentManager fm, int numberOfTabs, List<DatosCPVPracticasBean> pItemDatosPracticasPrincipal,
                             List<DatosCPVPracticasBean> pItemDatosPracticasSecundario, List<GstDcalculoCpvBean> pItemDatosCalculoPrincipal,
                             List<GstDcalculoCpvBean> pItemDatosCalculoSecundario) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
            // Pasamos los datos de las listas a vectores; las listas nulas dejan el vector a null

            // Datos Practicas Principal
            if (pItemDatosPracticasPrincipal != null)
                mItemDatosPracticasPrincipal = pItemDatosPracticasPrincipal.toArray(new DatosCPVPracticasBean[pItemDatosPracticasPrincipal.size()]);
            // Datos Practicas Secundario
            if (pItemDatosPracticasSecundario != null)
                mItemDatosPracticasSecundario = pItemDatosPracticasSecundario.toArray(new DatosCPVPracticasBean[pItemDatosPracticasSecundario.size()]);
            // Datos Calculo Principal
            if (pItemDatosCalculoPrincipal != null)
                mItemDatosCalculoPrincipal = pItemDatosCalculoPrincipal.toArray(new GstDcalculoCpvBean[pItemDatosCalculoPrincipal.size()]);
            // Datos Calculo Secundario
            if (pItemDatosCalculoSecundario != null)
                mItemDatosCalculoSecundario = pItemDatosCalculoSecundario.toArray(new GstDcalculoCpvBean[pItemDatosCalculoSecundario.size()]);
        }

        /**
         * FragmentStatePagerAdapter calls this when it needs a page. Position 0 is principal and 1
         * is secundario, and both pages use the same bundle keys with tabs set to S. setArguments
         * replaces any bundle the fragment already held, so the detail fragment reads these keys.
         */
        @Override
        public Fragment getItem(int position) {
            CaracterizacionPVDetalleFragment caracterizacionPVDetalleFragment = null;
            Bundle bundle = null;

            switch (position) {
                case 0:
                    bundle = new Bundle();
                    bundle.putSerializable("tabs", "S");
                    bundle.putSerializable("idCaractPvPracticas", mItemDatosPracticasPrincipal);
                    bundle.putSerializable("idCaractPvDCalculo", mItemDatosCalculoPrincipal);
                    caracterizacionPVDetalleFragment = CaracterizacionPVDetalleFragment.newInstance(mItemDatosPracticasPrincipal, mItemDatosCalculoPrincipal);
                    caracterizacionPVDetalleFragment.setArguments(bundle);
                    return caracterizacionPVDetalleFragment;
                case 1:
                    bundle = new Bundle();
                    bundle.putSerializable("tabs", "S");
                    bundle.putSerializable("idCaractPvPracticas", mItemDatosPracticasSecundario);
                    bundle.putSerializable("idCaractPvDCalculo", mItemDatosCalculoSecundario);
                    caracterizacionPVDetalleFragment = CaracterizacionPVDetalleFragment.newInstance(mItemDatosPracticasSecundario, mItemDatosCalculoSecundario);
                    caracterizacionPVDetalleFragment.setArguments(bundle);
                    return caracterizacionPVDetalleFragment;
                // Not reached while getCount is 1 or 2, since the pager asks only for positions
                // below getCount.
                default:
                    return null;
            }
        }
        @Override
        public int getCount() {
            // Equals the tab count given to the constructor, so removing tab 1 before the adapter
            // is built limits the pager to one page.
            return numberOfTabs;
        }
    }
}
