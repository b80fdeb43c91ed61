/*
 * Bundles the identifying codes of one request with a list of CrotalesGaVEntityBean rows so the
 * whole set can travel through an Android Parcel. writeToParcel emits the scalar fields in a fixed
 * sequence and then the typed list. The Parcel constructor, called via CREATOR, reads the same
 * sequence back through the setters. The two sides share nothing but the fields, yet their order
 * is a contract: swapping two writes without swapping the matching reads would shift every later
 * value.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalculoAyudaAdAcpGanDatCroBean implements Parcelable {

    private String idExp;

    private String oopCodoop;
    private Integer camCodigo;

    private String solNumexp;

    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;

    /**
     * Rows carried with the request; each one is parcelled through CrotalesGaVEntityBean's own
     * writeToParcel and rebuilt through its CREATOR.
     */
    private List<CrotalesGaVEntityBean> datos;

    public CalculoAyudaAdAcpGanDatCroBean() {
    }

    public CalculoAyudaAdAcpGanDatCroBean(Parcel parcel) {
        setIdExp(parcel.readString());
        setOopCodoop(parcel.readString());
        // The Integer fields travel as plain ints, so after unparcelling they always hold boxed
        // values, never null.
        setCamCodigo(parcel.readInt());
        setSolNumexp(parcel.readString());
        setTprTprocpago(parcel.readInt());
        setProProceso(parcel.readInt());
        setLnaCodigo(parcel.readInt());
        // A fresh list is created before readTypedList fills it, so the rebuilt bean shares no
        // list with any other instance.
        this.datos = new ArrayList<>();
        parcel.readTypedList(this.datos, CrotalesGaVEntityBean.CREATOR);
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

    public List<CrotalesGaVEntityBean> getDatos() {
        return datos;
    }

    public void setDatos(List<CrotalesGaVEntityBean> datos) {
        this.datos = datos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field: idExp, oopCodoop,
        // camCodigo, solNumexp, then the three process codes, and the list last.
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
                public CalculoAyudaAdAcpGanDatCroBean createFromParcel(Parcel in) {
                    return new CalculoAyudaAdAcpGanDatCroBean(in);
                }

                public CalculoAyudaAdAcpGanDatCroBean[] newArray(int size) {
                    return new CalculoAyudaAdAcpGanDatCroBean[size];
                }
            };
}
