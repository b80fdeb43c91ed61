/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Guarda lo que la app añade (marcadores, polígonos, líneas, círculos), la cámara, el tipo de mapa
 * y los oyentes, y les pasa los sucesos que harían las pulsaciones de un usuario sobre la vista
 * del mapa (VistaMapa): pulsar un marcador, su ventana de información, el mapa, el botón o el
 * punto de "mi ubicación", y arrastrar el mapa. La ubicación viene del LocationManager.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps in memory what the app puts on the map (markers, polygons, lines, circles), the camera,
 * the map type and the listeners, and turns the package-level calls from VistaMapa (view size,
 * taps, drags) into listener callbacks. Each camera change is clamped to zoom 2–21, and its
 * started, move and idle callbacks are posted to the main looper. avisoPendiente merges changes
 * made before that post runs into one round of callbacks. Idle is held back while a drag is in
 * progress and is posted when the drag is released. The loaded callback runs once, after the view
 * first reports a size.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float ZOOM_MIN = 2f;
    private static final float ZOOM_MAX = 21f;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int motivo);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng punto);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marcador);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marcador);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marcador);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marcador);

        void onMarkerDrag(Marker marcador);

        void onMarkerDragEnd(Marker marcador);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marcador);

        View getInfoContents(Marker marcador);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location ubicacion);
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location ubicacion);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon poligono);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline linea);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circulo);
    }

    private final Context contexto;
    private final Handler principal = new Handler(Looper.getMainLooper());
    private final List<Marker> marcadores = new ArrayList<>();
    private final List<Polygon> poligonos = new ArrayList<>();
    private final List<Polyline> lineas = new ArrayList<>();
    private final List<Circle> circulos = new ArrayList<>();
    private final UiSettings ajustes = new UiSettings();
    private CameraPosition camara = new CameraPosition(new LatLng(0, 0), ZOOM_MIN);
    private int tipoMapa = MAP_TYPE_NORMAL;
    private int numPoligonos = 0;
    private VistaMapa vista;

    private OnCameraIdleListener oyenteReposo;
    private OnCameraMoveListener oyenteMovimiento;
    private OnCameraMoveStartedListener oyenteInicioMovimiento;
    private OnMapClickListener oyenteClicMapa;
    private OnMapLoadedCallback oyenteCargado;
    private OnMarkerClickListener oyenteClicMarcador;
    private OnInfoWindowClickListener oyenteClicVentana;
    private OnInfoWindowLongClickListener oyenteClicLargoVentana;
    private OnMarkerDragListener oyenteArrastreMarcador;
    private InfoWindowAdapter adaptadorVentana;
    private OnMyLocationButtonClickListener oyenteBotonUbicacion;
    private OnMyLocationChangeListener oyenteCambioUbicacion;
    private OnMyLocationClickListener oyenteClicUbicacion;
    private OnPolygonClickListener oyenteClicPoligono;
    private OnPolylineClickListener oyenteClicLinea;
    private OnCircleClickListener oyenteClicCirculo;

    /** Sucesos de cámara: el inicio ya avisado, el motivo, y si un arrastre sigue en curso. */
    private boolean movimientoIniciado = false;
    private boolean avisoPendiente = false;
    private boolean arrastrando = false;
    private int motivo = OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION;
    private boolean cargado = false;

    private boolean ubicacionActiva = false;
    private Location ubicacion;
    private final LocationListener oyenteGps = new LocationListener() {
        @Override
        public void onLocationChanged(Location nueva) {
            ubicacion = nueva;
            if (oyenteCambioUbicacion != null) {
                oyenteCambioUbicacion.onMyLocationChange(nueva);
            }
        }

        @Override
        public void onStatusChanged(String proveedor, int estado, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String proveedor) {
        }

        @Override
        public void onProviderDisabled(String proveedor) {
        }
    };

    GoogleMap(Context contexto) {
        this.contexto = contexto;
    }

    // ---------------------------------------------------------------- lo que la app añade

    public final Marker addMarker(MarkerOptions opciones) {
        Marker marcador = new Marker(opciones, marcadores, this::redibuja);
        if (marcador.getPosition() == null) {
            throw new IllegalArgumentException("El marcador necesita una posición");
        }
        marcadores.add(marcador);
        redibuja();
        return marcador;
    }

    /**
     * Unlike addMarker, this does not call redibuja: polygons, like polylines and circles, are
     * only kept in their lists, whereas the real map draws them.
     */
    public final Polygon addPolygon(PolygonOptions opciones) {
        Polygon poligono = new Polygon("pg" + (numPoligonos++), opciones, poligonos);
        poligonos.add(poligono);
        return poligono;
    }

    public final Polyline addPolyline(PolylineOptions opciones) {
        Polyline linea = new Polyline(opciones, lineas);
        lineas.add(linea);
        return linea;
    }

    public final Circle addCircle(CircleOptions opciones) {
        Circle circulo = new Circle(opciones, circulos);
        circulos.add(circulo);
        return circulo;
    }

    /** Quita todo lo añadido (los oyentes y la cámara se quedan). */
    public final void clear() {
        marcadores.clear();
        poligonos.clear();
        lineas.clear();
        circulos.clear();
        redibuja();
    }

    public final int getMapType() {
        return tipoMapa;
    }

    public final void setMapType(int tipo) {
        this.tipoMapa = tipo;
    }

    public final UiSettings getUiSettings() {
        return ajustes;
    }

    /** Para pruebas (no es parte del servicio): los polígonos que hay ahora en el mapa. */
    public final List<Polygon> getPoligonos() {
        return new ArrayList<>(poligonos);
    }

    // ---------------------------------------------------------------- cámara

    public final CameraPosition getCameraPosition() {
        return camara;
    }

    /**
     * Fixed at 21 in this stub, while the real map's maximum zoom depends on the current camera
     * position and the map type.
     */
    public final float getMaxZoomLevel() {
        return ZOOM_MAX;
    }

    /**
     * Fixed at 2 here, while the real minimum zoom may vary between devices and map sizes.
     */
    public final float getMinZoomLevel() {
        return ZOOM_MIN;
    }

    public final Projection getProjection() {
        return new Projection(camara, ancho(), alto(), densidad());
    }

    public final void moveCamera(CameraUpdate cambio) {
        mueveCamara(calcula(cambio), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** Sin animación: la cámara llega a su destino al momento. */
    public final void animateCamera(CameraUpdate cambio) {
        mueveCamara(calcula(cambio), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    private CameraPosition calcula(CameraUpdate cambio) {
        if (cambio.limites == null) {
            return new CameraPosition(cambio.centro, cambio.zoom);
        }
        if (ancho() == 0 || alto() == 0) {
            throw new IllegalStateException("newLatLngBounds: la vista del mapa aún no tiene tamaño");
        }
        double[] so = Projection.mercator(cambio.limites.southwest);
        double[] ne = Projection.mercator(cambio.limites.northeast);
        double dx = ne[0] - so[0];
        if (dx < 0) {
            dx += 1; // cruza el antimeridiano
        }
        double dy = so[1] - ne[1];
        double base = Projection.mundo(0, densidad());
        double libreX = Math.max(1, ancho() - 2 * cambio.margen);
        double libreY = Math.max(1, alto() - 2 * cambio.margen);
        double escala = Math.min(dx == 0 ? Double.MAX_VALUE : libreX / (dx * base),
                dy == 0 ? Double.MAX_VALUE : libreY / (dy * base));
        // Un poco menos de zoom que el justo, para que los bordes queden dentro pese al redondeo.
        float zoom = (float) (Math.log(escala) / Math.log(2)) - 0.001f;
        LatLng centro = Projection.deMercator(so[0] + dx / 2, (so[1] + ne[1]) / 2);
        return new CameraPosition(centro, zoom);
    }

    private void mueveCamara(CameraPosition nueva, int motivoMovimiento) {
        float zoom = Math.max(ZOOM_MIN, Math.min(ZOOM_MAX, nueva.zoom));
        camara = new CameraPosition(nueva.target, zoom);
        if (!movimientoIniciado) {
            motivo = motivoMovimiento;
        }
        redibuja();
        avisaCamara();
    }

    /** Avisa (en el hilo principal, después) de inicio, movimiento y reposo de la cámara. */
    private void avisaCamara() {
        if (avisoPendiente) {
            return;
        }
        avisoPendiente = true;
        principal.post(() -> {
            avisoPendiente = false;
            if (!movimientoIniciado) {
                movimientoIniciado = true;
                if (oyenteInicioMovimiento != null) {
                    oyenteInicioMovimiento.onCameraMoveStarted(motivo);
                }
            }
            if (oyenteMovimiento != null) {
                oyenteMovimiento.onCameraMove();
            }
            if (!arrastrando) {
                movimientoIniciado = false;
                if (oyenteReposo != null) {
                    oyenteReposo.onCameraIdle();
                }
            }
        });
    }

    // ---------------------------------------------------------------- oyentes

    public final void setOnCameraIdleListener(OnCameraIdleListener oyente) {
        this.oyenteReposo = oyente;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener oyente) {
        this.oyenteMovimiento = oyente;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener oyente) {
        this.oyenteInicioMovimiento = oyente;
    }

    public final void setOnMapClickListener(OnMapClickListener oyente) {
        this.oyenteClicMapa = oyente;
    }

    /** Se llama una vez, cuando el mapa tiene tamaño (en seguida si ya lo tiene). */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback oyente) {
        this.oyenteCargado = oyente;
        if (cargado) {
            principal.post(this::avisaCargado);
        }
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener oyente) {
        this.oyenteClicMarcador = oyente;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener oyente) {
        this.oyenteClicVentana = oyente;
    }

    public final void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener oyente) {
        this.oyenteClicLargoVentana = oyente;
    }

    /** Ningún marcador es arrastrable (nadie lo pide), así que este oyente solo se guarda. */
    public final void setOnMarkerDragListener(OnMarkerDragListener oyente) {
        this.oyenteArrastreMarcador = oyente;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adaptador) {
        this.adaptadorVentana = adaptador;
        redibuja();
    }

    public final void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener oyente) {
        this.oyenteBotonUbicacion = oyente;
    }

    public final void setOnMyLocationChangeListener(OnMyLocationChangeListener oyente) {
        this.oyenteCambioUbicacion = oyente;
    }

    public final void setOnMyLocationClickListener(OnMyLocationClickListener oyente) {
        this.oyenteClicUbicacion = oyente;
    }

    /** Polígonos, líneas y círculos no son pulsables (nadie los marca como tales): solo se guardan. */
    public final void setOnPolygonClickListener(OnPolygonClickListener oyente) {
        this.oyenteClicPoligono = oyente;
    }

    public final void setOnPolylineClickListener(OnPolylineClickListener oyente) {
        this.oyenteClicLinea = oyente;
    }

    public final void setOnCircleClickListener(OnCircleClickListener oyente) {
        this.oyenteClicCirculo = oyente;
    }

    /** Como el servicio real, exige permiso de ubicación; luego sigue al LocationManager. */
    public final void setMyLocationEnabled(boolean activa) {
        LocationManager gestor = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
        if (activa && !ubicacionActiva) {
            if (!permitido(Manifest.permission.ACCESS_FINE_LOCATION)
                    && !permitido(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                throw new SecurityException("Mi ubicación necesita permiso de ubicación");
            }
            for (String proveedor : gestor.getProviders(true)) {
                gestor.requestLocationUpdates(proveedor, 0L, 0f, oyenteGps, Looper.getMainLooper());
            }
        } else if (!activa && ubicacionActiva) {
            gestor.removeUpdates(oyenteGps);
        }
        ubicacionActiva = activa;
        redibuja();
    }

    private boolean permitido(String permiso) {
        return contexto.checkPermission(permiso, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    // ---------------------------------------------------------------- uso de VistaMapa

    void vincula(VistaMapa nueva) {
        this.vista = nueva;
    }

    void desvincula(VistaMapa vieja) {
        if (vista == vieja) {
            vista = null;
            if (ubicacionActiva) {
                ((LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(oyenteGps);
                ubicacionActiva = false;
            }
        }
    }

    List<Marker> marcadores() {
        return marcadores;
    }

    InfoWindowAdapter adaptadorVentana() {
        return adaptadorVentana;
    }

    boolean gestosActivos() {
        return ajustes.gestos;
    }

    boolean ubicacionActiva() {
        return ubicacionActiva;
    }

    Location ubicacion() {
        return ubicacion;
    }

    private void redibuja() {
        if (vista != null) {
            vista.sincroniza();
        }
    }

    /** La vista ya tiene tamaño: el mapa queda "cargado" y la cámara, en reposo por primera vez. */
    void vistaConTamano() {
        if (!cargado) {
            cargado = true;
            principal.post(this::avisaCargado);
            principal.post(() -> {
                if (oyenteReposo != null && !movimientoIniciado) {
                    oyenteReposo.onCameraIdle();
                }
            });
        }
    }

    private void avisaCargado() {
        OnMapLoadedCallback oyente = oyenteCargado;
        oyenteCargado = null;
        if (oyente != null) {
            oyente.onMapLoaded();
        }
    }

    void pulsaMarcador(Marker marcador) {
        if (oyenteClicMarcador != null && oyenteClicMarcador.onMarkerClick(marcador)) {
            return;
        }
        // Comportamiento por defecto: centra la cámara en el marcador y abre su ventana si tiene texto.
        mueveCamara(new CameraPosition(marcador.getPosition(), camara.zoom),
                OnCameraMoveStartedListener.REASON_API_ANIMATION);
        if (marcador.getTitle() != null || marcador.getSnippet() != null) {
            marcador.showInfoWindow();
        }
    }

    void pulsaVentana(Marker marcador) {
        if (oyenteClicVentana != null) {
            oyenteClicVentana.onInfoWindowClick(marcador);
        }
    }

    void pulsaVentanaLargo(Marker marcador) {
        if (oyenteClicLargoVentana != null) {
            oyenteClicLargoVentana.onInfoWindowLongClick(marcador);
        }
    }

    /** Pulsación en el mapa (fuera de marcadores): el punto de mi ubicación o el propio mapa. */
    void pulsaMapa(float x, float y, float radioPunto) {
        Projection proyeccion = getProjection();
        if (ubicacionActiva && ubicacion != null && oyenteClicUbicacion != null) {
            double[] p = proyeccion.aPantalla(new LatLng(ubicacion.getLatitude(), ubicacion.getLongitude()));
            if (Math.hypot(p[0] - x, p[1] - y) <= radioPunto) {
                oyenteClicUbicacion.onMyLocationClick(ubicacion);
                return;
            }
        }
        for (Marker m : new ArrayList<>(marcadores)) {
            m.hideInfoWindow();
        }
        if (oyenteClicMapa != null) {
            oyenteClicMapa.onMapClick(proyeccion.dePantalla(x, y));
        }
    }

    void pulsaBotonUbicacion() {
        if (oyenteBotonUbicacion != null && oyenteBotonUbicacion.onMyLocationButtonClick()) {
            return;
        }
        if (ubicacion != null) {
            mueveCamara(new CameraPosition(new LatLng(ubicacion.getLatitude(), ubicacion.getLongitude()),
                    camara.zoom), OnCameraMoveStartedListener.REASON_API_ANIMATION);
        }
    }

    /** Arrastre con el dedo: la cámara se desplaza (dx, dy) píxeles; el reposo llega al soltar. */
    void arrastra(float dx, float dy) {
        if (!ajustes.gestos) {
            return;
        }
        arrastrando = true;
        LatLng centro = getProjection().dePantalla(ancho() / 2d + dx, alto() / 2d + dy);
        mueveCamara(new CameraPosition(centro, camara.zoom), OnCameraMoveStartedListener.REASON_GESTURE);
    }

    void sueltaArrastre() {
        if (arrastrando) {
            arrastrando = false;
            avisaCamara();
        }
    }

    private int ancho() {
        return vista == null ? 0 : vista.getWidth();
    }

    private int alto() {
        return vista == null ? 0 : vista.getHeight();
    }

    private float densidad() {
        return contexto.getResources().getDisplayMetrics().density;
    }
}
