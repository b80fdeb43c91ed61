/*
 * Holds one photo metadata entry as four strings (exif, nombre, valor, descripcion) and passes it
 * between Android components as a Parcelable. writeToParcel writes the four fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The static lookup searches a list of entries by name and returns an empty entry instead of null
 * when nothing matches.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Bean de inserción de los metadatos referentes a fotografías
 */
public class InsertFotMetadatoBean implements Parcelable {

    private String exif;
    private String nombre;
    private String valor;
    private String descripcion;


    /**
     * Scans the list in order and returns the first entry whose name equals the one sought, so any
     * later duplicates are never reached. getNombre is called on each element, so every name must
     * be non-null. When nothing matches, or the list is empty, it returns a new entry with empty
     * strings and exif "N", from the three-argument constructor.
     */
    public static InsertFotMetadatoBean buscaMetadatoPorNombre(String nombreBuscado, List<InsertFotMetadatoBean> listaMetadatos) {

        for (InsertFotMetadatoBean metadato: listaMetadatos) {
            if (metadato.getNombre().equals(nombreBuscado))
                return metadato;
        }
        return new InsertFotMetadatoBean("", "", "");
    }


    public InsertFotMetadatoBean() {

    }

    /**
     * Callers that pass no exif value get "N".
     */
    public InsertFotMetadatoBean(String nombre, String valor, String descripcion) {
        this.exif = "N";
        this.nombre = nombre;
        this.valor = valor;
        this.descripcion = descripcion;
    }

    public InsertFotMetadatoBean(String exif, String nombre, String valor, String descripcion) {
        this.exif = exif;
        this.nombre = nombre;
        this.valor = valor;
        this.descripcion = descripcion;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public InsertFotMetadatoBean createFromParcel(Parcel parcel) {
            return new InsertFotMetadatoBean(parcel);
        }

        @Override
        public InsertFotMetadatoBean[] newArray(int i) {
            return new InsertFotMetadatoBean[i];
        }
    };

    /**
     * Reads in the order writeToParcel writes; changing one side alone shifts every later field.
     */
    public InsertFotMetadatoBean(Parcel parcel) {

        this.exif = parcel.readString();

        this.nombre = parcel.readString();

        this.valor = parcel.readString();

        this.descripcion = parcel.readString();
    }

    public String getExif() {
        return exif;
    }

    public void setExif(String exif) {
        this.exif = exif;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exif);
        dest.writeString(nombre);
        dest.writeString(valor);
        dest.writeString(descripcion);
    }

}
