/*
 * Pairs two RecintoSolapeBean values with a SolapeInfoBean and moves all three across Android
 * components as a Parcelable. Each field is written with writeParcelable, which records the
 * object's class name before its data. Each is read back with readParcelable using that class's
 * loader, in the same order.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SolapeBean implements Parcelable {
    private RecintoSolapeBean recintoPrincipal;
    private RecintoSolapeBean recintoSolape;
    private SolapeInfoBean recintoSolapeInfoBean;

    /**
     * All three fields stay null until their setters are called.
     */
    public SolapeBean() {
    }

    public SolapeBean(Parcel in) {
        // The first two reads both yield a RecintoSolapeBean, so only their order tells
        // recintoPrincipal from recintoSolape; reordering either side would exchange them.
        this.recintoPrincipal = in.readParcelable(RecintoSolapeBean.class.getClassLoader());
        this.recintoSolape = in.readParcelable(RecintoSolapeBean.class.getClassLoader());
        this.recintoSolapeInfoBean = in.readParcelable(SolapeInfoBean.class.getClassLoader());
    }

    public static final Creator<SolapeBean> CREATOR = new Creator<SolapeBean>() {
        @Override
        public SolapeBean createFromParcel(Parcel in) {
            return new SolapeBean(in);
        }

        @Override
        public SolapeBean[] newArray(int size) {
            return new SolapeBean[size];
        }
    };

    public RecintoSolapeBean getRecintoPrincipal() {
        return recintoPrincipal;
    }

    public void setRecintoPrincipal(RecintoSolapeBean recintoPrincipal) {
        this.recintoPrincipal = recintoPrincipal;
    }

    public RecintoSolapeBean getRecintoSolape() {
        return recintoSolape;
    }

    public void setRecintoSolape(RecintoSolapeBean recintoSolape) {
        this.recintoSolape = recintoSolape;
    }

    public SolapeInfoBean getRecintoSolapeInfoBean() {
        return recintoSolapeInfoBean;
    }

    public void setRecintoSolapeInfoBean(SolapeInfoBean recintoSolapeInfoBean) {
        this.recintoSolapeInfoBean = recintoSolapeInfoBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as null and comes back null from readParcelable.
        dest.writeParcelable(this.recintoPrincipal, 0);
        dest.writeParcelable(this.recintoSolape, 0);
        dest.writeParcelable(this.recintoSolapeInfoBean, 0);
    }
}
