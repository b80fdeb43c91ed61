package es.obdaren.sga.sgaapp.beans.declaracionesrex;

import java.util.List;

/**
 * Clase que modela la respuesta paginada de la consulta de solicitudes REX
 */
public class RespuestaSolicitudesRexBean {
    private int totalRegistros;
    private int posicionFinal;
    private List<SolicitudRexBean> listaSolicitudesRex;

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public int getPosicionFinal() {
        return posicionFinal;
    }

    public List<SolicitudRexBean> getListaSolicitudesRex() {
        return listaSolicitudesRex;
    }
}
