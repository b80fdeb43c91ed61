/*
 * Holds the composite key of a RetenidoVEntityBean row, made of two strings and six Integers, and
 * flattens it into an Android Parcel when that row is written. writeToParcel and the Parcel
 * constructor share one fixed order of values, so a change to one must be made in the other.
 * Several of its fields share names with the list-holding beans, but it is serialized on its own
 * inside each row.
 */
package es.obdaren.sga.sgaapp.beans.calayu;

import android.os.Parcel;
import android.os.Parcelable;

public class RetenidoVEntityIdBean implements Parcelable {

    private String oopCodoop;
    private Integer camCodigo;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;
    private String solNumexp;
    private Integer creCodigo;
    private Integer rtnId;

    public RetenidoVEntityIdBean() {

    }

    /**
     * Must mirror writeToParcel exactly. The two strings sit first and sixth among the ints, so
     * moving either one misaligns every read after it.
     */
    public RetenidoVEntityIdBean(Parcel in) {
        this.oopCodoop = in.readString();
        // readInt returns a primitive that is autoboxed, so every Integer here is non-null after
        // reading; unlike RetenidoVEntityBean, no sentinel maps a value back to null.
        this.camCodigo = in.readInt();
        this.tprTprocpago = in.readInt();
        this.proProceso = in.readInt();
        this.lnaCodigo = in.readInt();
        this.solNumexp = in.readString();
        this.creCodigo = in.readInt();
        this.rtnId = in.readInt();
    }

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

    public Integer getCreCodigo() {
        return creCodigo;
    }

    public void setCreCodigo(Integer creCodigo) {
        this.creCodigo = creCodigo;
    }

    public Integer getRtnId() {
        return rtnId;
    }

    public void setRtnId(Integer rtnId) {
        this.rtnId = rtnId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oopCodoop);
        // writeInt takes a primitive, so each Integer is unboxed here; all six must be set before
        // the key is written, or unboxing throws NullPointerException.
        dest.writeInt(this.camCodigo);
        dest.writeInt(this.tprTprocpago);
        dest.writeInt(this.proProceso);
        dest.writeInt(this.lnaCodigo);
        dest.writeString(this.solNumexp);
        dest.writeInt(this.creCodigo);
        dest.writeInt(this.rtnId);
    }

    /**
     * RetenidoVEntityBean's constructor reaches this through readParcelable, using the class name
     * that writeParcelable stored.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public RetenidoVEntityIdBean createFromParcel(Parcel source) {
            return new RetenidoVEntityIdBean(source);
        }

        @Override
        public RetenidoVEntityIdBean[] newArray(int size) {
            return new RetenidoVEntityIdBean[size];
        }
    };
}
