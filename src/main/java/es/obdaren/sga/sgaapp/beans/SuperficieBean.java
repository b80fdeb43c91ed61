/*
 * Holds two int codes with their descriptions and three BigDecimal amounts, each paired with a
 * String form, and passes them between Android components through a Parcel. The BigDecimal
 * constructor derives each String by rounding to two decimals. The String-only constructor takes
 * text already formatted and leaves the codes and amounts unset. writeToParcel and the Parcel
 * constructor must keep the same field order, and amounts travel as strings so that an empty
 * string can mark a null amount.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SuperficieBean implements Parcelable {

    private int lnaCodigo;
    private String lnaDesc;
    private int prdCodigo;
    private String prdDesc;

    /**
     * Each amount and its String form are independent after construction: the setters below change
     * only the BigDecimal, so the String keeps its earlier value.
     */
    private BigDecimal supDec;
    private String supDecString;
    private BigDecimal supNeta;
    private String supNetaString;
    private BigDecimal supPdr;
    private String supPdrString;


    public SuperficieBean() {
    }

    /**
     * supDec, supNeta and supPdr must not be null, since setScale is called on each; with HALF_UP,
     * 12.345 becomes "12.35" and 3 becomes "3.00".
     */
    public SuperficieBean(int lnaCodigo, String lnaDesc, int prdCodigo, String prdDesc, BigDecimal supDec, BigDecimal supNeta, BigDecimal supPdr) {
        this.lnaCodigo = lnaCodigo;
        this.lnaDesc = lnaDesc;
        this.prdCodigo = prdCodigo;
        this.prdDesc = prdDesc;
        this.supDec = supDec;
        this.supDecString = supDec.setScale(2, RoundingMode.HALF_UP).toString();
        this.supNeta = supNeta;
        this.supNetaString = supNeta.setScale(2, RoundingMode.HALF_UP).toString();
        this.supPdr = supPdr;
        this.supPdrString = supPdr.setScale(2, RoundingMode.HALF_UP).toString();
    }

    /**
     * Leaves both codes at 0 and the three BigDecimal amounts null, so the 2Dec getters throw
     * NullPointerException on such an instance.
     */
    public SuperficieBean(String lnaDesc, String prdDesc, String supDecString, String supNetaString, String supPdrString) {
        this.lnaDesc = lnaDesc;
        this.prdDesc = prdDesc;
        this.supDecString = supDecString;
        this.supNetaString = supNetaString;
        this.supPdrString = supPdrString;
    }

    public SuperficieBean(Parcel in) {
        lnaCodigo = in.readInt();
        lnaDesc = in.readString();
        prdCodigo = in.readInt();
        prdDesc = in.readString();

        // A null or empty string marks an amount that was written as null and leaves it null; any
        // other text must parse as a BigDecimal, as produced by toString in writeToParcel.
        String aux = in.readString();
        if (aux != null && !aux.isEmpty())
            supDec = new BigDecimal(aux);
        supDecString = in.readString();
        aux = in.readString();
        if (aux != null && !aux.isEmpty())
            supNeta = new BigDecimal(aux);
        supNetaString = in.readString();
        aux = in.readString();
        if (aux != null && !aux.isEmpty())
            supPdr = new BigDecimal(aux);
        supPdrString = in.readString();

    }

    /**
     * Android uses this to rebuild an instance from a Parcel through the Parcel constructor, or to
     * allocate an array of nulls of the requested length.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public SuperficieBean createFromParcel(Parcel parcel) {
            return new SuperficieBean(parcel);
        }

        @Override
        public SuperficieBean[] newArray(int i) {
            return new SuperficieBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLnaCodigo() {
        return lnaCodigo;
    }

    public void setLnaCodigo(int lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }

    public String getLnaDesc() {
        return lnaDesc;
    }

    public void setLnaDesc(String lnaDesc) {
        this.lnaDesc = lnaDesc;
    }

    public int getPrdCodigo() {
        return prdCodigo;
    }

    public void setPrdCodigo(int prdCodigo) {
        this.prdCodigo = prdCodigo;
    }

    public String getPrdDesc() {
        return prdDesc;
    }

    public void setPrdDesc(String prdDesc) {
        this.prdDesc = prdDesc;
    }

    public BigDecimal getSupDec() {
        return supDec;
    }

    /**
     * Rounds to two decimals on each call without changing the stored value.
     */
    public BigDecimal getSupDec2Dec() {
        return supDec.setScale(2, RoundingMode.HALF_UP);
    }

    public String getSupDecString() {
        return supDecString;
    }

    public void setSupDec(BigDecimal supDec) {
        this.supDec = supDec;
    }

    public BigDecimal getSupNeta() {
        return supNeta;
    }

    public BigDecimal getSupNeta2Dec() {
        return supNeta.setScale(2, RoundingMode.HALF_UP);
    }

    public String getSupNetaString() {
        return supNetaString;
    }

    public void setSupNeta(BigDecimal supNeta) {
        this.supNeta = supNeta;
    }

    public BigDecimal getSupPdr() {
        return supPdr;
    }

    public BigDecimal getSupPdr2Dec() {
        return supPdr.setScale(2, RoundingMode.HALF_UP);
    }

    public String getSupPdrString() {
        return supPdrString;
    }

    public void setSupPdr(BigDecimal supPdr) {
        this.supPdr = supPdr;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(lnaCodigo);
        parcel.writeString(lnaDesc);
        parcel.writeInt(prdCodigo);
        parcel.writeString(prdDesc);

        // toString keeps the full scale, so new BigDecimal in the Parcel constructor restores an
        // equal value; null is written as the empty string that the constructor checks for.
        parcel.writeString(supDec != null ? supDec.toString() : "");
        parcel.writeString(supDecString);
        parcel.writeString(supNeta != null ? supNeta.toString() : "");
        parcel.writeString(supNetaString);
        parcel.writeString(supPdr != null ? supPdr.toString() : "");
        parcel.writeString(supPdrString);

    }
}
