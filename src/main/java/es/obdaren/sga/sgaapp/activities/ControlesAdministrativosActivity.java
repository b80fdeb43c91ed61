/*
 * Hosts ControlesAdministrativosFragment under the expediente header and a "CA" section header,
 * and receives its item selections as the fragment's listener. A selected ControlAdmBean leads to
 * ControlesAdministrativosClavesActivity, with the expediente under "idExp", the record under
 * "ctrControl" and the checked user. The header and body fragments get "idExp" and "user" straight
 * from this screen's intent. Fragments are added only when there is no saved state. The Up action
 * forwards "idExp" and "user" to the parent.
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ControlAdmBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ControlesAdministrativosFragment;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;

import java.util.List;

public class ControlesAdministrativosActivity extends AppCompatActivity
        implements ControlesAdministrativosFragment.OnListFragmentControlesAdministrativosInteractionListener,
        FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Set by verificaLogin in onCreate. In the shown code it is only read when the next screen is
     * started from onListFragmentInteraction.
     */
    private SgaUserDetails sgaUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo);

        final Bundle bundle = getIntent().getExtras();
        // The bundle passed to verificaLogin is the full extras of the intent, which may be null
        // if the screen was started without extras.
        this.sgaUser = new LoginUtils().verificaLogin(bundle, this);

            Toolbar toolbar = findViewById(R.id.detail_toolbar);
            toolbar.setTitle(R.string.title_expediente_list);
            toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
            toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            //menu
            Drawable overflowIcon = toolbar.getOverflowIcon();
            // The overflow icon is tinted only when the toolbar supplies one.
            if (overflowIcon != null) {
                overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
                toolbar.setOverflowIcon(overflowIcon);
            }

            setSupportActionBar(toolbar);

            // Building the fragments again after a recreation would replace the ones the fragment
            // manager restores, so this runs only on a first creation.
            if (savedInstanceState == null) {

                Bundle bundleCabecera = new Bundle();
                final Fragment flCabecera = new CabeceraExpFragment();
                bundleCabecera.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                // Here the fragments receive the "user" extra itself rather than the value
                // returned by verificaLogin.
                bundleCabecera.putSerializable("user", getIntent().getSerializableExtra("user"));
                flCabecera.setArguments(bundleCabecera);

                Bundle arguments = new Bundle();
                arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
                // The body fragment receives "N" under "Titulo" as a Serializable String.
                arguments.putSerializable("Titulo","N");
                final Fragment fl = new ControlesAdministrativosFragment();
                fl.setArguments(arguments);

                Bundle bundleCabeceraPantalla = new Bundle();
                bundleCabeceraPantalla.putString("Apartado","CA");
                final Fragment flCabeceraPantalla = new CabeceraPantallaFragment();
                flCabeceraPantalla.setArguments(bundleCabeceraPantalla);

                // Header, section header and body are swapped in together in a single commit,
                // which runs asynchronously after onCreate.
                getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, flCabecera).replace(R.id.layoutFragmentCabeceraPantalla,flCabeceraPantalla).replace(R.id.expediente_detail_container, fl).commit();
            }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The parent intent gets this screen's "idExp" and "user" extras, so the parent screen
            // opens with the same expediente and user.
            Intent intent = NavUtils.getParentActivityIntent(this);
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
     * Runs when the list fragment reports a chosen ControlAdmBean.
     */
    @Override
    public void onListFragmentInteraction(ControlAdmBean item) {
        // The expediente is not kept in a field, so it is read again from this screen's intent on
        // each selection.
        final ExpedienteBean expedienteBean = getIntent().getParcelableExtra("idExp");

        // The keys "idExp", "ctrControl" and "user" put below are the ones
        // ControlesAdministrativosClavesActivity reads from its intent.
        Intent intent = new Intent(this, ControlesAdministrativosClavesActivity.class);

        intent.putExtra("idExp",expedienteBean);
        intent.putExtra("ctrControl",item);
        // Passes the value verificaLogin returned, not the raw "user" extra of this screen.
        intent.putExtra("user", sgaUser);
        startActivity(intent);
    }

    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialogFiltroFragment, List<CampoFiltroBean> listaCampos) {

    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {

    }

}
