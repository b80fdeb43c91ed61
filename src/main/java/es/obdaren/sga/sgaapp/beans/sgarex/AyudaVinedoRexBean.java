/*
 * Holds one aid entry from the SGA-REX JSON, with a nullable tipoAyuda, ejercicio and Double
 * superficie, and parcels them in that order, each behind a presence byte.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

public class AyudaVinedoRexBean implements Parcelable {

    /*
      Datos obtenidos desde el fichero JSON devuelto por SGA-REX
    */

    private Integer tipoAyuda;
    private Integer ejercicio;
    private Double superficie;

    public Integer getTipoAyuda() {
        return tipoAyuda;
    }

    public void setTipoAyuda(Integer tipoAyuda) {
        this.tipoAyuda = tipoAyuda;
    }

    public Integer getEjercicio() {
        return ejercicio;
    }

    public void setEjercicio(Integer ejercicio) {
        this.ejercicio = ejercicio;
    }

    public Double getSuperficie() {
        return superficie;
    }

    public void setSuperficie(Double superficie) {
        this.superficie = superficie;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A byte of 0 means the field is null and no value follows. Any other byte means an int
     * follows, or a double for superficie. For example, a superficie of 1.5 is stored as a byte of
     * 1 followed by the double 1.5.
     */
    protected AyudaVinedoRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoAyuda = null;
        } else {
            tipoAyuda = in.readInt();
        }
        if (in.readByte() == 0) {
            ejercicio = null;
        } else {
            ejercicio = in.readInt();
        }
        if (in.readByte() == 0) {
            superficie = null;
        } else {
            superficie = in.readDouble();
        }
    }

    /**
     * Writes the three fields in the same order the Parcel constructor reads them. Testing for
     * null first keeps unboxing from throwing on absent values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tipoAyuda == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoAyuda);
        }
        if (ejercicio == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ejercicio);
        }
        if (superficie == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(superficie);
        }
    }

    public static final Creator<AyudaVinedoRexBean> CREATOR = new Creator<AyudaVinedoRexBean>() {
        @Override
        public AyudaVinedoRexBean createFromParcel(Parcel in) {
            return new AyudaVinedoRexBean(in);
        }

        @Override
        public AyudaVinedoRexBean[] newArray(int size) {
            return new AyudaVinedoRexBean[size];
        }
    };
}
