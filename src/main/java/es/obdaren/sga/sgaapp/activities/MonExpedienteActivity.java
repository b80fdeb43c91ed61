package es.obdaren.sga.sgaapp.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DocumentoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.MonExpedienteFragment;

/**
 * Monitoring screen for an expediente. It places the header, an "ME" title section and the
 * monitoring list; item selection currently does nothing.
 */
public class MonExpedienteActivity extends AppCompatActivity implements MonExpedienteFragment.OnListFragmentMonExpedienteInteractionListener {

    /**
     * Atributos
     */
    private SgaUserDetails sgaUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_expediente_detail_titulo);

        // Recuperar el usuario
        this.sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        // Cargar Toolbar
        Toolbar toolbar = findViewById(R.id.detail_toolbar);

        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // Modificar el color del icono del menú
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable drawable = toolbar.getOverflowIcon();

        if (drawable != null) {

            // The argument is the resolved color value of the color resource.
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));

            toolbar.setOverflowIcon(drawable);

        }

        setSupportActionBar(toolbar);

        /*
         * savedInstanceState is non-null when there is fragment state
         * saved from previous configurations of this activity
         * (e.g. when rotating the screen from portrait to landscape).
         * In this case, the fragment will automatically be re-added
         * to its container so we don't need to manually add it.
         */
        if (savedInstanceState == null) {

            // Create the detail fragment and add it to the activity
            // using a fragment transaction.

            // Cabecera de la pantalla
            Bundle arguments = new Bundle();
            // The expediente parcelable is copied straight from the intent, without being checked.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            // The header receives the raw "user" extra, while the content fragment below receives
            // the user returned by verificaLogin.
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            CabeceraExpFragment fragment = new CabeceraExpFragment();
            fragment.setArguments(arguments);

            // Conntenido de la pantalla
            arguments = new Bundle();
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", this.sgaUser);
            arguments.putSerializable("Titulo", "N");
            MonExpedienteFragment fragmentDet = new MonExpedienteFragment();
            fragmentDet.setArguments(arguments);

            // Título de la pantalla
            arguments = new Bundle();
            arguments.putString("Apartado", "ME");
            CabeceraPantallaFragment fragmentAp = new CabeceraPantallaFragment();
            fragmentAp.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentAp)
                    .replace(R.id.expediente_detail_container, fragmentDet)
                    .commit();

        }

    }

    /**
     * Selecting an item in the list does nothing here.
     */
    @Override
    public void onListFragmentInteraction(DocumentoBean item) {
    }


}
