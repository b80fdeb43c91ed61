/*
 * Groups identifying fields with a list of RecintoBean entries and four int counters, and moves
 * them between Android components as a Parcelable. The keyed constructors build idExp by
 * concatenating oopCodoop, camCodigo and either solNumexp or solCodigo. writeToParcel sends the
 * scalar fields first and the list last. The Parcel constructor reads them back in that order and
 * rebuilds each list element through RecintoBean.CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean con información de Expediente y recintos locales
 *
 */
public class RecintosExpedienteBean implements Parcelable {
    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    private int solCodigo;
    /**
     * Stays null unless the four-argument constructor, setRecintos or the Parcel constructor fills
     * it.
     */
    private List<RecintoBean> recintos;
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;

    public static final Parcelable.Creator CREATOR =
        new Parcelable.Creator() {
            public RecintosExpedienteBean createFromParcel(Parcel in) {
                return new RecintosExpedienteBean(in);
            }
            public RecintosExpedienteBean[] newArray(int size) {
                return new RecintosExpedienteBean[size];
            }
        };

    public RecintosExpedienteBean() {

    }

    /**
     * idExp is plain string concatenation with no separator: oopCodoop "AB", camCodigo 3 and
     * solNumexp "X1" give "AB3X1"; a null oopCodoop or solNumexp appears as the text "null".
     * solCodigo stays 0.
     */
    public RecintosExpedienteBean(String oopCodoop, int camCodigo, String solNumexp) {
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
    }

    /**
     * Because oopCodoop is a String, the + operators concatenate left to right rather than add, so
     * "AB", 3 and 45 give "AB345". solNumexp stays null here.
     */
    public RecintosExpedienteBean(String oopCodoop, int camCodigo, int solCodigo) {
        this.idExp = oopCodoop + camCodigo + solCodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solCodigo = solCodigo;
    }


    /**
     * Builds the same key as the three-argument String constructor and also keeps the given list
     * reference itself, so later changes to that list show through this bean.
     */
    public RecintosExpedienteBean(String oopCodoop, int camCodigo, String solNumexp, List<RecintoBean> recintos) {
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.recintos = recintos;
    }


    /**
     * Must read in the exact order writeToParcel writes; the list comes last and goes into a fresh
     * ArrayList so readTypedList has a list to fill.
     */
    public RecintosExpedienteBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();
        totalRegistros = in.readInt();
        posicionInicial = in.readInt();
        numeroRegistros = in.readInt();
        posicionFinal = in.readInt();
        recintos = new ArrayList<>();
        in.readTypedList(recintos, RecintoBean.CREATOR);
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

    public int getSolCodigo() {
        return solCodigo;
    }

    public void setSolCodigo(int solCodigo) {
        this.solCodigo = solCodigo;
    }

    public List<RecintoBean> getRecintos() {
        return recintos;
    }

    public void setRecintos(List<RecintoBean> recintos) {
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
        // No field is a file descriptor, so no content flags are reported.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(idExp);
        out.writeString(oopCodoop);
        out.writeInt(camCodigo);
        out.writeString(solNumexp);
        out.writeInt(totalRegistros);
        out.writeInt(posicionInicial);
        out.writeInt(numeroRegistros);
        out.writeInt(posicionFinal);
        // writeTypedList writes a count and then each RecintoBean through its own writeToParcel,
        // which is what RecintoBean.CREATOR reads back in the Parcel constructor.
        out.writeTypedList(recintos);
    }

}
