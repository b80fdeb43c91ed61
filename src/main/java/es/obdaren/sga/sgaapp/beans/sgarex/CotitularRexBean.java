/*
 * Holds thirteen fields for one record, ten strings, an optional Boolean and two optional
 * Integers, bound to JSON keys by Gson and passed between Android components as a Parcel.
 * writeToParcel and the Parcel constructor form one wire format: each string in turn, a
 * three-state byte for the Boolean and a presence byte before each Integer. Both methods must keep
 * the same field order, and a change to one without the other shifts every later value.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CotitularRexBean implements Parcelable {

    /**
     * Every field is bound to an explicit JSON key, so renaming a Java field does not change the
     * JSON key it maps to.
     */
    @SerializedName("ID_Cotit")
    private String idCotit;
    @SerializedName("Extran_Cotit")
    private Boolean extranCotit;
    @SerializedName("Nombre_Cotit")
    private String nombreCotit;
    @SerializedName("Apellido1_Cotit")
    private String apellido1Cotit;
    @SerializedName("Apellido2_Cotit")
    private String apellido2Cotit;
    @SerializedName("Fnacimiento_Cotit")
    private String fnacimientoCotit;
    /**
     * Key names differ from field names here: codProvNotifCotit, codMunicipioNotifCotit,
     * direccionNotifCotit and codPostalNotifCotit map to keys without the Notif part, such as
     * CodProv_Cotit.
     */
    @SerializedName("CodProv_Cotit")
    private String codProvNotifCotit;
    @SerializedName("CodMunicipio_Cotit")
    private String codMunicipioNotifCotit;
    @SerializedName("Direccion_Cotit")
    private String direccionNotifCotit;
    /**
     * Gson must fit these two JSON numbers into Integer; a missing or null key leaves the field
     * null, which the Parcel code below handles with its presence byte.
     */
    @SerializedName("CodPostal_Cotit")
    private Integer codPostalNotifCotit;
    @SerializedName("Tlfno_Cotit")
    private Integer tlfnoCotit;
    @SerializedName("email_Cotit")
    private String emailCotit;
    @SerializedName("Pais_Cotit")
    private String paisCotit;

    public String getIdCotit() {
        return idCotit;
    }

    public void setIdCotit(String idCotit) {
        this.idCotit = idCotit;
    }

    public Boolean getExtranCotit() {
        return extranCotit;
    }

    public void setExtranCotit(Boolean extranCotit) {
        this.extranCotit = extranCotit;
    }

    public String getNombreCotit() {
        return nombreCotit;
    }

    public void setNombreCotit(String nombreCotit) {
        this.nombreCotit = nombreCotit;
    }

    public String getApellido1Cotit() {
        return apellido1Cotit;
    }

    public void setApellido1Cotit(String apellido1Cotit) {
        this.apellido1Cotit = apellido1Cotit;
    }

    public String getApellido2Cotit() {
        return apellido2Cotit;
    }

    public void setApellido2Cotit(String apellido2Cotit) {
        this.apellido2Cotit = apellido2Cotit;
    }

    public String getFnacimientoCotit() {
        return fnacimientoCotit;
    }

    public void setFnacimientoCotit(String fnacimientoCotit) {
        this.fnacimientoCotit = fnacimientoCotit;
    }

    public String getCodProvNotifCotit() {
        return codProvNotifCotit;
    }

    public void setCodProvNotifCotit(String codProvNotifCotit) {
        this.codProvNotifCotit = codProvNotifCotit;
    }

    public String getCodMunicipioNotifCotit() {
        return codMunicipioNotifCotit;
    }

    public void setCodMunicipioNotifCotit(String codMunicipioNotifCotit) {
        this.codMunicipioNotifCotit = codMunicipioNotifCotit;
    }

    public String getDireccionNotifCotit() {
        return direccionNotifCotit;
    }

    public void setDireccionNotifCotit(String direccionNotifCotit) {
        this.direccionNotifCotit = direccionNotifCotit;
    }

    public Integer getCodPostalNotifCotit() {
        return codPostalNotifCotit;
    }

    public void setCodPostalNotifCotit(Integer codPostalNotifCotit) {
        this.codPostalNotifCotit = codPostalNotifCotit;
    }

    public Integer getTlfnoCotit() {
        return tlfnoCotit;
    }

    public void setTlfnoCotit(Integer tlfnoCotit) {
        this.tlfnoCotit = tlfnoCotit;
    }

    public String getEmailCotit() {
        return emailCotit;
    }

    public void setEmailCotit(String emailCotit) {
        this.emailCotit = emailCotit;
    }

    public String getPaisCotit() {
        return paisCotit;
    }

    public void setPaisCotit(String paisCotit) {
        this.paisCotit = paisCotit;
    }

    /**
     * Reads in writeToParcel's order: idCotit, the Boolean byte, seven strings, the two
     * flag-plus-int pairs, then the last two strings.
     */
    protected CotitularRexBean(Parcel in) {
        idCotit = in.readString();
        // 0 = null, 1 = true, 2 = false
        byte tmpExtranCotit = in.readByte();
        // Any byte other than 0 or 1 decodes as false, so only the exact 1 written for TRUE
        // restores true.
        extranCotit = tmpExtranCotit == 0 ? null : tmpExtranCotit == 1;
        nombreCotit = in.readString();
        apellido1Cotit = in.readString();
        apellido2Cotit = in.readString();
        fnacimientoCotit = in.readString();
        codProvNotifCotit = in.readString();
        codMunicipioNotifCotit = in.readString();
        direccionNotifCotit = in.readString();
        // A zero flag means the int was never written, so nothing more is read for this field; for
        // example 12345 arrives as byte 1 then int 12345.
        if (in.readByte() == 0) {
            codPostalNotifCotit = null;
        } else {
            codPostalNotifCotit = in.readInt();
        }
        if (in.readByte() == 0) {
            tlfnoCotit = null;
        } else {
            tlfnoCotit = in.readInt();
        }
        emailCotit = in.readString();
        paisCotit = in.readString();
    }

    public static final Creator<CotitularRexBean> CREATOR = new Creator<CotitularRexBean>() {
        @Override
        public CotitularRexBean createFromParcel(Parcel in) {
            return new CotitularRexBean(in);
        }

        @Override
        public CotitularRexBean[] newArray(int size) {
            return new CotitularRexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(idCotit);
        // Packs the nullable Boolean into one byte, so the reader can tell an absent value from
        // false.
        parcel.writeByte((byte) (extranCotit == null ? 0 : extranCotit ? 1 : 2));
        parcel.writeString(nombreCotit);
        parcel.writeString(apellido1Cotit);
        parcel.writeString(apellido2Cotit);
        parcel.writeString(fnacimientoCotit);
        parcel.writeString(codProvNotifCotit);
        parcel.writeString(codMunicipioNotifCotit);
        parcel.writeString(direccionNotifCotit);
        // Unboxing a null Integer for writeInt would throw NullPointerException, hence the flag
        // byte before each of these two values.
        if (codPostalNotifCotit == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(codPostalNotifCotit);
        }
        if (tlfnoCotit == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(tlfnoCotit);
        }
        parcel.writeString(emailCotit);
        parcel.writeString(paisCotit);
    }
}
