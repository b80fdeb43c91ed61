/*
 * Shows a non-cancelable confirmation dialog whose message is picked by an integer "tipo"
 * argument, with a checkbox whose state is mirrored into a 0/1 field. The host activity is
 * captured as the listener in onAttach, the dialog is built in onCreateDialog, and the button
 * handlers are replaced in onResume once the buttons exist. Both buttons report the checkbox value
 * to the listener, but only when the host context's class is exactly UserInfoActivity, and then
 * cancel the dialog.
 */
package es.obdaren.sga.sgaapp.util.biometric;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.UserInfoActivity;

public class BiometricDialog extends DialogFragment {
    /**
     * Values expected under the "tipo" argument; each selects a different message resource in
     * onCreateDialog.
     */
    public static final int TIPO_ACTIVA_HUELLA_APP = 1;
    public static final int TIPO_CONFIG_HUELLA_DISP = 2;


    public interface BiometricDialogListener {
        void onBiometricDialogPositiveClick(DialogFragment dialog, int checked);
        void onBiometricDialogNegativeClick(DialogFragment dialog,  int checked);
    }

    private BiometricDialogListener listener;
    private Context pContext;
    private int tipo = 1;
    /**
     * Holds 1 while the checkbox is ticked and 0 otherwise, and is passed unchanged to both
     * listener callbacks.
     */
    private int checked = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        pContext = getContext();
        // getArguments() must be non-null here; a bundle without "tipo" yields 0, which falls
        // through to the default message.
        this.tipo = getArguments().getInt("tipo");

        AlertDialog.Builder builder = new AlertDialog.Builder(pContext);
        builder.setTitle(getString(R.string.biometric_dialog_autenticacion_titulo));
        switch (this.tipo) {
            case TIPO_ACTIVA_HUELLA_APP:
                builder.setMessage(getString(R.string.biometric_dialog_autenticacion_mensaje_activar_acceso_con_huella));
                break;
            case TIPO_CONFIG_HUELLA_DISP:
                builder.setMessage(getString(R.string.biometric_dialog_autenticacion_configurar_acceso_con_huella));
                break;
            default:
                builder.setMessage("???");
        }
        // The checkbox is the dialog's whole custom view, and its listener keeps the checked field
        // in step with every toggle.
        CheckBox checkbox = new CheckBox(pContext);
        checkbox.setText(getString(R.string.biometric_dialog_no_volver_mostrar));
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    checked = 1;
                } else {
                    checked = 0;
                }
            }
        });

        builder.setView(checkbox);
        // OK, huella no activar
        builder.setPositiveButton(R.string.aceptar, null);
        // NO, exit
        builder.setNegativeButton(R.string.cancelar, null);
        return builder.create();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Buttons only exist once the dialog is shown, so their handlers are replaced here rather
        // than in the builder; a handler set directly on the button view no longer dismisses the
        // dialog, hence the explicit cancel() in each.
        final AlertDialog alertDialog = (AlertDialog) getDialog();
        alertDialog.setCancelable(false);

        // Override positive button
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses exact class equality, so a subclass of UserInfoActivity or any
                // other host gets no callback.
                if (pContext.getClass() == UserInfoActivity.class) {
                    listener.onBiometricDialogPositiveClick(BiometricDialog.this, checked);
                }
                alertDialog.cancel();
            }
        });

        // Override negative button
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pContext.getClass() == UserInfoActivity.class) {
                    listener.onBiometricDialogNegativeClick(BiometricDialog.this, checked);
                }
                alertDialog.cancel();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the listener interface, the stack trace is printed
            // and listener stays null; it is only dereferenced in the button handlers, behind the
            // UserInfoActivity check.
            listener = (BiometricDialogListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

}
