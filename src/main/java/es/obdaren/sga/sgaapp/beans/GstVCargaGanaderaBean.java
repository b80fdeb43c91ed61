/*
 * Holds four BigDecimal figures and a Date and passes them through an Android Parcel, with every
 * field stored as a string. writeToParcel turns each BigDecimal into its toString text and the
 * Date into its epoch milliseconds, using an empty string for null. The Parcel constructor reads
 * the five strings back in the same order and leaves a field null when its string is empty.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

public class GstVCargaGanaderaBean implements Parcelable{

    public static final Creator CREATOR = new Creator() {

        @Override
        public GstVCargaGanaderaBean createFromParcel(Parcel source) {
            return new GstVCargaGanaderaBean(source);
        }

        @Override
        public GstVCargaGanaderaBean[] newArray(int size) {
            return new GstVCargaGanaderaBean[size];
        }
    };

    public GstVCargaGanaderaBean() {}


    private BigDecimal cgaCargan;
    private BigDecimal cgaPromedio;
    private BigDecimal cgaSupforrajera;
    private BigDecimal cgaSupacredita;
    private Date cgaFecgrab;

    /**
     * Takes the five strings in write order; because every slot is a string, a reordered read
     * could put one figure's value into another field without any error.
     */
    public GstVCargaGanaderaBean(Parcel source) {

        String aux = null;

        aux = source.readString();
        // Null or empty text, the writer's marker for a missing figure, leaves cgaCargan null;
        // text such as "3.20" becomes a BigDecimal with value 3.20 and scale 2.
        if (aux != null && !aux.isEmpty()) {
            this.cgaCargan = new BigDecimal(aux);
        }

        aux = source.readString();
        if (aux != null && !aux.isEmpty()) {
            this.cgaPromedio = new BigDecimal(aux);
        }

        aux = source.readString();
        if (aux != null && !aux.isEmpty()) {
            this.cgaSupforrajera = new BigDecimal(aux);
        }

        aux = source.readString();
        if (aux != null && !aux.isEmpty()) {
            this.cgaSupacredita = new BigDecimal(aux);
        }

        aux = source.readString();
        // The date slot holds epoch milliseconds as text, so "1500" becomes new Date(1500);
        // Long.parseLong throws on any text that is not a whole number.
        if (aux != null && !aux.isEmpty()) {
            this.cgaFecgrab = new Date(Long.parseLong(aux));
        }

    }

    public BigDecimal getCgaCargan() {
        return cgaCargan;
    }

    public void setCgaCargan(BigDecimal cgaCargan) {
        this.cgaCargan = cgaCargan;
    }

    public BigDecimal getcgaPromedio () {return cgaPromedio;}

    public void setcgaPromedio(BigDecimal cgaPromedio) {
        this.cgaPromedio = cgaPromedio;
    }

    public BigDecimal getcgaSupforrajera() {
        return cgaSupforrajera;
    }

    public void setcgaSupforrajera(BigDecimal cgaSupforrajera) {
        this.cgaSupforrajera = cgaSupforrajera;
    }

    public BigDecimal getcgaSupacredita() {
        return cgaSupacredita;
    }

    public void setcgaSupacredita(BigDecimal cgaSupacredita) {
        this.cgaSupacredita = cgaSupacredita;
    }

    public Date getcgaFecgrab() {
        return cgaFecgrab;
    }

    public void setcgaFecgrab(Date cgaFecgrab) {
        this.cgaFecgrab = cgaFecgrab;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cgaCargan != null ? this.cgaCargan.toString() : "");
        dest.writeString(this.cgaPromedio != null ? this.cgaPromedio.toString() : "");
        dest.writeString(this.cgaSupforrajera != null ? this.cgaSupforrajera.toString() : "");
        dest.writeString(this.cgaSupacredita != null ? this.cgaSupacredita.toString() : "");
        // getTime() gives the milliseconds since the epoch, written as decimal text so the reader
        // can parse it with Long.parseLong.
        dest.writeString(this.cgaFecgrab != null ? Long.toString(this.cgaFecgrab.getTime()) : "");

    }
}
