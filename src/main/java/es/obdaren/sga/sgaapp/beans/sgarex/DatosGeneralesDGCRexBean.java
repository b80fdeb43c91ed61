/*
 * Holds one record of general data as nullable fields that Gson fills from the JSON keys named in
 * the @SerializedName annotations, and lets the record travel between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two methods form one format
 * that must change together. Nullable Booleans, Integers and Doubles carry an extra marker byte so
 * that null survives the round trip.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DatosGeneralesDGCRexBean implements Parcelable {

    @SerializedName("AA_realizada")
    private String aARealizada;

    @SerializedName("RefCatastral")
    private String refCatastral;

    private Boolean indParcelaSIGPAG;

    @SerializedName("Ind_CC_No_SIGPAC")
    private Boolean indCCNoSIGPAC;

    @SerializedName("Ind_PastosComun")
    private Boolean indPastosComun;

    @SerializedName("Ind_DehesasComun")
    private Boolean indDehesasComun;

    @SerializedName("RegTenencia")
    private Integer regTenencia;

    /**
     * Also unannotated, so Gson looks for a key equal to the field name; the same holds for
     * camSigpacRef below.
     */
    private String rtnDesc;

    @SerializedName("ID_arrendador")
    private String idArrendador;

    @SerializedName("Extran_arrendador")
    private Boolean extranArrendador;

    @SerializedName("Superficie_DGC")
    private Double superficieDGC;

    @SerializedName("WKT")
    private String wKT;

    private Integer camSigpacRef;

    /**
     * Public no-argument constructor for building the bean by hand and filling it through the
     * setters.
     */
    public DatosGeneralesDGCRexBean(){}

    public Integer getCamSigpacRef() {
        return camSigpacRef;
    }

    public void setCamSigpacRef(Integer camSigpacRef) {
        this.camSigpacRef = camSigpacRef;
    }

    public String getaARealizada() {
        return aARealizada;
    }

    public void setaARealizada(String aARealizada) {
        this.aARealizada = aARealizada;
    }

    public String getRefCatastral() {
        return refCatastral;
    }

    public void setRefCatastral(String refCatastral) {
        this.refCatastral = refCatastral;
    }

    public Boolean getIndParcelaSIGPAG() {
        return indParcelaSIGPAG;
    }

    public void setIndParcelaSIGPAG(Boolean indParcelaSIGPAG) {
        this.indParcelaSIGPAG = indParcelaSIGPAG;
    }

    public Boolean getIndCCNoSIGPAC() {
        return indCCNoSIGPAC;
    }

    public void setIndCCNoSIGPAC(Boolean indCCNoSIGPAC) {
        this.indCCNoSIGPAC = indCCNoSIGPAC;
    }

    public Boolean getIndPastosComun() {
        return indPastosComun;
    }

    public void setIndPastosComun(Boolean indPastosComun) {
        this.indPastosComun = indPastosComun;
    }

    public Boolean getIndDehesasComun() {
        return indDehesasComun;
    }

    public void setIndDehesasComun(Boolean indDehesasComun) {
        this.indDehesasComun = indDehesasComun;
    }

    public Integer getRegTenencia() {
        return regTenencia;
    }

    public void setRegTenencia(Integer regTenencia) {
        this.regTenencia = regTenencia;
    }

    public String getRtnDesc() {
        return rtnDesc;
    }

    public void setRtnDesc(String rtnDesc) {
        this.rtnDesc = rtnDesc;
    }

    public String getIdArrendador() {
        return idArrendador;
    }

    public void setIdArrendador(String idArrendador) {
        this.idArrendador = idArrendador;
    }

    public Boolean getExtranArrendador() {
        return extranArrendador;
    }

    public void setExtranArrendador(Boolean extranArrendador) {
        this.extranArrendador = extranArrendador;
    }

    public Double getSuperficieDGC() {
        return superficieDGC;
    }

    public void setSuperficieDGC(Double superficieDGC) {
        this.superficieDGC = superficieDGC;
    }

    public String getwKT() {
        return wKT;
    }

    public void setwKT(String wKT) {
        this.wKT = wKT;
    }

    /**
     * Rebuilds a bean written by writeToParcel; each read consumes the next value in the stream,
     * so reading out of order shifts every later field and yields wrong values or a failed read.
     */
    protected DatosGeneralesDGCRexBean(Parcel in) {
        aARealizada = in.readString();
        refCatastral = in.readString();
        // Tri-state decoding: 0 gives null, 1 gives true and any other value gives false, so the 2
        // written for false reads back as Boolean.FALSE.
        byte tmpIndParcelaSIGPAG = in.readByte();
        indParcelaSIGPAG = tmpIndParcelaSIGPAG == 0 ? null : tmpIndParcelaSIGPAG == 1;
        byte tmpIndCCNoSIGPAC = in.readByte();
        indCCNoSIGPAC = tmpIndCCNoSIGPAC == 0 ? null : tmpIndCCNoSIGPAC == 1;
        byte tmpIndPastosComun = in.readByte();
        indPastosComun = tmpIndPastosComun == 0 ? null : tmpIndPastosComun == 1;
        byte tmpIndDehesasComun = in.readByte();
        indDehesasComun = tmpIndDehesasComun == 0 ? null : tmpIndDehesasComun == 1;
        // A zero marker means the Integer was null and no int follows; otherwise the int is read
        // right after the marker.
        if (in.readByte() == 0) {
            regTenencia = null;
        } else {
            regTenencia = in.readInt();
        }
        rtnDesc = in.readString();
        idArrendador = in.readString();
        byte tmpExtranArrendador = in.readByte();
        extranArrendador = tmpExtranArrendador == 0 ? null : tmpExtranArrendador == 1;
        // Same marker scheme for the Double: marker 1 is followed by the eight-byte double.
        if (in.readByte() == 0) {
            superficieDGC = null;
        } else {
            superficieDGC = in.readDouble();
        }
        wKT = in.readString();
        if (in.readByte() == 0) {
            camSigpacRef = null;
        } else {
            camSigpacRef = in.readInt();
        }
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild beans from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<DatosGeneralesDGCRexBean> CREATOR = new Creator<DatosGeneralesDGCRexBean>() {
        @Override
        public DatosGeneralesDGCRexBean createFromParcel(Parcel in) {
            return new DatosGeneralesDGCRexBean(in);
        }

        @Override
        public DatosGeneralesDGCRexBean[] newArray(int size) {
            return new DatosGeneralesDGCRexBean[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aARealizada);
        dest.writeString(refCatastral);
        // Booleans map null to 0, true to 1 and false to 2, e.g. indParcelaSIGPAG = false writes
        // 2.
        dest.writeByte((byte) (indParcelaSIGPAG == null ? 0 : indParcelaSIGPAG ? 1 : 2));
        dest.writeByte((byte) (indCCNoSIGPAC == null ? 0 : indCCNoSIGPAC ? 1 : 2));
        dest.writeByte((byte) (indPastosComun == null ? 0 : indPastosComun ? 1 : 2));
        dest.writeByte((byte) (indDehesasComun == null ? 0 : indDehesasComun ? 1 : 2));
        // For regTenencia = 5 this writes marker 1 then the int 5; for null only the single 0
        // marker is written.
        if (regTenencia == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(regTenencia);
        }
        dest.writeString(rtnDesc);
        dest.writeString(idArrendador);
        dest.writeByte((byte) (extranArrendador == null ? 0 : extranArrendador ? 1 : 2));
        if (superficieDGC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(superficieDGC);
        }
        dest.writeString(wKT);
        if (camSigpacRef == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(camSigpacRef);
        }
    }
}
