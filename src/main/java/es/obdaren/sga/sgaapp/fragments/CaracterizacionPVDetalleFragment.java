/*
 * Shows the detail of a characterization: up to three practice cards filled from
 * DatosCPVPracticasBean items, and a list of GstDcalculoCpvBean calculation rows handed to
 * CaracterizacionPVDetalleRecyclerViewAdapter. newInstance stores both arrays and a "tabs" marker
 * in the arguments, onCreate copies them back into typed arrays, and onCreateView inflates the
 * container and fills it only when that marker is present. onAttach runs before both and stores
 * the host activity as the listener that onCreateView passes to the adapter; onDetach clears it.
 * Two icons fold and unfold the practices section and the calculation section, each keeping its
 * state in an integer tag.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.autenticacion.SgaUserDetails;
import es.obdaren.sga.sgaapp.beans.DatosCPVPracticasBean;
import es.obdaren.sga.sgaapp.beans.DatosCPVPracticasResultBean;
import es.obdaren.sga.sgaapp.beans.GstDcalculoCpvBean;

import java.util.Arrays;

public class CaracterizacionPVDetalleFragment extends Fragment {

    /**
     * The host activity cast in onAttach; null before attach and after detach.
     */
    private OnListFragmentCaracterizacionPVDetalleInteractionListener mListener;
    /**
     * Typed copy of the practices argument; null when that argument is absent or was stored as
     * null.
     */
    private DatosCPVPracticasBean[] mItemDatosPracticas;
    /**
     * Typed copy of the calculation argument; null under the same conditions as the practices
     * array.
     */
    private GstDcalculoCpvBean[] mItemDatosCalculo;
    private SgaUserDetails sgaUser;

    private int mColumnCount = 4;
    /**
     * Stays "S" unless the arguments carry a "Titulo" entry, and newInstance puts none.
     */
    private String incluyeTitulo = "S";

    /**
     * The framework recreates fragments through this public no-argument constructor, so all input
     * has to travel in the arguments Bundle.
     */
    public CaracterizacionPVDetalleFragment() {
    }

    /**
     * Either array may be null, and onCreate keeps null as null. The "tabs" entry is tested only
     * with containsKey, so its boolean value has no effect.
     */
    public static CaracterizacionPVDetalleFragment newInstance(DatosCPVPracticasBean[] mItemDatosPracticas, GstDcalculoCpvBean[] mItemDatosCalculo) {
        CaracterizacionPVDetalleFragment fragment = new CaracterizacionPVDetalleFragment();
        Bundle args = new Bundle();
        args.putParcelableArray("idCaractPvPracticas", mItemDatosPracticas);
        args.putParcelableArray("idCaractPvDCalculo", mItemDatosCalculo);
        args.putBoolean("tabs", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must not be null here, so the fragment needs arguments set before it is
        // created, as newInstance does.
        if (getArguments().containsKey("tabs")) {
            // These keys must match the ones written by newInstance, or the arrays come back null.
            Parcelable[] practicas = getArguments().getParcelableArray("idCaractPvPracticas");
            Parcelable[] calculo = getArguments().getParcelableArray("idCaractPvDCalculo");
            // The Bundle may return an array whose component type is Parcelable, and that cannot
            // be cast to a bean array. copyOf builds a new array of the bean type and stores each
            // element, so two parcelables become a DatosCPVPracticasBean[2]; an element of any
            // other type throws ArrayStoreException.
            mItemDatosPracticas = practicas == null ? null : Arrays.copyOf(practicas, practicas.length, DatosCPVPracticasBean[].class);
            mItemDatosCalculo = calculo == null ? null : Arrays.copyOf(calculo, calculo.length, GstDcalculoCpvBean[].class);
        }

        if (getArguments().containsKey("Titulo")) {
            // The default "S" applies both when the key is absent and when it maps to null.
            incluyeTitulo = getArguments().getString("Titulo", "S");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
                Bundle savedInstanceState) {

        // Stays null when the "tabs" marker is missing, and the fragment then has no view.
        View view = null;
        
        // Uses the same marker test as onCreate, so the view is built only when the typed arrays
        // were loaded.
        if (getArguments().containsKey("tabs")) {
            // Damos valor al layout.
            view = inflater.inflate(R.layout.fragment_caracterizacionpv_container, container, false);

            // Lo primero compruebo que efectivamente es una constraint y empiezo a darle caña.
            if (view instanceof ConstraintLayout) {

                // No hay nada aquí de parametrización de RecyclerView.
                // Hay que cargar los datos de cálculo de caracterización directamente en aquí en este Fragment
                // porque no hay Fragment para ello, sino sólo referencia al include.
                RecyclerView rvDatosCalculo = view.findViewById(R.id.includeRvDatosCalculo);
                // mListener was already set by onAttach, which precedes this call. The adapter
                // receives the calculation array as is, null included.
                rvDatosCalculo.setAdapter(new CaracterizacionPVDetalleRecyclerViewAdapter((AppCompatActivity) getActivity(), mItemDatosCalculo, mListener));

                // Acciones sobre los controles (CardViews, etc). No habría que cargar nada más directamente aquí.
                CardView cvPractica1 = view.findViewById(R.id.cvCaracterizacionPCPractica1);
                CardView cvPractica2 = view.findViewById(R.id.cvCaracterizacionPCPractica2);
                CardView cvPractica3 = view.findViewById(R.id.cvCaracterizacionPCPractica3);

                // Each of these titles is hidden further down when its data is null or empty.
                TextView tvTituloPracticas = view.findViewById(R.id.tvTituloPracticas);
                TextView tvTituloDatosCalculo = view.findViewById(R.id.tvTituloDatosDeCalculo);
                ImageView ivPracticasExpanCollapse = view.findViewById(R.id.ivPracticasExpanCollapse);
                // Final because the click listeners below capture them.
                final LinearLayout layoutIncludePracticas = view.findViewById(R.id.layoutIncludePracticas);
                final LinearLayout layoutIncludeDatosCalculo = view.findViewById(R.id.layoutIncludeDatosCalculo);

                // Here tag 0 means the section is shown and 1 that it is hidden, the reverse of
                // the row adapter's convention; the first tap therefore hides the practices and
                // switches to the "more" icon.
                ivPracticasExpanCollapse.setTag(0);
                ivPracticasExpanCollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is read through toString and parsed, so it has to remain an
                        // integer value.
                        if (Integer.valueOf(v.getTag().toString()) == 0) {
                            // El el estado [-]
                            // Ocultamos los detalles y ponemos el estado [+]
                            layoutIncludePracticas.setVisibility(View.GONE);
                            v.setTag(1);

                            // Poner la imagen de [+]
                            ImageView imgView=(ImageView)v;
                            imgView.setImageResource(R.drawable.expand_more_blue_border_36dp);
                            // Resources come from the fragment itself, which is attached whenever
                            // its view can receive clicks.
                            imgView.setContentDescription(CaracterizacionPVDetalleFragment.this.getResources().getString(R.string.cd_ivPracticasExpanCollapse_PLUS));
                        } else {
                            // El el estado [+]
                            // Mostramos los detalles y ponemos el estado [-]
                            layoutIncludePracticas.setVisibility(View.VISIBLE);
                            v.setTag(0);

                            // Poner la imagen de [-]
                            ImageView imgView=(ImageView)v;
                            imgView.setImageResource(R.drawable.expand_less_blue_border_36dp);
                            imgView.setContentDescription(CaracterizacionPVDetalleFragment.this.getResources().getString(R.string.cd_ivPracticasExpanCollapse_MINUS));
                        }
                    }
                });

                // Cargar datos de las prácticas realizadas
                if (mItemDatosPracticas == null || mItemDatosPracticas.length == 0) {
                    // Caso número CERO [0] TICHAMOS TÍTULO, PRÁCTICA 1, PRÁCTICA 2 Y PRÁCTICA 3
                    tvTituloPracticas.setVisibility(View.GONE);
                    // With no practices, the title and all three cards are hidden while the toggle
                    // icon stays.
                    cvPractica1.setVisibility(View.GONE);
                    cvPractica2.setVisibility(View.GONE);
                    cvPractica3.setVisibility(View.GONE);
                } else {
                    // Lengths 1 to 3 fill that many cards, card n from index n-1, and hide the
                    // rest; a longer array matches no case, so no card is filled or hidden. Each
                    // filled practice needs non-null practice and result codes, since toString is
                    // called on them, and at least one result, since get(0) on an empty list
                    // throws IndexOutOfBoundsException.
                    switch (mItemDatosPracticas.length) {
                        case 1: {
                            // Caso número UNO [1] PINTAMOS PRÁCTICA 1 Y TICHAMOS PRÁCTICA 2 Y PRÁCTICA 3
                            TextView tvPraCodigoPractica1 = view.findViewById(R.id.tvPraCodigoPractica1);
                            tvPraCodigoPractica1.setText(mItemDatosPracticas[0].getPraCodigo().toString());
                            TextView tvPraDescripcionPractica1 = view.findViewById(R.id.tvPraDescripcionPractica1);
                            tvPraDescripcionPractica1.setText(mItemDatosPracticas[0].getPraDescripcion());
                            TextView tvTreDescripcionPractica1 = view.findViewById(R.id.tvTreDescripcionPractica1);
                            tvTreDescripcionPractica1.setText(mItemDatosPracticas[0].getTreDescripcion());

                            // Resultado. Tiene menos sentido puesto que hay un resultado y una descripción de resultado por cada práctica,
                            // pero prefiero mantener el código en listas.
                            DatosCPVPracticasResultBean datosCPVPracticasResultBean1P0 = mItemDatosPracticas[0].getDatosCPVPracticasResultBeanList().get(0);
                            TextView tvResCodigoPractica1 = view.findViewById(R.id.tvResCodigoPractica1);
                            tvResCodigoPractica1.setText(datosCPVPracticasResultBean1P0.getResCodigo().toString());
                            TextView tvResDescripcionPractica1 = view.findViewById(R.id.tvResDescripcionPractica1);
                            tvResDescripcionPractica1.setText(datosCPVPracticasResultBean1P0.getResDescripcion());

                            // Número de prácticas [1] por lo que la Práctica 2 y la 3 serán invisibles
                            cvPractica2.setVisibility(View.GONE);
                            cvPractica3.setVisibility(View.GONE);

                            break;
                        }
                        case 2: {
                            // Caso número DOS [2] PINTAMOS PRÁCTICA 1 Y PRÁCTICA 2 Y TICHAMOS PRÁCTICA 3
                            TextView tvPraCodigoPractica1 = view.findViewById(R.id.tvPraCodigoPractica1);
                            // Case 2 fills card 1 exactly as case 1 does, then fills card 2 from
                            // index 1.
                            tvPraCodigoPractica1.setText(mItemDatosPracticas[0].getPraCodigo().toString());
                            TextView tvPraDescripcionPractica1 = view.findViewById(R.id.tvPraDescripcionPractica1);
                            tvPraDescripcionPractica1.setText(mItemDatosPracticas[0].getPraDescripcion());
                            TextView tvTreDescripcionPractica1 = view.findViewById(R.id.tvTreDescripcionPractica1);
                            tvTreDescripcionPractica1.setText(mItemDatosPracticas[0].getTreDescripcion());

                            // Resultado. Tiene menos sentido puesto que hay un resultado y una descripción de resultado por cada práctica,
                            // pero prefiero mantener el código en listas.
                            DatosCPVPracticasResultBean datosCPVPracticasResultBean1P0 = mItemDatosPracticas[0].getDatosCPVPracticasResultBeanList().get(0);
                            TextView tvResCodigoPractica1 = view.findViewById(R.id.tvResCodigoPractica1);
                            tvResCodigoPractica1.setText(datosCPVPracticasResultBean1P0.getResCodigo().toString());
                            TextView tvResDescripcionPractica1 = view.findViewById(R.id.tvResDescripcionPractica1);
                            tvResDescripcionPractica1.setText(datosCPVPracticasResultBean1P0.getResDescripcion());

                            TextView tvPraCodigoPractica2 = view.findViewById(R.id.tvPraCodigoPractica2);
                            tvPraCodigoPractica2.setText(mItemDatosPracticas[1].getPraCodigo().toString());
                            TextView tvPraDescripcionPractica2 = view.findViewById(R.id.tvPraDescripcionPractica2);
                            tvPraDescripcionPractica2.setText(mItemDatosPracticas[1].getPraDescripcion());
                            TextView tvTreDescripcionPractica2 = view.findViewById(R.id.tvTreDescripcionPractica2);
                            tvTreDescripcionPractica2.setText(mItemDatosPracticas[1].getTreDescripcion());

                            // Resultado de la práctica 2
                            DatosCPVPracticasResultBean datosCPVPracticasResultBean1P1 = mItemDatosPracticas[1].getDatosCPVPracticasResultBeanList().get(0);
                            TextView tvResCodigoPractica2 = view.findViewById(R.id.tvResCodigoPractica2);
                            tvResCodigoPractica2.setText(datosCPVPracticasResultBean1P1.getResCodigo().toString());
                            TextView tvResDescripcionPractica2 = view.findViewById(R.id.tvResDescripcionPractica2);
                            tvResDescripcionPractica2.setText(datosCPVPracticasResultBean1P1.getResDescripcion());

                            // Número de prácticas [2] por lo que la Práctica 3 será invisible
                            cvPractica3.setVisibility(View.GONE);

                            break;
                        }
                        case 3: {
                            // Caso número TRES [3] ACTÚAMOS SOBRE LAS TRES PRÁCTICAS
                            TextView tvPraCodigoPractica1 = view.findViewById(R.id.tvPraCodigoPractica1);
                            // With three practices, every card is filled and none is hidden.
                            tvPraCodigoPractica1.setText(mItemDatosPracticas[0].getPraCodigo().toString());
                            TextView tvPraDescripcionPractica1 = view.findViewById(R.id.tvPraDescripcionPractica1);
                            tvPraDescripcionPractica1.setText(mItemDatosPracticas[0].getPraDescripcion());
                            TextView tvTreDescripcionPractica1 = view.findViewById(R.id.tvTreDescripcionPractica1);
                            tvTreDescripcionPractica1.setText(mItemDatosPracticas[0].getTreDescripcion());

                            // Resultado. Tiene menos sentido puesto que hay un resultado y una descripción de resultado por cada práctica,
                            // pero prefiero mantener el código en listas.
                            DatosCPVPracticasResultBean datosCPVPracticasResultBean1P0 = mItemDatosPracticas[0].getDatosCPVPracticasResultBeanList().get(0);
                            TextView tvResCodigoPractica1 = view.findViewById(R.id.tvResCodigoPractica1);
                            tvResCodigoPractica1.setText(datosCPVPracticasResultBean1P0.getResCodigo().toString());
                            TextView tvResDescripcionPractica1 = view.findViewById(R.id.tvResDescripcionPractica1);
                            tvResDescripcionPractica1.setText(datosCPVPracticasResultBean1P0.getResDescripcion());

                            TextView tvPraCodigoPractica2 = view.findViewById(R.id.tvPraCodigoPractica2);
                            tvPraCodigoPractica2.setText(mItemDatosPracticas[1].getPraCodigo().toString());
                            TextView tvPraDescripcionPractica2 = view.findViewById(R.id.tvPraDescripcionPractica2);
                            tvPraDescripcionPractica2.setText(mItemDatosPracticas[1].getPraDescripcion());
                            TextView tvTreDescripcionPractica2 = view.findViewById(R.id.tvTreDescripcionPractica2);
                            tvTreDescripcionPractica2.setText(mItemDatosPracticas[1].getTreDescripcion());

                            // Resultado de la práctica 2
                            DatosCPVPracticasResultBean datosCPVPracticasResultBean1P1 = mItemDatosPracticas[1].getDatosCPVPracticasResultBeanList().get(0);
                            TextView tvResCodigoPractica2 = view.findViewById(R.id.tvResCodigoPractica2);
                            tvResCodigoPractica2.setText(datosCPVPracticasResultBean1P1.getResCodigo().toString());
                            TextView tvResDescripcionPractica2 = view.findViewById(R.id.tvResDescripcionPractica2);
                            tvResDescripcionPractica2.setText(datosCPVPracticasResultBean1P1.getResDescripcion());

                            // Index 2 is the last element when the length is 3, so this access
                            // stays in range.
                            TextView tvPraCodigoPractica3 = view.findViewById(R.id.tvPraCodigoPractica3);
                            tvPraCodigoPractica3.setText(mItemDatosPracticas[2].getPraCodigo().toString());
                            TextView tvPraDescripcionPractica3 = view.findViewById(R.id.tvPraDescripcionPractica3);
                            tvPraDescripcionPractica3.setText(mItemDatosPracticas[2].getPraDescripcion());
                            TextView tvTreDescripcionPractica3 = view.findViewById(R.id.tvTreDescripcionPractica3);
                            tvTreDescripcionPractica3.setText(mItemDatosPracticas[2].getTreDescripcion());

                            // Resultado de la práctica 3
                            DatosCPVPracticasResultBean datosCPVPracticasResultBean1P2 = mItemDatosPracticas[2].getDatosCPVPracticasResultBeanList().get(0);
                            TextView tvResCodigoPractica3 = view.findViewById(R.id.tvResCodigoPractica3);
                            tvResCodigoPractica3.setText(datosCPVPracticasResultBean1P2.getResCodigo().toString());
                            TextView tvResDescripcionPractica3 = view.findViewById(R.id.tvResDescripcionPractica3);
                            tvResDescripcionPractica3.setText(datosCPVPracticasResultBean1P2.getResDescripcion());

                            break;
                        }
                    }
                }

                // Cargar datos de los resultados de los cálculos de caracterización PV
                if (mItemDatosCalculo == null || mItemDatosCalculo.length == 0) {
                    // Caso número CERO [0] TICHAMOS el título DATOS DE CÁLCULO
                    tvTituloDatosCalculo.setVisibility(View.GONE);
                }

                // Empty or null calculation data hides only the title; the included list and this
                // toggle icon stay on screen.
                ImageView ivDatosCalculoExpanCollapse = view.findViewById(R.id.ivDatosCalculoExpanCollapse);
                // Same convention as the practices toggle: 0 means shown, 1 means hidden.
                ivDatosCalculoExpanCollapse.setTag(0);
                ivDatosCalculoExpanCollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the visibility of the included section changes; the adapter set on
                        // the RecyclerView stays in place while it is folded.
                        if (Integer.valueOf(v.getTag().toString()) == 0) {
                            // El el estado [-]
                            // Ocultamos los detalles y ponemos el estado [+]
                            layoutIncludeDatosCalculo.setVisibility(View.GONE);
                            v.setTag(1);

                            // Poner la imagen de [+]
                            ImageView imgView=(ImageView)v;
                            imgView.setImageResource(R.drawable.expand_more_blue_border_36dp);
                            imgView.setContentDescription(CaracterizacionPVDetalleFragment.this.getResources().getString(R.string.cd_ivDatosCalculoExpanCollapse_PLUS));
                        } else {
                            // El el estado [+]
                            // Mostramos los detalles y ponemos el estado [-]
                            layoutIncludeDatosCalculo.setVisibility(View.VISIBLE);
                            v.setTag(0);

                            // Poner la imagen de [-]
                            ImageView imgView=(ImageView)v;
                            imgView.setImageResource(R.drawable.expand_less_blue_border_36dp);
                            imgView.setContentDescription(CaracterizacionPVDetalleFragment.this.getResources().getString(R.string.cd_ivDatosCalculoExpanCollapse_MINUS));
                        }
                    }
                });
            }
        }

        // The inflated view is returned even when its root is not a ConstraintLayout, in which
        // case nothing was filled and no listener was set.
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener stops the attach with a RuntimeException
        // whose message names OnListFragmentInteractionListener.
        if (context instanceof OnListFragmentCaracterizacionPVDetalleInteractionListener) {
            mListener = (OnListFragmentCaracterizacionPVDetalleInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnListFragmentCaracterizacionPVDetalleInteractionListener {
        /**
         * The fragment never calls this itself; it only passes the listener on to the calculation
         * adapter.
         */
        void onListFragmentInteraction(GstDcalculoCpvBean item);
    }
}
