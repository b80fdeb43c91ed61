/*
 * Carries one photo for SincronizaFotosTask. Tipo "R" routes it to the Rex endpoints, tipoSinc 2
 * makes it a delete sent with data, and any other tipoSinc uploads foto with content read from the
 * file named nombreIdLocal, which also keys the Realm update and the failure log.
 */
package es.obdaren.sga.sgaapp.task;

import es.obdaren.sga.sgaapp.beans.InsertFotBean;
import es.obdaren.sga.sgaapp.restclients.response.ObjectIdBean;

/**
 * Bean para gestionar cada imagen en la sincronizacion con Retrofit.
 */
public class SincronizaFotosTaskBean {

    private String tipo; //"R" para imagenes de rex
    /**
     * Defaults to 0, which the task treats as an upload.
     */
    private int tipoSinc = 0;
    private String nombreIdLocal;
    private ObjectIdBean data;
    private InsertFotBean foto;

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getTipoSinc() {
        return tipoSinc;
    }

    public void setTipoSinc(int tipoSinc) {
        this.tipoSinc = tipoSinc;
    }

    public String getNombreIdLocal() {
        return nombreIdLocal;
    }

    public void setNombreIdLocal(String nombreIdLocal) {
        this.nombreIdLocal = nombreIdLocal;
    }

    public ObjectIdBean getData() {
        return data;
    }

    public void setData(ObjectIdBean data) {
        this.data = data;
    }

    public InsertFotBean getFoto() {
        return foto;
    }

    public void setFoto(InsertFotBean foto) {
        this.foto = foto;
    }
}
