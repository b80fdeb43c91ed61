package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable monitoring info for a recinto: code, description and colour. listaRecintosMon is not
 * parcelled, so it is null after a round trip.
 */
public class RecintoMonInfoBean implements Parcelable {

    private Integer lnaCodigo;
    private String lnaDesc;
    private String rseColor;

    private ArrayList<RecintoMonInfoBean> listaRecintosMon;

    public RecintoMonInfoBean() {

    }

    public RecintoMonInfoBean(Integer lnaCodigo, String lnaDesc, String rseColor) {
        this.lnaCodigo = lnaCodigo;
        this.lnaDesc = lnaDesc;
        this.rseColor = rseColor;
    }

    /**
     * readInt always yields a value, so lnaCodigo is never null after unparcelling.
     */
    public RecintoMonInfoBean(Parcel in) {
        this.lnaCodigo = in.readInt();
        this.lnaDesc = in.readString();
        this.rseColor = in.readString();
    }

    public static final Creator<RecintoMonInfoBean> CREATOR = new Creator<RecintoMonInfoBean>() {
        @Override
        public RecintoMonInfoBean createFromParcel(Parcel in) {
            return new RecintoMonInfoBean(in);
        }

        @Override
        public RecintoMonInfoBean[] newArray(int size) {
            return new RecintoMonInfoBean[size];
        }
    };

    public Integer getLnaCodigo() {
        return lnaCodigo;
    }
    public void setLnaCodigo(Integer lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }
    public String getLnaDesc() {
        return lnaDesc;
    }
    public void setLnaDesc(String lnaDesc) {
        this.lnaDesc = lnaDesc;
    }
    public String getRseColor() {
        return rseColor;
    }
    public void setRseColor(String rseColor) {
        this.rseColor = rseColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Unboxing a null lnaCodigo throws NullPointerException here, so the code must be set
        // before parcelling.
        parcel.writeInt(this.lnaCodigo);
        parcel.writeString(this.lnaDesc);
        parcel.writeString(this.rseColor);
    }

    @Override
    public String toString() {
        return "RecintoMonInfoBean{" +
                "lnaCodigo=" + lnaCodigo +
                ", lnaDesc='" + lnaDesc + '\'' +
                ", rseColor='" + rseColor + '\'' +
                '}';
    }

    public ArrayList<RecintoMonInfoBean> getListaRecintosMon() {
        return listaRecintosMon;
    }

    public void setListaRecintosMon(ArrayList<RecintoMonInfoBean> listaRecintosMon) {
        this.listaRecintosMon = listaRecintosMon;
    }
}
