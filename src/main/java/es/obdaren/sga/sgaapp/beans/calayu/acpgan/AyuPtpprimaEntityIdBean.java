package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Composite key for AyuPtpprimaEntityBean, parcelled as one string followed by one Integer
 * value.
 */
public class AyuPtpprimaEntityIdBean implements Parcelable {

    private String oopCodoop;
    private Integer pmaCodigo;

    public AyuPtpprimaEntityIdBean() {
    }

    /**
     * Read order must match writeToParcel: string first, then the Integer value.
     */
    public AyuPtpprimaEntityIdBean(Parcel parcel) {
        this.oopCodoop = parcel.readString();
        this.pmaCodigo = (Integer) parcel.readValue(Integer.class.getClassLoader());
    }

    public String getOopCodoop() { return this.oopCodoop; }
    public void setOopCodoop(String oopCodoop) { this.oopCodoop = oopCodoop; }

    public Integer getPmaCodigo() { return this.pmaCodigo; }
    public void setPmaCodigo(Integer pmaCodigo) { this.pmaCodigo = pmaCodigo; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oopCodoop);
        // pmaCodigo is written as a value, so an unset code comes back as null.
        dest.writeValue(this.pmaCodigo);
    }

    public static final Parcelable.Creator CREATOR =
        new Parcelable.Creator() {
            public AyuPtpprimaEntityIdBean createFromParcel(Parcel in) {
                return new AyuPtpprimaEntityIdBean(in);
            }

            public AyuPtpprimaEntityIdBean[] newArray(int size) {
                return new AyuPtpprimaEntityIdBean[size];
            }
        };
}
