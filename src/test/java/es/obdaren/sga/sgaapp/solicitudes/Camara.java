package es.obdaren.sga.sgaapp.solicitudes;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Size;
import android.util.SizeF;

import androidx.core.content.FileProvider;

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

/** Cámara y GPS del teléfono por las sombras de Robolectric, y la app de cámara del sistema que contesta a la foto. */
final class Camara {

    private Camara() {
    }

    /** Permisos concedidos, una cámara trasera de 12 Mpx, almacenamiento montado y GPS encendido. */
    static void prepara() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Proceso nuevo: el FileProvider no conserva las rutas (de otro directorio de datos) de una prueba anterior
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ShadowEnvironment.addExternalDir("almacenamiento");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        // 0x21: formato interno BLOB, el que consulta getOutputSizes(ImageFormat.JPEG)
        ShadowCameraCharacteristics scc = Shadow.extract(cc);
        scc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, new Size(4000, 3000)).build());
        scc.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        scc.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4.2f});
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", cc);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** El GPS da una posición real (llega al menos un segundo después de la anterior, el intervalo que pide la app). */
    static void posicion(double lat, double lon) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        loc.setAltitude(512);
        loc.setAccuracy(4);
        loc.setTime(System.currentTimeMillis());
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(loc);
    }

    /** La app de cámara atiende la foto que pidió la pantalla: escribe un JPEG en EXTRA_OUTPUT y devuelve RESULT_OK. */
    static void dispara(Activity pantalla) throws Exception {
        ShadowActivity sombra = shadowOf(pantalla);
        ShadowActivity.IntentForResult peticion = sombra.getNextStartedActivityForResult();
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(peticion.intent.getAction())) throw new AssertionError(peticion.intent);
        Uri salida = peticion.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), salida.getLastPathSegment());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", foto);
        sombra.receiveResult(peticion.intent, Activity.RESULT_OK, null);
    }
}
