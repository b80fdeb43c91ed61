/*
 * Shows the detail of one recinto in a solicitud REX, with the same parameter handling as the map
 * screen but a RecintoDetalleSolicitudRexFragment body and the "recinto_detalle" title.
 * getParametros reads the solicitud, recinto and code from the extras. When a "uuidRecinto" key is
 * given it takes the recinto from EnvironmentObjects and removes it there, and onCreate then
 * passes it on under a new UUID. Unlike the map screen, it sets header section "RE" without
 * checking that a solicitud arrived.
 */
package es.obdaren.sga.sgaapp.activities.solsgarex;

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
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.CabeceraSolicitudRexFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.RecintoDetalleSolicitudRexFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

public class RecintoDetalleSolicitudRexActivity extends AppCompatActivity {

    /**
     * From "idExp"; given to the solicitud header and the detail fragment even when null.
     */
    private SolicitudRexBean solicitudRexBean = null;
    private SgaUserDetails sgaUser = null;
    /**
     * From "idRecinto" or from the EnvironmentObjects store; the store value wins when both keys
     * are present, because it is read afterwards.
     */
    private RecintoRexBean recintoBean = null;
    /**
     * Value of "recCodigo", forwarded unchanged to the detail fragment.
     */
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        //Verificación usuario
        Bundle params = getIntent().getExtras();
        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(params, this);

        // Must run before the bundles are built, since they read the fields it sets.
        getParametros(params);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.rex_titulo_Declaraciones));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // soporte accesibilidad (impedir lectura condigo recurso)
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // soporte definicion de color de items de menu desbordamiento
        Drawable overflowDrawable = toolbar.getOverflowIcon();
        // Tinting is skipped when the toolbar has no overflow drawable, so setTint is never called
        // on null.
        if (overflowDrawable != null) {
            overflowDrawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowDrawable);
        }

        // Create the detail fragment and add it to the activity
        // using a fragment transaction.
        if (savedInstanceState == null) {

            // cabecera titulo solicitud
            Bundle argumentosCabeceraSolicitud = new Bundle();
            argumentosCabeceraSolicitud.putParcelable("idExp", solicitudRexBean);
            argumentosCabeceraSolicitud.putSerializable("user", sgaUser);
            // Creamos el fragment de cabecera de la solicitud
            CabeceraSolicitudRexFragment fragmentCabecera = new CabeceraSolicitudRexFragment();
            fragmentCabecera.setArguments(argumentosCabeceraSolicitud);

            //Cargamos el fragment
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", solicitudRexBean);
            arguments.putSerializable("user", sgaUser);
            // The key check follows the intent's extras, not the field, so it decides whether the
            // fragment sees "idRecinto" at all.
            if (params.containsKey("idRecinto")) {
                // Blanks the WKT on the shared bean itself, so a copy put in the store below, when
                // "uuidRecinto" is also present, has an empty WKT too.
                recintoBean.setWkt("");
                arguments.putParcelable("idRecinto",recintoBean);
            }

            if (params.containsKey("uuidRecinto")) {
                // A new key replaces the incoming one, which getParametros already removed; the
                // fragment gets only this key to fetch the recinto from the store.
                String uuidRecinto = UUID.randomUUID().toString();
                arguments.putString("uuidRecinto",uuidRecinto);
                // Compartimos la información con el fragmento
                EnvironmentObjects.getInstance().add(uuidRecinto, recintoBean);

            }

            if (params.containsKey("recCodigo")) {
                arguments.putString("recCodigo", recCodigoParam);
            }
            arguments.putSerializable("Titulo",   "N");

            RecintoDetalleSolicitudRexFragment detalle = new RecintoDetalleSolicitudRexFragment();
            detalle.setArguments(arguments);

            // Cabecera de pantalla
            Bundle argumentosCab = new Bundle();

            // Set unconditionally, unlike the map screen, so the header always shows section "RE"
            // with the detail title.
            argumentosCab.putString("Apartado", "RE"); //Para la cabecera - menu
            argumentosCab.putString("Titulo", getApplicationContext().getString(R.string.recinto_detalle) ); //Titulo en la parte superior del fragment

            CabeceraPantallaFragment fragment_cabecera = new CabeceraPantallaFragment();
            fragment_cabecera.setArguments(argumentosCab);

            // One commit fills all three containers, only on first creation, because after
            // recreation the FragmentManager restores them.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, detalle)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragment_cabecera)
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Parent comes from the manifest declaration and gets the intent's own "idExp" and
            // "user" extras.
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            //Pasar el idExp a la pantalla
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user",getIntent().getSerializableExtra("user"));

            // A new task with a synthesized back stack is built only when this activity runs in
            // another app's task.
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
     * Copies the extras into the fields; a missing key leaves its field null, and a null bundle
     * leaves all of them null.
     */
    private void getParametros(Bundle params) {
        if (params != null) {
            if (params.containsKey("idExp")) {
                solicitudRexBean = params.getParcelable("idExp");
            }

            if (params.containsKey("idRecinto")) {
                recintoBean = params.getParcelable("idRecinto");
            }

            if (params.containsKey("uuidRecinto")) {
                String uuidRecinto = params.getString("uuidRecinto");
                // If the key is not in the store, recintoBean keeps the "idRecinto" value or stays
                // null.
                if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                    recintoBean = (RecintoRexBean)EnvironmentObjects.getInstance().get(uuidRecinto);
                    // Removal makes the handoff one-shot, so a second read of the same key finds
                    // nothing.
                    EnvironmentObjects.getInstance().remove(uuidRecinto, recintoBean);
                }
            }

            if (params.containsKey("recCodigo")) {
                recCodigoParam = params.getString("recCodigo");
            }

        }
    }

}
