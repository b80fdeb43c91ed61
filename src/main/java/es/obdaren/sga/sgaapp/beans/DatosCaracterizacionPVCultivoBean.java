/*
 * Groups one tpvCodigo with a list of DatosCPVPracticasBean practices and a list of
 * GstDcalculoCpvBean calculation rows. It is serialized as a value-tagged integer followed by the
 * two typed lists, in a fixed order. DatosCaracterizacionPVBean nests two of these and writes each
 * one through writeParcelable.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DatosCaracterizacionPVCultivoBean  implements Parcelable {
    private Integer tpvCodigo;
    private List<DatosCPVPracticasBean> datosCPVPracticasBeanList;
    private List<GstDcalculoCpvBean> gstDcalculoCpvBeanList;

    public Integer getTpvCodigo() {
        return tpvCodigo;
    }

    public void setTpvCodigo(Integer tpvCodigo) {
        this.tpvCodigo = tpvCodigo;
    }

    public List<DatosCPVPracticasBean> getDatosCPVPracticasBeanList() {
        return datosCPVPracticasBeanList;
    }

    public void setDatosCPVPracticasBeanList(List<DatosCPVPracticasBean> datosCPVPracticasBeanList) {
        this.datosCPVPracticasBeanList = datosCPVPracticasBeanList;
    }

    public List<GstDcalculoCpvBean> getGstDcalculoCpvBeanList() {
        return gstDcalculoCpvBeanList;
    }

    public void setGstDcalculoCpvBeanList(List<GstDcalculoCpvBean> gstDcalculoCpvBeanList) {
        this.gstDcalculoCpvBeanList = gstDcalculoCpvBeanList;
    }

    public DatosCaracterizacionPVCultivoBean(Parcel in) {
        tpvCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each list starts empty and is filled by readTypedList with its element type's CREATOR,
        // so both fields are non-null after reading; the practice list must be read before the
        // calculation list because that is the writing order.
        datosCPVPracticasBeanList = new ArrayList<DatosCPVPracticasBean>();
        in.readTypedList(datosCPVPracticasBeanList, DatosCPVPracticasBean.CREATOR);
        gstDcalculoCpvBeanList = new ArrayList<GstDcalculoCpvBean>();
        in.readTypedList(gstDcalculoCpvBeanList, GstDcalculoCpvBean.CREATOR);
    }

    public static final Creator<DatosCaracterizacionPVCultivoBean> CREATOR = new Creator<DatosCaracterizacionPVCultivoBean>() {
        @Override
        public DatosCaracterizacionPVCultivoBean createFromParcel(Parcel in) {
            return new DatosCaracterizacionPVCultivoBean(in);
        }

        @Override
        public DatosCaracterizacionPVCultivoBean[] newArray(int size) {
            return new DatosCaracterizacionPVCultivoBean[size];
        }
    };

    public DatosCaracterizacionPVCultivoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue lets a null tpvCodigo survive the trip, since the constructor's readValue
        // returns it as null.
        dest.writeValue(tpvCodigo);
        dest.writeTypedList(datosCPVPracticasBeanList);
        dest.writeTypedList(gstDcalculoCpvBeanList);
    }

}
