/*
 * Carries a nullable Integer, three nullable Doubles and a typed list of
 * IngBrutosActividadSecundariumRexBean across an Android Parcel. Each boxed number is written as a
 * presence byte (0 for null, 1 for set), followed by its value only when it is set. The list goes
 * last through writeTypedList. The Parcel constructor mirrors writeToParcel field by field, so
 * adding, removing or reordering a field needs the same change on both sides.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RendimientoEconomicoRexBean implements Parcelable {
    private Integer anyoIngBrutos;
    private Double ingBrutosTitular;
    private Double ingBrutosActividadAgraria;
    private Double margenBruto;
    private List<IngBrutosActividadSecundariumRexBean> ingBrutosActividadSecundaria;

    protected RendimientoEconomicoRexBean(Parcel in) {
        // Four presence-flag blocks follow in the fixed order anyoIngBrutos, ingBrutosTitular,
        // ingBrutosActividadAgraria, margenBruto. For example, with only margenBruto set to 12.5
        // the stream holds bytes 0, 0, 0, then 1 and the double 12.5. Each read below skips its
        // value when its byte is 0.
        if (in.readByte() == 0) {
            anyoIngBrutos = null;
        } else {
            anyoIngBrutos = in.readInt();
        }
        if (in.readByte() == 0) {
            ingBrutosTitular = null;
        } else {
            ingBrutosTitular = in.readDouble();
        }
        if (in.readByte() == 0) {
            ingBrutosActividadAgraria = null;
        } else {
            ingBrutosActividadAgraria = in.readDouble();
        }
        if (in.readByte() == 0) {
            margenBruto = null;
        } else {
            margenBruto = in.readDouble();
        }
        // A null list, written as length -1, comes back null here, while an empty list comes back
        // as an empty ArrayList.
        ingBrutosActividadSecundaria = in.createTypedArrayList(IngBrutosActividadSecundariumRexBean.CREATOR);
    }

    public static final Creator<RendimientoEconomicoRexBean> CREATOR = new Creator<RendimientoEconomicoRexBean>() {
        @Override
        public RendimientoEconomicoRexBean createFromParcel(Parcel in) {
            return new RendimientoEconomicoRexBean(in);
        }

        @Override
        public RendimientoEconomicoRexBean[] newArray(int size) {
            return new RendimientoEconomicoRexBean[size];
        }
    };

    public Integer getAnyoIngBrutos() {
        return anyoIngBrutos;
    }

    public void setAnyoIngBrutos(Integer anyoIngBrutos) {
        this.anyoIngBrutos = anyoIngBrutos;
    }

    public Double getIngBrutosTitular() {
        return ingBrutosTitular;
    }

    public void setIngBrutosTitular(Double ingBrutosTitular) {
        this.ingBrutosTitular = ingBrutosTitular;
    }

    public Double getIngBrutosActividadAgraria() {
        return ingBrutosActividadAgraria;
    }

    public void setIngBrutosActividadAgraria(Double ingBrutosActividadAgraria) {
        this.ingBrutosActividadAgraria = ingBrutosActividadAgraria;
    }

    public Double getMargenBruto() {
        return margenBruto;
    }

    public void setMargenBruto(Double margenBruto) {
        this.margenBruto = margenBruto;
    }

    public List<IngBrutosActividadSecundariumRexBean> getIngBrutosActividadSecundaria() {
        return ingBrutosActividadSecundaria;
    }

    public void setIngBrutosActividadSecundaria(List<IngBrutosActividadSecundariumRexBean> ingBrutosActividadSecundaria) {
        this.ingBrutosActividadSecundaria = ingBrutosActividadSecundaria;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null checks come before unboxing because writeInt and writeDouble take primitives.
        // Unboxing a null Integer or Double would throw a NullPointerException.
        if (anyoIngBrutos == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(anyoIngBrutos);
        }
        if (ingBrutosTitular == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ingBrutosTitular);
        }
        if (ingBrutosActividadAgraria == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ingBrutosActividadAgraria);
        }
        if (margenBruto == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(margenBruto);
        }
        dest.writeTypedList(ingBrutosActividadSecundaria);
    }
}
