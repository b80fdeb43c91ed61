/*
 * Carries an optional integer code and two strings, filled from JSON by Gson and moved between
 * Android components as a Parcel; the Parcel constructor must read exactly what writeToParcel
 * writes, in the same order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ClasificacionExplotacionRexBean implements Parcelable {

    /**
     * Gson fills this field from the JSON key Codigo_Clasif; the other two fields have no
     * annotation, so their keys follow the field names under the Gson instance's naming policy.
     */
    @SerializedName("Codigo_Clasif")
    private Integer codigoClasif;
    /**
     * Kept as a String, so no date format is parsed or checked here.
     */
    private String fecAdquisicionClasif;
    private String claDesc;

    public Integer getCodigoClasif() {
        return codigoClasif;
    }

    public void setCodigoClasif(Integer codigoClasif) {
        this.codigoClasif = codigoClasif;
    }

    public String getFecAdquisicionClasif() {
        return fecAdquisicionClasif;
    }

    public void setFecAdquisicionClasif(String fecAdquisicionClasif) {
        this.fecAdquisicionClasif = fecAdquisicionClasif;
    }

    public String getClaDesc() {
        return claDesc;
    }

    public void setClaDesc(String claDesc) {
        this.claDesc = claDesc;
    }

    /**
     * Order is presence byte, optional int, then the two strings; a zero flag leaves codigoClasif
     * null rather than 0.
     */
    protected ClasificacionExplotacionRexBean(Parcel in) {
        if (in.readByte() == 0) {
            codigoClasif = null;
        } else {
            codigoClasif = in.readInt();
        }
        fecAdquisicionClasif = in.readString();
        claDesc = in.readString();
    }

    public static final Creator<ClasificacionExplotacionRexBean> CREATOR = new Creator<ClasificacionExplotacionRexBean>() {
        @Override
        public ClasificacionExplotacionRexBean createFromParcel(Parcel in) {
            return new ClasificacionExplotacionRexBean(in);
        }

        @Override
        public ClasificacionExplotacionRexBean[] newArray(int size) {
            return new ClasificacionExplotacionRexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag byte lets a null code survive the round trip, since writeInt alone cannot carry
        // null.
        if (codigoClasif == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(codigoClasif);
        }
        parcel.writeString(fecAdquisicionClasif);
        parcel.writeString(claDesc);
    }
}
