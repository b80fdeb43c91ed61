/*
 * Holds the inputs for LoadFotosGeoRestTodosTask: the recinto code whose photos are kept, and the
 * FotosInMapBean whose paging counters the task overwrites.
 */
package es.obdaren.sga.sgaapp.task;

import es.obdaren.sga.sgaapp.geometry.FotosInMapBean;

public class LoadFotosGeoRestTodosTaskBean {

    private FotosInMapBean fim;

    private String recCodigo;

     public FotosInMapBean getFim() {
        return fim;
    }

    public LoadFotosGeoRestTodosTaskBean(){
    }


    public String getRecCodigo() {
        return recCodigo;
    }

    public void setRecCodigo(String recCodigo) {
        this.recCodigo = recCodigo;
    }


    public void setFim(FotosInMapBean fim) {
        this.fim = fim;
    }
}
