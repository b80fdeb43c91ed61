/*
 * Lists the documents of an expediente electronico and opens a metadata screen for the one picked.
 * onCreate verifies the login, reads the expediente and the origin type, and titles the toolbar by
 * that origin. On a fresh start it places three fragments: the expediente header, a screen header
 * with section "EE" and ExpedienteElectronicoFragment. The list fragment reports a selection
 * through onListFragmentInteraction, which starts ExpedienteElectronicoDetalleMetadatoActivity. Up
 * navigation rebuilds the parent intent with the same "idExp" and "user" extras.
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
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ExpedienteElectronicoFragment;

/**
 * Muestra la lista de documentos del expediente electronico.
 */
public class ExpedienteElectronicoActivity extends DocumentAbstractActivity implements ExpedienteElectronicoFragment.OnListFragmentExpedienteElectronicoInteractionListener {


    /**
     * Read from the "idExp" extra and forwarded to the metadata screen when a document is picked.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * Result of verificaLogin; it goes to the list fragment and to the metadata screen.
     */
    private SgaUserDetails sgaUser;
    // Type of origin of the source
    private String tipoOrigen = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        getParametros(getIntent().getExtras());

        // initializing views
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        // "S" gives the solicitud title and "E" the expediente title. With no extras at all
        // tipoOrigen stays "" and neither branch runs, and any other value also leaves the
        // layout's default title.
        if  (tipoOrigen.equals("S"))
            toolbar.setTitle(R.string.title_solicitud_list);
        else if (tipoOrigen.equals("E"))
            toolbar.setTitle(R.string.title_expediente_list);

        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(toolbar);

        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The header gets the raw "user" extra, while the list fragment below gets the
            // verified sgaUser.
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
            arguments.putSerializable("user",
                    sgaUser);
            // "Titulo" is stored as a serializable String "N" for the list fragment.
            arguments.putSerializable("Titulo", "N");

            ExpedienteElectronicoFragment fragmentExpedienteElectronicoFragment = new ExpedienteElectronicoFragment();
            fragmentExpedienteElectronicoFragment.setArguments(arguments);

            arguments = new Bundle();
            // "EE" is the same section code used by the metadata and new-document screens.
            arguments.putString("Apartado",
                    "EE");
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, fragmentExpedienteElectronicoFragment).commit();
        }

    }

    /**
     * getString returns null for a missing key, so a bundle without "tipoOrigen" (or with "")
     * becomes "E". For example, the intent sent back from the new-document screen has no
     * tipoOrigen and so shows the expediente title.
     */
    private void getParametros(Bundle parameters) {
        if (parameters != null) {
            expedienteBean = parameters.getParcelable("idExp");
            tipoOrigen = parameters.getString("tipoOrigen");
            if (tipoOrigen == null || tipoOrigen.equals(""))
                 tipoOrigen = "E";
        }
    }

    /**
     * Up handling re-attaches "idExp" and "user" so the parent can rebuild its header. Returning
     * true consumes the event, and other items fall through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The cast picks the putExtra(String, Parcelable) overload for the generically typed
            // getParcelableExtra result.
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
     * Called by the list fragment with the tapped document. expedienteBean and sgaUser come from
     * this activity's own fields, and expedienteBean is null if the intent had no extras.
     */
    @Override
    public void onListFragmentInteraction(DocumentoBean item) {
        Intent intent = new Intent(this, ExpedienteElectronicoDetalleMetadatoActivity.class);
        intent.putExtra("idExp", expedienteBean);
        intent.putExtra("user", sgaUser);
        intent.putExtra("idDocumento", item);
        startActivity(intent);
    }


}
