/*
 * Holds one record of integer counters, decimal amounts, a description and a finished flag, keyed
 * by a nested GrpagoGaVEntityIdBean, and carries it between Android components through a Parcel.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in exactly that order, so the two lists must change together. Nullable
 * Integer fields travel as a plain int, with Integer.MIN_VALUE standing for null. BigDecimal
 * fields travel as their toString text, with an empty string standing for null. The key is written
 * as a nested Parcelable, so its own writeToParcel and constructor govern its part of the stream.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class GrpagoGaVEntityBean implements Parcelable{
    /**
     * Composite key, written first in the parcel. It may be null: writeParcelable then records a
     * null marker and readParcelable returns null.
     */
    private GrpagoGaVEntityIdBean id;
    /**
     * This field and the eleven after it are parcelled as consecutive ints in declaration order,
     * with null turned into Integer.MIN_VALUE.
     */
    private Integer csnCodigo;
    private Integer ggaAjusNov;
    private Integer ggaAjusVl;
    private Integer ggaAniaps;
    private Integer ggaAniayuda;
    private Integer ggaAnicadm;
    private Integer ggaAnicampo;
    private Integer ggaAnideter;
    private Integer ggaAniExtrapol;
    private Integer ggaAniFueraPlazo;
    private Integer ggaAnipago;
    private Integer ggaAnipenacampo;
    /**
     * This field and the twelve after it are parcelled as consecutive strings in declaration
     * order, with null turned into an empty string.
     */
    private BigDecimal ggaImpayuda;
    private BigDecimal ggaImpdf;
    private BigDecimal ggaImpomision;
    private BigDecimal ggaImppago;
    private BigDecimal ggaImppenacampo;
    private BigDecimal ggaImppenafh;
    private BigDecimal ggaImprebasa;
    private BigDecimal ggaImpReducido;
    private BigDecimal ggaImpsancion;
    private BigDecimal ggaImpsinredexc;
    private BigDecimal ggaImpSolicitado;
    private BigDecimal ggaPorextrapolacion;
    private BigDecimal ggaPorredcampo;
    /**
     * Written with writeString directly, so null survives the parcel as null rather than being
     * turned into an empty string.
     */
    private String gpaDescripcion;
    private Integer lgFinalizado;
    /**
     * Last value in the parcel. It uses the same empty-string convention as the other BigDecimal
     * fields.
     */
    private BigDecimal preImpunitario;

    /**
     * Leaves every field null, including id, for the setters to fill.
     */
    public GrpagoGaVEntityBean() {
    }

    /**
     * Reverses the sentinel used by writeToParcel: an int equal to Integer.MIN_VALUE becomes null,
     * and anything else is boxed. For example, 7 reads back as 7, and a null field written as
     * Integer.MIN_VALUE reads back as null. A field actually holding Integer.MIN_VALUE therefore
     * also comes back as null.
     */
    private static Integer readNullableInt(Parcel in) {
        int value = in.readInt();
        return value == Integer.MIN_VALUE ? null : Integer.valueOf(value);
    }

    /**
     * Rebuilds the bean from a Parcel positioned at the start of this object's data. It reads in
     * the same sequence writeToParcel uses: id, twelve ints, thirteen decimal strings, the
     * description, one int, then one decimal string. Reading any item out of place shifts every
     * later read onto the wrong field.
     */
    public GrpagoGaVEntityBean(Parcel in) {
        // The key's class loader is passed so the nested GrpagoGaVEntityIdBean written by
        // writeParcelable can be found by name and rebuilt through its own CREATOR.
        id = in.readParcelable(GrpagoGaVEntityIdBean.class.getClassLoader());
        csnCodigo = readNullableInt(in);
        ggaAjusNov = readNullableInt(in);
        ggaAjusVl = readNullableInt(in);
        ggaAniaps = readNullableInt(in);
        ggaAniayuda = readNullableInt(in);
        ggaAnicadm = readNullableInt(in);
        ggaAnicampo = readNullableInt(in);
        ggaAnideter = readNullableInt(in);
        ggaAniExtrapol = readNullableInt(in);
        ggaAniFueraPlazo = readNullableInt(in);
        ggaAnipago = readNullableInt(in);
        ggaAnipenacampo = readNullableInt(in);

        // Each decimal is read as text and parsed only when non-empty, so the empty string written
        // for null leaves the field null. The text is the BigDecimal's toString form, which new
        // BigDecimal(String) parses back to the same value and scale. For example, 12.50 is
        // written as "12.50" and reads back with scale 2, and 1E+3 round-trips the same way.
        String bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImpayuda = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImpdf = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImpomision = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImppago = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImppenacampo = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImppenafh = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImprebasa = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImpReducido = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImpsancion = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImpsinredexc = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaImpSolicitado = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaPorextrapolacion = new BigDecimal(bdAux);
        }
        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.ggaPorredcampo = new BigDecimal(bdAux);
        }

        // Read directly with no empty-string check, so null stays null and an empty description
        // stays empty, unlike the decimal fields.
        this.gpaDescripcion = in.readString();
        // Read here, between two strings, because writeToParcel writes it at this point. Moving it
        // in either method would misalign preImpunitario.
        this.lgFinalizado = readNullableInt(in);

        bdAux = in.readString();
        if(bdAux != null && !bdAux.isEmpty()) {
            this.preImpunitario = new BigDecimal(bdAux);
        }
    }

    /**
     * Parcelable requires this static field. Android calls createFromParcel to rebuild a bean from
     * received data, and newArray to allocate arrays of beans whose slots start out null.
     */
    public static final Creator<GrpagoGaVEntityBean> CREATOR = new Creator<GrpagoGaVEntityBean>() {
        @Override
        public GrpagoGaVEntityBean createFromParcel(Parcel in) {
            return new GrpagoGaVEntityBean(in);
        }

        @Override
        public GrpagoGaVEntityBean[] newArray(int size) {
            return new GrpagoGaVEntityBean[size];
        }
    };

    /**
     * Accessors store and return references as given, with no validation. Integer and BigDecimal
     * values are immutable, but the id bean is not, so changes made to it through another
     * reference show up in this bean.
     */
    public GrpagoGaVEntityIdBean getId() {
        return id;
    }

    public void setId(GrpagoGaVEntityIdBean id) {
        this.id = id;
    }

    public Integer getCsnCodigo() {
        return csnCodigo;
    }

    public void setCsnCodigo(Integer csnCodigo) {
        this.csnCodigo = csnCodigo;
    }

    public Integer getGgaAjusNov() {
        return ggaAjusNov;
    }

    public void setGgaAjusNov(Integer ggaAjusNov) {
        this.ggaAjusNov = ggaAjusNov;
    }

    public Integer getGgaAjusVl() {
        return ggaAjusVl;
    }

    public void setGgaAjusVl(Integer ggaAjusVl) {
        this.ggaAjusVl = ggaAjusVl;
    }

    public Integer getGgaAniaps() {
        return ggaAniaps;
    }

    public void setGgaAniaps(Integer ggaAniaps) {
        this.ggaAniaps = ggaAniaps;
    }

    public Integer getGgaAniayuda() {
        return ggaAniayuda;
    }

    public void setGgaAniayuda(Integer ggaAniayuda) {
        this.ggaAniayuda = ggaAniayuda;
    }

    public Integer getGgaAnicadm() {
        return ggaAnicadm;
    }

    public void setGgaAnicadm(Integer ggaAnicadm) {
        this.ggaAnicadm = ggaAnicadm;
    }

    public Integer getGgaAnicampo() {
        return ggaAnicampo;
    }

    public void setGgaAnicampo(Integer ggaAnicampo) {
        this.ggaAnicampo = ggaAnicampo;
    }

    public Integer getGgaAnideter() {
        return ggaAnideter;
    }

    public void setGgaAnideter(Integer ggaAnideter) {
        this.ggaAnideter = ggaAnideter;
    }

    public Integer getGgaAniExtrapol() {
        return ggaAniExtrapol;
    }

    public void setGgaAniExtrapol(Integer ggaAniExtrapol) {
        this.ggaAniExtrapol = ggaAniExtrapol;
    }

    public Integer getGgaAniFueraPlazo() {
        return ggaAniFueraPlazo;
    }

    public void setGgaAniFueraPlazo(Integer ggaAniFueraPlazo) {
        this.ggaAniFueraPlazo = ggaAniFueraPlazo;
    }

    public Integer getGgaAnipago() {
        return ggaAnipago;
    }

    public void setGgaAnipago(Integer ggaAnipago) {
        this.ggaAnipago = ggaAnipago;
    }

    public Integer getGgaAnipenacampo() {
        return ggaAnipenacampo;
    }

    public void setGgaAnipenacampo(Integer ggaAnipenacampo) {
        this.ggaAnipenacampo = ggaAnipenacampo;
    }

    public BigDecimal getGgaImpayuda() {
        return ggaImpayuda;
    }

    public void setGgaImpayuda(BigDecimal ggaImpayuda) {
        this.ggaImpayuda = ggaImpayuda;
    }

    public BigDecimal getGgaImpdf() {
        return ggaImpdf;
    }

    public void setGgaImpdf(BigDecimal ggaImpdf) {
        this.ggaImpdf = ggaImpdf;
    }

    public BigDecimal getGgaImpomision() {
        return ggaImpomision;
    }

    public void setGgaImpomision(BigDecimal ggaImpomision) {
        this.ggaImpomision = ggaImpomision;
    }

    public BigDecimal getGgaImppago() {
        return ggaImppago;
    }

    public void setGgaImppago(BigDecimal ggaImppago) {
        this.ggaImppago = ggaImppago;
    }

    public BigDecimal getGgaImppenacampo() {
        return ggaImppenacampo;
    }

    public void setGgaImppenacampo(BigDecimal ggaImppenacampo) {
        this.ggaImppenacampo = ggaImppenacampo;
    }

    public BigDecimal getGgaImppenafh() {
        return ggaImppenafh;
    }

    public void setGgaImppenafh(BigDecimal ggaImppenafh) {
        this.ggaImppenafh = ggaImppenafh;
    }

    public BigDecimal getGgaImprebasa() {
        return ggaImprebasa;
    }

    public void setGgaImprebasa(BigDecimal ggaImprebasa) {
        this.ggaImprebasa = ggaImprebasa;
    }

    public BigDecimal getGgaImpReducido() {
        return ggaImpReducido;
    }

    public void setGgaImpReducido(BigDecimal ggaImpReducido) {
        this.ggaImpReducido = ggaImpReducido;
    }

    public BigDecimal getGgaImpsancion() {
        return ggaImpsancion;
    }

    public void setGgaImpsancion(BigDecimal ggaImpsancion) {
        this.ggaImpsancion = ggaImpsancion;
    }

    public BigDecimal getGgaImpsinredexc() {
        return ggaImpsinredexc;
    }

    public void setGgaImpsinredexc(BigDecimal ggaImpsinredexc) {
        this.ggaImpsinredexc = ggaImpsinredexc;
    }

    public BigDecimal getGgaImpSolicitado() {
        return ggaImpSolicitado;
    }

    public void setGgaImpSolicitado(BigDecimal ggaImpSolicitado) {
        this.ggaImpSolicitado = ggaImpSolicitado;
    }

    public BigDecimal getGgaPorextrapolacion() {
        return ggaPorextrapolacion;
    }

    public void setGgaPorextrapolacion(BigDecimal ggaPorextrapolacion) {
        this.ggaPorextrapolacion = ggaPorextrapolacion;
    }

    public BigDecimal getGgaPorredcampo() {
        return ggaPorredcampo;
    }

    public void setGgaPorredcampo(BigDecimal ggaPorredcampo) {
        this.ggaPorredcampo = ggaPorredcampo;
    }

    public String getGpaDescripcion() {
        return gpaDescripcion;
    }

    public void setGpaDescripcion(String gpaDescripcion) {
        this.gpaDescripcion = gpaDescripcion;
    }

    public Integer getLgFinalizado() {
        return lgFinalizado;
    }

    public void setLgFinalizado(Integer lgFinalizado) {
        this.lgFinalizado = lgFinalizado;
    }

    public BigDecimal getPreImpunitario() {
        return preImpunitario;
    }

    public void setPreImpunitario(BigDecimal preImpunitario) {
        this.preImpunitario = preImpunitario;
    }

    /**
     * Zero declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them; entries carry no
     * names, so position alone ties each value to its field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the key's class name before its contents, which is why the
        // reader supplies a class loader. The key is written with flags 0.
        parcel.writeParcelable(this.id, 0);
        // A null Integer is replaced by Integer.MIN_VALUE because writeInt takes a primitive, and
        // unboxing a null directly would throw NullPointerException.
        parcel.writeInt(this.csnCodigo == null ? Integer.MIN_VALUE : this.csnCodigo);
        parcel.writeInt(this.ggaAjusNov == null ? Integer.MIN_VALUE : this.ggaAjusNov);
        parcel.writeInt(this.ggaAjusVl == null ? Integer.MIN_VALUE : this.ggaAjusVl);
        parcel.writeInt(this.ggaAniaps == null ? Integer.MIN_VALUE : this.ggaAniaps);
        parcel.writeInt(this.ggaAniayuda == null ? Integer.MIN_VALUE : this.ggaAniayuda);
        parcel.writeInt(this.ggaAnicadm == null ? Integer.MIN_VALUE : this.ggaAnicadm);
        parcel.writeInt(this.ggaAnicampo == null ? Integer.MIN_VALUE : this.ggaAnicampo);
        parcel.writeInt(this.ggaAnideter == null ? Integer.MIN_VALUE : this.ggaAnideter);
        parcel.writeInt(this.ggaAniExtrapol == null ? Integer.MIN_VALUE : this.ggaAniExtrapol);
        parcel.writeInt(this.ggaAniFueraPlazo == null ? Integer.MIN_VALUE : this.ggaAniFueraPlazo);
        parcel.writeInt(this.ggaAnipago == null ? Integer.MIN_VALUE : this.ggaAnipago);
        parcel.writeInt(this.ggaAnipenacampo == null ? Integer.MIN_VALUE : this.ggaAnipenacampo);
        // A null decimal is written as an empty string, which the constructor maps back to null. A
        // non-null value is written with toString; for example, new BigDecimal("0.5") is written
        // as "0.5".
        parcel.writeString(this.ggaImpayuda != null ? this.ggaImpayuda.toString() : "");
        parcel.writeString(this.ggaImpdf != null ? this.ggaImpdf.toString() : "");
        parcel.writeString(this.ggaImpomision != null ? this.ggaImpomision.toString() : "");
        parcel.writeString(this.ggaImppago != null ? this.ggaImppago.toString() : "");
        parcel.writeString(this.ggaImppenacampo != null ? this.ggaImppenacampo.toString() : "");
        parcel.writeString(this.ggaImppenafh != null ? this.ggaImppenafh.toString() : "");
        parcel.writeString(this.ggaImprebasa != null ? this.ggaImprebasa.toString() : "");
        parcel.writeString(this.ggaImpReducido != null ? this.ggaImpReducido.toString() : "");
        parcel.writeString(this.ggaImpsancion != null ? this.ggaImpsancion.toString() : "");
        parcel.writeString(this.ggaImpsinredexc != null ? this.ggaImpsinredexc.toString() : "");
        parcel.writeString(this.ggaImpSolicitado != null ? this.ggaImpSolicitado.toString() : "");
        parcel.writeString(this.ggaPorextrapolacion != null ? this.ggaPorextrapolacion.toString() : "");
        parcel.writeString(this.ggaPorredcampo != null ? this.ggaPorredcampo.toString() : "");
        // writeString accepts null, and readString on the other side returns it as null.
        parcel.writeString(this.gpaDescripcion);
        parcel.writeInt(this.lgFinalizado == null ? Integer.MIN_VALUE : this.lgFinalizado);
        // This is the final entry; the constructor reads it last, after the lgFinalizado int.
        parcel.writeString(this.preImpunitario != null ? this.preImpunitario.toString() : "");
    }
}
