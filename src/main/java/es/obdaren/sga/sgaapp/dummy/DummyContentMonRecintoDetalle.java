/*
 * Turns a monitoring recinto into a sample detail record: the recinto's identifiers go to the
 * constructor along with a fixed fourth value, and the parcel, product, variety and colour fields
 * are copied one by one.
 */
package es.obdaren.sga.sgaapp.dummy;

import es.obdaren.sga.sgaapp.beans.MonRecintoBean;
import es.obdaren.sga.sgaapp.beans.MonRecintoDetalleBean;

public class DummyContentMonRecintoDetalle {

    public static MonRecintoDetalleBean generaMonRecintoDetalle(MonRecintoBean recinto) {

        // The fourth argument is parsed from the text "155", so every detail record carries that
        // same value whatever recinto it comes from.
        MonRecintoDetalleBean recintoDetalle = new MonRecintoDetalleBean(recinto.getOopCodoop(), recinto.getCamCodigo(), recinto.getSolNumexp(), Long.valueOf("155"), recinto.getLnaCodigo());
        recintoDetalle.setRecIdparcela(recinto.getRecIdparcela());
        recintoDetalle.setProCodigo(recinto.getProCodigo());
        recintoDetalle.setMspCodigo(recinto.getMspCodigo());
        recintoDetalle.setRecAgregado(recinto.getRecAgregado());
        recintoDetalle.setRecZona(recinto.getRecZona());
        recintoDetalle.setRecPoligono(recinto.getRecPoligono());
        recintoDetalle.setRecParcela(recinto.getRecParcela());
        recintoDetalle.setRecRecinto(recinto.getRecRecinto());
        recintoDetalle.setPrdCodigo(recinto.getPrdCodigo());
        recintoDetalle.setPrdDesc(recinto.getPrdDesc());
        recintoDetalle.setVrdCodigo(recinto.getVrdCodigo());
        recintoDetalle.setVrdDesc(recinto.getVrdDesc());
        recintoDetalle.setRseColor(recinto.getRseColor());

        return  recintoDetalle;
    }
}
