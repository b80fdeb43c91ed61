/*
 * Shows one land parcel (recinto) of a file on a Google map, with a collapsible data panel, a
 * horizontal strip of the photos stored on the device and buttons to take new photos. onCreate
 * resolves the parcel, file and user from the arguments into static fields that other classes can
 * read. onCreateView fills the panel, loads local photos from Realm and puts the parcel geometry,
 * monitoring zones and required-photo point into geometriasMapaBean. onViewCreated requests the
 * map, and onMapReady builds SgaGeometria, which draws that bean; cargaWktInMap is the single
 * redraw path and only draws once SgaGeometria exists and the map view has a size. The layer
 * dialog flips visibility flags and, the first time they are checked, loads the SIGPAC parcel
 * geometries over REST and the photo markers.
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
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.activities.ImagenFullScreenActivity;
import es.obdaren.sga.sgaapp.activities.RecintoAprovechamientosSolicitudActivity;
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
import es.obdaren.sga.sgaapp.restclients.ImagenRecintoSolicitudRestClient;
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

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * Acts as the map callback, as the photo adapter's listener that reports count changes back
 * through updateNumFotosTextView, and as the handler for taps on the my-location dot and button.
 */
public class MapRecintosSolicitudFragment extends Fragment implements OnMapReadyCallback,
        ListaFotosRealizadasSolicitudesAdapter.ListaFotoRealizadaListener, GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationClickListener {

    // Request code for accessing the location
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Static, so the selected parcel is shared by every instance and readable from other classes;
     * onCreate replaces it, and the photo and aprovechamiento launches blank its WKT in place.
     */
    public static RecintoBean mItemRecinto;
    /**
     * Host activity cast in onAttach; handed to the photo adapter so item taps reach the activity,
     * and cleared in onDetach.
     */
    private OnListFragmentFotografiasInteractionListener mListener;
    private RecyclerView recView;
    private ArrayList<File> listafotos = new ArrayList<File>();
    private GoogleMap mMap;
    private boolean loadDone = false;
    /**
     * Static user details; its URL and cookie header feed both REST clients, and its ambit group
     * ("01" or not) decides which photos and area rows are shown.
     */
    public static SgaUserDetails sgaUser;
    private FloatingActionButton fabMapNuevaFoto;
    private LinearLayout lyMapLdgDatos, lyExpandCollapseLdgDatos;
    private ImageView ivExpandCollapseLdgDatos, ivNuevaFoto;
    private TextView tvLdgNumFotos, tvLdgNumFotosLocal;
    private View mProgressView;
    /**
     * "S" keeps the title views; any other value from the "Titulo" argument makes onCreateView
     * remove them.
     */
    private String incluyeTitulo = "S";
    private ArrayList<MetadatoBean> lista = new ArrayList<>();
    private boolean firstCharge = false;
    /**
     * Holds the WKT strings of the monitoring zones as last set by initGeometriaMapaZonasPuntos.
     */
    public static ArrayList<String> zonas;
    /**
     * Appended to in initGeometriaMapaZonasPuntos with the last character of "<wkt> zona:
     * <idZona>", so a zone id of 12 adds "2"; this class never clears it.
     */
    public static ArrayList<String> numeroZonas = new ArrayList<>();
    /**
     * Set once monitoring zones are added; the map-loaded callback then centres the camera on the
     * parcel outline.
     */
    private boolean zonasRequeridasEnMap = false;

    /**
     * Child map fragment found in onViewCreated; cargaWktInMap reads the size of its view before
     * drawing.
     */
    private SupportMapFragment mapFragment;

    /**
     * Created once in the first onMapReady; while it is null, cargaWktInMap does nothing.
     */
    private SgaGeometria sgaGeometria;
    /**
     * Upper limit on local photos per parcel, parsed from CameraPrefs in onCreateView; a new photo
     * is allowed only while getFotosLocales() is strictly below it.
     */
    private double max_num_fot_ldg;
    /**
     * Filled asynchronously by cargarImagenGeometria; while null the delimitation button only
     * shows a toast.
     */
    private DocumentoBase64Bean beanImagen = null;
    private ArrayList<Boolean> shownDialogs = new ArrayList<>();
    private String base64Image = "";
    /**
     * Re-entry guards: each of these three flags keeps a second call from starting the same load
     * while one is running.
     */
    private boolean peticionEnCurso = false;
    private boolean peticionEnCursoSigPac = false;
    private boolean peticionEnCursoFotos = false;

    /**
     * Single holder of everything drawn on the map; it is handed to sgaGeometria again on every
     * cargaWktInMap call.
     */
    public GeometriasMapaBean geometriasMapaBean = new GeometriasMapaBean();

    /**
     * Static list rebuilt by cargaFotografias; the same list object is given to the photo adapter
     * and later read by cargaFotosGeoRecinto to build map markers.
     */
    public static List<FotografiaGeoBean> fotos = new ArrayList<>();
    private FotografiasGeoBean mFotosGeo;
    /**
     * Static file bean; must be set by the "idExp" argument before the parcel arguments are read,
     * since they use its id.
     */
    public static ExpedienteBean expedienteBean = null;

    /**
     * The isCheck flags mirror the layer checkboxes between dialog openings; the isLoad flags make
     * each lazy load run at most once per fragment instance, unless it failed or had nothing to load.
     */
    private boolean isCheckLdg = true;
    private boolean isCheckRecParcSigpac = false;
    private boolean isLoadRecParcSigpac = false;
    private boolean isCheckFotos = false;
    private boolean isLoadFotos = false;
    private boolean isCheckZonasMon = true;//ESTO es para que se carguen las zonas mon en el mapa juston al entrar
    /**
     * Starts true, so the required-photo point is shown by default when the parcel has a photo
     * request.
     */
    private boolean isCheckPtoReqFoto = true;
    /**
     * Makes the location-change listener act only on the first fix it gets.
     */
    private boolean centradoCurrentLocation = false;

    /**
     * Floating new-photo control that fades in or out as the map's own photo button scrolls in or
     * out of view.
     */
    private ConstraintLayout lyNuevaFoto = null;

    private NestedScrollView scroller = null;
    private RealmDB realmDB;

    /**
     * Toggled by fabNavegar; map taps place or replace the go-to marker only while it is true.
     */
    private boolean navigationActivate = false;
    /**
     * Map type stored as a String under the "capa_mapa" preference and parsed with
     * Integer.parseInt when applied.
     */
    private String capaMapa = "";

    public ArrayList<String> recCodigos = new ArrayList<>();

    /**
     * getArguments() is used without a null check, so the fragment must be created with an
     * arguments bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView reads local photos from Realm through it.
        realmDB = new RealmDB(getContext());
        // Each key is checked on its own; of "recCodigo", "uuidRecinto" and "idRecinto", the last
        // one present sets mItemRecinto, so "idRecinto" wins when several are given.
        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) (getArguments().getSerializable("user"));
        }
        // Must run before the parcel keys below, which use expedienteBean to name the WKT file and
        // to look up the parcel.
        if (getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
        }

        if (getArguments().containsKey("recCodigo")) {
            // A fresh bean is passed together with the file, code and user to
            // RecintosFragment.getRecintoBean.
            mItemRecinto = new RecintoBean();
            String recCodigo = getArguments().getString("recCodigo");
            RecintosFragment.getRecintoBean(getContext(), expedienteBean, recCodigo, mItemRecinto, sgaUser);
        }

        if (getArguments().containsKey("uuidRecinto")) {
            String uuid = getArguments().getString("uuidRecinto");
            // The parcel is handed over through EnvironmentObjects under the given uuid and
            // removed with the same key and value after it is read.
            if (EnvironmentObjects.getInstance().get(uuid) != null) {
                mItemRecinto = (RecintoBean) EnvironmentObjects.getInstance().get(uuid);
                EnvironmentObjects.getInstance().remove(uuid, mItemRecinto);
            }
        }

        if (getArguments().containsKey("idRecinto")) {
            mItemRecinto = getArguments().getParcelable("idRecinto");
            // The file name joins file id and parcel code, e.g. idExp "123" and code 45 give
            // "12345.wkt"; when that file exists its text replaces the WKT of the parcelled bean,
            // which the photo launch empties before sending.
            String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
            if (FicheroUtils.existeFichero(nombreFichero)) {
                String wkt = FicheroUtils.leeFichero(nombreFichero) ;
                mItemRecinto.setWkt(wkt);
            }

        }
        // Falls back to "S" when the key exists but holds no string.
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }

        capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");

        // On first use the preference is seeded with MAP_TYPE_NORMAL (1) and read back, so
        // capaMapa always holds a parsable map type from here on.
        if(capaMapa.equals("NO_VALUE")) {
            PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(GoogleMap.MAP_TYPE_NORMAL));
            capaMapa=PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
        }

    }

    /**
     * Called by getMapAsync and may be called again; setup happens only the first time, while
     * drawing and listener registration run on every call.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {

        if(mMap == null) {
            mMap = googleMap;
            // Applies the saved layer, e.g. "2" selects MAP_TYPE_SATELLITE.
            mMap.setMapType(Integer.parseInt(capaMapa));
            mMap.setOnMyLocationButtonClickListener(this);
            mMap.setOnMyLocationClickListener(this);
            // If location permissions are missing this only requests them, and the location layer
            // stays off for this call.
            enableMyLocation();
            // The host activity must be a DocumentAbstractActivity, or this cast throws and
            // onMapReady stops before the try block below.
            sgaGeometria = new SgaGeometria(getContext(), (DocumentAbstractActivity) getActivity(), sgaUser);
            sgaGeometria.initMap(mMap);
        }

        // Any exception while drawing or registering listeners ends in the error_wkt toast.
        try {
            if (mMap != null) {
                System.out.println("MapRecintosFragment-Entra en setmap");
                sgaGeometria.setmMap(mMap);
                // First draw attempt; it may be skipped if the map view has no size yet, which is
                // why the map-loaded callback draws again.
                cargaWktInMap();
            }


            // Runs after the map has finished rendering, when the view is measured, so the redraw
            // here is the one that reliably paints the geometries.
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    if (mMap != null) {
                        sgaGeometria.setmMap(mMap);

                        cargaWktInMap();

                        // Zones usually come with the parcel outline, but with an empty WKT
                        // getGeoLdg() is null and centring is skipped.
                        if(zonasRequeridasEnMap && geometriasMapaBean.getGeoLdg() != null)
                            sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());

                        // GoogleMap keeps one click listener, so this one replaces the identical
                        // listener registered further down once loading is done.
                        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(final LatLng latLng) {
                                System.out.println("Entra en omMapClick");

                                // With a go-to marker already placed, the user must confirm before
                                // it moves; with none, a notice is shown and the marker is placed
                                // right away.
                                if(navigationActivate) {
                                    if (geometriasMapaBean.getGoToMarker() != null) {

                                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                        builder.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
                                        // The dialog has only an accept button and cannot be
                                        // dismissed otherwise, so the marker moves only on accept.
                                        builder.setCancelable(false);
                                        builder.setPositiveButton(
                                                getContext().getResources().getString(R.string.aceptar),
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        geometriasMapaBean.setGoToMarker(latLng);
                                                        sgaGeometria.cargaGeometriasInMap();
                                                    }
                                                });
                                        builder.show();

                                    } else {
                                        // The notice does not block; the marker is set and drawn
                                        // immediately after it opens.
                                        DialogUtils.showDialog(getContext(), getResources().getString(R.string.marca_mapa_recintos));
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

                                // Forwards every camera stop to sgaGeometria so it can refresh the
                                // items that depend on the visible area.
                                sgaGeometria.onCameraIdleOfClusterManager();
                            }
                        });

                    }
                }
            });

            // Same navigation behaviour as the post-load listener; this one is active from
            // onMapReady until the map finishes loading.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(final LatLng latLng) {
                    System.out.println("Entra en omMapClick");

                    if(navigationActivate) {
                        if (geometriasMapaBean.getGoToMarker() != null) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                            builder.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    getContext().getResources().getString(R.string.aceptar),
                                    new DialogInterface.OnClickListener() {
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

        } catch (Exception e) {
            Toast.makeText(getContext(), getResources().getString(R.string.error_wkt), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the local photo count when returning, for example from the camera activity; it
        // needs recView and its adapter, which onCreateView sets only when mItemRecinto is
        // non-null.
        updateNumFotosTextView();
        // Turns on the location layer once the permissions have been granted.
        if (mMap != null && hasAllPermissionsGranted(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            enableMyLocation();
        }
    }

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
     * Builds a type 3 marker for the current position with the device bearing, stores it in
     * sgaGeometria's bean and redraws only the location layer rather than every geometry.
     */
    private void cargaCurrentLocationInMap(Location location) {
        LatLng coord = new LatLng(location.getLatitude(), location.getLongitude());
        float orientacion = location.getBearing();
        // Keeps the local map reference in step with the one sgaGeometria holds.
        mMap = sgaGeometria.getmMap();
        MarkerItem markerNuevaPosicion = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_CUR_LOC,
                coord,
                "Posición actual",
                orientacion);
        markerNuevaPosicion.setShow(false);
        if (sgaGeometria.getGeometriasMapaBean() != null) {
            sgaGeometria.getGeometriasMapaBean().setCurrentLocation(markerNuevaPosicion);
            sgaGeometria.cargaGeometriasLocationInMap();
        }

    }

    @Override
    public void onMyLocationClick(Location location) {
        cargaCurrentLocationInMap(location);
    }

    /**
     * Returning false lets the map apply its default behaviour and move the camera to the user's
     * location.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }

    /**
     * Must be implemented by the host activity; it receives the photo tapped in the strip.
     */
    public interface OnListFragmentFotografiasInteractionListener {
        void onListFragmentInteraction(FotografiaGeoBean item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity without this interface fails at once with a RuntimeException
        // rather than later in the adapter.
        if (context instanceof OnListFragmentFotografiasInteractionListener) {
            mListener = (OnListFragmentFotografiasInteractionListener) context;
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
     * Kept so cargaFotografias can look up views after onCreateView has built them.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets onCreateOptionsMenu add menu_pantallas to the activity's bar.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_recinto_map, container, false);
        // Looked up in the activity, not in this layout, so it may be null; showProgress checks
        // for that.
        mProgressView = getActivity().findViewById(R.id.recintos_progress);

        // Tag convention used by the toggles below: 1 means active or expanded, 0 means inactive
        // or collapsed.
        Integer TAG_ACTIVO = 1;
        Integer TAG_INACTIVO = 0;

        lyNuevaFoto = rootView.findViewById(R.id.lyNuevaFoto);
        ivNuevaFoto = rootView.findViewById(R.id.ivNuevaFoto);
        // Starts the photo form: refused when CameraFragment.ubicacionFalsa is set or when the
        // limit is reached, e.g. a limit of 10 with 10 local photos shows diez_fotos_realizadas
        // with 10.
        ivNuevaFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CameraFragment.ubicacionFalsa) {
                    DialogUtils.showDialog(getContext(), getResources().getString(R.string.ubicacion_falsa));
                } else if (mItemRecinto.getFotosLocales() < max_num_fot_ldg) {
                    // Seeds the camera_version preference when it reads NO_VALUE and reads it
                    // back.
                    String cameraVersion = PreferencesUtils.getKeyValue(getContext(), "camera_version");
                    if (cameraVersion.equals("NO_VALUE")) {
                        PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                        cameraVersion = PreferencesUtils.getKeyValue(getContext(), "camera_version");
                    }

                    Intent intent = new Intent(getContext(), FormularioNewActivity.class);
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);

                    // The WKT is written to "<idExp><recCodigo>.wkt" only if that file does not
                    // exist yet and the WKT is neither empty nor "POLYGON EMPTY", so an older file
                    // is never overwritten.
                    String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
                    if (!FicheroUtils.existeFichero(nombreFichero)) {
                        //Esto siempre que no exista el fichero y que no este vacio el wkt
                        if (mItemRecinto.getWkt() != null && mItemRecinto.getWkt().length() > 0 && !mItemRecinto.getWkt().equals("POLYGON EMPTY")) {
                            FicheroUtils.escribeFichero(nombreFichero, mItemRecinto.getWkt());
                        }
                    }
                    // rec is the same object as mItemRecinto, so clearing the WKT also clears it
                    // on this fragment's parcel until it is put back after the launch; the geometry
                    // reaches the next screen through the file written above.
                    String wktRecinto = mItemRecinto.getWkt();
                    RecintoBean rec = mItemRecinto;
                    rec.setBean(mItemRecinto);
                    rec.setWkt("");
                    intent.putExtra("idRecinto", rec);
                    // Needed because startActivity is called on a Context rather than directly on
                    // the fragment.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    mItemRecinto.setWkt(wktRecinto);
                } else {
                    DialogUtils.showDialog(getContext(), getActivity().getResources().getString(R.string.diez_fotos_realizadas, mItemRecinto.getFotosLocales()));
                }
            }
        });


        // Only the local count is shown; the total count and its label are hidden.
        tvLdgNumFotosLocal = rootView.findViewById(R.id.tvLdgNumFotosLocal);
        tvLdgNumFotos = rootView.findViewById(R.id.tvLdgNumFotos);
        tvLdgNumFotos.setVisibility(View.GONE);

        TextView tvLdgNumFotosLabel = rootView.findViewById(R.id.tvLdgNumFotosLabel);
        tvLdgNumFotosLabel.setVisibility(View.GONE);

        // The panel starts collapsed with its toggle visible and tagged 0.
        lyMapLdgDatos = rootView.findViewById(R.id.lyMapLdgDatos);
        lyExpandCollapseLdgDatos = rootView.findViewById(R.id.lyExpandCollapseLdgDatos);
        ivExpandCollapseLdgDatos = rootView.findViewById(R.id.ivExpandCollapseLdgDatos);

        //Por defecto los datos del recinto aparecen plegados
        lyMapLdgDatos.setVisibility(View.GONE);
        lyExpandCollapseLdgDatos.setVisibility(View.VISIBLE);
        //Plegado
        ivExpandCollapseLdgDatos.setTag(TAG_INACTIVO);

        // Throws NumberFormatException if the stored limit is not numeric; a double allows
        // comparison with the integer local count.
        max_num_fot_ldg = Double.parseDouble(CameraPrefs.getMaxNumFotLdg(getContext()));
        ivExpandCollapseLdgDatos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag is read as text so it matches whether it holds an Integer or another
                // type printing 0 or 1.
                if (Integer.valueOf(v.getTag().toString()) == 0) {
                    lyMapLdgDatos.setVisibility(View.VISIBLE);
                    v.setTag(1);
                    ImageView iv = (ImageView) v;
                    iv.setImageResource(R.drawable.round_expand_less_black_48dp);
                    iv.setContentDescription(getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_MINUS));
                } else {
                    lyMapLdgDatos.setVisibility(View.GONE);
                    v.setTag(0);
                    ImageView iv = (ImageView) v;
                    iv.setImageResource(R.drawable.round_expand_more_black_48dp);
                    iv.setContentDescription(getResources().getString(R.string.cd_ivCalculoAyudaMostrarMasDatosExpanCollapse_PLUS));
                }
            }
        });

        // The title views are collapsed and hidden and then removed, which only takes effect when
        // they are direct children of rootView.
        if (!incluyeTitulo.equals("S")) {
            // Hide title
            TextView tvApartado = rootView.findViewById(R.id.tvApartadoRecintosMap);
            tvApartado.setHeight(0);
            tvApartado.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvApartado);
            TextView tvTituloPantalla = rootView.findViewById(R.id.tvTituloPantallaRecintosMap);
            tvTituloPantalla.setHeight(0);
            tvTituloPantalla.setVisibility(View.INVISIBLE);
            ((ViewGroup) rootView).removeView(tvTituloPantalla);
        }
        // Everything that binds data or wires buttons runs only with a parcel; without one the
        // layout is returned unbound and the map still loads.
        if (mItemRecinto != null) {
            // Shows or hides panel blocks according to the file's tsoCodigo.
            RecintosSolicitudFragment.visibilidadBloquesRecintosTSO(expedienteBean.getTsoCodigo(), rootView);
            recView = rootView.findViewById(R.id.recView);
            recView.setHasFixedSize(true);
            // Horizontal list of local photo thumbnails, using the application context.
            LinearLayoutManager llm = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recView.setLayoutManager(llm);
            // Loads the local photos into the static list, sets the adapter and updates the
            // counter and the floating photo control.
            cargaFotografias(expedienteBean, recView, 0, String.valueOf(mItemRecinto.getRecCodigo()));
            firstCharge = true;
            // The SIGPAC reference below joins province, municipality, aggregate, zone, polygon,
            // plot and parcel with hyphens, null parts becoming empty, e.g. 28, 79, null, 0, 5,
            // 12, 3 gives "28-79--0-5-12-3".
            if (mItemRecinto.getPastoComunalBean() != null)
                ((TextView) rootView.findViewById(R.id.tvIdPastoComunal)).setText(mItemRecinto.getPastoComunalBean().getIdPastoComunal());
            ((TextView) rootView.findViewById(R.id.tvIdParAgr)).setText(mItemRecinto.getRecIdparcela() != null ? String.valueOf(mItemRecinto.getRecIdparcela()) : "");
            ((TextView) rootView.findViewById(R.id.tvRecSigpac)).setText(mItemRecinto.getProCodigo()
                    + "-" + Objects.toString(mItemRecinto.getMspCodigo(), "")
                    + "-" + Objects.toString(mItemRecinto.getRecAgregado(), "")
                    + "-" + Objects.toString(mItemRecinto.getRecZona(), "")
                    + "-" + Objects.toString(mItemRecinto.getRecPoligono(), "")
                    + "-" + Objects.toString(mItemRecinto.getRecParcela(), "")
                    + "-" + Objects.toString(mItemRecinto.getRecRecinto(), ""));
            ((TextView) rootView.findViewById(R.id.tvIdLdg)).setText(String.valueOf(mItemRecinto.getRecCodigo()));

            LinearLayout layoutRecTipo = rootView.findViewById(R.id.layoutRecTipo);

            TextView tvRecTipo = rootView.findViewById(R.id.tvRecTipo);
            ImageView ivRecAprovechamiento = rootView.findViewById(R.id.ivRecAprovechamiento);
            TextView tvAprovechamientoDetalle = rootView.findViewById(R.id.tvAprovechamientoDetalle);

            ConstraintLayout layoutProducto = rootView.findViewById(R.id.layoutProducto);
            ConstraintLayout layoutVariedad = rootView.findViewById(R.id.layoutVariedad);

            // Si el recinto es cultivo, solo se mostrará el Producto y Variedad
            // Si el recinto es aprovechamiento, solo se mostrará el tipo de aprovechamiento, sin producto ni variedad
            if (mItemRecinto.getRecCultApr() != null && !mItemRecinto.getRecCultApr().equals("0")) {
                // Null or "0" is shown as cultivation; "1" is aprovechamiento without product or
                // variety; any other value leaves the type text as the layout has it.
                if (mItemRecinto.getRecCultApr().equals("1")) {
                    tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_aprovechamiento));
                    layoutProducto.setVisibility(View.GONE);
                    layoutVariedad.setVisibility(View.GONE);

                    // getAprovechamiento() must not be null here; the detail link appears only
                    // when the list has entries.
                    if (!mItemRecinto.getAprovechamiento().isEmpty() && mItemRecinto.getAprovechamiento().size() != 0) {
                        ivRecAprovechamiento.setVisibility(View.VISIBLE);
                        tvAprovechamientoDetalle.setVisibility(View.VISIBLE);
                    } else {
                        ivRecAprovechamiento.setVisibility(View.GONE);
                        tvAprovechamientoDetalle.setVisibility(View.GONE);
                    }

                }
            } else {
                tvRecTipo.setText(getContext().getResources().getString(R.string.rex_explotacion_recinto_culitivo));
                ivRecAprovechamiento.setVisibility(View.GONE);
                tvAprovechamientoDetalle.setVisibility(View.GONE);
            }

            // Opens the aprovechamiento screen with the file, user and parcel; as in the photo
            // launch the WKT file is written before the WKT is cleared on the shared bean.
            tvAprovechamientoDetalle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(getContext(), RecintoAprovechamientosSolicitudActivity.class);
                    //Obligatorios para Volver
                    intent.putExtra("idExp", expedienteBean);
                    intent.putExtra("user", sgaUser);
                    String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
                    if (!FicheroUtils.existeFichero(nombreFichero)) {
                        if (mItemRecinto.getWkt() != null && mItemRecinto.getWkt().length() > 0 && !mItemRecinto.getWkt().equals("POLYGON EMPTY")) {
                            FicheroUtils.escribeFichero(nombreFichero, mItemRecinto.getWkt());
                        }
                    }
                    //El recinto también es necesario que sea contenido
                    String wktRecinto = mItemRecinto.getWkt();
                    RecintoBean rec = mItemRecinto;
                    rec.setWkt("");
                    intent.putExtra("idRecinto", rec);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    mItemRecinto.setWkt(wktRecinto);

                }
            });

            ((TextView) rootView.findViewById(R.id.tvLdgPrd1Desc)).setText(mItemRecinto.getPrdCodigo() == null && mItemRecinto.getPrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getPrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getPrdDesc(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgVrd1Desc)).setText(mItemRecinto.getVrdCodigo() == null && mItemRecinto.getVrdDesc() == null ? "" : "(" + Objects.toString(mItemRecinto.getVrdCodigo(), "") + ") " + Objects.toString(mItemRecinto.getVrdDesc(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgSupSigpac)).setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());

            // Declared surface takes the first non-null of justified, administrative and declared,
            // each rounded to two decimals half up, e.g. 1.235 shows as 1.24.
            if (mItemRecinto.getRecSupjusti() == null) {
                if (mItemRecinto.getRecSupadm() == null) {
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
                } else {
                    ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupadm() == null ? "" : mItemRecinto.getRecSupadm().setScale(2, RoundingMode.HALF_UP).toString());
                }
            } else
                ((TextView) rootView.findViewById(R.id.tvLdgSupDec)).setText(mItemRecinto.getRecSupjusti() == null ? "" : mItemRecinto.getRecSupjusti().setScale(2, RoundingMode.HALF_UP).toString());

            ((TextView) rootView.findViewById(R.id.tvLdgSie)).setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgPastoComu)).setText(Objects.toString(mItemRecinto.getRecPastocomun(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgConParc)).setText(Objects.toString(mItemRecinto.getRecConparc(), ""));
            ((TextView) rootView.findViewById(R.id.tvPcSupNeta)).setText(mItemRecinto.getRecSupnet() == null ? "" : mItemRecinto.getRecSupnet().setScale(2, RoundingMode.HALF_UP).toString());
            ((TextView) rootView.findViewById(R.id.tvPcUsoSigpac)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));
            ((TextView) rootView.findViewById(R.id.tvPcCapDec)).setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

            TextView tvPcCapDecLabel=rootView.findViewById(R.id.tvPcCapDecLabel);
            // Campaigns from 2023 on use the csp_dec label, earlier ones cap_dec.
            if(expedienteBean.getCamCodigo()>= 2023) {
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.csp_dec));
            }else {
                tvPcCapDecLabel.setText(getContext().getResources().getString(R.string.cap_dec));
            }
            ((TextView) rootView.findViewById(R.id.tvPcFacVegDec)).setText(mItemRecinto.getRecFactorVege() == null ? "" : mItemRecinto.getRecFactorVege().toString());
            ((TextView) rootView.findViewById(R.id.tvPcFacSueDec)).setText(mItemRecinto.getRecFactorSuelo() == null ? "" : mItemRecinto.getRecFactorSuelo().toString());
            ((TextView) rootView.findViewById(R.id.tvPcFacPteDec)).setText(mItemRecinto.getRecFactorPte() == null ? "" : mItemRecinto.getRecFactorPte().toString());

            //Datos Titular del cultivo y/o aprovechamiento
            if (mItemRecinto.getTitularRecintoBean() != null) {
                // The name is built from nombre plus each surname only when present, e.g. nombre
                // and first surname with no second give "nombre apellido1".
                String completo = mItemRecinto.getTitularRecintoBean().getDpeNombre();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido1() != null)
                    completo = completo + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido1();
                if (mItemRecinto.getTitularRecintoBean().getDpeApellido2() != null)
                    completo = completo + " " + mItemRecinto.getTitularRecintoBean().getDpeApellido2();

                ((TextView) rootView.findViewById(R.id.tvLdgNomTituApar)).setText(Objects.toString(completo, ""));
                ((TextView) rootView.findViewById(R.id.tvLdgCifTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getDpeDocIdent(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgTipoTituApar)).setText(Objects.toString(mItemRecinto.getTitularRecintoBean().getTpaDesc(), ""));
            }

            //Datos Area Pastos
            if (mItemRecinto.getTienePeticionAreas(sgaUser)) {
                // With an area request the detail block is always expanded and its toggle hidden;
                // the area 3 row is kept only for users whose ambit group is "01".
                ConstraintLayout petAreas = rootView.findViewById(R.id.layoutPetAreas);
                petAreas.setVisibility(View.VISIBLE);

                ImageView ivPetAreasExpanCollapse = rootView.findViewById(R.id.ivPetAreasExpanCollapse);
                ivPetAreasExpanCollapse.setTag(TAG_ACTIVO);

                ConstraintLayout petAreasDetail = rootView.findViewById(R.id.layoutPetAreasDetalle);
                petAreasDetail.setVisibility(View.VISIBLE);
                ivPetAreasExpanCollapse.setVisibility(View.GONE);

                ((TextView) rootView.findViewById(R.id.tvLdgPetArea2)).setText(Objects.toString(mItemRecinto.getEnArea2(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetArea3)).setText(Objects.toString(mItemRecinto.getEnArea3(), ""));
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    ConstraintLayout petArea3 = rootView.findViewById(R.id.layoutPetArea3);
                    petArea3.setVisibility(View.GONE);
                }
                ((TextView) rootView.findViewById(R.id.tvLdgPetZonasMon)).setText(Objects.toString(mItemRecinto.getTieneZonasFotoRequerida(), ""));

            } else {
                ConstraintLayout petAreas = rootView.findViewById(R.id.layoutPetAreas);
                petAreas.setVisibility(View.GONE);
            }

            //Datos Peticion Toma Fotografia
            if (mItemRecinto.getTienePeticionFoto()) {
                // With a photo request its X, Y and orientation are shown expanded, the toggle
                // hidden; without one the block is removed from layout.
                ConstraintLayout petfoto = rootView.findViewById(R.id.layoutPetFoto);
                petfoto.setVisibility(View.VISIBLE);

                ImageView ivPetFotoExpanCollapse = rootView.findViewById(R.id.ivPetFotoExpanCollapse);
                ivPetFotoExpanCollapse.setTag(TAG_ACTIVO);

                ConstraintLayout petFotoDatos = rootView.findViewById(R.id.layoutPetFotoDetalle);
                petFotoDatos.setVisibility(View.VISIBLE);
                ivPetFotoExpanCollapse.setVisibility(View.GONE);

                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoX)).setText(Objects.toString(mItemRecinto.getPeticionFotoX(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoY)).setText(Objects.toString(mItemRecinto.getPeticionFotoY(), ""));
                ((TextView) rootView.findViewById(R.id.tvLdgPetFotoOrienta)).setText(Objects.toString(mItemRecinto.getPeticionOrienta(), ""));
            } else {
                ConstraintLayout petFoto = rootView.findViewById(R.id.layoutPetFoto);
                petFoto.setVisibility(View.GONE);
            }

            //Datos Area Alegacion
            ((TextView) rootView.findViewById(R.id.tvLdgSupAleg)).setText(mItemRecinto.getRecSupdec() == null ? "" : mItemRecinto.getRecSupdec().setScale(2, RoundingMode.HALF_UP).toString());
            // The count is written only when the list exists; otherwise the text keeps the
            // layout's default.
            if (mItemRecinto.getAlegacionesSigpac() != null) {
                ((TextView) rootView.findViewById(R.id.tvLdgNumAleg)).setText(Objects.toString(mItemRecinto.getAlegacionesSigpac().size(), "0"));
            }

            ((TextView) rootView.findViewById(R.id.tvLdgSupSigpacRef)).setText(mItemRecinto.getRecSupsig() == null ? "" : mItemRecinto.getRecSupsig().setScale(2, RoundingMode.HALF_UP).toString());
            ((TextView) rootView.findViewById(R.id.tvLdgUsoSigpacRef)).setText(Objects.toString(mItemRecinto.getRecUsosigpac(), ""));
            ((TextView) rootView.findViewById(R.id.tvLdgSieRef)).setText(Objects.toString(mItemRecinto.getSieCodigo(), ""));

            TextView tvLdgCapRefLabel=rootView.findViewById(R.id.tvLdgCapRefLabel);
            if(expedienteBean.getCamCodigo()>= 2023) {
                tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.csp_sigpac));
            }else {
                tvLdgCapRefLabel.setText(getContext().getResources().getString(R.string.cap_sigpac));
            }
            ((TextView) rootView.findViewById(R.id.tvLdgCapRef)).setText(mItemRecinto.getRecCapdec() == null ? "" : mItemRecinto.getRecCapdec().toString());

            // The result row is always hidden on this screen.
            TextView tvResultadoLabel = rootView.findViewById(R.id.tvCAResultadoLabel);
            TextView tvResultado = rootView.findViewById(R.id.tvCAResultado);
            tvResultadoLabel.setVisibility(View.GONE);
            tvResultado.setVisibility(View.GONE);

            // Prepares the geometries now; drawing waits for onMapReady, because sgaGeometria is
            // still null at this point.
            cargaDatosWktRecinto();

            FloatingActionButton fabLyCapaMap = rootView.findViewById(R.id.fabMapaCapa);
            // The layer dialog reads the current map type, so it opens only once the map is ready.
            fabLyCapaMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Abrimos el dialogo de las capas
                    if (mMap != null) {
                        dialogoSeleccCapa();
                    }
                }
            });

            //Expand del mapa

            final FloatingActionButton fabMapExpand = rootView.findViewById(R.id.fabMapaExpand);
            // Tag 0 means the map is not expanded; the first tap hides the info panel and the
            // photo strip.
            fabMapExpand.setTag(TAG_INACTIVO);
            fabMapExpand.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The info panel is looked up through the button's parent, so
                    // includeRecintosMapInfo must be inside that same parent view.
                    if (Integer.valueOf(v.getTag().toString()) == 0) {
                        //Hacemos desaparecer el info del recinto
                        View parent = ((View) v.getParent());
                        View recinfo = parent.findViewById(R.id.includeRecintosMapInfo);
                        recinfo.setVisibility(View.GONE);

                        v.setTag(1);
                        ImageView iv = (ImageView) v;
                        iv.setImageResource(R.drawable.ic_collapsescreen_56_sf);
                        iv.setContentDescription(MapRecintosSolicitudFragment.this.getResources().getString(R.string.cd_fabMapaExpandGeo_OFF));

                        recView.setVisibility(View.GONE);

                    } else {
                        View parent = ((View) v.getParent());
                        LinearLayout recinfo = parent.findViewById(R.id.includeRecintosMapInfo);
                        recinfo.setVisibility(View.VISIBLE);

                        v.setTag(0);
                        ImageView iv = (ImageView) v;
                        iv.setImageResource(R.drawable.ic_fullscreen_56_sf);
                        iv.setContentDescription(MapRecintosSolicitudFragment.this.getResources().getString(R.string.cd_fabMapaExpandGeo_ON));

                        recView.setVisibility(View.VISIBLE);

                    }
                }
            });

            //Centra el mapa en el recinto actual
            FloatingActionButton fabMapCentrarLdg = rootView.findViewById(R.id.fabMapCentrarLdg);
            // Without a parcel outline there is nothing to centre on or to show an image for, so
            // both buttons are hidden.
            if (geometriasMapaBean.getGeoLdg() == null || geometriasMapaBean.getGeoLdg().equals("")) {
                fabMapCentrarLdg.setVisibility(View.INVISIBLE);
            }
            fabMapCentrarLdg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMap != null) {
                        sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());
                    }
                }
            });

            //Consulta imagen descargada de su delimitación geométrica
            FloatingActionButton fabFotoMdg = rootView.findViewById(R.id.fabMapFotoMdg);
            if (geometriasMapaBean.getGeoLdg() == null || geometriasMapaBean.getGeoLdg().equals("")) {
                fabFotoMdg.setVisibility(View.INVISIBLE);
            }
            fabFotoMdg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // beanImagen arrives asynchronously; a tap before the response only shows a
                    // toast.
                    if (beanImagen != null) {
                        //Context:
                        Context contexto = getContext();
                        //Abrimos el dialogo de las imagenes en una actividad
                        Intent intentImagenActivity = new Intent(contexto, ImagenFullScreenActivity.class);
                        //Anyadimos el objeto del usuario sgaUser
                        intentImagenActivity.putExtra("user", sgaUser);
                        //Pasamos su imagen
                        intentImagenActivity.putExtra("docBase64", beanImagen);
                        //Iniciamos la activity
                        intentImagenActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        contexto.startActivity(intentImagenActivity);
                    } else {
                        Toast.makeText(getContext(), "No se ha cargado la delimitación gráfica", Toast.LENGTH_SHORT).show();
                    }

                }
            });

            /**
             * Si estas en modo offline, el boton con la delimitación grafica no aparece
             */
            if (sgaUser.ismModoAceesoOffline()) {
                // Offline users also never send the image request, since cargarImagenGeometria
                // skips it.
                fabFotoMdg.setVisibility(View.GONE);
            }


            //Navegar
            FloatingActionButton fabNavegar = rootView.findViewById(R.id.fabNavegar);
            fabNavegar.setTag(TAG_INACTIVO);
            fabNavegar.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_56_sf));
            // Toggles navigation mode: switching on turns the icon red and arms map taps;
            // switching off removes any go-to marker and redraws.
            fabNavegar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the map is ready are ignored and the tag does not change.
                    if (mMap != null) {
                        //Si el tag esta a 0 lo cambiamos a 1 y activamos para que cuando hagamos click en el mapa suelte un marker
                        if (v.getTag().equals(0)) {
                            // setTag(1) and setTag(0) box to Integer, so the equals(0) check above
                            // matches the tags set here and by TAG_INACTIVO.
                            v.setTag(1);
                            ((ImageView) v).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_red_56_sf));
                            navigationActivate = true;

                        } else {
                            v.setTag(0);
                            ((ImageView) v).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_56_sf));
                            navigationActivate = false;
                            // Redraws only when a marker was actually removed.
                            if (geometriasMapaBean.getGoToMarker() != null) {
                                geometriasMapaBean.setGoToMarker(null);
                                sgaGeometria.cargaGeometriasInMap();
                            }
                        }

                    }
                }
            });

            fabMapNuevaFoto = rootView.findViewById(R.id.fabMapNuevaFoto);
            //Aqui habilito el boton cuando la opción de realizar fotos este disponible
            if (PreferencesUtils.getKeyValue(getContext(), "photos_option_available").equals("0")) {
                // With the option off the map button is hidden and the scroll fade is not
                // installed, though the click listener below is still set.
                fabMapNuevaFoto.setVisibility(View.GONE);
            } else {

                // The container belongs to the host activity and may be absent, in which case the
                // floating control does not react to scrolling.
                scroller = getActivity().findViewById(R.id.expediente_detail_container);
                if (scroller != null) {
                    // The container's hit rectangle is taken once; getLocalVisibleRect then
                    // overwrites it with the button's visible part on each scroll.
                    Rect scrollBounds = new Rect();
                    scroller.getHitRect(scrollBounds);
                    scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                            if (fabMapNuevaFoto != null) {
                                // While any part of the map's photo button is on screen the
                                // floating control fades out over 500 ms; otherwise it fades back
                                // in, so one photo button is shown at a time.
                                if (fabMapNuevaFoto.getLocalVisibleRect(scrollBounds)) {

                                    System.out.println("onScrollChange lyNuevaFoto NO visiblee");
                                    lyNuevaFoto.animate().alpha(0f).setDuration(500).withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            lyNuevaFoto.setAlpha(0f);
                                            lyNuevaFoto.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    System.out.println("onScrollChange lyNuevaFoto visiblee");
                                    lyNuevaFoto.animate().alpha(1f).setDuration(500).withEndAction(new Runnable() {
                                        @Override
                                        public void run() {
                                            lyNuevaFoto.setAlpha(1f);
                                            lyNuevaFoto.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }

            }

            // Same rules as the floating photo control: mock-location check, local photo limit,
            // WKT file write and WKT cleared on the shared bean before the launch.
            fabMapNuevaFoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CameraFragment.ubicacionFalsa) {
                        DialogUtils.showDialog(getContext(), getResources().getString(R.string.ubicacion_falsa));
                    } else if (mItemRecinto.getFotosLocales() < max_num_fot_ldg) {

                        String cameraVersion = PreferencesUtils.getKeyValue(getContext(), "camera_version");
                        if (cameraVersion.equals("NO_VALUE")) {
                            PreferencesUtils.updateKeyValue(getContext(), "camera_version", "5.5.0");
                            cameraVersion = PreferencesUtils.getKeyValue(getContext(), "camera_version");
                        }

                        Intent intent = new Intent(getContext(), FormularioNewActivity.class);
                        intent.putExtra("idExp", expedienteBean);
                        intent.putExtra("user", sgaUser);
                        String nombreFichero = expedienteBean.getIdExp() + String.valueOf(mItemRecinto.getRecCodigo()) + ".wkt";
                        if (!FicheroUtils.existeFichero(nombreFichero)) {
                            //Esto siempre que no exista el fichero y que no este vacio el wkt
                            if (mItemRecinto.getWkt() != null && mItemRecinto.getWkt().length() > 0 && !mItemRecinto.getWkt().equals("POLYGON EMPTY")) {
                                FicheroUtils.escribeFichero(nombreFichero, mItemRecinto.getWkt());
                            }
                        }
                        String wktRecinto = mItemRecinto.getWkt();
                        RecintoBean rec = mItemRecinto;
                        rec.setBean(mItemRecinto);
                        rec.setWkt("");
                        intent.putExtra("idRecinto", rec);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        mItemRecinto.setWkt(wktRecinto);
                    } else {
                        DialogUtils.showDialog(getContext(), getResources().getString(R.string.diez_fotos_realizadas, mItemRecinto.getFotosLocales()));
                    }
                }
            });

            // A transparent overlay above the map lets the user drag the map inside the scrolling
            // container.
            final NestedScrollView scroll = getActivity().findViewById(R.id.expediente_detail_container);
            final ImageView imagenTransparente = rootView.findViewById(R.id.imagentransparente);
            // Raises the overlay above the map so it sees touches first.
            imagenTransparente.setZ(1);

            // On DOWN and MOVE the container is told not to intercept and false is returned, so
            // the gesture goes on to the map; UP lets the container scroll again and is consumed.
            imagenTransparente.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View vista, MotionEvent evento) {
                    switch (evento.getAction()) {

                        case MotionEvent.ACTION_MOVE:
                            if (scroll != null) scroll.requestDisallowInterceptTouchEvent(true);
                            return false;

                        case MotionEvent.ACTION_UP:
                            if (scroll != null) scroll.requestDisallowInterceptTouchEvent(false);
                            return true;

                        case MotionEvent.ACTION_DOWN:
                            if (scroll != null) scroll.requestDisallowInterceptTouchEvent(true);
                            return false;

                        default:
                            return true;
                    }
                }
            });
        }

        return rootView;


    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The map is a child fragment with id map; if it is missing, onMapReady never runs and no
        // geometry is drawn.
        mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }


    @Override
    public void updateNumFotosTextView() {
        // Called by the adapter when its item count changes; it also updates fotosLocales so the
        // photo limit checks use the current count.
        if (recView == null || recView.getAdapter() == null) return;
        tvLdgNumFotosLocal.setText(String.valueOf(recView.getAdapter().getItemCount()));
        mItemRecinto.setFotosLocales(recView.getAdapter().getItemCount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pantallas, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        switch (id) {
            // Returns to the user screen, clearing the activities above it, and finishes the
            // current one.
            case R.id.action_home_expedientes:
                Context contexto = getContext();
                intent = new Intent(contexto, UserInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                contexto.startActivity(intent);
                getActivity().finish();
                return true;
            case R.id.action_info:
                String mensaje = getResources().getString(R.string.recinto_grafica);
                // Files with tsoCodigo 8 get a different help text.
                if (expedienteBean.getTsoCodigo() == 8) {
                    mensaje = getResources().getString(R.string.alegacion_sp_grafica);
                }
                MensajeAyuda.mostrar(getContext(), mensaje, getResources().getString(R.string.ayuda_recinto_ldg));
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(getContext(), sgaUser);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void dialogoSeleccCapa() {

        // Builds the layer dialog: map type radios plus checkboxes shown only for layers the
        // parcel has, with values read back only on accept.
        Context contexto = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
        builder.setIcon(contexto.getDrawable(R.drawable.ic_capas_56_sf));
        builder.setTitle(contexto.getResources().getString(R.string.seleccion_capa));
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(contexto.getResources().getLayout(R.layout.dialogo_capa_map), null);

        /**
         * Radios button para el tipo de mapa activo
         */
        RadioGroup rgCapaMap = dialogLayout.findViewById(R.id.rgCapaMap);
        // Radio children follow map type order starting at NORMAL, so index is type minus one,
        // e.g. MAP_TYPE_HYBRID (4) checks the fourth radio.
        RadioButton rbMap = (RadioButton) rgCapaMap.getChildAt(mMap.getMapType() - 1);
        rbMap.setChecked(true);

        /**
         * Constraint layout que contiene la opcion de mostrar el recinto grafica
         */
        ConstraintLayout layoutCapaLdg = dialogLayout.findViewById(R.id.lyCapaLdg);
        CheckBox cbCapaLdg = dialogLayout.findViewById(R.id.cbCapaLdg);
        // The outline option is offered only with a real WKT, using the same empty and "POLYGON
        // EMPTY" test as elsewhere.
        if (mItemRecinto.getWkt() != null && mItemRecinto.getWkt().length() > 0 && !mItemRecinto.getWkt().equals("POLYGON EMPTY")) {
            layoutCapaLdg.setVisibility(View.VISIBLE);
            cbCapaLdg.setChecked(isCheckLdg);
        } else layoutCapaLdg.setVisibility(View.GONE);

        ConstraintLayout layoutCapaFotogeo = dialogLayout.findViewById(R.id.lyCapaFotoGeo);
        dialogLayout.findViewById(R.id.fotosCargadas).setVisibility(View.GONE);
        CheckBox cbCapaFotogeo = dialogLayout.findViewById(R.id.cbCapaFotoGeo);
        // The photo layer is offered when the parcel has associated photos on the server or local
        // ones.
        if (mItemRecinto.getFotosAsociadas() > 0 || mItemRecinto.getFotosLocales() > 0) {
            layoutCapaFotogeo.setVisibility(View.VISIBLE);
            cbCapaFotogeo.setChecked(isCheckFotos);
        } else {
            layoutCapaFotogeo.setVisibility(View.GONE);
        }

        CheckBox cbCapaSigpacRecintosParcela = dialogLayout.findViewById(R.id.cbCapaSigpacRecintosParcela);
        // The SIGPAC parcel layer is always offered.
        cbCapaSigpacRecintosParcela.setChecked(isCheckRecParcSigpac);

        ConstraintLayout lyCapaLdgSolape = dialogLayout.findViewById(R.id.lyCapaLdgSolape);
        // The overlap layers are not offered on this screen.
        lyCapaLdgSolape.setVisibility(View.GONE);
        ConstraintLayout lyCapaSolape = dialogLayout.findViewById(R.id.lyCapaSolape);
        lyCapaSolape.setVisibility(View.GONE);

        /**
         * Constraint layout que contiene la opcion de mostrar las zonas de observación
         */
        ConstraintLayout layoutCapaZonasMon = dialogLayout.findViewById(R.id.lyCapaZonasMon);
        CheckBox cbCapaZonasMon = dialogLayout.findViewById(R.id.cbCapaZonasMon);
        // Uses the same "S" flag that decided whether zones were loaded in
        // initGeometriaMapaZonasPuntos.
        if (mItemRecinto.getTieneZonasFotoRequerida().equals("S")) {
            layoutCapaZonasMon.setVisibility(View.VISIBLE);
            cbCapaZonasMon.setChecked(isCheckZonasMon);
        } else {
            layoutCapaZonasMon.setVisibility(View.GONE);
        }

        /**
         * Constraint layout que contiene la opcion de mostrar el punto requerido a fotografiar
         */
        ConstraintLayout layoutCapaPuntoReqFoto = dialogLayout.findViewById(R.id.lyCapaPuntoReqFoto);
        CheckBox cbCapaPuntoReqFoto = dialogLayout.findViewById(R.id.cbCapaPuntoReqFoto);
        if (mItemRecinto.getTienePeticionFoto()) {
            layoutCapaPuntoReqFoto.setVisibility(View.VISIBLE);
            cbCapaPuntoReqFoto.setChecked(isCheckPtoReqFoto);
        } else {
            layoutCapaPuntoReqFoto.setVisibility(View.GONE);
        }

        builder.setView(dialogLayout);
        // Not cancelable and without a negative button, so the dialog closes only through accept.
        builder.setCancelable(false);
        builder.setPositiveButton(
                contexto.getResources().getString(R.string.aceptar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Checkbox states are stored and pushed into the bean before any load
                        // starts, so a load that draws later uses them.
                        isCheckLdg = cbCapaLdg.isChecked();
                        geometriasMapaBean.setShowWktLdg(isCheckLdg);


                        isCheckRecParcSigpac = cbCapaSigpacRecintosParcela.isChecked();
                        geometriasMapaBean.setShowWktsParcelaSigpac(isCheckRecParcSigpac);

                        isCheckFotos = cbCapaFotogeo.isChecked();
                        geometriasMapaBean.setShowFotos(isCheckFotos);

                        // Si se lanza alguna carga, el pintado lo hace la propia carga
                        boolean pinta = true;

                        // The first time the SIGPAC layer is checked a REST load starts and draws
                        // when it answers; the loaded flag is set at once and is reset only if the
                        // request fails, so later accepts only toggle visibility.
                        if (cbCapaSigpacRecintosParcela.isChecked() && !isLoadRecParcSigpac) {
                            pinta = false;
                            cargaDatosWktRecintoParcelaSigpac(isCheckRecParcSigpac);
                            isLoadRecParcSigpac = true;
                        }

                        // Builds photo markers from the static list on the first check only; this
                        // load draws immediately and runs only when there are local photos.
                        if (cbCapaFotogeo.isChecked() && !isLoadFotos && fotos.size() > 0) {
                            pinta = false;
                            cargaFotosGeoRecinto(isCheckFotos);
                            isLoadFotos = true;
                        }

                        isCheckZonasMon = cbCapaZonasMon.isChecked();
                        geometriasMapaBean.setShowWktsLdgsZonasMon(isCheckZonasMon);


                        isCheckPtoReqFoto = cbCapaPuntoReqFoto.isChecked();
                        // Type 2 is the marker type of the required-photo point created in
                        // initGeometriaMapaZonasPuntos.
                        geometriasMapaBean.setShowMarkers(SgaGeometriaConstantes.GEO_MARCA_PTO_REQ, isCheckPtoReqFoto);

                        int radioButtonId = rgCapaMap.getCheckedRadioButtonId();
                        // Turns the checked radio id into its position; -1 means none was found
                        // and the map type stays.
                        int radioButtonPositionId = rgCapaMap.indexOfChild(rgCapaMap.findViewById(radioButtonId));
                        if (radioButtonPositionId != -1) {
                            //La posicion seria radioButtonPositionId+1 por eso se muestra que el mapType es uno inferior (NONE=0 NORMAL=1 SATELITE=2...)
                            PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(radioButtonPositionId + 1));
                            // Reads back the value just written so capaMapa and the map agree,
                            // e.g. position 2 stores "3" and sets MAP_TYPE_TERRAIN.
                            capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
                            mMap.setMapType(Integer.parseInt(capaMapa));
                        }

                        // Redraws only when no load was started, since each load ends with its own
                        // redraw.
                        if (pinta)
                            cargaWktInMap();
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    /**
     * La primera vez que entra a la pantalla de recintos, se cargan por defecto todas las gemetrías,
     * entre ellas la cargade del wkt del ldg.
     */
    private void cargaDatosWktRecinto() {
        // Everything here runs synchronously except the image request, which is only queued, so
        // the guard and progress view are released right away.
        if (!peticionEnCurso) {
            peticionEnCurso = true;
            showProgress(true);

            // Fills geometriasMapaBean with outline, zones and required point before the first
            // draw attempt.
            initGeometriaMapaZonasPuntos();

            cargaWktInMap();

            //Comprobamos que puede consultar la imagen
            cargarImagenGeometria();

            peticionEnCurso = false;
            showProgress(false);

        }
    }

    /**
     * Shows a no_wkt toast instead of setting the outline when the WKT is null, empty or "POLYGON
     * EMPTY"; markers are then cleared so only the required point is added back.
     */
    private void initGeometriaMapaZonasPuntos() {
        //Los cargamos en el WKT
        if (geometriasMapaBean != null) {
            // mItemRecinto is used after this check without a null test, so callers must provide a
            // parcel.
            if (mItemRecinto != null && (mItemRecinto.getWkt() == null || mItemRecinto.getWkt().length() == 0 || mItemRecinto.getWkt().equals("POLYGON EMPTY"))) {
                Toast.makeText(getContext(), getResources().getString(R.string.no_wkt), Toast.LENGTH_SHORT).show();
            } else {
                geometriasMapaBean.setWktLdg(mItemRecinto.getWkt());
            }

            //Vaciamos los marcadores antes de añadir el punto requerido
            geometriasMapaBean.setGeoMarkers(null);
            //Incluimos las zonas a observar del proyecto actual, si en los datos del ldg está activo
            //Los cargamos en el WKT
            if (mItemRecinto.getTieneZonasFotoRequerida().equals("S")) {

                // getLdZonaFotoRequerida() must be non-null when the flag is "S".
                List<ZoFotoRequeridaBean> zonasRequeridas = mItemRecinto.getLdZonaFotoRequerida();
                ArrayList<String> wktsZonas = new ArrayList<>();
                for (ZoFotoRequeridaBean geometria : zonasRequeridas) {
                    wktsZonas.add(geometria.getWkt());
                    String parsezonas = geometria.getWkt() + " zona: " + geometria.getIdZona();
                    // Keeps only the last character of the zone string, so ids above 9 lose their
                    // leading digits, e.g. idZona 12 adds "2".
                    numeroZonas.add(parsezonas.substring(parsezonas.length() - 1));
                }
                // Zones are added as visible, matching isCheckZonasMon's default of true.
                geometriasMapaBean.setWktsLdgsZonasMon(wktsZonas, true);
                zonas = wktsZonas;
                // Makes the map-loaded callback centre on the parcel once the map has rendered.
                zonasRequeridasEnMap = true;
            }
            //Incluimos el punto de peticion de fotografia
            if (mItemRecinto.getTienePeticionFoto()) {
                LatLng coordenadas = null;
                float orientacion = 0;
                try {
                    // Y is latitude and X longitude, e.g. X "-3.70" and Y "40.41" give
                    // LatLng(40.41, -3.70).
                    coordenadas = new LatLng(Double.parseDouble(mItemRecinto.getPeticionFotoY()), Double.parseDouble(mItemRecinto.getPeticionFotoX()));
                    orientacion = Float.parseFloat(mItemRecinto.getPeticionOrienta());
                    MarkerItem item = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_PTO_REQ, coordenadas, "Punto requerido fotografía", orientacion);
                    geometriasMapaBean.addMarker(item);
                } catch (Exception e) {
                    // A value that fails to parse leaves the point off the map and only logs the
                    // three raw values.
                    Log.e("INITWKTZNPT", "Error al incluir punto requerido: X->" + mItemRecinto.getPeticionFotoX() + " Y->" + mItemRecinto.getPeticionFotoY() + " O->" + mItemRecinto.getPeticionOrienta());
                }
            }
        }
    }

    private void cargaDatosWktRecintoParcelaSigpac(boolean visible) {
        if (!peticionEnCursoSigPac) {
            peticionEnCursoSigPac = true;
            showProgress(true);

            // Builds the client from the user's destination URL and sends the session cookie
            // header with the request.
            WktRecintosSigpacParcelaRestClient wktRecintosSigpacParcelaRestClient = new RetrofitUtil<WktRecintosSigpacParcelaRestClient>(sgaUser.getUrlDestino(), WktRecintosSigpacParcelaRestClient.class).getClient();
            // Requests every parcel geometry of the plot, so no parcel number is sent; numeric
            // keys are turned into text by concatenation, so null becomes "null".
            Call<ArrayList<RecintoSigpacBean>> beanCall = wktRecintosSigpacParcelaRestClient.getData(sgaUser.getCookieHeader(), "" + expedienteBean.getCamCodigo(), "" + expedienteBean.getTsoCodigo(), mItemRecinto.getProCodigo(), "" + mItemRecinto.getMspCodigo(), "" + mItemRecinto.getRecAgregado(), "" + mItemRecinto.getRecZona(),
                    "" + mItemRecinto.getRecPoligono(), "" + mItemRecinto.getRecParcela());
            beanCall.enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {

                @Override
                protected void trataRespuesta(ArrayList<RecintoSigpacBean> body) {
                    // Collects only the WKT of each returned item, keeping the response order.
                    ArrayList<String> lista = new ArrayList<>();
                    for (Iterator<RecintoSigpacBean> i = body.iterator(); i.hasNext(); ) {
                        RecintoSigpacBean item = i.next();
                        lista.add(item.getWkt());
                    }
                    //Ahora pasamos esta lista de lineArray al bean del mapa
                    geometriasMapaBean.setWktsParcelaSigpac(lista, visible);
                    // The geometries are drawn here instead of in the dialog, which skipped its
                    // redraw for this load.
                    cargaWktInMap();

                    peticionEnCursoSigPac = false;
                    showProgress(false);
                }

                @Override
                protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable t, int responseCode) {
                    // The guard and progress view are released on failure too, and the error is
                    // reported only while the fragment is attached.
                    Log.e("CARGAWKTRECSP", t.toString());
                    peticionEnCursoSigPac = false;
                    isLoadRecParcSigpac = false;
                    showProgress(false);

                    if (getActivity() != null) {
                        doOnError(getActivity(), true, responseCode);
                    }
                }
            });

        }
    }

    private void cargaFotosGeoRecinto(boolean visible) {
        // Does nothing when there are no local photos.
        if (!peticionEnCursoFotos && fotos.size() > 0) {
            peticionEnCursoFotos = true;
            showProgress(true);

            for (FotografiaGeoBean foto : fotos) {
                //Si el usuario no es del grupo 01, no se muestran las fotos de tipo Inspección de campo
                if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                    // Users outside ambit group "01" do not see field inspection photos; both
                    // spellings are matched, after trimming.
                    if (foto.getDescripcion().trim().equals("Inspección de campo")
                    || foto.getDescripcion().trim().equals(("Inspeción de campo"))) {
                        continue;
                    }
                }
                try {
                    String longitude = "";
                    String latitude = "";
                    // Coordinates prefer the decimal GPS metadata and fall back to gpsLatitude and
                    // gpsLongitude; getValorMetaDato must return a non-null string.
                    if (foto.getValorMetaDato("GPS Longitude Decimal").equals(""))
                        longitude = foto.getValorMetaDato("gpsLongitude");
                    else longitude = foto.getValorMetaDato("GPS Longitude Decimal");

                    if (foto.getValorMetaDato("GPS Latitude Decimal").equals(""))
                        latitude = foto.getValorMetaDato("gpsLatitude");
                    else latitude = foto.getValorMetaDato("GPS Latitude Decimal");

                    // A missing or malformed coordinate throws here, and that photo is skipped by
                    // the catch below.
                    LatLng coordenadas = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

                    String idFoto;
                    // Local photos are identified by their local name and server ones by their
                    // document id; the last argument marks the marker as local.
                    if (foto.getEstado().equals("local")) {
                        idFoto = foto.getNombreIdLocal();
                    } else {
                        idFoto = foto.getIdDocumento();
                    }

                    MarkerItem item = new MarkerItem(coordenadas,
                            foto.getNombre(),
                            foto.getMiniatura(),
                            idFoto,
                            visible,
                            foto.getEstado().equals("local") ? true : false);

                    float orientacion = 0;

                    String direccion = foto.getValorMetaDato("GPS Img Direction");
                    if (!direccion.equals("")) {
                        // Removes "degrees" and turns a decimal comma into a dot, e.g. "45,5
                        // degrees" becomes "45.5".
                        direccion = direccion.replace("degrees", "").replace(",", ".").trim();
                        if (direccion.matches("-?\\d+(\\.\\d+)?")) {
                            try {
                                orientacion = Float.parseFloat(direccion);
                                // Values above 360 are divided by 10000, e.g. "1234567" gives
                                // 123.4567; values that do not match the number pattern leave the
                                // orientation at 0.
                                if (orientacion > 360.0F) {
                                    orientacion /= 10000.0F;
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                    item.setOrientation(orientacion);

                    geometriasMapaBean.addGeoFoto(item);
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }

            // Redraws once after all markers are added rather than once per photo.
            cargaWktInMap();

            peticionEnCursoFotos = false;
            showProgress(false);
        }

    }

    private void enableMyLocation() {

        // Without every location permission the request is sent and the location layer stays off;
        // onResume calls this again once they are granted.
        if (!hasAllPermissionsGranted(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            requestLocationPermissions();
        } else if (mMap != null) {
            // Safe only after the permission check, since setMyLocationEnabled requires the
            // location permission.
            mMap.setMyLocationEnabled(true);

            mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    // Only the first location fix places the current-position marker; later fixes
                    // are ignored.
                    if (!centradoCurrentLocation) {
                        centradoCurrentLocation = true;
                        cargaCurrentLocationInMap(location);
                    }
                }
            });
        }
    }

    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            // Android, a partir de la versión Android M, tiene la opción de
            // denegar con persistencia un permiso si se marca la opción "Don't
            // ask again".
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                // One permission needing a rationale is enough to show the explanation dialog for
                // all of them.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns {@code true} if all given permissions have been granted, otherwise {@code false}.
     */
    private boolean hasAllPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array returns true.
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestLocationPermissions() {
        // Shows the app's explanation dialog when Android asks for a rationale, otherwise the
        // system prompt.
        if (shouldShowRationale(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
            PermissionConfirmation.PermissionConfirmationDialog dialog = PermissionConfirmation.PermissionConfirmationDialog.newInstance();
            dialog.setPermisos(SgaGeometriaConstantes.LOCATION_PERMISSIONS);
            dialog.show(getChildFragmentManager(), "dialog");
        } else {
            // Requested through the activity, so the result reaches the activity's permission
            // callback with code REQUEST_PERMISSIONS.
            ActivityCompat.requestPermissions(getActivity(), SgaGeometriaConstantes.LOCATION_PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    private void cargaWktInMap() {
        mItemRecinto.getWkt();

        try {
            // Before onMapReady sgaGeometria is null and this method has no effect.
            if (sgaGeometria != null) {
                // The bean is handed over on every call, so whatever the bean holds at that moment
                // is what gets drawn.
                sgaGeometria.setGeometriasMapaBean(geometriasMapaBean);
                if (mapFragment != null) {
                    View vista = mapFragment.getView();
                    // A map view with zero height or width is not drawn, which is why onMapLoaded
                    // draws again after layout.
                    if (vista.getHeight() > 0 && vista.getWidth() > 0) {
                        System.out.println("Altura vista mapa: " + vista.getHeight());
                        System.out.println("Anchura vista mapa: " + vista.getWidth());
                        sgaGeometria.cargaGeometriasInMap();
                    }
                }
                // Syncs mMap with the map instance held by sgaGeometria.
                mMap = sgaGeometria.getmMap();
            }
        } catch (Exception e) {
            // Drawing errors are only printed and never reach the user.
            e.printStackTrace();
        }
    }

    private void cargarImagenGeometria() {
        //Solicitamos la imagen a la BBDD
        final AppCompatActivity actividadPadre = (AppCompatActivity) getActivity();
        // Only online users ask for the delimitation image; offline, beanImagen stays null.
        if (sgaUser != null && !sgaUser.ismModoAceesoOffline()) {
            ImagenRecintoSolicitudRestClient service = new RetrofitUtil<ImagenRecintoSolicitudRestClient>(sgaUser.getUrlDestino(), ImagenRecintoSolicitudRestClient.class).getClient();
            // Sends campaign, tso, solicitud, the SIGPAC keys and parcel code; numeric values
            // become text by concatenation.
            Call<DocumentoBase64Bean> beanCall = service.getData(sgaUser.getCookieHeader(),
                    "" + expedienteBean.getCamCodigo(),
                    "" + expedienteBean.getTsoCodigo(),
                    expedienteBean.getSolCodigo(),
                    mItemRecinto.getProCodigo(),
                    "" + mItemRecinto.getMspCodigo(),
                    "" + mItemRecinto.getRecAgregado(),
                    "" + mItemRecinto.getRecZona(),
                    "" + mItemRecinto.getRecPoligono(),
                    "" + mItemRecinto.getRecParcela(),
                    "" + mItemRecinto.getRecRecinto(),
                    "" + mItemRecinto.getRecCodigo());

            beanCall.enqueue(new SgaAppCallback<DocumentoBase64Bean>() {
                @Override
                protected void trataRespuesta(DocumentoBase64Bean body) {
                    //CAPTURAMOS EL BEAN CON EL STRING BASE64
                    beanImagen = body;
                    // The bean is kept even if the fragment has detached, but resources are read
                    // only while it is attached.
                    if (getActivity() != null) {
                        base64Image = beanImagen.getDocumentoBase64();
                        // The content description combines two string resources with the parcel
                        // code for accessibility.
                        beanImagen.setContentDescription(actividadPadre.getResources().getString(R.string.cd_fabMapFotoMdgGeo) + " " + actividadPadre.getResources().getString(R.string.id_ldg) + " " + mItemRecinto.getRecCodigo());
                        Base64.decode(base64Image, Base64.DEFAULT);
                    }

                }

                @Override
                protected void trataFallo(Call<DocumentoBase64Bean> call, Throwable t, int responseCode) {
                    // Failures are logged and reported only while attached; beanImagen keeps its
                    // earlier value.
                    Log.e("CARGARIMAGENGEOMETRIA", t.toString());
                    if (getActivity() != null) {
                        doOnError(getActivity(), true, responseCode);
                    }
                }
            });
        }
    }

    /**
     * Comprobamos que no incluya la foto de campo
     *
     * @param foto foto
     */
    public boolean checkPhoto(FotografiaGeoBean foto) {
        // Returns false for field inspection photos when the user is outside ambit group "01",
        // true otherwise, and false if reading the description throws.
        try {
            if (!sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01")) {
                if (foto.getDescripcion().trim().equals("Inspección de campo")
                || foto.getDescripcion().trim().equals(("Inspeción de campo"))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return false;
    }

    private boolean alreadyinCodigos(ArrayList<String> codigosMarker, String codigoactual) {

        // Linear search by equals; an empty list returns false.
        for (int i = 0; i < codigosMarker.size(); i++) {
            if (codigosMarker.get(i).equals(codigoactual))
                return true;
        }

        return false;
    }

    /**
     * Carga en el listado las fotografías locales del recinto actual.
     */
    private void cargaFotografias(final ExpedienteBean expedienteBean, final RecyclerView recView, int TIPO_PROPIETARIO, String codRecurso) {

        // Rebuilds the static photo list from Realm for this file and parcel, sets the adapter and
        // updates the counter and the floating control.
        AppCompatActivity actividadPadre = (AppCompatActivity) getActivity();
        try {
            // Clearing the static list first keeps photos of an earlier parcel from staying in it.
            fotos.clear();

            ArrayList<FotoRealm> fotosLocales = realmDB.getFotosLocales(expedienteBean.getIdExp(), mItemRecinto.getRecCodigo());

            for(FotoRealm fotoRealm:fotosLocales){
                // A row that cannot be converted is logged and left out, so the list can be
                // shorter than the Realm result.
                try {
                    FotografiaGeoBean fotografiaGeoBean=new FotografiaGeoBean(fotoRealm);
                    fotos.add(fotografiaGeoBean);
                }catch (Exception ex){
                    Log.e("CARGA_FOTOS",fotoRealm.getNombre()+" "+fotoRealm.getNombreIdLocal());
                    ex.printStackTrace();
                }
            }

            // The adapter gets the same list object, so later changes to fotos are seen by the
            // adapter too.
            ListaFotosRealizadasSolicitudesAdapter fotografiasGeoRecyclerViewAdapter = new ListaFotosRealizadasSolicitudesAdapter((DocumentAbstractActivity) getActivity(),fotos, mListener,sgaUser, expedienteBean);
            // Makes the adapter report count changes back through updateNumFotosTextView.
            fotografiasGeoRecyclerViewAdapter.setNumFotosListener(this);
            recView.setAdapter(fotografiasGeoRecyclerViewAdapter);


            // The floating photo control is shown only when there is at least one local photo.
            if(fotos.size()==0){
                TextView tvLdgNumFotosLocal=rootView.findViewById(R.id.tvLdgNumFotosLocal);
                tvLdgNumFotosLocal.setText(""+0);
                lyNuevaFoto.setVisibility(View.GONE);
            }else {
                TextView tvLdgNumFotosLocal=rootView.findViewById(R.id.tvLdgNumFotosLocal);
                tvLdgNumFotosLocal.setText(""+fotos.size());
                lyNuevaFoto.setVisibility(View.VISIBLE);
            }
            // Uses the Realm count, not the list size, e.g. 5 rows with 1 failed conversion show 4
            // while fotosLocales is 5.
            mItemRecinto.setFotosLocales(fotosLocales.size());
        } catch (Exception e) {
            // An error is reported only while the activity is not finishing.
            if (!actividadPadre.isFinishing()) {
                Log.e("CARGA_FOTOS", "cargaFotosGeoRecinto Locales: " + e.getMessage());
                SgaAppCallback.DOONERROR(actividadPadre, true, 0, new CodigoValorBean("0", "Error al obtener las fotos en el dispositivo."));
            }
        } finally {
            // Also releases the cargaDatosWktRecinto guard and the progress view, whether or not
            // loading succeeded.
            peticionEnCurso = false;
            showProgress(false);
        }
    }

    /**
     * Shows or hides the progress view
     *
     * @param show show or not the progress view
     */
    private void showProgress(final boolean show) {

        // Does nothing without a progress view or once the fragment has no context.
        if (mProgressView != null && getContext() != null) {
            // Visibility is set at once so the view shows or hides even if the animation does not
            // run.
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);

            mProgressView.animate().setDuration(200).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Set again at the end so a hide ends GONE after its alpha reaches 0.
                    mProgressView.setVisibility(show ? View.VISIBLE
                            : View.GONE);
                }
            });
        }
    }

}
