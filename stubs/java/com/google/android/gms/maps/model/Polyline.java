/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Línea añadida al mapa: guarda sus puntos (no se pinta).
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> enMapa;
    private final List<LatLng> puntos;
    private boolean visible = true;

    /** Uso interno del sustituto: la crea GoogleMap.addPolyline, que la mete en enMapa. */
    public Polyline(PolylineOptions opciones, List<Polyline> enMapa) {
        this.enMapa = enMapa;
        this.puntos = new ArrayList<>(opciones.puntos);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        enMapa.remove(this);
    }
}
