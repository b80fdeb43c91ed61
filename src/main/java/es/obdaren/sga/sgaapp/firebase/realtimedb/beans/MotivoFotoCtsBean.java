/*
 * Mutable five-value bean, filled through an all-arguments constructor or setters, that can also
 * print itself to standard output as one dash-separated line.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

import java.util.Objects;

public class MotivoFotoCtsBean {
    /**
     * Boxed fields start at null, and imprime shows any null one as "?".
     */
    private Integer camCodigo = null;
    private Integer tsoCodigo = null;
    private Integer mfoCodigo = null;
    private Integer cmtSistema = null;
    private String cmtFecbaj = null;

    public MotivoFotoCtsBean() {
    }

    /**
     * Argument order matches the order the fields are declared in and the order imprime prints
     * them.
     */
    public MotivoFotoCtsBean(Integer camCodigo, Integer tsoCodigo, Integer mfoCodigo,
                             Integer cmtSistema, String cmtFecbaj) {
        this.camCodigo = camCodigo;
        this.tsoCodigo = tsoCodigo;
        this.mfoCodigo = mfoCodigo;
        this.cmtSistema = cmtSistema;
        this.cmtFecbaj = cmtFecbaj;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public Integer getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(Integer tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public Integer getMfoCodigo() {
        return mfoCodigo;
    }

    public void setMfoCodigo(Integer mfoCodigo) {
        this.mfoCodigo = mfoCodigo;
    }

    public Integer getCmtSistema() {
        return cmtSistema;
    }

    public void setCmtSistema(Integer cmtSistema) {
        this.cmtSistema = cmtSistema;
    }

    public String getCmtFecbaj() {
        return cmtFecbaj;
    }

    public void setCmtFecbaj(String cmtFecbaj) {
        this.cmtFecbaj = cmtFecbaj;
    }

    /**
     * Writes the five values in declaration order joined by "-", using Objects.toString with "?"
     * as the fallback for null. For example, camCodigo 1, tsoCodigo null, mfoCodigo 4, cmtSistema
     * 0 and cmtFecbaj null print 1-?-4-0-?.
     */
    public void imprime() {
        System.out.println(Objects.toString(getCamCodigo(), "?") + "-" +
                Objects.toString(getTsoCodigo(), "?") + "-" +
                Objects.toString(getMfoCodigo(), "?") + "-" +
                Objects.toString(getCmtSistema(), "?") + "-" +
                Objects.toString(getCmtFecbaj(), "?"));
    }
}
