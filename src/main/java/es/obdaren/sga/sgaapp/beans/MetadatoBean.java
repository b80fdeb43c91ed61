/*
 * Carries a name, value and description triple between Android components as a Parcelable. There
 * are no setters, so the values are fixed at construction or when read from a Parcel.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Metadato de una fotografía o documento: nombre, valor y descripción a mostrar.
 */
public class MetadatoBean implements Parcelable {
    private String nombre;
    private String valor;
    private String descripcion;

    public MetadatoBean(String nombre, String valor, String descripcion) {
        this.nombre = nombre;
        this.valor = valor;
        this.descripcion = descripcion;
    }

    /**
     * Lee los campos en el mismo orden en que los escribe writeToParcel.
     */
    public MetadatoBean(Parcel in) {
        // All three fields are strings, so changing this order without changing writeToParcel
        // would mix values up silently instead of failing.
        this.nombre = in.readString();
        this.valor = in.readString();
        this.descripcion = in.readString();
    }

    public String getNombre() {
        return nombre;
    }

    public String getValor() {
        return valor;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, and it hands each Parcel to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<MetadatoBean> CREATOR = new Parcelable.Creator<MetadatoBean>() {
        public MetadatoBean createFromParcel(Parcel in) {
            return new MetadatoBean(in);
        }

        public MetadatoBean[] newArray(int size) {
            return new MetadatoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString and writeString accept null, so null fields arrive as null.
        dest.writeString(this.nombre);
        dest.writeString(this.valor);
        dest.writeString(this.descripcion);
    }
}
