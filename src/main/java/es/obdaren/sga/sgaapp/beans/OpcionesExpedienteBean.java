/*
 * Groups the option entries for one key made of an oopCodoop string and two int codes, and moves
 * the group through a Parcel with the three keys first and the entries last as a typed list of
 * OpcionExpedienteBean. getOpcion searches the entries by option number and falls back to a new
 * entry with visible 0, so it never returns null once a list is set.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OpcionesExpedienteBean  implements Parcelable {
    private String oopCodoop;
    private int camCodigo;
    private int tsoCodigo;
    private List<OpcionExpedienteBean> opciones;

    public OpcionesExpedienteBean () {
    }

    /**
     * The list is kept as passed.
     */
    public OpcionesExpedienteBean(String oopCodoop, int camCodigo, int tsoCodigo, List<OpcionExpedienteBean> opciones) {
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.tsoCodigo = tsoCodigo;
        this.opciones = opciones;
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public int getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(int camCodigo) {
        this.camCodigo = camCodigo;
    }

    public int getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(int tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public List<OpcionExpedienteBean> getOpciones() {
        return opciones;
    }

    public void setOpciones(List<OpcionExpedienteBean> opciones) {
        this.opciones = opciones;
    }

    /**
     * Returns the first entry with a matching number, so with entries (3,1) and (3,0) getOpcion(3)
     * gives (3,1); a missing number, e.g. getOpcion(7), gives a new (7,0) that is not added to the
     * list. The list must be non-null, since the loop iterates it directly.
     */
    public OpcionExpedienteBean getOpcion(int opcion) {
        for (OpcionExpedienteBean opcexp: this.getOpciones()){
            if(opcexp.getOpcion() == opcion){
                return opcexp;
            }
        }
        return new OpcionExpedienteBean(opcion,0);
    }


    public OpcionesExpedienteBean(Parcel in) {
        this.oopCodoop = in.readString();
        this.camCodigo = in.readInt();
        this.tsoCodigo = in.readInt();
        // readTypedList fills an existing list, so a new ArrayList is created first and the
        // rebuilt bean gets its own list object.
        this.opciones = new ArrayList<>();
        in.readTypedList(opciones,OpcionExpedienteBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oopCodoop);
        dest.writeInt(this.camCodigo);
        dest.writeInt(this.tsoCodigo);
        dest.writeTypedList(this.opciones);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public OpcionesExpedienteBean createFromParcel(Parcel parcel) {
            return new OpcionesExpedienteBean(parcel);
        }

        @Override
        public OpcionesExpedienteBean[] newArray(int i) {
            return new OpcionesExpedienteBean[i];
        }
    };
}
