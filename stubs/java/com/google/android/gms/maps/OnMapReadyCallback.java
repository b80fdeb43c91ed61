/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Recibe el mapa cuando está listo (SupportMapFragment.getMapAsync).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap mapa);
}
