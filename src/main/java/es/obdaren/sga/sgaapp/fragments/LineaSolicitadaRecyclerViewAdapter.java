/*
 * Binds a list of LineaSolicitadaBean to card rows, one description per row with alternating
 * background colours, and reports the tapped row's bean to the listener given at construction. The
 * list is kept by reference and may be null; in that case getItemCount returns 0 and no row is
 * ever bound. The parent activity is used only to resolve the colours.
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
import es.obdaren.sga.sgaapp.beans.LineaSolicitadaBean;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link LineaSolicitadaBean} and makes a call to the
 * specified {@link LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener}.
 */
public class LineaSolicitadaRecyclerViewAdapter extends RecyclerView.Adapter<LineaSolicitadaRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null; the binding code relies on getItemCount returning 0 in that case, so get is
     * never called on null.
     */
    private final List<LineaSolicitadaBean> mValues;
    /**
     * May be null; row taps are then ignored.
     */
    private final LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener mListener;
    private final AppCompatActivity actividadPadre;
    public LineaSolicitadaRecyclerViewAdapter(AppCompatActivity actividadPadre, List<LineaSolicitadaBean> items, LineaSolicitadaFragment.OnListFragmentLineaSolicitadaInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_linea_solicitada, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Even positions use colorAzulMedioTrans and odd ones use colorBlanco, so rows 0, 1 and 2
        // read blue, white, blue. The colour is set on every bind because holders are reused at
        // other positions.
        if (position % 2 == 0) {
            holder.cvLineaSolicitada.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAzulMedioTrans));
        } else {
            holder.cvLineaSolicitada.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // The bean is stored on the holder so that the click listener reports the item the holder
        // was last bound to, not the one from an earlier bind.
        holder.mItem = mValues.get(position);
        // The description is prefixed with "- ", so "Trigo" shows as "- Trigo".
        holder.tvLnaDesc.setText("- " + mValues.get(position).getLnaDesc());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mValues != null) {
            return mValues.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the row's views, looked up once in the constructor, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvLnaDesc;
        public final CardView cvLineaSolicitada;
        public LineaSolicitadaBean mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvLnaDesc = view.findViewById(R.id.tvLnaDesc);
            cvLineaSolicitada = view.findViewById(R.id.cvLineaSolicitada);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvLnaDesc.getText() + "'";
        }
    }
}
