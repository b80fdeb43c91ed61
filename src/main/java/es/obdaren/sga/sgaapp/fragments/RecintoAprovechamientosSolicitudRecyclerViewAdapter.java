/*
 * Binds a list of aprovechamientos into cards, each showing the type description and the start and
 * end dates, with card colours alternating by row. Clicks are passed to the listener the fragment
 * supplied, together with the bean last bound to that row. Each ViewHolder looks up its views
 * once, so binding only sets their values.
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

public class RecintoAprovechamientosSolicitudRecyclerViewAdapter extends RecyclerView.Adapter<RecintoAprovechamientosSolicitudRecyclerViewAdapter.ViewHolder> {

    private final List<AprovechamientoBean> mValues;
    private final RecintoAprovechamientosSolicitudFragment.OnListFragmentInteractionListener mListener;
    private final AppCompatActivity actividadPadre ;

    public RecintoAprovechamientosSolicitudRecyclerViewAdapter(AppCompatActivity actividadPadre, List<AprovechamientoBean> items,
                                                               RecintoAprovechamientosSolicitudFragment.OnListFragmentInteractionListener listener) {
        // The list is stored as given rather than copied; a null list counts as empty.
        mValues = items;
        mListener = listener;
        // Only used to obtain the application context for colour lookups.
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
        // Colores con separacion entre lineas
        if (position % 2 == 0) {
            holder.cvAprovechamiento.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAzulMedioTrans));
        } else {
            holder.cvAprovechamiento.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // The bean is stored on the holder so the click handler reports the item currently bound,
        // since holders are reused for other positions.
        holder.mItem = mValues.get(position);
        holder.tvTipoAprovechamiento.setText(mValues.get(position).getAprDesc());
        holder.tvFechaAprovechamientoInicio.setText(mValues.get(position).getDraFeciniapr());
        holder.tvFechaAprovechamientoFin.setText(mValues.get(position).getDraFecfinapr());

        // A new click listener replaces the previous one on every bind.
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
        // Returns 0 instead of failing when the fragment passes a null list.
        return mValues != null ? mValues.size() : 0 ;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvTipoAprovechamiento;
        public final TextView tvFechaAprovechamientoInicio;
        public final TextView tvFechaAprovechamientoFin;
        public final CardView cvAprovechamiento;
        /**
         * Not final because it changes on each bind.
         */
        public AprovechamientoBean mItem;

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
