/*
 * Pairs the same case key and paging counters as FotografiasGeoBean with a list of FotoGeoBean
 * items, and is parcelled the same way. The keyed constructors join oopCodoop, camCodigo and
 * solNumexp into idExp. writeToParcel and the Parcel constructor must keep the order of the four
 * strings and ints, the four counters and the list. List entries are rebuilt through
 * FotoGeoBean.CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Deprecation only adds compiler warnings for callers; the class still builds, parcels and
 * unparcels as before.
 */
@Deprecated
public class FotosGeoExpedienteBean implements Parcelable{

	private String idExp;
	private String oopCodoop;
	private int camCodigo;
	private String solNumexp;

	/**
	 * These counters have no initializer, but int fields default to 0, so they start at the same
	 * values as in FotografiasGeoBean.
	 */
	private int totalRegistros;
	private int posicionInicial;
	private int numeroRegistros;
	private int posicionFinal;
	/**
	 * Null after the first two constructors; the Parcel constructor always creates the list before
	 * reading into it.
	 */
	private List<FotoGeoBean> fotoGeo;

	public FotosGeoExpedienteBean(){}
	
	public FotosGeoExpedienteBean(String oopCodoop, int camCodigo, String solNumexp)
	{
		// Concatenates the three parts; for example, ("AB", 12, "345") gives "AB12345". Later
		// calls to the part setters leave idExp unchanged.
		this.idExp = oopCodoop + camCodigo + solNumexp;
		this.oopCodoop = oopCodoop;
		this.camCodigo = camCodigo;
		this.solNumexp = solNumexp;
	}
	
	public FotosGeoExpedienteBean(String oopCodoop, int camCodigo, String solNumexp, List<FotoGeoBean> fotoGeo)
	{
		this.idExp = oopCodoop + camCodigo + solNumexp;
		this.oopCodoop = oopCodoop;
		this.camCodigo = camCodigo;
		this.solNumexp = solNumexp;
		this.fotoGeo = fotoGeo;
	}
	
	/**
	 * Field order must mirror writeToParcel exactly, and a different order would assign values to
	 * the wrong fields.
	 */
	public FotosGeoExpedienteBean(Parcel in){

		this.idExp = in.readString();
		this.oopCodoop = in.readString();
		this.camCodigo = in.readInt();
		this.solNumexp = in.readString();

		this.totalRegistros = in.readInt();
		this.posicionInicial = in.readInt();
		this.numeroRegistros = in.readInt();
		this.posicionFinal = in.readInt();
		this.fotoGeo = new ArrayList<>();
		in.readTypedList(this.fotoGeo, FotoGeoBean.CREATOR);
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

	public List<FotoGeoBean> getFotoGeo() {
		return fotoGeo;
	}

	public void setFotoGeo(List<FotoGeoBean> fotoGeo) {
		this.fotoGeo = fotoGeo;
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
	 * Factory the framework calls to recreate this bean, or an array of it, from a Parcel.
	 */
	public static final Creator CREATOR = new Creator() {
		public FotosGeoExpedienteBean createFromParcel(Parcel pc) {
			return new FotosGeoExpedienteBean(pc);
		}
		public FotosGeoExpedienteBean[] newArray(int size) {
			return new FotosGeoExpedienteBean[size];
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
		dest.writeTypedList(this.fotoGeo);
	}
	
	
	
}
