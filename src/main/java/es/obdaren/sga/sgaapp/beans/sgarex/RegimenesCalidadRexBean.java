/*
 * Holds a nullable Integer and a String and moves them across an Android Parcel. writeToParcel and
 * the Parcel constructor must agree on field order: first a presence byte, then the int when it is
 * set, then the string. CREATOR is how Android rebuilds instances, so the protected constructor is
 * reached only through it, subclasses or the same package.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class RegimenesCalidadRexBean implements Parcelable {
    private Integer indTipoCalidad;
    private String descTipoCalidad;

    protected RegimenesCalidadRexBean(Parcel in) {
        // A zero byte means the writer saw a null indTipoCalidad and wrote no int. For
        // indTipoCalidad 7 the stream holds byte 1, int 7, then the description.
        if (in.readByte() == 0) {
            indTipoCalidad = null;
        } else {
            indTipoCalidad = in.readInt();
        }
        descTipoCalidad = in.readString();
    }

    public static final Creator<RegimenesCalidadRexBean> CREATOR = new Creator<RegimenesCalidadRexBean>() {
        @Override
        public RegimenesCalidadRexBean createFromParcel(Parcel in) {
            return new RegimenesCalidadRexBean(in);
        }

        @Override
        public RegimenesCalidadRexBean[] newArray(int size) {
            return new RegimenesCalidadRexBean[size];
        }
    };

    public Integer getIndTipoCalidad() {
        return indTipoCalidad;
    }

    public void setIndTipoCalidad(Integer indTipoCalidad) {
        this.indTipoCalidad = indTipoCalidad;
    }

    public String getDescTipoCalidad() {
        return descTipoCalidad;
    }

    public void setDescTipoCalidad(String descTipoCalidad) {
        this.descTipoCalidad = descTipoCalidad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (indTipoCalidad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(indTipoCalidad);
        }
        dest.writeString(descTipoCalidad);
    }
}
