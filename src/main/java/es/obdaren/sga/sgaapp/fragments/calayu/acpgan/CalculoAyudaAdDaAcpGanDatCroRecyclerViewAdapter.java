/*
 * Shows an array of crotal beans as alternating-colour cards in a RecyclerView, with one of three
 * row layouts chosen by the line code given at construction. onCreateViewHolder inflates the
 * layout for that code, and the inner ViewHolder reads the same code to look up that layout's view
 * ids, leaving null the fields that layout lacks. onBindViewHolder fills each present field from
 * the bean at the position, showing an empty string for null values. A tap on a row passes the
 * bound bean to the fragment's listener.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.acpgan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.CrotalesGaVEntityBean;

/**
 * {@link RecyclerView.Adapter} that can display a {@link CrotalesGaVEntityBean}
 */
public class CalculoAyudaAdDaAcpGanDatCroRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaAcpGanDatCroRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's array is kept by reference and may be null, in which case getItemCount reports
     * zero rows.
     */
    private final CrotalesGaVEntityBean[] mValues;
    /**
     * May be null, for example after the fragment detaches; the click handler checks it before
     * calling.
     */
    private final CalculoAyudaAdDaAcpGanDatCroFragment.OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener mListener;
    /**
     * Used only to get the application context when resolving the card colours.
     */
    private final AppCompatActivity actividadPadre;
    /**
     * Picks both the row layout and the set of view ids. Codes 301, then 302 with 307, then 303
     * with 306 share a layout, and that grouping must match in onCreateViewHolder and the
     * ViewHolder constructor.
     */
    private final int lnaCodigo ;

    public CalculoAyudaAdDaAcpGanDatCroRecyclerViewAdapter(AppCompatActivity actividad, CrotalesGaVEntityBean[] items,
                                                           int lnaCodigo,
                                                           CalculoAyudaAdDaAcpGanDatCroFragment.OnListFragmentCalculoAyudaAdDaAcpGanDatCroInteractionListener listener) {
        mValues = items;
        this.lnaCodigo = lnaCodigo;
        mListener = listener;
        this.actividadPadre = actividad;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout depends on the aid line code
        View view = null;
        if (lnaCodigo == 301) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_cro_301, parent, false);
        } else if (lnaCodigo == 302 || lnaCodigo == 307) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_cro_302, parent, false);
        } else if (lnaCodigo == 303 || lnaCodigo == 306) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_cro_303, parent, false);

        }
        // The ViewHolder constructor checks lnaCodigo again to pick the matching ids, so a new
        // code needs a branch in both places.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Even positions get green and odd ones white, so positions 0, 1, 2 show green, white,
        // green. The colour is set on every bind because a recycled holder would otherwise keep
        // the colour from its earlier position.
        if (position % 2 == 0) {
           holder.cvAyuAcpGanCro.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),
                    R.color.colorVerdeCalculoAyuda));
        } else {
            holder.cvAyuAcpGanCro.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(),
                    R.color.colorBlanco));
        }

        // The bean is stored on the holder so the click listener reports whichever item is bound
        // when the tap happens, not one captured earlier.
        holder.mItemCrotal = mValues[position];
        // Only the 302/307 layout has this view; for the other codes the field is null and the
        // value is skipped.
        if (holder.tvCodExplotacionAyuAcpGanCro != null) {
            holder.tvCodExplotacionAyuAcpGanCro.setText(mValues[position].getExgCodexplotUl());
        }
        // Unlike the optional fields, this one is not null-checked, so the bean's id must be set.
        holder.tvCodCrotalAyuAcpGanCro.setText(mValues[position].getId().getApsCrotal());

        // Present only in the 301 layout. It is filled from getAyuPtpprimaEntity, with an empty
        // string when that entity is null.
        if (holder.tvTipoAnimalAyuAcpGanCro != null) {
            holder.tvTipoAnimalAyuAcpGanCro.setText(mValues[position].getAyuPtpprimaEntity() == null ? "": mValues[position].getAyuPtpprimaEntity().getPmaAbrevia());
        }
        // Present only in the 302/307 layout. It is filled from getTipAnimalBean, with an empty
        // string when that bean is null.
        if (holder.tvTipoPrimaAyuAcpGanCro != null) {
            holder.tvTipoPrimaAyuAcpGanCro.setText(
                    mValues[position].getTipAnimalBean() == null ? "" : mValues[position].getTipAnimalBean().getAniDescripcion());
        }

        // Numeric values go through toString only when non-null, so a missing value shows as blank
        // text rather than causing an exception.
        holder.tvControlAdmAyuAcpGanCro.setText(
                mValues[position].getCroCadm() == null ? "" : mValues[position].getCroCadm().toString());

        holder.tvControlCampoAyuAcpGanCro.setText(
                mValues[position].getCroCcampo() == null ? "" : mValues[position].getCroCcampo().toString());

        // Only the 301 layout has this view.
        if (holder.tvDescuentoLecheAyuAcpGanCro != null) {
        holder.tvDescuentoLecheAyuAcpGanCro.setText(
                mValues[position].getCroAjusVl() == null ? "" : mValues[position].getCroAjusVl().toString());
        }

        holder.tvDeterminadaAyuAcpGanCro.setText(
                mValues[position].getCroDeter() == null ? "" : mValues[position].getCroDeter().toString());

        holder.tvExtrapoladosAyuAcpGanCro.setText(
                mValues[position].getCroExtrapol() == null ? "" : mValues[position].getCroExtrapol().toString());

        holder.tvFueraPlazoAyuAcpGanCro.setText(
                mValues[position].getCroFueraPlazo() == null ? "" : mValues[position].getCroFueraPlazo().toString());

        holder.tvPenalizableAyuAcpGanCro.setText(
                mValues[position].getCroPenacampoadm() == null ?
                        "" : mValues[position].getCroPenacampoadm().toString());

        // Each bind replaces the previous listener. The listener reads holder.mItemCrotal at click
        // time, so it stays correct after the holder is rebound.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemCrotal);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows instead of throwing.
        return mValues != null ? mValues.length : 0;
    }


    /**
     * Declared as an inner class rather than static so its constructor can read the adapter's
     * lnaCodigo.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        TextView tvCodExplotacionAyuAcpGanCro;
        CardView cvAyuAcpGanCro;
        TextView tvCodCrotalAyuAcpGanCro;
        TextView tvTipoAnimalAyuAcpGanCro;
        TextView tvTipoPrimaAyuAcpGanCro;
        TextView tvControlAdmAyuAcpGanCro;
        TextView tvControlCampoAyuAcpGanCro;
        TextView tvDescuentoLecheAyuAcpGanCro;
        TextView tvDeterminadaAyuAcpGanCro;
        TextView tvExtrapoladosAyuAcpGanCro;
        TextView tvFueraPlazoAyuAcpGanCro;
        TextView tvPenalizableAyuAcpGanCro;

        /**
         * Set on each bind in onBindViewHolder and read by the row click listener.
         */
        public CrotalesGaVEntityBean mItemCrotal;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // A field set to null means the layout has no such column, and onBindViewHolder skips
            // it. The fields that onBindViewHolder uses without a null check (card, crotal, the
            // two controls, determinada, extrapolados, fuera plazo, penalizable) must be found in
            // every layout.
            if (lnaCodigo == 301) {
                cvAyuAcpGanCro = view.findViewById(R.id.cvAyuAcpGanCro301);
                tvCodExplotacionAyuAcpGanCro = null;
                tvCodCrotalAyuAcpGanCro = view.findViewById(R.id.tvCodCrotalAyuAcpGanCro301);
                tvTipoAnimalAyuAcpGanCro = view.findViewById(R.id.tvTipoAnimalAyuAcpGanCro301);
                tvTipoPrimaAyuAcpGanCro = null;
                tvControlAdmAyuAcpGanCro = view.findViewById(R.id.tvControlAdmAyuAcpGanCro301);
                tvControlCampoAyuAcpGanCro = view.findViewById(R.id.tvControlCampoAyuAcpGanCro301);
                tvDescuentoLecheAyuAcpGanCro = view.findViewById(R.id.tvDescuentoLecheAyuAcpGanCro301);
                tvDeterminadaAyuAcpGanCro = view.findViewById(R.id.tvDeterminadaAyuAcpGanCro301);
                tvExtrapoladosAyuAcpGanCro = view.findViewById(R.id.tvExtrapoladosAyuAcpGanCro301);
                tvFueraPlazoAyuAcpGanCro = view.findViewById(R.id.tvFueraPlazoAyuAcpGanCro301);
                tvPenalizableAyuAcpGanCro = view.findViewById(R.id.tvPenalizableAyuAcpGanCro301);

            } else if (lnaCodigo == 302 || lnaCodigo == 307) {
                cvAyuAcpGanCro = view.findViewById(R.id.cvAyuAcpGanCro302);
                tvCodExplotacionAyuAcpGanCro = view.findViewById(R.id.tvCodExplotacionAyuAcpGanCro302);
                tvCodCrotalAyuAcpGanCro = view.findViewById(R.id.tvCodCrotalAyuAcpGanCro302);
                tvTipoAnimalAyuAcpGanCro = null;
                tvTipoPrimaAyuAcpGanCro = view.findViewById(R.id.tvTipoPrimaAyuAcpGanCro302);
                tvControlAdmAyuAcpGanCro = view.findViewById(R.id.tvControlAdmAyuAcpGanCro302);
                tvControlCampoAyuAcpGanCro = view.findViewById(R.id.tvControlCampoAyuAcpGanCro302);
                tvDescuentoLecheAyuAcpGanCro = null;
                tvDeterminadaAyuAcpGanCro = view.findViewById(R.id.tvDeterminadaAyuAcpGanCro302);
                tvExtrapoladosAyuAcpGanCro = view.findViewById(R.id.tvExtrapoladosAyuAcpGanCro302);
                tvFueraPlazoAyuAcpGanCro = view.findViewById(R.id.tvFueraPlazoAyuAcpGanCro302);
                tvPenalizableAyuAcpGanCro = view.findViewById(R.id.tvPenalizableAyuAcpGanCro302);

            } else if (lnaCodigo == 303 || lnaCodigo == 306) {
                cvAyuAcpGanCro = view.findViewById(R.id.cvAyuAcpGanCro303);
                tvCodExplotacionAyuAcpGanCro = null;
                tvCodCrotalAyuAcpGanCro = view.findViewById(R.id.tvCodCrotalAyuAcpGanCro303);
                tvTipoAnimalAyuAcpGanCro = null;
                tvTipoPrimaAyuAcpGanCro = null;
                tvControlAdmAyuAcpGanCro = view.findViewById(R.id.tvControlAdmAyuAcpGanCro303);
                tvControlCampoAyuAcpGanCro = view.findViewById(R.id.tvControlCampoAyuAcpGanCro303);
                tvDescuentoLecheAyuAcpGanCro = null;
                tvDeterminadaAyuAcpGanCro = view.findViewById(R.id.tvDeterminadaAyuAcpGanCro303);
                tvExtrapoladosAyuAcpGanCro = view.findViewById(R.id.tvExtrapoladosAyuAcpGanCro303);
                tvFueraPlazoAyuAcpGanCro = view.findViewById(R.id.tvFueraPlazoAyuAcpGanCro303);
                tvPenalizableAyuAcpGanCro = view.findViewById(R.id.tvPenalizableAyuAcpGanCro303);
            }
        }
    }
}
