/*
 * Holds a document's identifiers, name, description, type, creation date, format, thumbnail text
 * and location, and moves them between Android components as a Parcelable. writeToParcel writes
 * nine values in field order, and the Parcel constructor reads them back in the same order. On the
 * way out the date becomes a string of epoch milliseconds, and on the way in it is turned back
 * into a Date. The class is marked deprecated, so the compiler warns wherever it is used.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Clase bean para almacenar los datos de las fotos / documentos almacenados en el geoportafirmas
 */
@Deprecated
public class FotoGeoBean implements Parcelable {

    /**
     * Atributos
     */
    private String idDoc; // id del documento en geoportafirmas
    private String csvDocumento; // csv del documento en geoportafirmas
    private String nombreDocumento;
    private String descripcionDocumento;
    private String tipoDocumento;
    private Date fechaAlta;
    private String formatoDocumento;
    /**
     * The class never encodes or decodes this value. It passes the text through exactly as given.
     */
    private String thumbnail; // en base64
    private String ubicacion; // nombre de la ubicacion del documento, null en principio

    /**
     * Constantes
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        // The framework uses this to rebuild an instance. newArray returns an array of nulls of
        // the given size.
        public FotoGeoBean createFromParcel(Parcel in) {
            return new FotoGeoBean(in);
        }
        public FotoGeoBean[] newArray(int size) {
            return new FotoGeoBean[size];
        }
    };

    /**
     * Constructor por defecto
     */
    public FotoGeoBean() {
    }

    /**
     * Constuctor indicando todos los campos
     * @param idDoc
     * @param csvDocumento
     * @param nombreDocumento
     * @param descripcionDocumento
     * @param tipoDocumento
     * @param fechaAlta
     * @param formatoDocumento
     * @param thumbnail
     * @param ubicacion
     */
    public FotoGeoBean(String idDoc, String csvDocumento, String nombreDocumento, String descripcionDocumento, String tipoDocumento, Date fechaAlta, String formatoDocumento, String thumbnail, String ubicacion) {
        this.idDoc = idDoc;
        this.csvDocumento = csvDocumento;
        this.nombreDocumento = nombreDocumento;
        this.descripcionDocumento = descripcionDocumento;
        this.tipoDocumento = tipoDocumento;
        // Stores the Date reference passed in, not a copy. Changing that Date object afterwards
        // changes this bean's date too.
        this.fechaAlta = fechaAlta;
        this.formatoDocumento = formatoDocumento;
        this.thumbnail = thumbnail;
        this.ubicacion = ubicacion;
    }

    /**
     * Constructor para parcelable
     * @param in
     */
    public FotoGeoBean(Parcel in) {
        idDoc = in.readString();
        csvDocumento = in.readString();
        nombreDocumento = in.readString();
        descripcionDocumento = in.readString();
        tipoDocumento = in.readString();
        // The date arrives as text. Null or empty means no date was set, so fechaAlta stays null.
        // Otherwise the text is parsed as milliseconds; for example, "1000" gives a Date one
        // second after the epoch. A non-numeric value would make Long.parseLong throw
        // NumberFormatException.
        String dateStr = in.readString();
        if(dateStr!=null && !dateStr.isEmpty()) {
            fechaAlta = new Date(Long.parseLong(dateStr));
        }
        formatoDocumento = in.readString();
        thumbnail = in.readString();
        ubicacion = in.readString();
    }

    /**
     * Gets and sets
     */
    public String getIdDoc() {
        return idDoc;
    }

    public void setIdDoc(String idDoc) {
        this.idDoc = idDoc;
    }

    public String getCsvDocumento() {
        return csvDocumento;
    }

    public void setCsvDocumento(String csvDocumento) {
        this.csvDocumento = csvDocumento;
    }

    public String getNombreDocumento() {
        return nombreDocumento;
    }

    public void setNombreDocumento(String nombreDocumento) {
        this.nombreDocumento = nombreDocumento;
    }

    public String getDescripcionDocumento() {
        return descripcionDocumento;
    }

    public void setDescripcionDocumento(String descripcionDocumento) {
        this.descripcionDocumento = descripcionDocumento;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public String getFormatoDocumento() {
        return formatoDocumento;
    }

    public void setFormatoDocumento(String formatoDocumento) {
        this.formatoDocumento = formatoDocumento;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        outParcel.writeString(idDoc);
        outParcel.writeString(csvDocumento);
        outParcel.writeString(nombreDocumento);
        outParcel.writeString(descripcionDocumento);
        outParcel.writeString(tipoDocumento);
        // A null date is written as an empty string rather than skipped. This keeps every later
        // field in the same position, and it tells the reader to leave fechaAlta null.
        outParcel.writeString((fechaAlta!=null?Long.toString(fechaAlta.getTime()):""));
        outParcel.writeString(formatoDocumento);
        outParcel.writeString(thumbnail);
        outParcel.writeString(ubicacion);
    }
}
