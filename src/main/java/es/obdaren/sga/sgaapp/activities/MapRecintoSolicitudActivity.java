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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.MapRecintosSolicitudFragment;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

/**
 * Same flow as MapRecintoActivity but for a solicitud. It hosts MapRecintosSolicitudFragment and
 * marks photo navigation with "Solicitud".
 */
public class MapRecintoSolicitudActivity extends DocumentAbstractActivity implements MapRecintosSolicitudFragment.OnListFragmentFotografiasInteractionListener {

    /**
     * Atributos
     */
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;

    /**
     * Set from "idRecinto", then replaced by the EnvironmentObjects entry for "uuidRecinto" if one
     * exists.
     */
    private RecintoBean recintoBean = null;
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        // Can be null when there are no extras. The containsKey calls in the fragment setup below
        // would then throw.
        Bundle extras = getIntent().getExtras();

        // Recuperar el usuario
        this.sgaUser = new LoginUtils().verificaLogin(extras, this);

        // Recuperar parámetros
        getParametros(extras);

        // Cargar Toolbar
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_solicitud_list));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // Modificar el color del icono del menú
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable drawable = toolbar.getOverflowIcon();

        if (drawable != null) {

            // R.color.colorNegro is resolved to its color value before tinting.
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));

            toolbar.setOverflowIcon(drawable);

        }

        setSupportActionBar(toolbar);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {

            // Create the detail fragment and add it to the activity
            // using a fragment transaction.

            // Cabecera de la pantalla
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", this.expedienteBean);
            arguments.putSerializable("user", this.sgaUser);
            CabeceraExpFragment fragment = new CabeceraExpFragment();
            fragment.setArguments(arguments);

            // Conntenido de la pantalla
            arguments = new Bundle();
            arguments.putParcelable("idExp", this.expedienteBean);
            arguments.putSerializable("user", this.sgaUser);
            // recintoBean comes from the same key in getParametros. A null extra value makes
            // setWkt throw. Clearing the geometry text shrinks the parcel and also changes the
            // shared bean instance, so it is not cleared when the bean is also in the store.
            if (extras.containsKey("idRecinto")) {
                if (!extras.containsKey("uuidRecinto")) {
                    recintoBean.setWkt("");
                }
                arguments.putParcelable("idRecinto", recintoBean);
            }
            // The bean is re-published under a new random key. Its original entry was removed when
            // read, so the fragment gets a key only it knows.
            if (extras.containsKey("uuidRecinto")) {
                String uuidRecinto = UUID.randomUUID().toString();
                arguments.putString("uuidRecinto", uuidRecinto);
                EnvironmentObjects.getInstance().add(uuidRecinto, recintoBean);
            }
            if (extras.containsKey("recCodigo")) {
                arguments.putString("recCodigo", recCodigoParam);
            }
            // A serializable String "N", not putString.
            arguments.putSerializable("Titulo", "N");

            MapRecintosSolicitudFragment fragmentDet = new MapRecintosSolicitudFragment();
            fragmentDet.setArguments(arguments);

            // Título de la pantalla
            arguments = new Bundle();

            // With no expediente the dialog is shown and back is pressed, yet the fragments below
            // are still committed with an empty title bundle.
            if (this.expedienteBean != null) {

                // Título del detalle del Recinto
                if (this.expedienteBean.getTsoCodigo() == 8) {
                    arguments.putString("Apartado", "AS");
                    arguments.putString("Titulo", getApplicationContext().getString(R.string.alegacion_sp_grafica));

                }
                else {
                    arguments.putString("Apartado", "RE");
                    arguments.putString("Titulo", getApplicationContext().getString(R.string.recinto_grafica));

                }

            }
            else {

                if (getApplicationContext() != null) {

                    String mensaje = "No ha sido posible acceder a los datos de la solicitud: " + "?";
                    mensaje += System.lineSeparator();
                    mensaje += "Si persiste el problema notifíquelo a su Organismo, y si es posible, adjunte la captura de esta pantalla.";
                    DialogUtils.showDialog(getApplicationContext(), mensaje);

                    // Volver a la pantalla anterior
                    onBackPressed();

                }

            }

            CabeceraPantallaFragment fragmentAp = new CabeceraPantallaFragment();
            fragmentAp.setArguments(arguments);

            // A single transaction so that header, title and content are attached together.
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
            // Passes the received extras on to the parent. upIntent is null if no parent activity
            // is declared for this screen.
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
     * Copies launch extras into fields; with no bundle they stay null. Store entries are consumed
     * (removed) once read, so each uuid works only once.
     */
    private void getParametros(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey("idExp")) {
                this.expedienteBean = extras.getParcelable("idExp");
            }
            if (extras.containsKey("idRecinto")) {
                this.recintoBean = extras.getParcelable("idRecinto");
            }
            if (extras.containsKey("uuidRecinto")) {
                String uuidRecinto = extras.getString("uuidRecinto");
                if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                    this.recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                    EnvironmentObjects.getInstance().remove(uuidRecinto, this.recintoBean);
                }
            }
            if (extras.containsKey("recCodigo")) {
                this.recCodigoParam = extras.getString("recCodigo");
            }
        }

    }

    /**
     * Opens photo metadata and flags that the caller is a solicitud, so the target can tell it
     * apart from the recinto screen.
     */
    @Override
    public void onListFragmentInteraction(FotografiaGeoBean item) {

        Intent intentFotos = new Intent(this, FotoDetalleMetadatoActivity.class);
        intentFotos.putExtra("idExp", this.expedienteBean);
        intentFotos.putExtra("user", this.sgaUser);
        intentFotos.putExtra("idFotoGeo", item);
        intentFotos.putExtra("Solicitud", true);
        startActivity(intentFotos);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
