/*
 * Carries general record fields, mostly nullable Boolean flags plus strings and one Double, which
 * Gson fills from the keys in the @SerializedName annotations and which pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor share one positional
 * format: strings go in directly, each Boolean as a single tri-state byte, and the Double behind a
 * presence byte. The two methods must list the fields in the same order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DatosGeneralesExplotacionRexBean implements Parcelable {

    @SerializedName("Fregistro")
    private String fRegistro;

    @SerializedName("Joven_Agricultor")
    private Boolean jovenAgricultor;

    @SerializedName("Inicio_ActividadAgraria")
    private Boolean inicioActividadAgraria;

    @SerializedName("Autocontrol")
    private Boolean autocontrol;

    @SerializedName("VentaDirecta")
    private Boolean ventaDirecta;

    @SerializedName("SRID")
    private String sRID;

    @SerializedName("UTA")
    private Double uTA;

    @SerializedName("CodigoREGEPA")
    private String codigoREGEPA;

    private String dexFecreg;

    public String getfRegistro() {
        return fRegistro;
    }

    public void setfRegistro(String fRegistro) {
        this.fRegistro = fRegistro;
    }

    public Boolean getJovenAgricultor() {
        return jovenAgricultor;
    }

    public void setJovenAgricultor(Boolean jovenAgricultor) {
        this.jovenAgricultor = jovenAgricultor;
    }

    public Boolean getInicioActividadAgraria() {
        return inicioActividadAgraria;
    }

    public void setInicioActividadAgraria(Boolean inicioActividadAgraria) {
        this.inicioActividadAgraria = inicioActividadAgraria;
    }

    public Boolean getAutocontrol() {
        return autocontrol;
    }

    public void setAutocontrol(Boolean autocontrol) {
        this.autocontrol = autocontrol;
    }

    public Boolean getVentaDirecta() {
        return ventaDirecta;
    }

    public void setVentaDirecta(Boolean ventaDirecta) {
        this.ventaDirecta = ventaDirecta;
    }

    public String getsRID() {
        return sRID;
    }

    public void setsRID(String sRID) {
        this.sRID = sRID;
    }

    public Double getuTA() {
        return uTA;
    }

    public void setuTA(Double uTA) {
        this.uTA = uTA;
    }

    public String getCodigoREGEPA() {
        return codigoREGEPA;
    }

    public void setCodigoREGEPA(String codigoREGEPA) {
        this.codigoREGEPA = codigoREGEPA;
    }

    public String getDexFecreg() {
        return dexFecreg;
    }

    public void setDexFecreg(String dexFecreg) {
        this.dexFecreg = dexFecreg;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; instances rebuilt through
     * CREATOR come through here.
     */
    protected DatosGeneralesExplotacionRexBean(Parcel in) {
        fRegistro = in.readString();
        byte tmpJovenAgricultor = in.readByte();
        // Byte 0 restores null, 1 restores true and anything else false; false is written as 2.
        jovenAgricultor = tmpJovenAgricultor == 0 ? null : tmpJovenAgricultor == 1;
        byte tmpInicioActividadAgraria = in.readByte();
        inicioActividadAgraria = tmpInicioActividadAgraria == 0 ? null : tmpInicioActividadAgraria == 1;
        byte tmpAutocontrol = in.readByte();
        autocontrol = tmpAutocontrol == 0 ? null : tmpAutocontrol == 1;
        byte tmpVentaDirecta = in.readByte();
        ventaDirecta = tmpVentaDirecta == 0 ? null : tmpVentaDirecta == 1;
        sRID = in.readString();
        // Marker 0 means uTA was null and no double follows; marker 1 means the double comes next,
        // e.g. uTA = 1.5 is stored as 1 then 1.5.
        if (in.readByte() == 0) {
            uTA = null;
        } else {
            uTA = in.readDouble();
        }
        codigoREGEPA = in.readString();
        dexFecreg = in.readString();

    }

    /**
     * Factory the platform looks up by this name to recreate instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<DatosGeneralesExplotacionRexBean> CREATOR = new Creator<DatosGeneralesExplotacionRexBean>() {
        @Override
        public DatosGeneralesExplotacionRexBean createFromParcel(Parcel in) {
            return new DatosGeneralesExplotacionRexBean(in);
        }

        @Override
        public DatosGeneralesExplotacionRexBean[] newArray(int size) {
            return new DatosGeneralesExplotacionRexBean[size];
        }
    };

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fRegistro);
        // Tri-state encoding keeps null distinct from false: null is 0, true is 1, false is 2.
        dest.writeByte((byte) (jovenAgricultor == null ? 0 : jovenAgricultor ? 1 : 2));
        dest.writeByte((byte) (inicioActividadAgraria == null ? 0 : inicioActividadAgraria ? 1 : 2));
        dest.writeByte((byte) (autocontrol == null ? 0 : autocontrol ? 1 : 2));
        dest.writeByte((byte) (ventaDirecta == null ? 0 : ventaDirecta ? 1 : 2));
        dest.writeString(sRID);
        if (uTA == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(uTA);
        }
        dest.writeString(codigoREGEPA);
        dest.writeString(dexFecreg);

    }
}
