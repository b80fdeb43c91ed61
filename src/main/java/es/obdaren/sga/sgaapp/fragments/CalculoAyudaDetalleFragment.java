/*
 * Shows one aid-calculation result: a header of summary fields taken from the passed
 * CalculoAyudaBean, and a tabbed ViewPager whose pages depend on the aid line code returned by
 * getLnaCodigo. onCreate reads the expediente, the calculation and the user from the arguments.
 * onCreateView fills the header, adds two or three tabs and calls setupViewPager, which starts the
 * REST loads for that line family. Each loader stores its list in a shared mItem* field and, on
 * success, rebuilds the inner PagerAdapter from every list loaded so far, so pages fill in as
 * responses arrive. One in-flight flag per data kind (recintos/crotales, grupos de pago,
 * retenciones) blocks a second request of the same kind, and the tab listener reloads a tab's data
 * while its list is still null or empty.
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
import android.widget.ImageView;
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
import es.obdaren.sga.sgaapp.beans.CalculoAyudaBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.calayu.CalculoAyudaDatRetBean;
import es.obdaren.sga.sgaapp.beans.calayu.RetenidoVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acp.CalculoAyudaAdAcpSupDatPagBean;
import es.obdaren.sga.sgaapp.beans.calayu.acp.CalculoAyudaAdAcpSupDatRecBean;
import es.obdaren.sga.sgaapp.beans.calayu.acp.GrpagoSUVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acp.RecintoSUVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CalculoAyudaAdAcpGanDatCroBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CalculoAyudaAdAcpGanDatPagBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CrotalesGaVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.GrpagoGaVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.CalculoAyudaAdDaPbDatPagBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.CalculoAyudaAdDaPbDatRecBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.GrpagoPBVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.RecintoPBVEntityBean;
import es.obdaren.sga.sgaapp.fragments.calayu.CalculoAyudaDatRetFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.acp.CalculoAyudaAdDaAcpDatPagFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.acp.CalculoAyudaAdDaAcpDatRecFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.acpgan.CalculoAyudaAdDaAcpGanDatCroFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.acpgan.CalculoAyudaAdDaAcpGanDatPagFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.pb.CalculoAyudaAdDaPbDatPagFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.pb.CalculoAyudaAdDaPbDatRecFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.pv.CalculoAyudaAdDaPvDatPagFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.pv.CalculoAyudaAdDaPvDatRecFragment;
import es.obdaren.sga.sgaapp.fragments.calayu.rpa.CalculoAyudaAdDaRpaDatPagFragment;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.calayu.CalculoAyudaDatRetRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acp.CalculoAyudaAdDaAcpDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acp.CalculoAyudaAdDaAcpDatRecRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpLctNoProdDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpLctProyCopDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpOvCaComerDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpOviCapComerDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpVacCeboDatCroRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpVacLecDatCroRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpVacLecDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpVacNodDatCroRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.acpgan.CalculoAyudaAdAcpVacNodDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.pb.CalculoAyudaAdDaPbDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.pb.CalculoAyudaAdDaPbDatRecRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.pv.CalculoAyudaAdDaPvDatPagRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.pv.CalculoAyudaAdDaPvDatRecRestClient;
import es.obdaren.sga.sgaapp.restclients.calayu.rpa.CalculoAyudaAdDaRpaDatPagRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.SgaAppConstantes;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Pantalla que muestra el cálculo de ayuda con diferente información según la línea de ayuda.
 */
public class CalculoAyudaDetalleFragment extends Fragment {

    ////////////// CLASE INTEGRADORA //////////////
    public class PagerAdapter extends FragmentStatePagerAdapter {

        // Recintos
        private RecintoPBVEntityBean[] mRecintos; // Principal/Vegetal
        /**
         * The constructor fills at most one of the three recinto/crotal arrays, picked by the line
         * code, and the others stay null unless a setter assigns them. getItem then reads only the
         * array that matches the current line, so the unused ones are never touched.
         */
        private RecintoSUVEntityBean[] mRecintosAcp; // Acoplada
        private CrotalesGaVEntityBean[] mCrotales; // Ganaderas (No tienen recintos)

        // Grupos de pago
        private GrpagoPBVEntityBean[] mGruposPago; // Principal/Vegetal
        /**
         * Grupos de pago follow the same rule as the arrays above: one of the three is filled
         * according to the line family, and the rest stay null.
         */
        private GrpagoSUVEntityBean[] mGruposPagoAcp; // Acoplada
        private GrpagoGaVEntityBean[] mGruposPagoAcpGan; // Ganaderas

        // Retenciones
        private RetenidoVEntityBean[] mRetenciones;

        /**
         * Page count reported to the ViewPager. The loaders pass the TabLayout's tab count: 3 for
         * lines with recintos or crotales, 2 for the others. getItem is therefore only asked for
         * positions below this value.
         */
        int numberOfTabs;

        /**
         * Builds an adapter with no data arrays, so every page built before a setter is called
         * receives null arrays in its arguments.
         */
        public PagerAdapter(FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
        }

        /**
         * Turns the raw lists into the typed arrays that getItem hands to the pages. The lists are
         * untyped, so the branch on idCalcAyuLnaCodigo decides the element type. toArray throws
         * ArrayStoreException if a list holds another bean type. A null list, for example grupos
         * de pago whose response has not arrived yet, leaves the matching array null.
         */
        public PagerAdapter(FragmentManager fm, int numberOfTabs, List recintosOCrotales, List gruposPago,
                            List <RetenidoVEntityBean> listadoRetenciones, int idCalcAyuLnaCodigo) {
            super(fm);
            this.numberOfTabs = numberOfTabs;

            if(recintosOCrotales != null) {
                // Codes 1, 2 and 9 share the PBV bean types. The acoplada and ganadera families
                // are tested next through the constant lists, and a code in none of them leaves
                // every recinto/crotal array null.
                if (idCalcAyuLnaCodigo == 1 ||
                        idCalcAyuLnaCodigo == 2 ||
                        idCalcAyuLnaCodigo == 9) { // Principal/Pesca
                    this.mRecintos = (RecintoPBVEntityBean[]) recintosOCrotales.toArray(new RecintoPBVEntityBean[recintosOCrotales.size()]);
                } else if (esAyudaAcoplada(idCalcAyuLnaCodigo)) { // Acoplada
                    this.mRecintosAcp = (RecintoSUVEntityBean[]) recintosOCrotales.toArray(new RecintoSUVEntityBean[recintosOCrotales.size()]);
                } else if (esAyudaAcopladaGanadera(idCalcAyuLnaCodigo)) { // Ganaderas
                    this.mCrotales = (CrotalesGaVEntityBean[]) recintosOCrotales.toArray(new CrotalesGaVEntityBean[recintosOCrotales.size()]);
                }
            }

            // Same family choice as for recintos, applied to grupos de pago. For ganadera lines
            // without crotales, the first tab shows this array instead of crotales.
            if (gruposPago != null) {
                if (idCalcAyuLnaCodigo == 1 ||
                        idCalcAyuLnaCodigo == 2 ||
                        idCalcAyuLnaCodigo == 9) { // Principal/Pesca
                    this.mGruposPago = (GrpagoPBVEntityBean[]) gruposPago.toArray(new GrpagoPBVEntityBean[gruposPago.size()]);
                } else if (esAyudaAcoplada(idCalcAyuLnaCodigo)) {
                    this.mGruposPagoAcp = (GrpagoSUVEntityBean[]) gruposPago.toArray(new GrpagoSUVEntityBean[gruposPago.size()]); // Acoplada
                } else if (esAyudaAcopladaGanadera(idCalcAyuLnaCodigo)) {
                    this.mGruposPagoAcpGan = (GrpagoGaVEntityBean[]) gruposPago.toArray(new GrpagoGaVEntityBean[gruposPago.size()]); // Ganaderas
                }
            }

            // Retenciones use one bean type for every line, so this conversion needs no branch on
            // the line code.
            if (listadoRetenciones != null) {
                this.mRetenciones = listadoRetenciones.toArray(new RetenidoVEntityBean[listadoRetenciones.size()]);
            }
        }

        // Recintos
        public void setmRecintos(RecintoPBVEntityBean[] mRecintos) {
            // getItem reads these fields only when it builds a page, so an array replaced through
            // a setter reaches only pages built after the call, not pages that already exist.
            this.mRecintos = mRecintos;
        }

        public void setmRecintosAcp(RecintoSUVEntityBean[] mRecintosAcp) {
            this.mRecintosAcp = mRecintosAcp;
        }

        public void setmCrotales(CrotalesGaVEntityBean[] mCrotales) {
            this.mCrotales = mCrotales;
        }

        // Grupos de pago
        public void setmGruposPago(GrpagoPBVEntityBean[] mGruposPago) {
            this.mGruposPago = mGruposPago;
        }

        public void setmGruposPagoAcp(GrpagoSUVEntityBean[] mGruposPagoAcp) {
            this.mGruposPagoAcp = mGruposPagoAcp;
        }

        public void setmGruposPagoAcpGan(GrpagoGaVEntityBean[] mGruposPagoAcpGan) {
            this.mGruposPagoAcpGan = mGruposPagoAcpGan;
        }

        // Retenciones
        public void setmRetenciones(RetenidoVEntityBean[] mRetenciones) {
            this.mRetenciones = mRetenciones;
        }

        /**
         * Builds the page for one tab position. With recintos or crotales the order is 0
         * recintos/crotales, 1 grupos de pago, 2 retenciones. For codes 304, 305 and 308–311
         * position 0 already shows grupos de pago and position 1 shows retenciones, matching the
         * two tabs onCreateView adds. Each page gets a bundle flagged tabs=S plus its data array.
         * setArguments replaces any arguments newInstance set, so the keys written here are what
         * the page receives.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    // Every child page built by this adapter gets the "tabs" flag set to "S",
                    // whatever its type.
                    Bundle bundleRecintosOCrotales = new Bundle();
                    bundleRecintosOCrotales.putSerializable("tabs", "S");
                    // Fallback when the line code matches no case below: a plain empty Fragment is
                    // returned, with the bundle still attached.
                    Fragment fR = new Fragment();
                    switch (calAyuBean.getLineaAyuda().getLnaCodigo()) {
                        // Codes 1 and 9 share the PB recinto page and, together with code 2, are
                        // the only pages that also receive the expediente, both in the bundle and
                        // through newInstance.
                        case 1:
                        case 9:
                            // Recintos go under the same key for every family; only the array's
                            // runtime type differs: PBV beans here, SUV beans for acoplada lines,
                            // crotal beans for ganadera lines.
                            bundleRecintosOCrotales.putSerializable("idCalcAyuRecintos", mRecintos);
                            bundleRecintosOCrotales.putParcelable("idExp", expBean);
                            fR = CalculoAyudaAdDaPbDatRecFragment.newInstance(mRecintos, expBean);
                            break;
                        case 2:
                            bundleRecintosOCrotales.putSerializable("idCalcAyuRecintos", mRecintos);
                            bundleRecintosOCrotales.putParcelable("idExp", expBean);
                            fR = CalculoAyudaAdDaPvDatRecFragment.newInstance(mRecintos, expBean);
                            break;
                        // All acoplada codes 201–208 share one recinto page, fed from
                        // mRecintosAcp, without the expediente.
                        case 201:
                        case 202:
                        case 203:
                        case 204:
                        case 205:
                        case 206:
                        case 207:
                        case 208:
                            bundleRecintosOCrotales.putSerializable("idCalcAyuRecintos", mRecintosAcp);
                            fR = CalculoAyudaAdDaAcpDatRecFragment.newInstance(mRecintosAcp);
                            break;
                        // Crotal pages also receive the line code, both in the bundle and through
                        // newInstance, so one page class can serve several ganadera codes.
                        case 301:
                        case 302:
                        case 303:
                            // NO TIENEN RECINTOS, SOLO CROTALES
                            bundleRecintosOCrotales.putSerializable("idCalcAyuRecintos", mCrotales);
                            bundleRecintosOCrotales.putInt("idCalcAyuLnaCodigo", calAyuBean.getLineaAyuda().getLnaCodigo());
                            fR = CalculoAyudaAdDaAcpGanDatCroFragment.newInstance(mCrotales, calAyuBean.getLineaAyuda().getLnaCodigo());
                            break;
                        // Worked case for code 304: only two tabs exist, so position 0 shows
                        // grupos de pago from mGruposPagoAcpGan and position 1 shows retenciones.
                        // Position 2 is never requested, because getCount returns 2.
                        case 304:
                        case 305:
                            // Se muestran los grupos de pago en la primera pestaña
                            bundleRecintosOCrotales.putSerializable("idCalcAyuGrupospago", mGruposPagoAcpGan);
                            bundleRecintosOCrotales.putInt("idCalcAyuLnaCodigo", calAyuBean.getLineaAyuda().getLnaCodigo());
                            fR = CalculoAyudaAdDaAcpGanDatPagFragment.newInstance(mGruposPagoAcpGan, calAyuBean.getLineaAyuda().getLnaCodigo());
                            break;
                        case 306:
                        case 307:
                            // NO TIENEN RECINTOS, SOLO CROTALES
                            bundleRecintosOCrotales.putSerializable("idCalcAyuRecintos", mCrotales);
                            bundleRecintosOCrotales.putInt("idCalcAyuLnaCodigo", calAyuBean.getLineaAyuda().getLnaCodigo());
                            fR = CalculoAyudaAdDaAcpGanDatCroFragment.newInstance(mCrotales, calAyuBean.getLineaAyuda().getLnaCodigo());
                            break;
                        case 308:
                        case 309:
                        case 310:
                        case 311:
                            // Se muestran los grupos de pago en la primera pestaña
                            bundleRecintosOCrotales.putSerializable("idCalcAyuGrupospago", mGruposPagoAcpGan);
                            bundleRecintosOCrotales.putInt("idCalcAyuLnaCodigo", calAyuBean.getLineaAyuda().getLnaCodigo());
                            fR = CalculoAyudaAdDaAcpGanDatPagFragment.newInstance(mGruposPagoAcpGan, calAyuBean.getLineaAyuda().getLnaCodigo());
                            break;
                    }
                    // The bundle is attached after newInstance, so the "tabs" flag and the array
                    // keys are present even on the empty fallback fragment.
                    fR.setArguments(bundleRecintosOCrotales);
                    return fR;
                // Second tab: grupos de pago for most lines, but retenciones for the lines whose
                // first tab already showed grupos de pago.
                case 1:
                    Bundle bundleGruposPagoYRetenciones = new Bundle();
                    bundleGruposPagoYRetenciones.putSerializable("tabs", "S");
                    Fragment fGP = new Fragment();
                    switch (calAyuBean.getLineaAyuda().getLnaCodigo()) {
                        case 1:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuGrupospago", mGruposPago);
                            fGP = CalculoAyudaAdDaPbDatPagFragment.newInstance(mGruposPago);
                            break;
                        case 2:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuGrupospago", mGruposPago);
                            fGP = CalculoAyudaAdDaPvDatPagFragment.newInstance(mGruposPago);
                            break;
                        // Code 9 shares the PB recinto page at position 0 but gets its own Rpa
                        // grupos-de-pago page here.
                        case 9:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuGrupospago", mGruposPago);
                            fGP = CalculoAyudaAdDaRpaDatPagFragment.newInstance(mGruposPago);
                            break;
                        case 201:
                        case 202:
                        case 203:
                        case 204:
                        case 205:
                        case 206:
                        case 207:
                        case 208:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuGrupospago", mGruposPagoAcp);
                            fGP = CalculoAyudaAdDaAcpDatPagFragment.newInstance(mGruposPagoAcp);
                            break;
                        case 301:
                        case 302:
                        case 303:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuGrupospago", mGruposPagoAcpGan);
                            bundleGruposPagoYRetenciones.putInt("idCalcAyuLnaCodigo", calAyuBean.getLineaAyuda().getLnaCodigo());
                            fGP = CalculoAyudaAdDaAcpGanDatPagFragment.newInstance(mGruposPagoAcpGan, calAyuBean.getLineaAyuda().getLnaCodigo());
                            break;
                        // For 304/305, and for 308–311 below, position 1 is the last tab, so
                        // retenciones appear here instead of at position 2.
                        case 304:
                        case 305:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuRetenciones", mRetenciones);
                            fGP = CalculoAyudaDatRetFragment.newInstance(mRetenciones);
                            break;
                        case 306:
                        case 307:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuGrupospago", mGruposPagoAcpGan);
                            bundleGruposPagoYRetenciones.putInt("idCalcAyuLnaCodigo", calAyuBean.getLineaAyuda().getLnaCodigo());
                            fGP = CalculoAyudaAdDaAcpGanDatPagFragment.newInstance(mGruposPagoAcpGan, calAyuBean.getLineaAyuda().getLnaCodigo());
                            break;
                        case 308:
                        case 309:
                        case 310:
                        case 311:
                            bundleGruposPagoYRetenciones.putSerializable("idCalcAyuRetenciones", mRetenciones);
                            fGP = CalculoAyudaDatRetFragment.newInstance(mRetenciones);
                            break;
                    }
                    fGP.setArguments(bundleGruposPagoYRetenciones);
                    return fGP;
                // Third tab, present only for lines with recintos or crotales. It always shows
                // retenciones, whatever the line code.
                case 2:
                    Bundle bundleSoloRetenciones = new Bundle();
                    bundleSoloRetenciones.putSerializable("tabs", "S");
                    bundleSoloRetenciones.putSerializable("idCalcAyuRetenciones", mRetenciones);
                    // Fragment para mostrar informacion sobre las retenciones
                    Fragment fR2 = CalculoAyudaDatRetFragment.newInstance(mRetenciones);
                    fR2.setArguments(bundleSoloRetenciones);
                    return fR2;
                // No page is defined beyond position 2. getCount never exceeds the tab count,
                // which is at most 3.
                default:
                    return null;
            }
        }

        /**
         * Returns the count fixed at construction. The adapter is never resized: each loader
         * builds a new one with the current getTabCount().
         */
        @Override
        public int getCount() {
            return numberOfTabs;
        }
    }
    ////////////// FIN CLASE INTEGRADORA //////////////



    /**
     * Links the pager and the tabs for a new adapter, first removing the listeners an earlier
     * adapter left, so each page change and tab selection is handled once.
     */
    private void enlazaPagerYPestanas(ViewPager vPager, TabLayout tabLayout) {
        vPager.clearOnPageChangeListeners();
        tabLayout.clearOnTabSelectedListeners();
        vPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(getOnTabSelectedListener(vPager));
    }

    ////////////// GETONTABSELECTEDLISTENER //////////////
    private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPager) {
        // Builds the listener that every successful loader attaches to the TabLayout. On each
        // selection it starts a load, with messages enabled, for the data behind the chosen tab if
        // that list is still null or empty, then moves the pager to the same position. It goes
        // through the same guarded loaders as setupViewPager, so a request of that kind already in
        // flight is not sent twice.
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 holds recintos, crotales, or grupos de pago for ganadera lines
                // without crotales. Each block below checks its own list and only fires for its
                // own line family.
                if (tab.getPosition() == 0) {
                    // Control para que no vuelva a recargar si ya tiene datos
                    if (mItemRecintos == null || mItemRecintos.isEmpty()) { // Si no tiene registros
                        // Principal/Pesca
                        if (calAyuBean.getLineaAyuda().getLnaCodigo() == 1) {
                            // Codes 1 and 9 both reload recintos through the PB loader; code 2
                            // uses the PV loader.
                            cargaCalculoAyudaAdDaPbDatRec(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }

                        if (calAyuBean.getLineaAyuda().getLnaCodigo() == 2) {
                            cargaCalculoAyudaAdDaPvDatRec(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }

                        if (calAyuBean.getLineaAyuda().getLnaCodigo() == 9) {
                            cargaCalculoAyudaAdDaPbDatRec(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }
                    }

                    // Control para que no vuelva a recargar si ya tiene datos
                    if (mItemRecintosAcp == null || mItemRecintosAcp.isEmpty()) { // Si no tiene registros
                        // Acoplada
                        if (esAyudaAcoplada(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                            cargaCalculoAyudaAdDaAcpDatRec(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }
                    }

                    // Control para que no vuelva a recargar si ya tiene datos
                    if (mItemCrotales == null || mItemCrotales.isEmpty()) { // Si no tiene registros
                        // Ganadera con crotales
                        if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo()) &&
                                !ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                            // Ganadera lines with crotales reload crotales on tab 0. Those without
                            // crotales reload grupos de pago, because that is what their first tab
                            // shows.
                            cargaCalculoAyudaAdAcpGanDatCrotales(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        } else if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo()) &&
                                ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                            // Ayuda asociada a ganaderas, pero sin explotaciones
                            cargaCalculoAyudaAdDaAcpGanDatPag(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }
                    }
                } else if (tab.getPosition() == 1) {
                    // Control para que no vuelva a recargar si ya tiene datos
                    if (mItemGruposPago == null || mItemGruposPago.isEmpty()) { // Si no tiene registros
                        // Principal/Pesca
                        if (calAyuBean.getLineaAyuda().getLnaCodigo() == 1) {
                            // On tab 1, codes 1, 2 and 9 each reload grupos de pago from their own
                            // service; code 9 uses the Rpa variant.
                            cargaCalculoAyudaAdDaPbDatPag(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }

                        if (calAyuBean.getLineaAyuda().getLnaCodigo() == 2) {
                            cargaCalculoAyudaAdDaPvDatPag(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }

                        if (calAyuBean.getLineaAyuda().getLnaCodigo() == 9) {
                            cargaCalculoAyudaAdDaRpaDatPag(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }
                    }

                    // Control para que no vuelva a recargar si ya tiene datos
                    if (mItemGruposPagoAcp == null || mItemGruposPagoAcp.isEmpty()) { // Si no tiene registros
                        // Acoplada
                        if (esAyudaAcoplada(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                            cargaCalculoAyudaAdDaAcpDatPag(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }
                    }

                    // For ganadera lines without crotales, tab 1 is the retenciones tab, so this
                    // block loads retenciones instead of grupos de pago. The block is entered
                    // whenever the list that tab shows is null or empty.
                    if (ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo())
                            ? (mItemRetenciones == null || mItemRetenciones.isEmpty())
                            : (mItemGruposPagoAcpGan == null || mItemGruposPagoAcpGan.isEmpty())) { // Si no tiene registros
                        // Ganadera con crotales
                        if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo()) &&
                                !ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                            cargaCalculoAyudaAdDaAcpGanDatPag(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        } else if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo()) &&
                                ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                            cargaCalculoAyudaDatRet(viewPager, tabLayoutCalculoAyudaDetalle, true);
                        }
                    }
                }

                // Control para que no vuelva a recargar si ya tiene datos
                if (!ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo()) && // Solo ayudas con recintos o crotales tienen la tercera pestaña
                        tab.getPosition() == 2) {
                    // Only lines with recintos or crotales have a third tab, hence the
                    // ayudaSinRecintosNiCrotales test before the position check. Two-tab lines
                    // load retenciones from the position-1 branch instead.
                    if (mItemRetenciones == null || mItemRetenciones.isEmpty()) {
                        cargaCalculoAyudaDatRet(viewPager, tabLayoutCalculoAyudaDetalle, true);
                    }
                }

                // Runs on every selection, even when no load started, so the pager always follows
                // the tab. The TabLayoutOnPageChangeListener the loaders add keeps tabs in step
                // when the user swipes pages.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
    }
    ////////////// FIN GETONTABSELECTEDLISTENER //////////////


    private PagerAdapter paTabsCalculoAyudaDetalle;
    /**
     * Kept as a field because the tab listener passes it to the loaders it calls.
     */
    private TabLayout tabLayoutCalculoAyudaDetalle;

    /**
     * Set in onCreate from the arguments. onCreateView and every loader dereference calAyuBean and
     * expBean without checks, so the arguments must carry idExp and idCalcAyu.
     */
    private ExpedienteBean expBean;
    private CalculoAyudaBean calAyuBean;
    private SgaUserDetails sgaUser;

    /**
     * Any value other than "S" removes the section title in onCreateView.
     */
    private String incluyeTitulo = "S";
    /**
     * One in-flight flag per data kind. Rec is shared by the PB, PV, acoplada and crotal loaders;
     * Pag by every grupos-de-pago loader; Ret by the retenciones loader. Each flag is set before
     * the request is queued and cleared in both callbacks, so each kind has at most one pending
     * request while different kinds run side by side.
     */
    private boolean peticionEnCursoRec = false;
    private boolean peticionEnCursoPag = false;
    private boolean peticionEnCursoRet = false;
    /**
     * Progress view taken from the host activity's layout, not from this fragment's view. It may
     * be null, which showProgress tolerates.
     */
    private View mProgressView;

    /**
     * Latest response lists. They outlive adapter rebuilds, so each loader can pass the other
     * loaders' results along. Null means not loaded yet, and null or empty lets the tab listener
     * request the data again.
     */
    private List<RecintoPBVEntityBean> mItemRecintos; // Principal/Vegetal
    private List<GrpagoPBVEntityBean> mItemGruposPago; // Principal/Vegetal
    private List<RecintoSUVEntityBean> mItemRecintosAcp; // Acoplada
    private List<GrpagoSUVEntityBean> mItemGruposPagoAcp; // Acoplada
    private List<CrotalesGaVEntityBean> mItemCrotales; // Ganaderas
    private List<GrpagoGaVEntityBean> mItemGruposPagoAcpGan; // Ganaderas
    private List <RetenidoVEntityBean> mItemRetenciones;

    ////////////// ONCREATE //////////////
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. Without the idExp key, expBean, calAyuBean and sgaUser
        // all stay null.
        if (getArguments().containsKey("idExp")) {
            expBean = getArguments().getParcelable("idExp");
            calAyuBean = getArguments().getParcelable("idCalcAyu");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        // The default "S" applies both when the key is missing and when it maps to null, so only
        // an explicit other value hides the title.
        if (getArguments().containsKey("incluyeTitulo")) {
             incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }
    ////////////// FIN ONCREATE //////////////

    ////////////// ONCREATEVIEW //////////////
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is not invoked, and menu_pantallas would not be
        // added to the host's menu.
        this.setHasOptionsMenu(true);
        final View view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle, container, false);

        mProgressView = getActivity().findViewById(R.id.recintos_progress); // Se obtiene vista genérica del progress bar de Recintos

        // The cast assumes the inflated root is a ViewGroup that directly contains the title view;
        // otherwise removeView leaves it in place. Height and visibility are cleared first, so the
        // title takes no space either way.
        if (!incluyeTitulo.equals("S")) {
            TextView nombreCalculoAyuda = view.findViewById(R.id.tvApartadoCalculoAyudaDetalle);
            nombreCalculoAyuda.setHeight(0);
            nombreCalculoAyuda.setVisibility(View.INVISIBLE);
            ((ViewGroup) view).removeView(nombreCalculoAyuda);
        }

        // Datos
        final TextView numero = view.findViewById(R.id.tvCANumero);
        final TextView fecha = view.findViewById(R.id.tvCAFecha);
        final TextView linea = view.findViewById(R.id.tvCALinea);
        final TextView resultado = view.findViewById(R.id.tvCAResultado);
        final TextView causa = view.findViewById(R.id.tvCACausaRetencion);
        final TextView peque = view.findViewById(R.id.tvCAPequenoAgr);
        final TextView activo = view.findViewById(R.id.tvCAAgrActivo);
        final TextView importe = view.findViewById(R.id.tvCAImporte);

        // Formatos de fecha e importe
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        // Importe is formatted with grouping and two decimals, using the default locale's symbols.
        // For example, 1234.5 becomes 1,234.50 with English symbols or 1.234,50 with Spanish ones.
        DecimalFormat df = new DecimalFormat("#,##0.00");

        // Verificación de campos nulos
        String recPag = calAyuBean.getRpgResultpago() == Integer.MIN_VALUE ? "" : "("+String.valueOf(calAyuBean.getRpgResultpago())+") ";
        // Integer.MIN_VALUE marks an absent code and null marks an absent text, and each missing
        // part becomes an empty string. A result code 3 with description D shows "(3) D", a
        // missing code shows just "D", and both missing leave the label empty.
        String desPag = calAyuBean.getRpgDescripcion() == null ? "" : calAyuBean.getRpgDescripcion();
        String cre = calAyuBean.getCreCodigo() == Integer.MIN_VALUE ? "" : "("+String.valueOf(calAyuBean.getCreCodigo())+") ";
        String des = calAyuBean.getCreDescripcionGpi() == null ? "" : calAyuBean.getCreDescripcionGpi();

        // Rellena las etiquetas con los datos
        numero.setText(String.valueOf(calAyuBean.getProProceso()));
        // getExpFecgrab must be non-null, because SimpleDateFormat.format fails on null. The date
        // is shown as dd/MM/yyyy.
        fecha.setText(sdf.format(calAyuBean.getExpFecgrab()));
        linea.setText(String.valueOf(calAyuBean.getLineaAyuda().getLnaDesc()));
        resultado.setText(recPag + desPag);
        causa.setText(cre + des);
        peque.setText(calAyuBean.getEsPequeno());
        activo.setText(calAyuBean.getEsActivo());
        importe.setText(String.valueOf(df.format(calAyuBean.getExpImptransferir())));

        LinearLayout layoutCalculoAyudaMasDatos = view.findViewById(R.id.layoutCalculoAyudaMasDatos);
        layoutCalculoAyudaMasDatos.setVisibility(View.GONE); // mostrar solo los primeros datos, mientras que los segundos estarán ocultos

        ImageView ivMostrarMasDatos = view.findViewById(R.id.ivCalculoAyudaMostrarMasDatosExpanCollapse);
        // Tag 0 means collapsed and 1 means expanded; the click handler reads the tag to decide
        // which way to toggle. Starting at 0 matches the GONE state set just above.
        ivMostrarMasDatos.setTag(0);
        ivMostrarMasDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(v.getTag().toString()) == 0) { // ivCalculoAyudaMostrarMasDatosPlus
                    // The details layout is looked up from the icon's grandparent. The icon must
                    // therefore stay two levels below a view that contains
                    // layoutCalculoAyudaMasDatos, or findViewById returns null.
                    LinearLayout layoutCalculoAyudaMasDatos = ((View)((View) v.getParent()).getParent()).findViewById(R.id.layoutCalculoAyudaMasDatos);
                    layoutCalculoAyudaMasDatos.setVisibility(View.VISIBLE);
                    // Tag, icon and content description change together, so the next click takes
                    // the other branch and accessibility services announce the matching action.
                    v.setTag(1);
                    ((ImageView) v).setImageResource(R.drawable.expand_less_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_MINUS));
                } else { // ivCalculoAyudaMostrarMasDatosMinus
                    LinearLayout layoutCalculoAyudaMasDatos = ((View)((View) v.getParent()).getParent()).findViewById(R.id.layoutCalculoAyudaMasDatos);
                    layoutCalculoAyudaMasDatos.setVisibility(View.GONE);
                    v.setTag(0);
                    ((ImageView) v).setImageResource(R.drawable.expand_more_blue_border_36dp);
                    ((ImageView) v).setContentDescription(getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_PLUS));
                }
            }
        });

        tabLayoutCalculoAyudaDetalle = view.findViewById(R.id.tabLayoutCalculoAyudaDetalle);

        // Lines listed in LNA_AYUDAS_SIN_RECINTOS_NI_CROTALES get no first tab, giving two tabs
        // (grupos de pago, retenciones) instead of three. Loaders pass getTabCount() to the
        // adapter, so the tab order here must match getItem's positions.
        if (!ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo())) { // Para ayudas que tienen recintos o crotales
            // Define el título que se mostrará en el tab de recintos
            int tituloTab = R.string.datos_recintos;
            // Ganadera lines that do have data at this level label the first tab with crotales;
            // all other lines label it with recintos.
            if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                tituloTab = R.string.datos_crotales;
            }

            tabLayoutCalculoAyudaDetalle.addTab(tabLayoutCalculoAyudaDetalle.newTab().setText(tituloTab));
        }

        tabLayoutCalculoAyudaDetalle.addTab(tabLayoutCalculoAyudaDetalle.newTab().setText(R.string.datos_grupo_pago));
        tabLayoutCalculoAyudaDetalle.addTab(tabLayoutCalculoAyudaDetalle.newTab().setText(R.string.retenciones));

        tabLayoutCalculoAyudaDetalle.setTabGravity(TabLayout.GRAVITY_FILL);

        // The pager has no adapter until the first loader succeeds. setupViewPager must run after
        // the tabs are added, because every response sizes the adapter from getTabCount().
        final ViewPager viewPager = view.findViewById(R.id.vpContainerCalculoAyudaDetalle);

        // Carga los datos en sus respectivos fragmentos
        setupViewPager(viewPager, tabLayoutCalculoAyudaDetalle);

        return view;
    }
    ////////////// FIN ONCREATEVIEW //////////////

    ////////////// ONCREATEOPTIONSMENU //////////////
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }
    ////////////// FIN ONCREATEOPTIONSMENU //////////////

    ////////////// ONOPTIONSITEMSELECTED //////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home_expedientes starts UserInfoActivity with FLAG_ACTIVITY_CLEAR_TOP, which finishes
        // the activities above an existing instance, and passes the user back as "user". Unhandled
        // items go to the superclass.
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);

                return true;
            case R.id.action_info:
                // Shows the summary help text in the shared MensajeAyuda dialog.
                MensajeAyuda.mostrar(getContext(), getResources().getString(R.string.resumen), getResources().getString(R.string.ayuda_resumen_su));
                return true;
            case R.id.action_manual:
                // Passes the user so BotoneraPantallas can choose which manuals to offer.
                BotoneraPantallas.muestraManuales(getContext(), this.sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    ////////////// ONOPTIONSITEMSELECTED //////////////

    ////////////// SETUPVIEWPAGER //////////////
    private void setupViewPager(ViewPager viewPager, TabLayout tabLayout) {
        // With no user nothing is loaded. The pager keeps no adapter, and the tab listener is
        // never attached, because only loader responses attach it.
        if (sgaUser != null) {
            // Each line family starts its loads in tab order with messages off, so an empty first
            // result shows nothing; only reloads from tab selection report emptiness. Different
            // kinds run at the same time because they use separate flags. Codes 1 and 9 share the
            // PB recinto loader but use different grupos-de-pago loaders.
            if (calAyuBean.getLineaAyuda().getLnaCodigo() == 1) { // Principal/Pesca
                cargaCalculoAyudaAdDaPbDatRec(viewPager, tabLayout, false);
                cargaCalculoAyudaAdDaPbDatPag(viewPager, tabLayout, false);
            }

            if (calAyuBean.getLineaAyuda().getLnaCodigo() == 2) { // Principal/Pesca
                cargaCalculoAyudaAdDaPvDatRec(viewPager, tabLayout, false);
                cargaCalculoAyudaAdDaPvDatPag(viewPager, tabLayout, false);
            }

            if (calAyuBean.getLineaAyuda().getLnaCodigo() == 9) { // Principal/Pesca
                cargaCalculoAyudaAdDaPbDatRec(viewPager, tabLayout, false);
                cargaCalculoAyudaAdDaRpaDatPag(viewPager, tabLayout, false);
            }

            if (esAyudaAcoplada(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                cargaCalculoAyudaAdDaAcpDatRec(viewPager, tabLayout, false);
                cargaCalculoAyudaAdDaAcpDatPag(viewPager, tabLayout, false);
            }

            // Ganadera lines without crotales load only grupos de pago, which is their first tab;
            // the others load crotales and then grupos de pago.
            if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo())) {
                if (ayudaSinRecintosNiCrotales(calAyuBean.getLineaAyuda().getLnaCodigo())) { // Ayuda asociada a ganaderas, pero sin explotaciones
                    cargaCalculoAyudaAdDaAcpGanDatPag(viewPager, tabLayout, false);
                } else {
                    cargaCalculoAyudaAdAcpGanDatCrotales(viewPager, tabLayout, false);
                    cargaCalculoAyudaAdDaAcpGanDatPag(viewPager, tabLayout, false);
                }
            }

            // Retenciones are loaded for every line, since every tab layout ends with a
            // retenciones tab.
            cargaCalculoAyudaDatRet(viewPager, tabLayout, false);
        }
    }
    ////////////// FIN SETUPVIEWPAGER //////////////


    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA //////////////
    private void cargaCalculoAyudaAdDaPbDatRec(final ViewPager vPager,
                                               final TabLayout tabLayoutCalculoAyudaDetalle,
                                               final boolean bMostrarMensajes) {
        // Loads recintos for codes 1 and 9, and does nothing while another recinto or crotal
        // request is pending. The request carries the session cookie and identifies the
        // calculation by campaign code, tso code, expediente number, the fixed ctb value "2",
        // process and line code, all sent as strings.
        if (!this.peticionEnCursoRec) {
            this.peticionEnCursoRec = true;
            showProgress(true);

            // A new Retrofit client is built for every call, pointed at the user's
            // getUrlDestino().
            RetrofitUtil<CalculoAyudaAdDaPbDatRecRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdDaPbDatRecRestClient.class);
            CalculoAyudaAdDaPbDatRecRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaAdDaPbDatRecBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdDaPbDatRecBean beanData) {
                            // Stored before the activity check, so the list is kept even when the
                            // fragment is detached and the pager cannot be rebuilt.
                            mItemRecintos = beanData.getDatos();

                            // getActivity() is null once the fragment is detached; the adapter,
                            // pager and messages are then skipped.
                            if(getActivity() != null) {
                                // The adapter is rebuilt with every list loaded so far instead of
                                // being updated. Pages whose data is still loading get null arrays
                                // until their own response rebuilds the adapter again.
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintos,
                                        mItemGruposPago,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());

                            // setAdapter swaps in the new adapter. The two listeners added next
                            // link swipes to tab selection and tab clicks to page changes and
                            // on-demand loads.
                            vPager.setAdapter(paTabsCalculoAyudaDetalle);
                            enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                            // getDatos() must not be null here. An empty list shows the empty
                            // message only for loads started from the tab listener.
                            if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                doOnEmpty(getActivity(), false);
                            }
                            }

                            // Flag and progress are cleared whether or not the fragment is still
                            // attached, so a later load of the same kind can start.
                            peticionEnCursoRec = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdDaPbDatRecBean> call, Throwable exception, int codigoError) {
                            // The failure path clears the flag before reporting, so selecting the
                            // tab again can retry the request.
                            Log.e("LOADCALCAYUPBREC", exception.toString());

                            peticionEnCursoRec = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA //////////////

    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/VEGETALES //////////////
    private void cargaCalculoAyudaAdDaPvDatRec(final ViewPager vPager,
                                               final TabLayout tabLayoutCalculoAyudaDetalle,
                                               final boolean bMostrarMensajes) {
        // Same flow as the PB recinto loader, but it calls the PV service, for code 2. The
        // response uses the PB bean type, so it fills the same mItemRecintos list and adapter
        // array.
        if (!this.peticionEnCursoRec) {
            this.peticionEnCursoRec = true;
            showProgress(true);

            RetrofitUtil<CalculoAyudaAdDaPvDatRecRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdDaPvDatRecRestClient.class);
            CalculoAyudaAdDaPvDatRecRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaAdDaPbDatRecBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdDaPbDatRecBean beanData) {
                            // Shares mItemRecintos with the PB loader, so position 0 reads the
                            // same field for codes 1, 2 and 9.
                            mItemRecintos = beanData.getDatos();

                            if(getActivity() != null) {
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintos,
                                        mItemGruposPago,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());

                                vPager.setAdapter(paTabsCalculoAyudaDetalle);
                                enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                                if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                    doOnEmpty(getActivity(), false);
                                }
                            }

                            peticionEnCursoRec = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdDaPbDatRecBean> call, Throwable exception, int codigoError) {
                            Log.e("LOADCALCAYUPVREC", exception.toString());

                            peticionEnCursoRec = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/VEGETALES //////////////

    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA //////////////
    private void cargaCalculoAyudaAdDaPbDatPag(final ViewPager vPager,
                                               final TabLayout tabLayoutCalculoAyudaDetalle,
                                               final boolean bMostrarMensajes) {
        // Loads grupos de pago for code 1 under the Pag flag. The response fills mItemGruposPago,
        // which the adapter shows at position 1.
        if (!this.peticionEnCursoPag) {
            this.peticionEnCursoPag = true;
            showProgress(true);

            RetrofitUtil<CalculoAyudaAdDaPbDatPagRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdDaPbDatPagRestClient.class);
            CalculoAyudaAdDaPbDatPagRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaAdDaPbDatPagBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdDaPbDatPagBean beanData) {
                            // Replaces any earlier grupos-de-pago list. The adapter built next
                            // still carries the current recinto and retenciones lists.
                            mItemGruposPago = beanData.getDatos();

                            if(getActivity() != null) {
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintos,
                                        mItemGruposPago,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());

                                vPager.setAdapter(paTabsCalculoAyudaDetalle);
                                enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                                if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                    doOnEmpty(getActivity(), false);
                                }
                            }

                            peticionEnCursoPag = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdDaPbDatPagBean> call, Throwable exception, int codigoError) {
                            Log.e("LOADCALCAYUPBPAG", exception.toString());

                            peticionEnCursoPag = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA //////////////

    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/VEGETALES //////////////
    private void cargaCalculoAyudaAdDaPvDatPag(final ViewPager vPager,
                                               final TabLayout tabLayoutCalculoAyudaDetalle,
                                               final boolean bMostrarMensajes) {
        // Grupos de pago for code 2 through the PV service. The response type and target list are
        // shared with the PB variant, so all three PB-family pages read the same fields.
        if (!this.peticionEnCursoPag) {
            this.peticionEnCursoPag = true;
            showProgress(true);

            RetrofitUtil<CalculoAyudaAdDaPvDatPagRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdDaPvDatPagRestClient.class);
            CalculoAyudaAdDaPvDatPagRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaAdDaPbDatPagBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdDaPbDatPagBean beanData) {
                            mItemGruposPago = beanData.getDatos();

                            if(getActivity() != null) {
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintos,
                                        mItemGruposPago,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());

                                vPager.setAdapter(paTabsCalculoAyudaDetalle);
                                enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                                if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                    doOnEmpty(getActivity(), false);
                                }
                            }

                            peticionEnCursoPag = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdDaPbDatPagBean> call, Throwable exception, int codigoError) {
                            Log.e("LOADCALCAYUPVPAG", exception.toString());

                            peticionEnCursoPag = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/VEGETALES //////////////

    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA/RPA //////////////
    private void cargaCalculoAyudaAdDaRpaDatPag(final ViewPager vPager,
                                                final TabLayout tabLayoutCalculoAyudaDetalle,
                                                final boolean bMostrarMensajes) {
        // Grupos de pago for code 9. Unlike the PB and PV loaders, it picks which lists to pass by
        // line family, the same way the retenciones loader does.
        if (!this.peticionEnCursoPag) {
            this.peticionEnCursoPag = true;
            showProgress(true);

            RetrofitUtil<CalculoAyudaAdDaRpaDatPagRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdDaRpaDatPagRestClient.class);
            CalculoAyudaAdDaRpaDatPagRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaAdDaPbDatPagBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdDaPbDatPagBean beanData) {
                            mItemGruposPago = beanData.getDatos();

                            if(getActivity() != null) {
                                // Para diferenciandos los fragmentos de recintos y grupos de pago
                                if (calAyuBean.getLineaAyuda().getLnaCodigo() == 1  || // Principal/Vegetal
                                        calAyuBean.getLineaAyuda().getLnaCodigo() == 2  ||
                                        calAyuBean.getLineaAyuda().getLnaCodigo() == 9) { // Pesca
                                    // The branch picks the lists whose bean types match the
                                    // adapter's constructor for this family. A code in no family
                                    // leaves paTabsCalculoAyudaDetalle unchanged before
                                    // setAdapter.
                                    paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                            tabLayoutCalculoAyudaDetalle.getTabCount(),
                                            mItemRecintos,
                                            mItemGruposPago,
                                            mItemRetenciones,
                                            calAyuBean.getLineaAyuda().getLnaCodigo());
                                } else if (esAyudaAcoplada(calAyuBean.getLineaAyuda().getLnaCodigo())) { // Acoplada
                                    paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                            tabLayoutCalculoAyudaDetalle.getTabCount(),
                                            mItemRecintosAcp,
                                            mItemGruposPagoAcp,
                                            mItemRetenciones,
                                            calAyuBean.getLineaAyuda().getLnaCodigo());
                                } else if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo())) { // Ganaderas
                                    paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                            tabLayoutCalculoAyudaDetalle.getTabCount(),
                                            mItemCrotales,
                                            mItemGruposPagoAcpGan,
                                            mItemRetenciones,
                                            calAyuBean.getLineaAyuda().getLnaCodigo());
                                }

                                vPager.setAdapter(paTabsCalculoAyudaDetalle);
                                enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                                if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                    doOnEmpty(getActivity(), false);
                                }
                            }

                            peticionEnCursoPag = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdDaPbDatPagBean> call, Throwable exception, int codigoError) {
                            Log.e("LOADCALCAYURPAPAG", exception.toString());

                            peticionEnCursoPag = false;
                            showProgress(false);

                            doOnError(getActivity(), true, codigoError);
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA/RPA //////////////

    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA/RETENCIONES //////////////
    private void cargaCalculoAyudaDatRet(final ViewPager vPager,
                                         final TabLayout tabLayoutCalculoAyudaDetalle,
                                         final boolean bMostrarMensajes) {
        // Loads retenciones for any line under its own Ret flag. Its response may arrive before or
        // after the other loaders', so it rebuilds the adapter with whichever family's lists match
        // the line code, and the first tabs keep any data already loaded.
        if (!this.peticionEnCursoRet) {
            this.peticionEnCursoRet = true;
            showProgress(true);

            RetrofitUtil<CalculoAyudaDatRetRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaDatRetRestClient.class);
            CalculoAyudaDatRetRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaDatRetBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaDatRetBean beanData) {
                            // Retenciones fill mItemRetenciones, which position 2 shows, or
                            // position 1 on two-tab lines.
                            mItemRetenciones = beanData.getDatos();

                            if(getActivity() != null) {
                            // Para diferenciandos los fragmentos de recintos y grupos de pago
                            if (calAyuBean.getLineaAyuda().getLnaCodigo() == 1  || // Principal/Vegetal
                                    calAyuBean.getLineaAyuda().getLnaCodigo() == 2  ||
                                    calAyuBean.getLineaAyuda().getLnaCodigo() == 9) { // Pesca
                                // Codes 1, 2 and 9 pass the PBV lists; acoplada and ganadera lines
                                // pass their own lists, so each constructor branch receives the
                                // bean types it casts to.
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintos,
                                        mItemGruposPago,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());
                            } else if (esAyudaAcoplada(calAyuBean.getLineaAyuda().getLnaCodigo())) { // Acoplada
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintosAcp,
                                        mItemGruposPagoAcp,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());
                            } else if (esAyudaAcopladaGanadera(calAyuBean.getLineaAyuda().getLnaCodigo())) { // Ganaderas
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemCrotales,
                                        mItemGruposPagoAcpGan,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());
                            }

                            vPager.setAdapter(paTabsCalculoAyudaDetalle);
                            enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                            if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                doOnEmpty(getActivity(), false);
                            }
                            }

                            peticionEnCursoRet = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaDatRetBean> call, Throwable exception, int codigoError) {
                            // Failure clears only the Ret flag; recinto and grupos-de-pago
                            // requests in flight continue unaffected.
                            Log.e("LOADCALCAYURET", exception.toString());

                            peticionEnCursoRet = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES PRINCIPAL/PESCA/RETENCIONES //////////////


    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADA //////////////
    private void cargaCalculoAyudaAdDaAcpDatRec(final ViewPager vPager,
                                                final TabLayout tabLayoutCalculoAyudaDetalle,
                                                final boolean bMostrarMensajes) {
        // Recintos for acoplada lines (201–208 in getItem), under the Rec flag shared with the
        // other recinto and crotal loaders. It fills mItemRecintosAcp and rebuilds the adapter
        // together with mItemGruposPagoAcp.
        if (!this.peticionEnCursoRec) {
            this.peticionEnCursoRec = true;
            showProgress(true);

            RetrofitUtil<CalculoAyudaAdDaAcpDatRecRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdDaAcpDatRecRestClient.class);
            CalculoAyudaAdDaAcpDatRecRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaAdAcpSupDatRecBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdAcpSupDatRecBean beanData) {
                            // The acoplada recintos go to their own list, so this response never
                            // overwrites the PBV data used by codes 1, 2 and 9.
                            mItemRecintosAcp = beanData.getDatos();

                            if(getActivity() != null) {
                                // Para diferenciandos los fragmentos de recintos y grupos de pago
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintosAcp,
                                        mItemGruposPagoAcp,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());

                                vPager.setAdapter(paTabsCalculoAyudaDetalle);
                                enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                                if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                    doOnEmpty(getActivity(), false);
                                }
                            }

                            peticionEnCursoRec = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdAcpSupDatRecBean> call, Throwable exception, int codigoError) {
                            Log.e("LOADCALCAYUACPREC", exception.toString());

                            peticionEnCursoRec = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADA //////////////

    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADA //////////////
    private void cargaCalculoAyudaAdDaAcpDatPag(final ViewPager vPager,
                                                final TabLayout tabLayoutCalculoAyudaDetalle,
                                                final boolean bMostrarMensajes) {
        // Grupos de pago for acoplada lines, stored in mItemGruposPagoAcp. Same flow as the
        // acoplada recinto loader, but under the Pag flag.
        if (!this.peticionEnCursoPag) {
            this.peticionEnCursoPag = true;
            showProgress(true);

            RetrofitUtil<CalculoAyudaAdDaAcpDatPagRestClient> clientUtil = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdDaAcpDatPagRestClient.class);
            CalculoAyudaAdDaAcpDatPagRestClient restClient = clientUtil.getClient();

            restClient.getData(sgaUser.getCookieHeader(),
                    expBean.getCamCodigo() + "",
                    expBean.getTsoCodigo() + "",
                    expBean.getSolNumexp(),
                    "2", // ctb
                    calAyuBean.getProProceso() + "", // pro
                    calAyuBean.getLineaAyuda().getLnaCodigo() + "") // lna
                    .enqueue(new SgaAppCallback<CalculoAyudaAdAcpSupDatPagBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdAcpSupDatPagBean beanData) {
                            mItemGruposPagoAcp = beanData.getDatos();

                            if(getActivity() != null) {
                                // Para diferenciandos los fragmentos de recintos y grupos de pago
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemRecintosAcp,
                                        mItemGruposPagoAcp,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());

                                vPager.setAdapter(paTabsCalculoAyudaDetalle);
                                enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                                if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                    doOnEmpty(getActivity(), false);
                                }
                            }

                            peticionEnCursoPag = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdAcpSupDatPagBean> call, Throwable exception, int codigoError) {
                            Log.e("LOADCALCAYUACPPAG", exception.toString());

                            peticionEnCursoPag = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADA //////////////


    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADAGANADERA ACOPLADAGANADERA/CROTALES //////////////
    private void cargaCalculoAyudaAdAcpGanDatCrotales(final ViewPager vPager,
                                                      final TabLayout tabLayoutCalculoAyudaDetalle,
                                                      final boolean bMostrarMensajes) {
        // Loads crotales for ganadera lines that have them, under the Rec flag. The service
        // depends on the code: 301 and 302 each have their own, 303 and 306 share one, and 307
        // reuses the 302 service type. Only these five codes set servicioWebLlamada; for any other
        // code the enqueue below would run on null, so this method must be called only for them.
        if (!this.peticionEnCursoRec) {
            this.peticionEnCursoRec = true;
            showProgress(true);

            Call<CalculoAyudaAdAcpGanDatCroBean> servicioWebLlamada = null;

            switch (calAyuBean.getLineaAyuda().getLnaCodigo()) {
                case 301:
                    // Los crotales se piden con un formato de fecha propio ("yyyy-MM-dd")
                    RetrofitUtil<CalculoAyudaAdAcpVacNodDatCroRestClient> clientUtilVacNodDatCro = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpVacNodDatCroRestClient.class);
                    CalculoAyudaAdAcpVacNodDatCroRestClient loadCalculoAyudaAdAcpVacNodDatCro = clientUtilVacNodDatCro.getClient("yyyy-MM-dd");
                    servicioWebLlamada = loadCalculoAyudaAdAcpVacNodDatCro.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 302:
                    // 302 and 307 build separate clients of the same type, both through the
                    // getClient overload that takes the date pattern.
                    RetrofitUtil<CalculoAyudaAdAcpVacCeboDatCroRestClient> clientUtilVacCeboDatCro = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpVacCeboDatCroRestClient.class);
                    CalculoAyudaAdAcpVacCeboDatCroRestClient loadCalculoAyudaAdAcpVacCeboDatCro = clientUtilVacCeboDatCro.getClient("yyyy-MM-dd");
                    servicioWebLlamada = loadCalculoAyudaAdAcpVacCeboDatCro.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 303: // usan mismo service
                case 306:
                    RetrofitUtil<CalculoAyudaAdAcpVacLecDatCroRestClient> clientUtilCalculoAyudaAdAcpVacLecDatCro = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpVacLecDatCroRestClient.class);
                    CalculoAyudaAdAcpVacLecDatCroRestClient loadCalculoAyudaAdAcpVacLecDatCro = clientUtilCalculoAyudaAdAcpVacLecDatCro.getClient("yyyy-MM-dd");
                    servicioWebLlamada = loadCalculoAyudaAdAcpVacLecDatCro.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 307:
                    RetrofitUtil<CalculoAyudaAdAcpVacCeboDatCroRestClient> clientUtilVacCeboDatCro2 = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpVacCeboDatCroRestClient.class);
                    CalculoAyudaAdAcpVacCeboDatCroRestClient loadCalculoAyudaAdAcpVacCeboDatCro2 = clientUtilVacCeboDatCro2.getClient("yyyy-MM-dd");
                    servicioWebLlamada = loadCalculoAyudaAdAcpVacCeboDatCro2.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
            }

            // The call is queued only after the switch. All five services return
            // CalculoAyudaAdAcpGanDatCroBean, so one callback handles them all.
            servicioWebLlamada.enqueue(new SgaAppCallback<CalculoAyudaAdAcpGanDatCroBean>() {
                        @Override
                        protected void trataRespuesta(CalculoAyudaAdAcpGanDatCroBean beanData) {
                            // Crotales fill mItemCrotales, which position 0 shows for ganadera
                            // lines with crotales.
                            mItemCrotales = beanData.getDatos();

                            if(getActivity() != null) {
                                // Para diferenciandos los fragmentos de recintos y grupos de pago
                                paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                        tabLayoutCalculoAyudaDetalle.getTabCount(),
                                        mItemCrotales,
                                        mItemGruposPagoAcpGan,
                                        mItemRetenciones,
                                        calAyuBean.getLineaAyuda().getLnaCodigo());

                                vPager.setAdapter(paTabsCalculoAyudaDetalle);
                                enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                                if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                                    doOnEmpty(getActivity(), false);
                                }
                            }

                            peticionEnCursoRec = false;
                            showProgress(false);
                        }

                        @Override
                        protected void trataFallo(Call<CalculoAyudaAdAcpGanDatCroBean> call, Throwable exception, int codigoError) {
                            Log.e("LOADCALCAYUACPGANCRO", exception.toString());

                            peticionEnCursoRec = false;
                            showProgress(false);

                            if(getActivity() != null) {
                                doOnError(getActivity(), true, codigoError);
                            }
                        }
                    });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADAGANADERA/CROTALES //////////////

    ////////////// CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADAGANADERA/GRUPOSPAGO //////////////
    private void cargaCalculoAyudaAdDaAcpGanDatPag(final ViewPager vPager,
                                                   final TabLayout tabLayoutCalculoAyudaDetalle,
                                                   final boolean bMostrarMensajes) {
        // Grupos de pago for ganadera lines, under the Pag flag. The service depends on the code:
        // 301 alone; 302/303 and 306/307 share one type; 304/305 and 308 share another; 309, 310
        // and 311 each have their own. These clients use the default getClient, without a date
        // pattern. A code outside 301–311 leaves servicioWebLlamada null.
        if (!this.peticionEnCursoPag) {
            this.peticionEnCursoPag = true;
            showProgress(true);
            Call<CalculoAyudaAdAcpGanDatPagBean> servicioWebLlamada = null;

            switch (calAyuBean.getLineaAyuda().getLnaCodigo()) {
                case 301:
                    RetrofitUtil<CalculoAyudaAdAcpVacNodDatPagRestClient> clientUtilVacNodDatPag = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpVacNodDatPagRestClient.class);
                    CalculoAyudaAdAcpVacNodDatPagRestClient loadCalculoAyudaAdAcpVacNodDatPag = clientUtilVacNodDatPag.getClient();
                    servicioWebLlamada = loadCalculoAyudaAdAcpVacNodDatPag.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 302: // usan mismo service
                case 303:
                    RetrofitUtil<CalculoAyudaAdAcpVacLecDatPagRestClient> clientUtilCalculoAyudaAdAcpVacLecDatPag = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpVacLecDatPagRestClient.class);
                    CalculoAyudaAdAcpVacLecDatPagRestClient loadCalculoAyudaAdAcpVacLecDatPag = clientUtilCalculoAyudaAdAcpVacLecDatPag.getClient();
                    servicioWebLlamada = loadCalculoAyudaAdAcpVacLecDatPag.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 304: // usan mismo service
                case 305:
                    RetrofitUtil<CalculoAyudaAdAcpOviCapComerDatPagRestClient> clientUtilCalculoAyudaAdAcpOviCapComerDatPag = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpOviCapComerDatPagRestClient.class);
                    CalculoAyudaAdAcpOviCapComerDatPagRestClient loadCalculoAyudaAdAcpOviCapComerDatPag = clientUtilCalculoAyudaAdAcpOviCapComerDatPag.getClient();
                    servicioWebLlamada = loadCalculoAyudaAdAcpOviCapComerDatPag.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 306: // usan mismo service
                case 307:
                    RetrofitUtil<CalculoAyudaAdAcpVacLecDatPagRestClient> clientUtilLecRedPagRest = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpVacLecDatPagRestClient.class);
                    CalculoAyudaAdAcpVacLecDatPagRestClient loadLecRedPag = clientUtilLecRedPagRest.getClient();
                    servicioWebLlamada = loadLecRedPag.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 308:
                    RetrofitUtil<CalculoAyudaAdAcpOviCapComerDatPagRestClient> clientUtilComerDatPagRest = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpOviCapComerDatPagRestClient.class);
                    CalculoAyudaAdAcpOviCapComerDatPagRestClient loadComerPag = clientUtilComerDatPagRest.getClient();
                    servicioWebLlamada = loadComerPag.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 309:
                    RetrofitUtil<CalculoAyudaAdAcpLctNoProdDatPagRestClient> clientUtilAyudaAdAcpLctNoProdDatPagRest = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpLctNoProdDatPagRestClient.class);
                    CalculoAyudaAdAcpLctNoProdDatPagRestClient loadAyudaAdAcpLctNoProdDatPagRest = clientUtilAyudaAdAcpLctNoProdDatPagRest.getClient();
                    servicioWebLlamada = loadAyudaAdAcpLctNoProdDatPagRest.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 310:
                    RetrofitUtil<CalculoAyudaAdAcpLctProyCopDatPagRestClient> clientUtilLctProyCopDatPag = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpLctProyCopDatPagRestClient.class);
                    CalculoAyudaAdAcpLctProyCopDatPagRestClient loadLctProyCopDatPag = clientUtilLctProyCopDatPag.getClient();
                    servicioWebLlamada = loadLctProyCopDatPag.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
                case 311:
                    RetrofitUtil<CalculoAyudaAdAcpOvCaComerDatPagRestClient> clientUtiLOvCaComerDatPag = new RetrofitUtil<>(sgaUser.getUrlDestino(), CalculoAyudaAdAcpOvCaComerDatPagRestClient.class);
                    CalculoAyudaAdAcpOvCaComerDatPagRestClient loadOvCaComerDatPag = clientUtiLOvCaComerDatPag.getClient();
                    servicioWebLlamada = loadOvCaComerDatPag.getData(sgaUser.getCookieHeader(),
                            expBean.getCamCodigo() + "",
                            expBean.getTsoCodigo() + "",
                            expBean.getSolNumexp(),
                            "2", // ctb
                            calAyuBean.getProProceso() + "", // pro
                            calAyuBean.getLineaAyuda().getLnaCodigo() + ""); // lna
                    break;
            }

            servicioWebLlamada.enqueue(new SgaAppCallback<CalculoAyudaAdAcpGanDatPagBean>() {
                @Override
                protected void trataRespuesta(CalculoAyudaAdAcpGanDatPagBean beanData) {
                    // mItemGruposPagoAcpGan feeds position 1 for lines with crotales and position
                    // 0 for lines without.
                    mItemGruposPagoAcpGan = beanData.getDatos();

                    // The ganadera pair mItemCrotales and mItemGruposPagoAcpGan is always passed
                    // together, so both tabs keep their data when either response rebuilds the
                    // adapter.
                    if(getActivity() != null) {
                        // Para diferenciandos los fragmentos de recintos y grupos de pago
                        paTabsCalculoAyudaDetalle = new CalculoAyudaDetalleFragment.PagerAdapter(getChildFragmentManager(),
                                tabLayoutCalculoAyudaDetalle.getTabCount(),
                                mItemCrotales,
                                mItemGruposPagoAcpGan,
                                mItemRetenciones,
                                calAyuBean.getLineaAyuda().getLnaCodigo());

                        vPager.setAdapter(paTabsCalculoAyudaDetalle);
                        enlazaPagerYPestanas(vPager, tabLayoutCalculoAyudaDetalle);
                        if (beanData.getDatos().isEmpty() && bMostrarMensajes) {
                            doOnEmpty(getActivity(), false);
                        }
                    }

                    peticionEnCursoPag = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<CalculoAyudaAdAcpGanDatPagBean> call, Throwable exception, int codigoError) {
                    Log.e("LOADCALCAYUACPPAG", exception.toString());

                    peticionEnCursoPag = false;
                    showProgress(false);

                    if(getActivity() != null) {
                        doOnError(getActivity(), true, codigoError);
                    }
                }
            });
        }
    }
    ////////////// FIN CARGADATOSRAPIDOCONSULTAEXPEDIENTES ACOPLADAGANADERA/GRUPOSPAGO //////////////


    ////////////// SHOWPROGRESS //////////////
    private void showProgress(final boolean show) {
        // Does nothing when the view is missing or the fragment has no context, so getResources()
        // is never called on a detached fragment. Visibility is set at once and set again when the
        // alpha animation ends, so hiding leaves the view GONE and showing fades it back to full
        // opacity over the system's short animation time.
        if (!show && (peticionEnCursoRec || peticionEnCursoPag || peticionEnCursoRet)) {
            return;
        }
        if(mProgressView != null && getContext() != null){
            int tiempoAnimacion = getResources().getInteger(android.R.integer.config_shortAnimTime);

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(tiempoAnimacion).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
    ////////////// FIN SHOWPROGRESS //////////////

    ////////////// METODOS AUXILIARES //////////////
    // Devuelve un booleano si la ayuda dada corresponde o no a una ayuda acoplada
    private boolean esAyudaAcoplada(int lnaCodigo) {
        // Checks whether the line code is in LNA_AYUDAS_ACOPLADAS, through Arrays.asList and
        // contains; the int is boxed to Integer for the comparison.
        return Arrays.asList(SgaAppConstantes.LNA_AYUDAS_ACOPLADAS).contains(lnaCodigo);
    }

    // Devuelve un booleano si la ayuda dada corresponde a una ayuda acoplada de ganadería
    private boolean esAyudaAcopladaGanadera(int lnaCodigo) {
        // Same membership test against LNA_AYUDAS_ACOPLADAS_GANADERAS. It decides whether crotal
        // and ganadera grupos-de-pago loaders and arrays are used.
        return Arrays.asList(SgaAppConstantes.LNA_AYUDAS_ACOPLADAS_GANADERAS).contains(lnaCodigo);
    }

    // Devuelve un booleano si la ayuda dada no dispone de recintos ni crotales
    private boolean ayudaSinRecintosNiCrotales(int lnaCodigo) {
        // Same membership test against LNA_AYUDAS_SIN_RECINTOS_NI_CROTALES. It decides whether the
        // first tab exists, and so how every tab position maps to data.
        return Arrays.asList(SgaAppConstantes.LNA_AYUDAS_SIN_RECINTOS_NI_CROTALES).contains(lnaCodigo);
    }
    ////////////// FIN METODOS AUXILIARES //////////////
}
