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
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenExplotacionFragment;

/**
 * Activity que contiene las explotaciones ganaderas (Alegaciones, DC, PC, ID...) del expediente seleccionado
 */
public class ResumenExplotacionesActivity extends AppCompatActivity
        implements ResumenExplotacionFragment.OnListFragmentResumenExplotInteractionListener {

    /**
     * Shows the livestock holdings of the expediente in the shared detail layout, with the summary
     * title taken from a string resource.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the same layout as the other summary screens, so the toolbar and the three
        // fragment container ids must exist in it.
        setContentView(R.layout.activity_expediente_detail_titulo);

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


        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the expediente detail fragment and add it to the activity
            // using a fragment transaction.
            // Incluyefragment del titulo del expediente y pestañas del expediente
            // la información de pantalla se rellena dependiendo del clic realizado

            // Datos necesarios para la información de cabecera del expediente
            Bundle arguments = new Bundle();
            // Here the header fragment receives only the expediente, with no user, unlike the
            // general summary screen.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments);

            Bundle bundle = new Bundle();
            bundle.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            // "Titulo" "N" goes to the list fragment, while the header gets a real title string
            // further down under the same key.
            bundle.putSerializable("Titulo","N");
            ResumenExplotacionFragment resumenFragment = new ResumenExplotacionFragment();
            resumenFragment.setArguments(bundle);

            // A separate Bundle keeps the header's "Apartado" and "Titulo" apart from the list
            // fragment's arguments already attached above.
            bundle = new Bundle();
            bundle.putString("Apartado", "RS");
            // The title is resolved now from the application context, so the header receives
            // finished text rather than a resource id.
            bundle.putString("Titulo", this.getApplicationContext().getString(R.string.resumen_explotaciones));
            CabeceraPantallaFragment cabeceraFragment = new CabeceraPantallaFragment();
            cabeceraFragment.setArguments(bundle);

            // Se pintan los fragment de cabecera del expediente, de las pestañas y de la información de pantalla
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraFragment)
                    .replace(R.id.expediente_detail_container, resumenFragment)
                    .commit();
        }
    }


    // para que el botón home funcione en la vista del detalle
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation hands the expediente and user from the launching intent back to the parent
        // screen.
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown.
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            // Se devuelve el expediente seleccionado a expediente activity
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));

            // Rebuilds the back stack from the manifest parents only when this activity runs
            // outside the app's own task.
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
            // Consumes the Up press so it is not also passed to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Item taps in the holdings list are accepted but ignored.
     */
    @Override
    public void onListFragmentInteraction(ExplotacionGanaderaBean item) {

    }
}
