/*
 * Holds one secondary-activity entry from the SGA-REX JSON: a code and a description for each of
 * three levels. It carries that entry across Android components as a Parcelable. Gson fills the
 * fields by name, with two of them mapped through explicit JSON keys. writeToParcel and the
 * protected Parcel constructor share one field order, in which each Integer is preceded by a
 * presence byte.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActividadSecundariumRexBean implements Parcelable {

    /*
      Datos obtenidos desde el fichero JSON devuelto por SGA-REX
    */

    private Integer tipoActividadSecundaria;
    private String descTipoActividadSecundaria;
    /**
     * The JSON key contains underscores and differs from the field name, so Gson needs this
     * annotation. Fields without it, such as descTipoProductoOActividad, are matched by their own
     * names.
     */
    @SerializedName("tipoProducto_o_Actividad")
    private Integer tipoProductoOActividad;
    private String descTipoProductoOActividad;
    @SerializedName("Producto_o_Actividad")
    private Integer productoOActividad;
    private String descProductoOActividad;

    public Integer getTipoActividadSecundaria() {
        return tipoActividadSecundaria;
    }

    public void setTipoActividadSecundaria(Integer tipoActividadSecundaria) {
        this.tipoActividadSecundaria = tipoActividadSecundaria;
    }

    public String getDescTipoActividadSecundaria() {
        return descTipoActividadSecundaria;
    }

    public void setDescTipoActividadSecundaria(String descTipoActividadSecundaria) {
        this.descTipoActividadSecundaria = descTipoActividadSecundaria;
    }

    public Integer getTipoProductoOActividad() {
        return tipoProductoOActividad;
    }

    public void setTipoProductoOActividad(Integer tipoProductoOActividad) {
        this.tipoProductoOActividad = tipoProductoOActividad;
    }

    public String getDescTipoProductoOActividad() {
        return descTipoProductoOActividad;
    }

    public void setDescTipoProductoOActividad(String descTipoProductoOActividad) {
        this.descTipoProductoOActividad = descTipoProductoOActividad;
    }

    public Integer getProductoOActividad() {
        return productoOActividad;
    }

    public void setProductoOActividad(Integer productoOActividad) {
        this.productoOActividad = productoOActividad;
    }

    public String getDescProductoOActividad() {
        return descProductoOActividad;
    }

    public void setDescProductoOActividad(String descProductoOActividad) {
        this.descProductoOActividad = descProductoOActividad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel order. Before each Integer, a byte of 0 means the value is null and
     * no int follows; any other byte means an int follows. For example, a null
     * tipoActividadSecundaria takes one byte, while a value of 3 takes a byte of 1 followed by the
     * int 3. Strings are read directly and may be null.
     */
    protected ActividadSecundariumRexBean(Parcel in) {
        if (in.readByte() == 0) {
            tipoActividadSecundaria = null;
        } else {
            tipoActividadSecundaria = in.readInt();
        }
        descTipoActividadSecundaria = in.readString();
        if (in.readByte() == 0) {
            tipoProductoOActividad = null;
        } else {
            tipoProductoOActividad = in.readInt();
        }
        descTipoProductoOActividad = in.readString();
        if (in.readByte() == 0) {
            productoOActividad = null;
        } else {
            productoOActividad = in.readInt();
        }
        descProductoOActividad = in.readString();
    }

    /**
     * Writes the presence byte before each Integer, so a null never reaches writeInt through
     * unboxing. The Parcel holds only positional values, so any change of order here needs the
     * same change in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (tipoActividadSecundaria == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoActividadSecundaria);
        }
        dest.writeString(descTipoActividadSecundaria);
        if (tipoProductoOActividad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoProductoOActividad);
        }
        dest.writeString(descTipoProductoOActividad);
        if (productoOActividad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(productoOActividad);
        }
        dest.writeString(descProductoOActividad);
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected Parcel
     * constructor, and newArray to allocate an array of nulls of the requested size.
     */
    public static final Creator<ActividadSecundariumRexBean> CREATOR = new Creator<ActividadSecundariumRexBean>() {
        @Override
        public ActividadSecundariumRexBean createFromParcel(Parcel in) {
            return new ActividadSecundariumRexBean(in);
        }

        @Override
        public ActividadSecundariumRexBean[] newArray(int size) {
            return new ActividadSecundariumRexBean[size];
        }
    };
}
