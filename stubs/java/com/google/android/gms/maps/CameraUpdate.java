/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Movimiento de cámara pedido; se calcula al aplicarlo (moveCamera/animateCamera), con el tamaño
 * que tenga entonces la vista del mapa.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    final LatLngBounds limites;
    final int margen;
    final LatLng centro;
    final float zoom;

    CameraUpdate(LatLngBounds limites, int margen, LatLng centro, float zoom) {
        this.limites = limites;
        this.margen = margen;
        this.centro = centro;
        this.zoom = zoom;
    }
}
