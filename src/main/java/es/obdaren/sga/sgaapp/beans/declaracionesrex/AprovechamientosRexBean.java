/*
 * Holds a record of codes, descriptions, five Dates and one Boolean, and moves it through an
 * Android Parcel using a custom encoding. A null Long or Integer is written as its type's
 * MIN_VALUE and turned back into null on reading. Each Date is written as a decimal string of its
 * epoch milliseconds, with "" standing for null. The Boolean is written as the string "true" or
 * "false". The Parcel constructor must read the fields in exactly the order writeToParcel writes
 * them.
 */
package es.obdaren.sga.sgaapp.beans.declaracionesrex;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AprovechamientosRexBean implements Parcelable {

    private Long dapCodigo;
    private Integer aprCodigo;
    private String aprDescripcion;
    private Date dapFeciniapr;
    private Date dapFecfinapr;
    private Date dapFecalta;
    private Date dapFecmod;
    private Date dapFecbaja;
    private Integer cbaCodigo;
    private String cbaDesc;
    private Integer dapRegrex;
    private Boolean dapAlgsig;

    /**
     * Scratch fields used only by the Parcel constructor. Each non-empty date string overwrites
     * them, so afterwards they hold the text of the last date parsed. They are never written to a
     * Parcel and no getter returns them.
     */
    private String fecha = "";
    private String[] fechaHora = null;

    /**
     * No-args constructor for use in serialization
     */
    public AprovechamientosRexBean() {
    }

    //Se construye un AprovechamientosRexBean en base a un objeto parcel serializado
    public AprovechamientosRexBean(Parcel parcel) {

        // Disponemos la información de manera ordenada
        long dapCodigo_ = parcel.readLong();
        // Long.MIN_VALUE is the null marker written by writeToParcel, so that value is reserved
        // and always reads back as null.
        this.dapCodigo = dapCodigo_ == Long.MIN_VALUE ? null : dapCodigo_;
        // The read order is Long, Integer, String, five date strings, Integer, String, Integer,
        // then the boolean string. Changing it in one method without the other corrupts every
        // later field.
        this.aprCodigo = readNullableInt(parcel);
        this.aprDescripcion = parcel.readString();

        String feciniapr = parcel.readString();
        // writeToParcel writes "" for a null Date, so an empty or null string leaves the field
        // null.
        if (feciniapr != null && !feciniapr.isEmpty()){
            // Only the first space-separated token is parsed, as epoch milliseconds. For example,
            // "1000" splits to ["1000"] and becomes new Date(1000). A non-numeric token makes
            // Long.parseLong throw NumberFormatException.
            this.fechaHora = feciniapr.split(" ");
            this.fecha = fechaHora[0];
            this.dapFeciniapr = new Date(Long.parseLong(fecha));
        }

        // The remaining four dates use the same decoding, each in its fixed slot after the
        // previous one.
        String fecfinapr = parcel.readString();
        if (fecfinapr != null && !fecfinapr.isEmpty()){
            this.fechaHora = fecfinapr.split(" ");
            this.fecha = fechaHora[0];
            this.dapFecfinapr = new Date(Long.parseLong(fecha));
        }

        String fecalta = parcel.readString();
        if (fecalta != null && !fecalta.isEmpty()){
            this.fechaHora = fecalta.split(" ");
            this.fecha = fechaHora[0];
            this.dapFecalta = new Date(Long.parseLong(fecha));
        }

        String fecmod = parcel.readString();
        if (fecmod != null && !fecmod.isEmpty()){
            this.fechaHora = fecmod.split(" ");
            this.fecha = fechaHora[0];
            this.dapFecmod = new Date(Long.parseLong(fecha));
        }

        String fecbaja = parcel.readString();
        if (fecbaja != null && !fecbaja.isEmpty()){
            this.fechaHora = fecbaja.split(" ");
            this.fecha = fechaHora[0];
            this.dapFecbaja = new Date(Long.parseLong(fecha));
        }

        this.cbaCodigo = readNullableInt(parcel);
        this.cbaDesc = parcel.readString();
        this.dapRegrex = readNullableInt(parcel);

        String algsig = parcel.readString();
        // Only the exact string "true" gives true; "false", null or any other text gives false. A
        // null dapAlgsig therefore comes back as false, not null.
        if ("true".equals(algsig)){
            this.dapAlgsig = true;
        }else{
            this.dapAlgsig = false;
        }
    }

    /**
     * Reads one int and maps the Integer.MIN_VALUE marker to null. For example, a null aprCodigo
     * written as MIN_VALUE reads back as null, while 5 reads back as 5.
     */
    private static Integer readNullableInt(Parcel parcel) {
        int value = parcel.readInt();
        return value == Integer.MIN_VALUE ? null : value;
    }

    /**
     * Assigns every field that gets written to a Parcel; fecha and fechaHora keep their defaults
     * of "" and null.
     */
    public AprovechamientosRexBean(Long dapCodigo,
                                   Integer aprCodigo,
                                   String aprDescripcion,
                                   Date dapFeciniapr,
                                   Date dapFecfinapr,
                                   Date dapFecalta,
                                   Date dapFecmod,
                                   Date dapFecbaja,
                                   Integer cbaCodigo,
                                   String cbaDesc,
                                   Integer dapRegrex,
                                   Boolean dapAlgsig) {
        super();
        this.dapCodigo = dapCodigo;
        this.aprCodigo = aprCodigo;
        this.aprDescripcion = aprDescripcion;
        this.dapFeciniapr = dapFeciniapr;
        this.dapFecfinapr = dapFecfinapr;
        this.dapFecalta = dapFecalta;
        this.dapFecmod = dapFecmod;
        this.dapFecbaja = dapFecbaja;
        this.cbaCodigo = cbaCodigo;
        this.cbaDesc = cbaDesc;
        this.dapRegrex = dapRegrex;
        this.dapAlgsig = dapAlgsig;
    }

    public Long getDapCodigo() {
        return dapCodigo;
    }

    public void setDapCodigo(Long dapCodigo) {
        this.dapCodigo = dapCodigo;
    }

    public Integer getAprCodigo() {
        return aprCodigo;
    }

    public void setAprCodigo(Integer aprCodigo) {
        this.aprCodigo = aprCodigo;
    }

    public String getAprDescripcion() {
        return aprDescripcion;
    }

    public void setAprDescripcion(String aprDescripcion) {
        this.aprDescripcion = aprDescripcion;
    }

    public Date getDapFeciniapr() {
        return dapFeciniapr;
    }

    public void setDapFeciniapr(Date dapFeciniapr) {
        this.dapFeciniapr = dapFeciniapr;
    }

    public Date getDapFecfinapr() {
        return dapFecfinapr;
    }

    public void setDapFecfinapr(Date dapFecfinapr) {
        this.dapFecfinapr = dapFecfinapr;
    }

    public Date getDapFecalta() {
        return dapFecalta;
    }

    public void setDapFecalta(Date dapFecalta) {
        this.dapFecalta = dapFecalta;
    }

    public Date getDapFecmod() {
        return dapFecmod;
    }

    public void setDapFecmod(Date dapFecmod) {
        this.dapFecmod = dapFecmod;
    }

    public Date getDapFecbaja() {
        return dapFecbaja;
    }

    public void setDapFecbaja(Date dapFecbaja) {
        this.dapFecbaja = dapFecbaja;
    }

    public Integer getCbaCodigo() {
        return cbaCodigo;
    }

    public void setCbaCodigo(Integer cbaCodigo) {
        this.cbaCodigo = cbaCodigo;
    }

    public String getCbaDesc() {
        return cbaDesc;
    }

    public void setCbaDesc(String cbaDesc) {
        this.cbaDesc = cbaDesc;
    }

    public Integer getDapRegrex() {
        return dapRegrex;
    }

    public void setDapRegrex(Integer dapRegrex) {
        this.dapRegrex = dapRegrex;
    }

    public Boolean getDapAlgsig() { return dapAlgsig; }

    public void setDapAlgsig(Boolean dapAlgsig) { this.dapAlgsig = dapAlgsig; }

    @Override
    public int describeContents() {
        // Returning 0 signals that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Los Long e Integer nulos se escriben como MIN_VALUE.
        parcel.writeLong(dapCodigo != null ? dapCodigo : Long.MIN_VALUE);
        // A null aprCodigo is written as Integer.MIN_VALUE, which readNullableInt turns back into
        // null.
        parcel.writeInt((aprCodigo != null ? aprCodigo : Integer.MIN_VALUE));
        parcel.writeString(this.aprDescripcion);

        // Each Date is written as the decimal string of getTime(), or "" when null. For example, a
        // Date at 1000 ms writes "1000", which the constructor parses back to the same instant.
        parcel.writeString(dapFeciniapr != null ? Long.toString(dapFeciniapr.getTime()) : "");
        parcel.writeString(dapFecfinapr != null ? Long.toString(dapFecfinapr.getTime()) : "");
        parcel.writeString(dapFecalta != null ? Long.toString(dapFecalta.getTime()) : "");
        parcel.writeString(dapFecmod != null ? Long.toString(dapFecmod.getTime()) : "");
        parcel.writeString(dapFecbaja != null ? Long.toString(dapFecbaja.getTime()) : "");
        // Same MIN_VALUE placeholder as aprCodigo; the reader maps it back to null.
        parcel.writeInt((cbaCodigo != null ? cbaCodigo : Integer.MIN_VALUE));
        parcel.writeString(this.cbaDesc);
        // dapRegrex uses the same MIN_VALUE marker and is the last Integer that readNullableInt
        // decodes in the constructor.
        parcel.writeInt((dapRegrex != null ? dapRegrex : Integer.MIN_VALUE));

        // El boolean se escribe como String.
        if (Boolean.TRUE.equals(dapAlgsig)){
            parcel.writeString("true");
        }else{
            parcel.writeString("false");
        }
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances. createFromParcel
     * calls the Parcel constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public AprovechamientosRexBean createFromParcel(Parcel in) {
            return new AprovechamientosRexBean(in);
        }

        public AprovechamientosRexBean[] newArray(int size) {
            return new AprovechamientosRexBean[size];
        }
    };
}
