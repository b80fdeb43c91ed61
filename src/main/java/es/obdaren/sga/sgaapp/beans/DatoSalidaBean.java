/*
 * Holds one output datum, made of an Integer code, a description, a dtsAbrevia string and its
 * depValor text, and makes it Parcelable so that ControlAdmBean can nest a list of them.
 * ControlAdmBean looks entries up by this code and returns depValor.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class DatoSalidaBean implements Parcelable
{
	private Integer dtsDatosalida;
	private String dtsDescripcion;
	private String dtsAbrevia;
	private String depValor;
	
	public DatoSalidaBean()
	{
		
	}
	
	/**
	 * The fourth argument is stored as depValor.
	 */
	public DatoSalidaBean(Integer dtsDatosalida, String dtsDescripcion,
			String dtsAbrevia, String valor)
	{
		super();
		this.dtsDatosalida = dtsDatosalida;
		this.dtsDescripcion = dtsDescripcion;
		this.dtsAbrevia = dtsAbrevia;
		this.depValor = valor;
	}
	
	public DatoSalidaBean(Parcel parcel)
	{
		// The code is written as a value, so a null code comes back as null.
		this.dtsDatosalida = (Integer) parcel.readValue(Integer.class.getClassLoader());
		this.dtsDescripcion = parcel.readString();
		this.dtsAbrevia = parcel.readString();
		this.depValor = parcel.readString();
	}
	
	public Integer getDtsDatosalida() {
		return dtsDatosalida;
	}

	public void setDtsDatosalida(Integer dtsDatosalida) {
		this.dtsDatosalida = dtsDatosalida;
	}

	public String getDtsDescripcion() {
		return dtsDescripcion;
	}

	public void setDtsDescripcion(String dtsDescripcion) {
		this.dtsDescripcion = dtsDescripcion;
	}

	public String getDtsAbrevia() {
		return dtsAbrevia;
	}

	public void setDtsAbrevia(String dtsAbrevia) {
		this.dtsAbrevia = dtsAbrevia;
	}

	public String getDepValor() {
		return depValor;
	}

	public void setDepValor(String valor) {
		this.depValor = valor;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Using writeValue instead of writeInt is what lets the code be null here, and the
		// constructor must read it with readValue at the same first position.
		dest.writeValue(dtsDatosalida);
		dest.writeString(dtsDescripcion);
		dest.writeString(dtsAbrevia);
		dest.writeString(depValor);
	}
	
	/**
	 * Used by readTypedList in ControlAdmBean; newArray only allocates empty slots.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public DatoSalidaBean createFromParcel(Parcel in) {
             return new DatoSalidaBean(in);
         }
         
         public DatoSalidaBean[] newArray(int size) {
             return new DatoSalidaBean[size];
         }};
}
