package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.util.camera.ElementoReferenciaFotoBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Bean for a recinto that travels between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must read and write the same fields in the same order and with the same
 * types. Adding, removing or reordering one field on one side only would shift every later read
 * and corrupt the rest of the object.
 */
public class RecintoBean implements Parcelable {

    //clave primaria
    private long recCodigo;

    private Integer recIdparcela;

    private String proCodigo;

    private Integer mspCodigo;

    private Integer recAgregado;

    private Integer recZona;

    private Integer recPoligono;

    private Integer recParcela;

    private Integer recRecinto;

    private String recConparc;

    private String sieCodigo;

    private String recPastocomun;

    private BigDecimal recSupsig;

    private BigDecimal recSupdec;

    private BigDecimal recSupdecAlfa;

    private BigDecimal recSupdecMdg;

    private BigDecimal recSupnet;

    private BigDecimal recSupdst;

    private BigDecimal recSupjusti;

    private BigDecimal recSupjustineta;

    private BigDecimal recSupadm;

    private String recParaje;

    private Integer prdCodigo;

    private String prdDesc;

    private Integer vrdCodigo;

    private String vrdDesc;

    //  Colección de las líneas solicitadas habituales
    private List<LineaSolicitadaBean> lineasPrd;

    private Integer recCapdec;

    private Integer tagCodigo;

    private String tagDescripcion;

    private Integer rtnCodigo;

    private String rtnDesc;

    private String recEcologica;

    private String recForrajero;

    private String recComputaSie;

    private String recUsosigpac;

    private Integer recAlmendros;

    private Integer recAvellanos;

    private Integer recAlgarrobos;

    private Integer recPistachos;

    private Integer recNogales;

    private Integer recFrutales;

    private Integer recCastanios;

    //Producto secundario de la peticíon
    private Integer prdCodigoSec;

    private String prdDescSec;

    private Integer vrdCodigoSec;

    private String vrdDescSec;

    private LineaSolicitadaBean lineaPrdSec;

    private String imagenLdg;

    private String wkt;

    private Boolean tieneGrafica;

    //    S = Inapropiadamente entre recintos (Cercano a Otros Recintos)
    private String enArea2;

    //    S = Inapropiadamente en el Recinto (Área Refugio)
    private String enArea3;

    /* Petición de Foto */
    //Petición de Foto Recinto
    private String peticionFoto;
    //Coordenada X
    private String peticionFotoX;
    //Coordenada Y
    private String peticionFotoY;
    //Orientación Foto
    private String peticionOrienta;

    /* Petición de Constancias */
    //Colección de las alegaciones asociadas
    private List<AlegacionSigpacBean> alegacionesSigpac;

    //Listado de Zonas donde se ha solicitado Foto requerida
    private List<ZoFotoRequeridaBean> ldZonaFotoRequerida;

    //Número de fotos asaociadas al recinto
    private Integer fotosAsociadas;

    //Número de fotos locales asociadas al recinto
    private Integer fotosLocales;

    //Campos para Pasto Comunal
    private PastoComunalBean pastoComunalBean;

    //Campos para Dehesa Comunal
    private DehesaComunalBean dehesaComunalBean;

    //Campos para Titular Dehesa Comunal
    private TitularRecintoBean titularRecintoBean;

    //Campos para Titular Tipo Vegetacion Recinto
    private Integer recFactorVege;

    //Campos para Titular Tipo Pendiente Recinto
    private Integer recFactorPte;

    //Campos para Titular Tipo Suelo Recinto
    private Integer recFactorSuelo;

    //Lista con las fechas de Realizcacion de Monitor de Resultados
    private List<RecintoMonInfoBean> monInfo;

    //Numero de Fotografias
    private int numeroFotografias;

    //Código de Cultivo de Aprovechamiento del recinto
    private String recCultApr;

    //Colección de Aprovechamientos del recinto
    private List<AprovechamientoBean> aprovechamiento;

    //Colección de peticiones de Foto
    private List<PeticionFotoBean> peticionesFotoBean;

    /**
     * Constructor por defecto para el mapeo del RecintoBean.
     */
    public RecintoBean() {

    }

    /**
     * Contructor que recibe el código del recinto.
     *
     * @param recCodigo código del recinto
     */
    public RecintoBean(long recCodigo) {
        this.recCodigo = recCodigo;
    }

    /**
     * Contructor que toma como parámetro un objeto Parcelable
     *
     * @param parcelIn
     */
    public RecintoBean(Parcel parcelIn) {
        // Reads must follow exactly the order used in writeToParcel. Nullable Integer fields
        // arrive as plain ints and are turned back to null further down.
        recCodigo = parcelIn.readLong();
        // An int read here may be the Integer.MIN_VALUE sentinel that stands for null. It stays
        // that way until the null mapping that runs after all reads.
        recIdparcela = parcelIn.readInt();
        proCodigo = parcelIn.readString();
        mspCodigo = parcelIn.readInt();
        recAgregado = parcelIn.readInt();
        recZona = parcelIn.readInt();
        recPoligono = parcelIn.readInt();
        recParcela = parcelIn.readInt();
        recRecinto = parcelIn.readInt();
        recConparc = parcelIn.readString();
        sieCodigo = parcelIn.readString();
        recPastocomun = parcelIn.readString();

        // Each BigDecimal is sent as its toString text, and an empty string stands for null. Any
        // text that is not empty must be a number the BigDecimal(String) constructor accepts,
        // otherwise NumberFormatException is thrown. Text from toString, scientific notation
        // included, reads back to an equal value.
        String auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupsig = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupdec = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupdecAlfa = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupdecMdg = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupnet = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupdst = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupjusti = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupjustineta = new BigDecimal(auxiliar);
        }
        auxiliar = parcelIn.readString();
        if (auxiliar != null && !auxiliar.isEmpty()) {
            recSupadm = new BigDecimal(auxiliar);
        }

        recParaje = parcelIn.readString();
        prdCodigo = parcelIn.readInt();
        prdDesc = parcelIn.readString();
        vrdCodigo = parcelIn.readInt();
        vrdDesc = parcelIn.readString();
        // The list is created before reading so readTypedList has a target to fill. The element
        // CREATOR must match the type written by writeTypedList.
        lineasPrd = new ArrayList<>();
        parcelIn.readTypedList(lineasPrd, LineaSolicitadaBean.CREATOR);
        recCapdec = parcelIn.readInt();
        tagCodigo = parcelIn.readInt();
        tagDescripcion = parcelIn.readString();
        rtnCodigo = parcelIn.readInt();
        rtnDesc = parcelIn.readString();
        recEcologica = parcelIn.readString();
        recForrajero = parcelIn.readString();
        recComputaSie = parcelIn.readString();
        recUsosigpac = parcelIn.readString();
        recAlmendros = parcelIn.readInt();
        recAvellanos = parcelIn.readInt();
        recAlgarrobos = parcelIn.readInt();
        recPistachos = parcelIn.readInt();
        recNogales = parcelIn.readInt();
        recFrutales = parcelIn.readInt();
        recCastanios = parcelIn.readInt();
        prdCodigoSec = parcelIn.readInt();
        prdDescSec = parcelIn.readString();
        vrdCodigoSec = parcelIn.readInt();
        vrdDescSec = parcelIn.readString();
        // Nested Parcelables are read with the class loader of their own class, which matches how
        // they were written with writeParcelable.
        lineaPrdSec = parcelIn.readParcelable(LineaSolicitadaBean.class.getClassLoader());
        imagenLdg = parcelIn.readString();
        wkt = parcelIn.readString();

        // tieneGrafica is sent as the text "true" or "false". Any other value, null included,
        // reads back as false, so a null written on the other side comes back as false and not
        // null.
        if ("true".equals(parcelIn.readString())) {
            tieneGrafica = true;
        } else {
            tieneGrafica = false;
        }
        enArea2 = parcelIn.readString();
        enArea3 = parcelIn.readString();
        peticionFoto = parcelIn.readString();
        peticionFotoX = parcelIn.readString();
        peticionFotoY = parcelIn.readString();
        peticionOrienta = parcelIn.readString();
        // The lists of alegaciones and zonas de foto requerida follow the photo request strings.
        // They must stay in this position to match the write side.
        alegacionesSigpac = new ArrayList<>();
        parcelIn.readTypedList(alegacionesSigpac, AlegacionSigpacBean.CREATOR);
        ldZonaFotoRequerida = new ArrayList<>();
        parcelIn.readTypedList(ldZonaFotoRequerida, ZoFotoRequeridaBean.CREATOR);
        fotosAsociadas = parcelIn.readInt();
        fotosLocales = parcelIn.readInt();
        // These three nested beans may be null. writeParcelable and readParcelable carry that null
        // through.
        pastoComunalBean = parcelIn.readParcelable(PastoComunalBean.class.getClassLoader());
        dehesaComunalBean = parcelIn.readParcelable(DehesaComunalBean.class.getClassLoader());
        titularRecintoBean = parcelIn.readParcelable(TitularRecintoBean.class.getClassLoader());
        recFactorVege = parcelIn.readInt();
        recFactorPte = parcelIn.readInt();
        recFactorSuelo = parcelIn.readInt();

        // The sentinel is mapped back to null only after every field has been read, so these
        // checks can run in any order. A field whose real value was Integer.MIN_VALUE also comes
        // back as null. fotosAsociadas and fotosLocales are not in this mapping, so a null written
        // for them reads back as Integer.MIN_VALUE.
        if (recIdparcela == Integer.MIN_VALUE) {
            recIdparcela = null;
        }

        if (mspCodigo == Integer.MIN_VALUE) {
            mspCodigo = null;
        }

        if (recAgregado == Integer.MIN_VALUE) {
            recAgregado = null;
        }

        if (recZona == Integer.MIN_VALUE) {
            recZona = null;
        }

        if (recPoligono == Integer.MIN_VALUE) {
            recPoligono = null;
        }

        if (recParcela == Integer.MIN_VALUE) {
            recParcela = null;
        }

        if (recRecinto == Integer.MIN_VALUE) {
            recRecinto = null;
        }

        if (prdCodigo == Integer.MIN_VALUE) {
            prdCodigo = null;
        }

        if (vrdCodigo == Integer.MIN_VALUE) {
            vrdCodigo = null;
        }

        if (recCapdec == Integer.MIN_VALUE) {
            recCapdec = null;
        }

        if (tagCodigo == Integer.MIN_VALUE) {
            tagCodigo = null;
        }

        if (rtnCodigo == Integer.MIN_VALUE) {
            rtnCodigo = null;
        }

        if (recAlmendros == Integer.MIN_VALUE) {
            recAlmendros = null;
        }

        if (recAvellanos == Integer.MIN_VALUE) {
            recAvellanos = null;
        }

        if (recAlgarrobos == Integer.MIN_VALUE) {
            recAlgarrobos = null;
        }

        if (recPistachos == Integer.MIN_VALUE) {
            recPistachos = null;
        }

        if (recNogales == Integer.MIN_VALUE) {
            recNogales = null;
        }

        if (recFrutales == Integer.MIN_VALUE) {
            recFrutales = null;
        }

        if (recCastanios == Integer.MIN_VALUE) {
            recCastanios = null;
        }

        if (prdCodigoSec == Integer.MIN_VALUE) {
            prdCodigoSec = null;
        }

        if (vrdCodigoSec == Integer.MIN_VALUE) {
            vrdCodigoSec = null;
        }

        if (recFactorVege == Integer.MIN_VALUE) {
            recFactorVege = null;
        }

        if (recFactorPte == Integer.MIN_VALUE) {
            recFactorPte = null;
        }

        if (recFactorSuelo == Integer.MIN_VALUE) {
            recFactorSuelo = null;
        }

        // These last fields are read after the null mapping. That does not matter for the stream,
        // because only the sequence of read calls has to match the writes.
        monInfo = new ArrayList<>();
        parcelIn.readTypedList(monInfo, RecintoMonInfoBean.CREATOR);
        // numeroFotografias is a primitive int, so it needs no sentinel and is read as is.
        numeroFotografias = parcelIn.readInt();
        recCultApr = parcelIn.readString();
        aprovechamiento = new ArrayList<>();
        parcelIn.readTypedList(aprovechamiento, AprovechamientoBean.CREATOR);
        peticionesFotoBean = new ArrayList<>();
        parcelIn.readTypedList(peticionesFotoBean, PeticionFotoBean.CREATOR);
    }

    /**
     * Contructor que recibe el bean de la Petición de Fotos del recinto
     *
     * @param fotoReferencia
     */
    public RecintoBean(ElementoReferenciaFotoBean fotoReferencia) {
        // Only the identification, geometry and photo request fields are taken from the photo
        // reference. Every other field keeps its default: null for objects, 0 for
        // numeroFotografias.
        recCodigo = fotoReferencia.getRecCodigo();
        recIdparcela = fotoReferencia.getRecIdparcela();
        proCodigo = fotoReferencia.getProCodigo();
        mspCodigo = fotoReferencia.getMspCodigo();
        recAgregado = fotoReferencia.getRecAgregado();
        recZona = fotoReferencia.getRecZona();
        recPoligono = fotoReferencia.getRecPoligono();
        recParcela = fotoReferencia.getRecParcela();
        recRecinto = fotoReferencia.getRecRecinto();
        wkt = fotoReferencia.getWkt();
        peticionFoto = fotoReferencia.getPeticionFoto();
        peticionFotoX = fotoReferencia.getPeticionFotoX();
        peticionFotoY = fotoReferencia.getPeticionFotoY();
        peticionOrienta = fotoReferencia.getPeticionOrienta();
        // The list reference is shared with fotoReferencia, so changes through either object are
        // seen by both.
        ldZonaFotoRequerida = fotoReferencia.getLdZonaFotoRequerida();
    }

    /**
     * Método que copia el contenido del objeto Bean recibido en el actual
     *
     * @param recintoBean
     */
    public void setBean(RecintoBean recintoBean) {
        // Shallow copy. Lists and nested beans are the same instances as in recintoBean
        // afterwards, so changing them through one object changes them in the other. recintoBean
        // must not be null.
        recCodigo = recintoBean.recCodigo;
        recIdparcela = recintoBean.recIdparcela;
        proCodigo = recintoBean.proCodigo;
        mspCodigo = recintoBean.mspCodigo;
        recAgregado = recintoBean.recAgregado;
        recZona = recintoBean.recZona;
        recPoligono = recintoBean.recPoligono;
        recParcela = recintoBean.recParcela;
        recRecinto = recintoBean.recRecinto;
        recConparc = recintoBean.recConparc;
        sieCodigo = recintoBean.sieCodigo;
        recPastocomun = recintoBean.recPastocomun;
        recSupsig = recintoBean.recSupsig;
        recSupdec = recintoBean.recSupdec;
        recSupdecAlfa = recintoBean.recSupdecAlfa;
        recSupdecMdg = recintoBean.recSupdecMdg;
        recSupnet = recintoBean.recSupnet;
        recSupdst = recintoBean.recSupdst;
        recSupjusti = recintoBean.recSupjusti;
        recSupjustineta = recintoBean.recSupjustineta;
        recSupadm = recintoBean.recSupadm;
        recParaje = recintoBean.recParaje;
        prdCodigo = recintoBean.prdCodigo;
        prdDesc = recintoBean.prdDesc;
        vrdCodigo = recintoBean.vrdCodigo;
        vrdDesc = recintoBean.vrdDesc;
        // The list reference is assigned, not copied.
        lineasPrd = recintoBean.lineasPrd;
        recCapdec = recintoBean.recCapdec;
        tagCodigo = recintoBean.tagCodigo;
        tagDescripcion = recintoBean.tagDescripcion;
        rtnCodigo = recintoBean.rtnCodigo;
        rtnDesc = recintoBean.rtnDesc;
        recEcologica = recintoBean.recEcologica;
        recForrajero = recintoBean.recForrajero;
        recComputaSie = recintoBean.recComputaSie;
        recUsosigpac = recintoBean.recUsosigpac;
        recAlmendros = recintoBean.recAlmendros;
        recAvellanos = recintoBean.recAvellanos;
        recAlgarrobos = recintoBean.recAlgarrobos;
        recPistachos = recintoBean.recPistachos;
        recNogales = recintoBean.recNogales;
        recFrutales = recintoBean.recFrutales;
        recCastanios = recintoBean.recCastanios;
        prdCodigoSec = recintoBean.prdCodigoSec;
        prdDescSec = recintoBean.prdDescSec;
        vrdCodigoSec = recintoBean.vrdCodigoSec;
        vrdDescSec = recintoBean.vrdDescSec;
        lineaPrdSec = recintoBean.lineaPrdSec;
        imagenLdg = recintoBean.imagenLdg;
        wkt = recintoBean.wkt;
        tieneGrafica = recintoBean.tieneGrafica;
        enArea2 = recintoBean.enArea2;
        enArea3 = recintoBean.enArea3;
        peticionFoto = recintoBean.peticionFoto;
        peticionFotoX = recintoBean.peticionFotoX;
        peticionFotoY = recintoBean.peticionFotoY;
        peticionOrienta = recintoBean.peticionOrienta;
        alegacionesSigpac = recintoBean.alegacionesSigpac;
        ldZonaFotoRequerida = recintoBean.ldZonaFotoRequerida;
        fotosAsociadas = recintoBean.fotosAsociadas;
        fotosLocales = recintoBean.fotosLocales;
        pastoComunalBean = recintoBean.pastoComunalBean;
        dehesaComunalBean = recintoBean.dehesaComunalBean;
        titularRecintoBean = recintoBean.titularRecintoBean;
        recFactorVege = recintoBean.recFactorVege;
        recFactorPte = recintoBean.recFactorPte;
        recFactorSuelo = recintoBean.recFactorSuelo;
        recIdparcela = recintoBean.recIdparcela;
        mspCodigo = recintoBean.mspCodigo;
        recAgregado = recintoBean.recAgregado;
        recZona = recintoBean.recZona;
        recPoligono = recintoBean.recPoligono;
        recParcela = recintoBean.recParcela;
        recRecinto = recintoBean.recRecinto;
        prdCodigo = recintoBean.prdCodigo;
        vrdCodigo = recintoBean.vrdCodigo;
        recCapdec = recintoBean.recCapdec;
        tagCodigo = recintoBean.tagCodigo;
        rtnCodigo = recintoBean.rtnCodigo;
        recAlmendros = recintoBean.recAlmendros;
        recAvellanos = recintoBean.recAvellanos;
        recAlgarrobos = recintoBean.recAlgarrobos;
        recPistachos = recintoBean.recPistachos;
        recNogales = recintoBean.recNogales;
        recFrutales = recintoBean.recFrutales;
        recCastanios = recintoBean.recCastanios;
        prdCodigoSec = recintoBean.prdCodigoSec;
        vrdCodigoSec = recintoBean.vrdCodigoSec;
        recFactorVege = recintoBean.recFactorVege;
        recFactorPte = recintoBean.recFactorPte;
        recFactorSuelo = recintoBean.recFactorSuelo;
        // monInfo, aprovechamiento and peticionesFotoBean are shared references too.
        monInfo = recintoBean.monInfo;
        numeroFotografias = recintoBean.numeroFotografias;
        recCultApr = recintoBean.recCultApr;
        aprovechamiento = recintoBean.aprovechamiento;
        peticionesFotoBean = recintoBean.peticionesFotoBean;
    }

    /**
     * Obtiene la clave primaria del recinto
     *
     * @return recCodigo de tipo long.
     */
    public long getRecCodigo() {
        return recCodigo;
    }

    /**
     * Establece la clave primaria del recinto
     *
     * @param recCodigo de tipo long.
     */
    public void setRecCodigo(long recCodigo) {
        this.recCodigo = recCodigo;
    }

    /**
     * Obtiene recIdparcela.
     *
     * @return parcela de tipo Integer
     */
    public Integer getRecIdparcela() {
        return recIdparcela;
    }

    /**
     * Establece recIdparcela.
     *
     * @param recIdparcela Identificador único de un recinto de tipo Integer
     */
    public void setRecIdparcela(Integer recIdparcela) {
        this.recIdparcela = recIdparcela;
    }

    /**
     * Obtiene proCodigo
     *
     * @return proCodigo de tipo String
     */
    public String getProCodigo() {
        return proCodigo;
    }

    /**
     * Establece proCodigo
     *
     * @param proCodigo de tipo String
     */
    public void setProCodigo(String proCodigo) {
        this.proCodigo = proCodigo;
    }

    /**
     * Obtiene mspCodigo.
     *
     * @return mspCodigo de tipo Integer
     */
    public Integer getMspCodigo() {
        return mspCodigo;
    }

    /**
     * Establece mspCodigo.
     *
     * @param mspCodigo Código del término municipal de tipo Integer
     */
    public void setMspCodigo(Integer mspCodigo) {
        this.mspCodigo = mspCodigo;
    }

    /**
     * Obtiene recAgregado.
     *
     * @return Agrupación del poligono de tipo Integer
     */
    public Integer getRecAgregado() {
        return recAgregado;
    }

    /**
     * Establece recAgregado.
     *
     * @param recAgregado Identificador para agrupar el poligono de tipo Integer
     */
    public void setRecAgregado(Integer recAgregado) {
        this.recAgregado = recAgregado;
    }

    /**
     * Obtiene recZona.
     *
     * @return Código de zona del recinto de tipo Integer
     */
    public Integer getRecZona() {
        return recZona;
    }

    /**
     * Establece recZona.
     *
     * @param recZona Código de zona del recinto de tipo Integer
     */
    public void setRecZona(Integer recZona) {
        this.recZona = recZona;
    }

    /**
     * Obtiene recPoligono.
     *
     * @return recPoligono de tipo Integer
     */
    public Integer getRecPoligono() {
        return recPoligono;
    }

    /**
     * Establece recPoligono.
     *
     * @param recPoligono Código de polígono de tipo Integer
     */
    public void setRecPoligono(Integer recPoligono) {
        this.recPoligono = recPoligono;
    }

    /**
     * Obtiene recParcela.
     *
     * @return recParcela de tipo Integer
     */
    public Integer getRecParcela() {
        return recParcela;
    }

    /**
     * Establece recParcela.
     *
     * @param recParcela Código de parcela de tipo Integer
     */
    public void setRecParcela(Integer recParcela) {
        this.recParcela = recParcela;
    }

    /**
     * Obtiene recRecinto.
     *
     * @return recRecinto de tipo Integer
     */
    public Integer getRecRecinto() {
        return recRecinto;
    }

    /**
     * Establece recRecinto.
     *
     * @param recRecinto Código de recinto de tipo Integer
     */
    public void setRecRecinto(Integer recRecinto) {
        this.recRecinto = recRecinto;
    }

    public String getRecConparc() {
        return recConparc;
    }

    public void setRecConparc(String recConparc) {
        this.recConparc = recConparc;
    }

    /**
     * Obtiene sieCodigo.
     *
     * @return sieCodigo de tipo String
     */
    public String getSieCodigo() {
        return sieCodigo;
    }

    /**
     * Establece sieCodigo.
     *
     * @param sieCodigo de tipo String
     */
    public void setSieCodigo(String sieCodigo) {
        this.sieCodigo = sieCodigo;
    }

    /**
     * Obtiene recPastocomun.
     *
     * @return recPastocomun de tipo String
     */
    public String getRecPastocomun() {
        return recPastocomun;
    }

    /**
     * Establece recPastocomun.
     *
     * @param recPastocomun de tipo String
     */
    public void setRecPastocomun(String recPastocomun) {
        this.recPastocomun = recPastocomun;
    }

    /**
     * Obtiene recSupsig.
     *
     * @return recSupsig de tipo BigDecimal
     */
    public BigDecimal getRecSupsig() {
        return recSupsig;
    }

    /**
     * Establece recSupsig.
     *
     * @param recSupsig de tipo BigDecimal
     */
    public void setRecSupsig(BigDecimal recSupsig) {
        this.recSupsig = recSupsig;
    }

    /**
     * Obtiene recSupdec.
     *
     * @return recSupdec de tipo BigDecimal
     */
    public BigDecimal getRecSupdec() {
        return recSupdec;
    }

    /**
     * Establece recSupdec.
     *
     * @param recSupdec de tipo BigDecimal
     */
    public void setRecSupdec(BigDecimal recSupdec) {
        this.recSupdec = recSupdec;
    }

    /**
     * Obtiene recSupdecAlfa.
     *
     * @return recSupdecAlfa de tipo BigDecimal
     */
    public BigDecimal getRecSupdecAlfa() {
        return recSupdecAlfa;
    }

    /**
     * Establece recSupdecAlfa.
     *
     * @param recSupdecAlfa de tipo BigDecimal
     */
    public void setRecSupdecAlfa(BigDecimal recSupdecAlfa) {
        this.recSupdecAlfa = recSupdecAlfa;
    }

    /**
     * Obtiene recSupdecMdg.
     *
     * @return recSupdecMdg de tipo BigDecimal
     */
    public BigDecimal getRecSupdecMdg() {
        return recSupdecMdg;
    }

    /**
     * Establece recSupdecMdg.
     *
     * @param recSupdecMdg de tipo BigDecimal
     */
    public void setRecSupdecMdg(BigDecimal recSupdecMdg) {
        this.recSupdecMdg = recSupdecMdg;
    }

    /**
     * Obtiene recSupnet.
     *
     * @return recSupnet de tipo BigDecimal
     */
    public BigDecimal getRecSupnet() {
        return recSupnet;
    }

    /**
     * Establece recSupnet.
     *
     * @param recSupnet de tipo BigDecimal
     */
    public void setRecSupnet(BigDecimal recSupnet) {
        this.recSupnet = recSupnet;
    }

    /**
     * Obtiene recSupdst.
     *
     * @return recSupdst de tipo BigDecimal
     */
    public BigDecimal getRecSupdst() {
        return recSupdst;
    }

    /**
     * Establece recSupdst.
     *
     * @param recSupdst de tipo BigDecimal
     */
    public void setRecSupdst(BigDecimal recSupdst) {
        this.recSupdst = recSupdst;
    }

    /**
     * Obtiene recSupjusti.
     *
     * @return recSupjusti de tipo BigDecimal
     */
    public BigDecimal getRecSupjusti() {
        return recSupjusti;
    }

    /**
     * Establece recSupjusti.
     *
     * @param recSupjusti de tipo BigDecimal
     */
    public void setRecSupjusti(BigDecimal recSupjusti) {
        this.recSupjusti = recSupjusti;
    }

    /**
     * Obtiene recSupjustineta.
     *
     * @return recSupjustineta de tipo BigDecimal
     */
    public BigDecimal getRecSupjustineta() {
        return recSupjustineta;
    }

    /**
     * Establece recSupjustineta.
     *
     * @param recSupjustineta de tipo BigDecimal
     */
    public void setRecSupjustineta(BigDecimal recSupjustineta) {
        this.recSupjustineta = recSupjustineta;
    }

    /**
     * Obtiene recSupadm.
     *
     * @return recSupadm de tipo BigDecimal
     */
    public BigDecimal getRecSupadm() {
        return recSupadm;
    }

    /**
     * Establece recSupadm.
     *
     * @param recSupadm de tipo BigDecimal
     */
    public void setRecSupadm(BigDecimal recSupadm) {
        this.recSupadm = recSupadm;
    }

    /**
     * Obtiene recParaje.
     *
     * @return recParaje de tipo String
     */
    public String getRecParaje() {
        return recParaje;
    }

    /**
     * Establece recParaje.
     *
     * @param recParaje de tipo String
     */
    public void setRecParaje(String recParaje) {
        this.recParaje = recParaje;
    }

    /**
     * Obtiene prdCodigo.
     *
     * @return prdCodigo de tipo Integer
     */
    public Integer getPrdCodigo() {
        return prdCodigo;
    }

    /**
     * Establece prdCodigo.
     *
     * @param prdCodigo de tipo Integer
     */
    public void setPrdCodigo(Integer prdCodigo) {
        this.prdCodigo = prdCodigo;
    }

    /**
     * Obtiene prdDesc.
     *
     * @return prdDesc de tipo String
     */
    public String getPrdDesc() {
        return prdDesc;
    }

    /**
     * Establece prdDesc.
     *
     * @param prdDesc de tipo String
     */
    public void setPrdDesc(String prdDesc) {
        this.prdDesc = prdDesc;
    }

    /**
     * Obtiene vrdCodigo.
     *
     * @return vrdCodigo de tipo Integer
     */
    public Integer getVrdCodigo() {
        return vrdCodigo;
    }

    /**
     * Establece vrdCodigo.
     *
     * @param vrdCodigo de tipo Integer
     */
    public void setVrdCodigo(Integer vrdCodigo) {
        this.vrdCodigo = vrdCodigo;
    }

    /**
     * Obtiene vrdDesc.
     *
     * @return vrdDesc de tipo String
     */
    public String getVrdDesc() {
        return vrdDesc;
    }

    /**
     * Establece vrdDesc.
     *
     * @param vrdDesc de tipo String
     */
    public void setVrdDesc(String vrdDesc) {
        this.vrdDesc = vrdDesc;
    }

    public List<LineaSolicitadaBean> getLineasPrd() {
        return lineasPrd;
    }

    /**
     * Establece las lineas de productos solicitadas habitualmente
     *
     * @param lineasPrd colección de tipo LineaSolicitadaBean
     */
    public void setLineasPrd(List<LineaSolicitadaBean> lineasPrd) {
        this.lineasPrd = lineasPrd;
    }

    /**
     * Obtiene recCapdec.
     *
     * @return recCapdec de tipo Integer
     */
    public Integer getRecCapdec() {
        return recCapdec;
    }

    /**
     * Establece recCapdec.
     *
     * @param recCapdec de tipo Integer
     */
    public void setRecCapdec(Integer recCapdec) {
        this.recCapdec = recCapdec;
    }

    /**
     * Obtiene tagCodigo.
     *
     * @return tagCodigo de tipo Integer
     */
    public Integer getTagCodigo() {
        return tagCodigo;
    }

    /**
     * Establece tagCodigo.
     *
     * @param tagCodigo de tipo Integer
     */
    public void setTagCodigo(Integer tagCodigo) {
        this.tagCodigo = tagCodigo;
    }

    /**
     * Obtiene tagDescripcion.
     *
     * @return tagDescripcion de tipo String
     */
    public String getTagDescripcion() {
        return tagDescripcion;
    }

    /**
     * Establece tagDescripcion.
     *
     * @param tagDescripcion de tipo String
     */
    public void setTagDescripcion(String tagDescripcion) {
        this.tagDescripcion = tagDescripcion;
    }

    /**
     * Obtiene rtnCodigo.
     *
     * @return rtnCodigo de tipo Integer
     */
    public Integer getRtnCodigo() {
        return rtnCodigo;
    }

    /**
     * Establece rtnCodigo.
     *
     * @param rtnCodigo de tipo Integer
     */
    public void setRtnCodigo(Integer rtnCodigo) {
        this.rtnCodigo = rtnCodigo;
    }

    /**
     * Obtiene rtnDesc.
     *
     * @return rtnDesc de tipo String
     */
    public String getRtnDesc() {
        return rtnDesc;
    }

    /**
     * Establece rtnDesc.
     *
     * @param rtnDesc de tipo String
     */
    public void setRtnDesc(String rtnDesc) {
        this.rtnDesc = rtnDesc;
    }

    /**
     * Obtiene recEcologica.
     *
     * @return recEcologica de tipo String
     */
    public String getRecEcologica() {
        return recEcologica;
    }

    /**
     * Establece recEcologica.
     *
     * @param recEcologica de tipo String
     */
    public void setRecEcologica(String recEcologica) {
        this.recEcologica = recEcologica;
    }

    /**
     * Obtiene recForrajero.
     *
     * @return recForrajero de tipo String
     */
    public String getRecForrajero() {
        return recForrajero;
    }

    /**
     * Establece recForrajero.
     *
     * @param recForrajero de tipo String
     */
    public void setRecForrajero(String recForrajero) {
        this.recForrajero = recForrajero;
    }

    /**
     * Obtiene recComputaSie.
     *
     * @return recComputaSie de tipo String
     */
    public String getRecComputaSie() {
        return recComputaSie;
    }

    /**
     * Establece recComputaSie.
     *
     * @param recComputaSie de tipo String
     */
    public void setRecComputaSie(String recComputaSie) {
        this.recComputaSie = recComputaSie;
    }

    /**
     * Obtiene recUsosigpac.
     *
     * @return recUsosigpac de tipo String
     */
    public String getRecUsosigpac() {
        return recUsosigpac;
    }

    /**
     * Establece recUsosigpac.
     *
     * @param recUsosigpac de tipo String
     */
    public void setRecUsosigpac(String recUsosigpac) {
        this.recUsosigpac = recUsosigpac;
    }

    /**
     * Obtiene recAlmendros.
     *
     * @return recAlmendros de tipo Integer
     */
    public Integer getRecAlmendros() {
        return recAlmendros;
    }

    /**
     * Establece recAlmendros.
     *
     * @param recAlmendros de tipo Integer
     */
    public void setRecAlmendros(Integer recAlmendros) {
        this.recAlmendros = recAlmendros;
    }

    /**
     * Obtiene recAvellanos.
     *
     * @return recAvellanos de tipo Integer
     */
    public Integer getRecAvellanos() {
        return recAvellanos;
    }

    /**
     * Establece recAvellanos.
     *
     * @param recAvellanos de tipo Integer
     */
    public void setRecAvellanos(Integer recAvellanos) {
        this.recAvellanos = recAvellanos;
    }

    /**
     * Obtiene recAlgarrobos.
     *
     * @return recAlgarrobos de tipo Integer
     */
    public Integer getRecAlgarrobos() {
        return recAlgarrobos;
    }

    /**
     * Establece recAlgarrobos.
     *
     * @param recAlgarrobos de tipo Integer
     */
    public void setRecAlgarrobos(Integer recAlgarrobos) {
        this.recAlgarrobos = recAlgarrobos;
    }

    /**
     * Obtiene recPistachos.
     *
     * @return recPistachos de tipo Integer
     */
    public Integer getRecPistachos() {
        return recPistachos;
    }

    /**
     * Establece recPistachos.
     *
     * @param recPistachos de tipo Integer
     */
    public void setRecPistachos(Integer recPistachos) {
        this.recPistachos = recPistachos;
    }

    /**
     * Obtiene recNogales.
     *
     * @return recNogales de tipo Integer
     */
    public Integer getRecNogales() {
        return recNogales;
    }

    /**
     * Establece recNogales.
     *
     * @param recNogales de tipo Integer
     */
    public void setRecNogales(Integer recNogales) {
        this.recNogales = recNogales;
    }

    /**
     * Obtiene recFrutales.
     *
     * @return recFrutales de tipo Integer
     */
    public Integer getRecFrutales() {
        return recFrutales;
    }

    /**
     * Establece recFrutales.
     *
     * @param recFrutales de tipo Integer
     */
    public void setRecFrutales(Integer recFrutales) {
        this.recFrutales = recFrutales;
    }

    /**
     * Obtiene recCastanios.
     *
     * @return recCastanios de tipo Integer
     */
    public Integer getRecCastanios() {
        return recCastanios;
    }

    /**
     * Establece recCastanios.
     *
     * @param recCastanios de tipo Integer
     */
    public void setRecCastanios(Integer recCastanios) {
        this.recCastanios = recCastanios;
    }

    /**
     * Obtiene prdCodigoSec.
     *
     * @return prdCodigoSec de tipo Integer
     */
    public Integer getPrdCodigoSec() {
        return prdCodigoSec;
    }

    /**
     * Establece prdCodigoSec.
     *
     * @param prdCodigoSec de tipo Integer
     */
    public void setPrdCodigoSec(Integer prdCodigoSec) {
        this.prdCodigoSec = prdCodigoSec;
    }

    /**
     * Obtiene prdDescSec.
     *
     * @return prdDescSec de tipo String
     */
    public String getPrdDescSec() {
        return prdDescSec;
    }

    /**
     * Establece prdDescSec.
     *
     * @param prdDescSec de tipo String
     */
    public void setPrdDescSec(String prdDescSec) {
        this.prdDescSec = prdDescSec;
    }

    /**
     * Obtiene vrdCodigoSec.
     *
     * @return vrdCodigoSec de tipo Integer
     */
    public Integer getVrdCodigoSec() {
        return vrdCodigoSec;
    }

    /**
     * Establece vrdCodigoSec.
     *
     * @param vrdCodigoSec de tipo Integer
     */
    public void setVrdCodigoSec(Integer vrdCodigoSec) {
        this.vrdCodigoSec = vrdCodigoSec;
    }

    /**
     * Obtiene vrdDescSec.
     *
     * @return vrdDescSec de tipo String
     */
    public String getVrdDescSec() {
        return vrdDescSec;
    }

    /**
     * Establece vrdDescSec.
     *
     * @param vrdDescSec de tipo String
     */
    public void setVrdDescSec(String vrdDescSec) {
        this.vrdDescSec = vrdDescSec;
    }

    public LineaSolicitadaBean getLineaPrdSec() {
        return lineaPrdSec;
    }

    public void setLineaPrdSec(LineaSolicitadaBean lineaPrdSec) {
        this.lineaPrdSec = lineaPrdSec;
    }

    /**
     * Obtiene la imagen thumbnail del recinto
     *
     * @return imagenLdg de tipo String
     */
    public String getImagenLdg() {
        return imagenLdg;
    }

    /**
     * Establece el imagenLdg
     *
     * @param imagenLdg de tipo String
     */
    public void setImagenLdg(String imagenLdg) {
        this.imagenLdg = imagenLdg;
    }

    /**
     * Obtiene el wkt del recinto
     *
     * @return wkt de tipo String
     */
    public String getWkt() {
        return wkt;
    }

    /**
     * Establece el wkt del recinto
     *
     * @param wkt de tipo String
     */
    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    /**
     * Obtiene tieneGrafica.
     *
     * @return tieneGrafica de tipo Boolean
     */
    public Boolean getTieneGrafica() {
        return tieneGrafica;
    }

    /**
     * Establece tieneGrafica.
     *
     * @param tieneGrafica de tipo Boolean
     */
    public void setTieneGrafica(Boolean tieneGrafica) {
        this.tieneGrafica = tieneGrafica;
    }

    public String getEnArea2() {
        return enArea2;
    }

    public void setEnArea2(String enArea2) {
        this.enArea2 = enArea2;
    }

    public String getEnArea3() {
        return enArea3;
    }

    public void setEnArea3(String enArea3) {
        this.enArea3 = enArea3;
    }

    /**
     * Devuelve si hay peticion de Areas en el recinto
     *
     * @return boolean
     */
    public Boolean getTienePeticionAreas() {
        // Only an exact, case-sensitive "S" in enArea2 or enArea3 counts. Null and any other value
        // count as no request. This overload ignores the zonas de foto requerida, unlike the
        // overload that takes userDetails.
        if ((this.getEnArea2() != null && this.getEnArea2().equals("S"))
                || (this.getEnArea3() != null && this.getEnArea3().equals("S"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Devuelve si hay peticion de Areas en el recinto
     *
     * @param userDetails
     * @return boolean
     */
    public Boolean getTienePeticionAreas(SgaUserDetails userDetails) {
        // userDetails and its ámbito must not be null, and the grupo ámbito must not be null. A
        // switch on a null String throws NullPointerException.
        Boolean recPeticionAreas = false;
        // Only the exact text "01" takes the first branch. Every other group code falls to
        // default.
        switch (userDetails.getAmbitoOrg().getGrupoAmbito()) {
            case "01":
                //Grupo de ámbito 01: se consideran las áreas 2 y 3 y las zonas de foto requerida
                if (
                        (this.getEnArea2() != null && this.getEnArea2().equals("S"))
                                || (this.getEnArea3() != null && this.getEnArea3().equals("S"))
                                || (this.getLdZonaFotoRequerida() != null && this.getLdZonaFotoRequerida().size() > 0)
                ) {
                    recPeticionAreas = true;
                }
                break;
            // No break is needed here, because this is the last branch of the switch.
            default:
                //Resto de grupos: no se considera el área 3
                if (
                        (this.getEnArea2() != null && this.getEnArea2().equals("S"))
                                || (this.getLdZonaFotoRequerida() != null && this.getLdZonaFotoRequerida().size() > 0)
                ) {
                    recPeticionAreas = true;
                }
        }
        return recPeticionAreas;
    }

    /**
     * Obtiene si hay peticion de foto en la solicitud
     *
     * @return peticionFoto de tipo String
     */
    public String getPeticionFoto() {
        return peticionFoto;
    }

    /**
     * Establece peticionFoto.
     *
     * @param peticionFoto de tipo String
     */
    public void setPeticionFoto(String peticionFoto) {
        this.peticionFoto = peticionFoto;
    }

    /**
     * Obtiene tiene peticion de Foto.
     *
     * @return Tiene Peticion de Foto de tipo Boolean
     */
    public Boolean getTienePeticionFoto() {
        // True only for an exact "S". Null, "N" or anything else gives false.
        if (this.getPeticionFoto() != null && this.getPeticionFoto().equals("S")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Obtiene la peticionFotoX.
     *
     * @return peticionFotoX de Foto de tipo String
     */
    public String getPeticionFotoX() {
        return peticionFotoX;
    }

    /**
     * Establece la peticionFotoX de de foto.
     *
     * @param peticionFotoX de Foto de tipo String
     */
    public void setPeticionFotoX(String peticionFotoX) {
        this.peticionFotoX = peticionFotoX;
    }

    /**
     * Obtiene la peticionFotoY de de Foto.
     *
     * @return PeticionFotoY de tipo String
     */
    public String getPeticionFotoY() {
        return peticionFotoY;
    }

    /**
     * Establece la peticionFotoY de Foto.
     *
     * @param peticionFotoY de Foto de tipo String
     */
    public void setPeticionFotoY(String peticionFotoY) {
        this.peticionFotoY = peticionFotoY;
    }

    /**
     * Obtiene la orientación requerida en la petición de foto del recibto.
     *
     * @return PeticionOrienta de tipo String
     */
    public String getPeticionOrienta() {
        return peticionOrienta;
    }

    /**
     * Establece la orientación solicitada en la petición de fotos del recinto.
     *
     * @param peticionOrienta de tipo String
     */
    public void setPeticionOrienta(String peticionOrienta) {
        this.peticionOrienta = peticionOrienta;
    }

    /**
     * Obtiene la colección de las alegaciones Sigpac del recinto
     *
     * @return alegacionesSigpac de tipo List<AlegacionSigpacBean>
     */
    public List<AlegacionSigpacBean> getAlegacionesSigpac() {
        return alegacionesSigpac;
    }

    /**
     * Establece la colección alegacionesSigpac del recinto
     *
     * @param alegacionesSigpac de tipo List<AlegacionSigpacBean>
     */
    public void setAlegacionesSigpac(List<AlegacionSigpacBean> alegacionesSigpac) {
        this.alegacionesSigpac = alegacionesSigpac;
    }

    /**
     * Obtiene la colección de las zonas de fotos requeridas
     *
     * @return ldZonaFotoRequerida de tipo List<ZoFotoRequeridaBean>
     */
    public List<ZoFotoRequeridaBean> getLdZonaFotoRequerida() {
        return ldZonaFotoRequerida;
    }

    /**
     * Establece la colección de las zonas de fotos requeridas ldZonaFotoRequerida
     *
     * @param ldZonaFotoRequerida de tipo List<ZoFotoRequeridaBean>
     */
    public void setLdZonaFotoRequerida(List<ZoFotoRequeridaBean> ldZonaFotoRequerida) {
        this.ldZonaFotoRequerida = ldZonaFotoRequerida;
    }

    /**
     * Indica si tiene Zonas de foto Requerida ldZonaFotoRequerida
     *
     * @return "S" si tiene zonas, "N" en caso contrario
     */
    public String getTieneZonasFotoRequerida() {
        // Returns "S" or "N" instead of a Boolean. A null list and an empty list both give "N".
        return (this.getLdZonaFotoRequerida() != null && this.getLdZonaFotoRequerida().size() > 0 ? "S" : "N");
    }

    /**
     * Obtiene el número de fotos asociadas del Recinto
     *
     * @return fotosAsociadas de tipo Integer
     */
    public Integer getFotosAsociadas() {
        return fotosAsociadas;
    }

    /**
     * Establece el número de fotos asociadas fotosAsociadas del Recinto
     *
     * @param fotosAsociadas de tipo Integer
     */
    public void setFotosAsociadas(Integer fotosAsociadas) {
        this.fotosAsociadas = fotosAsociadas;
    }

    /**
     * Obtiene el número de fotos locales asociadas del Recinto
     *
     * @return fotosLocales de tipo Integer
     */
    public Integer getFotosLocales() {
        return fotosLocales;
    }

    /**
     * Establece el número de fotos locales asociadas fotosLocales del Recinto
     *
     * @param fotosLocales de tipo Integer
     */
    public void setFotosLocales(Integer fotosLocales) {
        this.fotosLocales = fotosLocales;
    }

    public PastoComunalBean getPastoComunalBean() {
        return pastoComunalBean;
    }

    public void setPastoComunalBean(PastoComunalBean pastoComunalBean) {
        this.pastoComunalBean = pastoComunalBean;
    }

    public DehesaComunalBean getDehesaComunalBean() {
        return dehesaComunalBean;
    }

    public void setDehesaComunalBean(DehesaComunalBean dehesaComunalBean) {
        this.dehesaComunalBean = dehesaComunalBean;
    }

    public TitularRecintoBean getTitularRecintoBean() {
        return titularRecintoBean;
    }

    public void setTitularRecintoBean(TitularRecintoBean titularRecintoBean) {
        this.titularRecintoBean = titularRecintoBean;
    }

    public Integer getRecFactorVege() {
        return recFactorVege;
    }

    public void setRecFactorVege(Integer recFactorVege) {
        this.recFactorVege = recFactorVege;
    }

    public Integer getRecFactorPte() {
        return recFactorPte;
    }

    public void setRecFactorPte(Integer recFactorPte) {
        this.recFactorPte = recFactorPte;
    }

    public Integer getRecFactorSuelo() {
        return recFactorSuelo;
    }

    public void setRecFactorSuelo(Integer recFactorSuelo) {
        this.recFactorSuelo = recFactorSuelo;
    }

    public List<RecintoMonInfoBean> getMonInfo() {
        return monInfo;
    }

    public void setMonInfo(List<RecintoMonInfoBean> monInfo) {
        this.monInfo = monInfo;
    }
    /**
     *   Returns the current value of the field numeroFotografias.
     *   @return Valor actual de <code>numeroFotografias</code>.
     */
    public int getNumeroFotografias( ) {
        return numeroFotografias;
    }

    /**
     *   Sets the field numeroFotografias with the given parameter value.
     *   @param numeroFotografias Valor asignado para <code>numeroFotografias</code>.
     */
    public void setNumeroFotografias( int numeroFotografias ) {
        this.numeroFotografias = numeroFotografias;
    }

    public String getRecCultApr() {
        return recCultApr;
    }

    public void setRecCultApr(String recCultApr) {
        this.recCultApr = recCultApr;
    }

    public List<AprovechamientoBean> getAprovechamiento() {
        return aprovechamiento;
    }

    public void setAprovechamiento(List<AprovechamientoBean> aprovechamiento) {
        this.aprovechamiento = aprovechamiento;
    }

    public List<PeticionFotoBean> getPeticionesFotoBean() {
        return peticionesFotoBean;
    }

    public void setPeticionesFotoBean(List<PeticionFotoBean> peticionesFotoBean) {
        this.peticionesFotoBean = peticionesFotoBean;
    }

    /**
     * Recupera el código de las peticiones de fotos del recinto
     * @return String[]
     */
    public String[] getIdPeticionesFotoBeanArray() {
        // Never returns null. With no peticiones, or a null list, it returns an empty array.
        if (this.getPeticionesFotoBean() != null && this.getPeticionesFotoBean().size() > 0) {
            String[] idPeticionesFotoBeanArray = new String[this.getPeticionesFotoBean().size()];
            for (int i = 0; i < this.getPeticionesFotoBean().size(); i++) {
                // Each id is turned to text with String.valueOf. The array keeps the order of the
                // list.
                idPeticionesFotoBeanArray[i] = String.valueOf(this.getPeticionesFotoBean().get(i).getIdPeticionFoto());
            }
            return idPeticionesFotoBeanArray;
        } else {
            return new String[0];
        }
    }

    /**
     * Obtiene la referencia completa del SIGPAC
     *
     * @return referencia con sus componentes separados por guiones
     */
    public String getRefSigpac() {
        // Joins the seven parts of the reference with "-". A null part becomes an empty segment,
        // so the result always has six dashes. Example: "28", 79, 0, 0, 12, 34, 5 gives
        // "28-79-0-0-12-34-5". With mspCodigo null it gives "28--0-0-12-34-5".
        return Objects.toString(this.getProCodigo(), "")
                .concat("-".concat(Objects.toString(this.getMspCodigo(), "")))
                .concat("-".concat(Objects.toString(this.getRecAgregado(), "")))
                .concat("-".concat(Objects.toString(this.getRecZona(), "")))
                .concat("-".concat(Objects.toString(this.getRecPoligono(), "")))
                .concat("-".concat(Objects.toString(this.getRecParcela(), "")))
                .concat("-".concat(Objects.toString(this.getRecRecinto(), "")));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Método para "aplanar" el objeto y transformarlo en un flujo byte[]
     *
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the stream layout that the Parcel constructor reads back
        // field by field.
        dest.writeLong(recCodigo);
        // Null Integers are written as Integer.MIN_VALUE because writeInt cannot carry null. The
        // reader maps that value back to null.
        dest.writeInt(recIdparcela != null ? recIdparcela : Integer.MIN_VALUE);
        dest.writeString(proCodigo);
        dest.writeInt(mspCodigo != null ? mspCodigo : Integer.MIN_VALUE);
        dest.writeInt(recAgregado != null ? recAgregado : Integer.MIN_VALUE);
        dest.writeInt(recZona != null ? recZona : Integer.MIN_VALUE);
        dest.writeInt(recPoligono != null ? recPoligono : Integer.MIN_VALUE);
        dest.writeInt(recParcela != null ? recParcela : Integer.MIN_VALUE);
        dest.writeInt(recRecinto != null ? recRecinto : Integer.MIN_VALUE);
        dest.writeString(recConparc);
        dest.writeString(sieCodigo);
        dest.writeString(recPastocomun);
        // A null BigDecimal is written as an empty string. The reader treats empty text as null.
        dest.writeString(recSupsig != null ? recSupsig.toString() : "");
        dest.writeString(recSupdec != null ? recSupdec.toString() : "");
        dest.writeString(recSupdecAlfa != null ? recSupdecAlfa.toString() : "");
        dest.writeString(recSupdecMdg != null ? recSupdecMdg.toString() : "");
        dest.writeString(recSupnet != null ? recSupnet.toString() : "");
        dest.writeString(recSupdst != null ? recSupdst.toString() : "");
        dest.writeString(recSupjusti != null ? recSupjusti.toString() : "");
        dest.writeString(recSupjustineta != null ? recSupjustineta.toString() : "");
        dest.writeString(recSupadm != null ? recSupadm.toString() : "");
        dest.writeString(recParaje);
        dest.writeInt(prdCodigo != null ? prdCodigo : Integer.MIN_VALUE);
        dest.writeString(prdDesc);
        dest.writeInt(vrdCodigo != null ? vrdCodigo : Integer.MIN_VALUE);
        dest.writeString(vrdDesc);
        // writeTypedList writes the element count first, then each element through its own
        // writeToParcel.
        dest.writeTypedList(lineasPrd);
        dest.writeInt(recCapdec != null ? recCapdec : Integer.MIN_VALUE);
        dest.writeInt(tagCodigo != null ? tagCodigo : Integer.MIN_VALUE);
        dest.writeString(tagDescripcion);
        dest.writeInt(rtnCodigo != null ? rtnCodigo : Integer.MIN_VALUE);
        dest.writeString(rtnDesc);
        dest.writeString(recEcologica);
        dest.writeString(recForrajero);
        dest.writeString(recComputaSie);
        dest.writeString(recUsosigpac);
        dest.writeInt(recAlmendros != null ? recAlmendros : Integer.MIN_VALUE);
        dest.writeInt(recAvellanos != null ? recAvellanos : Integer.MIN_VALUE);
        dest.writeInt(recAlgarrobos != null ? recAlgarrobos : Integer.MIN_VALUE);
        dest.writeInt(recPistachos != null ? recPistachos : Integer.MIN_VALUE);
        dest.writeInt(recNogales != null ? recNogales : Integer.MIN_VALUE);
        dest.writeInt(recFrutales != null ? recFrutales : Integer.MIN_VALUE);
        dest.writeInt(recCastanios != null ? recCastanios : Integer.MIN_VALUE);
        dest.writeInt(prdCodigoSec != null ? prdCodigoSec : Integer.MIN_VALUE);
        dest.writeString(prdDescSec);
        dest.writeInt(vrdCodigoSec != null ? vrdCodigoSec : Integer.MIN_VALUE);
        dest.writeString(vrdDescSec);
        // The flag 0 is passed to nested Parcelables, so they are written without the return-value
        // flag.
        dest.writeParcelable(lineaPrdSec, 0);
        dest.writeString(imagenLdg);
        dest.writeString(wkt);

        // Boolean.TRUE.equals handles a null tieneGrafica, which is written as "false".
        if (Boolean.TRUE.equals(tieneGrafica)) {
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }

        dest.writeString(enArea2);
        dest.writeString(enArea3);
        dest.writeString(peticionFoto);
        dest.writeString(peticionFotoX);
        dest.writeString(peticionFotoY);
        dest.writeString(peticionOrienta);
        dest.writeTypedList(alegacionesSigpac);
        dest.writeTypedList(ldZonaFotoRequerida);
        // These two counts use the same sentinel as the other Integers. The reader does not map
        // them back to null.
        dest.writeInt(fotosAsociadas != null ? fotosAsociadas : Integer.MIN_VALUE);
        dest.writeInt(fotosLocales != null ? fotosLocales : Integer.MIN_VALUE);
        dest.writeParcelable(pastoComunalBean, 0);
        dest.writeParcelable(dehesaComunalBean, 0);
        dest.writeParcelable(titularRecintoBean, 0);
        dest.writeInt(recFactorVege != null ? recFactorVege : Integer.MIN_VALUE);
        dest.writeInt(recFactorPte != null ? recFactorPte : Integer.MIN_VALUE);
        dest.writeInt(recFactorSuelo != null ? recFactorSuelo : Integer.MIN_VALUE);
        dest.writeTypedList(monInfo);
        // Written as a plain int, with no sentinel, to match the primitive read.
        dest.writeInt(numeroFotografias);
        dest.writeString(recCultApr);
        dest.writeTypedList(aprovechamiento);
        // This must remain the last write, matching the final readTypedList in the constructor.
        dest.writeTypedList(peticionesFotoBean);
    }

    /**
     * Creador que reconstruye el objeto a partir de un Parcel
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RecintoBean createFromParcel(Parcel source) {
            return new RecintoBean(source);
        }

        @Override
        public RecintoBean[] newArray(int size) {
            // The array slots start as null. The platform fills them.
            return new RecintoBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Fields are compared in a chain that stops at the first difference. Equality covers only
        // the fields checked below, so two beans that differ only in fields not listed here are
        // equal.
        boolean areEquals = true;
        if (this == o) {
            return true;
        }

        // getClass is used instead of instanceof, so a subclass instance is never equal to a
        // RecintoBean.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RecintoBean that = (RecintoBean) o;

        if (recCodigo != that.recCodigo) {
            areEquals = false;
        } else if (!Objects.equals(recIdparcela, that.recIdparcela)) {
            areEquals = false;
        } else if (!Objects.equals(proCodigo, that.proCodigo)) {
            areEquals = false;
        } else if (!Objects.equals(mspCodigo, that.mspCodigo)) {
            areEquals = false;
        } else if (!Objects.equals(recAgregado, that.recAgregado)) {
            areEquals = false;
        } else if (!Objects.equals(recZona, that.recZona)) {
            areEquals = false;
        } else if (!Objects.equals(recPoligono, that.recPoligono)) {
            areEquals = false;
        } else if (!Objects.equals(recParcela, that.recParcela)) {
            areEquals = false;
        } else if (!Objects.equals(recRecinto, that.recRecinto)) {
            areEquals = false;
        } else if (!Objects.equals(recConparc, that.recConparc)) {
            areEquals = false;
        } else if (!Objects.equals(sieCodigo, that.sieCodigo)) {
            areEquals = false;
        } else if (!Objects.equals(recPastocomun, that.recPastocomun)) {
            areEquals = false;
        } else if (!Objects.equals(recSupsig, that.recSupsig)) {
            areEquals = false;
        } else if (!Objects.equals(recSupdec, that.recSupdec)) {
            areEquals = false;
        } else if (!Objects.equals(recSupdecAlfa, that.recSupdecAlfa)) {
            areEquals = false;
        } else if (!Objects.equals(recSupdecMdg, that.recSupdecMdg)) {
            areEquals = false;
        } else if (!Objects.equals(recSupnet, that.recSupnet)) {
            areEquals = false;
        } else if (!Objects.equals(recSupdst, that.recSupdst)) {
            areEquals = false;
        } else if (!Objects.equals(recSupjusti, that.recSupjusti)) {
            areEquals = false;
        } else if (!Objects.equals(recSupjustineta, that.recSupjustineta)) {
            areEquals = false;
        } else if (!Objects.equals(recSupadm, that.recSupadm)) {
            areEquals = false;
        } else if (!Objects.equals(recParaje, that.recParaje)) {
            areEquals = false;
        } else if (!Objects.equals(prdCodigo, that.prdCodigo)) {
            areEquals = false;
        } else if (!Objects.equals(prdDesc, that.prdDesc)) {
            areEquals = false;
        } else if (!Objects.equals(vrdCodigo, that.vrdCodigo)) {
            areEquals = false;
        } else if (!Objects.equals(vrdDesc, that.vrdDesc)) {
            areEquals = false;
        } else if (!Objects.equals(lineasPrd, that.lineasPrd)) {
            areEquals = false;
        } else if (!Objects.equals(recCapdec, that.recCapdec)) {
            areEquals = false;
        } else if (!Objects.equals(tagCodigo, that.tagCodigo)) {
            areEquals = false;
        } else if (!Objects.equals(tagDescripcion, that.tagDescripcion)) {
            areEquals = false;
        } else if (!Objects.equals(rtnCodigo, that.rtnCodigo)) {
            areEquals = false;
        } else if (!Objects.equals(rtnDesc, that.rtnDesc)) {
            areEquals = false;
        } else if (!Objects.equals(recEcologica, that.recEcologica)) {
            areEquals = false;
        } else if (!Objects.equals(recForrajero, that.recForrajero)) {
            areEquals = false;
        } else if (!Objects.equals(recComputaSie, that.recComputaSie)) {
            areEquals = false;
        } else if (!Objects.equals(recUsosigpac, that.recUsosigpac)) {
            areEquals = false;
        } else if (!Objects.equals(recAlmendros, that.recAlmendros)) {
            areEquals = false;
        } else if (!Objects.equals(recAvellanos, that.recAvellanos)) {
            areEquals = false;
        } else if (!Objects.equals(recAlgarrobos, that.recAlgarrobos)) {
            areEquals = false;
        } else if (!Objects.equals(recPistachos, that.recPistachos)) {
            areEquals = false;
        } else if (!Objects.equals(recNogales, that.recNogales)) {
            areEquals = false;
        } else if (!Objects.equals(recFrutales, that.recFrutales)) {
            areEquals = false;
        } else if (!Objects.equals(recCastanios, that.recCastanios)) {
            areEquals = false;
        } else if (!Objects.equals(prdCodigoSec, that.prdCodigoSec)) {
            areEquals = false;
        } else if (!Objects.equals(prdDescSec, that.prdDescSec)) {
            areEquals = false;
        } else if (!Objects.equals(vrdCodigoSec, that.vrdCodigoSec)) {
            areEquals = false;
        } else if (!Objects.equals(vrdDescSec, that.vrdDescSec)) {
            areEquals = false;
        } else if (!Objects.equals(lineaPrdSec, that.lineaPrdSec)) {
            areEquals = false;
        } else if (!Objects.equals(imagenLdg, that.imagenLdg)) {
            areEquals = false;
        } else if (!Objects.equals(wkt, that.wkt)) {
            areEquals = false;
        } else if (!Objects.equals(enArea2, that.enArea2)) {
            areEquals = false;
        } else if (!Objects.equals(enArea3, that.enArea3)) {
            areEquals = false;
        } else if (!Objects.equals(peticionFoto, that.peticionFoto)) {
            areEquals = false;
        } else if (!Objects.equals(peticionFotoX, that.peticionFotoX)) {
            areEquals = false;
        } else if (!Objects.equals(peticionFotoY, that.peticionFotoY)) {
            areEquals = false;
        } else if (!Objects.equals(peticionOrienta, that.peticionOrienta)) {
            areEquals = false;
        } else if (!Objects.equals(alegacionesSigpac, that.alegacionesSigpac)) {
            areEquals = false;
        } else if (!Objects.equals(ldZonaFotoRequerida, that.ldZonaFotoRequerida)) {
            areEquals = false;
        } else if (!Objects.equals(peticionesFotoBean, that.peticionesFotoBean)) {
            areEquals = false;
        }

        return areEquals;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares. Any field added to or removed from equals
        // must be changed here too, or equal objects could get different hashes.
        return Objects.hash(recCodigo, recIdparcela, proCodigo, mspCodigo, recAgregado, recZona, recPoligono, recParcela, recRecinto, recConparc,
                sieCodigo, recPastocomun, recSupsig, recSupdec, recSupdecAlfa, recSupdecMdg, recSupnet, recSupdst, recSupjusti, recSupjustineta, recSupadm,
                recParaje, prdCodigo, prdDesc, vrdCodigo, vrdDesc, lineasPrd, recCapdec, tagCodigo, tagDescripcion, rtnCodigo,
                rtnDesc, recEcologica, recForrajero, recComputaSie, recUsosigpac, recAlmendros, recAvellanos, recAlgarrobos, recPistachos, recNogales,
                recFrutales, recCastanios, prdCodigoSec, prdDescSec, vrdCodigoSec, vrdDescSec, lineaPrdSec, imagenLdg,
                wkt,
                enArea2, enArea3, peticionFoto, peticionFotoX, peticionFotoY, peticionOrienta, alegacionesSigpac, ldZonaFotoRequerida,
                peticionesFotoBean);
    }

    @Override
    public String toString() {
        // Builds a text of most fields for logging. Long values such as wkt are included in full.
        return "RecintoBean{" +
                "recCodigo=" + recCodigo +
                ", recIdparcela=" + recIdparcela +
                ", proCodigo='" + proCodigo + '\'' +
                ", mspCodigo=" + mspCodigo +
                ", recAgregado=" + recAgregado +
                ", recZona=" + recZona +
                ", recPoligono=" + recPoligono +
                ", recParcela=" + recParcela +
                ", recRecinto=" + recRecinto +
                ", recConparc='" + recConparc + '\'' +
                ", sieCodigo='" + sieCodigo + '\'' +
                ", recPastocomun='" + recPastocomun + '\'' +
                ", recSupsig=" + recSupsig +
                ", recSupdec=" + recSupdec +
                ", recSupdecAlfa=" + recSupdecAlfa +
                ", recSupdecMdg=" + recSupdecMdg +
                ", recSupnet=" + recSupnet +
                ", recSupdst=" + recSupdst +
                ", recSupjusti=" + recSupjusti +
                ", recSupjustineta=" + recSupjustineta +
                ", recSupadm=" + recSupadm +
                ", recParaje='" + recParaje + '\'' +
                ", prdCodigo=" + prdCodigo +
                ", prdDesc='" + prdDesc + '\'' +
                ", vrdCodigo=" + vrdCodigo +
                ", vrdDesc='" + vrdDesc + '\'' +
                ", lineasPrd=" + lineasPrd +
                ", recCapdec=" + recCapdec +
                ", tagCodigo=" + tagCodigo +
                ", tagDescripcion='" + tagDescripcion + '\'' +
                ", rtnCodigo=" + rtnCodigo +
                ", rtnDesc='" + rtnDesc + '\'' +
                ", recEcologica='" + recEcologica + '\'' +
                ", recForrajero='" + recForrajero + '\'' +
                ", recComputaSie='" + recComputaSie + '\'' +
                ", recUsosigpac='" + recUsosigpac + '\'' +
                ", recAlmendros=" + recAlmendros +
                ", recAvellanos=" + recAvellanos +
                ", recAlgarrobos=" + recAlgarrobos +
                ", recPistachos=" + recPistachos +
                ", recNogales=" + recNogales +
                ", recFrutales=" + recFrutales +
                ", recCastanios=" + recCastanios +
                ", prdCodigoSec=" + prdCodigoSec +
                ", prdDescSec='" + prdDescSec + '\'' +
                ", vrdCodigoSec=" + vrdCodigoSec +
                ", vrdDescSec='" + vrdDescSec + '\'' +
                ", lineaPrdSec=" + lineaPrdSec +
                ", imagenLdg='" + imagenLdg + '\'' +
                ", wkt='" + wkt + '\'' +
                ", enArea2='" + enArea2 + '\'' +
                ", enArea3='" + enArea3 + '\'' +
                ", peticionFoto='" + peticionFoto + '\'' +
                ", peticionFotoX='" + peticionFotoX + '\'' +
                ", peticionFotoY='" + peticionFotoY + '\'' +
                ", peticionOrienta='" + peticionOrienta + '\'' +
                ", alegacionesSigpac='" + alegacionesSigpac + '\'' +
                ", ldZonaFotoRequerida=" + ldZonaFotoRequerida +'\''+
                ", peticionesFotoBean=" + peticionesFotoBean + '\''+
                '}';
    }
}
