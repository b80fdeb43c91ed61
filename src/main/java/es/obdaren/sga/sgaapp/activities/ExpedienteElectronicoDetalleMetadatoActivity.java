/*
 * Shows the metadata of one document of an expediente electronico. onCreate verifies the login and
 * reads the expediente and document from the extras. On a fresh start it places the expediente
 * header, a screen header with section "EE" and a detail-info title, and
 * ExpedienteElectronicoDetalleMetadatoFragment. That fragment receives the expediente, document
 * and user. Up navigation returns "idExp" and "user" to the parent but not the document. Both
 * listener callbacks required by the fragment's interface have empty bodies, so events the
 * fragment reports have no effect here.
 */
package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ExpedienteElectronicoDetalleMetadatoFragment;

/**
 * Muestra los metadatos de un documento del expediente electronico.
 */
public class ExpedienteElectronicoDetalleMetadatoActivity extends DocumentAbstractActivity implements ExpedienteElectronicoDetalleMetadatoFragment.OnListFragmentExpedienteElectronicoDetalleMetadatoListener {


    private ExpedienteBean expedienteBean = null;
    /**
     * The "idDocumento" extra, which is the DocumentoBean put there by the list screen; null when
     * there are no extras.
     */
    private DocumentoBean documentoBean = null;
    /**
     * Result of verificaLogin; the fragments below are given the raw "user" extra instead.
     */
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        getParametros(getIntent().getExtras());

        // initializing views
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        // The title is fixed to the expediente list string, with no origin check as in the list
        // screen.
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(toolbar);

        // Fragments are built only on a fresh start, because after recreation the FragmentManager
        // restores the ones it holds.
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
            // The document parcelable is forwarded to the metadata fragment exactly as received.
            arguments.putParcelable("idDocumento",
                    getIntent().getParcelableExtra("idDocumento"));
            arguments.putSerializable("user",
                    getIntent().getSerializableExtra("user"));
            // This screen uses the key "incluyeTitulo", not the "Titulo" key the list screen sets;
            // the value is the String "N".
            arguments.putSerializable("incluyeTitulo", "N");

            ExpedienteElectronicoDetalleMetadatoFragment fragmentExpedienteElectronicoDetalleMetadatoFragment = new ExpedienteElectronicoDetalleMetadatoFragment();
            fragmentExpedienteElectronicoDetalleMetadatoFragment.setArguments(arguments);

            arguments = new Bundle();
            arguments.putString("Apartado",
                    "EE");
            // The screen header gets both the section code and a title read from string resources
            // through the application context.
            arguments.putString("Titulo",
                    getApplicationContext().getString(R.string.exp_electronico_doc_detalle_info));
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            // One commit fills the header, screen-header and detail containers together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, fragmentExpedienteElectronicoDetalleMetadatoFragment).commit();
        }

    }

    /**
     * A null bundle leaves both fields null.
     */
    private void getParametros(Bundle parameters) {
        if (parameters != null) {
            expedienteBean = parameters.getParcelable("idExp");
            documentoBean = parameters.getParcelable("idDocumento");
        }
    }

    /**
     * On Home, only "idExp" and "user" are copied into the up intent, so the parent list is
     * rebuilt for the same expediente. The event is consumed by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The cast selects the Parcelable overload of putExtra.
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
     * Download events from the fragment are ignored.
     */
    @Override
    public void onDocumentoDescargadoEvent(DocumentoBase64Bean item) {
    }

    /**
     * Selections reported by the fragment are ignored.
     */
    @Override
    public void onListFragmentInteraction(DocumentoBean item) {
    }
}
