/*
 * Holds one record, made of an embedded key plus Integer codes, strings and BigDecimal amounts,
 * and moves it between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that sequence, so the two methods must change together. A null Integer travels as
 * Integer.MIN_VALUE and a null BigDecimal as an empty string. Strings and the key travel as they
 * are. Between the two ends the object is plain mutable state, set and read through its getters
 * and setters.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acp;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class RecintoSUVEntityBean implements Parcelable {


    /**
     * Composite key, carried as a nested Parcelable that is written first and read first. It may
     * be null: writeParcelable and readParcelable both carry null.
     */
    private RecintoSUVEntityIdBean id;

    private Integer recIdparcela;
    private Integer recNparticion;
    private String proCodigo;
    private Integer mspCodigo;
    private Integer recAgregado;
    private Integer recZona;
    private Integer recPoligono;
    private Integer recParcela;
    private Integer recRecinto;
    private Integer recConparc;
    private Integer prdCodigo;
    private Integer vrdCodigo;
    private Integer sieCodigo;
    private String sieAbrev;
    private Integer sprCodigo;
    private String sprDescripcion;
    private Integer pgrCodigo;
    /**
     * The BigDecimal fields keep exact digits and scale. In the parcel each one is a string, so
     * 12.50 is written as "12.50" and rebuilt with scale 2 rather than as a rounded double.
     */
    private BigDecimal rsuSupadmdec;
    private BigDecimal recSupjusti;
    private Integer casCodcausaJus;
    private BigDecimal rsuSupinicial;
    private BigDecimal rsuSuppenajus;
    private BigDecimal rsuSupcadm;
    private Integer ctrControl;
    private String cfgCodfega;
    private BigDecimal rsuSupcadmjus;
    private BigDecimal rsuSupcampo;
    private BigDecimal rsuSupacompensar;
    private Integer ccpId;
    private String ccpFegacultivoid;
    private Integer lgFinalizado;
    private BigDecimal rsuSupincreqnomon;
    private BigDecimal rsuSuppenamon;
    private BigDecimal rsuSupcadjusmon;

    /**
     * Leaves every field null; callers fill the object through the setters.
     */
    public RecintoSUVEntityBean(){
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel. A Parcel has no field names,
     * so each read here must match the type and position of the write there; one misplaced read
     * shifts every later value.
     */
    public RecintoSUVEntityBean(Parcel in) {
        // The key class's loader is passed so readParcelable can load RecintoSUVEntityIdBean from
        // the class name in the parcel and find its CREATOR.
        id = in.readParcelable(RecintoSUVEntityIdBean.class.getClassLoader());
        // Each Integer field gets back the int as written, except that Integer.MIN_VALUE, the
        // placeholder for a null Integer, arrives as null. recIdparcela and recConparc keep
        // Integer.MIN_VALUE: CalculoAyudaAdDaAcpDatRecRecyclerViewAdapter unboxes them unguarded.
        recIdparcela = in.readInt();
        // readInteger turns the placeholder back into null. For example, a null recNparticion is
        // written as -2147483648 and read as null, while 7 is read as 7.
        recNparticion = readInteger(in);
        proCodigo = in.readString();
        mspCodigo = readInteger(in);
        recAgregado = readInteger(in);
        recZona = readInteger(in);
        recPoligono = readInteger(in);
        recParcela = readInteger(in);
        recRecinto = readInteger(in);
        recConparc = in.readInt();
        prdCodigo = readInteger(in);
        vrdCodigo = readInteger(in);
        sieCodigo = readInteger(in);
        sieAbrev = in.readString();
        sprCodigo = readInteger(in);
        sprDescripcion = in.readString();
        pgrCodigo = readInteger(in);
        // An empty or null string means the value was null when written, so the field stays null.
        // Any other string is parsed by new BigDecimal, which accepts every toString form,
        // including exponent notation such as 1E+3.
        String rsuSupadmdecStr = in.readString();
        if(rsuSupadmdecStr != null && !rsuSupadmdecStr.isEmpty())
            rsuSupadmdec = new BigDecimal(rsuSupadmdecStr);
        String recSupjustiStr = in.readString();
        if(recSupjustiStr != null && !recSupjustiStr.isEmpty())
            recSupjusti = new BigDecimal(recSupjustiStr);
        casCodcausaJus = readInteger(in);
        String rsuSupinicialStr = in.readString();
        if(rsuSupinicialStr != null && !rsuSupinicialStr.isEmpty())
            rsuSupinicial = new BigDecimal(rsuSupinicialStr);
        String rsuSuppenajusStr = in.readString();
        if(rsuSuppenajusStr != null && !rsuSuppenajusStr.isEmpty())
            rsuSuppenajus = new BigDecimal(rsuSuppenajusStr);
        String rsuSupcadmStr = in.readString();
        if(rsuSupcadmStr != null && !rsuSupcadmStr.isEmpty())
            rsuSupcadm = new BigDecimal(rsuSupcadmStr);
        ctrControl = readInteger(in);
        cfgCodfega = in.readString();
        String rsuSupcadmjusStr = in.readString();
        if(rsuSupcadmjusStr != null && !rsuSupcadmjusStr.isEmpty())
            rsuSupcadmjus = new BigDecimal(rsuSupcadmjusStr);
        String rsuSupcampoStr = in.readString();
        if(rsuSupcampoStr != null && !rsuSupcampoStr.isEmpty())
            rsuSupcampo = new BigDecimal(rsuSupcampoStr);
        String rsuSupacompensarStr = in.readString();
        if(rsuSupacompensarStr != null && !rsuSupacompensarStr.isEmpty())
            rsuSupacompensar = new BigDecimal(rsuSupacompensarStr);
        // Like every field read through readInteger, ccpId cannot carry Integer.MIN_VALUE as a
        // real value, because it matches the null placeholder and comes back as null.
        ccpId = readInteger(in);
        ccpFegacultivoid = in.readString();
        lgFinalizado = readInteger(in);
        String rsuSupincreqnomonStr = in.readString();
        if(rsuSupincreqnomonStr != null && !rsuSupincreqnomonStr.isEmpty())
            rsuSupincreqnomon = new BigDecimal(rsuSupincreqnomonStr);
        String rsuSuppenamonStr = in.readString();
        if(rsuSuppenamonStr != null && !rsuSuppenamonStr.isEmpty())
            rsuSuppenamon = new BigDecimal(rsuSuppenamonStr);
        // Last read of the sequence, paired with the last write in writeToParcel. A new field has
        // to be added at the same position in both methods.
        String rsuSupcadjusmonStr = in.readString();
        if(rsuSupcadjusmonStr != null && !rsuSupcadjusmonStr.isEmpty())
            rsuSupcadjusmon = new BigDecimal(rsuSupcadjusmonStr);
    }

    /**
     * Reads one int and maps the Integer.MIN_VALUE sentinel to null; every other int is boxed
     * unchanged.
     */
    private static Integer readInteger(Parcel in) {
        int value = in.readInt();
        return value == Integer.MIN_VALUE ? null : Integer.valueOf(value);
    }

    /**
     * Android's Parcel code finds this public static CREATOR field by name. createFromParcel
     * delegates to the Parcel constructor, and newArray builds correctly typed arrays for array
     * reads.
     */
    public static final Creator<RecintoSUVEntityBean> CREATOR = new Creator<RecintoSUVEntityBean>() {
        @Override
        public RecintoSUVEntityBean createFromParcel(Parcel in) {
            return new RecintoSUVEntityBean(in);
        }

        @Override
        public RecintoSUVEntityBean[] newArray(int size) {
            return new RecintoSUVEntityBean[size];
        }
    };

    public RecintoSUVEntityIdBean getId() {
        return id;
    }

    public void setId(RecintoSUVEntityIdBean id) {
        this.id = id;
    }

    public Integer getRecIdparcela() {
        return recIdparcela;
    }

    public void setRecIdparcela(Integer recIdparcela) {
        this.recIdparcela = recIdparcela;
    }

    public Integer getRecNparticion() {
        return recNparticion;
    }

    public void setRecNparticion(Integer recNparticion) {
        this.recNparticion = recNparticion;
    }

    public String getProCodigo() {
        return proCodigo;
    }

    public void setProCodigo(String proCodigo) {
        this.proCodigo = proCodigo;
    }

    public Integer getMspCodigo() {
        return mspCodigo;
    }

    public void setMspCodigo(Integer mspCodigo) {
        this.mspCodigo = mspCodigo;
    }

    public Integer getRecAgregado() {
        return recAgregado;
    }

    public void setRecAgregado(Integer recAgregado) {
        this.recAgregado = recAgregado;
    }

    public Integer getRecZona() {
        return recZona;
    }

    public void setRecZona(Integer recZona) {
        this.recZona = recZona;
    }

    public Integer getRecPoligono() {
        return recPoligono;
    }

    public void setRecPoligono(Integer recPoligono) {
        this.recPoligono = recPoligono;
    }

    public Integer getRecParcela() {
        return recParcela;
    }

    public void setRecParcela(Integer recParcela) {
        this.recParcela = recParcela;
    }

    public Integer getRecRecinto() {
        return recRecinto;
    }

    public void setRecRecinto(Integer recRecinto) {
        this.recRecinto = recRecinto;
    }

    public Integer getRecConparc() {
        return recConparc;
    }

    public void setRecConparc(Integer recConparc) {
        this.recConparc = recConparc;
    }

    public Integer getPrdCodigo() {
        return prdCodigo;
    }

    public void setPrdCodigo(Integer prdCodigo) {
        this.prdCodigo = prdCodigo;
    }

    public Integer getVrdCodigo() {
        return vrdCodigo;
    }

    public void setVrdCodigo(Integer vrdCodigo) {
        this.vrdCodigo = vrdCodigo;
    }

    public Integer getSieCodigo() {
        return sieCodigo;
    }

    public void setSieCodigo(Integer sieCodigo) {
        this.sieCodigo = sieCodigo;
    }

    public String getSieAbrev() {
        return sieAbrev;
    }

    public void setSieAbrev(String sieAbrev) {
        this.sieAbrev = sieAbrev;
    }

    public Integer getSprCodigo() {
        return sprCodigo;
    }

    public void setSprCodigo(Integer sprCodigo) {
        this.sprCodigo = sprCodigo;
    }

    public String getSprDescripcion() {
        return sprDescripcion;
    }

    public void setSprDescripcion(String sprDescripcion) {
        this.sprDescripcion = sprDescripcion;
    }

    public Integer getPgrCodigo() {
        return pgrCodigo;
    }

    public void setPgrCodigo(Integer pgrCodigo) {
        this.pgrCodigo = pgrCodigo;
    }

    public BigDecimal getRsuSupadmdec() {
        return rsuSupadmdec;
    }

    public void setRsuSupadmdec(BigDecimal rsuSupadmdec) {
        this.rsuSupadmdec = rsuSupadmdec;
    }

    public BigDecimal getRecSupjusti() {
        return recSupjusti;
    }

    public void setRecSupjusti(BigDecimal recSupjusti) {
        this.recSupjusti = recSupjusti;
    }

    public Integer getCasCodcausaJus() {
        return casCodcausaJus;
    }

    public void setCasCodcausaJus(Integer casCodcausaJus) {
        this.casCodcausaJus = casCodcausaJus;
    }

    public BigDecimal getRsuSupinicial() {
        return rsuSupinicial;
    }

    public void setRsuSupinicial(BigDecimal rsuSupinicial) {
        this.rsuSupinicial = rsuSupinicial;
    }

    public BigDecimal getRsuSuppenajus() {
        return rsuSuppenajus;
    }

    public void setRsuSuppenajus(BigDecimal rsuSuppenajus) {
        this.rsuSuppenajus = rsuSuppenajus;
    }

    public BigDecimal getRsuSupcadm() {
        return rsuSupcadm;
    }

    public void setRsuSupcadm(BigDecimal rsuSupcadm) {
        this.rsuSupcadm = rsuSupcadm;
    }

    public Integer getCtrControl() {
        return ctrControl;
    }

    public void setCtrControl(Integer ctrControl) {
        this.ctrControl = ctrControl;
    }

    public String getCfgCodfega() {
        return cfgCodfega;
    }

    public void setCfgCodfega(String cfgCodfega) {
        this.cfgCodfega = cfgCodfega;
    }

    public BigDecimal getRsuSupcadmjus() {
        return rsuSupcadmjus;
    }

    public void setRsuSupcadmjus(BigDecimal rsuSupcadmjus) {
        this.rsuSupcadmjus = rsuSupcadmjus;
    }

    public BigDecimal getRsuSupcampo() {
        return rsuSupcampo;
    }

    public void setRsuSupcampo(BigDecimal rsuSupcampo) {
        this.rsuSupcampo = rsuSupcampo;
    }

    public BigDecimal getRsuSupacompensar() {
        return rsuSupacompensar;
    }

    public void setRsuSupacompensar(BigDecimal rsuSupacompensar) {
        this.rsuSupacompensar = rsuSupacompensar;
    }

    public Integer getCcpId() {
        return ccpId;
    }

    public void setCcpId(Integer ccpId) {
        this.ccpId = ccpId;
    }

    public String getCcpFegacultivoid() {
        return ccpFegacultivoid;
    }

    public void setCcpFegacultivoid(String ccpFegacultivoid) {
        this.ccpFegacultivoid = ccpFegacultivoid;
    }

    public Integer getLgFinalizado() {
        return lgFinalizado;
    }

    public void setLgFinalizado(Integer lgFinalizado) {
        this.lgFinalizado = lgFinalizado;
    }

    public BigDecimal getRsuSupincreqnomon() {
        return rsuSupincreqnomon;
    }

    public void setRsuSupincreqnomon(BigDecimal rsuSupincreqnomon) {
        this.rsuSupincreqnomon = rsuSupincreqnomon;
    }

    public BigDecimal getRsuSuppenamon() {
        return rsuSuppenamon;
    }

    public void setRsuSuppenamon(BigDecimal rsuSuppenamon) {
        this.rsuSuppenamon = rsuSuppenamon;
    }

    public BigDecimal getRsuSupcadjusmon() {
        return rsuSupcadjusmon;
    }

    public void setRsuSupcadjusmon(BigDecimal rsuSupcadjusmon) {
        this.rsuSupcadjusmon = rsuSupcadjusmon;
    }

    /**
     * Returns 0 because no field holds a file descriptor; the nested key returns 0 as well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. The flags argument i is
     * ignored, and the key is written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the key's class name before its contents, which is why the
        // reading side supplies a class loader.
        parcel.writeParcelable(this.id, 0);
        // A null Integer becomes Integer.MIN_VALUE so that each Integer field takes exactly one
        // int slot.
        parcel.writeInt(this.recIdparcela!= null? this.recIdparcela.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.recNparticion!= null? this.recNparticion.intValue():Integer.MIN_VALUE);
        // writeString carries null itself, so String fields need no placeholder.
        parcel.writeString(this.proCodigo);
        parcel.writeInt(this.mspCodigo!= null? this.mspCodigo.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.recAgregado!= null? this.recAgregado.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.recZona!= null? this.recZona.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.recPoligono!= null? this.recPoligono.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.recParcela!= null? this.recParcela.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.recRecinto!= null? this.recRecinto.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.recConparc!= null? this.recConparc.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.prdCodigo!= null? this.prdCodigo.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.vrdCodigo!= null? this.vrdCodigo.intValue():Integer.MIN_VALUE);
        parcel.writeInt(this.sieCodigo!= null? this.sieCodigo.intValue():Integer.MIN_VALUE);
        parcel.writeString(this.sieAbrev);
        parcel.writeInt(this.sprCodigo!= null? this.sprCodigo.intValue():Integer.MIN_VALUE);
        parcel.writeString(this.sprDescripcion);
        parcel.writeInt(this.pgrCodigo!= null? this.pgrCodigo.intValue():Integer.MIN_VALUE);
        // A null BigDecimal is written as an empty string, which the constructor reads back as
        // null. A value such as 3.1400 is written through toString as "3.1400" and keeps its
        // trailing zeros.
        parcel.writeString(this.rsuSupadmdec!= null? this.rsuSupadmdec.toString():"");
        parcel.writeString(this.recSupjusti!= null? this.recSupjusti.toString():"");
        // Integer and string writes alternate here, with casCodcausaJus between two BigDecimal
        // strings, so the reading side must take them in the same alternation.
        parcel.writeInt(this.casCodcausaJus!= null? this.casCodcausaJus.intValue():Integer.MIN_VALUE);
        parcel.writeString(this.rsuSupinicial!= null? this.rsuSupinicial.toString():"");
        parcel.writeString(this.rsuSuppenajus!= null? this.rsuSuppenajus.toString():"");
        parcel.writeString(this.rsuSupcadm!= null? this.rsuSupcadm.toString():"");
        parcel.writeInt(this.ctrControl!= null? this.ctrControl.intValue():Integer.MIN_VALUE);
        parcel.writeString(this.cfgCodfega);
        parcel.writeString(this.rsuSupcadmjus!= null? this.rsuSupcadmjus.toString():"");
        parcel.writeString(this.rsuSupcampo!= null? this.rsuSupcampo.toString():"");
        parcel.writeString(this.rsuSupacompensar!= null? this.rsuSupacompensar.toString():"");
        parcel.writeInt(this.ccpId!= null? this.ccpId.intValue():Integer.MIN_VALUE);
        parcel.writeString(this.ccpFegacultivoid);
        parcel.writeInt(this.lgFinalizado!= null? this.lgFinalizado.intValue():Integer.MIN_VALUE);
        parcel.writeString(this.rsuSupincreqnomon!= null? this.rsuSupincreqnomon.toString():"");
        parcel.writeString(this.rsuSuppenamon!= null? this.rsuSuppenamon.toString():"");
        // Final write. No count or version marker precedes the fields, so both sides rely only on
        // matching order.
        parcel.writeString(this.rsuSupcadjusmon!= null? this.rsuSupcadjusmon.toString():"");
    }
}
