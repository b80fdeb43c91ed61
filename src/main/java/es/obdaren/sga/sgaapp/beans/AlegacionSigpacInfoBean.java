/*
 * Holds one record of a code, a description, a value and an order number, and lets it travel
 * between Android components inside a Parcel. writeToParcel writes the four fields as int, string,
 * string, int, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order. A new field must therefore go at the same position in both methods.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Objeto que almacena información sobre un código de SIGPAC
 * 
 *
 */
public class AlegacionSigpacInfoBean implements Parcelable {
	
	/**
	 * Boxed Integer, so it stays null after the default constructor; writeToParcel unboxes it to
	 * an int, so it must be set before writing or a NullPointerException is thrown.
	 */
	private Integer iasCodigo; //IAS_CODIGO
	private String iasDesc; //IAS_DESC
	private String raiValor; //RAI_VALOR
	private int iasOrden; //IAS_ORDEN
	
	
	/**
	 * Default constructor
	 */
	public AlegacionSigpacInfoBean(){
	}

	/**
	 * Main Constructor
	 * @param iasCodigo
	 * @param iasDesc
	 * @param raiValor
	 * @param iasOrden
	 */
	public AlegacionSigpacInfoBean(int iasCodigo, String iasDesc, String raiValor, int iasOrden){
		this.iasCodigo = iasCodigo;
		this.iasDesc = iasDesc;
		this.raiValor = raiValor;
		this.iasOrden = iasOrden;
	}

	/**
	 * Constructor desde Parcel
	 * @param parcel
	 */
	public AlegacionSigpacInfoBean(Parcel parcel){
		// Reads must mirror writeToParcel exactly; reading raiValor before iasDesc would silently
		// swap the two strings.
		this.iasCodigo = parcel.readInt();
		this.iasDesc = parcel.readString();
		this.raiValor = parcel.readString();
		this.iasOrden = parcel.readInt();
	}

	
	/***************   Getters and Setters   ************/
	
	public Integer getIasCodigo() {
		return iasCodigo;
	}

	public void setIasCodigo(Integer iasCodigo) {
		this.iasCodigo = iasCodigo;
	}

	public String getIasDesc() {
		return iasDesc;
	}

	public void setIasDesc(String iasDesc) {
		this.iasDesc = iasDesc;
	}

	public String getRaiValor() {
		return raiValor;
	}

	public void setRaiValor(String raiValor) {
		this.raiValor = raiValor;
	}

	public int getIasOrden() {
		return iasOrden;
	}

	public void setIasOrden(int iasOrden) {
		this.iasOrden = iasOrden;
	}

	/*********************   Methods from Parcelable interface   **************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.iasCodigo);
		dest.writeString(this.iasDesc);
		dest.writeString(this.raiValor);
		dest.writeInt(this.iasOrden);
	}
	
	/**
	 * Android finds this static field by name to rebuild instances; createFromParcel delegates to
	 * the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public AlegacionSigpacInfoBean createFromParcel(Parcel parcel) {
			return new AlegacionSigpacInfoBean(parcel);
		}

		@Override
		public AlegacionSigpacInfoBean[] newArray(int size) {
			return new AlegacionSigpacInfoBean[size];
		}
	};
	

}
