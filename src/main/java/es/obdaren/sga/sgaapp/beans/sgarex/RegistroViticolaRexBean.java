/*
 * Groups two typed lists, read from JSON under the keys RegimenAutorizaciones and AyudaVinedo, and
 * passes them across an Android Parcel. Each list is written with writeTypedList and rebuilt with
 * createTypedArrayList using the element type's CREATOR. regimenAutorizaciones goes first and
 * ayudaVinedo second, and both sides must keep that order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistroViticolaRexBean implements Parcelable {
    @SerializedName(value = "RegimenAutorizaciones")
    private List<RegimenAutorizacionesRexBean> regimenAutorizaciones;
    @SerializedName(value = "AyudaVinedo")
    private List<AyudaVinedoRexBean> ayudaVinedo;

    protected RegistroViticolaRexBean(Parcel in) {
        // A list that was null when written is stored as length -1 and comes back as null rather
        // than as an empty list. Callers of the getters must therefore still check for null after
        // unparcelling.
        regimenAutorizaciones = in.createTypedArrayList(RegimenAutorizacionesRexBean.CREATOR);
        ayudaVinedo = in.createTypedArrayList(AyudaVinedoRexBean.CREATOR);
    }

    public static final Creator<RegistroViticolaRexBean> CREATOR = new Creator<RegistroViticolaRexBean>() {
        @Override
        public RegistroViticolaRexBean createFromParcel(Parcel in) {
            return new RegistroViticolaRexBean(in);
        }

        @Override
        public RegistroViticolaRexBean[] newArray(int size) {
            return new RegistroViticolaRexBean[size];
        }
    };

    public List<RegimenAutorizacionesRexBean> getRegimenAutorizaciones() {
        return regimenAutorizaciones;
    }

    public void setRegimenAutorizaciones(List<RegimenAutorizacionesRexBean> regimenAutorizaciones) {
        this.regimenAutorizaciones = regimenAutorizaciones;
    }

    public List<AyudaVinedoRexBean> getAyudaVinedo() {
        return ayudaVinedo;
    }

    public void setAyudaVinedo(List<AyudaVinedoRexBean> ayudaVinedo) {
        this.ayudaVinedo = ayudaVinedo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(regimenAutorizaciones);
        dest.writeTypedList(ayudaVinedo);
    }
}
