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
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.DehesaComunalBean;
import es.obdaren.sga.sgaapp.beans.EcoRegimenBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;
import es.obdaren.sga.sgaapp.beans.PastoComunalBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenAlegacionesSigpacFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenDehesasComunalesFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenEcoRegimenFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenExplotacionFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenPastosComunalesFragment;
import es.obdaren.sga.sgaapp.fragments.ResumenSuperficieFragment;

/**
 * Activity que contiene el Resumen del expediente seleccionado,
 * y la información que lo complementa, dependiendo de la
 * naturaleza del expediente:
 * SIGPAC
 * Eco Regimenes
 * Explotaciones Ganaderas (Alegaciones, DC, PC, ID...)
 */
public class ResumenActivity extends AppCompatActivity
        implements ResumenSuperficieFragment.OnListFragmentResumenSupInteractionListener,
        ResumenExplotacionFragment.OnListFragmentResumenExplotInteractionListener,
        ResumenAlegacionesSigpacFragment.OnListFragmentResumenAlegacionesSigpacListener,
        ResumenPastosComunalesFragment.OnListFragmentResumenPastosComunalesListener,
        ResumenDehesasComunalesFragment.OnListFragmentResumenDehesasComunalesListener,
        ResumenEcoRegimenFragment.OnListFragmentResumenEcoRegimenInteractionListener {

    private SgaUserDetails sgaUser = null;
    private ExpedienteBean expedienteBean = null;

    /**
     * Builds the three fragments only on a fresh start; after a configuration change the fragment
     * manager restores them, so this method adds nothing in that case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide detail_toolbar, layoutFragmentCabeceraExp,
        // layoutFragmentCabeceraPantalla and expediente_detail_container, because every id looked
        // up or replaced below comes from it.
        setContentView(R.layout.activity_expediente_detail_titulo);

        // Recupera el usuario pasado en la invocación del Intent
        sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);

        // Obtención del expediente desde el Intent de invocación
        getParametros(getIntent().getExtras());

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // Para que el color de los versículos cambie también
        Drawable drawable = toolbar.getOverflowIcon();
        if (drawable != null) {
            drawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(drawable);
        }
        setSupportActionBar(toolbar);


        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the expediente Fragment and add it to the activity
            // using a fragment transaction.
            // Incluyefragment del titulo del expediente y pestañas del expediente
            // la información de pantalla se rellena dependiendo del clic realizado
            // En dependencia del tipo y subtipo del expediente se mostrará el fragment correspondiente

            // Datos necesarios para la información de cabecera del expediente
            Bundle arguments = new Bundle();
            // The same "idExp" extra is read again further down for each case, so the header and
            // the summary fragment always receive the same expediente.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            // The header fragment receives the user resolved by verificaLogin, not the raw "user"
            // extra, so both fragments see the same user object.
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment cabeceraExpFragment = new CabeceraExpFragment();
            cabeceraExpFragment.setArguments(arguments);

            // These placeholder fragments are what gets committed when the type code matches no
            // case, which leaves the header and summary containers holding empty fragments rather
            // than failing.
            Fragment resumenFragment = new Fragment();
            Fragment cabeceraFragment = new Fragment();

            Bundle bundle = new Bundle();
            // The switch reads expedienteBean, which is set only by getParametros from the "idExp"
            // extra, so launching this activity without that extra ends here with an exception.
            switch (expedienteBean.getTsoCodigo()){

                // Codes 1 and 10 share the general summary; the "Titulo" value "N" and the
                // "Apartado" code sent to the header are the only per-type differences besides the
                // fragment class.
                case 1: // Dependiendo del tipo del expediente se carga el fragment que corresponda
                case 10:
                    bundle.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                    bundle.putSerializable("user", sgaUser);
                    resumenFragment = new ResumenFragment();
                    bundle.putSerializable("Titulo","N");
                    resumenFragment.setArguments(bundle);

                    // A new Bundle is required here because the first one already belongs to the
                    // summary fragment through setArguments; reusing it would mix the header
                    // arguments into it.
                    bundle = new Bundle();
                    bundle.putString("Apartado", "RS");
                    cabeceraFragment = new CabeceraPantallaFragment();
                    cabeceraFragment.setArguments(bundle);
                    break;
                case 8:
                    bundle.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                    bundle.putSerializable("user", sgaUser);
                    resumenFragment = new ResumenAlegacionesSigpacFragment();
                    bundle.putSerializable("Titulo","N");
                    resumenFragment.setArguments(bundle);

                    bundle = new Bundle();
                    bundle.putString("Apartado", "RA");
                    cabeceraFragment = new CabeceraPantallaFragment();
                    cabeceraFragment.setArguments(bundle);
                    break;

                case 11: // PC
                    bundle.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                    bundle.putSerializable("user", sgaUser);
                    resumenFragment = new ResumenPastosComunalesFragment();
                    bundle.putSerializable("Titulo","N");
                    resumenFragment.setArguments(bundle);

                    bundle = new Bundle();
                    bundle.putString("Apartado", "RP");
                    cabeceraFragment = new CabeceraPantallaFragment();
                    cabeceraFragment.setArguments(bundle);
                    break;

                // Code 15 sends the same "RP" section code as code 11, so both share one header
                // while the summary fragment differs.
                case 15: //DC
                    bundle.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
                    bundle.putSerializable("user", sgaUser);
                    resumenFragment = new ResumenDehesasComunalesFragment();
                    bundle.putSerializable("Titulo","N");
                    resumenFragment.setArguments(bundle);

                    bundle = new Bundle();
                    bundle.putString("Apartado", "RP");
                    cabeceraFragment = new CabeceraPantallaFragment();
                    cabeceraFragment.setArguments(bundle);
                    break;
            }

            // Se pintan los fragment de cabecera del expediente, de las pestañas y de la información de pantalla
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, cabeceraExpFragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabeceraFragment)
                    .replace(R.id.expediente_detail_container, resumenFragment)
                    .commit();
        }
    }

    /**
     * Obtención de los parámetros (dato de negocio) desde el Intent de invocación
     * @param bundle
     */
    private void getParametros(Bundle bundle) {
        // With no extras, expedienteBean stays null and the later switch on its type fails.
        if (bundle != null) {
            expedienteBean = bundle.getParcelable("idExp");
        }
    }

    //region Control de Navegacion
// para que el botón home funcione en la vista del detalle
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button is handled here; every other item goes to the default handling.
        int id = item.getItemId();
        if (id == android.R.id.home) {

            // This ID represents the Home or Up button. In the case of this
            // activity, the Up button is shown.
            Intent upIntent = NavUtils.getParentActivityIntent(this);

            // Se devuelve el expediente seleccionado a expediente activity
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            // The user is forwarded as the raw "user" extra from the launching intent, not the
            // sgaUser field, so the parent gets exactly what this activity received.
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));

            // Outside this app's task, a back stack is rebuilt from the manifest parents; inside
            // it, the existing parent is brought back, and the expediente and user extras go with
            // it in both cases.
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
            // Returning true marks the Up press as consumed, so the superclass does not also
            // handle it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The listener methods below are empty; taps on list items in the hosted fragments have no
     * effect in this activity.
     */
    @Override
    public void onListFragmentInteraction(ExplotacionGanaderaBean item) {

    }

    @Override
    public void onListFragmentInteraction(SuperficieBean item) {

    }

    @Override
    public void onListFragmentInteraction(AlegacionSigpacBean item) {

    }

    @Override
    public void onListFragmentInteraction(PastoComunalBean item) {

    }

    @Override
    public void onListFragmentInteraction(DehesaComunalBean item) {

    }

    @Override
    public void onListFragmentInteraction(EcoRegimenBean item) {

    }

    //endregion
}
