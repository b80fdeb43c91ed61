/*
 * Top-level record for one characterization, holding an expedient id, three identifying values and
 * two nested DatosCaracterizacionPVCultivoBean objects, one principal and one secondary.
 * Serializing it writes the scalar fields and then each nested bean through writeParcelable, and
 * each nested bean in turn writes its own practice and calculation lists. As a result, one Parcel
 * carries the whole tree. Reading must follow the same order, with the principal bean read before
 * the secondary one.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DatosCaracterizacionPVBean  implements Parcelable {
    private String idExp;
    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    /**
     * May be null; writeParcelable and readParcelable carry a null through as null.
     */
    private DatosCaracterizacionPVCultivoBean datosCaracterizacionPVCultivoPrincipal;
    private DatosCaracterizacionPVCultivoBean datosCaracterizacionPVCultivoSecundario;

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

    public DatosCaracterizacionPVCultivoBean getDatosCaracterizacionPVCultivoPrincipal() {
        return datosCaracterizacionPVCultivoPrincipal;
    }

    public void setDatosCaracterizacionPVCultivoPrincipal(DatosCaracterizacionPVCultivoBean datosCaracterizacionPVCultivoPrincipal) {
        this.datosCaracterizacionPVCultivoPrincipal = datosCaracterizacionPVCultivoPrincipal;
    }

    public DatosCaracterizacionPVCultivoBean getDatosCaracterizacionPVCultivoSecundario() {
        return datosCaracterizacionPVCultivoSecundario;
    }

    public void setDatosCaracterizacionPVCultivoSecundario(DatosCaracterizacionPVCultivoBean datosCaracterizacionPVCultivoSecundario) {
        this.datosCaracterizacionPVCultivoSecundario = datosCaracterizacionPVCultivoSecundario;
    }


    public DatosCaracterizacionPVBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        // readValue keeps a null camCodigo null, matching writeValue in writeToParcel.
        camCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        solNumexp = in.readString();
        // readParcelable reads the class name written by writeParcelable, loads that class with
        // this class loader and calls its CREATOR; swapping this line with the next would swap the
        // principal and secondary beans.
        datosCaracterizacionPVCultivoPrincipal = in.readParcelable(DatosCaracterizacionPVCultivoBean.class.getClassLoader());
        datosCaracterizacionPVCultivoSecundario = in.readParcelable(DatosCaracterizacionPVCultivoBean.class.getClassLoader());
    }

    public static final Creator<DatosCaracterizacionPVBean> CREATOR = new Creator<DatosCaracterizacionPVBean>() {
        @Override
        public DatosCaracterizacionPVBean createFromParcel(Parcel in) {
            return new DatosCaracterizacionPVBean(in);
        }

        @Override
        public DatosCaracterizacionPVBean[] newArray(int size) {
            return new DatosCaracterizacionPVBean[size];
        }
    };

    public DatosCaracterizacionPVBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        dest.writeValue(camCodigo);
        dest.writeString(solNumexp);
        // Flags are passed as 0; each nested bean writes its class name followed by its own
        // fields.
        dest.writeParcelable(datosCaracterizacionPVCultivoPrincipal, 0);
        dest.writeParcelable(datosCaracterizacionPVCultivoSecundario, 0);
    }

}
