/*
 * Holds the data needed to register a document: descriptive texts, the recipient's NIF, type,
 * campaign, name, content, two dates, request type, procedure id and application. All twelve
 * values are set once by the only constructor, and no method in the class changes them afterwards.
 * toString is its only other behaviour, used to dump the whole record.
 */
package es.obdaren.sga.sgaapp.beans;

public class AltaDocumentoGestBean {
    private String descripcion;
    private String observaciones;
    /** NIF de la persona destinataria o afectada por el documento*/
    private String nifInteresado;
    /** Tipo documento */
    private String tipoDocumento;
    /** Codigo de Campana */
    private int campana;
    /** Nombre del Documento															 */
    private String nombre;
    /** Contenido del documento */
    private String contenido;
    /** (Fecha de vencimiento)												 */
    private String fechaValidez;
    /** Fecha del documento */
    private String fechaDocumento;
    /** Tipo Solicitud */
    private int tipoSolicitud;
    /** Id Tramite */
    private String tramite;
    private String aplicacion;

    /**
     * Arguments are positional and most are Strings, so swapping fechaValidez and fechaDocumento,
     * or nombre and contenido, still compiles and stores the values in the wrong fields.
     */
    public AltaDocumentoGestBean(String descripcion, String observaciones, String nifInteresado, String tipoDocumento, int campana, String nombre, String contenido, String fechaValidez, String fechaDocumento, int tipoSolicitud, String tramite, String aplicacion) {
        this.descripcion = descripcion;
        this.observaciones = observaciones;
        this.nifInteresado = nifInteresado;
        this.tipoDocumento = tipoDocumento;
        this.campana = campana;
        this.nombre = nombre;
        this.contenido = contenido;
        // Both dates are kept as plain strings; nothing here parses or checks their format.
        this.fechaValidez = fechaValidez;
        this.fechaDocumento = fechaDocumento;
        this.tipoSolicitud = tipoSolicitud;
        this.tramite = tramite;
        this.aplicacion = aplicacion;
    }

    @Override
    public String toString() {
        // Puts each field on its own line, quotes string fields and leaves numbers unquoted. For
        // example, campana 5 gives "\n, campana=5", and a null nombre gives "nombre='null'". The
        // full contenido is included, so the output grows with the document body.
        return "AltaDocumentoGestBean{" +
                "\ndescripcion='" + descripcion + '\'' +
                "\n, observaciones='" + observaciones + '\'' +
                "\n, nifInteresado='" + nifInteresado + '\'' +
                "\n, tipoDocumento='" + tipoDocumento + '\'' +
                "\n, campana=" + campana +
                "\n, nombre='" + nombre + '\'' +
                "\n, contenido='" + contenido + '\'' +
                "\n, fechaValidez='" + fechaValidez + '\'' +
                "\n, fechaDocumento='" + fechaDocumento + '\'' +
                "\n, tipoSolicitud=" + tipoSolicitud +
                "\n, tramite='" + tramite + '\'' +
                "\n, aplicacion='" + aplicacion + '\'' +
                '\n' + '}';
    }
}
