/*
 * Shows the surface summary of one file, either as a bare list when the arguments hold "tabs" or
 * inside a full screen with headings. onCreate reads the file and the surface array only in tab
 * mode, and onCreateView chooses the layout using the same key. In full-screen mode the "Titulo"
 * argument decides whether the two heading views are removed. Both modes bind a
 * ResumenSuperficieRecyclerViewAdapter, and the host activity must implement the nested listener
 * that receives row taps.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.ResumenBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;

import java.util.Arrays;

public class ResumenSuperficieFragment extends Fragment {

    private ExpedienteBean mItemExp;
    private ResumenBean mItem;
    private SuperficieBean[] mItemSuperficies;
    private OnListFragmentResumenSupInteractionListener mListener;
    /**
     * Defaults to "S", which keeps both headings; only a "Titulo" argument can change it.
     */
    private String incluyeTitulo = "S";
    private SgaUserDetails sgaUser;

    // Patrón factoria
    public static ResumenSuperficieFragment newInstance(SuperficieBean[] item) {
        ResumenSuperficieFragment fragment = new ResumenSuperficieFragment();
        Bundle args = new Bundle();
        // Sets the surface array and the "tabs" key without which onCreate would not read it. No
        // expediente is given, so mItemExp stays null.
        args.putParcelableArray("idResumenSup", item);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtengo el objeto Expediente y la lista de superficies pasadas por argumentos
        if (getArguments().containsKey("tabs")) {
            mItemExp = getArguments().getParcelable("idExp");
            Parcelable[] superficies = getArguments().getParcelableArray("idResumenSup");
            mItemSuperficies = superficies == null ? null : Arrays.copyOf(superficies, superficies.length, SuperficieBean[].class);
        }
        if (getArguments().containsKey("Titulo")) {
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        // Si es tab creo lo lista
        if (getArguments().containsKey("tabs")) {
            // Creamos la lista
            view = inflater.inflate(R.layout.fragment_resumen_superficie_list, container, false);

            // Set the adapter
            if (view instanceof RecyclerView) {
                Context context = view.getContext();
                RecyclerView recyclerView = (RecyclerView) view;
                // The tab list gets its layout manager here in code; the full-screen branch sets
                // no layout manager in code.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(new ResumenSuperficieRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemExp, mItemSuperficies, mListener));
            }

        // Si no es tab muestro la pantalla completa
        } else {
            // Creamos el Constraint layout
            view = inflater.inflate(R.layout.fragment_resumen_superficie_container, container, false);

            // Any value other than exactly "S", for example "N", removes both headings.
            if(!incluyeTitulo.equals("S")) {
                // Elimino el titulo Superficie
                TextView tvApartadoRSSup = view.findViewById(R.id.tvApartadoRSSup);
                // The heading is given zero height, hidden and then removed from its parent, so
                // the full-screen layout no longer holds it.
                tvApartadoRSSup.setHeight(0);
                tvApartadoRSSup.setVisibility(View.INVISIBLE);
                ((ViewGroup) view).removeView(tvApartadoRSSup);

                // Elimino el titulo de la pantalla
                TextView tvTituloPantallaRSSup = view.findViewById(R.id.tvTituloPantallaRSSup);
                tvTituloPantallaRSSup.setHeight(0);
                tvTituloPantallaRSSup.setVisibility(View.INVISIBLE);
                ((ViewGroup) view).removeView(tvTituloPantallaRSSup);
            }

            // Obtenemos la referencia a la constraint list
            if (view instanceof ConstraintLayout) {
                // Obtengo el elemento el include para inyectar en el el RecycleView
                RecyclerView rvResumenSup = view.findViewById(R.id.includeRvResumenSup);
                // Looks up the RecyclerView by the id of the include, so the included layout's
                // root must be a RecyclerView.
                rvResumenSup.setAdapter(new ResumenSuperficieRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemExp, mItemSuperficies, mListener));
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes the attach fail at once.
        if (context instanceof ResumenSuperficieFragment.OnListFragmentResumenSupInteractionListener) {
            mListener = (ResumenSuperficieFragment.OnListFragmentResumenSupInteractionListener) context;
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



    public interface OnListFragmentResumenSupInteractionListener {
        void onListFragmentInteraction(SuperficieBean item);
    }
}
