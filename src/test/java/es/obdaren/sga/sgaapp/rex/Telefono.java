package es.obdaren.sga.sgaapp.rex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;
import android.util.SizeF;

import androidx.exifinterface.media.ExifInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Cámara, GPS y aplicación de cámara del teléfono para hacer una foto en las pruebas, por las sombras de Robolectric
 * (como fotos/Dispositivo, que es del paquete de fotos).
 */
final class Telefono {

    private Telefono() {
    }

    /** Permisos concedidos, una cámara trasera de 12 Mpx y el GPS encendido. */
    static void prepara() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        CameraCharacteristics cc = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics scc = Shadow.extract(cc);
        scc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, new Size(4000, 3000)).build());
        scc.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new SizeF(6.4f, 4.8f));
        scc.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[]{4.2f});
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", cc);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    static void posicion(double lat, double lon) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lon);
        loc.setAltitude(430);
        loc.setAccuracy(4);
        loc.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(loc);
    }

    /** La aplicación de cámara atiende la petición de la actividad: escribe un JPEG en EXTRA_OUTPUT y da RESULT_OK. */
    static void disparaCamara(Activity actividad) throws Exception {
        ShadowActivity sombra = shadowOf(actividad);
        ShadowActivity.IntentForResult peticion = sombra.getNextStartedActivityForResult();
        Uri salida = peticion.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File foto = new File(RuntimeEnvironment.getApplication().getFilesDir(), salida.getLastPathSegment());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", foto);
        ExifInterface exif = new ExifInterface(foto.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        sombra.receiveResult(peticion.intent, Activity.RESULT_OK, null);
    }
}
