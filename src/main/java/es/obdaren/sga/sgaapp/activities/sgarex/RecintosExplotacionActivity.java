/*
 * Lists the plots of a holding. onCreate checks the login, styles the toolbar and, on first
 * creation, commits only two fragments: the holding header and the plot list. Both get the raw
 * "idExplotacion" extra and the verified user. No screen-header fragment is placed, so
 * layoutFragmentCabeceraPantalla keeps whatever the layout itself defines.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.RecintosExplotacionFragment;

public class RecintosExplotacionActivity extends AppCompatActivity {

    /**
     * Returned by verificaLogin; passed to both fragments.
     */
    private SgaUserDetails sgaUser = null;
    private ExpedienteBean expedienteBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);


        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        final Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.rex_titulo_explotaciones);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        //Icono overflow
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        //Importantes para accesibilidad
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);


        setSupportActionBar(toolbar);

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
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            final CabeceraExplotacionFragment cabeceraExpFragment = new CabeceraExplotacionFragment();
            cabeceraExpFragment.setArguments(arguments);

            //Fragment
            arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            arguments.putParcelable("idExp", expedienteBean);
            //Creación del fragment principal:
            final RecintosExplotacionFragment fragment = new RecintosExplotacionFragment();
            fragment.setArguments(arguments);

            // Only the header and main containers are replaced; unlike the sibling screens, this
            // transaction places no CabeceraPantallaFragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }
    }
}
