package es.obdaren.sga.sgaapp.beans;

import com.google.gson.Gson;

/**
 * Rectángulo visible del mapa para la búsqueda de recintos: (x1, y1) es la esquina superior
 * izquierda y (x2, y2) la inferior derecha, en longitud/latitud. Se envía como cuerpo JSON.
 */
public class BoxMapBean {
    private double x1;
    private double y1;
    private double x2;
    private double y2;

    public void setX1(double x1) {
        this.x1 = x1;
    }

    public void setY1(double y1) {
        this.y1 = y1;
    }

    public void setX2(double x2) {
        this.x2 = x2;
    }

    public void setY2(double y2) {
        this.y2 = y2;
    }

    /**
     * Devuelve el mismo JSON que Retrofit envía como cuerpo, p. ej. {"x1":-3.8,"y1":40.5,"x2":-3.6,"y2":40.3}.
     */
    public String getJson() {
        return new Gson().toJson(this);
    }
}
