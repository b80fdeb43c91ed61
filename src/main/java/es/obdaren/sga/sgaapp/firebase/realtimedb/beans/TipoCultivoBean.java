/*
 * Mutable bean of five nullable values with an empty and an all-arguments constructor; the
 * accessors pass values through unchanged.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

public class TipoCultivoBean {
    /**
     * Fields are boxed and default to null, so an unset code differs from a zero code, and
     * auto-unboxing a null one throws NullPointerException.
     */
    private Integer camCodigo = null;
    /**
     * tcfCodigo is also a field of EstDesaCultBean, typed Integer in both.
     */
    private Integer tcfCodigo = null;
    private String tcfDescripcion = null;
    private Integer tcfSistema = null;
    private String tcfFecbaj = null;

    public TipoCultivoBean() {
    }

    /**
     * Arguments are stored in parameter order with no checks, so the three Integer values
     * camCodigo, tcfCodigo and tcfSistema can be swapped without a compile error.
     */
    public TipoCultivoBean(Integer camCodigo, Integer tcfCodigo, String tcfDescripcion,
                           Integer tcfSistema, String tcfFecbaj) {
        this.camCodigo = camCodigo;
        this.tcfCodigo = tcfCodigo;
        this.tcfDescripcion = tcfDescripcion;
        this.tcfSistema = tcfSistema;
        this.tcfFecbaj = tcfFecbaj;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public Integer getTcfCodigo() {
        return tcfCodigo;
    }

    public void setTcfCodigo(Integer tcfCodigo) {
        this.tcfCodigo = tcfCodigo;
    }

    public String getTcfDescripcion() {
        return tcfDescripcion;
    }

    public void setTcfDescripcion(String tcfDescripcion) {
        this.tcfDescripcion = tcfDescripcion;
    }

    public Integer getTcfSistema() {
        return tcfSistema;
    }

    public void setTcfSistema(Integer tcfSistema) {
        this.tcfSistema = tcfSistema;
    }

    public String getTcfFecbaj() {
        return tcfFecbaj;
    }

    public void setTcfFecbaj(String tcfFecbaj) {
        this.tcfFecbaj = tcfFecbaj;
    }

}
