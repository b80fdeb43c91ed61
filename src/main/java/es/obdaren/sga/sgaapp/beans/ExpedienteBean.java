package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import es.obdaren.sga.sgaapp.util.camera.ElementoReferenciaFotoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Procedure bean passed between Android components as a Parcelable. The field order in
 * writeToParcel and in ExpedienteBean(Parcel) must stay identical. Adding, removing or reordering
 * a field on only one side shifts every later read.
 */
public class ExpedienteBean implements Parcelable {

    /* Identificador expediente, internamente se forma con codigo comarca,
       lugar aplicacion y numero expediente */
    private String idExp;

 /* Parte de la identificacion de los expedientes */
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;
    private int tsoCodigo;
    private int solCodigo;
    private int estCodigo;
    private String estDescripcion;
    private Date solFecreg;
    private String dpeDocIdent;
    private String dpeApellido1;
    private String dpeApellido2;
    private String dpeNombre;
    private String dpeEmail;
    private String dpeTlfnoFijo;
    private String dpeTlfnoMovil;
    private int fjuCodigo;
    private String fjuDescripcion;
    private String esPequeno;
    private List<LineaSolicitadaBean> lineasAD;
    private List<LineaSolicitadaBean> lineasPDR;

    private String enArea2;
    private String enArea3;


    private List<AlegacionSigpacBean> alegacionesSigpac;



    /**
     * Only setModoMenu changes this after construction, and it applies the merge rules described
     * there.
     */
    private int modoMenu; // 0-Origen , 1-Solicitud 2-Alegaciones, 3-ambos
    private int numRecintosAlega;

    /**
     * Raw Creator: createFromParcel returns an ExpedienteBean and newArray returns an
     * ExpedienteBean[].
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {
        public ExpedienteBean createFromParcel(Parcel in) {
            return new ExpedienteBean(in);
        }
        public ExpedienteBean[] newArray(int size) {
            return new ExpedienteBean[size];
        }
    };

    /**
     * Constructor por defecto
     */
    public ExpedienteBean(){}

    /**
     * Contructor con campos basicos
     * @param oopCodoop
     * @param camCodigo
     * @param solNumexp
     */
    public ExpedienteBean(String oopCodoop, int camCodigo, String solNumexp){
        // idExp is left null here. Call recalculaIdExp or setIdExp to fill it. The lists also stay
        // null, so the tiene* checks return false.
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.modoMenu= 0;
    }

    /**
     * Constructor con todos los campos
     * @param oopCodoop
     * @param camCodigo
     * @param solNumexp
     * @param tsoCodigo
     * @param solCodigo
     * @param estCodigo
     * @param estDescripcion
     * @param solFecreg
     * @param dpeDocIdent
     * @param dpeApellido1
     * @param dpeApellido2
     * @param dpeNombre
     * @param dpeEmail
     * @param dpeTlfnoFijo
     * @param dpeTlfnoMovil
     * @param fjuCodigo
     * @param fjuDescripcion
     * @param esPequeno
     */
    public ExpedienteBean(String oopCodoop, int camCodigo, String solNumexp, int tsoCodigo, int solCodigo, int estCodigo, String estDescripcion, Date solFecreg, String dpeDocIdent, String dpeApellido1, String dpeApellido2, String dpeNombre, String dpeEmail, String dpeTlfnoFijo, String dpeTlfnoMovil, int fjuCodigo, String fjuDescripcion, String esPequeno) {
        // This constructor leaves idExp, enArea2, enArea3, the lists, modoMenu and
        // numRecintosAlega at their defaults (null or 0).
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.tsoCodigo = tsoCodigo;
        this.solCodigo = solCodigo;
        this.estCodigo = estCodigo;
        this.estDescripcion = estDescripcion;
        this.solFecreg = solFecreg;
        this.dpeDocIdent = dpeDocIdent;
        this.dpeApellido1 = dpeApellido1;
        this.dpeApellido2 = dpeApellido2;
        this.dpeNombre = dpeNombre;
        this.dpeEmail = dpeEmail;
        this.dpeTlfnoFijo = dpeTlfnoFijo;
        this.dpeTlfnoMovil = dpeTlfnoMovil;
        this.fjuCodigo = fjuCodigo;
        this.fjuDescripcion = fjuDescripcion;
        this.esPequeno = esPequeno;
    }

    public ExpedienteBean(String oopCodoop, int camCodigo, String solNumexp, int tsoCodigo, int solCodigo, int estCodigo, String estDescripcion, Date solFecreg, String dpeDocIdent, String dpeApellido1, String dpeApellido2, String dpeNombre, String dpeEmail, String dpeTlfnoFijo, String dpeTlfnoMovil, int fjuCodigo, String fjuDescripcion, String esPequeno, String enArea2, String enArea3) {

            this(oopCodoop, camCodigo, solNumexp, tsoCodigo, solCodigo, estCodigo, estDescripcion, solFecreg,
                    dpeDocIdent, dpeApellido1, dpeApellido2, dpeNombre, dpeEmail, dpeTlfnoFijo, dpeTlfnoMovil,
                    fjuCodigo, fjuDescripcion, esPequeno);
            this.enArea2 = enArea2;
            this.enArea3 = enArea3;
    }

    /**
     * Constructor para parcelables
     * @param in
     */
    public ExpedienteBean(Parcel in) {
        // Reads must follow exactly the order written in writeToParcel.
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();
        tsoCodigo = in.readInt();
        solCodigo = in.readInt();
        estCodigo = in.readInt();
        estDescripcion = in.readString();
        // The date arrives as a string of epoch milliseconds. writeToParcel writes an empty string
        // for a null date, and that comes back as a null solFecreg.
        String dateStr = in.readString();
        if(dateStr!=null && !dateStr.isEmpty()) {
            solFecreg = new Date(Long.parseLong(dateStr));
        }
        dpeDocIdent = in.readString();
        dpeApellido1 = in.readString();
        dpeApellido2 = in.readString();
        dpeNombre = in.readString();
        dpeEmail = in.readString();
        dpeTlfnoFijo = in.readString();
        dpeTlfnoMovil = in.readString();
        fjuCodigo = in.readInt();
        fjuDescripcion = in.readString();
        esPequeno = in.readString();

        // New lists are created before reading so readTypedList has a target. Entries come from
        // LineaSolicitadaBean.CREATOR.
        lineasAD = new ArrayList<LineaSolicitadaBean>();
        lineasPDR = new ArrayList<LineaSolicitadaBean>();
        in.readTypedList(lineasAD, LineaSolicitadaBean.CREATOR);
        in.readTypedList(lineasPDR, LineaSolicitadaBean.CREATOR);

        enArea2 = in.readString();
        enArea3 = in.readString();
        // Read after enArea2 and enArea3, matching the write order.
        alegacionesSigpac = new ArrayList<AlegacionSigpacBean>();
        in.readTypedList(alegacionesSigpac, AlegacionSigpacBean.CREATOR);

        // The value is assigned straight from the parcel and skips the merge rules in setModoMenu.
        modoMenu = in.readInt();
        numRecintosAlega = in.readInt();
    }

    /**
     * Constructor para hacer el vinculo desde una 'referencia de foto'
     * @param referencia
     */
    public ExpedienteBean(ElementoReferenciaFotoBean referencia){
        // Copies only the identity fields from the photo reference. Holder data, lists and
        // estCodigo stay at their defaults.
        this.idExp = referencia.getId();
        this.oopCodoop = referencia.getOopCodoop();
        this.camCodigo = referencia.getCamCodigo();
        this.tsoCodigo = referencia.getTsoCodigo();
        this.solNumexp = referencia.getSolNumexp();
        this.solCodigo = referencia.getSolCodigo();
    }

    /**
     * Obtiene el codigo de lugar de aplicacion del expediente
     * @return
     */
    public String getOopCodoop() {
        return oopCodoop;
    }

    /**
     * Establece el codigo de lugar de aplicacion del expediente
     * @param oopCodoop
     */
    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    /**
     * Obtiene el identificador del expediente. Se compone
     * por codigo comarca,lugar de aplicacion y numero de expediente
     * @return
     */
    public String getIdExp(){
        return idExp;
    }

    /**
     * Establece el identificador del expediente. Se compone
     * por codigo comarca,lugar de aplicacion y numero de expediente
     */
    public void setIdExp(String idExp){
        this.idExp = idExp;
    }

    /**
     * Obtiene el codigo de comarca del expediente
     * @return
     */
    public int getCamCodigo() {
        return camCodigo;
    }

    /**
     * Establece el codigo de comarca del expediente
     * @param camCodigo
     */
    public void setCamCodigo(int camCodigo) {
        this.camCodigo = camCodigo;
    }

    /**
     * Obtiene el numero de expediente de la solicitud formado por
     * una secuencia de caracteres.
     * @return
     */
    public String getSolNumexp() {
        return solNumexp;
    }

    /**
     * Establece el numero de expediente de la solicitud
     * @param solNumexp
     */
    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    /**
     * Obtiene el codigo correspondiente al origen del expediente
     * @return
     */
    public int getTsoCodigo() {
        return tsoCodigo;
    }

    public void setTsoCodigo(int tsoCodigo) {
        this.tsoCodigo = tsoCodigo;
    }

    public int getSolCodigo() {
        return solCodigo;
    }

    public void setSolCodigo(int solCodigo) {
        this.solCodigo = solCodigo;
    }

    public int getEstCodigo() {
        return estCodigo;
    }

    public void setEstCodigo(int estCodigo) {
        this.estCodigo = estCodigo;
    }

    public String getEstDescripcion() {
        return estDescripcion;
    }

    public void setEstDescripcion(String estDescripcion) {
        this.estDescripcion = estDescripcion;
    }

    public Date getSolFecreg() {
        return solFecreg;
    }

    public void setSolFecreg(Date solFecreg) {
        this.solFecreg = solFecreg;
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

    public String getDpeEmail() {
        return dpeEmail;
    }

    public void setDpeEmail(String dpeEmail) {
        this.dpeEmail = dpeEmail;
    }

    public String getDpeTlfnoFijo() {
        return dpeTlfnoFijo;
    }

    public void setDpeTlfnoFijo(String dpeTlfnoFijo) {
        this.dpeTlfnoFijo = dpeTlfnoFijo;
    }

    public String getDpeTlfnoMovil() {
        return dpeTlfnoMovil;
    }

    public void setDpeTlfnoMovil(String dpeTlfnoMovil) {
        this.dpeTlfnoMovil = dpeTlfnoMovil;
    }

    public int getFjuCodigo() {
        return fjuCodigo;
    }

    public void setFjuCodigo(int fjuCodigo) {
        this.fjuCodigo = fjuCodigo;
    }

    public String getFjuDescripcion() {
        return fjuDescripcion;
    }

    public void setFjuDescripcion(String fjuDescripcion) {
        this.fjuDescripcion = fjuDescripcion;
    }

    public String getEsPequeno() {
        return esPequeno;
    }

    public void setEsPequeno(String esPequeno) {
        this.esPequeno = esPequeno;
    }

    public List<LineaSolicitadaBean> getLineasAD() {
        return lineasAD;
    }

    public void setLineasAD(List<LineaSolicitadaBean> lineasAD) {
        this.lineasAD = lineasAD;
    }

    public List<LineaSolicitadaBean> getLineasPDR() {
        return lineasPDR;
    }

    public void setLineasPDR(List<LineaSolicitadaBean> lineasPDR) {
        this.lineasPDR = lineasPDR;
    }

    public String getEnArea2() {
        return enArea2;
    }

    public void setEnArea2(String enArea2) {

        this.enArea2 = enArea2;
    }

    public String getEnArea3() {
        return enArea3;
    }

    public void setEnArea3(String enArea3) {

        this.enArea3 = enArea3;
    }

    public List<AlegacionSigpacBean> getAlegacionesSigpac() {
        return alegacionesSigpac;
    }

    public void setAlegacionesSigpac(List<AlegacionSigpacBean> alegacionesSigpac) {
        this.alegacionesSigpac = alegacionesSigpac;
    }

    /**
     * Establece el modo de menu a utilizar.
     * En caso de que el modo ya se haya establecido, se pasara al modo
     * combinado de ambos menus.
     * @param modoMenu
     */
    public void setModoMenu(int modoMenu){
        // Mode 3 is final: once reached, no call changes it. Setting 1 on top of 2, or 2 on top of
        // 1, gives 3. From 0, any non-zero value is taken as is. Every other call leaves the mode
        // unchanged. Examples: 1 then 1 stays 1, 1 then 0 stays 1, 2 then 5 stays 2.
        if(this.modoMenu!= 3) {
            if(this.modoMenu==1 && modoMenu==2){
                this.modoMenu=3;
            } else if(this.modoMenu==2 && modoMenu==1) {
                this.modoMenu = 3;
            } else if (this.modoMenu==0 && modoMenu!=0){
                this.modoMenu = modoMenu;
            }
        }
    }

    /**
     * Obtiene el identificador del modo menu actual
     * @return
     */
    public int getModoMenu(){
        return modoMenu;
    }

    /**
     * Obtiene el numero de recintos en alegacion para el expediente
     * @return
     */
    public int getNumRecintosAlega() {
        return numRecintosAlega;
    }

    /**
     * Establece el numero de recintos en alegacion para el expediente
     * @param numRecintosAlega
     */
    public void setNumRecintosAlega(int numRecintosAlega) {
        this.numRecintosAlega = numRecintosAlega;
    }

    /**
     * Indica si el expediente tiene lineas de ayuda directa.
     * Devuelve true si tiene lineas de ayuda directa.
     * Devuelve false si no las tiene.
     * @return
     */
    public boolean tieneAyudasDirectas() {
        // A null list and an empty list both count as "no lines".
        if(lineasAD==null || lineasAD.size()==0){
            return false;
        }
        return true;
    }

    /**
     * Indica si el expediente tiene lineas de pdr.
     * Devuelve true si tiene lineas de pdr.
     * Devuelve false si no las tiene.
     * @return
     */
    public boolean tieneAyudasPdr() {
        if(lineasPDR==null || lineasPDR.size()==0){
            return false;
        }
        return true;
    }

    /**
     * Indica si el expediente tiene alegaciones sigpac para realizar.
     * Devuelve true si tiene alegaciones para realizar.
     * Devuelve false si no las tiene.
     * @return
     */
    public boolean tieneAlegacionesSigpac(){
        if(alegacionesSigpac==null || alegacionesSigpac.size()==0){
            return false;
        }
        return true;
    }

    /**
     * Fuerza la recalculacion del identificador interno del expediente
     */
    public void recalculaIdExp(){
        // Plain concatenation with no separator. For example, oopCodoop "AB", camCodigo 5 and
        // solNumexp "123" give "AB5123". A null oopCodoop or solNumexp appears as the text "null".
        this.idExp = oopCodoop+camCodigo+solNumexp;
    }

    /**
     * Like recalculaIdExp, but puts tsoCodigo in front unless it equals 1. For example, tso 3,
     * "AB", 5, "123" give "3AB5123", while tso 1 gives "AB5123". Any exception leaves the result
     * as "ERROR".
     */
    public String recalculaIdForExp() {
        String lIdExp = "ERROR";
        try {
            lIdExp = ((getTsoCodigo() != 1) ? Objects.toString(getTsoCodigo(), "ERROR") :"") +
                    oopCodoop +
                    Objects.toString(camCodigo, "ERROR") +
                    solNumexp;
        } catch (Exception e) {}
        return lIdExp;
    }

    /**
     * Builds "S-" + tsoCodigo + "-" + oopCodoop + camCodigo + solCodigo. For example, tso 3, "AB",
     * 5 and solCodigo 42 give "S-3-AB542". Any exception leaves the result as "ERROR".
     */
    public String recalculaIdForSol() {
        String lIdExp = "ERROR";
        try {
            lIdExp = "S-"+
                    Objects.toString(getTsoCodigo(), "ERROR") + "-" +
                    oopCodoop +
                    Objects.toString(camCodigo, "ERROR") +
                    Objects.toString(solCodigo, "ERROR");
        } catch (Exception e) {

        }
        return lIdExp;
    }
    @Override
    public String toString() {
        // Includes the holder's personal fields and the full lists in the output text.
        return "ExpedienteBean{" +
                "idExp='" + idExp + '\'' +
                ", oopCodoop='" + oopCodoop + '\'' +
                ", camCodigo=" + camCodigo +
                ", solNumexp='" + solNumexp + '\'' +
                ", tsoCodigo=" + tsoCodigo +
                ", solCodigo=" + solCodigo +
                ", estCodigo=" + estCodigo +
                ", estDescripcion='" + estDescripcion + '\'' +
                ", solFecreg=" + solFecreg +
                ", dpeDocIdent='" + dpeDocIdent + '\'' +
                ", dpeApellido1='" + dpeApellido1 + '\'' +
                ", dpeApellido2='" + dpeApellido2 + '\'' +
                ", dpeNombre='" + dpeNombre + '\'' +
                ", dpeEmail='" + dpeEmail + '\'' +
                ", dpeTlfnoFijo='" + dpeTlfnoFijo + '\'' +
                ", dpeTlfnoMovil='" + dpeTlfnoMovil + '\'' +
                ", fjuCodigo=" + fjuCodigo +
                ", fjuDescripcion='" + fjuDescripcion + '\'' +
                ", esPequeno='" + esPequeno + '\'' +
                ", lineasAD=" + lineasAD +
                ", lineasPDR=" + lineasPDR +
                ", enArea2='" + enArea2 + '\'' +
                ", enArea3='" + enArea3 + '\'' +
                ", alegacionesSigpac=" + alegacionesSigpac +
                ", modoMenu=" + modoMenu +
                ", numRecintosAlega=" + numRecintosAlega +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        outParcel.writeString(idExp);
        outParcel.writeString(oopCodoop);
        outParcel.writeInt(camCodigo);
        outParcel.writeString(solNumexp);
        outParcel.writeInt(tsoCodigo);
        outParcel.writeInt(solCodigo);
        outParcel.writeInt(estCodigo);
        outParcel.writeString(estDescripcion);
        // A null date is written as an empty string so the reader can tell it apart from a
        // timestamp.
        outParcel.writeString((solFecreg!=null?Long.toString(solFecreg.getTime()):""));
        outParcel.writeString(dpeDocIdent);
        outParcel.writeString(dpeApellido1);
        outParcel.writeString(dpeApellido2);
        outParcel.writeString(dpeNombre);
        outParcel.writeString(dpeEmail);
        outParcel.writeString(dpeTlfnoFijo);
        outParcel.writeString(dpeTlfnoMovil);
        outParcel.writeInt(fjuCodigo);
        outParcel.writeString(fjuDescripcion);
        outParcel.writeString(esPequeno);
        // The lists are written in this order: lineasAD, lineasPDR, then alegacionesSigpac after
        // the two area strings. ExpedienteBean(Parcel) reads them back in the same order.
        outParcel.writeTypedList(lineasAD);
        outParcel.writeTypedList(lineasPDR);
        outParcel.writeString(enArea2);
        outParcel.writeString(enArea3);
        outParcel.writeTypedList(alegacionesSigpac);
        // The last two ints must stay last, matching the end of the parcel constructor.
        outParcel.writeInt(modoMenu);
        outParcel.writeInt(numRecintosAlega);
    }


}
