/*
 * Fills the header views of an activity from a user passed in a Bundle: the app version, the
 * NIF/CIF or uid, the ca value and a password-expiry warning. The version is a static field, so
 * the VersionBean constructor sets it for all instances and for getVersion.
 */
package es.obdaren.sga.sgaapp.autenticacion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.VersionBean;

import java.util.Date;

public class LoginUtils {

    private static VersionBean myVersion;

    public LoginUtils(){

    }

    public LoginUtils(VersionBean param){
        myVersion = param;
    }

    public static VersionBean getVersion(){
        return myVersion;
    }

    public SgaUserDetails verificaLogin(Bundle objeto, Activity actividad) {
        SgaUserDetails userDetails = null;

        // ACTUALIZAR VERSION DE LA APP
        if (myVersion != null) {
            ((TextView) actividad.findViewById(R.id.tvVersion)).setText(myVersion.getVersion());
        }

        // RESETEO LOS DATOS DE USUARIO DE LA VISTA
        if (objeto != null) {
            userDetails = ((SgaUserDetails) objeto.getSerializable("user"));
            if (userDetails != null) {
                TextView tvUsuario = actividad.findViewById(R.id.tvUsuario);
                if (!userDetails.getNifCif().isEmpty()) {
                    tvUsuario.setText(userDetails.getNifCif());
                } else {
                    tvUsuario.setText(userDetails.getUid());
                }

                ((TextView) actividad.findViewById(R.id.tvCa)).setText(userDetails.getOp().getCa());

                if (userDetails.getCaducidadPasswordMillis()>0) {
                    long instanteHoy = (new Date()).getTime();
                    // Days left are floor((expiry - now) / 86,400,000 ms) + 1: an expiry 2.5 days
                    // away gives 2 + 1 = 3, and one already half a day past gives -1 + 1 = 0.
                    long diffDias = Math.round(Math.floor((userDetails.getCaducidadPasswordMillis() - instanteHoy) / new Double(1000 * 60 * 60 * 24).doubleValue()) + 1);
                    // The two expiry views appear for any count below 6, including zero and
                    // negative counts; they are hidden otherwise, or when the expiry is not
                    // positive, such as the -1 that SgaUserDetails stores when no date is known.
                    if (diffDias < 6) {
                        actividad.findViewById(R.id.tvCaducidadPasswordLabel).setVisibility(View.VISIBLE);
                        actividad.findViewById(R.id.tvCaducidadPassword).setVisibility(View.VISIBLE);
                        ((TextView) actividad.findViewById(R.id.tvCaducidadPassword)).setText(diffDias + " " + actividad.getString(R.string.dias));
                    } else {
                        actividad.findViewById(R.id.tvCaducidadPasswordLabel).setVisibility(View.GONE);
                        actividad.findViewById(R.id.tvCaducidadPassword).setVisibility(View.GONE);
                    }
                } else {
                    actividad.findViewById(R.id.tvCaducidadPasswordLabel).setVisibility(View.GONE);
                    actividad.findViewById(R.id.tvCaducidadPassword).setVisibility(View.GONE);
                }
            }
        }
        // Returns null when the bundle is null or holds no "user" entry, and in that case no user
        // views are touched.
        return (userDetails);
    }

}
