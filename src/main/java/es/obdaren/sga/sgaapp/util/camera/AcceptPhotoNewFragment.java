/*
 * Shows a photo that has just been taken, lets the user rotate or accept it, stores it, and then
 * uploads it. The JPEG is read from the app's images directory by the name held in an
 * InsertFotBean that comes from the activity intent. Before showing it, onCreateView checks
 * thresholds read from CameraPrefs and can open non-blocking dialogs about GPS precision,
 * distance, orientation, zone or recinto geometry. Accepting Base64-encodes the file, saves it
 * under a hash-derived local name, stores the bean in Realm, deletes the source JPEG and calls
 * subirFoto. Its result reaches postUploadFoto, whose dialog leads to repeatPhoto,
 * PushMessageActivity or navegarPantallaRecinto. The fields insertFotBean, erfb, messagePushBean
 * and nombreFichero carry state between the lifecycle methods, the click handlers and the upload
 * callback, so onCreate must have run before onCreateView and the accept handler before the upload
 * callback.
 */
package es.obdaren.sga.sgaapp.util.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.CameraActivity;
import es.obdaren.sga.sgaapp.activities.CameraSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.ExpedienteListActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoActivity;
import es.obdaren.sga.sgaapp.activities.MapRecintoSolicitudActivity;
import es.obdaren.sga.sgaapp.activities.PushMessageActivity;
import es.obdaren.sga.sgaapp.activities.sgarex.MapRecintoExplotacionActivity;
import es.obdaren.sga.sgaapp.activities.solsgarex.MapRecintoSolicitudRexActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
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
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;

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
 * Needs a non-null arguments bundle, because onCreate calls containsKey on it directly. The host
 * activity must implement OnListFragmentFotografiasInteractionListener, because onAttach throws
 * otherwise. Its intent extras must hold the InsertFotBean under "idFoto".
 */
public class AcceptPhotoNewFragment extends Fragment {

    /**
     * Holds the host activity cast in onAttach and is set back to null in onDetach, so it is only
     * non-null while the fragment is attached.
     */
    private OnListFragmentFotografiasInteractionListener mListener;
    /**
     * Request code passed to startActivityForResult when the user answers No in the push-message
     * result dialogs.
     */
    private static final int REQUEST_PUSH_MESSAGE = 1;

    /**
     * Vista de progreso
     */
    public View mProgressView;

    /**
     * Taken from the "user" argument and left null when that key is absent. It is forwarded as the
     * "user" extra to every activity this fragment launches. subirFoto reads its offline flag and
     * its cloud URL from it.
     */
    private SgaUserDetails sgaUser = null;
    /**
     * Taken from the "erfb" argument. Its tipoExp and tsoCodigo decide which beans and which
     * activity repeatPhoto and navegarPantallaRecinto build. Its geometry is reloaded in onCreate
     * from a .wkt file, because the navigation code blanks it before passing the bean on.
     */
    public ElementoReferenciaFotoBean erfb = null;
    /**
     * Stays null unless a "mensajePushBean" argument is given. Its message type code chooses the
     * dialog flow in postUploadFoto, and its AfoCodigo can become the photo request id in the
     * accept handler.
     */
    private MessagePushBean messagePushBean = null;
    /**
     * Parsed from CameraPrefs in onCreateView and compared with the local photo count in
     * postUploadFoto. For example, with a maximum of 3, a count of 2 leads Yes to repeatPhoto,
     * while a count of 3 shows the maximum-photos dialog instead.
     */
    private double max_num_fot_ldg;
    /**
     * Defaults to "S" and is only replaced by the "Titulo" argument. "S" picks the container
     * layout, and any other value picks the layout with just the save button.
     */
    private String incluyeTitulo = "S";
    /**
     * Read from the activity intent's "idFoto" extra, not from the fragment arguments. The warning
     * dialogs and the accept handler change it in place, and the same instance is inserted into
     * Realm and sent in the upload call.
     */
    private InsertFotBean insertFotBean = null;
    /**
     * Read from the intent's "dentroLdgZona" extra, false when absent. When true it suppresses the
     * zone and LDG distance dialogs for a distance over the maximum, but a null distance still
     * triggers them.
     */
    private boolean dentroLdgZona = false;
    private boolean peticionEnCurso = false;
    /**
     * ivHacerFoto accepts the photo and ivRotateFoto rotates it. Both are wired in onCreateView
     * and both refuse to act until the image has been shown.
     */
    private ImageView ivHacerFoto, ivRotateFoto;
    /**
     * Local name of the stored Base64 copy, set by the accept handler before subirFoto runs. The
     * upload callback reads it to find the Realm record and mark it with the server id.
     */
    private String nombreFichero = "";
    private String encodedImage = "";
    /**
     * Becomes true only on the UI thread, after the background thread has decoded and posted the
     * bitmap. The accept and rotate handlers show a wait toast and return while it is false.
     */
    private boolean imageLoadedInImageView = false;

    /**
     * Captured once in onCreate and used for preferences, resources, Realm and startActivity for
     * the rest of the fragment's life.
     */
    private Context context;
    /**
     * A weak reference, so that an upload callback arriving late does not keep the activity alive.
     * postUploadFoto checks that it is still set and not finishing before it shows any dialog.
     */
    private WeakReference<AppCompatActivity> wrContext;
    private RealmDB realmDB;

    /**
     * Mandatory constructor for instantiating the fragment (i.e., Android may destroy and recreate a fragment).
     */
    public AcceptPhotoNewFragment() {
    }

    /**
     * Only reads the arguments and restores the recinto geometry. No thresholds are read and no
     * view is touched here; onCreateView does that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getContext();
        wrContext = new WeakReference<>((AppCompatActivity) getActivity());
        imageLoadedInImageView = false;

        realmDB = new RealmDB(context);

        // Each key is checked before it is read, so a missing optional argument leaves the field
        // at its default instead of overwriting it with null.
        if ( getArguments().containsKey("user") ) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        if ( getArguments().containsKey("erfb") ) {
            erfb = getArguments().getParcelable("erfb");
            // The file name is built with the same expression that repeatPhoto and
            // navegarPantallaRecinto use to write the geometry before clearing it on the bean, so
            // this read gets back what they stored.
            String recintoWkt = erfb.getId() + erfb.getRecCodigo() + ".wkt";
            if (FicheroUtils.existeFichero(recintoWkt)) {
                String wkt = FicheroUtils.leeFichero(recintoWkt);
                erfb.setWkt(wkt);
            }
        }

        if ( getArguments().containsKey("mensajePushBean") ) {
            messagePushBean = getArguments().getParcelable("mensajePushBean");
        }

        // getString with "S" as the fallback keeps the title layout when the key exists but holds
        // no string.
        if ( getArguments().containsKey("Titulo") ) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }


    }

    /**
     * The warning checks run in order and each one only builds and shows a dialog. show() does not
     * block, so the rest of the method still loads the image and wires the buttons, and several
     * dialogs can stack. The button actions change the bean or go back later, after this method
     * has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // With the options menu turned off, onCreateOptionsMenu and onOptionsItemSelected below
        // are not called for this fragment unless this is set to true.
        setHasOptionsMenu(false);
        View view = null;

        if ( !incluyeTitulo.equals("S")) {
            view = inflater.inflate(R.layout.fragment_guardar_fotografias_list_boton, container, false);
        }
        else {
            view = inflater.inflate(R.layout.fragment_fotografias_container, container, false);
        }
        // Localiza la vista del mensaje de Progreso
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        showProgress(true);

        // Lee los parámetros que llegan desde la actividad
        Intent intent = getActivity().getIntent();
        Bundle bInfo = intent.getExtras();

        // Every threshold is kept in preferences as a string and parsed here. A value that is not
        // numeric throws NumberFormatException out of onCreateView.
        double precision_gps = Double.parseDouble(CameraPrefs.getPrecisionGps(context));
        double distancia_ptoReq = Double.parseDouble(CameraPrefs.getDistanciaPtoReq(context));
        Double distancia_LDG = Double.parseDouble(CameraPrefs.getDistanciaLdg(context));
        double distancia_LDG_max = Double.parseDouble(CameraPrefs.getDistanciaLdgMax(context));
        double desviacion_orientacion_max = Double.parseDouble(CameraPrefs.getDesviacionOrientacionMax(context));
        Double distancia_zona_req = Double.parseDouble(CameraPrefs.getDistanciaZonaReq(context));
        double distancia_zona_req_max = Double.parseDouble(CameraPrefs.getDistanciaZonaReqMax(context));
        max_num_fot_ldg = Double.parseDouble(CameraPrefs.getMaxNumFotLdg(context));
        // Read from the activity's intent rather than the arguments. A missing "idFoto" extra
        // leaves the bean null, and the checks below then fail.
        insertFotBean = bInfo.getParcelable("idFoto");
        dentroLdgZona = bInfo.getBoolean("dentroLdgZona", false);

        // Alerta si la precisión GPS es insuficiente para tomar la foto
        if ( insertFotBean.getMinPrecisionGPS() == null || Double.parseDouble(insertFotBean.getMinPrecisionGPS()) > precision_gps) {
            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.notificacion_precision_gps), Toast.LENGTH_LONG).show();
        }

        // Alerta si se supera la distancia máxima al punto requerido o la desviación de orientación máxima
        if ( insertFotBean.getFotoRequerida() == 1 ) {
            // A null distance is treated as exceeded, and the message then shows "??" instead of a
            // figure.
            if ( insertFotBean.getDistanciaFotoRequerida() == null || insertFotBean.getDistanciaFotoRequerida() > distancia_ptoReq ) {
                String distancia = "??";
                if ( insertFotBean.getDistanciaFotoRequerida() != null ) {
                    // Distances above 1000 metres are shown in kilometres with two decimals. For
                    // example, 2345.6 becomes "2.35 Kms." and 850 becomes "850.00 mtrs.".
                    if ( insertFotBean.getDistanciaFotoRequerida() > 1000 ) {
                        double distKm = insertFotBean.getDistanciaFotoRequerida() / 1000d;
                        distancia = new DecimalFormat("#0.00").format(distKm) + " Kms.";
                    }
                    else {
                        distancia = new DecimalFormat("#0.00").format(insertFotBean.getDistanciaFotoRequerida()) + " mtrs.";
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.distancia_punto_label) + " " +
                        Objects.toString(distancia,"??") + getResources().getString(R.string.distancia_LDG_label_2) +
                        String.valueOf(distancia_ptoReq) + " " + getResources().getString(R.string.distancia_punto_label_2)
                        + getResources().getString(R.string.distancia_punto_label_3));
                // Non-cancelable, so the only way out is Yes, which turns it into an ordinary
                // photo, or No, which leaves the screen.
                builder.setCancelable(false);
                builder.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes turns the photo into an ordinary one by setting fotoRequerida 0 and
                        // tipoFoto "0" and clearing both measurements. The tipoFoto checks further
                        // down have already run with the original values when this executes.
                        insertFotBean.setFotoRequerida(0);
                        insertFotBean.setTipoFoto("0");
                        insertFotBean.setDistanciaFotoRequerida(null);
                        insertFotBean.setDiferenciaOrientacionRequerida(null);
                    }
                });
                builder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress(false);
                        // onBackPressed leaves the screen without storing anything. The local JPEG
                        // is then deleted in onDestroy.
                        getActivity().onBackPressed();
                    }
                });
                builder.show();
            }
            else if ( insertFotBean.getDiferenciaOrientacionRequerida() == null || insertFotBean.getDiferenciaOrientacionRequerida() > desviacion_orientacion_max ) {
                String distancia = "??";
                if ( insertFotBean.getDiferenciaOrientacionRequerida() != null ) {
                    // The orientation difference is shown in degrees with two decimals, so 12.5
                    // becomes "12.50 º.".
                    distancia = new DecimalFormat("#0.00").format(insertFotBean.getDiferenciaOrientacionRequerida()) + " \u00BA.";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.diferencia_orientacion_label) + " " +
                        Objects.toString(distancia,"??") + getResources().getString(R.string.distancia_LDG_label_2) +
                        String.valueOf(desviacion_orientacion_max) + " " + getResources().getString(R.string.diferencia_orientacion_label_2)
                        + getResources().getString(R.string.diferencia_orientacion_label_3));
                builder.setCancelable(false);
                builder.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        insertFotBean.setFotoRequerida(0);
                        insertFotBean.setTipoFoto("0");
                        insertFotBean.setDistanciaFotoRequerida(null);
                        insertFotBean.setDiferenciaOrientacionRequerida(null);
                    }
                });
                builder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress(false);
                        getActivity().onBackPressed();
                    }
                });
                builder.show();
            }

        }

        // Alerta si se supera la distancia máxima a la zona requerida
        if ( insertFotBean.getTipoFoto().equals("2") ) {
            if ( insertFotBean.getDistanciaZonaRequerida() == null || ( insertFotBean.getDistanciaZonaRequerida() > distancia_zona_req_max && !dentroLdgZona ) ) {
                String distancia = "??";
                if ( insertFotBean.getDistanciaZonaRequerida() != null ) {

                    if ( insertFotBean.getDistanciaZonaRequerida() > 1000 ) {
                        double distKm = insertFotBean.getDistanciaZonaRequerida() / 1000d;
                        distancia = new DecimalFormat("#0.00").format(distKm) + " Kms.";
                    }
                    else {
                        distancia = new DecimalFormat("#0.00").format(insertFotBean.getDistanciaZonaRequerida()) + " mtrs.";
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.distancia_monitorizacion_label) + " " +
                        Objects.toString(distancia,"??") + getResources().getString(R.string.distancia_LDG_label_2) +
                        String.valueOf(distancia_zona_req_max) + " " + getResources().getString(R.string.diferencia_orientacion_label_2)
                        + getResources().getString(R.string.diferencia_orientacion_label_3));
                builder.setCancelable(false);
                builder.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes keeps the photo but detaches it from the zone by setting
                        // idZonaRequerida "0" and tipoFoto "0".
                        insertFotBean.setIdZonaRequerida("0");
                        insertFotBean.setTipoFoto("0");
                    }
                });
                builder.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress(false);
                        getActivity().onBackPressed();
                    }
                });
                builder.show();
            }
        }

        // Alerta si no hay geometría del recinto o se supera la distancia máxima al límite del recinto
        if ( insertFotBean.getTipoFoto().equals("0") ) {
            // When erfb is null the geometry check is skipped and the distance check below is
            // used.
            if (erfb != null &&
                    (erfb.getWkt() == null || erfb.getWkt().length() == 0 || erfb.getWkt().equals("POLYGON EMPTY"))
            ) {
                DialogUtils.showDialog(context, getResources().getString(R.string.distancia_LDG_no_wkt_label));
            } else
            if ( insertFotBean.getDistancia() == null || ( insertFotBean.getDistancia() > distancia_LDG_max && !dentroLdgZona ) ) {
                String distancia = "??";
                if ( insertFotBean.getDistancia() != null ) {
                    if ( insertFotBean.getDistancia() > 1000 ) {
                        double distKm = insertFotBean.getDistancia() / 1000d;
                        distancia = new DecimalFormat("#0.00").format(distKm) + " Kms.";
                    }
                    else {
                        distancia = new DecimalFormat("#0.00").format(insertFotBean.getDistancia()) + " mtrs.";
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.distancia_LDG_label) + " " +
                        Objects.toString(distancia,"??") + getResources().getString(R.string.distancia_LDG_label_2) +
                        String.valueOf(distancia_LDG_max) + " " + getResources().getString(R.string.distancia_LDG_label_3)
                        + getResources().getString(R.string.distancia_LDG_label_4));
                builder.setCancelable(false);
                builder.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgress(false);
                        getActivity().onBackPressed();
                    }
                });
                builder.show();
            }
        }

        ivHacerFoto = view.findViewById(R.id.ivHacerFoto);
        TextView tvGuardarFoto = view.findViewById(R.id.textView3);
        final ImageView ivFoto = view.findViewById(R.id.imageView13);

        String nombreFoto = insertFotBean.getNombre();
        // The nested code block carries its own comment on how the fallback name is built.
        if ( nombreFoto == null ) {
            // When no name is given, the fallback is built from the expedient, the recinto and a
            // local timestamp such as 240315143005. It is stored in the bean so the click
            // handlers read the same name.
            SimpleDateFormat formateador = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
            nombreFoto = insertFotBean.getIdExp() + "_" + insertFotBean.getRecCodigo() + "_" + formateador.format(new Date()) + ".jpg";
            insertFotBean.setNombre(nombreFoto);
        }
        // Built from the fixed images directory and the bean's name, which at this point still
        // ends in ".jpg". The accept and rotate handlers build the same path.
        String ficheroFoto = "/data/data/es.obdaren.sga.sgaapp/images/" + nombreFoto;

        // A read failure leaves the array empty. decodeByteArray then returns null, and the branch
        // below hides the accept controls instead of crashing.
        byte[] imageBytes = new byte[0];
        try {
            imageBytes = FileUtils.readFileToByteArray(new File(ficheroFoto));
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Bitmap bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Without a decodable image the accept button and its label are hidden, so no bean can be
        // stored for this file.
        if ( bm == null ) {
            Toast.makeText(getActivity().getApplicationContext(),"No se ha podido recuperar la fotografía.", Toast.LENGTH_SHORT).show();

            ivHacerFoto.setVisibility(View.INVISIBLE);
            tvGuardarFoto.setVisibility(View.INVISIBLE);
        }
        else {


            // The JPEG compression runs off the UI thread. setImageBitmap and the readiness flag
            // are posted to the ImageView's queue because views may only be changed on the UI
            // thread.
            new Thread(new Runnable() {
                public void run() {
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    ivFoto.post(new Runnable() {
                        public void run() {
                            ivFoto.setImageBitmap(bm);
                            imageLoadedInImageView = true;
                        }
                    });
                }
            }).start();
        }

        // The GPS and date fields are shown exactly as the bean holds them, as strings, with no
        // formatting.
        TextView longitud = view.findViewById(R.id.longitud);
        longitud.setText(insertFotBean.getGpsLongitude());

        TextView latitud = view.findViewById(R.id.latitud);
        latitud.setText(insertFotBean.getGpsLatitude());

        TextView direccion = view.findViewById(R.id.direccion);
        direccion.setText(insertFotBean.getGpsImgDirection());

        TextView altitud = view.findViewById(R.id.altitud);
        altitud.setText(insertFotBean.getGpsAltitude());

        TextView latitudRef = view.findViewById(R.id.latitudRef);
        latitudRef.setText(insertFotBean.getGpsLatitudeRef());

        TextView longitudRef = view.findViewById(R.id.longitudRef);
        longitudRef.setText(insertFotBean.getGpsLongitudeRef());

        TextView altitudRef = view.findViewById(R.id.altitudRef);
        altitudRef.setText(insertFotBean.getGpsAltitudeRef());

        TextView fecha = view.findViewById(R.id.fecha);
        fecha.setText(insertFotBean.getFecDocum());

        // The progress indicator is hidden before the view is returned, while any warning dialogs
        // opened above may still be on screen.
        showProgress(false);

        // Order matters here. The file is read by its full name, encoded, saved under a hash name
        // and given a thumbnail. Then the bean is filled, the ".jpg" is dropped from its name, and
        // the bean is inserted into Realm. Only after that is the source file deleted and the
        // upload started.
        ivHacerFoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if ( !imageLoadedInImageView ) {
                    Toast.makeText(getActivity().getApplicationContext(),"Espere a que se cargue la imagen", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Keeps the original name with ".jpg". It is used to delete the source file after
                // the Realm insert, and to restore the bean's name if any step fails.
                String nombreImagen = insertFotBean.getNombre();
                try {
                    showProgress(true);

                    // Built from the current bean name, which still ends in ".jpg" here. If an
                    // earlier attempt failed, the catch has already restored that name.
                    String ficheroFoto = "/data/data/es.obdaren.sga.sgaapp/images/" + insertFotBean.getNombre();

                    byte[] imageBytes = new byte[0];
                    try {
                        imageBytes = FileUtils.readFileToByteArray(new File(ficheroFoto));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The image file is deleted only after the photo has been stored, so if
                    // anything below throws, the file stays on disk.

                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                    // Base64.DEFAULT inserts line breaks in the output. The hash and the data URI
                    // are both built from this same wrapped string.
                    String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    // El nombre local del fichero se deriva del hash del contenido codificado
                    nombreFichero = Crypto.getSHA512(encodedImage, context).substring(0,16);
                    FicheroUtils.escribeFichero(nombreFichero, encodedImage);
                    BitmapUtils.generateThumbnail(nombreFichero, bitmap, 200d, 200d, 80);

                    insertFotBean.setNombreIdLocal(nombreFichero);
                    // The image travels inside the bean as a data URI. The JPEG MIME type is
                    // fixed, matching the files written by the camera and by the rotate handler.
                    insertFotBean.setImageContent("data:image/jpeg;base64," + encodedImage);

                    if ( messagePushBean != null ) {
                        insertFotBean.setMessagePushBean(messagePushBean);
                    }

                    // The extension is stripped only after the local file has been read by its
                    // full name; it is deleted later through nombreImagen, which keeps ".jpg".
                    // After this line, getNombre no longer matches the file on disk.
                    insertFotBean.setNombre(insertFotBean.getNombre().replace(".jpg", ""));
                    // A push message whose type code is "37" marks the photo with fotoPropuesta 1.
                    // The null check on the code comes before equals, so a push without a type is
                    // skipped.
                    if ( messagePushBean != null && messagePushBean.getMensajeTpmcodigo() != null && messagePushBean.getMensajeTpmcodigo().equals("37")) {
                        insertFotBean.setFotoPropuesta(1);
                    }
                    if ( messagePushBean != null && messagePushBean.getAfoCodigo() != null && !messagePushBean.getAfoCodigo().isEmpty() &&
                            ((messagePushBean.getMensajeTpmcodigo() == null || messagePushBean.getMensajeTpmcodigo().isEmpty()))
                    ) {
                        // An AfoCodigo with no message type means the push was a photo request, so
                        // its code becomes the request id. The value must parse as a long, or the
                        // catch below reports the NumberFormatException.
                        insertFotBean.setIdPeticionFoto(Long.valueOf(String.valueOf(messagePushBean.getAfoCodigo())));
                    }
                    System.out.println("insertFotBean: " + insertFotBean.toString());

                    // The Realm insert happens before the source file is deleted. A failing insert
                    // therefore keeps the JPEG, and the catch restores the name so the user can
                    // try again.
                    realmDB.insertaFotoBean(insertFotBean);
                    FicheroUtils.borraFicheroImage(nombreImagen);

                    // Called only after the bean is stored and nombreFichero is set, because the
                    // upload callback uses that name to update the stored record.
                    subirFoto();
                }
                catch (Exception e) {
                    // Putting back the name with ".jpg" makes the path match the file on disk
                    // again, for another accept or rotate and for the delete in onDestroy.
                    insertFotBean.setNombre(nombreImagen);
                    showProgress(false);
                    Toast.makeText(getActivity().getApplicationContext(), context.getResources().getString(R.string.texto_error_imagen), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        });

        ivRotateFoto = view.findViewById(R.id.ivRotateFoto);
        // Each press reads the file, rotates it 90 degrees, writes it back over the same path at
        // JPEG quality 100 and shows the result. Four presses return to the first orientation,
        // though each pass re-encodes the image.
        ivRotateFoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if ( !imageLoadedInImageView ) {
                    Toast.makeText(getActivity().getApplicationContext(),"Espere a que se cargue la imagen", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    showProgress(true);

                    Intent intent = getActivity().getIntent();
                    Bundle bInfo = intent.getExtras();

                    String ficheroFoto = "/data/data/es.obdaren.sga.sgaapp/images/" + insertFotBean.getNombre();

                    byte[] imageBytes = new byte[0];
                    try {
                        imageBytes = FileUtils.readFileToByteArray(new File(ficheroFoto));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    Matrix matrix = new Matrix();
                    // A positive angle turns the image clockwise. With filtering enabled in
                    // createBitmap, a 4000x3000 image becomes 3000x4000.
                    matrix.setRotate(90);

                    Bitmap bmpThumb = Bitmap.createBitmap(bitmap, 0, 0,  bitmap.getWidth(),  bitmap.getHeight(), matrix, true);

                    File fotoFile = new File(ficheroFoto);
                    FileOutputStream output;
                    try {
                        output = new FileOutputStream(fotoFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        output = null;
                    }

                    bmpThumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    try {
                        output.flush();
                        output.close();

                        // Bitmap.compress writes no EXIF data, so the bean's metadata is written
                        // into the new file after the stream is closed.
                        insertFotBean.incluyeExifInFile(fotoFile);
                        // The view gets the rotated bitmap directly instead of decoding the file
                        // again.
                        ivFoto.setImageBitmap( bmpThumb );
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (SyncFailedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    showProgress(false);
                }
                catch (Exception e) {
                    showProgress(false);
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        try {
            // The local JPEG is removed when the fragment is destroyed, whether or not it was
            // accepted, but kept across a configuration change so the recreated fragment can load
            // it. After acceptance this is a repeat delete, which the catch tolerates.
            if (getActivity() == null || !getActivity().isChangingConfigurations()) {
                FicheroUtils.borraFicheroImage(insertFotBean.getNombre());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Takes the dialog the user just answered and a spare builder from postUploadFoto. For a
     * required photo it goes straight back to FormularioNewActivity. Otherwise it reuses the
     * builder to ask whether to take another photo with the same characteristics.
     */
    public void repeatPhoto(DialogInterface dialog, AlertDialog.Builder dialogoUso) {

        // Before each bean is put into an intent, its geometry is written to this file if the file
        // is missing and the geometry is non-empty, and then blanked on the bean. onCreate and the
        // next screen can read it back from the file.
        String nombreFichero = erfb.getId() + erfb.getRecCodigo() + ".wkt";

        if ( insertFotBean.getFotoRequerida() == 1) {
            Intent intentFormulario = new Intent(getActivity(), FormularioNewActivity.class);
            // tipoExp "S" or "E" uses expedient beans, and any other value uses the explotación
            // beans. Within "S", tsoCodigo 16 or 17 switches to the Rex bean classes and their
            // extra keys.
            if ( erfb.getTipoExp().equals("S") || erfb.getTipoExp().equals("E") ) {
                if ( erfb.getTipoExp().equals("S") && (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17)) {
                    intentFormulario.putExtra("idSolicitudRex", new SolicitudRexBean(erfb));
                }
                else {
                    intentFormulario.putExtra("idExp", new ExpedienteBean(erfb));
                }

                if ( !FicheroUtils.existeFichero(nombreFichero) &&
                        (erfb.getWkt() != null && erfb.getWkt().length() > 0) && !erfb.getWkt().equals("POLYGON EMPTY")
                )
                {
                    FicheroUtils.escribeFichero(nombreFichero, erfb.getWkt());
                }

                if ( erfb.getTipoExp().equals("S") && (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17)) {
                    RecintoRexBean recB1 = erfb.getRecintoRexBean();
                    recB1.setWkt("");
                    intentFormulario.putExtra("idRecintoSolicitudRex", recB1);
                } else {
                    RecintoBean recB = erfb.getRecintoBean();
                    recB.setWkt("");
                    intentFormulario.putExtra("idRecinto", recB);
                }
            }
            else {
                intentFormulario.putExtra("idExplotacion", new ExplotacionRexBean(erfb));

                if ( !FicheroUtils.existeFichero(nombreFichero) &&
                        (erfb.getWkt() != null && erfb.getWkt().length() > 0) && !erfb.getWkt().equals("POLYGON EMPTY")
                ) {
                    FicheroUtils.escribeFichero(nombreFichero, erfb.getWkt());
                }

                DGCRexBean dgcRB = erfb.getDgcRexBean();
                dgcRB.getDatosGeneralesDGC().setwKT("");
                intentFormulario.putExtra("idRecintoExplotacion", dgcRB);
            }
            intentFormulario.putExtra("user", sgaUser);
            intentFormulario.putExtra("mensajePushBean", messagePushBean);

            // FLAG_ACTIVITY_CLEAR_TOP together with finish() leaves this screen, so pressing back
            // from the form does not return to an already-stored photo.
            intentFormulario.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentFormulario.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intentFormulario);
            getActivity().finish();
        }
        else {
            // The answered dialog is closed before the same builder is filled with a new question,
            // so only one result dialog is on screen at a time.
            dialog.dismiss();
            dialogoUso.setMessage(context.getResources().getString(R.string.fotos_mismas_caracteristicas));
            dialogoUso.setCancelable(false);
            // No returns to the form, like the required-photo path. The difference is that the
            // push bean is only added when it is not null.
            dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogo, int id) {
                    Intent intentFormulario = new Intent(getActivity(), FormularioNewActivity.class);
                    if ( erfb.getTipoExp().equals("S") || erfb.getTipoExp().equals("E") ) {
                        if ( erfb.getTipoExp().equals("S") && (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17)) {
                            intentFormulario.putExtra("idSolicitudRex", new SolicitudRexBean(erfb));
                        }
                        else {
                            intentFormulario.putExtra("idExp", new ExpedienteBean(erfb));
                        }

                        if ( !FicheroUtils.existeFichero(nombreFichero) &&
                                (erfb.getWkt() != null && erfb.getWkt().length() > 0) && !erfb.getWkt().equals("POLYGON EMPTY")
                        ) {
                            FicheroUtils.escribeFichero(nombreFichero, erfb.getWkt());
                        }

                        if ( erfb.getTipoExp().equals("S") && (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17)) {
                            RecintoRexBean recB1 = erfb.getRecintoRexBean();
                            recB1.setWkt("");
                            intentFormulario.putExtra("idRecintoSolicitudRex", recB1);
                        } else {
                            RecintoBean recB = erfb.getRecintoBean();
                            recB.setWkt("");
                            intentFormulario.putExtra("idRecinto", recB);
                        }
                    }
                    else {
                        intentFormulario.putExtra("idExplotacion", new ExplotacionRexBean(erfb));

                        if ( !FicheroUtils.existeFichero(nombreFichero) &&
                                (erfb.getWkt() != null && erfb.getWkt().length() > 0) && !erfb.getWkt().equals("POLYGON EMPTY")
                        ) {
                            FicheroUtils.escribeFichero(nombreFichero, erfb.getWkt());
                        }

                        DGCRexBean dgcRB = erfb.getDgcRexBean();
                        dgcRB.getDatosGeneralesDGC().setwKT("");
                        intentFormulario.putExtra("idRecintoExplotacion", dgcRB);
                    }
                    intentFormulario.putExtra("user", sgaUser);
                    if ( messagePushBean != null ) {
                        intentFormulario.putExtra("mensajePushBean", messagePushBean);
                    }

                    intentFormulario.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentFormulario.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intentFormulario);
                    getActivity().finish();
                }
            });
            dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogo, int id) {
                    // Yes starts another capture. CameraNewActivity is the default, and it is only
                    // replaced when the stored camera_version preference matches the fixed value
                    // below.
                    Intent intentCamera = new Intent(getActivity().getApplicationContext(), CameraNewActivity.class);

                    String version = PreferencesUtils.getKeyValue(context, "camera_version");
                    // With the matching version, the older camera activities receive the
                    // expedient, the recinto and the capture settings as separate extras, taken
                    // from erfb.getCnfb().
                    if ( version.equals("5.1.0") ) {
                        Intent intentActivityPhoto = null;

                        // "E" expedients open CameraActivity, and every other tipoExp opens
                        // CameraSolicitudActivity.
                        if ( erfb.getTipoExp().equals("E") ) {
                            intentActivityPhoto = new Intent(getActivity().getApplicationContext(), CameraActivity.class);
                        }
                        else {
                            intentActivityPhoto = new Intent(getActivity().getApplicationContext(), CameraSolicitudActivity.class);
                        }
                        intentActivityPhoto.putExtra("idExp", new ExpedienteBean(erfb));
                        intentActivityPhoto.putExtra("user", sgaUser);

                        String ficheroWkt = erfb.getId() + String.valueOf(erfb.getRecintoBean().getRecCodigo()) + ".wkt";

                        if ( !FicheroUtils.existeFichero(ficheroWkt) &&
                                (erfb.getRecintoBean().getWkt() != null && erfb.getRecintoBean().getWkt().length() > 0) && !erfb.getRecintoBean().getWkt().equals("POLYGON EMPTY")
                        ) {
                            FicheroUtils.escribeFichero(ficheroWkt, erfb.getRecintoBean().getWkt());
                        }

                        RecintoBean oRecintoBean = erfb.getRecintoBean();
                        oRecintoBean.setBean(erfb.getRecintoBean());
                        oRecintoBean.setWkt("");
                        intentActivityPhoto.putExtra("idRecinto", oRecintoBean);
                        if ( messagePushBean != null ) {
                            intentActivityPhoto.putExtra("mensajePushBean", messagePushBean);
                        }

                        Integer fotos_x_recinto = erfb.getRecintoBean().getFotosLocales();
                        intentActivityPhoto.putExtra("motivo", erfb.getCnfb().getMotivo());
                        // A value of "-1" for the agronomic practice or the development stage is
                        // passed on as an empty string.
                        intentActivityPhoto.putExtra("codPracticaAgronomica",(erfb.getCnfb().getCodPracticaAgronomica().equals("-1"))? "":erfb.getCnfb().getCodPracticaAgronomica());
                        intentActivityPhoto.putExtra("codEstadoDesarrollo",(erfb.getCnfb().getCodEstadoDesarrollo().equals("-1"))? "":erfb.getCnfb().getCodEstadoDesarrollo());
                        intentActivityPhoto.putExtra("numFotografias", fotos_x_recinto);
                        intentActivityPhoto.putExtra("tipoFoto", erfb.getCnfb().getTipoFoto());
                        intentActivityPhoto.putExtra("observaciones", erfb.getCnfb().getObservaciones());
                        intentActivityPhoto.putExtra("grupoDistanciaFoto", erfb.getCnfb().getGrupoDistanciaFoto());
                        intentActivityPhoto.putExtra("codTipoFoto", erfb.getCnfb().getCodTipoFoto());

                        intentActivityPhoto.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setFlags replaces every flag set before it, so only
                        // FLAG_ACTIVITY_CLEAR_TOP remains set on this intent.
                        intentActivityPhoto.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intentActivityPhoto);
                        getActivity().finish();
                    }
                    else {
                        intentCamera.putExtra("user", sgaUser);

                        String ficheroWkt = erfb.getId() + erfb.getRecCodigo() + ".wkt";
                        if ( !FicheroUtils.existeFichero(ficheroWkt) &&
                                (erfb.getWkt() != null && erfb.getWkt().length() > 0) && !erfb.getWkt().equals("POLYGON EMPTY")
                        ) {
                            FicheroUtils.escribeFichero(ficheroWkt, erfb.getWkt());
                        }
                        // The geometry is blanked on erfb after it has been saved to the file. The
                        // whole erfb then goes into the intent, and the new fragment's onCreate
                        // reloads the geometry from that file.
                        erfb.setWkt("");

                        intentCamera.putExtra("erfb", erfb);
                        if ( messagePushBean != null ) {
                            intentCamera.putExtra("mensajePushBean", messagePushBean);
                        }

                        intentCamera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentCamera.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intentCamera);
                        getActivity().finish();
                    }

                }
            });

            dialogoUso.show();
        }
    }

    /**
     * In offline mode no request is made and postUploadFoto gets the "OFFLINE" code at once.
     * Otherwise a Retrofit call is queued against the user's cloud URL and its callback reports
     * the outcome.
     */
    public void subirFoto() {

        if ( sgaUser.ismModoAceesoOffline() ) {
            postUploadFoto(new CodigoValorBean("OFFLINE", ""));
        }
        else {
            String _urlCloud = sgaUser.getmUrlCloud();
            RetrofitUtil<FotografiasCloudRestClient> fotografiasRest = new RetrofitUtil<>(_urlCloud, FotografiasCloudRestClient.class, "");

            Call<ResponseCargaImagenBean> fotografiaCall = null;
            // The Rex endpoint is used when the bean has a non-empty dexNexplo, or for type "S"
            // with tsoCod 16 or 17. Every other bean goes to altaFotografia.
            if ( insertFotBean.getDexNexplo() != null && insertFotBean.getDexNexplo().length() > 0) {
                fotografiaCall = fotografiasRest.getClient().altaFotografiaRex(insertFotBean);
            }
            else {
                if (insertFotBean.getTipoExp().equals("S") && (insertFotBean.getTsoCod() == 16 || insertFotBean.getTsoCod() == 17)) {
                    fotografiaCall = fotografiasRest.getClient().altaFotografiaRex(insertFotBean);
                } else {
                    fotografiaCall = fotografiasRest.getClient().altaFotografia(insertFotBean);
                }
            }

            fotografiaCall.enqueue(new SgaAppCallback<ResponseCargaImagenBean>() {
                @Override
                protected void trataRespuesta(ResponseCargaImagenBean respuestaCarga) {

                    // A placeholder. Both branches below replace it before postUploadFoto is
                    // called.
                    CodigoValorBean respuesta = new CodigoValorBean("-1", "Error");

                    // Success needs an id that is not null, not empty and not "-1". Only then is
                    // the local Realm record, found by nombreFichero, linked to the server id.
                    if ( respuestaCarga.getData().getId() != null && !respuestaCarga.getData().getId().isEmpty() && !respuestaCarga.getData().getId().equals("-1")) {
                        realmDB.sincronizaInsertaFotoBean(nombreFichero, respuestaCarga.getData().getId());
                        respuesta = new CodigoValorBean("200", "OK");
                    }
                    else {
                        // A rejected upload passes the server's error code and message on, so
                        // postUploadFoto shows the generic error text.
                        respuesta = new CodigoValorBean(respuestaCarga.getErrorCode().toString(), respuestaCarga.getError());
                    }
                    postUploadFoto(respuesta);
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable error, int codigo) {
                    // Both failure overloads cancel the call and turn the numeric code and the
                    // exception message into the result, so the user sees the error text.
                    call.cancel();
                    CodigoValorBean respuesta = new CodigoValorBean(String.valueOf(codigo), error.getMessage());
                    postUploadFoto(respuesta);
                }

                @Override
                protected void trataFallo(Call<ResponseCargaImagenBean> call, Throwable error, int codigo, CodigoValorBean codigoValor) {
                    call.cancel();
                    CodigoValorBean respuesta = new CodigoValorBean(String.valueOf(codigo), error.getMessage());
                    postUploadFoto(respuesta);
                }
            });
        }

    }

    /**
     * Hides the progress indicator first. Nothing else happens when the activity is gone or
     * finishing. The result code picks the message: "200" means saved, "OFFLINE" means saved
     * offline, and anything else means error.
     */
    private void postUploadFoto(CodigoValorBean respuesta) {

        showProgress(false);

        if ( wrContext.get() != null && !wrContext.get().isFinishing() ) {

            // Counted when the result arrives and captured by the Yes handlers below, which
            // compare it with max_num_fot_ldg.
            int numFotos = realmDB.getNumFotosLocales(insertFotBean.getIdExp(), insertFotBean.getRecCodigo());

                String texto = "";
                if (respuesta.getCodigo().equals("200") ) {
                    texto = context.getResources().getString(R.string.texto_imagen_guardada);
                }
                else {
                    if (respuesta.getCodigo().equals("OFFLINE") ) {
                        texto = context.getResources().getString(R.string.texto_imagen_guardada_offline);
                    }
                    else {
                        texto = context.getResources().getString(R.string.texto_error_imagen);
                    }
                }

            // With a push message that has a type, "27" goes straight to PushMessageActivity,
            // while "34" and "37" show the same Yes/No dialog. Any other type shows no dialog.
            // Without a push message or a type, the generic dialog at the end is shown.
            if ( messagePushBean != null && messagePushBean.getMensajeTpmcodigo() != null &&
                    !messagePushBean.getMensajeTpmcodigo().isEmpty() ) {
                if ( messagePushBean.getMensajeTpmcodigo().equals("27")) {
                    Intent intent = new Intent(getContext(), PushMessageActivity.class);
                    intent.putExtra("user", sgaUser);
                    intent.putExtra("idPushMsg", messagePushBean);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    getActivity().finish();
                }

                // Yes offers another photo while the count is below the maximum. Otherwise an
                // information dialog leads back to the push message.
                if ( messagePushBean.getMensajeTpmcodigo().equals("34")) {

                    AlertDialog.Builder dialogoUso = new AlertDialog.Builder(wrContext.get());
                    dialogoUso.setMessage(texto);
                    dialogoUso.setCancelable(false);

                    final AlertDialog.Builder dialogoResultadoTransmision2 = new AlertDialog.Builder(wrContext.get());

                    dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogo, int id) {

                            if ( numFotos < max_num_fot_ldg ) {
                                repeatPhoto(dialogo, dialogoResultadoTransmision2);
                            }
                            else {
                                AlertDialog.Builder dialogoMaxFotos = new AlertDialog.Builder(wrContext.get());
                                dialogoMaxFotos.setMessage(context.getResources().getString(R.string.texto_imagen_maxfoto));
                                dialogoMaxFotos.setCancelable(false);
                                dialogoMaxFotos.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int id) {
                                        Intent intent = new Intent(getContext(), PushMessageActivity.class);
                                        intent.putExtra("user", sgaUser);
                                        intent.putExtra("idPushMsg", messagePushBean);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                        getActivity().finish();
                                    }
                                });
                                dialogoMaxFotos.show();
                            }
                        }
                    });

                    dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogo, int id) {
                            Intent intent = new Intent(getContext(), PushMessageActivity.class);
                            intent.putExtra("user", sgaUser);
                            intent.putExtra("idPushMsg", messagePushBean);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Unlike the other branches, No here starts the activity for a result
                            // and does not finish this activity.
                            startActivityForResult(intent, REQUEST_PUSH_MESSAGE);
                        }
                    });

                    dialogoUso.show();
                }

                if ( messagePushBean.getMensajeTpmcodigo().equals("37")) {

                    AlertDialog.Builder dialogoUso = new AlertDialog.Builder(wrContext.get());
                    dialogoUso.setMessage(texto);
                    dialogoUso.setCancelable(false);

                    final AlertDialog.Builder dialogoResultadoTransmision2 = new AlertDialog.Builder(wrContext.get());

                    dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogo, int id) {

                            if ( numFotos < max_num_fot_ldg ) {
                                repeatPhoto(dialogo, dialogoResultadoTransmision2);
                            }
                            else {
                                AlertDialog.Builder dialogoMaxFotos = new AlertDialog.Builder(wrContext.get());
                                dialogoMaxFotos.setMessage(context.getResources().getString(R.string.texto_imagen_maxfoto));
                                dialogoMaxFotos.setCancelable(false);
                                dialogoMaxFotos.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogo, int id) {
                                        Intent intent = new Intent(getContext(), PushMessageActivity.class);
                                        intent.putExtra("user", sgaUser);
                                        intent.putExtra("idPushMsg", messagePushBean);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        context.startActivity(intent);
                                        getActivity().finish();
                                    }
                                });
                                dialogoMaxFotos.show();
                            }
                        }
                    });

                    dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogo, int id) {
                            Intent intent = new Intent(getContext(), PushMessageActivity.class);
                            intent.putExtra("user", sgaUser);
                            intent.putExtra("idPushMsg", messagePushBean);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivityForResult(intent, REQUEST_PUSH_MESSAGE);
                        }
                    });

                    dialogoUso.show();
                }
            }
            else {
                // The generic dialog for photos not tied to a typed push message. No, or reaching
                // the maximum, returns to the recinto map through navegarPantallaRecinto.
                AlertDialog.Builder dialogoUso = new AlertDialog.Builder(wrContext.get());
                dialogoUso.setMessage(texto);
                dialogoUso.setCancelable(false);

                final AlertDialog.Builder dialogoResultadoTransmision2 = new AlertDialog.Builder(wrContext.get());

                dialogoUso.setPositiveButton(context.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogo, int id) {

                        if (numFotos < max_num_fot_ldg) {
                            repeatPhoto(dialogo, dialogoResultadoTransmision2);
                        }
                        else {
                            AlertDialog.Builder dialogoMaxFotos = new AlertDialog.Builder(wrContext.get());
                            dialogoMaxFotos.setMessage(context.getResources().getString(R.string.texto_imagen_maxfoto));
                            dialogoMaxFotos.setCancelable(false);
                            dialogoMaxFotos.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogo, int id) {
                                    navegarPantallaRecinto();
                                }
                            });
                            dialogoMaxFotos.show();
                        }
                    }
                });

                dialogoUso.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogo, int id) {
                        navegarPantallaRecinto();
                    }
                });

                dialogoUso.show();
            }
        }
    }

    /**
     * Picks the map activity from erfb: "E" opens MapRecintoActivity, "S" with tsoCodigo 16 or 17
     * opens MapRecintoSolicitudRexActivity, any other "S" opens MapRecintoSolicitudActivity, and
     * "R" opens MapRecintoExplotacionActivity. It then adds the matching beans, saves and blanks
     * the geometry, and finishes this screen.
     */
    private void navegarPantallaRecinto() {

        int numFotos = realmDB.getNumFotosLocales(insertFotBean.getIdExp(), insertFotBean.getRecCodigo());

        Intent intent = null;
        if ( erfb.getTipoExp().equals("E") ) {
            intent = new Intent(context, MapRecintoActivity.class);
        } else
        if ( erfb.getTipoExp().equals("S") && (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17)) {
            intent = new Intent(context, MapRecintoSolicitudRexActivity.class);
        } else
        if ( erfb.getTipoExp().equals("S") ) {
            intent = new Intent(context, MapRecintoSolicitudActivity.class);
        } else
        if ( erfb.getTipoExp().equals("R") ) {
            intent = new Intent(context, MapRecintoExplotacionActivity.class);
        }

        // Expedient and application types put their bean under "idExp". The explotación type uses
        // "idExplotacion" and "idRecintoExplotacion" instead.
        if ( erfb.getTipoExp().equals("E") || erfb.getTipoExp().equals("S") ) {
            if ( erfb.getTipoExp().equals("S") && (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17)) {
                intent.putExtra("idExp", new SolicitudRexBean(erfb));
            }
            else {
                intent.putExtra("idExp", new ExpedienteBean(erfb));
            }
        }
        if ( erfb.getTipoExp().equals("R") ) {
            intent.putExtra("idExplotacion", new ExplotacionRexBean(erfb));
        }

        intent.putExtra("user", sgaUser);

        String nombreFichero = erfb.getId() + erfb.getRecCodigo() + ".wkt";

        // Same rule as in repeatPhoto: the file is written only if it does not exist yet and the
        // geometry is real. An existing file is never overwritten.
        if ( !FicheroUtils.existeFichero(nombreFichero) &&
                (erfb.getWkt() != null && erfb.getWkt().length() > 0) && !erfb.getWkt().equals("POLYGON EMPTY")
        ) {
            FicheroUtils.escribeFichero(nombreFichero, erfb.getWkt());
        }

        if ( erfb.getTipoExp().equals("E") || erfb.getTipoExp().equals("S") ) {
            if ( erfb.getTipoExp().equals("S") && (erfb.getTsoCodigo() == 16 || erfb.getTsoCodigo() == 17)) {
                RecintoRexBean recB1 = erfb.getRecintoRexBean();
                recB1.setWkt("");
                intent.putExtra("idRecinto", recB1);
            } else {
                RecintoBean recB = erfb.getRecintoBean();
                recB.setWkt("");
                intent.putExtra("idRecinto", recB);
            }
        }
        if ( erfb.getTipoExp().equals("R") ) {
            DGCRexBean dgcRB = erfb.getDgcRexBean();
            dgcRB.getDatosGeneralesDGC().setwKT("");
            intent.putExtra("idRecintoExplotacion", dgcRB);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses the menu shared by other screens, with its filter and sort buttons hidden, so only
        // the remaining actions such as home and help can be chosen.
        inflater.inflate(R.menu.menu_pantallas, menu);
        BotoneraPantallas.setVisibilidadBotonFiltro(false, null, menu, false);
        BotoneraPantallas.setVisibilidadBotonOrdenacion(false, null, menu, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Opens the expedient list with the user and finishes this activity.
            case R.id.action_home_expedientes :
                Intent intentHome = new Intent(context, ExpedienteListActivity.class);
                intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentHome.putExtra("user", sgaUser);
                context.startActivity(intentHome);
                intentHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().finish();
                return  true;
            case R.id.action_info :
                // Shows the photo help text in a dialog and keeps the user on this screen.
                String titulo = getResources().getString(R.string.hacer_fotos);
                String mensaje = getResources().getString(R.string.ayuda_fotos);

                MensajeAyuda.mostrar(context, titulo, mensaje);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or attaching throws a RuntimeException. The type
        // is checked on every attach.
        if (context instanceof OnListFragmentFotografiasInteractionListener) {
            mListener = (OnListFragmentFotografiasInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentFotografiasInteractionListener {
        /**
         * Receives the photo bean the fragment reports to its host activity.
         */
        void onListFragmentInteraction(FotografiaGeoBean item);
    }

    /**
     * Does nothing while the progress view is null. The animation time comes from the platform's
     * short animation setting, with 200 ms as the fallback if it cannot be read. Visibility is set
     * at once and set again when the fade ends, so a fade-out ends with the view gone.
     */
    private void showProgress(final boolean show) {
        if ( mProgressView != null ) {
            int tiempoEspera = 200;
            try {
                tiempoEspera = getActivity().getResources().getInteger(android.R.integer.config_shortAnimTime);
            } catch (Exception ex) {

            }

            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(tiempoEspera).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }
}
