/*
 * Carries an optional Long idZona, an optional Integer srid and a wkt string through an Android
 * Parcel, which has no slot for a null long or int. writeToParcel writes Long.MIN_VALUE or
 * Integer.MIN_VALUE in place of null. The Parcel constructor reads the values in the same long,
 * string, int order and turns those marker values back into null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ZoFotoRequeridaBean implements Parcelable {

    private Long idZona;
    private Integer srid;
    private String wkt;

    public ZoFotoRequeridaBean() {
    }

    public ZoFotoRequeridaBean(Parcel in) {
        this();
        idZona      = in.readLong();
        wkt         = in.readString();
        srid        = in.readInt();
        // Because MIN_VALUE serves as the null marker, a real idZona of Long.MIN_VALUE or a real
        // srid of Integer.MIN_VALUE also comes back as null.
        idZona      = idZona == Long.MIN_VALUE ? null : idZona;
        srid        = srid   == Integer.MIN_VALUE ? null : srid;

    }

    public static final Creator CREATOR = new Creator() {

        @Override
        public ZoFotoRequeridaBean createFromParcel(Parcel parcel) {
            return new ZoFotoRequeridaBean(parcel);
        }

        @Override
        public ZoFotoRequeridaBean[] newArray(int i) {
            return new ZoFotoRequeridaBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getIdZona() {
        return idZona;
    }

    public void setIdZona(Long idZona) {
        this.idZona = idZona;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public Integer getSrid() {
        return srid;
    }

    public void setSrid(Integer srid) {
        this.srid = srid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(idZona==null?Long.MIN_VALUE:idZona);
        parcel.writeString(wkt);
        parcel.writeInt(srid   ==null?Integer.MIN_VALUE:srid);
    }
}
