/*
 * Shows the general data of one solicitud REX. It stacks a CabeceraSolicitudRexFragment header, a
 * CabeceraPantallaFragment for section "DG" and a DatosGeneralesSolicitudRexFragment body. Each of
 * them takes the "idExp" parcelable from the launching intent plus the user returned by the login
 * check. The Up button rebuilds a parent intent with the same "idExp" and "user" extras, so the
 * parent screen opens on the same solicitud. When this activity runs outside the app's task, Up
 * starts a new task with a synthesized back stack.
 */
package es.obdaren.sga.sgaapp.activities.solsgarex;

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
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.CabeceraSolicitudRexFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.DatosGeneralesSolicitudRexFragment;

public class DatosGeneralesSolicitudRexActivity extends AppCompatActivity {

    /**
     * Result of verificaLogin, forwarded to the header and body fragments; Up navigation reads the
     * raw intent extra instead.
     */
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        //Verificación usuario
        LoginUtils loginUtils = new LoginUtils();
        // Must precede the fragment setup, since its result becomes the "user" argument of header
        // and body.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        //Recuperamos la toolbar para ponerle el titulo
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.rex_titulo_Declaraciones));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // soporte accesibilidad (impedir lectura condigo recurso)
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // soporte definicion de color de items de menu desbordamiento
        Drawable overflowDrawable = toolbar.getOverflowIcon();
        // Tinting is skipped when the toolbar has no overflow drawable, so setTint is never called
        // on null.
        if (overflowDrawable != null) {
            overflowDrawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowDrawable);
        }

        setSupportActionBar(toolbar);

        // Create the detail fragment and add it to the activity
        // using a fragment transaction.
        if (savedInstanceState == null) {

            // cabecera titulo solicitud
            Bundle argumentosCabeceraSolicitud = new Bundle();
            // Header and body both read "idExp" directly from the intent; the activity stores no
            // copy, so the value must be present in the launching intent.
            argumentosCabeceraSolicitud.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            argumentosCabeceraSolicitud.putSerializable("user", sgaUser);
            // Creamos el fragment de cabecera de la solicitud
            CabeceraSolicitudRexFragment fragmentCabecera = new CabeceraSolicitudRexFragment();
            fragmentCabecera.setArguments(argumentosCabeceraSolicitud);

             //Cargamos el fragment
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", sgaUser);
            arguments.putSerializable("Titulo",   "N");

            DatosGeneralesSolicitudRexFragment fragment = new DatosGeneralesSolicitudRexFragment();
            fragment.setArguments(arguments);

            // Cabecera de pantalla
            Bundle argumentosCab = new Bundle();

            argumentosCab.putString("Apartado", "DG"); //Para la cabecera - menu
            CabeceraPantallaFragment fragment_cabecera = new CabeceraPantallaFragment();
            fragment_cabecera.setArguments(argumentosCab);



            // All three containers are filled in a single commit, and only on first creation,
            // because on recreation the FragmentManager restores the existing fragments.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragment_cabecera)
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Resolves the parent declared for this activity in the manifest; the extras added
            // next are what that parent screen receives.
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            //Pasar el idExp a la pantalla
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            // Forwards the intent's raw "user" extra, not the sgaUser field, so the parent gets
            // exactly what this screen was launched with.
            upIntent.putExtra("user",getIntent().getSerializableExtra("user"));

            // shouldUpRecreateTask is true when this activity was launched into another app's
            // task, for example from a notification; the branch decides between building a fresh
            // back stack and returning within the current one.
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
            // Returning true consumes the Up event so the superclass does not handle it as well.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
