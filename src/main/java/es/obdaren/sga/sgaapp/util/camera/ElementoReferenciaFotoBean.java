/*
 * Holds one reference element to be photographed: identifying codes, a WKT geometry, photo-request
 * data and a camera bean, copied from one of three source beans. Each source-specific constructor
 * fills the common fields and keeps its own source bean. It leaves the other source slots as empty
 * new instances or null. The object travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must therefore write and read every field in exactly
 * the same order. Nullable integers go through the parcel as Integer.MIN_VALUE. The remaining
 * methods are accessors, plus helpers that look up photo requests by id and turn the stored data
 * into S/N flags.
 */
package es.obdaren.sga.sgaapp.util.camera;

import android.os.Parcel;
import android.os.Parcelable;

import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.PeticionFotoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.ZoFotoRequeridaBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Field order matters only for parcelling: any new field must be added at the same position in
 * writeToParcel and in the Parcel constructor.
 */
public class ElementoReferenciaFotoBean implements Parcelable {

    private String id;
    private String oopCodoop;
    /**
     * Written with an unboxing writeInt and no sentinel, so it must be non-null before
     * writeToParcel; the REX constructors fall back to the current year.
     */
    private Integer camCodigo;
    private String tipoExp;
    /**
     * Also written unboxed without a sentinel, so null here makes writeToParcel throw
     * NullPointerException.
     */
    private Integer tsoCodigo;
    private String solNumexp;
    private Integer solCodigo;
    private String codigoRea;
    private String idTitular;
    /**
     * Written with writeLong after unboxing, so it must be non-null when parcelled, like camCodigo
     * and tsoCodigo.
     */
    private Long recCodigo;
    private Integer recIdparcela;
    private String proCodigo;
    private Integer mspCodigo;
    private Integer recAgregado;
    private Integer recZona;
    private Integer recPoligono;
    private Integer recParcela;
    private Integer recRecinto;

    /**
     * Only the exact value "S" makes getTienePeticionFoto return true.
     */
    private String peticionFoto;
    private String peticionFotoX;
    private String peticionFotoY;
    private String peticionOrienta;
    /**
     * In the first constructor this is the same list object as the RecintoBean's, not a copy;
     * after unparcelling it is a new list.
     */
    private List<ZoFotoRequeridaBean> ldZonaFotoRequerida;
    private List<PeticionFotoBean> peticionesFotoBean;

    /**
     * Every source constructor creates one, and getCnfb recreates it if it was set to null.
     */
    private CameraNewFragmentBean cnfb;

    private String wkt;

    /**
     * Constructor 1 stores its caller's RecintoBean here; the other two constructors store an
     * empty new one.
     */
    private RecintoBean recintoBean;
    /**
     * Set to the caller's bean by constructor 2, to an empty new one by constructor 1, and left
     * null by constructor 3.
     */
    private DGCRexBean dgcRexBean;
    /**
     * Only constructor 3 sets this; every other path leaves it null, which writeParcelable
     * accepts.
     */
    private RecintoRexBean recintoRexBean;

    /**
     * Leaves every field null, so camCodigo, tsoCodigo and recCodigo have to be set before the
     * object is parcelled.
     */
    public ElementoReferenciaFotoBean() {
    }

    /**
     * Copies the expediente-level codes, plus the location codes, WKT and photo-request data, from
     * the RecintoBean; codigoRea and idTitular stay null.
     */
    public ElementoReferenciaFotoBean(ExpedienteBean expedienteBean, String tipoExp,
                                      RecintoBean recintoBean) {
        this.id = expedienteBean.getIdExp();
        this.oopCodoop = expedienteBean.getOopCodoop();
        this.camCodigo = expedienteBean.getCamCodigo();
        this.tipoExp = tipoExp;
        this.tsoCodigo = expedienteBean.getTsoCodigo();
        this.solNumexp = expedienteBean.getSolNumexp();
        this.solCodigo = expedienteBean.getSolCodigo();
        this.recCodigo = recintoBean.getRecCodigo();
        this.recIdparcela = recintoBean.getRecIdparcela();
        this.proCodigo = recintoBean.getProCodigo();
        this.mspCodigo = recintoBean.getMspCodigo();
        this.recAgregado = recintoBean.getRecAgregado();
        this.recZona = recintoBean.getRecZona();
        this.recPoligono = recintoBean.getRecPoligono();
        this.recParcela = recintoBean.getRecParcela();
        this.recRecinto = recintoBean.getRecRecinto();
        this.wkt = recintoBean.getWkt();
        this.peticionFoto = recintoBean.getPeticionFoto();
        this.peticionFotoX = recintoBean.getPeticionFotoX();
        this.peticionFotoY = recintoBean.getPeticionFotoY();
        this.peticionOrienta = recintoBean.getPeticionOrienta();
        this.ldZonaFotoRequerida = recintoBean.getLdZonaFotoRequerida();
        this.peticionesFotoBean = recintoBean.getPeticionesFotoBean();

        this.cnfb = new CameraNewFragmentBean();

        this.recintoBean = recintoBean;

        // Runs after the WKT has been copied into this.wkt; the caller's RecintoBean, which is
        // also the stored recintoBean, loses its geometry, so later readers must use getWkt here.
        recintoBean.setWkt("");

        // Gives this source a non-null but empty DGCRexBean, so getDgcRexBean does not return
        // null.
        this.dgcRexBean = new DGCRexBean();
    }

    /**
     * Builds the element from a REX exploitation and its DGC record; solNumexp, solCodigo,
     * recIdparcela and all photo-request fields stay null.
     */
    public ElementoReferenciaFotoBean(ExplotacionRexBean explotacionRexBean, String tipoExp,
                                      DGCRexBean dgcRexBean, SgaUserDetails sgaUserDetails) {
        this.id = explotacionRexBean.getCodigoRea();
        // The paying organism from the user's scope wins; otherwise the op id is used, and with no
        // user data the code is an empty string.
        if (sgaUserDetails != null && sgaUserDetails.getAmbitoOrg() != null && sgaUserDetails.getAmbitoOrg().getOrgPagador() != null) {
            this.oopCodoop = sgaUserDetails.getAmbitoOrg().getOrgPagador();
        } else if (sgaUserDetails != null && sgaUserDetails.getOp() != null){
            // Left-pad the id with zeros to two digits
            this.oopCodoop = "00".substring(String.valueOf(sgaUserDetails.getOp().getId()).length()) + String.valueOf(sgaUserDetails.getOp().getId());
        } else {
            this.oopCodoop = "";
        }
        // A null or empty reference year falls back to the current calendar year; any other
        // non-numeric text makes Integer.valueOf throw NumberFormatException.
        String cam = Objects.toString(dgcRexBean.getDatosGeneralesDGC().getCamSigpacRef(), null);
        cam = cam == null || cam.isEmpty() ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR))  : cam;
        this.camCodigo = Integer.valueOf(cam);

        this.tipoExp = tipoExp;
        // This source has no value of its own for this field, so it is fixed to 1; that also keeps
        // it non-null for parcelling.
        this.tsoCodigo = 1;
        this.codigoRea = explotacionRexBean.getCodigoRea();
        // Takes the first titular, so the list needs at least one entry; a null id becomes "".
        this.idTitular = Objects.toString(explotacionRexBean.getTitular().get(0).getIdTitular(), "");
        this.recCodigo = dgcRexBean.getCodigoDGC();
        this.proCodigo = dgcRexBean.getProvincia();
        // The DGC location codes are strings parsed here; a null or non-numeric value throws
        // NumberFormatException and aborts construction.
        this.mspCodigo = Integer.valueOf(dgcRexBean.getMunicipio());
        this.recAgregado = Integer.valueOf(dgcRexBean.getAgregado());
        this.recZona = Integer.valueOf(dgcRexBean.getZona());
        this.recPoligono = Integer.valueOf(dgcRexBean.getPoligono());
        this.recParcela = Integer.valueOf(dgcRexBean.getParcela());
        this.recRecinto = Integer.valueOf(dgcRexBean.getRecinto());
        this.wkt = dgcRexBean.getDatosGeneralesDGC().getwKT();

        this.cnfb = new CameraNewFragmentBean();

        this.recintoBean = new RecintoBean();

        this.dgcRexBean = dgcRexBean;
    }

    /**
     * Builds the element from a REX application and one of its recintos; solNumexp, recIdparcela
     * and the photo-request fields stay null and parcel as sentinels or null strings.
     */
    public ElementoReferenciaFotoBean(SolicitudRexBean solicitudRexBean, String tipoExp,
                                      RecintoRexBean recintoRexBean, SgaUserDetails sgaUserDetails) {
        this.id = solicitudRexBean.getIdExp();
        this.oopCodoop = solicitudRexBean.getOopCodoop();
        // Applies the same reference-year fallback as constructor 2, this time taken from the
        // recinto.
        String cam = Objects.toString(recintoRexBean.getCamSigpacRef(), null);
        cam = cam == null || cam.isEmpty() ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR))  : cam;
        this.camCodigo = Integer.valueOf(cam);
        this.tipoExp = tipoExp;
        this.tsoCodigo = solicitudRexBean.getTsoCodigo();
        this.solCodigo = solicitudRexBean.getSolCodigo();
        this.codigoRea = solicitudRexBean.getDexNexplo();
        // With no default given, Objects.toString turns a null document id into the text "null",
        // not null.
        this.idTitular = Objects.toString(solicitudRexBean.getDpeDocIdent());
        this.recCodigo = recintoRexBean.getRecCodigo();
        this.proCodigo = recintoRexBean.getProCodigo();
        // The location codes arrive as wrapper numbers; a null one throws NullPointerException
        // when intValue is called.
        this.mspCodigo = recintoRexBean.getMspCodigo().intValue();
        this.recAgregado = recintoRexBean.getDrtAgregado().intValue();
        this.recZona = recintoRexBean.getDrtZona().intValue();
        this.recPoligono = recintoRexBean.getDrtPoligono().intValue();
        this.recParcela = recintoRexBean.getDrtParcela().intValue();
        this.recRecinto = recintoRexBean.getDrtRecinto().intValue();
        this.wkt = recintoRexBean.getWkt();

        this.cnfb = new CameraNewFragmentBean();

        this.recintoBean = new RecintoBean();

        this.recintoRexBean = recintoRexBean;
    }

    // Nullable integers are parcelled with Integer.MIN_VALUE standing for null
    public ElementoReferenciaFotoBean(Parcel in) {
        // Reads back the fields in writeToParcel's order; camCodigo, tsoCodigo and recCodigo have
        // no sentinel and are taken as read.
        id = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        tipoExp = in.readString();
        tsoCodigo = in.readInt();
        solNumexp = in.readString();
        solCodigo = in.readInt();
        // Example: a null solCodigo was written as Integer.MIN_VALUE and comes back null; a real
        // value equal to Integer.MIN_VALUE would also come back null.
        solCodigo = solCodigo != Integer.MIN_VALUE ? solCodigo : null;
        codigoRea = in.readString();
        idTitular = in.readString();
        recCodigo = in.readLong();
        recIdparcela = in.readInt();
        recIdparcela = recIdparcela != Integer.MIN_VALUE ? recIdparcela : null;
        proCodigo = in.readString();
        mspCodigo = in.readInt();
        mspCodigo = mspCodigo != Integer.MIN_VALUE ? mspCodigo : null;
        recAgregado = in.readInt();
        recAgregado = recAgregado != Integer.MIN_VALUE ? recAgregado : null;
        recZona = in.readInt();
        recZona = recZona != Integer.MIN_VALUE ? recZona : null;
        recPoligono = in.readInt();
        recPoligono = recPoligono != Integer.MIN_VALUE ? recPoligono : null;
        recParcela = in.readInt();
        recParcela = recParcela != Integer.MIN_VALUE ? recParcela : null;
        recRecinto = in.readInt();
        recRecinto = recRecinto != Integer.MIN_VALUE ? recRecinto : null;
        peticionFoto = in.readString();
        peticionFotoX = in.readString();
        peticionFotoY = in.readString();
        peticionOrienta = in.readString();

        // The fields are still null this early in the constructor, so a fresh list is always
        // created for readTypedList to fill; both lists end up non-null.
        if (this.ldZonaFotoRequerida == null) this.ldZonaFotoRequerida = new ArrayList<ZoFotoRequeridaBean>();
        in.readTypedList(this.ldZonaFotoRequerida, ZoFotoRequeridaBean.CREATOR);

        if (this.peticionesFotoBean == null) this.peticionesFotoBean = new ArrayList<PeticionFotoBean>();
        in.readTypedList(this.peticionesFotoBean, PeticionFotoBean.CREATOR);

        // Nested Parcelables need a class loader that can find their classes; the same pattern is
        // used for the three source beans below.
        cnfb = in.readParcelable(CameraNewFragmentBean.class.getClassLoader());
        wkt = in.readString();

        recintoBean = in.readParcelable(RecintoBean.class.getClassLoader());
        dgcRexBean = in.readParcelable(DGCRexBean.class.getClassLoader());
        recintoRexBean = in.readParcelable(RecintoRexBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(oopCodoop);
        // Auto-unboxing: a null camCodigo throws NullPointerException here.
        dest.writeInt(camCodigo);
        dest.writeString(tipoExp);
        dest.writeInt(tsoCodigo);
        dest.writeString(solNumexp);
        // Null is encoded as Integer.MIN_VALUE, which the Parcel constructor maps back to null.
        dest.writeInt(solCodigo==null ? Integer.MIN_VALUE : solCodigo);
        dest.writeString(codigoRea);
        dest.writeString(idTitular);
        dest.writeLong(recCodigo);
        dest.writeInt(recIdparcela==null ? Integer.MIN_VALUE : recIdparcela);
        dest.writeString(proCodigo);
        dest.writeInt(mspCodigo==null ? Integer.MIN_VALUE : mspCodigo);
        dest.writeInt(recAgregado==null ? Integer.MIN_VALUE : recAgregado);
        dest.writeInt(recZona==null ? Integer.MIN_VALUE : recZona);
        dest.writeInt(recPoligono==null ? Integer.MIN_VALUE : recPoligono);
        dest.writeInt(recParcela==null ? Integer.MIN_VALUE : recParcela);
        dest.writeInt(recRecinto==null ? Integer.MIN_VALUE : recRecinto);
        dest.writeString(peticionFoto);
        dest.writeString(peticionFotoX);
        dest.writeString(peticionFotoY);
        dest.writeString(peticionOrienta);

        // The two lists are written in this order, right after the strings, matching the
        // readTypedList calls in the Parcel constructor.
        dest.writeTypedList(this.ldZonaFotoRequerida);
        dest.writeTypedList(this.peticionesFotoBean);

        dest.writeParcelable(cnfb, 0);
        dest.writeString(wkt);

        dest.writeParcelable(recintoBean, 0);
        dest.writeParcelable(dgcRexBean, 0);
        dest.writeParcelable(recintoRexBean, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ElementoReferenciaFotoBean createFromParcel(Parcel in) {
            return new ElementoReferenciaFotoBean(in);
        }

        @Override
        public ElementoReferenciaFotoBean[] newArray(int size) {
            return new ElementoReferenciaFotoBean[size];
        }
    };

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOopCodoop() {
        return this.oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public Integer getCamCodigo() {
        return this.camCodigo;
    }

    public void setCamCodigo(Integer camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getTipoExp() {
        return this.tipoExp;
    }

    public void setTipoExp(String tipoExp) {
        this.tipoExp = tipoExp;
    }

    public Integer getTsoCodigo() {
        return this.tsoCodigo;
    }

    public void setTsoCodigo(Integer tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public String getSolNumexp() {
        return this.solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public Integer getSolCodigo() {
        return this.solCodigo;
    }

    public void setSolCodigo(Integer solCodigo) {
        this.solCodigo = solCodigo;
    }

    public String getCodigoRea() {
        return this.codigoRea;
    }

    public void setCodigoRea(String codigoRea) {
        this.codigoRea = codigoRea;
    }

    public String getIdTitular() {
        return this.idTitular;
    }

    public void setIdTitular(String idTitular) {
        this.idTitular = idTitular;
    }

    public Long getRecCodigo() {
        return this.recCodigo;
    }

    public void setRecCodigo(Long recCodigo) {
        this.recCodigo = recCodigo;
    }

    public Integer getRecIdparcela() {
        return this.recIdparcela;
    }

    public void setRecIdparcela(Integer recIdparcela) {
        this.recIdparcela = recIdparcela;
    }

    public String getProCodigo() {
        return this.proCodigo;
    }

    public void setProCodigo(String proCodigo) {
        this.proCodigo = proCodigo;
    }

    public Integer getMspCodigo() {
        return this.mspCodigo;
    }

    public void setMspCodigo(Integer mspCodigo) {
        this.mspCodigo = mspCodigo;
    }

    public Integer getRecAgregado() {
        return this.recAgregado;
    }

    public void setRecAgregado(Integer recAgregado) {
        this.recAgregado = recAgregado;
    }

    public Integer getRecZona() {
        return this.recZona;
    }

    public void setRecZona(Integer recZona) {
        this.recZona = recZona;
    }

    public Integer getRecPoligono() {
        return this.recPoligono;
    }

    public void setRecPoligono(Integer recPoligono) {
        this.recPoligono = recPoligono;
    }

    public Integer getRecParcela() {
        return this.recParcela;
    }

    public void setRecParcela(Integer recParcela) {
        this.recParcela = recParcela;
    }

    public Integer getRecRecinto() {
        return this.recRecinto;
    }

    public void setRecRecinto(Integer recRecinto) {
        this.recRecinto = recRecinto;
    }

    public String getWkt() {
        return this.wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public String getPeticionFoto() {
        return this.peticionFoto;
    }

    public void setPeticionFoto(String peticionFoto) {
        this.peticionFoto = peticionFoto;
    }

    public String getPeticionFotoX() {
        return this.peticionFotoX;
    }

    public void setPeticionFotoX(String peticionFotoX) {
        this.peticionFotoX = peticionFotoX;
    }

    public String getPeticionFotoY() {
        return this.peticionFotoY;
    }

    public void setPeticionFotoY(String peticionFotoY) {
        this.peticionFotoY = peticionFotoY;
    }

    public String getPeticionOrienta() {
        return this.peticionOrienta;
    }

    public void setPeticionOrienta(String peticionOrienta) {
        this.peticionOrienta = peticionOrienta;
    }

    public List<ZoFotoRequeridaBean> getLdZonaFotoRequerida() {
        return this.ldZonaFotoRequerida;
    }

    public void setLdZonaFotoRequerida(List<ZoFotoRequeridaBean> ldZonaFotoRequerida) {
        this.ldZonaFotoRequerida = ldZonaFotoRequerida;
    }

    public List<PeticionFotoBean> getPeticionesFotoBean() {
        return this.peticionesFotoBean;
    }

    /**
     * Converts each request id to a String in list order; for example ids 5 and 9 give {"5", "9"}.
     * A null or empty list gives an empty array, never null.
     */
    public String[] getIdPeticionesFotoBeanArray() {
        if (getPeticionesFotoBean()!=null && getPeticionesFotoBean().size()>0) {
            String[] idPeticionesFotoBean = new String[getPeticionesFotoBean().size()];
            for (int i=0; i<getPeticionesFotoBean().size(); i++) {
                idPeticionesFotoBean[i] = String.valueOf(getPeticionesFotoBean().get(i).getIdPeticionFoto());
            }
            return idPeticionesFotoBean;
        } else {
            String[] empty = new String[0];
            return empty;
        }
    }

    /**
     * Linear search that compares the String form of each id, so ids from
     * getIdPeticionesFotoBeanArray map back to their bean. It returns the first match, or null
     * when nothing matches or the list is null or empty.
     */
    public PeticionFotoBean getPeticionFotoBeanFromId(String idPeticio) {
        if (getPeticionesFotoBean() != null && getPeticionesFotoBean().size() > 0) {
            for (int i=0; i<getPeticionesFotoBean().size(); i++) {
                if (idPeticio.equals(String.valueOf(getPeticionesFotoBean().get(i).getIdPeticionFoto()))) {
                    return getPeticionesFotoBean().get(i);
                }
            }
        }
        return null;
    }

    public void setPeticionesFotoBean(List<PeticionFotoBean> peticionesFotoBean) {
        this.peticionesFotoBean = peticionesFotoBean;
    }

    public CameraNewFragmentBean getCnfb() {
        // Lazily replaces a null bean, for example after setCnfb(null), so callers always get a
        // usable instance.
        return this.cnfb == null ? (this.cnfb = new CameraNewFragmentBean()) : this.cnfb;
    }

    public void setCnfb(CameraNewFragmentBean cnfb) {
        this.cnfb = cnfb;
    }

    public RecintoBean getRecintoBean() {
        return this.recintoBean;
    }

    public void setRecintoBean(RecintoBean recintoBean) {
        this.recintoBean = recintoBean;
    }

    public DGCRexBean getDgcRexBean() {
        return this.dgcRexBean;
    }

    public void setDgcRexBean(DGCRexBean dgcRexBean) {
        this.dgcRexBean = dgcRexBean;
    }

    public RecintoRexBean getRecintoRexBean() {
        return this.recintoRexBean;
    }

    public void setRecintoRexBean(RecintoRexBean recintoRexBean) {
        this.recintoRexBean = recintoRexBean;
    }

    public Boolean getTienePeticionFoto() {
        // The comparison is case-sensitive: "s", null and any other value all give false.
        return getPeticionFoto()!=null && getPeticionFoto().equals("S") ? true : false;
    }

    public String getTieneZonasFotoRequerida() {
        // Answers with "S" or "N" text rather than a Boolean; only a non-null, non-empty list
        // gives "S".
        return getLdZonaFotoRequerida()!=null && getLdZonaFotoRequerida().size()>0 ? "S" : "N";
    }
}
