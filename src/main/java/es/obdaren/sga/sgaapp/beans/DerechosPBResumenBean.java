/*
 * Holds the per-region summary of PB rights for one expediente and campaign year, and can be
 * flattened into an Android Parcel and back. insertHeader and insertFooter modify the resumen list
 * in place so it can be shown as a table: a type 0 header row at index 0, then the type 1 data
 * rows, then a type 2 totals row at the end. Both act only when the list is non-null and
 * non-empty. Each call adds another row, so calling either one twice duplicates that row.
 */
package es.obdaren.sga.sgaapp.beans;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import es.obdaren.sga.sgaapp.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Bean correspondiente al resumen por región de los derechos PB de un expediente.
 */
public class DerechosPBResumenBean implements Parcelable {

    private String idExp;
    /**
     * Identificador de la organización de productores.
     */
    private String oopCodoop;
    /**
     * Año para el cual se consultan los derechos.
     */
    private int camCodigo;
    /**
     * Número de expediente PAC que ha solicitado (o está analizando) los derechos.
     */
    private String solNumexp;
    /**
     * Resumen de los derechos por región.
     */
    private List<RegionPorNifDTOBean> resumen;


    public DerechosPBResumenBean(){
        super();
    }
    /**
     * Must read in the same order writeToParcel writes; resumen is always a fresh ArrayList,
     * filled with rows rebuilt through RegionPorNifDTOBean.CREATOR.
     */
    public DerechosPBResumenBean(Parcel parcel) {
        this.idExp = parcel.readString();
        this.oopCodoop = parcel.readString();
        this.camCodigo = parcel.readInt();
        this.solNumexp = parcel.readString();
        this.resumen = new ArrayList<RegionPorNifDTOBean>();
        parcel.readTypedList(this.resumen, RegionPorNifDTOBean.CREATOR);
    }

    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public DerechosPBResumenBean createFromParcel(Parcel in) {
                    return new DerechosPBResumenBean(in);
                }

                public DerechosPBResumenBean[] newArray(int size) {
                    return new DerechosPBResumenBean[size];
                }
            };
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

    public List<RegionPorNifDTOBean> getResumen() {
        return resumen;
    }

    public void setResumen(List<RegionPorNifDTOBean> resumen) {
        this.resumen = resumen;
    }


	/**
	 * The header is inserted at index 0, so the list must accept add(0, ...); an unmodifiable list
	 * throws UnsupportedOperationException.
	 */
	public void insertHeader(Context context) {
		if (this.getResumen()!=null && !this.getResumen().isEmpty() && this.getResumen().size()!=0){
			RegionPorNifDTOBean hdrRegionPorNifDTOBean = new RegionPorNifDTOBean();
			// tipo 0: cabecera
			hdrRegionPorNifDTOBean.setType(0);
			hdrRegionPorNifDTOBean.setTextHeadCol1(context.getResources().getString(R.string.region));
			
			// Example: camCodigo 2023 or 2024 takes the R.string.derechos label, while 2022 takes
			// R.string.drch_pb.
			if (camCodigo>= 2023){
				hdrRegionPorNifDTOBean.setTextHeadCol2(context.getResources().getString(R.string.derechos));
			}else{
				hdrRegionPorNifDTOBean.setTextHeadCol2(context.getResources().getString(R.string.drch_pb));
			}
			
			hdrRegionPorNifDTOBean.setTextHeadCol3(context.getResources().getString(R.string.superficie));
			// The header row carries camCodigo 0, not the bean's own year.
			hdrRegionPorNifDTOBean.setCamCodigo(0);
			this.getResumen().add(0, hdrRegionPorNifDTOBean);
		}
	}
	
	/**
	 * Totals only rows of type 1, so a header already inserted at index 0 is skipped. The loop
	 * ends before the footer is appended, so the footer never counts itself. Each data row must
	 * have non-null sumDerechosPB and sumSuperficie, or doubleValue() throws NullPointerException.
	 */
	public void insertFooter(Context context) {
		if (this.getResumen()!=null && !this.getResumen().isEmpty() && this.getResumen().size()!=0){
			RegionPorNifDTOBean footRegionPorNifDTOBean = new RegionPorNifDTOBean();
			// tipo 2: pie
			footRegionPorNifDTOBean.setType(2);
			footRegionPorNifDTOBean.setTextFoot(context.getResources().getString(R.string.TOTAL));
			footRegionPorNifDTOBean.setCamCodigo(0);
			 double sumDerechosPB=0;
			 double sumSuperficie	=0;
			 for (RegionPorNifDTOBean fila : this.getResumen()){
				 // tipo 1: fila de datos
				 if (fila.getType()==1){
					 // Sums are kept as double; for example, rows of 10.5 and 4.25 give 14.75,
					 // which BigDecimal.valueOf then wraps.
					 sumDerechosPB+=fila.getSumDerechosPB().doubleValue();
					 sumSuperficie+=fila.getSumSuperficie().doubleValue();
				 }
			 }
			footRegionPorNifDTOBean.setTotalDerechosPB(BigDecimal.valueOf(sumDerechosPB));
			footRegionPorNifDTOBean.setTotSuperficie(BigDecimal.valueOf(sumSuperficie));
			this.getResumen().add(footRegionPorNifDTOBean);
		}
	}
	
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list is written as it stands, so any header or footer rows already inserted travel with
     * it and come back as ordinary list entries.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.idExp);
        parcel.writeString(this.oopCodoop);
        parcel.writeInt(this.camCodigo);
        parcel.writeString(this.solNumexp);
        parcel.writeTypedList(this.resumen);
    }


}
