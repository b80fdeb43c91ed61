/*
 * Groups the documents of one case file, keyed by an organism code, a campaign code and a case
 * number, with paging counters and an upload flag, and passes the whole set through Parcel. The
 * two building constructors derive idExp from the three key parts and set uploaddoc to 1.
 * writeToParcel and the Parcel constructor move every field in one shared order, rebuilding each
 * nested document with DocumentoBean.CREATOR.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DocumentosBean implements Parcelable {
    /**
     * Setters change oopCodoop, camCodigo and solNumexp without recomputing this value, so it
     * stays as built until setIdExp is called.
     */
    private String idExp;           // xs:string  Obligatorio - clave interno - oop_codoop+cam_codigo+sol_numexp
    private String oopCodoop;       // xs:string  Obligatorio - Código del organismo pagador. Atributo obligatorio.
    private int camCodigo;          // xs:numeric Obligatorio - Código de campaña. Atributo obligatorio.
    private String solNumexp;       //xs:string Obligatorio -  Número de expediente de CAMPAÑA.

    /**
     * No constructor sets these four counters except the Parcel one; they stay 0 until a setter or
     * a parcel fills them.
     */
    private int totalRegistros;
    private int posicionInicial;
    private int numeroRegistros;
    private int posicionFinal;
    private List<DocumentoBean> documentos;

    /**
     * Starts at 0 with the default constructor and at 1 with both building constructors.
     */
    private int uploaddoc;

    /**
     * Leaves the strings and documentos null and every number 0, uploaddoc included.
     */
    public DocumentosBean() {

    }

    public DocumentosBean(String oopCodoop, int camCodigo, String solNumexp) {


        // Plain concatenation with no separator: oopCodoop AB, camCodigo 7 and solNumexp 123 give
        // AB7123; a null string part adds the text null.
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.uploaddoc = 1;


    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public DocumentosBean(String oopCodoop, int camCodigo, String solNumexp, List<DocumentoBean> documentos) {


        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.documentos = documentos;
        this.uploaddoc = 1;

    }

    // constructor to read from parcel in the order used by writeToParcel
    public DocumentosBean(Parcel parcel) {
        // Reads in the same order writeToParcel writes: identity, the four counters, the document
        // list and then uploaddoc.
        idExp = parcel.readString();
        oopCodoop = parcel.readString();
        camCodigo = parcel.readInt();
        solNumexp = parcel.readString();
        totalRegistros = parcel.readInt();
        posicionInicial = parcel.readInt();
        numeroRegistros = parcel.readInt();
        posicionFinal = parcel.readInt();
        // The list is created fresh, so documentos is non-null after reading even if it was built
        // without documents.
        documentos = new ArrayList<>();
        parcel.readTypedList(documentos, DocumentoBean.CREATOR);
        // Read last because it is written after the document list; moving either call alone would
        // misread every field from that point on.
        uploaddoc  = parcel.readInt();


    }

    public String getIdExp() {
        return idExp;
    }

    public void setIdExp(String idExp) {
        this.idExp = idExp;
    }

    public String getOopCodoop() {
        return oopCodoop;
    }

    public void setOopCodoop(String oopCodoop) {
        this.oopCodoop = oopCodoop;
    }

    public int getCamCodigo() {
        return camCodigo;
    }

    public void setCamCodigo(int camCodigo) {
        this.camCodigo = camCodigo;
    }

    public String getSolNumexp() {
        return solNumexp;
    }

    public void setSolNumexp(String solNumexp) {
        this.solNumexp = solNumexp;
    }

    public List<DocumentoBean> getDocumentos() {
        return documentos;
    }

    /**
     * Stores the reference as given; null is accepted here.
     */
    public void setDocumentos(List<DocumentoBean> documentos) {
        this.documentos = documentos;
    }

    public int getTotalRegistros() {
        return totalRegistros;
    }

    public void setTotalRegistros(int totalRegistros) {
        this.totalRegistros = totalRegistros;
    }

    public int getPosicionInicial() {
        return posicionInicial;
    }

    public void setPosicionInicial(int posicionInicial) {
        this.posicionInicial = posicionInicial;
    }

    public int getNumeroRegistros() {
        return numeroRegistros;
    }

    public void setNumeroRegistros(int numeroRegistros) {
        this.numeroRegistros = numeroRegistros;
    }

    public int getPosicionFinal() {
        return posicionFinal;
    }

    public void setPosicionFinal(int posicionFinal) {
        this.posicionFinal = posicionFinal;
    }

    public int getUploaddoc() {
        return uploaddoc;
    }

    public void setUploaddoc(int uploaddoc) {
        this.uploaddoc = uploaddoc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used; strings and ints go in the exact order the Parcel
        // constructor reads them back.
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeString(solNumexp);
        dest.writeInt(totalRegistros);
        dest.writeInt(posicionInicial);
        dest.writeInt(numeroRegistros);
        dest.writeInt(posicionFinal);
        // Each DocumentoBean writes itself through its own writeToParcel, metadata included,
        // inside this stream.
        dest.writeTypedList(documentos);
        dest.writeInt(uploaddoc);

    }


    /**
     * Android calls createFromParcel to rebuild a DocumentosBean and newArray for typed arrays of
     * it.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public DocumentosBean createFromParcel(Parcel in) {
            return new DocumentosBean(in);
        }

        public DocumentosBean[] newArray(int size) {
            return new DocumentosBean[size];
        }
    };

}
