/*
 * Carries one record of thirty-five nullable numeric values, a description and a composite key
 * between Android components by flattening it into a Parcel. writeToParcel lays the fields out in
 * a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence, so the two lists must change together. Decimals travel as their toString text,
 * with an empty string standing for null. Integers travel as plain ints, with Integer.MIN_VALUE
 * standing for null, which readNullableInt undoes. The key travels as its own nested Parcelable.
 */
package es.obdaren.sga.sgaapp.beans.calayu.acp;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Every field is a wrapper or reference type, so each one can be null; the setters apply no
 * defaults and no validation.
 */
public class GrpagoSUVEntityBean implements Parcelable {

	private GrpagoSUVEntityIdBean id;
	private String gpaDescripcion;
	/**
	 * Decimals are held as BigDecimal with whatever scale they were given; nothing in this class
	 * rounds or rescales them.
	 */
	private BigDecimal psuSupdeclarada;
	private BigDecimal psuSupinicial;
	private BigDecimal psuSupcadm;
	private BigDecimal psuSupcampo;
	private BigDecimal psuSuppena;
	private BigDecimal psuSupdeter;
	private BigDecimal psuSupajustada;
	private BigDecimal psuSupajustadamax;
	/**
	 * Integer fields are interleaved with the decimals rather than grouped, so their positions in
	 * writeToParcel and in the Parcel constructor must stay aligned one for one.
	 */
	private Integer psuReducmax;
	private BigDecimal psuSupajustadamin;
	private Integer psuReducmin;
	private BigDecimal psuSupajustadatot;
	private Integer exsExentosan;
	private Integer csnCodigo;
	private BigDecimal psuSupayuda;
	private BigDecimal psuSuppago;
	private BigDecimal psuImpreducido;
	private BigDecimal psuImpayudaini;
	private BigDecimal psuImpcadm;
	private Integer psuReducadm;
	private BigDecimal psuImpayuda;
	private BigDecimal psuImppenafh;
	private BigDecimal psuImpomision;
	private BigDecimal psuImprebasa;
	private BigDecimal psuImpdf;
	private BigDecimal psuImppago;
	private BigDecimal psuImpsancion;
	private BigDecimal psuImpSolicitado;
	private BigDecimal psuImpsinredexc;
	private BigDecimal preImpunitario;
	private BigDecimal psuSupexceso;
	private BigDecimal psuSupajustadacon;
	private Integer psuAjuscon;
	private Integer lgFinalizado;
	private BigDecimal psuSupincreqnomon;

	/**
	 * Leaves every field null, including the key; a record built this way and written at once
	 * reads back as all nulls.
	 */
	public GrpagoSUVEntityBean() {
		super();
	}

	/**
	 * Expects a Parcel positioned at the start of what writeToParcel wrote: the key, the
	 * description, then 28 decimals and 7 ints interleaved. Reading one value too many or too few
	 * shifts every later field, so a decimal slot would be read where an int was written.
	 */
	public GrpagoSUVEntityBean(Parcel in) {
		// readParcelable needs a class loader that can see the key class, and the key class's own
		// loader lets it resolve that class's CREATOR; a key written as null comes back null.
		this.id = in.readParcelable(GrpagoSUVEntityIdBean.class.getClassLoader());
		this.gpaDescripcion = in.readString();
		// Null or empty text means the decimal was null when written, so the field stays null.
		// Other text is parsed exactly: "12.50" becomes a BigDecimal with scale 2 again. Text that
		// BigDecimal cannot parse throws NumberFormatException and aborts the whole read.
		String psuSupdeclarada = in.readString();
		if (psuSupdeclarada != null && !psuSupdeclarada.isEmpty()) {
			this.psuSupdeclarada = new BigDecimal(psuSupdeclarada);
		}
		String psuSupinicial = in.readString();
		if (psuSupinicial != null && !psuSupinicial.isEmpty()) {
			this.psuSupinicial = new BigDecimal(psuSupinicial);
		}
		String psuSupcadm = in.readString();
		if (psuSupcadm != null && !psuSupcadm.isEmpty()) {
			this.psuSupcadm = new BigDecimal(psuSupcadm);
		}
		String psuSupcampo = in.readString();
		if (psuSupcampo != null && !psuSupcampo.isEmpty()) {
			this.psuSupcampo = new BigDecimal(psuSupcampo);
		}
		String psuSuppena = in.readString();
		if (psuSuppena != null && !psuSuppena.isEmpty()) {
			this.psuSuppena = new BigDecimal(psuSuppena);
		}
		String psuSupdeter = in.readString();
		if (psuSupdeter != null && !psuSupdeter.isEmpty()) {
			this.psuSupdeter = new BigDecimal(psuSupdeter);
		}
		String psuSupajustada = in.readString();
		if (psuSupajustada != null && !psuSupajustada.isEmpty()) {
			this.psuSupajustada = new BigDecimal(psuSupajustada);
		}
		String psuSupajustadamax = in.readString();
		if (psuSupajustadamax != null && !psuSupajustadamax.isEmpty()) {
			this.psuSupajustadamax = new BigDecimal(psuSupajustadamax);
		}
		// Integer fields are read as plain ints. A null that writeToParcel wrote as
		// Integer.MIN_VALUE is turned back into null by readNullableInt, so a real
		// Integer.MIN_VALUE also reads back as null.
		this.psuReducmax = readNullableInt(in);
		String psuSupajustadamin = in.readString();
		if (psuSupajustadamin != null && !psuSupajustadamin.isEmpty()) {
			this.psuSupajustadamin = new BigDecimal(psuSupajustadamin);
		}
		// Same int rule as psuReducmax: a null written on the other side comes back as
		// null.
		this.psuReducmin = readNullableInt(in);
		String psuSupajustadatot = in.readString();
		if (psuSupajustadatot != null && !psuSupajustadatot.isEmpty()) {
			this.psuSupajustadatot = new BigDecimal(psuSupajustadatot);
		}
		this.exsExentosan = readNullableInt(in);
		this.csnCodigo = readNullableInt(in);
		// Five decimals follow in a row before the next int, matching the writer's order.
		String psuSupayuda = in.readString();
		if (psuSupayuda != null && !psuSupayuda.isEmpty()) {
			this.psuSupayuda = new BigDecimal(psuSupayuda);
		}
		String psuSuppago = in.readString();
		if (psuSuppago != null && !psuSuppago.isEmpty()) {
			this.psuSuppago = new BigDecimal(psuSuppago);
		}
		String psuImpreducido = in.readString();
		if (psuImpreducido != null && !psuImpreducido.isEmpty()) {
			this.psuImpreducido = new BigDecimal(psuImpreducido);
		}
		String psuImpayudaini = in.readString();
		if (psuImpayudaini != null && !psuImpayudaini.isEmpty()) {
			this.psuImpayudaini = new BigDecimal(psuImpayudaini);
		}
		String psuImpcadm = in.readString();
		if (psuImpcadm != null && !psuImpcadm.isEmpty()) {
			this.psuImpcadm = new BigDecimal(psuImpcadm);
		}
		this.psuReducadm = readNullableInt(in);
		// Twelve decimals follow in a row before psuAjuscon.
		String psuImpayuda = in.readString();
		if (psuImpayuda != null && !psuImpayuda.isEmpty()) {
			this.psuImpayuda = new BigDecimal(psuImpayuda);
		}
		String psuImppenafh = in.readString();
		if (psuImppenafh != null && !psuImppenafh.isEmpty()) {
			this.psuImppenafh = new BigDecimal(psuImppenafh);
		}
		String psuImpomision = in.readString();
		if (psuImpomision != null && !psuImpomision.isEmpty()) {
			this.psuImpomision = new BigDecimal(psuImpomision);
		}
		String psuImprebasa = in.readString();
		if (psuImprebasa != null && !psuImprebasa.isEmpty()) {
			this.psuImprebasa = new BigDecimal(psuImprebasa);
		}
		String psuImpdf = in.readString();
		if (psuImpdf != null && !psuImpdf.isEmpty()) {
			this.psuImpdf = new BigDecimal(psuImpdf);
		}
		String psuImppago = in.readString();
		if (psuImppago != null && !psuImppago.isEmpty()) {
			this.psuImppago = new BigDecimal(psuImppago);
		}
		String psuImpsancion = in.readString();
		if (psuImpsancion != null && !psuImpsancion.isEmpty()) {
			this.psuImpsancion = new BigDecimal(psuImpsancion);
		}
		String psuImpSolicitado = in.readString();
		if (psuImpSolicitado != null && !psuImpSolicitado.isEmpty()) {
			this.psuImpSolicitado = new BigDecimal(psuImpSolicitado);
		}
		String psuImpsinredexc = in.readString();
		if (psuImpsinredexc != null && !psuImpsinredexc.isEmpty()) {
			this.psuImpsinredexc = new BigDecimal(psuImpsinredexc);
		}
		String preImpunitario = in.readString();
		if (preImpunitario != null && !preImpunitario.isEmpty()) {
			this.preImpunitario = new BigDecimal(preImpunitario);
		}
		String psuSupexceso = in.readString();
		if (psuSupexceso != null && !psuSupexceso.isEmpty()) {
			this.psuSupexceso = new BigDecimal(psuSupexceso);
		}
		String psuSupajustadacon = in.readString();
		if (psuSupajustadacon != null && !psuSupajustadacon.isEmpty()) {
			this.psuSupajustadacon = new BigDecimal(psuSupajustadacon);
		}
		// psuAjuscon and lgFinalizado are two consecutive ints. A null on the writing side reads
		// back as null.
		this.psuAjuscon = readNullableInt(in);
		this.lgFinalizado = readNullableInt(in);
		// This is the last value in the Parcel; any value the writer adds after it must be read
		// after this line.
		String psuSupincreqnomon = in.readString();
		if (psuSupincreqnomon != null && !psuSupincreqnomon.isEmpty()) {
			this.psuSupincreqnomon = new BigDecimal(psuSupincreqnomon);
		}
	}

	/**
	 * Consumes exactly one int slot, so each call must line up with one writeInt in writeToParcel.
	 * For example, a psuReducmax of 15 is written as 15 and read back as 15.
	 */
	private static Integer readNullableInt(Parcel in) {
		int value = in.readInt();
		return value == Integer.MIN_VALUE ? null : value;
	}

	/**
	 * Getters and setters pass references straight through with no copying or checks. BigDecimal
	 * and Integer are immutable, so sharing a value between records does not let one record change
	 * the other.
	 */
	public GrpagoSUVEntityIdBean getId() {
		return id;
	}

	public void setId(GrpagoSUVEntityIdBean id) {
		this.id = id;
	}

	public String getGpaDescripcion() {
		return gpaDescripcion;
	}

	public void setGpaDescripcion(String gpaDescripcion) {
		this.gpaDescripcion = gpaDescripcion;
	}

	public BigDecimal getPsuSupdeclarada() {
		return psuSupdeclarada;
	}

	public void setPsuSupdeclarada(BigDecimal psuSupdeclarada) {
		this.psuSupdeclarada = psuSupdeclarada;
	}

	public BigDecimal getPsuSupinicial() {
		return psuSupinicial;
	}

	public void setPsuSupinicial(BigDecimal psuSupinicial) {
		this.psuSupinicial = psuSupinicial;
	}

	public BigDecimal getPsuSupcadm() {
		return psuSupcadm;
	}

	public void setPsuSupcadm(BigDecimal psuSupcadm) {
		this.psuSupcadm = psuSupcadm;
	}

	public BigDecimal getPsuSupcampo() {
		return psuSupcampo;
	}

	public void setPsuSupcampo(BigDecimal psuSupcampo) {
		this.psuSupcampo = psuSupcampo;
	}

	public BigDecimal getPsuSuppena() {
		return psuSuppena;
	}

	public void setPsuSuppena(BigDecimal psuSuppena) {
		this.psuSuppena = psuSuppena;
	}

	public BigDecimal getPsuSupdeter() {
		return psuSupdeter;
	}

	public void setPsuSupdeter(BigDecimal psuSupdeter) {
		this.psuSupdeter = psuSupdeter;
	}

	public BigDecimal getPsuSupajustada() {
		return psuSupajustada;
	}

	public void setPsuSupajustada(BigDecimal psuSupajustada) {
		this.psuSupajustada = psuSupajustada;
	}

	public BigDecimal getPsuSupajustadamax() {
		return psuSupajustadamax;
	}

	public void setPsuSupajustadamax(BigDecimal psuSupajustadamax) {
		this.psuSupajustadamax = psuSupajustadamax;
	}

	public Integer getPsuReducmax() {
		return psuReducmax;
	}

	public void setPsuReducmax(Integer psuReducmax) {
		this.psuReducmax = psuReducmax;
	}

	public BigDecimal getPsuSupajustadamin() {
		return psuSupajustadamin;
	}

	public void setPsuSupajustadamin(BigDecimal psuSupajustadamin) {
		this.psuSupajustadamin = psuSupajustadamin;
	}

	public Integer getPsuReducmin() {
		return psuReducmin;
	}

	public void setPsuReducmin(Integer psuReducmin) {
		this.psuReducmin = psuReducmin;
	}

	public BigDecimal getPsuSupajustadatot() {
		return psuSupajustadatot;
	}

	public void setPsuSupajustadatot(BigDecimal psuSupajustadatot) {
		this.psuSupajustadatot = psuSupajustadatot;
	}

	public Integer getExsExentosan() {
		return exsExentosan;
	}

	public void setExsExentosan(Integer exsExentosan) {
		this.exsExentosan = exsExentosan;
	}

	public Integer getCsnCodigo() {
		return csnCodigo;
	}

	public void setCsnCodigo(Integer csnCodigo) {
		this.csnCodigo = csnCodigo;
	}

	public BigDecimal getPsuSupayuda() {
		return psuSupayuda;
	}

	public void setPsuSupayuda(BigDecimal psuSupayuda) {
		this.psuSupayuda = psuSupayuda;
	}

	public BigDecimal getPsuSuppago() {
		return psuSuppago;
	}

	public void setPsuSuppago(BigDecimal psuSuppago) {
		this.psuSuppago = psuSuppago;
	}

	public BigDecimal getPsuImpreducido() {
		return psuImpreducido;
	}

	public void setPsuImpreducido(BigDecimal psuImpreducido) {
		this.psuImpreducido = psuImpreducido;
	}

	public BigDecimal getPsuImpayudaini() {
		return psuImpayudaini;
	}

	public void setPsuImpayudaini(BigDecimal psuImpayudaini) {
		this.psuImpayudaini = psuImpayudaini;
	}

	public BigDecimal getPsuImpcadm() {
		return psuImpcadm;
	}

	public void setPsuImpcadm(BigDecimal psuImpcadm) {
		this.psuImpcadm = psuImpcadm;
	}

	public Integer getPsuReducadm() {
		return psuReducadm;
	}

	public void setPsuReducadm(Integer psuReducadm) {
		this.psuReducadm = psuReducadm;
	}

	public BigDecimal getPsuImpayuda() {
		return psuImpayuda;
	}

	public void setPsuImpayuda(BigDecimal psuImpayuda) {
		this.psuImpayuda = psuImpayuda;
	}

	public BigDecimal getPsuImppenafh() {
		return psuImppenafh;
	}

	public void setPsuImppenafh(BigDecimal psuImppenafh) {
		this.psuImppenafh = psuImppenafh;
	}

	public BigDecimal getPsuImpomision() {
		return psuImpomision;
	}

	public void setPsuImpomision(BigDecimal psuImpomision) {
		this.psuImpomision = psuImpomision;
	}

	public BigDecimal getPsuImprebasa() {
		return psuImprebasa;
	}

	public void setPsuImprebasa(BigDecimal psuImprebasa) {
		this.psuImprebasa = psuImprebasa;
	}

	public BigDecimal getPsuImpdf() {
		return psuImpdf;
	}

	public void setPsuImpdf(BigDecimal psuImpdf) {
		this.psuImpdf = psuImpdf;
	}

	public BigDecimal getPsuImppago() {
		return psuImppago;
	}

	public void setPsuImppago(BigDecimal psuImppago) {
		this.psuImppago = psuImppago;
	}

	public BigDecimal getPsuImpsancion() {
		return psuImpsancion;
	}

	public void setPsuImpsancion(BigDecimal psuImpsancion) {
		this.psuImpsancion = psuImpsancion;
	}

	public BigDecimal getPsuImpSolicitado() {
		return psuImpSolicitado;
	}

	public void setPsuImpSolicitado(BigDecimal psuImpSolicitado) {
		this.psuImpSolicitado = psuImpSolicitado;
	}

	public BigDecimal getPsuImpsinredexc() {
		return psuImpsinredexc;
	}

	public void setPsuImpsinredexc(BigDecimal psuImpsinredexc) {
		this.psuImpsinredexc = psuImpsinredexc;
	}

	public BigDecimal getPreImpunitario() {
		return preImpunitario;
	}

	public void setPreImpunitario(BigDecimal preImpunitario) {
		this.preImpunitario = preImpunitario;
	}

	public BigDecimal getPsuSupexceso() {
		return psuSupexceso;
	}

	public void setPsuSupexceso(BigDecimal psuSupexceso) {
		this.psuSupexceso = psuSupexceso;
	}

	public BigDecimal getPsuSupajustadacon() {
		return psuSupajustadacon;
	}

	public void setPsuSupajustadacon(BigDecimal psuSupajustadacon) {
		this.psuSupajustadacon = psuSupajustadacon;
	}

	public Integer getPsuAjuscon() {
		return psuAjuscon;
	}

	public void setPsuAjuscon(Integer psuAjuscon) {
		this.psuAjuscon = psuAjuscon;
	}

	public Integer getLgFinalizado() {
		return lgFinalizado;
	}

	public void setLgFinalizado(Integer lgFinalizado) {
		this.lgFinalizado = lgFinalizado;
	}

	public BigDecimal getPsuSupincreqnomon() {
		return psuSupincreqnomon;
	}

	public void setPsuSupincreqnomon(BigDecimal psuSupincreqnomon) {
		this.psuSupincreqnomon = psuSupincreqnomon;
	}

	/**
	 * Returns 0 because no file descriptors go into the Parcel, only strings, ints and the nested
	 * key.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in exactly the order the Parcel constructor reads them. parcelableFlags is
	 * not used, and the nested key is always written with flags 0.
	 */
	@Override
	public void writeToParcel(Parcel dest, int parcelableFlags) {
		// writeParcelable records the key's class name ahead of its data so that readParcelable
		// can find the key's CREATOR. A null key is written as a null marker and reads back as
		// null.
		dest.writeParcelable(this.id, 0);
		dest.writeString(this.gpaDescripcion);
		// A null decimal is sent as an empty string, which the reader maps back to null.
		// BigDecimal.ZERO is sent as "0" and stays zero. toString may use exponent form such as
		// "1E+3", which new BigDecimal parses back to the same value and scale.
		dest.writeString(this.psuSupdeclarada != null ? this.psuSupdeclarada.toString() : "");
		dest.writeString(this.psuSupinicial != null ? this.psuSupinicial.toString() : "");
		dest.writeString(this.psuSupcadm != null ? this.psuSupcadm.toString() : "");
		dest.writeString(this.psuSupcampo != null ? this.psuSupcampo.toString() : "");
		dest.writeString(this.psuSuppena != null ? this.psuSuppena.toString() : "");
		dest.writeString(this.psuSupdeter != null ? this.psuSupdeter.toString() : "");
		dest.writeString(this.psuSupajustada != null ? this.psuSupajustada.toString() : "");
		dest.writeString(this.psuSupajustadamax != null ? this.psuSupajustadamax.toString() : "");
		// writeInt cannot carry null, so null is sent as Integer.MIN_VALUE; readNullableInt
		// reverses this at the same position.
		dest.writeInt(this.psuReducmax != null ? this.psuReducmax : Integer.MIN_VALUE);
		dest.writeString(this.psuSupajustadamin != null ? this.psuSupajustadamin.toString() : "");
		dest.writeInt(this.psuReducmin != null ? this.psuReducmin : Integer.MIN_VALUE);
		dest.writeString(this.psuSupajustadatot != null ? this.psuSupajustadatot.toString() : "");
		dest.writeInt(this.exsExentosan != null ? this.exsExentosan : Integer.MIN_VALUE);
		dest.writeInt(this.csnCodigo != null ? this.csnCodigo : Integer.MIN_VALUE);
		dest.writeString(this.psuSupayuda != null ? this.psuSupayuda.toString() : "");
		dest.writeString(this.psuSuppago != null ? this.psuSuppago.toString() : "");
		dest.writeString(this.psuImpreducido != null ? this.psuImpreducido.toString() : "");
		dest.writeString(this.psuImpayudaini != null ? this.psuImpayudaini.toString() : "");
		dest.writeString(this.psuImpcadm != null ? this.psuImpcadm.toString() : "");
		dest.writeInt(this.psuReducadm != null ? this.psuReducadm : Integer.MIN_VALUE);
		dest.writeString(this.psuImpayuda != null ? this.psuImpayuda.toString() : "");
		dest.writeString(this.psuImppenafh != null ? this.psuImppenafh.toString() : "");
		dest.writeString(this.psuImpomision != null ? this.psuImpomision.toString() : "");
		dest.writeString(this.psuImprebasa != null ? this.psuImprebasa.toString() : "");
		dest.writeString(this.psuImpdf != null ? this.psuImpdf.toString() : "");
		dest.writeString(this.psuImppago != null ? this.psuImppago.toString() : "");
		dest.writeString(this.psuImpsancion != null ? this.psuImpsancion.toString() : "");
		dest.writeString(this.psuImpSolicitado != null ? this.psuImpSolicitado.toString() : "");
		dest.writeString(this.psuImpsinredexc != null ? this.psuImpsinredexc.toString() : "");
		dest.writeString(this.preImpunitario != null ? this.preImpunitario.toString() : "");
		dest.writeString(this.psuSupexceso != null ? this.psuSupexceso.toString() : "");
		dest.writeString(this.psuSupajustadacon != null ? this.psuSupajustadacon.toString() : "");
		dest.writeInt(this.psuAjuscon != null ? this.psuAjuscon : Integer.MIN_VALUE);
		dest.writeInt(this.lgFinalizado != null ? this.lgFinalizado : Integer.MIN_VALUE);
		// Written last, and the constructor also reads it last.
		dest.writeString(this.psuSupincreqnomon != null ? this.psuSupincreqnomon.toString() : "");
	}

	/**
	 * Android looks up this public static field by the name CREATOR to rebuild records from a
	 * Parcel; createFromParcel delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<GrpagoSUVEntityBean>() {
		@Override
		public GrpagoSUVEntityBean createFromParcel(Parcel source) {
			return new GrpagoSUVEntityBean(source);
		}

		@Override
		public GrpagoSUVEntityBean[] newArray(int size) {
			// Returns an array of the requested size with every slot null, ready to be filled when
			// the framework reads arrays of records.
			return new GrpagoSUVEntityBean[size];
		}
	};
}
