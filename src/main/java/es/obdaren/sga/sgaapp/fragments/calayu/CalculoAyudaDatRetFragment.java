package es.obdaren.sga.sgaapp.fragments.calayu;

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
import es.obdaren.sga.sgaapp.beans.calayu.RetenidoVEntityBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentCalculoAyudaDatRetInteractionListener}
 * interface.
 */
public class CalculoAyudaDatRetFragment extends Fragment {

    private String incluyeTitulo = "S";

    private RetenidoVEntityBean[] mRetenciones = null;

    private OnListFragmentCalculoAyudaDatRetInteractionListener mListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CalculoAyudaDatRetFragment() {
    }

    public static CalculoAyudaDatRetFragment newInstance(RetenidoVEntityBean[] retenidos) {
        CalculoAyudaDatRetFragment fragment = new CalculoAyudaDatRetFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idCalcAyuRetenciones", retenidos);
        args.putBoolean("tabs", true);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The array is read only when the arguments also hold a "tabs" key, as newInstance puts;
        // without it the list stays null and no view is built.
        if (getArguments().containsKey("tabs")) {
            Parcelable[] retenciones = getArguments().getParcelableArray("idCalcAyuRetenciones");
            mRetenciones = retenciones == null ? null : Arrays.copyOf(retenciones, retenciones.length, RetenidoVEntityBean[].class);
        }

        if (getArguments().containsKey("incluyeTitulo")) {
            // Falls back to "S" when the stored value is null.
            incluyeTitulo = getArguments().getString("incluyeTitulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        // Without the "tabs" argument no layout is inflated and null is returned, so the fragment
        // shows no view.
        if (getArguments().containsKey("tabs")) {
            view = inflater.inflate(R.layout.fragment_calculo_ayuda_detalle_ret_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Passes the listener captured in onAttach; a null array gives an empty list
                // because the adapter counts zero items.
                recyclerView.setAdapter(new CalculoAyudaDatRetRecyclerViewAdapter((AppCompatActivity) getActivity(), mRetenciones, mListener));
            }
        }
            return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; any other host fails at attach time.
        if (context instanceof OnListFragmentCalculoAyudaDatRetInteractionListener) {
            mListener = (OnListFragmentCalculoAyudaDatRetInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the activity after detach; the adapter checks for
        // null before each callback.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentCalculoAyudaDatRetInteractionListener {
        void onListFragmentInteraction(RetenidoVEntityBean retenido);
    }
}
