/*
 * Shows the BCAM compliance items of one file in a RecyclerView. It reads its data from fragment
 * arguments and forwards taps to the host activity through the listener interface. onAttach
 * requires the host to implement that interface, and onDetach drops the reference. The list is
 * only built when the arguments contain the "tabs" key, which the parent pager adapter adds.
 */
package es.obdaren.sga.sgaapp.fragments;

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
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.CumplimientoBceBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 */
public class CumplimientoBcamFragment extends Fragment {

    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is only non-null while
     * attached.
     */
    private OnListFragmentCumplimientoBcamInteractionListener mListener;
    private ExpedienteBean mItemExp;
    private CumplimientoBceBean[] mItemBCAMs;
    private SgaUserDetails sgaUser;

    private String incluyeTitulo = "S";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CumplimientoBcamFragment() {
    }

    /**
     * Stores the array under "idBCAMs" with the "tabs" key that onCreate and onCreateView need.
     * When created through the parent pager, these arguments are replaced by a bundle that also
     * carries the file.
     */
    public static CumplimientoBcamFragment newInstance(CumplimientoBceBean[] cumplimientos) {
        CumplimientoBcamFragment fragment = new CumplimientoBcamFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idBCAMs", cumplimientos);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The file and the compliance array are read only when the "tabs" marker is present;
        // otherwise both stay null.
        if (getArguments().containsKey("tabs")){
            mItemExp = getArguments().getParcelable("idExp");
            Parcelable[] bcams = getArguments().getParcelableArray("idBCAMs");
            mItemBCAMs = bcams == null ? null : Arrays.copyOf(bcams, bcams.length, CumplimientoBceBean[].class);
        }

        if (getArguments().containsKey("Titulo")){
            this.incluyeTitulo = getArguments().getString("Titulo", "S");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Without the "tabs" argument no layout is inflated and the method returns a null view, so
        // the fragment shows nothing.
        if (getArguments().containsKey("tabs")) {
            view = inflater.inflate(R.layout.fragment_bcams_list, container, false);
            // Set the adapter
            if (view instanceof RecyclerView) {
                // The adapter is only installed when the inflated root is itself a RecyclerView.
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(new CumplimientoBcamFragmentRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemExp, mItemBCAMs, mListener));
            }
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentCumplimientoBcamInteractionListener) {
            mListener = (OnListFragmentCumplimientoBcamInteractionListener) context;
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
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCumplimientoBcamInteractionListener {
        /**
         * Called with the compliance item the user tapped in the list.
         */
        void onListFragmentInteraction(CumplimientoBceBean item);
    }
}
