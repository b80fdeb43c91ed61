/*
 * Holds a record of codes, two descriptions and four Long counters, and passes it between Android
 * components as a Parcelable. The eleven-argument constructor derives idExp from three of its
 * arguments. That constructor takes no tsoCodigo, so the field keeps its default of 1.
 * writeToParcel and the Parcel constructor handle the thirteen fields in one shared order, and
 * CREATOR sends unparcelling to that constructor.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MonExpedienteBean implements Parcelable {

	private String idExp;
	private String oopCodoop;
	private Integer camCodigo;
	private String solNumexp;
	/**
	 * Instances from either non-Parcel constructor keep 1, since neither sets this field; the
	 * Parcel constructor overwrites it with the value read.
	 */
	private int tsoCodigo = 1;
	private Integer lnaCodigo;
	private String lnaDesc;
	
	private Integer mogCodigo;
	private String mogDescripcion;
	
	private Long rceNldr;
	private Long rceNldrV;
	private Long rceNldrA;
	private Long rceNldrR;

	public MonExpedienteBean() {
		
	}

	/**
	 * Every int and long read is boxed into its wrapper field, so no field comes back null. A null
	 * mogCodigo, written as zero by writeToParcel, returns as 0, and so do the three counters
	 * after rceNldr. The reads follow the write order field for field.
	 */
	public MonExpedienteBean(Parcel parcel) {
		idExp = parcel.readString();
		oopCodoop = parcel.readString();
		camCodigo = parcel.readInt();
		solNumexp = parcel.readString();
		tsoCodigo = parcel.readInt();
		lnaCodigo = parcel.readInt();
		lnaDesc = parcel.readString();
		
		mogCodigo = parcel.readInt();
		mogDescripcion = parcel.readString();
		
		rceNldr = parcel.readLong();
		rceNldrV = parcel.readLong();
		rceNldrA = parcel.readLong();
		rceNldrR = parcel.readLong();
	}

	public MonExpedienteBean(String oopCodoop, Integer camCodigo,
							 String solNumexp, Integer lnaCodigo,
							 String lnaDesc, Integer mogCodigo,
							 String mogDescripcion, Long rceNldr,
							 Long rceNldrV, Long rceNldrA, Long rceNldrR) {
		// idExp is plain concatenation with no separator: oopCodoop "A1", camCodigo 23 and
		// solNumexp "0045" give "A1230045". camCodigo must be non-null or toString throws. A null
		// oopCodoop or solNumexp appears as the text "null".
		this.idExp = oopCodoop + camCodigo.toString() + solNumexp;
		this.oopCodoop = oopCodoop;
		this.camCodigo = camCodigo;
		this.solNumexp = solNumexp;
		this.lnaCodigo = lnaCodigo;
		this.lnaDesc = lnaDesc;
		this.mogCodigo = mogCodigo;
		this.mogDescripcion = mogDescripcion;
		this.rceNldr = rceNldr;
		this.rceNldrV = rceNldrV;
		this.rceNldrA = rceNldrA;
		this.rceNldrR = rceNldrR;
	}

	public String getIdExp() {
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

	public int getTsoCodigo() {
		return tsoCodigo;
	}

	public void setTsoCodigo(int tsoCodigo) {
		this.tsoCodigo = tsoCodigo;
	}

	public Integer getLnaCodigo() {
		return lnaCodigo;
	}

	public void setLnaCodigo(Integer lnaCodigo) {
		this.lnaCodigo = lnaCodigo;
	}

	public String getLnaDesc() {
		return lnaDesc;
	}

	public void setLnaDesc(String lnaDesc) {
		this.lnaDesc = lnaDesc;
	}

	public Integer getMogCodigo() {
		return mogCodigo;
	}

	public void setMogCodigo(Integer mogCodigo) {
		this.mogCodigo = mogCodigo;
	}

	public String getMogDescripcion() {
		return mogDescripcion;
	}

	public void setMogDescripcion(String mogDescripcion) {
		this.mogDescripcion = mogDescripcion;
	}

	public Long getRceNldr() {
		return rceNldr;
	}

	public void setRceNldr(Long rceNldr) {
		this.rceNldr = rceNldr;
	}

	public Long getRceNldrV() {
		return rceNldrV;
	}

	public void setRceNldrV(Long rceNldrV) {
		this.rceNldrV = rceNldrV;
	}

	public Long getRceNldrA() {
		return rceNldrA;
	}

	public void setRceNldrA(Long rceNldrA) {
		this.rceNldrA = rceNldrA;
	}

	public Long getRceNldrR() {
		return rceNldrR;
	}

	public void setRceNldrR(Long rceNldrR) {
		this.rceNldrR = rceNldrR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeInt and writeLong take primitives, so camCodigo, lnaCodigo and rceNldr must be non-null
	 * here or unboxing throws. When mogCodigo is null, zero is written in place of it and of the
	 * last three longs.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(idExp);
		dest.writeString(oopCodoop);
		dest.writeInt(camCodigo);
		dest.writeString(solNumexp);
		dest.writeInt(tsoCodigo);
		dest.writeInt(lnaCodigo);
		dest.writeString(lnaDesc);
		dest.writeInt(mogCodigo != null ? mogCodigo : 0);
		dest.writeString(mogDescripcion);
		dest.writeLong(rceNldr);
		dest.writeLong(mogCodigo != null ? rceNldrV : 0L);
		dest.writeLong(mogCodigo != null ? rceNldrA : 0L);
		dest.writeLong(mogCodigo != null ? rceNldrR : 0L);
	}

	public static final Creator<MonExpedienteBean> CREATOR = new Creator<MonExpedienteBean>() {

		public MonExpedienteBean createFromParcel(Parcel parcel) {
			return new MonExpedienteBean(parcel);
		}

		public MonExpedienteBean[] newArray(int i) {
			return new MonExpedienteBean[i];
		}
	};
}
