/*
 * Lists the SIGPAC allegations of one recinto within an expediente and opens the detail of the one
 * the user picks. onCreate verifies the session and copies idExp, idRecinto and recCodigo from the
 * intent into fields. It then passes them to the allegations list fragment alongside the
 * expediente and screen header fragments. When the fragment reports a selection, the activity
 * either shows an offline notice or starts RecintoAlegacionInfoActivity, putting the expediente,
 * user, recinto and chosen allegation under the keys that activity's getParametros reads.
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
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.RecintoAlegacionesFragment;
import es.obdaren.sga.sgaapp.util.DialogUtils;

public class RecintoAlegacionesActivity extends AppCompatActivity
        implements RecintoAlegacionesFragment.OnListFragmentRecintoAlegacionesListener {

    /**
     * Expediente from idExp, used for the header, the list fragment and the detail intent.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * Session user. Its offline flag decides whether a selected allegation can be opened.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Recinto from idRecinto, later forwarded to the detail activity.
     */
    private RecintoBean recintoBean = null;
    /**
     * Recinto code from recCodigo, passed only to the list fragment.
     */
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        // Can be null; getParametros checks before reading.
        Bundle extras=getIntent().getExtras();

        // Verificamos que existe token de sesion activa
        sgaUser = new LoginUtils().verificaLogin(extras, this);

        // obtenemos los parametros
        getParametros(extras);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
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

        setSupportActionBar(toolbar);

        // Fragments are created once. On recreation the fragment manager restores them, so
        // re-adding them here would duplicate them.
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

            // Setting the WKT to an empty string changes the field, so both this fragment and the
            // detail activity started from onListFragmentInteraction receive the recinto with an
            // empty WKT.
            if (extras.containsKey("idRecinto")) {
                recintoBean.setWkt("");
                param.putParcelable("idRecinto", recintoBean);
            }
            if (extras.containsKey("recCodigo")) {
                param.putString("recCodigo", recCodigoParam);
            }

            // Titulo N goes to the list fragment; the screen header gets the allegations title
            // under the same key in its own bundle.
            param.putSerializable("Titulo", "N");

            RecintoAlegacionesFragment fragment = new RecintoAlegacionesFragment();
            fragment.setArguments(param);

            Bundle parCabeceraPantalla = new Bundle();
            parCabeceraPantalla.putString("Apartado", "AS");
            parCabeceraPantalla.putString("Titulo", getApplicationContext().getString(R.string.recinto_alegaciones));
            CabeceraPantallaFragment fragCabeceraPantalla = new CabeceraPantallaFragment();
            fragCabeceraPantalla.setArguments(parCabeceraPantalla);

            // All three containers are replaced in one transaction and shown together.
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
            // The expediente and user come from the starting intent, so the parent gets the values
            // it originally sent.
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

            // The up action is handled here; any other item is left to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * this method gets the parameters from the calling activity
     * @param extras extras of the intent
     */
    private void getParametros(Bundle extras) {

        // Each field is set only when its key is present; otherwise it keeps its null default.
        if(extras != null) {
            if (extras.containsKey("idExp")) {
                expedienteBean = extras.getParcelable("idExp");
            }
            if (extras.containsKey("idRecinto")) {
                recintoBean = extras.getParcelable("idRecinto");
            }
            if (extras.containsKey("recCodigo")) {
                recCodigoParam = extras.getString("recCodigo");
            }
        }
    }

    @Override
    public void onListFragmentInteraction(AlegacionSigpacBean item) {
        // Offline sessions cannot open the detail: a dialog is shown and no activity is started.
        if (sgaUser.ismModoAceesoOffline()) {
            // showDialog
            DialogUtils.showDialog(RecintoAlegacionesActivity.this,
                    "Información no disponible en modo offline.");
        } else {

            ExpedienteBean expExterno = getIntent().getParcelableExtra("idExp");
            // Pasamos al detalle de la alegacion.
            final Intent myIntent = new Intent(this, RecintoAlegacionInfoActivity.class);

            myIntent.putExtra("idExp", expExterno);
            myIntent.putExtra("idExp", expedienteBean);
            myIntent.putExtra("user", sgaUser);

            // The recinto sent here is the field whose WKT onCreate already cleared when it came
            // in under idRecinto.
            myIntent.putExtra("idRecinto", recintoBean);
            // The clicked item travels as idAlegacionSigpac. RecintoAlegacionInfoActivity reads
            // that key in getParametros and forwards it to its fragment only when present.
            myIntent.putExtra("idAlegacionSigpac", item);
            startActivity(myIntent);
        } // if(sgaUser.ismModoAceesoOffline())
    }
}
