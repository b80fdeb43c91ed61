/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Marcador añadido al mapa. Guarda lo que la app le pone; la vista del mapa lo muestra como una
 * imagen pulsable (descripción = título) y, si se abre su ventana de información, como un texto.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import java.util.List;

public final class Marker {

    private static long secuenciaVentanas = 0;

    private final List<Marker> enMapa;
    private final Runnable alCambiar;
    private LatLng posicion;
    private String titulo;
    private String texto;
    private BitmapDescriptor icono;
    private final float rotacion;
    private boolean visible = true;
    private Object etiqueta;
    /** 0 = ventana cerrada; si no, orden en que se abrió (gana la última). */
    private long ventana;

    /** Uso interno del sustituto: lo crea GoogleMap.addMarker, que lo mete en enMapa. */
    public Marker(MarkerOptions opciones, List<Marker> enMapa, Runnable alCambiar) {
        this.enMapa = enMapa;
        this.alCambiar = alCambiar;
        this.posicion = opciones.posicion;
        this.titulo = opciones.titulo;
        this.texto = opciones.texto;
        this.icono = opciones.icono;
        this.rotacion = opciones.rotacion;
    }

    public LatLng getPosition() {
        return posicion;
    }

    public void setPosition(LatLng posicion) {
        this.posicion = posicion;
        alCambiar.run();
    }

    public String getTitle() {
        return titulo;
    }

    public void setTitle(String titulo) {
        this.titulo = titulo;
        alCambiar.run();
    }

    public String getSnippet() {
        return texto;
    }

    public void setSnippet(String texto) {
        this.texto = texto;
        alCambiar.run();
    }

    public void setIcon(BitmapDescriptor icono) {
        this.icono = icono;
        alCambiar.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            ventana = 0;
        }
        alCambiar.run();
    }

    public void setTag(Object etiqueta) {
        this.etiqueta = etiqueta;
    }

    public void showInfoWindow() {
        if (visible && enMapa.contains(this)) {
            ventana = ++secuenciaVentanas;
            alCambiar.run();
        }
    }

    public void hideInfoWindow() {
        if (ventana != 0) {
            ventana = 0;
            alCambiar.run();
        }
    }

    public boolean isInfoWindowShown() {
        return ventana != 0;
    }

    public void remove() {
        ventana = 0;
        if (enMapa.remove(this)) {
            alCambiar.run();
        }
    }

    /** Uso interno del sustituto: orden de apertura de la ventana de información (0 = cerrada). */
    public long ordenVentana() {
        return ventana;
    }

    /** Uso interno del sustituto: pinta el marcador en su vista (imagen por defecto: un círculo rojo). */
    public void pintaEn(ImageView vista) {
        if (icono != null) {
            icono.pintaEn(vista);
        } else {
            GradientDrawable defecto = new GradientDrawable();
            defecto.setShape(GradientDrawable.OVAL);
            defecto.setColor(Color.RED);
            defecto.setSize(32, 32);
            vista.setImageDrawable(defecto);
        }
        vista.setRotation(rotacion);
        vista.setContentDescription(titulo);
    }
}
