/*
 * Shows a MapControlAdministrativoSolapeFragment for one ControlAdmBean of an expediente. It sits
 * under the expediente header and a section header tagged "CA" that carries the
 * claves_control_grafica title. Unlike screens that forward intent extras directly, getParametros
 * first copies "idExp" and "ctrControl" into fields, and the fragment arguments are built from
 * those fields. On a first creation the three fragments go in with one transaction. Up navigation
 * sends "idExp" and "user" back to the parent, read straight from the intent.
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
import es.obdaren.sga.sgaapp.beans.ControlAdmBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.MapControlAdministrativoSolapeFragment;

public class ControlAdministrativoMapSolapeActivity extends AppCompatActivity {

    /**
     * Filled by getParametros from the "idExp" extra. Both the header and the body receive this
     * object.
     */
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser= null;
    /**
     * The control record read from the "ctrControl" extra. It stays null when the intent has no
     * extras.
     */
    private ControlAdmBean ctrlAdmSolapeBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo);

        final Bundle bundle = getIntent().getExtras();
        // The user stored here, not the "user" extra, is what the fragments receive.
        this.sgaUser = new LoginUtils().verificaLogin(bundle, this);

        Bundle bundlePadre = getIntent().getExtras();
        // Must run before the fragment arguments are built below, because those arguments read
        // expedienteBean and ctrlAdmSolapeBean.
        getParametros(bundlePadre);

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


            // Fragments are built only on first creation. After a recreation the fragment manager
            // restores them with their earlier arguments.
            if (savedInstanceState == null) {

                Bundle bundleCabecera = new Bundle();
                final Fragment flCabecera = new CabeceraExpFragment();
                bundleCabecera.putParcelable("idExp", this.expedienteBean);
                bundleCabecera.putSerializable("user", this.sgaUser);
                flCabecera.setArguments(bundleCabecera);

                Bundle arguments = new Bundle();
                arguments.putParcelable("idExp", this.expedienteBean);
                arguments.putSerializable("user", this.sgaUser);
                arguments.putParcelable("ctrControl",this.ctrlAdmSolapeBean);
                // This body fragment gets the flag "N" under "incluyeTitulo", not under "Titulo".
                arguments.putSerializable("incluyeTitulo","N");
                final Fragment fl = new MapControlAdministrativoSolapeFragment();
                fl.setArguments(arguments);

                Bundle bundleCabeceraPantalla = new Bundle();
                bundleCabeceraPantalla.putString("Apartado","CA");
                // The title text is resolved here and passed as a plain String. The header
                // therefore gets the text in the current locale, not a resource id.
                bundleCabeceraPantalla.putString("Titulo",getApplicationContext().getString(R.string.claves_control_grafica));
                final Fragment flCabeceraPantalla = new CabeceraPantallaFragment();
                flCabeceraPantalla.setArguments(bundleCabeceraPantalla);

                // The three replacements in one transaction fill the body, section-header and
                // expediente-header containers together.
                getSupportFragmentManager().beginTransaction().replace(R.id.expediente_detail_container, fl).replace(R.id.layoutFragmentCabeceraPantalla,flCabeceraPantalla).replace(R.id.layoutFragmentCabeceraExp, flCabecera).commit();
            }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent intent = NavUtils.getParentActivityIntent(this);
            // Up navigation reads "idExp" from the intent, not from the field. Both come from the
            // same extras bundle.
            intent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            intent.putExtra("user", getIntent().getSerializableExtra("user"));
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
    /**
     * If the bundle is null, both fields keep their null defaults and the body fragment receives
     * null for "idExp" and "ctrControl".
     */
    private void getParametros(Bundle bundlePadre) {
        if (bundlePadre != null) {
            this.expedienteBean = bundlePadre.getParcelable("idExp");
            this.ctrlAdmSolapeBean = bundlePadre.getParcelable("ctrControl");
        }
    }
}
