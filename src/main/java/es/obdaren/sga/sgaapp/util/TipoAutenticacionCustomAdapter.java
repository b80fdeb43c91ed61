/*
 * Spinner adapter that lists authentication types, each with an icon. configura builds two
 * index-aligned lists: labels from the tipoAutenticacion_array resource, and icons starting with
 * the CIP and password drawables. It then trims and extends both lists from the constructor flags,
 * and getView pairs the label and icon at the same position.
 */
package es.obdaren.sga.sgaapp.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import es.obdaren.sga.sgaapp.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TipoAutenticacionCustomAdapter extends BaseAdapter {

    ArrayList<String> listaTipos;
    ArrayList<Integer> listaIconos;
    Context context;

    String tipoAutOp;
    boolean modoAceesoOffline;
    boolean accesoBiometricoOffline;
    boolean accesoClavePin;

    LayoutInflater inflter;

    public TipoAutenticacionCustomAdapter(Context context, String tipoAutOp, boolean modoAceesoOffline, boolean accesoBiometricoOffline, boolean accesoClavePin) {
        this.context = context;
        this.tipoAutOp = tipoAutOp;
        this.modoAceesoOffline = modoAceesoOffline;
        this.accesoBiometricoOffline = accesoBiometricoOffline;
        this.accesoClavePin = accesoClavePin;
        // configura reads this.context and the flags, so it must run after they are assigned.
        configura();

        inflter = (LayoutInflater.from(context));
    }


    /**
     * Configura los tipos de autenticación y sus iconos según el tipo de operador
     * y los accesos disponibles.
     */
    private void configura() {
        listaTipos = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.tipoAutenticacion_array)));
        listaIconos = new ArrayList<>(Arrays.asList(new Integer[] {R.drawable.cip_16dp,
                                                                   R.drawable.password_16dp}));

        // The offline flag picks the extra option: fingerprint only when offline mode and
        // biometric access are both on, Clave PIN only when offline mode is off and accesoClavePin
        // is on.
        if("A".equals(tipoAutOp)) { // CIP + Password + Offline (por huella) + ClavePIN
            if(modoAceesoOffline) {
                if(accesoBiometricoOffline) {
                    listaTipos.add("Biométrico - Huella");
                    listaIconos.add(R.drawable.fingerprint_16dp);
                }
            } else { // Modo offline desactivado
                if(accesoClavePin) {
                    listaTipos.add("Clave PIN");
                    listaIconos.add(R.drawable.clave_64_blue);
                }
            }
        } else {
            // Elimina password
            if("N".equals(tipoAutOp)) {
                // Any tipoAutOp other than N, including null, drops the first entry instead. The
                // int literal makes remove work by index, even on the Integer list. Example: N
                // with offline and biometric on gives the first label with the CIP icon, followed
                // by fingerprint.
                listaTipos.remove(1);
                listaIconos.remove(1);
            } else { // Elimina cip
                listaTipos.remove(0);
                listaIconos.remove(0);
            }

            if(modoAceesoOffline) {
                if(accesoBiometricoOffline) {
                    listaTipos.add("Biométrico - Huella");
                    listaIconos.add(R.drawable.fingerprint_16dp);
                }
            } else { // Modo offline desactivado
                if(accesoClavePin) {
                    listaTipos.add("Clave PIN");
                    listaIconos.add(R.drawable.clave_64_blue);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return listaTipos.size();
    }

    /**
     * Returns the label at a position; getItem gives null and getItemId gives 0 for every
     * position, so this is the accessor for the text.
     */
    public String getTipo(int posicion) {
        return listaTipos.get(posicion);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and it replaces the view that was passed in.
        view = inflter.inflate(R.layout.custom_spinner_icon, null);
        ImageView ivSpinner = view.findViewById(R.id.ivSpinner);
        TextView tvSpinner = view.findViewById(R.id.tvSpinner);
        ivSpinner.setImageResource(listaIconos.get(position));
        tvSpinner.setText(listaTipos.get(position));
        return view;
    }
}
