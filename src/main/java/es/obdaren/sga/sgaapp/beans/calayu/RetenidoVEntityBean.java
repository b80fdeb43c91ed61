/*
 * Holds one row of the list carried by CalculoAyudaDatRetBean: a nested RetenidoVEntityIdBean key,
 * two nullable Integers and three strings, flattened into an Android Parcel. writeToParcel writes
 * the key first as a nested Parcelable, then the two Integers, then the strings. The Parcel
 * constructor reads them in that same order. Unlike the other beans here, its Integers may be
 * null, because each travels as a plain int with a sentinel.
 */
package es.obdaren.sga.sgaapp.beans.calayu;

import android.os.Parcel;
import android.os.Parcelable;

public class RetenidoVEntityBean implements Parcelable {

    /**
     * Composite key; writeParcelable and readParcelable carry a null key as a marker, so it may be
     * absent.
     */
    private RetenidoVEntityIdBean id;
    private Integer ctrControl;
    private Integer retCodigo;
    private String ctrDescripcion;
    private String retDescripcion;
    private String creDescripcion;

    public RetenidoVEntityBean() {

    }

    /**
     * Field order must match writeToParcel. A null written as Integer.MIN_VALUE comes back as
     * null.
     */
    public RetenidoVEntityBean(Parcel in) {
        // The class loader lets readParcelable locate RetenidoVEntityIdBean's CREATOR from the
        // class name that writeParcelable stored ahead of the key's fields.
        this.id = in.readParcelable(RetenidoVEntityIdBean.class.getClassLoader());
        int ctr = in.readInt();
        // A written 7 reads back as 7, but a stored -2147483648 is indistinguishable from the null
        // marker and also becomes null, so real values must stay above Integer.MIN_VALUE to
        // survive the round trip.
        this.ctrControl = ctr == Integer.MIN_VALUE ? null : ctr;
        int ret = in.readInt();
        this.retCodigo = ret == Integer.MIN_VALUE ? null : ret;
        this.ctrDescripcion = in.readString();
        this.retDescripcion = in.readString();
        this.creDescripcion = in.readString();
    }

    public RetenidoVEntityIdBean getId() {
        return id;
    }

    public void setId(RetenidoVEntityIdBean id) {
        this.id = id;
    }

    public Integer getCtrControl() {
        return ctrControl;
    }

    public void setCtrControl(Integer ctrControl) {
        this.ctrControl = ctrControl;
    }

    public Integer getRetCodigo() {
        return retCodigo;
    }

    public void setRetCodigo(Integer retCodigo) {
        this.retCodigo = retCodigo;
    }

    public String getCtrDescripcion() {
        return ctrDescripcion;
    }

    public void setCtrDescripcion(String ctrDescripcion) {
        this.ctrDescripcion = ctrDescripcion;
    }

    public String getRetDescripcion() {
        return retDescripcion;
    }

    public void setRetDescripcion(String retDescripcion) {
        this.retDescripcion = retDescripcion;
    }

    public String getCreDescripcion() {
        return creDescripcion;
    }

    public void setCreDescripcion(String creDescripcion) {
        this.creDescripcion = creDescripcion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key is written with no special write flags; its class name precedes its own fields,
        // which is why the constructor passes a class loader.
        dest.writeParcelable(this.id, 0);
        // null values are written as Integer.MIN_VALUE
        dest.writeInt(this.ctrControl == null ? Integer.MIN_VALUE : this.ctrControl);
        dest.writeInt(this.retCodigo == null ? Integer.MIN_VALUE : this.retCodigo);
        // writeString accepts null, so the three descriptions need no sentinel and come back null
        // as written.
        dest.writeString(this.ctrDescripcion);
        dest.writeString(this.retDescripcion);
        dest.writeString(this.creDescripcion);
    }

    /**
     * CalculoAyudaDatRetBean hands this CREATOR to readTypedList to rebuild each row of its list.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public RetenidoVEntityBean createFromParcel(Parcel source) {
            return new RetenidoVEntityBean(source);
        }

        @Override
        public RetenidoVEntityBean[] newArray(int size) {
            return new RetenidoVEntityBean[size];
        }
    };

}
