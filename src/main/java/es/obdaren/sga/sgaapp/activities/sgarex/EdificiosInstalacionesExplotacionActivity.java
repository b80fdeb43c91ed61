/*
 * Shows the details of one ExplotacionRexBean, passed in the "idExplotacion" extra, inside a
 * layout with three fragment containers. onCreate checks the user from the Intent extras, styles
 * the toolbar and keeps the user and the bean in fields. Only on first creation does it fill the
 * containers with a record header, a screen header set to "EIS" and the detail fragment. The
 * options menu then reuses the stored user to go home or open the manuals, and can also show a
 * help message.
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
import es.obdaren.sga.sgaapp.fragments.sgarex.EdificiosInstalacionesExplotacionFragment;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class EdificiosInstalacionesExplotacionActivity extends AppCompatActivity {

    /**
     * Set once in onCreate, then forwarded under the "user" key to every fragment and to the
     * activities started from the menu.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Stays null when the Intent has no "idExplotacion" extra, and the detail fragment then
     * receives null under "idExp".
     */
    private ExplotacionRexBean explotacionRexBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide detail_toolbar and the three container ids used in the
        // transaction below, or findViewById and replace have no target.
        setContentView(R.layout.activity_asociaciones_explotacion);

        //Obtenemos el usuario del Intent
        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        Toolbar myToolbar = findViewById(R.id.detail_toolbar);
        myToolbar.setTitle(R.string.rex_titulo_explotaciones);
        myToolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        myToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The overflow icon can be absent, so it is tinted only when present and then set back on
        // the toolbar.
        final Drawable overflowIcon = myToolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            myToolbar.setOverflowIcon(overflowIcon);
        }
        // The toolbar must be registered as the action bar for onCreateOptionsMenu and
        // onOptionsItemSelected below to apply to it.
        setSupportActionBar(myToolbar);

        // The extra is read as a plain value and cast, so anything that is not an
        // ExplotacionRexBean under this key throws ClassCastException here.
        if (getIntent().getExtras().containsKey("idExplotacion")) {
            explotacionRexBean = (ExplotacionRexBean) getIntent().getExtras().get("idExplotacion");
        }

        // On recreation the fragment manager restores the fragments it already holds, so adding
        // them again would stack a second copy in each container.
        if (savedInstanceState == null) {

            Bundle bundleCabecera = new Bundle();
            bundleCabecera.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            bundleCabecera.putSerializable("user", sgaUser);
            CabeceraExplotacionFragment cabeceraExplotacionFragment = new CabeceraExplotacionFragment();
            cabeceraExplotacionFragment.setArguments(bundleCabecera);

            // The detail fragment gets the same record twice: under "idExplotacion" straight from
            // the Intent and under "idExp" from the field. It also gets "Titulo" set to "N".
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            arguments.putParcelable("idExp", explotacionRexBean);
            arguments.putSerializable("Titulo", "N");
            EdificiosInstalacionesExplotacionFragment fragment = new EdificiosInstalacionesExplotacionFragment();
            fragment.setArguments(arguments);

            Bundle bundleCabeceraPantalla = new Bundle();
            bundleCabeceraPantalla.putString("Apartado", "EIS");
            CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(bundleCabeceraPantalla);

            // All three replacements share one transaction, so the containers are filled together,
            // and each replace drops whatever fragment its container held.
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, cabeceraExplotacionFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment)
                    .replace(R.id.asociaciones_explotacion_detail_container, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_pantallas, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_home_expedientes:

                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                // UserInfoActivity in the task, and the user goes along under the same "user" key.
                Intent intent = new Intent(EdificiosInstalacionesExplotacionActivity.this, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                startActivity(intent);

                return true;

            case R.id.action_info:

                MensajeAyuda.mostrar(this, getResources().getString(R.string.ayuda), getResources().getString(R.string.aso_expl_mens_title));
                return true;

            case R.id.action_manual:

                BotoneraPantallas.muestraManuales(this, sgaUser);
                return true;

            // Items not matched above go to the framework handling, which decides whether the
            // event counts as consumed.
            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
