/*
 * Plain mutable holder with no logic of its own: a few identifying codes, four integer counters
 * and a list of EstadoAlegacionesSigpacBean entries, each reached through a matching getter and
 * setter. It has no Parcel support, unlike the summary beans beside it, so it cannot be put into a
 * Bundle or Intent as it stands.
 */
package es.obdaren.sga.sgaapp.beans;

import java.util.List;

/**
 * Clase que modela la respuesta de la consulta del estado de las alegaciones SIGPAC
 */
 
public class RespuestaEstadoAlegacionesSigpacBean {
    /**
     * idExp is stored as given; nothing here derives it from oopCodoop, camCodigo and solNumexp
     * the way the summary beans' constructors do.
     */
    private String idExp;
    private String oopCodoop;
    private int tsoCodigo;
    private int camCodigo;
    private String solNumexp;
    /**
     * The four counters are independent ints that default to 0. No code here keeps posicionFinal
     * in step with posicionInicial and numeroRegistros, so whoever fills the bean must set them
     * together.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;
    /**
     * Null until setEstadoAlegacionesSigpac is called, and the getter returns the stored list
     * itself.
     */
    private List<EstadoAlegacionesSigpacBean> estadoAlegacionesSigpac;

    public String getIdExp() {
        return idExp;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public int getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(int tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public int getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(int camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public void setTotalRegistros(int totalRegistros) {
        this.totalRegistros = totalRegistros;
    }

    public int getPosicionInicial() {
        return posicionInicial;
    }

    public void setPosicionInicial(int posicionInicial) {
        this.posicionInicial = posicionInicial;
    }

    public int getNumeroRegistros() {
        return numeroRegistros;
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

    public List<EstadoAlegacionesSigpacBean> getEstadoAlegacionesSigpac() {
        return estadoAlegacionesSigpac;
    }

    public void setEstadoAlegacionesSigpac(List<EstadoAlegacionesSigpacBean> estadoAlegacionesSigpac) {
        this.estadoAlegacionesSigpac = estadoAlegacionesSigpac;
    }
}
