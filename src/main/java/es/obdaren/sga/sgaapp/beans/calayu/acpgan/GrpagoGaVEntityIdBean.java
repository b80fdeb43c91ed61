/*
 * Carries the seven key values, two strings and five Integers, that identify a
 * GrpagoGaVEntityBean, and is parcelled as a nested object inside it. writeToParcel and the Parcel
 * constructor walk the fields in one fixed order, which the two must keep in step. Unlike in the
 * enclosing bean, the Integers go through writeValue and readValue, which tag each entry with its
 * type and encode null directly. No sentinel value is reserved, so Integer.MIN_VALUE round-trips
 * unchanged.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

public class GrpagoGaVEntityIdBean implements Parcelable{
    private String oopCodoop;
    private Integer camCodigo;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;
    private String solNumexp;
    private Integer gpaCodigo;

    /**
     * Leaves all key fields null for the setters to fill.
     */
    public GrpagoGaVEntityIdBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: two strings interleaved with
     * five Integer values, which may be null.
     */
    public GrpagoGaVEntityIdBean(Parcel in) {
        oopCodoop = in.readString();
        // readValue returns Object, hence the cast. A null written by writeValue comes back as
        // null, and casting null to Integer succeeds.
        camCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        tprTprocpago = (Integer) in.readValue(Integer.class.getClassLoader());
        proProceso = (Integer) in.readValue(Integer.class.getClassLoader());
        lnaCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        solNumexp = in.readString();
        gpaCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The enclosing bean's readParcelable uses this after it reads the class name, to rebuild the
     * key in place.
     */
    public static final Creator<GrpagoGaVEntityIdBean> CREATOR = new Creator<GrpagoGaVEntityIdBean>() {
        @Override
        public GrpagoGaVEntityIdBean createFromParcel(Parcel in) {
            return new GrpagoGaVEntityIdBean(in);
        }

        @Override
        public GrpagoGaVEntityIdBean[] newArray(int size) {
            return new GrpagoGaVEntityIdBean[size];
        }
    };

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public Integer getTprTprocpago() {
        return tprTprocpago;
    }

    public void setTprTprocpago(Integer tprTprocpago) {
        this.tprTprocpago = tprTprocpago;
    }

    public Integer getProProceso() {
        return proProceso;
    }

    public void setProProceso(Integer proProceso) {
        this.proProceso = proProceso;
    }

    public Integer getLnaCodigo() {
        return lnaCodigo;
    }

    public void setLnaCodigo(Integer lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getGpaCodigo() {
        return gpaCodigo;
    }

    public void setGpaCodigo(Integer gpaCodigo) {
        this.gpaCodigo = gpaCodigo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must match the Parcel constructor exactly, because entries are positional and
     * unnamed.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.oopCodoop);
        parcel.writeValue(this.camCodigo);
        parcel.writeValue(this.tprTprocpago);
        parcel.writeValue(this.proProceso);
        parcel.writeValue(this.lnaCodigo);
        parcel.writeString(this.solNumexp);
        parcel.writeValue(this.gpaCodigo);
    }
}
