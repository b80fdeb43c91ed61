/*
 * Holds an identifier bean plus many Integer codes, String codes and BigDecimal amounts, and lets
 * Android pass them between components as a Parcelable. writeToParcel flattens every field into
 * the parcel in a fixed order, and the Parcel constructor reads them back in that same order. The
 * two lists must change together: adding, removing or reordering a field in only one of them
 * shifts every later read onto the wrong bytes. Null is carried by markers that readInteger and
 * the empty-string checks undo on the way in, and CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package es.obdaren.sga.sgaapp.beans.calayu.pbpv;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class RecintoPBVEntityBean implements Parcelable {
    /**
     * Composite key written as a nested Parcelable; it may be null, since writeParcelable records
     * a null marker for it and readParcelable then returns null.
     */
    private RecintoPBVEntityIdBean id;
    /**
     * Integer fields use null for "no value", which survives a parcel round trip only through the
     * Integer.MIN_VALUE marker, so that number cannot be kept as a real value in any field read
     * with readInteger.
     */
    private Integer recIdparcela;
    private Integer recNparticion;
    private String proCodigo;
    private Integer mspCodigo;
    private Integer recAgregado;
    private Integer recZona;
    private Integer recPoligono;
    private Integer recParcela;
    private Integer recRecinto;
    private String regCodigo;
    private String gcuCodigo;
    private Integer recConparc;
    private Integer prdCodigo;
    private Integer vrdCodigo;
    private String sieAbrev;
    private Integer recPastocomun;
    private Integer pcoCodigo;
    private String uspCodigo;
    /**
     * BigDecimal fields travel as their toString text, and new BigDecimal(String) parses it back
     * to the same unscaled value and scale, so 12.50 arrives as 12.50 rather than 12.5.
     */
    private BigDecimal rpbSupadmdec;
    private BigDecimal recSupjusti;
    private Integer recCapdec;
    private BigDecimal recSupnet;
    private BigDecimal recSupjustineta;
    private BigDecimal rpbSupinicialb;
    private BigDecimal rpbSupinicialn;
    private BigDecimal rpbSuppenajusb;
    private Integer casCodcausaJus;
    private BigDecimal rpbSuppenajusn;
    private Integer casCodcausaJne;
    private BigDecimal rpbSupcadm;
    private Integer ctrControl;
    private String cfgCodfega;
    private BigDecimal rpbSupcadmjusb;
    private BigDecimal rpbSupcadmjusn;
    private BigDecimal rpbSupcadmjus;
    private BigDecimal rpbSupcampo;
    private BigDecimal rpbSupacompensar;
    private Integer ccpId;
    private String ccpFegacultivoid;
    private BigDecimal sacSuperficie;
    private Integer recComputaSie;
    private Integer rpbCtrNosie;
    private Integer culCodigo;
    private Integer sprCodigo;
    private Integer rpaSensible;
    private Integer recNoagrosilvi;
    private Integer recEcologica;
    private BigDecimal rpbSupcerteco;
    private Integer rpbPrdcodJuimon;
    private Integer rpbCulcodigomon;
    private Integer rpbMonnosie;

    /**
     * Leaves every field null, so a bean built this way and parceled writes the MIN_VALUE marker
     * for each Integer and an empty string for each BigDecimal.
     */
    public RecintoPBVEntityBean() {
    }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel; each read advances the parcel's
     * position, so one skipped or extra read misaligns every field after it.
     */
    public RecintoPBVEntityBean(Parcel in) {
        String strAux;
        // The class loader is passed so readParcelable can resolve the class name that
        // writeParcelable stored ahead of the nested bean; the framework's default loader may not
        // see app classes.
        id = in.readParcelable(RecintoPBVEntityIdBean.class.getClassLoader());
        // Integers are read as plain ints. Integer.MIN_VALUE, the marker writeToParcel uses for
        // null, is turned back into null, except for recIdparcela and recConparc, which the
        // CalculoAyudaAdDaPb/PvDatRec adapters unbox unguarded.
        recIdparcela = in.readInt();
        // readInteger undoes the marker: a null recNparticion written as -2147483648 comes back
        // null, while a stored 0 comes back as 0.
        recNparticion = readInteger(in);
        // Strings need no marker, because Parcel.writeString and readString carry null themselves.
        proCodigo = in.readString();
        mspCodigo = readInteger(in);
        recAgregado = readInteger(in);
        recZona = readInteger(in);
        recPoligono = readInteger(in);
        recParcela = readInteger(in);
        recRecinto = readInteger(in);
        regCodigo = in.readString();
        gcuCodigo = in.readString();
        recConparc = in.readInt();
        prdCodigo = readInteger(in);
        vrdCodigo = readInteger(in);
        sieAbrev = in.readString();
        recPastocomun = readInteger(in);
        pcoCodigo = readInteger(in);
        uspCodigo = in.readString();

        // strAux is reused for every BigDecimal; a field is assigned only when text is present, so
        // an empty string, or a null string, leaves it at its default null.
        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            // new BigDecimal throws NumberFormatException on malformed text, which would abort
            // building the whole bean; text from BigDecimal.toString, exponent forms included,
            // always parses.
            rpbSupadmdec = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            recSupjusti = new BigDecimal(strAux);
        }

        // recCapdec is an Integer sitting between BigDecimals, so it is read with readInteger at
        // exactly this position to match the writeInt in writeToParcel.
        recCapdec = readInteger(in);

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            recSupnet = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            recSupjustineta = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupinicialb = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupinicialn = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSuppenajusb = new BigDecimal(strAux);
        }

        // Integer and BigDecimal fields alternate here; each read must use the same kind of call
        // as the matching write, since reading an int where a string was written misreads the
        // bytes.
        casCodcausaJus = readInteger(in);

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSuppenajusn = new BigDecimal(strAux);
        }

        casCodcausaJne = readInteger(in);

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupcadm = new BigDecimal(strAux);
        }

        ctrControl = readInteger(in);
        cfgCodfega = in.readString();

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupcadmjusb = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupcadmjusn = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupcadmjus = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupcampo = new BigDecimal(strAux);
        }

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupacompensar = new BigDecimal(strAux);
        }

        // ccpId uses the Integer marker, while the String ccpFegacultivoid that follows relies on
        // readString's own null handling.
        ccpId = readInteger(in);
        ccpFegacultivoid = in.readString();

        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            sacSuperficie = new BigDecimal(strAux);
        }

        // Seven Integers in a row, each through readInteger and each null when the marker is read.
        recComputaSie = readInteger(in);
        rpbCtrNosie = readInteger(in);
        culCodigo = readInteger(in);
        sprCodigo = readInteger(in);
        rpaSensible = readInteger(in);
        recNoagrosilvi = readInteger(in);
        recEcologica = readInteger(in);

        // The only BigDecimal after the block of integer fields; its empty-string check mirrors
        // the write near the end of writeToParcel.
        strAux = in.readString();
        if (strAux != null && strAux.isEmpty() == false){
            rpbSupcerteco = new BigDecimal(strAux);
        }

        // These final three reads match the final three writes, so the constructor consumes
        // exactly what writeToParcel produced and leaves the parcel positioned for whatever
        // follows.
        rpbPrdcodJuimon = readInteger(in);
        rpbCulcodigomon = readInteger(in);
        rpbMonnosie = readInteger(in);
    }

    /**
     * Reads one int and maps Integer.MIN_VALUE to null, otherwise autoboxes it: -2147483648
     * becomes null and 42 becomes 42.
     */
    private static Integer readInteger(Parcel in) {
        int value = in.readInt();
        return (value == Integer.MIN_VALUE) ? null : value;
    }

    /**
     * The flags argument is not consulted; the nested id is written with flags 0 whatever the
     * caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null Integers are written as Integer.MIN_VALUE, null BigDecimals as an empty string
        dest.writeParcelable(id, 0);
        // Each ternary unboxes only a non-null value; handing a null Integer straight to writeInt
        // would throw a NullPointerException while unboxing.
        dest.writeInt((recIdparcela == null) ? Integer.MIN_VALUE : recIdparcela);
        dest.writeInt((recNparticion == null) ? Integer.MIN_VALUE : recNparticion);
        dest.writeString(proCodigo);
        dest.writeInt((mspCodigo == null) ? Integer.MIN_VALUE : mspCodigo);
        dest.writeInt((recAgregado == null) ? Integer.MIN_VALUE : recAgregado);
        dest.writeInt((recZona == null) ? Integer.MIN_VALUE : recZona);
        dest.writeInt((recPoligono == null) ? Integer.MIN_VALUE : recPoligono);
        dest.writeInt((recParcela == null) ? Integer.MIN_VALUE : recParcela);
        dest.writeInt((recRecinto == null) ? Integer.MIN_VALUE : recRecinto);
        dest.writeString(regCodigo);
        dest.writeString(gcuCodigo);
        dest.writeInt((recConparc == null) ? Integer.MIN_VALUE : recConparc);
        dest.writeInt((prdCodigo == null) ? Integer.MIN_VALUE : prdCodigo);
        dest.writeInt((vrdCodigo == null) ? Integer.MIN_VALUE : vrdCodigo);
        dest.writeString(sieAbrev);
        dest.writeInt((recPastocomun == null) ? Integer.MIN_VALUE : recPastocomun);
        dest.writeInt((pcoCodigo == null) ? Integer.MIN_VALUE : pcoCodigo);
        dest.writeString(uspCodigo);
        // toString keeps the scale exactly, and its exponent form is accepted by the
        // BigDecimal(String) constructor, so 0.0000001 is written as 1E-7 and read back as
        // 0.0000001.
        dest.writeString((rpbSupadmdec != null) ? rpbSupadmdec.toString() : "");
        dest.writeString((recSupjusti != null) ? recSupjusti.toString() : "");
        dest.writeInt((recCapdec == null) ? Integer.MIN_VALUE : recCapdec);
        dest.writeString((recSupnet != null) ? recSupnet.toString() : "");
        dest.writeString((recSupjustineta != null) ? recSupjustineta.toString() : "");
        dest.writeString((rpbSupinicialb != null) ? rpbSupinicialb.toString() : "");
        dest.writeString((rpbSupinicialn != null) ? rpbSupinicialn.toString() : "");
        dest.writeString((rpbSuppenajusb != null) ? rpbSuppenajusb.toString() : "");
        dest.writeInt((casCodcausaJus == null) ? Integer.MIN_VALUE : casCodcausaJus);
        dest.writeString((rpbSuppenajusn != null) ? rpbSuppenajusn.toString() : "");
        dest.writeInt((casCodcausaJne == null) ? Integer.MIN_VALUE : casCodcausaJne);
        dest.writeString((rpbSupcadm != null) ? rpbSupcadm.toString() : "");
        dest.writeInt((ctrControl == null) ? Integer.MIN_VALUE : ctrControl);
        // Strings such as cfgCodfega go through writeString unchanged, null included.
        dest.writeString(cfgCodfega);
        dest.writeString((rpbSupcadmjusb != null) ? rpbSupcadmjusb.toString() : "");
        dest.writeString((rpbSupcadmjusn != null) ? rpbSupcadmjusn.toString() : "");
        dest.writeString((rpbSupcadmjus != null) ? rpbSupcadmjus.toString() : "");
        dest.writeString((rpbSupcampo != null) ? rpbSupcampo.toString() : "");
        dest.writeString((rpbSupacompensar != null) ? rpbSupacompensar.toString() : "");
        dest.writeInt((ccpId == null) ? Integer.MIN_VALUE : ccpId);
        dest.writeString(ccpFegacultivoid);
        dest.writeString((sacSuperficie != null) ? sacSuperficie.toString() : "");

        // From here to the end the order is seven Integers, one BigDecimal, then three Integers,
        // the same run the constructor reads from recComputaSie onward.
        dest.writeInt((recComputaSie == null) ? Integer.MIN_VALUE : recComputaSie);
        dest.writeInt((rpbCtrNosie == null) ? Integer.MIN_VALUE : rpbCtrNosie);
        dest.writeInt((culCodigo == null) ? Integer.MIN_VALUE : culCodigo);
        dest.writeInt((sprCodigo == null) ? Integer.MIN_VALUE : sprCodigo);
        dest.writeInt((rpaSensible == null) ? Integer.MIN_VALUE : rpaSensible);
        dest.writeInt((recNoagrosilvi == null) ? Integer.MIN_VALUE : recNoagrosilvi);
        dest.writeInt((recEcologica == null) ? Integer.MIN_VALUE : recEcologica);
        dest.writeString((rpbSupcerteco != null) ? rpbSupcerteco.toString() : "");
        dest.writeInt((rpbPrdcodJuimon == null) ? Integer.MIN_VALUE : rpbPrdcodJuimon);
        dest.writeInt((rpbCulcodigomon == null) ? Integer.MIN_VALUE : rpbCulcodigomon);
        dest.writeInt((rpbMonnosie == null) ? Integer.MIN_VALUE : rpbMonnosie);
    }

    /**
     * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is not
     * needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when reading the bean from a
     * parcel, so renaming or removing it breaks unparceling.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RecintoPBVEntityBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads every field in write order.
            return new RecintoPBVEntityBean(in);
        }

        @Override
        public RecintoPBVEntityBean[] newArray(int size) {
            // Allocates an array of nulls for the framework to fill when a whole array of beans is
            // unparceled.
            return new RecintoPBVEntityBean[size];
        }
    };

    /**
     * Returns the held RecintoPBVEntityIdBean reference itself, so changes made through it show in
     * this bean as well.
     */
    public RecintoPBVEntityIdBean getId() {
        return id;
    }

    public void setId(RecintoPBVEntityIdBean id) {
        this.id = id;
    }

    /**
     * After a parcel round trip this is never null, so it unboxes without a null check, but
     * -2147483648 then stands for the absent case.
     */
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

    public String getRegCodigo() {
        return regCodigo;
    }

    public void setRegCodigo(String regCodigo) {
        this.regCodigo = regCodigo;
    }

    public String getGcuCodigo() {
        return gcuCodigo;
    }

    public void setGcuCodigo(String gcuCodigo) {
        this.gcuCodigo = gcuCodigo;
    }

    /**
     * As with recIdparcela, a round trip yields -2147483648 instead of null, and that boxed value
     * is what this getter returns.
     */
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

    public String getSieAbrev() {
        return sieAbrev;
    }

    public void setSieAbrev(String sieAbrev) {
        this.sieAbrev = sieAbrev;
    }

    public Integer getRecPastocomun() {
        return recPastocomun;
    }

    public void setRecPastocomun(Integer recPastocomun) {
        this.recPastocomun = recPastocomun;
    }

    public Integer getPcoCodigo() {
        return pcoCodigo;
    }

    public void setPcoCodigo(Integer pcoCodigo) {
        this.pcoCodigo = pcoCodigo;
    }

    public String getUspCodigo() {
        return uspCodigo;
    }

    public void setUspCodigo(String uspCodigo) {
        this.uspCodigo = uspCodigo;
    }

    /**
     * BigDecimal is immutable, so returning the field reference exposes no changeable state; null
     * means it was never set or the parcel carried an empty string.
     */
    public BigDecimal getRpbSupadmdec() {
        return rpbSupadmdec;
    }

    public void setRpbSupadmdec(BigDecimal rpbSupadmdec) {
        this.rpbSupadmdec = rpbSupadmdec;
    }

    public BigDecimal getRecSupjusti() {
        return recSupjusti;
    }

    public void setRecSupjusti(BigDecimal recSupjusti) {
        this.recSupjusti = recSupjusti;
    }

    /**
     * Null when never set, or when the parcel carried Integer.MIN_VALUE for it.
     */
    public Integer getRecCapdec() {
        return recCapdec;
    }

    public void setRecCapdec(Integer recCapdec) {
        this.recCapdec = recCapdec;
    }

    public BigDecimal getRecSupnet() {
        return recSupnet;
    }

    public void setRecSupnet(BigDecimal recSupnet) {
        this.recSupnet = recSupnet;
    }

    public BigDecimal getRecSupjustineta() {
        return recSupjustineta;
    }

    public void setRecSupjustineta(BigDecimal recSupjustineta) {
        this.recSupjustineta = recSupjustineta;
    }

    public BigDecimal getRpbSupinicialb() {
        return rpbSupinicialb;
    }

    public void setRpbSupinicialb(BigDecimal rpbSupinicialb) {
        this.rpbSupinicialb = rpbSupinicialb;
    }

    public BigDecimal getRpbSupinicialn() {
        return rpbSupinicialn;
    }

    public void setRpbSupinicialn(BigDecimal rpbSupinicialn) {
        this.rpbSupinicialn = rpbSupinicialn;
    }

    public BigDecimal getRpbSuppenajusb() {
        return rpbSuppenajusb;
    }

    public void setRpbSuppenajusb(BigDecimal rpbSuppenajusb) {
        this.rpbSuppenajusb = rpbSuppenajusb;
    }

    public Integer getCasCodcausaJus() {
        return casCodcausaJus;
    }

    public void setCasCodcausaJus(Integer casCodcausaJus) {
        this.casCodcausaJus = casCodcausaJus;
    }

    public BigDecimal getRpbSuppenajusn() {
        return rpbSuppenajusn;
    }

    public void setRpbSuppenajusn(BigDecimal rpbSuppenajusn) {
        this.rpbSuppenajusn = rpbSuppenajusn;
    }

    public Integer getCasCodcausaJne() {
        return casCodcausaJne;
    }

    public void setCasCodcausaJne(Integer casCodcausaJne) {
        this.casCodcausaJne = casCodcausaJne;
    }

    public BigDecimal getRpbSupcadm() {
        return rpbSupcadm;
    }

    public void setRpbSupcadm(BigDecimal rpbSupcadm) {
        this.rpbSupcadm = rpbSupcadm;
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

    public BigDecimal getRpbSupcadmjusb() {
        return rpbSupcadmjusb;
    }

    public void setRpbSupcadmjusb(BigDecimal rpbSupcadmjusb) {
        this.rpbSupcadmjusb = rpbSupcadmjusb;
    }

    public BigDecimal getRpbSupcadmjusn() {
        return rpbSupcadmjusn;
    }

    public void setRpbSupcadmjusn(BigDecimal rpbSupcadmjusn) {
        this.rpbSupcadmjusn = rpbSupcadmjusn;
    }

    public BigDecimal getRpbSupcadmjus() {
        return rpbSupcadmjus;
    }

    public void setRpbSupcadmjus(BigDecimal rpbSupcadmjus) {
        this.rpbSupcadmjus = rpbSupcadmjus;
    }

    public BigDecimal getRpbSupcampo() {
        return rpbSupcampo;
    }

    public void setRpbSupcampo(BigDecimal rpbSupcampo) {
        this.rpbSupcampo = rpbSupcampo;
    }

    public BigDecimal getRpbSupacompensar() {
        return rpbSupacompensar;
    }

    public void setRpbSupacompensar(BigDecimal rpbSupacompensar) {
        this.rpbSupacompensar = rpbSupacompensar;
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

    public BigDecimal getSacSuperficie() {
        return sacSuperficie;
    }

    /**
     * The value set here is later written with toString, so its scale, such as 5.00 versus 5, is
     * what the reading side rebuilds.
     */
    public void setSacSuperficie(BigDecimal sacSuperficie) {
        this.sacSuperficie = sacSuperficie;
    }

    public Integer getRecComputaSie() {
        return recComputaSie;
    }

    public void setRecComputaSie(Integer recComputaSie) {
        this.recComputaSie = recComputaSie;
    }

    public Integer getRpbCtrNosie() {
        return rpbCtrNosie;
    }

    public void setRpbCtrNosie(Integer rpbCtrNosie) {
        this.rpbCtrNosie = rpbCtrNosie;
    }

    public Integer getCulCodigo() {
        return culCodigo;
    }

    public void setCulCodigo(Integer culCodigo) {
        this.culCodigo = culCodigo;
    }

    public Integer getSprCodigo() {
        return sprCodigo;
    }

    public void setSprCodigo(Integer sprCodigo) {
        this.sprCodigo = sprCodigo;
    }

    public Integer getRpaSensible() {
        return rpaSensible;
    }

    public void setRpaSensible(Integer rpaSensible) {
        this.rpaSensible = rpaSensible;
    }

    public Integer getRecNoagrosilvi() {
        return recNoagrosilvi;
    }

    public void setRecNoagrosilvi(Integer recNoagrosilvi) {
        this.recNoagrosilvi = recNoagrosilvi;
    }

    public Integer getRecEcologica() {
        return recEcologica;
    }

    public void setRecEcologica(Integer recEcologica) {
        this.recEcologica = recEcologica;
    }

    public BigDecimal getRpbSupcerteco() {
        return rpbSupcerteco;
    }

    public void setRpbSupcerteco(BigDecimal rpbSupcerteco) {
        this.rpbSupcerteco = rpbSupcerteco;
    }

    public Integer getRpbPrdcodJuimon() {
        return rpbPrdcodJuimon;
    }

    public void setRpbPrdcodJuimon(Integer rpbPrdcodJuimon) {
        this.rpbPrdcodJuimon = rpbPrdcodJuimon;
    }

    public Integer getRpbCulcodigomon() {
        return rpbCulcodigomon;
    }

    public void setRpbCulcodigomon(Integer rpbCulcodigomon) {
        this.rpbCulcodigomon = rpbCulcodigomon;
    }

    public Integer getRpbMonnosie() {
        return rpbMonnosie;
    }

    /**
     * Storing Integer.MIN_VALUE here cannot be told apart from null after parceling, because
     * readInteger maps it to null.
     */
    public void setRpbMonnosie(Integer rpbMonnosie) {
        this.rpbMonnosie = rpbMonnosie;
    }
}
