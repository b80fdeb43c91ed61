package es.obdaren.sga.sgaapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.CasClient;
import es.obdaren.sga.sgaapp.autenticacion.UserLoginTask;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.beans.UserBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.util.biometric.BiometricUtils;

/**
 * 	Esta clase representa la pantalla de acceso offline mediante la huella del usuario que
 * registró el acceso biométrico. No se llama a ningún servidor: con la huella correcta se entra
 * con el usuario guardado en local, igual que en el acceso offline por CIP o contraseña.
 */
public class LoginBiometricOffLineActivity extends AppCompatActivity {

	private OoppBean ooppSeleccionado = null; //Almacena la OO.PP. seleccionada.
	private UserBean usuarioBiometria = null; //Usuario con el acceso biométrico activo.
	private String gmsId = null;
	private String modoTestNovedades = null;
	private RemoteMessage remoteMessage = null;
	private String urlCloud = null;
	private BiometricPrompt biometricPrompt = null;
	private BiometricPrompt.PromptInfo promptInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_biometric_offline);

		//Recuperamos los parámetros propagados desde MainActivity.
		gmsId = getIntent().getStringExtra("gmsId");
		String version = getIntent().getStringExtra("version");
		modoTestNovedades = getIntent().getStringExtra("modoTestNovedades");
		remoteMessage = getIntent().getParcelableExtra("idPushMsg");
		urlCloud = getIntent().getStringExtra("urlCloud");
		long idOop = getIntent().getLongExtra("op", 0);

		//Obtenemos, desde la base de datos, la OO.PP. y el usuario con la biometría activa.
		OperacionesBD opsBD = new OperacionesBD(this);
		opsBD.open();
		this.ooppSeleccionado = opsBD.getOp(Integer.parseInt(idOop + ""));
		this.usuarioBiometria = opsBD.getUserBiometriaActiva();
		opsBD.close();

		((TextView) findViewById(R.id.txtCA)).setText("C.A.: " + this.ooppSeleccionado.getCa());
		((TextView) findViewById(R.id.tvLoginVersion)).setText("Ver. " + version);
		TextView tvUsuario = findViewById(R.id.tvUsuario);

		if (usuarioBiometria == null) {
			tvUsuario.setText(getString(R.string.autenticacion_biometrica_no_disponible_mensaje));
			return;
		}
		tvUsuario.setText(usuarioBiometria.getUserName());

		biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this),
				new BiometricPrompt.AuthenticationCallback() {
					@Override
					public void onAuthenticationError(int errorCode, CharSequence errString) {
						super.onAuthenticationError(errorCode, errString);
						Toast.makeText(getApplicationContext(),
								getString(R.string.autenticacion_cancelada) + errString + " - " + errorCode, Toast.LENGTH_LONG).show();
					}

					@Override
					public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
						super.onAuthenticationSucceeded(result);
						accesoOffline();
					}

					@Override
					public void onAuthenticationFailed() {
						super.onAuthenticationFailed();
						Toast.makeText(getApplicationContext(), getString(R.string.autenticacion_fallo), Toast.LENGTH_SHORT).show();
					}
				});

		//Pulsando la huella se vuelve a pedir la autenticación.
		findViewById(R.id.ivAccesoBiometrico).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lanzaAutenticacion();
			}
		});
		lanzaAutenticacion();
	}

	/**
	 * Pide la huella (motivo "acceso"). Si el dispositivo ya no la admite, o su configuración
	 * biométrica ha cambiado desde que se activó el acceso, se desactiva este y no se pide.
	 */
	private void lanzaAutenticacion() {
		promptInfo = BiometricUtils.getBiometricPromptInfo(
				getString(R.string.autenticacion_biometrica),
				getString(R.string.autenticacion_subtitle_motivo_autenticacion_acceso),
				"",
				getString(R.string.cancelar));

		BiometricUtils.getBiometricManager(this);
		TextView tvUsuario = findViewById(R.id.tvUsuario);
		if (!BiometricUtils.isHardwareSupported() || !BiometricUtils.isBiometricSuccess()) {
			tvUsuario.setText(getString(R.string.autenticacion_biometrica_no_disponible_mensaje));
			return;
		}
		if (BiometricUtils.getIsUseCrytoObject() && BiometricUtils.hasChangeBiometricConfig("SGAAPP")) {
			//Biometría cambiada: se desactiva el acceso biométrico del usuario.
			OperacionesBD opsBD = new OperacionesBD(this);
			opsBD.open();
			opsBD.actualizaBiometriaActiva(usuarioBiometria, 0);
			opsBD.close();
			tvUsuario.setText(getString(R.string.autenticacion_mensaje_biometria_desactivada));
			findViewById(R.id.ivAccesoBiometrico).setVisibility(View.GONE);
			return;
		}
		biometricPrompt.authenticate(promptInfo);
	}

	/**
	 * Entra en modo offline con el usuario guardado: el cliente CAS offline no llama al servidor y
	 * UserLoginTask recupera los datos locales del usuario y abre UserInfoActivity.
	 */
	private void accesoOffline() {
		CasClient casClient = new CasClient(this.ooppSeleccionado.getUrlAut(), "", null, gmsId, true);
		UserLoginTask ult = new UserLoginTask(usuarioBiometria.getUserName(), "", ooppSeleccionado, this, modoTestNovedades, remoteMessage, true, urlCloud);
		ult.execute(casClient);
	}
}
