/*
 * Shows one card per element of a CumplimientoBceBean array, inflated from fragment_bcams. Each
 * bind fills the card's four texts from the element at that position and sets its background from
 * the position's parity. A tap on a card hands the element last bound to that holder to the
 * listener, if one was given. The ExpedienteBean passed in is stored in a field.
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
 * specified {@link CumplimientoBcamFragment.OnListFragmentCumplimientoBcamInteractionListener}.
 */
public class CumplimientoBcamFragmentRecyclerViewAdapter extends RecyclerView.Adapter<CumplimientoBcamFragmentRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference as passed in, so changes to the caller's array appear on the next bind. A
     * null array yields zero items through getItemCount instead of failing.
     */
    private final CumplimientoBceBean[] mValues;
    private final CumplimientoBcamFragment.OnListFragmentCumplimientoBcamInteractionListener mListener;
    private final AppCompatActivity actividadPadre;
    private final ExpedienteBean mExpediente; 

    public CumplimientoBcamFragmentRecyclerViewAdapter(AppCompatActivity context, ExpedienteBean expediente, CumplimientoBceBean[] items, CumplimientoBcamFragment.OnListFragmentCumplimientoBcamInteractionListener listener) {
        mExpediente = expediente;
        mValues = items;
        mListener = listener;
        actividadPadre = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_bcams, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Even positions are white and odd ones brown: 0 is white, 1 brown, 2 white. Both branches
        // set a color, so a recycled card never keeps the color of the row it showed before.
        if ((position % 2 == 0)) {
            holder.cvBCAMs.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        } else {
            holder.cvBCAMs.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorMarronBcamEcorreg));
        }

        // The holder keeps the bound bean so the click handler reports the item shown now, not one
        // captured from an earlier bind.
        holder.mItemCumplimientoBceBean = mValues[position];
        holder.tvBCAMsCalculo.setText(mValues[position].getCbeDescripcion());
        // Builds the label as the code in brackets and then the description: code "A1" with
        // description "X" gives "(A1) X".
        holder.tvBCAMsClasificacion.setText("(" + mValues[position].getCcbCodigo() + ") " + mValues[position].getCcbDescripcion());
        // Only the exact string "false" shows "No"; any other value, including "FALSE", shows
        // "Si". A null value throws a NullPointerException here.
        if (mValues[position].getBceObligado().equals("false")){
            holder.tvBCAMsObligado.setText("No");
        } else{
            holder.tvBCAMsObligado.setText("Si");
        }

        holder.tvBCAMsResultado.setText(mValues[position].getRcbDescripcion());

        // Each bind installs a new listener that replaces the previous one on the recycled view.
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
        return (mValues != null) ? mValues.length :0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        final TextView tvBCAMsCalculo;
        final TextView tvBCAMsClasificacion;
        final TextView tvBCAMsObligado;
        final TextView tvBCAMsResultado;

        final CardView cvBCAMs;
        final LinearLayout lyBCAMs;

        public CumplimientoBceBean mItemCumplimientoBceBean;


        /**
         * Views are looked up once per inflated card and reused on every later bind. Each id must
         * exist in fragment_bcams, or the field is null and binding it fails.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvBCAMsCalculo = view.findViewById(R.id.tvBCAMsCalculo);
            tvBCAMsClasificacion = view.findViewById(R.id.tvBCAMsClasificacion);
            tvBCAMsObligado = view.findViewById(R.id.tvBCAMsObligado);
            tvBCAMsResultado = view.findViewById(R.id.tvBCAMsResultado);
            cvBCAMs = view.findViewById(R.id.cvBCAMs);
            lyBCAMs = view.findViewById(R.id.lyBCAMs);


        }
    }
}
