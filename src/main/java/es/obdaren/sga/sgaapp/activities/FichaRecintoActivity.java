/*
 * Shows the detail of one recinto of an expediente, built from the extras the screen was launched
 * with. onCreate checks the login, getParametros copies the expediente, recinto and code extras
 * into fields, and only on a first creation are those fields packed into arguments for a
 * FichaRecintosFragment and two header fragments added in one transaction. A recinto may arrive
 * parcelled under idRecinto or as a key into the EnvironmentObjects singleton; the keyed form is
 * passed on under a fresh key rather than inside the arguments.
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
import es.obdaren.sga.sgaapp.fragments.FichaRecintosFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

public class FichaRecintoActivity extends AppCompatActivity {

    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;

    /**
     * Set from idRecinto first and then, if uuidRecinto names a registered entry, replaced by that
     * entry, so the keyed form wins when a caller sends both.
     */
    private RecintoBean recintoBean = null;
    private String recCodigoParam = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        Bundle bundle = this.getIntent().getExtras();

        sgaUser = new LoginUtils().verificaLogin(bundle,this);

        // Has to run before the savedInstanceState branch below, which reads every field this call
        // sets.
        getParametros(bundle);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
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

            // These checks test the launch extras rather than the fields, so the fragment receives
            // the recinto in whichever form, or both forms, the caller used.
            if(bundle.containsKey("idRecinto")) {
                // The bean is changed in place before parcelling, so the fragment's copy carries
                // the WKT value set here instead of the one that arrived in the extras.
                recintoBean.setWkt("");
                arguments.putParcelable("idRecinto", recintoBean);
            }
            if(bundle.containsKey("uuidRecinto")){
                // A new random key is made instead of reusing the incoming one, for which
                // getParametros already called remove; the fragment gets only the key string while
                // the bean is registered under it.
                UUID uuid = UUID.randomUUID();
                arguments.putString("uuidRecinto",uuid.toString());
                EnvironmentObjects.getInstance().add(uuid.toString(), recintoBean);
            }
            if(bundle.containsKey("recCodigo")){
                arguments.putString("recCodigo",recCodigoParam);
            }
            arguments.putSerializable("Titulo","N");
            FichaRecintosFragment fragment = new FichaRecintosFragment();
            fragment.setArguments(arguments);

            // Create CabeceraFragment
            Bundle argumentsCabecera= new Bundle();
            argumentsCabecera.putString("Apartado","RE");
            argumentsCabecera.putString("Titulo", getApplicationContext().getString(R.string.recinto_detalle));
            CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(argumentsCabecera);

            // The three replace calls take effect together on a single commit; since the whole
            // block is skipped when savedInstanceState is non-null, restored fragments keep the
            // arguments they were first given.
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
            // The parent comes from the manifest's parent declaration; this screen's own idExp and
            // user extras are copied onto it so the parent is reopened for the same expediente and
            // user.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp",(Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // If Up would leave this task, a new back stack ending in the parent is started;
            // otherwise navigateUpTo moves up within the current task.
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

    /**
     * Each field is assigned only when its key is present, so absent keys and a null bundle leave
     * the null defaults.
     */
    private void getParametros(Bundle bundle) {

        if(bundle!=null) {
            if (bundle.containsKey("idExp")) {
                expedienteBean = bundle.getParcelable("idExp");
            }
            if (bundle.containsKey("idRecinto")) {
                recintoBean = bundle.getParcelable("idRecinto");
            }
            if (bundle.containsKey("uuidRecinto")) {
                String uuid = bundle.getString("uuidRecinto");
                // If the key is not registered, recintoBean keeps what idRecinto supplied, or
                // null.
                if(EnvironmentObjects.getInstance().get(uuid)!=null) {
                    recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                    EnvironmentObjects.getInstance().remove(uuid,recintoBean);
                }
            }
            if (bundle.containsKey("recCodigo")) {
                recCodigoParam = bundle.getString("recCodigo");
            }
        }
    }
}
