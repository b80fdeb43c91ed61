/*
 * Shows an array of retention beans as cards in a RecyclerView and passes taps on a card to a
 * listener. The list fragment builds it with its host activity, its array and the listener it
 * stored in onAttach. onCreateViewHolder inflates one card layout, and the ViewHolder looks up its
 * views once. onBindViewHolder then fills those views for a position and stores the bean on the
 * holder, so the click handler reports the item shown at that moment.
 */
package es.obdaren.sga.sgaapp.fragments.calayu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.calayu.RetenidoVEntityBean;

/**
 * {@link RecyclerView.Adapter} that can display a {@link RetenidoVEntityBean} and makes a call to the
 * specified {@link CalculoAyudaDatRetFragment.OnListFragmentCalculoAyudaDatRetInteractionListener}.
 */
public class CalculoAyudaDatRetRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaDatRetRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null: getItemCount then returns 0, so onBindViewHolder never reads this array.
     */
    private final RetenidoVEntityBean[] mValues;
    private final CalculoAyudaDatRetFragment.OnListFragmentCalculoAyudaDatRetInteractionListener mListener;
    /**
     * Used only to get the application context for resolving card colours.
     */
    private final AppCompatActivity actividadPadre;

    public CalculoAyudaDatRetRecyclerViewAdapter(AppCompatActivity actividadPadre, RetenidoVEntityBean[] items, CalculoAyudaDatRetFragment.OnListFragmentCalculoAyudaDatRetInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_ret, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even positions get the green colour and odd ones white, so rows 0 and 2 are green and
        // row 1 is white. Holders are reused, so both branches must set a colour or a reused card
        // keeps its old one.
        if (position % 2 == 0) {
            holder.cvAyuRet.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
        } else {
            holder.cvAyuRet.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Kept on the holder because the listener made in this bind reads it when tapped, not the
        // position.
        holder.mItemReten = mValues[position];
        // getId() and its getCreCodigo() are used without a null check, so both must be present;
        // the text takes the form "(code) description".
        holder.tvCausaExpdteAyuRet.setText("(" +
                mValues[position].getId().getCreCodigo().toString() + ") " +
                mValues[position].getCreDescripcion());

        // A null control code leaves the field blank rather than showing stale text from a reused
        // holder.
        holder.tvCtrlAdmAyuRet.setText(mValues[position].getCtrControl() == null ? "" : "(" +
                mValues[position].getCtrControl().toString() + ") " +
                mValues[position].getCtrDescripcion());

        holder.tvCausaAdmtvaAyuRet.setText(mValues[position].getRetCodigo() != null ? "(" +
                mValues[position].getRetCodigo().toString() + ") " +
                mValues[position].getRetDescripcion() : "");

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener passed in may be null, and then taps are ignored.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemReten);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues != null ? mValues.length : 0;
    }

    /**
     * Views are found once per inflated card, so each bind only sets text and colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        public RetenidoVEntityBean mItemReten;
        final CardView cvAyuRet;
        final TextView tvCausaExpdteAyuRet;
        final TextView tvCtrlAdmAyuRet;
        final TextView tvCausaAdmtvaAyuRet;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            cvAyuRet = view.findViewById(R.id.cvAyuRet);
            tvCausaExpdteAyuRet = view.findViewById(R.id.tvCausaExpdteAyuRet);
            tvCtrlAdmAyuRet = view.findViewById(R.id.tvCtrlAdmAyuRet);
            tvCausaAdmtvaAyuRet = view.findViewById(R.id.tvCausaAdmtvaAyuRet);
        }
    }

}
