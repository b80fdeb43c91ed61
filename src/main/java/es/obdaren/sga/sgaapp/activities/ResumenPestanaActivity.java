/*
 * Builds a tabbed summary screen for one expediente. The "cabecera" extra decides between a layout
 * with a header toolbar and the bare fragment_resumen layout. The expediente comes from the
 * "idExp" extra, or is a sample when that extra is missing, and DummyContentResumen.generaResumen
 * turns it into a ResumenBean. Its surface, livestock and eco-regimen lists feed an inner
 * PagerAdapter whose page count equals the number of tabs added. TabLayout and ViewPager are
 * linked by listeners in both directions, so a swipe or a tab tap moves the other.
 */
package es.obdaren.sga.sgaapp.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.EcoRegimenBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;
import es.obdaren.sga.sgaapp.beans.ResumenBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;
import es.obdaren.sga.sgaapp.dummy.DummyContentExpedientes;
import es.obdaren.sga.sgaapp.dummy.DummyContentResumen;
import es.obdaren.sga.sgaapp.fragments.ResumenEcoRegimenFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenSuperficieFragment;

import java.util.ArrayList;

/**
 * Activity que contiene el Resumen del expediente seleccionado, Superficies y Explotaciones
 */
public class ResumenPestanaActivity extends AppCompatActivity
        implements ResumenSuperficieFragment.OnListFragmentResumenSupInteractionListener,
        ResumenExplotacionFragment.OnListFragmentResumenExplotInteractionListener,
        ResumenEcoRegimenFragment.OnListFragmentResumenEcoRegimenInteractionListener {


    /**
     * Filled from mItem in onCreate, then copied into arrays by the PagerAdapter constructor.
     */
    private ArrayList<SuperficieBean> mItemSuperficies;
    private ArrayList<ExplotacionGanaderaBean> mItemExplotaciones;
    private ArrayList<EcoRegimenBean> mItemEcoReg;
    private ResumenBean mItem;
    /**
     * Its campaign and type codes decide whether the third tab is added.
     */
    private ExpedienteBean mItemExpediente = null;
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        String cabecera =getIntent().getStringExtra("cabecera");


        TabLayout tabLayout;
        ViewPager viewPager;

        // The user is read under "ARG_USER_ID", and sgaUser stays null when that extra is absent.
        if (getIntent().getSerializableExtra("ARG_USER_ID") != null) {
            sgaUser = (SgaUserDetails) getIntent().getSerializableExtra("ARG_USER_ID");
        }

        // Any non-null "cabecera" value selects the layout with a toolbar and inflates
        // fragment_resumen into expediente_detail_container.
        if(cabecera != null) { //Si se pinta la cabecera -> colocamos el fragment
            setContentView(R.layout.activity_expediente_detail_titulo);
            final ViewGroup contenedor = findViewById(R.id.expediente_detail_container);
            LayoutInflater inflater = getLayoutInflater();
            // With attachToRoot true, inflate returns contenedor itself rather than the inflated
            // view, so the later lookups search the container, which now holds the tabs and the
            // pager.
            View layout2view = inflater.inflate(R.layout.fragment_resumen, contenedor,true);

            Toolbar toolbar = findViewById(R.id.detail_toolbar);
            toolbar.setTitle(R.string.title_expediente_list);
            toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);
            toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            // Para que el color de los versículos cambie también
            Drawable drawable = toolbar.getOverflowIcon();
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
                toolbar.setOverflowIcon(drawable);
            }
            setSupportActionBar(toolbar);

            tabLayout = layout2view.findViewById(R.id.tabLayoutResumen);
            viewPager =  layout2view.findViewById(R.id.vpContainerResumen);
        }
        else{
            // Without a header, fragment_resumen is the whole content view and its tab and pager
            // views are looked up on the activity.
            setContentView(R.layout.fragment_resumen);
            tabLayout = findViewById(R.id.tabLayoutResumen);
            viewPager = findViewById(R.id.vpContainerResumen);
        }

        // Si no se recibe el expediente se genera uno de ejemplo
        if(getIntent().getParcelableExtra("idExp") == null) {
            try {
                // Sample expediente number 1 stands in when the Intent carries none.
                mItemExpediente = DummyContentExpedientes.createDummyItem(1);
            } catch(Exception e){
                System.out.println(e.toString());
            }
            mItem = DummyContentResumen.generaResumen(mItemExpediente);
        }
        else{
            mItemExpediente = getIntent().getParcelableExtra("idExp");
            mItem = DummyContentResumen.generaResumen(
                    getIntent().getParcelableExtra("idExp"));
        }

        // Tab order must match the cases in PagerAdapter.getItem: surfaces at position 0,
        // livestock at 1 and eco-regimen at 2.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.resumen_superficies));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.explotaciones_ganaderas));
        // mostramos el tab de eco regimenes solo si la campaña es superior o igual a 2023 y el expediente es de tipo SIGPAC
        if (mItemExpediente.getCamCodigo() >= 2023 && mItemExpediente.getTsoCodigo() == 1) {
            // For example, campaign 2022, or type code 8 in 2023, gives two tabs, so the adapter
            // count is 2 and getItem is never asked for position 2.
            tabLayout.addTab(tabLayout.newTab().setText(R.string.resumen_eco_regimen));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // These casts require the bean getters to return ArrayList instances, and another List
        // type would throw ClassCastException here.
        mItemSuperficies = (ArrayList<SuperficieBean>) this.mItem.getSuperficies();
        mItemExplotaciones = (ArrayList<ExplotacionGanaderaBean>) this.mItem.getExplotaciones();
        mItemEcoReg = (ArrayList<EcoRegimenBean>) this.mItem.getEcoregimenes();

        // The tab count is read after every tab is added, so the number of pager pages equals the
        // number of visible tabs.
        final PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(),mItemSuperficies,mItemExplotaciones,mItemEcoReg);
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Tapping a tab moves the pager, closing the loop with the page listener above.
        tabLayout.addOnTabSelectedListener(getOnTabSelectedListener(viewPager));
    }

    @NonNull
    private TabLayout.OnTabSelectedListener getOnTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // A short toast with the index is shown on every selection, for example "Tab
                // selected 1" for the livestock tab.
                Toast.makeText(getBaseContext(), "Tab selected " + tab.getPosition(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // No hay que hacer nada
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // No hay que hacer nada
            }
        };
    }


    @Override
    public void onListFragmentInteraction(SuperficieBean item) {

    }

    @Override
    public void onListFragmentInteraction(ExplotacionGanaderaBean item) {

    }

    @Override
    public void onListFragmentInteraction(EcoRegimenBean item) {

    }

    /**
     * FragmentStatePagerAdapter may destroy pages that are off screen and call getItem again, so
     * each call builds a fresh fragment from the stored arrays.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        int numberOfTabs;
        private SuperficieBean[] mSuperficies;
        private ExplotacionGanaderaBean[] mExplotaciones;
        private EcoRegimenBean[] mEcoRegimen;

        /**
         * This constructor leaves the three arrays null, so the pages it builds carry no data.
         */
        public PagerAdapter(FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
        }

        public PagerAdapter(FragmentManager fm,int numberOfTabs,
                            ArrayList<SuperficieBean> itemSuperficies,
                            ArrayList<ExplotacionGanaderaBean> itemExplotaciones,
                            ArrayList<EcoRegimenBean> itemEcoReg) {
            super(fm);
            this.numberOfTabs = numberOfTabs;
            // The arrays are copied once here, so later changes to the source lists do not reach
            // the pages. A null list throws NullPointerException.
            this.mSuperficies = itemSuperficies.toArray(new SuperficieBean[itemSuperficies.size()]);
            this.mExplotaciones = itemExplotaciones.toArray(new ExplotacionGanaderaBean[itemExplotaciones.size()]);
            this.mEcoRegimen = itemEcoReg.toArray(new EcoRegimenBean[itemEcoReg.size()]);
        }

        /**
         * Each page receives a Bundle with "tabs" set to "S" and its array under a key for that
         * page. setArguments replaces any arguments set earlier on the fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    Bundle args = new Bundle();
                    args.putSerializable("tabs", "S");
                    args.putSerializable("idResumenSup", mSuperficies);

                    ResumenSuperficieFragment mFragment
                            = ResumenSuperficieFragment.newInstance(mSuperficies);
                    mFragment.setArguments(args);

                    return mFragment;

                case 1:
                    args = new Bundle();
                    args.putSerializable("tabs", "S");
                    args.putSerializable("idResumenExplot", mExplotaciones);

                    ResumenExplotacionFragment mFragmentExp
                            = ResumenExplotacionFragment.newInstance(mExplotaciones);
                    mFragmentExp.setArguments(args);

                    return mFragmentExp;

                case 2:
                    args = new Bundle();
                    args.putSerializable("tabs", "S");
                    args.putSerializable("idResumenEcoReg", mEcoRegimen);

                    ResumenEcoRegimenFragment mFragmentEco
                            = ResumenEcoRegimenFragment.newInstance(mEcoRegimen);
                    mFragmentEco.setArguments(args);

                    return mFragmentEco;

                // Positions above 2 cannot occur, since getCount is at most the three tabs added
                // in onCreate.
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // The value is fixed at construction and is not updated if tabs are added later.
            return numberOfTabs;
        }
    }


}
