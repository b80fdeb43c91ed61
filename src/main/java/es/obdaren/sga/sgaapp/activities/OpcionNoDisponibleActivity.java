/*
 * Hosts OpcionNoDisponibleFragment for an expediente, between the expediente header and a screen
 * header. onCreate checks the login, styles the toolbar and, on a fresh start only, fills the
 * three containers in a single transaction. The caller decides the screen header's section through
 * the Apartado extra. Up navigation passes the expediente and user extras back to the parent
 * activity.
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
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.OpcionNoDisponibleFragment;

public class OpcionNoDisponibleActivity extends AppCompatActivity {
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        LoginUtils loginUtils = new LoginUtils();
        // Both fragments receive this returned user, while the Up action below still forwards the
        // raw user extra.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The overflow icon can be null, so it is tinted and set back only when present.
        Drawable icono_dd = toolbar.getOverflowIcon();
        if (icono_dd != null){
            icono_dd.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(icono_dd);
        }

        setSupportActionBar(toolbar);

        // Fragments are created only on a first start, because after a recreation the fragment
        // manager restores them itself.
        if (savedInstanceState == null) {
            Bundle cArguments = new Bundle();
            // Unlike the recinto screens, the idExp extra is forwarded as received, without being
            // converted into an ExpedienteBean.
            cArguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            cArguments.putSerializable("user", sgaUser);
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(cArguments);

            cArguments = new Bundle();
            cArguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            cArguments.putSerializable("user", sgaUser);
            cArguments.putSerializable("Titulo", "N");

            OpcionNoDisponibleFragment fOpcion = new OpcionNoDisponibleFragment();
            fOpcion.setArguments(cArguments);

            cArguments = new Bundle();
            // Taken straight from the launching intent; if Apartado is absent, getStringExtra
            // returns null and null is stored.
            cArguments.putString("Apartado", getIntent().getStringExtra("Apartado"));
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(cArguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fOpcion)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Copies the received idExp and user extras into the parent intent, and rebuilds the
            // back stack only when shouldUpRecreateTask says this screen is outside the parent's
            // task.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable)getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
