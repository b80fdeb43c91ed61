/*
 * Holds seven string fields that Gson maps from JSON through the @SerializedName keys, and parcels
 * them for Android. Parcel strings carry their own null marker, so no flag bytes are needed and
 * null values survive the round trip. The constructor reads the seven strings in the same order
 * writeToParcel writes them. InstalacionesEdificacionesRexBean rebuilds lists of these beans
 * through CREATOR.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ParcelasRexBean implements Parcelable {

    @SerializedName("Provincia")
    private String provincia;
    @SerializedName("Municipio")
    private String municipio;
    @SerializedName("Agregado")
    private String agregado;
    @SerializedName("Zona")
    private String zona;
    @SerializedName("Poligono")
    private String poligono;
    @SerializedName("Parcela")
    private String parcela;
    @SerializedName("Recinto")
    private String recinto;

    /**
     * Swapping any two reads would silently exchange those fields, because every item is a string
     * and nothing checks which field it belongs to.
     */
    protected ParcelasRexBean(Parcel in) {
        provincia = in.readString();
        municipio = in.readString();
        agregado = in.readString();
        zona = in.readString();
        poligono = in.readString();
        parcela = in.readString();
        recinto = in.readString();
    }

    /**
     * InstalacionesEdificacionesRexBean calls this through createTypedArrayList to rebuild each
     * element of its list.
     */
    public static final Creator<ParcelasRexBean> CREATOR = new Creator<ParcelasRexBean>() {
        @Override
        public ParcelasRexBean createFromParcel(Parcel in) {
            return new ParcelasRexBean(in);
        }

        @Override
        public ParcelasRexBean[] newArray(int size) {
            return new ParcelasRexBean[size];
        }
    };

    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getAgregado() {
        return agregado;
    }

    public void setAgregado(String agregado) {
        this.agregado = agregado;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getPoligono() {
        return poligono;
    }

    public void setPoligono(String poligono) {
        this.poligono = poligono;
    }

    public String getParcela() {
        return parcela;
    }

    public void setParcela(String parcela) {
        this.parcela = parcela;
    }

    public String getRecinto() {
        return recinto;
    }

    public void setRecinto(String recinto) {
        this.recinto = recinto;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order provincia, municipio, agregado, zona, poligono, parcela, recinto has to
     * match the constructor's reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provincia);
        dest.writeString(municipio);
        dest.writeString(agregado);
        dest.writeString(zona);
        dest.writeString(poligono);
        dest.writeString(parcela);
        dest.writeString(recinto);
    }
}
