/*
 * Hosts the screen for adding a document to an expediente electronico inside a scrolling detail
 * layout. onCreate clears the refresh flag, publishes this instance in the static actividad and
 * verifies the login. It then reads the expediente and document, styles the toolbar, and on a
 * fresh start places three fragments: the expediente header, a screen header titled with the
 * add-document string, and ExpedienteElectronicoNuevoFragment. bActualizaListaEE decides what Back
 * does: when true, Back opens ExpedienteElectronicoActivity with FLAG_ACTIVITY_CLEAR_TOP.
 * onDestroy clears actividad only if it still points to this instance.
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
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ExpedienteElectronicoNuevoFragment;

/**
 * Permite anadir un documento nuevo al expediente electronico.
 */
public class ExpedienteElectronicoNuevoActivity extends AppCompatActivity {

    /**
     * Read from "idExp" and sent back to the list screen when Back reopens it.
     */
    private ExpedienteBean expedienteBean = null;
    private DocumentoBean documentoBean = null;
    /**
     * Result of verificaLogin; the fragments get the raw "user" extra, and Back's list intent gets
     * this value.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Static reference set on every creation so other code can reach the current instance; it
     * is cleared when that instance is destroyed.
     */
    public static AppCompatActivity actividad;
    /**
     * Read by onBackPressed. Within this class it is only ever set to false, and the public setter
     * is the way to raise it.
     */
    private boolean bActualizaListaEE = false;

    public boolean isbActualizaListaEE() {
        return bActualizaListaEE;
    }

    public void setbActualizaListaEE(boolean bActualizaListaEE) {
        this.bActualizaListaEE = bActualizaListaEE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_expe_electronico_nuevo);
        // The flag is reset on every creation, recreation included, so a true value from an
        // earlier instance never carries over.
        setbActualizaListaEE(false);
        // The last instance created overwrites the reference.
        actividad = this;

        // The toolbar and the fragment containers looked up below come from this layout.
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        getParametros(getIntent().getExtras());

        // initializing views
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(toolbar);

        // New fragments are made only on a fresh start; on recreation the FragmentManager restores
        // the existing ones.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user",
                    getIntent().getSerializableExtra("user"));

            CabeceraExpFragment fragmentCabeceraExp =
                    new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            arguments = new Bundle();
            arguments.putParcelable("idExp",
                    getIntent().getParcelableExtra("idExp"));
            // The document extra is forwarded unchanged and may be null if the caller did not send
            // one.
            arguments.putParcelable("idDocumento",
                    getIntent().getParcelableExtra("idDocumento"));
            arguments.putSerializable("user",
                    getIntent().getSerializableExtra("user"));
            // The String "N" is stored as a serializable under "incluyeTitulo", the same key the
            // metadata screen uses.
            arguments.putSerializable("incluyeTitulo", "N");

            ExpedienteElectronicoNuevoFragment fragmentExpedienteElectronicoNuevoFragment = new ExpedienteElectronicoNuevoFragment();
            fragmentExpedienteElectronicoNuevoFragment.setArguments(arguments);

            arguments = new Bundle();
            arguments.putString("Apartado",
                    "EE");
            // The screen header gets section "EE" and the add-document title from string
            // resources.
            arguments.putString("Titulo",
                    getApplicationContext().getString(R.string.action_add_doc));

            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, fragmentExpedienteElectronicoNuevoFragment).commit();
        }

    }

    /**
     * A null bundle leaves both beans null.
     */
    private void getParametros(Bundle parameters) {
        if (parameters != null) {
            expedienteBean = parameters.getParcelable("idExp");
            documentoBean = parameters.getParcelable("idDocumento");
        }
    }

    /**
     * Up re-sends "idExp" and "user" to the parent and consumes the event. This path does not look
     * at bActualizaListaEE.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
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
     * With the flag true, Back starts the list screen instead of just finishing. The intent
     * carries no "tipoOrigen", so the list's getParametros turns it into "E" and shows the
     * expediente title. With the flag false, the default Back runs.
     */
    @Override
    public void onBackPressed() {
        if (isbActualizaListaEE()) {
            Intent intent = new Intent(this, ExpedienteElectronicoActivity.class);
            intent.putExtra("idExp", expedienteBean);
            intent.putExtra("user", sgaUser);
            // Vuelve a la lista del expediente electronico quitando las pantallas por encima.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With FLAG_ACTIVITY_CLEAR_TOP, if the list screen is already in the task, the
            // activities above it, this one included, are finished.
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The identity check keeps a reference already taken over by another instance from being
     * cleared.
     */
    @Override
    protected void onDestroy() {
        if (actividad == this) {
            actividad = null;
        }
        super.onDestroy();
    }

}
