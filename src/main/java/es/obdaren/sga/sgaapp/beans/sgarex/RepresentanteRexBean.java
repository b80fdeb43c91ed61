/*
 * Holds twelve fields (nine Strings, one Boolean and two Integers), read from JSON under the keys
 * given in the SerializedName annotations, and moves them across an Android Parcel. Strings are
 * written directly, the Boolean as a three-state byte, and each Integer as a presence byte
 * followed by its value when set. The Parcel constructor reads the twelve fields in the same order
 * writeToParcel writes them, so any field change must be made on both sides. CREATOR exposes the
 * constructor to Android for single objects and arrays.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RepresentanteRexBean implements Parcelable {
    @SerializedName("ID_Repres")
    private String idRepres;
    @SerializedName("Extran_Repres")
    private Boolean extranRepres;
    @SerializedName("Nombre_Repres")
    private String nombreRepres;
    @SerializedName("Apellido1_Repres")
    private String apellido1Repres;
    @SerializedName("Apellido2_Repres")
    private String apellido2Repres;
    @SerializedName("Email_Repres")
    private String emailRepres;
    /**
     * The Java field names contain Notif while the JSON keys do not. For example,
     * codProvNotifRepres is filled from CodProv_Repres, so search by JSON key when tracing a
     * server field.
     */
    @SerializedName("CodProv_Repres")
    private String codProvNotifRepres;
    @SerializedName("CodMunicipio_Repres")
    private String codMunicipioNotifRepres;
    @SerializedName("Direccion_Repres")
    private String direccionNotifRepres;
    @SerializedName("CodPostal_Repres")
    private Integer codPostalNotifRepres;
    @SerializedName("Tlfno_Repres")
    private Integer tlfnoRepres;
    @SerializedName("Pais_Repres")
    private String paisRepres;

    protected RepresentanteRexBean(Parcel in) {
        idRepres = in.readString();
        // Byte 0 restores null and 1 restores true. Any other value, normally the 2 written for
        // false, restores false, so all three states of the Boolean are kept.
        byte tmpExtranRepres = in.readByte();
        extranRepres = tmpExtranRepres == 0 ? null : tmpExtranRepres == 1;
        nombreRepres = in.readString();
        apellido1Repres = in.readString();
        apellido2Repres = in.readString();
        emailRepres = in.readString();
        codProvNotifRepres = in.readString();
        codMunicipioNotifRepres = in.readString();
        direccionNotifRepres = in.readString();
        // The postal code and the phone each use a presence byte. For codPostalNotifRepres 48001
        // the stream holds 1 then the int 48001, and for null just 0. tlfnoRepres follows the same
        // pattern right after.
        if (in.readByte() == 0) {
            codPostalNotifRepres = null;
        } else {
            codPostalNotifRepres = in.readInt();
        }
        if (in.readByte() == 0) {
            tlfnoRepres = null;
        } else {
            tlfnoRepres = in.readInt();
        }
        // paisRepres is read last to match its final write. Moving it above the Integer blocks
        // would make the constructor treat a presence byte as the start of a string.
        paisRepres = in.readString();
    }

    public static final Creator<RepresentanteRexBean> CREATOR = new Creator<RepresentanteRexBean>() {
        @Override
        public RepresentanteRexBean createFromParcel(Parcel in) {
            return new RepresentanteRexBean(in);
        }

        @Override
        public RepresentanteRexBean[] newArray(int size) {
            return new RepresentanteRexBean[size];
        }
    };

    public String getIdRepres() {
        return idRepres;
    }

    public void setIdRepres(String idRepres) {
        this.idRepres = idRepres;
    }

    public Boolean getExtranRepres() {
        return extranRepres;
    }

    public void setExtranRepres(Boolean extranRepres) {
        this.extranRepres = extranRepres;
    }

    public String getNombreRepres() {
        return nombreRepres;
    }

    public void setNombreRepres(String nombreRepres) {
        this.nombreRepres = nombreRepres;
    }

    public String getApellido1Repres() {
        return apellido1Repres;
    }

    public void setApellido1Repres(String apellido1Repres) {
        this.apellido1Repres = apellido1Repres;
    }

    public String getApellido2Repres() {
        return apellido2Repres;
    }

    public void setApellido2Repres(String apellido2Repres) {
        this.apellido2Repres = apellido2Repres;
    }

    public String getEmailRepres() {
        return emailRepres;
    }

    public void setEmailRepres(String emailRepres) {
        this.emailRepres = emailRepres;
    }

    public String getCodProvNotifRepres() {
        return codProvNotifRepres;
    }

    public void setCodProvNotifRepres(String codProvNotifRepres) {
        this.codProvNotifRepres = codProvNotifRepres;
    }

    public String getCodMunicipioNotifRepres() {
        return codMunicipioNotifRepres;
    }

    public void setCodMunicipioNotifRepres(String codMunicipioNotifRepres) {
        this.codMunicipioNotifRepres = codMunicipioNotifRepres;
    }

    public String getDireccionNotifRepres() {
        return direccionNotifRepres;
    }

    public void setDireccionNotifRepres(String direccionNotifRepres) {
        this.direccionNotifRepres = direccionNotifRepres;
    }

    public Integer getCodPostalNotifRepres() {
        return codPostalNotifRepres;
    }

    public void setCodPostalNotifRepres(Integer codPostalNotifRepres) {
        this.codPostalNotifRepres = codPostalNotifRepres;
    }

    public Integer getTlfnoRepres() {
        return tlfnoRepres;
    }

    public void setTlfnoRepres(Integer tlfnoRepres) {
        this.tlfnoRepres = tlfnoRepres;
    }

    public String getPaisRepres() {
        return paisRepres;
    }

    public void setPaisRepres(String paisRepres) {
        this.paisRepres = paisRepres;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idRepres);
        // The nested ternary maps null to 0, true to 1 and false to 2, so the constructor's check
        // for 0 and then for 1 recovers every case. A two-value flag could not tell null from
        // false.
        dest.writeByte((byte) (extranRepres == null ? 0 : extranRepres ? 1 : 2));
        dest.writeString(nombreRepres);
        dest.writeString(apellido1Repres);
        dest.writeString(apellido2Repres);
        dest.writeString(emailRepres);
        dest.writeString(codProvNotifRepres);
        dest.writeString(codMunicipioNotifRepres);
        dest.writeString(direccionNotifRepres);
        if (codPostalNotifRepres == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(codPostalNotifRepres);
        }
        if (tlfnoRepres == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tlfnoRepres);
        }
        dest.writeString(paisRepres);
    }
}
