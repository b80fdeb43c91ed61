/*
 * Defines one photo as a Realm-stored row, keyed by the local file name and path. The row holds
 * its site codes, EXIF camera and GPS data, fit-to-request measures, sync markers and a link list
 * of MetadatoFotoRealm children. The class has no logic of its own: each field is reached only
 * through a plain getter and setter pair. Any rule about formats or allowed values lives in the
 * code that fills and reads these objects. Because it extends RealmObject, accessors on a managed
 * instance read and write the stored row, so those setters must run inside a write transaction.
 */
package es.obdaren.sga.sgaapp.db.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm builds its schema from these private fields. Adding, renaming or retyping any of them
 * changes the schema, so an existing database needs a schema version bump or a migration before it
 * will open.
 */
public class FotoRealm extends RealmObject {
    /**
     * Realm keeps this value unique across all FotoRealm rows. Two photos saved with the same path
     * and name are the same row: copyToRealmOrUpdate overwrites the earlier one, while
     * createObject with a key already present throws.
     */
    @PrimaryKey
    private String nombreIdLocal; // Nombre del fichero incluyendo el path
    private String oopCodoop;
    /**
     * The Integer, Long and Double fields are boxed, so each may be stored and returned as null.
     * Any caller that unboxes them into int, long or double must check for null first.
     */
    private Integer camCodigo;
    private String idExp; // Identificador del plan
    private String tipo;
    private String solNumexp; // Nº Parcela
    private Integer solCodigo; // Nº Subparcela
    private String dexNexplo; // Identificador del cultivo
    private Long recCodigo; // Recinto
    private Integer tsoCod;
    private String nombre; // Nombre del fichero
    private String motivo;
    private String observaciones;
    private String tipoDocum;
    /**
     * Date and time of the document are kept as two separate strings. This class parses and checks
     * neither, so both parts must be written in the format the readers expect.
     */
    private String fecDocum;
    private String horaDocum;
    private String usuario;
    private String formato;
    /**
     * Kept under this exact spelling. Realm queries name fields by string, so a query must use
     * "dateTimeDigitilized" as written here.
     */
    private String dateTimeDigitilized;
    private String dateTimeOriginal;
    /**
     * Each GPS value is text, with a separate Ref field beside it. Under the EXIF convention the
     * sign comes from the Ref (hemisphere, or above or below sea level), not from the number, so
     * the two must be read and written together.
     */
    private String gpsAltitude;
    private String gpsAltitudeRef;
    private String gpsLatitude;
    private String gpsLatitudeRef;
    private String gpsLongitude;
    private String gpsLongitudeRef;
    private String gpsImgDirection;
    private String gpsDateStamp;
    private String gpsTimeStamp;
    private String make;
    private String model;
    private String orientation;
    /**
     * The image data is held as text inside this same row, while nombreIdLocal and nombre only
     * name a file. Nothing here checks that the content and the file match.
     */
    private String imageContent;
    /**
     * The three measures below are stored exactly as given. The class holds no unit and enforces
     * no range, sign or rounding.
     */
    private Double distancia; // Distancia entre la toma de la foto y la recomendación
    private Integer fotoRequerida; // Identificador de foto requerida
    private Double distanciaFotoRequerida; // Distancia entre la toma de la foto y lo que se suponía que tenía que ser
    private Double diferenciaOrientacionRequerida; // Valor absoluto de la diferencia entre la orientación sugerida y la real
    private String idZonaRequerida; // Identificador de la zona sugerida
    /**
     * Stored as a String although it names a precision. Comparing it with a number means parsing
     * it first, and that parse fails on null or non-numeric text.
     */
    private String minPrecisionGPS; // Precisión GPS mínima
    private String estadoSensores; // Información obtenida de los sensores del dispositivo (acelerómetro, GPS, orientación, cámara)
    private String codPracticaAgronomica; // Código de la práctica agronómica propuesta para la subparcela en la que se clasificó la foto tomada
    private String codEstadoDesarrollo; // Código del estado de desarrollo del cultivo calculado (clasificador)
    /**
     * The accessors for this field are getfNumber and setfNumber, with a lowercase f. Tools that
     * map properties by bean naming see the property through these names, and the Realm field name
     * stays "fNumber".
     */
    private String fNumber; // Número de apertura del diafragma
    private String focalLength; // Longitud de focal real del objetivo usado, en milímetros
    private String focalLength35; // Exif-specific property: Focal length in 35mm film
    private String exposureTime; // Exif-specific property: Exposure time
    private String pixelXDimension; // Exif-specific property: Image width
    private String pixelYDimension; // Exif-specific property: Image height
    private String digitalZoomRatio; // Exif-specific property: Ratio del zoom digital
    private String flash; // Whether or not the flash was triggered
    private String tipoFoto;
    private String grupoDistanciaFoto; // Grupo de distancia a la que se tomo la foto equivalente
    /**
     * These coordinates are Doubles, unlike the string gpsLatitude and gpsLongitude. The object
     * therefore carries two representations of position, and code that compares them has to
     * convert one side.
     */
    private Double objetoLatitude; // Centro Geográfico (latitud del último objeto al que se apunto)
    private Double objetoLongitude; // Centro Geográfico (longitud del último objeto al que se apunto)
    private String app;
    private String platform;
    private String appVersion;
    private String idCloud;
    /**
     * Sync state is a free String, not a boolean. This class accepts any value, including null, so
     * its meaning depends only on what callers write and test for.
     */
    private String sincronizada;
    private String fecBaja;
    private String messageId;
    private String fecDescarga;
    /**
     * A Realm link list of child rows, not embedded copies. Deleting this FotoRealm does not
     * delete the linked MetadatoFotoRealm objects, because Realm does not cascade deletes, so they
     * must be removed separately.
     */
    private RealmList<MetadatoFotoRealm> metadatos;
    private Integer fotoPropuesta;
    private Long IdPeticionFoto;

    /**
     * Realm needs a public no-argument constructor. Creating the list here means an unmanaged
     * FotoRealm starts with an empty, non-null metadatos, so children can be added before the
     * object is copied into Realm.
     */
    public FotoRealm() {
        this.metadatos = new RealmList<>();
    }

    public String getNombreIdLocal() {
        return nombreIdLocal;
    }

    /**
     * On an object already managed by Realm, changing the primary key throws. To rename a photo,
     * create a new row with the new key and copy the other fields over.
     */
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

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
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

    /**
     * recCodigo is a Long while the other numeric codes are Integer. A caller moving values
     * between them must widen or narrow explicitly.
     */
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

    /**
     * On a managed object, each call reads the full string back from the stored row. Callers that
     * need it several times should keep the result in a local variable.
     */
    public String getImageContent() {
        return imageContent;
    }

    public void setImageContent(String imageContent) {
        this.imageContent = imageContent;
    }

    /**
     * Returns null when no distance was ever set. A value of zero is a real stored distance, not
     * an unset one.
     */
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

    public String getIdCloud() {
        return idCloud;
    }

    public void setIdCloud(String idCloud) {
        this.idCloud = idCloud;
    }

    /**
     * Returns the raw stored marker. Callers that decide whether to upload must compare the text
     * themselves, and null has to be treated as its own case.
     */
    public String getSincronizada() {
        return sincronizada;
    }

    public void setSincronizada(String sincronizada) {
        this.sincronizada = sincronizada;
    }

    public String getFecBaja() {
        return fecBaja;
    }

    public void setFecBaja(String fecBaja) {
        this.fecBaja = fecBaja;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getFecDescarga() {
        return fecDescarga;
    }

    public void setFecDescarga(String fecDescarga) {
        this.fecDescarga = fecDescarga;
    }

    /**
     * On a managed instance this returns Realm's live list, and changes to it need a write
     * transaction. On an unmanaged one it returns the plain list made in the constructor, unless
     * setMetadatos replaced it.
     */
    public RealmList<MetadatoFotoRealm> getMetadatos() {
        return metadatos;
    }

    /**
     * Replaces the whole reference. Passing null on an unmanaged instance leaves getMetadatos
     * returning null, so later adds would fail until a list is set again.
     */
    public void setMetadatos(RealmList<MetadatoFotoRealm> metadatos) {
        this.metadatos = metadatos;
    }

    public Integer getFotoPropuesta() {
        return fotoPropuesta;
    }

    public void setFotoPropuesta(Integer fotoPropuesta) {
        this.fotoPropuesta = fotoPropuesta;
    }

    public Long getIdPeticionFoto() {
        return IdPeticionFoto;
    }

    /**
     * The backing field is IdPeticionFoto with a capital I, so the stored Realm property keeps
     * that spelling. String-based queries must use "IdPeticionFoto", not the accessor's lowercase
     * form.
     */
    public void setIdPeticionFoto(Long idPeticionFoto) {
        IdPeticionFoto = idPeticionFoto;
    }
}
