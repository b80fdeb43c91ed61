/*
 * Binds each payment group of an array to one card row, turning its fields into text and passing
 * taps on to the fragment's listener. onCreateViewHolder inflates a row and the ViewHolder looks
 * up all of its views once. onBindViewHolder then sets colours by position parity and fills every
 * text view, while getItemCount decides how many rows exist, with a null array giving none. The
 * parent activity is used only to resolve colours, and the listener only for click callbacks.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.rpa;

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

public class CalculoAyudaAdDaRpaDatPagRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaRpaDatPagRecyclerViewAdapter.ViewHolder> {

    //La lista de grupos de pago a pintar
    private final GrpagoPBVEntityBean[] mValues;
    /**
     * May be null; taps are then ignored.
     */
    private final CalculoAyudaAdDaRpaDatPagFragment.OnListFragmentCalculoAyudaAdDaRpaDatPagInteractionListener mListener;
    /**
     * Used only for its application context when resolving row colours.
     */
    private final AppCompatActivity actividadPadre;

    public CalculoAyudaAdDaRpaDatPagRecyclerViewAdapter(AppCompatActivity actividadPadre, GrpagoPBVEntityBean[] items,
                                                        CalculoAyudaAdDaRpaDatPagFragment.OnListFragmentCalculoAyudaAdDaRpaDatPagInteractionListener listener) {
        // Keeps the caller's array itself, not a copy, so each row shows whatever the array holds
        // when it is bound.
        mValues = items;
        mListener = listener;
        this.actividadPadre = actividadPadre;
    }

    @Override
    public CalculoAyudaAdDaRpaDatPagRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so that the row's layout parameters are built for it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_rpa_pag, parent, false);
        // All view lookups happen once here, so binding only sets values.
        return new CalculoAyudaAdDaRpaDatPagRecyclerViewAdapter.ViewHolder(view);
    }

    /**
     * Runs for each visible position and again whenever a holder is reused for another position,
     * so every colour and text is set anew each time.
     */
    @Override
    public void onBindViewHolder(final CalculoAyudaAdDaRpaDatPagRecyclerViewAdapter.ViewHolder holder, final int position) {

        // Rows alternate by position: even ones get colorVerdeCalculoAyuda on the card and
        // colorNegro on the dividers, odd ones get colorBlanco and colorGrisOscuro, so positions
        // 0, 1 and 2 come out as even, odd, even. Both branches set all four colours because a
        // recycled holder would otherwise keep the colours of the row it showed before.
        if (position%2 == 0) {
            holder.cvAyuRpaPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerDerechosAyuRpaPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.dividerSupAyuRpaPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.dividerImpAyuRpaPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
        } else {
            holder.cvAyuRpaPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerDerechosAyuRpaPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
            holder.dividerSupAyuRpaPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
            holder.dividerImpAyuRpaPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
        }

        // Stored so that the click listener reports the group bound now, not one captured earlier.
        holder.mItemGrpago = mValues[position];
        // Unlike the other fields, the id and its code are not checked for null, so both must be
        // present for every group.
        holder.tvGrupoPagoAyuRpaPag.setText(mValues[position].getId().getGpaCodigo().toString());
        // Shows "S" only when the value is non-null and its int value is non-zero: 1 gives "S",
        // while 0 or null give "N".
        holder.tvArt186AyuRpaPag.setText(mValues[position].getExsExentosan() != null && mValues[position].getExsExentosan().intValue() != 0?"S":"N");
        // A null code shows as an empty cell rather than the text "null".
        holder.tvArt19AyuRpaPag.setText(mValues[position].getCsnCodigo() == null?"":mValues[position].getCsnCodigo().toString());
        // Each value from here on follows the same rule. Null shows as an empty cell; otherwise
        // the BigDecimal is rounded to two decimals half-up and printed, so 12.345 shows "12.35",
        // 12.344 shows "12.34", 7 shows "7.00" and -1.005 shows "-1.01". With a fixed scale of 2,
        // the text never uses exponent notation.
        holder.tvDrchAsigAyuRpaPag.setText(mValues[position].getPpbNderasig() == null?"":Objects.toString(mValues[position].getPpbNderasig().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvDrchSolicitadoAyuRpaPag.setText(mValues[position].getPpbNdersol() == null?"":Objects.toString(mValues[position].getPpbNdersol().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvDrchPartidaAyuRpaPag.setText(mValues[position].getPpbNderpartida() == null?"":Objects.toString(mValues[position].getPpbNderpartida().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDecAyuRpaPag.setText(mValues[position].getPpbSupdeclarada() == null?"":Objects.toString(mValues[position].getPpbSupdeclarada().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDecAjusAyuRpaPag.setText(mValues[position].getPpbSupdecajusder() == null?"":Objects.toString(mValues[position].getPpbSupdecajusder().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupIniAyuRpaPag.setText(mValues[position].getPpbSupinicial() == null?"":Objects.toString(mValues[position].getPpbSupinicial().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupResCtrlAdmAyuRpaPag.setText(mValues[position].getPpbSupcadm() == null?"":Objects.toString(mValues[position].getPpbSupcadm().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupPenalJusCtrlAdmAyuRpaPag.setText(mValues[position].getPpbSupcadmjusPq() == null?"":Objects.toString(mValues[position].getPpbSupcadmjusPq().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupCampoAyuRpaPag.setText(mValues[position].getPpbSupcampoPq() == null?"":Objects.toString(mValues[position].getPpbSupcampoPq().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDeterAntesAjusAyuRpaPag.setText(mValues[position].getPpbSupdeterPq() == null?"":Objects.toString(mValues[position].getPpbSupdeterPq().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupAjusAyuRpaPag.setText(mValues[position].getPpbSupajustada() == null?"":Objects.toString(mValues[position].getPpbSupajustada().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupPenalCampoAyuRpaPag.setText(mValues[position].getPpbSuppenacampoPq() == null?"" : Objects.toString(mValues[position].getPpbSuppenacampoPq().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupDeterAyuRpaPag.setText(mValues[position].getPpbSupdeter() == null?"":Objects.toString(mValues[position].getPpbSupdeter().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupPenaAyuRpaPag.setText(mValues[position].getPpbSuppena() == null?"":Objects.toString(mValues[position].getPpbSuppena().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupAyuAyuRpaPag.setText(mValues[position].getPpbSupayuda() == null?"":Objects.toString(mValues[position].getPpbSupayuda().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvSupPagoAyuRpaPag.setText(mValues[position].getPpbSuppago() == null?"":Objects.toString(mValues[position].getPpbSuppago().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpPromedioAyuRpaPag.setText(mValues[position].getPpbImppromedio() == null?"":Objects.toString(mValues[position].getPpbImppromedio().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpSoliciAyuRpaPag.setText(mValues[position].getPpbImpSolicitado() == null?"":Objects.toString(mValues[position].getPpbImpSolicitado().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAyuSinReducNiExclAyuRpaPag.setText(mValues[position].getPpbImpsinredexc() == null?"":Objects.toString(mValues[position].getPpbImpsinredexc().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAyuReducidoAyuRpaPag.setText(mValues[position].getPpbImpreducido() == null?"":Objects.toString(mValues[position].getPpbImpreducido().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAyuNoAjusAyuRpaPag.setText(mValues[position].getPpbImpayudanoajus() == null?"":Objects.toString(mValues[position].getPpbImpayudanoajus().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpAsigAyuRpaPag.setText(mValues[position].getPpbImpasig() == null?"":Objects.toString(mValues[position].getPpbImpasig().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpPenaFechAyuRpaPag.setText(mValues[position].getPpbImppenafh() == null?"":Objects.toString(mValues[position].getPpbImppenafh().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpRebasAyuRpaPag.setText(mValues[position].getPpbImprebasa() == null?"":Objects.toString(mValues[position].getPpbImprebasa().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpPagoAyuRpaPag.setText(mValues[position].getPpbImppago() == null?"":Objects.toString(mValues[position].getPpbImppago().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvImpImpSancionAyuRpaPag.setText(mValues[position].getPpbImpsancion() == null?"":Objects.toString(mValues[position].getPpbImpsancion().setScale(2, RoundingMode.HALF_UP), ""));
        // A group whose values are all null still shows its code, the "N" flag and empty cells.
        holder.tvImpSancionTAAyuRpaPag.setText(mValues[position].getPpbImpsancionTa() == null?"":Objects.toString(mValues[position].getPpbImpsancionTa().setScale(2, RoundingMode.HALF_UP), ""));


        // A new listener replaces the one left from the holder's previous row on every bind. It
        // reads mItemGrpago at tap time, so a recycled holder reports the group it currently
        // shows.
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
        // A null array counts as zero rows, so onBindViewHolder is never called to index into it.
        return null != mValues?mValues.length:0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row's root view; the click listener is set on it, so a tap anywhere on the row
         * counts.
         */
        final View mView;

        /**
         * Reassigned on every bind; holds the group this holder currently shows.
         */
        public GrpagoPBVEntityBean mItemGrpago;

        //CardView
        final CardView cvAyuRpaPag;
        //Grupo de Pago
        final TextView tvGrupoPagoAyuRpaPag;
        //Derechos
        final View dividerDerechosAyuRpaPag;
        final TextView tvArt186AyuRpaPag;
        final TextView tvArt19AyuRpaPag;
        final TextView tvDrchAsigAyuRpaPag;
        final TextView tvDrchSolicitadoAyuRpaPag;
        final TextView tvDrchPartidaAyuRpaPag;
        //Superficie
        final View dividerSupAyuRpaPag;
        final TextView tvSupDecAyuRpaPag;
        final TextView tvSupDecAjusAyuRpaPag;
        final TextView tvSupIniAyuRpaPag;
        final TextView tvSupResCtrlAdmAyuRpaPag;
        final TextView tvSupPenalJusCtrlAdmAyuRpaPag;
        final TextView tvSupCampoAyuRpaPag;

        final TextView tvSupDeterAntesAjusAyuRpaPag;
        final TextView tvSupAjusAyuRpaPag;
        final TextView tvSupPenalCampoAyuRpaPag;
        final TextView tvSupDeterAyuRpaPag;
        final TextView tvSupPenaAyuRpaPag;
        final TextView tvSupAyuAyuRpaPag;
        final TextView tvSupPagoAyuRpaPag;
        //Importes
        final View dividerImpAyuRpaPag;
        final TextView tvImpPromedioAyuRpaPag;
        final TextView tvImpSoliciAyuRpaPag;
        final TextView tvImpAyuSinReducNiExclAyuRpaPag;
        final TextView tvImpAyuReducidoAyuRpaPag;
        final TextView tvImpAyuNoAjusAyuRpaPag;
        final TextView tvImpAsigAyuRpaPag;
        final TextView tvImpPenaFechAyuRpaPag;
        final TextView tvImpRebasAyuRpaPag;
        final TextView tvImpPagoAyuRpaPag;
        final TextView tvImpImpSancionAyuRpaPag;
        final TextView tvImpSancionTAAyuRpaPag;

        /**
         * Every id must exist in the row layout, because findViewById returns null for a missing
         * one and binding would then throw NullPointerException.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            //Card View
            cvAyuRpaPag = view.findViewById(R.id.cvAyuRpaPag);
            //Grupo de Pago
            tvGrupoPagoAyuRpaPag = view.findViewById(R.id.tvGrupoPagoAyuRpaPag);

            // The three section dividers are looked up here and recoloured by row parity on every
            // bind.
            dividerDerechosAyuRpaPag = view.findViewById(R.id.dividerDerechosAyuRpaPag);
            dividerSupAyuRpaPag = view.findViewById(R.id.dividerSupAyuRpaPag);
            dividerImpAyuRpaPag = view.findViewById(R.id.dividerImpAyuRpaPag);

            //Derechos
            tvArt186AyuRpaPag = view.findViewById(R.id.tvArt186AyuRpaPag);
            tvArt19AyuRpaPag = view.findViewById(R.id.tvArt19AyuRpaPag);
            tvDrchAsigAyuRpaPag = view.findViewById(R.id.tvDrchAsigAyuRpaPag);
            tvDrchSolicitadoAyuRpaPag = view.findViewById(R.id.tvDrchSolicitadoAyuRpaPag);
            tvDrchPartidaAyuRpaPag = view.findViewById(R.id.tvDrchPartidaAyuRpaPag);
            //Superficie
            tvSupDecAyuRpaPag = view.findViewById(R.id.tvSupDecAyuRpaPag);
            tvSupDecAjusAyuRpaPag = view.findViewById(R.id.tvSupDecAjusAyuRpaPag);
            tvSupIniAyuRpaPag = view.findViewById(R.id.tvSupIniAyuRpaPag);
            tvSupResCtrlAdmAyuRpaPag = view.findViewById(R.id.tvSupResCtrlAdmAyuRpaPag);
            tvSupPenalJusCtrlAdmAyuRpaPag = view.findViewById(R.id.tvSupPenalJusCtrlAdmAyuRpaPag);
            tvSupCampoAyuRpaPag = view.findViewById(R.id.tvSupCampoAyuRpaPag);

            tvSupDeterAntesAjusAyuRpaPag = view.findViewById(R.id.tvSupDeterAntesAjusAyuRpaPag);
            tvSupAjusAyuRpaPag = view.findViewById(R.id.tvSupAjusAyuRpaPag);
            tvSupPenalCampoAyuRpaPag = view.findViewById(R.id.tvSupPenalCampoAyuRpaPag);
            tvSupDeterAyuRpaPag = view.findViewById(R.id.tvSupDeterAyuRpaPag);
            tvSupPenaAyuRpaPag = view.findViewById(R.id.tvSupPenaAyuRpaPag);
            tvSupAyuAyuRpaPag = view.findViewById(R.id.tvSupAyuAyuRpaPag);
            tvSupPagoAyuRpaPag = view.findViewById(R.id.tvSupPagoAyuRpaPag);

            //Importes
            tvImpPromedioAyuRpaPag = view.findViewById(R.id.tvImpPromedioAyuRpaPag);
            tvImpSoliciAyuRpaPag = view.findViewById(R.id.tvImpSoliciAyuRpaPag);
            tvImpAyuSinReducNiExclAyuRpaPag = view.findViewById(R.id.tvImpAyuSinReducNiExclAyuRpaPag);
            tvImpAyuReducidoAyuRpaPag = view.findViewById(R.id.tvImpAyuReducidoAyuRpaPag);
            tvImpAyuNoAjusAyuRpaPag = view.findViewById(R.id.tvImpAyuNoAjusAyuRpaPag);
            tvImpAsigAyuRpaPag = view.findViewById(R.id.tvImpAsigAyuRpaPag);
            tvImpPenaFechAyuRpaPag = view.findViewById(R.id.tvImpPenaFechAyuRpaPag);
            tvImpRebasAyuRpaPag = view.findViewById(R.id.tvImpRebasAyuRpaPag);
            tvImpPagoAyuRpaPag = view.findViewById(R.id.tvImpPagoAyuRpaPag);
            tvImpImpSancionAyuRpaPag = view.findViewById(R.id.tvImpImpSancionAyuRpaPag);
            tvImpSancionTAAyuRpaPag = view.findViewById(R.id.tvImpSancionTAAyuRpaPag);
        }
    }
}
