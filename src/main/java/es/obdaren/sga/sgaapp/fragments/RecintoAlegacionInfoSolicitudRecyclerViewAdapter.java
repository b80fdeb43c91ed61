/*
 * Adapter that shows a list of SIGPAC alegación info items as cards in a RecyclerView, one row per
 * item. Each row shows the item's description and its value. The value is translated into a string
 * resource only when the description names the exploitation system. The host activity supplies
 * both the colour and string resources, and a tap on a row reports that row's bean to the listener
 * given at construction.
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

public class RecintoAlegacionInfoSolicitudRecyclerViewAdapter extends RecyclerView.Adapter<RecintoAlegacionInfoSolicitudRecyclerViewAdapter.ViewHolder> {

    /**
     * Backing list, kept by reference rather than copied; a null list shows zero rows.
     */
    private final List<AlegacionSigpacInfoBean> mValues;
    private final RecintoAlegacionInfoSolicitudFragment.OnListFragmentRecintoAlegacionInfoListener mListener;
    private final AppCompatActivity actividadPadre;

    public RecintoAlegacionInfoSolicitudRecyclerViewAdapter(AppCompatActivity actividadPadre, List<AlegacionSigpacInfoBean> items, RecintoAlegacionInfoSolicitudFragment.OnListFragmentRecintoAlegacionInfoListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_recinto_alegacion_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Rows alternate in colour by position: 0, 2, 4… are turquoise and 1, 3, 5… are white, so
        // the stripes stay consistent as views are recycled.
        if (position % 2 == 0) {
            holder.cvRecintoAlegacionInfo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorTurquesaRecintos));
        } else {
            holder.cvRecintoAlegacionInfo.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // The bean is stored on the holder so the click handler reads whatever item is currently
        // bound, not the item this closure was first created for.
        holder.mItemControl = mValues.get(position);
        holder.tvRecintoAlegacionInfoDesc.setText(mValues.get(position).getIasDesc());
        String tipo = mValues.get(position).getIasDesc();
        // The upper-casing makes the match ignore case, and "EXPLOTACI" matches however the word
        // continues. For such rows a value of "1" shows the reg string, "2" shows the sec string,
        // and any other value is shown as it is.
        if (tipo.toUpperCase().contains("SISTEMA") && tipo.toUpperCase().contains("EXPLOTACI")) {
            switch (mValues.get(position).getRaiValor()) {
                case "1":
                    holder.tvRecintoAlegacionInfoValor.setText(actividadPadre.getResources().getString(R.string.reg));
                    break;
                case "2":
                    holder.tvRecintoAlegacionInfoValor.setText(actividadPadre.getResources().getString(R.string.sec));
                    break;
                default:
                    holder.tvRecintoAlegacionInfoValor.setText(mValues.get(position).getRaiValor());
            }
        } else {
            holder.tvRecintoAlegacionInfoValor.setText(mValues.get(position).getRaiValor());
        }
        // A fresh listener is set on every bind, which replaces the one left by the previous item
        // on this recycled view.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Looks up the row's child views once, so binding only sets their text and colour.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AlegacionSigpacInfoBean mItemControl;
        final View mView;
        final TextView tvRecintoAlegacionInfoDesc;
        final TextView tvRecintoAlegacionInfoValor;
        final CardView cvRecintoAlegacionInfo;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvRecintoAlegacionInfoDesc = view.findViewById(R.id.tvRecintoAlegacionInfoDesc);
            tvRecintoAlegacionInfoValor = view.findViewById(R.id.tvRecintoAlegacionInfoValor);
            cvRecintoAlegacionInfo = view.findViewById(R.id.cvRecintoAlegacionInfo);
        }

    }
}
