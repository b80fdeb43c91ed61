/*
 * Builds a screen that puts a CargaGanaderaFragment under two headers: the expediente header and a
 * section header tagged "GAN". onCreate checks the login, styles the toolbar and attaches the
 * three fragments only when there is no saved state. Each fragment's arguments come from the
 * "idExp" extra and the user that verificaLogin returns. The Up action passes "idExp" and "user"
 * back to the parent screen.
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
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.CargaGanaderaFragment;

public class CargaGanaderaActivity extends AppCompatActivity {

    /**
     * Set once in onCreate from verificaLogin and passed to both the header and the body under
     * "user".
     */
    private SgaUserDetails sgaUser= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // This variant of the detail layout must still provide the detail_toolbar view and the
        // three containers that are replaced below.
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        this.sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

            Toolbar toolbar = findViewById(R.id.detail_toolbar);
            toolbar.setTitle(R.string.title_expediente_list);
            toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
            toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            //menu
            Drawable overflowIcon = toolbar.getOverflowIcon();
            // The toolbar may have no overflow icon, in which case it is left as it is.
            if (overflowIcon != null) {
                overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
                toolbar.setOverflowIcon(overflowIcon);
            }

            setSupportActionBar(toolbar);


            // Skipped after a configuration change, because the fragment manager re-creates the
            // fragments it saved.
            if (savedInstanceState == null) {

                Bundle bundleCabecera = new Bundle();
                final Fragment flCabecera = new CabeceraExpFragment();
                bundleCabecera.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                bundleCabecera.putSerializable("user", this.sgaUser);
                flCabecera.setArguments(bundleCabecera);

                Bundle arguments = new Bundle();
                arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                arguments.putSerializable("user", this.sgaUser);
                // "N" is stored as a Serializable String under "Titulo" for the body fragment.
                arguments.putSerializable("Titulo","N");
                final Fragment fl = new CargaGanaderaFragment();
                fl.setArguments(arguments);

                Bundle bundleCabeceraPantalla = new Bundle();
                bundleCabeceraPantalla.putString("Apartado","GAN");
                final Fragment flCabeceraPantalla = new CabeceraPantallaFragment();
                flCabeceraPantalla.setArguments(bundleCabeceraPantalla);

                // The body is replaced first here and the expediente header last. Each call
                // targets a different container and all run in one transaction, so the order does
                // not change where each fragment ends up.
                getSupportFragmentManager().beginTransaction().replace(R.id.expediente_detail_container, fl).replace(R.id.layoutFragmentCabeceraPantalla,flCabeceraPantalla).replace(R.id.layoutFragmentCabeceraExp, flCabecera).commit();
            }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = NavUtils.getParentActivityIntent(this);
            // The cast picks putExtra's Parcelable overload for the generic result of
            // getParcelableExtra.
            intent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            intent.putExtra("user", getIntent().getSerializableExtra("user"));
            // When this screen runs outside its parent's task, a fresh stack with the parent is
            // started. Otherwise navigateUpTo returns to the parent and finishes this activity.
            if (NavUtils.shouldUpRecreateTask(this, intent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(intent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, intent);
            }
            // Returning true marks the Up press as handled, so the superclass does not process it
            // again.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
