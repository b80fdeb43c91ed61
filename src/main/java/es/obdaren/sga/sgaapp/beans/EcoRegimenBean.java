package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

//Entidad que contiene los datos de un Ecoregímen y su práctica,
//con las superficies requeridas para cada Ecoregímen.
public class EcoRegimenBean implements Parcelable {
    private int tcbCodigo; //xs:numeric Obligatorio	Código del Ecoregímen.
    private String tcbDesc;// xs:string Opcional	Descripción del ecoregímen.
    private int tpbCodigo; //xs:numeric Obligatorio	Código de la práctica del Ecoregímen.
    private String tpbDesc;// xs:string Opcional	Descripción de la práctica del Ecoregímen.
    private BigDecimal rsbSupadm;// xs:decimal Opcional	Superficie admisible para práctica y ecoregímen.
    private  String rsbSupadmString;
    private BigDecimal rsbSupcomun;//xs:decimal Opcional	Superficie necesaria en zona en común de la práctica y ecoregímen.
    private String rsbSupcomunString;
    private  BigDecimal rsbSupbcam8_1;// xs:decimal Opcional	Superficie necesaria en zona no común de la práctica y ecoregímen.
    private  String rsbSupbcam8_1String;
    private  BigDecimal rsbSuper;// xs:decimal Obligatorio	Superficie necesaria del recinto para la práctica y ecoregímenes.
    private  String rsbSuperStrng;


    /**
     * Fills only the String forms of the surfaces. The BigDecimal fields stay null after
     * unparcelling unless they are set afterwards.
     */
    protected EcoRegimenBean(Parcel parcel) {
        tcbCodigo = parcel.readInt();
        tcbDesc = parcel.readString();
        tpbCodigo = parcel.readInt();
        tpbDesc = parcel.readString();
        // The order of these four strings must match writeToParcel: supadm, supcomun, supbcam8_1,
        // super.
        rsbSupadmString = parcel.readString();
        rsbSupcomunString = parcel.readString();
        rsbSupbcam8_1String = parcel.readString();
        rsbSuperStrng = parcel.readString();

    }



    public int getTcbCodigo() {
        return tcbCodigo;
    }

    public void setTcbCodigo(int tcbCodigo) {
        this.tcbCodigo = tcbCodigo;
    }

    public String getTcbDesc() {
        return tcbDesc;
    }

    public void setTcbDesc(String tcbDesc) {
        this.tcbDesc = tcbDesc;
    }

    public int getTpbCodigo() {
        return tpbCodigo;
    }

    public void setTpbCodigo(int tpbCodigo) {
        this.tpbCodigo = tpbCodigo;
    }

    public String getTpbDesc() {
        return tpbDesc;
    }

    public void setTpbDesc(String tpbDesc) {
        this.tpbDesc = tpbDesc;
    }

    /**
     * Independent of rsbSupadmString. Setting one does not update the other.
     */
    public BigDecimal getRsbSupadm() {
        return rsbSupadm;
    }

    public void setRsbSupadm(BigDecimal rsbSupadm) {
        this.rsbSupadm = rsbSupadm;
    }

    public String getRsbSupadmString() {
        return rsbSupadmString;
    }

    public void setRsbSupadmString(String rsbSupadmString) {
        this.rsbSupadmString = rsbSupadmString;
    }

    public BigDecimal getRsbSupcomun() {
        return rsbSupcomun;
    }

    public void setRsbSupcomun(BigDecimal rsbSupcomun) {
        this.rsbSupcomun = rsbSupcomun;
    }

    public String getRsbSupcomunString() {
        return rsbSupcomunString;
    }

    public void setRsbSupcomunString(String rsbSupcomunString) {
        this.rsbSupcomunString = rsbSupcomunString;
    }

    public BigDecimal getRsbSupbcam8_1() {
        return rsbSupbcam8_1;
    }

    public void setRsbSupbcam8_1(BigDecimal rsbSupbcam8_1) {
        this.rsbSupbcam8_1 = rsbSupbcam8_1;
    }

    public String getRsbSupbcam8_1String() {
        return rsbSupbcam8_1String;
    }

    public void setRsbSupbcam8_1String(String rsbSupbcam8_1String) {
        this.rsbSupbcam8_1String = rsbSupbcam8_1String;
    }

    public BigDecimal getRsbSuper() {
        return rsbSuper;
    }

    public void setRsbSuper(BigDecimal rsbSuper) {
        this.rsbSuper = rsbSuper;
    }

    public String getRsbSuperStrng() {
        return rsbSuperStrng;
    }

    public void setRsbSuperStrng(String rsbSuperStrng) {
        this.rsbSuperStrng = rsbSuperStrng;
    }

    /**
     * Typed Creator, so typed readers such as readTypedList need no cast.
     */
    public static final Creator<EcoRegimenBean> CREATOR = new Creator<EcoRegimenBean>() {
        @Override
        public EcoRegimenBean createFromParcel(Parcel in) {
            return new EcoRegimenBean(in);
        }

        @Override
        public EcoRegimenBean[] newArray(int size) {
            return new EcoRegimenBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor: two int/string pairs, then the four surface strings.
        dest.writeInt(tcbCodigo);
        dest.writeString(tcbDesc);
        dest.writeInt(tpbCodigo);
        dest.writeString(tpbDesc);
        dest.writeString(rsbSupadmString);
        dest.writeString(rsbSupcomunString);
        dest.writeString(rsbSupbcam8_1String);
        dest.writeString(rsbSuperStrng);

    }
}
