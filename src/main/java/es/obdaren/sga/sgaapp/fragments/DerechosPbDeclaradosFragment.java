/*
 * Lists the derechos of a DerechosPBDeclaradosBean in a RecyclerView and asks the parent
 * DerechosPbFragment for more records as the end of the list comes into view. The bean is read in
 * onCreate only when the arguments carry "tabs", and its list is copied into an array for
 * DerechosPbDeclaradosRecyclerViewAdapter. The host activity must implement the nested listener,
 * which onAttach stores and the adapter receives.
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
import es.obdaren.sga.sgaapp.beans.DerechosPBDeclaradosBean;
import es.obdaren.sga.sgaapp.beans.GstDderechospbBean;

/**
 * A fragment representing a list of Items.
 */
public class DerechosPbDeclaradosFragment extends Fragment {

    /**
     * Host activity, stored in onAttach and cleared in onDetach.
     */
    private OnListFragmentDerechosPbDeclaradosInteractionListener mListener;

    /**
     * Array copy of the bean's list; null when "tabs" is absent or the bean is null.
     */
    private GstDderechospbBean[] mDerechosDec;

    public DerechosPBDeclaradosBean getmDerechosPBDeclaradosBean() {
        return mDerechosPBDeclaradosBean;
    }

    public GstDderechospbBean[] getmDerechosDec() {
        return mDerechosDec;
    }

    private DerechosPBDeclaradosBean mDerechosPBDeclaradosBean;

    private String incluyeTitulo = "S";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public DerechosPbDeclaradosFragment() {
    }

    @SuppressWarnings("unused")
    public static DerechosPbDeclaradosFragment newInstance(DerechosPBDeclaradosBean derechosDec) {
        DerechosPbDeclaradosFragment fragment = new DerechosPbDeclaradosFragment();
        Bundle args = new Bundle();
        args.putParcelable("idDpbDeclarados", derechosDec);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("tabs")) {
            mDerechosPBDeclaradosBean = getArguments().getParcelable("idDpbDeclarados");
            // An array sized exactly to the list is filled in place and returned by toArray.
            if (mDerechosPBDeclaradosBean!=null) mDerechosDec = mDerechosPBDeclaradosBean.getDerechos().toArray(new GstDderechospbBean[mDerechosPBDeclaradosBean.getDerechos().size()]);

        }

        if (getArguments().containsKey("incluyeTitulo")){
            incluyeTitulo = getArguments().getString("incluyeTitulo","S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        // Without "tabs" nothing is inflated and null is returned, so the fragment has no view.
        if (getArguments().containsKey("tabs")) {
            view = inflater.inflate(R.layout.fragment_derechospb_declarados_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                // The adapter and scroll listener are attached only when the inflated root is
                // itself a RecyclerView.
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The host must be an AppCompatActivity for this cast to succeed.
                recyclerView.setAdapter(new DerechosPbDeclaradosRecyclerViewAdapter((AppCompatActivity) getActivity(),
                                                                                    mDerechosDec, mListener));
                // Example: 20 items loaded with final position 19 and 50 records; once position 18
                // is fully visible, 18 >= 20 - 2 and 19 < 49 hold, so loading restarts at position
                // 20.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //Si es la ultima vista y hay mas, carga mas
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= linearLayoutManager.getItemCount() - 2 &&
                            mDerechosPBDeclaradosBean.getPosicionFinal() < mDerechosPBDeclaradosBean.getTotalRegistros() - 1) {

                            // Throws ClassCastException unless the parent fragment is a
                            // DerechosPbFragment.
                            DerechosPbFragment parentFragment = (DerechosPbFragment) getParentFragment();
                            parentFragment.cargaDerechosPbDeclarados(true, mDerechosPBDeclaradosBean.getPosicionFinal() + 1);
                        }
                    }
                });

            }
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails immediately with a RuntimeException.
        if (context instanceof OnListFragmentDerechosPbDeclaradosInteractionListener) {
            mListener = (OnListFragmentDerechosPbDeclaradosInteractionListener) context;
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
    @SuppressWarnings("unused")
    public interface OnListFragmentDerechosPbDeclaradosInteractionListener {
        /**
         * Takes a single GstDderechospbBean; this fragment only hands the listener to its adapter.
         */
        void onListFragmentInteraction(GstDderechospbBean item);
    }
}
