package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Objeto que almacena información sobre los códigos de SIGPAC
 * disponibles para esta campaña del servicio de certificación
 * 
 *
 */
public class AlegacionSigpacBean implements Parcelable{
	
	/**
	 * Boxed, so it is null after the default constructor; writeToParcel unboxes it with writeInt,
	 * so it must be set before the object is parcelled.
	 */
	private Integer aspCodigo; //(ASP_CODIGO)
	private String aspDescAbrev; //(ASP_DESC_ABREV)
	private int numAlega; //cont. num alegación código sigpac
	private List<AlegacionSigpacInfoBean> alegacionValores;  //Objeto que contiene info asociada a un código de SIGPAC
	
	/**
	 * Constructor por defecto
	 */
	public AlegacionSigpacBean(){
	}
	
	/**
	 * Main Constructor
	 * @param aspCodigo
	 * @param aspDescAbrev
	 */
	public AlegacionSigpacBean(int aspCodigo, String aspDescAbrev){
		// Delegates with numAlega 0 and leaves alegacionValores null.
		this(aspCodigo, aspDescAbrev, 0);
	}
	
	/**
	 * Main Constructor
	 * @param aspCodigo
	 * @param aspDescAbrev
	 * @param numAlega
	 */
	public AlegacionSigpacBean(int aspCodigo, String aspDescAbrev, int numAlega){
		this.aspCodigo = aspCodigo;
		this.aspDescAbrev = aspDescAbrev;
		this.numAlega = numAlega;
	}

	/**
	 * Main Constructor
	 * @param aspCodigo
	 * @param aspDescAbrev
	 * @param numAlega
	 * @param alegacionValores
	 */
	public AlegacionSigpacBean(int aspCodigo, String aspDescAbrev, int numAlega, List<AlegacionSigpacInfoBean> alegacionValores){
		this.aspCodigo = aspCodigo;
		this.aspDescAbrev = aspDescAbrev;
		this.numAlega = numAlega;
		this.alegacionValores = alegacionValores;
	}

	/**
	 * Main Constructor
	 * Construct from Parcel
	 * @param parcel
	 */
	public AlegacionSigpacBean(Parcel parcel){
		this.aspCodigo = parcel.readInt();
		this.aspDescAbrev = parcel.readString();
		this.numAlega = parcel.readInt();
		// A new list is always created, so a parcelled instance never has a null alegacionValores
		// even when built without one.
		this.alegacionValores = new ArrayList<AlegacionSigpacInfoBean>();
		// Reads must keep the same order and types as writeToParcel: int, String, int, typed list.
		parcel.readTypedList(alegacionValores, AlegacionSigpacInfoBean.CREATOR);
	}

	/**
	 * Getters and Setters
	 */
	public Integer getAspCodigo() {
		return aspCodigo;
	}

	public void setAspCodigo(Integer aspCodigo) {
		this.aspCodigo = aspCodigo;
	}

	public String getAspDescAbrev() {
		return aspDescAbrev;
	}

	public void setAspDescAbrev(String aspDescAbrev) {
		this.aspDescAbrev = aspDescAbrev;
	}

	public int getNumAlega() {
		return numAlega;
	}

	public void setNumAlega(int numAlega) {
		this.numAlega = numAlega;
	}

	public List<AlegacionSigpacInfoBean> getAlegacionValores() {
		return alegacionValores;
	}

	public void setAlegacionValores(List<AlegacionSigpacInfoBean> alegacionValores) {
		this.alegacionValores = alegacionValores;
	}

	
	/*********************   Methods from Parcelable interface   **************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.aspCodigo);
		dest.writeString(this.aspDescAbrev);
		dest.writeInt(this.numAlega);
		dest.writeTypedList(this.alegacionValores);
	}
	
	/**
	 * Raw Creator; createFromParcel returns AlegacionSigpacBean, which callers must cast.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		@Override
		public AlegacionSigpacBean createFromParcel(Parcel parcel) {
			return new AlegacionSigpacBean(parcel);
		}

		@Override
		public AlegacionSigpacBean[] newArray(int size) {
			return new AlegacionSigpacBean[size];
		}
	};

}
