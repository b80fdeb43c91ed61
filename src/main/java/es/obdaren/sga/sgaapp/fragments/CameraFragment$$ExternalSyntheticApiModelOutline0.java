package es.obdaren.sga.sgaapp.fragments;

import android.app.NotificationChannel;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import es.obdaren.sga.sgaapp.activities.ShowMessagesActivity;
import es.obdaren.sga.sgaapp.util.MyFirebaseMessagingService;

/**
 * Static helpers that wrap single platform calls, grouped by argument types.
 */
public final class CameraFragment$$ExternalSyntheticApiModelOutline0 {
  public static void m() {
  }

  /**
   * Creates a notification channel from an id, a user-visible name and an importance level.
   */
  public static NotificationChannel m(String str, CharSequence charSequence, int i) {
    return new NotificationChannel(str, charSequence, i);
  }

  /**
   * Starts a keystore key specification for the given alias and purposes.
   */
  public static KeyGenParameterSpec.Builder m(String str, int i) {
    return new KeyGenParameterSpec.Builder(str, i);
  }

  /**
   * Looks up a system service by its class on the messaging service's context.
   */
  public static Object m(MyFirebaseMessagingService myFirebaseMessagingService, Class cls) {
    return myFirebaseMessagingService.getSystemService(cls);
  }

  public static void m(KeyPermanentlyInvalidatedException keyPermanentlyInvalidatedException) {
    keyPermanentlyInvalidatedException.printStackTrace();
  }

  /**
   * Requests runtime permissions on the activity; the result comes back with request code i.
   */
  public static void m(ShowMessagesActivity showMessagesActivity, String[] strArr, int i) {
    showMessagesActivity.requestPermissions(strArr, i);
  }
}
