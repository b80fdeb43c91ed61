package es.obdaren.sga.sgaapp.fragments.calayu.pv;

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
 * A simple {@link Fragment} subclass.
 * Use the {@link CalculoAyudaAdDaPvDatRecFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CalculoAyudaAdDaPvDatRecFragment extends Fragment {
    /**
     * Stays null unless the arguments contain the "tabs" key.
     */
    private RecintoPBVEntityBean[] mRecintos;
    private ExpedienteBean expBean;
    private OnListFragmentCalculoAyudaAdDaPvDatRecInteractionListener mListener;
    /**
     * Defaults to "S" when the arguments do not contain the key.
     */
    private String incluyeTitulo = "S";

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CalculoAyudaAdDaPvDatRecFragment.
     */
    public static CalculoAyudaAdDaPvDatRecFragment newInstance(RecintoPBVEntityBean[] recintosPV, ExpedienteBean idExp) {
        // The bundle carries the data so it is restored when the system recreates the fragment.
        CalculoAyudaAdDaPvDatRecFragment fragment = new CalculoAyudaAdDaPvDatRecFragment();
        Bundle args = new Bundle();
        // The "tabs" key is set too; without it the instance would show no list and
        // onCreateView would return null.
        args.putParcelableArray("idCalcAyuRecintos", recintosPV);
        args.putParcelable("idExp", idExp);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaAdDaPvDatRecFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null; creating the fragment without arguments throws here.
        if (getArguments().containsKey("tabs")) {
            // The array is copied into the bean type, as after a Parcel round trip it comes back
            // as a plain Parcelable[].
            Parcelable[] recintos = getArguments().getParcelableArray("idCalcAyuRecintos");
            mRecintos = recintos == null ? null : Arrays.copyOf(recintos, recintos.length, RecintoPBVEntityBean[].class);
            expBean = getArguments().getParcelable("idExp");
        }

        if (getArguments().containsKey("incluyeTitulo")) {
            // Read and stored but not used by any code in this class.
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null view means the fragment shows no UI, which is what happens when "tabs" is absent.
        View view = null;
        if (getArguments().containsKey("tabs")) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_pv_rec_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // mListener is already set here because onAttach runs before onCreateView.
                recyclerView.setAdapter(new CalculoAyudaAdDaPvDatRecRecyclerViewAdapter((AppCompatActivity) getActivity(), mRecintos, mListener, expBean));
            }
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement the listener, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnListFragmentCalculoAyudaAdDaPvDatRecInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaPvDatRecInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold the detached activity; the adapter keeps its own
        // reference.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCalculoAyudaAdDaPvDatRecInteractionListener {
        /**
         * Called with the record of the row the user tapped.
         */
        void onListFragmentInteraction(RecintoPBVEntityBean item);
    }

}
