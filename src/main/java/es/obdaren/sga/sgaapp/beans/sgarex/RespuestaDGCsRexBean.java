package es.obdaren.sga.sgaapp.beans.sgarex;

import java.util.List;

/**
 * Clase que modela la respuesta paginada de la consulta de DGCs de una explotación REX
 */
public class RespuestaDGCsRexBean {
    private int totalRegistros;
    private int posicionFinal;
    private List<DGCRexBean> listaDGCs;

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public int getPosicionFinal() {
        return posicionFinal;
    }

    public List<DGCRexBean> getListaDGCs() {
        return listaDGCs;
    }
}
