/*
 * Carries one requested line as two int codes and two strings, and passes it between Android
 * components as a Parcelable. writeToParcel writes lnaCodigo, lnaDesc, glaCodigo and ldrCodigo in
 * that order, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order. LineasCalculoAyudaBean parcels a typed list of these beans.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class LineaSolicitadaBean implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator CREATOR = new Creator() {
        @Override
        public LineaSolicitadaBean createFromParcel(Parcel parcel) {
            return new LineaSolicitadaBean(parcel);
        }

        @Override
        public LineaSolicitadaBean[] newArray(int i) {
            return new LineaSolicitadaBean[i];
        }
    };

    private int lnaCodigo;
    private String lnaDesc;
    private int glaCodigo;
    private String ldrCodigo;


    public LineaSolicitadaBean() {

    }


    public LineaSolicitadaBean(int lnaCodigo, String lnaDesc, int glaCodigo, String ldrCodigo) {
        this.lnaCodigo = lnaCodigo;
        this.lnaDesc = lnaDesc;
        this.glaCodigo = glaCodigo;
        this.ldrCodigo = ldrCodigo;
    }


    /**
     * Each read must match the type and position of its write. Reading a string where an int was
     * written, or the other way round, would misalign every field after it.
     */
    public LineaSolicitadaBean(Parcel parcel) {

        this.lnaCodigo = parcel.readInt();

        this.lnaDesc = parcel.readString();

        this.glaCodigo = parcel.readInt();

        this.ldrCodigo = parcel.readString();

    }


    public int getLnaCodigo() {
        return lnaCodigo;
    }

    public void setLnaCodigo(int lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }

    public String getLnaDesc() {
        return lnaDesc;
    }

    public void setLnaDesc(String lnaDesc) {
        this.lnaDesc = lnaDesc;
    }

    public int getGlaCodigo() {
        return glaCodigo;
    }

    public void setGlaCodigo(int glaCodigo) {
        this.glaCodigo = glaCodigo;
    }

    public String getLdrCodigo() {
        return ldrCodigo;
    }

    public void setLdrCodigo(String ldrCodigo) {
        this.ldrCodigo = ldrCodigo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lnaCodigo);
        dest.writeString(lnaDesc);
        dest.writeInt(glaCodigo);
        dest.writeString(ldrCodigo);
    }
}
