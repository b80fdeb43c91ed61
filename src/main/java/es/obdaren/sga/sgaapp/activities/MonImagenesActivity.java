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
import es.obdaren.sga.sgaapp.beans.MonExpedienteBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.MonImagenesRecintoFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

/**
 * Shows satellite images for a monitoring recinto. It builds a plain ExpedienteBean from the
 * monitoring bean so the shared header and content fragments can use it.
 */
public class MonImagenesActivity extends AppCompatActivity implements MonImagenesRecintoFragment.OnListFragmentMonImagenesInteractionListener {

    /**
     * Atributos
     */
    private MonExpedienteBean monExpedienteBean = null;
    private SgaUserDetails sgaUser = null;

    /**
     * Set from "idRecinto" and then replaced by the EnvironmentObjects entry for "uuidRecinto"
     * when present.
     */
    private MonRecintoBean monRecintoBean = null;
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        // Null without extras; later containsKey calls would then throw.
        Bundle extras = getIntent().getExtras();

        // Recuperar el usuario
        this.sgaUser = new LoginUtils().verificaLogin(extras, this);

        // Recuperar parámetros
        getParametros(extras);

        // Cargar Toolbar
        Toolbar toolbar = findViewById(R.id.detail_toolbar);

        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // Modificar el color del icono del menú
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable drawable = toolbar.getOverflowIcon();

        if (drawable != null) {

            // Resolves the color resource to a color value for setTint.
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));

            toolbar.setOverflowIcon(drawable);

        }

        setSupportActionBar(toolbar);

        /*
         * savedInstanceState is non-null when there is fragment state
         * saved from previous configurations of this activity
         * (e.g. when rotating the screen from portrait to landscape).
         * In this case, the fragment will automatically be re-added
         * to its container so we don't need to manually add it.
         */
        if (savedInstanceState == null) {

            // Create the detail fragment and add it to the activity
            // using a fragment transaction.

            // Cabecera de la pantalla
            Bundle arguments = new Bundle();
            // Re-read from the intent even though getParametros already set it. A missing "idExp"
            // leaves it null, and the next line throws.
            this.monExpedienteBean = getIntent().getParcelableExtra("idExp");

            // getCamCodigo is unboxed with intValue, so a null value throws.
            ExpedienteBean expedienteBean = new ExpedienteBean(monExpedienteBean.getOopCodoop(), monExpedienteBean.getCamCodigo().intValue(), monExpedienteBean.getSolNumexp());
            // The type is fixed at 1, which is not 8, so fragments keyed on type treat this as a
            // non-allegation expediente.
            expedienteBean.setTsoCodigo(1);
            expedienteBean.setIdExp(monExpedienteBean.getIdExp());

            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", this.sgaUser);
            CabeceraExpFragment fragment = new CabeceraExpFragment();
            fragment.setArguments(arguments);

            // Conntenido de la pantalla
            arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", this.sgaUser);
            // Passed as is, without clearing any geometry, unlike the map screens.
            if (extras.containsKey("idRecinto")) {
                arguments.putParcelable("idRecinto", monRecintoBean);
            }
            // The bean is re-published under a new random key. The entry read in getParametros has
            // already been removed, so the fragment owns this one.
            if (extras.containsKey("uuidRecinto")) {
                String uuidRecinto = UUID.randomUUID().toString();
                arguments.putString("uuidRecinto", uuidRecinto);
                EnvironmentObjects.getInstance().add(uuidRecinto, monRecintoBean);
            }
            if (extras.containsKey("recCodigo")) {
                arguments.putString("recCodigo", recCodigoParam);
            }
            arguments.putSerializable("Titulo", "N");

            MonImagenesRecintoFragment fragmentDet = new MonImagenesRecintoFragment();
            fragmentDet.setArguments(arguments);

            // Título del detalle del Recinto
            arguments = new Bundle();
            arguments.putString("Apartado", "MR");
            // Unlike the map screens, the title is always set because no null check on the
            // expediente happens here.
            arguments.putString("Titulo", getApplicationContext().getString(R.string.imagenes_sentinel));

            CabeceraPantallaFragment fragmentAp = new CabeceraPantallaFragment();
            fragmentAp.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragmentDet)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentAp)
                    .replace(R.id.layoutFragmentCabeceraExp, fragment)
                    .commit();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {

            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown. Use NavUtils to allow users
            // to navigate up one level in the application structure.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // Forwards the monitoring parcelable as received, not the built ExpedienteBean.
            // upIntent is null if no parent activity is declared.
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
            }
            else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(this, upIntent);
            }

            return true;

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Loads launch extras into fields and consumes the store entry for "uuidRecinto". The cast
     * assumes the stored object is a MonRecintoBean, and a different type throws
     * ClassCastException.
     */
    private void getParametros(Bundle extras) {

        if (extras != null) {

            if (extras.containsKey("idExp")) {
                this.monExpedienteBean = extras.getParcelable("idExp");
            }

            if (extras.containsKey("idRecinto")) {
                this.monRecintoBean = extras.getParcelable("idRecinto");
            }

            if (extras.containsKey("uuidRecinto")) {

                String uuidRecinto = extras.getString("uuidRecinto");

                if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {

                    this.monRecintoBean = (MonRecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                    EnvironmentObjects.getInstance().remove(uuidRecinto, this.monRecintoBean);

                }

            }

            if (extras.containsKey("recCodigo")) {
                this.recCodigoParam = extras.getString("recCodigo");
            }

        }

    }

    /**
     * Selecting a document does nothing on this screen.
     */
    @Override
    public void onListFragmentInteraction(DocumentoBean item) {

    }

}
