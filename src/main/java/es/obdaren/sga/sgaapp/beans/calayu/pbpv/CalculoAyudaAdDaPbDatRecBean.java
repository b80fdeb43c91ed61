package es.obdaren.sga.sgaapp.beans.calayu.pbpv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable holder for the enclosure rows of one aid calculation. It carries the same identifying
 * fields as the payment bean and uses the same Parcel layout for them.
 */
public class CalculoAyudaAdDaPbDatRecBean implements Parcelable {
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

	// Datos recintos
	private List<RecintoPBVEntityBean> datos;

	/**
	 * Constructor vacío
	 */
	public CalculoAyudaAdDaPbDatRecBean() {
	}

	/**
	 * Parcelable creator
	 */
	public static final Creator CREATOR = new Creator() {
		// Rebuilds the bean from a Parcel through the constructor, which reads the fields in the
		// order writeToParcel writes them.
		public CalculoAyudaAdDaPbDatRecBean createFromParcel(Parcel pc) {
			return new CalculoAyudaAdDaPbDatRecBean(pc);
		}
		public CalculoAyudaAdDaPbDatRecBean[] newArray(int size) {
			return new CalculoAyudaAdDaPbDatRecBean[size];
		}
	};

	/**
	 * Constructor Parcelada
	 * @param in
	 */
	public CalculoAyudaAdDaPbDatRecBean(Parcel in) {
		// These reads must keep the exact order of writeToParcel. Values in a Parcel have no
		// names, so any mismatch corrupts every field after it.
		idExp = in.readString();
		oopCodoop = in.readString();
		// Integers read here are never null after unparcelling, because readInt yields a primitive
		// that is then boxed.
		camCodigo = in.readInt();
		solNumexp = in.readString();
		tprTprocpago = in.readInt();
		proProceso = in.readInt();
		lnaCodigo = in.readInt();

		// The list is created before readTypedList fills it, so after unparcelling it is non-null
		// and possibly empty.
		datos = new ArrayList<>();
		in.readTypedList(this.datos, RecintoPBVEntityBean.CREATOR);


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
	 * Recuperamos el valor del atributo datos recintos
	 * @return el valor del atributo datos recintos
	 */
	public List<RecintoPBVEntityBean> getDatos() {
		// Hands out the internal list directly, so modifications by callers change this bean's
		// contents.
		return datos;
	}

	/**
	 * Establecemos el valor del atributo datos recintos
	 * @param datos el valor del atributo datos recintos
	 */
	public void setDatos(List<RecintoPBVEntityBean> datos) {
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
		// The write order must stay identical to the read order in the Parcel constructor. Add new
		// fields in matching positions in both places.
		pc.writeString(this.idExp);
		pc.writeString(this.oopCodoop);
		// The four Integer fields must not be null here, because auto-unboxing for writeInt throws
		// a NullPointerException on null.
		pc.writeInt(this.camCodigo);
		pc.writeString(this.solNumexp);
		pc.writeInt(this.tprTprocpago);
		pc.writeInt(this.proProceso);
		pc.writeInt(this.lnaCodigo);
		// The enclosure list is written last, with each element serialised through its own
		// Parcelable implementation.
		pc.writeTypedList(this.datos);
	}
}
