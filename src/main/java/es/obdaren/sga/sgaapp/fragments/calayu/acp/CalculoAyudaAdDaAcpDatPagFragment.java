/*
 * Shows an array of payment-group beans in a RecyclerView and passes taps on a row to the hosting
 * activity. newInstance puts the array and a "tabs" flag into the arguments. onCreate and
 * onCreateView act on the array only when that flag is present: the first turns it back into a
 * typed array and the second hands it to the adapter. onAttach, which runs before both, requires
 * the host to implement the listener interface and stores it. onDetach clears it.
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
import es.obdaren.sga.sgaapp.beans.calayu.acp.GrpagoSUVEntityBean;

import java.util.Arrays;

public class CalculoAyudaAdDaAcpDatPagFragment extends Fragment {

    /**
     * Starts as "S" and is replaced only when the arguments carry an "incluyeTitulo" string.
     */
    private String incluyeTitulo = "S";

    /**
     * Stays null unless the arguments hold "tabs"; a null array gives the adapter zero rows.
     */
    private GrpagoSUVEntityBean[] mGruposPago = null;

    private OnListFragmentCalculoAyudaAdDaAcpDatPagInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaAdDaAcpDatPagFragment() {
    }

    /**
     * Building through here keeps the data in the arguments, which the framework restores when it
     * re-creates the fragment with the empty constructor.
     */
    public static CalculoAyudaAdDaAcpDatPagFragment newInstance(GrpagoSUVEntityBean[] gruposPagos) {
        CalculoAyudaAdDaAcpDatPagFragment fragment = new CalculoAyudaAdDaAcpDatPagFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idCalcAyuGrupospago", gruposPagos);
        args.putBoolean("tabs", true);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The groups are read only when a "tabs" key is also present, as newInstance adds with the
        // array.
        if (getArguments().containsKey("tabs")) {
            Parcelable[] gruposPago = getArguments().getParcelableArray("idCalcAyuGrupospago");
            // A Parcelable[] cannot be cast to the bean array type, so Arrays.copyOf builds a
            // GrpagoSUVEntityBean[] holding the same elements. It throws ArrayStoreException if
            // any element is another type, and a missing array stays null.
            mGruposPago = gruposPago == null ? null : Arrays.copyOf(gruposPago, gruposPago.length, GrpagoSUVEntityBean[].class);
        }

        if (getArguments().containsKey("incluyeTitulo")) {
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Without "tabs" the method returns a null view, so the fragment shows no UI.
        if (getArguments().containsKey("tabs")) {
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acp_pag_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(new CalculoAyudaAdDaAcpDatPagRecyclerViewAdapter((AppCompatActivity) getActivity(), mGruposPago, mListener));
            }
        }
            return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails at once here, not later on the first tap.
        if (context instanceof OnListFragmentCalculoAyudaAdDaAcpDatPagInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaAcpDatPagInteractionListener) context;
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
    public interface OnListFragmentCalculoAyudaAdDaAcpDatPagInteractionListener {
        void onListFragmentInteraction(GrpagoSUVEntityBean grpago);
    }
}
