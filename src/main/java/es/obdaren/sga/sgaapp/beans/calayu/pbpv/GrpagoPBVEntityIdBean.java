package es.obdaren.sga.sgaapp.beans.calayu.pbpv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Clave del grupo de pago de GrpagoPBVEntityBean. De la clave compuesta la aplicación solo usa el
 * código del grupo de pago.
 */
public class GrpagoPBVEntityIdBean implements Parcelable {

    private Integer gpaCodigo;

    public GrpagoPBVEntityIdBean(Parcel in) {
        this.gpaCodigo = in.readInt();
    }

    public Integer getGpaCodigo() {
        return gpaCodigo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gpaCodigo);
    }

    public static final Parcelable.Creator<GrpagoPBVEntityIdBean> CREATOR = new Parcelable.Creator<GrpagoPBVEntityIdBean>() {
        @Override
        public GrpagoPBVEntityIdBean createFromParcel(Parcel source) {
            return new GrpagoPBVEntityIdBean(source);
        }

        @Override
        public GrpagoPBVEntityIdBean[] newArray(int size) {
            return new GrpagoPBVEntityIdBean[size];
        }
    };
}
