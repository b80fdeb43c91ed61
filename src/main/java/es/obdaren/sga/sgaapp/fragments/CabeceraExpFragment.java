/*
 * Builds the header shown above an expedient's screens. onCreate reads an ExpedienteBean and a
 * SgaUserDetails from the fragment arguments, and onCreateView inflates fragment_cabecera_exp and
 * fills it from them, so onCreate must run first. In offline access mode an info icon appears that
 * opens a help message when tapped. With no expedient, the campaign, number and type fields are
 * hidden. Otherwise the header shows the campaign code, the expedient number (or the request
 * number when that is empty) and a type description looked up in string-array resources.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.util.MensajeAyuda;

import java.util.ArrayList;
import java.util.Arrays;

public class CabeceraExpFragment extends Fragment{

    /**
     * User details passed under the key "user" as a Serializable; onCreateView reads only its
     * offline-mode flag.
     */
    private SgaUserDetails sgaUser = null;
    private ImageView ivHomeExpedientes = null;

    /**
     * Expedient passed under the key "idExp" as a Parcelable; it stays null when the key is
     * absent, and null hides all expedient fields in the header.
     */
    private ExpedienteBean mItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys are optional: a missing key leaves its field at the default null.
        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
        }

        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_cabecera_exp, container, false);

        // The info icon is set up only in offline mode; otherwise it keeps whatever image and
        // visibility the layout declares.
        if (sgaUser.ismModoAceesoOffline()) {
            ImageView ivInfoMenuExp = rootView.findViewById(R.id.ivInfoMenuExp);
            ivInfoMenuExp.setImageResource(R.drawable.modo_offline_24);
            ivInfoMenuExp.setVisibility(ImageView.VISIBLE);
            ivInfoMenuExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MensajeAyuda.mostrar(getContext(), "Modo Offline", "En el modo offline, la infromación que se visualiza....", R.drawable.modo_offline_24);
                }
            });
        }

        String sTipoExp = "RESUMEN";

        // INVISIBLE rather than GONE keeps the space of the hidden fields, so the header keeps the
        // same height with or without an expedient.
        if (mItem == null) {
            rootView.findViewById(R.id.tvCabExpTipoExp).setVisibility(TextView.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpCampanaLabel).setVisibility(TextView.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpCampana).setVisibility(TextView.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExpLabel).setVisibility(TextView.INVISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExp).setVisibility(TextView.INVISIBLE);
        } else {
            rootView.findViewById(R.id.tvCabExpTipoExp).setVisibility(TextView.VISIBLE);
            rootView.findViewById(R.id.tvCabExpCampanaLabel).setVisibility(TextView.VISIBLE);
            rootView.findViewById(R.id.tvCabExpCampana).setVisibility(TextView.VISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExpLabel).setVisibility(TextView.VISIBLE);
            rootView.findViewById(R.id.tvCabExpNumExp).setVisibility(TextView.VISIBLE);
        }

        if (mItem != null) {

            ((TextView) rootView.findViewById(R.id.tvCabExpCampana)).setText(Integer.valueOf(mItem.getCamCodigo()).toString());

            // Without an expedient number, the request number is shown instead
            if ((mItem.getSolNumexp() == null || mItem.getSolNumexp().equals(""))) {
                ((TextView) rootView.findViewById(R.id.tvCabExpNumExpLabel)).setText(getResources().getString(R.string.num_sol));
                ((TextView) rootView.findViewById(R.id.tvCabExpNumExp)).setText("" + mItem.getSolCodigo());
            } else {
                ((TextView) rootView.findViewById(R.id.tvCabExpNumExp)).setText(mItem.getSolNumexp());
            }

            // Since Integer.toString never yields null, the right-hand alternative never holds.
            // This branch therefore runs exactly when the expedient number is non-null and
            // non-empty; otherwise the type comes from the fixed positions in the else branch.
            if ((mItem.getSolNumexp() != null && (!mItem.getSolNumexp().equals("") || (Integer.toString(mItem.getSolCodigo()) == null && !Integer.toString(mItem.getSolCodigo()).equals(""))))) {
                // The two string arrays are read as parallel lists: the code at position i of
                // tso_cod_array is described at position i of tso_desc_array.
                ArrayList<String> tsoCodigos = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_cod_array)));
                ArrayList<String> tsoDescripciones = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_desc_array)));
                // The type code is matched as text. For example, type 8 becomes "8"; if it sits at
                // index k of the codes array, description k is shown, and if it is absent the
                // label reads "??".
                int index = tsoCodigos.indexOf(Integer.valueOf(mItem.getTsoCodigo()).toString());
                if (index == -1)
                    sTipoExp = "??";
                else
                    sTipoExp = tsoDescripciones.get(index);

                ((TextView) rootView.findViewById(R.id.tvCabExpTipoExp)).setText(sTipoExp);
            } else {
                ArrayList<String> tsoDescripciones = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tso_desc_array)));
                // Without an expedient number, the description is taken by fixed position. Types
                // 1, 2 and 4 share description index 1, and type 8 uses index 2. Any other type
                // leaves the label with the text the layout gives it.
                switch (mItem.getTsoCodigo()) {
                    case 1:
                    case 2:
                    case 4: {
                        sTipoExp = tsoDescripciones.get(1);
                        ((TextView) rootView.findViewById(R.id.tvCabExpTipoExp)).setText(sTipoExp);
                        break;
                    }
                    case 8: {
                        sTipoExp = tsoDescripciones.get(2);
                        ((TextView) rootView.findViewById(R.id.tvCabExpTipoExp)).setText(sTipoExp);
                        break;
                    }
                }
            }
        }

        return rootView;
    }
}
