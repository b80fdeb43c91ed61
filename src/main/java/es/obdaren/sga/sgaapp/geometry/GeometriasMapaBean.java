/*
 * Holds the geometries and markers shown on one map view: a main LDG geometry, a solape geometry,
 * lists of SIGPAC recinto, solape and zona geometries, photo markers, general markers, a GoTo
 * marker and the current location. It can travel between Android components as a Parcelable. The
 * setWkt* methods wrap raw WKT strings into GeometriaBean objects of a fixed category. The
 * setShow* methods only flip visibility flags on objects already stored, so a list must be set
 * before its visibility can be changed. The GoTo marker is held both in goToMarker and inside
 * geoMarkers; setGoToMarker keeps the two in step, and the Parcel constructor rebuilds the link
 * after a restore.
 */
package es.obdaren.sga.sgaapp.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class GeometriasMapaBean implements Parcelable {

    /**
     * Single geometry set through setWktLdg or setGeoLdg; it may stay null, which setShowWktLdg
     * tolerates.
     */
    private GeometriaBean geoLdg;
    private List<GeometriaBean> geoRecintosParcelaSigpac;
    private List<GeometriaBean> geoLdgsSolape;
    private GeometriaBean geoSolape;
    /**
     * Photo markers, kept apart from geoMarkers; existeGeoFoto, setColorGeoFotos, setShowFotos and
     * addMarkers all work on this list.
     */
    private List<MarkerItem> geoFotos;
    private List<GeometriaBean> geoLdgsZonasMon;
    /**
     * General markers, including the GoTo marker added by setGoToMarker; the setShowMarkers
     * overloads act on this list only.
     */
    private List<MarkerItem> geoMarkers;
    /**
     * Reference to the GoTo marker stored inside geoMarkers, kept so it can be removed when
     * replaced; it is not written to the Parcel on its own.
     */
    private MarkerItem goToMarker;
    /**
     * Kept outside geoMarkers, so setShowMarkers never changes its visibility.
     */
    private MarkerItem currentLocation;

    public GeometriaBean getGeoLdg() {
        return geoLdg;
    }

    public void setGeoLdg(GeometriaBean geoLdg) {
        this.geoLdg = geoLdg;
    }

    public List<GeometriaBean> getGeoRecintosParcelaSigpac() {
        return geoRecintosParcelaSigpac;
    }

    public void setGeoRecintosParcelaSigpac(List<GeometriaBean> geoRecintosParcelaSigpac) {
        this.geoRecintosParcelaSigpac = geoRecintosParcelaSigpac;
    }

    public List<GeometriaBean> getGeoLdgsSolape() {
        return geoLdgsSolape;
    }

    public void setGeoLdgsSolape(List<GeometriaBean> geoLdgsSolape) {
        this.geoLdgsSolape = geoLdgsSolape;
    }

    public GeometriaBean getGeoSolape() {
        return geoSolape;
    }

    public void setGeoSolape(GeometriaBean geoSolape) {
        this.geoSolape = geoSolape;
    }

    public List<MarkerItem> getGeoFotos() {
        return geoFotos;
    }

    // Comprobamos si ya existe la geoFoto cuyo nombre (Quitando el '.JPEG') recibimos por parámetro.
    public boolean existeGeoFoto(String nombreFoto) {
        // Example: "IMG_1.JPEG" becomes "IMG_1". replace is case-sensitive and strips every
        // occurrence, so "IMG_1.jpeg" is compared unchanged; nombreFoto must not be null.
        String nombreSinExtension = nombreFoto.replace(".JPEG", "");
        if (geoFotos == null || geoFotos.isEmpty()) {
            return false;
        }
        for (MarkerItem markerItem : this.geoFotos) {
            // Markers with a null or empty name never match, so an argument of just ".JPEG", which
            // is empty after stripping, returns false.
            if (markerItem.name != null && !markerItem.name.isEmpty() && markerItem.name.equals(nombreSinExtension)) {
                return true;
            }
        }
        return false;
    }

    public void setGeoFotos(List<MarkerItem> geoFotos) {
        this.geoFotos = geoFotos;
    }

    public void addGeoFoto(MarkerItem geoFoto) {
        // The list is created lazily, so callers need not initialise it first.
        if (geoFotos == null) {
            this.geoFotos = new ArrayList<>();
        }
        this.geoFotos.add(geoFoto);
    }

    /**
     * Sets the same frame color on every stored photo marker, changing the MarkerItem objects in
     * place; does nothing when no photos are stored.
     */
    public void setColorGeoFotos(int colorGeoFotos) {
        if (this.geoFotos == null || this.geoFotos.isEmpty()) {
            return;
        }
        for (MarkerItem markerItem : this.geoFotos) {
            markerItem.setColorMarco(colorGeoFotos);
        }
    }

    public List<GeometriaBean> getGeoLdgsZonasMon() {
        return geoLdgsZonasMon;
    }

    public void setGeoLdgsZonasMon(List<GeometriaBean> geoLdgsZonasMon) {
        this.geoLdgsZonasMon = geoLdgsZonasMon;
    }

    public List<MarkerItem> getGeoMarkers() {
        return geoMarkers;
    }

    public void setGeoMarkers(List<MarkerItem> geoMarkers) {
        this.geoMarkers = geoMarkers;
    }

    /**
     * Replaces geoLdg with a new GeometriaBean of the LDG category, so any show flag set earlier
     * on the old object is lost.
     */
    public void setWktLdg(String wktLdg) {
        this.geoLdg = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG, wktLdg);
    }
    public void setShowWktLdg(boolean show) {
        if (this.getGeoLdg() == null) {
            return;
        }
        this.getGeoLdg().setShow(show);
    }

    /**
     * Same as setWktLdg, for the solape geometry; setShowWktSolape requires geoSolape to be
     * non-null, so this or setGeoSolape must run first.
     */
    public void setWktSolape(String wktSolape) {
        this.geoSolape = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_SOLAPE, wktSolape);
    }
    public void setShowWktSolape(boolean show) {
        this.getGeoSolape().setShow(show);
    }

    /**
     * Builds a fresh list with one RECSIGPAC-category GeometriaBean per WKT string, in input
     * order, and discards the previous list; an empty input leaves an empty list rather than null.
     */
    public void setWktsParcelaSigpac(List<String> wktsParcelaSigpac) {
        this.geoRecintosParcelaSigpac = new ArrayList<>();
        for (String wktParcelaSigpac : wktsParcelaSigpac) {
            GeometriaBean geoRecinto = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_RECSIGPAC, wktParcelaSigpac);
            this.geoRecintosParcelaSigpac.add(geoRecinto);
        }
    }
    /**
     * Same as the one-argument version, but passes the show flag to each new GeometriaBean.
     */
    public void setWktsParcelaSigpac(List<String> wktsParcelaSigpac, boolean show) {
        this.geoRecintosParcelaSigpac = new ArrayList<>();
        for (String wktParcelaSigpac : wktsParcelaSigpac) {
            GeometriaBean geoRecinto = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_RECSIGPAC, wktParcelaSigpac, show);
            this.geoRecintosParcelaSigpac.add(geoRecinto);
        }
    }
    /**
     * A null list, whether never set or cleared by borraWktsParcelaSigpac, is left alone.
     */
    public void setShowWktsParcelaSigpac(boolean show) {
        if (this.geoRecintosParcelaSigpac != null) {
            for (GeometriaBean geoRecinto : this.geoRecintosParcelaSigpac) {
                geoRecinto.setShow(show);
            }
        }
    }
    /**
     * After this the list is null, so later setShow calls skip it until it is set again.
     */
    public void borraWktsParcelaSigpac() {
        this.setGeoRecintosParcelaSigpac(null);
    }

    /**
     * Works like setWktsParcelaSigpac, but each entry gets the LDG_SOLAPE category.
     */
    public void setWktsLdgsSolape(List<String> wktsLdgsSolape) {
        this.geoLdgsSolape = new ArrayList<>();
        for (String wktLdgSolape : wktsLdgsSolape) {
            GeometriaBean geoLdgSolape = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG_SOLAPE, wktLdgSolape);
            this.geoLdgsSolape.add(geoLdgSolape);
        }
    }
    public void setWktsLdgsSolape(List<String> wktsLdgsSolape, boolean show) {
        this.geoLdgsSolape = new ArrayList<>();
        for (String wktLdgSolape : wktsLdgsSolape) {
            GeometriaBean geoLdgSolape = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG_SOLAPE, wktLdgSolape, show);
            this.geoLdgsSolape.add(geoLdgSolape);
        }
    }
    public void setShowWktsLdgsSolape(boolean show) {
        if (this.geoLdgsSolape != null) {
            for (GeometriaBean ldgSolape : this.geoLdgsSolape) {
                ldgSolape.setShow(show);
            }
        }
    }
    public void borraWktsLdgsSolape() {
        this.setGeoLdgsSolape(null);
    }

    public void setShowFotos(boolean show) {
        if (this.geoFotos != null) {
            for (MarkerItem foto : this.geoFotos) {
                foto.setShow(show);
            }
        }
    }

    /**
     * Works like setWktsParcelaSigpac, with the LDG_ZONA_MON category.
     */
    public void setWktsLdgsZonasMon(List<String> wktsLdgsZonasMon) {
        this.geoLdgsZonasMon = new ArrayList<>();
        for (String wktLdgZonaMon : wktsLdgsZonasMon) {
            GeometriaBean geoLdgZonasMon = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG_ZONA_MON, wktLdgZonaMon);
            this.geoLdgsZonasMon.add(geoLdgZonasMon);
        }
    }
    public void setWktsLdgsZonasMon(List<String> wktsLdgsZonasMon, boolean show) {
        this.geoLdgsZonasMon = new ArrayList<>();
        for (String wktLdgZonaMon : wktsLdgsZonasMon) {
            GeometriaBean geoLdgZonasMon = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG_ZONA_MON, wktLdgZonaMon, show);
            this.geoLdgsZonasMon.add(geoLdgZonasMon);
        }
    }
    /**
     * Also applies the same flag to the zone-point markers in geoMarkers, but only when the zone
     * list is non-null; after borraWktsLdgsZonasMon those markers keep their current visibility.
     */
    public void setShowWktsLdgsZonasMon(boolean show) {
        if (this.geoLdgsZonasMon != null) {
            for (GeometriaBean ldgZonaMon : this.geoLdgsZonasMon) {
                ldgZonaMon.setShow(show);
            }
            // 999: Markers de tipo zona.
            this.setShowMarkers(SgaGeometriaConstantes.GEO_PUNTO_ZONA_REQ, show);
        }
    }
    public void borraWktsLdgsZonasMon() {
        this.setGeoLdgsZonasMon(null);
    }

    /**
     * Appends to geoFotos, not geoMarkers. When geoFotos is null, the caller's list itself is
     * stored, so later addGeoFoto calls also add to that caller-owned list.
     */
    public void addMarkers(List<MarkerItem> markerItems) {
        if (this.geoFotos == null) {
            this.setGeoFotos(markerItems);
        } else {
            this.geoFotos.addAll(markerItems);
        }
    }

    /**
     * Lazily creates geoMarkers, as addGeoFoto does for photos.
     */
    public void addMarker(MarkerItem markerItem) {
        if (this.geoMarkers == null) {
            this.geoMarkers = new ArrayList<>();
        }
        this.geoMarkers.add(markerItem);
    }

    /**
     * A null latLng removes the current GoTo marker, if any, and adds nothing.
     */
    public void setGoToMarker(LatLng latLng) {
        if (latLng == null) {
            // Borro el Marker de GoTo de la lista.
            if (this.geoMarkers != null && this.goToMarker != null && this.geoMarkers.contains(goToMarker)) {
                this.geoMarkers.remove(goToMarker);
            }
            this.goToMarker = null;
            return;
        }
        // Si hay un marcador de GoTo anterior, lo borro de la lista.
        if (this.geoMarkers != null && this.goToMarker != null) {
            // contains and remove use equals, which MarkerItem does not override, so only the
            // exact stored object is found. A different marker at the same position is untouched.
            if (this.geoMarkers.contains(goToMarker)) {
                this.geoMarkers.remove(goToMarker);
            }
        }
        // Añado a la lista el nuevo Marker de GoTo (tipo 4).
        this.goToMarker = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_GO_TO, latLng, "Ir a...", 0);
        this.addMarker(this.goToMarker);
    }
    public MarkerItem getGoToMarker() {
        return this.goToMarker;
    }
    public void setShowMarkers(boolean show) {
        if (this.geoMarkers != null) {
            for (MarkerItem markerItem : this.geoMarkers) {
                markerItem.setShow(show);
            }
        }
    }
    // Mostramos/Ocultamos los Markers de un determinado tipo.
    public void setShowMarkers(int markerTipo, boolean show) {
        if (this.geoMarkers != null) {
            for (MarkerItem markerItem : this.geoMarkers) {
                // Only markers whose tipo equals markerTipo change; geoFotos is not searched.
                if (markerItem.getTipo() == markerTipo) {
                    markerItem.setShow(show);
                }
            }
        }
    }

    public MarkerItem getCurrentLocation() {
        return currentLocation;
    }
    public void setCurrentLocation(MarkerItem currentLocation) {
        this.currentLocation = currentLocation;
    }
    public void resetCurrentLocation() {
        this.currentLocation = null;
    }

    /**
     * Every field starts null until set.
     */
    public GeometriasMapaBean() {
    }

    /**
     * The read order must match writeToParcel field for field, because Parcel data is positional.
     * goToMarker is never written, so after restore it is taken back from its marker in
     * geoMarkers.
     */
    public GeometriasMapaBean(Parcel in) {
        // readParcelable returns null when writeToParcel wrote a null geometry.
        geoLdg = in.readParcelable(GeometriaBean.class.getClassLoader());
        geoRecintosParcelaSigpac = new ArrayList<>();
        // readTypedList fills the list created just above, so a list written as null comes back
        // empty, not null, after a round trip.
        in.readTypedList(geoRecintosParcelaSigpac, GeometriaBean.CREATOR);
        geoLdgsSolape = new ArrayList<>();
        in.readTypedList(geoLdgsSolape, GeometriaBean.CREATOR);
        geoSolape = in.readParcelable(GeometriaBean.class.getClassLoader());
        geoFotos = new ArrayList<>();
        in.readTypedList(geoFotos, MarkerItem.CREATOR);
        geoLdgsZonasMon = new ArrayList<>();
        in.readTypedList(geoLdgsZonasMon, GeometriaBean.CREATOR);
        geoMarkers = new ArrayList<>();
        in.readTypedList(geoMarkers, MarkerItem.CREATOR);
        // Only a marker with both the GO_TO type and the exact name "Ir a..." qualifies; if
        // several match, the last one in the list is kept.
        for (MarkerItem markerItem : geoMarkers) {
            if (markerItem.getTipo() == SgaGeometriaConstantes.GEO_MARCA_GO_TO && "Ir a...".equals(markerItem.name)) {
                goToMarker = markerItem;
            }
        }
        currentLocation = in.readParcelable(MarkerItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order; nested parcelables are
        // written with flags 0.
        dest.writeParcelable(geoLdg, 0);
        dest.writeTypedList(geoRecintosParcelaSigpac);
        dest.writeTypedList(geoLdgsSolape);
        dest.writeParcelable(geoSolape, 0);
        dest.writeTypedList(geoFotos);
        dest.writeTypedList(geoLdgsZonasMon);
        // goToMarker needs no separate entry because it already travels inside geoMarkers.
        dest.writeTypedList(geoMarkers);
        dest.writeParcelable(currentLocation, 0);
    }

    /**
     * Required by the Parcelable contract; Android calls createFromParcel to rebuild the bean.
     */
    public static final Creator<GeometriasMapaBean> CREATOR = new Creator<GeometriasMapaBean>() {
        @Override
        public GeometriasMapaBean createFromParcel(Parcel in) {
            return new GeometriasMapaBean(in);
        }

        @Override
        public GeometriasMapaBean[] newArray(int size) {
            return new GeometriasMapaBean[size];
        }
    };
}
