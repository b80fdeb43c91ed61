/*
 * Carries what Gson maps from a record with keys such as Codigo_SIEX, Codigo_Rea, Titular and DGC:
 * a nested DatosExplotacionRexBean, two lists of nested beans and a status code with its
 * description. It moves that record between Android components as a Parcelable. It can also be
 * built from an ElementoReferenciaFotoBean, which fills only codigoRea and, at most, one titular
 * entry. writeToParcel and the Parcel constructor share a fixed field order, and nested types go
 * through their own Parcelable code. A new field must therefore be added at the same position in
 * both methods.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.obdaren.sga.sgaapp.util.camera.ElementoReferenciaFotoBean;

import java.util.ArrayList;
import java.util.List;

public class ExplotacionRexBean implements Parcelable {

    @SerializedName("Codigo_SIEX")
    private String codigoSiex;
    @SerializedName("CA_Explotacion")
    private String cAExplotacion;
    @SerializedName("Codigo_Rea")
    private String codigoRea;
    @SerializedName("FBaja")
    private String fBaja;
    @SerializedName("Causa_Baja")
    private Integer causaBaja;
    private String cbaDesc;

    private String idExp;

    @SerializedName("Datos_Explotacion")
    private DatosExplotacionRexBean datosExplotacion;
    @SerializedName("Titular")
    private List<TitularRexBean> titular;
    @SerializedName("DGC")
    private List<DGCRexBean> dGC;

    @SerializedName("steCodigo")
    private Integer steCodigo;
    @SerializedName("steDesc")
    private String steDesc;

    public ExplotacionRexBean() {
    }

    /**
     * Builds a partial record. Only codigoRea is copied, and titular stays null unless the source
     * has a non-empty idTitular, in which case it becomes a one-element list.
     */
    public ExplotacionRexBean(ElementoReferenciaFotoBean elementoReferenciaFoto){
        this.codigoRea = elementoReferenciaFoto.getCodigoRea();

        // The null check must run before equals to avoid a NullPointerException, and an empty id
        // is handled the same as a missing one.
        if(elementoReferenciaFoto.getIdTitular() != null && !elementoReferenciaFoto.getIdTitular().equals("")){
            List<TitularRexBean> titulares = new ArrayList<TitularRexBean>();
            titulares.add(new TitularRexBean(elementoReferenciaFoto.getIdTitular()));
            this.setTitular(titulares);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A single mismatch shifts every
     * later read.
     */
    protected ExplotacionRexBean(Parcel in) {
        codigoSiex = in.readString();
        cAExplotacion = in.readString();
        codigoRea = in.readString();
        fBaja = in.readString();
        if (in.readByte() == 0) {
            causaBaja = null;
        } else {
            causaBaja = in.readInt();
        }
        cbaDesc = in.readString();
        // The nested bean's class loader is passed so its class can be resolved when it is
        // unparcelled.
        datosExplotacion = in.readParcelable(DatosExplotacionRexBean.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given a null list, so a null
        // titular or dGC stays null across the round trip.
        titular = in.createTypedArrayList(TitularRexBean.CREATOR);
        dGC = in.createTypedArrayList(DGCRexBean.CREATOR);
        // Integer.MIN_VALUE is written for a null steCodigo
        int steCodigoTmp = in.readInt();
        // Because the check compares against the sentinel, an actual steCodigo of
        // Integer.MIN_VALUE also reads back as null.
        steCodigo = steCodigoTmp == Integer.MIN_VALUE ? null : steCodigoTmp;
        steDesc = in.readString();
    }

    public static final Creator<ExplotacionRexBean> CREATOR = new Creator<ExplotacionRexBean>() {
        @Override
        public ExplotacionRexBean createFromParcel(Parcel in) {
            return new ExplotacionRexBean(in);
        }

        @Override
        public ExplotacionRexBean[] newArray(int size) {
            return new ExplotacionRexBean[size];
        }
    };

    public String getIdExp() {
        return codigoRea;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public String getCodigoSiex() {
        return codigoSiex;
    }

    public void setCodigoSiex(String codigoSiex) {
        this.codigoSiex = codigoSiex;
    }

    public String getcAExplotacion() {
        return cAExplotacion;
    }

    public void setcAExplotacion(String cAExplotacion) {
        this.cAExplotacion = cAExplotacion;
    }

    public String getCodigoRea() {
        return codigoRea;
    }

    public void setCodigoRea(String codigoRea) {
        this.codigoRea = codigoRea;
    }

    public String getfBaja() {
        return fBaja;
    }

    public void setfBaja(String fBaja) {
        this.fBaja = fBaja;
    }

    public Integer getCausaBaja() {
        return causaBaja;
    }

    public void setCausaBaja(Integer causaBaja) {
        this.causaBaja = causaBaja;
    }

    public String getCbaDesc() {
        return cbaDesc;
    }

    public void setCbaDesc(String cbaDesc) {
        this.cbaDesc = cbaDesc;
    }

    public DatosExplotacionRexBean getDatosExplotacion() {
        return datosExplotacion;
    }

    public void setDatosExplotacion(DatosExplotacionRexBean datosExplotacion) {
        this.datosExplotacion = datosExplotacion;
    }

    public List<TitularRexBean> getTitular() {
        return titular;
    }

    public void setTitular(List<TitularRexBean> titular) {
        this.titular = titular;
    }

    public List<DGCRexBean> getdGC() {
        return dGC;
    }

    public void setdGC(List<DGCRexBean> dGC) {
        this.dGC = dGC;
    }

    public Integer getSteCodigo() {
        return steCodigo;
    }

    public void setSteCodigo(Integer steCodigo) {
        this.steCodigo = steCodigo;
    }

    public String getSteDesc() {
        return steDesc;
    }

    public void setSteDesc(String steDesc) {
        this.steDesc = steDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codigoSiex);
        dest.writeString(cAExplotacion);
        dest.writeString(codigoRea);
        dest.writeString(fBaja);
        if (causaBaja == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(causaBaja);
        }
        dest.writeString(cbaDesc);
        // The nested object writes itself through its own writeToParcel, using the same flags.
        dest.writeParcelable(datosExplotacion, flags);
        dest.writeTypedList(titular);
        dest.writeTypedList(dGC);
        // Unlike causaBaja, which uses a presence byte, steCodigo always takes exactly one int, so
        // the reader calls readInt with no byte before it.
        dest.writeInt(steCodigo == null ? Integer.MIN_VALUE : steCodigo);
        dest.writeString(steDesc);
    }
}
