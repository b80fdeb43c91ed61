/*
 * Carries seven identifier values (two Strings, four Integers and one Long) and lets Android move
 * them between components as a Parcel. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the entry point Android uses
 * to rebuild an instance, and it simply delegates to that constructor.
 */
package es.obdaren.sga.sgaapp.beans.calayu.pbpv;

import android.os.Parcel;
import android.os.Parcelable;

public class RecintoPBVEntityIdBean implements Parcelable {

    private String oopCodoop;
    private Integer camCodigo;
    private Integer tprTprocpago;
    private Integer proProceso;
    private Integer lnaCodigo;
    private String solNumexp;
    private Long recCodigo;

    /**
     * No-args constructor for use in serialization
     */
    public RecintoPBVEntityIdBean() {
    }
    //Se construye un RecintoPBVEntityIdBean en base a un objeto parcel serializado
    public RecintoPBVEntityIdBean(Parcel parcel){
        // The reads must match writeToParcel's order exactly: String, four Integers, String, Long.
        // Any mismatch shifts every later field.
        this.oopCodoop = parcel.readString();
        // readValue returns null when writeValue wrote a null, so null boxed fields survive the
        // round trip.
        this.camCodigo  = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.tprTprocpago = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.proProceso = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.lnaCodigo = (Integer) parcel.readValue(Integer.class.getClassLoader());
        this.solNumexp = parcel.readString();
        this.recCodigo = (Long) parcel.readValue(Long.class.getClassLoader());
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

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(Long recCodigo) {
        this.recCodigo = recCodigo;
    }

    @Override
    public int describeContents() {
        // Returning 0 signals that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the Parcel constructor; adding a field means adding it at
        // the same position in both places.
        parcel.writeString(oopCodoop);
        // writeValue tags each value with its type, which is what lets a null Integer or Long be
        // written and read back.
        parcel.writeValue(camCodigo);
        parcel.writeValue(tprTprocpago);
        parcel.writeValue(proProceso);
        parcel.writeValue(lnaCodigo);
        parcel.writeString(solNumexp);
        parcel.writeValue(recCodigo);
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances. createFromParcel
     * calls the Parcel constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public RecintoPBVEntityIdBean createFromParcel(Parcel in) {
            return new RecintoPBVEntityIdBean(in);
        }

        public RecintoPBVEntityIdBean[] newArray(int size) {
            return new RecintoPBVEntityIdBean[size];
        }
    };
}
