/*
 * Shows an array of requested aid lines as alternately blue and white cards, each with the line's
 * description after a leading dash. Each bind stores the bean in the holder, and a tap on the card
 * passes that bean to the listener given by AyudasLineasFragment.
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

public class AyudasLineasRecyclerViewAdapter extends RecyclerView.Adapter<AyudasLineasRecyclerViewAdapter.ViewHolder> {

    /**
     * Holds the fragment's array itself, not a copy; null means zero rows.
     */
    private final LineaSolicitadaBean[] mValues;
    private final AyudasLineasFragment.OnListFragmentLineasInteractionListener mListener;
    private final AppCompatActivity actividadPadre;


    public AyudasLineasRecyclerViewAdapter(AppCompatActivity actividadPadre,LineaSolicitadaBean[] items, AyudasLineasFragment.OnListFragmentLineasInteractionListener listener) {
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

        // Fondos blancos y azules de forma intercalada:
        if (position % 2 == 0) {
            // Even positions are blue and odd ones white, so rows 0, 1, 2 are blue, white, blue.
            holder.cvLineaSolicitada.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorAzulMedioTrans));
        } else {
            holder.cvLineaSolicitada.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Storing the bean in the holder lets the click listener report the bean bound here
        // without looking up a position later.
        holder.mItem = mValues[position];
        // String concatenation turns a null description into the text "- null".
        holder.tvLnaDesc.setText("- " +  mValues[position].getLnaDesc());


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null listener, for example when the fragment was created without an attached
                // host, makes the tap do nothing.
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

        // A null array is reported as zero rows.
        return mValues != null ? mValues.length : 0;

    }

    /**
     * mItem is the only field that changes after construction; it is rewritten on every bind and
     * read by the click listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView tvLnaDesc;
        public LineaSolicitadaBean mItem;
        public final CardView cvLineaSolicitada;
        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvLnaDesc = view.findViewById(R.id.tvLnaDesc);
            cvLineaSolicitada = view.findViewById(R.id.cvLineaSolicitada);
        }

        @Override
        public String toString() {
            // Adds the description text currently shown, in quotes, to the default holder
            // description.
            return super.toString() + " '" + tvLnaDesc.getText() + "'";
        }
    }
}
