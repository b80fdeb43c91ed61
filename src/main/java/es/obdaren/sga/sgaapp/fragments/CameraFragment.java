package es.obdaren.sga.sgaapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.AcceptPhotoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.ZoFotoRequeridaBean;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.util.CameraUtils;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.OrientationUtil;
import es.obdaren.sga.sgaapp.util.camera.CameraNewActivity;
import es.obdaren.sga.sgaapp.util.camera.ElementoReferenciaFotoBean;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.operation.distance.DistanceOp;

/**
 * Fragmento que toma la fotografía de un recinto: la cámara del dispositivo la escribe en un
 * fichero compartido por el FileProvider, se lee la ubicación GPS y la orientación, se rechaza una
 * ubicación simulada y se entrega la foto (InsertFotBean en el extra "idFoto", "dentroLdgZona" y
 * "direction") a la pantalla que la acepta.
 */
public class CameraFragment extends Fragment implements LocationListener, SensorEventListener {

    /** Verdadero mientras la última ubicación recibida venga de un proveedor simulado */
    public static boolean ubicacionFalsa = false;

    /** Vista de progreso de la activity (puede no existir) */
    public View mProgressView;

    /** Mismo código que usa la pantalla de escaneo para la cámara del sistema */
    private static final int OPEN_CAMERA_REQUEST_CODE = 1001;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100;
    /** Directorio del que leen la foto las pantallas de aceptación */
    private static final String RUTA_IMAGENES = "/data/data/es.obdaren.sga.sgaapp/images/";

    private SgaUserDetails sgaUser = null;
    private ExpedienteBean expedienteBean = null;
    private RecintoBean recintoBean = null;
    private MessagePushBean messagePushBean = null;
    private String recCodigoParam = null;
    /** Referencia de la foto; llega como "erfb" desde CameraNewActivity o se construye con idExp e idRecinto */
    private ElementoReferenciaFotoBean erfb = null;
    private boolean flujoNuevo = false;

    private LocationManager locationManager;
    private SensorManager sensorManager;
    private Location ubicacion = null;
    private float[] gravedad, geomagnetico;
    private float azimut = 0f;
    private String nombreFoto = null;
    private TextView tvUbicacion;

    /**
     * Constructor por defecto (obligatorio)
     */
    public CameraFragment() {
    }

    /** Tipo de expediente con el que se guarda la foto */
    protected String getTipoExp() {
        return "E";
    }

    /** Pantalla que acepta la foto en el flujo de la cámara 5.1.0 */
    protected Class<?> getPantallaAceptacion() {
        return AcceptPhotoActivity.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        sgaUser = (SgaUserDetails) args.getSerializable("user");
        if (args.containsKey("mensajePushBean")) {
            messagePushBean = args.getParcelable("mensajePushBean");
        }
        if (args.containsKey("erfb")) {
            flujoNuevo = true;
            erfb = args.getParcelable("erfb");
        } else {
            expedienteBean = args.getParcelable("idExp");
            if (args.containsKey("idRecinto")) {
                recintoBean = args.getParcelable("idRecinto");
            }
            if (args.containsKey("uuidRecinto")) {
                String uuid = args.getString("uuidRecinto");
                // El recinto se entrega por el mapa compartido y se elimina al recogerlo
                if (EnvironmentObjects.getInstance().get(uuid) != null) {
                    recintoBean = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                    EnvironmentObjects.getInstance().remove(uuid, recintoBean);
                }
            }
            if (args.containsKey("recCodigo")) {
                recCodigoParam = args.getString("recCodigo");
            }
            erfb = creaReferencia(expedienteBean, getTipoExp(), recintoBean, args);
        }
        if (savedInstanceState != null) {
            nombreFoto = savedInstanceState.getString("nombreFoto");
            azimut = savedInstanceState.getFloat("azimut");
            ubicacion = savedInstanceState.getParcelable("ubicacion");
            if (ubicacion != null) {
                ubicacionFalsa = esUbicacionFalsa(ubicacion);
            }
        }
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Referencia de la foto a partir del expediente, el recinto y los datos del formulario que
     * llegan como extras sueltos (motivo, observaciones, códigos...).
     */
    public static ElementoReferenciaFotoBean creaReferencia(ExpedienteBean expediente, String tipoExp,
                                                           RecintoBean recinto, Bundle datos) {
        ElementoReferenciaFotoBean referencia = new ElementoReferenciaFotoBean(expediente, tipoExp, recinto);
        referencia.getCnfb().setMotivo(datos.getString("motivo"));
        referencia.getCnfb().setObservaciones(datos.getString("observaciones"));
        referencia.getCnfb().setCodPracticaAgronomica(datos.getString("codPracticaAgronomica"));
        referencia.getCnfb().setCodEstadoDesarrollo(datos.getString("codEstadoDesarrollo"));
        referencia.getCnfb().setGrupoDistanciaFoto(datos.getString("grupoDistanciaFoto"));
        referencia.getCnfb().setTipoFoto(datos.getString("tipoFoto"));
        referencia.getCnfb().setIdZonaRequerida(String.valueOf(datos.getInt("idZonaRequerida")));
        referencia.getCnfb().setCodTipoFoto(datos.getInt("codTipoFoto"));
        return referencia;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // El nombre de la foto en curso, la ubicación y la orientación se conservan mientras la cámara del sistema está delante
        outState.putString("nombreFoto", nombreFoto);
        outState.putFloat("azimut", azimut);
        outState.putParcelable("ubicacion", ubicacion);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_camera, container, false);
        mProgressView = getActivity().findViewById(R.id.recintos_progress);
        tvUbicacion = view.findViewById(R.id.tvCameraUbicacion);
        view.findViewById(R.id.btnCameraHacerFoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hacerFoto();
            }
        });
        muestraUbicacion();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            iniciaUbicacion();
        }
        Sensor acelerometro = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometro = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (acelerometro != null && magnetometro != null) {
            sensorManager.registerListener(this, acelerometro, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometro, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        locationManager.removeUpdates(this);
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            iniciaUbicacion();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.toast_permissions_needed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pide ubicaciones al GPS y parte de la última conocida, si la hay.
     */
    private void iniciaUbicacion() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            Location ultima = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (ultima != null && ubicacion == null) {
                onLocationChanged(ultima);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        ubicacion = location;
        ubicacionFalsa = esUbicacionFalsa(location);
        muestraUbicacion();
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Una ubicación de un proveedor simulado no vale para la fotografía
     */
    public static boolean esUbicacionFalsa(Location location) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return location.isMock();
        }
        return location.isFromMockProvider();
    }

    private void muestraUbicacion() {
        if (tvUbicacion == null) {
            return;
        }
        if (ubicacion == null) {
            tvUbicacion.setText(R.string.camara_esperando_ubicacion);
        } else if (ubicacionFalsa) {
            tvUbicacion.setText(R.string.ubicacion_falsa);
        } else {
            tvUbicacion.setText(getResources().getString(R.string.camara_ubicacion, ubicacion.getLatitude(),
                    ubicacion.getLongitude(), ubicacion.getAccuracy()));
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravedad = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetico = event.values.clone();
        }
        if (gravedad != null && geomagnetico != null) {
            float[] r = new float[9];
            float[] orientacion = new float[3];
            if (SensorManager.getRotationMatrix(r, null, gravedad, geomagnetico)) {
                SensorManager.getOrientation(r, orientacion);
                azimut = orientacion[0];
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Sin ubicación no se puede hacer la foto; con una ubicación simulada se rechaza. En otro caso
     * la cámara del dispositivo escribe la foto en el directorio de ficheros de la aplicación.
     */
    private void hacerFoto() {
        if (ubicacion == null) {
            Toast.makeText(getActivity(), getResources().getString(R.string.camara_esperando_ubicacion), Toast.LENGTH_LONG).show();
        } else if (ubicacionFalsa) {
            DialogUtils.showDialog(getActivity(), getResources().getString(R.string.ubicacion_falsa));
        } else {
            // "idExp_recCodigo_yyMMddHHmmss.jpg", el mismo nombre que usan las pantallas de aceptación
            nombreFoto = erfb.getId() + "_" + erfb.getRecCodigo() + "_"
                    + new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()) + ".jpg";
            Uri uriFoto = FileProvider.getUriForFile(getActivity(), "es.obdaren.sga.sgaapp.provider",
                    new File(getActivity().getFilesDir(), nombreFoto));
            Intent intentCamara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamara.putExtra(MediaStore.EXTRA_OUTPUT, uriFoto);
            intentCamara.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intentCamara, OPEN_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            File captura = new File(getActivity().getFilesDir(), nombreFoto);
            if (!captura.exists()) {
                Toast.makeText(getActivity(), "No se ha podido recuperar la fotografía.", Toast.LENGTH_SHORT).show();
                return;
            }
            showProgress(true);
            try {
                File foto = new File(RUTA_IMAGENES + nombreFoto);
                foto.getParentFile().mkdirs();
                FileUtils.moveFile(captura, foto);
                entregaFoto(foto);
            } catch (IOException e) {
                e.printStackTrace();
                showProgress(false);
                Toast.makeText(getActivity(), "No se ha podido recuperar la fotografía.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rellena el InsertFotBean con la referencia, el formulario, la ubicación, la orientación y los
     * datos del fichero, escribe los EXIF GPS en la foto y la pasa a la pantalla de aceptación.
     */
    private void entregaFoto(File foto) {
        Location location = ubicacion;
        InsertFotBean insertFotBean = new InsertFotBean(foto.getName());
        insertFotBean.applyExpediente(erfb);
        insertFotBean.applyRecinto(erfb.getRecCodigo());
        insertFotBean.applyUser(sgaUser);
        insertFotBean.setMotivo(erfb.getCnfb().getMotivo());
        insertFotBean.setObservaciones(erfb.getCnfb().getObservaciones());
        insertFotBean.setCodPracticaAgronomica(erfb.getCnfb().getCodPracticaAgronomica());
        insertFotBean.setCodEstadoDesarrollo(erfb.getCnfb().getCodEstadoDesarrollo());
        insertFotBean.setGrupoDistanciaFoto(erfb.getCnfb().getGrupoDistanciaFoto());
        // El código es la posición en Tipos_foto menos uno: 0 normal, 1 punto requerido, 2 zona, 3 grupo
        int codTipoFoto = erfb.getCnfb().getCodTipoFoto();
        insertFotBean.setTipoFoto(String.valueOf(codTipoFoto));
        insertFotBean.setFotoRequerida(codTipoFoto == 1 ? 1 : 0);

        insertFotBean.applyDataFile(foto, 1f);
        insertFotBean.applyDataModel();
        insertFotBean.applyDateTimeOri();
        insertFotBean.applyDateTimeDigitized();
        insertFotBean.applyLocation(location, getActivity());
        double grados = OrientationUtil.azimutToDegrees(azimut);
        insertFotBean.applyImgDirection(grados);
        insertFotBean.applyEstadoSensores(CameraUtils.estadoSensores(sensorManager));
        insertFotBean.applyFocalsLengths((CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE));

        GeometryFactory factory = new GeometryFactory();
        Point punto = factory.createPoint(new Coordinate(location.getLongitude(), location.getLatitude()));
        boolean dentroLdgZona = false;

        // Distancia al recinto (LDG): la geometría se guardó en disco antes de abrir la cámara
        Geometry ldg = leeGeometria(FicheroUtils.existeFichero(erfb.getId() + erfb.getRecCodigo() + ".wkt")
                ? FicheroUtils.leeFichero(erfb.getId() + erfb.getRecCodigo() + ".wkt") : erfb.getWkt());
        if (ldg != null) {
            dentroLdgZona = ldg.contains(punto);
            insertFotBean.setDistancia(dentroLdgZona ? 0d : metros(punto, ldg));
        }

        // Punto requerido: distancia y diferencia de orientación respecto a la petición
        if (codTipoFoto == 1 && erfb.getPeticionFotoX() != null && erfb.getPeticionFotoY() != null) {
            double x = Double.parseDouble(erfb.getPeticionFotoX());
            double y = Double.parseDouble(erfb.getPeticionFotoY());
            insertFotBean.setObjetoLongitude(x);
            insertFotBean.setObjetoLatitude(y);
            float[] distancia = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(), y, x, distancia);
            insertFotBean.setDistanciaFotoRequerida((double) distancia[0]);
            if (erfb.getPeticionOrienta() != null && !erfb.getPeticionOrienta().isEmpty()) {
                double diferencia = Math.abs(grados - Double.parseDouble(erfb.getPeticionOrienta())) % 360;
                insertFotBean.setDiferenciaOrientacionRequerida(diferencia > 180 ? 360 - diferencia : diferencia);
            }
        }

        // Zona requerida: distancia a la zona de monitorización elegida en el formulario
        if (codTipoFoto == 2) {
            insertFotBean.setIdZonaRequerida(erfb.getCnfb().getIdZonaRequerida());
            if (erfb.getLdZonaFotoRequerida() != null) {
                for (ZoFotoRequeridaBean zona : erfb.getLdZonaFotoRequerida()) {
                    Geometry geoZona = leeGeometria(zona.getWkt());
                    if (geoZona != null && String.valueOf(zona.getIdZona()).equals(erfb.getCnfb().getIdZonaRequerida())) {
                        boolean dentroZona = geoZona.contains(punto);
                        dentroLdgZona = dentroLdgZona || dentroZona;
                        insertFotBean.setDistanciaZonaRequerida(dentroZona ? 0d : metros(punto, geoZona));
                    }
                }
            }
        }

        // Los EXIF (GPS, fechas, dimensiones, orientación) se escriben en el fichero de la foto
        insertFotBean.incluyeExifInFile(foto);

        Intent intent;
        if (flujoNuevo) {
            intent = new Intent(getActivity(), CameraNewActivity.class);
            intent.putExtra("erfb", erfb);
        } else {
            intent = new Intent(getActivity(), getPantallaAceptacion());
            intent.putExtra("idExp", expedienteBean);
            if (recintoBean != null) {
                recintoBean.setWkt("");
                intent.putExtra("idRecinto", recintoBean);
            }
            if (recCodigoParam != null) {
                intent.putExtra("recCodigo", recCodigoParam);
            }
        }
        intent.putExtra("user", sgaUser);
        if (messagePushBean != null) {
            intent.putExtra("mensajePushBean", messagePushBean);
        }
        intent.putExtra("idFoto", insertFotBean);
        intent.putExtra("dentroLdgZona", dentroLdgZona);
        // Ruta del directorio de imágenes seguida del número de fotos ya hechas: la pantalla de
        // aceptación lee ese número en el sexto segmento
        Bundle extras = getActivity().getIntent().getExtras();
        int numFotografias = extras != null ? extras.getInt("numFotografias") : 0;
        intent.putExtra("direction", RUTA_IMAGENES + numFotografias);
        showProgress(false);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Geometría de un WKT (x = longitud, y = latitud); null si no hay geometría válida
     */
    private static Geometry leeGeometria(String wkt) {
        if (wkt == null || wkt.isEmpty() || wkt.equals("POLYGON EMPTY")) {
            return null;
        }
        try {
            return new WKTReader().read(wkt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Metros desde el punto hasta el punto más cercano de la geometría
     */
    private static double metros(Point punto, Geometry geometria) {
        Coordinate cercano = DistanceOp.nearestPoints(geometria, punto)[0];
        float[] distancia = new float[1];
        Location.distanceBetween(punto.getY(), punto.getX(), cercano.y, cercano.x, distancia);
        return distancia[0];
    }

    /**
     * Muestra u oculta la vista de progreso de la activity
     */
    private void showProgress(boolean show) {
        if (mProgressView != null) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
