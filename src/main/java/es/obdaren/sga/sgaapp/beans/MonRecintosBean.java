/*
 * Carries a list of MonRecintoBean items, together with the four keys they belong to and four
 * paging counters, and can be passed between Android components as a Parcel. The key-taking
 * constructors also build idExp by concatenating those keys. writeToParcel and the Parcel
 * constructor share one fixed field order, with the list last. Objects in the list are written and
 * rebuilt through their own Parcelable code.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MonRecintosBean implements Parcelable {

    /**
     * Joins the four keys with no separator. It is set only by the key-taking constructors and
     * setIdExp, so the no-argument constructor leaves it null.
     */
    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    private int lnaCodigo;
    private List<MonRecintoBean> recintos;
    /**
     * These paging values are only stored and parceled here. Nothing in this class computes or
     * checks them against the size of recintos.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;

    public MonRecintosBean() {
    }

    public MonRecintosBean(String oopCodoop, int camCodigo, String solNumexp, int lnaCodigo) {
        // Uses Java string concatenation. For example, oopCodoop "A", camCodigo 5, solNumexp "X7"
        // and lnaCodigo 3 give "A5X73". A null string key appears as the text "null".
        this.idExp = oopCodoop + camCodigo + solNumexp + lnaCodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.lnaCodigo = lnaCodigo;
    }

    public MonRecintosBean(String oopCodoop, int camCodigo, String solNumexp, int lnaCodigo, List<MonRecintoBean> recintos) {
        this.idExp = oopCodoop + camCodigo + solNumexp + lnaCodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.lnaCodigo = lnaCodigo;
        // Keeps the caller's list reference, so later changes to that list are seen through
        // getRecintos.
        this.recintos = recintos;
    }

    /**
     * Reads in the same order writeToParcel writes: the scalar fields first, then the list.
     */
    public MonRecintosBean(Parcel p) {
        idExp = p.readString();
        oopCodoop = p.readString();
        camCodigo = p.readInt();
        solNumexp = p.readString();
        lnaCodigo = p.readInt();
        totalRegistros = p.readInt();
        posicionInicial = p.readInt();
        numeroRegistros = p.readInt();
        posicionFinal = p.readInt();
        // readTypedList fills a list supplied by the caller, so one is created first. recintos is
        // therefore a non-null list after this constructor returns. MonRecintoBean.CREATOR
        // rebuilds each element.
        recintos = new ArrayList<MonRecintoBean>();
        p.readTypedList(recintos, MonRecintoBean.CREATOR);
    }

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

    public int getLnaCodigo() {
        return lnaCodigo;
    }

    public void setLnaCodigo(int lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }

    public List<MonRecintoBean> getRecintos() {
        return recintos;
    }

    public void setRecintos(List<MonRecintoBean> recintos) {
        this.recintos = recintos;
    }

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public void setTotalRegistros(int totalRegistros) {
        this.totalRegistros = totalRegistros;
    }

    public int getPosicionInicial() {
        return posicionInicial;
    }

    public void setPosicionInicial(int posicionInicial) {
        this.posicionInicial = posicionInicial;
    }

    public int getNumeroRegistros() {
        return numeroRegistros;
    }

    public void setNumeroRegistros(int numeroRegistros) {
        this.numeroRegistros = numeroRegistros;
    }

    public int getPosicionFinal() {
        return posicionFinal;
    }

    public void setPosicionFinal(int posicionFinal) {
        this.posicionFinal = posicionFinal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeString(solNumexp);
        dest.writeInt(lnaCodigo);
        dest.writeInt(totalRegistros);
        dest.writeInt(posicionInicial);
        dest.writeInt(numeroRegistros);
        dest.writeInt(posicionFinal);
        // Writes each element through its own writeToParcel. This must stay the last write,
        // because the Parcel constructor reads the list after the paging counters.
        dest.writeTypedList(recintos);
    }

    /**
     * Lets Android rebuild MonRecintosBean objects and arrays. createFromParcel passes the Parcel
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public MonRecintosBean createFromParcel(Parcel in) {
            return new MonRecintosBean(in);
        }

        public MonRecintosBean[] newArray(int size) {
            return new MonRecintosBean[size];
        }
    };
}
