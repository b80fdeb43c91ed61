/*
 * Holds one record's many nullable fields plus two child lists, and moves them across an Android
 * Parcel. The object can be built by the full constructor, by the empty constructor plus setters,
 * or through CREATOR from a Parcel. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order and type. Nulls travel as markers:
 * MIN_VALUE for the nullable Integer, Long and Byte fields, an empty string for BigDecimal,
 * BigInteger and Date fields, and the text "true" or "false" for every Boolean field. Adding or
 * moving a field means changing both methods at the same position, or every later value is
 * misread.
 */
package es.obdaren.sga.sgaapp.beans.declaracionesrex;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Parcelable so an instance can be put in an Intent or Bundle. The write order in
 * writeToParcel and the read order in the Parcel constructor form the only contract between sender
 * and receiver.
 */
public class RecintoRexBean implements Parcelable {
    /**
     * Android looks up this public static field by name when it rebuilds the object from a Parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public RecintoRexBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the values in the same order
            // writeToParcel produced them.
            return new RecintoRexBean(source);
        }

        @Override
        public RecintoRexBean[] newArray(int size) {
            // Gives the framework an empty typed array of the requested size. Its slots start as
            // null and are filled by the caller.
            return new RecintoRexBean[size];
        }
    };
    
    /**
     * A primitive long, so it can never be null and is sent with a plain writeLong/readLong pair
     * with no marker. It is the first value in the Parcel.
     */
    private long recCodigo;
    private String proCodigo;
    /**
     * Each nullable Integer field below travels as an int, with Integer.MIN_VALUE reserved for
     * null. A real value of -2147483648 would therefore come back as null.
     */
    private Integer mspCodigo;
    private Integer drtAgregado;
    private Integer drtZona;
    private Integer drtPoligono;
    private Integer drtParcela;
    private Integer drtRecinto;
    private Integer drtIdparcela;
    private String drtParaje;
    /**
     * Boolean fields go into the Parcel as the strings "true" or "false". A null here is written
     * as "false" and comes back as Boolean.FALSE, not null.
     */
    private Boolean drtConparc;
    private Boolean drtPastocomun;
    private Boolean drtDehesaCom;
    private Integer rtnCodigo;
    private String rtnDesc;
    private String dpeDocidentArr;
    private Boolean drtDocuextArr;
    private String uspCodigo;
    private String uspDesc;
    private Integer drtCapsig;
    /**
     * BigDecimal fields travel as their toString text, and an empty string stands for null.
     * BigDecimal(String) parses that text back, so value and scale round-trip, for example "12.50"
     * stays 12.50 with scale 2.
     */
    private BigDecimal drtSupsig;
    private BigDecimal drtSupdec;
    private BigDecimal drtSupdecMdg;
    /**
     * Date fields travel as the decimal text of getTime(), the milliseconds since the epoch, with
     * an empty string for null. Millisecond precision is kept.
     */
    private Date drtFecalta;
    private Date drtFecmod;
    private Date drtFecbaj;
    private Integer cbaCodigo;
    private String cbaDesc;
    private Integer camSigpacRef;
    private BigDecimal drtSupcorr;
    private Integer drtCultapr;
    private Boolean drtNosync;
    private Integer drtRegrex;
    /**
     * Nullable Long fields use Long.MIN_VALUE as the null marker in the Parcel.
     */
    private Long recCodigoOri;
    private Boolean drtBajaCambioCache;
    private Boolean drtParsigSinRefcat;
    private Boolean drtPtoAguaConsHum;
    private Boolean drtMasaguasup;
    private Integer camCodigoGst;
    private String solNumexpGst;
    /**
     * A BigInteger, so it has no fixed-width marker. It is sent as text, with an empty string for
     * null.
     */
    private BigInteger recCodigoRea;
    private Date drtFeccache;
    private Long recCodigoSu;
    /**
     * Sent as a single byte, with Byte.MIN_VALUE (-128) reserved for null.
     */
    private Byte oriCodigo;
    private Integer drtOrden;
    private Date drtFecmodMdg;
    private Boolean drtAlgsig;
    private Integer drtGraEst;
    private Boolean tieneGrafica;
    private String wkt;
    /**
     * The full constructor takes no argument for this field, so it stays null unless a setter or
     * the Parcel constructor fills it. It is parcelled as an int after wkt.
     */
    private Integer fotosLocales;

    private boolean iscultivo = false;
    
    /**
     * Child collections. Their element classes must supply their own CREATOR, which the Parcel
     * constructor passes to readTypedList.
     */
    private List<CultivosRexBean> listaCultivosRex;
    private List<AprovechamientosRexBean> listaAprovechamientosRex;

    /**
     * Stores every argument as given, with no copying or validation. The two lists are kept by
     * reference, so later changes the caller makes to them show up in this object. fotosLocales is
     * left null here.
     */
    public RecintoRexBean(long recCodigo, String proCodigo, Integer mspCodigo,
			Integer drtAgregado, Integer drtZona, Integer drtPoligono,
			Integer drtParcela, Integer drtRecinto, Integer drtIdparcela,
			String drtParaje, Boolean drtConparc, Boolean drtPastocomun,
			Boolean drtDehesaCom, Integer rtnCodigo, String rtnDesc,
			String dpeDocidentArr, Boolean drtDocuextArr, String uspCodigo,
			String uspDesc, Integer drtCapsig, BigDecimal drtSupsig,
			BigDecimal drtSupdec, BigDecimal drtSupdecMdg, Date drtFecalta,
			Date drtFecmod, Date drtFecbaj, Integer cbaCodigo, String cbaDesc,
			Integer camSigpacRef, BigDecimal drtSupcorr, Integer drtCultapr,
			Boolean drtNosync, Integer drtRegrex, Long recCodigoOri,
			Boolean drtBajaCambioCache, Boolean drtParsigSinRefcat,
			Boolean drtPtoAguaConsHum, Boolean drtMasaguasup,
			Integer camCodigoGst, String solNumexpGst,
			BigInteger recCodigoRea, Date drtFeccache, Long recCodigoSu,
			Byte oriCodigo, Integer drtOrden, Date drtFecmodMdg,
			Boolean drtAlgsig, Integer drtGraEst, Boolean tieneGrafica,
			String wkt, List<CultivosRexBean> listaCultivosRex, List<AprovechamientosRexBean> listaAprovechamientosRex) {
		this.recCodigo = recCodigo;
		this.proCodigo = proCodigo;
		this.mspCodigo = mspCodigo;
		this.drtAgregado = drtAgregado;
		this.drtZona = drtZona;
		this.drtPoligono = drtPoligono;
		this.drtParcela = drtParcela;
		this.drtRecinto = drtRecinto;
		this.drtIdparcela = drtIdparcela;
		this.drtParaje = drtParaje;
		this.drtConparc = drtConparc;
		this.drtPastocomun = drtPastocomun;
		this.drtDehesaCom = drtDehesaCom;
		this.rtnCodigo = rtnCodigo;
		this.rtnDesc = rtnDesc;
		this.dpeDocidentArr = dpeDocidentArr;
		this.drtDocuextArr = drtDocuextArr;
		this.uspCodigo = uspCodigo;
		this.uspDesc = uspDesc;
		this.drtCapsig = drtCapsig;
		this.drtSupsig = drtSupsig;
		this.drtSupdec = drtSupdec;
		this.drtSupdecMdg = drtSupdecMdg;
		this.drtFecalta = drtFecalta;
		this.drtFecmod = drtFecmod;
		this.drtFecbaj = drtFecbaj;
		this.cbaCodigo = cbaCodigo;
		this.cbaDesc = cbaDesc;
		this.camSigpacRef = camSigpacRef;
		this.drtSupcorr = drtSupcorr;
		this.drtCultapr = drtCultapr;
		this.drtNosync = drtNosync;
		this.drtRegrex = drtRegrex;
		this.recCodigoOri = recCodigoOri;
		this.drtBajaCambioCache = drtBajaCambioCache;
		this.drtParsigSinRefcat = drtParsigSinRefcat;
		this.drtPtoAguaConsHum = drtPtoAguaConsHum;
		this.drtMasaguasup = drtMasaguasup;
		this.camCodigoGst = camCodigoGst;
		this.solNumexpGst = solNumexpGst;
		this.recCodigoRea = recCodigoRea;
		this.drtFeccache = drtFeccache;
		this.recCodigoSu = recCodigoSu;
		this.oriCodigo = oriCodigo;
		this.drtOrden = drtOrden;
		this.drtFecmodMdg = drtFecmodMdg;
		this.drtAlgsig = drtAlgsig;
		this.drtGraEst = drtGraEst;
		this.tieneGrafica = tieneGrafica;
		this.wkt = wkt;
		// The caller's list object itself is stored, not a copy.
		this.listaCultivosRex = listaCultivosRex;
		this.listaAprovechamientosRex = listaAprovechamientosRex;
	}

	/**
     * Constructor para la recepción del Bean mediante Parcelable.
     * @param in {@link Parcel}
     */
    public RecintoRexBean(Parcel in){
    	// Scratch holders reused for each field. datoNumerico is a long so it can take int reads,
    	// long reads and parsed millisecond values alike.
    	byte valor;
    	String datoString;
    	long datoNumerico;
    	String fechaString;
    			
    	// Must be the first read because writeToParcel writes recCodigo first. Every later read
    	// depends on the cursor being at the right offset.
    	this.recCodigo = in.readLong();
    	
    	datoString = in.readString();
    	// Strings are read as is. A null written by writeString comes back as null, so no marker
    	// is needed.
    	this.proCodigo = datoString;
    	
    	// readInt widens into the shared long holder, and the cast back to int loses nothing. For
    	// example, -2147483648 stays -2147483648, and as the null marker it becomes null.
    	datoNumerico = in.readInt();
    	this.mspCodigo = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoNumerico = in.readInt();
    	this.drtAgregado = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;

    	datoNumerico = in.readInt();
    	this.drtZona = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;

    	datoNumerico = in.readInt();
    	this.drtPoligono = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoNumerico = in.readInt();
    	this.drtParcela = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoNumerico = in.readInt();
    	this.drtRecinto = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoNumerico = in.readInt();
    	this.drtIdparcela = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoString = in.readString();
    	this.drtParaje = datoString;

    	datoString = in.readString();
    	// Only the exact text "true" gives TRUE. Anything else, including a null string, gives
    	// FALSE, so this field is never null after unparcelling.
    	if ("true".equals(datoString)) {
    		this.drtConparc = Boolean.TRUE;
    	} else {
    		this.drtConparc = Boolean.FALSE;
    	}

    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtPastocomun = Boolean.TRUE;
    	} else {
    		this.drtPastocomun = Boolean.FALSE;
    	}
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtDehesaCom = Boolean.TRUE;
    	} else {
    		this.drtDehesaCom = Boolean.FALSE;
    	}
    	
    	datoNumerico = in.readInt();
    	// Same Integer.MIN_VALUE rule as the earlier int fields. A sent value of 7 comes back as
    	// 7, and the marker comes back as null.
    	this.rtnCodigo = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoString = in.readString();
    	this.rtnDesc = datoString;

    	datoString = in.readString();
    	this.dpeDocidentArr = datoString;
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtDocuextArr = Boolean.TRUE;
    	} else {
    		this.drtDocuextArr = Boolean.FALSE;
    	}
    	
    	datoString = in.readString();
    	this.uspCodigo = datoString;
    	
    	datoString = in.readString();
    	this.uspDesc = datoString;
    	
    	datoNumerico = in.readInt();
    	this.drtCapsig = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	   	
    	datoString = in.readString();
    	// Both a null and an empty string leave the field at its default null. Only non-empty text
    	// is parsed, which avoids BigDecimal("") throwing NumberFormatException.
    	if (null != datoString && !datoString.isEmpty()){
        	this.drtSupsig = new BigDecimal(datoString);
    	}

    	datoString = in.readString();
    	if (null != datoString && !datoString.isEmpty()){
        	this.drtSupdec = new BigDecimal(datoString);
    	}

    	datoString = in.readString();
    	if (null != datoString && !datoString.isEmpty()){
        	this.drtSupdecMdg = new BigDecimal(datoString);
    	}

    	fechaString = in.readString();
    	if (null != fechaString && !fechaString.isEmpty()){
        	// The text was written by Long.toString(getTime()). For example "1500" becomes new
        	// Date(1500), 1.5 seconds after the epoch. Text that is not a valid long would throw
        	// NumberFormatException here.
        	datoNumerico = Long.parseLong(fechaString);
        	this.drtFecalta = new Date(datoNumerico);
    	}

    	fechaString = in.readString();
    	if (null != fechaString && !fechaString.isEmpty()){
        	datoNumerico = Long.parseLong(fechaString); 
        	this.drtFecmod = new Date(datoNumerico);
    	}

    	fechaString = in.readString();
    	if (null != fechaString && !fechaString.isEmpty()){
        	datoNumerico = Long.parseLong(fechaString); 
        	this.drtFecbaj = new Date(datoNumerico);
    	}

    	datoNumerico = in.readInt();
    	this.cbaCodigo = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoString = in.readString();
    	this.cbaDesc = datoString;

    	datoNumerico = in.readInt();
    	this.camSigpacRef = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    
    	datoString = in.readString();
    	if (null != datoString && !datoString.isEmpty()){
        	// Same empty-means-null rule as the other BigDecimal fields. It sits between
        	// camSigpacRef and drtCultapr, matching the write order.
        	this.drtSupcorr = new BigDecimal(datoString);
    	}

    	datoNumerico = in.readInt();
    	this.drtCultapr = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtNosync = Boolean.TRUE;
    	} else {
    		this.drtNosync = Boolean.FALSE;
    	}
    	
    	datoNumerico = in.readInt();
    	// The last of the Integer reads before the long-encoded recCodigoOri. Switching this to
    	// readLong would shift every later value.
    	this.drtRegrex = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;

    	// recCodigoOri is read as a long, so a null written as Long.MIN_VALUE arrives as that
    	// value and is mapped back to null.
    	datoNumerico = in.readLong();
    	this.recCodigoOri = datoNumerico != Long.MIN_VALUE ? datoNumerico : null;
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtBajaCambioCache = Boolean.TRUE;
    	} else {
    		this.drtBajaCambioCache = Boolean.FALSE;
    	}
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtParsigSinRefcat = Boolean.TRUE;
    	} else {
    		this.drtParsigSinRefcat = Boolean.FALSE;
    	}
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtPtoAguaConsHum = Boolean.TRUE;
    	} else {
    		this.drtPtoAguaConsHum = Boolean.FALSE;
    	}
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtMasaguasup = Boolean.TRUE;
    	} else {
    		this.drtMasaguasup = Boolean.FALSE;
    	}

    	datoNumerico = in.readInt();
    	this.camCodigoGst = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;

    	datoString = in.readString();
    	this.solNumexpGst = datoString;

    	datoString = in.readString();
    	if (null != datoString && !datoString.isEmpty()){
        	// Parsed from its decimal text, so values wider than a long survive intact. An empty
        	// string leaves the field null.
        	this.recCodigoRea = new BigInteger(datoString);
    	}

    	fechaString = in.readString();
    	if (null != fechaString && !fechaString.isEmpty()){
        	datoNumerico = Long.parseLong(fechaString); 
        	this.drtFeccache = new Date(datoNumerico);
    	}

    	datoNumerico = in.readLong();
    	// Same Long.MIN_VALUE null rule as recCodigoOri. This value sits between the drtFeccache
    	// text and the oriCodigo byte.
    	this.recCodigoSu = datoNumerico != Long.MIN_VALUE ? datoNumerico : null;

    	// A null oriCodigo was written as Byte.MIN_VALUE (-128), and -128 is read back as null.
    	valor = in.readByte();
    	this.oriCodigo = valor != Byte.MIN_VALUE ? valor : null;
    	
    	datoNumerico = in.readInt();
    	this.drtOrden = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;

    	fechaString = in.readString();
    	if (null != fechaString && !fechaString.isEmpty()){
        	datoNumerico = Long.parseLong(fechaString); 
        	// Same millisecond-text decoding as the other dates. An empty string leaves the field
        	// null.
        	this.drtFecmodMdg = new Date(datoNumerico);
    	}
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		this.drtAlgsig = Boolean.TRUE;
    	} else {
    		this.drtAlgsig = Boolean.FALSE;
    	}
 
    	datoNumerico = in.readInt();
    	this.drtGraEst = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	datoString = in.readString();
    	if ("true".equals(datoString)) {
    		// As with every Boolean here, a missing or null value arrives as FALSE, so
    		// getTieneGrafica() never returns null on an unparcelled object.
    		this.tieneGrafica = Boolean.TRUE;
    	} else {
    		this.tieneGrafica = Boolean.FALSE;
    	}
    	
    	datoString = in.readString();
    	this.wkt = datoString;
    	
    	datoNumerico = in.readInt();
    	// fotosLocales is the last scalar in the stream, read right after wkt, as writeToParcel
    	// writes it.
    	this.fotosLocales = datoNumerico != Integer.MIN_VALUE ? (int)datoNumerico : null;
    	
    	// readTypedList fills a list that already exists, so a fresh ArrayList is created first.
    	// After unparcelling both lists are therefore non-null, even when the sender held a null
    	// list.
    	this.listaCultivosRex = new ArrayList<CultivosRexBean>();
    	in.readTypedList(this.listaCultivosRex, CultivosRexBean.CREATOR);
    	listaAprovechamientosRex = new ArrayList<AprovechamientosRexBean>();
    	// The aprovechamientos list is read last, so it must also be written last in
    	// writeToParcel.
    	in.readTypedList(this.listaAprovechamientosRex, AprovechamientosRexBean.CREATOR);
    }
	/**
	 * Leaves every reference field null, recCodigo at 0 and both lists null. The caller must set
	 * the lists before relying on them.
	 */
	public RecintoRexBean() {
		super();
	}
	public long getRecCodigo() {
		return recCodigo;
	}
	public void setRecCodigo(long recCodigo) {
		this.recCodigo = recCodigo;
	}
	public String getProCodigo() {
		return proCodigo;
	}
	public void setProCodigo(String proCodigo) {
		this.proCodigo = proCodigo;
	}
	public Integer getMspCodigo() {
		return mspCodigo;
	}
	public void setMspCodigo(Integer mspCodigo) {
		this.mspCodigo = mspCodigo;
	}
	public Integer getDrtAgregado() {
		return drtAgregado;
	}
	public void setDrtAgregado(Integer drtAgregado) {
		this.drtAgregado = drtAgregado;
	}
	public Integer getDrtZona() {
		return drtZona;
	}
	public void setDrtZona(Integer drtZona) {
		this.drtZona = drtZona;
	}
	public Integer getDrtPoligono() {
		return drtPoligono;
	}
	public void setDrtPoligono(Integer drtPoligono) {
		this.drtPoligono = drtPoligono;
	}
	public Integer getDrtParcela() {
		return drtParcela;
	}
	public void setDrtParcela(Integer drtParcela) {
		this.drtParcela = drtParcela;
	}
	public Integer getDrtRecinto() {
		return drtRecinto;
	}
	public void setDrtRecinto(Integer drtRecinto) {
		this.drtRecinto = drtRecinto;
	}
	public Integer getDrtIdparcela() {
		return drtIdparcela;
	}
	public void setDrtIdparcela(Integer drtIdparcela) {
		this.drtIdparcela = drtIdparcela;
	}
	public String getDrtParaje() {
		return drtParaje;
	}
	public void setDrtParaje(String drtParaje) {
		this.drtParaje = drtParaje;
	}
	public Boolean getDrtConparc() {
		return drtConparc;
	}
	public void setDrtConparc(Boolean drtConparc) {
		this.drtConparc = drtConparc;
	}
	public Boolean getDrtPastocomun() {
		return drtPastocomun;
	}
	public void setDrtPastocomun(Boolean drtPastocomun) {
		this.drtPastocomun = drtPastocomun;
	}
	public Boolean getDrtDehesaCom() {
		return drtDehesaCom;
	}
	public void setDrtDehesaCom(Boolean drtDehesaCom) {
		this.drtDehesaCom = drtDehesaCom;
	}
	public Integer getRtnCodigo() {
		return rtnCodigo;
	}
	public void setRtnCodigo(Integer rtnCodigo) {
		this.rtnCodigo = rtnCodigo;
	}
	public String getRtnDesc() {
		return rtnDesc;
	}
	public void setRtnDesc(String rtnDesc) {
		this.rtnDesc = rtnDesc;
	}
	public String getDpeDocidentArr() {
		return dpeDocidentArr;
	}
	public void setDpeDocidentArr(String dpeDocidentArr) {
		this.dpeDocidentArr = dpeDocidentArr;
	}
	public Boolean getDrtDocuextArr() {
		return drtDocuextArr;
	}
	public void setDrtDocuextArr(Boolean drtDocuextArr) {
		this.drtDocuextArr = drtDocuextArr;
	}
	public String getUspCodigo() {
		return uspCodigo;
	}
	public void setUspCodigo(String uspCodigo) {
		this.uspCodigo = uspCodigo;
	}
	public String getUspDesc() {
		return uspDesc;
	}
	public void setUspDesc(String uspDesc) {
		this.uspDesc = uspDesc;
	}
	public Integer getDrtCapsig() {
		return drtCapsig;
	}
	public void setDrtCapsig(Integer drtCapsig) {
		this.drtCapsig = drtCapsig;
	}
	public BigDecimal getDrtSupsig() {
		return drtSupsig;
	}
	public void setDrtSupsig(BigDecimal drtSupsig) {
		this.drtSupsig = drtSupsig;
	}
	public BigDecimal getDrtSupdec() {
		return drtSupdec;
	}
	public void setDrtSupdec(BigDecimal drtSupdec) {
		this.drtSupdec = drtSupdec;
	}
	public BigDecimal getDrtSupdecMdg() {
		return drtSupdecMdg;
	}
	public void setDrtSupdecMdg(BigDecimal drtSupdecMdg) {
		this.drtSupdecMdg = drtSupdecMdg;
	}
	public Date getDrtFecalta() {
		return drtFecalta;
	}
	public void setDrtFecalta(Date drtFecalta) {
		this.drtFecalta = drtFecalta;
	}
	public Date getDrtFecmod() {
		return drtFecmod;
	}
	public void setDrtFecmod(Date drtFecmod) {
		this.drtFecmod = drtFecmod;
	}
	public Date getDrtFecbaj() {
		return drtFecbaj;
	}
	public void setDrtFecbaj(Date drtFecbaj) {
		this.drtFecbaj = drtFecbaj;
	}
	public Integer getCbaCodigo() {
		return cbaCodigo;
	}
	public void setCbaCodigo(Integer cbaCodigo) {
		this.cbaCodigo = cbaCodigo;
	}
	public String getCbaDesc() {
		return cbaDesc;
	}
	public void setCbaDesc(String cbaDesc) {
		this.cbaDesc = cbaDesc;
	}
	public Integer getCamSigpacRef() {
		return camSigpacRef;
	}
	public void setCamSigpacRef(Integer camSigpacRef) {
		this.camSigpacRef = camSigpacRef;
	}
	public BigDecimal getDrtSupcorr() {
		return drtSupcorr;
	}
	public void setDrtSupcorr(BigDecimal drtSupcorr) {
		this.drtSupcorr = drtSupcorr;
	}
	public Integer getDrtCultapr() {
		return drtCultapr;
	}
	public void setDrtCultapr(Integer drtCultapr) {
		this.drtCultapr = drtCultapr;
	}
	public Boolean getDrtNosync() {
		return drtNosync;
	}
	public void setDrtNosync(Boolean drtNosync) {
		this.drtNosync = drtNosync;
	}
	public Integer getDrtRegrex() {
		return drtRegrex;
	}
	public void setDrtRegrex(Integer drtRegrex) {
		this.drtRegrex = drtRegrex;
	}
	public Long getRecCodigoOri() {
		return recCodigoOri;
	}
	public void setRecCodigoOri(Long recCodigoOri) {
		this.recCodigoOri = recCodigoOri;
	}
	public Boolean getDrtBajaCambioCache() {
		return drtBajaCambioCache;
	}
	public void setDrtBajaCambioCache(Boolean drtBajaCambioCache) {
		this.drtBajaCambioCache = drtBajaCambioCache;
	}
	public Boolean getDrtParsigSinRefcat() {
		return drtParsigSinRefcat;
	}
	public void setDrtParsigSinRefcat(Boolean drtParsigSinRefcat) {
		this.drtParsigSinRefcat = drtParsigSinRefcat;
	}
	public Boolean getDrtPtoAguaConsHum() {
		return drtPtoAguaConsHum;
	}
	public void setDrtPtoAguaConsHum(Boolean drtPtoAguaConsHum) {
		this.drtPtoAguaConsHum = drtPtoAguaConsHum;
	}
	public Boolean getDrtMasaguasup() {
		return drtMasaguasup;
	}
	public void setDrtMasaguasup(Boolean drtMasaguasup) {
		this.drtMasaguasup = drtMasaguasup;
	}
	public Integer getCamCodigoGst() {
		return camCodigoGst;
	}
	public void setCamCodigoGst(Integer camCodigoGst) {
		this.camCodigoGst = camCodigoGst;
	}
	public String getSolNumexpGst() {
		return solNumexpGst;
	}
	public void setSolNumexpGst(String solNumexpGst) {
		this.solNumexpGst = solNumexpGst;
	}
	public BigInteger getRecCodigoRea() {
		return recCodigoRea;
	}
	public void setRecCodigoRea(BigInteger recCodigoRea) {
		this.recCodigoRea = recCodigoRea;
	}
	public Date getDrtFeccache() {
		return drtFeccache;
	}
	public void setDrtFeccache(Date drtFeccache) {
		this.drtFeccache = drtFeccache;
	}
	public Long getRecCodigoSu() {
		return recCodigoSu;
	}
	public void setRecCodigoSu(Long recCodigoSu) {
		this.recCodigoSu = recCodigoSu;
	}
	public Byte getOriCodigo() {
		return oriCodigo;
	}
	public void setOriCodigo(Byte oriCodigo) {
		this.oriCodigo = oriCodigo;
	}
	public Integer getDrtOrden() {
		return drtOrden;
	}
	public void setDrtOrden(Integer drtOrden) {
		this.drtOrden = drtOrden;
	}
	public Date getDrtFecmodMdg() {
		return drtFecmodMdg;
	}
	public void setDrtFecmodMdg(Date drtFecmodMdg) {
		this.drtFecmodMdg = drtFecmodMdg;
	}
	public Boolean getDrtAlgsig() {
		return drtAlgsig;
	}
	public void setDrtAlgsig(Boolean drtAlgsig) {
		this.drtAlgsig = drtAlgsig;
	}
	public Integer getDrtGraEst() {
		return drtGraEst;
	}
	public void setDrtGraEst(Integer drtGraEst) {
		this.drtGraEst = drtGraEst;
	}
	public Boolean getTieneGrafica() {
		return tieneGrafica;
	}
	public void setTieneGrafica(Boolean tieneGrafica) {
		this.tieneGrafica = tieneGrafica;
	}
	public String getWkt() {
		return wkt;
	}
	public void setWkt(String wkt) {
		this.wkt = wkt;
	}
	public List<CultivosRexBean> getListaCultivosRex() {
		// Returns the stored list itself, so changes through it alter this object. It is null
		// after the no-arg constructor until it is set.
		return listaCultivosRex;
	}
	public void setListaCultivosRex(List<CultivosRexBean> listaCultivosRex) {
		this.listaCultivosRex = listaCultivosRex;
	}
	public List<AprovechamientosRexBean> getListaAprovechamientosRex() {
		// Same rule as the cultivos list: this is the live reference, and it may be null unless it
		// was set or filled from a Parcel.
		return listaAprovechamientosRex;
	}
	public void setListaAprovechamientosRex(
			List<AprovechamientosRexBean> listaAprovechamientosRex) {
		this.listaAprovechamientosRex = listaAprovechamientosRex;
	}
	public Integer getFotosLocales() {
		return fotosLocales;
	}

	public void setFotosLocales(Integer fotosLocales) {
		this.fotosLocales = fotosLocales;
	}

	@Override
	public int describeContents() {
		// Returns 0, declaring that the flattened form holds no file descriptors or other special
		// objects.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
    	byte valor;
    	// A long holder lets one variable take either an Integer or the Integer.MIN_VALUE marker.
    	// The (int) cast on each write is exact because both sources fit in an int.
    	long datoNumerico;
    	String datoString;
    	Long auxLong;
    	
		// Written first and without a marker, because recCodigo is a primitive and cannot be null.
		dest.writeLong(this.recCodigo);

		dest.writeString(this.proCodigo);
		
		// Example: mspCodigo 25 becomes 25 on the wire, and a null mspCodigo becomes -2147483648,
		// which the reader maps back to null.
		datoNumerico = this.mspCodigo != null ? this.mspCodigo : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);
		
		datoNumerico = this.drtAgregado != null ? this.drtAgregado : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		datoNumerico = this.drtZona != null ? this.drtZona : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		datoNumerico = this.drtPoligono != null ? this.drtPoligono : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		datoNumerico = this.drtParcela != null ? this.drtParcela : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		datoNumerico = this.drtRecinto != null ? this.drtRecinto : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		datoNumerico = this.drtIdparcela != null ? this.drtIdparcela : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		// writeString accepts null and the reader gets null back, so plain String fields need no
		// marker.
		dest.writeString(this.drtParaje);

		// Boolean.TRUE.equals avoids unboxing a null, which would throw NullPointerException. A
		// null therefore goes out as "false".
		if (Boolean.TRUE.equals(this.drtConparc)) { 
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		if (Boolean.TRUE.equals(this.drtPastocomun)){
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		if (Boolean.TRUE.equals(this.drtDehesaCom)){
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		datoNumerico = this.rtnCodigo != null ? this.rtnCodigo : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		dest.writeString(this.rtnDesc);

		dest.writeString(this.dpeDocidentArr);

		if (Boolean.TRUE.equals(this.drtDocuextArr)){
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		dest.writeString(this.uspCodigo);

		dest.writeString(this.uspDesc);
		
		datoNumerico = this.drtCapsig != null ? this.drtCapsig : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		// A null BigDecimal is sent as "". toString may use exponent form, such as "1E+3", which
		// the BigDecimal(String) constructor on the reading side still accepts.
		datoString = this.drtSupsig != null ? this.drtSupsig.toString() : "";
		dest.writeString(datoString);

		datoString = this.drtSupdec != null ? this.drtSupdec.toString() : "";
		dest.writeString(datoString);

		datoString = this.drtSupdecMdg != null ? this.drtSupdecMdg.toString() : "";
		dest.writeString(datoString);

		// Example: a Date whose getTime() is 86400000 is sent as the text "86400000". A null Date
		// is sent as "".
		datoString = this.drtFecalta != null ? Long.toString(this.drtFecalta.getTime()) : "";
		dest.writeString(datoString);

		datoString = this.drtFecmod != null ? Long.toString(this.drtFecmod.getTime()) : "";
		dest.writeString(datoString);

		datoString = this.drtFecbaj != null ? Long.toString(this.drtFecbaj.getTime()) : "";
		dest.writeString(datoString);

		datoNumerico = this.cbaCodigo != null ? this.cbaCodigo : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		dest.writeString(this.cbaDesc);

		datoNumerico = this.camSigpacRef != null ? this.camSigpacRef : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);
		
		datoString = this.drtSupcorr != null ? this.drtSupcorr.toString() : "";
		dest.writeString(datoString);

		datoNumerico = this.drtCultapr != null ? this.drtCultapr : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		if (Boolean.TRUE.equals(this.drtNosync)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}
		
		datoNumerico = this.drtRegrex != null ? this.drtRegrex : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		// auxLong is unboxed for writeLong. The ternary always yields a non-null Long, so no
		// NullPointerException can occur here.
		auxLong = this.recCodigoOri != null ? this.recCodigoOri : Long.MIN_VALUE; 
		dest.writeLong(auxLong);

		if (Boolean.TRUE.equals(this.drtBajaCambioCache)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		if (Boolean.TRUE.equals(this.drtParsigSinRefcat)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		if (Boolean.TRUE.equals(this.drtPtoAguaConsHum)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		if (Boolean.TRUE.equals(this.drtMasaguasup)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		datoNumerico = this.camCodigoGst != null ? this.camCodigoGst : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		dest.writeString(this.solNumexpGst);

		// Sent as decimal text so arbitrarily large values fit. A null is sent as "", which the
		// reader leaves as null.
		datoString = this.recCodigoRea != null ? this.recCodigoRea.toString() : "";
		dest.writeString(datoString);

		datoString = this.drtFeccache != null ? Long.toString(this.drtFeccache.getTime()) : "";
		dest.writeString(datoString);

		auxLong = this.recCodigoSu != null ? this.recCodigoSu : Long.MIN_VALUE; 
		// Same Long.MIN_VALUE marker as recCodigoOri. The reader expects this long right after the
		// drtFeccache text.
		dest.writeLong(auxLong);

		// Byte.MIN_VALUE (-128) marks null. A real oriCodigo of -128 would read back as null.
		valor = this.oriCodigo != null ? this.oriCodigo : Byte.MIN_VALUE;
		dest.writeByte(valor);

		datoNumerico = this.drtOrden != null ? this.drtOrden : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);

		datoString = this.drtFecmodMdg != null ? Long.toString(this.drtFecmodMdg.getTime()) : "";
		dest.writeString(datoString);

		if (Boolean.TRUE.equals(this.drtAlgsig)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}

		datoNumerico = this.drtGraEst != null ? this.drtGraEst : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);
		
		if (Boolean.TRUE.equals(this.tieneGrafica)) {
			dest.writeString("true");
		} else {
			dest.writeString("false");
		}
		
		dest.writeString(this.wkt);
		
		// Written after wkt to match the reader. fotosLocales uses the same Integer.MIN_VALUE
		// marker as the other Integer fields.
		datoNumerico = this.fotosLocales != null ? this.fotosLocales : Integer.MIN_VALUE;
		dest.writeInt((int)datoNumerico);
		
		// The lists come last, cultivos before aprovechamientos, matching the readTypedList calls
		// in the Parcel constructor. Each element is flattened through its own writeToParcel.
		dest.writeTypedList(this.listaCultivosRex);
		dest.writeTypedList(this.listaAprovechamientosRex);
	}
}
