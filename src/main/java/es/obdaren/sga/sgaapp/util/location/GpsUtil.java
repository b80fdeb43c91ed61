package es.obdaren.sga.sgaapp.util.location;

import android.location.LocationManager;

/**
 * Utilidades de localización y de formato de las etiquetas GPS de EXIF.
 */
public class GpsUtil {

    /**
     * Convierte grados decimales al formato racional EXIF "grados/1,minutos/1,segundos*1000/1000";
     * el signo se expresa aparte con la referencia. Ejemplo: -3.7025 da "3/1,42/1,9000/1000".
     */
    public static String convert(double grados) {
        grados = Math.abs(grados);
        int g = (int) grados;
        double minutos = (grados - g) * 60;
        int m = (int) minutos;
        long s = Math.round((minutos - m) * 60 * 1000);
        return g + "/1," + m + "/1," + s + "/1000";
    }

    public static String latitudeRef(double latitud) {
        return latitud < 0 ? "S" : "N";
    }

    public static String longitudeRef(double longitud) {
        return longitud < 0 ? "W" : "E";
    }

    /**
     * Altitud en metros como racional EXIF en milímetros, sin signo (el signo va en altitudeRef).
     */
    public static String convertAltitude(double altitud) {
        return Math.round(Math.abs(altitud) * 1000) + "/1000";
    }

    /**
     * "0" sobre el nivel del mar, "1" por debajo.
     */
    public static String altitudeRef(double altitud) {
        return altitud < 0 ? "1" : "0";
    }

    /**
     * Indica si está activa la localización por GPS o por red.
     */
    public static boolean isLocationEnabled(LocationManager locationManager) {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
