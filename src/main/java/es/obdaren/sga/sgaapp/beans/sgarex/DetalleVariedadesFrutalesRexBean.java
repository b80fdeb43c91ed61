/*
 * Holds a variety code, mapped from the JSON key VariedadFrutal, and a description string, and
 * passes both through a Parcel. writeToParcel and the Parcel constructor keep the same order:
 * presence byte, the int only if present, then the description string.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetalleVariedadesFrutalesRexBean implements Parcelable{

    @SerializedName("VariedadFrutal")
    private Integer variedadFrutal;

    /**
     * This field has no SerializedName, so Gson maps it only from a JSON key named exactly
     * vrdDesc.
     */
    private String vrdDesc;

    protected DetalleVariedadesFrutalesRexBean(Parcel in) {
        if (in.readByte() == 0) {
            variedadFrutal = null;
        } else {
            variedadFrutal = in.readInt();
        }
        // The string follows the optional int. With a null variedadFrutal, no int bytes sit
        // between the presence byte and this string.
        vrdDesc = in.readString();
    }

    public static final Creator<DetalleVariedadesFrutalesRexBean> CREATOR = new Creator<DetalleVariedadesFrutalesRexBean>() {
        @Override
        public DetalleVariedadesFrutalesRexBean createFromParcel(Parcel in) {
            return new DetalleVariedadesFrutalesRexBean(in);
        }

        @Override
        public DetalleVariedadesFrutalesRexBean[] newArray(int size) {
            return new DetalleVariedadesFrutalesRexBean[size];
        }
    };

    public Integer getVariedadFrutal() {
        return variedadFrutal;
    }

    public void setVariedadFrutal(Integer variedadFrutal) {
        this.variedadFrutal = variedadFrutal;
    }

    public String getVrdDesc() {
        return vrdDesc;
    }

    public void setVrdDesc(String vrdDesc) {
        this.vrdDesc = vrdDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (variedadFrutal == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(variedadFrutal);
        }
        dest.writeString(vrdDesc);
    }
}
