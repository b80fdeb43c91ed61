/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Datos de una línea antes de añadirla al mapa.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

    final List<LatLng> puntos = new ArrayList<>();
    int color = 0xff000000;
    float ancho = 10f;

    public PolylineOptions() {
    }

    public PolylineOptions add(LatLng punto) {
        puntos.add(punto);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float ancho) {
        this.ancho = ancho;
        return this;
    }
}
