/*
 * Reads camera and GPS limits stored in the local database, opening an OperacionesBD connection
 * for each call and closing it before returning the value as text. A static code set by setCodOopp
 * is shared by all callers in the process. While that code is null or below 30 the values pass
 * through unchanged; once it is 30 or more, the distance getters add 3000 and the GPS precision
 * getter adds 20. setCodOopp must therefore run before these getters for the adjustment to apply,
 * and the code stays in effect until it is set again.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;

import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;

public class CameraPrefs {

    private static String TAG = "CAM_PREF";

    /**
     * Null until setCodOopp is first called, which keeps every adjustment off.
     */
    private static Integer oopp = null;

    public static void setCodOopp(int p_codOopp){
        oopp = Integer.valueOf(p_codOopp);
    }

    public static String getGpsActivo(Context context){
        String gpsActivo = "";
        OperacionesBD bd = new OperacionesBD(context);
        // Each getter opens and closes its own connection, so none is held between calls.
        bd.open();
        gpsActivo = bd.getGpsActivo(context);
        bd.close();
        return gpsActivo;
    }

    public static String getDistanciaZonaReq(Context context){
        String distanciaZonaReq = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        distanciaZonaReq = bd.getDistanciaZonaReq(context);
        bd.close();
        // Example: a stored value of "500" with code 31 returns "3500". Integer.parseInt throws
        // NumberFormatException if the stored text is not a whole number, and parsing happens only
        // on this adjusted path.
        if (oopp != null && oopp.intValue() >= 30) {
            String distanciaZonaReqbono =
                    String.valueOf(Integer.parseInt(distanciaZonaReq) + 3000);
            return distanciaZonaReqbono;
        } else {
            return distanciaZonaReq;
        }
    }

    public static String getDistanciaZonaReqMax(Context context){
        String distanciaZonaReqMax = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        distanciaZonaReqMax = bd.getDistanciaZonaReqMax(context);
        bd.close();
        if (oopp != null && oopp.intValue() >= 30) {
            String distanciaZonaReqMaxbono =
                    String.valueOf(Integer.parseInt(distanciaZonaReqMax) + 3000);
            return distanciaZonaReqMaxbono;
        } else {
            return distanciaZonaReqMax;
        }
    }

    public static String getPrecisionGps(Context context){
        String precisionGps = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        precisionGps = bd.getPrecisionGps(context);
        bd.close();
        if (oopp != null && oopp.intValue() >= 30) {
            // Parsed as a double, so the result gains a decimal part: a stored "10" with the
            // adjustment becomes "30.0".
            String precisionGpsbono =
                    String.valueOf(Double.parseDouble(precisionGps) + 20);
            return precisionGpsbono;
        } else {
            return precisionGps;
        }
    }

    public static String getDistanciaLdg(Context context){
        String distanciaLdg = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        distanciaLdg = bd.getDistanciaLdg(context);
        bd.close();
        if (oopp != null && oopp.intValue() >= 30) {
            String distanciaLdgbono =
                    String.valueOf(Integer.parseInt(distanciaLdg) + 3000);
            return distanciaLdgbono;
        } else {
            return distanciaLdg;
        }
    }

    public static String getDistanciaLdgMax(Context context){
        String distanciaLdgMax = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        distanciaLdgMax = bd.getDistanciaLdgMax(context);
        bd.close();
        if (oopp != null && oopp.intValue() >= 30) {
            String distanciaLdgMaxbono =
                    String.valueOf(Integer.parseInt(distanciaLdgMax) + 3000);
            return distanciaLdgMaxbono;
        } else {
            return distanciaLdgMax;
        }
    }

    public static String getDistanciaPtoReq(Context context){
        String distanciaPtoReq = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        distanciaPtoReq = bd.getDistanciaPtoReq(context);
        bd.close();
        if (oopp != null && oopp.intValue() >= 30) {
            String distanciaPtoReqbono =
                    String.valueOf(Integer.parseInt(distanciaPtoReq) + 3000);
            return distanciaPtoReqbono;
        } else {
            return distanciaPtoReq;
        }
    }

    /**
     * The orientation, megapixel, photo-count and file-size values are returned exactly as stored,
     * whatever the code.
     */
    public static String getDesviacionOrientacionMax(Context context){
        String desviacionOrientacionMax = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        desviacionOrientacionMax = bd.getDesviacionOrientacionMax(context);
        bd.close();
        return desviacionOrientacionMax;
    }

    public static String getDesviacionOrientacionMin(Context context){
        String desviacionOrientacionMin = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        desviacionOrientacionMin = bd.getDesviacionOrientacionMin(context);
        bd.close();
        return desviacionOrientacionMin;
    }

    public static String getMinMegapixel(Context context){
        String minMegapixel = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        minMegapixel = bd.getMinMegapixel(context);
        bd.close();
        return minMegapixel;
    }

    public static String getMaxNumFotLdg(Context context){
        String maxNumFotLdg = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        maxNumFotLdg = bd.getMaxNumFotLdg(context);
        bd.close();
        return maxNumFotLdg;
    }

    public static String getFileSize(Context context){
        String fileSize = "";
        OperacionesBD bd = new OperacionesBD(context);
        bd.open();
        fileSize = bd.getFileSize(context);
        bd.close();
        return fileSize;
    }
}
