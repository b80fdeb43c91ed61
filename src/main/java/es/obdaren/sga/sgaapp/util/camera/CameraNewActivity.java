/*
 * onCreate verifies the login, reads the extras into erfb and messagePushBean, builds one argument
 * bundle and hands it to whichever fragment it picks; cargaFragments then places that fragment and
 * adds the expediente header unless the type is "R". getParametros has to run before the bundle is
 * built, because both fragments and the header read erfb from it. Later, onListFragmentInteraction
 * moves to the photo detail screen and closes this one, and onKeyDown keeps the user here while
 * the progress view is visible.
 */
package es.obdaren.sga.sgaapp.util.camera;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.FotoDetalleMetadatoActivity;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CameraFragment;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.CameraUtils;
import es.obdaren.sga.sgaapp.util.location.GpsUtil;

/**
 * Cámara de la versión 5.5.0. Sin foto ("idFoto" ausente) aloja el CameraFragment, tras las mismas
 * comprobaciones de GPS y megapíxeles que CameraActivity; con la foto ya hecha aloja
 * AcceptPhotoNewFragment, que la muestra, la guarda en la cola y la sube.
 * La referencia de la foto llega en "erfb"; si llegan el expediente y el recinto sueltos ("idExp",
 * "idRecinto") se construye con ellos.
 */
public class CameraNewActivity extends DocumentAbstractActivity
        implements AcceptPhotoNewFragment.OnListFragmentFotografiasInteractionListener {

    private SgaUserDetails sgaUser = null;
    /**
     * Photo reference that every later step reads; cargaFragments and onListFragmentInteraction
     * call methods on it, so the extras must carry "erfb" or both "idExp" and "idRecinto".
     */
    private ElementoReferenciaFotoBean erfb = null;
    /**
     * Optional push message; it is forwarded to the fragment only when the extras carried one.
     */
    private MessagePushBean messagePushBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        Bundle bundle = getIntent().getExtras();
        // The user returned by verificaLogin is passed as "user" to the fragments, the header and
        // the detail screen.
        sgaUser = new LoginUtils().verificaLogin(bundle, this);
        getParametros(bundle);

        // Only on first creation: after a recreation the FragmentManager restores the fragments
        // already placed, so adding them again here would replace the restored fragments with
        // fresh ones.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("erfb", erfb);
            arguments.putSerializable("user", sgaUser);
            if (messagePushBean != null) {
                arguments.putParcelable("mensajePushBean", messagePushBean);
            }
            arguments.putString("Titulo", "N");

            // Only the presence of "idFoto" is checked here; this activity does not read its
            // value.
            if (bundle.containsKey("idFoto")) {
                // Foto hecha: se pasa a aceptarla
                AcceptPhotoNewFragment acceptPhotoNewFragment = new AcceptPhotoNewFragment();
                acceptPhotoNewFragment.setArguments(arguments);
                cargaFragments(acceptPhotoNewFragment);
            } else {
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // Con la preferencia de GPS a 1 o a 0 la localización tiene que estar encendida
                if (!GpsUtil.isLocationEnabled(locationManager)) {
                    Toast.makeText(this, getResources().getString(R.string.notificacion_activar_gps), Toast.LENGTH_LONG).show();
                    // onBackPressed handles the exit, and the return keeps the rest of onCreate
                    // from loading a fragment.
                    onBackPressed();
                    return;
                }
                Size resolucionSize = null;
                try {
                    // If the lookup throws, the size stays null and the check below rejects the
                    // camera.
                    resolucionSize = CameraUtils.getCamerasSizeMegaPixel(this);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                // The comparison is strict, so an equal value passes: with a minimum of "8", a
                // result of 8 from calculateMegaPixel opens the camera and a result of 7 refuses
                // it; a preference that is not an integer makes parseInt throw
                // NumberFormatException.
                if (resolucionSize == null || Integer.parseInt(CameraPrefs.getMinMegapixel(this))
                        > CameraUtils.calculateMegaPixel(resolucionSize.getWidth(), resolucionSize.getHeight())) {
                    Toast.makeText(this, getResources().getString(R.string.notificacion_pixeles), Toast.LENGTH_LONG).show();
                    onBackPressed();
                    return;
                }
                // The size is put only after the check, so CameraFragment always receives a
                // non-null size.
                arguments.putSize("resolucionSize", resolucionSize);
                CameraFragment cameraFragment = new CameraFragment();
                cameraFragment.setArguments(arguments);
                cargaFragments(cameraFragment);
            }
        }
    }

    /**
     * Coloca el fragmento en el contenedor y, para expedientes y solicitudes, la cabecera del
     * expediente.
     */
    private void cargaFragments(Fragment fragment) {
        // Type "R" gets only the main fragment; any other type also gets CabeceraExpFragment, and
        // both replaces go in one transaction so they commit together.
        if (erfb.getTipoExp().equals("R")) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragment).commit();
        } else {
            Bundle cabeceraArguments = new Bundle();
            cabeceraArguments.putParcelable("idExp", new ExpedienteBean(erfb));
            cabeceraArguments.putSerializable("user", sgaUser);
            CabeceraExpFragment cabecera = new CabeceraExpFragment();
            cabecera.setArguments(cabeceraArguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fragment)
                    .replace(R.id.layoutFragmentCabeceraExp, cabecera)
                    .commit();
        }
    }

    /**
     * "erfb" takes priority; if only one of "idExp" and "idRecinto" is present, erfb stays null.
     * creaReferencia also receives the whole bundle for any other values it reads.
     */
    private void getParametros(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("mensajePushBean")) {
                messagePushBean = bundle.getParcelable("mensajePushBean");
            }
            if (bundle.containsKey("erfb")) {
                erfb = bundle.getParcelable("erfb");
            } else if (bundle.containsKey("idExp") && bundle.containsKey("idRecinto")) {
                ExpedienteBean expedienteBean = bundle.getParcelable("idExp");
                RecintoBean recintoBean = bundle.getParcelable("idRecinto");
                erfb = CameraFragment.creaReferencia(expedienteBean,
                        FormularioNewActivity.tipoExpediente(expedienteBean), recintoBean, bundle);
            }
        }
    }

    @Override
    public void onListFragmentInteraction(FotografiaGeoBean idFotoGeo) {
        Intent detailIntent = new Intent(this, FotoDetalleMetadatoActivity.class);
        detailIntent.putExtra("idExp", new ExpedienteBean(erfb));
        detailIntent.putExtra("user", sgaUser);
        detailIntent.putExtra("idFotoGeo", idFotoGeo);
        // CLEAR_TOP removes the activities above an existing detail instance, and finish() takes
        // the camera off the back stack, so pressing back on the detail screen does not return
        // here.
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(detailIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Mientras se guardan los datos de la foto no se sale de la pantalla
            View progreso = findViewById(R.id.recintos_progress);
            // The null check lets back behave normally when no view with that id is in the
            // hierarchy; returning false without calling super skips Activity's own back handling.
            if (progreso != null && progreso.getVisibility() == View.VISIBLE) {
                Toast.makeText(this, getResources().getString(R.string.guardar_datos_foto), Toast.LENGTH_LONG).show();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
