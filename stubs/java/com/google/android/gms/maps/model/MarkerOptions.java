/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Datos de un marcador antes de añadirlo al mapa.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng posicion;
    String titulo;
    String texto;
    BitmapDescriptor icono;
    float rotacion;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng posicion) {
        this.posicion = posicion;
        return this;
    }

    public MarkerOptions title(String titulo) {
        this.titulo = titulo;
        return this;
    }

    public MarkerOptions snippet(String texto) {
        this.texto = texto;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icono) {
        this.icono = icono;
        return this;
    }

    public MarkerOptions rotation(float grados) {
        this.rotacion = grados;
        return this;
    }
}
