/*
 * Holds the fields that describe one photo record (codes, document and removal dates and times,
 * user, format, distance and orientation values, coordinates as text, content and names) and lets
 * them travel through an Android Parcel. Values enter through the no-argument constructor plus
 * setters, or through one of two all-field constructors. writeToParcel then writes them in a fixed
 * order, and CREATOR rebuilds a new instance through the Parcel constructor, which must read in
 * that same order. Strings, Integers and the Long survive a round trip even when null, but a null
 * in any of the three Double fields comes back as Double.MIN_VALUE. No value is checked, so any
 * mix of null fields is accepted.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Clase que almacena las variables parceables para pasar de una activity a otra
 * mediante intents
 */

public class FotoGuardarBean implements Parcelable {

    /**
     * Every field is a reference type with no initial value, so each starts as null and stays null
     * until a constructor or setter assigns it.
     */
    private String oopCodoop;
    private Integer camCodigo;
    private Integer tsoCodigo;
    private String solNumexp;
    private Integer solCodigo;
    private Long recCodigo;
    private String idExp;
    private String motivo;
    private String observaciones;
    private String tipoDocum;
    private String fecDocum;
    private String horaDocum;
    private String fecBaja;
    private String horaBaja;
    private String usuario;
    private String formato;
    /**
     * distancia, distanciaFotoRequerida and diferenciaOrientacionRequerida are the only Double
     * fields, and the only ones whose null is not kept across a Parcel, because writeToParcel puts
     * Double.MIN_VALUE in its place.
     */
    private Double distancia;
    private Integer fotoRequerida;
    private Double distanciaFotoRequerida;
    private Double diferenciaOrientacionRequerida;
    private Integer idZonaRequerida;
    private String codPracticaAgronomica;
    private String codEstadoDesarrollo;
    private String tipoFoto;
    private String grupoDistanciaFoto;
    /**
     * The coordinates are kept as Strings, so they are parcelled with writeString and return
     * unchanged, null included; nothing here parses them.
     */
    private String objetoLatitude;
    private String objetoLongitude;
    private String content;
    private String nombre;
    private String nombreIdLocal;

    /**
     * The getters and setters below read and store the fields directly, with no checks or
     * conversion. Calling a setter after writeToParcel does not change a Parcel that has already
     * been written.
     */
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

    public Integer getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(Integer tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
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

    public Long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(Long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public String getIdExp() {
        return idExp;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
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

    public String getFecBaja() {
        return fecBaja;
    }

    public void setFecBaja(String fecBaja) {
        this.fecBaja = fecBaja;
    }

    public String getHoraBaja() {
        return horaBaja;
    }

    public void setHoraBaja(String horaBaja) {
        this.horaBaja = horaBaja;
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

    public Integer getIdZonaRequerida() {
        return idZonaRequerida;
    }

    public void setIdZonaRequerida(Integer idZonaRequerida) {
        this.idZonaRequerida = idZonaRequerida;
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

    public String getObjetoLatitude() {
        return objetoLatitude;
    }

    public void setObjetoLatitude(String objetoLatitude) {
        this.objetoLatitude = objetoLatitude;
    }

    public String getObjetoLongitude() {
        return objetoLongitude;
    }

    /**
     * Although its name is spelled with a lowercase l, this is the setter that pairs with
     * getObjetoLongitude and writes the same objetoLongitude field.
     */
    public void setObjetolongitude(String objetoLongitude) {
        this.objetoLongitude = objetoLongitude;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombreIdLocal() {
        return nombreIdLocal;
    }

    /**
     * nombreIdLocal is assigned only here or by the Parcel constructor; neither all-field
     * constructor takes it.
     */
    public void setNombreIdLocal(String nombreIdLocal) {
        this.nombreIdLocal = nombreIdLocal;
    }

    /**
     * Leaves every field null so callers can fill it through the setters. A bean parcelled
     * straight from here writes null for every String, Integer and Long, and Double.MIN_VALUE for
     * the three Double fields.
     */
    public FotoGuardarBean() {
    }

    /**
     * Rebuilds a bean from data written by writeToParcel. Each read takes the next value from the
     * Parcel, so the reads must match the writes one to one. Swapping two reads of the same kind
     * would swap their values, and a mismatch in kind would misread everything after it.
     */
    public FotoGuardarBean(Parcel in){
        oopCodoop = in.readString();
        // Integer and Long fields come back through readValue, so a field that was null when
        // written is null again after this constructor.
        camCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        tsoCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        solNumexp = in.readString();
        solCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        recCodigo = (Long) in.readValue(Long.class.getClassLoader());
        idExp = in.readString();
        motivo = in.readString();
        observaciones = in.readString();
        tipoDocum = in.readString();
        fecDocum = in.readString();
        horaDocum = in.readString();
        fecBaja = in.readString();
        horaBaja = in.readString();
        usuario = in.readString();
        formato = in.readString();
        // readDouble returns a primitive that is boxed into the field, so distancia is never null
        // after this line. A null written as Double.MIN_VALUE comes back as a Double holding
        // 4.9E-324, not as null.
        distancia = in.readDouble();
        fotoRequerida = (Integer) in.readValue(Integer.class.getClassLoader());
        // The same holds here and on the next line: a distanciaFotoRequerida written as 12.5
        // returns 12.5, but one that was null returns Double.MIN_VALUE.
        distanciaFotoRequerida = in.readDouble();
        diferenciaOrientacionRequerida = in.readDouble();
        idZonaRequerida = (Integer) in.readValue(Integer.class.getClassLoader());
        codPracticaAgronomica = in.readString();
        codEstadoDesarrollo = in.readString();
        tipoFoto = in.readString();
        grupoDistanciaFoto = in.readString();
        objetoLatitude = in.readString();
        objetoLongitude = in.readString();
        content = in.readString();
        nombre = in.readString();
        // This last read takes nombreIdLocal and matches the final writeString in writeToParcel,
        // so all 30 fields are consumed.
        nombreIdLocal = in.readString();
    }

    /**
     * Takes every field except solCodigo and nombreIdLocal, which stay null.
     */
    public FotoGuardarBean(String oopCodoop, Integer camCodigo, Integer tsoCodigo, String solNumexp,
                           Long recCodigo, String idExp, String motivo, String observaciones, String tipoDocum,
                           String fecDocum, String horaDocum, String fecBaja, String horaBaja, String usuario,
                           String formato, Double distancia, Integer fotoRequerida, Double distanciaFotoRequerida,
                           Double diferenciaOrientacionRequerida, Integer idZonaRequerida,
                           String codPracticaAgronomica, String codEstadoDesarrollo, String tipoFoto,
                           String grupoDistanciaFoto, String objetoLatitude, String objetoLongitude,
                           String content, String nombre) {
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.tsoCodigo = tsoCodigo;
        this.solNumexp = solNumexp;
        this.recCodigo = recCodigo;
        this.idExp = idExp;
        this.motivo = motivo;
        this.observaciones = observaciones;
        this.tipoDocum = tipoDocum;
        this.fecDocum = fecDocum;
        this.horaDocum = horaDocum;
        this.fecBaja = fecBaja;
        this.horaBaja = horaBaja;
        this.usuario = usuario;
        this.formato = formato;
        this.distancia = distancia;
        this.fotoRequerida = fotoRequerida;
        this.distanciaFotoRequerida = distanciaFotoRequerida;
        this.diferenciaOrientacionRequerida = diferenciaOrientacionRequerida;
        this.idZonaRequerida = idZonaRequerida;
        this.codPracticaAgronomica = codPracticaAgronomica;
        this.codEstadoDesarrollo = codEstadoDesarrollo;
        this.tipoFoto = tipoFoto;
        this.grupoDistanciaFoto = grupoDistanciaFoto;
        this.objetoLatitude = objetoLatitude;
        this.objetoLongitude = objetoLongitude;
        this.content = content;
        this.nombre = nombre;
    }

    /**
     * Works like the constructor above but also takes solCodigo, placed right after solNumexp;
     * nombreIdLocal is still left null. The two overloads differ only by that extra Integer, so a
     * call with 28 arguments picks the first and a call with 29 picks this one.
     */
    public FotoGuardarBean(String oopCodoop, Integer camCodigo, Integer tsoCodigo, String solNumexp,
                           Integer solCodigo, Long recCodigo, String idExp, String motivo, String observaciones,
                           String tipoDocum, String fecDocum, String horaDocum, String fecBaja, String horaBaja,
                           String usuario, String formato, Double distancia, Integer fotoRequerida,
                           Double distanciaFotoRequerida, Double diferenciaOrientacionRequerida, Integer idZonaRequerida,
                           String codPracticaAgronomica, String codEstadoDesarrollo, String tipoFoto,
                           String grupoDistanciaFoto, String objetoLatitude, String objetoLongitude,
                           String content, String nombre) {
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.tsoCodigo = tsoCodigo;
        this.solNumexp = solNumexp;
        this.solCodigo = solCodigo;
        this.recCodigo = recCodigo;
        this.idExp = idExp;
        this.motivo = motivo;
        this.observaciones = observaciones;
        this.tipoDocum = tipoDocum;
        this.fecDocum = fecDocum;
        this.horaDocum = horaDocum;
        this.fecBaja = fecBaja;
        this.horaBaja = horaBaja;
        this.usuario = usuario;
        this.formato = formato;
        this.distancia = distancia;
        this.fotoRequerida = fotoRequerida;
        this.distanciaFotoRequerida = distanciaFotoRequerida;
        this.diferenciaOrientacionRequerida = diferenciaOrientacionRequerida;
        this.idZonaRequerida = idZonaRequerida;
        this.codPracticaAgronomica = codPracticaAgronomica;
        this.codEstadoDesarrollo = codEstadoDesarrollo;
        this.tipoFoto = tipoFoto;
        this.grupoDistanciaFoto = grupoDistanciaFoto;
        this.objetoLatitude = objetoLatitude;
        this.objetoLongitude = objetoLongitude;
        this.content = content;
        this.nombre = nombre;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and numbers, with no file descriptor that
        // would need a flag.
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them. The Integer and Long
     * fields are written with writeValue, so camCodigo, tsoCodigo, solCodigo, recCodigo,
     * fotoRequerida and idZonaRequerida may be null when the bean is parcelled.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // oopCodoop is written first because it is the first value the Parcel constructor reads. A
        // new field must be written and read at the same position in both methods.
        parcel.writeString(oopCodoop);
        // When the bean comes from the constructor without solCodigo, that field is still null
        // here and is written as null.
        parcel.writeValue(camCodigo);
        parcel.writeValue(tsoCodigo);
        parcel.writeString(solNumexp);
        parcel.writeValue(solCodigo);
        parcel.writeValue(recCodigo);
        parcel.writeString(idExp);
        parcel.writeString(motivo);
        parcel.writeString(observaciones);
        parcel.writeString(tipoDocum);
        parcel.writeString(fecDocum);
        parcel.writeString(horaDocum);
        parcel.writeString(fecBaja);
        parcel.writeString(horaBaja);
        parcel.writeString(usuario);
        parcel.writeString(formato);
        // writeDouble takes a primitive, so a null distancia is replaced by Double.MIN_VALUE
        // (4.9E-324, the smallest positive double) instead of throwing a NullPointerException on
        // unboxing. A reader gets that number back, not null.
        parcel.writeDouble(distancia == null ? Double.MIN_VALUE : distancia);
        parcel.writeValue(fotoRequerida);
        // The same substitution applies on this line and the next: a
        // diferenciaOrientacionRequerida of null writes 4.9E-324, while 30.0 writes 30.0.
        parcel.writeDouble(distanciaFotoRequerida == null ? Double.MIN_VALUE : distanciaFotoRequerida);
        parcel.writeDouble(diferenciaOrientacionRequerida == null ? Double.MIN_VALUE : diferenciaOrientacionRequerida);
        parcel.writeValue(idZonaRequerida);
        parcel.writeString(codPracticaAgronomica);
        parcel.writeString(codEstadoDesarrollo);
        parcel.writeString(tipoFoto);
        parcel.writeString(grupoDistanciaFoto);
        parcel.writeString(objetoLatitude);
        parcel.writeString(objetoLongitude);
        parcel.writeString(content);
        parcel.writeString(nombre);
        // Written last to match the last read. When the bean was built only through a constructor,
        // nombreIdLocal is null at this point and is written as null.
        parcel.writeString(nombreIdLocal);
    }

    /**
     * The platform finds this type's unparcelling logic through a public static field named
     * CREATOR, which it requires on every Parcelable. The Creator gives out new beans built from a
     * Parcel and arrays for bulk reads.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FotoGuardarBean createFromParcel(Parcel source) {
            // Hands the Parcel to the Parcel constructor, so the source must be positioned at the
            // start of data written by writeToParcel.
            return new FotoGuardarBean(source);
        }

        @Override
        public FotoGuardarBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the slots are filled
            // when an array of beans is read.
            return new FotoGuardarBean[size];
        }
    };
}
