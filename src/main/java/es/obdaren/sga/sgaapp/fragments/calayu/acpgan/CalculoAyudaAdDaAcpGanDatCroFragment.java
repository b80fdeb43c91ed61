/*
 * Shows an array of ear-tag records in a RecyclerView whose layout depends on a line-type code.
 * newInstance packs the array, the code and a "tabs" flag into the arguments, and onCreate unpacks
 * them only when that flag is present. onCreateView inflates one of three layouts for the code
 * and, when the root is a RecyclerView, attaches an adapter with the host listener. onAttach
 * requires the host to implement the listener interface, which receives tapped items.
 */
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
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CrotalesGaVEntityBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener} interface.
 */
public class CalculoAyudaAdDaAcpGanDatCroFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_CALCULO_AYUDA_CROTALES = "idCalcAyuRecintos";
    private static final String ARG_CALCULO_AYUDA_CALCULO_AYUDA_TIPO_LINEA = "idCalcAyuLnaCodigo";

    private CrotalesGaVEntityBean[] mCrotales;

    //Tipo Línea
    private int lnaCodigo;

    private OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener mListener;

    /**
     * Defaults to "S" and is replaced only when the arguments contain "incluyeTitulo".
     */
    private String incluyeTitulo = "S";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaAdDaAcpGanDatCroFragment() {
    }

    @SuppressWarnings("unused")
    public static CalculoAyudaAdDaAcpGanDatCroFragment newInstance(CrotalesGaVEntityBean[] crotales, int lnaCodigo) {
        CalculoAyudaAdDaAcpGanDatCroFragment fragment = new CalculoAyudaAdDaAcpGanDatCroFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArray(ARG_CALCULO_AYUDA_CROTALES, crotales);
        bundle.putInt(ARG_CALCULO_AYUDA_CALCULO_AYUDA_TIPO_LINEA, lnaCodigo);
        // Marks arguments built by newInstance; onCreate and onCreateView read the other values
        // only when this flag is present.
        bundle.putBoolean("tabs", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was given arguments; getArguments() returning null would throw
        // here.
        if (getArguments().containsKey("tabs")) {
            Parcelable[] crotales = getArguments().getParcelableArray(ARG_CALCULO_AYUDA_CROTALES);
            // A Parcelable[] read from a Bundle cannot be cast to the subtype array, so
            // Arrays.copyOf builds a typed copy. Each element must be a CrotalesGaVEntityBean, and
            // a missing array stays null.
            mCrotales = crotales == null ? null : Arrays.copyOf(crotales, crotales.length, CrotalesGaVEntityBean[].class);
            lnaCodigo = getArguments().getInt(ARG_CALCULO_AYUDA_CALCULO_AYUDA_TIPO_LINEA);
        }

        if (getArguments().containsKey("incluyeTitulo")) {
            this.incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Stays null when the flag is absent or the code is not 301, 302, 303, 306 or 307; code
        // 304, for example, returns no view.
        View view = null;

        if (getArguments().containsKey("tabs")) {
            if (lnaCodigo == 301) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_cro_list_301, container, false);
            } else if (lnaCodigo == 302 || lnaCodigo == 307) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_cro_list_302, container, false);
            } else if (lnaCodigo == 303 || lnaCodigo == 306) {
                view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_cro_list_303, container, false);
            }

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The listener set in onAttach is captured by the adapter here. Clearing the field
                // in onDetach does not reach that copy.
                recyclerView.setAdapter(new CalculoAyudaAdDaAcpGanDatCroRecyclerViewAdapter((AppCompatActivity) this.getActivity(), mCrotales, lnaCodigo, mListener));
            }
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, and any other host fails fast at attach
        // time.
        if (context instanceof OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener) context;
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
     * Implemented by the host activity to receive the record of a tapped row.
     */
    public interface OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener {
        void onListFragmentInteraction(CrotalesGaVEntityBean item);
    }
}
