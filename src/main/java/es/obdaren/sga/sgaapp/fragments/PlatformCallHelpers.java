/*
 * Static one-line wrappers, each forwarding its arguments to a single platform constructor or
 * method and returning that result unchanged; they hold no state, so calls need no particular
 * order.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.app.NotificationChannel;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import es.obdaren.sga.sgaapp.activities.ShowMessagesActivity;
import es.obdaren.sga.sgaapp.util.MyFirebaseMessagingService;

/**
 * Static helpers that each wrap one platform call.
 */
public final class PlatformCallHelpers {
  /**
   * Empty body: calling it has no effect.
   */
  public static void doNothing() {
  }

  public static NotificationChannel newNotificationChannel(String channelId, CharSequence name, int importance) {
    // NotificationChannel exists only from API level 26, so callers must check the SDK version
    // first.
    return new NotificationChannel(channelId, name, importance);
  }

  public static KeyGenParameterSpec.Builder newKeyGenParameterSpecBuilder(String keystoreAlias, int purposes) {
    // KeyGenParameterSpec.Builder requires API level 23 or higher.
    return new KeyGenParameterSpec.Builder(keystoreAlias, purposes);
  }

  public static Object getSystemService(MyFirebaseMessagingService service, Class serviceClass) {
    // Returns the system service matching the given class, or null when the class is not a
    // supported system service.
    return service.getSystemService(serviceClass);
  }

  public static void printStackTrace(KeyPermanentlyInvalidatedException exception) {
    exception.printStackTrace();
  }

  /**
   * Requests runtime permissions on the activity; the result comes back with requestCode.
   */
  public static void requestPermissions(ShowMessagesActivity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
