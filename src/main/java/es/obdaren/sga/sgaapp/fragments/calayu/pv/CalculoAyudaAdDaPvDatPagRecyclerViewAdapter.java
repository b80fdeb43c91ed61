/*
 * A RecyclerView adapter that shows a fixed array of GrpagoPBVEntityBean rows as cards, one card
 * per array element. RecyclerView calls onCreateViewHolder to inflate a card and cache its views
 * in a ViewHolder, then onBindViewHolder to fill that card for a given position, with getItemCount
 * setting the range of positions. Binding alternates the colours by position, writes two codes and
 * nineteen decimal figures rounded to two places, and sets a click handler. A click hands the bean
 * shown on that card to the interaction listener given at construction.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.pv;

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

public class CalculoAyudaAdDaPvDatPagRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaPvDatPagRecyclerViewAdapter.ViewHolder> {

    /**
     * Stored as passed, without a copy, so later changes the caller makes to the array show up the
     * next time a row is bound; it may be null, which getItemCount reports as an empty list.
     */
    private final GrpagoPBVEntityBean[] mValues;
    /**
     * May be null; the click handler checks for that and then does nothing on a tap.
     */
    private final CalculoAyudaAdDaPvDatPagFragment.OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener mListener;
    /**
     * Used only to reach the application context when resolving colour resources during binding.
     */
    private final AppCompatActivity actividadPadre;

    public CalculoAyudaAdDaPvDatPagRecyclerViewAdapter(AppCompatActivity actividadPadre, GrpagoPBVEntityBean[] items, CalculoAyudaAdDaPvDatPagFragment.OnListFragmentCalculoAyudaAdDaPvDatPagInteractionListener listener) {
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the card the parent's layout
        // params, while RecyclerView stays in charge of attaching it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_pv_pag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even positions (0, 2, 4…) get a green card with black dividers and odd positions a white
        // card with dark grey dividers. Both branches set all three views because holders are
        // recycled: a holder that last showed row 1 may now show row 4 and must lose its white
        // card.
        if (position % 2 == 0) {
            holder.cvAyuPvPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerSupAyuPvPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.dividerImpAyuPvPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
        } else {
            holder.cvAyuPvPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerSupAyuPvPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
            holder.dividerImpAyuPvPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
        }
        // The bean is kept on the holder so the click handler reads whatever row the holder shows
        // at tap time, not the position captured when the handler was created.
        holder.mItemGrpago = mValues[position];
        // getId() and its code are read without a null check, so each bean in the array needs both
        // to be present.
        holder.tvGrupoPagoAyuPvPag.setText(mValues[position].getId().getGpaCodigo().toString());
        // A null code is written as an empty string rather than skipped, so a recycled card never
        // keeps the previous row's text.
        holder.tvArt28AyuPvPag.setText(
                mValues[position].getCsnCodigo() == null ? "" : mValues[position].getCsnCodigo().toString());
        // Each decimal field follows the same rule: null gives an empty text, otherwise the value
        // is rounded to two decimals with half-up rounding. For example, 12.345 shows as "12.35",
        // 12.344 as "12.34" and 7 as "7.00".
        holder.tvSupBasePvAyuPvPag.setText(
                mValues[position].getPpbSupdeter() == null ? "" : Objects.toString(mValues[position].getPpbSupdeter().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupRedIncDiverAyuPvPag.setText(
                mValues[position].getPpbSupreddivers() == null ? "" : Objects.toString(mValues[position].getPpbSupreddivers().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupRedIncPastosAyuPvPag.setText(
                mValues[position].getPpbSupredpastos() == null ? "" : Objects.toString(mValues[position].getPpbSupredpastos().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupRedIncSieAyuPvPag.setText(
                mValues[position].getPpbSupredsie() == null ? "" : Objects.toString(mValues[position].getPpbSupredsie().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupBaseReducAyuPvPag.setText(
                mValues[position].getPpbSupbasered() == null ? "" : Objects.toString(mValues[position].getPpbSupbasered().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDifSupBaseAyuPvPag.setText(
                mValues[position].getPpbSupdifbases() == null ? "" : Objects.toString(mValues[position].getPpbSupdifbases().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupAyuAyuPvPag.setText(
                mValues[position].getPpbSupayuda() == null ? "" : Objects.toString(mValues[position].getPpbSupayuda().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupPagoAyuPvPag.setText(
                mValues[position].getPpbSuppago() == null ? "" : Objects.toString(mValues[position].getPpbSuppago().setScale(2, RoundingMode.HALF_UP), ""));
        // Fields from here to the end use the same null-or-two-decimals rule as the fields above;
        // only the bean getter and target view differ.
        holder.tvImpPromedioAyuPvPag.setText(
                mValues[position].getPpbImppromedio() == null ? "" : Objects.toString(mValues[position].getPpbImppromedio().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpSoliciAyuPvPag.setText(
                mValues[position].getPpbImpSolicitado() == null ? "" : Objects.toString(mValues[position].getPpbImpSolicitado().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpSinReduNiExclAyuPvPag.setText(
                mValues[position].getPpbImpsinredexc() == null ? "" : Objects.toString(mValues[position].getPpbImpsinredexc().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpReducAyuPvPag.setText(
                mValues[position].getPpbImpreducido() == null ? "" : Objects.toString(mValues[position].getPpbImpreducido().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAyuAyuPvPag.setText(
                mValues[position].getPpbImpayuda() == null ? "" : Objects.toString(mValues[position].getPpbImpayuda().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpPenaFechAyuPvPag.setText(
                mValues[position].getPpbImppenafh() == null ? "" : Objects.toString(mValues[position].getPpbImppenafh().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpOmisionAyuPvPag.setText(
                mValues[position].getPpbImpomision() == null ? "" : Objects.toString(mValues[position].getPpbImpomision().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpRebasAyuPvPag.setText(
                mValues[position].getPpbImprebasa() == null ? "" : Objects.toString(mValues[position].getPpbImprebasa().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpDisciAyuPvPag.setText(
                mValues[position].getPpbImpdf() == null ? "" : Objects.toString(mValues[position].getPpbImpdf().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpPagoAyuPvPag.setText(
                mValues[position].getPpbImppago() == null ? "" : Objects.toString(mValues[position].getPpbImppago().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpSancionAyuPvPag.setText(
                mValues[position].getPpbImpsancion() == null ? "" : Objects.toString(mValues[position].getPpbImpsancion().setScale(2, RoundingMode.HALF_UP), ""));
        // A new handler replaces the previous one on every bind, so a recycled card never triggers
        // a click for the row it showed before.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // With a null array this returns 0, so RecyclerView never calls onBindViewHolder and
        // mValues is never indexed.
        return (mValues == null)
                ? 0
                : mValues.length;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The views are
     * looked up once when the holder is built, which leaves binding with only text and colour
     * updates.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        final CardView cvAyuPvPag;
        final TextView tvGrupoPagoAyuPvPag;
        final View dividerSupAyuPvPag;
        final View dividerImpAyuPvPag;
        final TextView tvArt28AyuPvPag;
        final TextView tvSupBasePvAyuPvPag;
        final TextView tvSupRedIncDiverAyuPvPag;
        final TextView tvSupRedIncPastosAyuPvPag;
        final TextView tvSupRedIncSieAyuPvPag;
        final TextView tvSupBaseReducAyuPvPag;
        final TextView tvSupDifSupBaseAyuPvPag;
        final TextView tvSupAyuAyuPvPag;
        final TextView tvSupPagoAyuPvPag;
        final TextView tvImpPromedioAyuPvPag;
        final TextView tvImpSoliciAyuPvPag;
        final TextView tvImpSinReduNiExclAyuPvPag;
        final TextView tvImpReducAyuPvPag;
        final TextView tvImpAyuAyuPvPag;
        final TextView tvImpPenaFechAyuPvPag;
        final TextView tvImpOmisionAyuPvPag;
        final TextView tvImpRebasAyuPvPag;
        final TextView tvImpDisciAyuPvPag;
        final TextView tvImpPagoAyuPvPag;
        final TextView tvImpSancionAyuPvPag;

        /**
         * Null until the holder is first bound; onBindViewHolder overwrites it on each bind and
         * the click handler reads it.
         */
        public GrpagoPBVEntityBean mItemGrpago;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // Each lookup expects the id to exist in fragment_calculo_ayuda_detalle_pv_pag. An id
            // missing from that layout leaves its field null, and the first bind that writes to it
            // throws.
            cvAyuPvPag = view.findViewById(R.id.cvAyuPvPag);
            tvGrupoPagoAyuPvPag = view.findViewById(R.id.tvGrupoPagoAyuPvPag);
            dividerSupAyuPvPag = view.findViewById(R.id.dividerSupAyuPvPag);
            dividerImpAyuPvPag = view.findViewById(R.id.dividerImpAyuPvPag);
            tvArt28AyuPvPag = view.findViewById(R.id.tvArt28AyuPvPag);
            tvSupBasePvAyuPvPag = view.findViewById(R.id.tvSupBasePvAyuPvPag);
            tvSupRedIncDiverAyuPvPag = view.findViewById(R.id.tvSupRedIncDiverAyuPvPag);
            tvSupRedIncPastosAyuPvPag = view.findViewById(R.id.tvSupRedIncPastosAyuPvPag);
            tvSupRedIncSieAyuPvPag = view.findViewById(R.id.tvSupRedIncSieAyuPvPag);
            tvSupBaseReducAyuPvPag = view.findViewById(R.id.tvSupBaseReducAyuPvPag);
            tvSupDifSupBaseAyuPvPag = view.findViewById(R.id.tvSupDifSupBaseAyuPvPag);
            tvSupAyuAyuPvPag = view.findViewById(R.id.tvSupAyuAyuPvPag);
            tvSupPagoAyuPvPag = view.findViewById(R.id.tvSupPagoAyuPvPag);
            tvImpPromedioAyuPvPag = view.findViewById(R.id.tvImpPromedioAyuPvPag);
            tvImpSoliciAyuPvPag = view.findViewById(R.id.tvImpSoliciAyuPvPag);
            tvImpSinReduNiExclAyuPvPag = view.findViewById(R.id.tvImpSinReduNiExclAyuPvPag);
            tvImpReducAyuPvPag = view.findViewById(R.id.tvImpReducAyuPvPag);
            tvImpAyuAyuPvPag = view.findViewById(R.id.tvImpAyuAyuPvPag);
            tvImpPenaFechAyuPvPag = view.findViewById(R.id.tvImpPenaFechAyuPvPag);
            tvImpOmisionAyuPvPag = view.findViewById(R.id.tvImpOmisionAyuPvPag);
            tvImpRebasAyuPvPag = view.findViewById(R.id.tvImpRebasAyuPvPag);
            tvImpDisciAyuPvPag = view.findViewById(R.id.tvImpDisciAyuPvPag);
            tvImpPagoAyuPvPag = view.findViewById(R.id.tvImpPagoAyuPvPag);
            tvImpSancionAyuPvPag = view.findViewById(R.id.tvImpSancionAyuPvPag);
        }

    }
}
