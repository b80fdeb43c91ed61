/*
 * Turns pinch gestures on a view into camera zoom. onTouch feeds each event to a
 * ScaleGestureDetector, which calls onScale during a pinch. onScale multiplies the running factor,
 * clamps it between 1 and the camera's maximum zoom ratio, and sends it to the camera control.
 * obtenerCamara must be called before the first pinch, because onScale uses the camera without a
 * null check.
 */
package es.obdaren.sga.sgaapp;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.ZoomState;

public class ZoomCamara implements View.OnTouchListener,ScaleGestureDetector.OnScaleGestureListener{
    private ScaleGestureDetector gestureScale;
    /**
     * Running product of all pinch steps, so a new pinch continues from the last zoom level
     * instead of starting again from 1.
     */
    private float scaleFactor = 1.0f;
    public static View view;
    private boolean inScale = false;
    public Camera camera;

    public ZoomCamara(Context context){

        gestureScale = new ScaleGestureDetector(context, this);
    }

    public void obtenerCamara(Camera camara){
        this.camera = camara;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        gestureScale.onTouchEvent(event);
        // Returning true consumes every touch, so the view's own touch handling never runs while
        // this listener is set.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scaleFactor *= detector.getScaleFactor();
        scaleFactor = (scaleFactor < 1 ? 1 : scaleFactor); // zoom ratio never below 1 //
        ZoomState zoomState = this.camera.getCameraInfo().getZoomState().getValue();
        if (zoomState != null) {
            scaleFactor = Math.min(scaleFactor, zoomState.getMaxZoomRatio());
        }
        // The ratio sent keeps only two decimals by truncating toward zero, so 1.237 becomes 1.23;
        // together with the floor above this gives the camera a ratio of 1.00 or more.
        float ratio = ((int)(scaleFactor * 100)) / 100.0f; // truncate to two decimals //
        this.camera.getCameraControl().setZoomRatio(ratio);
        return true;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        inScale = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        inScale = false;
    }
}
