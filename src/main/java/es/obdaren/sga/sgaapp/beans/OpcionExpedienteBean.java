/*
 * Pairs an option number with an int visible value and carries the pair between Android components
 * as a Parcelable; OpcionesExpedienteBean keeps lists of these and builds one with visible 0 when
 * a lookup finds nothing.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class OpcionExpedienteBean implements Parcelable {
    private int opcion;
    private int visible;

    public OpcionExpedienteBean () {
    }

    public OpcionExpedienteBean(int opcion, int visible) {
        this.opcion = opcion;
        this.visible = visible;
    }

    public int getOpcion() {
        return opcion;
    }

    public void setOpcion(int opcion) {
        this.opcion = opcion;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    /**
     * Reads opcion then visible, the same order writeToParcel writes them; swapping the order on
     * either side would silently exchange the two values.
     */
    public OpcionExpedienteBean(Parcel in) {
        this.opcion = in.readInt();
        this.visible = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.opcion);
        dest.writeInt(this.visible);

    }

    /**
     * Android finds this field by the name CREATOR when rebuilding instances, and
     * OpcionesExpedienteBean passes it to readTypedList.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public OpcionExpedienteBean createFromParcel(Parcel parcel) {
            return new OpcionExpedienteBean(parcel);
        }

        @Override
        public OpcionExpedienteBean[] newArray(int i) {
            return new OpcionExpedienteBean[i];
        }
    };
}
