package es.obdaren.sga.sgaapp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.CasClient;
import es.obdaren.sga.sgaapp.autenticacion.UserLoginTask;
import es.obdaren.sga.sgaapp.beans.CredencialesBean;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.MensajeSoporte;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 	Esta clase representa la pantalla de inicio de sesión del usuario cuando este se
 * autentica mediante usuario y contraseña (tipo de autenticación "U").
 */
public class LoginActivity extends AppCompatActivity {

	// UI references.
	private AutoCompleteTextView mEmailView;
	private EditText mPasswordView;
	private CasClient casClient = null;
	private OoppBean ooppSeleccionado = null; //Almacena la OO.PP. seleccionada.
	private String modoTestNovedades = null; //Se usa para indicar si queremos probar las "novedades" actuales en Desarrollo o no
	private RemoteMessage remoteMessage = null;	//Objeto que recibe el mensaje push procesado y que disparó este "Activity"
	private boolean modoAceesoOffline = false;
	private String urlCloud = null;
	private String passwordGuardada = null;
	private String usuarioGuardado = null;
	private String ultTipoAut = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		//Recuperamos los parámetros propagados desde MainActivity.
		String gmsId = getIntent().getStringExtra("gmsId");
		String version = getIntent().getStringExtra("version");
		modoTestNovedades = getIntent().getStringExtra("modoTestNovedades");
		remoteMessage = getIntent().getParcelableExtra("idPushMsg");
		modoAceesoOffline = getIntent().getBooleanExtra("modoAceesoOffline",false);
		urlCloud = getIntent().getStringExtra("urlCloud");
		long idOop = getIntent().getLongExtra("op", 0);

		//Obtenemos, desde la base de datos, la OO.PP. seleccionada y las últimas credenciales usadas.
		OperacionesBD opsBD = new OperacionesBD(this);
		opsBD.open();
		this.ooppSeleccionado = opsBD.getOp(Integer.parseInt(idOop + ""));
		CredencialesBean credenciales = opsBD.getUltimasCredenciales();
		opsBD.close();

		((TextView) findViewById(R.id.txtCA)).setText("C.A.: " + this.ooppSeleccionado.getCa());
		((TextView) findViewById(R.id.tvLoginVersion)).setText("Ver. " + version);

		final String msgSoporte = this.ooppSeleccionado.getMsgSoporte();
		findViewById(R.id.ivHelpLogin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MensajeSoporte.mostrar(LoginActivity.this, msgSoporte);
			}
		});

		findViewById(R.id.ivLoginInfo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MensajeAyuda.mostrar(LoginActivity.this,
						getResources().getString(R.string.ident_usu),
						getResources().getString(R.string.ayuda_login));
			}
		});

		mEmailView = findViewById(R.id.email);
		mPasswordView = findViewById(R.id.password);

		//Botón de continuar, que inicia el proceso de autenticación.
		findViewById(R.id.ivContinuar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attemptLogin();
			}
		});

		// Se prepara el cliente de CAS con usuario y contraseña.
		try {
			String casService = URLEncoder.encode(this.ooppSeleccionado.getUrlWs() + "services/j_acegi_cas_security_check", "UTF-8");
			casClient = new CasClient(this.ooppSeleccionado.getUrlAut(), casService, "U", gmsId, modoAceesoOffline);
		} catch (UnsupportedEncodingException e) {
			mPasswordView.setError(getString(R.string.error_cas_required));
			mPasswordView.requestFocus();
		}

		if(credenciales!=null){
			this.ultTipoAut = credenciales.getTipoAut();
			if("U".equals(credenciales.getTipoAut())){
				//"Auto-login" sólo ONLINE; en el acceso offline los datos se introducen "a mano".
				if(!modoAceesoOffline && ooppSeleccionado.getAutoLogin()==1){
					mEmailView.setText(credenciales.getUsuario().getUserName());
					mPasswordView.setText("**********");
				}
				this.passwordGuardada = credenciales.getPassword();
				this.usuarioGuardado = credenciales.getUsuario().getUserName();
			}
		}
	}

	/**
	 * Comprueba el formulario y, si no hay errores, lanza la autenticación.
	 */
	private void attemptLogin() {
		if (this.casClient.getCasUser() != null) {
			return;
		}

		mEmailView.setError(null);
		mPasswordView.setError(null);

		String email = mEmailView.getText().toString();
		String password = mPasswordView.getText().toString();

		boolean cancel = false;
		View focusView = null;

		if (TextUtils.isEmpty(password)) {
			mPasswordView.setError(getString(R.string.error_field_required));
			focusView = mPasswordView;
			cancel = true;
		}

		if (TextUtils.isEmpty(email)) {
			mEmailView.setError(getString(R.string.error_field_required));
			focusView = mEmailView;
			cancel = true;
		}

		//El acceso offline sólo admite el usuario y la contraseña del último acceso online de este tipo.
		if(!cancel && modoAceesoOffline){
			if(this.ultTipoAut==null || (!this.ultTipoAut.equals("U"))){
				mEmailView.setError("El acceso offline requiere un primer acceso online, y seleccionar el mismo tipo de autenticación seleccionado en el último acceso online.");
				focusView = mEmailView;
				cancel = true;
			}else{
				if(!this.usuarioGuardado.equals(email)){
					mEmailView.setError("Usuario incorrecto");
					focusView = mEmailView;
					cancel = true;
				}
				if(!this.passwordGuardada.equals(password)){
					mPasswordView.setError("Contraseña incorrecta");
					focusView = mPasswordView;
					cancel = true;
				}
			}
		}

		if (cancel) {
			focusView.requestFocus();
		} else {
			String passwordLogin = password;
			if(this.passwordGuardada!=null && this.passwordGuardada.length()>0 && password.equals("**********")){
				passwordLogin = this.passwordGuardada;
			}
			UserLoginTask ult = new UserLoginTask(email, passwordLogin, ooppSeleccionado, this, modoTestNovedades, remoteMessage, modoAceesoOffline, urlCloud);
			ult.execute(casClient);
		}
	}
}
