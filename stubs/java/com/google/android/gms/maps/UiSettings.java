/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Ajustes de la vista del mapa: si los gestos (arrastrar) mueven la cámara.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    boolean gestos = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean activos) {
        this.gestos = activos;
    }
}
