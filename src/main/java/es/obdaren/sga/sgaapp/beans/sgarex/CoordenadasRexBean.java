/*
 * Holds six string fields describing a location, read from JSON by Gson and passed between Android
 * components as a Parcel. Values stay as text throughout, so nothing here parses or validates
 * numbers, and the Parcel constructor must read the six strings in the same order writeToParcel
 * writes them.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoordenadasRexBean implements Parcelable {

    private String longitudGeodesica;
    private String latitudGeodesica;
    @SerializedName("SistemaReferencia")
    private String sistemaReferencia;
    @SerializedName("CoordX_UTM")
    private String coordXUTM;
    @SerializedName("CoordY_UTM")
    private String coordYUTM;
    @SerializedName("Huso")
    private String huso;

    public String getLongitudGeodesica() {
        return longitudGeodesica;
    }

    public void setLongitudGeodesica(String longitudGeodesica) {
        this.longitudGeodesica = longitudGeodesica;
    }

    public String getLatitudGeodesica() {
        return latitudGeodesica;
    }

    public void setLatitudGeodesica(String latitudGeodesica) {
        this.latitudGeodesica = latitudGeodesica;
    }

    public String getSistemaReferencia() {
        return sistemaReferencia;
    }

    public void setSistemaReferencia(String sistemaReferencia) {
        this.sistemaReferencia = sistemaReferencia;
    }

    public String getCoordXUTM() {
        return coordXUTM;
    }

    public void setCoordXUTM(String coordXUTM) {
        this.coordXUTM = coordXUTM;
    }

    public String getCoordYUTM() {
        return coordYUTM;
    }

    public void setCoordYUTM(String coordYUTM) {
        this.coordYUTM = coordYUTM;
    }

    public String getHuso() {
        return huso;
    }

    public void setHuso(String huso) {
        this.huso = huso;
    }

    /**
     * No presence flags are needed because Parcel.readString returns null for a null written by
     * writeString; swapping any two lines here or in writeToParcel would silently exchange those
     * values rather than fail.
     */
    protected CoordenadasRexBean(Parcel in) {
        longitudGeodesica = in.readString();
        latitudGeodesica = in.readString();
        sistemaReferencia = in.readString();
        coordXUTM = in.readString();
        coordYUTM = in.readString();
        huso = in.readString();
    }

    public static final Creator<CoordenadasRexBean> CREATOR = new Creator<CoordenadasRexBean>() {
        @Override
        public CoordenadasRexBean createFromParcel(Parcel in) {
            return new CoordenadasRexBean(in);
        }

        @Override
        public CoordenadasRexBean[] newArray(int size) {
            return new CoordenadasRexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(longitudGeodesica);
        parcel.writeString(latitudGeodesica);
        parcel.writeString(sistemaReferencia);
        parcel.writeString(coordXUTM);
        parcel.writeString(coordYUTM);
        parcel.writeString(huso);
    }
}
