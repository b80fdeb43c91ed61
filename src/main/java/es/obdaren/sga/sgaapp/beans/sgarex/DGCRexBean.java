/*
 * Holds the cadastral identification of one land unit (province, municipality, aggregate, zone,
 * polygon, parcel and enclosure codes plus a numeric DGC code), its cancellation data, general
 * data and crop list. Gson maps it to JSON through the @SerializedName keys, and Android Parcels
 * carry it between components. An instance can be built empty, from a photo reference element, or
 * from a Parcel through CREATOR. The photo-reference constructor zero-pads each code to a fixed
 * width and creates the general-data bean that receives the WKT geometry. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.obdaren.sga.sgaapp.util.camera.ElementoReferenciaFotoBean;

import java.util.List;

public class DGCRexBean implements Parcelable{

    @SerializedName("Provincia")
    private String provincia;
    @SerializedName("Municipio")
    private String municipio;
    @SerializedName("Agregado")
    private String agregado;
    @SerializedName("Zona")
    private String zona;
    @SerializedName("Poligono")
    private String poligono;
    @SerializedName("Parcela")
    private String parcela;
    @SerializedName("Recinto")
    private String recinto;

    /**
     * Nullable, so the Parcel stores a presence byte before the long value.
     */
    @SerializedName("codigoDGC")
    private Long codigoDGC;
    @SerializedName("Fbaja_DGC")
    private String fBajaDGC;
    @SerializedName("CausaBaja_DGC")
    private Integer causaBajaDGC;

    @SerializedName("DatosGeneralesDGC")
    private DatosGeneralesDGCRexBean datosGeneralesDGC;
    @SerializedName("CultivosOAprovechamientos")
    private List<CultivosOAprovechamientosRexBean> cultivos;
    private Integer fotosLocales;



    /**
     * Leaves every field null. Gson can use this constructor to create the instance before it
     * fills the fields from JSON.
     */
    public DGCRexBean(){}

    /**
     * Builds the bean from a photo reference element. Every code getter on it must be non-null, or
     * toString() throws NullPointerException.
     */
    public DGCRexBean(ElementoReferenciaFotoBean elementoReferenciaFoto){

        // The numeric code and the province are copied without padding. Only the codes below are
        // widened.
        codigoDGC = elementoReferenciaFoto.getRecCodigo();

        provincia = elementoReferenciaFoto.getProCodigo();

        // Los codigos se rellenan con ceros a la izquierda hasta su longitud fija
        String msp = "000";
        // The pad keeps only as many zeros as the value lacks. For example, 7 gives "7" of length
        // 1, then "000".substring(1) = "00", giving "007". A 3-digit value gives "" plus itself. A
        // value longer than 3 characters makes substring throw StringIndexOutOfBoundsException.
        msp = msp.substring(elementoReferenciaFoto.getMspCodigo().toString().length()) + elementoReferenciaFoto.getMspCodigo().toString();
        municipio = msp;

        String agreg = "000";
        // Same 3-character width as the municipality. For example, 12 becomes "012".
        agreg = agreg.substring(elementoReferenciaFoto.getRecAgregado().toString().length()) + elementoReferenciaFoto.getRecAgregado().toString();
        agregado = agreg;

        String zonaAux = "00";
        // Width 2. For example, 5 becomes "05", and any value of 3 or more characters throws.
        zonaAux = zonaAux.substring(elementoReferenciaFoto.getRecZona().toString().length()) + elementoReferenciaFoto.getRecZona().toString();
        zona = zonaAux;

        String pol = "000";
        pol = pol.substring(elementoReferenciaFoto.getRecPoligono().toString().length()) + elementoReferenciaFoto.getRecPoligono().toString();
        poligono = pol;

        String parc = "00000";
        // Width 5. For example, 42 gives "00000".substring(2) = "000", then "00042".
        parc = parc.substring(elementoReferenciaFoto.getRecParcela().toString().length()) + elementoReferenciaFoto.getRecParcela().toString();
        parcela = parc;

        String rec = "00000";
        // Width 5, the same as the parcel. For example, 3 becomes "00003".
        rec = rec.substring(elementoReferenciaFoto.getRecRecinto().toString().length()) + elementoReferenciaFoto.getRecRecinto().toString();
        recinto = rec;

        // In a freshly built object this field is still null, so a new general-data bean is
        // created to hold the WKT geometry.
        if(getDatosGeneralesDGC() == null){
            setDatosGeneralesDGC(new DatosGeneralesDGCRexBean());
        }
        getDatosGeneralesDGC().setwKT(elementoReferenciaFoto.getWkt());
    }



    /**
     * Reads the fields in the exact order writeToParcel writes them. Moving or adding a field on
     * only one side shifts every value read after it.
     */
    protected DGCRexBean(Parcel in) {
        provincia = in.readString();
        municipio = in.readString();
        agregado = in.readString();
        zona = in.readString();
        poligono = in.readString();
        parcela = in.readString();
        recinto = in.readString();
        // A presence byte of 0 means no value was written. Any other byte means a long follows.
        if (in.readByte() == 0) {
            codigoDGC = null;
        } else {
            codigoDGC = in.readLong();
        }
        fBajaDGC = in.readString();
        if (in.readByte() == 0) {
            causaBajaDGC = null;
        } else {
            causaBajaDGC = in.readInt();
        }
        // Returns null when writeParcelable was given null. Otherwise it uses this class loader to
        // resolve the class name written with the object.
        datosGeneralesDGC = in.readParcelable(DatosGeneralesDGCRexBean.class.getClassLoader());
        // Returns null if the list was written as null. Otherwise it builds each element with the
        // given CREATOR.
        cultivos = in.createTypedArrayList(CultivosOAprovechamientosRexBean.CREATOR);

        // Integer.MIN_VALUE representa un valor nulo
        int tmpFotosLocales = in.readInt();
        // A stored count that equals Integer.MIN_VALUE therefore also reads back as null.
        fotosLocales = tmpFotosLocales == Integer.MIN_VALUE ? null : tmpFotosLocales;
    }

    /**
     * The string getters return the codes as stored. Values set through the setters are kept
     * without any zero-padding.
     */
    public String getProvincia() {
        return provincia;
    }

    public void setProvincia(String provincia) {
        this.provincia = provincia;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getAgregado() {
        return agregado;
    }

    public void setAgregado(String agregado) {
        this.agregado = agregado;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getPoligono() {
        return poligono;
    }

    public void setPoligono(String poligono) {
        this.poligono = poligono;
    }

    public String getParcela() {
        return parcela;
    }

    public void setParcela(String parcela) {
        this.parcela = parcela;
    }

    public String getRecinto() {
        return recinto;
    }

    public void setRecinto(String recinto) {
        this.recinto = recinto;
    }

    public Long getCodigoDGC() {
        return codigoDGC;
    }

    public void setCodigoDGC(Long codigoDGC) {
        this.codigoDGC = codigoDGC;
    }

    public String getfBajaDGC() {
        return fBajaDGC;
    }

    public void setfBajaDGC(String fBajaDGC) {
        this.fBajaDGC = fBajaDGC;
    }

    public Integer getCausaBajaDGC() {
        return causaBajaDGC;
    }

    public void setCausaBajaDGC(Integer causaBajaDGC) {
        this.causaBajaDGC = causaBajaDGC;
    }

    public DatosGeneralesDGCRexBean getDatosGeneralesDGC() {
        return datosGeneralesDGC;
    }

    public void setDatosGeneralesDGC(DatosGeneralesDGCRexBean datosGeneralesDGC) {
        this.datosGeneralesDGC = datosGeneralesDGC;
    }

    /**
     * Returns the internal list itself, so changes through it alter this bean.
     */
    public List<CultivosOAprovechamientosRexBean> getCultivos() {
        return cultivos;
    }

    public void setCultivos(List<CultivosOAprovechamientosRexBean> cultivos) {
        this.cultivos = cultivos;
    }


    public Integer getFotosLocales() {
        return fotosLocales;
    }

    public void setFotosLocales(Integer fotosLocales) {
        this.fotosLocales = fotosLocales;
    }

    // CREATOR es un objeto que implementa la interfaz Parcelable.Creator que debe llamarse CREATOR (en mayusculas)
    public static final Creator<DGCRexBean> CREATOR = new Creator<DGCRexBean>() {
        @Override
        public DGCRexBean createFromParcel(Parcel in) {
            return new DGCRexBean(in);
        }

        @Override
        public DGCRexBean[] newArray(int size) {
            return new DGCRexBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provincia);
        dest.writeString(municipio);
        dest.writeString(agregado);
        dest.writeString(zona);
        dest.writeString(poligono);
        dest.writeString(parcela);
        dest.writeString(recinto);
        // Presence byte 0 or 1, matching the check in the Parcel constructor.
        if (codigoDGC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(codigoDGC);
        }
        dest.writeString(fBajaDGC);
        if (causaBajaDGC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(causaBajaDGC);
        }
        // Writes the class name and then the contents. A null bean is written as a null marker
        // that readParcelable turns back into null.
        dest.writeParcelable(datosGeneralesDGC, flags);
        // Writes the size and then each element without a class name. The reader must use the
        // element type's CREATOR.
        dest.writeTypedList(cultivos);

        // Null becomes Integer.MIN_VALUE, because a plain int cannot carry null.
        dest.writeInt(fotosLocales == null ? Integer.MIN_VALUE : fotosLocales.intValue());
    }
}
