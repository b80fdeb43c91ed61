/*
 * Carries the keys of one case, a nullable type code and two GstVCargaGanaderaBean objects between
 * Android components through a Parcel. writeToParcel and the Parcel constructor use one fixed
 * order. The two nested beans are parcelled with writeParcelable and readParcelable using their
 * own class loader.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CargaGanaderaBean implements Parcelable {
    private String idExp;
    private String oopCodoop;
    /**
     * Kept as a primitive int, so it defaults to 0 and cannot hold null even though its getter and
     * setter use Integer.
     */
    private int camCodigo;
    private String solNumexp;
    private Integer tsoCodigo;
    private GstVCargaGanaderaBean cargaGanaderaADBean;
    private GstVCargaGanaderaBean cargaGanaderaPDRBean;

    /**
     * super() here only runs Object's constructor, so every field stays at its default.
     */
    public CargaGanaderaBean() {
        super();
    }

    public CargaGanaderaBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();
        // tsoCodigo is an Integer and is parcelled as a value, so a null value comes back as
        // null.
        tsoCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
        // The two nested beans are read in the same order they are written, the AD bean first and
        // the PDR bean second. Swapping either side would exchange their contents.
        cargaGanaderaADBean = in.readParcelable(GstVCargaGanaderaBean.class.getClassLoader());
        cargaGanaderaPDRBean = in.readParcelable(GstVCargaGanaderaBean.class.getClassLoader());
    }

    public String getIdExp() {
        return idExp;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    /**
     * Autoboxes the int, so it never returns null.
     */
    public Integer getCamCodigo() {
        return camCodigo;
    }

    /**
     * Unboxes the argument, so passing null throws a NullPointerException.
     */
    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(Integer tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public GstVCargaGanaderaBean getCargaGanaderaADBean() {
        return cargaGanaderaADBean;
    }

    public void setCargaGanaderaADBean(GstVCargaGanaderaBean cargaGanaderaADBean) {
        this.cargaGanaderaADBean = cargaGanaderaADBean;
    }

    public GstVCargaGanaderaBean getCargaGanaderaPDRBean() {
        return cargaGanaderaPDRBean;
    }

    public void setCargaGanaderaPDRBean(GstVCargaGanaderaBean cargaGanaderaPDRBean) {
        this.cargaGanaderaPDRBean = cargaGanaderaPDRBean;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CargaGanaderaBean createFromParcel(Parcel in) {
            return new CargaGanaderaBean(in);
        }

        @Override
        public CargaGanaderaBean[] newArray(int size) {
            return new CargaGanaderaBean[size];
        }
    };
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(idExp);
        out.writeString(oopCodoop);
        // Must stay between oopCodoop and solNumexp, where the Parcel constructor reads it as an
        // int.
        out.writeInt(camCodigo);
        out.writeString(solNumexp);
        // tsoCodigo is written as a value so that null, as it is for a bean built with the
        // no-arg constructor, is kept.
        out.writeValue(tsoCodigo);
        out.writeParcelable(cargaGanaderaADBean, 0);
        out.writeParcelable(cargaGanaderaPDRBean, 0);

    }
}
