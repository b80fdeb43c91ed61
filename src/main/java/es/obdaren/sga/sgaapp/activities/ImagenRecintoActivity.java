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
import es.obdaren.sga.sgaapp.fragments.ImagenRecintosFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

/**
 * Muestra la imagen grafica de un recinto del expediente.
 */
public class ImagenRecintoActivity extends AppCompatActivity {
    /**
     * Holds the record from "idExp". The screen header chooses its section from its getTsoCodigo()
     * value.
     */
    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;
    /**
     * The recinto can arrive in two ways: directly as the "idRecinto" parcelable, or via a UUID
     * key in EnvironmentObjects under "uuidRecinto".
     */
    private RecintoBean recintoBean = null;
    /**
     * Holds the "recCodigo" extra. It is forwarded to the fragment only when the key was present.
     */
    private String recCodigoParam = null;

    /**
     * Acciones al crear la Actividad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);
        Bundle bundle = getIntent().getExtras();
        LoginUtils loginUtils = new LoginUtils();
        // Verifica el Login basado en el usuario en la Session (si existe) o el usuario enviado como parametro.
        sgaUser = loginUtils.verificaLogin(bundle, this);
        // This reads the same bundle as the login check, so recintoBean and the other fields are
        // set before the fragments are built.
        getParametros(bundle);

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
        setSupportActionBar(toolbar);

        // Si la actividad no esta siendo reconstruida...
        if (savedInstanceState == null) {
            // Creacion del Fragmento con la Cabecera de Expediente.
            // Para pasar parametros al Fragmento se debe usar un Bundle.
            // Crea y asigna los argumentos al Fragmento.
            // y finalmente lo añade al Fragment Manager usando una FragmentTransaction.
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            // Crea el "Detail" Fragment y mostrarlo en la Activity
            // Pasamos el parametro de identificacion del expediente..
            arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);

            // The WKT is blanked before the recinto is put in the fragment arguments, which keeps
            // the geometry text out of the Bundle.
            if(bundle.containsKey("idRecinto")) {
                recintoBean.setWkt("");
                arguments.putParcelable("idRecinto", recintoBean);
            }

            // The recinto is handed on through EnvironmentObjects under a fresh UUID, instead of
            // being placed in the Bundle. The fragment receives only the key.
            if(bundle.containsKey("uuidRecinto")) {
                // A new random UUID is used for each hand-off, so it never reuses the key removed
                // in getParametros.
                String uuid = UUID.randomUUID().toString();
                arguments.putString( "uuidRecinto",uuid);
                EnvironmentObjects environmentObjects = EnvironmentObjects.getInstance();
                environmentObjects.add(uuid, recintoBean);
            }
            // The code is passed on only when the caller sent one; otherwise the fragment finds no
            // "recCodigo" key.
            if(bundle.containsKey("recCodigo")) {
                arguments.putString( "recCodigo",recCodigoParam);
            }
            arguments.putSerializable("Titulo","N");

            ImagenRecintosFragment fragmentListadoRecintos = new ImagenRecintosFragment();
            fragmentListadoRecintos.setArguments(arguments);

            // Creacion del Fragmento con la Cabecera de la pantalla.
            // Para pasar parametros al Fragmento.
            arguments = new Bundle();
            // A getTsoCodigo() of 8 shows the alegacion graphic header with section "AS". Any
            // other value shows the recinto graphic with section "RE".
            if(expedienteBean.getTsoCodigo()==8) {
                arguments.putString( "Apartado","AS");
                arguments.putString( "Titulo",getApplicationContext().getString(R.string.alegacion_sp_grafica));
            }
            else {
                arguments.putString( "Apartado","RE");
                arguments.putString( "Titulo",getApplicationContext().getString(R.string.recinto_grafica));
            }
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            // This runs only on first creation, so restored fragments keep their state after
            // recreation.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragmentListadoRecintos)
                    .replace(R.id.layoutFragmentCabeceraPantalla,fragmentCabeceraPantalla)
                    .replace(R.id.layoutFragmentCabeceraExp,fragmentCabeceraExp)
                    .commit();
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
     * Recupera los datos del parametro de acceso.
     */
    private void getParametros(Bundle bundle) {
        if (bundle != null) {
            // Each extra is read only when its key is present, so a missing key leaves its field
            // unchanged.
            if(bundle.containsKey("idExp")) {
                // Identificador del expediente.
                expedienteBean = bundle.getParcelable("idExp");
            }
            if(bundle.containsKey("idRecinto")) {
                recintoBean = bundle.getParcelable("idRecinto");
            }
            // When both "idRecinto" and "uuidRecinto" are sent, the one taken from
            // EnvironmentObjects replaces the parcelable.
            if(bundle.containsKey("uuidRecinto")) {
                EnvironmentObjects environmentObjects = EnvironmentObjects.getInstance();
                String uuidRecinto = bundle.getString("uuidRecinto");
                // An unknown or already-removed key leaves recintoBean as it was.
                if(environmentObjects.get(uuidRecinto)!=null) {
                    recintoBean = (RecintoBean) environmentObjects.get(uuidRecinto);
                    // The entry is removed once read, so each UUID hand-off is consumed only once.
                    environmentObjects.remove(uuidRecinto, recintoBean);
                }
            }
            if(bundle.containsKey("recCodigo")) {
                recCodigoParam = bundle.getString("recCodigo");
            }
        }
    }

}
