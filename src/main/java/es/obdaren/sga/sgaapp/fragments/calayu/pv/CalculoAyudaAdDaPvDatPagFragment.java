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
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.GrpagoPBVEntityBean;

import java.util.Arrays;

/**
 * Fragment que muestra el detalle de los grupos de pago.
 * Activities containing this fragment MUST implement the {@link OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener}
 * interface.
 */
public class CalculoAyudaAdDaPvDatPagFragment extends Fragment {

    /**
     * newInstance stores the groups under this key and also sets "tabs", so a fragment built
     * through it loads the groups and shows the list.
     */
    private static final String ARG_GRUPOS_PAGO = "idCalcAyuGrupospago";
    private static final String ARG_INCLUYE_TITULO = "incluyeTitulo";

    private GrpagoPBVEntityBean[] mGruposPago;
    /**
     * Defaults to "S" when the argument is absent; the fragment reads it but does not use it.
     */
    private String incluyeTitulo = "S";

    private OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener mListener;

    public CalculoAyudaAdDaPvDatPagFragment() {
    }

    @SuppressWarnings("unused")
    public static CalculoAyudaAdDaPvDatPagFragment newInstance(GrpagoPBVEntityBean[] gruposPagos) {
        CalculoAyudaAdDaPvDatPagFragment fragment = new CalculoAyudaAdDaPvDatPagFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(ARG_GRUPOS_PAGO, gruposPagos);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The groups are read only when the "tabs" flag key is present. getArguments() must not be
        // null, or this throws.
        if (getArguments().containsKey("tabs")) {
            Parcelable[] gruposPago = getArguments().getParcelableArray(ARG_GRUPOS_PAGO);
            mGruposPago = gruposPago == null ? null : Arrays.copyOf(gruposPago, gruposPago.length, GrpagoPBVEntityBean[].class);
        }

        if (getArguments().containsKey(ARG_INCLUYE_TITULO)) {
            incluyeTitulo = getArguments().getString(ARG_INCLUYE_TITULO, "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        // Without the "tabs" key this returns null, so the fragment has no UI.
        if (getArguments().containsKey("tabs")) {

            view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_pv_pag_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // mListener is set in onAttach, which runs before onCreateView, so the adapter
                // gets the current activity as listener.
                recyclerView.setAdapter(new CalculoAyudaAdDaPvDatPagRecyclerViewAdapter((AppCompatActivity) getActivity(),mGruposPago, mListener));
            }
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once instead of
        // failing later on a click.
        if (context instanceof OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer holds the activity; adapters built earlier
        // still keep their own reference.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener {
        void onListFragmentInteraction(GrpagoPBVEntityBean grupoSeleccionado);
    }
}
