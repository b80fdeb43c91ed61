/*
 * Shows the list of monitored recintos for an expediente. onCreate checks the login, reads the
 * optional extras and styles the toolbar. On a fresh start it places the expediente header, a
 * screen header and MonRecintosFragment in their containers. The list fragment receives
 * listaRecintosMonitorizacion, which starts empty and is replaced only when the launching intent
 * carries an action. The activity is also the fragment's interaction listener, and Up navigation
 * hands the expediente and user back to the parent.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.MonRecintosFragment;

import java.util.ArrayList;
import java.util.List;

public class MonRecintosActivity extends AppCompatActivity implements MonRecintosFragment.OnListFragmentMonRecintosInteractionListener{
    private MonRecintoBean monRecintoBean = null;
    /**
     * Starts as an empty ArrayList, so the fragment gets zero items when no list is read. If the
     * intent has an action but no lista extra, getParcelableArrayList returns null and that null
     * is stored.
     */
    private List<MonRecintoBean> listaRecintosMonitorizacion = new ArrayList<MonRecintoBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        // The returned user is not kept here; the fragments read the user directly from the user
        // extra.
        loginUtils.verificaLogin(getIntent().getExtras(), this);

        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable icono_dd = toolbar.getOverflowIcon();
        if (icono_dd != null){
            icono_dd.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(icono_dd);
        }

        setSupportActionBar(toolbar);

        // After a recreation the fragment manager restores the fragments, so they are built only
        // on a first start.
        if (savedInstanceState == null) {
            Bundle cArguments = new Bundle();
            // The header gets an ExpedienteBean rebuilt from the MonExpedienteBean extra. The list
            // fragment below gets the MonExpedienteBean itself under the same idExp key.
            ExpedienteBean idExpediente = new ExpedienteBean(
                    ((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getOopCodoop(),
                    (((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getCamCodigo()).intValue(),
                    ((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getSolNumexp()
            );
            idExpediente.setTsoCodigo(((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getTsoCodigo());
            idExpediente.setIdExp(((MonExpedienteBean)getIntent().getParcelableExtra("idExp")).getIdExp());

            cArguments.putParcelable("idExp", idExpediente);
            cArguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(cArguments);

            cArguments = new Bundle();
            cArguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            cArguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            cArguments.putSerializable("Titulo", "N");
            // The cast relies on the field holding an ArrayList, which holds for both the initial
            // value and getParcelableArrayList.
            cArguments.putParcelableArrayList("lista", (ArrayList<MonRecintoBean>) listaRecintosMonitorizacion);

            MonRecintosFragment fRecintos = new MonRecintosFragment();
            fRecintos.setArguments(cArguments);

            cArguments = new Bundle();
            // Unlike the recinto detail screen, the screen header here receives only Apartado and
            // no Titulo.
            cArguments.putString("Apartado", "MR");
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(cArguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, fRecintos)
                    .commit();
        }
    }

    /**
     * monRecintoBean is read from idRec unconditionally, so a missing key gives null. The list is
     * read only when the intent has an action; a launch with no action keeps the empty list.
     */
    private void getParametros(Bundle bParametros){
        if(bParametros != null){
            monRecintoBean = bParametros.getParcelable("idRec");
            if(this.getIntent().getAction() != null)
                listaRecintosMonitorizacion = bParametros.getParcelableArrayList("lista");
        }
    }

    @Override
    public void onListFragmentInteraction(MonRecintoBean item) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The parent receives the same idExp and user extras this screen got. A synthetic back
            // stack is used when the task must be recreated; otherwise navigateUpTo returns to the
            // existing parent.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable)getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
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
