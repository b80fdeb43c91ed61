/*
 * Carries a pair of strings, codigo and valor, between Android components as a Parcelable. The
 * Parcel constructor reads codigo first and then valor, which is the order writeToParcel writes
 * them, so the two methods must change together.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TipoDocumentoBean implements Parcelable {

    private String codigo;
    private String valor;

    public TipoDocumentoBean() {
    }

    public TipoDocumentoBean(String codigo, String valor) {
        this.codigo = codigo;
        this.valor = valor;
    }

    public TipoDocumentoBean(Parcel in) {
        codigo = in.readString();
        valor = in.readString();
    }

    /**
     * Android calls this to rebuild an instance from a Parcel, or to allocate an array of the
     * given length whose entries start null.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public TipoDocumentoBean createFromParcel(Parcel parcel) {
            return new TipoDocumentoBean(parcel);
        }

        @Override
        public TipoDocumentoBean[] newArray(int i) {
            return new TipoDocumentoBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(codigo);
        parcel.writeString(valor);
    }

}
