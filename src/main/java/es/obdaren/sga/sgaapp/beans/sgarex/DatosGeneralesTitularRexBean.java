/*
 * Holds a set of person and address fields plus a nested list of
 * DetalleTiposAgricultorTitularRexBean entries, which Gson fills from the JSON keys named in
 * @SerializedName, and moves them between Android components as a Parcelable. writeToParcel writes
 * strings directly, puts each nullable Integer behind a presence byte and writes the list as a
 * typed list whose elements write themselves. The Parcel constructor reads the same sequence back,
 * using the element type's CREATOR for the list. Every field carries an annotation, so JSON keys
 * and Java names may differ, but the parcel format is purely positional.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DatosGeneralesTitularRexBean implements Parcelable {
    @SerializedName("Nombre_Titular")
    private String nombreTitular;

    @SerializedName("Apellido1_Titular")
    private String apellido1Titular;

    @SerializedName("Apellido2_Titular")
    private String apellido2Titular;

    @SerializedName("Sexo_Titular")
    private String sexoTitular;

    @SerializedName("Tlfno_Titular")
    private Integer tlfnoTitular;

    @SerializedName("Email_Titular")
    private String emailTitular;

    @SerializedName("Fnacimiento_Titular")
    private String fnacimientoTitular;

    @SerializedName("CodProv_Titular")
    private String codProvTitular;

    @SerializedName("CodMunicipio_Titular")
    private String codMunicipioTitular;

    @SerializedName("Direccion_Titular")
    private String direccionTitular;

    @SerializedName("CodPostal_Titular")
    private Integer codPostalTitular;

    @SerializedName("Pais_Titular")
    private String paisTitular;

    /**
     * Gson builds each element from the JSON array under this key; in the parcel the list is
     * written through the elements' own writeToParcel, so that type has to remain Parcelable.
     */
    @SerializedName("DetalleTiposAgricultor_Titular")
    private List<DetalleTiposAgricultorTitularRexBean> detalleTiposAgricultorTitular;

    /**
     * Unlike the other keys, this one and regimenMatrimonial use lower camel case, and they must
     * match the JSON exactly as spelled.
     */
    @SerializedName("tipoTitular")
    private Integer tipoTitular;

    @SerializedName("regimenMatrimonial")
    private String regimenMatrimonial;

    public String getNombreTitular() {
        return nombreTitular;
    }

    public void setNombreTitular(String nombreTitular) {
        this.nombreTitular = nombreTitular;
    }

    public String getApellido1Titular() {
        return apellido1Titular;
    }

    public void setApellido1Titular(String apellido1Titular) {
        this.apellido1Titular = apellido1Titular;
    }

    public String getApellido2Titular() {
        return apellido2Titular;
    }

    public void setApellido2Titular(String apellido2Titular) {
        this.apellido2Titular = apellido2Titular;
    }

    public String getSexoTitular() {
        return sexoTitular;
    }

    public void setSexoTitular(String sexoTitular) {
        this.sexoTitular = sexoTitular;
    }

    public Integer getTlfnoTitular() {
        return tlfnoTitular;
    }

    public void setTlfnoTitular(Integer tlfnoTitular) {
        this.tlfnoTitular = tlfnoTitular;
    }

    public String getEmailTitular() {
        return emailTitular;
    }

    public void setEmailTitular(String emailTitular) {
        this.emailTitular = emailTitular;
    }

    public String getFnacimientoTitular() {
        return fnacimientoTitular;
    }

    public void setFnacimientoTitular(String fnacimientoTitular) {
        this.fnacimientoTitular = fnacimientoTitular;
    }

    public String getCodProvTitular() {
        return codProvTitular;
    }

    public void setCodProvTitular(String codProvTitular) {
        this.codProvTitular = codProvTitular;
    }

    public String getCodMunicipioTitular() {
        return codMunicipioTitular;
    }

    public void setCodMunicipioTitular(String codMunicipioTitular) {
        this.codMunicipioTitular = codMunicipioTitular;
    }

    public String getDireccionTitular() {
        return direccionTitular;
    }

    public void setDireccionTitular(String direccionTitular) {
        this.direccionTitular = direccionTitular;
    }

    public Integer getCodPostalTitular() {
        return codPostalTitular;
    }

    public void setCodPostalTitular(Integer codPostalTitular) {
        this.codPostalTitular = codPostalTitular;
    }

    public String getPaisTitular() {
        return paisTitular;
    }

    public void setPaisTitular(String paisTitular) {
        this.paisTitular = paisTitular;
    }

    public List<DetalleTiposAgricultorTitularRexBean> getDetalleTiposAgricultorTitular() {
        return detalleTiposAgricultorTitular;
    }

    public void setDetalleTiposAgricultorTitular(List<DetalleTiposAgricultorTitularRexBean> detalleTiposAgricultorTitular) {
        this.detalleTiposAgricultorTitular = detalleTiposAgricultorTitular;
    }

    public Integer getTipoTitular() {
        return tipoTitular;
    }

    public void setTipoTitular(Integer tipoTitular) {
        this.tipoTitular = tipoTitular;
    }

    public String getRegimenMatrimonial() {
        return regimenMatrimonial;
    }

    public void setRegimenMatrimonial(String regimenMatrimonial) {
        this.regimenMatrimonial = regimenMatrimonial;
    }

    /**
     * Reads values in the exact sequence writeToParcel produced; any extra, missing or reordered
     * read shifts all later fields.
     */
    protected DatosGeneralesTitularRexBean(Parcel in) {
        nombreTitular = in.readString();
        apellido1Titular = in.readString();
        apellido2Titular = in.readString();
        sexoTitular = in.readString();
        // Marker 0 restores null and skips the int; marker 1 is followed by the stored number.
        if (in.readByte() == 0) {
            tlfnoTitular = null;
        } else {
            tlfnoTitular = in.readInt();
        }
        emailTitular = in.readString();
        fnacimientoTitular = in.readString();
        codProvTitular = in.readString();
        codMunicipioTitular = in.readString();
        direccionTitular = in.readString();
        if (in.readByte() == 0) {
            codPostalTitular = null;
        } else {
            codPostalTitular = in.readInt();
        }
        paisTitular = in.readString();
        // Returns null when the writer stored a null list; otherwise it returns a new ArrayList
        // built element by element with the element CREATOR, and an empty list stays empty.
        detalleTiposAgricultorTitular = in.createTypedArrayList(DetalleTiposAgricultorTitularRexBean.CREATOR);
        if (in.readByte() == 0) {
            tipoTitular = null;
        } else {
            tipoTitular = in.readInt();
        }
        regimenMatrimonial = in.readString();
    }

    /**
     * Android looks up this field by name to rebuild instances and allocate arrays of them.
     */
    public static final Creator<DatosGeneralesTitularRexBean> CREATOR = new Creator<DatosGeneralesTitularRexBean>() {
        @Override
        public DatosGeneralesTitularRexBean createFromParcel(Parcel in) {
            return new DatosGeneralesTitularRexBean(in);
        }

        @Override
        public DatosGeneralesTitularRexBean[] newArray(int size) {
            return new DatosGeneralesTitularRexBean[size];
        }
    };

    /**
     * Returns 0 because nothing in the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nombreTitular);
        dest.writeString(apellido1Titular);
        dest.writeString(apellido2Titular);
        dest.writeString(sexoTitular);
        // Worked case: tlfnoTitular = null writes the single byte 0, while a set value writes 1
        // followed by the int.
        if (tlfnoTitular == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tlfnoTitular);
        }
        dest.writeString(emailTitular);
        dest.writeString(fnacimientoTitular);
        dest.writeString(codProvTitular);
        dest.writeString(codMunicipioTitular);
        dest.writeString(direccionTitular);
        if (codPostalTitular == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(codPostalTitular);
        }
        dest.writeString(paisTitular);
        // Writes the list size, or a null marker, followed by each element through its
        // writeToParcel; null elements are recorded so that they read back as null.
        dest.writeTypedList(detalleTiposAgricultorTitular);
        // The last nullable Integer uses the same presence-byte scheme, and the string
        // regimenMatrimonial then closes the stream.
        if (tipoTitular == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoTitular);
        }
        dest.writeString(regimenMatrimonial);
    }
}
