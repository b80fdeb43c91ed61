/*
 * Turns the launch extras into three fragments: after the login check, getParametros fills the
 * fields, and only on a first creation are they forwarded to a FichaRecintosSolicitudFragment
 * placed with two header fragments in one transaction. A recinto handed over by key through
 * EnvironmentObjects is read by the incoming key and passed on under a newly generated one. Up
 * navigation carries the expediente and user extras back to the declared parent.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.FichaRecintosSolicitudFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

/**
 * Shows a land parcel's detail within the application (solicitud) flow, with the same extras
 * contract as the plain detail screen. As on the other screens, the toolbar is set as the
 * action bar, so the screen's menu items reach onOptionsItemSelected.
 */
public class FichaRecintoSolicitudActivity extends AppCompatActivity {

    /**
     * Read from idExp and forwarded to both the detail fragment and the expediente header.
     */
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;

    /**
     * Holds the idRecinto value unless uuidRecinto names a registered entry, which then replaces
     * it.
     */
    private RecintoBean recintoBean = null;
    private String recCodigoParam = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        Bundle bundle = this.getIntent().getExtras();

        // Called with the raw extras before getParametros; its result is the user passed to both
        // fragments.
        sgaUser = new LoginUtils().verificaLogin(bundle,this);

        getParametros(bundle);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_solicitud_list));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if(overflowIcon!=null){
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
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



            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle cabeceraArguments = new Bundle();
            cabeceraArguments.putParcelable("idExp", expedienteBean);
            cabeceraArguments.putSerializable("user",sgaUser);
            CabeceraExpFragment cabecera = new CabeceraExpFragment();
            cabecera.setArguments(cabeceraArguments);

            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user",sgaUser);

            // Example: extras with idExp and uuidRecinto but no idRecinto give the fragment idExp,
            // user, a new uuidRecinto and Titulo, and no idRecinto entry.
            if(bundle.containsKey("idRecinto")) {
                // Setting the WKT on the field's bean before putParcelable means the parcelled
                // copy carries this value, not the one that came in.
                recintoBean.setWkt("");
                arguments.putParcelable("idRecinto", recintoBean);
            }
            if(bundle.containsKey("uuidRecinto")){
                // Because getParametros already called remove for the incoming key, the bean is
                // registered again under a fresh random key and only that string goes into the
                // arguments.
                UUID uuid = UUID.randomUUID();
                arguments.putString("uuidRecinto",uuid.toString());
                EnvironmentObjects.getInstance().add(uuid.toString(), recintoBean);
            }
            if(bundle.containsKey("recCodigo")){
                arguments.putString("recCodigo",recCodigoParam);
            }
            arguments.putSerializable("Titulo","N");
            FichaRecintosSolicitudFragment fragment = new FichaRecintosSolicitudFragment();
            fragment.setArguments(arguments);

            // Create CabeceraFragment
            Bundle arguments1= new Bundle();
            arguments1.putString("Apartado","RE");
            arguments1.putString("Titulo", getApplicationContext().getString(R.string.recinto_detalle));
            CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(arguments1);

            // A single commit applies all three replacements; on recreation this block does not
            // run and the fragment manager restores the earlier fragments with their original
            // arguments.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment, null)
                    .replace(R.id.layoutFragmentCabeceraExp,cabecera,null)
                    .commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // Copies idExp and user from this screen's intent onto the parent intent taken from
            // the manifest, so the parent opens for the same expediente and user.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp",(Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // shouldUpRecreateTask decides between starting a synthetic back stack, when Up would
            // leave this task, and navigating up within it.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
            }
            else
            {
                NavUtils.navigateUpTo(this, upIntent);

            }
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    private void getParametros(Bundle bundle) {

        // A null bundle leaves every field null; otherwise each key is read only if present.
        if(bundle!=null) {
            if (bundle.containsKey("idExp")) {
                expedienteBean = bundle.getParcelable("idExp");
            }
            if (bundle.containsKey("idRecinto")) {
                recintoBean = bundle.getParcelable("idRecinto");
            }
            if (bundle.containsKey("uuidRecinto")) {
                String uuid = bundle.getString("uuidRecinto");
                // An unregistered key leaves recintoBean as idRecinto set it, possibly null.
                if(EnvironmentObjects.getInstance().get(uuid)!=null) {
                    recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                    EnvironmentObjects.getInstance().remove(uuid,recintoBean);
                }


            }
            // Read only when present, and forwarded unchanged under the same key.
            if (bundle.containsKey("recCodigo")) {
                recCodigoParam = bundle.getString("recCodigo");
            }
        }
    }
}
