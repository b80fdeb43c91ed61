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
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.FotografiasFragment;
import es.obdaren.sga.sgaapp.fragments.MapsCompletoFragment;
import es.obdaren.sga.sgaapp.fragments.OpcionesPantallaFragment;
import es.obdaren.sga.sgaapp.geometry.FotosInMapBean;

/**
 * Muestra las fotografias del expediente en un listado y en un mapa.
 * Al seleccionar una foto del listado se abre {@link FotoDetalleMetadatoActivity}.
 */
public class FotografiasActivity extends DocumentAbstractActivity implements FotografiasFragment.OnListFragmentFotografiasInteractionListener, MapsCompletoFragment.OnListMapsCompletoCargaInfoInteractionListener {
    /**
     * Holds the user returned by the login check. It is forwarded to the photo detail screen and
     * to the lazily built fragments.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Holds the record read from "idExp". It is forwarded to the detail screen and to the lazily
     * built fragments.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * The list fragment is kept in a field so that getFragmentDetalleListado() can return the same
     * instance instead of building a new one.
     */
    FotografiasFragment fragmentDetalleListado = null;
    /**
     * The map fragment is kept in a field so the photo callback can centre it and
     * getFragmentDetalleMapa() can reuse it.
     */
    MapsCompletoFragment fragmentDetalleMapa = null;

    /**
     * Acciones al crear la Actividad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_fotos_mapa);
        Bundle bundle = getIntent().getExtras();
        LoginUtils loginUtils = new LoginUtils();
        // Verifica el Login basado en el usuario en la Session (si existe) o el usuario enviado como parametro.
        sgaUser = loginUtils.verificaLogin(bundle, this);
        // This must run before any fragment is created by the getters, since they read
        // expedienteBean.
        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        // Acceso a titulo de la Action Bar
        toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);

        // Excluye la toolbar de la accesibilidad
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // change color of overflow menu (the three dots)
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        // This is called after the title, style and icon are set, so the action bar uses the
        // customised toolbar.
        setSupportActionBar(toolbar);

        // Si la actividad no esta siendo reconstruida...
        if (savedInstanceState == null) {
            // Creacion del Fragmento con la Cabecera de Expediente.
            // Para pasar parametros al Fragmento se debe usar un Bundle.
            // Crea y asigna los argumentos al Fragmento.
            // y finalmente lo añade al Fragment Manager usando una FragmentTransaction.
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            // Crea y añade el "Detail"Fragment (listado de fotos) y mostrarlo en la Activity
            arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            // The list fragment gets "N" under "Titulo" because the screen header is provided by
            // CabeceraPantallaFragment.
            arguments.putSerializable("Titulo","N");
            fragmentDetalleListado = new FotografiasFragment();
            fragmentDetalleListado.setArguments(arguments);

            // Crea el "Detail"Fragment (mapa con las fotos del listado) con los mismos argumentos
            fragmentDetalleMapa = new MapsCompletoFragment();
            // The map shares the same Bundle object as the list, so it shows the photos for the
            // same expediente and user.
            fragmentDetalleMapa.setArguments(arguments);


            // Creacion del Fragmento con la Opciones de Pantalla.
            // Para pasar parametros al Fragmento se debe usar un Bundle.
            // Crea y asigna los argumentos al Fragmento.
            // y finalmente lo añade al Fragment Manager usando una FragmentTransaction.
            arguments = new Bundle();
            OpcionesPantallaFragment fragmentOpcionesPantalla = new OpcionesPantallaFragment();
            // The options fragment receives an empty Bundle, not null, so any reads of its
            // arguments have an object to use.
            fragmentOpcionesPantalla.setArguments(arguments);

            // Creacion del Fragmento con la Cabecera de la pantalla.
            // Para pasar parametros al Fragmento.
            arguments = new Bundle();
            // "RF" selects the photo section in the screen header, matching
            // FotoDetalleMetadatoActivity.
            arguments.putString( "Apartado","RF");
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            // The map fragment is not added in this transaction. It is only created and kept for
            // later use.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp,fragmentCabeceraExp)
                    .replace(R.id.layoutFragmentCabeceraPantalla,fragmentCabeceraPantalla)
                    .replace(R.id.layoutFragmentOpcionesPantalla, fragmentOpcionesPantalla)
                    .replace(R.id.expediente_detail_container, fragmentDetalleListado)
                    .commit();
        }
    }

    /**
     * Recupera los datos del parametro de acceso.
     */
    private void getParametros(Bundle bundle) {
        // With no extras, expedienteBean stays null and is forwarded as null.
        if (bundle != null) {
            // Identificador del expediente.
            expedienteBean = bundle.getParcelable("idExp");
        }
    }
    /**
     * Opciones de la toolbar elegidas.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Este id esta asociado al home (<-) en la ActionBar.
            // Navega hacia atras (parent activity) devolviendo un parametro con la informacion de identificacion.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The parent screen is given back "idExp" and "user" so it reopens on the same
            // expediente.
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
     * Callback de seleccion desde el listado: abre el detalle de la foto.
     * @param fotografiaGeoBean foto seleccionada
     */
    @Override
    public void onListFragmentInteraction(FotografiaGeoBean fotografiaGeoBean) {
        // The detail screen reads "idExp", "user" and "idFotoGeo" from these extras. Its fragments
        // and its own up navigation rely on the same keys.
        Intent intent = new Intent(this, FotoDetalleMetadatoActivity.class);
        intent.putExtra("idExp",expedienteBean);
        intent.putExtra("user",sgaUser);
        intent.putExtra("idFotoGeo",fotografiaGeoBean);
        startActivity(intent);

    }


    /**
     * Callback de seleccion de una foto: centra el mapa en su geometria.
     * @param item foto seleccionada
     */
    @Override
    public void onListFragmentInteraction(FotosInMapBean item) {
        // The map is centred on the outer coordinates of the selected photo's geometry. This uses
        // the map fragment returned by getFragmentDetalleMapa().
        getFragmentDetalleMapa().sgaGeometria.centrar(item.getGeometriasMapaBean().getGeoLdg().getOuterCoor());
    }

    /**
     * Llamado cuando se destruye la actividad.
     * No asegura que sea llamado, aunque seguramente si se destruye.
     * Solo se garantiza que se guardara la informacion en Bundle
     * con onSaveInstanceState.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public FotografiasFragment getFragmentDetalleListado() {
        // The list fragment is built only once. Later calls return the same instance with the
        // arguments it was first given.
        if (fragmentDetalleListado == null) {
            Bundle arguments = new Bundle();
            // The arguments come from the fields, not the intent, so this matches the values
            // stored by onCreate.
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            arguments.putSerializable("Titulo", "N");
            fragmentDetalleListado = new FotografiasFragment();
            fragmentDetalleListado.setArguments(arguments);
        }
        return fragmentDetalleListado;
    }

    public MapsCompletoFragment getFragmentDetalleMapa() {
        // Like the list getter, this builds the map fragment once with the same keys and then
        // reuses it. After a recreation the field is null, so the map fragment the fragment
        // manager restored is taken first.
        if (fragmentDetalleMapa == null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MapsCompletoFragment) {
                    fragmentDetalleMapa = (MapsCompletoFragment) fragment;
                }
            }
        }
        if (fragmentDetalleMapa == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            arguments.putSerializable("Titulo", "N");
            fragmentDetalleMapa = new MapsCompletoFragment();
            fragmentDetalleMapa.setArguments(arguments);
        }
        return fragmentDetalleMapa;
    }
}
