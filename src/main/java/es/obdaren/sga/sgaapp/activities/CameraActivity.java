/*
 * Opens the camera screen for an expediente: it copies the launch extras into fields, checks the
 * login, and on first creation builds a header fragment and a CameraFragment carrying the photo
 * metadata and the camera resolution. The camera fragment is committed only when location is
 * enabled and the resolution from CameraUtils reaches the minimum megapixels in CameraPrefs;
 * otherwise a toast is shown and onBackPressed is called. A recinto bean reaches the fragment
 * through the shared EnvironmentObjects map under a freshly generated key. While the camera
 * fragment's progress view is visible, the back key is held back, and onDestroy hides that view.
 */
package es.obdaren.sga.sgaapp.activities;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Size;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraExpFragment;
import es.obdaren.sga.sgaapp.fragments.CameraFragment;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.CameraUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.location.GpsUtil;

import java.util.UUID;

public class CameraActivity extends DocumentAbstractActivity {
	private ExpedienteBean expedienteBean = null;
	private SgaUserDetails sgaUser = null;
	private RecintoBean recintoBean = null;
	private MessagePushBean messagePushBean = null;
	private String recCodigoParam = null;

	/**
	 * Static, so the last size measured by any instance's onCreate stays readable through the
	 * class; it is also passed to the camera fragment under resolucionSize.
	 */
	public static Size resolucionSize;

	/**
	 * Static count taken from the numFotografias extra; Bundle.getInt yields 0 when that extra is
	 * absent.
	 */
	public static int numPhotos;

	/**
	 * These photo fields are filled from the launch extras by getParametros and forwarded
	 * unchanged to the camera fragment's arguments; strings stay null and ints 0 when an extra is
	 * missing.
	 */
	public String motivo,observaciones;
	public String codPracticaAgronomica;
	public String codEstadoDesarrollo;
	public String grupoDistanciaFoto;
	public String tipoFoto;
	public int idZonaRequerida;
	public int codTipoFoto;
	private LocationManager locationManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		Bundle bundle = getIntent().getExtras();
		// The login check runs before anything else is built, and the user it returns goes into
		// both fragments' arguments under user.
		sgaUser = new LoginUtils().verificaLogin(bundle, this);
		getParametros(bundle);
		// Fragments, GPS and resolution checks run only on first creation; after recreation the
		// FragmentManager restores the fragments that were already committed.
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			arguments.putParcelable("idExp", this.expedienteBean);
			arguments.putSerializable("user", this.sgaUser);
			// Creamos fragmento de Cabecera Expediente
			CabeceraExpFragment fragmentCabecerExp = new CabeceraExpFragment();
			fragmentCabecerExp.setArguments(arguments);
			
			// The camera fragment gets its own bundle: the same idExp and user as the header, plus
			// the optional recinto, push message and photo metadata.
			Bundle argumentsCamera = new Bundle();
			argumentsCamera.putParcelable("idExp", this.expedienteBean);
			argumentsCamera.putSerializable("user", this.sgaUser);

			if (bundle.containsKey("idRecinto")) {
				// The bean's WKT is blanked before it is placed in the arguments; this changes the
				// same recintoBean object that may later be registered in EnvironmentObjects.
				recintoBean.setWkt("");
				argumentsCamera.putParcelable("idRecinto", recintoBean);
			}
			if (bundle.containsKey("uuidRecinto")) {
				// A new random key is made instead of reusing the incoming one, which
				// getParametros consumes; the bean is registered under it only once the checks
				// below pass, so the key in the arguments then resolves to recintoBean.
				String uuidRecinto = UUID.randomUUID().toString();
				argumentsCamera.putString("uuidRecinto", uuidRecinto);
			}
			
			if (bundle.containsKey("recCodigo")) {
				argumentsCamera.putString("recCodigo", recCodigoParam);
			}
			
			if (bundle.containsKey("mensajePushBean")) {
				argumentsCamera.putParcelable("mensajePushBean", messagePushBean);
			}
			argumentsCamera.putString("motivo",this.motivo);
			argumentsCamera.putString("observaciones",this.observaciones);
			argumentsCamera.putString("codPracticaAgronomica",this.codPracticaAgronomica);
			argumentsCamera.putString("codEstadoDesarrollo",this.codEstadoDesarrollo);
			argumentsCamera.putString("grupoDistanciaFoto",this.grupoDistanciaFoto);
			argumentsCamera.putString("tipoFoto",this.tipoFoto);
			argumentsCamera.putInt("idZonaRequerida",this.idZonaRequerida);
			argumentsCamera.putInt("codTipoFoto",this.codTipoFoto);

			locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

			argumentsCamera.putSerializable("Titulo","N");

			// Se establece si la localizacion esta encendida
			if(Integer.parseInt(CameraPrefs.getGpsActivo(CameraActivity.this))==0) {
				boolean gpsActivo = GpsUtil.isLocationEnabled(locationManager);
				if (!gpsActivo) {
					Toast.makeText(CameraActivity.this, getResources().getString(R.string.notificacion_activar_gps), Toast.LENGTH_LONG).show();
					// No fragment is committed on this path; onBackPressed is called in its place.
					onBackPressed();

				} else {
					// Comprobar numero megapixeles
					try {
						// A CameraAccessException stops setup here through the explicit return,
						// before resolucionSize is read.
						resolucionSize = CameraUtils.getCamerasSizeMegaPixel(CameraActivity.this);
					} catch (CameraAccessException e) {
						e.printStackTrace();
						Toast.makeText(this, "Las características de su dispositivo no permiten el uso requerido de la cámara.", Toast.LENGTH_LONG).show();
						onBackPressed();
						return;
					}
					// The configured minimum must not exceed the computed megapixels, and equality
					// passes: a minimum of 8 against a computed 5 shows the toast, while 8 against
					// 8 continues.
					if (Integer.parseInt(CameraPrefs.getMinMegapixel(CameraActivity.this)) > CameraUtils.calculateMegaPixel(resolucionSize.getWidth(), resolucionSize.getHeight())) {
						Toast.makeText(CameraActivity.this, getResources().getString(R.string.notificacion_pixeles), Toast.LENGTH_LONG).show();
						onBackPressed();
					}else {
						if (argumentsCamera.containsKey("uuidRecinto")) {
							EnvironmentObjects.getInstance().add(argumentsCamera.getString("uuidRecinto"), recintoBean);
						}
						CameraFragment cameraFragment = new CameraFragment();
						argumentsCamera.putSize("resolucionSize",resolucionSize);
						cameraFragment.setArguments(argumentsCamera);
						// Header and camera fragment are replaced in a single transaction, so both
						// appear together once the commit() scheduled here executes.
						getSupportFragmentManager().beginTransaction()
								.replace(es.obdaren.sga.sgaapp.R.id.expediente_detail_container, cameraFragment)
								.replace(es.obdaren.sga.sgaapp.R.id.layoutFragmentCabeceraExp, fragmentCabecerExp)
								.commit();
					}
				}
			}else if(Integer.parseInt(CameraPrefs.getGpsActivo(CameraActivity.this))==1) {
				boolean gpsActivo = GpsUtil.isLocationEnabled(locationManager);
				if (gpsActivo) {
					// Comprobar numero megapixeles
					try {
						resolucionSize = CameraUtils.getCamerasSizeMegaPixel(CameraActivity.this);
					} catch (CameraAccessException e) {
						e.printStackTrace();
						Toast.makeText(this, "Las características de su dispositivo no permiten el uso requerido de la cámara.", Toast.LENGTH_LONG).show();
						onBackPressed();
						return;
					}
					if (Integer.parseInt(CameraPrefs.getMinMegapixel(CameraActivity.this)) > CameraUtils.calculateMegaPixel(resolucionSize.getWidth(), resolucionSize.getHeight())) {
						Toast.makeText(CameraActivity.this, getResources().getString(R.string.notificacion_pixeles), Toast.LENGTH_LONG).show();
						onBackPressed();
					}else {
						// Unlike the first branch, creation and commit are also guarded against
						// NoClassDefFoundError, an Error that a catch of Exception alone would not
						// take; any such failure shows the camera toast and backs out.
						try {
							CameraFragment cameraFragment = new CameraFragment();
							argumentsCamera.putSize("resolucionSize",resolucionSize);
							cameraFragment.setArguments(argumentsCamera);
							getSupportFragmentManager().beginTransaction()
									.replace(es.obdaren.sga.sgaapp.R.id.expediente_detail_container, cameraFragment)
									.replace(es.obdaren.sga.sgaapp.R.id.layoutFragmentCabeceraExp, fragmentCabecerExp)
									.commit();
							// In this branch registration follows the commit, so a failure while
							// building the fragment skips it.
							if (argumentsCamera.containsKey("uuidRecinto")) {
								EnvironmentObjects.getInstance().add(argumentsCamera.getString("uuidRecinto"), recintoBean);
							}
						}catch (NoClassDefFoundError | Exception e){
							Toast.makeText(this, "Las características de su dispositivo no permiten el uso requerido de la cámara.", Toast.LENGTH_LONG).show();
							e.printStackTrace();
							onBackPressed();
						}
					}
				} else {
					Toast.makeText(CameraActivity.this, getResources().getString(R.string.notificacion_activar_gps), Toast.LENGTH_LONG).show();
					onBackPressed();
				}
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			Intent upIntent = NavUtils.getParentActivityIntent(this);
			// idExp and user are copied from this activity's own intent so the parent receives the
			// expediente and user this screen was opened with.
			upIntent.putExtra("idExp", (Parcelable) getIntent().getParcelableExtra("idExp"));
			upIntent.putExtra("user", getIntent().getSerializableExtra("user"));
			if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
				// This activity is NOT part of this app's task, so create a new
				// task
				// when navigating up, with a synthesized back stack.
				TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
			} else {
				// This activity is part of this app's task, so simply
				// navigate up to the logical parent activity.
				NavUtils.navigateUpTo(this, upIntent);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the pixel array size of the first camera CameraManager lists; getCameraIdList()[0]
	 * throws ArrayIndexOutOfBoundsException when the list is empty. onCreate takes its resolution
	 * from CameraUtils instead.
	 */
	public int getCamerasMegaPixel() throws CameraAccessException {
		int width = 0;
		int height = 0;
		int mega = 0;
		CameraManager camManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);
		
		String cameraId;
		cameraId = camManager.getCameraIdList()[0];
		CameraCharacteristics camCharacteristics = camManager.getCameraCharacteristics(cameraId);
		width = camCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE).getWidth();
		height = camCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE).getHeight();
		mega = calculateMegaPixel(width, height);		
		return mega;
	}

	public int calculateMegaPixel(float width, float height) {
		int mega = 0;
		// Divides the pixel count by 1024000 and rounds to the nearest int: a 4000x3000 sensor
		// gives 12000000 / 1024000 = 11.72, returned as 12.
		mega = Math.round((width * height) / 1024000);
		return mega;
	}

	private void getParametros(Bundle bundle) {
		if (bundle != null) {
			if (bundle.containsKey("idExp")) {
				this.expedienteBean = bundle.getParcelable("idExp");
			}			
			if (bundle.containsKey("mensajePushBean")) {
				this.messagePushBean = bundle.getParcelable("mensajePushBean");
			}

			if (bundle.containsKey("idRecinto")) {
				recintoBean = bundle.getParcelable("idRecinto");
			}

			// A uuidRecinto found in EnvironmentObjects overrides the idRecinto bean, and its
			// entry is removed after reading, so a repeated launch with the same key finds nothing
			// and keeps the bean from idRecinto, or null.
			if (bundle.containsKey("uuidRecinto")) {
				String uuidRecinto = bundle.getString("uuidRecinto");
				if (EnvironmentObjects.getInstance().get(uuidRecinto) != null) {
					recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
					// para evitar que quede en memoria una vez recuperado el objeto
					// lo eliminamos del map
					EnvironmentObjects.getInstance().remove(uuidRecinto, recintoBean);
				}
			}

			if (bundle.containsKey("recCodigo")) {
				recCodigoParam = bundle.getString("recCodigo");
			}

			numPhotos = bundle.getInt("numFotografias");
			motivo = bundle.getString("motivo");
			observaciones = bundle.getString("observaciones");
			codPracticaAgronomica = bundle.getString("codPracticaAgronomica");
			codEstadoDesarrollo = bundle.getString("codEstadoDesarrollo");
			grupoDistanciaFoto = bundle.getString("grupoDistanciaFoto");
			tipoFoto = bundle.getString("tipoFoto");
			idZonaRequerida = bundle.getInt("idZonaRequerida");
			codTipoFoto = bundle.getInt("codTipoFoto");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	    // While the camera fragment's progress view is visible the back key is refused with a
   	    // toast; the cast assumes the detail container holds a CameraFragment.
   	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			CameraFragment fragment = (CameraFragment) getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
			if(fragment.mProgressView != null && fragment.mProgressView.getVisibility() == View.VISIBLE){
				Toast.makeText(this,getResources().getString(R.string.guardar_datos_foto) , Toast.LENGTH_LONG).show();
				// Returning false without calling super keeps this press from reaching the default
				// back handling.
				return false;
			}else{
				return super.onKeyDown(keyCode, event);
			}
   	    }
   	    return super.onKeyDown(keyCode, event);
   	}
	@Override
	protected void onDestroy() {
		// Before the activity is torn down, a camera fragment still showing its progress view has
		// that view hidden.
		if(!getSupportFragmentManager().getFragments().isEmpty()
				&& getSupportFragmentManager().getFragments().size() > 0){
			CameraFragment cameraFragment = (CameraFragment) getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
			if(cameraFragment!=null && cameraFragment.mProgressView != null && cameraFragment.mProgressView.getVisibility() == View.VISIBLE){
				if(cameraFragment.mProgressView != null){
					cameraFragment.mProgressView.setVisibility(View.GONE);
				}
			}
		}
		super.onDestroy();
	}
}
