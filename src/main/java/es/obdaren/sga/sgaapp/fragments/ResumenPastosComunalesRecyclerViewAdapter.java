/*
 * Turns PastoComunalBean items into striped card rows for the communal pasture list.
 * onCreateViewHolder inflates the row layout and caches its views in ViewHolder, and
 * onBindViewHolder fills those views from the item at the given position and sends taps to the
 * fragment's listener. The list is kept by reference, as passed in by the fragment, and a null
 * list gives an empty list view.
 */
package es.obdaren.sga.sgaapp.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.PastoComunalBean;

import java.util.List;
import java.util.Objects;

public class ResumenPastosComunalesRecyclerViewAdapter extends RecyclerView.Adapter<ResumenPastosComunalesRecyclerViewAdapter.ViewHolder> {
    private final List<PastoComunalBean> mValues;
    private final ResumenPastosComunalesFragment.OnListFragmentResumenPastosComunalesListener mListener;
    /**
     * Used only to reach the application context when colours are resolved.
     */
    private final AppCompatActivity  actividadPadre;

    public ResumenPastosComunalesRecyclerViewAdapter(AppCompatActivity actividadPadre, List<PastoComunalBean> items, ResumenPastosComunalesFragment.OnListFragmentResumenPastosComunalesListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_resumen_pastos, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Establezco el color de fondo de los items
        // Color de fondo para las lineas pares
        if (position % 2 == 0) {
            holder.cvResumenPastos.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeResumen));
        // Color de fondo para las lineas impares
        } else {
            holder.cvResumenPastos.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
        }

        // Kept on the holder so that the click listener reports the item bound at the time of the
        // tap, because holders are reused for other positions while scrolling.
        holder.mItemPastoComunal = mValues.get(position);
        PastoComunalBean pastoComunal = mValues.get(position);

        // Seteo los datos
        holder.tvPastoComunalRef.setText(pastoComunal.getIdPastoComunal());
        holder.tvPastoComunalRef.setCursorVisible(false);
        // A null numeric value shows as empty text instead of the word "null"; a non-null value is
        // shown through its toString form.
        holder.tvSupDec.setText(pastoComunal.getSuptotbruta() == null ? "" : Objects.toString(pastoComunal.getSuptotbruta()));
        holder.tvSupNet.setText(pastoComunal.getSuptotneta() == null ? "" : Objects.toString(pastoComunal.getSuptotneta()));
        holder.tvNumRecintos.setText(pastoComunal.getNumRecintos() == null ? "" : Objects.toString(pastoComunal.getNumRecintos()));
        holder.tvNumBemeficiarios.setText(pastoComunal.getNumSolicitantes() == null ? "" : Objects.toString(pastoComunal.getNumSolicitantes()));
        holder.tvCodMup.setText(pastoComunal.getPcoMup() != null ? Objects.toString(pastoComunal.getPcoMup()) : "");
        holder.tvCodREGA.setText(pastoComunal.getPcoExpRega());

        Boolean pcoTitPublica = Boolean.FALSE;

        if (pastoComunal.getPcoTitPublica() != null) {
            // The box is checked only when the value equals a boxed integer 1, so 0, 2 or a null
            // value all leave it unchecked.
            pcoTitPublica = pastoComunal.getPcoTitPublica().equals(1);
        }

        holder.cbTitPublica.setChecked(pcoTitPublica);

        // Each bind replaces the previous listener on this reused row view.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemPastoComunal);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than throwing.
        return mValues != null ? mValues.size() : 0;
    }

    /**
     * The child views are found once for each inflated row and then reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        public PastoComunalBean mItemPastoComunal;
        final CardView cvResumenPastos;
        final LinearLayout llPastoComunal;
        final TextView tvPastoComunalRef;
        final TextView tvSupDec;
        final TextView tvSupNet;
        final TextView tvNumRecintos;
        final TextView tvNumBemeficiarios;
        final TextView tvCodMup;
        final TextView tvCodREGA;
        final CheckBox cbTitPublica;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            cvResumenPastos = view.findViewById(R.id.cvResumenPastos);
            llPastoComunal = view.findViewById(R.id.llPastoComunal);
            tvPastoComunalRef = view.findViewById(R.id.tvPastoComunalRef);
            tvSupDec = view.findViewById(R.id.tvSupDec);
            tvSupNet = view.findViewById(R.id.tvSupNet);
            tvNumRecintos = view.findViewById(R.id.tvNumRecintos);
            tvNumBemeficiarios = view.findViewById(R.id.tvNumBemeficiarios);
            tvCodMup = view.findViewById(R.id.tvCodMup);
            tvCodREGA = view.findViewById(R.id.tvCodREGA);
            cbTitPublica = view.findViewById(R.id.cbTitPublica);
        }

    }
}
