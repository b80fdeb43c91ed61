/*
 * Shows a list of EcoRegimenBean items taken from the fragment's arguments, in one of two
 * arrangements depending on whether a "tabs" argument is present. onCreate reads the array and the
 * title flag, and onAttach takes the host as the listener. onCreateView inflates the list layout
 * and attaches a ResumenEcoRegimenRecyclerViewAdapter. It goes either on the root view, when the
 * root is a RecyclerView, or on the nested rvEcoRegimenList, when the root is a ConstraintLayout.
 * Without tabs, and with a title flag other than "S", the two heading views are removed before the
 * adapter is set.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.EcoRegimenBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentResumenEcoRegimenInteractionListener}
 * interface.
 */
public class ResumenEcoRegimenFragment extends Fragment {

    // the fragment initialization parameters

    private static final String EXTRA_TITULO = "Titulo";
    private static final String ARG_IDRESUMENECOREG = "idResumenEcoReg";
    private static final String ARG_TABS = "tabs";

    /**
     * Stays null unless the arguments contain ARG_IDRESUMENECOREG. The adapter treats null as zero rows.
     */
    private EcoRegimenBean[] mItemEcoRegimen;

    /**
     * Set in onAttach and cleared in onDetach. Adapters keep the value they were given.
     */
    private OnListFragmentResumenEcoRegimenInteractionListener mListener;

    /**
     * Defaults to "S", which keeps the headings, when no title argument is supplied.
     */
    private String incluyeTitulo = "S";

    /**
     * Devuelve una nueva instancia de esta clase
     */
    public static ResumenEcoRegimenFragment newInstance(EcoRegimenBean[] items) {
        ResumenEcoRegimenFragment fragment = new ResumenEcoRegimenFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(ARG_IDRESUMENECOREG, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The array is loaded whenever the arguments contain its key, in either arrangement.
        if (getArguments().containsKey(ARG_IDRESUMENECOREG)) {
            Parcelable[] ecoRegimen = getArguments().getParcelableArray(ARG_IDRESUMENECOREG);
            mItemEcoRegimen = ecoRegimen == null ? null : Arrays.copyOf(ecoRegimen, ecoRegimen.length, EcoRegimenBean[].class);
        }

        if (getArguments().containsKey(EXTRA_TITULO)) {
            incluyeTitulo = getArguments().getString(EXTRA_TITULO, "S");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View vistaResumenEcoRegimen ;

        // Compruebo si quiero mostrar tabs
        if (getArguments().containsKey(ARG_TABS)) {
            vistaResumenEcoRegimen = inflater.inflate(R.layout.fragment_resumen_eco_regimen_list, container, false);
            // Set the adapter
            if (vistaResumenEcoRegimen instanceof RecyclerView) {
                Context context = vistaResumenEcoRegimen.getContext();
                RecyclerView recyclerView = (RecyclerView) vistaResumenEcoRegimen;
                // A RecyclerView lays out no rows without a layout manager, so a vertical
                // LinearLayoutManager is set here.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                recyclerView.setAdapter(new ResumenEcoRegimenRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemEcoRegimen, mListener));
            }

        }
        // Si quiero mostrar el resumen en una pantalla normal
        else{
            vistaResumenEcoRegimen = inflater.inflate(R.layout.fragment_resumen_eco_regimen_list, container, false);

            //Oculta el título para el uso de la pantalla en tabs
            if (!incluyeTitulo.equals("S")) {
                //Quitar los apartados de la pantalla
                TextView tvApartadoRSSup = vistaResumenEcoRegimen.findViewById(R.id.tvApartadoRSSup);

                //Quita elementos de la pantalla
                tvApartadoRSSup.setHeight(0);
                // The heading is given zero height and made invisible, then taken out of the root.
                // The cast assumes the inflated root is a ViewGroup.
                tvApartadoRSSup.setVisibility(View.INVISIBLE);
                ((ViewGroup) vistaResumenEcoRegimen).removeView(tvApartadoRSSup);

                //Quitar los apartados de la pantalla
                TextView tvTituloPantallaRSSup = vistaResumenEcoRegimen.findViewById(R.id.tvTituloPantallaRSSup);

                //Quita elementos de la pantalla
                tvTituloPantallaRSSup.setHeight(0);
                tvTituloPantallaRSSup.setVisibility(View.INVISIBLE);
                ((ViewGroup) vistaResumenEcoRegimen).removeView(tvTituloPantallaRSSup);

            }

            // Set the adapter
            if (vistaResumenEcoRegimen instanceof ConstraintLayout) {

                // In this arrangement the list is a child of the ConstraintLayout root, so the
                // adapter is set on that child rather than on the root.
                RecyclerView recyclerViewEcoRegimen = vistaResumenEcoRegimen.findViewById(R.id.rvEcoRegimenList);

                recyclerViewEcoRegimen.setAdapter(new ResumenEcoRegimenRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemEcoRegimen, mListener));

            }
        }

        return vistaResumenEcoRegimen;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time with a
        // RuntimeException.
        if (context instanceof OnListFragmentResumenEcoRegimenInteractionListener) {
            mListener = (OnListFragmentResumenEcoRegimenInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentResumenEcoRegimenInteractionListener {

        void onListFragmentInteraction(EcoRegimenBean item);
    }

}
