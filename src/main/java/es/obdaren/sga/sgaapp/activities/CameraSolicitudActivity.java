/*
 * Shows a CameraSolicitudFragment below an expediente header, after gating it on the login check,
 * on location being enabled and on the camera resolution meeting a configured megapixel minimum.
 * getParametros first moves the launch extras into fields, then onCreate copies them into the
 * argument bundles of the two fragments and commits both together; any failed check shows a toast
 * and calls onBackPressed instead. A recinto bean is handed over through the EnvironmentObjects
 * map under a new random key, and one received the same way is read and removed. The back key is
 * refused while the fragment's progress view is visible, and onDestroy hides that view.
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
import es.obdaren.sga.sgaapp.fragments.CameraSolicitudFragment;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.CameraUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.location.GpsUtil;

import java.util.UUID;

public class CameraSolicitudActivity extends DocumentAbstractActivity {
	private ExpedienteBean expedienteBean = null;
	private SgaUserDetails sgaUser = null;
	private RecintoBean recintoBean = null;
	private MessagePushBean messagePushBean = null;
	private String recCodigoParam = null;

	/**
	 * Held statically, so the size measured by the most recent onCreate of any instance can be
	 * read through the class; the same value goes to the fragment under resolucionSize.
	 */
	public static Size resolucionSize;

	/**
	 * Set from the numFotografias extra, or 0 when that extra is missing, because Bundle.getInt
	 * defaults to 0.
	 */
	public static int numPhotos;

	/**
	 * Filled by getParametros and copied as they are into the fragment's arguments; a missing
	 * extra leaves a string null and an int 0.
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
		// Login is verified before any fragment exists; the returned user is stored under user in
		// both argument bundles.
		sgaUser = new LoginUtils().verificaLogin(bundle, this);
		getParametros(bundle);
		// Only a fresh start builds fragments and runs the checks; on recreation the
		// FragmentManager brings back what was already committed.
		if (savedInstanceState == null) {
			Bundle arguments = new Bundle();
			arguments.putParcelable("idExp", this.expedienteBean);
			arguments.putSerializable("user", this.sgaUser);
			// Creamos fragmento de Cabecera Expediente
			CabeceraExpFragment fragmentCabecerExp = new CabeceraExpFragment();
			fragmentCabecerExp.setArguments(arguments);
			
			// Separate bundle for the camera fragment: idExp and user again, the optional recinto,
			// code and push message, then the photo metadata.
			Bundle argumentsCamera = new Bundle();
			argumentsCamera.putParcelable("idExp", this.expedienteBean);
			argumentsCamera.putSerializable("user", this.sgaUser);

			if (bundle.containsKey("idRecinto")) {
				// The WKT text of the bean is cleared before parceling; the cleared object is the
				// same one later placed in EnvironmentObjects.
				recintoBean.setWkt("");
				argumentsCamera.putParcelable("idRecinto", recintoBean);
			}
			if (bundle.containsKey("uuidRecinto")) {
				// The outgoing key is freshly generated rather than the one received, which
				// getParametros removes after use; recintoBean is stored under it only after the
				// checks below succeed.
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
			if(Integer.parseInt(CameraPrefs.getGpsActivo(CameraSolicitudActivity.this))==0) {
				boolean gpsActivo = GpsUtil.isLocationEnabled(locationManager);
				if (!gpsActivo) {
					Toast.makeText(CameraSolicitudActivity.this, getResources().getString(R.string.notificacion_activar_gps), Toast.LENGTH_LONG).show();
					// On this path no fragment is committed and onBackPressed is called.
					onBackPressed();

				} else {
					// Comprobar numero megapixeles
					try {
						// The explicit return after a CameraAccessException keeps resolucionSize
						// from being read.
						resolucionSize = CameraUtils.getCamerasSizeMegaPixel(CameraSolicitudActivity.this);
					} catch (CameraAccessException e) {
						e.printStackTrace();
						Toast.makeText(this, "Las características de su dispositivo no permiten el uso requerido de la cámara.", Toast.LENGTH_LONG).show();
						onBackPressed();
						return;
					}
					// Fails only when the minimum is strictly greater than the computed
					// megapixels: a minimum of 5 with a computed 4 shows the toast, while 5 with 5
					// proceeds.
					if (Integer.parseInt(CameraPrefs.getMinMegapixel(CameraSolicitudActivity.this)) > CameraUtils.calculateMegaPixel(resolucionSize.getWidth(), resolucionSize.getHeight())) {
						Toast.makeText(CameraSolicitudActivity.this, getResources().getString(R.string.notificacion_pixeles), Toast.LENGTH_LONG).show();
						onBackPressed();
					}else {
						// Here the recinto is stored before the fragment is created.
						if (argumentsCamera.containsKey("uuidRecinto")) {
							EnvironmentObjects.getInstance().add(argumentsCamera.getString("uuidRecinto"), recintoBean);
						}
						CameraSolicitudFragment cameraSolicitudFragment = new CameraSolicitudFragment();
						argumentsCamera.putSize("resolucionSize",resolucionSize);
						cameraSolicitudFragment.setArguments(argumentsCamera);
						// One transaction replaces both containers, so the header and camera
						// fragment appear together when the commit() scheduled here runs.
						getSupportFragmentManager().beginTransaction()
								.replace(es.obdaren.sga.sgaapp.R.id.expediente_detail_container, cameraSolicitudFragment)
								.replace(es.obdaren.sga.sgaapp.R.id.layoutFragmentCabeceraExp, fragmentCabecerExp)
								.commit();
					}
				}
			}else if(Integer.parseInt(CameraPrefs.getGpsActivo(CameraSolicitudActivity.this))==1) {
				boolean gpsActivo = GpsUtil.isLocationEnabled(locationManager);
				if (gpsActivo) {
					// Comprobar numero megapixeles
					try {
						resolucionSize = CameraUtils.getCamerasSizeMegaPixel(CameraSolicitudActivity.this);
					} catch (CameraAccessException e) {
						e.printStackTrace();
						Toast.makeText(this, "Las características de su dispositivo no permiten el uso requerido de la cámara.", Toast.LENGTH_LONG).show();
						onBackPressed();
						return;
					}
					if (Integer.parseInt(CameraPrefs.getMinMegapixel(CameraSolicitudActivity.this)) > CameraUtils.calculateMegaPixel(resolucionSize.getWidth(), resolucionSize.getHeight())) {
						Toast.makeText(CameraSolicitudActivity.this, getResources().getString(R.string.notificacion_pixeles), Toast.LENGTH_LONG).show();
						onBackPressed();
					}else {
						// This branch also catches NoClassDefFoundError, which as an Error escapes
						// a catch of Exception alone; any failure while building or committing
						// shows the camera toast and backs out.
						try {
							CameraSolicitudFragment cameraFragment = new CameraSolicitudFragment();
							argumentsCamera.putSize("resolucionSize",resolucionSize);
							cameraFragment.setArguments(argumentsCamera);
							getSupportFragmentManager().beginTransaction()
									.replace(es.obdaren.sga.sgaapp.R.id.expediente_detail_container, cameraFragment)
									.replace(es.obdaren.sga.sgaapp.R.id.layoutFragmentCabeceraExp, fragmentCabecerExp)
									.commit();
							// Storing the recinto after the commit means a failure in the block
							// above skips it.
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
					Toast.makeText(CameraSolicitudActivity.this, getResources().getString(R.string.notificacion_activar_gps), Toast.LENGTH_LONG).show();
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
			// The parent receives the idExp and user extras this activity was launched with, read
			// from its own intent.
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
	 * Looks up the first camera id CameraManager reports and its sensor pixel array size; indexing
	 * [0] throws ArrayIndexOutOfBoundsException if no camera is reported. onCreate relies on
	 * CameraUtils instead.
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
		// Pixel count over 1024000, rounded: 3264x2448 gives 7990272 / 1024000 = 7.80, returned as
		// 8.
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

			// When EnvironmentObjects holds an object for this key it replaces any idRecinto bean
			// and its entry is deleted, so the same key read again yields nothing and recintoBean
			// keeps the idRecinto bean or null.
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
	protected void onDestroy() {
		// A camera fragment still showing its progress view when the activity is destroyed has
		// that view set to GONE first.
		if(!getSupportFragmentManager().getFragments().isEmpty()
				&& getSupportFragmentManager().getFragments().size() > 0) {
			CameraSolicitudFragment cameraSolicitudFragment = (CameraSolicitudFragment) getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);

			if(cameraSolicitudFragment!=null
					&& cameraSolicitudFragment.mProgressView != null
					&& cameraSolicitudFragment.mProgressView.getVisibility() == View.VISIBLE) {
				if (cameraSolicitudFragment.mProgressView != null) {
					cameraSolicitudFragment.mProgressView.setVisibility(View.GONE);
				}
			}
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The cast expects a CameraSolicitudFragment in the detail container; while its progress
		// view is visible the back key is answered with a toast.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CameraSolicitudFragment solicitudFragment = (CameraSolicitudFragment) getSupportFragmentManager().findFragmentById(R.id.expediente_detail_container);
			if(solicitudFragment.mProgressView != null && solicitudFragment.mProgressView.getVisibility() == View.VISIBLE){
				Toast.makeText(this,"Espere, se está obteniendo los datos de la fotografía." , Toast.LENGTH_LONG).show();
				// Returning false without calling super keeps this key press from the default back
				// handling.
				return false;
			}else{
				return super.onKeyDown(keyCode, event);
			}
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
