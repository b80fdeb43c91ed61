/*
 * Holds a record of seventeen fields, mostly boxed Integers, two BigDecimal surfaces and several
 * strings, and moves it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one fixed field order: a null Integer travels as Integer.MIN_VALUE and a null
 * BigDecimal as an empty string. getIdPastoComunal builds a key from the location fields and
 * treats null and MIN_VALUE alike as absent, so a record with no location still yields its
 * denominacion after a parcel round trip.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Objects;

public class PastoComunalBean implements Parcelable {

    /**
     * Boxed Integers let each numeric field be left unset (null), which the parcel code and
     * getIdPastoComunal both handle.
     */
    private Integer pcoCodigo;
    private String proCodigo;
    private Integer mspCodigo;
    private Integer pcoAgregado;
    private Integer pcoZona;
    private Integer pcoPoligono;
    private Integer pcoParcela;
    private Integer pcoRecinto;
    private String pcoDenominacion;
    private BigDecimal suptotbruta;
    private BigDecimal suptotneta;
    private Integer numRecintos;
    private Integer numSolicitantes;
    private Integer pcoMup;
    private Integer pcoTitPublica;
    private String pcoExpRega;
    private String pcoObserva;

    public PastoComunalBean() {
        // Constructor vacío
    }

    /**
     * Reads in writeToParcel order. Nulls written as MIN_VALUE come back as null, except the six
     * location parts (mspCodigo to pcoRecinto), which come back as Integer.MIN_VALUE, as
     * getIdPastoComunal expects. An empty surface string leaves the BigDecimal null. Strings are
     * read back as written.
     */
    public PastoComunalBean(Parcel in) {
        pcoCodigo = readNullableInt(in);
        proCodigo = in.readString();
        mspCodigo = in.readInt();
        pcoAgregado = in.readInt();
        pcoZona = in.readInt();
        pcoPoligono = in.readInt();
        pcoParcela = in.readInt();
        pcoRecinto = in.readInt();
        pcoDenominacion = in.readString();
        String suptotBrutaStr = in.readString();
        // Any non-empty string must parse as a BigDecimal, or NumberFormatException ends the read;
        // BigDecimal.toString output, including forms such as 1E+3, parses back to an equal value
        // with the same scale.
        if (suptotBrutaStr != null && !suptotBrutaStr.isEmpty()) {
            suptotbruta = new BigDecimal(suptotBrutaStr);
        }
        String suptotNetaStr = in.readString();
        if (suptotNetaStr != null && !suptotNetaStr.isEmpty()) {
            suptotneta = new BigDecimal(suptotNetaStr);
        }
        numRecintos = readNullableInt(in);
        numSolicitantes = readNullableInt(in);
        pcoMup = readNullableInt(in);
        pcoTitPublica = readNullableInt(in);
        pcoExpRega = in.readString();
        pcoObserva = in.readString();
    }

    /**
     * Turns the MIN_VALUE marker back into null, so a real value of Integer.MIN_VALUE in one of
     * these fields cannot be told apart from null and also comes back as null.
     */
    private static Integer readNullableInt(Parcel in) {
        int value = in.readInt();
        return value == Integer.MIN_VALUE ? null : value;
    }

    /**
     * Parcel uses this typed Creator to rebuild beans, for example when one is read back from an
     * Intent extra or a Bundle.
     */
    public static final Creator<PastoComunalBean> CREATOR = new Creator<PastoComunalBean>() {
        @Override
        public PastoComunalBean createFromParcel(Parcel in) {
            return new PastoComunalBean(in);
        }
        @Override
        public PastoComunalBean[] newArray(int size) {
            return new PastoComunalBean[size];
        }
    };

    // Getters & Setters
    public Integer getPcoCodigo() {
        return pcoCodigo;
    }
    public void setPcoCodigo(Integer pcoCodigo) {
        this.pcoCodigo = pcoCodigo;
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
    public Integer getPcoAgregado() {
        return pcoAgregado;
    }
    public void setPcoAgregado(Integer pcoAgregado) {
        this.pcoAgregado = pcoAgregado;
    }
    public Integer getPcoZona() {
        return pcoZona;
    }
    public void setPcoZona(Integer pcoZona) {
        this.pcoZona = pcoZona;
    }
    public Integer getPcoPoligono() {
        return pcoPoligono;
    }
    public void setPcoPoligono(Integer pcoPoligono) {
        this.pcoPoligono = pcoPoligono;
    }
    public Integer getPcoParcela() {
        return pcoParcela;
    }
    public void setPcoParcela(Integer pcoParcela) {
        this.pcoParcela = pcoParcela;
    }
    public Integer getPcoRecinto() {
        return pcoRecinto;
    }
    public void setPcoRecinto(Integer pcoRecinto) {
        this.pcoRecinto = pcoRecinto;
    }
    public String getPcoDenominacion() {
        return pcoDenominacion;
    }
    public void setPcoDenominacion(String pcoDenominacion) {
        this.pcoDenominacion = pcoDenominacion;
    }
    public BigDecimal getSuptotbruta() {
        return suptotbruta;
    }
    public void setSuptotbruta(BigDecimal suptotbruta) {
        this.suptotbruta = suptotbruta;
    }
    public BigDecimal getSuptotneta() {
        return suptotneta;
    }
    public void setSuptotneta(BigDecimal suptotneta) {
        this.suptotneta = suptotneta;
    }
    public Integer getNumRecintos() {
        return numRecintos;
    }
    public void setNumRecintos(Integer numRecintos) {
        this.numRecintos = numRecintos;
    }
    public Integer getNumSolicitantes() {
        return numSolicitantes;
    }
    public void setNumSolicitantes(Integer numSolicitantes) {
        this.numSolicitantes = numSolicitantes;
    }
    public Integer getPcoMup() {
        return pcoMup;
    }
    public void setPcoMup(Integer pcoMup) {
        this.pcoMup = pcoMup;
    }
    public Integer getPcoTitPublica() {
        return pcoTitPublica;
    }
    public void setPcoTitPublica(Integer pcoTitPublica) {
        this.pcoTitPublica = pcoTitPublica;
    }
    public String getPcoExpRega() {
        return pcoExpRega;
    }
    public void setPcoExpRega(String pcoExpRega) {
        this.pcoExpRega = pcoExpRega;
    }
    public String getPcoObserva() {
        return pcoObserva;
    }
    public void setPcoObserva(String pcoObserva) {
        this.pcoObserva = pcoObserva;
    }

    /**
     * Returns pcoDenominacion only when proCodigo is null and all six location parts are null or
     * Integer.MIN_VALUE; otherwise it joins the seven parts with '-'. For example,
     * "06",1,0,0,5,12,3 gives "06-1-0-0-5-12-3", and a null pcoRecinto gives "06-1-0-0-5-12-",
     * because only pcoRecinto goes through Objects.toString with an empty default, while other
     * null parts print as "null".
     */
    public String getIdPastoComunal() {
        // Each null test comes before its MIN_VALUE comparison, so a null Integer is never
        // unboxed, which would throw NullPointerException.
        if(proCodigo == null && (mspCodigo == null || mspCodigo == Integer.MIN_VALUE) && (pcoAgregado == null ||
                pcoAgregado == Integer.MIN_VALUE) && (pcoZona == null || pcoZona == Integer.MIN_VALUE) &&
                (pcoPoligono == null || pcoPoligono == Integer.MIN_VALUE) && (pcoParcela == null ||
                pcoParcela == Integer.MIN_VALUE) && (pcoRecinto == null || pcoRecinto == Integer.MIN_VALUE)){
            return pcoDenominacion;
        }else{
            // The String first operand makes every following + a string concatenation, so each '-'
            // is appended as a character rather than added as a number.
            return getProCodigo()+'-'+getMspCodigo()+'-'+getPcoAgregado()+'-'+getPcoZona()+'-'+
                    getPcoPoligono()+'-'+getPcoParcela()+'-'+Objects.toString(getPcoRecinto(),"");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt takes a primitive, so a null Integer would throw on unboxing; the MIN_VALUE
        // marker replaces null, and the constructor must read these slots back in exactly this
        // order.
        dest.writeInt(pcoCodigo != null ? pcoCodigo : Integer.MIN_VALUE);
        dest.writeString(proCodigo);
        dest.writeInt(mspCodigo != null ? mspCodigo : Integer.MIN_VALUE);
        dest.writeInt(pcoAgregado != null ? pcoAgregado : Integer.MIN_VALUE);
        dest.writeInt(pcoZona != null ? pcoZona : Integer.MIN_VALUE);
        dest.writeInt(pcoPoligono != null ? pcoPoligono : Integer.MIN_VALUE);
        dest.writeInt(pcoParcela != null ? pcoParcela : Integer.MIN_VALUE);
        dest.writeInt(pcoRecinto != null ? pcoRecinto : Integer.MIN_VALUE);
        dest.writeString(pcoDenominacion);
        // A surface goes as its toString text, e.g. 12.50 as "12.50", which the constructor parses
        // back with scale 2; a null surface goes as an empty string.
        dest.writeString(suptotbruta != null ? suptotbruta.toString() : "");
        dest.writeString(suptotneta != null ? suptotneta.toString() : "");
        dest.writeInt(numRecintos != null ? numRecintos : Integer.MIN_VALUE);
        dest.writeInt(numSolicitantes != null ? numSolicitantes : Integer.MIN_VALUE);
        dest.writeInt(pcoMup != null ? pcoMup : Integer.MIN_VALUE);
        dest.writeInt(pcoTitPublica != null ? pcoTitPublica : Integer.MIN_VALUE);
        dest.writeString(pcoExpRega);
        dest.writeString(pcoObserva);
    }
}
