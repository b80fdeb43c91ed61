/*
 * Pairs a code string with a value string, can be passed through a Parcel, and uses isEmpty to
 * decide from the value alone whether the pair holds anything.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CodigoValorBean implements Parcelable {
    private String codigo;
    private String valor;

    /**
     * Delegates with two empty strings, so a default bean has non-null fields and isEmpty returns
     * true for it.
     */
    public CodigoValorBean() {
        this("", "");
    }

    public CodigoValorBean(String codigo, String valor) {
        this.codigo = codigo;
        this.valor = valor;
    }

    /**
     * Reads codigo and then valor, the order in which writeToParcel writes them.
     */
    public CodigoValorBean(Parcel in) {
        this.codigo = in.readString();
        this.valor = in.readString();
    }

    public String getCodigo() {
        return codigo;
    }

    public String getValor() {
        return valor;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Looks only at valor, never at codigo. It returns true for null, an empty string, or exactly
     * "Empty" or "?". The match is case-sensitive and the value is not trimmed, so "empty" or " "
     * returns false.
     */
    public boolean isEmpty() {
        if (this.valor == null) return true;
        if (this.valor.isEmpty()) return true;
        if (this.valor.equals("")) return true;
        if (this.valor.equals("Empty")) return true;
        if (this.valor.equals("?")) return true;
        return false;
    }

    public static final Creator CREATOR =
            new Creator() {
                public CodigoValorBean createFromParcel(Parcel in) {
                    return new CodigoValorBean(in);
                }

                public CodigoValorBean[] newArray(int size) {
                    return new CodigoValorBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.codigo);
        out.writeString(this.valor);
    }
}
