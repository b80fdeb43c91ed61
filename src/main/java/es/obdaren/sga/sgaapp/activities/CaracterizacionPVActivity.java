/*
 * Builds an expediente detail screen from three fragments: an expediente header, a section header
 * tagged "CPV", and a CaracterizacionPVFragment as the body. onCreate checks the login from the
 * intent extras and reads the expediente. It then styles the toolbar and, only on a first
 * creation, fills the three layout containers in one transaction. Each fragment gets its data
 * through its own argument bundle, built from the same "idExp" extra and the checked user. Up
 * navigation copies "idExp" and "user" onto the parent intent so the parent screen can open again
 * with the same data.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.GstDcalculoCpvBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.CaracterizacionPVDetalleFragment;
import es.obdaren.sga.sgaapp.fragments.CaracterizacionPVFragment;

public class CaracterizacionPVActivity extends AppCompatActivity implements CaracterizacionPVDetalleFragment.OnListFragmentCaracterizacionPVDetalleInteractionListener {
    /**
     * Holds whatever verificaLogin returns. The fragments below receive this value under "user",
     * not the raw "user" extra.
     */
    private SgaUserDetails sgaUser= null;
    private ExpedienteBean expedienteBean = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo);

        // Called before any fragment is built, so the value stored in sgaUser is already set when
        // it goes into the argument bundles.
        this.sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        Bundle bundlePadre = getIntent().getExtras();
        // With no extras, getParametros leaves expedienteBean null instead of failing.
        getParametros(bundlePadre);


            Toolbar toolbar = findViewById(R.id.detail_toolbar);
            toolbar.setTitle(R.string.title_expediente_list);
            toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
            toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            //menu
            Drawable overflowIcon = toolbar.getOverflowIcon();
            // getOverflowIcon can return null, so the tint is applied only when the toolbar has an
            // icon. The tinted drawable is set back so the toolbar shows it.
            if (overflowIcon != null) {
                overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
                toolbar.setOverflowIcon(overflowIcon);
            }

            setSupportActionBar(toolbar);


            // On recreation the fragment manager restores the fragments it already holds. Adding
            // them again would replace the restored ones and lose their state, so they are built
            // only when there is no saved state.
            if (savedInstanceState == null) {

                Bundle bundleCabecera = new Bundle();
                final Fragment flCabecera = new CabeceraExpFragment();
                bundleCabecera.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                bundleCabecera.putSerializable("user", this.sgaUser);
                flCabecera.setArguments(bundleCabecera);

                Fragment fl = new Fragment();
                Fragment flCabeceraPantalla = new Fragment();
                Bundle arguments = new Bundle();
                arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                arguments.putSerializable("user", this.sgaUser);
                fl = new CaracterizacionPVFragment();
                // The body fragment gets the flag "N" under "Titulo" as a Serializable String, not
                // through putString.
                arguments.putSerializable("Titulo","N");
                fl.setArguments(arguments);

                Bundle bundleCabeceraPantalla = new Bundle();
                // The section header receives the code "CPV" under "Apartado".
                bundleCabeceraPantalla.putString("Apartado","CPV");
                flCabeceraPantalla = new CabeceraPantallaFragment();
                flCabeceraPantalla.setArguments(bundleCabeceraPantalla);


                // All three replacements go into one transaction, so the containers are filled
                // together. commit is asynchronous, so the fragments are not attached yet when
                // onCreate returns.
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, flCabecera).replace(R.id.layoutFragmentCabeceraPantalla,flCabeceraPantalla).replace(R.id.expediente_detail_container, fl).commit();
            }

    }

    /**
     * Copies the "idExp" parcelable into expedienteBean when the extras bundle exists. Otherwise
     * the field keeps its null default.
     */
    private void getParametros(Bundle bundlePadre) {
        if (bundlePadre != null) {
            this.expedienteBean = bundlePadre.getParcelable("idExp");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The extras come from this screen's own intent, so the parent receives the same
            // expediente and user that opened this one.
            Intent intent = NavUtils.getParentActivityIntent(this);
            intent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            intent.putExtra("user", getIntent().getSerializableExtra("user"));
            // This is true when this screen is not running in its parent's task. In that case a
            // new back stack ending in the parent is started, instead of returning to an existing
            // parent instance.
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
    public void onListFragmentInteraction(GstDcalculoCpvBean item) {

    }
}
