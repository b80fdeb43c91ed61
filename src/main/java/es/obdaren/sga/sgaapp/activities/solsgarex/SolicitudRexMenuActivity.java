package es.obdaren.sga.sgaapp.activities.solsgarex;

import android.annotation.SuppressLint;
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
import es.obdaren.sga.sgaapp.fragments.solsgarex.CabeceraSolicitudRexFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.SolicitudRexMenuFragment;

/**
 * Menu screen for one declaration. It shows the request header and the options menu fragment, and
 * forwards the logged-in user on every navigation.
 */
public class SolicitudRexMenuActivity extends AppCompatActivity {

    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        LoginUtils loginUtils = new LoginUtils();
        // Must run before the fragments are built, because each fragment receives this user in its
        // "user" argument.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        // Toolbar

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.rex_titulo_Declaraciones));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);


        // Pintar el icono de menú de la Toolbar en color Negro
        Drawable overflow = toolbar.getOverflowIcon();
        if (overflow != null) {
            overflow.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflow);
        }

        setSupportActionBar(toolbar);


        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        // For more information, see the Fragments API guide at:
        //
        // http://developer.android.com/guide/components/fragments.html
        //
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // The parcelable is passed through from the intent as is. Each fragment gets its own
            // Bundle so their arguments are not shared.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", sgaUser);

            CabeceraSolicitudRexFragment fragmentCabecera = new CabeceraSolicitudRexFragment();
            fragmentCabecera.setArguments(arguments);

            Bundle arguments2 = new Bundle();
            arguments2.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments2.putSerializable("user", sgaUser);

            SolicitudRexMenuFragment fragment2 = new SolicitudRexMenuFragment();
            fragment2.setArguments(arguments2);

            // Both fragments are added in a single transaction on first creation only. After a
            // restore, the framework re-adds them itself.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .replace(R.id.expediente_detail_container, fragment2)
                    .commit();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. For
            // more details, see the Navigation pattern on Android Design:
            //
            // http://developer.android.com/design/patterns/navigation.html#up-vs-back
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            //esta linea es clave ya que contiene los datos de usuario que se transmitiran de
            //la vuelta hacia arriba intent
            upIntent.putExtra("user", this.sgaUser);
            // Both branches use the same upIntent, so the user extra reaches the parent whether or
            // not a new task is synthesized.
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

    /**
     * The menu fragment gets the first chance to consume Back, for example to close an inner
     * level. The default behaviour runs only when it returns false. This assumes the container
     * always holds a SolicitudRexMenuFragment.
     */
    @SuppressLint("GestureBackNavigation")
    @Override
    public void onBackPressed() {

        SolicitudRexMenuFragment fragment = (SolicitudRexMenuFragment) getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
        if (!fragment.onBackPressed()) {
            // Invoke the superclass to handle it.
            super.onBackPressed();
        }
    }

}
