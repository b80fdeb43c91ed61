/*
 * Groups two lists of CumplimientoBceBean for one expediente, keyed by oopCodoop, camCodigo and
 * solNumexp, and makes the group Parcelable. Unlike in ControlesAdmBean, idExp is never derived
 * from the key parts here; it comes only from its setter or the Parcel.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CumplimientosBceExpBean  implements Parcelable
{
	private String idExp;
	private String oopCodoop;
	private int camCodigo;
	private String solNumexp;
	/**
	 * Both lists hold the same type, so only their order in the Parcel tells them apart.
	 */
	private List<CumplimientoBceBean> cumplimientosBCAM;
	private List<CumplimientoBceBean> cumplimientosEcoReg;

	/**
	 * Leaves both lists null until the setters fill them.
	 */
	public CumplimientosBceExpBean()
	{
		
	}
	
	public CumplimientosBceExpBean(Parcel parcel)
	{
		this.idExp = parcel.readString();
		this.oopCodoop = parcel.readString();
		this.camCodigo = parcel.readInt();
		this.solNumexp = parcel.readString();
		// Fresh lists are created before each read, so an unparcelled group always has two
		// non-null lists; cumplimientosBCAM must be read first because it is written first.
		this.cumplimientosBCAM = new ArrayList<CumplimientoBceBean>();
		parcel.readTypedList(this.cumplimientosBCAM, CumplimientoBceBean.CREATOR);
		this.cumplimientosEcoReg = new ArrayList<CumplimientoBceBean>();
		parcel.readTypedList(this.cumplimientosEcoReg, CumplimientoBceBean.CREATOR);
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

	public int getCamCodigo() {
		return camCodigo;
	}

	public void setCamCodigo(int camCodigo) {
		this.camCodigo = camCodigo;
	}

	public String getSolNumexp() {
		return solNumexp;
	}

	public void setSolNumexp(String solNumexp) {
		this.solNumexp = solNumexp;
	}

	public List<CumplimientoBceBean> getCumplimientosBCAM() {
		return cumplimientosBCAM;
	}

	public void setCumplimientosBCAM(List<CumplimientoBceBean> cumplimientosBCAM) {
		this.cumplimientosBCAM = cumplimientosBCAM;
	}

	public List<CumplimientoBceBean> getCumplimientosEcoReg() {
		return cumplimientosEcoReg;
	}

	public void setCumplimientosEcoReg(List<CumplimientoBceBean> cumplimientosEcoReg) {
		this.cumplimientosEcoReg = cumplimientosEcoReg;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(idExp);
		dest.writeString(oopCodoop);
		dest.writeInt(camCodigo);
		dest.writeString(solNumexp);
		// The two lists are written back to back, so swapping these lines, or the reads in the
		// constructor, would exchange their contents without any error.
		dest.writeTypedList(cumplimientosBCAM);
		dest.writeTypedList(cumplimientosEcoReg);
	}
	
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CumplimientosBceExpBean createFromParcel(Parcel in) {
             return new CumplimientosBceExpBean(in);
         }
         
         public CumplimientosBceExpBean[] newArray(int size) {
             return new CumplimientosBceExpBean[size];
         }};

}
