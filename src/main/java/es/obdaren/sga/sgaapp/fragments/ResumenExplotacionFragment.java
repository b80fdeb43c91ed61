/*
 * Shows a summary of livestock holdings as a list of ExplotacionGanaderaBean rows. When the
 * arguments carry a "tabs" key, as on the pages built by ResumenFragment.PagerAdapter, it shows a
 * bare RecyclerView; otherwise it shows a container layout with a title. onAttach must run first
 * to get the listener from the host activity. onCreate then reads the array and the "Titulo" flag
 * from the arguments, and onCreateView passes both to ResumenExplotacionRecyclerViewAdapter, which
 * reports row taps back through that listener.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;
import es.obdaren.sga.sgaapp.beans.ResumenBean;

import java.util.Arrays;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link OnListFragmentResumenExplotInteractionListener} interface.
 */
public class ResumenExplotacionFragment extends Fragment {
    /**
     * Host activity, captured in onAttach and cleared in onDetach; handed to every adapter, which
     * checks it for null before each tap callback.
     */
    private OnListFragmentResumenExplotInteractionListener mListener;
    /* Resumen de Explotaciones */
    private ResumenBean mItem;
    /**
     * Rows to display; stays null, and the adapter reports zero items, unless the arguments hold
     * "idResumenExplot".
     */
    private ExplotacionGanaderaBean[] mItemExplotaciones;
    private SgaUserDetails sgaUser;
    /**
     * Any value other than "S" removes the two title text views from the container layout.
     */
    private String incluyeTitulo = "S";

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public ResumenExplotacionFragment() {
    }

    /**
     * Stores the array under "idResumenExplot", which onCreate reads back whether or not a "tabs"
     * key is present; PagerAdapter adds that key by replacing the whole bundle through setArguments.
     */
    public static ResumenExplotacionFragment newInstance(ExplotacionGanaderaBean[] idResumenExplot) {
        ResumenExplotacionFragment fragment = new ResumenExplotacionFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idResumenExplot",idResumenExplot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation: without them getArguments() returns null and this
        // call throws.
        if (getArguments().containsKey("idResumenExplot")) {
            Parcelable[] explotaciones = getArguments().getParcelableArray("idResumenExplot");
            mItemExplotaciones = explotaciones == null ? null : Arrays.copyOf(explotaciones, explotaciones.length, ExplotacionGanaderaBean[].class);
        }
        if (getArguments().containsKey("Titulo")) {
            // The "S" default applies when the key maps to a null value.
            incluyeTitulo=getArguments().getString("Titulo","S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=null;
        // Set the adapter
        if (getArguments().containsKey("tabs")) {
            view = inflater.inflate(R.layout.fragment_resumen_explotacion_list, container, false);
            // The check guards the cast: only a layout whose root is itself a RecyclerView gets a
            // manager and adapter here; any other root is returned without data.
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(new ResumenExplotacionRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemExplotaciones, mListener));
            }
        } else {
            view = inflater.inflate(R.layout.fragment_resumen_explotacion_container, container, false);
            // For example, with Titulo "N" both header views are collapsed, hidden and then
            // detached, so the layout is drawn without them. The root is cast to ViewGroup, so the
            // container layout's root must be one.
            if (!incluyeTitulo.equals("S")) {
                TextView tv;
                tv = view.findViewById(R.id.tvApartadoRSExplot);
                tv.setHeight(0);
                tv.setVisibility(TextView.INVISIBLE);
                ((ViewGroup) view).removeView(tv);
                tv = view.findViewById(R.id.tvTituloPantallaRSExplot);
                tv.setHeight(0);
                tv.setVisibility(TextView.INVISIBLE);
                ((ViewGroup) view).removeView(tv);
            }
            // Only a ConstraintLayout root is searched for the included RecyclerView, which gets
            // the same adapter class with the same array and listener.
            if (view instanceof ConstraintLayout) {
                RecyclerView subLayout = view.findViewById(R.id.includeRvResumenExplot);
                subLayout.setAdapter(new ResumenExplotacionRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemExplotaciones, mListener));


            }
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time rather than at the first tap, so every host activity must implement
        // the interface.
        if (context instanceof OnListFragmentResumenExplotInteractionListener) {
            mListener = (OnListFragmentResumenExplotInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops this fragment calling a detached activity; adapters built
        // earlier keep their own copy of the reference from construction.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentResumenExplotInteractionListener {
        /**
         * Receives the bean bound to the tapped row.
         */
        void onListFragmentInteraction(ExplotacionGanaderaBean item);
    }
}
