/*
 * Lists the photos of one holding and opens the photo-detail screen when one is picked. onCreate
 * checks the login, reads the holding bean from the "idExplotacion" extra into explotacionRexBean
 * and, on first creation, commits the holding header, screen header and photo-list fragments. The
 * list fragment calls back onListFragmentInteraction with the chosen FotografiaGeoBean. That
 * method forwards the holding bean, the user and the photo to
 * FotoDetalleMetadatoExplotacionActivity under the keys that screen reads.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.FotografiasExplotacionFragment;

public class FotografiasExplotacionActivity extends DocumentAbstractActivity implements FotografiasExplotacionFragment.OnListFragmentFotografiasInteractionListener {

    /**
     * Set from verificaLogin in onCreate and reused both for fragment arguments and for the detail
     * intent.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Holding taken from the "idExplotacion" extra; it is sent on as "idExp" to the list fragment
     * and to the detail screen.
     */
    private ExplotacionRexBean explotacionRexBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);
        // Must run before the fragments are built and before any list callback, since both use
        // explotacionRexBean.
        getParametros(getIntent().getExtras());

        final Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.rex_titulo_explotaciones);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        //Icono overflow(de la derecha)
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
            arguments.putSerializable("user",  sgaUser);
            final CabeceraExplotacionFragment cabeceraExpFragment = new CabeceraExplotacionFragment();
            cabeceraExpFragment.setArguments(arguments);

            //Parámetros:
            arguments = new Bundle();
            // The list fragment gets the holding twice: raw under "idExplotacion" and as the typed
            // bean under "idExp".
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            arguments.putParcelable("idExp", explotacionRexBean);
            // Unlike the detail screen, no title string is given to the screen header below, only
            // the "RF" section code.
            arguments.putSerializable("Titulo", "N");
            //Creación del fragment principal:
            final FotografiasExplotacionFragment fragment = new FotografiasExplotacionFragment( );
            fragment.setArguments(arguments);

            arguments = new Bundle();
            arguments.putString("Apartado", "RF");
            final CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }
    }

    private void getParametros(Bundle arguments) {
        if (arguments != null) {
            if (arguments.containsKey("idExplotacion")) {
                // Null extras or a missing key leave the field null; a Parcelable of another type
                // throws ClassCastException.
                explotacionRexBean = arguments.getParcelable("idExplotacion");
            }
        }
    }

    /**
     * Builds an explicit intent so the detail screen receives "idExp" (this holding), "user" (the
     * verified user) and "idFotoGeo" (the tapped photo). Those are the keys its getParametros,
     * header and main fragment read.
     */
    @Override
    public void onListFragmentInteraction(FotografiaGeoBean fotografiaGeoBean) {
        Context context = this;
        Class destinationClass = FotoDetalleMetadatoExplotacionActivity.class;
        Intent intentToStartDetailActivity = new Intent(context, destinationClass);
        intentToStartDetailActivity.putExtra("idExp", explotacionRexBean);
        intentToStartDetailActivity.putExtra("user", sgaUser);
        intentToStartDetailActivity.putExtra("idFotoGeo",  fotografiaGeoBean);
        startActivity(intentToStartDetailActivity);
    }

    /**
     * Only delegates to the superclass; this activity has no resources of its own to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
