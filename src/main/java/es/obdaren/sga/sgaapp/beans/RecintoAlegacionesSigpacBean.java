/*
 * Bundles one record's keys (three strings, an int and a long) with its list of
 * AlegacionSigpacBean entries, and carries the group between Android components as a Parcelable.
 * The scalar keys travel first and the list last as a typed list, each element written and rebuilt
 * through AlegacionSigpacBean's own parcel methods and its CREATOR. Getters and setters hand the
 * stored list over directly, so it is shared with callers.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecintoAlegacionesSigpacBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    private long recCodigo;
    private List<AlegacionSigpacBean> alegacionesSigpac;

    public RecintoAlegacionesSigpacBean() {
    }

    /**
     * The passed list is stored as is, so later changes the caller makes to it show through
     * getAlegacionesSigpac and go into the next writeToParcel.
     */
    public RecintoAlegacionesSigpacBean(String idExp, String oopCodoop, int camCodigo, int plcCodigo, String solNumexp,
                                        long recCodigo, List<AlegacionSigpacBean> alegacionesSigpac) {
        this.idExp = idExp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.recCodigo = recCodigo;
        this.alegacionesSigpac = alegacionesSigpac;
    }

    public RecintoAlegacionesSigpacBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();
        recCodigo = in.readLong();
        // readTypedList adds into an existing list, so a new ArrayList is created first and the
        // rebuilt bean gets its own list object.
        alegacionesSigpac = new ArrayList<>();
        in.readTypedList(alegacionesSigpac,AlegacionSigpacBean.CREATOR);
    }

    public static final Creator<RecintoAlegacionesSigpacBean> CREATOR = new Creator<RecintoAlegacionesSigpacBean>() {
        @Override
        public RecintoAlegacionesSigpacBean createFromParcel(Parcel in) {
            return new RecintoAlegacionesSigpacBean(in);
        }

        @Override
        public RecintoAlegacionesSigpacBean[] newArray(int size) {
            return new RecintoAlegacionesSigpacBean[size];
        }
    };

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

    public int getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(int camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public List<AlegacionSigpacBean> getAlegacionesSigpac() {
        return alegacionesSigpac;
    }

    public void setAlegacionesSigpac(List<AlegacionSigpacBean> alegacionesSigpac) {
        this.alegacionesSigpac = alegacionesSigpac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        // camCodigo goes as an int and recCodigo as a long; the constructor must read them with
        // the same widths, or the list that follows would be read from the wrong position.
        dest.writeInt(camCodigo);
        dest.writeString(solNumexp);
        dest.writeLong(recCodigo);
        dest.writeTypedList(this.alegacionesSigpac);
    }
}
