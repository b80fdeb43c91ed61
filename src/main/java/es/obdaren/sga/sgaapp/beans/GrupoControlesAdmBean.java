/*
 * Carries one group of controls, a numeric group id, its description and an int visibility value,
 * as a Parcelable. The Parcel constructor reads the int, string and int in the same order that
 * writeToParcel writes them.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class GrupoControlesAdmBean implements Parcelable {
	
	private int grpGrupo;
	private String grpDescripcion;
	/**
	 * Kept as a plain int; this class attaches no meaning to particular values.
	 */
	private int visible;
	
	public GrupoControlesAdmBean()
	{		
	}
	
	public GrupoControlesAdmBean(int grpGrupo, String grpDescripcion, int visible)
	{		
		this.grpGrupo = grpGrupo;
		this.grpDescripcion = grpDescripcion;
		this.visible = visible;
	}
	
	public GrupoControlesAdmBean(Parcel in){
		this.grpGrupo = in.readInt();
		this.grpDescripcion = in.readString();
		this.visible = in.readInt();
	}
	
	public int getGrpGrupo() {
		return grpGrupo;
	}

	public void setGrpGrupo(int grpGrupo) {
		this.grpGrupo = grpGrupo;
	}

	public String getGrpDescripcion() {
		return grpDescripcion;
	}

	public void setGrpDescripcion(String grpDescripcion) {
		this.grpDescripcion = grpDescripcion;
	}

	public int getVisible() {
		return visible;
	}

	public void setVisible(int visible) {
		this.visible = visible;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcelable factory that rebuilds the bean through the Parcel constructor.
	 */
	public static final Creator CREATOR = new Creator() {
		public GrupoControlesAdmBean createFromParcel(Parcel pc) {
			return new GrupoControlesAdmBean(pc);
		}
		public GrupoControlesAdmBean[] newArray(int size) {
			return new GrupoControlesAdmBean[size];
		}
	};
	
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.grpGrupo);
		dest.writeString(this.grpDescripcion);
		dest.writeInt(this.visible);
	}

}
