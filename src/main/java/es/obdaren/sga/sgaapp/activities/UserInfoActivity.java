package es.obdaren.sga.sgaapp.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.UserBean;
import es.obdaren.sga.sgaapp.beans.VersionBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.RespuestaMessagePushBean;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.biometric.BiometricDialog;
import es.obdaren.sga.sgaapp.util.biometric.BiometricUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Home screen for a signed-in user. It shows the user's data, opens the main sections, and offers
 * turning biometric access on, off or setting it up, depending on device support and the stored
 * user flags.
 */
public class UserInfoActivity extends AppCompatActivity implements BiometricDialog.BiometricDialogListener {

    private static final int REQUEST_CODE = 0;
    private SgaUserDetails usuario;
    private BiometricPrompt biometricPrompt = null;
    private BiometricPrompt.PromptInfo promptInfo = null;
    /**
     * A one-element array so that anonymous inner classes can change the value, since they can
     * only capture effectively final locals and fields.
     */
    final int[] resultDialog = {0};
    /**
     * Says which biometric offer is in progress: 1 offers turning biometrics on, 2 offers setting
     * them up in device settings. The dialog callbacks read it to pick the follow-up, so it must
     * be set before showBiometricDialog is called.
     */
    private int tipoEnCurso = BiometricDialog.TIPO_ACTIVA_HUELLA_APP;
    private RemoteMessage remoteMessage;

    View lyVerInfoOpciones = null;
    TextView tvInfoOpcionesTit = null;
    TextView tvInfoOpcionesDesc = null;
    TextView tvInfoOpcionesExit = null;

    Button fotodirecta = null;
    View.OnClickListener onClickListenerFotodirecta = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            llamaAfotodirectaAction();
        }
    };
    Button verExpedientesButton = null;
    View.OnClickListener onClickListenerExpedientes = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            llamaAExpedientesAction();
        }
    };
    Button verSolicitudesButton = null;
    View.OnClickListener onClickListenerSolicitudes = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            llamaASolicitudesAction();
        }
    };
    Button verExplotaciones = null;
    View.OnClickListener onClickListenerExplotaciones = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llamaAExplotacionesAction();
            }
    };

    Button verMensajes = null;
    View.OnClickListener onClickListenerMensajes = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            llamaAMensajesAction();
        }
    };

    ImageView ivAccesoBiometrico = null;
    /**
     * Stays null until one of the mostrar*Biometria methods assigns it. The info overlay's close
     * handler restores it only when it is non-null, so a device with no biometric offer keeps a
     * bare icon.
     */
    View.OnClickListener onClickListenerAccesoBiometrico = null;
    View.OnClickListener onClickListenerInfo = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            UserInfoActivity.this.clickInfoOpc(v);
        }
    };
    ImageView ivInfoFoto = null;
    ImageView ivInfoExpedientes = null;
    ImageView ivInfoSolicitudes = null;
    ImageView ivInfoExplotaciones = null;
    ImageView ivInfoMensaje = null;

    /**
     * Order matters here. The layout must be set before the unread-message count looks up its
     * TextView, and the user must be read from the extras before anything uses it. The extras must
     * hold a "user" entry, or the field reads throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_new_with_desc_relative);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        SgaUserDetails user = (SgaUserDetails) extras.getSerializable("user");
        usuario = user;
        remoteMessage = intent.getParcelableExtra("idPushMsg");
        // Runs before the rest of the views are wired. It only needs the user and its own
        // TextView.
        ponNumMensajesSinLeer();


        OperacionesBD myDB = new OperacionesBD(this);
        myDB.open();
        VersionBean versionBean = myDB.getVersion();
        myDB.close();

        TextView TVAppVer = this.findViewById(R.id.tvUserActivityVersion);
        TVAppVer.setText("Ver. " + versionBean.getVersion());


        TextView TVUserId = this.findViewById(R.id.id);
        TVUserId.setText(user.getUid());

        TextView TVUserName = this.findViewById(R.id.nombre);
        TVUserName.setText(user.getNombre());

        TextView TVUserLastname1 = this.findViewById(R.id.apellidos);
        TVUserLastname1.setText(user.getApellidos());

        TextView TVUserAmbitoOrg = this.findViewById(R.id.ambitoOrg);
        TVUserAmbitoOrg.setText(user.getAmbitoOrg().getDesAmbito());

        fotodirecta = findViewById(R.id.fotodirecta);
        fotodirecta.setOnClickListener(onClickListenerFotodirecta);

        verExpedientesButton = findViewById(R.id.verexpedientes);
        verExpedientesButton.setOnClickListener(onClickListenerExpedientes);

        verSolicitudesButton = findViewById(R.id.versolicitudes);
        verSolicitudesButton.setOnClickListener(onClickListenerSolicitudes);

        verExplotaciones = findViewById(R.id.verexplotaciones);
        verExplotaciones.setOnClickListener(onClickListenerExplotaciones);

        verMensajes = findViewById(R.id.vermensajes);
        verMensajes.setOnClickListener(onClickListenerMensajes);

        ivInfoFoto = findViewById(R.id.ivInfoFoto);
        // The tag 0 is set on every info icon the same way. clickInfoOpc tells the icons apart by
        // view id, not by this tag.
        ivInfoFoto.setTag(0);
        ivInfoFoto.setOnClickListener(onClickListenerInfo);
        ivInfoExpedientes = findViewById(R.id.ivInfoExpedientes);
        ivInfoExpedientes.setTag(0);
        ivInfoExpedientes.setOnClickListener(onClickListenerInfo);
        ivInfoSolicitudes = findViewById(R.id.ivInfoSolicitudes);
        ivInfoSolicitudes.setTag(0);
        ivInfoSolicitudes.setOnClickListener(onClickListenerInfo);
        ivInfoExplotaciones = findViewById(R.id.ivInfoExplotaciones);
        ivInfoExplotaciones.setTag(0);
        ivInfoExplotaciones.setOnClickListener(onClickListenerInfo);
        ivInfoMensaje = findViewById(R.id.ivInfoMensaje);
        ivInfoMensaje.setTag(0);
        ivInfoMensaje.setOnClickListener(onClickListenerInfo);

        lyVerInfoOpciones = findViewById(R.id.lyVerInfoOpciones);
        tvInfoOpcionesTit = findViewById(R.id.tvInfoOpcionesTit);
        tvInfoOpcionesDesc = findViewById(R.id.tvInfoOpcionesDesc);
        tvInfoOpcionesExit = findViewById(R.id.tvInfoOpcionesExit);

        // Closes the info overlay. It fades out over 500 ms and is marked GONE only when the
        // animation ends, so it does not vanish before the fade finishes. Then it puts back every
        // click listener that clickInfoOpc removed.
        tvInfoOpcionesExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lyVerInfoOpciones.animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lyVerInfoOpciones.setVisibility(View.GONE);
                            }
                        });

                fotodirecta.setOnClickListener(onClickListenerFotodirecta);
                verExpedientesButton.setOnClickListener(onClickListenerExpedientes);
                verSolicitudesButton.setOnClickListener(onClickListenerSolicitudes);
                verExplotaciones.setOnClickListener(onClickListenerExplotaciones);
                verMensajes.setOnClickListener(onClickListenerMensajes);

                ivInfoFoto.setOnClickListener(onClickListenerInfo);
                ivInfoExpedientes.setOnClickListener(onClickListenerInfo);
                ivInfoSolicitudes.setOnClickListener(onClickListenerInfo);
                ivInfoExplotaciones.setOnClickListener(onClickListenerInfo);
                ivInfoMensaje.setOnClickListener(onClickListenerInfo);

                // The biometric icon gets its listener back only if one of the mostrar*Biometria
                // methods has already built it.
                if(onClickListenerAccesoBiometrico != null) {
                    ivAccesoBiometrico.setOnClickListener(onClickListenerAccesoBiometrico);
                }
            }
        });

        // Registers the user in the shared EnvironmentObjects store under "user", for other
        // screens to read.
        EnvironmentObjects.getInstance().add("user", usuario);

        ivAccesoBiometrico = findViewById(R.id.ivAccesoBiometrico);

        // In offline access mode the whole biometric offer is skipped, and the biometric row keeps
        // its layout default.
        if(!usuario.ismModoAceesoOffline()){
            if (BiometricUtils.getBiometricManager(this) != null && BiometricUtils.isHardwareSupported()) {
                if (BiometricUtils.isBiometricPromptEnrolled()) {
                    if (BiometricUtils.isBiometricSuccess()) {
                        OperacionesBD myDBUser = new OperacionesBD(this);
                        myDBUser.open();
                        UserBean ub = myDBUser.getUser(usuario.getUid());
                        myDBUser.close();
                        System.out.println(ub);
                        // Biometrics are not yet active for this user. Unless the user asked to
                        // hide the activation message, the offer dialog is shown. Otherwise only
                        // the "activate" icon appears.
                        if(ub !=null && ub.getBiometriaActiva() == 0){
                            if(ub.getOcultaBioMsgAct() == 0) {
                                tipoEnCurso = BiometricDialog.TIPO_ACTIVA_HUELLA_APP;
                                showBiometricDialog(BiometricDialog.TIPO_ACTIVA_HUELLA_APP);
                            } else {
                                mostrarActivarBiometria();
                            }

                        }
                        // Biometrics are already active. On Android 7 and later, if a CryptoObject
                        // is in use and the key for "SGAAPP" reports a change in the device's
                        // biometric setup, the stored flag is reset to 0 before the user is told.
                        // The non-cancelable dialog then offers activating again.
                        if(ub !=null && ub.getBiometriaActiva() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            if(BiometricUtils.getIsUseCrytoObject() && BiometricUtils.hasChangeBiometricConfig("SGAAPP")) {
                                //Poner biometrica desactivada
                                myDBUser.open();
                                myDBUser.actualizaBiometriaActiva(ub, 0);
                                myDBUser.close();
                                // mostrar mensaje que se ha desactivado por cambios en la biometría
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(getString(R.string.autenticacion_biometria_desactivada));
                                builder.setMessage(getString(R.string.autenticacion_mensaje_biometria_desactivada));
                                builder.setCancelable(false);
                                builder.setPositiveButton(getResources().getString(
                                        R.string.aceptar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mostrarActivarBiometria();
                                    }
                                });
                                builder.show();
                            } else {
                                // si activada marcar icono habitual
                                mostrarDesactivarBiometria();
                            }

                        }

                    } else {
                        // Hardware and enrollment checks passed, but the biometric check failed.
                        // This branch, like the one for no enrollment, offers setting up
                        // biometrics (type 2) unless the user hid that message.
                        OperacionesBD myDBUser = new OperacionesBD(this);
                        myDBUser.open();
                        UserBean userBn = myDBUser.getUser(usuario.getUid());
                        myDBUser.close();
                        System.out.println(userBn.toString());
                        if (userBn.getOcultaBioMsgDis() == 0) {
                            tipoEnCurso = BiometricDialog.TIPO_CONFIG_HUELLA_DISP;
                            showBiometricDialog(BiometricDialog.TIPO_CONFIG_HUELLA_DISP);
                        } else {
                            mostrarConfigurarBiometria();
                        }
                    }
                } else {
                    OperacionesBD myDBUser = new OperacionesBD(this);
                    myDBUser.open();
                    UserBean userBn = myDBUser.getUser(usuario.getUid());
                    myDBUser.close();
                    System.out.println(userBn.toString());
                    if (userBn.getOcultaBioMsgDis() == 0) {
                        tipoEnCurso = BiometricDialog.TIPO_CONFIG_HUELLA_DISP;
                        showBiometricDialog(BiometricDialog.TIPO_CONFIG_HUELLA_DISP);
                    } else {
                        mostrarConfigurarBiometria();
                    }
                }
            }
        }

    }

    /**
     * Shows a fading overlay that describes the tapped option. While it is visible, every button
     * and icon listener is removed so taps cannot reach the screen behind it. The exit handler in
     * onCreate restores them.
     */
    private void clickInfoOpc(View view) {
        String desc = "";
        String titulo = "";
        switch (view.getId()) {
            // This icon leaves the title and description empty, so the check below skips the
            // overlay and a tap does nothing.
            case R.id.ivInfoFoto:

                break;
            case R.id.ivInfoExpedientes:
                titulo = getString(R.string.title_expediente_list);
                desc = "Expedientes de solicitudes \u00danicas, Alegaciones al SIGPAC, Pastos comunales, Dehesas y Aparcer\u00edas";
                break;
            case R.id.ivInfoSolicitudes:
                titulo = getString(R.string.title_solicitud_list);
                desc = "Solicitudes abiertas de tipo Solicitudes \u00danicas, Alegaciones al SIGPAC";
                break;
            case R.id.ivInfoExplotaciones:
                titulo = getString(R.string.rex_titulo_explotaciones);
                desc = "Registro de explotaciones y Declaraciones de inscripci\u00f3n y actualizaci\u00f3n abiertas";
                break;
            case R.id.ivInfoMensaje:
                titulo = getString(R.string.mensaje_push_menu);
                desc = "Consulta de mensajes recibidos";
                break;
        }
        // The overlay is shown only when both the title and the description are non-empty. An id
        // not listed in the switch leaves both empty and is ignored.
        if(!titulo.equals("") && !desc.equals("")){
            tvInfoOpcionesTit.setText(titulo);
            tvInfoOpcionesDesc.setText(desc);
            tvInfoOpcionesExit.setText("Cerrar [X]");

            fotodirecta.setOnClickListener(null);
            verExpedientesButton.setOnClickListener(null);
            verSolicitudesButton.setOnClickListener(null);
            verExplotaciones.setOnClickListener(null);
            verMensajes.setOnClickListener(null);

            ivInfoFoto.setOnClickListener(null);
            ivInfoExpedientes.setOnClickListener(null);
            ivInfoSolicitudes.setOnClickListener(null);
            ivInfoExplotaciones.setOnClickListener(null);
            ivInfoMensaje.setOnClickListener(null);
            ivAccesoBiometrico.setOnClickListener(null);

            // Alpha is reset to 0 before the view is made visible, so a second opening fades in
            // again instead of appearing at full opacity left from the last run.
            lyVerInfoOpciones.setAlpha(0f);
            lyVerInfoOpciones.setVisibility(View.VISIBLE);
            lyVerInfoOpciones.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setListener(null);
        }
    }

    /**
     * Recounts unread messages each time the screen comes back to the front, for example after
     * returning from the message list.
     */
    @Override
    protected void onResume(){
        super.onResume();
        ponNumMensajesSinLeer();
    }

    /**
     * Updates the unread-message badge. A count above 0 shows the number, and 0 hides the badge.
     * Both ordering values are passed as null.
     */
    private void ponNumMensajesSinLeer() {
        OperacionesBD myDB = new OperacionesBD(this);
        myDB.open();
        myDB.getVersion();

        String[] order = new String[2];
        order[0] = null;
        order[1] = null;


        RespuestaMessagePushBean respuestaMessagePushBean = myDB.getFilteredMensajesPush(usuario, 0,
                order[0], order[1]);

        myDB.close();

        int numSinLeer = respuestaMessagePushBean.getTotalRegistros();

        myDB.close();

        TextView numMensajes = this.findViewById(R.id.numMensajesNoleidos);
        if (numSinLeer > 0) {
            numMensajes.setVisibility(View.VISIBLE);
            // numSinLeer is boxed from an int, so it is never null and the "" fallback is not used.
            // For example, 3 is shown as "3".
            numMensajes.setText(Objects.toString(numSinLeer, ""));

        } else {
            numMensajes.setVisibility(View.GONE);
        }
    }

    public void llamaAfotodirectaAction() {
        Intent intent = new Intent(this, MapMakePhotoLocationActivity.class);
        intent.putExtra("user", this.usuario);
        startActivity(intent);
    }

    public void llamaAExpedientesAction() {
        Intent intent = new Intent(this, ExpedienteListActivity.class);
        intent.putExtra("user", this.usuario);
        startActivity(intent);
    }

    public void llamaASolicitudesAction() {
        Intent intent = new Intent(this, SolicitudListActivity.class);
        intent.putExtra("user", this.usuario);
        startActivity(intent);
    }

    private void llamaAExplotacionesAction() {
        //Activar la información del registro de explotaciones
        Intent intent = new Intent(this, UserInfoRegExpActivity.class);
        intent.putExtra("user", this.usuario);
        startActivity(intent);
    }

    private void llamaAMensajesAction() {
        Intent intent = new Intent(this, ShowMessagesActivity.class);
        intent.putExtra("user", this.usuario);
        startActivity(intent);
    }

    /**
     * Shows the biometric offer dialog. The tipo value goes through the fragment arguments under
     * "tipo". The answer comes back through onBiometricDialogPositiveClick and
     * onBiometricDialogNegativeClick.
     */
    public void showBiometricDialog(int tipo) {
        // Create an instance of the dialog fragment and show it
        DialogFragment dialog = new BiometricDialog();
        Bundle args = new Bundle();
        args.putInt("tipo", tipo);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "DIALOGOBIO");
    }

    /**
     * Key and cipher setup errors are wrapped in RuntimeException. The click handlers catch it and
     * respond by turning biometrics off. Below Android 7 the prompt is built but never started, so
     * nothing is authenticated.
     */
    public void biometricAuthetication(int motivoAutenticacion) throws RuntimeException {
        // motivoAutenticacion: 1 activar acceso, 2 desactivar acceso, 3 acceso.
        // Solo a partir de Android 7 se lanza la autenticación; si se usan llaves criptográficas
        // se valida con el CryptoObject.
        OperacionesBD myDBUser = new OperacionesBD(this);
        myDBUser.open();
        UserBean userActBio = myDBUser.getUserBiometriaActiva();
        myDBUser.close();
        // If any stored user already has biometrics active, an activation request stops here with
        // a message and never reaches the prompt.
        if(userActBio !=null && motivoAutenticacion == 1) {
            //Lanzar mensaje de biometria ya activa
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.autenticacion_acceso_biometria_activada));
            builder.setMessage(getString(R.string.autenticacion_mensaje_acceso_biometria_activada));
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(
                    R.string.aceptar), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mostrarActivarBiometria();
                }
            });
            builder.show();
            return;
        }
        Executor executor = ContextCompat.getMainExecutor(this);
        biometricPrompt = new BiometricPrompt(UserInfoActivity.this,
                executor, new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode,
                                                      CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Toast.makeText(getApplicationContext(),
                                        getString(R.string.autenticacion_cancelada) + errString + " - " + errorCode, Toast.LENGTH_LONG)
                                .show();
                        System.out.println("onAuthenticationError: "+errString + " - " + errorCode);
                        // On an error or cancel, the icon is rebuilt for the same action, so the
                        // user can try again.
                        if(motivoAutenticacion == 1){
                            mostrarActivarBiometria();
                        }
                        if(motivoAutenticacion == 2){
                            mostrarDesactivarBiometria();
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        try {
                            // si usamos churpto objectos validamos el cipher con el alias.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The same condition as when the prompt was started. The cipher is
                                // used only in the branch where authenticate received a
                                // CryptoObject. doFinal succeeds only if the biometric unlock
                                // authorized the key.
                                if (BiometricUtils.getIsUseCrytoObject() && BiometricUtils.hasChangeBiometricConfig("SGAAPP")) {
                                    Cipher cipher = result.getCryptoObject().getCipher();
                                    cipher.doFinal("SGAAPP".getBytes(Charset.defaultCharset()));
                                    //sino salta excepcion es que la validacion ha sido correcta.
                                }
                            }

                            Toast.makeText(getApplicationContext(),
                                            getString(R.string.autenticacion_correcta),
                                            Toast.LENGTH_SHORT)
                                    .show();

                            //logica solo cuando es activar o desactivar la biometria.
                            if(motivoAutenticacion == 1 ||
                                    motivoAutenticacion == 2){

                                    OperacionesBD myDBUser2 = new OperacionesBD(UserInfoActivity.this);
                                    myDBUser2.open();
                                    UserBean ub = myDBUser2.getUser(UserInfoActivity.this.usuario.getUid());
                                // After a successful change, the icon switches to the opposite
                                // action: once turned on it offers turning off, and once turned
                                // off it offers turning on.
                                if(motivoAutenticacion == 1) {
                                    myDBUser2.actualizaBiometriaActiva(ub, 1);
                                    mostrarDesactivarBiometria();
                                } else {
                                    myDBUser2.actualizaBiometriaActiva(ub, 0);
                                    mostrarActivarBiometria();
                                }
                                myDBUser2.close();
                            }
                        } catch (BadPaddingException | IllegalBlockSizeException e) {
                            // Si entra en esta excepcion es que la firma no ha sido validada y por tanto
                            // la biometria se ha actualizado fuera de la aplicación.
                            e.printStackTrace();
                            OperacionesBD myDBUser3 = new OperacionesBD(UserInfoActivity.this);
                            myDBUser3.open();
                            UserBean ubErr = myDBUser3.getUser(UserInfoActivity.this.usuario.getUid());
                            myDBUser3.actualizaBiometriaActiva(ubErr, 0);
                            myDBUser3.close();
                            mostrarActivarBiometria();
                        }

                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();

                        Toast.makeText(getApplicationContext(),
                                        getString(R.string.autenticacion_fallo),
                                        Toast.LENGTH_SHORT)
                                .show();

                        if(motivoAutenticacion == 1){
                            mostrarActivarBiometria();
                        }
                        if(motivoAutenticacion == 2){
                            mostrarDesactivarBiometria();
                        }
                    }
                });

        // The subtitle stays empty for any reason other than 1, 2 or 3.
        String subTitulo = "";
        if(motivoAutenticacion == 1){
            subTitulo = getString(R.string.autenticacion_subtitle_motivo_autenticacion_activar_acceso);
        } else {
            if(motivoAutenticacion == 2){
                subTitulo = getString(R.string.autenticacion_subtitle_motivo_autenticacion_desactivar_acceso);
            } else {
                if(motivoAutenticacion == 3){
                    subTitulo = getString(R.string.autenticacion_subtitle_motivo_autenticacion_acceso);
                }
            }
        }

        promptInfo = BiometricUtils.getBiometricPromptInfo(
                getString(R.string.autenticacion_biometrica),
                subTitulo,
                "",
                getResources().getString(
                        R.string.cancelar));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // With a CryptoObject, the cipher is initialized for encryption with the "SGAAPP"
                // key before authenticate is called, so the prompt can unlock that key. Otherwise
                // the prompt runs without a CryptoObject.
                if(BiometricUtils.getIsUseCrytoObject() && BiometricUtils.hasChangeBiometricConfig("SGAAPP")) {
                    Cipher cipher = BiometricUtils.getCipher("SGAAPP");
                    cipher.init(Cipher.ENCRYPT_MODE, BiometricUtils.getSecretKey("SGAAPP"));
                    biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
                } else {
                    biometricPrompt.authenticate(promptInfo);
                }
            } catch (NoSuchPaddingException | NoSuchAlgorithmException |
                     UnrecoverableKeyException | CertificateException |
                     KeyStoreException | IOException | InvalidAlgorithmParameterException |
                     NoSuchProviderException | InvalidKeyException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Only when the dialog's checkbox was ticked (checked is 1), the user's choice to hide the
     * message is stored in the flag that matches tipoEnCurso. Then the offer in progress goes
     * ahead: 1 starts the activation prompt, and 2 opens the device's biometric settings.
     */
    @Override
    public void onBiometricDialogPositiveClick(DialogFragment dialog, int checked) {
        System.out.println("Se pulsa bot\u00f3n positivo");
        if(checked == 1) {
            OperacionesBD myDBUser = new OperacionesBD(this);
            myDBUser.open();
            UserBean ub = myDBUser.getUser(usuario.getUid());
            if (tipoEnCurso == BiometricDialog.TIPO_ACTIVA_HUELLA_APP) myDBUser.actualizaOcultaBioMsgAct(ub, 1);
            if (tipoEnCurso == BiometricDialog.TIPO_CONFIG_HUELLA_DISP) myDBUser.actualizaOcultaBioMsgDis(ub, 1);
            myDBUser.close();
        }
        if(tipoEnCurso == BiometricDialog.TIPO_ACTIVA_HUELLA_APP){
            try {
                biometricAuthetication(1);
            } catch (RuntimeException re){
                re.printStackTrace();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.autenticacion_biometrica_no_disponible_titulo));
                builder.setMessage(getString(R.string.autenticacion_biometrica_no_disponible_mensaje));
                builder.setCancelable(false);
                builder.setPositiveButton(getResources().getString(
                        R.string.aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OperacionesBD myDBUser = new OperacionesBD(UserInfoActivity.this);
                        myDBUser.open();
                        UserBean ub = myDBUser.getUser(usuario.getUid());
                        myDBUser.actualizaBiometriaActiva(ub,0);
                        myDBUser.close();
                        mostrarActivarBiometria();
                    }
                });
                builder.show();
            }

        }
        if(tipoEnCurso == BiometricDialog.TIPO_CONFIG_HUELLA_DISP) {
            lanzaConfiguracionBiometria();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult - requestCode: "+requestCode+" resultCode: "+resultCode);
        if(data != null) System.out.println("onActivityResult - data: "+data.toString());
        if(resultCode == 1 || resultCode == RESULT_OK) {
            mostrarActivarBiometria();
        }
        if(resultCode == RESULT_CANCELED) {
            mostrarConfigurarBiometria();
        }
    }

    /**
     * Mirrors the positive handler. With the checkbox ticked it stores the hide flag, and then it
     * shows the icon state for the offer in progress without any prompt.
     */
    @Override
    public void onBiometricDialogNegativeClick(DialogFragment dialog, int checked) {
        System.out.println("Se pulsa bot\u00f3n negativo");
        if(checked == 1) {
            OperacionesBD myDBUser = new OperacionesBD(UserInfoActivity.this);
            myDBUser.open();
            UserBean ub = myDBUser.getUser(usuario.getUid());
            if(tipoEnCurso == BiometricDialog.TIPO_ACTIVA_HUELLA_APP) myDBUser.actualizaOcultaBioMsgAct(ub, 1);
            if(tipoEnCurso == BiometricDialog.TIPO_CONFIG_HUELLA_DISP) myDBUser.actualizaOcultaBioMsgDis(ub, 1);
            myDBUser.close();
        }
        if(tipoEnCurso == BiometricDialog.TIPO_ACTIVA_HUELLA_APP) {
            mostrarActivarBiometria();
        }
        if(tipoEnCurso == BiometricDialog.TIPO_CONFIG_HUELLA_DISP) {
            mostrarConfigurarBiometria();
        }
    }

    /**
     * Shows the blue "activate" state. Tapping it runs activation (request 1). If setup throws,
     * the stored flag is reset to 0 and the user can try again.
     */
    public void mostrarActivarBiometria(){
        View lyBio = this.findViewById(R.id.lyBiometric);
        lyBio.setVisibility(View.VISIBLE);
        TextView tvAccesoBio = this.findViewById(R.id.tvAccesoBiometrico);
        tvAccesoBio.setText(getString(R.string.autenticacion_biometrica_acceso_sin_internet));
        tvAccesoBio.setTextColor(getResources().getColor(R.color.colorAzulBio));
        ivAccesoBiometrico.setImageResource(R.drawable.fingerprint_16dp);
        onClickListenerAccesoBiometrico = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    biometricAuthetication(1);
                } catch (RuntimeException re){
                    re.printStackTrace();
                    OperacionesBD myDBUser = new OperacionesBD(UserInfoActivity.this);
                    myDBUser.open();
                    UserBean ub = myDBUser.getUser(usuario.getUid());
                    myDBUser.actualizaBiometriaActiva(ub,0);
                    myDBUser.close();
                    // Si hay una excepción nos indica que la autenticacion ha cambiado por lo tanto hemos
                    // de desctivar la autenticación para futuros intentos.
                    // Debemos dar la opción de activar lo de nuevo en la siguiente venta.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                    builder.setTitle(getString(R.string.autenticacion_biometria_no_disponible_titulo));
                    builder.setMessage(getString(R.string.autenticacion_biometrica_no_disponible_mensaje));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(
                            R.string.aceptar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mostrarActivarBiometria();
                        }
                    });
                    builder.show();
                }

            }
        };
        ivAccesoBiometrico.setOnClickListener(onClickListenerAccesoBiometrico);
    }

    /**
     * Shows the red "deactivate" state. Tapping it runs deactivation (request 2). If setup throws,
     * biometrics are also turned off in the store.
     */
    public void mostrarDesactivarBiometria(){
        // si activada marcar icono habitual
        View lyBio = this.findViewById(R.id.lyBiometric);
        lyBio.setVisibility(View.VISIBLE);
        TextView tvAccesoBio = this.findViewById(R.id.tvAccesoBiometrico);
        tvAccesoBio.setText(getString(R.string.autenticacion_desactivar_biometria));
        tvAccesoBio.setTextColor(getResources().getColor(R.color.colorRojoBio));
        ivAccesoBiometrico.setImageResource(R.drawable.fingerprint_16dp_red);
        onClickListenerAccesoBiometrico = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    biometricAuthetication(2);
                } catch (RuntimeException re){
                    re.printStackTrace();
                    OperacionesBD myDBUser = new OperacionesBD(UserInfoActivity.this);
                    myDBUser.open();
                    UserBean ub = myDBUser.getUser(usuario.getUid());
                    myDBUser.actualizaBiometriaActiva(ub,0);
                    myDBUser.close();
                    // Si hay una excepción nos indica que la autenticacion ha cambiado por lo tanto hemos
                    // de desctivar la autenticación para futuros intentos.
                    // Debemos dar la opción de activar lo de nuevo en la siguiente venta.
                    AlertDialog.Builder builder = new AlertDialog.Builder(UserInfoActivity.this);
                    builder.setTitle(getString(R.string.autenticacion_biometria_no_disponible_titulo));
                    builder.setMessage(getString(R.string.autenticacion_no_puede_acceder_biometria));
                    builder.setCancelable(false);
                    builder.setPositiveButton(getResources().getString(
                            R.string.aceptar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mostrarActivarBiometria();
                        }
                    });
                    builder.show();
                }

            }
        };
        ivAccesoBiometrico.setOnClickListener(onClickListenerAccesoBiometrico);
    }

    /**
     * Picks the enrollment screen by API level. From 30 on, it opens the biometric enrollment
     * screen with the allowed authenticators. On 28 and 29 it opens fingerprint enrollment. Below
     * 28 it opens the general security settings.
     */
    private void lanzaConfiguracionBiometria(){
        Intent lanzaConfigBio;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            lanzaConfigBio = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            lanzaConfigBio.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricUtils.getAuthenticators());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // inscripción de huella para api 28-29
            lanzaConfigBio = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
        } else {
            // ajustes de seguridad para versiones anteriores
            lanzaConfigBio = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        }
        // REQUEST_CODE is 0, and onActivityResult does not check it. Only resultCode decides the
        // next icon state.
        startActivityForResult(lanzaConfigBio, REQUEST_CODE);
    }

    /**
     * Shows the green "configure" state. Tapping it opens the device's enrollment or security
     * settings.
     */
    public void mostrarConfigurarBiometria(){
        View lyBio = this.findViewById(R.id.lyBiometric);
        lyBio.setVisibility(View.VISIBLE);
        TextView tvAccesoBio = this.findViewById(R.id.tvAccesoBiometrico);
        tvAccesoBio.setText(getString(R.string.autenticacion_configurar_biometria));
        tvAccesoBio.setTextColor(getResources().getColor(R.color.colorVerdeBio));
        ivAccesoBiometrico.setImageResource(R.drawable.fingerprint_16dp_green);
        onClickListenerAccesoBiometrico = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lanzaConfiguracionBiometria();
            }
        };
        ivAccesoBiometrico.setOnClickListener(onClickListenerAccesoBiometrico);
    }

}
