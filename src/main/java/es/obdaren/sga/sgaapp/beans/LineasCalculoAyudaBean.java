/*
 * Bundles two string and two int fields with a list of LineaSolicitadaBean, and passes them
 * between Android components as one Parcelable. The four scalar fields are written first and the
 * list last with writeTypedList. The Parcel constructor reads them back in that same order. The
 * list is read through getLineas and replaced through setLineasAyuda, which both use the same
 * field.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LineasCalculoAyudaBean implements Parcelable {

    private String oopCodoop;
    private int camCodigo;
    private int tsoCodigo;
    private String solNumexp;
    private List<LineaSolicitadaBean> lineas;


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public LineasCalculoAyudaBean createFromParcel(Parcel parcel) {
            return new LineasCalculoAyudaBean(parcel);
        }

        @Override
        public LineasCalculoAyudaBean[] newArray(int i) {
            return new LineasCalculoAyudaBean[i];
        }
    };

    public LineasCalculoAyudaBean() {

    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes through that
     * list show up in this bean.
     */
    public LineasCalculoAyudaBean(String oopCodoop, int camCodigo, int tsoCodigo, String solNumexp, List<LineaSolicitadaBean> lineas) {
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.tsoCodigo = tsoCodigo;
        this.solNumexp = solNumexp;
        this.lineas = lineas;
    }

    /**
     * A new ArrayList is created first because readTypedList fills a list it is given rather than
     * returning one. Each element is rebuilt through LineaSolicitadaBean.CREATOR, so the written
     * list must hold only that type.
     */
    public LineasCalculoAyudaBean(Parcel parcel) {
        this.oopCodoop = parcel.readString();
        this.camCodigo = parcel.readInt();
        this.tsoCodigo = parcel.readInt();
        this.solNumexp = parcel.readString();
        this.lineas = new ArrayList<>();
        parcel.readTypedList(this.lineas, LineaSolicitadaBean.CREATOR);
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public int getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(int camCodigo) {
        this.camCodigo = camCodigo;
    }

    public int getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(int tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public List<LineaSolicitadaBean> getLineas() {
        return lineas;
    }

    public void setLineasAyuda(List<LineaSolicitadaBean> lineasAyuda) {
        this.lineas = lineasAyuda;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeInt(tsoCodigo);
        dest.writeString(solNumexp);
        // writeTypedList writes the element count and then each element's own writeToParcel
        // output, which is the layout readTypedList expects in the Parcel constructor.
        dest.writeTypedList(lineas);
    }
}
