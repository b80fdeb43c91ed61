/*
 * Holds one page of expediente results together with the page bounds. Only totalRegistros,
 * posicionFinal and the list can be read back, so posicionInicial and numeroRegistros are set but
 * never exposed.
 */
package es.obdaren.sga.sgaapp.beans;

import java.util.List;

/**
 * Clase que modela la respuesta paginada de la consulta de expedientes/solicitudes
 */
public class RespuestaExpedienteBean {
    /**
     * Counts all matching records across every page, not the size of listaExpedientes.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;
    /**
     * Null until setListaExpedientes is called.
     */
    private List<ExpedienteBean> listaExpedientes;

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public void setTotalRegistros(int totalRegistros) {
        this.totalRegistros = totalRegistros;
    }

    public void setPosicionInicial(int posicionInicial) {
        this.posicionInicial = posicionInicial;
    }

    public void setNumeroRegistros(int numeroRegistros) {
        this.numeroRegistros = numeroRegistros;
    }

    public int getPosicionFinal() {
        return posicionFinal;
    }

    public void setPosicionFinal(int posicionFinal) {
        this.posicionFinal = posicionFinal;
    }

    public List<ExpedienteBean> getListaExpedientes() {
        return listaExpedientes;
    }

    public void setListaExpedientes(List<ExpedienteBean> listaExpedientes) {
        this.listaExpedientes = listaExpedientes;
    }
}
