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
import es.obdaren.sga.sgaapp.beans.DatosAdicExponesBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.DatosAdicionalesExpFragment;

/**
 * Shows the additional data of one file. The file bean is also kept in a field read from the
 * "idExp" extra.
 */
public class DatosAdicionalesExpActivity extends AppCompatActivity implements
        DatosAdicionalesExpFragment.OnListFragmentDatosAdicionalesExpListener {

    private ExpedienteBean expedienteBean = null;

    private SgaUserDetails sgaUser = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);
        // Verificación del login
        LoginUtils loginutils = new LoginUtils();
        // The verified user from the login check is what is passed to the fragments. The up
        // navigation below re-forwards the original "user" extra instead.
        sgaUser = loginutils.verificaLogin(getIntent().getExtras(), this);

        // The bean is read from the same "idExp" extra that the fragment arguments use below. It
        // stays null when the intent carries no extras.
        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        //Poner el icono de overflow negro
        Drawable overflowIcon = toolbar.getOverflowIcon();
        // The overflow icon can be null, and tinting is applied only when it exists.
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }

        // The toolbar is configured before setSupportActionBar so that the title style and tint
        // apply to the action bar.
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
            // The parcelable is read again from the intent for each fragment rather than taken
            // from expedienteBean.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment fragment_cabecera_exp = new CabeceraExpFragment();
            fragment_cabecera_exp.setArguments(arguments);

            arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", sgaUser);
            Fragment fragment = new DatosAdicionalesExpFragment();
            // "S" is the "Titulo" flag for this body fragment, while most sibling screens pass
            // "N".
            arguments.putSerializable("Titulo", "S");
            fragment.setArguments(arguments);

            arguments = new Bundle();
            // "DAEXP" is the section key that the screen header fragment receives.
            arguments.putString("Apartado", "DAEXP");
            Fragment fragment_cabecera_pantalla = new CabeceraPantallaFragment();
            fragment_cabecera_pantalla.setArguments(arguments);

            // The header, the screen caption and the body are committed together. This block runs
            // only on a fresh start, because restored fragments are re-added by the system.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragment_cabecera_exp)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragment_cabecera_pantalla)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }

    }

    /**
     * Method que recupera los parametros del intent y los guarda en el atributo de clase expedienteBean
     * @param extras | extras del intent con los parametros necesarios
     */
    private void getParametros(Bundle extras) {
        // If there are no extras, expedienteBean keeps its previous value, which is null on first
        // creation.
        if (extras != null) {
            this.expedienteBean = extras.getParcelable("idExp");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // El ID de botón de inicio para la actividad de detalles está en android.R.id.home.
        int id = item.getItemId();
        // Up navigation carries idExp and user back, so that the parent screen can rebuild itself
        // for the same file.
        if (id == android.R.id.home) {
            //Retorno a la actividad padre
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // Construir el parámetro del idExp en el intent
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            // Construir el parámetro del user en el intent
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // A new task with a synthesized back stack is needed only when the parent does not
            // already sit below this activity.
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
     * Taps on items of the additional-data list are ignored here.
     */
    @Override
    public void onListFragmentInteraction(DatosAdicExponesBean item) {

    }
}
