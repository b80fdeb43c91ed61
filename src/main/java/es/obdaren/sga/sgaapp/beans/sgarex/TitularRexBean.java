/*
 * A record with an identifier, a nullable Boolean, a date string and two nested Parcelable
 * objects, mapped from JSON by the serialized names and passed between components as a Parcelable.
 * The public constructor sets only the identifier and leaves the rest null until the setters fill
 * them. writeToParcel writes the plain fields and then each nested object through writeParcelable,
 * and the Parcel constructor reads them in the same order using each nested type's class loader.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TitularRexBean implements Parcelable {


    //ID_Titular
    @SerializedName(value = "ID_Titular")
    private String idTitular;
    //Extran_Titular
    @SerializedName(value = "Extran_Titular")
    private Boolean extranTitular;
    //FBajaTitular
    @SerializedName(value = "FBajaTitular")
    private String fBajaTitular;
    //DatosGeneralesTitular
    @SerializedName(value = "DatosGeneralesTitular")
    private DatosGeneralesTitularRexBean datosGeneralesTitular;
    //Representante
    @SerializedName(value = "Representante")
    private RepresentanteRexBean representante;


    /**
     * Every field other than idTitular starts as null, including both nested objects.
     */
    public TitularRexBean(String idTitular) {
        super();
        this.idTitular = idTitular;
    }

    public String getIdTitular() {
        return idTitular;
    }

    public void setIdTitular(String idTitular) {
        this.idTitular = idTitular;
    }

    public Boolean getExtranTitular() {
        return extranTitular;
    }

    public void setExtranTitular(Boolean extranTitular) {
        this.extranTitular = extranTitular;
    }

    public String getfBajaTitular() {
        return fBajaTitular;
    }

    public void setfBajaTitular(String fBajaTitular) {
        this.fBajaTitular = fBajaTitular;
    }

    public DatosGeneralesTitularRexBean getDatosGeneralesTitular() {
        return datosGeneralesTitular;
    }

    public void setDatosGeneralesTitular(DatosGeneralesTitularRexBean datosGeneralesTitular) {
        this.datosGeneralesTitular = datosGeneralesTitular;
    }

    public RepresentanteRexBean getRepresentante() {
        return representante;
    }

    public void setRepresentante(RepresentanteRexBean representante) {
        this.representante = representante;
    }

    /**
     * The read order must match writeToParcel: idTitular, the Boolean byte, fBajaTitular, then the
     * two nested objects.
     */
    protected TitularRexBean(Parcel in) {
        idTitular = in.readString();
        byte extranTitularVal = in.readByte();
        // 0x00 gives null, 0x01 gives true, and the 0x02 written for false, like any other byte,
        // gives false.
        extranTitular = extranTitularVal == 0x00 ? null : extranTitularVal == 0x01;
        fBajaTitular = in.readString();
        // readParcelable needs a class loader that can find the nested type's class, which is why
        // each type's own loader is passed. A nested object written as null reads back as null.
        datosGeneralesTitular = in.readParcelable(DatosGeneralesTitularRexBean.class.getClassLoader());
        representante = in.readParcelable(RepresentanteRexBean.class.getClassLoader());
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idTitular);
        // Null, true and false become 0x00, 0x01 and 0x02.
        dest.writeByte((byte) (extranTitular == null ? 0x00 : extranTitular ? 0x01 : 0x02));
        dest.writeString(fBajaTitular);
        // writeParcelable records the nested object's class name before its contents, so the
        // reader can locate its CREATOR.
        dest.writeParcelable(datosGeneralesTitular, flags);
        dest.writeParcelable(representante, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads rebuild instances through this CREATOR. Without it, TitularRexBean could not be
     * read back from a Parcel.
     */
    public static final Creator<TitularRexBean> CREATOR = new Creator<TitularRexBean>() {
        @Override
        public TitularRexBean createFromParcel(Parcel in) {
            return new TitularRexBean(in);
        }

        @Override
        public TitularRexBean[] newArray(int size) {
            return new TitularRexBean[size];
        }
    };


}
