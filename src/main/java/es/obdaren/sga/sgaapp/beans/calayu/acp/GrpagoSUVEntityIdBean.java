/*
 * Holds the seven-part composite key of a record and moves it through a Parcel. writeToParcel and
 * the Parcel constructor handle the same fields in the same order. Strings are written as strings
 * and integers as tagged values, so nulls survive the round trip.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acp;

import android.os.Parcel;
import android.os.Parcelable;

public class GrpagoSUVEntityIdBean implements Parcelable {

	/**
	 * Two of the seven parts are Strings and five are Integers, and any of them may be null.
	 */
	private String oopCodoop;
	private Integer camCodigo;
	private Integer tprTprocpago;
	private Integer proProceso;
	private Integer lnaCodigo;
	private String solNumexp;
	private Integer gpaCodigo;

	public GrpagoSUVEntityIdBean() {
		super();
	}

	/**
	 * Reads back in the order writeToParcel writes: string, four ints, string, int. Integer fields
	 * come back null when they were written null.
	 */
	public GrpagoSUVEntityIdBean(Parcel in) {
		this.oopCodoop = in.readString();
		// readValue reads the type tag that writeValue stored and returns a boxed Integer or null.
		// The cast fails with ClassCastException if a different type was written in that slot.
		this.camCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
		this.tprTprocpago = (Integer) in.readValue(Integer.class.getClassLoader());
		this.proProceso = (Integer) in.readValue(Integer.class.getClassLoader());
		this.lnaCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
		this.solNumexp = in.readString();
		this.gpaCodigo = (Integer) in.readValue(Integer.class.getClassLoader());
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

	public Integer getTprTprocpago() {
		return tprTprocpago;
	}

	public void setTprTprocpago(Integer tprTprocpago) {
		this.tprTprocpago = tprTprocpago;
	}

	public Integer getProProceso() {
		return proProceso;
	}

	public void setProProceso(Integer proProceso) {
		this.proProceso = proProceso;
	}

	public Integer getLnaCodigo() {
		return lnaCodigo;
	}

	public void setLnaCodigo(Integer lnaCodigo) {
		this.lnaCodigo = lnaCodigo;
	}

	public String getSolNumexp() {
		return solNumexp;
	}

	public void setSolNumexp(String solNumexp) {
		this.solNumexp = solNumexp;
	}

	public Integer getGpaCodigo() {
		return gpaCodigo;
	}

	public void setGpaCodigo(Integer gpaCodigo) {
		this.gpaCodigo = gpaCodigo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int parcelableFlags) {
		dest.writeString(this.oopCodoop);
		// writeValue stores a type tag before the int, or only a null tag. These slots therefore
		// take more space than writeInt would, but they keep null distinct from every int value.
		dest.writeValue(this.camCodigo);
		dest.writeValue(this.tprTprocpago);
		dest.writeValue(this.proProceso);
		dest.writeValue(this.lnaCodigo);
		dest.writeString(this.solNumexp);
		dest.writeValue(this.gpaCodigo);
	}

	/**
	 * The framework finds this field by name, and the outer bean's readParcelable reaches the
	 * Parcel constructor through it.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<GrpagoSUVEntityIdBean>() {
		@Override
		public GrpagoSUVEntityIdBean createFromParcel(Parcel source) {
			return new GrpagoSUVEntityIdBean(source);
		}

		@Override
		public GrpagoSUVEntityIdBean[] newArray(int size) {
			return new GrpagoSUVEntityIdBean[size];
		}
	};
}
