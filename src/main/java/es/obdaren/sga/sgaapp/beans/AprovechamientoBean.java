/*
 * Carries one record of two numeric codes, a description and start and end date strings between
 * Android components in a Parcel. It is filled through setters after the no-argument constructor.
 * writeToParcel and the Parcel constructor, used by CREATOR, must keep the same order: long, int,
 * string, string, string.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Objeto que almacena información sobre
 * el tipo de aprovechamiento de un sistema de explotación
 */
public class AprovechamientoBean implements Parcelable {
	
	
	/**
	 * Written and read as a long; changing its type requires matching changes in writeToParcel and
	 * the Parcel constructor, or every later field is read from the wrong offset.
	 */
	private long dapCodigo;
	private int aprCodigo;
	private String aprDesc;
	/**
	 * Dates are stored as raw strings without parsing; null values pass through writeString and
	 * readString as null.
	 */
	private String draFeciniapr;
	private String draFecfinapr;
	
	

	/**
	 * Leaves both codes at 0 and the three strings null until the setters fill them.
	 */
	public AprovechamientoBean(){
	}
	
	/**
	 * Constructor desde Parcel
	 * @param parcel
	 */
	public AprovechamientoBean(Parcel parcel){
		this.dapCodigo = parcel.readLong();
		this.aprCodigo = parcel.readInt();
		this.aprDesc = parcel.readString();
		this.draFeciniapr = parcel.readString();
		this.draFecfinapr = parcel.readString();
	}

	/**
	 * Getters and setters
	 */
	public long getDapCodigo() {
		return dapCodigo;
	}

	public void setDapCodigo(long dapCodigo) {
		this.dapCodigo = dapCodigo;
	}

	public int getAprCodigo() {
		return aprCodigo;
	}

	public void setAprCodigo(int aprCodigo) {
		this.aprCodigo = aprCodigo;
	}

	public String getAprDesc() {
		return aprDesc;
	}

	public void setAprDesc(String aprDesc) {
		this.aprDesc = aprDesc;
	}

	public String getDraFeciniapr() {
		return draFeciniapr;
	}

	public void setDraFeciniapr(String draFeciniapr) {
		this.draFeciniapr = draFeciniapr;
	}

	public String getDraFecfinapr() {
		return draFecfinapr;
	}

	public void setDraFecfinapr(String draFecfinapr) {
		this.draFecfinapr = draFecfinapr;
	}

	/*********************   Methods from Parcelable interface   **************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.dapCodigo);
		dest.writeInt(this.aprCodigo);
		dest.writeString(this.aprDesc);
		dest.writeString(this.draFeciniapr);
		dest.writeString(this.draFecfinapr);
	}
	/**
	 * Android looks up this static field by name; createFromParcel rebuilds the object through the
	 * Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public AprovechamientoBean createFromParcel(Parcel parcel) {
			return new AprovechamientoBean(parcel);
		}

		@Override
		public AprovechamientoBean[] newArray(int size) {
			return new AprovechamientoBean[size];
		}
	};
}
