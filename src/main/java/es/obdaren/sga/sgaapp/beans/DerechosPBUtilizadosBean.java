package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean correspondiente a los derechos PB utilizados en un expediente.
 */
public class DerechosPBUtilizadosBean implements Parcelable {

    /**
     * Nº total de registros obtenidos en la consulta (siempre será mayor o igual al número de registros recuperado)
     */
    private int totalRegistros;
    /**
     * Posición inicial del número de registro de la lectura completa de la consulta al servicio (en base 1)
     */
    private int posicionInicial;
    /**
     * Nº de registros devueltos por el servicio
     */
    private int numeroRegistros;
    /**
     * Posición final del número de registro de la lectura completa de la consulta al servicio (en base 1)
     */
    private int posicionFinal;
    private String idExp;
    /**
     * Identificador de la organización de productores.
     */
    private String oopCodoop;
    /**
     * Año para el cual se consultan los PB usados.
     */
    private int camCodigo;
    /**
     * Número de expediente.
     */
    private String solNumexp;
    /**
     * Listado de PBs usados.
     */
    private List<AyuVdereutilPbIntBean> derechos;


    public DerechosPBUtilizadosBean(){
        super();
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

    public List<AyuVdereutilPbIntBean> getDerechos() {
        return derechos;
    }

    public void setDerechos(List<AyuVdereutilPbIntBean> derechos) {
        this.derechos = derechos;
    }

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
        // Elements must be AyuVdereutilPbIntBean, since the constructor reads them back with that
        // class's CREATOR.
        parcel.writeTypedList(this.derechos);
    }

    public DerechosPBUtilizadosBean(Parcel parcel){

        // Plain ints carry no null marker; unset paging values travel as 0.
        this.totalRegistros = parcel.readInt();
        this.posicionInicial = parcel.readInt();
        this.numeroRegistros = parcel.readInt();
        this.posicionFinal = parcel.readInt();
        this.idExp = parcel.readString();
        this.oopCodoop = parcel.readString();
        this.camCodigo = parcel.readInt();
        this.solNumexp = parcel.readString();
        // The list is always created before reading, so derechos is never null after unparcelling
        // even when null was written.
        this.derechos = new ArrayList<AyuVdereutilPbIntBean>();
        // readTypedList fills the list from the typed list written by writeToParcel; a different
        // element type or order breaks every later read.
        parcel.readTypedList(this.derechos, AyuVdereutilPbIntBean.CREATOR);
    }

    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public DerechosPBUtilizadosBean createFromParcel(Parcel in) {
                    return new DerechosPBUtilizadosBean(in);
                }

                public DerechosPBUtilizadosBean[] newArray(int size) {
                    return new DerechosPBUtilizadosBean[size];
                }
            };
}
