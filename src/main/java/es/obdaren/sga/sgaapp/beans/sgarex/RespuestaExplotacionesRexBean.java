package es.obdaren.sga.sgaapp.beans.sgarex;

import java.util.List;

/**
 * Clase que modela la respuesta paginada de la consulta de explotaciones REX
 */
public class RespuestaExplotacionesRexBean {
    private int totalRegistros;
    private int posicionFinal;
    private List<ExplotacionRexBean> listaExplotaciones;

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public int getPosicionFinal() {
        return posicionFinal;
    }

    public List<ExplotacionRexBean> getListaExplotaciones() {
        return listaExplotaciones;
    }
}
