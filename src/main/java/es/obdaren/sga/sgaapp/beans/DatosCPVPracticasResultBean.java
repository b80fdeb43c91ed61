/*
 * A result record for one practice, holding identifying codes, a description and four decimal
 * amounts, serialized to a Parcel by hand instead of through writeValue. Nullable integers travel
 * as plain ints, with Integer.MIN_VALUE standing for null. BigDecimal amounts travel as strings,
 * with the empty string standing for null. The Parcel constructor reads in the order writeToParcel
 * writes and turns those markers back into nulls through readNullableInt and the empty-string
 * checks.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class DatosCPVPracticasResultBean   implements Parcelable {
    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    private String aplCodigo;
    private Integer cprProceso;
    private Byte praCodigo;
    private Integer tpvCodigo;
    private Integer resCodigo;
    private String resDescripcion;
    /**
     * Kept as BigDecimal so that the scale survives; the values cross the Parcel as text.
     */
    private BigDecimal rpvPorcCult;
    private BigDecimal rpvExcesoumbral;
    private BigDecimal rpvSupsiereq;
    private BigDecimal rpvSupsieComp;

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

    public String getAplCodigo() {
        return aplCodigo;
    }

    public void setAplCodigo(String aplCodigo) {
        this.aplCodigo = aplCodigo;
    }

    public Integer getCprProceso() {
        return cprProceso;
    }

    public void setCprProceso(Integer cprProceso) {
        this.cprProceso = cprProceso;
    }

    public Byte getPraCodigo() {
        return praCodigo;
    }

    public void setPraCodigo(Byte praCodigo) {
        this.praCodigo = praCodigo;
    }

    public Integer getTpvCodigo() {
        return tpvCodigo;
    }

    public void setTpvCodigo(Integer tpvCodigo) {
        this.tpvCodigo = tpvCodigo;
    }

    public Integer getResCodigo() {
        return resCodigo;
    }

    public void setResCodigo(Integer resCodigo) {
        this.resCodigo = resCodigo;
    }

    public String getResDescripcion() {
        return resDescripcion;
    }

    public void setResDescripcion(String resDescripcion) {
        this.resDescripcion = resDescripcion;
    }

    public BigDecimal getRpvPorcCult() {
        return rpvPorcCult;
    }

    public void setRpvPorcCult(BigDecimal rpvPorcCult) {
        this.rpvPorcCult = rpvPorcCult;
    }

    public BigDecimal getRpvExcesoumbral() {
        return rpvExcesoumbral;
    }

    public void setRpvExcesoumbral(BigDecimal rpvExcesoumbral) {
        this.rpvExcesoumbral = rpvExcesoumbral;
    }

    public BigDecimal getRpvSupsiereq() {
        return rpvSupsiereq;
    }

    public void setRpvSupsiereq(BigDecimal rpvSupsiereq) {
        this.rpvSupsiereq = rpvSupsiereq;
    }

    public BigDecimal getRpvSupsieComp() {
        return rpvSupsieComp;
    }

    public void setRpvSupsieComp(BigDecimal rpvSupsieComp) {
        this.rpvSupsieComp = rpvSupsieComp;
    }


    public DatosCPVPracticasResultBean(Parcel in) {
        oopCodoop = in.readString();
        // readNullableInt turns the Integer.MIN_VALUE marker back into null.
        camCodigo = readNullableInt(in);
        solNumexp = in.readString();
        aplCodigo = in.readString();
        cprProceso = readNullableInt(in);
        byte pra = in.readByte();
        praCodigo = pra == Byte.MIN_VALUE ? null : pra;
        tpvCodigo = readNullableInt(in);
        // resCodigo keeps Integer.MIN_VALUE for null: CaracterizacionPVDetalleFragment prints
        // getResCodigo().toString() unguarded.
        resCodigo = in.readInt();
        resDescripcion = in.readString();

        String valor = in.readString();
        // An absent or empty string leaves the field null; otherwise the text parses back exactly,
        // so "12.50" becomes 12.50 with a scale of 2.
        if(valor!=null && !valor.isEmpty()) rpvPorcCult = new BigDecimal(valor);

        valor = in.readString();
        if(valor!=null && !valor.isEmpty()) rpvExcesoumbral = new BigDecimal(valor);

        valor = in.readString();
        if(valor!=null && !valor.isEmpty()) rpvSupsiereq = new BigDecimal(valor);

        valor = in.readString();
        if(valor!=null && !valor.isEmpty()) rpvSupsieComp = new BigDecimal(valor);

    }

    /**
     * Any int equal to Integer.MIN_VALUE becomes null, so that one real value cannot be told apart
     * from null; an ordinary value such as -5 reads back as -5.
     */
    private static Integer readNullableInt(Parcel in) {
        int v = in.readInt();
        return v == Integer.MIN_VALUE ? null : v;
    }

    /**
     * Also used by the DatosCPVPracticasBean constructor to fill its result list.
     */
    public static final Creator<DatosCPVPracticasResultBean> CREATOR = new Creator<DatosCPVPracticasResultBean>() {
        @Override
        public DatosCPVPracticasResultBean createFromParcel(Parcel in) {
            return new DatosCPVPracticasResultBean(in);
        }

        @Override
        public DatosCPVPracticasResultBean[] newArray(int size) {
            return new DatosCPVPracticasResultBean[size];
        }
    };

    public DatosCPVPracticasResultBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oopCodoop);
        // A null code is written as Integer.MIN_VALUE because writeInt cannot carry null; a null
        // camCodigo writes -2147483648 and readNullableInt reads it back as null.
        dest.writeInt(camCodigo == null ? Integer.MIN_VALUE : camCodigo);
        dest.writeString(solNumexp);
        dest.writeString(aplCodigo);
        dest.writeInt(cprProceso == null ? Integer.MIN_VALUE : cprProceso);
        dest.writeInt(praCodigo == null ? Byte.MIN_VALUE : praCodigo);
        dest.writeInt(tpvCodigo == null ? Integer.MIN_VALUE : tpvCodigo);
        dest.writeInt(resCodigo == null ? Integer.MIN_VALUE : resCodigo);
        dest.writeString(resDescripcion);

        // BigDecimal.toString output is accepted by the BigDecimal(String) constructor, so value
        // and scale come back exactly; null is sent as the empty string.
        dest.writeString(rpvPorcCult != null ? rpvPorcCult.toString(): "");
        dest.writeString(rpvExcesoumbral != null ? rpvExcesoumbral.toString(): "");
        dest.writeString(rpvSupsiereq != null ? rpvSupsiereq.toString(): "");
        dest.writeString(rpvSupsieComp != null ? rpvSupsieComp.toString(): "");
    }
}
