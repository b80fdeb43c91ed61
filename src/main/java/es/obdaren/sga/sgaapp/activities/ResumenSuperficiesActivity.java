/*
 * Builds the surface summary screen from three fragments: an expediente header, a screen header
 * and the summary list. Each fragment gets its arguments from the "idExp" parcelable carried by
 * the launching intent. Up navigation sends "idExp" and "user" back to the parent activity.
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

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenSuperficieFragment;

/**
 * Shows the surface summary of an expediente, below the expediente and screen headers.
 */
public class ResumenSuperficiesActivity extends AppCompatActivity implements ResumenSuperficieFragment.OnListFragmentResumenSupInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies the toolbar and the three containers that the fragment transaction
        // below fills.
        setContentView(R.layout.activity_expediente_detail_titulo);
        final Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        // The toolbar may have no overflow icon, so it is tinted black only when one exists.
        if (overflowIcon != null) {
            overflowIcon.setTint(getResources().getColor(R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        setSupportActionBar(toolbar);
        // Fragments are added only on first creation, so that after a recreation the restored
        // fragments keep their state instead of being swapped for new ones.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments1 = new Bundle();
            // Each fragment gets its own Bundle, so the same "idExp" value is copied into two
            // separate argument sets.
            arguments1.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments1);
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("Titulo", "N");
            ResumenSuperficieFragment resumenSuperficieFragment = new ResumenSuperficieFragment();
            resumenSuperficieFragment.setArguments(arguments);
            Bundle cabAp = new Bundle();
            cabAp.putString("Apartado", "RS");

            // The screen header title is read from resources, so it follows the device locale.
            cabAp.putString("Titulo", getApplicationContext().getString(R.string.resumen_superficies));
            CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(cabAp);
            // All three fragments are placed in one transaction, so they appear together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment)
                    .replace(R.id.expediente_detail_container, resumenSuperficieFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The cast picks the Parcelable overload of putExtra, because getParcelableExtra
            // returns a generic type.
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));

            // "user" is forwarded so the parent receives the same session data it passed in.
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // When this activity is not in the parent's task, a new back stack is built so that
            // Back still leads through the parent.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            // Returning true marks the Up press as handled.
            return true;

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Selecting a surface in the summary list causes no action in this activity.
     */
    @Override
    public void onListFragmentInteraction(SuperficieBean item) {

    }
}
