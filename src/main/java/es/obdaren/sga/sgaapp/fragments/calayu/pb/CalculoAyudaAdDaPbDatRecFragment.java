package es.obdaren.sga.sgaapp.fragments.calayu.pb;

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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.RecintoPBVEntityBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener} interface.
 */
public class CalculoAyudaAdDaPbDatRecFragment extends Fragment {

    private RecintoPBVEntityBean[] mRecintos;
    private ExpedienteBean expBean;
    private String incluyeTitulo="S";

    /**
     * Stores the parcel array, the expediente and the "tabs" key that onCreate and
     * onCreateView require. Without it both stay unset and no view is produced.
     */
    public static CalculoAyudaAdDaPbDatRecFragment newInstance(RecintoPBVEntityBean[] rec, ExpedienteBean exp) {
        CalculoAyudaAdDaPbDatRecFragment fragment = new CalculoAyudaAdDaPbDatRecFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idCalcAyuRecintos", rec);
        args.putParcelable("idExp", exp);
        args.putBoolean("tabs", true);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaAdDaPbDatRecFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, or this throws for a fragment created without
        // arguments. Both values are read only under "tabs", so without it they stay null.
        if (getArguments().containsKey("tabs")) {
            Parcelable[] recintos = getArguments().getParcelableArray("idCalcAyuRecintos");
            mRecintos = recintos == null ? null : Arrays.copyOf(recintos, recintos.length, RecintoPBVEntityBean[].class);
            expBean = getArguments().getParcelable("idExp");

        }
		// incluyeTitulo defaults to "S" and is not used elsewhere in this class.
		if (getArguments().containsKey("incluyeTitulo")) {
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Returns null when "tabs" is missing, so the fragment shows no view.
        if (getArguments().containsKey("tabs")) {
            // Set the adapter
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_pb_rec_list, container, false);
            Context context = view.getContext();
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The activity must be an AppCompatActivity for this cast. The listener current at
                // this moment is handed to the adapter and is not updated after onDetach.
                recyclerView.setAdapter(new CalculoAyudaAdDaPbDatRecRecyclerViewAdapter((AppCompatActivity) this.getActivity(), mRecintos, mListener, expBean));
            }
        }
        return view;
    }

    private OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the recinto listener, or attaching throws a
        // RuntimeException.
        if (context instanceof OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so no reference to the old activity stays in this fragment.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener {
        void onListFragmentInteraction(RecintoPBVEntityBean item);
    }
}
