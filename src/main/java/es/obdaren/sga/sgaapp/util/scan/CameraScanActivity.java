/*
 * Hosts the camera scanning screen: it places a new CameraScanFragment in the layout container and
 * sends the camera and storage permission answer back to that fragment, which requested it through
 * this activity.
 */
package es.obdaren.sga.sgaapp.util.scan;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import es.obdaren.sga.sgaapp.R;

public class CameraScanActivity extends AppCompatActivity {


  private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
  private CameraScanFragment cameraScanFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_scan);

    cameraScanFragment = new CameraScanFragment();
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.camera_scan_container, cameraScanFragment)
        .setReorderingAllowed(true).commit();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Code 100 matches the fragment's request code. Only the first result, the camera permission,
    // decides whether the flow goes on to naming the PDF or the user is told to grant access.
    if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        cameraScanFragment.setGeneratedPdfName();
      } else {
        cameraScanFragment.tellUserToGrantPermission();
      }
    }
  }
}
