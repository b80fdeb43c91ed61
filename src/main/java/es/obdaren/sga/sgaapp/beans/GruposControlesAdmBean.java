/*
 * Carries one string code, three int codes and a list of GrupoControlesAdmBean objects between
 * Android components by writing them to a Parcel and rebuilding them from it. writeToParcel and
 * the Parcel constructor must handle the five values in the same order (string, three ints, then
 * the typed list), because a Parcel is read back in sequence with no field names.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GruposControlesAdmBean implements Parcelable {

    public static final Creator CREATOR = new Creator() {
        public GruposControlesAdmBean createFromParcel(Parcel in) {
            return new GruposControlesAdmBean(in);
        }

        public GruposControlesAdmBean[] newArray(int size) {
            return new GruposControlesAdmBean[size];
        }
    };
    private String oopCodoop;
    private int camCodigo;
    private int tsoCodigo;
    private int grpSgagas;
    private List<GrupoControlesAdmBean> grupos;

    public GruposControlesAdmBean() {
    }

    public GruposControlesAdmBean(String oopCodoop, int camCodigo, int tsoCodigo, int grpSgagas, List<GrupoControlesAdmBean> grupos) {
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.tsoCodigo = tsoCodigo;
        this.grpSgagas = grpSgagas;
        this.grupos = grupos;
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel; each read takes the next value,
     * so the order here mirrors the writes exactly.
     */
    public GruposControlesAdmBean(Parcel in) {
        this.oopCodoop = in.readString();
        this.camCodigo = in.readInt();
        this.tsoCodigo = in.readInt();
        this.grpSgagas = in.readInt();
        // A fresh ArrayList is created first because readTypedList fills an existing list rather
        // than returning one, so grupos is never null on this path; each element is rebuilt
        // through GrupoControlesAdmBean.CREATOR.
        this.grupos = new ArrayList<GrupoControlesAdmBean>();
        in.readTypedList(this.grupos, GrupoControlesAdmBean.CREATOR);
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

    public int getGrpSgagas() {
        return grpSgagas;
    }

    public void setGrpSgagas(int grpSgagas) {
        this.grpSgagas = grpSgagas;
    }

    public List<GrupoControlesAdmBean> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<GrupoControlesAdmBean> grupos) {
        this.grupos = grupos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeInt(tsoCodigo);
        dest.writeInt(grpSgagas);
        // The list is written last, matching the final read in the Parcel constructor; moving it
        // would misalign the reads.
        dest.writeTypedList(grupos);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
