/*
 * Full-screen map activity that passes its intent extras to a parameter reader on creation, then
 * keeps the first GoogleMap handed to it through the map-ready callback.
 */
package es.obdaren.sga.sgaapp.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public class MapFullScreenActivity extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		getParametros(getIntent().getExtras());
    }
	
	@Override
	public void onMapReady(GoogleMap googleMap) {
	    // Once a map is stored, any later callback returns here and leaves mMap unchanged.
	    if (mMap != null) {
	        return;
	    }
	    mMap = googleMap;
	}

	private void getParametros(Bundle bundle) {
	}
}
