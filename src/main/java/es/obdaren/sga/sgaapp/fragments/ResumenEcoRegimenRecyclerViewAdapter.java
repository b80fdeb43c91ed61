/*
 * Shows an array of EcoRegimenBean items as card rows with alternating colours. Each row holds the
 * crop type and the practice, each with its code in parentheses, and four surface figures taken as
 * preformatted strings from the bean. The constructor stores the array, the listener and the
 * activity. onBindViewHolder fills the row for a position and registers a click handler that
 * reports the bound bean. getItemCount returns the array length, or zero for null.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.EcoRegimenBean;

/**
 * {@link RecyclerView.Adapter} that can display a {@link EcoRegimenBean} and makes a call to the
 * specified {@link ResumenEcoRegimenFragment.OnListFragmentResumenEcoRegimenInteractionListener}.
 */
public class ResumenEcoRegimenRecyclerViewAdapter extends RecyclerView.Adapter<ResumenEcoRegimenRecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's array, indexed directly by position. A null array gives zero rows, so indexing
     * never happens.
     */
    private final EcoRegimenBean[] mValues;
    private final ResumenEcoRegimenFragment.OnListFragmentResumenEcoRegimenInteractionListener mListener;

    /**
     * Used only to get the application context for the row colours.
     */
    private final AppCompatActivity actividadPadre;

    public ResumenEcoRegimenRecyclerViewAdapter(AppCompatActivity activity, EcoRegimenBean[] items, ResumenEcoRegimenFragment.OnListFragmentResumenEcoRegimenInteractionListener listener) {
        mValues = items;
        mListener = listener;
        actividadPadre = activity;
    }

    @Override
    public ResumenEcoRegimenRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resumen_eco_regimen_list_content, parent, false);
        return new ResumenEcoRegimenRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ResumenEcoRegimenRecyclerViewAdapter.ViewHolder holder, int position) {

        //Cambio el color del fondo de registro dependiendo de la posicion
        if (position % 2 == 0) {
            // Even positions are green and odd positions are white. Both branches set a colour so
            // that recycled cards do not keep a stale background.
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorVerdeResumen));
        } else {
            holder.cvBackground.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorBlanco));
        }

        // Stored so the click handler reports the bean bound to this row when the tap happens.
        holder.mItemEcoRegimen = mValues[position];

        // Codes are wrapped in parentheses by string concatenation; for example, a code of 12 is
        // shown as "(12)".
        holder.tvTipoCultivoValorParentesis.setText("("+  mValues[position].getTcbCodigo()+")");
        holder.tvTipoCultivoValor.setText(mValues[position].getTcbDesc());
        holder.tvPracticaValorParentesis.setText("("+  mValues[position].getTpbCodigo() +")");
        holder.tvPracticaValor.setText(String.valueOf(mValues[position].getTpbDesc()));
        // The four surface values come from the bean as ready-made strings, so no number
        // formatting is done in the adapter.
        holder.tvSuperficieAdmisibleValor.setText(mValues[position].getRsbSupadmString());
        holder.tvERBCMValor.setText(mValues[position].getRsbSupcomunString());
        holder.tvBCAMValor.setText(mValues[position].getRsbSupbcam8_1String());
        holder.tvSoloERValor.setText(mValues[position].getRsbSuperStrng());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a null listener passed to the constructor.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemEcoRegimen );
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // RecyclerView uses this count to bound positions, so onBindViewHolder never indexes past
        // the end of the array.
        if (mValues != null)
            return mValues.length;
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvTipoCultivoValor;
        final TextView tvTipoCultivoValorParentesis;
        final TextView tvPracticaValor;
        final TextView tvPracticaValorParentesis;
        final TextView tvSuperficieAdmisibleValor;
        final TextView tvERBCMValor;
        final TextView tvBCAMValor;
        final TextView tvSoloERValor;
        /**
         * Overwritten on every bind so that a recycled holder reports its current bean.
         */
        public EcoRegimenBean mItemEcoRegimen;
        final CardView cvBackground;

        /**
         * All views are looked up once, when the holder is created, and reused on every bind.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTipoCultivoValor = view.findViewById(R.id.tvTipoCultivoValor);
            tvTipoCultivoValorParentesis = view.findViewById(R.id.tvTipoCultivoValorParentesis);
            tvPracticaValor = view.findViewById(R.id.tvPracticaValor);
            tvPracticaValorParentesis = view.findViewById(R.id.tvPracticaValorParentesis);
            tvSuperficieAdmisibleValor = view.findViewById(R.id.tvSuperficieAdmisibleValor);
            tvERBCMValor = view.findViewById(R.id.tvERBCMValor);
            tvBCAMValor = view.findViewById(R.id.tvBCAMValor);
            tvSoloERValor = view.findViewById(R.id.tvSoloERValor);
            cvBackground = view.findViewById(R.id.cvBackground);

        }
    }
}
