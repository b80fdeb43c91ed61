/*
 * Turns incoming FCM messages into local notifications. onMessageReceived hands each message to
 * sendNotification, which makes sure the channel exists on Android O and later. It then posts the
 * title and body under a fresh id when the message has a notification payload. Token refreshes
 * reach onNewToken and are ignored.
 */
package es.obdaren.sga.sgaapp.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Per-instance counter, pre-incremented before each post, so ids start at 1 and a new
     * notification does not replace the previous one.
     */
    private int id = 0;
    private static final String TAG = "FIREBASEMESSAGING";


    @Override
    public void onNewToken(String token) {
    }



    /**
     * FCM calls this for data messages and, while the app is in the foreground, for notification
     * messages; in the background the system shows notification messages itself.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage);
    }


    /**
     * Crear y mostrar una notificación simple contienendo el mensaje del FCM
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        // Id de Canal
        String canalId = "CanalID";

        // Channels are required from API 26; creating one again with the same id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence nombre = "NombreCanal";
            String descripcion = "DescripcionCanal";
            int importancia = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel canal = new NotificationChannel(canalId,nombre, importancia);
            canal.setDescription(descripcion);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(canal);
        }

        // Only messages that carry a notification payload are shown; a data-only message has none,
        // so getNotification() returns null and nothing is shown.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, canalId)
                .setSmallIcon(R.drawable.logo_sga_30)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(++id, notification.build());
    }


}
