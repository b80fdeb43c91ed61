/*
 * Lists the aid lines requested in an expediente using AyudasLineasSolicitadasFragment, with the
 * expediente header and a screen header above it. onCreate checks the login, installs the styled
 * toolbar as the action bar and, on first creation, builds one argument bundle per fragment. These
 * bundles come from the intent's "idExp" and the verified user, and the three fragments are
 * committed in one transaction. The activity acts as the list's click listener but ignores taps.
 * Up navigation returns to the parent with "idExp" and "user".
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

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;
import es.obdaren.sga.sgaapp.fragments.AyudasLineasFragment;
import es.obdaren.sga.sgaapp.fragments.AyudasLineasSolicitadasFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;

/**
 * Actividad que muestra las ayudas solicitadas en un expediente. Pulsar sobre
 * una ayuda no tiene ningún comportamiento.
 */
public class AyudasLineasSolicitadasActivity extends AppCompatActivity implements AyudasLineasFragment.OnListFragmentLineasInteractionListener {

    /**
     * User returned by verificaLogin, forwarded to both expediente fragments as "user".
     */
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);

        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // The toolbar is marked as not important for accessibility services.
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }

        // Installing the toolbar as the action bar lets its home item reach onOptionsItemSelected.
        setSupportActionBar(toolbar);

        // avoid fragment recreation when rotating the screen
        if (savedInstanceState == null) {

            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", sgaUser);

            CabeceraExpFragment fragmentCabecera = new CabeceraExpFragment();
            fragmentCabecera.setArguments(arguments);

            Bundle arguments2 = new Bundle();
            arguments2.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments2.putSerializable("user", sgaUser);
            // "Titulo" is added after the fragment is built but before setArguments, so the
            // fragment still receives it.
            AyudasLineasSolicitadasFragment expedienteDetailFragment = new AyudasLineasSolicitadasFragment();
            arguments2.putSerializable("Titulo", "N");
            expedienteDetailFragment.setArguments(arguments2);

            Bundle arguments3 = new Bundle();
            // The header gets section code "DG" and an explicit title read from the lineas_ayuda
            // string resource.
            arguments3.putString("Apartado", "DG");
            arguments3.putString("Titulo", getApplicationContext().getString(R.string.lineas_ayuda));

            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments3);

            // All three fragments are replaced and committed in a single transaction.
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera).
                    replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla).
                    replace(R.id.expediente_detail_container, expedienteDetailFragment).
                    commit();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up rebuilds the parent intent with the same "idExp" and "user" extras this activity
        // received.
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The cast picks the putExtra(String, Parcelable) overload.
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
    public void onListFragmentInteraction(LineaSolicitadaBean item) {
        // Ninguna acción al pulso sobre una ayuda.
    }
}
