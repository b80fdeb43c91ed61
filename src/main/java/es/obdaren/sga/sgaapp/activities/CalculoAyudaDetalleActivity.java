/*
 * Shows the detail of one aid calculation for an expediente. onCreate gets the user, reads the
 * ExpedienteBean ("idExp") and CalculoAyudaBean ("idCalcAyu") from the extras, and styles the
 * toolbar. On first creation the aid line code decides whether CalculoAyudaDetalleFragment and a
 * screen header with code "AY" are built. Codes 1, 2, 9, 201–208 and 301–311 get both; any other
 * code leaves plain empty Fragment instances in those two containers, so only the expediente
 * header has content. Seven empty onListFragmentInteraction overloads serve the ten listener
 * interfaces, so taps in the sub-lists do nothing here.
 */
package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CalculoAyudaBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.calayu.RetenidoVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acp.GrpagoSUVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acp.RecintoSUVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CrotalesGaVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.GrpagoGaVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.GrpagoPBVEntityBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.RecintoPBVEntityBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.CalculoAyudaDetalleFragment;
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

public class CalculoAyudaDetalleActivity extends AppCompatActivity
        implements CalculoAyudaAdDaPbDatRecFragment.OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener,
        CalculoAyudaAdDaPbDatPagFragment.OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener,
        CalculoAyudaDatRetFragment.OnListFragmentCalculoAyudaDatRetInteractionListener,
        CalculoAyudaAdDaPvDatRecFragment.OnListFragmentCalculoAyudaAdDaPvDatRecInteractionListener,
        CalculoAyudaAdDaPvDatPagFragment.OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener,
        CalculoAyudaAdDaRpaDatPagFragment.OnListFragmentCalculoAyudaAdDaRpaDatPagInteractionListener,
        CalculoAyudaAdDaAcpDatRecFragment.OnListFragmentCalculoAyudaAdDaAcpDatRecInteractionListener,
        CalculoAyudaAdDaAcpDatPagFragment.OnListFragmentCalculoAyudaAdDaAcpDatPagInteractionListener,
        CalculoAyudaAdDaAcpGanDatCroFragment.OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener,
        CalculoAyudaAdDaAcpGanDatPagFragment.OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener{

    /**
     * Obtained from LoginUtils.verificaLogin in onCreate and placed in every fragment bundle.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Set by getParametros from "idExp"; it goes to the expediente header whatever the aid line
     * code is.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * Set by getParametros from "idCalcAyu". The switch in onCreate dereferences it, so the
     * launching intent must carry this extra, as CalculoAyudaActivity does.
     */
    private CalculoAyudaBean calAyuBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scrolling variant of the layout, using the same container ids as the list screens.
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        // Must run before the switch, which reads calAyuBean.
        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable overflowIcon = toolbar.getOverflowIcon();
        // The overflow icon may be null, so it is tinted only when present.
        if(overflowIcon != null){
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        setSupportActionBar(toolbar);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // The expediente header always gets the expediente and user, whichever branch the
            // switch takes.
            arguments.putParcelable("idExp",expedienteBean);
            arguments.putSerializable("user", sgaUser);

            CabeceraExpFragment expCab = new CabeceraExpFragment();
            expCab.setArguments(arguments);

            arguments = new Bundle();
            // These plain Fragment instances remain when the code reaches default, so the
            // transaction still has an object to place in each container.
            Fragment fragment = new Fragment();
            Fragment cabPantalla = new Fragment();


            // Líneas de ayuda con detalle disponible; el resto deja fragmentos vacíos
            switch (calAyuBean.getLineaAyuda().getLnaCodigo()) {
                // Cases 1, 2 and 9 share the single block below with the other listed codes
                // through fall-through.
                case 1:
                case 2:
                case 9:

                // Codes 201–208 fall through to the same block; a code such as 250 is not listed
                // and goes to default.
                case 201:
                case 202:
                case 203:
                case 204:
                case 205:
                case 206:
                case 207:
                case 208:

                // Codes 301–311 also share the block; 312 would go to default.
                case 301:
                case 302:
                case 303:
                case 304:
                case 305:
                case 306:
                case 307:
                case 308:
                case 309:
                case 310:
                case 311:

                    // The detail fragment needs the expediente, the calculation bean and the user,
                    // all in one bundle.
                    arguments.putParcelable("idExp",expedienteBean);
                    arguments.putParcelable("idCalcAyu",calAyuBean);
                    arguments.putSerializable("user", sgaUser);

                    fragment = new CalculoAyudaDetalleFragment();
                    // Passes the string "N" as a Serializable under "incluyeTitulo" for the detail
                    // fragment to read.
                    arguments.putSerializable("incluyeTitulo", "N");
                    fragment.setArguments(arguments);

                    // A fresh bundle keeps the detail arguments away from the screen header, which
                    // receives only the section code.
                    arguments = new Bundle();
                    arguments.putString("Apartado", "AY"); //Ayudas

                    cabPantalla = new CabeceraPantallaFragment();
                    cabPantalla.setArguments(arguments);

                    break;
                // Unlisted codes leave both the detail and screen-header containers holding empty
                // fragments.
                default:
                    break;
            }

            // All three containers are replaced in one commit, including the empty placeholders
            // for unlisted codes.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, expCab)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabPantalla)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }

    }

    /**
     * A null bundle leaves both fields null, and the switch in onCreate then fails on calAyuBean.
     */
    private void getParametros(Bundle bundle) {
        if (bundle!=null){
            expedienteBean = bundle.getParcelable("idExp");
            calAyuBean = bundle.getParcelable("idCalcAyu");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The parent receives "idExp" and "user" but not "idCalcAyu", because it only needs
            // the expediente context.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // Builds a new task with the parent stack when this activity belongs to another task;
            // otherwise it navigates up within the current one.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            // Returning true keeps the superclass from handling the Home press again.
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This and the following overloads exist only to satisfy the sub-list fragments' listener
     * interfaces; each one ignores the tapped item.
     */
    @Override
    public void onListFragmentInteraction(RetenidoVEntityBean item) {

    }

    @Override
    public void onListFragmentInteraction(GrpagoSUVEntityBean item) {

    }

    @Override
    public void onListFragmentInteraction(RecintoSUVEntityBean item) {

    }

    @Override
    public void onListFragmentInteraction(CrotalesGaVEntityBean item) {

    }

    @Override
    public void onListFragmentInteraction(GrpagoGaVEntityBean item) {

    }

    @Override
    public void onListFragmentInteraction(GrpagoPBVEntityBean item) {

    }

    @Override
    public void onListFragmentInteraction(RecintoPBVEntityBean item) {

    }

}
