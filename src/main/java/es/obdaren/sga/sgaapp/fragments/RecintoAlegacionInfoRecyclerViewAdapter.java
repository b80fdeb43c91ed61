/*
 * Shows a list of AlegacionSigpacInfoBean rows as cards, each with a description and a value.
 * onCreateViewHolder inflates the row layout and ViewHolder caches its views. onBindViewHolder
 * then colours each card by row parity, fills in the texts and reports clicks on a row to the
 * fragment's listener.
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
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacInfoBean;

import java.util.List;

public class RecintoAlegacionInfoRecyclerViewAdapter extends RecyclerView.Adapter<RecintoAlegacionInfoRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and no row is ever bound.
     */
    private final List<AlegacionSigpacInfoBean> mValues;
    /**
     * May be null; clicks on rows are then ignored.
     */
    private final RecintoAlegacionInfoFragment.OnListFragmentRecintoAlegacionInfoListener mListener;
    /**
     * Supplies the colours and string resources used while binding.
     */
    private final AppCompatActivity actividadPadre;

    public RecintoAlegacionInfoRecyclerViewAdapter(AppCompatActivity actividadPadre, List<AlegacionSigpacInfoBean> items, RecintoAlegacionInfoFragment.OnListFragmentRecintoAlegacionInfoListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_recinto_alegacion_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // establecemos el color de fondo de las cardview alternando entre filas pares e impares
        if ((position % 2) == 0) {
            // Positions 0, 2, 4 get turquoise and 1, 3, 5 get white.
            holder.cvRecintoAlegacionInfo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorTurquesaRecintos));
        } else {
            holder.cvRecintoAlegacionInfo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Stored on the holder so the click handler reports the item last bound to this recycled
        // view, not the one it was first created for.
        holder.mItemControl = mValues.get(position);
        holder.tvRecintoAlegacionInfoDesc.setText(mValues.get(position).getIasDesc());

        // si la descripción es del sistema de explotación, traducimos el código del campo RAI_VALOR en vez de mostrar el código
        // a saber:     1 -> R.string.reg
        //              2 -> R.string.sec
        String desc = mValues.get(position).getIasDesc();
        // The test is case-insensitive and on substrings, so "Sistema de explotación" matches,
        // since "EXPLOTACI" stops before the accented letter.
        if (desc.toUpperCase().contains("SISTEMA") && desc.toUpperCase().contains("EXPLOTACI")) {
            switch (mValues.get(position).getRaiValor()) {
                case "1":
                    holder.tvRecintoAlegacionInfoValor.setText(actividadPadre.getResources().getString(R.string.reg));
                    break;

                case "2":
                    holder.tvRecintoAlegacionInfoValor.setText(actividadPadre.getResources().getString(R.string.sec));
                    break;

                // Any other code, such as "3", is shown unchanged.
                default:
                    holder.tvRecintoAlegacionInfoValor.setText(mValues.get(position).getRaiValor());
            }
        } else {

            holder.tvRecintoAlegacionInfoValor.setText(mValues.get(position).getRaiValor());
        }
        // A new listener is set on each bind and replaces the one left by the view's previous
        // item.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemControl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mValues == null ? 0 : mValues.size());
    }

    /**
     * Looks up the row's views once, so later binds reuse them without searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvRecintoAlegacionInfoDesc;
        final TextView tvRecintoAlegacionInfoValor;
        final CardView cvRecintoAlegacionInfo;

        /**
         * Written in onBindViewHolder and read by the click listener.
         */
        public AlegacionSigpacInfoBean mItemControl;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvRecintoAlegacionInfoDesc = view.findViewById(R.id.tvRecintoAlegacionInfoDesc);
            tvRecintoAlegacionInfoValor = view.findViewById(R.id.tvRecintoAlegacionInfoValor);
            cvRecintoAlegacionInfo = view.findViewById(R.id.cvRecintoAlegacionInfo);
        }
    }
}
