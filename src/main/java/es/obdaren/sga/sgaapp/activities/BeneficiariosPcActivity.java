/*
 * Shows the common-pasture beneficiaries screen for one expediente. onCreate gets the user from
 * LoginUtils.verificaLogin on the intent extras and reads the ExpedienteBean under "idExp". It
 * then styles the toolbar and, on first creation only, fills the layout's three containers: the
 * expediente header, a screen header with section code "BP", and the beneficiaries list. Fragments
 * receive the expediente and user through argument bundles under "idExp" and "user". Up navigation
 * rebuilds the parent intent with those same two extras, and taps on list items are received but
 * do nothing.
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
import es.obdaren.sga.sgaapp.beans.BeneficiarioPcBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.BeneficiariosPastosComunalesFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;

public class BeneficiariosPcActivity extends AppCompatActivity implements
        BeneficiariosPastosComunalesFragment.OnListFragmentBeneficiariosPastosComunalesListener{

    /**
     * Set in onCreate and copied into both fragment bundles, so it must be assigned before the
     * bundles are built.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Filled by getParametros from the "idExp" extra; stays null when the intent carries no
     * extras, and the fragments then receive a null "idExp".
     */
    private ExpedienteBean expedienteBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        // Runs before getParametros and before the fragment bundles are built, because both
        // bundles read sgaUser.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        // Keeps accessibility services from focusing the toolbar as a unit.
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // getOverflowIcon may return null, so the tint is applied only when an icon exists, then
        // set back on the toolbar.
        Drawable overflowIcon = toolbar.getOverflowIcon();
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
            // The expediente header gets its own bundle; a fresh bundle is made for the list so
            // the "incluyeTitulo" flag added later does not reach this header.
            arguments.putParcelable ("idExp",expedienteBean);
            arguments.putSerializable("user", sgaUser);

            CabeceraExpFragment expCab = new CabeceraExpFragment();
            expCab.setArguments(arguments);

            arguments = new Bundle();
            Fragment fragment = new Fragment();
            Fragment cabPantalla = new Fragment();

            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);

            fragment = new BeneficiariosPastosComunalesFragment();
            // Passes the string "N" as a Serializable under "incluyeTitulo" for the list fragment
            // to read.
            arguments.putSerializable("incluyeTitulo", "N");
            fragment.setArguments(arguments);

            arguments = new Bundle();
            // The screen header gets only the section code, in a third bundle.
            arguments.putString("Apartado", "BP"); //Beneficiarios de Pastos Comunales

            cabPantalla = new CabeceraPantallaFragment();
            cabPantalla.setArguments(arguments);

            // One transaction replaces all three containers, so the headers and list appear
            // together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, expCab)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabPantalla)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }

    }

    /**
     * Copies the expediente out of the extras; a null bundle leaves expedienteBean untouched.
     */
    private void getParametros(Bundle bundle) {
        if (bundle!=null){
            expedienteBean = bundle.getParcelable("idExp");
        }
    }

    /**
     * Required by the list fragment's listener interface; selecting a beneficiary has no effect
     * here.
     */
    @Override
    public void onListFragmentInteraction(BeneficiarioPcBean item) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The cast picks the Parcelable overload of putExtra; the values come from this
            // activity's own intent, not from the fields, so the parent sees exactly what this
            // screen was launched with.
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // When this activity runs in another app's task, a new task is built with the parent's
            // back stack; otherwise navigateUpTo returns to the existing parent.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            // Returning true marks the Home press as handled, so the superclass never sees it.
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }
}
