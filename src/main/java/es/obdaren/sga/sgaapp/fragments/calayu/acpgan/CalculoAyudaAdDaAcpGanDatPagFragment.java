package es.obdaren.sga.sgaapp.fragments.calayu.acpgan;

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
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.GrpagoGaVEntityBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener}
 * interface.
 */
public class CalculoAyudaAdDaAcpGanDatPagFragment extends Fragment {
    private static final String ARG_GRUPOSPAGO = "idCalcAyuGrupospago";
    private static final String ARG_LNA_CODIGO = "idCalcAyuLnaCodigo";

    private GrpagoGaVEntityBean[] mGruposPago;
    private int lnaCodigo;
    private String incluyeTitulo = "S";

    private OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaAdDaAcpGanDatPagFragment() {
    }

    /**
     * Stores the groups and the line code in the arguments so they survive the fragment being
     * recreated, with the "tabs" key without which onCreate would not read them back.
     */
    public static CalculoAyudaAdDaAcpGanDatPagFragment newInstance(
                                    GrpagoGaVEntityBean[] gruposPago, int lnaCodigo) {
        CalculoAyudaAdDaAcpGanDatPagFragment fragment = new CalculoAyudaAdDaAcpGanDatPagFragment();
        Bundle args = new Bundle();
        args.putParcelableArray(ARG_GRUPOSPAGO, gruposPago);
        args.putInt(ARG_LNA_CODIGO, lnaCodigo);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without "tabs", mGruposPago stays null and lnaCodigo stays 0.
        if (getArguments().containsKey("tabs")) {
            Parcelable[] gruposPago = getArguments().getParcelableArray(ARG_GRUPOSPAGO);
            mGruposPago = gruposPago == null ? null : Arrays.copyOf(gruposPago, gruposPago.length, GrpagoGaVEntityBean[].class);
            lnaCodigo = getArguments().getInt(ARG_LNA_CODIGO);
        }

        // Without this key, incluyeTitulo keeps its default of "S".
        if (getArguments().containsKey("incluyeTitulo")) {
            this.incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        // Without "tabs", nothing is inflated and this returns null.
        if (getArguments().containsKey("tabs")) {
            // The list layout depends on the aid line code
            if (lnaCodigo == 301) {
                // Codes 302, 303, 306 and 307 share one layout, as do 304, 305 and 308. Any code
                // not listed here inflates nothing.
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_list_301, container, false);
            } else if (lnaCodigo == 302 || lnaCodigo == 303
                    || lnaCodigo == 306 || lnaCodigo == 307) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_list_302, container, false);
            } else if (lnaCodigo == 304 || lnaCodigo == 305
                    || lnaCodigo == 308) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_list_304, container, false);
            } else if (lnaCodigo == 309) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_list_309, container, false);
            } else if (lnaCodigo == 310) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_list_310, container, false);
            } else if (lnaCodigo == 311) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_list_311, container, false);
            }

            // Set the adapter
            if (view instanceof RecyclerView) {
                // The adapter is attached only when the inflated root is itself the RecyclerView.
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // mListener was set in onAttach, which runs before onCreateView, so the adapter
                // receives the host activity.
                recyclerView.setAdapter(
                        new CalculoAyudaAdDaAcpGanDatPagRecyclerViewAdapter((AppCompatActivity) getActivity(),
                                mGruposPago, lnaCodigo, mListener));
            }
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, and attaching to any other host fails immediately.
        if (context instanceof OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener so the fragment stops holding the detached activity.
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener {
        void onListFragmentInteraction(GrpagoGaVEntityBean grupoPago);
    }
}
