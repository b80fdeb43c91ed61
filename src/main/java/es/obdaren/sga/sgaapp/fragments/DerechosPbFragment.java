/*
 * Loads and shows an expediente's PB rights in three tabs: declared, used and summary, each filled
 * by its own REST call built from the user's target URL and cookie header. onCreate reads the
 * expediente and user from the arguments, and onCreateView builds the tabs and, when a user is
 * present, starts all three loads. Each first-page response stores its bean and rebuilds the
 * PagerAdapter from all three current beans, so each tab shows whatever has arrived so far.
 * Responses for a non-zero start position are appended to the adapter's beans instead. One
 * in-flight flag per kind drops repeat requests, and all three loads drive one shared progress
 * view.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DerechosPBDeclaradosBean;
import es.obdaren.sga.sgaapp.beans.DerechosPBResumenBean;
import es.obdaren.sga.sgaapp.beans.DerechosPBUtilizadosBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.restclients.DerechosPbDeclaradosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.DerechosPbResumenTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.DerechosPbUtilizadosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import retrofit2.Call;

public class DerechosPbFragment extends Fragment {

    /**
     * Supplies the campaign code, tso code and numexp sent with every request, and the campaign
     * year that picks the help text.
     */
    private ExpedienteBean expBean;
    /**
     * Supplies the target URL and cookie header for every request; when it is null, setupViewPager
     * starts no loads.
     */
    private SgaUserDetails sgaUser;

    /**
     * Row holding the two checkboxes. It is visible only while tab 0 is selected, or after the
     * used or summary load returns empty with messages enabled.
     */
    private LinearLayout lyDerechosPbSolicitas;
    private CheckBox cbDrchSolicitaTodos;
    private CheckBox cbDrchSolicitaMarcados;

    /**
     * Replaced on every first-page response. Later-page appends go through whichever instance is
     * current at that moment.
     */
    private PagerAdapter paTabsDerechosPb;
    private DerechosPBDeclaradosBean derechosPBDeclaradosBean;
    /**
     * Last page received for declared rights. After a first-page load it is the same object as
     * derechosPBDeclaradosBean.
     */
    private DerechosPBDeclaradosBean derechosPBDeclaradosBeanIncremental;
    private DerechosPBUtilizadosBean derechosPBUtilizadosBean;
    private DerechosPBUtilizadosBean derechosPBUtilizadosBeanIncremental;
    private DerechosPBResumenBean derechosPBResumenBean;

    private TabLayout tabLayoutDerechosPb;
    private ViewPager vpContainerDerechosPv;
    /**
     * Defaults to "S"; any other value removes the section title in onCreateView.
     */
    private String incluyeTitulo = "S";

    private View mProgressView;

    /**
     * Each flag is set before its request is enqueued and cleared in both callbacks. While a flag
     * is set, a new call of that kind returns without doing anything, so it is dropped rather than
     * queued. Separate flags let the three kinds run at the same time.
     */
    private boolean peticionEnCursoDec = false;
    private boolean peticionEnCursoUti = false;
    private boolean peticionEnCursoRes = false;

    public DerechosPbFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user is read only inside this check, so without "idExp" both fields stay null and no
        // load starts.
        if (getArguments().containsKey("idExp")) {
            expBean = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        if (getArguments().containsKey("incluyeTitulo")) {
            // The "S" fallback also applies when the key is present but maps to null.
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_derechospb, container, false);

        // The title stays only when the value is exactly "S"; for example "N" removes it. The cast
        // requires the inflated root to be a ViewGroup.
        if (!incluyeTitulo.equals("S")) {
            TextView tvApartado = rootView.findViewById(R.id.tvApartadoDerechosPb);
            tvApartado.setHeight(0);
            tvApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvApartado);
        }

        lyDerechosPbSolicitas = rootView.findViewById(R.id.lyDerechosPbSolicitas);
        cbDrchSolicitaTodos = rootView.findViewById(R.id.cbDrchSolicitaTodos);
        cbDrchSolicitaMarcados = rootView.findViewById(R.id.cbDrchSolicitaMarcados);

        // Looked up in the host activity, not in this layout. If the activity has no such view
        // this is null and showProgress does nothing.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        tabLayoutDerechosPb = rootView.findViewById(R.id.tabLayoutDerechosPb);
        // The order of these tabs fixes positions 0, 1 and 2, which the tab listener and getItem
        // rely on. The tab count, 3, is what each adapter receives.
        tabLayoutDerechosPb.addTab(tabLayoutDerechosPb.newTab().setText(R.string.drch_dec_ini_cam));
        tabLayoutDerechosPb.addTab(tabLayoutDerechosPb.newTab().setText(R.string.drch_utilizados));
        tabLayoutDerechosPb.addTab(tabLayoutDerechosPb.newTab().setText(R.string.drech_resumen));
        tabLayoutDerechosPb.setTabGravity(TabLayout.GRAVITY_FILL);

        vpContainerDerechosPv = rootView.findViewById(R.id.vpContainerDerechosPv);

        // Runs after the tab layout and pager are looked up, because the response callbacks use
        // both.
        setupViewPager();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Returns to UserInfoActivity with CLEAR_TOP so the activities above an existing
            // instance are finished, and passes the user back under "user".
            case R.id.action_home_expedientes:
                Context context;
                context = getContext();
                Intent origen = new Intent(context, UserInfoActivity.class);
                origen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                origen.putExtra("user", sgaUser);
                context.startActivity(origen);
                return true;
            case R.id.action_info:
                // Campaigns 2023 and later get a different title and help text. For example,
                // campaign 2022 falls to the derechospb branch.
                if (expBean.getCamCodigo() >= 2023) {
                    MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.derechos), getResources().getString(R.string.ayuda_derechospb_2023));
                } else {
                    MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.derechospb), getResources().getString(R.string.ayuda_derechospb));
                }
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only the declared load asks for messages. The used and summary loads start silently, so an
     * empty result there shows no notice until its tab is selected and reloaded with messages
     * enabled.
     */
    private void setupViewPager() {
        if (sgaUser != null) {
            this.cargaDerechosPbDeclarados(true, 0);
            this.cargaDerechosPbUtilizados(false, 0);
            this.cargaDerechosPbResumen(false, 0);
        }
    }

    /**
     * Keeps the checkbox row, the lazy reload and the pager page in step with the chosen tab.
     */
    private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPages) {
        TabLayout.OnTabSelectedListener listenerDerechosPb = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    lyDerechosPbSolicitas.setVisibility(View.VISIBLE);
                } else {
                    lyDerechosPbSolicitas.setVisibility(View.GONE);
                }

                // Selecting a tab whose bean is null (no response yet) or whose list is empty
                // requests that kind again from position 0 with messages enabled. If the first
                // request is still running, its flag drops the repeat. A non-null bean must have a
                // non-null list here.
                if (tab.getPosition() == 0 && (derechosPBDeclaradosBean == null || derechosPBDeclaradosBean.getDerechos().isEmpty() || derechosPBDeclaradosBean.getDerechos().size() == 0)) {
                    cargaDerechosPbDeclarados(true, 0);
                }
                if (tab.getPosition() == 1 && (derechosPBUtilizadosBean == null || derechosPBUtilizadosBean.getDerechos().isEmpty() || derechosPBUtilizadosBean.getDerechos().size() == 0)) {
                    cargaDerechosPbUtilizados(true, 0);
                }
                if (tab.getPosition() == 2 && (derechosPBResumenBean == null || derechosPBResumenBean.getResumen().isEmpty() || derechosPBResumenBean.getResumen().size() == 0)) {
                    cargaDerechosPbResumen(true, 0);
                }

                // The pager moves at once. A reload started above arrives later and replaces the
                // adapter.
                viewPages.setCurrentItem(tab.getPosition());
                String filtroSeleccionado = (String) tab.getText();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only leaving tab 0 hides the row here; onTabSelected hides it for the other
                // positions as well.
                if (tab.getPosition() == 0) {
                    lyDerechosPbSolicitas.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        return listenerDerechosPb;
    }

    /**
     * Builds each tab's fragment from the beans it holds. A bean stays null until that kind's
     * response has arrived when an adapter is built.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Always the tab count passed in, 3 here. getItem returns null for positions above 2.
         */
        int numberOfTabs;
        private DerechosPBDeclaradosBean mDerechosPBDeclaradosBean;
        private DerechosPBUtilizadosBean mDerechosPBUtilizadosBean;
        private DerechosPBResumenBean mDerechosPBResumenBean;

        public PagerAdapter(FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
        }

        /**
         * Null arguments leave the matching field null, which is also the result of skipping the
         * check.
         */
        public PagerAdapter(FragmentManager fm, int numberOfTabs, DerechosPBDeclaradosBean derechosPBDeclaradosBean, DerechosPBUtilizadosBean derechosPBUtilizadosBean, DerechosPBResumenBean resumenBean) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
            if (derechosPBDeclaradosBean != null) {
                this.mDerechosPBDeclaradosBean = derechosPBDeclaradosBean;
            }
            if (derechosPBUtilizadosBean != null) {
                this.mDerechosPBUtilizadosBean = derechosPBUtilizadosBean;
            }
            if (resumenBean != null) {
                this.mDerechosPBResumenBean = resumenBean;
            }
        }

        /**
         * Merges a later page into the declared bean. The total and final position come from the
         * new page, the count is summed, and the list is extended; for example 20 held plus 20 new
         * gives numeroRegistros 40. The held bean is the object the fragment field points to, so
         * that field sees the merge too. The adapter must have been built with a non-null declared
         * bean.
         */
        public void addDerechosDec(DerechosPBDeclaradosBean mDerechosPBDeclaradosBean) {
            this.mDerechosPBDeclaradosBean.setTotalRegistros(mDerechosPBDeclaradosBean.getTotalRegistros());
            this.mDerechosPBDeclaradosBean.setNumeroRegistros(this.mDerechosPBDeclaradosBean.getNumeroRegistros() + mDerechosPBDeclaradosBean.getNumeroRegistros());
            this.mDerechosPBDeclaradosBean.setPosicionFinal(mDerechosPBDeclaradosBean.getPosicionFinal());
            this.mDerechosPBDeclaradosBean.getDerechos().addAll(mDerechosPBDeclaradosBean.getDerechos());
            // With POSITION_NONE from getItemPosition, this recreates the page fragments so they
            // receive the extended list.
            notifyDataSetChanged();
        }

        /**
         * Same merge as addDerechosDec, applied to used rights.
         */
        public void addDerechosUti(DerechosPBUtilizadosBean mDerechosPBUtilizadosBean) {
            this.mDerechosPBUtilizadosBean.setTotalRegistros(mDerechosPBUtilizadosBean.getTotalRegistros());
            this.mDerechosPBUtilizadosBean.setNumeroRegistros(this.mDerechosPBUtilizadosBean.getNumeroRegistros() + mDerechosPBUtilizadosBean.getNumeroRegistros());
            this.mDerechosPBUtilizadosBean.setPosicionFinal(mDerechosPBUtilizadosBean.getPosicionFinal());
            this.mDerechosPBUtilizadosBean.getDerechos().addAll(mDerechosPBUtilizadosBean.getDerechos());
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Each case passes the bean to newInstance and then calls setArguments with its own
            // bundle. That bundle, holding "tabs" set to "S" and the bean under its key, replaces
            // whatever arguments newInstance stored.
            Fragment fragmentPestanas;
            switch (position) {
                case 0:
                    Bundle deBundle = new Bundle();
                    deBundle.putSerializable("tabs", "S");
                    deBundle.putParcelable("idDpbDeclarados", this.mDerechosPBDeclaradosBean);
                    fragmentPestanas = DerechosPbDeclaradosFragment.newInstance(mDerechosPBDeclaradosBean);
                    fragmentPestanas.setArguments(deBundle);
                    return fragmentPestanas;
                case 1:
                    Bundle utBundle = new Bundle();
                    utBundle.putSerializable("tabs", "S");
                    utBundle.putParcelable("idDpbUtilizados", this.mDerechosPBUtilizadosBean);
                    fragmentPestanas = DerechosPbUtilizadosFragment.newInstance(mDerechosPBUtilizadosBean);
                    fragmentPestanas.setArguments(utBundle);
                    return fragmentPestanas;
                case 2:
                    Bundle reBundle = new Bundle();
                    reBundle.putSerializable("tabs", "S");
                    reBundle.putParcelable("idDpbResumen", this.mDerechosPBResumenBean);
                    fragmentPestanas = DerechosPbResumenFragment.newInstance(mDerechosPBResumenBean);
                    fragmentPestanas.setArguments(reBundle);
                    return fragmentPestanas;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return numberOfTabs;
        }

        /**
         * Reporting every page as gone makes ViewPager drop and rebuild all pages on
         * notifyDataSetChanged, so appended data is shown.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    // Derechos PB Declarados
    public void cargaDerechosPbDeclarados(boolean bMostrarMensajes, final int posInicial) {

        // Loads one page of declared rights starting at posInicial. Position 0 replaces all
        // declared data and rebuilds the adapter, while any other position appends to the current
        // adapter. bMostrarMensajes controls only the empty-result notice.
        if (!peticionEnCursoDec) {
            peticionEnCursoDec = true;
            showProgress(true);

            // A new client is built per call from the user's URL. This one receives the
            // "yyyy-MM-dd" argument, unlike the other two loads.
            DerechosPbDeclaradosTodosRestClient trDerDec = new RetrofitUtil<>(sgaUser.getUrlDestino(), DerechosPbDeclaradosTodosRestClient.class).getClient("yyyy-MM-dd");
            // The numeric codes become strings by concatenation with "", and posInicial is sent as
            // a decimal string; for example 0 becomes "0".
            Call<DerechosPBDeclaradosBean> call = trDerDec.getData(sgaUser.getCookieHeader(), "" + expBean.getCamCodigo(), "" + expBean.getTsoCodigo(), expBean.getSolNumexp(), Integer.toString(posInicial));

            call.enqueue(new SgaAppCallback<DerechosPBDeclaradosBean>() {
                @Override
                protected void trataRespuesta(DerechosPBDeclaradosBean respuesta) {
                    // Stored even when the fragment is detached, before the attachment check.
                    derechosPBDeclaradosBeanIncremental = respuesta;

                    // With no activity the view work is skipped, but the flag is still cleared
                    // below so later calls can run.
                    if (getActivity() != null) {
                        if (posInicial == 0) {
                            derechosPBDeclaradosBean = derechosPBDeclaradosBeanIncremental;
                            // The new adapter takes the other two beans as they stand now; those
                            // still null are filled when their own response rebuilds the adapter.
                            paTabsDerechosPb = new PagerAdapter(getChildFragmentManager(), tabLayoutDerechosPb.getTabCount(), derechosPBDeclaradosBean, derechosPBUtilizadosBean, derechosPBResumenBean);
                            vpContainerDerechosPv.setAdapter(paTabsDerechosPb);
                            vpContainerDerechosPv.setCurrentItem(tabLayoutDerechosPb.getSelectedTabPosition());

                            vpContainerDerechosPv.clearOnPageChangeListeners();
                            tabLayoutDerechosPb.clearOnTabSelectedListeners();
                            vpContainerDerechosPv.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutDerechosPb));
                            tabLayoutDerechosPb.addOnTabSelectedListener(getOnTabSelectedListener(vpContainerDerechosPv));
                        } else {
                            // Requires an adapter already built by an earlier first-page response.
                            paTabsDerechosPb.addDerechosDec(derechosPBDeclaradosBeanIncremental);
                        }
                        if (derechosPBDeclaradosBean != null) {
                            // The getters can return null, which is read as unchecked. Using the
                            // accumulated bean keeps the first page's values after appends.
                            cbDrchSolicitaTodos.setChecked((derechosPBDeclaradosBean.getSolicita54() != null) ? derechosPBDeclaradosBean.getSolicita54() : false);
                            cbDrchSolicitaMarcados.setChecked((derechosPBDeclaradosBean.getSolicita55() != null) ? derechosPBDeclaradosBean.getSolicita55() : false);
                        }
                        // Tests only this page, so an empty later page also shows the notice when
                        // messages are enabled.
                        if ((respuesta.getDerechos().isEmpty() || respuesta.getDerechos().size() == 0) && bMostrarMensajes) {
                            doOnEmpty(getActivity(), false);
                        }
                    }
                    // Cleared whether or not the fragment is attached, so the next request of this
                    // kind is accepted.
                    peticionEnCursoDec = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<DerechosPBDeclaradosBean> call, Throwable t, int errorCode) {
                    // On failure the flag is cleared first so a retry is possible. The error is
                    // shown whenever the fragment is attached, regardless of bMostrarMensajes.
                    Log.e("LOADDPBDEC", t.toString());
                    peticionEnCursoDec = false;
                    showProgress(false);

                    if (getActivity() != null) {
                        doOnError(getActivity(), true, errorCode);
                    }
                }
            });
        }
    }

    // Derechos PB Utilizados
    public void cargaDerechosPbUtilizados(boolean bMostrarMensajes, final int posInicial) {

        // Follows the same paging pattern as the declared load, with a default client and no
        // checkbox handling on success.
        if (!peticionEnCursoUti) {
            peticionEnCursoUti = true;
            showProgress(true);

            DerechosPbUtilizadosTodosRestClient trDerUti = new RetrofitUtil<>(sgaUser.getUrlDestino(), DerechosPbUtilizadosTodosRestClient.class).getClient();
            Call<DerechosPBUtilizadosBean> call = trDerUti.getData(sgaUser.getCookieHeader(), "" + expBean.getCamCodigo(), "" + expBean.getTsoCodigo(), expBean.getSolNumexp(), Integer.toString(posInicial));

            call.enqueue(new SgaAppCallback<DerechosPBUtilizadosBean>() {
                @Override
                protected void trataRespuesta(DerechosPBUtilizadosBean respuesta) {
                    derechosPBUtilizadosBeanIncremental = respuesta;

                    if (getActivity() != null) {
                        if (posInicial == 0) {
                            derechosPBUtilizadosBean = derechosPBUtilizadosBeanIncremental;
                            paTabsDerechosPb = new PagerAdapter(getChildFragmentManager(), tabLayoutDerechosPb.getTabCount(), derechosPBDeclaradosBean, derechosPBUtilizadosBean, derechosPBResumenBean);
                            vpContainerDerechosPv.setAdapter(paTabsDerechosPb);
                            vpContainerDerechosPv.setCurrentItem(tabLayoutDerechosPb.getSelectedTabPosition());

                            vpContainerDerechosPv.clearOnPageChangeListeners();
                            tabLayoutDerechosPb.clearOnTabSelectedListeners();
                            vpContainerDerechosPv.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutDerechosPb));
                            tabLayoutDerechosPb.addOnTabSelectedListener(getOnTabSelectedListener(vpContainerDerechosPv));
                        } else {
                            paTabsDerechosPb.addDerechosUti(derechosPBUtilizadosBeanIncremental);
                        }
                        if ((respuesta.getDerechos().isEmpty() || respuesta.getDerechos().size() == 0) && bMostrarMensajes) {
                            doOnEmpty(getActivity(), false);
                            // Shows the checkbox row even when tab 1 or 2 is selected.
                            lyDerechosPbSolicitas.setVisibility(View.VISIBLE);
                        }
                    }
                    peticionEnCursoUti = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<DerechosPBUtilizadosBean> call, Throwable t, int errorCode) {
                    Log.e("LOADDPBUTI", t.toString());
                    peticionEnCursoUti = false;
                    showProgress(false);

                    if (getActivity() != null) {
                        doOnError(getActivity(), true, errorCode);
                    }
                }
            });
        }
    }

    // Derechos PB Resumen
    public void cargaDerechosPbResumen(boolean bMostrarMensajes, final int posInicial) {
        // The summary has no paging: posInicial is not sent, and every response replaces the bean
        // and rebuilds the adapter.
        if (!peticionEnCursoRes) {
            peticionEnCursoRes = true;
            showProgress(true);

            DerechosPbResumenTodosRestClient trDerRes = new RetrofitUtil<>(sgaUser.getUrlDestino(), DerechosPbResumenTodosRestClient.class).getClient();
            Call<DerechosPBResumenBean> call = trDerRes.getData(sgaUser.getCookieHeader(), "" + expBean.getCamCodigo(), "" + expBean.getTsoCodigo(), expBean.getSolNumexp());

            call.enqueue(new SgaAppCallback<DerechosPBResumenBean>() {
                @Override
                protected void trataRespuesta(DerechosPBResumenBean respuesta) {
                    derechosPBResumenBean = respuesta;
                    if (getActivity() != null) {
                        // The header and footer rows are added to the list only when the fragment
                        // is attached, before the list is handed to the adapter.
                        derechosPBResumenBean.insertHeader(getContext());
                        derechosPBResumenBean.insertFooter(getContext());
                        paTabsDerechosPb = new PagerAdapter(getChildFragmentManager(), tabLayoutDerechosPb.getTabCount(), derechosPBDeclaradosBean, derechosPBUtilizadosBean, derechosPBResumenBean);
                        vpContainerDerechosPv.setAdapter(paTabsDerechosPb);
                        vpContainerDerechosPv.setCurrentItem(tabLayoutDerechosPb.getSelectedTabPosition());

                        vpContainerDerechosPv.clearOnPageChangeListeners();
                        tabLayoutDerechosPb.clearOnTabSelectedListeners();
                        vpContainerDerechosPv.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutDerechosPb));
                        tabLayoutDerechosPb.addOnTabSelectedListener(getOnTabSelectedListener(vpContainerDerechosPv));

                        if ((respuesta.getResumen().isEmpty() || respuesta.getResumen().size() == 0) && bMostrarMensajes) {
                            doOnEmpty(getActivity(), false);
                            lyDerechosPbSolicitas.setVisibility(View.VISIBLE);
                        }
                    }
                    peticionEnCursoRes = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<DerechosPBResumenBean> call, Throwable t, int errorCode) {
                    Log.e("LOADDPBRES", t.toString());
                    peticionEnCursoRes = false;
                    showProgress(false);

                    if (getActivity() != null) {
                        doOnError(getActivity(), true, errorCode);
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the progress UI.
     */
    private void showProgress(final boolean show) {
        // Skipped when there is no progress view or the fragment is detached, since getResources
        // needs a context. The three loads share this one view.
        if (!show && (peticionEnCursoDec || peticionEnCursoUti || peticionEnCursoRes)) {
            return;
        }
        if (mProgressView != null && getContext() != null) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility is set at once, then alpha fades over config_shortAnimTime, and the end
            // listener sets the same visibility again once the fade finishes.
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
}
