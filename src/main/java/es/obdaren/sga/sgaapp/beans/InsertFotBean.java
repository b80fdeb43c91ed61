/*
 * Collects everything recorded about one captured photo in one Parcelable object: case
 * identifiers, user, timestamps, GPS fix, and camera and device data. Alongside the scalar fields
 * it keeps two lists of name/value entries, one to be written into the JPEG's EXIF block and one
 * for table fields. Each apply* method reads one source (a file, a Location, a CameraManager, the
 * clock or a case bean), usually sets the matching field and appends to one or both lists, so the
 * lists grow with every call. incluyeExifInFile writes only what metadatosEXIF holds when it runs,
 * so it must come after the apply* calls whose data should reach the file. writeToParcel and the
 * Parcel constructor carry the fields and both lists in one fixed order, with null Integers as
 * Integer.MIN_VALUE and null Doubles as empty strings.
 */
package es.obdaren.sga.sgaapp.beans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Rational;

import androidx.exifinterface.media.ExifInterface;

import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.util.camera.ElementoReferenciaFotoBean;
import es.obdaren.sga.sgaapp.util.location.GpsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Implements Parcelable by hand, so every field added here must also be written in writeToParcel
 * and read back in the Parcel constructor at the same position, or every later value is read into
 * the wrong field.
 */
public class InsertFotBean implements Parcelable {


    private String nombreIdLocal;


    private String oopCodoop;

    /**
     * Travels through the parcel as an int, with Integer.MIN_VALUE standing for null. isNotComplet
     * requires it to be non-null.
     */
    private Integer camCodigo;

    private String idExp;

    private String tipoExp;

    private String solNumexp;

    private Integer solCodigo;

    /**
     * Only the ElementoReferenciaFotoBean overload of applyExpediente sets it, and only in the
     * cases traced there. The FotoRealm constructor copies it.
     */
    private String dexNexplo;

    /**
     * applyRecinto and the FotoRealm constructor set it; neither applyExpediente overload touches
     * it.
     */
    private Long recCodigo;

    private Integer tsoCod;

    private String nombre;

    private String motivo;

    private String observaciones;

    private String tipoDocum;

    /**
     * applyDateTimeOri fills it in the pattern dd/MM/yyyy and fills horaDocum in HH:mm:ss, both
     * from the same instant.
     */
    private String fecDocum;

    private String horaDocum;

    private String usuario;

    private String formato;
    private String dateTimeDigitilized;
    private String dateTimeOriginal;
    /**
     * Holds the GpsUtil.convertAltitude form of the altitude, while gpsLatitude and gpsLongitude
     * hold plain decimal degrees; the table list gets the raw decimal altitude.
     */
    private String gpsAltitude;
    private String gpsAltitudeRef;
    private String gpsLatitude;
    private String gpsLatitudeRef;
    private String gpsLongitude;
    private String gpsLongitudeRef;
    /**
     * Keeps the azimuth at full precision, while the EXIF entry built in applyImgDirection is
     * truncated to whole degrees.
     */
    private String gpsImgDirection;
    private String gpsDateStamp;
    private String gpsTimeStamp;
    private String make;
    private String model;
    /**
     * Decimal string of the ExifInterface orientation constant after the swap done in
     * setExifFromFile, not the value read from the file.
     */
    private String orientation;
    /**
     * toString prints only this string's length, never its content.
     */
    private String imageContent;
    /**
     * Written to the parcel as a string, with an empty string for null, so a null distance is read
     * back as null.
     */
    private Double distancia;

    private Integer fotoRequerida;
    private Double distanciaFotoRequerida;
    private Double diferenciaOrientacionRequerida;
    private String idZonaRequerida;
    /**
     * Filled by applyLocation with Location.getAccuracy() converted to a string.
     */
    private String minPrecisionGPS;
    private String estadoSensores;
    private String codPracticaAgronomica;
    private String codEstadoDesarrollo;

    private String fNumber;
    private String focalLength;
    private String focalLength35;
    private String exposureTime;
    /**
     * Set to the scaled size as a float string, for example "1501.5", while the list entries carry
     * the same value truncated to an int ("1501").
     */
    private String pixelXDimension;
    private String pixelYDimension;
    private String digitalZoomRatio;
    private String flash;

    private String tipoFoto;
    private String grupoDistanciaFoto;
    private Double objetoLatitude;
    private Double objetoLongitude;
    private String app;
    private String platform;
    private String appVersion;
    private Double distanciaZonaRequerida;
    /**
     * Written to and read from the parcel, but the FotoRealm constructor does not copy it.
     */
    private String idCloud;


    /**
     * writeToParcel does not write this field, so a bean rebuilt from a parcel has it null.
     */
    private MessagePushBean messagePushBean = null;


    //Lista de metadatos que se aplicaran a la foto como exif
    private List<InsertFotMetadatoBean> metadatosEXIF = new ArrayList<InsertFotMetadatoBean>();
    //Lista de metadatos que se aplicaran a la fila de la tabla como campos
    private List<InsertFotMetadatoBean> metadatosTabla = new ArrayList<InsertFotMetadatoBean>();

    // Objetos de trabajo en el dispositivo (no son datos de la foto): no se envían en el cuerpo JSON
    private transient ExifInterface exif;
    private transient File file;

    /**
     * Neither fotoPropuesta nor idPeticionFoto is written by writeToParcel; after a parcel round
     * trip both are null.
     */
    private Integer fotoPropuesta;
    private Long idPeticionFoto;

    /**
     * Fixes the format as JPEG and stamps the app name, platform and app version. Every other
     * field starts null and both metadata lists start empty.
     */
    public InsertFotBean(){
        this.formato = "JPEG";
        this.app = "SGAAPP";
        this.platform = "Android";
        this.appVersion = "7.5.0";
    }

    /**
     * Same defaults as the no-argument constructor, plus the file name.
     */
    public InsertFotBean(String nombre){
        this.nombre = nombre;
        this.formato = "JPEG";
        this.app = "SGAAPP";
        this.platform = "Android";
        this.appVersion = "7.5.0";
    }

    /**
     * Copies each stored scalar from the Realm record, including formato, app, platform and
     * appVersion, so those keep the stored values (null included) instead of the defaults.
     * idCloud, distanciaZonaRequerida, the three non-parceled fields and both metadata lists are
     * not copied; the lists stay empty.
     */
    public InsertFotBean(FotoRealm fotoRealm){
        this.oopCodoop = fotoRealm.getOopCodoop();
        this.camCodigo = fotoRealm.getCamCodigo();
        this.idExp = fotoRealm.getIdExp();
        this.tipoExp = fotoRealm.getTipo();
        this.solNumexp = fotoRealm.getSolNumexp();
        this.solCodigo = fotoRealm.getSolCodigo();
        this.dexNexplo = fotoRealm.getDexNexplo();
        this.recCodigo = fotoRealm.getRecCodigo();
        this.tsoCod = fotoRealm.getTsoCod();
        this.nombre = fotoRealm.getNombre();
        this.nombreIdLocal = fotoRealm.getNombreIdLocal();
        this.motivo = fotoRealm.getMotivo();
        this.observaciones = fotoRealm.getObservaciones();
        this.tipoDocum = fotoRealm.getTipoDocum();
        this.fecDocum = fotoRealm.getFecDocum();
        this.horaDocum = fotoRealm.getHoraDocum();
        this.usuario = fotoRealm.getUsuario();
        this.formato = fotoRealm.getFormato();
        this.dateTimeDigitilized = fotoRealm.getDateTimeDigitilized();
        this.dateTimeOriginal = fotoRealm.getDateTimeOriginal();
        this.gpsAltitude = fotoRealm.getGpsAltitude();
        this.gpsAltitudeRef = fotoRealm.getGpsAltitudeRef();
        this.gpsLatitude = fotoRealm.getGpsLatitude();
        this.gpsLatitudeRef = fotoRealm.getGpsLatitudeRef();
        this.gpsLongitude = fotoRealm.getGpsLongitude();
        this.gpsLongitudeRef = fotoRealm.getGpsLongitudeRef();
        this.gpsImgDirection = fotoRealm.getGpsImgDirection();
        this.gpsDateStamp = fotoRealm.getGpsDateStamp();
        this.gpsTimeStamp = fotoRealm.getGpsTimeStamp();
        this.make = fotoRealm.getMake();
        this.model = fotoRealm.getModel();
        this.orientation = fotoRealm.getOrientation();
        this.imageContent = fotoRealm.getImageContent();
        this.distancia = fotoRealm.getDistancia();
        this.fotoRequerida = fotoRealm.getFotoRequerida();
        this.distanciaFotoRequerida = fotoRealm.getDistanciaFotoRequerida();
        this.diferenciaOrientacionRequerida = fotoRealm.getDiferenciaOrientacionRequerida();
        this.idZonaRequerida = fotoRealm.getIdZonaRequerida();
        this.minPrecisionGPS = fotoRealm.getMinPrecisionGPS();
        this.estadoSensores = fotoRealm.getEstadoSensores();
        this.codPracticaAgronomica = fotoRealm.getCodPracticaAgronomica();
        this.codEstadoDesarrollo = fotoRealm.getCodEstadoDesarrollo();
        this.fNumber = fotoRealm.getfNumber();
        this.focalLength = fotoRealm.getFocalLength();
        this.focalLength35 = fotoRealm.getFocalLength35();
        this.exposureTime = fotoRealm.getExposureTime();
        this.pixelXDimension = fotoRealm.getPixelXDimension();
        this.pixelYDimension = fotoRealm.getPixelYDimension();
        this.digitalZoomRatio = fotoRealm.getDigitalZoomRatio();
        this.flash = fotoRealm.getFlash();
        this.tipoFoto = fotoRealm.getTipoFoto();
        this.grupoDistanciaFoto = fotoRealm.getGrupoDistanciaFoto();
        this.objetoLatitude = fotoRealm.getObjetoLatitude();
        this.objetoLongitude = fotoRealm.getObjetoLongitude();
        this.app = fotoRealm.getApp();
        this.platform = fotoRealm.getPlatform();
        this.appVersion = fotoRealm.getAppVersion();
    }

    public String getNombreIdLocal() {
        return nombreIdLocal;
    }

    public void setNombreIdLocal(String nombreIdLocal) {
        this.nombreIdLocal = nombreIdLocal;
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getIdExp() {
        return idExp;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public String getTipoExp() {
        return tipoExp;
    }

    public void setTipoExp(String tipoExp) {
        this.tipoExp = tipoExp;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getSolCodigo() {
        return solCodigo;
    }

    public void setSolCodigo(Integer solCodigo) {
        this.solCodigo = solCodigo;
    }

    public String getDexNexplo() {
        return dexNexplo;
    }

    public void setDexNexplo(String dexNexplo) {
        this.dexNexplo = dexNexplo;
    }

    public Long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(Long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public Integer getTsoCod() {
        return tsoCod;
    }

    public void setTsoCod(Integer tsoCod) {
        this.tsoCod = tsoCod;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getTipoDocum() {
        return tipoDocum;
    }

    public void setTipoDocum(String tipoDocum) {
        this.tipoDocum = tipoDocum;
    }

    public String getFecDocum() {
        return fecDocum;
    }

    public void setFecDocum(String fecDocum) {
        this.fecDocum = fecDocum;
    }

    public String getHoraDocum() {
        return horaDocum;
    }

    public void setHoraDocum(String horaDocum) {
        this.horaDocum = horaDocum;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }

    public String getDateTimeDigitilized() {
        return dateTimeDigitilized;
    }

    public void setDateTimeDigitilized(String dateTimeDigitilized) {
        this.dateTimeDigitilized = dateTimeDigitilized;
    }

    public String getDateTimeOriginal() {
        return dateTimeOriginal;
    }

    public void setDateTimeOriginal(String dateTimeOriginal) {
        this.dateTimeOriginal = dateTimeOriginal;
    }

    public String getGpsAltitude() {
        return gpsAltitude;
    }

    public void setGpsAltitude(String gpsAltitude) {
        this.gpsAltitude = gpsAltitude;
    }

    public String getGpsAltitudeRef() {
        return gpsAltitudeRef;
    }

    public void setGpsAltitudeRef(String gpsAltitudeRef) {
        this.gpsAltitudeRef = gpsAltitudeRef;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public String getGpsLatitudeRef() {
        return gpsLatitudeRef;
    }

    public void setGpsLatitudeRef(String gpsLatitudeRef) {
        this.gpsLatitudeRef = gpsLatitudeRef;
    }

    public String getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public String getGpsLongitudeRef() {
        return gpsLongitudeRef;
    }

    public void setGpsLongitudeRef(String gpsLongitudeRef) {
        this.gpsLongitudeRef = gpsLongitudeRef;
    }

    public String getGpsImgDirection() {
        return gpsImgDirection;
    }

    public void setGpsImgDirection(String gpsImgDirection) {
        this.gpsImgDirection = gpsImgDirection;
    }

    public String getGpsDateStamp() {
        return gpsDateStamp;
    }

    public void setGpsDateStamp(String gpsDateStamp) {
        this.gpsDateStamp = gpsDateStamp;
    }

    public String getGpsTimeStamp() {
        return gpsTimeStamp;
    }

    public void setGpsTimeStamp(String gpsTimeStamp) {
        this.gpsTimeStamp = gpsTimeStamp;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    public Double getDistancia() {
        return distancia;
    }

    public void setDistancia(Double distancia) {
        this.distancia = distancia;
    }

    public Integer getFotoRequerida() {
        return fotoRequerida;
    }

    public void setFotoRequerida(Integer fotoRequerida) {
        this.fotoRequerida = fotoRequerida;
    }

    public Double getDistanciaFotoRequerida() {
        return distanciaFotoRequerida;
    }

    public void setDistanciaFotoRequerida(Double distanciaFotoRequerida) {
        this.distanciaFotoRequerida = distanciaFotoRequerida;
    }

    public Double getDiferenciaOrientacionRequerida() {
        return diferenciaOrientacionRequerida;
    }

    public void setDiferenciaOrientacionRequerida(Double diferenciaOrientacionRequerida) {
        this.diferenciaOrientacionRequerida = diferenciaOrientacionRequerida;
    }

    public String getIdZonaRequerida() {
        return idZonaRequerida;
    }

    public void setIdZonaRequerida(String idZonaRequerida) {
        this.idZonaRequerida = idZonaRequerida;
    }

    public String getMinPrecisionGPS() {
        return minPrecisionGPS;
    }

    public void setMinPrecisionGPS(String minPrecisionGPS) {
        this.minPrecisionGPS = minPrecisionGPS;
    }

    public String getEstadoSensores() {
        return estadoSensores;
    }

    public void setEstadoSensores(String estadoSensores) {
        this.estadoSensores = estadoSensores;
    }

    public String getCodPracticaAgronomica() {
        return codPracticaAgronomica;
    }

    public void setCodPracticaAgronomica(String codPracticaAgronomica) {
        this.codPracticaAgronomica = codPracticaAgronomica;
    }

    public String getCodEstadoDesarrollo() {
        return codEstadoDesarrollo;
    }

    public void setCodEstadoDesarrollo(String codEstadoDesarrollo) {
        this.codEstadoDesarrollo = codEstadoDesarrollo;
    }

    public String getfNumber() {
        return fNumber;
    }

    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    public String getFocalLength() {
        return focalLength;
    }

    public void setFocalLength(String focalLength) {
        this.focalLength = focalLength;
    }

    public String getFocalLength35() {
        return focalLength35;
    }

    public void setFocalLength35(String focalLength35) {
        this.focalLength35 = focalLength35;
    }

    public String getExposureTime() {
        return exposureTime;
    }

    public void setExposureTime(String exposureTime) {
        this.exposureTime = exposureTime;
    }

    public String getPixelXDimension() {
        return pixelXDimension;
    }

    public void setPixelXDimension(String pixelXDimension) {
        this.pixelXDimension = pixelXDimension;
    }

    public String getPixelYDimension() {
        return pixelYDimension;
    }

    public void setPixelYDimension(String pixelYDimension) {
        this.pixelYDimension = pixelYDimension;
    }

    public String getDigitalZoomRatio() {
        return digitalZoomRatio;
    }

    public void setDigitalZoomRatio(String digitalZoomRatio) {
        this.digitalZoomRatio = digitalZoomRatio;
    }

    public String getFlash() {
        return flash;
    }

    public void setFlash(String flash) {
        this.flash = flash;
    }


    public String getTipoFoto() {
        return tipoFoto;
    }

    public void setTipoFoto(String tipoFoto) {
        this.tipoFoto = tipoFoto;
    }

    public String getGrupoDistanciaFoto() {
        return grupoDistanciaFoto;
    }

    public void setGrupoDistanciaFoto(String grupoDistanciaFoto) {
        this.grupoDistanciaFoto = grupoDistanciaFoto;
    }

    public Double getObjetoLatitude() {
        return objetoLatitude;
    }

    public void setObjetoLatitude(Double objetoLatitude) {
        this.objetoLatitude = objetoLatitude;
    }

    public Double getObjetoLongitude() {
        return objetoLongitude;
    }

    public void setObjetoLongitude(Double objetoLongitude) {
        this.objetoLongitude = objetoLongitude;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Double getDistanciaZonaRequerida() {
        return distanciaZonaRequerida;
    }

    public void setDistanciaZonaRequerida(Double distanciaZonaRequerida) {
        this.distanciaZonaRequerida = distanciaZonaRequerida;
    }


    /**
     * Returns the live list, not a copy. Anything a caller adds here is written by
     * incluyeExifInFile and carried by writeToParcel.
     */
    public List<InsertFotMetadatoBean> getMetadatosEXIF() {
        return metadatosEXIF;
    }

    /**
     * Replaces the list object itself, so entries added earlier through apply* are dropped unless
     * they are in the new list.
     */
    public void setMetadatosEXIF(ArrayList<InsertFotMetadatoBean> metadatosEXIF) {
        this.metadatosEXIF = metadatosEXIF;
    }

    /**
     * Also the live list; every apply* call that records a table field appends to it.
     */
    public List<InsertFotMetadatoBean> getMetadatosTabla() {
        return metadatosTabla;
    }

    public void setMetadatosTabla(ArrayList<InsertFotMetadatoBean> metadatosTabla) {
        this.metadatosTabla = metadatosTabla;
    }

    /**
     * Holds whichever ExifInterface was opened last, by setExifFromFile, incluyeExifInFile or
     * setExif.
     */
    public ExifInterface getExif() {
        return exif;
    }

    public void setExif(ExifInterface exif) {
        this.exif = exif;
    }

    /**
     * Opens the file's EXIF block, copies every entry of metadatosEXIF into it as a tag name and
     * value, in list order, then saves it back to the same file. A tag that appears more than once
     * ends with the value of its last entry.
     */
    public void incluyeExifInFile(File file){
        try {
            // Replaces any ExifInterface opened earlier by setExifFromFile, so the tags are set on
            // this file's data.
            exif = new ExifInterface(file.getAbsolutePath());

        } catch (IOException e) {
            // On failure the exception is only printed and the exif field keeps whatever it held
            // before, so the existsExif check below reports on that earlier object.
            e.printStackTrace();
        }

        if(existsExif()){

            // Uses getNombre() as the tag name and getValor() as the value; the other constructor
            // arguments of each entry play no part here.
            for(InsertFotMetadatoBean insertFotMetadatoBean :this.getMetadatosEXIF()){
              exif.setAttribute(insertFotMetadatoBean.getNombre(),insertFotMetadatoBean.getValor());
            }

            try {
                // saveAttributes rewrites the file on disk. Any failure is printed and not thrown,
                // so the caller cannot tell whether the tags were saved.
                exif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the file's EXIF block, keeps it in the exif field, and copies exposure time, f-number,
     * digital zoom ratio, flash, orientation and YCbCr positioning into fields and lists. Tags
     * missing from the file come back from getAttribute as null and are stored as null values. If
     * opening fails, nothing is recorded.
     */
    public void setExifFromFile(File file) {

        try {
            exif = new ExifInterface(file.getAbsolutePath());

            //exposureTime
            String exposureTime = exif.getAttribute(ExifInterface.TAG_EXPOSURE_TIME);
            this.setExposureTime(exposureTime);
            // Exposure time, f-number and flash go only to the table list; none of the three is
            // queued for writing back into the EXIF block.
            this.getMetadatosTabla().add(new InsertFotMetadatoBean("exposureTime", exposureTime,"exposureTime"));

            //FNumber
            String fnumber = exif.getAttribute(ExifInterface.TAG_F_NUMBER);
            this.setfNumber(fnumber);
            this.getMetadatosTabla().add(new InsertFotMetadatoBean("FNumber", fnumber,"FNumber"));

              //DigitalZoomRatio
            String digitalZoomRatio = exif.getAttribute(ExifInterface.TAG_DIGITAL_ZOOM_RATIO);
            // Sets digitalZoomRatio and adds only a table entry, the same as the other three
            // values above.
            this.applyDigitalZoomRation(digitalZoomRatio);

            //Flash
            String flash = exif.getAttribute(ExifInterface.TAG_FLASH);
            this.setFlash(flash);
            this.getMetadatosTabla().add(new InsertFotMetadatoBean("flash", flash,"flash"));

            //Orientation
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Swaps orientation values in fixed pairs: NORMAL and ROTATE_90, ROTATE_180 and
            // ROTATE_270, FLIP_HORIZONTAL and TRANSPOSE, FLIP_VERTICAL and TRANSVERSE. A file
            // tagged ROTATE_90 is recorded as NORMAL and one tagged NORMAL as ROTATE_90.
            // UNDEFINED, which is also the default when the tag is missing, and any other value
            // pass through unchanged.
            switch(orientation){
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    orientation = ExifInterface.ORIENTATION_TRANSPOSE;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    orientation = ExifInterface.ORIENTATION_FLIP_VERTICAL;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    orientation = ExifInterface.ORIENTATION_TRANSVERSE;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    orientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                    break;
            }
            // The swapped value goes into both lists, so a later incluyeExifInFile writes the
            // swapped orientation into the file, not the one read here.
            this.applyOrientation(orientation);

            //Vertically Ycbcr orientation
            String yCbCrPositioning = exif.getAttribute(ExifInterface.TAG_Y_CB_CR_POSITIONING);

            // Queued for both the table and the EXIF list; a missing tag is queued as a null
            // value.
            this.applyYCbCrPositioning(yCbCrPositioning);

        } catch (IOException e) {
            // The try covers only the ExifInterface constructor and reads that throw IOException;
            // entries added before a failure stay in the lists.
            e.printStackTrace();
        }
    }


    /**
     * True once any ExifInterface has been assigned, whether from this file or an earlier one.
     */
    public boolean existsExif(){
        return (this.exif!=null);
    }



    /**
     * Copies the case identifiers from an ExpedienteBean. tipoExp comes from the argument, not
     * from the bean. dexNexplo and recCodigo are left as they were.
     */
    public void applyExpediente(ExpedienteBean expediente,String tipoExp){
        //oopCodoop
        this.oopCodoop = expediente.getOopCodoop();
        // camCodigo;
        this.camCodigo = expediente.getCamCodigo();
        // idExp
        this.idExp = expediente.getIdExp();
        // tipoExp
        this.tipoExp = tipoExp;
        //solNumexp
        this.solNumexp = expediente.getSolNumexp();
        //solCodigo
        this.solCodigo = expediente.getSolCodigo();
        //recinto: se aplica con applyRecinto()

        //tsoCod
        this.tsoCod = expediente.getTsoCodigo();
    }

    /**
     * Fills identifiers from a photo reference element. oopCodoop, idExp and tipoExp are always
     * copied. The other fields depend on whether the type is "R". getTipoExp() must not be null,
     * because equals is called on it.
     */
    public void applyExpediente(ElementoReferenciaFotoBean elementoReferenciaFoto){
        //oopCodoop
        this.oopCodoop = elementoReferenciaFoto.getOopCodoop();

        //idExp
        this.idExp = elementoReferenciaFoto.getId();

        //tipoExp
        this.tipoExp = elementoReferenciaFoto.getTipoExp();
        //camCodigo
        if(!elementoReferenciaFoto.getTipoExp().equals("R")) {
            // For any type other than "R", the campaign, request and tso codes are copied.
            // getTsoCodigo() must not be null, because the next check unboxes it.
            this.camCodigo = elementoReferenciaFoto.getCamCodigo();
            this.solNumexp = elementoReferenciaFoto.getSolNumexp();
            this.solCodigo = elementoReferenciaFoto.getSolCodigo();
            this.tsoCod = elementoReferenciaFoto.getTsoCodigo();
            // Only for tso codes 16 or 17 is the element's codigoRea taken as dexNexplo; for any
            // other code dexNexplo keeps its earlier value.
            if (elementoReferenciaFoto.getTsoCodigo().intValue() == 16 || elementoReferenciaFoto.getTsoCodigo().intValue() == 17) {
                // A null or empty codigoRea is skipped here, so an earlier dexNexplo is not
                // overwritten with nothing.
                if (!(elementoReferenciaFoto.getCodigoRea()==null || elementoReferenciaFoto.getCodigoRea().equals(""))
                        ) {
                    this.dexNexplo = elementoReferenciaFoto.getCodigoRea();
                }
            }
        }else { //ES REFERENCIA SOLO IDEXP Y CÓDIGO EXP
            // For type "R", camCodigo stays unset, so isNotComplet reports true unless camCodigo
            // is set some other way. dexNexplo is overwritten here even when codigoRea is null or
            // empty.
            this.dexNexplo = elementoReferenciaFoto.getCodigoRea();
        }
    }


    /**
     * Stores the user's uid as the photo's user.
     */
    public void applyUser(SgaUserDetails user){
        this.usuario = user.getUid();
    }


    /**
     * Sets the plot code from a RecintoBean; the long overload below sets it from a raw code.
     */
    public void applyRecinto(RecintoBean recinto){
        this.recCodigo = recinto.getRecCodigo();
    }

    public void applyRecinto(long codRecinto){
        this.recCodigo = codRecinto;
    }

    /**
     * Returns true if any of four fields is missing: oopCodoop or idExp null or empty, camCodigo
     * null, or tipoExp null or empty. No other field is checked. A bean filled only by the "R"
     * branch of applyExpediente has no camCodigo, so it returns true.
     */
    public boolean isNotComplet(){
        if(this.oopCodoop == null || this.oopCodoop.isEmpty() || this.camCodigo == null || this.idExp ==null || this.idExp.isEmpty()
                || this.tipoExp == null || this.tipoExp.isEmpty()){
            return true;
        }else {
            return false;
        }
    }



    /**
     * The field and the table entry keep the full azimuth. The EXIF value is a rational with
     * denominator 100.
     */
    public void applyImgDirection(double azimuth){
        this.setGpsImgDirection(String.valueOf(azimuth));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("GPS Img Direction",String.valueOf(azimuth),"GPS Img Direction"));
        // Truncates to whole degrees before scaling: 123.7 becomes 123, giving "12300/100"; -45.9
        // becomes -45, giving "-4500/100".
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S","GPSImgDirection",String.valueOf(((int)azimuth)*100) +"/100","GPSImgDirection"));
    }

    /**
     * Records the zoom ratio only as a field and a table entry; it is not queued for the EXIF
     * list.
     */
    public void applyDigitalZoomRation(String digitalZoom){
        this.setDigitalZoomRatio(digitalZoom);
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("digitalZoomRatio", digitalZoom,"digitalZoomRatio"));
    };



    /**
     * Records file name and size, then reads the file's own EXIF through setExifFromFile, so the
     * lists get the file entries first and the EXIF-derived entries after them.
     */
    public void applyDataFile(File file) {


        this.setNombre(file.getName());
        // replace removes every ".jpg" in the name, and only that lower-case form: "IMG_1.jpg"
        // becomes "IMG_1", while "IMG_1.JPG" is kept whole. The nombre field keeps the full name.
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("FileName", file.getName().replace(".jpg",""),"FileName"));
        // Size in bytes as a decimal string; File.length() gives 0 for a file that does not exist.
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("FileSize", String.valueOf(file.length()),"FileSize"));

        setExifFromFile(file);

    }


    /**
     * Takes width and height from an already decoded bitmap and adds pixel dimensions scaled by
     * factorDeReducion. With width 1001 and factor 1.5, the field gets "1501.5" while both lists
     * get "1501", because the list values are cast to int, which drops the fraction.
     */
    public void applyImageDimension(Bitmap bitmap, float factorDeReducion){

        this.getMetadatosTabla().add(new InsertFotMetadatoBean("Image_Width", String.valueOf(bitmap.getWidth()),"Image_Width"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "ImageWidth", String.valueOf(bitmap.getWidth()),"ImageWidth"));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("Image_Height", String.valueOf(bitmap.getHeight()),"Image_Height"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "ImageLength", String.valueOf(bitmap.getHeight()),"ImageLength"));
        // Truncation happens only in the list entries; the field keeps the float text, for example
        // "500.0" for 1000 times 0.5.
        this.setPixelXDimension(String.valueOf(bitmap.getWidth()*factorDeReducion));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("pixelXDimension", String.valueOf((int)(bitmap.getWidth()*factorDeReducion)),"pixelXDimension"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "PixelXDimension", String.valueOf((int)(bitmap.getWidth()*factorDeReducion)),"PixelXDimension"));
        this.setPixelYDimension(String.valueOf(bitmap.getHeight()*factorDeReducion));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("pixelYDimension", String.valueOf((int)(bitmap.getHeight()*factorDeReducion)),"pixelYDimension"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "PixelYDimension", String.valueOf((int)(bitmap.getHeight()*factorDeReducion)),"PixelYDimension"));
    }


    /**
     * Does what applyDataFile(File) does, then decodes the whole file into a Bitmap and records
     * its size the same way applyImageDimension does. Calling this together with
     * applyImageDimension puts the dimension entries into the lists twice.
     */
    public void applyDataFile(File file, float factorDeReducion) {


        this.setNombre(file.getName());
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("FileName", file.getName().replace(".jpg",""),"FileName"));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("FileSize", String.valueOf(file.length()),"FileSize"));

        // Runs before the file is decoded, so the EXIF-derived entries come before the dimension
        // entries in both lists.
        setExifFromFile(file);


        byte compressedImageByteArray[] = {};
        try {
            // Builds a new File from the path string of the given one and reads all its bytes. On
            // failure the array stays empty.
            compressedImageByteArray = FileUtils.readFileToByteArray(new File(String.valueOf(file)));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Decodes the full-resolution image. Width and height below are those of the decoded
        // image, before factorDeReducion is applied.
        Bitmap bitmap = BitmapFactory.decodeByteArray(compressedImageByteArray, 0, compressedImageByteArray.length);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        this.getMetadatosTabla().add(new InsertFotMetadatoBean("Image_Width", String.valueOf(bitmap.getWidth()),"Image_Width"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "ImageWidth", String.valueOf(bitmap.getWidth()),"ImageWidth"));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("Image_Height", String.valueOf(bitmap.getHeight()),"Image_Height"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "ImageLength", String.valueOf(bitmap.getHeight()),"ImageLength"));
        this.setPixelXDimension(String.valueOf(bitmap.getWidth()*factorDeReducion));
            this.getMetadatosTabla().add(new InsertFotMetadatoBean("pixelXDimension", String.valueOf((int)(bitmap.getWidth()*factorDeReducion)),"pixelXDimension"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "PixelXDimension", String.valueOf((int)(bitmap.getWidth()*factorDeReducion)),"PixelXDimension"));
        this.setPixelYDimension(String.valueOf(bitmap.getHeight()*factorDeReducion));
            this.getMetadatosTabla().add(new InsertFotMetadatoBean("pixelYDimension", String.valueOf((int)(bitmap.getHeight()*factorDeReducion)),"pixelYDimension"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "PixelYDimension", String.valueOf((int)(bitmap.getHeight()*factorDeReducion)),"PixelYDimension"));
    }

    /**
     * Takes the device manufacturer and model from android.os.Build and records each as a field, a
     * table entry and an EXIF entry.
     */
    public void applyDataModel() {
        this.setMake(android.os.Build.MANUFACTURER);
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("make", Build.MANUFACTURER,"make"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "Make", Build.MANUFACTURER,"Make") );

        this.setModel(android.os.Build.MODEL);
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("model", Build.MODEL,"model"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "Model", Build.MODEL,"Model"));

    }

    /**
     * Stores the orientation as its decimal string in the field and in both lists. setExifFromFile
     * calls it with the swapped value.
     */
    public void applyOrientation(int orientation){
        this.setOrientation(String.valueOf(orientation));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("orientation", String.valueOf(orientation),"orientation"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "Orientation", String.valueOf(orientation),"Orientation"));
    }

    /**
     * Has no backing field; it only appends the given resolution text to both lists.
     */
    public void applyYResolution(String yResolution){
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("YResolution", yResolution,"YResolution"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "YResolution", yResolution,"YResolution"));
    }
    /**
     * Like applyYResolution, it only appends to both lists; a null argument is appended as a null
     * value.
     */
    public void applyYCbCrPositioning(String yCbCrPositioning){
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("YCbCrPositioning", yCbCrPositioning,"YCbCrPositioning"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "YCbCrPositioning", yCbCrPositioning,"YCbCrPositioning"));
    }


    /**
     * Stores the sensor-state text in the field and adds a table entry only.
     */
    public void applyEstadoSensores(String estadoSensores){
        this.setEstadoSensores(estadoSensores);
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("estadoSensores", estadoSensores,"estadoSensores"));
    };


    /**
     * Reads focal length and sensor width from the first camera id in cameraManager's list and
     * derives the 35 mm equivalent focal length. Only CameraAccessException is caught here. Values
     * recorded before a failure stay.
     */
    public void applyFocalsLengths(CameraManager cameraManager){
        //Obtencion FocalLength, FocalLength35mm y ancho del sensor
        CameraCharacteristics cameraCharacteristics = null;
        try {
            // Uses the sensor's physical width, in millimetres as Camera2 reports it, for the 35
            // mm ratio below.
            cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraManager.getCameraIdList()[0]);
            float sensorWidth =
                    cameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE).getWidth();

            //FocalLengths
            float[] focalLengths = cameraCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);

            // Truncates the first available focal length to thousandths before building the
            // rational: 4.2567 becomes 4256 over 1000. The field and the table entry keep the
            // float's own text.
            Rational focalLRat = new Rational((int)(focalLengths[0]*1000), 1000);
            this.setFocalLength(String.valueOf(focalLengths[0]));
            this.getMetadatosTabla().add(new InsertFotMetadatoBean("focalLength", String.valueOf(focalLengths[0]),"focalLength"));
            this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "FocalLength", focalLRat.toString(),"FocalLength"));

            //Equivalente 35mm: 36mm de ancho de pelicula respecto al ancho del sensor
            float focalLength35mm = ((36 * focalLengths[0]) / sensorWidth);
            // Scales the focal length by 36 mm film width over sensor width: 36 * 4.25 / 5.6 gives
            // about 27.32. The result is stored as float text in the field and in both lists.
            this.setFocalLength35(String.valueOf(focalLength35mm));
            this.getMetadatosTabla().add(new InsertFotMetadatoBean("focalLength35", String.valueOf(focalLength35mm),"focalLength35"));
            this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "FocalLengthln35mmFilm", String.valueOf(focalLength35mm),"FocalLengthln35mmFilm"));


        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

    }



    /**
     * Captures one Calendar instant so the date-time, the date and the time all describe the same
     * moment, in the device's default time zone.
     */
    public void applyDateTimeOri(){
        // fecDocum and horaDocum are also set here, so calling this again moves the document date
        // and time as well.
        Calendar c = Calendar.getInstance();
        this.setDateTimeOriginal(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(c.getTime()));
        this.setFecDocum(new SimpleDateFormat("dd/MM/yyyy").format(c.getTime()));
        this.setHoraDocum(new SimpleDateFormat("HH:mm:ss").format(c.getTime()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("dateTimeOriginal",new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(c.getTime()),"dateTimeOriginal"));
        // The EXIF copy uses year-first, colon-separated dates (yyyy:MM:dd), while the field and
        // the table use day-first dates with slashes.
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "DateTimeOriginal",new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(c.getTime()),"DateTimeOriginal"));
    }


    /**
     * Same pattern as applyDateTimeOri for the digitized time, but fecDocum and horaDocum are left
     * alone.
     */
    public void applyDateTimeDigitized(){
        Calendar c = Calendar.getInstance();
        //dateTimeDigitilized
        this.setDateTimeDigitilized(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(c.getTime()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("dateTimeDigitized",new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(c.getTime()),"dateTimeDigitized"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "DateTimeDigitized",new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(c.getTime()),"DateTimeDigitized"));

    }

    /**
     * Records one Location fix as fields, table entries and EXIF GPS entries. The table gets
     * decimal degrees, while the EXIF values come from GpsUtil conversions. The Context argument
     * is not used in the body.
     */
    public void applyLocation(Location location, Context context){


        //Latitude
        this.setGpsLatitude(String.valueOf(location.getLatitude()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("gpsLatitude",String.valueOf(location.getLatitude()),"gpsLatitude"));
        // The field and the table keep plain decimal degrees; only the EXIF entry uses
        // GpsUtil.convert's form.
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSLatitude", GpsUtil.convert(location.getLatitude()),"GPSLatitude"));

        this.setGpsLatitudeRef(GpsUtil.latitudeRef(location.getLatitude()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("gpsLatitudeRef",GpsUtil.latitudeRef(location.getLatitude()),"gpsLatitudeRef"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSLatitudeRef", GpsUtil.latitudeRef(location.getLatitude()),"GPSLatitudeRef"));

        //Longitude
        this.setGpsLongitude(String.valueOf(location.getLongitude()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("gpsLongitude",String.valueOf(location.getLongitude()),"gpsLongitude"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSLongitude", GpsUtil.convert(location.getLongitude()),"GPSLongitude"));

        // The hemisphere references come from the sign handling in GpsUtil, computed again for the
        // field and for each list.
        this.setGpsLongitudeRef(GpsUtil.longitudeRef(location.getLongitude()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("gpsLongitudeRef",GpsUtil.longitudeRef(location.getLongitude()),"gpsLongitudeRef"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSLongitudeRef", GpsUtil.longitudeRef(location.getLongitude()),"GPSLongitudeRef"));

        //Altitude
        this.setGpsAltitude(GpsUtil.convertAltitude(location.getAltitude()));
        // Unlike latitude and longitude, the field holds the converted altitude set just above,
        // while this table entry holds the raw metres value.
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("gpsAltitude",String.valueOf(location.getAltitude()),"gpsAltitude"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSAltitude", GpsUtil.convertAltitude(Double.valueOf(location.getAltitude())),"GPSAltitude"));

        //AltitudeRef
        this.setGpsAltitudeRef(GpsUtil.altitudeRef(location.getAltitude()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("gpsAltitudeRef",GpsUtil.altitudeRef(location.getAltitude()),"gpsAltitudeRef"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSAltitudeRef", GpsUtil.altitudeRef(location.getAltitude()),"GPSAltitudeRef"));

        //Metadatos en la tabla
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("GPS Latitude Decimal",String.valueOf(location.getLatitude()),"GPS Latitude Decimal"));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("GPS Longitude Decimal",String.valueOf(location.getLongitude()),"GPS Longitude Decimal"));

        // Location accuracy, as Android reports it, is stored as text both in minPrecisionGPS and
        // in the table.
        double precisionGps = location.getAccuracy();
        this.setMinPrecisionGPS(String.valueOf(precisionGps));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("minPrecisionGPS", String.valueOf(precisionGps), "minPrecisionGPS"));


        //GPSVersionID
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("GPSVersionID", "2,3,0,0","GPSVersionID"));

        //gpsDateStamp y gpsTimeStamp
        Calendar c = Calendar.getInstance();
        // GPS date and time come from the fix's own timestamp, not from the clock, and
        // SimpleDateFormat renders them in the device's default time zone.
        c.setTimeInMillis(location.getTime());
        // EXIF gets the colon-separated date form, while the field and the table get day-first
        // dates with slashes.
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSDateStamp",new SimpleDateFormat("yyyy:MM:dd").format(c.getTime()),"GPSDateStamp"));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSTimeStamp",new SimpleDateFormat("HH:mm:ss").format(c.getTime()),"GPSTimeStamp"));
        // gpsDateStamp goes to the table, but gpsTimeStamp is only set as a field and queued for
        // EXIF.
        this.setGpsDateStamp(new SimpleDateFormat("dd/MM/yyyy").format(c.getTime()));
        this.getMetadatosTabla().add(new InsertFotMetadatoBean("gpsDateStamp",new SimpleDateFormat("dd/MM/yyyy").format(c.getTime()),"gpsDateStamp"));
        this.setGpsTimeStamp(new SimpleDateFormat("HH:mm:ss").format(c.getTime()));
        this.getMetadatosEXIF().add(new InsertFotMetadatoBean("S", "GPSTimeStamp",new SimpleDateFormat("HH:mm:ss").format(c.getTime()),"GPSTimeStamp"));

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a value on one side and not the other shifts every later read. The transient fields and the
     * three non-parceled ones start null.
     */
    public InsertFotBean(Parcel in) {




        this.nombreIdLocal = in.readString();

        this.oopCodoop = in.readString();

        // readInt is autoboxed and then Integer.MIN_VALUE is mapped back to null. A real value of
        // Integer.MIN_VALUE would therefore also come back as null.
        this.camCodigo = in.readInt();
        this.camCodigo = (this.camCodigo==Integer.MIN_VALUE) ? null : this.camCodigo;

        this.idExp = in.readString();

        this.tipoExp = in.readString();

        this.solNumexp = in.readString();

        this.solCodigo = in.readInt();
        this.solCodigo = (this.solCodigo==Integer.MIN_VALUE) ? null : this.solCodigo;

        this.dexNexplo = in.readString();

        // Read as a primitive long with no null marker, matching the plain writeLong on the
        // writing side.
        this.recCodigo = in.readLong();

        this.tsoCod = in.readInt();
        this.tsoCod = (this.tsoCod==Integer.MIN_VALUE) ? null : this.tsoCod;

        this.nombre = in.readString();

        this.motivo = in.readString();

        this.observaciones = in.readString();

        this.tipoDocum = in.readString();

        this.fecDocum = in.readString();

        this.horaDocum = in.readString();

        this.usuario = in.readString();

        this.formato = in.readString();
        this.dateTimeDigitilized = in.readString();
        this.dateTimeOriginal = in.readString();
        this.gpsAltitude = in.readString();
        this.gpsAltitudeRef = in.readString();
        this.gpsLatitude = in.readString();
        this.gpsLatitudeRef = in.readString();
        this.gpsLongitude = in.readString();
        this.gpsLongitudeRef = in.readString();
        this.gpsImgDirection = in.readString();
        this.gpsDateStamp = in.readString();
        this.gpsTimeStamp = in.readString();
        this.make = in.readString();
        this.model = in.readString();
        this.orientation = in.readString();
        this.imageContent = in.readString();
        // Doubles come as their toString text, and an empty string means null: "12.5" becomes
        // 12.5, while "" leaves the field null.
        String strDist = in.readString();
        if(strDist!=null && !strDist.isEmpty()) {
            this.distancia = Double.valueOf(strDist);
        }


        // Written as an int with Integer.MIN_VALUE for null, and mapped back to null here.
        this.fotoRequerida = in.readInt();//Integer
        this.fotoRequerida = (this.fotoRequerida==Integer.MIN_VALUE) ? null : this.fotoRequerida;
        strDist = in.readString();
        if(strDist!=null && !strDist.isEmpty()) {
            this.distanciaFotoRequerida = Double.valueOf(strDist);
        }
        strDist = in.readString();
        if(strDist!=null && !strDist.isEmpty()) {
            this.diferenciaOrientacionRequerida = Double.valueOf(strDist);
        }
        this.idZonaRequerida = in.readString();
        this.minPrecisionGPS = in.readString();
        this.estadoSensores = in.readString();
        this.codPracticaAgronomica = in.readString();
        this.codEstadoDesarrollo = in.readString();
        this.fNumber = in.readString();
        this.focalLength = in.readString();
        this.focalLength35 = in.readString();
        this.exposureTime = in.readString();
        this.pixelXDimension = in.readString();
        this.pixelYDimension = in.readString();
        this.digitalZoomRatio = in.readString();
        this.flash = in.readString();

        this.tipoFoto = in.readString();
        this.grupoDistanciaFoto = in.readString();
        strDist = in.readString();
        if(strDist!=null && !strDist.isEmpty()) {
            this.objetoLatitude = Double.valueOf(strDist);
        }
        strDist = in.readString();
        if(strDist!=null && !strDist.isEmpty()) {
            this.objetoLongitude = Double.valueOf(strDist);
        }
        this.app = in.readString();
        this.platform = in.readString();
        this.appVersion = in.readString();
        strDist = in.readString();
        if(strDist!=null && !strDist.isEmpty()) {
            this.distanciaZonaRequerida = Double.valueOf(strDist);
        }

        // idCloud is the last scalar read before the two lists, matching the writing side.
        this.idCloud = in.readString();
        //Es importante mantener el orden de las listas
        this.metadatosEXIF = new ArrayList<InsertFotMetadatoBean>();
        // readTypedList fills the list in place, so fresh lists are created first, and EXIF must
        // come before table to match writeToParcel.
        in.readTypedList(this.metadatosEXIF, InsertFotMetadatoBean.CREATOR);


        this.metadatosTabla = new ArrayList<InsertFotMetadatoBean>();
        in.readTypedList(this.metadatosTabla, InsertFotMetadatoBean.CREATOR);
    }


    /**
     * Rebuilds beans through the Parcel constructor and allocates arrays for the Parcelable
     * machinery. The raw Creator type means callers receive Object unless they cast.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public InsertFotBean createFromParcel(Parcel source) {
            return new InsertFotBean(source);
        }

        @Override
        public InsertFotBean[] newArray(int size) {
            return new InsertFotBean[size];
        }
    };

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write order below is the contract the Parcel constructor reads back. nombreIdLocal
        // is first and idCloud is the last scalar before the lists.
        dest.writeString(this.nombreIdLocal);

        dest.writeString(this.oopCodoop);

        // Null Integers are written as Integer.MIN_VALUE so that a plain int can carry them.
        dest.writeInt(this.camCodigo==null ? Integer.MIN_VALUE : this.camCodigo);

        dest.writeString(this.idExp);

        dest.writeString(this.tipoExp);

        dest.writeString(this.solNumexp);

        dest.writeInt(this.solCodigo==null ? Integer.MIN_VALUE : this.solCodigo);

        dest.writeString(this.dexNexplo);

        // Written as a primitive long, so recCodigo is unboxed here.
        dest.writeLong(this.recCodigo);

        dest.writeInt(this.tsoCod==null ? Integer.MIN_VALUE : this.tsoCod);

        dest.writeString(this.nombre);

        dest.writeString(this.motivo);

        dest.writeString(this.observaciones);

        dest.writeString(this.tipoDocum);

        dest.writeString(this.fecDocum);

        dest.writeString(this.horaDocum);

        dest.writeString(this.usuario);

        dest.writeString(this.formato);
        dest.writeString(this.dateTimeDigitilized);
        dest.writeString(this.dateTimeOriginal);
        dest.writeString(this.gpsAltitude);
        dest.writeString(this.gpsAltitudeRef);
        dest.writeString(this.gpsLatitude);
        dest.writeString(this.gpsLatitudeRef);
        dest.writeString(this.gpsLongitude);
        dest.writeString(this.gpsLongitudeRef);
        dest.writeString(this.gpsImgDirection);
        dest.writeString(this.gpsDateStamp);
        dest.writeString(this.gpsTimeStamp);
        dest.writeString(this.make);
        dest.writeString(this.model);
        dest.writeString(this.orientation);
        dest.writeString(this.imageContent);
        // Nullable Doubles are written as text, with an empty string for null, which the
        // constructor turns back into null.
        dest.writeString((this.distancia!=null) ? this.distancia.toString() : "");


        dest.writeInt((this.fotoRequerida!=null) ? this.fotoRequerida : Integer.MIN_VALUE);
        dest.writeString((this.distanciaFotoRequerida!=null) ? this.distanciaFotoRequerida.toString() : "");
        dest.writeString((this.diferenciaOrientacionRequerida!=null) ? this.diferenciaOrientacionRequerida.toString() : "");
        dest.writeString(this.idZonaRequerida);
        dest.writeString(this.minPrecisionGPS);
        dest.writeString(this.estadoSensores);
        dest.writeString(this.codPracticaAgronomica);
        dest.writeString(this.codEstadoDesarrollo);

        dest.writeString(this.fNumber);
        dest.writeString(this.focalLength);
        dest.writeString(this.focalLength35);
        dest.writeString(this.exposureTime);
        dest.writeString(this.pixelXDimension);
        dest.writeString(this.pixelYDimension);
        dest.writeString(this.digitalZoomRatio);
        dest.writeString(this.flash);

        dest.writeString(this.tipoFoto);
        dest.writeString(this.grupoDistanciaFoto);
        dest.writeString((this.objetoLatitude!=null) ? this.objetoLatitude.toString() : "");
        dest.writeString((this.objetoLongitude!=null) ? this.objetoLongitude.toString() : "");
        dest.writeString(this.app);
        dest.writeString(this.platform);
        dest.writeString(this.appVersion);
        dest.writeString((this.distanciaZonaRequerida!=null) ? this.distanciaZonaRequerida.toString() : "");
        dest.writeString(this.idCloud);

        //Es importante mantener el orden de las listas
        dest.writeTypedList(this.metadatosEXIF);
        // Each list is written with writeTypedList, and its entries come back through
        // InsertFotMetadatoBean.CREATOR in the same order.
        dest.writeTypedList(this.metadatosTabla);
    }

    /**
     * Held only in memory; the field is not written to the parcel.
     */
    public MessagePushBean getMessagePushBean() {
        return messagePushBean;
    }

    public void setMessagePushBean(MessagePushBean messagePushBean) {
        this.messagePushBean = messagePushBean;
    }

    public Integer getFotoPropuesta() {
        return fotoPropuesta;
    }

    public void setFotoPropuesta(Integer fotoPropuesta) {
        this.fotoPropuesta = fotoPropuesta;
    }

    public Long getIdPeticionFoto() {
        return idPeticionFoto;
    }

    public void setIdPeticionFoto(Long idPeticionFoto) {
        this.idPeticionFoto = idPeticionFoto;
    }

    @Override
    public String toString() {
        // imageContent is shown as its length rather than its content, and the transient exif and
        // file objects are included through their own toString.
        return "InsertFotBean{" +
                "nombreIdLocal='" + nombreIdLocal +
                "\\n, oopCodoop='" + oopCodoop +
                "\\n, camCodigo=" + camCodigo +
                "\\n, idExp='" + idExp +
                "\\n, tipoExp='" + tipoExp +
                "\n, solNumexp='" + solNumexp +
                "\n, solCodigo=" + solCodigo +
                ", dexNexplo='" + dexNexplo +
                "\n, recCodigo=" + recCodigo +
                "\\n, tsoCod=" + tsoCod +
                "\\n, nombre='" + nombre +
                "\n, motivo='" + motivo +
                "\n, observaciones='" + observaciones +
                "\n, tipoDocum='" + tipoDocum +
                "\n, fecDocum='" + fecDocum +
                "\n, horaDocum='" + horaDocum +
                "\n, usuario='" + usuario +
                "\n, formato='" + formato +
                "\n, dateTimeDigitilized='" + dateTimeDigitilized +
                "\n, dateTimeOriginal='" + dateTimeOriginal +
                "\n, gpsAltitude='" + gpsAltitude +
                "\n, gpsAltitudeRef='" + gpsAltitudeRef +
                "\n, gpsLatitude='" + gpsLatitude +
                "\n, gpsLatitudeRef='" + gpsLatitudeRef +
                "\n, gpsLongitude='" + gpsLongitude +
                "\n, gpsLongitudeRef='" + gpsLongitudeRef +
                "\n, gpsImgDirection='" + gpsImgDirection +
                "\n, gpsDateStamp='" + gpsDateStamp +
                "\n, gpsTimeStamp='" + gpsTimeStamp +
                "\n, make='" + make +
                "\n, model='" + model +
                "\n, orientation='" + orientation +
                "\n, imageContent='" + (imageContent != null ? imageContent.length() : null) +
                "\n, distancia=" + distancia +
                "\\n, fotoRequerida=" + fotoRequerida +
                "\n, distanciaFotoRequerida=" + distanciaFotoRequerida +
                "\n, diferenciaOrientacionRequerida=" + diferenciaOrientacionRequerida +
                "\n, idZonaRequerida='" + idZonaRequerida +
                "\n, minPrecisionGPS='" + minPrecisionGPS +
                "\n, estadoSensores='" + estadoSensores +
                "\n, codPracticaAgronomica='" + codPracticaAgronomica +
                "\n, codEstadoDesarrollo='" + codEstadoDesarrollo +
                "\n, fNumber='" + fNumber +
                "\n, focalLength='" + focalLength +
                "\n, focalLength35='" + focalLength35 +
                "\n, exposureTime='" + exposureTime +
                "\n, pixelXDimension='" + pixelXDimension +
                "\n, pixelYDimension='" + pixelYDimension +
                "\n, digitalZoomRatio='" + digitalZoomRatio +
                "\n, flash='" + flash +
                "\n, tipoFoto='" + tipoFoto +
                "\n, grupoDistanciaFoto='" + grupoDistanciaFoto +
                "\n, objetoLatitude=" + objetoLatitude +
                "\n, objetoLongitude=" + objetoLongitude +
                "\n, app='" + app +
                "\n, platform='" + platform +
                "\n, appVersion='" + appVersion +
                "\n, distanciaZonaRequerida=" + distanciaZonaRequerida +
                "\n, idCloud='" + idCloud +
                "\n, metadatosEXIF=" + metadatosEXIF +
                "\n, metadatosTabla=" + metadatosTabla +
                "\n, exif=" + exif +
                "\n, file=" + file +
                "\n, messagePushBean=" + messagePushBean +
                "\n, fotoPropuesta=" + fotoPropuesta +
                "\n, idPeticionFoto=" + idPeticionFoto +
                "\n}";
    }

}
