/*
 * Wraps the list of secondary activities found under the JSON key "ActividadSecundaria" and
 * parcels it by handing each element to ActividadSecundariumRexBean's own writing and reading.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActividadesSecundariasRexBean implements Parcelable {

    /*
      Datos obtenidos desde el fichero JSON devuelto por SGA-REX
    */

    /**
     * @SerializedName("MiNombre") permite hacer el mapeado con la etiqueta establecida en el Documento JSON que obtenemos
     */
    @SerializedName("ActividadSecundaria")
    private List<ActividadSecundariumRexBean> actividadSecundaria;

    public List<ActividadSecundariumRexBean> getActividadSecundaria() {
        return actividadSecundaria;
    }

    public void setActividadSecundaria(List<ActividadSecundariumRexBean> actividadSecundaria) {
        this.actividadSecundaria = actividadSecundaria;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createTypedArrayList rebuilds each element with the element CREATOR. When writeTypedList was
     * given a null list, it wrote a length of -1, and this call then returns null, so a missing
     * list stays null rather than becoming empty.
     */
    protected ActividadesSecundariasRexBean(Parcel in) {
        actividadSecundaria = in.createTypedArrayList(ActividadSecundariumRexBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the elements in list order with their own writeToParcel, so the element format
        // must stay in step with that class's Parcel constructor.
        dest.writeTypedList(actividadSecundaria);
    }

    public static final Creator<ActividadesSecundariasRexBean> CREATOR = new Creator<ActividadesSecundariasRexBean>() {
        @Override
        public ActividadesSecundariasRexBean createFromParcel(Parcel in) {
            return new ActividadesSecundariasRexBean(in);
        }

        @Override
        public ActividadesSecundariasRexBean[] newArray(int size) {
            return new ActividadesSecundariasRexBean[size];
        }
    };
}
