/*
 * Shows a just-taken photo for review, warns when its GPS precision, distance to a required point,
 * zone or parcel, or its orientation falls outside the tolerances stored in the camera
 * preferences, and lets the user rotate it or accept it. Accepting encodes the image file, stores
 * it and a thumbnail locally, saves the photo bean through RealmDB and then uploads it with
 * Retrofit unless the user works offline. The upload result reaches postUploadFoto, whose dialogs
 * either start another photo through repeatPhoto or leave for the push-message or parcel map
 * screen. Fragment arguments supply the user, expediente, push message and parcel, while the host
 * activity's intent supplies the photo bean and a "direction" string whose sixth slash-separated
 * segment holds the photo count. The protected pantallaFormulario, pantallaCamara, pantallaMapa
 * and textoAyuda methods pick the target screens and help text, so a subclass can redirect them.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.CameraSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.FormularioFotosSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.PushMessageActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.restclients.FotografiasCloudRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.response.ResponseCargaImagenBean;
import es.obdaren.sga.sgaapp.util.BitmapUtils;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.Crypto;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;
import es.obdaren.sga.sgaapp.util.camera.CameraNewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.SyncFailedException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;

/**
 * State flows in a fixed order: onCreate reads the arguments, onCreateView reads the activity
 * intent and preferences and wires the buttons, and only the accept button leads to subirFoto and
 * postUploadFoto, which rely on fields set by the earlier steps.
 */
public class AcceptPhotoSolicitudFragment extends Fragment {

    /** Dependencias */
    private Context context;
    /**
     * Held weakly because postUploadFoto runs from an asynchronous network callback; dialogs are
     * built on this activity only while it still exists and is not finishing.
     */
    private WeakReference<AppCompatActivity> wrContext;
    private RealmDB realmDB;
    /**
     * Looked up in the activity's layout rather than in this fragment's view, so it stays null
     * when the activity has no recintos_progress view and showProgress then does nothing.
     */
    public View mProgressView;
    private ImageView ivHacerFoto;
    private ImageView ivRotateFoto;

    /** Recursos internos */
    private double max_num_fot_ldg;
    private SgaUserDetails sgaUser = null;
    private ExpedienteBean mExpediente = null;
    private RecintoBean recintoBean = null;
    private MessagePushBean messagePushBean = null;
    /**
     * "S" (the default) inflates the container layout with the form title; any other value passed
     * under the "Titulo" argument inflates the layout with only the button list.
     */
    private String incluyeTitulo = "S";
    /**
     * Read from the activity intent under "idFoto" in onCreateView; every later step (checks,
     * save, upload, counting and navigation) reads and mutates this one object.
     */
    private InsertFotBean insertFotBean = null;
    /**
     * When true, a photo taken inside the LDG zone skips the too-far warnings for the monitoring
     * zone and the parcel, although a null distance still warns.
     */
    private boolean dentroLdgZona = false;
    private boolean peticionEnCurso = false;
    /**
     * Set to the 16-character hash name when the photo is accepted; the upload callback uses it to
     * find the local Realm record, so it must be assigned before subirFoto runs.
     */
    private String nombreFichero = "";
    private String encodedImage = "";
    /**
     * Becomes true only once the background thread has posted the bitmap to the ImageView; the
     * accept and rotate buttons refuse to work until then.
     */
    private boolean imageLoadedInImageView = false;
    /**
     * Request code for the push-message screen opened with startActivityForResult from the
     * post-upload dialog.
     */
    private static final int REQUEST_PUSH_MESSAGE = 1;

    /** Otros */
    private OnListFragmentFotografiasInteractionListener mListener;

    /**
     * Constructor por defecto (obligatorio)
     */
    public AcceptPhotoSolicitudFragment() {}

    /**
     * Recupera los objetos recibidos como argumentos del fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is cached here and used later by dialogs and navigation, so it refers to the
        // host from the moment of creation.
        context = getContext();
        wrContext = new WeakReference<AppCompatActivity>((AppCompatActivity) getActivity());
        imageLoadedInImageView = false;
        // One RealmDB per fragment instance; it both stores the accepted photo and counts local
        // photos for the repeat limit.
        realmDB = new RealmDB(context);
        // Recupera el objeto user
        if(getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails)getArguments().getSerializable("user");
        }
        // getArguments() must not be null here. "idExp" is read before "recCodigo" and "idRecinto"
        // because both of those branches read mExpediente.
        if(getArguments().containsKey("idExp")){
            mExpediente = getArguments().getParcelable("idExp");
        }
        if(getArguments().containsKey("mensajePushBean")){
            messagePushBean = getArguments().getParcelable("mensajePushBean");
        }
        // Creates an empty parcel bean and passes it to RecintosFragment.getRecintoBean together
        // with the expediente, code and user; the returned value is not used, so the bean passed
        // in is what the fragment keeps.
        if(getArguments().containsKey("recCodigo")){
            recintoBean = new RecintoBean();
            String recCodigo = getArguments().getString("recCodigo");
            RecintosFragment.getRecintoBean(getContext(), mExpediente, recCodigo, recintoBean, sgaUser);
        }
        // The parcel is handed over through the shared EnvironmentObjects registry under a UUID
        // and removed after reading, so a second lookup with the same UUID finds nothing and
        // leaves recintoBean as it was.
        if(getArguments().containsKey("uuidRecinto")){
            String uuid = getArguments().getString("uuidRecinto");
            if (EnvironmentObjects.getInstance().get(uuid) != null){
                recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                EnvironmentObjects.getInstance().remove(uuid, recintoBean);
            }
        }
        // Checked last, so a parcelable "idRecinto" replaces any bean set by the two earlier
        // branches.
        if(getArguments().containsKey("idRecinto")){
            recintoBean = getArguments().getParcelable("idRecinto");
            // si el wkt del recinto está guardado en disco, lo recuperamos
            String nombreFichero = mExpediente.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
            // The WKT is kept in a file named expediente id plus parcel code plus ".wkt" (id "E1"
            // with code 7 gives "E17.wkt"); the navigation methods clear the WKT before passing
            // the bean on, and this reload restores the polygon from that file.
            if (FicheroUtils.existeFichero(nombreFichero)){
                String wktFromDisk = FicheroUtils.leeFichero(nombreFichero);
                recintoBean.setWkt(wktFromDisk);
            }
        }
        // Falls back to "S" when the key is present but maps to null.
        if(getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    /**
     * Método para cuando pulsemos el botón si en el diálogo
     */
    public void repeatPhoto(DialogInterface dialog, final AlertDialog.Builder dialogoUso){
        // A required photo (fotoRequerida 1) goes straight back to the form; any other photo first
        // asks whether the next shot shares the same characteristics, and the answer picks the
        // form or the camera.
        if(insertFotBean.getFotoRequerida() == 1) {
            final Intent intentForm = new Intent(getActivity(), pantallaFormulario());
            intentForm.putExtra("idExp", mExpediente);
            intentForm.putExtra("user", sgaUser);
            // guardamos a disco el wkt si aún no existe el fichero
            String nombreFichero = mExpediente.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
            // Writes the polygon only once per parcel and never writes a null, empty or "POLYGON
            // EMPTY" value, so the file, when present, always holds a usable shape.
            if (!FicheroUtils.existeFichero(nombreFichero) && this.recintoBean.getWkt() != null && this.recintoBean.getWkt().length() > 0
                    && !this.recintoBean.getWkt().equals("POLYGON EMPTY")){
                FicheroUtils.escribeFichero(nombreFichero, this.recintoBean.getWkt());
            }
            // bean is the same object as recintoBean, so clearing its WKT also clears the
            // fragment's copy; the next screen gets the polygon back from the ".wkt" file written
            // just above.
            RecintoBean bean = this.recintoBean;
            bean.setBean(this.recintoBean);
            bean.setWkt("");
            intentForm.putExtra("idRecinto", bean);
            if(messagePushBean != null)
                intentForm.putExtra("mensajePushBean", messagePushBean);
            // The count comes from the activity intent's "direction" extra, which needs at least
            // six slash-separated segments with an integer at index 5; "a/b/c/d/e/3" yields 3 and
            // the next screen receives numFotografias 4.
            String cadenaFoto = getActivity().getIntent().getExtras().getString("direction");
            String fotosRealizadas = cadenaFoto.split("/")[5];
            int numFot = Integer.valueOf(fotosRealizadas).intValue();
            intentForm.putExtra("numFotografias", numFot+1);
            // NEW_TASK and CLEAR_TOP let the form start from the fragment's cached context and
            // drop screens above an existing instance; the current activity is finished right
            // after.
            intentForm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intentForm);
            getActivity().finish();
        }else{
            // Dismisses the upload-result dialog before reusing the caller's fresh builder for the
            // question about the next photo's characteristics.
            dialog.dismiss();
            dialogoUso.setMessage(context.getResources().getString(R.string.fotos_mismas_caracteristicas));
            dialogoUso.setCancelable(false);
            // "No" means the next photo differs, so it returns to the form with the same
            // expediente, parcel and incremented count as the required-photo branch above.
            dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intentForm = new Intent(getActivity(), pantallaFormulario());
                    intentForm.putExtra("idExp", mExpediente);
                    intentForm.putExtra("user", sgaUser);
                    // guardamos a disco el wkt si aún no existe el fichero
                    String nombreFichero = mExpediente.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
                    if (!FicheroUtils.existeFichero(nombreFichero) && recintoBean.getWkt() != null && recintoBean.getWkt().length() > 0
                            && !recintoBean.getWkt().equals("POLYGON EMPTY")){
                        FicheroUtils.escribeFichero(nombreFichero, recintoBean.getWkt());
                    }
                    RecintoBean bean = recintoBean;
                    bean.setBean(recintoBean);
                    bean.setWkt("");
                    intentForm.putExtra("idRecinto", bean);
                    if(messagePushBean != null)
                        intentForm.putExtra("mensajePushBean", messagePushBean);
                    String cadenaFoto = getActivity().getIntent().getExtras().getString("direction");
                    String fotosRealizadas = cadenaFoto.split("/")[5];
                    int numFot = Integer.valueOf(fotosRealizadas).intValue();
                    intentForm.putExtra("numFotografias", numFot+1);
                    intentForm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentForm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intentForm);
                    getActivity().finish();
                }
            });
            // "Yes" means the next photo shares the current photo's characteristics, so the camera
            // opens directly, skipping the form.
            dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);
                    String versionCam = PreferencesUtils.getKeyValue(context, "camera_version");
                    // The exact version string "5.1.0" selects pantallaCamara(); any other
                    // stored value keeps CameraNewActivity.
                    if (versionCam.equals("5.1.0")) {
                        intent = new Intent(getActivity().getApplicationContext(), pantallaCamara());
                    }
                    intent.putExtra("idExp", mExpediente);
                    intent.putExtra("user", sgaUser);
                    // guardamos a disco el wkt si aún no existe el fichero
                    String nombreFichero = mExpediente.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
                    if (!FicheroUtils.existeFichero(nombreFichero) && recintoBean.getWkt() != null && recintoBean.getWkt().length() > 0
                            && !recintoBean.getWkt().equals("POLYGON EMPTY")){
                        FicheroUtils.escribeFichero(nombreFichero, recintoBean.getWkt());
                    }
                    RecintoBean bean = recintoBean;
                    bean.setBean(recintoBean);
                    bean.setWkt("");
                    intent.putExtra("idRecinto", bean);
                    if(messagePushBean != null){
                        intent.putExtra("mensajePushBean", messagePushBean);
                    }
                    String cadenaFoto = getActivity().getIntent().getExtras().getString("direction");
                    String fotosRealizadas = cadenaFoto.split("/")[5];
                    int numFot = Integer.valueOf(fotosRealizadas).intValue();
                    intent.putExtra("numFotografias", numFot+1);
                    // These extras carry the current photo's reason, notes, agronomic practice,
                    // development stage, distance group, type and required zone into the next
                    // capture, so the user does not fill them in again.
                    intent.putExtra("motivo", insertFotBean.getMotivo());
                    intent.putExtra("observaciones", insertFotBean.getObservaciones());
                    intent.putExtra("codPracticaAgronomica", insertFotBean.getCodPracticaAgronomica());
                    intent.putExtra("codEstadoDesarrollo", insertFotBean.getCodEstadoDesarrollo());
                    intent.putExtra("grupoDistanciaFoto", insertFotBean.getGrupoDistanciaFoto());
                    intent.putExtra("tipoFoto", insertFotBean.getTipoFoto());
                    intent.putExtra("idZonaRequerida", insertFotBean.getIdZonaRequerida());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    getActivity().finish();
                }
            });
            // The builder is non-cancelable, so the user must answer Yes or No to leave this
            // dialog.
            dialogoUso.show();
        }
    }

    /**
     * Construye la vista con la fotografía y valida precisión, distancias y orientación
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout choice below depends on incluyeTitulo, which onCreate has already set from
        // the arguments.
        setHasOptionsMenu(false);
        // Si incluyeTitulo es distinto de "S" se carga una fragment que no incluye el título del formulario
        View view =  (!incluyeTitulo.equals("S")) ? inflater.inflate(R.layout.fragment_guardar_fotografias_list_boton, container, false) :
                inflater.inflate(R.layout.fragment_fotografias_container, container, false);
        // Shown while the checks run and hidden again at the end of this method, before the
        // background image decode has necessarily finished.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        // Muestra un spinning mientras se guardan las fotografías
        showProgress(true);

        // The photo bean and the zone flag come from the host activity's intent, not from the
        // fragment arguments read in onCreate.
        Bundle bundle = getActivity().getIntent().getExtras();

        // Obtenemos de las preferencias los valores de los parametros de tolerancia y precisión
        double precisionGPS = Double.parseDouble(CameraPrefs.getPrecisionGps(context));
        // Every tolerance is stored as a string preference and parsed here; a non-numeric value
        // throws NumberFormatException and the view is not built.
        double distanciaPtoReq = Double.parseDouble(CameraPrefs.getDistanciaPtoReq(context));
        Double distanciaLDG = Double.parseDouble(CameraPrefs.getDistanciaLdg(context));
        double distanciaLDGMax = Double.parseDouble(CameraPrefs.getDistanciaLdgMax(context));
        double diferenciaOrientacionMax = Double.parseDouble(CameraPrefs.getDesviacionOrientacionMax(context));
        Double distanciaZonaReq = Double.parseDouble(CameraPrefs.getDistanciaZonaReq(context));
        double distanciaZonaReqMax = Double.parseDouble(CameraPrefs.getDistanciaZonaReqMax(context));
        // Kept in a field because postUploadFoto compares the local photo count against it long
        // after this method returns.
        max_num_fot_ldg = Double.parseDouble(CameraPrefs.getMaxNumFotLdg(context));

        // "idFoto" must be present; the whole method reads this bean without a null check.
        insertFotBean = bundle.getParcelable("idFoto");
        dentroLdgZona = bundle.getBoolean("dentroLdgZona", false);

        // Avisamos si no hay precisión GPS o si es peor que la configurada
        if (insertFotBean.getMinPrecisionGPS() == null || Double.parseDouble(insertFotBean.getMinPrecisionGPS()) > precisionGPS) {
            // Fires when the bean has no precision value or when its value is larger than the
            // configured limit; with a limit of 10 and a bean value of "15.3" the toast appears.
            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.notificacion_precision_gps), Toast.LENGTH_LONG).show();
        }
        // Si la foto es requerida se valida la distancia y la orientación respecto al punto requerido
        if (insertFotBean.getFotoRequerida() == 1) {
            // Si la distancia al punto requerido no supera distanciaPtoReq se valida la orientación
            if (insertFotBean.getDistanciaFotoRequerida() != null && !(insertFotBean.getDistanciaFotoRequerida() > distanciaPtoReq)) {
                // Mostrar aviso
                String distanciaPtoLabel = "";
                // Reached only when the required-point distance exists and is not greater than the
                // limit; within that distance, a missing orientation or one deviating more than
                // the maximum triggers the question.
                if (insertFotBean.getDiferenciaOrientacionRequerida() == null || insertFotBean.getDiferenciaOrientacionRequerida() > diferenciaOrientacionMax) {
                    if (insertFotBean.getDiferenciaOrientacionRequerida() != null) {
                        // Formats the deviation with two decimals, so 37.5 shows as "37.50 º."; a
                        // missing value shows "??".
                        distanciaPtoLabel = new DecimalFormat("#0.00").format(insertFotBean.getDiferenciaOrientacionRequerida()) + " º.";
                    } else {
                        distanciaPtoLabel = "??";
                    }
                    // The checks in this method are independent blocks, and each one that fails
                    // shows its own dialog, so several can appear together.
                    final AlertDialog.Builder dialogoUso = new AlertDialog.Builder(context);
                    dialogoUso.setMessage(getResources().getString(R.string.diferencia_orientacion_label) +
                            " " +  (Objects.toString(distanciaPtoLabel, "??")) +
                            getResources().getString(R.string.distancia_LDG_label_2) + String.valueOf(diferenciaOrientacionMax) + " "
                            + getResources().getString(R.string.diferencia_orientacion_label_2) + getResources().getString(R.string.diferencia_orientacion_label_3));
                    dialogoUso.setCancelable(false);
                    // "Yes" keeps the photo but downgrades it to an ordinary photo, type "0", with
                    // the required-point data cleared; the type checks further down read tipoFoto
                    // as it was when the view was built, not after this tap.
                    dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cleared together so the saved bean no longer claims to match the
                            // required point it missed.
                            insertFotBean.setFotoRequerida(0);
                            insertFotBean.setTipoFoto("0");
                            insertFotBean.setDistanciaFotoRequerida(null);
                            insertFotBean.setDiferenciaOrientacionRequerida(null);
                        }
                    });
                    // "No" hides the spinner and leaves the screen, discarding the review.
                    dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgress(false);
                            getActivity().onBackPressed();
                        }
                    });
                    dialogoUso.show();
                }
            } else {
                // Reached when the required-point distance is null or exceeds distanciaPtoReq, so
                // the orientation is not checked.
                String distanciaPtoLabel;
                if (insertFotBean.getDistanciaFotoRequerida() != null) {
                    // Distances over 1000 metres are shown in kilometres: 2345.6 becomes "2.35
                    // Kms." while 850 becomes "850.00 mtrs.".
                    if (insertFotBean.getDistanciaFotoRequerida() > 1000) {
                        distanciaPtoLabel = new DecimalFormat("#0.00").format(insertFotBean.getDistanciaFotoRequerida() / 1000) + " Kms.";
                    } else {
                        distanciaPtoLabel = new DecimalFormat("#0.00").format(insertFotBean.getDistanciaFotoRequerida()) + " mtrs.";
                    }
                } else {
                    distanciaPtoLabel = "??";
                }
                // Mostrar aviso
                final AlertDialog.Builder dialogoUso = new AlertDialog.Builder(context);
                // The message joins the label, the formatted distance, the configured limit and
                // two more string resources in that order.
                dialogoUso.setMessage(getResources().getString(R.string.distancia_punto_label) +
                        " " + (Objects.toString(distanciaPtoLabel, "??")) +
                        getResources().getString(R.string.distancia_LDG_label_2) + String.valueOf(distanciaPtoReq) + " "
                        + getResources().getString(R.string.distancia_punto_label_2) + getResources().getString(R.string.distancia_punto_label_3));
                dialogoUso.setCancelable(false);
                dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        insertFotBean.setFotoRequerida(0);
                        insertFotBean.setTipoFoto("0");
                        insertFotBean.setDistanciaFotoRequerida(null);
                        insertFotBean.setDiferenciaOrientacionRequerida(null);
                    }
                });
                dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress(false);
                        getActivity().onBackPressed();
                    }
                });
                dialogoUso.show();
            }
        }

        // Si se envía una peticion de foto con tipofoto = 2 se valida la distancia con la zona de monitorizacion requerida
        if (insertFotBean.getTipoFoto().equals("2")) {
            // Warns when the zone distance is unknown, or when it exceeds distanciaZonaReqMax and
            // the photo was not taken inside the LDG zone; a distance of 900 with a maximum of 500
            // warns only if dentroLdgZona is false.
            if (insertFotBean.getDistanciaZonaRequerida() == null || (insertFotBean.getDistanciaZonaRequerida() > distanciaZonaReqMax && !dentroLdgZona)) {
                // Mostrar aviso
                String distanciaZonaLabel = "";
                // Same metres-or-kilometres formatting as the required-point label, with "??" for
                // a missing distance.
                if (insertFotBean.getDistanciaZonaRequerida() != null) {
                    if (insertFotBean.getDistanciaZonaRequerida() > 1000) {
                        distanciaZonaLabel = new DecimalFormat("#0.00").format(insertFotBean.getDistanciaZonaRequerida() / 1000) + " Kms.";
                    } else {
                        distanciaZonaLabel = new DecimalFormat("#0.00").format(insertFotBean.getDistanciaZonaRequerida()) + " mtrs.";
                    }
                } else {
                    distanciaZonaLabel = "??";
                }

                // Non-cancelable, so the user must choose to keep the photo as ordinary or to
                // leave.
                final AlertDialog.Builder dialogoUso = new AlertDialog.Builder(context);
                dialogoUso.setMessage(getResources().getString(R.string.distancia_monitorizacion_label) +
                        " " + (Objects.toString(distanciaZonaLabel, "??")) +
                        getResources().getString(R.string.distancia_LDG_label_2) + String.valueOf(distanciaZonaReqMax) + " "
                        + getResources().getString(R.string.diferencia_orientacion_label_2) + getResources().getString(R.string.diferencia_orientacion_label_3));
                dialogoUso.setCancelable(false);
                // "Yes" drops the required zone (id "0") and turns the photo into an ordinary type
                // "0" photo.
                dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        insertFotBean.setIdZonaRequerida("0");
                        insertFotBean.setTipoFoto("0");
                    }
                });
                dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogo2, int which) {
                        showProgress(false);
                        getActivity().onBackPressed();
                    }
                });

                dialogoUso.show();
            }
        }

        // si distacia LDG> maximo no deja subir la imagen...
        if (insertFotBean.getTipoFoto().equals("0")) {
            // A parcel with no polygon (null, empty or "POLYGON EMPTY") cannot give a parcel
            // distance, so only an informative dialog is shown; with no parcel bean at all the
            // distance check still runs.
            if (recintoBean != null && (recintoBean.getWkt() == null || recintoBean.getWkt().length() == 0 ||
                    recintoBean.getWkt().equals("POLYGON EMPTY"))) {
                // This dialog only informs; it does not close the screen, and the photo can still
                // be accepted.
                DialogUtils.showDialog(context, getResources().getString(R.string.distancia_LDG_no_wkt_label));
            } else {
                // && binds tighter than ||, so this reads as "no distance, or too far and outside
                // the LDG zone"; with distancia 1500, distanciaLDGMax 1000 and dentroLdgZona false
                // the blocking dialog shows "1.50 Kms.".
                if (insertFotBean.getDistancia() == null || (insertFotBean.getDistancia() > distanciaLDGMax) && !dentroLdgZona) {
                    // Mostrar aviso
                    String distanciaLDGLabel = "";
                    if (insertFotBean.getDistancia() != null) {
                        if (insertFotBean.getDistancia() > 1000) {
                            distanciaLDGLabel = new DecimalFormat("#0.00").format(insertFotBean.getDistancia() / 1000) + " Kms.";
                        } else {
                            distanciaLDGLabel = new DecimalFormat("#0.00").format(insertFotBean.getDistancia()) + " mtrs.";
                        }
                    } else {
                        distanciaLDGLabel = "??";
                    }

                    final AlertDialog.Builder dialogoUso = new AlertDialog.Builder(context);
                    dialogoUso.setMessage(getResources().getString(R.string.distancia_LDG_label) +
                            " " + (Objects.toString(distanciaLDGLabel, "??")) +
                            getResources().getString(R.string.distancia_LDG_label_2) + String.valueOf(distanciaLDGMax) + " "
                            + getResources().getString(R.string.distancia_LDG_label_3) + getResources().getString(R.string.distancia_LDG_label_4));
                    dialogoUso.setCancelable(false);
                    // The only button leaves the screen, so a photo that fails this check cannot
                    // be accepted from this view.
                    dialogoUso.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgress(false);
                            getActivity().onBackPressed();
                        }
                    });

                    dialogoUso.show();
                }
            }
        }

        // The accept button and its label are hidden further down when the image file cannot be
        // decoded.
        ivHacerFoto = view.findViewById(R.id.ivHacerFoto);
        final TextView textViewHacerFoto = view.findViewById(R.id.textView3);
        // Fotografia a mostrar
        final ImageView imageView = view.findViewById(R.id.imageView13);
        // A null name is replaced by the expediente id, parcel code, the current time as
        // yyMMddHHmmss and ".jpg", joined with underscores, which only decides which file is read
        // for display; the bean's name is not updated.
        String nombre = insertFotBean.getNombre();
        if (nombre == null){
            SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
            Date date = new Date();
            // en caso de nombre nulo, ponemos "idExp_recCodigo_yyMMddHHmmss.jpg"
            nombre = insertFotBean.getIdExp()+"_"+String.valueOf(insertFotBean.getRecCodigo())+"_"+sdf.format(date)+".jpg";
        }
        // Starts empty so that a failed read leaves a zero-length array, which BitmapFactory
        // decodes to null and which then sends the method to the "cannot retrieve" branch.
        byte[] byteArray = new byte[0];
        // Images live in the app's private images directory under the photo's file name; the
        // accept and rotate handlers and onDestroy rely on this same location.
        String RUTA_DIR = "/data/data/es.obdaren.sga.sgaapp/images/"+nombre;
        try {
            byteArray = FileUtils.readFileToByteArray(new File(RUTA_DIR));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoded once here on the main thread just for display; the accept and rotate handlers
        // read the file again.
        final Bitmap bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Without a decodable image the accept button and its label become invisible, while
        // rotation stays blocked because imageLoadedInImageView never becomes true.
        if (bm == null) {
            Toast.makeText(getActivity().getApplicationContext(), "No se ha podido recuperar la fotografía.", Toast.LENGTH_SHORT).show();
            ivHacerFoto.setVisibility(View.INVISIBLE);
            textViewHacerFoto.setVisibility(View.INVISIBLE);
        } else {
            // The JPEG compression at quality 100 runs off the main thread; setting the bitmap is
            // posted back to the ImageView because views may only be changed on the main thread.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    // Actualiza el ImageView (llamada asíncrona)
                    imageView.post(new Runnable() {
                        public void run() {
                            // Setting the flag in the same posted runnable as the bitmap ensures
                            // the buttons unlock only after the image is actually on screen.
                            imageView.setImageBitmap(bm);
                            imageLoadedInImageView = true;
                        }
                    });
                }
            });
            t.start();

        }

        ( (TextView) view.findViewById(R.id.longitud)).setText(insertFotBean.getGpsLongitude());
        ( (TextView) view.findViewById(R.id.latitud)).setText(insertFotBean.getGpsLatitude());
        ( (TextView) view.findViewById(R.id.direccion)).setText(insertFotBean.getGpsImgDirection());
        ( (TextView) view.findViewById(R.id.altitud)).setText(insertFotBean.getGpsAltitude());
        ( (TextView) view.findViewById(R.id.latitudRef)).setText(insertFotBean.getGpsLatitudeRef());
        ( (TextView) view.findViewById(R.id.longitudRef)).setText(insertFotBean.getGpsLongitudeRef());
        ( (TextView) view.findViewById(R.id.altitudRef)).setText(insertFotBean.getGpsAltitudeRef());
        ( (TextView) view.findViewById(R.id.fecha)).setText(insertFotBean.getFecDocum());

        // The GPS fields are filled from strings in the bean, so no number formatting happens for
        // them.
        showProgress(false);

        // Accepting turns the raw file into the stored, hashed local copy, records it in Realm,
        // deletes the raw file and then uploads; the order matters because the upload callback
        // looks up the record by nombreFichero.
        ivHacerFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against accepting before the background thread has shown the image.
                if (!imageLoadedInImageView) {
                    Toast.makeText(getActivity().getApplicationContext(), "Espere a que se cargue la imagen", Toast.LENGTH_SHORT).show();
                } else {
                    // The original name is kept so that the catch block can restore it after the
                    // ".jpg" suffix has been stripped below, and so the raw file can be deleted
                    // under its real name.
                    String nombreImagen = insertFotBean.getNombre();
                    try {
                        showProgress(true);

                        // Re-reads the raw file bytes, so a rotation done before accepting is
                        // included in what is stored.
                        byte[] byteArray = new byte[0];
                        String RUTA_DIR = "/data/data/es.obdaren.sga.sgaapp/images/"+insertFotBean.getNombre();
                        try {
                            byteArray = FileUtils.readFileToByteArray(new File(RUTA_DIR));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The original file is deleted only after the photo has been stored, so
                        // if anything before that throws, the file stays on disk.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                        // The Base64 text of the raw JPEG bytes is used three ways: as the hash
                        // input for the local name, as the file content, and as the data URI sent
                        // to the server.
                        String encodedImageSinFormato = Base64.encodeToString(byteArray, Base64.DEFAULT);

                        // The first 16 characters of the SHA-512 result from Crypto become the
                        // local file name, so the same image content always maps to the same name.
                        nombreFichero = Crypto.getSHA512(encodedImageSinFormato, context).substring(0,16);
                        // Stores the Base64 text, not the JPEG bytes, under the hashed name.
                        FicheroUtils.escribeFichero(nombreFichero, encodedImageSinFormato);

                        // Generamos thumbnail
                        BitmapUtils.generateThumbnail(nombreFichero, bitmap, 200, 200, 80);

                        // Links the Realm record to the local file; the upload callback later
                        // finds this record by the same name.
                        insertFotBean.setNombreIdLocal(nombreFichero);
                        // The content travels as a JPEG data URI, "data:image/jpeg;base64,"
                        // followed by the Base64 text.
                        insertFotBean.setImageContent("data:image/jpeg;base64,"+encodedImageSinFormato);
                        if(messagePushBean != null)
                        {
                            insertFotBean.setMessagePushBean(messagePushBean );
                        }
                        // Only the ".jpg" suffix is removed, so "foto.jpg" is saved and uploaded
                        // as "foto".
                        String nombre = insertFotBean.getNombre().replace(".jpg", "");
                        insertFotBean.setNombre(nombre);

                        // si la petición es de tipo 37 la foto se marca como propuesta
                        if(messagePushBean != null && messagePushBean.getMensajeTpmcodigo()!= null && messagePushBean.getMensajeTpmcodigo().equals("37")){
                            // Only push messages of type code "37" mark the photo as proposed;
                            // other codes leave the flag untouched.
                            insertFotBean.setFotoPropuesta(1);
                        }
                        // The request id is copied through its string form into a Long so that the
                        // photo is tied to the push request that asked for it.
                        if(messagePushBean != null && messagePushBean.getAfoCodigo()!= null) {
                            insertFotBean.setIdPeticionFoto(Long.valueOf(String.valueOf(messagePushBean.getAfoCodigo())));
                        }
                        // Inserted before the upload, so the photo survives locally even when the
                        // upload fails or the user is offline.
                        realmDB.insertaFotoBean(insertFotBean);
                        // Deleting after the insert means a failure anywhere above leaves the raw
                        // file on disk for another attempt.
                        FicheroUtils.borraFicheroImage(nombreImagen);

                        String cadenaFoto = getActivity().getIntent().getExtras().getString("direction");
                        String fotosRealizadas = cadenaFoto.split("/")[5];
                        int numFot = Integer.valueOf(fotosRealizadas).intValue();
                        // Runs asynchronously when online, so the spinner stays up until
                        // postUploadFoto hides it.
                        subirFoto();
                    } catch (Exception e) {
                        // Puts back the name with its ".jpg" suffix so that onDestroy and a retry
                        // still find the raw file.
                        insertFotBean.setNombre(nombreImagen);
                        showProgress(false);
                        Toast.makeText(getActivity().getApplicationContext(), context.getResources().getString(R.string.texto_error_imagen), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });


        // giro de foto y reescritura de exif
        ivRotateFoto = view.findViewById(R.id.ivRotateFoto);
        // Rotation rewrites the raw image file in place, so a later accept reads the rotated
        // image.
        ivRotateFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!imageLoadedInImageView) {
                    Toast.makeText(getActivity().getApplicationContext(), "Espere a que se cargue la imagen", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        showProgress(true);

                        Bundle bundle = getActivity().getIntent().getExtras();

                        byte[] byteArray = new byte[0];
                        String RUTA_DIR = "/data/data/es.obdaren.sga.sgaapp/images/"+insertFotBean.getNombre();
                        try {
                            byteArray = FileUtils.readFileToByteArray(new File(RUTA_DIR));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Reads the file again rather than reusing the displayed bitmap, so
                        // successive taps rotate the latest saved version.
                        Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        Matrix matrix = new Matrix();
                        // Each tap adds 90 degrees; four taps bring the image back to its starting
                        // orientation.
                        matrix.setRotate(90);
                        // Creating a new bitmap with the matrix swaps width and height for a
                        // 90-degree turn; filter true smooths the result.
                        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);

                        // sobrescribo el fichero con la imagen girada
                        File f = new File(RUTA_DIR);
                        // fos stays null if the file cannot be opened, and the compress call below
                        // then fails; the outer catch hides the spinner in that case.
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(f);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Quality 100 keeps recompression loss as low as JPEG allows, although
                        // each rotation still re-encodes the image.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        try {
                            fos.flush();
                            fos.close();
                            // Bitmap.compress writes no EXIF data, so the bean's metadata is
                            // written back into the file after it has been closed.
                            insertFotBean.incluyeExifInFile(f);
                            // The displayed bitmap is updated only after the file has been written
                            // and closed.
                            imageView.setImageBitmap(bmp);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (SyncFailedException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Hidden on both paths, including when only the inner stream handling
                        // failed.
                        showProgress(false);
                    } catch (Exception e) {
                        showProgress(false);
                        e.printStackTrace();
                    }
                }
            }
        });

        return view;
    }

    /**
     * The raw image file is deleted when the fragment is destroyed, except during a configuration
     * change, when the recreated fragment reads the same file again.
     */
    @Override
    public void onDestroy() {
        // solo interesa mantener la copia local durante el uso de la app, cuando cerremos ...se borrará! lo hacemos aqui
        try {
            // With no activity the file is deleted as well; any exception, such as a null photo
            // bean, is only logged so that super.onDestroy still runs.
            if (getActivity() == null || !getActivity().isChangingConfigurations()) {
                FicheroUtils.borraFicheroImage(insertFotBean.getNombre());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Método que invoca el servicio rest con la imagen
     */
    public void subirFoto() {
        // Si no es modo offline hacemos la peticion rest para subir la imagen
        if(!sgaUser.ismModoAceesoOffline()) {
            // The server address comes from the logged-in user, so each user may upload to a
            // different cloud endpoint.
            String mSGA_cloudUrl = sgaUser.getmUrlCloud();
            // A new Retrofit client is built for each upload, with an empty string as the third
            // argument.
            final FotografiasCloudRestClient fotografiasCloudRestClient = (new RetrofitUtil<FotografiasCloudRestClient>(mSGA_cloudUrl, FotografiasCloudRestClient.class, "")).getClient();
            // Sends the whole photo bean, including the Base64 data URI set on accept.
            Call<ResponseCargaImagenBean> call = fotografiasCloudRestClient.altaFotografia(insertFotBean);
            // The callback runs later, after this method has returned, so every path through it
            // ends in postUploadFoto to hide the spinner and ask the next question.
            call.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                @Override
                protected void trataRespuesta(ResponseCargaImagenBean responseBody) {
                    CodigoValorBean respuestaHttp = new CodigoValorBean("-1", "Error");
                    // Success needs an id that is not null, not empty and not "-1"; the local
                    // Realm record found by nombreFichero then gets the server id and the result
                    // code becomes "200".
                    if (responseBody.getData().getId() != null && !responseBody.getData().getId().isEmpty() && !responseBody.getData().getId().equals("-1")) {
                        //actualizamos el campo idfotografia del objeto realm
                        realmDB.sincronizaInsertaFotoBean(nombreFichero, responseBody.getData().getId());
                        respuestaHttp = new CodigoValorBean("200", "OK");
                    } else {
                        // Any other response passes the server's own error code and message on, so
                        // postUploadFoto shows the generic error text.
                        respuestaHttp = new CodigoValorBean(responseBody.getErrorCode().toString(), responseBody.getError());
                    }
                    postUploadFoto(respuestaHttp);
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int httpErrorCode) {
                    // Both failure paths turn the HTTP code into a string result, which never
                    // equals "200" or "OFFLINE", so the error message is shown.
                    call.cancel();
                    CodigoValorBean respuesta = new CodigoValorBean(String.valueOf(httpErrorCode), t.getMessage());
                    postUploadFoto(respuesta);
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable t, int codigo, CodigoValorBean codigoProblema) {
                    // Same handling as the overload above; the extra problem bean is not read.
                    call.cancel();
                    CodigoValorBean respuesta = new CodigoValorBean(String.valueOf(codigo), t.getMessage());
                    postUploadFoto(respuesta);
                }
            });
        }
        else{
            // Offline mode skips the network and reports "OFFLINE", so the photo stays only in
            // Realm and the offline-saved message is shown.
            CodigoValorBean respuesta = new CodigoValorBean("OFFLINE", "");
            postUploadFoto(respuesta);
        }
    }

    /**
     * Picks the message from the result code, reads the local photo count once, and asks whether
     * to take another photo, choosing the exit screen by whether a push message drove this
     * capture.
     */
    private void postUploadFoto(CodigoValorBean respuestaHttp) {
        showProgress(false);
        // The network reply can arrive after the activity has finished; no dialog is built unless
        // it is still alive.
        if (wrContext.get() != null && !wrContext.get().isFinishing()) {
            String mensaje;
            // si se ha llegado al máximo de fotos no se ofrece repetir la foto
            int numFotosRealizadas = realmDB.getNumFotosLocales(insertFotBean.getIdExp(), insertFotBean.getRecCodigo());
            // Three outcomes: "200" shows saved, "OFFLINE" shows saved offline, and any other code
            // shows the error text.
            if(respuestaHttp.getCodigo().equals("200")) {
                mensaje = context.getResources().getString(R.string.texto_imagen_guardada);
            }else{
                if(respuestaHttp.getCodigo().equals("OFFLINE")) { //Modo pantalla conexion wifi offline
                    mensaje = context.getResources().getString(R.string.texto_imagen_guardada_offline);
                }
                else {
                    mensaje = context.getResources().getString(R.string.texto_error_imagen);
                }
            }
            // Photos requested by a type "37" push message return to the push-message screen
            // instead of the parcel map.
            if(messagePushBean != null && messagePushBean.getMensajeTpmcodigo()!= null) {
                 if (messagePushBean.getMensajeTpmcodigo().equals("37")) {

                    // Dialogs are built on the activity from the weak reference, since they need
                    // an activity context.
                    final AlertDialog.Builder dialogoUso = new AlertDialog.Builder(wrContext.get());
                    dialogoUso.setMessage(mensaje);
                    dialogoUso.setCancelable(false);
                    // A second, empty builder handed to repeatPhoto, which configures and shows it
                    // only when the photo is not required.
                    final AlertDialog.Builder dialogoUsoFinal = new AlertDialog.Builder(wrContext.get());
                    dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The count is compared with the preference maximum; with a maximum of
                            // 5 and 5 local photos the limit dialog replaces the offer to repeat.
                            if(numFotosRealizadas < max_num_fot_ldg){
                                repeatPhoto(dialog, dialogoUsoFinal);
                            }else{
                                AlertDialog.Builder builderMaximo = new AlertDialog.Builder(wrContext.get());
                                builderMaximo.setMessage(context.getResources().getString(R.string.texto_imagen_maxfoto));
                                builderMaximo.setCancelable(false);
                                builderMaximo.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // At the limit, accepting returns to the push-message
                                        // screen for the same message and finishes this activity.
                                        final Intent finishPushMessage = new Intent(getContext(), PushMessageActivity.class);
                                        finishPushMessage.putExtra("user", sgaUser);
                                        finishPushMessage.putExtra("idPushMsg", messagePushBean);
                                        finishPushMessage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        finishPushMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(finishPushMessage);
                                        getActivity().finish();
                                    }
                                });
                                builderMaximo.show();
                            }
                        }
                    });
                    dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final Intent finishPushMessage = new Intent(getContext(), PushMessageActivity.class);
                            finishPushMessage.putExtra("user", sgaUser);
                            finishPushMessage.putExtra("idPushMsg", messagePushBean);
                            finishPushMessage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            finishPushMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Unlike the limit path, this one opens the push-message screen for a
                            // result and does not finish the current activity.
                            startActivityForResult(finishPushMessage, REQUEST_PUSH_MESSAGE);
                        }
                    });
                    dialogoUso.show();
                }
            }else if (messagePushBean == null || messagePushBean.getMensajeTpmcodigo() == null) {

                // Without a push message, or when its type code is null, the flow is the same
                // except that both exits go to the parcel map.
                final AlertDialog.Builder dialogoUso = new AlertDialog.Builder(wrContext.get());
                dialogoUso.setMessage(mensaje);
                dialogoUso.setCancelable(false);
                final AlertDialog.Builder dialogoUsoFinal = new AlertDialog.Builder(wrContext.get());
                dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same limit rule as the push-message branch, using the count read when
                        // the upload result arrived.
                        if(numFotosRealizadas < max_num_fot_ldg){
                            repeatPhoto(dialog, dialogoUsoFinal);
                        }else{
                            AlertDialog.Builder builderMaximo = new AlertDialog.Builder(wrContext.get());
                            builderMaximo.setMessage(context.getResources().getString(R.string.texto_imagen_maxfoto));
                            builderMaximo.setCancelable(false);
                            builderMaximo.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // At the limit the only way on is the parcel map.
                                    navegarPantallaRecinto();
                                }
                            });
                            builderMaximo.show();
                        }
                    }
                });
                dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining another photo also goes to the parcel map.
                        navegarPantallaRecinto();
                    }
                });

                dialogoUso.show();
            }
        }
    }

    /** The form this acceptance goes back to (AcceptPhotoFragment gives the expediente's). */
    protected Class<?> pantallaFormulario() {
        // Used by repeatPhoto to build the form intent.
        return FormularioFotosSolicitudActivity.class;
    }

    /** The older camera screen, chosen by camera version "5.1.0". */
    protected Class<?> pantallaCamara() {
        // repeatPhoto starts CameraNewActivity unless the stored camera version selects this one.
        return CameraSolicitudActivity.class;
    }

    /** The recinto map shown after saving. */
    protected Class<?> pantallaMapa() {
        // Used only by navegarPantallaRecinto.
        return MapRecintoSolicitudActivity.class;
    }

    /** The help text of the info menu option. */
    protected int textoAyuda() {
        // Passed as the body text of the help dialog in onOptionsItemSelected.
        return R.string.ayuda_fotos_solicitud;
    }

    /**
     * Returns to the parcel map carrying the expediente, the user, the parcel with its WKT cleared
     * after saving it to disk, and the photo count plus one.
     */
    private void navegarPantallaRecinto() {
        int numFotosRealizadas = realmDB.getNumFotosLocales(insertFotBean.getIdExp(), insertFotBean.getRecCodigo());
        String cadenaFoto = getActivity().getIntent().getExtras().getString("direction");
        String fotosRealizadas = cadenaFoto.split("/")[5];
        int numFot = Integer.valueOf(fotosRealizadas).intValue();
        // The count is parsed from index 5 of the activity's "direction" extra, exactly as in
        // repeatPhoto, so the same format rule applies.
        final Intent intentMapRecintos = new Intent(context, pantallaMapa());
        intentMapRecintos.putExtra("idExp", mExpediente);
        intentMapRecintos.putExtra("user", sgaUser);
        // guardamos a disco el wkt si aún no existe el fichero
        String nombreFichero = mExpediente.getIdExp() + String.valueOf(recintoBean.getRecCodigo()) + ".wkt";
        // Same write-once rule as in repeatPhoto: a valid polygon is saved only if the parcel's
        // ".wkt" file does not exist yet.
        if (!FicheroUtils.existeFichero(nombreFichero) && this.recintoBean.getWkt() != null && this.recintoBean.getWkt().length() > 0
                && !this.recintoBean.getWkt().equals("POLYGON EMPTY")){
            FicheroUtils.escribeFichero(nombreFichero, this.recintoBean.getWkt());
        }
        RecintoBean bean = this.recintoBean;
        bean.setBean(this.recintoBean);
        bean.setWkt("");
        intentMapRecintos.putExtra("idRecinto", bean);
        // The map receives the number from the intent plus one, not the Realm count read at the
        // start of this method.
        intentMapRecintos.putExtra("numFotografias", numFot+1);
        intentMapRecintos.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentMapRecintos.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intentMapRecintos);
        getActivity().finish();
    }

    /**
     * Uses the shared screen menu with the filter and sort buttons hidden.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);

        // Both buttons are turned off for this screen through the shared BotoneraPantallas helper.
        BotoneraPantallas.setVisibilidadBotonFiltro(false, null, menu, false);
        BotoneraPantallas.setVisibilidadBotonOrdenacion(false, null, menu, false);
    }

    /**
     * Método que gestiona el uso de cada elemento del menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home returns to the user screen and finishes this one; info shows the help text chosen
        // by textoAyuda.
        int id = item.getItemId();
        switch (id) {
            case R.id.action_home_expedientes:
                // CLEAR_TOP removes the screens stacked above an existing user screen so that the
                // back stack ends there.
                final Intent intentUser = new Intent(context, UserInfoActivity.class);
                intentUser.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentUser.putExtra("user", sgaUser);
                context.startActivity(intentUser);
                intentUser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().finish();
                return true;
            case R.id.action_info:
                // The title is always the "hacer_fotos" string, while the body depends on
                // textoAyuda, so each variant shows its own help.
                MensajeAyuda.mostrar(context, getResources().getString(R.string.hacer_fotos),
                        getResources().getString(textoAyuda()));
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener interface; any other host makes attachment
        // fail with a RuntimeException.
        if (context instanceof OnListFragmentFotografiasInteractionListener) {
            mListener = (OnListFragmentFotografiasInteractionListener) context;
        } else {
            // Failing here stops the fragment from attaching to a host that does not implement the
            // listener.
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so that the detached activity is no longer referenced through this field.
        mListener = null;
    }

    /**
     * Controla si vamos a mostrar el df de progreso mientras se realiza la subida o se termina
     */
    private void showProgress(final boolean show){
        // Does nothing when the activity has no progress view.
        if (mProgressView != null) {
            // 200 ms is used when the platform's short animation time cannot be read.
            int shortAnimTime = 200;
            try {
                Resources resources = getActivity().getResources();
                shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime);
            } catch (Exception e) {
            }
            // Visibility is set at once so that showing takes effect immediately, and set again
            // when the fade ends so that hiding completes after the fade to alpha 0.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            ViewPropertyAnimator viewProp = mProgressView.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0);
            // The listener captures show, so if calls overlap, the last animation to end decides
            // the final visibility.
            viewProp.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Interface obligatoria para implementar por la activity y recibir callbacks
     * desde la tabla
     */
    public interface OnListFragmentFotografiasInteractionListener {
        /**
         * The host receives a FotografiaGeoBean through this callback; onAttach requires every
         * host activity to implement it.
         */
        void onListFragmentInteraction(FotografiaGeoBean item);
    }
}
