/*
 * Displays one parcel of a SolicitudRexBean on a Google map, together with its details panel and a
 * horizontal strip of photos stored on the device. It also lets the user choose map layers, set a
 * navigation target and start a new photo. onCreate copies the request, user and parcel from the
 * arguments into static fields. onCreateView binds the views, loads local photos from Realm and
 * gives the parcel WKT to geometriasMapaBean, and onMapReady then lets SgaGeometria draw that
 * bean. Optional layers (SIGPAC parcels fetched over REST and geolocated photos) are added to the
 * same bean from the layer dialog and redrawn through cargaWktInMap.
 */
package es.obdaren.sga.sgaapp.fragments.solsgarex;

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
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CodigoValorBean;
import es.obdaren.sga.sgaapp.beans.DocumentoBase64Bean;
import es.obdaren.sga.sgaapp.beans.FotografiaGeoBean;
import es.obdaren.sga.sgaapp.beans.FotografiasGeoBean;
import es.obdaren.sga.sgaapp.beans.MetadatoBean;
import es.obdaren.sga.sgaapp.beans.RecintoSigpacBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.AprovechamientosRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.CultivosRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.RecintoRexBean;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.db.realm.FotoRealm;
import es.obdaren.sga.sgaapp.db.realm.RealmDB;
import es.obdaren.sga.sgaapp.fragments.RecintosSolicitudFragment;
import es.obdaren.sga.sgaapp.geometry.GeometriasMapaBean;
import es.obdaren.sga.sgaapp.geometry.MarkerItem;
import es.obdaren.sga.sgaapp.geometry.SgaGeometria;
import es.obdaren.sga.sgaapp.geometry.SgaGeometriaConstantes;
import es.obdaren.sga.sgaapp.restclients.ImagenRecintoSolicitudRestClient;
import es.obdaren.sga.sgaapp.restclients.RetrofitUtil;
import es.obdaren.sga.sgaapp.restclients.SgaAppCallback;
import es.obdaren.sga.sgaapp.restclients.WktRecintosSigpacParcelaRestClient;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;
import es.obdaren.sga.sgaapp.util.PermissionConfirmation;
import es.obdaren.sga.sgaapp.util.PreferencesUtils;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

public class MapRecintosSolicitudRexFragment extends Fragment
		implements
		OnMapReadyCallback,
		ListaFotosRealizadasSolicitudesRexAdapter.ListaFotoRealizadaListener,
		GoogleMap.OnMyLocationButtonClickListener,
		GoogleMap.OnMyLocationClickListener {
	/**
	 * Request code used when requestLocationPermissions asks the activity for the location
	 * permissions.
	 */
	private static final int REQUEST_PERMISSIONS = 1;

	/**
	 * Host activity, cast in onAttach and passed to the photo strip adapter in cargaFotografias;
	 * it is set to null again in onDetach.
	 */
	private OnListFragmentFotografiasInteractionListener mListener;

	private RecyclerView recView;
	private SupportMapFragment mapFragment;

	private TextView tvLdgNumFotos, tvLdgNumFotosLocal;

	private FloatingActionButton fabMapNuevaFoto;
	private LinearLayout lyExpandCollapseLdgDatos,lyMapLdgDatos;
	private ImageView ivExpandCollapseLdgDatos;
	
	private ImageView ivNuevaFoto;

	/**
	 * These fields are static, so every instance of this fragment shares the user and the parcel.
	 * onCreate overwrites them from the arguments, and the click handlers and REST calls read them
	 * back later.
	 */
	public static SgaUserDetails sgaUser;
	public static RecintoRexBean itemRecinto;

	private SgaGeometria sgaGeometria;
	private GoogleMap mMap;
	private View mProgressView;
	private ArrayList<File> listafotos = new ArrayList<File>();
	private boolean loadDone;
	private String incluyeTitulo = "S";
	/**
	 * Static request shared in the same way as the user and parcel; its getIdExp value prefixes
	 * the WKT file name that carries the parcel geometry between screens.
	 */
	public static SolicitudRexBean solicitudRexBean = null;

	private ArrayList<MetadatoBean> lista = new ArrayList<MetadatoBean>();

	private boolean firstCharge = false;
	private boolean zonasRequeridasEnMap = false;
	public static ArrayList<String> zonas;
	public static ArrayList<String> numeroZonas = new ArrayList<String>();
	View rootView;

	private RealmDB realmDB; // REALM
	private List<FotografiaGeoBean> fotosEnLocal = new ArrayList<FotografiaGeoBean>();// REALM
	private List<FotografiaGeoBean> fotosSinSincronizar = new ArrayList<FotografiaGeoBean>();

	private double max_num_fot_ldg;
	private int numFotLocal = 0;
	private boolean localesDentro = false;

	private FotografiasGeoBean mFotosGeo;

	/**
	 * Static list of photos shown in the strip. cargaFotografias clears and refills it, and
	 * cargaFotosGeoRecinto turns its entries into map markers, so the photo layer can only be
	 * built after the strip has loaded.
	 */
	public static List<FotografiaGeoBean> fotos = new ArrayList<FotografiaGeoBean>();

	/**
	 * Delimitation image returned by cargarImagenGeometria. It stays null until that request
	 * succeeds; until then fabMapFotoMdg shows a toast instead of opening it.
	 */
	private DocumentoBase64Bean beanImagen = null;
	private ArrayList<Boolean> shownDialogs = new ArrayList<>();
	private String base64Image = "";
	private int peticionLlamadas = 0;
	/**
	 * Re-entry guards: each is set before its load starts and cleared when the load ends, so a
	 * second request of the same kind made while one is running is ignored rather than queued.
	 */
	private boolean peticionEnCurso = false, peticionEnCursoSigPac = false, peticionEnCursoFotos = false;

	/**
	 * Layers to draw: parcel WKT, SIGPAC parcels, photo markers, current location and navigation
	 * target. The bean is handed to sgaGeometria on every cargaWktInMap call, so the drawer always
	 * sees the latest state.
	 */
	public GeometriasMapaBean geometriasMapaBean = new GeometriasMapaBean();

	// Booleano que controla la selección de las capas a visualizar en el mapa.
	private boolean isCheckLdg = true, isCheckRecParcSigpac = false, isLoadRecParcSigpac = false, isCheckFotos = false,
			isLoadFotos = false, isCheckZonasMon = true, isCheckPtoReqFoto = true;
	private boolean cargaFotosMas20 = false, dentroFotoNoSincronizada = false;
	private int numFotosAsociadas = 0;
	/**
	 * Set on the first location fix, so the current-position marker is placed automatically only
	 * once; later placements come from taps on the location dot.
	 */
	private boolean centradoCurrentLocation = false;
	private int numeroLlamadas = 0;
	private boolean peticionfotosCargadas = false;

	private ConstraintLayout lyNuevaFoto = null;
	private NestedScrollView scroller = null;
	/**
	 * True while the navigation button is toggled on; map taps then set or replace the destination
	 * marker.
	 */
	private boolean navigationActivate = false;
	/**
	 * Map type, kept as a numeric string in preferences under capa_mapa and parsed with
	 * Integer.parseInt when applied.
	 */
	private String capaMapa = "";
	public ArrayList<String> recCodigos = new ArrayList<>();

	/**
	 * Implemented by the host activity, which onAttach enforces; the instance is handed to the
	 * photo strip adapter.
	 */
	public interface OnListFragmentFotografiasInteractionListener {
		void onListFragmentInteraction(FotografiaGeoBean objeto);
	}

	/**
	 * Reads the arguments in a fixed order. idExp must come before idRecinto, because the
	 * idRecinto branch builds the WKT file name from solicitudRexBean.getIdExp(). getArguments()
	 * must not be null, since every branch dereferences it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// REALM
		realmDB = new RealmDB(getContext());

		if (getArguments().containsKey("user")) {
			sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
		}

		if (getArguments().containsKey("idExp")) {
			solicitudRexBean = getArguments().getParcelable("idExp");
		}

		if (getArguments().containsKey("recCodigo")) {
			String recCodigo;
			itemRecinto = new RecintoRexBean();
			recCodigo = getArguments().getString("recCodigo");
		}

		// The parcel may come from the shared EnvironmentObjects store under the given key.
		// Removing the entry after reading it means it is consumed by this one creation.
		if (getArguments().containsKey("uuidRecinto")) {
			String key = getArguments().getString("uuidRecinto");
			if (EnvironmentObjects.getInstance().get(key) != null) {
				itemRecinto = (RecintoRexBean) EnvironmentObjects.getInstance().get(key);

				EnvironmentObjects.getInstance().remove(key, itemRecinto);
			}
		}

		// The WKT is restored from the file named idExp + recCodigo + ".wkt" when that file
		// exists; the photo buttons below write this file before blanking the parcel WKT. For
		// example, idExp "123" and recCodigo 45 read "12345.wkt".
		if (getArguments().containsKey("idRecinto")) {
			itemRecinto = getArguments().getParcelable("idRecinto");

			String nombreFichero = solicitudRexBean.getIdExp() + String.valueOf(itemRecinto.getRecCodigo()) + ".wkt";
			if (FicheroUtils.existeFichero(nombreFichero)) {
				String wktFichero = FicheroUtils.leeFichero(nombreFichero);
				itemRecinto.setWkt(wktFichero);
			}
		}
		if (getArguments().containsKey("Titulo")) {
			incluyeTitulo = getArguments().getString("Titulo", "S");
		}

		// NO_VALUE is treated as "no layer ever chosen". The default MAP_TYPE_NORMAL is stored and
		// read back, so capaMapa always holds a parseable number for onMapReady.
		capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
		if (capaMapa.equals("NO_VALUE")) {
			PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(GoogleMap.MAP_TYPE_NORMAL));
			capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
		}
	}

	/**
	 * Initial setup (map type, location listeners, SgaGeometria) runs only the first time a map
	 * arrives; later calls only redraw. onMapLoaded fires after the first render and redraws
	 * again, because cargaWktInMap skips drawing while the map view still has zero size.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		if (mMap == null) {
			mMap = googleMap;
			mMap.setMapType(Integer.parseInt(capaMapa));

			mMap.setOnMyLocationButtonClickListener(this);
			mMap.setOnMyLocationClickListener(this);

			enableMyLocation();

			// SgaGeometria takes the host as a DocumentAbstractActivity, so the cast fails under
			// any other host type.
			sgaGeometria = new SgaGeometria(getContext(), (DocumentAbstractActivity) getActivity(), sgaUser);
			sgaGeometria.initMap(mMap);
		}
		try {

			if (mMap != null) {
				System.out.println("MapRecintosFragment-Entra en setmap");
				sgaGeometria.setmMap(mMap);
				cargaWktInMap();
			}

			mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
				@Override
				public void onMapLoaded() {
					if (mMap != null) {
						sgaGeometria.setmMap(mMap);

						cargaWktInMap();
						if (zonasRequeridasEnMap) {
							sgaGeometria.centrar(geometriasMapaBean.getGeoLdg().getOuterCoor());

						}

						// Once the map has loaded, this replaces the click listener registered
						// further down in onMapReady with an identical one. Both set or replace
						// the navigation target only while navigationActivate is true.
						mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
							@Override
							public void onMapClick(LatLng latLng) {
								System.out.println("Entra en omMapClick");
								if (navigationActivate) {
									if (geometriasMapaBean.getGoToMarker() != null) {
										AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
										alert.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
										alert.setCancelable(false);
										alert.setPositiveButton(
												getContext().getResources().getString(R.string.aceptar),
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														geometriasMapaBean.setGoToMarker(latLng);
														sgaGeometria.cargaGeometriasInMap();
													}
												});
										alert.show();
									} else {
										DialogUtils
												.showDialog(
														getContext(), getResources()
												.getString(R.string.marca_mapa_recintos));
										geometriasMapaBean.setGoToMarker(latLng);
										sgaGeometria.cargaGeometriasInMap();
									}
								}
							}
						});

						// Lets SgaGeometria's cluster manager recompute its clusters whenever the
						// camera stops moving.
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

			mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
				@Override
				public void onMapClick(LatLng latLng) {
					System.out.println("Entra en omMapClick");
					// When a target already exists, the user must confirm replacing it. Otherwise
					// the tap is applied at once and an informational dialog is shown. In both
					// cases the whole bean is redrawn so the marker moves.
					if (navigationActivate) {
						if (geometriasMapaBean.getGoToMarker() != null) {
							AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
							alert.setMessage(getContext().getResources().getString(R.string.marca_mapa_recintos_sustituir));
							alert.setCancelable(false);
							alert.setPositiveButton(
									getContext().getResources().getString(R.string.aceptar),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											geometriasMapaBean.setGoToMarker(latLng);
											sgaGeometria.cargaGeometriasInMap();
										}
									});
							alert.show();
						} else {
							DialogUtils.showDialog(
											getContext(), getResources().getString(R.string.marca_mapa_recintos));
							geometriasMapaBean.setGoToMarker(latLng);
							sgaGeometria.cargaGeometriasInMap();
						}
					}
				}
			});

			// El click sobre un polígono no hace nada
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
	 * Stores the fix as the current-location marker and redraws only the location layer. mMap is
	 * refreshed from sgaGeometria first, so the fragment and the drawer use the same map. The
	 * marker is not stored while SgaGeometria has no bean.
	 */
	private void cargaCurrentLocationInMap(Location location) {

		LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
		float orientacion = location.getBearing();
		mMap = sgaGeometria.getmMap();

		// Tipo 3: marcador de la posición actual
		MarkerItem markerItem = new MarkerItem(SgaGeometriaConstantes.GEO_MARCA_CUR_LOC, loc, "Posición actual", orientacion);
		markerItem.setShow(false);
		if (sgaGeometria.getGeometriasMapaBean() != null) {
			sgaGeometria.getGeometriasMapaBean().setCurrentLocation(markerItem);
			sgaGeometria.cargaGeometriasLocationInMap();
		}
	}

	/**
	 * Tapping the location dot places the current-position marker at that fix again, whatever the
	 * value of centradoCurrentLocation.
	 */
	@Override
	public void onMyLocationClick(Location location) {
		cargaCurrentLocationInMap(location);
	}

	/**
	 * Fails fast with a RuntimeException when the host does not implement the photo interaction
	 * interface, because cargaFotografias passes mListener to the adapter.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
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
	 * Inflates the layout, wires every button, loads photos and geometry, then fills the details
	 * panel. The progress view is looked up in the host activity, not in this layout. The button
	 * wiring and loading are skipped when itemRecinto is null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.fragment_recinto_map, container, false);

		mProgressView = getActivity().findViewById(R.id.recintos_progress);

		lyNuevaFoto = rootView.findViewById(R.id.lyNuevaFoto);
		ivNuevaFoto = rootView.findViewById(R.id.ivNuevaFoto);
		ivNuevaFoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), FormularioNewActivity.class);
				intent.putExtra("idSolicitudRex", solicitudRexBean);
				intent.putExtra("user", sgaUser);

				//Se busca el número de recinto
				String nombreFichero = solicitudRexBean.getIdExp() + String.valueOf(itemRecinto.getRecCodigo()) + ".wkt";
				// The file is written only once per request and parcel, and an empty or "POLYGON
				// EMPTY" WKT is never saved.
				if (!FicheroUtils.existeFichero(nombreFichero)) {
					//Se guarda el fichero en el directorio de la app
					if (itemRecinto.getWkt() != null && itemRecinto.getWkt().length() > 0 &&
							!itemRecinto.getWkt().equals("POLYGON EMPTY")) {
						FicheroUtils.escribeFichero(nombreFichero, itemRecinto.getWkt());
					}
				}
				// recinto is the same object as the static itemRecinto, so clearing its WKT clears
				// it for this fragment too until it is put back after the launch. The geometry
				// survives in the file written above, and onCreate reloads it through the idRecinto
				// argument.
				String wktRecinto = itemRecinto.getWkt();
				RecintoRexBean recinto = itemRecinto;
				recinto.setWkt("");

				intent.putExtra("idRecintoSolicitudRex", recinto);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(intent);
				itemRecinto.setWkt(wktRecinto);
			}
		});

		// Any value other than "S" removes both title views from the layout instead of only hiding
		// them.
		if (!incluyeTitulo.equals("S")) {
			TextView tvApartado = rootView.findViewById(R.id.tvApartadoRecintosMap);
			tvApartado.setHeight(0);
			tvApartado.setVisibility(View.INVISIBLE);
			((ViewGroup) rootView).removeView(tvApartado);

			TextView tvTituloPantalla = rootView.findViewById(R.id.tvTituloPantallaRecintosMap);
			tvTituloPantalla.setHeight(0);
			tvTituloPantalla.setVisibility(View.INVISIBLE);
			((ViewGroup) rootView).removeView(tvTituloPantalla);
		}

		if (itemRecinto != null) {

			// Shows or hides the panel blocks that depend on the request type (tsoCodigo), using
			// the shared helper of RecintosSolicitudFragment.
			RecintosSolicitudFragment.visibilidadBloquesRecintosTSO(solicitudRexBean.getTsoCodigo(), rootView);
			// Cargamos las fotografias
			recView = rootView.findViewById(R.id.recView);
			recView.setHasFixedSize(true);
			RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext(),
					LinearLayoutManager.HORIZONTAL, false);
			recView.setLayoutManager(manager);

			// Device photos are loaded before the geometry, so fotos is already filled when the
			// photo map layer is requested.
			cargaFotografias(solicitudRexBean, recView, 0, String.valueOf(itemRecinto.getRecCodigo()));
			
			firstCharge = true;

			cargaDatosWktRecinto();

			FloatingActionButton fabMapaCapa = rootView.findViewById(R.id.fabMapaCapa);
			fabMapaCapa.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMap != null) {
						dialogoSeleccCapa();
					}
				}
			});

			final FloatingActionButton fabMapaExpand = rootView.findViewById(R.id.fabMapaExpand);
			fabMapaExpand.setTag(0);
			fabMapaExpand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag holds the state. At 0, a tap hides the details panel and the photo
					// strip to give the map more room, then sets 1. A second tap restores both and
					// sets 0.
					int status = Integer.valueOf(v.getTag().toString());
					if (status == 0) {
						((View) v.getParent()).findViewById(R.id.includeExplotacionRecinto).setVisibility(View.GONE);
						v.setTag(1);
						ImageView iv = (ImageView) v;
						iv.setImageResource(R.drawable.ic_collapsescreen_56_sf);
						iv.setContentDescription(""+getResources()
								.getString(R.string.cd_fabMapaExpandGeo_OFF));
						recView.setVisibility(View.GONE);
					} else {
						((View) v.getParent()).findViewById(R.id.includeExplotacionRecinto).setVisibility(View.VISIBLE);
						v.setTag(0);
						ImageView iv = (ImageView) v;
						iv.setImageResource(R.drawable.ic_fullscreen_56_sf);
						iv.setContentDescription(getResources()
								.getString(R.string.cd_fabMapaExpandGeo_ON));
						recView.setVisibility(View.VISIBLE);
					}
				}
			});

			FloatingActionButton fabMapCentrarLdg = rootView.findViewById(R.id.fabMapCentrarLdg);
			// Centring is offered only when geometriasMapaBean has an LDG geometry at this point;
			// cargaDatosWktRecinto above is where the parcel WKT was handed over.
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

			FloatingActionButton fabMapFotoMdg = rootView.findViewById(R.id.fabMapFotoMdg);
			if (geometriasMapaBean.getGeoLdg() == null || geometriasMapaBean.getGeoLdg().equals("")) {
				fabMapFotoMdg.setVisibility(View.INVISIBLE);
			}

			fabMapFotoMdg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (beanImagen != null) {
						Context context = getContext();
						final Intent intent = new Intent(context, ImagenFullScreenActivity.class);
						intent.putExtra("user", sgaUser);
						intent.putExtra("docBase64", beanImagen);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} else {
						Toast.makeText(getContext(), "No se ha cargado la delimitación gráfica", Toast.LENGTH_SHORT).show();
					}
				}
			});
			// In offline mode the delimitation image is never requested (see
			// cargarImagenGeometria), so its button is removed.
			if (sgaUser.ismModoAceesoOffline()) {
				fabMapFotoMdg.setVisibility(View.GONE);
			}

			FloatingActionButton fabNavegar = rootView.findViewById(R.id.fabNavegar);
			fabNavegar.setTag(0);
			fabNavegar.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_navegar_56_sf));
			fabNavegar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMap != null) {
						// Tag 0 means navigation is off. Turning navigation off also removes any
						// destination marker and redraws, so no old target is left on the map.
						if (v.getTag().equals(0)) {
							v.setTag(1);
							((ImageView)v).setImageDrawable(ContextCompat.getDrawable
									(getContext(), R.drawable.ic_navegar_red_56_sf));

							navigationActivate=true;
						} else {
							v.setTag(0);
							((ImageView) v).setImageDrawable(ContextCompat.getDrawable
									(getContext(), R.drawable.ic_navegar_56_sf));
							navigationActivate = false;
							// si ya hay una marca de destino, borramos.
							if (geometriasMapaBean.getGoToMarker() != null) {
								geometriasMapaBean.setGoToMarker(null);
								sgaGeometria.cargaGeometriasInMap();
							}

						}

					}
				}
			});

			fabMapNuevaFoto	= rootView.findViewById(R.id.fabMapNuevaFoto);
			// When the photos option is "0", the button is hidden and no scroll listener is
			// installed; the click listener below is still attached.
			if(PreferencesUtils.getKeyValue(getContext(), "photos_option_available").equals("0")){
				fabMapNuevaFoto.setVisibility(View.GONE);
			}else {

				scroller = getActivity().findViewById(R.id.expediente_detail_container);
				if (scroller != null) {

					// scrollBounds starts as the scroller's hit rect and is reused as the output
					// rectangle of getLocalVisibleRect. While the button is on screen, the
					// floating lyNuevaFoto shortcut fades out over 500 ms; it fades back in once
					// the button scrolls away, so only one new-photo control is visible.
					final Rect scrollBounds = new Rect();
					scroller.getHitRect(scrollBounds);
					scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
						@Override
						public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
												   int oldScrollX, int oldScrollY) {


							if (fabMapNuevaFoto != null) {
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

			// Same launch as ivNuevaFoto above: saves the WKT file once, blanks the shared
			// parcel's WKT for the launch and opens the photo form.
			fabMapNuevaFoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), FormularioNewActivity.class);
					intent.putExtra("idSolicitudRex", solicitudRexBean);
					intent.putExtra("user", sgaUser);

					//Se busca el número de recinto
					String nombreFichero = solicitudRexBean.getIdExp() + String.valueOf(itemRecinto.getRecCodigo()) + ".wkt";
					if (!FicheroUtils.existeFichero(nombreFichero)) {
						//Se guarda el fichero en el directorio de la app
						if (itemRecinto.getWkt() != null && itemRecinto.getWkt().length() > 0 &&
								!itemRecinto.getWkt().equals("POLYGON EMPTY")) {
							FicheroUtils.escribeFichero(nombreFichero, itemRecinto.getWkt());
						}
					}
					String wktRecinto = itemRecinto.getWkt();
					RecintoRexBean recinto = itemRecinto;
					recinto.setWkt("");

					intent.putExtra("idRecintoSolicitudRex", recinto);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getContext().startActivity(intent);
					itemRecinto.setWkt(wktRecinto);
				}
			});

			// The transparent image sits on top of the map and tells the outer NestedScrollView
			// not to intercept while a finger is down or moving, so drags pan the map instead of
			// scrolling the page. Returning false on DOWN and MOVE passes the event on to the map;
			// UP gives interception back and consumes the event.
			NestedScrollView scroll = getActivity().findViewById(R.id.expediente_detail_container);
			ImageView ivTransparente = rootView.findViewById(R.id.imagentransparente);
			ivTransparente.setZ(1); // -> Set as the top-most View so it receives Touch events
			ivTransparente.setOnTouchListener (new View.OnTouchListener () {
												   @Override
												   public boolean onTouch(View view, MotionEvent event) {
													   switch (event.getAction ()) {
														   case MotionEvent.ACTION_DOWN:
															   if (scroll != null) scroll.requestDisallowInterceptTouchEvent (true);
															   return false;
														   case MotionEvent.ACTION_UP:
															   if (scroll != null) scroll.requestDisallowInterceptTouchEvent (false);
															   return true;
														   case MotionEvent.ACTION_MOVE:
															   if (scroll != null) scroll.requestDisallowInterceptTouchEvent (true);
															   return false;
														   default:
															   return true;
													   }
												   }
											   });

		}


		setUpBindings(rootView);

		return rootView;
	}

	/**
	 * Fills the details panel from itemRecinto, hides the fields this screen does not use, and
	 * shows how many photos are stored on the device.
	 */
	private void setUpBindings(View root) {

		View recintosMapInfo = root.findViewById(R.id.includeRecintosMapInfo);
		recintosMapInfo.setVisibility(View.GONE);
		View explotacionRecinto = root.findViewById(R.id.includeExplotacionRecinto);
		explotacionRecinto.setVisibility(View.VISIBLE);

		ImageView ivLdgImagen = root.findViewById(R.id.iv_ldg_imagen);
		ivLdgImagen.setVisibility(View.GONE);
		ImageView ivLdgDetalle = root.findViewById(R.id.iv_ldg_detalle);
		ivLdgDetalle.setVisibility(View.GONE);

		TextView tvRefCatastral = root.findViewById(R.id.tv_explotacion_ref_catastral_label);
		TextView tvRefCatastralVal = root.findViewById(R.id.tv_explotacion_ref_catastral);
		tvRefCatastral.setVisibility(View.GONE);
		tvRefCatastralVal.setVisibility(View.GONE);

		// Parcelas conjuntas
		CheckBox cbParCon = root.findViewById(R.id.cb_explotacion_con_parcel);
		cbParCon.setVisibility(View.GONE);

		// pasto comunal
		CheckBox cbPasCom = root.findViewById(R.id.cb_explotacion_pasto_comunal);
		cbPasCom.setVisibility(View.GONE);

		// dehesa comunal
		CheckBox cbDehCom = root.findViewById(R.id.cb_explotacion_dehesa_comunal);
		cbDehCom.setVisibility(View.GONE);

		//Recinto
		TextView sigpacRecinto = root.findViewById(R.id.tv_explotacion_recinto_sigpac);
		// Joins the seven SIGPAC parts with dashes, and any null part after the first becomes an
		// empty string. For example, 28, 79, 0, 0, 12, 34 and 2 give "28-79-0-0-12-34-2", while a
		// null zone gives "28-79-0--12-34-2".
		String sigpacFormateado =
				itemRecinto.getProCodigo() + "-"
						+ Objects.toString(itemRecinto.getMspCodigo(),"")  + "-"
						+ Objects.toString(itemRecinto.getDrtAgregado(),"") + "-"
						+ Objects.toString(itemRecinto.getDrtZona(), "") + "-"
						+ Objects.toString(itemRecinto.getDrtPoligono(),"") + "-"
						+ Objects.toString(itemRecinto.getDrtParcela(), "") + "-"
						+ Objects.toString(itemRecinto.getDrtRecinto(),"");
		sigpacRecinto.setText(sigpacFormateado);

		//Id DGC
		TextView idDgc = root.findViewById(R.id.tv_explotacion_id_dgc);
		idDgc.setText(Objects.toString(itemRecinto.getRecCodigo(),""));

		//Régimen de tenencia
		TextView codRegTenencia = root.findViewById(R.id.tv_explotacion_cod_reg_tenencia);
		TextView desRegTenencia = root.findViewById(R.id.tv_explotacion_reg_tenencia);
		// The code is shown in brackets only when a description exists; without a description both
		// fields are cleared, even if a code is present.
		if(itemRecinto.getRtnDesc() != null) {

			codRegTenencia.setText("(" + itemRecinto.getRtnCodigo() + ")");
			desRegTenencia.setText(itemRecinto.getRtnDesc());
		}else {
			codRegTenencia.setText("");
			desRegTenencia.setText("");
		}

		//Superficie
		TextView superficie = root.findViewById(R.id.tv_explotacion_superficie);
		superficie.setText(String.valueOf(itemRecinto.getDrtSupdec()));

		//Cultivos - Aprovechamientos
		TextView tipo = root.findViewById(R.id.tv_explotacion_tipo);
		String textoTipo = "";
 		if(itemRecinto.getListaCultivosRex().size() > 0) {
			for (CultivosRexBean cultivo :itemRecinto.getListaCultivosRex()){
				if(cultivo.getPrdDesc() != null){
					textoTipo = requireActivity().getString(R.string.rex_explotacion_recinto_culitivo);
					break;
				}
			}
		}else if (itemRecinto.getListaAprovechamientosRex().size() > 0){
			for (AprovechamientosRexBean aprovechamiento :itemRecinto.getListaAprovechamientosRex()){
				if(aprovechamiento.getAprDescripcion() != null){
					textoTipo = requireActivity().getString(R.string.rex_explotacion_recinto_aprovechamiento);
					break;
				}
			}
		}
		tipo.setText(textoTipo);

		// Opens its own RealmDB around the count and stores the number on the parcel, where the
		// layer dialog reads it to decide whether to offer the photo layer. Errors are reported
		// only while the activity is not finishing.
		try {
			RealmDB realmDB = new RealmDB(getContext());
			realmDB.open();

			int numFotos;
			try {
				numFotos = realmDB.getNumFotosLocales(solicitudRexBean.getIdExp(), itemRecinto.getRecCodigo());
			} finally {
				realmDB.close();
			}
			//Indicamos al usuario el número de fotografías almacenadas en el dispositivo
			TextView textFotos = root.findViewById(R.id.tvLdgNumFotosLocalExplotacion);
			textFotos.setText(String.valueOf(numFotos));
			itemRecinto.setFotosLocales(numFotos);
		} catch (Exception exc) {
			if (!(requireActivity().isFinishing())) {
				CodigoValorBean codValor = new CodigoValorBean("0", "Error al calcular número de fotos en el dispositivo.");
				SgaAppCallback.DOONERROR(getActivity(), true, 0, codValor);
			}
		}
	}

	/**
	 * The map is requested only once the view exists, because the SupportMapFragment is a child
	 * declared in this layout; onMapReady is called back asynchronously.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
		if (mapFragment != null)
			// OnMapReadyCallback.onMapReady
			mapFragment.getMapAsync(this);
	}

	/**
	 * Registered with the adapter through setNumFotosListener and also called from onResume, so
	 * the strip is rebuilt from Realm whenever the photos may have changed.
	 */
	@Override
	public void updateNumFotosTextView() {
		if (recView == null) return;
		fotos.clear();
		cargaFotografias(solicitudRexBean, recView, 0, String.valueOf(itemRecinto.getRecCodigo()));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_pantallas, menu);
	}

	/**
	 * Home clears the back stack above UserInfoActivity and finishes this activity. The help title
	 * depends on the request type: code 8 selects the alegacion_sp_grafica title, and any other
	 * code selects recinto_grafica.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_home_expedientes:
				Context context = this.getContext();
				final Intent intent = new Intent(context, UserInfoActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("user", sgaUser);
				context.startActivity(intent);
				getActivity().finish();
				return true;
			case R.id.action_info:
                String tituloMensajeAyuda;
                String recintoGrafica = getResources().getString(R.string.recinto_grafica);
                String alegacionSP = getResources().getString(R.string.alegacion_sp_grafica);
                if (solicitudRexBean.getTsoCodigo().intValue() == 8){
                    tituloMensajeAyuda = alegacionSP;
                }else{
                    tituloMensajeAyuda =recintoGrafica;
                }
                MensajeAyuda.mostrar(this.getContext(), tituloMensajeAyuda,
                        getResources().getString(R.string.ayuda_recinto_ldg));
				return true;
			case R.id.action_manual:
				BotoneraPantallas.muestraManuales(getContext(), sgaUser);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds the layer dialog from the current flags. Confirming copies the checkboxes back into
	 * the flags and geometriasMapaBean, starts any first-time lazy loads and applies the chosen
	 * base map.
	 */
	private void dialogoSeleccCapa() {
		Context context = this.getContext();

		// Dialogo seleccion de capas
		final AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setIcon(context.getDrawable(R.drawable.ic_capas_56_sf));
		alert.setTitle(context.getResources().getString(R.string.seleccion_capa));
		// Formatemos el dialogo
		LayoutInflater inflater = getLayoutInflater();
		View mLayoutCapas = inflater.inflate(context.getResources().getLayout(R.layout.dialogo_capa_map), null);
		// Definimos los capas de mapa
		final RadioGroup rgCapaMap = mLayoutCapas.findViewById(R.id.rgCapaMap);
		// The radio buttons are read in map type order: type 1 (normal) selects child 0 and type 4
		// (hybrid) selects child 3. On confirmation, index + 1 is stored back.
		RadioButton rbCapaMap = (RadioButton) rgCapaMap.getChildAt(mMap.getMapType() - 1);
		rbCapaMap.setChecked(true);
		// Definimos la capa LDG
		ConstraintLayout lyCapaLdg = mLayoutCapas.findViewById(R.id.lyCapaLdg);
		final CheckBox cbCapaLdg = mLayoutCapas.findViewById(R.id.cbCapaLdg);
		// The LDG layer is offered only when the parcel has a non-empty WKT that is not "POLYGON
		// EMPTY".
		if (itemRecinto.getWkt() != null && itemRecinto.getWkt().length() > 0 &&
				!itemRecinto.getWkt().equals("POLYGON EMPTY")) {
			lyCapaLdg.setVisibility(View.VISIBLE);
			cbCapaLdg.setChecked(isCheckLdg);
		} else {
			lyCapaLdg.setVisibility(View.GONE);
		}
		// Definimos la capa Fotografías Geolocalizadas
		final TextView fotosCargadas = mLayoutCapas.findViewById(R.id.fotosCargadas);
		fotosCargadas.setVisibility(View.GONE);
		ConstraintLayout lyCapaFotoGeo = mLayoutCapas.findViewById(R.id.lyCapaFotoGeo);
		final CheckBox cbCapaFotoGeo = mLayoutCapas.findViewById(R.id.cbCapaFotoGeo);
		// La capa solo se muestra si hay fotos en el dispositivo.

			if (itemRecinto.getFotosLocales() > 0) {
				lyCapaFotoGeo.setVisibility(View.VISIBLE);
				cbCapaFotoGeo.setChecked(isCheckFotos);
			} else {
				lyCapaFotoGeo.setVisibility(View.GONE);
			}

		// Definimos la capa Recintos parcela
		final CheckBox cbCapaSigpacRecintosParcela = mLayoutCapas.findViewById(
				R.id.cbCapaSigpacRecintosParcela);
		cbCapaSigpacRecintosParcela.setChecked(isCheckRecParcSigpac);

		// Las capas de solape no se muestran
		ConstraintLayout lyCapaLdgSolape = mLayoutCapas.findViewById(R.id.lyCapaLdgSolape);
		lyCapaLdgSolape.setVisibility(View.GONE);
		ConstraintLayout lyCapaSolape = mLayoutCapas.findViewById(R.id.lyCapaSolape);
		lyCapaSolape.setVisibility(View.GONE);

		// Definir la capa de zonas monitoras
		final ConstraintLayout lyCapaZonasMon = mLayoutCapas.findViewById(R.id.lyCapaZonasMon);
		final CheckBox cbCapaZonasMon = mLayoutCapas.findViewById(R.id.cbCapaZonasMon);
		cbCapaZonasMon.setChecked(isCheckZonasMon);
		// Definir la capa de puntos con fotografías requeridas
		final ConstraintLayout lyCapaPuntoReqFoto = mLayoutCapas.findViewById(R.id.lyCapaPuntoReqFoto);
		final CheckBox cbCapaPuntoReqFoto = mLayoutCapas.findViewById(R.id.cbCapaPuntoReqFoto);
		cbCapaPuntoReqFoto.setChecked(isCheckPtoReqFoto);


		// Según se clicka en el botón, no se mostrará o mostrará el recinto LDG.

		alert.setView(mLayoutCapas);
		alert.setCancelable(false);
		alert.setPositiveButton(getContext().getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				isCheckLdg = cbCapaLdg.isChecked();
				geometriasMapaBean.setShowWktLdg(isCheckLdg);
				// Seleccionar si la capa de la parcela sigpac se muestra en el mapa
				isCheckRecParcSigpac = cbCapaSigpacRecintosParcela.isChecked();
				geometriasMapaBean.setShowWktsParcelaSigpac(isCheckRecParcSigpac);
				boolean actualizarGeometria = true;
				// Seleccionar si la capa de fotografías se muestra en el mapa
				isCheckFotos = cbCapaFotoGeo.isChecked();
				geometriasMapaBean.setShowFotos(isCheckFotos);
				// A layer checked for the first time starts its load, and that load redraws the
				// map itself, so the redraw at the end is skipped. The isLoad flags stop the load
				// from running again on later confirmations.
				if (cbCapaSigpacRecintosParcela.isChecked() && !isLoadRecParcSigpac) {
					cargaDatosWktRecintoParcelaSigpac(isCheckRecParcSigpac);
					isLoadRecParcSigpac = true;
					actualizarGeometria = false;
				}
				if (cbCapaFotoGeo.isChecked() && !isLoadFotos) {
					cargaFotosGeoRecinto(isCheckFotos);
					isLoadFotos = true;
					actualizarGeometria = false;
				}
				// Seleccionar si la zona monitora se muestra en el mapa
				isCheckZonasMon = cbCapaZonasMon.isChecked();
				geometriasMapaBean.setShowWktsLdgsZonasMon(isCheckZonasMon);
				// Seleccionar si la capa de puntos con fotografías requeridas (tipo 2) se muestra en el mapa
				isCheckPtoReqFoto = cbCapaPuntoReqFoto.isChecked();
				geometriasMapaBean.setShowMarkers(SgaGeometriaConstantes.GEO_MARCA_PTO_REQ, isCheckPtoReqFoto);

				// indexOfChild returns -1 when no radio button is checked, and the map type is
				// then left unchanged.
				int indiceRadio = rgCapaMap.indexOfChild(rgCapaMap.findViewById
						(rgCapaMap.getCheckedRadioButtonId()));
				if (indiceRadio != -1) {
					PreferencesUtils.updateKeyValue(getContext(), "capa_mapa", String.valueOf(
							indiceRadio + 1));
					capaMapa = PreferencesUtils.getKeyValue(getContext(), "capa_mapa");
					mMap.setMapType(Integer.parseInt(capaMapa));
				}
				if (actualizarGeometria) {
					cargaWktInMap();
				}
				dialog.cancel();
			}
		});
		alert.show();

	}

	/**
	 * Apart from cargarImagenGeometria, which only enqueues a request, every step here runs
	 * synchronously. The guard and the progress indicator therefore cover only the local work and
	 * are released before the image arrives.
	 */
	private void cargaDatosWktRecinto() {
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

	/**
	 * Se establece la información contenida por el WKT de
	 * la referencia catastral consultada
	 */
	private void initGeometriaMapaZonasPuntos() {
		// An empty or "POLYGON EMPTY" geometry only triggers a warning toast and leaves the LDG
		// WKT in the bean as it was; the markers are cleared in both cases.
		if (geometriasMapaBean != null) {
			// Geometría LDG de la referencia catastral.
			if (itemRecinto != null && ( itemRecinto.getWkt() == null ||
										itemRecinto.getWkt().length() == 0 ||
										itemRecinto.getWkt().equals("POLYGON EMPTY"))) {
				Toast
						.makeText(getContext(), getResources().getString(R.string.no_wkt),
								Toast.LENGTH_SHORT)
						.show();
			} else {
				geometriasMapaBean.setWktLdg(itemRecinto.getWkt());
			}
			// Sin puntos de marcadores.
			geometriasMapaBean.setGeoMarkers(null);
		}
	}


	/**
	 * Requests the SIGPAC parcels matching the request's camCodigo and tsoCodigo and the parcel's
	 * codes down to drtParcela (drtRecinto is not sent). Their WKTs are added as one layer, and
	 * the map is redrawn when they arrive.
	 */
	private void cargaDatosWktRecintoParcelaSigpac(final boolean showWktRecSigpac) {
		if (!peticionEnCursoSigPac) {

			peticionEnCursoSigPac = true;

			showProgress(true);

			WktRecintosSigpacParcelaRestClient wktCli =
					new RetrofitUtil<WktRecintosSigpacParcelaRestClient>(sgaUser.getUrlDestino(),
							WktRecintosSigpacParcelaRestClient.class).getClient();

			Call<ArrayList<RecintoSigpacBean>> call =
					wktCli.getData(sgaUser.getCookieHeader(), "" + solicitudRexBean.getCamCodigo(),
							"" + solicitudRexBean.getTsoCodigo(),
							itemRecinto.getProCodigo(), "" + itemRecinto.getMspCodigo(),
							"" + itemRecinto.getDrtAgregado(), "" + itemRecinto.getDrtZona(),
							"" + itemRecinto.getDrtPoligono(), "" + itemRecinto.getDrtParcela());

			call.enqueue(new SgaAppCallback<ArrayList<RecintoSigpacBean>>() {

				@Override
				protected void trataRespuesta(ArrayList<RecintoSigpacBean> response) {

					ArrayList<String> listaWkts = new ArrayList<>();

					// Only the WKT of each returned record is kept; an empty response produces an
					// empty layer.
					for (RecintoSigpacBean recintoSigpacBean : response) {
						listaWkts.add(recintoSigpacBean.getWkt());
					}

					// Recintos de la parcela sigpac.
					geometriasMapaBean.setWktsParcelaSigpac(listaWkts, showWktRecSigpac);

					cargaWktInMap();

					peticionEnCursoSigPac = false;

					showProgress(false);
				}

				// The guard and the progress indicator are released on failure as well, and the
				// error dialog is shown only while the fragment is attached.
				@Override
				protected void trataFallo(Call<ArrayList<RecintoSigpacBean>> call, Throwable throwable, int code) {
					Log.e("CARGAWKTRECSP", throwable.toString());

					isLoadRecParcSigpac = false;

					peticionEnCursoSigPac = false;

					showProgress(false);

					if (getActivity() != null) {
						this.doOnError(getActivity(), true, code);
					}
				}
			});
		}
	}

	/**
	 * Builds photo markers from the static fotos list. It does nothing when the list is empty or a
	 * build is already running. It runs synchronously and redraws once after all markers are
	 * added.
	 */
	private void cargaFotosGeoRecinto(final boolean showFotos) {
		if (!peticionEnCursoFotos && (fotos.size() > 0)) {

			peticionEnCursoFotos = true;

			showProgress(true);

			ArrayList<String> vectorGeoRef = new ArrayList<>();
			for (FotografiaGeoBean foto : fotos) {
				// Same visibility rule as checkPhoto: group 01 sees every photo, while other
				// groups skip field inspection photos under either spelling.
				if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01") || (
								!foto.getDescripcion().trim().equals("Inspección de campo")
										&& !foto.getDescripcion().trim().equals("Inspeción de campo"))) {

					try {
						// Coordinates prefer the "Decimal" metadata keys and fall back to
						// gpsLatitude and gpsLongitude. A missing or unparsable value throws, and
						// the catch below skips that photo.
						String longitud = !foto.getValorMetaDato("GPS Longitude Decimal").equals("")
								? foto.getValorMetaDato("GPS Longitude Decimal")
								: foto.getValorMetaDato("gpsLongitude");
						String latitud = !foto.getValorMetaDato("GPS Latitude Decimal").equals("")
								? foto.getValorMetaDato("GPS Latitude Decimal")
								: foto.getValorMetaDato("gpsLatitude");
						LatLng latLng = new LatLng(Double.parseDouble(latitud), Double.parseDouble(longitud));

						// Comprobamos si la foto es LOCAL o está SINCRONIZADA para darle un id
						String idFoto = "";
						// Local photos are identified by their local name and synchronised ones by
						// their document id; the last constructor argument marks local photos.
						if (foto.getEstado().equals("local")) {
							idFoto = foto.getNombreIdLocal();
						} else {
							idFoto = foto.getIdDocumento();
						}

						MarkerItem markerItem = new MarkerItem(latLng, foto.getNombre(), foto.getMiniatura(),
								idFoto, showFotos, foto.getEstado().equals("local"));
						String orientacionAux = foto.getValorMetaDato("GPS Img Direction");
						float orientacion = 0;
						// Removes "degrees", turns a decimal comma into a point and parses the
						// result, so "123,45 degrees" becomes 123.45. Values above 360 are divided
						// by 10000, so 1800000 becomes 180. Text that is not a plain number keeps
						// orientation 0.
						if (!orientacionAux.equals("")) {
							String orientacionTexto = orientacionAux.replace("degrees", "")
								.replace(",", ".").trim();
							if (orientacionTexto.matches("-?\\d+(\\.\\d+)?")) {  // match a number with optional '-' and decimal.;
								try {
									orientacion = Float.parseFloat(orientacionTexto);
									if (orientacion > 360) {
										orientacion = orientacion / 10000;
									}
								} catch (Exception e) {
								}
							}
						}
						markerItem.setOrientation(orientacion);
						geometriasMapaBean.addGeoFoto(markerItem);
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			}
			cargaWktInMap();

			peticionEnCursoFotos = false;

			showProgress(false);
		}
	}

	/**
	 * Without the permissions, this only asks for them, and the location layer is not enabled in
	 * this call. The change listener places the current-position marker only on the first fix.
	 */
	private void enableMyLocation() {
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
	 * Returns true as soon as any permission needs a rationale.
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
	 * Returns false on the first permission not granted; an empty array counts as all granted.
	 */
	private boolean hasAllPermissionsGranted(String[] permissions) {
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Shows the app's explanation dialog when a rationale is recommended; otherwise it asks the
	 * system directly, using REQUEST_PERMISSIONS.
	 */
	private void requestLocationPermissions() {
		if (shouldShowRationale(SgaGeometriaConstantes.LOCATION_PERMISSIONS)) {
			PermissionConfirmation.PermissionConfirmationDialog dialog = PermissionConfirmation.PermissionConfirmationDialog.newInstance();
			dialog.setPermisos(SgaGeometriaConstantes.LOCATION_PERMISSIONS);
			dialog.show(getChildFragmentManager(), "dialog");
		} else {
			ActivityCompat.requestPermissions(getActivity(), SgaGeometriaConstantes.LOCATION_PERMISSIONS,
					REQUEST_PERMISSIONS);
		}
	}

	/**
	 * Does nothing before onMapReady has created sgaGeometria. After that it hands over the
	 * current bean, but draws only when the map view has been laid out with a positive size.
	 * Errors are only printed, so a failed redraw leaves the map as it was.
	 */
	private void cargaWktInMap() {
		itemRecinto.getWkt();
		try {
			if (sgaGeometria != null) {
				sgaGeometria.setGeometriasMapaBean(geometriasMapaBean);

				if (mapFragment != null) {
					View view = mapFragment.getView();

					if (view.getHeight() > 0 && view.getWidth() > 0) {
						System.out.println("Altura vista mapa: " + view.getHeight());
						System.out.println("Anchura vista mapa: " + view.getWidth());

						sgaGeometria.cargaGeometriasInMap();
					}
				}
				mMap = sgaGeometria.getmMap();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the rendered delimitation image of the parcel, and is skipped offline or without a
	 * user. The response is kept in beanImagen, with an accessibility description built from two
	 * strings and the parcel code; fabMapFotoMdg opens it full screen.
	 */
	private void cargarImagenGeometria() {
		final AppCompatActivity actividadPadre = (AppCompatActivity) getActivity();
		if (sgaUser != null && !sgaUser.ismModoAceesoOffline()) {
			RetrofitUtil<ImagenRecintoSolicitudRestClient> retrofitUtil =
					new RetrofitUtil<ImagenRecintoSolicitudRestClient>(sgaUser.getUrlDestino(),
							ImagenRecintoSolicitudRestClient.class);

			ImagenRecintoSolicitudRestClient imgCli = retrofitUtil.getClient();

			Call<DocumentoBase64Bean> call =
					imgCli.getData(sgaUser.getCookieHeader(), "" + solicitudRexBean.getCamCodigo(),
							"" + solicitudRexBean.getTsoCodigo(),
							solicitudRexBean.getSolCodigo(), itemRecinto.getProCodigo(),
							"" + itemRecinto.getMspCodigo(),
							"" + itemRecinto.getDrtAgregado(), "" + itemRecinto.getDrtZona(),
							"" + itemRecinto.getDrtPoligono(), "" + itemRecinto.getDrtParcela(),
							"" + itemRecinto.getDrtRecinto(), ""+itemRecinto.getRecCodigo());

			call.enqueue(new SgaAppCallback<DocumentoBase64Bean>() {

				@Override
				protected void trataRespuesta(DocumentoBase64Bean response) {

					beanImagen = response;

					// When the fragment has detached, this block is skipped, but beanImagen is
					// still stored.
					if (getActivity() != null) {
						base64Image = beanImagen.getDocumentoBase64();
						beanImagen.setContentDescription
								(actividadPadre.getResources().getString(R.string.cd_fabMapFotoMdgGeo)+" "+
										actividadPadre.getResources().getString(R.string.id_ldg)+" "+
										itemRecinto.getRecCodigo());

						byte[] imageExtraData = Base64.decode(base64Image, Base64.DEFAULT);
					}
				}

				@Override
				protected void trataFallo(Call<DocumentoBase64Bean> call, Throwable throwable, int code) {
					Log.e("CARGARIMAGENGEOMETRIA", throwable.toString());

					if (getActivity() != null) {
						this.doOnError(getActivity(), true, code);
					}
				}
			});
		}
	}

	/**
	 * Indica si la foto consultada puede mostrarse: siempre para el grupo de ámbito "01"
	 * y, para el resto, solo si no es una foto de inspección de campo.
	 * @param foto
	 * @return
	 */
	public boolean checkPhoto(FotografiaGeoBean foto){
		boolean mostrar = false;
        // Any exception here, such as a photo without a description, hides the photo by returning
        // false.
        try{
            if (sgaUser.getAmbitoOrg().getGrupoAmbito().equals("01") ||
							(!foto.getDescripcion().trim().equals("Inspección de campo") &&
									!foto.getDescripcion().trim().equals("Inspeción de campo"))) {
				return true;
            }
        }catch (Exception ex){
            System.out.println(ex.getMessage());
        }

        return mostrar;
	}

	/**
	 * Linear search using equals. An empty list gives false, and a null element would throw.
	 */
	private boolean alreadyinCodigos(ArrayList<String> vector, String ref) {
		for(int i=0;i<vector.size();i++){
			if (vector.get(i).equals(ref)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the photo strip from the photos Realm holds for this request and parcel, skipping
	 * any photo whose name is already a map marker. It also records the local photo count on the
	 * parcel.
	 */
	private void cargaFotografias(SolicitudRexBean solicitud, final RecyclerView recView,
								  final int modelo, String codigoRecinto) {

		AppCompatActivity actividadPadre = (AppCompatActivity) getActivity();

		try {
			//REALM
			/******** cargamos fotos locales ********/
			fotos.clear();
			// Buscamos por la id del expediente

			ArrayList<FotoRealm> fotos_local = realmDB.getFotosLocales(solicitud.getIdExp(),
					itemRecinto.getRecCodigo());

			numFotLocal = realmDB.getNumFotosLocales(solicitud.getIdExp(), itemRecinto.getRecCodigo());

			// Rellenamos la lista fotos con los datos
			for (FotoRealm fotoR : fotos_local) {
				try {

					FotografiaGeoBean fotoGeoBean = new FotografiaGeoBean(fotoR);
					if (!geometriasMapaBean.existeGeoFoto(fotoGeoBean.getNombre())) {
						fotos.add(fotoGeoBean);
					}
				} catch (Exception exc) {
					Log.e("CARGA_FOTOS", fotoR.getNombre() + " " + fotoR.getNombreIdLocal());
					exc.printStackTrace();
				}
			}

			// Se obtiene la campaña
			String campanha = Objects.toString(itemRecinto.getCamSigpacRef(),null);
			if(campanha == null || campanha.isEmpty()){
				campanha = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
			}

			ListaFotosRealizadasSolicitudesRexAdapter adapter = new ListaFotosRealizadasSolicitudesRexAdapter((DocumentAbstractActivity) getActivity(),
					fotos,
					mListener, sgaUser, campanha);

			adapter.setNumFotosListener(this);
			recView.setAdapter(adapter);
			System.out.println("CARGAFOT fotlocal size: " + fotosEnLocal.size());
			// The floating new-photo shortcut is shown only when the strip has photos; the scroll
			// listener may toggle it again later.
			if (fotos.size() == 0) {
				System.out.println("CARGAFOT lyNuevaFoto NO visiblee");
				lyNuevaFoto.setVisibility(View.GONE);
			} else {
				System.out.println("CARGAFOT lyNuevaFoto visiblee");
				lyNuevaFoto.setVisibility(View.VISIBLE);
			}

			itemRecinto.setFotosLocales(numFotLocal);

		} catch (Exception exc) {
			if (!actividadPadre.isFinishing()) {
				Log.e("CARGA_FOTOS", "cargaFotosGeoRecinto Locales: " + exc.getMessage());
				CodigoValorBean codValor = new CodigoValorBean("0", "Error al obtener las fotos en el dispositivo.");
				SgaAppCallback.DOONERROR(actividadPadre, true, 0, codValor);
			}
		}

		finally {
			peticionEnCurso = false;
			showProgress(false);
		}

		localesDentro = false;
	}

	/**
	 * Sets the visibility at once and again when the 200 ms fade ends, so the view finishes in the
	 * state of the latest call. Nothing happens when the progress view is missing or the fragment
	 * has no context.
	 */
	private void showProgress(final boolean show) {

		if(mProgressView != null &&  getContext() != null) {

			mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
			mProgressView.animate().setDuration(200).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});
		}
	}

	/**
	 * Returning false lets the map perform its default camera move to the user's location.
	 */
	@Override
	public boolean onMyLocationButtonClick() {
		return false;
	}
}
