/*
 * Hosts the photo list for one expediente. On first creation it copies the launching extras into
 * fields, then places the expediente header, the photo-section screen header and the photo list
 * into their containers in one transaction. A recinto can arrive as a parcel or through a uuid key
 * into the EnvironmentObjects store. When the uuid key was used, the recinto reaches the list
 * under a new uuid. Picking a photo opens FotoDetalleMetadatoActivity and closes this screen, and
 * Up rebuilds the parent with the expediente and user.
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
import es.obdaren.sga.sgaapp.fragments.AcceptPhotoFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.io.Serializable;
import java.util.UUID;

/**
 * Activity hosting the expediente header, the screen header and the
 * photo acceptance list.
 */
public class AcceptPhotoActivity extends DocumentAbstractActivity
        implements
         AcceptPhotoFragment.OnListFragmentFotografiasInteractionListener, Serializable {

    /**
     * Result of verificaLogin on the launching extras; it goes into the bundles of the expediente
     * header and the photo list, and into the detail intent.
     */
    private SgaUserDetails sgaUser = null;
    private ExpedienteBean expedienteBean = null;
    private RecintoBean recintoBean = null;
    /**
     * Filled only when the extras hold "recCodigo", and forwarded to the photo list only in that
     * same case.
     */
    private String recCodigoParam = null;
    private MessagePushBean messagePushBean = null;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expediente_detail_titulo);
        this.sgaUser = new LoginUtils().verificaLogin(getIntent().getExtras(), this);
        Bundle arguments = getIntent().getExtras();

        // Must run before the fragment bundles are built below, because they read expedienteBean,
        // recintoBean, recCodigoParam and messagePushBean from the fields it sets.
        getParametros(arguments);
        Toolbar mToolbar = findViewById(R.id.detail_toolbar);

        mToolbar.setTitle(R.string.title_expediente_list);
        mToolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);

        mToolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable overflowDrawable = mToolbar.getOverflowIcon();
        if (overflowDrawable != null) {
            overflowDrawable.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            mToolbar.setOverflowIcon(overflowDrawable);
        }

        setSupportActionBar(mToolbar);
        // Fragments are created only on first launch; after a recreation the fragment manager
        // restores the ones already placed, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            // Create the detail fragment and add it to the activity
            // using a fragment transaction.
            Bundle arguments1 = new Bundle();
            arguments1.putParcelable("idExp", expedienteBean);
            arguments1.putSerializable("user", this.sgaUser);
            CabeceraExpFragment fragment = new CabeceraExpFragment();
            fragment.setArguments(arguments1);

            arguments = new Bundle();
            arguments.putParcelable("idExp", expedienteBean);
            arguments.putSerializable("user", this.sgaUser);
            // The extras are read again here, and each optional key is copied to the list's bundle
            // only if the activity itself received it.
            if(getIntent().getExtras().containsKey("idRecinto")){
                // Clearing the WKT on recintoBean also clears it on the bean that the uuid branch
                // below stores. This line throws if the extras hold the key but its value is null.
                recintoBean.setWkt("");
                arguments.putParcelable("idRecinto", recintoBean);
            }
            if(getIntent().getExtras().containsKey("uuidRecinto")){
                // A fresh uuid is needed because getParametros called remove on the store for the
                // incoming one; the same bean is stored again so the list fragment can look it up
                // by the new key.
                String uuid = UUID.randomUUID().toString();
                arguments.putString("uuidRecinto", uuid);
                EnvironmentObjects.getInstance().add(uuid, this.recintoBean);
            }
            if(getIntent().getExtras().containsKey("recCodigo")){
                arguments.putString("recCodigo", this.recCodigoParam);
            }
            if(getIntent().getExtras().containsKey("mensajePushBean")){
                arguments.putParcelable("mensajePushBean", this.messagePushBean);
            }

            arguments.putSerializable("Titulo", "N");

            AcceptPhotoFragment fragmentFotografias = new AcceptPhotoFragment();
            fragmentFotografias.setArguments(arguments);

            Bundle arguments2 = new Bundle();
            // The screen header gets only this section code, with neither expediente nor user.
            arguments2.putString("Apartado", "FOTO");

            CabeceraPantallaFragment fragmentpantalla = new CabeceraPantallaFragment();
            fragmentpantalla.setArguments(arguments2);

            // One transaction replaces all three containers together; commit only schedules it, so
            // the fragments are attached after this line rather than at it.
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutFragmentCabeceraExp, fragment)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentpantalla)
                    .replace(R.id.expediente_detail_container, fragmentFotografias).commit();


        }

    }

    /**
     * A null bundle leaves every field null. Because "uuidRecinto" is checked after "idRecinto",
     * when both keys are present and the store holds an entry for that uuid, the stored bean
     * replaces the parcelled one.
     */
    private void getParametros(Bundle arguments) {
        if(arguments != null) {
            if (arguments.containsKey("idExp")) {
                this.expedienteBean = arguments.getParcelable("idExp");
            }
            if (arguments.containsKey("mensajePushBean")) {
                this.messagePushBean = arguments.getParcelable("mensajePushBean");
            }
            if (arguments.containsKey("idRecinto")) {
                this.recintoBean = arguments.getParcelable("idRecinto");
            }
            if (arguments.containsKey("uuidRecinto")) {

                String uuid = arguments.getString("uuidRecinto");
                // With no entry for the uuid, recintoBean keeps whatever "idRecinto" gave, or
                // stays null.
                if (EnvironmentObjects.getInstance().get(uuid) != null) {
                    this.recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                    EnvironmentObjects.getInstance().remove(uuid, this.recintoBean);
                }
            }
            if (arguments.containsKey("recCodigo")) {
                this.recCodigoParam = arguments.getString("recCodigo");
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the id the action bar gives the Up button.
        if (id == android.R.id.home) {

            // This ID represents the Home or Up button. Use NavUtils to
            // navigate up one level in the application structure.

            Intent parentIntent = NavUtils.getParentActivityIntent( this );
            // Both extras are copied from this activity's own launching intent rather than from
            // the fields. The cast picks the Parcelable overload of putExtra, since
            // getParcelableExtra returns a generic type.
            parentIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
            parentIntent.putExtra("user", getIntent().getSerializableExtra("user"));

            if (NavUtils.shouldUpRecreateTask(this, parentIntent)) {
                // This activity is NOT part of this app's task, so create a new task
                // when navigating up, with a synthesized back stack.
                TaskStackBuilder.create(this)
                        // Add all of this activity's parents to the back stack
                        .addNextIntentWithParentStack(parentIntent)
                        // Navigate up to the closest parent
                        .startActivities();
            } else {
                // This activity is part of this app's task, so simply
                // navigate up to the logical parent activity.
                NavUtils.navigateUpTo(this, parentIntent);
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onListFragmentInteraction(FotografiaGeoBean idFotoGeo) {
        Intent detailIntent = new Intent(this, FotoDetalleMetadatoActivity.class);
        detailIntent.putExtra("idExp", expedienteBean);
        detailIntent.putExtra("user", this.sgaUser);
        detailIntent.putExtra("idFotoGeo", idFotoGeo);
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(detailIntent);
        // Finishing right after starting the detail screen means this screen is not left behind
        // it.
        AcceptPhotoActivity.this.finish();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The list fragment is looked up in its container at the moment of the press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // This assumes the container holds an AcceptPhotoFragment. If it is empty,
            // acceptPhotoFragment is null and the check below throws.
            AcceptPhotoFragment acceptPhotoFragment = (AcceptPhotoFragment)
                    getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
            // Block back navigation while the photo data is being saved
            if (acceptPhotoFragment.mProgressView != null && acceptPhotoFragment.mProgressView.getVisibility() == View.VISIBLE) {
                Toast.makeText(AcceptPhotoActivity.this, getResources().getString(R.string.guardar_datos_foto), Toast.LENGTH_LONG).show();
                // Returning false without calling super skips the default back handling, so the
                // activity stays open and the toast is the only response.
                return false;
            } else
                return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

}
