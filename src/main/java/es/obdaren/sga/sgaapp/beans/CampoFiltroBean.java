/*
 * Describes one filter field: an id, a label, an int required flag, an int type code, a current
 * value and a list of option strings. It can be passed on either as Serializable or as Parcelable.
 * The Parcel path sends the option list with writeStringList and rebuilds it with
 * createStringArrayList. The copy constructor and the equals overload let callers duplicate a
 * field and compare two fields by their scalar values.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CampoFiltroBean implements Serializable, Parcelable {
    private String id;
    private String etiqueta;
    /**
     * obligatorio and tipo are int codes, and this class gives their values no meaning beyond
     * storing, comparing and parcelling them.
     */
    private int obligatorio;
    private int tipo;
    private String valor;
    /**
     * The no-arg and five-argument constructors start this as a new empty ArrayList, while the
     * other constructors take whatever list they are given.
     */
    private List<String> lista_adaptador;

    /**
     * Starting with empty strings rather than null lets equals call equals on id, etiqueta and
     * valor of a default bean without a NullPointerException.
     */
    public CampoFiltroBean() {
        this.id = "";
        this.etiqueta = "";
        this.obligatorio = 0;
        this.tipo = 0;
        this.valor = "";
        this.lista_adaptador = new ArrayList<>();
    }

    public CampoFiltroBean(String id, String etiqueta, int obligatorio, int tipo, String valor) {
        this.id = id;
        this.etiqueta = etiqueta;
        this.obligatorio = obligatorio;
        this.tipo = tipo;
        this.valor = valor;
        this.lista_adaptador = new ArrayList<>();
    }

    public CampoFiltroBean(String id, String etiqueta, int obligatorio, int tipo, String valor, List<String> lista_adaptador) {
        this.id = id;
        this.etiqueta = etiqueta;
        this.obligatorio = obligatorio;
        this.tipo = tipo;
        this.valor = valor;
        this.lista_adaptador = lista_adaptador;
    }

    /**
     * Copies field by field, but lista_adaptador is the same list object, so adding an option
     * through one bean also changes the other.
     */
    public CampoFiltroBean(CampoFiltroBean campo) {
        this.id = campo.id;
        this.etiqueta = campo.etiqueta;
        this.obligatorio = campo.obligatorio;
        this.tipo = campo.tipo;
        this.valor = campo.valor;
        this.lista_adaptador = campo.lista_adaptador;
    }

    public CampoFiltroBean(Parcel in) {
        this.id = in.readString();
        this.etiqueta = in.readString();
        this.obligatorio = in.readInt();
        this.tipo = in.readInt();
        this.valor = in.readString();
        // createStringArrayList returns a new ArrayList built from the strings that
        // writeStringList wrote.
        this.lista_adaptador = in.createStringArrayList();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public int getObligatorio() {
        return obligatorio;
    }

    public void setObligatorio(int obligatorio) {
        this.obligatorio = obligatorio;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public List<String> getLista_adaptador() {
        return lista_adaptador;
    }

    public void setLista_adaptador(List<String> lista_adaptador) {
        this.lista_adaptador = lista_adaptador;
    }

    /**
     * Compares id, etiqueta, obligatorio, tipo and valor, but not lista_adaptador, so two fields
     * that differ only in their options count as equal. It calls equals on this bean's strings, so
     * a null id, label or value here throws NullPointerException. A null in campoFiltro's strings
     * just gives false, and a null campoFiltro throws.
     */
    public boolean equals(CampoFiltroBean campoFiltro) {
        if (
                ! getId().equals(campoFiltro.getId()) ||
                        ! getEtiqueta().equals(campoFiltro.getEtiqueta()) ||
                        getObligatorio() != campoFiltro.getObligatorio() ||
                        getTipo() != campoFiltro.getTipo() ||
                        ! getValor().equals(campoFiltro.getValor())

        ) return false;
        return true;
    }

    public static final Creator CREATOR =
            new Creator() {
                public CampoFiltroBean createFromParcel(Parcel in) {
                    return new CampoFiltroBean(in);
                }

                public CampoFiltroBean[] newArray(int size) {
                    return new CampoFiltroBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.etiqueta);
        out.writeInt(this.obligatorio);
        out.writeInt(this.tipo);
        out.writeString(this.valor);
        // Pairs with createStringArrayList in the Parcel constructor, so the options are the last
        // thing read.
        out.writeStringList(this.lista_adaptador);
    }
}
