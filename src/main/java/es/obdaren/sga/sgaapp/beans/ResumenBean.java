/*
 * Carries one summary record between Android components as a Parcelable: the three parts of its
 * key, the combined idExp, and lists of SuperficieBean, ExplotacionGanaderaBean and
 * EcoRegimenBean. writeToParcel flattens the fields in a fixed order, and CREATOR rebuilds an
 * instance through the Parcel constructor, which reads them back in that same order. The keyed
 * constructors build idExp by string concatenation. The no-argument constructor leaves every field
 * null or 0 until a setter is called.
 */
package es.obdaren.sga.sgaapp.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResumenBean implements Parcelable {

    private String idExp;
    private String oopCodoop;
    private int camCodigo;
    private String solNumexp;

    private List<SuperficieBean> superficies;
    private List<ExplotacionGanaderaBean> explotaciones;

    private List<EcoRegimenBean> ecoregimenes;


    /**
     * Fields must be read in exactly the order writeToParcel writes them: idExp, oopCodoop,
     * camCodigo, solNumexp, superficies, explotaciones, ecoregimenes. Any reordering misreads the parcel.
     */
    public ResumenBean(Parcel in) {
        idExp = in.readString();
        oopCodoop = in.readString();
        camCodigo = in.readInt();
        solNumexp = in.readString();

        // The lists are created before reading, so all three are non-null after unparcelling, even when
        // empty.
        superficies = new ArrayList<SuperficieBean>();
        explotaciones = new ArrayList<ExplotacionGanaderaBean>();
        ecoregimenes = new ArrayList<EcoRegimenBean>();
        in.readTypedList(superficies, SuperficieBean.CREATOR);
        in.readTypedList(explotaciones, ExplotacionGanaderaBean.CREATOR);
        // Unlike the two typed lists, ecoregimenes goes through writeList and readList, which
        // store each element together with its class name. The class loader passed here resolves
        // those names, so this read must stay paired with writeList.
        in.readList(ecoregimenes, EcoRegimenBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel when unmarshalling
     * and newArray when it needs a typed array.
     */
    public static final Creator<ResumenBean> CREATOR = new Creator<ResumenBean>() {
        @Override
        public ResumenBean createFromParcel(Parcel in) {
            return new ResumenBean(in);
        }

        @Override
        public ResumenBean[] newArray(int size) {
            return new ResumenBean[size];
        }
    };

    public ResumenBean(){
        super();
    }
    /**
     * idExp is the bare concatenation of the three parts, so "A1", 2023 and "0042" give
     * "A120230042". A null oopCodoop or solNumexp becomes the text "null" inside the key. All
     * three lists stay null.
     */
    public ResumenBean(String oopCodoop, int camCodigo, String solNumexp){
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
    }

    /**
     * The caller's lists are stored by reference, so later changes made through either reference
     * are seen by both. A null argument leaves that list null until the bean is unparcelled.
     */
    public ResumenBean(String oopCodoop, int camCodigo, String solNumexp,List<SuperficieBean> superficies,List<ExplotacionGanaderaBean> explotaciones,List<EcoRegimenBean> ecoregimenes) {
        this.ecoregimenes = ecoregimenes;
        this.idExp = oopCodoop + camCodigo + solNumexp;
        this.oopCodoop = oopCodoop;
        this.camCodigo = camCodigo;
        this.solNumexp = solNumexp;
        this.superficies = superficies;
        this.explotaciones = explotaciones;
    }




    public String getIdExp() {
        return idExp;
    }
    /**
     * Setting idExp or any key part on its own does not recompute the others, so the key can drift
     * from oopCodoop, camCodigo and solNumexp.
     */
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

    public List<SuperficieBean> getSuperficies() {
        return superficies;
    }
    public void setSuperficies(List<SuperficieBean> superficies) {
        this.superficies = superficies;
    }
    public List<ExplotacionGanaderaBean> getExplotaciones() {
        return explotaciones;
    }
    public void setExplotaciones(List<ExplotacionGanaderaBean> explotaciones) {
        this.explotaciones = explotaciones;
    }

    public List<EcoRegimenBean> getEcoregimenes() {
        return ecoregimenes;
    }

    public void setEcoregimenes(List<EcoRegimenBean> ecoregimenes) {
        this.ecoregimenes = ecoregimenes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idExp);
        dest.writeString(oopCodoop);
        dest.writeInt(camCodigo);
        dest.writeString(solNumexp);

        dest.writeTypedList(superficies);
        dest.writeTypedList(explotaciones);
        dest.writeList(ecoregimenes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
