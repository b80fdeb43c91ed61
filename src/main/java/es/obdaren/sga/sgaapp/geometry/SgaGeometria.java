/*
 * Draws WKT geometries, photo clusters and markers on a Google map, then moves the camera to fit
 * them. A wkt given to the String constructor is parsed once by inicializa, which sets tipo so
 * that procesa() can dispatch to the matching trata method. The list of GeometriasMapaBean is
 * instead redrawn by cargaGeometriasInMap, which passes each shown GeometriaBean through
 * procesa(GeometriaBean) and collects positions for centring. setmMap must run with a non-null
 * context before cargaGeometriasInMap, because setmMap creates the FotoMarkerClustering used for
 * photos. Two static helpers fetch a recinto's WKT through the sigpac REST client and average the
 * coordinates of a WKT string.
 */
package es.obdaren.sga.sgaapp.geometry;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.ArrayList;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.MultiLineString;
import org.locationtech.jts.geom.MultiPoint;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.Polygon;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;
import org.locationtech.jts.io.WKTWriter;

import retrofit2.Call;

public class SgaGeometria {

    /**
     * reader and geometryFactory are created only by inicializa, so they stay null in instances
     * built without a wkt.
     */
    private WKTReader reader;
    private GeometryFactory geometryFactory;
    /**
     * Parsed form of wkt. It stays null when no wkt was given to the constructor or when parsing
     * failed.
     */
    private Geometry geometry;

    /**
     * Holds one of the SgaGeometriaConstantes GEO_ values, set by inicializa or setTipo and read
     * by procesa().
     */
    private int tipo;
    /**
     * Each of these fields keeps the last geometry cast by the matching trata method and is
     * overwritten on every call.
     */
    private Point point;
    private MultiPoint multiPoint;
    private Polygon polygon;
    private MultiPolygon multiPolygon;
    private LineString lineString;
    private MultiLineString multiLineString;
    private GeometryCollection geometryCollection;

    private String wkt;
    private Context context;
    private DocumentAbstractActivity actividadPadre;
    /**
     * Becomes true the first time cargaGeometriasInMap centres the camera, so later reloads keep
     * the current view.
     */
    private boolean centradoInicial = false;
    /**
     * moveCameraMap uses this value as the bounds padding and, when it is above zero, as a fixed
     * zoom around the first position.
     */
    private int zoomMapa = 0;

    /**
     * Every drawing method dereferences this map, so it must be set before anything is drawn.
     */
    private GoogleMap mMap;
    /**
     * Created by setmMap and holds the photo markers for clustering; cargaGeometriasInMap uses it
     * without a null check.
     */
    private FotoMarkerClustering mFmc;
    /**
     * Always an ArrayList when set, since every assignment stores one, which lets
     * getListaGeometriasMapaBean cast it.
     */
    private List<GeometriasMapaBean> geometriasMapaBean;

    /**
     * Static, so the tags keep increasing across all instances; every polygon from
     * trataPolygon(GeometriaBean) and every marker from trataMarca takes the next value.
     */
    public static int contadorTag = 0;

    private SgaUserDetails sgaUser;
    public static boolean mapIsLoaded = false;

    /**
     * Metodo que a partir de un expediente y un recinto obtiene las coordenadas del recinto usando el sigpac usado por el cliente concreto
     * @param expediente
     * @param recinto
     * @return
     */
    public static String getWktSigPac(ExpedienteBean expediente, RecintoBean recinto, String token) {
        // A one-element array lets the anonymous callback write the result, since Java does not
        // allow assigning a captured local variable.
        final String[] strCoor = {""};
        // Reads the logged-in user from EnvironmentObjects; its destination URL and cookie header
        // address and authenticate the request.
        SgaUserDetails user = (SgaUserDetails) EnvironmentObjects.getInstance().get("user"); //Cogemos el usuario
        // Each numeric code is turned into a String with +"" before it is sent as a request
        // parameter.
        Call<ArrayList<RecintoSigpacBean>> recintosSigpac = new RetrofitUtil<WktRecintosSigpacParcelaRestClient>(user.getUrlDestino(),WktRecintosSigpacParcelaRestClient.class).getClient().getData(user.getCookieHeader(), expediente.getCamCodigo()+"", expediente.getTsoCodigo()+"", recinto.getProCodigo(), recinto.getMspCodigo()+"", recinto.getRecAgregado()+"", recinto.getRecZona()+"", recinto.getRecPoligono()+"", recinto.getRecParcela()+"");
        // enqueue runs the request asynchronously, and trataRespuesta or trataFallo writes
        // strCoor[0] when the call completes.
        recintosSigpac.enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {
            @Override
            protected void trataRespuesta(ArrayList<RecintoSigpacBean> recintosSigpacList) {
                // The response can hold several recintos. Each one is checked against every
                // identifying field of recinto, and a later match with usable WKT overwrites an
                // earlier one.
                for (RecintoSigpacBean recSigpac : recintosSigpacList) {
                    String provincia = "00";
                    // Left-pads the province code to two digits. For "7", "00".substring(1) is
                    // "0", giving "07"; for "28", substring(2) is "", giving "28". A code longer
                    // than two characters makes substring throw.
                    provincia = provincia.substring(recSigpac.getProCodigo().length())+recSigpac.getProCodigo(); //Añadimos los 00 que le faltan a la provincia para que sea a 2 digitos
                    // The intValue calls make the Integer objects compare by value rather than
                    // identity; the province is compared as the padded string.
                    if( recinto.getProCodigo().equals(provincia) &&
                        recinto.getMspCodigo().intValue() == recSigpac.getMspCodigo().intValue() &&
                        recinto.getRecAgregado().intValue() == recSigpac.getRecAgregado().intValue() &&
                        recinto.getRecZona().intValue() == recSigpac.getRecZona().intValue() &&
                        recinto.getRecPoligono().intValue() == recSigpac.getRecPoligono().intValue() &&
                        recinto.getRecParcela().intValue() == recSigpac.getRecParcela().intValue() &&
                        recinto.getRecRecinto().intValue() == recSigpac.getRecRecinto().intValue()
                    ) {
                        // Null, empty and "POLYGON EMPTY" values are skipped, so strCoor[0] keeps
                        // whatever it held before for those entries.
                        if(recSigpac.getWkt() != null && recSigpac.getWkt().length() > 0 && ! recSigpac.getWkt().equals("POLYGON EMPTY")) {
                            strCoor[0] = recSigpac.getWkt();
                        }
                    }
                }
            }

            @Override
            protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable throwable, int resultado) {
                // On failure the result is an empty string.
                strCoor[0] = "";
            }
        });
        return strCoor[0];
    }

    /**
     * Averages all coordinate pairs of a POLYGON or MULTIPOLYGON WKT by stripping the text rather
     * than parsing it, and returns the mean with y as latitude and x as longitude. Every listed
     * vertex counts, including the repeated closing vertex of each ring, so the result is a mean
     * of vertices, not an area centroid.
     */
    public static LatLng puntoMedioGeometria (String wkt) {
        //Convertimos el wkt a coordenadas x e y de todos los puntos, para ello eliminamos los "(" ")" y los "," y las palabras "POLYGON" para que solo queden los números
        //y luego hacemos un split con espacios para que se divida en los números que tenemos, y cogemos la x e y de cada punto (2 numeros)
        String[] coordenadas = wkt.replace("POLYGON((", "").replace("))", "").replace(")", "").replace("(", "").replace(",", ", ").replace("POLYGON ", "").replace(",", "").replace("MULTI","").split(" ");

        // Worked example: for "POLYGON((1 2, 3 4, 5 6))" the replacements leave "1 2  3 4  5 6",
        // which splits into 1, 2, "", 3, 4, "", 5, 6. After empty tokens are dropped, the x values
        // 1, 3, 5 average 3 and the y values 2, 4, 6 average 4, giving LatLng(4, 3).
        List<String> coorX = new ArrayList<String>();
        List<String> coorY = new ArrayList<String>();
        List<String> coor = new ArrayList<String>();

        //Metemos en una lista las coordenadas sin espacios vacios
        for(int i = 0; i < coordenadas.length; i++) {
            String punto = coordenadas[i];
            // Keeps only non-empty tokens; the double spaces produced by the comma handling yield
            // empty ones.
            if(punto.isEmpty() == false || punto.equals("") == false){
                coor.add(punto);
            }
        }

        //Metemos la X e Y en listas diferentes
        for(int i = 0; i < coor.size(); i+=2) {
            // Even positions hold x and odd positions hold y, so an odd token count leaves one
            // more x than y.
            coorX.add(coor.get(i));
        }

        for(int i = 1; i < coor.size(); i+=2) {
            coorY.add(coor.get(i));
        }

        double sumX = 0;
        double sumY = 0;

        //Sumamso todas las X
        for (int i=0; i<coorX.size(); i++){
            // Double.parseDouble throws NumberFormatException on leftover text, for example
            // "POINT(1 2)" leaves the token "POINT1".
            sumX = sumX + Double.parseDouble(coorX.get(i) );
        }
        //Realizamos la media
        double mediaX = sumX / coorX.size();

        //Sumamos todas las Y
        for (int i=0; i<coorY.size(); i++){
            sumY = sumY + Double.parseDouble(coorY.get(i) );
        }
        //Realizamos la media
        double mediaY = sumY / coorY.size();

        // LatLng takes latitude first, so the y mean goes first. With no numeric tokens both means
        // are 0.0/0, which is NaN.
        LatLng centro = new LatLng(mediaY, mediaX);
        return centro;
    }

    /**
     * Leaves every field unset, and tipo stays 0 until setTipo is called.
     */
    public SgaGeometria() {
    }

    /**
     * Sets only the type, so procesa() with this instance has no parsed geometry to cast.
     */
    public SgaGeometria(int tipo) {
        this.tipo = tipo;
    }

    /**
     * Stores the context and user that setmMap needs to build the photo clustering.
     */
    public SgaGeometria(Context context, SgaUserDetails user) {
        super();
        this.context = context;
        this.sgaUser = user;
    }

    /**
     * This is the only constructor that parses wkt and sets geometry and tipo; setWkt later
     * changes wkt without reparsing it.
     */
    public SgaGeometria(String wkt) {
        super();
        this.wkt = wkt;
        inicializa();
    }

    /**
     * Adds the parent activity, which makes setmMap choose the FotoMarkerClustering constructor
     * that takes it.
     */
    public SgaGeometria(Context context, DocumentAbstractActivity actividadPadre, SgaUserDetails user) {
        this(context,user);
        this.actividadPadre = actividadPadre;
    }

    public boolean isCentradoInicial() {
        return centradoInicial;
    }

    public void setCentradoInicial(boolean centradoInicial) {
        this.centradoInicial = centradoInicial;
    }

    public int getZoomMapa() {
        return zoomMapa;
    }

    public void setZoomMapa(int zoomMapa) {
        this.zoomMapa = zoomMapa;
    }



    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }

    public GoogleMap getmMap() {
        return mMap;
    }

    /**
     * Sets the map without creating mFmc, so cargaGeometriasInMap, which dereferences mFmc, needs
     * setmMap to have run instead.
     */
    public void initMap(GoogleMap googleMap){
        this.mMap = googleMap;
    }

    /**
     * Each new map gets a new FotoMarkerClustering bound to it; when the context or the map is
     * null, mFmc keeps its previous value.
     */
    public void setmMap(GoogleMap mMap) {
        this.mMap = mMap;
        System.out.println("Entra en setmMap");
        if(context != null){
            if(this.mMap != null){
                if(this.actividadPadre != null) {
                    System.out.println("Entra en setmMap - cClustering -> actividadPadre, context, mMap, user");
                    mFmc = new FotoMarkerClustering(actividadPadre, context, this.mMap, sgaUser);
                }else{
                    System.out.println("Entra en setmMap - cClustering -> context, mMap, user");
                    mFmc = new FotoMarkerClustering(context, this.mMap, sgaUser);
                }
            }else{
                System.out.println("Entra en setmMap - mMap NULL");
            }
        }else{
            System.out.println("Entra en setmMap - context NULL");
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Returns only the first entry, or null for an empty list. The list is created on demand, so
     * the field is never null after this call.
     */
    public GeometriasMapaBean getGeometriasMapaBean() {
        if(geometriasMapaBean == null)
            geometriasMapaBean = new ArrayList<>();
        return geometriasMapaBean.size() > 0 ? geometriasMapaBean.get(0) : null;
    }

    /**
     * Replaces the whole list with this single entry.
     */
    public void setGeometriasMapaBean(GeometriasMapaBean geometriasMapaBean) {
        if(this.geometriasMapaBean == null)
            this.geometriasMapaBean = new ArrayList<>();
        this.geometriasMapaBean.clear();
        this.geometriasMapaBean.add(geometriasMapaBean);
    }

    /**
     * En caso de que como geometria añadamos varias. Son geometrias que se añaden por separado y con
     * tags diferentes,con lo cual se podran eliminar.
     * @param geometriasMapaBean
     */
    public void setListaGeometriasMapaBean(ArrayList<GeometriasMapaBean> geometriasMapaBean) {
        // Keeps the caller's list itself, so later changes made by either side are shared.
        this.geometriasMapaBean = geometriasMapaBean;
    }

    public void addGeometriasMapaBeanToLista(GeometriasMapaBean geomB){
        if(this.geometriasMapaBean == null)
            this.geometriasMapaBean = new ArrayList<>();
        // Appends to the list, so each added entry is drawn in turn by cargaGeometriasInMap.
        this.geometriasMapaBean.add(geomB);
    }

    public ArrayList<GeometriasMapaBean> getListaGeometriasMapaBean() {
        if(geometriasMapaBean == null)
            geometriasMapaBean = new ArrayList<>();
        // The cast holds because every assignment to the field stores an ArrayList.
        return (ArrayList<GeometriasMapaBean>) geometriasMapaBean;
    }

    /**
     * Metodo llamado cuando haya cambido la camara y cargue las fotos individuales
     * en el caso de que no se este viendo el mapa entero,es decir,un detalle del mapa
     */
    public void onCameraIdleOfClusterManager(){
        // Does nothing until setmMap has created mFmc.
        if(mFmc != null){
            mFmc.onCameraIdleOfClusterManager();
        }
    }
    /**
     * Carga las geometrias iniciales del mapa que se habian cargado antes
     */
    public ArrayList<LatLng> cargaGeometriasInMap(){
        // Redraws everything from scratch. The map and photo clusters are cleared, and each
        // entry's layers are drawn in order: overlap lists first, markers last so they sit on top.
        // Only positions from geoLdg, the zone list and markers are returned and used for
        // centring; overlap and sigpac layers are drawn but not collected. Requires mMap and mFmc
        // to be set.
        ArrayList<LatLng> listaPos = new ArrayList<>();
        System.out.println("---------- CARGAGEOMETRIASINMAP -------------");
        System.out.println("----ANTES -------------");
        System.out.println("mFmc.getClusterManager().getClusterMarkerCollection().getMarkers().size(): "+mFmc.getClusterManager().getClusterMarkerCollection().getMarkers().size());
        System.out.println("mFmc.getClusterManager().getMarkerCollection().getMarkers().size(): "+mFmc.getClusterManager().getMarkerCollection().getMarkers().size());
        // Clearing first means each reload does not stack duplicate shapes on the previous ones.
        mMap.clear();
        mFmc.clearFotos();
        System.out.println("----DESPUES -------------");
        System.out.println("mFmc.getClusterManager().getClusterMarkerCollection().getMarkers().size(): "+mFmc.getClusterManager().getClusterMarkerCollection().getMarkers().size());
        System.out.println("mFmc.getClusterManager().getMarkerCollection().getMarkers().size(): "+mFmc.getClusterManager().getMarkerCollection().getMarkers().size());
        if (geometriasMapaBean != null && geometriasMapaBean.size()>0) {
            for (GeometriasMapaBean geometriaB : geometriasMapaBean) {
                List<GeometriaBean> geoLdgsSolape = geometriaB.getGeoLdgsSolape();
                if (geoLdgsSolape != null) {
                    for (GeometriaBean geoLdgSolape : geoLdgsSolape) {
                        // A GeometriaBean is drawn only when isValid and getShow are both true.
                        if (geoLdgSolape.isValid() && geoLdgSolape.getShow()) {
                            procesa(geoLdgSolape);
                        }
                    }
                }

                GeometriaBean geoLdg = geometriaB.getGeoLdg();
                if (geoLdg != null && geoLdg.isValid() && geoLdg.getShow()) {
                    listaPos.addAll(procesa(geoLdg));
                }
                GeometriaBean geoSolape = geometriaB.getGeoSolape();
                if (geoSolape != null && geoSolape.isValid() && geoSolape.getShow()) {
                    procesa(geoSolape);
                }

                List<GeometriaBean> geoLdgsZonasMon = geometriaB.getGeoLdgsZonasMon();
                if (geoLdgsZonasMon != null) {
                    for (GeometriaBean geoLdgZonaMon : geoLdgsZonasMon) {
                        if (geoLdgZonaMon.isValid() && geoLdgZonaMon.getShow()) {

                            listaPos.addAll(procesa(geoLdgZonaMon));
                        }
                    }
                }

                List<GeometriaBean> geoRecintosParcelaSigpac = geometriaB.getGeoRecintosParcelaSigpac();
                if (geoRecintosParcelaSigpac != null) {
                    for (GeometriaBean geoRecintoParcelaSigpac : geoRecintosParcelaSigpac) {
                        if (geoRecintoParcelaSigpac.isValid() && geoRecintoParcelaSigpac.getShow()) {
                            procesa(geoRecintoParcelaSigpac);
                        }
                    }
                }

                // Photos go to the cluster manager, which decides when to show them as the camera
                // moves.
                List<MarkerItem> geoFotos = geometriaB.getGeoFotos();
                if (geoFotos != null) {
                    for (MarkerItem geoFoto : geoFotos) {
                        if (geoFoto.getShow()) {
                            //Guardamos el objeto marker en el clustering, no lo añadimos al mapa, se hace otro metodo.
                            mFmc.addFotoMarker(geoFoto);
                        }
                    }
                }
                //Pintamos la marca por encima
                List<MarkerItem> geoMarkers = geometriaB.getGeoMarkers();
                if (geoMarkers != null) {
                    for (MarkerItem geoMarcador : geoMarkers) {
                        if (geoMarcador.getShow()) {
                            listaPos.addAll(trataMarca(geoMarcador));
                        }
                    }
                }

            }
        }
        // Centres at most once while centradoInicial is false; setCentradoInicial(false) allows it
        // again.
        if (!listaPos.isEmpty() && !centradoInicial) {
            centradoInicial = true;
            moveCameraMap(listaPos);
        }
        return listaPos;
    }

    /**
     * Adds the current-location marker taken from the first GeometriasMapaBean. Until the first
     * centring happens, it also reloads all geometries, which can centre the map and set
     * centradoInicial. If the reload yields no positions, the camera moves to the location alone
     * and centradoInicial stays false, so the next call reloads again.
     */
    public void cargaGeometriasLocationInMap(){
        ArrayList<LatLng> listaPos = new ArrayList<>();
        //Cuando cargue la localizacion y no se ha centrado en el mapa, centramos
        if(!centradoInicial){
            listaPos = cargaGeometriasInMap();
        }
        GeometriasMapaBean geomBean = getGeometriasMapaBean();
        MarkerItem currentLoc = geomBean != null ? geomBean.getCurrentLocation() : null;
        if(currentLoc != null){
            listaPos.addAll(trataMarca(currentLoc));
        }

        // Reached with centradoInicial still false only when the reload did not centre; for
        // example, with no geometries and a location p, the map centres on p alone.
        if(listaPos != null && !listaPos.isEmpty() && !centradoInicial){
            moveCameraMap(listaPos);
        }
    }

    /**
     * Centrar con una lista de geometrias
     * @param posiciones
     */
    public void centrar(ArrayList<LatLng> posiciones){
        // Unlike the loading methods, this ignores centradoInicial. posiciones must hold at least
        // one point for LatLngBounds.Builder.build.
        moveCameraMap(posiciones);
    }


    /**
     * Dispatches on the bean's type. A type without a case shows the sin_geometria toast and
     * returns an empty list.
     */
    private ArrayList<LatLng> procesa(GeometriaBean geometria) {
        ArrayList<LatLng> listaPos = new ArrayList<>();
        switch (geometria.getTipo()) {
            case SgaGeometriaConstantes.GEO_PUNTO:
                listaPos = trataPoint(geometria);
                break;
            case SgaGeometriaConstantes.GEO_LINEA:
                listaPos = trataLineString(geometria);
                break;
            case SgaGeometriaConstantes.GEO_POLIGONO:
                listaPos = trataPolygon(geometria);
                break;
            case SgaGeometriaConstantes.GEO_MULTIPUNTO:
                listaPos = trataMultiPoint(geometria);
                break;
            case SgaGeometriaConstantes.GEO_MULTIPOLIGONO:
                listaPos = trataMultiPolygon(geometria);
                break;
            default:
                // Needs a non-null context for types that have no case.
                Toast.makeText(context, context.getString(R.string.sin_geometria), Toast.LENGTH_LONG).show();
                break;
        }
        // The outer coordinates are stored on the bean only when drawing produced points;
        // otherwise the bean's value is left as it was.
        if(listaPos  !=  null && !listaPos.isEmpty())
            geometria.setOuterCoor(listaPos);
        return listaPos;
    }

    /**
     * Draws the geometry parsed at construction, and each branch centres the camera on its own
     * points. The multipolygon branch wraps wkt in a GeometriaBean of category GEO_CATEGORIA_LDG,
     * so its parts take that category's colours.
     */
    public void procesa() {
        switch (getTipo()) {
            case SgaGeometriaConstantes.GEO_PUNTO:
                trataPoint();
                break;
            case SgaGeometriaConstantes.GEO_LINEA:
                trataLineString();
                break;
            case SgaGeometriaConstantes.GEO_POLIGONO:
                trataPolygon();
                break;
            case SgaGeometriaConstantes.GEO_MULTIPUNTO:
                trataMultiPoint();
                break;
            case SgaGeometriaConstantes.GEO_MULTIPOLIGONO:
                moveCameraMap(trataMultiPolygon(new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG, wkt, true)));
                break;
            default:
                if (context != null)
                    Toast.makeText(context, context.getString(R.string.sin_geometria), Toast.LENGTH_LONG).show();
                break;
        }

    }

    /**
     * The checks go from specific to general. In JTS the multi types extend GeometryCollection, so
     * that test must come after them, and a LinearRing, being a LineString, is typed GEO_LINEA.
     */
    private void inicializa() {
        geometryFactory = new GeometryFactory();
        reader = new WKTReader(geometryFactory);

        try {
            geometry = reader.read(wkt);

            if (geometry instanceof Point) {
                setTipo(SgaGeometriaConstantes.GEO_PUNTO);
            } else if (geometry instanceof MultiPoint) {
                setTipo(SgaGeometriaConstantes.GEO_MULTIPUNTO);
            } else if (geometry instanceof LineString) {
                setTipo(SgaGeometriaConstantes.GEO_LINEA);
            } else if (geometry instanceof MultiLineString) {
                setTipo(SgaGeometriaConstantes.GEO_MULTILINEA);
            } else if (geometry instanceof Polygon) {
                setTipo(SgaGeometriaConstantes.GEO_POLIGONO);
            } else if (geometry instanceof MultiPolygon) {
                setTipo(SgaGeometriaConstantes.GEO_MULTIPOLIGONO);
            } else if (geometry instanceof GeometryCollection) {
                setTipo(SgaGeometriaConstantes.GEO_COLECCION);
            } else {
                setTipo(SgaGeometriaConstantes.GEO_INDETERMINADA);
            }
        } catch (ParseException e) {
            // On a parse error geometry stays null and tipo keeps its earlier value.
            e.printStackTrace();
        }
    }

    /**
     * With zoomMapa 0 the camera fits the bounds of all positions with no padding. With zoomMapa
     * 15 it centres on posiciones.get(0) at zoom 15, and the bounds are built but not used. The
     * bounds are built in both cases, so an empty list fails in LatLngBounds.Builder.build.
     */
    private void moveCameraMap(ArrayList<LatLng> posiciones){

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if(posiciones != null) {
            for (LatLng pos : posiciones) {
                builder.include(pos);
            }
            CameraUpdate cameraBounds = CameraUpdateFactory.newLatLngBounds(builder.build(), getZoomMapa());
            CameraUpdate camera = (getZoomMapa() > 0) ?
                    CameraUpdateFactory.newLatLngZoom(posiciones.get(0),getZoomMapa()) : cameraBounds;
            mMap.moveCamera(camera);
        }
    }

    private void trataPoint() {
        // The cast matches the tipo set by inicializa, so procesa() reaches this only for a parsed
        // Point.
        point = (Point) geometry;
        Coordinate coord = trataPoint(point);
        ArrayList<LatLng> posicion = new ArrayList<LatLng>();
        // JTS keeps longitude in x and latitude in y, so they are swapped into LatLng order.
        posicion.add(new LatLng(coord.getY(), coord.getX()));
        moveCameraMap(posicion);
    }

    private ArrayList<LatLng> trataPoint(GeometriaBean geometria){
        // Unlike trataPoint(), this draws the bean's own geometry and returns the position without
        // moving the camera.
        point = (Point) geometria.getGeometry();
        Coordinate coord = trataPoint(point);
        ArrayList<LatLng> posicion = new ArrayList<LatLng>();
        posicion.add(new LatLng(coord.getY(), coord.getX()));

        return posicion;
    }

    /**
     * Each point is drawn as a circle of radius 1 metre, with fill alpha 80 of 255 so the map
     * shows through.
     */
    private Coordinate trataPoint(Point point) {
        Coordinate coord = point.getCoordinate();
        mMap.addCircle(new CircleOptions()
                .center(new LatLng(coord.getY(), coord.getX()))
                .radius(1)
                .fillColor(Color.argb(80, 255, 211, 206))
                .strokeColor(Color.argb(255, 228, 164, 185))
                .strokeWidth(2));
        return coord;
    }

    /**
     * Draws each member as a circle through trataPoint(Point) and centres on all of them.
     */
    private void trataMultiPoint() {
        multiPoint = (MultiPoint) geometry;
        ArrayList<LatLng> posiciones = new ArrayList<LatLng>();
        for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
            Coordinate coord = trataPoint((Point) multiPoint.getGeometryN(i));
            posiciones.add(new LatLng(coord.getY(), coord.getX()));
        }
        moveCameraMap(posiciones);
    }

    private ArrayList<LatLng> trataMultiPoint(GeometriaBean geometriaBean) {
        // Same drawing as trataMultiPoint(), but it returns the positions instead of moving the
        // camera.
        multiPoint = (MultiPoint) geometriaBean.getGeometry();
        ArrayList<LatLng> posiciones = new ArrayList<LatLng>();
        for (int i = 0; i < multiPoint.getNumGeometries(); i++) {
            Coordinate coord = trataPoint((Point) multiPoint.getGeometryN(i));
            posiciones.add(new LatLng(coord.getY(), coord.getX()));
        }
        return posiciones;
    }

    private void trataLineString() {
        lineString = (LineString) geometry;

        PolylineOptions polilineaOpciones = new PolylineOptions();
        ArrayList<LatLng> posiciones = new ArrayList<>();
        // Each vertex feeds both the positions list and the polyline, which is drawn blue at width
        // 4.
        for (int i = 0; i < lineString.getNumPoints(); i++) {
            Point pointN = lineString.getPointN(i);
            Coordinate coord = pointN.getCoordinate();
            posiciones.add(new LatLng(coord.getY(), coord.getX()));
            polilineaOpciones.add(new LatLng(pointN.getY(), pointN.getX()));
        }

        mMap.addPolyline(polilineaOpciones.width(4).color(Color.BLUE));

        moveCameraMap(posiciones);
    }

    private ArrayList<LatLng> trataLineString(GeometriaBean geometriaBean) {
        // Same drawing as trataLineString(), but it returns the vertices instead of moving the
        // camera.
        lineString = (LineString) geometriaBean.getGeometry();

        PolylineOptions polilineaOpciones = new PolylineOptions();
        ArrayList<LatLng> posiciones = new ArrayList<>();
        for (int i = 0; i < lineString.getNumPoints(); i++) {
            Point pointN = lineString.getPointN(i);
            Coordinate coord = pointN.getCoordinate();
            posiciones.add(new LatLng(coord.getY(), coord.getX()));
            polilineaOpciones.add(new LatLng(pointN.getY(), pointN.getX()));
        }

        mMap.addPolyline(polilineaOpciones.width(4).color(Color.BLUE));

        return posiciones;
    }

    /**
     * Uses fixed stroke and fill colours: the exterior ring becomes the outline and each interior
     * ring a hole. JTS rings repeat their first coordinate at the end, so posiciones holds it
     * twice, which does not change the bounds.
     */
    private void trataPolygon() {
        polygon = (Polygon) geometry;
        PolygonOptions poligonoOpciones = new PolygonOptions();
        Coordinate coordsOut[] = polygon.getExteriorRing().getCoordinates();

        ArrayList<LatLng> posiciones = new ArrayList<>();

        for(Coordinate coord :coordsOut){
            posiciones.add(new LatLng(coord.getY(), coord.getX()));
        }

        poligonoOpciones.addAll(posiciones);

        if (polygon.getNumInteriorRing() > 0) {
            for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
                Coordinate coordsInt[] = polygon.getInteriorRingN(i).getCoordinates();
                ArrayList<LatLng> posicionesHueco = new ArrayList<>();
                for(Coordinate coord :coordsInt){
                    posicionesHueco.add(new LatLng(coord.getY(), coord.getX()));
                }
                poligonoOpciones.addHole(posicionesHueco);
            }
        }
        poligonoOpciones.strokeColor(Color.argb(255,228,164,185));
        poligonoOpciones.strokeWidth(2);
        poligonoOpciones.fillColor(Color.argb(80, 255, 211, 206));
        mMap.addPolygon(poligonoOpciones);
        moveCameraMap(posiciones);
    }

    private ArrayList<LatLng> trataPolygon(GeometriaBean geometriaBean) {
        // Like trataPolygon(), but the colours come from the bean and centring on the returned
        // outline is left to the caller.
        polygon = (Polygon) geometriaBean.getGeometry();
        PolygonOptions poligonoOpciones = new PolygonOptions();
        Coordinate coordsOut[] = polygon.getExteriorRing().getCoordinates();

        ArrayList<LatLng> posiciones = new ArrayList<>();

        for(Coordinate coord :coordsOut){
            posiciones.add(new LatLng(coord.getY(), coord.getX()));
        }

        poligonoOpciones.addAll(posiciones);

        if (polygon.getNumInteriorRing() > 0) {
            for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
                Coordinate coordsInt[] = polygon.getInteriorRingN(i).getCoordinates();
                ArrayList<LatLng> posicionesHueco = new ArrayList<>();
                for(Coordinate coord :coordsInt){
                    posicionesHueco.add(new LatLng(coord.getY(), coord.getX()));
                }
                poligonoOpciones.addHole(posicionesHueco);
            }
        }

        // Integer.MIN_VALUE, like null, means no custom colour, so the category defaults apply.
        if (geometriaBean.getColorExterior() != null && geometriaBean.getColorExterior() != Integer.MIN_VALUE){
            poligonoOpciones.strokeColor(geometriaBean.getColorExterior());
        } else {
            if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_LDG)
                poligonoOpciones.strokeColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_EXT, SgaGeometriaConstantes.GEO_COLOR_LDG_EXT_RED, SgaGeometriaConstantes.GEO_COLOR_LDG_EXT_GREEN, SgaGeometriaConstantes.GEO_COLOR_LDG_EXT_BLUE));
            else if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_RECSIGPAC)
                poligonoOpciones.strokeColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_EXT, SgaGeometriaConstantes.GEO_COLOR_RECSP_EXT_RED, SgaGeometriaConstantes.GEO_COLOR_RECSP_EXT_GREEN, SgaGeometriaConstantes.GEO_COLOR_RECSP_EXT_BLUE));
            else if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_LDG_SOLAPE)
                poligonoOpciones.strokeColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_EXT, SgaGeometriaConstantes.GEO_COLOR_LDG_SOLAPE_EXT_RED, SgaGeometriaConstantes.GEO_COLOR_LDG_SOLAPE_EXT_GREEN, SgaGeometriaConstantes.GEO_COLOR_LDG_SOLAPE_EXT_BLUE));
            else if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_SOLAPE)
                poligonoOpciones.strokeColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_EXT, SgaGeometriaConstantes.GEO_COLOR_SOLAPE_EXT_RED, SgaGeometriaConstantes.GEO_COLOR_SOLAPE_EXT_GREEN, SgaGeometriaConstantes.GEO_COLOR_SOLAPE_EXT_BLUE));
            else if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_LDG_ZONA_MON)
                poligonoOpciones.strokeColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_EXT, SgaGeometriaConstantes.GEO_COLOR_LDG_ZONA_MON_EXT_RED, SgaGeometriaConstantes.GEO_COLOR_LDG_ZONA_MON_EXT_GREEN, SgaGeometriaConstantes.GEO_COLOR_LDG_ZONA_MON_EXT_BLUE));
        }

        poligonoOpciones.strokeWidth(2);

        // For GEO_CATEGORIA_RECSIGPAC, and for categories not listed below, the fill stays the
        // PolygonOptions default.
        if (geometriaBean.getColorInterior() != null && geometriaBean.getColorInterior() != Integer.MIN_VALUE){
            poligonoOpciones.fillColor(geometriaBean.getColorInterior());
        } else {
            if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_LDG)
                poligonoOpciones.fillColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_INT, SgaGeometriaConstantes.GEO_COLOR_LDG_INT_RED, SgaGeometriaConstantes.GEO_COLOR_LDG_INT_GREEN, SgaGeometriaConstantes.GEO_COLOR_LDG_INT_BLUE));
            else if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_LDG_SOLAPE)
                poligonoOpciones.fillColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_INT, SgaGeometriaConstantes.GEO_COLOR_LDG_SOLAPE_INT_RED, SgaGeometriaConstantes.GEO_COLOR_LDG_SOLAPE_INT_GREEN, SgaGeometriaConstantes.GEO_COLOR_LDG_SOLAPE_INT_BLUE));
            else if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_SOLAPE)
                poligonoOpciones.fillColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_INT, SgaGeometriaConstantes.GEO_COLOR_SOLAPE_INT_RED, SgaGeometriaConstantes.GEO_COLOR_SOLAPE_INT_GREEN, SgaGeometriaConstantes.GEO_COLOR_SOLAPE_INT_BLUE));
            else if (geometriaBean.getCategoria() == SgaGeometriaConstantes.GEO_CATEGORIA_LDG_ZONA_MON)
                poligonoOpciones.fillColor(Color.argb(SgaGeometriaConstantes.GEO_ALPHA_INT, SgaGeometriaConstantes.GEO_COLOR_LDG_ZONA_MON_INT_RED, SgaGeometriaConstantes.GEO_COLOR_LDG_ZONA_MON_INT_GREEN, SgaGeometriaConstantes.GEO_COLOR_LDG_ZONA_MON_INT_BLUE));
        }

        // An empty polygon such as POLYGON EMPTY is not added and consumes no tag.
        if(poligonoOpciones.getPoints() != null && !poligonoOpciones.getPoints().isEmpty()) {
            //Cada geometria pintada recibe un tag distinto
            mMap.addPolygon(poligonoOpciones).setTag(contadorTag++);
        }

        return posiciones;
    }

    private ArrayList<LatLng> trataMultiPolygon(GeometriaBean geometriaBean) {
        multiPolygon = (MultiPolygon) geometriaBean.getGeometry();
        ArrayList<LatLng> posiciones = new ArrayList<>();
        // Each part is redrawn as its own polygon through a WKT round trip, and receives its own
        // tag. The outlines of all parts are gathered in posiciones, which is returned and used
        // for centring.
        for(int i = 0; i < multiPolygon.getNumGeometries(); i++){
            WKTWriter wktWrite = new WKTWriter();
            String wkt = wktWrite.write(multiPolygon.getGeometryN(i));
            posiciones.addAll(procesa(new GeometriaBean(geometriaBean.getCategoria(), wkt, true)));
        }
        return posiciones;
    }

    /**
     * Metodo para pintar una marca dado un conjunto de coordenadas, y un simbolo, que ya se ha cargado la imagen.
     * @param marcaItem
     */
    private ArrayList<LatLng> trataMarca(MarkerItem marcaItem){

        // The position is returned even when getShow is false, so a hidden marker still counts for
        // centring; the callers here already filter on getShow.
        ArrayList<LatLng> posiciones = new ArrayList<>();
        MarkerOptions options = new MarkerOptions();
        options.title(marcaItem.getTitle());
        options.position(marcaItem.getPosition());
        // getOrientation is passed as the marker rotation, which the Maps API reads as degrees
        // clockwise.
        options.rotation(marcaItem.getOrientation());

        //Ponemos el simbolo correspondiente
        options.icon(BitmapDescriptorFactory.fromResource(marcaItem.profilePhoto));

        //Si no se debe mostrar no se pinta
        if(marcaItem.getShow()) {
            Marker marcador = mMap.addMarker(options);
            // Tags come from the same contadorTag counter as polygons, so no marker and polygon
            // drawn by this class share a tag.
            marcador.setTag(contadorTag++);
        }

        posiciones.add(marcaItem.getPosition()); //Esto es para centrar el mapa
        return posiciones;
    }

}
