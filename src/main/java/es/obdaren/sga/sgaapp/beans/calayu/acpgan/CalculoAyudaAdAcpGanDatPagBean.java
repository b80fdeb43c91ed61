/*
 * Bundles the identifying codes of one request with a list of GrpagoGaVEntityBean rows for
 * transport in an Android Parcel. writeToParcel writes the scalar fields in a set order and
 * finishes with the typed list. The Parcel constructor, reached through CREATOR, reads that order
 * back through the setters. Because a Parcel has no field names, any change to one side's sequence
 * must be repeated on the other, or each later read picks up the wrong value.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalculoAyudaAdAcpGanDatPagBean implements Parcelable {

    private String idExp;

    private String oopCodoop;
    private Integer camCodigo;

    private String solNumexp;

    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;

    /**
     * Rows carried with the request; writeTypedList calls each row's writeToParcel, and
     * readTypedList rebuilds them through GrpagoGaVEntityBean.CREATOR.
     */
    private List<GrpagoGaVEntityBean> datos;

    public CalculoAyudaAdAcpGanDatPagBean() {
    }

    public CalculoAyudaAdAcpGanDatPagBean(Parcel parcel) {
        setIdExp(parcel.readString());
        setOopCodoop(parcel.readString());
        // The Integer codes come back from readInt as primitives and are boxed by the setters, so
        // after unparcelling none of them is null.
        setCamCodigo(parcel.readInt());
        setSolNumexp(parcel.readString());
        setTprTprocpago(parcel.readInt());
        setProProceso(parcel.readInt());
        setLnaCodigo(parcel.readInt());
        // The list is created here rather than taken from a caller, and readTypedList appends the
        // rows to it.
        this.datos = new ArrayList<>();
        parcel.readTypedList(this.datos, GrpagoGaVEntityBean.CREATOR);
    }

    public String getIdExp() {
        return idExp;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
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

    public Integer getTprTprocpago() {
        return tprTprocpago;
    }

    public void setTprTprocpago(Integer tprTprocpago) {
        this.tprTprocpago = tprTprocpago;
    }

    public Integer getProProceso() {
        return proProceso;
    }

    public void setProProceso(Integer proProceso) {
        this.proProceso = proProceso;
    }

    public Integer getLnaCodigo() {
        return lnaCodigo;
    }

    public void setLnaCodigo(Integer lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }

    public List<GrpagoGaVEntityBean> getDatos() {
        return datos;
    }

    public void setDatos(List<GrpagoGaVEntityBean> datos) {
        this.datos = datos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence must stay identical to the Parcel constructor: idExp, oopCodoop, camCodigo,
        // solNumexp, tprTprocpago, proProceso, lnaCodigo, then the rows.
        dest.writeString(getIdExp());
        dest.writeString(getOopCodoop());
        dest.writeInt(getCamCodigo());
        dest.writeString(getSolNumexp());
        dest.writeInt(getTprTprocpago());
        dest.writeInt(getProProceso());
        dest.writeInt(getLnaCodigo());
        dest.writeTypedList(this.datos);
    }

    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public CalculoAyudaAdAcpGanDatPagBean createFromParcel(Parcel in) {
                    return new CalculoAyudaAdAcpGanDatPagBean(in);
                }

                public CalculoAyudaAdAcpGanDatPagBean[] newArray(int size) {
                    return new CalculoAyudaAdAcpGanDatPagBean[size];
                }
            };
}
