/*
 * Groups the ControlAdmBean results of one expediente, keyed by oopCodoop, camCodigo and
 * solNumexp, with four integer counters and a controlesOcultos string, and makes the group
 * Parcelable. The two keyed constructors build idExp by joining the three key parts, but the
 * setters change each part alone and never rebuild it. Parcelling nests each control through
 * ControlAdmBean.CREATOR, so the order of reads and writes in both classes must stay aligned.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ControlesAdmBean implements Parcelable
{
	private String idExp;
	private String oopCodoop;
	private int camCodigo;
	private String solNumexp;
	private List<ControlAdmBean> controles;
	/**
	 * The four counters are stored and parcelled as given; nothing in this class computes them or
	 * checks them against each other or against controles.
	 */
	private int totalRegistros;
	private int posicionInicial;
	private int numeroRegistros;
	private int posicionFinal;
	private String controlesOcultos;

	// Constructor por defecto
	public ControlesAdmBean()
	{

	}
	
	public ControlesAdmBean(String oopCodoop, int camCodigo, String solNumexp)
	{
		// Plain string concatenation with no separator, so "AB", 3 and "45" give "AB345"; a null
		// part appears as the text "null".
		this.idExp = oopCodoop+camCodigo+solNumexp;
		this.oopCodoop = oopCodoop;
		this.camCodigo = camCodigo;
		this.solNumexp = solNumexp;
	}
	
	/**
	 * Builds idExp the same way as the three-argument constructor and stores the given list
	 * reference.
	 */
	public ControlesAdmBean(String oopCodoop, int camCodigo, String solNumexp, List<ControlAdmBean> controles)
	{
		this.idExp = oopCodoop+camCodigo+solNumexp;
		this.oopCodoop = oopCodoop;
		this.camCodigo = camCodigo;
		this.solNumexp = solNumexp;
		this.controles = controles;
	}
	
	public ControlesAdmBean(Parcel parcel)
	{
		this.idExp = parcel.readString();
		this.oopCodoop = parcel.readString();
		this.camCodigo = parcel.readInt();
		this.solNumexp = parcel.readString();
		this.totalRegistros = parcel.readInt();
		this.posicionInicial = parcel.readInt();
		this.numeroRegistros = parcel.readInt();
		this.posicionFinal = parcel.readInt();
		// The list is created before reading, so an unparcelled group always has a non-null
		// controles list, unlike one made by the default constructor.
		this.controles = new ArrayList<ControlAdmBean>();
		parcel.readTypedList(this.controles, ControlAdmBean.CREATOR);
		this.controlesOcultos = parcel.readString();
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

	public List<ControlAdmBean> getControles() {
		return controles;
	}

	public void setControles(List<ControlAdmBean> controles) {
		this.controles = controles;
	}

	public int getTotalRegistros() {
		return totalRegistros;
	}

	public void setTotalRegistros(int totalRegistros) {
		this.totalRegistros = totalRegistros;
	}

	public int getPosicionInicial() {
		return posicionInicial;
	}

	public void setPosicionInicial(int posicionInicial) {
		this.posicionInicial = posicionInicial;
	}

	public int getNumeroRegistros() {
		return numeroRegistros;
	}

	public void setNumeroRegistros(int numeroRegistros) {
		this.numeroRegistros = numeroRegistros;
	}

	public int getPosicionFinal() {
		return posicionFinal;
	}

	public void setPosicionFinal(int posicionFinal) {
		this.posicionFinal = posicionFinal;
	}

	public String getControlesOcultos() {
		return controlesOcultos;
	}

	public void setControlesOcultos(String controlesOcultos) {
		this.controlesOcultos = controlesOcultos;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes in the same order the Parcel constructor reads: the four counters come before the
	 * control list, and controlesOcultos comes last.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(idExp);
		dest.writeString(oopCodoop);
		dest.writeInt(camCodigo);
		dest.writeString(solNumexp);
		dest.writeInt(totalRegistros);
		dest.writeInt(posicionInicial);
		dest.writeInt(numeroRegistros);
		dest.writeInt(posicionFinal);
		dest.writeTypedList(controles);
		dest.writeString(controlesOcultos);
	}
	
	/**
	 * Rebuilds a group through the Parcel constructor; newArray only allocates empty slots.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ControlesAdmBean createFromParcel(Parcel in) {
             return new ControlesAdmBean(in);
         }
         
         public ControlesAdmBean[] newArray(int size) {
             return new ControlesAdmBean[size];
         }};
}
