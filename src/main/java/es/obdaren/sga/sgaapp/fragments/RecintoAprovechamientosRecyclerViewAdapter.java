/*
 * Shows a recinto's AprovechamientoBean list as cards with the type description and start and end
 * dates, and reports taps to the fragment's listener. Cards alternate colour by position, and each
 * holder keeps the bean last bound to it so clicks send the current row's item.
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
import es.obdaren.sga.sgaapp.beans.AprovechamientoBean;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AprovechamientoBean} and makes a call to the
 * specified {@link RecintoAprovechamientosFragment.OnListFragmentInteractionListener}.
 */
public class RecintoAprovechamientosRecyclerViewAdapter extends RecyclerView.Adapter<RecintoAprovechamientosRecyclerViewAdapter.ViewHolder> {

    /**
     * Read by position on each bind; a null list gives zero rows through getItemCount.
     */
    private final List<AprovechamientoBean> mValues;
    /**
     * May be null; checked before every call in the click handler.
     */
    private final RecintoAprovechamientosFragment.OnListFragmentInteractionListener mListener;
    private final AppCompatActivity actividadPadre;

    public RecintoAprovechamientosRecyclerViewAdapter(AppCompatActivity actividadPadre, List<AprovechamientoBean> items, RecintoAprovechamientosFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_recinto_aprovechamiento, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Every bind sets a colour so recycled cards lose the previous shade: even positions get
        // the translucent blue, odd ones white.
        if (position%2 == 0) {
            holder.cvAprovechamiento.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAzulMedioTrans));
        } else {
            holder.cvAprovechamiento.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Stored on the holder because the click handler reads it later, when the position may
        // have changed.
        holder.mItem = mValues.get(position);

        holder.tvTipoAprovechamiento.setText(mValues.get(position).getAprDesc());
        // The dates are shown exactly as the bean returns them, with no parsing or formatting.
        holder.tvFechaAprovechamientoInicio.setText(mValues.get(position).getDraFeciniapr());
        holder.tvFechaAprovechamientoFin.setText(mValues.get(position).getDraFecfinapr());

        // Replaced on each bind; it sends holder.mItem at tap time and does nothing if no listener
        // was given.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe count so a recinto without aprovechamientos shows an empty list.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * Looks up the row widgets once per inflated card so binds only set text and colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTipoAprovechamiento;
        public final TextView tvFechaAprovechamientoInicio;
        public final TextView tvFechaAprovechamientoFin;
        public AprovechamientoBean mItem;
        public final CardView cvAprovechamiento;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvTipoAprovechamiento = view.findViewById(R.id.tvTipoAprovechamiento);
            tvFechaAprovechamientoInicio = view.findViewById(R.id.tvFechaAprovechamientoInicio);
            tvFechaAprovechamientoFin = view.findViewById(R.id.tvFechaAprovechamientoFin);
            cvAprovechamiento = view.findViewById(R.id.cvAprovechamiento);
        }
    }
}
