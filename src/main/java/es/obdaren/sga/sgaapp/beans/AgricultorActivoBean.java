/*
 * Holds the active-farmer check data for one file and carries it across Android Parcels so it can
 * travel between components. Fields get their values from the setters or from the Parcel
 * constructor. writeToParcel flattens them into a fixed sequence, and the constructor reads that
 * same sequence back, so both must list the fields in the same order with the same encoding.
 * Nullable Integer fields travel as ints, with Integer.MIN_VALUE for null. Boolean fields travel
 * as the strings "true" or "false". Date and BigDecimal fields travel as strings, where an empty
 * string means null. Android rebuilds instances through the static CREATOR, which delegates to the
 * Parcel constructor.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * AgricultorActivoBean: datos de la validación de agricultor activo de un expediente,
 * serializables como Parcelable.
 * */
public class AgricultorActivoBean implements Parcelable {

    // ATRIB: ID_EXP
    private String idExp;

    // ATRIB: OCOD_CODOOP
    private String oopCodoop;

    // ATRIB: CAM_CODIGO
    private Integer camCodigo;

    // ATRIB: SOL_NUMEXP
    private String solNumexp;

    // ATRIB: AGA_ACTIVO
    private Boolean agaActivo;

    // ATRIB: AGA_FECALTA
    private Date agaFecalta;

    // ATRIB: AGA_EXCEPCIONES
    // Tiene derecho a excepciones
    private Integer agaExcepciones;

    // ATRIB: AGA_PEQAGRICUL
    // Es pequeño agricultor
    private Integer agaPeqagricul;

    // ATRIB: AGA_PAGOSPEQ
    private Integer agaPagospeq;

    // ATRIB: AGA_SUP_ELEGIBLE
    private BigDecimal agaSupElegible;

    // ATRIB: AGA_IMP_CALCULO
    private BigDecimal agaImpCalculo;

    // ATRIB: AGA_AGRACTIVO17
    // Ha sido reconocido con la etiqueta Agricultor Activo en la campaña 2017
    private Boolean agaAgractivo17;

    // ATRIB: AGA_REGEPA
    // Está inscrito en el REGEPA
    private Integer agaRegepa;

    // ATRIB: AGA_REGA
    // Está inscrito en el REGA
    private Integer agaRega;

    // ATRIB: AGA_CNAE
    // Tiene inscripción CNAE
    private Integer agaCnae;

    // ATRIB: AGA_CADM2080
    // El agricultor tiene CADM
    private Boolean agaCadm2080;

    // ATRIB: FJU_CODIGO
    // Relación TABLA FORMAJURIDICA
    private Integer fjuCodigo;
    // descripción de la forma jurídica
    private String fjuDescripcion;

    // ATRIB: AGA_INIACTIAGR
    // Inicia actividad agraria
    private Integer agaIniActiAgr;

    // ATRIB: AGA_SOL121314
    private Integer agaSol121314;

    // ATRIB: AGA_CUMPLE2080
    // CRITERIO 2.
    private Integer agaCumple2080;

    /* parametros usados en el criterio 2 */
    // ATRIB: AGA_CUMPLE2080_1
    // cumple el agricultor la prueba 1
    private Integer agaCumple20801;

    // ATRIB: AGA_IMPORTEAYU1
    private BigDecimal agaImporteayu1;

    // ATRIB: AGA_IMPORTEING1
    private BigDecimal agaImporteing1;

    // ATRIB: AGA_CALCULO1
    private BigDecimal agaCalculoPorct1;

    // ATRIB: AGA_CUMPLE2080_2
    // cumple el agricultor la prueba 2
    private Integer agaCumple20802;

    // ATRIB: AGA_IMPORTEAYU2
    private BigDecimal agaImporteayu2;

    // ATRIB: AGA_IMPORTEING2
    private BigDecimal agaImporteing2;

    // ATRIB: AGA_CALCULO2
    private BigDecimal agaCalculoPorct2;

    // ATRIB: AGA_CUMPLE2080_3
    // cumple el agricultor la prueba 3
    private Integer agaCumple20803;

    // ATRIB: AGA_IMPORTEAYU3
    private BigDecimal agaImporteayu3;

    // ATRIB: AGA_IMPORTEING3
    private BigDecimal agaImporteing3;

    // ATRIB: AGA_CALCULO3
    private BigDecimal agaCalculoPorct3;

    // ATRIB: AGA_COMPROB2080
    // Comprobado el 20/80
    private Integer agaComprob2080;

    /* Variables para el Criterio: Inscripción en Oficinas */
    // Atb: OCO_CODIGO
    private Integer ocoCodigo;

    // Atb: OCO_DESC Nombre de la oficina Activa
    private String ocoDesc;

    /* Varibles PARA REMESAS */
    // ATRIB: AGA_FECMANUAL
    private Date agaFecmanual;

    // ATRIB: AGA_USUMANUAL USUARIO
    private String agaUsumanual;

    /* Variables PARA CLASIFICACIÓN GANADEROS */
    // ATRIB: CAG_CODIGO FK CLASIFICACION
    private Integer cagCodigo;
    // ATRIB: CAG_DESCRIPCION
    private String cagDescripcion;

    /**
     * Free-text observations, carried as a plain string between the classification description and
     * agaAsumeriesemp in the parcel sequence.
     */
    private String agaObservaciones;

    /* Campo: AGA_ASUMERIESEMP */
    // Asume el riesgo económico.
    private Integer agaAsumeriesemp;

    /* Campo: AGA_EJERCEACTAGR */
    // Ejerce actividad agraria.
    private Integer agaEjerceactagr;

    /* CNAE */
    private String cnaCodigo;
    // ATRIB IAE1
    private String cnaIae;

    // ATRIB FECINI
    private Date cnaFecini;

    // ATRIB FECFIN
    private Date cnaFecfin;

    // ATRIB: FIS_REMUNERACIONES(Remuneraciones fiscalización)
    private BigDecimal fisRemuneraciones;

    // ATRIB: SOL_SUPACREDITA
    private BigDecimal solSupacredita;

    // observaciones CNAE
    private String cnaObservaciones;

    // constructor vacio
    public AgricultorActivoBean() {

    }

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel by reading every slot in the exact
     * position it was written. Adding, removing or reordering a field on only one side shifts
     * every later read, so a string slot may be read as an int. In that case Long.parseLong or new
     * BigDecimal throws NumberFormatException. Integer fields are assigned from readInt with
     * autoboxing, so a field that was null when written comes back as Integer.MIN_VALUE rather
     * than null.
     */
    public AgricultorActivoBean(Parcel in) {
        /* leer los atributos en el orden en que los escribe writeToParcel */

        // atributo ID_EXP
        idExp = in.readString();

        // atributo OCOD_CODOOP
        oopCodoop = in.readString();

        // atributo CAM_CODIGO
        camCodigo = in.readInt();

        // atributo SOL_NUMEXP
        solNumexp = in.readString();

        // atributo AGA_ACTIVO
        String strAgaActivo = in.readString();

        // Only the exact text "true" yields TRUE. "false", null or any other text yields FALSE, so
        // a Boolean that was null when written comes back as FALSE.
        if ("true".equals(strAgaActivo)) {
            agaActivo = Boolean.TRUE;
        } else {
            agaActivo = Boolean.FALSE;
        }

        // atributo AGA_FECALTA
        String strfAlta = in.readString();

        // The writer encodes the date as epoch milliseconds in decimal text. For example,
        // getTime() 86400000 is written as "86400000" and read back as new Date(86400000). A null
        // or empty string leaves agaFecalta null.
        if (strfAlta != null && !strfAlta.isEmpty()) {
            agaFecalta = new Date(Long.parseLong(strfAlta));
        }

        // atributo AGA_EXCEPCIONES
        agaExcepciones = in.readInt();

        // atributo AGA_PEQAGRICUL
        agaPeqagricul = in.readInt();

        // atributo AGA_PAGOSPEQ
        agaPagospeq = in.readInt();

        // atributo AGA_SUP_ELEGIBLE
        String strSuperficieElegible = in.readString();
        // An empty string marks a null decimal; any other text is what BigDecimal.toString
        // produced and is parsed back with value and scale intact. For example, "12.50" returns
        // 12.50 with scale 2, and "1E+3" returns 1000 with scale -3.
        if (strSuperficieElegible != null && !strSuperficieElegible.isEmpty()) {
            agaSupElegible = new BigDecimal(strSuperficieElegible);
        }

        // atributo AGA_IMP_CALCULO
        String strImpCalculo = in.readString();
        // Same empty-means-null rule as the eligible area just above.
        if (strImpCalculo != null && !strImpCalculo.isEmpty()) {
            agaImpCalculo = new BigDecimal(strImpCalculo);
        }

        // atributo AGA_AGRACTIVO17
        String strAgractivo17 = in.readString();
        // Same decoding as agaActivo: anything other than "true" becomes FALSE, never null.
        if ("true".equals(strAgractivo17)) {
            agaAgractivo17 = Boolean.TRUE;
        } else {
            agaAgractivo17 = Boolean.FALSE;
        }

        // atributo AGA_REGEPA
        agaRegepa = in.readInt();

        // atributo AGA_REGA
        agaRega = in.readInt();

        // atributo AGA_CNAE
        agaCnae = in.readInt();

        // atributo AGA_CADM2080
        String strCadm2080 = in.readString();
        // Same decoding as agaActivo, so a bean rebuilt from a parcel always has a non-null value
        // here.
        if ("true".equals(strCadm2080)) {
            agaCadm2080 = Boolean.TRUE;
        } else {
            agaCadm2080 = Boolean.FALSE;
        }

        // atributo FJU_CODIGO
        fjuCodigo = in.readInt();

        // atributo FJU_DESCRIPCION
        fjuDescripcion = in.readString();

        // atributo AGA_INIACTIAGR
        agaIniActiAgr = in.readInt();

        // atributo AGA_SOL121314
        agaSol121314 = in.readInt();

        // atributo AGA_CUMPLE2080
        agaCumple2080 = in.readInt();

        /* parametros usados en el criterio 2 */

        // atributo AGA_CUMPLE2080_1
        agaCumple20801 = in.readInt();

        // atributo AGA_IMPORTEAYU1
        String strImporteAyudaCampo1 = in.readString();
        // Each criterion-2 test is read as a block: an int flag, then three decimal strings for
        // aid amount, income amount and computed percentage. Each string is empty when its value
        // was null. Tests 2 and 3 repeat this layout.
        if (strImporteAyudaCampo1 != null && !strImporteAyudaCampo1.isEmpty()) {
            agaImporteayu1 = new BigDecimal(strImporteAyudaCampo1);
        }

        // atributo AGA_IMPORTEING1
        String strImporteIngPagCampo1 = in.readString();
        // Income amount of test 1; left null when the writer sent an empty string.
        if (strImporteIngPagCampo1 != null && !strImporteIngPagCampo1.isEmpty()) {
            agaImporteing1 = new BigDecimal(strImporteIngPagCampo1);
        }

        // atributo AGA_CALCULO1
        String strPorCT1 = in.readString();
        // Percentage of test 1 as stored by the writer. It is parsed, not recomputed from the two
        // amounts above.
        if (strPorCT1 != null && !strPorCT1.isEmpty()) {
            agaCalculoPorct1 = new BigDecimal(strPorCT1);
        }

        // atributo AGA_CUMPLE2080_2
        agaCumple20802 = in.readInt();

        // atributo AGA_IMPORTEAYU2
        String strImporteAyudaCamp2 = in.readString();
        // Test 2 block, same layout and empty-means-null rule as test 1.
        if (strImporteAyudaCamp2 != null && !strImporteAyudaCamp2.isEmpty()) {
            agaImporteayu2 = new BigDecimal(strImporteAyudaCamp2);
        }

        // atributo AGA_IMPORTEING2
        String strImporteIngPagCampo2 = in.readString();
        if (strImporteIngPagCampo2 != null && !strImporteIngPagCampo2.isEmpty()) {
            agaImporteing2 = new BigDecimal(strImporteIngPagCampo2);
        }

        // atributo AGA_CALCULO2
        String strPorCT2 = in.readString();
        if (strPorCT2 != null && !strPorCT2.isEmpty()) {
            agaCalculoPorct2 = new BigDecimal(strPorCT2);
        }

        // atributo AGA_CUMPLE2080_3
        agaCumple20803 = in.readInt();

        // atributo AGA_IMPORTEAYU3
        String strImporteAyudaCampo3 = in.readString();
        // Test 3 block, same layout and empty-means-null rule as test 1.
        if (strImporteAyudaCampo3 != null && !strImporteAyudaCampo3.isEmpty()) {
            agaImporteayu3 = new BigDecimal(strImporteAyudaCampo3);
        }

        // atributo AGA_IMPORTEING3
        String strImporteIngPagCampo3 = in.readString();
        if (strImporteIngPagCampo3 != null && !strImporteIngPagCampo3.isEmpty()) {
            agaImporteing3 = new BigDecimal(strImporteIngPagCampo3);
        }

        // atributo AGA_CALCULO3
        String strPorCT3 = in.readString();
        if (strPorCT3 != null && !strPorCT3.isEmpty()) {
            agaCalculoPorct3 = new BigDecimal(strPorCT3);
        }

        // atributo AGA_COMPROB2080
        agaComprob2080 = in.readInt();

        /* atributo OCO_CODIGO */
        ocoCodigo = in.readInt();

        /* atributo OCO_DESC */
        ocoDesc = in.readString();

        /* atributo AGA_FECMANUAL */
        String strFecha = in.readString();
        // The manual date uses the same epoch-millisecond text encoding as agaFecalta, and an
        // empty string keeps it null.
        if (strFecha != null && !strFecha.isEmpty()) {
            agaFecmanual = new Date(Long.parseLong(strFecha));
        }

        // atributo AGA_USUMANUAL
        agaUsumanual = in.readString();

        // atributo CAG_CODIGO
        cagCodigo = in.readInt();

        // atributo CAG_DESCRIPCION
        cagDescripcion = in.readString();

        // atributo AGA_OBSERVACIONES
        agaObservaciones = in.readString();

        // atributo AGA_ASUMERIESEMP
        agaAsumeriesemp = in.readInt();

        // atributo AGA_EJERCEACTAGR
        agaEjerceactagr = in.readInt();

        // atributo CNA_CODIGO
        cnaCodigo = in.readString();

        // atributo IAE
        cnaIae = in.readString();

        // atributo fecha inicio cnae
        String strFecini = in.readString();
        // The CNAE start and end dates use the same epoch-millisecond text. Each is decoded
        // independently, so either can stay null while the other is set.
        if (strFecini != null && !strFecini.isEmpty()) {
            cnaFecini = new Date(Long.parseLong(strFecini));
        }

        // atributo fecha fin cnae
        String strFecfin = in.readString();
        if (strFecfin != null && !strFecfin.isEmpty()) {
            cnaFecfin = new Date(Long.parseLong(strFecfin));
        }

        // atributo FIS_REMUNERACIONES
        String strRemune = in.readString();
        // Remunerations and accredited area are decimals parsed from their toString text; an empty
        // string leaves them null.
        if (strRemune != null && !strRemune.isEmpty()) {
            fisRemuneraciones = new BigDecimal(strRemune);
        }

        // atributo SOL_SUPACREDITA
        String strSupAcredita = in.readString();
        // Last decimal slot, followed only by the CNAE observations string, which is the final
        // read and must match the final write.
        if (strSupAcredita != null && !strSupAcredita.isEmpty()) {
            solSupacredita = new BigDecimal(strSupAcredita);
        }

        // atributo CNA_OBSERVACIONES
        cnaObservaciones=in.readString();

    }// fin contructor con parametros

    // geter y seters de los objetos simples
    public String getIdExp() {
        // Strings go through Parcel.writeString and readString, which carry null as null. Unlike
        // the Integer and Boolean fields, a null id survives a round trip unchanged.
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
     * On a bean rebuilt from a parcel, a value that was null when written is returned here as
     * Integer.MIN_VALUE, not null. The same holds for every Integer getter in this class, so
     * callers testing for absence must check both null and that sentinel.
     */
    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    /**
     * On a bean rebuilt from a parcel this is never null, because null and FALSE both arrive as
     * FALSE. On a bean from the empty constructor it stays null until set.
     */
    public Boolean getAgaActivo() {
        return agaActivo;
    }

    public void setAgaActivo(Boolean agaActivo) {
        this.agaActivo = agaActivo;
    }

    public Date getAgaFecalta() {
        return agaFecalta;
    }

    /**
     * Stores the caller's Date reference without copying. Later changes made to that same Date
     * object also change this field and what writeToParcel writes.
     */
    public void setAgaFecalta(Date agaFecalta) {
        this.agaFecalta = agaFecalta;
    }

    public Integer getAgaExcepciones() {
        return agaExcepciones;
    }

    public void setAgaExcepciones(Integer agaExcepciones) {
        this.agaExcepciones = agaExcepciones;
    }

    public Integer getAgaPeqagricul() {
        return agaPeqagricul;
    }

    public void setAgaPeqagricul(Integer agaPeqagricul) {
        this.agaPeqagricul = agaPeqagricul;
    }

    public Integer getAgaPagospeq() {
        return agaPagospeq;
    }

    public void setAgaPagospeq(Integer agaPagospeq) {
        this.agaPagospeq = agaPagospeq;
    }

    /**
     * BigDecimal is immutable, so keeping the caller's reference here cannot lead to later changes
     * through it.
     */
    public BigDecimal getAgaSupElegible() {
        return agaSupElegible;
    }

    public void setAgaSupElegible(BigDecimal agaSupElegible) {
        this.agaSupElegible = agaSupElegible;
    }

    public BigDecimal getAgaImpCalculo() {
        return agaImpCalculo;
    }

    public void setAgaImpCalculo(BigDecimal agaImpCalculo) {
        this.agaImpCalculo = agaImpCalculo;
    }

    /**
     * Follows the same parcel rule as agaActivo: null is written as "false" and read back as
     * FALSE.
     */
    public Boolean getAgaAgractivo17() {
        return agaAgractivo17;
    }

    public void setAgaAgractivo17(Boolean agaAgractivo17) {
        this.agaAgractivo17 = agaAgractivo17;
    }

    public Integer getAgaRegepa() {
        return agaRegepa;
    }

    public void setAgaRegepa(Integer agaRegepa) {
        this.agaRegepa = agaRegepa;
    }

    public Integer getAgaRega() {
        return agaRega;
    }

    public void setAgaRega(Integer agaRega) {
        this.agaRega = agaRega;
    }

    public Integer getAgaCnae() {
        return agaCnae;
    }

    public void setAgaCnae(Integer agaCnae) {
        this.agaCnae = agaCnae;
    }

    /**
     * Same Boolean round-trip rule: TRUE survives, while both null and FALSE come back as FALSE.
     */
    public Boolean getAgaCadm2080() {
        return agaCadm2080;
    }

    public void setAgaCadm2080(Boolean agaCadm2080) {
        this.agaCadm2080 = agaCadm2080;
    }

    public Integer getFjuCodigo() {
        return fjuCodigo;
    }

    public void setFjuCodigo(Integer fjuCodigo) {
        this.fjuCodigo = fjuCodigo;
    }

    /**
     * The code and its description are separate fields and travel independently, so nothing in
     * this class keeps them consistent with each other.
     */
    public String getFjuDescripcion() {
        return fjuDescripcion;
    }

    public void setFjuDescripcion(String fjuDescripcion) {
        this.fjuDescripcion = fjuDescripcion;
    }

    public Integer getAgaIniActiAgr() {
        return agaIniActiAgr;
    }

    public void setAgaIniActiAgr(Integer agaIniActiAgr) {
        this.agaIniActiAgr = agaIniActiAgr;
    }

    public Integer getAgaSol121314() {
        return agaSol121314;
    }

    public void setAgaSol121314(Integer agaSol121314) {
        this.agaSol121314 = agaSol121314;
    }

    public Integer getAgaCumple2080() {
        return agaCumple2080;
    }

    public void setAgaCumple2080(Integer agaCumple2080) {
        this.agaCumple2080 = agaCumple2080;
    }

    public Integer getAgaCumple20801() {
        return agaCumple20801;
    }

    public void setAgaCumple20801(Integer agaCumple20801) {
        this.agaCumple20801 = agaCumple20801;
    }

    public BigDecimal getAgaImporteayu1() {
        return agaImporteayu1;
    }

    public void setAgaImporteayu1(BigDecimal agaImporteayu1) {
        this.agaImporteayu1 = agaImporteayu1;
    }

    public BigDecimal getAgaImporteing1() {
        return agaImporteing1;
    }

    public void setAgaImporteing1(BigDecimal agaImporteing1) {
        this.agaImporteing1 = agaImporteing1;
    }

    /**
     * Holds the percentage figure of test 1 as supplied by a setter or a parcel. No method in this
     * class derives it from the aid and income amounts.
     */
    public BigDecimal getAgaCalculoPorct1() {
        return agaCalculoPorct1;
    }

    public void setAgaCalculoPorct1(BigDecimal agaCalculoPorct1) {
        this.agaCalculoPorct1 = agaCalculoPorct1;
    }

    public Integer getAgaCumple20802() {
        return agaCumple20802;
    }

    public void setAgaCumple20802(Integer agaCumple20802) {
        this.agaCumple20802 = agaCumple20802;
    }

    public BigDecimal getAgaImporteayu2() {
        return agaImporteayu2;
    }

    public void setAgaImporteayu2(BigDecimal agaImporteayu2) {
        this.agaImporteayu2 = agaImporteayu2;
    }

    public BigDecimal getAgaImporteing2() {
        return agaImporteing2;
    }

    public void setAgaImporteing2(BigDecimal agaImporteing2) {
        this.agaImporteing2 = agaImporteing2;
    }

    public BigDecimal getAgaCalculoPorct2() {
        return agaCalculoPorct2;
    }

    public void setAgaCalculoPorct2(BigDecimal agaCalculoPorct2) {
        this.agaCalculoPorct2 = agaCalculoPorct2;
    }

    public Integer getAgaCumple20803() {
        return agaCumple20803;
    }

    public void setAgaCumple20803(Integer agaCumple20803) {
        this.agaCumple20803 = agaCumple20803;
    }

    public BigDecimal getAgaImporteayu3() {
        return agaImporteayu3;
    }

    public void setAgaImporteayu3(BigDecimal agaImporteayu3) {
        this.agaImporteayu3 = agaImporteayu3;
    }

    public BigDecimal getAgaImporteing3() {
        return agaImporteing3;
    }

    public void setAgaImporteing3(BigDecimal agaImporteing3) {
        this.agaImporteing3 = agaImporteing3;
    }

    public BigDecimal getAgaCalculoPorct3() {
        return agaCalculoPorct3;
    }

    public void setAgaCalculoPorct3(BigDecimal agaCalculoPorct3) {
        this.agaCalculoPorct3 = agaCalculoPorct3;
    }

    public Integer getAgaComprob2080() {
        return agaComprob2080;
    }

    public void setAgaComprob2080(Integer agaComprob2080) {
        this.agaComprob2080 = agaComprob2080;
    }

    /**
     * Office code; like the other Integer fields it reads back as Integer.MIN_VALUE when it was
     * null at write time.
     */
    public Integer getOcoCodigo() {
        return ocoCodigo;
    }

    public void setOcoCodigo(Integer ocoCodigo) {
        this.ocoCodigo = ocoCodigo;
    }

    public String getOcoDesc() {
        return ocoDesc;
    }

    public void setOcoDesc(String ocoDesc) {
        this.ocoDesc = ocoDesc;
    }

    public Date getAgaFecmanual() {
        return agaFecmanual;
    }

    /**
     * Like the other Date setters, keeps the caller's object rather than a copy.
     */
    public void setAgaFecmanual(Date agaFecmanual) {
        this.agaFecmanual = agaFecmanual;
    }

    public String getAgaUsumanual() {
        return agaUsumanual;
    }

    public void setAgaUsumanual(String agaUsumanual) {
        this.agaUsumanual = agaUsumanual;
    }

    public Integer getCagCodigo() {
        return cagCodigo;
    }

    public void setCagCodigo(Integer cagCodigo) {
        this.cagCodigo = cagCodigo;
    }

    public String getCagDescripcion() {
        return cagDescripcion;
    }

    public void setCagDescripcion(String cagDescripcion) {
        this.cagDescripcion = cagDescripcion;
    }

    public String getAgaObservaciones() {
        return agaObservaciones;
    }

    public void setAgaObservaciones(String agaObservaciones) {
        this.agaObservaciones = agaObservaciones;
    }

    /**
     * Integer flag rather than Boolean, so it uses the int encoding with the Integer.MIN_VALUE
     * sentinel instead of the "true"/"false" strings.
     */
    public Integer getAgaAsumeriesemp() {
        return agaAsumeriesemp;
    }

    public void setAgaAsumeriesemp(Integer agaAsumeriesemp) {
        this.agaAsumeriesemp = agaAsumeriesemp;
    }

    public Integer getAgaEjerceactagr() {
        return agaEjerceactagr;
    }

    public void setAgaEjerceactagr(Integer agaEjerceactagr) {
        this.agaEjerceactagr = agaEjerceactagr;
    }

    public String getCnaCodigo() {
        return cnaCodigo;
    }

    public void setCnaCodigo(String cnaCodigo) {
        this.cnaCodigo = cnaCodigo;
    }

    public String getCnaIae() {
        return cnaIae;
    }

    public void setCnaIae(String cnaIae) {
        this.cnaIae = cnaIae;
    }

    /**
     * Start and end dates are stored and transported independently; this class imposes no order
     * between them.
     */
    public Date getCnaFecini() {
        return cnaFecini;
    }

    public void setCnaFecini(Date cnaFecini) {
        this.cnaFecini = cnaFecini;
    }

    public Date getCnaFecfin() {
        return cnaFecfin;
    }

    public void setCnaFecfin(Date cnaFecfin) {
        this.cnaFecfin = cnaFecfin;
    }

    public BigDecimal getFisRemuneraciones() {
        return fisRemuneraciones;
    }

    public void setFisRemuneraciones(BigDecimal fisRemuneraciones) {
        this.fisRemuneraciones = fisRemuneraciones;
    }

    public BigDecimal getSolSupacredita() {
        return solSupacredita;
    }

    public void setSolSupacredita(BigDecimal solSupacredita) {
        this.solSupacredita = solSupacredita;
    }

    public String getCnaObservaciones() {
        return cnaObservaciones;
    }

    public void setCnaObservaciones(String cnaObservaciones) {
        this.cnaObservaciones = cnaObservaciones;
    }

    /****************************************************************
     * metodo de implementacion de Parcelable
     */
    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; writeToParcel writes only strings and
        // ints.
        return 0;
    }

    /*****************************************************************
     * escribe los atributos en el mismo orden en que los lee el constructor;
     * los Integer nulos se escriben como Integer.MIN_VALUE y las fechas y
     * decimales nulos como cadena vacia
     **********************************************/

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // atributo ID_EXP
        dest.writeString(this.idExp);

        // atributo OCOD_CODOOP
        dest.writeString(this.oopCodoop);

        // atributo CAM_CODIGO
        int intCamCodigo = Integer.MIN_VALUE;
        // Null Integers are replaced by Integer.MIN_VALUE because writeInt takes a primitive, and
        // unboxing a null would throw NullPointerException. A real value equal to
        // Integer.MIN_VALUE cannot be told apart from null on the reading side.
        if (this.camCodigo != null) {
            intCamCodigo = this.camCodigo;
        }
        // Exactly one int per Integer field keeps the stream aligned with the matching readInt in
        // the constructor.
        dest.writeInt(intCamCodigo);

        // atributo SOL_NUMEXP
        dest.writeString(this.solNumexp);

        // parametro AGA_ACTIVO
        if (Boolean.TRUE.equals(this.agaActivo)) {
            // Booleans are written as text. Boolean.TRUE.equals handles null without throwing, so
            // null and FALSE both go out as "false".
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }

        // atributo AGA_FECALTA
        String strfAlta = "";
        // Epoch milliseconds as decimal text; the empty string stands for null and is the value
        // the constructor tests for.
        if (this.agaFecalta != null) {
            strfAlta = Long.toString(this.agaFecalta.getTime());
        }
        dest.writeString(strfAlta);

        // atributo AGA_EXCEPCIONES
        int intExepciones = Integer.MIN_VALUE;
        if (this.agaExcepciones != null) {
            intExepciones = this.agaExcepciones;
        }
        dest.writeInt(intExepciones);

        // atributo AGA_PEQAGRICUL
        int intAgaPeqagricul = Integer.MIN_VALUE;
        if (this.agaPeqagricul != null) {
            intAgaPeqagricul = this.agaPeqagricul;
        }
        dest.writeInt(intAgaPeqagricul);

        // atributo AGA_PAGOSPEQ
        int intAgaPagosPeq = Integer.MIN_VALUE;
        if (this.agaPagospeq != null) {
            intAgaPagosPeq = this.agaPagospeq;
        }
        dest.writeInt(intAgaPagosPeq);

        // atributo AGA_SUP_ELEGIBLE
        String strAgaSupElegible = "";
        // BigDecimal.toString may use exponent notation; for example, 1000 with scale -3 becomes
        // "1E+3". The constructor's new BigDecimal accepts that form, so value and scale
        // round-trip exactly.
        if (this.agaSupElegible != null) {
            strAgaSupElegible = this.agaSupElegible.toString();
        }
        dest.writeString(strAgaSupElegible);

        // atributo AGA_IMP_CALCULO
        String strAgaImpCalculo = "";
        if (this.agaImpCalculo != null) {
            strAgaImpCalculo = this.agaImpCalculo.toString();
        }
        dest.writeString(strAgaImpCalculo);

        // atributo AGA_AGRACTIVO17
        if (Boolean.TRUE.equals(this.agaAgractivo17)) {
            // Same text encoding as agaActivo, placed in the same slot the constructor reads for
            // AGA_AGRACTIVO17.
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }

        // atributo AGA_REGEPA
        int intRegepa = Integer.MIN_VALUE;
        if (this.agaRegepa != null) {
            intRegepa = this.agaRegepa;
        }
        dest.writeInt(intRegepa);

        // atributo AGA_REGA
        int intRega = Integer.MIN_VALUE;
        if (this.agaRega != null) {
            intRega = this.agaRega;
        }
        dest.writeInt(intRega);

        // atributo AGA_CNAE
        int intCnae = Integer.MIN_VALUE;
        if (this.agaCnae != null) {
            intCnae = this.agaCnae;
        }
        dest.writeInt(intCnae);

        // atributo AGA_CADM2080
        if (Boolean.TRUE.equals(this.agaCadm2080)) {
            // Same text encoding; the constructor reads this slot right after the three
            // registration ints.
            dest.writeString("true");
        } else {
            dest.writeString("false");
        }

        // atributo FJU_CODIGO
        int intFjuCodigo = Integer.MIN_VALUE;
        if (this.fjuCodigo != null) {
            intFjuCodigo = this.fjuCodigo;
        }
        dest.writeInt(intFjuCodigo);

        // atributo FJU_DESCRIPCION
        dest.writeString(this.fjuDescripcion);

        // atributo AGA_INIACTIAGR
        int intIniActiAgr = Integer.MIN_VALUE;
        if (this.agaIniActiAgr != null) {
            intIniActiAgr = this.agaIniActiAgr;
        }
        dest.writeInt(intIniActiAgr);

        // atributo AGA_SOL121314
        int intSol121314 = Integer.MIN_VALUE;
        if (this.agaSol121314 != null) {
            intSol121314 = this.agaSol121314;
        }
        dest.writeInt(intSol121314);

        // atributo AGA_CUMPLE2080
        int intCumple2080 = Integer.MIN_VALUE;
        if (this.agaCumple2080 != null) {
            intCumple2080 = this.agaCumple2080;
        }
        dest.writeInt(intCumple2080);

        /* criterio 2 */
        // atributo AGA_CUMPLE2080_1
        int intCumple20801 = Integer.MIN_VALUE;
        // The three criterion-2 tests go out as blocks of an int flag followed by aid, income and
        // percentage strings. The block order and inner order must match the constructor's reads
        // exactly.
        if (this.agaCumple20801 != null) {
            intCumple20801 = this.agaCumple20801;
        }
        dest.writeInt(intCumple20801);

        // atributo AGA_IMPORTEAYU1
        String strImporteAyu1 = "";
        if (this.agaImporteayu1 != null) {
            strImporteAyu1 = this.agaImporteayu1.toString();
        }
        dest.writeString(strImporteAyu1);

        // atributo AGA_IMPORTEING1
        String strImporteIng1 = "";
        if (this.agaImporteing1 != null) {
            strImporteIng1 = this.agaImporteing1.toString();
        }
        dest.writeString(strImporteIng1);

        // atributo AGA_CALCULO1
        String strCalculoPorct1 = "";
        if (this.agaCalculoPorct1 != null) {
            strCalculoPorct1 = this.agaCalculoPorct1.toString();
        }
        dest.writeString(strCalculoPorct1);

        // atributo AGA_CUMPLE2080_2
        int intCumple20802 = Integer.MIN_VALUE;
        if (this.agaCumple20802 != null) {
            intCumple20802 = this.agaCumple20802;
        }
        dest.writeInt(intCumple20802);

        // atributo AGA_IMPORTEAYU2
        String strImporteAyu2 = "";
        if (this.agaImporteayu2 != null) {
            strImporteAyu2 = this.agaImporteayu2.toString();
        }
        dest.writeString(strImporteAyu2);

        // atributo AGA_IMPORTEING2
        String strImporteIng2 = "";
        if (this.agaImporteing2 != null) {
            strImporteIng2 = this.agaImporteing2.toString();
        }
        dest.writeString(strImporteIng2);

        // atributo AGA_CALCULO2
        String strCalculoPorct2 = "";
        if (this.agaCalculoPorct2 != null) {
            strCalculoPorct2 = this.agaCalculoPorct2.toString();
        }
        dest.writeString(strCalculoPorct2);

        // atributo AGA_CUMPLE2080_3
        int intCumple20803 = Integer.MIN_VALUE;
        if (this.agaCumple20803 != null) {
            intCumple20803 = this.agaCumple20803;
        }
        dest.writeInt(intCumple20803);

        // atributo AGA_IMPORTEAYU3
        String strImporteAyu3 = "";
        if (this.agaImporteayu3 != null) {
            strImporteAyu3 = this.agaImporteayu3.toString();
        }
        dest.writeString(strImporteAyu3);

        // atributo AGA_IMPORTEING3
        String strImporteIng3 = "";
        if (this.agaImporteing3 != null) {
            strImporteIng3 = this.agaImporteing3.toString();
        }
        dest.writeString(strImporteIng3);

        // atributo AGA_CALCULO3
        String strCalculoPorct3 = "";
        if (this.agaCalculoPorct3 != null) {
            strCalculoPorct3 = this.agaCalculoPorct3.toString();
        }
        dest.writeString(strCalculoPorct3);

        // atributo AGA_COMPROB2080
        int intComprob2080 = Integer.MIN_VALUE;
        // The check flag closes the criterion-2 section; the office slots that follow must stay in
        // this position on both sides.
        if (this.agaComprob2080 != null) {
            intComprob2080 = this.agaComprob2080;
        }
        dest.writeInt(intComprob2080);

        // Atributo OCO_CODIGO
        int intOcoCodigo = Integer.MIN_VALUE;
        if (this.ocoCodigo != null) {
            intOcoCodigo = this.ocoCodigo;
        }
        dest.writeInt(intOcoCodigo);

        // atributo OCO_DESC
        dest.writeString(this.ocoDesc);

        // atributo AGA_FECMANUAL
        String strFecManual = "";
        // Manual date uses the same epoch-millisecond text as the other dates; the empty string
        // means none was set.
        if (this.agaFecmanual != null) {
            strFecManual = Long.toString(this.agaFecmanual.getTime());
        }
        dest.writeString(strFecManual);

        // atributo AGA_USUMANUAL
        dest.writeString(this.agaUsumanual);

        // atributo CAG_CODIGO
        int intCagCodigo = Integer.MIN_VALUE;
        // Classification code, written as an int before its description string, the same order the
        // constructor reads them in.
        if (this.cagCodigo != null) {
            intCagCodigo = this.cagCodigo;
        }
        dest.writeInt(intCagCodigo);

        // atributo CAG_DESCRIPCION
        dest.writeString(this.cagDescripcion);

        // atributo AGA_OBSERVACIONES
        dest.writeString(this.agaObservaciones);

        // atributo AGA_ASUMERIESEMP
        int intAgaAsumeriesemp = Integer.MIN_VALUE;
        if (this.agaAsumeriesemp != null) {
            intAgaAsumeriesemp = this.agaAsumeriesemp;
        }
        dest.writeInt(intAgaAsumeriesemp);

        // atributo AGA_EJERCEACTAGR
        int intAgaEjerceactagr= Integer.MIN_VALUE;
        if (this.agaEjerceactagr != null) {
            intAgaEjerceactagr = this.agaEjerceactagr;
        }
        dest.writeInt(intAgaEjerceactagr);

        // atributo CNA_CODIGO
        dest.writeString(this.cnaCodigo);

        // atributo CNA_IAE
        dest.writeString(this.cnaIae);

        // atributo fecha inicio cnae
        String strFecha = "";
        // CNAE start date as epoch-millisecond text, followed by the end date in the same
        // encoding.
        if (this.cnaFecini != null) {
            strFecha = Long.toString(this.cnaFecini.getTime());
        }
        dest.writeString(strFecha);

        // atributo fecha fin cnae
        String strFechaFin = "";
        if (this.cnaFecfin != null) {
            strFechaFin = Long.toString(this.cnaFecfin.getTime());
        }
        dest.writeString(strFechaFin);

        // atributo FIS_REMUNERACIONES
        String strRemuneraciones = "";
        // Remunerations as BigDecimal text, with the empty string for null, matching the
        // constructor's check before parsing.
        if (this.fisRemuneraciones != null) {
            strRemuneraciones = this.fisRemuneraciones.toString();
        }
        dest.writeString(strRemuneraciones);

        // atributo SOL_SUPACREDITA
        String strSupAcredita = "";
        if (this.solSupacredita != null) {
            strSupAcredita = this.solSupacredita.toString();
        }
        // Second-to-last slot. Only the CNAE observations string follows it, and the constructor
        // ends with the same two reads in the same order.
        dest.writeString(strSupAcredita);

        // atributo CNA_OBSERVACIONES
        dest.writeString(this.cnaObservaciones);
    }

    /*******
     * parcelable creator
     */
    public static final Creator CREATOR = new Creator() {
        // Android looks up this public static CREATOR field to unmarshal the class.
        // createFromParcel receives a parcel positioned at data written by writeToParcel and
        // delegates to the Parcel constructor, which must consume exactly that sequence.
        @Override
        public AgricultorActivoBean createFromParcel(Parcel parcel) {
            return new AgricultorActivoBean(parcel);
        }

        // Used by Android to allocate typed arrays when a parcel holds several beans. The returned
        // array has the requested length, with every slot null until filled.
        @Override
        public AgricultorActivoBean[] newArray(int i) {
            return new AgricultorActivoBean[i];
        }
    };
}
