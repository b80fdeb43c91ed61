package es.obdaren.sga.sgaapp.activities;

import android.app.DatePickerDialog;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.ClaveParamsBean;
import es.obdaren.sga.sgaapp.autenticacion.IniciadorClaveTask;
import es.obdaren.sga.sgaapp.autenticacion.ValidacionClavePinTask;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.restclients.ClaveParamsRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.MensajeSoporte;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 	Esta clase representa la pantalla de inicio de sesión del usuario cuando este se
 * autentica mediante Cl@ve PIN.
 */
public class LoginClaveActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

	// UI references.
    private AutoCompleteTextView mNifView;
    private TextView mfechaValidezView;
    private TextView mPinView;
    private ImageView mImageView;
    private TextView tvLoginVersion;	//Número de versión mostrada en el pie de esta pantalla
    private Calendar calendario = Calendar.getInstance();
    private OoppBean ooppSeleccionado = null; //Almacena la OO.PP. seleccionada.
    private String modoTestNovedades = null; //Se usa para indicar si queremos probar las "novedades" actuales en Desarrollo o no
	private RemoteMessage remoteMessage = null;	//Objeto que recibe el mensaje push procesado y que disparó este "Activity"

    private ClaveParamsBean claveParams = null;
    private boolean peticionEnCurso = false;
    private Call<ClaveParamsBean> peticionFallida = null;	//Petición de parámetros que falló, para reintentarla
    private Callback<ClaveParamsBean> callbackParams = null;

    //Listener del evento de selección de fecha: 
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
    	@Override
    	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth){
    		calendario.set(Calendar.YEAR, year);
    		calendario.set(Calendar.MONTH, monthOfYear);
    		calendario.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    		actualizarInput();
    	}
    };
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_clave);

		//Recuperamos los parámetros propagados (identificador GMS y versión)
		String gmsId = getIntent().getStringExtra("gmsId");
		String version = getIntent().getStringExtra("version");
	
		//Parámetros del modo prueba de las "novedades" y del mensaje PUSH recibido.
		modoTestNovedades = getIntent().getStringExtra("modoTestNovedades");
		remoteMessage = getIntent().getParcelableExtra("idPushMsg");
		
		//Recuperamos el identificador de la OO.PP. seleccionada
	    long idOop = getIntent().getLongExtra("op", 0);
		
	    //Obtenemos, desde la base de datos, la OO.PP. seleccionada por su identificador:
        OperacionesBD opsBD = new OperacionesBD(this);
        opsBD.open();
        this.ooppSeleccionado = opsBD.getOp(Integer.parseInt(idOop + ""));
        opsBD.close();
       
        TextView tvLoginCA = findViewById(R.id.txtCA);
        tvLoginCA.setText("C.A.: " + this.ooppSeleccionado.getCa());
		
		final String msgSoporte = this.ooppSeleccionado.getMsgSoporte();
		ImageView btnLoginSoporte = findViewById(R.id.ivHelpLogin);
		
		btnLoginSoporte.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MensajeSoporte.mostrar(LoginClaveActivity.this, msgSoporte);
			}
		});
		
		// Set up the login form.
		this.mImageView = findViewById(R.id.ivLogoLoginActivity);

		//Obtenemos, desde el servidor, información específica para acceder mediante Cl@ve PIN:
		if(!peticionEnCurso){
			peticionEnCurso = true;

			RetrofitUtil<ClaveParamsRestClient> retrofitUtil = new RetrofitUtil<>(this.ooppSeleccionado.getUrlAut(),ClaveParamsRestClient.class,"v1/");
			retrofitUtil.getClient().getData().enqueue(new Callback<ClaveParamsBean>() {
				@Override
				public void onResponse(Call<ClaveParamsBean> call, Response<ClaveParamsBean> response) {
					//Comprobamos el resultado de la conexión:
					switch(response.code()){
						case 200:
							ClaveParamsBean paramsClave = response.body();
							paramsClave.setSesionSgaCac(response.headers().values("Set-Cookie"));
							paramsClave.setOoppSeleccionado(LoginClaveActivity.this.ooppSeleccionado);
							paramsClave.setGmsId(gmsId);
							trataRespuesta(paramsClave);
							break;
						case 401:
							trataFallo(call, new Throwable(), response.code());
							break;
						default:
							trataFallo(call, new Throwable(), response.code());
							break;
					}
				}

				@Override
				public void onFailure(Call<ClaveParamsBean> call, Throwable t) {
					trataFallo(call, t, 0);
				}

				protected void trataRespuesta(ClaveParamsBean claveParams){
					LoginClaveActivity.this.claveParams = claveParams;
					peticionEnCurso = false;
				}

				protected void trataFallo(Call<ClaveParamsBean> peticionOriginal, Throwable t, int id){
					Log.e("LOGINCLAVE",t.toString());
					LoginClaveActivity.this.peticionFallida = peticionOriginal;
					LoginClaveActivity.this.callbackParams = this;
					peticionEnCurso = false;
				}
			});
		}

		tvLoginVersion = findViewById(R.id.tvLoginVersion);
		tvLoginVersion.setText("Ver. " + version);
		
		mNifView = findViewById(R.id.nifnie);

		/*OCULTA EL LOGO DE LA APPS al entrar en el NIF/NIE PARA AUMENTAR EL ESPACIO disponible*/
		mNifView.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {			
				if(hasFocus){
					mImageView.setVisibility(View.GONE);
				} else {
					mImageView.setVisibility(View.VISIBLE);
				}
			}
		});
            
        mfechaValidezView = findViewById(R.id.fechaValidez);
        
        /*OCULTA EL LOGO DE LA APPS al entrar en la FECHA DE VALIDEZ*/
        mfechaValidezView.setOnFocusChangeListener(new View.OnFocusChangeListener() {		
        	@Override
        	public void onFocusChange(View v, boolean hasFocus) {
        		if(hasFocus){
        			mImageView.setVisibility(View.GONE);
        		} else {
        			mImageView.setVisibility(View.VISIBLE);
        		}
        	}
        });
        
        mfechaValidezView.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v){
        		new DatePickerDialog(LoginClaveActivity.this, date, calendario.get(Calendar.YEAR), calendario.get(Calendar.MONTH), calendario.get(Calendar.DAY_OF_MONTH)).show();
        	}
        });
        
        mPinView = findViewById(R.id.pin);
        mPinView.setOnFocusChangeListener(new View.OnFocusChangeListener() {		
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					mImageView.setVisibility(View.GONE);
				} else {
					mImageView.setVisibility(View.VISIBLE);
				}
			}
		});
	
        
        //Establecemos el "Listener" del botón "ivContinuar", que permitirá iniciar el proceso de autenticación:       
        TextView continuar = findViewById(R.id.ivContinuar);
        continuar.setOnClickListener(new View.OnClickListener() { 
        	@Override
        	public void onClick(View v) {
        		attemptLogin();        			
        	}
        });
        	
        ImageView ivInfo = findViewById(R.id.ivLoginInfo);
        ivInfo.setOnClickListener(new View.OnClickListener() { 
        	@Override
        	public void onClick(View v) {
        		MensajeAyuda.mostrar(LoginClaveActivity.this, 
            			getResources().getString(R.string.ident_usu), 
            			getResources().getString(R.string.ayuda_login));
        	}
        });
        	                          
	}
	
	private void actualizarInput(){
		String myFormat = "dd/MM/yyyy";
		SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
		mfechaValidezView.setText(sdf.format(calendario.getTime()));
	}
	
	/**
	 * Attempts to sign in the account specified by the login form.
	 * If there are form errors (invalid NIF/NIE, missing fields, etc.), the
	 * errors are presented and no actual login attempt is made.
	 */
	private void attemptLogin() {
		if (this.claveParams==null || this.claveParams.getPepsUrl() == null) {
			// Aún no se han recibido los parámetros de Cl@ve del servidor.
			if (this.claveParams==null && !peticionEnCurso && peticionFallida != null && callbackParams != null) {
				peticionEnCurso = true;
				peticionFallida.clone().enqueue(callbackParams);
			}
			return;
		}

		// Reset errors.
		mNifView.setError(null);
		mfechaValidezView.setError(null);

		// Store values at the time of the login attempt.
		String nif = mNifView.getText().toString();
		String fechaValidez = mfechaValidezView.getText().toString();
		String pin = mPinView.getText().toString();

		boolean cancel = false;
		View focusView = null;
		
		// Check for a valid fechaValidez.
	    if (TextUtils.isEmpty(fechaValidez)) {
	        mfechaValidezView.setError(getString(R.string.error_field_required));
	        focusView = mfechaValidezView;
            cancel = true;
	    }

		// Check for a valid NIF/NIE.
		if (TextUtils.isEmpty(nif)) {
			mNifView.setError(getString(R.string.error_field_required));
			focusView = mNifView;
			cancel = true;
		} else if (!isNifValid(nif)) {
			mNifView.setError(getString(R.string.error_invalid_email));
			focusView = mNifView;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			//Sin PIN, se inicia el proceso con el "NIF" y la "fecha"; con PIN, se valida este.
			if(pin==null || pin.length()==0){
				String fechaValidezConvenida = fechaValidez.replaceAll("/", "-");

				IniciadorClaveTask inicializacion = new IniciadorClaveTask(LoginClaveActivity.this);

				//Actualizamos los datos recibidos de la primera petición:
				this.claveParams.setNif(nif);
				this.claveParams.setFecha(fechaValidezConvenida);

				inicializacion.execute(this.claveParams);
			}else{
				ValidacionClavePinTask validacionPin = new ValidacionClavePinTask(LoginClaveActivity.this);

				this.claveParams.setPin(pin);

				validacionPin.execute(this.claveParams);
			}


		}		
	}
	

	private boolean isNifValid(String nif) {
		return nif.length() > 0;
	}

	public void muestraPin(){
		mPinView.setVisibility(View.VISIBLE);
		mNifView.setEnabled(false);
		mfechaValidezView.setEnabled(false);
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
