/*
 * Holds eight values for one entry, six strings and two ints, with plain getters and setters, and
 * flattens them into an Android Parcel to pass between components. The Parcel constructor reads
 * the fields in exactly the sequence that writeToParcel writes them, because Parcel data carries
 * no field names. Adding, removing or reordering a field means editing both methods the same way;
 * otherwise every later value is read into the wrong field.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TitularRecintoBean implements Parcelable {

    private String dpeDocIdent;
    private String dpeApellido1;
    private String dpeApellido2;
    private String dpeNombre;
    private int tpaCodigo;
    private String tpaDesc;
    private String treObserv;
    /**
     * Stored and parcelled as a plain int with no range check, so any value set here passes
     * through unchanged.
     */
    private int treConforme;

    /**
     * Leaves every string null and both ints at 0; writeString accepts null and readString returns
     * it, so a default instance survives a Parcel round trip.
     */
    public TitularRecintoBean() {
    }

    public TitularRecintoBean(Parcel in) {
        dpeDocIdent = in.readString();
        dpeApellido1 = in.readString();
        dpeApellido2 = in.readString();
        dpeNombre = in.readString();
        tpaCodigo = in.readInt();
        tpaDesc = in.readString();
        treObserv = in.readString();
        treConforme = in.readInt();
    }

    /**
     * Rebuilds an instance through the Parcel constructor; newArray gives an array of nulls of the
     * requested length.
     */
    public static final Creator CREATOR = new Creator() {

        @Override
        public TitularRecintoBean createFromParcel(Parcel parcel) {
            return new TitularRecintoBean(parcel);
        }

        @Override
        public TitularRecintoBean[] newArray(int i) {
            return new TitularRecintoBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDpeDocIdent() {
        return dpeDocIdent;
    }

    public void setDpeDocIdent(String dpeDocIdent) {
        this.dpeDocIdent = dpeDocIdent;
    }

    public String getDpeApellido1() {
        return dpeApellido1;
    }

    public void setDpeApellido1(String dpeApellido1) {
        this.dpeApellido1 = dpeApellido1;
    }

    public String getDpeApellido2() {
        return dpeApellido2;
    }

    public void setDpeApellido2(String dpeApellido2) {
        this.dpeApellido2 = dpeApellido2;
    }

    public String getDpeNombre() {
        return dpeNombre;
    }

    public void setDpeNombre(String dpeNombre) {
        this.dpeNombre = dpeNombre;
    }

    public int getTpaCodigo() {
        return tpaCodigo;
    }

    public void setTpaCodigo(int tpaCodigo) {
        this.tpaCodigo = tpaCodigo;
    }

    public String getTpaDesc() {
        return tpaDesc;
    }

    public void setTpaDesc(String tpaDesc) {
        this.tpaDesc = tpaDesc;
    }

    public String getTreObserv() {
        return treObserv;
    }

    public void setTreObserv(String treObserv) {
        this.treObserv = treObserv;
    }

    public int getTreConforme() {
        return treConforme;
    }

    public void setTreConforme(int treConforme) {
        this.treConforme = treConforme;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(dpeDocIdent);
        parcel.writeString(dpeApellido1);
        parcel.writeString(dpeApellido2);
        parcel.writeString(dpeNombre);
        parcel.writeInt(tpaCodigo);
        parcel.writeString(tpaDesc);
        parcel.writeString(treObserv);
        parcel.writeInt(treConforme);
    }
}
