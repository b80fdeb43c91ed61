/*
 * Holds one record keyed by an AyuPtpprimaEntityIdBean plus four text fields, and carries it
 * across Android Parcels. writeToParcel puts the id first, as a nested Parcelable, then the four
 * strings. The Parcel constructor, reached through CREATOR, reads them back in exactly that order,
 * so a field added or moved must change both sides together.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

public class AyuPtpprimaEntityBean implements Parcelable {

    private AyuPtpprimaEntityIdBean id;

    private String pmaDescripcion;
    private String pmaAbrevia;
    private String pmaUsualt;
    private String pmaFecalt;

    public AyuPtpprimaEntityBean(){}

    public AyuPtpprimaEntityBean(Parcel parcel){
        // The id is read with its own class's loader so readParcelable can find its CREATOR; an id
        // written as null by writeParcelable comes back as null here.
        this.id = parcel.readParcelable(AyuPtpprimaEntityIdBean.class.getClassLoader());
        this.pmaDescripcion = parcel.readString();
        this.pmaAbrevia = parcel.readString();
        this.pmaUsualt = parcel.readString();
        this.pmaFecalt = parcel.readString();
    }

    public AyuPtpprimaEntityIdBean getId() {
        return id;
    }

    public void setId(AyuPtpprimaEntityIdBean id) {
        this.id = id;
    }

    public String getPmaDescripcion() {
        return pmaDescripcion;
    }

    public void setPmaDescripcion(String pmaDescripcion) {
        this.pmaDescripcion = pmaDescripcion;
    }

    public String getPmaAbrevia() {
        return pmaAbrevia;
    }

    public void setPmaAbrevia(String pmaAbrevia) {
        this.pmaAbrevia = pmaAbrevia;
    }

    public String getPmaUsualt() {
        return pmaUsualt;
    }

    public void setPmaUsualt(String pmaUsualt) {
        this.pmaUsualt = pmaUsualt;
    }

    public String getPmaFecalt() {
        return pmaFecalt;
    }

    public void setPmaFecalt(String pmaFecalt) {
        this.pmaFecalt = pmaFecalt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first, with flags 0; the Parcel constructor expects it before any of the
        // strings.
        dest.writeParcelable(this.id, 0);
        dest.writeString(this.pmaDescripcion);
        dest.writeString(this.pmaAbrevia);
        dest.writeString(this.pmaUsualt);
        dest.writeString(this.pmaFecalt);
    }

    /**
     * The Android framework looks up this static field by name to rebuild the bean, for example
     * when CrotalesGaVEntityBean reads its nested ayuPtpprimaEntity.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public AyuPtpprimaEntityBean createFromParcel(Parcel in) {
                    return new AyuPtpprimaEntityBean(in);
                }

                public AyuPtpprimaEntityBean[] newArray(int size) {
                    return new AyuPtpprimaEntityBean[size];
                }
            };
}
