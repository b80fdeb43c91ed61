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
import es.obdaren.sga.sgaapp.fragments.MapRecintosFragment;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

/**
 * Screen that shows the graphic view of a recinto for an expediente, with header, title and map
 * fragments. It also opens the photo metadata screen when a photo is chosen in the map fragment.
 */
public class MapRecintoActivity extends DocumentAbstractActivity implements MapRecintosFragment.OnListFragmentFotografiasInteractionListener {

    /**
     * Atributos
     */
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;

    /**
     * Filled from the "idRecinto" extra, or from the shared EnvironmentObjects store when
     * "uuidRecinto" is given. The store entry wins when both are present, because it is read
     * second.
     */
    private RecintoBean recintoBean = null;
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        // May be null when the activity is started without extras. getParametros tolerates that,
        // but the containsKey checks further down would throw.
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
            // The expediente may be null here if no "idExp" extra came in. The header fragment
            // then receives a null parcelable.
            arguments.putParcelable("idExp", this.expedienteBean);
            arguments.putSerializable("user", this.sgaUser);
            CabeceraExpFragment fragment = new CabeceraExpFragment();
            fragment.setArguments(arguments);

            // Conntenido de la pantalla
            arguments = new Bundle();
            arguments.putParcelable("idExp", this.expedienteBean);
            arguments.putSerializable("user", this.sgaUser);
            // Depends on getParametros having set recintoBean from the same key. If the extra held
            // null, setWkt throws.
            if (extras.containsKey("idRecinto")) {
                // The geometry text is emptied before the bean is put into fragment arguments.
                // This keeps the parcel small, but the cleared value stays on this same bean
                // instance, so it is kept when that bean is also handed on through the store.
                if (!extras.containsKey("uuidRecinto")) {
                    recintoBean.setWkt("");
                }
                arguments.putParcelable("idRecinto", recintoBean);
            }
            // The object is handed on through the process-wide store under a fresh random key
            // instead of the original one. getParametros already removed the original entry, so
            // each store entry is used by exactly one reader. The bean only lives in memory, so it
            // is lost if the process dies.
            if (extras.containsKey("uuidRecinto")) {
                String uuidRecinto = UUID.randomUUID().toString();
                arguments.putString("uuidRecinto", uuidRecinto);
                EnvironmentObjects.getInstance().add(uuidRecinto, recintoBean);
            }
            if (extras.containsKey("recCodigo")) {
                arguments.putString("recCodigo", recCodigoParam);
            }
            // Put as a serializable String "N", so readers must fetch it with getSerializable or
            // getString.
            arguments.putSerializable("Titulo", "N");
            MapRecintosFragment fragmentDet = new MapRecintosFragment();
            fragmentDet.setArguments(arguments);

            // Título de la pantalla
            arguments = new Bundle();

            // Without an expediente the title bundle stays empty, but all three fragments are
            // still committed after onBackPressed.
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

                    String mensaje = "No ha sido posible acceder a los datos del expediente: " + "?";
                    mensaje += System.lineSeparator();
                    mensaje += "Si persiste el problema notifíquelo a su Organismo, y si es posible, adjunte la captura de esta pantalla.";
                    // The dialog is built on the application context, not the activity context.
                    DialogUtils.showDialog(getApplicationContext(), mensaje);

                    // Volver a la pantalla anterior
                    onBackPressed();

                }

            }

            CabeceraPantallaFragment fragmentAp = new CabeceraPantallaFragment();
            fragmentAp.setArguments(arguments);

            // All three containers are filled in one transaction, so they appear together.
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
            // Forwards the original extras, not the fields, so the parent receives what this
            // screen received. If there is no parent declared for this activity, upIntent is null
            // and this line throws.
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
     * Reads the launch extras into fields; a null bundle leaves all of them null. A store entry is
     * removed once it has been read, so reading the same "uuidRecinto" a second time yields
     * nothing and keeps any "idRecinto" value.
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
     * Opens the photo metadata screen for the chosen photo with the same expediente and user.
     */
    @Override
    public void onListFragmentInteraction(FotografiaGeoBean item) {

        Intent intentFotos = new Intent(this, FotoDetalleMetadatoActivity.class);
        intentFotos.putExtra("idExp", this.expedienteBean);
        intentFotos.putExtra("user", this.sgaUser);
        intentFotos.putExtra("idFotoGeo", item);
        startActivity(intentFotos);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
