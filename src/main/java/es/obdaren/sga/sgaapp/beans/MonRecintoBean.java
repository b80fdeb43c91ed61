/*
 * Holds one record of codes and descriptions and carries it between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two lists must always change together. A field added,
 * dropped or moved on one side but not the other shifts every later read. The nullable Integer
 * fields from recIdparcela onward travel as Integer.MIN_VALUE when null, while Strings go through
 * writeString, which carries null itself. CREATOR is what the platform uses to rebuild instances
 * and arrays of them.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MonRecintoBean implements Parcelable {

    /**
     * Parcel readers look up this static field to rebuild beans. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls for the caller to fill.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public MonRecintoBean createFromParcel(Parcel source) {
            return new MonRecintoBean(source);
        }

        @Override
        public MonRecintoBean[] newArray(int size) {
            return new MonRecintoBean[size];
        }
    };

    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    /**
     * Being a primitive, this field needs no null marker in the parcel. The Parcel constructor
     * overwrites this default with whatever value was written.
     */
    private int tsoCodigo = 1; // S (Predeterminada y valor por defecto poner siempre 1)
    private Integer lnaCodigo;
    private String lnaDesc;
    private Long recCodigo;
    private Integer recIdparcela;
    private String proCodigo;
    private Integer mspCodigo;
    private Integer recAgregado;
    private Integer recZona;
    private Integer recPoligono;
    private Integer recParcela;
    private Integer recRecinto;
    private Integer prdCodigo;
    private String prdDesc;
    private Integer vrdCodigo;
    private String vrdDesc;
    private String rseColor;


    /**
     * Leaves every field null except tsoCodigo, which keeps its default of 1; callers fill the
     * rest through the setters.
     */
    public MonRecintoBean() {
    }

    /**
     * Each read consumes the next slot in the parcel, so the sequence here must mirror
     * writeToParcel exactly; swapping two reads silently assigns values to the wrong fields.
     * camCodigo, recCodigo and lnaCodigo carry no null marker, so they always come back non-null.
     */
    public MonRecintoBean(Parcel in) {
        this.oopCodoop = in.readString();
        this.camCodigo = in.readInt();
        this.solNumexp = in.readString();
        this.tsoCodigo = in.readInt();
        this.recCodigo = in.readLong();
        this.lnaCodigo = in.readInt();
        this.lnaDesc = in.readString();
        this.recIdparcela = in.readInt();
        this.proCodigo = in.readString();
        this.mspCodigo = in.readInt();
        this.recAgregado = in.readInt();
        this.recZona = in.readInt();
        this.recPoligono = in.readInt();
        this.recParcela = in.readInt();
        this.recRecinto = in.readInt();
        this.prdCodigo = in.readInt();
        this.prdDesc = in.readString();
        this.vrdCodigo = in.readInt();
        this.vrdDesc = in.readString();
        this.rseColor = in.readString();

        // Integer.MIN_VALUE marks a null value written by writeToParcel
        this.recIdparcela = this.recIdparcela == Integer.MIN_VALUE ? null : this.recIdparcela;
        // The marker is undone only for the fields that writeToParcel maps from null. A genuine
        // Integer.MIN_VALUE held in one of them, for example recZona set to -2147483648, therefore
        // reads back as null.
        this.mspCodigo = this.mspCodigo == Integer.MIN_VALUE ? null : this.mspCodigo;
        this.recAgregado = this.recAgregado == Integer.MIN_VALUE ? null : this.recAgregado;
        this.recZona = this.recZona == Integer.MIN_VALUE ? null : this.recZona;
        this.recPoligono = this.recPoligono == Integer.MIN_VALUE ? null : this.recPoligono;
        this.recParcela = this.recParcela == Integer.MIN_VALUE ? null : this.recParcela;
        this.recRecinto = this.recRecinto == Integer.MIN_VALUE ? null : this.recRecinto;
        this.prdCodigo = this.prdCodigo == Integer.MIN_VALUE ? null : this.prdCodigo;
        this.vrdCodigo = this.vrdCodigo == Integer.MIN_VALUE ? null : this.vrdCodigo;
    }

    /**
     * Sets only the five identifying values. tsoCodigo stays 1 and every other field stays null
     * until a setter fills it.
     */
    public MonRecintoBean(String oopCodoop, Integer camCodigo, String solNumexp, Long recCodigo, Integer lnaCodigo) {
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.recCodigo = recCodigo;
        this.lnaCodigo = lnaCodigo;
    }

    /**
     * Returns 0 because the flattened bean holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public Integer getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public int getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(int tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public Integer getLnaCodigo() {
        return lnaCodigo;
    }

    public void setLnaCodigo(Integer lnaCodigo) {
        this.lnaCodigo = lnaCodigo;
    }

    public String getLnaDesc() {
        return lnaDesc;
    }

    public void setLnaDesc(String lnaDesc) {
        this.lnaDesc = lnaDesc;
    }

    public Long getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(Long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public Integer getRecIdparcela() {
        return recIdparcela;
    }

    public void setRecIdparcela(Integer recIdparcela) {
        this.recIdparcela = recIdparcela;
    }

    public String getProCodigo() {
        return proCodigo;
    }

    public void setProCodigo(String proCodigo) {
        this.proCodigo = proCodigo;
    }

    public Integer getMspCodigo() {
        return mspCodigo;
    }

    public void setMspCodigo(Integer mspCodigo) {
        this.mspCodigo = mspCodigo;
    }

    public Integer getRecAgregado() {
        return recAgregado;
    }

    public void setRecAgregado(Integer recAgregado) {
        this.recAgregado = recAgregado;
    }

    public Integer getRecZona() {
        return recZona;
    }

    public void setRecZona(Integer recZona) {
        this.recZona = recZona;
    }

    public Integer getRecPoligono() {
        return recPoligono;
    }

    public void setRecPoligono(Integer recPoligono) {
        this.recPoligono = recPoligono;
    }

    public Integer getRecParcela() {
        return recParcela;
    }

    public void setRecParcela(Integer recParcela) {
        this.recParcela = recParcela;
    }

    public Integer getRecRecinto() {
        return recRecinto;
    }

    public void setRecRecinto(Integer recRecinto) {
        this.recRecinto = recRecinto;
    }

    public Integer getPrdCodigo() {
        return prdCodigo;
    }

    public void setPrdCodigo(Integer prdCodigo) {
        this.prdCodigo = prdCodigo;
    }

    public String getPrdDesc() {
        return prdDesc;
    }

    public void setPrdDesc(String prdDesc) {
        this.prdDesc = prdDesc;
    }

    public Integer getVrdCodigo() {
        return vrdCodigo;
    }

    public void setVrdCodigo(Integer vrdCodigo) {
        this.vrdCodigo = vrdCodigo;
    }

    public String getVrdDesc() {
        return vrdDesc;
    }

    public void setVrdDesc(String vrdDesc) {
        this.vrdDesc = vrdDesc;
    }

    public String getRseColor() {
        return rseColor;
    }

    public void setRseColor(String rseColor) {
        this.rseColor = rseColor;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. camCodigo, recCodigo and
     * lnaCodigo are unboxed straight into writeInt and writeLong. They must therefore be non-null
     * before this call, or unboxing throws NullPointerException.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oopCodoop);
        dest.writeInt(this.camCodigo);
        dest.writeString(this.solNumexp);
        dest.writeInt(this.tsoCodigo);
        dest.writeLong(this.recCodigo);
        dest.writeInt(this.lnaCodigo);
        dest.writeString(this.lnaDesc);
        // Null is written as Integer.MIN_VALUE, and the Parcel constructor turns it back into null
        // on reading. The same mapping is repeated for each nullable Integer below.
        dest.writeInt(this.recIdparcela == null ? Integer.MIN_VALUE : this.recIdparcela);
        dest.writeString(this.proCodigo);
        dest.writeInt(this.mspCodigo == null ? Integer.MIN_VALUE : this.mspCodigo);
        dest.writeInt(this.recAgregado == null ? Integer.MIN_VALUE : this.recAgregado);
        dest.writeInt(this.recZona == null ? Integer.MIN_VALUE : this.recZona);
        dest.writeInt(this.recPoligono == null ? Integer.MIN_VALUE : this.recPoligono);
        dest.writeInt(this.recParcela == null ? Integer.MIN_VALUE : this.recParcela);
        dest.writeInt(this.recRecinto == null ? Integer.MIN_VALUE : this.recRecinto);
        dest.writeInt(this.prdCodigo == null ? Integer.MIN_VALUE : this.prdCodigo);
        dest.writeString(this.prdDesc);
        dest.writeInt(this.vrdCodigo == null ? Integer.MIN_VALUE : this.vrdCodigo);
        dest.writeString(this.vrdDesc);
        // rseColor fills the last slot. A new field must be appended both here and at the end of
        // the Parcel constructor's reads to keep the two sequences aligned.
        dest.writeString(this.rseColor);
    }

}
