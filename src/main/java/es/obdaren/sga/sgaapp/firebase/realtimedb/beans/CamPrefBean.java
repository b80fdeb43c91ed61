package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

/**
 * Preferencia de cámara (clave/valor) leída de la base de datos en tiempo real y guardada en la
 * tabla CAMERA_PREFERENCES.
 */
public class CamPrefBean {
    private String clave;
    private String valor;

    public String getClave() {
        return clave;
    }

    public void setClave(String clave) {
        this.clave = clave;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
