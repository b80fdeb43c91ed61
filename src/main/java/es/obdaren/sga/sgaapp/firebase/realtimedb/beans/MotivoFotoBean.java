/*
 * Mutable four-value bean with an empty constructor and an all-arguments one; every accessor reads
 * or writes one field directly, with no checks.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

public class MotivoFotoBean {
    /**
     * Fields start at null, so a getter on a bean built with the empty constructor returns null
     * until its setter runs, and unboxing a null Integer throws NullPointerException.
     */
    private Integer mfoCodigo = null;
    private String mfoDescripcion = null;
    private Integer mfoSistema = null;
    private String mfoFecbaj = null;

    public MotivoFotoBean() {
    }

    public MotivoFotoBean(Integer mfoCodigo, String mfoDescripcion,
                          Integer mfoSistema, String mfoFecbaj) {
        this.mfoCodigo = mfoCodigo;
        this.mfoDescripcion = mfoDescripcion;
        this.mfoSistema = mfoSistema;
        this.mfoFecbaj = mfoFecbaj;
    }

    public Integer getMfoCodigo() {
        return mfoCodigo;
    }

    public void setMfoCodigo(Integer mfoCodigo) {
        this.mfoCodigo = mfoCodigo;
    }

    public String getMfoDescripcion() {
        return mfoDescripcion;
    }

    public void setMfoDescripcion(String mfoDescripcion) {
        this.mfoDescripcion = mfoDescripcion;
    }

    public Integer getMfoSistema() {
        return mfoSistema;
    }

    public void setMfoSistema(Integer mfoSistema) {
        this.mfoSistema = mfoSistema;
    }

    public String getMfoFecbaj() {
        return mfoFecbaj;
    }

    public void setMfoFecbaj(String mfoFecbaj) {
        this.mfoFecbaj = mfoFecbaj;
    }

}
