/*
 * Groups a MonRecintoBean with a list of MonImagenBean and passes both between Android components
 * as a Parcelable. writeToParcel writes the recinto as a nested Parcelable and then the images as
 * a typed list. The Parcel constructor reads them in that same order and rebuilds each image
 * through MonImagenBean.CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MonImagenesRecintoBean implements Parcelable {

	private MonRecintoBean recinto;
	private List<MonImagenBean> imagenes;
 
	
	public MonImagenesRecintoBean() {
		super();
	}
	
	/**
	 * imagenes stays null until setImagenes is called.
	 */
	public MonImagenesRecintoBean(MonRecintoBean recinto) {
		super();
		this.recinto = recinto;		
	}
	
	public MonImagenesRecintoBean(MonRecintoBean recinto,
			List<MonImagenBean> imagenes) {
		super();
		this.recinto = recinto;
		this.imagenes = imagenes;
	}
	
	public MonImagenesRecintoBean(Parcel parcel) {
		this.recinto = parcel.readParcelable(MonRecintoBean.class.getClassLoader());
		// The list is created here because readTypedList fills a list it is given rather than
		// making one.
		this.imagenes = new ArrayList<>();
		parcel.readTypedList(this.imagenes, MonImagenBean.CREATOR);
	}
	
	public MonRecintoBean getRecinto() {
		return recinto;
	}


	public void setRecinto(MonRecintoBean recinto) {
		this.recinto = recinto;
	}


	public List<MonImagenBean> getImagenes() {
		return imagenes;
	}


	public void setImagenes(List<MonImagenBean> imagenes) {
		this.imagenes = imagenes;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator CREATOR = new Creator() {
		@Override
		public MonImagenesRecintoBean createFromParcel(Parcel parcel) {
			return new MonImagenesRecintoBean(parcel);
		}

		@Override
		public MonImagenesRecintoBean[] newArray(int i) {
			return new MonImagenesRecintoBean[i];
		}
	};
	

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(recinto, 0);		
		dest.writeTypedList(imagenes);		
	}

}
