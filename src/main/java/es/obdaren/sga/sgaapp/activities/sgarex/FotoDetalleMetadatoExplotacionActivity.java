/*
 * Shows the detail and metadata of one geo-referenced photo of a holding. onCreate checks the
 * login from the intent extras, styles the toolbar and, on first creation only, builds three
 * fragments from those extras: the holding header, the screen header and the main photo-detail
 * fragment. It places all three in one transaction. FotografiasExplotacionActivity opens this
 * screen with "idExp", "user" and "idFotoGeo" extras. Up navigation copies "idExp", as
 * "idExplotacion", and "user" back into the parent's intent so the parent screen can rebuild its
 * content.
 */
package es.obdaren.sga.sgaapp.activities.sgarex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.sgarex.FotoDetalleMetadatoExplotacionFragment;

public class FotoDetalleMetadatoExplotacionActivity extends DocumentAbstractActivity implements FotoDetalleMetadatoExplotacionFragment.OnListFragmentFotoDetalleMetadatoListener {

    /**
     * User returned by LoginUtils.verificaLogin in onCreate; it is handed to the holding header
     * fragment.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Filled by getParametros from the "idExp" extra; stays null when that key is absent.
     */
    private ExplotacionRexBean explotacionRexBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        // Runs before the fragments are built because the header fragment's arguments take
        // sgaUser.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);
        // Must follow the login check; it only reads the same extras bundle into
        // explotacionRexBean.
        getParametros(getIntent().getExtras());

        final Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.rex_titulo_explotaciones);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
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
            // The header reads "idExplotacion", while the main fragment below reads "idExp", so
            // each fragment gets the key it expects from the same intent.
            arguments.putParcelable("idExplotacion", getIntent().getParcelableExtra("idExplotacion"));
            arguments.putSerializable("user",  sgaUser);
            final CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments);

            //Parámetros:
            arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putParcelable("idFotoGeo", getIntent().getParcelableExtra("idFotoGeo"));
            // The main fragment takes "user" straight from the intent extra instead of the sgaUser
            // returned by verificaLogin.
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            // "N" is stored as a Serializable String, so the fragment must read it with
            // getSerializable or getString under "incluyeTitulo".
            arguments.putSerializable("incluyeTitulo", "N");
            //Creación del fragment principal:
            final FotoDetalleMetadatoExplotacionFragment fragment = new FotoDetalleMetadatoExplotacionFragment( );
            fragment.setArguments(arguments);

            arguments = new Bundle();
            // "RF" selects the screen section shown by CabeceraPantallaFragment, and the title is
            // the photo-info string resource.
            arguments.putString("Apartado", "RF");
            arguments.putString("Titulo", getApplicationContext().getString(R.string.foto_detalle_info));
            final CabeceraPantallaFragment cabeceraPantallaFragment = new CabeceraPantallaFragment();
            cabeceraPantallaFragment.setArguments(arguments);

            // A single commit replaces all three containers together; replace removes any fragment
            // already in each container.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraPantallaFragment)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }
    }

    /**
     * Tolerates null extras and a missing key by leaving explotacionRexBean null. The assignment
     * throws ClassCastException if "idExp" holds another Parcelable type.
     */
    private void getParametros(Bundle arguments) {
        if (arguments != null) {
            if (arguments.containsKey("idExp")) {
                explotacionRexBean = arguments.getParcelable("idExp");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
       // android.R.id.home is the toolbar's Up button; every other item falls through to the
       // superclass.
       if (id == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The cast to Parcelable picks the putExtra(String, Parcelable) overload, so the value
            // is stored exactly as it arrived, under the "idExplotacion" key the parent reads.
            upIntent.putExtra("idExplotacion", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(this)
                        // Add all of this activity's parents to the back stack
                        .addNextIntentWithParentStack(upIntent)
                        // Navigate up to the closest parent
                        .startActivities();
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(this, upIntent);
            }
            // Returning true marks the Up press as handled so the superclass does not process it
            // again.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Required by the fragment's listener interface; photo interactions on this screen do nothing.
     */
    @Override
    public void onListFragmentInteraction(FotografiaGeoBean fotografiaGeoBean) {

    }
}
