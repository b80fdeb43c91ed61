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
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.GrpagoPBVEntityBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener} interface.
 */
public class CalculoAyudaAdDaPbDatPagFragment extends Fragment {

    private GrpagoPBVEntityBean[] mGruposPago;
    private String incluyeTitulo="S";

    /**
     * The array is stored under "idCalcAyuGrupospago", together with the "tabs" key without which
     * onCreate and onCreateView would read nothing and show nothing.
     */
    public static CalculoAyudaAdDaPbDatPagFragment newInstance(GrpagoPBVEntityBean[] grPag) {
        CalculoAyudaAdDaPbDatPagFragment fragment = new CalculoAyudaAdDaPbDatPagFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idCalcAyuGrupospago", grPag);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaAdDaPbDatPagFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a "tabs" argument mGruposPago stays null. getArguments() must be non-null here,
        // so a fragment made with the empty constructor and no arguments fails on this line.
        if (getArguments().containsKey("tabs")) {
            Parcelable[] gruposPago = getArguments().getParcelableArray("idCalcAyuGrupospago");
            mGruposPago = gruposPago == null ? null : Arrays.copyOf(gruposPago, gruposPago.length, GrpagoPBVEntityBean[].class);
        }
		// incluyeTitulo keeps "S" when the key is absent and is not read anywhere else in this
		// class.
		if (getArguments().containsKey("incluyeTitulo")) {
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Returns a null view when "tabs" is absent, so the fragment has no UI.
        if (getArguments().containsKey("tabs")) {
        // Set the adapter
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_pb_pag_list, container, false);
            Context context = view.getContext();
            // The adapter is set only when the layout root is itself a RecyclerView. Otherwise the
            // inflated view is returned empty.
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                // The activity must be an AppCompatActivity or this cast throws. mListener is
                // passed by value, so the adapter keeps the listener from attach time even after
                // onDetach clears this field.
                recyclerView.setAdapter(new CalculoAyudaAdDaPbDatPagRecyclerViewAdapter((AppCompatActivity) this.getActivity(), mGruposPago, mListener));
            }
        }
        return view;
    }

    private OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any context that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to a detached activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener {
        void onListFragmentInteraction(GrpagoPBVEntityBean item);
    }
}
