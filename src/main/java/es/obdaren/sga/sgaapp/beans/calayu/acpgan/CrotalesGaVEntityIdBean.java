/*
 * Holds the seven-part key of a CrotalesGaVEntityBean row, and that bean parcels it as a nested
 * Parcelable. The strings go through writeString and readString. The four Integer parts go through
 * writeValue and readValue, which tag each entry with its type, so a null key part survives
 * without any marker value.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Composite key for CrotalesGaVEntityBean: string, four Integer values, then two strings, in that
 * parcel order.
 */
public class CrotalesGaVEntityIdBean implements Parcelable {

    /**
     * The key parts are declared in the same order in which writeToParcel and the Parcel
     * constructor handle them.
     */
    private String oopCodoop;
    private Integer camCodigo;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;
    private String solNumexp;
    private String apsCrotal;

    public CrotalesGaVEntityIdBean() {
    }

    /**
     * Read order must mirror writeToParcel. The four Integer keys come back null if they were
     * written null.
     */
    public CrotalesGaVEntityIdBean(Parcel parcel) {
        this.oopCodoop = parcel.readString();
        // readValue returns Object, so each result is cast to Integer, which matches the Integer
        // fields that writeToParcel wrote with writeValue. Unlike the raw ints in the owning bean,
        // every int value comes back unchanged here, Integer.MIN_VALUE included.
        this.camCodigo = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.tprTprocpago = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.proProceso = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.lnaCodigo = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.solNumexp = parcel.readString();
        this.apsCrotal = parcel.readString();
    }

    public String getOopCodoop() { return this.oopCodoop; }
    public void setOopCodoop(String oopCodoop) { this.oopCodoop = oopCodoop; }

    public Integer getCamCodigo() { return this.camCodigo; }
    public void setCamCodigo(Integer camCodigo) { this.camCodigo = camCodigo; }

    public Integer getTprTprocpago() { return this.tprTprocpago; }
    public void setTprTprocpago(Integer tprTprocpago) { this.tprTprocpago = tprTprocpago; }

    public Integer getProProceso() { return this.proProceso; }
    public void setProProceso(Integer proProceso) { this.proProceso = proProceso; }

    public Integer getLnaCodigo() { return this.lnaCodigo; }
    public void setLnaCodigo(Integer lnaCodigo) { this.lnaCodigo = lnaCodigo; }

    public String getSolNumexp() { return this.solNumexp; }
    public void setSolNumexp(String solNumexp) { this.solNumexp = solNumexp; }

    public String getApsCrotal() { return this.apsCrotal; }
    public void setApsCrotal(String apsCrotal) { this.apsCrotal = apsCrotal; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oopCodoop);
        // These four Integers are written as values, so an unset key is kept as null.
        dest.writeValue(this.camCodigo);
        dest.writeValue(this.tprTprocpago);
        dest.writeValue(this.proProceso);
        dest.writeValue(this.lnaCodigo);
        // The two trailing strings close the layout, and the constructor reads solNumexp before
        // apsCrotal to match.
        dest.writeString(this.solNumexp);
        dest.writeString(this.apsCrotal);
    }

    /**
     * CrotalesGaVEntityBean's readParcelable call uses this to rebuild the id, and newArray only
     * allocates an array of empty slots.
     */
    public static final Parcelable.Creator CREATOR =
        new Parcelable.Creator() {
            public CrotalesGaVEntityIdBean createFromParcel(Parcel in) {
                return new CrotalesGaVEntityIdBean(in);
            }

            public CrotalesGaVEntityIdBean[] newArray(int size) {
                return new CrotalesGaVEntityIdBean[size];
            }
        };
}
