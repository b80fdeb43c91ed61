/*
 * Shows the beneficiaries of communal dehesas for an expediente with
 * BeneficiariosDehesasComunalesFragment, under the expediente header and a screen header. onCreate
 * verifies the login and calls getParametros to store the intent's "idExp" in expedienteBean. It
 * then installs the styled toolbar as the action bar and, on first creation, passes that
 * expediente and the user to the fragments, committing all three in one transaction. Taps on a
 * beneficiary are ignored, and Up returns to the parent with the received "idExp" and "user".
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
import es.obdaren.sga.sgaapp.beans.BeneficiarioDhBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.BeneficiariosDehesasComunalesFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;

public class BeneficiariosDhActivity extends AppCompatActivity
        implements BeneficiariosDehesasComunalesFragment.OnListFragmentBeneficiariosDehesasComunalesListener {

    /**
     * User returned by verificaLogin, passed to both expediente fragments under "user".
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Set by getParametros from the "idExp" extra and null when there are no extras; the fragment
     * bundles read it, so getParametros runs before they are built.
     */
    private ExpedienteBean expedienteBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        Bundle bundle = getIntent().getExtras();
        getParametros(bundle);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);

        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }

        // As the action bar, the toolbar's home item is delivered to onOptionsItemSelected.
        setSupportActionBar(toolbar);

        // avoid fragment recreation when rotating the screen
        if (savedInstanceState == null) {

            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);

            CabeceraExpFragment fragmentCabecera = new CabeceraExpFragment();
            fragmentCabecera.setArguments(arguments);

            Bundle arguments2 = new Bundle();
            Fragment expedienteDetailFragment = new Fragment();
            Fragment fragmentCabeceraPantalla = new Fragment();
            arguments2.putParcelable("idExp", expedienteBean);
            arguments2.putSerializable("user", sgaUser);
            // The list fragment receives the expediente and user, plus the "N" flag under the key
            // "incluyeTitulo".
            expedienteDetailFragment = new BeneficiariosDehesasComunalesFragment();
            arguments2.putSerializable("incluyeTitulo", "N");
            expedienteDetailFragment.setArguments(arguments2);

            Bundle arguments3 = new Bundle();
            // The screen header is told to show section code "BD".
            arguments3.putString("Apartado", "BD");

            fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments3);

            // Both headers and the list are committed in one transaction, and only when there is
            // no saved state, so rotation does not add them twice.
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, expedienteDetailFragment)
                    .commit();

        }

    }

    /**
     * getParcelable returns null when "idExp" is missing, so the field stays null in that case as
     * well as for a null bundle.
     */
    private void getParametros(Bundle bundle) {
        if (bundle != null) {
            expedienteBean = bundle.getParcelable("idExp");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up builds the parent intent from the intent's own extras rather than from
        // expedienteBean; both come from the same "idExp" extra.
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));

            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(this)
                        // Add all of this activity's parents to the back stack
                        .addNextIntentWithParentStack(upIntent)
                        // Navigate up to the closest parent
                        .startActivities();
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListFragmentInteraction(BeneficiarioDhBean item) {
        // Esta pantalla no hace nada al pulsar un elemento.
    }
}
