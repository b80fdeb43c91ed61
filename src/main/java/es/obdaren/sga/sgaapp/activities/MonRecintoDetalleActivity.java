/*
 * Shows the detail screen of one monitored recinto within an expediente. onCreate checks the
 * login, reads the launch extras through getParametros and styles the toolbar. On a fresh start it
 * then builds three fragments: the expediente header, a screen header, and
 * MonRecintoDetalleFragment in the main container. The recinto can arrive in three forms: as a
 * parcelable, as a key into the shared EnvironmentObjects store, or as a code. Each form that
 * arrived is passed on to the detail fragment in the same form. Up navigation sends the expediente
 * and user extras back to the parent activity.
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
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.MonRecintoDetalleFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

public class MonRecintoDetalleActivity extends AppCompatActivity {
    private MonExpedienteBean expedienteBean = null;
    /**
     * Filled in by getParametros from the idRecinto extra or from EnvironmentObjects. The
     * uuidRecinto lookup runs second, so when both extras are present and the lookup finds an
     * object, that object wins.
     */
    private MonRecintoBean recintoBean = null;
    private SgaUserDetails sgaUser = null;
    /**
     * Code taken from the recCodigo extra and forwarded unchanged to the detail fragment.
     */
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        Bundle bParametros = getIntent().getExtras();

        LoginUtils loginUtils = new LoginUtils();
        // Both fragments below receive the user returned here, not the raw user extra.
        sgaUser = loginUtils.verificaLogin(bParametros, this);

        // Must run before the fragment block, which forwards recintoBean and recCodigoParam.
        getParametros(bParametros);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The toolbar may have no overflow icon, so the tint is applied only when one exists, and
        // the tinted drawable is set back on the toolbar.
        Drawable icono_dd = toolbar.getOverflowIcon();
        if (icono_dd != null){
            icono_dd.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(icono_dd);
        }

        setSupportActionBar(toolbar);

        // After a recreation the fragment manager restores the fragments itself, so they are built
        // and added only on a first start.
        if (savedInstanceState == null) {
            Bundle cArguments = new Bundle();
            // The header needs an ExpedienteBean, so one is rebuilt from the MonExpedienteBean
            // extra: the constructor takes getOopCodoop, getCamCodigo as an int and getSolNumexp,
            // then tsoCodigo and idExp are set. If getCamCodigo returns null, the intValue call
            // throws a NullPointerException.
            ExpedienteBean idExpediente = new ExpedienteBean(
                    ((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getOopCodoop(),
                    (((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getCamCodigo()).intValue(),
                    ((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getSolNumexp()
            );
            idExpediente.setTsoCodigo(((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getTsoCodigo());
            idExpediente.setIdExp(((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getIdExp());

            cArguments.putParcelable("idExp", idExpediente);

            cArguments.putSerializable("user", sgaUser);
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(cArguments);

            // Each fragment gets its own fresh Bundle, so the argument sets stay separate.
            cArguments = new Bundle();
            cArguments.putParcelable("idExp", idExpediente);
            cArguments.putSerializable("user", sgaUser);
            if(bParametros.containsKey("idRecinto"))
                cArguments.putParcelable("idRecinto", recintoBean);
            // getParametros has already removed the incoming entry from EnvironmentObjects. The
            // recinto is therefore stored again under a new random UUID, and only that new key is
            // placed in the detail fragment's arguments.
            if(bParametros.containsKey("uuidRecinto")){
                String strUuid = UUID.randomUUID().toString();
                cArguments.putString("uuidRecinto", strUuid);
                EnvironmentObjects.getInstance().add(strUuid, recintoBean);
            }
            if(bParametros.containsKey("recCodigo"))
                cArguments.putString("recCodigo", recCodigoParam);
            cArguments.putSerializable("Titulo", "N");

            MonRecintoDetalleFragment fMonRecintoDetalle = new MonRecintoDetalleFragment();
            fMonRecintoDetalle.setArguments(cArguments);

            cArguments = new Bundle();
            cArguments.putString("Apartado", "MD");
            cArguments.putString("Titulo", getApplicationContext().getString(R.string.mon_recinto_detalle));
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(cArguments);

            // All three replacements are committed in one transaction, so the header, screen
            // header and detail appear together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, fMonRecintoDetalle)
                    .commit();
        }
    }

    /**
     * Each extra is optional and is read by its key. A missing key leaves the matching field null,
     * and a null Bundle leaves every field null.
     */
    private void getParametros(Bundle bParametros){
        if(bParametros != null){
            if(bParametros.containsKey("idExp")) {
                expedienteBean = bParametros.getParcelable("idExp");
            }
            if(bParametros.containsKey("idRecinto")) {
                recintoBean = bParametros.getParcelable("idRecinto");
            }
            if(bParametros.containsKey("uuidRecinto")) {
                String strUuid = bParametros.getString("uuidRecinto");
                // The store is queried once to test the key and again to read the object, which is
                // cast to MonRecintoBean and then removed from the store with remove(strUuid,
                // recintoBean). An unknown key leaves recintoBean as it was.
                if(EnvironmentObjects.getInstance().get(strUuid) != null){
                    recintoBean = (MonRecintoBean) EnvironmentObjects.getInstance().get(strUuid);
                    EnvironmentObjects.getInstance().remove(strUuid, recintoBean);
                }
            }
            if(bParametros.containsKey("recCodigo")) {
                recCodigoParam = bParametros.getString("recCodigo");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The parent intent carries the idExp and user extras this screen received, so the
            // parent opens on the same expediente for the same user.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable)getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // shouldUpRecreateTask is true when this screen runs outside the parent's task. In
            // that case a synthetic back stack ending in the parent is started; otherwise
            // navigateUpTo returns to the existing parent.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
