/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Polígono añadido al mapa: guarda sus puntos, huecos y colores (no se pinta). No es pulsable,
 * como en el servicio real cuando nadie lo marca como tal.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final String id;
    private final List<Polygon> enMapa;
    private final List<LatLng> puntos;
    private final List<List<LatLng>> huecos;
    private final int colorRelleno;
    private final int colorBorde;
    private boolean visible = true;
    private Object etiqueta;

    /** Uso interno del sustituto: lo crea GoogleMap.addPolygon, que lo mete en enMapa. */
    public Polygon(String id, PolygonOptions opciones, List<Polygon> enMapa) {
        this.id = id;
        this.enMapa = enMapa;
        this.puntos = new ArrayList<>(opciones.puntos);
        this.huecos = new ArrayList<>(opciones.huecos);
        this.colorRelleno = opciones.colorRelleno;
        this.colorBorde = opciones.colorBorde;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(puntos);
    }

    public void setTag(Object etiqueta) {
        this.etiqueta = etiqueta;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        enMapa.remove(this);
    }
}
