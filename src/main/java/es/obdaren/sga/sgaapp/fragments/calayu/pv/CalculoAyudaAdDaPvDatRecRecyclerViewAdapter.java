/*
 * Shows each recinto of an aid calculation as one card in a RecyclerView, turning the raw fields
 * of each RecintoPBVEntityBean into display text. onCreateViewHolder inflates the card layout, and
 * the ViewHolder looks up its views once. onBindViewHolder then fills those views from
 * mValues[position] and picks a label from the expediente's campaign code. Rows alternate between
 * two color schemes. A tap on a card passes the bound recinto to the fragment's listener, if one
 * was given.
 */
package es.obdaren.sga.sgaapp.fragments.calayu.pv;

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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.RecintoPBVEntityBean;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * Adaptador de lista con los datos de recintos del cálculo de ayuda.
 */
public class CalculoAyudaAdDaPvDatRecRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaPvDatRecRecyclerViewAdapter.ViewHolder> {

    /**
     * Held exactly as passed in and indexed directly by position; a null array is shown as an
     * empty list by getItemCount.
     */
    private final RecintoPBVEntityBean[] mValues;
    private final CalculoAyudaAdDaPvDatRecFragment.OnListFragmentCalculoAyudaAdDaPvDatRecInteractionListener mListener;
    /**
     * Supplies the color resources, through its application context, and the string resources used
     * while binding.
     */
    private final AppCompatActivity actividadPadre;
    /**
     * Shared by every row: only its campaign code is read, to choose the label of the
     * declared-capacity field.
     */
    private final ExpedienteBean expedienteBean;

    /**
     * Only stores references. The listener may be null, in which case taps on cards are ignored.
     */
    public CalculoAyudaAdDaPvDatRecRecyclerViewAdapter(AppCompatActivity pActividadPadre,
                                                       RecintoPBVEntityBean[] pItems,
                                                       CalculoAyudaAdDaPvDatRecFragment.OnListFragmentCalculoAyudaAdDaPvDatRecInteractionListener listener,
                                                       ExpedienteBean expedienteBean) {
        this.mValues = pItems;
        this.mListener = listener;
        this.actividadPadre = pActividadPadre;
        this.expedienteBean = expedienteBean;
    }

    @NonNull
    @Override
    public CalculoAyudaAdDaPvDatRecRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int pViewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself; the parent
        // is passed only so the layout's own layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_pv_rec, parent, false);
        return new CalculoAyudaAdDaPvDatRecRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CalculoAyudaAdDaPvDatRecRecyclerViewAdapter.ViewHolder holder, int position) {
        // Both branches set both the card and the divider color, so a recycled holder never keeps
        // the scheme of its previous row. Position 0 gets green with a black divider, position 1
        // white with a dark gray divider, position 2 green again.
        if (position % 2 == 0) {
            holder.cvAyuPvRec.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerSupAyuPvRec.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
        } else {
            holder.cvAyuPvRec.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerSupAyuPvRec.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
        }
        // The click listener reads this field when the tap happens, not when it is set, so it
        // always reports the recinto the holder is bound to at that moment.
        holder.mItemRecinto = mValues[position];
        // A campaign code of 2023 or higher shows the csp_dec label. Any lower code, for example
        // 2022, shows cap_dec. The value field below is filled the same way in both cases.
        if (expedienteBean.getCamCodigo() >= 2023) {
            holder.tvLdgCapDecAyuPvRecLabel.setText(actividadPadre.getResources().getString(R.string.csp_dec));
        } else {
            holder.tvLdgCapDecAyuPvRecLabel.setText(actividadPadre.getResources().getString(R.string.cap_dec));
        }
        holder.tvIdParAgrAyuPvRec.setText(mValues[position].getRecIdparcela().toString());
        // Joins seven location fields with dashes. For example, 1, 2, 3, 4, 5, 6 and 7 give
        // "1-2-3-4-5-6-7". A null recinto number becomes an empty string, so the result keeps its
        // trailing dash, as in "1-2-3-4-5-6-".
        holder.tvRecSigpacAyuPvRec.setText(
                mValues[position].getProCodigo() + "-" +
                String.valueOf(mValues[position].getMspCodigo()) + "-" +
                String.valueOf(mValues[position].getRecAgregado()) + "-" +
                String.valueOf(mValues[position].getRecZona()) + "-" +
                String.valueOf(mValues[position].getRecPoligono()) + "-" +
                String.valueOf(mValues[position].getRecParcela()) + "-" +
                Objects.toString(mValues[position].getRecRecinto(), "")
        );
        // A value of 0 shows "N" and any other value shows "S".
        holder.tvLdgConParcAyuPvRec.setText(mValues[position].getRecConparc() == 0 ? "N" : "S");
        holder.tvLdgSieAyuPvRec.setText(Objects.toString(mValues[position].getSieAbrev(), ""));
        holder.tvLdgRegionAyuPvRec.setText(Objects.toString(mValues[position].getRegCodigo(), ""));
        // Only the presence of pcoCodigo counts, not its value: any non-null code shows "S" and
        // null shows "N".
        holder.tvLdgFicticioAyuPvRec.setText(mValues[position].getPcoCodigo() == null ? "N" : "S");
        holder.tvLdgPrd1CodAyuPvRec.setText(Objects.toString(mValues[position].getPrdCodigo(), ""));
        holder.tvLdgVrd1CodAyuPvRec.setText(Objects.toString(mValues[position].getVrdCodigo(), ""));
        holder.tvLdgCultivoCodAyuPvRec.setText(Objects.toString(mValues[position].getCulCodigo(), ""));
        holder.tvLdgCultivoCicloAyuPvRec.setText(Objects.toString(mValues[position].getSprCodigo(), ""));
        // This flag and the three below follow one rule: null and 0 both show "N", and any other
        // value shows "S".
        holder.tvLdgAgrosilviAyuPvRec.setText(mValues[position].getRecNoagrosilvi() == null || mValues[position].getRecNoagrosilvi() == 0 ? "N" : "S");
        holder.tvLdgPrdEcoAyuPvRec.setText(mValues[position].getRecEcologica() == null || mValues[position].getRecEcologica() == 0 ? "N" : "S");
        holder.tvLdgCapDecAyuPvRec.setText(Objects.toString(mValues[position].getRecCapdec(), ""));
        holder.tvLdgCompSieAyuPvRec.setText(mValues[position].getRecComputaSie() == null || mValues[position].getRecComputaSie() == 0 ? "N" : "S");
        holder.tvLdgNegJuiExpAyuPvRec.setText(mValues[position].getRpbMonnosie() == null || mValues[position].getRpbMonnosie() == 0 ? "N" : "S");
        holder.tvLdgPrdJuiExpAyuPvRec.setText(Objects.toString(mValues[position].getRpbPrdcodJuimon(), ""));
        holder.tvLdgCulJuiExpAyuPvRec.setText(Objects.toString(mValues[position].getRpbCulcodigomon(), ""));
        // Each surface value is rounded to two decimals with HALF_UP before display, so 12.345
        // shows as "12.35" and 7 as "7.00". A null value shows as an empty string. The null check
        // must come first, because setScale is called on the value itself.
        holder.tvLdgSupAdmDecAyuPvRec.setText(mValues[position].getRpbSupadmdec() == null ? "" : Objects.toString(mValues[position].getRpbSupadmdec().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgSupNetaAyuPvRec.setText(mValues[position].getRecSupnet() == null ? "" : Objects.toString(mValues[position].getRecSupnet().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgSupIniBruAyuPvRec.setText(mValues[position].getRpbSupinicialb() == null ? "" : Objects.toString(mValues[position].getRpbSupinicialb().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgSupIniNetAyuPvRec.setText(mValues[position].getRpbSupinicialn() == null ? "" : Objects.toString(mValues[position].getRpbSupinicialn().setScale(2, RoundingMode.HALF_UP), ""));
        holder.tvLdgSupResCtrlAdmAyuPvRec.setText(mValues[position].getRpbSupcadm() == null ? "" : Objects.toString(mValues[position].getRpbSupcadm().setScale(2, RoundingMode.HALF_UP), ""));
        // Unlike the surface fields, this value is shown as plain text with no rounding; null
        // shows as an empty string.
        holder.tvLdgSupCtrlAdmAyuPvRec.setText(Objects.toString(mValues[position].getCtrControl(), ""));
        // Same null-then-round rule as the surface fields above, with the condition written the
        // other way round.
        holder.tvLdgSupCertProdEcoAyuPvRec.setText(mValues[position].getRpbSupcerteco() != null ? Objects.toString(mValues[position].getRpbSupcerteco().setScale(2, RoundingMode.HALF_UP), "") : "");

        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so each card keeps exactly one listener.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onListFragmentInteraction(holder.mItemRecinto);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null array means RecyclerView never asks to bind a position, so
        // onBindViewHolder never indexes a null mValues.
        return mValues != null ? mValues.length : 0;
    }

    /**
     * Caches every child view of one card so that binding a row does no further view lookups. It
     * is an inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final View mView;
        /**
         * Set in onBindViewHolder and read by the click listener. It stays null until the holder
         * is first bound.
         */
        public RecintoPBVEntityBean mItemRecinto;

        final CardView cvAyuPvRec;
        final View dividerSupAyuPvRec;
        final TextView tvIdParAgrAyuPvRec;
        final TextView tvRecSigpacAyuPvRec;
        final TextView tvLdgConParcAyuPvRec;
        final TextView tvLdgSieAyuPvRec;
        final TextView tvLdgRegionAyuPvRec;
        final TextView tvLdgFicticioAyuPvRec;
        final TextView tvLdgPrd1CodAyuPvRec;
        final TextView tvLdgVrd1CodAyuPvRec;
        final TextView tvLdgCultivoCodAyuPvRec;
        final TextView tvLdgCultivoCicloAyuPvRec;
        final TextView tvLdgAgrosilviAyuPvRec;
        final TextView tvLdgPrdEcoAyuPvRec;
        final TextView tvLdgCapDecAyuPvRec;
        final TextView tvLdgCapDecAyuPvRecLabel;
        final TextView tvLdgCompSieAyuPvRec;
        final TextView tvLdgNegJuiExpAyuPvRec;
        final TextView tvLdgPrdJuiExpAyuPvRec;
        final TextView tvLdgCulJuiExpAyuPvRec;
        final TextView tvLdgSupAdmDecAyuPvRec;
        final TextView tvLdgSupNetaAyuPvRec;
        final TextView tvLdgSupIniBruAyuPvRec;
        final TextView tvLdgSupIniNetAyuPvRec;
        final TextView tvLdgSupResCtrlAdmAyuPvRec;
        final TextView tvLdgSupCtrlAdmAyuPvRec;
        final TextView tvLdgSupCertProdEcoAyuPvRec;

        /**
         * Each id must exist in fragment_calculo_ayuda_detalle_pv_rec. findViewById returns null
         * for an id it cannot find, and the matching setText or color call in onBindViewHolder
         * would then fail.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;
            cvAyuPvRec = view.findViewById(R.id.cvAyuPvRec);
            dividerSupAyuPvRec = view.findViewById(R.id.dividerSupAyuPvRec);
            tvIdParAgrAyuPvRec = view.findViewById(R.id.tvIdParAgrAyuPvRec);
            tvRecSigpacAyuPvRec = view.findViewById(R.id.tvRecSigpacAyuPvRec);
            tvLdgConParcAyuPvRec = view.findViewById(R.id.tvLdgConParcAyuPvRec);
            tvLdgSieAyuPvRec = view.findViewById(R.id.tvLdgSieAyuPvRec);
            tvLdgRegionAyuPvRec = view.findViewById(R.id.tvLdgRegionAyuPvRec);
            tvLdgFicticioAyuPvRec = view.findViewById(R.id.tvLdgFicticioAyuPvRec);
            tvLdgPrd1CodAyuPvRec = view.findViewById(R.id.tvLdgPrd1CodAyuPvRec);
            tvLdgVrd1CodAyuPvRec = view.findViewById(R.id.tvLdgVrd1CodAyuPvRec);
            tvLdgCultivoCodAyuPvRec = view.findViewById(R.id.tvLdgCultivoCodAyuPvRec);
            tvLdgCultivoCicloAyuPvRec = view.findViewById(R.id.tvLdgCultivoCicloAyuPvRec);
            tvLdgAgrosilviAyuPvRec = view.findViewById(R.id.tvLdgAgrosilviAyuPvRec);
            tvLdgPrdEcoAyuPvRec = view.findViewById(R.id.tvLdgPrdEcoAyuPvRec);
            tvLdgCapDecAyuPvRec = view.findViewById(R.id.tvLdgCapDecAyuPvRec);
            tvLdgCapDecAyuPvRecLabel = view.findViewById(R.id.tvLdgCapDecAyuPvRecLabel);
            tvLdgCompSieAyuPvRec = view.findViewById(R.id.tvLdgCompSieAyuPvRec);
            tvLdgNegJuiExpAyuPvRec = view.findViewById(R.id.tvLdgNegJuiExpAyuPvRec);
            tvLdgPrdJuiExpAyuPvRec = view.findViewById(R.id.tvLdgPrdJuiExpAyuPvRec);
            tvLdgCulJuiExpAyuPvRec = view.findViewById(R.id.tvLdgCulJuiExpAyuPvRec);
            tvLdgSupAdmDecAyuPvRec = view.findViewById(R.id.tvLdgSupAdmDecAyuPvRec);
            tvLdgSupNetaAyuPvRec = view.findViewById(R.id.tvLdgSupNetaAyuPvRec);
            tvLdgSupIniBruAyuPvRec = view.findViewById(R.id.tvLdgSupIniBruAyuPvRec);
            tvLdgSupIniNetAyuPvRec = view.findViewById(R.id.tvLdgSupIniNetAyuPvRec);
            tvLdgSupResCtrlAdmAyuPvRec = view.findViewById(R.id.tvLdgSupResCtrlAdmAyuPvRec);
            tvLdgSupCtrlAdmAyuPvRec = view.findViewById(R.id.tvLdgSupCtrlAdmAyuPvRec);
            tvLdgSupCertProdEcoAyuPvRec = view.findViewById(R.id.tvLdgSupCertProdEcoAyuPvRec);
        }
    }
}
