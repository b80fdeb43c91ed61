package es.obdaren.sga.sgaapp.support;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Size;
import android.util.SizeF;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import es.obdaren.sga.sgaapp.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * El teléfono de las pruebas, a través de las sombras de Robolectric: el almacenamiento externo con el selector de
 * documentos del sistema, una cámara trasera de 12 Mpx (CameraManager), el GPS (LocationManager) y la aplicación de
 * cámara del sistema, que contesta a ACTION_IMAGE_CAPTURE escribiendo un JPEG pequeño (con su etiqueta de
 * orientación) en la URI EXTRA_OUTPUT. Se prepara con la app ya arrancada (regla ServidorPruebas).
 */
public final class Dispositivo {

    private static int disparos;

    private Dispositivo() {
    }

    /** Almacenamiento montado, su selector de documentos (donde la app guarda lo que descarga) y permiso de leer imágenes. */
    public static void almacenamiento() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Las pantallas de fotos consultan Environment.isExternalStorageManager
        ShadowEnvironment.addExternalDir("almacenamiento");
        // El FileProvider de la app leyó las carpetas del teléfono al arrancar: ha de leerlas de nuevo
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ComponentName documentos = new ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(documentos);
        IntentFilter crear = new IntentFilter(Intent.ACTION_CREATE_DOCUMENT);
        crear.addCategory(Intent.CATEGORY_OPENABLE);
        crear.addCategory(Intent.CATEGORY_DEFAULT);
        crear.addDataType("*/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(documentos, crear);
    }

    /** Almacenamiento (como almacenamiento()), permisos de cámara y ubicación concedidos, cámara presente y GPS encendido. */
    public static void prepara() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // El teléfono lleva un rato encendido (las pantallas descartan toques a menos de 1 s del arranque del reloj)
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        almacenamiento();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics scc = Shadow.extract(cc);
        // 0x21: formato interno BLOB, el que getOutputSizes(ImageFormat.JPEG) consulta
        scc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, new Size(4000, 3000)).build());
        scc.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        scc.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4.2f});
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", cc);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** El GPS da una posición (falsa si simulada). */
    public static void posicion(double lat, double lon, boolean simulada) {
        // Cada posición llega al menos un segundo después de la anterior (intervalo que pide la app)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        loc.setAltitude(512);
        loc.setAccuracy(4);
        loc.setTime(System.currentTimeMillis());
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        loc.setMock(simulada);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(loc);
    }

    /** Espera a que la pantalla de aceptación muestre la posición y la vista previa (sus botones esperan a ella). */
    public static void esperaVistaPrevia(Activity aceptar) {
        ServidorPruebas.esperarHasta(() -> ((TextView) aceptar.findViewById(R.id.latitud)).length() > 0
                && ((ImageView) aceptar.findViewById(R.id.imageView13)).getDrawable() != null);
    }

    /** La aplicación de cámara atiende la petición pendiente de la actividad: escribe la foto y devuelve RESULT_OK. */
    public static void disparaCamara(Activity actividad) throws Exception {
        ShadowActivity sombra = shadowOf(actividad);
        ShadowActivity.IntentForResult peticion = sombra.getNextStartedActivityForResult();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(peticion.intent.getAction())) {
            throw new AssertionError("No se pidió una foto: " + peticion.intent);
        }
        Uri salida = peticion.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // La URI del FileProvider ("files-path" raíz) nombra un fichero del directorio de ficheros de la app
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), salida.getLastPathSegment());
        // Cada disparo da una imagen distinta (la app identifica cada foto por su contenido): el número del disparo
        // en bloques de 8x8 blancos y negros, que el JPEG no confunde
        BufferedImage imagen = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        long numero = ++disparos;
        for (int p = 0; p < 64 * 48; p++) {
            imagen.setRGB(p % 64, p / 64, (numero >> (p % 64 / 8 + p / 64 / 8 * 8) & 1) == 0 ? 0 : 0xFFFFFF);
        }
        ImageIO.write(imagen, "jpg", foto);
        ExifInterface exif = new ExifInterface(foto.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        sombra.receiveResult(peticion.intent, Activity.RESULT_OK, null);
    }
}
