package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Clase que recoge el tipo de la imagen o documento y su base 64.
 */
public class DocumentoBase64Bean implements Parcelable {

    /**
     * Cadena de texto que contiene el documento o foto en base64.
     */
    private String documentoBase64;
    /**
     * Cadena de texto que contiene el tipo mimetype correspondiente al doc/foto.
     */
    private String mimetype;
    /**
     * Cadena de texto que contiene una descripción rápida sobre el contenido del fichero
     */
    private String contentDescription;



    public DocumentoBase64Bean(){
        super();
    }

    /**
     * contentDescription stays null with this constructor.
     */
    public DocumentoBase64Bean(String documentoBase64, String mimetype){
        super();
        this.documentoBase64=documentoBase64;
        this.mimetype=mimetype;
    }


    public DocumentoBase64Bean(String documentoBase64, String mimetype, String contentDescription){
        super();
        this.documentoBase64=documentoBase64;
        this.mimetype=mimetype;
        this.contentDescription=contentDescription;
    }

    public String getDocumentoBase64() {
        return documentoBase64;
    }

    public void setDocumentoBase64(String documentoBase64) {
        this.documentoBase64 = documentoBase64;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public void setContentDescription(String contentDocumentDescription) {
        this.contentDescription = contentDocumentDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The whole base64 payload goes into the Parcel, so a large document can exceed the Binder
        // transaction limit when passed between components.
        parcel.writeString(this.documentoBase64);
        parcel.writeString(this.mimetype);
        parcel.writeString(this.contentDescription);
    }

    public DocumentoBase64Bean(Parcel parcel){
        this.documentoBase64 = parcel.readString();
        this.mimetype = parcel.readString();
        this.contentDescription = parcel.readString();
    }

    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public DocumentoBase64Bean createFromParcel(Parcel in) {
                    return new DocumentoBase64Bean(in);
                }

                public DocumentoBase64Bean[] newArray(int size) {
                    return new DocumentoBase64Bean[size];
                }
            };
}
