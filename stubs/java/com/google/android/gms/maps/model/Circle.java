/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Círculo añadido al mapa: guarda centro y radio (no se pinta).
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final List<Circle> enMapa;
    private final LatLng centro;
    private final double radio;
    private boolean visible = true;

    /** Uso interno del sustituto: lo crea GoogleMap.addCircle, que lo mete en enMapa. */
    public Circle(CircleOptions opciones, List<Circle> enMapa) {
        this.enMapa = enMapa;
        this.centro = opciones.centro;
        this.radio = opciones.radio;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        enMapa.remove(this);
    }
}
