/*
 * Shows the details of one SIGPAC allegation of a recinto inside an expediente screen. onCreate
 * first checks the session through LoginUtils. getParametros then copies the intent extras into
 * the fields. Only after that are the fields packed into argument bundles for three fragments: the
 * expediente header, the screen header and the allegation info list. The up button builds the
 * parent intent from the original intent extras, and list clicks from the fragment are accepted
 * but not acted on.
 */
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
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacInfoBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.RecintoAlegacionInfoFragment;

public class RecintoAlegacionInfoActivity extends AppCompatActivity
        implements RecintoAlegacionInfoFragment.OnListFragmentRecintoAlegacionInfoListener {

    /**
     * Expediente read from the idExp extra; it is passed to both the expediente header and the
     * info fragment.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * Session user returned by verificaLogin and forwarded to the fragments under the user key.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Recinto from the idRecinto extra; it stays null when that key is absent.
     */
    private RecintoBean recintoBean = null;
    /**
     * Allegation from the idAlegacionSigpac extra, forwarded to the info fragment.
     */
    private AlegacionSigpacBean alegacionBean = null;
    /**
     * Recinto code from the recCodigo extra, forwarded unchanged.
     */
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);


        // May be null when the activity was started without extras; getParametros checks for null
        // before reading any key.
        Bundle extras=getIntent().getExtras();

        // Verificamos que existe token de sesion activa
        sgaUser = new LoginUtils().verificaLogin(extras, this);

        // obtenemos los parametros
        getParametros(extras);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(R.string.title_expediente_list);
        // Set toolbar title font size
        toolbar.setTitleTextAppearance(this,R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // Drawable for the menu icon to apply the feature tint
        Drawable menuIcon = toolbar.getOverflowIcon();
        if(menuIcon != null) {
            // tint the menu icon black
            menuIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(menuIcon);
        }

        setSupportActionBar(toolbar);

        // Fragments are built only on first creation. After a configuration change the fragment
        // manager restores the three fragments with their saved arguments, and adding them again
        // would stack duplicates.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.

            // FragmentCabeceraExp
            Bundle parVerLeerCabeceraExp = new Bundle();
            parVerLeerCabeceraExp.putParcelable("idExp", expedienteBean);
            parVerLeerCabeceraExp.putSerializable("user", sgaUser);
            CabeceraExpFragment fragCabeceraExp = new CabeceraExpFragment();
            fragCabeceraExp.setArguments(parVerLeerCabeceraExp);

            Bundle param = new Bundle();
            param.putParcelable("idExp", expedienteBean);
            param.putSerializable("user", sgaUser);
            // Each optional key is forwarded only if the caller sent it, so the fragment can use
            // containsKey to tell an absent value from a present one. Setting the WKT to an empty
            // string changes the field itself before it is parcelled, so the fragment gets the
            // recinto with no WKT text.
            if (extras.containsKey("idRecinto")) {
                recintoBean.setWkt("");
                param.putParcelable("idRecinto", recintoBean);
            }
            if (extras.containsKey("recCodigo")) {
                param.putString("recCodigo", recCodigoParam);
            }
            if (extras.containsKey("idAlegacionSigpac")) {
                param.putParcelable("idAlegacionSigpac",alegacionBean);
            }
            // Titulo here is N, while the screen header below gets the real title under the same
            // key; the two bundles are separate.
            param.putSerializable("Titulo", "N");

            RecintoAlegacionInfoFragment fragment = new RecintoAlegacionInfoFragment();
            fragment.setArguments(param);

            Bundle parCabeceraPantalla = new Bundle();
            parCabeceraPantalla.putString("Apartado", "AS");
            parCabeceraPantalla.putString("Titulo", getApplicationContext().getString(R.string.recinto_alegacion_info));
            CabeceraPantallaFragment fragCabeceraPantalla = new CabeceraPantallaFragment();
            fragCabeceraPantalla.setArguments(parCabeceraPantalla);

            // One transaction replaces all three containers, so the headers and the body appear
            // together after a single commit.
            getSupportFragmentManager().beginTransaction().replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragCabeceraPantalla)
                    .replace(R.id.layoutFragmentCabeceraExp, fragCabeceraExp).commit();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // This ID represents the Home or Up button: go back to the parent
            // activity, passing along the expediente and the user.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // These values come from the intent that started this activity, not from the fields,
            // so the parent receives exactly what was passed in.
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                // This activity is not part of this app's task, so create a
                // new task with a synthesized back stack.
                TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
            } else {
                // This activity is part of the application's task, so simply
                // navigate up to the hierarchical parent activity.
                NavUtils.navigateUpTo(this, upIntent);
            }

            // The up action is consumed here; every other item goes to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * this method gets the parameters from others activitis
     */
    private void getParametros(Bundle extras) {


        // Null extras leave every field null. Each key is read only if present, so a missing key
        // also leaves its field null.
        if(extras!=null) {
            if (extras.containsKey("idExp")) {
                expedienteBean = extras.getParcelable("idExp");
            }

            if (extras.containsKey("idRecinto")) {
                recintoBean = extras.getParcelable("idRecinto");
            }
            if (extras.containsKey("recCodigo")) {
                recCodigoParam = extras.getString("recCodigo");
            }
            if (extras.containsKey("idAlegacionSigpac")) {
                alegacionBean = extras.getParcelable("idAlegacionSigpac");
            }
        }  // if(extras!=null)
    }

    @Override
    public void onListFragmentInteraction(AlegacionSigpacInfoBean item) {
        // en este caso no se utiliza.
    }
}
