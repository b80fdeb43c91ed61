/*
 * Holds one flat record of nullable Integer codes, text fields, a BigDecimal and two boolean
 * flags, and moves it through an Android Parcel. writeToParcel gives every field exactly one slot:
 * null Integers are written as a sentinel int, the BigDecimal is written as its toString text or
 * an empty string, and the flags are written as the strings "true" or "false". The Parcel
 * constructor reads the slots back in the same order and turns them into objects through
 * readNullableInt, a BigDecimal parse and a string comparison. Any new field has to go in at the
 * same position in both methods.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class GstDcalculoCpvBean implements Parcelable {

    public static final Creator CREATOR = new Creator() {

        @Override
        public GstDcalculoCpvBean createFromParcel(Parcel source) {
            return new GstDcalculoCpvBean(source);
        }

        @Override
        public GstDcalculoCpvBean[] newArray(int size) {
            return new GstDcalculoCpvBean[size];
        }
    };
    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    private Integer cprProceso;
    private String aplCodigo;
    private Integer tpvCodigo;
    private Integer cacOrden;
    private Integer pgrCodigo;
    private String pgrDescripcion;
    private Integer culCodigo;
    private String culDescripcion;
    private Integer sprCodigo;
    private String sprDescripcion;
    private BigDecimal cacSup;
    private Integer cacPrioTc;
    private boolean practica1;
    private boolean practica3;

    public GstDcalculoCpvBean() {
    }

    /**
     * Reads the slots in exactly the order writeToParcel wrote them; one out-of-order read would
     * misassign every field after it.
     */
    public GstDcalculoCpvBean(Parcel source) {
        // aux holds each text slot that needs converting (the BigDecimal and both flags) before it
        // is stored in its typed field.
        String aux = null;

        this.oopCodoop = source.readString();
        // A null Integer is written as Integer.MIN_VALUE and is read back as null, so a null
        // camCodigo stays null after a round trip. The same holds for every Integer field below.
        this.camCodigo = readNullableInt(source);
        this.solNumexp = source.readString();
        this.cprProceso = readNullableInt(source);
        this.aplCodigo = source.readString();
        this.tpvCodigo = readNullableInt(source);
        this.cacOrden = readNullableInt(source);
        this.pgrCodigo = readNullableInt(source);
        this.pgrDescripcion = source.readString();
        this.culCodigo = readNullableInt(source);
        this.culDescripcion = source.readString();
        this.sprCodigo = readNullableInt(source);
        this.sprDescripcion = source.readString();

        aux = source.readString();
        // An empty string is how writeToParcel encodes a null cacSup, so empty or null text leaves
        // the field null; otherwise the text is parsed, e.g. "12.50" gives a BigDecimal with value
        // 12.50 and scale 2, the same scale that was written.
        if (aux != null && !aux.isEmpty()) {
            this.cacSup = new BigDecimal(aux);
        }
        this.cacPrioTc = readNullableInt(source);

        aux = source.readString();
        // Only the exact text "true" sets the flag; "false", null or any other text leaves it
        // false. Boolean.TRUE and Boolean.FALSE are unboxed into the primitive field.
        if ("true".equals(aux)) {
            this.practica1 = Boolean.TRUE;
        } else {
            this.practica1 = Boolean.FALSE;
        }

        aux = source.readString();
        if ("true".equals(aux)) {
            this.practica3 = Boolean.TRUE;
        } else {
            this.practica3 = Boolean.FALSE;
        }

    }

    /**
     * Turns an int slot back into an Integer. Integer.MIN_VALUE is reserved as the null marker and
     * yields null, while any other value, such as 0 or -1, is boxed unchanged, so a field that
     * really held Integer.MIN_VALUE also reads back as null.
     */
    private static Integer readNullableInt(Parcel source) {
        int value = source.readInt();
        return value == Integer.MIN_VALUE ? null : Integer.valueOf(value);
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getCprProceso() {
        return cprProceso;
    }

    public void setCprProceso(Integer cprProceso) {
        this.cprProceso = cprProceso;
    }

    public String getAplCodigo() {
        return aplCodigo;
    }

    public void setAplCodigo(String aplCodigo) {
        this.aplCodigo = aplCodigo;
    }

    public Integer getTpvCodigo() {
        return tpvCodigo;
    }

    public void setTpvCodigo(Integer tpvCodigo) {
        this.tpvCodigo = tpvCodigo;
    }

    public Integer getCacOrden() {
        return cacOrden;
    }

    public void setCacOrden(Integer cacOrden) {
        this.cacOrden = cacOrden;
    }

    public Integer getPgrCodigo() {
        return pgrCodigo;
    }

    public void setPgrCodigo(Integer pgrCodigo) {
        this.pgrCodigo = pgrCodigo;
    }

    public String getPgrDescripcion() {
        return pgrDescripcion;
    }

    public void setPgrDescripcion(String pgrDescripcion) {
        this.pgrDescripcion = pgrDescripcion;
    }

    public Integer getCulCodigo() {
        return culCodigo;
    }

    public void setCulCodigo(Integer culCodigo) {
        this.culCodigo = culCodigo;
    }

    public String getCulDescripcion() {
        return culDescripcion;
    }

    public void setCulDescripcion(String culDescripcion) {
        this.culDescripcion = culDescripcion;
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

    public BigDecimal getCacSup() {
        return cacSup;
    }

    public void setCacSup(BigDecimal cacSup) {
        this.cacSup = cacSup;
    }

    public Integer getCacPrioTc() {
        return cacPrioTc;
    }

    public void setCacPrioTc(Integer cacPrioTc) {
        this.cacPrioTc = cacPrioTc;
    }

    public boolean isPractica1() {
        return practica1;
    }

    public void setPractica1(boolean practica1) {
        this.practica1 = practica1;
    }

    public boolean isPractica3() {
        return practica3;
    }

    public void setPractica3(boolean practica3) {
        this.practica3 = practica3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes exactly one slot per field, in the order the Parcel constructor reads them; int and
     * string slots are interleaved, so the kind of each call matters as much as its position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oopCodoop);
        // A non-null Integer is unboxed; null is replaced by Integer.MIN_VALUE so the slot still
        // exists and readNullableInt can restore null.
        dest.writeInt(this.camCodigo != null ? this.camCodigo : Integer.MIN_VALUE);
        dest.writeString(this.solNumexp);
        dest.writeInt(this.cprProceso != null ? this.cprProceso : Integer.MIN_VALUE);
        dest.writeString(this.aplCodigo);
        dest.writeInt(this.tpvCodigo != null ? this.tpvCodigo : Integer.MIN_VALUE);
        dest.writeInt(this.cacOrden != null ? this.cacOrden : Integer.MIN_VALUE);

        dest.writeInt(this.pgrCodigo != null ? this.pgrCodigo : Integer.MIN_VALUE);
        dest.writeString(this.pgrDescripcion);
        dest.writeInt(this.culCodigo != null ? this.culCodigo : Integer.MIN_VALUE);
        dest.writeString(this.culDescripcion);
        dest.writeInt(this.sprCodigo != null ? this.sprCodigo : Integer.MIN_VALUE);
        dest.writeString(this.sprDescripcion);

        // cacSup is sent as text, which new BigDecimal(String) parses back to an equal value with
        // the same scale; null becomes an empty string, which the reader maps back to null.
        dest.writeString(this.cacSup != null ? this.cacSup.toString() : "");
        dest.writeInt(this.cacPrioTc != null ? this.cacPrioTc : Integer.MIN_VALUE);

        // The primitive flags are always written, as "true" or "false", because a boolean has no
        // null case.
        if (this.practica1) {
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }
        if (this.practica3) {
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }

    }

}
