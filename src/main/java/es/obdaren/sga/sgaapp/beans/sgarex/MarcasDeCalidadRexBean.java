/*
 * Wraps one nullable integer so it can be parceled, writing a flag byte of 0 for null or 1
 * followed by the int.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class MarcasDeCalidadRexBean implements Parcelable {

    private Integer marcaCalidad;

    /**
     * Byte 0 leaves marcaCalidad null, and any other byte means an int follows, e.g. 1 then 4
     * gives 4.
     */
    protected MarcasDeCalidadRexBean(Parcel in) {
        if (in.readByte() == 0) {
            marcaCalidad = null;
        } else {
            marcaCalidad = in.readInt();
        }
    }

    public static final Creator<MarcasDeCalidadRexBean> CREATOR = new Creator<MarcasDeCalidadRexBean>() {
        @Override
        public MarcasDeCalidadRexBean createFromParcel(Parcel in) {
            return new MarcasDeCalidadRexBean(in);
        }

        @Override
        public MarcasDeCalidadRexBean[] newArray(int size) {
            return new MarcasDeCalidadRexBean[size];
        }
    };

    public Integer getMarcaCalidad() {
        return marcaCalidad;
    }

    public void setMarcaCalidad(Integer marcaCalidad) {
        this.marcaCalidad = marcaCalidad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the single byte when the value is null, which keeps the reader from
        // consuming an int that is not there.
        if (marcaCalidad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(marcaCalidad);
        }
    }
}
