/*
 * Carries one machinery or equipment entry that Gson parses from JSON and that Android can parcel.
 * codUNETipo and idPropietario take their JSON keys from @SerializedName, and the other fields,
 * including nInscrROMA and descUneTipo, follow Gson's default naming. The Parcel constructor and
 * writeToParcel share one sequence. Strings are written directly, and each nullable number is
 * preceded by a flag byte, 0 for null or 1 for present.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaquinariaEquipoRexBean implements Parcelable {

    private String nInscrROMA;
    private String descripcion;
    @SerializedName("codUNE_Tipo")
    private Integer codUNETipo;
    @SerializedName("IDPropietario")
    private String idPropietario;
    private Integer anyoFabricacion;
    private Integer anyoCompra;
    private Double valorCompra;
    private String descUneTipo;

    /**
     * Reads in the order writeToParcel writes: two strings, flagged codUNETipo, idPropietario,
     * three flagged numbers, then descUneTipo. Any change to this order has to be made in both
     * methods.
     */
    protected MaquinariaEquipoRexBean(Parcel in) {
        nInscrROMA = in.readString();
        descripcion = in.readString();
        // A 0 flag means no int follows, so the next read already belongs to idPropietario.
        if (in.readByte() == 0) {
            codUNETipo = null;
        } else {
            codUNETipo = in.readInt();
        }
        idPropietario = in.readString();
        if (in.readByte() == 0) {
            anyoFabricacion = null;
        } else {
            anyoFabricacion = in.readInt();
        }
        if (in.readByte() == 0) {
            anyoCompra = null;
        } else {
            anyoCompra = in.readInt();
        }
        // Example: a present valorCompra of 1500.5 is read as flag 1 followed by the double
        // 1500.5.
        if (in.readByte() == 0) {
            valorCompra = null;
        } else {
            valorCompra = in.readDouble();
        }
        descUneTipo = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<MaquinariaEquipoRexBean> CREATOR = new Creator<MaquinariaEquipoRexBean>() {
        @Override
        public MaquinariaEquipoRexBean createFromParcel(Parcel in) {
            return new MaquinariaEquipoRexBean(in);
        }

        @Override
        public MaquinariaEquipoRexBean[] newArray(int size) {
            return new MaquinariaEquipoRexBean[size];
        }
    };

    /**
     * The accessor keeps the field's lowercase leading letter, getnInscrROMA, so callers and any
     * reflection-based tools must use this exact name.
     */
    public String getnInscrROMA() {
        return nInscrROMA;
    }

    public void setnInscrROMA(String nInscrROMA) {
        this.nInscrROMA = nInscrROMA;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Integer getCodUNETipo() {
        return codUNETipo;
    }

    public void setCodUNETipo(Integer codUNETipo) {
        this.codUNETipo = codUNETipo;
    }

    public String getIdPropietario() {
        return idPropietario;
    }

    public void setIdPropietario(String idPropietario) {
        this.idPropietario = idPropietario;
    }

    public Integer getAnyoFabricacion() {
        return anyoFabricacion;
    }

    public void setAnyoFabricacion(Integer anyoFabricacion) {
        this.anyoFabricacion = anyoFabricacion;
    }

    public Integer getAnyoCompra() {
        return anyoCompra;
    }

    public void setAnyoCompra(Integer anyoCompra) {
        this.anyoCompra = anyoCompra;
    }

    public Double getValorCompra() {
        return valorCompra;
    }

    public void setValorCompra(Double valorCompra) {
        this.valorCompra = valorCompra;
    }

    public String getDescUneTipo() {
        return descUneTipo;
    }

    public void setDescUneTipo(String descUneTipo) {
        this.descUneTipo = descUneTipo;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Example: with anyoFabricacion null and anyoCompra 2010, this writes byte 0, then byte 1 and
     * int 2010.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nInscrROMA);
        dest.writeString(descripcion);
        if (codUNETipo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(codUNETipo);
        }
        dest.writeString(idPropietario);
        if (anyoFabricacion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(anyoFabricacion);
        }
        if (anyoCompra == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(anyoCompra);
        }
        if (valorCompra == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(valorCompra);
        }
        // descUneTipo is the last item, and the constructor reads it last.
        dest.writeString(descUneTipo);
    }
}
