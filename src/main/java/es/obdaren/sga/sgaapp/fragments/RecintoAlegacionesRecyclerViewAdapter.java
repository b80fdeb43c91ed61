/*
 * Binds a list of AlegacionSigpacBean items into cards inflated from fragment_resumen_alegaciones
 * and shows each item's abbreviated description. Card colours alternate by row position. A tap on
 * a row is passed to the listener with the bean bound to that row. The list is kept by the
 * reference passed in and is not copied, so changes to it appear only after the caller notifies
 * the adapter.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;

import java.util.List;

public class RecintoAlegacionesRecyclerViewAdapter extends RecyclerView.Adapter<RecintoAlegacionesRecyclerViewAdapter.ViewHolder> {

    /**
     * The list may be null; getItemCount then reports zero rows, so onBindViewHolder never reads
     * it.
     */
    private final List<AlegacionSigpacBean> mValues;
    private final RecintoAlegacionesFragment.OnListFragmentRecintoAlegacionesListener mListener;
    /**
     * The activity is used only to resolve colour resources through its application context.
     */
    private final AppCompatActivity actividadPadre;

    public RecintoAlegacionesRecyclerViewAdapter(AppCompatActivity context,
                                                 List<AlegacionSigpacBean> items,
                                                 RecintoAlegacionesFragment.OnListFragmentRecintoAlegacionesListener listener) {
        mValues = items;
        mListener = listener;
        actividadPadre = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_resumen_alegaciones, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even positions (0, 2, 4…) get turquoise and odd ones white. Both branches set a colour
        // because a recycled holder still carries the colour of the row it showed before.
        if (position % 2 == 0) {
            holder.cvResumenExpAlegSP.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorTurquesaRecintos));
        } else {
            holder.cvResumenExpAlegSP.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }


        // The bean is stored on the holder, and the click listener reads it when the tap happens.
        // A tap therefore reports the item currently bound to that holder, not the one bound when
        // the listener was created.
        holder.mItemControl = mValues.get(position);
        holder.tvAlegSPDesc.setText(mValues.get(position).getAspDescAbrev());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener a tap is silently ignored.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemControl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues != null ? mValues.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        final TextView tvAlegSPDesc;
        final TextView tvAlegSPNum;

        final CardView cvResumenExpAlegSP;

        public AlegacionSigpacBean mItemControl;

        /**
         * The casts require both text views to sit directly inside a ConstraintLayout; any other
         * parent throws ClassCastException. The description is given a 0.95 percent width and the
         * number view 0.0; this adapter never sets text on the number view.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            tvAlegSPDesc = view.findViewById(R.id.tvAlegSPDesc);
            ConstraintLayout.LayoutParams tvAlegSPDescLayoutParams = (ConstraintLayout.LayoutParams) tvAlegSPDesc.getLayoutParams();
            tvAlegSPDescLayoutParams.matchConstraintPercentWidth = 0.95f;
            tvAlegSPDesc.setLayoutParams(tvAlegSPDescLayoutParams);

            tvAlegSPNum = view.findViewById(R.id.tvAlegSPNum);
            ConstraintLayout.LayoutParams tvAlegSPNumLayoutParams = (ConstraintLayout.LayoutParams) tvAlegSPNum.getLayoutParams();
            tvAlegSPNumLayoutParams.matchConstraintPercentWidth = 0.0f;
            tvAlegSPNum.setLayoutParams(tvAlegSPNumLayoutParams);

            cvResumenExpAlegSP = view.findViewById(R.id.cvResumenExpAlegSP);
        }

    }
}
