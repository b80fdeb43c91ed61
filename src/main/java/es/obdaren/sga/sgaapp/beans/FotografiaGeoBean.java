/*
 * Holds one photo document's attributes as strings, along with a Base64 JPEG thumbnail and a list
 * of MetadatoBean entries, and passes it between Android components as a Parcelable. A bean is
 * built in one of three ways. The empty and nine-argument constructors take data that is already
 * known. CREATOR uses the Parcel constructor. The FotoRealm constructor builds a local photo from
 * a Realm record plus image files read through FicheroUtils. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order, because Parcel values are read back by
 * position, and getValorMetaDato searches the list those constructors fill.
 */
package es.obdaren.sga.sgaapp.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.MetadatoFotoRealm;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FotografiaGeoBean implements Parcelable {

    /**
     * Every document attribute, dates included, is kept as a plain string; nothing in this class
     * parses or checks their format.
     */
    private String idDocumento;
    private String idDocumentoENI;
    private String idDocumentoCMIS;
    private String csvDocumento;
    private String hashDocumento;
    private String nombre;
    private String descripcion;
    private String observaciones;
    private String version;
    private String mime;
    private String usuario;
    private String interesado;
    private String tipoDocum;
    private String fecAlta;
    private String fecDocumento;
    private String fecValidez;
    private String fecCaptura;
    private String aplicacion;
    private String estado;
    private String formato;
    private String miniatura;
    private String ubicacion;
    private String recCodigo;
    private String distancia;
    private String fotoRequerida;
    private String distanciaFotoRequerida;
    private String distanciaOrientacionRequerida;
    private String fecBaja;

    /**
     * Local file name of the photo; the FotoRealm constructor reads the thumbnail from this name
     * plus "_th" and falls back to this name itself.
     */
    private String nombreIdLocal;

    /**
     * Stays null after the no-argument and nine-argument constructors; the Parcel and FotoRealm
     * constructors always create a list.
     */
    private List<MetadatoBean> metaDatos;

    //Atributos para el control de fotografías no sincronizadas
    private String fotoSincronizada = "S";

    public FotografiaGeoBean(){}

    /**
     * Reads the 28 document strings, then nombreIdLocal and fotoSincronizada, then the typed
     * metadata list, which is the order writeToParcel writes them; adding or moving a field means
     * changing both methods together.
     */
    public FotografiaGeoBean(Parcel in){

        this.idDocumento = in.readString();
        this.idDocumentoENI = in.readString();
        this.idDocumentoCMIS = in.readString();
        this.csvDocumento = in.readString();
        this.hashDocumento = in.readString();
        this.nombre = in.readString();
        this.descripcion = in.readString();
        this.observaciones = in.readString();
        this.version = in.readString();
        this.mime = in.readString();
        this.usuario = in.readString();
        this.interesado = in.readString();
        this.tipoDocum = in.readString();
        this.fecAlta = in.readString();
        this.fecDocumento = in.readString();
        this.fecValidez = in.readString();
        this.fecCaptura = in.readString();
        this.aplicacion = in.readString();
        this.estado = in.readString();
        this.formato = in.readString();
        this.miniatura = in.readString();
        this.ubicacion = in.readString();
        this.recCodigo = in.readString();
        this.distancia = in.readString();
        this.fotoRequerida = in.readString();
        this.distanciaFotoRequerida = in.readString();
        this.distanciaOrientacionRequerida = in.readString();
        this.fecBaja = in.readString();

        this.nombreIdLocal = in.readString();
        this.fotoSincronizada = in.readString();

        // The list is created before readTypedList fills it, so a bean read from a Parcel always
        // has a non-null metaDatos.
        this.metaDatos = new ArrayList<>();
        in.readTypedList(this.metaDatos, MetadatoBean.CREATOR);
    }

    /**
     * Builds a bean for a photo stored locally: copies ids and name, loads and re-encodes the
     * thumbnail, copies capture data, sets estado to "local" and keeps only non-EXIF metadata.
     */
    public FotografiaGeoBean(FotoRealm fR) {

        // Thumbnail file name comes from the local name; for example, local name "abc" reads the
        // file "abc_th".
        String rutaMiniatura = fR.getNombreIdLocal() + "_th";
        this.setIdDocumento(fR.getIdCloud());
        this.setNombreIdLocal(fR.getNombreIdLocal());

        String buffer_img_base64 = FicheroUtils.leeFichero(rutaMiniatura);

        // Sin miniatura guardada se usa la imagen completa
        if (buffer_img_base64 == null || buffer_img_base64.equals("")) {
            buffer_img_base64 = FicheroUtils.leeFichero(fR.getNombreIdLocal());
        }

        // The file holds Base64 text, which is turned back into raw image bytes here before being
        // decoded as a bitmap.
        byte[] decodedString = Base64.decode(buffer_img_base64,Base64.DEFAULT);

        try {
            // decodeByteArray returns null when the bytes are not a decodable image; the exception
            // that compress then raises is caught below, and miniatura stays unset.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-compresses to JPEG at quality 100 whatever format the file held, so any miniatura
            // set here is JPEG data in Base64.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            this.setMiniatura(Base64.encodeToString(stream.toByteArray(),Base64.DEFAULT));
        } catch (Exception e) {
            // A failure while decoding or compressing is only logged; construction continues
            // without a thumbnail.
            e.printStackTrace();
        }

        String nombreFoto = fR.getNombre();
        this.setNombre(fR.getNombre());

        // Reads the name as fixed-width fields: characters 0-3, 4-5, 6-7, 8-9, 10-11 and 12-13.
        // The name must be at least 14 characters long, otherwise substring throws
        // StringIndexOutOfBoundsException.
        String year = nombreFoto.substring(0, 4);
        String mes = nombreFoto.substring(4, 6);
        String day = nombreFoto.substring(6, 8);
        String hora = nombreFoto.substring(8, 10);
        String min = nombreFoto.substring(10, 12);
        String seg = nombreFoto.substring(12, 14);

        // String.valueOf stores the text form of whatever the Realm getter returns; a null object
        // would become the text "null".
        this.setFotoRequerida(String.valueOf(fR.getFotoRequerida()));

        this.setDescripcion(fR.getMotivo());

        this.setRecCodigo(String.valueOf(fR.getRecCodigo()));
        // fecAlta joins the Realm date and time with one space; a null part appears as the text
        // "null" because of string concatenation.
        this.setFecAlta(fR.getFecDocum() + " " + fR.getHoraDocum());
        this.setObservaciones(fR.getObservaciones());
        // Every bean built by this constructor has estado "local", unlike beans filled through the
        // other constructors or the setters.
        this.setEstado("local");
        // Replaces the field's default "S" with the Realm record's synchronisation flag.
        this.setFotoSincronizada(fR.getSincronizada());

        this.setAplicacion(fR.getApp());

        this.metaDatos = new ArrayList<>();
        // Copies only metadata whose exif flag equals "N", and passes the metadata name as both
        // the first and the third MetadatoBean argument; a null exif value would make equals
        // throw.
        for (MetadatoFotoRealm metadatoFotoRealm : fR.getMetadatos()) {
            if (metadatoFotoRealm.getExif().equals("N")) {
                this.getMetaDatos().add(new MetadatoBean(metadatoFotoRealm.getMetadato(), metadatoFotoRealm.getMetadatoValor(),
                        metadatoFotoRealm.getMetadato()));
            }
        }
    }

    /**
     * Sets only the nine listed attributes; metaDatos stays null and fotoSincronizada keeps its
     * default "S".
     */
    public FotografiaGeoBean(String idDocumento, String csvDocumento, String nombre, String descripcion, String tipoDocum,
                             String fecAlta, String formato, String miniatura, String ubicacion) {
        this.idDocumento = idDocumento;
        this.csvDocumento = csvDocumento;
        this.nombre = nombre;
        this.descripcion = descripcion;
        this.tipoDocum = tipoDocum;
        this.fecAlta = fecAlta;
        this.formato = formato;
        this.miniatura = miniatura;
        this.ubicacion = ubicacion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; readTypedList in FotografiasGeoBean uses it to rebuild each photo.
     */
    public static final Creator CREATOR = new Creator() {
        public FotografiaGeoBean createFromParcel(Parcel pc) {
            return new FotografiaGeoBean(pc);
        }
        public FotografiaGeoBean[] newArray(int size) {
            return new FotografiaGeoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.idDocumento);
        dest.writeString(this.idDocumentoENI);
        dest.writeString(this.idDocumentoCMIS);
        dest.writeString(this.csvDocumento);
        dest.writeString(this.hashDocumento);
        dest.writeString(this.nombre);
        dest.writeString(this.descripcion);
        dest.writeString(this.observaciones);
        dest.writeString(this.version);
        dest.writeString(this.mime);
        dest.writeString(this.usuario);
        dest.writeString(this.interesado);
        dest.writeString(this.tipoDocum);
        dest.writeString(this.fecAlta);
        dest.writeString(this.fecDocumento);
        dest.writeString(this.fecValidez);
        dest.writeString(this.fecCaptura);
        dest.writeString(this.aplicacion);
        dest.writeString(this.estado);
        dest.writeString(this.formato);
        dest.writeString(this.miniatura);
        dest.writeString(this.ubicacion);
        dest.writeString(this.recCodigo);
        dest.writeString(this.distancia);
        dest.writeString(this.fotoRequerida);
        dest.writeString(this.distanciaFotoRequerida);
        dest.writeString(this.distanciaOrientacionRequerida);
        dest.writeString(this.fecBaja);

        dest.writeString(this.nombreIdLocal);
        dest.writeString(this.fotoSincronizada);

        dest.writeTypedList(this.metaDatos);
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

    public String getFecCaptura() {
        return fecCaptura;
    }

    public void setFecCaptura(String fecCaptura) {
        this.fecCaptura = fecCaptura;
    }

    public String getAplicacion() {
        return aplicacion;
    }

    public void setAplicacion(String aplicacion) {
        this.aplicacion = aplicacion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public String getMiniatura() {
        return miniatura;
    }

    public void setMiniatura(String miniatura) {
        this.miniatura = miniatura;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public String getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(String recCodigo) {
        this.recCodigo = recCodigo;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getFotoRequerida() {
        return fotoRequerida;
    }

    public void setFotoRequerida(String fotoRequerida) {
        this.fotoRequerida = fotoRequerida;
    }

    public String getDistanciaFotoRequerida() {
        return distanciaFotoRequerida;
    }

    public void setDistanciaFotoRequerida(String distanciaFotoRequerida) {
        this.distanciaFotoRequerida = distanciaFotoRequerida;
    }

    public String getDistanciaOrientacionRequerida() {
        return distanciaOrientacionRequerida;
    }

    public void setDistanciaOrientacionRequerida(String distanciaOrientacionRequerida) {
        this.distanciaOrientacionRequerida = distanciaOrientacionRequerida;
    }

    public String getFecBaja() {
        return fecBaja;
    }

    public void setFecBaja(String fecBaja) {
        this.fecBaja = fecBaja;
    }

    public String getNombreIdLocal() {
        return nombreIdLocal;
    }

    public void setNombreIdLocal(String nombreIdLocal) {
        this.nombreIdLocal = nombreIdLocal;
    }

    /**
     * Returns the field itself rather than a copy, so a caller that adds to it changes this bean.
     */
    public List<MetadatoBean> getMetaDatos() {
        return metaDatos;
    }

    public String getFotoSincronizada() {
        return fotoSincronizada;
    }

    public void setFotoSincronizada(String fotoSincronizada) {
        this.fotoSincronizada = fotoSincronizada;
    }

    public void setMetaDatos(List<MetadatoBean> metaDatos) {
        this.metaDatos = metaDatos;
    }

    /**
     * Returns the value of the last entry whose name equals metadato, because the loop never stops
     * early, or "" when nothing matches. For example, entries ("a","1") and ("a","2") give "2".
     * metaDatos must be non-null, so a bean from the nine-argument constructor needs setMetaDatos
     * first.
     */
    public String getValorMetaDato(String metadato) {

        String valor = "";

        List<MetadatoBean> metadatos = this.getMetaDatos();

        for (MetadatoBean metadatoBean : metadatos) {

            if (metadatoBean.getNombre().equals(metadato)) {
                valor = metadatoBean.getValor();
            }

        }

        return valor;
    }

}
