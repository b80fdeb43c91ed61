/*
 * Holds the text field wktSolape, a BigDecimal supSolape and a DocumentoBase64Bean image, and
 * carries them as a Parcelable. Parcel has no call for BigDecimal, so writeToParcel sends the
 * value as text and the Parcel constructor parses it back.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class SolapeInfoBean implements Parcelable {
    private String wktSolape;
    private BigDecimal supSolape;
    private DocumentoBase64Bean imagenSolape;

    public SolapeInfoBean() {
    }

    public SolapeInfoBean(Parcel in) {
        this.wktSolape = in.readString();
        // An empty or null text leaves supSolape null, which matches the empty text written for a
        // null value. Any other text must be a valid BigDecimal string, or the constructor throws
        // NumberFormatException.
        String supSolapeTexto = in.readString();
        if (supSolapeTexto != null && !supSolapeTexto.isEmpty()) {
            this.supSolape = new BigDecimal(supSolapeTexto);
        }
        this.imagenSolape = in.readParcelable(DocumentoBase64Bean.class.getClassLoader());
    }

    public static final Creator<SolapeInfoBean> CREATOR = new Creator<SolapeInfoBean>() {
        @Override
        public SolapeInfoBean createFromParcel(Parcel in) {
            return new SolapeInfoBean(in);
        }

        @Override
        public SolapeInfoBean[] newArray(int size) {
            return new SolapeInfoBean[size];
        }
    };

    public String getWktSolape() {
        return wktSolape;
    }

    public void setWktSolape(String wktSolape) {
        this.wktSolape = wktSolape;
    }

    public BigDecimal getSupSolape() {
        return supSolape;
    }

    public void setSupSolape(BigDecimal supSolape) {
        this.supSolape = supSolape;
    }

    public DocumentoBase64Bean getImagenSolape() {
        return imagenSolape;
    }

    public void setImagenSolape(DocumentoBase64Bean imagenSolape) {
        this.imagenSolape = imagenSolape;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wktSolape);
        // toString keeps the scale, so 12.50 travels as "12.50" and is rebuilt with scale 2, and
        // equals between the two values still holds.
        dest.writeString(this.supSolape != null ? this.supSolape.toString() : "");
        dest.writeParcelable(this.imagenSolape, 0);
    }
}
