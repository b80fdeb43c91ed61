/*
 * Holds one record of codes, text values, decimal amounts and optional counts so it can be passed
 * between Android components as a Parcelable. writeToParcel streams the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. A parcel carries no field names, so the two methods must change together. Decimal
 * amounts travel as strings, with null sent as an empty string, and the two optional counts use
 * Integer.MIN_VALUE to mark null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class AyuVdereutilPbIntBean implements Parcelable {
    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;
    private String dpbCodigo;
    private String regCodregion;
    private String dpbAsigna;
    /**
     * Decimal fields may be null. They are parcelled as text, so both the exact value and the
     * scale survive the trip.
     */
    private BigDecimal dpbValNominal;
    private BigDecimal dpbParticipa;
    private BigDecimal dpbValdcho;
    /**
     * These two integers may be null. Unlike the other Integer fields, they are marked with
     * Integer.MIN_VALUE in the parcel so that null can be restored.
     */
    private Integer dpbCampaUtiliza;
    private Integer dpiTitularpeq;
    private String dpbTipderecho;
    private String dpeDocident;
    private BigDecimal noImpMinimo;

    public AyuVdereutilPbIntBean() {
    }

    /**
     * Rebuilds an instance from data written by writeToParcel, reading every field in exactly the
     * order it was written. A single read out of place shifts every later value onto the wrong
     * field or type.
     */
    public AyuVdereutilPbIntBean(Parcel parcel) {
        this.oopCodoop = parcel.readString();
        // camCodigo, tprTprocpago, proProceso and lnaCodigo are read as plain ints with no null
        // mapping, matching the unboxed writes on the other side.
        this.camCodigo = parcel.readInt();
        this.solNumexp = parcel.readString();
        this.tprTprocpago = parcel.readInt();
        this.proProceso = parcel.readInt();
        this.lnaCodigo = parcel.readInt();
        this.dpbCodigo = parcel.readString();
        this.regCodregion = parcel.readString();
        this.dpbAsigna = parcel.readString();

        // cadNum is reused for each decimal. Null or empty text leaves the field null, and
        // anything else is parsed with new BigDecimal(String), which restores value and scale:
        // "12.50" comes back as 12.50 with scale 2. Non-numeric text throws NumberFormatException.
        String cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.dpbValNominal = new BigDecimal(cadNum);

        cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.dpbParticipa = new BigDecimal(cadNum);

        cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.dpbValdcho = new BigDecimal(cadNum);

        // Integer.MIN_VALUE is turned back into null, so a count that really held -2147483648
        // would also come back as null.
        this.dpbCampaUtiliza = parcel.readInt();
        if (this.dpbCampaUtiliza==Integer.MIN_VALUE)
            this.dpbCampaUtiliza = null;

        this.dpiTitularpeq = parcel.readInt();
        if (this.dpiTitularpeq==Integer.MIN_VALUE)
            this.dpiTitularpeq = null;

        this.dpbTipderecho = parcel.readString();
        this.dpeDocident = parcel.readString();

        cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.noImpMinimo = new BigDecimal(cadNum);

    }

    public String getOopCodoop() {
        return this.oopCodoop;
    }

    public void setOopCodoop(final String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public Integer getCamCodigo() {
        return this.camCodigo;
    }

    public void setCamCodigo(final Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return this.solNumexp;
    }

    public void setSolNumexp(final String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getTprTprocpago() {
        return this.tprTprocpago;
    }

    public void setTprTprocpago(final Integer tprTprocpago) {
        this.tprTprocpago = tprTprocpago;
    }

    public Integer getProProceso() {
        return this.proProceso;
    }

    public void setProProceso(final Integer proProceso) {
        this.proProceso = proProceso;
    }

    public Integer getLnaCodigo() {
        return this.lnaCodigo;
    }

    public void setLnaCodigo(final Integer lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }

    public String getDpbCodigo() {
        return this.dpbCodigo;
    }

    public void setDpbCodigo(final String dpbCodigo) {
        this.dpbCodigo = dpbCodigo;
    }

    public String getRegCodregion() {
        return this.regCodregion;
    }

    public void setRegCodregion(final String regCodregion) {
        this.regCodregion = regCodregion;
    }

    public String getDpbAsigna() {
        return this.dpbAsigna;
    }

    public void setDpbAsigna(final String dpbAsigna) {
        this.dpbAsigna = dpbAsigna;
    }

    public BigDecimal getDpbValNominal() {
        return this.dpbValNominal;
    }

    public void setDpbValNominal(final BigDecimal dpbValNominal) {
        this.dpbValNominal = dpbValNominal;
    }

    public BigDecimal getDpbParticipa() {
        return this.dpbParticipa;
    }

    public void setDpbParticipa(final BigDecimal dpbParticipa) {
        this.dpbParticipa = dpbParticipa;
    }

    public BigDecimal getDpbValdcho() {
        return this.dpbValdcho;
    }

    public void setDpbValdcho(final BigDecimal dpbValdcho) {
        this.dpbValdcho = dpbValdcho;
    }

    public Integer getDpbCampaUtiliza() {
        return this.dpbCampaUtiliza;
    }

    public void setDpbCampaUtiliza(final Integer dpbCampaUtiliza) {
        this.dpbCampaUtiliza = dpbCampaUtiliza;
    }

    public Integer getDpiTitularpeq() {
        return this.dpiTitularpeq;
    }

    public void setDpiTitularpeq(final Integer dpiTitularpeq) {
        this.dpiTitularpeq = dpiTitularpeq;
    }

    public String getDpbTipderecho() {
        return this.dpbTipderecho;
    }

    public void setDpbTipderecho(final String dpbTipderecho) {
        this.dpbTipderecho = dpbTipderecho;
    }

    public String getDpeDocident() {
        return this.dpeDocident;
    }

    public void setDpeDocident(final String dpeDocident) {
        this.dpeDocident = dpeDocident;
    }

    public BigDecimal getNoImpMinimo() {
        return this.noImpMinimo;
    }

    public void setNoImpMinimo(final BigDecimal noImpMinimo) {
        this.noImpMinimo = noImpMinimo;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, for example
     * in readParcelable or readTypedList. newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public AyuVdereutilPbIntBean createFromParcel(Parcel in) {
            return new AyuVdereutilPbIntBean(in);
        }

        @Override
        public AyuVdereutilPbIntBean[] newArray(int size) {
            return new AyuVdereutilPbIntBean[size];
        }
    };

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the same order the Parcel constructor reads them. The flags argument
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.oopCodoop);
        // camCodigo, tprTprocpago, proProceso and lnaCodigo are unboxed by writeInt, so each must
        // be non-null here or a NullPointerException is thrown.
        parcel.writeInt(this.camCodigo);
        parcel.writeString(this.solNumexp);
        parcel.writeInt(this.tprTprocpago);
        parcel.writeInt(this.proProceso);
        parcel.writeInt(this.lnaCodigo);
        parcel.writeString(this.dpbCodigo);
        parcel.writeString(this.regCodregion);
        parcel.writeString(this.dpbAsigna);

        // A null decimal is written as an empty string, which the constructor maps back to null.
        // Otherwise toString keeps the scale, so 0.500 is written as "0.500".
        parcel.writeString(this.dpbValNominal != null ? this.dpbValNominal.toString() : "");
        parcel.writeString(this.dpbParticipa != null ? this.dpbParticipa.toString() : "");
        parcel.writeString(this.dpbValdcho != null ? this.dpbValdcho.toString() : "");

        // Null becomes Integer.MIN_VALUE because writeInt cannot carry null. For example, a null
        // dpbCampaUtiliza is written as -2147483648 and read back as null.
        parcel.writeInt((this.dpbCampaUtiliza == null) ? Integer.MIN_VALUE
                : this.dpbCampaUtiliza);
        parcel.writeInt((this.dpiTitularpeq == null) ? Integer.MIN_VALUE
                : this.dpiTitularpeq);

        parcel.writeString(this.dpbTipderecho);
        parcel.writeString(this.dpeDocident);
        parcel.writeString(this.noImpMinimo != null ? this.noImpMinimo.toString() : "");
    }
}
