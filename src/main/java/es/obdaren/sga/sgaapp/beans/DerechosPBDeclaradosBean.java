package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean correspondiente a los derechos PB declarados en un expediente.
 */
public class DerechosPBDeclaradosBean implements Parcelable {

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
     * Año para el cual se consultan los derechos.
     */
    private int camCodigo;
    /**
     * Número de expediente PAC que ha solicitado (o está analizando) los derechos.
     */
    private String solNumexp;
    /**
     * Indica si el expediente solicita el régimen 54
     */
    private Boolean solicita54;
    /**
     * Indica si el expediente solicita el régimen 55
     */
    private Boolean solicita55;
    /**
     * Derechos obtenidos como resultado de la consulta (DTOs a nivel de derecho).
     */
    private List<GstDderechospbBean> derechos;


    public DerechosPBDeclaradosBean(){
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

    public Boolean getSolicita54() {
        return solicita54;
    }

    public void setSolicita54(Boolean solicita54) {
        this.solicita54 = solicita54;
    }

    public Boolean getSolicita55() {
        return solicita55;
    }

    public void setSolicita55(Boolean solicita55) {
        this.solicita55 = solicita55;
    }

    public List<GstDderechospbBean> getDerechos() {
        return derechos;
    }

    public void setDerechos(List<GstDderechospbBean> derechos) {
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
        // Null and FALSE are both written as "false", so a null flag comes back as FALSE, not
        // null.
        if (Boolean.TRUE.equals(this.solicita54)) {
            parcel.writeString("true");
        } else {
            parcel.writeString("false");
        }
        if (Boolean.TRUE.equals(this.solicita55)) {
            parcel.writeString("true");
        } else {
            parcel.writeString("false");
        }
        // Every element must be a GstDderechospbBean whose own writeToParcel matches its CREATOR;
        // a null list is written so that readTypedList leaves the list empty.
        parcel.writeTypedList(this.derechos);
    }

    public DerechosPBDeclaradosBean(Parcel parcel) {
        this.totalRegistros = parcel.readInt();
        this.posicionInicial = parcel.readInt();
        this.numeroRegistros = parcel.readInt();
        this.posicionFinal = parcel.readInt();
        this.idExp = parcel.readString();
        this.oopCodoop = parcel.readString();
        this.camCodigo = parcel.readInt();
        this.solNumexp = parcel.readString();
        // Any string other than exactly "true", including null, is read as FALSE.
        String solicita = parcel.readString();
         if ("true".equals(solicita)){
             this.solicita54=Boolean.TRUE;
         }else{
             this.solicita54=Boolean.FALSE;
         }
        solicita = parcel.readString();
        if ("true".equals(solicita)){
            this.solicita55=Boolean.TRUE;
        }else{
            this.solicita55=Boolean.FALSE;
        }
        // The list is always created before reading, so after unparcelling derechos is never null
        // even if null was written.
        this.derechos = new ArrayList<GstDderechospbBean>();
        parcel.readTypedList(this.derechos, GstDderechospbBean.CREATOR);
}

    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public DerechosPBDeclaradosBean createFromParcel(Parcel in) {
                    return new DerechosPBDeclaradosBean(in);
                }

                public DerechosPBDeclaradosBean[] newArray(int size) {
                    return new DerechosPBDeclaradosBean[size];
                }
            };
}
