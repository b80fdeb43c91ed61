/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Zona del mapa que cabe en la vista con la cámara actual.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
