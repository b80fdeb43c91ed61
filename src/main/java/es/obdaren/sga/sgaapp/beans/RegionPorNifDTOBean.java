/*
 * Holds codes, two BigDecimal sums, three header texts, a footer text, two BigDecimal totals and
 * an int type starting at 1, and carries them all as a Parcelable. writeToParcel writes type and
 * the texts first, then the totals, the codes and the sums. The Parcel constructor reads them back
 * in that same order. Each BigDecimal travels as its string form with an empty string for null,
 * and the boxed camCodigo as an int with Integer.MIN_VALUE for null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Bean de la relación resultante de la query Region-Nif
 *
 */
public class RegionPorNifDTOBean implements Parcelable {

    private String oopCodoop;
    private Integer camCodigo;
    private String dpeDocident;
    private String regCodigo;
    private BigDecimal sumDerechosPB;
    private BigDecimal sumSuperficie;
    /**
     * Starts at 1 for an instance built with the no-argument constructor; the Parcel constructor
     * replaces it with whatever value was written.
     */
    private int type = 1;
    private String textHeadCol1;
    private String textHeadCol2;
    private String textHeadCol3;
    private String textFoot;
    private BigDecimal totalDerechosPB;
    private BigDecimal totSuperficie;




    /**
     * Android calls this static CREATOR to unparcel; createFromParcel delegates to the Parcel
     * constructor and newArray returns null-filled arrays.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public RegionPorNifDTOBean createFromParcel(Parcel in) {
                    return new RegionPorNifDTOBean(in);
                }
                public RegionPorNifDTOBean[] newArray(int size) {
                    return new RegionPorNifDTOBean[size];
                }
            };

    public RegionPorNifDTOBean() {

    }

    /**
     * Reads type, four texts, two totals, oopCodoop, camCodigo, dpeDocident, regCodigo and two
     * sums, matching writeToParcel exactly; changing the order on one side only shifts every later
     * field onto the wrong value.
     */
    public RegionPorNifDTOBean(Parcel in) {
        type = in.readInt();
        textHeadCol1 = in.readString();
        textHeadCol2 = in.readString();
        textHeadCol3 = in.readString();
        textFoot = in.readString();

        // A total written as "" for null comes back as null; text such as "1520.30" becomes a
        // BigDecimal of scale 2, and non-decimal text would make the constructor throw
        // NumberFormatException.
        String strTotDerProd = in.readString();
        if(strTotDerProd!=null && !strTotDerProd.isEmpty()) {
            totalDerechosPB = new BigDecimal(strTotDerProd);
        }
        String strTotSuperficie = in.readString();
        if(strTotSuperficie!=null && !strTotSuperficie.isEmpty()) {
            totSuperficie = new BigDecimal(strTotSuperficie);
        }
        oopCodoop = in.readString();
        // camCodigo is an Integer but is read as an int, so a null written as Integer.MIN_VALUE
        // is mapped back to null here.
        int camCodigoValue = in.readInt();
        camCodigo = camCodigoValue == Integer.MIN_VALUE ? null : Integer.valueOf(camCodigoValue);
        dpeDocident = in.readString();
        regCodigo = in.readString();
        // The sums follow the same rule as the totals: null and empty text leave the field null,
        // anything else is parsed as a decimal.
        String strSumDerProd = in.readString();
        if(strSumDerProd!=null && !strSumDerProd.isEmpty()) {
            sumDerechosPB = new BigDecimal(strSumDerProd);
        }
        String strSumSuperficie = in.readString();
        if(strSumSuperficie!=null && !strSumSuperficie.isEmpty()) {
            sumSuperficie = new BigDecimal(strSumSuperficie);
        }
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

    public String getDpeDocident() {
        return dpeDocident;
    }

    public void setDpeDocident(String dpeDocident) {
        this.dpeDocident = dpeDocident;
    }

    public String getRegCodigo() {
        return regCodigo;
    }

    public void setRegCodigo(String regCodigo) {
        this.regCodigo = regCodigo;
    }

    public BigDecimal getSumDerechosPB() {
        return sumDerechosPB;
    }

    public void setSumDerechosPB(BigDecimal sumDerechosPB) {
        this.sumDerechosPB = sumDerechosPB;
    }

    public BigDecimal getSumSuperficie() {
        return sumSuperficie;
    }

    public void setSumSuperficie(BigDecimal sumSuperficie) {
        this.sumSuperficie = sumSuperficie;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTextHeadCol1() {
        return textHeadCol1;
    }

    public void setTextHeadCol1(String textHeadCol1) {
        this.textHeadCol1 = textHeadCol1;
    }

    public String getTextHeadCol2() {
        return textHeadCol2;
    }

    public void setTextHeadCol2(String textHeadCol2) {
        this.textHeadCol2 = textHeadCol2;
    }

    public String getTextHeadCol3() {
        return textHeadCol3;
    }

    public void setTextHeadCol3(String textHeadCol3) {
        this.textHeadCol3 = textHeadCol3;
    }

    public String getTextFoot() {
        return textFoot;
    }

    public void setTextFoot(String textFoot) {
        this.textFoot = textFoot;
    }

    public BigDecimal getTotalDerechosPB() {
        return totalDerechosPB;
    }

    public void setTotalDerechosPB(BigDecimal totalDerechosPB) {
        this.totalDerechosPB = totalDerechosPB;
    }

    public BigDecimal getTotSuperficie() {
        return totSuperficie;
    }

    public void setTotSuperficie(BigDecimal totSuperficie) {
        this.totSuperficie = totSuperficie;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // type goes first because it is the first value the Parcel constructor reads.
        out.writeInt(type);
        out.writeString(textHeadCol1);
        out.writeString(textHeadCol2);
        out.writeString(textHeadCol3);
        // getTextFoot returns the textFoot field, so this writes the same value a direct field
        // read would.
        out.writeString(getTextFoot());
        // Null totals are written as "", the marker the constructor treats as absent; toString
        // gives text that new BigDecimal(String) parses back to the same value and scale.
        out.writeString(totalDerechosPB!=null?totalDerechosPB.toString():"");
        out.writeString(totSuperficie!=null?totSuperficie.toString():"");
        out.writeString(oopCodoop);
        // Integer.MIN_VALUE stands for null because unboxing null would throw; a camCodigo that
        // really held Integer.MIN_VALUE would also come back as null.
        out.writeInt(camCodigo == null?Integer.MIN_VALUE:camCodigo.intValue());
        out.writeString(dpeDocident);
        out.writeString(regCodigo);
        // Sums use the same empty-string marker for null as the totals above.
        out.writeString(sumDerechosPB!=null?sumDerechosPB.toString():"");
        out.writeString(sumSuperficie!=null?sumSuperficie.toString():"");
    }

}
