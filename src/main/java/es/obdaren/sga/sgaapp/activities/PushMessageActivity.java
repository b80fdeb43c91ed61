/*
 * Shows one push message and lets the user delete it. onCreate first decides whether to show the
 * message at all. When the screen was opened from a notification, or when EnvironmentObjects holds
 * no user, it shows only a non-cancelable dialog whose Accept button goes back. Otherwise it
 * builds the message fragment and a screen header, and keeps the message bean so the delete action
 * can remove it through OperacionesBD. Every exit through back reports RESULT_OK to the caller.
 */
package es.obdaren.sga.sgaapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.LoginUtils;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.db.sqlite.OperacionesBD;
import es.obdaren.sga.sgaapp.firebase.messaging.beans.MessagePushBean;
import es.obdaren.sga.sgaapp.fragments.CabeceraPantallaFragment;
import es.obdaren.sga.sgaapp.fragments.PushMessageFragment;
import es.obdaren.sga.sgaapp.util.BotoneraPantallas;
import es.obdaren.sga.sgaapp.util.EnvironmentObjects;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

public class PushMessageActivity extends AppCompatActivity {
    private SgaUserDetails sgaUser = null;
    /**
     * Assigned from the launching intent on every create, and read by
     * deletePushMessage.
     */
    private MessagePushBean messagePushBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() is dereferenced directly, so this screen must be launched with extras. Only
        // the exact value S counts as a notification launch; null or any other value lets onCreate
        // continue.
        String strNotificacion = getIntent().getExtras().getString("NOTIFICACION");
        if(strNotificacion != null && strNotificacion.equals("S")){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle("Nuevo mensaje");
            alertDialogBuilder.setMessage("Acceda a la opción de mensajes para conocer su contenido.");
            // With cancelable off, back and outside touches do not close the dialog, so the only
            // way out is Accept, which calls onBackPressed.
            alertDialogBuilder.setCancelable(false);
            PushMessageActivity pContext = PushMessageActivity.this;
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    pContext.onBackPressed();
                }
            });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
            // Returning before setContentView leaves the activity without a layout; only the
            // dialog is shown.
            return;
        }
        // Shows the same dialog when EnvironmentObjects has nothing stored under user.
        if(EnvironmentObjects.getInstance().get("user") == null){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            alertDialogBuilder.setTitle("Nuevo mensaje");
            alertDialogBuilder.setMessage("Acceda a la opción de mensajes para conocer su contenido.");
            alertDialogBuilder.setCancelable(false);
            PushMessageActivity pContext = PushMessageActivity.this;
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.aceptar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    pContext.onBackPressed();
                }
            });
            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
            return;
        }

        setContentView(R.layout.activity_expediente_detail_titulo_scroll);

        LoginUtils loginUtils = new LoginUtils();
        // The user returned here is passed to the fragment and to the manuals action.
        sgaUser = loginUtils.verificaLogin(getIntent().getExtras(), this);

        Toolbar toolbar = findViewById(R.id.detail_toolbar);
        toolbar.setTitle("Mensaje");
        toolbar.setTitleTextAppearance(this, R.style.titulo_action_bar);
        toolbar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        Drawable icono_dd = toolbar.getOverflowIcon();
        if (icono_dd != null){
            icono_dd.setTint(ContextCompat.getColor(this, R.color.colorNegro));
            toolbar.setOverflowIcon(icono_dd);
        }

        setSupportActionBar(toolbar);

        messagePushBean = getIntent().getParcelableExtra("idPushMsg");
        if (savedInstanceState == null) {
            Bundle cArguments = new Bundle();

            cArguments.putParcelable("idExp", getIntent().getParcelableExtra("idExp"));
            cArguments.putSerializable("user", sgaUser);
            // The assignment inside the put stores the bean in the field in the same step, so the
            // fragment and the delete action refer to the same message object.
            cArguments.putParcelable("idPushMsg", messagePushBean = getIntent().getParcelableExtra("idPushMsg"));
            cArguments.putSerializable("Titulo", "N");

            PushMessageFragment fDetalle = new PushMessageFragment();
            fDetalle.setArguments(cArguments);

            cArguments = new Bundle();
            cArguments.putString("Apartado", "DG");
            // The second put under Apartado replaces the first, so the header receives PUSH_MSG.
            cArguments.putString("Apartado", "PUSH_MSG");
            CabeceraPantallaFragment fragmentCabeceraPantalla = new CabeceraPantallaFragment();
            fragmentCabeceraPantalla.setArguments(cArguments);

            // No expediente header is placed here, only the message and the screen header.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.expediente_detail_container, fDetalle)
                    .replace(R.id.layoutFragmentCabeceraPantalla, fragmentCabeceraPantalla)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_pantallas, menu);
        MenuItem itemborrar = menu.findItem(R.id.action_borrar);
        // The delete item from the shared menu resource is made visible on this screen.
        itemborrar.setVisible(true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_info:
                MensajeAyuda.mostrar(this,"Contenido del mensaje", "Esta pantalla muestra el contenido del mensaje enviado al usuario.");
                return true;
            case R.id.action_borrar:
                deletePushMessage();
                return true;
            case R.id.action_manual:
                BotoneraPantallas.muestraManuales(this, sgaUser);
                return true;
            case R.id.action_home_expedientes:
                Intent intent = new Intent(this, UserInfoActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if UserInfoActivity is already in this task, every
                // activity above it is closed instead of a new copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("user", sgaUser);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation; Cancel only dismisses. Accept opens the database, deletes
     * messagePushBean, closes the database, dismisses the dialog and goes back, so the caller
     * receives RESULT_OK.
     */
    private void deletePushMessage(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogTheme);
        builder.setTitle("Eliminar mensaje");
        builder.setMessage("¿Estás seguro de que quieres eliminar este mensaje?");

        builder.setNegativeButton("Cancelar", (dialog, which) -> dialog.dismiss());

        builder.setPositiveButton("Aceptar", (dialog, which) -> {
            OperacionesBD operacionesBD = new OperacionesBD(this);
            operacionesBD.open();
            operacionesBD.deleteMensajePush(messagePushBean);
            operacionesBD.close();
            dialog.dismiss();
            onBackPressed();
        });

        AlertDialog dialog = builder.create();
        // The window exists once create() has run, so the custom background is set between
        // create() and show() and applies from the first display.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.background_dialog_messages_filter);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, so RESULT_OK is
        // returned whether the exit came from a dialog Accept, the delete action or the system
        // back key.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
