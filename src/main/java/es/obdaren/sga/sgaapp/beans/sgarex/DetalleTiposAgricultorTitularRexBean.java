/*
 * Holds one nullable integer that Gson reads from the JSON key TipoAgricultor_Titular, and carries
 * it between Android components as a Parcelable. writeToParcel and the Parcel constructor share
 * one layout: a presence byte, then the int only when the value is non-null. Both must change
 * together.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetalleTiposAgricultorTitularRexBean implements Parcelable{

    @SerializedName("TipoAgricultor_Titular")
    private Integer tipoAgricultorTitular;

    /**
     * Reads the presence byte first. A 0 means the writer had null and wrote no int, so reading an
     * int here would misalign the parcel.
     */
    protected DetalleTiposAgricultorTitularRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoAgricultorTitular = null;
        } else {
            tipoAgricultorTitular = in.readInt();
        }
    }

    public static final Creator<DetalleTiposAgricultorTitularRexBean> CREATOR = new Creator<DetalleTiposAgricultorTitularRexBean>() {
        @Override
        public DetalleTiposAgricultorTitularRexBean createFromParcel(Parcel in) {
            return new DetalleTiposAgricultorTitularRexBean(in);
        }

        @Override
        public DetalleTiposAgricultorTitularRexBean[] newArray(int size) {
            return new DetalleTiposAgricultorTitularRexBean[size];
        }
    };

    public Integer getTipoAgricultorTitular() {
        return tipoAgricultorTitular;
    }

    public void setTipoAgricultorTitular(Integer tipoAgricultorTitular) {
        this.tipoAgricultorTitular = tipoAgricultorTitular;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tipoAgricultorTitular == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoAgricultorTitular);
        }
    }
}
