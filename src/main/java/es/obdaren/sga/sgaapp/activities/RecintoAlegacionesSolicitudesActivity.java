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
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.RecintoAlegacionesSolicitudFragment;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

/**
 * Request-side allegation list. The recinto may come in through the EnvironmentObjects store, and
 * items have no detail screen.
 */
public class RecintoAlegacionesSolicitudesActivity extends AppCompatActivity
        implements RecintoAlegacionesSolicitudFragment.OnListFragmentRecintoAlegacionesListener {

    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;
    private RecintoBean recintoBean = null;
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        // sgaUser must be resolved first, because it goes into every argument bundle and is
        // checked when an item is tapped.
        Bundle extras = getIntent().getExtras();

        // Verificamos que existe token de sesion activa
        sgaUser = new LoginUtils().verificaLogin(extras, this);

        // obtenemos los parametros
        getParametros(extras);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_solicitud_list));
        // Set toolbar title font size
        toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Drawable for the menu icon to apply the feature tint
        Drawable menuIcon = toolbar.getOverflowIcon();
        if(menuIcon != null) {
            // tint the menu icon black
            menuIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(menuIcon);
        }

        // Only a first launch builds the fragments; restored instances reuse those the fragment
        // manager recreated with their saved arguments.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.

            // FragmentCabeceraExp
            Bundle parVerLeerCabeceraExp = new Bundle();
            parVerLeerCabeceraExp.putParcelable("idExp", expedienteBean);
            parVerLeerCabeceraExp.putSerializable("user", sgaUser);
            CabeceraExpFragment fragCabeceraExp = new CabeceraExpFragment();
            fragCabeceraExp.setArguments(parVerLeerCabeceraExp);

            Bundle param = new Bundle();
            param.putParcelable("idExp", expedienteBean);
            param.putSerializable("user", sgaUser);
            // Recinto Objeto
            if (extras.containsKey("idRecinto")) {
                // The WKT is cleared on this bean before it is parcelled into the fragment
                // arguments, so the fragment receives no geometry through the bundle.
                recintoBean.setWkt("");
                param.putParcelable("idRecinto", recintoBean);
            }
            // recinto compartido en memoria
            if (extras.containsKey("uuidRecinto")) {
                // A fresh UUID is used each time, so the hand-off to the fragment gets its own
                // store entry. The fragment resolves the recinto from the store through this key.
                String uuid = UUID.randomUUID().toString();
                param.putString("uuidRecinto", uuid);

                // Guardamos el objeto para su posterior uso.
                EnvironmentObjects.getInstance().add(uuid,recintoBean);
            }

            if (extras.containsKey("recCodigo")) {
                param.putString("recCodigo", recCodigoParam);
            }

            // "N" disables the fragment's own title; the screen header supplies it.
            param.putSerializable("Titulo", "N");

            RecintoAlegacionesSolicitudFragment fragment = new RecintoAlegacionesSolicitudFragment();
            fragment.setArguments(param);

            Bundle parCabeceraPantalla = new Bundle();
            parCabeceraPantalla.putString("Apartado", "AS");
            parCabeceraPantalla.putString("Titulo", getApplicationContext().getString(R.string.recinto_alegaciones));
            CabeceraPantallaFragment fragCabeceraPantalla = new CabeceraPantallaFragment();
            fragCabeceraPantalla.setArguments(parCabeceraPantalla);

            // Body and both headers are replaced in one commit.
            getSupportFragmentManager().beginTransaction().replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragCabeceraPantalla)
                    .replace(R.id.layoutFragmentCabeceraExp, fragCabeceraExp).commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // This ID represents the Home or Up button: go back to the parent
            // activity, passing along the expediente and the user.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // Only expediente and user are passed to the parent on Up.
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                // This activity is not part of this app's task, so create a
                // new task with a synthesized back stack.
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
            } else {
                // This activity is part of the application's task, so simply
                // navigate up to the hierarchical parent activity.
                NavUtils.navigateUpTo(this, upIntent);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * this method gets the parameters from the calling activity
     * @param extras extras of the intent
     */
    private void getParametros(Bundle extras) {

        if(extras!=null) {
            if (extras.containsKey("idExp")) {
                expedienteBean = extras.getParcelable("idExp");
            }
            if (extras.containsKey("idRecinto")) {
                recintoBean = extras.getParcelable("idRecinto");
            }
            if (extras.containsKey("uuidRecinto")) {
                String uuidRec = extras.getString("uuidRecinto");
                // If the key is not in the store, recintoBean keeps the parcelled value, or null
                // when none was sent.
                if (EnvironmentObjects.getInstance().get(uuidRec) != null) {
                    recintoBean = (RecintoBean)EnvironmentObjects.getInstance().get(uuidRec);
                    // clean storage
                    EnvironmentObjects.getInstance().remove(uuidRec,recintoBean);
                }
            }
            if (extras.containsKey("recCodigo")) {
                recCodigoParam = extras.getString("recCodigo");
            }
        }
    }

    /**
     * Tapping an item always ends in a dialog. The offline check only chooses which message is
     * shown, and no activity is started.
     */
    @Override
    public void onListFragmentInteraction(AlegacionSigpacBean item) {
        // En este caso no hay detalle.
        if (sgaUser.ismModoAceesoOffline()) {
            DialogUtils.showDialog(RecintoAlegacionesSolicitudesActivity.this,
                    "Información no disponible en modo offline.");
        } else {
            DialogUtils.showDialog(RecintoAlegacionesSolicitudesActivity.this,
                    "Información no disponible de momento para solicitudes.");
        } // if(sgaUser.ismModoAceesoOffline())
    }
}
