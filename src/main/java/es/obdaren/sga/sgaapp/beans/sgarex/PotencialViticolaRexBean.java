/*
 * Wraps a single list of SuperficiePotencialPlantUvaRexBean items that Gson fills from the JSON
 * key SuperficiePotencialPlantUva, and parcels it as a typed list.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PotencialViticolaRexBean implements Parcelable {

    /**
     * A null list is written as length -1 and read back as null, not as an empty list.
     */
    @SerializedName("SuperficiePotencialPlantUva")
    private List<SuperficiePotencialPlantUvaRexBean> superficiePotencialPlantUva = null;

    /**
     * Depends on SuperficiePotencialPlantUvaRexBean.CREATOR to rebuild each element after the
     * stored length.
     */
    protected PotencialViticolaRexBean(Parcel in) {
        superficiePotencialPlantUva = in.createTypedArrayList(SuperficiePotencialPlantUvaRexBean.CREATOR);
    }

    public static final Creator<PotencialViticolaRexBean> CREATOR = new Creator<PotencialViticolaRexBean>() {
        @Override
        public PotencialViticolaRexBean createFromParcel(Parcel in) {
            return new PotencialViticolaRexBean(in);
        }

        @Override
        public PotencialViticolaRexBean[] newArray(int size) {
            return new PotencialViticolaRexBean[size];
        }
    };

    public List<SuperficiePotencialPlantUvaRexBean> getSuperficiePotencialPlantUva() {
        return superficiePotencialPlantUva;
    }

    public void setSuperficiePotencialPlantUva(List<SuperficiePotencialPlantUvaRexBean> superficiePotencialPlantUva) {
        this.superficiePotencialPlantUva = superficiePotencialPlantUva;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the size and then each element through its own writeToParcel.
        dest.writeTypedList(superficiePotencialPlantUva);
    }

}
