/*
 * Pairs a numeric product code, filled by Gson from the "ProductoCH" key, with a description
 * string that has no annotation. For Android it parcels the two as a presence byte, an optional
 * int and then the string.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetalleHorticolaRexBean implements Parcelable {

    @SerializedName("ProductoCH")
    private Integer codProductoHor;

    /**
     * Unannotated, so with Gson defaults it is matched by the key descProductoHor.
     */
    private String descProductoHor;

    public Integer getCodProductoHor() {
        return codProductoHor;
    }

    public void setCodProductoHor(Integer codProductoHor) {
        this.codProductoHor = codProductoHor;
    }

    public String getDescProductoHor() {
        return descProductoHor;
    }

    public void setDescProductoHor(String descProductoHor) {
        this.descProductoHor = descProductoHor;
    }

    protected DetalleHorticolaRexBean(Parcel in) {
        // Marker 0 leaves codProductoHor null and no int follows; marker 1 comes before the code,
        // e.g. code 7 is stored as 1 then 7.
        if (in.readByte() == 0) {
            codProductoHor = null;
        } else {
            codProductoHor = in.readInt();
        }
        descProductoHor = in.readString();
    }

    public static final Creator<DetalleHorticolaRexBean> CREATOR = new Creator<DetalleHorticolaRexBean>() {
        @Override
        public DetalleHorticolaRexBean createFromParcel(Parcel in) {
            return new DetalleHorticolaRexBean(in);
        }

        @Override
        public DetalleHorticolaRexBean[] newArray(int size) {
            return new DetalleHorticolaRexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (codProductoHor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(codProductoHor);
        }
        dest.writeString(descProductoHor);
    }
}
