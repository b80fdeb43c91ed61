/*
 * Parcelable pair of a nullable Integer and a String, written as a presence byte plus the int,
 * then the string, and read back in that order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class TipoCoberturaSueloRexBean implements Parcelable {
    
    private Integer tipo;
    private String csuDescripcion;

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public String getCsuDescripcion() {
        return csuDescripcion;
    }

    public void setCsuDescripcion(String csuDescripcion) {
        this.csuDescripcion = csuDescripcion;
    }

    /**
     * A zero byte restores tipo as null and skips readInt. Any other byte means an int follows.
     */
    protected TipoCoberturaSueloRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipo = null;
        } else {
            tipo = in.readInt();
        }
        csuDescripcion = in.readString();
    }



    /**
     * This must stay in step with the constructor: the marker byte and optional int first, then
     * csuDescripcion.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing null through writeInt would throw on unboxing, so null becomes just the 0x00
        // marker.
        if (tipo == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(tipo);
        }
        dest.writeString(csuDescripcion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<TipoCoberturaSueloRexBean> CREATOR = new Creator<TipoCoberturaSueloRexBean>() {
        @Override
        public TipoCoberturaSueloRexBean createFromParcel(Parcel in) {
            return new TipoCoberturaSueloRexBean(in);
        }

        @Override
        public TipoCoberturaSueloRexBean[] newArray(int size) {
            return new TipoCoberturaSueloRexBean[size];
        }
    };
}
