/*
 * Holds one installation or building record that Gson fills from JSON and that Android can pass
 * between components as a Parcelable. The @SerializedName keys map the incoming JSON fields, while
 * descClaseInstalacion, locCodigo and locDesc have no key and so follow Gson's default field
 * naming. writeToParcel and the Parcel constructor share one format. Each nullable number is
 * preceded by a presence byte, 0 for null or 1 followed by the value, and strings are written
 * directly. The nested parcel list and the coordinates come last. CREATOR rebuilds instances
 * through that constructor, which relies on ParcelasRexBean.CREATOR for the list elements.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plain mutable bean with no validation: any field may be null, and the setters store whatever
 * they receive.
 */
public class InstalacionesEdificacionesRexBean implements Parcelable {

    @SerializedName("ClaseInstalacion")
    private Integer claseInstalacion;
    @SerializedName("ReferenciaCatastral")
    private String referenciaCatastral;
    @SerializedName("Dimension")
    private Double dimension;
    @SerializedName("Unidades")
    private Integer unidades;
    @SerializedName("NumPlazasMaxAlojGanad")
    private Long numPlazasMaxAlojGanad;
    @SerializedName("VolumenMaxAlmacenes")
    private Double volumenMaxAlmacenes;
    @SerializedName("Anyo_Construccion")
    private Integer anyoConstruccion;
    /**
     * Written with writeTypedList, so a null list survives a parcel round trip as null rather than
     * turning into an empty list.
     */
    @SerializedName("Parcelas")
    private List<ParcelasRexBean> parcelas;
    /**
     * Written with writeParcelable, which records the class name first, so reading it back needs
     * CoordenadasRexBean's class loader.
     */
    @SerializedName("Coordenadas")
    private CoordenadasRexBean coordenadas;
    /**
     * In the Parcel these fields sit between anyoConstruccion and parcelas rather than in
     * declaration order, and the constructor reads them in that same position.
     */
    private String descClaseInstalacion;
    private Integer locCodigo;
    private String locDesc;

    /**
     * Reads items in exactly the order writeToParcel wrote them. Reading one item out of place
     * shifts every later read and gives wrong values or an exception. Each number is preceded by a
     * flag byte: 0 means null and no value follows, anything else means the value follows. For
     * example, byte 1 then int 3 gives claseInstalacion = 3.
     */
    protected InstalacionesEdificacionesRexBean(Parcel in) {
        if (in.readByte() == 0) {
            claseInstalacion = null;
        } else {
            claseInstalacion = in.readInt();
        }
        // Parcel strings carry their own null marker, so no flag byte precedes them.
        referenciaCatastral = in.readString();
        if (in.readByte() == 0) {
            dimension = null;
        } else {
            dimension = in.readDouble();
        }
        if (in.readByte() == 0) {
            unidades = null;
        } else {
            unidades = in.readInt();
        }
        if (in.readByte() == 0) {
            numPlazasMaxAlojGanad = null;
        } else {
            numPlazasMaxAlojGanad = in.readLong();
        }
        if (in.readByte() == 0) {
            volumenMaxAlmacenes = null;
        } else {
            volumenMaxAlmacenes = in.readDouble();
        }
        if (in.readByte() == 0) {
            anyoConstruccion = null;
        } else {
            anyoConstruccion = in.readInt();
        }
        descClaseInstalacion = in.readString();
        if (in.readByte() == 0) {
            locCodigo = null;
        } else {
            locCodigo = in.readInt();
        }
        locDesc = in.readString();
        // Reads a length and then each element through ParcelasRexBean.CREATOR; a stored length of
        // -1 yields null.
        parcelas = in.createTypedArrayList(ParcelasRexBean.CREATOR);
        // The nested class's loader resolves the class name written by writeParcelable; a null
        // object written there reads back as null.
        coordenadas = in.readParcelable(CoordenadasRexBean.class.getClassLoader());
    }

    /**
     * Android calls this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<InstalacionesEdificacionesRexBean> CREATOR = new Creator<InstalacionesEdificacionesRexBean>() {
        @Override
        public InstalacionesEdificacionesRexBean createFromParcel(Parcel in) {
            return new InstalacionesEdificacionesRexBean(in);
        }

        @Override
        public InstalacionesEdificacionesRexBean[] newArray(int size) {
            return new InstalacionesEdificacionesRexBean[size];
        }
    };

    public Integer getClaseInstalacion() {
        return claseInstalacion;
    }

    public void setClaseInstalacion(Integer claseInstalacion) {
        this.claseInstalacion = claseInstalacion;
    }

    public String getReferenciaCatastral() {
        return referenciaCatastral;
    }

    public void setReferenciaCatastral(String referenciaCatastral) {
        this.referenciaCatastral = referenciaCatastral;
    }

    public Double getDimension() {
        return dimension;
    }

    public void setDimension(Double dimension) {
        this.dimension = dimension;
    }

    public Integer getUnidades() {
        return unidades;
    }

    public void setUnidades(Integer unidades) {
        this.unidades = unidades;
    }

    public Long getNumPlazasMaxAlojGanad() {
        return numPlazasMaxAlojGanad;
    }

    public void setNumPlazasMaxAlojGanad(Long numPlazasMaxAlojGanad) {
        this.numPlazasMaxAlojGanad = numPlazasMaxAlojGanad;
    }

    public Double getVolumenMaxAlmacenes() {
        return volumenMaxAlmacenes;
    }

    public void setVolumenMaxAlmacenes(Double volumenMaxAlmacenes) {
        this.volumenMaxAlmacenes = volumenMaxAlmacenes;
    }

    public Integer getAnyoConstruccion() {
        return anyoConstruccion;
    }

    public void setAnyoConstruccion(Integer anyoConstruccion) {
        this.anyoConstruccion = anyoConstruccion;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean.
     */
    public List<ParcelasRexBean> getParcelas() {
        return parcelas;
    }

    public void setParcelas(List<ParcelasRexBean> parcelas) {
        this.parcelas = parcelas;
    }

    public CoordenadasRexBean getCoordenadas() {
        return coordenadas;
    }

    public void setCoordenadas(CoordenadasRexBean coordenadas) {
        this.coordenadas = coordenadas;
    }

    public String getDescClaseInstalacion() {
        return descClaseInstalacion;
    }

    public void setDescClaseInstalacion(String descClaseInstalacion) {
        this.descClaseInstalacion = descClaseInstalacion;
    }

    public Integer getLocCodigo() {
        return locCodigo;
    }

    public void setLocCodigo(Integer locCodigo) {
        this.locCodigo = locCodigo;
    }

    public String getLocDesc() {
        return locDesc;
    }

    public void setLocDesc(String locDesc) {
        this.locDesc = locDesc;
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the constructor step for step; a new field has to be added at the same position
     * in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: claseInstalacion 3 writes byte 1 then int 3, while null writes only byte 0, so
        // the reader skips the int.
        if (claseInstalacion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(claseInstalacion);
        }
        dest.writeString(referenciaCatastral);
        if (dimension == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dimension);
        }
        if (unidades == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(unidades);
        }
        if (numPlazasMaxAlojGanad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(numPlazasMaxAlojGanad);
        }
        if (volumenMaxAlmacenes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(volumenMaxAlmacenes);
        }
        if (anyoConstruccion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(anyoConstruccion);
        }
        dest.writeString(descClaseInstalacion);
        if (locCodigo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locCodigo);
        }
        dest.writeString(locDesc);
        // A null list is written as length -1.
        dest.writeTypedList(parcelas);
        // Passes flags on so the nested object is written under the same context, such as a
        // return-value write.
        dest.writeParcelable(coordenadas, flags);
    }

}
