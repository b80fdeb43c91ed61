/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Vista del mapa: un fondo liso con los marcadores como imágenes pulsables (descripción = título),
 * la ventana de información abierta como texto pulsable y, con "mi ubicación" activa, su botón.
 * Pulsar el fondo o arrastrarlo llega al GoogleMap como lo haría el dedo de un usuario.
 */
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one image view per marker of the GoogleMap, plus the open info window and the location
 * button, and places them through the map's Projection on each layout. sincroniza rebuilds these
 * views from the map's state, and a call made during a pass only triggers another pass. Touches go
 * back to the map as drags or taps.
 */
@SuppressLint("ViewConstructor")
final class VistaMapa extends FrameLayout {

    private final GoogleMap mapa;
    private final Map<Marker, ImageView> vistasMarcadores = new HashMap<>();
    private final ImageView botonUbicacion;
    private final int holgura;
    private View ventana;
    private Marker marcadorVentana;
    private float xAnterior;
    private float yAnterior;
    private float xInicio;
    private float yInicio;
    private boolean arrastre;
    private boolean sincronizando;
    private boolean repetir;

    VistaMapa(Context contexto, GoogleMap mapa) {
        super(contexto);
        this.mapa = mapa;
        this.holgura = ViewConfiguration.get(contexto).getScaledTouchSlop();
        // A flat colour stands in for the map: unlike Google Maps, no tiles are ever drawn.
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xDA));
        botonUbicacion = new ImageView(contexto);
        botonUbicacion.setImageResource(android.R.drawable.ic_menu_mylocation);
        botonUbicacion.setContentDescription("Mi ubicación");
        botonUbicacion.setOnClickListener(v -> mapa.pulsaBotonUbicacion());
        addView(botonUbicacion, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mapa.vincula(this);
        sincroniza();
    }

    /** Pone las vistas de acuerdo con lo que guarda el mapa (marcadores, ventana, botón). */
    void sincroniza() {
        if (sincronizando) {
            repetir = true; // un cambio hecho durante la sincronización: otra pasada
            return;
        }
        sincronizando = true;
        try {
            do {
                repetir = false;
                sincronizaUnaVez();
            } while (repetir);
        } finally {
            sincronizando = false;
        }
    }

    private void sincronizaUnaVez() {
        for (Marker m : new ArrayList<>(vistasMarcadores.keySet())) {
            if (!mapa.marcadores().contains(m)) {
                removeView(vistasMarcadores.remove(m));
            }
        }
        Marker conVentana = null;
        for (Marker m : mapa.marcadores()) {
            ImageView vista = vistasMarcadores.get(m);
            if (vista == null) {
                vista = new ImageView(getContext());
                vista.setOnClickListener(v -> mapa.pulsaMarcador(m));
                vistasMarcadores.put(m, vista);
                addView(vista, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            m.pintaEn(vista);
            vista.setVisibility(m.isVisible() ? VISIBLE : GONE);
            if (m.isInfoWindowShown() && (conVentana == null || m.ordenVentana() > conVentana.ordenVentana())) {
                conVentana = m;
            }
        }
        // Una sola ventana abierta: la última que se abrió.
        if (ventana != null) {
            removeView(ventana);
            ventana = null;
        }
        marcadorVentana = conVentana;
        if (conVentana != null) {
            for (Marker m : new ArrayList<>(mapa.marcadores())) {
                if (m != conVentana && m.isInfoWindowShown()) {
                    m.hideInfoWindow();
                }
            }
            ventana = creaVentana(conVentana);
            addView(ventana, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        botonUbicacion.setVisibility(mapa.ubicacionActiva() ? VISIBLE : GONE);
        botonUbicacion.bringToFront();
        requestLayout();
    }

    private View creaVentana(Marker marcador) {
        View contenido = null;
        GoogleMap.InfoWindowAdapter adaptador = mapa.adaptadorVentana();
        if (adaptador != null) {
            contenido = adaptador.getInfoWindow(marcador);
            if (contenido == null) {
                contenido = adaptador.getInfoContents(marcador);
            }
        }
        if (contenido == null) {
            TextView texto = new TextView(getContext());
            String titulo = marcador.getTitle() == null ? "" : marcador.getTitle();
            texto.setText(marcador.getSnippet() == null ? titulo : titulo + "\n" + marcador.getSnippet());
            texto.setBackgroundColor(Color.WHITE);
            texto.setTextColor(Color.BLACK);
            texto.setPadding(12, 8, 12, 8);
            contenido = texto;
        }
        contenido.setOnClickListener(v -> mapa.pulsaVentana(marcador));
        contenido.setOnLongClickListener(v -> {
            mapa.pulsaVentanaLargo(marcador);
            return true;
        });
        return contenido;
    }

    @Override
    protected void onLayout(boolean cambiado, int izquierda, int arriba, int derecha, int abajo) {
        Projection proyeccion = mapa.getProjection();
        for (Map.Entry<Marker, ImageView> e : vistasMarcadores.entrySet()) {
            double[] p = proyeccion.aPantalla(e.getKey().getPosition());
            View v = e.getValue();
            // El punto del marcador es el centro de su borde inferior.
            int x = (int) Math.round(p[0] - v.getMeasuredWidth() / 2d);
            int y = (int) Math.round(p[1] - v.getMeasuredHeight());
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
        if (ventana != null) {
            View v = vistasMarcadores.get(marcadorVentana);
            int x = (v.getLeft() + v.getRight()) / 2 - ventana.getMeasuredWidth() / 2;
            int y = v.getTop() - ventana.getMeasuredHeight();
            ventana.layout(x, y, x + ventana.getMeasuredWidth(), y + ventana.getMeasuredHeight());
        }
        int ancho = getWidth();
        botonUbicacion.layout(ancho - botonUbicacion.getMeasuredWidth(), 0, ancho, botonUbicacion.getMeasuredHeight());
        if (getWidth() > 0 && getHeight() > 0) {
            mapa.vistaConTamano();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent evento) {
        // Only a drag past the touch slop and a tap reach the map: unlike Google Maps, pinch zoom,
        // double-tap zoom and rotation do nothing here.
        switch (evento.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xInicio = xAnterior = evento.getX();
                yInicio = yAnterior = evento.getY();
                arrastre = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!arrastre && Math.hypot(evento.getX() - xInicio, evento.getY() - yInicio) > holgura) {
                    arrastre = true;
                }
                if (arrastre) {
                    // El mapa sigue al dedo: la cámara va en sentido contrario.
                    mapa.arrastra(xAnterior - evento.getX(), yAnterior - evento.getY());
                    xAnterior = evento.getX();
                    yAnterior = evento.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (arrastre) {
                    mapa.sueltaArrastre();
                } else {
                    mapa.pulsaMapa(evento.getX(), evento.getY(), 24 * getResources().getDisplayMetrics().density);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mapa.sueltaArrastre();
                return true;
            default:
                return super.onTouchEvent(evento);
        }
    }

}
