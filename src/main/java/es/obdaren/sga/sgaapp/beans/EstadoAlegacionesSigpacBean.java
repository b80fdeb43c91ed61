/*
 * Holds the identifying numbers and state of one record as plain mutable fields, each with a
 * getter and a setter and no other logic. Nothing is checked or converted: each setter stores
 * exactly what it receives, and each getter returns it unchanged, so null and any numeric value
 * pass straight through.
 */
package es.obdaren.sga.sgaapp.beans;

public class EstadoAlegacionesSigpacBean {

    /**
     * This is the only primitive field. It reads as 0 until it is set and cannot hold null, unlike
     * the Integer fields below, which stay null until they are set.
     */
    private long recCodigo;
    private Integer recIdparcela;
    private String proCodigo ;
    private Integer mspCodigo;
    private Integer recAgregado;
    private Integer recZona;
    private Integer recPoligono;
    private Integer recParcela;
    private Integer recRecinto;
    private Integer aspCodigo;
    private String aspDescAbrev;
    /**
     * The four code/description fields hold references to the objects passed in, not copies. A
     * later change to one of those objects shows through this bean as well.
     */
    private CodigoDescripcionBean capa;
    private CodigoDescripcionBean estadoActual;
    /**
     * This field is separate from estadoActual. Each has its own getter and setter, and setting
     * one leaves the other unchanged.
     */
    private CodigoDescripcionBean stadoActual;
    private CodigoDescripcionBean justificacion;

    public long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public Integer getRecIdparcela() {
        return recIdparcela;
    }

    public void setRecIdparcela(Integer recIdparcela) {
        this.recIdparcela = recIdparcela;
    }

    public String getProCodigo() {
        return proCodigo;
    }

    public void setProCodigo(String proCodigo) {
        this.proCodigo = proCodigo;
    }

    public Integer getMspCodigo() {
        return mspCodigo;
    }

    public void setMspCodigo(Integer mspCodigo) {
        this.mspCodigo = mspCodigo;
    }

    public Integer getRecAgregado() {
        return recAgregado;
    }

    public void setRecAgregado(Integer recAgregado) {
        this.recAgregado = recAgregado;
    }

    public Integer getRecZona() {
        return recZona;
    }

    public void setRecZona(Integer recZona) {
        this.recZona = recZona;
    }

    public Integer getRecPoligono() {
        return recPoligono;
    }

    public void setRecPoligono(Integer recPoligono) {
        this.recPoligono = recPoligono;
    }

    public Integer getRecParcela() {
        return recParcela;
    }

    public void setRecParcela(Integer recParcela) {
        this.recParcela = recParcela;
    }

    public Integer getRecRecinto() {
        return recRecinto;
    }

    public void setRecRecinto(Integer recRecinto) {
        this.recRecinto = recRecinto;
    }

    public Integer getAspCodigo() {
        return aspCodigo;
    }

    public void setAspCodigo(Integer aspCodigo) {
        this.aspCodigo = aspCodigo;
    }

    public String getAspDescAbrev() {
        return aspDescAbrev;
    }

    public void setAspDescAbrev(String aspDescAbrev) {
        this.aspDescAbrev = aspDescAbrev;
    }

    public CodigoDescripcionBean getCapa() {
        return capa;
    }

    public void setCapa(CodigoDescripcionBean capa) {
        this.capa = capa;
    }

    public CodigoDescripcionBean getEstadoActual() {
        return estadoActual;
    }

    public void setEstadoActual(CodigoDescripcionBean estadoActual) {
        this.estadoActual = estadoActual;
    }

    public CodigoDescripcionBean getStadoActual() {
        return stadoActual;
    }

    public void setStadoActual(CodigoDescripcionBean stadoActual) {
        this.stadoActual = stadoActual;
    }

    public CodigoDescripcionBean getJustificacion() {
        return justificacion;
    }

    public void setJustificacion(CodigoDescripcionBean justificacion) {
        this.justificacion = justificacion;
    }
}
