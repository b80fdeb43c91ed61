/*
 * Holds the data of one REX request (expediente identifiers, campaign, status, applicant and
 * contact details, person type and four Short flags) and passes it between Android components as a
 * Parcelable. An instance is built empty, from all twenty-two values, from an
 * ElementoReferenciaFotoBean that fills only six identifiers, or from a Parcel. writeToParcel and
 * the Parcel constructor share one fixed field order. The two private helpers undo the null
 * encoding that writeToParcel applies to the four Integer and five Short fields.
 */
package es.obdaren.sga.sgaapp.beans.declaracionesrex;

import android.os.Parcel;
import android.os.Parcelable;

import es.obdaren.sga.sgaapp.util.camera.ElementoReferenciaFotoBean;

public class SolicitudRexBean implements Parcelable {

    private String idExp; //Identificador único del expediente asociado al solicitante
    private String oopCodoop; //Identificador de la oficina del expediente
    private Integer camCodigo; //Código de campaña (año de la campaña con 4 digitos: AAAA)
    private String dexNexplo; //Número REA del explotador
    private Integer tsoCodigo; //Tipo de solicitud asociada al expediente
    private Integer solCodigo; //Solicitud asociada al expediente (Interesado)
    private Short estCodigo; //Código del estado del expediente
    private String estDescripcion; //Descripción del estado del expediente
    private String solFecalt; //Fecha de alta de la solicitud
    private String dpeDocIdent; //Documento identificativo del solicitante (DNI)
    private String dpeApellido1; //Primer apellido
    private String dpeApellido2; //Segundo apellido
    private String dpeNombre; //Nombre
    private String dpeEmail; //Correo electrónico del solicitante
    private String dpeTlfnoFijo; //Teléfono fijo
    private String dpeTlfnoMovil; //Teléfono móvil
    private Integer fjuCodigo; //Código tipo de persona
    private String fjuDescripcion; //Descripción de la persona jurídica
    private Short dexInstjov; //Expediente de instalación de jóvenes
    private Short dexIniactagra; //Expediente de iniciación de la actividad agraria
    private Short dexAutocont; //Expediente de auto consumo
    private Short dexVentdirec; //Expediente de venta directa

    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public SolicitudRexBean() {
    }

    /**
     * Stores each argument as given, with no checks, so any of them may be null. The parameter
     * order follows the field declarations, which is also the order used in the Parcel.
     */
    public SolicitudRexBean(String idExp, String oopCodoop, Integer camCodigo, String dexNexplo, Integer tsoCodigo, Integer solCodigo, Short estCodigo, String estDescripcion, String solFecalt, String dpeDocIdent, String dpeApellido1, String dpeApellido2, String dpeNombre, String dpeEmail, String dpeTlfnoFijo, String dpeTlfnoMovil, Integer fjuCodigo, String fjuDescripcion, Short dexInstjov, Short dexIniactagra, Short dexAutocont, Short dexVentdirec) {
        this.idExp = idExp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.dexNexplo = dexNexplo;
        this.tsoCodigo = tsoCodigo;
        this.solCodigo = solCodigo;
        this.estCodigo = estCodigo;
        this.estDescripcion = estDescripcion;
        this.solFecalt = solFecalt;
        this.dpeDocIdent = dpeDocIdent;
        this.dpeApellido1 = dpeApellido1;
        this.dpeApellido2 = dpeApellido2;
        this.dpeNombre = dpeNombre;
        this.dpeEmail = dpeEmail;
        this.dpeTlfnoFijo = dpeTlfnoFijo;
        this.dpeTlfnoMovil = dpeTlfnoMovil;
        this.fjuCodigo = fjuCodigo;
        this.fjuDescripcion = fjuDescripcion;
        this.dexInstjov = dexInstjov;
        this.dexIniactagra = dexIniactagra;
        this.dexAutocont = dexAutocont;
        this.dexVentdirec = dexVentdirec;
    }

    /**
     * Copies only six identifiers from the reference-photo bean: its getId becomes idExp and its
     * getCodigoRea becomes dexNexplo. The status, applicant data, person type and the four dex
     * flags stay null. A null peticion throws NullPointerException on the first getter call.
     */
    public SolicitudRexBean(ElementoReferenciaFotoBean peticion){
        this.idExp = peticion.getId();
        this.oopCodoop = peticion.getOopCodoop();
        this.camCodigo = peticion.getCamCodigo();
        this.tsoCodigo = peticion.getTsoCodigo();
        this.solCodigo = peticion.getSolCodigo();
        this.dexNexplo = peticion.getCodigoRea();
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The Parcel holds no field
     * names, so adding, removing or moving a field on one side without the other shifts every
     * later read and mixes up values. Strings come back directly, null included, while numeric
     * fields pass through the sentinel helpers.
     */
    public SolicitudRexBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = readIntOrNull(in);
        dexNexplo = in.readString();
        tsoCodigo = readIntOrNull(in);
        solCodigo = readIntOrNull(in);
        estCodigo = readShortOrNull(in);
        estDescripcion = in.readString();
        solFecalt = in.readString();
        dpeDocIdent = in.readString();
        dpeApellido1 = in.readString();
        dpeApellido2 = in.readString();
        dpeNombre = in.readString();
        dpeEmail = in.readString();
        dpeTlfnoFijo = in.readString();
        dpeTlfnoMovil = in.readString();
        fjuCodigo = readIntOrNull(in);
        fjuDescripcion = in.readString();
        dexInstjov = readShortOrNull(in);
        dexIniactagra = readShortOrNull(in);
        dexAutocont = readShortOrNull(in);
        dexVentdirec = readShortOrNull(in);
    }

    // Integer.MIN_VALUE marks a null value in the parcel
    private static Integer readIntOrNull(Parcel in) {
        // Reads a primitive int because writeToParcel writes every Integer and Short field with
        // writeInt, putting the sentinel in place of null.
        int value = in.readInt();
        // A field that held exactly Integer.MIN_VALUE cannot be told apart from null and comes
        // back as null. For example, a tsoCodigo of 7 is written as 7 and read back as 7, while a
        // null one is written as Integer.MIN_VALUE and read back as null.
        return value == Integer.MIN_VALUE ? null : value;
    }

    /**
     * Reuses the int path because writeToParcel widens each Short to int. The sentinel lies
     * outside the short range, so every short value survives and the narrowing cast loses nothing.
     * For example, an estCodigo of -3 is written as the int -3 and read back as (short) -3.
     */
    private static Short readShortOrNull(Parcel in) {
        Integer value = readIntOrNull(in);
        return value == null ? null : (short) value.intValue();
    }

    public String getIdExp() {
        return idExp;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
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

    public String getDexNexplo() {
        return dexNexplo;
    }

    public void setDexNexplo(String dexNexplo) {
        this.dexNexplo = dexNexplo;
    }

    public Integer getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(Integer tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public Integer getSolCodigo() {
        return solCodigo;
    }

    public void setSolCodigo(Integer solCodigo) {
        this.solCodigo = solCodigo;
    }

    public Short getEstCodigo() {
        return estCodigo;
    }

    public void setEstCodigo(Short estCodigo) {
        this.estCodigo = estCodigo;
    }

    public String getEstDescripcion() {
        return estDescripcion;
    }

    public void setEstDescripcion(String estDescripcion) {
        this.estDescripcion = estDescripcion;
    }

    public String getSolFecalt() {
        return solFecalt;
    }

    public void setSolFecalt(String solFecalt) {
        this.solFecalt = solFecalt;
    }

    public String getDpeDocIdent() {
        return dpeDocIdent;
    }

    public void setDpeDocIdent(String dpeDocIdent) {
        this.dpeDocIdent = dpeDocIdent;
    }

    public String getDpeApellido1() {
        return dpeApellido1;
    }

    public void setDpeApellido1(String dpeApellido1) {
        this.dpeApellido1 = dpeApellido1;
    }

    public String getDpeApellido2() {
        return dpeApellido2;
    }

    public void setDpeApellido2(String dpeApellido2) {
        this.dpeApellido2 = dpeApellido2;
    }

    public String getDpeNombre() {
        return dpeNombre;
    }

    public void setDpeNombre(String dpeNombre) {
        this.dpeNombre = dpeNombre;
    }

    public String getDpeEmail() {
        return dpeEmail;
    }

    public void setDpeEmail(String dpeEmail) {
        this.dpeEmail = dpeEmail;
    }

    public String getDpeTlfnoFijo() {
        return dpeTlfnoFijo;
    }

    public void setDpeTlfnoFijo(String dpeTlfnoFijo) {
        this.dpeTlfnoFijo = dpeTlfnoFijo;
    }

    public String getDpeTlfnoMovil() {
        return dpeTlfnoMovil;
    }

    public void setDpeTlfnoMovil(String dpeTlfnoMovil) {
        this.dpeTlfnoMovil = dpeTlfnoMovil;
    }

    public Integer getFjuCodigo() {
        return fjuCodigo;
    }

    public void setFjuCodigo(Integer fjuCodigo) {
        this.fjuCodigo = fjuCodigo;
    }

    public String getFjuDescripcion() {
        return fjuDescripcion;
    }

    public void setFjuDescripcion(String fjuDescripcion) {
        this.fjuDescripcion = fjuDescripcion;
    }

    public Short getDexInstjov() {
        return dexInstjov;
    }

    public void setDexInstjov(Short dexInstjov) {
        this.dexInstjov = dexInstjov;
    }

    public Short getDexIniactagra() {
        return dexIniactagra;
    }

    public void setDexIniactagra(Short dexIniactagra) {
        this.dexIniactagra = dexIniactagra;
    }

    public Short getDexAutocont() {
        return dexAutocont;
    }

    public void setDexAutocont(Short dexAutocont) {
        this.dexAutocont = dexAutocont;
    }

    public Short getDexVentdirec() {
        return dexVentdirec;
    }

    public void setDexVentdirec(Short dexVentdirec) {
        this.dexVentdirec = dexVentdirec;
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor, and
     * newArray to allocate an array of the requested size whose elements are null.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public SolicitudRexBean createFromParcel(Parcel in) {
            return new SolicitudRexBean(in);
        }

        @Override
        public SolicitudRexBean[] newArray(int size) {
            return new SolicitudRexBean[size];
        }
    };

    /**
     * Writes the fields in declaration order, the same order the Parcel constructor reads them.
     * Strings are written as they are, null included. Each Integer or Short is checked for null
     * before it is unboxed, and Integer.MIN_VALUE stands in for null, so unboxing never throws
     * NullPointerException here.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.idExp);
        parcel.writeString(this.oopCodoop);
        parcel.writeInt(this.camCodigo == null ? Integer.MIN_VALUE : this.camCodigo);
        parcel.writeString(this.dexNexplo);
        parcel.writeInt(this.tsoCodigo == null ? Integer.MIN_VALUE :  this.tsoCodigo);
        parcel.writeInt(this.solCodigo == null ? Integer.MIN_VALUE : this.solCodigo);
        // The conditional expression unboxes the Short and widens it to int, which matches
        // readShortOrNull reading it back through readInt.
        parcel.writeInt(this.estCodigo == null ? Integer.MIN_VALUE : this.estCodigo);
        parcel.writeString(this.estDescripcion);
        parcel.writeString(this.solFecalt);
        parcel.writeString(this.dpeDocIdent);
        parcel.writeString(this.dpeApellido1);
        parcel.writeString(this.dpeApellido2);
        parcel.writeString(this.dpeNombre);
        parcel.writeString(this.dpeEmail);
        parcel.writeString(this.dpeTlfnoFijo);
        parcel.writeString(this.dpeTlfnoMovil);
        parcel.writeInt(this.fjuCodigo == null ? Integer.MIN_VALUE : this.fjuCodigo);
        parcel.writeString(this.fjuDescripcion);
        parcel.writeInt(this.dexInstjov == null ? Integer.MIN_VALUE : this.dexInstjov);
        parcel.writeInt(this.dexIniactagra == null ? Integer.MIN_VALUE : this.dexIniactagra);
        parcel.writeInt(this.dexAutocont == null ? Integer.MIN_VALUE : this.dexAutocont);
        parcel.writeInt(this.dexVentdirec == null ? Integer.MIN_VALUE : this.dexVentdirec);
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
