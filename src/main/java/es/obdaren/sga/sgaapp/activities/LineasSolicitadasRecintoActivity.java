package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.LineaSolicitadaRecintosFragment;

/**
 * Muestra las lineas de ayuda solicitadas de un recinto del expediente. La abren las fichas de
 * recinto (FichaRecintosFragment y FichaRecintosSolicitudFragment) con "idExp", "user" e
 * "idRecinto" (el recinto sin wkt).
 */
public class LineasSolicitadasRecintoActivity extends AppCompatActivity {

    private ExpedienteBean expedienteBean = null;
    private SgaUserDetails sgaUser = null;
    private RecintoBean recintoBean = null;

    /**
     * Acciones al crear la Actividad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lineas_solicitadas_recinto);

        Bundle bundle = getIntent().getExtras();
        // Verifica el Login basado en el usuario en la Session (si existe) o el usuario enviado como parametro.
        sgaUser = new LoginUtils().verificaLogin(bundle, this);

        getParametros(bundle);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        final Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        setSupportActionBar(toolbar);

        // Si la actividad no esta siendo reconstruida...
        if (savedInstanceState == null) {
            // Cabecera de Expediente.
            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment fragmentCabeceraExp = new CabeceraExpFragment();
            fragmentCabeceraExp.setArguments(arguments);

            // Datos del recinto y sus lineas solicitadas.
            arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            arguments.putParcelable("idRecinto", recintoBean);
            arguments.putSerializable("Titulo", "N");
            LineaSolicitadaRecintosFragment fragmentLineas = new LineaSolicitadaRecintosFragment();
            fragmentLineas.setArguments(arguments);

            // Cabecera de la pantalla.
            arguments = new Bundle();
            arguments.putString("Apartado", "RE");
            arguments.putString("Titulo", getApplicationContext().getString(R.string.linea_solicitada_recinto));
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragmentLineas)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .replace(R.id.layoutFragmentCabeceraExp, fragmentCabeceraExp)
                    .commit();
        }
    }

    /**
     * Opcion de la toolbar elegida.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Navega hacia atras (parent activity) devolviendo el expediente y el usuario.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lee los parametros de la llamada: expediente y recinto.
     */
    private void getParametros(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("idExp")) {
                expedienteBean = bundle.getParcelable("idExp");
            }
            if (bundle.containsKey("idRecinto")) {
                recintoBean = bundle.getParcelable("idRecinto");
            }
        }
    }
}
