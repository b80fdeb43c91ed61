/*
 * Puts photo markers on a Google map through a maps-utils ClusterManager and handles clicks on
 * them. The constructor builds a manager with a FotoMarkerItemRenderer and routes the map's marker
 * and info-window clicks to it. It also forwards camera idle and camera move events to whichever
 * manager is current, and feeds the renderer the zoom it uses to choose between clusters and
 * single photos. Callers add items, and each add triggers a recluster; clearFotos swaps in a fresh
 * manager. Clicking a cluster zooms to it, and clicking a photo's info window opens its document,
 * remote or local.
 */
package es.obdaren.sga.sgaapp.geometry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.DocumentAbstractActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.util.DocumentosUtil;
import es.obdaren.sga.sgaapp.util.FicheroUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class FotoMarkerClustering implements ClusterManager.OnClusterClickListener<MarkerItem>,
        ClusterManager.OnClusterInfoWindowClickListener<MarkerItem>,
        ClusterManager.OnClusterItemClickListener<MarkerItem>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MarkerItem>{
    private ClusterManager<MarkerItem> mClusterManager;
    /**
     * A fixed seed, so position() gives the same demo positions on every run.
     */
    private Random mRandom = new Random(1984);
    private final Context mContext;
    private final GoogleMap mMap;
    /**
     * Set only by the four-argument constructor. onClusterItemInfoWindowClick needs it, so with
     * the three-argument constructor it stays null.
     */
    private DocumentAbstractActivity actividadPadre;
    private SgaUserDetails sgaUser;

    public FotoMarkerClustering(Context context, GoogleMap map, SgaUserDetails sgaUser) {
        this.mContext = context;
        this.mMap = map;
        this.sgaUser = sgaUser;

        // Must run before the listeners below, which read mClusterManager and its renderer.
        resetClusterManager();

        // Calls whichever manager resetClusterManager built last, so a later reset needs no new
        // registration.
        map.setOnCameraIdleListener(this::onCameraIdleOfClusterManager);
        // Keeps the renderer's zoom and max zoom current on every camera movement.
        // shouldRenderAsCluster compares them, so with a max zoom of 21, clusters split into
        // single photos once the zoom reaches 20.8. The casts hold because both places that build
        // a manager install a FotoMarkerItemRenderer.
        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                ((FotoMarkerItemRenderer) mClusterManager.getRenderer())
                        .setCurrentMapZoom(mMap.getCameraPosition().zoom);
                ((FotoMarkerItemRenderer) mClusterManager.getRenderer()).setCurrentMaxZoom(mMap.getMaxZoomLevel());
            }
        });
    }

    public FotoMarkerClustering(DocumentAbstractActivity actividadPadre, Context context, GoogleMap map, SgaUserDetails sgaUser) {
        this(context, map, sgaUser);
        this.actividadPadre = actividadPadre;
    }

    private void resetClusterManager() {
        // Initialize a new {@link ClusterManager}
        mClusterManager = new ClusterManager<MarkerItem>(mContext, mMap);

        // Set the custom renderer {@link FotoMarkerItemRenderer}
        mClusterManager.setRenderer(new FotoMarkerItemRenderer(mContext, mMap, mClusterManager));

        // The map has one marker-click slot and one info-window-click slot, so each reset points
        // them at the new manager. That manager then dispatches to the four listeners set on it
        // below.
        mMap.setOnMarkerClickListener(mClusterManager);
        mMap.setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(FotoMarkerClustering.this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
    }

    /**
     * Returns the current manager. clearFotos replaces it, so a reference kept across a clear
     * still points to the old, empty one.
     */
    public ClusterManager<MarkerItem> getClusterManager() {
        return mClusterManager;
    }

    public GoogleMap getmMap() {
        return mMap;
    }

    /**
     * Reclusters after every single add; for many items, addFotoMarkers(List) clusters only once,
     * at the end.
     */
    public void addFotoMarker(MarkerItem markerItem) {
        mClusterManager.addItem(markerItem);
        mClusterManager.cluster();
    }

    /**
     * The old manager is cleared and reclustered first, so its markers are removed from the map,
     * and then it is replaced by a new, empty manager.
     */
    public void clearFotos() {
        mClusterManager.clearItems();
        mClusterManager.cluster();
        resetClusterManager();
    }

    public void onCameraIdleOfClusterManager() {
        mClusterManager.onCameraIdle();
    }

    /**
     * An empty list adds nothing but still reclusters once.
     */
    public void addFotoMarkers(List<MarkerItem> lstMarkerItem) {
        for (MarkerItem markerItem : lstMarkerItem) {
            mClusterManager.addItem(markerItem);
        }
        mClusterManager.cluster();
    }

    /**
     * Builds its own manager and renderer as resetClusterManager does, but registers that manager
     * directly as the map's camera-idle listener, replacing onCameraIdleOfClusterManager. It then
     * fills the manager with nine demo items, using drawable resources at seeded random positions.
     */
    public void addFotoMarkers() {
        // Add some demo items
        mClusterManager = new ClusterManager<MarkerItem>(mContext, mMap);
        // Set the custom renderer {@link FotoMarkerItemRenderer}
        mClusterManager.setRenderer(new FotoMarkerItemRenderer(mContext, mMap, mClusterManager));

        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        mMap.setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);

        addItemsDemo();
        mClusterManager.cluster();
    }

    private void addItemsDemo(){
        mClusterManager.addItem(new MarkerItem(position(), "Walter", R.drawable.walter));
        mClusterManager.addItem(new MarkerItem(position(), "Gran", R.drawable.gran));
        mClusterManager.addItem(new MarkerItem(position(), "Ruth", R.drawable.ruth));
        mClusterManager.addItem(new MarkerItem(position(), "Stefan", R.drawable.stefan));
        mClusterManager.addItem(new MarkerItem(position(), "Mechanic", R.drawable.mechanic));
        mClusterManager.addItem(new MarkerItem(position(), "Yeats", R.drawable.yeats));
        mClusterManager.addItem(new MarkerItem(position(), "John", R.drawable.john));
        mClusterManager.addItem(new MarkerItem(position(), "Trevor the Turtle", R.drawable.turtle));
        mClusterManager.addItem(new MarkerItem(position(), "Teach", R.drawable.teacher));
    }

    /**
     * Each call advances mRandom twice, latitude first. The bounds form a box of about 0.0012
     * degrees of latitude by 0.0006 degrees of longitude.
     */
    private LatLng position() {
        return new LatLng(random(37.3750273174871, 37.3737824723608), random(-4.4260087939584, -4.42657590093625));
    }

    /**
     * Maps nextDouble linearly from [0,1) onto the range. min may exceed max, as it does in
     * position(), and the result still lies between the two; for example, a draw of 0.5 gives the
     * midpoint.
     */
    private double random(double min, double max) {
        return mRandom.nextDouble() * (max - min) + min;
    }

    @Override
    public boolean onClusterClick(Cluster<MarkerItem> cluster) {
        // Show a toast with some info when the cluster is clicked.
        String firstName = cluster.getItems().iterator().next().name;
        // getSize gives the total item count, so a cluster of 5 shows "5 (including X)", where X
        // is the name of whichever item the iterator returns first.
        Toast.makeText(mContext, cluster.getSize() + " (including " + firstName + ")", Toast.LENGTH_SHORT).show();

        // Zoom in the cluster. Need to create LatLngBounds and including all the cluster items
        // inside of bounds, then animate to the bounds.

        // Create the builder to collect all essential cluster items for the bounds.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // The bounds cover every item in the cluster, not only the four at most drawn in its icon.
        for (ClusterItem item : cluster.getItems()) {
            builder.include(item.getPosition());
        }
        // Get the LatLngBounds
        final LatLngBounds bounds = builder.build();

        // Animate camera to the bounds
        try {
            // 100 is the padding in pixels around the bounds. Any failure here is only logged, so
            // the toast still shows and the click is still reported as handled.
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the click, so the map's default marker-click handling does not
        // run.
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MarkerItem> cluster) {
        // Does nothing.
    }

    /**
     * Returning false lets the map's default marker-click handling run, which opens the info
     * window titled by the renderer and leads to onClusterItemInfoWindowClick.
     */
    @Override
    public boolean onClusterItemClick(MarkerItem item) {
        // Does nothing.
        return false;
    }

    @Override
    public void onClusterItemInfoWindowClick(MarkerItem item) {
        // Remote documents are fetched by id through DocumentosUtil, which is given the activity's
        // progress view. Local ones are read through FicheroUtils using the item's id, and their
        // content is decoded as Base64.
        if (!item.isLocal()) {
            View progressBar = actividadPadre.findViewById(R.id.recintos_progress);
            DocumentosUtil documentosUtil = new DocumentosUtil(actividadPadre, progressBar);
            documentosUtil.obtenerDocumento(item.getIdDoc(), sgaUser, null, true);
        }else {
            //---------------------------
            // Visualiza el documento.
            //---------------------------
            String imagen64 = FicheroUtils.leeFichero(item.getIdDoc());

            //-------------------------------------------
            // Convert to Bitmap and reduce the size
            //-------------------------------------------
            byte[] decodedString = Base64.decode(imagen64, Base64.DEFAULT);
            // An inSampleSize of 2 decodes at half width and half height, a quarter of the pixels;
            // for example, 4000x3000 becomes 2000x1500.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length, options);
            // Salvamos la imagen en limpio.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Re-encoded as JPEG at quality 100 so the viewer receives an image file rather than
            // Base64 text.
            decodedByte.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            byte[] byteArray = bytes.toByteArray();

            FileOutputStream outputStream = null;
            try {
                // A fixed name in the app's private files directory, so each local view overwrites
                // the previous one. A write failure is only logged, and the viewer is still
                // launched.
                outputStream = new FileOutputStream(actividadPadre.getFilesDir() + "/originalimage.jpg");
                outputStream.write(byteArray);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The private file is shared through a FileProvider content URI. The authority must
            // match the provider the app declares, and the read flag lets the chosen viewer open
            // the file.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(
                            FileProvider.getUriForFile(actividadPadre, "es.obdaren.sga.sgaapp.provider",
                                    new File(actividadPadre.getFilesDir() + "/originalimage.jpg")),
                            "image/jpeg")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooser = Intent.createChooser(intent, "Abrir fichero");

            // Request code 1; the result goes back to actividadPadre's onActivityResult.
            actividadPadre.startActivityForResult(chooser, 1);
        }
    }
}
