/*
 * Shows the menu for an expediente. It verifies the login, styles the toolbar, and on a fresh
 * start places the expediente header and ExpedienteMenuFragment. Both fragments get the "idExp"
 * parcelable and the verified user. No screen-header fragment is added here. Back is offered to
 * the menu fragment first, and Up passes only the user to the parent.
 */
package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.ExpedienteMenuFragment;

public class ExpedienteMenuActivity extends AppCompatActivity {

    /**
     * Result of verificaLogin, given to both fragments and to the up intent.
     */
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        // initializing views
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(toolbar);

        // Fragments are created only on a fresh start; after recreation the FragmentManager
        // restores them into their containers.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user",
                    sgaUser);

            CabeceraExpFragment fragmentCabeceraExp =
                    new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            arguments = new Bundle();
            arguments.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user",
                    sgaUser);

            ExpedienteMenuFragment  fragmentExpedienteMenuFragment = new ExpedienteMenuFragment();
            fragmentExpedienteMenuFragment.setArguments(arguments);

            // Only the expediente header and detail containers are filled in this screen.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .replace(R.id.expediente_detail_container, fragmentExpedienteMenuFragment).commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Only "user" goes into the up intent, with no "idExp", so the parent gets no
            // expediente.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("user", sgaUser);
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
    public void onBackPressed() {
        // The fragment is found by the container it was placed in during onCreate, or restored
        // into after recreation.
        ExpedienteMenuFragment mifragment = (ExpedienteMenuFragment)getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);

        // The fragment returns true when it consumed Back itself; only otherwise does the default
        // Back run and finish this screen.
        boolean handled = mifragment.onBackPressed();

        if (!handled) {
            super.onBackPressed();
        }

    }

}
