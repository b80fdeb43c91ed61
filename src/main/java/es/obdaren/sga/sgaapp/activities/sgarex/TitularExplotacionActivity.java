/*
 * Shows the holder (titular) of one explotación by placing a CabeceraExplotacionFragment header
 * above a TitularExplotacionFragment body. onCreate verifies the login from the intent extras and
 * styles the toolbar. On first creation it forwards the intent's "idExplotacion" parcelable and
 * the verified user to both fragments in one transaction. No options menu or Up handling is
 * declared, so menu events reach AppCompatActivity's defaults.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.TitularExplotacionFragment;

public class TitularExplotacionActivity extends AppCompatActivity {

    /**
     * Result of verificaLogin, handed to both fragments under the "user" key; null until onCreate
     * runs.
     */
    private SgaUserDetails sgaUser = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        //Verificación usuario
        LoginUtils loginUtils = new LoginUtils();
        // Runs before the fragments are created so the user is ready for their argument bundles.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        //Recuperamos la toolbar para ponerle el titulo
        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getString(R.string.rex_titulo_explotaciones));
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
        setSupportActionBar(toolbar);

        // Create the detail fragment and add it to the activity
        // using a fragment transaction.
        if (savedInstanceState == null) {

            // cabecera titulo explotacion
            Bundle argumentosCabeceraExpediente = new Bundle();
            // Both fragments receive the same "idExplotacion" value straight from the intent; the
            // activity keeps no copy of it.
            argumentosCabeceraExpediente.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            argumentosCabeceraExpediente.putSerializable("user", sgaUser);
            // Creamos el fragment de cabecera de la explotacion
            CabeceraExplotacionFragment fragmentCabecera = new CabeceraExplotacionFragment();
            fragmentCabecera.setArguments(argumentosCabeceraExpediente);

            //Cargamos el fragment
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            TitularExplotacionFragment fragment = new TitularExplotacionFragment();
            fragment.setArguments(arguments);

            // Reached only when savedInstanceState is null; after a configuration change the
            // FragmentManager restores both fragments with their arguments, so they are not
            // replaced a second time.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }
    }

}
