/*
 * Asks the user to confirm before runtime permissions are requested. A caller creates the dialog
 * with newInstance, passes the permissions with setPermisos and shows it. OK then calls
 * ActivityCompat.requestPermissions on the host activity with request code 1, so the outcome
 * arrives in that activity's onRequestPermissionsResult; Cancel finishes the activity.
 */
package es.obdaren.sga.sgaapp.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionConfirmation {

    /**
     * The host activity checks this code in onRequestPermissionsResult to tell this request apart
     * from others.
     */
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Diálogo que pide confirmación antes de solicitar los permisos.
     */
    public static class PermissionConfirmationDialog extends DialogFragment {

        /**
         * Must be set through setPermisos before the dialog is shown; it is kept in the
         * saved instance state so it survives recreation of the fragment.
         */
        private String[] permisos;

        private static final String KEY_PERMISOS = "permisos";

        /**
         * Kept public and empty because the fragment framework recreates fragments through a
         * no-argument constructor.
         */
        public PermissionConfirmationDialog() {
        }

        public static PermissionConfirmationDialog newInstance() {
            return new PermissionConfirmationDialog();
        }

        public void setPermisos(String[] permisos) {
            this.permisos = permisos;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putStringArray(KEY_PERMISOS, permisos);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final FragmentActivity parent = getActivity();
            // After recreation the field is null, so the array saved in onSaveInstanceState is
            // read back; a value already set takes precedence.
            if (permisos == null && savedInstanceState != null) {
                permisos = savedInstanceState.getStringArray(KEY_PERMISOS);
            }

            return new AlertDialog.Builder(parent)
                    .setMessage("Pulse aceptar para conceder los permisos necesarios")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(parent, permisos,
                                    REQUEST_PERMISSIONS);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling ends the whole host activity, not just the
                                    // dialog.
                                    getActivity().finish();
                                }
                            })
                    .create();
        }
    }
}
