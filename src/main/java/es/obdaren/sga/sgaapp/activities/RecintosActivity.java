/*
 * Builds the screen that lists an expediente's recintos by putting three fragments together from
 * the launching intent's extras. onCreate checks the login through LoginUtils and reads the
 * expediente and an optional recinto code into fields with getParametros. It then sets up the
 * toolbar and, only on first creation, fills argument bundles for the expediente header, the
 * recintos list and the screen title header, committing all three in one transaction. The
 * selection-mode and selection-text extras are passed on only when present. The list and
 * filter-dialog callbacks do nothing here.
 */
package es.obdaren.sga.sgaapp.activities;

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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.RecintosFragment;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;

import java.util.List;

/**
 * Pantalla con el listado de recintos del expediente.
 */
public class RecintosActivity
        extends AppCompatActivity
        implements
        RecintosFragment.OnListFragmentRecintosInteractionListener,
        FragmentDialogFiltro.FiltroDialogListener {

    /**
     * User returned by the login check; given to both the expediente header and the list fragment
     * under the key "user".
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Set by getParametros from the "idExp" extra and stays null when that extra is absent.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * Starts as an empty string so the isEmpty test in onCreate works when no "recCodigo" extra
     * was sent; the field only decides whether the code is forwarded.
     */
    private String recCodigo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo);

        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), RecintosActivity.this);

        // Must run before the fragment bundles are built, because they read expedienteBean and
        // recCodigo.
        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable menuIcon = toolbar.getOverflowIcon();
        if (menuIcon != null) {
            menuIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(menuIcon);
        }
        // Installed after the tint so the action bar shows the black overflow icon.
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

            // Creando fragmento cabecera expediente
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments);


            // Create the list fragment and add it to the activity
            // using a fragment transaction.
            arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            // The forwarded value is read again from the intent as a Serializable, not taken from
            // the field; the list fragment gets the key only when the code is non-empty.
            if(!recCodigo.isEmpty())
                arguments.putSerializable("recCodigo", getIntent().getSerializableExtra("recCodigo"));
            arguments.putSerializable("Titulo","N");

            // Selection mode goes only to the list fragment and only when the caller sent it, so
            // without it the fragment finds no such key.
            if(getIntent().getExtras().containsKey("modoSeleccion")){
                arguments.putSerializable("modoSeleccion",
                        getIntent().getExtras().getString("modoSeleccion"));


            }

            RecintosFragment fragment = new RecintosFragment();

            fragment.setArguments(arguments);

            arguments = new Bundle();
            // Chooses the title header's section: "AS" when getTsoCodigo returns 8, "RE" for any
            // other value (for example 3 gives "RE"); this reads the expediente, so it must be set
            // by now.
            if(expedienteBean.getTsoCodigo() == 8) {
                arguments.putString("Apartado", "AS");
            } else {
                arguments.putString("Apartado", "RE");
            }

            // The selection text goes to the title header, not to the list fragment.
            if(getIntent().getExtras().containsKey("textoSeleccion")){
                arguments.putSerializable("textoSeleccion",
                        getIntent().getExtras().getString("textoSeleccion"));
            }

            CabeceraPantallaFragment cabeceraTitFragment = new CabeceraPantallaFragment();
            cabeceraTitFragment.setArguments(arguments);

            // A single transaction fills all three containers, so header, title and list appear
            // together; on re-creation this block is skipped and the FragmentManager restores
            // them.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraTitFragment)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }
    }

    /**
     * Item taps reported by the list fragment are not acted on in this activity.
     */
    @Override
    public void onListFragmentInteraction(RecintoBean item) {

    }

    /**
     * Applying or cancelling the filter dialog triggers nothing in this activity.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> camposFiltro) {

    }

    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog) {

    }

    /**
     * With a null bundle the fields keep their defaults: a null expediente and an empty code.
     */
    private void getParametros(Bundle params){
        if(params != null){
            if(params.containsKey("idExp")){
                expedienteBean = params.getParcelable("idExp");
            }
            if(params.containsKey("recCodigo")){
                recCodigo = params.getString("recCodigo");
            }
        }
    }
}
