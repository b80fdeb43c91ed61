/*
 * Builds the header band shown above a REX request: the campaign, the request number, a
 * description of the declaration type, and an offline-mode indicator. onCreate reads the request
 * bean and the user from the arguments. onCreateView inflates the shared header layout and shows
 * or hides the request fields depending on whether a bean arrived. The declaration type is derived
 * from the bean's tso code through a string array resource.
 */
package es.obdaren.sga.sgaapp.fragments.solsgarex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.declaracionesrex.SolicitudRexBean;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.Arrays;

public class CabeceraSolicitudRexFragment extends Fragment {
    /**
     * Request bean; stays null when neither request key is in the arguments, which hides the
     * header fields.
     */
    private SolicitudRexBean mItem = null;
    private SgaUserDetails sgaUser=null;
    private ImageView ivHomeExpedientes = null;
    public CabeceraSolicitudRexFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments().containsKey("idExp")) {
            mItem=getArguments().getParcelable("idExp");
        }
        // When both keys are present, the "idSolicitudRex" value replaces the "idExp" one, since
        // it is read second.
        if (getArguments().containsKey("idSolicitudRex")) {
            mItem=getArguments().getParcelable("idSolicitudRex");
        }
        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cabecera_exp, container, false);
        // The user must be in the arguments, since its offline flag is checked unconditionally. In
        // offline mode the info icon is switched to the offline drawable and made visible, and
        // tapping it opens a help dialog about that mode.
        if( sgaUser.ismModoAceesoOffline() ){
            ImageView ivInfo = rootView.findViewById(R.id.ivInfoMenuExp);
            ivInfo.setImageResource(R.drawable.modo_offline_24);
            ivInfo.setVisibility(View.VISIBLE);
            ivInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view){
                    MensajeAyuda.mostrar(getContext(),
                            "Modo Offline",
                            "En el modo offline, la infromación que se visualiza....",
                            R.drawable.modo_offline_24);
                }
            });
        }

        // INVISIBLE rather than GONE keeps the space of these views, so the header keeps its
        // height when there is no request.
        if (mItem == null) {
            rootView.findViewById(R.id.tvCabExpTipoExp).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpCampanaLabel).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpCampana).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExpLabel).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExp).setVisibility(View.INVISIBLE);
        } else {
            rootView.findViewById(R.id.tvCabExpTipoExp).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvCabExpCampanaLabel).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvCabExpCampana).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExpLabel).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExp).setVisibility(View.VISIBLE);
        }

        if (mItem != null) {
            ((TextView) rootView.findViewById(R.id.tvCabExpCampana)).setText(mItem.getCamCodigo().toString());


            // Both branches set the same label, R.string.num_sol. The number text is built by
            // concatenating with "", so the numeric code becomes a string.
            if( mItem.getSolCodigo()!=null) {
                    ((TextView) rootView.findViewById(R.id.tvCabExpNumExpLabel)).setText(
                            getResources().getString(R.string.num_sol));
                    ((TextView) rootView.findViewById(R.id.tvCabExpNumExp)).setText("" + mItem.getSolCodigo());
            } else {
                ((TextView) rootView.findViewById(R.id.tvCabExpNumExpLabel)).setText(
                        getResources().getString(R.string.num_sol));
                ((TextView) rootView.findViewById(R.id.tvCabExpNumExp)).setText("");

            }
            String num_sol=mItem.getSolCodigo()!=null ? Integer.toString(mItem.getSolCodigo().intValue()) : "";

            if(num_sol!=null || num_sol.equals("")){

                // Entries are picked by index from tso_desc_array_rex: code 16 maps to entry 1 and
                // code 17 to entry 2, so the array needs at least three entries. Any other code
                // leaves the type text as it comes from the layout.
                ArrayList < String > opciones = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_desc_array_rex)));
                switch(mItem.getTsoCodigo()){
                    case 16:
                        ((TextView) rootView.findViewById(R.id.tvCabExpTipoExp)).setText(opciones.get(1));
                        break;
                    case 17:
                        ((TextView) rootView.findViewById(R.id.tvCabExpTipoExp)).setText(opciones.get(2));
                        break;

                }
            }
        }
        return rootView;


}

}
