/*
 * Turns a SuperficieBean array into striped card rows for the surface summary list.
 * onCreateViewHolder inflates the row layout and caches its views in ViewHolder, and
 * onBindViewHolder fills them from the array entry at the given position. The shared file decides
 * whether the LNA block is collapsed. Row taps go to the fragment's listener.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.SuperficieBean;

public class ResumenSuperficieRecyclerViewAdapter extends RecyclerView.Adapter<ResumenSuperficieRecyclerViewAdapter.ViewHolder> {
    /**
     * Read only for its request type code, which decides whether the LNA block is collapsed. It is
     * null for a fragment built by ResumenSuperficieFragment.newInstance, and the block then stays.
     */
    private final ExpedienteBean mExpediente;
    private final SuperficieBean[] mValues;
    private final ResumenSuperficieFragment.OnListFragmentResumenSupInteractionListener mListener;
    private final AppCompatActivity  actividadPadre;

    public ResumenSuperficieRecyclerViewAdapter(AppCompatActivity actividadPadre, ExpedienteBean expediente, SuperficieBean[] superficies, ResumenSuperficieFragment.OnListFragmentResumenSupInteractionListener listener) {
        mExpediente = expediente;
        mValues = superficies;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_resumen_superficie, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Para el tipo de solicitud 10 ocultamos el LNA
        if (mExpediente != null && mExpediente.getTsoCodigo() == 10) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.lyResumenSupLna.getLayoutParams();
            params.height = 0;
        }

        // Establezco el color de fondo de los items
        // Color de fondo para las lineas pares
        if (position % 2 == 0) {
            holder.cvResumenSup.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeResumen));
        // Color de fondo para las lineas impares
        } else {
            holder.cvResumenSup.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Kept on the holder so the click listener reports the item bound at the time of the tap,
        // because the holder may later be rebound to another position.
        holder.mItemSuperficie = mValues[position];

        // Seteo los datos
        holder.tvSupLnaDesc.setText(mValues[position].getLnaDesc());
        holder.tvSupPrdDesc.setText(mValues[position].getPrdDesc());
        // The surface values come from the bean's string getters and are shown exactly as
        // returned.
        holder.tvSupSupDec.setText(mValues[position].getSupDecString());
        holder.tvSupSupNeta.setText(mValues[position].getSupNetaString());
        holder.tvSupSupPdr.setText(mValues[position].getSupPdrString());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemSuperficie);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows rather than throwing.
        return mValues != null ? mValues.length : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final TextView tvSupLnaDesc;
        final TextView tvSupPrdDesc;
        final TextView tvSupSupDec;
        final TextView tvSupSupNeta;
        final TextView tvSupSupPdr;
        public SuperficieBean mItemSuperficie;
        final CardView cvResumenSup;
        final LinearLayout lyResumenSupLna;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            tvSupLnaDesc = view.findViewById(R.id.tvSupLnaDesc);
            tvSupPrdDesc = view.findViewById(R.id.tvSupPrdDesc);
            tvSupSupDec = view.findViewById(R.id.tvSupSupDec);
            tvSupSupNeta = view.findViewById(R.id.tvSupSupNeta);
            tvSupSupPdr = view.findViewById(R.id.tvSupSupPdr);
            cvResumenSup = view.findViewById(R.id.cvResumenSup);
            lyResumenSupLna = view.findViewById(R.id.lyResumenSupLna);
        }

        @Override
        public String toString() {
            // Adds the product description currently shown in the row to the default holder text.
            return super.toString() + " '" + tvSupPrdDesc.getText() + "'";
        }
    }
}
