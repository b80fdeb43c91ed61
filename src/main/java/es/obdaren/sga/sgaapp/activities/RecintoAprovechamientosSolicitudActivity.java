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
import es.obdaren.sga.sgaapp.beans.AprovechamientoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.RecintoAprovechamientosSolicitudFragment;
import es.obdaren.sga.sgaapp.util.DialogUtils;

import java.util.Objects;

/**
 * Pantalla con los aprovechamientos de un recinto de la solicitud.
 */
public class RecintoAprovechamientosSolicitudActivity extends AppCompatActivity implements RecintoAprovechamientosSolicitudFragment.OnListFragmentInteractionListener {

    /**
     * Set from the "idExp" extra in getParametros; it stays null when the extra is missing, and
     * then onCreate shows the error dialog.
     */
    private ExpedienteBean expedienteBean = null;

    private SgaUserDetails sgaUser = null;
    private RecintoBean recintoBean = null;
    /**
     * Filled only when the launching intent carries "recCodigo"; the solicitud list fragment
     * receives it under the same key.
     */
    private String recCodigoParam = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        Bundle params = getIntent().getExtras();
        // The login check runs before the extras are read, so the user comes from the same bundle
        // that carries the expediente.
        sgaUser = new LoginUtils().verificaLogin(params, RecintoAprovechamientosSolicitudActivity.this);

        // Must run before the fragments are built, because their argument bundles read these
        // fields.
        getParametros(params);


        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable menuIcon = toolbar.getOverflowIcon();
        if (menuIcon != null) {
            menuIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(menuIcon);
        }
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

            // Creando fragmento cabecera expediente
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments);


            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            // Keys are copied only when present in the extras, keeping an absent recinto apart
            // from a null one for the fragment.
            if(params.containsKey("idRecinto")) {
                arguments.putParcelable("idRecinto", recintoBean);
            }
            if(params.containsKey("recCodigo")) {
                arguments.putString("recCodigo", recCodigoParam);
            }
            // "N" under "Titulo" goes to the list fragment; the screen title itself comes from the
            // header fragment.
            arguments.putSerializable("Titulo","N");
            RecintoAprovechamientosSolicitudFragment fragment = new RecintoAprovechamientosSolicitudFragment();

            fragment.setArguments(arguments);


            arguments = new Bundle();
            // Without an expediente the header fragment gets an empty bundle, and the user is
            // shown a dialog and sent back.
            if(expedienteBean != null) {
                arguments.putString("Apartado", "RE");
                arguments.putString("Titulo", getApplicationContext().getString(R.string.recinto_aprovechamientos));
            } else {
                if(getApplicationContext() != null) {
                    String mensaje = "No ha sido posible acceder a los datos del expediente: " +
                            Objects.toString(expedienteBean != null ? expedienteBean.getSolNumexp() : null, "?");
                    mensaje += System.lineSeparator();
                    mensaje += "Si persiste el problema notif\u00edquelo a su Organismo, y si es posible, adjunte la captura de esta pantalla.";
                    DialogUtils.showDialog(getApplicationContext(), mensaje);
                    // onBackPressed starts closing the screen, but the transaction below still
                    // commits the three fragments.
                    onBackPressed();
                }
            }
            CabeceraPantallaFragment cabeceraTitFragment = new CabeceraPantallaFragment();
            cabeceraTitFragment.setArguments(arguments);

            // A single transaction fills the three containers of the layout at once.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraTitFragment)
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // If back arrow is clicked, navigate up to the parent activity
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            // The parent screen gets the same expediente and user it was launched with, so it can
            // rebuild its own contents.
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));

            // Outside this app's task, the parent stack is rebuilt; inside it, the existing parent
            // is brought back.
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
     * Every key is optional; a missing key or a null bundle leaves the field at its default.
     */
    private void getParametros(Bundle params){

        if(params != null) {
            if (params.containsKey("idExp")) {
                /** Obtener el expedienteBean de los parametros */
                expedienteBean = params.getParcelable("idExp");
            }
            if (params.containsKey("idRecinto")) {
                /** Obtener el recintoBean de los parametros */
                recintoBean = params.getParcelable("idRecinto");
            }
            if (params.containsKey("recCodigo")) {
                /** Obtener el codigo de recinto de los parametros */
                recCodigoParam = params.getString("recCodigo");
            }
        }
    }

    /**
     * Required by the solicitud list fragment's listener interface; tapping an item has no effect
     * here.
     */
    @Override
    public void onListFragmentInteraction(AprovechamientoBean aprovechamiento) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
