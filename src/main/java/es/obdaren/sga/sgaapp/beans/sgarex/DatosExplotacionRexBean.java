/*
 * Groups the data of one farm holding: general data, classification, manager, partners, related
 * entities, secondary activities, economic yield, wine-growing potential and register, co-owner,
 * buildings, machinery, quality schemes, brands and organic certificates. Gson maps it to JSON
 * through the @SerializedName keys, and Android Parcels move it between components. Single nested
 * beans travel through writeParcelable and readParcelable, lists through writeTypedList and
 * createTypedArrayList. The nullable Boolean travels as a three-state byte. The only constructor
 * reads a Parcel, so code outside the package and its subclasses gets instances from CREATOR or
 * from Gson. writeToParcel and that constructor must list the fields in the same order.
 */
package es.obdaren.sga.sgaapp.beans.sgarex;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DatosExplotacionRexBean implements Parcelable {

    @SerializedName("DatosGeneralesExplotacion")
    private DatosGeneralesExplotacionRexBean datosGeneralesExplotacion;

    @SerializedName("Clasificacion_Explotacion")
    private List<ClasificacionExplotacionRexBean> clasificacionExplotacion;

    @SerializedName("GerenteExplotacion")
    private GerenteExplotacionRexBean gerenteExplotacion;

    @SerializedName("Socios")
    private List<SocioRexBean> socios;

    @SerializedName("EntidadesRelacionadas")
    private List<AsociacionesRexBean> asociaciones;

    @SerializedName("OtrasFigurasAsociadas")
    private List<OtrasFigurasAsociadasRexBean> otrasFigurasAsociadas;

    @SerializedName("ActividadesSecundarias")
    private ActividadesSecundariasRexBean actividadesSecundarias;

    @SerializedName("RendimientoEconomico")
    private RendimientoEconomicoRexBean rendimientoEconomico;

    @SerializedName("PotencialViticola")
    private PotencialViticolaRexBean potencialViticola;

    @SerializedName("RegistroViticola")
    private RegistroViticolaRexBean registroViticola;

    @SerializedName("Cotitular")
    private CotitularRexBean cotitular;

    @SerializedName("InstalacionesEdificaciones")
    private List<InstalacionesEdificacionesRexBean> instalacionesEdificaciones;

    @SerializedName("MaquinariaEquipos")
    private List<MaquinariaEquipoRexBean> maquinariaEquipos;

    @SerializedName("RegimenesDeCalidad")
    private List<RegimenesDeCalidadRexBean> regimenesDeCalidad;

    @SerializedName("MarcasDeCalidad")
    private List<MarcasDeCalidadRexBean> marcasDeCalidad;

    @SerializedName("CertiProdEcologica")
    private List<CertiProdEcologicaRexBean> certiProdEcologica;

    private Boolean produccionIntegrada;


    /**
     * Each read here mirrors, in the same position, one write in writeToParcel. A field added to
     * only one side shifts all later fields and can fail when a CREATOR reads the wrong bytes.
     */
    protected DatosExplotacionRexBean(Parcel in) {
        // Single beans are read with their own class loader, which resolves the class name that
        // writeParcelable stored. Null comes back as null.
        datosGeneralesExplotacion = in.readParcelable(DatosGeneralesExplotacionRexBean.class.getClassLoader());
        // Lists come back as new ArrayLists built with each element type's CREATOR. A list written
        // as null comes back as null, not as an empty list.
        clasificacionExplotacion = in.createTypedArrayList(ClasificacionExplotacionRexBean.CREATOR);
        gerenteExplotacion = in.readParcelable(GerenteExplotacionRexBean.class.getClassLoader());
        socios = in.createTypedArrayList(SocioRexBean.CREATOR);
        asociaciones = in.createTypedArrayList(AsociacionesRexBean.CREATOR);
        otrasFigurasAsociadas = in.createTypedArrayList(OtrasFigurasAsociadasRexBean.CREATOR);
        actividadesSecundarias = in.readParcelable(ActividadesSecundariasRexBean.class.getClassLoader());
        rendimientoEconomico = in.readParcelable(RendimientoEconomicoRexBean.class.getClassLoader());
        potencialViticola = in.readParcelable(PotencialViticolaRexBean.class.getClassLoader());
        registroViticola = in.readParcelable(RegistroViticolaRexBean.class.getClassLoader());
        cotitular = in.readParcelable(CotitularRexBean.class.getClassLoader());
        instalacionesEdificaciones = in.createTypedArrayList(InstalacionesEdificacionesRexBean.CREATOR);
        maquinariaEquipos = in.createTypedArrayList(MaquinariaEquipoRexBean.CREATOR);
        regimenesDeCalidad = in.createTypedArrayList(RegimenesDeCalidadRexBean.CREATOR);
        marcasDeCalidad = in.createTypedArrayList(MarcasDeCalidadRexBean.CREATOR);
        certiProdEcologica = in.createTypedArrayList(CertiProdEcologicaRexBean.CREATOR);
        // Byte 0 gives null and byte 1 gives true. Any other byte, which writeToParcel sends as 2
        // for false, gives false.
        byte tmpProduccionIntegrada = in.readByte();
        produccionIntegrada = tmpProduccionIntegrada == 0 ? null : tmpProduccionIntegrada == 1;
    }

    /**
     * Android looks up this public static field by its name to rebuild the object, so it must keep
     * the name CREATOR.
     */
    public static final Creator<DatosExplotacionRexBean> CREATOR = new Creator<DatosExplotacionRexBean>() {
        @Override
        public DatosExplotacionRexBean createFromParcel(Parcel in) {
            return new DatosExplotacionRexBean(in);
        }

        @Override
        public DatosExplotacionRexBean[] newArray(int size) {
            // Used by Parcel when it restores arrays of this type. The slots start as null.
            return new DatosExplotacionRexBean[size];
        }
    };

    /**
     * The getters return the stored objects and lists themselves, not copies. Callers editing them
     * change this bean.
     */
    public DatosGeneralesExplotacionRexBean getDatosGeneralesExplotacion() {
        return datosGeneralesExplotacion;
    }

    public void setDatosGeneralesExplotacion(DatosGeneralesExplotacionRexBean datosGeneralesExplotacion) {
        this.datosGeneralesExplotacion = datosGeneralesExplotacion;
    }

    /**
     * May be null after parsing if the JSON omits the key. Callers must check before iterating.
     */
    public List<ClasificacionExplotacionRexBean> getClasificacionExplotacion() {
        return clasificacionExplotacion;
    }

    public void setClasificacionExplotacion(List<ClasificacionExplotacionRexBean> clasificacionExplotacion) {
        this.clasificacionExplotacion = clasificacionExplotacion;
    }

    public GerenteExplotacionRexBean getGerenteExplotacion() {
        return gerenteExplotacion;
    }

    public void setGerenteExplotacion(GerenteExplotacionRexBean gerenteExplotacion) {
        this.gerenteExplotacion = gerenteExplotacion;
    }

    public List<SocioRexBean> getSocios() {
        return socios;
    }

    public void setSocios(List<SocioRexBean> socios) {
        this.socios = socios;
    }

    /**
     * Holds the JSON "EntidadesRelacionadas" entries, despite the field name.
     */
    public List<AsociacionesRexBean> getAsociaciones() {
        return asociaciones;
    }

    public void setAsociaciones(List<AsociacionesRexBean> asociaciones) {
        this.asociaciones = asociaciones;
    }

    public List<OtrasFigurasAsociadasRexBean> getOtrasFigurasAsociadas() {
        return otrasFigurasAsociadas;
    }

    public void setOtrasFigurasAsociadas(List<OtrasFigurasAsociadasRexBean> otrasFigurasAsociadas) {
        this.otrasFigurasAsociadas = otrasFigurasAsociadas;
    }

    /**
     * Nested single beans may be null. In the Parcel they occupy only a null marker.
     */
    public ActividadesSecundariasRexBean getActividadesSecundarias() {
        return actividadesSecundarias;
    }

    public void setActividadesSecundarias(ActividadesSecundariasRexBean actividadesSecundarias) {
        this.actividadesSecundarias = actividadesSecundarias;
    }

    public RendimientoEconomicoRexBean getRendimientoEconomico() {
        return rendimientoEconomico;
    }

    public void setRendimientoEconomico(RendimientoEconomicoRexBean rendimientoEconomico) {
        this.rendimientoEconomico = rendimientoEconomico;
    }

    public PotencialViticolaRexBean getPotencialViticola() {
        return potencialViticola;
    }

    public void setPotencialViticola(PotencialViticolaRexBean potencialViticola) {
        this.potencialViticola = potencialViticola;
    }

    public RegistroViticolaRexBean getRegistroViticola() {
        return registroViticola;
    }

    public void setRegistroViticola(RegistroViticolaRexBean registroViticola) {
        this.registroViticola = registroViticola;
    }

    public CotitularRexBean getCotitular() {
        return cotitular;
    }

    public void setCotitular(CotitularRexBean cotitular) {
        this.cotitular = cotitular;
    }

    public List<InstalacionesEdificacionesRexBean> getInstalacionesEdificaciones() {
        return instalacionesEdificaciones;
    }

    public void setInstalacionesEdificaciones(List<InstalacionesEdificacionesRexBean> instalacionesEdificaciones) {
        this.instalacionesEdificaciones = instalacionesEdificaciones;
    }

    public List<MaquinariaEquipoRexBean> getMaquinariaEquipos() {
        return maquinariaEquipos;
    }

    public void setMaquinariaEquipos(List<MaquinariaEquipoRexBean> maquinariaEquipos) {
        this.maquinariaEquipos = maquinariaEquipos;
    }

    public List<RegimenesDeCalidadRexBean> getRegimenesDeCalidad() {
        return regimenesDeCalidad;
    }

    public void setRegimenesDeCalidad(List<RegimenesDeCalidadRexBean> regimenesDeCalidad) {
        this.regimenesDeCalidad = regimenesDeCalidad;
    }

    public List<MarcasDeCalidadRexBean> getMarcasDeCalidad() {
        return marcasDeCalidad;
    }

    public void setMarcasDeCalidad(List<MarcasDeCalidadRexBean> marcasDeCalidad) {
        this.marcasDeCalidad = marcasDeCalidad;
    }

    public List<CertiProdEcologicaRexBean> getCertiProdEcologica() {
        return certiProdEcologica;
    }

    public void setCertiProdEcologica(List<CertiProdEcologicaRexBean> certiProdEcologica) {
        this.certiProdEcologica = certiProdEcologica;
    }

    /**
     * Returns null when the value is unknown or absent in the JSON, so unboxing it directly can
     * throw NullPointerException.
     */
    public Boolean getProduccionIntegrada() {
        return produccionIntegrada;
    }

    /**
     * Null is allowed and is written to the Parcel as byte 0.
     */
    public void setProduccionIntegrada(Boolean produccionIntegrada) {
        this.produccionIntegrada = produccionIntegrada;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name plus contents, which lets readParcelable rebuild the exact type.
        dest.writeParcelable(datosGeneralesExplotacion, flags);
        // Writes the size and then each element without a class name. A null list is written as
        // size -1.
        dest.writeTypedList(clasificacionExplotacion);
        dest.writeParcelable(gerenteExplotacion, flags);
        dest.writeTypedList(socios);
        dest.writeTypedList(asociaciones);
        dest.writeTypedList(otrasFigurasAsociadas);
        dest.writeParcelable(actividadesSecundarias, flags);
        dest.writeParcelable(rendimientoEconomico, flags);
        dest.writeParcelable(potencialViticola, flags);
        dest.writeParcelable(registroViticola, flags);
        dest.writeParcelable(cotitular, flags);
        dest.writeTypedList(instalacionesEdificaciones);
        dest.writeTypedList(maquinariaEquipos);
        dest.writeTypedList(regimenesDeCalidad);
        dest.writeTypedList(marcasDeCalidad);
        dest.writeTypedList(certiProdEcologica);
        // For example, TRUE is written as 1, FALSE as 2 and null as 0, which matches the decoding
        // in the Parcel constructor.
        dest.writeByte((byte) (produccionIntegrada == null ? 0 : produccionIntegrada ? 1 : 2));
    }
}
