/*
 * Shows a per-region summary of rights in a RecyclerView, built from a DerechosPBResumenBean
 * passed as a parcelable argument. onCreate turns the bean's resumen list into an array, and
 * onCreateView passes that array and the host listener to DerechosPbResumenRecyclerViewAdapter.
 * onAttach takes the listener from the host activity, so that activity must implement
 * OnListFragmentDerechosPbResumenInteractionListener.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.DerechosPBResumenBean;
import es.obdaren.sga.sgaapp.beans.RegionPorNifDTOBean;

public class DerechosPbResumenFragment extends Fragment {

    /**
     * Defaults to "S" and changes only when the arguments carry ARG_INCLUYE_TITULO_PARAM, a key
     * that newInstance does not set.
     */
    private String incluyeTitulo = "S";

    private static final String ARG_INCLUYE_TITULO_PARAM = "incluyeTitulo";

    private OnListFragmentDerechosPbResumenInteractionListener mListener;
    private static final String ARG_TABS_PARAM = "tabs";

    private DerechosPBResumenBean mDerechosPBResumenBean;
    /**
     * Array form of the bean's resumen list, passed to the adapter; it stays null when no bean was
     * passed, and the adapter then shows zero rows.
     */
    private RegionPorNifDTOBean[] mDerechosRes;

    private static final String ID_DPB_RESUMEN_PARAM = "idDpbResumen";

    /**
     * Stores the bean under ID_DPB_RESUMEN_PARAM, with the ARG_TABS_PARAM key that onCreate needs to
     * read it, so it survives the fragment being recreated from its arguments.
     */
    public static DerechosPbResumenFragment newInstance(final DerechosPBResumenBean df) {
        DerechosPbResumenFragment fragment = new DerechosPbResumenFragment();
        Bundle args = new Bundle();
        args.putParcelable(ID_DPB_RESUMEN_PARAM, df);
        args.putBoolean(ARG_TABS_PARAM, true);
        fragment.setArguments(args);
        return fragment;
    }

    public DerechosPbResumenFragment() {
    }

    //Recibe el resumen de derechos por región y si se incluye el título

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a bundle with the tabs flag is read for the bean; without the flag, mDerechosRes
        // stays null.
        if (getArguments().containsKey(ARG_TABS_PARAM)) {
            mDerechosPBResumenBean = getArguments().getParcelable(ID_DPB_RESUMEN_PARAM);
            if(mDerechosPBResumenBean != null) {
                // Sizing the target array to the list lets toArray fill it in list order; an empty
                // list gives an empty array.
                mDerechosRes = mDerechosPBResumenBean.getResumen().toArray(new RegionPorNifDTOBean
                        [mDerechosPBResumenBean.getResumen().size()]);
            }
        }
        if (getArguments().containsKey(ARG_INCLUYE_TITULO_PARAM)) {
            incluyeTitulo = getArguments().getString(ARG_INCLUYE_TITULO_PARAM, "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
        // Without the tabs flag nothing is inflated and null is returned, so the fragment has no
        // view.
        if (getArguments().containsKey(ARG_TABS_PARAM)) {
            view = inflater.inflate(R.layout.fragment_derechospb_resumen_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                // The root of the list layout must be the RecyclerView itself; otherwise the view
                // is returned with no adapter.
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Runs after onAttach, so mListener already holds the host, and the activity cast
                // requires an AppCompatActivity host.
                recyclerView.setAdapter(new DerechosPbResumenRecyclerViewAdapter((AppCompatActivity)getActivity(), mDerechosRes, mListener));
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails when the fragment is attached, not on the first click, if the host cannot receive
        // row selections.
        if (context instanceof OnListFragmentDerechosPbResumenInteractionListener) {
            mListener = (OnListFragmentDerechosPbResumenInteractionListener) context;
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

    public interface OnListFragmentDerechosPbResumenInteractionListener {
        void onListFragmentInteraction(RegionPorNifDTOBean item);
    }
}
