/*
 * Carries four text fields, an integer code, four decimal figures and a nested DehesaComunalBean
 * through Android parcels. writeToParcel and the Parcel constructor must handle the fields in the
 * same order, since the parcel holds bare values only. Decimals travel as strings, with null sent
 * as an empty string. Instances are also the elements of the list parcelled by
 * BeneficiariosDehesasComunalesBean, whose readTypedList uses this class's CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class BeneficiarioDhBean implements Parcelable {
    private Integer dhsCodigo;
    private String dpeDocident;
    private String dpeApellido1;
    private String dpeApellido2;
    private String dpeNombre;
    private BigDecimal sdhPorcentaje;
    private BigDecimal sdhSupdec;
    private BigDecimal sdhPorcentajereal;
    private BigDecimal sdhSupdecreal;
    private DehesaComunalBean dehesaComunalBean;

    public BeneficiarioDhBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. Any mismatch shifts every later
     * field.
     */
    public BeneficiarioDhBean(Parcel parcel) {
        this.dhsCodigo = parcel.readInt();
        this.dpeDocident = parcel.readString();
        this.dpeApellido1 = parcel.readString();
        this.dpeApellido2 = parcel.readString();
        this.dpeNombre = parcel.readString();

        // Null or empty text leaves a decimal null. Other text is parsed by new
        // BigDecimal(String), so "33.33" gives 33.33, and non-numeric text throws
        // NumberFormatException.
        String cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.sdhPorcentaje = new BigDecimal(cadNum);

        cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.sdhSupdec = new BigDecimal(cadNum);

        cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.sdhPorcentajereal = new BigDecimal(cadNum);

        cadNum = parcel.readString();
        if (cadNum!=null && !cadNum.isEmpty())
            this.sdhSupdecreal = new BigDecimal(cadNum);

        // The class loader lets the parcel resolve the nested class name written by
        // writeParcelable. A null nested bean is written as null and read back as null.
        this.dehesaComunalBean = parcel.readParcelable(DehesaComunalBean.class.getClassLoader());
    }

    public Integer getDhsCodigo() {
        return this.dhsCodigo;
    }

    public void setDhsCodigo(final Integer dhsCodigo) {
        this.dhsCodigo = dhsCodigo;
    }

    public String getDpeDocident() {
        return this.dpeDocident;
    }

    public void setDpeDocident(final String dpeDocident) {
        this.dpeDocident = dpeDocident;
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

    public BigDecimal getSdhPorcentaje() {
        return this.sdhPorcentaje;
    }

    public void setSdhPorcentaje(final BigDecimal sdhPorcentaje) {
        this.sdhPorcentaje = sdhPorcentaje;
    }

    public BigDecimal getSdhSupdec() {
        return this.sdhSupdec;
    }

    public void setSdhSupdec(final BigDecimal sdhSupdec) {
        this.sdhSupdec = sdhSupdec;
    }

    public BigDecimal getSdhPorcentajereal() {
        return this.sdhPorcentajereal;
    }

    public void setSdhPorcentajereal(final BigDecimal sdhPorcentajereal) {
        this.sdhPorcentajereal = sdhPorcentajereal;
    }

    public BigDecimal getSdhSupdecreal() {
        return this.sdhSupdecreal;
    }

    public void setSdhSupdecreal(final BigDecimal sdhSupdecreal) {
        this.sdhSupdecreal = sdhSupdecreal;
    }

    public DehesaComunalBean getDehesaComunalBean() {
        return this.dehesaComunalBean;
    }

    public void setDehesaComunalBean(final DehesaComunalBean dehesaComunalBean) {
        this.dehesaComunalBean = dehesaComunalBean;
    }

    /**
     * Found by name when rebuilding instances, including each list element read by
     * BeneficiariosDehesasComunalesBean.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BeneficiarioDhBean createFromParcel(Parcel in) {
            return new BeneficiarioDhBean(in);
        }

        @Override
        public BeneficiarioDhBean[] newArray(int size) {
            return new BeneficiarioDhBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing Integer.MIN_VALUE for a null code avoids the NullPointerException that unboxing
        // null in writeInt would throw.
        parcel.writeInt((this.dhsCodigo == null) ? Integer.MIN_VALUE
                : this.dhsCodigo);
        parcel.writeString(this.dpeDocident);
        parcel.writeString(this.dpeApellido1);
        parcel.writeString(this.dpeApellido2);
        parcel.writeString(this.dpeNombre);

        // Null decimals go out as empty strings. Other values keep their scale through toString.
        parcel.writeString(this.sdhPorcentaje != null ? this.sdhPorcentaje.toString() : "");
        parcel.writeString(this.sdhSupdec != null ? this.sdhSupdec.toString() : "");

        parcel.writeString(this.sdhPorcentajereal != null ? this.sdhPorcentajereal.toString() : "");
        parcel.writeString(this.sdhSupdecreal != null ? this.sdhSupdecreal.toString() : "");
        // writeParcelable records the nested bean's class and then calls its writeToParcel, so
        // that data sits last in this stream. Flags 0 passes no write options.
        parcel.writeParcelable(this.dehesaComunalBean, 0);
    }


}
