/*
 * Holds one record made of an id object, thirty-seven BigDecimal values and two Integer values,
 * and moves it between Android components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order. Each BigDecimal becomes its string form, or an empty string when null, and each
 * Integer becomes an int, with Integer.MIN_VALUE marking null. The Parcel constructor reads the
 * values back in that same order, and CREATOR is the hook the platform calls to run that
 * constructor. Write order and read order are a shared contract: adding, removing or reordering a
 * field in only one of the two places shifts every later value into the wrong field.
 */
package es.obdaren.sga.sgaapp.beans.calayu.pbpv;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Every field is a nullable reference type, so any of them can be absent. The no-argument
 * constructor leaves them all null, and the setters assign without checks.
 */
public class GrpagoPBVEntityBean implements Parcelable {

    /**
     * Written first and read first. A null id is carried as the parcel's null marker and comes
     * back null, so callers of getId must allow for null.
     */
    private GrpagoPBVEntityIdBean id;

    /**
     * Second block in the parcel, right after id: three values written as strings, in the order
     * ppbNderasig, ppbNdersol, ppbNderpartida.
     */
    private BigDecimal ppbNderasig;
    private BigDecimal ppbNdersol;
    private BigDecimal ppbNderpartida;

    /**
     * Fourteen values that follow the ppbNder block in the parcel, in declaration order.
     * cupSuperficie sits in this block despite its different prefix.
     */
    private BigDecimal ppbSupdeclarada;
    private BigDecimal ppbSupdecajusder;
    private BigDecimal cupSuperficie;
    private BigDecimal ppbSupinicial;
    private BigDecimal ppbSupcadm;
    private BigDecimal ppbSupcadmjusPq;
    private BigDecimal ppbSupcampoPq;
    private BigDecimal ppbSupdeterPq;
    private BigDecimal ppbSupajustada;
    private BigDecimal ppbSuppenacampoPq;
    private BigDecimal ppbSupdeter;
    private BigDecimal ppbSuppena;
    private BigDecimal ppbSupayuda;
    private BigDecimal ppbSuppago;

    /**
     * The only two values that are not BigDecimal. They travel through writeInt and readInt
     * instead of strings, with Integer.MIN_VALUE standing for null, so every other int makes the
     * round trip unchanged.
     */
    private Integer exsExentosan;
    private Integer csnCodigo;

    /**
     * Fifteen values parcelled after the two Integers, in declaration order.
     */
    private BigDecimal ppbImppromedio;
    private BigDecimal ppbImpSolicitado;
    private BigDecimal ppbImpsinredexc;
    private BigDecimal ppbImpayudanoajus;
    private BigDecimal ppbImpasig;
    private BigDecimal ppbImpayuda;
    private BigDecimal ppbImppenafh;
    private BigDecimal ppbImpomision;
    private BigDecimal ppbImpcapping;
    private BigDecimal ppbImprebasa;
    private BigDecimal ppbImpdf;
    private BigDecimal ppbImppago;
    private BigDecimal ppbImpsancion;
    private BigDecimal ppbImpsancionTa;
    private BigDecimal ppbImpreducido;

    /**
     * The last five values in the parcel. Any field appended to the class has to be written after
     * ppbSupredsie in writeToParcel and read after it in the Parcel constructor.
     */
    private BigDecimal ppbSupbasered;
    private BigDecimal ppbSupdifbases;
    private BigDecimal ppbSupreddivers;
    private BigDecimal ppbSupredpastos;
    private BigDecimal ppbSupredsie;

    /**
     * Leaves every field null. Fields still null when the object is parcelled are written as their
     * empty markers and come back null.
     */
    public GrpagoPBVEntityBean() {
        super();
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading values in exactly the
     * order they were written. A Parcel carries no field names, so position alone ties each value
     * to its field. Text that is neither empty nor a number form BigDecimal accepts makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public GrpagoPBVEntityBean(Parcel in) {
        // The id class's own loader is passed so the class name that writeParcelable stored ahead
        // of the id's data can be resolved when the nested object is recreated.
        this.id = in.readParcelable(GrpagoPBVEntityIdBean.class.getClassLoader());

        // Each BigDecimal comes back from its string form. Null or empty leaves the field null;
        // otherwise the text is parsed. For example, "12.50" gives unscaled value 1250 with scale
        // 2, which is equal under equals to the value that was written.
        String ppbNderasig = in.readString();
        if (ppbNderasig != null && !ppbNderasig.isEmpty())
            this.ppbNderasig = new BigDecimal(ppbNderasig);
        String ppbNdersol = in.readString();
        if (ppbNdersol != null && !ppbNdersol.isEmpty())
            this.ppbNdersol = new BigDecimal(ppbNdersol);
        String ppbNderpartida = in.readString();
        if (ppbNderpartida != null && !ppbNderpartida.isEmpty())
            this.ppbNderpartida = new BigDecimal(ppbNderpartida);

        // The same null-or-parse rule applies to the fourteen values of this block, read in the
        // order writeToParcel wrote them.
        String ppbSupdeclarada = in.readString();
        if (ppbSupdeclarada != null && !ppbSupdeclarada.isEmpty())
            this.ppbSupdeclarada = new BigDecimal(ppbSupdeclarada);
        String ppbSupdecajusder = in.readString();
        if (ppbSupdecajusder != null && !ppbSupdecajusder.isEmpty())
            this.ppbSupdecajusder = new BigDecimal(ppbSupdecajusder);
        String cupSuperficie = in.readString();
        if (cupSuperficie != null && !cupSuperficie.isEmpty())
            this.cupSuperficie = new BigDecimal(cupSuperficie);
        String ppbSupinicial = in.readString();
        if (ppbSupinicial != null && !ppbSupinicial.isEmpty())
            this.ppbSupinicial = new BigDecimal(ppbSupinicial);
        String ppbSupcadm = in.readString();
        if (ppbSupcadm != null && !ppbSupcadm.isEmpty())
            this.ppbSupcadm = new BigDecimal(ppbSupcadm);
        String ppbSupcadmjusPq = in.readString();
        if (ppbSupcadmjusPq != null && !ppbSupcadmjusPq.isEmpty())
            this.ppbSupcadmjusPq = new BigDecimal(ppbSupcadmjusPq);
        String ppbSupcampoPq = in.readString();
        if (ppbSupcampoPq != null && !ppbSupcampoPq.isEmpty())
            this.ppbSupcampoPq = new BigDecimal(ppbSupcampoPq);
        String ppbSupdeterPq = in.readString();
        if (ppbSupdeterPq != null && !ppbSupdeterPq.isEmpty())
            this.ppbSupdeterPq = new BigDecimal(ppbSupdeterPq);
        String ppbSupajustada = in.readString();
        if (ppbSupajustada != null && !ppbSupajustada.isEmpty())
            this.ppbSupajustada = new BigDecimal(ppbSupajustada);
        String ppbSuppenacampoPq = in.readString();
        if (ppbSuppenacampoPq != null && !ppbSuppenacampoPq.isEmpty())
            this.ppbSuppenacampoPq = new BigDecimal(ppbSuppenacampoPq);
        String ppbSupdeter = in.readString();
        if (ppbSupdeter != null && !ppbSupdeter.isEmpty())
            this.ppbSupdeter = new BigDecimal(ppbSupdeter);
        String ppbSuppena = in.readString();
        if (ppbSuppena != null && !ppbSuppena.isEmpty())
            this.ppbSuppena = new BigDecimal(ppbSuppena);
        String ppbSupayuda = in.readString();
        if (ppbSupayuda != null && !ppbSupayuda.isEmpty())
            this.ppbSupayuda = new BigDecimal(ppbSupayuda);
        String ppbSuppago = in.readString();
        if (ppbSuppago != null && !ppbSuppago.isEmpty())
            this.ppbSuppago = new BigDecimal(ppbSuppago);

        // Integer.MIN_VALUE is written in place of null
        int exsExentosan = in.readInt();
        // writeToParcel stored Integer.MIN_VALUE for a null field, so that value is mapped back to
        // null. Any other int, such as 0 or -1, is boxed as it is.
        this.exsExentosan = (exsExentosan != Integer.MIN_VALUE) ? exsExentosan : null;
        int csnCodigo = in.readInt();
        this.csnCodigo = (csnCodigo != Integer.MIN_VALUE) ? csnCodigo : null;

        // The fifteen values that follow the two ints, again parsed only when the string is
        // non-empty.
        String ppbImppromedio = in.readString();
        if (ppbImppromedio != null && !ppbImppromedio.isEmpty())
            this.ppbImppromedio = new BigDecimal(ppbImppromedio);
        String ppbImpSolicitado = in.readString();
        if (ppbImpSolicitado != null && !ppbImpSolicitado.isEmpty())
            this.ppbImpSolicitado = new BigDecimal(ppbImpSolicitado);
        String ppbImpsinredexc = in.readString();
        if (ppbImpsinredexc != null && !ppbImpsinredexc.isEmpty())
            this.ppbImpsinredexc = new BigDecimal(ppbImpsinredexc);
        String ppbImpayudanoajus = in.readString();
        if (ppbImpayudanoajus != null && !ppbImpayudanoajus.isEmpty())
            this.ppbImpayudanoajus = new BigDecimal(ppbImpayudanoajus);
        String ppbImpasig = in.readString();
        if (ppbImpasig != null && !ppbImpasig.isEmpty())
            this.ppbImpasig = new BigDecimal(ppbImpasig);
        String ppbImpayuda = in.readString();
        if (ppbImpayuda != null && !ppbImpayuda.isEmpty())
            this.ppbImpayuda = new BigDecimal(ppbImpayuda);
        String ppbImppenafh = in.readString();
        if (ppbImppenafh != null && !ppbImppenafh.isEmpty())
            this.ppbImppenafh = new BigDecimal(ppbImppenafh);
        String ppbImpomision = in.readString();
        if (ppbImpomision != null && !ppbImpomision.isEmpty())
            this.ppbImpomision = new BigDecimal(ppbImpomision);
        String ppbImpcapping = in.readString();
        if (ppbImpcapping != null && !ppbImpcapping.isEmpty())
            this.ppbImpcapping = new BigDecimal(ppbImpcapping);
        String ppbImprebasa = in.readString();
        if (ppbImprebasa != null && !ppbImprebasa.isEmpty())
            this.ppbImprebasa = new BigDecimal(ppbImprebasa);
        String ppbImpdf = in.readString();
        if (ppbImpdf != null && !ppbImpdf.isEmpty())
            this.ppbImpdf = new BigDecimal(ppbImpdf);
        String ppbImppago = in.readString();
        if (ppbImppago != null && !ppbImppago.isEmpty())
            this.ppbImppago = new BigDecimal(ppbImppago);
        String ppbImpsancion = in.readString();
        if (ppbImpsancion != null && !ppbImpsancion.isEmpty())
            this.ppbImpsancion = new BigDecimal(ppbImpsancion);
        String ppbImpsancionTa = in.readString();
        if (ppbImpsancionTa != null && !ppbImpsancionTa.isEmpty())
            this.ppbImpsancionTa = new BigDecimal(ppbImpsancionTa);
        String ppbImpreducido = in.readString();
        if (ppbImpreducido != null && !ppbImpreducido.isEmpty())
            this.ppbImpreducido = new BigDecimal(ppbImpreducido);

        // Final block. After the ppbSupredsie read, the parcel position sits just past this
        // object's data, which lets a caller that nested this object continue reading its own
        // values.
        String ppbSupbasered = in.readString();
        if (ppbSupbasered != null && !ppbSupbasered.isEmpty())
            this.ppbSupbasered = new BigDecimal(ppbSupbasered);
        String ppbSupdifbases = in.readString();
        if (ppbSupdifbases != null && !ppbSupdifbases.isEmpty())
            this.ppbSupdifbases = new BigDecimal(ppbSupdifbases);
        String ppbSupreddivers = in.readString();
        if (ppbSupreddivers != null && !ppbSupreddivers.isEmpty())
            this.ppbSupreddivers = new BigDecimal(ppbSupreddivers);
        String ppbSupredpastos = in.readString();
        if (ppbSupredpastos != null && !ppbSupredpastos.isEmpty())
            this.ppbSupredpastos = new BigDecimal(ppbSupredpastos);
        String ppbSupredsie = in.readString();
        if (ppbSupredsie != null && !ppbSupredsie.isEmpty())
            this.ppbSupredsie = new BigDecimal(ppbSupredsie);
    }

    /**
     * The accessors below return and assign field references directly, with no copying or
     * validation. Passing null to any setter is accepted, and that field is then parcelled as its
     * empty marker.
     */
    public GrpagoPBVEntityIdBean getId() {
        return id;
    }

    public void setId(GrpagoPBVEntityIdBean id) {
        this.id = id;
    }

    public BigDecimal getPpbNderasig() {
        return ppbNderasig;
    }

    public void setPpbNderasig(BigDecimal ppbNderasig) {
        this.ppbNderasig = ppbNderasig;
    }

    public BigDecimal getPpbNdersol() {
        return ppbNdersol;
    }

    public void setPpbNdersol(BigDecimal ppbNdersol) {
        this.ppbNdersol = ppbNdersol;
    }

    public BigDecimal getPpbNderpartida() {
        return ppbNderpartida;
    }

    public void setPpbNderpartida(BigDecimal ppbNderpartida) {
        this.ppbNderpartida = ppbNderpartida;
    }

    public BigDecimal getPpbSupdeclarada() {
        return ppbSupdeclarada;
    }

    public void setPpbSupdeclarada(BigDecimal ppbSupdeclarada) {
        this.ppbSupdeclarada = ppbSupdeclarada;
    }

    public BigDecimal getPpbSupdecajusder() {
        return ppbSupdecajusder;
    }

    public void setPpbSupdecajusder(BigDecimal ppbSupdecajusder) {
        this.ppbSupdecajusder = ppbSupdecajusder;
    }

    public BigDecimal getCupSuperficie() {
        return cupSuperficie;
    }

    public void setCupSuperficie(BigDecimal cupSuperficie) {
        this.cupSuperficie = cupSuperficie;
    }

    public BigDecimal getPpbSupinicial() {
        return ppbSupinicial;
    }

    public void setPpbSupinicial(BigDecimal ppbSupinicial) {
        this.ppbSupinicial = ppbSupinicial;
    }

    public BigDecimal getPpbSupcadm() {
        return ppbSupcadm;
    }

    public void setPpbSupcadm(BigDecimal ppbSupcadm) {
        this.ppbSupcadm = ppbSupcadm;
    }

    public BigDecimal getPpbSupcadmjusPq() {
        return ppbSupcadmjusPq;
    }

    public void setPpbSupcadmjusPq(BigDecimal ppbSupcadmjusPq) {
        this.ppbSupcadmjusPq = ppbSupcadmjusPq;
    }

    public BigDecimal getPpbSupcampoPq() {
        return ppbSupcampoPq;
    }

    public void setPpbSupcampoPq(BigDecimal ppbSupcampoPq) {
        this.ppbSupcampoPq = ppbSupcampoPq;
    }

    public BigDecimal getPpbSupdeterPq() {
        return ppbSupdeterPq;
    }

    public void setPpbSupdeterPq(BigDecimal ppbSupdeterPq) {
        this.ppbSupdeterPq = ppbSupdeterPq;
    }

    public BigDecimal getPpbSupajustada() {
        return ppbSupajustada;
    }

    public void setPpbSupajustada(BigDecimal ppbSupajustada) {
        this.ppbSupajustada = ppbSupajustada;
    }

    public BigDecimal getPpbSuppenacampoPq() {
        return ppbSuppenacampoPq;
    }

    public void setPpbSuppenacampoPq(BigDecimal ppbSuppenacampoPq) {
        this.ppbSuppenacampoPq = ppbSuppenacampoPq;
    }

    public BigDecimal getPpbSupdeter() {
        return ppbSupdeter;
    }

    public void setPpbSupdeter(BigDecimal ppbSupdeter) {
        this.ppbSupdeter = ppbSupdeter;
    }

    public BigDecimal getPpbSuppena() {
        return ppbSuppena;
    }

    public void setPpbSuppena(BigDecimal ppbSuppena) {
        this.ppbSuppena = ppbSuppena;
    }

    public BigDecimal getPpbSupayuda() {
        return ppbSupayuda;
    }

    public void setPpbSupayuda(BigDecimal ppbSupayuda) {
        this.ppbSupayuda = ppbSupayuda;
    }

    public BigDecimal getPpbSuppago() {
        return ppbSuppago;
    }

    public void setPpbSuppago(BigDecimal ppbSuppago) {
        this.ppbSuppago = ppbSuppago;
    }

    /**
     * A value of Integer.MIN_VALUE set here would read back as null after a parcel round trip,
     * because the parcel format uses that int to mark null.
     */
    public Integer getExsExentosan() {
        return exsExentosan;
    }

    public void setExsExentosan(Integer exsExentosan) {
        this.exsExentosan = exsExentosan;
    }

    public Integer getCsnCodigo() {
        return csnCodigo;
    }

    public void setCsnCodigo(Integer csnCodigo) {
        this.csnCodigo = csnCodigo;
    }

    public BigDecimal getPpbImppromedio() {
        return ppbImppromedio;
    }

    public void setPpbImppromedio(BigDecimal ppbImppromedio) {
        this.ppbImppromedio = ppbImppromedio;
    }

    public BigDecimal getPpbImpSolicitado() {
        return ppbImpSolicitado;
    }

    public void setPpbImpSolicitado(BigDecimal ppbImpSolicitado) {
        this.ppbImpSolicitado = ppbImpSolicitado;
    }

    public BigDecimal getPpbImpsinredexc() {
        return ppbImpsinredexc;
    }

    public void setPpbImpsinredexc(BigDecimal ppbImpsinredexc) {
        this.ppbImpsinredexc = ppbImpsinredexc;
    }

    public BigDecimal getPpbImpayudanoajus() {
        return ppbImpayudanoajus;
    }

    public void setPpbImpayudanoajus(BigDecimal ppbImpayudanoajus) {
        this.ppbImpayudanoajus = ppbImpayudanoajus;
    }

    public BigDecimal getPpbImpasig() {
        return ppbImpasig;
    }

    public void setPpbImpasig(BigDecimal ppbImpasig) {
        this.ppbImpasig = ppbImpasig;
    }

    public BigDecimal getPpbImpayuda() {
        return ppbImpayuda;
    }

    public void setPpbImpayuda(BigDecimal ppbImpayuda) {
        this.ppbImpayuda = ppbImpayuda;
    }

    public BigDecimal getPpbImppenafh() {
        return ppbImppenafh;
    }

    public void setPpbImppenafh(BigDecimal ppbImppenafh) {
        this.ppbImppenafh = ppbImppenafh;
    }

    public BigDecimal getPpbImpomision() {
        return ppbImpomision;
    }

    public void setPpbImpomision(BigDecimal ppbImpomision) {
        this.ppbImpomision = ppbImpomision;
    }

    public BigDecimal getPpbImpcapping() {
        return ppbImpcapping;
    }

    public void setPpbImpcapping(BigDecimal ppbImpcapping) {
        this.ppbImpcapping = ppbImpcapping;
    }

    public BigDecimal getPpbImprebasa() {
        return ppbImprebasa;
    }

    public void setPpbImprebasa(BigDecimal ppbImprebasa) {
        this.ppbImprebasa = ppbImprebasa;
    }

    public BigDecimal getPpbImpdf() {
        return ppbImpdf;
    }

    public void setPpbImpdf(BigDecimal ppbImpdf) {
        this.ppbImpdf = ppbImpdf;
    }

    public BigDecimal getPpbImppago() {
        return ppbImppago;
    }

    public void setPpbImppago(BigDecimal ppbImppago) {
        this.ppbImppago = ppbImppago;
    }

    public BigDecimal getPpbImpsancion() {
        return ppbImpsancion;
    }

    public void setPpbImpsancion(BigDecimal ppbImpsancion) {
        this.ppbImpsancion = ppbImpsancion;
    }

    public BigDecimal getPpbImpsancionTa() {
        return ppbImpsancionTa;
    }

    public void setPpbImpsancionTa(BigDecimal ppbImpsancionTa) {
        this.ppbImpsancionTa = ppbImpsancionTa;
    }

    public BigDecimal getPpbImpreducido() {
        return ppbImpreducido;
    }

    public void setPpbImpreducido(BigDecimal ppbImpreducido) {
        this.ppbImpreducido = ppbImpreducido;
    }

    public BigDecimal getPpbSupbasered() {
        return ppbSupbasered;
    }

    public void setPpbSupbasered(BigDecimal ppbSupbasered) {
        this.ppbSupbasered = ppbSupbasered;
    }

    public BigDecimal getPpbSupdifbases() {
        return ppbSupdifbases;
    }

    public void setPpbSupdifbases(BigDecimal ppbSupdifbases) {
        this.ppbSupdifbases = ppbSupdifbases;
    }

    public BigDecimal getPpbSupreddivers() {
        return ppbSupreddivers;
    }

    public void setPpbSupreddivers(BigDecimal ppbSupreddivers) {
        this.ppbSupreddivers = ppbSupreddivers;
    }

    public BigDecimal getPpbSupredpastos() {
        return ppbSupredpastos;
    }

    public void setPpbSupredpastos(BigDecimal ppbSupredpastos) {
        this.ppbSupredpastos = ppbSupredpastos;
    }

    public BigDecimal getPpbSupredsie() {
        return ppbSupredsie;
    }

    public void setPpbSupredsie(BigDecimal ppbSupredsie) {
        this.ppbSupredsie = ppbSupredsie;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings, ints and the nested id are written, and no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags 0 is passed for the nested id instead of the incoming flags. writeParcelable
        // records the id's class name ahead of its data so the reading constructor can recreate
        // it.
        dest.writeParcelable(this.id, 0);

        // Each BigDecimal is written as toString(), or as an empty string for null. toString may
        // use exponent form: unscaled 5 with scale -3 prints as "5E+3", which the BigDecimal
        // string constructor parses back to the same unscaled value and scale.
        dest.writeString((this.ppbNderasig != null) ? this.ppbNderasig.toString() : "");
        dest.writeString((this.ppbNdersol != null) ? this.ppbNdersol.toString() : "");
        dest.writeString((this.ppbNderpartida != null) ? this.ppbNderpartida.toString() : "");

        // Fourteen values in this block, matching the reads in the Parcel constructor one to one.
        dest.writeString((this.ppbSupdeclarada != null) ? this.ppbSupdeclarada.toString() : "");
        dest.writeString((this.ppbSupdecajusder != null) ? this.ppbSupdecajusder.toString() : "");
        dest.writeString((this.cupSuperficie != null) ? this.cupSuperficie.toString() : "");
        dest.writeString((this.ppbSupinicial != null) ? this.ppbSupinicial.toString() : "");
        dest.writeString((this.ppbSupcadm != null) ? this.ppbSupcadm.toString() : "");
        dest.writeString((this.ppbSupcadmjusPq != null) ? this.ppbSupcadmjusPq.toString() : "");
        dest.writeString((this.ppbSupcampoPq != null) ? this.ppbSupcampoPq.toString() : "");
        dest.writeString((this.ppbSupdeterPq != null) ? this.ppbSupdeterPq.toString() : "");
        dest.writeString((this.ppbSupajustada != null) ? this.ppbSupajustada.toString() : "");
        dest.writeString((this.ppbSuppenacampoPq != null) ? this.ppbSuppenacampoPq.toString() : "");
        dest.writeString((this.ppbSupdeter != null) ? this.ppbSupdeter.toString() : "");
        dest.writeString((this.ppbSuppena != null) ? this.ppbSuppena.toString() : "");
        dest.writeString((this.ppbSupayuda != null) ? this.ppbSupayuda.toString() : "");
        dest.writeString((this.ppbSuppago != null) ? this.ppbSuppago.toString() : "");

        // Integer.MIN_VALUE takes the place of null here, and the Parcel constructor turns it back
        // into null.
        dest.writeInt((this.exsExentosan != null) ? this.exsExentosan.intValue() : Integer.MIN_VALUE);
        dest.writeInt((this.csnCodigo != null) ? this.csnCodigo.intValue() : Integer.MIN_VALUE);

        // This block goes between the two ints and the last five values, mirroring the read order
        // in the Parcel constructor.
        dest.writeString((this.ppbImppromedio != null) ? this.ppbImppromedio.toString() : "");
        dest.writeString((this.ppbImpSolicitado != null) ? this.ppbImpSolicitado.toString() : "");
        dest.writeString((this.ppbImpsinredexc != null) ? this.ppbImpsinredexc.toString() : "");
        dest.writeString((this.ppbImpayudanoajus != null) ? this.ppbImpayudanoajus.toString() : "");
        dest.writeString((this.ppbImpasig != null) ? this.ppbImpasig.toString() : "");
        dest.writeString((this.ppbImpayuda != null) ? this.ppbImpayuda.toString() : "");
        dest.writeString((this.ppbImppenafh != null) ? this.ppbImppenafh.toString() : "");
        dest.writeString((this.ppbImpomision != null) ? this.ppbImpomision.toString() : "");
        dest.writeString((this.ppbImpcapping != null) ? this.ppbImpcapping.toString() : "");
        dest.writeString((this.ppbImprebasa != null) ? this.ppbImprebasa.toString() : "");
        dest.writeString((this.ppbImpdf != null) ? this.ppbImpdf.toString() : "");
        dest.writeString((this.ppbImppago != null) ? this.ppbImppago.toString() : "");
        dest.writeString((this.ppbImpsancion != null) ? this.ppbImpsancion.toString() : "");
        dest.writeString((this.ppbImpsancionTa != null) ? this.ppbImpsancionTa.toString() : "");
        dest.writeString((this.ppbImpreducido != null) ? this.ppbImpreducido.toString() : "");

        // The last values written. The Parcel constructor's final five reads must stay aligned
        // with these five.
        dest.writeString((this.ppbSupbasered != null) ? this.ppbSupbasered.toString() : "");
        dest.writeString((this.ppbSupdifbases != null) ? this.ppbSupdifbases.toString() : "");
        dest.writeString((this.ppbSupreddivers != null) ? this.ppbSupreddivers.toString() : "");
        dest.writeString((this.ppbSupredpastos != null) ? this.ppbSupredpastos.toString() : "");
        dest.writeString((this.ppbSupredsie != null) ? this.ppbSupredsie.toString() : "");
    }

    /**
     * Platform entry point for unparcelling. The platform finds it by the name CREATOR, so it has
     * to stay public, static and final. createFromParcel hands all the work to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public GrpagoPBVEntityBean createFromParcel(Parcel in) {
            return new GrpagoPBVEntityBean(in);
        }

        // Allocates an array of the given size with every slot null, for the platform to fill when
        // it unparcels arrays of this type.
        public GrpagoPBVEntityBean[] newArray(int size) {
            return new GrpagoPBVEntityBean[size];
        }
    };
}
