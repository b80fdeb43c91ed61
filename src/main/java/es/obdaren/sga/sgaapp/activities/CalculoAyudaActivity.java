/*
 * Lists the aid calculations of one expediente and routes taps on them. onCreate gets the user,
 * styles the toolbar and, on first creation, adds the expediente header, a screen header with
 * section code "AY" and the CalculoAyudaFragment list. The fragments take their arguments straight
 * from the intent extras. Tapping an item opens CalculoAyudaDetalleActivity only for aid line
 * codes accepted by onListFragmentInteraction; for any other code it shows a "not available"
 * dialog. The filter-dialog callbacks are implemented with empty bodies.
 */
package es.obdaren.sga.sgaapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CalculoAyudaBean;
import es.obdaren.sga.sgaapp.beans.CampoFiltroBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.CalculoAyudaFragment;
import es.obdaren.sga.sgaapp.util.FragmentDialogFiltro;
import es.obdaren.sga.sgaapp.util.SgaAppConstantes;

import java.util.Arrays;
import java.util.List;

public class CalculoAyudaActivity extends AppCompatActivity
        implements CalculoAyudaFragment.OnListFragmentCalculoAyudaInteractionListener, FragmentDialogFiltro.FiltroDialogListener {

    /**
     * Used only when launching the detail screen; the fragment bundles take the user from the
     * intent extra instead.
     */
    private SgaUserDetails sgaUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        LoginUtils loginUtils = new LoginUtils();
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if(overflowIcon != null){
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }
        setSupportActionBar(toolbar);

        // savedInstanceState is non-null when there is fragment state
        // saved from previous configurations of this activity
        // (e.g. when rotating the screen from portrait to landscape).
        // In this case, the fragment will automatically be re-added
        // to its container so we don't need to manually add it.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments = new Bundle();
            // Copied directly from the intent extras, so a missing extra reaches the fragment as
            // null.
            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));

            CabeceraExpFragment expCab = new CabeceraExpFragment();
            expCab.setArguments(arguments);

            arguments = new Bundle();

            arguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            arguments.putSerializable("user", getIntent().getSerializableExtra("user"));
            // The list fragment receives "N" under the key "Titulo".
            arguments.putSerializable("Titulo", "N");

            CalculoAyudaFragment fragment = new CalculoAyudaFragment();
            fragment.setArguments(arguments);

            arguments = new Bundle();
            // Section code shown by the screen header fragment.
            arguments.putString("Apartado", "AY"); //Ayudas

            CabeceraPantallaFragment cabPantalla = new CabeceraPantallaFragment();
            cabPantalla.setArguments(arguments);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFragmentCabeceraExp, expCab)
                    .replace(R.id.layoutFragmentCabeceraPantalla, cabPantalla)
                    .replace(R.id.expediente_detail_container, fragment)
                    .commit();
        }

    }

    @Override
    public void onListFragmentInteraction(CalculoAyudaBean item) {
        // Codes 1, 2 and 9 are accepted directly, and any other code is accepted if it appears in
        // LNA_AYUDAS_ACOPLADAS or LNA_AYUDAS_ACOPLADAS_GANADERAS. For example, code 9 opens the
        // detail, while a code in neither array shows the dialog. CalculoAyudaDetalleActivity
        // builds a detail fragment only for 1, 2, 9, 201–208 and 301–311, so a code accepted here
        // but missing from that switch opens a detail screen with empty containers.
        if(    item.getLineaAyuda().getLnaCodigo()==1
                || item.getLineaAyuda().getLnaCodigo()==2
                || item.getLineaAyuda().getLnaCodigo()==9
                || esAyudaAcoplada(item.getLineaAyuda().getLnaCodigo())
                || esAyudaAcopladaGanadera(item.getLineaAyuda().getLnaCodigo())){

            // Si pulsa una ayuda en la que disponemos de información
            ExpedienteBean expedienteBean = getIntent().getParcelableExtra("idExp");

            // The extra keys match what CalculoAyudaDetalleActivity reads: "idExp" and "idCalcAyu"
            // in getParametros, and "user" for its login check.
            Intent detailIntent = new Intent(this, CalculoAyudaDetalleActivity.class);
            detailIntent.putExtra("idExp", expedienteBean);
            // The detail screen reads this back with getParcelable under "idCalcAyu", and its
            // switch dereferences it.
            detailIntent.putExtra("idCalcAyu", item);
            detailIntent.putExtra("user", sgaUser);

            startActivity(detailIntent);

        }else{
            // Si no, informamos de que el detalle no está disponible
            AlertDialog.Builder dialogNoDisponible = new AlertDialog.Builder(this);
            dialogNoDisponible.setMessage(getResources().getString(R.string.detalle_cal_ayu_no_disp));
            // Not cancelable, so the user must press the accept button to close it.
            dialogNoDisponible.setCancelable(false);
            dialogNoDisponible.setPositiveButton(
                    getResources().getString(R.string.aceptar),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The button only dismisses the dialog; the user stays on the list.
                            dialog.cancel();
                        }
                    });
            dialogNoDisponible.show();
        }
    }

    /**
     * contains boxes lnaCodigo to Integer, so a match depends on the constant holding Integer
     * elements. The list view is built again on every call.
     */
    private boolean esAyudaAcoplada(int lnaCodigo){
        return Arrays.asList(SgaAppConstantes.LNA_AYUDAS_ACOPLADAS).contains(lnaCodigo);
    }

    private boolean esAyudaAcopladaGanadera(int lnaCodigo){
        // Same membership test as esAyudaAcoplada, against the livestock coupled-aid constant.
        return Arrays.asList(SgaAppConstantes.LNA_AYUDAS_ACOPLADAS_GANADERAS).contains(lnaCodigo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Forwards only "idExp" and "user" from this activity's own intent to the parent
            // screen.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            // In another app's task, a new task with the parent back stack is created; otherwise
            // this activity returns to the existing parent.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Needed to satisfy FragmentDialogFiltro.FiltroDialogListener; accepting a filter has no
     * effect on this screen.
     */
    @Override
    public void onFiltroDialogPositiveClick(DialogFragment dialog, List<CampoFiltroBean> camposFiltro){}

    /**
     * Dismissing the filter dialog likewise does nothing.
     */
    @Override
    public void onFiltroDialogNegativeClick(DialogFragment dialog){}
}
