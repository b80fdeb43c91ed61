package es.obdaren.sga.sgaapp.firebase.messaging;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.PushMessageActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;

import java.util.Map;

/**
 * Receives FCM messages, stores data messages in the local database and shows one notification for
 * each.
 */
public class SgaFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "SgaFirebaseMsgService";
    /**
     * Incremented on every notification but never read; notify always uses ID 0.
     */
    private int id = 0;


    public SgaFirebaseMessagingService() {
    }

    /**
     * Called if the FCM registration token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the FCM registration
     * token is initially generated.
     */
    @Override
    public void onNewToken(String token) {
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Stays null when the message has no data payload; the notification branch below does
        // nothing with it.
        SgaUserDetails user=null;

        // Comprobar si el mensaje contiene una carga útil de datos.
        if (remoteMessage.getData().size() > 0) {

            for(Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                System.out.println("remoteMessage.getData()   ->  Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }

            // May be null if no user is stored; it is passed to the insert unchecked.
            user = (SgaUserDetails) EnvironmentObjects.getInstance().get("user");

            OperacionesBD db = new OperacionesBD(this);
            db.open();

            MessagePushBean mensajePush=null;

            // Guardar el mensaje PUSH en base de datos
            if (db.insertarMensajesPush(remoteMessage, user)) {
                // The stored row is looked up by the message ID with every colon removed, so that
                // lookup must use the same key form that insertarMensajesPush writes.
                mensajePush = db.getMensajePush(remoteMessage.getMessageId().replaceAll(":", ""));
            }else{
                // If the insert fails, a bean is built straight from the payload so a notification
                // is still shown.
                mensajePush = new MessagePushBean(remoteMessage);
            }
            // Closed before the notification is built, so the database is not held open during UI
            // work.
            db.close();

            // Lanzar Notifiación PUSH.
            if (mensajePush == null) {
                sendNotification(new MessagePushBean(remoteMessage));
            }else{
                sendNotification(mensajePush);
            }
        }

        // Comprobar si el mensaje contiene una carga útil de notificación.
        if (remoteMessage.getNotification() != null) {
        }

    }


    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    /**
     * Placeholder for scheduling a background job; not implemented.
     */
    private void scheduleJob() {
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
    }

    /**
     * Persist token to third-party servers.
     *
     * Modify this method to associate the user's FCM registration token with any
     * server-side account maintained by your application.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        // TODO: Implement this method to send token to your app server.
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteMessage Objeto de FCM recibido.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        // Crear un Intent que se activará al pulsar en la notificación
        Intent intent = new Intent(this, PushMessageActivity.class);
        intent.putExtra("NOTIFICACION", "S");
        intent.putExtra("idPushMsg", remoteMessage);
        intent.putExtra("user", (SgaUserDetails) EnvironmentObjects.getInstance().get("user"));

        PendingIntent contentIntent;
        // On Android 12 (S) and later a PendingIntent must declare mutability, so it is
        // FLAG_IMMUTABLE there; older versions use FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        }else{
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "Canal_SgaApp")
                        .setSmallIcon(R.drawable.logo_sga_30)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(contentIntent);

        NotificationManager notificationManager=null;
        // notificationManager stays null below API 23 (M), so the channel and notify calls would
        // throw there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Channels exist from API 26 (O). Creating one that already exists with the same ID does
        // not add a second channel, so doing this on every message is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Canal_SgaApp",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        id++;
        // The fixed ID 0 means each new notification replaces the one before, so only the latest
        // is visible.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param mensajePush Objeto de es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean
     */
    private void sendNotification(MessagePushBean mensajePush) {
        // Crear un Intent que se activará al pulsar en la notificación
        Intent intent = new Intent(this, PushMessageActivity.class);
        intent.putExtra("NOTIFICACION", "S");
        intent.putExtra("idPushMsg", mensajePush);
        intent.putExtra("user", (SgaUserDetails) EnvironmentObjects.getInstance().get("user"));

        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }else{
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        }

        // Throws NullPointerException if the payload had no "menAsunto" key, because tituloMensaje
        // is then null.
        String titulo = mensajePush.getTituloMensaje();

        // Strips one leading and one trailing double quote, e.g. "\"Aviso\"" becomes "Aviso". A
        // title that is just one quote becomes empty.
        if (titulo.startsWith("\""))
            titulo=titulo.substring(1,titulo.length());

        if (titulo.endsWith("\""))
            titulo=titulo.substring(0,titulo.length()-1);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "Canal_SgaApp")
                        .setSmallIcon(R.drawable.logo_sga_30)
                        .setContentTitle(titulo)
                        .setContentText(titulo)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(contentIntent);

        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Canal_SgaApp",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        id++;
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
