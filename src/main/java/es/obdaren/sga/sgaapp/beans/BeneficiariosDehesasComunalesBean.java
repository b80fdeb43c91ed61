/*
 * Groups four int counters, three strings, an int code and a list of BeneficiarioDhBean so the
 * whole set can cross Android component boundaries in one Parcel. The scalar fields are written
 * and read in a fixed order, and the list goes last. writeTypedList writes each element through
 * BeneficiarioDhBean.writeToParcel, and readTypedList rebuilds them with
 * BeneficiarioDhBean.CREATOR. The container's order and each element's order together form one
 * stream.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BeneficiariosDehesasComunalesBean implements Parcelable {
    /**
     * All int fields are primitives, so they default to 0 and need no null handling when
     * parcelled.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;
    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    private List<BeneficiarioDhBean> beneficiarios;

    public BeneficiariosDehesasComunalesBean() {

    }

    /**
     * Reads the values in the order writeToParcel wrote them, ending with the list.
     */
    public BeneficiariosDehesasComunalesBean(Parcel parcel) {
        this.totalRegistros = parcel.readInt();
        this.posicionInicial = parcel.readInt();
        this.numeroRegistros = parcel.readInt();
        this.posicionFinal = parcel.readInt();
        this.idExp = parcel.readString();
        this.oopCodoop = parcel.readString();
        this.camCodigo = parcel.readInt();
        this.solNumexp = parcel.readString();
        // readTypedList fills a list it is given rather than returning one, so a fresh empty list
        // must exist before the call.
        this.beneficiarios = new ArrayList<>();
        parcel.readTypedList(this.beneficiarios, BeneficiarioDhBean.CREATOR);
    }

    public int getTotalRegistros() {
        return this.totalRegistros;
    }

    public void setTotalRegistros(final int totalRegistros) {
        this.totalRegistros = totalRegistros;
    }

    public int getPosicionInicial() {
        return this.posicionInicial;
    }

    public void setPosicionInicial(final int posicionInicial) {
        this.posicionInicial = posicionInicial;
    }

    public int getNumeroRegistros() {
        return this.numeroRegistros;
    }

    public void setNumeroRegistros(final int numeroRegistros) {
        this.numeroRegistros = numeroRegistros;
    }

    public int getPosicionFinal() {
        return this.posicionFinal;
    }

    public void setPosicionFinal(final int posicionFinal) {
        this.posicionFinal = posicionFinal;
    }

    public String getIdExp() {
        return this.idExp;
    }

    public void setIdExp(final String idExp) {
        this.idExp = idExp;
    }

    public String getOopCodoop() {
        return this.oopCodoop;
    }

    public void setOopCodoop(final String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public int getCamCodigo() {
        return this.camCodigo;
    }

    public void setCamCodigo(final int camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return this.solNumexp;
    }

    public void setSolNumexp(final String solNumexp) {
        this.solNumexp = solNumexp;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean and in
     * whatever is parcelled next.
     */
    public List<BeneficiarioDhBean> getBeneficiarios() {
        return this.beneficiarios;
    }

    public void setBeneficiarios(final List<BeneficiarioDhBean> beneficiarios) {
        this.beneficiarios = beneficiarios;
    }

    /**
     * Android finds this CREATOR field by name to rebuild the container.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BeneficiariosDehesasComunalesBean createFromParcel(Parcel in) {
            return new BeneficiariosDehesasComunalesBean(in);
        }

        @Override
        public BeneficiariosDehesasComunalesBean[] newArray(int size) {
            return new BeneficiariosDehesasComunalesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.totalRegistros);
        parcel.writeInt(this.posicionInicial);
        parcel.writeInt(this.numeroRegistros);
        parcel.writeInt(this.posicionFinal);
        parcel.writeString(this.idExp);
        parcel.writeString(this.oopCodoop);
        parcel.writeInt(this.camCodigo);
        parcel.writeString(this.solNumexp);
        // The list is written last, matching the final readTypedList in the constructor.
        parcel.writeTypedList(this.beneficiarios);
    }


}
