/*
 * Shows an expediente's photos on a Google map, grouped by recinto: each recinto's polygon is
 * drawn in a random colour together with markers for its photos. Loaded data lives in
 * recintoFotos, a map from recinto code to FotosInMapBean, and SgaGeometria draws it. SgaGeometria
 * is only created in onMapReady, so every load path needs the map to be ready first. Photos come
 * either from the listing fragment's adapter (cargaFromListado) or, for the map origin, from REST
 * calls: first the recintos inside the visible box, then each recinto's photo page
 * (cargaRecintosInBoxMap, cargaFotosRecinto). Recintos without geometry get it through
 * cargaDatosAlfanumericos, while recInLoad and two flags keep at most one box request in flight.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.FotografiasActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.BoxMapBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintosExpedienteBean;
import es.obdaren.sga.sgaapp.geometry.FotosInMapBean;
import es.obdaren.sga.sgaapp.geometry.GeometriaBean;
import es.obdaren.sga.sgaapp.geometry.GeometriasMapaBean;
import es.obdaren.sga.sgaapp.geometry.MarkerItem;
import es.obdaren.sga.sgaapp.geometry.SgaGeometria;
import es.obdaren.sga.sgaapp.geometry.SgaGeometriaConstantes;
import es.obdaren.sga.sgaapp.restclients.DatosAlfanumericosTodosRestClient;
import es.obdaren.sga.sgaapp.restclients.FotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktTodosGrafRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import retrofit2.Call;

/**
 * The host activity must implement OnListMapsCompletoCargaInfoInteractionListener, which onAttach
 * checks. That listener is passed to every MapsCompletoInfoCargaAdapter built here, so rows in the
 * info list can report back to the activity.
 */
public class MapsCompletoFragment extends Fragment {

    /**
     * Set in onAttach and set to null in onDetach, so an adapter built after detach receives null.
     */
    private OnListMapsCompletoCargaInfoInteractionListener mListener;
    /**
     * Holds the latest recinto response. Both cargaDatosAlfanumericos and cargaRecintosInBoxMap
     * overwrite it, so each callback reads it only right after assigning it.
     */
    private RecintosExpedienteBean respRecintos;
    //--Para la gestion de recintos en el mapaFotos
    public MutableLiveData<HashMap<String, FotosInMapBean>> recintoFotos;
    /**
     * Counts markers actually added by altaRecintoFotos. Repeated photo names and photos whose
     * coordinates fail to parse are not counted. Reset to zero by reiniciaDatos.
     */
    public Integer numFotosCargadas;
    /**
     * Shown in the legend as the total. Apart from this initialisation, this class does not assign
     * it.
     */
    public Integer numFotosTotal;
    /**
     * Built in onMapReady. addDatosRecinto, reiniciaDatos and the REST callbacks use it without a
     * null check, so they must run after the map is ready.
     */
    public SgaGeometria sgaGeometria;
    //--Para la gestion de los expedientes con recintos en el mapaFotos
    public Boolean fragmentCreado = false;
    /**
     * Label shown in tvOrigenCarga. The listing and map handlers set it to LISTADO or MAPA; the
     * filter handler leaves it as it was.
     */
    public String sOrigenCarga = "LISTADO";
    /**
     * Active photo source: one of the three ORIGEN_CARGA constants that the checkboxes carry as
     * tags. cargaFromMap requests data only while it equals the map constant.
     */
    public String origenCarga = SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA;
    /**
     * Current camera zoom as text with two decimals, refreshed in onMapReady and on each camera
     * idle.
     */
    public String sZoom = "";
    /**
     * Recinto codes whose photo request is still pending for the current box search. When it
     * becomes empty, the box request flag is cleared and the progress view is hidden.
     */
    public ArrayList<String> recInLoad;
    /**
     * Last reason reported by onCameraMoveStarted. It starts at 1, the value of REASON_GESTURE, so
     * the first idle after the map is ready passes the gesture test in cargaFromMap.
     */
    public int reasonMoveCamera = GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE;
    /**
     * These three checkboxes act as a radio group: their click handlers keep exactly one of them
     * checked, matching origenCarga.
     */
    public CheckBox cbListado, cbMapa, cbFiltro;
    public ImageView ivInfoRecinto;
    public TextView tvNumFotTotal, tvNumFotCargadas, tvNumLdg, tvOrigenCarga, tvZoom;
    public RecyclerView rvInfoCargada;
    /**
     * Visible only for the map origin. A box search runs only while it is checked, and
     * cargaFromMap turns it off once zoom drops to 12 or below.
     */
    public Switch swBusquedaMapa;
    ConstraintLayout infoMap;
    View view;
    private DocumentAbstractActivity actividadPadre;
    private GoogleMap mMap;
    private View mProgressView;
    // Para el control de las peticiones al servicio web.
    boolean peticionBoxMapEnCurso;
    /**
     * Set while a photo page request for a recinto is in flight and cleared in both of its
     * callbacks.
     */
    boolean peticionEnCursoFotos;
/**
 * Map layer preference as stored, read in onCreate.
 */
private String capaMapa="";
    // Para la gestion del usuario.
    private SgaUserDetails sgaUser = null;

    // Para el control del expediente.
    private ExpedienteBean mExpediente = null;


    /**
     * Counters and an empty recinto map are set up here because onViewCreated paints the legend
     * from them before any data arrives.
     */
    public MapsCompletoFragment() {
        this.numFotosCargadas = this.numFotosTotal = 0;
        recInLoad = new ArrayList<>();
        peticionBoxMapEnCurso = false;
        peticionEnCursoFotos = false;
        recintoFotos = new MutableLiveData<>();
        // The map starts empty rather than null, so getValue() can be used at once by
        // altaRecintoFotos and pintaDatosGeneralesLeyenda. reiniciaDatos later replaces it with a
        // new empty map.
        recintoFotos.setValue(new HashMap<>());
    }

    /**
     * Adds one photo as a marker in its recinto's GeometriasMapaBean, first creating the recinto
     * entry if it is missing. A null photo, a photo without a name, or a name already present is
     * ignored, so loading the same page twice adds nothing.
     */
    public void altaRecintoFotos(String recCodigo, FotografiaGeoBean foto) {
        // The entry is created even when the photo is then rejected, so that recinto is still
        // counted in the legend.
        if (!recintoFotos.getValue().containsKey(recCodigo)) {
            recintoFotos.getValue().put(recCodigo, new FotosInMapBean());
        }
        GeometriasMapaBean geometriasMapaBean = recintoFotos.getValue().get(recCodigo).getGeometriasMapaBean();
        //Comprobamos que no se haya cargado ya la foto en el mapaFotos
        if (foto == null || foto.getNombre() == null || geometriasMapaBean.existeGeoFoto(foto.getNombre())) {
            return;
        }
        String longitud;
        String latitud;
        try {
            // The decimal GPS metadata keys are preferred. When their value is empty, the
            // gpsLongitude and gpsLatitude keys are used instead.
            longitud = (!foto.getValorMetaDato("GPS Longitude Decimal").equals("") ? foto.getValorMetaDato("GPS Longitude Decimal") : foto.getValorMetaDato("gpsLongitude"));
            latitud = (!foto.getValorMetaDato("GPS Latitude Decimal").equals("") ? foto.getValorMetaDato("GPS Latitude Decimal") : foto.getValorMetaDato("gpsLatitude"));
            //Creamos el LatLng con la localizacion de la foto.
            LatLng position = new LatLng(Double.parseDouble(latitud), Double.parseDouble(longitud));
            // Local photos are identified by their local name and stored ones by document id; the
            // same local test also sets the marker's local flag.
            String idDoc = foto.getEstado().equals("local") ? foto.getNombreIdLocal() : foto.getIdDocumento();
            MarkerItem markerItem = new MarkerItem(position, foto.getNombre(), foto.getMiniatura(), idDoc, true, foto.getEstado().equals("local"));
            String sOrientation = foto.getValorMetaDato("GPS Img Direction");
            float orientation = 0f;
            if (!sOrientation.equals("")) {
                // Removes the unit word and turns a decimal comma into a point. For example, "45,5
                // degrees" becomes "45.5", which the regex accepts and parses to 45.5.
                sOrientation = sOrientation.replace("degrees", "").replace(",", ".").trim();
                // Only an optional minus sign, digits and an optional decimal part pass this test;
                // any other text leaves the orientation at 0.
                if (sOrientation.matches("-?\\d+(\\.\\d+)?")) {
                    try {
                        orientation = Float.parseFloat(sOrientation);
                        // Values above 360 are divided by 10000; for example, 1800000 becomes
                        // 180.0.
                        if (orientation > 360f) orientation = orientation / 10000;
                    } catch (Exception e) {
                        orientation = 0f;
                    }
                }
            }
            markerItem.setOrientation(orientation);
            //Anadimos el item al mapa
            geometriasMapaBean.addGeoFoto(markerItem);
            // Incremented only after the marker is added, so the legend counts markers that are
            // really on the map.
            this.numFotosCargadas++;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here. User and expediente are read only when idExp is
        // present; otherwise both stay null, yet the REST calls and menu actions use them without
        // checks.
        if (getArguments().containsKey("idExp")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mExpediente = getArguments().getParcelable("idExp");
        }
// NO_VALUE is what the utility returns for a missing key. In that case the default 1 is stored and
// then read back, so capaMapa always holds the stored value.
capaMapa=PreferencesUtils.getKeyValue(getContext(),"capa_mapa");
        if(capaMapa.equals("NO_VALUE")){
            PreferencesUtils.updateKeyValue(getContext(),"capa_mapa", String.valueOf(GoogleMap.MAP_TYPE_NORMAL));
            capaMapa=PreferencesUtils.getKeyValue(getContext(),"capa_mapa");
        }
    }
    /**
     * Hands every loaded recinto to SgaGeometria: recintos with usable WKT at once, the others
     * only after their data is fetched asynchronously. It then rebinds the info list and redraws
     * with whatever has been added so far. Recintos still being fetched are drawn when
     * cargaDatosAlfanumericos sees the list size reach totalLdg.
     */
    public void addDatosRecinto() {
        ArrayList<GeometriaBean> listaGeo = new ArrayList<>();
        // Number of recintos expected. It is passed to every fetch so the asynchronous callbacks
        // can tell when all geometries are in the list.
        int totalLdg = this.recintoFotos.getValue().size();
        int i = 0;
        for (String recCodigo : this.recintoFotos.getValue().keySet()) {
            i++;
            // A null, empty or "POLYGON EMPTY" WKT all count as missing geometry and trigger a
            // fetch.
            if (this.recintoFotos.getValue().get(recCodigo).getRecintoBean().getWkt() != null && this.recintoFotos.getValue().get(recCodigo).getRecintoBean().getWkt().length() >= 1 && !this.recintoFotos.getValue().get(recCodigo).getRecintoBean().getWkt().equals("POLYGON EMPTY"))
                this.sgaGeometria.addGeometriasMapaBeanToLista(this.recintoFotos.getValue().get(recCodigo).getGeometriasMapaBean());
            else
                this.cargaDatosAlfanumericos(this.mExpediente, recCodigo, totalLdg, i);
        }
        // The new adapter is given the same map instance, so later setData calls refresh it from
        // the shared data.
        rvInfoCargada.setAdapter(new MapsCompletoInfoCargaAdapter((DocumentAbstractActivity) getActivity(), this.recintoFotos.getValue(), mListener, sgaUser, mExpediente));
        this.sgaGeometria.cargaGeometriasInMap();
    }

    /**
     * Inflates the layout, binds the legend views and wires the origin checkboxes and the legend
     * toggle. Map setup waits until onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        this.fragmentCreado = true;
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_maps_completo_container, container, false);
        actividadPadre = (DocumentAbstractActivity) getActivity();
        mProgressView = view.findViewById(R.id.mapa_fotos_progress);
        cbListado = view.findViewById(R.id.cbListado);
        // Each checkbox carries its origin constant as its tag; the confirm handlers copy that tag
        // into origenCarga.
        cbListado.setTag(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA);
        cbMapa = view.findViewById(R.id.cbMapa);
        cbMapa.setTag(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA);
        cbFiltro = view.findViewById(R.id.cbFiltro);
        cbFiltro.setTag(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO);
        tvOrigenCarga = view.findViewById(R.id.tvOrigenCarga);
        tvZoom = view.findViewById(R.id.tvZoom);
        swBusquedaMapa = view.findViewById(R.id.swBusquedaMapa);

        //--CheckBox Origen Carga Fotos-Listado para gestionar la selección
        this.cbListado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // The click has already toggled the box. If it is now checked, a new origin was
                // picked and needs confirmation. If it is unchecked, the active box was clicked
                // and is simply checked again below.
                if (checkBox.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Origen Carga Fotografías");
                    builder.setMessage("Al cambiar el origen de carga se reiniciará el mapa y se comenzará la carga según la selección.¿Desea cambiar el origen de carga?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // First unchecks the box of the previous origin, then adopts the
                            // clicked box's tag and checks the matching box.
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                                cbListado.setChecked(false);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                                cbMapa.setChecked(false);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                                cbFiltro.setChecked(false);
                            // view here is the checkbox from the outer onClick; the dialog
                            // handler's own parameters are dialog and id.
                            origenCarga = (String) view.getTag();
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                                cbListado.setChecked(true);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                                cbMapa.setChecked(true);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                                cbFiltro.setChecked(true);
                            // For the listing origin, the map search switch is turned off and
                            // hidden. Loaded data is cleared, photos are reloaded from the
                            // listing, and then the legend is repainted.
                            sOrigenCarga = "LISTADO";
                            swBusquedaMapa.setChecked(false);
                            swBusquedaMapa.setVisibility(View.INVISIBLE);
                            reiniciaDatos();
                            cargaFromListado();
                            pintaDatosGeneralesLeyenda();
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton(getContext().getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel puts the checkboxes back to match the origin that is still
                            // active.
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA)) {
                                cbListado.setChecked(true);
                                cbMapa.setChecked(false);
                                cbFiltro.setChecked(false);
                            }
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA)) {
                                cbMapa.setChecked(true);
                                cbListado.setChecked(false);
                                cbFiltro.setChecked(false);
                            }
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO)) {
                                cbFiltro.setChecked(true);
                                cbListado.setChecked(false);
                                cbMapa.setChecked(false);
                            }
                            // Loaded data stays as it was.
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    // Keeps one origin checked at all times.
                    checkBox.setChecked(true);
                }
            }
        });

        //--CheckBox Origen Carga Fotos-Mapa para gestionar la selección
        this.cbMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Origen Carga Fotografías");
                    builder.setMessage("Al cambiar el origen de carga se reiniciará el mapa y se comenzará la carga según la selección.¿Desea cambiar el origen de carga?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                                cbListado.setChecked(false);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                                cbMapa.setChecked(false);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                                cbFiltro.setChecked(false);
                            origenCarga = (String) view.getTag();
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                                cbListado.setChecked(true);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                                cbMapa.setChecked(true);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                                cbFiltro.setChecked(true);
                            // For the map origin, the switch is shown and data is cleared.
                            // cargaFromMap requests data only if the last camera move was a
                            // gesture, zoom is above 12 and the switch is on; until all of these
                            // hold, nothing is requested.
                            sOrigenCarga = "MAPA";
                            swBusquedaMapa.setVisibility(View.VISIBLE);
                            reiniciaDatos();
                            cargaFromMap();
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton(getContext().getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel only puts the checkboxes back to the active origin; loaded
                            // data stays as it was.
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA)) {
                                cbListado.setChecked(true);
                                cbMapa.setChecked(false);
                                cbFiltro.setChecked(false);
                            }
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA)) {
                                cbMapa.setChecked(true);
                                cbListado.setChecked(false);
                                cbFiltro.setChecked(false);
                            }
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO)) {
                                cbFiltro.setChecked(true);
                                cbListado.setChecked(false);
                                cbMapa.setChecked(false);
                            }
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    checkBox.setChecked(true);
                }
            }
        });
        //--CheckBox Origen Carga Fotos-Filtro para gestionar la selección
        this.cbFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                if (checkBox.isChecked()) {
                    // The filter origin only swaps the checkboxes and origenCarga. No data is
                    // cleared, reloaded or relabelled.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MapsCompletoFragment.this.getContext());
                    builder.setTitle("Origen Carga Fotografías");
                    builder.setMessage("Al cambiar el origen de carga se reiniciará el mapa y se comenzará la carga según la selección.¿Desea cambiar el origen de carga?");
                    builder.setCancelable(false);
                    builder.setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                                cbListado.setChecked(false);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                                cbMapa.setChecked(false);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                                cbFiltro.setChecked(false);
                            origenCarga = (String) view.getTag();
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                                cbListado.setChecked(true);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                                cbMapa.setChecked(true);
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                                cbFiltro.setChecked(true);
                            dialog.cancel();
                        }
                    });
                    builder.setNegativeButton(getContext().getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel puts the checkboxes back to the active origin, leaving the
                            // data untouched.
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA)) {
                                cbListado.setChecked(true);
                                cbMapa.setChecked(false);
                                cbFiltro.setChecked(false);
                            }
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA)) {
                                cbMapa.setChecked(true);
                                cbListado.setChecked(false);
                                cbFiltro.setChecked(false);
                            }
                            if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO)) {
                                cbFiltro.setChecked(true);
                                cbListado.setChecked(false);
                                cbMapa.setChecked(false);
                            }
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else {
                    // Checks the box again so that one origin stays selected.
                    checkBox.setChecked(true);
                }
            }
        });
        this.rvInfoCargada = view.findViewById(R.id.rwInfoCargada);
        this.tvNumFotTotal = view.findViewById(R.id.tvNumFotTotal);
        this.tvNumFotCargadas = view.findViewById(R.id.tvNumFotCargadas);
        this.tvNumLdg = view.findViewById(R.id.tvNumLdg);
        this.infoMap = view.findViewById(R.id.infoMap);
        this.ivInfoRecinto = view.findViewById(R.id.ivInfoRecinto);
        // Tag 0 means the info panel is hidden and 1 means it is shown. The panel starts hidden.
        this.ivInfoRecinto.setTag(0);
        this.ivInfoRecinto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is stored as an Integer and read back through its text. The panel
                // visibility, the tag and the arrow icon are switched together.
                if (Integer.valueOf(ivInfoRecinto.getTag().toString()) == 0) {
                    MapsCompletoFragment.this.infoMap.setVisibility(View.VISIBLE);
                    MapsCompletoFragment.this.ivInfoRecinto.setTag(1);
                    ((ImageView) view).setImageResource(R.drawable.expand_less_leyenda);
                } else {
                    MapsCompletoFragment.this.infoMap.setVisibility(View.GONE);
                    MapsCompletoFragment.this.ivInfoRecinto.setTag(0);
                    ((ImageView) view).setImageResource(R.drawable.expand_more_leyenda);
                }


            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map lives in a child SupportMapFragment. getMapAsync passes the map to callback,
        // where SgaGeometria is built and the first drawing happens.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapCompleto);
        if (mapFragment != null) {
            mapFragment.getMapAsync(callback);
        }
        // Paints the initial zero counts and the default origin label before any data arrives.
        this.pintaDatosGeneralesLeyenda();
    }
    // Para la gestion del menu.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Goes back to UserInfoActivity with FLAG_ACTIVITY_CLEAR_TOP, passing the user, and
            // closes the current activity so the user cannot return to it.
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intentOrganizaciones = new Intent(context, UserInfoActivity.class);
                intentOrganizaciones.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentOrganizaciones.putExtra("user", sgaUser);
                context.startActivity(intentOrganizaciones);
                getActivity().finish();
                return true;
            case R.id.action_info:
                // The help title depends on the expediente's tso code. mExpediente must have been
                // set in onCreate.
                String infoTitulo = getResources().getString(R.string.expediente_grafica);
                if (mExpediente.getTsoCodigo() == 8) // Alegaciones SP
                    infoTitulo = getResources().getString(R.string.alegacion_sp_grafica);
                MensajeAyuda.mostrar(getContext(), infoTitulo, getResources().getString(R.string.ayuda_fotos_expediente));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Copies the counters, the recinto count, the zoom text and the origin label into the legend.
     * It writes TextViews, so it must run on the main thread.
     */
    private void pintaDatosGeneralesLeyenda() {
        this.tvNumFotTotal.setText(String.valueOf(this.numFotosTotal));
        this.tvNumFotCargadas.setText(String.valueOf(this.numFotosCargadas));
        this.tvNumLdg.setText(String.valueOf(this.recintoFotos.getValue().size()));
        this.tvZoom.setText(this.sZoom);
        this.tvOrigenCarga.setText(this.sOrigenCarga);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //--respuestaInterface para el comunicador
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException at once if the host does not implement the listener, so no
        // later code has to check it.
        if (context instanceof OnListMapsCompletoCargaInfoInteractionListener) {
            mListener = (OnListMapsCompletoCargaInfoInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Runs once the map is available. It builds SgaGeometria, hands it the map, draws the recintos
     * already loaded, and then listens to the camera to drive map-origin loads. Any exception
     * during this setup shows the WKT error toast, and listeners not yet set by then stay unset.
     */
    private OnMapReadyCallback callback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mMap = googleMap;

            if (mMap != null) {
                System.out.println("SI Entra en mMap != NULL");
                mMap.setMapType(Integer.parseInt(capaMapa));

            } else {
                System.out.println("NO Entra en mMap != NULL");
            }



            // Created here rather than earlier because it needs the map, and every loading path
            // uses it from this point on.
            sgaGeometria = new SgaGeometria(getContext(), (DocumentAbstractActivity) getActivity(), sgaUser);
            try {
                System.out.println("Continuación de ONMAPREADY: sgaGeometria.setmMap(mMap)");

                sgaGeometria.setmMap(mMap);
                // Must follow setmMap so that recintos loaded before the map was ready are drawn
                // on this map.
                addDatosRecinto();

                System.out.println("Continuación de ONMAPREADY: mMap = sgaGeometria.getmMap()");

                // Reads the map back from SgaGeometria so the listeners below use the instance it
                // holds.
                mMap = sgaGeometria.getmMap();
                // Formatted with the default locale; for example, zoom 13.456 gives "13.46", or
                // "13,46" where a comma is the decimal mark.
                sZoom = String.format("%.2f", mMap.getCameraPosition().zoom);
                mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
                    @Override
                    public void onPolygonClick(Polygon polygon) {
                        System.out.println("click en poligono: " + polygon.getId());
                    }
                });
                mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                    @Override
                    public void onCameraMoveStarted(int reason) {
                        // Records why the camera moved, so cargaFromMap can skip moves that were
                        // not made by a gesture.
                        reasonMoveCamera = reason;
                        System.out.println("onCameraMoveStarted: " + reasonMoveCamera);
                    }
                });
                mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        System.out.println("onCameraIdle-Maps");
                        // After every camera stop, the zoom text and legend are refreshed, the
                        // cluster manager recomputes, and a box load is attempted.
                        sZoom = String.format("%.2f", mMap.getCameraPosition().zoom);
                        pintaDatosGeneralesLeyenda();
                        sgaGeometria.onCameraIdleOfClusterManager();
                        cargaFromMap();
                    }
                });
            } catch (Exception e) {
                Toast.makeText(getContext(), getResources().getString(R.string.error_wkt), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Fetches one recinto's data by code. If its WKT is missing, SgaGeometria.getWktSigPac
     * supplies it. The recinto gets a random colour and its geometry bean is added to
     * SgaGeometria's list. Once that list holds tot entries, the map is redrawn and the info list
     * refreshed.
     */
    private void cargaDatosAlfanumericos(final ExpedienteBean expediente, final String rec, final int tot, int cont) {
        Map<String, String> params = new HashMap<>();
        params.put("recCodigo", String.valueOf(rec));

        DatosAlfanumericosTodosRestClient daRequest = new RetrofitUtil<>(sgaUser.getUrlDestino(), DatosAlfanumericosTodosRestClient.class).getClient();
        // The recinto code goes as the recCodigo parameter and the start position is 0, so only
        // the first page of results is requested.
        daRequest.getData(sgaUser.getCookieHeader(), "" + expediente.getCamCodigo(),
                "" + expediente.getTsoCodigo(), expediente.getSolNumexp(), Integer.toString(0), params).enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
            @Override
            protected void trataRespuesta(RecintosExpedienteBean data) {
                if (!MapsCompletoFragment.this.recintoFotos.getValue().containsKey(rec))
                    return;
                MapsCompletoFragment.this.respRecintos = data;
                // Only the first returned recinto is used. If none comes back, the bean is still
                // added below without a polygon.
                if (MapsCompletoFragment.this.respRecintos.getTotalRegistros() > 0) {
                    RecintoBean recinto = MapsCompletoFragment.this.respRecintos.getRecintos().get(0);
                    if (recinto.getWkt() == null || recinto.getWkt().length() < 1 || recinto.getWkt().equals("POLYGON EMPTY"))
                        recinto.setWkt(SgaGeometria.getWktSigPac(expediente, recinto, sgaUser.getUid()));
                    MapsCompletoFragment.this.recintoFotos.getValue().get(rec).setRecintoBean(recinto);
                    GeometriaBean geometriaBean = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG, recinto.getWkt());
                    Random rnd = new Random();
                    // The outline is fully opaque and the fill has alpha 80 of 255, both with the
                    // same random RGB. For example, (200, 30, 90) gives argb(255,200,30,90) and
                    // argb(80,200,30,90). The markers use the outline colour.
                    int r = rnd.nextInt(256);
                    int g = rnd.nextInt(256);
                    int b = rnd.nextInt(256);
                    Integer colorExterior = Color.argb(255, r, g, b);
                    Integer colorInterior = Color.argb(80, r, g, b);
                    geometriaBean.setColorExterior(colorExterior);
                    geometriaBean.setColorInterior(colorInterior);
                    MapsCompletoFragment.this.recintoFotos.getValue().get(rec).getGeometriasMapaBean().setGeoLdg(geometriaBean);
                    MapsCompletoFragment.this.recintoFotos.getValue().get(rec).getGeometriasMapaBean().setColorGeoFotos(colorExterior);
                }
                // The bean is added whether or not a recinto came back, so the list can still
                // reach tot.
                MapsCompletoFragment.this.sgaGeometria.addGeometriasMapaBeanToLista(MapsCompletoFragment.this.recintoFotos.getValue().get(rec).getGeometriasMapaBean());
                // Redraws only when the list has reached tot; for example, with tot 3, the redraw
                // happens once the third bean is in. Geometries added directly by addDatosRecinto
                // also count toward tot.
                if ((MapsCompletoFragment.this.sgaGeometria != null) && (tot == (MapsCompletoFragment.this.sgaGeometria.getListaGeometriasMapaBean()).size()) && (MapsCompletoFragment.this.mMap != null)) {
                    System.out.println("actualizando mapa : " + tot + "   gaGeometria.getListaGeometriasMapaBean().size():" + MapsCompletoFragment.this.sgaGeometria.getListaGeometriasMapaBean().size());
                    MapsCompletoFragment.this.sgaGeometria.cargaGeometriasInMap();
                    ((MapsCompletoInfoCargaAdapter) MapsCompletoFragment.this.rvInfoCargada.getAdapter()).setData(MapsCompletoFragment.this.recintoFotos.getValue());
                }
            }

            @Override
            protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codigo) {
                Log.e("CARGADATALFANUM", t.toString());
                if (!MapsCompletoFragment.this.recintoFotos.getValue().containsKey(rec))
                    return;
                // On failure the bean is still added, without a polygon, so the count toward tot
                // still advances.
                MapsCompletoFragment.this.sgaGeometria.addGeometriasMapaBeanToLista(MapsCompletoFragment.this.recintoFotos.getValue().get(rec).getGeometriasMapaBean());
                if ((MapsCompletoFragment.this.sgaGeometria != null) && (tot == (MapsCompletoFragment.this.sgaGeometria.getListaGeometriasMapaBean()).size()) && (MapsCompletoFragment.this.mMap != null)) {
                    System.out.println("actualizando mapa : " + tot + "   gaGeometria.getListaGeometriasMapaBean().size():" + MapsCompletoFragment.this.sgaGeometria.getListaGeometriasMapaBean().size());
                    MapsCompletoFragment.this.sgaGeometria.cargaGeometriasInMap();
                    ((MapsCompletoInfoCargaAdapter) MapsCompletoFragment.this.rvInfoCargada.getAdapter()).setData(MapsCompletoFragment.this.recintoFotos.getValue());
                }
            }
        });
    }

    /**
     * Requests the recintos inside the box unless a box request is already running. The flag stays
     * set until every new recinto's photo request has answered. showProgress blocks map gestures
     * in the meantime.
     */
    public void cargaRecintosInBoxMap(final ExpedienteBean expediente, BoxMapBean boxMapBean) {
        if (!peticionBoxMapEnCurso) {
            peticionBoxMapEnCurso = true;
            showProgress(true);
            Map<String, String> params = new HashMap<>();
            WktTodosGrafRestClient rcrRequest = new RetrofitUtil<>(sgaUser.getUrlDestino(), WktTodosGrafRestClient.class).getClient();
            rcrRequest.getData(sgaUser.getCookieHeader(), "" + expediente.getCamCodigo(), "" + expediente.getTsoCodigo(), expediente.getSolNumexp(),
                    Integer.toString(0), boxMapBean).enqueue(new SgaAppCallback<RecintosExpedienteBean>() {
                @Override
                protected void trataRespuesta(RecintosExpedienteBean data) {
                    MapsCompletoFragment.this.respRecintos = data;
                    if (MapsCompletoFragment.this.respRecintos.getNumeroRegistros() > 0) {
                        int i = 0;
                        // totalLoop and i let cargaFotosRecinto redraw when the last recinto of
                        // this loop answers.
                        int totalLoop = MapsCompletoFragment.this.respRecintos.getRecintos().size();
                        // Each returned recinto is first recorded in recInLoad. A recinto already
                        // loaded is removed again at once, and only new ones start
                        // cargaFotosRecinto.
                        for (RecintoBean recinto : MapsCompletoFragment.this.respRecintos.getRecintos()) {
                            i++;
                            String recCodigo = String.valueOf(recinto.getRecCodigo());
                            MapsCompletoFragment.this.recInLoad.add(recCodigo);
                            if (!MapsCompletoFragment.this.recintoFotos.getValue().containsKey(recCodigo))
                                MapsCompletoFragment.this.cargaFotosRecinto(recCodigo, "0", recinto, totalLoop, i);
                            else {
                                // List.remove(Object) drops a single occurrence, matching the one
                                // just added.
                                if (MapsCompletoFragment.this.recInLoad.contains(recCodigo))
                                    MapsCompletoFragment.this.recInLoad.remove(recCodigo);
                            }
                        }
                    }
                    // Empty here means nothing new was found, or every photo request has already
                    // answered. Otherwise the last cargaFotosRecinto callback clears the flag.
                    if (MapsCompletoFragment.this.recInLoad.isEmpty()) {
                        MapsCompletoFragment.this.peticionBoxMapEnCurso = false;
                        MapsCompletoFragment.this.showProgress(false);
                    }
                }

                @Override
                protected void trataFallo(Call<RecintosExpedienteBean> call, Throwable t, int codigo) {
                    Log.e("CARGADRECINBOX", t.toString());
                    // A failure frees the box flag, so the next camera idle can try again.
                    MapsCompletoFragment.this.peticionBoxMapEnCurso = false;
                    MapsCompletoFragment.this.showProgress(false);
                }
            });
        }
    }

    /**
     * Runs the same confirm-and-swap logic as the checkbox listeners in onCreateView, with v as
     * the clicked checkbox. Neither button clears or reloads data.
     */
    private void clickCheckboxOrigen(View v) {
        CheckBox checkBox = ((CheckBox) v);
        if (checkBox.isChecked()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Origen Carga Fotografías");
            builder.setMessage("Al cambiar el origen de carga se reiniciará el mapa y se comenzará la carga según la selección.¿Desea cambiar el origen de carga?");
            builder.setCancelable(false);
            builder.setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                        cbListado.setChecked(false);
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                        cbMapa.setChecked(false);
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                        cbFiltro.setChecked(false);
                    // The clicked checkbox's tag becomes the active origin.
                    origenCarga = (String) v.getTag();
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA))
                        cbListado.setChecked(true);
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA))
                        cbMapa.setChecked(true);
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO))
                        cbFiltro.setChecked(true);
                    dialog.cancel();
                }
            });
            builder.setNegativeButton(getContext().getResources().getString(R.string.cancelar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_LISTA)) {
                        cbListado.setChecked(true);
                        cbMapa.setChecked(false);
                        cbFiltro.setChecked(false);
                    }
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA)) {
                        cbMapa.setChecked(true);
                        cbListado.setChecked(false);
                        cbFiltro.setChecked(false);
                    }
                    if (origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_FILTRO)) {
                        cbFiltro.setChecked(true);
                        cbListado.setChecked(false);
                        cbMapa.setChecked(false);
                    }
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            // Checks the box again so that one origin stays selected.
            checkBox.setChecked(true);
        }
    }

    /**
     * Drops every loaded recinto and photo: a new empty map, an empty geometry list in
     * SgaGeometria, a new adapter on the new map, a zero loaded count, and an empty redraw. It
     * needs sgaGeometria, so it only works after onMapReady.
     */
    private void reiniciaDatos() {
        // setValue notifies any LiveData observers and must run on the main thread; in this class
        // it is called only from dialog handlers.
        this.recintoFotos.setValue(new HashMap<>());
        this.sgaGeometria.setListaGeometriasMapaBean(new ArrayList<>());
        this.rvInfoCargada.setAdapter(new MapsCompletoInfoCargaAdapter((DocumentAbstractActivity) getActivity(), this.recintoFotos.getValue(), mListener, sgaUser, mExpediente));
        this.numFotosCargadas = 0;
        this.pintaDatosGeneralesLeyenda();
        this.sgaGeometria.cargaGeometriasInMap();
    }

    /**
     * Loads the photos shown by the listing fragment, which requires the host to be a
     * FotografiasActivity. Each photo goes through altaRecintoFotos under its own recinto code,
     * and addDatosRecinto then draws them. If the listing has no adapter yet, nothing is loaded.
     */
    public void cargaFromListado() {
        // showProgress reads mMap, so this runs only after the map is ready.
        showProgress(true);
        FotografiasRecyclerViewAdapter adapter = (FotografiasRecyclerViewAdapter) (((FotografiasActivity) getActivity()).getFragmentDetalleListado().recyclerView.getAdapter());
        if (adapter != null) {
            for (FotografiaGeoBean foto : adapter.getFotos()) {
                this.altaRecintoFotos(foto.getRecCodigo(), foto);
            }
            addDatosRecinto();
        }
        showProgress(false);
    }

    public void cargaFromMap() {
        // A box search for the visible region starts only when the map exists, the map origin is
        // active and the last camera move was a gesture.
        if (mMap != null && origenCarga.equals(SgaGeometriaConstantes.ORIGEN_CARGA_FOTOS_IN_MAP_MAPA) && reasonMoveCamera == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;
            System.out.println("northeast.longitude , northeast.latitude : " + bounds.northeast.longitude + " , " + bounds.northeast.latitude);
            System.out.println("southwest.longitude , southwest.latitude : " + bounds.southwest.longitude + " , " + bounds.southwest.latitude);
            System.out.println("mMap.getMaxZoomLevel , mMap.getMinZoomLevel : " + mMap.getMaxZoomLevel() + " - " + mMap.getMinZoomLevel());
            System.out.println("mMap.getCameraPosition().zoom: " + mMap.getCameraPosition().zoom + " ");
            // Above zoom 12, the zoom label turns green and a box search may run. At 12 or below,
            // the label turns black and the search switch is turned off.
            if ((mMap.getCameraPosition().zoom > 12)) {
                tvZoom.setTextColor(ContextCompat.getColor(getContext(), R.color.colorVerdeMon));
                if (!peticionBoxMapEnCurso && swBusquedaMapa.isChecked()) {
                    BoxMapBean boxMapBean = new BoxMapBean();
                    // X1/Y1 is the top-left corner and X2/Y2 the bottom-right. For example, a
                    // southwest corner of (-3.8, 40.3) and a northeast corner of (-3.6, 40.5),
                    // given as longitude and latitude, produce X1 -3.8, Y1 40.5, X2 -3.6 and Y2
                    // 40.3.
                    boxMapBean.setX1(bounds.southwest.longitude);
                    boxMapBean.setY1(bounds.northeast.latitude);
                    boxMapBean.setX2(bounds.northeast.longitude);
                    boxMapBean.setY2(bounds.southwest.latitude);
                    System.out.println("cargaFromMap-Coordenadas: "+boxMapBean.getJson());
                    this.cargaRecintosInBoxMap(mExpediente, boxMapBean);
                }
            } else {
                tvZoom.setTextColor(ContextCompat.getColor(getContext(), R.color.colorNegro));
                swBusquedaMapa.setChecked(false);
            }
        }
    }

    /**
     * Fetches one page of photos for a recinto, starting at posicionInicial, and keeps only those
     * tagged with that recinto code. A recinto seen here for the first time gets its WKT, or the
     * SigPac fallback, and a random colour. The map is redrawn when contRec equals recToLoad, and
     * again once recInLoad becomes empty, which also ends the box request.
     */
    public void cargaFotosRecinto(final String recCodigo, final String posicionInicial, final RecintoBean recinto, final int recToLoad, final int contRec) {
        peticionEnCursoFotos = true;
        // Page 0 skips the progress call because cargaRecintosInBoxMap has already shown it.
        if (!posicionInicial.equals("0"))
            showProgress(true);
        Map<String, String> params = new HashMap<String, String>();
        params.put("recCodigo", String.valueOf(recCodigo));
        FotografiasGeoRestTodosClient fotRequest = new RetrofitUtil<>(sgaUser.getUrlDestino(), FotografiasGeoRestTodosClient.class).getClient();
        fotRequest.getData(sgaUser.getCookieHeader(), "" + mExpediente.getCamCodigo(), "E",
                "" + mExpediente.getTsoCodigo(), mExpediente.getSolNumexp(), posicionInicial, params).enqueue(new SgaAppCallback<FotografiasGeoBean>() {
            @Override
            protected void trataRespuesta(FotografiasGeoBean data) {
                if (data.getTotalRegistros() > 0) {
                    // Computed before altaRecintoFotos creates the entry, so it tells whether this
                    // recinto is new to the map.
                    boolean ldNoKey = !recintoFotos.getValue().containsKey(recCodigo);
                    for (FotografiaGeoBean itemFoto : data.getFotos()) {
                        // Photos belonging to other recintos in the same page are ignored.
                        if (itemFoto.getRecCodigo() != null) {
                            if (itemFoto.getRecCodigo().equals(recCodigo)) {
                                altaRecintoFotos(recCodigo, itemFoto);
                                // The paging values are copied once per matching photo. They come
                                // from the same response, so repeating the copy does not change
                                // the result.
                                recintoFotos.getValue().get(recCodigo).getFotografiasGeoBean().setTotalRegistros(data.getTotalRegistros());
                                recintoFotos.getValue().get(recCodigo).getFotografiasGeoBean().setPosicionInicial(data.getPosicionInicial());
                                recintoFotos.getValue().get(recCodigo).getFotografiasGeoBean().setNumeroRegistros(data.getNumeroRegistros());
                                recintoFotos.getValue().get(recCodigo).getFotografiasGeoBean().setPosicionFinal(data.getPosicionFinal());
                            }
                        }
                    }
                    // True only if at least one photo matched. A recinto with no matching photos
                    // stays out of recintoFotos and is not drawn.
                    if (recintoFotos.getValue().containsKey(recCodigo)) {
                        if (ldNoKey) {
                            if (recinto.getWkt() == null || recinto.getWkt().length() < 1 || recinto.getWkt().equals("POLYGON EMPTY"))
                                recinto.setWkt(SgaGeometria.getWktSigPac(mExpediente, recinto, sgaUser.getUid()));
                            recintoFotos.getValue().get(recCodigo).setRecintoBean(recinto);
                            GeometriaBean geometriaBean = new GeometriaBean(SgaGeometriaConstantes.GEO_CATEGORIA_LDG, recinto.getWkt());
                            // Uses the same colour scheme as cargaDatosAlfanumericos: an opaque
                            // outline and a fill with alpha 80, both from one random RGB.
                            Random rnd = new Random();
                            int r = rnd.nextInt(256);
                            int g = rnd.nextInt(256);
                            int b = rnd.nextInt(256);
                            Integer colorExterior = Color.argb(255, r, g, b);
                            Integer colorInterior = Color.argb(80, r, g, b);
                            geometriaBean.setColorExterior(colorExterior);
                            geometriaBean.setColorInterior(colorInterior);
                            recintoFotos.getValue().get(recCodigo).getGeometriasMapaBean().setGeoLdg(geometriaBean);
                            recintoFotos.getValue().get(recCodigo).getGeometriasMapaBean().setColorGeoFotos(colorExterior);
                        }
                        // The bean joins SgaGeometria's list for the next redraw, and the legend
                        // shows the new counts right away.
                        sgaGeometria.addGeometriasMapaBeanToLista(recintoFotos.getValue().get(recCodigo).getGeometriasMapaBean());
                        pintaDatosGeneralesLeyenda();
                    }
                }
                ((MapsCompletoInfoCargaAdapter) (MapsCompletoFragment.this.rvInfoCargada.getAdapter())).setData(recintoFotos.getValue());
                // contRec equal to recToLoad marks the last recinto issued by the loop. It is not
                // necessarily the last one to answer, so the map is redrawn again once recInLoad
                // is empty.
                if (recToLoad == contRec)
                    sgaGeometria.cargaGeometriasInMap();
                peticionEnCursoFotos = false;
                // Removes this recinto from the pending list whether or not any photos arrived.
                if (recInLoad.contains(recCodigo))
                    recInLoad.remove(recCodigo);
                if (recInLoad.isEmpty()) {
                    peticionBoxMapEnCurso = false;
                    sgaGeometria.cargaGeometriasInMap();
                    showProgress(false);
                }
            }

            @Override
            protected void trataFallo(Call<FotografiasGeoBean> call, Throwable t, int codigo) {
                // A failure still removes this recinto from the pending list, so the box request
                // can finish and gestures are enabled again.
                peticionEnCursoFotos = false;
                if (recInLoad.contains(recCodigo))
                    recInLoad.remove(recCodigo);
                if (recInLoad.isEmpty()) {
                    peticionBoxMapEnCurso = false;
                    sgaGeometria.cargaGeometriasInMap();
                    showProgress(false);
                }
            }
        });
    }


    /**
     * Blocks map gestures while loading and fades the progress view in or out over the platform's
     * short animation time. It reads mMap directly, so it may only be called once the map is
     * ready.
     */
    private void showProgress(final boolean show) {
        UiSettings uiSettings = mMap.getUiSettings();
        if (show) {
            uiSettings.setAllGesturesEnabled(false);
        } else {
            uiSettings.setAllGesturesEnabled(true);
        }
        if (mProgressView != null) {
            int shortAnimTime = actividadPadre.getResources().getInteger(android.R.integer.config_shortAnimTime);
            // Visibility is set before the fade so a fade-in can be seen. The end listener sets it
            // again so a fade-out finishes as GONE.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }



    /**
     * Callback the host activity implements, checked in onAttach. It receives the FotosInMapBean
     * of one recinto, and the info adapter holds it to report selections back to the activity.
     */
    public interface OnListMapsCompletoCargaInfoInteractionListener {
        void onListFragmentInteraction(FotosInMapBean item);
    }
}
