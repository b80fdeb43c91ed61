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
 * <p/>
 * Activities containing this fragment must implement the
 * {@link OnListFragmentCumplimientoEcoRregFragmentInteractionListener}
 * interface.
 */
public class CumplimientoEcoRregFragment extends Fragment {

    private OnListFragmentCumplimientoEcoRregFragmentInteractionListener mListener;

    private CumplimientoBceBean[] mEcorregimenes;
    private ExpedienteBean mItemExp;
    private SgaUserDetails sgaUser;

    private String incluyeTitulo = "S"; // Valor por defecto para mirar si viene por parámetro que muestre el titulo

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CumplimientoEcoRregFragment() {
    }

    /**
     * Sets "tabs" with the array, so onCreate reads it and onCreateView builds the list. It sets no
     * "idExp", so the record stays null.
     */
    @SuppressWarnings("unused")
    public static CumplimientoEcoRregFragment newInstance(CumplimientoBceBean[] items) {
        CumplimientoEcoRregFragment fragment = new CumplimientoEcoRregFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idEcorregimenes", items);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Items and the record are read only when "tabs" is present; otherwise both stay null.
        if (getArguments().containsKey("tabs")) {
            mItemExp = getArguments().getParcelable("idExp");
            Parcelable[] ecorregimenes = getArguments().getParcelableArray("idEcorregimenes");
            mEcorregimenes = ecorregimenes == null ? null : Arrays.copyOf(ecorregimenes, ecorregimenes.length, CumplimientoBceBean[].class);
        }

        // A missing "Titulo" keeps the default "S"; getString also falls back to "S" if the key
        // holds null.
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;

        // The same "tabs" check decides whether any view is created, keeping it consistent with
        // what onCreate loaded.
        if (getArguments().containsKey("tabs")) {

            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_ecorregimenes_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                // The listener passed here is the one set in onAttach, which runs before
                // onCreateView.
                recyclerView.setAdapter(new CumplimientoEcoRregFragmentRecyclerViewAdapter(
                        (AppCompatActivity) getActivity(), mItemExp, mEcorregimenes,
                        mListener));




            }
            return view;

        }



        // Without the "tabs" argument there is no view
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once instead of at
        // the first click.
        if (context instanceof OnListFragmentCumplimientoEcoRregFragmentInteractionListener) {
            mListener = (OnListFragmentCumplimientoEcoRregFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the detached activity; adapters created earlier
        // still hold their own copy.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCumplimientoEcoRregFragmentInteractionListener {
        void onListFragmentInteraction(CumplimientoBceBean item);
    }
}
