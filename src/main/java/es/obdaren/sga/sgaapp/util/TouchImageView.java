package es.obdaren.sga.sgaapp.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView que muestra la imagen ajustada a la vista y permite ampliarla con el gesto de pellizco
 * (hasta maxZoom veces el tamaño ajustado) y desplazarla arrastrando con un dedo.
 */
public class TouchImageView extends AppCompatImageView {

    private final Matrix matriz = new Matrix();
    private final ScaleGestureDetector detectorEscala;
    private float zoom = 1f;
    private float maxZoom = 3f;
    private float ultimoX;
    private float ultimoY;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        detectorEscala = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float nuevoZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
                float factor = nuevoZoom / zoom;
                zoom = nuevoZoom;
                matriz.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                ajustaLimites();
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Al cambiar el tamaño se vuelve a la imagen ajustada y centrada
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            matriz.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            zoom = 1f;
            setImageMatrix(matriz);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detectorEscala.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ultimoX = event.getX();
                ultimoY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!detectorEscala.isInProgress() && event.getPointerCount() == 1) {
                    matriz.postTranslate(event.getX() - ultimoX, event.getY() - ultimoY);
                    ajustaLimites();
                }
                ultimoX = event.getX();
                ultimoY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Al levantar un dedo el arrastre sigue desde el dedo que queda
                int queda = event.getActionIndex() == 0 ? 1 : 0;
                ultimoX = event.getX(queda);
                ultimoY = event.getY(queda);
                break;
        }
        return true;
    }

    /**
     * Centra la imagen en el eje en que cabe en la vista y, en el otro, impide que deje huecos en
     * los bordes.
     */
    private void ajustaLimites() {
        Drawable d = getDrawable();
        if (d == null) return;
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matriz.mapRect(r);
        matriz.postTranslate(desplazamiento(r.left, r.right, getWidth()), desplazamiento(r.top, r.bottom, getHeight()));
        setImageMatrix(matriz);
    }

    private static float desplazamiento(float inicio, float fin, float tamVista) {
        if (fin - inicio <= tamVista) return (tamVista - (fin - inicio)) / 2 - inicio;
        if (inicio > 0) return -inicio;
        if (fin < tamVista) return tamVista - fin;
        return 0;
    }
}
