/*
 * Holds an integer code with its text description and lets Android pass the pair between
 * components as a Parcel; writeToParcel and the Parcel constructor must write and read the fields
 * in the same order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class CertiProdEcologicaRexBean implements Parcelable {

    private Integer tipoCertificacion;
    private String descTipoCertificacion;

    public Integer getTipoCertificacion() {
        return tipoCertificacion;
    }

    public void setTipoCertificacion(Integer tipoCertificacion) {
        this.tipoCertificacion = tipoCertificacion;
    }

    public String getDescTipoCertificacion() {
        return descTipoCertificacion;
    }

    public void setDescTipoCertificacion(String descTipoCertificacion) {
        this.descTipoCertificacion = descTipoCertificacion;
    }

    /**
     * Reads a presence byte, then the int only when that byte is non-zero, then the string; any
     * change here must mirror writeToParcel or the string is read from the wrong position.
     */
    protected CertiProdEcologicaRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoCertificacion = null;
        } else {
            tipoCertificacion = in.readInt();
        }
        descTipoCertificacion = in.readString();
    }

    public static final Creator<CertiProdEcologicaRexBean> CREATOR = new Creator<CertiProdEcologicaRexBean>() {
        @Override
        public CertiProdEcologicaRexBean createFromParcel(Parcel in) {
            return new CertiProdEcologicaRexBean(in);
        }

        @Override
        public CertiProdEcologicaRexBean[] newArray(int size) {
            return new CertiProdEcologicaRexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null Integer cannot be unboxed for writeInt, so a flag byte goes first: 7 is written
        // as byte 1 then int 7, and null as byte 0 alone.
        if (tipoCertificacion == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(tipoCertificacion);
        }
        parcel.writeString(descTipoCertificacion);
    }
}
