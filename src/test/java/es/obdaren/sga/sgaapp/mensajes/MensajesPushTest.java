/*
 * Each test feeds data messages shaped like Firebase Cloud Messaging deliveries straight into the
 * app's messaging service, then logs in through the test server rule and opens the message list
 * from the user's home screen. The helpers build a message, deliver it, open the list, force the
 * RecyclerView to lay out, and read row text. Messages the service stores survive from one
 * activity to the next within a test, so the order matters: deliver first, then open the list,
 * detail or filter. The filter and date dialogs are reached the way a person would reach them:
 * through the menu, and by focusing a field.
 */
package es.obdaren.sga.sgaapp.mensajes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.MainActivity;
import es.obdaren.sga.sgaapp.activities.PushMessageActivity;
import es.obdaren.sga.sgaapp.activities.ShowMessagesActivity;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;
import es.obdaren.sga.sgaapp.firebase.messaging.SgaFirebaseMessagingService;
import es.obdaren.sga.sgaapp.support.ServidorPruebas;
import es.obdaren.sga.sgaapp.util.MyFirebaseMessagingService;

/** Mensajes push recibidos, su lista con filtro, su detalle y los que llegan a MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MensajesPushTest {

    /**
     * As a JUnit rule it wraps every test, and it provides abrirInicioUsuario, which logs in and
     * returns the user's home screen.
     */
    @Rule
    public final ServidorPruebas servidor = new ServidorPruebas();

    /**
     * The Robolectric application context, used here to reach the notification manager and the
     * package manager.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Un mensaje de datos tal como lo entrega FCM al servicio (extras de com.google.android.c2dm.intent.RECEIVE). */
    private static Intent mensaje(String id, long enviado, String asunto, String texto, String dst, String docident) {
        // The same send time goes in twice: as a long in google.sent_time and as a string in
        // timestamp. The sender id and the message type description are fixed for every message.
        Intent i = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", id).putExtra("google.sent_time", enviado).putExtra("from", "100000000000")
                .putExtra("menAsunto", asunto).putExtra("menMensaje", texto).putExtra("dstCodigo", dst)
                .putExtra("tpmDescripcion", "Aviso general").putExtra("timestamp", String.valueOf(enviado));
        // In the tests, a message with dstCodigo "1" also carries a document id. The one for
        // "87654321X" is left out of the list of the logged-in "12345678Z", so the first test
        // lists 1 of 2. The one for "12345678Z" is listed, so the filter test starts with 2.
        return docident == null ? i : i.putExtra("dpeDocident", docident);
    }

    /**
     * A new service instance is set up on each call.
     */
    private void recibe(Intent... mensajes) {
        SgaFirebaseMessagingService s = Robolectric.setupService(SgaFirebaseMessagingService.class);
        // handleIntent runs on the test thread, so each message is handled, in order, before
        // recibe returns.
        for (Intent m : mensajes) s.handleIntent(m);
    }

    /** Inicio de sesión y pantalla de inicio; devuelve la lista de mensajes abierta con su botón. */
    private ShowMessagesActivity abreMensajes() throws Exception {
        // The document id passed here, "12345678Z", is the one that messages addressed to a single
        // person must carry to appear in the list.
        UserInfoActivity home = servidor.abrirInicioUsuario(14, "12345678Z", "K7M2P9Q4");
        home.findViewById(R.id.vermensajes).performClick();
        // setup() runs create, start and resume on the intent the home screen started. Idling the
        // main looper lets posted loading work finish before the list is read.
        ShowMessagesActivity lista = Robolectric.buildActivity(ShowMessagesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return lista;
    }

    private static RecyclerView listaDe(Activity a) {
        RecyclerView rv = a.findViewById(R.id.fragment_show_messages_recycler_view);
        // A RecyclerView creates no view holders until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition returns null and texto fails. The fixed 480x2000 size
        // leaves room for every row in these tests.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv;
    }

    private static String texto(RecyclerView rv, int pos, int id) {
        // It assumes a bound holder exists at pos, which listaDe provides for the rows that fit.
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void elMensajeRecibidoSeGuardaSeListaYSeAbre() throws Exception {
        recibe(mensaje("0:1711000000%a1", 1711000000000L, "Plazo de alegaciones", "El plazo termina el día 30.", "3", null));
        // The first posted notification belongs to the first message, and its title is the message
        // subject.
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("Plazo de alegaciones", n.extras.getString(Notification.EXTRA_TITLE));
        recibe(mensaje("0:1711000001%a2", 1711000001000L, "Aviso a otro titular", "No es para esta persona.", "1", "87654321X"));

        ShowMessagesActivity lista = abreMensajes();
        RecyclerView rv = listaDe(lista);
        // Only 1 row: the second message is addressed to a different document id.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Plazo de alegaciones", texto(rv, 0, R.id.item_show_messages_subject));
        assertEquals("No leído", texto(rv, 0, R.id.item_show_messages_state));

        // The row click starts the detail for a result. The captured intent is reused both to
        // build the detail screen and to hand the result back.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent abrir = shadowOf(lista).getNextStartedActivityForResult().intent;
        PushMessageActivity detalle = Robolectric.buildActivity(PushMessageActivity.class, abrir).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Plazo de alegaciones", ((TextView) detalle.findViewById(R.id.tvPushMsgTit)).getText().toString());
        assertEquals("El plazo termina el día 30.", ((TextView) detalle.findViewById(R.id.tvPushMsgTexto)).getText().toString());

        // Al volver, la lista se recarga y el mensaje consta como leído.
        shadowOf(lista).receiveResult(abrir, Activity.RESULT_OK, null);
        // Laying out again after the result makes the reloaded rows bind, so the new read state
        // can be read.
        rv = listaDe(lista);
        assertEquals("Leído", texto(rv, 0, R.id.item_show_messages_state));
    }

    @Test
    public void trasGirarLaPantallaElMensajeSeBorra() throws Exception {
        recibe(mensaje("0:1711000002%a3", 1711000002000L, "Cita en la oficina comarcal", "El martes a las 10.", "3", null));
        ShowMessagesActivity lista = abreMensajes();
        RecyclerView rv = listaDe(lista);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent abrir = shadowOf(lista).getNextStartedActivityForResult().intent;
        // La persona gira el teléfono con el detalle abierto y después lo borra.
        PushMessageActivity detalle = Robolectric.buildActivity(PushMessageActivity.class, abrir).setup().recreate().get();
        // setup().recreate() rebuilds the detail as a rotation would, so the delete below runs on
        // the recreated instance.
        ShadowLooper.idleMainLooper();
        // Delete asks for confirmation; the positive button on the next line confirms it.
        shadowOf(detalle).clickMenuItem(R.id.action_borrar);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the delete work posted by the dialog finish before the list is told to
        // reload.
        ShadowLooper.idleMainLooper();

        shadowOf(lista).receiveResult(abrir, Activity.RESULT_OK, null);
        // Once the result is received the list reloads from storage, and the deleted message is
        // gone.
        assertEquals(0, listaDe(lista).getAdapter().getItemCount());
    }

    @Test
    public void elFiltroAcotaLaListaPorFechasYEstado() throws Exception {
        recibe(mensaje("0:1709000000%b1", 1709300000000L, "Aviso de marzo", "Primero.", "3", null), // 1 de marzo de 2024
                mensaje("0:1709000001%b2", 1716200000000L, "Aviso de mayo", "Segundo.", "1", "12345678Z")); // 20 de mayo de 2024
        ShowMessagesActivity lista = abreMensajes();
        assertEquals(2, listaDe(lista).getAdapter().getItemCount());

        // Desde el 1 de mayo de 2024: sólo el de mayo.
        AlertDialog filtro = abreFiltro(lista);
        // Focusing the from-date field opens its date picker, which eligeFecha then picks up as
        // the latest dialog.
        filtro.findViewById(R.id.et_from_date).requestFocus();
        eligeFecha(2024, Calendar.MAY, 1);
        // The positive button applies the filter to the list.
        filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = listaDe(lista);
        // March 1 is before May 1, so only the May message is left.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Aviso de mayo", texto(rv, 0, R.id.item_show_messages_subject));

        // Hasta el 20 de mayo de 2024 (incluido) y sólo leídos: ninguno, pues no se ha abierto ninguno.
        filtro = abreFiltro(lista);
        filtro.findViewById(R.id.et_to_date).requestFocus();
        // This dialog sets only the to-date, yet the count stays 1 rather than 2. So the from-date
        // chosen before is kept, and a message sent on May 20 counts as within an end date of May
        // 20.
        eligeFecha(2024, Calendar.MAY, 20);
        filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, listaDe(lista).getAdapter().getItemCount());
        filtro = abreFiltro(lista);
        ((Spinner) filtro.findViewById(R.id.sp_status)).setSelection(1);
        // Idling lets the spinner's selection listener run before the filter is accepted.
        ShadowLooper.idleMainLooper();
        filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Status position 1, per the comment above, keeps only read messages; none has been
        // opened, so nothing is left.
        assertEquals(0, listaDe(lista).getAdapter().getItemCount());
    }

    private static AlertDialog abreFiltro(ShowMessagesActivity lista) {
        // Idling after the menu click lets the filter dialog show, so getLatestDialog returns it
        // rather than an older one.
        shadowOf(lista).clickMenuItem(R.id.action_filtrar);
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** El selector de fecha que abre el campo enfocado: la persona elige el día y acepta. */
    private static void eligeFecha(int anio, int mes, int dia) {
        // Idle first so the picker opened by the focus change is showing. The month is Calendar's
        // zero-based constant, so MAY is 4.
        ShadowLooper.idleMainLooper();
        DatePickerDialog selector = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the date and pressing the positive button stands for a person choosing the day
        // and accepting.
        selector.updateDate(anio, mes, dia);
        selector.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void elServicioDeAvisosRecibeUnMensajeSoloDeDatosSinCaerse() {
        // El otro servicio del manifiesto para los mensajes de FCM: un mensaje de datos no trae aviso que mostrar.
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .handleIntent(mensaje("0:1713000000%d1", 1713000000000L, "Aviso de datos", "Sin notificación.", "3", null));
        // No notification at all: this service posts none for a data-only message.
        assertEquals(0, shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void mainActivityGuardaUnaSolaVezElMensajeDeSuIntent() throws Exception {
        // The launcher intent carries the message as extras, the way the app is opened from a
        // notification.
        Intent lanzar = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName())
                .putExtras(mensaje("0:1712000000%c1", 1712000000000L, "Convocatoria", "Reunión el lunes.", "3", null));
        // The same intent launches MainActivity twice, the first fully destroyed in between. The
        // single listed message shows that it was not stored a second time.
        Robolectric.buildActivity(MainActivity.class, lanzar).setup().pause().stop().destroy();
        Robolectric.buildActivity(MainActivity.class, lanzar).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, listaDe(abreMensajes()).getAdapter().getItemCount());
    }

    /** La persona gira el teléfono con el filtro abierto (y luego con el selector de fecha): el filtro sigue y se aplica. */
    @Test
    public void alGirarConElFiltroAbiertoElFiltroSigue() throws Exception {
        // The same two dates as the filter test, under new message ids.
        recibe(mensaje("0:1709000000%e1", 1709300000000L, "Aviso de marzo", "Primero.", "3", null), // 1 de marzo de 2024
                mensaje("0:1709000001%e2", 1716200000000L, "Aviso de mayo", "Segundo.", "1", "12345678Z")); // 20 de mayo de 2024
        UserInfoActivity home = servidor.abrirInicioUsuario(14, "12345678Z", "K7M2P9Q4");
        home.findViewById(R.id.vermensajes).performClick();
        // The controller is kept because recreate() is called on it twice below.
        ActivityController<ShowMessagesActivity> pantalla = Robolectric.buildActivity(ShowMessagesActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        // The picker opens while the filter dialog is still up; recreate() then rotates with both
        // open.
        abreFiltro(pantalla.get()).findViewById(R.id.et_from_date).requestFocus();
        ShadowLooper.idleMainLooper();
        pantalla.recreate();
        ShadowLooper.idleMainLooper();
        // The date is chosen in the picker restored after the first rotation.
        eligeFecha(2024, Calendar.MAY, 1);
        pantalla.recreate();
        ShadowLooper.idleMainLooper();
        // After the second rotation, the latest dialog is the restored filter, which still holds
        // the chosen from-date.
        AlertDialog filtro = (AlertDialog) ShadowDialog.getLatestDialog();
        filtro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = listaDe(pantalla.get());
        // One row, the May message, shows that the from-date survived both rotations and was
        // applied.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Aviso de mayo", texto(rv, 0, R.id.item_show_messages_subject));
    }
}
