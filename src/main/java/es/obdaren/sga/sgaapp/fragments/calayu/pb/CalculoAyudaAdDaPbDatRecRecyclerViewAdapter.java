/*
 * Shows an array of RecintoPBVEntityBean records as a list of cards, one per element, with each
 * card's values copied into its text views. onCreateViewHolder inflates a card layout and the
 * ViewHolder looks up its controls once. onBindViewHolder then colours the card by row parity,
 * picks a label text from the campaign year in the ExpedienteBean, and fills the values. A click
 * on a card passes the record last bound to that holder to the listener.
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
import es.obdaren.sga.sgaapp.beans.ExpedienteBean;
import es.obdaren.sga.sgaapp.beans.calayu.pbpv.RecintoPBVEntityBean;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * Clase para el adaptador de lista de recintos
 */
public class CalculoAyudaAdDaPbDatRecRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaPbDatRecRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows and onBindViewHolder is never
     * called, so the array is not read.
     */
    private final RecintoPBVEntityBean[] mValues;
    private final CalculoAyudaAdDaPbDatRecFragment.OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener mListener;
    /**
     * Supplies the application context for colours and the resources for label strings during
     * binding.
     */
    private final AppCompatActivity actividadPadre;

    // Para el caso que se tenga que realizar cualquier comprobación para el año de campaña
    private final ExpedienteBean expedienteBean;

    /**
     * expedienteBean must not be null, because onBindViewHolder reads its campaign code on every
     * bind.
     */
    public CalculoAyudaAdDaPbDatRecRecyclerViewAdapter(AppCompatActivity activity, RecintoPBVEntityBean[] items, CalculoAyudaAdDaPbDatRecFragment.OnListFragmentCalculoAyudaAdDaPbDatRecInteractionListener listener, ExpedienteBean expedienteBean) {
        mValues = items;
        mListener = listener;
        actividadPadre = activity;
        // Para el caso que se tenga que realizar cualquier comprobación para el año de campaña
        this.expedienteBean = expedienteBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_pb_rec, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Pintamos las filas en dos colores diferentes
        if (position % 2 == 0) {
            // Even positions get green with a black divider and odd ones white with dark grey, so
            // position 0 is green and position 3 is white. Both branches set both colours because
            // a recycled holder would otherwise keep the previous row's colours.
            holder.cvAyuPbRec.setCardBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerSupAyuPbRec.setBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));

        }else {
            holder.cvAyuPbRec.setCardBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerSupAyuPbRec.setBackgroundColor(
                    ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
        }

        // Kept on the holder so the click listener reports the record bound at click time, not one
        // captured when the listener was made.
        holder.mItemRecinto = mValues[position];

        // Comprobamos el año de la campaña para cambiar el literal de la etiqueta si es necesario
        if (expedienteBean.getCamCodigo() >= 2023) {
            holder.tvLdgCapDecAyuPbRecLabel.setText(actividadPadre.getResources().getString(R.string.csp_dec));
        }else {
            holder.tvLdgCapDecAyuPbRecLabel.setText(actividadPadre.getResources().getString(R.string.cap_dec));
        }

        holder.tvIdParAgrAyuPbRec.setText(mValues[position].getRecIdparcela().toString());
        // Joins seven codes with hyphens, for example 28-79-0-0-5-120-3. A null recinto becomes an
        // empty last segment, so the text then ends in a hyphen.
        holder.tvRecSigpacAyuPbRec.setText(mValues[position].getProCodigo() + "-" + mValues[position].getMspCodigo() + "-" + mValues[position].getRecAgregado() + "-" + mValues[position].getRecZona() + "-" + mValues[position].getRecPoligono() + "-" + mValues[position].getRecParcela() + "-" + Objects.toString(mValues[position].getRecRecinto(),""));
        // Only a value of exactly 0 shows "N". Any other value, including a negative one, shows
        // "S".
        holder.tvLdgConParcAyuPbRec.setText(mValues[position].getRecConparc() == 0 ? "N" : "S");
        holder.tvLdgSieAyuPbRec.setText(Objects.toString(mValues[position].getSieAbrev(),""));
        holder.tvLdgRegionAyuPbRec.setText(Objects.toString(mValues[position].getRegCodigo(),""));
        // Shows "S" when any pco code is present and "N" only when it is null.
        holder.tvLdgFicticioAyuPbRec.setText(mValues[position].getPcoCodigo() == null ? "N" : "S");
        holder.tvLdgPrd1CodAyuPbRec.setText((Objects.toString(mValues[position].getPrdCodigo(),"")));
        holder.tvLdgVrd1CodAyuPbRec.setText(Objects.toString(mValues[position].getVrdCodigo(),""));
        holder.tvLdgCapDecAyuPbRec.setText(Objects.toString(mValues[position].getRecCapdec(),""));
        // Each area is rounded to two decimals with HALF_UP, so 1.2345 shows 1.23 and 1.235 shows
        // 1.24. The null check comes first because setScale cannot be called on null, and a null
        // area shows an empty field.
        holder.tvLdgSupAdmDecAyuPbRec.setText(mValues[position].getRpbSupadmdec() == null ? "" : Objects.toString(mValues[position].getRpbSupadmdec().setScale(2, RoundingMode.HALF_UP),""));
        holder.tvLdgSupNetaAyuPbRec.setText(mValues[position].getRecSupnet() == null ? "" : Objects.toString((mValues[position].getRecSupnet().setScale(2,RoundingMode.HALF_UP)),""));
        holder.tvLdgSupIniBruAyuPbRec.setText(mValues[position].getRpbSupinicialb() == null ? "" : Objects.toString(mValues[position].getRpbSupinicialb().setScale(2,RoundingMode.HALF_UP),""));
        holder.tvLdgSupIniNetAyuPbRec.setText(mValues[position].getRpbSupinicialn() == null ? "" : Objects.toString(mValues[position].getRpbSupinicialn().setScale(2,RoundingMode.HALF_UP),""));
        holder.tvLdgSupCarGanAyuPbRec.setText(mValues[position].getSacSuperficie() == null ? "" : Objects.toString(mValues[position].getSacSuperficie().setScale(2,RoundingMode.HALF_UP),""));

        // Each bind sets a fresh listener on the row, replacing the one from the holder's previous
        // position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener given to the constructor may be null, and then clicks are ignored.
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
        return mValues != null ? mValues.length : 0;
    }

    /**
     * Non-static, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Root card view of the row, which onBindViewHolder uses as the click target.
         */
        final View mView;

        // Controles del "fragment_calculo_ayuda_detalle_pb_rec.xml"
        final CardView cvAyuPbRec;
        final View dividerSupAyuPbRec;
        final TextView tvIdParAgrAyuPbRec;
        final TextView tvRecSigpacAyuPbRec;
        final TextView tvLdgConParcAyuPbRec;
        final TextView tvLdgSieAyuPbRec;
        final TextView tvLdgRegionAyuPbRec;
        final TextView tvLdgFicticioAyuPbRec;
        final TextView tvLdgPrd1CodAyuPbRec;
        final TextView tvLdgVrd1CodAyuPbRec;
        final TextView tvLdgCapDecAyuPbRec;
        final TextView tvLdgCapDecAyuPbRecLabel;
        final TextView tvLdgSupAdmDecAyuPbRec;
        final TextView tvLdgSupNetaAyuPbRec;
        final TextView tvLdgSupIniBruAyuPbRec;
        final TextView tvLdgSupIniNetAyuPbRec;
        final TextView tvLdgSupCarGanAyuPbRec;

        /**
         * Rewritten on every bind. It is read only by the click listener.
         */
        public RecintoPBVEntityBean mItemRecinto;

        /**
         * The controls are looked up once per holder so that repeated binds do not call
         * findViewById again.
         */
        public ViewHolder(View view) {
            super(view);
            mView = view;

            // Asignamos los controles del "fragment_calculo_ayuda_detalle_pb_rec.xml" a los objeto creados
            cvAyuPbRec = view.findViewById(R.id.cvAyuPbRec);
            dividerSupAyuPbRec = view.findViewById(R.id.dividerSupAyuPbRec);
            tvIdParAgrAyuPbRec = view.findViewById(R.id.tvIdParAgrAyuPbRec);
            tvRecSigpacAyuPbRec = view.findViewById(R.id.tvRecSigpacAyuPbRec);
            tvLdgConParcAyuPbRec = view.findViewById(R.id.tvLdgConParcAyuPbRec);
            tvLdgSieAyuPbRec = view.findViewById(R.id.tvLdgSieAyuPbRec);
            tvLdgRegionAyuPbRec = view.findViewById(R.id.tvLdgRegionAyuPbRec);
            tvLdgFicticioAyuPbRec = view.findViewById(R.id.tvLdgFicticioAyuPbRec);
            tvLdgPrd1CodAyuPbRec = view.findViewById(R.id.tvLdgPrd1CodAyuPbRec);
            tvLdgVrd1CodAyuPbRec = view.findViewById(R.id.tvLdgVrd1CodAyuPbRec);
            tvLdgCapDecAyuPbRec = view.findViewById(R.id.tvLdgCapDecAyuPbRec);
            tvLdgCapDecAyuPbRecLabel = view.findViewById(R.id.tvLdgCapDecAyuPbRecLabel);
            tvLdgSupAdmDecAyuPbRec = view.findViewById(R.id.tvLdgSupAdmDecAyuPbRec);
            tvLdgSupNetaAyuPbRec = view.findViewById(R.id.tvLdgSupNetaAyuPbRec);
            tvLdgSupIniBruAyuPbRec = view.findViewById(R.id.tvLdgSupIniBruAyuPbRec);
            tvLdgSupIniNetAyuPbRec = view.findViewById(R.id.tvLdgSupIniNetAyuPbRec);
            tvLdgSupCarGanAyuPbRec = view.findViewById(R.id.tvLdgSupCarGanAyuPbRec);
        }

    }

}
