/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Rectángulo geográfico (suroeste, noreste); puede cruzar el antimeridiano (oeste > este).
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("La latitud sur (" + southwest.latitude
                    + ") supera a la norte (" + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng punto) {
        return punto.latitude >= southwest.latitude && punto.latitude <= northeast.latitude
                && dentro(southwest.longitude, northeast.longitude, punto.longitude);
    }

    /** Longitud entre oeste y este, dando la vuelta por el antimeridiano si oeste > este. */
    static boolean dentro(double oeste, double este, double lng) {
        return oeste <= este ? (lng >= oeste && lng <= este) : (lng >= oeste || lng <= este);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    public static final class Builder {
        private double sur = Double.POSITIVE_INFINITY;
        private double norte = Double.NEGATIVE_INFINITY;
        private double oeste = Double.NaN;
        private double este = Double.NaN;

        public Builder() {
        }

        /** Amplía el rectángulo lo mínimo para contener el punto (en longitud, por el lado más corto). */
        public Builder include(LatLng punto) {
            sur = Math.min(sur, punto.latitude);
            norte = Math.max(norte, punto.latitude);
            double lng = punto.longitude;
            if (Double.isNaN(oeste)) {
                oeste = lng;
                este = lng;
            } else if (!dentro(oeste, este, lng)) {
                double haciaOeste = ((oeste - lng) % 360d + 360d) % 360d;
                double haciaEste = ((lng - este) % 360d + 360d) % 360d;
                if (haciaOeste < haciaEste) {
                    oeste = lng;
                } else {
                    este = lng;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(oeste)) {
                throw new IllegalStateException("No se ha incluido ningún punto");
            }
            return new LatLngBounds(new LatLng(sur, oeste), new LatLng(norte, este));
        }
    }
}
