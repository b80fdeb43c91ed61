/*
 * Carries four text fields, an integer code, two decimal figures, five more Integer fields and a
 * nested PastoComunalBean through Android parcels. writeToParcel and the Parcel constructor walk
 * the fields in one shared order, switching between int and string values, so a change on one side
 * must be mirrored on the other. Decimals travel as strings, with null sent as an empty string.
 * writeToParcel writes each null Integer as Integer.MIN_VALUE.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class BeneficiarioPcBean implements Parcelable {

    private Integer pcoCodigo;
    private String dpeDocident;
    private String dpeApellido1;
    private String dpeApellido2;
    private String dpeNombre;
    private BigDecimal spcPorcentaje;
    private Integer spcCargaganado;
    private BigDecimal spcSupneta;
    private Integer spcOvinocaprino;
    private Integer spcBovino624;
    private Integer spcBovinoM24;
    private Integer spcEquino;
    private PastoComunalBean pastoComunalBean;

    public BeneficiarioPcBean() {
    }

    /**
     * Reads values in the exact order writeToParcel wrote them. Reading a string where an int was
     * written, or the reverse, misaligns every later field.
     */
    public BeneficiarioPcBean(Parcel parcel) {
        this.pcoCodigo = parcel.readInt();
        this.dpeDocident = parcel.readString();
        this.dpeApellido1 = parcel.readString();
        this.dpeApellido2 = parcel.readString();
        this.dpeNombre = parcel.readString();

        // Null or empty text leaves the decimal null. Any other text is parsed by new
        // BigDecimal(String), which keeps its scale.
        String cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.spcPorcentaje = new BigDecimal(cadNum);

        // spcCargaganado sits between the two decimal strings, just as it is written between them.
        this.spcCargaganado = parcel.readInt();

        cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.spcSupneta = new BigDecimal(cadNum);

        // Read in the order spcOvinocaprino, spcBovino624, spcBovinoM24, spcEquino, matching the
        // four writes near the end of writeToParcel.
        this.spcOvinocaprino = parcel.readInt();
        this.spcBovino624 = parcel.readInt();
        this.spcBovinoM24 = parcel.readInt();
        this.spcEquino = parcel.readInt();

        // The class loader resolves the class name stored by writeParcelable. A null nested bean
        // comes back as null.
        this.pastoComunalBean = parcel.readParcelable(PastoComunalBean.class.getClassLoader());
    }

    public Integer getPcoCodigo() {
        return this.pcoCodigo;
    }

    public void setPcoCodigo(final Integer pcoCodigo) {
        this.pcoCodigo = pcoCodigo;
    }

    public String getDpeDocident() {
        return this.dpeDocident;
    }

    public void setDpeDocident(final String dpeDocident) {
        this.dpeDocident = dpeDocident;
    }

    public BigDecimal getSpcPorcentaje() {
        return this.spcPorcentaje;
    }

    public void setSpcPorcentaje(final BigDecimal spcPorcentaje) {
        this.spcPorcentaje = spcPorcentaje;
    }

    public Integer getSpcCargaganado() {
        return this.spcCargaganado;
    }

    public void setSpcCargaganado(final Integer spcCargaganado) {
        this.spcCargaganado = spcCargaganado;
    }

    public BigDecimal getSpcSupneta() {
        return this.spcSupneta;
    }

    public void setSpcSupneta(final BigDecimal spcSupneta) {
        this.spcSupneta = spcSupneta;
    }

    public Integer getSpcOvinocaprino() {
        return this.spcOvinocaprino;
    }

    public void setSpcOvinocaprino(final Integer spcOvinocaprino) {
        this.spcOvinocaprino = spcOvinocaprino;
    }

    public Integer getSpcBovino624() {
        return this.spcBovino624;
    }

    public void setSpcBovino624(final Integer spcBovino624) {
        this.spcBovino624 = spcBovino624;
    }

    public Integer getSpcBovinoM24() {
        return this.spcBovinoM24;
    }

    public void setSpcBovinoM24(final Integer spcBovinoM24) {
        this.spcBovinoM24 = spcBovinoM24;
    }

    public Integer getSpcEquino() {
        return this.spcEquino;
    }

    public void setSpcEquino(final Integer spcEquino) {
        this.spcEquino = spcEquino;
    }

    public String getDpeApellido1() {
        return this.dpeApellido1;
    }

    public void setDpeApellido1(final String dpeApellido1) {
        this.dpeApellido1 = dpeApellido1;
    }

    public String getDpeApellido2() {
        return this.dpeApellido2;
    }

    public void setDpeApellido2(final String dpeApellido2) {
        this.dpeApellido2 = dpeApellido2;
    }

    public String getDpeNombre() {
        return this.dpeNombre;
    }

    public void setDpeNombre(final String dpeNombre) {
        this.dpeNombre = dpeNombre;
    }

    public PastoComunalBean getPastoComunalBean() {
        return this.pastoComunalBean;
    }

    public void setPastoComunalBean(final PastoComunalBean pastoComunalBean) {
        this.pastoComunalBean = pastoComunalBean;
    }

    /**
     * Android finds this CREATOR field by name to rebuild instances. newArray only allocates an
     * array of nulls.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BeneficiarioPcBean createFromParcel(Parcel in) {
            return new BeneficiarioPcBean(in);
        }

        @Override
        public BeneficiarioPcBean[] newArray(int size) {
            return new BeneficiarioPcBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // pcoCodigo is the first value in the stream, so it must remain the first read in the
        // Parcel constructor.
        parcel.writeInt((this.pcoCodigo == null) ? Integer.MIN_VALUE
                : this.pcoCodigo);
        parcel.writeString(this.dpeDocident);
        parcel.writeString(this.dpeApellido1);
        parcel.writeString(this.dpeApellido2);
        parcel.writeString(this.dpeNombre);

        // A null spcPorcentaje is written as an empty string, which the constructor turns back
        // into null.
        parcel.writeString(this.spcPorcentaje != null ? this.spcPorcentaje.toString() : "");

        // Null is encoded as Integer.MIN_VALUE, like the other nullable integers.
        parcel.writeInt((this.spcCargaganado == null) ? Integer.MIN_VALUE
                : this.spcCargaganado);

        // spcSupneta follows spcCargaganado as text and keeps its scale through toString, so
        // 120.00 is written as "120.00".
        parcel.writeString(this.spcSupneta != null ? this.spcSupneta.toString() : "");

        // These four counts follow the order the constructor reads them. Because null never
        // reaches writeInt, none of them has to be set before parcelling.
        parcel.writeInt((this.spcOvinocaprino == null) ? Integer.MIN_VALUE
                : this.spcOvinocaprino);
        parcel.writeInt((this.spcBovino624 == null) ? Integer.MIN_VALUE
                : this.spcBovino624);
        parcel.writeInt((this.spcBovinoM24 == null) ? Integer.MIN_VALUE
                : this.spcBovinoM24);
        parcel.writeInt((this.spcEquino == null) ? Integer.MIN_VALUE
                : this.spcEquino);
        // The nested bean is written last, after its class name, matching the final
        // readParcelable.
        parcel.writeParcelable(this.pastoComunalBean, 0);
    }



}
