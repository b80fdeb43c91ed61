/*
 * Holds the photo form values as a Parcelable so the whole form can travel inside a Bundle or
 * Intent extra. writeToParcel and the Parcel constructor form a pair that must write and read the
 * same fields in the same order: seven strings, then one int. Android looks up the CREATOR field
 * to rebuild an instance from a Parcel.
 */
package es.obdaren.sga.sgaapp.util.camera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Datos del formulario de la nueva fotografía (motivo, práctica, estado de desarrollo, tipo,
 * observaciones, grupo de distancia y zona requerida) que viajan con el elemento de referencia
 * hasta la cámara y la aceptación de la foto.
 */
public class CameraNewFragmentBean implements Parcelable {
    private String motivo;
    private String codPracticaAgronomica;
    private String codEstadoDesarrollo;
    private String tipoFoto;
    private String observaciones;
    private String grupoDistanciaFoto;
    private String idZonaRequerida;
    /**
     * Numeric code kept apart from the textual tipoFoto; both travel in the parcel, and nothing
     * here keeps them in step.
     */
    private int codTipoFoto;

    /**
     * Leaves every string null and codTipoFoto at 0 until the setters fill them.
     */
    public CameraNewFragmentBean() {
    }

    /**
     * Lee los campos en el mismo orden en que los escribe writeToParcel.
     */
    protected CameraNewFragmentBean(Parcel in) {
        motivo = in.readString();
        codPracticaAgronomica = in.readString();
        codEstadoDesarrollo = in.readString();
        tipoFoto = in.readString();
        observaciones = in.readString();
        grupoDistanciaFoto = in.readString();
        idZonaRequerida = in.readString();
        // The int is read last because writeToParcel writes it last; moving either side alone
        // would shift every later read.
        codTipoFoto = in.readInt();
    }

    /**
     * Must stay public, static and named CREATOR, because Parcel.readParcelable finds it by that
     * name; without it, reading the bean back fails with an exception.
     */
    public static final Creator<CameraNewFragmentBean> CREATOR = new Creator<CameraNewFragmentBean>() {
        @Override
        public CameraNewFragmentBean createFromParcel(Parcel in) {
            return new CameraNewFragmentBean(in);
        }

        @Override
        public CameraNewFragmentBean[] newArray(int size) {
            return new CameraNewFragmentBean[size];
        }
    };

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getCodPracticaAgronomica() {
        return codPracticaAgronomica;
    }

    public void setCodPracticaAgronomica(String codPracticaAgronomica) {
        this.codPracticaAgronomica = codPracticaAgronomica;
    }

    public String getCodEstadoDesarrollo() {
        return codEstadoDesarrollo;
    }

    public void setCodEstadoDesarrollo(String codEstadoDesarrollo) {
        this.codEstadoDesarrollo = codEstadoDesarrollo;
    }

    public String getTipoFoto() {
        return tipoFoto;
    }

    public void setTipoFoto(String tipoFoto) {
        this.tipoFoto = tipoFoto;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getGrupoDistanciaFoto() {
        return grupoDistanciaFoto;
    }

    public void setGrupoDistanciaFoto(String grupoDistanciaFoto) {
        this.grupoDistanciaFoto = grupoDistanciaFoto;
    }

    public String getIdZonaRequerida() {
        return idZonaRequerida;
    }

    public void setIdZonaRequerida(String idZonaRequerida) {
        this.idZonaRequerida = idZonaRequerida;
    }

    public int getCodTipoFoto() {
        return codTipoFoto;
    }

    public void setCodTipoFoto(int codTipoFoto) {
        this.codTipoFoto = codTipoFoto;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(motivo);
        dest.writeString(codPracticaAgronomica);
        dest.writeString(codEstadoDesarrollo);
        dest.writeString(tipoFoto);
        dest.writeString(observaciones);
        dest.writeString(grupoDistanciaFoto);
        dest.writeString(idZonaRequerida);
        dest.writeInt(codTipoFoto);
    }
}
