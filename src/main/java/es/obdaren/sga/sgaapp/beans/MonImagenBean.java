/*
 * Pairs the strings nombreCapa and fechaCapa with an image held in a DocumentoBase64Bean, and
 * passes all three between Android components as a Parcelable. The two strings are written first
 * and the image last as a nested Parcelable. The Parcel constructor reads them back in that order.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MonImagenBean implements Parcelable {
	
	private String nombreCapa;
	private String fechaCapa;
	private DocumentoBase64Bean imagenRecintoCapa;
	
	public MonImagenBean() {
		super();
	}
	
	
	public MonImagenBean(String nombreCapa, String fechaCapa,
			DocumentoBase64Bean imagenRecintoCapa) {
		super();
		this.nombreCapa = nombreCapa;
		this.fechaCapa = fechaCapa;
		this.imagenRecintoCapa = imagenRecintoCapa;
	}

	public MonImagenBean(Parcel parcel) {
		this.nombreCapa = parcel.readString();
		this.fechaCapa = parcel.readString();
		// readParcelable needs a class loader that can find DocumentoBase64Bean. A null written by
		// writeParcelable comes back as null.
		this.imagenRecintoCapa = parcel.readParcelable(DocumentoBase64Bean.class.getClassLoader());
	}
	
	public String getNombreCapa() {
		return nombreCapa;
	}

	public void setNombreCapa(String nombreCapa) {
		this.nombreCapa = nombreCapa;
	}	
	
	public String getFechaCapa() {
		return fechaCapa;
	}


	public void setFechaCapa(String fechaCapa) {
		this.fechaCapa = fechaCapa;
	}


	public DocumentoBase64Bean getImagenRecintoCapa() {
		return imagenRecintoCapa;
	}
	

	public void setImagenRecintoCapa(DocumentoBase64Bean imagenRecintoCapa) {
		this.imagenRecintoCapa = imagenRecintoCapa;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<MonImagenBean> CREATOR = new Parcelable.Creator<MonImagenBean>() {

		public MonImagenBean createFromParcel(Parcel parcel) {
			return new MonImagenBean(parcel);
		}

		public MonImagenBean[] newArray(int i) {
			return new MonImagenBean[i];
		}
	};
	
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nombreCapa);
		dest.writeString(fechaCapa);
		dest.writeParcelable(imagenRecintoCapa, 0);
	}

}
