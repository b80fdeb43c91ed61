/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Datos de un polígono (contorno, huecos, colores) antes de añadirlo al mapa.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    final List<LatLng> puntos = new ArrayList<>();
    final List<List<LatLng>> huecos = new ArrayList<>();
    int colorRelleno;
    int colorBorde = 0xff000000;
    /**
     * Polygon copies only the points, holes and colours, so this stub drops the width, unlike the
     * Maps SDK, where the added polygon keeps it.
     */
    float anchoBorde = 10f;

    public PolygonOptions() {
    }

    public PolygonOptions addAll(Iterable<LatLng> puntos) {
        for (LatLng p : puntos) {
            this.puntos.add(p);
        }
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> hueco) {
        List<LatLng> lista = new ArrayList<>();
        for (LatLng p : hueco) {
            lista.add(p);
        }
        huecos.add(lista);
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.colorRelleno = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.colorBorde = color;
        return this;
    }

    public PolygonOptions strokeWidth(float ancho) {
        this.anchoBorde = ancho;
        return this;
    }

    public List<LatLng> getPoints() {
        return puntos;
    }
}
