package es.obdaren.sga.sgaapp.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.CompruebaClave;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CredencialesBean;
import es.obdaren.sga.sgaapp.beans.OoppBean;
import es.obdaren.sga.sgaapp.beans.VersionBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.firebase.realtimedb.SgaFirebaseDbEvents;
import es.obdaren.sga.sgaapp.task.FetchRemoteConfigTask;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.TipoAutenticacionCustomAdapter;

import java.lang.ref.WeakReference;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MAINACTIVITY";

    private int touchCountLogo = 0;
    private int touchCountInfo = 0;
    private long touchStartMillis = 0;

    private String gmsId;
    private RemoteMessage remoteMessage;
    private static List<String> remoteMsgLeidos = new ArrayList<>();

    /**
     * Combo de operaciones (CAs).
     */
    private Spinner comboOp;
    /**
     * Combo de tipos de autenticación, cip, uramac, dnie.
     */
    private Spinner comboTipoAut;
    /**
     * Indica el número de operaciones almacenadas.
     */
    private int numOps;
    /**
     * Indica si se ha asignado un modo de acceso offline desde MainActivity.
     */
    private boolean modoAceesoOffline = false;
    /**
     * Instancia a la base de datos realm.
     */
    private RealmDB realmDB = null;
    /**
     * Es un indicador para resetear el titulo de la ventana.
     */
    private int tituloPrimeraVez = 1;

    // Firebase Realtime Database Events.
    private SgaFirebaseDbEvents sfde = new SgaFirebaseDbEvents();

    // Google Play - In App Update
    private AppUpdateManager appUpdateManager;
    private Task<AppUpdateInfo> appUpdateInfoTask;
    private ActivityResultLauncher activityResultLauncher;

    private boolean accesoBiometricoOffline = false;

    //Indica si hay una clave de 24 horas configurada.
    private Boolean[] accesoClavePin = {false};
    // En funcion del op, almaceno el tipo de tipo de autenticación, para asignarlo al customadapter.
    private String tipoAutOp = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (comboOp != null && comboOp.getAdapter() instanceof CursorAdapter) {
            ((CursorAdapter) comboOp.getAdapter()).changeCursor(null);
        }
        realmDB.close();
        // The realtime database may never have been connected, so listeners are removed and the
        // connection taken offline only when mDatabase exists.
        if (sfde.mDatabase != null) {
            sfde.removeEvents();
            sfde.mDatabase.getDatabase().goOffline();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnecting on pause means realtime events are not received while the screen is in the
        // background; onResume connects and attaches the listeners again.
        if (sfde.mDatabase != null) {
            sfde.removeEvents();
            sfde.mDatabase.getDatabase().goOffline();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sfde.mDatabase != null) {
            sfde.mDatabase.getDatabase().goOnline();
            sfde.addEvents();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CookieManager cookieManager = new CookieManager();
        // This installs a new process-wide default cookie store every time the activity is
        // created.
        CookieHandler.setDefault(cookieManager);

        // Instancio la base de datos REALM.
        realmDB = new RealmDB(getApplicationContext());
        // The Realm instance opened here is closed in onDestroy. It must stay open for the whole
        // life of the activity.
        realmDB.open();

        // Pongo en el titulo el nombre de la aplicación.
        if (tituloPrimeraVez == 1) {
            setTitle(getResources().getString(R.string.cd_app_nombre) + ". " + getResources().getString(R.string.cd_MainActivity));
            tituloPrimeraVez = 0;
        } else {
            setTitle(R.string.cd_MainActivity);
        }

        // Comprobamos si se ha recibido una notificación Push.
        if (getIntent().hasExtra("google.message_id")) {
            remoteMessage = new RemoteMessage(getIntent().getExtras());
            // Compruebo que el mensaje no haya sido leido, con el messageId.
            int encontrado = remoteMsgLeidos.indexOf(remoteMessage.getMessageId());
            // Message ids are de-duplicated with a list kept for the whole process, so a repeated id
            // is caught when the activity is started again with the same message. A repeated id
            // clears remoteMessage, which skips the insert and the alert.
            if (encontrado == -1) remoteMsgLeidos.add(remoteMessage.getMessageId());
            else {
                // El mensaje ya ha sido tratado, no se vuelve a procesar.
                remoteMessage = null;
            }

            // Solo se procesa si el mensaje no se había tratado antes.
            if (remoteMessage != null) {

                // Recorro los datos adicionales.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet())
                    System.out.println("remoteMessage.getData()   ->  Key = " + entry.getKey() + ", Value = " + entry.getValue() + ", Length = " + entry.getValue().length());

                remoteMessage.getNotification();

                // Guarda el nuevo mensage en la lista de mensajes.
                OperacionesBD db = new OperacionesBD(this);
                db.open();
                // Intentamos obtener la información del usuario.
                final SgaUserDetails userDetails = (SgaUserDetails) EnvironmentObjects.getInstance().get("user");
                // Intentamos insertar el mensaje en bd.
                if (db.insertarMensajesPush(remoteMessage, userDetails)) { // Si se ha podido insertar, lo leo de la base de datos.
                    MessagePushBean mPusBean = db.getMensajePush(remoteMessage.getMessageId().replaceAll(":", ""));
                } else { // Si no se ha podido insertar, lo creo a partir del mensaje recibido.
                    MessagePushBean mPusBean = new MessagePushBean(remoteMessage);
                }
                db.close();
                // Aviso al usuario del nuevo mensaje.
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("Nuevo mensaje");
                alert.setMessage("Acceda a la opción de mensajes para conocer su contenido.");
                alert.setCancelable(false);
                alert.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alert.show();
            }
        }
        // An idPushMsg extra replaces whatever remoteMessage was set above, including a null left
        // by the duplicate check.
        if (getIntent().hasExtra("idPushMsg")) {
            remoteMessage = getIntent().getParcelableExtra("idPushMsg");
        }


        // Get token statement.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }

                if (task.getResult() != null) {
                    // Get new Instance ID token
                    gmsId = task.getResult().getToken();
                }
            }
        });

        // Configuro Firebase Remote Config y recupero desde este las variables globales de la aplicación.
        FetchRemoteConfigTask fetchRemoteConfigTask = new FetchRemoteConfigTask(new WeakReference<>(MainActivity.this), sfde);
        fetchRemoteConfigTask.execute();

        // Instanciamos la base de datos.
        OperacionesBD bd = new OperacionesBD(this);
        bd.open();

        // Al iniciar comprobamos la base de datos para actualizar campos necesarios.
        bd.checkEntornoBdApp();

        final VersionBean version = bd.getVersion();

        // Inicializo LoginUtils con el bean de la versión.
        LoginUtils lUtils = new LoginUtils(version);

        // Compruebo si hay usuario registrado para accesoo biometrico.
        accesoBiometricoOffline = !(bd.getUserBiometriaActiva() == null);

        // SE COMPRUEBA SI HAY UN IDIOMA SELECCIONADO EN BBDD PARA APLICAR.
        if (version.getUltIdioma() == null || version.getUltIdioma().isEmpty()) {
            version.setUltIdioma("es");
            guardaIdioma(this, "es");
        }
        // Aplico el idioma seleccionado por el usuario.
        setAppLocale(this, version.getUltIdioma());

        setContentView(R.layout.activity_main_fega);

        // Adaptador inicial del combo de tipo de autenticación.
        ArrayAdapter<String> dataAdapterMetAut = new ArrayAdapter<String>(this,
                R.layout.spinner_ca_item, getResources().getStringArray(R.array.tipoAutenticacion_array));
        comboTipoAut = findViewById(R.id.tipoAutSpinner);
        comboTipoAut.setAdapter(dataAdapterMetAut);

        TextView tvMainVersion = findViewById(R.id.tvMainVersion);
        tvMainVersion.setText("Ver. " + version.getVersion());

        numOps = bd.getNumOps();

        final String[] from = new String[]{"CA"};
        final int[] to = new int[]{android.R.id.text1};

        // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter refresh when the operations cursor
        // changes.
        SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.spinner_ca_item, bd.getOpCursor(), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        comboOp = findViewById(R.id.opSpinner);
        comboOp.setAdapter(mAdapter);

        // Compruebo si se ha asignado previamente una operación.
        if (LoginUtils.getVersion().getUltUsu() != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItemId(i) == version.getUltUsu().getUltOp()) {
                    // Obtengo la operación seleccionada.
                    OoppBean op = bd.getOp(Long.valueOf(mAdapter.getItemId(i)).intValue());
                    comboOp.setSelection(i);
                    // Asigno el ultimo combo seleccionado al content description, para mostrarlo al entrar en la activity.
                    comboOp.setContentDescription(getResources().getString(R.string.cd_opSpinner) + op);
                    // The 24-hour key is only checked online, because offline mode hides that
                    // option.
                    if (!modoAceesoOffline) {
                        new CompruebaClave(op).isActivo(findViewById(R.id.lyAccesoClave24),accesoClavePin,this);
                    }
                }
            }
        }

        // Cierro la base de datos.
        bd.close();

        comboOp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                TextView tvTipoAutMainActivity = findViewById(R.id.textTipoAut);
                // Obtengo la operación seleccionada.
                OperacionesBD bdOp = new OperacionesBD(MainActivity.this);
                bdOp.open();
                OoppBean op = bdOp.getOp(Long.valueOf(id).intValue());
                // Actualizo la descripción de accesibilidad.
                comboOp.setContentDescription(getResources().getString(R.string.cd_opSpinner) + op.getCa());

                // tipoAutOp is kept in a field so that actualizaComboTipoAutenticacion can rebuild
                // the adapter for the current operation.
                tipoAutOp = op.getTipoAut();
                //Compruebo si para esta operación hay una clave de 24 horas en local.
                if (!modoAceesoOffline) {
                    new CompruebaClave(op).isActivo(findViewById(R.id.lyAccesoClave24),accesoClavePin,MainActivity.this);
                }
                // Compruebo si hay usuario registrado para accesoo biometrico.
                accesoBiometricoOffline = !(bdOp.getUserBiometriaActiva() == null);

                TipoAutenticacionCustomAdapter customAdapter = new TipoAutenticacionCustomAdapter(MainActivity.this, tipoAutOp, modoAceesoOffline, accesoBiometricoOffline,accesoClavePin[0]);
                comboTipoAut.setAdapter(customAdapter);

                // Compruebo si la autenticación para la operación seleccionada es mixta, si es true, entonces, por defecto,
                // mostrará seleccionado el ultimo método de autenticacón elegido con la operación seleccionada anteriormente.
                if ("A".equals(op.getTipoAut())) {
                    comboTipoAut = findViewById(R.id.tipoAutSpinner);
                    // Si es mixto, se muestra el combo de tipo de auenticación.
                    tvTipoAutMainActivity.setVisibility(View.VISIBLE);
                    comboTipoAut.setVisibility(View.VISIBLE);

                    // Compruebo si se ha asignado previamente una operación.
                    if (LoginUtils.getVersion().getUltUsu() != null && op.getId() == version.getUltUsu().getUltOp()) {
                        // Obtengo las últimas credenciales usadas.
                        CredencialesBean lastCre = bdOp.getUltimasCredenciales();

                        // Compruebo cual fue la anterior autenticación y la asigno al combo de autenticación de la nueva pantalla.
                        if (lastCre != null && "N".equals(lastCre.getTipoAut())) {
                            comboTipoAut.setSelection(0);
                            comboTipoAut.setContentDescription(getResources().getString(R.string.cd_tipoAutSpinner) + customAdapter.getTipo(0));
                        }
                        if (lastCre != null && "U".equals(lastCre.getTipoAut())) {
                            comboTipoAut.setSelection(1);
                            comboTipoAut.setContentDescription(getResources().getString(R.string.cd_tipoAutSpinner) + customAdapter.getTipo(1));
                        }
                    }
                }
                //Despues de asignar los datos desde la ultima autenticación, actualizo el combo según el modo de acceso.
                actualizaComboTipoAutenticacion();
                bdOp.close();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // With no operation selected, the method selector and its label are hidden but
                // keep their layout space.
                TextView tvTipoAutMainActivity = findViewById(R.id.textTipoAut);
                tvTipoAutMainActivity.setVisibility(View.INVISIBLE);
                comboTipoAut.setVisibility(View.INVISIBLE);
            }
        });

        comboTipoAut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The accessibility description follows the selected method, so screen readers
                // announce the current choice.
                if (comboTipoAut.getAdapter() instanceof TipoAutenticacionCustomAdapter) {
                    comboTipoAut.setContentDescription(((TipoAutenticacionCustomAdapter) comboTipoAut.getAdapter()).getTipo(position));
                } else {
                    comboTipoAut.setContentDescription(String.valueOf(parent.getItemAtPosition(position)));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Botón de entrada.
        TextView botonEntrar = findViewById(R.id.ivEntrar);
        botonEntrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Context context = view.getContext();

                //Guardo el CA seleccionado.
                CameraPrefs.setCodOopp(Long.valueOf(comboOp.getSelectedItemId()).intValue());

                // Compruebo si el usuario ha aceptado las condiciones de uso.
                if (version.getAceptaUso() == 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle(getResources().getString(R.string.titulo_condiciones_uso));
                    alert.setMessage(getResources().getString(R.string.texto_condiciones_uso));
                    alert.setCancelable(false);
                    alert.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Acceptance is saved to the database first, then mirrored in the
                            // in-memory bean so later clicks skip the dialog, and only then does
                            // login open.
                            aceptaCondicionesUso(context);
                            version.setAceptaUso(1);
                            pantallaLogin(context);
                        }
                    });
                    alert.setNegativeButton(getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alert.show();
                } else {
                    pantallaLogin(context);

                }
            }
        });

        // SE PREPARA EL BOTÓN PREGUNTA DE LA PANTALLA PARA MOSTRAR MENSAJE DE AYUDA
        final ImageView pregunta = findViewById(R.id.ivMainInfo);
        pregunta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the help icon only count once the logo run has reached 5 taps. The help
                // text is shown whatever the counters hold.
                if (touchCountLogo >= 5) {
                    touchCountInfo++;
                    if (touchCountInfo >= 2) {
                        Toast.makeText(getApplicationContext(), "Modo Test Novedades habilitado.", Toast.LENGTH_SHORT).show();
                    }
                }
                MensajeAyuda.mostrar(MainActivity.this, MainActivity.this.getResources().getString(R.string.ca_y_autenticacon),
                        MainActivity.this.getResources().getString(R.string.ayuda_main));
            }
        });

        // SE PREPARA EL BOTÓN MANUALES DE LA PANTALLA PARA MOSTRAR LOS MANUALES
        ImageView manuales = findViewById(R.id.ivMainManuales);
        manuales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BotoneraPantallas.muestraManuales(MainActivity.this, null);
            }
        });

        ImageView privacidad = findViewById(R.id.ivPoliticaPrivacidad);
        privacidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.app-portal.example/privacidad/"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.error_servicio_no_disponible), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        // SE PREPARA LA ANIMACIÓN DEL LOGO DE LA PANTALLA PRINCIPAL
        final ImageView logo = findViewById(R.id.ivLogoMainActivity);
        // The logo animation starts by itself on the next frame, scaling to 130% over 2 seconds.
        logo.animate().scaleX((float) 1.3).scaleY((float) 1.3).setDuration(2000);

        // Selector de Idioma.
        final RadioButton rbCastellano = findViewById(R.id.rbCastellano);
        rbCastellano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiaIdioma(v);
            }
        });
        final RadioButton rbCatalan = findViewById(R.id.rbCatalan);
        rbCatalan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiaIdioma(v);
            }
        });
        final RadioButton rbEuskera = findViewById(R.id.rbEuskera);
        rbEuskera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiaIdioma(v);
            }
        });
        final RadioButton rbGallego = findViewById(R.id.rbGallego);
        rbGallego.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiaIdioma(v);
            }
        });
        final RadioButton rbValenciano = findViewById(R.id.rbValenciano);
        rbValenciano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiaIdioma(v);
            }
        });

        // Marco el RadioButton del idioma elegido ultimamente.
        String ultIdioma = version.getUltIdioma();
        // There is no default case, so a stored code outside these five leaves every language
        // button unchecked.
        switch (ultIdioma) {
            case "es":
                rbCastellano.setChecked(true);
                break;
            case "ca":
                rbCatalan.setChecked(true);
                break;
            case "eu":
                rbEuskera.setChecked(true);
                break;
            case "gl":
                rbGallego.setChecked(true);
                break;
            case "vl":
                rbValenciano.setChecked(true);
                break;
        }

        // Cinco pulsaciones sobre el logo en menos de 3 segundos habilitan los CAs de prueba.
        logo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A tap more than 3000 ms after the first tap of the current run starts a new
                    // run. For example, taps at 0, 800, 1500, 2100 and 2900 ms reach a count of 5,
                    // but a tap at 3100 ms resets the count to 1. A touchStartMillis of 0 means no
                    // run has started yet.
                    if (touchStartMillis == 0 || currentTimeMillis - touchStartMillis > 3000) {
                        touchStartMillis = currentTimeMillis;
                        touchCountLogo = 1;
                    } else {
                        touchCountLogo++;
                    }
                    // This uses equality, so the test operations are loaded once, when the fifth
                    // tap of a run lands. A sixth or later tap in the same window does not reload
                    // them.
                    if (touchCountLogo == 5) {
                        cargaOpsWithTest();
                        Toast.makeText(getApplicationContext(), "Se habilitan CAs de prueba.", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true on ACTION_DOWN consumes the gesture, so the logo receives no
                    // click handling. Every other action is left unhandled.
                    return true;
                } else {
                    return false;
                }
            }
        });

        final Switch switchModoAcceso = findViewById(R.id.switchModoAcceso);

        // Al activar o desactivar el swich pongo en la variable local los valores necesarios que activen o desactiven opciones que necesitan de internet.
        switchModoAcceso.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This local variable shadows the field, and the field is updated explicitly
                // through MainActivity.this.
                boolean modoAceesoOffline = ((Switch) buttonView).isChecked();
                if (modoAceesoOffline) {
                    MainActivity.this.modoAceesoOffline = true;
                    // Escondo la opción de clave 24.
                    findViewById(R.id.lyAccesoClave24).setVisibility(View.GONE);
                    // Compruebo si hay usuario registrado para accesoo biometrico.
                    OperacionesBD bd = new OperacionesBD(MainActivity.this);
                    bd.open();
                    accesoBiometricoOffline = !(bd.getUserBiometriaActiva() == null);
                    bd.close();
                    // Actualizo el combo de autenticacion, para que muestre o no el metodo de acceso biometrico.
                    actualizaComboTipoAutenticacion();
                } else {
                    MainActivity.this.modoAceesoOffline = false;
                    // Obtengo la operación seleccionada.
                    long idOp = comboOp.getSelectedItemId();
                    OperacionesBD bd = new OperacionesBD(MainActivity.this);
                    bd.open();
                    OoppBean op = bd.getOp(Long.valueOf(idOp).intValue());
                    bd.close();
                    //Compruebo si para esta operación hay una clave de 24 horas en local.
                    new CompruebaClave(op).isActivo(findViewById(R.id.lyAccesoClave24),accesoClavePin,MainActivity.this);
                }

            }
        });

        switchModoAcceso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean modoAceesoOffline = ((Switch) view).isChecked();
                if (modoAceesoOffline) {
                    MainActivity.this.modoAceesoOffline = true;
                    // Escondo la opción de clave 24.
                    findViewById(R.id.lyAccesoClave24).setVisibility(View.GONE);
                    // Compruebo si hay usuario registrado para accesoo biometrico.
                    OperacionesBD bd = new OperacionesBD(MainActivity.this);
                    bd.open();
                    accesoBiometricoOffline = !(bd.getUserBiometriaActiva() == null);
                    bd.close();
                    // Actualizo el combo de autenticacion, para que muestre o no el metodo de acceso biometrico.
                    actualizaComboTipoAutenticacion();
                } else {
                    MainActivity.this.modoAceesoOffline = false;
                    // Obtengo la operación seleccionada.
                    long idOp = comboOp.getSelectedItemId();
                    OperacionesBD bd = new OperacionesBD(MainActivity.this);
                    bd.open();
                    OoppBean op = bd.getOp(Long.valueOf(idOp).intValue());
                    bd.close();
                    //Compruebo si para esta operación hay una clave de 24 horas en local.
                    new CompruebaClave(op).isActivo(findViewById(R.id.lyAccesoClave24),accesoClavePin,MainActivity.this);
                }
            }
        });

        // Añado actualizaciones in-app, google play services.
        checkInAppUpdate();

    }

    /**
     * Starts a Play in-app update check and, when one is available and allowed, forces an
     * immediate update.
     */
    public void checkInAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Returns a task to check for an update.
        appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        Log.d("", "INFO APP -> manager - " + appUpdateManager);

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnFailureListener(e -> Log.e("Error", "Failed to get app update info", e));
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo innerAppUpdateInfo) -> {
            Log.d("", "Actualización disponible - " + (innerAppUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE));
            // fuerza actualzación
            if (innerAppUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && innerAppUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Request the update.
                appUpdateManager.startUpdateFlowForResult(innerAppUpdateInfo, activityResultLauncher, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
            }
        });

        // The launcher is registered inside onCreate, before the activity is started, because
        // registerForActivityResult must be called before that point. The success listener above
        // only reads activityResultLauncher when the update info arrives asynchronously, after
        // this assignment has run.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // handle callback
                if (result.getResultCode() != RESULT_OK) {
                    Log.d("", "Update flow failed! Result code: " + result.getResultCode());
                }
            }
        });
    }

    // Cambio el idioma
    private void cambiaIdioma(View v) {
        boolean checked = ((RadioButton) v).isChecked();

        switch (v.getId()) {
            case R.id.rbCastellano:
                if (checked) {
                    setAppLocale(this, "es");
                    guardaIdioma(this, "es");
                }
                break;
            case R.id.rbCatalan:
                if (checked) {
                    setAppLocale(this, "ca");
                    guardaIdioma(this, "ca");
                }
                break;
            case R.id.rbEuskera:
                if (checked) {
                    setAppLocale(this, "eu");
                    guardaIdioma(this, "eu");
                }
                break;
            case R.id.rbGallego:
                if (checked) {
                    setAppLocale(this, "gl");
                    guardaIdioma(this, "gl");
                }
                break;
            case R.id.rbValenciano:
                if (checked) {
                    setAppLocale(this, "ab");
                    guardaIdioma(this, "vl");
                }
                break;
        }

        // Reinicio la actividad para aplicar el nuevo idioma.
        Context context = getApplicationContext();

        Intent mStartActivity = new Intent(context, MainActivity.class);
        // NEW_TASK is required because the activity is started from the application context, and
        // CLEAR_TASK removes the current screen so it is rebuilt in the new language.
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(mStartActivity);

    }

    // Carga las ops con prueba si se pulsa 5 veces seguidas en menos de 3 segundos el logo.
    private void cargaOpsWithTest() {
        // Instanciamos la base de datos.
        OperacionesBD bd = new OperacionesBD(this);
        bd.open();

        final VersionBean version = bd.getVersion();

        // Inicializo LoginUtils con el bean de la versión.
        LoginUtils lUtils = new LoginUtils(version);

        final String[] from = new String[]{"CA"};
        final int[] to = new int[]{android.R.id.text1};
        SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this, R.layout.spinner_ca_item, bd.getOpCursorWithTest(), from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        comboOp = findViewById(R.id.opSpinner);
        if (comboOp.getAdapter() instanceof CursorAdapter) {
            ((CursorAdapter) comboOp.getAdapter()).changeCursor(null);
        }
        comboOp.setAdapter(mAdapter);

        // Compruebo si se ha asignado previamente una operación.
        if (LoginUtils.getVersion().getUltUsu() != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                if (mAdapter.getItemId(i) == version.getUltUsu().getUltOp()) {
                    comboOp.setSelection(i);
                }
            }
        }
        bd.close();
    }

    /**
     * Almacena que se ha aceptado por el usuario las condiciones de uso de la app.
     *
     * @param context Contexto general.
     */
    private void aceptaCondicionesUso(Context context) {
        // Instanciamos la base de datos.
        OperacionesBD db = new OperacionesBD(context);
        db.open();
        // Marcamos en base de datos la aceptación de las condiciones de uso.
        db.setAceptaUso(1);
        db.close();
    }

    /**
     * guarda el nuevo idioma elegido por el usuario.
     *
     * @param context Context de la aplicación.
     * @param lang    Elemento de idioma (ca, es, ..).
     */
    private void guardaIdioma(Context context, String lang) {
        // Instanciamos la base de datos.
        OperacionesBD db = new OperacionesBD(context);
        db.open();
        // Actualizamos el idioma escogido en base de datos.
        db.setIdioma(lang);
        db.close();
    }

    /**
     * Opens the login screen that matches the selected operation, the access mode and the chosen
     * method, and passes it the session data.
     */
    private void pantallaLogin(Context context) {
        // Obtengo la operación seleccionada.
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        // The operation and version are read fresh from the database rather than from the
        // in-memory bean.
        OoppBean op = bd.getOp(Long.valueOf(comboOp.getSelectedItemId()).intValue());
        VersionBean version = bd.getVersion();
        bd.close();

        // Las operaciones con id 30 o superior usan la URL Cloud de TTEC.
        String urlCloud = "";
        // The operation id picks which cloud URL is passed on. Ids 30 and above take the TTEC URL
        // from the version record, and every lower id takes the operation URL.
        if (op.getId() >= 30) {
            urlCloud = version.getUrlCloudTtec();
        } else {
            urlCloud = version.getUrlCloudOp();
        }

        Intent intent = null;

        // Elijo la pantalla de login según el modo de acceso, el tipo de autenticación y la opción seleccionada.
        int numAut = comboTipoAut.getAdapter().getCount();
        // The offline and online branches share the same layout. The extra entry opens the offline
        // biometric login in offline mode and the 24-hour key login online.
        if (modoAceesoOffline) {
            if ("A".equals(op.getTipoAut())) {// mixto
                int itemSelected = comboTipoAut.getSelectedItemPosition();
                if (itemSelected == 0) {
                    // Va al formulario de acceso por CIP.
                    intent = new Intent(context, LoginCipActivity.class);
                } else if (itemSelected == 1) {
                    // Pantalla de acceso por DNIe.
                    intent = new Intent(context, LoginActivity.class);
                }
                //Si hay el tercer tipo de autenticación (biometría) y se ha seleccionado, lleva a esta pantalla.
                if (numAut == 3 && itemSelected == 2) { // El cip es el tipo 0, el dni el 1 y la biometría el 2.
                    intent = new Intent(context, LoginBiometricOffLineActivity.class);
                }

            } else if ("N".equals(op.getTipoAut())) { // solo cip
                if (numAut == 2) {
                    if (comboTipoAut.getSelectedItemPosition() == 0) {
                        // Va al formulario de acceso por CIP.
                        intent = new Intent(context, LoginCipActivity.class);
                    } else {
                        // Acceso biométrico offline.
                        intent = new Intent(context, LoginBiometricOffLineActivity.class);
                    }
                } else {
                    // Va al formulario de acceso por CIP.
                    intent = new Intent(context, LoginCipActivity.class);
                }
            } else if (numAut == 2) { // solo dnie
                if (comboTipoAut.getSelectedItemPosition() == 0) {
                    // Pantalla de acceso por DNIe.
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    // Acceso biométrico offline.
                    intent = new Intent(context, LoginBiometricOffLineActivity.class);
                }
            } else { // solo dnie
                // Pantalla de acceso por DNIe.
                intent = new Intent(context, LoginActivity.class);
            }

        } else {
            if ("A".equals(op.getTipoAut())) {// mixto
                int itemSelected = comboTipoAut.getSelectedItemPosition();
                if (itemSelected == 0) {
                    // Va al formulario de acceso por CIP.
                    intent = new Intent(context, LoginCipActivity.class);
                } else if (itemSelected == 1) {
                    // Es el DNIe.
                    intent = new Intent(context, LoginActivity.class);
                }

                //Si hay el tercer tipo de autenticación, por clave y se ha seleccionado, lleva a este nuevo tercer método.
                if (numAut == 3 && itemSelected == 2) { // El cip es el tipo 0, el dni el 1 y la clave de 24 horas es el 2.
                    intent = new Intent(context, LoginClaveActivity.class);
                }

            } else if ("N".equals(op.getTipoAut())) { // solo cip
                if (numAut == 2) {
                    if (comboTipoAut.getSelectedItemPosition() == 0) {
                        // Va al formulario de acceso por CIP.
                        intent = new Intent(context, LoginCipActivity.class);
                    } else {
                        // Acceso por clave de 24 horas.
                        intent = new Intent(context, LoginClaveActivity.class);
                    }
                } else {
                    // Va al formulario de acceso por CIP.
                    intent = new Intent(context, LoginCipActivity.class);
                }

            } else if (numAut == 2) { // solo dnie.
                if (comboTipoAut.getSelectedItemPosition() == 0) {
                    // Pantalla de acceso por DNIe.
                    intent = new Intent(context, LoginActivity.class);
                } else {
                    // Acceso por clave de 24 horas.
                    intent = new Intent(context, LoginClaveActivity.class);
                }
            } else { // solo dnie.
                intent = new Intent(context, LoginActivity.class);
            }
        }

        // Paso la operación seleccionada y los datos de sesión.
        intent.putExtra("op", comboOp.getSelectedItemId());
        intent.putExtra("gmsId", gmsId);
        intent.putExtra("version", version.getVersion());
        intent.putExtra("idPushMsg", remoteMessage);
        // Both counters must have reached their thresholds, 5 logo taps and then 2 help taps, for
        // the next screen to receive "S". Any other combination sends "N".
        if (touchCountLogo >= 5 && touchCountInfo >= 2) {
            intent.putExtra("modoTestNovedades", "S");
        } else {
            intent.putExtra("modoTestNovedades", "N");
        }

        intent.putExtra("modoAceesoOffline", modoAceesoOffline);
        // URL Cloud según la operación.
        intent.putExtra("urlCloud", urlCloud);
        context.startActivity(intent);
    }

    // Actualiza el combo de tipo de autenticación según la operación y el modo de acceso.
    public void actualizaComboTipoAutenticacion() {

        comboTipoAut = findViewById(R.id.tipoAutSpinner);
        TextView tvTipoAutMainActivity = findViewById(R.id.textTipoAut);
        // Método elegido antes de rehacer el combo, que se mantiene si sigue disponible.
        String tipoPrevio = comboTipoAut.getAdapter() instanceof TipoAutenticacionCustomAdapter && comboTipoAut.getSelectedItemPosition() >= 0
                ? ((TipoAutenticacionCustomAdapter) comboTipoAut.getAdapter()).getTipo(comboTipoAut.getSelectedItemPosition()) : null;
        // Creo el adapter con los métodos de autenticación disponibles.
        TipoAutenticacionCustomAdapter customAdapter = new TipoAutenticacionCustomAdapter(MainActivity.this, tipoAutOp, modoAceesoOffline, accesoBiometricoOffline,accesoClavePin[0]);
        comboTipoAut.setAdapter(customAdapter);
        for (int i = 0; i < customAdapter.getCount(); i++) {
            if (customAdapter.getTipo(i).equals(tipoPrevio)) comboTipoAut.setSelection(i);
        }
        // Despues, si hay mas de un metodo de autenticacion, muestro el combo.
        if (customAdapter.getCount() > 1) {
            comboTipoAut.setVisibility(View.VISIBLE);
            tvTipoAutMainActivity.setVisibility(View.VISIBLE);
        } else {
            comboTipoAut.setVisibility(View.INVISIBLE);
            tvTipoAutMainActivity.setVisibility(View.INVISIBLE);
        }
    }

    // Cambio de idioma.
    private void setAppLocale(Context context, String locale) {
        Log.i(TAG, "SET APP LOCALE " + locale);
        if (locale.equals("vl")) locale = "ab";
        Locale.setDefault(new Locale(locale.toLowerCase()));
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(locale.toLowerCase()));
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // getIdentifier returns 0 when no string with this name exists, and getString then throws
        // Resources.NotFoundException.
        int message = getResources().getIdentifier("confirmar_salida", "string", getPackageName());
        String msg = getResources().getString(message);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setPositiveButton(getResources().getString(R.string.si),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        MainActivity.this.finish();
                    }
                });
        dialog.setNegativeButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                });
        dialog.show();
    }

    /**
     * Manage login progress Shows progress bar animation
     *
     * @param show Boolean set progressbar visible or gone
     */
    public void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        final View progressView = findViewById(R.id.login_progress);
        // Visibility is set before the animation and again when it ends, so the final state is
        // still correct if the animation is cut short.
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

}
