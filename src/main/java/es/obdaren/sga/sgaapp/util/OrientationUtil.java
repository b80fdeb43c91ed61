package es.obdaren.sga.sgaapp.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;

/**
 * Compass and rotation helpers; every method is static and synchronized on the class.
 */
public class OrientationUtil {


    /**
     * Converts radians to degrees in 0..359, e.g. -0.5 rad gives -28.6 + 360 = 331.4, rounded to
     * 331; a value that rounds to 360 becomes 0.
     */
    public final static synchronized int  azimutToDegrees(float azimut) {
        double degrees = Math.round((Math.toDegrees(azimut) + 360) % 360);
        return (int) (degrees == 360d ? 0d : degrees);
    }

    /**
     * Maps 0..360 degrees to one of eight points. North is 337 and up or below 22; each following
     * sector starts at the previous end and spans 45, e.g. NE is 22 up to below 67, E 67 up to below 112.
     */
    public static final synchronized String degreesToCardinalPoint(float degrees) {
        String cardinalPoint = "";
        float[] north = new float[]{360 - 22 , 22};
        float[] northEast = new float[]{north[1], north[1] + 1 + 44};
        float[] east = new float[]{northEast[1], northEast[1] + 1 + 44};
        float[] southEast = new float[]{east[1], east[1] + 1 + 44};
        float[] south = new float[]{southEast[1], southEast[1] + 1 + 44};
        float[] southWest = new float[]{south[1], south[1] + 1 + 44};
        float[] west = new float[]{southWest[1], southWest[1] + 1 + 44};
        float[] northWest = new float[]{west[1], west[1] + 1 + 44};

        // Each sector starts where the previous one ends, so fractional values such as 22.5
        // also fall in a sector.
        if ((degrees >= northWest[1]) || (degrees < north[1])) {
            cardinalPoint = "N";
        } else if ((degrees >= northEast[0]) && (degrees < northEast[1])) {
            cardinalPoint = "NE";
        } else if ((degrees >= east[0]) && (degrees < east[1])) {
            cardinalPoint = "E";
        } else if ((degrees >= southEast[0]) && (degrees < southEast[1])) {
            cardinalPoint = "SE";
        } else if ((degrees >= south[0]) && (degrees < south[1])) {
            cardinalPoint = "S";
        } else if ((degrees >= southWest[0]) && (degrees < southWest[1])) {
            cardinalPoint = "SW";
        } else if ((degrees >= west[0]) && (degrees < west[1])) {
            cardinalPoint = "W";
        } else if ((degrees >= northWest[0]) && (degrees < northWest[1])) {
            cardinalPoint = "NW";
        }


        return cardinalPoint;
    }


    /**
     * Writes an integer as a rational string with denominator 100, e.g. 5 gives "500/100".
     */
    public static final synchronized String convert(Integer x)   {
        return x*100 + "/100";
    }

    /**
     * Only rotates on Android 10 and lower, and only when the named position matches the reported
     * angle; any other combination returns the identity matrix.
     */
    public static final synchronized Matrix calculateMatrix(String orientation, Bitmap bitmap, int orientacion) {
        Matrix rotationMatrix = new Matrix();

        // Permite el cambio de imagen para dispositivos con version inferior a 11
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

            // Si el movil se ha colocado en vertical y el teléfono ha genereado como orientación 90
            if ((orientation.equals("vertical") || orientation.equals("V")) && orientacion == 90) {
                rotationMatrix.setRotate(orientacion);
            }

            // Si el movil se ha colocado en vertical invertido y el teléfono ha genereado como orientación 270
            if ((orientation.equals("vertical_inverso") || orientation.equals("VI")) && orientacion == 270) {
                rotationMatrix.setRotate(orientacion);
            }

            // Si el movil se ha colocado en horizontal izquierda y el teléfono ha genereado como orientación 0
            if ((orientation.equals("horizontal_Izquierda") || orientation.equals("HI")) && orientacion == 0) {
                rotationMatrix.setRotate(orientacion);
            }

            // Si el movil se ha colocado en horizontal derecha y el teléfono ha genereado como orientación 180
            if ((orientation.equals("horizontal_Derecha") || orientation.equals("HD")) && orientacion == 180) {
                rotationMatrix.setRotate(orientacion);
            }
        }
        return rotationMatrix;
    }

    /**
     * Rotation chosen from the position name and an orientation code 0..3; the short names such as
     * "V" are not accepted here.
     */
    public static final synchronized Matrix calculateMatrix29(String orientation, Bitmap bitmap, int orientacion) {
        Matrix rotationMatrix = new Matrix();

        // Si el movil se ha colocado en vertical y el campo orientacion del fichero de metadatos es 0
        if (orientation.equals("vertical") && orientacion == 0) {
            rotationMatrix.setRotate(90);
        }

        // Si el movil se ha colocado en vertical invertido y el campo orientación del fichero de metadatos es 2
        if (orientation.equals("vertical_inverso") && orientacion == 2) {
            rotationMatrix.setRotate(270);
        }

        // Si el movil se ha colocado en horizontal izquierda y el campo orientacion del fichero de metadatos es 1
        if (orientation.equals("horizontal_Izquierda") && orientacion == 1) {
            rotationMatrix.setRotate(0);
        }

        // Si el movil se ha colocado en horizontal derecha y el campo orientación del fichero de metadatos es 3
        if (orientation.equals("horizontal_Derecha") && orientacion == 3) {
            rotationMatrix.setRotate(180);
        }
        return rotationMatrix;
    }
}
