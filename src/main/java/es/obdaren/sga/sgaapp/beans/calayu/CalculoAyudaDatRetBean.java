/*
 * Holds seven scalar values and a list of RetenidoVEntityBean rows, and flattens them into an
 * Android Parcel so the whole set can be passed between components. writeToParcel writes the
 * scalars in field order and then the list. The Parcel constructor, reached through CREATOR, reads
 * them back in that same sequence. Each row is written and rebuilt by RetenidoVEntityBean's own
 * parcel methods, so that class's layout nests inside this one.
 */
package es.obdaren.sga.sgaapp.beans.calayu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalculoAyudaDatRetBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;

    /**
     * Rows carried with the scalar values: a fresh ArrayList when the bean is read from a Parcel,
     * otherwise whatever list setDatos was given.
     */
    private List<RetenidoVEntityBean> datos;

    public CalculoAyudaDatRetBean() {

    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. A Parcel stores no field
     * names, so reordering either side shifts every later value into the wrong field. The Integer
     * fields are filled from readInt, so none is null after this constructor.
     */
    public CalculoAyudaDatRetBean(Parcel in) {
        this.idExp = in.readString();
        this.oopCodoop = in.readString();
        this.camCodigo = in.readInt();
        this.solNumexp = in.readString();
        this.tprTprocpago = in.readInt();
        this.proProceso = in.readInt();
        this.lnaCodigo = in.readInt();
        // readTypedList fills the list it is handed rather than returning one, so an empty list
        // must exist first.
        this.datos = new ArrayList<>();
        in.readTypedList(this.datos, RetenidoVEntityBean.CREATOR);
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

    public List<RetenidoVEntityBean> getDatos() {
        return datos;
    }

    public void setDatos(List<RetenidoVEntityBean> datos) {
        this.datos = datos;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idExp);
        dest.writeString(this.oopCodoop);
        // writeInt takes a primitive int, so each Integer field is unboxed here and must hold a
        // value before the bean is written.
        dest.writeInt(this.camCodigo);
        dest.writeString(this.solNumexp);
        dest.writeInt(this.tprTprocpago);
        dest.writeInt(this.proProceso);
        dest.writeInt(this.lnaCodigo);
        // Each element goes through RetenidoVEntityBean.writeToParcel and is read back with
        // RetenidoVEntityBean.CREATOR in the constructor above.
        dest.writeTypedList(this.datos);
    }

    /**
     * Rebuilds instances from a Parcel through the constructor, and newArray gives typed arrays of
     * this bean.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public CalculoAyudaDatRetBean createFromParcel(Parcel source) {
            return new CalculoAyudaDatRetBean(source);
        }

        @Override
        public CalculoAyudaDatRetBean[] newArray(int size) {
            return new CalculoAyudaDatRetBean[size];
        }
    };
}
