/*
 * Shows an array of plot records as cards in a RecyclerView. onCreateViewHolder inflates one card
 * layout, the ViewHolder looks up its views once, and onBindViewHolder fills them from the record
 * at the given position. Each row gets alternating colours and a click handler that passes the
 * bound record to the listener. The activity is used only to resolve colours through its
 * application context.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.acp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import es.obdaren.sga.sgaapp.R;
import es.obdaren.sga.sgaapp.beans.calayu.acp.RecintoSUVEntityBean;

import java.math.RoundingMode;
import java.util.Objects;

public class CalculoAyudaAdDaAcpDatRecRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaAcpDatRecRecyclerViewAdapter.ViewHolder> {

    /**
     * Kept as passed, not copied, and may be null; getItemCount then reports zero rows.
     */
    private final RecintoSUVEntityBean[] mValues;
    /**
     * May be null; the click handler checks it before calling it.
     */
    private final CalculoAyudaAdDaAcpDatRecFragment.OnListFragmentCalculoAyudaAdDaAcpDatRecInteractionListener mListener;

    private final AppCompatActivity actividadPadre;

    public CalculoAyudaAdDaAcpDatRecRecyclerViewAdapter(AppCompatActivity actividadOriginal, RecintoSUVEntityBean[] items, CalculoAyudaAdDaAcpDatRecFragment.OnListFragmentCalculoAyudaAdDaAcpDatRecInteractionListener listener) {
        mValues = items;
        mListener = listener;

        actividadPadre = actividadOriginal;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_acp_rec, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Even positions get a green card with a black divider and odd positions a white card with
        // a dark grey one. Both branches set both colours because holders are recycled, so a
        // reused holder would otherwise keep the previous row's colours.
        if ((position % 2) == 0) {
            holder.cvAyuAcpRec.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerSupAyuAcpRec.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
        } else {
            holder.cvAyuAcpRec.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerSupAyuAcpRec.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
        }

        // Stored on the holder so the click handler reports the record bound now, even after the
        // holder is reused for another position.
        holder.mItemRecinto = mValues[position];
        holder.tvIdParAgrAyuAcpRec.setText(mValues[position].getRecIdparcela().toString());
        // Builds the plot code by joining seven parts with hyphens. Only the last part is
        // null-guarded, so a null recinto gives a trailing hyphen, as in 1-2-0-0-5-34-. Any other
        // null part appears as the text "null" through string concatenation.
        holder.tvRecSigpacAyuAcpRec.setText(mValues[position].getProCodigo() + "-" + mValues[position].getMspCodigo() + "-" + mValues[position].getRecAgregado() + "-" + mValues[position].getRecZona() + "-" + mValues[position].getRecPoligono() + "-" + mValues[position].getRecParcela() + "-" + Objects.toString(mValues[position].getRecRecinto(), ""));
        // Shows "N" when the value is zero and "S" for any other value.
        holder.tvLdgConParcAyuAcpRec.setText((mValues[position].getRecConparc().intValue() == 0) ? "N" : "S");
        holder.tvLdgSieAyuAcpRec.setText(Objects.toString(mValues[position].getSieAbrev(), ""));
        holder.tvLdgTipoSiembraAyuAcpRec.setText(mValues[position].getSprDescripcion());
        holder.tvLdgPrd1CodAyuAcpRec.setText(Objects.toString(mValues[position].getPrdCodigo(), ""));
        holder.tvLdgVrd1CodAyuAcpRec.setText(Objects.toString(mValues[position].getVrdCodigo(), ""));
        // Each area is rounded to two decimals half-up, so 1.005 shows as 1.01 and 2.344 as 2.34.
        // The null check comes first because setScale is called on the value itself, and a null
        // shows as empty.
        holder.tvLdgSupDeclaradaAyuAcpRec.setText(mValues[position].getRsuSupadmdec() == null ? "" : Objects.toString(mValues[position].getRsuSupadmdec().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgSupInicialAyuAcpRec.setText(mValues[position].getRsuSupinicial() == null ? "" : Objects.toString(mValues[position].getRsuSupinicial().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgSupResulReqNoMonAyuAcpRec.setText(mValues[position].getRsuSupincreqnomon() == null ? "" : Objects.toString(mValues[position].getRsuSupincreqnomon().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgPenalReqNoMonNetAyuAcpRec.setText(mValues[position].getRsuSuppenamon() == null ? "" : Objects.toString(mValues[position].getRsuSuppenamon().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgSupCarGanAyuAcpRec.setText(mValues[position].getRsuSupcadjusmon() != null ? Objects.toString(mValues[position].getRsuSupcadjusmon().setScale(2, RoundingMode.HALF_UP), "") : "");

        // A new handler is set on every bind and replaces the one left by the holder's previous
        // row.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemRecinto);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return (mValues != null ? mValues.length : 0);
    }

    /**
     * Caches the card's views, looked up once per inflated layout, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;

        final CardView cvAyuAcpRec;

        final View dividerSupAyuAcpRec;

        final TextView tvIdParAgrAyuAcpRec;

        final TextView tvRecSigpacAyuAcpRec;

        final TextView tvLdgConParcAyuAcpRec;
        final TextView tvLdgSieAyuAcpRec;
        final TextView tvLdgTipoSiembraAyuAcpRec;
        final TextView tvLdgPrd1CodAyuAcpRec;
        final TextView tvLdgVrd1CodAyuAcpRec;

        final TextView tvLdgSupDeclaradaAyuAcpRec;

        final TextView tvLdgSupInicialAyuAcpRec;

        final TextView tvLdgSupResulReqNoMonAyuAcpRec;

        final TextView tvLdgPenalReqNoMonNetAyuAcpRec;

        final TextView tvLdgSupCarGanAyuAcpRec;

        /**
         * Set on every bind; read by the click handler.
         */
        public RecintoSUVEntityBean mItemRecinto;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            cvAyuAcpRec = view.findViewById(R.id.cvAyuAcpRec);

            dividerSupAyuAcpRec = view.findViewById(R.id.dividerSupAyuAcpRec);

            tvIdParAgrAyuAcpRec = view.findViewById(R.id.tvIdParAgrAyuAcpRec);

            tvRecSigpacAyuAcpRec = view.findViewById(R.id.tvRecSigpacAyuAcpRec);

            tvLdgConParcAyuAcpRec = view.findViewById(R.id.tvLdgConParcAyuAcpRec);
            tvLdgSieAyuAcpRec = view.findViewById(R.id.tvLdgSieAyuAcpRec);
            tvLdgTipoSiembraAyuAcpRec = view.findViewById(R.id.tvLdgTipoSiembraAyuAcpRec);
            tvLdgPrd1CodAyuAcpRec = view.findViewById(R.id.tvLdgPrd1CodAyuAcpRec);
            tvLdgVrd1CodAyuAcpRec = view.findViewById(R.id.tvLdgVrd1CodAyuAcpRec);

            tvLdgSupDeclaradaAyuAcpRec = view.findViewById(R.id.tvLdgSupDeclaradaAyuAcpRec);

            tvLdgSupInicialAyuAcpRec = view.findViewById(R.id.tvLdgSupInicialAyuAcpRec);

            tvLdgSupResulReqNoMonAyuAcpRec = view.findViewById(R.id.tvLdgSupResulReqNoMonAyuAcpRec);

            tvLdgPenalReqNoMonNetAyuAcpRec = view.findViewById(R.id.tvLdgPenalReqNoMonNetAyuAcpRec);

            tvLdgSupCarGanAyuAcpRec = view.findViewById(R.id.tvLdgSupCarGanAyuAcpRec);
        }
    }
}
