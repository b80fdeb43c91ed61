/*
 * Holds one record of codes, descriptions, dates, decimal amounts and flags, and lets Android pass
 * it between components as a Parcelable. writeToParcel flattens every field in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR calls that constructor when
 * the platform unparcels the object. Because writeInt and writeByte take primitives, nullable
 * values are encoded: Integer and Byte fields use their type's MIN_VALUE, Date and BigDecimal
 * fields become strings that are empty when null, and Boolean fields become the strings "true" or
 * "false". The plain constructors and setters only store values; nothing checks or converts them.
 */
package es.obdaren.sga.sgaapp.beans.declaracionesrex;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

public class CultivosRexBean implements Parcelable {
	
	/**
	 * Primitive long, so unlike the other codes it has no null form and is written and read
	 * directly, with no marker.
	 */
	private long dcoCodigo;	
	
	private Integer prdCodigo;
	private String prdDesc;
	private Integer vrdCodigo;
	private String vrdDesc;
	
	private Date dcuFecinicul;
	private Date dcuFecfincul;
	
	private Integer sieCodigo;
	private String sieAbrev;
	private Integer dcuCapdec;
	
	private BigDecimal dcuSupnet;
	private Date dcuFecalta;
	private Date dcuFecmod;
	private Date dcuFecbaja;
	private Integer cbaCodigo;
	private String cbaDesc;
	private BigDecimal dcuUtas;
	private BigDecimal dcuMargbruto;
	private Boolean dcuCorredor;
	private Integer enpCodigo;
	private Boolean recSenpCol;
	private BigDecimal recLongSenp;
	private Integer dcuRegrex;
	private Boolean dcuCultasociado;
	private Byte oriCodigo;
	
	/**
	 * Scratch space for the Parcel constructor's date parsing: each non-empty date read overwrites
	 * them, they are never written to the Parcel, and after construction they hold the pieces of
	 * the last non-empty date read.
	 */
	private String fecha = "";
	private String fechaHora[] = null;		
	
	/**
	 * Leaves every object field null and dcoCodigo at 0, for filling through the setters.
	 */
	public CultivosRexBean() {
		super();		
	}	
	
	/**
	 * Stores each argument as given, nulls and the same Date and BigDecimal references included;
	 * fecha and fechaHora keep their initial values.
	 */
	public CultivosRexBean(long dcoCodigo, Integer prdCodigo, String prdDesc,
			Integer vrdCodigo, String vrdDesc, Date dcuFecinicul,
			Date dcuFecfincul, Integer sieCodigo, String sieAbrev,
			Integer dcuCapdec, BigDecimal dcuSupnet, Date dcuFecalta,
			Date dcuFecmod, Date dcuFecbaja, Integer cbaCodigo, String cbaDesc, BigDecimal dcuUtas,
			BigDecimal dcuMargbruto, Boolean dcuCorredor, Integer enpCodigo,
			Boolean recSenpCol, BigDecimal recLongSenp, Integer dcuRegrex,
			Boolean dcuCultasociado, Byte oriCodigo) {
		super();
		this.dcoCodigo = dcoCodigo;		
		this.prdCodigo = prdCodigo;
		this.prdDesc = prdDesc;
		this.vrdCodigo = vrdCodigo;
		this.vrdDesc = vrdDesc;
		this.dcuFecinicul = dcuFecinicul;
		this.dcuFecfincul = dcuFecfincul;
		this.sieCodigo = sieCodigo;
		this.sieAbrev = sieAbrev;
		this.dcuCapdec = dcuCapdec;
		this.dcuSupnet = dcuSupnet;
		this.dcuFecalta = dcuFecalta;
		this.dcuFecmod = dcuFecmod;
		this.dcuFecbaja = dcuFecbaja;
		this.cbaCodigo = cbaCodigo;
		this.cbaDesc = cbaDesc;
		this.dcuUtas = dcuUtas;
		this.dcuMargbruto = dcuMargbruto;
		this.dcuCorredor = dcuCorredor;
		this.enpCodigo = enpCodigo;
		this.recSenpCol = recSenpCol;
		this.recLongSenp = recLongSenp;
		this.dcuRegrex = dcuRegrex;
		this.dcuCultasociado = dcuCultasociado;
		this.oriCodigo = oriCodigo;
	}
	
	/**
	 * Fields must be read in exactly the order writeToParcel writes them; adding, removing or
	 * reordering one field on either side shifts every later read. Integer fields written as
	 * Integer.MIN_VALUE come back as null.
	 */
	public CultivosRexBean(Parcel loParcel) {
		
		this.dcoCodigo = loParcel.readLong();		
		// A null prdCodigo was written as Integer.MIN_VALUE (-2147483648), and that value is
		// mapped back to null here.
		this.prdCodigo = readNullableInt(loParcel);
		this.prdDesc = loParcel.readString();
		this.vrdCodigo = readNullableInt(loParcel);
		this.vrdDesc = loParcel.readString();
		
		// Only the text before the first space is parsed as milliseconds. writeToParcel writes
		// plain digits with no space, so split(" ") returns the whole string: "1000" gives
		// ["1000"] and then a Date at 1000 ms. An empty string stands for a null Date, and the
		// field is left null.
		String dcuFecinicul = loParcel.readString();		
		if (dcuFecinicul != null &&  !"".equals(dcuFecinicul)) {
			fechaHora = dcuFecinicul.split(" ");
			fecha = fechaHora[0];		
		    this.dcuFecinicul = new Date(Long.parseLong(fecha));		
		}		
		
		// Decoded like dcuFecinicul; a first token that is not a valid long makes Long.parseLong
		// throw NumberFormatException and aborts the whole read.
		String dcuFecfincul = loParcel.readString();		
		if (dcuFecfincul != null &&  !"".equals(dcuFecfincul)) {
			fechaHora = dcuFecfincul.split(" ");
			fecha = fechaHora[0];		
		    this.dcuFecfincul = new Date(Long.parseLong(fecha));		
		}
		
		this.sieCodigo = readNullableInt(loParcel);
		this.sieAbrev = loParcel.readString();
		this.dcuCapdec = readNullableInt(loParcel);
		
		// The text from BigDecimal.toString() is parsed back by new BigDecimal(String), which
		// keeps both value and scale, so "12.50" stays at scale 2 and "1E+3" stays 1E+3; empty
		// text leaves the field null.
		String dcuSupnet = loParcel.readString();
		if (dcuSupnet != null &&  !"".equals(dcuSupnet)) {
			this.dcuSupnet = new BigDecimal(dcuSupnet);
		}
		
		// dcuFecalta, dcuFecmod and dcuFecbaja follow the same empty-or-milliseconds rule and must
		// be read in exactly this order.
		String dcuFecalta = loParcel.readString();		
		if (dcuFecalta != null &&  !"".equals(dcuFecalta)) {
			fechaHora = dcuFecalta.split(" ");
			fecha = fechaHora[0];		
		    this.dcuFecalta = new Date(Long.parseLong(fecha));		
		}
		
		String dcuFecmod = loParcel.readString();		
		if (dcuFecmod != null &&  !"".equals(dcuFecmod)) {
			fechaHora = dcuFecmod.split(" ");
			fecha = fechaHora[0];		
		    this.dcuFecmod = new Date(Long.parseLong(fecha));		
		}
		
		String dcuFecbaja = loParcel.readString();		
		if (dcuFecbaja != null &&  !"".equals(dcuFecbaja)) {
			fechaHora = dcuFecbaja.split(" ");
			fecha = fechaHora[0];		
		    this.dcuFecbaja = new Date(Long.parseLong(fecha));		
		}
		
		this.cbaCodigo = readNullableInt(loParcel);
		this.cbaDesc = loParcel.readString();
		
		String dcuUtas = loParcel.readString();
		if (dcuUtas != null &&  !"".equals(dcuUtas)) {
			this.dcuUtas = new BigDecimal(dcuUtas);
		}
		
		String dcuMargbruto = loParcel.readString();
		if (dcuMargbruto != null &&  !"".equals(dcuMargbruto)) {
			this.dcuMargbruto = new BigDecimal(dcuMargbruto);
		}
		
		// Only the exact text "true" gives TRUE; "false", null or any other text gives FALSE, so a
		// flag that was null when written comes back as FALSE rather than null.
		String dcuCorredor = loParcel.readString();
		if ("true".equals(dcuCorredor)) {
			this.dcuCorredor = Boolean.TRUE;
		}
		else {
			this.dcuCorredor = Boolean.FALSE;
		}
		
		this.enpCodigo = readNullableInt(loParcel);
		
		String recSenpCol = loParcel.readString();
		if ("true".equals(recSenpCol)) {
			this.recSenpCol = Boolean.TRUE;
		}
		else {
			this.recSenpCol = Boolean.FALSE;
		}
		
		String recLongSenp = loParcel.readString();
		if (recLongSenp != null &&  !"".equals(recLongSenp)) {
			this.recLongSenp = new BigDecimal(recLongSenp);
		}		
		
		this.dcuRegrex = readNullableInt(loParcel);
		
		String dcuCultasociado = loParcel.readString();
		if ("true".equals(dcuCultasociado)) {
			this.dcuCultasociado = Boolean.TRUE;
		}
		else {
			this.dcuCultasociado = Boolean.FALSE;
		}

		// Recuperar el Parcelable del Codigo de Origen		
		byte oriCodigo_ = loParcel.readByte();
		// Byte.MIN_VALUE (-128) is the null marker written by writeToParcel, so a real value of
		// -128 cannot survive the round trip and arrives as null.
		this.oriCodigo = oriCodigo_ == Byte.MIN_VALUE ? null : oriCodigo_;
	}
	
	/**
	 * Reads exactly one int and turns the Integer.MIN_VALUE marker into null; any other value, 0
	 * and negatives included, is boxed unchanged. A genuine Integer.MIN_VALUE therefore also comes
	 * back as null. Every nullable Integer field is read through here, matching the one writeInt
	 * per field in writeToParcel.
	 */
	private static Integer readNullableInt(Parcel loParcel) {
		int value = loParcel.readInt();
		return value == Integer.MIN_VALUE ? null : value;
	}
	
	public long getDcoCodigo() {
		return dcoCodigo;
	}
	public void setDcoCodigo(long dcoCodigo) {
		this.dcoCodigo = dcoCodigo;
	}	
	public Integer getPrdCodigo() {
		return prdCodigo;
	}
	public void setPrdCodigo(Integer prdCodigo) {
		this.prdCodigo = prdCodigo;
	}
	public String getPrdDesc() {
		return prdDesc;
	}
	public void setPrdDesc(String prdDesc) {
		this.prdDesc = prdDesc;
	}
	public Integer getVrdCodigo() {
		return vrdCodigo;
	}
	public void setVrdCodigo(Integer vrdCodigo) {
		this.vrdCodigo = vrdCodigo;
	}
	public String getVrdDesc() {
		return vrdDesc;
	}
	public void setVrdDesc(String vrdDesc) {
		this.vrdDesc = vrdDesc;
	}	
	public Date getDcuFecinicul() {
		return dcuFecinicul;
	}
	public void setDcuFecinicul(Date dcuFecinicul) {
		this.dcuFecinicul = dcuFecinicul;
	}
	public Date getDcuFecfincul() {
		return dcuFecfincul;
	}
	public void setDcuFecfincul(Date dcuFecfincul) {
		this.dcuFecfincul = dcuFecfincul;
	}
	public Integer getSieCodigo() {
		return sieCodigo;
	}
	public void setSieCodigo(Integer sieCodigo) {
		this.sieCodigo = sieCodigo;
	}
	public String getSieAbrev() {
		return sieAbrev;
	}
	public void setSieAbrev(String sieAbrev) {
		this.sieAbrev = sieAbrev;
	}
	public Integer getDcuCapdec() {
		return dcuCapdec;
	}
	public void setDcuCapdec(Integer dcuCapdec) {
		this.dcuCapdec = dcuCapdec;
	}
	public BigDecimal getDcuSupnet() {
		return dcuSupnet;
	}
	public void setDcuSupnet(BigDecimal dcuSupnet) {
		this.dcuSupnet = dcuSupnet;
	}
	public Date getDcuFecalta() {
		return dcuFecalta;
	}
	public void setDcuFecalta(Date dcuFecalta) {
		this.dcuFecalta = dcuFecalta;
	}
	public Date getDcuFecmod() {
		return dcuFecmod;
	}
	public void setDcuFecmod(Date dcuFecmod) {
		this.dcuFecmod = dcuFecmod;
	}
	public Date getDcuFecbaja() {
		return dcuFecbaja;
	}
	public void setDcuFecbaja(Date dcuFecbaja) {
		this.dcuFecbaja = dcuFecbaja;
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
	public BigDecimal getDcuUtas() {
		return dcuUtas;
	}
	public void setDcuUtas(BigDecimal dcuUtas) {
		this.dcuUtas = dcuUtas;
	}
	public BigDecimal getDcuMargbruto() {
		return dcuMargbruto;
	}
	public void setDcuMargbruto(BigDecimal dcuMargbruto) {
		this.dcuMargbruto = dcuMargbruto;
	}
	public Boolean getDcuCorredor() {
		return dcuCorredor;
	}
	public void setDcuCorredor(Boolean dcuCorredor) {
		this.dcuCorredor = dcuCorredor;
	}
	public Integer getEnpCodigo() {
		return enpCodigo;
	}
	public void setEnpCodigo(Integer enpCodigo) {
		this.enpCodigo = enpCodigo;
	}
	
	public Boolean getRecSenpCol() {
		return recSenpCol;
	}
	public void setRecSenpCol(Boolean recSenpCol) {
		this.recSenpCol = recSenpCol;
	}
	public BigDecimal getRecLongSenp() {
		return recLongSenp;
	}
	public void setRecLongSenp(BigDecimal recLongSenp) {
		this.recLongSenp = recLongSenp;
	}	
	
	public Integer getDcuRegrex() {
		return dcuRegrex;
	}
	public void setDcuRegrex(Integer dcuRegrex) {
		this.dcuRegrex = dcuRegrex;
	}
	public Boolean getDcuCultasociado() {
		return dcuCultasociado;
	}
	public void setDcuCultasociado(Boolean dcuCultasociado) {
		this.dcuCultasociado = dcuCultasociado;
	}
	public Byte getOriCodigo() {
		return oriCodigo;
	}
	public void setOriCodigo(Byte oriCodigo) {
		this.oriCodigo = oriCodigo;
	}	

	/**
	 * Writes 25 values in one fixed order that the Parcel constructor mirrors; flags is ignored.
	 * Every field is written even when null, as a marker or an empty string, so the number and
	 * order of reads never depend on which fields are null.
	 */
	@Override
	public void writeToParcel(Parcel loParcel, int flags) {		 
		
		loParcel.writeLong(dcoCodigo);		
		loParcel.writeInt(prdCodigo == null ? Integer.MIN_VALUE : prdCodigo);
		// Plain String fields go straight through writeString, which carries null, so readString
		// gives back null rather than an empty string.
		loParcel.writeString(prdDesc);
		loParcel.writeInt(vrdCodigo == null ? Integer.MIN_VALUE : vrdCodigo);
		loParcel.writeString(vrdDesc);
		// A Date is sent as its getTime() value in decimal text, so time zone plays no part; a
		// null Date is sent as "".
		loParcel.writeString(dcuFecinicul != null ? Long.toString(dcuFecinicul.getTime()) : "");
		loParcel.writeString(dcuFecfincul != null ? Long.toString(dcuFecfincul.getTime()) : "");			
		loParcel.writeInt(sieCodigo == null ? Integer.MIN_VALUE : sieCodigo);
		loParcel.writeString(sieAbrev);
		loParcel.writeInt(dcuCapdec == null ? Integer.MIN_VALUE : dcuCapdec);
		loParcel.writeString(dcuSupnet != null ? dcuSupnet.toString() : "");
		loParcel.writeString(dcuFecalta != null ? Long.toString(dcuFecalta.getTime()) : "");
		loParcel.writeString(dcuFecmod != null ? Long.toString(dcuFecmod.getTime()) : "");
		loParcel.writeString(dcuFecbaja != null ? Long.toString(dcuFecbaja.getTime()) : "");
		loParcel.writeInt(cbaCodigo == null ? Integer.MIN_VALUE : cbaCodigo);
		loParcel.writeString(cbaDesc);
		loParcel.writeString(dcuUtas != null ? dcuUtas.toString() : "");
		loParcel.writeString(dcuMargbruto != null ? dcuMargbruto.toString() : "");
		// Boolean.TRUE.equals is false for null, so a null flag is written as "false".
		if (Boolean.TRUE.equals(dcuCorredor))
			loParcel.writeString("true");
		else
			loParcel.writeString("false");		
		loParcel.writeInt(enpCodigo == null ? Integer.MIN_VALUE : enpCodigo);
		if (Boolean.TRUE.equals(recSenpCol))
			loParcel.writeString("true");
		else
			loParcel.writeString("false");
		loParcel.writeString(recLongSenp != null ? recLongSenp.toString() : "");
		// Uses the same Integer.MIN_VALUE null marker as the other Integer fields, with the
		// condition written the other way round.
		loParcel.writeInt(dcuRegrex != null ? dcuRegrex.intValue() : Integer.MIN_VALUE);
		if (Boolean.TRUE.equals(dcuCultasociado))
			loParcel.writeString("true");
		else
			loParcel.writeString("false");		
		// Written last, so it is the final value the constructor reads.
		loParcel.writeByte(oriCodigo != null ? oriCodigo.byteValue() : Byte.MIN_VALUE);		
	}

	/**
	 * 0 declares that the parcelled content holds no file descriptors; every field is written as a
	 * primitive or a String.
	 */
	@Override
	public int describeContents() {	
		return 0;
	}
	
	/**
	 * Android finds this static field by the name CREATOR when unparcelling. createFromParcel
	 * delegates to the Parcel constructor, and newArray only allocates an array filled with nulls.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CultivosRexBean createFromParcel(Parcel in) {
            return new CultivosRexBean(in);
        }
        public CultivosRexBean[] newArray(int size) {
            return new CultivosRexBean[size];
        }
    };
	
}
