/*
 * Parcelable summary keyed by oopCodoop, camCodigo and a numeric solCodigo, with lists of
 * SuperficieBean and ExplotacionGanaderaBean. The third key part is an int rather than a string,
 * so writeToParcel writes two ints in a row after the two strings, and the Parcel constructor must
 * read them in the same order. Both lists are filled by readTypedList into fresh ArrayLists, so
 * they are non-null after unparcelling. The key-only constructor leaves them null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResumenSolicitudBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    /**
     * A negative solCodigo keeps its minus sign in idExp, so "A1", 2023 and -7 give "A12023-7".
     */
    private int solCodigo;

    private List<SuperficieBean> superficies;
    private List<ExplotacionGanaderaBean> explotaciones;


    public ResumenSolicitudBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        // camCodigo and solCodigo are both read with readInt. Swapping these two lines would
        // silently exchange their values, since both fields are ints and the parcel carries no
        // field names.
        camCodigo = in.readInt();
        solCodigo = in.readInt();

        superficies = new ArrayList<SuperficieBean>();
        explotaciones = new ArrayList<ExplotacionGanaderaBean>();
        in.readTypedList(superficies, SuperficieBean.CREATOR);
        in.readTypedList(explotaciones, ExplotacionGanaderaBean.CREATOR);
    }

    /**
     * Parcelable contract hook; createFromParcel defers to the Parcel constructor.
     */
    public static final Creator<ResumenSolicitudBean> CREATOR = new Creator<ResumenSolicitudBean>() {
        @Override
        public ResumenSolicitudBean createFromParcel(Parcel in) {
            return new ResumenSolicitudBean(in);
        }

        @Override
        public ResumenSolicitudBean[] newArray(int size) {
            return new ResumenSolicitudBean[size];
        }
    };

    public ResumenSolicitudBean(){
        super();
    }
    /**
     * idExp appends the decimal digits of solCodigo. For
     * example, "A1", 2023 and 7 give "A120237".
     */
    public ResumenSolicitudBean(String oopCodoop, int camCodigo, int solCodigo){
        this.idExp = oopCodoop + camCodigo + solCodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solCodigo = solCodigo;
    }

    /**
     * Both lists are stored by reference, and idExp is built the same way as in the key-only
     * constructor.
     */
    public ResumenSolicitudBean(String oopCodoop, int camCodigo, int solCodigo,List<SuperficieBean> superficies,List<ExplotacionGanaderaBean> explotaciones) {
        this.idExp = oopCodoop + camCodigo + solCodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solCodigo = solCodigo;
        this.superficies = superficies;
        this.explotaciones = explotaciones;
    }




    public String getIdExp() {
        return idExp;
    }
    /**
     * A value set here replaces the derived key and is not checked against the parts.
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
    /**
     * These accessors do not touch idExp.
     */
    public int getSolCodigo() {
        return solCodigo;
    }
    public void setSolCodigo(int solCodigo) {
        this.solCodigo = solCodigo;
    }

    public List<SuperficieBean> getSuperficies() {
        return superficies;
    }
    public void setSuperficies(List<SuperficieBean> superficies) {
        this.superficies = superficies;
    }
    public List<ExplotacionGanaderaBean> getExplotaciones() {
        return explotaciones;
    }
    public void setExplotaciones(List<ExplotacionGanaderaBean> explotaciones) {
        this.explotaciones = explotaciones;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeInt(solCodigo);

        dest.writeTypedList(superficies);
        dest.writeTypedList(explotaciones);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
