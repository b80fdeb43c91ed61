/*
 * Shows an array of payment-group beans as a vertical list of cards, one card per array element,
 * and passes a tap on a card to a listener that the owning fragment supplies. onCreateViewHolder
 * inflates the card layout, and the ViewHolder looks up each of its text fields and dividers once.
 * onBindViewHolder then colours the card by row parity and fills every field from the bean at that
 * position. Numeric values are rounded to two decimals, half-up, and a null value shows as an
 * empty string. The array, listener and activity are set only by the constructor, and the adapter
 * has no setter for them.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.pb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.GrpagoPBVEntityBean;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * {@link RecyclerView.Adapter} that can display a {@link GrpagoPBVEntityBean} and makes a call to the
 * specified {@link CalculoAyudaAdDaPbDatPagFragment.OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener}.
 */
public class CalculoAyudaAdDaPbDatPagRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaPbDatPagRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never called to
     * index into it.
     */
    private final GrpagoPBVEntityBean[] mValues;
    /**
     * May be null. The click handler checks it at tap time, so a missing listener only makes taps
     * do nothing.
     */
    private final CalculoAyudaAdDaPbDatPagFragment.OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener mListener;
    /**
     * Used only for its application context when resolving colour resources during binding.
     */
    private final AppCompatActivity actividadPadre;


    /**
     * Stores the caller's array reference as given, without copying it, so changes to its elements
     * show up the next time a row is bound.
     */
    public CalculoAyudaAdDaPbDatPagRecyclerViewAdapter(AppCompatActivity actividadPadre, GrpagoPBVEntityBean[] items, CalculoAyudaAdDaPbDatPagFragment.OnListFragmentCalculoAyudaAdDaPbDatPagInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself; parent is
        // passed only so the layout parameters from the XML are applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_pb_pag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even positions (0, 2, 4…) get a green card with black dividers, and odd positions get a
        // white card with dark grey dividers. Both branches set all four colours because holders
        // are recycled, so a colour left unset would keep whatever the previous row had.
        if (position%2 == 0) {
            holder.cvAyuPbPag.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerDerechosAyuPbPag.setBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.dividerSupAyuPbPag.setBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.dividerImpAyuPbPag.setBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorNegro));

        } else {
            holder.cvAyuPbPag.setCardBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerDerechosAyuPbPag.setBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
            holder.dividerSupAyuPbPag.setBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
            holder.dividerImpAyuPbPag.setBackgroundColor(ContextCompat.getColor(this.actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));

        }
        // Stored in the holder so that the click handler reads the bean currently bound to this
        // card, not the one bound when the handler was created.
        holder.mItemGrpago = mValues[position];
        // Has no null check, so every bean must have a non-null id and payment-group code, or
        // binding throws.
        holder.tvGrupoPagoAyuPbPag.setText(mValues[position].getId().getGpaCodigo().toString());
        // Shows "S" only when the value is present and its intValue is non-zero. For example, null
        // gives "N", 0 gives "N" and 2 gives "S".
        holder.tvArt186AyuPbPag.setText(mValues[position].getExsExentosan() != null && mValues[position].getExsExentosan().intValue() != 0 ? "S" : "N");
        // A null code shows as an empty cell rather than the text "null".
        holder.tvArt19AyuPbPag.setText(mValues[position].getCsnCodigo() == null ? "" : mValues[position].getCsnCodigo().toString());
        // The ternary catches null before setScale is called, so Objects.toString always receives
        // a value here. setScale(2, HALF_UP) turns 12.345 into "12.35" and 7 into "7.00". The rows
        // below apply the same rule to every other surface and amount field.
        holder.tvDrchAsigAyuPbPag.setText(mValues[position].getPpbNderasig() == null ? "" : Objects.toString(mValues[position].getPpbNderasig().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvDrchSolicitadoAyuPbPag.setText(mValues[position].getPpbNdersol() == null ? "" : Objects.toString(mValues[position].getPpbNdersol().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvDrchPartidaAyuPbPag.setText(mValues[position].getPpbNderpartida() == null ? "" : Objects.toString(mValues[position].getPpbNderpartida().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDecAyuPbPag.setText(mValues[position].getPpbSupdeclarada() == null ? "" : Objects.toString(mValues[position].getPpbSupdeclarada().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDecAjusAyuPbPag.setText(mValues[position].getPpbSupdecajusder() == null ? "" : Objects.toString(mValues[position].getPpbSupdecajusder().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupIniAyuPbPag.setText(mValues[position].getPpbSupinicial() == null ? "" : Objects.toString(mValues[position].getPpbSupinicial().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupResCtrlAdmAyuPbPag.setText(mValues[position].getPpbSupcadm() == null ? "" : Objects.toString(mValues[position].getPpbSupcadm().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupAjusAyuPbPag.setText(mValues[position].getPpbSupajustada() == null ? "" : Objects.toString(mValues[position].getPpbSupajustada().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDeterAyuPbPag.setText(mValues[position].getPpbSupdeter() == null ? "" : Objects.toString(mValues[position].getPpbSupdeter().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupPenaAyuPbPag.setText(mValues[position].getPpbSuppena() == null ? "" : Objects.toString(mValues[position].getPpbSuppena().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupAyuAyuPbPag.setText(mValues[position].getPpbSupayuda() == null ? "" : Objects.toString(mValues[position].getPpbSupayuda().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupPagoAyuPbPag.setText(mValues[position].getPpbSuppago() == null ? "" : Objects.toString(mValues[position].getPpbSuppago().setScale(2, RoundingMode.HALF_UP), ""));
        // The amount fields use the same null-to-empty, two-decimal rule as the rights and surface
        // fields above.
        holder.tvImpPromedioAyuPbPag.setText(mValues[position].getPpbImppromedio() == null ? "" : Objects.toString(mValues[position].getPpbImppromedio().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpSoliciAyuPbPag.setText(mValues[position].getPpbImpSolicitado() == null ? "" : Objects.toString(mValues[position].getPpbImpSolicitado().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAyuNoAjusAyuPbPag.setText(mValues[position].getPpbImpayudanoajus() == null ? "" : Objects.toString(mValues[position].getPpbImpayudanoajus().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAsigAyuPbPag.setText(mValues[position].getPpbImpasig() == null ? "" : Objects.toString(mValues[position].getPpbImpasig().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAyuAyuPbPag.setText(mValues[position].getPpbImpayuda() == null ? "" : Objects.toString(mValues[position].getPpbImpayuda().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpPenaFechAyuPbPag.setText(mValues[position].getPpbImppenafh() == null ? "" : Objects.toString(mValues[position].getPpbImppenafh().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpOmisionAyuPbPag.setText(mValues[position].getPpbImpomision() == null ? "" : Objects.toString(mValues[position].getPpbImpomision().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpCappAyuPbPag.setText(mValues[position].getPpbImpcapping() == null ? "" : Objects.toString(mValues[position].getPpbImpcapping().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpRebasAyuPbPag.setText(mValues[position].getPpbImprebasa() == null ? "" : Objects.toString(mValues[position].getPpbImprebasa().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpDisciAyuPbPag.setText(mValues[position].getPpbImpdf() == null ? "" : Objects.toString(mValues[position].getPpbImpdf().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpPagoAyuPbPag.setText(mValues[position].getPpbImppago() == null ? "" : Objects.toString(mValues[position].getPpbImppago().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpSancionAyuPbPag.setText(mValues[position].getPpbImpsancionTa() == null ? "" : Objects.toString(mValues[position].getPpbImpsancionTa().setScale(2, RoundingMode.HALF_UP), ""));


        // A new listener is set on every bind, which replaces the one from the holder's previous
        // row. It does not capture position, because a recycled or moved holder would make that
        // value stale.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is made at tap time rather than at bind time, so a listener that is
                // null just skips the callback.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemGrpago);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Treats a null array as an empty list.
        return mValues != null ?  mValues.length : 0;
    }

    /**
     * Caches the card's child views, found once per inflated card, so that each bind only sets
     * values instead of searching the view tree.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        final CardView cvAyuPbPag;
        final TextView tvGrupoPagoAyuPbPag;
        final TextView tvArt186AyuPbPag;
        final TextView tvArt19AyuPbPag;
        final TextView tvDrchAsigAyuPbPag;
        final TextView tvDrchSolicitadoAyuPbPag;
        final TextView tvDrchPartidaAyuPbPag;
        final TextView tvSupDecAyuPbPag;
        final TextView tvSupDecAjusAyuPbPag;
        final TextView tvSupIniAyuPbPag;
        final TextView tvSupResCtrlAdmAyuPbPag;
        final TextView tvSupAjusAyuPbPag;
        final TextView tvSupDeterAyuPbPag;
        final TextView tvSupPenaAyuPbPag;
        final TextView tvSupAyuAyuPbPag;
        final TextView tvSupPagoAyuPbPag;
        final TextView tvImpPromedioAyuPbPag;
        final TextView tvImpSoliciAyuPbPag;
        final TextView tvImpAyuNoAjusAyuPbPag;
        final TextView tvImpAsigAyuPbPag;
        final TextView tvImpAyuAyuPbPag;
        final TextView tvImpPenaFechAyuPbPag;
        final TextView tvImpOmisionAyuPbPag;
        final TextView tvImpCappAyuPbPag;
        final TextView tvImpRebasAyuPbPag;
        final TextView tvImpDisciAyuPbPag;
        final TextView tvImpPagoAyuPbPag;
        final TextView tvImpSancionAyuPbPag;
        final View dividerDerechosAyuPbPag;
        final View dividerSupAyuPbPag;
        final View dividerImpAyuPbPag;

        /**
         * Reset on every bind. It is the only link between a card and its data, and the click
         * handler reads it.
         */
        public GrpagoPBVEntityBean mItemGrpago;

        /**
         * Every id looked up here must exist in the card layout. An id that findViewById cannot
         * find leaves that field null, and onBindViewHolder fails when it sets that field.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            cvAyuPbPag = view.findViewById(R.id.cvAyuPbPag);
            tvGrupoPagoAyuPbPag = view.findViewById(R.id.tvGrupoPagoAyuPbPag);
            dividerDerechosAyuPbPag = view.findViewById(R.id.dividerDerechosAyuPbPag);
            dividerSupAyuPbPag = view.findViewById(R.id.dividerSupAyuPbPag);
            dividerImpAyuPbPag = view.findViewById(R.id.dividerImpAyuPbPag);
            tvArt186AyuPbPag = view.findViewById(R.id.tvArt186AyuPbPag);
            tvArt19AyuPbPag = view.findViewById(R.id.tvArt19AyuPbPag);
            tvDrchAsigAyuPbPag = view.findViewById(R.id.tvDrchAsigAyuPbPag);
            tvDrchSolicitadoAyuPbPag = view.findViewById(R.id.tvDrchSolicitadoAyuPbPag);
            tvDrchPartidaAyuPbPag = view.findViewById(R.id.tvDrchPartidaAyuPbPag);
            tvSupDecAyuPbPag = view.findViewById(R.id.tvSupDecAyuPbPag);
            tvSupDecAjusAyuPbPag = view.findViewById(R.id.tvSupDecAjusAyuPbPag);
            tvSupIniAyuPbPag = view.findViewById(R.id.tvSupIniAyuPbPag);
            tvSupResCtrlAdmAyuPbPag = view.findViewById(R.id.tvSupResCtrlAdmAyuPbPag);
            tvSupAjusAyuPbPag = view.findViewById(R.id.tvSupAjusAyuPbPag);
            tvSupDeterAyuPbPag = view.findViewById(R.id.tvSupDeterAyuPbPag);
            tvSupPenaAyuPbPag = view.findViewById(R.id.tvSupPenaAyuPbPag);
            tvSupAyuAyuPbPag = view.findViewById(R.id.tvSupAyuAyuPbPag);
            tvSupPagoAyuPbPag = view.findViewById(R.id.tvSupPagoAyuPbPag);
            tvImpPromedioAyuPbPag = view.findViewById(R.id.tvImpPromedioAyuPbPag);
            tvImpSoliciAyuPbPag = view.findViewById(R.id.tvImpSoliciAyuPbPag);
            tvImpAyuNoAjusAyuPbPag = view.findViewById(R.id.tvImpAyuNoAjusAyuPbPag);
            tvImpAsigAyuPbPag = view.findViewById(R.id.tvImpAsigAyuPbPag);
            tvImpAyuAyuPbPag = view.findViewById(R.id.tvImpAyuAyuPbPag);
            tvImpPenaFechAyuPbPag = view.findViewById(R.id.tvImpPenaFechAyuPbPag);
            tvImpOmisionAyuPbPag = view.findViewById(R.id.tvImpOmisionAyuPbPag);
            tvImpCappAyuPbPag = view.findViewById(R.id.tvImpCappAyuPbPag);
            tvImpRebasAyuPbPag = view.findViewById(R.id.tvImpRebasAyuPbPag);
            tvImpDisciAyuPbPag = view.findViewById(R.id.tvImpDisciAyuPbPag);
            tvImpPagoAyuPbPag = view.findViewById(R.id.tvImpPagoAyuPbPag);
            tvImpSancionAyuPbPag = view.findViewById(R.id.tvImpSancionAyuPbPag);
        }

    }
}
