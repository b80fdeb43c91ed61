/*
 * Same shape as the dehesas summary but with a list of PastoComunalBean: three key parts, an idExp
 * built from them, and the list, carried across Android components as a Parcelable. The Parcel
 * constructor must read idExp, oopCodoop, camCodigo, solNumexp and pastos in exactly the order
 * writeToParcel writes them.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResumenPastosBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;

    private List<PastoComunalBean> pastos;

    public ResumenPastosBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();

        // The fresh ArrayList gives readTypedList a target to fill, so pastos is never null on an
        // instance rebuilt from a parcel.
        pastos = new ArrayList<PastoComunalBean>();
        in.readTypedList(pastos, PastoComunalBean.CREATOR);
    }

    /**
     * Used by the platform to rebuild instances; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<ResumenPastosBean> CREATOR = new Creator<ResumenPastosBean>() {
        @Override
        public ResumenPastosBean createFromParcel(Parcel in) {
            return new ResumenPastosBean(in);
        }

        @Override
        public ResumenPastosBean[] newArray(int size) {
            return new ResumenPastosBean[size];
        }
    };

    public ResumenPastosBean(){
        super();
    }
    /**
     * A camCodigo of 0 still appears as a literal 0 in the key, so "C3", 0 and "9" give "C309";
     * pastos is left null.
     */
    public ResumenPastosBean(String oopCodoop, int camCodigo, String solNumexp){
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
    }

    /**
     * The caller's list itself is kept, so edits made to it after construction show up in this
     * bean.
     */
    public ResumenPastosBean(String oopCodoop, int camCodigo, String solNumexp,List<PastoComunalBean> pastos) {
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.pastos = pastos;
    }


    public String getIdExp() {
        return idExp;
    }
    /**
     * idExp is independent of the key parts; changing oopCodoop, camCodigo or solNumexp later
     * leaves it as it was.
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

    public List<PastoComunalBean> getPastos() {
        return pastos;
    }
    public void setPastos(List<PastoComunalBean> pastos) {
        this.pastos = pastos;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeString(solNumexp);

        dest.writeTypedList(pastos);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
