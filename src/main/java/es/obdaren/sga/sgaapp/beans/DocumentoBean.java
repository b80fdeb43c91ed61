/*
 * Holds one document record of a case file as plain mutable fields and moves it between Android
 * components through Parcel. writeToParcel writes each scalar field as a string in a fixed
 * sequence and then the MetadatoBean list, and the Parcel constructor reads them back in exactly
 * that sequence, so both sides must always change together. The boolean origen travels as the text
 * true or false rather than as a Boolean. equals, hashCode and toString work on the scalar fields
 * only and leave the metadata list out.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Datos de un documento del expediente.
 */

public class DocumentoBean implements Parcelable {
    private String idDocumento;          //xs:string - Obligatorio
    private String idDocumentoENI;          //xs:string - Obligatorio
    private String idDocumentoCMIS;          //xs:string - Obligatorio
    private String csvDocumento;    //xs:string - Obligatorio
    private String hashDocumento;   //xs:string - Obligatorio
    private String nombre;          //xs:string - Obligatorio
    private String descripcion;     //xs:string - Obligatorio
    private String observaciones;   //xs:string - Obligatorio
    private String version;         //xs:string - Obligatorio
    private String mime;            //xs:string - Obligatorio
    private String usuario;         //xs:string - Obligatorio
    private String interesado;      //xs:string - Obligatorio
    private String tipoDocum;       //xs:string - Obligatorio
    private String fecAlta;         //xs:string - Obligatorio
    private String fecDocumento;    //xs:string - Obligatorio
    private String fecValidez;      //xs:string - Obligatorio
    private String aplicacion;      //xs:string - Obligatorio
    /**
     * Boxed, so it can be null while the bean is built by hand; after a parcel round trip a null
     * origen comes back as false, because both cases are written as the text false.
     */
    private Boolean origen;           //xs:numeric - Obligatorio
    private String formato;         //xs:string - Obligatorio
    private String formatoFirma;         //xs:string - Obligatorio
    private String idCarpetaEE;     //xs:string - Obligatorio
    private String idCarpetaDoc;    //xs:string - Obligatorio
    private String idCarpetaAnexo;  //xs:string - Obligatorio
    /**
     * Held as text even though the source type is binary, so it passes through writeString and
     * readString like the other fields and is compared as a whole string in equals.
     */
    private String contenido;       //xs:base64Binary - Obligatorio
    private String visible; //xs:string - Obligatorio
    private String algoritmoHash;   //xs:string - Obligatorio
    private String idDocumentoRel;   //xs:string - Obligatorio
    private String firmado;   //xs:string - Obligatorio
    /**
     * Carried through the parcel as a typed list, but not part of equals, hashCode or toString, so
     * two documents that differ only in metadata compare equal.
     */
    private List<MetadatoBean> metaDatos;

    /**
     * Leaves every field null, metaDatos included; callers fill it through the setters.
     */
    public DocumentoBean() {
    }


    // constructor to read from parcel in the order used by writeToParcel
    public DocumentoBean(Parcel parcel) {
        // A Parcel stores values without names, so each read here takes whatever value sits next
        // in the stream; adding, removing or reordering one read without the matching write shifts
        // every later field into the wrong member.
        idDocumento = parcel.readString();
        idDocumentoENI = parcel.readString();
        idDocumentoCMIS = parcel.readString();
        csvDocumento = parcel.readString();
        hashDocumento = parcel.readString();
        nombre = parcel.readString();
        descripcion = parcel.readString();
        observaciones = parcel.readString();
        version = parcel.readString();
        mime = parcel.readString();
        usuario = parcel.readString();
        interesado = parcel.readString();
        tipoDocum = parcel.readString();
        fecAlta = parcel.readString();
        fecDocumento = parcel.readString();
        fecValidez = parcel.readString();
        aplicacion = parcel.readString();
        // Only the exact text true gives true; false, null or any other text gives false, so
        // origen is never null after this constructor.
        if("true".equals(parcel.readString())){
            origen = true;
        }else{
            origen = false;
        }
        formato = parcel.readString();
        formatoFirma = parcel.readString();
        idCarpetaEE = parcel.readString();
        idCarpetaDoc = parcel.readString();
        idCarpetaAnexo = parcel.readString();
        contenido = parcel.readString();
        visible = parcel.readString();
        algoritmoHash = parcel.readString();
        idDocumentoRel = parcel.readString();
        firmado = parcel.readString();
        // A fresh list is created before readTypedList fills it with entries rebuilt by
        // MetadatoBean.CREATOR, so metaDatos is never null on a bean read from a parcel.
        metaDatos = new ArrayList<>();
        parcel.readTypedList(metaDatos, MetadatoBean.CREATOR);



    }

    public String getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(String idDocumento) {
        this.idDocumento = idDocumento;
    }

    public String getIdDocumentoENI() {
        return idDocumentoENI;
    }

    public void setIdDocumentoENI(String idDocumentoENI) {
        this.idDocumentoENI = idDocumentoENI;
    }

    public String getIdDocumentoCMIS() {
        return idDocumentoCMIS;
    }

    public void setIdDocumentoCMIS(String idDocumentoCMIS) {
        this.idDocumentoCMIS = idDocumentoCMIS;
    }

    public String getCsvDocumento() {
        return csvDocumento;
    }

    public void setCsvDocumento(String csvDocumento) {
        this.csvDocumento = csvDocumento;
    }

    public String getHashDocumento() {
        return hashDocumento;
    }

    public void setHashDocumento(String hashDocumento) {
        this.hashDocumento = hashDocumento;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getInteresado() {
        return interesado;
    }

    public void setInteresado(String interesado) {
        this.interesado = interesado;
    }

    public String getTipoDocum() {
        return tipoDocum;
    }

    public void setTipoDocum(String tipoDocum) {
        this.tipoDocum = tipoDocum;
    }

    public String getFecAlta() {
        return fecAlta;
    }

    public void setFecAlta(String fecAlta) {
        this.fecAlta = fecAlta;
    }

    public String getFecDocumento() {
        return fecDocumento;
    }

    public void setFecDocumento(String fecDocumento) {
        this.fecDocumento = fecDocumento;
    }

    public String getFecValidez() {
        return fecValidez;
    }

    public void setFecValidez(String fecValidez) {
        this.fecValidez = fecValidez;
    }

    public String getAplicacion() {
        return aplicacion;
    }

    public void setAplicacion(String aplicacion) {
        this.aplicacion = aplicacion;
    }

    public Boolean getOrigen() {
        return origen;
    }

    /**
     * Accepts null; writeToParcel writes null the same way it writes false.
     */
    public void setOrigen(Boolean origen) {
        this.origen = origen;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public String getFormatoFirma() {
        return formatoFirma;
    }

    public void setFormatoFirma(String formatoFirma) {
        this.formatoFirma = formatoFirma;
    }

    public String getIdCarpetaEE() {
        return idCarpetaEE;
    }

    public void setIdCarpetaEE(String idCarpetaEE) {
        this.idCarpetaEE = idCarpetaEE;
    }

    public String getIdCarpetaDoc() {
        return idCarpetaDoc;
    }

    public void setIdCarpetaDoc(String idCarpetaDoc) {
        this.idCarpetaDoc = idCarpetaDoc;
    }

    public String getIdCarpetaAnexo() {
        return idCarpetaAnexo;
    }

    public void setIdCarpetaAnexo(String idCarpetaAnexo) {
        this.idCarpetaAnexo = idCarpetaAnexo;
    }

    public String getContenido() {
        return contenido;
    }

    public void setContenido(String contenido) {
        this.contenido = contenido;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getAlgoritmoHash() {
        return algoritmoHash;
    }

    public void setAlgoritmoHash(String algoritmoHash) {
        this.algoritmoHash = algoritmoHash;
    }

    public String getIdDocumentoRel() {
        return idDocumentoRel;
    }

    public void setIdDocumentoRel(String idDocumentoRel) {
        this.idDocumentoRel = idDocumentoRel;
    }

    public String getFirmado() {
        return firmado;
    }

    public void setFirmado(String firmado) {
        this.firmado = firmado;
    }

    /**
     * Returns the held list itself, so changes the caller makes to it change this bean and what
     * writeToParcel later sends.
     */
    public List<MetadatoBean> getMetaDatos() {
        return metaDatos;
    }

    /**
     * Stores the given reference as is; the bean and the caller then share one list.
     */
    public void setMetaDatos(List<MetadatoBean> metaDatos) {
        this.metaDatos = metaDatos;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, which also keeps equals reflexive without comparing
        // fields.
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain DocumentoBean, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        DocumentoBean that = (DocumentoBean) o;
        // Each field is compared with Objects.equals, so two null values match and a null against
        // a non-null value does not; every field except metaDatos takes part, and the first
        // mismatch ends the check.
        return Objects.equals(idDocumento, that.idDocumento) &&
                Objects.equals(idDocumentoENI, that.idDocumentoENI) &&
                Objects.equals(idDocumentoCMIS, that.idDocumentoCMIS) &&
                Objects.equals(csvDocumento, that.csvDocumento) &&
                Objects.equals(hashDocumento, that.hashDocumento) &&
                Objects.equals(nombre, that.nombre) &&
                Objects.equals(descripcion, that.descripcion) &&
                Objects.equals(observaciones, that.observaciones) &&
                Objects.equals(version, that.version) &&
                Objects.equals(mime, that.mime) &&
                Objects.equals(usuario, that.usuario) &&
                Objects.equals(interesado, that.interesado) &&
                Objects.equals(tipoDocum, that.tipoDocum) &&
                Objects.equals(fecAlta, that.fecAlta) &&
                Objects.equals(fecDocumento, that.fecDocumento) &&
                Objects.equals(fecValidez, that.fecValidez) &&
                Objects.equals(aplicacion, that.aplicacion) &&
                Objects.equals(origen, that.origen) &&
                Objects.equals(formato, that.formato) &&
                Objects.equals(formatoFirma, that.formatoFirma) &&
                Objects.equals(idCarpetaEE, that.idCarpetaEE) &&
                Objects.equals(idCarpetaDoc, that.idCarpetaDoc) &&
                Objects.equals(idCarpetaAnexo, that.idCarpetaAnexo) &&
                Objects.equals(contenido, that.contenido) &&
                Objects.equals(visible, that.visible) &&
                Objects.equals(algoritmoHash, that.algoritmoHash) &&
                Objects.equals(idDocumentoRel, that.idDocumentoRel) &&
                Objects.equals(firmado, that.firmado);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal beans always get equal hash codes;
        // metaDatos is left out here too, and null fields are accepted by Objects.hash.
        return Objects.hash(idDocumento, idDocumentoENI, idDocumentoCMIS, csvDocumento, hashDocumento, nombre, descripcion, observaciones, version, mime, usuario, interesado, tipoDocum, fecAlta, fecDocumento, fecValidez, aplicacion, origen, formato, formatoFirma, idCarpetaEE, idCarpetaDoc, idCarpetaAnexo, contenido, visible, algoritmoHash, idDocumentoRel, firmado);
    }

    @Override
    public String toString() {
        // Prints every scalar field in declaration order, with string values in single quotes and
        // origen bare; contenido is printed in full and metaDatos is not printed.
        return "DocumentosBean{" +
                "idDocumento='" + idDocumento + '\'' +
                ", idDocumentoENI='" + idDocumentoENI + '\'' +
                ", idDocumentoCMIS='" + idDocumentoCMIS + '\'' +
                ", csvDocumento='" + csvDocumento + '\'' +
                ", hashDocumento='" + hashDocumento + '\'' +
                ", nombre='" + nombre + '\'' +
                ", descripcion='" + descripcion + '\'' +
                ", observaciones='" + observaciones + '\'' +
                ", version='" + version + '\'' +
                ", mime='" + mime + '\'' +
                ", usuario='" + usuario + '\'' +
                ", interesado='" + interesado + '\'' +
                ", tipoDocum='" + tipoDocum + '\'' +
                ", fecAlta='" + fecAlta + '\'' +
                ", fecDocumento='" + fecDocumento + '\'' +
                ", fecValidez='" + fecValidez + '\'' +
                ", aplicacion='" + aplicacion + '\'' +
                ", origen=" + origen +
                ", formato='" + formato + '\'' +
                ", formatoFirma='" + formatoFirma + '\'' +
                ", idCarpetaEE='" + idCarpetaEE + '\'' +
                ", idCarpetaDoc='" + idCarpetaDoc + '\'' +
                ", idCarpetaAnexo='" + idCarpetaAnexo + '\'' +
                ", contenido='" + contenido + '\'' +
                ", visible='" + visible + '\'' +
                ", algoritmoHash='" + algoritmoHash + '\'' +
                ", idDocumentoRel='" + idDocumentoRel + '\'' +
                ", firmado='" + firmado + '\'' +
                '}';
    }

    /**
     * Used by Android to rebuild beans from a parcel and passed by DocumentosBean to
     * readTypedList, where it rebuilds each nested document; newArray supplies typed arrays of the
     * requested size.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        public DocumentoBean createFromParcel(Parcel in) {
            return new DocumentoBean(in);
        }

        public DocumentoBean[] newArray(int size) {
            return new DocumentoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors, which fits because only strings
        // and a typed list are written.
        return 0;
    }

    // this is used to write data into the Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used; each value is written in the order the Parcel
        // constructor reads it.
        dest.writeString(idDocumento);
        dest.writeString(idDocumentoENI);
        dest.writeString(idDocumentoCMIS);
        dest.writeString(csvDocumento);
        dest.writeString(hashDocumento);
        dest.writeString(nombre);
        dest.writeString(descripcion);
        dest.writeString(observaciones);
        dest.writeString(version);
        dest.writeString(mime);
        dest.writeString(usuario);
        dest.writeString(interesado);
        dest.writeString(tipoDocum);
        dest.writeString(fecAlta);
        dest.writeString(fecDocumento);
        dest.writeString(fecValidez);
        dest.writeString(aplicacion);
        // Boolean.TRUE.equals accepts a null origen without unboxing, writing false for both null
        // and false.
        if(Boolean.TRUE.equals(origen)){
            dest.writeString("true");
        }else{
            dest.writeString("false");
        }
        dest.writeString(formato);
        dest.writeString(formatoFirma);
        dest.writeString(idCarpetaEE);
        dest.writeString(idCarpetaDoc);
        dest.writeString(idCarpetaAnexo);
        dest.writeString(contenido);
        dest.writeString(visible);
        dest.writeString(algoritmoHash);
        dest.writeString(idDocumentoRel);
        dest.writeString(firmado);
        // Each MetadatoBean is written by its own writeToParcel, so the read side must use
        // MetadatoBean.CREATOR at the same position, after firmado.
        dest.writeTypedList(metaDatos);

    }
}
