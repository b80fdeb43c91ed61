/*
 * Wraps one nullable Integer that Gson reads from the "TipoAgricultor_socio" key and parcels it as
 * a single presence byte followed, when a value exists, by the int.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DetalleTiposAgricultorSocioRexBean implements Parcelable {

    @SerializedName("TipoAgricultor_socio")
    private Integer tipoAgricultorSocio;

    public Integer getTipoAgricultorSocio() {
        return tipoAgricultorSocio;
    }

    public void setTipoAgricultorSocio(Integer tipoAgricultorSocio) {
        this.tipoAgricultorSocio = tipoAgricultorSocio;
    }

    /**
     * Byte 0 means null and nothing else is read; any other marker is followed by the int, e.g.
     * type 3 arrives as 1 then 3.
     */
    protected DetalleTiposAgricultorSocioRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoAgricultorSocio = null;
        } else {
            tipoAgricultorSocio = in.readInt();
        }
    }

    /**
     * Factory Android looks up by this name to rebuild instances and arrays of them from a Parcel.
     */
    public static final Creator<DetalleTiposAgricultorSocioRexBean> CREATOR = new Creator<DetalleTiposAgricultorSocioRexBean>() {
        @Override
        public DetalleTiposAgricultorSocioRexBean createFromParcel(Parcel in) {
            return new DetalleTiposAgricultorSocioRexBean(in);
        }

        @Override
        public DetalleTiposAgricultorSocioRexBean[] newArray(int size) {
            return new DetalleTiposAgricultorSocioRexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tipoAgricultorSocio == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoAgricultorSocio);
        }
    }
}
