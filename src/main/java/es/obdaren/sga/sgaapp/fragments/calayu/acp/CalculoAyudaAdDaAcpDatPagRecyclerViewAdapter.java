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
import es.obdaren.sga.sgaapp.beans.calayu.acp.GrpagoSUVEntityBean;

import java.math.RoundingMode;
import java.util.Objects;

/**
 * Binds one card per payment group, where array index equals adapter position. The array is kept
 * as given, not copied, so changes the caller makes show up on the next bind.
 */
public class CalculoAyudaAdDaAcpDatPagRecyclerViewAdapter extends RecyclerView.Adapter<CalculoAyudaAdDaAcpDatPagRecyclerViewAdapter.ViewHolder> {

    /**
     * May be null. getItemCount then reports zero rows, so onBindViewHolder never indexes it.
     */
    private final GrpagoSUVEntityBean[] mValues;
    private final CalculoAyudaAdDaAcpDatPagFragment.OnListFragmentCalculoAyudaAdDaAcpDatPagInteractionListener mListener;
    /**
     * Used only to resolve color resources through its application context.
     */
    private final AppCompatActivity actividadPadre;

    public CalculoAyudaAdDaAcpDatPagRecyclerViewAdapter(AppCompatActivity padre, GrpagoSUVEntityBean[] items, CalculoAyudaAdDaAcpDatPagFragment.OnListFragmentCalculoAyudaAdDaAcpDatPagInteractionListener listener) {
        mValues = items;
        mListener = listener;
        actividadPadre = padre;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The third argument is false because RecyclerView attaches the row itself. Passing parent
        // still lets the layout's own size parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_calculo_ayuda_detalle_acp_pag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Rows alternate: even positions (0, 2, 4, …) get a green card with black dividers, and
        // odd positions get a white card with dark grey dividers. Both branches must set all three
        // views, because holders are recycled and any color left unset would carry over from the
        // previous row.
        if ( (position % 2) == 0) {
            holder.cvAyuAcpPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorVerdeCalculoAyuda));
            holder.dividerSupAyuAcpPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
            holder.dividerImpAyuAcpPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorNegro));
        }
        else {
            holder.cvAyuAcpPag.setCardBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorBlanco));
            holder.dividerSupAyuAcpPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
            holder.dividerImpAyuAcpPag.setBackgroundColor(ContextCompat.getColor(actividadPadre.getApplicationContext(), R.color.colorGrisOscuro));
        }

        // The holder keeps the item bound now, so the click listener reports the row shown at
        // click time. In the block below, getId() and getGpaCodigo() must be non-null, while every
        // other null field is shown as an empty string. Decimal fields are rounded to two places
        // with HALF_UP: 12.345 shows "12.35", 2.5 shows "2.50" and 7 shows "7.00". Field 23 is the
        // one exception and is printed with plain toString, so its scale is whatever the bean
        // holds.
        holder.mItemGrpago = mValues[position];

        // 01.- Grupo del pago
        holder.tvGrupoPagoAyuAcpPag.setText(mValues[position].getId().getGpaCodigo().toString());
        // 02.- Régimen Art. 18 (si es [S]í/[N]o)
        String regimenArt18 = (mValues[position].getExsExentosan() != null && mValues[position].getExsExentosan().intValue() != 0) ? "S" : "N";
        // Only a null value or zero gives "N". Any other value, such as 1 or -1, gives "S".
        holder.tvArt186AyuAcpPag.setText(regimenArt18);
        // 03.- Régimen de cálculo (código informado)
        holder.tvArt19AyuAcpPag.setText((mValues[position].getCsnCodigo() == null)? "" : mValues[position].getCsnCodigo().toString());
        // 04.- Datos de cálculo (superficie) / Superficie declarada
        holder.tvSupDecAyuAcpPag.setText((mValues[position].getPsuSupdeclarada() == null)? "" : Objects.toString(mValues[position].getPsuSupdeclarada().setScale(2, RoundingMode.HALF_UP),""));
        // 05.- Datos de cálculo (superficie) / Superficie inicial
        holder.tvSupIniAyuAcpPag.setText((mValues[position].getPsuSupinicial() == null)? "" : Objects.toString(mValues[position].getPsuSupinicial().setScale(2, RoundingMode.HALF_UP),""));
        // 06.- Datos de cálculo (superficie) / superficie resultante del control administrativo
        holder.tvSupResCtrlAdmAyuAcpPag.setText((mValues[position].getPsuSupcadm() == null)? "" : Objects.toString(mValues[position].getPsuSupcadm().setScale(2, RoundingMode.HALF_UP),""));
        // 07.- Datos de cálculo (superficie) / superficie resultante del requerimiento de no monocultivo
        holder.tvSupResulReqNoMonAyuAcpPag.setText((mValues[position].getPsuSupincreqnomon() == null)? "" : Objects.toString(mValues[position].getPsuSupincreqnomon().setScale(2, RoundingMode.HALF_UP),""));
        // 08.- Datos de cálculo (superficie) / superficie ajustada
        holder.tvSupAjusAyuAcpPag.setText((mValues[position].getPsuSupajustada() == null)? "" : Objects.toString(mValues[position].getPsuSupajustada().setScale(2, RoundingMode.HALF_UP),""));
        // 09.- Datos de cálculo (superficie) / superficie ajustada para despachos con reducción excluda
        holder.tvSupAjusDespReducExclAyuAcpPag.setText((mValues[position].getPsuSupajustadatot() == null)? "" : Objects.toString(mValues[position].getPsuSupajustadatot().setScale(2, RoundingMode.HALF_UP),""));
        // 10.- Datos de cálculo (superficie) / superficie ajustada máxima antes de reducciones
        holder.tvSupAjusMaxAntesReducExclAyuAcpPag.setText((mValues[position].getPsuSupajustadamax() == null)? "" : Objects.toString(mValues[position].getPsuSupajustadamax().setScale(2, RoundingMode.HALF_UP),""));
        // 11.- Datos de cálculo (superficie) / superficie ajustada mínima antes de reducciones
        holder.tvSupAjusMinAntesReducExclAyuAcpPag.setText((mValues[position].getPsuSupajustadamin() == null)? "" : Objects.toString(mValues[position].getPsuSupajustadamin().setScale(2, RoundingMode.HALF_UP),""));
        // 12.- Datos de cálculo (superficie) / superficie ajustada por contrato
        holder.tvSupAjusContratoAyuAcpPag.setText((mValues[position].getPsuSupajustadacon() == null)? "" : Objects.toString(mValues[position].getPsuSupajustadacon().setScale(2, RoundingMode.HALF_UP),""));
        // 13.- Datos de cálculo (superficie) / superficie de campo
        holder.tvSupCampoAyuAcpPag.setText((mValues[position].getPsuSupcampo() == null)? "" : Objects.toString(mValues[position].getPsuSupcampo().setScale(2, RoundingMode.HALF_UP),""));
        // 14.- Datos de cálculo (superficie) / superficie determinada
        holder.tvSupDeterAyuAcpPag.setText((mValues[position].getPsuSupdeter() == null)? "" : Objects.toString(mValues[position].getPsuSupdeter().setScale(2, RoundingMode.HALF_UP),""));
        // 15.- Datos de cálculo (superficie) / superficie con penalización
        holder.tvSupPenaAyuAcpPag.setText((mValues[position].getPsuSuppena() == null)? "" : Objects.toString(mValues[position].getPsuSuppena().setScale(2, RoundingMode.HALF_UP),""));
        // 16.- Datos de cálculo (superficie) / superficie de ayuda
        holder.tvSupSupAyudaAyuAcpPag.setText((mValues[position].getPsuSupayuda() == null)? "" : Objects.toString(mValues[position].getPsuSupayuda().setScale(2, RoundingMode.HALF_UP),""));
        // 17.- Datos de cálculo (superficie) / superficie del pago
        holder.tvSupPagoAyuAcpPag.setText((mValues[position].getPsuSuppago() == null)? "" : Objects.toString(mValues[position].getPsuSuppago().setScale(2, RoundingMode.HALF_UP),""));
        // 18.- Datos de cálculo (importe) / importe unitario
        holder.tvImpUnitarioAyuAcpPag.setText((mValues[position].getPreImpunitario() == null)? "" : Objects.toString(mValues[position].getPreImpunitario().setScale(2, RoundingMode.HALF_UP),""));
        // 19.- Datos de cálculo (importe) / importe resultante de la solicitud
        holder.tvImpSoliciAyuAcpPag.setText((mValues[position].getPsuImpSolicitado() == null)? "" : Objects.toString(mValues[position].getPsuImpSolicitado().setScale(2, RoundingMode.HALF_UP),""));
        // 20.- Datos de cálculo (importe) / importe resultante de la reducción
        holder.tvImpReducidoAyuAcpPag.setText((mValues[position].getPsuImpreducido() == null)? "" : Objects.toString(mValues[position].getPsuImpreducido().setScale(2, RoundingMode.HALF_UP),""));
        // 21.- Datos de cálculo (importe) / importe resultante del control administrativo sin penalización
        holder.tvImpSinPenaCtrlAdmAyuAcpPag.setText((mValues[position].getPsuImpayudaini() == null)? "" : Objects.toString(mValues[position].getPsuImpayudaini().setScale(2, RoundingMode.HALF_UP),""));
        // 22.- Datos de cálculo (importe) / importe resultante del control administrativo con penalización
        holder.tvImpPenaCtrlAdmAyuAcpPag.setText((mValues[position].getPsuImpcadm() == null)? "" : Objects.toString(mValues[position].getPsuImpcadm().setScale(2, RoundingMode.HALF_UP),""));
        // 23.- Datos de cálculo (importe) / reducción del control administrativo
        holder.tvImpReducCtrlAdmAyuAcpPag.setText((mValues[position].getPsuReducadm() == null)? "" : mValues[position].getPsuReducadm().toString());
        // 24.- Datos de cálculo (importe) / importe de ayuda
        holder.tvImpAyuAyuAcpPag.setText((mValues[position].getPsuImpayuda() == null)? "" : Objects.toString(mValues[position].getPsuImpayuda().setScale(2, RoundingMode.HALF_UP),""));
        // 25.- Datos de cálculo (importe) / penalización por fecha
        holder.tvImpPenaFechAyuAcpPag.setText((mValues[position].getPsuImppenafh() == null)? "" : Objects.toString(mValues[position].getPsuImppenafh().setScale(2, RoundingMode.HALF_UP),""));
        // 26.- Datos de cálculo (importe) / omisión
        holder.tvImpOmisionAyuAcpPag.setText((mValues[position].getPsuImpomision() == null)? "" : Objects.toString(mValues[position].getPsuImpomision().setScale(2, RoundingMode.HALF_UP),""));
        // 27.- Datos de cálculo (importe) / rebasa
        holder.tvImpRebasAyuAcpPag.setText((mValues[position].getPsuImprebasa() == null)? "" : Objects.toString(mValues[position].getPsuImprebasa().setScale(2, RoundingMode.HALF_UP),""));
        // 28.- Datos de cálculo (importe) / disciplina financiera
        holder.tvImpDisciAyuAcpPag.setText((mValues[position].getPsuImpdf() == null)? "" : Objects.toString(mValues[position].getPsuImpdf().setScale(2, RoundingMode.HALF_UP),""));
        // 29.- Datos de cálculo (importe) / importe del pago
        holder.tvImpPagoAyuAcpPag.setText((mValues[position].getPsuImppago() == null)? "" : Objects.toString(mValues[position].getPsuImppago().setScale(2, RoundingMode.HALF_UP),""));

        // A new listener is set on every bind and replaces the one from the holder's previous row.
        // It reads holder.mItemGrpago when clicked rather than capturing position.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none, taps on a row do nothing.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItemGrpago);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return (mValues != null)? mValues.length : 0;
    }

    /**
     * Looks up every child view once per inflated row, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // Views for each item in the list of payment groups (see the layout for description)
        final View mView;

        final CardView cvAyuAcpPag;                      // cardview del grupo de pago
        final TextView tvGrupoPagoAyuAcpPag;             // 01: código de grupo de pago
        final View dividerSupAyuAcpPag;                  // divider de los datos de superficie
        final View dividerImpAyuAcpPag;                  // divider de los datos de importe
        final TextView tvArt186AyuAcpPag;                // 02: régimen Art. 18 (si es [S]í/[N]o)
        final TextView tvArt19AyuAcpPag;                 // 03: régimen de cálculo (código informado)
        final TextView tvSupDecAyuAcpPag;                // 04: Datos de cálculo (superficie) / Superficie declarada
        final TextView tvSupIniAyuAcpPag;                // 05: Datos de cálculo (superficie) / Superficie inicial
        final TextView tvSupResCtrlAdmAyuAcpPag;         // 06: Datos de cálculo (superficie) / superficie resultante del control administrativo
        final TextView tvSupResulReqNoMonAyuAcpPag;      // 07: Datos de cálculo (superficie) / superficie resultante del requerimiento de no monocultivo
        final TextView tvSupAjusAyuAcpPag;               // 08: Datos de cálculo (superficie) / superficie ajustada
        final TextView tvSupAjusDespReducExclAyuAcpPag;  // 09: Datos de cálculo (superficie) / superficie ajustada para despachos con reducción excluda
        final TextView tvSupAjusMaxAntesReducExclAyuAcpPag; //10: Datos de cálculo (superficie) / superficie ajustada máxima antes de reducciones
        final TextView tvSupAjusMinAntesReducExclAyuAcpPag; //11: Datos de cálculo (superficie) / superficie ajustada mínima antes de reducciones
        final TextView tvSupAjusContratoAyuAcpPag;       // 12: Datos de cálculo (superficie) / superficie ajustada por contrato
        final TextView tvSupCampoAyuAcpPag;              // 13: Datos de cálculo (superficie) / superficie de campo
        final TextView tvSupDeterAyuAcpPag;              // 14: Datos de cálculo (superficie) / superficie determinada
        final TextView tvSupPenaAyuAcpPag;               // 15: Datos de cálculo (superficie) / superficie con penalización
        final TextView tvSupSupAyudaAyuAcpPag;           // 16: Datos de cálculo (superficie) / superficie de ayuda
        final TextView tvSupPagoAyuAcpPag;               // 17: Datos de cálculo (superficie) / superficie del pago
        final TextView tvImpUnitarioAyuAcpPag;           // 18: Datos de cálculo (importe) / importe unitario
        final TextView tvImpSoliciAyuAcpPag;             // 19: Datos de cálculo (importe) / importe resultante de la solicitud
        final TextView tvImpReducidoAyuAcpPag;           // 20: Datos de cálculo (importe) / importe resultante de la reducción
        final TextView tvImpSinPenaCtrlAdmAyuAcpPag;     // 21: Datos de cálculo (importe) / importe resultante del control administrativo sin penalización
        final TextView tvImpPenaCtrlAdmAyuAcpPag;        // 22: Datos de cálculo (importe) / importe resultante del control administrativo con penalización
        final TextView tvImpReducCtrlAdmAyuAcpPag;       // 23: Datos de cálculo (importe) / reducción del control administrativo
        final TextView tvImpAyuAyuAcpPag;                // 24: Datos de cálculo (importe) / importe de ayuda
        final TextView tvImpPenaFechAyuAcpPag;           // 25: Datos de cálculo (importe) / penalización por fecha
        final TextView tvImpOmisionAyuAcpPag;            // 26: Datos de cálculo (importe) / omisión
        final TextView tvImpRebasAyuAcpPag;              // 27: Datos de cálculo (importe) / rebasa
        final TextView tvImpDisciAyuAcpPag;              // 28: Datos de cálculo (importe) / disciplina financiera
        final TextView tvImpPagoAyuAcpPag;               // 29: Datos de cálculo (importe) / importe del pago

        public GrpagoSUVEntityBean mItemGrpago;

        /**
         * Each id must exist in fragment_calculo_ayuda_detalle_acp_pag. A missing id leaves the
         * field null, which fails at bind time, and a view of the wrong type fails the cast here.
         */
        public ViewHolder(View view) {
            super(view);

            mView = view;

            // PESTAÑA GRUPOS DE PAGO DE ACP
            cvAyuAcpPag = view.findViewById(R.id.cvAyuAcpPag);
            tvGrupoPagoAyuAcpPag = view.findViewById(R.id.tvGrupoPagoAyuAcpPag);
            // The dividers are held as plain View because only their background color is changed.
            dividerSupAyuAcpPag = view.findViewById(R.id.dividerSupAyuAcpPag);
            dividerImpAyuAcpPag = view.findViewById(R.id.dividerImpAyuAcpPag);
            tvArt186AyuAcpPag = view.findViewById(R.id.tvArt186AyuAcpPag);
            tvArt19AyuAcpPag = view.findViewById(R.id.tvArt19AyuAcpPag);
            tvSupDecAyuAcpPag = view.findViewById(R.id.tvSupDecAyuAcpPag);
            tvSupIniAyuAcpPag = view.findViewById(R.id.tvSupIniAyuAcpPag);
            tvSupResCtrlAdmAyuAcpPag = view.findViewById(R.id.tvSupResCtrlAdmAyuAcpPag);
            tvSupResulReqNoMonAyuAcpPag = view.findViewById(R.id.tvSupResulReqNoMonAyuAcpPag);
            tvSupAjusAyuAcpPag = view.findViewById(R.id.tvSupAjusAyuAcpPag);
            tvSupAjusDespReducExclAyuAcpPag = view.findViewById(R.id.tvSupAjusDespReducExclAyuAcpPag);
            tvSupAjusMaxAntesReducExclAyuAcpPag = view.findViewById(R.id.tvSupAjusMaxAntesReducExclAyuAcpPag);
            tvSupAjusMinAntesReducExclAyuAcpPag = view.findViewById(R.id.tvSupAjusMinAntesReducExclAyuAcpPag);
            tvSupAjusContratoAyuAcpPag = view.findViewById(R.id.tvSupAjusContratoAyuAcpPag);
            tvSupCampoAyuAcpPag = view.findViewById(R.id.tvSupCampoAyuAcpPag);
            tvSupDeterAyuAcpPag = view.findViewById(R.id.tvSupDeterAyuAcpPag);
            tvSupPenaAyuAcpPag = view.findViewById(R.id.tvSupPenaAyuAcpPag);
            tvSupSupAyudaAyuAcpPag = view.findViewById(R.id.tvSupSupAyudaAyuAcpPag);
            tvSupPagoAyuAcpPag = view.findViewById(R.id.tvSupPagoAyuAcpPag);
            tvImpUnitarioAyuAcpPag = view.findViewById(R.id.tvImpUnitarioAyuAcpPag);
            tvImpSoliciAyuAcpPag = view.findViewById(R.id.tvImpSoliciAyuAcpPag);
            tvImpReducidoAyuAcpPag = view.findViewById(R.id.tvImpReducidoAyuAcpPag);
            tvImpSinPenaCtrlAdmAyuAcpPag = view.findViewById(R.id.tvImpSinPenaCtrlAdmAyuAcpPag);
            tvImpPenaCtrlAdmAyuAcpPag = view.findViewById(R.id.tvImpPenaCtrlAdmAyuAcpPag);
            tvImpReducCtrlAdmAyuAcpPag = view.findViewById(R.id.tvImpReducCtrlAdmAyuAcpPag);
            tvImpAyuAyuAcpPag = view.findViewById(R.id.tvImpAyuAyuAcpPag);
            tvImpPenaFechAyuAcpPag = view.findViewById(R.id.tvImpPenaFechAyuAcpPag);
            tvImpOmisionAyuAcpPag = view.findViewById(R.id.tvImpOmisionAyuAcpPag);
            tvImpRebasAyuAcpPag = view.findViewById(R.id.tvImpRebasAyuAcpPag);
            tvImpDisciAyuAcpPag = view.findViewById(R.id.tvImpDisciAyuAcpPag);
            tvImpPagoAyuAcpPag = view.findViewById(R.id.tvImpPagoAyuAcpPag);

        }
    }
}
