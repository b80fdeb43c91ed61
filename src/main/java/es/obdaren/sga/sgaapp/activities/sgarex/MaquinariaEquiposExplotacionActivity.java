/*
 * Shows the machinery and equipment of a holding. It extends AppCompatActivity directly and adds
 * its own options menu. onCreate checks the login, reads the holding bean from the "idExplotacion"
 * extra and, on first creation, commits the holding header, the "MAE" screen header and the
 * machinery fragment into the association layout's containers. The menu offers a jump back to
 * UserInfoActivity, a help dialog and the manuals, each using the verified user where needed.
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
import es.obdaren.sga.sgaapp.fragments.sgarex.MaquinariaEquiposExplotacionFragment;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class MaquinariaEquiposExplotacionActivity extends AppCompatActivity {

    /**
     * Returned by verificaLogin; passed to every fragment and to the home and manuals menu
     * actions.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Filled from the "idExplotacion" extra with Bundle.get plus a cast; stays null if the key is
     * absent.
     */
    private ExplotacionRexBean explotacionRexBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asociaciones_explotacion);
        Bundle arguments = getIntent().getExtras();

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(arguments, this);

        final Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.rex_titulo_explotaciones);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        //Importantes para accesibilidad
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        //Icono overflow
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        setSupportActionBar(toolbar);

        // The key test keeps the field null, instead of calling get, when the extra was not
        // supplied.
        if (getIntent().getExtras().containsKey("idExplotacion")) {
            explotacionRexBean = (ExplotacionRexBean)getIntent().getExtras().get("idExplotacion");
        }


        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        // For more information, see the Fragments API guide at:
        //
        // http://developer.android.com/guide/components/fragments.html
        //
        if (savedInstanceState == null) {

            //Datos de la cabecera:
            arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            final CabeceraExplotacionFragment cabeceraExpFragment = new CabeceraExplotacionFragment();
            cabeceraExpFragment.setArguments(arguments);

            //Fragment
            arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            // The fragment receives the holding both raw under "idExplotacion" and as the cast
            // bean under "idExp".
            arguments.putParcelable("idExp", explotacionRexBean);
            arguments.putSerializable("Titulo", "N");
            //Creación del fragment principal:
            final MaquinariaEquiposExplotacionFragment fragment = new MaquinariaEquiposExplotacionFragment();
            fragment.setArguments(arguments);

            //Cabecera
            arguments = new Bundle();
            // "MAE" is the section code for this screen's header; no title string is supplied.
            arguments.putString("Apartado", "MAE");
            final CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment)
                    .replace(R.id.asociaciones_explotacion_detail_container, fragment)
                    .commit();
        }
    }


    /**
     * Inflates the shared menu_pantallas resource and returns the superclass result, which decides
     * whether the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_pantallas, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing UserInfoActivity
            // in the task and brings it forward. The user is passed again so that screen keeps its
            // session data.
            case R.id.action_home_expedientes:
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                startActivity(intent);
                return true;
            case R.id.action_info:
                // The dialog title is the generic help string, while the body is specific to this
                // section.
                String mensaje = getResources().getString(R.string.aso_expl_mens_title);
                String titulo =  getResources().getString(R.string.ayuda);

                MensajeAyuda.mostrar(this, titulo, mensaje);
                return true;
            case R.id.action_manual:
                // The manuals list is shown for the verified user.
                BotoneraPantallas.muestraManuales(this, sgaUser);
                return true;
            default:
                // Unhandled items go to the superclass below.
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
