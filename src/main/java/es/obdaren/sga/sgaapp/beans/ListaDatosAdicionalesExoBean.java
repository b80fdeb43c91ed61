/*
 * Wraps a list of DatosAdicExponesBean so it can travel between Android components as a single
 * Parcelable. writeToParcel writes the list with writeTypedList. The Parcel constructor, the only
 * constructor here, reads it back into a new ArrayList through DatosAdicExponesBean.CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Contenedor de una lista de datos adicionales
 */
public class ListaDatosAdicionalesExoBean implements Parcelable {

    private List<DatosAdicExponesBean> lista;

    public List<DatosAdicExponesBean> getLista() {
        return lista;
    }

    public void setLista(List<DatosAdicExponesBean> lista) {
        this.lista = lista;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ListaDatosAdicionalesExoBean createFromParcel(Parcel parcel) {
            return new ListaDatosAdicionalesExoBean(parcel);
        }

        @Override
        public ListaDatosAdicionalesExoBean[] newArray(int i) {
            return new ListaDatosAdicionalesExoBean[i];
        }
    };

    public ListaDatosAdicionalesExoBean(Parcel parcel) {

        this.lista = new ArrayList<>();
        // readTypedList fills the list it is given, which is why an empty one is created just
        // before.
        parcel.readTypedList(lista, DatosAdicExponesBean.CREATOR);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeTypedList(lista);

    }
}
