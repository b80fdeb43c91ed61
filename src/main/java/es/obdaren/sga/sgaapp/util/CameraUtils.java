/*
 * Camera and sensor queries: choosing a JPEG output size for the first camera by comparing each
 * size's megapixel count with the minimum stored through CameraPrefs, and listing which motion
 * sensors the device lacks.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;

public class CameraUtils {

    /**
     * Scans the sizes from the end of the array toward the start and stops at the first one with
     * at least the minimum plus one megapixel. If none qualifies it falls back to a size equal to
     * the minimum, and otherwise returns the -1 by -1 sentinel. The camera service can throw
     * CameraAccessException.
     */
    public static Size getCamerasSizeMegaPixel(Context p_context) throws CameraAccessException {
        CameraManager manager = (CameraManager) p_context.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = manager.getCameraCharacteristics(manager.getCameraIdList()[0]);
        Size[] allJpegSizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);

        Size size = new Size(-1, -1);
        Size sizeAux1 = new Size(-1, -1);
        Size sizeAux2 = new Size(-1, -1);

        for (int i = allJpegSizes.length-1; i >= 0; i--) {
            //pick photo with min resolution
            Size currentSize = allJpegSizes[i];
            // The minimum is read from the database through CameraPrefs on each comparison. Later
            // exact matches overwrite earlier ones, so the fallback is the one nearest the start
            // of the array among those checked before the loop stops.
            if (calculateMegaPixel(currentSize.getWidth(), currentSize.getHeight()) == Integer.parseInt(CameraPrefs.getMinMegapixel(p_context))) {
                sizeAux1 = currentSize;
            }
            if (calculateMegaPixel(currentSize.getWidth(), currentSize.getHeight()) >= (Integer.parseInt(CameraPrefs.getMinMegapixel(p_context)) + 1)) {
                sizeAux2 = currentSize;
                break;
            }
        }

        if (sizeAux2.equals(new Size(-1,-1))) {
            if (!sizeAux1.equals(new Size(-1,-1))) {
                size = sizeAux1;
            }
        } else {
            size = sizeAux2;
        }

        return size;
    }

    public static int calculateMegaPixel(int width, int height) {
        // Integer division truncates: 4000x3000 gives 12,000,000 / 1,024,000 = 11, not the 11.7 a
        // real division would give.
        return Math.round(width * height / 1024000);
    }

    /**
     * Returns comma-separated codes for absent sensors (1 accelerometer, 2 gyroscope, 3
     * magnetometer), or an empty string when all three exist. The initial "0" has length one and
     * marks that nothing has been added yet, since every added code brings a comma.
     */
    public static String estadoSensores(SensorManager p_sm){
        String v_cadena = "0";
        if (p_sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            // accelerometer is not present.
            v_cadena = "1,";
        }
        if (p_sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null) {
            // gyroscope is not present.
            if (v_cadena.length() == 1) {
                v_cadena = "2,";
            } else {
                v_cadena = v_cadena + "2,";
            }
        }
        if (p_sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            // magnetic is not present.
            if (v_cadena.length() == 1) {
                v_cadena = "3,";
            } else {
                v_cadena = v_cadena + "3,";
            }
        }

        try {
            // Drop the trailing comma
            if (v_cadena.length() > 1) {
                // Example: a missing gyroscope and magnetometer build "2," then "2,3,", which is
                // trimmed here to "2,3".
                v_cadena = v_cadena.substring(0, v_cadena.length() - 1);
            } else {
                v_cadena = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v_cadena;
    }
}
