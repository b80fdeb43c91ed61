/*
 * Holds a long id and six string fields and carries them between Android components as a
 * Parcelable. The Parcel constructor reads the long and then the six strings in the exact order
 * writeToParcel writes them, so a new field must be added at the same position in both. The X, Y
 * and orientation values are kept as plain strings, so no number parsing or validation happens
 * here.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PeticionFotoBean implements Parcelable {

    private long idPeticionFoto;
    private String fotoRequerida;
    private String fotoPropuesta;
    private String peticionFotoX;
    private String peticionFotoY;
    private String peticionOrienta;
    private String mfoCodigo;



    /**
     * Sets the id to 0, which is also the default for a long field, so a new bean reports 0 until
     * setIdPeticionFoto is called.
     */
    public PeticionFotoBean() {
        this.idPeticionFoto = 0;
    }

    /**
     * Parcel.readString returns null where writeString wrote null, so string fields left unset
     * stay null after a round trip.
     */
    public PeticionFotoBean(Parcel in) {
        idPeticionFoto = in.readLong();
        fotoRequerida = in.readString();
        fotoPropuesta = in.readString();
        peticionFotoX = in.readString();
        peticionFotoY = in.readString();
        peticionOrienta = in.readString();
        mfoCodigo = in.readString();
    }

    public static final Creator<PeticionFotoBean> CREATOR = new Creator<PeticionFotoBean>() {
        @Override
        public PeticionFotoBean createFromParcel(Parcel in) {
            return new PeticionFotoBean(in);
        }

        @Override
        public PeticionFotoBean[] newArray(int size) {
            return new PeticionFotoBean[size];
        }
    };

    public long getIdPeticionFoto () {
        return this.idPeticionFoto;
    }

    public void setIdPeticionFoto(long idPeticionFoto) {
        this.idPeticionFoto = idPeticionFoto;
    }

    public String getFotoRequerida() {
        return fotoRequerida;
    }

    public void setFotoRequerida(String fotoRequerida) {
        this.fotoRequerida = fotoRequerida;
    }

    public String getFotoPropuesta() {
        return fotoPropuesta;
    }

    public void setFotoPropuesta(String fotoPropuesta) {
        this.fotoPropuesta = fotoPropuesta;
    }

    public String getPeticionFotoX() {
        return peticionFotoX;
    }

    public void setPeticionFotoX(String peticionFotoX) {
        this.peticionFotoX = peticionFotoX;
    }

    public String getPeticionFotoY() {
        return peticionFotoY;
    }

    public void setPeticionFotoY(String peticionFotoY) {
        this.peticionFotoY = peticionFotoY;
    }

    public String getPeticionOrienta() {
        return peticionOrienta;
    }

    public void setPeticionOrienta(String peticionOrienta) {
        this.peticionOrienta = peticionOrienta;
    }

    public String getMfoCodigo() {
        return mfoCodigo;
    }

    public void setMfoCodigo(String mfoCodigo) {
        this.mfoCodigo = mfoCodigo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The id is written as a long, so the reader must use readLong; readInt here would
        // misalign every string read after it.
        parcel.writeLong(this.idPeticionFoto);
        parcel.writeString(this.fotoRequerida);
        parcel.writeString(this.fotoPropuesta);
        parcel.writeString(this.peticionFotoX);
        parcel.writeString(this.peticionFotoY);
        parcel.writeString(this.peticionOrienta);
        parcel.writeString(this.mfoCodigo);
    }
}
