/*
 * Mutable bean for five nullable values, set together through the constructor or one by one
 * through setters; nothing is validated.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

public class PractiAgroBean {
    /**
     * Every field starts at null, so each getter on a bean from the empty constructor returns null
     * until its setter runs, and unboxing camCodigo or pagSistema then throws
     * NullPointerException.
     */
    private Integer camCodigo = null;
    private String pagCodigo = null;
    private String pagDescripcion = null;
    private Integer pagSistema = null;
    private String pagFecbaj = null;

    public PractiAgroBean() {
    }

    /**
     * Parameters go straight into the fields of the same name in the same order, so swapping the
     * two String codes pagCodigo and pagDescripcion still compiles.
     */
    public PractiAgroBean(Integer camCodigo, String pagCodigo, String pagDescripcion,
                          Integer pagSistema, String pagFecbaj) {
        this.camCodigo = camCodigo;
        this.pagCodigo = pagCodigo;
        this.pagDescripcion = pagDescripcion;
        this.pagSistema = pagSistema;
        this.pagFecbaj = pagFecbaj;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getPagCodigo() {
        return pagCodigo;
    }

    public void setPagCodigo(String pagCodigo) {
        this.pagCodigo = pagCodigo;
    }

    public String getPagDescripcion() {
        return pagDescripcion;
    }

    public void setPagDescripcion(String pagDescripcion) {
        this.pagDescripcion = pagDescripcion;
    }

    public Integer getPagSistema() {
        return pagSistema;
    }

    public void setPagSistema(Integer pagSistema) {
        this.pagSistema = pagSistema;
    }

    public String getPagFecbaj() {
        return pagFecbaj;
    }

    public void setPagFecbaj(String pagFecbaj) {
        this.pagFecbaj = pagFecbaj;
    }

}
