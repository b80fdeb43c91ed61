/*
 * Holds the detail of one monitored record as a mutable bean that Android can pass between
 * components as a Parcel. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, because a Parcel carries no field names. Nullable Integer codes
 * travel as Integer.MIN_VALUE, a null Double travels as NaN, and each Date travels as a string of
 * epoch milliseconds, with an empty string meaning null. CREATOR connects the two directions by
 * sending createFromParcel to the Parcel constructor.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * Implements Parcelable, so instances can be put in Intents and Bundles. Every field except
 * tsoCodigo is a reference type, so "not set" is null. Only the field list that writeToParcel
 * covers survives a round trip.
 */
public class MonRecintoDetalleBean implements Parcelable {

    private String oopCodoop;
    private Integer camCodigo;
    private String solNumexp;
    /**
     * Starts at 1 for objects built by the no-argument and five-argument constructors. The Parcel
     * constructor replaces it with whatever value the writer sent.
     */
    private int tsoCodigo = 1;
    /**
     * The fields from here through rsgFecGrabGestor are neither written by writeToParcel nor read
     * by the Parcel constructor. After an object is parceled and rebuilt, they are null, whatever
     * they held before.
     */
    private String rseColorGestor;
    private Integer jugCodigoGestor;
    private String jugDescGestor;
    private String rsgDescripGestor;
    private Integer sitCodigoGestor;
    private String sitDescGestor;
    private Integer grjCodigoGestor;
    private String grjDescGestor;
    private String rsgFecGrabGestor;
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
    private Integer sitCodigo;
    private String sitDescripcion;
    /**
     * The four rlnFecanalis dates are sent as strings rather than longs. An empty string can then
     * stand for null without taking up a numeric sentinel.
     */
    private Date rlnFecanalisSmoni;
    private String rmoColor;
    private Integer sitCodigoSmoni;
    private String sitDescripcionSmoni;
    private Date rlnFecanalisRevdoc;
    private String dcmRevdoc;
    private String dcmColorTrasrevdoc;
    private Integer sitCodigoRevdoc;
    private String sitDescripcionRevdoc;
    private Date rlnFecanalisIem;
    private Double iemImpactoeco;
    private String iemColorTrasimpeco;
    private Date rlnFecanalisJe;
    private String rjeRevje;
    private String rjeColorTrasje;
    private String rjeVisitacam;
    private Integer sitCodigoJe;
    private String sitDescripcionJe;

    /**
     * Leaves every field null except tsoCodigo, which stays 1. Callers fill the bean through the
     * setters.
     */
    public MonRecintoDetalleBean() {
    }

    /**
     * Rebuilds an object from a Parcel written by writeToParcel. Each read must match the type and
     * position of the matching write: adding, removing or reordering a field in one method without
     * the other shifts every later read onto the wrong bytes. The sentinel-to-null conversions are
     * done only after all reads are finished.
     */
    public MonRecintoDetalleBean(Parcel p) {
        oopCodoop = p.readString();
        // Read as a plain int with no sentinel check, so camCodigo is never null after reading,
        // just like lnaCodigo.
        camCodigo = p.readInt();
        solNumexp = p.readString();
        tsoCodigo = p.readInt();
        // Read as a plain long with no sentinel, so recCodigo is always non-null here.
        recCodigo = p.readLong();
        // lnaCodigo is read as a plain int with no sentinel check. Unlike the rec and prd fields,
        // it is never null after reading.
        lnaCodigo = p.readInt();
        lnaDesc = p.readString();
        // This still holds the raw int, possibly Integer.MIN_VALUE. The conversion to null happens
        // at the end of the constructor.
        recIdparcela = p.readInt();
        proCodigo = p.readString();
        mspCodigo = p.readInt();
        recAgregado = p.readInt();
        recZona = p.readInt();
        recPoligono = p.readInt();
        recParcela = p.readInt();
        recRecinto = p.readInt();
        prdCodigo = p.readInt();
        prdDesc = p.readString();
        vrdCodigo = p.readInt();
        vrdDesc = p.readString();
        rseColor = p.readString();
        sitCodigo = p.readInt();
        sitDescripcion = p.readString();
        // An empty or null string leaves the date null. Otherwise the text is parsed as epoch
        // milliseconds: "1234" becomes new Date(1234L). Text that is not a valid long makes
        // Long.parseLong throw NumberFormatException. The other three date fields below use the
        // same scheme.
        String dateSmoni = p.readString();
        if (dateSmoni != null && !dateSmoni.isEmpty()) {
            rlnFecanalisSmoni = new Date(Long.parseLong(dateSmoni));
        }
        rmoColor = p.readString();
        sitCodigoSmoni = p.readInt();
        sitDescripcionSmoni = p.readString();
        String dateRevDoc = p.readString();
        if (dateRevDoc != null && !dateRevDoc.isEmpty()) {
            rlnFecanalisRevdoc = new Date(Long.parseLong(dateRevDoc));
        }
        dcmRevdoc = p.readString();
        dcmColorTrasrevdoc = p.readString();
        sitCodigoRevdoc = p.readInt();
        sitDescripcionRevdoc = p.readString();
        String dateIem = p.readString();
        if (dateIem != null && !dateIem.isEmpty()) {
            rlnFecanalisIem = new Date(Long.parseLong(dateIem));
        }
        // Double.NaN is the sentinel writeToParcel uses for null, so a genuine NaN also comes back
        // as null.
        double iem = p.readDouble();
        iemImpactoeco = (Double.isNaN(iem) ? null : Double.valueOf(iem));
        iemColorTrasimpeco = p.readString();
        String dateJe = p.readString();
        if (dateJe != null && !dateJe.isEmpty()) {
            rlnFecanalisJe = new Date(Long.parseLong(dateJe));
        }
        rjeRevje = p.readString();
        rjeColorTrasje = p.readString();
        rjeVisitacam = p.readString();
        sitCodigoJe = p.readInt();
        sitDescripcionJe = p.readString();
        // Integer.MIN_VALUE is the marker writeToParcel uses for a null code. Example: a writer
        // with recZona == null writes MIN_VALUE, and here recZona turns back into null. A real
        // value equal to Integer.MIN_VALUE also comes back as null. The comparison unboxes, which
        // works because every one of these fields was just set from readInt and is non-null.
        recIdparcela = (recIdparcela == Integer.MIN_VALUE ? null : recIdparcela);
        mspCodigo = (mspCodigo == Integer.MIN_VALUE ? null : mspCodigo);
        recAgregado = (recAgregado == Integer.MIN_VALUE ? null : recAgregado);
        recZona = (recZona == Integer.MIN_VALUE ? null : recZona);
        recPoligono = (recPoligono == Integer.MIN_VALUE ? null : recPoligono);
        recParcela = (recParcela == Integer.MIN_VALUE ? null : recParcela);
        recRecinto = (recRecinto == Integer.MIN_VALUE ? null : recRecinto);
        prdCodigo = (prdCodigo == Integer.MIN_VALUE ? null : prdCodigo);
        vrdCodigo = (vrdCodigo == Integer.MIN_VALUE ? null : vrdCodigo);
        sitCodigo = (sitCodigo == Integer.MIN_VALUE ? null : sitCodigo);
        sitCodigoSmoni = (sitCodigoSmoni == Integer.MIN_VALUE ? null : sitCodigoSmoni);
        sitCodigoRevdoc = (sitCodigoRevdoc == Integer.MIN_VALUE ? null : sitCodigoRevdoc);
        sitCodigoJe = (sitCodigoJe == Integer.MIN_VALUE ? null : sitCodigoJe);
    }

    /**
     * Sets only the identifying keys, leaving the other fields null and tsoCodigo at 1.
     * writeToParcel unboxes camCodigo, recCodigo and lnaCodigo without a null check, so each must
     * be non-null before the object is parceled. A null one throws NullPointerException during the
     * write.
     */
    public MonRecintoDetalleBean(String oopCodoop, Integer camCodigo, String solNumexp, Long recCodigo, Integer lnaCodigo) {
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.recCodigo = recCodigo;
        this.lnaCodigo = lnaCodigo;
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

    public String getRseColorGestor() {
        return rseColorGestor;
    }

    public void setRseColorGestor(String rseColorGestor) {
        this.rseColorGestor = rseColorGestor;
    }

    public Integer getJugCodigoGestor() {
        return jugCodigoGestor;
    }

    public void setJugCodigoGestor(Integer jugCodigoGestor) {
        this.jugCodigoGestor = jugCodigoGestor;
    }

    public String getJugDescGestor() {
        return jugDescGestor;
    }

    public void setJugDescGestor(String jugDescGestor) {
        this.jugDescGestor = jugDescGestor;
    }

    public String getRsgDescripGestor() {
        return rsgDescripGestor;
    }

    public void setRsgDescripGestor(String rsgDescripGestor) {
        this.rsgDescripGestor = rsgDescripGestor;
    }

    public Integer getSitCodigoGestor() {
        return sitCodigoGestor;
    }

    public void setSitCodigoGestor(Integer sitCodigoGestor) {
        this.sitCodigoGestor = sitCodigoGestor;
    }

    public String getSitDescGestor() {
        return sitDescGestor;
    }

    public void setSitDescGestor(String sitDescGestor) {
        this.sitDescGestor = sitDescGestor;
    }

    public Integer getGrjCodigoGestor() {
        return grjCodigoGestor;
    }

    public void setGrjCodigoGestor(Integer grjCodigoGestor) {
        this.grjCodigoGestor = grjCodigoGestor;
    }

    public String getGrjDescGestor() {
        return grjDescGestor;
    }

    public void setGrjDescGestor(String grjDescGestor) {
        this.grjDescGestor = grjDescGestor;
    }

    public String getRsgFecGrabGestor() {
        return rsgFecGrabGestor;
    }

    public void setRsgFecGrabGestor(String rsgFecGrabGestor) {
        this.rsgFecGrabGestor = rsgFecGrabGestor;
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

    public Integer getSitCodigo() {
        return sitCodigo;
    }

    public void setSitCodigo(Integer sitCodigo) {
        this.sitCodigo = sitCodigo;
    }

    public String getSitDescripcion() {
        return sitDescripcion;
    }

    public void setSitDescripcion(String sitDescripcion) {
        this.sitDescripcion = sitDescripcion;
    }

    public Date getRlnFecanalisSmoni() {
        return rlnFecanalisSmoni;
    }

    public void setRlnFecanalisSmoni(Date rlnFecanalisSmoni) {
        this.rlnFecanalisSmoni = rlnFecanalisSmoni;
    }

    public String getRmoColor() {
        return rmoColor;
    }

    public void setRmoColor(String rmoColor) {
        this.rmoColor = rmoColor;
    }

    public Integer getSitCodigoSmoni() {
        return sitCodigoSmoni;
    }

    public void setSitCodigoSmoni(Integer sitCodigoSmoni) {
        this.sitCodigoSmoni = sitCodigoSmoni;
    }

    public String getSitDescripcionSmoni() {
        return sitDescripcionSmoni;
    }

    public void setSitDescripcionSmoni(String sitDescripcionSmoni) {
        this.sitDescripcionSmoni = sitDescripcionSmoni;
    }

    public Date getRlnFecanalisRevdoc() {
        return rlnFecanalisRevdoc;
    }

    public void setRlnFecanalisRevdoc(Date rlnFecanalisRevdoc) {
        this.rlnFecanalisRevdoc = rlnFecanalisRevdoc;
    }

    public String getDcmRevdoc() {
        return dcmRevdoc;
    }

    public void setDcmRevdoc(String dcmRevdoc) {
        this.dcmRevdoc = dcmRevdoc;
    }

    public String getDcmColorTrasrevdoc() {
        return dcmColorTrasrevdoc;
    }

    public void setDcmColorTrasrevdoc(String dcmColorTrasrevdoc) {
        this.dcmColorTrasrevdoc = dcmColorTrasrevdoc;
    }

    public Integer getSitCodigoRevdoc() {
        return sitCodigoRevdoc;
    }

    public void setSitCodigoRevdoc(Integer sitCodigoRevdoc) {
        this.sitCodigoRevdoc = sitCodigoRevdoc;
    }

    public String getSitDescripcionRevdoc() {
        return sitDescripcionRevdoc;
    }

    public void setSitDescripcionRevdoc(String sitDescripcionRevdoc) {
        this.sitDescripcionRevdoc = sitDescripcionRevdoc;
    }

    public Date getRlnFecanalisIem() {
        return rlnFecanalisIem;
    }

    public void setRlnFecanalisIem(Date rlnFecanalisIem) {
        this.rlnFecanalisIem = rlnFecanalisIem;
    }

    public Double getIemImpactoeco() {
        return iemImpactoeco;
    }

    public void setIemImpactoeco(Double iemImpactoeco) {
        this.iemImpactoeco = iemImpactoeco;
    }

    public String getIemColorTrasimpeco() {
        return iemColorTrasimpeco;
    }

    public void setIemColorTrasimpeco(String iemColorTrasimpeco) {
        this.iemColorTrasimpeco = iemColorTrasimpeco;
    }

    public Date getRlnFecanalisJe() {
        return rlnFecanalisJe;
    }

    public void setRlnFecanalisJe(Date rlnFecanalisJe) {
        this.rlnFecanalisJe = rlnFecanalisJe;
    }

    public String getRjeRevje() {
        return rjeRevje;
    }

    public void setRjeRevje(String rjeRevje) {
        this.rjeRevje = rjeRevje;
    }

    public String getRjeColorTrasje() {
        return rjeColorTrasje;
    }

    public void setRjeColorTrasje(String rjeColorTrasje) {
        this.rjeColorTrasje = rjeColorTrasje;
    }

    public String getRjeVisitacam() {
        return rjeVisitacam;
    }

    public void setRjeVisitacam(String rjeVisitacam) {
        this.rjeVisitacam = rjeVisitacam;
    }

    public Integer getSitCodigoJe() {
        return sitCodigoJe;
    }

    public void setSitCodigoJe(Integer sitCodigoJe) {
        this.sitCodigoJe = sitCodigoJe;
    }

    public String getSitDescripcionJe() {
        return sitDescripcionJe;
    }

    public void setSitDescripcionJe(String sitDescripcionJe) {
        this.sitDescripcionJe = sitDescripcionJe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(oopCodoop);
        // Auto-unboxing here means camCodigo, recCodigo and lnaCodigo have no null encoding.
        // Unlike the codes written with the MIN_VALUE sentinel below, they must hold a value.
        dest.writeInt(camCodigo);
        dest.writeString(solNumexp);
        dest.writeInt(tsoCodigo);
        dest.writeLong(recCodigo);
        dest.writeInt(lnaCodigo);
        dest.writeString(lnaDesc);
        // A null code becomes Integer.MIN_VALUE, which the Parcel constructor turns back into
        // null. The same pattern repeats for each nullable Integer below.
        dest.writeInt((recIdparcela == null ? Integer.MIN_VALUE : recIdparcela));
        dest.writeString(proCodigo);
        dest.writeInt((mspCodigo == null ? Integer.MIN_VALUE : mspCodigo));
        dest.writeInt((recAgregado == null ? Integer.MIN_VALUE : recAgregado));
        dest.writeInt((recZona == null ? Integer.MIN_VALUE : recZona));
        dest.writeInt((recPoligono == null ? Integer.MIN_VALUE : recPoligono));
        dest.writeInt((recParcela == null ? Integer.MIN_VALUE : recParcela));
        dest.writeInt((recRecinto == null ? Integer.MIN_VALUE : recRecinto));
        dest.writeInt((prdCodigo == null ? Integer.MIN_VALUE : prdCodigo));
        dest.writeString(prdDesc);
        dest.writeInt((vrdCodigo == null ? Integer.MIN_VALUE : vrdCodigo));
        dest.writeString(vrdDesc);
        dest.writeString(rseColor);
        dest.writeInt((sitCodigo == null ? Integer.MIN_VALUE : sitCodigo));
        dest.writeString(sitDescripcion);
        // A Date becomes the decimal text of getTime(): new Date(1234L) is written as "1234". A
        // null Date becomes "", which the reader treats as null.
        dest.writeString((rlnFecanalisSmoni != null ? Long.toString(rlnFecanalisSmoni.getTime()) : ""));
        dest.writeString(rmoColor);
        dest.writeInt((sitCodigoSmoni == null ? Integer.MIN_VALUE : sitCodigoSmoni));
        dest.writeString(sitDescripcionSmoni);
        dest.writeString((rlnFecanalisRevdoc != null ? Long.toString(rlnFecanalisRevdoc.getTime()) : ""));
        dest.writeString(dcmRevdoc);
        dest.writeString(dcmColorTrasrevdoc);
        dest.writeInt((sitCodigoRevdoc == null ? Integer.MIN_VALUE : sitCodigoRevdoc));
        dest.writeString(sitDescripcionRevdoc);
        dest.writeString((rlnFecanalisIem != null ? Long.toString(rlnFecanalisIem.getTime()) : ""));
        // A null Double becomes NaN, which the reader maps back to null.
        dest.writeDouble((iemImpactoeco == null ? Double.NaN : iemImpactoeco));
        dest.writeString(iemColorTrasimpeco);
        dest.writeString((rlnFecanalisJe != null ? Long.toString(rlnFecanalisJe.getTime()) : ""));
        dest.writeString(rjeRevje);
        dest.writeString(rjeColorTrasje);
        dest.writeString(rjeVisitacam);
        dest.writeInt((sitCodigoJe == null ? Integer.MIN_VALUE : sitCodigoJe));
        dest.writeString(sitDescripcionJe);
    }

    /**
     * Android calls createFromParcel to rebuild one object from a Parcel, and newArray to allocate
     * arrays of this type. createFromParcel simply sends the Parcel to the Parcel constructor. The
     * Creator is declared without a type argument, so callers receive an unparameterised
     * Parcelable.Creator.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public MonRecintoDetalleBean createFromParcel(Parcel in) {
            return new MonRecintoDetalleBean(in);
        }

        public MonRecintoDetalleBean[] newArray(int size) {
            return new MonRecintoDetalleBean[size];
        }
    };
}
