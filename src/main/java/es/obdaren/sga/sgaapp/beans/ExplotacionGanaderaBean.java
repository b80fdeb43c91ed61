/*
 * Carries one record of three strings and an animal count between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the CREATOR rebuilds an
 * instance through the Parcel constructor, which reads them back in that same order. Because of
 * this, the writer and the reader must always be changed together.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean que almacena los datos de la explotaciones ganaderas
 */
public class ExplotacionGanaderaBean implements Parcelable {

    /**
     * Atributos
     */
    private String exgCodExplot;
    private String espCodigo;
    private String espDesc;
    /**
     * This is a primitive int, so it is 0 unless set. It is written with writeInt, not as a
     * string.
     */
    private int numAnimales;

    /**
     * Constantes
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        // The framework calls this when unparcelling. newArray only allocates an empty array of
        // the requested size.
        public ExplotacionGanaderaBean createFromParcel(Parcel in) {
            return new ExplotacionGanaderaBean(in);
        }
        public ExplotacionGanaderaBean[] newArray(int size) {
            return new ExplotacionGanaderaBean[size];
        }
    };

    /**
     * Constructor por defecto
     */
    public ExplotacionGanaderaBean() {
    }

    /**
     * Construcotr indicando todos los campos de la clase
     * @param exgCodExplot
     * @param espCodigo
     * @param espDesc
     * @param numAnimales
     */
    public ExplotacionGanaderaBean(String exgCodExplot, String espCodigo, String espDesc, int numAnimales) {
        this.exgCodExplot = exgCodExplot;
        this.espCodigo = espCodigo;
        this.espDesc = espDesc;
        this.numAnimales = numAnimales;
    }

    /**
     * Constructor para parcelabe
     * @param in
     */
    public ExplotacionGanaderaBean(Parcel in) {
        // These reads must match writeToParcel exactly: three strings, then one int. A reordered
        // or missing read would shift every later value into the wrong field.
        exgCodExplot = in.readString();
        espCodigo = in.readString();
        espDesc = in.readString();
        numAnimales = in.readInt();
    }

    /**
     * Gets and sets
     */
    public String getExgCodExplot() {
        return exgCodExplot;
    }

    public void setExgCodExplot(String exgCodExplot) {
        this.exgCodExplot = exgCodExplot;
    }

    public String getEspCodigo() {
        return espCodigo;
    }

    public void setEspCodigo(String espCodigo) {
        this.espCodigo = espCodigo;
    }

    public String getEspDesc() {
        return espDesc;
    }

    public void setEspDesc(String espDesc) {
        this.espDesc = espDesc;
    }

    public int getNumAnimales() {
        return numAnimales;
    }

    public void setNumAnimales(int numAnimales) {
        this.numAnimales = numAnimales;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        outParcel.writeString(exgCodExplot);
        outParcel.writeString(espCodigo);
        outParcel.writeString(espDesc);
        outParcel.writeInt(numAnimales);
    }
}
