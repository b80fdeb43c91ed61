/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Datos de un círculo (centro y radio en metros) antes de añadirlo al mapa.
 */
package com.google.android.gms.maps.model;

public final class CircleOptions {

    LatLng centro;
    double radio;
    int colorRelleno;
    int colorBorde = 0xff000000;
    float anchoBorde = 10f;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng centro) {
        this.centro = centro;
        return this;
    }

    public CircleOptions radius(double metros) {
        this.radio = metros;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.colorRelleno = color;
        return this;
    }

    public CircleOptions strokeColor(int color) {
        this.colorBorde = color;
        return this;
    }

    public CircleOptions strokeWidth(float ancho) {
        this.anchoBorde = ancho;
        return this;
    }
}
