/*
 * Holds a description, an abbreviation, a user string and a timestamp for a record keyed by a
 * nested TipAnimalEntityIdBean, and parcels them for passing between Android components.
 * writeToParcel and the Parcel constructor share one positional order: the key, three strings,
 * then the timestamp as text.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acpgan;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class TipAnimalEntityBean implements Parcelable{
    private TipAnimalEntityIdBean id;
    private String aniDescripcion;
    private String aniAbrevia;
    private String aniUsualt;
    /**
     * Parcelled as the decimal text of its epoch milliseconds, with an empty string for null.
     */
    private Date aniFecalt;

    public TipAnimalEntityBean() {
    }

    public TipAnimalEntityBean(Parcel in) {
        id = in.readParcelable(TipAnimalEntityIdBean.class.getClassLoader());
        aniDescripcion = in.readString();
        aniAbrevia = in.readString();
        aniUsualt = in.readString();
        // Null or empty text leaves the field null. Otherwise the text is parsed back to
        // milliseconds: a Date 1500 ms after the epoch travels as "1500" and is rebuilt as new
        // Date(1500).
        String auxFecha = in.readString();
        if((auxFecha != null) && !auxFecha.isEmpty()) {
           aniFecalt = new Date(Long.parseLong(auxFecha));
        }
    }

    public static final Creator<TipAnimalEntityBean> CREATOR = new Creator<TipAnimalEntityBean>() {
        @Override
        public TipAnimalEntityBean createFromParcel(Parcel in) {
            return new TipAnimalEntityBean(in);
        }

        @Override
        public TipAnimalEntityBean[] newArray(int size) {
            return new TipAnimalEntityBean[size];
        }
    };

    public TipAnimalEntityIdBean getId() {
        return id;
    }

    public void setId(TipAnimalEntityIdBean id) {
        this.id = id;
    }

    public String getAniDescripcion() {
        return aniDescripcion;
    }

    public void setAniDescripcion(String aniDescripcion) {
        this.aniDescripcion = aniDescripcion;
    }

    public String getAniAbrevia() {
        return aniAbrevia;
    }

    public void setAniAbrevia(String aniAbrevia) {
        this.aniAbrevia = aniAbrevia;
    }

    public String getAniUsualt() {
        return aniUsualt;
    }

    public void setAniUsualt(String aniUsualt) {
        this.aniUsualt = aniUsualt;
    }

    public Date getAniFecalt() {
        return aniFecalt;
    }

    public void setAniFecalt(Date aniFecalt) {
        this.aniFecalt = aniFecalt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.id, 0);
        parcel.writeString(this.aniDescripcion);
        parcel.writeString(this.aniAbrevia);
        parcel.writeString(this.aniUsualt);
        // getTime is negative for dates before the epoch. Long.toString then writes a leading
        // minus sign, which Long.parseLong accepts on the way back.
        parcel.writeString(this.aniFecalt != null ? Long.toString(this.aniFecalt.getTime()) : "");
    }
}
