/*
 * Holds a RecintoBean, a GeometriasMapaBean and a FotografiasGeoBean together so they travel as
 * one object. It has no logic beyond getters and setters.
 */
package es.obdaren.sga.sgaapp.geometry;

import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;

public class FotosInMapBean {
    private RecintoBean recintoBean;
    private GeometriasMapaBean geometriasMapaBean;
    private FotografiasGeoBean fotografiasGeoBean;

    /**
     * Each part starts as a new empty bean, so the getters return non-null values unless a setter
     * was given null.
     */
    public FotosInMapBean() {
        this.recintoBean = new RecintoBean();
        this.geometriasMapaBean = new GeometriasMapaBean();
        this.fotografiasGeoBean = new FotografiasGeoBean();
    }

    public RecintoBean getRecintoBean() {
        return recintoBean;
    }

    public void setRecintoBean(RecintoBean recintoBean) {
        this.recintoBean = recintoBean;
    }

    public GeometriasMapaBean getGeometriasMapaBean() {
        return geometriasMapaBean;
    }

    public void setGeometriasMapaBean(GeometriasMapaBean geometriasMapaBean) {
        this.geometriasMapaBean = geometriasMapaBean;
    }

    public FotografiasGeoBean getFotografiasGeoBean() {
        return fotografiasGeoBean;
    }

    public void setFotografiasGeoBean(FotografiasGeoBean fotografiasGeoBean) {
        this.fotografiasGeoBean = fotografiasGeoBean;
    }
}
