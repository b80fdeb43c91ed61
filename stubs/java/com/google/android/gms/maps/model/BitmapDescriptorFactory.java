/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Crea las imágenes de los marcadores.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap imagen) {
        return new BitmapDescriptor(imagen, 0);
    }

    public static BitmapDescriptor fromResource(int idRecurso) {
        return new BitmapDescriptor(null, idRecurso);
    }
}
