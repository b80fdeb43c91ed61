/*
 * Shows the list of photos to accept for a solicitud in the detail container. onCreate checks the
 * login and calls getParametros to copy the expediente, recinto, push message and recCodigo from
 * the intent extras into fields. It then builds the argument bundle of an
 * AcceptPhotoSolicitudFragment from those fields. A recinto can arrive as a parcelable under
 * "idRecinto" or as a key into the shared EnvironmentObjects registry under "uuidRecinto". Tapping
 * a photo opens FotoDetalleMetadatoActivity and finishes this activity. Back is refused while the
 * fragment's progress view is visible, and Up returns to the parent with "idExp" and "user".
 */
package es.obdaren.sga.sgaapp.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.fragments.AcceptPhotoSolicitudFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.io.Serializable;
import java.util.UUID;

/**
 * Activity que aloja el fragmento de aceptación de fotografías de una solicitud.
 */
public class AcceptPhotoSolicitudActivity
        extends DocumentAbstractActivity
        implements AcceptPhotoSolicitudFragment.OnListFragmentFotografiasInteractionListener,
        Serializable {

    /**
     * User returned by LoginUtils.verificaLogin from the intent extras; it is forwarded to the
     * fragment and to the photo detail screen as "user".
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Filled by getParametros and left null when the extras lack the matching key; onCreate reads
     * these values, so getParametros must run first.
     */
    private ExpedienteBean expedienteBean = null;
    private RecintoBean recintoBean = null;
    private MessagePushBean messagePushBean = null;

    // código del recinto que estamos cargando
    private String recCodigoParam = null;

    /**
     * Propio del ciclo de vida de la Activity
     *
     * @param savedInstanceState estado guardado de la actividad, o null si se crea por primera vez.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);

        Bundle bundle = getIntent().getExtras();

        // comprobar si hay usuario logado.
        sgaUser = new LoginUtils().verificaLogin(bundle, this);


        // The extras are read again after the login check, and getParametros fills the fields
        // before the fragment arguments below are built from them.
        bundle = getIntent().getExtras();
        getParametros(bundle);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);

        toolbar.setTitle(this.getResources().getString(R.string.title_solicitud_list));
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        // The toolbar is skipped by accessibility services.
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // The overflow icon is tinted black; the null check covers a toolbar that has no overflow
        // icon.
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(overflowIcon);
        }

        // A null state means first creation; on recreation the fragment manager restores the
        // fragment, so adding it again here would stack a second copy.
        if (savedInstanceState == null) {

            Bundle arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", sgaUser);
            CabeceraExpFragment fragmentCabecera = new CabeceraExpFragment();
            fragmentCabecera.setArguments(arguments);

            Bundle arguments2 = new Bundle();
            arguments2.putParcelable("idExp", expedienteBean);
            arguments2.putSerializable("user", sgaUser);
            // The fragment gets the recinto as a parcelable only when the caller sent it that way,
            // and its WKT text is emptied before parceling.
            if (bundle.containsKey("idRecinto")) {
                recintoBean.setWkt("");
                arguments2.putParcelable("idRecinto", recintoBean);
            }
            // The recinto is not parceled on this path; it is stored in EnvironmentObjects under a
            // new random UUID and only that key is passed on. For example, if "uuidRecinto" was
            // "a", getParametros took the object stored under "a" and removed it, and here it is
            // registered again under a fresh key "b" for the fragment to fetch.
            if (bundle.containsKey("uuidRecinto")) {
                String uuidRecinto = UUID.randomUUID().toString();
                arguments2.putString("uuidRecinto", uuidRecinto);
                EnvironmentObjects.getInstance().add(uuidRecinto, recintoBean);
            }
            if (bundle.containsKey("recCodigo")) {
                arguments2.putString("recCodigo", recCodigoParam);
            }
            if (bundle.containsKey("mensajePushBean")) {
                arguments2.putParcelable("mensajePushBean", messagePushBean);
            }
            // The "N" flag is put as a Serializable String under "Titulo".
            arguments2.putSerializable("Titulo", "N");
            AcceptPhotoSolicitudFragment fragment_photo = new AcceptPhotoSolicitudFragment();
            fragment_photo.setArguments(arguments2);

            Bundle arguments3 = new Bundle();
            arguments3.putString("Apartado", "FOTO");

            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(arguments3);

            // The photo fragment goes into expediente_detail_container, which is the container
            // onKeyDown looks up.
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.expediente_detail_container, fragment_photo).
                    commit();

        }

    }

    /**
     * Each key is optional, and a null bundle leaves every field null. When both "idRecinto" and
     * "uuidRecinto" are present, the registry lookup runs second and its object replaces the
     * parcelled one, but only if the registry still holds it. remove consumes the registry entry,
     * so a key is read once.
     */
    private void getParametros(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("idExp")) {
                expedienteBean = bundle.getParcelable("idExp");
            }

            if (bundle.containsKey("mensajePushBean")) {
                messagePushBean = bundle.getParcelable("mensajePushBean");
            }

            if (bundle.containsKey("idRecinto")) {
                recintoBean = bundle.getParcelable("idRecinto");
            }
            if (bundle.containsKey("uuidRecinto")) {
                String uuidRecinto = bundle.getString("uuidRecinto");
                if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
                    recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                    EnvironmentObjects.getInstance().remove(uuidRecinto, recintoBean);
                }
            }
            if (bundle.containsKey("recCodigo")) {
                recCodigoParam = bundle.getString("recCodigo");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (Up) item rebuilds the parent intent with the same "idExp" and "user" extras
        // this activity received.
        if (item.getItemId() == android.R.id.home) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            // The cast selects the putExtra(String, Parcelable) overload.
            upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            upIntent.putExtra("user", getIntent().getSerializableExtra("user"));

            // When this activity runs outside the app's own task, a back stack of its parents is
            // synthesized; otherwise it navigates up inside the current task.
            if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();
            } else {
                NavUtils.navigateUpTo(this, upIntent);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onListFragmentInteraction(FotografiaGeoBean item) {
        Intent intent = new Intent(this, FotoDetalleMetadatoActivity.class);
        intent.putExtra("idExp", expedienteBean);
        intent.putExtra("user", sgaUser);
        intent.putExtra("idFotoGeo", item);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the fragment's progress view is visible, a toast asks the user to wait for the
        // photo data to be saved. Returning false without calling super.onKeyDown keeps the Back
        // press from reaching the default handling, so the screen stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            AcceptPhotoSolicitudFragment acceptPhotoSolicitudFragment = (AcceptPhotoSolicitudFragment) getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
            // A fragment with no progress view falls through to normal Back handling.
            if (acceptPhotoSolicitudFragment.mProgressView != null && acceptPhotoSolicitudFragment.mProgressView.getVisibility() == View.VISIBLE) {
                Toast.makeText(AcceptPhotoSolicitudActivity.this, this.getResources().getString(R.string.guardar_datos_foto), Toast.LENGTH_LONG).show();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }

        return super.onKeyDown(keyCode, event);

    }


}
