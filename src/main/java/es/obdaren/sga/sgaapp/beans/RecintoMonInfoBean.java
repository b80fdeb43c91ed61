/*
 * Holds a nullable int code and two strings, moves them between Android components as a
 * Parcelable, and can also hold a list of further RecintoMonInfoBean instances. Only the three
 * scalar fields are parcelled and printed by toString, so an unparcelled copy always has
 * listaRecintosMon null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RecintoMonInfoBean implements Parcelable {

    private Integer lnaCodigo;
    private String lnaDesc;
    private String rseColor;

    /**
     * Lets one bean carry others of the same type; no constructor sets it, so it stays null until
     * setListaRecintosMon is called.
     */
    private ArrayList<RecintoMonInfoBean> listaRecintosMon;

    public RecintoMonInfoBean() {

    }

    public RecintoMonInfoBean(Integer lnaCodigo, String lnaDesc, String rseColor) {
        this.lnaCodigo = lnaCodigo;
        this.lnaDesc = lnaDesc;
        this.rseColor = rseColor;
    }

    /**
     * readValue restores lnaCodigo as written, so a null code stays null after unparcelling.
     */
    public RecintoMonInfoBean(Parcel in) {
        // The cast expects the slot that writeValue filled from lnaCodigo, so both sides must keep
        // this value first.
        this.lnaCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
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
        // writeValue keeps a null lnaCodigo, so the code need not be set before parcelling.
        parcel.writeValue(this.lnaCodigo);
        parcel.writeString(this.lnaDesc);
        parcel.writeString(this.rseColor);
    }

    /**
     * Prints only the three parcelled fields, so the nested list is not expanded; code 4, desc "A"
     * and color "#FF0000" give RecintoMonInfoBean{lnaCodigo=4, lnaDesc='A', rseColor='#FF0000'},
     * and a null code prints lnaCodigo=null.
     */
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
