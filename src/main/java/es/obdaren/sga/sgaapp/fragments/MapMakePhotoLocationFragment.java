/*
 * Centres a map on the device's GPS position and, when the camera button is pressed, finds among
 * the recintos stored on the device the one whose geometry contains that position, then opens the
 * photo form for it. onResume asks for the location permission or starts GPS updates, and onPause
 * stops them. Each fix is stored in ubicacion and shown in the text view and on the map marker.
 * nuevaFoto checks that location and calls buscaRecinto, which returns the recinto and leaves its
 * expediente in a one-element array. The recinto's geometry goes to a .wkt file before the form is
 * opened.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.RecintoBean;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.util.DialogUtils;
import es.obdaren.sga.sgaapp.util.FicheroUtils;
import es.obdaren.sga.sgaapp.util.camera.FormularioNewActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.io.WKTReader;

/**
 * Mapa de la foto por ubicación: centra el mapa en la posición del dispositivo y, al pulsar la
 * cámara, busca entre los recintos guardados en el dispositivo (del expediente recibido o de todos
 * los del usuario) el que contiene esa posición y abre el formulario de la foto de ese recinto.
 */
public class MapMakePhotoLocationFragment extends Fragment implements OnMapReadyCallback, LocationListener {

    /**
     * Identifies the permission request so onRequestPermissionsResult only reacts to its own
     * answer.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100;

    private SgaUserDetails sgaUser = null;
    /**
     * Optional; when it is set, buscaRecinto only looks inside this expediente instead of all of
     * the user's.
     */
    private ExpedienteBean expedienteBean = null;
    private GoogleMap mMap;
    /**
     * Created on the first draw and only moved afterwards, so there is never more than one
     * position marker.
     */
    private Marker marcaUbicacion;
    private LocationManager locationManager;
    /**
     * Null until the first fix arrives; nuevaFoto refuses to search while it is null.
     */
    private Location ubicacion = null;
    private TextView tvUbicacion;

    /**
     * Constructor por defecto (obligatorio)
     */
    public MapMakePhotoLocationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is read without a null check, so the fragment must be created with an
        // arguments bundle, even if it is empty.
        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("idExp")) {
            expedienteBean = getArguments().getParcelable("idExp");
        }
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_map_make_photo_location, container, false);
        tvUbicacion = rootView.findViewById(R.id.tvMapFotoUbicacion);
        tvUbicacion.setText(R.string.camara_esperando_ubicacion);
        rootView.findViewById(R.id.fabMapNuevaFoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nuevaFoto();
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates are registered again on every resume because onPause removes them.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            iniciaUbicacion();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops GPS updates while the screen is not visible; onResume registers them again.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission is denied nothing else happens, and the text keeps showing that it is
        // waiting for a location.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            iniciaUbicacion();
        }
    }

    private void iniciaUbicacion() {
        try {
            // Asks for a GPS update at most every 1000 ms, with no minimum distance, so even a
            // still device keeps refreshing.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
            Location ultima = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The last known fix is used only when there is no location yet, so the screen shows
            // something before the first fresh update arrives.
            if (ultima != null && ubicacion == null) {
                onLocationChanged(ultima);
            }
            // The map may not be ready yet; in that case onMapReady turns on the my-location layer
            // itself if the permission is held.
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
        } catch (SecurityException e) {
            // Thrown if the permission is missing when updates are requested; the screen then
            // stays without a location.
            e.printStackTrace();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // Draws a location that arrived before the map was ready.
        pintaUbicacion();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        ubicacion = location;
        tvUbicacion.setText(getResources().getString(R.string.camara_ubicacion, location.getLatitude(),
                location.getLongitude(), location.getAccuracy()));
        // Both this method and onMapReady call pintaUbicacion, so the marker is drawn by whichever
        // of map or location arrives last.
        pintaUbicacion();
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Marca la posición actual y centra el mapa en ella
     */
    private void pintaUbicacion() {
        // Either the map or the location can still be missing when this runs; drawing waits for
        // both.
        if (mMap == null || ubicacion == null) {
            return;
        }
        LatLng posicion = new LatLng(ubicacion.getLatitude(), ubicacion.getLongitude());
        if (marcaUbicacion == null) {
            marcaUbicacion = mMap.addMarker(new MarkerOptions().position(posicion).title("Posición actual"));
        } else {
            marcaUbicacion.setPosition(posicion);
        }
        // Recentres at zoom level 17 on every update, which undoes any panning the user has done.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(posicion, 17));
    }

    /**
     * Con una ubicación válida busca el recinto que la contiene y abre su formulario de foto
     */
    private void nuevaFoto() {
        // Rejects the photo if CameraFragment's static flag is set, or if the current location
        // comes from a mock provider.
        if (CameraFragment.ubicacionFalsa || (ubicacion != null && CameraFragment.esUbicacionFalsa(ubicacion))) {
            DialogUtils.showDialog(getContext(), getResources().getString(R.string.ubicacion_falsa));
        } else if (ubicacion == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.camara_esperando_ubicacion), Toast.LENGTH_LONG).show();
        } else {
            // A one-element array lets buscaRecinto return the containing expediente as well as
            // the recinto.
            ExpedienteBean[] expediente = new ExpedienteBean[1];
            RecintoBean recinto = buscaRecinto(expediente);
            if (recinto == null) {
                DialogUtils.showDialog(getContext(), getResources().getString(R.string.sin_recinto_ubicacion));
            } else {
                Intent i = new Intent(getContext(), FormularioNewActivity.class);
                i.putExtra("idExp", expediente[0]);
                i.putExtra("user", sgaUser);
                // La geometría viaja en su fichero, como desde el mapa del recinto
                String ficheroWkt = expediente[0].getIdExp() + String.valueOf(recinto.getRecCodigo()) + ".wkt";
                // An existing file with this name is kept and not overwritten.
                if (!FicheroUtils.existeFichero(ficheroWkt)) {
                    FicheroUtils.escribeFichero(ficheroWkt, recinto.getWkt());
                }
                // Cleared after writing, so the recinto extra carries no geometry; the form gets
                // it from the file.
                recinto.setWkt("");
                i.putExtra("idRecinto", recinto);
                startActivity(i);
            }
        }
    }

    /**
     * Recinto guardado en el dispositivo cuya geometría contiene la ubicación; deja su expediente
     * en expediente[0]. Null si ninguno la contiene.
     */
    private RecintoBean buscaRecinto(ExpedienteBean[] expediente) {
        // Opened for reading and always closed in the finally block, whether the search finds a
        // match, finds nothing or fails.
        OperacionesBD operacionesBD = new OperacionesBD(getContext());
        operacionesBD.openRead();
        try {
            Map<String, String> filtros = new HashMap<>();
            // The same filter map is reused: USERNAME stays set, and IDEXP is overwritten for each
            // expediente in the loop.
            filtros.put("USERNAME", sgaUser.getUid());
            List<ExpedienteBean> expedientes = operacionesBD.getExpedientesLocal(filtros).getListaExpedientes();
            org.locationtech.jts.geom.Point punto = new GeometryFactory().createPoint(
                    new Coordinate(ubicacion.getLongitude(), ubicacion.getLatitude()));
            for (ExpedienteBean exp : expedientes) {
                // When an expediente was given, every other expediente is skipped.
                if (expedienteBean != null && !expedienteBean.getIdExp().equals(exp.getIdExp())) {
                    continue;
                }
                filtros.put("IDEXP", exp.getIdExp());
                List<RecintoBean> recintos;
                try {
                    // Per the catch below, an expediente stored without recintos ends in a
                    // RuntimeException here; it is skipped and the search continues.
                    recintos = operacionesBD.getRecintosLocal(filtros).getRecintos();
                } catch (RuntimeException sinRecintos) {
                    // Expediente guardado sin recintos
                    continue;
                }
                for (RecintoBean recinto : recintos) {
                    String wkt = recinto.getWkt();
                    // The first recinto whose geometry contains the point wins, in the order the
                    // database returns them. The point uses x = longitude and y = latitude,
                    // matching the WKT.
                    if (wkt != null && wkt.length() > 0 && !wkt.equals("POLYGON EMPTY")
                            && new WKTReader().read(wkt).contains(punto)) {
                        expediente[0] = exp;
                        return recinto;
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a WKT that cannot be parsed, ends the whole search and
            // returns null, which the user sees as no recinto for the location.
            e.printStackTrace();
        } finally {
            operacionesBD.close();
        }
        return null;
    }
}
