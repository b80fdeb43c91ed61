/*
 * Used by SocioRexBean for the entries of its Socios_N2 JSON list, with the same keyed fields as
 * that class except the nested list. Gson maps JSON keys to fields through the serialized names.
 * The Parcel constructor and writeToParcel move the same fields in matching order, with marker
 * bytes that let null Boolean and Double values survive. SocioRexBean rebuilds lists of these
 * through CREATOR, and each entry carries its own DetalleTiposAgricultorSocioRexBean list.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SociosN2RexBean implements Parcelable {

    /**
     * The keys match those on SocioRexBean, so the same JSON shape deserializes into either class.
     */
    @SerializedName(value = "ID_Socio")
    private String idSocio;
    @SerializedName(value = "Extran_Socio")
    private Boolean extranSocio;
    @SerializedName(value = "Nombre_Socio")
    private String nombreSocio;
    @SerializedName(value = "Apellido1_Socio")
    private String apellido1Socio;
    @SerializedName(value = "Apellido2_Socio")
    private String apellido2Socio;
    @SerializedName(value = "FecNacimiento_Socio")
    private String fecNacimientoSocio;
    /**
     * Nullable, so a missing value is parcelled as a lone 0x00 byte instead of a double.
     */
    @SerializedName(value = "PP_Socio")
    private Double pPSocio;
    @SerializedName(value = "NoPluriactivo_Socio")
    private Boolean noPluriactivoSocio;
    @SerializedName(value = "Joven_Agricultor_Socio")
    private Boolean jovenAgricultorSocio;
    @SerializedName(value = "agricultorProfesional_Socio")
    private Boolean agricultorProfesionalSocio;
    @SerializedName(value = "ATP_Socio")
    private Boolean aTPSocio;
    @SerializedName(value = "sexo_Socio")
    private String sexoSocio;
    /**
     * This is the only list here, and it is written last.
     */
    @SerializedName(value = "DetalleTiposAgricultor_Socio")
    private List<DetalleTiposAgricultorSocioRexBean> detalleTiposAgricultorSocio;

    public String getIdSocio() {
        return idSocio;
    }

    public void setIdSocio(String idSocio) {
        this.idSocio = idSocio;
    }

    public Boolean getExtranSocio() {
        return extranSocio;
    }

    public void setExtranSocio(Boolean extranSocio) {
        this.extranSocio = extranSocio;
    }

    public String getNombreSocio() {
        return nombreSocio;
    }

    public void setNombreSocio(String nombreSocio) {
        this.nombreSocio = nombreSocio;
    }

    public String getApellido1Socio() {
        return apellido1Socio;
    }

    public void setApellido1Socio(String apellido1Socio) {
        this.apellido1Socio = apellido1Socio;
    }

    public String getApellido2Socio() {
        return apellido2Socio;
    }

    public void setApellido2Socio(String apellido2Socio) {
        this.apellido2Socio = apellido2Socio;
    }

    public String getFecNacimientoSocio() {
        return fecNacimientoSocio;
    }

    public void setFecNacimientoSocio(String fecNacimientoSocio) {
        this.fecNacimientoSocio = fecNacimientoSocio;
    }

    public Double getpPSocio() {
        return pPSocio;
    }

    public void setpPSocio(Double pPSocio) {
        this.pPSocio = pPSocio;
    }

    public Boolean getNoPluriactivoSocio() {
        return noPluriactivoSocio;
    }

    public void setNoPluriactivoSocio(Boolean noPluriactivoSocio) {
        this.noPluriactivoSocio = noPluriactivoSocio;
    }

    public Boolean getJovenAgricultorSocio() {
        return jovenAgricultorSocio;
    }

    public void setJovenAgricultorSocio(Boolean jovenAgricultorSocio) {
        this.jovenAgricultorSocio = jovenAgricultorSocio;
    }

    public Boolean getAgricultorProfesionalSocio() {
        return agricultorProfesionalSocio;
    }

    public void setAgricultorProfesionalSocio(Boolean agricultorProfesionalSocio) {
        this.agricultorProfesionalSocio = agricultorProfesionalSocio;
    }

    public Boolean getaTPSocio() {
        return aTPSocio;
    }

    public void setaTPSocio(Boolean aTPSocio) {
        this.aTPSocio = aTPSocio;
    }

    public String getSexoSocio() {
        return sexoSocio;
    }

    public void setSexoSocio(String sexoSocio) {
        this.sexoSocio = sexoSocio;
    }

    public List<DetalleTiposAgricultorSocioRexBean> getDetalleTiposAgricultorSocio() {
        return detalleTiposAgricultorSocio;
    }

    public void setDetalleTiposAgricultorSocio(List<DetalleTiposAgricultorSocioRexBean> detalleTiposAgricultorSocio) {
        this.detalleTiposAgricultorSocio = detalleTiposAgricultorSocio;
    }

    /**
     * Must mirror writeToParcel field by field. A mismatch does not fail at once; it silently
     * mis-assigns every field after the point of difference.
     */
    protected SociosN2RexBean(Parcel in) {
        idSocio = in.readString();
        // Only 0x01 yields true and only 0x00 yields null. The 0x02 written for false, or any
        // other byte, yields false.
        byte extranSocioVal = in.readByte();
        extranSocio = extranSocioVal == 0x00 ? null : extranSocioVal == 0x01;
        nombreSocio = in.readString();
        apellido1Socio = in.readString();
        apellido2Socio = in.readString();
        fecNacimientoSocio = in.readString();
        // The double is read only when the presence byte is non-zero, matching the 0x01 marker
        // written before it.
        if (in.readByte() == 0) {
            pPSocio = null;
        } else {
            pPSocio = in.readDouble();
        }
        byte noPluriactivoSocioVal = in.readByte();
        noPluriactivoSocio = noPluriactivoSocioVal == 0x00 ? null : noPluriactivoSocioVal == 0x01;
        byte jovenAgricultorSocioVal = in.readByte();
        jovenAgricultorSocio = jovenAgricultorSocioVal == 0x00 ? null : jovenAgricultorSocioVal == 0x01;
        byte agricultorProfesionalSocioVal = in.readByte();
        agricultorProfesionalSocio = agricultorProfesionalSocioVal == 0x00 ? null : agricultorProfesionalSocioVal == 0x01;
        byte aTPSocioVal = in.readByte();
        aTPSocio = aTPSocioVal == 0x00 ? null : aTPSocioVal == 0x01;
        sexoSocio = in.readString();
        // A null list written by writeTypedList is restored as null. Otherwise each element is
        // rebuilt by the detail type's CREATOR.
        detalleTiposAgricultorSocio = in.createTypedArrayList(DetalleTiposAgricultorSocioRexBean.CREATOR);
    }



    /**
     * The write order is idSocio, extranSocio, the three name fields, the birth-date field, the
     * double, the four flags, sexoSocio, then the list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idSocio);
        // For example, a true value is written as 0x01, false as 0x02 and null as 0x00.
        dest.writeByte((byte) (extranSocio == null ? 0x00 : extranSocio ? 0x01 : 0x02));
        dest.writeString(nombreSocio);
        dest.writeString(apellido1Socio);
        dest.writeString(apellido2Socio);
        dest.writeString(fecNacimientoSocio);
        // Unboxing a null Double would throw, so null is written as a marker byte alone.
        if (pPSocio == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(pPSocio);
        }
        // Each of these four flags occupies exactly one byte regardless of its value.
        dest.writeByte((byte) (noPluriactivoSocio == null ? 0x00 : noPluriactivoSocio ? 0x01 : 0x02));
        dest.writeByte((byte) (jovenAgricultorSocio == null ? 0x00 : jovenAgricultorSocio ? 0x01 : 0x02));
        dest.writeByte((byte) (agricultorProfesionalSocio == null ? 0x00 : agricultorProfesionalSocio ? 0x01 : 0x02));
        dest.writeByte((byte) (aTPSocio == null ? 0x00 : aTPSocio ? 0x01 : 0x02));
        dest.writeString(sexoSocio);
        // A null list is written as a marker, not skipped, so the reader stays aligned.
        dest.writeTypedList(detalleTiposAgricultorSocio);
    }

    /**
     * Nothing here is a file descriptor, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by SocioRexBean's createTypedArrayList to rebuild each Socios_N2 entry.
     */
    public static final Creator<SociosN2RexBean> CREATOR = new Creator<SociosN2RexBean>() {
        @Override
        public SociosN2RexBean createFromParcel(Parcel in) {
            return new SociosN2RexBean(in);
        }

        @Override
        public SociosN2RexBean[] newArray(int size) {
            return new SociosN2RexBean[size];
        }
    };
}
