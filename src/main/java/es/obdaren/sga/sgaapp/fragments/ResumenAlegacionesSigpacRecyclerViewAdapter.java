/*
 * Shows a list of AlegacionSigpacBean items as card rows with alternating colours. Each row holds
 * the item's short description and its count, and tapping a row passes that item to the listener
 * given by the host. The constructor stores the list, the listener and the activity unchanged.
 * onCreateViewHolder inflates one row, onBindViewHolder fills it and attaches the click handler,
 * and getItemCount tells RecyclerView how many rows there are.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.AlegacionSigpacBean;

import java.util.List;
import java.util.Objects;

public class ResumenAlegacionesSigpacRecyclerViewAdapter extends RecyclerView.Adapter<ResumenAlegacionesSigpacRecyclerViewAdapter.ViewHolder> {


    /**
     * The caller's list, kept by reference rather than copied. When it is null, getItemCount
     * reports zero rows, so onBindViewHolder is never called.
     */
    private final List<AlegacionSigpacBean> mValues;
    private final ResumenAlegacionesSigpacFragment.OnListFragmentResumenAlegacionesSigpacListener mListener;


    /**
     * Used only to get the application context for resolving the row colours.
     */
    private final AppCompatActivity actividadPadre;

    public ResumenAlegacionesSigpacRecyclerViewAdapter(AppCompatActivity activity, List<AlegacionSigpacBean> items
            , ResumenAlegacionesSigpacFragment.OnListFragmentResumenAlegacionesSigpacListener listener) {
        mValues = items;
        mListener = listener;
        actividadPadre = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to itself later.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_resumen_alegaciones, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        //Cambio el color del fondo de registro dependiendo de la posicion
        if (position % 2 == 0) {
            // Even positions (0, 2, 4) get the green summary colour and odd positions get white.
            // Both branches set a colour because a recycled holder would otherwise keep the
            // background of the row it showed before.
            holder.cvResumenExpAlegSP.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorVerdeResumen));
        } else {
            holder.cvResumenExpAlegSP.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),R.color.colorBlanco));
        }

        holder.mItemControl = mValues.get(position);
        holder.tvAlegSPDesc.setText(mValues.get(position).getAspDescAbrev());
        // A null count shows "0" rather than the text "null".
        holder.tvAlegSPNum.setText(Objects.toString(mValues.get(position).getNumAlega(), "0"));

        /*
         Registra el listener de los elementos de pantalla
         */
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a null listener passed to the constructor. The item is read from
                // the holder, so the tap reports whatever item is bound to this row at click time.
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

        if (mValues != null)
            return mValues.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvAlegSPDesc;
        final TextView tvAlegSPNum;
        final CardView cvResumenExpAlegSP;

        /**
         * Overwritten on every bind, so a recycled holder always reports the item it currently
         * shows.
         */
        public AlegacionSigpacBean mItemControl;

        public ViewHolder(View view) {

            super(view);
            mView = view;

            // Views are looked up once per holder, so rebinding does not search the layout again.
            tvAlegSPDesc = view.findViewById(R.id.tvAlegSPDesc);
            tvAlegSPNum = view.findViewById(R.id.tvAlegSPNum);
            cvResumenExpAlegSP = view.findViewById(R.id.cvResumenExpAlegSP);

        }

    }
}
