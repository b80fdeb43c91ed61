/*
 * Builds the summary screen for one ExpedienteBean. A TabLayout holds surfaces and
 * livestock-holding tabs, plus an eco-scheme tab for some files, over a ViewPager whose pages are
 * the per-topic fragments. onCreate reads the file and user from the arguments; with no user it
 * fills the three lists from DummyContentResumen. Otherwise onCreateView leads to cargaResumen,
 * which fetches a ResumenBean through Retrofit and only then builds the PagerAdapter. Tabs and
 * pages are linked both ways, and the tab listener shares the three list fields so it can warn
 * when the selected tab's list is empty.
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
import es.obdaren.sga.sgaapp.beans.EcoRegimenBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;
import es.obdaren.sga.sgaapp.beans.ResumenBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentResumen;
import es.obdaren.sga.sgaapp.restclients.ResumenRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.List;

import retrofit2.Call;

/**
 * A fragment representing a single Resumen detail screen.
 */
public class ResumenFragment extends Fragment {
    /**
     * Read from "idExp" in onCreate; onCreateView and the info menu dereference it, so that
     * argument is required.
     */
    private ExpedienteBean expBean;
    /* Resumen de Superficie */
    private List<SuperficieBean> mItemSuperficies;
    /* Resumen de Explotaciones */
    private List<ExplotacionGanaderaBean> mItemExplotaciones;
    /* Resumen de Eco-Regimenes */
    private List<EcoRegimenBean> mItemEcoReg;
    private View mProgressView;
    /**
     * Null selects the sample-data path; when set, it supplies the server URL and the cookie for
     * the request and is passed on to other screens.
     */
    private SgaUserDetails sgaUser;
    private String incluyeTitulo = "S";
    /**
     * Guards cargaResumen against a second concurrent request; it is reset when the response or
     * failure arrives, so a recreated view can load the summary again.
     */
    private boolean peticionEnCurso = false;


    public ResumenFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("idExp")) {
            expBean = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            if (sgaUser == null) {
                // Sin usuario se muestran datos de ejemplo
                ResumenBean resumenDummy = DummyContentResumen.generaResumen(expBean);
                mItemSuperficies = resumenDummy.getSuperficies();
                mItemExplotaciones = resumenDummy.getExplotaciones();
                mItemEcoReg = resumenDummy.getEcoregimenes();
            }
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);

        // Inflate the layout containing a title and body text.
        final View rootView = inflater.inflate(R.layout.fragment_resumen, container, false);

        // Looked up in the host activity, not in rootView, so it may be null, and showProgress
        // then does nothing.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // Any Titulo other than "S" collapses and detaches the section header.
        if (!incluyeTitulo.equals("S")) {
            TextView tv = rootView.findViewById(R.id.tvApartadoResumen);
            tv.setHeight(0);
            tv.setVisibility(TextView.INVISIBLE);
            ((ViewGroup) rootView).removeView(tv);
        }
        final TabLayout tabLayoutResumen=rootView.findViewById(R.id.tabLayoutResumen);
        tabLayoutResumen.addTab(tabLayoutResumen.newTab().setText(R.string.resumen_superficies));
        tabLayoutResumen.addTab(tabLayoutResumen.newTab().setText(R.string.explotaciones_ganaderas));
        // Los datos de ecoregimen solo se muestran para las solicitudes de tipo 1
        // a partir de la campaña 2023
        if(expBean.getCamCodigo()>=2023 && expBean.getTsoCodigo()== 1) {
            // For example, campaign 2024 with type 1 gives three tabs, while 2022 with type 1 or
            // 2024 with type 8 give two. The tab count becomes PagerAdapter's page count, so page
            // 2 exists only when this tab does.
            tabLayoutResumen.addTab(tabLayoutResumen.newTab().setText(R.string.resumen_eco_regimen));
        }
        tabLayoutResumen.setTabGravity(TabLayout.GRAVITY_FILL);

        //initiating viewpager adapter
        final ViewPager vPager = rootView.findViewById(R.id.vpContainerResumen);
        // Every tab must be added before this call, because the adapter takes its page count from
        // getTabCount().
        setupViewPager(vPager, tabLayoutResumen);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu whose items are handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Context context;

        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                // With CLEAR_TOP, if UserInfoActivity is already in the task, the activities above
                // it are finished and the user goes back to it; the user object is passed so that
                // screen keeps the session.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                return true;
            case R.id.action_info:

                // Dependiendo del tipo de expediente se muestra un mensaje de ayuda (info) específico
                switch (expBean.getTsoCodigo()) {
                    // Type 1 shows the generic title with the single-application help text, type 8
                    // a claims title with its own text, and any other type the generic pair.
                    case 1:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.resumen), getResources().getString(R.string.ayuda_resumen_su));
                        break;
                    case 8:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.resumen_alegaciones), getResources().getString(R.string.ayuda_resumen_alegsp));
                        break;
                    default:
                        MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.resumen), getResources().getString(R.string.ayuda_resumen));
                        break;
                }
                return true;
            case R.id.action_manual:
                // Passes the user, which is null on the sample-data path.
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                // Items not listed here go to the default handling, which returns false.
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Chooses between the network path and the sample path. Either way the adapter, the page
     * listener and the tab listener are set together; on the network path this happens only after
     * the response arrives, so until then selecting a tab does not change the page.
     */
    private void setupViewPager(final ViewPager vPager, final TabLayout tabLayoutResumen) {
        if (sgaUser != null) {
            cargaResumen(vPager, tabLayoutResumen);
        } else {
            vPager.setAdapter(new PagerAdapter(getChildFragmentManager(),
                    tabLayoutResumen.getTabCount(),
                    this.expBean,
                    this.mItemSuperficies,
                    this.mItemExplotaciones,
                    this.mItemEcoReg));
            // Keeps the selected tab in step when the user swipes between pages.
            vPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutResumen));

            tabLayoutResumen.addOnTabSelectedListener(getOnTabSelectedListener(vPager));
        }
    }

    /**
     * Reads the list fields at selection time, so it sees whatever onCreate or trataRespuesta
     * stored last. Positions are 0 for surfaces, 1 for holdings and 2 for eco-schemes; && binds
     * tighter than ||, so each position checks only its own list.
     */
    private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0 && mItemSuperficies.isEmpty() ||
                        tab.getPosition() == 1 && mItemExplotaciones.isEmpty() ||
                        tab.getPosition() == 2 && mItemEcoReg.isEmpty()) {

                    // The warning does not stop navigation; the page still changes below.
                    SgaAppCallback.DOONEMPTY(getContext());
                }

                // Moves the pager to match the tab, the other half of the two-way link with the
                // page listener.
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


    private void cargaResumen(final ViewPager vPager, final TabLayout tabLayoutResumen) {
        // The flag is set before the asynchronous call, so a repeat while the request is waiting
        // is dropped.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);

            // The base URL comes from the logged-in user. Campaign and application type are sent
            // as strings; for example, campaign 2023 becomes "2023".
            RetrofitUtil<ResumenRestClient> retrofitUtil = new RetrofitUtil<ResumenRestClient>(sgaUser.getUrlDestino(), ResumenRestClient.class);
            // enqueue returns at once and calls back later, possibly after the fragment has left
            // its activity, which is why both handlers check getActivity().
            retrofitUtil.getClient().getData(sgaUser.getCookieHeader(), "" + expBean.getCamCodigo(), expBean.getSolNumexp(), "" + expBean.getTsoCodigo()).enqueue(new SgaAppCallback<ResumenBean>() {
                @Override
                protected void trataRespuesta(ResumenBean resumen) {
                    peticionEnCurso = false;
                    // Stored even when the fragment is detached; the tab listener added below
                    // reads these fields.
                    mItemSuperficies = resumen.getSuperficies();
                    mItemExplotaciones = resumen.getExplotaciones();
                    mItemEcoReg = resumen.getEcoregimenes();
                    // Binds to the views currently shown, which may have been recreated meanwhile
                    if (getActivity() != null && getView() != null) {
                        ViewPager vPager = getView().findViewById(R.id.vpContainerResumen);
                        TabLayout tabLayoutResumen = getView().findViewById(R.id.tabLayoutResumen);
                        vPager.setAdapter(new PagerAdapter(getChildFragmentManager(),
                                tabLayoutResumen.getTabCount(),
                                expBean,
                                resumen.getSuperficies(),
                                resumen.getExplotaciones(),
                                resumen.getEcoregimenes()));
                        vPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutResumen));
                        tabLayoutResumen.addOnTabSelectedListener(getOnTabSelectedListener(vPager));

                        // Only an empty surfaces list triggers the empty notice here, since
                        // surfaces is the first page shown; the other lists are checked when their
                        // tab is selected.
                        if (resumen.getSuperficies().isEmpty()) {
                            doOnEmpty(getActivity(), false);
                        }
                    }
                    // Runs whether or not the fragment is attached; showProgress itself returns
                    // early without a context.
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<ResumenBean> call, Throwable t, final int codigoError) {
                    Log.e("CARGARESUMEN", t.toString());
                    // Clearing the flag lets a later cargaResumen try again.
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, codigoError);
                    }
                }
            });
        }
    }

    private void showProgress(final boolean show) {

        // Skips all work when the activity has no progress view or the fragment has no context,
        // for example when a response arrives after detach.
        if (mProgressView == null || getContext() == null) {
            return;
        }

        {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once and again when the fade ends, so the final state holds
            // even if the alpha animation is cut short.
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
     * Creates one page fragment per position on demand; as a FragmentStatePagerAdapter it may
     * destroy pages that are off screen and recreate them later through getItem.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        int numberOfTabs;

        private ExpedienteBean mExpediente;
        private SuperficieBean[] mSuperficies;
        private ExplotacionGanaderaBean[] mExplotaciones;
        private EcoRegimenBean[] mEcoRegimen;

        public PagerAdapter(FragmentManager fm, int nTabs) {
            super(fm);
            this.numberOfTabs = nTabs;
        }

        /**
         * Copies the lists into arrays for the page arguments. Every list must be non-null or
         * toArray throws a NullPointerException, while an empty list gives an empty array.
         */
        public PagerAdapter(FragmentManager fm, int nTabs, ExpedienteBean expediente, List<SuperficieBean> superficies, List<ExplotacionGanaderaBean> explotaciones, List<EcoRegimenBean> ecoRegimen) {
            super(fm);
            this.numberOfTabs = nTabs;
            this.mExpediente = expediente;
            this.mSuperficies = superficies.toArray(new SuperficieBean[superficies.size()]);
            this.mExplotaciones = explotaciones.toArray(new ExplotacionGanaderaBean[explotaciones.size()]);
            this.mEcoRegimen = ecoRegimen.toArray(new EcoRegimenBean[ecoRegimen.size()]);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle arguments = new Bundle();
            // Each page gets a new bundle with the "tabs" marker, which makes the page fragment
            // read its data and use its tab layout; setArguments replaces the bundle newInstance
            // built.
            switch (position) {

                case 0:
                    arguments.putSerializable("tabs", "S");
                    // Only the surfaces page also receives the file itself.
                    arguments.putParcelable("idExp", mExpediente);
                    arguments.putSerializable("idResumenSup", mSuperficies);
                    fragment = ResumenSuperficieFragment.newInstance(mSuperficies);
                    fragment.setArguments(arguments);
                    break;
                case 1:
                    arguments.putSerializable("tabs", "S");
                    arguments.putSerializable("idResumenExplot", mExplotaciones);
                    fragment = ResumenExplotacionFragment.newInstance(mExplotaciones);
                    fragment.setArguments(arguments);
                    break;
                case 2:
                    arguments.putSerializable("tabs", "S");
                    arguments.putSerializable("idResumenEcoReg", mEcoRegimen);
                    fragment = ResumenEcoRegimenFragment.newInstance(mEcoRegimen);
                    fragment.setArguments(arguments);
                    break;
            }
            // Positions outside 0–2 return null; getCount keeps positions below numberOfTabs,
            // which is at most three here.
            return fragment;
        }

        @Override
        public int getCount() {
            return numberOfTabs;
        }
    }

}
