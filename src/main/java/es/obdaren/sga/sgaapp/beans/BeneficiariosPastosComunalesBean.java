/*
 * Carries one page of beneficiary records for a case, together with the case keys and four paging
 * counters, between Android components through a Parcel. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, and CREATOR hands that constructor to whoever
 * unparcels the bean. The beneficiary list travels element by element, and each element is rebuilt
 * through BeneficiarioPcBean.CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BeneficiariosPastosComunalesBean implements Parcelable {

    /**
     * The four paging counters are only held and parcelled; nothing in this class ties them to
     * each other or to the size of beneficiarios.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;
    /**
     * idExp is stored exactly as given; this class does not build it from oopCodoop, camCodigo and
     * solNumexp the way CalculosAyudasBean does.
     */
    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    /**
     * Stays null after the no-arg constructor until setBeneficiarios is called, while the Parcel
     * constructor always gives a non-null list.
     */
    private List<BeneficiarioPcBean> beneficiarios;

    public BeneficiariosPastosComunalesBean() {}

    /**
     * Reads the fields with the same types and in the same order as writeToParcel. Adding,
     * removing or reordering a field on one side without the other shifts every later read onto
     * the wrong data.
     */
    public BeneficiariosPastosComunalesBean(Parcel in) {
        this.totalRegistros = in.readInt();
        this.posicionInicial = in.readInt();
        this.numeroRegistros = in.readInt();
        this.posicionFinal = in.readInt();
        this.idExp = in.readString();
        this.oopCodoop = in.readString();
        this.camCodigo = in.readInt();
        this.solNumexp = in.readString();
        // readTypedList adds into an existing list rather than creating one, so the list must be
        // created before the call.
        this.beneficiarios = new ArrayList<>();
        in.readTypedList(this.beneficiarios, BeneficiarioPcBean.CREATOR);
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

    /**
     * Returns the held list itself, so changes made through the returned reference are seen by
     * this bean.
     */
    public List<BeneficiarioPcBean> getBeneficiarios() {
        return beneficiarios;
    }

    /**
     * Keeps the given list rather than a copy.
     */
    public void setBeneficiarios(List<BeneficiarioPcBean> beneficiarios) {
        this.beneficiarios = beneficiarios;
    }

    /**
     * Each createFromParcel call delegates to the Parcel constructor, which reads from the
     * parcel's current position onward.
     */
    public static final Creator CREATOR =
            new Creator() {
                public BeneficiariosPastosComunalesBean createFromParcel(Parcel in) {
                    return new BeneficiariosPastosComunalesBean(in);
                }

                public BeneficiariosPastosComunalesBean[] newArray(int size) {
                    return new BeneficiariosPastosComunalesBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.totalRegistros);
        out.writeInt(this.posicionInicial);
        out.writeInt(this.numeroRegistros);
        out.writeInt(this.posicionFinal);
        out.writeString(this.idExp);
        out.writeString(this.oopCodoop);
        out.writeInt(this.camCodigo);
        out.writeString(this.solNumexp);
        // Each beneficiary writes itself through its own writeToParcel, matching the readTypedList
        // call in the Parcel constructor.
        out.writeTypedList(this.beneficiarios);
    }
}
