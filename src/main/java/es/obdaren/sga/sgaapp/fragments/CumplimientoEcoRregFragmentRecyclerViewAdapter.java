/*
 * Shows one card per element of a CumplimientoBceBean array, inflated from fragment_ecorregimenes.
 * Each bind shows the element's description and result, sets the background from the position's
 * parity, and stores the element in the holder for the click handler. When the ExpedienteBean is
 * present and its tsoCodigo is 10, each card's inner layout is given a height of 0. A tap passes
 * the stored element to the listener, if one was given.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.CumplimientoBceBean;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CumplimientoBceBean} and makes a call to the
 * specified {@link CumplimientoEcoRregFragment.OnListFragmentCumplimientoEcoRregFragmentInteractionListener}.
 */
public class CumplimientoEcoRregFragmentRecyclerViewAdapter extends RecyclerView.Adapter<CumplimientoEcoRregFragmentRecyclerViewAdapter.ViewHolder> {

    private final CumplimientoBceBean[] mValues;
    private final CumplimientoEcoRregFragment.OnListFragmentCumplimientoEcoRregFragmentInteractionListener mListener;
    private final AppCompatActivity actividadPadre;
    private final ExpedienteBean mExpediente;

    /**
     * Stores the array by reference; the record is null for a fragment built by
     * CumplimientoEcoRregFragment.newInstance, and every bind then keeps the layout.
     */
    public CumplimientoEcoRregFragmentRecyclerViewAdapter(AppCompatActivity context, ExpedienteBean expediente, CumplimientoBceBean[] items, CumplimientoEcoRregFragment.OnListFragmentCumplimientoEcoRregFragmentInteractionListener listener) {
        mExpediente = expediente;
        mValues = items;
        mListener = listener;
        actividadPadre = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_ecorregimenes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Con tsoCodigo 10 pongo la altura del Layout a 0 y no se muestra
        if (mExpediente != null && mExpediente.getTsoCodigo()==10){
            // The cast needs the parent of lyEcorregimenes to be a LinearLayout, or it throws a
            // ClassCastException. The params object is changed in place. mExpediente is final, so
            // every bind in this adapter takes the same branch: either all rows are collapsed or
            // none are.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.lyEcorregimenes.getLayoutParams();
            lp.height = 0;
        }

        // Even positions are white and odd ones brown: 0 is white, 1 brown. Both branches set a
        // color, so recycled cards never keep a stale color.
        if ((position % 2 == 0)) {
            holder.cvEcorregimenes.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        } else {
            holder.cvEcorregimenes.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorMarronBcamEcorreg));
        }

        // The holder keeps the bound bean so a tap reports the item shown now, not one captured
        // from an earlier bind.
        holder.mItemCumplimientoBceBean = mValues[position];
        holder.tvEcorregimenesCalculo.setText(mValues[position].getCbeDescripcion());

        holder.tvEcorregimenesResultado.setText(mValues[position].getRcbDescripcion());

        // Each bind installs a new click listener that replaces the one left by the previous bind
        // of this view.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemCumplimientoBceBean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null array yields zero items, so no bind ever indexes it.
        return (mValues != null) ? mValues.length: 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvEcorregimenesCalculo;
        final TextView tvEcorregimenesResultado;

        final CardView cvEcorregimenes;
        final LinearLayout lyEcorregimenes;

        public CumplimientoBceBean mItemCumplimientoBceBean;


        /**
         * Views are looked up once per inflated card. Each id must exist in
         * fragment_ecorregimenes, or binding fails on a null field.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvEcorregimenesCalculo = view.findViewById(R.id.tvEcorregimenesCalculo);
            tvEcorregimenesResultado = view.findViewById(R.id.tvEcorregimenesResultado);
            cvEcorregimenes = view.findViewById(R.id.cvEcorregimenes);
            lyEcorregimenes = view.findViewById(R.id.lyEcorregimenes);


        }
    }
}
