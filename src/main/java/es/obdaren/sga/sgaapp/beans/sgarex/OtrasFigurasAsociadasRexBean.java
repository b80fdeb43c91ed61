/*
 * Holds one associated-person entry that Gson maps from JSON through the @SerializedName keys and
 * that Android can parcel. Strings go into the Parcel directly. The nullable Boolean is packed
 * into a single three-state byte. The nullable tipoAsocFigAsoc uses a presence byte followed by
 * the int. The constructor reads these items in the same order writeToParcel writes them.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OtrasFigurasAsociadasRexBean implements Parcelable {

    @SerializedName("ID_FigAsoc")
    private String idFigAsoc;
    /**
     * A Boolean object rather than a primitive, so it can hold null as well as true and false.
     */
    @SerializedName("Extran_FigAsoc")
    private Boolean extranFigAsoc;
    @SerializedName("Nombre_FigAsoc")
    private String nombreFigAsoc;
    @SerializedName("Apellido1_FigAsoc")
    private String apellido1FigAsoc;
    @SerializedName("Apellido2_FigAsoc")
    private String apellido2FigAsoc;
    @SerializedName("TipoAsoc_FigAsoc")
    private Integer tipoAsocFigAsoc;

    /**
     * Order of reads: id, Boolean byte, three name strings, then the flagged tipoAsocFigAsoc.
     */
    protected OtrasFigurasAsociadasRexBean(Parcel in) {
        idFigAsoc = in.readString();
        // Byte 0 gives null, 1 gives true, and any other value, normally 2, gives false.
        byte tmpExtranFigAsoc = in.readByte();
        extranFigAsoc = tmpExtranFigAsoc == 0 ? null : tmpExtranFigAsoc == 1;
        nombreFigAsoc = in.readString();
        apellido1FigAsoc = in.readString();
        apellido2FigAsoc = in.readString();
        // A 0 flag means no int follows and the field stays null.
        if (in.readByte() == 0) {
            tipoAsocFigAsoc = null;
        } else {
            tipoAsocFigAsoc = in.readInt();
        }
    }

    public static final Creator<OtrasFigurasAsociadasRexBean> CREATOR = new Creator<OtrasFigurasAsociadasRexBean>() {
        @Override
        public OtrasFigurasAsociadasRexBean createFromParcel(Parcel in) {
            return new OtrasFigurasAsociadasRexBean(in);
        }

        @Override
        public OtrasFigurasAsociadasRexBean[] newArray(int size) {
            return new OtrasFigurasAsociadasRexBean[size];
        }
    };

    public String getIdFigAsoc() {
        return idFigAsoc;
    }

    public void setIdFigAsoc(String idFigAsoc) {
        this.idFigAsoc = idFigAsoc;
    }

    public Boolean getExtranFigAsoc() {
        return extranFigAsoc;
    }

    public void setExtranFigAsoc(Boolean extranFigAsoc) {
        this.extranFigAsoc = extranFigAsoc;
    }

    public String getNombreFigAsoc() {
        return nombreFigAsoc;
    }

    public void setNombreFigAsoc(String nombreFigAsoc) {
        this.nombreFigAsoc = nombreFigAsoc;
    }

    public String getApellido1FigAsoc() {
        return apellido1FigAsoc;
    }

    public void setApellido1FigAsoc(String apellido1FigAsoc) {
        this.apellido1FigAsoc = apellido1FigAsoc;
    }

    public String getApellido2FigAsoc() {
        return apellido2FigAsoc;
    }

    public void setApellido2FigAsoc(String apellido2FigAsoc) {
        this.apellido2FigAsoc = apellido2FigAsoc;
    }

    public Integer getTipoAsocFigAsoc() {
        return tipoAsocFigAsoc;
    }

    public void setTipoAsocFigAsoc(Integer tipoAsocFigAsoc) {
        this.tipoAsocFigAsoc = tipoAsocFigAsoc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the constructor; swapping the three name strings here would silently
     * exchange them on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idFigAsoc);
        // Encodes null as 0, true as 1 and false as 2. For example, Boolean.FALSE writes 2, and
        // the reader turns that into false because 2 is neither 0 nor 1.
        dest.writeByte((byte) (extranFigAsoc == null ? 0 : extranFigAsoc ? 1 : 2));
        dest.writeString(nombreFigAsoc);
        dest.writeString(apellido1FigAsoc);
        dest.writeString(apellido2FigAsoc);
        // Example: tipoAsocFigAsoc 5 writes byte 1 then int 5, while null writes only byte 0.
        if (tipoAsocFigAsoc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoAsocFigAsoc);
        }
    }

}
