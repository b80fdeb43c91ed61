/*
 * Holds one association record from the SGA-REX JSON with string identifiers, a Long code, an
 * Integer type and its description, and a nullable Boolean. Gson maps six fields through explicit
 * JSON keys, while topDescripcion uses its field name as the key. Parcelling keeps one field order
 * shared by writeToParcel and the protected Parcel constructor. It uses presence bytes for the
 * Long and the Integer and a three-state byte for the Boolean.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AsociacionesRexBean implements Parcelable {

    /*
      Datos obtenidos desde el fichero JSON devuelto por SGA-REX
    */

    /**
     * @SerializedName("MiNombre") permite hacer el mapeado con la etiqueta establecida en el Documento JSON que obtenemos
     */
    @SerializedName("NIF_Asoc")
    private String nIFAsoc;
    @SerializedName("Codigo_Asoc")
    private Long codigoAsoc;
    @SerializedName("TipoAsoc_Asoc")
    private Integer tipoAsocAsoc;
    private String topDescripcion;
    @SerializedName("RazonSocial_Asoc")
    private String razonSocialAsoc;
    @SerializedName("ID_TecResp_Asoc")
    private String idTecRespAsoc;
    @SerializedName("Extran_TecResp_Asoc")
    private Boolean extranTecRespAsoc;

    public String getnIFAsoc() {
        return nIFAsoc;
    }

    public void setnIFAsoc(String nIFAsoc) {
        this.nIFAsoc = nIFAsoc;
    }

    public Long getCodigoAsoc() {
        return codigoAsoc;
    }

    public void setCodigoAsoc(Long codigoAsoc) {
        this.codigoAsoc = codigoAsoc;
    }

    public Integer getTipoAsocAsoc() {
        return tipoAsocAsoc;
    }

    public void setTipoAsocAsoc(Integer tipoAsocAsoc) {
        this.tipoAsocAsoc = tipoAsocAsoc;
    }

    public String getTopDescripcion() {
        return topDescripcion;
    }

    public void setTopDescripcion(String topDescripcion) {
        this.topDescripcion = topDescripcion;
    }

    public String getRazonSocialAsoc() {
        return razonSocialAsoc;
    }

    public void setRazonSocialAsoc(String razonSocialAsoc) {
        this.razonSocialAsoc = razonSocialAsoc;
    }

    public String getIdTecRespAsoc() {
        return idTecRespAsoc;
    }

    public void setIdTecRespAsoc(String idTecRespAsoc) {
        this.idTecRespAsoc = idTecRespAsoc;
    }

    public Boolean getExtranTecRespAsoc() {
        return extranTecRespAsoc;
    }

    public void setExtranTecRespAsoc(Boolean extranTecRespAsoc) {
        this.extranTecRespAsoc = extranTecRespAsoc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel order. codigoAsoc and tipoAsocAsoc each start with a byte: 0 means
     * null, and otherwise a long or an int follows.
     */
    protected AsociacionesRexBean(Parcel in) {
        nIFAsoc = in.readString();
        if (in.readByte() == 0) {
            codigoAsoc = null;
        } else {
            codigoAsoc = in.readLong();
        }
        if (in.readByte() == 0) {
            tipoAsocAsoc = null;
        } else {
            tipoAsocAsoc = in.readInt();
        }
        topDescripcion = in.readString();
        razonSocialAsoc = in.readString();
        idTecRespAsoc = in.readString();
        // The Boolean takes one byte with three states: 0 is null, 1 is true, and any other value
        // is false. For example, false is written as 2, which is neither 0 nor 1, so it reads back
        // as false.
        byte tmpExtranTecRespAsoc = in.readByte();
        extranTecRespAsoc = tmpExtranTecRespAsoc == 0 ? null : tmpExtranTecRespAsoc == 1;
    }

    /**
     * Writes each field at the position the Parcel constructor expects. The presence checks keep
     * null boxed values from being unboxed into writeLong or writeInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nIFAsoc);
        if (codigoAsoc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(codigoAsoc);
        }
        if (tipoAsocAsoc == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipoAsocAsoc);
        }
        dest.writeString(topDescripcion);
        dest.writeString(razonSocialAsoc);
        dest.writeString(idTecRespAsoc);
        // Uses 2 for false because 0 already stands for null; merging the two would turn a false
        // into null on reading.
        dest.writeByte((byte) (extranTecRespAsoc == null ? 0 : extranTecRespAsoc ? 1 : 2));
    }

    public static final Parcelable.Creator<AsociacionesRexBean> CREATOR = new Parcelable.Creator<AsociacionesRexBean>() {
        @Override
        public AsociacionesRexBean createFromParcel(Parcel in) {
            return new AsociacionesRexBean(in);
        }

        @Override
        public AsociacionesRexBean[] newArray(int size) {
            return new AsociacionesRexBean[size];
        }
    };
}
