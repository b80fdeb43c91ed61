/*
 * Pairs a numeric payment-effect code with its description and carries both through Parcel,
 * integer first and then string.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class EfectoPagoExpControlesAdmBean implements Parcelable {

    /**
     * Boxed, so it is null until set by a constructor or setter.
     */
    private Integer efeEfecto; //xs:numeric(2) Obligatorio Efecto del pago.
    private String efeDescripcion; //xs:string(20) Obligatorio Descripción del efecto del pago.

    public EfectoPagoExpControlesAdmBean() {
    }

    public EfectoPagoExpControlesAdmBean(Integer efeEfecto, String efeDescripcion) {
        this.efeEfecto = efeEfecto;
        this.efeDescripcion = efeDescripcion;
    }

    public EfectoPagoExpControlesAdmBean(Parcel parcel) {
        // readInt always returns a number, so efeEfecto is never null on a bean read from a
        // parcel.
        efeEfecto = parcel.readInt();
        efeDescripcion = parcel.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public EfectoPagoExpControlesAdmBean createFromParcel(Parcel in) {
            return new EfectoPagoExpControlesAdmBean(in);
        }

        @Override
        public EfectoPagoExpControlesAdmBean[] newArray(int size) {
            return new EfectoPagoExpControlesAdmBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getEfeEfecto() {
        return efeEfecto;
    }

    public void setEfeEfecto(Integer efeEfecto) {
        this.efeEfecto = efeEfecto;
    }

    public String getEfeDescripcion() {
        return efeDescripcion;
    }

    public void setEfeDescripcion(String efeDescripcion) {
        this.efeDescripcion = efeDescripcion;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt takes a primitive int, so efeEfecto must be set before writing; unboxing a null
        // value throws NullPointerException.
        dest.writeInt(efeEfecto);
        dest.writeString(efeDescripcion);
    }

}
