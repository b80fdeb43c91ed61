/*
 * Shows the header of a farm holding: its código REA and the id of its first holder (titular).
 * onCreate reads the holding bean, here stored under "idExplotacion" itself, and the user.
 * onCreateView binds the four TextViews through handleViewItems and then fills them or hides them.
 */
package es.obdaren.sga.sgaapp.fragments.sgarex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.sgarex.ExplotacionRexBean;

/**
 * A simple {@link Fragment} subclass.
 */
public class CabeceraExplotacionFragment extends Fragment {

    private TextView explotacionLabel;
    private TextView explotacion;
    private TextView titularLabel;
    private TextView titular;
    private ExplotacionRexBean mItem = null;
    private SgaUserDetails sgaUser = null;

    public CabeceraExplotacionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null. Unlike the other fragments, the bean is read from the
        // "idExplotacion" key.
        if (getArguments().containsKey("idExplotacion")) {
            mItem = getArguments().getParcelable("idExplotacion");
        }

        if (getArguments().containsKey("user")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cabecera_explotacion, container, false);

        // Must run first, because every line below uses the fields it sets.
        handleViewItems(view);
        // INVISIBLE keeps the header's space in the layout while showing nothing.
        if(mItem == null){
            explotacionLabel.setVisibility(View.INVISIBLE);
            explotacion.setVisibility(View.INVISIBLE);
            titularLabel.setVisibility(View.INVISIBLE);
            titular.setVisibility(View.INVISIBLE);

        } else {
            explotacionLabel.setVisibility(View.VISIBLE);
            explotacion.setVisibility(View.VISIBLE);
            explotacion.setText(mItem.getCodigoRea());
            // Only the first holder is shown. With no holders, the holder label and value keep
            // their visibility from the layout.
            if(mItem.getTitular() != null && !mItem.getTitular().isEmpty()) {
                titularLabel.setVisibility(View.VISIBLE);
                titular.setVisibility(View.VISIBLE);
                titular.setText(mItem.getTitular().get(0).getIdTitular());
            }
        }

        return view;
    }

    private void handleViewItems(View view){
        explotacionLabel = view.findViewById(R.id.tv_cabecera_explotacion_label);
        explotacion = view.findViewById(R.id.tv_cabecera_explotacion);
        titularLabel = view.findViewById(R.id.tv_cabecera_titular_label);
        titular = view.findViewById(R.id.tv_cabecera_titular);
    }
}
