/*
 * Groups the calculation records of one case, identified by three key parts and a combined key,
 * with four paging counters. The key-part constructors build idExp by concatenating the parts. The
 * Parcel constructor and writeToParcel carry every field in one fixed order, and the
 * CalculoAyudaBean list is sent element by element and rebuilt through CalculoAyudaBean.CREATOR. A
 * bean made by the no-arg or three-argument constructor has a null list until setCalculosAyuda is
 * called.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CalculosAyudasBean implements Parcelable {

    /**
     * The constructors set this combined key as oopCodoop + camCodigo + solNumexp. The setters of
     * those parts do not rebuild it, and setIdExp can replace it with any text.
     */
    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    /**
     * The paging counters are held and parcelled only; no code here checks them against the size
     * of calculoAyuda.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;
    private List<CalculoAyudaBean> calculoAyuda;

    public CalculosAyudasBean() {}

    public CalculosAyudasBean(String oopCodoop, int camCodigo, String solNumexp) {
        // String concatenation with the int in the middle: oopCodoop "12", camCodigo 3 and
        // solNumexp "45" give "12345". No separator is added, so different parts such as "1", 23
        // and "45" produce the same key.
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list are seen
     * through this bean.
     */
    public CalculosAyudasBean(String oopCodoop, int camCodigo, String solNumexp, List<CalculoAyudaBean> calculosAyudas) {
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.calculoAyuda = calculosAyudas;
    }

    /**
     * Reads in the same order as writeToParcel: the keys first, then the counters, then the list.
     */
    public CalculosAyudasBean(Parcel in) {
        this.idExp = in.readString();
        this.oopCodoop = in.readString();
        this.camCodigo = in.readInt();
        this.solNumexp = in.readString();
        this.totalRegistros = in.readInt();
        this.posicionInicial = in.readInt();
        this.numeroRegistros = in.readInt();
        this.posicionFinal = in.readInt();
        // readTypedList adds into an existing list, so an empty one is created first.
        this.calculoAyuda = new ArrayList<>();
        in.readTypedList(this.calculoAyuda, CalculoAyudaBean.CREATOR);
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

    public List<CalculoAyudaBean> getCalculoAyuda() {
        return calculoAyuda;
    }

    /**
     * The setter's name differs from the getter getCalculoAyuda, but both work on the same field.
     */
    public void setCalculosAyuda(List<CalculoAyudaBean> calculosAyuda) {
        this.calculoAyuda = calculosAyuda;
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

    public static final Creator CREATOR =
            new Creator() {
                public CalculosAyudasBean createFromParcel(Parcel in) {
                    return new CalculosAyudasBean(in);
                }

                public CalculosAyudasBean[] newArray(int size) {
                    return new CalculosAyudasBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.idExp);
        out.writeString(this.oopCodoop);
        out.writeInt(this.camCodigo);
        out.writeString(this.solNumexp);
        out.writeInt(this.totalRegistros);
        out.writeInt(this.posicionInicial);
        out.writeInt(this.numeroRegistros);
        out.writeInt(this.posicionFinal);
        // Each CalculoAyudaBean writes itself here, and CalculoAyudaBean.CREATOR reads it back in
        // the Parcel constructor.
        out.writeTypedList(this.calculoAyuda);
    }
}
