/*
 * Shows the details of one SIGPAC allegation of a recinto for a solicitud, using the same
 * three-fragment layout as the expediente variant. Besides a parcelled recinto, it can receive the
 * recinto through the shared EnvironmentObjects store. getParametros takes the object stored under
 * the incoming uuidRecinto key and removes it, and onCreate stores the recinto again under a fresh
 * UUID for the fragment. The session check and getParametros must run before the argument bundles
 * are built, because the bundles read the fields they fill.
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
import es.obdaren.sga.sgaapp.fragments.RecintoAlegacionInfoSolicitudFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.UUID;

public class RecintoAlegacionInfoSolicitudActivity extends AppCompatActivity implements RecintoAlegacionInfoSolicitudFragment.OnListFragmentRecintoAlegacionInfoListener {

    /**
     * Expediente from the idExp extra, shared by the expediente header and the info fragment.
     */
    private ExpedienteBean expedienteBean = null;
    /**
     * User returned by the session check and forwarded under the user key.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Recinto from the idRecinto extra, or from the shared store when uuidRecinto resolves to an
     * entry.
     */
    private RecintoBean recintoBean = null;
    /**
     * Allegation from the idAlegacionSigpac extra; it stays null if the caller sent none.
     */
    private AlegacionSigpacBean alegacionBean = null;
    /**
     * Recinto code from the recCodigo extra.
     */
    private String recCodigoParam = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        // May be null; getParametros guards against that before reading any key.
        Bundle extras = getIntent().getExtras();

        // Verificamos que existe token de sesion activa
        sgaUser = new LoginUtils().verificaLogin(extras, this);

        // obtenemos los parametros
        getParametros(extras);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle(getResources().getString(R.string.title_solicitud_list));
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


        // Fragments are created only on first start; on recreation the fragment manager restores
        // them with their original arguments.
        if (savedInstanceState == null) {

            // FragmentCabeceraExp
            Bundle parVerLeerCabeceraExp = new Bundle();
            parVerLeerCabeceraExp.putParcelable("idExp", expedienteBean);
            parVerLeerCabeceraExp.putSerializable("user", sgaUser);
            CabeceraExpFragment fragCabeceraExp = new CabeceraExpFragment();
            fragCabeceraExp.setArguments(parVerLeerCabeceraExp);

            Bundle param = new Bundle();
            param.putParcelable("idExp", expedienteBean);
            param.putSerializable("user", sgaUser);

            // Recinto
            if (extras.containsKey("idRecinto")) {
                // Clearing the WKT changes the field itself before it is parcelled, so the
                // fragment gets the recinto with an empty WKT.
                recintoBean.setWkt("");
                param.putParcelable("idRecinto", recintoBean);
            }

            // recinto compartido en memoria
            if (extras.containsKey("uuidRecinto")) {
                // A new key is generated rather than reusing the incoming one, because
                // getParametros has already removed the incoming entry. Example: the caller sends
                // uuidRecinto A; getParametros takes and removes A, and here the same recinto is
                // stored under a new key B, and only B goes into the fragment's arguments.
                String uuid = UUID.randomUUID().toString();
                param.putString("uuidRecinto", uuid);

                // Guardamos el objeto para su posterior uso.
                EnvironmentObjects.getInstance().add(uuid,recintoBean);
            }

            // Codigo de recinto.
            if (extras.containsKey("recCodigo")) {
                param.putString("recCodigo", recCodigoParam);
            }

            // alegacion
            param.putParcelable("idAlegacionSigpac",alegacionBean);

            param.putSerializable("Titulo", "N");

            // Fragmento a utilizar
            RecintoAlegacionInfoSolicitudFragment fragment = new RecintoAlegacionInfoSolicitudFragment();
            // Unlike the optional keys above, idAlegacionSigpac is put without a containsKey
            // check, so the fragment receives null under that key when the caller sent none.
            fragment.setArguments(param);

            Bundle parCabeceraPantalla = new Bundle();
            parCabeceraPantalla.putString("Apartado", "AS");
            parCabeceraPantalla.putString("Titulo", getApplicationContext().getString(R.string.recinto_alegacion_info));
            CabeceraPantallaFragment fragCabeceraPantalla = new CabeceraPantallaFragment();
            fragCabeceraPantalla.setArguments(parCabeceraPantalla);

            // A single commit swaps in the body and both headers together.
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
            // Taken from the starting intent rather than the fields, so the parent gets the
            // original expediente and user.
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

            // The up action is consumed; all other items fall through to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * this method gets the parameters from others activitis
     */
    private void getParametros(Bundle extras) {


        // Without extras every field stays null.
        if(extras!=null) {
            if (extras.containsKey("idExp")) {
                expedienteBean = extras.getParcelable("idExp");
            }
            if (extras.containsKey("idRecinto")) {
                recintoBean = extras.getParcelable("idRecinto");
            }
            // Read after idRecinto, so a recinto found in the shared store replaces one parcelled
            // in the same extras.
            if (extras.containsKey("uuidRecinto")) {
                String uuidRec = extras.getString("uuidRecinto");
                // A missing or already removed entry leaves recintoBean unchanged: null, or the
                // parcelled recinto.
                if (EnvironmentObjects.getInstance().get(uuidRec) != null) {
                    // The store returns an untyped object; the cast matches entries added under a
                    // recinto key, as onCreate does.
                    recintoBean = (RecintoBean)EnvironmentObjects.getInstance().get(uuidRec);
                    // clean storage
                    EnvironmentObjects.getInstance().remove(uuidRec,recintoBean);
                }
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
        // En este caso no se utiliza
    }
}
