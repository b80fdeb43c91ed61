/*
 * Shows an array of RecintoSUVEntityBean records as a vertical list. newInstance packs the array
 * and a "tabs" flag into the arguments, and onCreate unpacks them. onCreateView then builds a
 * RecyclerView with a LinearLayoutManager and gives the records, the host activity and the
 * listener to CalculoAyudaAdDaAcpDatRecRecyclerViewAdapter. The host activity must implement the
 * nested listener interface: onAttach stores it before the view is built, and onDetach clears it.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.acp;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.calayu.acp.RecintoSUVEntityBean;

import java.util.Arrays;

public class CalculoAyudaAdDaAcpDatRecFragment extends Fragment {

    /**
     * Set in onAttach, which runs before onCreateView, so the adapter gets the host activity as
     * its listener; null after onDetach.
     */
    private OnListFragmentCalculoAyudaAdDaAcpDatRecInteractionListener mListener;
    private RecintoSUVEntityBean[] mRecintosAcp;
    /**
     * Keeps "S" unless the arguments carry an "incluyeTitulo" string, which newInstance does not
     * add.
     */
    private String incluyeTitulo = "S";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaAdDaAcpDatRecFragment() {
    }

    /**
     * onCreate and onCreateView read getArguments() and look for the "tabs" key, so the fragment
     * expects its arguments set as done here.
     */
    public static CalculoAyudaAdDaAcpDatRecFragment newInstance(RecintoSUVEntityBean[] recintos) {
        CalculoAyudaAdDaAcpDatRecFragment fragment = new CalculoAyudaAdDaAcpDatRecFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idCalcAyuRecintos", recintos);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("tabs")) {
            Parcelable[] recintos = getArguments().getParcelableArray("idCalcAyuRecintos");
            // getParcelableArray returns a Parcelable[], and casting that array directly can fail
            // when its runtime type is Parcelable[]. Copying it into a new RecintoSUVEntityBean[]
            // gives the adapter a typed array; a null array stays null.
            mRecintosAcp = recintos == null ? null : Arrays.copyOf(recintos, recintos.length, RecintoSUVEntityBean[].class);
        }
        if (getArguments().containsKey("incluyeTitulo")) {
            this.incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;

        View recyclerView = null;

        // Without the "tabs" key nothing is inflated, and the method returns null.
        if (getArguments().containsKey("tabs")) {

            // Set the adapter
            recyclerView = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acp_rec_list, container, false);

            // The list is only set up when the inflated layout's root is itself a RecyclerView;
            // otherwise that view is returned without an adapter.
            if (recyclerView instanceof RecyclerView) {

                Context context = recyclerView.getContext();
                RecyclerView recyclerViewAux = (RecyclerView) recyclerView;
                recyclerViewAux.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewAux.setAdapter(new CalculoAyudaAdDaAcpDatRecRecyclerViewAdapter((AppCompatActivity) getActivity(), mRecintosAcp, mListener));

            }
        }

        view = recyclerView;
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here, when the fragment is attached,
        // rather than later on a click.
        if (context instanceof OnListFragmentCalculoAyudaAdDaAcpDatRecInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaAcpDatRecInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentCalculoAyudaAdDaAcpDatRecInteractionListener {
        void onListFragmentInteraction(RecintoSUVEntityBean item);
    }
}
