/*
 * Shows the plots of a holding on a map inside a scrolling layout. onCreate reuses one Bundle
 * variable: first it holds the intent extras for the login check and getParametros, then it is
 * reassigned to each fragment's new argument bundle. getParametros fills explotacionRexBean from
 * "idExplotacion" and dgcRexBean from "idRecintoExplotacion". The map fragment gets those beans,
 * with the plot's WKT text set to empty before handing it over. Photo callbacks from the map
 * fragment are accepted but do nothing.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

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
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.CabeceraExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.MapRecintosExplotacionFragment;

public class MapRecintoExplotacionActivity extends DocumentAbstractActivity implements MapRecintosExplotacionFragment.OnListFragmentFotografiasInteractionListener {

    private SgaUserDetails sgaUser = null;
    private ExplotacionRexBean explotacionRexBean;
    /**
     * Plot bean read from "idRecintoExplotacion"; it is changed in place in onCreate before it is
     * passed to the map fragment.
     */
    private DGCRexBean dgcRexBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        Bundle arguments = getIntent().getExtras();

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(arguments, this);
        getParametros(arguments);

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
            arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user",  sgaUser);
            final CabeceraExplotacionFragment cabeceraExpFragment = new CabeceraExplotacionFragment();
            cabeceraExpFragment.setArguments(arguments);

            //Parámetros:
            arguments = new Bundle();
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user", sgaUser);
            // Same key test as in getParametros, so dgcRexBean has been read from this extra
            // before it is used here.
            if (getIntent().getExtras().containsKey("idRecintoExplotacion")) {
                // Sets the WKT of the plot's general data to an empty string on the same object
                // that goes into the fragment's arguments.
                dgcRexBean.getDatosGeneralesDGC().setwKT("");
                arguments.putParcelable("idRecintoExplotacion", dgcRexBean);
            }
            if (getIntent().getExtras().containsKey("idExplotacion")) {
                arguments.putParcelable("idExplotacion", explotacionRexBean);
            }
            arguments.putSerializable("Titulo", "N");
            //Creación del fragment principal:
            final MapRecintosExplotacionFragment fragment = new MapRecintosExplotacionFragment( );
            fragment.setArguments(arguments);

            arguments = new Bundle();
            // "RE" with the plot-graphic title string identifies this screen in the screen header.
            arguments.putString("Apartado", "RE");
            arguments.putString("Titulo", getApplicationContext().getString(R.string.recinto_grafica));
            final CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(arguments);

            // All three replaces are applied in one commit, so their order in the chain has no
            // visible effect.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment)
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .commit();
        }
    }

    private void getParametros(Bundle arguments) {
        if (arguments != null) {
            if (arguments.containsKey("idExplotacion")) {
                explotacionRexBean = arguments.getParcelable("idExplotacion");
            }
            // When this key is absent, dgcRexBean stays null and onCreate skips the plot argument.
            if (arguments.containsKey("idRecintoExplotacion")) {
                dgcRexBean = arguments.getParcelable("idRecintoExplotacion");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty implementation of the map fragment's listener; taps reported through it are ignored.
     */
    @Override
    public void onListFragmentInteraction(FotografiaGeoBean fotografiaGeoBean) {

    }
}
