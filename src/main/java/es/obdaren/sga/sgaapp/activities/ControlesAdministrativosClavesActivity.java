/*
 * Shows a ControlesAdministrativosClavesFragment for one control record under the expediente
 * header and a "CA" section header titled with the claves_control string. It reads "idExp",
 * "ctrControl" and "user" from the intent that ControlesAdministrativosActivity builds when a
 * record is chosen, and it acts as the listener for the fragment's items. Only on a first creation
 * are the three fragments placed in one transaction. Up navigation forwards "idExp" and "user" but
 * not "ctrControl".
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
import es.obdaren.sga.sgaapp.beans.DatoSalidaBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ControlesAdministrativosClavesFragment;

public class ControlesAdministrativosClavesActivity extends AppCompatActivity implements ControlesAdministrativosClavesFragment.OnListFragmentControlesAdministrativosClavesListener {

    /**
     * Holds the user returned by verificaLogin. Only the body fragment receives this value. The
     * header receives the raw "user" extra.
     */
    private SgaUserDetails sgaUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo);

        final Bundle bundle = getIntent().getExtras();
        // Reads the same extras bundle that later supplies "idExp", "ctrControl" and "user" to the
        // fragments.
        this.sgaUser = new LoginUtils().verificaLogin(bundle, this);

            Toolbar toolbar = findViewById(R.id.detail_toolbar);
            toolbar.setTitle(R.string.title_expediente_list);
            toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
            toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            //menu
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
                toolbar.setOverflowIcon(overflowIcon);
            }

            setSupportActionBar(toolbar);

            // Without this check, a recreation would add new fragments over the ones the fragment
            // manager restores.
            if (savedInstanceState == null) {

                Bundle bundleCabecera = new Bundle();
                final Fragment flCabecera = new CabeceraExpFragment();
                bundleCabecera.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                // The expediente header takes "user" straight from the intent, while the body
                // below takes sgaUser.
                bundleCabecera.putSerializable("user", getIntent().getSerializableExtra("user"));
                flCabecera.setArguments(bundleCabecera);

                Bundle arguments = new Bundle();
                // The chosen ControlAdmBean passes to the body fragment under the same
                // "ctrControl" key it arrived with.
                arguments.putParcelable("ctrControl", getIntent().getParcelableExtra("ctrControl"));
                arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                // This body fragment receives "N" under "incluyeTitulo" as a Serializable String.
                arguments.putSerializable("incluyeTitulo","N");
                arguments.putSerializable("user", this.sgaUser);
                final Fragment fl = new ControlesAdministrativosClavesFragment();
                fl.setArguments(arguments);

                Bundle bundleCabeceraPantalla = new Bundle();
                bundleCabeceraPantalla.putString("Apartado","CA");
                // The title string is resolved from resources before being passed, so the header
                // gets the final text and not an id.
                bundleCabeceraPantalla.putString("Titulo", getApplicationContext().getString(R.string.claves_control));
                final Fragment flCabeceraPantalla = new CabeceraPantallaFragment();
                flCabeceraPantalla.setArguments(bundleCabeceraPantalla);

                // One transaction fills all three containers. Since each replace targets a
                // different container, their order only affects the sequence within the commit.
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, flCabecera).replace(R.id.layoutFragmentCabeceraPantalla,flCabeceraPantalla).replace(R.id.expediente_detail_container, fl).commit();
            }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = NavUtils.getParentActivityIntent(this);
            // "ctrControl" is not forwarded. The parent intent carries only the expediente and the
            // user.
            intent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            intent.putExtra("user", getIntent().getSerializableExtra("user"));
            // When this screen is outside its parent's task, a new stack with the parent is
            // started instead of navigating back within the current task.
            if (NavUtils.shouldUpRecreateTask(this, intent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(intent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, intent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

@Override
public void onListFragmentInteraction(DatoSalidaBean item) {

    }
}
