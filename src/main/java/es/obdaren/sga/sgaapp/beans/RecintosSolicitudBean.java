/*
 * Groups identifying fields with a list of RecintoBean entries and four int counters for passing
 * between Android components as a Parcelable. Both keyed constructors build idExp from oopCodoop,
 * camCodigo and solCodigo. writeToParcel sends the scalar fields first and the list last, and the
 * Parcel constructor reads them in that same order, rebuilding each element with
 * RecintoBean.CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean para el guardado de Recintos relacionado al expediente
 *
 */
public class RecintosSolicitudBean implements Parcelable {
    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    private int solCodigo;
    private List<RecintoBean> recintos;
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;

    /**
     * Android calls this static CREATOR to unparcel; newArray returns an array of the requested
     * size with null slots.
     */
    public static final Parcelable.Creator CREATOR =
        new Parcelable.Creator() {
            public RecintosSolicitudBean createFromParcel(Parcel in) {
                return new RecintosSolicitudBean(in);
            }
            public RecintosSolicitudBean[] newArray(int size) {
                return new RecintosSolicitudBean[size];
            }
        };

    public RecintosSolicitudBean() {

    }

    /**
     * idExp joins the three values as text with no separator: oopCodoop "CO", camCodigo 2 and
     * solCodigo 17 give "CO217", and a null oopCodoop gives "null217". recintos stays null.
     */
    public RecintosSolicitudBean(String oopCodoop, int camCodigo, int solCodigo) {
        this.idExp = oopCodoop + camCodigo + solCodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solCodigo = solCodigo;
    }


    /**
     * Same key as the three-argument constructor; the list is kept by reference, not copied.
     */
    public RecintosSolicitudBean(String oopCodoop, int camCodigo, int solCodigo, List<RecintoBean> recintos) {
        this.idExp = oopCodoop + camCodigo + solCodigo;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solCodigo = solCodigo;
        this.recintos = recintos;
    }


    /**
     * Reads two ints after oopCodoop, camCodigo then solCodigo, just as writeToParcel writes them;
     * swapping either side alone would exchange the two codes silently, since both are ints.
     */
    public RecintosSolicitudBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solCodigo = in.readInt();
        totalRegistros = in.readInt();
        posicionInicial = in.readInt();
        numeroRegistros = in.readInt();
        posicionFinal = in.readInt();
        // A fresh list is created first because readTypedList fills a list it is given rather than
        // returning one.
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

    public int getsolCodigo() {
        return solCodigo;
    }

    public void setsolCodigo(int solCodigo) {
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
        out.writeInt(solCodigo);
        out.writeInt(totalRegistros);
        out.writeInt(posicionInicial);
        out.writeInt(numeroRegistros);
        out.writeInt(posicionFinal);
        // Writes the element count and each RecintoBean's own parcel form; RecintoBean's CREATOR
        // must read exactly what its writeToParcel writes for this to round-trip.
        out.writeTypedList(recintos);
    }

}
