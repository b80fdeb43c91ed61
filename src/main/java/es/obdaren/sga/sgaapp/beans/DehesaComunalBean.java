/*
 * Carries one communal dehesa record (a numeric code, a name, a gross total area held as
 * BigDecimal, two counts and an observations text) and flattens it into an Android Parcel and
 * back. writeToParcel and the Parcel constructor must handle the fields in the same order, because
 * a Parcel is read sequentially. Nullable Integer fields are written as a plain int, with
 * Integer.MIN_VALUE standing for null. The area is written as its decimal string, with an empty
 * string standing for null.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Bean correspondiente a una dehesa comunal.
 */
public class DehesaComunalBean implements Parcelable {

    private Integer dhsCodigo;
    private String dhsDenominacion;
    private BigDecimal suptotbruta;
    private Integer numRecintos;
    private Integer numSolicitantes;
    private String dhsObserva;

    public DehesaComunalBean(){
        super();
    }

    public Integer getDhsCodigo() {
        return dhsCodigo;
    }

    public void setDhsCodigo(Integer dhsCodigo) {
        this.dhsCodigo = dhsCodigo;
    }

    public String getDhsDenominacion() {
        return dhsDenominacion;
    }

    public void setDhsDenominacion(String dhsDenominacion) {
        this.dhsDenominacion = dhsDenominacion;
    }

    public BigDecimal getSuptotbruta() {
        return suptotbruta;
    }

    public void setSuptotbruta(BigDecimal suptotbruta) {
        this.suptotbruta = suptotbruta;
    }

    public Integer getNumRecintos() {
        return numRecintos;
    }

    public void setNumRecintos(Integer numRecintos) {
        this.numRecintos = numRecintos;
    }

    public Integer getNumSolicitantes() {
        return numSolicitantes;
    }

    public void setNumSolicitantes(Integer numSolicitantes) {
        this.numSolicitantes = numSolicitantes;
    }

    public String getDhsObserva() {
        return dhsObserva;
    }

    public void setDhsObserva(String dhsObserva) {
        this.dhsObserva = dhsObserva;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Integer.MIN_VALUE marca un valor nulo
        parcel.writeInt(this.dhsCodigo == null ? Integer.MIN_VALUE : this.dhsCodigo);
        parcel.writeString(this.dhsDenominacion);
        // BigDecimal.toString() may use exponent notation such as 1E+3, and new BigDecimal(String)
        // in the constructor parses that form back, so value and scale both survive: 12.50 stays
        // 12.50.
        parcel.writeString(this.suptotbruta == null ? "" : this.suptotbruta.toString());
        parcel.writeInt(this.numRecintos == null ? Integer.MIN_VALUE : this.numRecintos);
        parcel.writeInt(this.numSolicitantes == null ? Integer.MIN_VALUE : this.numSolicitantes);
        parcel.writeString(this.dhsObserva);
    }


    /**
     * Reads in exactly the order writeToParcel writes (int, string, string, int, int, string);
     * reordering one side without the other shifts every later field.
     */
    public DehesaComunalBean(Parcel parcel){
        this.dhsCodigo = readNullableInt(parcel);
        this.dhsDenominacion = parcel.readString();
        String suptotbruta =  parcel.readString();
        // A null or an empty string both give a null area, matching the empty string written for a
        // null area.
        if (suptotbruta!=null && !suptotbruta.isEmpty()){
            this.suptotbruta = new BigDecimal(suptotbruta);
        }else{
            this.suptotbruta=null;
        }
        this.numRecintos = readNullableInt(parcel);
        this.numSolicitantes = readNullableInt(parcel);
        this.dhsObserva = parcel.readString();
    }

    /**
     * Reverses the null marker, so a field whose real value was Integer.MIN_VALUE comes back as
     * null.
     */
    private static Integer readNullableInt(Parcel parcel) {
        int value = parcel.readInt();
        return value == Integer.MIN_VALUE ? null : value;
    }

    /**
     * Rebuilds beans from a Parcel through the Parcel constructor and allocates arrays of them.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public DehesaComunalBean createFromParcel(Parcel in) {
                    return new DehesaComunalBean(in);
                }

                public DehesaComunalBean[] newArray(int size) {
                    return new DehesaComunalBean[size];
                }
            };
}
