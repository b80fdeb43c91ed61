/*
 * Carries one row with a composite id, many nullable Integer codes, several strings and two nested
 * beans through an Android Parcel. writeToParcel and the Parcel constructor walk the fields in the
 * same fixed order: id, eleven Integers, five strings, three more Integers, then tipAnimalBean and
 * ayuPtpprimaEntity. The Integers are written as raw ints, with Integer.MIN_VALUE marking null,
 * and readNullableInt maps that marker back to null. CalculoAyudaAdAcpGanDatCroBean parcels lists
 * of these rows through CREATOR, so this layout is part of that bean's layout too.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

public class CrotalesGaVEntityBean implements Parcelable {

    /**
     * Composite key, parcelled first as a nested Parcelable; its Integer parts use writeValue, so
     * unlike the Integers below they keep null without a marker.
     */
    private CrotalesGaVEntityIdBean id;
    private Integer aniCodigo;
    private Integer croAjusVl;
    private Integer croAps;
    private Integer croCadm;
    private Integer croCcampo;
    private Integer croCcampoincorrecto;
    private Integer croCcampopenaliza;
    private Integer croDeter;
    private Integer croExtrapol;
    private Integer croFueraPlazo;
    private Integer croPenacampoadm;
    private String dpeDocidentNa;
    private String dpeDocidentSoc;
    private String dpeDocidentSu;
    private String exgCodexplotNa;
    private String exgCodexplotUl;
    private Integer greCodigo;
    private Integer lgFinalizado;
    private Integer pmaCodigo;

    /**
     * The nested beans are parcelled last; either may be null, because writeParcelable and
     * readParcelable carry a null reference through.
     */
    private TipAnimalEntityBean tipAnimalBean;
    private AyuPtpprimaEntityBean ayuPtpprimaEntity;

    public CrotalesGaVEntityBean() {
    }

    public CrotalesGaVEntityBean(Parcel parcel) {
        // The id is read with CrotalesGaVEntityIdBean's class loader so readParcelable can locate
        // that class's CREATOR.
        this.id = parcel.readParcelable(CrotalesGaVEntityIdBean.class.getClassLoader());
        // The reader maps the Integer.MIN_VALUE marker back to null, so an Integer written from
        // null returns as null.
        this.aniCodigo = readNullableInt(parcel);
        this.croAjusVl = readNullableInt(parcel);
        this.croAps = readNullableInt(parcel);
        this.croCadm = readNullableInt(parcel);
        this.croCcampo = readNullableInt(parcel);
        this.croCcampoincorrecto = readNullableInt(parcel);
        this.croCcampopenaliza = readNullableInt(parcel);
        this.croDeter = readNullableInt(parcel);
        this.croExtrapol = readNullableInt(parcel);
        this.croFueraPlazo = readNullableInt(parcel);
        this.croPenacampoadm = readNullableInt(parcel);
        // The strings sit between the two groups of Integers; readString keeps a null string as
        // null, so they need no marker.
        this.dpeDocidentNa = parcel.readString();
        this.dpeDocidentSoc = parcel.readString();
        this.dpeDocidentSu = parcel.readString();
        this.exgCodexplotNa = parcel.readString();
        this.exgCodexplotUl = parcel.readString();
        // Three more marker-encoded Integers follow the strings, matching the three writes that
        // come after exgCodexplotUl.
        this.greCodigo = readNullableInt(parcel);
        this.lgFinalizado = readNullableInt(parcel);
        this.pmaCodigo = readNullableInt(parcel);
        // The nested beans come last, tipAnimalBean before ayuPtpprimaEntity, and each is rebuilt
        // through its own class's CREATOR.
        this.tipAnimalBean = parcel.readParcelable(TipAnimalEntityBean.class.getClassLoader());
        this.ayuPtpprimaEntity = parcel.readParcelable(AyuPtpprimaEntityBean.class.getClassLoader());
    }

    /**
     * Reads one int and maps the marker back: a written 42 returns Integer 42, while a written
     * Integer.MIN_VALUE returns null. A field that really held Integer.MIN_VALUE is therefore
     * indistinguishable from null and comes back as null.
     */
    private static Integer readNullableInt(Parcel parcel) {
        int value = parcel.readInt();
        return value == Integer.MIN_VALUE ? null : Integer.valueOf(value);
    }

    public CrotalesGaVEntityIdBean getId() {
        return id;
    }

    public void setId(CrotalesGaVEntityIdBean id) {
        this.id = id;
    }

    public Integer getAniCodigo() {
        return aniCodigo;
    }

    public void setAniCodigo(Integer aniCodigo) {
        this.aniCodigo = aniCodigo;
    }

    public Integer getCroAjusVl() {
        return croAjusVl;
    }

    public void setCroAjusVl(Integer croAjusVl) {
        this.croAjusVl = croAjusVl;
    }

    public Integer getCroAps() {
        return croAps;
    }

    public void setCroAps(Integer croAps) {
        this.croAps = croAps;
    }

    public Integer getCroCadm() {
        return croCadm;
    }

    public void setCroCadm(Integer croCadm) {
        this.croCadm = croCadm;
    }

    public Integer getCroCcampo() {
        return croCcampo;
    }

    public void setCroCcampo(Integer croCcampo) {
        this.croCcampo = croCcampo;
    }

    public Integer getCroCcampoincorrecto() {
        return croCcampoincorrecto;
    }

    public void setCroCcampoincorrecto(Integer croCcampoincorrecto) {
        this.croCcampoincorrecto = croCcampoincorrecto;
    }

    public Integer getCroCcampopenaliza() {
        return croCcampopenaliza;
    }

    public void setCroCcampopenaliza(Integer croCcampopenaliza) {
        this.croCcampopenaliza = croCcampopenaliza;
    }

    public Integer getCroDeter() {
        return croDeter;
    }

    public void setCroDeter(Integer croDeter) {
        this.croDeter = croDeter;
    }

    public Integer getCroExtrapol() {
        return croExtrapol;
    }

    public void setCroExtrapol(Integer croExtrapol) {
        this.croExtrapol = croExtrapol;
    }

    public Integer getCroFueraPlazo() {
        return croFueraPlazo;
    }

    public void setCroFueraPlazo(Integer croFueraPlazo) {
        this.croFueraPlazo = croFueraPlazo;
    }

    public Integer getCroPenacampoadm() {
        return croPenacampoadm;
    }

    public void setCroPenacampoadm(Integer croPenacampoadm) {
        this.croPenacampoadm = croPenacampoadm;
    }

    public String getDpeDocidentNa() {
        return dpeDocidentNa;
    }

    public void setDpeDocidentNa(String dpeDocidentNa) {
        this.dpeDocidentNa = dpeDocidentNa;
    }

    public String getDpeDocidentSoc() {
        return dpeDocidentSoc;
    }

    public void setDpeDocidentSoc(String dpeDocidentSoc) {
        this.dpeDocidentSoc = dpeDocidentSoc;
    }

    public String getDpeDocidentSu() {
        return dpeDocidentSu;
    }

    public void setDpeDocidentSu(String dpeDocidentSu) {
        this.dpeDocidentSu = dpeDocidentSu;
    }

    public String getExgCodexplotNa() {
        return exgCodexplotNa;
    }

    public void setExgCodexplotNa(String exgCodexplotNa) {
        this.exgCodexplotNa = exgCodexplotNa;
    }

    public String getExgCodexplotUl() {
        return exgCodexplotUl;
    }

    public void setExgCodexplotUl(String exgCodexplotUl) {
        this.exgCodexplotUl = exgCodexplotUl;
    }

    public Integer getGreCodigo() {
        return greCodigo;
    }

    public void setGreCodigo(Integer greCodigo) {
        this.greCodigo = greCodigo;
    }

    public Integer getLgFinalizado() {
        return lgFinalizado;
    }

    public void setLgFinalizado(Integer lgFinalizado) {
        this.lgFinalizado = lgFinalizado;
    }

    public Integer getPmaCodigo() {
        return pmaCodigo;
    }

    public void setPmaCodigo(Integer pmaCodigo) {
        this.pmaCodigo = pmaCodigo;
    }

    public TipAnimalEntityBean getTipAnimalBean() {
        return tipAnimalBean;
    }

    public void setTipAnimalBean(TipAnimalEntityBean tipAnimalBean) {
        this.tipAnimalBean = tipAnimalBean;
    }

    public AyuPtpprimaEntityBean getAyuPtpprimaEntity() {
        return ayuPtpprimaEntity;
    }

    public void setAyuPtpprimaEntity(AyuPtpprimaEntityBean ayuPtpprimaEntity) {
        this.ayuPtpprimaEntity = ayuPtpprimaEntity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first with flags 0, matching the readParcelable call that opens the
        // constructor.
        dest.writeParcelable(this.id, 0);
        // null Integer fields are written as Integer.MIN_VALUE
        dest.writeInt(this.aniCodigo == null ? Integer.MIN_VALUE : this.aniCodigo);
        dest.writeInt(this.croAjusVl == null ? Integer.MIN_VALUE : this.croAjusVl);
        dest.writeInt(this.croAps == null ? Integer.MIN_VALUE : this.croAps);
        dest.writeInt(this.croCadm == null ? Integer.MIN_VALUE : this.croCadm);
        dest.writeInt(this.croCcampo == null ? Integer.MIN_VALUE : this.croCcampo);
        dest.writeInt(this.croCcampoincorrecto == null ? Integer.MIN_VALUE : this.croCcampoincorrecto);
        dest.writeInt(this.croCcampopenaliza == null ? Integer.MIN_VALUE : this.croCcampopenaliza);
        dest.writeInt(this.croDeter == null ? Integer.MIN_VALUE : this.croDeter);
        dest.writeInt(this.croExtrapol == null ? Integer.MIN_VALUE : this.croExtrapol);
        dest.writeInt(this.croFueraPlazo == null ? Integer.MIN_VALUE : this.croFueraPlazo);
        dest.writeInt(this.croPenacampoadm == null ? Integer.MIN_VALUE : this.croPenacampoadm);
        dest.writeString(this.dpeDocidentNa);
        dest.writeString(this.dpeDocidentSoc);
        dest.writeString(this.dpeDocidentSu);
        dest.writeString(this.exgCodexplotNa);
        dest.writeString(this.exgCodexplotUl);
        // For example, a null greCodigo is written as Integer.MIN_VALUE and read back as null,
        // while a greCodigo of 7 is written as 7 and read back as 7.
        dest.writeInt(this.greCodigo == null ? Integer.MIN_VALUE : this.greCodigo);
        dest.writeInt(this.lgFinalizado == null ? Integer.MIN_VALUE : this.lgFinalizado);
        dest.writeInt(this.pmaCodigo == null ? Integer.MIN_VALUE : this.pmaCodigo);
        // The nested beans close the layout; their own writeToParcel methods decide what is
        // appended inside this parcel at this point.
        dest.writeParcelable(this.tipAnimalBean, 0);
        dest.writeParcelable(this.ayuPtpprimaEntity, 0);
    }

    /**
     * Used by readTypedList in CalculoAyudaAdAcpGanDatCroBean and by any readParcelable caller to
     * rebuild rows; newArray only allocates, leaving each slot null.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public CrotalesGaVEntityBean createFromParcel(Parcel in) {
                    return new CrotalesGaVEntityBean(in);
                }

                public CrotalesGaVEntityBean[] newArray(int size) {
                    return new CrotalesGaVEntityBean[size];
                }
            };
}
