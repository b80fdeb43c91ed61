package es.obdaren.sga.sgaapp.beans.calayu.pbpv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable holder for the payment-discount rows of one aid calculation. The identifying fields
 * are written and read in a fixed order so that the bean can be passed through a Parcel.
 */
public class CalculoAyudaAdDaPbDatPagBean implements Parcelable {


	/**
	 * Atributos
	 ***/

	// Id explotacion
	private String idExp;

	// Id grupo operación
	private String oopCodoop;

	// Campaña solicitud
	private Integer camCodigo;

	// Número expediente solicitud
	private String solNumexp;

	// Tipo proceso pago
	private Integer tprTprocpago;

	// Proceso
	private Integer proProceso;

	// Linea ayuda
	private Integer lnaCodigo;

	// Datos descuento pagos
	private List<GrpagoPBVEntityBean> datos;

	/**
	 * Constructor vacío
	 */
	public CalculoAyudaAdDaPbDatPagBean() {
	}

	/**
	 * Parcelable creator
	 */
	public static final Creator CREATOR = new Creator() {
		// Rebuilds the bean by reading the Parcel in the same order that writeToParcel wrote it.
		public CalculoAyudaAdDaPbDatPagBean createFromParcel(Parcel pc) {
			return new CalculoAyudaAdDaPbDatPagBean(pc);
		}
		public CalculoAyudaAdDaPbDatPagBean[] newArray(int size) {
			return new CalculoAyudaAdDaPbDatPagBean[size];
		}
	};

	/**
	 * Constructor Parcelada
	 * @param in
	 */
	public CalculoAyudaAdDaPbDatPagBean(Parcel in) {
		// The order of these reads must match writeToParcel exactly. Parcel stores values with no
		// field names, so a swapped or added field shifts every later value.
		idExp = in.readString();
		oopCodoop = in.readString();
		// After unparcelling, the Integer fields always hold a value and are never null, because
		// readInt returns a primitive.
		camCodigo = in.readInt();
		solNumexp = in.readString();
		tprTprocpago = in.readInt();
		proProceso = in.readInt();
		lnaCodigo = in.readInt();

		// The list is always created here before it is filled, so a bean rebuilt from a Parcel
		// always has a non-null list, which may be empty.
		datos = new ArrayList<>();
		in.readTypedList(this.datos, GrpagoPBVEntityBean.CREATOR);


	}
	/**
	 * Recuperamos el valor del atributo Id explotacion
	 * @return el valor del atributo Id explotacion
	 */
	public String getIdExp() {
		return idExp;
	}

	/**
	 * Establecemos el valor del atributo Id explotacion
	 * @param idExp el valor del atributo Id explotacion
	 */
	public void setIdExp(String idExp) {
		this.idExp = idExp;
	}

	/**
	 * Recuperamos el valor del atributo Id grupo operación
	 * @return el valor del atributo id grupo operación
	 */
	public String getOopCodoop() {
		return oopCodoop;
	}

	/**
	 * Establecemos el valor del atributo Id grupo operación
	 * @param oopCodoop el valor del atributo id grupo operación
	 */
	public void setOopCodoop(String oopCodoop) {
		this.oopCodoop = oopCodoop;
	}

	/**
	 * Recuperamos el valor del atributo Campaña solicitud
	 * @return el valor del atributo campaña solicitud
	 */
	public Integer getCamCodigo() {
		return camCodigo;
	}

	/**
	 * Establecemos el valor del atributo Campaña solicitud
	 * @param camCodigo el valor del atributo campaña solicitud
	 */
	public void setCamCodigo(Integer camCodigo) {
		this.camCodigo = camCodigo;
	}

	/**
	 * Recuperamos el valor del atributo Número expediente solicitud
	 * @return el valor del atributo número expediente solicitud
	 */
	public String getSolNumexp() {
		return solNumexp;
	}

	/**
	 * Establecemos el valor del atubro Número expediente solicitud
	 * @param solNumexp el valor del atubro número expediente solicitud
	 */
	public void setSolNumexp(String solNumexp) {
		this.solNumexp = solNumexp;
	}

	/**
	 * Recuperamos el valor del atributo Tipo proceso pago
	 * @return el valor del atributo tipo proceso pago
	 */
	public Integer getTprTprocpago() {
		return tprTprocpago;
	}

	/**
	 * Establecemos el valor del atributo Tipo proceso pago
	 * @param tprTprocpago el valor del atributo tipo proceso pago
	 */
	public void setTprTprocpago(Integer tprTprocpago) {
		this.tprTprocpago = tprTprocpago;
	}

	/**
	 * Recuperamos el valor del atributo Proceso
	 * @return el valor del atributo proceso
	 */
	public Integer getProProceso() {
		return proProceso;
	}

	/**
	 * Establecemos el valor del atributo Proceso
	 * @param proProceso el valor del atributo proceso
	 */
	public void setProProceso(Integer proProceso) {
		this.proProceso = proProceso;
	}

	/**
	 * Recuperamos el valor del atributo Linea ayuda
	 * @return el valor del atributo linea ayuda
	 */
	public Integer getLnaCodigo() {
		return lnaCodigo;
	}

	/**
	 * Establecemos el valor del atributo Linea ayuda
	 * @param lnaCodigo el valor del atributo linea ayuda
	 */
	public void setLnaCodigo(Integer lnaCodigo) {
		this.lnaCodigo = lnaCodigo;
	}

	/**
	 * Recuperamos el valor del atributo datos descuento pagos
	 * @return el valor del atributo datos descuento pagos
	 */
	public List<GrpagoPBVEntityBean> getDatos() {
		// Returns the stored list itself, not a copy, so changes made by the caller are seen by
		// the bean.
		return datos;
	}

	/**
	 * Establecemos el valor del atributo datos descuento pagos
	 * @param datos el valor del atributo datos descuento pagos
	 */
	public void setDatos(List<GrpagoPBVEntityBean> datos) {
		this.datos = datos;
	}

	/**
	 * Interfaz de uso obligado.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Implementamos los puntos de interfaz donde escribir en el Parcel los
	 * atributos del objeto.
	 */
	public void writeToParcel(Parcel pc, int flags) {
		// Writes the fields in the same order the Parcel constructor reads them. Any new field
		// must go in the same place in both methods.
		pc.writeString(this.idExp);
		pc.writeString(this.oopCodoop);
		// camCodigo, tprTprocpago, proProceso and lnaCodigo must be non-null before writing,
		// because unboxing a null Integer for writeInt throws a NullPointerException.
		pc.writeInt(this.camCodigo);
		pc.writeString(this.solNumexp);
		pc.writeInt(this.tprTprocpago);
		pc.writeInt(this.proProceso);
		pc.writeInt(this.lnaCodigo);
		// The list goes last, and each element is written through its own Parcelable
		// implementation.
		pc.writeTypedList(this.datos);
	}
}
