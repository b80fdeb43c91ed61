package es.obdaren.sga.sgaapp.geometry;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Dibuja hasta cuatro drawables de la lista como un mosaico dentro de sus límites: uno ocupa todo,
 * dos se reparten en mitades izquierda/derecha, tres en mitad izquierda y dos cuartos a la derecha
 * y cuatro en cuartos. Cada drawable se centra en su celda y se recorta a ella.
 */
public class MultiDrawable extends Drawable {

    private final List<Drawable> drawables;

    public MultiDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        int n = Math.min(4, drawables.size());
        Rect b = getBounds();
        int medioX = b.centerX();
        int medioY = b.centerY();
        for (int i = 0; i < n; i++) {
            Rect celda = new Rect(b);
            if (n > 1) {
                if (i == 0 || (i == 2 && n == 4)) celda.right = medioX; else celda.left = medioX;
            }
            if (n == 4 || (n == 3 && i > 0)) {
                if (i == 0 || i == 1) celda.bottom = medioY; else celda.top = medioY;
            }
            Drawable d = drawables.get(i);
            Rect db = d.getBounds();
            canvas.save();
            canvas.clipRect(celda);
            canvas.translate(celda.centerX() - db.centerX(), celda.centerY() - db.centerY());
            d.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable d : drawables) d.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable d : drawables) d.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
