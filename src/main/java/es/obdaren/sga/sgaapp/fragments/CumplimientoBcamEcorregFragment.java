/*
 * Hosts two tabs, BCAM compliance and eco-scheme compliance, each backed by a child list fragment
 * built by an inner PagerAdapter. The arguments supply the file (expediente), the user and whether
 * to show the title. When a user is present, the pager is only built after a remote request
 * returns both lists. Without a user it is built at once with empty lists. The lists held in
 * fields are shared with the tab listener, which uses them to warn when the selected tab has
 * nothing to show.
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
import es.obdaren.sga.sgaapp.beans.CumplimientoBceBean;
import es.obdaren.sga.sgaapp.beans.CumplimientosBceExpBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.restclients.CumplimientoBcamEcorregRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A fragment with tabs for the BCAM and eco-scheme compliance lists.
 */
public class CumplimientoBcamEcorregFragment extends Fragment {

    /**
     * Last successful server response; listaBCAM and listaECO are replaced by its two lists.
     */
    private CumplimientosBceExpBean mCumplimientosBceExpBean;
    private ExpedienteBean mItem;
    private SgaUserDetails sgaUser;
    /**
     * Start empty, so the no-user path and any tab selection before the response arrives see empty
     * lists.
     */
    private List<CumplimientoBceBean> listaBCAM = new ArrayList<>();
    private List<CumplimientoBceBean> listaECO = new ArrayList<>();

    private View mProgressView;

    /**
     * "S" keeps the section title; any other value from the "Titulo" argument removes it in
     * onCreateView.
     */
    private String incluyeTitulo = "S";

    /**
     * Stops cargaDatosCumplimientoBcams from issuing a second request while one is pending. It is
     * cleared on both success and failure.
     */
    private boolean peticionEnCurso = false;

    /**
     * Pager and tab layout of the current view, filled in when the pending response arrives.
     */
    private ViewPager vPagerActual;
    private TabLayout tabLayoutActual;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the fragment (e.g.
     * orientation changes).
     */
    public CumplimientoBcamEcorregFragment() {
    }

    /**
     * Builds a fresh fragment and stores the array under "idResumenSup" in its arguments.
     */
    public static CumplimientoBcamEcorregFragment newInstance(CumplimientoBceBean[] cumplimientos) {
        CumplimientoBcamEcorregFragment fragment = new CumplimientoBcamEcorregFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idResumenSup", cumplimientos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The file and the user are read together and only when "idExp" is present. Otherwise
        // sgaUser stays null and setupViewPager takes the no-request path.
        if (getArguments().containsKey("idExp")){
            mItem = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        if (getArguments().containsKey("Titulo")){
            this.incluyeTitulo = getArguments().getString("Titulo", "S");
        }
        // The progress view belongs to the host activity, not to this fragment's layout, so it is
        // looked up through getActivity().
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_bcams_ecorregimenes, container, false);

        // Looked up again once the view is being created, refreshing the reference taken in
        // onCreate.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // The title TextView is removed from the root layout rather than only hidden. This assumes
        // the root is a ViewGroup that directly contains it.
        if (!incluyeTitulo.equals("S")){
            TextView tv = view.findViewById(R.id.tvApartadoBCAMs);
            tv.setHeight(0);
            tv.setVisibility(View.INVISIBLE);
            ((ViewGroup) view).removeView(tv);
        }

        // Get the ViewPager and set its PagerAdapter so that it can display items
        final TabLayout mTabLayout = view.findViewById(R.id.tabLayoutBCAMs);
        // Tab order fixes the positions used everywhere else: BCAM is 0 and eco-schemes is 1,
        // matching PagerAdapter.getItem and the empty check in the tab listener.
        mTabLayout.addTab(mTabLayout.newTab().setText(getContext().getString(R.string.label_BCAMs)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getContext().getString(R.string.label_Ecorregimenes)));
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager mViewPager = view.findViewById(R.id.vpContainerBCAMs);
        setupViewPager(mViewPager,mTabLayout);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater){
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context ctx = getContext();
                Intent in = new Intent(ctx, UserInfoActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("user", sgaUser);
                ctx.startActivity(in);
                return true;
            case R.id.action_info:
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.BCAMs_Ecorregimenes), getResources().getString(R.string.ayuda_bcams_ecorregimenes));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The presence of a user decides whether data comes from the server. The pager adapter and the
     * two-way tab/page syncing are then installed in the same way on both paths.
     */
    private void setupViewPager(final ViewPager viewPager, final TabLayout mTabLayout) {
        if (sgaUser !=null){
            cargaDatosCumplimientoBcams(viewPager,mTabLayout);
        }else{
            // Without a user the adapter receives the still-empty field lists, so both tabs open
            // with no items.
            final PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), mTabLayout.getTabCount(), mItem, listaBCAM, listaECO);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            mTabLayout.addOnTabSelectedListener(getOnTabSelectedListener(viewPager));
        }
    }

    private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab whose list is empty triggers the shared empty-result handling,
                // but the pager still moves to that page.
                if ((tab.getPosition() == 0 && listaBCAM.isEmpty()) || (tab.getPosition() == 1 && listaECO.isEmpty())) {
                    SgaAppCallback.DOONEMPTY(getContext());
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
     * Requests both compliance lists for the current file and rebuilds the pager from the
     * response. It reads sgaUser and mItem, so it is only reached when a user was supplied.
     */
    private void cargaDatosCumplimientoBcams(final ViewPager vPager, final TabLayout tabLayoutBCAMs){
        vPagerActual = vPager;
        tabLayoutActual = tabLayoutBCAMs;
        if (!peticionEnCurso){
            peticionEnCurso = true;
            RetrofitUtil<CumplimientoBcamEcorregRestClient> retrofitUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CumplimientoBcamEcorregRestClient.class);
            CumplimientoBcamEcorregRestClient restClient = retrofitUtil.getClient("yyyy-MM-dd");

            // The cookie header authenticates the call. Campaign code, type code and file number
            // are sent as strings by concatenating them with "".
            Call<CumplimientosBceExpBean> call = restClient.getDatos(sgaUser.getCookieHeader(), "" + mItem.getCamCodigo(), "" + mItem.getTsoCodigo(), "" + mItem.getSolNumexp());
            call.enqueue(new SgaAppCallback<CumplimientosBceExpBean>() {
                @Override
                protected void trataRespuesta(CumplimientosBceExpBean respuesta) {
                    mCumplimientosBceExpBean = respuesta;
                    listaBCAM = mCumplimientosBceExpBean.getCumplimientosBCAM();
                    listaECO = mCumplimientosBceExpBean.getCumplimientosEcoReg();
                    // The response can arrive after the fragment has left its activity. In that
                    // case the pager is not touched, but the lists and the request flag are still
                    // updated.
                    if (getActivity() != null) {
                        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(),
                                tabLayoutActual.getTabCount(), mItem, listaBCAM, listaECO);
                        vPagerActual.setAdapter(adapter);
                        vPagerActual.setCurrentItem(tabLayoutActual.getSelectedTabPosition());
                        vPagerActual.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutActual));
                        tabLayoutActual.addOnTabSelectedListener(getOnTabSelectedListener(vPagerActual));
                        // Only the BCAM list is checked here because tab 0 is shown first. An
                        // empty eco list is reported when its tab is selected.
                        if (listaBCAM.isEmpty()){
                            this.doOnEmpty(getActivity(), false);
                        }
                    }
                    // Cleared before hiding the progress view, so a later call can send a new
                    // request.
                    peticionEnCurso = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<CumplimientosBceExpBean> call, Throwable t, int codigoError) {
                    // Errors are logged, the request flag is cleared and error handling runs only
                    // while an activity is still attached.
                    Log.e("LOADCARGAGANADERA",t.toString());
                    peticionEnCurso = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        this.doOnError(getActivity(), true, codigoError);
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // Does nothing once the fragment has no context or no progress view was found, which can
        // happen after an asynchronous callback.
        if (mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set right away and again when the alpha animation ends, so the final
            // state holds even if another animation started in between.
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
     * Makes one child fragment per tab from a snapshot of the lists taken at construction. A new
     * adapter is therefore needed whenever the lists change.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int numberOfTabs;

        private ExpedienteBean mExpediente;
        private CumplimientoBceBean[] mBCAMs;
        private CumplimientoBceBean[] mEcorregimenes;

        public PagerAdapter(FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
        }

        public PagerAdapter(FragmentManager fm, int numberOfTabs, ExpedienteBean expediente, List<CumplimientoBceBean> bcams, List<CumplimientoBceBean> ecorregimenes) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
            mExpediente = expediente;
            // Copies the lists into arrays sized to match, so the child fragments receive arrays
            // rather than the live lists.
            mBCAMs = new CumplimientoBceBean[bcams.size()];
            mEcorregimenes = new CumplimientoBceBean[ecorregimenes.size()];
            mBCAMs = bcams.toArray(mBCAMs);
            mEcorregimenes = ecorregimenes.toArray(mEcorregimenes);
        }

        @Override
        public Fragment getItem(int position) {
            // For each tab, a new Bundle containing "tabs" replaces the arguments set by
            // newInstance. The child fragments require that key to inflate their list.
            switch (position) {
                case 0:
                    Bundle args = new Bundle();
                    args.putSerializable("tabs", "S");
                    args.putParcelable("idExp", mExpediente);
                    args.putSerializable("idBCAMs", mBCAMs);

                    CumplimientoBcamFragment bcamFragment = CumplimientoBcamFragment.newInstance(mBCAMs);
                    bcamFragment.setArguments(args);
                    return bcamFragment;
                case 1:
                    Bundle argsE = new Bundle();
                    argsE.putSerializable("tabs", "S");
                    argsE.putParcelable("idExp", mExpediente);
                    argsE.putSerializable("idEcorregimenes", mEcorregimenes);

                    CumplimientoEcoRregFragment ecorregFragment = CumplimientoEcoRregFragment.newInstance(mEcorregimenes);
                    ecorregFragment.setArguments(argsE);
                    return ecorregFragment;
                default:
                    // Positions past the two known tabs produce no fragment; getCount returns the
                    // tab count, which is 2 here.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return numberOfTabs;
        }
    }
}
