/*
 * Builds the screen that lists the enclosures (recintos) of a REX request. It checks the login,
 * reads the request bean and an optional enclosure code from the intent extras, and sets up a
 * black-tinted toolbar. It then places three fragments: the request header, a screen header for
 * section "RE", and the enclosure list. The interface callbacks for list clicks and the filter
 * dialog are implemented but do nothing here.
 */
package es.obdaren.sga.sgaapp.activities.solsgarex;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.CabeceraSolicitudRexFragment;
import es.obdaren.sga.sgaapp.fragments.solsgarex.RecintosSolicitudRexFragment;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;

import java.util.List;

public class RecintosSolicitudRexActivity extends AppCompatActivity implements RecintosSolicitudRexFragment.OnListFragmentRecintosInteractionListener, FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Set from the login check in onCreate and passed to both request fragments under the key
     * "user".
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Stays null unless the extras hold "idExp"; it is passed to the fragments as it is, even when
     * null.
     */
    private SolicitudRexBean solicitudRexBean = null;
    /**
     * Starts empty so the isEmpty check in onCreate works when no code was sent.
     */
    private String recCodigo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        // The returned user goes into the fragment bundles, so this must run before they are
        // built.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        // Must run before the bundles below, which read solicitudRexBean and recCodigo.
        getParametros(getIntent().getExtras());

        // Toolbar

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.rex_titulo_Declaraciones));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Pintar el icono de menú de la Toolbar en color Negro
        Drawable overflow = toolbar.getOverflowIcon();
        // Some toolbars have no overflow icon, so tinting is skipped when it is null.
        if (overflow != null) {
            overflow.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflow);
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
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // The header and the list fragment each get their own Bundle with the same bean and
            // user.
            arguments.putParcelable("idExp", solicitudRexBean);
            arguments.putSerializable("user", sgaUser);

            CabeceraSolicitudRexFragment fragmentCabecera = new CabeceraSolicitudRexFragment();
            fragmentCabecera.setArguments(arguments);

            Bundle arguments2 = new Bundle();
            arguments2.putParcelable("idExp", solicitudRexBean);
            arguments2.putSerializable("user", sgaUser);
            // The code is forwarded only when one was received; the value comes from the intent
            // extra, not from the recCodigo field.
            if(!recCodigo.isEmpty()){
                arguments2.putSerializable("recCodigo", getIntent().getSerializableExtra("recCodigo"));
            }
            arguments2.putSerializable("Titulo","N");

            RecintosSolicitudRexFragment fragment2 = new RecintosSolicitudRexFragment();
            fragment2.setArguments(arguments2);

            Bundle argumentsPantalla = new Bundle();
            argumentsPantalla.putString("Apartado","RE");
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(argumentsPantalla);

            // All three containers are filled in one commit, so they appear together.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabecera)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.expediente_detail_container, fragment2)
                    .commit();
        }
    }

    /**
     * With a null Bundle or missing keys, the defaults are kept: a null bean and an empty code.
     */
    private void getParametros(Bundle arguments){
        if(arguments!=null){
            if(arguments.containsKey("idExp")){
                solicitudRexBean=(arguments.getParcelable("idExp"));
            }
            if(arguments.containsKey("recCodigo")){
                recCodigo=arguments.getString("recCodigo");
            }
        }
    }

    /**
     * Selecting an enclosure in the list has no effect in this activity.
     */
    @Override
    public void onListFragmentInteraction(RecintoRexBean item) {
    }

    /**
     * Filter dialog results are ignored here; both buttons are no-ops.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> campoFiltroBeanList) {

    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {

    }
}
