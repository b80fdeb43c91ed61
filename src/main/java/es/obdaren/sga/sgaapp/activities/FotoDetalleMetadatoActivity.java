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
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.FotoDetalleMetadatoFragment;

/**
 * Muestra el detalle de los metadatos de una fotografia del expediente.
 */
public class FotoDetalleMetadatoActivity extends DocumentAbstractActivity implements FotoDetalleMetadatoFragment.OnListFragmentFotoDetalleMetadatoListener {
    /**
     * Holds the user returned by the login check. This screen only stores it; the fragments and
     * the up navigation read the user from the intent extras instead.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Holds the record read from the "idExp" extra. The toolbar title depends on it.
     */
    private ExpedienteBean expedienteBean = null;

    /**
     * Acciones al crear la Actividad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);
        Bundle bundle = getIntent().getExtras();
        LoginUtils loginUtils = new LoginUtils();
        // Verifica el Login basado en el usuario en la Session (si existe) o el usuario enviado como parametro.
        sgaUser = loginUtils.verificaLogin(bundle, this);
        // This must run before the toolbar is set up, because the title choice below reads
        // expedienteBean.
        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        // The title depends on whether the record carries an expediente number. A non-empty
        // getSolNumexp() shows the expediente title, and a null or empty one shows the solicitud
        // title.
        if(expedienteBean.getSolNumexp() != null && !expedienteBean.getSolNumexp().equals("")) {  // Es Expediente
            toolbar.setTitle(R.string.title_expediente_list);
        }
        else {
            toolbar.setTitle(R.string.title_solicitud_list);
        }
        // Acceso a titulo de la Action Bar
        toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);


        // Excluye la toolbar de la accesibilidad
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // change color of overflow menu (the three dots)
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        // Some themes provide no overflow icon, so the tint is applied only when one exists.
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }

        // This is called after the title, style and icon are set on the toolbar, so the action bar
        // picks up the customised toolbar.
        setSupportActionBar(toolbar);


        // Si la actividad no esta siendo reconstruida...
        if (savedInstanceState == null) {
            // Creacion del Fragmento con la Cabecera de Expediente.
            // Para pasar parametros al Fragmento se debe usar un Bundle.
            // Crea y asigna los argumentos al Fragmento.
            // y finalmente lo añade al Fragment Manager usando una FragmentTransaction.
            Bundle arguments = new Bundle();
            // The header fragment gets the same "idExp" and "user" extras this activity received,
            // passed through without changes.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            // Crea el "Detail" Fragment y mostrarlo en la Activity
            // Pasamos el parametro de identificacion del expediente y de la foto.
            arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            // The detail fragment also needs "idFotoGeo", the photo chosen in the list screen, to
            // know which photo's metadata to show.
            arguments.putParcelable("idFotoGeo", getIntent().getParcelableExtra("idFotoGeo"));
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            // "N" is passed under "incluyeTitulo" because the screen title comes from the
            // CabeceraPantallaFragment below.
            arguments.putSerializable("incluyeTitulo","N");
            FotoDetalleMetadatoFragment fragmentDetalleMetadatos = new FotoDetalleMetadatoFragment();
            fragmentDetalleMetadatos.setArguments(arguments);

            // Creacion del Fragmento con la Cabecera de la pantalla.
            // Para pasar parametros al Fragmento.
            arguments = new Bundle();
            // "RF" is the section code shared with FotografiasActivity, so both photo screens show
            // the same header section.
            arguments.putString( "Apartado","RF");
            arguments.putString( "Titulo",getApplicationContext().getString(R.string.foto_detalle_info));
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            // This runs only on first creation. After recreation, the FragmentManager restores
            // these three fragments itself, and replacing them again would discard their state.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp,fragmentCabeceraExp)
                    .replace(R.id.layoutFragmentCabeceraPantalla,fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, fragmentDetalleMetadatos)
                    .commit();
        }
    }

    /**
     * Recupera los datos del parametro de acceso.
     */
    private void getParametros(Bundle bundle) {
        // With no extras, expedienteBean stays null.
        if (bundle != null) {
            // Identificador del expediente.
            expedienteBean = bundle.getParcelable("idExp");
        }
    }
    /**
     * Opcion de la toolbar elegida.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Este id esta asociado al home (<-) en la ActionBar.
            // Navega hacia atras (parent activity) devolviendo un parametro con la informacion de identificacion.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The parent screen is given back the same "idExp" and "user" extras, so it can reload
            // the same expediente.
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // Up navigation rebuilds the parent back stack when this screen was started from
            // another task; otherwise it returns to the existing parent.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(this)
                        // Añade todas las actividades padres al stack.
                        .addNextIntentWithParentStack(upIntent)
                        // Navega hacia atras.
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
     * No action is needed when a list item is chosen in the metadata fragment; the empty method
     * only satisfies the listener interface.
     */
    @Override
    public void onListFragmentInteraction(FotografiaGeoBean item) {

    }
}
