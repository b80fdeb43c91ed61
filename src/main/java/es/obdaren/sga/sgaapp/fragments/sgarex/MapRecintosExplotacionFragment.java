/*
 * Shows one parcel (a DGCRexBean belonging to an ExplotacionRexBean) on a Google map embedded in a
 * scrolling detail screen, together with its outline, optional SIGPAC outlines fetched over REST,
 * the device position, an optional go-to marker and geotagged photo markers. Arguments and a
 * per-parcel .wkt file feed dgcRexBean, whose outline is copied into geometriasMapaBean;
 * SgaGeometria draws from that shared bean whenever cargaWktInMap runs on a map view that has been
 * laid out. Photos come from two sources: local Realm records, reloaded on every resume into a
 * horizontal strip, and server pages of 20 requested on demand from the layer dialog and the "load
 * more" label, merged into the fotos list that becomes markers. onMapReady must run before
 * anything is drawn, because it creates sgaGeometria; work done earlier only fills
 * geometriasMapaBean and is drawn once the map loads.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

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
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.sgarex.CultivosOAprovechamientosRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.DGCRexBean;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.fragments.ListaFotosRealizadasExplotacionesAdapter;
import es.obdaren.sga.sgaapp.geometry.GeometriasMapaBean;
import es.obdaren.sga.sgaapp.geometry.MarkerItem;
import es.obdaren.sga.sgaapp.geometry.SgaGeometria;
import es.obdaren.sga.sgaapp.geometry.SgaGeometriaConstantes;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.restclients.sgarex.RexFotografiasGeoRestTodosClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.PermissionConfirmation;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 *  Fragment que muestra un mapa con el/los recinto/s seleccionado/s y el contorno
 * de la explotación en las activities que lo necesite.
 *
 */
public class MapRecintosExplotacionFragment extends Fragment implements OnMapReadyCallback,
        ListaFotosRealizadasExplotacionesAdapter.ListaFotoRealizadaListener,
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener {

    // the fragment initialization parameters
    private static final String ARG_USER = "user"; //es de tipo SgaUserDetails
    private static final String ARG_ID_EXP = "idExplotacion"; //es de tipo ExplotacionRexBean
    private static final String ARG_REC = "idRecintoExplotacion"; //es de tipo DGCRexBean
    /**
     * Every launch of the photo form from this fragment sends 0 under this key.
     */
    private static final String ARG_NUM_FOTOS = "numFotografias"; //es de tipo Integer
    private static final String ARG_TITULO = "Titulo"; //es de tipo string (S/N)
    /**
     * Set in onAttach from the host activity and cleared in onDetach; passed to the photo strip
     * adapter so that taps on a photo reach the activity.
     */
    private OnListFragmentFotografiasInteractionListener mListener;

    /**
     * Photos to turn into map markers: server photos whose recCodigo matches this parcel, plus
     * unsynchronised local photos once every server page is in. Offline, this field is pointed at
     * the fotosEnLocal list itself. Emptied on every updateNumFotosTextView.
     */
    public List<FotografiaGeoBean> fotos = new ArrayList<>();
    private ExplotacionRexBean explotacionRexBean;
    private DGCRexBean dgcRexBean;
    private GoogleMap mMap;
    private TextView fotoGeoCarga;
    private RecyclerView recView;
    private View mProgressView;
    private View  rootView;
    private SupportMapFragment mapFragment;
    private FloatingActionButton fabMapNuevaFotoRex;
    private String incluyeTitulo = "S";
    /**
     * Created on the first onMapReady. Until then cargaWktInMap only skips drawing, so geometry
     * prepared earlier waits in geometriasMapaBean.
     */
    private SgaGeometria sgaGeometria;
    private boolean zonasRequeridasEnMap = false;
    /**
     * Realm count of local photos for this holding and parcel. cargaFotografias refreshes it and
     * copies it into dgcRexBean, so the layer dialog can offer the photo layer even when the
     * server has no photos.
     */
    private int numFotLocal = 0;
    /**
     * Server total for the photo query, taken from getTotalRegistros of the first page. Stays 0
     * until the photo layer has been requested online.
     */
    private int numFotosAsociadas = 0;
    /**
     * Pages of 20 that the server total needs; peticionLlamadas counts pages already received.
     * Example: 45 photos give ceil(45/20) = 3 pages, and "load more" keeps asking while
     * peticionLlamadas is below 3.
     */
    private  int numeroLlamadas = 0;
    private int peticionLlamadas = 0;
    /**
     * True once the unsynchronised local photos have been appended to fotos, so that later pages
     * do not add them a second time. Reset to false after each local reload.
     */
    private boolean localesDentro = false;
    private DocumentoBase64Bean beanImagen = null;
    /**
     * Local Realm photos that are not yet on the map. The subset whose synchronised flag is "N" is
     * copied into fotosSinSincronizar, and that size is added to the expected total in the layer
     * dialog.
     */
    private List<FotografiaGeoBean> fotosEnLocal = new ArrayList<>();
    private List<FotografiaGeoBean> fotosSinSincronizar = new ArrayList<>();

    private static final int REQUEST_PERMISSIONS = 1;

    private RealmDB realmDB;
    /**
     * Set by the layer dialog once unsynchronised local photos exist. From then on the
     * loaded-count label and the "load more" checks count those photos as part of the expected
     * total.
     */
    private boolean dentroFotoNoSincronizada = false;
    /**
     * Re-entry guards. peticionEnCurso covers the outline and local-photo loads,
     * peticionEnCursoSigPac the SIGPAC request, and peticionEnCursoFotos photo requests and marker
     * building. Each is set before the work starts and cleared on both success and failure.
     */
    private boolean peticionEnCurso = false;
    private boolean peticionEnCursoSigPac = false;
    private boolean peticionEnCursoFotos = false;

    /**
     * True while server pages remain to fetch. The "load more" label only sends a request while
     * this is true and peticionLlamadas < numeroLlamadas.
     */
    private boolean peticionfotosCargadas = false;

    private Map<String,String> mapCacheNumFotosLocalRec = new HashMap<>();

    /**
     * Geometry state for the map: outline WKT, SIGPAC WKTs, photo markers, go-to marker and
     * per-layer show flags. cargaWktInMap hands this same instance to SgaGeometria, which draws
     * from it.
     */
    public GeometriasMapaBean geometriasMapaBean = new GeometriasMapaBean();

    //Indica el checkde capa activo o no para la geometria Ldg
    private boolean isCheckLdg = true;

    /**
     * Checkbox state of the SIGPAC layer. The data is fetched only the first time the box is
     * ticked, which isLoadRecParcSigpac records until a request fails; after that, ticking only
     * toggles visibility.
     */
    private boolean isCheckRecParcSigpac = false;
    //Indica si ya se cargaron o no datos de recintos parcela sigpac
    private boolean isLoadRecParcSigpac = false;

    /**
     * Checkbox state of the photo layer. isLoadFotos is used offline so that the local markers are
     * built once.
     */
    private boolean isCheckFotos = false;
    //Indica si ya se cargaron o no datos de fotos
    private boolean isLoadFotos = false;

    /**
     * Both start ticked. The layer dialog copies them into geometriasMapaBean each time it is
     * accepted.
     */
    private boolean isCheckZonasMon = true;
    private boolean isCheckPtoReqFoto = true;

    /**
     * True when the first server page reported more photos than it returned, that is when
     * getTotalRegistros > getPosicionFinal + 1.
     */
    private boolean cargaFotosMas20 = false;

    /**
     * Makes only the first location fix add the position marker; the change listener ignores later
     * fixes.
     */
    private boolean centradoCurrentLocation = false;
    /**
     * Floating new-photo overlay. It is faded in or out on scroll and hidden when there are no
     * local photos.
     */
    private ConstraintLayout lyNuevaFoto = null;
    private ImageView ivNuevaFoto;

    /**
     * The host activity's scrolling detail container. It is null when the activity has no such
     * view, and then the overlay fading is not wired.
     */
    private NestedScrollView scroller = null;


    /**
     * Static, so it is shared by every instance of this fragment. Each onCreate that finds
     * ARG_USER overwrites it.
     */
    public static SgaUserDetails sgaUser;

    /**
     * the capaMap es el layer que aplica a google map
     *  de:
     *
     *      GoogleMap.MAP_TYPE_NORMAL       1
     *      GoogleMap.MAP_TYPE_SATELLITE    2
     *      GoogleMap.MAP_TYPE_TERRAIN      3
     *      GoogleMap.MAP_TYPE_HYBRID       4
     */
    private String capaMapa = "";

    /**
     * True while the navigate button shows its red icon. Only then do map taps place or replace
     * the go-to marker.
     */
    private boolean navigationActivate = false;



    /**
     * The fragment framework needs a public no-argument constructor to re-create the fragment; all
     * inputs arrive through getArguments.
     */
    public MapRecintosExplotacionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments once per instance; every branch dereferences getArguments, so the
        // fragment must be created with a Bundle. When both beans are present, an outline cached
        // in a file replaces the WKT carried by the parcel bean.
        super.onCreate(savedInstanceState);
        realmDB = new RealmDB(getContext());
        if (getArguments().containsKey(ARG_USER)) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable(ARG_USER);
        }
        if (getArguments().containsKey(ARG_REC)) {
            dgcRexBean = (DGCRexBean) getArguments().get(ARG_REC);
        }
        if (getArguments().containsKey(ARG_ID_EXP)) {
            explotacionRexBean = (ExplotacionRexBean) getArguments().get(ARG_ID_EXP);
            if (explotacionRexBean != null && dgcRexBean != null) {
                // The file name is the REA code, then the parcel code, then ".wkt", as the photo
                // screens write it. For example, REA "ES01" and parcel code 57 give "ES0157.wkt".
                String ficheroRef = explotacionRexBean.getCodigoRea() + this.dgcRexBean.getCodigoDGC() + ".wkt";
                if (FicheroUtils.existeFichero(ficheroRef)) {
                    String wktRecinto =  FicheroUtils.leeFichero(ficheroRef);
                    dgcRexBean.getDatosGeneralesDGC().setwKT(wktRecinto);
                }
            }
        }
        if (getArguments().containsKey(ARG_TITULO)) {
            incluyeTitulo = getArguments().getString(ARG_TITULO, "S");
        }
        //capa del mapa
        capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
        // PreferencesUtils returns "NO_VALUE" for a key that was never stored. The normal type is
        // saved and read back, so capaMapa always holds a number that onMapReady can parse.
        if (capaMapa.equals("NO_VALUE")) {
            //Normal por defecto
            PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(GoogleMap.MAP_TYPE_NORMAL));
            capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Initialisation runs only for the first GoogleMap; a repeat call reuses mMap and
        // sgaGeometria. Location is enabled before SgaGeometria is built. The geometry is drawn
        // once here and again in onMapLoaded, when the view has its final size.
        if (mMap == null) {
            mMap = googleMap;
            mMap.setMapType(Integer.parseInt(capaMapa));
            mMap.setOnMyLocationButtonClickListener(this);
            mMap.setOnMyLocationClickListener(this);
            enableMyLocation();
            sgaGeometria = new SgaGeometria(getContext(), (DocumentAbstractActivity) getActivity(), sgaUser);
            sgaGeometria.initMap(mMap);
        }

        try {
            if (mMap != null) {
                System.out.println("MapRecintosFragment-Entra en setmap");
                sgaGeometria.setmMap(mMap);
                cargaWktInMap();
            }
                // Once tiles have loaded the map view has a size, so cargaWktInMap can draw. The
                // click and camera-idle listeners are also installed here.
                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    if (mMap != null) {
                        sgaGeometria.setmMap(mMap);
                        cargaWktInMap();
                        if (zonasRequeridasEnMap) {
                            sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());
                        }

                        // Same go-to marker handling as the listener set further down in
                        // onMapReady. A GoogleMap keeps a single click listener, so the one set
                        // last is the one in effect.
                        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            public void onMapClick(final LatLng latLng) {
                                System.out.println("Entra en omMapClick");
                                if (navigationActivate) {
                                    if (geometriasMapaBean.getGoToMarker() != null) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
                                        builder.setCancelable(false);
                                        builder.setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                geometriasMapaBean.setGoToMarker(latLng);
                                                sgaGeometria.cargaGeometriasInMap();                                            }
                                        });
                                        builder.show();
                                    } else {
                                        DialogUtils.showDialog(getContext(), getResources().getString(R.string.marca_mapa_recintos));
                                        geometriasMapaBean.setGoToMarker(latLng);
                                        sgaGeometria.cargaGeometriasInMap();
                                    }
                                }
                            }
                        });

                        // Lets SgaGeometria recompute its clustered markers after every pan or
                        // zoom.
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

            // Map taps only act in navigation mode. The first tap shows an information dialog and
            // places the go-to marker. A later tap asks before replacing it, and the marker moves
            // only on Accept. In both cases the whole geometry set is redrawn from
            // geometriasMapaBean.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                public void onMapClick(final LatLng latLng) {
                    System.out.println("Entra en omMapClick");
                    if (navigationActivate) {
                        if (geometriasMapaBean.getGoToMarker() != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
                            builder.setCancelable(false);
                            builder.setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    geometriasMapaBean.setGoToMarker(latLng);
                                    sgaGeometria.cargaGeometriasInMap();
                                }
                            });
                            builder.show();
                        } else {
                            DialogUtils.showDialog(getContext(), getResources().getString(R.string.marca_mapa_recintos));
                            geometriasMapaBean.setGoToMarker(latLng);
                            sgaGeometria.cargaGeometriasInMap();
                        }
                    }
                }
            });

            mMap.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
                @Override
                public void onPolygonClick(Polygon polygon) {

                }
            });

        } catch (Exception ex) {
            // Any exception while drawing or wiring listeners becomes a short WKT error toast
            // instead of escaping the map callback.
            Toast.makeText(getContext(), getResources().getString(R.string.error_wkt), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        // If the parcel's WKT is an empty string, the outline is reloaded from its cached file.
        // The local photos are then reloaded, so the strip and the counts include photos taken
        // while the fragment was paused.
        super.onResume();
        // Recoge fotosGeo taggeadas y actualiza el tv con el numero de fotos nuevas
        if (explotacionRexBean != null && dgcRexBean != null && "".equals(dgcRexBean.getDatosGeneralesDGC().getwKT())) {
            String ficheroRef = explotacionRexBean.getCodigoRea() + this.dgcRexBean.getCodigoDGC() + ".wkt";
            if (FicheroUtils.existeFichero(ficheroRef)) {
                String wktRecinto =  FicheroUtils.leeFichero(ficheroRef);
                dgcRexBean.getDatosGeneralesDGC().setwKT(wktRecinto);
            }
        }
        updateNumFotosTextView();
        // Turns on the location layer once the permissions have been granted.
        if (mMap != null && hasAllPermissionsGranted(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            enableMyLocation();
        }
    }

    /**
     * Builds the current-position marker with the device bearing and hands it to SgaGeometria,
     * which redraws only the location layer. With no outline WKT there is nothing else to frame,
     * so the zoom is set to 15 before drawing. Needs sgaGeometria, which exists only after
     * onMapReady.
     */
    private void cargaCurrentLocationInMap(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        float orientacion = location.getBearing();
        mMap = sgaGeometria.getmMap();

        MarkerItem markerItem = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_CUR_LOC, latLng, "Posición actual", orientacion);
        markerItem.setShow(false);
        if (sgaGeometria.getGeometriasMapaBean() != null) {
            sgaGeometria.getGeometriasMapaBean().setCurrentLocation(markerItem);
            if (sgaGeometria.getWkt() == null || sgaGeometria.getWkt().length() == 0) {
                int zoomMapa = 15;
                sgaGeometria.setZoomMapa(zoomMapa);
            }
            sgaGeometria.cargaGeometriasLocationInMap();
        }
    }

    @Override
    public void onMyLocationClick(Location location) {
        cargaCurrentLocationInMap(location);
    }

    /**
     * Returning false lets the map run its default action, which moves the camera to the user's
     * location.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        // centramos en la marca localización actual
        return false;
    }


    @Override
    public void onAttach(Context context) {
        // The host activity must implement OnListFragmentFotografiasInteractionListener. Otherwise
        // attaching throws, so the problem shows at attach time rather than on the first photo
        // tap.
        super.onAttach(context);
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
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates the layout and wires every control. The progress view is taken from the
        // activity, not from this layout. The recycler, the local photo load and the outline load
        // all start here, before the map exists.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_recinto_map, container, false);

        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        lyNuevaFoto = rootView.findViewById(R.id.lyNuevaFoto);
        ivNuevaFoto = rootView.findViewById(R.id.ivNuevaFoto);

        // Opens the photo form in a new task with the holding and the user. Before leaving, the
        // outline is written to a file named REA code + parcel code + ".wkt" when that file does
        // not exist and the WKT is real (not null, not empty, not "POLYGON EMPTY"). The parcel
        // extra goes with its WKT set to "", and the photo count goes as 0.
        ivNuevaFoto.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), FormularioNewActivity.class);
                intent.putExtra(ARG_ID_EXP, explotacionRexBean);
                intent.putExtra(ARG_USER, sgaUser);
                String ficheroRef = explotacionRexBean.getCodigoRea() + dgcRexBean.getCodigoDGC() + ".wkt";
                if (!FicheroUtils.existeFichero(ficheroRef) && dgcRexBean.getDatosGeneralesDGC().getwKT() != null && dgcRexBean.getDatosGeneralesDGC().getwKT().length() > 0 && !dgcRexBean.getDatosGeneralesDGC().getwKT().equals("POLYGON EMPTY")) {
                    FicheroUtils.escribeFichero(ficheroRef, dgcRexBean.getDatosGeneralesDGC().getwKT());
                }
                DGCRexBean dgcRexNew = new DGCRexBean();
                dgcRexNew = dgcRexBean;
                dgcRexNew.getDatosGeneralesDGC().setwKT("");
                intent.putExtra(ARG_REC, dgcRexNew);
                intent.putExtra(ARG_NUM_FOTOS, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });


        // Any ARG_TITULO value other than "S" collapses both title views, hides them and removes
        // them from the root, so they take no space.
        if (!incluyeTitulo.equals("S")) {
            TextView tvtitulo;
            tvtitulo = rootView.findViewById(R.id.tvApartadoRecintosMap);
            tvtitulo.setHeight(0);
            tvtitulo.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvtitulo);
            tvtitulo = rootView.findViewById(R.id.tvTituloPantallaRecintosMap);
            tvtitulo.setHeight(0);
            tvtitulo.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvtitulo);
        }

        // The recycler, the photo loading and all the map buttons are only set up when both the
        // holding and the parcel were passed in.
        if (explotacionRexBean != null && dgcRexBean != null) {
            recView = rootView.findViewById(R.id.recView);
            recView.setHasFixedSize(true);
            recView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            updateNumFotosTextView();
            cargaDatosWktRecinto();
            fotoGeoCarga = rootView.findViewById(R.id.fotoGeoCarga);
            fotoGeoCarga.setVisibility(View.GONE);
            fotoGeoCarga.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Load more" label. Online, it fetches the next 20-photo page while pages
                    // remain. The offset is peticionLlamadas * 20, so after the first page at
                    // offset 0, taps ask for offsets 20 and then 40. Offline, fotos becomes the
                    // local list and the markers are rebuilt from it.
                    if (!sgaUser.ismModoAceesoOffline()) {
                        if (peticionfotosCargadas && peticionLlamadas < numeroLlamadas) {
                            showProgress(true);
                            peticionfotosCargadas = false;
                            Map<String, String> filtro = new HashMap<>();
                            filtro.put("recCodigo", String.valueOf(dgcRexBean.getCodigoDGC()));
                            // Campaign year for the query. A reference campaign of "0" falls back
                            // to the current calendar year.
                            String anio = String.valueOf(dgcRexBean.getDatosGeneralesDGC().getCamSigpacRef());
                            if (anio == null || anio.isEmpty() || anio.equals("0")) {
                                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                                anio = String.valueOf(currentYear);
                            }
                            int primerdoc = (peticionLlamadas * 20);
                            RexFotografiasGeoRestTodosClient rexFotografiasGeoRestTodosClient = (RexFotografiasGeoRestTodosClient) new RetrofitUtil(sgaUser.getUrlDestino(), RexFotografiasGeoRestTodosClient.class).getClient();
                            rexFotografiasGeoRestTodosClient.getData(sgaUser.getCookieHeader(), anio, "R", "16", explotacionRexBean.getCodigoRea(), String.valueOf(primerdoc), filtro)
                                    .enqueue(new SgaAppCallback<FotografiasGeoBean>() {
                                        @Override
                                        protected void trataRespuesta(FotografiasGeoBean response) {
                                            // Keeps only photos whose recCodigo equals this
                                            // parcel's code, and skips any photo already in the
                                            // list according to FotografiaGeoBean's equals.
                                            for (FotografiaGeoBean foto : response.getFotos()) {
                                                if (foto.getRecCodigo() != null && foto.getRecCodigo().equals(String.valueOf(dgcRexBean.getCodigoDGC()))
                                                        && !fotos.contains(foto)) {
                                                    fotos.add(foto);
                                                }
                                            }
                                            // Reaching or passing the server total means every
                                            // page is in. Unsynchronised local photos ("N") are
                                            // then appended once, guarded by localesDentro, and
                                            // the label hides. Otherwise the label stays visible
                                            // to offer the next page.
                                            if (fotos.size() == numFotosAsociadas || fotos.size() > numFotosAsociadas) {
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
                                            cargaFotosGeoRecintoInMap(true);
                                            showProgress(false);
                                            peticionLlamadas++;
                                        }

                                        @Override
                                        protected void trataFallo(Call<FotografiasGeoBean> call, Throwable t, int statusCode) {
                                            // A failed page clears peticionfotosCargadas, and the
                                            // tap handler only requests pages while that flag is
                                            // true.
                                            peticionfotosCargadas = false;
                                            showProgress(false);
                                        }
                                    });
                        }
                    } else {
                        fotos = fotosEnLocal;
                        cargaFotosGeoRecintoInMap(true);
                    }
                }
            });

            FloatingActionButton fabMapaCapa;
            // Opens the layer dialog. Taps are ignored until the map exists, because the dialog
            // reads the current map type.
            fabMapaCapa = rootView.findViewById(R.id.fabMapaCapa);
            fabMapaCapa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMap != null) {
                        dialogoSeleccCapa();
                    }
                }
            });
            final FloatingActionButton fabMapaExpand;
            fabMapaExpand = rootView.findViewById(R.id.fabMapaExpand);
            // The tag holds the expand state. 0 shows the parcel info panel and the photo strip; 1
            // hides both to give the map more room, and swaps the icon and its accessibility text.
            fabMapaExpand.setTag(0);
            fabMapaExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int status = Integer.valueOf(view.getTag().toString()).intValue();
                    if (status == 0) {
                        View subview = (View) view.getParent();
                        subview.findViewById(R.id.includeExplotacionRecinto).setVisibility(View.GONE);
                        view.setTag(1);
                        ImageView imageView = (ImageView) view;
                        imageView.setImageResource(R.drawable.ic_collapsescreen_56_sf);
                        imageView.setContentDescription(getResources().getString(R.string.cd_fabMapaExpandGeo_OFF) + "");
                        recView.setVisibility(View.GONE);
                    } else {
                        View subview = (View) view.getParent();
                        subview.findViewById(R.id.includeExplotacionRecinto).setVisibility(View.VISIBLE);
                        view.setTag(0);
                        ImageView imageView = (ImageView) view;
                        imageView.setImageResource(R.drawable.ic_fullscreen_56_sf);
                        imageView.setContentDescription(getResources().getString(R.string.cd_fabMapaExpandGeo_ON));
                        recView.setVisibility(View.VISIBLE);
                    }
                }
            });
            FloatingActionButton fabMapCentrarLdg;
            fabMapCentrarLdg = rootView.findViewById(R.id.fabMapCentrarLdg);
            // Hidden when geometriasMapaBean has no outline geometry to centre on;
            // cargaDatosWktRecinto ran just above and has already seeded it.
            if (geometriasMapaBean.getGeoLdg() == null || geometriasMapaBean.getGeoLdg().equals("")) {
                fabMapCentrarLdg.setVisibility(View.INVISIBLE);
            }
            fabMapCentrarLdg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMap != null) {
                        sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());
                    }
                }
            });
            FloatingActionButton fabMapFotoMdg;
            fabMapFotoMdg = rootView.findViewById(R.id.fabMapFotoMdg);
            // The MDG photo button is never shown on this screen.
            fabMapFotoMdg.setVisibility(View.GONE);

            FloatingActionButton fabNavegar;
            fabNavegar = rootView.findViewById(R.id.fabNavegar);
            // Tag 0/1 tracks navigation mode and selects the icon. Turning navigation off also
            // removes any go-to marker and redraws.
            fabNavegar.setTag(0);
            fabNavegar.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_56_sf));
            fabNavegar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mMap != null) {
                        if (((Integer)view.getTag()).equals(0)) {
                            view.setTag(1);
                            ((ImageView)view).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_red_56_sf));
                            navigationActivate = true;
                        } else {
                            view.setTag(0);
                            ((ImageView)view).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_56_sf));
                            navigationActivate = false;
                            if (geometriasMapaBean.getGoToMarker() != null) {
                                geometriasMapaBean.setGoToMarker(null);
                                sgaGeometria.cargaGeometriasInMap();
                            }
                        }
                    }
                }
            });

            fabMapNuevaFotoRex = rootView.findViewById(R.id.fabMapNuevaFoto);
            // The new-photo button is hidden when the "photos_option_available" preference is "0".
            // Otherwise, inside the scrolling detail screen, the floating new-photo overlay fades
            // out over 500 ms while any part of this button is visible and fades back in once the
            // button scrolls away, so only one of the two is on screen.
            if (PreferencesUtils.getKeyValue(getContext(), "photos_option_available").equals("0")) {
                fabMapNuevaFotoRex.setVisibility(View.GONE);
            } else {
                scroller =  getActivity().findViewById(R.id.expediente_detail_container);
                if (scroller != null) {
                    final Rect scrollBounds = new Rect();
                    scroller.getHitRect(scrollBounds);
                    scroller.setOnScrollChangeListener( new NestedScrollView.OnScrollChangeListener() {
                                                            @Override
                                                            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                                                if (fabMapNuevaFotoRex != null) {
                                                                    // getLocalVisibleRect returns true when part of the
                                                                    // button is visible, and it overwrites scrollBounds
                                                                    // with the visible area.
                                                                    if (fabMapNuevaFotoRex.getLocalVisibleRect(scrollBounds)) {
                                                                        System.out.println("onScrollChange lyNuevaFoto NO visiblee");
                                                                        lyNuevaFoto.animate().alpha(0.0f).setDuration(500).withEndAction(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                lyNuevaFoto.setAlpha(0.0f);
                                                                                lyNuevaFoto.setVisibility(View.GONE);
                                                                            }
                                                                        });
                                                                    } else {
                                                                        System.out.println("onScrollChange lyNuevaFoto visiblee");
                                                                        lyNuevaFoto.animate().alpha(1.0f).setDuration(500).withEndAction(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                lyNuevaFoto.setAlpha(1.0f);
                                                                                lyNuevaFoto.setVisibility(View.VISIBLE);
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            }
                                                        }
                    );
                }
            }
            // Same launch as the overlay image above, including saving the outline file first and
            // sending an empty WKT and a photo count of 0.
            fabMapNuevaFotoRex.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), FormularioNewActivity.class);
                    intent.putExtra(ARG_ID_EXP, explotacionRexBean);
                    intent.putExtra(ARG_USER, sgaUser);
                    String ficheroRef = explotacionRexBean.getCodigoRea() + dgcRexBean.getCodigoDGC() + ".wkt";
                    if (!FicheroUtils.existeFichero(ficheroRef) && dgcRexBean.getDatosGeneralesDGC().getwKT() != null && dgcRexBean.getDatosGeneralesDGC().getwKT().length() > 0 && !dgcRexBean.getDatosGeneralesDGC().getwKT().equals("POLYGON EMPTY")) {
                        FicheroUtils.escribeFichero(ficheroRef, dgcRexBean.getDatosGeneralesDGC().getwKT());
                    }
                    DGCRexBean dgcRexNew = new DGCRexBean();
                    dgcRexNew = dgcRexBean;
                    dgcRexNew.getDatosGeneralesDGC().setwKT("");
                    intent.putExtra(ARG_REC, dgcRexNew);
                    intent.putExtra(ARG_NUM_FOTOS, 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            });


            // Reparte los eventos táctiles entre el mapa y el scroll de la pantalla
            final NestedScrollView scroll = getActivity().findViewById(R.id.expediente_detail_container);
            // A transparent image raised above the map with setZ(1) watches touches. On down and
            // move it asks the detail scroll view not to intercept, so drags pan the map instead
            // of scrolling the page. Returning false leaves the event for the map underneath. On
            // up, interception is allowed again.
            ImageView imagen = rootView.findViewById(R.id.imagentransparente);
            imagen.setZ(1);
            imagen.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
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

        // The info panel is filled on every creation and reads dgcRexBean without a null check.
        setUpBindings(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is a child SupportMapFragment in this layout. getMapAsync calls onMapReady on
        // the main thread once the GoogleMap is available.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (scroller != null) {
            scroller.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
        super.onDestroyView();
    }

    /**
     * Fills the parcel info panel from dgcRexBean. It hides the generic map-info block and the
     * fields that do not apply here. The SIGPAC reference is shown as
     * provincia-municipio-agregado-zona-poligono-parcela-recinto, for example 28-79-0-0-5-12-1,
     * followed by the parcel code, the area and the type.
     */
    private void setUpBindings(View view) {

        View datosLdg = view.findViewById(R.id.includeRecintosMapInfo);

        datosLdg.setVisibility(View.GONE);

        datosLdg = view.findViewById(R.id.includeExplotacionRecinto);
        datosLdg.setVisibility(View.VISIBLE);

        view.findViewById(R.id.iv_ldg_imagen).setVisibility(View.GONE);
        view.findViewById(R.id.iv_ldg_detalle).setVisibility(View.GONE);
        view.findViewById(R.id.tv_explotacion_ref_catastral_label).setVisibility(View.GONE);
        view.findViewById(R.id.tv_explotacion_ref_catastral).setVisibility(View.GONE);
        view.findViewById(R.id.cb_explotacion_con_parcel).setVisibility(View.GONE);
        view.findViewById(R.id.cb_explotacion_pasto_comunal).setVisibility(View.GONE);
        view.findViewById(R.id.cb_explotacion_dehesa_comunal).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_explotacion_recinto_sigpac)).setText(dgcRexBean.getProvincia() + "-" + dgcRexBean.getMunicipio() + "-" + dgcRexBean.getAgregado() + "-" + dgcRexBean.getZona() + "-" + dgcRexBean.getPoligono() + "-" + dgcRexBean.getParcela() + "-" + dgcRexBean.getRecinto());
        ((TextView) view.findViewById(R.id.tv_explotacion_id_dgc)).setText(String.valueOf(dgcRexBean.getCodigoDGC()));
        ((TextView) view.findViewById(R.id.tv_explotacion_ref_catastral)).setText(dgcRexBean.getDatosGeneralesDGC().getRefCatastral());
        ((CheckBox) view.findViewById(R.id.cb_explotacion_con_parcel)).setChecked(dgcRexBean.getDatosGeneralesDGC().getIndCCNoSIGPAC());
        ((CheckBox) view.findViewById(R.id.cb_explotacion_pasto_comunal)).setChecked(dgcRexBean.getDatosGeneralesDGC().getIndPastosComun());
        ((CheckBox) view.findViewById(R.id.cb_explotacion_dehesa_comunal)).setChecked(dgcRexBean.getDatosGeneralesDGC().getIndDehesasComun());
        TextView tv_explotacion_cod_reg_tenencia = view.findViewById(R.id.tv_explotacion_cod_reg_tenencia);
        TextView tv_explotacion_reg_tenencia = view.findViewById(R.id.tv_explotacion_reg_tenencia);
        Integer idRegTen = dgcRexBean.getDatosGeneralesDGC().getRegTenencia();
        // A null tenancy regime blanks both fields. With a value, the code appears in parentheses,
        // for example "(2)", next to its description.
        if (idRegTen != null) {
            tv_explotacion_cod_reg_tenencia.setText("(" + dgcRexBean.getDatosGeneralesDGC().getRegTenencia() + ")");
            tv_explotacion_reg_tenencia.setText(dgcRexBean.getDatosGeneralesDGC().getRtnDesc());
        } else {
            tv_explotacion_cod_reg_tenencia.setText("");
            tv_explotacion_reg_tenencia.setText("");
        }
        ((TextView) view.findViewById(R.id.tv_explotacion_superficie)).setText(String.valueOf(dgcRexBean.getDatosGeneralesDGC().getSuperficieDGC()));
        TextView tv_explotacion_tipo = view.findViewById(R.id.tv_explotacion_tipo);
        String tipo = "";
        // The first cultivation entry with a positive product labels the parcel as a crop, and one
        // with a positive use labels it as a use. The loop stops at the first match, and no match
        // or a null list leaves the type blank.
        if (dgcRexBean.getCultivos() != null) {
            for (CultivosOAprovechamientosRexBean cultivosRex : dgcRexBean.getCultivos()) {
                Integer producto = cultivosRex.getProducto();
                Integer aprovechamiento = cultivosRex.getAprovechamiento();
                if (producto != null && producto > 0) {
                    tipo = requireContext().getString(R.string.rex_explotacion_recinto_culitivo);
                    break;
                } else if (aprovechamiento != null && aprovechamiento > 0) {
                    tipo = requireContext().getString(R.string.rex_explotacion_recinto_aprovechamiento);
                    break;
                }
            }
        }
        tv_explotacion_tipo.setText(tipo);
        // numFotLocal comes from the local photo load that ran earlier in onCreateView, so the
        // shown count and dgcRexBean's count match that load.
        mapCacheNumFotosLocalRec.put(String.valueOf(dgcRexBean.getCodigoDGC()), String.valueOf(numFotLocal));
        ((TextView)view.findViewById(R.id.tvLdgNumFotosLocalExplotacion)).setText(String.valueOf(numFotLocal));
        dgcRexBean.setFotosLocales(numFotLocal);
    }

    private boolean isViewVisible(View view, int alphaPorcentage) {
        Rect r = new Rect();
        if (!view.getGlobalVisibleRect(r)) {
            return false;
        }
        long wholeViewArea = (long) view.getHeight() * view.getWidth();
        if (wholeViewArea <= 0) {
            return false;
        }
        long partialViewArea = (long) r.height() * r.width();
        long percents = (partialViewArea * 100) / wholeViewArea;
        return percents >= alphaPorcentage;
    }

    boolean isViewOnScreen(View view) {
        if (!view.isShown()) {
            return false;
        }
        final Rect actualPosition = new Rect();
        boolean isViewInLocalRect =  view.getGlobalVisibleRect(actualPosition);
        final int screenWidth = getActivity().getWindowManager().getCurrentWindowMetrics().getBounds().width();
        final int screenHeight = getActivity().getWindowManager().getCurrentWindowMetrics().getBounds().height();
        final Rect screen = new Rect(0, 0, screenWidth, screenHeight);
        return isViewInLocalRect && Rect.intersects(actualPosition, screen);
    }

    /**
     * Called from onCreateView, onResume, and by the photo strip adapter through
     * ListaFotoRealizadaListener. It empties the marker photo list and then reloads local photos;
     * markers already handed to geometriasMapaBean are not touched here.
     */
    @Override
    public void updateNumFotosTextView() {
        if (recView == null) return;
        // Recoge fotosGeo taggeadas y actualiza el tv con el numero de fotos nuevas
        fotos.clear();
        peticionLlamadas = 0;

            cargaFotografias(explotacionRexBean, recView, 0, String.valueOf(dgcRexBean.getCodigoDGC()));
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentFotografiasInteractionListener {
        /**
         * Called by the photo strip adapter, which receives mListener, when a photo is chosen.
         */
        void onListFragmentInteraction(FotografiaGeoBean fotografias);
    }


    /**
     *      Menú de opciones
     */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the shared screen menu with home, help and manual entries.
        inflater.inflate(R.menu.menu_pantallas, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Returns to the user info screen with the current user, clearing the activities above
            // it, and finishes the host activity.
            case R.id.action_home_expedientes:
                Context context = getContext();
                Intent intent = new Intent(context, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(ARG_USER, sgaUser);
                startActivity(intent);
                getActivity().finish();
                return true;

            case R.id.action_info:
                String tituloMensaje = getResources().getString(R.string.recinto_grafica);

                // Shows the help text for the parcel map screen under the graphic-parcel title.
                MensajeAyuda.mostrar(getContext(), tituloMensaje, getResources().getString(R.string.ayuda_recinto_ldg));
                return true;

            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the layer dialog from dialogo_capa_map. A row is shown only when its layer has data:
     * the outline when the WKT is real, photos when online or when the server total or the local count is
     * positive, and ZonasMon when getZona() is "S". The overlap and required-photo-point rows are
     * always hidden. Accepting copies each checkbox into the fragment flags and into
     * geometriasMapaBean, loads any data still missing, and redraws.
     */
    private void dialogoSeleccCapa() {
        Context context = getContext();
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(context.getDrawable(R.drawable.ic_capas_56_sf));
        dialog.setTitle(context.getResources().getString(R.string.seleccion_capa));

        View dialogView = getLayoutInflater().inflate(context.getResources().getLayout(R.layout.dialogo_capa_map), null);

        // With the hybrid type (4), the radio at index 3 starts checked, so the radios must follow
        // the order of the GoogleMap type constants.
        final RadioGroup rgCapaMap = dialogView.findViewById(R.id.rgCapaMap);
        // El tipo de mapa empieza en 1 y el índice del radio en 0

        ((RadioButton) rgCapaMap.getChildAt(mMap.getMapType() - 1)).setChecked(true);

        ConstraintLayout lyCapaLdg = dialogView.findViewById(R.id.lyCapaLdg);
        CheckBox cbCapaLdg = dialogView.findViewById(R.id.cbCapaLdg);
        if (dgcRexBean.getDatosGeneralesDGC().getwKT() != null && dgcRexBean.getDatosGeneralesDGC().getwKT().length() > 0 && !dgcRexBean.getDatosGeneralesDGC().getwKT().equals("POLYGON EMPTY")) {
            lyCapaLdg.setVisibility(View.VISIBLE);
            cbCapaLdg.setChecked(isCheckLdg);
        } else {
            lyCapaLdg.setVisibility(View.GONE);
        }
        TextView fotosCargadas = dialogView.findViewById(R.id.fotosCargadas);
        fotosCargadas.setVisibility(View.GONE);
        ConstraintLayout lyCapaFotoGeo = dialogView.findViewById(R.id.lyCapaFotoGeo);
        final CheckBox cbCapaFotoGeo = dialogView.findViewById(R.id.cbCapaFotoGeo);
        if (!sgaUser.ismModoAceesoOffline() || numFotosAsociadas > 0 || dgcRexBean.getFotosLocales() > 0) {
            lyCapaFotoGeo.setVisibility(View.VISIBLE);
            cbCapaFotoGeo.setChecked(isCheckFotos);
        } else {
            lyCapaFotoGeo.setVisibility(View.GONE);
        }
        CheckBox cbCapaSigpacRecintosParcela = dialogView.findViewById(R.id.cbCapaSigpacRecintosParcela);
        cbCapaSigpacRecintosParcela.setChecked(isCheckRecParcSigpac);
        ConstraintLayout lyCapaSigpacSolapeLdg = dialogView.findViewById(R.id.lyCapaLdgSolape);
        lyCapaSigpacSolapeLdg.setVisibility(View.GONE);
        ConstraintLayout lyCapaSigpacSolape = dialogView.findViewById(R.id.lyCapaSolape);
        lyCapaSigpacSolape.setVisibility(View.GONE);
        ConstraintLayout lyCapaZonasMon = dialogView.findViewById(R.id.lyCapaZonasMon);
        CheckBox cbCapaZonasMon = dialogView.findViewById(R.id.cbCapaZonasMon);
        if (dgcRexBean.getZona().equals("S")) {
            lyCapaZonasMon.setVisibility(View.VISIBLE);
            cbCapaZonasMon.setChecked(isCheckZonasMon);
        } else {
            lyCapaZonasMon.setVisibility(View.GONE);
        }
        ConstraintLayout lyCapaPuntoReqFoto = dialogView.findViewById(R.id.lyCapaPuntoReqFoto);
        CheckBox cbCapaPuntoReqFoto = dialogView.findViewById(R.id.cbCapaPuntoReqFoto);
        lyCapaPuntoReqFoto.setVisibility(View.GONE);

        dialog.setView(dialogView);
        dialog.setCancelable(false);
        // Online, with no photo request running, the label compares loaded photos with the
        // expected count. Once unsynchronised photos exist, the expected count includes them: 18
        // loaded, a server total of 20 and 2 unsynchronised read "Fotos cargadas: 18 de 22".
        // Offline, the expected count is the local list size.
        if (cbCapaFotoGeo.isChecked()) {
            if (!sgaUser.ismModoAceesoOffline() && !peticionEnCursoFotos) {
                fotosCargadas.setVisibility(View.VISIBLE);
                if (fotos.size() == numFotosAsociadas) {
                    fotosCargadas.setText("Fotos cargadas: " + fotos.size() + " de " + numFotosAsociadas);
                } else {
                    if (fotos.size() <= numFotosAsociadas || dentroFotoNoSincronizada) {
                        if (fotosSinSincronizar.size() > 0) {
                            fotosCargadas.setText("Fotos cargadas: " + fotos.size() + " de " + (numFotosAsociadas+fotosSinSincronizar.size()));
                            dentroFotoNoSincronizada = true;
                        } else {
                            fotosCargadas.setText("Fotos cargadas: " + fotos.size() + " de " + numFotosAsociadas);
                            dentroFotoNoSincronizada = false;
                        }
                    }
                }
                fotosCargadas.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
            } else {
                fotosCargadas.setVisibility(View.VISIBLE);
                fotosCargadas.setText("Fotos cargadas: " + fotos.size() + " de " + fotosEnLocal.size());
                fotosCargadas.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRojoMon));
            }
        } else {
            if (!cbCapaFotoGeo.isChecked()) {
                fotosCargadas.setVisibility(View.GONE);
            }
        }
        dialog.setPositiveButton(context.getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The first page is requested only online, with no photo request running, the
                // photo box ticked, and no page received yet (peticionLlamadas == 0). Later pages
                // come from the "load more" label.
                if (!sgaUser.ismModoAceesoOffline() && !peticionEnCursoFotos) {
                    if (cbCapaFotoGeo.isChecked()) {
                        if (fotos.size() <= numFotosAsociadas+fotosEnLocal.size() && peticionLlamadas == 0) {
                            peticionEnCursoFotos = true;
                            showProgress(true);
                            Map<String, String> filtro = new HashMap<>();
                            filtro.put("recCodigo", String.valueOf(dgcRexBean.getCodigoDGC()));
                            String anio = String.valueOf(dgcRexBean.getDatosGeneralesDGC().getCamSigpacRef());
                            if (anio == null || anio.isEmpty() || anio.equals("0") ) {
                                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                                anio = String.valueOf(currentYear);
                            }
                            RexFotografiasGeoRestTodosClient rexFotografiasGeoRestTodosClient = (RexFotografiasGeoRestTodosClient) new RetrofitUtil(sgaUser.getUrlDestino(), RexFotografiasGeoRestTodosClient.class).getClient();
                            rexFotografiasGeoRestTodosClient.getData(sgaUser.getCookieHeader(), anio, "R", "16", explotacionRexBean.getCodigoRea(), "0", filtro)
                                    .enqueue(new SgaAppCallback<FotografiasGeoBean>() {
                                        @Override
                                        protected void trataRespuesta(FotografiasGeoBean response) {
                                            List<FotografiaGeoBean> fotosResponse = response.getFotos();
                                            // The server total drives both the paging and the
                                            // expected count in the label.
                                            numFotosAsociadas = response.getTotalRegistros();

                                            for (FotografiaGeoBean foto : fotosResponse) {
                                                //Para filtrar por el recinto
                                                if (foto.getRecCodigo() != null && foto.getRecCodigo().equals(String.valueOf(dgcRexBean.getCodigoDGC()))
                                                        && !fotos.contains(foto)) {
                                                    fotos.add(foto);
                                                }
                                            }
                                            // getPosicionFinal is treated as the zero-based index
                                            // of the last returned row. A total of 45 with final
                                            // position 19 means more pages exist, and
                                            // numeroLlamadas becomes ceil(45/20.0) = 3.
                                            if (response.getTotalRegistros() > response.getPosicionFinal() + 1) {
                                                //hay más fotos que las que se descargan
                                                cargaFotosMas20 =true;
                                                double totalFotos = new Double(response.getTotalRegistros());
                                                double fotosPorPagina = new Double(20.0);
                                                numeroLlamadas =  (int)Math.ceil(totalFotos/fotosPorPagina);
                                            } else {
                                                //NO hay más fotos que las que se descargan
                                                cargaFotosMas20 =false;
                                            }
                                            if (cargaFotosMas20) {
                                                fotoGeoCarga.setVisibility(View.VISIBLE);
                                                peticionfotosCargadas = true;
                                            } else {
                                                fotoGeoCarga.setVisibility(View.GONE);
                                                peticionfotosCargadas = false;
                                            }
                                            // Local unsynchronised photos are appended here only
                                            // when no further pages are pending. Otherwise the
                                            // "load more" handler appends them after the last
                                            // page.
                                            if (!localesDentro && fotosEnLocal.size() > 0 && !peticionfotosCargadas  ) {
                                                for (int i = 0; i < fotosEnLocal.size(); i++) {
                                                    FotografiaGeoBean foto = fotosEnLocal.get(i);
                                                    if (foto.getFotoSincronizada().equals("N")) {
                                                        fotos.add(foto);
                                                    }
                                                }
                                                localesDentro = true;
                                            }
                                            cargaFotosGeoRecintoInMap(true);
                                            peticionEnCursoFotos = false;
                                            showProgress(false);
                                            // peticionLlamadas is now 1. That blocks another
                                            // first-page request from the dialog and sets the next
                                            // "load more" offset to 20.
                                            peticionLlamadas++;
                                        }

                                        @Override
                                        protected void trataFallo(Call<FotografiasGeoBean> call, Throwable t, int statusCode) {
                                            peticionEnCursoFotos = false;
                                            showProgress(false);
                                        }
                                    });
                        }
                    }
                } else if (sgaUser.ismModoAceesoOffline()) {
                    // Offline, the markers come only from the local photos.
                    fotos = fotosEnLocal;
                }
                // The layer flags are stored both in the fragment, so the next dialog opens with
                // the same ticks, and in geometriasMapaBean, which decides what SgaGeometria
                // draws.
                isCheckLdg = cbCapaLdg.isChecked();
                geometriasMapaBean.setShowWktLdg(isCheckLdg);
                isCheckRecParcSigpac = cbCapaSigpacRecintosParcela.isChecked();
                geometriasMapaBean.setShowWktsParcelaSigpac(isCheckRecParcSigpac);
                isCheckFotos = cbCapaFotoGeo.isChecked();
                geometriasMapaBean.setShowFotos(isCheckFotos);
                // Decides whether this handler redraws at the end. It is cleared when the SIGPAC
                // callback will redraw by itself, or when the offline photo markers have just been
                // drawn.
                boolean cargaFotosGeo = true;
                // SIGPAC outlines are fetched only the first time the box is ticked, or again after
                // a failed request; later toggles only change the show flag.
                if (cbCapaSigpacRecintosParcela.isChecked() && !isLoadRecParcSigpac) {
                    cargaDatosWktRecintoParcelaSigpac(dgcRexBean, isCheckRecParcSigpac);
                    isLoadRecParcSigpac = true;
                    cargaFotosGeo = false;
                }
                // In all these branches, the "load more" label ends up visible only when the photo
                // box is ticked, more pages exist, and the loaded count differs from the expected
                // total. These checks run before the page request above has answered, so they see
                // earlier counts; the request callback sets the label again when it arrives.
                if (!sgaUser.ismModoAceesoOffline()) {
                    if (dentroFotoNoSincronizada || fotosSinSincronizar.size() > 0) {
                        if (cbCapaFotoGeo.isChecked() && fotos.size() == numFotosAsociadas+fotosSinSincronizar.size()) {
                            fotoGeoCarga.setVisibility(View.GONE);
                        } else {
                            if (cargaFotosMas20 && cbCapaFotoGeo.isChecked()) { //hay más fotos de la que se descargan
                                fotoGeoCarga.setVisibility(View.VISIBLE);
                            } else {
                                if (cbCapaFotoGeo.isChecked()) {
                                    fotoGeoCarga.setVisibility(View.GONE);
                                } else {
                                    fotoGeoCarga.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        if (cbCapaFotoGeo.isChecked() && fotos.size() == numFotosAsociadas) {
                            fotoGeoCarga.setVisibility(View.GONE);
                        } else {
                            if (cargaFotosMas20 && cbCapaFotoGeo.isChecked()) { //hay más fotos de la que se descargan
                                fotoGeoCarga.setVisibility(View.VISIBLE);
                            } else {
                                if (cbCapaFotoGeo.isChecked()) {
                                    fotoGeoCarga.setVisibility(View.GONE);
                                } else {
                                    fotoGeoCarga.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    // Offline, the photo markers are built from the local list the first time the
                    // layer is ticked.
                    if (cbCapaFotoGeo.isChecked() && !isLoadFotos) {
                        cargaFotosGeoRecintoInMap(true);
                        isLoadFotos = true;
                        cargaFotosGeo = false;
                    }
                }
                isCheckZonasMon = cbCapaZonasMon.isChecked();
                geometriasMapaBean.setShowWktsLdgsZonasMon(isCheckZonasMon);
                isCheckPtoReqFoto = cbCapaPuntoReqFoto.isChecked();
                geometriasMapaBean.setShowMarkers(SgaGeometriaConstantes.GEO_MARCA_PTO_REQ, isCheckPtoReqFoto);
                // indexOfChild gives -1 when no radio is checked, which leaves the map type
                // unchanged. Otherwise the zero-based index plus 1 is saved as the preferred type
                // and applied, so index 1 saves and applies type 2.
                int indiceRadio = rgCapaMap.indexOfChild(rgCapaMap.findViewById(rgCapaMap.getCheckedRadioButtonId()));
                if (indiceRadio != -1) {
                    PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(indiceRadio+1));
                    capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
                    mMap.setMapType(Integer.parseInt(capaMapa));
                }
                if (cargaFotosGeo) {
                    cargaWktInMap() ;
                }
                dialog.cancel();
            }
        });
        dialog.show();
    }





    /**
     *      Lógica de carga de datos
     */

    private void cargaDatosWktRecinto() {
        // Loads the outline synchronously under the peticionEnCurso guard. It seeds
        // geometriasMapaBean, tries to draw, and then resets the guard and the progress view.
        // Before onMapReady the draw step does nothing, and the seeded bean is drawn later.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);
            initGeometriaMapaZonasPuntos();
            cargaWktInMap();
            cargarImagenGeometria();
            peticionEnCurso = false;
            showProgress(false);
        }
    }

    private void initGeometriaMapaZonasPuntos() {
        // A parcel with no real outline (null, empty or "POLYGON EMPTY") only gets a toast. Any
        // other WKT becomes the outline. Point markers are reset on every call.
        if (dgcRexBean != null && (dgcRexBean.getDatosGeneralesDGC().getwKT() == null || dgcRexBean.getDatosGeneralesDGC().getwKT().length() == 0 || dgcRexBean.getDatosGeneralesDGC().getwKT().equals("POLYGON EMPTY"))) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_wkt), Toast.LENGTH_SHORT).show();
        } else {
            geometriasMapaBean.setWktLdg(dgcRexBean.getDatosGeneralesDGC().getwKT());
        }
        geometriasMapaBean.setGeoMarkers(null);
    }


    /**
     * Requests the SIGPAC outlines returned for this parcel's campaign year and location codes.
     * Their WKTs are stored in geometriasMapaBean with cargaDatosRS as the show flag, and the map
     * is redrawn. A call made while a request is running is dropped.
     */
    private void cargaDatosWktRecintoParcelaSigpac(DGCRexBean dgcRexBean, boolean cargaDatosRS) {
        if (!peticionEnCursoSigPac) {
            peticionEnCursoSigPac = true;
            showProgress(true);

            WktRecintosSigpacParcelaRestClient wktRecSigpacrestClient = (WktRecintosSigpacParcelaRestClient) new RetrofitUtil(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class).getClient();

            String anio = String.valueOf(dgcRexBean.getDatosGeneralesDGC().getCamSigpacRef());
            if (anio == null || anio.isEmpty() || anio.equals("0") ) {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                anio = String.valueOf(currentYear);
            }
            // parseInt drops leading zeros, so a municipio "079" is sent as "79". The provincia is
            // sent as stored.
            String municipio = "" + Integer.parseInt(dgcRexBean.getMunicipio());
            String agregado = "" + Integer.parseInt(dgcRexBean.getAgregado());
            String zona = "" + Integer.parseInt(dgcRexBean.getZona());
            String poligono = "" + Integer.parseInt(dgcRexBean.getPoligono());
            String parcela = "" + Integer.parseInt(dgcRexBean.getParcela());


            wktRecSigpacrestClient.getData(sgaUser.getCookieHeader(), anio, "1", dgcRexBean.getProvincia(), municipio, agregado,
                    zona, poligono, parcela).enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {
                @Override
                protected void trataRespuesta(ArrayList<RecintoSigpacBean> listaRecintos) {
                    ArrayList<String> listaWktRecinto = new ArrayList<>();
                    for (RecintoSigpacBean recintoSigpac : listaRecintos) {
                        listaWktRecinto.add(recintoSigpac.getWkt());
                    }
                    geometriasMapaBean.setWktsParcelaSigpac(listaWktRecinto, cargaDatosRS);
                    cargaWktInMap();
                    peticionEnCursoSigPac = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable t, int statusCode) {
                    // On failure the guard and the progress view are reset; the error handling
                    // only runs while the fragment still has an activity.
                    Log.e("MRF-CARGAWKTRECSP", t.toString());
                    peticionEnCursoSigPac = false;
                    isLoadRecParcSigpac = false;
                    showProgress(false);
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, statusCode);
                    }
                }
            });
        }
    }

    /**
     * Turns fotos into markers and redraws; an empty list does nothing. A photo is skipped when
     * geometriasMapaBean already has a marker with its name, when its coordinates cannot be read
     * (the exception is printed and the photo dropped), or when the user's ambit group is not "01"
     * and the trimmed description is "Inspección de campo" in either spelling. The visible
     * argument goes to every marker.
     */
    private void cargaFotosGeoRecintoInMap(boolean visible) {
        if (fotos.size() > 0) {
            peticionEnCursoFotos = true;
            showProgress(true);

            List<MarkerItem> markerItemList = new ArrayList<>();

            for (FotografiaGeoBean fotografia : fotos) {
                boolean integra = true;
                if (!geometriasMapaBean.existeGeoFoto(fotografia.getNombre())) {
                    if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                        if (fotografia.getDescripcion().trim().equals("Inspección de campo") ||
                                fotografia.getDescripcion().trim().equals("Inspeción de campo")) {
                            integra = false;
                        } else {
                            integra = true;
                        }
                    }
                    if (integra) {
                        try {
                            final String longitudTag1 = "GPS Longitude Decimal";
                            final String latitudTag1 = "GPS Latitude Decimal";
                            final String longitudTag2 = "gpsLongitude";
                            final String latitudTag2 = "gpsLatitude";
                            // Each coordinate is read from the decimal tag and falls back to the
                            // second tag when the first gives an empty string. A value that does
                            // not parse as a double throws and drops the photo.
                            String longitud = fotografia.getValorMetaDato(longitudTag1).equals("") ? fotografia.getValorMetaDato(longitudTag2) : fotografia.getValorMetaDato(longitudTag1);
                            String latitud = fotografia.getValorMetaDato(latitudTag1).equals("") ? fotografia.getValorMetaDato(latitudTag2) : fotografia.getValorMetaDato(latitudTag1);
                            LatLng latLng = new LatLng(Double.parseDouble(latitud), Double.parseDouble(longitud));
                            MarkerItem markerItem;
                            // Local photos are identified by their local name id; server photos by
                            // their document id.
                            String idMarcador = fotografia.getEstado().equals("local") ? fotografia.getNombreIdLocal() : fotografia.getIdDocumento();
                            markerItem = new MarkerItem(latLng, fotografia.getNombre(), fotografia.getMiniatura(), idMarcador, visible, fotografia.getEstado().equals("local"));
                            float orientacion = 0;
                            final String imgDirection = "GPS Img Direction";
                            String direccion = fotografia.getValorMetaDato(imgDirection);
                            // Example: " 45,5 degrees" becomes "45.5" and then 45.5. Text that
                            // fails the number pattern leaves the bearing at 0. Values above 360
                            // are divided by 10000, so 1234567 becomes 123.4567.
                            if (!direccion.equals("")) {
                                //quitamos los degress, cambiamos las posibles , por . y quitamos los espacios en blanco al principio y al final
                                direccion = direccion.replace("degrees", "");
                                direccion = direccion.replace(",", ".");
                                direccion = direccion.trim();
                                //Solo se usa el valor si es numérico; si no, la orientación queda en 0
                                if (direccion.matches("-?\\d+(\\.\\d+)?")) {
                                    try {
                                        orientacion = Float.parseFloat(direccion);
                                        if (orientacion > 360 ) {
                                            orientacion = orientacion / 10000;
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            markerItem.setOrientation(orientacion);
                            markerItemList.add(markerItem);
                            // Deduplicates with MarkerItem's equals and hashCode. The set does not
                            // keep insertion order, so marker order is not preserved.
                            Set<MarkerItem> set = new HashSet<MarkerItem>(markerItemList); // Evitar duplicados
                            markerItemList.clear();
                            markerItemList.addAll(set); //lo añadimos al array sin repetidos
                        } catch (Exception ex) {
                            System.out.println(ex.getMessage());
                        }
                    }
                }
            }
            geometriasMapaBean.addMarkers(markerItemList);
            cargaWktInMap();

            peticionEnCursoFotos = false;
            showProgress(false);
        }
    }

    //comprueba si tiene todos los permisos, y sino los solicita
    private void enableMyLocation() {
        // Without every location permission, this only starts the permission request. The request
        // goes through the activity, so the result is delivered there, and the map's location
        // layer is switched on only by a call that finds the permissions already granted. With
        // permission, the first fix places the position marker once.
        if (!hasAllPermissionsGranted(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            requestLocationPermissions();
        } else if (mMap != null) {
            mMap.setMyLocationEnabled(true);
            mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    if (!centradoCurrentLocation) {
                        centradoCurrentLocation = true;
                        cargaCurrentLocationInMap(location);
                    }
                }
            });
        }
    }


    /**
     * Returns true if the {@code requestedPermission} requires providing additional rationale to the
     * user. This would happen if the user denied the specified permission previously and requested
     * not to be asked again.
     * Comprueba si debería darse una explicación de porque se debe otorgar el permiso.
     */
    private boolean shouldShowRationale(final String[] permissionToRequest) {
        // True if any requested permission needs an explanation first; an empty array gives false.
        for (final String permission : permissionToRequest) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * False at the first permission not granted; an empty array gives true.
     */
    private boolean hasAllPermissionsGranted(final String[] grantPermissions) {
        for (final String permission : grantPermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Solicita permisos de localizacion.
     */
    private void requestLocationPermissions() {
        // When an explanation is due, the confirmation dialog is shown as a child fragment with
        // the location permissions. Otherwise the system request is sent directly with code
        // REQUEST_PERMISSIONS.
        if (shouldShowRationale(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            PermissionConfirmation.PermissionConfirmationDialog dialog = PermissionConfirmation.PermissionConfirmationDialog.newInstance();
            dialog.setPermisos(SgaGeometriaConstantes.LOCATION_PERMISSIONS);
            dialog.show(getChildFragmentManager(), "dialog");
        } else {
            ActivityCompat.requestPermissions(getActivity(), SgaGeometriaConstantes.LOCATION_PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }


    /**
     * Hands geometriasMapaBean to SgaGeometria and draws only when the map view has a non-zero
     * height and width; onMapLoaded calls this again once it has. mMap is re-read from
     * SgaGeometria afterwards. Exceptions are printed and swallowed, so a failed draw leaves the
     * map as it was.
     */
    private void cargaWktInMap() {
        String wktLdgRecinto = dgcRexBean.getDatosGeneralesDGC().getwKT();
        try {
            if (sgaGeometria !=  null) {
                sgaGeometria.setGeometriasMapaBean(geometriasMapaBean);
                if (mapFragment != null ) {
                    View mapView = mapFragment.getView();
                    if (mapView.getHeight() > 0 && mapView.getWidth() > 0) {
                        System.out.println("Altura vista mapa: " + mapView.getHeight());
                        System.out.println("Anchura vista mapa: " + mapView.getWidth());
                        sgaGeometria.cargaGeometriasInMap();
                    }
                }
                mMap = sgaGeometria.getmMap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cargarImagenGeometria() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (sgaUser != null) {
            sgaUser.ismModoAceesoOffline();
        }
    }

    /**
     * Reloads the local photos for this holding and parcel from Realm, fills the horizontal strip
     * with them, and shows or hides the new-photo overlay. The finally block always resets
     * peticionEnCurso and the progress view. A failure shows an error dialog unless the activity
     * is finishing.
     */
    private void cargaFotografias(ExplotacionRexBean explotacionRexBean, final RecyclerView recView, final int nfoto, final String codigoRecinto) {

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        try {
            fotosEnLocal.clear();
            fotosSinSincronizar.clear();
            ArrayList<FotoRealm> fotosRealmLocal = realmDB.getFotosLocales(explotacionRexBean.getIdExp(), dgcRexBean.getCodigoDGC());
            numFotLocal = realmDB.getNumFotosLocales(explotacionRexBean.getIdExp(), dgcRexBean.getCodigoDGC());
            for (FotoRealm foto: fotosRealmLocal) {
                try {

                    FotografiaGeoBean fotografiaGeoBean = new FotografiaGeoBean(foto);
                    // Local photos that already have a map marker with the same name are left out
                    // of both local lists.
                    if (!geometriasMapaBean.existeGeoFoto(fotografiaGeoBean.getNombre()))  {
                        fotosEnLocal.add(fotografiaGeoBean);
                        if (fotografiaGeoBean.getFotoSincronizada().equals("N")) {
                            fotosSinSincronizar.add(fotografiaGeoBean);
                        }
                    }
                } catch (Exception e) {
                    Log.e("CARGA_FOTOS", foto.getNombre() + " " + foto.getNombreIdLocal());
                    e.printStackTrace();
                }
            }

            // A reference campaign of 0 makes the adapter use the current calendar year.
            String anioExplotacion = String.valueOf(dgcRexBean.getDatosGeneralesDGC().getCamSigpacRef());
            if (anioExplotacion == null || anioExplotacion.isEmpty() || dgcRexBean.getDatosGeneralesDGC().getCamSigpacRef() == 0) {
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                anioExplotacion = String.valueOf(currentYear);
            }

            // The strip lists only local photos. Server photos appear only as map markers.
            ListaFotosRealizadasExplotacionesAdapter listaFotosRealizadasExplotacionesAdapter = new ListaFotosRealizadasExplotacionesAdapter((DocumentAbstractActivity) getActivity(), fotosEnLocal, mListener, sgaUser, anioExplotacion);
            listaFotosRealizadasExplotacionesAdapter.setNumFotosListener(this);
            recView.setAdapter(listaFotosRealizadasExplotacionesAdapter);
            System.out.println("CARGAFOT fotlocal size: " + fotosEnLocal.size());
            // With no local photos the overlay is hidden; the scroll listener can fade it in again
            // later.
            if (fotosEnLocal.size() == 0) {
                System.out.println("CARGAFOT lyNuevaFoto NO visiblee");
                lyNuevaFoto.setVisibility(View.GONE);
            } else {
                System.out.println("CARGAFOT lyNuevaFoto visiblee");
                lyNuevaFoto.setVisibility(View.VISIBLE);
            }
            dgcRexBean.setFotosLocales(numFotLocal);
        } catch (Exception ex) {
            if (!activity.isFinishing()) {
                Log.e("CARGA_FOTOS", "cargaFotosGeoRecinto Locales: " + ex.getMessage());
                SgaAppCallback.DOONERROR(activity, true, 0, new CodigoValorBean("0", "Error al obtener las fotos en el dispositivo."));
            }
        } finally {
            peticionEnCurso = false;
            showProgress(false);
        }

        // After each local reload the unsynchronised photos count as not merged, so the next
        // complete server load appends them again.
        localesDentro = false;
    }


    /**
     * Muestra u oculta la vista de progreso con una animación de fundido.
     *
     * @param show Condition
     */
    private void showProgress(final boolean show) {
        // Does nothing when the activity has no progress view or the fragment is detached.
        // Visibility is set at once, then alpha animates over 200 ms, and visibility is set again
        // when the animation ends, so a quick show-then-hide leaves the final state.
        if (mProgressView != null && getContext() != null) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                mProgressView.animate().setDuration(200).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
                    }
                });
        }
    }
}
