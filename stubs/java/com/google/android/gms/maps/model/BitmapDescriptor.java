/*
 * Sustituto del servicio de mapas de Google (play-services-maps): no dibuja teselas.
 * Imagen de un marcador: un Bitmap o un recurso drawable.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int recurso;

    BitmapDescriptor(Bitmap bitmap, int recurso) {
        this.bitmap = bitmap;
        this.recurso = recurso;
    }

    /** Uso interno del sustituto: pone la imagen en la vista del marcador. */
    void pintaEn(ImageView vista) {
        if (bitmap != null) {
            vista.setImageBitmap(bitmap);
        } else {
            vista.setImageResource(recurso);
        }
    }
}
