/*
 * Holds one record of six nullable values as a mutable bean. It can be filled through the setters
 * after the empty constructor, or all at once through the six-argument one, and read back only
 * through the getters. No value is checked or converted on the way in or out.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

public class EstDesaCultBean {
    /**
     * Each field is a boxed type starting at null, so an unset value reads back as null rather
     * than 0 or an empty string.
     */
    private Integer camCodigo = null;
    private String edcCodigo = null;
    private String edcDescripcion = null;
    private Integer tcfCodigo = null;
    private Integer edcSistema = null;
    /**
     * Kept as a plain String; nothing here parses or validates its content.
     */
    private String edcFecbaj = null;

    public EstDesaCultBean() {
    }

    public EstDesaCultBean(Integer camCodigo, String edcCodigo, String edcDescripcion,
                           Integer tcfCodigo, Integer edcSistema, String edcFecbaj) {
        this.camCodigo = camCodigo;
        this.edcCodigo = edcCodigo;
        this.edcDescripcion = edcDescripcion;
        this.tcfCodigo = tcfCodigo;
        this.edcSistema = edcSistema;
        this.edcFecbaj = edcFecbaj;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getEdcCodigo() {
        return edcCodigo;
    }

    public void setEdcCodigo(String edcCodigo) {
        this.edcCodigo = edcCodigo;
    }

    public String getEdcDescripcion() {
        return edcDescripcion;
    }

    public void setEdcDescripcion(String edcDescripcion) {
        this.edcDescripcion = edcDescripcion;
    }

    public Integer getTcfCodigo() {
        return tcfCodigo;
    }

    public void setTcfCodigo(Integer tcfCodigo) {
        this.tcfCodigo = tcfCodigo;
    }

    public Integer getEdcSistema() {
        return edcSistema;
    }

    public void setEdcSistema(Integer edcSistema) {
        this.edcSistema = edcSistema;
    }

    public String getEdcFecbaj() {
        return edcFecbaj;
    }

    public void setEdcFecbaj(String edcFecbaj) {
        this.edcFecbaj = edcFecbaj;
    }

}
