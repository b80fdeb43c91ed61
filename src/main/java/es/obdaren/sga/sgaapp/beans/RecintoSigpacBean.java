/*
 * Carries one recinto's codes and a wkt string between Android components as a Parcelable. A
 * Parcel holds values by position with no names, so writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order and with the same types. CREATOR is what Android
 * calls to rebuild an instance through that constructor. Boxed Integer codes are sent as plain
 * ints, with Integer.MIN_VALUE written in place of null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bean encargado de indicar un recinto de bd local
 *
 */
public class RecintoSigpacBean implements Parcelable {

    private String oopCodoop;
    /**
     * A primitive int, so an instance made with the no-argument constructor holds 0 here, while
     * the Integer codes below start as null.
     */
    private int camCodigo;
    private String proCodigo;
    private Integer mspCodigo;
    private Integer recAgregado;
    private Integer recZona;
    private Integer recPoligono;
    private Integer recParcela;
    private Integer recRecinto;
    private String wkt;

    /**
     * Android looks up this static CREATOR when unparcelling; createFromParcel delegates to the
     * Parcel constructor and newArray returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public RecintoSigpacBean createFromParcel(Parcel in) {
                    return new RecintoSigpacBean(in);
                }
                public RecintoSigpacBean[] newArray(int size) {
                    return new RecintoSigpacBean[size];
                }
            };

    public RecintoSigpacBean() {

    }

    /**
     * Reads string, int, string, six ints, string, mirroring writeToParcel; adding a field means
     * adding it at the same position in both methods, or every later read shifts onto the wrong
     * value.
     */
    public RecintoSigpacBean(Parcel in) {
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        proCodigo = in.readString();
        mspCodigo = in.readInt();
        recAgregado = in.readInt();
        recZona = in.readInt();
        recPoligono = in.readInt();
        recParcela = in.readInt();
        recRecinto = in.readInt();
        wkt = in.readString();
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
        out.writeString(oopCodoop);
        out.writeInt(camCodigo);
        out.writeString(proCodigo);
        // Parcel.writeInt needs a primitive, and unboxing a null Integer would throw
        // NullPointerException, so a null code is written as Integer.MIN_VALUE instead.
        out.writeInt(mspCodigo == null?Integer.MIN_VALUE:mspCodigo.intValue());
        out.writeInt(recAgregado == null?Integer.MIN_VALUE:recAgregado.intValue());
        out.writeInt(recZona == null?Integer.MIN_VALUE:recZona.intValue());
        out.writeInt(recPoligono == null?Integer.MIN_VALUE:recPoligono.intValue());
        out.writeInt(recParcela == null?Integer.MIN_VALUE:recParcela.intValue());
        out.writeInt(recRecinto == null?Integer.MIN_VALUE:recRecinto.intValue());
        out.writeString(wkt);
    }

}
