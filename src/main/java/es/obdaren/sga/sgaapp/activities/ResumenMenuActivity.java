package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenMenuFragment;

/**
 * Activity que contiene el Menú principal del Expediente cuando es de tipo Simple
 */

public class ResumenMenuActivity extends AppCompatActivity{

    private SgaUserDetails sgaUser = null;

    /**
     * Main menu screen for simple expedientes; the user is read straight from the "user" extra
     * rather than through a login check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        // Recupera los datos pasados en la invocación del Intent
        Bundle args = getIntent().getExtras();
        // getIntent().getExtras() can be null when the intent has no extras, and this line would
        // then fail; callers must always send the extras.
        sgaUser = (SgaUserDetails) args.getSerializable("user");

        // The NIF/CIF label is filled only when a user was passed; otherwise the layout's default
        // text stays.
        if(sgaUser != null){
            TextView tvUsuario = findViewById(R.id.tvUsuario);
            tvUsuario.setText(sgaUser.getNifCif());
        }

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
            // The header fragment gets only the expediente; the user shown above is not passed to
            // any fragment.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments);

            Bundle bundle = new Bundle();
            bundle.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            bundle.putSerializable("Titulo","N");
            ResumenMenuFragment resumenMenuFragment = new ResumenMenuFragment();
            resumenMenuFragment.setArguments(bundle);

            // A fresh Bundle keeps the header's "RS" section code out of the menu fragment's
            // arguments.
            bundle = new Bundle();
            bundle.putString("Apartado", "RS");
            CabeceraPantallaFragment cabeceraFragment = new CabeceraPantallaFragment();
            cabeceraFragment.setArguments(bundle);

            // Se pintan los fragment de cabecera del expediente, de las pestañas y de la información de pantalla
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraFragment)
                    .replace(R.id.expediente_detail_container, resumenMenuFragment)
                    .commit();
        }
    }


    // para que el botón home funcione en la vista del detalle
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the Up button; the expediente and user extras are sent back to the parent
        // activity.
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown.
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            // Se devuelve el expediente seleccionado a expediente activity
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));

            // Uses a synthesized back stack when outside the app's task and a plain navigate-up
            // inside it.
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
}
