/*
 * Shows the map view of one recinto in a solicitud REX, stacking a solicitud header, a screen
 * header for section "RE" and a MapRecintosSolicitudRexFragment. getParametros first copies the
 * solicitud, recinto and recinto code out of the intent extras. A recinto can arrive directly as
 * the "idRecinto" parcelable, or through a "uuidRecinto" key into the shared EnvironmentObjects
 * store, where it is taken out and removed. onCreate passes the recinto on to the fragment the
 * same way under a fresh UUID, so that object travels through the store rather than the bundle. Up
 * navigation returns the intent's "idExp" and "user" extras.
 */
package es.obdaren.sga.sgaapp.activities.solsgarex;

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
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.CabeceraSolicitudRexFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.MapRecintosSolicitudRexFragment;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.Objects;
import java.util.UUID;

/**
 * Implements the fragment's photo-list listener with an empty callback, so a photo selection in
 * the map fragment triggers nothing in this activity.
 */
public class MapRecintoSolicitudRexActivity extends DocumentAbstractActivity implements MapRecintosSolicitudRexFragment.OnListFragmentFotografiasInteractionListener{

    /**
     * Taken from "idExp"; given to both the header and the map fragment, and checked before the
     * screen header gets its section.
     */
    private SolicitudRexBean solicitudRexBean = null;
    private SgaUserDetails sgaUser = null;
    /**
     * Set from "idRecinto" or from the EnvironmentObjects store; when both keys are present, the
     * store value wins because it is read later.
     */
    private RecintoRexBean recintoBean = null;
    /**
     * Value of the "recCodigo" extra, forwarded unchanged to the map fragment.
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

        // Runs after the login check but before any bundle is built, since every argument below
        // reads the fields it fills.
        getParametros(params);

        //Recuperamos la toolbar para ponerle el titulo
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.rex_titulo_Declaraciones));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // soporte accesibilidad (impedir lectura condigo recurso)
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // soporte definicion de color de items de menu desbordamiento
        Drawable overflowDrawable = toolbar.getOverflowIcon();
        if (overflowDrawable != null) {
            overflowDrawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowDrawable);
        }

        setSupportActionBar(toolbar);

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
            // Checks the intent's keys rather than the fields, so a key sent with a null value
            // still reaches this block.
            if (params.containsKey("idRecinto")) {
                // This mutates recintoBean itself, so it is skipped when "uuidRecinto" is also
                // present and the same object, with its WKT, is placed in the store below.
                if (!params.containsKey("uuidRecinto")) {
                    recintoBean.setWkt("");
                }
                arguments.putParcelable("idRecinto",recintoBean);
            }

            if (params.containsKey("uuidRecinto")) {
                // A new key is generated because getParametros already removed the incoming entry;
                // the fragment receives only this new key and reaches the recinto through the
                // store.
                String uuidRecinto = UUID.randomUUID().toString();
                arguments.putString("uuidRecinto",uuidRecinto);
                // Compartimos la información con el fragmento
                EnvironmentObjects.getInstance().add(uuidRecinto, recintoBean);

            }

            if (params.containsKey("recCodigo")) {
                arguments.putString("recCodigo", recCodigoParam);
            }
            arguments.putSerializable("Titulo",   "N");

            MapRecintosSolicitudRexFragment fragmentMapa = new MapRecintosSolicitudRexFragment();
            fragmentMapa.setArguments(arguments);

            // Cabecera de pantalla
            Bundle argumentosCab = new Bundle();
            // When no solicitud arrived, the user gets a message and the activity backs out, and
            // the header bundle stays without "Apartado" and "Titulo".
            if (solicitudRexBean != null) {
                argumentosCab.putString("Apartado", "RE"); //Para la cabecera - menu
                argumentosCab.putString("Titulo", getApplicationContext().getString(R.string.recinto_grafica) ); //Titulo en la parte superior del fragment
            } else {
                if (getApplicationContext() != null ) {
                    // In this branch solicitudRexBean is always null, so the code falls back to
                    // "?" and the message reads "...de la solicitud: ?".
                    DialogUtils.showDialog(getApplicationContext(),
                            "No ha sido posible acceder a los datos de la solicitud: " + Objects.toString(solicitudRexBean == null ? null : solicitudRexBean.getSolCodigo(),"?") +
                                    System.lineSeparator() +
                                    "Si persiste el problema notifíquelo a su Organismo, y si es posible, adjunte la captura de esta pantalla.");
                    this.onBackPressed();
                }
            }

            CabeceraPantallaFragment fragment_cabecera = new CabeceraPantallaFragment();
            fragment_cabecera.setArguments(argumentosCab);

            // Only on first creation; the three containers are filled in one commit, while on
            // recreation the FragmentManager restores the fragments it already holds.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragmentMapa)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragment_cabecera)
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .commit();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Resolves the parent declared in the manifest; it receives the same "idExp" and
            // "user" extras this screen was launched with.
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            //Pasar el idExp a la pantalla
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user",getIntent().getSerializableExtra("user"));

            // Builds a synthetic back stack when this activity runs in another app's task;
            // otherwise it returns to the existing parent.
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
     * Fills the fields from the extras; absent keys leave their field null, and a null bundle
     * leaves all four null.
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
                // A key missing from the store, for example one already consumed, leaves
                // recintoBean as read from "idRecinto", or null.
                if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                    recintoBean = (RecintoRexBean)EnvironmentObjects.getInstance().get(uuidRecinto);
                    // Removing the entry makes each handoff one-shot and drops the store's
                    // reference to the bean.
                    EnvironmentObjects.getInstance().remove(uuidRecinto, recintoBean);
                }
            }


            if (params.containsKey("recCodigo")) {
                recCodigoParam = params.getString("recCodigo");
            }

        }
    }

    @Override
    public void onDestroy() {
        // Only delegates; entries published under a UUID in onCreate are left in the store for the
        // fragment.
        super.onDestroy();
    }

    @Override
    public void onListFragmentInteraction(FotografiaGeoBean item) {

    }
}
