/*
 * Holds the fields Gson maps from keys ending in _JE and passes them through Android Parcels.
 * These are several strings, a three-state Boolean, two nullable Integers, a nullable Double and
 * another nullable Integer. The Parcel constructor reads exactly the sequence writeToParcel
 * writes: strings directly, the Boolean as one coded byte, and each nullable number as a presence
 * byte followed by the value only when present. Moving, adding or removing a field in one method
 * without the other corrupts every field after it.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GerenteExplotacionRexBean implements Parcelable {

    @SerializedName("ID_JE")
    private String idJE;
    @SerializedName("Extran_JE")
    private Boolean extranJE;
    @SerializedName("Nombre_JE")
    private String nombreJE;
    @SerializedName("Apellido1_JE")
    private String apellido1JE;
    @SerializedName("Apellido2_JE")
    private String apellido2JE;
    @SerializedName("Sexo_JE")
    private String sexoJE;
    @SerializedName("Tlfno_JE")
    private Integer tlfnoJE;
    @SerializedName("TlfnoMovil_JE")
    private Integer tlfnoMovilJE;
    @SerializedName("email_JE")
    private String emailJE;
    @SerializedName("Fnacimiento_JE")
    private String fnacimientoJE;
    @SerializedName("UTA_JE")
    private Double uTAJE;
    @SerializedName("FormAgraria_JE")
    private Integer formAgrariaJE;

    protected GerenteExplotacionRexBean(Parcel in) {
        idJE = in.readString();
        // Decodes the three-state flag: 0 is null, 1 is true, and any other byte is false
        // (writeToParcel writes 2 for false).
        byte extranJETmpVal = in.readByte();
        extranJE = extranJETmpVal == 0 ? null : extranJETmpVal == 1;
        nombreJE = in.readString();
        apellido1JE = in.readString();
        apellido2JE = in.readString();
        sexoJE = in.readString();
        // A presence byte of 0 means null and no int follows. Otherwise the int is read next.
        if (in.readByte() == 0) {
            tlfnoJE = null;
        } else {
            tlfnoJE = in.readInt();
        }
        // This is read after tlfnoJE because writeToParcel writes tlfnoJE first. Swapping the two
        // would swap the values.
        if (in.readByte() == 0) {
            tlfnoMovilJE = null;
        } else {
            tlfnoMovilJE = in.readInt();
        }
        emailJE = in.readString();
        fnacimientoJE = in.readString();
        // uTAJE is a Double, so its value is read with readDouble rather than readInt. Using the
        // wrong reader would misalign every following field.
        if (in.readByte() == 0) {
            uTAJE = null;
        } else {
            uTAJE = in.readDouble();
        }
        // This is the last field written, so the parcel position after this read is where any data
        // the caller appended begins.
        if (in.readByte() == 0) {
            formAgrariaJE = null;
        } else {
            formAgrariaJE = in.readInt();
        }
    }

    public static final Creator<GerenteExplotacionRexBean> CREATOR = new Creator<GerenteExplotacionRexBean>() {
        @Override
        public GerenteExplotacionRexBean createFromParcel(Parcel in) {
            return new GerenteExplotacionRexBean(in);
        }

        @Override
        public GerenteExplotacionRexBean[] newArray(int size) {
            return new GerenteExplotacionRexBean[size];
        }
    };

    public String getIdJE() {
        return idJE;
    }

    public void setIdJE(String idJE) {
        this.idJE = idJE;
    }

    public Boolean getExtranJE() {
        return extranJE;
    }

    public void setExtranJE(Boolean extranJE) {
        this.extranJE = extranJE;
    }

    public String getNombreJE() {
        return nombreJE;
    }

    public void setNombreJE(String nombreJE) {
        this.nombreJE = nombreJE;
    }

    public String getApellido1JE() {
        return apellido1JE;
    }

    public void setApellido1JE(String apellido1JE) {
        this.apellido1JE = apellido1JE;
    }

    public String getApellido2JE() {
        return apellido2JE;
    }

    public void setApellido2JE(String apellido2JE) {
        this.apellido2JE = apellido2JE;
    }

    public String getSexoJE() {
        return sexoJE;
    }

    public void setSexoJE(String sexoJE) {
        this.sexoJE = sexoJE;
    }

    public Integer getTlfnoJE() {
        return tlfnoJE;
    }

    public void setTlfnoJE(Integer tlfnoJE) {
        this.tlfnoJE = tlfnoJE;
    }

    public Integer getTlfnoMovilJE() {
        return tlfnoMovilJE;
    }

    public void setTlfnoMovilJE(Integer tlfnoMovilJE) {
        this.tlfnoMovilJE = tlfnoMovilJE;
    }

    public String getEmailJE() {
        return emailJE;
    }

    public void setEmailJE(String emailJE) {
        this.emailJE = emailJE;
    }

    public String getFnacimientoJE() {
        return fnacimientoJE;
    }

    public void setFnacimientoJE(String fnacimientoJE) {
        this.fnacimientoJE = fnacimientoJE;
    }

    public Double getuTAJE() {
        return uTAJE;
    }

    public void setuTAJE(Double uTAJE) {
        this.uTAJE = uTAJE;
    }

    public Integer getFormAgrariaJE() {
        return formAgrariaJE;
    }

    public void setFormAgrariaJE(Integer formAgrariaJE) {
        this.formAgrariaJE = formAgrariaJE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idJE);
        // Encodes extranJE as 0 for null, 1 for true and 2 for false. The null test comes first
        // because unboxing a null Boolean would throw.
        dest.writeByte((byte) (extranJE == null ? 0 : extranJE ? 1 : 2));
        dest.writeString(nombreJE);
        dest.writeString(apellido1JE);
        dest.writeString(apellido2JE);
        dest.writeString(sexoJE);
        // Each nullable number writes a lone 0 for null, or 1 followed by the value. This matches
        // the constructor's readByte check.
        if (tlfnoJE == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tlfnoJE);
        }
        if (tlfnoMovilJE == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tlfnoMovilJE);
        }
        dest.writeString(emailJE);
        dest.writeString(fnacimientoJE);
        // The present value is written as a double, which the constructor reads back with
        // readDouble.
        if (uTAJE == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(uTAJE);
        }
        if (formAgrariaJE == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(formAgrariaJE);
        }
    }
}
