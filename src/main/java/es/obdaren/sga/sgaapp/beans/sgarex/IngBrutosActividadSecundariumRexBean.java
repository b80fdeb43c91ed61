/*
 * Holds tipoActividadSecundaria, its description text and the Double ingBrutosActividadSecundaria,
 * and moves them through Android Parcels. No field carries a SerializedName, so Gson maps these
 * fields from JSON keys that equal their Java names. The Parcel layout is a presence byte and int
 * for the type, the description string, then a presence byte and double for the amount.
 * writeToParcel and the Parcel constructor must keep that order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class IngBrutosActividadSecundariumRexBean implements Parcelable{

    private Integer tipoActividadSecundaria;
    private String descTipoActividadSecundaria;
    private Double ingBrutosActividadSecundaria;

    /**
     * Example: a null type, description "x" and amount 10.5 are read as byte 0 (no int), then the
     * string "x", then byte 1 followed by the double 10.5.
     */
    protected IngBrutosActividadSecundariumRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoActividadSecundaria = null;
        } else {
            tipoActividadSecundaria = in.readInt();
        }
        descTipoActividadSecundaria = in.readString();
        // The second presence byte comes after the string, so a null type still leaves this byte
        // correctly aligned.
        if (in.readByte() == 0) {
            ingBrutosActividadSecundaria = null;
        } else {
            ingBrutosActividadSecundaria = in.readDouble();
        }
    }

    public static final Creator<IngBrutosActividadSecundariumRexBean> CREATOR = new Creator<IngBrutosActividadSecundariumRexBean>() {
        @Override
        public IngBrutosActividadSecundariumRexBean createFromParcel(Parcel in) {
            return new IngBrutosActividadSecundariumRexBean(in);
        }

        @Override
        public IngBrutosActividadSecundariumRexBean[] newArray(int size) {
            return new IngBrutosActividadSecundariumRexBean[size];
        }
    };

    public Integer getTipoActividadSecundaria() {
        return tipoActividadSecundaria;
    }

    public void setTipoActividadSecundaria(Integer tipoActividadSecundaria) {
        this.tipoActividadSecundaria = tipoActividadSecundaria;
    }

    public String getDescTipoActividadSecundaria() {
        return descTipoActividadSecundaria;
    }

    public void setDescTipoActividadSecundaria(String descTipoActividadSecundaria) {
        this.descTipoActividadSecundaria = descTipoActividadSecundaria;
    }

    public Double getIngBrutosActividadSecundaria() {
        return ingBrutosActividadSecundaria;
    }

    public void setIngBrutosActividadSecundaria(Double ingBrutosActividadSecundaria) {
        this.ingBrutosActividadSecundaria = ingBrutosActividadSecundaria;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null type writes only the 0 byte, which tells the constructor to skip readInt.
        if (tipoActividadSecundaria == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoActividadSecundaria);
        }
        dest.writeString(descTipoActividadSecundaria);
        // A null amount writes only the 0 byte, so the reader does not call readDouble for it.
        if (ingBrutosActividadSecundaria == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ingBrutosActividadSecundaria);
        }
    }
}
