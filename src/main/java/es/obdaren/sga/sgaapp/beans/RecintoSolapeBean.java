/*
 * Holds one overlapping recinto, with its expediente keys, recinto codes, an area value and a wkt
 * string, and passes it between Android components as a Parcelable. The Parcel is read back purely
 * by position, so writeToParcel and the Parcel constructor walk the fields in the same fixed
 * order, and CREATOR rebuilds instances through that constructor. Nullable Integer codes travel as
 * ints, with Integer.MIN_VALUE standing for null. The BigDecimal travels as text, with an empty
 * string standing for null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Bean que lleva información de un recinto solapado en bd local
 *
 */
public class RecintoSolapeBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    /**
     * A primitive long, sent with writeLong and readLong, so it takes a wider slot in the parcel
     * than the int codes around it.
     */
    private long recCodigo;
    private Integer recIdparcela;
    private String proCodigo;
    private Integer mspCodigo;
    private Integer recAgregado;
    private Integer recZona;
    private Integer recPoligono;
    private Integer recParcela;
    private Integer recRecinto;
    /**
     * Sent as its string form, which new BigDecimal(String) parses back with the same value and
     * scale: 12.50 stays 12.50 rather than becoming 12.5.
     */
    private BigDecimal recSupdecMdg;
    private String wkt;

    /**
     * Android calls this static CREATOR to unparcel; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of null slots.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public RecintoSolapeBean createFromParcel(Parcel in) {
                    return new RecintoSolapeBean(in);
                }
                public RecintoSolapeBean[] newArray(int size) {
                    return new RecintoSolapeBean[size];
                }
            };

    public RecintoSolapeBean() {

    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel; reading
     * an int where the long recCodigo was written, for instance, would misalign every field after
     * it.
     */
    public RecintoSolapeBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();
        recCodigo = in.readLong();
        recIdparcela = in.readInt();
        proCodigo = in.readString();
        mspCodigo = in.readInt();
        recAgregado = in.readInt();
        recZona = in.readInt();
        recPoligono = in.readInt();
        recParcela = in.readInt();
        recRecinto = in.readInt();
        // A null area was written as the empty string, so null and empty are both skipped and
        // recSupdecMdg stays null; any other text must be a valid decimal or the BigDecimal
        // constructor throws NumberFormatException.
        String strRecSupdecMdg = in.readString();
        if(strRecSupdecMdg!=null && !strRecSupdecMdg.isEmpty()) {
            recSupdecMdg = new BigDecimal(strRecSupdecMdg);
        }
        wkt = in.readString();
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

    public int getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(int camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public Integer getRecIdparcela() {
        return recIdparcela;
    }

    public void setRecIdparcela(Integer recIdparcela) {
        this.recIdparcela = recIdparcela;
    }

    public String getProCodigo() {
        return proCodigo;
    }

    public void setProCodigo(String proCodigo) {
        this.proCodigo = proCodigo;
    }

    public Integer getMspCodigo() {
        return mspCodigo;
    }

    public void setMspCodigo(Integer mspCodigo) {
        this.mspCodigo = mspCodigo;
    }

    public Integer getRecAgregado() {
        return recAgregado;
    }

    public void setRecAgregado(Integer recAgregado) {
        this.recAgregado = recAgregado;
    }

    public Integer getRecZona() {
        return recZona;
    }

    public void setRecZona(Integer recZona) {
        this.recZona = recZona;
    }

    public Integer getRecPoligono() {
        return recPoligono;
    }

    public void setRecPoligono(Integer recPoligono) {
        this.recPoligono = recPoligono;
    }

    public Integer getRecParcela() {
        return recParcela;
    }

    public void setRecParcela(Integer recParcela) {
        this.recParcela = recParcela;
    }

    public Integer getRecRecinto() {
        return recRecinto;
    }

    public void setRecRecinto(Integer recRecinto) {
        this.recRecinto = recRecinto;
    }

    public BigDecimal getRecSupdecMdg() {
        return recSupdecMdg;
    }

    public void setRecSupdecMdg(BigDecimal recSupdecMdg) {
        this.recSupdecMdg = recSupdecMdg;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(idExp);
        out.writeString(oopCodoop);
        out.writeInt(camCodigo);
        out.writeString(solNumexp);
        out.writeLong(recCodigo);
        // writeInt takes a primitive and unboxing null would throw, so each nullable Integer code
        // here and below is written as Integer.MIN_VALUE when null.
        out.writeInt(recIdparcela == null?Integer.MIN_VALUE:recIdparcela.intValue());
        out.writeString(proCodigo);
        out.writeInt(mspCodigo == null?Integer.MIN_VALUE:mspCodigo.intValue());
        out.writeInt(recAgregado == null?Integer.MIN_VALUE:recAgregado.intValue());
        out.writeInt(recZona == null?Integer.MIN_VALUE:recZona.intValue());
        out.writeInt(recPoligono == null?Integer.MIN_VALUE:recPoligono.intValue());
        out.writeInt(recParcela == null?Integer.MIN_VALUE:recParcela.intValue());
        out.writeInt(recRecinto == null?Integer.MIN_VALUE:recRecinto.intValue());
        // The empty string is the marker the Parcel constructor checks for; a real area such as
        // 0.75 is written as "0.75".
        out.writeString(recSupdecMdg != null?recSupdecMdg.toString():"");
        out.writeString(wkt);
    }

}
