/*
 * Subclass of the maps-utils ClusterManager that adds no behaviour: both constructors pass their
 * arguments straight to the library, and onCameraIdle only runs the inherited handling. The type
 * parameter T is declared, but the raw superclass is extended.
 */
package es.obdaren.sga.sgaapp.geometry;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.collections.MarkerManager;

public class ClusterManagerSga<T extends ClusterItem> extends ClusterManager {
    public ClusterManagerSga(Context context, GoogleMap map) {
        super(context, map);
    }

    public ClusterManagerSga(Context context, GoogleMap map, MarkerManager markerManager) {
        super(context, map, markerManager);
    }


    @Override
    public void onCameraIdle() {
        super.onCameraIdle();
    }
}
