/*
 * Groups the photos of one case, identified by oopCodoop, camCodigo and solNumexp, together with
 * paging counters, so the set can pass between Android components as a Parcelable. The keyed
 * constructors build idExp by joining the three key parts. writeToParcel and the Parcel
 * constructor must handle the strings, ints and photo list in the same order. Each photo is
 * written and read through FotografiaGeoBean's own Parcelable code.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FotografiasGeoBean implements Parcelable{

	/**
	 * Derived only by the keyed constructors; the setters for oopCodoop, camCodigo and solNumexp
	 * do not rebuild it.
	 */
	private String idExp;
	private String oopCodoop;
	private int camCodigo;
	private String solNumexp;

	/**
	 * Paging counters start at 0 and change only through setters or a Parcel; nothing here checks
	 * that they agree with the size of fotos.
	 */
	private int totalRegistros = 0;
	private int posicionInicial = 0;
	private int numeroRegistros = 0;
	private int posicionFinal = 0;

	/**
	 * Null after the first two constructors; a bean read from a Parcel always has a list.
	 */
	private List<FotografiaGeoBean> fotos;

	public FotografiasGeoBean(){
	}

	/**
	 * Concatenates the three parts into idExp; for example, ("AB", 12, "345") gives "AB12345".
	 * fotos stays null.
	 */
	public FotografiasGeoBean(String oopCodoop, int camCodigo, String solNumexp) {
		this.idExp = oopCodoop + camCodigo + solNumexp;
		this.oopCodoop = oopCodoop;
		this.camCodigo = camCodigo;
		this.solNumexp = solNumexp;
	}

	/**
	 * Uses the same key derivation and stores the caller's list itself as fotos.
	 */
	public FotografiasGeoBean(String oopCodoop, int camCodigo, String solNumexp, List<FotografiaGeoBean> fotos) {
		this.idExp = oopCodoop + camCodigo + solNumexp;
		this.oopCodoop = oopCodoop;
		this.camCodigo = camCodigo;
		this.solNumexp = solNumexp;
		this.fotos = fotos;
	}

	/**
	 * Reads idExp, oopCodoop, camCodigo and solNumexp, then the four counters, then the photo list
	 * rebuilt with FotografiaGeoBean.CREATOR, which is the order writeToParcel uses.
	 */
	public FotografiasGeoBean(Parcel in){

		this.idExp = in.readString();
		this.oopCodoop = in.readString();
		this.camCodigo = in.readInt();
		this.solNumexp = in.readString();
		this.totalRegistros = in.readInt();
		this.posicionInicial = in.readInt();
		this.numeroRegistros = in.readInt();
		this.posicionFinal = in.readInt();
		this.fotos = new ArrayList<>();
		in.readTypedList(this.fotos, FotografiaGeoBean.CREATOR);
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

	public List<FotografiaGeoBean> getFotos() {
		return fotos;
	}

	public void setFotos(List<FotografiaGeoBean> fotos) {
		this.fotos = fotos;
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

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcelable factory that the framework calls to rebuild this bean or an array of it.
	 */
	public static final Creator CREATOR = new Creator() {
		public FotografiasGeoBean createFromParcel(Parcel pc) {
			return new FotografiasGeoBean(pc);
		}
		public FotografiasGeoBean[] newArray(int size) {
			return new FotografiasGeoBean[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.idExp);
		dest.writeString(this.oopCodoop);
		dest.writeInt(this.camCodigo);
		dest.writeString(this.solNumexp);
		dest.writeInt(this.totalRegistros);
		dest.writeInt(this.posicionInicial);
		dest.writeInt(this.numeroRegistros);
		dest.writeInt(this.posicionFinal);
		dest.writeTypedList(this.fotos);
	}



}
