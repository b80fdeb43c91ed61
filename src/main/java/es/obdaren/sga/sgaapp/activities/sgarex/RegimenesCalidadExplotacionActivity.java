/*
 * Shows the quality-regime screen for one explotación. It stacks three fragments: the explotación
 * header, a screen header for section "CAL", and a RegimenesCalidadExplotacionFragment body, all
 * fed from the launching intent's extras. onCreate verifies the login first, styles the toolbar
 * and reads the explotación bean. Only on a fresh start does it build the argument bundles and
 * commit one fragment transaction; on recreation the fragment manager restores the existing
 * fragments. The options menu goes home to UserInfoActivity, shows a help message or opens the
 * manuals, all with the user kept in sgaUser.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.RegimenesCalidadExplotacionFragment;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class RegimenesCalidadExplotacionActivity extends AppCompatActivity {

    /**
     * Filled in onCreate from LoginUtils.verificaLogin, then forwarded to every fragment and to
     * the home and manual menu actions; null until onCreate runs.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Read from the "idExplotacion" extra and handed to the body fragment under the different key
     * "idExp"; stays null when that extra is absent.
     */
    private ExplotacionRexBean explotacionRexBean = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asociaciones_explotacion);

        //Verificación usuario
        LoginUtils loginUtils = new LoginUtils();
        // Must run before the fragments are built, because its result goes into each argument
        // bundle and the menu handlers.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        //Recuperamos la toolbar para ponerle el titulo y las opcione de menu
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.rex_titulo_explotaciones);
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

        // Makes this toolbar the action bar, which is where onCreateOptionsMenu inflates
        // menu_pantallas.
        setSupportActionBar(toolbar);

        // recogemos el parámetro enviado por el listado
        if (getIntent().getExtras().containsKey("idExplotacion")) {

            // Requires the intent to carry extras; the stored value must be an ExplotacionRexBean
            // or the cast throws ClassCastException.
            explotacionRexBean = (ExplotacionRexBean) getIntent().getExtras().get("idExplotacion");
        }

        // Create the detail fragment and add it to the activity
        // using a fragment transaction.
        if (savedInstanceState == null) {

            // cabecera titulo explotacion
            Bundle argumentosCabeceraExpediente = new Bundle();
            // Both header and body read "idExplotacion" straight from the intent rather than from
            // explotacionRexBean, so they receive the same value the intent carried.
            argumentosCabeceraExpediente.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            argumentosCabeceraExpediente.putSerializable("user", sgaUser);
            // Creamos el fragment de cabecera de la explotacion
            CabeceraExplotacionFragment fragmentCabecera = new CabeceraExplotacionFragment();
            fragmentCabecera.setArguments(argumentosCabeceraExpediente);

            //Cargamos el fragment
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            // The body gets the explotación twice: raw under "idExplotacion" and as the cast bean
            // under "idExp", which is null when the extra was missing.
            arguments.putParcelable("idExp", explotacionRexBean);
            arguments.putSerializable("Titulo",   "N");

            // Creamos el fragment de regimenes de calidad y lo añadimos al layout
            RegimenesCalidadExplotacionFragment fragment = new RegimenesCalidadExplotacionFragment();
            fragment.setArguments(arguments);

            // Cabecera de pantalla
            Bundle argumentosCab = new Bundle();

            argumentosCab.putString("Apartado", "CAL"); //Para la cabecera - menu
            CabeceraPantallaFragment fragment_cabecera = new CabeceraPantallaFragment();
            fragment_cabecera.setArguments(argumentosCab);

            // Each container holds exactly one fragment after replace, and all three are committed
            // together, so the screen never shows a partial set.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragment_cabecera)
                    .replace(R.id.asociaciones_explotacion_detail_container, fragment)
                    .commit();

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // menu_pantallas supplies the action_home_expedientes, action_info and action_manual items
        // handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_pantallas, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items return true to consume the event; any other item, including the Up button,
        // falls through to the superclass.
        switch (item.getItemId())
        {
            case R.id.action_home_expedientes: {
                Intent intent = new Intent(this, UserInfoActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if UserInfoActivity is already in the task, the
                // activities above it, this one included, are finished instead of a new copy being
                // stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Passes the verified user on under the same "user" key this activity reads its
                // own login from.
                intent.putExtra("user", sgaUser);
                startActivity(intent);
                return true;
            }
            case R.id.action_info: {
                MensajeAyuda.mostrar(this, getResources().getString(R.string.ayuda), getResources().getString(R.string.aso_expl_mens_title));
                return true;
            }
            case R.id.action_manual: {
                BotoneraPantallas.muestraManuales(this, sgaUser);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
