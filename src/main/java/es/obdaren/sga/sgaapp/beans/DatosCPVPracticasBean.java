/*
 * A flat record of codes and descriptions plus a list of DatosCPVPracticasResultBean children,
 * carried between Android components as a Parcel. Strings go through writeString and readString,
 * boxed numbers through writeValue and readValue so that nulls survive, and the child list goes
 * last through writeTypedList and readTypedList. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, so adding, removing or reordering a field needs the
 * same change in both places. The no-argument constructor leaves every field null, to be filled
 * through the setters.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DatosCPVPracticasBean  implements Parcelable {
    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    private String aplCodigo;
    private Integer cprProceso;
    private Byte praCodigo;
    private String praDescripcion;
    private Integer tpvCodigo;
    private String tpvDescripcion;
    private Integer treCodigo;
    private String treDescripcion;
    private Integer tprCodigo;
    private String tprDesc;
    /**
     * Non-null after reading from a Parcel; with the no-argument constructor it stays null until
     * set.
     */
    private List<DatosCPVPracticasResultBean> datosCPVPracticasResultBeanList;


    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public String getAplCodigo() {
        return aplCodigo;
    }

    public void setAplCodigo(String aplCodigo) {
        this.aplCodigo = aplCodigo;
    }

    public Integer getCprProceso() {
        return cprProceso;
    }

    public void setCprProceso(Integer cprProceso) {
        this.cprProceso = cprProceso;
    }

    public Byte getPraCodigo() {
        return praCodigo;
    }

    public void setPraCodigo(Byte praCodigo) {
        this.praCodigo = praCodigo;
    }

    public String getPraDescripcion() {
        return praDescripcion;
    }

    public void setPraDescripcion(String praDescripcion) {
        this.praDescripcion = praDescripcion;
    }

    public Integer getTpvCodigo() {
        return tpvCodigo;
    }

    public void setTpvCodigo(Integer tpvCodigo) {
        this.tpvCodigo = tpvCodigo;
    }

    public String getTpvDescripcion() {
        return tpvDescripcion;
    }

    public void setTpvDescripcion(String tpvDescripcion) {
        this.tpvDescripcion = tpvDescripcion;
    }

    public Integer getTreCodigo() {
        return treCodigo;
    }

    public void setTreCodigo(Integer treCodigo) {
        this.treCodigo = treCodigo;
    }

    public String getTreDescripcion() {
        return treDescripcion;
    }

    public void setTreDescripcion(String treDescripcion) {
        this.treDescripcion = treDescripcion;
    }

    public Integer getTprCodigo() {
        return tprCodigo;
    }

    public void setTprCodigo(Integer tprCodigo) {
        this.tprCodigo = tprCodigo;
    }

    public String getTprDesc() {
        return tprDesc;
    }

    public void setTprDesc(String tprDesc) {
        this.tprDesc = tprDesc;
    }

    public List<DatosCPVPracticasResultBean> getDatosCPVPracticasResultBeanList() {
        return datosCPVPracticasResultBeanList;
    }

    public void setDatosCPVPracticasResultBeanList(List<DatosCPVPracticasResultBean> datosCPVPracticasResultBeanList) {
        this.datosCPVPracticasResultBeanList = datosCPVPracticasResultBeanList;
    }


    public DatosCPVPracticasBean(Parcel in) {
        oopCodoop = in.readString();
        // readValue reads the type tag written by writeValue, so a null comes back as null and a
        // present value as an Integer; the cast fails if the writer put a different type in this
        // slot.
        camCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        solNumexp = in.readString();
        aplCodigo = in.readString();
        cprProceso = (Integer) in.readValue(Integer.class.getClassLoader());
        // praCodigo is paired with writeValue in writeToParcel.
        praCodigo = (Byte) in.readValue(Byte.class.getClassLoader());
        praDescripcion = in.readString();
        tpvCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        tpvDescripcion = in.readString();
        treCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        treDescripcion = in.readString();
        tprCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        tprDesc = in.readString();
        // Starts empty and is filled by readTypedList using the child CREATOR, so the field is
        // never null after this constructor.
        datosCPVPracticasResultBeanList = new ArrayList<DatosCPVPracticasResultBean>();
        in.readTypedList(datosCPVPracticasResultBeanList, DatosCPVPracticasResultBean.CREATOR);
    }

    /**
     * The Parcel framework finds this field by the name CREATOR, and
     * DatosCaracterizacionPVCultivoBean passes it to readTypedList to rebuild its practice list.
     */
    public static final Creator<DatosCPVPracticasBean> CREATOR = new Creator<DatosCPVPracticasBean>() {
        @Override
        public DatosCPVPracticasBean createFromParcel(Parcel in) {
            return new DatosCPVPracticasBean(in);
        }

        @Override
        public DatosCPVPracticasBean[] newArray(int size) {
            return new DatosCPVPracticasBean[size];
        }
    };


    public DatosCPVPracticasBean() {
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oopCodoop);
        // writeValue stores a type tag before the value, which is what lets a null code make the
        // round trip; plain writeInt could not carry null.
        dest.writeValue(camCodigo);
        dest.writeString(solNumexp);
        dest.writeString(aplCodigo);
        dest.writeValue(cprProceso);
        dest.writeValue(praCodigo);
        dest.writeString(praDescripcion);
        dest.writeValue(tpvCodigo);
        dest.writeString(tpvDescripcion);
        dest.writeValue(treCodigo);
        dest.writeString(treDescripcion);
        dest.writeValue(tprCodigo);
        dest.writeString(tprDesc);
        // Written last to match the final read in the constructor; each element serializes itself
        // through its own writeToParcel.
        dest.writeTypedList(datosCPVPracticasResultBeanList);
    }
}
