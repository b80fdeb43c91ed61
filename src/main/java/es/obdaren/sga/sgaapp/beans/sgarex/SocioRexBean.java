/*
 * Holds one record whose JSON keys are given by the serialized names on its fields, and passes it
 * between Android components as a Parcelable. Gson fills the fields by those keys, and the getters
 * and setters hand them out unchanged. writeToParcel flattens the same fields in one fixed order,
 * and the Parcel constructor rebuilds them in that order, with marker bytes so that null Boolean
 * and Double values come back as null. Two nested lists travel with it: SociosN2RexBean entries,
 * which have these fields except this record's own Socios_N2 list, and
 * DetalleTiposAgricultorSocioRexBean entries.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SocioRexBean implements Parcelable {

    /**
     * Every field is a wrapper or reference type, so a key missing from the JSON leaves it null
     * rather than false or 0, and the parcel code below keeps that null.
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
     * Its entries hold no Socios_N2 list of their own, so this nesting stops at one level.
     */
    @SerializedName(value = "Socios_N2")
    private List<SociosN2RexBean> sociosN2;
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

    public List<SociosN2RexBean> getSociosN2() {
        return sociosN2;
    }

    public void setSociosN2(List<SociosN2RexBean> sociosN2) {
        this.sociosN2 = sociosN2;
    }

    public List<DetalleTiposAgricultorSocioRexBean> getDetalleTiposAgricultorSocio() {
        return detalleTiposAgricultorSocio;
    }

    public void setDetalleTiposAgricultorSocio(List<DetalleTiposAgricultorSocioRexBean> detalleTiposAgricultorSocio) {
        this.detalleTiposAgricultorSocio = detalleTiposAgricultorSocio;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote, because a Parcel stores no field names.
     * Adding, removing or moving a field on only one side shifts every later read onto the wrong
     * bytes.
     */
    protected SocioRexBean(Parcel in) {
        idSocio = in.readString();
        // One byte decodes to a nullable Boolean. 0x00 restores null and 0x01 gives true. Any
        // other byte gives false; for example, false is written as 0x02, which matches neither
        // test and so reads back as false.
        byte extranSocioVal = in.readByte();
        extranSocio = extranSocioVal == 0x00 ? null : extranSocioVal == 0x01;
        nombreSocio = in.readString();
        apellido1Socio = in.readString();
        apellido2Socio = in.readString();
        fecNacimientoSocio = in.readString();
        // A zero presence byte means no double was written, so readDouble must be skipped or the
        // next string would be read from the wrong position.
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
        // Each element is built through the nested type's CREATOR. A list written as null by
        // writeTypedList comes back as null, not as an empty list.
        sociosN2 = in.createTypedArrayList(SociosN2RexBean.CREATOR);
        detalleTiposAgricultorSocio = in.createTypedArrayList(DetalleTiposAgricultorSocioRexBean.CREATOR);
    }



    /**
     * The flags are not consulted for any field here. They are only passed through by the nested
     * list writes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idSocio);
        // Null, true and false become 0x00, 0x01 and 0x02, so false stays distinct from null in a
        // single byte.
        dest.writeByte((byte) (extranSocio == null ? 0x00 : extranSocio ? 0x01 : 0x02));
        dest.writeString(nombreSocio);
        dest.writeString(apellido1Socio);
        dest.writeString(apellido2Socio);
        dest.writeString(fecNacimientoSocio);
        // For example, 12.5 is written as 0x01 followed by 12.5, while null takes only the single
        // 0x00 byte.
        if (pPSocio == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeDouble(pPSocio);
        }
        // Each flag uses the same three-way byte, in the same order the constructor decodes them.
        dest.writeByte((byte) (noPluriactivoSocio == null ? 0x00 : noPluriactivoSocio ? 0x01 : 0x02));
        dest.writeByte((byte) (jovenAgricultorSocio == null ? 0x00 : jovenAgricultorSocio ? 0x01 : 0x02));
        dest.writeByte((byte) (agricultorProfesionalSocio == null ? 0x00 : agricultorProfesionalSocio ? 0x01 : 0x02));
        dest.writeByte((byte) (aTPSocio == null ? 0x00 : aTPSocio ? 0x01 : 0x02));
        dest.writeString(sexoSocio);
        // The lists go last, and each element writes itself through its own writeToParcel.
        dest.writeTypedList(sociosN2);
        dest.writeTypedList(detalleTiposAgricultorSocio);
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads look up this static CREATOR to rebuild instances. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SocioRexBean> CREATOR = new Creator<SocioRexBean>() {
        @Override
        public SocioRexBean createFromParcel(Parcel in) {
            return new SocioRexBean(in);
        }

        @Override
        public SocioRexBean[] newArray(int size) {
            return new SocioRexBean[size];
        }
    };
}
