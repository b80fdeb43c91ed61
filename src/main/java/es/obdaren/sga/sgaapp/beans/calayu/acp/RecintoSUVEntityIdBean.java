/*
 * Holds a composite key of two strings, four Integer codes and a Long, and moves it through a
 * Parcel nested inside RecintoSUVEntityBean. writeToParcel and the Parcel constructor handle the
 * fields in the same order and must stay in step.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acp;

import android.os.Parcel;
import android.os.Parcelable;

public class RecintoSUVEntityIdBean implements Parcelable {

    private String oopCodoop;
    private Integer camCodigo;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;
    private String solNumexp;
    private Long recCodigo;

    /**
     * Leaves every field null until the setters run.
     */
    public RecintoSUVEntityIdBean(){

    }

    /**
     * Reads strings, ints and the long in write order. Afterwards every Integer and Long field is
     * non-null, because readInt and readLong return primitives that are then boxed.
     */
    public RecintoSUVEntityIdBean(Parcel in) {
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        tprTprocpago = in.readInt();
        proProceso = in.readInt();
        lnaCodigo = in.readInt();
        solNumexp = in.readString();
        recCodigo = in.readLong();
    }

    public static final Creator<RecintoSUVEntityIdBean> CREATOR = new Creator<RecintoSUVEntityIdBean>() {
        @Override
        public RecintoSUVEntityIdBean createFromParcel(Parcel in) {
            return new RecintoSUVEntityIdBean(in);
        }

        @Override
        public RecintoSUVEntityIdBean[] newArray(int size) {
            return new RecintoSUVEntityIdBean[size];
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

    public Long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(Long recCodigo) {
        this.recCodigo = recCodigo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The four Integer fields and recCodigo are unboxed by writeInt and writeLong, so each must be
     * set before writing; a null one throws NullPointerException. The two strings may be null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.oopCodoop);
        parcel.writeInt(this.camCodigo);
        parcel.writeInt(this.tprTprocpago);
        parcel.writeInt(this.proProceso);
        parcel.writeInt(this.lnaCodigo);
        parcel.writeString(this.solNumexp);
        parcel.writeLong(this.recCodigo);
    }
}
