package es.obdaren.sga.sgaapp.activities;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.MensajeSoporte;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 	Esta clase representa la pantalla de inicio de sesión del usuario cuando este se
 * autentica mediante usuario y contraseña (CIP).
 */
public class LoginCipActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

	// UI references.
	private AutoCompleteTextView mEmailView;
	private EditText mPasswordView;
	private ImageView mImageView;
	private TextView tvLoginCipVersion;	//Número de versión mostrada en el pie de esta pantalla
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
		setContentView(R.layout.activity_login_cip);
		
		//Recuperamos los parámetros propagados (identificador GMS y versión)
		String gmsId = getIntent().getStringExtra("gmsId");
		String version = getIntent().getStringExtra("version");

		//Parámetros del modo prueba de las "novedades", del mensaje PUSH recibido y del acceso offline.
		modoTestNovedades = getIntent().getStringExtra("modoTestNovedades");
		remoteMessage = getIntent().getParcelableExtra("idPushMsg");
		modoAceesoOffline = getIntent().getBooleanExtra("modoAceesoOffline",false);
		urlCloud = getIntent().getStringExtra("urlCloud");

		//Recuperamos el identificador de la OO.PP. seleccionada
		long idOop = getIntent().getLongExtra("op", 0);
		
		//Obtenemos, desde la base de datos, la OO.PP. seleccionada por su identificador:
		OperacionesBD opsBD = new OperacionesBD(this);
		opsBD.open();
		this.ooppSeleccionado = opsBD.getOp(Integer.parseInt(idOop + ""));
		opsBD.close();
		
		TextView tvLoginCIPCA = findViewById(R.id.txtCA_loginCip);
		tvLoginCIPCA.setText("C.A.: " + this.ooppSeleccionado.getCa());
		
		final String msgSoporte = this.ooppSeleccionado.getMsgSoporte();
		ImageView btnLoginCIPSoporte = findViewById(R.id.ivHelpLoginCip);
		
		btnLoginCIPSoporte.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MensajeSoporte.mostrar(LoginCipActivity.this, msgSoporte);
			}
		});
		
		// Set up the login form.
		this.mImageView = findViewById(R.id.ivLogoLoginCipActivity);
		
		tvLoginCipVersion = findViewById(R.id.tvLoginCipVersion);
		tvLoginCipVersion.setText("Ver. " + version);
		
		mEmailView = findViewById(R.id.email_loginCip);

		/*OCULTA EL LOGO DE LA APPS al entrar en el USUARIO PARA AUMENTAR EL ESPACIO disponible*/
		mEmailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {			
				if(hasFocus){
					mImageView.setVisibility(View.GONE);
				} else {
					mImageView.setVisibility(View.VISIBLE);
				}
			}
		});
				
		mPasswordView = findViewById(R.id.password);
		mPasswordView
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView textView, int id,
							KeyEvent keyEvent) {
						if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
							attemptLogin();
							return true;
						}
						return false;
					}
				});
		
		/*OCULTA EL LOGO DE LA APPS al entrar en el PASSWORD*/
		mPasswordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {		
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					mImageView.setVisibility(View.GONE);
				} else {
					mImageView.setVisibility(View.VISIBLE);

				}
			}
		});

		//Establecemos el listener "onClick" sobre el botón de continuar, que permitirá iniciar el proceso de autenticación.
		TextView continuar = findViewById(R.id.ivContinuar_loginCip);
		continuar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attemptLogin();
			}
		});
		
		ImageView ivManuales = findViewById(R.id.ivLoginCipManuales);
		ivManuales.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BotoneraPantallas.muestraManuales(LoginCipActivity.this,null);
			}
		});

		ImageView ivInfo = findViewById(R.id.ivLoginCipInfo);
		ivInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MensajeAyuda.mostrar(LoginCipActivity.this,
						getResources().getString(R.string.ident_usu),
						getResources().getString(R.string.ayuda_login));

			}
		});


		// Se prepara el cliente de CAS
		try {
			String casService = URLEncoder.encode(this.ooppSeleccionado.getUrlWs() + "services/j_acegi_cas_security_check", "UTF-8");
			casClient = new CasClient(this.ooppSeleccionado.getUrlAut(), casService, "N",gmsId,modoAceesoOffline);
		} catch (UnsupportedEncodingException e) {
			// Provably this shouldn't happen ever, and if so, pretty much nothing can be done.
			mPasswordView.setError(getString(R.string.error_cas_required));
			mPasswordView.requestFocus();
		}
		opsBD.open();
		CredencialesBean credenciales = opsBD.getUltimasCredenciales();
		opsBD.close();
		if(credenciales!=null){
			this.ultTipoAut = credenciales.getTipoAut();
			if("N".equals(credenciales.getTipoAut())){
				if(!modoAceesoOffline && ooppSeleccionado.getAutoLogin()==1){ //Habilitamos el "auto-login" si, y sólo si, estamos ONLINE. De cualquier forma, cuando se accede al "flujo-offline", los datos del usuario se introducen "a mano".
					mEmailView.setText(credenciales.getUsuario().getUserName());
					mPasswordView.setText("**********");
				}

				this.passwordGuardada = credenciales.getPassword();
				this.usuarioGuardado = credenciales.getUsuario().getUserName();
			}
		}



	}

	/**
	 * Attempts to sign in the account specified by the login form.
	 * If there are form errors (invalid email, missing fields, etc.), the
	 * errors are presented and no actual login attempt is made.
	 */
	private void attemptLogin() {
		if (this.casClient.getCasUser() != null) {
			return;
		}

		// Reset errors.
		mEmailView.setError(null);
		mPasswordView.setError(null);

		// Store values at the time of the login attempt.
		String email = mEmailView.getText().toString();
		String password = mPasswordView.getText().toString();

		boolean cancel = false;
		View focusView = null;
		
		// Check for a valid password, if the user entered one.
		if (TextUtils.isEmpty(password) || !isPasswordValid(password)) {
			mPasswordView.setError(getString(R.string.error_invalid_password));
			focusView = mPasswordView;
			cancel = true;
		}

		// Check for a valid email address.
		if (TextUtils.isEmpty(email)) {
			mEmailView.setError(getString(R.string.error_field_required));
			focusView = mEmailView;
			cancel = true;
		} else if (!isEmailValid(email)) {
			mEmailView.setError(getString(R.string.error_invalid_email));
			focusView = mEmailView;
			cancel = true;
		}

		if(modoAceesoOffline){
			if(this.ultTipoAut==null || (!this.ultTipoAut.equals("N"))){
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
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			String passwordLogin = null;
			if(this.passwordGuardada!=null && this.passwordGuardada.length()>0 && password.equals("**********")){
				passwordLogin = this.passwordGuardada;
			}else{
				passwordLogin = password;
			}

			// Kick off a background task to perform the user login attempt.
			UserLoginTask ult = new UserLoginTask(email, passwordLogin, ooppSeleccionado, this,modoTestNovedades,remoteMessage,modoAceesoOffline,urlCloud);
			ult.execute(casClient);

		}
	}

	private boolean isEmailValid(String email) {
		return email.length() > 0;
	}

	private boolean isPasswordValid(String password) {
		return password.length() > 4;
	}


	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(this);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		System.out.println("SE LLAMA A onLoadFinished");
		
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		System.out.println("SE LLAMA A onLoaderReset");		
	}
}
