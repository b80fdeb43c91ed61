/*
 * Holds seven values in memory: an int id, five strings and an int autoLogin. The no-arg
 * constructor gives an empty bean to fill through setters, and the all-fields constructor sets
 * every field at once. Nothing is validated or converted, so each getter returns exactly what was
 * last set, null strings included.
 */
package es.obdaren.sga.sgaapp.beans;

import java.io.Serializable;

/**
 * Default Java serialization works here because each field is an int or a String; a field of a
 * non-serializable type would make writing an instance fail.
 */
public class OoppBean implements Serializable {
    private int id;
    private String ca;
    private String urlAut;
    private String urlWs;
    private String tipoAut;
    private String msgSoporte;
    private int autoLogin;

    public OoppBean() {
    }

    public OoppBean(int id, String ca, String urlAut, String urlWs, String tipoAut, String msgSoporte, int autoLogin) {
        this.id = id;
        this.ca = ca;
        this.urlAut = urlAut;
        this.urlWs = urlWs;
        this.tipoAut = tipoAut;
        this.msgSoporte = msgSoporte;
        this.autoLogin = autoLogin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public String getUrlAut() {
        return urlAut;
    }

    public void setUrlAut(String urlAut) {
        this.urlAut = urlAut;
    }

    public String getUrlWs() {
        return urlWs;
    }

    public void setUrlWs(String urlWs) {
        this.urlWs = urlWs;
    }

    public String getTipoAut() {
        return tipoAut;
    }

    public void setTipoAut(String tipoAut) {
        this.tipoAut = tipoAut;
    }

    public String getMsgSoporte() {
        return msgSoporte;
    }

    public void setMsgSoporte(String msgSoporte) {
        this.msgSoporte = msgSoporte;
    }

    public int getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(int autoLogin) {
        this.autoLogin = autoLogin;
    }
}
