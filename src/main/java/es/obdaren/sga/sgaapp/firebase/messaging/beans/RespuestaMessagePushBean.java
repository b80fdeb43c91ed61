/*
 * Holds one page of push messages together with its bounds. Only totalRegistros and the list have
 * getters, so the start, count and end positions are stored but cannot be read back through this
 * class.
 */
package es.obdaren.sga.sgaapp.firebase.messaging.beans;

import java.util.List;

/**
 * Lista paginada de mensajes push leída de la base de datos local.
 */
public class RespuestaMessagePushBean {
    /**
     * Counts all stored messages that match, not just this page.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;
    /**
     * Null until setListaMensajes is called.
     */
    private List<MessagePushBean> listaMensajes;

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

    public void setPosicionFinal(int posicionFinal) {
        this.posicionFinal = posicionFinal;
    }

    public List<MessagePushBean> getListaMensajes() {
        return listaMensajes;
    }

    public void setListaMensajes(List<MessagePushBean> listaMensajes) {
        this.listaMensajes = listaMensajes;
    }
}
