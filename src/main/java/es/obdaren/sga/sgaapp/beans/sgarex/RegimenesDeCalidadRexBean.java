/*
 * Carries a nullable Integer and three Strings across an Android Parcel. writeToParcel writes the
 * Integer as a presence byte followed by its value. It then writes descTipoCalidad,
 * claseRegCalidad and descClaseRegCalidad in that order, and the Parcel constructor reads them
 * back in exactly the same order. CREATOR wraps the constructor so Android can rebuild single
 * objects and arrays.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class RegimenesDeCalidadRexBean implements Parcelable {
    private Integer tipoCalidad;
    private String descTipoCalidad;
    private String claseRegCalidad;
    private String descClaseRegCalidad;

    protected RegimenesDeCalidadRexBean(Parcel in) {
        // Byte 0 means tipoCalidad was null and no int was written. Reading an int here anyway
        // would shift every later string by one slot.
        if (in.readByte() == 0) {
            tipoCalidad = null;
        } else {
            tipoCalidad = in.readInt();
        }
        descTipoCalidad = in.readString();
        claseRegCalidad = in.readString();
        descClaseRegCalidad = in.readString();
    }

    public static final Creator<RegimenesDeCalidadRexBean> CREATOR = new Creator<RegimenesDeCalidadRexBean>() {
        @Override
        public RegimenesDeCalidadRexBean createFromParcel(Parcel in) {
            return new RegimenesDeCalidadRexBean(in);
        }

        @Override
        public RegimenesDeCalidadRexBean[] newArray(int size) {
            return new RegimenesDeCalidadRexBean[size];
        }
    };

    public Integer getTipoCalidad() {
        return tipoCalidad;
    }

    public void setTipoCalidad(Integer tipoCalidad) {
        this.tipoCalidad = tipoCalidad;
    }

    public String getDescTipoCalidad() {
        return descTipoCalidad;
    }

    public void setDescTipoCalidad(String descTipoCalidad) {
        this.descTipoCalidad = descTipoCalidad;
    }

    public String getClaseRegCalidad() {
        return claseRegCalidad;
    }

    public void setClaseRegCalidad(String claseRegCalidad) {
        this.claseRegCalidad = claseRegCalidad;
    }

    public String getDescClaseRegCalidad() {
        return descClaseRegCalidad;
    }

    public void setDescClaseRegCalidad(String descClaseRegCalidad) {
        this.descClaseRegCalidad = descClaseRegCalidad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tipoCalidad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoCalidad);
        }
        // All three of these are Strings, so swapping their writes without swapping the matching
        // reads in the constructor would raise no error. Each value would simply land in the wrong
        // field.
        dest.writeString(descTipoCalidad);
        dest.writeString(claseRegCalidad);
        dest.writeString(descClaseRegCalidad);
    }
}
