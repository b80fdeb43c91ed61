package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Composite key bean nested inside GrpagoGaVEntityBean. Its write order and read order must stay
 * identical, because the fields are positional in the parcel.
 */
public class GrpagoGaVEntityIdBean implements Parcelable{
    private String oopCodoop;
    private Integer camCodigo;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;
    private String solNumexp;
    private Integer gpaCodigo;

    public GrpagoGaVEntityIdBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: two strings interleaved with
     * five ints.
     */
    public GrpagoGaVEntityIdBean(Parcel in) {
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        tprTprocpago = in.readInt();
        proProceso = in.readInt();
        lnaCodigo = in.readInt();
        solNumexp = in.readString();
        gpaCodigo = in.readInt();
    }

    /**
     * Framework factory used by readParcelable in the owning bean.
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.oopCodoop);
        parcel.writeInt(this.camCodigo);
        parcel.writeInt(this.tprTprocpago);
        parcel.writeInt(this.proProceso);
        parcel.writeInt(this.lnaCodigo);
        parcel.writeString(this.solNumexp);
        parcel.writeInt(this.gpaCodigo);
    }
}
