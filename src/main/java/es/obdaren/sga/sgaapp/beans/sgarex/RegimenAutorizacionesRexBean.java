/*
 * Holds one authorization entry that Gson maps from JSON: two nullable integers, one string, and a
 * map of extra properties. Only the three typed fields are parceled for Android. The constructor
 * and writeToParcel share one order: flagged tipoAutorizacion, fechaConcesion as a string, then
 * flagged tipoSuperficiePlantada. additionalProperties is not part of the Parcel format.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class RegimenAutorizacionesRexBean implements Parcelable {
    @SerializedName("TipoAutorizacion")
    private Integer tipoAutorizacion;
    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("FechaConcesion")
    private String fechaConcesion;
    @SerializedName("TipoSuperficiePlantada")
    private Integer tipoSuperficiePlantada;
    /**
     * Not written to the Parcel, so an instance rebuilt from one starts with a new empty map.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * A 0 flag leaves the integer null and no int is read, so the next read is already
     * fechaConcesion.
     */
    protected RegimenAutorizacionesRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoAutorizacion = null;
        } else {
            tipoAutorizacion = in.readInt();
        }
        fechaConcesion = in.readString();
        if (in.readByte() == 0) {
            tipoSuperficiePlantada = null;
        } else {
            tipoSuperficiePlantada = in.readInt();
        }
    }

    public static final Creator<RegimenAutorizacionesRexBean> CREATOR = new Creator<RegimenAutorizacionesRexBean>() {
        @Override
        public RegimenAutorizacionesRexBean createFromParcel(Parcel in) {
            return new RegimenAutorizacionesRexBean(in);
        }

        @Override
        public RegimenAutorizacionesRexBean[] newArray(int size) {
            return new RegimenAutorizacionesRexBean[size];
        }
    };

    public Integer getTipoAutorizacion() {
        return tipoAutorizacion;
    }

    public void setTipoAutorizacion(Integer tipoAutorizacion) {
        this.tipoAutorizacion = tipoAutorizacion;
    }

    public String getFechaConcesion() {
        return fechaConcesion;
    }

    public void setFechaConcesion(String fechaConcesion) {
        this.fechaConcesion = fechaConcesion;
    }

    public Integer getTipoSuperficiePlantada() {
        return tipoSuperficiePlantada;
    }

    public void setTipoSuperficiePlantada(Integer tipoSuperficiePlantada) {
        this.tipoSuperficiePlantada = tipoSuperficiePlantada;
    }

    /**
     * Returns the map itself, so callers can change it in place.
     */
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperties(Map<String, Object> additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    /**
     * Adds an entry to the current map, or replaces it when the name already exists; the change
     * does not carry through a Parcel.
     */
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: tipoAutorizacion 2 and tipoSuperficiePlantada null write byte 1, int 2, the date
     * string, then byte 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tipoAutorizacion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoAutorizacion);
        }
        dest.writeString(fechaConcesion);
        if (tipoSuperficiePlantada == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoSuperficiePlantada);
        }
    }
}
