/*
 * Shows one recinto of a dossier on a Google map next to its data sheet, and launches the camera
 * form for new photos. onCreate takes the shared static recinto, dossier and user from the
 * arguments. onCreateView fills the sheet, wires the buttons and loads the recinto WKT, zones and
 * request points into geometriasMapaBean. onMapReady hands the map to SgaGeometria, which draws
 * that bean whenever cargaWktInMap runs. Local photos are reread from Realm on every resume, while
 * server photos are fetched in pages of 20 only once the photo layer is ticked in the layer
 * dialog.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.ImagenFullScreenActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.MetadatoBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.ZoFotoRequeridaBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.geometry.GeometriasMapaBean;
import es.obdaren.sga.sgaapp.geometry.MarkerItem;
import es.obdaren.sga.sgaapp.geometry.SgaGeometria;
import es.obdaren.sga.sgaapp.geometry.SgaGeometriaConstantes;
import es.obdaren.sga.sgaapp.restclients.FotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.restclients.ImagenRecintoRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.CameraPrefs;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.PermissionConfirmation;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;

/**
 * Fragmento que permite ver los recintos de la ldg sobre un mapa de la administracion.
 */
public class MapRecintosFragment extends Fragment implements
        OnMapReadyCallback,
        ListaFotosRealizadasAdapter.ListaFotoRealizadaListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {

    /**
     * Callback the host activity must implement. onAttach casts the context to it and
     * cargaFotografias hands it to the local photo list adapter, so the activity decides what a
     * tap on a listed photo does.
     */
    public interface OnListFragmentFotografiasInteractionListener {
        void onListFragmentInteraction(FotografiaGeoBean item);
    }

    /**
     * Request code passed to ActivityCompat.requestPermissions for the location permissions. The
     * request is made through getActivity(), so the result goes to the activity.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Static, so every instance and any other class reading it see the user set by the latest
     * onCreate.
     */
    static public SgaUserDetails sgaUser;

    /**
     * WKT strings of the recinto's required zones. initGeometriaMapaZonasPuntos replaces the whole
     * list each time it finds zones.
     */
    static public ArrayList<String> zonas;
    /**
     * Gets one entry per required zone: the last character of the zone WKT followed by " zona: "
     * and the zone id, which is the last character of the id. For id 3 the entry is "3".
     */
    static public ArrayList<String> numeroZonas = new ArrayList<>();
    // Id de expediente
    static public ExpedienteBean expedienteBean = null;
    // Bean con el recinto seleccionado
    static public RecintoBean mItemRecinto;
    private RecyclerView recView;
    private LinearLayout lyMapLdgDatos;
    private TextView tvLdgNumFotos;
    private TextView tvLdgNumFotosLocal;
    private FloatingActionButton fabMapNuevaFoto;
    private ImageView ivNuevaFoto;
    /**
     * Highest number of device-stored photos allowed per recinto, parsed from CameraPrefs in
     * onCreateView. Both new-photo controls refuse to open the camera form once getFotosLocales()
     * reaches it.
     */
    private double max_num_fot_ldg;
    private ImageView ivExpandCollapseLdgDatos;
    private LinearLayout lyExpandCollapseLdgDatos;

    /**
     * Local database that cargaFotografias reads for the photos taken on the device for this
     * dossier and recinto.
     */
    private RealmDB realmDB;

    /**
     * Draws geometriasMapaBean on mMap. It is created only in the first onMapReady, so it stays
     * null until the map is ready and cargaWktInMap checks it before use.
     */
    private SgaGeometria sgaGeometria;

    /**
     * Set in onMapReady and read back from sgaGeometria after each drawing. The layer, centre and
     * navigation buttons ignore clicks while it is null.
     */
    private GoogleMap mMap;
    /**
     * Child map fragment found in onViewCreated. cargaWktInMap uses the size of its view to decide
     * whether drawing can happen yet.
     */
    private SupportMapFragment mapFragment;
    View rootView;

    private OnListFragmentFotografiasInteractionListener mListener;
    /**
     * "Load more" link for server photos. It is shown only while the server reports pages that
     * have not been fetched.
     */
    private TextView fotoGeoCarga;

    /**
     * "S" keeps the header text views. Any other value given under the "Titulo" argument makes
     * onCreateView remove them.
     */
    private String incluyeTitulo = "S";

    /**
     * Photos to draw as markers: this recinto's server photos, added page by page, plus the
     * unsynchronised local ones once all pages are in. Offline it is set to the very list object
     * fotosEnLocal, so a change to one shows in the other.
     */
    public List<FotografiaGeoBean> fotos = new ArrayList<>();

    private ArrayList<MetadatoBean> lista = new ArrayList<>();


    private boolean firstCharge = false;

    /**
     * Set when required zones were put into geometriasMapaBean. onMapLoaded then centres the map
     * on the recinto outline.
     */
    private boolean zonasRequeridasEnMap = false;

    /**
     * Number of 20-photo pages the server holds for this recinto, worked out from the first page
     * response. It stays 0 until that response arrives.
     */
    int numeroLlamadas = 0;

    /**
     * Pages fetched so far, which is also the index of the next page: the offset sent is
     * peticionLlamadas * 20. The layer dialog issues the first request only while this is 0.
     */
    private int peticionLlamadas = 0;

    /**
     * True once the unsynchronised local photos have been appended to fotos, so they are not
     * appended twice. cargaFotografias resets it whenever it rebuilds the local list.
     */
    private boolean localesDentro = false;

    /**
     * Recinto image returned by ImagenRecintoRestClient. It stays null until that asynchronous
     * call succeeds; while null, the image button shows a toast instead of the full-screen view.
     */
    private DocumentoBase64Bean beanImagen = null;

    /**
     * Photos stored on the device for this recinto whose names are not yet among the drawn geo
     * photos. cargaFotografias rebuilds it from Realm, and the horizontal list adapter shows it.
     */
    private List<FotografiaGeoBean> fotosEnLocal = new ArrayList<>();

    /**
     * Base64 text of beanImagen, copied when the image response arrives.
     */
    private String base64Image="";

    /**
     * Guards cargaDatosWktRecinto against re-entry. The finally block of cargaFotografias also
     * clears it.
     */
    private boolean peticionEnCurso = false;

    /**
     * True while the SIGPAC parcel request is pending, so a second one is not sent. Both callbacks
     * clear it.
     */
    private boolean peticionEnCursoSigPac = false;

    /**
     * True while a photo page request or a marker build is running. While it is set the layer
     * dialog does not start a first request, and its count text is measured against the local list
     * only.
     */
    private boolean peticionEnCursoFotos = false;

    /**
     * True while more server pages remain. The "load more" link sends a request only while this is
     * true and peticionLlamadas < numeroLlamadas.
     */
    private boolean peticionfotosCargadas = false;

    /**
     * Single holder of everything to draw: recinto WKT, zones, SIGPAC parcel outlines, markers,
     * photos, navigation target and current location. Each loader writes into it and then calls
     * cargaWktInMap, which passes it to sgaGeometria.
     */
    public GeometriasMapaBean geometriasMapaBean = new GeometriasMapaBean();

    /**
     * The isCheck fields keep the layer checkbox states between openings of the layer dialog. The
     * isLoad fields mark layers already fetched or built, so accepting the dialog again only
     * toggles their visibility.
     */
    private boolean isCheckLdg = true;
    private boolean isCheckRecParcSigpac = false;
    private boolean isLoadRecParcSigpac = false;
    private boolean isCheckFotos = false;
    private boolean isLoadFotos = false;
    private boolean isCheckZonasMon = true;
    private boolean isCheckPtoReqFoto = true;

    /**
     * Set when the first page response reports more records than it returned; this is what shows
     * the "load more" link.
     */
    private boolean cargaFotosMas20 = false;

    /**
     * Makes sure only the first location fix is drawn. Later fixes from the change listener are
     * ignored.
     */
    private boolean centradoCurrentLocation = false;

    /**
     * Floating overlay holding the new-photo image. It is hidden when there are no local photos,
     * and the scroll listener fades it against the visibility of fabMapNuevaFoto.
     */
    private ConstraintLayout lyNuevaFoto = null;
    private NestedScrollView scroller = null;

    /**
     * While true, tapping the map sets or replaces the navigation target marker. The navigation
     * button toggles it.
     */
    private boolean navigationActivate = false;

    /**
     * Progress view belonging to the activity, not to this fragment's layout. If the activity has
     * none, showProgress does nothing.
     */
    private View mProgressView;

    /**
     * Map type as text, stored in the "capa_mapa" preference and converted with Integer.parseInt
     * before being applied.
     */
    private String capaMapa = "";

    public ArrayList<String> recCodigos = new ArrayList<>();

    /**
     * Constructor por defecto
     */
    public MapRecintosFragment() {
    }

    /**
     * onCreate metodo.
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because onCreateView reaches cargaFotografias, which reads Realm, through
        // updateNumFotosTextView.
        realmDB = new RealmDB(getContext());

        // getArguments() must not be null, since every branch below reads it. The keys are checked
        // in order and later ones overwrite mItemRecinto, so if several recinto keys are present
        // the "idRecinto" value wins.
        if(getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

        // Read before the "idRecinto" branch, which builds the WKT file name from
        // expedienteBean.getIdExp().
        if (getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
        }

        // A new empty RecintoBean goes to RecintosFragment.getRecintoBean together with the
        // recinto code from the arguments.
        if (getArguments().containsKey("recCodigo")) {
            mItemRecinto = new RecintoBean();
            String codRecinto = getArguments().getString("recCodigo");
            RecintosFragment.getRecintoBean(this.getContext(), expedienteBean, codRecinto, mItemRecinto, sgaUser);
        }

        // The recinto was passed through the EnvironmentObjects registry under a UUID. It is
        // removed once read, so the registry does not keep holding it.
        if (getArguments().containsKey("uuidRecinto")) {

            String uuidRecinto = getArguments().getString("uuidRecinto");
            if(null != (EnvironmentObjects.getInstance().get(uuidRecinto))) {
                mItemRecinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuidRecinto);
                EnvironmentObjects.getInstance().remove(uuidRecinto, mItemRecinto);
            }
        }

        if (getArguments().containsKey("idRecinto")) {
            mItemRecinto = getArguments().getParcelable("idRecinto");
            // The file name is the dossier id followed directly by the recinto code, e.g. id 12
            // and code 345 give "12345.wkt". A stored file replaces the WKT in the parcel, because
            // the photo and aprovechamiento buttons blank the WKT before passing the recinto on.
            String rutaWkt = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
            if (FicheroUtils.existeFichero(rutaWkt)) {
                String wktLeido = FicheroUtils.leeFichero(rutaWkt);
                mItemRecinto.setWkt(wktLeido);
            }

        }

        // Defaults to "S" when the key exists but holds no string.
        if (getArguments().containsKey("Titulo")){
            incluyeTitulo = getArguments().getString("Titulo","S");
        }

        // When the preference reads "NO_VALUE", the normal map type is stored and read back. That
        // way capaMapa always holds a number string for onMapReady's parseInt.
        capaMapa=PreferencesUtils.getKeyValue(getContext(),"capa_mapa");
        if(capaMapa.equals("NO_VALUE")) {
            PreferencesUtils.updateKeyValue(getContext(),"capa_mapa",String.valueOf(GoogleMap.MAP_TYPE_NORMAL));
            capaMapa = PreferencesUtils.getKeyValue(getContext(),"capa_mapa");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Only the first callback installs location handling and creates SgaGeometria. Later calls
        // keep the existing map and helper.
        if(mMap == null) {
            mMap = googleMap;
            // capaMapa was filled in onCreate, which always runs before the map can be ready.
            mMap.setMapType(Integer.parseInt(capaMapa));
            mMap.setOnMyLocationButtonClickListener(this);
            mMap.setOnMyLocationClickListener(this);
            // Requests location permission when it is missing; otherwise it turns on the location
            // layer and centres once on the first fix. It runs before sgaGeometria is created, but
            // the location callbacks use that helper only when they fire later.
            enableMyLocation();

            // Clase para pintar WKT
            sgaGeometria = new SgaGeometria(getContext(),
                    ((DocumentAbstractActivity)getActivity()), sgaUser);
            sgaGeometria.initMap(mMap);
        }

        try {
           // First drawing attempt. cargaWktInMap skips drawing while the map view still has zero
           // size, so nothing may appear yet.
           if(mMap != null){
                System.out.println("MapRecintosFragment-Entra en setmap");
                sgaGeometria.setmMap(mMap);
                cargaWktInMap();

           }

            // Drawing is tried again once the map reports it has loaded. This callback also
            // centres on the recinto outline when required zones were loaded, and installs the
            // click and camera listeners again.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    if(mMap != null) {
                        sgaGeometria.setmMap(mMap);
                        cargaWktInMap();

                        if(zonasRequeridasEnMap && geometriasMapaBean.getGeoLdg() != null) {
                            sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());
                        }

                        // Same behaviour as the click listener set right after this callback is
                        // registered. Setting it here replaces that one with an identical handler.
                        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(final LatLng latLng) {
                                System.out.println("Entra en omMapClick");
                                // Taps count only while navigation mode is on. An existing target
                                // is replaced only after confirmation; the first target is set
                                // straight away after an information dialog.
                                if(navigationActivate){
                                    if(geometriasMapaBean.getGoToMarker()!=null){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
                                        builder.setCancelable(false);
                                        builder.setPositiveButton(
                                                getContext().getResources().getString(R.string.aceptar),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        geometriasMapaBean.setGoToMarker(latLng);
                                                        // Redraws the whole bean so the new target marker
                                                        // appears.
                                                        sgaGeometria.cargaGeometriasInMap();
                                                    }
                                                });
                                        builder.show();
                                    } else {
                                        DialogUtils.showDialog(getContext(),getResources().getString(R.string.marca_mapa_recintos));
                                        geometriasMapaBean.setGoToMarker(latLng);
                                        sgaGeometria.cargaGeometriasInMap();
                                    }
                                }
                            }
                        });

                        // Lets SgaGeometria's cluster manager recompute marker clusters after each
                        // pan or zoom.
                        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                                                         @Override
                                                         public void onCameraIdle() {
                                                             System.out.println("onCameraIdle-Maps");
                                                             sgaGeometria.onCameraIdleOfClusterManager();
                                                         }

                        });
                    }
                }
            });

            // Installed immediately so taps in navigation mode work before onMapLoaded fires.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(final LatLng latLng) {
                    System.out.println("Entra en omMapClick");
                if(navigationActivate){
                    if(geometriasMapaBean.getGoToMarker()!=null){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    getContext().getResources().getString(R.string.aceptar),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            geometriasMapaBean.setGoToMarker(latLng);
                                            sgaGeometria.cargaGeometriasInMap();
                                        }
                                    });
                            builder.show();
                    } else {
                        DialogUtils.showDialog(getContext(),getResources().getString(R.string.marca_mapa_recintos));
                        geometriasMapaBean.setGoToMarker(latLng);
                        sgaGeometria.cargaGeometriasInMap();
                    }
                }
                }
            });

            mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    System.out.println("onCameraIdle-Maps");
                    sgaGeometria.onCameraIdleOfClusterManager();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), getResources().getString(R.string.error_wkt), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * onResume metodo.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the local photos each time the fragment comes back, e.g. after the camera form,
        // and empties the server photo list.
        updateNumFotosTextView();
        // Turns on the location layer once the permissions have been granted.
        if (mMap != null && hasAllPermissionsGranted(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            enableMyLocation();
        }
    }

    /**
     * metodo onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (scroller != null) {
            scroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
        super.onDestroyView();
    }

    /**
     * Stores the device position and bearing in the geometry bean as a hidden type-3 MarkerItem
     * and asks SgaGeometria to draw the location. It needs sgaGeometria, which both location
     * callbacks can rely on because they fire only after onMapReady has built it.
     */
    private void cargaCurrentLocationInMap(Location location) {
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        float bearing = location.getBearing();

        mMap = sgaGeometria.getmMap();
        MarkerItem markerItem = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_CUR_LOC, position, "Posición actual", bearing);

        markerItem.setShow(false);
        if(sgaGeometria.getGeometriasMapaBean() != null) {
            sgaGeometria.getGeometriasMapaBean().setCurrentLocation(markerItem);

            // With no recinto outline there is nothing else to frame, so zoom 15 is set before the
            // location is drawn.
            if(sgaGeometria.getWkt() == null || sgaGeometria.getWkt().length() == 0) {
                sgaGeometria.setZoomMapa(15);
            }

            sgaGeometria.cargaGeometriasLocationInMap();
        }

    }

    @Override
    public void onMyLocationClick(Location location) {
        cargaCurrentLocationInMap(location);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws when the host activity does not implement the listener, so a wrong host fails on
        // attach rather than on the first photo tap.
        if (context instanceof OnListFragmentFotografiasInteractionListener) {
            mListener = (OnListFragmentFotografiasInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        mListener = null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fragment adds menu_pantallas to the options menu, handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        //inflamos el layout
        rootView = inflater.inflate(R.layout.fragment_recinto_map, container, false);

        // Looked up in the activity, not in rootView; may be null, which showProgress tolerates.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        lyNuevaFoto = rootView.findViewById(R.id.lyNuevaFoto);
        ivNuevaFoto=rootView.findViewById(R.id.ivNuevaFoto);
        // Same flow as the fabMapNuevaFoto listener further down; both must be changed together.
        ivNuevaFoto.setOnClickListener(new View.OnClickListener() {
            /**
             * Abre la pantalla de tomar una foto.
             * @param view
             */
            @Override
            public void onClick(View view) {

                // CameraFragment.ubicacionFalsa is a shared static flag. While it is true no photo
                // can be taken, because the location data is not valid.
                if (CameraFragment.ubicacionFalsa) {

                    // Si hay ubicación falsa no puede sacar foto porque no tenemos datos de ubicación validos
                    DialogUtils.showDialog(getContext(),getResources().getString(R.string.ubicacion_falsa));

                } else {

                    // Only photos stored on the device count towards the limit. Example: with a
                    // limit of 10 and 10 local photos the form is not opened and the dialog shows
                    // the count 10.
                    if (mItemRecinto.getFotosLocales() < max_num_fot_ldg) {

                        // When no camera version has been stored yet, a default is written to
                        // preferences.
                        String version = PreferencesUtils.getKeyValue(getContext(), "camera_version");

                        if(version.equals("NO_VALUE")) {
                            PreferencesUtils.updateKeyValue(getContext(),"camera_version","5.5.0");
                            version = PreferencesUtils.getKeyValue(getContext(), "camera_version");
                        }

                        Intent i = new Intent(getContext(), FormularioNewActivity.class);
                        i.putExtra("idExp", expedienteBean);
                        i.putExtra("user", sgaUser);

                        // Writes the recinto WKT to its file before it is blanked below, but only
                        // if no file exists and the WKT is a real polygon rather than empty or
                        // "POLYGON EMPTY".
                        String ficheroWkt = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
                        if (!FicheroUtils.existeFichero(ficheroWkt) && mItemRecinto.getWkt() != null && mItemRecinto.getWkt().length() > 0 && !mItemRecinto.getWkt().equals("POLYGON EMPTY")) {
                            FicheroUtils.escribeFichero(ficheroWkt, mItemRecinto.getWkt());
                        }
                        // recintoBean is the same object as the static mItemRecinto, so setWkt("")
                        // also empties the WKT this fragment holds, so it is put back once the
                        // intent has been sent.
                        String wktRecinto = mItemRecinto.getWkt();
                        RecintoBean recintoBean = mItemRecinto;
                        recintoBean.setBean(mItemRecinto);
                        recintoBean.setWkt("");
                        i.putExtra("idRecinto", recintoBean);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        (getContext()).startActivity(i);
                        mItemRecinto.setWkt(wktRecinto);

                    } else {
                        // Shows how many local photos already exist when the limit is reached.
                        DialogUtils.showDialog(getContext(), getActivity().getResources().getString(R.string.diez_fotos_realizadas,mItemRecinto.getFotosLocales()));
                    }
                }
        }});

        tvLdgNumFotosLocal=rootView.findViewById(R.id.tvLdgNumFotosLocal);
        tvLdgNumFotos=rootView.findViewById(R.id.tvLdgNumFotos);
        lyMapLdgDatos=rootView.findViewById(R.id.lyMapLdgDatos);
        lyExpandCollapseLdgDatos =rootView.findViewById(R.id.lyExpandCollapseLdgDatos);
        ivExpandCollapseLdgDatos =rootView.findViewById(R.id.ivExpandCollapseLdgDatos);


        // The data block starts collapsed. The arrow's tag is 0 for collapsed and 1 for expanded,
        // and the click listener below switches between them.
        lyMapLdgDatos.setVisibility(View.GONE);
        lyExpandCollapseLdgDatos.setVisibility(View.VISIBLE);
        ivExpandCollapseLdgDatos.setTag(Integer.valueOf(0));

        // The limit comes from CameraPrefs as text. A non-numeric value throws
        // NumberFormatException here and aborts view creation.
        max_num_fot_ldg = Double.parseDouble(CameraPrefs.getMaxNumFotLdg(this.getContext()));

        ivExpandCollapseLdgDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 0 expands the block and switches to the "less" icon; tag 1 collapses it
                // again. The content description changes too, for accessibility.
                if (Integer.valueOf(view.getTag().toString()) == 0) {
                    lyMapLdgDatos.setVisibility(View.VISIBLE);
                    view.setTag(Integer.valueOf(1));
                    ImageView iv = (ImageView) view;
                    iv.setImageResource(R.drawable.round_expand_less_black_48dp);
                    iv.setContentDescription(getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_MINUS));
                } else {
                    lyMapLdgDatos.setVisibility(View.GONE);
                    view.setTag(Integer.valueOf(0));
                    ImageView iv = (ImageView) view;
                    iv.setImageResource(R.drawable.round_expand_more_black_48dp);
                    iv.setContentDescription(getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_PLUS));
                }
            }
        });
        // Sin título: se quitan las cabeceras de la pantalla
        if (!incluyeTitulo.equals("S")){
            // Without a title both header texts are emptied and then removed from rootView. That
            // works only while they are direct children of the root layout.
            TextView view = rootView.findViewById(R.id.tvApartadoRecintosMap);
            view.setHeight(0);
            view.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(rootView.findViewById(R.id.tvApartadoRecintosMap));

            view = rootView.findViewById(R.id.tvTituloPantallaRecintosMap);
            view.setHeight(0);
            view.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(rootView.findViewById(R.id.tvTituloPantallaRecintosMap));
        }

        // Everything below needs a recinto. Without one, the view is returned with only the
        // new-photo image and the data toggle wired.
        if(null != mItemRecinto){
            if(mItemRecinto != new RecintoBean()){
                System.out.print(mItemRecinto);
                // RecintosFragment decides which blocks are visible for the dossier's tso code.
                RecintosFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);

                // Horizontal list of local photos. Its adapter is set by cargaFotografias, which
                // updateNumFotosTextView calls a few lines below, so recView must be assigned
                // first.
                recView = rootView.findViewById(R.id.recView);
                recView.setHasFixedSize(true);
                recView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                tvLdgNumFotos.setText(mItemRecinto.getNumeroFotografias() + "");
                // Needs recView, realmDB and lyNuevaFoto already assigned. It fills the local
                // photo list and its count, and empties fotos.
                updateNumFotosTextView();
                firstCharge = true;

            if (mItemRecinto.getPastoComunalBean() != null){
                ((TextView) rootView.findViewById(R.id.tvIdPastoComunal)).setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            }
            ((TextView)rootView.findViewById(R.id.tvIdParAgr)).setText(mItemRecinto.getRecIdparcela()!=null?String.valueOf(mItemRecinto.getRecIdparcela()):"");
            ((TextView)rootView.findViewById(R.id.tvRecSigpac)).setText(mItemRecinto.getProCodigo()
                    + "-" + Objects.toString(mItemRecinto.getMspCodigo(),"")
                    + "-" + Objects.toString(mItemRecinto.getRecAgregado(),"")
                    + "-" + Objects.toString(mItemRecinto.getRecZona(),"")
                    + "-" + Objects.toString(mItemRecinto.getRecPoligono(),"")
                    + "-" + Objects.toString(mItemRecinto.getRecParcela(),"")
                    + "-" + Objects.toString(mItemRecinto.getRecRecinto(),""));
            ((TextView)rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(mItemRecinto.getRecCodigo()));

                LinearLayout layoutRecTipo = rootView.findViewById(R.id.layoutRecTipo);
                TextView tvRecTipo = rootView.findViewById(R.id.tvRecTipo);

                ImageView ivRecAprovechamiento = rootView.findViewById(R.id.ivRecAprovechamiento);
                TextView tvAprovechamientoDetalle = rootView.findViewById(R.id.tvAprovechamientoDetalle);

                ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
                ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);

                // A null or "0" value shows the cultivation label and hides aprovechamiento. "1"
                // shows the aprovechamiento label and hides product and variety. Any other value
                // leaves the type text and row visibility as the layout defines them.
                if (mItemRecinto.getRecCultApr() != null && (!mItemRecinto.getRecCultApr().equals("0"))) {

                    if (mItemRecinto.getRecCultApr().equals("1")) {
                        tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));

                        // No mostramos productos ni variedades.
                        layoutProducto.setVisibility(View.GONE);
                        layoutVariedad.setVisibility(View.GONE);

                        // The aprovechamiento icon and link show only when the list has entries;
                        // both checks test the same emptiness.
                        if(mItemRecinto.getAprovechamiento().isEmpty() || mItemRecinto.getAprovechamiento().size() == 0){
                            ivRecAprovechamiento.setVisibility(View.GONE);
                            tvAprovechamientoDetalle.setVisibility(View.GONE);
                        }else{
                            ivRecAprovechamiento.setVisibility(View.VISIBLE);
                            tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));

                    // Se ocultan aprovechamiento
                    ivRecAprovechamiento.setVisibility(View.GONE);
                    tvAprovechamientoDetalle.setVisibility(View.GONE);
                }

                // Opens the aprovechamientos screen. Like the photo buttons, it blanks the WKT of
                // the shared recinto before passing it on.
                tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getContext(), RecintoAprovechamientosActivity.class);
                        i.putExtra("idExp", expedienteBean);
                        i.putExtra("user", sgaUser);
                        String wktRecinto = mItemRecinto.getWkt();
                        RecintoBean recintoBean = mItemRecinto;
                        recintoBean.setWkt("");
                        i.putExtra("idRecinto", recintoBean);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        mItemRecinto.setWkt(wktRecinto);
                    }
                });

                ((TextView) rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(mItemRecinto.getPrdCodigo() == null && mItemRecinto.getPrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getPrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getPrdDesc(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(mItemRecinto.getVrdCodigo() == null && mItemRecinto.getVrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getVrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getVrdDesc(), ""));

                ((TextView) rootView.findViewById(R.id.tvLdgSupSigpac)).setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
                // The declared surface shows the first non-null of the justified, administrative
                // and declared surfaces, rounded to 2 decimals HALF_UP. Example: justified null
                // and administrative 3.456 shows "3.46".
                if (mItemRecinto.getRecSupjusti() == null){
                    if (mItemRecinto.getRecSupadm() == null ){
                        ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                    } else {
                        ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupadm() == null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                    }
                }else {
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupjusti() == null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());
                }

                ((TextView) rootView.findViewById(R.id.tvLdgSie)).setText(Objects.toString(mItemRecinto.getSieCodigo(),""));

                ((TextView) rootView.findViewById(R.id.tvLdgPastoComu)).setText(Objects.toString(mItemRecinto.getRecPastocomun(),""));
                ((TextView) rootView.findViewById(R.id.tvLdgConParc)).setText(Objects.toString(mItemRecinto.getRecConparc(),""));

                ((TextView) rootView.findViewById(R.id.tvPcSupNeta)).setText(mItemRecinto.getRecSupnet() == null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
                ((TextView) rootView.findViewById(R.id.tvPcUsoSigpac)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(),""));

                // CAP - SP
                ((TextView) rootView.findViewById(R.id.tvPcCapDec)).setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

                // The label depends on the campaign code: codes at or above the cut-off show the
                // CSP text, lower ones the CAP text. The value shown is the same either way.
                TextView tvPcCapDecLabel = rootView.findViewById(R.id.tvPcCapDecLabel);
                if(expedienteBean.getCamCodigo() >= 2023) {
                    tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.csp_dec));
                } else {
                    tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.cap_dec));
                }

                ((TextView) rootView.findViewById(R.id.tvPcFacVegDec)).setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());
                ((TextView) rootView.findViewById(R.id.tvPcFacSueDec)).setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());
                ((TextView) rootView.findViewById(R.id.tvPcFacPteDec)).setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());


                // The holder name is the first name plus each non-null surname, joined by single
                // spaces.
                if (mItemRecinto.getTitularRecintoBean() != null){
                    String nombreTitular = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                    if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null) nombreTitular = nombreTitular + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                    if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null) nombreTitular = nombreTitular + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();

                    ((TextView) rootView.findViewById(R.id.tvLdgNomTituApar)).setText(Objects.toString(nombreTitular,""));
                    ((TextView) rootView.findViewById(R.id.tvLdgCifTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(),""));
                    ((TextView) rootView.findViewById(R.id.tvLdgTipoTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(),""));
                }


                // Petición Areas
                if (mItemRecinto.getTienePeticionAreas(sgaUser)) {

                    (rootView.findViewById(R.id.layoutPetAreas)).setVisibility(View.VISIBLE);

                    // Tag 1 marks the details as expanded. The collapse button is hidden, so the
                    // request details are always shown.
                    ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
                    ivPetAreasExpanCollapse.setTag(Integer.valueOf(1));

                    (rootView.findViewById(R.id.layoutPetAreasDetalle)).setVisibility(View.VISIBLE);
                    // Se oculta el botón para colapsar el detalle de la petición Areas
                    ivPetAreasExpanCollapse.setVisibility(View.GONE);

                    ((TextView) rootView.findViewById(R.id.tvLdgPetArea2)).setText(Objects.toString(mItemRecinto.getEnArea2(),""));
                    ((TextView) rootView.findViewById(R.id.tvLdgPetArea3)).setText(Objects.toString(mItemRecinto.getEnArea3(),""));

                    // The area 3 row is shown only to users whose ambit group is "01".
                    if(!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")){
                        (rootView.findViewById(R.id.layoutPetArea3)).setVisibility(View.GONE);
                    }

                    ((TextView) rootView.findViewById(R.id.tvLdgPetZonasMon)).setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(),""));

                } else {
                    (rootView.findViewById(R.id.layoutPetAreas)).setVisibility(View.GONE);
                }

                // Petición de Foto
                if (mItemRecinto.getTienePeticionFoto()) {

                    (rootView.findViewById(R.id.layoutPetFoto)).setVisibility(View.VISIBLE);

                    // Same pattern as the areas block: details always expanded and the collapse
                    // button hidden.
                    ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
                    ivPetFotoExpanCollapse.setTag(Integer.valueOf(1));

                    (rootView.findViewById(R.id.layoutPetFotoDetalle)).setVisibility(View.VISIBLE);
                    // Se oculta el botón para colapsar el detalle de la petición Foto
                    ivPetFotoExpanCollapse.setVisibility(View.GONE);

                    ((TextView) rootView.findViewById(R.id.tvLdgPetFotoX)).setText(Objects.toString(mItemRecinto.getPeticionFotoX(),""));
                    ((TextView) rootView.findViewById(R.id.tvLdgPetFotoY)).setText(Objects.toString(mItemRecinto.getPeticionFotoY(),""));
                    ((TextView) rootView.findViewById(R.id.tvLdgPetFotoOrienta)).setText(Objects.toString(mItemRecinto.getPeticionOrienta(),""));

                } else {
                    (rootView.findViewById(R.id.layoutPetFoto)).setVisibility(View.GONE);
                }


                ((TextView) rootView.findViewById(R.id.tvLdgSupAleg)).setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                // The allegation count is written only when the list exists; otherwise the
                // layout's default text remains.
                if (mItemRecinto.getAlegacionesSigpac() != null) ((TextView) rootView.findViewById(R.id.tvLdgNumAleg)).setText(Objects.toString(mItemRecinto.getAlegacionesSigpac().size(),"0"));

                ((TextView) rootView.findViewById(R.id.tvLdgSupSigpacRef)).setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
                ((TextView) rootView.findViewById(R.id.tvLdgUsoSigpacRef)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(),""));

                ((TextView) rootView.findViewById(R.id.tvLdgSieRef)).setText(Objects.toString(mItemRecinto.getSieCodigo(),""));

                // CAP - SP
                TextView tvLdgCapRefLabel = rootView.findViewById(R.id.tvLdgCapRefLabel);
                if(expedienteBean.getCamCodigo() >= 2023) {
                    tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.csp_sigpac));
                } else {
                    tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.cap_sigpac));
                }

                ((TextView) rootView.findViewById(R.id.tvLdgCapRef)).setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

                rootView.findViewById(R.id.tvCAResultadoLabel).setVisibility(View.GONE);
                rootView.findViewById(R.id.tvCAResultado).setVisibility(View.GONE);

                // Fills geometriasMapaBean and starts the recinto image request. On first creation
                // sgaGeometria is still null, so the drawing inside it does nothing; onMapReady
                // draws later.
                cargaDatosWktRecinto();

                // Hidden until a page response shows that more server photos exist.
                fotoGeoCarga= rootView.findViewById(R.id.fotoGeoCarga);
                fotoGeoCarga.setVisibility(View.GONE);
                fotoGeoCarga.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vista) {

                        // Online it fetches the next page of server photos. Offline it just draws
                        // the local list.
                        if (!sgaUser.ismModoAceesoOffline()) {

                            // Example: 45 server photos give numeroLlamadas 3. After the layer
                            // dialog's first page peticionLlamadas is 1, so clicks request offsets
                            // 20 and 40. After the third response 3 < 3 fails, and further clicks
                            // send nothing.
                            if (peticionfotosCargadas && peticionLlamadas < numeroLlamadas) {

                                peticionfotosCargadas = false;
                                showProgress(true);

                                Map<String, String> queryParams = new HashMap<>();

                                queryParams.put("recCodigo",String.valueOf(mItemRecinto.getRecCodigo()));

                                // Offset of the first record of the requested page: page 2 sends
                                // "40".
                                int numero = peticionLlamadas * 20;

                                FotografiasGeoRestTodosClient client = new RetrofitUtil<FotografiasGeoRestTodosClient>(
                                        sgaUser.getUrlDestino(),
                                        FotografiasGeoRestTodosClient.class).getClient();
                                client.getData(sgaUser.getCookieHeader(), "" + expedienteBean.getCamCodigo(),
                                        "E",
                                        "" + expedienteBean.getTsoCodigo(),
                                        expedienteBean.getSolNumexp(),
                                        String.valueOf(numero),
                                        queryParams
                                ).enqueue(new SgaAppCallback<FotografiasGeoBean>() {
                                    @Override
                                    protected void trataRespuesta(FotografiasGeoBean response) {

                                        // Keeps only photos whose recinto code matches this
                                        // recinto, and skips any already in fotos as judged by
                                        // equals.
                                        for(FotografiaGeoBean foto:response.getFotos()){

                                            if(null != foto.getRecCodigo()){
                                                if(foto.getRecCodigo().equals(String.valueOf(mItemRecinto.getRecCodigo()))){
                                                    if(!fotos.contains(foto)){
                                                        fotos.add(foto);
                                                    }
                                                }
                                            }

                                        }

                                        // Once fotos holds at least the server count, the
                                        // unsynchronised local photos are appended once and the
                                        // link is hidden. Otherwise the link stays visible for the
                                        // next page.
                                        if (fotos.size() == (mItemRecinto.getNumeroFotografias()) || fotos.size() > (mItemRecinto.getNumeroFotografias())) {
                                            if (!localesDentro && fotosEnLocal.size() > 0) {
                                                for (int i = 0; i < fotosEnLocal.size(); i++) {
                                                    FotografiaGeoBean foto = fotosEnLocal.get(i);
                                                    if (foto.getFotoSincronizada().equals("N")) {
                                                        fotos.add(foto);
                                                    }

                                                }
                                                localesDentro = true;
                                            }
                                            fotoGeoCarga.setVisibility(View.GONE);
                                            peticionfotosCargadas = false;
                                        } else {
                                            fotoGeoCarga.setVisibility(View.VISIBLE);
                                            peticionfotosCargadas = true;
                                        }

                                        // Builds markers only for photos whose names are not yet
                                        // drawn, then redraws.
                                        cargaFotosGeoRecintoInMap(true);

                                        showProgress(false);

                                        // The page counter advances only on success.
                                        peticionLlamadas++;
                                    }

                                    @Override
                                    protected void trataFallo(Call<FotografiasGeoBean> call, Throwable error, int codError) {

                                        // Clearing peticionfotosCargadas after a failure stops
                                        // this link from sending further requests.
                                        peticionfotosCargadas = false;
                                        showProgress(false);
                                    }


                                });

                            }
                        } else {
                            // Offline, fotos becomes the same list object as fotosEnLocal.
                            fotos = fotosEnLocal;
                            cargaFotosGeoRecintoInMap(true);
                        }

                    }
                });

                FloatingActionButton fabMapaCapa = rootView.findViewById(R.id.fabMapaCapa);
                // Asignando un listener al botón
                fabMapaCapa.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The dialog reads mMap.getMapType(), so it opens only once the map
                        // exists.
                        if(mMap != null) {
                            dialogoSeleccCapa();
                        }
                    }
                });

                // Tag 0 means the normal layout and tag 1 the expanded map. Expanding hides the
                // info block and the photo list; collapsing shows them again.
                final FloatingActionButton fabMapaExpand = rootView.findViewById(R.id.fabMapaExpand);
                fabMapaExpand.setTag(Integer.valueOf(0));
                fabMapaExpand.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // The info block is found through the button's parent, so the button must
                        // stay in the same parent view as includeRecintosMapInfo.
                        if (Integer.valueOf(v.getTag().toString()) == 0) {
                            ((View)v.getParent()).findViewById( R.id.includeRecintosMapInfo).setVisibility(View.GONE);
                            v.setTag(Integer.valueOf(1));
                            ((ImageView) v).setImageResource(R.drawable.ic_collapsescreen_56_sf);
                            v.setContentDescription(""+getResources().getString(R.string.cd_fabMapaExpandGeo_OFF));

                            recView.setVisibility(View.GONE);

                        } else {
                            ((View)v.getParent()).findViewById( R.id.includeRecintosMapInfo).setVisibility(View.VISIBLE);
                            v.setTag(Integer.valueOf(0));
                            ((ImageView) v).setImageResource(R.drawable.ic_fullscreen_56_sf);
                            v.setContentDescription(getResources().getString(R.string.cd_fabMapaExpandGeo_ON));
                            recView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Hidden when the bean has no recinto outline. The click centres the map on the
                // outline's outer coordinates.
                FloatingActionButton fabMapCentrarLdg = rootView.findViewById(R.id.fabMapCentrarLdg);
                if ((geometriasMapaBean.getGeoLdg() == null) || (geometriasMapaBean.getGeoLdg().equals(""))){
                    fabMapCentrarLdg.setVisibility(View.INVISIBLE);
                }
                // Asignar un listener al botón
                fabMapCentrarLdg.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(mMap != null) {
                            sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());
                        }
                    }
                });

                FloatingActionButton fabMapFotoMdg = rootView.findViewById(R.id.fabMapFotoMdg);
                if ((geometriasMapaBean.getGeoLdg() == null) || (geometriasMapaBean.getGeoLdg().equals(""))){
                    fabMapFotoMdg.setVisibility(View.INVISIBLE);
                }
                // Asignar un listener al botón
                fabMapFotoMdg.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        // Opens the full-screen viewer only once the asynchronous image request
                        // has filled beanImagen; until then a toast is shown.
                        if(beanImagen != null) {
                            Context context = getContext();
                            Intent intent = new Intent(context, ImagenFullScreenActivity.class);
                            intent.putExtra("user", sgaUser);
                            intent.putExtra("docBase64", beanImagen);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else  {
                            Toast.makeText(getContext(), getResources().getString(R.string.sin_LDG), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Offline the image is never requested, so the button is removed.
                if (sgaUser.ismModoAceesoOffline()) {
                    fabMapFotoMdg.setVisibility(View.GONE);
                }

                // Boton para Navegar
                final FloatingActionButton fabNavegar = rootView.findViewById(R.id.fabNavegar);
                // Asignar un listener al botón
                fabNavegar.setTag(Integer.valueOf(0));
                // Tag 0 means navigation is off and tag 1 means on; the icon turns red while on.
                fabNavegar.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_56_sf));
                fabNavegar.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(mMap != null) {
                            // The tag holds an Integer, so equals(0) compares it with the boxed 0.
                            if(v.getTag().equals(0)) {
                                v.setTag(Integer.valueOf(1));
                                ((ImageView) v).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_red_56_sf));
                                navigationActivate = true;
                            } else {
                                v.setTag(Integer.valueOf(0));
                                ((ImageView) v).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_56_sf));
                                navigationActivate = false;

                                // Turning navigation off removes any target marker and redraws.
                                if(geometriasMapaBean.getGoToMarker() != null) {
                                    geometriasMapaBean.setGoToMarker(null);
                                    sgaGeometria.cargaGeometriasInMap();
                                }
                            }
                        }
                    }
                });


                //Nuevo boton para hacer nueva foto.

                fabMapNuevaFoto = rootView.findViewById(R.id.fabMapNuevaFoto);

                // "0" hides the floating new-photo button. Any other value, including a missing
                // preference, shows it and enables the scroll fade.
                String photos_option_available = PreferencesUtils.getKeyValue(getContext(),"photos_option_available");

                if(photos_option_available.equals("0"))
                    fabMapNuevaFoto.setVisibility(View.GONE);
                else {

                    scroller = getActivity().findViewById(R.id.expediente_detail_container);

                    // The scroll view belongs to the activity and may be absent, in which case no
                    // fade is set up.
                    if(scroller != null) {
                        // visible bounds of scrollview
                        final Rect scrollBounds = new Rect();
                        scroller.getHitRect(scrollBounds);

                        // On Scroll
                        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            // getLocalVisibleRect is true while any part of the floating button is
                            // on screen. The overlay then fades out over 500 ms; otherwise it
                            // fades back in. This way only one new-photo control shows at a time.
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                if (fabMapNuevaFoto != null) {
                                    if (fabMapNuevaFoto.getLocalVisibleRect(scrollBounds)) {
                                        System.out.println("onScrollChange lyNuevaFoto NO visiblee");
                                        lyNuevaFoto.animate()
                                                .alpha(0.0f)
                                                .setDuration(500)
                                                .withEndAction(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        lyNuevaFoto.setAlpha(0);
                                                        lyNuevaFoto.setVisibility(View.GONE);
                                                    }
                                                });
                                    } else {
                                        System.out.println("onScrollChange lyNuevaFoto visiblee");
                                        lyNuevaFoto.animate()
                                                .alpha(1.0f)
                                                .setDuration(500)
                                                .withEndAction(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        lyNuevaFoto.setAlpha(1);
                                                        lyNuevaFoto.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                    }
                                }
                            }
                        });
                    }

                }

                // Same flow as the ivNuevaFoto listener; the limit check, WKT file write and WKT
                // blanking must stay in step in both.
                fabMapNuevaFoto.setOnClickListener(new View.OnClickListener() {
                    /**
                     * Abre la pantalla de tomar una foto.
                     * @param view
                     */
                    @Override
                    public void onClick(View view) {

                        if (CameraFragment.ubicacionFalsa) {

                            // Si hay ubicación falsa no puede sacar foto porque no tenemos datos de ubicación validos
                            DialogUtils.showDialog(getContext(),getResources().getString(R.string.ubicacion_falsa));

                        } else {

                            if (mItemRecinto.getFotosLocales() < max_num_fot_ldg) {

                                String version = PreferencesUtils.getKeyValue(getContext(), "camera_version");

                                if(version.equals("NO_VALUE")) {
                                    PreferencesUtils.updateKeyValue(getContext(),"camera_version","5.5.0");
                                    version = PreferencesUtils.getKeyValue(getContext(), "camera_version");
                                }

                                Intent i = new Intent(getContext(), FormularioNewActivity.class);
                                i.putExtra("idExp", expedienteBean);
                                i.putExtra("user", sgaUser);

                                String ficheroWkt = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
                                if (!FicheroUtils.existeFichero(ficheroWkt) && mItemRecinto.getWkt() != null && mItemRecinto.getWkt().length() > 0 && !mItemRecinto.getWkt().equals("POLYGON EMPTY")) {
                                    FicheroUtils.escribeFichero(ficheroWkt, mItemRecinto.getWkt());
                                }
                                String wktRecinto = mItemRecinto.getWkt();
                                RecintoBean recintoBean = mItemRecinto;
                                recintoBean.setBean(mItemRecinto);
                                recintoBean.setWkt("");
                                i.putExtra("idRecinto", recintoBean);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                (getContext()).startActivity(i);
                                mItemRecinto.setWkt(wktRecinto);

                            } else {
                                DialogUtils.showDialog(getContext(), getActivity().getResources().getString(R.string.diez_fotos_realizadas,mItemRecinto.getFotosLocales()));
                            }
                        }
                    }});

                // Para que puedan hacerse scroll del map y de la pagina
                final NestedScrollView scroll = getActivity().findViewById(R.id.expediente_detail_container);
                // A transparent image set above the map, at Z 1, receives touches first. It
                // decides whether the page's scroll view or the map gets the gesture.
                ImageView imageFictice = rootView.findViewById(R.id.imagentransparente);
                imageFictice.setZ(1.0f);
                imageFictice.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // DOWN and MOVE stop the scroll view from taking over the gesture and
                        // return false, so the event reaches the map underneath. UP hands
                        // interception back to the scroll view.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (scroll != null) scroll.requestDisallowInterceptTouchEvent(true);
                                return false;

                            case MotionEvent.ACTION_UP:
                                if (scroll != null) scroll.requestDisallowInterceptTouchEvent(false);
                                return true;

                            case MotionEvent.ACTION_MOVE:
                                if (scroll != null) scroll.requestDisallowInterceptTouchEvent(true);
                                return false;

                            default:
                                return true;
                        }
                    }
                });
            }
        }

        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is requested only once the view exists. onMapReady then arrives asynchronously.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (null != mapFragment) {
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Also called by ListaFotosRealizadasAdapter, which receives this fragment via
     * setNumFotosListener, and from onResume. It shows the server photo count and copies it to
     * fotosAsociadas, empties fotos, and rebuilds the local photo list and its adapter.
     */
    @Override
    public void updateNumFotosTextView() {

        if (recView == null) return;
        List<FotografiaGeoBean> fotosRecinto = new ArrayList<>();
        ArrayList<FotoRealm> recintoFotos = new ArrayList<>();

        tvLdgNumFotos.setText( mItemRecinto.getNumeroFotografias() + "");
        mItemRecinto.setFotosAsociadas(mItemRecinto.getNumeroFotografias());

        fotos.clear();
        peticionLlamadas = 0;

        cargaFotografias(expedienteBean, recView, 0, String.valueOf(mItemRecinto.getRecCodigo()));

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Context context;
        Intent intent;
        switch (item.getItemId()) {
            // Returns to UserInfoActivity, clearing the activities above it, and finishes the
            // current activity.
            case R.id.action_home_expedientes:

                context = getContext();
                intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
                getActivity().finish();
                return true;
            case R.id.action_info:
                String textoGrafica = getResources().getString(R.string.recinto_grafica);
                // For tso code 8 the allegation text replaces the default recinto help text.
                int tso = expedienteBean.getTsoCodigo();
                if (tso == 8) {
                    textoGrafica = getResources().getString(R.string.alegacion_sp_grafica);
                }
                MensajeAyuda.mostrar(getContext(), textoGrafica, getResources().getString(R.string.ayuda_recinto_ldg));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(),sgaUser);
                return true;
            default:
                // Mediante la herencia, la acción se propaga a otros manejadores por si no puede resolverla.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the layer dialog. It presets each checkbox from the remembered flags and shows only
     * the rows for which the recinto has data. On accept it stores the flags in the bean, may
     * start the first photo page or the SIGPAC parcel request, saves the map type and redraws.
     */
    private void dialogoSeleccCapa( ) {

        Context context = getContext();

        // Preparamos el AlertDialog
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setIcon(context.getDrawable(R.drawable.ic_capas_56_sf));
        dialogBuilder.setTitle(context.getResources().getString(R.string.seleccion_capa));
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(context.getResources().getLayout(R.layout.dialogo_capa_map), null);

        // Capas
        final RadioGroup rgCapaMap = dialogView.findViewById(R.id.rgCapaMap);
        // The radio buttons follow the map type constants from 1, so the index is type - 1.
        // Satellite (2) checks the second button, and the saved value is index + 1.
        int index = mMap.getMapType() - 1;
        ((RadioButton) rgCapaMap.getChildAt(index)).setChecked(true);
        // LDG -ESTATICO
        final ConstraintLayout lyCapaLdg = dialogView.findViewById(R.id.lyCapaLdg);
        final CheckBox cbCapaLdg = dialogView.findViewById(R.id.cbCapaLdg);
        // The recinto layer row is offered only when the WKT is a real polygon.
        if((mItemRecinto.getWkt() != null)&&(mItemRecinto.getWkt().length() > 0)&&(!mItemRecinto.getWkt().equals("POLYGON EMPTY"))) {
            lyCapaLdg.setVisibility(View.VISIBLE);
            cbCapaLdg.setChecked(isCheckLdg);
        } else {
            lyCapaLdg.setVisibility(View.GONE);
        }
        // Fotos Geo
        final TextView tvFotosCargadas = dialogView.findViewById((R.id.fotosCargadas));
        tvFotosCargadas.setVisibility(View.GONE);
        final ConstraintLayout lyCapaFotoGeo = dialogView.findViewById(R.id.lyCapaFotoGeo);
        final CheckBox cbCapaFotoGeo = dialogView.findViewById(R.id.cbCapaFotoGeo);
        // The photo row shows when the recinto has server or local photos.
        if(mItemRecinto.getFotosAsociadas() > 0 || mItemRecinto.getFotosLocales() > 0) {
            lyCapaFotoGeo.setVisibility(View.VISIBLE);
            cbCapaFotoGeo.setChecked(isCheckFotos);
        } else {
            lyCapaFotoGeo.setVisibility(View.GONE);
        }

        // Recintos Parcela Sigpac.
        final CheckBox cbCapaSigpacRecintosParcela = dialogView.findViewById(R.id.cbCapaSigpacRecintosParcela);
        cbCapaSigpacRecintosParcela.setChecked(isCheckRecParcSigpac);

        // Overlap layers are always hidden in this dialog.
        final ConstraintLayout lyCapaLdgSolape = dialogView.findViewById(R.id.lyCapaLdgSolape);
        // Se oculta lo relacionado con solapes
        lyCapaLdgSolape.setVisibility(View.GONE);

        final ConstraintLayout lyCapaSolapISigpac = dialogView.findViewById(R.id.lyCapaSolape);
        lyCapaSolapISigpac.setVisibility(View.GONE);

        // Zonas a Monitorizar.
        final ConstraintLayout lyCapaZonasMon = dialogView.findViewById(R.id.lyCapaZonasMon);
        final CheckBox cbCapaZonasMon = dialogView.findViewById(R.id.cbCapaZonasMon);
        if(mItemRecinto.getTieneZonasFotoRequerida().equals("S")) {
            lyCapaZonasMon.setVisibility(View.VISIBLE);
            cbCapaZonasMon.setChecked(isCheckZonasMon);

        } else {
            lyCapaZonasMon.setVisibility(View.GONE);
        }

        final ConstraintLayout lyCapaPuntoReqFoto = dialogView.findViewById(R.id.lyCapaPuntoReqFoto);
        final CheckBox cbCapaPuntoReqFoto = dialogView.findViewById(R.id.cbCapaPuntoReqFoto);
        if(mItemRecinto.getTienePeticionFoto()) {
            lyCapaPuntoReqFoto.setVisibility(View.VISIBLE);
            cbCapaPuntoReqFoto.setChecked(isCheckPtoReqFoto);
        } else {
            lyCapaPuntoReqFoto.setVisibility(View.GONE);
        }

        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);

        // Online, with no request running, the count is measured against server plus local photos.
        // Example: 20 loaded, 45 on the server and 2 local gives "20 de 47"; if more are loaded
        // than expected, both numbers show fotos.size(). Otherwise the local list size is used.
        if (cbCapaFotoGeo.isChecked()) {

            if (!sgaUser.ismModoAceesoOffline() && !peticionEnCursoFotos) {
                tvFotosCargadas.setVisibility(View.VISIBLE);

                if (fotos.size() > mItemRecinto.getNumeroFotografias() + fotosEnLocal.size()) {
                    tvFotosCargadas.setText("Fotos cargadas: " + fotos.size() + " de " + fotos.size());
                } else {

                    tvFotosCargadas.setText("Fotos cargadas: " + fotos.size() + " de " + (mItemRecinto.getNumeroFotografias() + fotosEnLocal.size()));
                }

                tvFotosCargadas.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));


            } else {
                tvFotosCargadas.setVisibility(View.VISIBLE);
                tvFotosCargadas.setText("Fotos cargadas: " + fotos.size() + " de " + fotosEnLocal.size());
                tvFotosCargadas.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
            }

        } else if (!cbCapaFotoGeo.isChecked()) {
            tvFotosCargadas.setVisibility(View.GONE);
        }

        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.aceptar),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // The first page is requested only online, with no photo request running,
                        // the layer ticked, fewer photos than expected and no page fetched yet.
                        // Later pages come from the "load more" link.
                        if (!sgaUser.ismModoAceesoOffline() && !peticionEnCursoFotos) {
                            if (cbCapaFotoGeo.isChecked()) {
                                if (fotos.size() < (mItemRecinto.getNumeroFotografias() + fotosEnLocal.size())) {
                                    if (peticionLlamadas == 0) {

                                        peticionEnCursoFotos = true;

                                        showProgress(true);

                                        Map<String, String> queryParams = new HashMap<>();

                                        queryParams.put("recCodigo",String.valueOf(mItemRecinto.getRecCodigo()));

                                        FotografiasGeoRestTodosClient client = new RetrofitUtil<FotografiasGeoRestTodosClient>(
                                                sgaUser.getUrlDestino(),
                                                FotografiasGeoRestTodosClient.class).getClient();
                                        client.getData(sgaUser.getCookieHeader(), "" + expedienteBean.getCamCodigo(), "E",
                                                "" + expedienteBean.getTsoCodigo(),
                                                expedienteBean.getSolNumexp(),
                                                "0",
                                                queryParams
                                        ).enqueue(new SgaAppCallback<FotografiasGeoBean>() {
                                            @Override
                                            protected void trataRespuesta(FotografiasGeoBean response) {

                                                for(FotografiaGeoBean foto:response.getFotos()){

                                                    if(null != foto.getRecCodigo()){
                                                        if(foto.getRecCodigo().equals(String.valueOf(mItemRecinto.getRecCodigo()))){
                                                            if(!fotos.contains(foto)){
                                                                fotos.add(foto);
                                                            }
                                                        }
                                                    }

                                                }

                                                // Example: 45 records with a final position of 19
                                                // gives 45 > 20, so more pages exist and
                                                // numeroLlamadas = ceil(45 / 20) = 3.
                                                if (response.getTotalRegistros() > response.getPosicionFinal() + 1) {
                                                    cargaFotosMas20 = true;
                                                    numeroLlamadas = (int) Math.ceil(new Double(response.getTotalRegistros()) / new Double(20));
                                                } else {
                                                    cargaFotosMas20 = false;
                                                }

                                                if (cargaFotosMas20) {
                                                    fotoGeoCarga.setVisibility(View.VISIBLE);
                                                    peticionfotosCargadas = true;
                                                } else {
                                                    fotoGeoCarga.setVisibility(View.GONE);
                                                    peticionfotosCargadas = false;
                                                }

                                                // Local photos are appended only when no pages
                                                // remain; otherwise the link's last page appends
                                                // them.
                                                if (!localesDentro && fotosEnLocal.size() > 0) {
                                                    if (!peticionfotosCargadas) {
                                                        for (int i = 0; i < fotosEnLocal.size(); i++) {
                                                            FotografiaGeoBean foto = fotosEnLocal.get(i);
                                                            if (foto.getFotoSincronizada().equals("N")) {
                                                                fotos.add(foto);
                                                            }
                                                        }
                                                        localesDentro = true;
                                                    }

                                                }

                                                cargaFotosGeoRecintoInMap(true);

                                                peticionEnCursoFotos = false;
                                                showProgress(false);

                                                peticionLlamadas++;
                                            }

                                            @Override
                                            protected void trataFallo(Call<FotografiasGeoBean> call, Throwable error, int codError) {

                                                peticionEnCursoFotos = false;
                                                showProgress(false);
                                            }


                                        });

                                    }
                                }
                            }
                        } else if (sgaUser.ismModoAceesoOffline()) {
                            // Reached offline: fotos becomes the same object as the local list.
                            fotos = fotosEnLocal;
                        }

                        // These flags are applied at once, while any photo page request started
                        // above completes later and redraws on its own.
                        isCheckLdg = cbCapaLdg.isChecked();
                        geometriasMapaBean.setShowWktLdg(isCheckLdg);

                        isCheckRecParcSigpac = cbCapaSigpacRecintosParcela.isChecked();
                        geometriasMapaBean.setShowWktsParcelaSigpac(isCheckRecParcSigpac);

                        isCheckFotos = cbCapaFotoGeo.isChecked();
                        geometriasMapaBean.setShowFotos(isCheckFotos);

                        boolean recargarWkt = false;

                        // The SIGPAC parcel outlines are fetched only once unless the request
                        // fails, and that callback redraws, so the final redraw is skipped. After
                        // that the checkbox only changes the visibility flag before the final
                        // redraw.
                        if(cbCapaSigpacRecintosParcela.isChecked() && !isLoadRecParcSigpac) {
                            cargaDatosWktRecintoParcelaSigpac(isCheckRecParcSigpac);
                            recargarWkt = false;
                            isLoadRecParcSigpac = true;
                        } else {
                            recargarWkt = true;
                        }

                        if (!sgaUser.ismModoAceesoOffline()) {

                            // Online the link is shown only when more pages were reported and the
                            // photo layer is ticked. It is hidden when all photos are in, and in
                            // every other case.
                            if (cbCapaFotoGeo.isChecked() &&  (fotos.size() == (mItemRecinto.getFotosAsociadas() + fotosEnLocal.size()))) {
                                fotoGeoCarga.setVisibility(View.GONE);
                            } else if (cargaFotosMas20 && cbCapaFotoGeo.isChecked()) {
                                fotoGeoCarga.setVisibility(View.VISIBLE);

                            } else {

                                if(cbCapaFotoGeo.isChecked()) {
                                    fotoGeoCarga.setVisibility(View.GONE);
                                } else {
                                    fotoGeoCarga.setVisibility(View.GONE);
                                }
                            }
                         } else if (cbCapaFotoGeo.isChecked() && !isLoadFotos && fotos.size() > 0) {
                            cargaFotosGeoRecintoInMap(true);
                            isLoadFotos = true;
                            recargarWkt = false;
                        }

                        isCheckZonasMon = cbCapaZonasMon.isChecked();
                        geometriasMapaBean.setShowWktsLdgsZonasMon(isCheckZonasMon);

                        isCheckPtoReqFoto = cbCapaPuntoReqFoto.isChecked();
                        geometriasMapaBean.setShowMarkers(SgaGeometriaConstantes.GEO_MARCA_PTO_REQ, isCheckPtoReqFoto);

                        // The chosen radio position plus 1 is stored as the map type and applied
                        // at once. With no selection (index -1) the type is left unchanged.
                        int rgButton = rgCapaMap.getCheckedRadioButtonId();
                        int rgIndex = rgCapaMap.indexOfChild(rgCapaMap.findViewById(rgButton));
                        if (rgIndex!=-1){
                            // Almacenamos en preferencias el tipo de capa seleccionado.
                            PreferencesUtils.updateKeyValue(getContext(),"capa_mapa",String.valueOf(rgIndex+1));
                            capaMapa=PreferencesUtils.getKeyValue(getContext(),"capa_mapa");
                            mMap.setMapType(Integer.parseInt(capaMapa));
                        }

                        // Redraws so the visibility flags set above take effect.
                        if(recargarWkt) {
                            cargaWktInMap();
                        }

                        dialog.cancel();
                    }

                });

        // Mostramos el dialogo
        dialogBuilder.show();
    }

    /**
     * Guarded by peticionEnCurso. The steps run synchronously except the image request, whose
     * callback comes later, so the guard is cleared before that image arrives.
     */
    private void cargaDatosWktRecinto() {

        if(!peticionEnCurso) {

            peticionEnCurso = true;
            showProgress(true);

            // El lugar de los Markers
            initGeometriaMapaZonasPuntos();

            cargaWktInMap();

            cargarImagenGeometria();

            peticionEnCurso = false;
            showProgress(false);
        }
    }

    private void initGeometriaMapaZonasPuntos() {

        if (geometriasMapaBean != null) {

            // Recinto Ldg
            if (mItemRecinto != null) {
                // Without a usable WKT a toast is shown and the bean's recinto WKT is left as it
                // was.
                if ((mItemRecinto.getWkt() == null) || (mItemRecinto.getWkt().length() == 0) || (mItemRecinto.getWkt().equals("POLYGON EMPTY"))) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_wkt), Toast.LENGTH_SHORT).show();
                } else {
                    geometriasMapaBean.setWktLdg(mItemRecinto.getWkt());
                }
            }

            // Puntos Foto requerida.
            geometriasMapaBean.setGeoMarkers(null);


            // Zonas a Monitorizar.
            if (mItemRecinto.getTieneZonasFotoRequerida().equals("S")) {

                // Zone loading needs getTieneZonasFotoRequerida() to be non-null, because equals
                // is called on it.
                List<ZoFotoRequeridaBean> zonasRequeridas = mItemRecinto.getLdZonaFotoRequerida();

                ArrayList<String> wktsZonas = new ArrayList<>();

                for (ZoFotoRequeridaBean zona : zonasRequeridas) {
                    wktsZonas.add(zona.getWkt());
                    String wkt = zona.getWkt() + " zona: " + zona.getIdZona();
                    String z = wkt.substring(wkt.length() - 1);
                    numeroZonas.add(z);
                }

                // The zone WKTs are added with visibility on.
                geometriasMapaBean.setWktsLdgsZonasMon(wktsZonas,true);

                zonas = wktsZonas;
                zonasRequeridasEnMap = true;

            }


            if (mItemRecinto.getTienePeticionFoto()) {

                try {

                    // The list of photo requests takes precedence over the single point stored on
                    // the recinto. Each entry is parsed in its own try, so a bad entry is logged
                    // and skipped. Y is used as latitude and X as longitude.
                    if(mItemRecinto.getPeticionesFotoBean() != null && mItemRecinto.getPeticionesFotoBean().size()>0) {

                        for (int i = 0; i < mItemRecinto.getPeticionesFotoBean().size();i++) {
                            try {
                                LatLng posicion = new LatLng(Double.parseDouble(mItemRecinto.getPeticionesFotoBean().get(i).getPeticionFotoY()),
                                        Double.parseDouble(mItemRecinto.getPeticionesFotoBean().get(i).getPeticionFotoX()));
                                float orienta = Float.parseFloat(mItemRecinto.getPeticionesFotoBean().get(i).getPeticionOrienta());

                                // The marker title carries the request id so each point can be
                                // told apart.
                                MarkerItem puntoFoto = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_PTO_REQ, posicion, "Requerimiento " + String.valueOf(mItemRecinto.getPeticionesFotoBean().get(i).getIdPeticionFoto()) + " Foto en un punto", orienta);
                                geometriasMapaBean.addMarker(puntoFoto);

                                Log.d("INITWKTZNPT", "Incluido punto requerido desde list (" + i + ") : " +
                                        "X->" + mItemRecinto.getPeticionesFotoBean().get(i).getPeticionFotoY() +
                                        " Y->" + mItemRecinto.getPeticionesFotoBean().get(i).getPeticionFotoX() +
                                        " O->" + mItemRecinto.getPeticionesFotoBean().get(i).getPeticionOrienta());
                            } catch (Exception e) {
                                Log.e("INITWKTZNPT", "Error al incluir punto requerido desde list (" + i + ") : " +
                                        "X->" + mItemRecinto.getPeticionesFotoBean().get(i).getPeticionFotoY() +
                                        " Y->" + mItemRecinto.getPeticionesFotoBean().get(i).getPeticionFotoX() +
                                        " O->" + mItemRecinto.getPeticionesFotoBean().get(i).getPeticionOrienta());
                                Log.e("INITWKTZNPT", "--------->" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    } else{
                        // Fallback single request point. Any parse failure here is caught by the
                        // outer try and leaves no marker.
                        LatLng posicion = new LatLng(Double.parseDouble(mItemRecinto.getPeticionFotoY()), Double.parseDouble(mItemRecinto.getPeticionFotoX()));
                        float orienta = Float.parseFloat(mItemRecinto.getPeticionOrienta());

                        MarkerItem puntoFoto = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_PTO_REQ, posicion, "Punto requerido fotografía", orienta);
                        geometriasMapaBean.addMarker(puntoFoto);

                    }
                } catch (Exception e) {
                    Log.e("INITWKTZNPT", "Error al incluir punto requerido: " +
                            "X->" + mItemRecinto.getPeticionFotoX() +
                            " Y->" + mItemRecinto.getPeticionFotoY() +
                            " O->" + mItemRecinto.getPeticionOrienta());
                    Log.e("INITWKTZNPT", "--------->" + e.getMessage());
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the parcel identifiers, without the recinto number, and draws the WKT of every
     * returned RecintoSigpacBean with the given visibility. Guarded so only one request is pending
     * at a time.
     */
    private void cargaDatosWktRecintoParcelaSigpac(final boolean showWktRecSigpac) {

        if(!peticionEnCursoSigPac) {

            peticionEnCursoSigPac = true;
            showProgress(true);

            WktRecintosSigpacParcelaRestClient client = new RetrofitUtil<WktRecintosSigpacParcelaRestClient>(
                    sgaUser.getUrlDestino(),
                    WktRecintosSigpacParcelaRestClient.class).getClient();

            client.getData(sgaUser.getCookieHeader(), "" + expedienteBean.getCamCodigo(),
                    "" + expedienteBean.getTsoCodigo(),
                    mItemRecinto.getProCodigo(),
                    "" + mItemRecinto.getMspCodigo(),
                    "" + mItemRecinto.getRecAgregado(),
                    "" + mItemRecinto.getRecZona(),
                    "" + mItemRecinto.getRecPoligono(),
                    "" + mItemRecinto.getRecParcela()).enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {
                @Override
                protected void trataRespuesta(ArrayList<RecintoSigpacBean> response) {

                    ArrayList<String> recintosParcelaSigpac = new ArrayList<>();

                    for(RecintoSigpacBean recin : response) {
                        recintosParcelaSigpac.add(recin.getWkt());
                    }

                    // The outline list is replaced as a whole, then redrawn.
                    geometriasMapaBean.setWktsParcelaSigpac(recintosParcelaSigpac, showWktRecSigpac);

                    cargaWktInMap();

                    peticionEnCursoSigPac = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable error, int codError) {
                    Log.e("MRF-CARGAWKTRECSP", error.toString());
                    peticionEnCursoSigPac = false;
                    isLoadRecParcSigpac = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        // Errors are reported through doOnError only while the fragment is still
                        // attached to an activity.
                        doOnError(getActivity(), true, codError);
                    }
                }


            });

        }

    }

    /**
     * Turns fotos into map markers and redraws. Photos already drawn, by name, are skipped, and
     * for users outside ambit group "01" inspection photos are left out. An empty fotos list does
     * nothing, so earlier markers stay.
     */
    private void cargaFotosGeoRecintoInMap(boolean markerVisible) {

        if (fotos.size() > 0) {

            peticionEnCursoFotos = true;

            showProgress(true);

            List<MarkerItem> fotosMarker = new ArrayList<>();

            for (FotografiaGeoBean bean : fotos) {

                if(!geometriasMapaBean.existeGeoFoto(bean.getNombre())) {

                    boolean mostrarFoto = true;

                    // For users whose ambit group is not "01", photos with a null description or
                    // either spelling of the field inspection description are hidden.
                    if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {

                        if (bean.getDescripcion() == null || bean.getDescripcion().trim().equals("Inspección de campo")) {
                            mostrarFoto = false;
                        } else if (bean.getDescripcion().trim().equals("Inspeción de campo")) {
                            mostrarFoto = false;
                        }
                    }

                    if (mostrarFoto) {
                        try {
                            String longitude = "";
                            String latitude = "";

                            double dlatitude = 0f;
                            double dlongitude = 0f;

                            // Decimal GPS metadata keys are preferred, with the other keys as
                            // fallback. If parsing fails, the catch below skips this photo only.
                            if(!bean.getValorMetaDato("GPS Longitude Decimal").equals("")){
                                longitude = bean.getValorMetaDato("GPS Longitude Decimal");
                            } else{
                                longitude = bean.getValorMetaDato("gpsLongitude");
                            }

                            if(!bean.getValorMetaDato("GPS Latitude Decimal").equals("")){
                                latitude = bean.getValorMetaDato("GPS Latitude Decimal");
                            } else{
                                latitude = bean.getValorMetaDato("gpsLatitude");
                            }

                            dlatitude = Double.parseDouble(latitude);
                            dlongitude = Double.parseDouble(longitude);

                            LatLng posicion = new LatLng(dlatitude, dlongitude);

                            // Local photos are identified by their local name id and server photos
                            // by their document id.
                            String lIdDocumento = "";
                            if (bean.getEstado().equals("local")) {
                                lIdDocumento = bean.getNombreIdLocal();
                            } else {
                                lIdDocumento = bean.getIdDocumento();
                            }

                            MarkerItem fotoMarker = new MarkerItem(posicion, bean.getNombre(), bean.getMiniatura(), lIdDocumento, markerVisible, bean.getEstado().equals("local"));

                            // Orientation is optional. "123,5 degrees" becomes "123.5"; text that
                            // is not a plain signed number leaves 0.
                            String value = bean.getValorMetaDato("GPS Img Direction");
                            float orienta = 0f;
                            if (!(value.equals(""))) {
                                // Solo progesamsos en caso que se haya informado el valor
                                value = value.replace("degrees","");
                                value = value.replace(",",".");
                                value = value.trim();
                                // Forzamos a que en el value entre SOLAMENTE valores númericos.
                                if (value.matches("-?\\d+(\\.\\d+)?")) {
                                    try {
                                        orienta = Float.parseFloat(value);

                                        // Values above 360 are scaled down, e.g. 1234567 becomes
                                        // 123.4567.
                                        if (orienta > 360) {
                                            // Se proporcionan los ceros de más.
                                            orienta = orienta / 10000;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            fotoMarker.setOrientation(orienta);

                            fotosMarker.add(fotoMarker);

                            // Duplicates are removed through a HashSet after every addition, which
                            // relies on MarkerItem's equals and hashCode and does not keep the
                            // order.
                            HashSet<MarkerItem> hs = new HashSet<>();
                            hs.addAll(fotosMarker);
                            fotosMarker.clear();
                            fotosMarker.addAll(hs);
                        } catch (Exception e) {
                            System.out.println(e.getMessage());
                        }
                    }
                }
            }

            // The markers built in this call are added to those already in the bean before the redraw.
            geometriasMapaBean.addMarkers(fotosMarker);

            cargaWktInMap();

            peticionEnCursoFotos = false;

            showProgress(false);

        }
    }

    private  void enableMyLocation() {

        // Without every location permission this only requests them; the location layer is turned
        // on by a later call once they are granted.
        if(!hasAllPermissionsGranted(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            requestLocationPermissions();
        } else {
            if (mMap != null) {
                // Habilitamos la localización del dispositivo en el mapa.
                mMap.setMyLocationEnabled(true);

                mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {

                        // Only the first fix is drawn; later position changes leave the map where
                        // it is.
                        if(!centradoCurrentLocation) {
                            centradoCurrentLocation = true;

                            cargaCurrentLocationInMap(location);
                        }

                    }
                });
            }
        }
    }

    /**
     * True as soon as any permission needs an explanation.
     */
    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns `true` if all of the specified permissions have been granted.
     */
    private boolean hasAllPermissionsGranted(String[] permissions) {
        // An empty permission array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestLocationPermissions() {
        // Shows the explanation dialog when Android asks for it; otherwise asks the system
        // directly.
        if (shouldShowRationale(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            PermissionConfirmation.PermissionConfirmationDialog dialog = PermissionConfirmation.PermissionConfirmationDialog.newInstance();
            dialog.setPermisos(SgaGeometriaConstantes.LOCATION_PERMISSIONS);
            dialog.show(getChildFragmentManager(), "dialog");
        } else {
            ActivityCompat.requestPermissions(getActivity(), SgaGeometriaConstantes.LOCATION_PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    /**
     * Hands geometriasMapaBean to sgaGeometria and draws it once the map view has a non-zero size.
     * It then reads the map back from the helper. Exceptions are only printed.
     */
    private void cargaWktInMap() {

        String wktRecinto = mItemRecinto.getWkt();

        try {
            if(sgaGeometria != null) {

                sgaGeometria.setGeometriasMapaBean(geometriasMapaBean);

                if (mapFragment != null) {
                    View view = mapFragment.getView();
                    // Before layout the view is 0 by 0 and drawing is skipped; onMapLoaded calls
                    // this again later.
                    if (view.getHeight() > 0 && view.getWidth() > 0) {
                        System.out.println("Altura vista mapa: " + view.getHeight());
                        System.out.println("Anchura vista mapa: " + view.getWidth());

                        sgaGeometria.cargaGeometriasInMap();
                    }
                }

                // Keeps mMap in step with the map the helper draws on.
                mMap = sgaGeometria.getmMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inicializar la variable con la imagen de geometría.
     */
    private void cargarImagenGeometria() {
            // The activity is captured before the asynchronous call so the callback can read its
            // resources. Offline nothing is requested and beanImagen stays null.
            AppCompatActivity actividadPadre = (AppCompatActivity) getActivity();
            if (sgaUser != null) {
                if (!sgaUser.ismModoAceesoOffline()) {
                    ImagenRecintoRestClient client = new RetrofitUtil<ImagenRecintoRestClient>(
                            sgaUser.getUrlDestino(),
                            ImagenRecintoRestClient.class).getClient();
                    client.getData(sgaUser.getCookieHeader(), "" + expedienteBean.getCamCodigo(),
                            "" + expedienteBean.getTsoCodigo(),
                            expedienteBean.getSolNumexp(),
                            mItemRecinto.getProCodigo(),
                            "" + mItemRecinto.getMspCodigo(),
                            "" + mItemRecinto.getRecAgregado(),
                            "" + mItemRecinto.getRecZona(),
                            "" + mItemRecinto.getRecPoligono(),
                            "" + mItemRecinto.getRecParcela(),
                            "" + mItemRecinto.getRecRecinto(),
                            "" + mItemRecinto.getRecCodigo()).enqueue(new SgaAppCallback<DocumentoBase64Bean>() {
                        @Override
                        protected void trataRespuesta(DocumentoBase64Bean response) {
                            beanImagen = response;

                            // Recojo el valor de la base64
                            if (getActivity() != null) {
                                base64Image = beanImagen.getDocumentoBase64();
                                beanImagen.setContentDescription(actividadPadre.getResources().getString(R.string.cd_fabMapFotoMdgGeo) + " " + actividadPadre.getResources().getString(R.string.id_ldg) + " " + mItemRecinto.getRecCodigo());
                                // Decodificamos la base64
                                Base64.decode(base64Image, Base64.DEFAULT);
                            }

                        }

                        @Override
                        protected void trataFallo(Call<DocumentoBase64Bean> call, Throwable error, int codError) {

                            Log.e("CARGARIMAGENGEOMETRIA", error.toString());
                            if (getActivity() != null) {
                                doOnError(getActivity(), true, codError);
                            }
                        }

                    });
                }
        }

    }

    /**
     * Returns false for inspection photos when the user's ambit group is not "01", and also
     * whenever an exception occurs, such as a null description. Returns true otherwise.
     */
    public boolean checkPhoto(FotografiaGeoBean bean) {

        try {

            if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {

                if (bean.getDescripcion().trim().equals("Inspección de campo")) {
                    return false;
                } else if (bean.getDescripcion().trim().equals("Inspeción de campo")) {
                    return false;
                }
            }
            return true;

        } catch (Exception e) {

            System.out.println(e.getMessage());
        }
        return false;

    }

    /**
     * Linear scan using equals; true on the first match, false on an empty list.
     */
    private boolean alreadyinCodigos(ArrayList<String> list, String codigo){

        for(int i = 0; i< list.size(); i++){
            if(list.get(i).equals(codigo)){
                return true;
            }
        }
        return false;

    }

    /**
     * Carga las fotos asociadas al recinto
     */
    private void cargaFotografias(ExpedienteBean expedienteBean, RecyclerView rec, int caso, String idLdg) {

        // The activity is kept for the error dialog in the catch block.
        AppCompatActivity actividad = (AppCompatActivity) getActivity();

        try {

            // Cleared first because the same list object is shared with the adapter and sometimes
            // with fotos.
            fotosEnLocal.clear();

            /*
            Recuperamos las fotos en dispositivo.
             */

            ArrayList<FotoRealm> fotosLocales;

            // Solo las fotos del ldg seleccionado
            fotosLocales = realmDB.getFotosLocales(expedienteBean.getIdExp(), mItemRecinto.getRecCodigo());
            // A photo that cannot be converted is logged and skipped. Photos whose names are
            // already drawn on the map are left out of the list.
            for(FotoRealm foto: fotosLocales) {
                try {
                    FotografiaGeoBean fotografiaGeoBean = new FotografiaGeoBean(foto);
                    if(!geometriasMapaBean.existeGeoFoto(fotografiaGeoBean.getNombre())) {
                        fotosEnLocal.add(fotografiaGeoBean);
                    }

                } catch (Exception e) {
                    Log.e("CARGA_FOTOS", foto.getNombre() + " " + foto.getNombreIdLocal());
                    e.printStackTrace();
                }
            }

            // The adapter receives this fragment as its count listener, so it can call
            // updateNumFotosTextView.
            ListaFotosRealizadasAdapter lAdapter = new ListaFotosRealizadasAdapter(((DocumentAbstractActivity) getActivity()), fotosEnLocal, mListener, sgaUser, expedienteBean);
            lAdapter.setNumFotosListener(this);
            rec.setAdapter(lAdapter);

            // The count and the floating new-photo overlay follow the number of listed local
            // photos; with none the overlay is hidden.
            if(fotosEnLocal.size()==0){
                ((TextView) rootView.findViewById(R.id.tvLdgNumFotosLocal)).setText("0");
                lyNuevaFoto.setVisibility(View.GONE);
            }else{
                ((TextView) rootView.findViewById(R.id.tvLdgNumFotosLocal)).setText(fotosEnLocal.size()+"");
                lyNuevaFoto.setVisibility(View.VISIBLE);
            }

            // The limit check uses the unfiltered Realm count, so photos already drawn on the map
            // still count towards the maximum.
            mItemRecinto.setFotosLocales(fotosLocales.size());

        } catch (Exception e) {
            // The error dialog is shown only if the activity is not finishing.
            if (!actividad.isFinishing()) {
                Log.e("CARGA_FOTOS", "cargaFotosGeoRecinto Locales: " + e.getMessage());
                SgaAppCallback.DOONERROR(actividad, true, 0, new CodigoValorBean("0", "Error al obtener las fotos en el dispositivo."));
            }

        } finally {
            // Runs even after an error, so the progress view is always hidden and the load guard
            // released.
            peticionEnCurso = false;
            showProgress(false);
        }

        // Lets the next complete server load append the rebuilt local list.
        localesDentro = false;
    }

    /**
     * Does nothing without the activity's progress view or a context. Visibility is set both at
     * once and when the 200 ms alpha animation ends, and each call replaces the animation
     * listener.
     */
    private void showProgress(final boolean show) {

        if((mProgressView != null) &&(getContext() != null)) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
            mProgressView.animate().setDuration(200).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning false lets the default behaviour of the location button run, so the camera
        // moves to the user.
        return false;
    }
}
