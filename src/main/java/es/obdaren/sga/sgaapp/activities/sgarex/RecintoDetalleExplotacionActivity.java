/*
 * Shows the detail of one plot of a holding. onCreate checks the login, styles the toolbar and, on
 * first creation, commits three fragments: the holding header from "idExplotacion", a screen
 * header with the "RE" section code and the plot-detail title, and the detail fragment. The detail
 * fragment receives the holding, the verified user and the raw "idRecintoExplotacion" extra. The
 * activity keeps no parsed beans; all data goes through to the fragments as it arrived.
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
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.RecintoDetalleExplotacionFragment;

public class RecintoDetalleExplotacionActivity extends AppCompatActivity {

    /**
     * Returned by verificaLogin and passed to both holding-related fragments.
     */
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        // Must run before the fragment block because both fragment argument bundles take sgaUser.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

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
            // Passed through as a Parcelable without a cast, so the detail fragment decides how to
            // read it.
            arguments.putParcelable("idRecintoExplotacion", getIntent().getParcelableExtra("idRecintoExplotacion"));
            //Creación del fragment principal:
            final RecintoDetalleExplotacionFragment fragment = new RecintoDetalleExplotacionFragment();
            fragment.setArguments(arguments);

            //Cabecera
            arguments = new Bundle();
            // Same "RE" section code as the plot map screen, told apart by the title string
            // resource.
            arguments.putString("Apartado", "RE");
            arguments.putString("Titulo", getApplicationContext().getString(R.string.recinto_detalle));
            final CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(arguments);

            // One commit fills all three containers; on recreation the fragment manager restores
            // them, so this block is skipped.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }
    }
}
