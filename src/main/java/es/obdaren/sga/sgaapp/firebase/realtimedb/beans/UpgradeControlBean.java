/*
 * Holds one int counter per data set read by SgaFirebaseRemoteConfig.checkAndUpdate from the
 * remote "update_control" array. That method builds a fresh bean and, for each entry whose "dato"
 * it recognises, sets the matching counter from "actualizacion" via Integer.parseInt. It then
 * passes the bean to OperacionesBD.requiereUpdateFromRealTimeDB and, after the listeners are
 * created, to actualizaUpdateControl.
 */
package es.obdaren.sga.sgaapp.firebase.realtimedb.beans;

/**
 * Counters are primitive ints starting at 0, so a data set absent from the remote array stays 0.
 * An array holding only {"dato":"oopp","actualizacion":"3"} leaves oopp at 3 and the other seven
 * at 0.
 */
public class UpgradeControlBean {
    // Revisión de los datos (cabeceras de las tablas)
    private int campref = 0;     //  CAMPREF
    /**
     * Each field name equals the "dato" string that checkAndUpdate matches before calling its
     * setter. If a string appears twice in the array, the later entry overwrites the earlier.
     */
    private int oopp = 0;        // OOPP
    private int urlcloud = 0;    // URLCLOUD

    /*
    *
    * ========================================================================================
    * Tablas catálogo
    * ========================================================================================
    *
    * */
    private int catalogo_estdesacult = 0;
    private int catalogo_motivofoto = 0;
    private int catalogo_motivofotocts = 0;
    private int catalogo_practiagro = 0;
    private int catalogo_tipocultivo = 0;


    public int getCampref() {
        return campref;
    }

    public void setCampref(int campref) {
        this.campref = campref;
    }

    public int getOopp() {
        return oopp;
    }

    public void setOopp(int oopp) {
        this.oopp = oopp;
    }

    public int getUrlcloud() {
        return urlcloud;
    }

    public void setUrlcloud(int urlcloud) {
        this.urlcloud = urlcloud;
    }

    public int getCatalogo_estdesacult() {
        return catalogo_estdesacult;
    }

    public void setCatalogo_estdesacult(int catalogo_estdesacult) {
        this.catalogo_estdesacult = catalogo_estdesacult;
    }

    public int getCatalogo_motivofoto() {
        return catalogo_motivofoto;
    }

    public void setCatalogo_motivofoto(int catalogo_motivofoto) {
        this.catalogo_motivofoto = catalogo_motivofoto;
    }

    public int getCatalogo_motivofotocts() {
        return catalogo_motivofotocts;
    }

    public void setCatalogo_motivofotocts(int catalogo_motivofotocts) {
        this.catalogo_motivofotocts = catalogo_motivofotocts;
    }

    public int getCatalogo_practiagro() {
        return catalogo_practiagro;
    }

    public void setCatalogo_practiagro(int catalogo_practiagro) {
        this.catalogo_practiagro = catalogo_practiagro;
    }

    public int getCatalogo_tipocultivo() {
        return catalogo_tipocultivo;
    }

    public void setCatalogo_tipocultivo(int catalogo_tipocultivo) {
        this.catalogo_tipocultivo = catalogo_tipocultivo;
    }


}
