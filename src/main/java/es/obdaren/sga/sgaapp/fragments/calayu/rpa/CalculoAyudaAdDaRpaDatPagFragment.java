/*
 * Shows an array of payment groups as a vertical list, passing them from newInstance through the
 * fragment arguments to a RecyclerView adapter. The host context must implement the nested
 * listener interface, which onAttach stores and hands on to the adapter so that row taps reach the
 * host. onAttach runs before onCreate, which copies the groups out of the arguments, and
 * onCreateView then builds the list from them.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.rpa;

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

public class CalculoAyudaAdDaRpaDatPagFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; onCreateView passes its value at that moment to the
     * adapter.
     */
    private OnListFragmentCalculoAyudaAdDaRpaDatPagInteractionListener mListener;
    /**
     * Filled in onCreate only when the arguments hold "tabs"; otherwise it stays null, which the
     * adapter shows as an empty list.
     */
    private GrpagoPBVEntityBean[] mGruposPago;

    //Este indica si hay que pintar el título de pestañas o no
    private String incluyeTitulo = "S";

    public CalculoAyudaAdDaRpaDatPagFragment() {
    }

    /**
     * Stores the groups under "idCalcAyuGrupospago". onCreate and onCreateView read them only when
     * the arguments also contain "tabs", so that key is added too for the list to show.
     */
    public static CalculoAyudaAdDaRpaDatPagFragment newInstance(GrpagoPBVEntityBean[] gruposPago) {
        CalculoAyudaAdDaRpaDatPagFragment fragment = new CalculoAyudaAdDaRpaDatPagFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idCalcAyuGrupospago", gruposPago);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().containsKey("tabs")) {
            Parcelable[] objGruposPago = getArguments().getParcelableArray("idCalcAyuGrupospago");
            // The bundle hands back a Parcelable[], so the elements are copied into a
            // GrpagoPBVEntityBean[]; an element of any other type would throw ArrayStoreException,
            // and a missing array stays null.
            mGruposPago = objGruposPago == null ? null : Arrays.copyOf(objGruposPago, objGruposPago.length, GrpagoPBVEntityBean[].class);
        }
        if (getArguments().containsKey("incluyeTitulo")) {
            // Falls back to "S" when the key maps to null.
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        // Without "tabs" no layout is inflated and null is returned, so the fragment has no view;
        // an adapter is only set when the inflated root is itself a RecyclerView.
        if (getArguments().containsKey("tabs")) {
            //Se pintan los valores de los grupos de pagos a mostrar
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_rpa_pag_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The cast requires the host to be an AppCompatActivity, which the adapter uses to
                // resolve row colours.
                recyclerView.setAdapter(new CalculoAyudaAdDaRpaDatPagRecyclerViewAdapter((AppCompatActivity) getActivity(),mGruposPago, mListener));
            }
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CalculoAyudaAdDaRpaDatPagFragment.OnListFragmentCalculoAyudaAdDaRpaDatPagInteractionListener) {
            mListener = (CalculoAyudaAdDaRpaDatPagFragment.OnListFragmentCalculoAyudaAdDaRpaDatPagInteractionListener) context;
        } else {
            // Fails at attach time, so a host that cannot receive row taps is caught before any
            // list is shown.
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
     * The adapter calls this with the group of the tapped row.
     */
    public interface OnListFragmentCalculoAyudaAdDaRpaDatPagInteractionListener {
        void onListFragmentInteraction(GrpagoPBVEntityBean grupoPago);
    }
}
