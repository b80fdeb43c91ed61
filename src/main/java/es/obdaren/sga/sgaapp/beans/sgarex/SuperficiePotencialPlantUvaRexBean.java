/*
 * A Parcelable holder for four nullable values: two Integers, a Double and a String. Each number
 * is written as a presence byte, followed by the value only when it is non-null. The Parcel
 * constructor reads them back in the same order, so null survives the round trip. Unlike the JSON
 * beans beside it, its fields carry no serialized names.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class SuperficiePotencialPlantUvaRexBean implements Parcelable {

    //TipoSuperficiePotencial
    private Integer tipoSuperficiePotencial;
    private Double superficiePotencial;
    private String provincia;
    //Denominación de origen protegida (DOP)
    private Integer nombreDOP;

    public Integer getTipoSuperficiePotencial() {
        return tipoSuperficiePotencial;
    }

    public void setTipoSuperficiePotencial(Integer tipoSuperficiePotencial) {
        this.tipoSuperficiePotencial = tipoSuperficiePotencial;
    }

    public Double getSuperficiePotencial() {
        return superficiePotencial;
    }

    public void setSuperficiePotencial(Double superficiePotencial) {
        this.superficiePotencial = superficiePotencial;
    }

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public Integer getNombreDOP() {
        return nombreDOP;
    }

    public void setNombreDOP(Integer nombreDOP) {
        this.nombreDOP = nombreDOP;
    }

    /**
     * The order is the Integer, the Double, the String, then the second Integer, exactly as
     * writeToParcel emits them. For example, tipoSuperficiePotencial 3 arrives as 0x01 then 3,
     * while null arrives as a lone 0x00.
     */
    protected SuperficiePotencialPlantUvaRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoSuperficiePotencial = null;
        } else {
            tipoSuperficiePotencial = in.readInt();
        }
        if (in.readByte() == 0) {
            superficiePotencial = null;
        } else {
            superficiePotencial = in.readDouble();
        }
        // No marker byte precedes the String, because writeString and readString carry null
        // themselves.
        provincia = in.readString();
        if (in.readByte() == 0) {
            nombreDOP = null;
        } else {
            nombreDOP = in.readInt();
        }
    }



    /**
     * Every numeric field is guarded, since unboxing a null wrapper for writeInt or writeDouble
     * would throw.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tipoSuperficiePotencial == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(tipoSuperficiePotencial);
        }
        if (superficiePotencial == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(superficiePotencial);
        }
        dest.writeString(provincia);
        // nombreDOP uses the same presence-byte scheme as the first Integer.
        if (nombreDOP == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(nombreDOP);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * for typed-array reads.
     */
    public static final Creator<SuperficiePotencialPlantUvaRexBean> CREATOR = new Creator<SuperficiePotencialPlantUvaRexBean>() {
        @Override
        public SuperficiePotencialPlantUvaRexBean createFromParcel(Parcel in) {
            return new SuperficiePotencialPlantUvaRexBean(in);
        }

        @Override
        public SuperficiePotencialPlantUvaRexBean[] newArray(int size) {
            return new SuperficiePotencialPlantUvaRexBean[size];
        }
    };
}
