/*
 * Shows each GstDcalculoCpvBean of a fixed array as one card in a RecyclerView, with the card
 * colour alternating from row to row. onCreateViewHolder inflates the card layout, and ViewHolder
 * looks up its views once per inflated card. onBindViewHolder then fills those cached views from
 * the bean at the bound position and records that bean on the holder. A tap on a card sends the
 * holder's current bean to the listener given at construction, if there is one. Nothing here
 * changes the array, so the row count is fixed by what the constructor received.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.GstDcalculoCpvBean;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * {@link RecyclerView.Adapter} that can display a {@link GstDcalculoCpvBean}  and makes a call to the
 * specified {@link CaracterizacionPVDetalleFragment.OnListFragmentCaracterizacionPVDetalleInteractionListener}.
 *
 */
public class CaracterizacionPVDetalleRecyclerViewAdapter extends RecyclerView.Adapter<CaracterizacionPVDetalleRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to
     * index it.
     */
    private final GstDcalculoCpvBean[] mValues;
    /**
     * Optional; when null, taps on cards do nothing.
     */
    private final CaracterizacionPVDetalleFragment.OnListFragmentCaracterizacionPVDetalleInteractionListener mListener;
    /**
     * Used only for its application context when resolving the card colours.
     */
    private final AppCompatActivity actividadPadre;

    public CaracterizacionPVDetalleRecyclerViewAdapter(AppCompatActivity actividadPadre, GstDcalculoCpvBean[] items, CaracterizacionPVDetalleFragment.OnListFragmentCaracterizacionPVDetalleInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_caracterizacionpv_dcalculo, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Every text view and the card colour are set on each bind, with an empty string for null
     * fields, because holders are recycled and would otherwise keep values from the row they
     * showed before. Even positions get colorBlanco and odd ones colorAzulCaracterizacionPV, so
     * rows 0, 2 and 4 share one colour and rows 1, 3 and 5 the other.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Pintamos filas alternas
        if (position % 2 == 0) {
            holder.cvCaracterizacionPV.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        } else {
            holder.cvCaracterizacionPV.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAzulCaracterizacionPV));
        }

        // Stored so the click listener can read the bean bound to this holder. Codes below are
        // wrapped in parentheses (a code of 12 shows as "(12)"), the surface is rounded to two
        // decimals half-up (3.145 shows as "3.15"), and the two practice flags show as S or N.
        holder.mItemDatosCalculo = mValues[position];
        //PgrCodigo
        holder.tvPgrCodigoDCalculo.setText(mValues[position].getPgrCodigo()==null ? "" : ("("+mValues[position].getPgrCodigo().toString()+")"));
        //PgrDescripcion
        holder.tvPgrDescripcionDCalculo.setText(mValues[position].getPgrDescripcion()==null ? "" : mValues[position].getPgrDescripcion());
        //CulCodigo
        holder.tvCodCultivoDCalculo.setText(mValues[position].getCulCodigo()==null ? "" : ("("+mValues[position].getCulCodigo().toString()+")"));
        //CulDescripcion
        holder.tvCultivoDCalculo.setText(mValues[position].getCulDescripcion()==null ? "" : mValues[position].getCulDescripcion());
        //SprCodigo
        holder.tvCodCicloDCalculo.setText(mValues[position].getSprCodigo()==null ? "" : "("+mValues[position].getSprCodigo().toString()+")");
        //SprDescripcion
        holder.tvCicloDCalculo.setText(mValues[position].getSprDescripcion()==null ? "" : mValues[position].getSprDescripcion());
        //CacSup
        holder.tvSuperficieDCalculo.setText(mValues[position].getCacSup()==null ? "" : Objects.toString(mValues[position].getCacSup().setScale(2, RoundingMode.HALF_UP), ""));
        //CacPrioTc
        holder.tvCultivoPrioritarioDCalculo.setText(mValues[position].getCacPrioTc() != null ? mValues[position].getCacPrioTc().toString() : "");
        //Flag Practica 1
        holder.tvPractica1DCalculo.setText(mValues[position].isPractica1()? "S" : "N");
        //Flag Practica 3
        holder.tvPractica3DCalculo.setText(mValues[position].isPractica3()? "S" : "N");

        // The listener reads holder.mItemDatosCalculo when the tap happens instead of capturing
        // position, so after the holder is rebound for another row it reports the newer bean.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Notify the active listener.
                    mListener.onListFragmentInteraction(holder.mItemDatosCalculo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return mValues!=null? mValues.length : 0;
    }

    /**
     * Caches the card's views, looked up once per inflated layout, together with the bean last
     * bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        /**
         * Written in onBindViewHolder and read by the click listener; null until the first bind.
         */
        public GstDcalculoCpvBean mItemDatosCalculo;

        //Tarjeta principal
        final CardView cvCaracterizacionPV;
        //Datos Calculo
        final TextView tvPgrCodigoDCalculo;
        final TextView tvPgrDescripcionDCalculo;
        final TextView tvCodCultivoDCalculo;
        final TextView tvCultivoDCalculo;
        final TextView tvCodCicloDCalculo;
        final TextView tvCicloDCalculo;
        final TextView tvSuperficieDCalculo;
        final TextView tvCultivoPrioritarioDCalculo;
        //Practicas CPV
        final TextView tvPractica1DCalculo;
        final TextView tvPractica3DCalculo;

        /**
         * Every id looked up here must exist in the card layout, since onBindViewHolder calls
         * methods on each field without a null check.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            //Tarjeta principal
            cvCaracterizacionPV = view.findViewById(R.id.cvCaracterizacionPV);
            //Tarjeta de detalle de datos de calculo
            tvPgrCodigoDCalculo = view.findViewById(R.id.tvPgrCodigoDCalculo);
            tvPgrDescripcionDCalculo = view.findViewById(R.id.tvPgrDescripcionDCalculo);
            tvCodCultivoDCalculo = view.findViewById(R.id.tvCodCultivoDCalculo);
            tvCultivoDCalculo = view.findViewById(R.id.tvCultivoDCalculo);
            tvCodCicloDCalculo = view.findViewById(R.id.tvCodCicloDCalculo);
            tvCicloDCalculo = view.findViewById(R.id.tvCicloDCalculo);
            tvSuperficieDCalculo = view.findViewById(R.id.tvSuperficieDCalculo);
            tvCultivoPrioritarioDCalculo = view.findViewById(R.id.tvCultivoPrioritarioDCalculo);
            //Tarjeta de detalle de datos de practicas
            tvPractica1DCalculo = view.findViewById(R.id.tvPractica1DCalculo);
            tvPractica3DCalculo = view.findViewById(R.id.tvPractica3DCalculo);
        }
    }
}
