package es.obdaren.sga.sgaapp.geometry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import es.obdaren.sga.sgaapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws single markers as the item's photo in a frame and clusters as a mosaic of up to four
 * photos with the item count.
 */
public class FotoMarkerItemRenderer extends DefaultClusterRenderer<MarkerItem> {

    private final IconGenerator mIconGenerator;
    private final IconGenerator mClusterIconGenerator;
    private final Context mContext;
    /**
     * Single ImageView reused for every icon, so icon generation must run on one thread at a time.
     */
    private final ImageView mImageView;
    private final ImageView mClusterImageView;
    private final int mDimension;

    public float currentMapZoom;
    public float currentMaxZoom;

    public FotoMarkerItemRenderer(Context context, GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        mContext = context;

        // Max zoom starts at 0 until the first camera move; shouldRenderAsCluster treats 0 as 21.
        currentMapZoom = map.getCameraPosition().zoom;

        //--------------------------------
        // Init Icon Generator
        //--------------------------------
        mIconGenerator = new IconGenerator(context);
        mClusterIconGenerator = new IconGenerator(context);
        View multiProfile = LayoutInflater.from(context).inflate(R.layout.fotogeo_multi_profile, null);
        mClusterIconGenerator.setContentView(multiProfile);
        mClusterImageView = multiProfile.findViewById(R.id.image);

        mImageView = new ImageView(context);
        mDimension = (int) context.getResources().getDimension(R.dimen.custom_profile_image);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
        int padding = (int) context.getResources().getDimension(R.dimen.custom_profile_padding);
        mImageView.setPadding(padding, padding, padding, padding);
        mIconGenerator.setContentView(mImageView);
    }

    @Override
    protected void onBeforeClusterItemRendered(MarkerItem markerItem, MarkerOptions markerOptions) {
        // Draw a single photo.
        // Set the info window to show its name and document id.
        markerOptions
                .icon(getItemIcon(markerItem))
                .title(markerItem.name + " "+markerItem.getIdDoc())
                .rotation(markerItem.getOrientation());
    }

    @Override
    protected void onClusterItemUpdated(MarkerItem markerItem, Marker marker) {
        // Update cached markers
        try {
            marker.setIcon(getItemIcon(markerItem));
            // Title matches onBeforeClusterItemRendered: name followed by the document id.
            marker.setTitle(markerItem.name + " "+markerItem.getIdDoc());
        } catch (Exception e) {
            System.out.println("ERROR - FotoMarkerItemRenderer - onClusterItemUpdated: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Get a descriptor for a single item (i.e., a marker outside a cluster) from its
     * photo to be used for a marker icon
     *
     * @param markerItem the marker item
     * @return the item icon
     */
    private BitmapDescriptor getItemIcon(MarkerItem markerItem) {
        // Base64 photo string takes precedence over the drawable resource id.
        if (markerItem.getProfilePhotoString() != null) {
            //------------------------------------------------
            // Convert to Bitmap
            //------------------------------------------------
            byte[] decodedString = Base64.decode(markerItem.getProfilePhotoString(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            mImageView.setImageBitmap(decodedByte);
        }else {
            mImageView.setImageResource(markerItem.profilePhoto);
        }
        // The frame colour comes from the item, so the same photo can be drawn in different
        // colours.
        mIconGenerator.setColor(markerItem.getColorMarco());
        Bitmap icon = mIconGenerator.makeIcon();
        // Descriptor for the icon generated from this item's photo
        return BitmapDescriptorFactory.fromBitmap(icon);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MarkerItem> cluster, MarkerOptions markerOptions) {
        try {
            // Draw multiple photos.
            markerOptions.icon(getClusterIcon(cluster));
        } catch (Exception e) {
            System.out.println("ERROR - FotoMarkerItemRenderer - onBeforeClusterRendered: " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onClusterUpdated(Cluster<MarkerItem> cluster, Marker marker) {
        // Same implementation as onBeforeClusterRendered() (to update cached markers)
        if (marker.isVisible()) {
            try {
                marker.setIcon(getClusterIcon(cluster));
            } catch (Exception e) {
                System.out.println("ERROR - FotoMarkerItemRenderer - onClusterUpdated: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Get a descriptor for multiple items (a cluster) to be used for a marker icon. Note: this
     * method runs on the UI thread.
     *
     * @param cluster cluster to draw a descriptor for
     * @return the cluster descriptor
     */
    private BitmapDescriptor getClusterIcon(Cluster<MarkerItem> cluster) {
        // Capacity bounded at four, matching the mosaic limit below.
        List<Drawable> drawables = new ArrayList<>(Math.min(4, cluster.getSize()));
        int width = mDimension;
        int height = mDimension;

        for (MarkerItem p : cluster.getItems()) {
            // Draw 4 at most.
            if (drawables.size() == 4) break;
            Drawable drawable = null;
            if (p.getProfilePhotoString() != null){
                //------------------------------------------------
                // Convert to Bitmap
                //------------------------------------------------
                byte[] decodedString = Base64.decode(p.getProfilePhotoString(), Base64.DEFAULT);
                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                mImageView.setImageBitmap(decodedByte);
                // Each tile gets its own drawable; its bounds are then set for the mosaic.
                drawable = new BitmapDrawable(mContext.getResources(), decodedByte);
            }else {
                drawable = mContext.getResources().getDrawable(p.profilePhoto);
            }
            drawable.setBounds(0, 0, width, height);
            drawables.add(drawable);
        }
        MultiDrawable multiDrawable = new MultiDrawable(drawables);
        multiDrawable.setBounds(0, 0, width, height);

        mClusterImageView.setImageDrawable(multiDrawable);
        // The cluster size is drawn as text on the icon.
        Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
        return BitmapDescriptorFactory.fromBitmap(icon);
    }

    /**
     * Determine whether the cluster should be rendered as individual markers or a cluster.
     *
     * @param cluster cluster to examine for rendering
     * @return true if the provided cluster should be rendered as a cluster, otherwise false
     */
    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        // Render as cluster only below the maximum zoom and with more than one marker
        return currentMapZoom < (currentMaxZoom == 0 ? 21.0 : currentMaxZoom - 0.2) && cluster.getSize() > 1;
    }

    /**
     * Called from the map's camera-move listener; the next recluster reads this value.
     */
    public void setCurrentMapZoom(float currentMapZoom) {
        this.currentMapZoom = currentMapZoom;
    }

    public void setCurrentMaxZoom(float currentMaxZoom) {
        this.currentMaxZoom = currentMaxZoom;
    }

    @Override
    public void setOnClusterClickListener(ClusterManager.OnClusterClickListener<MarkerItem> listener) {
        super.setOnClusterClickListener(listener);
    }

    @Override
    public void setOnClusterInfoWindowClickListener(ClusterManager.OnClusterInfoWindowClickListener<MarkerItem> listener) {
        super.setOnClusterInfoWindowClickListener(listener);
    }

    @Override
    public void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<MarkerItem> listener) {
        super.setOnClusterItemClickListener(listener);
    }

    @Override
    public void setOnClusterItemInfoWindowClickListener(ClusterManager.OnClusterItemInfoWindowClickListener<MarkerItem> listener) {
        super.setOnClusterItemInfoWindowClickListener(listener);
    }

    @Override
    protected void onClusterRendered(Cluster<MarkerItem> cluster, Marker marker) {
        super.onClusterRendered(cluster, marker);
    }

    @Override
    protected void onClusterItemRendered(MarkerItem clusterItem, Marker marker) {
        super.onClusterItemRendered(clusterItem, marker);
    }
}
