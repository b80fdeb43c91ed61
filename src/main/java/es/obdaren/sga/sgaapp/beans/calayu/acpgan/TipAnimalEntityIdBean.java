/*
 * Holds the three values that identify a TipAnimalEntityBean, and is written as a nested
 * Parcelable inside it. writeToParcel and the Parcel constructor must list the fields in the same
 * order.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Key bean nested inside TipAnimalEntityBean. It is parcelled positionally as one string followed
 * by two Integer values, either of which may be null.
 */
public class TipAnimalEntityIdBean implements Parcelable{
    private String oopCodoop;
    private Integer camCodigo;
    private Integer aniCodigo;

    public TipAnimalEntityIdBean() {
    }

    public TipAnimalEntityIdBean(Parcel in) {
        oopCodoop = in.readString();
        // readValue yields Object, so each Integer is cast. The type tag written by writeValue
        // lets a null round-trip without any sentinel.
        camCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        aniCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Reached through readParcelable in TipAnimalEntityBean, which passes this class's loader so
     * the class name written by writeParcelable resolves here.
     */
    public static final Creator<TipAnimalEntityIdBean> CREATOR = new Creator<TipAnimalEntityIdBean>() {
        @Override
        public TipAnimalEntityIdBean createFromParcel(Parcel in) {
            return new TipAnimalEntityIdBean(in);
        }

        @Override
        public TipAnimalEntityIdBean[] newArray(int size) {
            return new TipAnimalEntityIdBean[size];
        }
    };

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

    public Integer getAniCodigo() {
        return aniCodigo;
    }

    public void setAniCodigo(Integer aniCodigo) {
        this.aniCodigo = aniCodigo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
       // Entries are positional and unnamed, so adding a field means adding it at the same
       // position in the constructor.
       parcel.writeString(this.oopCodoop);
       parcel.writeValue(this.camCodigo);
       parcel.writeValue(this.aniCodigo);
    }
}
