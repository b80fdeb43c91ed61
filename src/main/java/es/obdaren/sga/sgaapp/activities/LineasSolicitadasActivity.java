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
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.LineaSolicitadaFragment;

/**
 * Muestra las lineas de ayuda solicitadas del expediente (ayudas directas o desarrollo rural).
 */
public class LineasSolicitadasActivity extends AppCompatActivity implements LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener {
    /**
     * Holds the user returned by the login check. The fragments get "idExp" from the intent and
     * are not given a user.
     */
    private SgaUserDetails sgaUser = null;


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


        // There is no getParametros here; every value is read straight from the intent.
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
            // The header fragment receives only "idExp", with no "user" key.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            // Creacion del Fragmento con las lineas solicitadas a la ayuda.
            // Para pasar parametros al Fragmento se debe usar un Bundle.
            // Crea y asigna los argumentos al Fragmento.
            // y finalmente lo añade al Fragment Manager usando una FragmentTransaction.
            arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            // "tipoLinea" tells the fragment which kind of lines to list. The header below handles
            // "AD" and "PDR".
            arguments.putString("tipoLinea", getIntent().getStringExtra("tipoLinea"));
            // "N" is passed under "Titulo" because the screen header comes from
            // CabeceraPantallaFragment.
            arguments.putSerializable("Titulo","N");

            LineaSolicitadaFragment fragmentLineasSolicitadas = new LineaSolicitadaFragment();
            fragmentLineasSolicitadas.setArguments(arguments);



            // Creacion del Fragmento con la Cabecera de la pantalla.
            // Para pasar parametros al Fragmento.
            arguments = new Bundle();
            // Both line types share section "DG" and differ only in the title.
            arguments.putString( "Apartado","DG");
            // "AD" shows the direct aid title and "PDR" the rural development title. For any other
            // value, no "Titulo" is set.
            if (getIntent().getStringExtra("tipoLinea").equals("AD")){
                arguments.putString( "Titulo",getApplicationContext().getString(R.string.solicita_ayudas_directas));
            }
            if (getIntent().getStringExtra("tipoLinea").equals("PDR")){
                arguments.putString( "Titulo",getApplicationContext().getString(R.string.solicita_desarrollo_rural));
            }
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            // This runs only on first creation, so restored fragments are not replaced after
            // recreation.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragmentLineasSolicitadas)
                    .replace(R.id.layoutFragmentCabeceraPantalla,fragmentCabeceraPantalla)
                    .replace(R.id.layoutFragmentCabeceraExp,fragmentCabeceraExp)
                    .commit();
        }
    }

    /**
     * No action is needed when a line is chosen; the empty method only satisfies the listener
     * interface.
     */
    @Override
    public void onListFragmentInteraction(LineaSolicitadaBean bean) {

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

}
