/*
 * Parcelable summary holding the same three key parts and combined idExp as ResumenBean, plus one
 * list of DehesaComunalBean. writeToParcel writes the four scalar fields and then the typed list.
 * The Parcel constructor reads them back in that order, so any change to one side must be mirrored
 * on the other.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResumenDehesasBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;

    private List<DehesaComunalBean> dehesas;

    public ResumenDehesasBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();

        // Because the list is created before reading, dehesas is never null on an unparcelled
        // instance, whereas the key-only constructor leaves it null.
        dehesas = new ArrayList<DehesaComunalBean>();
        in.readTypedList(dehesas, DehesaComunalBean.CREATOR);
    }

    public static final Creator<ResumenDehesasBean> CREATOR = new Creator<ResumenDehesasBean>() {
        @Override
        public ResumenDehesasBean createFromParcel(Parcel in) {
            return new ResumenDehesasBean(in);
        }

        @Override
        public ResumenDehesasBean[] newArray(int size) {
            return new ResumenDehesasBean[size];
        }
    };

    public ResumenDehesasBean(){
        super();
    }
    /**
     * idExp joins the parts with no separator, so "B7", 2022 and "15" give "B7202215"; dehesas
     * stays null.
     */
    public ResumenDehesasBean(String oopCodoop, int camCodigo, String solNumexp){
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
    }

    /**
     * The list is kept by reference rather than copied.
     */
    public ResumenDehesasBean(String oopCodoop, int camCodigo, String solNumexp,List<DehesaComunalBean> dehesas) {
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.dehesas = dehesas;
    }


    public String getIdExp() {
        return idExp;
    }
    /**
     * idExp is stored as given and is not rebuilt from the key parts.
     */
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

    public List<DehesaComunalBean> getDehesas() {
        return dehesas;
    }
    public void setDehesas(List<DehesaComunalBean> dehesas) {
        this.dehesas = dehesas;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeString(solNumexp);

        dest.writeTypedList(dehesas);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
