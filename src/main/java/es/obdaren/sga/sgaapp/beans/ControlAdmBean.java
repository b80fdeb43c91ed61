/*
 * Carries one control result with its list of DatoSalidaBean output data and makes it Parcelable.
 * The lookup methods scan that list for entries with a given numeric code and return the depValor
 * of the last match. getValorExpSolape uses the control code to pick what to return: a datum
 * code's value, a fixed string or an expediente field. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and ControlesAdmBean nests lists of these beans
 * through CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ControlAdmBean implements Parcelable
{
	private Integer ctrControl;
	private String ctrDescripcion;
	private Integer depId;
	private String depDescripcion;
	/**
	 * Stays null after the constructors that don't take it, so the lookup methods need it set
	 * first.
	 */
	private List<DatoSalidaBean> datosSalida;
	
	/**
	 * This field and the three below are filled only by setters or the Parcel constructor; of the
	 * other constructors, only the five-argument message one also sets ctrMensaje.
	 */
	private String ctrMensaje;
	
	private String grpGrupo;
	private Integer efeEfecto;
	private String efeDescripcion;
	
	public ControlAdmBean()
	{
		
	}
	
	public ControlAdmBean(Integer ctrControl, String ctrDescripcion,
			Integer depId, String depDescripcion)
	{
		this.ctrControl = ctrControl;
		this.ctrDescripcion = ctrDescripcion;
		this.depId = depId;
		this.depDescripcion = depDescripcion;
	}
	
	public ControlAdmBean(Integer ctrControl, String ctrDescripcion,
			Integer depId, String depDescripcion, String ctrMensaje)
	{
		this(ctrControl, ctrDescripcion, depId, depDescripcion);
		this.ctrMensaje = ctrMensaje;
	}

	public ControlAdmBean(Integer ctrControl, String ctrDescripcion,
			Integer depId, String depDescripcion, List<DatoSalidaBean> datosSalida)
	{
		this.ctrControl = ctrControl;
		this.ctrDescripcion = ctrDescripcion;
		this.depId = depId;
		this.depDescripcion = depDescripcion;
		this.datosSalida = datosSalida;
	}

	public ControlAdmBean(Parcel parcel)
	{
		// readInt always yields a number, so a null ctrControl or depId cannot survive a round
		// trip; writeToParcel unboxes these two fields and fails on null.
		this.ctrControl = parcel.readInt();
		this.ctrDescripcion = parcel.readString();
		this.depId = parcel.readInt();
		this.depDescripcion = parcel.readString();
		// The list exists before reading, so an unparcelled bean always has a list to scan.
		this.datosSalida = new ArrayList<DatoSalidaBean>();
		parcel.readTypedList(this.datosSalida, DatoSalidaBean.CREATOR);
		this.ctrMensaje = parcel.readString();
		this.grpGrupo = parcel.readString();
		// readValue matches the writeValue at the same position and keeps a null efeEfecto as
		// null.
		this.efeEfecto = (Integer) parcel.readValue(Integer.class.getClassLoader());
		this.efeDescripcion = parcel.readString();
	}
	
	public Integer getCtrControl() {
		return ctrControl;
	}

	public void setCtrControl(Integer ctrControl) {
		this.ctrControl = ctrControl;
	}

	public String getCtrDescripcion() {
		return ctrDescripcion;
	}

	public void setCtrDescripcion(String ctrDescripcion) {
		this.ctrDescripcion = ctrDescripcion;
	}

	public Integer getDepId() {
		return depId;
	}

	public void setDepId(Integer depId) {
		this.depId = depId;
	}

	public String getDepDescripcion() {
		return depDescripcion;
	}

	public void setDepDescripcion(String depDescripcion) {
		this.depDescripcion = depDescripcion;
	}

	public List<DatoSalidaBean> getDatosSalida() {
		return datosSalida;
	}

	public void setDatosSalida(List<DatoSalidaBean> datosSalida) {
		this.datosSalida = datosSalida;
	}

	public String getCtrMensaje() {
		return ctrMensaje;
	}

	public void setCtrMensaje(String ctrMensaje) {
		this.ctrMensaje = ctrMensaje;
	}

	public String getGrpGrupo() {
		return grpGrupo;
	}

	public void setGrpGrupo(String grpGrupo) {
		this.grpGrupo = grpGrupo;
	}

	public Integer getEfeEfecto() {
		return efeEfecto;
	}

	public void setEfeEfecto(Integer efeEfecto) {
		this.efeEfecto = efeEfecto;
	}

	public String getEfeDescripcion() {
		return efeDescripcion;
	}

	public void setEfeDescripcion(String efeDescripcion) {
		this.efeDescripcion = efeDescripcion;
	}

	/**
	 * False for a null or empty list, and for a single entry whose code is null; for example, one
	 * entry with code 25 gives true, and two entries give true whatever their codes.
	 */
	public boolean tieneDatosSalida()
	{
		return (this.getDatosSalida() != null && this.getDatosSalida().size() != 0
				&& (this.getDatosSalida().size() != 1 || this.getDatosSalida().get(0).getDtsDatosalida() != null));
	}
	
	// Valor del expediente de solape según el código de control
	public String getValorExpSolape(ExpedienteBean exp)
	{
		// The switch unboxes ctrControl, so it must be set, and only case 4011 reads exp, so exp
		// may be null for every other code. For example, control 4251 returns the value of datum
		// 191, and an unlisted code such as 4000 returns an empty string.
		String valor;
		
		switch (getCtrControl())
		{
			case 4011:
				valor = exp.getSolNumexp();
				break;
			case 4012:
				valor = getValorDatoSalida(182);
				break;
			case 4156:
			case 4201:
			case 4251:
			case 4271:
				valor = getValorDatoSalida(191);
				break;
			case 4301:
				valor = "-1";
				break;
			case 4302:
				valor = "-2";
				break;
			case 4326:
			case 4327:
				valor = "0";
				break;
			default:
				valor = "";
				break;
		}
		
		return valor;
	}
	
	/**
	 * Scans every entry without stopping, so the last entry with the code wins and no match gives
	 * an empty string. The == unboxes each entry's code, so an entry with a null code throws here,
	 * as does a null list.
	 */
	public String getValorDatoSalida(int dtsDatosalida)
	{
		String valor = "";
		
		for (DatoSalidaBean datoSalida: getDatosSalida())
		{
			if (datoSalida.getDtsDatosalida() == dtsDatosalida)
			{
				valor = datoSalida.getDepValor();
			}
		}
		
		return valor;
	}

	public String getValorMunicipio()
	{
		String valor = "";
		
		for (DatoSalidaBean datoSalida: getDatosSalida())
		{
			if (datoSalida.getDtsDatosalida() == 25)
			{
				valor = datoSalida.getDepValor();
			}
		}
		
		return valor;
	}

	/**
	 * Same last-match scan as getValorDatoSalida, fixed to code 61, as getValorMunicipio is fixed
	 * to code 25; entries 61 to "A" then 61 to "B" return "B".
	 */
	public String getValorAgregado()
	{
		String valor = "";
		
		for (DatoSalidaBean datoSalida: getDatosSalida())
		{
			if (datoSalida.getDtsDatosalida() == 61)
			{
				valor = datoSalida.getDepValor();
			}
		}
		
		return valor;
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// ctrControl and depId are unboxed here, so both must be non-null before parcelling;
		// efeEfecto is written as a value and may be null.
		dest.writeInt(ctrControl);
		dest.writeString(ctrDescripcion);
		dest.writeInt(depId);
		dest.writeString(depDescripcion);
		dest.writeTypedList(datosSalida);
		dest.writeString(ctrMensaje);
		dest.writeString(grpGrupo);
		dest.writeValue(efeEfecto);
		dest.writeString(efeDescripcion);
	}
	
	/**
	 * Used by readTypedList in ControlesAdmBean; newArray only allocates empty slots.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ControlAdmBean createFromParcel(Parcel in) {
             return new ControlAdmBean(in);
         }
         
         public ControlAdmBean[] newArray(int size) {
             return new ControlAdmBean[size];
         }};
}
