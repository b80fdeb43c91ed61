/*
 * Binds an array of ExplotacionGanaderaBean to card rows that show the holding code, the species
 * description and the animal count. Card colours alternate, and a tap on any row goes to the
 * listener given at construction. The fragment creates the adapter with the host activity, used
 * only to resolve colours, plus the array and the listener. RecyclerView then calls
 * onCreateViewHolder for each new slot and onBindViewHolder each time a slot shows a position.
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
import es.obdaren.sga.sgaapp.beans.ExplotacionGanaderaBean;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ExplotacionGanaderaBean} and makes a call to the
 * specified {@link ResumenExplotacionFragment.OnListFragmentResumenExplotInteractionListener}.
 */
public class ResumenExplotacionRecyclerViewAdapter extends RecyclerView.Adapter<ResumenExplotacionRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference and never copied; may be null, which getItemCount reports as an empty
     * list.
     */
    private final ExplotacionGanaderaBean[] mValues;

    /**
     * May be null; taps are then ignored.
     */
    private final ResumenExplotacionFragment.OnListFragmentResumenExplotInteractionListener mListener;
    private final AppCompatActivity actividadPadre;

    public ResumenExplotacionRecyclerViewAdapter(AppCompatActivity actividadPadre, ExplotacionGanaderaBean[] items, ResumenExplotacionFragment.OnListFragmentResumenExplotInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre=actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_resumen_explotacion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Colours alternate by position: rows 0 and 2 are green, rows 1 and 3 white. Both branches
        // set a colour, so a recycled card never keeps the previous row's background.
        if(position%2==0){
            holder.cvResumenExplot.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorVerdeResumen));
        }else{
            holder.cvResumenExplot.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorBlanco));
        }
        // Stored on the holder so the click handler reports the item bound now, not the one from
        // an earlier bind of the same recycled view.
        holder.mItemExplotacion = mValues[position];
        holder.tvExpExgCodExplot.setText(mValues[position].getExgCodExplot());
        holder.tvExpEspDesc.setText(mValues[position].getEspDesc());
        // Converted to text first, because passing an int to setText would be taken as a string
        // resource id.
        holder.tvExpAnimales.setText(String.valueOf(mValues[position].getNumAnimales()));

        // A new listener is attached on every bind, replacing the one set on the recycled view.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemExplotacion);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, so no bind ever reads it.
        return mValues != null ? mValues.length : 0;
    }

    /**
     * Caches the row's views once at creation so that binding skips repeated lookups;
     * mItemExplotacion is the only mutable field and is rewritten on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvExpExgCodExplot;
        public final TextView tvExpEspDesc;
        public final TextView tvExpAnimales;
        public final CardView cvResumenExplot;
        public ExplotacionGanaderaBean mItemExplotacion;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvExpExgCodExplot = view.findViewById(R.id.tvExpExgCodExplot);
            tvExpEspDesc = view.findViewById(R.id.tvExpEspDesc);
            tvExpAnimales = view.findViewById(R.id.tvExpAnimales);
            cvResumenExplot=view.findViewById(R.id.cvResumenExplot);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvExpEspDesc.getText() + "'";
        }
    }
}
