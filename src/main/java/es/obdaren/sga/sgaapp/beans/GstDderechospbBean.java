/*
 * Holds a flat record of codes, descriptions, four BigDecimal amounts, two Boolean flags and an
 * optional Date, and serializes it to and from an Android Parcel. writeToParcel emits one slot per
 * field: null Integers become Integer.MIN_VALUE, null BigDecimals and Dates become empty strings,
 * Dates travel as epoch milliseconds in text, and Booleans become the strings "true" or "false".
 * The Parcel constructor takes those slots in the same sequence and converts the text slots back
 * to BigDecimal, Date or Boolean. Both methods have to be edited together whenever a field is
 * added, removed or reordered.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

public class GstDderechospbBean implements Parcelable {

    public static final Creator CREATOR = new Creator() {

        @Override
        public GstDderechospbBean createFromParcel(Parcel source) {
            return new GstDderechospbBean(source);
        }

        @Override
        public GstDderechospbBean[] newArray(int size) {
            return new GstDderechospbBean[size];
        }
    };

    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    private Integer dpbCodigo;
    private String dpbIdderecho;
    private Integer odpCodorigen;
    private String odpDescripcion;
    private BigDecimal dpbPctdrc;
    private String dpbZonareg;
    private BigDecimal dpbValNominal;
    private String dpbCodmod;
    private Boolean dpbCesion;
    private BigDecimal dpbPctcesdrc;
    private Integer dpbAsignado;
    private String dpbTipderecho;
    private BigDecimal dpbValReal;
    private Boolean dpbSolicita;
    private Integer dpbSolicitaAdm;
    private Date dpbFecbaj;
    private Integer mbdCodigo;
    private String mbdDescripcion;

    public GstDderechospbBean() {
    }

    /**
     * Each read takes the next slot in the stream; int and string reads alternate exactly as in
     * writeToParcel, and one misplaced read would misassign every field after it.
     */
    public GstDderechospbBean(Parcel source) {

        // aux holds each text slot before conversion and is overwritten for every BigDecimal,
        // Boolean and Date field.
        String aux = null;

        this.oopCodoop = source.readString();
        this.camCodigo = source.readInt();
        this.solNumexp = source.readString();
        this.dpbCodigo = source.readInt();
        this.dpbIdderecho = source.readString();
        this.odpCodorigen = source.readInt();
        this.odpDescripcion = source.readString();

        aux = source.readString();
        // Empty text stands for a null amount, so the field stays null; other text such as "0.75"
        // is parsed into a BigDecimal with the same digits and scale that toString produced.
        if (aux != null && !aux.isEmpty()) {
            this.dpbPctdrc = new BigDecimal(aux);
        }
        this.dpbZonareg = source.readString();

        aux = source.readString();
        if (aux != null && !aux.isEmpty()) {
            this.dpbValNominal = new BigDecimal(aux);
        }
        this.dpbCodmod = source.readString();
        aux = source.readString();
        // Only the text "true" yields Boolean.TRUE. writeToParcel writes "false" for both false
        // and null, so a null dpbCesion comes back as Boolean.FALSE rather than null.
        if ("true".equals(aux)) {
            this.dpbCesion = Boolean.TRUE;
        } else {
            this.dpbCesion = Boolean.FALSE;
        }
        aux = source.readString();
        if (aux != null && !aux.isEmpty()) {
            this.dpbPctcesdrc = new BigDecimal(aux);
        }
        this.dpbAsignado = source.readInt();
        this.dpbTipderecho = source.readString();

        aux = source.readString();
        if (aux != null && !aux.isEmpty()) {
            this.dpbValReal = new BigDecimal(aux);
        }
        aux = source.readString();
        // dpbSolicita follows the same rule as dpbCesion: anything but "true", including the text
        // written for a null value, becomes Boolean.FALSE.
        if ("true".equals(aux)) {
            this.dpbSolicita = Boolean.TRUE;
        } else {
            this.dpbSolicita = Boolean.FALSE;
        }
        this.dpbSolicitaAdm = source.readInt();

        aux = source.readString();
        // dpbFecbaj travels as epoch milliseconds in text; e.g. a Date whose getTime() is 1500 is
        // written as "1500" and rebuilt with new Date(1500), while empty text leaves the field
        // null.
        if (aux != null && !aux.isEmpty()) {
            this.dpbFecbaj = new Date(Long.parseLong(aux));
        }
        this.mbdCodigo = source.readInt();
        this.mbdDescripcion = source.readString();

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

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getDpbCodigo() {
        return dpbCodigo;
    }

    public void setDpbCodigo(Integer dpbCodigo) {
        this.dpbCodigo = dpbCodigo;
    }

    public String getDpbIdderecho() {
        return dpbIdderecho;
    }

    public void setDpbIdderecho(String dpbIdderecho) {
        this.dpbIdderecho = dpbIdderecho;
    }

    public Integer getOdpCodorigen() {
        return odpCodorigen;
    }

    public void setOdpCodorigen(Integer odpCodorigen) {
        this.odpCodorigen = odpCodorigen;
    }

    public String getOdpDescripcion() {
        return odpDescripcion;
    }

    public void setOdpDescripcion(String odpDescripcion) {
        this.odpDescripcion = odpDescripcion;
    }

    public BigDecimal getDpbPctdrc() {
        return dpbPctdrc;
    }

    public void setDpbPctdrc(BigDecimal dpbPctdrc) {
        this.dpbPctdrc = dpbPctdrc;
    }

    public String getDpbZonareg() {
        return dpbZonareg;
    }

    public void setDpbZonareg(String dpbZonareg) {
        this.dpbZonareg = dpbZonareg;
    }

    public BigDecimal getDpbValNominal() {
        return dpbValNominal;
    }

    public void setDpbValNominal(BigDecimal dpbValNominal) {
        this.dpbValNominal = dpbValNominal;
    }

    public String getDpbCodmod() {
        return dpbCodmod;
    }

    public void setDpbCodmod(String dpbCodmod) {
        this.dpbCodmod = dpbCodmod;
    }

    public Boolean getDpbCesion() {
        return dpbCesion;
    }

    public void setDpbCesion(Boolean dpbCesion) {
        this.dpbCesion = dpbCesion;
    }

    public BigDecimal getDpbPctcesdrc() {
        return dpbPctcesdrc;
    }

    public void setDpbPctcesdrc(BigDecimal dpbPctcesdrc) {
        this.dpbPctcesdrc = dpbPctcesdrc;
    }

    public Integer getDpbAsignado() {
        return dpbAsignado;
    }

    public void setDpbAsignado(Integer dpbAsignado) {
        this.dpbAsignado = dpbAsignado;
    }

    public String getDpbTipderecho() {
        return dpbTipderecho;
    }

    public void setDpbTipderecho(String dpbTipderecho) {
        this.dpbTipderecho = dpbTipderecho;
    }

    public BigDecimal getDpbValReal() {
        return dpbValReal;
    }

    public void setDpbValReal(BigDecimal dpbValReal) {
        this.dpbValReal = dpbValReal;
    }

    public Boolean getDpbSolicita() {
        return dpbSolicita;
    }

    public void setDpbSolicita(Boolean dpbSolicita) {
        this.dpbSolicita = dpbSolicita;
    }

    public Integer getDpbSolicitaAdm() {
        return dpbSolicitaAdm;
    }

    public void setDpbSolicitaAdm(Integer dpbSolicitaAdm) {
        this.dpbSolicitaAdm = dpbSolicitaAdm;
    }

    public Date getDpbFecbaj() {
        return dpbFecbaj;
    }

    public void setDpbFecbaj(Date dpbFecbaj) {
        this.dpbFecbaj = dpbFecbaj;
    }

    public Integer getMbdCodigo() {
        return mbdCodigo;
    }

    public void setMbdCodigo(Integer mbdCodigo) {
        this.mbdCodigo = mbdCodigo;
    }

    public String getMbdDescripcion() {
        return mbdDescripcion;
    }

    public void setMbdDescripcion(String mbdDescripcion) {
        this.mbdDescripcion = mbdDescripcion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor expects; each call adds one
     * slot, so no field may be skipped even when it is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oopCodoop);
        // A null Integer is replaced by Integer.MIN_VALUE so the int slot is still written and the
        // reader's readInt calls stay aligned with the stream.
        dest.writeInt(this.camCodigo != null ? this.camCodigo : Integer.MIN_VALUE);
        dest.writeString(this.solNumexp);
        dest.writeInt(this.dpbCodigo != null ? this.dpbCodigo : Integer.MIN_VALUE);
        dest.writeString(this.dpbIdderecho);
        dest.writeInt(this.odpCodorigen != null ? this.odpCodorigen : Integer.MIN_VALUE);
        dest.writeString(this.odpDescripcion);

        // BigDecimal amounts are sent as their toString text, which new BigDecimal(String) parses
        // back to an equal value with the same scale; null is sent as an empty string.
        dest.writeString(this.dpbPctdrc != null ? this.dpbPctdrc.toString() : "");
        dest.writeString(this.dpbZonareg);
        dest.writeString(this.dpbValNominal != null ? this.dpbValNominal.toString() : "");
        dest.writeString(this.dpbCodmod);
        // Boolean.TRUE.equals accepts a null dpbCesion without throwing and writes "false" for
        // both null and false.
        if (Boolean.TRUE.equals(this.dpbCesion)) {
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }
        dest.writeString(this.dpbPctcesdrc != null ? this.dpbPctcesdrc.toString() : "");
        dest.writeInt(this.dpbAsignado != null ? this.dpbAsignado : Integer.MIN_VALUE);
        dest.writeString(this.dpbTipderecho);
        dest.writeString(this.dpbValReal != null ? this.dpbValReal.toString() : "");
        if (Boolean.TRUE.equals(this.dpbSolicita)) {
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }
        dest.writeInt(this.dpbSolicitaAdm != null ? this.dpbSolicitaAdm : Integer.MIN_VALUE);
        // The date is written as the text of getTime(), the milliseconds since the epoch, or as an
        // empty string when there is no date.
        dest.writeString(this.dpbFecbaj != null ? Long.toString(this.dpbFecbaj.getTime()) : "");
        dest.writeInt(this.mbdCodigo != null ? this.mbdCodigo : Integer.MIN_VALUE);
        // mbdDescripcion is the last slot, and the constructor also reads it last.
        dest.writeString(this.mbdDescripcion);

    }

}
