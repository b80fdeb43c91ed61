/*
 * Carries one record of twelve string fields, mostly code and description pairs plus bceObligado
 * and bceSolicitada, and makes it Parcelable so that CumplimientosBceExpBean can nest lists of it.
 * It has no logic beyond getters, setters and parcelling. Every field is written with writeString,
 * so null values come back as null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CumplimientoBceBean implements Parcelable
{
	/**
	 * Each prefix pairs a code with its description: cbe, ccb, rcb, tpb and tcb; bceObligado and
	 * bceSolicitada stand alone.
	 */
	private String cbeCodigo;
	private String cbeDescripcion;
	private String ccbCodigo;
	private String ccbDescripcion;
	private String rcbCodigo;
	private String rcbDescripcion;
	private String bceObligado;
	private String bceSolicitada;
	private String tpbCodigo;
	private String tpbDescripcion;
	private String tcbCodigo;
	private String tcbDescripcion;
	
	/**
	 * Leaves every field null until the setters fill it.
	 */
	public CumplimientoBceBean()
	{
		
	}
	
	/**
	 * Reads the twelve strings in the exact order writeToParcel writes them; since all have one
	 * type, a swapped pair would raise no error but would put values into the wrong fields.
	 */
	public CumplimientoBceBean(Parcel parcel)
	{
		this.cbeCodigo = parcel.readString();
		this.cbeDescripcion = parcel.readString();
		this.ccbCodigo = parcel.readString();
		this.ccbDescripcion = parcel.readString();
		this.rcbCodigo = parcel.readString();
		this.rcbDescripcion = parcel.readString();
		this.bceObligado = parcel.readString();
		this.bceSolicitada = parcel.readString();
		this.tpbCodigo = parcel.readString();
		this.tpbDescripcion = parcel.readString();
		this.tcbCodigo = parcel.readString();
		this.tcbDescripcion = parcel.readString();
	}
	
	public String getCbeCodigo() {
		return cbeCodigo;
	}

	public void setCbeCodigo(String cbeCodigo) {
		this.cbeCodigo = cbeCodigo;
	}

	public String getCbeDescripcion() {
		return cbeDescripcion;
	}

	public void setCbeDescripcion(String cbeDescripcion) {
		this.cbeDescripcion = cbeDescripcion;
	}

	public String getCcbCodigo() {
		return ccbCodigo;
	}

	public void setCcbCodigo(String ccbCodigo) {
		this.ccbCodigo = ccbCodigo;
	}

	public String getCcbDescripcion() {
		return ccbDescripcion;
	}

	public void setCcbDescripcion(String ccbDescripcion) {
		this.ccbDescripcion = ccbDescripcion;
	}

	public String getRcbCodigo() {
		return rcbCodigo;
	}

	public void setRcbCodigo(String rcbCodigo) {
		this.rcbCodigo = rcbCodigo;
	}

	public String getRcbDescripcion() {
		return rcbDescripcion;
	}

	public void setRcbDescripcion(String rcbDescripcion) {
		this.rcbDescripcion = rcbDescripcion;
	}

	public String getBceObligado() {
		return bceObligado;
	}

	public void setBceObligado(String bceObligado) {
		this.bceObligado = bceObligado;
	}

	public String getBceSolicitada() {
		return bceSolicitada;
	}

	public void setBceSolicitada(String bceSolicitada) {
		this.bceSolicitada = bceSolicitada;
	}

	public String getTpbCodigo() {
		return tpbCodigo;
	}

	public void setTpbCodigo(String tpbCodigo) {
		this.tpbCodigo = tpbCodigo;
	}

	public String getTpbDescripcion() {
		return tpbDescripcion;
	}

	public void setTpbDescripcion(String tpbDescripcion) {
		this.tpbDescripcion = tpbDescripcion;
	}

	public String getTcbCodigo() {
		return tcbCodigo;
	}

	public void setTcbCodigo(String tcbCodigo) {
		this.tcbCodigo = tcbCodigo;
	}

	public String getTcbDescripcion() {
		return tcbDescripcion;
	}

	public void setTcbDescripcion(String tcbDescripcion) {
		this.tcbDescripcion = tcbDescripcion;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * A field added here must be read at the same position in the Parcel constructor, or every
	 * later field shifts.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cbeCodigo);
		dest.writeString(cbeDescripcion);
		dest.writeString(ccbCodigo);
		dest.writeString(ccbDescripcion);
		dest.writeString(rcbCodigo);
		dest.writeString(rcbDescripcion);
		dest.writeString(bceObligado);
		dest.writeString(bceSolicitada);
		dest.writeString(tpbCodigo);
		dest.writeString(tpbDescripcion);
		dest.writeString(tcbCodigo);
		dest.writeString(tcbDescripcion);
	}
	
	/**
	 * Used by readTypedList in CumplimientosBceExpBean for both of its lists; newArray only
	 * allocates.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CumplimientoBceBean createFromParcel(Parcel in) {
             return new CumplimientoBceBean(in);
         }
         
         public CumplimientoBceBean[] newArray(int size) {
             return new CumplimientoBceBean[size];
         }};

}
