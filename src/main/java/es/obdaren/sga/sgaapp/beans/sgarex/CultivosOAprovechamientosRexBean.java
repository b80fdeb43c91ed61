/*
 * Holds one crop or land-use record as a plain data bean that Gson fills from JSON and that
 * Android can pass between components as a Parcelable. Gson matches the @SerializedName keys to
 * fields, and fields without the annotation fall back to Gson's own field-name matching.
 * writeToParcel and the Parcel constructor form one flat binary format in which each field is
 * written and read at the same position, so the two methods must always change together. Nullable
 * numbers carry a leading presence byte, Booleans a three-state byte, and the tree count travels
 * as text. The four nested lists are handled by their element types' own CREATORs.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Every field is a boxed or reference type, so any value may be null after Gson parsing or after
 * unparcelling, for example when a JSON key is absent; callers must check before unboxing.
 */
public class CultivosOAprovechamientosRexBean implements Parcelable{

    /**
     * Declaration order matters neither to Gson nor to the Parcel format; the Parcel layout is set
     * only by the sequence of calls in writeToParcel and the Parcel constructor.
     */
    @SerializedName("Producto")
    private Integer producto;
    private String descProducto;
    @SerializedName("Variedad")
    private Integer variedad;
    private String descVariedad;
    @SerializedName("Aprovechamiento")
    private Integer aprovechamiento;
    @SerializedName("FIniCultivoAprov")
    private String fIniCultivoAprov;
    @SerializedName("FFinCultivoAprov")
    private String fFinCultivoAprov;
    @SerializedName("SistemaExplotacion")
    private String sistemaExplotacion;
    private String tteNombre;
    @SerializedName("CAPDeclarado")
    private Double cAPDeclarado;
    @SerializedName("SupNeta")
    private Double supNetaDeclarada;
    @SerializedName("Fmodificacion")
    private String fmodificacion;
    @SerializedName("TipMaterialVegetalReprod")
    private Integer tipMaterialVegetalReprod;
    private String tmvDescripcion;
    @SerializedName("CertifEcol")
    private Integer certifEcol;
    private String cfeDesc;
    @SerializedName("ProducInteg")
    private Boolean producInteg;
    @SerializedName("Destino")
    private Integer destino;
    private String dprDesc;
    @SerializedName("SistCultivo")
    private Integer sistCultivo;
    private String scuDescripcion;
    private String codROPVEG;
    private String numLote;
    private String numPasaporteFitosanitario;
    /**
     * Kept as a BigDecimal rather than a boxed int; the Parcel format stores it as its string
     * form, so its scale and precision survive the round trip.
     */
    private BigDecimal numeroArboles;
    private String marcoPlantacion;
    @SerializedName("NumAlmendros")
    private Integer numAlmendros;
    @SerializedName("NumAvellanos")
    private Integer numAvellanos;
    @SerializedName("NumAlgarrobos")
    private Integer numAlgarrobos;
    @SerializedName("NumPistacheros")
    private Integer numPistacheros;
    @SerializedName("NumNogales")
    private Integer numNogales;
    @SerializedName("NumCastanos")
    private Integer numCastanos;
    private Integer numArbolesLenosos;
    @SerializedName("AnoPlantFrutales")
    private Integer anoPlantFrutales;
    @SerializedName("CausaBaja")
    private Integer causaBaja;
    @SerializedName("Fbaja")
    private String fbaja;
    @SerializedName("DetalleMatVegReprod")
    private Integer detalleMatVegReprod;
    @SerializedName("AnoPlantCultivoPermanente")
    private Integer anoPlantCultivoPermanente;
    /**
     * Three-state flag: null, true and false each map to a distinct Parcel byte, so an unknown
     * value is not collapsed into false when the bean is parcelled.
     */
    private Boolean menor2010;
    /**
     * These four lists are parcelled with writeTypedList, so each element type must itself
     * implement Parcelable and expose a CREATOR; they are written and read in this declaration
     * order.
     */
    @SerializedName("DetalleHorticolas")
    private List<DetalleHorticolaRexBean> detalleHorticolas;
    @SerializedName("Regimenes_Calidad")
    private List<RegimenesCalidadRexBean> regimenesCalidad;
    @SerializedName("TipoCoberturaSuelo")
    private List<TipoCoberturaSueloRexBean> tiposCoberturaSuelo;
    @SerializedName("DetalleVariedadesFrutales")
    private List<DetalleVariedadesFrutalesRexBean> detallesVariedadesFrutales;
    /**
     * Written and read as the very last Parcel entry; a new field placed after it in one method
     * but not in the other would shift every later read.
     */
    private Integer codMarcaCalidad;


    /**
     * Rebuilds the bean from a Parcel produced by writeToParcel, reading fields strictly in the
     * order they were written. The Parcel carries no field tags, so one read out of place
     * misaligns all later values without any check noticing.
     */
    protected CultivosOAprovechamientosRexBean(Parcel in) {
        // Presence byte: 0 means the Integer was null and no int follows; any other value means an
        // int follows. For example, producto 7 is stored as byte 1 then int 7, and null is stored
        // as byte 0 alone.
        if (in.readByte() == 0) {
            producto = null;
        } else {
            producto = in.readInt();
        }
        descProducto = in.readString();
        if (in.readByte() == 0) {
            variedad = null;
        } else {
            variedad = in.readInt();
        }
        descVariedad = in.readString();
        if (in.readByte() == 0) {
            aprovechamiento = null;
        } else {
            aprovechamiento = in.readInt();
        }
        fIniCultivoAprov = in.readString();
        fFinCultivoAprov = in.readString();
        sistemaExplotacion = in.readString();
        tteNombre = in.readString();
        // The same presence-byte scheme applies to the Double values: byte 1 then the double, or
        // byte 0 alone for null.
        if (in.readByte() == 0) {
            cAPDeclarado = null;
        } else {
            cAPDeclarado = in.readDouble();
        }
        if (in.readByte() == 0) {
            supNetaDeclarada = null;
        } else {
            supNetaDeclarada = in.readDouble();
        }
        fmodificacion = in.readString();
        if (in.readByte() == 0) {
            tipMaterialVegetalReprod = null;
        } else {
            tipMaterialVegetalReprod = in.readInt();
        }
        tmvDescripcion = in.readString();
        if (in.readByte() == 0) {
            certifEcol = null;
        } else {
            certifEcol = in.readInt();
        }
        cfeDesc = in.readString();
        // Decodes the three-state byte from writeToParcel: 0 gives null, 1 gives true, and any
        // other value (writeToParcel writes 2 for false) gives false.
        byte tmpProducInteg = in.readByte();
        producInteg = tmpProducInteg == 0 ? null : tmpProducInteg == 1;
        if (in.readByte() == 0) {
            destino = null;
        } else {
            destino = in.readInt();
        }
        dprDesc = in.readString();
        if (in.readByte() == 0) {
            sistCultivo = null;
        } else {
            sistCultivo = in.readInt();
        }
        // Strings need no presence byte because Parcel.writeString and readString carry null
        // themselves.
        this.scuDescripcion = in.readString();
        this.codROPVEG = in.readString();
        this.numLote = in.readString();
        this.numPasaporteFitosanitario = in.readString();
        // The tree count was written in its toString form, with "" standing for null. An empty
        // string leaves the field null; otherwise the text is parsed back, so "12.50" becomes a
        // BigDecimal of value 12.50 with scale 2.
        String numeroArbolesString = in.readString();
        if(!numeroArbolesString.isEmpty()){
            this.numeroArboles = new BigDecimal(numeroArbolesString);
        }
        this.marcoPlantacion = in.readString();

        // Seven consecutive count and year Integers follow, then causaBaja, each with the same
        // presence-byte scheme; their order must mirror the writes in writeToParcel exactly.
        if (in.readByte() == 0) {
            numAlmendros = null;
        } else {
            numAlmendros = in.readInt();
        }

        if (in.readByte() == 0) {
            numAvellanos = null;
        } else {
            numAvellanos = in.readInt();
        }


        if (in.readByte() == 0) {
            numAlgarrobos = null;
        } else {
            numAlgarrobos = in.readInt();
        }

        if (in.readByte() == 0) {
            numPistacheros = null;
        } else {
            numPistacheros = in.readInt();
        }

        if (in.readByte() == 0) {
            numNogales = null;
        } else {
            numNogales = in.readInt();
        }


        if (in.readByte() == 0) {
            numCastanos = null;
        } else {
            numCastanos = in.readInt();
        }


        if (in.readByte() == 0) {
            numArbolesLenosos = null;
        } else {
            numArbolesLenosos = in.readInt();
        }


        if (in.readByte() == 0) {
            anoPlantFrutales = null;
        } else {
            anoPlantFrutales = in.readInt();
        }


        if (in.readByte() == 0) {
            causaBaja = null;
        } else {
            causaBaja = in.readInt();
        }

        this.fbaja = in.readString();

        if (in.readByte() == 0) {
            detalleMatVegReprod = null;
        } else {
            detalleMatVegReprod = in.readInt();
        }

        if (in.readByte() == 0) {
            anoPlantCultivoPermanente = null;
        } else {
            anoPlantCultivoPermanente = in.readInt();
        }

        // Same three-state decoding as producInteg: 0 gives null, 1 gives true, and anything else
        // gives false.
        byte tmpMenor2010 = in.readByte();
        menor2010 = tmpMenor2010 == 0 ? null : tmpMenor2010 == 1;

        // Each list is rebuilt as a new ArrayList through the element type's CREATOR. A list
        // written as null comes back as null, and an empty list comes back as an empty ArrayList.
        this.detalleHorticolas = in.createTypedArrayList(DetalleHorticolaRexBean.CREATOR);
        this.regimenesCalidad = in.createTypedArrayList(RegimenesCalidadRexBean.CREATOR);
        this.tiposCoberturaSuelo = in.createTypedArrayList(TipoCoberturaSueloRexBean.CREATOR);
        this.detallesVariedadesFrutales = in.createTypedArrayList(DetalleVariedadesFrutalesRexBean.CREATOR);

        // Last entry of the format, matching the final write in writeToParcel.
        if (in.readByte() == 0) {
            codMarcaCalidad = null;
        } else {
            codMarcaCalidad = in.readInt();
        }
    }

    /**
     * Android's Parcel and Bundle code finds this factory by the name CREATOR to rebuild
     * instances, so it must stay public static final with exactly this name.
     */
    public static final Creator<CultivosOAprovechamientosRexBean> CREATOR = new Creator<CultivosOAprovechamientosRexBean>() {
        @Override
        public CultivosOAprovechamientosRexBean createFromParcel(Parcel in) {
            return new CultivosOAprovechamientosRexBean(in);
        }

        @Override
        public CultivosOAprovechamientosRexBean[] newArray(int size) {
            return new CultivosOAprovechamientosRexBean[size];
        }
    };


    /**
     * The accessors below store and return values exactly as given, with no validation, conversion
     * or defaulting, and they pass null through unchanged.
     */
    public Integer getProducto() {
        return producto;
    }

    public void setProducto(Integer producto) {
        this.producto = producto;
    }

    public String getDescProducto() {
        return descProducto;
    }

    public void setDescProducto(String descProducto) {
        this.descProducto = descProducto;
    }

    public Integer getVariedad() {
        return variedad;
    }

    public void setVariedad(Integer variedad) {
        this.variedad = variedad;
    }

    public String getDescVariedad() {
        return descVariedad;
    }

    public void setDescVariedad(String descVariedad) {
        this.descVariedad = descVariedad;
    }

    public Integer getAprovechamiento() {
        return aprovechamiento;
    }

    public void setAprovechamiento(Integer aprovechamiento) {
        this.aprovechamiento = aprovechamiento;
    }

    public String getfIniCultivoAprov() {
        return fIniCultivoAprov;
    }

    public void setfIniCultivoAprov(String fIniCultivoAprov) {
        this.fIniCultivoAprov = fIniCultivoAprov;
    }

    public String getfFinCultivoAprov() {
        return fFinCultivoAprov;
    }

    public void setfFinCultivoAprov(String fFinCultivoAprov) {
        this.fFinCultivoAprov = fFinCultivoAprov;
    }

    public String getSistemaExplotacion() {
        return sistemaExplotacion;
    }

    public void setSistemaExplotacion(String sistemaExplotacion) {
        this.sistemaExplotacion = sistemaExplotacion;
    }

    public String getTteNombre() {
        return tteNombre;
    }

    public void setTteNombre(String tteNombre) {
        this.tteNombre = tteNombre;
    }

    public Double getcAPDeclarado() {
        return cAPDeclarado;
    }

    public void setcAPDeclarado(Double cAPDeclarado) {
        this.cAPDeclarado = cAPDeclarado;
    }

    public Double getSupNetaDeclarada() {
        return supNetaDeclarada;
    }

    public void setSupNetaDeclarada(Double supNetaDeclarada) {
        this.supNetaDeclarada = supNetaDeclarada;
    }

    public String getFmodificacion() {
        return fmodificacion;
    }

    public void setFmodificacion(String fmodificacion) {
        this.fmodificacion = fmodificacion;
    }

    public Integer getTipMaterialVegetalReprod() {
        return tipMaterialVegetalReprod;
    }

    public void setTipMaterialVegetalReprod(Integer tipMaterialVegetalReprod) {
        this.tipMaterialVegetalReprod = tipMaterialVegetalReprod;
    }

    public String getTmvDescripcion() {
        return tmvDescripcion;
    }

    public void setTmvDescripcion(String tmvDescripcion) {
        this.tmvDescripcion = tmvDescripcion;
    }

    public Integer getCertifEcol() {
        return certifEcol;
    }

    public void setCertifEcol(Integer certifEcol) {
        this.certifEcol = certifEcol;
    }

    public String getCfeDesc() {
        return cfeDesc;
    }

    public void setCfeDesc(String cfeDesc) {
        this.cfeDesc = cfeDesc;
    }

    public Boolean getProducInteg() {
        return producInteg;
    }

    public void setProducInteg(Boolean producInteg) {
        this.producInteg = producInteg;
    }

    public Integer getDestino() {
        return destino;
    }

    public void setDestino(Integer destino) {
        this.destino = destino;
    }

    public String getDprDesc() {
        return dprDesc;
    }

    public void setDprDesc(String dprDesc) {
        this.dprDesc = dprDesc;
    }

    public Integer getSistCultivo() {
        return sistCultivo;
    }

    public void setSistCultivo(Integer sistCultivo) {
        this.sistCultivo = sistCultivo;
    }

    public String getScuDescripcion() {
        return scuDescripcion;
    }

    public void setScuDescripcion(String scuDescripcion) {
        this.scuDescripcion = scuDescripcion;
    }

    public String getCodROPVEG() {
        return codROPVEG;
    }

    public void setCodROPVEG(String codROPVEG) {
        this.codROPVEG = codROPVEG;
    }

    public String getNumLote() {
        return numLote;
    }

    public void setNumLote(String numLote) {
        this.numLote = numLote;
    }

    public String getNumPasaporteFitosanitario() {
        return numPasaporteFitosanitario;
    }

    public void setNumPasaporteFitosanitario(String numPasaporteFitosanitario) {
        this.numPasaporteFitosanitario = numPasaporteFitosanitario;
    }

    /**
     * Returns null when no tree count was set, or when an empty string came through the Parcel.
     */
    public BigDecimal getNumeroArboles() {
        return numeroArboles;
    }

    public void setNumeroArboles(BigDecimal numeroArboles) {
        this.numeroArboles = numeroArboles;
    }

    public String getMarcoPlantacion() {
        return marcoPlantacion;
    }

    public void setMarcoPlantacion(String marcoPlantacion) {
        this.marcoPlantacion = marcoPlantacion;
    }

    public Integer getNumAlmendros() {
        return numAlmendros;
    }

    public void setNumAlmendros(Integer numAlmendros) {
        this.numAlmendros = numAlmendros;
    }

    public Integer getNumAvellanos() {
        return numAvellanos;
    }

    public void setNumAvellanos(Integer numAvellanos) {
        this.numAvellanos = numAvellanos;
    }

    public Integer getNumAlgarrobos() {
        return numAlgarrobos;
    }

    public void setNumAlgarrobos(Integer numAlgarrobos) {
        this.numAlgarrobos = numAlgarrobos;
    }

    public Integer getNumPistacheros() {
        return numPistacheros;
    }

    public void setNumPistacheros(Integer numPistacheros) {
        this.numPistacheros = numPistacheros;
    }

    public Integer getNumNogales() {
        return numNogales;
    }

    public void setNumNogales(Integer numNogales) {
        this.numNogales = numNogales;
    }

    public Integer getNumCastanos() {
        return numCastanos;
    }

    public void setNumCastanos(Integer numCastanos) {
        this.numCastanos = numCastanos;
    }

    public Integer getNumArbolesLenosos() {
        return numArbolesLenosos;
    }

    public void setNumArbolesLenosos(Integer numArbolesLenosos) {
        this.numArbolesLenosos = numArbolesLenosos;
    }

    public Integer getAnoPlantFrutales() {
        return anoPlantFrutales;
    }

    public void setAnoPlantFrutales(Integer anoPlantFrutales) {
        this.anoPlantFrutales = anoPlantFrutales;
    }

    public Integer getCausaBaja() {
        return causaBaja;
    }

    public void setCausaBaja(Integer causaBaja) {
        this.causaBaja = causaBaja;
    }

    public String getFbaja() {
        return fbaja;
    }

    public void setFbaja(String fbaja) {
        this.fbaja = fbaja;
    }

    public Integer getDetalleMatVegReprod() {
        return detalleMatVegReprod;
    }

    public void setDetalleMatVegReprod(Integer detalleMatVegReprod) {
        this.detalleMatVegReprod = detalleMatVegReprod;
    }

    public Integer getAnoPlantCultivoPermanente() {
        return anoPlantCultivoPermanente;
    }

    public void setAnoPlantCultivoPermanente(Integer anoPlantCultivoPermanente) {
        this.anoPlantCultivoPermanente = anoPlantCultivoPermanente;
    }

    public Boolean getMenor2010() {
        return menor2010;
    }

    public void setMenor2010(Boolean menor2010) {
        this.menor2010 = menor2010;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean; the list setters
     * likewise keep the caller's list rather than a copy.
     */
    public List<DetalleHorticolaRexBean> getDetalleHorticolas() {
        return detalleHorticolas;
    }

    public void setDetalleHorticolas(List<DetalleHorticolaRexBean> detalleHorticolas) {
        this.detalleHorticolas = detalleHorticolas;
    }

    public List<RegimenesCalidadRexBean> getRegimenesCalidad() {
        return regimenesCalidad;
    }

    public void setRegimenesCalidad(List<RegimenesCalidadRexBean> regimenesCalidad) {
        this.regimenesCalidad = regimenesCalidad;
    }

    public List<TipoCoberturaSueloRexBean> getTiposCoberturaSuelo() {
        return tiposCoberturaSuelo;
    }

    public void setTiposCoberturaSuelo(List<TipoCoberturaSueloRexBean> tiposCoberturaSuelo) {
        this.tiposCoberturaSuelo = tiposCoberturaSuelo;
    }

    public List<DetalleVariedadesFrutalesRexBean> getDetallesVariedadesFrutales() {
        return detallesVariedadesFrutales;
    }

    public void setDetallesVariedadesFrutales(List<DetalleVariedadesFrutalesRexBean> detallesVariedadesFrutales) {
        this.detallesVariedadesFrutales = detallesVariedadesFrutales;
    }

    public Integer getCodMarcaCalidad() {
        return codMarcaCalidad;
    }

    public void setCodMarcaCalidad(Integer codMarcaCalidad) {
        this.codMarcaCalidad = codMarcaCalidad;
    }

    /**
     * Flattens the bean in a fixed order that the Parcel constructor reads back, and it does not
     * consult flags. Any new field must be added here and in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a presence byte before each nullable Integer so the reader knows whether an int
        // follows; a null costs one byte and writes no int.
        if (producto == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(producto);
        }
        dest.writeString(descProducto);
        if (variedad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(variedad);
        }
        dest.writeString(descVariedad);
        if (aprovechamiento == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(aprovechamiento);
        }
        dest.writeString(fIniCultivoAprov);
        dest.writeString(fFinCultivoAprov);
        dest.writeString(sistemaExplotacion);
        dest.writeString(tteNombre);
        // Doubles use the same presence scheme: byte 1 plus the double, or byte 0 alone.
        if (cAPDeclarado == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(cAPDeclarado);
        }
        if (supNetaDeclarada == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(supNetaDeclarada);
        }
        dest.writeString(fmodificacion);
        if (tipMaterialVegetalReprod == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(tipMaterialVegetalReprod);
        }
        dest.writeString(tmvDescripcion);
        if (certifEcol == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(certifEcol);
        }
        dest.writeString(cfeDesc);
        // Encodes the Boolean as 0 for null, 1 for true and 2 for false, so the reader can tell
        // null apart from false.
        dest.writeByte((byte) (producInteg == null ? 0 : producInteg ? 1 : 2));
        if (destino == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(destino);
        }
        dest.writeString(dprDesc);
        if (sistCultivo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sistCultivo);
        }
        dest.writeString(scuDescripcion);
        dest.writeString(this.codROPVEG);
        dest.writeString(this.numLote);
        dest.writeString(this.numPasaporteFitosanitario);
        // BigDecimal has no Parcel writer, so it is sent as text, and null becomes "", which the
        // constructor turns back into null. For example, 340 is written as "340" and parsed back
        // to 340.
        dest.writeString(numeroArboles == null ? "" : numeroArboles.toString());
        dest.writeString(this.marcoPlantacion);

        if (numAlmendros == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numAlmendros);
        }

        if (numAvellanos == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numAvellanos);
        }


        if (numAlgarrobos == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numAlgarrobos);
        }

        if (numPistacheros == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numPistacheros);
        }

        if (numNogales == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numNogales);
        }


        if (numCastanos == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numCastanos);
        }


        if (numArbolesLenosos == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numArbolesLenosos);
        }


        if (anoPlantFrutales == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(anoPlantFrutales);
        }

        if (causaBaja == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(causaBaja);
        }

        dest.writeString(this.fbaja);

        if (detalleMatVegReprod == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(detalleMatVegReprod);
        }

        if (anoPlantCultivoPermanente == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(anoPlantCultivoPermanente);
        }

        // Uses the same three-state encoding as producInteg.
        dest.writeByte((byte) (menor2010 == null ? 0 : menor2010 ? 1 : 2));

        // writeTypedList writes the size, or -1 for a null list, then each element through its own
        // Parcelable code; the constructor's createTypedArrayList calls must keep this same list
        // order.
        dest.writeTypedList(this.detalleHorticolas);
        dest.writeTypedList(this.regimenesCalidad);
        dest.writeTypedList(this.tiposCoberturaSuelo);
        dest.writeTypedList(this.detallesVariedadesFrutales);

        // Final entry of the format; a field added after this must also be read after
        // codMarcaCalidad in the constructor.
        if (codMarcaCalidad == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(codMarcaCalidad);
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this value
     * reports to Android.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
