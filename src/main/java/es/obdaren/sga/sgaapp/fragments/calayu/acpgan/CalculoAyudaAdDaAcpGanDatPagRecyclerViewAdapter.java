/*
 * Shows an array of payment-group beans as a list of cards, one card per array element, in one of
 * six row layouts picked by the integer code passed to the constructor. onCreateViewHolder
 * inflates the layout for that code, and the ViewHolder constructor looks up that layout's views
 * by IDs carrying the same suffix. Views the layout lacks are left null. onBindViewHolder
 * alternates the card colours by position, writes each bean value into whichever views exist, and
 * reports a tapped card's bean to the fragment's listener. The code is fixed for the adapter's
 * lifetime and is read by both the inflation and the lookup, so both always follow the same
 * branch.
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
import es.obdaren.sga.sgaapp.beans.calayu.acpgan.GrpagoGaVEntityBean;

import java.math.RoundingMode;

public class CalculoAyudaAdDaAcpGanDatPagRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaAcpGanDatPagRecyclerViewAdapter.ViewHolder> {

    /**
     * Rows to display, kept exactly as the caller passed them with no copy, so changes made to the
     * array elsewhere appear on the next bind. Index i of the array is adapter position i, and a
     * null array gives an empty list.
     */
    private final GrpagoGaVEntityBean[] mValues;
    /**
     * Receives the bean of a tapped card. It may be null, in which case taps do nothing.
     */
    private final CalculoAyudaAdDaAcpGanDatPagFragment.OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener mListener;
    /**
     * Picks both the row layout and the set of view IDs looked up in it. Each code from 301 to 311
     * maps to one of six layouts, and any other value matches no branch.
     */
    private final int lnaCodigo;
    /**
     * Used only for its application context, which resolves the colour resources in
     * onBindViewHolder.
     */
    private final AppCompatActivity actividadPadre;

    /**
     * Only stores its arguments. The code given here decides the layout of every row this adapter
     * ever creates, since it is final and there is no setter.
     */
    public CalculoAyudaAdDaAcpGanDatPagRecyclerViewAdapter(AppCompatActivity actividadPadre, GrpagoGaVEntityBean[] items, int lnaCodigo, CalculoAyudaAdDaAcpGanDatPagFragment.OnListFragmentCalculoAyudaAdDaAcpGanDatPagInteractionListener listener) {

        mValues = items;
        this.lnaCodigo = lnaCodigo;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null when the code matches none of the branches below. RecyclerView.ViewHolder
        // then refuses the null item view and throws, so an unknown code fails on the first row
        // created.
        View view = null;

        // Codes share layouts as follows: 301 uses the 301 layout, 302, 303, 306 and 307 use the
        // 302 layout, 304, 305 and 308 use the 304 layout, and 309, 310 and 311 each have their
        // own. The ViewHolder constructor repeats the same grouping. A code added or moved here
        // must be added or moved there too, or the IDs looked up will not exist in the inflated
        // layout. attachToRoot is false because RecyclerView attaches the row itself.
        if(lnaCodigo == 301){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_301, parent, false);
        } else if(lnaCodigo == 302 || lnaCodigo == 303 || lnaCodigo == 306 || lnaCodigo == 307){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_302, parent, false);
        } else if(lnaCodigo == 304 || lnaCodigo == 305 || lnaCodigo == 308){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_304, parent, false);
        } else if(lnaCodigo == 309){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_309, parent, false);
        } else if(lnaCodigo == 310){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_310, parent, false);
        } else if(lnaCodigo == 311){
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_calculo_ayuda_detalle_acpgan_pag_311, parent, false);
        }


        // viewType is ignored, because every row in one adapter has the same layout.
        return new ViewHolder(view);
    }

    /**
     * Runs for new and recycled holders alike, so every view this adapter styles or fills is
     * written on every call. Otherwise a recycled card would keep the colours or text of the row
     * it showed before.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Even positions get the green card with black dividers and odd positions the white card
        // with dark grey dividers. For example, positions 0 and 2 are green and position 1 is
        // white. Both branches set all three views, because a holder can move between even and odd
        // positions when recycled.
        if (position % 2 == 0){
            // The card and both dividers are found in every layout, so these calls assume non-null
            // views. A layout without one of those IDs would fail here.
            holder.cvAyuAcpGanPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerAniAyuAcpGanPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.dividerImpAyuAcpGanPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
        } else {
            holder.cvAyuAcpGanPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerAniAyuAcpGanPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
            holder.dividerImpAyuAcpGanPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
        }

        // Saves the bean on the holder so the click listener set below reports the bean bound most
        // recently, not one captured when the holder was made.
        holder.mItemGrpago = mValues[position];

        // The group code has no null check. A bean whose id or group code is null throws here, so
        // every bean must carry both.
        holder.tvGrupoPagoAyuAcpGanPag.setText(mValues[position].getId().getGpaCodigo().toString());
        holder.tvDescripcionAyuAcpGanPag.setText(mValues[position].getGpaDescripcion());

        // Each optional field below follows the same rule. The write is skipped when the current
        // layout has no such view, because the constructor left that field null, and a null bean
        // value shows as an empty string so no stale text survives recycling.
        if(holder.tvArt31AyuAcpGanPag != null){
            // This view shows the value of getCsnCodigo, not a field with a matching name.
            holder.tvArt31AyuAcpGanPag.setText(mValues[position].getCsnCodigo() == null?"":mValues[position].getCsnCodigo().toString());
        }

        if(holder.tvExtrapolacionAyuAcpGanPag != null){
            // Two-decimal values are rounded half up before display. For example, 12.345 shows as
            // "12.35", 12.344 as "12.34" and 7 as "7.00".
            holder.tvExtrapolacionAyuAcpGanPag.setText(mValues[position].getGgaPorextrapolacion() == null?"":String.valueOf(mValues[position].getGgaPorextrapolacion().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvPenalControlCampoAyuAcpGanPag != null){
            holder.tvPenalControlCampoAyuAcpGanPag.setText(mValues[position].getGgaPorredcampo() == null?"":String.valueOf(mValues[position].getGgaPorredcampo().setScale(2, RoundingMode.HALF_UP)));
        }

        // The count-style values from here down to the payment count are shown with toString and
        // no rounding or scale change.
        if(holder.tvAniApsAyuAcpGanPag != null){
            holder.tvAniApsAyuAcpGanPag.setText(mValues[position].getGgaAniaps() == null?"":mValues[position].getGgaAniaps().toString());
        }

        if(holder.tvAniControlAdminAyuAcpGanPag != null){
            holder.tvAniControlAdminAyuAcpGanPag.setText(mValues[position].getGgaAnicadm() == null?"":mValues[position].getGgaAnicadm().toString());
        }

        if(holder.tvAniControlCampoAyuAcpGanPag != null){
            holder.tvAniControlCampoAyuAcpGanPag.setText(mValues[position].getGgaAnicampo() == null?"":mValues[position].getGgaAnicampo().toString());
        }

        if(holder.tvAniDescVentaLecheAyuAcpGanPag != null){
            holder.tvAniDescVentaLecheAyuAcpGanPag.setText(mValues[position].getGgaAjusVl() == null?"":mValues[position].getGgaAjusVl().toString());
        }

        if(holder.tvAniDeterminadaAyuAcpGanPag != null){
            holder.tvAniDeterminadaAyuAcpGanPag.setText(mValues[position].getGgaAnideter() == null?"":mValues[position].getGgaAnideter().toString());
        }

        if(holder.tvAniAjusteNovillasAyuAcpGanPag != null){
            holder.tvAniAjusteNovillasAyuAcpGanPag.setText(mValues[position].getGgaAjusNov() == null?"":mValues[position].getGgaAjusNov().toString());
        }

        if(holder.tvAniExtrapoladosAyuAcpGanPag != null){
            holder.tvAniExtrapoladosAyuAcpGanPag.setText(mValues[position].getGgaAniExtrapol() == null?"":mValues[position].getGgaAniExtrapol().toString());
        }

        if(holder.tvAniFueraPlazoAyuAcpGanPag != null){
            holder.tvAniFueraPlazoAyuAcpGanPag.setText(mValues[position].getGgaAniFueraPlazo() == null?"":mValues[position].getGgaAniFueraPlazo().toString());
        }

        if(holder.tvAniPenalizableAyuAcpGanPag != null){
            holder.tvAniPenalizableAyuAcpGanPag.setText(mValues[position].getGgaAnipenacampo() == null?"":mValues[position].getGgaAnipenacampo().toString());
        }

        if(holder.tvAniAyudaAyuAcpGanPag != null){
            holder.tvAniAyudaAyuAcpGanPag.setText(mValues[position].getGgaAniayuda() == null?"":mValues[position].getGgaAniayuda().toString());
        }

        if(holder.tvAniPagoAyuAcpGanPag != null){
            holder.tvAniPagoAyuAcpGanPag.setText(mValues[position].getGgaAnipago() == null?"":mValues[position].getGgaAnipago().toString());
        }

        // The amount fields from here on are rounded to two decimals half up, the same way as the
        // percentages above, except the one written just after the aid amount.
        if(holder.tvImpUnitarioAyuAcpGanPag != null){
            holder.tvImpUnitarioAyuAcpGanPag.setText(mValues[position].getPreImpunitario() == null?"": String.valueOf(mValues[position].getPreImpunitario().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvImpSoliciAyuAcpGanPag != null){
            holder.tvImpSoliciAyuAcpGanPag.setText(mValues[position].getGgaImpSolicitado() == null?"": String.valueOf(mValues[position].getGgaImpSolicitado().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvImpReducidoAyuAcpGanPag != null){
            holder.tvImpReducidoAyuAcpGanPag.setText(mValues[position].getGgaImpReducido() == null?"": String.valueOf(mValues[position].getGgaImpReducido().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvImpAyudaAyuAcpGanPag != null){
            holder.tvImpAyudaAyuAcpGanPag.setText(mValues[position].getGgaImpayuda() == null?"": String.valueOf(mValues[position].getGgaImpayuda().setScale(2, RoundingMode.HALF_UP)));
        }

        // Unlike the amounts around it, this value is written with String.valueOf and no setScale,
        // so it appears with whatever scale the bean holds. Only the 309 layout gives it a view,
        // so no other code reaches this write.
        if(holder.tvImpSinReducNiExclAyuAcpGanPag != null){
            holder.tvImpSinReducNiExclAyuAcpGanPag.setText(mValues[position].getGgaImpsinredexc() == null?"": String.valueOf(mValues[position].getGgaImpsinredexc()));
        }

        if(holder.tvImpPenaCampoAyuAcpGanPag != null){
            holder.tvImpPenaCampoAyuAcpGanPag.setText(mValues[position].getGgaImppenacampo() == null?"": String.valueOf(mValues[position].getGgaImppenacampo().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvImpPenaFechAyuAcpGanPag != null){
            holder.tvImpPenaFechAyuAcpGanPag.setText(mValues[position].getGgaImppenafh() == null?"": String.valueOf(mValues[position].getGgaImppenafh().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvImpRebasamientoAyuAcpGanPag != null){
            holder.tvImpRebasamientoAyuAcpGanPag.setText(mValues[position].getGgaImprebasa() == null?"": String.valueOf(mValues[position].getGgaImprebasa().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvImpDisciplinaFinanAyuAcpGanPag != null){
            holder.tvImpDisciplinaFinanAyuAcpGanPag.setText(mValues[position].getGgaImpdf() == null?"": String.valueOf(mValues[position].getGgaImpdf().setScale(2, RoundingMode.HALF_UP)));
        }

        if(holder.tvImpPagoAyuAcpGanPag != null){
            holder.tvImpPagoAyuAcpGanPag.setText(mValues[position].getGgaImppago() == null?"": String.valueOf(mValues[position].getGgaImppago().setScale(2, RoundingMode.HALF_UP)));
        }

        // A new listener is set on every bind and replaces the previous one. It reads
        // holder.mItemGrpago when the tap happens, not when the listener is made.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps are ignored.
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
        // A null array counts as zero rows, so onBindViewHolder is never called and never indexes
        // into it.
        return mValues != null ? mValues.length : 0;
    }

    /**
     * Non-static inner class, because the constructor must read the adapter's lnaCodigo to choose
     * which IDs to look up. It can only be created through an adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root view of the inflated row, used as the click target for the whole card.
         */
        final View mView;
        /**
         * Bean currently shown by this holder. It is set on each bind and passed to the listener
         * on tap.
         */
        public GrpagoGaVEntityBean mItemGrpago;

        /**
         * Card whose background alternates by position. It is looked up in every layout.
         */
        CardView cvAyuAcpGanPag;

        /**
         * Dividers recoloured with the card. For code 310 the first of these is filled from a
         * differently named divider ID in that layout.
         */
        View dividerAniAyuAcpGanPag;
        View dividerImpAyuAcpGanPag;

        /**
         * The group code and description views are filled for every layout, and the third view
         * only for the 301, 302 and 304 layouts.
         */
        TextView tvGrupoPagoAyuAcpGanPag;
        TextView tvDescripcionAyuAcpGanPag;
        TextView tvArt31AyuAcpGanPag;

        /**
         * Count fields. Each is either found in the current layout or set to null so
         * onBindViewHolder skips it.
         */
        TextView tvExtrapolacionAyuAcpGanPag;
        TextView tvPenalControlCampoAyuAcpGanPag;
        TextView tvAniApsAyuAcpGanPag;
        TextView tvAniControlAdminAyuAcpGanPag;
        TextView tvAniControlCampoAyuAcpGanPag;
        TextView tvAniDescVentaLecheAyuAcpGanPag;
        TextView tvAniDeterminadaAyuAcpGanPag;
        TextView tvAniAjusteNovillasAyuAcpGanPag;
        TextView tvAniExtrapoladosAyuAcpGanPag;
        TextView tvAniFueraPlazoAyuAcpGanPag;
        TextView tvAniPenalizableAyuAcpGanPag;
        TextView tvAniAyudaAyuAcpGanPag;
        TextView tvAniPagoAyuAcpGanPag;

        /**
         * Amount fields, under the same rule as the counts. The first and fourth are present in
         * all six layouts, and the second and third only in the 301, 302 and 304 layouts.
         */
        TextView tvImpUnitarioAyuAcpGanPag;
        TextView tvImpSoliciAyuAcpGanPag;
        TextView tvImpReducidoAyuAcpGanPag;
        TextView tvImpAyudaAyuAcpGanPag;

        /**
         * Deduction and payment amounts. The first is filled only for the 309 layout, and the last
         * is present in all six layouts.
         */
        TextView tvImpSinReducNiExclAyuAcpGanPag;
        TextView tvImpPenaCampoAyuAcpGanPag;
        TextView tvImpPenaFechAyuAcpGanPag;
        TextView tvImpRebasamientoAyuAcpGanPag;
        TextView tvImpDisciplinaFinanAyuAcpGanPag;
        TextView tvImpPagoAyuAcpGanPag;

        /**
         * findViewById returns null when an ID is missing from the inflated layout, so a wrong ID
         * does not fail here. It only leaves a view that onBindViewHolder either silently skips
         * or, for the card and dividers, dereferences and fails on.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            // Branches mirror onCreateViewHolder exactly. Each one looks up IDs ending in that
            // layout's suffix, and fields set to null mark views the layout does not have. The
            // explicit nulls only document this, since the fields start out null anyway.
            if(lnaCodigo == 301){
                cvAyuAcpGanPag = view.findViewById(R.id.cvAyuAcpGanPag301);

                dividerAniAyuAcpGanPag = view.findViewById(R.id.dividerAniAyuAcpGanPag301);
                dividerImpAyuAcpGanPag = view.findViewById(R.id.dividerImpAyuAcpGanPag301);

                tvGrupoPagoAyuAcpGanPag = view.findViewById(R.id.tvGrupoPagoAyuAcpGanPag301);
                tvDescripcionAyuAcpGanPag = view.findViewById(R.id.tvDescripcionAyuAcpGanPag301);
                tvArt31AyuAcpGanPag = view.findViewById(R.id.tvArt31AyuAcpGanPag301);

                tvExtrapolacionAyuAcpGanPag = view.findViewById(R.id.tvExtrapolacionAyuAcpGanPag301);
                tvPenalControlCampoAyuAcpGanPag = view.findViewById(R.id.tvPenalControlCampoAyuAcpGanPag301);
                tvAniApsAyuAcpGanPag = view.findViewById(R.id.tvAniApsAyuAcpGanPag301);
                tvAniControlAdminAyuAcpGanPag = view.findViewById(R.id.tvAniControlAdminAyuAcpGanPag301);
                tvAniControlCampoAyuAcpGanPag = view.findViewById(R.id.tvAniControlCampoAyuAcpGanPag301);
                tvAniDescVentaLecheAyuAcpGanPag = view.findViewById(R.id.tvAniDescVentaLecheAyuAcpGanPag301);
                tvAniDeterminadaAyuAcpGanPag = view.findViewById(R.id.tvAniDeterminadaAyuAcpGanPag301);
                tvAniAjusteNovillasAyuAcpGanPag = view.findViewById(R.id.tvAniAjusteNovillasAyuAcpGanPag301);
                tvAniExtrapoladosAyuAcpGanPag = view.findViewById(R.id.tvAniExtrapoladosAyuAcpGanPag301);
                tvAniFueraPlazoAyuAcpGanPag = view.findViewById(R.id.tvAniFueraPlazoAyuAcpGanPag301);
                tvAniPenalizableAyuAcpGanPag = view.findViewById(R.id.tvAniPenalizableAyuAcpGanPag301);
                tvAniAyudaAyuAcpGanPag = view.findViewById(R.id.tvAniAyudaAyuAcpGanPag301);
                tvAniPagoAyuAcpGanPag = view.findViewById(R.id.tvAniPagoAyuAcpGanPag301);

                tvImpUnitarioAyuAcpGanPag = view.findViewById(R.id.tvImpUnitarioAyuAcpGanPag301);
                tvImpSoliciAyuAcpGanPag = view.findViewById(R.id.tvImpSoliciAyuAcpGanPag301);
                tvImpReducidoAyuAcpGanPag = view.findViewById(R.id.tvImpReducidoAyuAcpGanPag301);
                tvImpAyudaAyuAcpGanPag = view.findViewById(R.id.tvImpAyudaAyuAcpGanPag301);

                // The 301 layout has every optional view except this one.
                tvImpSinReducNiExclAyuAcpGanPag = null;
                tvImpPenaCampoAyuAcpGanPag = view.findViewById(R.id.tvImpPenaCampoAyuAcpGanPag301);
                tvImpPenaFechAyuAcpGanPag = view.findViewById(R.id.tvImpPenaFechAyuAcpGanPag301);
                tvImpRebasamientoAyuAcpGanPag = view.findViewById(R.id.tvImpRebasamientoAyuAcpGanPag301);
                tvImpDisciplinaFinanAyuAcpGanPag = view.findViewById(R.id.tvImpDisciplinaFinanAyuAcpGanPag301);
                tvImpPagoAyuAcpGanPag = view.findViewById(R.id.tvImpPagoAyuAcpGanPag301);
            } else if(lnaCodigo == 302 || lnaCodigo == 303 || lnaCodigo == 306 || lnaCodigo == 307){
                cvAyuAcpGanPag = view.findViewById(R.id.cvAyuAcpGanPag302);

                dividerAniAyuAcpGanPag = view.findViewById(R.id.dividerAniAyuAcpGanPag302);
                dividerImpAyuAcpGanPag = view.findViewById(R.id.dividerImpAyuAcpGanPag302);

                tvGrupoPagoAyuAcpGanPag = view.findViewById(R.id.tvGrupoPagoAyuAcpGanPag302);
                tvDescripcionAyuAcpGanPag = view.findViewById(R.id.tvDescripcionAyuAcpGanPag302);
                tvArt31AyuAcpGanPag = view.findViewById(R.id.tvArt31AyuAcpGanPag302);

                tvExtrapolacionAyuAcpGanPag = view.findViewById(R.id.tvExtrapolacionAyuAcpGanPag302);
                tvPenalControlCampoAyuAcpGanPag = view.findViewById(R.id.tvPenalControlCampoAyuAcpGanPag302);
                tvAniApsAyuAcpGanPag = view.findViewById(R.id.tvAniApsAyuAcpGanPag302);
                tvAniControlAdminAyuAcpGanPag = view.findViewById(R.id.tvAniControlAdminAyuAcpGanPag302);
                tvAniControlCampoAyuAcpGanPag = view.findViewById(R.id.tvAniControlCampoAyuAcpGanPag302);
                // Left null, so the value from getGgaAjusVl is not shown for these codes.
                tvAniDescVentaLecheAyuAcpGanPag = null;
                tvAniDeterminadaAyuAcpGanPag = view.findViewById(R.id.tvAniDeterminadaAyuAcpGanPag302);
                tvAniAjusteNovillasAyuAcpGanPag = null;
                tvAniExtrapoladosAyuAcpGanPag = view.findViewById(R.id.tvAniExtrapoladosAyuAcpGanPag302);
                tvAniFueraPlazoAyuAcpGanPag = view.findViewById(R.id.tvAniFueraPlazoAyuAcpGanPag302);
                tvAniPenalizableAyuAcpGanPag = view.findViewById(R.id.tvAniPenalizableAyuAcpGanPag302);
                tvAniAyudaAyuAcpGanPag = view.findViewById(R.id.tvAniAyudaAyuAcpGanPag302);
                tvAniPagoAyuAcpGanPag = view.findViewById(R.id.tvAniPagoAyuAcpGanPag302);

                tvImpUnitarioAyuAcpGanPag = view.findViewById(R.id.tvImpUnitarioAyuAcpGanPag302);
                tvImpSoliciAyuAcpGanPag = view.findViewById(R.id.tvImpSoliciAyuAcpGanPag302);
                tvImpReducidoAyuAcpGanPag = view.findViewById(R.id.tvImpReducidoAyuAcpGanPag302);
                tvImpAyudaAyuAcpGanPag = view.findViewById(R.id.tvImpAyudaAyuAcpGanPag302);

                tvImpSinReducNiExclAyuAcpGanPag = null;
                tvImpPenaCampoAyuAcpGanPag = view.findViewById(R.id.tvImpPenaCampoAyuAcpGanPag302);
                tvImpPenaFechAyuAcpGanPag = view.findViewById(R.id.tvImpPenaFechAyuAcpGanPag302);
                tvImpRebasamientoAyuAcpGanPag = view.findViewById(R.id.tvImpRebasamientoAyuAcpGanPag302);
                tvImpDisciplinaFinanAyuAcpGanPag = view.findViewById(R.id.tvImpDisciplinaFinanAyuAcpGanPag302);
                tvImpPagoAyuAcpGanPag = view.findViewById(R.id.tvImpPagoAyuAcpGanPag302);
            } else if(lnaCodigo == 304 || lnaCodigo == 305 || lnaCodigo == 308){
                cvAyuAcpGanPag = view.findViewById(R.id.cvAyuAcpGanPag304);

                dividerAniAyuAcpGanPag = view.findViewById(R.id.dividerAniAyuAcpGanPag304);
                dividerImpAyuAcpGanPag = view.findViewById(R.id.dividerImpAyuAcpGanPag304);

                tvGrupoPagoAyuAcpGanPag = view.findViewById(R.id.tvGrupoPagoAyuAcpGanPag304);
                tvDescripcionAyuAcpGanPag = view.findViewById(R.id.tvDescripcionAyuAcpGanPag304);
                tvArt31AyuAcpGanPag = view.findViewById(R.id.tvArt31AyuAcpGanPag304);

                // No extrapolation percentage view here, so getGgaPorextrapolacion is never
                // displayed for these codes.
                tvExtrapolacionAyuAcpGanPag = null;
                tvPenalControlCampoAyuAcpGanPag = view.findViewById(R.id.tvPenalControlCampoAyuAcpGanPag304);
                tvAniApsAyuAcpGanPag = view.findViewById(R.id.tvAniApsAyuAcpGanPag304);
                tvAniControlAdminAyuAcpGanPag = null;
                tvAniControlCampoAyuAcpGanPag = view.findViewById(R.id.tvAniControlCampoAyuAcpGanPag304);
                tvAniDescVentaLecheAyuAcpGanPag = null;
                tvAniDeterminadaAyuAcpGanPag = view.findViewById(R.id.tvAniDeterminadaAyuAcpGanPag304);
                tvAniAjusteNovillasAyuAcpGanPag = null;
                tvAniExtrapoladosAyuAcpGanPag = null;
                tvAniFueraPlazoAyuAcpGanPag = null;
                tvAniPenalizableAyuAcpGanPag = view.findViewById(R.id.tvAniPenalizableAyuAcpGanPag304);
                tvAniAyudaAyuAcpGanPag = view.findViewById(R.id.tvAniAyudaAyuAcpGanPag304);
                tvAniPagoAyuAcpGanPag = view.findViewById(R.id.tvAniPagoAyuAcpGanPag304);

                tvImpUnitarioAyuAcpGanPag = view.findViewById(R.id.tvImpUnitarioAyuAcpGanPag304);
                tvImpSoliciAyuAcpGanPag = view.findViewById(R.id.tvImpSoliciAyuAcpGanPag304);
                tvImpReducidoAyuAcpGanPag = view.findViewById(R.id.tvImpReducidoAyuAcpGanPag304);
                tvImpAyudaAyuAcpGanPag = view.findViewById(R.id.tvImpAyudaAyuAcpGanPag304);

                tvImpSinReducNiExclAyuAcpGanPag = null;
                tvImpPenaCampoAyuAcpGanPag = view.findViewById(R.id.tvImpPenaCampoAyuAcpGanPag304);
                tvImpPenaFechAyuAcpGanPag = view.findViewById(R.id.tvImpPenaFechAyuAcpGanPag304);
                tvImpRebasamientoAyuAcpGanPag = view.findViewById(R.id.tvImpRebasamientoAyuAcpGanPag304);
                tvImpDisciplinaFinanAyuAcpGanPag = view.findViewById(R.id.tvImpDisciplinaFinanAyuAcpGanPag304);
                tvImpPagoAyuAcpGanPag = view.findViewById(R.id.tvImpPagoAyuAcpGanPag304);
            } else if(lnaCodigo == 309){
                cvAyuAcpGanPag = view.findViewById(R.id.cvAyuAcpGanPag309);

                dividerAniAyuAcpGanPag = view.findViewById(R.id.dividerAniAyuAcpGanPag309);
                dividerImpAyuAcpGanPag = view.findViewById(R.id.dividerImpAyuAcpGanPag309);

                tvGrupoPagoAyuAcpGanPag = view.findViewById(R.id.tvGrupoPagoAyuAcpGanPag309);
                tvDescripcionAyuAcpGanPag = view.findViewById(R.id.tvDescripcionAyuAcpGanPag309);
                // The third header view is absent from 309, 310 and 311, so getCsnCodigo is shown
                // only for the first three layouts.
                tvArt31AyuAcpGanPag = null;

                tvExtrapolacionAyuAcpGanPag = null;
                tvPenalControlCampoAyuAcpGanPag = null;
                tvAniApsAyuAcpGanPag = view.findViewById(R.id.tvAniApsAyuAcpGanPag309);
                tvAniControlAdminAyuAcpGanPag = view.findViewById(R.id.tvAniControlAdminAyuAcpGanPag309);
                tvAniControlCampoAyuAcpGanPag = view.findViewById(R.id.tvAniControlCampoAyuAcpGanPag309);
                tvAniDescVentaLecheAyuAcpGanPag = null;
                tvAniDeterminadaAyuAcpGanPag = view.findViewById(R.id.tvAniDeterminadaAyuAcpGanPag309);
                tvAniAjusteNovillasAyuAcpGanPag = null;
                tvAniExtrapoladosAyuAcpGanPag = null;
                tvAniFueraPlazoAyuAcpGanPag = null;
                tvAniPenalizableAyuAcpGanPag = null;
                tvAniAyudaAyuAcpGanPag = view.findViewById(R.id.tvAniAyudaAyuAcpGanPag309);
                tvAniPagoAyuAcpGanPag = view.findViewById(R.id.tvAniPagoAyuAcpGanPag309);

                tvImpUnitarioAyuAcpGanPag = view.findViewById(R.id.tvImpUnitarioAyuAcpGanPag309);
                tvImpSoliciAyuAcpGanPag = null;
                tvImpReducidoAyuAcpGanPag = null;
                tvImpAyudaAyuAcpGanPag = view.findViewById(R.id.tvImpAyudaAyuAcpGanPag309);

                // The only branch that assigns this field a real view, so this value is visible
                // only when the code is 309.
                tvImpSinReducNiExclAyuAcpGanPag = view.findViewById(R.id.tvImpSinReducNiExclAyuAcpGanPag309);
                tvImpPenaCampoAyuAcpGanPag = null;
                tvImpPenaFechAyuAcpGanPag = null;
                tvImpRebasamientoAyuAcpGanPag = null;
                tvImpDisciplinaFinanAyuAcpGanPag = null;
                tvImpPagoAyuAcpGanPag = view.findViewById(R.id.tvImpPagoAyuAcpGanPag309);
            } else if(lnaCodigo == 310){
                cvAyuAcpGanPag = view.findViewById(R.id.cvAyuAcpGanPag310);

                // Stored as the first divider, so it gets the alternating divider colour like the
                // others.
                dividerAniAyuAcpGanPag = view.findViewById(R.id.dividerProAyuAcpGanPag310);
                dividerImpAyuAcpGanPag = view.findViewById(R.id.dividerImpAyuAcpGanPag310);

                tvGrupoPagoAyuAcpGanPag = view.findViewById(R.id.tvGrupoPagoAyuAcpGanPag310);
                tvDescripcionAyuAcpGanPag = view.findViewById(R.id.tvDescripcionAyuAcpGanPag310);
                tvArt31AyuAcpGanPag = null;

                tvExtrapolacionAyuAcpGanPag = null;
                tvPenalControlCampoAyuAcpGanPag = null;
                tvAniApsAyuAcpGanPag = null;
                tvAniControlAdminAyuAcpGanPag = null;
                tvAniControlCampoAyuAcpGanPag = null;
                tvAniDescVentaLecheAyuAcpGanPag = null;
                // These three views receive the determined, aid and payment counts from the bean,
                // as in every other layout.
                tvAniDeterminadaAyuAcpGanPag = view.findViewById(R.id.tvProDeterminadaAyuAcpGanPag310);
                tvAniAjusteNovillasAyuAcpGanPag = null;
                tvAniExtrapoladosAyuAcpGanPag = null;
                tvAniFueraPlazoAyuAcpGanPag = null;
                tvAniPenalizableAyuAcpGanPag = null;
                tvAniAyudaAyuAcpGanPag = view.findViewById(R.id.tvProAyudaAyuAcpGanPag310);
                tvAniPagoAyuAcpGanPag = view.findViewById(R.id.tvProPagoAyuAcpGanPag310);

                tvImpUnitarioAyuAcpGanPag = view.findViewById(R.id.tvImpUnitarioAyuAcpGanPag310);
                tvImpSoliciAyuAcpGanPag = null;
                tvImpReducidoAyuAcpGanPag = null;
                tvImpAyudaAyuAcpGanPag = view.findViewById(R.id.tvImpAyudaAyuAcpGanPag310);

                tvImpSinReducNiExclAyuAcpGanPag = null;
                tvImpPenaCampoAyuAcpGanPag = null;
                tvImpPenaFechAyuAcpGanPag = null;
                tvImpRebasamientoAyuAcpGanPag = null;
                tvImpDisciplinaFinanAyuAcpGanPag = null;
                tvImpPagoAyuAcpGanPag = view.findViewById(R.id.tvImpPagoAyuAcpGanPag310);
            } else if(lnaCodigo == 311){
                cvAyuAcpGanPag = view.findViewById(R.id.cvAyuAcpGanPag311);

                dividerAniAyuAcpGanPag = view.findViewById(R.id.dividerAniAyuAcpGanPag311);
                dividerImpAyuAcpGanPag = view.findViewById(R.id.dividerImpAyuAcpGanPag311);

                tvGrupoPagoAyuAcpGanPag = view.findViewById(R.id.tvGrupoPagoAyuAcpGanPag311);
                tvDescripcionAyuAcpGanPag = view.findViewById(R.id.tvDescripcionAyuAcpGanPag311);
                tvArt31AyuAcpGanPag = null;

                tvExtrapolacionAyuAcpGanPag = null;
                tvPenalControlCampoAyuAcpGanPag = null;
                tvAniApsAyuAcpGanPag = view.findViewById(R.id.tvAniApsAyuAcpGanPag311);
                tvAniControlAdminAyuAcpGanPag = null;
                tvAniControlCampoAyuAcpGanPag = null;
                tvAniDescVentaLecheAyuAcpGanPag = null;
                tvAniDeterminadaAyuAcpGanPag = view.findViewById(R.id.tvAniDeterminadaAyuAcpGanPag311);
                tvAniAjusteNovillasAyuAcpGanPag = null;
                tvAniExtrapoladosAyuAcpGanPag = null;
                tvAniFueraPlazoAyuAcpGanPag = null;
                tvAniPenalizableAyuAcpGanPag = null;
                tvAniAyudaAyuAcpGanPag = view.findViewById(R.id.tvAniAyudaAyuAcpGanPag311);
                tvAniPagoAyuAcpGanPag = view.findViewById(R.id.tvAniPagoAyuAcpGanPag311);

                tvImpUnitarioAyuAcpGanPag = view.findViewById(R.id.tvImpUnitarioAyuAcpGanPag311);
                tvImpSoliciAyuAcpGanPag = null;
                tvImpReducidoAyuAcpGanPag = null;
                tvImpAyudaAyuAcpGanPag = view.findViewById(R.id.tvImpAyudaAyuAcpGanPag311);

                tvImpSinReducNiExclAyuAcpGanPag = null;
                tvImpPenaCampoAyuAcpGanPag = null;
                tvImpPenaFechAyuAcpGanPag = null;
                tvImpRebasamientoAyuAcpGanPag = null;
                tvImpDisciplinaFinanAyuAcpGanPag = null;
                // Set in all six branches, so the payment amount appears for every supported code.
                tvImpPagoAyuAcpGanPag = view.findViewById(R.id.tvImpPagoAyuAcpGanPag311);
            }
        }


    }


}
