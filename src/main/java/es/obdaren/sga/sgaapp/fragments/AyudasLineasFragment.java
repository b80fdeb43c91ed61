/*
 * Fragment that shows an array of requested aid lines in a RecyclerView and forwards row taps to
 * its host activity. newInstance stores the array under one of two keys, chosen by a boolean and
 * recorded in a "tab" argument. onCreate turns the stored Parcelable array back into typed beans,
 * and it can also take the lines from an expediente bean passed in the arguments. onCreateView
 * builds the list only when "tab" is present. onAttach requires the host to implement the
 * listener, and that listener is handed to the adapter when the view is created.
 */
package es.obdaren.sga.sgaapp.fragments;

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
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentLineasInteractionListener}
 * interface.
 */
public class AyudasLineasFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; the adapter gets whatever value it holds when
     * onCreateView runs.
     */
    private OnListFragmentLineasInteractionListener mListener;
    /**
     * May stay null when neither key is present or the stored array is null; the adapter then
     * shows zero rows.
     */
    private LineaSolicitadaBean mItemLineas[];

    private ExpedienteBean mItem;
    private SgaUserDetails sgaUser;
    /**
     * Defaults to "S" and is replaced only when the arguments contain "Titulo".
     */
    private String incluyeTitulo = "S";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AyudasLineasFragment() {
    }


    // tipo==true -> ayudas directas solicitadas
    @SuppressWarnings("unused")
    public static AyudasLineasFragment newInstance(LineaSolicitadaBean itemLineas[],boolean tipo) {
        AyudasLineasFragment fragment = new AyudasLineasFragment();
        Bundle args = new Bundle();


        // The "tab" argument tells onCreate which key holds the lines and lets onCreateView
        // build the list.
        args.putString("tab", tipo ? "S" : "N");
        // true stores the lines under "idLineasAD" with tab "S", and false stores them under
        // "idLineasPDR" with tab "N"; onCreate reads the same key back from the tab value.
        if(tipo){
            args.putParcelableArray("idLineasAD", itemLineas);
        }else {
            args.putParcelableArray("idLineasPDR", itemLineas);
        }

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must not be null here, so the fragment has to be built with arguments, as
        // newInstance does.
        if (getArguments().containsKey("tab")) {
            if (getArguments().getString("tab").equals("S")){
                //info ayudas directas
                Parcelable[] lineas = getArguments().getParcelableArray("idLineasAD");
                // A Parcelable[] read from a Bundle cannot be cast straight to
                // LineaSolicitadaBean[], so Arrays.copyOf builds an array of the target type; an
                // element of another class would throw ArrayStoreException.
                mItemLineas = lineas == null ? null : Arrays.copyOf(lineas, lineas.length, LineaSolicitadaBean[].class);
            }else{
                //info PDR lineas solicitadas:
                 Parcelable[] lineas = getArguments().getParcelableArray("idLineasPDR");
                 mItemLineas = lineas == null ? null : Arrays.copyOf(lineas, lineas.length, LineaSolicitadaBean[].class);
            }
        }

        // Runs after the tab branch, so when both keys are present the expediente's AD lines
        // replace the lines read above; it needs a non-null expediente with a non-null line list.
        if (getArguments().containsKey("idExp")) {
            sgaUser = (SgaUserDetails) getArguments().getSerializable("user");
            mItem = getArguments().getParcelable("idExp");
            java.util.List<LineaSolicitadaBean>  lineas = mItem.getLineasAD();
            // Passing an array of exactly lines.size() lets toArray fill it in place instead of
            // allocating another.
            mItemLineas  = lineas.toArray(new LineaSolicitadaBean[lineas.size()]);
        }

        if (getArguments().containsKey("Titulo")) {
            // getString's default keeps "S" if the key is present but holds null.
            incluyeTitulo =   getArguments().getString("Titulo",incluyeTitulo);
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no "tab" argument the method returns null, and the fragment then has no view.
        View view = null;

        if (getArguments().containsKey("tab")) {
            view= inflater.inflate(R.layout.fragment_linea_solicitada_list, container, false);
            // Set the adapter
            if (view  instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The adapter receives the line array itself and the listener held at this moment.
                recyclerView.setAdapter(new AyudasLineasRecyclerViewAdapter((AppCompatActivity)this.getActivity(),mItemLineas, mListener));


            }
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a RuntimeException
        // instead of on the first tap.
        if (context instanceof OnListFragmentLineasInteractionListener) {
            mListener = (OnListFragmentLineasInteractionListener) context;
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

    public interface OnListFragmentLineasInteractionListener {
        void onListFragmentInteraction(LineaSolicitadaBean item);
    }
}
