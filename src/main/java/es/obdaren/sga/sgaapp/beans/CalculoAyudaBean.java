/*
 * Holds the fields of one calculation record: a process number, a recording date, a nested
 * LineaSolicitadaBean, a result code and description, a second code and description, two flag
 * strings and an amount. writeToParcel and the Parcel constructor mirror each other. The Date
 * travels as its millisecond count in a string and the BigDecimal as its toString text, so either
 * can be absent and come back null. CalculosAyudasBean parcels lists of these through CREATOR, so
 * any change to the write order affects every list that holds them.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

public class CalculoAyudaBean implements Parcelable {

    private int proProceso;
    private Date expFecgrab;
    private LineaSolicitadaBean lineaAyuda;
    private int rpgResultpago;
    private String rpgDescripcion;
    private int creCodigo;
    private String creDescripcionGpi;
    /**
     * esPequeno and esActivo are kept as strings rather than booleans, and this class puts no rule
     * on their text.
     */
    private String esPequeno;
    private String esActivo;
    /**
     * May be null, and the parcel code keeps that null by writing an empty string in its place.
     */
    private BigDecimal expImptransferir;

    public CalculoAyudaBean() {}

    /**
     * Keeps every argument as given, including the LineaSolicitadaBean reference and null Date or
     * BigDecimal values.
     */
    public CalculoAyudaBean(int proProceso, Date expFecgrab, LineaSolicitadaBean lineaAyuda, int rpgResultpago, String rpgDescripcion, int creCodigo, String creDescripcionGpi, String esPequeno, String esActivo, BigDecimal expImptransferir) {
        this.proProceso = proProceso;
        this.expFecgrab = expFecgrab;
        this.lineaAyuda = lineaAyuda;
        this.rpgResultpago = rpgResultpago;
        this.rpgDescripcion = rpgDescripcion;
        this.creCodigo = creCodigo;
        this.creDescripcionGpi = creDescripcionGpi;
        this.esPequeno = esPequeno;
        this.esActivo = esActivo;
        this.expImptransferir = expImptransferir;
    }

    /**
     * The read order must mirror writeToParcel. lineaAyuda is read after esActivo rather than in
     * field order, because that is where writeToParcel puts it.
     */
    public CalculoAyudaBean(Parcel in) {
        this.proProceso = in.readInt();
        // Date and BigDecimal are parcelled as strings; an empty string stands for null
        String fecha = in.readString();
        if ((fecha != null) && !fecha.isEmpty()) {
            // Long.parseLong throws NumberFormatException on text that is not a long, but
            // writeToParcel only ever writes Long.toString of getTime() here. For example, a date
            // with getTime() 86400000 is written as "86400000" and read back as new
            // Date(86400000).
            long millis = Long.parseLong(fecha);
            this.expFecgrab = new Date(millis);
        }
        this.rpgResultpago = in.readInt();
        this.rpgDescripcion = in.readString();
        this.creCodigo = in.readInt();
        this.creDescripcionGpi = in.readString();
        this.esPequeno = in.readString();
        this.esActivo = in.readString();
        // Uses LineaSolicitadaBean's class loader so that the nested object can be recreated from
        // the parcel.
        this.lineaAyuda = in.readParcelable(LineaSolicitadaBean.class.getClassLoader());
        String importe = in.readString();
        if ((importe != null) && !importe.isEmpty()) {
            // Parsing the toString text keeps the scale. For example, 12.50 is written as "12.50"
            // and comes back with scale 2, so equals against the original still holds.
            this.expImptransferir = new BigDecimal(importe);
        }
    }

    public int getProProceso() {
        return proProceso;
    }

    public void setProProceso(int proProceso) {
        this.proProceso = proProceso;
    }

    public Date getExpFecgrab() {
        return expFecgrab;
    }

    public void setExpFecgrab(Date expFecgrab) {
        this.expFecgrab = expFecgrab;
    }

    public LineaSolicitadaBean getLineaAyuda() {
        return lineaAyuda;
    }

    public void setLineaAyuda(LineaSolicitadaBean lineaAyuda) {
        this.lineaAyuda = lineaAyuda;
    }

    public int getRpgResultpago() {
        return rpgResultpago;
    }

    public void setRpgResultpago(int rpgResultpago) {
        this.rpgResultpago = rpgResultpago;
    }

    public String getRpgDescripcion() {
        return rpgDescripcion;
    }

    public void setRpgDescripcion(String rpgDescripcion) {
        this.rpgDescripcion = rpgDescripcion;
    }

    public int getCreCodigo() {
        return creCodigo;
    }

    public void setCreCodigo(int creCodigo) {
        this.creCodigo = creCodigo;
    }

    public String getCreDescripcionGpi() {
        return creDescripcionGpi;
    }

    public void setCreDescripcionGpi(String creDescripcionGpi) {
        this.creDescripcionGpi = creDescripcionGpi;
    }

    public String getEsPequeno() {
        return esPequeno;
    }

    public void setEsPequeno(String esPequeno) {
        this.esPequeno = esPequeno;
    }

    public String getEsActivo() {
        return esActivo;
    }

    public void setEsActivo(String esActivo) {
        this.esActivo = esActivo;
    }

    public BigDecimal getExpImptransferir() {
        return expImptransferir;
    }

    public void setExpImptransferir(BigDecimal expImptransferir) {
        this.expImptransferir = expImptransferir;
    }

    public static final Creator CREATOR =
            new Creator() {
                public CalculoAyudaBean createFromParcel(Parcel in) {
                    return new CalculoAyudaBean(in);
                }

                public CalculoAyudaBean[] newArray(int size) {
                    return new CalculoAyudaBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // This order is the contract with the Parcel constructor, so any change must be made in
        // both places at once.
        out.writeInt(this.proProceso);
        out.writeString((this.expFecgrab != null) ? Long.toString(this.expFecgrab.getTime()) : "");
        out.writeInt(this.rpgResultpago);
        out.writeString(this.rpgDescripcion);
        out.writeInt(this.creCodigo);
        out.writeString(this.creDescripcionGpi);
        out.writeString(this.esPequeno);
        out.writeString(this.esActivo);
        // A flags value of 0 asks no special write handling of the nested bean.
        out.writeParcelable(this.lineaAyuda, 0);
        out.writeString((this.expImptransferir != null) ? this.expImptransferir.toString() : "");
    }
}
