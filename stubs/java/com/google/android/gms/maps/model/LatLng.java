/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Punto geográfico en grados; la latitud se limita a [-90, 90] y la longitud se normaliza a [-180, 180).
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90d, Math.min(90d, latitude));
        this.longitude = (longitude >= -180d && longitude < 180d) ? longitude
                : ((longitude + 180d) % 360d + 360d) % 360d - 180d;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLng)) return false;
        LatLng otro = (LatLng) o;
        return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(otro.latitude)
                && Double.doubleToLongBits(longitude) == Double.doubleToLongBits(otro.longitude);
    }

    @Override
    public int hashCode() {
        return 31 * Double.valueOf(latitude).hashCode() + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two bare doubles, latitude first, unlike the Maps SDK, whose LatLng writes a
        // safe-parcel header before its fields, so only this stub's CREATOR reads these parcels
        // back.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel in) {
            return new LatLng(in.readDouble(), in.readDouble());
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
