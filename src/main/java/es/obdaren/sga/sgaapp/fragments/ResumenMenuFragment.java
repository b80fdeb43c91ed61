/*
 * Shows a two-button menu for one ExpedienteBean: one button opens the surfaces summary activity
 * and the other opens the livestock-holdings summary activity. onCreate reads the file, the user
 * and the title flag from the arguments. The click handlers later pass the same file and user as
 * the "idExp" and "user" extras, so both target screens get exactly what this fragment was given.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.activities.ResumenExplotacionesActivity;
import es.obdaren.sga.sgaapp.activities.ResumenSuperficiesActivity;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;

/**
 * Menu screen that opens the Resumen de Superficies or Resumen de Explotaciones screens.
 */
public class ResumenMenuFragment extends Fragment {
    /**
     * Stays null when the arguments lack "idExp"; the extras then carry null, and so does sgaUser.
     */
    private ExpedienteBean mItem;
    private SgaUserDetails sgaUser;
    /**
     * Any value other than "S" removes the section header in onCreateView.
     */
    private String incluyeTitulo = "S";
    private Button bResumenSuperficie;
    private Button bResumenExplotaciones;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ResumenMenuFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("idExp")) {
            mItem = getArguments().getParcelable("idExp");
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout containing a title and body text.
        View rootView = inflater.inflate(R.layout.fragment_resumen_menu, container, false);

        // For example, Titulo "N" collapses, hides and detaches tvApartadoResumen2; the root must
        // be a ViewGroup for the cast.
        if (!incluyeTitulo.equals("S")) {
            TextView tv = rootView.findViewById(R.id.tvApartadoResumen2);
            tv.setHeight(0);
            tv.setVisibility(TextView.INVISIBLE);
            ((ViewGroup) rootView).removeView(tv);
        }

        // The fields are read when the button is clicked, not when the listener is created, so the
        // extras reflect what onCreate stored.
        bResumenSuperficie = rootView.findViewById(R.id.bResumenSuperficie);

        bResumenSuperficie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the button's own context instead of going through
                // getActivity().
                Context context = v.getContext();
                Intent intent = new Intent(context, ResumenSuperficiesActivity.class);
                intent.putExtra("idExp", mItem);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
            }
        });

        bResumenExplotaciones = rootView.findViewById(R.id.bResumenExplotaciones);
        bResumenExplotaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // Same as the surfaces button; only the target activity differs.
                Intent intent = new Intent(context, ResumenExplotacionesActivity.class);
                intent.putExtra("idExp", mItem);
                intent.putExtra("user", sgaUser);
                context.startActivity(intent);
            }
        });


        return rootView;
    }
}
