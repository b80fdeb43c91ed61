/*
 * Holds seven scalar values and a list of RecintoSUVEntityBean rows, and moves them through an
 * Android Parcel. writeToParcel writes the scalars in field order and then the list with
 * writeTypedList. The Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence and rebuilds the rows with RecintoSUVEntityBean.CREATOR. The layout matches
 * CalculoAyudaDatRetBean and CalculoAyudaAdAcpSupDatPagBean, apart from the row type.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalculoAyudaAdAcpSupDatRecBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;

    /**
     * Rows carried with the scalar values: a fresh ArrayList after reading from a Parcel,
     * otherwise the list passed to setDatos.
     */
    private List<RecintoSUVEntityBean> datos;

    public CalculoAyudaAdAcpSupDatRecBean() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them, because a Parcel keeps no field
     * names. The Integer fields come from readInt, so none is null once this constructor returns.
     */
    public CalculoAyudaAdAcpSupDatRecBean(Parcel in) {
        this.idExp = in.readString();
        this.oopCodoop = in.readString();
        this.camCodigo = in.readInt();
        this.solNumexp = in.readString();
        this.tprTprocpago = in.readInt();
        this.proProceso = in.readInt();
        this.lnaCodigo = in.readInt();
        // readTypedList adds into the list it is given, so an empty list must exist before the
        // call.
        this.datos = new ArrayList<>();
        in.readTypedList(this.datos, RecintoSUVEntityBean.CREATOR);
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

    public List<RecintoSUVEntityBean> getDatos() {
        return datos;
    }

    public void setDatos(List<RecintoSUVEntityBean> datos) {
        this.datos = datos;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idExp);
        dest.writeString(this.oopCodoop);
        // writeInt unboxes each Integer field, so all four must hold a value before the bean is
        // written.
        dest.writeInt(this.camCodigo);
        dest.writeString(this.solNumexp);
        dest.writeInt(this.tprTprocpago);
        dest.writeInt(this.proProceso);
        dest.writeInt(this.lnaCodigo);
        // Each row is written by RecintoSUVEntityBean's own writeToParcel, which must match what
        // RecintoSUVEntityBean.CREATOR reads in the constructor.
        dest.writeTypedList(this.datos);
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray gives typed arrays of this bean.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CalculoAyudaAdAcpSupDatRecBean createFromParcel(Parcel source) {
            return new CalculoAyudaAdAcpSupDatRecBean(source);
        }

        @Override
        public CalculoAyudaAdAcpSupDatRecBean[] newArray(int size) {
            return new CalculoAyudaAdAcpSupDatRecBean[size];
        }
    };
}
