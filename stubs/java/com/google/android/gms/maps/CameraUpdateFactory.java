/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Crea los movimientos de cámara que usa la app.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Encuadra los límites en la vista, dejando margen píxeles a cada lado. */
    public static CameraUpdate newLatLngBounds(LatLngBounds limites, int margen) {
        return new CameraUpdate(limites, margen, null, 0f);
    }

    public static CameraUpdate newLatLngZoom(LatLng centro, float zoom) {
        return new CameraUpdate(null, 0, centro, zoom);
    }
}
