/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Proyección Mercator de la cámara sobre la vista (mundo de 256 dp a zoom 0), tomada en el momento
 * de pedirla, como en el servicio real.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final CameraPosition camara;
    private final int ancho;
    private final int alto;
    private final float densidad;

    Projection(CameraPosition camara, int ancho, int alto, float densidad) {
        this.camara = camara;
        this.ancho = ancho;
        this.alto = alto;
        this.densidad = densidad;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng suroeste = dePantalla(0, alto);
        LatLng noreste = dePantalla(ancho, 0);
        return new VisibleRegion(new LatLngBounds(suroeste, noreste));
    }

    /** Lado del mundo en píxeles con este zoom. */
    static double mundo(float zoom, float densidad) {
        return 256d * densidad * Math.pow(2, zoom);
    }

    /** Coordenadas Mercator en [0, 1]: x de oeste a este, y de norte a sur. */
    static double[] mercator(LatLng p) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, p.latitude)));
        double x = (p.longitude + 180d) / 360d;
        double y = 0.5 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / (2 * Math.PI);
        return new double[]{x, y};
    }

    static LatLng deMercator(double x, double y) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, x * 360d - 180d);
    }

    double[] aPantalla(LatLng p) {
        double m = mundo(camara.zoom, densidad);
        double[] c = mercator(camara.target);
        double[] q = mercator(p);
        double dx = q[0] - c[0];
        // El camino más corto alrededor del mundo.
        if (dx > 0.5) dx -= 1;
        if (dx < -0.5) dx += 1;
        return new double[]{ancho / 2d + dx * m, alto / 2d + (q[1] - c[1]) * m};
    }

    LatLng dePantalla(double px, double py) {
        double m = mundo(camara.zoom, densidad);
        double[] c = mercator(camara.target);
        return deMercator(c[0] + (px - ancho / 2d) / m, c[1] + (py - alto / 2d) / m);
    }
}
